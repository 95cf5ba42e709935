/*
 * Presents an HTTP URL as a read-only virtual file whose content, size and listing come from a
 * pluggable HttpResourceLoader. By default a private loader opens a plain URLConnection and wraps
 * its stream so that closing it also disconnects the HTTP connection. getSize and getInputStream
 * share the resource cached by loadResource, and getInputStream clears that cache, so the next
 * call fetches again. Directory listings fetch the URL with a trailing slash and turn each anchor
 * with an href into a child built by deriveFor, which keeps the same loader. withProxy and
 * withLargeContent return new instances with another loader rather than changing this one.
 */
package com.pririto.framework.io.virtual.http;

import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.http.GenericHttpResource;
import com.pririto.framework.http.HttpProxyConfiguration;
import com.pririto.framework.http.HttpResource;
import com.pririto.framework.http.HttpResourceLoader;
import com.pririto.framework.http.PrepareableHttpResourceLoader;
import com.pririto.framework.http.ProxyHttpResourceLoader;
import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.io.file.TemporaryFileProvider;
import com.pririto.framework.io.stream.pump.StreamPumper;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.feature.Proxyable;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFileBase;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFileExtender;
import com.pririto.framework.text.parsing.StringChunker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.AndFilter;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.lexer.Page;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.htmlparser.util.SimpleNodeIterator;

/**
 * Provides an abstraction layer to HTTP urls.
 */
public class HttpVirtualFile extends ReadOnlyVirtualFileBase implements Proxyable {
	private final static String PATH_SEPARATOR = "/";
	private final URL url;
	/**
	 * Temporary copy made by getLocalFile; it is reused until disposeLocalFile sets this back to
	 * null.
	 */
	private File cachedLocalFile;
	private final HttpResourceLoader loader;
	/**
	 * Resource fetched lazily by loadResource; null means the next call sends a new request.
	 */
	private HttpResource loadedResource;

	public HttpVirtualFile(URL url) {
		this(url, new DirectHttpResourceLoader());
	}

	public HttpVirtualFile(URL url, HttpResourceLoader loader) {
		this.url = url;
		this.loader = loader;
	}

	/**
	 * Loader that connects without a proxy; the flag passed to the superclass records whether it
	 * was prepared for large content, and forLargeContent returns a fresh instance with the flag
	 * set instead of changing this one.
	 */
	private static class DirectHttpResourceLoader extends PrepareableHttpResourceLoader {
		public DirectHttpResourceLoader() {
			this(false);
		}
		
		protected DirectHttpResourceLoader(boolean preparedForLargeContent) {
			super(preparedForLargeContent);
		}
		
		@Override
		public HttpResourceLoader forLargeContent() {
			return new DirectHttpResourceLoader(true);
		}
		
		@Override
		public HttpResource getResourceAt(URL url) throws IOException {
			URLConnection connection = null;
			try {
				connection = url.openConnection();
				return DirectHttpResource.fetchFromOpen(connection);
			} catch(IllegalArgumentException e) {
				throw new IOException(e);
			}
		}
		
		protected static final class DirectHttpResource extends GenericHttpResource {
			private DirectHttpResource(InputStream content, long size) {
				super(content, size);
			}
			
			public static DirectHttpResource fetchFromOpen(URLConnection connection) throws IOException {
				// The wrapper is built first, so the request is sent by getInputStream before the
				// length is read; getContentLengthLong gives -1 when the server sends no length.
				return new DirectHttpResource(
						new HttpConnectionDisconnectingInputStream(connection), 
						connection.getContentLengthLong());
			}
			
			/**
			 * Forwards every stream operation to the connection's input stream; only close adds
			 * behaviour.
			 */
			private static class HttpConnectionDisconnectingInputStream extends InputStream {

				private final InputStream original;
				private final URLConnection connection;

				public HttpConnectionDisconnectingInputStream(URLConnection connection) throws IOException {
					// Calling getInputStream sends the request here, so building the wrapper can
					// already throw IOException for connection failures or HTTP error statuses.
					this.original = connection.getInputStream();
					this.connection = connection;
				}

				@Override
				public int read() throws IOException {
					return original().read();
				}

				@Override
				public int hashCode() {
					return original().hashCode();
				}

				@Override
				public int read(byte[] b) throws IOException {
					return original().read(b);
				}

				@Override
				public boolean equals(Object obj) {
					return original().equals(obj);
				}

				@Override
				public int read(byte[] b, int off, int len)
						throws IOException {
					return original().read(b, off, len);
				}

				@Override
				public long skip(long n) throws IOException {
					return original().skip(n);
				}

				@Override
				public int available() throws IOException {
					return original().available();
				}

				@Override
				public String toString() {
					return original().toString();
				}

				protected InputStream original() {
					return original;
				}

				@Override
				public void close() throws IOException {
					original().close();
					// Only HTTP connections have disconnect; other URLConnection types are just
					// closed.
					if(connection instanceof HttpURLConnection) {
						((HttpURLConnection) connection).disconnect();
					}
				}

				@Override
				public synchronized void mark(int readlimit) {
					original().mark(readlimit);
				}

				@Override
				public synchronized void reset() throws IOException {
					original().reset();
				}

				@Override
				public boolean markSupported() {
					return original().markSupported();
				}

			}

		}

	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canWrite() {
		// writing impossible
		return false;
	}

	@Override
	public long getLastModified() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty() {
		// Fetches and parses the whole listing; a listing that fails before any entry is added
		// yields an empty list, so that case also counts as empty.
		return IterableUtil.isEmpty(listDirectory());
	}

	@Override
	public long getSize() throws IOException {
		// Uses the cached resource, so a following getInputStream reuses this request instead of
		// fetching twice.
		return loadResource().getContentLength();
	}
	

	protected HttpResource loadResource() throws IOException {
		// The first call fetches; later calls return the same resource until clearLoadedResource
		// resets the field.
		if(null == loadedResource) {
			loadedResource = loader.getResourceAt(getUrl());
		}
		return loadedResource;
	}
	
	protected void clearLoadedResource() {
		loadedResource = null;
	}
	
	@Override
	public void copyContentTo(VirtualFile copy) throws IOException {
		InputStream in = null;
		try {
			in = getInputStream();
			copy.saveContent(in);
		} finally {
			// Closes the source stream even when saveContent throws.
			IOCloser.close(in);
		}
		
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public String getAbsoluteName() {
		return getUrl().toExternalForm();
	}

	@Override
	public boolean isLocal() {
		return false;
	}

	@Override
	public ReadOnlyVirtualFile getChild(String name) {
		try {
			// get old file
			String file = getUrl().getFile();
			// Adds the separator so the name becomes a new path segment: file "/docs" and name
			// "a.pdf" give "/docs/a.pdf"; the multi-argument URI constructor then quotes
			// characters that are illegal in a path, so a space becomes "%20".
			if (!file.endsWith(PATH_SEPARATOR))
			{
				file = file + PATH_SEPARATOR;
			}

			// create a URL with the new file
			return deriveFor(new URI(getUrl().getProtocol(), null, getUrl().getHost(), getUrl().getPort(),
					file + name, null, null).toURL());
		} catch (MalformedURLException e) {
			getLogger().error("Malformed URL", e);
		} catch (URISyntaxException e) {
			getLogger().error("Malformed URI", e);
		}
		// Reached only after a logged failure; the caller then gets a file for this same URL
		// instead of the child.
		return deriveFor(getUrl());
	}

	@Override
	public boolean hasChild(String name) {
		return false;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		getLogger().debug("Getting input stream for HTTP file " + getName());
		// The content stream passes to the caller, who must close it.
		InputStream result = loadResource().getContent();
		// As the content is read directly, there is no need to keep the unmanaged resource
		clearLoadedResource();
		return result;
	}

	@Override
	public String getName() {
		// Splits the full URL at each slash and returns the last chunk, with trailing separators
		// ignored, so a directory URL ending in "/" still yields its last segment.
		StringChunker sc = new StringChunker(getAbsoluteName(), PATH_SEPARATOR);
		sc.setIgnoreTrailingDelimiters(true);
		return sc.getLastChunk();
	}

	@Override
	public ReadOnlyVirtualFile getParent() {
		StringChunker sc = new StringChunker(getUrl().getPath(), PATH_SEPARATOR);
		sc.setIgnoreLeadingAndTrailingDelimiters(true);
		StringBuilder sb = new StringBuilder();
		String[] pathComponents = sc.getAllChunksAsArray();
		sb.append(PATH_SEPARATOR);
		// Copies every segment but the last: path "/docs/sub/a.pdf" gives chunks docs, sub, a.pdf
		// and builds "/docs/sub/". A root path gives no chunks, the loop does not run, and the
		// parent is "/".
		for (int i = 0; i < pathComponents.length - 1; i++) {
			sb.append(pathComponents[i]);
			sb.append(PATH_SEPARATOR);
		}
		try {
			// Resolving an absolute path against this URL keeps protocol, host and port and drops
			// any query.
			return deriveFor(new URL(getUrl(), sb.toString()));
		} catch (MalformedURLException e) {
			getLogger().error("Malformed URL", e);
			return deriveFor(getUrl());
		} 
	}

	/**
	 * Child, parent and listing entries are all built here and share this instance's loader, so
	 * proxy and large-content settings carry over.
	 */
	protected HttpVirtualFile deriveFor(URL newUrl) {
		return new HttpVirtualFile(newUrl, loader);
	}

	@Override
	public boolean isDirectory() {
		return true;
	}

	@Override
	public boolean isFile() {
		return true;
	}

	@Override
	public Iterable<ReadOnlyVirtualFile> listDirectory() {
		List<ReadOnlyVirtualFile> vFiles = new ArrayList<ReadOnlyVirtualFile>();
		URL directory = getURLAsDirectory();
		InputStream listing = null;
		try {
			// Goes through the loader like every other request, so a proxy set with withProxy is
			// used for listings too.
			listing = loader.getResourceAt(directory).getContent();
			// <a href="fbsimulator.pdf">fbsimulator.pdf</a>
			SimpleNodeIterator iterator = getAnchorNodes(new Parser(new Lexer(new Page(listing, null)))).elements();
			while (iterator.hasMoreNodes()) {
				LinkTag linkTag = (LinkTag) iterator.nextNode();
				// Relative and absolute hrefs are resolved against the directory URL; every
				// matching anchor becomes an entry, including "../" or links to other hosts.
				vFiles.add(deriveFor(new URL(directory, linkTag.getLink())));
			}
		} catch (IllegalArgumentException e) {
			getLogger().error("Illegal argument: " + directory.toExternalForm(), e);
		} catch (IOException e) {
			getLogger().error("Can't open connection to: " + directory.toExternalForm(), e);
		} catch (ParserException e) {
			getLogger().error("Could not parse HTTP directory listing: " + getAbsoluteName(), e);
		} finally {
			// Closes the listing stream on success and on each caught error alike.
			IOCloser.close(listing);
		}

		return vFiles;
	}

	private URL getURLAsDirectory() {
		// assure that the url ends with a "/"
		URL directory = getUrl();
		if (!directory.getFile().endsWith(PATH_SEPARATOR)) {
			try {
				// "/docs" becomes "/docs/" with host and port kept; on failure the original URL is
				// returned unchanged.
				directory = new URL(directory, directory.getFile() + PATH_SEPARATOR);
			} catch (MalformedURLException e) {
				getLogger().error("Could not change this url to directory url", e);
			}
		}
		return directory;
	}

	@Override
	public Iterable<ReadOnlyVirtualFile> listDirectory(VirtualFileFilter filter) {
		// The filter takes a VirtualFile, so it sees each entry through the read-only extender.
		List<ReadOnlyVirtualFile> accepted = new ArrayList<ReadOnlyVirtualFile>();
		for (ReadOnlyVirtualFile file : listDirectory()) {
			if (filter.accept(new ReadOnlyVirtualFileExtender(file))) {
				accepted.add(file);
			}
		}
		return accepted;
	}

	/**
	 * Get all anchor elements pointing to a file
	 */
	private NodeList getAnchorNodes(Parser htmlParser) throws ParserException {
		// AndFilter keeps only nodes passing both filters: A tags that carry an HREF attribute.
		NodeFilter filter = new AndFilter(getFiltersForFileAnchor());
		return htmlParser.parse(filter);
	}

	private NodeFilter[] getFiltersForFileAnchor() {
		List<NodeFilter> filters = new LinkedList<NodeFilter>();
		filters.add(new TagNameFilter("A"));
		filters.add(new HasAttributeFilter("HREF"));
		return filters.toArray(new NodeFilter[filters.size()]);
	}

	@Override
	public URL getUrl() {
		return url;
	}

	@Override
	public File getLocalFile() throws IOException {
		// A cached copy is returned without contacting the server again, even if the remote
		// content has changed.
		if(cachedLocalFile != null) {
			return cachedLocalFile;
		}
		TemporaryFileProvider tempFileProvider = new TemporaryFileProvider();
		// The suffix keeps the remote name, and so its extension, visible: "a.pdf" gives a name
		// ending in "-a.pdf".
		File localFile = tempFileProvider.createUniqueTemporaryFile("httpVirtualFile", "-" + getName());
		InputStream input = null;
		OutputStream output = null;
		try {
			input = getInputStream();
			output = new FileOutputStream(localFile);
			// getInputStream clears the cached resource, so every download here is a fresh
			// request.
			StreamPumper.just().copyBytes(input, output);
		} finally {
			IOCloser.close(input);
			// Both streams are closed in finally; if copying fails, the exception propagates
			// before the file is cached, and the temporary file stays on disk.
			IOCloser.close(output);
		}
		cachedLocalFile = localFile;
		return cachedLocalFile;
	}

	@Override
	public void disposeLocalFile(File localFile) throws IOException {
		cachedLocalFile = null;
		// The cache is cleared first, whichever file is passed, so the next getLocalFile downloads
		// again.
		FileUtil.murderFile(localFile);
	}

	@Override
	public String getCanonicalName() throws IOException {
		return getAbsoluteName();
	}
	
	@Override
	public String toString() {
		return String.valueOf(getUrl());
	}

	@Override
	public HttpVirtualFile withProxy(HttpProxyConfiguration proxyConfig) {
		// The proxy loader keeps the current loader's large-content setting; the new instance
		// shares neither the cached resource nor the cached local file.
		HttpResourceLoader newLoader = new ProxyHttpResourceLoader(proxyConfig, loader.handlesLargeContent());
		return new HttpVirtualFile(url, newLoader);
	}

	public HttpVirtualFile withLargeContent() {
		// Like withProxy, this returns a new instance with empty caches and leaves this one
		// unchanged.
		return new HttpVirtualFile(url, loader.forLargeContent());
	}
}

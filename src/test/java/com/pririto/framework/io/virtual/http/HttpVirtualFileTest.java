/*
 * Serves fixed pages from an in-process HttpServer and checks HttpVirtualFile against them. It
 * covers naming, parent and child URLs, reading, directory listing from HTML links, local
 * temporary copies, zip access through such a copy, and routing through a proxy. startServer fills
 * the pages map and starts the server before each test, and stopServer shuts it down after each.
 * The handler records every request URI in requests, so tests can count and compare the exact URLs
 * fetched.
 */
package com.pririto.framework.io.virtual.http;

import static com.pririto.framework.io.TestFiles.namesOf;
import static com.pririto.framework.io.TestFiles.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.http.HttpProxyConfiguration;
import com.pririto.framework.io.compression.FileZipper;
import com.pririto.framework.io.compression.ZipperEntry;
import com.pririto.framework.io.virtual.filter.FilesWithExtension;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.zip.ZippedReadOnlyVirtualFile;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs against a small HTTP server on 127.0.0.1, which also serves as the proxy: a request sent
 * through a proxy names the whole URL in its request line.
 */
public class HttpVirtualFileTest {

	private HttpServer server;
	/**
	 * Page bodies keyed by request path; a path not found here is answered with a 404 and no body.
	 */
	private final Map<String, byte[]> pages = new HashMap<String, byte[]>();
	/**
	 * Request URIs in arrival order; synchronized because the server's handler adds to it on its
	 * own thread while the test thread reads it.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private String base;

	@Before
	public void startServer() throws IOException {
		// The directory page holds three href links and one anchor without href, which the listing
		// has to skip.
		pages.put("/files/", ("<html><body><a href=\"a.txt\">a</a> <a name=\"top\">no link</a>"
				+ " <a href=\"sub/\">sub</a> <a href=\"pack\">pack</a></body></html>").getBytes("UTF-8"));
		pages.put("/files/a.txt", "alpha".getBytes("UTF-8"));
		// Builds a one-entry zip in memory and serves it as /files/pack, a name without .zip.
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		FileZipper zipper = new FileZipper(zip, "");
		zipper.addZipperEntry(new ZipperEntry(new ByteArrayInputStream("zipped".getBytes("UTF-8")), "z.txt", 6, ""));
		zipper.writeZip(FileZipper.CompressionLevel.MEDIUM);
		pages.put("/files/pack", zip.toByteArray());

		// Port 0 lets the system pick a free port; base is built from the port actually bound once
		// the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// getRequestURI keeps what the request line sent: direct requests record a path
				// and proxied ones the whole URL, while the getPath lookup below works for both.
				requests.add(exchange.getRequestURI().toString());
				byte[] page = pages.get(exchange.getRequestURI().getPath());
				// A length of -1 tells HttpServer the response has no body.
				exchange.sendResponseHeaders(null == page ? 404 : 200, null == page ? -1 : page.length);
				OutputStream body = exchange.getResponseBody();
				if (null != page) {
					body.write(page);
				}
				// Closing the body ends the exchange, for 404 replies as well.
				body.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private HttpVirtualFile file(String path) throws IOException {
		return new HttpVirtualFile(new URL(base + path));
	}

	@Test
	public void remoteFilesAreNamedNavigatedReadAndListed() throws IOException {
		HttpVirtualFile a = file("/files/a.txt");

		assertEquals("a.txt", a.getName());
		assertEquals(5, a.getSize());
		assertEquals("alpha", read(a.getInputStream()));
		// Name, size and content together cost only one request to the server.
		assertEquals(1, requests.size());
		// The parent of a file URL is its folder URL with a trailing slash.
		assertEquals(base + "/files/", a.getParent().getAbsoluteName());
		// getChild inserts the slash between /files and a.txt.
		assertEquals(base + "/files/a.txt", file("/files").getChild("a.txt").getAbsoluteName());
		List<String> listed = new ArrayList<String>();
		// Listing fetches the folder page and yields one entry per href, in page order, resolved
		// against the folder URL; the anchor without href yields none.
		for (ReadOnlyVirtualFile entry : file("/files").listDirectory()) {
			listed.add(entry.getAbsoluteName());
		}
		assertEquals(Arrays.asList(base + "/files/a.txt", base + "/files/sub/", base + "/files/pack"), listed);
		assertEquals(Arrays.asList("a.txt"), namesOf(file("/files").listDirectory(new FilesWithExtension("txt"))));

		// The local copy is a temporary file whose name ends in -a.txt and holds the downloaded
		// content.
		File local = a.getLocalFile();
		assertTrue(local.getName().endsWith("-a.txt"));
		assertEquals("alpha", read(local));
		// disposeLocalFile deletes that copy, as the next check confirms.
		a.disposeLocalFile(local);
		assertFalse(local.exists());
	}

	@Test
	public void zipServedOverHttpIsOpenedFromItsLocalCopy() throws IOException {
		HttpVirtualFile pack = file("/files/pack");
		ZippedReadOnlyVirtualFile zipped = new ZippedReadOnlyVirtualFile(pack);
		// The local file is fetched here so that the finally block can pass the same File to
		// disposeLocalFile, after which it must be gone.
		File local = pack.getLocalFile();
		try {
			assertEquals(Arrays.asList("z.txt"), namesOf(zipped.listDirectory()));
			assertEquals("zipped", read(zipped.getChild("z.txt").getInputStream()));
		} finally {
			// The zip view is closed before its local file is disposed of.
			zipped.close();
			zipped.disposeLocalFile(local);
		}
		assertFalse(local.exists());
	}

	@Test
	public void everyRequestGoesThroughTheProxy() throws IOException {
		// The proxy is this same server, so proxied requests arrive at it with absolute URLs in
		// their request line.
		HttpVirtualFile proxied = file("/files/a.txt").withLargeContent()
				.withProxy(new HttpProxyConfiguration("127.0.0.1", server.getAddress().getPort()));

		assertEquals("alpha", read(proxied.getInputStream()));
		// Applying withLargeContent again keeps the proxy setting, which the second absolute URL
		// in requests shows.
		assertEquals("alpha", read(proxied.withLargeContent().getInputStream()));
		assertEquals(3, namesOf(proxied.getParent().listDirectory()).size());
		// Each read fetched the file again and the listing fetched the folder page, all three
		// through the proxy.
		assertEquals(Arrays.asList(base + "/files/a.txt", base + "/files/a.txt", base + "/files/"), requests);
	}
}

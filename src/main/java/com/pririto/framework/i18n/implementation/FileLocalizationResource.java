/*
 * Holds the ordered translation files for one locale, plus an optional fallback locale name. Files
 * are supplied directly, gathered from providers (single files or whole directories resolved via
 * FileLocator), or read from a configuration section with "fallback", "file" and "directory"
 * entries. PropertyFileBasedTextualContent returns the first file holding a key, so the order of
 * this array decides which file wins for duplicate keys.
 */
package com.pririto.framework.i18n.implementation;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.i18n.model.LocalizationResource;
import com.pririto.framework.io.file.FileLocator;
import com.pririto.framework.properties.ConfigurationSection;
import com.pririto.framework.properties.applicationLevel.PropertyReference;
import com.pririto.framework.properties.applicationLevel.StringProperty;
import com.pririto.framework.properties.applicationLevel.StringsProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileLocalizationResource implements LocalizationResource {

	/**
	 * Null means no fallback, and hasFallbackLocale tests exactly this; an empty string still
	 * counts as a fallback.
	 */
	private final String		fallbackLocale;
	private final File[]		resourceFiles;

	public FileLocalizationResource(File... files) {
		this(null, files);
	}

	public FileLocalizationResource(String fallbackLocale, File... files) {
		super();
		this.fallbackLocale = fallbackLocale;
		// The array is kept without copying, and getFiles returns this same array, so later
		// changes by the caller show through.
		this.resourceFiles = files;
	}

	public FileLocalizationResource(ConfigurationSection section) {
		this(extractFallbackLocaleFor(section), extractFilesFor(section));
	}

	public static FileLocalizationResource createFor(IResourceProvider... providers) {
		List<File> fileList = new ArrayList<File>();

		// Provider order is preserved: each provider's files are appended after those of the
		// previous provider.
		for(IResourceProvider provider : providers) {
			fileList.addAll(Arrays.asList(provider.getFiles()));
		}

		return new FileLocalizationResource(fileList.toArray(new File[fileList.size()]));
	}

	private static String extractFallbackLocaleFor(ConfigurationSection section) {
		return StringProperty.buildConfigured(
				section,
				new PropertyReference("fallback"))
				.getValue();
	}

	private static File[] extractFilesFor(ConfigurationSection section) {
		List<File> resultList = new ArrayList<File>();

		// single files
		String[] paths = StringsProperty.buildConfigured(
				section,
				PropertyReference.forKey("file")).getValues();

		// The guard skips the loop when the section lists no single files.
		if(ArrayUtil.hasContent(paths)) {
			for(String element : paths) {
				resultList.add(FileLocator.getFile(element));
			}
		}

		// Directory contents are added after the single files, so for a duplicate key an
		// explicitly listed file wins over a file from a directory.
		String[] dirs = StringsProperty.buildConfigured(
				section,
				PropertyReference.forKey("directory")).getValues();

		if(ArrayUtil.hasContent(dirs)) {
			for(String element : dirs) {
				// Every entry the locator returns is taken. Entries that are not readable files
				// are later logged and skipped by the property loader.
				File[] files = FileLocator.getAllContentOf(element);
				resultList.addAll(Arrays.asList(files));
			}
		}

		return resultList.toArray(new File[resultList.size()]);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// === LocalizationResource-Methods ===
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getFallbackLocale() {
		return fallbackLocale;
	}

	@Override
	public File[] getFiles() {
		return resourceFiles;
	}

	@Override
	public boolean hasFallbackLocale() {
		return null != getFallbackLocale();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// === IResourceProvider ===
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Any resource that can provide an array of files is accepted as a <code>IResourceProvider</code>.
	 */
	public interface IResourceProvider {
		abstract File[] getFiles();
	}

	/**
	 * Shares the path storage of the file and directory providers; each subclass decides how the
	 * path becomes files.
	 */
	private abstract static class AbstractResource implements IResourceProvider {
		private final String	path;

		public AbstractResource(String path) {
			super();
			this.path = path;
		}

		protected String getPath() {
			return path;
		}
	}

	public static class ResourceFile extends AbstractResource {
		public ResourceFile(String path) {
			super(path);
		}

		@Override
		public File[] getFiles() {
			// Yields exactly one file, which may not exist; existence is checked only when the
			// properties are loaded.
			return new File[] {FileLocator.getFile(getPath())};
		}
	}

	public static class ResourceDirectory extends AbstractResource {
		public ResourceDirectory(String path) {
			super(path);
		}

		@Override
		public File[] getFiles() {
			return FileLocator.getAllContentOf(getPath());
		}
	}
}

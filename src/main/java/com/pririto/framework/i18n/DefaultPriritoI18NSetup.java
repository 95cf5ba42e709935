/*
 * Builds the application-wide text content from an I18NConfiguration and installs it through
 * Base.setCurrentTextContent. The locale is the JVM default unless a forced locale is enabled.
 * That locale's resource files are used, followed by the fallback locale's files when the
 * configuration has them. Missing keys are always logged, and are persisted as well when the log
 * file's directories can be prepared.
 */
package com.pririto.framework.i18n;

import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.i18n.implementation.PropertyFileBasedTextualContent;
import com.pririto.framework.i18n.missing.LoggedMissingI18NEntryHandler;
import com.pririto.framework.i18n.missing.PersistedMissingI18NEntryHandler;
import com.pririto.framework.i18n.model.I18NConfiguration;
import com.pririto.framework.i18n.model.LocalizationResource;
import com.pririto.framework.io.file.FileUtil;
import com.pririto.framework.system.Base;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class DefaultPriritoI18NSetup {
	
	private DefaultPriritoI18NSetup() {
		super();
	}
	
	public static void setupFor(I18NConfiguration i18nConfig) {
		// Locale.toString yields forms such as "de_DE". The configuration must know a resource
		// under exactly that name.
		String locale = Locale.getDefault().toString();
		
		if(i18nConfig.isForcedLocaleEnabled()) {
			locale = i18nConfig.getForcedLocale();
		}
		
		LocalizationResource resource = i18nConfig.getResource(locale);
		File[] files = resource.getFiles();
		
		// The fallback locale's files come after the locale's own, so they serve only the keys
		// missing there (the first file holding a key wins).
		if(resource.hasFallbackLocale() && i18nConfig.hasResourceFor(resource.getFallbackLocale())) {
			files = ArrayUtil.concat(File.class, files, i18nConfig.getResource(resource.getFallbackLocale()).getFiles());
		}
		
		PropertyFileBasedTextualContent textualContent = new PropertyFileBasedTextualContent(files);
		
		// Handlers run in registration order, and the last handler's return value becomes the
		// replacement text. So when the persisting handler is added below, its result wins over
		// this one's.
		textualContent.addMissHandler(new LoggedMissingI18NEntryHandler());
		
		try {
			File logFile = i18nConfig.getI18NMissingLogFile();
			
			// Creates missing parent directories first. An IOException from here or from the
			// handler's construction skips only the persisting handler.
			FileUtil.ensureDirectoryStructureForFile(logFile);
			
			textualContent.addMissHandler(new PersistedMissingI18NEntryHandler(
					logFile,
					i18nConfig.getMissingI18NDateState()));
			
		} catch(IOException e) {
			// Setup continues after this error, so the content still works with just the logging
			// handler.
			Base.getLogger(DefaultPriritoI18NSetup.class).error("Cannot use the 'Missing I18N'-logfile.", e);
		}
		
		// Installed only after every handler is attached, so lookups through Base see the complete
		// setup.
		Base.setCurrentTextContent(textualContent);
	}
}

/*
 * Filters files for both Swing file choosers and java.io listings, accepting regular files whose
 * names end in a listed image suffix and, when the constructor flag is set, directories too.
 */
package com.pririto.framework.io.filter;

import com.pririto.framework.i18n.I18NKey;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ImageFileFilter extends FileFilter implements java.io.FileFilter {
	private static final String[] ACCEPTED_SUFFIXES = {".png", ".jpg", ".jpeg", ".gif"};
	
	private final boolean includeDirectories;
	
	public ImageFileFilter(final boolean includeDirectories) {
		this.includeDirectories = includeDirectories;
	}

    @Override
	public boolean accept(final File f) {
		if(includeDirectories && f.isDirectory()) {
			return true;
		} else {
			return f.isFile() && hasAnAcceptableSuffix(f);
		}
	}

	private boolean hasAnAcceptableSuffix(final File f) {
		for(String suffix : ACCEPTED_SUFFIXES) {
			// The match is case-sensitive, so "photo.PNG" is rejected.
			if(f.getName().endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}
    
    @Override
	public String getDescription() {
		return new I18NKey("imagefile.type").getResolvedText();
	}
}

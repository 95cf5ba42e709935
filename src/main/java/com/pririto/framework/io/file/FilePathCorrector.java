package com.pririto.framework.io.file;

import com.pririto.framework.text.transformation.RegExReplacement;
import com.pririto.framework.text.transformation.StringTransformation;
import com.pririto.framework.text.transformation.StringTransformer;
import com.pririto.framework.text.transformation.SuffixTrim;

/**
 * Tries to harmonize a given file path to a given standardized version.
 * 
 */
public final class FilePathCorrector
{
	private FilePathCorrector()
	{
		// nothing to do
	}
	
	/** {@link StringTransformation}s used for cleaning a file path string */
	private static final StringTransformation[] PATHCORRECTION_TRANSFORMATIONS = new StringTransformation[] {
	        new RegExReplacement("\\\\", "/"),
	        new RegExReplacement("/+", "/"),
	        new SuffixTrim("/") };
	
	private static final StringTransformer PATHCORRECTION_TRANSFORMER = new StringTransformer(
	        PATHCORRECTION_TRANSFORMATIONS);
	
	private static final String SLASH = "/";
	
	/**
	 * Correct a path string to a standardized form.
	 * 
	 * @param path
	 *            The path to correct
	 * @return The corrected path
	 */
	public static String correctPathString(String path)
	{
		return PATHCORRECTION_TRANSFORMER.transform(path);
	}
}

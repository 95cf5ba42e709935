package com.pririto.framework.io.compression;

import com.pririto.framework.i18n.I18N;
import com.pririto.framework.io.file.TemporaryFileProvider;
import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.FileValidator;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.io.virtual.zip.LocalVirtualZipFile;
import com.pririto.framework.io.virtual.zip.VirtualZipFile;
import com.pririto.framework.logging.LoggedObject;

import java.io.IOException;

/**
 * Validates Zip files.
 * 
 */
public class ZipFileValidator extends LoggedObject implements FileValidator
{
	private static final String TEMP_DIRECTORY_NAME = "extracted-zip-for-validation";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid(VirtualFile zipFile)
	{
		try
		{
			// A zip file that cannot even be opened counts as invalid instead of failing the
			// caller.
			return isValid(new LocalVirtualZipFile(zipFile));
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Validates whether the given {@link VirtualZipFile} is valid.
	 * 
	 * @param zipFile The zip file to validate
	 * @return The validation result: true = valid, false = not valid
	 */
	public boolean isValid(VirtualZipFile zipFile)
	{
		return isExtractable(zipFile);
	}

	/**
	 * Try to extract the given zip file.
	 * 
	 * @param zipFile The zip file to extract
	 * 
	 * @return true, if the given zip file could be extracted to a temp
	 *         directory, otherwise false
	 */
	private boolean isExtractable(VirtualZipFile zipFile)
	{
		// Stays null when creating the directory fails, which tryDeleteDirectory treats as nothing
		// to delete.
		VirtualFile temporaryExtractionDirectory = null;
		try
		{
			temporaryExtractionDirectory = createTemporaryDirectory();
			// A zip file is valid only if all of it can be extracted; any IOException during
			// extraction means invalid.
			zipFile.extractTo(temporaryExtractionDirectory);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			// The given zip file is always closed here, so callers cannot go on using it after
			// validation.
			IOCloser.close(zipFile);
			tryDeleteDirectory(temporaryExtractionDirectory);
		}
	}

	/**
	 * Tries to delete the given directory {@link VirtualFile}.
	 * 
	 * @param directory The directory to delete
	 */
	private void tryDeleteDirectory(VirtualFile directory)
	{
		// A failed deletion is only logged and does not change the validation result.
		if (directory != null)
		{
			try
			{
				directory.dispose();
			}
			catch (IOException e)
			{
				getLogger().error(
						"Could not delete temporary directory " + directory.getAbsoluteName(),
						e);
			}
		}
	}

	/**
	 * Creates a temporary directory to extract the zip contents.
	 * 
	 * @return The temporary directory
	 * @throws IOException Could not create the temporary directory.
	 */
	private static VirtualFile createTemporaryDirectory() throws IOException
	{
		return new LocalVirtualFile(new TemporaryFileProvider().createUniqueTemporaryDirectory(TEMP_DIRECTORY_NAME));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName()
	{
		return new I18N("ZIP-Validator").text();
	}
}

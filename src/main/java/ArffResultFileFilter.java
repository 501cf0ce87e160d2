/*
 * Accepts a file name only when it ends in ".arffResult", ignoring case; the directory is not
 * examined.
 */
import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only *.arffResult files.
 **/

class ArffResultFileFilter implements FilenameFilter
{
	public boolean accept( File dir, String file )

	{
		return file.toLowerCase().endsWith(".arffresult");
	}
}

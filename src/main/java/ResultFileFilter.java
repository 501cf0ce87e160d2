/*
 * Accepts file names ending in .result, ignoring case, for directory listings.
 */
import java.io.File;
import java.io.FilenameFilter;

/* fileName filter */
class ResultFileFilter implements FilenameFilter {
	public boolean accept (File dir, String name) {
		return name.toLowerCase().endsWith (".result");
	}
}

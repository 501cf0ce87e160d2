/*
 * Filters an ARFF file whose data section alternates an instance-name line with a comma-separated
 * value line. Header lines up to and including @data are copied unchanged to a copy whose name
 * gets the "remNull." prefix. Each following pair is kept only if every value is active, inactive
 * or ?. Otherwise its name goes into excluded, which writeList saves to the input name plus
 * ".excl2".
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 * Remove any lines that aren't all active or inactive or ?
 */
class RemoveNotActiveInactive {
	/**
	 * Names of dropped instances in reading order, filled by the constructor and written out once
	 * after both files are closed.
	 */
	ArrayList excluded = new ArrayList();

	/**
	 * @param fileName the .arff file to filter
	 */
	public RemoveNotActiveInactive (String fileName) {
		try {
			FileReader inFile = new FileReader (fileName);
			BufferedReader in = new BufferedReader (inFile);

			String outName = addPrefix (fileName, "remNull");
			PrintWriter out = new PrintWriter (new FileWriter (outName));

			/* Read in till we get to the data */
			String line = in.readLine();
			while (!line.toLowerCase().startsWith("@data")) {
				out.println (line);
				line = in.readLine();
			}
			out.println (line);			

			/* Read in all data lines */
			String instanceName = in.readLine();
			// Lines are consumed two at a time, so the loop ends once a name line comes back null.
			String instanceLine = in.readLine();
			int instanceCounter = 0;
			while (instanceName != null) {
				/* false only if every value is active, inactive or ? */
				boolean goodLine = true;
				StringTokenizer tok = new StringTokenizer (instanceLine, ",");
				while (tok.hasMoreTokens()) {
					String strVal = tok.nextToken();
					// The first token outside the three allowed values sets goodLine true and ends
					// the scan; a line with no tokens keeps the initial true and is dropped as
					// well.
					if ((!strVal.equalsIgnoreCase ("active")) &&
							(!strVal.equalsIgnoreCase ("inactive")) &&
							(!strVal.equalsIgnoreCase ("?"))) {
						goodLine = true;
						break;
					} else {
						goodLine = false;
					}
				}
				/* If this line is good, write it out */
				if (goodLine == false) {
					out.println (instanceName);
					out.println (instanceLine);
				} else {
					excluded.add (instanceName);
				}

				/* Read another line */
				instanceName = in.readLine();
				instanceLine = in.readLine();
				instanceCounter++;
			}

			in.close();
			out.close();

			writeList (excluded, fileName + ".excl2");
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}





	private void writeList (Collection stringList, String fileName) {
		try {
			PrintWriter out = new PrintWriter (new FileWriter (fileName));
			Object[] strArray = stringList.toArray ();
			for (int i = 0; i < strArray.length; i++) {
				out.println (strArray[i]);
			}
			out.close ();
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}

	/**
	 * Inserts the prefix and a dot before the last path part: "data/x.arff" gives
	 * "data/remNull.x.arff", and "x.arff" gives "remNull.x.arff".
	 */
	private String addPrefix (String fileName, String prefix) {
		String newName = null;
		int idx = fileName.lastIndexOf ("/");
		if (idx == -1) {
			newName = new StringBuffer (prefix).append(".").append (fileName).toString ();
		} else {
			newName = new StringBuffer (fileName.subSequence (0, idx+1)).append(prefix).append (".").append (fileName.subSequence (idx+1, fileName.length())).toString ();
		}
		return newName;
	}


	public static void main (String[] args) {
		if (args.length != 1) {
			System.out.println ("Remove any lines that aren't all active or inactive or ?");
			System.out.println ("RemoveNotActiveInactive <fileName>");
			System.out.println ("RemoveNotActiveInactive fileName");
		} else {
			String fileName = args[0];
			new RemoveNotActiveInactive (fileName);
			System.out.println ("Completed Execution: RemoveNotActiveInactive " + fileName);
		}
	}
}

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Instances whose name line mentions a listed residue number are left out of noContact.<input>.
 * Each gets a result file predicting inactive instead. All other instances are copied.
 */
class RemoveZincDNA {
	ArrayList contactList;

	public RemoveZincDNA (String arffName) {
		fillContactList ();

		try {
			FileReader inFile = new FileReader (arffName);
			BufferedReader in = new BufferedReader (inFile);

			String outName = addNoContact (arffName);
			PrintWriter out = new PrintWriter (new FileWriter (outName));

			/* Read in till we get to the data */
			String line = in.readLine();
			while (!line.toLowerCase().startsWith("@data")) {
				out.println (line);
				line = in.readLine();
			}
			out.println (line);			


			/* Read in all data lines */
			line = in.readLine();
			// Data are handled as pairs. The first line is tested; for contact pairs the second
			// line supplies the true activity.
			while (line != null) {

				/* handle contact lines */
				if (isContactOrBinding (line.toLowerCase())) {
					String mutName = getMutName (line);
					line = in.readLine();
					String activity = getTrueActivity (line);
					writeResult (mutName, activity);
				} else {
					out.println (line);
					line = in.readLine();
					out.println (line);
				}

				/* read in next line */
				line = in.readLine();
			}

			out.close();
			in.close();
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}


	private void fillContactList () {
		// Ranges are inclusive. 233-247 and 245-251 overlap, so 245-247 appear twice; that only
		// repeats the same test.
		contactList = new ArrayList();

		/* Zn ligands */
		int min = 171;
		int max = 184;
		for (int i = min; i <= max; i++) {
			contactList.add (new Integer (i));
		}


		/* dna contacts */
		min = 233;
		max = 247;
		for (int i = min; i <= max; i++) {
			contactList.add (new Integer (i));
		}

		min = 272;
		max = 286;
		for (int i = min; i <= max; i++) {
			contactList.add (new Integer (i));
		}

		min = 117;
		max = 123;
		for (int i = min; i <= max; i++) {
			contactList.add (new Integer (i));
		}

		min = 245;
		max = 251;
		for (int i = min; i <= max; i++) {
			contactList.add (new Integer (i));
		}
	}



	/**
	 * e.g. dir/3d.arff becomes dir/noContact.3d.arff, and 3d.arff becomes noContact.3d.arff.
	 */
	private String addNoContact (String fileName) {
		String newName = null;
		int idx = fileName.lastIndexOf ("/");
		if (idx == -1) {
			newName = new StringBuffer ("noContact.").append (fileName).toString ();
		} else {
			newName = new StringBuffer (fileName.subSequence (0, idx+1)).append("noContact.").append (fileName.subSequence (idx+1, fileName.length())).toString ();
		}
		return newName;
	}


	/**
	 * True if the line contains any of the contact residue numbers
	 */
	private boolean isContactOrBinding (String line) {
		Integer curLoc;
		String strCurLoc;
		// A plain substring test: the digits match inside a longer number or anywhere else on the
		// line.
		for (int i = 0; i < contactList.size(); i++) {
			curLoc = (Integer) contactList.get (i);
			strCurLoc = curLoc.toString ();
			if (line.indexOf (strCurLoc) != -1) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Create a file for the result in ./results/ with the name of the mutation
	 */
	private void writeResult (String mutName, String activity) {
		try {
			// The ./results directory must already exist relative to the working directory, or
			// this mutation's file is not written after the error is printed. An existing file is
			// overwritten.
			String outName = new StringBuffer ("./results/").append (mutName).append (".result").toString ();
			PrintWriter out = new PrintWriter (new FileWriter (outName));
			// Every contact mutation is predicted inactive whatever its values.
			out.println ("PRED:\tinactive");
			out.println ("TRUTH:\t" + activity);
			out.close ();
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}


	/**
	 * The first word after the '%' of an instance name line
	 */
	private String getMutName (String line) {
		// For a line starting with %, the first word after it is kept, e.g. %abc def gives abc.
		StringTokenizer tok = new StringTokenizer (line, "%");
		String newMut = tok.nextToken ();
		tok = new StringTokenizer (newMut);
		newMut = tok.nextToken ();
		return newMut;
	}

	/**
	 * The last value of a data line, with or without a trailing comma
	 */
	private String getTrueActivity (String line) {
		// Both "1.5,2.0,inactive" and "1.5,2.0,inactive," give inactive; a line without a comma is
		// returned whole.
		if (!line.endsWith (",")) line = line + ",";
		int lastIdx = line.lastIndexOf (",");
		int nlIdx = line.substring(0,lastIdx).lastIndexOf (",");
		String activity = line.substring (nlIdx+1, lastIdx);
		return activity;
	}

	public static void main (String[] args) {
		if (args.length != 1) {
			System.out.println ("Filter repeats out of a .arff file");
			System.out.println ("RemoveZincDNA <arffName>");
			System.out.println ("RemoveZincDNA 3d.arff");
		} else {
			String arffName = args[0];
			new RemoveZincDNA (arffName);
			System.out.println ("Completed Execution: RemoveZincDNA " + arffName);
		}
	}
}

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;

/* Use this to combine different results into a single .arff */
class Result2Arff {
	/* List of each file we will read in */
	ArrayList dirNames;

	/* Lists of mutantNames from each directory */
	ArrayList mutNamesLists;
	/**
	 * Filled by makeExclusive: mutants found in every readable directory, in some but not all, and
	 * in any. Each list keeps first-seen order.
	 */
	ArrayList isectList = new ArrayList ();
	ArrayList exclList = new ArrayList ();
	ArrayList unionList = new ArrayList ();


	/**
	 * Create Result2Arff object
	 */
	public Result2Arff (String dirListName, String outName, String startDir, String resultDir) {
		// These steps must run in this order. The write methods read dirNames and the lists that
		// makeExclusive fills.
		mutNamesLists = new ArrayList ();

		/* Read in list of directs to read from */
		readDirList (dirListName);

		/* Read in the mutant names */
		readMutantNames (startDir, resultDir);

		/* find exclusive mutants */
		makeExclusive ();

		/* write new .arff */
		writeArff (outName + ".noQuestion.arff", startDir, resultDir);
		
		/* write new .arff with ? */
		writeArffwQuestion (outName + ".arff", startDir, resultDir);

		/* write exclList */
		writeList (exclList, outName + ".excl");

		/* write outName.NB */
		writeNB (outName + ".NB", startDir, resultDir);
	}


	/**
	 * Tab-separated table with one column per directory, then truth, and every row ends with a
	 * comma. A null prediction is written as ?. Truth comes from the last directory's file, or ?
	 * if that file has none.
	 */
	private void writeNB(String arffName, String startDir, String resultDir) {
		try {
			PrintWriter output = new PrintWriter (new FileWriter (arffName));
			output.print ("#NAME");
			/* Write attibute types */
			String curFileName;
			int numAttrib = dirNames.size ();
			for (int i = 0; i < numAttrib; i++) {
				curFileName = (String)dirNames.get(i);
				output.print ("\t" + curFileName);
			}
			output.print ("\ttruth\n");

			/* Itterate through mutants */
			int numMuts = unionList.size ();
			ReadResult resReader = null;
			String trueActivity = null;

			for (int i = 0; i < numMuts; i++) {
				output.print (removeExt ((String)unionList.get(i)));
				/* Itterate through possible results */
				for (int j = 0; j < numAttrib; j++) {
					// Paths are startDir/dir/resultDir/file, the same layout readMutantNames
					// lists.
					String inFileName = startDir + "/" + dirNames.get(j) + "/" + resultDir + "/" + unionList.get(i);
					resReader = new ReadResult (inFileName);

					/* print prediction */
					if (resReader.getPred() == null) {
						output.print ("\t?");
					} else {
						output.print ("\t" + resReader.getPred());
					}

					/* Get the true activity */
					if (resReader.getTruth() != null) {
						trueActivity = resReader.getTruth();
					} else {
						trueActivity = "?";
					}
				}
				output.print ("\t" + trueActivity + ",\n");
			}

			output.close ();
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


	private void readDirList (String dirListName) {
		dirNames = new ArrayList ();

		try {
			FileReader inFile = new FileReader (dirListName);
			BufferedReader in = new BufferedReader (inFile);

			/* Read in a line */
			String line = in.readLine ();
			// Each line is one directory name, kept as is, blank lines included.
			while (line != null) {
				dirNames.add (line);
				line = in.readLine ();
			}

			in.close ();
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}

	private void readMutantNames (String startDir, String resultDir) {
		for (int i = 0; i < dirNames.size(); i++) {
			String curDir = (String)dirNames.get(i);
			File myDir = new File (startDir + "/" + curDir + "/" + resultDir + "/");
			System.out.println ("Processing" + startDir + "/" + curDir + "/" + resultDir + "/");

			String[] files = myDir.list (new ResultFileFilter());
			// An unreadable directory adds no set, so positions in mutNamesLists can differ from
			// those in dirNames.
			if (files != null) {
				/* Fill curFileList with files in listing order */
				LinkedHashSet curFileList = new LinkedHashSet ();
				for (int j = 0; j < files.length; j++) {
					curFileList.add (files[j]);
				}
				mutNamesLists.add (curFileList);
			} else {
				System.err.println ("Can't Read: " + startDir + "/" + curDir + "/" + resultDir + "/");
			}
		}
	}


	private void makeExclusive () {
		LinkedHashSet isectSet = new LinkedHashSet ();
		LinkedHashSet exclSet = new LinkedHashSet ();
		LinkedHashSet unionSet = new LinkedHashSet ();
		// At least one directory must have been read, or get(0) throws. Example: sets {a,b} and
		// {b,c} give union {a,b,c}, intersection {b} and exclusive {a,c}.
		unionSet = new LinkedHashSet ((LinkedHashSet) mutNamesLists.get (0));
		isectSet = new LinkedHashSet ((LinkedHashSet) mutNamesLists.get (0));
		for (int i = 1; i < mutNamesLists.size(); i++) {
			LinkedHashSet curSet = (LinkedHashSet) mutNamesLists.get (i);
			unionSet.addAll (curSet);
			isectSet.retainAll (curSet);
		}
		exclSet = new LinkedHashSet (unionSet);
		exclSet.removeAll (isectSet);

		isectList = new ArrayList (isectSet);
		exclList = new ArrayList (exclSet);
		unionList = new ArrayList (unionSet);
	}


	/**
	 * Only intersection mutants are written, so every directory has a file for each. The truth
	 * value is taken from the last directory's file, or ? if that file has none.
	 */
	private void writeArff (String arffName, String startDir, String resultDir) {
		try {
			PrintWriter output = new PrintWriter (new FileWriter (arffName));

			/* Print start of arff file */
			output.println ("%Title: p53 Composite Predictor");
			output.println ("%Date: " + new Date().toLocaleString());
			output.println ("@relation Composite_Predictor");

			/* Write attibute types */
			String curFileName;
			int numAttrib = dirNames.size ();
			for (int i = 0; i < numAttrib; i++) {
				curFileName = (String)dirNames.get(i);
				output.println ("@attribute\t" + curFileName + "\t{active,inactive}");
			}
			output.println ("@attribute\ttruth\t{active,inactive}");

			/* Itterate through mutants */
			int numMuts = isectList.size ();
			ReadResult resReader = null;
			output.println ("@data");

			for (int i = 0; i < numMuts; i++) {
				output.println ("%" + removeExt ((String)isectList.get(i)));
				/* Itterate through possible results */
				for (int j = 0; j < numAttrib; j++) {
					String inFileName = startDir + "/" + dirNames.get(j) + "/" + resultDir + "/" + isectList.get(i);
					resReader = new ReadResult (inFileName);
					output.print (resReader.getPred() + ",");
				}
				output.print ((resReader.getTruth() == null ? "?" : resReader.getTruth()) + ",\n");
			}

			output.close ();
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}

	/**
	 * Write a difernt Arff file with question marks included
	 */
	private void writeArffwQuestion (String arffName, String startDir, String resultDir) {
		try {
			PrintWriter output = new PrintWriter (new FileWriter (arffName));

			/* Print start of arff file */
			output.println ("%Title: p53 Composite Predictor");
			output.println ("%Date: " + new Date().toLocaleString());
			output.println ("@relation Composite_Predictor");

			/* Write attibute types */
			String curFileName;
			int numAttrib = dirNames.size ();
			for (int i = 0; i < numAttrib; i++) {
				curFileName = (String)dirNames.get(i);
				output.println ("@attribute\t" + curFileName + "\t{active,inactive}");
			}
			output.println ("@attribute\ttruth\t{active,inactive}");

			/* Itterate through mutants */
			int numMuts = unionList.size ();
			ReadResult resReader = null;
			String trueActivity = null;

			output.println ("@data");

			// Covers the union of mutants. A null prediction is written as ?, and truth is the
			// last non-null value read for that mutant, or ? if none of its files has one.
			for (int i = 0; i < numMuts; i++) {
				output.println ("%" + removeExt ((String)unionList.get(i)));
				trueActivity = "?";
				/* Itterate through possible results */
				for (int j = 0; j < numAttrib; j++) {
					String inFileName = startDir + "/" + dirNames.get(j) + "/" + resultDir + "/" + unionList.get(i);
					resReader = new ReadResult (inFileName);

					/* print prediction */
					if (resReader.getPred() == null) {
						output.print ("?,");
					} else {
						output.print (resReader.getPred() + ",");
					}

					/* Get & hold the true activity */
					if (resReader.getTruth() != null) {
						trueActivity = resReader.getTruth();
					}
				}
				output.print (trueActivity + ",\n");
			}

			output.close ();
		}
		catch (Exception exc) {
			System.out.println (exc.getMessage());
			exc.printStackTrace();
		}
	}


	/**
	 * Names come through ResultFileFilter and so contain a dot, e.g. abc.result gives abc. A name
	 * without a dot would throw.
	 */
	private String removeExt (String inStr) {
		int idx = inStr.lastIndexOf(".");
		String outStr = inStr.substring(0, idx);
		return outStr;		
	}

	public static void main (String[] args) {
		// Two to four arguments. startDir defaults to . and resultDir to results.
		if ((args.length > 4) ||
				(args.length < 2)){
			System.out.println ("Combine the results files to make a new .arff file");
			System.out.println ("Result2Arff <dirListName>, <outName>, <startDir -- optional> <resultDirName -- Optional>");
			System.out.println ("Ex: Result2Arff dirList composite.arff . results_xvalid");
		} else {
			String dirListName = args[0];
			String outName = args[1];
			String startDir;
			if (args.length >= 3) { startDir = args[2]; } else { startDir = "."; }
			String resultDir;
			if (args.length >= 4) { resultDir = args[3];} else { resultDir = "results"; }

			new Result2Arff (dirListName, outName, startDir, resultDir);
			System.out.println ("Completed Execution: Result2Arff " + dirListName + " " + outName + " " + startDir);
		}
	}
}

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Reads .result files and builds a confusion matrix (true positives, false
 * positives, true negatives, false negatives), from which the accuracy and the
 * 2x2 correlation coefficient are computed.
 */
class CorrelateResults
	{

		/**
		 * Reset to zero by recordResults, so each constructor counts only its own files.
		 */
		int tp, tn, fp, fn;
		ArrayList results;

		/**
		 * constructor: read only the .result files named in a list file
		 * 
		 * @param dirName
		 *            directory containing the .result files
		 * @param fileName
		 *            list file, the first token of each line names a file
		 */

		public CorrelateResults(String dirName, String fileName)
			{
				// open filename to find out which results to use
				try
					{
						// parse input file
						FileReader reader = new FileReader(fileName);
						BufferedReader fileReader = new BufferedReader(reader);

						ArrayList list = new ArrayList();
						String line = fileReader.readLine();
						while (line != null)
							{
								StringTokenizer tok = new StringTokenizer(line);
								String firstToken = tok.nextToken();
								StringTokenizer tok2 = new StringTokenizer(
										firstToken, ".");
								// The result name is the text before the first "." of the first
								// token; "abc.arff 1" gives "abc.result".
								String baseName = tok2.nextToken();
								list.add(baseName + ".result");

								line = fileReader.readLine();
							}
						fileReader.close();
						recordResults(dirName, list);
					} catch (Exception e)
					{
						System.err.println(e.getMessage());
					}
			}

		/**
		 * constructor of corr for every single .result file in a directory.
		 * 
		 * @param String
		 *            dirName.
		 */

		public CorrelateResults(String dirName)
			{
				try
					{
						File dir = new File(dirName);
						String[] names = dir.list(new ResultFileFilter());
						ArrayList list = new ArrayList();

						for (int i = 0; i < names.length; i++)
							{
								list.add(names[i]);
							}
						recordResults(dirName, list);
					} catch (Exception e)
					{
						System.err.println(e.getMessage());
					}
			}

		/*
		 * given a list of .result files read in
		 * 
		 * @param String dirName, a arraylist of filenames containing .results
		 */
		private void recordResults(String dirName, ArrayList list)
			{
				tp = 0;
				tn = 0;
				fp = 0;
				fn = 0;
				results = new ArrayList();

				for (int i = 0; i < list.size(); i++)
					{
						String fileName = (String) list.get(i);
						ReadResult result = new ReadResult(dirName + "/"
								+ fileName);
						parseResult(result, fileName);
						// A file whose confusion is null is still kept in results, but adds to no
						// count.
						results.add(result);
					}
			}

		// Read a .result file and determine if it
		// is a TP, FP, TN, FN event
		private void parseResult(ReadResult result, String fileName)
			{
				// Each file is scored as one confusion outcome for the "active" class.
				String confusion = result.getConfusion("active");

				if (confusion == null)
					{
						System.err.println(fileName + " is corrupt?");
					} else if (confusion.equalsIgnoreCase("TP"))
					{
						// Matching ignores case; any other string is counted nowhere.
						tp++;
					} else if (confusion.equalsIgnoreCase("FP"))
					{
						fp++;
					} else if (confusion.equalsIgnoreCase("FN"))
					{
						fn++;
					} else if (confusion.equalsIgnoreCase("TN"))
					{
						tn++;
					}

			}

		/**
		 * determine correlation
		 * 
		 * @return
		 *         the 2x2 correlation coefficient of the confusion matrix
		 */
		public double get2x2()
			{
				// (tp*tn - fp*fn)
				double num = (double) (tp * tn) - fp * fn;
				// sqrt( (tp+fp) * (tp+fn) * (tn+fp) * (tn+fn))
				double den = Math
						.sqrt((double) (tp + fp) * (tp + fn) * (tn + fp)
								* (tn + fn));
				// A zero denominator factor forces two counts to 0, which also makes num 0, so
				// this covers every zero denominator.
				if (num == 0 && den == 0)
					return 0;
				return num / den;
			}

		/**
		 * return accuracy
		 * 
		 * @return
		 *         the fraction of correct predictions
		 */
		public double getAccuracy()
			{
				// With no counted files this is 0/0 and gives NaN.
				return ((double) (tp + tn) / (double) (tp + tn + fp + fn));
			}

		/**
		 * return a pretty accuracy
		 * 
		 * @return
		 *         the percent accuracy *100
		 */
		public String getPrettyAccuracy(int decimalOut)
			{
				// division due to percent (*100) +2 decimal places
				int lengthDec = decimalOut + 2;
				// Example 0.87654 with decimalOut 2: 8765.4, rounded 8765, divided by 100 gives
				// "87.65 %".
				double acc = getAccuracy() * Math.pow(10, lengthDec);
				// round int
				double rounded = Math.round(acc);
				// shift decimal
				rounded = rounded / Math.pow(10, decimalOut);
				// convert to double string and add % to end
				return new Double(rounded).toString() + " %";
			}

		/**
		 * return confusion matrix
		 * 
		 * @return
		 *         a mutli-line string representing the confusion matrix
		 */
		public String getConfusion()
			{
				return "tp = " + tp + "\nfp = " + fp + "\nfn = " + fn
						+ "\ntn = " + tn;
			}

		/**
		 * return confusion matrix
		 * 
		 * @return
		 *         a single tab separated line with the name and the confusion matrix
		 */
		public String getOneLine(String name)
			{
				// Column order is tp, fp, fn, tn, as in getConfusion.
				return "#" + name + "\t" + tp + "\t" + fp + "\t" + fn + "\t"
						+ tn;
			}

		/**
		 * main
		 */
		public static void main(String args[])
			{
				if (args.length < 1 || args.length > 3)
					{
						System.out
								.println("Read in a results directory and display it's 2x2 coorelation coefficient and confusion matrix");
						System.out
								.println("CorrelateResults <dirName> <featureName - optional> <listName - optional>");
						System.out
								.println("Ex: CorrelateResults ./results 2d");
						System.out
								.println("\t Include listname to just read files contained in <listName>");

					} else
					{
						CorrelateResults results = null;
						// One or two arguments read the whole directory; only a third argument
						// selects a list file. The second argument is just the label.
						if (args.length <= 2)
							{
								results = new CorrelateResults(args[0]);
							} else
							{
								results = new CorrelateResults(args[0], args[2]);
							}
						String name;
						if (args.length < 2)
							{
								name = "Unnamed";
							} else
							{
								name = args[1];
							}
						System.out.println(results.getOneLine(name));
						System.out.println(results.getConfusion());
						System.out.println("Accuracy = "
								+ results.getAccuracy() +" = "
								+results.getPrettyAccuracy(2)  );
						System.out.println("2x2 Correlation Coefficient = "
								+ results.get2x2());

					}
			}
	}

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Using the data encapsulated in the in.arff file used by the composite
 * classifier and a predictions file created by parseing the the .result files
 * created by leave 1 out crossvalidating the composite predictor, determine the
 * pearson's correlation coefficient between the different classifiers.
 */
class CorrelateClassifiers
	{

		/**
		 * One inner list per classifier, in listNames order; after ReadPrediction the last one is
		 * "composite". Index k of every inner list is the instance named by mutNames index k.
		 */
		ArrayList lists;
		ArrayList listNames;
		ArrayList mutNames;

		/**
		 * constructor: read the composite arff and the predictions file, then
		 * print the pearson coefficient for every pair of classifiers
		 * 
		 * @param arffName
		 *            composite classifier arff file
		 * @param predName
		 *            predictions file
		 */

		public CorrelateClassifiers(String arffName, String predName)
			{
				// Order matters: ReadCompositeArff creates lists, listNames and mutNames, and
				// ReadPrediction sizes its list from lists.get(0) and looks names up in mutNames.
				ReadCompositeArff(arffName);
				ReadPrediction(predName);
				for (int i = 0; i < listNames.size(); i++)
					{
						// j starts at i + 1, so each pair prints once and a classifier is never
						// paired with itself; three names give (0,1), (0,2), (1,2).
						for (int j = i + 1; j < listNames.size(); j++)
							{
								System.out.println(listNames.get(i) + " + "
										+ listNames.get(j));

								double r = calcPearson(
										(ArrayList) lists.get(i),
										(ArrayList) lists.get(j));
								System.out.println("\tPearson Coefficient = "
										+ r);
							}
					}

			}

		/*
		 * Read in a prediction file and add the composite classifier built from
		 * it to the end of lists. Each instance is active (1), inactive (0) or
		 * unknown (0.5).
		 */
		private void ReadPrediction(String predName)
			{
				listNames.add("composite");
				ArrayList compList = new ArrayList();
				// The composite list is as long as the first classifier list so indices line up
				// with mutNames; instances absent from the prediction file keep 0.5.
				int listSize = ((ArrayList) lists.get(0)).size();
				for (int i = 0; i < listSize; i++)
					{
						compList.add(new Double(0.5));
					}

				try
					{
						FileReader inFile = new FileReader(predName);
						BufferedReader in = new BufferedReader(inFile);

						String line = in.readLine();
						// Reading stops at end of file or at the first empty line; anything after
						// a blank line is ignored.
						while (line != null && line.length() != 0)
							{
								StringTokenizer tok = new StringTokenizer(line);
								String path = tok.nextToken();
								int slshIdx = path.lastIndexOf("/");
								// Only the text after the last "/" is used; with no slash,
								// lastIndexOf gives -1 and the whole token is kept.
								String name = path.substring(slshIdx + 1);
								// Lowercased to match mutNames, which are stored lowercase; names
								// not found give -1 and are skipped below.
								int mutIdx = mutNames.indexOf(name
										.toLowerCase());

								String activity = tok.nextToken();
								double actValue = 0;
								// Any word other than "active", in any case, scores 0, so the file
								// itself never produces 0.5.
								if (activity.toLowerCase().equals("active"))
									{
										actValue = 1;
									} else
									{
										actValue = 0;
									}
								if (mutIdx > -1)
									{
										compList.set(mutIdx, new Double(
												actValue));
									}
								line = in.readLine();
							}
						in.close();
					}
			
				catch (Exception e)
					{
						e.printStackTrace();
					}
				// Appended even if reading stopped early, so lists and listNames stay the same
				// length.
				lists.add(compList);
			}

		/**
		 * read a composite arff into one list of values per subclassifier
		 */
		private void ReadCompositeArff(String arffName)
			{
				lists = new ArrayList();
				listNames = new ArrayList();
				mutNames = new ArrayList();
				try
					{
						FileReader inFile = new FileReader(arffName);
						BufferedReader in = new BufferedReader(inFile);

						String line = in.readLine();
						// skip to attributes
						while (!line.toLowerCase().startsWith("@attribute"))
							{
								line = in.readLine();
							}

						// process list of attributes
						while (line.toLowerCase().startsWith("@attribute"))
							{
								StringTokenizer tok = new StringTokenizer(line);
								// advance one for @attribute
								String curTok = tok.nextToken();
								// token is "@attribute" then name as
								// <package>/<classname>
								curTok = tok.nextToken();
								// ignore truth class
								if (!curTok.equals("truth"))
									{
										// The classifier name is the part of the attribute name
										// before the first "/".
										StringTokenizer tok2 = new StringTokenizer(
												curTok, "/");
										String name = tok2.nextToken();
										listNames.add(name);
									}

								line = in.readLine();
							}
						// The line that ended the attribute block is dropped here; the next line
						// read is the first instance name.
						line = in.readLine();
						// create sublists
						for (int i = 0; i < listNames.size(); i++)
							{
								lists.add(new ArrayList());
							}

						// read data
						while (line != null)
							{
								// parse out the mutant name
								String name = line.substring(1);
								mutNames.add(name.toLowerCase());
								line = in.readLine();

								StringTokenizer tok = new StringTokenizer(line,
										",");
								int idx = 0;
								// ignore trailing columns beyond the classifiers
								while (tok.hasMoreTokens()
										&& idx < listNames.size())
									{
										String curTok = tok.nextToken();

										// "active" scores 1, "inactive" 0, and any other value
										// 0.5. Values go to classifiers by column position.
										if (curTok.toLowerCase().equals(
												"active"))
											{
												((ArrayList) lists.get(idx))
														.add(new Double(1));
											} else if (curTok.toLowerCase()
													.equals("inactive"))
											{
												((ArrayList) lists.get(idx))
														.add(new Double(0));
											} else
											{
												((ArrayList) lists.get(idx))
														.add(new Double(.5));
											}
										idx++;
									}
								line = in.readLine();

							}
						in.close();
					}
				

				// handle exceptions
				catch (Exception e)
					{
						e.printStackTrace();
					}
				return;
			}

		/**
		 * calcuate pearson coefficient of an n dimensional array
		 * 
		 * @param x
		 *            , y Arraylists of doubles
		 * @return pearson correlation coefficient, 0 if undefined
		 */
		private double calcPearson(ArrayList x, ArrayList y)
			{
				// simple statistics
				double num1 = sumVect(multVect(x, y));
				// Computational form: r = (Sxy - Sx*Sy/n) / sqrt((Sxx - Sx*Sx/n)(Syy - Sy*Sy/n)).
				// For x = 1,0,1 and y = 1,0,0: num = 1 - 2/3 = 0.333, den1 = den2 = 0.667, r =
				// 0.5.
				double sumX = sumVect(x);
				double sumY = sumVect(y);
				int n = x.size();
				double num = num1 - sumX * sumY / n;

				// denominator for X and Y
				double den1 = sumVect(multVect(x, x)) - sumX * sumX / n;
				double den2 = sumVect(multVect(y, y)) - sumY * sumY / n;
				double den = Math.sqrt(den1 * den2);

				// pearson
				double r = num / den;
				// NaN arises from 0/0, for instance when a list is constant or empty; it is
				// reported as 0.
				if (Double.isNaN(r))
					return 0;
				else
					return r;
			}

		/**
		 * multiply a vector of doubles using the same index
		 * 
		 * @param x
		 *            , y vector (arraylist) of doubles
		 * @return arraylist of multipled doubles
		 */
		private ArrayList multVect(ArrayList x, ArrayList y)
			{

				ArrayList results = new ArrayList();
				// Length follows x; y must be at least as long.
				for (int i = 0; i < x.size(); i++)
					{
						double curX = ((Double) x.get(i)).doubleValue();
						double curY = ((Double) y.get(i)).doubleValue();

						double xy = curX * curY;
						results.add(new Double(xy));
					}
				return results;

			}

		/**
		 * sume vector of doubls
		 * 
		 * @param x
		 *            vector (arraylist) of doubles
		 * @return summation of vector
		 */
		private double sumVect(ArrayList x)
			{
				double sum = 0;
				for (int i = 0; i < x.size(); i++)
					{
						double curX = ((Double) x.get(i)).doubleValue();
						sum += curX;
					}
				return sum;
			}

		/** main
		 *
		 */
		public static void main(String args[])
			{
				if (args.length != 2)
					{
						System.out
								.println("Using the data encapsulated in the in.arff file used by the composite classifier and a predictions file created by parseing the the .result files created by leave 1 out crossvalidating the composite predictor, determine the pearson's correlation coefficient between the different classifiers.");
						System.out
								.println("CorrelateClassifiers <in.arff> <predictions.txt>");
						System.out
								.println("Ex: CorrelateResults in.arff predictions");
					}
				else
					{
						new CorrelateClassifiers(args[0], args[1]);
					}

			}
	}

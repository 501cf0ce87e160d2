import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Read the results from a xvalidated mutual information run and return the top
 * most selected features
 * 
 */
class CountFeatureVotes
	{
		
		/**
		 * One FeatureObj per distinct name, compared ignoring case, collecting the rank it had in
		 * each file.
		 */
		private ArrayList featureList = new ArrayList();

		/**
		 * constructor: read files in directory and rank their features
		 * 
		 */

		public CountFeatureVotes(String dirName, ArrayList numFeatures)
			{
				// read arff files in the directory
				File dir = new File(dirName);
				String[] fileList = dir.list(new ArffResultFileFilter());

				// read each file
				for (int i = 0; i < fileList.length; i++)
					{
						String curFile = fileList[i];
						readFile(dirName + "/" + curFile );
					}

				// after all file have been read in
				// convert list to array sort and print top n features
				Object[] objList = featureList.toArray();
				// sorts them Ascending (so smallest numbers are most common)
				Arrays.sort(objList);
				// print out the top numFeatures
				for (int numCtr = 0 ; numCtr < numFeatures.size()  ; numCtr++)
					{
						String sCurNum = (String) numFeatures.get(numCtr);
						// A non-numeric count throws NumberFormatException.
						int curNum = Integer.valueOf(sCurNum).intValue();
						System.out.println( "list: "+ curNum + " features"  );
						// At most the number of distinct features is printed.
						for (int i = 0; i < curNum && i < objList.length; i++)
							{
								System.out.print( ((FeatureObj) objList[i])
										.getName()
										+ ",");
							}
						System.out.print("\n\n");
					}

			}

		private void readFile(String fileName)
			{

				try
					{

						FileReader inFile = new FileReader(fileName);
						BufferedReader in = new BufferedReader(inFile);
						// Lowercasing lets "@ATTRIBUTE" match and stores feature names in
						// lowercase.
						String line = in.readLine().toLowerCase();

						// count idx of rank
						int rank = 0;
						// read file until data section
						while (!line.startsWith("@data") && line != null)
							{
								// read one feature
								if (line.startsWith("@attribute"))
									{
										// Ranks are 1-based attribute positions in the file; the
										// first attribute gets 1.
										rank++;
										StringTokenizer tok = new StringTokenizer(
												line);

										// skip first token (@attribute)
										String curTok = tok.nextToken();
										// advance one for the feature name
										curTok = tok.nextToken();

										// process feature
										processFeature(curTok, rank);
									}
								line = in.readLine().toLowerCase();
							}
						in.close();
					}

				/** handle exceptions */
				catch (FileNotFoundException e)
					{
						e.printStackTrace();
					} catch (IOException e)
					{
						e.printStackTrace();
					}

			}

		// read one feature and either add to existing featureObj or create a new
		// feature
		private void processFeature(String name, int rank)
			{
				// see if lists already has this feature

				// read through list or existing features
				boolean hasMut = false;
				for (int i = 0; i < featureList.size(); i++)
					{
						FeatureObj curFeat = (FeatureObj) featureList.get(i);
						String curName = curFeat.getName();
						// compare to current list
						if (name.equalsIgnoreCase(curName))
							{
								hasMut = true;
								// store rank here
								curFeat.addValue(rank);
								break;

							}
					}

				// have not process a mutant -> add to list
				if (!hasMut)
					{
						FeatureObj newFeature = new FeatureObj(name);
						// store rank here
						newFeature.addValue(rank);
						// now add to list this has a value and may have a
						// name....
						featureList.add(newFeature);

					}

			}

		/** main */
		public static void main(String args[])
			{

				String dirName = null;
				ArrayList numFeatures = new ArrayList();

				// read in parrameter
				try
					{
						for (int i = 0; i < args.length; i++)
							{
								String curArg = args[i];
								if (curArg.equalsIgnoreCase("-d"))
									{
										dirName = args[++i];
									} else if (curArg.equalsIgnoreCase("-n"))
									{
										// The ++i moves past "-n"; the loop below then collects
										// every argument up to the next one starting with "-".
										curArg = args[++i];
										// collect numbers until the next option
										while ( i < args.length && !args[i].startsWith("-") )
											{
												curArg = args[i];
												numFeatures.add( curArg );

												i ++;
											}
										// Steps back so the for loop's i++ lands on the next
										// option, e.g. "-n 25 100 -d x" resumes at "-d".
										i--;
									} else
									{
										throw new Exception("INVAID OPTION");
									}
							}
						if (dirName == null) throw new Exception("NO DIRECTORY");
					} catch (Exception e)
					{
						System.out.println(e.getMessage());
						System.out
								.println("Read the results from a xvalidated mutual information run and");
						System.out
								.println("\t return the top most selected features");
						System.out
								.println("CountFeatureVotes -d <dirName> -n <numFeatures>");
						System.out
								.println("Ex: CountFeatureVotes -d ./3d.K2 -n 25 100 ");
						return;
					}
				new CountFeatureVotes(dirName, numFeatures);

		
			}
	}

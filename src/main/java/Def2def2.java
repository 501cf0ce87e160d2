import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * This will convert a .def file to a .def2 file
 */

class Def2def2
	{
		/**
		 * constructor: read a .def file and write it as defName + "2"
		 *
		 * @param String
		 *            defName
		 */

		public Def2def2(String defName)
			{
				/* First attempt to open files" */
				try
					{
						FileReader inFile = new FileReader(defName);
						BufferedReader defReader = new BufferedReader(inFile);
						/* the output file is the input name with a "2" appended */
						String outputFileName = defName + "2";
						/* create a filewriter with this name */
						FileWriter outFile = new FileWriter(outputFileName);
						PrintWriter out = new PrintWriter(outFile);

						/* read defName, convert to def2 file */
						String line = defReader.readLine();
						while (line != null)
							{
								// skip lines with no tokens, such as empty lines
								if (new StringTokenizer(line, "_ \t").hasMoreTokens())
									{
										// Underscore, space and tab all separate tokens.
										StringTokenizer tok = new StringTokenizer(
												line,"_ \t");
										/* read in first token on this line */
										String curTok = tok.nextToken();
										// skip tokens containing 239 or 240
										while ((curTok.indexOf("239") != -1 || curTok
												.indexOf("240") != -1)
												&& tok.hasMoreTokens())
											{

												curTok = tok.nextToken();
											}
										// prefix the line with the selected token
										out.print(curTok + "\t");
										// The original line follows the prefix unchanged.
										out.println(line
												);
									}
								line = defReader.readLine();
							}

						out.close();
						defReader.close();

						/** handle exceptions */
					} catch (Exception e)
					{
						e.printStackTrace();
					}
			}

		/**
		 * main
		 */
		public static void main(String args[])
			{
				if (args.length != 1)
					{
						System.out
								.println("Convert a .def file to a .def2 file");
						System.out.println("Def2def2 <Wekaout.txt>");
						System.out.println("Def2def2 3Wekaout.txt");
					} else
					{
						String defName = args[0];
						new Def2def2(defName);
						System.out
								.println("Completed Execution: Def2def2 " + defName );
					}
			}
	}

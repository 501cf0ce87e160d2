import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/** create a dummy une file for JC by creating all possible mutations out of a fasta file */
public class CreateAllSinglePointMuts


	{
		/**
		 * The 20 standard one-letter amino acid codes, lowercase.
		 */
		ArrayList oneLetterCodes;
		String strFasta ;

		/**
		 * read a fasta file and write one .JC file per single residue mutant
		 * 
		 */
		public CreateAllSinglePointMuts(String fileName, int offSet)
			{
				// create 1 letter codes
				initialize();
				// read fasta file
				ArrayList aaList = readFasta(fileName);
				
				//create one string of the faste
				strFasta = (String) aaList.get(0);
				// strFasta is the whole sequence, written into every output file; each aaList
				// entry is one residue.
				for (int i = 1; i < aaList.size(); i++)
					{
						strFasta += (String) aaList.get(i);
					}
				
				//for every amino acid in protein
				for (int i = 0; i < aaList.size(); i++)
					{
						//get current amino acid
						String curWT = (String) aaList.get(i);
						//create every possible mutation
						for (int j = 0; j < oneLetterCodes.size(); j++)
							{
								//get possilbe mutated residue
								String curMut = (String) oneLetterCodes.get(j);
								//only print mutation if they would change something
								if ( !curWT.equalsIgnoreCase(curMut) )
									{
										//print single residue mutants
										printMutant(  curWT, i ,offSet, curMut);
									}
							}
					}
			}

		
		//print out and muutant single site mutation
		private void  printMutant(String wt, int position, int offset, String mut)
			{
				try
					{
						//increment postion by offest to match pdb numbering
						int namePos = position + offset;
						
						//compile name out of mutation
						String name = wt+ namePos + mut ;
						
						PrintWriter out = new PrintWriter(new FileWriter(
								name.toLowerCase() + ".JC"));

						// print out a .JC file to the current directory
						out.println("mutant:\t" + name.toUpperCase());
						out.println("sequence:\t" + strFasta.toUpperCase());
						// Position in the sequence, 1-based, independent of the offset; the first
						// residue is 1.
						int mutPosition = position+1;
						out.println("mutant position:\t" + Integer.toString(mutPosition));
						out.println("original AA:\t" + wt.toUpperCase());
						out.println("substitute AA:\t" + mut.toUpperCase());
						out.println("structure:\t" + name.toLowerCase()+"_Morgan.pdb");
						out.println("ph value:\t?");
						out.println("temperature:\t37 C");
						out.println("solvent_acc\t?");
						out.close();

									
					} catch (IOException e)
					{
						e.printStackTrace();
					}			
			}
		
		//hardcode 1 letter amino acids
		private void initialize()
			{
				oneLetterCodes = new ArrayList();
				String [] aas = {"a", "r", "n", "d", "c", "e", "q","g", 
						 "h", "i", "l", "k", "m", "f", "p", "s", 
						 "t", "w", "y","v"		
						};	
				for (int i = 0; i < aas.length; i++)
				{
					oneLetterCodes.add( new String ( aas[i] ));
				}
			}
		//read in fasta
		private ArrayList readFasta(String fileName)
			{
				ArrayList aaList = new ArrayList();
				try
					{
						
						FileReader inFile = new FileReader(fileName);
						BufferedReader in = new BufferedReader(inFile);

						//get first line that is not a comment
						String line = in.readLine();
						// Header lines starting with ">" are skipped; only the one line after them
						// is read, so the sequence must be on a single line.
						while ( line.startsWith(">") )
							{
								line = in.readLine();
							}
						
						//create fasta line as array of strings
						char [] fasta = line.toCharArray();
						for (int i = 0; i < fasta.length; i++)
							{
								aaList.add( new String (String.valueOf( fasta[i]))  ) ;
							}
						inFile.close();
					} catch (Exception e)
					{
						e.printStackTrace();
					}

				return aaList;
			}
		
		/** main. -f fasta file, -o number of the first amino acid
		 */
		public static void main(String args[])
			{
				String fileName = null;
				int offSet = 0;
				//read in parrameter
				try
					{
						if ( args.length == 0  )
							throw new Exception ("MISSING PARAMETERS") ;
						
						for (int i = 0; i < args.length; i++)
							{
								String curArg = args[i];
								if (curArg.equalsIgnoreCase("-f"))
									{
										fileName = args[++i];
									}else if (curArg.equalsIgnoreCase("-o"))
										{
											// A non-numeric offset throws and shows the usage
											// text.
											offSet = Integer.parseInt(  args[++i] );
										}
									else
										{
											throw new Exception("INVAID OPTION" );
										}
							}
											}
				catch (Exception e)
					{
						System.out.println( e.getMessage()  );
						System.out.println( "Create All Single Residue Mutants Given A FASTA WT template"  );
						System.out.println( "CreateAllSinglePointMuts -f <fileName> -o <fistAAnumber>"  );
						System.out.println( "Ex: CountFeatureVotes -f p53.fast -o 96"  );
						// Exits so the constructor never runs with missing parameters.
						System.exit(0);
					}
				new CreateAllSinglePointMuts(fileName, offSet);
			
			
			}
	}

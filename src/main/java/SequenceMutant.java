/*
 * Builds a mutant protein sequence. It reads the wild-type sequence from the first line of a file,
 * applies each underscore-separated point mutation to it in turn, and prints the result to
 * standard output.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

class SequenceMutant{
	/**
	 * Holds the sequence being mutated. The constructor fills it and mut1aa edits it in place, so
	 * each mutation sees the ones applied before it.
	 */
	char[] wildtype;
  public SequenceMutant(String mutName,String wtFile,int offset){
		try{
				FileReader inFile=new FileReader(wtFile);
				BufferedReader in=new BufferedReader(inFile);

				//read the first line - the wt sequence
				String line=in.readLine();
				line=line.toUpperCase();
				wildtype=line.toCharArray();

				//close the file
				in.close();
				mutName=mutName.toUpperCase();

				//mutate all the aas required
				StringTokenizer tok=new StringTokenizer(mutName,"_");
				while(tok.hasMoreTokens()){
						String curMut=tok.nextToken();
						char wtAA=curMut.charAt(0);
						// The token "R273L" yields wild-type 'R', position 273 and mutant 'L';
						// with offset 96 the edit lands at index 177.
						int aaNum=Integer.parseInt(curMut.substring(1,curMut.length()-1));
						char mutAA=curMut.charAt(curMut.length()-1);
						mut1aa(wtAA,aaNum-offset,mutAA);
				}

				System.out.println(wildtype);

		}catch(Exception e){
				System.err.println(e.getMessage());
		}
  }


	/**
	 * Returns false and leaves the residue unchanged when the expected wild-type letter does not
	 * match. An index outside the array throws, which ends the constructor before anything is
	 * printed.
	 */
	private boolean mut1aa(char wtAA,int aaNum,char mutAA){
			//sanity check
			if(wtAA!=wildtype[aaNum]){
					System.err.println(wildtype[aaNum]+" != "+wtAA);
					return(false);
			}

			//change to the mutant aa
			wildtype[aaNum]=mutAA;
			return(true);
	}


	public static void main(String[] args){
			if(args.length!=3){
					System.out.println("Create the sequence for a mutant of 1tsr_b.");
					System.out.println("SequenceMutant <mutName> <template> <offset>");
					System.out.println("Ex: SequenceMutant r273l_n235k 1tsr_b.fasta 96");
			}else{
					//parse the args
					SequenceMutant mySM=null;
					mySM=new SequenceMutant(args[0],args[1],Integer.parseInt(args[2]));
			}
	}
}

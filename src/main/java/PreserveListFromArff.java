import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

	/**
	  * NOTE: This assumes each arff file has data and name lines.
	  **/

public class PreserveListFromArff {
	ArrayList mutsToPreserve; // of strings.

	public PreserveListFromArff(String arffName, String listName, String outName,boolean s1d) {
		//read in the list of mutants to preserve.
		mutsToPreserve = readList( listName );
		
		  try {
		    //setup arff input and output files
		    FileReader inFile = new FileReader(arffName);
		    BufferedReader in = new BufferedReader(inFile);
		    PrintWriter out = new PrintWriter(new FileWriter( outName));
		    PrintWriter excludedOut = new PrintWriter( new FileWriter("excluded.txt"));
		    
		    //read the original arff, check each line to keep only the listed mutants.
		    //the first lines are header data.
		    String line = in.readLine(); // read first line.
			// Counts only @attribute lines, so idx is the zero-based column of this attribute in a
			// data line.
			int idx=0;   // attribute idx
			ArrayList remIdxList = new ArrayList();
		    // The header must contain a line starting with "@data" in any case, since this loop
		    // reads until it finds one.
		    while ( ! line.toLowerCase().startsWith("@data")){
			if( ! s1d ){
				//just print out every line (until "@data").
				out.println(line);
				line = in.readLine();
			}else if ( line.toLowerCase().startsWith("@attribute")){
				//check if this attribute is a mutant.
				if( mutInList2( line, mutsToPreserve) ){
					out.println( line);
				}else{
					// These column indexes are skipped when the data lines are rewritten below.
					remIdxList.add( new Integer(idx));
				}
				idx++;
				line = in.readLine();
			}else{
				//just print out the line.
				out.println(line);
				line = in.readLine();
			}
		    }
		    //Print the line with "@data"
		    out.println(line);
		    
		    
		    //Passed the first header data, now check each block of mutants.

		    String commentLine = in.readLine(); // read name of instance.
		    String dataLine = in.readLine(); // read data.

		    // After @data, lines are taken in pairs: a name line, then its data line.
		    while( commentLine != null ){
			// An empty line is dropped, and the pairs go on after it.
			if( commentLine.trim().length() == 0 ){
				commentLine = dataLine;
				dataLine = in.readLine();
				continue;
			}
			//check if the mutant name is in the preserve list.
			if( ! mutInList( commentLine, mutsToPreserve ) ){
			    //if not preserving, put this on the excluded list, and
			    //  don't print out the data.
			    excludedOut.println( commentLine);
			}else{
			    //This mutant should be in the arff, so print it out.
			    out.println(commentLine);
			    //print out the data
			    if( s1d ){
			    	StringTokenizer tok = new StringTokenizer( dataLine, ",");
			    	int ctr = 0;
			    	while( tok.hasMoreTokens()){
			    		String curTok = tok.nextToken();
			    		// ctr counts tokens, and StringTokenizer skips empty fields, so in "1,,3"
			    		// the value 3 is seen as column 1.
			    		if( ! remIdxList.contains(new Integer(ctr))){
			    			// Each kept value is followed by a comma, so the line ends with one.
			    			// For example, "1,2,3" with column 1 removed becomes "1,3,".
			    			out.print( curTok + ",");
			    		}
			    		ctr++;
			    	}
			    	//add the newline at the end.
			    	out.print( "\n");
			    }else{
			    	out.println(dataLine);
			    }
			}
			commentLine = in.readLine(); // read name of instance.
			dataLine = in.readLine(); // read data.
		    }
		    
		    //clean up.
		    out.close();
		    excludedOut.close();
		    
		  } catch (Exception e){
		    System.out.println(e.getMessage());
		    e.printStackTrace();
		  }
	}
	
	/**
	 * Read a 1 column list.
	 **/
	private ArrayList readList( String listName ){
		ArrayList mutList = new ArrayList();
		
		try {
			  FileReader inFile = new FileReader(listName);
			  BufferedReader in = new BufferedReader(inFile);
			  
			  String line = in.readLine();
			  while(line!= null){
				  StringTokenizer tok = new StringTokenizer( line );
				  //get the mutant names - should be 1st item.
				  if( tok.hasMoreTokens()){
					  // Only the first whitespace-separated word of each line is kept, lowercased
					  // so matching ignores case. Blank lines add nothing.
					  mutList.add(tok.nextToken().toLowerCase());
				  }
				  line = in.readLine();
			  }//while more data
			  //cleanup
			  in.close();
		}
		catch (Exception e)
		{
		  System.out.println(e.getMessage());
		  e.printStackTrace();
		}
		
		// If reading fails, this returns whatever was read so far, possibly nothing, and the
		// caller goes on with it.
		return mutList;
	}
	
	/**
	 * mutInList - check if the mutName is in the list.
	 **/
	private boolean mutInList( String line, ArrayList list ){
		//only need to check 1st token, without '%'
		String subLine = line.substring( 1, line.length());
		// The first character of the name line is dropped, so "%mut1 x" is looked up as "mut1".
		StringTokenizer tok = new StringTokenizer( subLine );
		String curTok = tok.nextToken();
		
		return( list.contains( curTok.toLowerCase() ));
	}
	
	/**
	 * Check if the arff "attribute line" has a mutant in the list.
	 * line format: @attribute mut1 real ?
	 * Note: could be a problem if there were spaces in a name.
	 **/
	private boolean mutInList2( String line, ArrayList list){
		// The attribute name is the second whitespace token. For example, "@attribute Mut1 real"
		// is looked up as "mut1".
		StringTokenizer tok = new StringTokenizer( line );
		String curTok = tok.nextToken(); // @attribute
		//get the attribute name (2nd value)
		curTok = tok.nextToken();
		
		return( list.contains( curTok.toLowerCase() ));
	}
	
	/**
	 * hasMutant - find a mutant on an arff line
	 **/
	private boolean hasMutant(String line, String mutant)
	{
	    StringTokenizer tok = new StringTokenizer(line);

	    /* Go through the tokens of the line and find a match */
	    boolean hasMut = false;
	    while( tok.hasMoreTokens()){
		String curTok = tok.nextToken();
		if(curTok.equalsIgnoreCase(mutant))
		    {
			hasMut = true;
			break;
		    }
	    }
	    
	    /* return the result */
	    return hasMut;
	}

	/**
	  *@param args: <arffName> <listName> <outName> <s1d -- optional>
	  **/
	public static void main(String args[]){
		// Any fourth argument turns s1d on; its value is never read.
		if ((args.length != 3) && (args.length != 4)){
			System.out.println("Preserve only the mutants listed in a input list (in .def or .list format) from a .arff files.");
			System.out.println("	Set the s1d flag to also process attributes (for the s1d set)");
			System.out.println("PreserveListFromArff <arffName> <listName> <outName> <s1d -- optional>");
			System.out.println("PreserveListFromArff all.arff X1.def X1.arff");
		}
		else{
			String arffName= args[0];
			String listName= args[1];
			String outName= args[2];
			if( args.length == 3 ){
				PreserveListFromArff object= new PreserveListFromArff( arffName, listName, outName, false );
			}else{
				PreserveListFromArff object= new PreserveListFromArff( arffName, listName, outName, true );
			}
		}
	}
}

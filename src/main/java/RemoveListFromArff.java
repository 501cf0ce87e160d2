import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

	/**
	  * NOTE: This assumes each arff file has data and name lines.
	  **/

public class RemoveListFromArff {
	ArrayList mutsToRemove; // of strings.

	public RemoveListFromArff(String arffName, String listName, String outName, boolean s1d ) {
		//read in the list of mutants to remove.
		mutsToRemove = readList( listName );
		
		  try {
		    //setup arff input and output files
		    FileReader inFile = new FileReader(arffName);
		    BufferedReader in = new BufferedReader(inFile);
		    PrintWriter out = new PrintWriter(new FileWriter( outName));
		    PrintWriter excludedOut = new PrintWriter( new FileWriter("excluded.txt"));
		    
		    //read the original arff, check each line to remove mutants.
		    //the first lines are header data.
		    String line = in.readLine(); // read first line.
		    // The header must contain a line starting with "@data" in any case.
		    while ( ! line.toLowerCase().startsWith("@data")){
			if( ! s1d ){
				//just print out every line (until "@data").
				out.println(line);
				line = in.readLine();
			}else if ( line.toLowerCase().startsWith("@attribute")){
				//check if this attribute is a mutant.
				if( ! mutInList2( line, mutsToRemove) ){
					out.println( line);
				}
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
				//check if the mutant name is in the exclusion list.
				if( mutInList( commentLine, mutsToRemove ) ){
					excludedOut.println( commentLine);
				}else{
					out.println(commentLine);
					//print out the data
					out.println(dataLine);
				}
				commentLine = in.readLine(); // read name of instance.
				dataLine = in.readLine(); // read data.
		    }
		    
		    //clean up.
		    in.close();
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
					  // Only the first word of each list line is kept, lowercased. Blank lines add
					  // nothing.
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
		
		// If reading fails, this returns what was read so far, possibly nothing, and the caller
		// goes on with it.
		return mutList;
	}
	
	/**
	 * mutInList - check if the mutName is in the list.
	 **/
	private boolean mutInList( String line, ArrayList list ){
		//only need to check 1st token, without '%'
		String subLine = line.substring( 1, line.length());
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
			System.out.println("Remove the mutants listed in a input list (in .def or .list format) from a .arff files.");
			System.out.println("	Set the s1d flag to also process attributes (for the s1d set)");
			System.out.println("RemoveListFromArff <arffName> <listName> <outName> <s1d -- optional>");
			System.out.println("RemoveListFromArff all.arff X1.def X1.arff");
		}
		else{
			String arffName= args[0];
			String listName= args[1];
			String outName= args[2];
			if( args.length == 3 ){
				RemoveListFromArff object= new RemoveListFromArff( arffName, listName, outName, false );
			}else{
				RemoveListFromArff object= new RemoveListFromArff( arffName, listName, outName, true );
			}
		}
	}
}

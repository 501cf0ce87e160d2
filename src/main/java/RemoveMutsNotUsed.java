import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
* RemoveMutsNotUsed - This program will read in a mutant list file - removes any mutants not in the exclusion list.
* Input: <fullList> <exclList>
**/
class RemoveMutsNotUsed
{
	ArrayList exclList;

    /**
     * Writes fullName + ".used". Lines starting with "#" and empty lines are copied. Other lines
     * are kept only when their first word is listed in exclName, so exclList holds the names to
     * keep.
     */
    public RemoveMutsNotUsed(String fullName, String exclName)
    {
    	/* Read in the list of names to keep */
    	exclList = readFileList(exclName);

    	try{
	    FileReader inFile = new FileReader(fullName);
	    BufferedReader in = new BufferedReader(inFile);

	    //read the full list
	    String line = in.readLine(); // read first line.
	    /* Create the output file */
	    PrintWriter out = new PrintWriter(new FileWriter(fullName+".used"));

	    while(line != null)
	    {
	    	/* Copy comments, empty lines and listed names */
	    	if(line.startsWith("#"))
	    	{
	    		/* This is a comment */
	    		out.println(line);
	    	}
	    	else if(line.length()==0)
	    	{
	    		/* Empty line */
	    		out.println(line);
	    	}
	    	else
	    	{
				/* Main work */
				/* Get the 1st token only */
				StringTokenizer tok = new StringTokenizer(line);
				// A line of only whitespace is not empty but has no token, so nextToken throws and
				// the copying stops.
				String curTok = tok.nextToken();
				// Entries are whole lines, lowercased but not trimmed. So "mut1 " or "mut1 x" in
				// exclName never matches "mut1".
				if(exclList.contains(curTok.toLowerCase()))
				{
		    		/* This name is in the exclusion list, put it in the output */
		    		out.println(line);
				}//if match
	    	}
	    	line = in.readLine();
	    }//while more lines
	    

	    in.close();
	    out.close();

    }      
    catch (Exception e)
    {
    		e.printStackTrace();
    }
     
    }
    
	private ArrayList readFileList(String fileName)
	{
		ArrayList list = new ArrayList();

	    try
	    {
	      FileReader inFile = new FileReader(fileName);
	      BufferedReader in = new BufferedReader(inFile);
	      
	      String line = in.readLine();
	      while(line!= null){
	        // The whole line is stored, not just its first word.
	        list.add(line.toLowerCase());
	        line=in.readLine();
	      }
	      in.close();
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
		return(list);
	}

    /**
    * @param args: <IN fullList>, <IN exclList>
    **/
    public static void main(String args[]){
      if (args.length != 2){
        System.out.println("Remove all mutnames from <fullList> not in <exclList>");
        System.out.println("RemoveMutsNotUsed <fullList>, <exclList>");
        System.out.println("Ex: RemoveMutsNotUsed aircComplete[1].list.txt allUsed.list");
      }
      else{
        String fullList= args[0];
	      String exclList = args[1];
        
        /* Create the components */
        RemoveMutsNotUsed object= new RemoveMutsNotUsed(fullList, exclList);
        
        System.out.println("Completed Execution: Result2Arff "+fullList+" "+exclList);
      }
    }//main

}

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
* RemoveActive - Removes the attribute for the activity from a .arff file.
**/

class RemoveActive{
  /******************
    VARIABLES
    ******************/

  
  /******************
    CONSTRUCTOR(S)
    ******************/
  public RemoveActive(String fileName){
    /* 
       read in an arff file and write a copy without the
       attribute whose line contains "active"
    */
    try{
      //setup arff input and output files
      FileReader inFile = new FileReader(fileName);
      BufferedReader in = new BufferedReader(inFile);

      // For example, "data/3d.arff" is written as "data/noActivity.3d.arff".
      String outName = addPrefix(fileName, "noActivity");
      PrintWriter out = new PrintWriter(new FileWriter(outName));
      
      //read the original arff
      //the first lines are header data
      String line = in.readLine(); // read first line
      // Lines before the first @attribute are copied unchanged; the file must contain an
      // @attribute line.
      while (!line.toLowerCase().startsWith("@attribute")){
        out.println(line);
        line = in.readLine(); // read next line
      }//while not attribute
      ArrayList curAttList = new ArrayList(); 
      
      // lineIdx counts the attribute lines from the first @attribute to @data, so it equals the
      // data column; other lines there are copied.
      int lineIdx = 0; // the idx of the cur line
      // Stays -1 if no line matches, so no column is removed, though every value still gets a
      // trailing comma. If several lines match, all of them leave the header but only the last
      // one's column is dropped.
      int activeIdx = -1; // the idx of the attribute with the name "active"

      /* read the attribute lines */
      while (!line.toLowerCase().startsWith("@data")){
        // Matches "active" anywhere in an attribute line, in any case, so "inactive" or a value
        // list "{active,inactive}" also matches.
        if(line.toLowerCase().startsWith("@attribute") && line.toLowerCase().indexOf("active")!=-1){
          /* found the name "active" */
          activeIdx = lineIdx;
        }else{
          /* add the line to the output */
          out.println(line);
        }
        
        if(line.toLowerCase().startsWith("@attribute")) lineIdx++;
        line = in.readLine(); // read next line
      }//while NOT at data
      
      /* The start of data is found */
      out.println(line);
      
      // After @data, lines alternate name and data. Name lines are copied unchanged; a last line
      // without a data line ends the copy.
      String commentLine = in.readLine(); // read name of instance
      while(commentLine != null){
        out.println(commentLine);
        String dataLine = in.readLine(); // read data
        if(dataLine == null) break;
        
        /* parse the data lines using commas */
        StringTokenizer tok = new StringTokenizer(dataLine,",");
        int tokenIdx = 0;
        while(tok.hasMoreTokens()){
          String curTok = tok.nextToken();
          /* add the token to the output */
          if(tokenIdx != activeIdx){
            // Each kept value is followed by a comma. For example, "1,2,3" with column 1 removed
            // becomes "1,3,".
            out.print(curTok+",");
          }//if not active
          tokenIdx++;
        }//while tokens
        out.println();
        
        commentLine = in.readLine(); // next comment line
      }//while more data
      
      //clean up
      out.close();
      in.close();
      
    }            
                                                                                                                                                  catch (Exception e){
                                                                                                                                                 System.out.println(e.getMessage());
                                                                                                                                                e.printStackTrace();	  
                                                                                                                                                                                            }
  }
  
      /**
      * Function to add a prefix to the file name part of a path.
      * eg. takes in -names/temp.names and outputs -names/noMuts.temp.names
      * @param String s: the filename to change the prefix of
      * @param String prefix: the prefix to add to the filename.
      * @return String: the filename plus the prefix.
      **/
                                                                                                                                             private String addPrefix(String s, String prefix)
                                                                                                                                                                                            {
                                                                                                                                                String result = null; // the result string
                                                                                                                                                // Only "/" counts as a directory separator. For
                                                                                                                                                // example, "x.arff" becomes "noActivity.x.arff".
                                                                                                                                                int lastIndexOf = s.lastIndexOf("/"); // separate directory/file
                                                                                                                                                
                                                                                                                                                if (lastIndexOf == -1)
                                                                                                                                                  {
                                                                                                                                                    // if no directory, just file name.
                                                                                                                                                      result = prefix + "." + s;
                                                                                                                                                  }
                                                                                                                                                else
                                                                                                                                                  {
                                                                                                                                                    // if directory, add prefix to file name.
                                                                                                                                                      result = s.subSequence(0, lastIndexOf +1 ) + prefix + "." + s.subSequence(lastIndexOf + 1, s.length());
                                                                                                                                                 }
                                                                                                                                                
                                                                                                                                                return result;
                                                                                                                                                                                            }

  /**
* @param args: <arffName>
  **/
  public static void main(String args[]){
    if (args.length != 1){
      System.out.println("Remove the activity (active, inactive) from a .arff file");
      System.out.println("RemoveActive <arffName>");
      System.out.println("RemoveActive 3d.arff");
    }
    else{
      String arffName= args[0];
      
      /* Create the components */
      RemoveActive object= new RemoveActive(arffName);
      
      // Printed even when the constructor failed, since its errors are caught inside.
      System.out.println("Completed Execution: RemoveActive "+ arffName);
    }
  }//main
  
}

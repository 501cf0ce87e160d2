import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

/**
* ReadResult - Reads in a .result file and picks out the predicted value, the truth, and the confusion for a given positive class.
**/
class ReadResult
{
  /******************
    VARIABLES
    ******************/
  String pred=null;
  String truth=null;

  /**
   * Expects a first line "<label> <pred>" and a second line "<label> <truth>"; only the second
   * token of each is kept. An empty file leaves both fields null. Errors go to standard error, and
   * the fields keep what was read.
   */
  public ReadResult(String fileName)
  {
    String line=new String();
    try{
      FileReader inFile = new FileReader(fileName);
      BufferedReader in = new BufferedReader(inFile);

      line = in.readLine();
      if(line!=null){
        /* Read in the data */
        /* Read the 1st line for the prediction */
        StringTokenizer tok = new StringTokenizer(line);
        String curTok = tok.nextToken();
        pred = tok.nextToken();
        
        /* Read the next line for the actual */
        line = in.readLine();
        tok = new StringTokenizer(line);
        curTok = tok.nextToken();
        truth = tok.nextToken();
      }//if data

      in.close();

    }
    catch (Exception e){
      System.err.println("line = " + line);
      System.err.println(e.getMessage());
      
    }
  }//constructor

  public String getPred(){
    return pred;
  }

  public String getTruth(){
    return truth;
  }

  /**
  * getConfusion - return the confusion for a given positive class.
  * @param positive (String -- class to consider positive)
  *
  **/
  public String getConfusion(String positive){
    /* If the result is empty, then return null.*/
    if(pred==null){
      // A null pred means nothing was read, so no confusion label is given.
      return null;
    }else{
      /* Check for a correct prediction */
      if(pred.equalsIgnoreCase(truth)){
        /* TP or TN */
        if(pred.equalsIgnoreCase(positive)){
          /* True pos. */
          return "TP";
        }else{
          /* True Neg. */
          return "TN";
        }//if-else pos.
      }else{
        /* False results */
        if(pred.equalsIgnoreCase(positive)){
          /* False pos. (predicted pos. but neg.) */ 
          return "FP";
        }else{
          /* False neg. (predicted neg. but pos.) */
          return "FN";
        }//if-else pos
      }//if-else true
    }//if-else null
  }//getConfusion

  public static void main (String args[]){
    if (args.length !=2){
      System.out.println("Read in a result file and display the contents");
      System.out.println("ReadResult <filename> <positive>");
      System.out.println("Ex: ReadResult r273l.result active");
    }else{
      String fileName = args[0];
      String positive = args[1];
      ReadResult myResult = new ReadResult(fileName);

      System.out.println("PRED = "+myResult.getPred());
      System.out.println("TRUTH = "+myResult.getTruth());
      System.out.println("CONFUSION = "+myResult.getConfusion(positive));
    }
  }


}

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
* RemRepeat - Reads in a list and prints each line that is repeated later in the list.
**/
class RemRepeat
{
  /******************
    VARIABLES
    ******************/
ArrayList List;
ArrayList RepeatList;
LinkedHashSet CleanList;

  /**
   * Prints a line once for each position that has an exact, case-sensitive copy later on. A line
   * that appears three times is printed twice.
   */
  public RemRepeat(String listName){
    List = new ArrayList();
    RepeatList = new ArrayList();

    try {
      FileReader inFile = new FileReader(listName);
      BufferedReader in = new BufferedReader(inFile);
      
      String line = in.readLine();
      while(line!= null){
        /* Put all names in the list */
        List.add(line);
        line=in.readLine();
      }//while more data
      in.close();

      for(int i=0; i<List.size();i++){
        String curLine = (String)List.get(i);
        /* check the rest of the list to find repeats */
        for(int j=i+1; j<List.size(); j++){
          String testLine = (String)List.get(j);
          if(curLine.equals(testLine)){
            RepeatList.add(curLine);
            // Stop at the first later copy, so each position adds at most one entry.
            break;
          }//if match
        }//for test items
      }//for list items
      for(int i=0;i<RepeatList.size();i++){
        System.out.println(RepeatList.get(i));
      }

    }catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }
  }//constructor
  
  public static void main(String args[]){
    if(args.length!=1){
      System.out.println("Make a list of any repeated lines in a list");
      System.out.println("RemRepeat <list>");
      System.out.println("Ex: RemRepeat list1.list");
    }else{
      RemRepeat object = new RemRepeat(args[0]);
    }
  }//MAIN
}

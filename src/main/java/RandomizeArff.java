import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
  * RandomizeArff - scrambles the data lines after the @data mark.
  *
  * NOTE: Names are printed only when each data line has a name line.
  **/

public class RandomizeArff{
  /******************
     VARIABLES
    ******************/
  private ArrayList mutNames; // holds the names of the mutants.
  private ArrayList data;     // an array to hold each line of data.

  /******************
     CONSTRUCTOR(S)
    ******************/

    public RandomizeArff(String inArff){
	mutNames = new ArrayList();
	data = new ArrayList();

	try{
	    //set up input file
	    FileReader inFile = new FileReader(inArff);
	    BufferedReader in = new BufferedReader(inFile);

	    //read the original arff
	    String line = in.readLine(); // read first line.
	    // Header lines up to @data are echoed unchanged to standard output.
	    while (!line.toLowerCase().startsWith("@data")){
		//then read each line
		System.out.println(line);
		line = in.readLine(); // read next line.
	    }//whileNOT at data

	    /* The start of data is found */
	    System.out.println(line);
	    line = in.readLine();
	
	    // A line starting with "%" is kept as a name and the line after it as its data; any other
	    // line is data on its own. Empty lines are dropped.
	    while (line != null){
	      if(line.startsWith("%")){
		/* add a line of names */
		mutNames.add(line);
		line = in.readLine();
	      }//if data name
	      
	      /* add the data */
	      if(line != null && line.length() > 0) data.add(line);

	      line = in.readLine(); // read next line.
	    }//while data lines

	    //clean up
	    in.close();

	    //choose a line and output
	    int numData = data.size();
	    int numNames = mutNames.size();
	    boolean useNames = false;

	    // Names are printed only when every data line has one; otherwise only the data lines are
	    // shuffled.
	    if(numData==numNames){
		useNames=true;
	    }//if 1-to-1 names

	    // Each pass picks a uniform index in [0, numData), prints that entry and removes it. Every
	    // line comes out exactly once, and a name and its data share the index, so pairs stay
	    // together.
	    while(numData > 0){
	      /* Randomly pick a position */
	      int curIdx = (int)Math.floor(Math.random()*numData);

	      if(useNames){
		/* Output the name and remove from list */
		System.out.println(mutNames.get(curIdx));
		mutNames.remove(curIdx);
	      }//if names
	      
	      /* Output the data and remove it */
	      System.out.println(data.get(curIdx));
	      data.remove(curIdx);
	    
	      /* Update the size */
	      numData = data.size();
	    }//while data

	}
	catch (Exception e){
	    System.out.println(e.getMessage());
	    e.printStackTrace();	  
	}

    }// Constructor
    
    /**
      *@param args: <arffName>
      **/
  public static void main(String args[]){
    if (args.length != 1){
      System.out.println("Randomize the data in a .arff file.");
      System.out.println("RandomizeArff <arffName> > <newArff>");
    }
    else{
      String arffName= args[0];
      RandomizeArff object= new RandomizeArff(arffName);
    }
  }//main
  
}//RandomizeArff

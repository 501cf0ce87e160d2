import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
  * ReadArff: reads in the data from an .arff file.
  **/

public class ReadArff{
  /******************
     VARIABLES
    ******************/
  private String title;    // the relation line
  private ArrayList attributes; // the attributes from the relation
  private String dataline; // '@data' line also output it
  private ArrayList datanames; // the names from the arff
  private double[] [] data; // the data for each name.

  /******************
     CONSTRUCTOR(S)
    ******************/
  public ReadArff(String fileName){
    // Layout must be: the first line is @relation, then an unbroken run of @attribute lines, then
    // @data. A blank or comment line between them ends the run and fails the @data check. Errors
    // are printed and leave the later fields null.
    try{
	    //set up input file
	    FileReader inFile = new FileReader(fileName);
	    BufferedReader in = new BufferedReader(inFile);

		//read the original arff
	    String line = in.readLine(); // read 1st line
	    if(line.toLowerCase().startsWith("@relation")){
	      /* Found the relation line */
	      title = new String(line);
	    }else{
	      throw new Exception(fileName + " - BAD ARFF FILE: Does not start with @relation");
	    }

	    line = in.readLine();
	    attributes = new ArrayList();
	    while(line.toLowerCase().startsWith("@attribute")){
	      /* found an attribute */
	      attributes.add(line);

	      /* read the next line */
	      line = in.readLine();
	    }//while more attributes
	
	    if(line.toLowerCase().startsWith("@data")){
	      /* Found the data line */
	      dataline = new String(line);
	    }else{
		  throw new Exception(fileName + " - BAD ARFF FILE: Does not start with @data");
		}

	    /* read in the data */
	    line = in.readLine();
	    int numData = 0;
	    ArrayList dataLines = new ArrayList();
	    datanames = new ArrayList();

	    // After @data, lines starting with "%" are instance names and all other lines are
	    // comma-separated rows. Names and rows are counted separately, so getInstanceName(i)
	    // belongs to row i only when each row has exactly one name.
	    while(line != null){
	      /* Get the next section of data until the eof */
	      if(!line.startsWith("%")){
		//read the data, set up to cut on comma
		String[] curLine = line.split(",");
		Object[] curData = new Object[curLine.length];
		for(int i=0; i<curLine.length; i++){
		  curData[i]=curLine[i];
		}//for curLine

		//add the data
		dataLines.add(curData);
		numData++;
	      }else{
		/* This is a name */
		datanames.add(line);
	      }//if
	      line = in.readLine();
	    }//while data
	    in.close();

	    //pick out the numerical data
	    data = new double[numData][attributes.size()];
	    for(int dataIdx=0; dataIdx < numData; dataIdx++){
	      /* pick out the data for each instance */
	      Object[] curDataLine = (Object[])dataLines.get(dataIdx);
	      // A row must hold exactly one value per attribute. For example, 3 attributes need
	      // "a,b,c".
	      if(curDataLine.length != attributes.size()){
			throw new Exception(fileName + " - BAD ARFF FILE: data line " + dataIdx + "(base 0) has " + curDataLine.length +" attributes" );
	      }

	      for(int attrIdx=0; attrIdx < attributes.size(); attrIdx++){
		// A value starting with "?" is stored as NaN (missing). Any other value must parse as a
		// double, or the exception leaves data null.
		if(((String)curDataLine[attrIdx]).startsWith("?")){
		  /* missing data */
		  data[dataIdx][attrIdx]=Double.NaN;
		}else{
		  /* Add the value */
		  double curval = Double.parseDouble((String)curDataLine[attrIdx]);
		  data[dataIdx][attrIdx]=curval;
		}//if missing
	      }//for each attribute
	      }//for each instance

	    }//try
	    catch (Exception e){
	      System.out.println(e.getMessage());
	      e.printStackTrace();	  
	    }
  }//constructor

  public String getInstanceName(int idx){
    return((String)datanames.get(idx));
  }//instNames

  /**
   * Counts name lines, not data rows.
   */
  public int getNumInstances(){
    return(datanames.size());
  }//getNumInstances

  public String getTitle(){
    return title;
  }//getTitle

  public ArrayList getAttributes(){
    return attributes;
  }//getInst

  public String getDataLine(){
    return(dataline);
  }//getDataLine

  public double [] getInstanceData(int idx){
    return( data[idx]);
  }//getFileData
  
  /**
   * Returns one column with missing values replaced by the mean of the present ones: 2, NaN, 4
   * gives 2, 3, 4. If all values are missing, mean is 0.0/0 = NaN, so they stay NaN. The stored
   * data is not changed.
   */
  public double[] getAttributeData(int idx){
    double[] attributeData = new double[data.length];

    double sum=0.0;
    int count=0;
    for(int i=0; i<data.length; i++){
      attributeData[i] = data[i][idx];
      if(!Double.isNaN(attributeData[i])){
	count++;
	sum += attributeData[i];
      }
    }//for data

    /* Change the missing values to the mean */
    double mean = sum/count;
    for(int i=0; i<data.length; i++){
      if(Double.isNaN(attributeData[i])){
	attributeData[i] = mean;
      }	
    }//for data

    return(attributeData);
  }//getAttData
  
  public static void main(String args[]){
    // Needs args[0]. It prints column 1, the second attribute, as a test.
    ReadArff myReadArff = new ReadArff(args[0]);

    /* test reading the data */
    double[] attr1 = myReadArff.getAttributeData(1);

    double sum=0.0;
    for(int i=0; i < attr1.length; i++){
      sum+=attr1[i];
      System.out.println(attr1[i]);
    }//for attr1

    System.out.println("sum: " + sum);

  }//main
  

}//ReadArff

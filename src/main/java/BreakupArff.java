import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;

/**
 * Separates out the mutants into unique .arff files
 */
class BreakupArff {
  ArrayList header;
  String curMut;
  
  // The names of the first mutants found in the arff file
  LinkedHashSet mutantNames = new LinkedHashSet();

  
  public BreakupArff(String arffDir, String arffName) {
    try{
      FileReader fileReader = new FileReader(new StringBuffer().append(arffDir).append("/").append(arffName).toString());
      BufferedReader inFile = new BufferedReader(fileReader);
      //    Skip past the header
      String line = inFile.readLine();
      // A file without an "@data" line reaches a null line and fails here.
      while (!(line.toLowerCase().startsWith("@data"))) {
        line = inFile.readLine();
      }
      
      // Read the names of the mutant classes in the .arff file
      line = inFile.readLine();
      // Data lines starting with '%' name the mutant of the instance line that follows.
      while(line != null) {
        if(line.startsWith("%")) {
          String curMutant = getMutName(line);
          // Groups by the part before the first '_'. The set keeps first-seen order and drops
          // repeats, so each group is separated once.
          mutantNames.add(get1stMut(curMutant));
        }
        line = inFile.readLine();
      }
      inFile.close();
      
      // Do the separation for each mutant, selecting it as the test class
      ArrayList mutList = new ArrayList(mutantNames);
      for (int i = 0; i < mutList.size(); i++) {
        String curTestClass = (String) mutList.get(i);
        separateMutant(arffDir, arffName, curTestClass);
      }

    } catch (Exception e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }

  }
  private void separateMutant(String arffDir, String arffName, String mutant) {
    try{
      // Output goes to <arffDir>/intermediate, which must already exist.
      String interDir = new StringBuffer().append(arffDir).append("/intermediate").toString();
      // Open the same file again, so we can split it up
      FileReader fileReader = new FileReader(new StringBuffer().append(arffDir).append("/").append(arffName).toString());
      BufferedReader inFile = new BufferedReader(fileReader);
      readHeader(inFile);
      // Open the file that will have the not case untouched
      PrintWriter headerWriter = writeHeader(new
        StringBuffer().append(interDir).append("/").append(mutant).append(".not.arff").toString());
      String line = inFile.readLine();
      int count = 0;

      // Write out the body of the arff file one mutant at a time
      while(line != null) {
        // A case-insensitive match of the part before the first '_', so every name beginning with
        // this mutant and '_' goes to its own file.
        if (sameMut(mutant, line)) {
          // Write out the next mutant class
          String mutName = getMutName(line);
          // The counter keeps file names distinct, for example n239y.0.n239y_s240r.arff.
          PrintWriter mutWriter = writeHeader(new StringBuffer().append(interDir).append("/").append(mutant).append(".").
            append(count).append(".").append(mutName).append(".arff").toString());
          
          mutWriter.println(new StringBuffer().append("%").append(mutName).toString()); //append the mutant name                    
          // Assumes the instance line directly follows its '%' name line.
          mutWriter.println(inFile.readLine());
          mutWriter.close();
          count++;
        }
        else {
          // Write out the not case for the main header
          
          headerWriter.println(line);
          // Copies the pair as is into the shared file of all other mutants.
          headerWriter.println(inFile.readLine());
        }
        line = inFile.readLine();
      }

      headerWriter.close();
      inFile.close();

    } catch (Exception e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
    
  }
  private String getMutName(String line) {
    // Leading '%' is skipped as a delimiter, so "%n239y_s240r extra" yields "n239y_s240r".
    StringTokenizer tok = new StringTokenizer(line, "%");
    String beforePerc = tok.nextToken();
    return new StringTokenizer(beforePerc).nextToken();
  }
  /**
   * Gets the name of the original mutant to which this one is appended
   * @param name - mutant name, parts separated by '_'
   * @return the part before the first '_'
   */
  private String get1stMut(String name) {
    StringTokenizer tok = new StringTokenizer(name, "_");
    return tok.nextToken();

  }

  /**
   * Determines if the mutant identified on this line is the same mutant as the
   * current mutant
   */
  private boolean sameMut(String mutant, String line) {
    if (get1stMut(getMutName(line)).equalsIgnoreCase(mutant))
      return true;
    return false;

  }

  private void readHeader(BufferedReader reader) {
    header = new ArrayList();
    try{
//      Read past the header
      String line = reader.readLine();
      // The "@data" line itself is not stored; writeHeader writes "@DATA" in its place.
      while (!line.toLowerCase().startsWith("@data")) {
        header.add(line);
        line = reader.readLine();
      }      
    
    } catch (Exception e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
  }
  private PrintWriter writeHeader(String fileName) {
    PrintWriter writer = null;
    try {
      // Returns null if the file cannot be opened, and the caller then fails on first use.
      writer = new PrintWriter(new FileWriter(fileName));
      // write out the stored header
      for (int i = 0; i < header.size(); i++) {
        String curLine = (String) header.get(i);
        writer.println(curLine);
      }
      writer.println("@DATA");
      return writer;
    
    } catch (Exception e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
    return writer;
  }
  public static void main(String[] args) {
    if (args.length != 2) {
      System.out.println("Break up the .arff file");
      System.out.println("BreakupArff <arffDir>, <arffName>");
      System.out.println("Ex: BreakupArff ./3d 3d.arff");
    }
    else {
      String arffDir = args[0];
      String arffName = args[1];
      new BreakupArff(arffDir, arffName);
      System.out.println(new StringBuffer().append("Completed Execution: BreakupArff ").append(arffDir).
        append(" ").append(arffName).toString());
    }
  }

}

/*
 * Cuts an ARFF file down to a chosen set of attributes and their data columns. readFeatureList
 * first fills featureList from a list file with either 1-based attribute positions or lower-cased
 * attribute names. The constructor then copies the header, keeps only the chosen @attribute lines
 * while recording their positions in idxList, and uses those positions to pick comma-separated
 * fields from each data line. Kept attribute lines and % comment lines are also echoed to standard
 * output.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

class FilterFeatures {
    ArrayList featureList = new ArrayList();
    /**
     * 1-based positions of the kept attributes in header order; the data pass selects fields by
     * these numbers in both modes.
     */
    ArrayList idxList = new ArrayList();
    
    public FilterFeatures (String filterListName, String arffName, boolean nameFlag) {
        readFeatureList (filterListName, nameFlag);

        try {
            // read arff, filter and write
            FileReader inFile = new FileReader(arffName);
            BufferedReader arffReader = new BufferedReader(inFile);
            // open a file to write to
            // The prefix goes on the file name, so data/x.arff gives data/best.x.arff.
            int nameIdx = arffName.lastIndexOf("/") + 1;
            String outputFileName = arffName.substring(0, nameIdx) + "best." + arffName.substring(nameIdx);
            FileWriter outFile = new FileWriter(outputFileName);
            PrintWriter outArff = new PrintWriter(outFile);
            // print header
            String line = arffReader.readLine();
            // A file lacking @attribute or @data lines reaches a null line in these loops, and the
            // exception is caught below.
            while (!line.toLowerCase().startsWith("@attribute")) {
                outArff.println (line);
                line = arffReader.readLine();
            }
            // read through attributes
            int ctr = 1;
            // ctr counts only @attribute lines, so position 1 is the first declared attribute
            // whatever lines come between.
            while (!line.toLowerCase().startsWith("@data")) {
                // A blank or comment line is copied and takes no column.
                if (!line.toLowerCase().startsWith("@attribute")) {
                    outArff.println (line);
                    line = arffReader.readLine();
                    continue;
                }
                if (!nameFlag) {
                    if (featureList.contains (new Integer (ctr))) {
                        System.out.println (line);
                        outArff.println (line);
                        idxList.add(new Integer (ctr));
                    }
                } else {
                    // The second token is the attribute name, so "@attribute Zn_Mean_1 NUMERIC" is
                    // matched as "zn_mean_1".
                    StringTokenizer tok = new StringTokenizer (line);
                    String curTok = tok.nextToken();
                    curTok = tok.nextToken();
                    if (featureList.contains (curTok.toLowerCase())) {
                         System.out.println (line);
                        outArff.println (line);
                        idxList.add(new Integer(ctr));
                    }
                }
                line = arffReader.readLine();
                ctr++;
            }
            // copy data line
            outArff.println (line);
            // read through data, output mutant name and desired values
            line = arffReader.readLine();
            while (line != null) {
                // After a % line is copied, the next line is split as data at once; if the comment
                // ends the file, that null line raises an exception caught below.
                if (line.startsWith("%")) {
                    System.out.println (line);
                    outArff.println (line);
                    line = arffReader.readLine();
                }
                // Fields are numbered from 1; keeping positions 2 and 5 turns "a,b,c,d,e" into
                // "b,e,", each kept field followed by a comma.
                StringTokenizer tok = new StringTokenizer (line,",");
                ctr = 1;
                while (tok.hasMoreElements()){
                    String curTok = tok.nextToken();
                    if (idxList.contains (new Integer (ctr))) {
                        outArff.print(curTok + ",");
                    }
                    ctr++;
                }
                outArff.println();
                line = arffReader.readLine();
            }
            arffReader.close();
            outArff.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only the second line of the list file is used, and only its part before the first space:
     * "3,7,12 extra" yields 3, 7 and 12. In number mode a non-integer field stops parsing there,
     * leaving the entries read so far.
     */
    private void readFeatureList (String filterListName, boolean nameFlag) {
        try {
            // read feature list
            FileReader inFile = new FileReader (filterListName);
            BufferedReader listReader = new BufferedReader (inFile);
            String line = listReader.readLine();
            // line 2 is features
            line = listReader.readLine();
            StringTokenizer tok = new StringTokenizer (line, " ");
            String curTok = tok.nextToken();
            tok = new StringTokenizer (curTok, ",");
            while (tok.hasMoreTokens()) {
                curTok = tok.nextToken(); 
                if (!nameFlag) {
                    int intCurTok = Integer.parseInt(curTok);
                    featureList.add(new Integer (intCurTok));
                } else {
                    featureList.add(curTok.toLowerCase());
                }
            }
            listReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    } 
    
    public static void main (String[] args) {
        
        // Two arguments select by number; a third argument, whatever its value, selects by name.
        if (args.length != 2 && args.length != 3) {
            System.out.println ("Given a list of features, filter a .arff file");
            System.out.println ("\tFilterFeatures <filterListName> <arffName> <nameFlag>");
            System.out.println ("ex: FilterFeatures aircComplete.full.txt aircComplete.arff");
            System.out.println ("Include name flag to filter features by name, not number");
        } else if (args.length == 2) {
            FilterFeatures main = new FilterFeatures (args[0], args[1], false);
        } else {
            FilterFeatures main = new FilterFeatures (args[0], args[1], true);
        }
    }
}

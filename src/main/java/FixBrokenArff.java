/*
 * Copies an ARFF file to standard output, dropping data records whose value line has the wrong
 * number of fields. The header is echoed, the consecutive @attribute lines are counted, and the
 * line after them is echoed; data is then read as a non-empty label line plus its value line,
 * printed only when the value line holds exactly as many comma-separated fields as there are
 * attributes.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

class FixBrokenArff {
    public FixBrokenArff (String arffName) {
        int attribCount = 0;
        int numTok;
        
        try {
            FileReader inFile = new FileReader(arffName);
            BufferedReader in = new BufferedReader (inFile); 
            String line = in.readLine();

            while (!line.toLowerCase().startsWith("@attribute")) {
                System.out.println (line);
                line = in.readLine();
            }
            
            attribCount = 0;
            
            while (line.toLowerCase().startsWith("@attribute")) {
                attribCount++;
                System.out.println (line);
                line = in.readLine();
            }

            System.out.println (line);
            line = in.readLine();
            while (line != null) {
                if (line.length() != 0) {
                    String line2 = in.readLine();
                    // StringTokenizer skips empty fields, so with 3 attributes both "1,2,3," and
                    // "1,,2,3" count as 3 and are kept.
                    StringTokenizer tok = new StringTokenizer (line2,",");
                    numTok = tok.countTokens();
                    
                    if (numTok == attribCount) {
                        System.out.println (line);
                        System.out.println (line2);
                    }
                }
                line = in.readLine();
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    public static void main (String[] args) {
        
        if (args.length != 1) {
            System.out.println ("Remove broken data lines from a .arff file by counting commas");
            System.out.println ("FixBrokenArff <arffName>");
            System.out.println ("FixBrokenArff 2d.arff > 2d.fixed.arff");
        } else {
            String arffName = args[0];
            FixBrokenArff main = new FixBrokenArff (arffName);
        }
    }
}

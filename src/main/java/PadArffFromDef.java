/*
 * Works like PadArff, but the reference entries come from a def file, where each non-empty line
 * gives a name and a value as its first two whitespace-separated tokens. The target ARFF header is
 * echoed while its @attribute lines are counted, and its data are read as lowercased pairs of a
 * name line and a value line. For each def name in order, the matching ARFF pair is printed, or
 * else a row of question marks whose last column depends on addClass. ARFF entries not named in
 * the def file are dropped.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

class PadArffFromDef {

    ArrayList reflist;

    ArrayList refdata;

    ArrayList mutNames;

    ArrayList mutData;

    public PadArffFromDef(String refArff, String arffName, boolean addClass) {
        reflist = new ArrayList();
        refdata = new ArrayList();
        mutNames = new ArrayList();
        mutData = new ArrayList();
        int attribCount = 0;

        try {
            FileReader inFile = new FileReader(refArff);
            BufferedReader in = new BufferedReader(inFile);
            String line;

            for (line = in.readLine(); line != null; line = in.readLine()) {
                if (line.length() != 0) {
                    StringTokenizer tok = new StringTokenizer(line);
                    // Names get a leading % so that they compare equal to ARFF name lines that
                    // begin with %, so Y163R becomes %y163r.
                    reflist.add("%"+tok.nextToken().toLowerCase());
                    // The value must be a single token without spaces. A line with only one token
                    // makes nextToken throw, which prints the error and stops the run.
                    refdata.add(tok.nextToken().toLowerCase());
                }
            }

            in.close();

            inFile = new FileReader(arffName);
            in = new BufferedReader(inFile);

            for (line = in.readLine(); !line.toLowerCase().startsWith("@data"); line = in.readLine()) {
                if (line.toLowerCase().startsWith("@attribute")) {
                    attribCount++;
                }
                System.out.println(line);
            }

            System.out.println(line);

            // Arff data is read in pairs: a name line, then its value line, both lowercased. Empty
            // lines are passed over.
            for (line = in.readLine(); line != null; line = in.readLine()) {
                if (line.length() == 0) continue;
                mutNames.add(line.toLowerCase());
                line = in.readLine();
                mutData.add(line.toLowerCase());
            }

            in.close();

            for (int i = 0; i < reflist.size(); i++) {
                String refMut = (String) reflist.get(i);
                // Matching uses the first equal name, so a repeated ARFF name resolves to its
                // first pair.
                int idx = mutNames.indexOf(refMut);

                if (idx == -1) {
                    System.out.println(refMut);
                    // With 4 attributes this prints three ?, entries, leaving the last column to
                    // the branch below.
                    for (int j = 0; j < attribCount - 1; j++) {
                        System.out.print("?,");
                    }

                    String curRef = (String) refdata.get(i);
                    StringTokenizer tok = new StringTokenizer(curRef, ",");
                    String curTok = null;
                    while (tok.hasMoreTokens()) {
                        curTok = tok.nextToken();
                    }
                    // When addClass is true, the last comma-separated part of the def value is
                    // copied; when false, that column stays ?.
                    if (addClass) {
                        System.out.println(curTok + ",");
                    } else {
                        System.out.println("?,");
                    }
                } 
                else {
                    System.out.println(mutNames.get(idx));
                    System.out.println(mutData.get(idx));
                }

            }

            
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        if (args.length != 2 && args.length != 3) {
            System.out.println("Reorder a arff file and add the question marks to missing values that exist in a .def file");
            System.out.println("PadArffFromDef <defFile> <arffName> <noActivity - optional>");
            System.out.println("\tnoActivity:  Include this paramater to not add an activity to the padded lines");
            System.out.println("PadArffFromDef K2.def 1d.arff > 1d.full.arff");
        } else {
            String defFile = args[0];
            String arffName = args[1];
            boolean addClass;
            // Any third argument, whatever its text, turns class copying off.
            if (args.length == 2) {
                addClass = true;
            } else {
                addClass = false;
            }
            new PadArffFromDef(defFile, arffName, addClass);
        }
    }
}

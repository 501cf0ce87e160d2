/*
 * Rewrites an ARFF file so that its data follow the order of a reference ARFF and include every
 * entry the reference has. The data sections of both files are read as pairs of lines, a name line
 * then a value line, lowercased so that names match without regard to case. The target's header is
 * echoed while its @attribute lines are counted. Then, for each reference name in order, the
 * matching target pair is printed, or else a padded row of question marks ending in the
 * reference's last value. Target entries not named in the reference are dropped.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

class PadArff {

    ArrayList reflist;

    ArrayList refdata;

    ArrayList mutNames;

    ArrayList mutData;

    public PadArff(String refArff, String arffName) {
        reflist = new ArrayList();
        refdata = new ArrayList();
        mutNames = new ArrayList();
        mutData = new ArrayList();
        int attribCount = 0;

        try {
            FileReader inFile = new FileReader(refArff);
            BufferedReader in = new BufferedReader(inFile);
            String line;

            // The reference header is only skipped; the header that gets echoed comes from
            // arffName.
            for (line = in.readLine(); !line.toLowerCase().startsWith("@data"); line = in.readLine()) {
                ;
            }

            // Data is read in pairs: a name line, then its value line; both are lowercased. Empty
            // lines are passed over, here and in arffName.
            for (line = in.readLine(); line != null; line = in.readLine()) {
                if (line.length() == 0) continue;
                reflist.add(line.toLowerCase());
                line = in.readLine();
                refdata.add(line.toLowerCase());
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

            for (line = in.readLine(); line != null; line = in.readLine()) {
                if (line.length() == 0) continue;
                mutNames.add(line.toLowerCase());
                line = in.readLine();
                mutData.add(line.toLowerCase());
            }

            in.close();

            for (int i = 0; i < reflist.size(); i++) {
                String refMut = (String) reflist.get(i);
                // indexOf returns the first match, so a repeated name in the target always
                // resolves to its first pair.
                int idx = mutNames.indexOf(refMut);

                if (idx == -1) {
                    System.out.println(refMut);
                    // With 4 attributes and reference values 1,2,3,active this prints ?,?,?, and
                    // then active, giving one ? for each attribute except the last, which takes
                    // the reference's final value.
                    for (int j = 0; j < attribCount - 1; j++) {
                        System.out.print("?,");
                    }

                    String curRef = (String) refdata.get(i);
                    StringTokenizer tok = new StringTokenizer(curRef, ",");
                    String curTok = null;
                    while (tok.hasMoreTokens()) {
                        curTok = tok.nextToken();
                    }

                    // The question marks were printed without a line break, so the copied value
                    // ends the same line.
                    System.out.println(curTok + ",");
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
        if (args.length != 2) {
            System.out.println("Reorder a arff file and add the question marks to missing values that exist in a reference .arff file");
            System.out.println("PadArff <refName> <arffName>");
            System.out.println("PadArff composite.arff 1d.arff > 1d.full.arff");
        } else {
            String refName = args[0];
            String arffName = args[1];
            new PadArff(refName, arffName);
        }
    }
}

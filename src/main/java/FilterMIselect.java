/*
 * Reads lines of mutual-information scores and keeps, for each residue and feature type, the line
 * with the highest score, printing the survivors in order of their group key. loadFile parses each
 * line into an MIfeatures record held in miFeatureList, choseFeatures groups records by their ID
 * string and picks the maximum of each group, and print writes them through MIfeatures.toString.
 * The constructor runs these three steps in that order.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class FilterMIselect {
    private ArrayList miFeatureList;

    private class MIfeatures
    implements Comparable{
        public String featureString;
        public Double miValue;
        public String attrLine;
        public String type;
        public Integer residue;

        /**
         * The attribute name is split on "_": the first part with trailing digits removed becomes
         * type, the second is skipped, and the third must be an integer residue, so "ab12_cd_45"
         * gives type "ab" and residue 45. A line without exactly three whitespace tokens only
         * prints a warning and leaves every parsed field null.
         */
        MIfeatures(String _featureString) {
            featureString = _featureString;
            StringTokenizer tok = new StringTokenizer(featureString);

            if (tok.countTokens() != 3) {
                System.err.println("Improper MI file.  Each line should be in the form");
                System.err.println("<MIvalue> <IDnumber> <AttributeName>");
            } else {
                String strMIvalue = tok.nextToken();
                miValue = Double.valueOf(strMIvalue);
                tok.nextToken();
                attrLine = tok.nextToken();

                // Fewer than three parts or a non-integer residue throws out of this constructor,
                // which ends loadFile's loop with the records read so far.
                StringTokenizer attTok = new StringTokenizer(attrLine, "_");
                String strType = attTok.nextToken();

                //remove stray digits
                strType = strType.replaceAll("[0-9]*$", "");
                type = strType;

                // skip the middle token
                attTok.nextToken();

                String resNum = attTok.nextToken();
                residue = new Integer(Integer.parseInt(resNum));
            }
        }
        
        public int compareTo(Object o) {
            MIfeatures that = (MIfeatures)o;
            // ascending by MI value
            int retValue = this.miValue.compareTo(that.miValue);
            return retValue;
        }
            
        /**
         * Group key for choseFeatures, residue then type, as in "45 ab".
         */
        public String ID() {
            String idVal = new StringBuffer().append(residue).
                append(" ").
                append(type).
                toString();
            return idVal;
        }

        /**
         * Tab-separated attribute name, residue, type and MI value; null fields print as "null".
         */
        public String toString() {
            String retValue = new StringBuffer(String.valueOf(attrLine)).
                append("\t").
                append(residue).
                append("\t").
                append(type).
                append("\t").
                append(miValue).
                toString();
            return retValue;
        }
            
    }   
    
    
    public FilterMIselect(String fileName) {
        loadFile(fileName);
        ArrayList sortedFeatures = choseFeatures(miFeatureList);
         print(sortedFeatures);

    }

    private void print(ArrayList sortedFeatures) {
        for (int i = 0; i < sortedFeatures.size(); i++) {
                MIfeatures curFeature = (MIfeatures)sortedFeatures.get(i);
                System.out.println(curFeature);
        }
    }

    /**
     * Keys are sorted as strings, so "100 ab" comes before "45 ab". For each key the whole record
     * list is scanned again, so work grows with keys times records.
     */
    private ArrayList choseFeatures(ArrayList _miFeatureList) {
        ArrayList newFeatures = new ArrayList();
        String curID, curResNumber;

        ArrayList resNumbers = new ArrayList();
        for (int i = 0; i < _miFeatureList.size(); i++) {
            MIfeatures curFeature = (MIfeatures)_miFeatureList.get(i);
            if (!(resNumbers.contains(curFeature.ID())))
            resNumbers.add(curFeature.ID());
        }
        
        Collections.sort(resNumbers);

        for (int i = 0; i < resNumbers.size(); i++) {
            curResNumber = (String)resNumbers.get(i);
            ArrayList resNumSpecificFeature = new ArrayList();
            //gather all features from specific residue number
            for (int j = 0; j < _miFeatureList.size(); j++) {
                MIfeatures curFeature = (MIfeatures)_miFeatureList.get(j);
                curID = curFeature.ID();
           
                if (curResNumber.equals(curID)) {
                    resNumSpecificFeature.add(curFeature);
                }
            }

            //sort ascending, highest MI value is last
            Collections.sort(resNumSpecificFeature);

            // Each group has at least one member because its key came from a record.
            // Collections.sort is stable, so among equal top scores the one read last from the
            // file is chosen.
            MIfeatures bestFeature = (MIfeatures)resNumSpecificFeature.get(resNumSpecificFeature.size()-1);
            newFeatures.add(bestFeature);
        }
        
        return newFeatures;
    }

    private void loadFile(String fileName) {
        String line;
        miFeatureList = new ArrayList();

        try {
            FileReader inFile = new FileReader(fileName);
            BufferedReader in = new BufferedReader (inFile);
            line = in.readLine();

            while (line != null) {
                MIfeatures newFeatures =  new MIfeatures(line);
                miFeatureList.add (newFeatures);
                line = in.readLine();
            }
            in.close();
            
        } catch (Exception e) {
            System.out.println (e.getMessage());
            e.printStackTrace();
        }
    }
    
    public static void main (String[] args) {
        
        if (args.length != 1) {
            System.out.println ("Filter the MI weights provided.");
            System.out.println ("FilterMIselect <fileName>");
            System.out.println ("FilterMIselect 2dMIvalues");
        } else {
            String fileName = args[0];
            FilterMIselect main = new FilterMIselect(fileName);
        }
    }
}

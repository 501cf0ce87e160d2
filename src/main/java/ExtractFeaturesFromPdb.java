/*
 * Reads the alpha-carbon coordinates of chosen residues from a PDB text file, measures the
 * pairwise distances within two residue groups, and prints them plus each group's mean as one ARFF
 * record on standard output. The constructor does all the work: it calls getAlphaCarbons once per
 * group, turns each atom pair into an attribute name and a Double value kept in two parallel
 * lists, then hands both lists to printArff. AtomInfo holds one atom's label and coordinates and
 * supplies the distance measure.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

class ExtractFeaturesFromPdb {
    /**
     * One atom's label and x, y, z position; the boxed coordinates must be non-null for
     * calcDistance to unbox them.
     */
    class AtomInfo {
        public String Name;
        public Double X;
        public Double Y;
        public Double Z;
        
        public AtomInfo (String name, Double x, Double y, Double z) {
            Name = name;
            X = x;
            Y = y;
            Z = z;
        }
        
        public AtomInfo (Double x, Double y, Double z) {
            Name = new String("Unnamed");
            X = x;
            Y = y;
            Z = z;
        }
        
        /**
         * Euclidean distance to refAI in the file's coordinate units; for (0,0,0) and (3,4,0) it
         * returns 5.0.
         */
        public double calcDistance (AtomInfo refAI) {

            double dist = 0;
            double x1 = X.doubleValue();
            double y1 = Y.doubleValue();
            double z1 = Z.doubleValue();
            double x2 = refAI.X.doubleValue();
            double y2 = refAI.Y.doubleValue();
            double z2 = refAI.Z.doubleValue();
            
            dist = Math.sqrt (((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)) +
                ((z1 - z2) * (z1 - z2)));
            
            return dist;

        }
    }
    
    /**
     * timeStep is appended to every attribute name, mutName becomes the record's comment line, and
     * pdbName is both the file read and the relation name.
     */
    public ExtractFeaturesFromPdb (String mutName, String pdbName, String timeStep) {
        ArrayList aaNums = new ArrayList();
        aaNums.add (new Integer (81));
        aaNums.add (new Integer (84));
        aaNums.add (new Integer (143));
        aaNums.add (new Integer (147));
        ArrayList aaNames = new ArrayList();
        aaNames.add ("Zn1");
        aaNames.add ("Zn2");
        aaNames.add ("Zn3");
        aaNames.add ("Zn4");

        // get the alpha carbons
        ArrayList acList = getAlphaCarbons (pdbName, aaNums);
    
        // make arff file
        // first the attributes
        ArrayList attrNames = new ArrayList();
        // attrNames and data grow in step, so the name at index k labels the value at index k.
        ArrayList data = new ArrayList();

        //HANDLE ZINC POINTS
        double znSum = 0.0;
        // Four atoms give 4*3/2 = 6 distinct pairs, so dividing the sum by 6 gives the mean pair
        // distance.
        double numZn = 6.0;
        for (int i = 0; i < 4; i++) {
            // acList follows the order of matching lines in the file, not the order of aaNums, so
            // Zn1 labels the first matching atom read; fewer than four matches makes get throw and
            // nothing is printed.
            AtomInfo refAI = (AtomInfo)acList.get(i);
            // Starting j at i and skipping i == j visits each unordered pair once: (0,1), (0,2),
            // (0,3), (1,2), (1,3), (2,3).
            for (int j = i; j < 4; j++) {
                if (i == j) {
                    continue;
                }
                AtomInfo compAI = (AtomInfo)acList.get(j);
                double znDist = refAI.calcDistance(compAI);
                // With timeStep "1" the first name is "Zn1_Zn2_1".
                attrNames.add(new String(aaNames.get(i) + "_" + aaNames.get(j) + "_" + timeStep));
                data.add( new Double(znDist));
                znSum += znDist;
            }
        }
            
        attrNames.add(new String("Zn_Mean_" + timeStep));
        data.add(new Double(znSum / numZn));
        
        // HANDLE DNA POINTS
        aaNums = new ArrayList();
        aaNums.add (new Integer (187));
        aaNums.add (new Integer (153));
        aaNums.add (new Integer (25));
        aaNames = new ArrayList();
        aaNames.add ("DNA1");
        aaNames.add ("DNA2");
        aaNames.add ("DNA3");
        // A second full pass over the file collects this group's atoms.
        acList = getAlphaCarbons (pdbName, aaNums);
        double dnaSum = 0.0;
        // Three atoms form the 3 pairs (0,1), (0,2), (1,2), so the sum is divided by 3.
        double numDNA = 3.0;
        for (int i = 0; i < 3; i++) {
            AtomInfo refAI = (AtomInfo)acList.get(i);
            for (int j = i; j < 3; j++) {
                if (i == j) {
                    continue;
                }
                AtomInfo compAI = (AtomInfo)acList.get(j);
                double dnaDist = refAI.calcDistance(compAI);
                attrNames.add(new String(aaNames.get(i) + "_" + aaNames.get(j) + "_" + timeStep));
                data.add(new Double(dnaDist));
                dnaSum += dnaDist;
            }
        }
        attrNames.add(new String("DNA_Mean_" + timeStep));
        data.add(new Double (dnaSum / numDNA));
        
        
        printArff (pdbName, attrNames, "NUMERIC", data, mutName);

        
    }
    
    public void printArff (String relation, ArrayList attributes, String attrType, ArrayList data, String mutName) {
        System.out.println ("@RELATION\t" + relation);
        for (int i = 0; i < attributes.size(); i++) {
            System.out.println ("@ATTRIBUTE\t" + attributes.get(i) + "\t" + attrType);
        }
        System.out.println("@DATA");
        System.out.println("%" + mutName);
        for (int i = 0; i < data.size(); i++) {
            System.out.print (data.get(i) + ",");
        }
    }
    
    /**
     * Tokens are split on whitespace: record type, atom number, atom name, residue name, an
     * optional one-letter chain identifier, residue number, then x y z. A line with fewer than
     * five tokens, or a residue number that is no integer, ends the scan.
     */
    private ArrayList getAlphaCarbons (String pdbName, ArrayList aaNums) {
        // Atoms found before a read or parse failure stay in the list; the catch prints the trace
        // and this partial list is returned.
        ArrayList alphaCarbons = new ArrayList();
        try {
            FileReader inFile = new FileReader(pdbName);
            
            BufferedReader in = new BufferedReader (inFile);
            String line = in.readLine();
            while (line != null) {
                // ATOM 1166 CA MET 156 -6.488 17.711 52.776
               
                StringTokenizer tok = new StringTokenizer (line);
                // skip record type and atom number
                tok.nextToken();
                tok.nextToken();
                String atomName = tok.nextToken();
                String aaName = tok.nextToken();
                String strAANum = tok.nextToken();
                // A chain identifier, a single letter before the residue number, is passed over.
                if (strAANum.length() == 1 && Character.isLetter(strAANum.charAt(0))) {
                    strAANum = tok.nextToken();
                }
          
                int intAANum = Integer.parseInt(strAANum);
                Integer aaNum = new Integer (intAANum);
                
                // Only atoms named CA, in any case, from a listed residue are kept, labelled by
                // residue name and number such as MET156.
                if (aaNums.contains (aaNum) && (atomName.equalsIgnoreCase("CA"))) {
                    Double x = Double.valueOf(tok.nextToken());
                    Double y = Double.valueOf(tok.nextToken());
                    Double z = Double.valueOf(tok.nextToken());
                    alphaCarbons.add (new AtomInfo (aaName + aaNum.toString(), x, y, z));
                }
                line = in.readLine();
            }
            in.close();
            return alphaCarbons;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alphaCarbons;
    }

    public static void main (String[] args) {
        
        // Exactly three arguments run the extraction; any other count prints the usage text.
        if (args.length != 3) {
            
            System.out.println ("Extract information from a .pdb file to give the relative postions of the:\n\t" +
                "1) 4 ZN binding AAs\n\t2) 3 DNA center AAs\nReturn the results in .arff format");
            System.out.println ("\tExtractFeaturesFromPdb <mutName> <pdbFile> <indexNum> ");
            System.out.println ("ex: ExtractFeaturesFromPdb r273l 1.pdb 1 > 4dfeatures.txt:");
        } else {
            ExtractFeaturesFromPdb main = new ExtractFeaturesFromPdb (args[0], args[1], args[2]);
        }
    }
}

/*
 * Rewrites an ARFF file so that residues outside a chosen set are reduced to one averaged column
 * each, while residues in the set keep all their columns. Attribute names of the form
 * type_name_number are grouped by name and shifted number into a distance table and an
 * electrostatic table. That same grouping drives both the new @attribute lines and the reshaped
 * data rows. Everything goes to standard output in order: the original lines before the first
 * @attribute, then the new attributes, then @data and the rows. The constructor's call order
 * matters, since grouping needs both the residue set and the attribute list, and the rows need the
 * grouping.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

class Modify2dResolution {
    /**
     * Holds Integer residue numbers, filled by readResidueList and queried with contains.
     */
    ArrayList featureList;  // the residues that we want to keep in high resolution

    /**
     * Attribute names kept in file order, so a name's list index is its column in each data row.
     */
    ArrayList attributeList; // the attributes that already exist

    /**
     * Maps a name_number key to the column indices of the distance attributes sharing it. elecHash
     * has the same shape for all other types.
     */
    Hashtable distHash;   // list of distance attributes

    Hashtable elecHash;   // list of electrostatic attribute positions

    public Modify2dResolution(String residueFile, String arffFile) {
        featureList = readResidueList(residueFile);
        parseArffFile(arffFile);
        processAttributes();
        echoData(arffFile);
    }

    private void echoData(String fileName) {
        try {
            FileReader fileReader = new FileReader(fileName);
            BufferedReader reader = new BufferedReader(fileReader);

            String line = reader.readLine();
            // Skips the input header, which the earlier passes have already echoed or rewritten.
            while (!line.toLowerCase().startsWith("@data")) {
                line = reader.readLine();
            }
            System.out.println("@data");

            line = reader.readLine();
            while (line != null) {
                if (line.startsWith("%")) {
                    System.out.println(line);
                    line = reader.readLine();
                } else {
                    int index = 0;
                    // Output columns follow the order used by processAttributes: distance keys
                    // first, then electrostatic keys, each in its table's key enumeration. Both
                    // passes therefore walk the same two tables, which are not changed in between.
                    String[] tokens = line.split(",");
                    ArrayList hashes = new ArrayList();
                    hashes.add(distHash);
                    hashes.add(elecHash);
                    for (int h = 0; h < hashes.size(); h++) {
                        Hashtable hashtable = (Hashtable) hashes.get(h);

                        Enumeration enumeration = hashtable.keys();
                        while (enumeration.hasMoreElements()) {
                            Object key = enumeration.nextElement();
                            String[] keyParts = ((String) key).split("_");
                            Integer feature = new Integer(Integer.parseInt(keyParts[1]));
                            ArrayList indices = (ArrayList) hashtable.get(key);
                            if (featureList.contains(feature)) { // this is a residue in the list that we want to keep in full resolution
                                for (int k = 0; k < indices.size(); k++) {
                                    int colIndex = ((Integer) indices.get(k)).intValue();
                                    System.out.print(tokens[colIndex] + ",");
                                }
                                index += indices.size();
                            } else { // this is a residue that we will compact along the third dimension
                                // A compacted residue becomes '?' whenever the row's first column
                                // is '?', without looking at its own columns. Otherwise its
                                // columns are averaged, so 2.0 and 4.0 give 3.0.
                                if (tokens[0].equalsIgnoreCase("?")) {
                                    System.out.print("?,");
                                } else {
                                    double sum = 0;
                                    for (int k = 0; k < indices.size(); k++) {
                                        sum += Double.parseDouble(tokens[((Integer) indices.get(k)).intValue()]);
                                    }
                                    double average = sum / indices.size();
                                    System.out.print(average + ",");
                                }
                                index++;
                            }
                        }
                    }
                    // Each rewritten row keeps a trailing comma before the line break.
                    System.out.println("");
                    line = reader.readLine();
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processAttributes() {
        // handle distance attributes;
        distHash = new Hashtable();
        elecHash = new Hashtable();
        final int offset = 96;
        for (int a = 0; a < attributeList.size(); a++) {
            String attribute = (String) attributeList.get(a);
            String[] parts = attribute.split("_");
            // Names that do not split into exactly three parts are never grouped, so they do not
            // appear in the output.
            if (parts.length == 3) {
                if ((parts[1].toLowerCase().indexOf("cl-")) == -1) {// don't accept any lines that deal with the "closest" keyword
                    // For Distance_A_5 the parts are Distance, A and 5, which give the key A_101.
                    // Every attribute with that key adds its column index to the key's list.
                    String key = parts[1] + "_" + (Integer.parseInt(parts[2]) + offset);

                    // Any type that does not start with distance, ignoring case, goes to the
                    // electrostatic table.
                    if (parts[0].toLowerCase().startsWith("distance")) {
                        if (!distHash.containsKey(key)) {
                            distHash.put(key, new ArrayList());
                        }
                        ((ArrayList) distHash.get(key)).add(new Integer(a));
                    } else { // it is an electrostatic line
                        if (!elecHash.containsKey(key)) {
                            elecHash.put(key, new ArrayList());
                        }
                        ((ArrayList) elecHash.get(key)).add(new Integer(a));
                    }
                }
            }
        }
        ArrayList names = parseAttType(distHash, "Distance");
        names.addAll(parseAttType(elecHash, "PhiElectrostatic"));

        for (int a = 0; a < names.size(); a++) {
            String attribute = (String) names.get(a);
            System.out.println("@attribute " + attribute + " real");
        }

        // The count goes to stderr so that it stays out of the ARFF text written to stdout.
        System.err.println("Number of @attributes: " + names.size());
    }

    /**
     * A key whose number is in featureList yields one name per column, built from that column's
     * own type and the key, such as Distance_A_101. Any other key yields a single prefix_key name,
     * matching the one averaged value echoData writes for it.
     */
    private ArrayList parseAttType(Hashtable hashtable, String prefix) {
        ArrayList names = new ArrayList();
        Enumeration enumeration = hashtable.keys();
        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            String[] keyParts = ((String) key).split("_");
            ArrayList indices = (ArrayList) hashtable.get(key);

            // keyParts[1] is the shifted number, so featureList must hold residue numbers on that
            // same shifted scale.
            Integer feature = new Integer(Integer.parseInt(keyParts[1]));
            if (featureList.contains(feature)) {
                for (int k = 0; k < indices.size(); k++) {
                    Integer index = (Integer) indices.get(k);
                    String attribute = (String) attributeList.get(index.intValue());
                    String[] attParts = attribute.split("_");
                    names.add(attParts[0] + "_" + key);
                }
            } else {
                names.add(prefix + "_" + key);
            }
        }
        return names;
    }

    private void parseArffFile(String fileName) {
        attributeList = new ArrayList();
        try {
            FileReader fileReader = new FileReader(fileName);
            BufferedReader reader = new BufferedReader(fileReader);

            // skip the header lines
            String line = reader.readLine();
            // Lines before the first @attribute are echoed unchanged; every @attribute line from
            // there to @data is taken as an attribute.
            while (!line.toLowerCase().startsWith("@attribute")) {
                System.out.println(line);
                line = reader.readLine();
            }

            while (!line.toLowerCase().startsWith("@data")) {
                // The attribute name is the second word after splitting on single spaces, so
                // @attribute lines must separate their words with exactly one space.
                String[] parts = line.split(" ");
                if (line.toLowerCase().startsWith("@attribute")) attributeList.add(parts[1]);
                line = reader.readLine();
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList readResidueList(String fileName) {
        ArrayList residues = new ArrayList();
        try {
            FileReader fileReader = new FileReader(fileName);
            BufferedReader reader = new BufferedReader(fileReader);

            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.startsWith("#")) {
                    // Each line that is not a # comment is an inclusive range: 100-102 adds 100,
                    // 101 and 102. Overlapping ranges add duplicates.
                    String[] range = line.split("-");
                    int start = Integer.parseInt(range[0]);
                    int end = Integer.parseInt(range[1]);
                    for (int r = start; r <= end; r++) {
                        residues.add(new Integer(r));
                    }
                }
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return residues;
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.out.println("Combine all 2d residues that are not in the residueList");
            System.out.println("\tModify2dResolution <residueList> <arffName>");
            System.out.println("ex: Modify2dResolution highResRegions.txt K3.2d.arff");

        } else {
            if (args.length == 2) {
                String residueFile = args[0];
                String arffFile = args[1];
                new Modify2dResolution(residueFile, arffFile);
            }
        }
    }
}

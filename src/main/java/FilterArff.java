/*
 * Copies an ARFF file while dropping repeated records, a record being a name line followed by one
 * value line. The header through the @data line is copied unchanged into the file named by
 * addFiltered; each data pair is then kept only if its name line, compared in lower case, was not
 * seen before. Afterwards the kept names and the dropped repeats are each written, one per line,
 * to list files.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

class FilterArff {
    /**
     * Lower-cased name lines of kept records in file order; contains scans the list on each
     * lookup.
     */
    ArrayList mutantList = new ArrayList();
    /**
     * A name seen a third time is added again, so a repeat can appear here more than once.
     */
    ArrayList exclList = new ArrayList();

    public FilterArff (String fileName) {
        try {
            FileReader inFile = new FileReader(fileName); 
            BufferedReader in = new BufferedReader (inFile); 
            String line;
            String str;
            String strName = addFiltered(fileName);
            PrintWriter writer = new PrintWriter(new FileWriter(strName));
        
            // print header
            line = in.readLine();
            // A file with no @data line runs readLine to null, and the exception is caught and
            // printed below.
            while (!line.toLowerCase().startsWith("@data")) {
                writer.println (line);
                line = in.readLine();
            }
            
            writer.println(line);
            line = in.readLine();
            
            while (line != null) {
                if (mutantList.contains(line.toLowerCase())) {
                    exclList.add (line.toLowerCase());
                    // Reading the value line without writing it drops the repeated record whole.
                    in.readLine();
                } else {
                    mutantList.add(line.toLowerCase());
                    writer.println(line);
                    str = in.readLine();
                    writer.println(str);
                }
                line = in.readLine();
            }
            
            writer.close();
            in.close();
            // The kept list is named after the input file, the repeat list after the output file.
            writeList(mutantList, (fileName + ".list"));
            writeList(exclList, (strName + ".repeat.list"));
            
        } catch (Exception e) {
            System.out.println (e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Puts "filtered." before the last path part: "data/3d.arff" gives "data/filtered.3d.arff" and
     * "3d.arff" gives "filtered.3d.arff".
     */
    private String addFiltered (String fileName) {
        int lastIndexOf;
        StringBuffer strName = null;
        lastIndexOf = fileName.lastIndexOf("/");
        if (lastIndexOf == -1) {
            strName = new StringBuffer("filtered." + fileName);
        } else {
            strName = new StringBuffer((fileName.subSequence(0, lastIndexOf + 1)) +
                "filtered." + fileName.subSequence(lastIndexOf + 1, fileName.length()));
        }
        
        return strName.toString();
    }


    private void writeList (Collection collection, String fileName) {
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(fileName));
            Object[] items = collection.toArray();

            for (int i = 0; i < items.length; i++) {
                writer.println (items[i]);
            }
            writer.close();
        } catch (Exception e) {
            System.out.println (e.getMessage());
            e.printStackTrace();
        }
    }
    
    public static void main (String[] args) {
        
        if (args.length != 1) {
            System.out.println ("Filter repeats out of a .arff file");
            System.out.println ("FilterArff <arffName>");
            System.out.println ("FilterArff 3d.arff");
        } else {
            String arffName = args[0];
            FilterArff main = new FilterArff (arffName);
            System.out.println ("Completed Execution: FilterArff " + arffName);
        }
    }
 
}

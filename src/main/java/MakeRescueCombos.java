/*
 * Prints every pairing of a mutation from the first file with one from the second, as first_second
 * followed by a tab and a question mark. Both files are read whole before pairing, and only the
 * first whitespace-separated token of each line is kept.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

class MakeRescueCombos {

    public MakeRescueCombos(String file1, String file2) {
        ArrayList cancerMuts = readList(file1);
        ArrayList rescueMuts = readList(file2);

        combineLists(cancerMuts, rescueMuts);
    }

    /**
     * Output is ordered by the cancer list first. For cancer list [A1B] and rescue list [C2D, E3F]
     * the lines are A1B_C2D and A1B_E3F, so n and m entries give n×m lines.
     */
    private void combineLists(ArrayList cancerMuts, ArrayList rescueMuts) {
        for (int i = 0; i < cancerMuts.size(); i++) {
            String curCancer = (String) cancerMuts.get(i);

            for (int j = 0; j < rescueMuts.size(); j++) {
                String curRescue = (String) rescueMuts.get(j);

                System.out.println(curCancer + "_" + curRescue + "\t?");
            }
        }
    }

    private ArrayList readList(String fileName) {
        ArrayList mutList = new ArrayList();

        try {
            FileReader inFile = new FileReader(fileName);
            BufferedReader defReader = new BufferedReader(inFile);

            // A blank line makes nextToken throw. The message goes to stderr, and the list keeps
            // only the entries read before that line.
            for (String line = defReader.readLine(); line != null; line = defReader.readLine()) {
                StringTokenizer tok = new StringTokenizer(line);
                mutList.add(tok.nextToken());
            }
            defReader.close();

        } catch (Exception e) {
            System.err.println(e.getMessage());
        }

        return mutList;
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.out.println("Combine all cancer mutants in one file with all possible rescue combos from another");
            System.out.println("MakeRescueCombos <cancer mutants> <rescue mutants>");
            System.out.println("java MakeRescueCombos cancer.def rescue.def");
        } else {
            String file1 = args[0];
            String file2 = args[1];
            new MakeRescueCombos(file1, file2);
        }
    }
}

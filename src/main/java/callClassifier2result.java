/*
 * Turns a cross-validation output file into one .result file per instance. Instance names come
 * from the "%" lines after @data in the ARFF file. The first token of each output line indexes
 * that name list, and the line's prediction, probability and truth are written to
 * outDir/<name>.result.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class callClassifier2result {
    public callClassifier2result(String arffFile, String outFile, String outDir) {
        ArrayList muts = readMutsFromArff(arffFile);

        // mkdirs also returns false when the directory already exists, so this only warns and
        // carries on.
        if (!(new File(outDir).mkdirs())) {
            System.err.println("Directory not created, perhaps it exists.");
        }

        try {
            FileReader reader = new FileReader(outFile);
            BufferedReader in = new BufferedReader(reader);
            String line = in.readLine();
            // An index past the name list, or a line with fewer than four tokens, throws and stops
            // processing of the remaining lines. A failed write is reported inside writeResult,
            // and the loop continues.
            while (line != null) {
                //get the mutation
                StringTokenizer tokenizer = new StringTokenizer(line);

                // Indexes are 0-based: "0 active 0.87 active" names the first "%" line. Duplicate
                // names overwrite the same file, so the last line wins.
                String mutName = (String) muts.get(Integer.parseInt(tokenizer.nextToken()));
                String pred = tokenizer.nextToken();
                String prob = tokenizer.nextToken();
                String truth = tokenizer.nextToken();

                //write result
                writeResult(outDir + "/" + mutName + ".result", pred, truth, prob);

                //get next result
                line = in.readLine();
            }
            in.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Creates or overwrites fileName with three tab-separated lines: PRED, TRUTH and P.
     */
    private void writeResult(String fileName, String pred, String truth, String prob) {
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(fileName));
            writer.println("PRED:\t" + pred);
            writer.println("TRUTH:\t" + truth);
            writer.println("P:\t" + prob);
            writer.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    private ArrayList readMutsFromArff(String arffFile) {
        ArrayList muts = new ArrayList();
        try {
            FileReader reader = new FileReader(arffFile);
            BufferedReader in = new BufferedReader(reader);

            //search to the begining of the data
            String line = in.readLine();
            while (!line.toLowerCase().startsWith("@data")) {
                line = in.readLine();
            }

            //get the mutation names
            line = in.readLine();
            while (line != null) {
                //get the name if there is one
                if (line.startsWith("%")) {
                    muts.add(line.substring(1));
                }

                //next
                line = in.readLine();
            }
            in.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        return (muts);
    }

    public static void main(String[] args) {
        if ((args.length != 2) && (args.length != 3)) {
            System.out.println("Convert the results of an xvalidation made from callClassifier.java to a directory of .result files");
            System.out.println("callClassifier2result <arffFile> <outFile> <outDir - DEFAULT:results>");
            System.out.println("callClassifier2result in.arff callClassifier.out results");
        } else {
            //parse the args
            String arffFile = args[0];
            String outFile = args[1];

            //get the output dir
            if (args.length == 2) {
                // Without a third argument the files go to "results".
                new callClassifier2result(arffFile, outFile, "results");
            } else {
                new callClassifier2result(arffFile, outFile, args[2]);
            }
        }
    }
}

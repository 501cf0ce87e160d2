/*
 * Builds mutant protein sequences in FASTA form from one reference sequence and a file of mutation
 * definitions. Each definition line names one or more mutations joined by underscores, and these
 * are applied in turn to a fresh copy of the reference. Each mutant goes to standard output as a
 * header line carrying lblNum and the 1-based line count, followed by its residues wrapped at 80
 * columns. An I/O failure while reading the definitions prints a stack trace and ends the loop.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

class MakeFasta {

    public MakeFasta(String fastaFile, String defFile, String lblNum) {
        String fastaSeq = readFASTA(fastaFile);

        try {
            FileReader fileReader = new FileReader(defFile);
            BufferedReader reader = new BufferedReader(fileReader);
            // idx counts every line read, starting at 1, so the n-th definition line gets the
            // label suffix n.
            int idx = 1;

            for (String line = reader.readLine(); line != null; line = reader.readLine(), idx++) {
                // Mutations never carry over between lines, because each line starts again from
                // the unmutated sequence.
                String seq = fastaSeq;

                // strip off the comment at the end, if it exists
                String label = line.replaceAll("[ \t].+$", "");

                // A label such as Y163R_K120A splits into Y163R and K120A, which are applied left
                // to right to the same working copy.
                StringTokenizer tokenizer = new StringTokenizer(label, "_");
                while (tokenizer.hasMoreTokens()) {
                    seq = mutate(seq, tokenizer.nextToken());
                }

                System.out.println(">0_d1tsr_b 1.1.1." + lblNum + "." + idx + " " + label + " [human (H.S.)]");
                printFastaLine(seq);
            }

            fileReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Output the residues in 80 columns
     * @param seq sequence to print
     */
    private void printFastaLine(String seq) {
        final int MAX_COL = 80;

        // A 200-residue sequence prints as lines of 80, 80 and 40 residues, and an empty sequence
        // prints one empty line.
        boolean keepPrinting = true;
        while (keepPrinting) {
            if (seq.length() <= MAX_COL) {
                System.out.println(seq);
                keepPrinting = false;
            } else {
                String part = seq.substring(0, MAX_COL);
                System.out.println(part);
                seq = seq.substring(MAX_COL);
            }

        }
    }

    /**
     * Skips the leading '>' lines and returns only the next single line as the sequence, so the
     * residues must sit on one line. On any exception it prints the error and returns null.
     */
    private String readFASTA(String fileName) {
        String seq = null;

        try {
            FileReader fileReader = new FileReader(fileName);
            BufferedReader reader = new BufferedReader(fileReader);

            // skip the comment line at the top
            String line = reader.readLine();
            while (line.startsWith(">")) {
                line = reader.readLine();
            }

            seq = line;
            reader.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.out.println(e.getStackTrace());
        }

        return seq;
    }

    /**
     * Change a given residue in a sequence to something else.
     * @param seq sequence that we will mutate
     * @param mutation example = Y163R
     * @return mutated sequence
     */
    private String mutate(String seq, String mutation) {
        // The whole sequence is upper-cased here, so every output sequence is upper case, not only
        // the changed residue.
        seq = seq.toUpperCase();
        mutation = mutation.toUpperCase();

        char orgRes = mutation.charAt(0);
        char newRes = mutation.charAt(mutation.length() - 1);
        // For Y163R the first character is Y and the last is R. The number between them, 163,
        // gives index 163 - 96 = 67, which receives R.
        int offSet = Integer.parseInt(mutation.substring(1, mutation.length() - 1));

        char[] chars = seq.toCharArray();
        chars[offSet - 96] = newRes;

        return new String(chars);
    }

    public static void main(String[] args) {
        // Exactly three arguments run the conversion, and any other count only prints usage.
        if (args.length != 3) {
            System.out.println("Create a FASTA sequence for the mutant");
            System.out.println("\tBayes <fastaFile> <defFile> <lblNum - used to help create unique labels>");
            System.out.println("ex: p53.fasta mutants.def 3");

        } else {
            String fastaFile = args[0];
            String defFile = args[1];
            String lblNum = args[2];
            new MakeFasta(fastaFile, defFile, lblNum);
        }
    }
}

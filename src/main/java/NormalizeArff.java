/*
 * Scales every numeric value of an ARFF file by the largest numeric value found in it and writes
 * the result to a second file. Data rows are held in memory as ArffInstance objects, while header
 * lines are written straight away. As a result the output has all @ lines first and then the rows,
 * each preceded by the last % comment seen before it. A file whose name contains 3d takes a
 * separate path in which columns at 0-based positions 582 to 589 are scaled by their own maximum.
 * Missing values marked ? pass through unchanged.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

/**
 * Normalize the double values by dividing them by the largest value
 */
public class NormalizeArff {

    // A point as the decimal mark whatever the default locale, as the ARFF data line needs.
    private DecimalFormat form = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Inner class for storing the values of one data line together with
     * the comment line preceding it
     */
    public class ArffInstance {
        /**
         * The most recent % line before this row, or the empty string if none came first, in which
         * case a blank line is printed above the row.
         */
        public String comment;

        /**
         * Holds a Double for each numeric column and the String ? for each missing one, in column
         * order.
         */
        public Vector values;

        public ArffInstance(String comment, Vector values) {
            this.comment = comment;
            this.values = values;
        }

        public ArffInstance(String comment) {
            this.comment = comment;
            values = new Vector();
        }
    }

    /**
     * Constructor. Simply set the arguments and run!
     * 
     * @param inFile arff file to read
     * @param outFile file the normalized arff is written to
     */
    public NormalizeArff(String inFile, String outFile) {
        // With this pattern values keep at most five decimals, so one third prints as 0.33333.
        form.applyPattern("#.#####");

        BufferedReader input = null;
        FileOutputStream output = null;
        try {
            FileReader fileReader = new FileReader(inFile);
            input = new BufferedReader(fileReader);
            output = new FileOutputStream(outFile);
        } catch (FileNotFoundException fnfe) {
            System.out.println(fnfe);
        }

        PrintWriter pw = new PrintWriter(output, true);
        String line = "";
        // Starting at negative infinity lets the first numeric value become the maximum, even a
        // negative one.
        double maxValue = Double.NEGATIVE_INFINITY;
        Vector arffInstances = new Vector();
        String comment = "";

        // The path is chosen from the file name alone, not from the file's content.
        if (inFile.indexOf("3d") != -1) {
            normalize3d(input, pw);
        } else {
            try {
                while ((line = input.readLine()) != null) {
                    // The first character classifies a line: '%' comment, '@' header, anything
                    // else a comma-separated data row. Empty lines are passed over.
                    if (line.length() == 0) continue;
                    if (line.charAt(0) != '%' && line.charAt(0) != '@') {
                        String[] tokens = line.split(",");
                        ArffInstance instance = new ArffInstance(comment);
                        for (int i = 0; i < tokens.length; i++) {
                            if (tokens[i].equals("?")) {
                                instance.values.addElement(tokens[i]);
                            } else {
                                double attributeValue = Double.parseDouble(tokens[i]);
                                if (attributeValue > maxValue) {
                                    maxValue = attributeValue;
                                }
                                instance.values.addElement(new Double(attributeValue));
                            }
                        }
                        arffInstances.addElement(instance);
                    } else if (line.charAt(0) == '@') {
                        pw.println(line);
                    } else if (line.charAt(0) == '%') {
                        comment = line;
                    }
                }

                System.out.println("The max value is " + maxValue);
                // Scaling waits until every row is read, because only then is the maximum known.
                // With a maximum of 4, the value 2 prints as 0.5 and 4 prints as 1.
                for (int i = 0; i < arffInstances.size(); i++) {
                    ArffInstance instance = (ArffInstance) arffInstances.elementAt(i);
                    pw.println(instance.comment);
                    Vector values = instance.values;
                    for (int j = 0; j < values.size(); j++) {
                        if (values.elementAt(j) instanceof Double) {
                            double value = ((Double) values.elementAt(j)).doubleValue();
                            double result = value / maxValue;
                            // Whole results such as 1.0 or 0.0 go through the int branch. Both
                            // branches append a comma, so every row ends with one.
                            if (Math.floor(result) == result) {
                                int result1 = (int) result;
                                pw.print(form.format(result1));
                                pw.print(",");
                            } else {
                                pw.print(form.format(result));
                                pw.print(",");
                            }
                        } else {
                            String str = (String) values.elementAt(j);
                            pw.print(str);
                            pw.print(",");
                        }
                    }
                    pw.println();
                }
                input.close();

            } catch (IOException ioe) {
                System.out.println(ioe);
            }
        }
        // Closing the writer also closes the output file stream beneath it.
        pw.close();
    }

    /**
     * Works like the default path, except that values at positions 582 to 589 feed and are divided
     * by maxValue2, while all other values use maxValue.
     */
    private void normalize3d(BufferedReader input, PrintWriter pw) {
        String line = "";
        double maxValue = Double.NEGATIVE_INFINITY;
        Vector arffInstances = new Vector();
        String comment = "";
        double attributeValue2 = 0;
        double maxValue2 = Double.NEGATIVE_INFINITY;
        try {
            while ((line = input.readLine()) != null) {
                if (line.length() == 0) continue;
                if (line.charAt(0) != '%' && line.charAt(0) != '@') {
                    String[] tokens = line.split(",");
                    ArffInstance instance = new ArffInstance(comment);
                    for (int i = 0; i < tokens.length; i++) {
                        // The split is by token position, so the 583rd to 590th columns of each
                        // row form the separate group.
                        if (i >= 582 && i < 590) {
                            if (tokens[i].equals("?")) {
                                instance.values.addElement(tokens[i]);
                            } else {
                                attributeValue2 = Double.parseDouble(tokens[i]);
                                if (attributeValue2 > maxValue2) {
                                    maxValue2 = attributeValue2;
                                }
                                instance.values.addElement(new Double(attributeValue2));
                            }
                        } else {
                            if (tokens[i].equals("?")) {
                                instance.values.addElement(tokens[i]);
                            } else {
                                double attributeValue = Double.parseDouble(tokens[i]);
                                if (attributeValue > maxValue) {
                                    maxValue = attributeValue;
                                }
                                instance.values.addElement(new Double(attributeValue));
                            }
                        }
                    }
                    arffInstances.addElement(instance);
                } else if (line.charAt(0) == '@') {
                    pw.println(line);
                } else if (line.charAt(0) == '%') {
                    comment = line;
                }
            }

            // Both maxima are reported on standard output, not in the written file.
            System.out.println("The max value is " + maxValue);
            System.out.println("The max value 2 is " + maxValue2);
            for (int i = 0; i < arffInstances.size(); i++) {
                ArffInstance instance = (ArffInstance) arffInstances.elementAt(i);
                pw.println(instance.comment);
                Vector values = instance.values;
                for (int j = 0; j < values.size(); j++) {
                    if (values.elementAt(j) instanceof Double) {
                        double value = ((Double) values.elementAt(j)).doubleValue();
                        double result;
                        // j matches the token position i, because each token adds exactly one
                        // element to values, whether a Double or ?.
                        if (j >= 582 && j < 590) {
                            result = value / maxValue2;
                        } else {
                            result = value / maxValue;
                        }
                        if (Math.floor(result) == result) {
                            int result1 = (int) result;
                            pw.print(form.format(result1));
                            pw.print(",");
                        } else {
                            pw.print(form.format(result));
                            pw.print(",");
                        }
                    } else {
                        String str = (String) values.elementAt(j);
                        pw.print(str);
                        pw.print(",");
                    }
                }
                pw.println();
            }
            input.close();
        } catch (IOException ioe) {
            System.out.println(ioe);
        }
    }

    /**
     * Driver for this class.
     * 
     * @param args input file name and output file name
     */
    public static void main(String[] args) {
        // Exactly two arguments run the normalization; otherwise only usage is printed.
        if (args.length != 2) {
            System.out.println("Normalize the .arff file");
            System.out.println("NormalizeArff <inFile> <outFile>");
            System.out.println("NormalizeArff 2d.arff 2d.norm.arff");
        } else {
            String inFile = args[0];
            String outFile = args[1];
            new NormalizeArff(inFile, outFile);
        }
    }
}

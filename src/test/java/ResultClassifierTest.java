/*
 * Exercises the result and classifier tools, each through its main, and the CWeka entry points. A
 * result file holds a PRED line and a TRUTH line, sometimes followed by a "P:" line. Tests build
 * such files, count files or prediction tables, run a tool, then read the files it writes or the
 * text it prints. Weka itself supplies real cross-validation output and a trained
 * LinearRegression, so the parsers and the model loader see genuine input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import weka.classifiers.Classifier;
import weka.classifiers.Evaluation;
import weka.classifiers.functions.LinearRegression;
import weka.classifiers.trees.J48;
import weka.core.Instances;

/**
 * The results and classifier tools, each through its own main, and the CWeka library.
 */
public class ResultClassifierTest extends ToolFiles {

    /** A .result file of the given prediction and truth. */
    String result(String path, String pred, String truth) throws Exception {
        return write(path, "PRED:\t" + pred, "TRUTH:\t" + truth);
    }

    /** The last value of a "name = value" line. */
    static double value(String line) {
        return Double.parseDouble(line.substring(line.lastIndexOf('=') + 1).trim());
    }

    /** Twenty rows of one unchanging feature, twelve active and eight inactive. */
    String trainingArff() throws Exception {
        // Rows 0 to 3 hold the header, 4 to 15 the twelve active rows and 16 to 23 the eight
        // inactive ones. The single constant feature leaves a classifier nothing to split on.
        String[] rows = new String[24];
        Arrays.fill(rows, 4, 16, "1,active");
        Arrays.fill(rows, 16, 24, "1,inactive");
        System.arraycopy(new String[] {"@relation c", "@attribute x numeric", "@attribute class {active,inactive}",
            "@data"}, 0, rows, 0, 4);
        return write("train.arff", rows);
    }

    @Test
    public void bayesWritesTheSumAndBayesPredictions() throws Exception {
        // Count lines start with # and give a predictor name and four counts. The NB table's truth
        // "active," keeps a trailing comma yet still reads as active. Mode 1 writes the sum score
        // and mode 2 the Bayes posterior.
        String cc = write("train.cc", "#2d 8 2 2 8", "ignored line", "#3d 6 4 4 6");
        String nb = write("test.NB", "#NAME\t2d\t3d\ttruth", "m1\tactive\tinactive\tactive,", "m2\tinactive\tinactive\tinactive,");
        File sum = tmp.newFolder("sum");
        File bayes = tmp.newFolder("bayes");
        Bayes.main(new String[] {cc, nb, sum.getPath(), "1"});
        Bayes.main(new String[] {cc, nb, bayes.getPath(), "2"});
        String[] m1 = read(sum + "/m1.result").split("\n");
        assertEquals("PRED:\tactive TRUTH:\tactive", m1[0] + " " + m1[1]);
        assertEquals(2.0 / 3, Double.parseDouble(m1[2].substring(3)), 1e-9);
        // m2 gets a negative sum score, -1.333..., and is predicted inactive.
        assertTrue(read(sum + "/m2.result").startsWith(lines("PRED:\tinactive", "TRUTH:\tinactive") + "P:\t-1.333"));
        // 0.5 * 0.8 / 0.5 = 0.8 after 2d, then 0.8 * 0.4 / 0.44 after 3d
        m1 = read(bayes + "/m1.result").split("\n");
        assertEquals("PRED:\tactive", m1[0]);
        assertEquals(0.32 / 0.44, Double.parseDouble(m1[2].substring(3)), 1e-9);
        assertTrue(read(bayes + "/m2.result").startsWith("PRED:\tinactive"));
    }

    @Test
    public void bayesClassesAValueOnTheBoundaryActive() throws Exception {
        // a votes active and b inactive with mirrored counts, so the sum is 0.0, which still
        // predicts active. m1's table has no truth column, so its truth is ?.
        String cc = write("train.cc", "#a 8 2 2 8", "#b 8 2 2 8", "#even 5 5 5 5");
        String nb = write("test.NB", "#NAME\ta\tb\teven", "m1\tactive\tinactive\tinactive", "m2\tinactive\tinactive\tactive");
        File sum = tmp.newFolder("sum");
        Bayes.main(new String[] {cc, nb, sum.getPath(), "1"});
        assertEquals(lines("PRED:\tactive", "TRUTH:\t?", "P:\t0.0"), read(sum + "/m1.result"));
        // "even" has four equal counts and leaves the posterior at 0.5, which again predicts
        // active.
        String nb2 = write("even.NB", "#NAME\teven\ttruth", "m3\tactive\tinactive,");
        File bayes = tmp.newFolder("bayes");
        Bayes.main(new String[] {cc, nb2, bayes.getPath(), "2"});
        assertEquals(lines("PRED:\tactive", "TRUTH:\tinactive", "P:\t0.5"), read(bayes + "/m3.result"));
    }

    @Test
    public void bayesSortedMethodKeepsEachPredictionWithItsComponent() throws Exception {
        // The truth column sits between b and c, so columns must be found by their header name
        // rather than by position. Mode 3 is the sorted variant.
        String cc = write("train.cc", "#a 9 1 1 9", "#b 5 5 5 5", "#c 5 1 5 9");
        String nb = write("test.NB", "#NAME\ta\tb\ttruth\tc", "m1\tactive\tinactive\tactive,\tinactive");
        File bayes = tmp.newFolder("bayes");
        File sorted = tmp.newFolder("sorted");
        Bayes.main(new String[] {cc, nb, bayes.getPath(), "2"});
        Bayes.main(new String[] {cc, nb, sorted.getPath(), "3"});
        // b and c share a sensitivity of 0.5 and come before a; the order does not change the result
        String[] m1 = read(sorted + "/m1.result").split("\n");
        assertEquals("PRED:\tactive TRUTH:\tactive", m1[0] + " " + m1[1]);
        assertEquals(Double.parseDouble(read(bayes + "/m1.result").split("\n")[2].substring(3)),
            Double.parseDouble(m1[2].substring(3)), 1e-9);
    }

    @Test
    public void callClassifier2resultWritesAResultForEachIndexedPrediction() throws Exception {
        String arff = write("in.arff", "@relation c", "@attribute 2d {active,inactive}", "@data", "%m1", "active,", "%m2", "inactive,");
        String predictions = write("cc.out", "1 inactive 0.2 active", "0 active 0.9 active");
        String dir = tmp.getRoot() + "/res";
        callClassifier2result.main(new String[] {arff, predictions, dir});
        assertEquals(lines("PRED:\tactive", "TRUTH:\tactive", "P:\t0.9"), read(dir + "/m1.result"));
        assertEquals(lines("PRED:\tinactive", "TRUTH:\tactive", "P:\t0.2"), read(dir + "/m2.result"));
    }

    @Test
    public void correlateClassifiersPrintsPearsonForEachPairAndZeroWhenUndefined() throws Exception {
        // The predictors 2d, 3d, all and the composite built from the predictions file are
        // compared in pairs, and truth is left out. Six pairs at two lines each make 12 lines.
        String arff = write("composite.arff", "%Title", "@relation Composite_Predictor", "@attribute\t2d\t{active,inactive}",
            "@attribute\t3d/x\t{active,inactive}", "@attribute\tall\t{active,inactive}", "@attribute\ttruth\t{active,inactive}",
            "@data", "%m1", "active,inactive,active,active,", "%M2", "active,active,active,inactive,",
            "%m3", "inactive,inactive,active,inactive,");
        String predictions = write("predictions", "results/m1 active", "M2 inactive", "", "m3 active");
        String[] lines = out(() -> CorrelateClassifiers.main(new String[] {arff, predictions})).split("\n");
        assertEquals(12, lines.length);
        assertEquals("2d + 3d", lines[0]);
        // 2d is 1,1,0 and 3d is 0,1,0 across m1 to m3. The co-deviations sum to 1/3 and each
        // squared-deviation sum is 2/3, so r = (1/3) / (2/3) = 0.5.
        assertEquals(0.5, value(lines[1]), 1e-9);
        assertEquals("2d + all", lines[2]);
        // all predicts active on every row, so its variance is zero and the coefficient is
        // reported as 0.
        assertEquals(0.0, value(lines[3]), 0);
        assertEquals("2d + composite", lines[4]);
        assertEquals(0.0, value(lines[5]), 1e-9);
        assertEquals("3d + composite", lines[8]);
        assertEquals(-Math.sqrt(0.75), value(lines[9]), 1e-9);
    }

    @Test
    public void correlateResultsScoresEveryResultFileOfAFolder() throws Exception {
        // a to d give one of each outcome, and e's ACTIVE counts as active, so tp = 2. f.txt is
        // not a .result file and is ignored.
        result("r/a.result", "active", "active");
        result("r/b.result", "active", "inactive");
        result("r/c.result", "inactive", "active");
        result("r/d.result", "inactive", "inactive");
        result("r/e.result", "ACTIVE", "active");
        write("r/f.txt", "PRED:\tactive", "TRUTH:\tinactive");
        String dir = tmp.getRoot() + "/r";
        String[] lines = out(() -> CorrelateResults.main(new String[] {dir, "2d"})).split("\n");
        assertEquals("#2d\t2\t1\t1\t1", lines[0]);
        assertEquals(lines("tp = 2", "fp = 1", "fn = 1", "tn = 1", "Accuracy = 0.6 = 60.0 %"),
            lines(Arrays.copyOfRange(lines, 1, 6)));
        // With tp 2, fp 1, fn 1 and tn 1, (2·1 − 1·1) / sqrt(3·3·2·2) = 1/6. Accuracy is 3 of 5,
        // or 0.6.
        assertEquals(1.0 / 6, value(lines[6]), 1e-9);
    }

    @Test
    public void correlateResultsReadsOnlyListedFilesAndGivesZeroForAZeroDenominator() throws Exception {
        result("r/a.result", "active", "active");
        result("r/b.result", "active", "inactive");
        write("r/empty.result");
        // Only listed names are read. "a.arff 1" and "a" both select a, which is counted twice for
        // tp = 2. b is not listed, and the empty result adds nothing. With fp = fn = tn = 0 the
        // denominator is zero and the coefficient is 0.0.
        String list = write("list", "a.arff 1", "empty.x", "a");
        String dir = tmp.getRoot() + "/r";
        String[] lines = out(() -> CorrelateResults.main(new String[] {dir, "2d", list})).split("\n");
        assertEquals(lines("#2d\t2\t0\t0\t0", "tp = 2", "fp = 0", "fn = 0", "tn = 0", "Accuracy = 1.0 = 100.0 %",
            "2x2 Correlation Coefficient = 0.0"), lines(lines));
    }

    @Test
    public void countFeatureVotesPrintsTheFeaturesOfBestMeanRank() throws Exception {
        // A feature's rank is its position in each file: a is first three times, b places 2, 3, 2
        // and c places 3, 2, 3, so the mean ranks order them a, b, c. Both extension spellings are
        // read, A counts as a, and the .txt file is ignored.
        write("d/1.arffResult", "@relation r", "@attribute a numeric", "@attribute b numeric", "@attribute c numeric", "@data");
        write("d/2.ARFFRESULT", "@ATTRIBUTE A numeric", "@attribute c numeric", "@attribute b numeric", "@data");
        write("d/3.arffResult", "@attribute a numeric", "@attribute b numeric", "@attribute c numeric", "@data");
        write("d/4.txt", "@attribute z numeric", "@data");
        String dir = tmp.getRoot() + "/d";
        // The numbers after -n are the list sizes wanted, here one feature and three.
        assertEquals(lines("list: 1 features", "a,", "", "list: 3 features", "a,b,c,", ""),
            out(() -> CountFeatureVotes.main(new String[] {"-d", dir, "-n", "1", "3"})));
    }

    @Test
    public void def2def2PrefixesEachLineWithItsFirstTokenPast239And240() throws Exception {
        // The prefix is the first underscore-separated token other than n239y and s240r. The blank
        // line and " _", which have no such token, are dropped.
        String def = write("k.def", "n239y_r273h active", "s240r_n239y_v143a\tinactive", "", " _\t", "v143a active");
        out(() -> Def2def2.main(new String[] {def}));
        assertEquals(lines("r273h\tn239y_r273h active", "v143a\ts240r_n239y_v143a\tinactive", "v143a\tv143a active"),
            read(def + "2"));
    }

    @Test
    public void filterMIselectKeepsTheBestFeatureOfEachResidueAndType() throws Exception {
        // A type is a name's leading letters before any digit, and a residue is its last field.
        // Only the highest score per type and residue stays, so 0.9 beats 0.5 for ab at 147, while
        // ab1 at 25 stays alone.
        String mi = write("mi", "0.5 1 ab3_x_147", "0.9 2 ab_y_147", "0.2 3 cd_x_147", "0.7 4 ab1_z_25");
        assertEquals(lines("ab_y_147\t147\tab\t0.9", "cd_x_147\t147\tcd\t0.2", "ab1_z_25\t25\tab\t0.7"),
            out(() -> FilterMIselect.main(new String[] {mi})));
    }

    @Test
    public void readResultPrintsThePredictionTruthAndConfusion() throws Exception {
        String file = result("r273l.result", "active", "inactive");
        assertEquals(lines("PRED = active", "TRUTH = inactive", "CONFUSION = FP"),
            out(() -> ReadResult.main(new String[] {file, "active"})));
    }

    @Test
    public void readResultGivesTheFourOutcomesAndNullForAnEmptyFile() throws Exception {
        // The case of Active is ignored. Relative to active, active/active is TP, inactive/active
        // is FN and inactive/inactive is TN.
        assertEquals("TP", new ReadResult(result("a", "Active", "active")).getConfusion("active"));
        assertEquals("FN", new ReadResult(result("b", "inactive", "active")).getConfusion("active"));
        assertEquals("TN", new ReadResult(result("c", "inactive", "inactive")).getConfusion("active"));
        String empty = write("e");
        assertEquals(lines("PRED = null", "TRUTH = null", "CONFUSION = null"),
            out(() -> ReadResult.main(new String[] {empty, "active"})));
    }

    @Test
    public void remRepeatPrintsEachLineRepeatedLater() throws Exception {
        // A line prints when the same text, case included, occurs again later: the first a, the
        // first b and the second a. The final B does not match b.
        String list = write("l", "a", "b", "a", "c", "a", "b", "B");
        assertEquals(lines("a", "b", "a"), out(() -> RemRepeat.main(new String[] {list})));
    }

    @Test
    public void removeMutsNotUsedKeepsCommentsBlankLinesAndUsedNames() throws Exception {
        // Comment and blank lines stay. Other lines stay when their first token is in the used
        // list, ignoring case, so M2 stays and m3 goes.
        String full = write("full.list", "# comment", "", "m1 x", "M2", "m3");
        String used = write("used.list", "m1", "m2");
        out(() -> RemoveMutsNotUsed.main(new String[] {full, used}));
        assertEquals(lines("# comment", "", "m1 x", "M2"), read(full + ".used"));
    }

    @Test
    public void result2ArffCombinesResultFoldersIntoCompositeFiles() throws Exception {
        // Results merge by file name across the listed folders. A folder without a file gives ?,
        // the truth comes from whichever file has one, and d's single file has no TRUTH line.
        result("2d/results/a.result", "active", "active");
        result("2d/results/b.result", "inactive", "inactive");
        result("3d/results/b.result", "active", "inactive");
        result("3d/results/c.result", "inactive", "active");
        write("3d/results/d.result", "PRED:\tactive");
        String dirs = write("dirList", "2d", "3d");
        String name = tmp.getRoot() + "/composite";
        out(() -> Result2Arff.main(new String[] {dirs, name, tmp.getRoot().getPath()}));
        String head = lines("@relation Composite_Predictor", "@attribute\t2d\t{active,inactive}",
            "@attribute\t3d\t{active,inactive}", "@attribute\ttruth\t{active,inactive}", "@data");
        // Only b has a value in every column, so the noQuestion file holds just b. a, c and d,
        // each missing a file or a truth, are listed in .excl.
        assertTrue(read(name + ".noQuestion.arff").endsWith(head + lines("%b", "inactive,active,inactive,")));
        String all = read(name + ".arff");
        assertTrue(all.contains(head));
        for (String row : new String[] {"%a\nactive,?,active,\n", "%b\ninactive,active,inactive,\n", "%c\n?,inactive,active,\n",
            "%d\n?,active,?,\n"}) {
            assertTrue(row, all.contains(row));
        }
        String[] excl = read(name + ".excl").split("\n");
        Arrays.sort(excl);
        assertEquals("[a.result, c.result, d.result]", Arrays.toString(excl));
        String[] nb = read(name + ".NB").split("\n");
        assertEquals("#NAME\t2d\t3d\ttruth", nb[0]);
        // Rows after the header come in no fixed order, so they are sorted before comparison.
        Arrays.sort(nb, 1, 5);
        assertEquals("[a\tactive\t?\t?,, b\tinactive\tactive\tinactive,, c\t?\tinactive\tactive,, d\t?\tactive\t?,]",
            Arrays.toString(Arrays.copyOfRange(nb, 1, 5)));
    }

    @Test
    public void wekaout2ccReadsWekasCrossValidation() throws Exception {
        // J48 cannot split on the constant feature and predicts the majority class, active, for
        // all 20 rows. Cross-validation therefore gives 12 tp and 8 fp, accuracy 0.6 and kappa 0.
        String wekaout = write("wekaout.txt", Evaluation.evaluateModel(new J48(), new String[] {"-t", trainingArff()}));
        assertEquals(lines("#j48\t12\t8\t0\t0", "tp = 12", "fp = 8", "fn = 0", "tn = 0", "Accuracy = 0.6 = 60.0 %",
            "Kappa Correlation Coefficient = 0.0"), out(() -> Wekaout2cc.main(new String[] {wekaout, "j48"})));
    }

    @Test
    public void wekaout2ResultReadsTheSingleTestInstance() throws Exception {
        // The test instance is inactive, while the model, trained on mostly active rows, predicts
        // active.
        String test = write("one.arff", "@relation c", "@attribute x numeric", "@attribute class {active,inactive}",
            "@data", "1,inactive");
        String wekaout = write("r273h.wekaout",
            Evaluation.evaluateModel(new J48(), new String[] {"-t", trainingArff(), "-T", test}));
        assertEquals(lines("PRED:\tactive", "TRUTH:\tinactive"),
            out(() -> Wekaout2Result.main(new String[] {wekaout, "useLast"})));
    }

    @Test
    public void cWekaLoadsASavedModelAndClassifies() throws Exception {
        // y equals 2a + b on every row, so the regression recovers it exactly: 2·11 + 2 = 24, 2·4
        // + 5 = 13 and 2·20 + 1 = 41.
        Instances data = new Instances(new StringReader(lines("@relation lin", "@attribute a numeric",
            "@attribute b numeric", "@attribute y numeric", "@data", "1,1,3", "2,1,5", "3,2,8", "4,0,8", "5,3,13", "6,1,13")));
        data.setClassIndex(2);
        LinearRegression model = new LinearRegression();
        model.buildClassifier(data);
        File file = new File(tmp.getRoot(), "lr.model");
        File gz = new File(tmp.getRoot(), "lr.model.gz");
        // The same model is saved twice, plain and gzipped, so the gzipped copy can be loaded
        // below.
        for (OutputStream stream : new OutputStream[] {new FileOutputStream(file),
            new GZIPOutputStream(new FileOutputStream(gz))}) {
            ObjectOutputStream objects = new ObjectOutputStream(stream);
            objects.writeObject(model);
            objects.close();
        }
        char[] className = "weka.classifiers.functions.LinearRegression".toCharArray();
        // The path arrives with trailing spaces, and loading still succeeds. The class slot holds
        // NaN because that value is the one predicted.
        CWeka.initModel(className, (file.getPath() + "  ").toCharArray());
        assertEquals(24.0, CWeka.classify(new double[] {11, 2, Double.NaN}), 1e-6);
        // The gzipped copy is loaded by path alone, and the one-argument classify then answers
        // with the same 2a + b rule.
        CWeka.loadModel(gz.getPath());
        assertEquals(13.0, CWeka.classify(new double[] {4, 5, Double.NaN}), 1e-6);
        // This overload returns the classifier, which is then passed to classify explicitly.
        Classifier loaded = CWeka.loadModel(className, (" " + file.getPath() + " ").toCharArray());
        assertEquals(41.0, CWeka.classify(loaded, new double[] {20, 1, Double.NaN}), 1e-6);
    }
}

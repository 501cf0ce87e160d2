/*
 * Runs each ARFF-editing tool through its main on small files built from header arrays plus data
 * lines, then compares what it printed or wrote with the exact expected lines. Rows are named by a
 * "%name" comment line just before their values. The expectations show rules the tools share:
 * names match case-insensitively but print in lower case, rows missing from a def or reference are
 * dropped or padded with "?", and rewritten data lines end in a trailing comma. Some tools write
 * into the temporary folder; others write into the working directory, so those tests read relative
 * names such as best.ff.arff.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * The ARFF-editing tools, each through its own main.
 */
public class ArffEditingTest extends ToolFiles {
    /**
     * Two numeric attributes and no class; most tests append their data lines to this header.
     */
    static final String[] HEAD = {"@relation t", "@attribute f1 numeric", "@attribute f2 numeric", "@data"};
    /**
     * HEAD with a nominal class attribute added, for tools that read, pad or remove the activity.
     */
    static final String[] HEAD3 = {"@relation t", "@attribute f1 numeric", "@attribute f2 numeric",
        "@attribute class {active,inactive}", "@data"};

    /** The header, then the given data lines. */
    static String[] arff(String[] head, String... data) {
        // Head first, then data, so arff(HEAD, "1,2") has five elements: the header's four, then
        // "1,2".
        String[] all = new String[head.length + data.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(data, 0, all, head.length, data.length);
        return all;
    }

    @Test
    public void addActivityAppendsTheClassAndDropsRowsNotInTheDef() throws Exception {
        // m2 is absent from the def, so its row disappears. m3 is in the def but not in the input,
        // so nothing is added for it. m1 gains the class attribute and "active" after its values.
        String def = write("a.def", "m1 active", "m3 inactive");
        String in = write("in.arff", arff(HEAD, "%m1", "1,2", "%m2", "3,4"));
        String outArff = tmp.getRoot() + "/out.arff";
        out(() -> AddActivity.main(new String[] {def, in, outArff}));
        assertEquals(lines("@relation t", "@attribute f1 numeric", "@attribute f2 numeric",
            "@attribute class {active,inactive}", "@data", "%m1", "1,2,active,"), read(outArff));
    }

    @Test
    public void addNameFromDefWritesANameBeforeEachDataLine() throws Exception {
        // Def entries pair with data lines by position, the first def name going to the first data
        // line, since the input has no names.
        String in = write("in.arff", "@relation t", "@attribute f1 numeric", "@data", "1", "2");
        String def = write("a.def", "a active", "b inactive");
        assertEquals(lines("@relation t", "@attribute f1 numeric", "@data", "%a", "1", "%b", "2"),
            out(() -> AddNameFromDef.main(new String[] {in, def})));
    }

    @Test
    public void addNameToArffAddsTheNameAsFirstAttributeAndValue() throws Exception {
        // The name attribute goes straight after @relation, and each row's values start with the
        // name taken from its "%" line.
        String in = write("in.arff", arff(HEAD, "%m1", "1,2", "%m2", "3,4"));
        assertEquals(lines("@relation t", "@ATTRIBUTE\tname\tSTRING", "@attribute f1 numeric",
            "@attribute f2 numeric", "@data", "%m1", "m1,1,2", "%m2", "m2,3,4"),
            out(() -> AddNameToArff.main(new String[] {in})));
    }

    @Test
    public void arff2DefWritesEachNameWithItsActivity() throws Exception {
        // The last value of each row is taken as the activity and written after the name.
        String in = write("in.arff", arff(HEAD, "%m1", "1,active", "%m2", "2,inactive"));
        assertEquals(lines("m1\tactive", "m2\tinactive"), out(() -> Arff2Def.main(new String[] {in})));
    }

    @Test
    public void arffAbutJoinsByNameInTheFirstFilesOrder() throws Exception {
        // Output rows follow the first file's order. M1 matches m1 but prints in lower case, and
        // m9, absent from the second file, is dropped. The second file's values follow the first's
        // on each row.
        String f1 = write("1.arff", "@relation a", "@attribute f1 numeric", "@data", "%M1", "1", "%m2", "2", "%m9", "9");
        String f2 = write("2.arff", "@relation b", "@attribute g1 numeric", "@data", "%m2", "20", "%m1", "10");
        assertEquals(lines("@relation a", "@attribute f1 numeric", "@attribute g1 numeric", "@data",
            "%m1", "1,10", "%m2", "2,20"), out(() -> ArffAbut.main(new String[] {f1, f2})));
    }

    @Test
    public void arffAbutJoinsByPositionWhenAFileHasNoNames() throws Exception {
        // Without name lines, row i of one file joins row i of the other, and the trailing comma
        // after 1 adds no empty value.
        String f1 = write("1.arff", "@relation a", "@attribute f1 numeric", "@data", "1,", "2");
        String f2 = write("2.arff", "@relation b", "@attribute g1 numeric", "@data", "10", "20");
        assertEquals(lines("@relation a", "@attribute f1 numeric", "@attribute g1 numeric", "@data",
            "1,10", "2,20"), out(() -> ArffAbut.main(new String[] {f1, f2})));
    }

    @Test
    public void breakupArffSplitsEachMutantGroup() throws Exception {
        // Groups are named by the text before the first underscore, so n239y and n239y_s240r form
        // one group and r273h another. Each member gets a numbered file, and each group gets a
        // ".not" file holding the rows of the other groups.
        write("b.arff", arff(HEAD, "%n239y", "1,2", "%n239y_s240r", "3,4", "%r273h", "5,6"));
        // The tool writes its files into this folder under the given root, so the test creates it
        // first.
        File inter = tmp.newFolder("intermediate");
        out(() -> BreakupArff.main(new String[] {tmp.getRoot().getPath(), "b.arff"}));
        String[] names = inter.list();
        Arrays.sort(names);
        assertEquals("[n239y.0.n239y.arff, n239y.1.n239y_s240r.arff, n239y.not.arff, r273h.0.r273h.arff, "
            + "r273h.not.arff]", Arrays.toString(names));
        // The written files spell the data marker "@DATA", unlike the input.
        String[] head = {"@relation t", "@attribute f1 numeric", "@attribute f2 numeric", "@DATA"};
        assertEquals(lines(arff(head, "%n239y_s240r", "3,4")), read(inter + "/n239y.1.n239y_s240r.arff"));
        assertEquals(lines(arff(head, "%r273h", "5,6")), read(inter + "/n239y.not.arff"));
        assertEquals(lines(arff(head, "%n239y", "1,2", "%n239y_s240r", "3,4")), read(inter + "/r273h.not.arff"));
    }

    @Test
    public void combine2ArffAppendsTheSecondFilesData() throws Exception {
        // The second file's different header does not reach the output; only its data lines are
        // appended.
        String f1 = write("1.arff", arff(HEAD, "%m1", "1,2"));
        String f2 = write("2.arff", "@relation other", "@data", "%m2", "3,4");
        String outArff = tmp.getRoot() + "/c.arff";
        Combine2Arff.main(new String[] {f1, f2, outArff});
        assertEquals(lines(arff(HEAD, "%m1", "1,2", "%m2", "3,4")), read(outArff));
    }

    @Test
    public void filterArffDropsRepeatedNamesAndListsThem() throws Exception {
        // %M1 repeats %m1 once case is ignored, so its row 9,9 is dropped, the first occurrence is
        // kept, and m1 appears once in the repeat list.
        String in = write("f.arff", arff(HEAD, "%m1", "1,2", "%M1", "9,9", "%m2", "3,4"));
        out(() -> FilterArff.main(new String[] {in}));
        String filtered = tmp.getRoot() + "/filtered.f.arff";
        assertEquals(lines(arff(HEAD, "%m1", "1,2", "%m2", "3,4")), read(filtered));
        assertEquals(lines("%m1", "%m2"), read(in + ".list"));
        assertEquals(lines("%m1"), read(filtered + ".repeat.list"));
    }

    @Test
    public void filterFeaturesKeepsTheListedPositions() throws Exception {
        // The list's first line is skipped. On the second line, the positions 1 and 3 before the
        // space are 1-based, so a and c are kept and b is dropped, while the comment line "% b"
        // stays in the header.
        String list = writeHere("ff.list", "ignored", "1,3 rest");
        String in = writeHere("ff.arff", "@relation t", "@attribute a numeric", "% b", "@attribute b numeric",
            "@attribute c numeric", "@data", "%m1", "1,2,3");
        out(() -> FilterFeatures.main(new String[] {list, in}));
        assertEquals(lines("@relation t", "@attribute a numeric", "% b", "@attribute c numeric", "@data", "%m1", "1,3,"),
            read("best.ff.arff"));
    }

    @Test
    public void filterFeaturesKeepsTheListedNames() throws Exception {
        // With byName, the second line holds attribute names matched regardless of case, so B
        // selects b.
        String list = writeHere("ffn.list", "ignored", "B,c");
        String in = writeHere("ffn.arff", "@relation t", "@attribute a numeric", "@attribute b numeric",
            "@attribute c numeric", "@data", "%m1", "1,2,3");
        out(() -> FilterFeatures.main(new String[] {list, in, "byName"}));
        assertEquals(lines("@relation t", "@attribute b numeric", "@attribute c numeric", "@data", "%m1", "2,3,"),
            read("best.ffn.arff"));
    }

    @Test
    public void fixBrokenArffDropsEntriesWithTheWrongValueCount() throws Exception {
        // %b has one value for two attributes, so it and its name line go, along with the blank
        // line. The trailing comma of 3,4, still counts as two values.
        String in = write("x.arff", arff(HEAD, "%a", "1,2", "%b", "1", "", "%c", "3,4,"));
        assertEquals(lines(arff(HEAD, "%a", "1,2", "%c", "3,4,")), out(() -> FixBrokenArff.main(new String[] {in})));
    }

    @Test
    public void modify2dResolutionAveragesResiduesNotInTheRanges() throws Exception {
        // Only residue 107 keeps full resolution. The Phi attributes are renamed to 107 and stay
        // separate. The two Distance values, 2.0 and 4.0, fall outside the range and merge into
        // one attribute holding their mean, 3.0. The comment and blank header lines are dropped.
        String ranges = write("hi.txt", "# kept at full resolution", "107-107");
        String in = write("2d.arff", "@relation r", "@attribute Distance1_CA_10 real", "@attribute Distance2_CA_10 real",
            "% electrostatics", "@attribute Phi1_CA_11 real", "@attribute Phi2_CA_11 real", "", "@data", "%m1", "2.0,4.0,1.0,3.0");
        assertEquals(lines("@relation r", "@attribute Distance_CA_106 real", "@attribute Phi1_CA_107 real",
            "@attribute Phi2_CA_107 real", "@data", "%m1", "3.0,1.0,3.0,"),
            out(() -> Modify2dResolution.main(new String[] {ranges, in})));
    }

    @Test
    public void normalizeArffDividesByTheLargestValue() throws Exception {
        // The largest value in the whole file is 8, so 2 becomes 0.25, 4 becomes 0.5 and 8 becomes
        // 1, while ? stays. f2 is not scaled by its own maximum of 4. The expected decimals use a
        // point even when the tool runs through inGerman.
        String in = write("n.arff", arff(HEAD, "%m1", "2,4", "", "%m2", "8,?"));
        String outArff = tmp.getRoot() + "/n.out";
        out(() -> inGerman(() -> NormalizeArff.main(new String[] {in, outArff})));
        assertEquals(lines(arff(HEAD, "%m1", "0.25,0.5,", "%m2", "1,?,")), read(outArff));
    }

    @Test
    public void normalizeArffScalesTheEnergyColumnsOfA3dFileByTheirOwnMaximum() throws Exception {
        // Columns 582 to 589 are divided by their own maximum, 10, giving 1, 0.5 and 0.1. The
        // other columns are divided by 2, the largest among them, giving 1 for column 0 and 0.5
        // for column 1.
        String[] row = new String[590];
        Arrays.fill(row, "1");
        row[0] = "2";
        row[582] = "10";
        row[583] = "5";
        String in = write("x3d.arff", "@relation t", "@data", "%m1", String.join(",", row));
        String outArff = tmp.getRoot() + "/n.out";
        out(() -> NormalizeArff.main(new String[] {in, outArff}));
        String[] values = read(outArff).split("\n")[3].split(",");
        assertEquals("1 0.5 1 0.5 0.1 0.1", String.join(" ", values[0], values[1], values[582], values[583],
            values[584], values[589]));
    }

    @Test
    public void padArffFollowsTheReferenceAndPadsMissingRows() throws Exception {
        // Output follows ref's order and finds %M1 as m1. m3, absent from the input, is padded
        // with ? for each feature plus ref's class value.
        String ref = write("ref.arff", arff(HEAD3, "%m1", "1,2,active", "%m2", "3,4,inactive", "%m3", "5,6,inactive"));
        String in = write("in.arff", arff(HEAD3, "%m2", "3,4,inactive", "%M1", "1,2,active"));
        assertEquals(lines(arff(HEAD3, "%m1", "1,2,active", "%m2", "3,4,inactive", "%m3", "?,?,inactive,")),
            out(() -> PadArff.main(new String[] {ref, in})));
    }

    @Test
    public void padArffFromDefPadsWithTheDefsActivityOrWithoutIt() throws Exception {
        // M1 matches m1 and the blank def line is skipped. m2 is not in the def and is dropped. m3
        // is padded with the def's activity, or with ? when noActivity is given.
        String def = write("k.def", "M1 active", "", "m3 inactive");
        String in = write("in.arff", arff(HEAD3, "%m2", "3,4,inactive", "%m1", "1,2,active"));
        assertEquals(lines(arff(HEAD3, "%m1", "1,2,active", "%m3", "?,?,inactive,")),
            out(() -> PadArffFromDef.main(new String[] {def, in})));
        assertEquals(lines(arff(HEAD3, "%m1", "1,2,active", "%m3", "?,?,?,")),
            out(() -> PadArffFromDef.main(new String[] {def, in, "noActivity"})));
    }

    @Test
    public void preserveListFromArffKeepsOnlyListedMutants() throws Exception {
        // M1 matches m1 regardless of case, and the word after it on that list line does not block
        // the match. excluded.txt receives the names of the dropped rows.
        String in = writeHere("pl.arff", arff(HEAD, "%m1", "1,2", "", "%m2", "3,4", ""));
        String list = writeHere("pl.list", "M1 active");
        PreserveListFromArff.main(new String[] {in, list, "pl.out.arff"});
        assertEquals(lines(arff(HEAD, "%m1", "1,2")), read("pl.out.arff"));
        assertEquals(lines("%m2"), read("excluded.txt"));
    }

    @Test
    public void preserveListFromArffWithS1dRemovesUnlistedAttributesAndTheirColumns() throws Exception {
        // With s1d, the listed names are matched against attributes as well as rows. m2 is not
        // listed, so its attribute, its column and its row are removed.
        String in = writeHere("ps.arff", "@relation t", "@attribute m1 real", "@attribute m2 real",
            "@attribute class {a,b}", "@data", "%m1", "1,2,a", "%m2", "3,4,b");
        String list = writeHere("ps.list", "m1", "class");
        PreserveListFromArff.main(new String[] {in, list, "ps.out.arff", "s1d"});
        assertEquals(lines("@relation t", "@attribute m1 real", "@attribute class {a,b}", "@data", "%m1", "1,a,"),
            read("ps.out.arff"));
    }

    @Test
    public void randomizeArffKeepsEveryNameWithItsData() throws Exception {
        // The output is the four header lines, then a name line and a data line for each of the
        // four rows, 12 in all. The pairs map checks that shuffling kept each name with its own
        // values, whatever the order.
        String in = write("r.arff", arff(HEAD, "%a", "1,1", "%b", "2,2", "%c", "3,3", "%d", "4,4"));
        String[] printed = out(() -> RandomizeArff.main(new String[] {in})).split("\n");
        assertEquals(12, printed.length);
        assertEquals(lines(HEAD), lines(Arrays.copyOf(printed, 4)));
        Map<String, String> pairs = new HashMap<>();
        for (int i = 4; i < printed.length; i += 2) {
            pairs.put(printed[i], printed[i + 1]);
        }
        assertEquals("{%a=1,1, %b=2,2, %c=3,3, %d=4,4}", new TreeMap<>(pairs).toString());
        // Unnamed rows shuffle as single lines, and the trailing blank line prints nothing.
        // Sorting everything after the header restores the input order for comparison.
        String noNames = write("n.arff", arff(HEAD, "1,1", "2,2", "3,3", ""));
        printed = out(() -> RandomizeArff.main(new String[] {noNames})).split("\n");
        Arrays.sort(printed, 4, printed.length);
        assertEquals(lines(arff(HEAD, "1,1", "2,2", "3,3")), lines(printed));
    }

    @Test
    public void readArffPrintsTheSecondColumnWithTheMeanForMissingValues() throws Exception {
        // Column b holds 2, ? and 4. The ? is printed as the mean of the known values, 3.0, and
        // the sum is 2 + 3 + 4 = 9.0.
        String in = write("r.arff", "@relation r", "@attribute a numeric", "@attribute b numeric", "@data",
            "%x", "1,2", "%y", "3,?", "%z", "5,4");
        assertEquals(lines("2.0", "3.0", "4.0", "sum: 9.0"), out(() -> ReadArff.main(new String[] {in})));
    }

    @Test
    public void readArffReportsBadFiles() throws Exception {
        // noData has a comment line where @data is expected, and that alone is reported.
        // shortRow's first data line has one value for two attributes.
        String noRelation = write("a.arff", "@attribute a numeric", "@data");
        String noData = write("b.arff", "@relation r", "@attribute a numeric", "% note", "@data");
        String shortRow = write("c.arff", "@relation r", "@attribute a numeric", "@attribute b numeric", "@data",
            "%x", "1");
        // These run the constructor rather than main, and each check only needs the report text to
        // appear somewhere in the output.
        assertTrue(out(() -> new ReadArff(noRelation)).contains("BAD ARFF FILE: Does not start with @relation"));
        assertTrue(out(() -> new ReadArff(noData)).contains("BAD ARFF FILE: Does not start with @data"));
        assertTrue(out(() -> new ReadArff(shortRow)).contains("BAD ARFF FILE: data line 0(base 0) has 1 attributes"));
    }

    @Test
    public void removeActiveDropsTheActivityAttributeAndColumn() throws Exception {
        // The class attribute sits between f1 and f2, so its value is cut from the middle of each
        // row, leaving HEAD's two features.
        String in = write("ra.arff", "@relation t", "@attribute f1 numeric", "@attribute class {active,inactive}",
            "@attribute f2 numeric", "@data", "%m1", "1,active,2", "");
        out(() -> RemoveActive.main(new String[] {in}));
        assertEquals(lines(arff(HEAD, "%m1", "1,2,", "")), read(tmp.getRoot() + "/noActivity.ra.arff"));
    }

    @Test
    public void removeListFromArffRemovesListedMutants() throws Exception {
        String in = writeHere("rl.arff", arff(HEAD, "%m1", "1,2", "", "%m2", "3,4", ""));
        String list = writeHere("rl.list", "M1");
        RemoveListFromArff.main(new String[] {in, list, "rl.out.arff"});
        assertEquals(lines(arff(HEAD, "%m2", "3,4")), read("rl.out.arff"));
        assertEquals(lines("%m1"), read("excluded.txt"));
    }

    @Test
    public void removeNotActiveInactiveKeepsRowsOfOnlyClassValues() throws Exception {
        // A row is kept only when each of its values is active, inactive or ?, in any case. %b
        // holds a numeric 1, so it goes to the .excl2 list instead.
        String in = write("rn.arff", arff(HEAD, "%a", "active,INACTIVE", "%b", "1,active", "%c", "?,active"));
        out(() -> RemoveNotActiveInactive.main(new String[] {in}));
        assertEquals(lines(arff(HEAD, "%a", "active,INACTIVE", "%c", "?,active")), read(tmp.getRoot() + "/remNull.rn.arff"));
        assertEquals(lines("%b"), read(in + ".excl2"));
    }

    @Test
    public void removeZincDNAPredictsContactMutantsInactive() throws Exception {
        // The tool writes result files under a results directory relative to the working
        // directory, which must already exist.
        new File("results").mkdirs();
        // r175h and r248q are taken out of the output. Each gets a result file predicting
        // inactive, with its row's class as the truth. y163c passes through unchanged.
        String in = writeHere("zn.arff", arff(HEAD3, "%r175h", "1,2,active,", "%y163c", "3,4,inactive,", "%r248q", "5,6,inactive"));
        out(() -> RemoveZincDNA.main(new String[] {in}));
        assertEquals(lines(arff(HEAD3, "%y163c", "3,4,inactive,")), read("noContact.zn.arff"));
        assertEquals(lines("PRED:\tinactive", "TRUTH:\tactive"), read("results/r175h.result"));
        assertEquals(lines("PRED:\tinactive", "TRUTH:\tinactive"), read("results/r248q.result"));
    }

    @Test
    public void scaleArffWritesZScoresOfMeanMinusValue() throws Exception {
        // Column a holds 1 and 3 around a mean of 2, so the row below the mean scores
        // +1.224744871392 and the row above it the same value negated. Column b has one known
        // value and scores 0, and ? passes through.
        String in = write("s.arff", "@relation r", "@attribute a numeric", "@attribute b numeric", "@data",
            "%x", "1,2", "%y", "3,?");
        assertEquals(lines("@relation r", "@attribute a numeric", "@attribute b numeric", "@data",
            "%x", "1.224744871392,0,", "%y", "-1.224744871392,?,"), out(() -> inGerman(() -> ScaleArff.main(new String[] {in}))));
    }

    @Test
    public void separate1Dfrom3DSplitsNominalFromOtherAttributes() throws Exception {
        // The nominal h goes to 1d.arff and the numeric x to no1d.s3.arff. The class and the "% x"
        // comment appear in both files.
        String in = writeHere("s3.arff", "@relation t", "@attribute h {a,b}", "% x", "@attribute x numeric",
            "@attribute class {active,inactive}", "@data", "%m1", "a,1.5,active", "");
        out(() -> Separate1Dfrom3D.main(new String[] {in}));
        assertEquals(lines("@relation t", "@attribute h {a,b}", "% x", "@attribute class {active,inactive}", "@data",
            "%m1", "a,active,", ""), read("1d.arff"));
        assertEquals(lines("@relation t", "% x", "@attribute x numeric", "@attribute class {active,inactive}", "@data",
            "%m1", "1.5,active,", ""), read("no1d.s3.arff"));
    }
}

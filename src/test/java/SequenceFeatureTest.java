/*
 * Tests for the sequence, structure and feature tools: each test writes small inputs through the
 * ToolFiles helpers, runs one tool's main, then checks the printed text or the file the tool
 * wrote. The helpers counts and sum turn a one-row ARFF file into attribute totals for the
 * MakeArff1d tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The sequence, structure and feature tools, each through its own main.
 */
public class SequenceFeatureTest extends ToolFiles {

    /** Each attribute of a one-row ARFF file with its value, in the header's order. */
    static Map<String, Integer> counts(String arff) {
        // A LinkedHashMap keeps the attributes in header order, so the i-th attribute pairs with
        // the i-th value.
        Map<String, Integer> counts = new LinkedHashMap<>();
        String[] lines = arff.split("\n");
        // The data row is the last line; String.split drops trailing empty strings, so a row
        // ending in a comma still yields only real values.
        String[] values = lines[lines.length - 1].split(",");
        int i = 0;
        for (String line : lines) {
            if (line.startsWith("@ATTRIBUTE")) {
                // The name is the second tab-separated field, so "@ATTRIBUTE\tZn1_Zn2_1\tNUMERIC"
                // gives Zn1_Zn2_1. Integer.valueOf fails on a decimal value, so this helper suits
                // only count rows.
                counts.put(line.split("\t")[1], Integer.valueOf(values[i++]));
            }
        }
        // Fewer attributes than values fails here; more attributes than values already fails above
        // with an index out of range.
        assertEquals(values.length, i);
        return counts;
    }

    /**
     * With the ten checked attributes each at 1, a total of 10 shows every other attribute is
     * zero.
     */
    static int sum(Map<String, Integer> counts) {
        return counts.values().stream().mapToInt(Integer::intValue).sum();
    }

    @Test
    public void alphaCarbonWritesTheCoordinatesOfEachCAAtom() throws Exception {
        // Only the CA ATOM lines should come out: the N atom and the HETATM CA are dropped, and
        // the chain letter before 98 and the double space in the 97 line must not shift the
        // fields.
        String coords = write("c.pdb", "ATOM 1165 N MET 96 1.0 2.0 3.0", "ATOM 1166 CA MET 96 -6.488 17.711 52.776",
            "HETATM 1 CA ZN 300 9.0 9.0 9.0", "ATOM 1170 CA LYS 97 1.5  2.5 3.5", "ATOM 1179 CA GLY A 98 7.0 8.0 9.0");
        String tab = tmp.getRoot() + "/ca.tab";
        // The output file is what is checked; out only keeps anything printed off the console.
        out(() -> AlphaCarbon.main(new String[] {coords, tab}));
        assertEquals(lines("X-coord\t\tY-coord\t\tZ-coord\t\tAA#", "-6.488\t\t17.711\t\t52.776\t\t96",
            "1.5\t\t2.5\t\t3.5\t\t97", "7.0\t\t8.0\t\t9.0\t\t98"), read(tab));
    }

    @Test
    public void createAllSinglePointMutsWritesOneFilePerMutant() throws Exception {
        String fasta = writeHere("wc.fasta", ">template", "WC");
        // writeHere is used because this tool writes its mutant files into the working folder.
        CreateAllSinglePointMuts.main(new String[] {"-f", fasta, "-o", "900"});
        // Two template residues times 19 substitutes gives the 38 files counted here, named from
        // residue numbers 900 and 901.
        String[] made = new File(".").list((dir, name) -> name.matches("[wc]90[01][a-z]\\.JC"));
        assertEquals(38, made.length);
        // C is the second residue, so with the 900 offset it becomes C901, and its file name is
        // the lowercase c901r.JC.
        assertEquals(lines("mutant:\tC901R", "sequence:\tWC", "mutant position:\t2", "original AA:\tC",
            "substitute AA:\tR", "structure:\tc901r_Morgan.pdb", "ph value:\t?", "temperature:\t37 C", "solvent_acc\t?"),
            read("c901r.JC"));
    }

    @Test
    public void extractFeaturesFromPdbPrintsTheZnAndDnaDistances() throws Exception {
        String pdb = write("1.pdb", "ATOM 1 CA GLY 25 0.0 0.0 0.0", "ATOM 2 CA CYS 81 0.0 1.0 0.0",
            "ATOM 3 N CYS 84 9.0 9.0 9.0", "ATOM 4 CA CYS 84 1.0 1.0 0.0", "ATOM 5 CA HIS 143 3.0 1.0 0.0",
            "ATOM 6 CA CYS 147 6.0 1.0 0.0", "ATOM 7 CA ARG 153 0.0 2.0 0.0", "ATOM 8 CA ALA 160 7.0 7.0 7.0",
            "ATOM 9 CA ARG A 187 0.0 5.0 0.0");
        // The third argument shows up as the _1 suffix on each attribute name.
        String printed = out(() -> ExtractFeaturesFromPdb.main(new String[] {"r273l", pdb, "1"}));
        String[] lines = printed.split("\n");
        assertEquals("@RELATION\t" + pdb, lines[0]);
        assertEquals("@ATTRIBUTE\tZn1_Zn2_1\tNUMERIC", lines[1]);
        assertEquals("@ATTRIBUTE\tZn_Mean_1\tNUMERIC", lines[7]);
        assertEquals("@ATTRIBUTE\tDNA_Mean_1\tNUMERIC", lines[11]);
        assertEquals("%r273l", lines[13]);
        // The values fit CA-to-CA distances: residue 81 at (0,1,0) to 84 at (1,1,0) is 1.0, and
        // the six zinc distances average 20/6 = 3.3333333333333335. The N atom of 84 and residue
        // 160 do not enter.
        assertEquals("1.0,3.0,6.0,2.0,5.0,3.0,3.3333333333333335,2.0,5.0,3.0,3.3333333333333335,", lines[14]);
    }

    @Test
    public void getAllCombosPrintsEveryCombinationSorted() throws Exception {
        // Each non-empty subset is joined with dots and the lines come out in string order.
        assertEquals(lines("1d", "1d.2d", "1d.2d.3d", "1d.3d", "2d", "2d.3d", "3d"),
            out(() -> GetAllCombos.main(new String[] {"1d", "2d", "3d"})));
        // Four items give 2^4 - 1 = 15 combinations.
        assertEquals(15, out(() -> GetAllCombos.main(new String[] {"a", "b", "c", "d"})).split("\n").length);
        // A -h anywhere among the arguments prints the usage text.
        assertTrue(out(() -> GetAllCombos.main(new String[] {"x", "-h"})).contains("USAGE:"));
    }

    @Test
    public void makeArff1dCountsEachMutantInItsRegion() throws Exception {
        String arff = tmp.getRoot() + "/1d.arff";
        MakeArff1d.main(new String[] {"r273l_c176f", arff});
        Map<String, Integer> counts = counts(read(arff));
        // Seven regions with 35 attributes each.
        assertEquals(7 * 35, counts.size());
        // Each of the two mutations adds five property-change counts in its own region: r273l in
        // Beta_sandwich, c176f in Zn_Bind1.
        for (String name : new String[] {"Beta_sandwich_large2med", "Beta_sandwich_naro2naro", "Beta_sandwich_pos2unc",
            "Beta_sandwich_philic2phobic", "Beta_sandwich_pol2npol", "Zn_Bind1_med2large", "Zn_Bind1_naro2aro",
            "Zn_Bind1_unc2unc", "Zn_Bind1_phobic2phobic", "Zn_Bind1_npol2npol"}) {
            assertEquals(name, 1, (int) counts.get(name));
        }
        assertEquals(10, sum(counts));
        // The mutant name follows @DATA as a % comment line before the data row.
        assertTrue(read(arff).contains("@DATA\n%r273l_c176f\n"));
    }

    @Test
    public void makeArff1dV2CountsTwelveRegionsAndExcludesBindingSites() throws Exception {
        String arff = tmp.getRoot() + "/1d.arff";
        MakeArff1d_v2.main(new String[] {"r273l_c176f_y126c", arff});
        String text = read(arff);
        // c176f is reported as excluded because it lies in Zn_Bind1, so only r273l and y126c are
        // counted below.
        assertTrue(text.startsWith(lines("EXCLUDED", "c176f", "Zn_Bind1") + "@RELATION"));
        Map<String, Integer> counts = counts(text);
        assertEquals(12 * 35, counts.size());
        for (String name : new String[] {"S10_large2med", "S10_naro2naro", "S10_pos2unc", "S10_philic2phobic",
            "S10_pol2npol", "S2_large2med", "S2_aro2naro", "S2_unc2unc", "S2_philic2phobic", "S2_ind2npol"}) {
            assertEquals(name, 1, (int) counts.get(name));
        }
        assertEquals(10, sum(counts));
    }

    @Test
    public void makeArff3dScalesCoordinatesAndMarksBadEnergies() throws Exception {
        // After two header lines each row holds three coordinates and a fourth number; the
        // expected row is each coordinate times that number, e.g. 0.5 × 4 = 2 and 300 × 5 = 1500.
        String alpha = write("alpha.txt", "title", "columns", "0.5 -0.25 1.0 4", "300 2.5 -410 5");
        // The energies follow the FINAL RESULTS line; the starred EEL field must come out as ?.
        String energy = write("e.out", "header", "   FINAL RESULTS", "", "   NSTEP   ENERGY",
            " BOND    =        1.5  ANGLE   =       2.5  DIHED      =       3.5",
            " VDWAALS =       -4.0  EEL     = **********  EGB        =       6.0",
            " 1-4 VDW =        7.0  1-4 EEL =       8.0  RESTRAINT  =       0.0");
        String arff = tmp.getRoot() + "/3d.arff";
        // Under a comma decimal mark the expected row still uses points, which checks the tool's
        // number format does not follow the locale.
        inGerman(() -> MakeArff3d.main(new String[] {alpha, energy, arff}));
        String[] lines = read(arff).split("\n");
        // One relation line, three coordinates for each of 194 residues, eight energy attributes,
        // then @DATA and the data row.
        assertEquals(1 + 194 * 3 + 8 + 1 + 1, lines.length);
        assertEquals("@ATTRIBUTE aa96X NUMERIC", lines[1]);
        assertEquals("@ATTRIBUTE bondE NUMERIC", lines[1 + 194 * 3]);
        assertEquals("@ATTRIBUTE egbE NUMERIC", lines[1 + 194 * 3 + 5]);
        assertEquals("@ATTRIBUTE eel14E NUMERIC", lines[1 + 194 * 3 + 7]);
        assertEquals("@DATA", lines[lines.length - 2]);
        assertEquals("2,-1,4,1500,12.5,-2050,1.5,2.5,3.5,-4.0,?,6.0,7.0,8.0,", lines[lines.length - 1]);
    }

    @Test
    public void makeFastaPrintsEachMutantIn80Columns() throws Exception {
        String fasta = write("p53.fasta", ">p53", "a".repeat(200));
        String def = write("m.def", "A100W_A101Y active", "a96c");
        // The third argument shows up in each header, after which the mutants are numbered 1 and
        // 2.
        String[] lines = out(() -> MakeFasta.main(new String[] {fasta, def, "3"})).split("\n");
        assertEquals(8, lines.length);
        assertEquals(">0_d1tsr_b 1.1.1.3.1 A100W_A101Y [human (H.S.)]", lines[0]);
        // The first residue is number 96, so A100W and A101Y change the fifth and sixth letters,
        // and the lowercase template comes out in capitals.
        assertEquals("AAAAWY" + "A".repeat(74), lines[1]);
        assertEquals("A".repeat(80), lines[2]);
        // 200 residues wrap as 80 + 80 + 40.
        assertEquals("A".repeat(40), lines[3]);
        assertEquals(">0_d1tsr_b 1.1.1.3.2 a96c [human (H.S.)]", lines[4]);
        assertEquals("C" + "A".repeat(79), lines[5]);
    }

    @Test
    public void makeRescueCombosPairsEveryCancerWithEveryRescueMutant() throws Exception {
        String cancer = write("cancer.def", "r273h active", "r175h");
        String rescue = write("rescue.def", "n239y", "s240r inactive");
        // Words after a mutant such as active are dropped; pairs run cancer-first, each followed
        // by a tab and ?.
        assertEquals(lines("r273h_n239y\t?", "r273h_s240r\t?", "r175h_n239y\t?", "r175h_s240r\t?"),
            out(() -> MakeRescueCombos.main(new String[] {cancer, rescue})));
    }

    @Test
    public void renumberDNAPDBRenumbersAtomsAndResidues() throws Exception {
        String pdb = write("dna.pdb", "ATOM      1  P     G A   5      1.000   2.000   3.000",
            "ATOM      2  OP1   G A   5      1.100   2.100   3.100", "ATOM      3  N1    C A   7      4.000   5.000   6.000",
            "TER       4        C A   7", "ATOM      5  P     T B   5      7.000   8.000   9.000");
        // Atoms number on from 1200 and TER takes one number; residues number on from 230 each
        // time the residue changes, even when chain B reuses number 5.
        assertEquals(lines("ATOM   1200  P   GUA   230      1.000   2.000   3.000",
            "ATOM   1201  OP1 GUA   230      1.100   2.100   3.100", "ATOM   1202  N1  CYT   231      4.000   5.000   6.000",
            "TER    1203", "ATOM   1204  P   THY   232      7.000   8.000   9.000"),
            out(() -> RenumberDNAPDB.main(new String[] {pdb, "1200", "230"})));
    }

    @Test
    public void sequenceMutantAppliesEachMutation() throws Exception {
        String template = write("t.fasta", "mkrst");
        // With numbering from 96, k97 and s99 are the second and fourth letters of the template.
        assertEquals(lines("MERAT"), out(() -> SequenceMutant.main(new String[] {"k97e_s99a", template, "96"})));
    }

    @Test
    public void sequenceMutantSkipsAMutationWhoseWildTypeDoesNotMatch() throws Exception {
        String template = write("t.fasta", "MKRST");
        // Residue 99 is S, not R, so r99a is skipped while k97e still applies.
        assertEquals(lines("MERST"), out(() -> SequenceMutant.main(new String[] {"k97e_r99a", template, "96"})));
    }
}

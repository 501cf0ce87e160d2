/*
 * Rewrites a whitespace-separated PDB nucleotide file to standard output, replacing one-letter
 * bases with three-letter names from DNAlut. Atoms are renumbered from atomStart and residues from
 * resStart. The constructor takes the record, serial, atom name, base letter and chain as the
 * first five tokens of each line. It prints an ATOM line with the new numbers, followed by the
 * text after the old residue number, and TER lines print the next atom number.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class RenumberDNAPDB {

	private Hashtable DNAlut;
	
	public RenumberDNAPDB (String pdbName, int atomStart, int resStart) {
		initDNAlut ();
		int atomIdx = atomStart;
		// Starts one below so that the first residue, whose number differs from the initial
		// prevResIdx of -1, gets resStart.
		int resIdx  = resStart-1;

		try {
			FileReader inFile = new FileReader (pdbName);
			BufferedReader in = new BufferedReader (inFile);

			/* Read in a line */
			String line = in.readLine ();
			int prevResIdx = -1;
			while (line != null) {
				StringTokenizer tok = new StringTokenizer (line);
				String startTOK = tok.nextToken ();
				String atomlineTOK = tok.nextToken ();
				String atomTOK = tok.nextToken ();
				String curLetter = tok.nextToken ();
				String curChain = tok.nextToken ();
				
				String[] halfString;
				String newNTname;
				int oldRes;
				
				if (line.startsWith ("TER")) {
					newNTname = (String) DNAlut.get(atomTOK);
					System.out.println ("TER    " + atomIdx);
					atomIdx++;

				} else {
					/* Get new residue idx */
					newNTname = (String) DNAlut.get(curLetter);

					/* make into 2 strings and remove the resNumber */
					halfString = line.split (curLetter + " " + curChain + " *[0-9]+");

					/* Fix problems with atom names 1 or 2 characters long */
					if (atomTOK.length() == 2) {
						// Atom names are padded to three characters, e.g. "P" becomes "P  " and
						// "OP" becomes "OP ", so the columns that follow line up.
						atomTOK += " ";
					} else if (atomTOK.length() == 1) {
						atomTOK += "  ";
					}
					

					/* Get and increment resIdx */
					oldRes = Integer.parseInt(tok.nextToken ());
					// Residue numbers advance only when the old number changes: with resStart 230,
					// old residues 12, 12, 13 become 230, 230, 231.
					if (oldRes != prevResIdx) {
						resIdx++;
						prevResIdx = oldRes;
					}

					/* print the line */
					System.out.println ("ATOM   " + atomIdx + "  " + atomTOK + " " +  newNTname + "   " + resIdx + halfString[1]);

					/* increment atm idx */
					atomIdx++;
				}

				line = in.readLine ();
			}
			in.close ();
		} catch (Exception exc) {
			System.out.println (exc.getMessage ());
			exc.printStackTrace ();
		}
	}


	private void initDNAlut () {
		DNAlut = new Hashtable ();
		DNAlut.put("A", "ADE");
		DNAlut.put("G", "GUA");
		DNAlut.put("C", "CYT");
		DNAlut.put("T", "THY");
		DNAlut.put("U", "URA");
	}

	public static void main(String[] args) {
		if (args.length != 3) {
			System.out.println ("Renumber a DNA .pdb file and replace the one letter code with 3 letter codes");
			System.out.println ("RenumberDNAPDB <pdbName> <atomStart> <resStart>");
			System.out.println ("RenumberDNAPDB DNA.pdb 1200 230 > DNA_fixed.pdb");
		} else {
			String pdbName = args[0];
			int atomStart = Integer.parseInt(args[1]);
			int resStart = Integer.parseInt(args[2]);

			new RenumberDNAPDB (pdbName, atomStart, resStart);
		}
	}
}

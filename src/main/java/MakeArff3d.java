import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Create a 3d arff file (coordinates and energies) from MAGE's alpha file and the energy file.
 * 
 * The output is a 3d arff file in the given output filename.
 */
class MakeArff3d {
	
	PrintWriter output;
	
	/**
	 * Load in the given alpha and energy files and write the arff file.
	 * 
	 * @param alphaFilename Filename of the alpha file
	 * @param energyFilename  Filename of the energy file
	 * @param outFilename The file to save the arff file to
	 */
	public MakeArff3d(String alphaFilename, String energyFilename, String outFilename){
		
		// Header, coordinates and energies are written in this order. Coordinates and energies
		// share one data line, so they must follow the attribute order in printHeader. A reader
		// that fails returns what it gathered so far, which may be empty.
		try {			
			//Open the file
			output = new PrintWriter(new FileWriter(outFilename));
			
			//Print header information
			printHeader();
			
			//Write the coordinates
			output.print( findCoords(alphaFilename) );
			
			//Write the energies
			output.print( findEnegies(energyFilename) );
			
			output.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Print the arff preamble 
	 */
	private void printHeader(){

		Calendar myDate = new GregorianCalendar();
		// The relation name stamps the run time. The month is zero based in Calendar, hence the
		// +1.
		output.println("@RELATION\t3D_" + (myDate.get(Calendar.MONTH) + 1) + "/" + myDate.get(Calendar.DAY_OF_MONTH) + "/" + myDate.get(Calendar.YEAR) + "_" + myDate.get(Calendar.HOUR_OF_DAY) + ":" + myDate.get(Calendar.MINUTE));
		
		//Coordinates, 3 attributes (x, y, z) per amino acid
		for(int i = 96; i < 290; i++){
			
			// Positions 96 to 289 inclusive give 194 residues and 582 coordinate attributes. The
			// alpha file must supply one data line per residue in this order, and the count is not
			// checked.
			output.println("@ATTRIBUTE aa" + i + "X NUMERIC");
			output.println("@ATTRIBUTE aa" + i + "Y NUMERIC");
			output.println("@ATTRIBUTE aa" + i + "Z NUMERIC");
			
		}
		
		//Attributes, in the order findEnegies writes the energies
		output.println("@ATTRIBUTE bondE NUMERIC");
		output.println("@ATTRIBUTE angE NUMERIC");
		output.println("@ATTRIBUTE dihedE NUMERIC");
		output.println("@ATTRIBUTE vdwE NUMERIC");
		output.println("@ATTRIBUTE eelE NUMERIC");
		output.println("@ATTRIBUTE egbE NUMERIC");
		output.println("@ATTRIBUTE vdw14E NUMERIC");
		output.println("@ATTRIBUTE eel14E NUMERIC");
		
		//Start data
		output.println("@DATA");
		
	}
	
	
	

	
	/**
	 * Find the x, y, and z coordinates and return them as a string using the given alpha printout from MAGE
	 */
	private String findCoords(String alphaFilename){
		
		String data = "";
		
		try{
			//Open the File
			FileReader inFile = new FileReader(alphaFilename);
					
			//One line at a time
			BufferedReader in = new BufferedReader(inFile);					
			String line;
			StringTokenizer tok;				
			
			double x, y, z, mag;
			
			//Read in the top line, ignore it
			line = in.readLine();
			
			//Read in again, skip
			line = in.readLine();
			
			// The first two lines are skipped. This third line is the first data line.
			line = in.readLine(); 
			
			// A point as the decimal mark whatever the default locale, as the ARFF data line needs.
			NumberFormat myFormat = NumberFormat.getInstance(Locale.US);
			// Caps output at six fraction digits, e.g. 1.23456789 prints as 1.234568.
			myFormat.setMaximumFractionDigits(6);
			// No thousands separator: in a comma-separated data line 1,500 would be two values.
			myFormat.setGroupingUsed(false);
			
			//Read in until the end of the file
			while(line != null){
		
				tok = new StringTokenizer(line);
				
				//Get the x, y, and z coordinates
				x = Double.parseDouble( tok.nextToken() );
				y = Double.parseDouble( tok.nextToken() ); 
				z = Double.parseDouble( tok.nextToken() ); 
				
				// Each data line holds x, y, z and a magnitude. With fewer than four tokens,
				// nextToken throws NoSuchElementException, which is not caught.
				mag = Double.parseDouble( tok.nextToken() ); 

				// Coordinates are scaled by the magnitude: 0.5, -0.25, 1.0 with magnitude 4 become
				// 2, -1, 4.
				x = x * mag;
				y = y * mag;
				z = z * mag;

				
				//Start recording the coordinates
				data += myFormat.format(x) + "," + myFormat.format(y) + "," + myFormat.format(z) + ",";
				
				//Read in next line
				line = in.readLine();
					
			}				
			in.close();
			
			return data;
						
		}
		catch (FileNotFoundException e){
			e.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}
		
		return data;		

				
	}
	
	
	
	/**
	 * Look through the given energy file and record the energies
	 */
	private String findEnegies(String energyFilename){
		
		String data = "";
		
		try {
			//Open the file, go directly to the final results
			FileReader inFile = new FileReader(energyFilename);
		
			//One line at a time
			BufferedReader in =  new BufferedReader(inFile);
			
			// The file must contain a "FINAL RESULTS" line and, after it, a line starting with "
			// BOND". If the end of the file comes first, readLine returns null and the loops throw
			// NullPointerException, which is not caught.
			String line = in.readLine();
			
			//Read until we found the final results line
			while( line.indexOf("FINAL RESULTS") == -1){
				line = in.readLine();
			}
			
			//Continue reading until we the energy descriptions
			while( line.startsWith(" BOND") == false){
				line = in.readLine();
			}
		
			//Read in the 3 top energies
			StringTokenizer tok;		
			
			//Line 1
			tok = new StringTokenizer(line);
			
			//Do not need those tokens
			tok.nextToken();		
			// These lines are read as name, "=", value triples. Two skips drop a name and its "=",
			// and the next token is the value.
			tok.nextToken();
				
			String BOND=tok.nextToken();
			tok.nextToken(); // do not care about this token
			tok.nextToken(); // do not care about this token
			String ANGLE=tok.nextToken();
			tok.nextToken(); // do not care about this token
			tok.nextToken(); // do not care about this token
			String DIHED=tok.nextToken();
			
				// Three lines yield eight values in total, one for each energy attribute declared
				// in printHeader.
				data = parseEnergy(BOND) + "," + parseEnergy(ANGLE) + "," + parseEnergy(DIHED) + ",";
				
				//Read in next line
				line = in.readLine();
				
				//Line 2
				tok = new StringTokenizer(line);
				
				//Do not need
				tok.nextToken();
				tok.nextToken();
				
				String VDWAALS=tok.nextToken();
				tok.nextToken(); // do not care about this token
				tok.nextToken(); // do not care about this token
				String EEL=tok.nextToken();
				tok.nextToken(); // do not care about this token
				tok.nextToken(); // do not care about this token
				String EGB=tok.nextToken();
				
				data += parseEnergy(VDWAALS) + "," + parseEnergy(EEL) + "," + parseEnergy(EGB) + ",";
				
				
				line = in.readLine(); 
				
				//Line 3
				tok = new StringTokenizer(line);
				
				//Do not need
				tok.nextToken();
				// On this line each name spans two tokens, so three tokens are skipped before each
				// value.
				tok.nextToken();
				tok.nextToken();
				String VDW14=tok.nextToken();
				tok.nextToken(); // do not care about this token
				tok.nextToken(); // do not care about this token
				tok.nextToken(); // do not care about this token
				String EEL14=tok.nextToken();

				data += parseEnergy(VDW14) + "," + parseEnergy(EEL14) + ",";
				in.close();
				
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			System.err.println("Error in: "+energyFilename);
			e.printStackTrace();
		}

		return data;
	
	}
	
	
	/**
	 * Look up for ******** in the energies and do the correct subsitution with "?" instead
	 * @param energy	The energy value
	 * @return String	The energy value or a substitute
	 */
	private String parseEnergy(String energy){
		
		String newEnergy = energy;
		
		try{
		
			//Check for a value that will be a double. If it is not, substitute.
			Double.valueOf(energy);

		}
		catch(NumberFormatException e){
			// "?" is the ARFF missing-value mark. Any token Double.valueOf rejects, such as a run
			// of asterisks, is written as "?".
			newEnergy = "?";
		}
		
		return newEnergy;
	}
	
	
	
	/**
	 * The main method
	 */
	public static void main(String[] args) {
		// Expects exactly three arguments: the alpha file, the energy file and the output path.
		if(args.length != 3){
			System.out.println("Read in the alpha coordinate file and the energy file to generate a 3d.arff file");
			System.out.println("MakeArff3d <Alpha Filename> <Energy Filename> <Output Filename>");
			System.out.println("Ex: MakeArff3d  ./intermediate/r273l/r273l_Qiang_Small_Vect.txt ../pdbs/r273l/r273l.0.out ./intermediate/r273l/r273l.arff");
		}
		else{
			new MakeArff3d(args[0], args[1], args[2]);
		}

	}
	
}

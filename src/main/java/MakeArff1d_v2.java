/*
 * Builds a one-row ARFF file that counts, for each protein region, how amino-acid classes change
 * across the point mutations of one mutant. The constructor creates twelve Region counters and
 * splits the mutant name on underscores. Each unit goes to processMut, which parses it as
 * wild-type letter, residue number and mutant letter, maps the number to a region with findRegion,
 * and bumps one counter in each of five property groups using aaSize, aromatic, charge,
 * hydrophobicity and polarity. Only after every unit is processed are the header and counter row
 * written, so printHeader's attribute order must match Region.print. Units at binding sites are
 * not counted but are noted in the output.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Create a 1d arff file for the given mutant 1d descriptors.
 * 
 * The output is a 1d arff file in the given 1d.arff output filename.
 * 
 */
class MakeArff1d_v2 {
        
        /**
         * Opened by the constructor before any unit is processed; processMut and printHeader both
         * write through it, so neither may run before it is assigned.
         */
        PrintWriter output;
        /**
         * Raw list of Region objects in the order of the constructor's regionNames array; that
         * order fixes both the header blocks and the column order of the data row.
         */
        ArrayList regions = new ArrayList();
        /**
         * Set to true by processMut once any unit falls in a binding site; it stays true for later
         * units.
         */
        boolean isExcluded = false;
        
        /* Used for holding info about a given region for the given mutants */
        class Region{
        	/**
        	 * Matched with equals against the string findRegion returns, so it must be spelled
        	 * exactly as findRegion spells it.
        	 */
        	String name;

        	/**
        	 * Each counter is named source2target and counts mutations in this region whose
        	 * wild-type residue is in the source class and whose mutant residue is in the target
        	 * class; this block is the size group.
        	 */
        	int small2small;
        	int small2med;
        	int small2large;
        	int med2small;
        	int med2med;
        	int med2large;
        	int large2small;
        	int large2med;
        	int large2large;
        	/**
        	 * Aromaticity group: aro means aromatic() returned 1 and naro means it returned -1.
        	 */
        	int aro2aro;
        	int aro2naro;
        	int naro2aro;
        	int naro2naro;
        	/**
        	 * Charge group: pos, neg and unc stand for charge() results 1, -1 and 0.
        	 */
        	int pos2pos;
        	int pos2neg;
        	int pos2unc;
        	int neg2pos;
        	int neg2neg;
        	int neg2unc;
        	int unc2pos;
        	int unc2neg;
        	int unc2unc;
        	/**
        	 * Hydrophobicity group: phobic means hydrophobicity() returned 1 and philic means it
        	 * returned -1.
        	 */
        	int phobic2philic;
        	int phobic2phobic;
        	int philic2philic;
        	int philic2phobic;
        	/**
        	 * Polarity group: pol, ind and npol stand for polarity() results 1, 0 and -1.
        	 */
        	int pol2npol;
        	int pol2pol;
        	int pol2ind;
        	int npol2npol;
        	int npol2pol;
        	int npol2ind;
        	int ind2npol;
        	int ind2pol;
        	int ind2ind;
        	
        	/**
        	 * All thirty-five counters start at zero, so a region with no mutations still
        	 * contributes a block of zeros to the row.
        	 */
        	public Region(String regionName){
        		name = regionName;

        		//Size
        		small2small = 0;
        		small2med = 0;
        		small2large = 0;
        		med2small = 0;
        		med2med = 0;
        		med2large = 0;
        		large2small = 0;
        		large2med = 0;
        		large2large = 0;

        		//Aromaticity
        		aro2aro = 0;
        		aro2naro = 0;
        		naro2aro = 0;
        		naro2naro = 0;

        		//Charge
        		pos2pos = 0;
        		pos2neg = 0;
        		pos2unc = 0;
        		neg2pos = 0;
        		neg2neg = 0;
        		neg2unc = 0;
        		unc2pos = 0;
        		unc2neg = 0;
        		unc2unc = 0;

        		//Hydrophobicity
        		phobic2philic = 0;
        		phobic2phobic = 0;
        		philic2philic = 0;
        		philic2phobic = 0;

        		//Polarity
        		pol2npol = 0;
        		pol2pol = 0;
        		pol2ind = 0;
        		npol2npol = 0;
        		npol2pol = 0;
        		npol2ind = 0;
        		ind2npol = 0;
        		ind2pol = 0;
        		ind2ind = 0;
        	}
        	
        	/**
        	 * Emits the thirty-five counters in exactly the order printHeader declares them, each
        	 * followed by a comma including the last, so the blocks of all regions can be
        	 * concatenated straight into one comma-separated row.
        	 */
        	public String print(){
        		String out = small2small + "," + small2med	+ ","	+ small2large + ","	+ med2small + ","	+ med2med + ",";
        		out += med2large + "," +	large2small + "," +	large2med + "," +	large2large	+ ",";
        		out += aro2aro	+ ","	+ aro2naro + ","	+ naro2aro	+ ","	+ naro2naro	+ ","	+ pos2pos + ",";
        		out += pos2neg	+ ","	+ pos2unc	+ "," + neg2pos	+ "," + neg2neg	+ "," + neg2unc + "," + unc2pos + ",";
        		out += unc2neg	+ "," + unc2unc + "," + phobic2philic	+ "," + phobic2phobic + "," + philic2philic + ",";
        		out += philic2phobic + ","	+ pol2npol + "," +	pol2pol + "," +	pol2ind	+ "," + npol2npol + ",";
        		out += npol2pol + "," + npol2ind	+ "," + ind2npol + "," +	ind2pol + "," + ind2ind	+ ",";   		
        		
        		return out;
        	}
        	
        	
        }
   
        /**
         * Process the given mutant name (units separated by "_") and write the arff file.
         */
        public MakeArff1d_v2(String mutName, String outFilename ) {
        	
        	//The regions we want to check for (i.e. the sheets and turns)
                String[] regionNames = new String[]{"other", "S1", "S2", "S2p", "S3", "S4", "S5", "S6", "S7", "S8", "S9", "S10"};
             
                
                //Create region data structures
                for(int i = 0; i < regionNames.length; i++){
                	// Adding in array order keeps the list aligned with the header loop, which
                	// iterates the same regionNames array.
                	regions.add( new Region( regionNames[i] ));
                }
                
                //Open the outfile
                try{
                	
                
                	output = new PrintWriter(new FileWriter(outFilename));
                
                	//Look for the number of units in this mutant, for all in the list process them
                	StringTokenizer tok = new StringTokenizer(mutName, "_");
                	// Each underscore-separated unit is one mutation; "r273l_n235k" yields "r273l"
                	// and then "n235k". A repeated unit is counted again.
                	while( tok.hasMoreTokens() ){
                		// Processing happens before the header is written, so any EXCLUDED notes
                		// from processMut appear above the @RELATION line.
                		this.processMut(tok.nextToken());
                	}
                    
                	
                	//Print the header of the file
                	Calendar myDate = new GregorianCalendar();
                	// Calendar.MONTH is zero-based, hence the +1; the other fields are printed
                	// unpadded.
                	output.println("@RELATION\t2D_" + (myDate.get(Calendar.MONTH) + 1) + "/" + myDate.get(Calendar.DAY_OF_MONTH) + "/" + myDate.get(Calendar.YEAR) + "_" + myDate.get(Calendar.HOUR_OF_DAY) + ":" + myDate.get(Calendar.MINUTE));
                	
                	// Twelve regions times thirty-five attributes gives 420 NUMERIC attributes,
                	// matching the 420 values the row loop prints.
                	for(int i = 0; i < regionNames.length; i++){
                		printHeader(regionNames[i]);
                	}
                	
                	output.println("@DATA");            	
                	
                    // In ARFF a line starting with % is a comment, so the mutant name is recorded
                    // without adding a data value.
                    output.println("%" + mutName);
                    
                    
                    //Print the rest of the region contents                
                    for(int i = 0; i < regions.size(); i++){
                    	// print rather than println joins all region blocks into one data line;
                    	// the line ends with a trailing comma and no line break.
                    	output.print( ((Region)regions.get(i)).print() );
                    }
                    
                    // Closing flushes the buffered writer; without it the file could stay empty.
                    output.close();
                }
                catch(IOException e){
                	// Only IOException is caught here; a malformed unit makes processMut throw a
                	// runtime exception, which leaves this constructor uncaught.
                	e.printStackTrace();
                }                  
        }
        
        
        
        /**
         * Print the header information for the file
         * @param prefix Prefix for all attribute names
         */
        private void printHeader(String prefix){
    
        	//Modify prefix to be ready for the attribute name
        	prefix += "_";
        	
        	//Print header text
        	output.println("@ATTRIBUTE\t" + prefix + "small2small\tNUMERIC");
        	// The prefix already ends with "_", so region "S2p" yields attribute names such as
        	// "S2p_small2med"; any change to this list must be mirrored in Region.print.
        	output.println("@ATTRIBUTE\t" + prefix + "small2med\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "small2large\tNUMERIC");
        	
        	output.println("@ATTRIBUTE\t" + prefix + "med2small\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "med2med\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "med2large\tNUMERIC");
        	
        	output.println("@ATTRIBUTE\t" + prefix + "large2small\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "large2med\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "large2large\tNUMERIC");

        	
        	// Each group below follows the same source2target order that Region.print uses for
        	// that group.
        	output.println("@ATTRIBUTE\t" + prefix + "aro2aro\tNUMERIC");
           	output.println("@ATTRIBUTE\t" + prefix + "aro2naro\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "naro2aro\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "naro2naro\tNUMERIC");
        	

        	output.println("@ATTRIBUTE\t" + prefix + "pos2pos\tNUMERIC");
           	output.println("@ATTRIBUTE\t" + prefix + "pos2neg\tNUMERIC");
           	 
        	output.println("@ATTRIBUTE\t" + prefix + "pos2unc\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "neg2pos\tNUMERIC");

           	output.println("@ATTRIBUTE\t" + prefix + "neg2neg\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "neg2unc\tNUMERIC");
        	 
        	output.println("@ATTRIBUTE\t" + prefix + "unc2pos\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "unc2neg\tNUMERIC");

           	output.println("@ATTRIBUTE\t" + prefix + "unc2unc\tNUMERIC");
        	
        	output.println("@ATTRIBUTE\t" + prefix + "phobic2philic\tNUMERIC");
           	output.println("@ATTRIBUTE\t" + prefix + "phobic2phobic\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "philic2philic\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "philic2phobic\tNUMERIC");

           	output.println("@ATTRIBUTE\t" + prefix + "pol2npol\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "pol2pol\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "pol2ind\tNUMERIC");

           	output.println("@ATTRIBUTE\t" + prefix + "npol2npol\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "npol2pol\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "npol2ind\tNUMERIC");

           	output.println("@ATTRIBUTE\t" + prefix + "ind2npol\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "ind2pol\tNUMERIC");
        	output.println("@ATTRIBUTE\t" + prefix + "ind2ind\tNUMERIC");
        }

        
        
        
        
        
        /**
 		 * Find the name of the region that contains the given amino acid number
 		 */
 		private String findRegion(int aaNum){

 			String curRegion;
 				
 			// Ranges are inclusive and none overlap, so the order of the tests does not change the
 			// result; 181 gives "Zn_Bind1" while 182 falls through to "other".
 			if (aaNum >= 174 && aaNum <= 181){
 				curRegion = "Zn_Bind1";
 			}
 			else if (aaNum >= 236 && aaNum <= 241){
 				curRegion = "Zn_Bind2";
 			}			
 			else if (aaNum >= 281 && aaNum <= 283){
 				curRegion = "DNA_Bind1";
 			}
 			else if (aaNum >= 247 && aaNum <= 249){
 				curRegion = "DNA_Bind2";
 			}				
 			else if (aaNum >= 119 && aaNum <= 121){
 				curRegion = "DNA_Bind3";
 			}
 			else if (aaNum >= 110 && aaNum <= 112){
 				// Every name returned from here down exists in the constructor's regionNames list,
 				// which guarantees processMut finds a matching Region for any non-binding residue.
 				curRegion = "S1";
 			}				
 			else if (aaNum >= 122 && aaNum <= 127){
 				curRegion = "S2";
 			}				
 			else if (aaNum >= 132 && aaNum <= 135){
 			 	curRegion = "S2p";
 			}				
 			else if (aaNum >= 141 && aaNum <= 146){
 			   	curRegion = "S3";
 			}
 			else if (aaNum >= 156 && aaNum <= 163){
 			    curRegion = "S4";
 			}
 			else if (aaNum >= 195 && aaNum <= 198){
 				curRegion = "S5";
 			}
 			else if (aaNum >= 204 && aaNum <= 207){
 				curRegion = "S6";
 			}
 			else if (aaNum >= 214 && aaNum <= 219){
 				 curRegion = "S7";
 			}
 			else if (aaNum >= 230 && aaNum <= 235){	
 			    curRegion = "S8";
 			}
 			else if (aaNum >= 250 && aaNum <= 258){
 			    curRegion = "S9";
 			}									
 			else if (aaNum >= 264 && aaNum <= 274){
 			  	curRegion = "S10";
 			}								
 			else{
 				// Residues outside every listed range, including zero or negative numbers, are
 				// pooled into the "other" region.
 				curRegion = "other";
 			}
 			
 			return curRegion;		
 		}
        
        /**
         * Process this mutant and add values to correct region
         */
        private void processMut(String mutant){
        	
        	// Stays null only on the binding-site path; for every other region name the lookup
        	// loop below always finds a match.
        	Region curRegion = null; //Current region to be updated
        	
        	//Find the region for the given mutants
        	char wtAA = mutant.charAt(0);
       		// The unit is read as one letter, a number, one letter: "r273l" gives wild type 'r',
       		// mutant 'l' and number 273. A unit shorter than two characters makes charAt or
       		// substring throw, and a non-numeric middle makes parseInt throw.
       		char mutAA = mutant.charAt(mutant.length()-1);
       		String sAAnum = mutant.substring(1, mutant.length()-1);
       		int aaNum = Integer.parseInt(sAAnum);
       		
       		// Lower-case letters are expected by every classifier below; an upper-case letter
       		// matches none of their arrays and gets each classifier's default.
       		String mutRegion = this.findRegion(aaNum);
       		
       		
       		//Discard mutants at binding sites
       		if(mutRegion.startsWith("Zn_Bind") || mutRegion.startsWith("DNA_Bind")){
       			//Note the excluded mutant in the output file
       			output.println("EXCLUDED");
       			// Three lines are written per excluded unit: the marker, the unit itself and the
       			// binding-site name.
       			output.println(mutant);
       			output.println(mutRegion);
       			isExcluded = true;
       		}
       		else{

	       		//Find the associated region
       			for(int i = 0; i < regions.size(); i++){
       				// Linear search over the twelve regions by name.
       				Region tstRegion = (Region)regions.get(i);
       				if( mutRegion.equals(tstRegion.name) ){
       					curRegion = tstRegion;
       					break;
       				}
       			}
       				
	        	
	
	        	//Size
	        	int wtSize = aaSize(wtAA);
	        	int mutSize = aaSize(mutAA);
	
	        	// aaSize only returns 1, 0 or -1, so exactly one of these nine branches fires. For
	        	// "r273l", 'r' is large (1) and 'l' medium (0), giving large2med.
	        	if( wtSize == 1 && mutSize == 1){
	        		curRegion.large2large++;
	        	}
	        	else if( wtSize == 1 && mutSize == 0 ){
	        		curRegion.large2med++;
	        	}
	        	else if( wtSize == 1 && mutSize == -1 ){
	        		curRegion.large2small++;
	        	}
	        	else if( wtSize == 0 && mutSize == 1 ){
	        		curRegion.med2large++;
	        	}
	        	else if( wtSize == 0 && mutSize == 0 ){
	        		curRegion.med2med++;
	        	}
	        	else if( wtSize == 0 && mutSize == -1 ){
	        		curRegion.med2small++;
	        	}
	        	else if( wtSize == -1 && mutSize == 1 ){
	        		curRegion.small2large++;
	        	}
	        	else if( wtSize == -1 && mutSize == 0 ){
	        		curRegion.small2med++;
	        	}
	        	else if( wtSize == -1 && mutSize == -1 ){
	        		curRegion.small2small++;
	        	}
	
	        	//Aromaticity
	        	int wtAro = aromatic(wtAA);
	        	int mutAro = aromatic(mutAA);
	        	
	        	// aromatic only returns 1 or -1, so one of the four branches always fires; 'r' and
	        	// 'l' are both -1, giving naro2naro.
	        	if( wtAro == 1 && mutAro == 1){
	        		curRegion.aro2aro++;
	        	}
	        	else if( wtAro == 1 && mutAro == -1 ){
	        		curRegion.aro2naro++;
	        	}
	        	else if( wtAro == -1 && mutAro == 1 ){
	        		curRegion.naro2aro++;
	        	}
	        	else if( wtAro == -1 && mutAro == -1 ){
	        		curRegion.naro2naro++;
	        	}
	        	
	        	//Charge
	        	int wtCharge = charge(wtAA);
	        	int mutCharge = charge(mutAA);
	        	
	        	// charge returns 1, 0 or -1; 'r' is 1 and 'l' is 0, so "r273l" adds to pos2unc.
	        	if( wtCharge == 1 && mutCharge == 1){
	        		curRegion.pos2pos++;
	        	}
	        	else if( wtCharge == 1 && mutCharge == 0 ){
	        		curRegion.pos2unc++;
	        	}
	        	else if( wtCharge == 1 && mutCharge == -1 ){
	        		curRegion.pos2neg++;
	        	}
	        	else if( wtCharge == 0 && mutCharge == 1 ){
	        		curRegion.unc2pos++;
	        	}
	        	else if( wtCharge == 0 && mutCharge == 0 ){
	        		curRegion.unc2unc++;
	        	}
	        	else if( wtCharge == 0 && mutCharge == -1 ){
	        		curRegion.unc2neg++;
	        	}
	        	else if( wtCharge == -1 && mutCharge == 1 ){
	        		curRegion.neg2pos++;
	        	}
	        	else if( wtCharge == -1 && mutCharge == 0 ){
	        		curRegion.neg2unc++;
	        	}
	        	else if( wtCharge == -1 && mutCharge == -1 ){
	        		curRegion.neg2neg++;
	        	}
	        	
	        	
	        	//Hydrophobicity
	        	int wtHydro = hydrophobicity(wtAA);
	        	int mutHydro = hydrophobicity(mutAA);
	        	
	        	// 'r' is not in the hydrophobic list (-1) while 'l' is (1), so "r273l" adds to
	        	// philic2phobic.
	        	if( wtHydro == 1 && mutHydro == 1){
	        		curRegion.phobic2phobic++;
	        	}
	        	else if( wtHydro == 1 && mutHydro == -1 ){
	        		curRegion.phobic2philic++;
	        	}
	        	else if( wtHydro == -1 && mutHydro == 1 ){
	        		curRegion.philic2phobic++;
	        	}
	        	else if( wtHydro == -1 && mutHydro == -1 ){
	        		curRegion.philic2philic++;
	        	}
	        	
	        	
	        	//Polarity
	        	int wtPol = polarity(wtAA);
	        	int mutPol = polarity(mutAA);
	        	
	        	// 'r' is polar (1) and 'l' falls through to -1, so "r273l" adds to pol2npol; in
	        	// all, each counted unit raises exactly five counters in its region.
	        	if( wtPol == 1 && mutPol == 1){
	        		curRegion.pol2pol++;
	        	}
	        	else if( wtPol == 1 && mutPol == 0 ){
	        		curRegion.pol2ind++;
	        	}
	        	else if( wtPol == 1 && mutPol == -1 ){
	        		curRegion.pol2npol++;
	        	}
	        	else if( wtPol == 0 && mutPol == 1 ){
	        		curRegion.ind2pol++;
	        	}
	        	else if( wtPol == 0 && mutPol == 0 ){
	        		curRegion.ind2ind++;
	        	}
	        	else if( wtPol == 0 && mutPol == -1 ){
	        		curRegion.ind2npol++;
	        	}
	        	else if( wtPol == -1 && mutPol == 1 ){
	        		curRegion.npol2pol++;
	        	}
	        	else if( wtPol == -1 && mutPol == 0 ){
	        		curRegion.npol2ind++;
	        	}
	        	else if( wtPol == -1 && mutPol == -1 ){
	        		curRegion.npol2npol++;
	        	}
        	
       		}
        }

        
        /**
         * Check the size of the given amino acid
         * @param aa  The amino acid to check
         * @return <code> 1 </code> if it is large; <code> 0 </code> if it is medium; <code> -1 </code> if it is small
         */
        private int aaSize(char aa){
        	
        	// The small and large sets are disjoint, so checking large first changes nothing; any
        	// character in neither set, including upper case, counts as medium.
        	char[] smallAA = {'a', 'g', 's'};
        	char[] largeAA = {'f', 'h', 'k', 'r', 'w', 'y'};
        	
        	//Check if it is large
        	for(int i = 0; i < largeAA.length; i++){
        		if(aa == largeAA[i])
        			return 1;
        	}
        	
       		//Check if it is small        	
        	for(int i = 0; i < smallAA.length; i++){
        		if(aa == smallAA[i])
        			return -1;
        	}

        	
        	return 0;
        }
        
        /**
         * Check if the given amino is aromatic
         */
        private int aromatic(char aa){
        	
        	// Only 'f', 'w' and 'y' count as aromatic; every other character, including upper
        	// case, returns -1.
        	char[] aro = {'f', 'w', 'y'};
        	
        	for(int i = 0; i < aro.length; i++){
        		if(aa == aro[i])
        			return 1;
        	}
        	
       		return -1;    		
        }
   
        /**
         * Check if the given amino is charged
         */
        private int charge(char aa){
        	
        	// Positive letters give 1, 'd' and 'e' give -1, and everything else, including upper
        	// case, is treated as uncharged (0).
        	char[] pos = {'h', 'k', 'r'};
        	char[] neg = {'d', 'e'};
        	
        	for(int i = 0; i < pos.length; i++){
        		if(aa == pos[i])
        			return 1;
        	}
        	
        	for(int i = 0; i < neg.length; i++){
        		if(aa == neg[i])
        			return -1;
        	}
        	
       		return 0;    		
        }
        
  
        
        /**
         * Check if the given amino is hydrophobic
         */
        private int hydrophobicity(char aa){
        	
        	// Membership in this list alone decides the result; 'r' is absent and returns -1 while
        	// 'l' is present and returns 1.
        	char[] hydrophobic = {'f', 'm', 'i', 'l', 'v', 'c', 'w', 'a', 't', 'g', 's'};
        	        	
        	for(int i = 0; i < hydrophobic.length; i++){
        		if(aa == hydrophobic[i])
        			return 1;
        	}
                	
       		return -1;    		
        }
        

        
        
        /**
         * Check if the given amino is polar
         */
        private int polarity(char aa){
        	
        	// Polar is checked first, then the 0 list; the two lists are disjoint, and any letter
        	// in neither, such as 'l', returns -1.
        	char[] polar = {'r', 'k', 'd', 'e', 'n', 'q'};
        	char[] ind = { 'h', 'a', 'y', 't', 's', 'p', 'g' };
        	        	
        	for(int i = 0; i < polar.length; i++){
        		if(aa == polar[i])
        			return 1;
        	}
        	
        	for(int i = 0; i < ind.length; i++){
        		if(aa == ind[i])
        			return 0;
        	}
                	
       		return -1;    		
        }

        
		/**
		 * The main method
		 */
        public static void main(String[] args) {
			
			// Exactly two arguments are needed, the mutant string and the output path; any other
			// count only prints the usage text.
			if(args.length != 2){
				System.out.println("Read in the alpha coordinate file and the energy file to generate a 3d.arff file");
				System.out.println("MakeArff1d <Mutant> <Outfile>");
				System.out.println("Ex: MakeArff1d  r273l_n235k r273l_n235k.arff");

			}
			else{
				// All work happens in the constructor, so the new instance is not kept.
				new MakeArff1d_v2(args[0], args[1]);
			}

        }
        
}

/*
 * Turns a list of point mutations into a one-row ARFF file of counts. The constructor splits its
 * argument on underscores and hands each code to processMut, which picks a Region by residue
 * number and raises one counter in each of five property groups, using the letter classifiers
 * aaSize, aromatic, charge, hydrophobicity and polarity. Only after all counting does it write the
 * relation line, one attribute block per region through printHeader, and the matching values from
 * Region.print. Header order and print order must stay aligned, since ARFF pairs values with
 * attributes by position.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

class MakeArff1d {
  /**
   * Opened in the constructor and shared with printHeader; closed once the data row is written.
   */
  PrintWriter output;
  /**
   * other takes every position outside the listed ranges; beta_sandwich is reached from eleven
   * separate ranges in processMut, while every other region has one range.
   */
  Region other                  = new Region();
  Region beta_sandwich          = new Region();
  Region DNA_Bind1              = new Region(); //278-286
  Region DNA_Bind2              = new Region(); //245-251
  Region DNA_Bind3              = new Region(); //117-123
  Region Zn_Bind1               = new Region(); //171-184
  Region Zn_Bind2               = new Region(); //233-244
  
  /**
   * Holds 35 counters for one region, one per from-class/to-class pair in five groups; all start
   * at zero and only processMut increments them.
   */
  class Region
  {
    int small2small = 0;
    int small2med = 0;
    int small2large = 0;
    int med2small = 0;
    int med2med = 0;
    int med2large = 0;
    int large2small = 0;
    int large2med = 0;
    int large2large = 0;
    
    int aro2aro = 0;
    int aro2naro = 0;
    int naro2aro = 0;
    int naro2naro = 0;
    
    int pos2pos = 0;
    int pos2neg = 0;
    int pos2unc = 0;
    int neg2pos = 0;
    int neg2neg = 0;
    int neg2unc = 0;
    int unc2pos = 0;
    int unc2neg = 0;
    int unc2unc = 0;
    
    int phobic2philic = 0;
    int phobic2phobic = 0;
    int philic2philic = 0;
    int philic2phobic = 0;
    
    int pol2npol = 0;
    int pol2pol = 0;
    int pol2ind = 0;
    int npol2npol = 0;
    int npol2pol = 0;
    int npol2ind = 0;
    int ind2npol = 0;
    int ind2pol = 0;
    int ind2ind = 0;
    
    public Region()
    {}
    
    /**
     * Lists the 35 counters in the same order printHeader names them, each followed by a comma, so
     * the seven regions join into one line.
     */
    public String print()
    {
	  String data  = small2small + "," + small2med + "," + small2large +  ","
	                             + med2small   + "," + med2med   + ","
	                             + med2large   + "," + large2small + "," 
	                             + large2med   + "," + large2large + ",";
	  data += aro2aro + "," + aro2naro + "," + naro2aro + "," + naro2naro + ",";
	  data += pos2pos + "," + pos2neg + "," + pos2unc + "," + 
	          neg2pos + "," + neg2neg + "," + neg2unc + "," + 
	          unc2pos + "," + unc2neg + "," + unc2unc + ",";
	  data += phobic2philic + "," + phobic2phobic + "," + philic2philic + "," + 
	          philic2phobic + "," + pol2npol    + "," + pol2pol      + "," + 
	          pol2ind + ",";
	  data += npol2npol + "," + npol2pol   + "," + npol2ind   + "," +
	          ind2npol  + "," + ind2pol    + "," + ind2ind    + ",";
	  return data;
    }
  }
  
  public MakeArff1d(String mutants,String file)
  {
  	try {
  	  // FileWriter opens or truncates the file here; if that throws IOException, the catch below
  	  // prints it and no counting or writing happens.
  	  output = new PrintWriter(new FileWriter(file));
	  //count up all the domains
	  StringTokenizer st = new StringTokenizer(mutants,"_");
	  while(st.hasMoreTokens())
	    processMut(st.nextToken());

	  Calendar cal = new GregorianCalendar();
	  // Calendar.MONTH is zero-based, hence the +1; the fields are not zero-padded, so a minute of
	  // 5 prints as 5, not 05.
	  output.println("@RELATION\t" + "2D_" + (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR) + "_" +
			cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) );
	  // Regions are declared in this order, and the print calls below must follow the same order.
	  printHeader("Other");
	  printHeader("Beta_sandwich");
	  printHeader("DNA_Bind1");
	  printHeader("DNA_Bind2");
	  printHeader("DNA_Bind3");
	  printHeader("Zn_Bind1");
	  printHeader("Zn_Bind2");
	  
	  output.println("@DATA");
	  // A line starting with % is an ARFF comment, so the input codes travel with the data without
	  // adding a value.
	  output.println("%"+mutants);
	  // print adds no line break, so the seven regions form one instance of 245 values.
	  output.print(other.print());
	  output.print(beta_sandwich.print());
	  output.print(DNA_Bind1.print());
	  output.print(DNA_Bind2.print());
	  output.print(DNA_Bind3.print());
	  output.print(Zn_Bind1.print());
	  output.print(Zn_Bind2.print());
	  output.close();
  	}catch(IOException e){e.printStackTrace();}
  }

  /**
   * Emits the 35 NUMERIC attributes of one region, each named with the tag, an underscore and the
   * counter name, such as Zn_Bind2_pol2pol.
   */
  private void printHeader(String tag)
  {
      tag += "_";
	  output.println("@ATTRIBUTE\t" + tag + "small2small\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "small2med\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "small2large\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "med2small\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "med2med\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "med2large\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "large2small\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "large2med\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "large2large\tNUMERIC");
	
	  output.println("@ATTRIBUTE\t" + tag + "aro2aro\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "aro2naro\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "naro2aro\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "naro2naro\tNUMERIC");
	  
	  output.println("@ATTRIBUTE\t" + tag + "pos2pos\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "pos2neg\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "pos2unc\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "neg2pos\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "neg2neg\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "neg2unc\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "unc2pos\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "unc2neg\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "unc2unc\tNUMERIC");
	
	  output.println("@ATTRIBUTE\t" + tag + "phobic2philic\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "phobic2phobic\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "philic2philic\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "philic2phobic\tNUMERIC");
	  
	  output.println("@ATTRIBUTE\t" + tag + "pol2npol\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "pol2pol\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "pol2ind\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "npol2npol\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "npol2pol\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "npol2ind\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "ind2npol\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "ind2pol\tNUMERIC");
	  output.println("@ATTRIBUTE\t" + tag + "ind2ind\tNUMERIC");
  }
  
  /**
   * Expects one letter, a residue number and one letter, such as r273l; a code shorter than three
   * characters or with non-digits in the middle throws an unchecked exception that the constructor
   * does not catch.
   */
  private void processMut(String mut)
  {
	Region domain = null;
	char begAmino = mut.charAt(0);
	char endAmino = mut.charAt(mut.length()-1);
	int location = Integer.parseInt(mut.substring(1,mut.length()-1));

	// The ranges do not overlap, so the first match is the only match; n235k has location 235,
	// inside 233-244, and goes to Zn_Bind2, while 273 reaches beta_sandwich through 264-274.
	if(location >= 171 && location <= 184)
	  domain = Zn_Bind1;
    else if(location >= 233 && location <= 244)
      domain = Zn_Bind2;
    else if(location >= 278 && location <= 286)
      domain = DNA_Bind1;
    else if(location >= 245 && location <= 251)
      domain = DNA_Bind2;    
	else if(location <= 123 && location >= 117)
      domain = DNA_Bind3;
    else if(location >= 110 && location <= 112)
      domain = beta_sandwich;
    else if(location >= 124 && location <= 127)
      domain = beta_sandwich;
    else if(location >= 132 && location <= 135)
      domain = beta_sandwich;
    else if(location >= 141 && location <= 146)
      domain = beta_sandwich;
	else if(location >= 156 && location <= 163)
      domain = beta_sandwich;
    else if(location >= 195 && location <= 198)
      domain = beta_sandwich;
    else if(location >= 204 && location <= 207)
      domain = beta_sandwich;
    else if(location >= 214 && location <= 219)
      domain = beta_sandwich;
    else if(location >= 230 && location <= 232)
      domain = beta_sandwich;
	else if(location >= 252 && location <= 258)
      domain = beta_sandwich;
    else if(location >= 264 && location <= 274)
      domain = beta_sandwich;
    else
      domain = other;
      
	  
	//Amino Acid sizes
	int begSize = aaSize(begAmino);
	int endSize = aaSize(endAmino);
	// aaSize returns only 1, 0 or -1, so exactly one of these nine branches runs; for r273l, r is
	// large and l medium, giving large2med.
	if(begSize == 1 && endSize == 1)
	  domain.large2large++;
	else if(begSize == 1 && endSize == 0)
	  domain.large2med++;
	else if(begSize == 1 && endSize == -1)
	  domain.large2small++;
	
	else if(begSize == 0 && endSize == 1)
	  domain.med2large++;
	else if(begSize == 0 && endSize == 0)
	  domain.med2med++;
	else if(begSize == 0 && endSize == -1)
	  domain.med2small++;
	
	else if(begSize == -1 && endSize == 1)
	  domain.small2large++;
	else if(begSize == -1 && endSize == 0)
	  domain.small2med++;
	else if(begSize == -1 && endSize == -1)
	  domain.small2small++;
	
	
	//Aromatic
	int begAromatic = aromatic(begAmino);
	int endAromatic = aromatic(endAmino);
	// aromatic returns only 1 or -1, so one of the four counters always rises; r273l counts as
	// naro2naro.
	if(begAromatic == 1 && endAromatic == 1)
	  domain.aro2aro++;
	else if(begAromatic == 1 && endAromatic == -1)
	  domain.aro2naro++;
	else if(begAromatic == -1 && endAromatic == 1)
	  domain.naro2aro++;
	else if(begAromatic == -1 && endAromatic == -1)
	  domain.naro2naro++;
	
	//Charge
	int begCharge = charge(begAmino);
	int endCharge = charge(endAmino);
	// For r273l, r is positive and l uncharged, so pos2unc rises; n235k gives unc2pos.
	if(begCharge == 1 && endCharge == 1)
	  domain.pos2pos++;
	else if(begCharge == 1 && endCharge == 0)
	  domain.pos2unc++;
	else if(begCharge == 1 && endCharge == -1)
	  domain.pos2neg++;
	else if(begCharge == 0 && endCharge == 1)
	  domain.unc2pos++;
	else if(begCharge == 0 && endCharge == 0)
	  domain.unc2unc++;
	else if(begCharge == 0 && endCharge == -1)
	  domain.unc2neg++;
	else if(begCharge == -1 && endCharge == 1)
	  domain.neg2pos++;
	else if(begCharge == -1 && endCharge == 0)
	  domain.neg2unc++;
	else if(begCharge == -1 && endCharge == -1)
	  domain.neg2neg++;
	
	//Hydrophobic and hydrophilic
	int begHydro = hydrophobicity(begAmino);
	int endHydro = hydrophobicity(endAmino);
	// r is not in the hydrophobic list and l is, so r273l adds to philic2phobic.
	if(begHydro == 1 && endHydro == 1)
	  domain.phobic2phobic++;
	else if(begHydro == 1 && endHydro == -1)
	  domain.phobic2philic++;
	else if(begHydro == -1 && endHydro == 1)
	  domain.philic2phobic++;
	else if(begHydro == -1 && endHydro == -1)
	  domain.philic2philic++;
	
	//Polarity
	int begPolar = polarity(begAmino);
	int endPolar = polarity(endAmino);
	// r is polar and l is in neither polarity list, so r273l adds to pol2npol; together with the
	// groups above, each mutation raises exactly five counters.
	if(begPolar == 1 && endPolar == 1)
	  domain.pol2pol++;
	else if(begPolar == 1 && endPolar == 0)
	  domain.pol2ind++;
	else if(begPolar == 1 && endPolar == -1)
	  domain.pol2npol++;
	else if(begPolar == 0 && endPolar == 1)
	  domain.ind2pol++;
	else if(begPolar == 0 && endPolar == 0)
	  domain.ind2ind++;
	else if(begPolar == 0 && endPolar == -1)
	  domain.ind2npol++;
	else if(begPolar == -1 && endPolar == 1)
	  domain.npol2pol++;
	else if(begPolar == -1 && endPolar == 0)
	  domain.npol2ind++;
	else if(begPolar == -1 && endPolar == -1)
	  domain.npol2npol++;
  }

  //large 1, small -1, everything else (medium) 0
  private int aaSize(char amino)
  {
    // Letters are matched in lower case only; any other character, uppercase included, falls
    // through to medium.
    char[] small = {'a','g','s'};
    char[] large = {'f','h','k','r','w','y'};
    
    // The two lists share no letter, so checking large first changes no result.
    for(int i=0; i<large.length; i++)
      if(amino == large[i])
        return 1;
	  
	for(int i=0; i<small.length; i++)
      if(amino == small[i])
	    return -1;
	  
    return 0;
  }
  
  //Aromatic vs. Non Aromatic
  private int aromatic(char amino)
  {
    // Only these three lowercase letters count as aromatic; every other character returns -1.
    char[] aro = {'f','w','y'};
    
    for(int i=0; i<aro.length; i++)
      if(amino == aro[i])
		return 1;
    return -1;
  }
  
  private int charge(char amino)
  {
    //no charge
    //{a,n,c,q,g,i,l,m,f,p,s,t,w,y,v}
    
    char[] pos = {'h','k','r'};
    // The two lists share no letter, so the order of the loops below does not matter.
    char[] neg = {'d','e'};
	
    for(int i=0; i<pos.length; i++)
      if(amino == pos[i])
	    return 1;
	
	for(int i=0; i<neg.length; i++)
      if(amino == neg[i])
	    return -1;
    
	// Any character outside both lists, uppercase included, is treated as uncharged.
	return 0;
  }
  
  private int hydrophobicity(char amino)
  {
    // Only these eleven lowercase letters count as hydrophobic; every other character returns -1.
    char[] phobic = {'f','m','i','l','v','c','w','a','t','g','s'};
    for(int i=0; i<phobic.length; i++)
      if(amino == phobic[i])
	    return 1;
    return -1;
  }

  private int polarity(char amino)
  {
    char[] polar             = {'r','k','d','e','n','q'};
    char[] polar_Nonpolar    = {'h','a','y','t','s','p','g'};
  
    // Polar letters return 1, the middle list 0, and anything else -1, so l gives -1 and h gives
    // 0.
    for(int i=0; i<polar.length; i++)
      if(amino == polar[i])
        return 1;

    for(int i=0; i<polar_Nonpolar.length; i++)
      if(amino == polar_Nonpolar[i])
	    return 0;

	return -1;
  }
  
  public static void main(String[] args)
  {
    // With any argument count other than two, only the usage text is printed and no file is
    // written.
    if(args.length != 2)
    {
      System.out.println("Read in the alpha coordinate file and the energy file to generate a 3d.arff file");
      System.out.println("MakeArff1d <Mutant> <Outfile>");
      System.out.println("Ex: MakeArff1d  r273l_n235k r273l_n235k.arff");
    }
    else
      new MakeArff1d(args[0],args[1]);
  }
}

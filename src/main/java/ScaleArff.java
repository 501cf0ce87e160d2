import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ScaleArff {
	// A point as the decimal mark whatever the default locale, as the ARFF data line needs.
	private DecimalFormat form = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
	
	
	/**
	 * Population statistics from running sums: sd = sqrt(squareSum/count - mean^2). For 1, 2, 3:
	 * mean 2, 14/3 - 4 = 0.667, sd 0.816. With count 0 the mean is NaN.
	 */
	public class StatCalc
	{
	    private int    count;
	    private double sum;
	    private double squareSum;

	    
	    /**
	     * Enters a value. Standard deviation and average value can be queried
	     * all the time.
	     */
	    
	    public void enter(double value)
	    {
	        count++;
	        sum += value;
	        squareSum += (value * value);
	    }
	    
	    public int getCount()
	    {
	        return count;
	    }
	    
	    public double getSum()
	    {
	        return sum;
	    }
	    
	    public double getMean()
	    {
	        return sum / count;
	    }
	    
	    public double getStandardDeviation()
	    {
	        double mean = getMean();
	        return Math.sqrt( (squareSum / count) - (mean * mean) );
	    }
	}

	/**
	 * @param arffName the .arff file to scale
	 */
	public ScaleArff(String arffName) {
		// At most twelve decimals, with no grouping separators.
		this.form.applyPattern("#.############");
		ReadArff arff = new ReadArff (arffName);
		StatCalc calc = new StatCalc();
		
		/* Print out the arff header */
		System.out.println (arff.getTitle());
		ArrayList attributes = arff.getAttributes();
		for (int i =0; i < attributes.size(); i++) {
			System.out.println (attributes.get(i));
		}
		System.out.println (arff.getDataLine());
		

		/* Calculate Mean and std. dev. */
		for (int i = 0; i < arff.getNumInstances(); i++) {
			double[] instanceData = arff.getInstanceData(i);
			for (int j = 0; j < instanceData.length; j++) {
				if (!Double.isNaN(instanceData[j])) {
					calc.enter (instanceData[j]);
				}
			}
		}
		
		/* write out new values */
		for (int i = 0; i < arff.getNumInstances(); i++) {
			
			/* write instance name */
			System.out.println (arff.getInstanceName(i));
			double[] instanceData = arff.getInstanceData(i);
			
			for (int j = 0; j < instanceData.length; j++) {
				/* write Z value */
				double value = instanceData[j];
				if (Double.isNaN(value)) {
					System.out.print ("?,");
				} else {
					// Computed as mean minus value, so values above the mean come out negative: 3
					// gives (2-3)/0.816 = -1.22. If all values are equal, sd is 0 and the result
					// is not finite.
					double zScore = ((calc.getMean()-value) / calc.getStandardDeviation());
					System.out.print (form.format(zScore) + ",");
				}
			}
			
			System.out.print ("\n");
		}
	}

	public static void main(String[] args) {
		if (args.length != 1) {
			System.out.println ("Replace all double values in a .arff with their Z value.");
			System.out.println ("ScaleArff <arffName>");
			System.out.println ("ScaleArff train.2d.arff");
		} else {
			String arffName = args[0];
			new ScaleArff (arffName);
		}
	}

}

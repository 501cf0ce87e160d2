import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Reads a training file of per-component confusion counts and predicts each test instance from the
 * components' predictions, writing one result file per instance.
 */
public class Bayes {

	class ComponentClassifier implements Comparable{
		String name;
		Integer tp, fp, fn, tn;
		Double ppv,                 // Positive predictive value
			npv,				    // Negative predictive value
			basePositive,			// Base positive probability
			baseNegative,			// Base negative probability
			modPPV,					// Modified Positive predictive value
			modNPV;					// Modified Negative Predictive value

		/**
		 * Derives every rate once from the four counts. For tp=8, fp=2, fn=2, tn=8: ppv=0.8,
		 * npv=0.8, basePositive=0.5, modPPV=0.3. A zero denominator, such as tp+fp=0, gives NaN
		 * rather than an exception.
		 */
		public ComponentClassifier(String _name, int _tp, int _fp, int _fn, int _tn) {
			name = _name;
			tp = new Integer(_tp);
			fp = new Integer(_fp);
			fn = new Integer(_fn);
			tn = new Integer(_tn);
			double dppv = _tp / ((double) _tp + _fp);
			ppv = new Double(dppv);
			double dnpv = _tn / ((double) _tn + _fn);
			npv = new Double(dnpv);
			double N = (double) _tp + _fp + _fn + _tn;
			double dbasePositive = ((double)_tp+_fn)/N;
			basePositive = new Double(dbasePositive);
			double dbaseNegative = ((double)_tn+_fp)/N;
			baseNegative = new Double(dbaseNegative);
			// Calculate the modified PPV and NPV to provide a weaker weight
			// if the base probabilities are weak
			double dmodPPV = dppv - dbasePositive;
			// The clamp keeps a component that predicts no better than the base rate from
			// contributing at all. A NaN value fails the comparison and stays NaN.
			if (dmodPPV < 0.0) dmodPPV = 0.0;
			modPPV = new Double(dmodPPV);
			double dmodNPV = dnpv - dbaseNegative;
			if (dmodNPV < 0.0) dmodNPV = 0.0;
			modNPV = new Double(dmodNPV);
		}
		public double getPPV() {
			return ppv.doubleValue();
		}
		public double getNPV() {
			return npv.doubleValue();
		}
		public String getName() {
			return name;
		}
		public double getModPPV() {
			return modPPV.doubleValue();
		}
		public double getModNPV() {
			return modNPV.doubleValue();
		}
		public String toString() {
			String strVal = new StringBuffer("name: ").append(name).append("\n").append("\tTP: ").append(tp).append(
					"\n\tFP: ").append(fp).append("\n\tFN: ").append(fn).append("\n\tTN: ").append(tn).toString();
			strVal += new StringBuffer("\n\tPPV: ").append(ppv).append("\n\tNPV: ").append(npv).toString();
			strVal += new StringBuffer("\n\tBase Positive: ").append(basePositive).append("\n\tBase Negative: ").append(
					baseNegative).toString();
			strVal += new StringBuffer("\n\tModified PPV: ").append(modPPV).append("\n\tModified NPV: ").append(
					modNPV).toString();
			return strVal;
		}
		/**
		 * Based on the prediction calculate P(C | A)
		 * P(C|A) defined by the equation:
		 * 		(TP/(TP+FN), if prediction = active
		 * 		(FN/(TP+FN), otherwise
		 * @param prediction - predicted class of this component
		 * @return P(C|A)
		 */
		public double calcP_CgA(String prediction) {
			double P_CgA = Double.NaN;
			double dTP = tp.doubleValue();
			double dFP = fp.doubleValue();
			double dFN = fn.doubleValue();
			double dTN = tn.doubleValue();
			if (prediction.equalsIgnoreCase("active")) {
				P_CgA = dTP/(dTP + dFN);
			}
			else {
				P_CgA = dFN/(dTP + dFN);
			}
			return P_CgA;
		}
		/**
		 * Total probability of this prediction given the current prior: P(C) = prior*P(C|A) +
		 * (1-prior)*P(C|inactive). Any prediction other than "active" uses the miss and true
		 * negative rates.
		 */
		public double calcP_CgD(String prediction, double prior) {
			double P_CgD = Double.NaN;
			double dTP = tp.doubleValue();
			double dFP = fp.doubleValue();
			double dFN = fn.doubleValue();
			double dTN = tn.doubleValue();

			if (prediction.equalsIgnoreCase("active")) {
				// For tp=8, fn=2, fp=1, tn=9 and prior 0.5: 0.5*0.8 + 0.5*0.1 = 0.45.
				P_CgD = prior * dTP/(dTP + dFN) + (1 - prior) * dFP/(dFP + dTN);
			}
			else {
				P_CgD = prior * dFN/(dTP + dFN) + (1 - prior) * dTN/(dFP + dTN);
			}
			return P_CgD;
		}
		/**
		 * Orders components by sensitivity. The signum cast yields -1, 0 or 1, and NaN becomes 0,
		 * which counts as equal.
		 */
		public int compareTo(Object arg0) {
			ComponentClassifier other = (ComponentClassifier) arg0;
			double dTP = tp.doubleValue();
			double dFP = fp.doubleValue();
			double dFN = fn.doubleValue();
			double dTN = tn.doubleValue();
			double oTP = other.tp.doubleValue();
			double oFP = other.fp.doubleValue();
			double oFN = other.fn.doubleValue();
			double oTN = other.tn.doubleValue();
			double compvalue = dTP/(dTP+dFN)-oTP/(oTP+oFN);

			return (int) Math.signum(compvalue);
		}
		public double getSensitivity() {
			double dTP = tp.doubleValue();
			double dFP = fp.doubleValue();
			double dFN = fn.doubleValue();
			double dTN = tn.doubleValue();
			return dTP/(dTP+dFN);
		}

	}
	private Hashtable components;
	private Double maxModPPV;
	private Double maxModNPV;

	/**
	 * Predictions run immediately, so constructing the object does all the work.
	 */
	public Bayes(String trainName, String testName, String outDir, int method) {
		readCCfile(trainName);
		Predict(testName, outDir, method);
	}
	/**
	 * Uses the extracted training data, in components, to predict the behavior of each
	 * instance in the test file and writes one result file per instance.
	 * @param testName - name of an .NB Weka .arff file of evaluation data containing valid data for componets
	 * @param outDir  - directory where to write output files
	 * @param method - 1 for the sum method, 2 for the bayes method, otherwise the sorted bayes method
	 */
	private void Predict(String testName, String outDir, int method) {
		ArrayList testFileHeader = new ArrayList();
		try{
			FileReader inFileReader = new FileReader(testName);
			BufferedReader inFile = new BufferedReader(inFileReader);
			// Read the header
			String line = inFile.readLine();
			double predVal = 0.0;
			String pred = "?";
			// The first line holds the column names, and the first column is the instance name.
			StringTokenizer tok = new StringTokenizer(line);
			while (tok.hasMoreTokens()) {
				testFileHeader.add(tok.nextToken());
			}
			line = inFile.readLine();
			while (line != null) {
				predVal = 0.0;
				pred = "?";
				tok = new StringTokenizer(line);
				// The first token names the instance and also names its result file, so repeated
				// names overwrite earlier results.
				String name = tok.nextToken();
				String truthStr = getTruth(line, testFileHeader);
				double decisionBoundary = 0.0;
				// Do the prediction using the selected method, predictions near 0 has neutral risk
				if (method == 1) {
					predVal = predUsingSum(line, testFileHeader);
					decisionBoundary = 0.0;
				}
				else if (method == 2){
					predVal = predUsingBayes(line, testFileHeader);
					decisionBoundary = 0.5;
				}
				else {
					predVal = predUsingSortBayes(line, testFileHeader);
					decisionBoundary = 0.5;
				}
				// A value exactly on the boundary is classed active.
				if (predVal >= decisionBoundary) pred = "active";
				else pred = "inactive";
				writeResult(outDir, name, pred, truthStr, predVal);
				line = inFile.readLine();
			}
			inFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Given the header of the components gets the truth for the background in
	 * in <predictions>
	 * @param predictions - line of the prediction file in which truth is to be found
	 * @param testFileHeader - names of the components listed in the prediction line
	 * @return - truth value stored with the predictions, if it exists, otherwise '?'
	 */
	private String getTruth(String predictions, ArrayList testFileHeader) {
		StringTokenizer tok = new StringTokenizer(predictions);
		String name = tok.nextToken();
		String truthStr = "?";
		// Start after the first name which is the name of the instance
		int compIdx = 1;
		while (tok.hasMoreTokens()) {
			// Header and line columns are matched by position, so a line with more tokens than
			// header names fails here.
			String curComponent = (String) testFileHeader.get(compIdx);
			String curPred = tok.nextToken();
			// If we have found the special name reserved to store the truth
			if (curComponent.equalsIgnoreCase("truth")) {
				int commaIdx = curPred.length()-1;
				// Drops the last character, so "active," becomes "active".
				truthStr = curPred.substring(0,commaIdx);
			}
			compIdx++;
		}
		return truthStr;
	}

	/**
	 * Creates a test file header based on the sensitivity of the components.  This
	 * header is passed to the predUsingBayes method which outputs the predictions
	 * using the naive bayes method.
	 * @param predictions - single line of the predictions file
	 * @param testFileHeader - header for the predictions file
	 * @return probability returned from applying the naive bayes method of prediction
	 */
	private double predUsingSortBayes(String predictions, ArrayList testFileHeader) {
		ArrayList compArray = new ArrayList();
		// Each component's prediction on this line, so the line can follow the sorted header
		Hashtable headerHash = new Hashtable();
		ArrayList newFileHeader = new ArrayList();
		ArrayList newPredictions = new ArrayList();
		StringTokenizer tok = new StringTokenizer(predictions);
		// Pull out name,truth, and components from the testFileHeader
		String nameTag = (String)testFileHeader.get(0);
		newPredictions.add(tok.nextToken());
		String truthTag = null;
		String truthPred = null;
		int truthIdx = -1;
		for (int i = 1; i < testFileHeader.size() && tok.hasMoreTokens(); i++) {
			String curComponent = (String) testFileHeader.get(i);
			String curPred = tok.nextToken();
			if (curComponent.equalsIgnoreCase("truth")) {
				truthTag=curComponent;
				truthPred=curPred;
				truthIdx=i;
			}
			else {
				// A component in the header but absent from the training file gives null here and
				// fails on the next call.
				ComponentClassifier curComp = (ComponentClassifier) components.get(curComponent);
				compArray.add(curComp);
				headerHash.put(curComponent, curPred);
			}
		}
		// sort the array of components based on their sensitivity
		Collections.sort(compArray);

		newFileHeader.add(nameTag);
		// Place the components and their predictions back in new arrayLists in sorted order
		for (int i = 0; i < compArray.size(); i++) {
			String curHeader = ((ComponentClassifier)compArray.get(i)).getName();
			newFileHeader.add(curHeader);
			newPredictions.add(headerHash.get(curHeader));
		}
		// Place back the truth in it's original place
		if (truthTag!=null) {
			newFileHeader.add(truthIdx, truthTag);
			newPredictions.add(truthIdx, truthPred);
		}
		// Run the bayes method with the new file header and the line in the same order
		return predUsingBayes(String.join(" ", newPredictions), newFileHeader);
	}
	/**
	 * Applies the naive bayes method to a prediction line, updating the probability of
	 * being active with the prediction of each component, starting from a prior of 0.5
	 * @param predictions - single line of the predictions file
	 * @param testFileHeader - header for the predictions file
	 * @return probability of being active
	 */
	private double predUsingBayes(String predictions, ArrayList testFileHeader) {
		// Starts from an even prior, so the result stays 0.5 when no component is listed.
		double prior = 0.5;
		StringTokenizer tok = new StringTokenizer(predictions);
		String name = tok.nextToken();
		// Start after the first name which is the name of the instance
		int compIdx = 1;
		while (tok.hasMoreTokens()) {
			String curComponent = (String) testFileHeader.get(compIdx);
			String curPred = tok.nextToken();
			if (curComponent.equalsIgnoreCase("truth")) {
				int commaIdx = curPred.length()-1;
				String truthStr = curPred.substring(0,commaIdx);
			}
			else {
				// Lookup the component from the components hashtable
				ComponentClassifier curComp = (ComponentClassifier) components.get(curComponent);
				// Calculate the prediction probability based on the prediction
				prior = prior * curComp.calcP_CgA(curPred)/curComp.calcP_CgD(curPred,prior);
			}
			compIdx++;
		}
		return prior;
	}
	/**
	 * Method calculates the predVal based on a sum of the modPPV and modNPV values only,
	 * each scaled against the maximum modPPV and modNPV values
	 * @param predictions - single line of the predictions file
	 * @param testFileHeader  - header for the predictions file
	 * @return predVal - prediction value for the line
	 */
	private double predUsingSum(String predictions, ArrayList testFileHeader) {
		double predVal = 0.0;
		// Scales each component against the strongest one, so the best positive component adds 1
		// and the best negative one subtracts 1. A maximum of 0 makes the factor infinite.
		double ppvNorm = 1/maxModPPV.doubleValue();
		double npvNorm = 1/maxModNPV.doubleValue();
		StringTokenizer tok = new StringTokenizer(predictions);
		String name = tok.nextToken();
		// Start after the first name which is the name of the instance
		int compIdx = 1;
		while (tok.hasMoreTokens()) {
			String curComponent = (String) testFileHeader.get(compIdx);
			String curPred = tok.nextToken();
			double pv; // prediction value of this component
			if (curComponent.equalsIgnoreCase("truth")) {
				int commaIdx = curPred.length()-1;
				String truthStr = curPred.substring(0,commaIdx);
			}
			else {
				// Lookup the component from the components hashtable
				ComponentClassifier curComp = (ComponentClassifier) components.get(curComponent);
				// Store the positive prediction value if this component's predictied as active
				if (curPred.equalsIgnoreCase("active")) {
					pv = curComp.getModPPV() * ppvNorm;
				}
				else {
					// Otherwise store the negative prediction value which is negative
					pv = -1 * (curComp.getModNPV() * npvNorm);
				}
				// Sum up the prediction values
				predVal += pv;
			}
			compIdx++;
		}
		return predVal;
	}
	/**
	 * Writes the prediction, truth and prediction value to <dir>/<name>.result
	 * @param dir - output directory
	 * @param name - name of the instance
	 * @param pred - predicted class
	 * @param truth - true class, or '?'
	 * @param prob - prediction value
	 */
	private void writeResult(String dir, String name, String pred, String truth, double prob) {
		try{
			// Output goes to <dir>/<name>.result, and the directory must already exist.
			FileWriter outFile = new FileWriter(new StringBuffer(String.valueOf(dir)).append("/").append(name).append(".result").toString());
			PrintWriter outArff = new PrintWriter(outFile);
			outArff.println(new StringBuffer("PRED:\t").append(pred).toString());
			outArff.println(new StringBuffer("TRUTH:\t").append(truth).toString());
			outArff.println(new StringBuffer("P:\t").append(prob).toString());
			outArff.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void readCCfile(String trainName) {
		components = new Hashtable();
		try{
			FileReader inFileReader = new FileReader(trainName);
			BufferedReader inFile = new BufferedReader(inFileReader);
			String line = inFile.readLine();
			while (line != null) {
				// Only lines starting with '#' are read, in the form "#name tp fp fn tn". A later
				// line with the same name replaces the earlier one.
				if (line.startsWith("#")) {
					StringTokenizer tok = new StringTokenizer(line);
					// Get the name stripped of the #
					String name = tok.nextToken();
					name = name.substring(1);
					// Get the true positive value
					String stp = tok.nextToken();
					int tp = Integer.parseInt(stp);
					// Get the false positive value
					String sfp = tok.nextToken();
					int fp = Integer.parseInt(sfp);
					// Get the false negative value
					String sfn = tok.nextToken();
					int fn = Integer.parseInt(sfn);
					// Get the true negative value
					String stn = tok.nextToken();
					int tn = Integer.parseInt(stn);
					ComponentClassifier curComponent = new ComponentClassifier(name, tp, fp, fn, tn);
					components.put(name, curComponent);
				}
				line = inFile.readLine();
			}
			inFile.close();
			// Runs only after every component is loaded, because the sum method depends on these
			// maxima.
			findMaxPV();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Iterates through all components and finds the maximum positive and negative
	 * modified prediction values.
	 */
	private void findMaxPV() {
		// Starting at 0 keeps both maxima at 0 or above. NaN values never exceed them.
		maxModPPV = new Double(0.0);
		maxModNPV = new Double(0.0);
		Enumeration e = components.elements();
		while (e.hasMoreElements()) {
			ComponentClassifier curComponent = (ComponentClassifier) e.nextElement();
			double curModPPV = curComponent.getModPPV();
			if (curModPPV > maxModPPV.doubleValue()) {
				maxModPPV = new Double(curModPPV);
			}
			double curModNPV = curComponent.getModNPV();
			if (curModNPV > maxModNPV.doubleValue()) {
				maxModNPV = new Double(curModNPV);
			}
		}
	}
	private void printComponents() {
		Enumeration e = components.elements();
		while (e.hasMoreElements()) {
			ComponentClassifier curComponent = (ComponentClassifier) e.nextElement();
			System.out.println(curComponent.toString());
		}
	}

	public static void main(String[] args) {
		if (args.length != 4) {
			System.out.println("Use a naive bayes approach to predict a classifier behavior");
			System.out.println("\tBayes <trainFile> <testFile> <outDir> <method>");
			System.out.println("\t<method> = 1, Sum method");
			System.out.println("\t<method> = 2, Bayes method");
			System.out.println("\t<method> = 3, Sorted Bayes method");
			System.out.println("ex: Bayes trainFile.cc testFile.NB ./results 1");
		}
		else {
			new Bayes(args[0], args[1], args[2], Integer.parseInt(args[3]));
		}
	}

}

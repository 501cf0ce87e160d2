/*
 * Pulls accuracy, kappa and the 2x2 confusion matrix counts from the stratified cross-validation
 * section of a Weka output file. It prints them first as one tab-separated line tagged with the
 * feature name, then one value per line. The three searches run forward through the file, so each
 * section must follow the previous one; a missing one reaches null and is reported by the catch.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

class Wekaout2cc{
  public Wekaout2cc(String fileName,String featureName){
		try{
				FileReader inFile=new FileReader(fileName);
				BufferedReader in=new BufferedReader(inFile);

				//get to the cross-validation
				String line=in.readLine();
				while(line.toLowerCase().indexOf("=== stratified cross-validation ===")==-1){
						line=in.readLine();
				}

				//get the accuracy
				double accuracy=0.0;
				while(!line.startsWith("Correctly Classified Instances ")){
						line=in.readLine();
				}
				StringTokenizer tok=new StringTokenizer(line);
				// The fifth token is the percentage: "Correctly Classified Instances 45 90 %"
				// gives 90, stored as 0.9.
				String tmp=tok.nextToken();				
				tmp=tok.nextToken();
				tmp=tok.nextToken();
				tmp=tok.nextToken();
				tmp=tok.nextToken();
				accuracy=Double.parseDouble(tmp)/100.0;

				//get the kappa statistic 
				double kappa=0.0;
				while(!line.startsWith("Kappa statistic")){
						line=in.readLine();
				}
				tok=new StringTokenizer(line);
				tmp=tok.nextToken();				
				tmp=tok.nextToken();
				tmp=tok.nextToken();
				kappa=Double.parseDouble(tmp);

				int tp=0;
				int fp=0;
				int fn=0;
				int tn=0;

				//get the confusion matrix 
				while(!line.startsWith("=== Confusion Matrix ===")){
						line=in.readLine();
				}
				// Skips the blank line and the column-label line to reach the first matrix row.
				line=in.readLine();
				line=in.readLine();
				line=in.readLine();
				tok=new StringTokenizer(line);
				tmp=tok.nextToken();				
				// The first class counts as positive: rows "40 5 | a" and "3 52 | b" give tp 40,
				// fn 5, fp 3 and tn 52.
				tp=Integer.parseInt(tmp);
				tmp=tok.nextToken();
				fn=Integer.parseInt(tmp);
				line=in.readLine();
				tok=new StringTokenizer(line);
				tmp=tok.nextToken();				
				fp=Integer.parseInt(tmp);
				tmp=tok.nextToken();
				tn=Integer.parseInt(tmp);
				
				// With featureName "1d.2d" this prints "#1d.2d" followed by tp, fp, fn and tn,
				// separated by tabs.
				System.out.println("#"+featureName+"\t"+tp+"\t"+fp+"\t"+fn+"\t"+tn);
				System.out.println("tp = "+tp);
				System.out.println("fp = "+fp);
				System.out.println("fn = "+fn);
				System.out.println("tn = "+tn);
				System.out.println("Accuracy = "+accuracy+" = "+(accuracy*100.0)+" %");
				System.out.println("Kappa Correlation Coefficient = "+kappa);	

				//close the file
				in.close();

		}catch(Exception e){
				//print error
				System.out.println(e.getMessage());
				e.printStackTrace();
		}
  }


	public static void main(String[] args){
			if(args.length!=2){
					System.out.println("Add the name field as the first attribute in a .arff files.  Assumes the convention %name in the line before each data line.");
					System.out.println("Wekaout2cc <fileName> <featureName>");
					System.out.println("Wekaout2cc wekaout.txt 1d.2d > 1d.2d.cc");
			}else{
					//parse the args
					String fileName=args[0];
					String featureName=args[1];

					//call the constructor
					new Wekaout2cc(fileName,featureName);
			}
	}
}

/*
 * Reads a Weka output file for a single test instance and prints its predicted and true class as
 * "active" or "inactive". It can first skip to the test-data error section, then finds the
 * confusion matrix. From the first two matrix rows it works out which of the four cells holds the
 * instance. It then maps that cell through whichever class label, a or b, is inactive.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

class Wekaout2Result{
  public Wekaout2Result(String fileName,boolean useLast){
		try{
				boolean aActive;

				FileReader inFile=new FileReader(fileName);
				BufferedReader in=new BufferedReader(inFile);

				//Weka out
				//=== Error on test data ===
				if(useLast){
						String line=in.readLine();
						// Only reached when useLast is set. If the marker never appears, readLine
						// returns null and the resulting exception is reported by the catch.
						while(!line.toLowerCase().startsWith("=== error on test data ===")){
								line=in.readLine();
						}
				}

				//=== xvalidation ===
				//=== Confusion Matrix ===
				String line=in.readLine();
				while(!line.toLowerCase().startsWith("=== confusion matrix ===")){
						line=in.readLine();
				}

				// 2 10  a = 1
				// 18 0   b = 2
				//skip to the first line containing a 0
				while(line.indexOf("0")==-1){
						line=in.readLine();
				}
				// The first line after the header that contains a '0' is taken as the first matrix
				// row.
				StringTokenizer tok=new StringTokenizer(line);
				String curTok=tok.nextToken();
				int trueIdx=0;
				// trueIdx numbers the cells row by row: 1 and 2 for the first row, 3 and 4 for the
				// second. It stays 0 when the first row has no '1', and the second row then
				// decides.
				if(line.indexOf("1")!=-1){
						if(curTok.equalsIgnoreCase("1")){
								trueIdx=1;
						}else{
								trueIdx=2;
						}
				}

				//determine which line is active and which line is decoy
				boolean bActive;
				// If the first row's label contains "inactive", class a is inactive and b is
				// active.
				if(line.toLowerCase().indexOf("inactive")!=-1){
						aActive=false;
						bActive=true;
				}else{
						aActive=true;
						bActive=false;
				}

				line=in.readLine();
				tok=new StringTokenizer(line);
				curTok=tok.nextToken();
				if(trueIdx==0){
						if(curTok.equalsIgnoreCase("1")){
								trueIdx=3;
						}else{
								trueIdx=4;
						}
				}

				//close the file
				in.close();

				//decode
				/*
				.result
				PRED:         active, inactive
				TRUTH:        active, inactive
				*/
				String pred;
				String truth;
				// Rows give the truth and columns give the prediction. For example, the first row
				// "0 1 | a = active" gives trueIdx 2, so pred is inactive and truth is active.
				if(aActive){
						if(trueIdx==1){
								pred="active";
								truth="active";
						}else if(trueIdx==2){
								pred="inactive";
								truth="active";
						}else if(trueIdx==3){
								pred="active";
								truth="inactive";
						}else{
								pred="inactive";
								truth="inactive";
						}
				}else{
						if(trueIdx==1){
								pred="inactive";
								truth="inactive";
						}else if(trueIdx==2){
								pred="active";
								truth="inactive";
						}else if(trueIdx==3){
								pred="inactive";
								truth="active";
						}else{
								pred="active";
								truth="active";
						}
				}
				
				//report the result
				String outName=getMutName(fileName);
				writeResult(outName,pred,truth);

		}catch(Exception e){
				//print error
				System.out.println(e.getMessage());
				e.printStackTrace();
		}
  }

	private void writeResult(String mutName,String pred, String truth){
			try{
					//write out to system.out
					System.out.println("PRED:\t"+pred);
					System.out.println("TRUTH:\t"+truth);
			}catch(Exception e){
					//print error
					System.out.println(e.getMessage());
					e.printStackTrace();
			}
	}


	/**
	 * Keeps everything before the first dot; a name without a dot makes substring throw.
	 */
	private String getMutName(String fileName){
			//get the .result name
			int idx=fileName.indexOf(".");
			String name=fileName.substring(0,idx);
			return(name);
	}


	private String addPrefix(String fileName,String prefix){
			String newName=null;
			int idx=fileName.lastIndexOf("/");
			if(idx==-1){
					newName=prefix+"."+fileName;
			}else{
					newName=fileName.subSequence(0,idx+1)+prefix+"."+fileName.subSequence(idx+1,fileName.length());
			}
			return(newName);
	}


	public static void main(String[] args){
			if((args.length!=2)&&(args.length!=1)){
					System.out.println("Read in the weka output and convert it to a .result file");
					System.out.println("Wekaout2Result <Wekaout.txt> <useLast - optional>");
					System.out.println("Wekaout2Result Wekaout.txt");
			}else{
					//parse the args
					String fileName=args[0];
					boolean useLast=false;
					// Any second argument, whatever its value, turns useLast on.
					if(args.length==2)
							useLast=true;

					//call the constructor
					new Wekaout2Result(fileName,useLast);
			}
	}
}

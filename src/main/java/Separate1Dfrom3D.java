import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Splits an ARFF file in two. Nominal attributes go to "1d.arff" in the working directory, the
 * rest to a copy of the input named with the prefix "no1d.", and the class attribute goes to both.
 */
class Separate1Dfrom3D{
	public Separate1Dfrom3D(String arffName){
			try{
					FileReader inFile=new FileReader(arffName);
					BufferedReader in=new BufferedReader(inFile);

					//open an output file
					String outName=addPrefix(arffName,"no1d");
					// For "data/3d.arff" this is "data/no1d.3d.arff"; only "/" is treated as a
					// directory separator.
					PrintWriter out=new PrintWriter(new FileWriter(outName));

					String extraName="1d.arff";
					PrintWriter extraOut=new PrintWriter(new FileWriter(extraName));

					//copy the header up until the features
					String line=in.readLine();
					while(!line.toLowerCase().startsWith("@attribute")){
							out.println(line);
							extraOut.println(line);
							line=in.readLine();
					}

					//write out the non-feature parts of the header and output class names
					ArrayList extraIDX=new ArrayList();
					int idx=0;
					int classIdx=-1;
					while(!line.toLowerCase().startsWith("@data")){
							// Any attribute line containing "class" counts as the class attribute.
							// idx counts attribute lines only, so it matches the column position
							// in the data rows; blank and comment lines go to both files.
							if(!line.toLowerCase().startsWith("@attribute")){
									out.println(line);
									extraOut.println(line);
							}else if(line.toLowerCase().indexOf("class")!=-1){
									out.println(line);
									extraOut.println(line);
									classIdx=idx;
							}else if(line.indexOf("{")!=-1){
									//1d arff
									extraOut.println(line);
									extraIDX.add(new Integer(idx));
							}else{
									//3d arff
									out.println(line);
							}
							//advance
							if(line.toLowerCase().startsWith("@attribute")) idx++;
							line=in.readLine();
					}

					//copy the @data
					out.println(line);
					extraOut.println(line);

					//copy the data
					line=in.readLine();
					// Data comes in line pairs: the first line is copied unchanged to both files,
					// the second is split column by column. A last line without a pair ends it.
					while(line!=null){
							out.println(line);
							extraOut.println(line);

							line=in.readLine();
							if(line==null) break;
							StringTokenizer tok=new StringTokenizer(line,",");
							idx=0;
							// Every kept value is followed by a comma, so each split row ends with
							// a trailing comma.
							while(tok.hasMoreTokens()){
									String curTok=tok.nextToken();
									if(idx==classIdx){
											extraOut.print(curTok+",");
											out.print(curTok+",");
									}else if(extraIDX.contains(new Integer(idx))){
											extraOut.print(curTok+",");
									}else{
											out.print(curTok+",");
									}
									idx++;
							}
							//add the line feed
							out.println();
							extraOut.println();

							//advance
							line=in.readLine();
					}

					//close connections
					out.close();
					extraOut.close();
					in.close();
					
			}catch(Exception e){
					//print error
					System.out.println(e.getMessage());
					e.printStackTrace();
			}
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
			if(args.length!=1){
					System.out.println("Remove the 1d info from the 3d arff file and save it as a separate file");
					System.out.println("Separate1Dfrom3D <arffName>");
					System.out.println("Separate1Dfrom3D 3d.arff");
			}else{
					//parse the args
					String arffName=args[0];

					//call the constructor
					new Separate1Dfrom3D(arffName);

					System.out.println("Completed Execution: Separate1Dfrom3D "+arffName);
			}
	}
}

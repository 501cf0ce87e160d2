import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Appends the data of a second .arff file to a copy of the first, keeping only the first file's
 * header.
 */
class Combine2Arff {

	public Combine2Arff(String firstFile, String secondFile, String outFile) {
		try{
			FileReader firstReader = new FileReader(firstFile);
			BufferedReader first = new BufferedReader(firstReader);
			FileReader secondReader = new FileReader(secondFile);
			BufferedReader second = new BufferedReader(secondReader);
			FileWriter fileOut = new FileWriter(outFile);
			PrintWriter out = new PrintWriter(fileOut);
			
//			 Write the header to the out file
			String line = first.readLine();
			while (!(line.toLowerCase().startsWith("@data"))) {
				out.println(line);
				line = first.readLine();
			}
			// The "@data" line is copied from the first file only.
			out.println(line);
			
			// Write the first part of the data part
			line = first.readLine();
			String nextLine = null;
			while (line != null) {
				out.println(line);
				line = first.readLine();				
			}
			
			// Now skip to the data for the second part
			line = second.readLine();
			// The second file's header is skipped without any check that it matches the first. A
			// missing "@data" line fails here.
			while (!(line.toLowerCase().startsWith("@data"))) {
				line = second.readLine();
			}
			
			// Write the line to the out file
			line = second.readLine();
			while (line != null) {
				out.println(line);
				line = second.readLine();
			}	
//			Close open files
			first.close();
			second.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * @param args - first file, second file, output file
	 */
	public static void main(String[] args) {
		if (args.length != 3) {
			System.out.println("Combine two .arff files with identical headers");
			System.out.println("\tCombine2Arff <file1> <file2> <outFile>");
			System.out.println("ex: Combine2Arff n239y.arff s240r.arff combo.arff");
		}
		else {
			new Combine2Arff(args[0], args[1], args[2]);
		}

	}

}

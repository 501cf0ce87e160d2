import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Writes the x, y, z coordinates of every alpha carbon (CA) atom in a
 * PDB-style coordinate file to a tab separated file.
 **/

public class AlphaCarbon
{


	/**
	 * args[0] is the coordinate file and args[1] is the output file. There is no argument count
	 * check.
	 */
	public static void main(String args[]) throws IOException
	{

		String coordFileName;
		String tabFileName;

		coordFileName	= args[0];
		tabFileName	= args[1];

		BufferedReader in = new BufferedReader( new FileReader(coordFileName) );
		BufferedWriter out	= new BufferedWriter( new FileWriter(tabFileName) );

		String line	= new String();
		String betweenAtomData	= new String();
		// The AA# column starts at 96 and goes up by one for each CA atom written.
		int count		= 96;

		try
		{

			out.write("X-coord\t\tY-coord\t\tZ-coord\t\tAA#");
			out.newLine();
			while ((line = in.readLine()) != null )
			{
				line	= line.trim();
				if ( line.startsWith("ATOM")== true )
				{
					StringTokenizer pdbLine = new StringTokenizer(line, " ");

					// the third token is the atom name
					String atomLine = "";
					// The loop keeps the third whitespace-separated token, which is taken as the
					// atom name.
					for ( int numberOfMissingElements = 0 ; numberOfMissingElements < 3 ;
								numberOfMissingElements++ )
					{
						atomLine = pdbLine.nextToken();
					}

					if( atomLine.equals("CA")== true )
					{
						printMatrix( out, line, count++ );
					}
				}
			}
			out.close();
			in.close();
		}	// end of try
		catch( IOException e )
		{
			e.printStackTrace();
		}

		System.out.println("Written by Alex Example: p53-research\nHacked by J Sample");

	} // end of main


	public static void printMatrix( BufferedWriter out, String inputLine, int count )
	{

		// Each character of the delimiter string counts on its own, so runs of spaces split
		// tokens. Tabs do not.
		StringTokenizer pdbLine = new StringTokenizer( inputLine,"    ");
		String tempLine			= "";
		String xToken				= "";
		String yToken			= "";
		String zToken			= "";

		// A chain identifier, a single letter as the 5th token before the residue number, moves
		// the coordinates one token on.
		for ( int numberOfMissingElements = 0 ; numberOfMissingElements < 5 ;
					numberOfMissingElements++ )
		{
			tempLine = pdbLine.nextToken();
		}
		int chain = tempLine.length() == 1 && Character.isLetter( tempLine.charAt(0) ) ? 1 : 0;

		// the 6th, 7th and 8th tokens are the x, y and z coordinates
		pdbLine = new StringTokenizer( inputLine, "    ");
		// Each coordinate re-tokenizes from the start and keeps the 6th, 7th and 8th tokens, or
		// the 7th, 8th and 9th after a chain identifier. Two fields written without a space between
		// them shift these positions.
		for ( int numberOfMissingElements = 0 ; numberOfMissingElements < 6 + chain ;
					numberOfMissingElements++ )
		{
			xToken = pdbLine.nextToken();
		}
		pdbLine	= new StringTokenizer( inputLine, "    ");
		for ( int numberOfMissingElements = 0 ;
					numberOfMissingElements < 7 + chain ; numberOfMissingElements++ )
		{
			yToken = pdbLine.nextToken();
		}
		pdbLine = new StringTokenizer( inputLine, "    ");

		for ( int numberOfMissingElements = 0 ;
					numberOfMissingElements < 8 + chain ; numberOfMissingElements++ )
		{
			zToken = pdbLine.nextToken();
		}

		try
		{
			out.write(xToken+"\t\t"+yToken+"\t\t"+zToken+"\t\t"+count);
			out.newLine();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}

	}		// end of printMatrix

}		// end of AlphaCarbon

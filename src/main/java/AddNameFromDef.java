/*
 * Prints an ARFF file to standard output with a "%name" comment line inserted before each data
 * line. The names are taken in order from the first token of each line of a definition file.
 * Header lines up to and including @data are copied unchanged. Data and definition lines are
 * paired by position, and output stops when either file runs out.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

/**
 * 	@see Arff2Def
 *
 * 	AddNameFromDef <arffName> <defName>
 *
 * 	AddNameFromDef spectrum_3.arff K2.def > 1dh.arff
 **/
class AddNameFromDef
{
	public AddNameFromDef( String arffName, String defName )
	{
		try
		{
			FileReader		inFile	= new FileReader(arffName);
			BufferedReader		arffIn	= new BufferedReader(inFile);
			FileReader		inFile2	= new FileReader(defName);
			BufferedReader		defIn	= new BufferedReader(inFile2);
			String			line	= arffIn.readLine();
			String			defLine;
			StringTokenizer		tok;

			while( !line.toLowerCase().startsWith("@data") )
			{
				System.out.println( line );
				line	= arffIn.readLine();
			}
			System.out.println( line );


			line	= arffIn.readLine();
			defLine	= defIn.readLine();
			while( line != null && defLine != null )
			{
				// Pairing is purely positional, so an extra line in either file shifts every later
				// name by one, and a blank definition line makes nextToken throw.
				tok	= new StringTokenizer( defLine );
				System.out.println( "%" + tok.nextToken() );

				System.out.println( line );
				line	= arffIn.readLine();

				defLine	= defIn.readLine();
			}
			arffIn.close();
			defIn.close();
		}
		catch( Exception e )
		{
			System.out.println( e.getMessage() );
			e.printStackTrace();
		}
	}

	public static void main( String[] args )
	{
		if ( args.length != 2 )
		{
			System.out.println( "Add the %name in the line before each data line based on a .def file" );
			System.out.println( "AddNameFromDef <arffName> <defName>" );
			System.out.println( "AddNameToArff spectrum_3.arff K2.def > 1dh.arff" );
		}
		else
		{
			String			arffName	= args[0];
			String			defName		= args[1];

			new AddNameFromDef( arffName, defName );
		}
	}
}

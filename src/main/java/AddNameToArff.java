/*
 * Prints an ARFF file to standard output with a string attribute "name" added as the first
 * attribute. Each instance's name field is filled from the "%name" comment line that comes before
 * its data line. After @data the input must alternate between name lines and data lines.
 */
import java.io.BufferedReader;
import java.io.FileReader;

/**
 *
 * 	AddNameToArff <arffName>
 *
 * 	AddNameToArff 3d.arff > named.3d.arff
 **/
class AddNameToArff
{
	public AddNameToArff( String arffName )
	{
		try
		{
			FileReader		inFile	= new FileReader(arffName);
			BufferedReader		in	= new BufferedReader(inFile);
			String			line	= in.readLine();
			String			name;	

			while( !line.toLowerCase().startsWith("@attribute") )
			{
				System.out.println( line );
				line	= in.readLine();
			}
			// Written before the first attribute line, so name becomes the first field, matching
			// the "name," prefix added to each data line below.
			System.out.println ( "@ATTRIBUTE\tname\tSTRING" );
			while( !line.toLowerCase().startsWith("@data") )
			{
				System.out.println( line );
				line	= in.readLine();
			}
			System.out.println( line );
			line	= in.readLine();
			while( line != null )
			{
				System.out.println( line );
				// Drops the "%" and keeps the rest: "%K2" followed by "0.5,1" gives the output
				// line "K2,0.5,1". The comment line itself is also kept in the output.
				name	= line.substring(1);
				line	= in.readLine();
				System.out.println( name + "," + line );
				line	= in.readLine();
			}
			in.close();
		}
		catch( Exception e )
		{
			System.out.println( e.getMessage() );
			e.printStackTrace();
		}
	}

	public static void main( String[] args )
	{
		if ( args.length != 1 )
		{
			System.out.println( "Add the name field as the first attribute in a .arff files.  Assumes the convention %name in the line before each data line." );
			System.out.println( "AddNameToArff <arffName>" );
			System.out.println( "AddNameToArff 3d.arff > named.3d.arff" );
		}
		else
		{
			// Used for the file names, 3d.arff
			String			arffName	= args[0];

			new AddNameToArff( arffName );
		}
	}
}

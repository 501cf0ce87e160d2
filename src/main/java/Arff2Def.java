/*
 * Prints a definition file to standard output from a named ARFF file, one line per instance: its
 * name, a tab, and "active" or "inactive". After @data, lines must alternate between a "%name"
 * comment and the feature line it labels.
 */
import java.io.BufferedReader;
import java.io.FileReader;

/**
 *
 * 	Arff2Def <arffName> > <defName>
 *
 **/
class Arff2Def
{
	public Arff2Def( String arffName )
	{
		try
		{
			FileReader		inFile	= new FileReader(arffName);
			BufferedReader		in	= new BufferedReader(inFile);
			String			line	= in.readLine();

			while( !line.toLowerCase().startsWith("@data") )	{ line	= in.readLine(); }

			line	= in.readLine();
			while( line != null )
			{
				line	= line.substring(1);	// remove '%' and write <something> [tab] <more something>
				System.out.print( line + "\t" );
				line	= in.readLine(); 
				// A feature line containing "inactive" in any case counts as inactive and every
				// other line counts as active, so a line with no label at all is written as
				// active.
				if ( line.toLowerCase().indexOf( "inactive" ) == -1 )
					System.out.print( "active\n" );
				else	System.out.print( "inactive\n" );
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
			System.out.println( "Use the class information in a .arff file to make a .def file" );
			System.out.println( "Arff2Def <arffName> > <defName>" );
		}
		else
		{
			String			arffName	= args[0];

			new   Arff2Def( arffName );
		}
	}
}

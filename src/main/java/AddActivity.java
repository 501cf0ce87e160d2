/*
 * Copies an ARFF file while appending a class label, looked up in a definition file, to each
 * instance. The constructor first loads the definition file into two parallel lists. It then
 * copies the ARFF header, adds a nominal class attribute just before the data section, and
 * rewrites the data section. Data lines are read in pairs, a "%name" line followed by its feature
 * line, and pairs whose name is not in the definition are dropped from the output.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * 	AddActivity <defFileName> <inArff> <outArff>
 *
 * 	AddActivity aircComplete.list.def best.aircCompleteWeka.arff  2d.best.arff
 **/
class AddActivity
{
	/**
	 * Parallel to mutActivity: the same index gives a name and its label.
	 */
	ArrayList mutNames	= new ArrayList();	// strings
	ArrayList mutActivity	= new ArrayList();	// strings, "active" or "inactive".

	public AddActivity( String defFileName, String inArff, String outArff )
	{
		// readDef must run first, because processArff looks names up in the lists it fills.
		readDef( defFileName );
		processArff( inArff, outArff );
	}

	private void processArff( String inArff, String outArff )
	{
		try
		{
			FileReader		inFile	= new FileReader(inArff);
			BufferedReader		arffIn	= new BufferedReader(inFile);
			FileWriter		outFile	= new FileWriter( outArff );
			PrintWriter		arffOut	= new PrintWriter( outFile );
			String			line	= arffIn.readLine();
			String			curMut;
			String			activity;	
			int			idx;


			// A file without an "@data" line reaches null here, and the NullPointerException from
			// toLowerCase is printed by the catch below.
			while( !line.toLowerCase().startsWith("@data") )
			{
				arffOut.println( line );
				line	= arffIn.readLine();
			}
			// The new attribute follows every existing attribute, so the label becomes the last
			// field of each instance.
			arffOut.println( "@attribute class {active,inactive}" );
			arffOut.println( line );


			line	= arffIn.readLine();	// first line of first feature vector.
			while( line != null )
			{
				// Drops the leading "%" marker, so "%abc" is looked up as "abc"; the match is
				// exact and case-sensitive.
				curMut	= line.substring(1);
				System.out.println( curMut );
				idx = mutNames.indexOf( curMut );
				if ( idx != -1 )
				{
					arffOut.println( line );
				}
				line	= arffIn.readLine();
				if ( idx != -1 )
				{
					activity	= (String)mutActivity.get(idx);
					// The label goes after the existing fields with a trailing comma, so "1.2,3.4"
					// becomes "1.2,3.4,active,".
					arffOut.println( line + "," + activity + "," );
				}
				
				line	= arffIn.readLine();
			}

			arffIn.close();
			arffOut.close();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void readDef( String defFileName )
	{
		try
		{
			FileReader		inFile	= new FileReader(defFileName);
			BufferedReader		defReader	= new BufferedReader(inFile);
			String			line	= defReader.readLine();
			StringTokenizer	tok;

			while( line != null )
			{	
				tok	= new StringTokenizer(line);
				// A blank line is passed over.
				if ( tok.hasMoreTokens() )
				{
					mutNames.add( tok.nextToken() );
					// A non-blank line needs at least two whitespace-separated tokens, and any
					// extra tokens are ignored. A one-token line makes nextToken throw, leaving
					// the lists with only the entries read before it.
					mutActivity.add( tok.nextToken() );
				}
				line	= defReader.readLine();
			}

			defReader.close();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	public static void main( String[] args )
	{
		if ( args.length != 3 )
		{
			System.out.println( "Combine the many .arff files created for 2d" );
			System.out.println( "\tAddActivity <defFileName>, <inArff>, <outArff>" );
			System.out.println( "ex: AddActivity aircComplete.list.def best.aircCompleteWeka.arff 2d.best.arff" );
		}
		else
		{
			new AddActivity( args[0], args[1], args[2] );
		}
	}
}

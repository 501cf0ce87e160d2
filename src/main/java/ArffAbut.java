/*
 * Joins the instances of two ARFF files side by side and prints the result to standard output. The
 * first file's header is copied whole, while the second contributes only its @attribute lines and
 * its @data line, so the output attributes are those of file one followed by those of file two.
 * Both data sections are loaded into lists and lowercased. When both files start their data with
 * "%name" lines, instances are matched by name; otherwise they are matched by position. A count of
 * matched instances goes to standard error.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

/**
 *	ArffAbut <file1> <file2>
 *
 *	ArffAbut 1d.arff 2d.arff > 1d.2d.arff
 **/
class ArffAbut
{
	/**
	 * Parallel to data1; stays empty when the first file has no name lines.
	 */
	ArrayList	mutNames1	= new ArrayList();
	ArrayList	data1		= new ArrayList();
	boolean		d1HasNames;
	ArrayList	mutNames2	= new ArrayList();
	ArrayList	data2		= new ArrayList();
	boolean		d2HasNames;

	public ArffAbut( String inFile1, String inFile2 )
	{
		try
		{
			FileReader		arffInFile	= new FileReader(inFile1);
			BufferedReader		inArff1		= new BufferedReader(arffInFile);
			FileReader		inFile		= new FileReader(inFile2);
			BufferedReader		inArff2		= new BufferedReader(inFile);
			String			arffLine	= inArff1.readLine();
			String			arff2Line	= inArff2.readLine();

			// An empty first file makes the output a copy of the second file, and two empty files
			// print nothing.
			if ( arffLine == null )
			{
				if ( arff2Line == null )	{ return; }
				// else this is a blank file, a different case.
				while( arff2Line != null )
				{
					System.out.println( arff2Line );
					arff2Line = inArff2.readLine();
				}
				return;
			}

			if ( arff2Line == null )
			{
				if ( arffLine == null )	{ return; }
				// else this is a blank file, a different case.
				while( arffLine != null )
				{
					System.out.println( arffLine );
					arffLine = inArff1.readLine();
				}
				return;
			}


			/**** Read arff file 1 ****/
			while( !arffLine.toLowerCase().startsWith("@data") )
			{
				System.out.println( arffLine );
				arffLine	= inArff1.readLine();
				if ( arffLine == null )	{ throw new Exception( "Never Found @data in First File" ); }
			}
			
			arffLine	= inArff1.readLine();	// first data line.

			// Whether names are present is decided from the first data line alone, and the whole
			// file is then read as name and data pairs.
			if ( arffLine.toLowerCase().startsWith("%") )
		 		{ d1HasNames	= true; }
			else	{ d1HasNames	= false; }


			while( arffLine != null )
			{
				if ( d1HasNames )
				{
					mutNames1.add	( arffLine.toLowerCase() );
					arffLine	= inArff1.readLine();
				}
				if ( arffLine != null )
				{
					arffLine	= arffLine.trim();

					// Makes each first-file line end in a comma, so joining it to the second
					// file's line keeps the fields apart: "1,2" and "3,4" give "1,2,3,4".
					if ( arffLine.lastIndexOf(",") + 1 != arffLine.length() )
					{	arffLine	= arffLine + ",";}

					data1.add	( arffLine.toLowerCase() );
					arffLine	= inArff1.readLine();
				}
			}

			/**** Read arff file 2 ****/
			while(	!arff2Line.toLowerCase().startsWith("@data") )
			{
				// Relation, comment and other header lines of the second file are skipped, so the
				// output has a single header.
				if ( arff2Line.toLowerCase().startsWith("@attribute") )
				{
					System.out.println( arff2Line );
				}
				arff2Line	= inArff2.readLine();
				if ( arff2Line == null )	{ throw new Exception( "Never Found @data in Second File" ); }
			}
			
			System.out.println( arff2Line );
			arff2Line	= inArff2.readLine();	// first data line.
			
			if ( arff2Line.toLowerCase().startsWith("%") )
		 		{ d2HasNames	= true; }
			else	{ d2HasNames	= false; }

			while( arff2Line != null )
			{
				if ( d2HasNames )
				{
					mutNames2.add	( arff2Line.toLowerCase() );
					arff2Line	= inArff2.readLine();
				}
				data2.add	( arff2Line.toLowerCase() );

				arff2Line	= inArff2.readLine();
			}


			int		idx;
			int		arff1used	= 0;
			String		curMut;
			String		d1;
			String		d2;
			// Names are compared lowercased, and the first occurrence in the second file is used.
			// Instances of the first file that are missing from the second are left out, and the
			// printed name line keeps its leading "%".
			if ( d1HasNames && d2HasNames )
			{
				for ( int i = 0; i < mutNames1.size(); i++ )
				{
					curMut	= (String)mutNames1.get(i);
					idx	= mutNames2.indexOf( curMut );
					if ( idx > -1 )
					{
						arff1used++;
						System.out.println( curMut );
						d1	= (String)data1.get(i);
						d2	= (String)data2.get(idx);
						System.out.println( d1 + d2 );
					}
				}

			}
			else
			{
				// Positional mode walks the first file's rows and takes the same index from the
				// second file. A shorter second file makes get throw IndexOutOfBoundsException,
				// which the catch reports.
				for ( int i = 0; i < data1.size(); i++ )
				{	arff1used++;
					d1	= (String)data1.get(i);
					d2	= (String)data2.get(i);
					System.out.println( d1 + d2 );
				}
			}

			System.err.println( "Finished abut for " + inFile1 + " + " + inFile2 );
			System.err.println( arff1used + "/" + data1.size() + " Matched" );

			inArff1.close();
			inArff2.close();
		}
		catch( Exception e )
		{
			e.printStackTrace();
			System.err.println( getCurrentDir() );
			System.err.println( "File 1 : " + inFile1 );
			System.err.println( "File 2 : " + inFile2 );
		}
	}

	/**
	 * Builds a two-line message with the canonical paths of the working and parent directories for
	 * the error report. If resolving a path fails, the fixed error text is returned.
	 */
	public String getCurrentDir()
	{
		File	dir1	= new File (".");
		File	dir2	= new File ("..");
		String	dirName	= "ERROR: COULD NOT FIND CURRENT DIRECTORY";

		try
		{
			dirName	=	"Current dir : " + dir1.getCanonicalPath() + "\n" +
					"Parent  dir : " + dir2.getCanonicalPath();
		}
		catch( Exception e )
		{	e.printStackTrace();
		}

		return dirName;
	}

	public static void main( String[] args )
	{
		if ( args.length != 2 )
		{
			System.out.println( "Combine the features of Arff files with the same mutants and write to standard out. " );
			System.out.println( "\tArffAbut <file1> <file2>" );
			System.out.println( "ex: ArffAbut 1d.arff 2d.arff > 1d.2d.arff" );
		}
		else
		{
			new ArffAbut( args[0], args[1] );
		}
	}
}

/**
 * The caller's part of the CWeka library: load a saved Weka model and classify one vector.
 *
 * 	CWekaExample <classifierClass> <modelFile> <value>...
 *
 * 	CWekaExample weka.classifiers.functions.LinearRegression lr.model 11 2 NaN
 **/
class CWekaExample
{
	public static void main( String[] args ) throws Exception
	{
		if ( args.length < 3 )
		{
			System.out.println( "Classify one vector with a saved Weka model" );
			System.out.println( "\tCWekaExample <classifierClass> <modelFile> <value>..." );
			System.out.println( "ex: CWekaExample weka.classifiers.functions.LinearRegression lr.model 11 2 NaN" );
			return;
		}
		// The vector holds every attribute, the class included; NaN marks the unknown class.
		double[] data	= new double[args.length - 2];
		for ( int i = 0; i < data.length; i++ )
		{
			data[i]	= Double.parseDouble( args[i + 2] );
		}
		CWeka.initModel( args[0].toCharArray(), args[1].toCharArray() );
		System.out.println( CWeka.classify( data ) );
	}
}

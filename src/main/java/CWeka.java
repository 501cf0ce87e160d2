import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

import weka.classifiers.Classifier;
import weka.core.Instance;

public class CWeka {

    /**
     * Shared by the static loadModel, loadClassifier, initModel and classify methods, so each load
     * replaces the classifier used by classify(double[]).
     */
    static Classifier classifier;

    /******************* Generic Weka Wrappers **************/
    public static void main(String []args) {
    }

    /**
     * Load a model from a static object read from the given file
     * @param objectInputFileName  the file holding the model to be loaded
     */
    public static void loadModel(String objectInputFileName) {
        try {
            InputStream is = new FileInputStream(objectInputFileName);
            // A ".gz" suffix is checked on the trimmed name and selects gzip decompression.
            if (objectInputFileName.trim().endsWith(".gz"))
                is = new GZIPInputStream(is);

            ObjectInputStream ois = new ObjectInputStream(is);
            classifier = (Classifier) ois.readObject();
            ois.close();
        }
        catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    
    /**
     * Read a model from a static object read from the given file and return
     * it; the classifier parameter is returned if the file cannot be read
     * @param objectInputFileName  the file holding the model to be loaded
     */
    public static Classifier loadModel(Classifier classifier, String objectInputFileName) {
        try {
	    InputStream is = new FileInputStream(objectInputFileName);
	    if (objectInputFileName.trim().endsWith(".gz"))
		is = new GZIPInputStream(is);

	    ObjectInputStream ois = new ObjectInputStream(is);
	    classifier = (Classifier) ois.readObject();
	    ois.close();
        }
        catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return classifier;
    }
        
    /**
     * Load a classifier
     * @param classifierString the full java path to the given classfier
     */
    public static void loadClassifier(String classifierString) {
        try {
            classifier = (Classifier) Class.forName(classifierString).newInstance();
        }
        catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Creates a classifier using the given class name and reads the model
     * from the given file.
     * @param classifier  the full java path to the given classfier
     * @param model  path and file name to where the model is written
     */
    public static Classifier loadModel(char[] classifier, char[] model)
    {
	try {
	    // Class name and model path arrive as char arrays and are trimmed first. Returns null if
	    // the class cannot be created.
	    Classifier c =  (Classifier) Class.forName(new String(classifier).trim()).newInstance();
	    return loadModel(c, new String(model).trim());
	} catch (Exception e) {
	    	e.printStackTrace(System.err);
	}
	return null;
    }    
    
    /**
     * Use the loaded classifier to classify the given data set
     * @param data  the double array of data to classify
     */
    public static double classify(double data[]) throws Exception {
        // Needs a classifier loaded first. Each instance gets weight 1.0.
        return classifier.classifyInstance(new Instance(1.0, data)); 
    }

    /**
     * Use the given classifier to classify the given data set
     * @param data  the double array of data to classify
     */
    public static double classify(Classifier classifier, double data[]) {
        try {
	    Instance i = new Instance(1.0, data);
	    // Every classified instance is printed to standard error.
	    System.err.println(i);
	    return  classifier.classifyInstance(i);
	} catch (Exception e) {
	    e.printStackTrace(System.err);
	}
	// Returns 0 on failure, which cannot be told apart from a result of 0.
	return 0;
    }

    
    public static void initModel(char[] classifierName, char[] modelFile) throws Exception
    {
        // The model read next replaces this new instance in the same field. Both names are trimmed,
        // as in loadModel(char[], char[]).
        classifier = (Classifier) Class.forName(new String(classifierName).trim()).newInstance();
        loadModel(new String(modelFile).trim());
    }
    
}

/*
 * Collects integer samples under a name and orders such objects by the mean of their samples, so a
 * sorted list runs from lowest to highest average.
 */
import java.util.ArrayList;

class FeatureObj 
implements Comparable {
    private String name;
    private ArrayList values = new ArrayList();
    
    public FeatureObj (String _name) {
        name = _name;
    }
    
    public void addValue (int value) {
        values.add (new Integer(value));
    }
    
    /**
     * Sums as int, then divides as double: values 2 and 3 give 2.5, and no values gives 0/0, which
     * is NaN.
     */
    public double getAverage () {
        int sum = 0;
        int valSize = values.size();
        
        for (int i = 0; i < valSize; i++) {
            Integer tmpVal = (Integer)values.get(i);
            sum += tmpVal.intValue();
        }
        
        return (double)sum / (double)valSize;
    }
    
    public String getName () {
        return name;
    }
    
    public int compareTo (Object other) {
        FeatureObj compObj = (FeatureObj)other;
        
        if (getAverage() < compObj.getAverage()) {
            return -1;
        } else if (getAverage() > compObj.getAverage()) {
            return 1;
        }
        
        return 0;
    }
}

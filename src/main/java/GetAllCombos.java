/*
 * Prints, sorted, the command-line terms joined with "." for each group of positions that
 * CombinationGenerator yields, taking group sizes from 1 up to the number of terms.
 */
import java.util.ArrayList;
import java.util.Arrays;

class GetAllCombos {
    
    static String helpString = "Generate all possible combinations for" +
                            "a given list of terms\nUSAGE:\n" + 
                            "\tGetAllCombos <list>\n" + 
                            "\tjava GetAllCombos 1d 2d 3d 4d h1d > comboList.txt";


    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println (helpString);
            return;
        }
        // A -h anywhere among the terms, in any case, prints help instead.
        for (int i = 0; i < args.length; i++) {
            String curArg = args[i];
            if (curArg.equalsIgnoreCase("-h")) {
                System.out.println (helpString);
                return;
            }
        }
   
    
        ArrayList comboList = new ArrayList();
        
        for (int i = 1; i <= args.length; i++) {
            CombinationGenerator x = new CombinationGenerator (args.length, i);
            while (x.hasMore()) {
                StringBuffer combination = new StringBuffer();
                int[] indices = x.getNext();
                // The dot goes only between terms, so terms 1d and 3d become "1d.3d".
                for (int j = 0; j < indices.length; j++) {
                    if (j == indices.length - 1) {
                        combination.append(args[indices[j]]);
                    } else {
                        combination.append (args[indices[j]] + ".");
                    }
                }
                comboList.add (combination.toString());
            }       
        }
        
        Object[] combos = comboList.toArray();
        // Strings sort by character code, so "1d.2d" comes before "2d".
        Arrays.sort(combos);
        for (int i = 0; i < combos.length; i++) {
            System.out.println (combos[i]);
        }
        
    }
}

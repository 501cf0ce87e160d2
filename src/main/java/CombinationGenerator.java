/**
 * Steps through every combination of r indices taken from 0..n-1, each exactly once, in
 * lexicographic order. The indices within one combination ascend, e.g. n = 3, r = 2 gives
 * {0,1}, {0,2}, {1,2}.
 */
class CombinationGenerator {
    private int n;
    private int r;
    private int[] indices;
    private boolean more;

    public CombinationGenerator (int n, int r) {
        this.n = n;
        this.r = r;
        indices = new int[r];
        for (int i = 0; i < r; i++) {
            indices[i] = i;
        }
        more = (r <= n);
    }

    public boolean hasMore () {
        return more;
    }

    /**
     * Returns the current combination and moves on to the next one.
     */
    public int[] getNext () {
        int[] current = (int[]) indices.clone();

        // The rightmost index that has not reached its highest value moves up by one, and the
        // indices after it follow it in a run.
        int i = r - 1;
        while (i >= 0 && indices[i] == n - r + i) {
            i--;
        }
        if (i < 0) {
            more = false;
        } else {
            indices[i]++;
            for (int j = i + 1; j < r; j++) {
                indices[j] = indices[j - 1] + 1;
            }
        }
        return current;
    }
}

/*
 * Checks the ratio on equal, wholly different and one-edit texts.
 */
package frame.algorithm.webevo;

import static frame.algorithm.webevo.StringSimilarity.getSimilarityRatio;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringSimilarityTest {
    @Test
    public void ratioFromEditDistanceOverLongerText() {
        assertEquals(1, getSimilarityRatio("Sign in", "Sign in"), 1e-9);
        // Three substitutions over three characters give 0.
        assertEquals(0, getSimilarityRatio("abc", "xyz"), 1e-9);
        // One insertion over the longer length, eight, gives 1 - 1/8.
        assertEquals(1 - 1.0 / 8, getSimilarityRatio("Sign in", "Sign in!"), 1e-9);
    }
}

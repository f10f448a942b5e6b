/*
 * Scores how alike two strings are from their Levenshtein distance, computed with only two rolling
 * rows of the edit table.
 */
package frame.algorithm.webevo;

public class StringSimilarity {
    // 1 - Levenshtein distance / length of the longer text, 1 for equal texts
    public static double getSimilarityRatio(String a, String b) {
        int[] prev = new int[b.length() + 1];
        int[] cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + cost);
            }
            // After the swap prev holds row i, so after the loop prev[b.length()] is the full
            // distance, also when a is empty.
            int[] swap = prev;
            prev = cur;
            cur = swap;
        }
        int longer = Math.max(a.length(), b.length());
        return longer == 0 ? 1 : 1 - (double) prev[b.length()] / longer;
    }
}

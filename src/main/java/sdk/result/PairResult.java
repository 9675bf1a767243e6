/*
 * Holds two int results; the constructor stores rewarded in first and posId in second, and
 * STATUS_NONE and STATUS_FAILED name negative values.
 */
package sdk.result;

public class PairResult {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_FAILED = -2;
    private int second;
    private int first;

    public PairResult(int rewarded, int posId) {
        this.second = posId;
        this.first = rewarded;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}

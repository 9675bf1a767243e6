/*
 * A mutable value class with one getter and setter per field. Nothing is checked or derived, so
 * the success flag and the error are set independently and any combination can be stored.
 */
package face.config;

/**
 * The outcome of one face verification as the SDK hands it to the app.
 */
public class VerifyResult {
    /**
     * Defaults to false, so a result that was never filled in reads as a failure.
     */
    private boolean success;
    private String orderNo;
    private String sign;
    /**
     * The scores are held as strings, so comparing them as numbers means parsing them first.
     */
    private String liveRate;
    private String similarity;
    private String userImageString;
    /**
     * Stays null until setError is called, whatever the success flag says.
     */
    private VerifyError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public void setUserImageString(String userImageString) {
        this.userImageString = userImageString;
    }

    public VerifyError getError() {
        return error;
    }

    public void setError(VerifyError error) {
        this.error = error;
    }
}

/*
 * Carries an error code and message for ad callbacks. create is a static shortcut for the
 * two-argument constructor, and the no-argument constructor leaves code 0 and message null.
 */
package sdk.result;

public class SdkError {
    public static final int DEFAULT_CODE = 99990;

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public SdkError() {
    }

    public static SdkError create(int code, String message) {
        return new SdkError(code, message);
    }
}

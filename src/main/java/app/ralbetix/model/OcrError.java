/*
 * Mutable code and message pair with no constructor arguments, so both start null. toString prints
 * them as "OcrError{code=…, msg=…}" and shows null for any field not set.
 */
package app.ralbetix.model;

/**
 * An OCR failure handed to the listeners: a code and its message.
 */
public class OcrError {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "OcrError{code=" + code + ", msg=" + msg + "}";
    }
}

/*
 * A plain holder for four text fields with getters and setters. Every field starts null, and
 * toString puts all four on one line.
 */
package face.config;

/**
 * Why a face verification failed: the error domain, code, text shown to the user and reason.
 */
public class VerifyError {
    private String domain;
    private String code;
    private String desc;
    private String reason;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Concatenation prints unset fields as null, so a new instance reads
        // VerifyError{domain=null, code=null, desc=null, reason=null}.
        return "VerifyError{domain=" + domain + ", code=" + code + ", desc=" + desc + ", reason=" + reason + "}";
    }
}

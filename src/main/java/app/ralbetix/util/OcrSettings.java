/*
 * Holds two switches in one eagerly created instance shared by the whole process. Both start
 * false, and volatile makes a change on one thread visible on the others.
 */
package app.ralbetix.util;

/**
 * Network and log settings of the OCR session.
 */
public class OcrSettings {
    private static final OcrSettings INSTANCE = new OcrSettings();

    private volatile boolean ipv6;
    private volatile boolean logEnabled;

    public static OcrSettings getInstance() {
        return INSTANCE;
    }

    /** Whether requests go to the IPv6 host; cleared after the first failed login. */
    public boolean isIpv6() {
        return ipv6;
    }

    public void setIpv6(boolean ipv6) {
        this.ipv6 = ipv6;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }
}

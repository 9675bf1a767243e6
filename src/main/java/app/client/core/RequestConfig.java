/*
 * Immutable. DEFAULT allows 15 s to connect and 30 s each to read and write, the same connect and
 * read times FileDownloader uses.
 */
package app.client.core;

/**
 * Timeouts of the HTTP client, in milliseconds.
 */
public class RequestConfig {

    public static final RequestConfig DEFAULT = new RequestConfig(15000, 30000, 30000);

    public final long connectTimeout;
    public final long readTimeout;
    public final long writeTimeout;

    public RequestConfig(long connectTimeout, long readTimeout, long writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }
}

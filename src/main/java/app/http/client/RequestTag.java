/*
 * Wraps an immutable log tag string so it can travel with a request.
 */
package app.http.client;

/**
 * Log tag carried by a request, e.g. "[upload] ".
 */
public class RequestTag {
    private final String tag;

    public RequestTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

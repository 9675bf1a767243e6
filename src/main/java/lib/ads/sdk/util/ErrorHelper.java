package lib.ads.sdk.util;

/**
 * Helper created with each ZjAdError; the error keeps its own code and message.
 */
public class ErrorHelper {
}

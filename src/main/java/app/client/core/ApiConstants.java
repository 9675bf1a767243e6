/*
 * All three values are read once, when the class loads, so setting a property later in the same
 * run changes nothing.
 */
package app.client.core;

/**
 * Backend addresses. BASE_URL comes from the one setting "app.base_url" (a Java system property),
 * so a run or test can point the app at a local server; the default is the app's own host.
 */
public class ApiConstants {

    public static final String BASE_URL_PROPERTY = "app.base_url";

    public static final String BASE_URL = System.getProperty(BASE_URL_PROPERTY, "https://api.example/");

    // Licence address and key of the live SDK, from settings; empty unless a run sets them.
    public static final String LIVE_LICENCE_URL = System.getProperty("app.live_licence_url", "");
    public static final String LIVE_LICENCE_KEY = System.getProperty("app.live_licence_key", "");
}

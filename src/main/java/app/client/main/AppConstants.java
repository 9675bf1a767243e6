/*
 * Copied once when the class loads, so it always equals ApiConstants.BASE_URL.
 */
package app.client.main;

import app.client.core.ApiConstants;

/**
 * Base URL as the web pages read it; the same setting as ApiConstants.BASE_URL.
 */
public class AppConstants {
    public static final String BASE_URL = ApiConstants.BASE_URL;
}

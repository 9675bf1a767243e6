/*
 * Gives the detail pages their own name for ApiConstants.BASE_URL; it does not follow a base URL
 * later set through HttpManager.start.
 */
package app.network.core;

import app.client.core.ApiConstants;

/**
 * Base URL as the detail pages read it; the same setting as ApiConstants.BASE_URL.
 */
public class ApiConfig {
    public static final String BASE_URL = ApiConstants.BASE_URL;
}

/*
 * Exposes ApiConstants.BASE_URL under a second name; both names read one constant.
 */
package shared.app.core;

import app.client.core.ApiConstants;

/**
 * Base URL as the web bridge reads it; the same setting as ApiConstants.BASE_URL.
 */
public class BridgeConfig {
    public static final String baseUrl = ApiConstants.BASE_URL;
}

/*
 * Declares an empty class that holds no state and no methods.
 */
package sdk.ad.action;

public class AdHelper {
}

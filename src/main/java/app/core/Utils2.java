/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package app.core;

public final class Utils2 {

    private Utils2() {}

}

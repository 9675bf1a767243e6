/*
 * Declares shared long and String constants that carry no behaviour of their own. Each is a static
 * final primitive or string with a constant initializer, so the compiler copies its value into
 * every class that reads it. Changing one therefore means recompiling those classes as well.
 */
package app.util;

public class ConstantValues {

    public static final long longM = 0;
    public static final long longN = 0;
    public static final String stringO = "";
    public static final String stringP = "";
    public static final String stringQ = "";
    public static final String stringA = "";
    public static final long longB = 0;
    public static final String stringC = "";
    public static final long longD = 0;
    public static final String stringE = "";
    public static final String stringF = "";
    public static final long longG = 0;
    public static final String stringH = "";
    public static final String stringI = "";
    public static final long longJ = 0;
    public static final String stringK = "";
    public static final String stringL = "";

}

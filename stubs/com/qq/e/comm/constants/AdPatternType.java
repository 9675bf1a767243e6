// Stand-in for the GDT SDK's ad pattern constants (com.qq.e.comm.constants.AdPatternType).
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int NATIVE_VIDEO = 2;

    private AdPatternType() {
    }
}

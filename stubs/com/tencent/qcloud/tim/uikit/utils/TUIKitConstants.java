// Stand-in for TUIKit's constants (com.tencent.qcloud.tim.uikit.utils.TUIKitConstants).
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /** Version written into the custom payloads this kit builds. */
    public static final int version = 4;
}

// Stand-in for TUIKit's helpers (com.tencent.qcloud.tim.uikit.utils.TUIKitUtils).
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class TUIKitUtils {
    /** Group tips (custom messages built by MessageInfoUtil.buildGroupCustomMessage) raise no notification. */
    public static boolean ignoreNotification(V2TIMMessage message) {
        return message == null || MessageInfoUtil.isGroupTip(message);
    }
}

// Stand-in for TUIKit's custom message view hook (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Puts a view in the message's bubble. */
    void addMessageContentView(View view);

    /** Puts a view in place of the whole message item. */
    void addMessageItemView(View view);
}

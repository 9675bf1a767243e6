// Stand-in for TUIKit's message list view settings (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI):
// a RecyclerView with the avatar look and the item click listener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageLayoutUI extends RecyclerView {
    protected int avatarResId;
    protected int[] avatarSize;
    protected MessageLayout.OnItemClickListener onItemClickListener;

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Default avatar drawable for senders. */
    public void setAvatar(int resId) {
        avatarResId = resId;
    }

    /** Avatar width and height in pixels. */
    public void setAvatarSize(int[] size) {
        avatarSize = size;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}

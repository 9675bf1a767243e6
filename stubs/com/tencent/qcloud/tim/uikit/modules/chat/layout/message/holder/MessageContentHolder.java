// Stand-in for TUIKit's message bubble holder (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder):
// the variable layout goes into msgContentFrame, which sits in rootView.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends MessageEmptyHolder {
    public FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    ViewGroup variableParent() {
        msgContentFrame = new FrameLayout(rootView.getContext());
        ((ViewGroup) rootView).addView(msgContentFrame);
        return msgContentFrame;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        msgContentFrame.setVisibility(View.VISIBLE);
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);
}

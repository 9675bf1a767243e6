// Stand-in for TUIKit's text message holder (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder):
// shows the sender's avatar and name and the message as text.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageTextHolder extends MessageContentHolder {
    public ImageView avatar;
    public TextView sender;
    public TextView text;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        LinearLayout row = new LinearLayout(rootView.getContext());
        avatar = new ImageView(rootView.getContext());
        LinearLayout column = new LinearLayout(rootView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        sender = new TextView(rootView.getContext());
        text = new TextView(rootView.getContext());
        column.addView(sender);
        column.addView(text);
        row.addView(avatar);
        row.addView(column);
        msgContentFrame.addView(row);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        String name = msg.getTimMessage() == null ? msg.getFromUser() : msg.getTimMessage().getNickName();
        sender.setText(name == null || name.isEmpty() ? msg.getFromUser() : name);
        text.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
    }
}

// Stand-in for TUIKit's base message item holder (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder):
// the item view is rootView; a subclass's variable layout is inflated into it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ViewGroup parent = variableParent();
        int layout = getVariableLayout();
        if (layout != 0 && parent != null) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, parent, true);
        }
        initVariableViews();
    }

    /** Where the variable layout goes; runs inside the constructor. */
    ViewGroup variableParent() {
        return rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
    }

    /** The layout resource of the message's own views, or 0 for none. */
    public abstract int getVariableLayout();

    /** Finds the message's own views; runs inside the constructor. */
    public abstract void initVariableViews();

    public void layoutViews(MessageInfo msg, int position) {
    }
}

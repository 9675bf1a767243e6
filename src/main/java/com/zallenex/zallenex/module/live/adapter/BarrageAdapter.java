/*
 * Renders chat messages in the live room as rows of one text view, coloured with spans. Messages
 * are appended one at a time and each append redraws the whole list. A message whose userID equals
 * the id given to setUserId gets a label after the nickname, shown with a gradient, plus its own
 * colours. Other messages with a nickname get a cyan name, and messages without a nickname show
 * the bare text.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.MessageVo;

import common.app.core.span.GradientTextSpan;

public class BarrageAdapter extends BaseQuickAdapter<MessageVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * User id compared with each message's userID to pick the highlighted format; while it is
     * unset, no message is highlighted.
     */
    private String user_id;

    public BarrageAdapter() {
        super(R.layout.item_barrage);
    }

    /**
     * Adds the message at the end and redraws every row rather than inserting a single item.
     */
    public void setNewInstanceChild(MessageVo messageVoList) {
        getData().add(messageVoList);
        notifyDataSetChanged();
    }

    public void setUserId(String u) {
        user_id = u;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, MessageVo item) {
        LinearLayout background = holder.getView(R.id.ll_barage);
        // Alpha 100 of 255 makes the row background partly transparent.
        background.getBackground().setAlpha(100);
        // Format is nickname, a space, a two-character label, a colon, two spaces and the text.
        // For nickname "Amy" (length 3) the spans cover 0–3 orange for the name, 4–6 gradient for
        // the label, 6–7 orange for the colon and 7 to the end white.
        if (!TextUtils.isEmpty(user_id) && user_id.equals(item.userID) && !TextUtils.isEmpty(item.nickName)) {
            String s = String.format("%1$s 主播:  %2$s", item.nickName, item.text);
            SpannableString str = new SpannableString(s);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB956")), 0, item.nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new GradientTextSpan(Color.parseColor("#ECA542"), Color.parseColor("#FEFEFE")), item.nickName.length() + 1, item.nickName.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB956")), item.nickName.length() + 3, item.nickName.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), item.nickName.length() + 4, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_barrage_user_text, str);
        } else if (!TextUtils.isEmpty(item.nickName)) {
            // For nickname "Bob" the name 0–3 is cyan and 4 to the end is white; the colon at
            // index 3 gets neither span.
            String s = String.format("%1$s:  %2$s", item.nickName, item.text);
            SpannableString str = new SpannableString(s);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#7FE5FF")), 0, item.nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), item.nickName.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_barrage_user_text, str);
        } else {
            holder.setText(R.id.tv_barrage_user_text, item.text);
        }
    }

    /**
     * Like the single-argument version, this appends the message at the end of the list.
     */
    public void setNewInstanceChild(int position, MessageVo messageVoList) {
        getData().add(messageVoList);
        notifyDataSetChanged();
    }
}

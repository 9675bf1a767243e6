/*
 * Shows each chat message as one styled text line in a list row, reusing inflated rows through a
 * ViewHolder kept in the view tag. A message whose userID equals the id set by setHighlightUserId,
 * and which has a nickname, gets a host label with gradient and colored segments. Other messages
 * with a nickname get a colored name and white text. Messages without a nickname show plain text.
 * The highlight id is only read inside getView, so a change appears on rows as they are next
 * bound.
 */
package app.live.barrage;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.MessageVo;

import java.util.List;

import app.client.core.span.GradientSpan;

import ui.screen.adapt.common.utils.ScreenUtils;

public class BarrageAdapter2 extends ArrayAdapter<MessageVo> {

    private String highlightUserId; // 要高亮显示的用户ID（主播）

    public BarrageAdapter2(Context context, List<MessageVo> messages) {
        super(context, R.layout.item_barrage_v2, messages);
    }

    // 设置要高亮显示的用户ID
    public void setHighlightUserId(String userId) {
        this.highlightUserId = userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MessageVo message = getItem(position);

        // Only a fresh inflate looks up the two views and applies ScreenUtils scaling; a recycled
        // row takes its holder from the tag, so scaling runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_barrage_v2, parent, false);
            holder = new ViewHolder();
            holder.messageText = convertView.findViewById(R.id.tv_barrage_user_text);
            holder.container = convertView.findViewById(R.id.ll_barage);

            convertView.setTag(holder);
            ScreenUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置背景透明度
        holder.container.getBackground().setAlpha(100);

        // 设置这条消息的样式
        if(!TextUtils.isEmpty(highlightUserId) && highlightUserId.equals(message.userID)
                && !TextUtils.isEmpty(message.nickName)) {
            //主播
            String otherText = java.lang.String.format("%1$s 主播:  %2$s",message.nickName,message.text);

            // With nickname length n, the text is name, space, two label chars, colon, then
            // content, so the spans below use n, n+1..n+3, n+3..n+4 and n+4..end. For "Amy" (n=3):
            // 0-3 is yellow, 4-6 is gradient, 6-7 is the colon, and 7-end is white. The space at
            // index 3 gets no span.
            SpannableString spannableString = new SpannableString(otherText);

            // 设置主播名称字体颜色为黄色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB956")), 0,
                    message.nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // "主播"标签设置渐变色
            spannableString.setSpan(new GradientSpan(Color.parseColor("#ECA542"),Color.parseColor("#FEFEFE")),message.nickName.length()+1, message.nickName.length()+3 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //设置弹幕用户名称 和弹幕内容分割的冒号的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB956")), message.nickName.length()+3, message.nickName.length()+4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置弹幕内容字体颜色为白色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), message.nickName.length()+4,
                    otherText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.messageText.setText(spannableString);

        }else {
            if(!TextUtils.isEmpty(message.nickName)){
                String otherText = String.format("%1$s:  %2$s",message.nickName,message.text);
                // For "Bo" (n=2) the text is "Bo:  hi". Span 0-2 colors the name, and the white
                // span starts at n+1 = 3, just after the colon.
                SpannableString spannableString = new SpannableString(otherText);
                // 设置用户名称字体颜色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7FE5FF")), 0,
                        message.nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // 设置冒号及弹幕内容的颜色为白色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), message.nickName.length()+1, otherText.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.messageText.setText(spannableString);

            }else{
                // Without a nickname no spans are built, so a recycled row's previous styling is
                // replaced by plain text.
                holder.messageText.setText(message.text);

            }

        }


        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it exists only to skip findViewById on
     * recycled rows.
     */
    public static class ViewHolder {
        private TextView messageText;
        private LinearLayout container;
    }
}

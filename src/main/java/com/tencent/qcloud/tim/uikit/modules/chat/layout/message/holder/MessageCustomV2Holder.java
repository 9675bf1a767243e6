/*
 * Shows a red-envelope pickup notice inside a chat message row. layoutViews decodes the message's
 * custom element bytes as JSON into CustomVo. It shows the icon, label and caption only when the
 * current user is the sender or the recipient, and hides all three otherwise. The label's click
 * handler checks the method again and posts an ImCustomEvent on the default EventBus carrying the
 * envelope kind and the sid. layoutViews uses the three view fields, so initVariableViews must
 * have bound them before it runs.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ImCustomEvent;
import com.tencent.qcloud.tim.uikit.base.ImCustomEventImi;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;

import app.bridge.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;

public class MessageCustomV2Holder extends MessageEmptyHolder {

    private ImageView iv_custom_imgs;
    private TextView tv_red_envelope;
    private TextView tv_custom_dess;

    public MessageCustomV2Holder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_text_v2;
    }

    @Override
    public void initVariableViews() {
        iv_custom_imgs = rootView.findViewById(R.id.iv_custom_imgs);
        tv_custom_dess = rootView.findViewById(R.id.tv_custom_dess);
        tv_red_envelope = rootView.findViewById(R.id.tv_red_envelope);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        CustomVo customVo = null;
        // The bytes become a String in the platform default charset, which is UTF-8 on Android.
        if (msg.getTimMessage().getCustomElem() != null && msg.getTimMessage().getCustomElem().getData() != null) {
            String data = new String(msg.getTimMessage().getCustomElem().getData());
            Gson gson = new Gson();
            try {
                customVo = gson.fromJson(data, CustomVo.class);
            } catch (JsonParseException e) {
                // Malformed JSON leaves customVo null, so the row falls through to the hide branch
                // at the end.
                customVo = null;
            }
            // The three fields are the receivers of equals calls below, so a message missing any
            // of them is handled as unparsable instead of throwing NullPointerException.
            if (customVo != null && (customVo.send_user_id == null || customVo.to_user_id == null || customVo.method == null)) {
                customVo = null;
            }
        }
        if (customVo != null) {
            String levelUserId = ActivityLauncher.getUserId();
            // customVo's fields are the equals receivers, so a null levelUserId fails both tests
            // and the views are hidden.
            if (customVo.send_user_id.equals(levelUserId) || customVo.to_user_id.equals(levelUserId)) {
                iv_custom_imgs.setVisibility(View.VISIBLE);
                tv_custom_dess.setVisibility(View.VISIBLE);
                tv_red_envelope.setVisibility(View.VISIBLE);
                // Only the four open_ method codes set the label and icon; any other method keeps
                // whatever text and image the recycled view showed last.
                if (customVo.method.equals(ImCustomEventImi.open_group_small_change_red_envelope) || customVo.method.equals(ImCustomEventImi.open_single_small_change_red_envelope)) {//普通红包
                    tv_red_envelope.setText("红包");
                    iv_custom_imgs.setImageResource(R.drawable.red_send);
                }
                if (customVo.method.equals(ImCustomEventImi.open_single_block_chain_red_envelope) || customVo.method.equals(ImCustomEventImi.open_group_block_chain_red_envelope)) {//通证红包
                    tv_red_envelope.setText("通证红包");
                    iv_custom_imgs.setImageResource(R.drawable.tz);
                }
                // customVo is reassigned above, so it is not effectively final; the anonymous
                // listener needs this copy to capture it.
                CustomVo finalCustomVo = customVo;
                tv_red_envelope.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A change envelope posts red_envelop and a token envelope posts
                        // tx_red_envelop, each with this message's sid; any other method posts
                        // nothing.
                        if (finalCustomVo.method.equals(ImCustomEventImi.open_group_small_change_red_envelope) || finalCustomVo.method.equals(ImCustomEventImi.open_single_small_change_red_envelope)) {//普通红包
                            EventBus.getDefault().post(new ImCustomEvent(ImCustomEventImi.red_envelop,finalCustomVo.sid));
                        }
                        if (finalCustomVo.method.equals(ImCustomEventImi.open_single_block_chain_red_envelope) || finalCustomVo.method.equals(ImCustomEventImi.open_group_block_chain_red_envelope)) {//通证红包
                            EventBus.getDefault().post(new ImCustomEvent(ImCustomEventImi.tx_red_envelop,finalCustomVo.sid));
                        }
                    }
                });
                // The check above ensures one of these three branches runs. With user ID u: sender
                // u and recipient v gives the first caption filled with to_user_nick_name; sender
                // v and recipient u gives the second with send_user_nick_name; sender and
                // recipient both u gives the fixed third caption.
                if (customVo.send_user_id.equals(levelUserId) && !customVo.to_user_id.equals(levelUserId)) {
                    tv_custom_dess.setText(String.format("你领取了%1$s发的", customVo.to_user_nick_name));
                } else if (!customVo.send_user_id.equals(levelUserId) && customVo.to_user_id.equals(levelUserId)) {
                    tv_custom_dess.setText(String.format("%1$s领取了你发的", customVo.send_user_nick_name));
                } else if (customVo.send_user_id.equals(levelUserId) && customVo.to_user_id.equals(levelUserId)) {
                    tv_custom_dess.setText("你领取了自己发的");
                }

            }else {
                // The current user is neither the sender nor the recipient, so another pair's
                // pickup shows nothing.
                iv_custom_imgs.setVisibility(View.GONE);
                tv_custom_dess.setVisibility(View.GONE);
                tv_red_envelope.setVisibility(View.GONE);
            }
        } else {
            // Reached when the custom data is absent, is not valid JSON, or lacks send_user_id,
            // to_user_id or method.
            iv_custom_imgs.setVisibility(View.GONE);
            tv_custom_dess.setVisibility(View.GONE);
            tv_red_envelope.setVisibility(View.GONE);
        }
    }
}

/*
 * Drives the start-of-broadcast countdown with one message per second, where the message's what
 * value is the number still to show. Each tick writes that number into the dialog's text and posts
 * what − 1 after 1000 ms through the activity's handler field. At zero or below it clears pending
 * ticks and reveals the live controls and promotion link from the push-URL response. It then joins
 * the IM group, loads the member count, shows the welcome text locally and dismisses the dialog.
 */
package com.zallenex.zallenex.module.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zallenex.zallenex.R;

//开播倒计时处理
public class CountdownHandler extends Handler {
    public final TextView countdownView;
    public final CountdownDialog dialog;

    public CountdownHandler(CountdownDialog dialog, TextView countdownView) {
        this.dialog = dialog;
        this.countdownView = countdownView;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        //直播间
        if (msg.what <= 0) {
            // Drops any tick still queued, so the reveal work runs once.
            dialog.activity.handler.removeCallbacksAndMessages(null);
            dialog.activity.llAttribute.setVisibility(View.VISIBLE);
            dialog.activity.llLiveBottom.setVisibility(View.VISIBLE);
            dialog.activity.llLeftCorner.setVisibility(View.VISIBLE);
            dialog.activity.llShowGift.setVisibility(View.VISIBLE);
            dialog.activity.llBarrage.setVisibility(View.VISIBLE);
            dialog.activity.ivSelPay.setVisibility(View.VISIBLE);
            dialog.activity.llllOnline.setVisibility(View.VISIBLE);
            dialog.activity.ivSelAn.setVisibility(View.VISIBLE);
            dialog.activity.tvRoomId.setText(String.format(dialog.activity.getString(R.string.s_room_id), dialog.startLiveVo.room_num));
            if (!TextUtils.isEmpty(dialog.startLiveVo.extend_url) && !TextUtils.isEmpty(dialog.startLiveVo.extend_title) && dialog.startLiveVo.extend_icon != 0) {
                dialog.activity.llLiveLink.setVisibility(View.VISIBLE);
                dialog.activity.tvLiveLinkName.setText(dialog.startLiveVo.extend_title);
            }
            switch (dialog.startLiveVo.extend_icon) {
                //无
                case 0:
                    dialog.activity.llLiveLink.setVisibility(View.GONE);
                    break;
                case 1:
                    dialog.activity.ivLiveSvLink.setImageResource(R.mipmap.links);
                    break;
                case 2:
                    dialog.activity.ivLiveSvLink.setImageResource(R.mipmap.cheche);
                    break;
                case 3:
                    dialog.activity.ivLiveSvLink.setImageResource(R.mipmap.dianpu);
                    break;
            }
            //加群
            dialog.activity.joinGroup(dialog.startLiveVo.room_id);
            //获取在线人数
            dialog.activity.getGroupFriendList();
            //群消息
            dialog.activity.sendMeg(dialog.startLiveVo.welcom_info, true);
            dialog.dismiss();
        } else {
            countdownView.setText(String.valueOf(msg.what));
            // Started at 3, this shows 3, 2 and 1 a second apart and reaches the zero branch about
            // three seconds after the first message.
            dialog.activity.handler.sendEmptyMessageDelayed(--msg.what, 1000);
        }
    }
}

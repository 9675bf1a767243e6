/*
 * Shows a shared-link card for a custom message and opens a web page activity when the card is
 * tapped. layoutVariableViews parses the custom element JSON into ShareFriendVo and clears the v2
 * card. It then fills the title, the two images and the platform name, and attaches a click
 * listener that builds a WebParameterVo and starts an activity by action string. layoutViews saves
 * the message and position so addMessageContentView can run the base layout again.
 * addMessageContentView and addMessageItemView hide every child of the root RelativeLayout before
 * they insert a view passed in by the caller.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.cache.ImageLoader;

public class MessageCustomV3Holder extends MessageContentHolder implements ICustomMessageViewGroup {
    //v1
    private LinearLayout ll_custom_v1;
    private TextView tv_title_v1;
    private TextView tv_describe_v1;
    private ImageView iv_imge_v1;
    private TextView tv_author_v1;

    //v2
    private LinearLayout ll_custom_v2;
    private TextView tv_title_v2;
    private ImageView iv_imge_v2;
    private SelectableRoundedImageView iv_author_img_v2;
    private TextView tv_author_v2;
    //v3
    private LinearLayout ll_custom_v3;
    private TextView tv_title_v3;
    private TextView tv_describe_v3;
    private RelativeLayout rl_imge_v3;
    private ImageView iv_imge_v3;
    /**
     * Written only by layoutViews and read only by addMessageContentView.
     */
    private int mPosition;
    private MessageInfo mMessageInfo;

    public MessageCustomV3Holder(View itemView) {
        super(itemView);
    }

    /**
     * Casts rootView to RelativeLayout, which throws ClassCastException for any other root. Hides
     * every direct child, including a view added earlier by addMessageItemView.
     */
    private void hideAll(){
        for (int i = 0; i < ((RelativeLayout)rootView).getChildCount(); i++) {
            ((RelativeLayout)rootView).getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void addMessageContentView(View view) {
        hideAll();
        // Runs the base layout with the message and position saved by layoutViews. If layoutViews
        // has not run yet, it gets null and 0.
        super.layoutViews(mMessageInfo,mPosition);
        if(view != null) {
            //显示自定义view时默认隐藏之前的所有view
            for (int i = 0; i < msgContentFrame.getChildCount(); i++) {
                // Hides the frame's existing children so that only the view passed in stays
                // visible.
                msgContentFrame.getChildAt(i).setVisibility(View.GONE);
            }
            // addView throws when the view already has a parent, so it is removed first. This
            // makes a second call with the same view legal and leaves that view as the last child.
            msgContentFrame.removeView(view);
            msgContentFrame.addView(view);
        }
    }

    @Override
    public void addMessageItemView(View view) {
        hideAll();
        // With a null view, the whole row stays hidden.
        if(view != null) {
            ((RelativeLayout)rootView).removeView(view);
            ((RelativeLayout)rootView).addView(view);
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_text_v3;
    }

    @Override
    public void initVariableViews() { //初始化子类控件
        //v1
        ll_custom_v1 = rootView.findViewById(R.id.ll_custom_v1);
        tv_title_v1 = rootView.findViewById(R.id.tv_title_v1);
        tv_describe_v1 = rootView.findViewById(R.id.tv_describe_v1);
        iv_imge_v1 = rootView.findViewById(R.id.iv_imge_v1);
        tv_author_v1 = rootView.findViewById(R.id.tv_author_v1);
        //v2
        ll_custom_v2 = rootView.findViewById(R.id.ll_custom_v2);
        tv_title_v2 = rootView.findViewById(R.id.tv_title_v2);
        iv_imge_v2 = rootView.findViewById(R.id.iv_imge_v2);
        iv_author_img_v2 = rootView.findViewById(R.id.iv_author_img_v2);
        tv_author_v2 = rootView.findViewById(R.id.tv_author_v2);
        //v3
        ll_custom_v3 = rootView.findViewById(R.id.ll_custom_v3);
        tv_title_v3 = rootView.findViewById(R.id.tv_title_v3);
        tv_describe_v3 = rootView.findViewById(R.id.tv_describe_v3);
        rl_imge_v3 = rootView.findViewById(R.id.rl_imge_v3);
        iv_imge_v3 = rootView.findViewById(R.id.iv_imge_v3);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) { //布局子类视图
        //v2
        ShareFriendVo shareFriendVo = null;
        if (msg.getTimMessage().getCustomElem() != null && msg.getTimMessage().getCustomElem().getData() != null) {
            String data = new String(msg.getTimMessage().getCustomElem().getData());
            Gson gson = new Gson();
            try {
                shareFriendVo = gson.fromJson(data, ShareFriendVo.class);
            } catch (JsonParseException e) {
                shareFriendVo = null;
            }
        }
        // Clearing text, images and listener first keeps a recycled row from showing the previous
        // message's card when this message fails to parse or has an unhandled messageType.
        tv_title_v2.setText("");
        tv_author_v2.setText("");
        iv_imge_v2.setImageDrawable(null);
        iv_author_img_v2.setImageDrawable(null);
        ll_custom_v2.setOnClickListener(null);
        // A null value, from missing data or bad JSON, leaves the card cleared.
        if (shareFriendVo != null) {
            if(!TextUtils.isEmpty(shareFriendVo.messageType)){
                // A non-empty messageType is handled only when it equals sharePlatform. Any other
                // value leaves the card empty and with no click action.
                if(shareFriendVo.messageType.equals("sharePlatform")){
                    tv_title_v2.setText(shareFriendVo.title);
                    ImageLoader.showImage(TUIKit.getAppContext(), iv_imge_v2, shareFriendVo.imgUrl);
                    ImageLoader.showImage(TUIKit.getAppContext(), iv_author_img_v2, shareFriendVo.platform_img);
                    tv_author_v2.setText(shareFriendVo.platform_name);
                    ShareFriendVo finalShareFriendVo = shareFriendVo;
                    ll_custom_v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebParameterVo webParameterVo = new WebParameterVo();
                            // The chained assignments copy platform_number into both platform_num
                            // and id, and platform_name into both platform_name and title.
                            webParameterVo.platform_num = webParameterVo.id = finalShareFriendVo.platform_number;
                            webParameterVo.platform_name = webParameterVo.title = finalShareFriendVo.platform_name;
                            webParameterVo.loadUrl = finalShareFriendVo.url;
                            webParameterVo.imgUrl = finalShareFriendVo.imgUrl;
                            webParameterVo.is_cps = finalShareFriendVo.is_cps;
                            webParameterVo.platform_picture = finalShareFriendVo.platform_img;
                            // Starts the activity through an implicit action, using the
                            // application context. That context is not an Activity, so
                            // FLAG_ACTIVITY_NEW_TASK is required. Extra type is always 2 here.
                            Intent intent = new Intent("zallenex.WebViewActivity.action.ENTER");
                            intent.putExtra("webParameterVo",webParameterVo);
                            intent.putExtra("type", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TUIKit.getAppContext().startActivity(intent);
                        }
                    });
                }
            }else { //没有messageType时
                tv_title_v2.setText(shareFriendVo.title);
                ImageLoader.showImage(TUIKit.getAppContext(), iv_imge_v2, shareFriendVo.imgUrl);
                ImageLoader.showImage(TUIKit.getAppContext(), iv_author_img_v2, shareFriendVo.platform_img);
                tv_author_v2.setText(shareFriendVo.platform_name);
                ShareFriendVo finalShareFriendVo = shareFriendVo;
                ll_custom_v2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebParameterVo webParameterVo = new WebParameterVo();
                        webParameterVo.platform_num = webParameterVo.id = finalShareFriendVo.platform_number;
                        webParameterVo.platform_name = webParameterVo.title = finalShareFriendVo.platform_name;
                        webParameterVo.loadUrl = finalShareFriendVo.url;
                        webParameterVo.imgUrl = finalShareFriendVo.imgUrl;
                        webParameterVo.is_cps = finalShareFriendVo.is_cps;
                        webParameterVo.platform_picture = finalShareFriendVo.platform_img;
                        Intent intent = new Intent("zallenex.WebViewActivity.action.ENTER");
                        intent.putExtra("webParameterVo", webParameterVo);
                        intent.putExtra("type", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // Saves these before the base layout so a later addMessageContentView call can use the
        // same message and position.
        mMessageInfo = msg;
        mPosition = position;
        super.layoutViews(msg, position);

    }
}

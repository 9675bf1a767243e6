/*
 * Shows a user's profile in a bottom dialog, with follow, message and home-page actions. initView
 * hides the action row when the user is the logged-in IM user, and loadData posts get_liver_info.
 * showContentView stores that result, and setData fills the views and then queries the Tencent IM
 * friend list to label the message button. A follow tap posts attention_user. Its response, like a
 * UserEvent with user_status 1, sets is_attention and swaps the follow button for the followed
 * label. For an anchor, the new state is also passed to giftInterface.onFocus.
 */
package com.zallenex.zallenex.module.live.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.live.vo.LiveUserInfoVo;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.vo.FocusUserVo;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.List;

import app.cache.ImageLoader;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.video.RealNameAuth;

import org.greenrobot.eventbus.Subscribe;

import ui.screen.adapt.common.utils.ScreenUtils;

public class LiveUserDetailsDialog extends WrapperDialogFragment<RealNameAuth> {
    @BindView(R.id.tv_live_user_name)
    public TextView tvLiveUserName;
    @BindView(R.id.tv_focus)
    public TextView tvFocus;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_works)
    public TextView tvWorks;
    @BindView(R.id.ll_focus)
    public LinearLayout llFocus;
    @BindView(R.id.tv_is_focus)
    public TextView tvIsFocus;
    @BindView(R.id.tv_is_send_msg)
    public TextView tvIsSendMsg;
    @BindView(R.id.iv_live_user_des)
    public SelectableRoundedImageView live_user_des;
    @BindView(R.id.tv_autograph)
    public TextView tvAutograph;
    @BindView(R.id.ll_live_user_text)
    public LinearLayout llLiveUserText;
    private String user_id;
    private LiveUserInfoVo liveUserInfoVo;
    /**
     * Only the friend-list callback sets this, and only ever to true, so it stays false until that
     * call succeeds with a match.
     */
    private boolean isFriend;
    private boolean isAnchor;//是否是主播
    private GiftDialog.GiftInterface giftInterface;//0未关注 1已关注
    /**
     * initView calls equals on user_id, so it must not be null.
     */
    public static LiveUserDetailsDialog newInstance(GiftDialog.GiftInterface giftInterface,String user_id,boolean isAnchor) {
        LiveUserDetailsDialog dialog = new LiveUserDetailsDialog();
        dialog.giftInterface=giftInterface;
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        bundle.putBoolean("isAnchor", isAnchor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_live_user_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        user_id = getArguments().getString("user_id");
        isAnchor = getArguments().getBoolean("isAnchor");

         // When the profile belongs to the logged-in user, the follow and message actions are
         // hidden.
         if (user_id.equals(WrapperApplication.getImManager().getLoginUser())) {
            llLiveUserText.setVisibility(View.GONE);
        } else {
            llLiveUserText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // The height is a fixed 530, converted to pixels by ScreenUtils.toPx, rather than wrapping
        // the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.toPx(530));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void showContentView(String apiName, BaseVo dataVo) {
        if (apiName.contains("api/live/get_liver_info.html")) {
            liveUserInfoVo = (LiveUserInfoVo) dataVo;
            setData();
        } else if (apiName.contains("api/user/attention_user.html")) {
            FocusUserVo focusUserVo= (FocusUserVo) dataVo;
            // This expects liveUserInfoVo to have been set by the profile response, because only
            // the attention field is overwritten.
            liveUserInfoVo.is_attention=focusUserVo.is_attention_user;
            if (liveUserInfoVo.is_attention==0){
                llFocus.setVisibility(View.VISIBLE);
                tvIsFocus.setVisibility(View.GONE);
            }else{
                llFocus.setVisibility(View.GONE);
                tvIsFocus.setVisibility(View.VISIBLE);
            }
            // Follow changes reach giftInterface only when this profile is the anchor's.
            if (isAnchor && giftInterface != null){
                giftInterface.onFocus(liveUserInfoVo.is_attention);
            }
        }
    }

    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/live/get_liver_info.html",new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("live_user_id",user_id).buildParams(), LiveUserInfoVo.class);
    }

    private void setData() {
        ImageLoader.showImage(getContext(), live_user_des, liveUserInfoVo.header_image);//头像
        tvLiveUserName.setText(liveUserInfoVo.nick_name);//昵称
        tvAutograph.setText(liveUserInfoVo.autograph);//签名
        tvFocus.setText(liveUserInfoVo.attention_count);//关注数量
        tvFans.setText(liveUserInfoVo.fans_count);//粉丝数量
        tvWorks.setText(liveUserInfoVo.video_count);//作品数量
        // An is_attention of 0 shows the follow button; any other value shows the followed label.
        if (liveUserInfoVo.is_attention==0){
            llFocus.setVisibility(View.VISIBLE);
            tvIsFocus.setVisibility(View.GONE);
        }else{
            llFocus.setVisibility(View.GONE);
            tvIsFocus.setVisibility(View.VISIBLE);
        }
        // The friend lookup starts only after the profile has loaded, so the message label stays
        // unset until both finish.
        getFriendList();
    }

    @OnClick({R.id.ll_focus, R.id.tv_is_focus, R.id.tv_is_send_msg, R.id.tv_is_home})
    public void onClick(View view) {
        // Both a login and an IM user signature are required. Without them, any of the four taps
        // opens the login screen.
        if (WrapperApplication.isLoggedIn() && WrapperApplication.hasImUserSig()) {
            switch (view.getId()) {
                case R.id.ll_focus:
                case R.id.tv_is_focus:
                    // The button and the label post the same request. Which one shows afterwards
                    // depends only on is_attention_user in the response.
                    attention();
                    break;
                case R.id.tv_is_send_msg:
                    // Before the friend list returns, isFriend is still false, so mode 0 is
                    // passed.
                    if (isFriend){
                        startActivity(AddFriendActivity.getIntent(getContext(), 2, user_id));
                    }else{
                        startActivity(AddFriendActivity.getIntent(getContext(), 0, user_id));
                    }
                    break;
                case R.id.tv_is_home:
                    UserHomeActivity.startIntent(getContext(), user_id);
                    break;
            }
        }else{
            startActivity(LoginActivity.getIntent(getContext()));
        }
    }

    private void attention() {
        presenter.postData("api/user/attention_user.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("f_user_id",user_id).buildParams(), FocusUserVo.class);
    }
    /**
     * Only events with user_status 1 are applied, using the same visibility rule as setData.
     */
    @Subscribe
    public void onUserEvent(UserEvent event){
        if (event.user_status == 1){
            liveUserInfoVo.is_attention=event.is_attention;
            if (liveUserInfoVo.is_attention==0){
                llFocus.setVisibility(View.VISIBLE);
                tvIsFocus.setVisibility(View.GONE);
            }else{
                llFocus.setVisibility(View.GONE);
                tvIsFocus.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getFriendList() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                String err = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
                // On error, the button falls back to the add-friend label.
                tvIsSendMsg.setText("加好友");
            }

            @Override
            public void onSuccess(List<TIMFriend> list) {
                for (TIMFriend timFriend : list) {
                    // A friend matches when the identifier in its IM profile equals user_id, and
                    // the scan stops at the first match.
                    if (timFriend.getTimUserProfile().getIdentifier().equals(user_id)) {
                        isFriend = true;
                        break;
                    }
                }
                if (isFriend) {
                    tvIsSendMsg.setText("发消息");
                } else {
                    tvIsSendMsg.setText("加好友");
                }
            }

        });
    }

}

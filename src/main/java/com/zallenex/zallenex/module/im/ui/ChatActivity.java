/*
 * Hosts a friend or group chat screen: reads the chat type and an optional ChatInfo from the
 * launching intent, fills the title bar, then requests the red-envelope config. The chat itself, a
 * ChatFragment placed in empty_view, is added only in showContentView once that config arrives and
 * the IM SDK reports a logged-in state. Until then mChatFragment is null, so every forward to it
 * (activity results, permission results, new chat info) is guarded. Results from the detail
 * screens update the title, post a group announcement into the chat, or pass a result code back to
 * the caller.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.gyf.immersionbar.ImmersionBar;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeVo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import lib.app.core.event.im.ImEvent;
import app.core.common.helper.ActivityHelper;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Chat screen for a friend or group conversation.
 */
public class ChatActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;

    /**
     * Values of the "type" extra; the right title button opens group details for TYPE_CHAT_GROUP
     * and friend details for anything else.
     */
    public static final int TYPE_CHAT_GROUP = 0;
    public static final int TYPE_CHAT_FRIEND = 1;
    /**
     * Overwritten in initView from the intent; TYPE_CHAT_GROUP is also the fallback when the extra
     * is absent.
     */
    private int type = TYPE_CHAT_GROUP;
    private ChatInfo chatInfo;
    /**
     * Null until the config response arrives while logged in; every use checks for null first.
     */
    private ChatFragment mChatFragment;

    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * ChatInfo travels as a Serializable extra and is read back with getSerializableExtra in
     * initView.
     */
    public static Intent getIntent(Context context, ChatInfo chatInfo, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        tvTitleCenter.setTextSize(ScreenUtils.scaleSize(28));
        // Draws the status bar over statusBarView with light (non-dark) text.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        ActivityHelper.setup(this);
        initView();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Fetches without a loading dialog; the reply goes to showContentView, which is what
        // attaches the chat fragment.
        presenter.setNeedDialog(false);
        presenter.postData("api/red_envelope/get_config.html", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), RedEnvelopeVo.class);
    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right:
                // Request codes 2 and 3 mark the two detail screens, but onActivityResult branches
                // on resultCode, not requestCode.
                if (type == TYPE_CHAT_GROUP)
                    startActivityForResult(ChatGroupDetailsActivity.getIntent(this, chatInfo), 2);
                else
                    startActivityForResult(ChatDetailsActivity.getIntent(this, chatInfo), 3);
                break;
        }
    }

    private void initView() {
        type = getIntent().getIntExtra("type", TYPE_CHAT_GROUP);
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // Only the three-argument getIntent puts the "chatInfo" extra in; an intent from
        // getIntent(Context, int) leaves it null, and the screen stays without a title and details
        // until onNewIntent brings a conversation (the fragment likewise stays empty until then).
        if (chatInfo != null) {
            tvTitleCenter.setText(chatInfo.getChatName());
            ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
            ivTitleRight.setContentDescription(getString(R.string.s_chat_details));
            ivTitleRight.setVisibility(View.VISIBLE);
        }
        // Sets read receipts on the shared TUIKit general config, so it holds for every chat, not
        // just this one.
        TUIKitConfigs.getConfigs().getGeneralConfig().setShowRead(true);
        // On first creation the fragment does not exist yet, so this only takes effect when
        // onNewIntent reruns initView.
        if (mChatFragment != null) {
            mChatFragment.setNewChatInfo(chatInfo);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so initView's getIntent() reads the new extras rather than
        // the original ones.
        setIntent(intent);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the fragment first, before the result-code handling below.
        if (mChatFragment != null) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 188 && resultCode == RESULT_OK) {
            showToast("你大爷");
            if (mChatFragment != null) {
                mChatFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == 2) {//群聊名称改变
            if (data == null) return;
            String groupName = data.getStringExtra("groupName");
            String groupAnnouncement = data.getStringExtra("GroupAnnouncement");
            if (!TextUtils.isEmpty(groupName)) {
                // Passes result 2 and the same data on to this screen's caller so it can show the
                // new name too.
                setResult(2, data);
                tvTitleCenter.setText(groupName);//设置名称
            }

            if (!TextUtils.isEmpty(groupAnnouncement) && mChatFragment != null) {
                // The announcement is sent as a chat message with a fixed prefix, e.g. "Meet at 5"
                // becomes "@所有人\n\nMeet at 5".
                String msg = "@所有人\n\n" + groupAnnouncement;
                mChatFragment.sendMsg(msg);
            }
        } else if (resultCode == 3) {
            // Result 3 from a detail screen becomes result 1 for the caller and closes this chat.
            setResult(1);
            finish();
        } else if (resultCode == 1) {
            // Result 1 is passed on to the caller, but the chat stays open.
            setResult(1);
        } else if (resultCode == 24) {
            // Result 24 carries a "remark" extra; a non-empty remark replaces the title text.
            if (data == null) return;
            String remark = data.getStringExtra("remark");
            if (!TextUtils.isEmpty(remark)) {
                tvTitleCenter.setText(remark);
            }
        }
    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        switch (imEvent.type) {
            // Type 7 (friend deleted) closes this chat screen; any other type is ignored.
            case 7:
                finish();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Matched with contains, so any URL that includes this path takes this branch.
        if (url.contains("api/red_envelope/get_config.html")) {
            WrapperApplication.saveRedEnvelope((RedEnvelopeVo) dataVo);
            // If the IM SDK is not logged in, no fragment is added and the screen shows only the
            // title bar.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                // chatInfo may be null when the screen was opened with the two-argument getIntent.
                mChatFragment = ChatFragment.newInstance(chatInfo);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.empty_view, mChatFragment);
                // Unlike commit, this does not throw if the response arrives after the activity
                // state was saved, though the add can then be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mChatFragment != null) {
            mChatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}

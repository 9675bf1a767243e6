/*
 * Runs the host side of a live broadcast, from a preparation screen to streaming with chat and
 * gifts. Loading requests ready info (cover, room name, live id) and then filter keywords. Begin
 * Live saves a changed room name first, then requests a push URL that carries the promotion
 * settings. That response starts the pusher and opens CountdownDialog, whose handler reveals the
 * live controls and joins the room's IM group. Every server reply arrives in showContentView and
 * is routed by URL, while IM group messages feed the barrage list, like and gift counters and the
 * promotion link.
 */
package com.zallenex.zallenex.module.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.NetBroadcastReceiver;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.vo.KeywordsVo;
import com.zallenex.zallenex.module.live.adapter.BarrageAdapter;
import com.zallenex.zallenex.module.live.adapter.BeautyAdapter;
import com.zallenex.zallenex.module.live.adapter.FilterAdapter;
import com.zallenex.zallenex.module.live.adapter.SpecialEffectsAdapter;
import com.zallenex.zallenex.module.live.ui.LiveShareDialog;
import com.zallenex.zallenex.module.live.ui.OnLineDialog;
import com.zallenex.zallenex.module.live.ui.PromoteDialog;
import com.zallenex.zallenex.module.live.vo.BeautyVo;
import com.zallenex.zallenex.module.live.vo.FilterVo;
import com.zallenex.zallenex.module.live.vo.LiveCustomMessageVo;
import com.zallenex.zallenex.module.live.vo.MessageVo;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;
import com.zallenex.zallenex.module.live.vo.PromoteBaseVo;
import com.zallenex.zallenex.module.live.vo.PromoteVo;
import com.zallenex.zallenex.module.live.vo.ReadyInfoVo;
import com.zallenex.zallenex.module.live.vo.SpecialEffectsVo;
import com.zallenex.zallenex.widget.ChristmasView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.qcloud.tim.uikit.base.BarrageEvent;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import app.cache.ImageLoader;
import app.net.response.ApiResult;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.image.ResourceUtils;
import lib.wrapper.base.loading.ActivityIndicator;
import app.util.RequestParamsBuilder;
import app.video.keyboard.SoftKeyboardStateHelper;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

public class LiveActivity extends WrapperPickerActivity<CommonPresenter> implements SeekBar.OnSeekBarChangeListener, PromoteDialog.PromoteListener, NetBroadcastReceiver.NetConnectedListener {
    @BindView(R.id.beauty_seek_bar_third)
    public SeekBar mSeekBarLevel;//美颜
    @BindView(R.id.iv_cover)
    public ImageView ivCover;//主播封面
    @BindView(R.id.tv_cover_name)
    public EditText tvCoverName;//修改的昵称
    @BindView(R.id.tv_up_cover)
    public TextView tvUpCover;
    @BindView(R.id.iv_sel_an)
    public ImageView ivSelAn;//开播美化关闭
    @BindView(R.id.ll_online)
    public LinearLayout llOnline;//在线人数
    @BindView(R.id.tv_online)
    public TextView tvOnline;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;//美颜数值
    @BindView(R.id.ll_live_cover)
    public LinearLayout llLiveCover;
    @BindView(R.id.rl_live_prepare)
    public RelativeLayout rlLivePrepare;//开播准备Layout
    @BindView(R.id.rl_live)
    public RelativeLayout rlLive;
    @BindView(R.id.ll_skin_care)
    public LinearLayout llSkinCare;//美颜
    @BindView(R.id.rv_beauty)
    public RecyclerView rvBeauty;//美颜数据
    @BindView(R.id.rv_filter)
    public RecyclerView rvFilter;//滤镜数据
    @BindView(R.id.rv_special_effects)
    public RecyclerView rvSpecialEffects;//美颜开播数据
    @BindView(R.id.pusher_tx_cloud_view)
    public TXCloudVideoView pusherTxCloudView;//开播视图
    @BindView(R.id.iv_Pause)
    public ImageView ivPause;//暂停直播
    @BindView(R.id.ll_flip)
    public LinearLayout llFlip;
    @BindView(R.id.tv_room_id)
    public TextView tvRoomId;
    @BindView(R.id.ll_attribute)
    public LinearLayout llAttribute;
    @BindView(R.id.ll_live_bottom)
    public LinearLayout llLiveBottom;
    @BindView(R.id.ll_barrage)
    public LinearLayout llBarrage;
    @BindView(R.id.live_barrage_RecyclerView)
    public RecyclerView liveBarrageRecyclerView;
    @BindView(R.id.iv_barrage)
    public ImageView ivBarrage;
    @BindView(R.id.tv_live_comments)
    public TextView tvLiveComments;//输入评论
    @BindView(R.id.ll_left_corner)
    public RelativeLayout llLeftCorner;
    @BindView(R.id.tv_live_in_live)
    public TextView tvLiveInLive;
    @BindView(R.id.ll_show_gift)
    public LinearLayout llShowGift;
    @BindView(R.id.tv_live_lik_number)
    public TextView tvLiveLikNumber;   //直播点赞数
    @BindView(R.id.tv_exceptional)
    public TextView tvEExceptional;   //直播打赏数
    @BindView(R.id.iv_common_arrow)
    public ImageView ivCommonArrow;
    @BindView(R.id.iv_sel_pay)
    public ImageView ivSelPay;
    @BindView(R.id.ll_live_in_live)
    public LinearLayout llLiveInLive; //进入直播间的用户
    @BindView(R.id.tv_live_share)
    public ImageView ivLiveShare; //分享
    @BindView(R.id.iv_live_like)
    public ImageView ivLiveLike; //点赞
    @BindView(R.id.iv_flash)
    public ImageView ivFlash; //闪光灯
    @BindView(R.id.ll_ll_online)
    public LinearLayout llllOnline; //在线观看
    @BindView(R.id.tv_live_link_name)
    public TextView tvLiveLinkName;   //直播连接
    @BindView(R.id.ll_live_link)
    public LinearLayout llLiveLink;
    @BindView(R.id.iv_live_sv_link)
    public ImageView ivLiveSvLink;
    @BindView(R.id.christ_mas_view_live)
    public ChristmasView christ_mas_view_live; //飘雪花的控件

    /**
     * Created in initView, where the camera preview starts. Streaming begins in setLiveDex and is
     * stopped in onDestroy or from the close dialog.
     */
    private TXLivePusher mLivePusher;//直播推流器
    private NetBroadcastReceiver netBroadcastReceiver;
    public TXLivePushConfig mLivePushConfig;//直播推流配置
    private PromoteDialog promoteDialog;//推广
    private OnLineDialog onLineDialog;//在线观看人数Dialog
    private GiftShowFragment giftShowFragment; //显示动画礼物

    //美颜
    private TXBeautyManager txBeautyManager;
    private FilterAdapter filterAdapter;
    private BeautyAdapter beautyAdapter;
    private SpecialEffectsAdapter specialEffectsAdapter;
    /**
     * 0 (TYPE_BEAUTY) or 1 (TYPE_FILTER). It decides whether seek-bar changes and the reset button
     * act on the current beauty item or the current filter.
     */
    private int specialEffectsType = 0;//美颜滤镜选择
    /**
     * Index of the selected beauty item: it picks the entry in beautyVoList, the branch in
     * onProgressChanged and beauty(), and is passed to setBeautyStyle.
     */
    private int beautyType = 0;
    /**
     * Index of the selected filter, used in filterLevel, filterLevelShow and decodeFilterResource;
     * 0 maps to no filter bitmap.
     */
    private int filterType = 0;
    /**
     * Per-filter strength on a 0–9 scale, divided by 10 for setFilterStrength; each entry starts
     * at 5. It stays null until openBeauty first builds the filter list.
     */
    private Integer[] filterLevel;//滤镜level
    /**
     * Raw seek-bar progress (0–100) per filter, restored to the bar when that filter is selected;
     * each entry starts at 50.
     */
    private Integer[] filterLevelShow;//滤镜levelshow
    //美颜
    private static final int TYPE_BEAUTY = 0;//美颜
    private static final int TYPE_FILTER = 1;//滤镜

    /**
     * Filled from the get_filter_keywords response that follows the ready-info response.
     */
    public List<String> keywords;

    private static final String TYPE_COVER_IMAGE = "cover_image";
    private static final String TYPE_ROOM_NAME = "room_name";

    /**
     * One BeautyVo per beauty item, holding each item's level and shown progress. It is filled
     * once in openBeauty, in the same call that registers the seek-bar listener that indexes it.
     */
    private List<BeautyVo> beautyVoList = new ArrayList<>();
    /**
     * Toggled on each camera flip; the flash button works only while this is true, and flipping
     * back to false also clears the flash icon.
     */
    public boolean cameraAfter;//前后摄像头
    /**
     * First id reported by CameraManager, left null if reading the list throws
     * CameraAccessException.
     */
    private String mCameraId;
    private CameraManager mCameraManager;
    /**
     * Set by CountdownDialog to its CountdownHandler, which posts and clears its own ticks through
     * this field.
     */
    Handler handler;

    private BarrageAdapter barrageAdapter;
    private PromoteVo promoteVo = new PromoteVo();
    /**
     * Null until the ready-info response arrives. Begin Live re-requests it while null, and custom
     * IM messages are matched against its live_id.
     */
    private ReadyInfoVo readyInfoVo;
    /**
     * Which field the last update_live_info request changed; showContentView uses it to choose
     * between a success toast and continuing to startLive.
     */
    private String updateLiveType;
    private String live_id;
    /**
     * IM group joined by joinGroup; sendMeg, getGroupFriendList and the online dialog all read it.
     */
    private String groupId; //群聊ID
    /**
     * Push-URL response. The countdown, share dialog and online dialog all read from it, so it
     * must be set before they open.
     */
    private PlayInfoListVo.ListDTO startLiveVo; //开播返回参数
    private int onLineNum; //在线人数
    private String replyContent;
    private BaseDialog inputCommentDialog; //输入评论Dialog
    private LinearLayout ll_input_comments_et; //输入id
    private SimpleMsgListener v2TIMSimpleMsg;
    /**
     * Raw payload of the last custom message that passed the live-id checks. An identical payload
     * arriving next is ignored.
     */
    private String customMessageStr = ""; //自定义消息重复过滤
    /**
     * Title and URL copied from each update_live_extension_info message.
     */
    private WebParameterVo webParameterVo = new WebParameterVo();
    /**
     * Built on first disconnect and reused for later ones.
     */
    private BaseDialog netWorkDialog;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        return intent;
    }

    /**
     * 自定义面板：连接提升
     */
    @Override
    public void custom(final int extendIcon) {
        // Stores the chosen icon now, so the fill-in-link dialog sends it with extend_mode 2 when
        // it saves. The dialog opens 300 ms later on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                promoteVo.extend_icon = extendIcon;
                showFillInLinkDialog();
            }
        }, 300);
    }

    /**
     * 选择商品确认
     */
    @Override
    public void selLink(String external_id, int extend_icon) {
        // Mode 1 identifies the promotion by external_id alone; the update is sent at once, and
        // its response dismisses the promote dialog.
        promoteVo.extend_mode = 1;
        promoteVo.external_id = external_id;
        promoteVo.extend_icon = extend_icon;
        updatePromoteLink();
    }


    /**
     * 直播间状态 开始开播 停止开播 发送消息 接收打赏等 start
     */
    //发送消息
    final void sendMeg(String text, boolean isFirst) {
        // With isFirst the text is only added to the local barrage list, with empty group, sender
        // and nickname. Otherwise it is sent to groupId and shown only after the IM send succeeds;
        // on error nothing is shown.
        if (isFirst) {
            //第一次进入直播间的欢迎消息 只做本地显示处理
            MessageVo messageVo = new MessageVo("", "", "", text);
            if (barrageAdapter != null) {
                barrageAdapter.setNewInstanceChild(messageVo);
                if (barrageAdapter.getData() != null && barrageAdapter.getData().size() != 0) {
                    // Keeps the newest message in view by scrolling to the last position after
                    // each append.
                    liveBarrageRecyclerView.smoothScrollToPosition(barrageAdapter.getData().size() - 1);
                }
            }
        } else {
            WrapperApplication.getImManager().sendGroupTextMessage(text, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    MessageVo messageVo = new MessageVo(v2TIMMessage.getGroupID(), v2TIMMessage.getSender(), v2TIMMessage.getNickName(), text);
                    if (barrageAdapter != null) {
                        barrageAdapter.setNewInstanceChild(messageVo);
                        if (barrageAdapter.getData() != null && barrageAdapter.getData().size() != 0) {
                            liveBarrageRecyclerView.smoothScrollToPosition(barrageAdapter.getData().size() - 1);
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }

    //接收群消息与礼物
    public class SimpleMsgListener extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvGroupTextMessage(final String msgID, final String groupID, final V2TIMGroupMemberInfo sender, final String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            String msg = "msgID=" + msgID + " groupID=" + groupID + " sender=" + sender.toString() + " text" + text;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageVo messageVo = new MessageVo(groupID, sender.getUserID(), sender.getNickName(), text);
                    if (barrageAdapter != null) {
                        barrageAdapter.setNewInstanceChild(messageVo);
                        if (barrageAdapter.getData() != null && barrageAdapter.getData().size() != 0) {
                            liveBarrageRecyclerView.smoothScrollToPosition(barrageAdapter.getData().size() - 1);
                        }
                    }
                }
            });
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String msg = "GroupCustom msgID=" + msgID + " groupID=" + groupID + " sender=" + sender.toString() + " text" + new String(customData);
                    String customData1 = new String(customData);
                    // The raw bytes are compared as a string with the previous handled payload, so
                    // a repeated delivery of the same message is dropped before parsing.
                    if (customMessageStr.equals(customData1)) {
                        return;
                    }
                    // The payload is parsed as JSON into LiveCustomMessageVo, and messages for
                    // another live id are ignored. This line dereferences readyInfoVo, so it
                    // relies on the ready-info response having arrived.
                    LiveCustomMessageVo liveCustomMessageVo = new Gson().fromJson(customData1, LiveCustomMessageVo.class);
                    if (!liveCustomMessageVo.live_id.equals(readyInfoVo.live_id)) {
                        return;
                    }
                    switch (liveCustomMessageVo.method) {
                        //点赞数量
                        case "update_agree_count":
                            tvLiveLikNumber.setText(liveCustomMessageVo.agree_count);
                            break;
                        case "send_gift":
                            //礼物赠送 此处做礼物显示动画处理
                            if (liveCustomMessageVo != null && !TextUtils.isEmpty(liveCustomMessageVo.live_id) && !TextUtils.isEmpty(live_id)) {
                                if (!liveCustomMessageVo.live_id.equals(live_id)) {
                                    return;
                                }
                            }
                            // The gift reaches GiftShowFragment through onActivityResult, with the
                            // message as the "liveCustomMessageVo" extra; the request and result
                            // codes are both 0.
                            giftShowFragment.onActivityResult(0, 0, new Intent().putExtra("liveCustomMessageVo", liveCustomMessageVo));
                            tvEExceptional.setText(String.format(getString(R.string.s_exceptional), liveCustomMessageVo.gift_count));
                            //观看人数弹窗刷新
                            if (onLineDialog != null && onLineDialog.getDialog() != null && onLineDialog.getDialog().isShowing()) {
                                onLineDialog.onRefresh();
                            }
                            break;
                        case "update_live_extension_info":
                            //推广连接
                            if (!TextUtils.isEmpty(liveCustomMessageVo.extend_url) && !TextUtils.isEmpty(liveCustomMessageVo.extend_title) && liveCustomMessageVo.extend_icon != 0) {
                                llLiveLink.setVisibility(View.VISIBLE);
                                tvLiveLinkName.setText(liveCustomMessageVo.extend_title);
                            }
                            switch (liveCustomMessageVo.extend_icon) {
                                //无
                                case 0:
                                    llLiveLink.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    ivLiveSvLink.setImageResource(R.mipmap.links);
                                    break;
                                case 2:
                                    ivLiveSvLink.setImageResource(R.mipmap.cheche);
                                    break;
                                case 3:
                                    ivLiveSvLink.setImageResource(R.mipmap.dianpu);
                                    break;
                            }
                            webParameterVo.title = liveCustomMessageVo.extend_title;
                            webParameterVo.loadUrl = liveCustomMessageVo.extend_url;
                            tvLiveLinkName.setText(liveCustomMessageVo.extend_title);
                            break;


                    }
                    // Reached only when both live-id checks pass, so messages from other lives
                    // never replace the stored payload.
                    customMessageStr = customData1;
                }
            });
        }

    }

    /**
     * Asks the IM SDK for info on groupId and shows the member count of the first result as the
     * online count. groupId must already be set by joinGroup. Errors are ignored, so the count
     * keeps its last text.
     */
    final void getGroupFriendList() {
        List<String> groups = new ArrayList<>();
        groups.add(groupId);
        WrapperApplication.getImManager().getGroupManager().getGroupsInfo(groups, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                int num = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                tvOnline.setText(String.format(getString(R.string.s_on_line), String.valueOf(num)));
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    @Subscribe
    public void onBarrageEvent(BarrageEvent barrageEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //群直播间人数
                if (llLiveInLive.getVisibility() == View.GONE) {
                    llLiveInLive.setVisibility(View.VISIBLE);
                }
                getGroupFriendList();
                switch (barrageEvent.status_barrage) {
                    case 0:
                        if (!TextUtils.isEmpty(barrageEvent.nikeName)) {
                            tvLiveInLive.setText(barrageEvent.nikeName);
                        } else {
                            tvLiveInLive.setText(getString(R.string.s_tourists));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //加群
    final void joinGroup(String room_id) {
        // groupId is stored before the asynchronous join, so callers can use it right away; the
        // join result is not handled.
        groupId = room_id;
        WrapperApplication.getImManager().joinGroup(room_id, "是我", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * 直播间状态 开始开播 停止开播 发送消息 接收打赏等 end
     */


    @Override
    public int getViewLayout() {
        return R.layout.activity_live;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        //系统栏设置
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false).init();
        // The pause image and GOP are put into mLivePushConfig before setConfig hands it to the
        // pusher and the camera preview starts in pusherTxCloudView.
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setMirror(false);//镜像
        //暂停推流时显示的图片
        Bitmap bitmap = decodeResource(R.mipmap.bg_zhubolikai);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setPauseImg(600, 5);
        mLivePushConfig.setPauseFlag(3);
        mLivePushConfig.setVideoEncodeGop(5); //GOP为5s
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(pusherTxCloudView);
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {
                // Any of these three push events opens the blocking error dialog, whose confirm
                // button finishes the activity; -1301 also shows the camera-failure toast.
                if (i == -1307 || i == -1313 || i == -1301) {
                    showLiveLinkErrorDialog();
                }
                if (i == -1301) {
                    showToast(getString(R.string.s_camera_failed_turn_on));
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        // Each of these views has its background alpha set to 100 out of 255, so it draws
        // semi-transparent over the video.
        setBackground(llLiveCover);
        setBackground(tvUpCover);
        setBackground(llLiveLink);
        setBackground(llLiveInLive);
        setBackground(ivLiveShare);
        setBackground(ivLiveLike);
        setBackground(tvLiveComments);
        setBackground(llOnline);
        setBackground(tvRoomId);
        barrageAdapter = new BarrageAdapter();
        // Gives the adapter the logged-in IM user id only when the IM manager has one.
        if (WrapperApplication.getImManager() != null && !TextUtils.isEmpty(WrapperApplication.getImManager().getLoginUser())) {
            barrageAdapter.setUserId(WrapperApplication.getImManager().getLoginUser());
        }
        liveBarrageRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        liveBarrageRecyclerView.setAdapter(barrageAdapter);
        //消息监听
        v2TIMSimpleMsg = new SimpleMsgListener();
        WrapperApplication.getImManager().addSimpleMsgListener(v2TIMSimpleMsg);
        //监听输入法关闭
        new SoftKeyboardStateHelper(rlLive).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // When the soft keyboard closes, the comment dialog is dismissed and its input row
                // hidden, so the composer never stays open without a keyboard.
                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                    lp.setMargins(0, 0, 0, ScreenUtils.scaleHeight(0));
                }
                if (ll_input_comments_et != null) {
                    ll_input_comments_et.setVisibility(View.GONE);
                    lp.setMargins(0, 0, 0, ScreenUtils.scaleHeight(100));
                }


            }
        });

        //美颜
        txBeautyManager = mLivePusher.getBeautyManager();
        txBeautyManager.setBeautyLevel(50);
        txBeautyManager.setBeautyStyle(beautyType);
        txBeautyManager.setWhitenessLevel(50);
        txBeautyManager.setRuddyLevel(50);
        mSeekBarLevel.setProgress(50);
        mCameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);//获取CameraManager
        /**获取可用摄像头列表*/
        try {
            // Takes the first camera id; if CameraAccessException is thrown, it is printed and
            // mCameraId stays null.
            String[] cameraIdList = mCameraManager.getCameraIdList();
            mCameraId = cameraIdList[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        //动画礼物
        giftShowFragment = GiftShowFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.ll_show_gift, giftShowFragment);
        fragmentTransaction.commitAllowingStateLoss();
        //网络改变状态监听
        netBroadcastReceiver = new NetBroadcastReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(netBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Connectivity changes reach netContent, which shows or dismisses the network dialog.
        netBroadcastReceiver.setNetConnectedListener(this::netContent);

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Loading starts with the ready-info request; its response then triggers the keyword
        // request.
        getReadyInfo();
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // A get_push_url failure with state 50005 puts the screen into the non-resumable pause
        // state: the pause overlay in isKnock mode, a paused pusher, and the close, pause and
        // preparation controls hidden.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl()) && responseInfo.getUrl().contains("api/live/get_push_url.html") && responseInfo.getState() == 50005) {
            showPause(true);
            pause();
            ivCommonArrow.setVisibility(View.INVISIBLE);
            ivSelPay.setVisibility(View.INVISIBLE);
            rlLivePrepare.setVisibility(View.GONE);
            ivSelAn.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearch(EditText searchEdit) {
        // Any editor action, not only search, reads the text, drops focus, hides the keyboard and
        // sends the text as a group message; returning true consumes the action.
        searchEdit.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                replyContent = searchEdit.getText().toString();
                //点击键盘发送
                searchEdit.setFocusable(false);
                searchEdit.setFocusableInTouchMode(false);
                searchEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                sendMeg(replyContent, false);
                return true;
            }
        });
    }

    @Override
    public void netContent(boolean code) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            if (code) {
                //链接成功 关闭网络提示空间
                if (netWorkDialog != null) {
                    netWorkDialog.dismiss();
                }
            } else {
                //网络断开链接提示窗口
                netWorkDialog();
            }
        } catch (Exception e) {

        }
    }

    private void netWorkDialog() {
        if (netWorkDialog == null) {
            netWorkDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    // The loading indicator is a white ActivityIndicator sized 5 dp by 5 dp, and
                    // the dialog cannot be cancelled by Back or an outside touch.
                    helper.setImageDrawable(R.id.loading_view_v3, new ActivityIndicator(Color.parseColor("#FFFFFF")).withSize(ResourceUtils.dp2px(5), ResourceUtils.dp2px(5)));
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_loading_v3;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }
            };
        }
        netWorkDialog.show();
    }

    /**
     * 打开判断dialog
     */
    private void openComments() {
        // Commenting needs both an app login and an IM user signature; without them the login
        // screen opens instead.
        if (!WrapperApplication.isLoggedIn() || !WrapperApplication.hasImUserSig()) {
            startActivity(LoginActivity.getIntent(mActivity));
            return;
        }
        // A new comment dialog is built on each call, and inputCommentDialog and
        // ll_input_comments_et point at the latest one for the keyboard-closed listener.
        inputCommentDialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                ll_input_comments_et = helper.getView(R.id.ll_input_comments_et);
                ll_input_comments_et.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
                EditText inputEdit = helper.getView(R.id.et_input_comments);
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                // After 200 ms the keyboard is shown and the IME action is wired up; the input row
                // itself becomes visible 100 ms after that.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_input_comments_et.setVisibility(View.VISIBLE);
                            }
                        }, 100L);
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputEdit, 0);
                        initSearch(inputEdit);
                    }

                }, 200L);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_send_code:
                                // The send button follows the same steps as the IME action in
                                // initSearch: read the text, drop focus, hide the keyboard, then
                                // send through IM.
                                replyContent = inputEdit.getText().toString();
                                //点击发送
                                inputEdit.setFocusable(false);
                                inputEdit.setFocusableInTouchMode(false);
                                inputEdit.clearFocus();
                                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                                sendMeg(replyContent, false);
                                break;
                        }
                    }
                }, R.id.tv_send_code);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.view_input_live_comments;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
        };
        inputCommentDialog.show();
    }

    /**
     * 显示封面修改并返回显示
     *
     * @param list 选中的图片
     */
    @Override
    public void obtainMediaResult(List<LocalMedia> list) {
        // Each selected image is shown as the cover and uploaded through updateLiveInfo, so with
        // several selections the last one ends up as the cover.
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String path = localMedia.getRealPath();
            ImageLoader.showImage(mActivity, ivCover, path);
            updateLiveInfo(TYPE_COVER_IMAGE, path);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back does not leave directly; it asks for confirmation through the close dialog.
        showCloseDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the pause overlay is not showing, so a manual or server-forced pause
        // survives going to the background and returning.
        if (ivPause == null || ivPause.getVisibility() != View.VISIBLE) {
            resume();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: removes the IM listener, stops the push, stops the camera preview,
        // then unregisters the network receiver registered in initView.
        WrapperApplication.getImManager().removeSimpleMsgListener(v2TIMSimpleMsg);
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }

    private void pause() {
        // Null checks make this safe to call from onPause and onError whatever the state of the
        // pusher and view.
        if (pusherTxCloudView != null) {
            pusherTxCloudView.onPause();
        }
        if (mLivePusher != null) {
            mLivePusher.pausePusher();
        }
    }


    private void resume() {
        if (pusherTxCloudView != null) {
            pusherTxCloudView.onResume();
        }
        if (mLivePusher != null) {
            mLivePusher.resumePusher();
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Responses are routed by URL substring; each branch casts dataVo to the class passed to
        // postData for that URL.
        if (url.contains("api/live/update_live_info.html")) {
            // A saved cover image only shows a toast. A saved room name continues Begin Live by
            // requesting the push URL.
            if (updateLiveType == TYPE_COVER_IMAGE) {
                showToast(getString(R.string.s_modify_success));
            } else if (updateLiveType == TYPE_ROOM_NAME) {
                startLive();
            }
        } else if (url.contains("api/live/get_open_live_ready_info.html")) {
            // Fills the preparation screen from the ready info, keeps live_id for message
            // filtering and then fetches the filter keywords.
            readyInfoVo = (ReadyInfoVo) dataVo;
            live_id = readyInfoVo.live_id;
            ImageLoader.showImage(mActivity, ivCover, readyInfoVo.cover_image);
            tvCoverName.setText(readyInfoVo.room_name);
            getKeyWordS();
        } else if (url.contains("api/common/get_filter_keywords.html")) {
            KeywordsVo keywordsVo = (KeywordsVo) dataVo;
            keywords = keywordsVo.keywords;
        } else if (url.contains("api/live/get_push_url.html")) {
            startLiveVo = (PlayInfoListVo.ListDTO) dataVo;
            setLiveDex();
        } else if (url.contains("api/live/update_extension_info.html")) {
            if (promoteDialog != null) {
                promoteDialog.dismiss();
            }
        }
    }

    private void setLiveDex() {
        // A startPusher result of -5 only shows the license toast and leaves the preparation
        // screen in place. Any other result hides the preparation UI, shows the gift counter when
        // open_gift is 1, and opens the countdown.
        if (mLivePusher.startPusher(startLiveVo.push_url) == -5) {
            showToast("startRTMPPush: license 校验失败");
        } else {
            tvEExceptional.setVisibility(startLiveVo.open_gift == 1 ? View.VISIBLE : View.GONE);
            rlLivePrepare.setVisibility(View.GONE);
            ivSelAn.setVisibility(View.GONE);
            llAttribute.setVisibility(View.GONE);
            showCountdownDialog(startLiveVo);
        }
    }

    private void showCloseDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_prompt_title, getString(R.string.s_warm_prompt));
                helper.setText(R.id.tv_prompt_name, getString(R.string.s_close_studio));
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                //关闭直播
                                mLivePusher.stopPusher();
                                mLivePusher.stopCameraPreview(true);
                                finish();
                                dismiss();
                                break;
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_determine);

            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressInt, boolean fromUser) {
        // Progress 0–100 becomes a level clamped to 1–9. For example, 0 gives 1, 57 gives 5, and
        // 100 gives 10, which is clamped to 9. setProgress calls from beauty() and filter() also
        // arrive here, since a progress change fires this listener whether or not the user made
        // it.
        int level = progressInt / 10;
        level = level == 0 ? 1 : level;
        level = level == 10 ? 9 : level;
        tvProgress.setText(String.valueOf(progressInt));
        switch (specialEffectsType) {
            case 0:
                // Items 0–2 share setBeautyLevel but keep separate stored values. Items 3 and 4
                // drive whiteness and ruddiness. Each stores both the level and the raw progress
                // that is shown again when the item is reselected.
                switch (beautyType) {
                    case 0://光滑
                        txBeautyManager.setBeautyLevel(level);
                        beautyVoList.get(beautyType).smoothLevel = level;
                        beautyVoList.get(beautyType).smoothLevelShow = progressInt;
                        break;
                    case 1://自然
                        txBeautyManager.setBeautyLevel(level);
                        beautyVoList.get(beautyType).naturalLevel = level;
                        beautyVoList.get(beautyType).naturalLevelShow = progressInt;
                        break;
                    case 2://屁涂
                        txBeautyManager.setBeautyLevel(level);
                        beautyVoList.get(beautyType).pituLevel = level;
                        beautyVoList.get(beautyType).pituLevelShow = progressInt;
                        break;
                    case 3://美白
                        txBeautyManager.setWhitenessLevel(level);
                        beautyVoList.get(beautyType).whiteLevel = level;
                        beautyVoList.get(beautyType).whiteLevelShow = progressInt;
                        break;
                    case 4://红润
                        txBeautyManager.setRuddyLevel(level);
                        beautyVoList.get(beautyType).ruddyLevel = level;
                        beautyVoList.get(beautyType).ruddyLevelShow = progressInt;
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                //滤镜
                filterLevelShow[filterType] = progressInt;
                filterLevel[filterType] = level;
                txBeautyManager.setFilterStrength((float) filterLevel[filterType] / 10);
                break;
        }
    }

    @OnClick({R.id.iv_sel_an, R.id.iv_common_arrow, R.id.iv_cover, R.id.tv_live_comments, R.id.ll_barrage
            , R.id.iv_sel_pay, R.id.rl_iv_cover, R.id.ll_beauty, R.id.iv_close, R.id.ll_promote, R.id.ll_flip
            , R.id.tv_reset, R.id.tv_begin_live, R.id.ll_flash, R.id.ll_online, R.id.tv_live_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sel_an:
                // The selected state hides the attribute bar and the unselected state shows it.
                ivSelAn.setSelected(!ivSelAn.isSelected());
                llAttribute.setVisibility(ivSelAn.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_close:
                llSkinCare.setVisibility(View.GONE);
                break;
            case R.id.iv_common_arrow:
                showCloseDialog();
                break;
            case R.id.iv_cover:
            case R.id.rl_iv_cover:
                showPictureSelector(4, false, true, false, false);
                break;
            case R.id.tv_reset:
                // Reset zeroes only the currently shown item: the current beauty item or the
                // current filter.
                if (specialEffectsType == 0) {
                    beauty(true);

                } else if (specialEffectsType == 1) {
                    filter(true);
                }
                break;
            case R.id.tv_begin_live:
                // readyInfoVo comes from the ready-info response; tapping before it has loaded
                // requests it again.
                if (readyInfoVo == null) {
                    getReadyInfo();
                    break;
                }
                // A changed room name is saved first, and its response in showContentView calls
                // startLive. An unchanged name goes straight to startLive.
                if (!tvCoverName.getText().toString().equals(readyInfoVo.room_name)) {
                    updateLiveInfo(TYPE_ROOM_NAME, tvCoverName.getText().toString());
                } else {
                    startLive();
                }
                break;
            case R.id.iv_sel_pay:
                // Selecting pauses with the overlay in user mode and hides the close and pause
                // buttons; deselecting resumes and shows them again.
                ivSelPay.setSelected(!ivSelPay.isSelected());
                if (ivSelPay.isSelected()) {
                    //暂停直播
                    showPause(false);
                    pause();
                    ivCommonArrow.setVisibility(View.INVISIBLE);
                    ivSelPay.setVisibility(View.INVISIBLE);
                } else {
                    resume();
                    ivCommonArrow.setVisibility(View.VISIBLE);
                    ivSelPay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_barrage:
                //弹幕显示切换
                ivBarrage.setSelected(!ivBarrage.isSelected());
                if (ivBarrage.isSelected()) {
                    liveBarrageRecyclerView.setVisibility(View.GONE);
                } else {
                    liveBarrageRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_promote:
                promoteDialog();
                break;
            case R.id.tv_live_comments:
                openComments();
                break;
            case R.id.ll_beauty:
                openBeauty();
                break;
            case R.id.ll_flip:
                // switchCamera toggles the camera, and the flag follows it. Turning the flag to
                // false also turns the flash icon off.
                cameraAfter = !cameraAfter;
                mLivePusher.switchCamera();
                if (!cameraAfter) {
                    ivFlash.setSelected(false);
                }
                break;
            case R.id.ll_flash:
                // The flash is allowed only while cameraAfter is true; otherwise a toast is shown
                // and nothing changes.
                if (!cameraAfter) {
                    showToast(getString(R.string.s_lamp_flash));
                    return;
                }
                ivFlash.setSelected(!ivFlash.isSelected());
                mLivePusher.turnOnFlashLight(ivFlash.isSelected());
                break;
            case R.id.tv_live_share:
                //分享
                showShareDialog();
                break;
            case R.id.ll_online:
                //在线人数点击
                onlineDialog();
                break;
            default:
                break;
        }
    }

    private void showLiveLinkErrorDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.dialog_prompt, getString(R.string.s_cant_live));
                // Only a confirm button is shown, and the dialog cannot be cancelled, so the only
                // way out is finishing the activity.
                helper.setVisible(R.id.tv_cancel, false);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                finish();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_being_kicked;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);//按外布局不消失
                setDialogParams(dialog, ScreenUtils.scaleWidth(650), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

        }.show();
    }

    //在线人数Dialog
    private void onlineDialog() {
        // Reads startLiveVo.open_gift, so the push-URL response must already be set when this
        // opens.
        onLineDialog = OnLineDialog.newInstance(live_id, groupId, startLiveVo.open_gift,0);
        onLineDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        onLineDialog.show(getSupportFragmentManager(), "LiveActivity");
    }

    private void showShareDialog() {
        // Passes startLiveVo to the share sheet, so it also depends on the push-URL response.
        DialogFragment dialogFragment = LiveShareDialog.newInstance(0, startLiveVo,null);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "ShareDialog");
    }

    //推广
    private void promoteDialog() {
        // The dialog reports back through custom (own link) and selLink (chosen item), both
        // implemented here.
        promoteDialog = PromoteDialog.newInstance(this);
        promoteDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        promoteDialog.show(getSupportFragmentManager(), "LiveActivity");
    }

    /**
     * 美颜display
     */
    private void openBeauty() {
        // Toggles the panel. The three lists and the seek-bar listener are built only the first
        // time, and later calls reuse them and their state.
        if (llSkinCare.getVisibility() == View.GONE) {
            llSkinCare.setVisibility(View.VISIBLE);
        } else {
            llSkinCare.setVisibility(View.GONE);
        }
        //美颜
        if (specialEffectsAdapter == null) {
            // The listener is attached in the same call that fills beautyVoList below, so
            // onProgressChanged never sees an empty list.
            mSeekBarLevel.setOnSeekBarChangeListener(this);
            List<SpecialEffectsVo> listSpecialEffects = new ArrayList<>();
            specialEffectsAdapter = new SpecialEffectsAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecialEffects.setLayoutManager(linearLayoutManager);
            rvSpecialEffects.setAdapter(specialEffectsAdapter);
            String[] dataSpecialEffects = ResourceUtils.getStringArray(R.array.s_arr_special_effects);
            for (int i = 0; i < dataSpecialEffects.length; i++) {
                listSpecialEffects.add(new SpecialEffectsVo(dataSpecialEffects[i], i == 0 ? true : false));
            }
            specialEffectsAdapter.setNewInstance(listSpecialEffects);
            specialEffectsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Item 0 switches the panel to beauty items and item 1 to filters; other
                    // positions only move the selection.
                    specialEffectsAdapter.setSel(position);
                    if (position == 0) {
                        //美颜
                        specialEffectsType = TYPE_BEAUTY;
                        rvBeauty.setVisibility(View.VISIBLE);
                        rvFilter.setVisibility(View.GONE);
                    } else if (position == 1) {
                        //滤镜
                        specialEffectsType = TYPE_FILTER;
                        rvBeauty.setVisibility(View.GONE);
                        rvFilter.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (beautyAdapter == null) {
            beautyAdapter = new BeautyAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvBeauty.setLayoutManager(linearLayoutManager);
            rvBeauty.setAdapter(beautyAdapter);
            String[] dataBeauty = ResourceUtils.getStringArray(R.array.s_arr_beauty);
            // One icon per entry of s_arr_beauty, so that array must have no more than these 5
            // entries.
            Integer[] iconArr = {R.mipmap.beauty_icon_miab,
                    R.mipmap.icon_meiyan,
                    R.mipmap.icon_huazhuang,
                    R.mipmap.beauty_icon_whitening,
                    R.mipmap.beauty_icon_rosy
            };
            for (int i = 0; i < dataBeauty.length; i++) {
                // Item i gets type i; only item 0 starts selected.
                beautyVoList.add(new BeautyVo(i, iconArr[i], dataBeauty[i], i == 0 ? true : false));
            }
            beautyAdapter.setNewInstance(beautyVoList);
            beautyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    beautyAdapter.setSel(position);
                    beautyType = position;
                    beauty(false);
                }
            });

        }
        if (filterAdapter == null) {
            List<FilterVo> listFilter = new ArrayList<>();
            filterAdapter = new FilterAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFilter.setLayoutManager(linearLayoutManager);
            rvFilter.setAdapter(filterAdapter);
            String[] dataFilter = ResourceUtils.getStringArray(R.array.s_arr_filter);
            // One icon per entry of s_arr_filter, so that array must have no more than these 18
            // entries.
            Integer[] iconArrFilter = {
                    R.mipmap.lj01,
                    R.mipmap.lj02,
                    R.mipmap.lj03,
                    R.mipmap.lj04,
                    R.mipmap.lj05,
                    R.mipmap.lj06,
                    R.mipmap.lj07,
                    R.mipmap.lj08,
                    R.mipmap.lj09,
                    R.mipmap.lj010,
                    R.mipmap.lj011,
                    R.mipmap.lj012,
                    R.mipmap.lj013,
                    R.mipmap.lj014,
                    R.mipmap.lj015,
                    R.mipmap.lj016,
                    R.mipmap.lj017,
                    R.mipmap.lj018
            };
            filterLevel = new Integer[dataFilter.length];
            filterLevelShow = new Integer[dataFilter.length];
            for (int i = 0; i < dataFilter.length; i++) {
                listFilter.add(new FilterVo(i, iconArrFilter[i], dataFilter[i], i == 0 ? true : false));
                // Defaults of level 5 and progress 50 for every filter match each other under
                // onProgressChanged's progress-divided-by-10 rule.
                filterLevel[i] = 5;
                filterLevelShow[i] = 50;
            }
            filterAdapter.setNewInstance(listFilter);
            filterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    filterAdapter.setSel(position);
                    // Selecting a filter makes it current and re-applies its bitmap and stored
                    // strength.
                    filterType = position;
                    filter(false);
                }
            });
        }
    }

    /**
     * isKnock true is the server-forced pause from onError, which hides the resume button and uses
     * the "has been suspended" text. false is the user pause, whose resume button restores the
     * controls and resumes the pusher.
     */
    private void showPause(boolean isKnock) {
        ivPause.setVisibility(View.VISIBLE);
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setVisible(R.id.iv_pause_sel_pay, !isKnock);
                helper.setText(R.id.tv_live, isKnock ? getString(R.string.s_has_been_suspended) : getString(R.string.s_suspended));
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_pause_common_arrow:
                                showCloseDialog();
                                break;
                            case R.id.iv_pause_sel_pay:
                                ivCommonArrow.setVisibility(View.VISIBLE);
                                ivSelPay.setVisibility(View.VISIBLE);
                                ivSelPay.setSelected(false);
                                ivPause.setVisibility(View.GONE);
                                resume();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_pause_common_arrow, R.id.iv_pause_sel_pay);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pause;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCancelable(false);//按外布局不消失
                dialog.setCanceledOnTouchOutside(false);//按外布局不消失
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            }

        }.show();
    }

    private void showCountdownDialog(PlayInfoListVo.ListDTO startLiveVo) {
        new CountdownDialog(this, mActivity, startLiveVo).show();
    }


    /**
     * 开播准备信息接口返回
     */
    private void getReadyInfo() {
        // The ready-info request shows the loading dialog, while the keyword request that follows
        // it does not.
        presenter.setNeedDialog(true);
        presenter.postData("api/live/get_open_live_ready_info.html", new RequestParamsBuilder().getParams(), null, ReadyInfoVo.class);
    }

    /**
     * 关键字接口获取
     */
    private void getKeyWordS() {
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_filter_keywords.html", new RequestParamsBuilder().getParams(), null, KeywordsVo.class);
    }

    private void setBackground(View view) {
        view.getBackground().setAlpha(100);
    }

    /**
     * 更新直播信息接口
     */
    private void updateLiveInfo(String type, String value) {
        // The type is stored before posting so showContentView can tell which field the response
        // belongs to. A room name is sent as text, and any other type as a File built from the
        // path.
        updateLiveType = type;
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("update_field", type);
        if (type.equals(TYPE_ROOM_NAME)) {
            params.put("update_room_name", value);
        } else {
            params.put("update_cover_image", new File(value));
        }
        presenter.postData("api/live/update_live_info.html", new RequestParamsBuilder().getParams(), params, BaseVo.class);
    }

    /**
     * 开始直播链接提升接口
     */
    private void startLive() {
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        // extend_mode and extend_icon are always sent. Mode 1 adds external_id, and mode 2 adds
        // the title and URL from the fill-in-link dialog.
        params.put("extend_mode", promoteVo.extend_mode);
        if (promoteVo.extend_mode == 1) {
            params.put("external_id", promoteVo.external_id);
        } else if (promoteVo.extend_mode == 2) {
            params.put("extend_title", promoteVo.extend_title);
            params.put("extend_url", promoteVo.extend_url);
        }
        params.put("extend_icon", promoteVo.extend_icon);
        presenter.postData("api/live/get_push_url.html", new RequestParamsBuilder().getParams(), params, PlayInfoListVo.ListDTO.class);
    }

    /**
     * 链接提升接口
     */
    private void updatePromoteLink() {
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        // Same parameters as startLive, sent to the extension-info endpoint instead. Its response
        // dismisses the promote dialog.
        params.put("extend_mode", promoteVo.extend_mode);
        if (promoteVo.extend_mode == 1) {
            params.put("external_id", promoteVo.external_id);
        } else if (promoteVo.extend_mode == 2) {
            params.put("extend_title", promoteVo.extend_title);
            params.put("extend_url", promoteVo.extend_url);
        }
        params.put("extend_icon", promoteVo.extend_icon);
        presenter.postData("api/live/update_extension_info.html", new RequestParamsBuilder().getParams(), params, PromoteBaseVo.class);
    }

    /**
     * 添加自定义外链弹窗
     */
    private void showFillInLinkDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                EditText etInputLink = helper.getView(R.id.et_input_link);
                EditText etInputLinkName = helper.getView(R.id.et_input_link_name);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                            case R.id.tv_save_link_name:
                                String link = etInputLink.getText().toString();
                                // Both the link and its name must be non-empty. Saving then
                                // switches to mode 2, sends the update and closes this dialog
                                // without waiting for the response.
                                if (TextUtils.isEmpty(link)) {
                                    showToast(getString(R.string.s_linkss));
                                    return;
                                }
                                String name = etInputLinkName.getText().toString();
                                if (TextUtils.isEmpty(name)) {
                                    showToast(getString(R.string.s_name_link));
                                    return;
                                }
                                promoteVo.extend_mode = 2;
                                promoteVo.extend_title = name;
                                promoteVo.extend_url = link;
                                updatePromoteLink();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_close, R.id.tv_save_link_name);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_fill_in_link_name_v2;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(460), Gravity.CENTER);
            }
        }.show();
    }


    /**
     * 滤镜
     */
    private void filter(boolean isReset) {
        // Reset zeroes the current filter's strength and progress. The stored progress is then
        // pushed to the label and seek bar, and the filter bitmap (null for filterType 0) and
        // strength are applied.
        if (isReset) {
            filterLevel[filterType] = 0;
            filterLevelShow[filterType] = 0;
        }
        tvProgress.setText(String.valueOf(filterLevelShow[filterType]));
        mSeekBarLevel.setProgress(filterLevelShow[filterType]);
        txBeautyManager.setFilter(decodeFilterResource());
        txBeautyManager.setFilterStrength((float) filterLevel[filterType] / 10);
    }

    // 按资源密度读取本地图片
    private Bitmap decodeResource(int src) {
        TypedValue value = new TypedValue();
        // openRawResource fills value with the resource's density, and decoding with
        // inTargetDensity set to it keeps the bitmap at that density instead of the screen's.
        WrapperApplication.getAppContext().getResources().openRawResource(src, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(WrapperApplication.getAppContext().getResources(), src, opts);
    }


    private Bitmap decodeFilterResource() {
        int index = 0;
        // Filter positions 1–17 map to bitmaps; position 0 and any unlisted index leave index at 0
        // and return null.
        switch (filterType) {
            case 1:
                index = R.mipmap.beauty_filter_biaozhun;
                break;
            case 2:
                index = R.mipmap.beauty_filter_yinghong;
                break;
            case 3:
                index = R.mipmap.beauty_filter_yunshang;
                break;
            case 4:
                index = R.mipmap.beauty_filter_chunzhen;
                break;
            case 5:
                index = R.mipmap.beauty_filter_bailan;
                break;
            case 6:
                index = R.mipmap.beauty_filter_yuanqi;
                break;
            case 7:
                index = R.mipmap.beauty_filter_chaotuo;
                break;
            case 8:
                index = R.mipmap.beauty_filter_xiangfen;
                break;
            case 9:
                index = R.mipmap.beauty_filter_white;
                break;
            case 10:
                index = R.mipmap.beauty_filter_langman;
                break;
            case 11:
                index = R.mipmap.beauty_filter_qingxin;
                break;
            case 12:
                index = R.mipmap.beauty_filter_weimei;
                break;
            case 13:
                index = R.mipmap.beauty_filter_fennen;
                break;
            case 14:
                index = R.mipmap.beauty_filter_huaijiu;
                break;
            case 15:
                index = R.mipmap.beauty_filter_landiao;
                break;
            case 16:
                index = R.mipmap.beauty_filter_qingliang;
                break;
            case 17:
                index = R.mipmap.beauty_filter_rixi;
                break;
        }
        return index != 0 ? decodeResource(index) : null;
    }

    /**
     * 美颜
     */
    private void beauty(boolean isReset) {
        // Items 0–2 reset the shared beauty level and then re-apply only the style. Items 3 and 4
        // push their stored whiteness or ruddy level. Every case restores the item's stored
        // progress to the label and seek bar.
        BeautyVo beautyVo = beautyVoList.get(beautyType);
        switch (beautyType) {
            case 0://光滑
                if (isReset) {
                    beautyVo.smoothLevelShow = 0;
                    beautyVo.smoothLevel = 0;
                    txBeautyManager.setBeautyLevel(0);
                }
                tvProgress.setText(String.valueOf(beautyVo.smoothLevelShow));
                mSeekBarLevel.setProgress(beautyVo.smoothLevelShow);
                txBeautyManager.setBeautyStyle(beautyType);
                break;
            case 1://自然
                if (isReset) {
                    beautyVo.naturalLevelShow = 0;
                    beautyVo.naturalLevel = 0;
                    txBeautyManager.setBeautyLevel(0);
                }
                tvProgress.setText(String.valueOf(beautyVo.naturalLevelShow));
                mSeekBarLevel.setProgress(beautyVo.naturalLevelShow);
                txBeautyManager.setBeautyStyle(beautyType);
                break;
            case 2://屁涂
                if (isReset) {
                    beautyVo.pituLevelShow = 0;
                    beautyVo.pituLevel = 0;
                    txBeautyManager.setBeautyLevel(0);
                }
                tvProgress.setText(String.valueOf(beautyVo.pituLevelShow));
                mSeekBarLevel.setProgress(beautyVo.pituLevelShow);
                txBeautyManager.setBeautyStyle(beautyType);
                break;
            case 3://美白
                if (isReset) {
                    beautyVo.whiteLevelShow = 0;
                    beautyVo.whiteLevel = 0;
                }
                tvProgress.setText(String.valueOf(beautyVo.whiteLevelShow));
                mSeekBarLevel.setProgress(beautyVo.whiteLevelShow);
                txBeautyManager.setWhitenessLevel(beautyVo.whiteLevel);
                break;
            case 4://红润
                if (isReset) {
                    beautyVo.ruddyLevelShow = 0;
                    beautyVo.ruddyLevel = 0;
                }
                tvProgress.setText(String.valueOf(beautyVo.ruddyLevelShow));
                mSeekBarLevel.setProgress(beautyVo.ruddyLevelShow);
                txBeautyManager.setRuddyLevel(beautyVo.ruddyLevel);
                break;
        }
    }

}

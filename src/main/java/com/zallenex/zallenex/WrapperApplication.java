/*
 * Application subclass that starts the app's libraries in onCreate and keeps process-wide state in
 * static fields. Configs, user, member and red-envelope objects are cached in memory: their
 * getters load them lazily from CacheStore, and the save methods write both the field and
 * CacheStore. initIMSdk reads im_sdkappid from the configs, so configs must be available before it
 * is called. It sets up the IM SDK once, relays connection, friend and conversation callbacks to
 * EventBus as ImEvent codes, and registers ForegroundTracker. ForegroundTracker counts started
 * activities to report foreground and background to offline push, and attaches the new-message and
 * badge listeners only while the app is in the background.
 */
package com.zallenex.zallenex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.alibaba.security.realidentity.RPVerify;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageVo;
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeVo;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.thirdpush.HUAWEIHmsMessageService;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import app.client.core.ApiConstants;
import app.bridge.MessageNotifier;
import app.client.core.RequestConfig;
import app.common.base.group.cache.GroupCacheUtils;
import lib.app.core.event.im.ImEvent;
import app.client.core.media.live.LiveInitializer;
import app.util.CacheStore;
import app.net.http.HttpManager;
import app.util.common.thread.ThreadUtils;
import ui.theme.skin.color.ThemeColors;
import ui.kit.common.theme.UserSession;
import org.greenrobot.eventbus.EventBus;

public class WrapperApplication extends Application {

    /**
     * Both instance and application are assigned in onCreate and stay null before it, so static
     * getters called earlier return null.
     */
    private static WrapperApplication instance;
    private static ConfigsVo configs;
    private static Application application;
    private static UserInfoVo userInfo;
    private static MemberVo memberInfo;
    /**
     * Set from the push registration callback inside a Runnable passed to ThreadUtils.post, and
     * also persisted in MMKV under deviceToken; null until registration succeeds.
     */
    public static String deviceToken;
    private static MMKV mmkv;
    /**
     * Besides being the shared IM manager, a non-null value marks initIMSdk as done.
     */
    public static V2TIMManager imManager;
    public static RedEnvelopeVo redEnvelope;

    public static Application getApp() {
        return application;
    }

    public static ConfigsVo getConfigs() {
        // A null field triggers a CacheStore read; if CacheStore also returns null, the read is
        // repeated on every call until something is stored.
        if (configs == null) {
            configs = CacheStore.getConfigs();
        }
        return configs;
    }

    public static Application getAppContext() {
        return application;
    }

    public static MemberVo getMemberInfo() {
        if (memberInfo == null) {
            memberInfo = CacheStore.getMember();
        }
        return memberInfo;
    }
    @Deprecated
    public static MessageVo getMessageInfo() {
        return CacheStore.getMessage();
    }
    public static MMKV getMmkv() {
        // defaultMMKV depends on MMKV.initialize, which is the first step of onCreate.
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public static RedEnvelopeVo getRedEnvelope() {
        if (redEnvelope == null) {
            redEnvelope = CacheStore.getRedEnvelope();
        }
        return redEnvelope;
    }

    public static UserInfoVo getUserInfo() {
        if (userInfo == null) {
            userInfo = CacheStore.getUserInfo();
        }
        return userInfo;
    }

    public static V2TIMManager getImManager() {
        return imManager;
    }

    public static WrapperApplication getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        // Login state is derived only from whether a member can be found in memory or CacheStore,
        // so it follows saveMemberInfo.
        return getMemberInfo() != null;
    }

    public static boolean hasImUserSig() {
        // True only when MMKV holds a non-empty string under im_user_sig; a missing key and an
        // empty value both count as absent.
        return !TextUtils.isEmpty(getMmkv().decodeString("im_user_sig"));
    }

    public static void applyAppTheme() {
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        // Without configs nothing happens: neither the theme colors nor the UserSession user id
        // are set.
        if (configsVo != null) {
            ThemeColors.apply(configsVo.app_theme_color, configsVo.app_menu_un_selected, configsVo.app_menu_selected, configsVo.app_menu_bg);
            // Reads the member through the cache-backed getter, so a cached member still sets the
            // user id here.
            MemberVo member = getMemberInfo();
            UserSession.setUserId(member != null ? member.user_id : "");
        }
    }

    public static void saveMessage(MessageVo message) {
        CacheStore.saveMessage(message);
    }
    public static void saveConfigs(ConfigsVo configsVo) {
        // The field is updated before persisting, so later getConfigs calls return the new object
        // without reading CacheStore.
        configs = configsVo;
        CacheStore.saveConfigs(configsVo);
    }

    public static void saveMemberInfo(MemberVo userInfo) {
        // With null, the in-memory member is cleared and the UserSession id becomes empty;
        // isLoggedIn then depends on what CacheStore returns.
        memberInfo = userInfo;

        UserSession.setUserId(userInfo != null ? userInfo.user_id : "");
        CacheStore.saveMember(userInfo);
    }

    public static void saveRedEnvelope(RedEnvelopeVo redEnvelope) {
        WrapperApplication.redEnvelope = redEnvelope;
        CacheStore.saveRedEnvelope(redEnvelope);
    }

    private void initViewPump() {
        // Installs a Calligraphy interceptor in ViewPump so inflated views default to the bundled
        // font asset, with the fontPath attribute letting a view choose another; called once from
        // onCreate.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/PINGFANG_MEDIUM.TTF").setFontAttrId(R.attr.fontPath ).build())).build());
    }

    public static void saveUserInfo(UserInfoVo userInfo) {
        WrapperApplication.userInfo = userInfo;

        CacheStore.saveUserInfo(userInfo);
    }
    /**
     * Inner, non-static class, so onActivityCreated can call the application's startActivity;
     * registered once by initIMSdk. activityCount equals started minus stopped activities, and
     * changingConfigurations carries a configuration change across its stop/start pair so the app
     * is not seen as leaving and re-entering the foreground.
     */
    public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

        private int activityCount = 0;
        private boolean changingConfigurations;
        /**
         * Attached only while no activity is visible, so incoming messages reach MessageNotifier
         * only in the background.
         */
        private IMEventListener imListener = new IMEventListener() {
            /**
             * 新消息通知
             *
             * @param msg 新消息实例
             */
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                MessageNotifier.getInstance().onNewMessage(msg);
            }
        };
        /**
         * Also attached only in the background; each new unread total is written to the launcher
         * badge through HUAWEIHmsMessageService.
         */
        private ConversationManagerKit.MessageUnreadWatcher unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            /**
             * 未读总数更新
             *
             * @param count 未读总数
             */
            @Override
            public void updateUnread(int count) {
                //未读角标
                HUAWEIHmsMessageService.updateBadge(application, count);
            }
        };
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            // A non-null bundle outside a configuration change means the activity is being
            // recreated from saved state, typically after the process was killed; the app restarts
            // from the splash screen instead of resuming the old screen.
            if (bundle != null && !changingConfigurations) {
                //从保存的状态重建时回到启动页
                Intent intent = new Intent(activity, SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because this startActivity runs on the
                // application context, not on an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // Example: during a rotation, A stops with changingConfigurations set to true, then
            // its replacement starts and the count returns to 1, but this branch is skipped
            // because the flag is still true.
            if (activityCount == 1 && !changingConfigurations) {
                // 应用从后台进入前台
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        //上报成功
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //上报失败
                        String logText = "doForeground err = " + code + ", desc = " + desc;
                    }
                });
                // Undoes what onActivityStopped attached, so no background notifications or badge
                // updates run while the app is visible; MessageNotifier's pending work is also
                // cancelled.
                TUIKit.removeIMEventListener(imListener);
                //未读角标
                ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
                MessageNotifier.getInstance().cancelPending();

            }
            // Cleared after every start, so the flag covers only the single start that follows the
            // stop where it was set.
            changingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Reaching zero outside a configuration change means no activity is visible, so the
            // app is treated as backgrounded and the unread total is reported for offline push.
            if (activityCount == 0 && !activity.isChangingConfigurations()) {
                // 应用进入后台时的具体逻辑
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        //上报成功
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //上报失败
                        String logText = "doBackground err = " + code + ", desc = " + desc;
                    }
                });
                //未读角标
                TUIKit.addIMEventListener(imListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
            }

            // Records whether this stop belongs to a configuration change, so the next
            // onActivityCreated and onActivityStarted skip the splash redirect and the foreground
            // handling.
            changingConfigurations = activity.isChangingConfigurations();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing MultiDex here lets classes from secondary dex files load before onCreate
        // runs.
        MultiDex.install(base);
    }
    public void initIMSdk() {
        // All setup below, including listener and lifecycle registration, runs only while
        // imManager is null; it is assigned right after TUIKit.init, so later calls do nothing.
        if (imManager == null) {
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new V2TIMSDKConfig());
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());
            ConfigsVo configsVo = WrapperApplication.getConfigs();
            // Reads im_sdkappid from the configs, so getConfigs must return non-null by the time
            // this runs.
            TUIKit.init(getAppContext(), configsVo.im_sdkappid, configs);
            imManager = V2TIMManager.getInstance();
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(4);
            // Each SDK callback is forwarded as an ImEvent with a fixed code: 0 connecting, 1
            // connected, 2 connect failed, 3 kicked offline, 4 user sig expired, 5 self info
            // updated. Error codes and descriptions are not forwarded.
            imManager.initSDK(application, configsVo.im_sdkappid, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                    EventBus.getDefault().post(new ImEvent(0));
                }

                @Override
                public void onConnectSuccess() {
                    EventBus.getDefault().post(new ImEvent(1));
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    EventBus.getDefault().post(new ImEvent(2));
                }

                @Override
                public void onKickedOffline() {
                    super.onKickedOffline();
                    EventBus.getDefault().post(new ImEvent(3));
                }

                @Override
                public void onUserSigExpired() {
                    super.onUserSigExpired();
                    EventBus.getDefault().post(new ImEvent(4));
                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                    super.onSelfInfoUpdated(info);
                    EventBus.getDefault().post(new ImEvent(5));
                }
            });
            imManager.getFriendshipManager().setFriendListener(new V2TIMFriendshipListener() {
                @Override
                public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
                    super.onFriendApplicationListAdded(applicationList);
                    String logText = "onFriendApplicationListAdded onSuccess" + applicationList.get(0).getAddWording();
                    //建议此处做下判空处理
                    //此处去请求好友申请列表或更新对应业务的小红点
                    List<V2TIMFriendApplication> listData1 = new ArrayList<>();
                    // Only applications whose getType() equals 1 are counted.
                    for (int i = 0; i < applicationList.size(); i++) {
                        V2TIMFriendApplication v2TIMFriendApplication = applicationList.get(i);
                        if (v2TIMFriendApplication.getType() == 1) {
                            listData1.add(applicationList.get(i));
                        }
                    }
                    // The count accumulates in MMKV under new_friend_number across callbacks. For
                    // example, a stored value of 2 plus 3 matching applications gives 5, and
                    // ImEvent 6 is posted; while the total stays 0, nothing is posted.
                    int newFriendNumber = getMmkv().decodeInt("new_friend_number", 0) + listData1.size();
                    getMmkv().encode("new_friend_number", newFriendNumber);
                    if (newFriendNumber != 0) {
                        EventBus.getDefault().post(new ImEvent(6));
                    }
                }

                @Override
                public void onFriendListAdded(List<V2TIMFriendInfo> friendInfoList) {
                    super.onFriendListAdded(friendInfoList);
                    // Null or empty lists return early, so the toast and ImEvent 14 appear only
                    // when at least one friend was added.
                    if (friendInfoList == null)
                        return;
                    if (friendInfoList.size() == 0)
                        return;
                    StringBuilder string = new StringBuilder();
                    string.append("已和");
                    for (V2TIMFriendInfo v2FriendInfo : friendInfoList) {
                        string.append(v2FriendInfo.getUserProfile().getNickName());
                        string.append(",");
                        // Each new friend is marked in GroupCacheUtils and saved as a type-3
                        // NewFriendVo with addTime in epoch seconds. addWording comes from the
                        // MMKV string under this_add_friend_user_id, or is empty when that key is
                        // missing.
                        GroupCacheUtils.markFriend(v2FriendInfo.getUserID());
                        NewFriendVo newFriendVo = new NewFriendVo();
                        newFriendVo.isFriend = 1;
                        newFriendVo.isAdd = 1;
                        newFriendVo.user_id = v2FriendInfo.getUserID();
                        newFriendVo.addTime = System.currentTimeMillis()/1000;
                        newFriendVo.faceUrl = v2FriendInfo.getUserProfile().getFaceUrl();
                        newFriendVo.nickName = v2FriendInfo.getUserProfile().getNickName();
                        newFriendVo.addWording = getMmkv().decodeString("this_add_friend_user_id","");
                        newFriendVo.type = 3;
                        GroupCacheUtils.saveNewFriend(newFriendVo);
                    }
                    // Removes the comma left after the last nickname, so the toast lists the names
                    // separated by commas.
                    string.deleteCharAt(string.length() - 1);
                    string.append("成为好友");
                    ToastUtil.toastLongMessage(string.toString());

                    EventBus.getDefault().post(new ImEvent(14));
                }
            });
            imManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
                @Override
                public void onConversationChanged(final List<V2TIMConversation> conversationList) {
                    super.onConversationChanged(conversationList);
                    // On any change, the first page of up to 100 conversations is requested from
                    // offset 0. On success, the posted ImEvent 8 carries the changed list received
                    // by this callback; on error, nothing is posted.
                    imManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                        @Override
                        public void onError(int code, String desc) {
                            // 获取会话列表失败,code 为错误码，desc 为错误描述
                        }

                        @Override
                        public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                            // 获取会话列表成功
                            String logText = "有新的列表1==" + conversationList.size();
                            EventBus.getDefault().post(new ImEvent(8, conversationList));
                        }
                    });

                }

            });
            // Because this is inside the init-once block, the tracker is registered once per
            // process, and only after initIMSdk has been called.
            registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialised first because getMmkv, and the push and IM callbacks that use it,
        // depend on it.
        MMKV.initialize(this);
        // The static references are set before any library setup, so the getters used during later
        // initialisation return this application.
        application = this;
        instance = this;
        MultiDex.install(this);
        RPVerify.init(this);

        //网络请求工具类
        HttpManager.getInstance().init(this)
                .setRequestConfig(RequestConfig.DEFAULT)
                .setWechatApiUrl("https://api.weixin.qq.com/")
                .create()
                .start(ApiConstants.BASE_URL, false, false);

        initViewPump();
        // Umeng common setup runs before PushAgent is fetched and registered below.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // 注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken1) {
                //注册成功会返回device token
                String logText = "注册成功：deviceToken：-------->  " + deviceToken1;
                // The token is stored inside a Runnable passed to ThreadUtils.post, both in the
                // static deviceToken field and in MMKV under deviceToken.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        deviceToken = deviceToken1;
                        getMmkv().encode("deviceToken", deviceToken);
                        String logText2 = "注册成功：deviceToken22：-------->  " + deviceToken1;
                    }
                });

            }

            @Override
            public void onFailure(String s, String s1) {
                String logText = "注册失败：-------->  " + "s:" + s + ",s1:" + s1;
            }
        });
        // 设置通知点击的处理
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A notification tap with a custom action only shows the message's custom payload
                // as a long toast.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);

            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }


        });
        // Incoming push messages are routed to YouMengPushIntentService, which builds the system
        // notification itself.
        mPushAgent.setPushIntentServiceClass(YouMengPushIntentService.class);
        // app启动的统计
        PushAgent.getInstance(application).onAppStart();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Sets the live-streaming licence before LiveInitializer.init runs as the last step of
        // startup.
        TXLiveBase.getInstance().setLicence(this, ApiConstants.LIVE_LICENCE_URL, ApiConstants.LIVE_LICENCE_KEY);
        LiveInitializer.init();
    }


}

/*
 * Static entry points through which code reaches application-level state and screens. Getters read
 * the logged-in user, saved configuration and request parameter maps from WrapperApplication or
 * the request builders; some copy a few fields into small value objects. The open* methods start
 * activities, either with the caller's Context or with the application context. The dialog methods
 * show bottom-style dialog fragments, and shareToPlatform sends content to one of four share
 * targets. No state is kept here, so each call reads current application state afresh.
 */
package app.bridge;

import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.dialog.RealNameAuthenticationDialog;
import com.zallenex.zallenex.module.dialog.RewardDialog;
import com.zallenex.zallenex.module.im.ui.SendFriendActivity;
import com.zallenex.zallenex.module.live.LookLiveActivity;
import com.zallenex.zallenex.module.me.ui.ComplaintsActivity;
import com.zallenex.zallenex.module.me.ui.PromotionConnectionActivity;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.order.db.ShareHelper;
import app.base.core.ShareParams;
import app.videoplayer.UserProfile;
import app.videoplayer.location.LocationInfo;

public class ActivityLauncher {

    public static void openComplaint(String vid, String description, String cover_image) {
        // Starts from the application context, so the caller needs no Context of its own; the
        // literal 3 is passed through unchanged to the complaints screen.
        ComplaintsActivity.startIntent(WrapperApplication.getAppContext(), 3,vid,description,cover_image);
    }

    public static ConfigsVo getConfigs() {
        return WrapperApplication.getConfigs();
    }

    /**
     * Builds a new LocationInfo from the saved configuration on each call. The address joins
     * province and city with one space, e.g. province "P" and city "C" give "P C"; a null field
     * prints as "null".
     */
    public static LocationInfo getLocation() {
        LocationInfo locationInfo = new LocationInfo();
        ConfigsVo configsVo = getConfigs();
        locationInfo.address=String.format("%1$s %2$s",configsVo.local_province,configsVo.local_city);
        locationInfo.provinceCode=configsVo.local_province_code;
        locationInfo.cityCode=configsVo.local_city_code;
        return locationInfo;
    }

    public static ArrayMap<String, String> getRequestParams() {
        return new RequestParamsBuilder().getParams();
    }

    public static ArrayMap<String, Serializable> getRequestExtras() {
        return new RequestParams().buildParams();
    }

    public static String getUserId() {
        return WrapperApplication.getUserInfo().user_id;
    }

    /**
     * Copies only the current user's avatar and nickname into a new UserProfile; no other user
     * fields are carried over.
     */
    public static UserProfile getUserProfile() {
        UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
        UserProfile userProfile = new UserProfile();
        userProfile.avatar = userInfoVo.header_image;
        userProfile.nickName = userInfoVo.nick_name;
        return userProfile;
    }

    public static UserInfoVo getUserInfo() {
        return WrapperApplication.getUserInfo();
    }

    public static boolean isLoggedIn() {
        return WrapperApplication.isLoggedIn();
    }

    public static void saveConfigs(ConfigsVo configsVo) {
        WrapperApplication.saveConfigs(configsVo);
    }

    /**
     * Wraps the title and URL in a WebParameterVo, the single argument the web view screen takes.
     */
    public static void openWebPage(Context context, String extend_title, String extend_url) {
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.title = extend_title;
        webParameterVo.loadUrl = extend_url;
        WebViewActivity.startIntent(context, webParameterVo);
    }

    /**
     * Maps the numeric type to a share target: 0 is SHARE_MEDIA.WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ and
     * 3 QZONE, and any other value shares nothing. Each case passes the same activity, URL, title,
     * image and description to ShareHelper.
     */
    public static void shareToPlatform(ShareParams vpShare) {
        switch (vpShare.type) {
            case 0:
                ShareHelper.share(vpShare.activity, vpShare.shareUrl, vpShare.title, vpShare.imageUrl, vpShare.description, SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                ShareHelper.share(vpShare.activity, vpShare.shareUrl, vpShare.title, vpShare.imageUrl, vpShare.description, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                ShareHelper.share(vpShare.activity, vpShare.shareUrl, vpShare.title, vpShare.imageUrl, vpShare.description, SHARE_MEDIA.QQ);
                break;
            case 3:
                ShareHelper.share(vpShare.activity, vpShare.shareUrl, vpShare.title, vpShare.imageUrl, vpShare.description, SHARE_MEDIA.QZONE);
                break;
        }
    }

    public static void openSendFriend(int vid, String cover_image, String video_url) {
        SendFriendActivity.startIntent(WrapperApplication.getAppContext(), vid,cover_image, video_url);
    }

    /**
     * Shows the real-name prompt as a bottom-style dialog with no title bar. setStyle runs before
     * show so that the style is in place when the dialog is created.
     */
    public static void showRealNameDialog(FragmentManager fm, String message) {
        DialogFragment dialog = RealNameAuthenticationDialog.newInstance(message);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(fm, "RewardDialog");
    }

    /**
     * Presented the same way as showRealNameDialog, with the reward data passed into the dialog.
     */
    public static void showRewardDialog(FragmentManager fm, VpRewardVo vpRewardVo) {
        DialogFragment dialog = RewardDialog.newInstance(vpRewardVo);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(fm, "RewardDialog");
    }

    public static void openPromotion(Context context) {
        PromotionConnectionActivity.startIntent(WrapperApplication.getAppContext());
    }

    public static void openLogin(Context context){
        LoginActivity.startIntent(context);
    }

    public static void openLiveRoom(Context context) {
        LookLiveActivity.startIntent(context);
    }

    public static void openRealName(Context context, int business) {
        RealActivity.startIntent(context, business);
    }

    /**
     * Opens the video details screen with an empty VideoListEncapsulation; the literal 6 is passed
     * through unchanged.
     */
    public static void openVideoDetails(Context context) {
        VideoDetailsActivityV2.startIntent(context, 6, new VideoListEncapsulation());
    }

    /**
     * Uses the application context, so it can be called where no activity is at hand.
     */
    public static void openUserHome(String user_id) {
        UserHomeActivity.startIntent(WrapperApplication.getAppContext(), user_id);
    }
}

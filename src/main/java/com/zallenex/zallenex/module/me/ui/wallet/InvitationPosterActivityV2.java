/*
 * Shows an invite poster screen that posts one request for the invite ad list on load. When the
 * reply arrives, setData fills in the invitation code and invited count, and builds one QR bitmap
 * from a register URL carrying the member's user_id and app label. It then gives the ad pictures
 * and that bitmap to the 3D banner, with one indicator dot per ad. Banner page changes update
 * currentIndex and the dots. The save button opens PosterDialogV2, and the storage permission
 * result (code 33) either saves a capture of rl_share to the album or shows a settings prompt.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;
import com.lzj.gallery.library.views.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import app.base.core.util.ClipboardUtils;
import app.util.ImageUtils;
import app.util.RequestParamsBuilder;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class InvitationPosterActivityV2 extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.ll_page_bto)
    public LinearLayout llPageBto;
    @BindView(R.id.tv_save)
    public BaseTextView tvSave;
    @BindView(R.id.tv_my_code)
    public TextView tvMyCode;
    @BindView(R.id.tv_successfully_invited)
    public BaseTextView tvSuccessfullyInvited;
    @BindView(R.id.banner_3d)
    public BannerViewPager banner_3d;


    /**
     * Cleared and refilled on each setData call so it mirrors the adlist of the most recent reply.
     */
    private List<InviteAdListVo.AdlistBean> adlistBeanArrayList = new ArrayList<>();


    /**
     * Indicator dots in page order; the banner listener matches dot i to page position i.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    /**
     * Builds one indicator dot: a 10 by 10 image with a 12 right margin, tinted with the theme
     * primary color. Only index 0 gets carousel_s, so the first dot starts highlighted.
     */
    private ImageView addGoodImage(int index) {
        ImageView iv = new ImageView(mActivity);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(10, 10);
        mParam.rightMargin = 12;
        iv.setLayoutParams(mParam);
        iv.setImageResource(index == 0 ? R.mipmap.carousel_s : R.mipmap.carousel_n);
        // Color.parseColor throws IllegalArgumentException if the theme string is not a valid
        // color.
        int primaryColor = Color.parseColor(ThemeColors.getPrimaryColor());
        // The color filter stays on the view, so later setImageResource calls from the banner
        // listener keep the tint.
        iv.setColorFilter(primaryColor);
        ScreenUtils.adaptView(iv);
        return iv;
    }

    /**
     * One dialog instance per screen, reused across calls. It keeps the Context it was first
     * built with.
     */
    private AlertDialog mPermissionDialog;


    /**
     * Only sets the screen title; fetching happens in loadData.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);


        titleView.setTitle(getString(R.string.s_generate_poster));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Starts the only request this screen makes; its reply returns through showContentView.
        getData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 33 is the request code PosterClickListenerV2 passes when asking for storage permission.
        // The permission is checked again here rather than trusting grantResults.
        if (requestCode == 33) {
            boolean storagePermission = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.zallenex.zallenex") == android.content.pm.PackageManager.PERMISSION_GRANTED;
            if (storagePermission) {
                // rl_share is set only by PosterDialogV2.help, so this capture needs the poster
                // dialog to have been shown first.
                Bitmap bitmap = ImageUtils.captureView(rl_share);
                // The string returned by saveBitmapToAlbum is shown to the user as is.
                String message = ImageUtils.saveBitmapToAlbum(mActivity, bitmap);
                showToast(message);
            } else {
                showPermissionDialog(mActivity);
            }
        }

    }

    private void showPosterDialog() {

        // A fresh dialog is built on each save tap and receives the activity itself, giving it
        // access to the package-visible fields below.
        PosterDialogV2 posterDialog = new PosterDialogV2(this,mActivity);
        posterDialog.show();

    }

    private void showPermissionDialog(final Context context) {

        // Built once per screen and then only shown again, so the message and buttons are fixed
        // after the first call.
        if (mPermissionDialog == null) {

            // The button listeners call cancel on the field, which is already assigned by the time
            // any button can be tapped.
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("您已禁止储存权限,需要使用该功能，请手动设置开启权限")
                    .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();

                            // A package: URI opens this app's system details page, where the user
                            // can grant storage.
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();

                        }
                    }).create();
        }
        mPermissionDialog.show();
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_invitation_poster_v2;
    }

    /**
     * No extras are needed because all data is fetched after launch.
     */
    public static Intent getIntent(Context context) {

        return new Intent(context, InvitationPosterActivityV2.class);
    }

    private void getData() {
        // Set before postData so it is in effect for this request.
        presenter.setNeedDialog(false);
        RequestParamsBuilder builder = new RequestParamsBuilder();
        // The same path string is what showContentView matches on, so both must change together.
        presenter.postData("api/invite/get_invite_ad_list.html", builder.getParams(), null, InviteAdListVo.class);
    }

    @OnClick({R.id.tv_save, R.id.ll_copys, R.id.tv_my_code})
    public void onViewClicked(View view) {
        // Views without a case here, such as tv_my_code, produce no action.
        switch (view.getId()) {
            case R.id.tv_save:
                showToast(getString(R.string.f_generating_images));
                showPosterDialog();
                break;
            case R.id.ll_copys:
                // Copies whatever text the code view shows, which setData fills from the reply.
                ClipboardUtils.copyToClipboard(tvMyCode.getText().toString());
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Matches by substring of the request URL, so replies for other URLs pass through
        // untouched.
        if (url.contains("api/invite/get_invite_ad_list.html")) {
            // The cast holds because postData asked for InviteAdListVo.class for this URL.
            inviteAdListVo = (InviteAdListVo) dataVo;
            setData();
        }
    }

    /**
     * Latest ad list reply; null until the first reply arrives.
     */
    InviteAdListVo inviteAdListVo;

    /**
     * Single QR bitmap shared by every banner page.
     */
    Bitmap bitmap;
    public RelativeLayout rl_share;
    /**
     * Expects inviteAdListVo.adlist to be non-null. An empty list adds no pages and no dots, but
     * the QR bitmap is still built.
     */
    private void setData() {

        adlistBeanArrayList.clear();
        adlistBeanArrayList.addAll(inviteAdListVo.adlist);
        tvMyCode.setText(inviteAdListVo.invitation_code);
        tvSuccessfullyInvited.setText(inviteAdListVo.invited_count);
        List<String> pics = new ArrayList<>();
        // %1$s is the base, %2$s the member's user_id and %3$s the app label. For user_id 42 and
        // label abc, the part after the base is
        // mobile/user/register/user_id/42/invite_source/ad/app_label/abc.html.
        String qrUrl = String.format("%1$s/mobile/user/register/user_id/%2$s/invite_source/ad/app_label/%3$s.html",
                "https://app.example/",
                WrapperApplication.getMemberInfo().user_id,
                WrapperApplication.getConfigs().app_label);
        // Built once as a 200 by 200 bitmap of the QR URL, then reused for all pages.
        bitmap = ImageUtils.createQrCodeBitmapTrimmed(qrUrl, 200 , 200 , true );
        // Per ad, adds its picture, replaces its url and adds one dot, so pics and imageViewList
        // stay index-aligned with adlist.
        for (int i = 0 ; i < inviteAdListVo.adlist.size(); i++){
            pics.add(inviteAdListVo.adlist.get(i).picture);
            // Overwrites the reply's own entries, so later readers of adlist see the QR URL
            // instead of the server value.
            inviteAdListVo.adlist.get(i).url = qrUrl;
            ImageView iv = addGoodImage(i);
            imageViewList.add(iv);
            llPageBto.addView(iv);
        }
        // Passes the pictures and QR bitmap to the banner with page margins 10 and 50 and corner
        // radius 10. finishConfig runs before the listener is attached.
        banner_3d.initBanner(pics,true,bitmap)
                .addPageMargin(10,50)
                .addRoundCorners(10)
                .finishConfig()
                .addBannerListener(new BannerViewPager.d() {
                    @Override
                    public void a(int position) {
                        // Records the page for the poster dialog, then highlights only the
                        // matching dot. With 3 dots and position 1, dots 0 and 2 get carousel_n.
                        currentIndex = position;
                        String s = "" + position;
                        for (int i = 0; i < imageViewList.size(); i++) {
                            if (i == position) {
                                imageViewList.get(i).setImageResource(R.mipmap.carousel_s);
                            } else {
                                imageViewList.get(i).setImageResource(R.mipmap.carousel_n);

                            }
                        }
                    }

                    @Override
                    public void b(int position) {

                    }
                })
        ;
    }
    /**
     * Index into inviteAdListVo.adlist, read by PosterDialogV2.
     */
    int currentIndex ;
}

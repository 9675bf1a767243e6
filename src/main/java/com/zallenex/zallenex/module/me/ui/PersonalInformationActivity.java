/*
 * Shows the signed-in user's profile and sends edits of its avatar, gender and region, while
 * nickname, app number and signature are edited in other screens. Every server reply arrives in
 * showContentView, which picks its branch by a substring of the request URL. The user info reply
 * fills userInfoVo and the views through setData, and each edit reply either updates the screen or
 * fetches the info again. Gender and region go through bottom dialogs whose callbacks,
 * selectedItem and selectedArea, post the edit. Screens started with request code 2 always lead to
 * a refetch in onActivityResult, and those returns, like avatar and gender edits, set result code
 * 1.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.vo.TextData;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;
import lib.common.app.util.FileUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeImageUtils;

import me.winds.widget.usage.TitleView;

/**
 * Description:个人信息
 */
public class PersonalInformationActivity extends WrapperPickerActivity<CommonPresenter>
        implements WheelViewDialog.OnItemSelectedListener, SelectedAreaDialog.SelectedAreaInterface {
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_app_id)
    public TextView tvAppId;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    /**
     * Null until the first user info reply arrives; the nickname, app number and signature rows do
     * nothing while it is null.
     */
    private UserInfoVo userInfoVo;
    /**
     * Wheel index of the gender, where 0 is secret, 1 male and 2 female; it is both the dialog's
     * starting row and the gender value that updateSex sends.
     */
    private int wheelViewSelectedPosition;
    /**
     * Path of the converted .jpg that updateHead uploads; it is set just before each upload.
     */
    private String path;
    /**
     * Text of the last picked area, kept so tvRegion can show it once the region edit succeeds.
     */
    private String selAreaStr;

    /**
     * Fetches the profile without a loading dialog; the reply is handled in showContentView.
     */
    private void getData(){
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_info.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putUserId()
                .buildParams(), UserInfoVo.class);
    }

    public static Intent getIntent(Context mContext){
        return new Intent(mContext, PersonalInformationActivity.class);
    }

    private void setData() {
        ImageLoader.showImageWithPlaceholder(mActivity, ivHead, userInfoVo.header_image,
                TextData.getImageHead());
        tvNickname.setText(userInfoVo.nick_name);
        tvAppId.setText(userInfoVo.app_number);
        // Gender 0 shows secret, 1 shows male, and any other value shows female.
        tvSex.setText(getString(userInfoVo.gender == 0 ? R.string.s_secret :
                (userInfoVo.gender == 1 ? R.string.s_male : R.string.s_female)));
        tvSignature.setText(userInfoVo.autograph);
        tvRegion.setText(String.format("%1$s %2$s", userInfoVo.province, userInfoVo.city));
        // Uses the same mapping as the label, so gender 2, or an unexpected 5, opens the wheel on
        // row 2.
        wheelViewSelectedPosition = userInfoVo.gender == 0 ? 0 : (userInfoVo.gender == 1 ? 1 : 2);
    }

    private void showSexDialog() {
        // The row order must match the gender codes, because selectedItem sends the picked row
        // index as the gender.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.s_secret));
        data.add(getString(R.string.s_male));
        data.add(getString(R.string.s_female));
        DialogFragment fragment = WheelViewDialog.newInstance(this::selectedItem, SelectedAreaDialog.TYPE_PERSONAL, data, wheelViewSelectedPosition);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    private void showVerifyPasswordDialog() {
        // Opens the area picker; its choice comes back through selectedArea.
        DialogFragment fragment = SelectedAreaDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    /**
     * Sends the file at path as header_image; the reply carries the new image URL in dataStr.
     */
    private void updateHead(){
        presenter.postData("api/user/edit_header_image.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putUserId()
                .putParam("header_image", new File(path))
                .buildParams(), BaseVo.class);
    }

    /**
     * Index 0 is sent as province and index 1 as city; selectedArea only calls this with at least
     * two entries.
     */
    private void updateRegion(String[] selArea){
        presenter.postData("api/user/edit_local_addr.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putUserId()
                .putNonEmpty("province", selArea[0])
                .putNonEmpty("city", selArea[1])
                .buildParams(), BaseVo.class);
    }

    /**
     * s is the wheel row as text, for example "1" for male.
     */
    private void updateSex(String s){
        presenter.postData("api/user/edit_gender.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putUserId()
                .putParam("gender", s)
                .buildParams(), BaseVo.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        mTitleView.setTitle(getString(R.string.s_edit_data));
        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_personal_information;
    }

    /**
     * Uses only the first selected item. If it has no compressed file (none, as the picker here
     * compresses nothing, or an empty one), it uses the item's real path instead. The image is
     * then converted to a sibling file with a .jpg extension, and it is uploaded only if the
     * conversion succeeds.
     */
    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        if (result == null || result.size() == 0) return;
        String mediaPath = result.get(0).getCompressPath();
        if (mediaPath == null || new File(mediaPath).length() == 0 ) {
            mediaPath = result.get(0).getRealPath();
        }
        // Builds the target name by replacing everything after the last dot, so "/a/img.png"
        // becomes "/a/img.jpg".
        boolean is =  FileUtils.convertToJpg( mediaPath, mediaPath.substring(0, mediaPath.lastIndexOf('.') + 1) + "jpg");
        if (is){
            path = mediaPath.substring(0, mediaPath.lastIndexOf('.') + 1) + "jpg";
            updateHead();
        }
    }

    @OnClick({R.id.ll_head, R.id.ll_nickname, R.id.ll_app_no, R.id.ll_sex, R.id.ll_signature, R.id.ll_address, R.id.ll_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                ConfigsVo configsVo = WrapperApplication.getConfigs();
                // The last flag is true when no configs are loaded or when the icon shape setting
                // is 1.
                showPictureSelector(1, true, true, true,
                        configsVo == null || configsVo.app_theme_icon_shape == 1);
                break;
            case R.id.ll_nickname:
                if (userInfoVo == null) break;
                // Request code 2 makes onActivityResult refetch the profile when the editor
                // returns.
                startActivityForResult(EditorNicknameActivity.getIntent(mActivity, userInfoVo.nick_name), 2);
                break;
            case R.id.ll_app_no:
                if (userInfoVo == null) break;
                startActivityForResult(EditorAppNoActivity.getIntent(mActivity, userInfoVo.app_number), 2);
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_signature:
                if (userInfoVo == null) break;
                startActivityForResult(SignatureActivity.getIntent(mActivity, userInfoVo.autograph), 2);
                break;
            case R.id.ll_address:
                // Started without a result, so returning from addresses refetches nothing.
                startActivity(ShippingAddressActivity.getIntent(mActivity));
                break;
            case R.id.ll_region:
                showVerifyPasswordDialog();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/user/get_user_info.html")){
            userInfoVo = (UserInfoVo) dataVo;
            setData();
        } else if (url.contains("api/user/edit_header_image.html")){
            showToast(getString(R.string.s_save_success));
            // Shows the URL returned by the server, then writes the same URL into the cached
            // member info.
            ImageLoader.showImageWithPlaceholder(mActivity, ivHead, dataVo.dataStr,
                    TextData.getImageHead());
            MemberVo memberVo = WrapperApplication.getMemberInfo();
            memberVo.header_image = dataVo.dataStr;
            WrapperApplication.saveMemberInfo(memberVo);
            setResult(1);
        } else if (url.contains("api/user/edit_local_addr.html")){
            showToast(getString(R.string.s_save_success));
            // Shows the area text picked in the dialog instead of fetching the profile again.
            tvRegion.setText(selAreaStr);
        } else if (url.contains("api/user/edit_gender.html")){
            showToast(getString(R.string.s_save_success));
            setResult(1);
            // Refetches so the gender label and the wheel position come from the saved value.
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from those editors, even a cancelled
        // one, causes a refetch.
        if (requestCode == 2){
            setResult(1);
            getData();
        }
    }

    @Override
    public void selectedItem(String str, int position) {
        // Stored before the request is sent, so the wheel reopens on this row even if the edit
        // fails.
        wheelViewSelectedPosition = position;
        updateSex(String.valueOf(position));
    }

    @Override
    public void selectedArea(String[] areaStrArray, String str) {
        selAreaStr = str;
        // With fewer than two parts, for example a province alone, no request is sent.
        if (areaStrArray.length < 2){
            showToast(getString(R.string.s_please_reselect));
            return;
        }
        updateRegion(areaStrArray);
    }
}

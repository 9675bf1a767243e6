/*
 * Shows the signed-in user's QR card: initView encodes a small JSON payload into a QR bitmap sized
 * to ivQr, while loadData asks the server for user info. showContentView passes that reply to
 * setData, which fills in the avatar, name, region and gender icon. The QR payload comes from
 * cached member and config data, so the code shows before the profile reply arrives. The title-bar
 * icon opens a bottom dialog that saves the llQr container to the album.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.vo.TextData;
import com.zallenex.zallenex.module.im.vo.QrVo;
import com.joooonho.SelectableRoundedImageView;

import java.util.Hashtable;

import app.util.ImageUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeImageUtils;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.cache.ImageLoader;
import app.image.ResourceUtils;

import me.winds.widget.usage.TitleView;

/**
 * 我的二维码（个人设置）
 */
public class QrMeActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Made visible in initView and used as the save button; the binding class routes its clicks to
     * onViewClicked.
     */
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.et_input_mgc_name)
    public TextView etInputMgcName;
    @BindView(R.id.iv_mgc_img)
    public SelectableRoundedImageView ivMgcImg;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.iv_gender)
    public ImageView ivGendr;
    /**
     * The save dialog captures this whole container, not just ivQr, so every view inside it ends
     * up in the saved image.
     */
    @BindView(R.id.ll_qr)
    public LinearLayout llQr;

    /**
     * Posts without a loading dialog; the reply comes back through showContentView and is matched
     * by this URL.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_info.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().
                        putUserId()
                        .buildParams(),
                UserInfoVo.class);
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, QrMeActivity.class);
        return intent;
    }

    /**
     * Gender 0 hides the icon; 1 shows it unselected; any value above 1 shows it selected, so the
     * drawable's selected state picks the second image. Region is "province city" joined by a
     * single space.
     */
    private void setData(UserInfoVo userInfoVo) {
        ImageLoader.showImageWithPlaceholder(mActivity, ivMgcImg, userInfoVo.header_image, TextData.getImageHead());
        ThemeImageUtils.applyThemeShapeWithSize(ivMgcImg, 4);
        etInputMgcName.setText(userInfoVo.nick_name);
        tvRegion.setText(String.format("%1$s %2$s", userInfoVo.province, userInfoVo.city));
        if (userInfoVo.gender == 0) {
            ivGendr.setVisibility(View.GONE);
        } else {
            ivGendr.setVisibility(View.VISIBLE);
            ivGendr.setSelected(userInfoVo.gender > 1 ? true : false);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_qr_me;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_my_qr_code));
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        ivTitleRight.setContentDescription(getString(R.string.label_tv_save));
        // Type 1 marks a personal code; chat_id and app_label come from application-wide caches,
        // and Gson turns the object into the string that gets encoded.
        QrVo model = new QrVo();
        model.type = 1;//个人二维码
        model.chat_id = WrapperApplication.getMemberInfo().user_id;
        model.app_label = WrapperApplication.getConfigs().app_label;
        String str = new Gson().toJson(model);
        ivQr.setImageBitmap(createQRImage(str));
    }

    /**
     * Width and height come from ivQr's layout params, so the layout must give them fixed pixel
     * sizes; a negative value such as match_parent would make the pixel array size invalid. A null
     * or empty input returns null. The UTF-8 hint keeps non-ASCII characters intact.
     */
    public Bitmap createQRImage(String url) {
        final int QR_WIDTH = ivQr.getLayoutParams().width;
        final int QR_HEIGHT = ivQr.getLayoutParams().height;
        Bitmap bitmap = null;
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }
        Hashtable hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 编码

        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 二维矩阵转为一维像素数组
        int[] pixes = new int[QR_WIDTH * QR_HEIGHT];
        // Copies the matrix row by row into a flat array at index y * width + x; with a width of
        // 200, the module at x=3, y=2 lands at index 403.
        for (int y = 0; y < QR_HEIGHT; y++) {
            for (int x = 0; x < QR_WIDTH; x++) {
                if (matrix.get(x, y)) {
                    //当前这一点如果是黑点就赋值
                    pixes[y * QR_WIDTH + x] = 0xff000000;
                } else {
                    //否则就是白色
                    pixes[y * QR_WIDTH + x] = 0xffffffff;
                }
            }
        }
        // Each pixel is opaque black or opaque white, and ARGB_8888 stores these 32-bit values as
        // they are.
        bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
        //重点——生成一张图，Config.ARGB_8888：使用32位
        bitmap.setPixels(pixes, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        return bitmap;
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Matches by substring, so only replies for the user-info URL reach setData.
        if (url.contains("api/user/get_user_info.html")) {
            setData((UserInfoVo) dataVo);
        }
    }

    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        showSaveQrDialog();
    }

    /**
     * The dialog sits at the bottom, full width (-1) with wrapped height (-2), and ignores touches
     * outside it. Saving passes llQr to saveViewToAlbum, shows the value it returns as a toast,
     * then closes the dialog; cancel only closes it.
     */
    private void showSaveQrDialog() {
        BaseDialog baseDialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_save_picture:
                                QrMeActivity.this.showToast(ImageUtils.saveViewToAlbum(QrMeActivity.this.mActivity, llQr));
                                dismiss();
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_save_picture, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, -1, -2, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_save_qr;
            }
        };
        baseDialog.show();
    }
}

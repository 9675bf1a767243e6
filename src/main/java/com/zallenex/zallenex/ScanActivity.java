/*
 * Shows a live barcode scanner and also lets the user pick a photo to read a QR code from. The
 * embedded CaptureManager drives the scanner view, and the activity's pause, resume, destroy,
 * permission and saved-state callbacks are forwarded to it. A picked photo's path goes to a
 * background QrDecodeTask, which hands its result to handleQrCode on the main thread. A non-empty
 * code is posted on EventBus as a SCAN_QR_SUCCESS group event, and the screen then closes.
 */
package com.zallenex.zallenex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;

import java.lang.ref.WeakReference;
import java.util.List;

import app.image.QrImageDecoder;

import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends WrapperPickerActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.dbv)
    public DecoratedBarcodeView dbv;
    @BindView(R.id.button_led)
    public ImageButton buttonLed;
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    public TextView titleName;
    @BindView(R.id.iv_choose_qr)
    public ImageView ivChooseQr;


    /**
     * Looked up again in initializeContent, so it is the same view as dbv; every scanner call in
     * this class goes through this field.
     */
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Mirrors the torch state reported by the torch listener, so the LED button knows whether to
     * switch the torch on or off.
     */
    private boolean bTorch = false;
    private CaptureManager capture;
    /**
     * Compared against the "QR_TYPE" MMKV value in initView; TYPE_ORDINARY_QR hides the photo
     * picker button.
     */
    public final static int TYPE_FRIEND_QR = 0;
    public final static int TYPE_ORDINARY_QR = 1;
    private String path;

    @Override
    public int getViewLayout() {
        return R.layout.activity_scan;
    }


    private void parsePhoto(String path) {
        new QrDecodeTask(this, path).execute(path);
    }

    /**
     * Static and holds the activity only weakly, so a decode still running after the screen closes
     * does not keep the activity alive; it decodes the path given to the constructor, not the
     * arguments passed to execute.
     */
    public static class QrDecodeTask extends AsyncTask<String, Integer, String> {
        private WeakReference<Activity> activityRef;
        private String imagePath;

        public QrDecodeTask(Activity act, String path) {
            activityRef = new WeakReference<>(act);
            imagePath = path;
        }

        @Override
        public String doInBackground(String... strings) {
            return QrImageDecoder.decode(imagePath);
        }


        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null once the activity has been collected, and the decoded result is then dropped.
            ScanActivity act = (ScanActivity) activityRef.get();
            if (act == null) {
                return;
            }
            act.handleQrCode(s);
        }
    }

    public void handleQrCode(String result) {
        // Null or empty means the decoder found no QR code, so the user is asked to choose again
        // and the screen stays open.
        if (TextUtils.isEmpty(result)) {
            showToast("当前图片不包含二维码请重新选择");
        } else {
            String text = "有" + result;
            showToast("自动识别中请稍后");
            EventBus.getDefault().post(new ImGroupEvent(ImGroupEventImi.SCAN_QR_SUCCESS, result));
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        barcodeScannerView = initializeContent();
        //初始化经典状态栏
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("扫码");
        barcodeScannerView.setStatusText("");
        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOff() {
                bTorch = false;
            }

            @Override
            public void onTorchOn() {
                bTorch = true;
            }
        });
        buttonLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bTorch) {
                    barcodeScannerView.setTorchOff();
                } else {
                    barcodeScannerView.setTorchOn();
                }
            }
        });
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Runs after initializeFromIntent() has read the intent and the saved state.
        capture.decode();
        // Defaults to 0 (TYPE_FRIEND_QR) when the key is absent, which keeps the picker button
        // visible.
        int type = WrapperApplication.getMmkv().decodeInt("QR_TYPE", 0);
        if (type == TYPE_ORDINARY_QR) ivChooseQr.setVisibility(View.GONE);
    }

    public DecoratedBarcodeView initializeContent() {
        return findViewById(R.id.dbv);
    }

    @Override
    public void obtainMediaResult(List<LocalMedia> list) {
        // With nothing picked, no decode starts; otherwise only the first item's real path is
        // used.
        if (list == null || list.size() == 0) return;
        path = list.get(0).getRealPath();
        parsePhoto(path);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; only when it does not consume the key does the
        // default handling run.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
        // Turns the torch off while the screen is paused.
        barcodeScannerView.setTorchOff();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @OnClick({R.id.mTitleView, R.id.iv_choose_qr})
    public void onViewClicked(View view) {
        // Only the photo button acts here; clicks on the title view are bound to this method but
        // ignored.
        if (view.getId() == R.id.iv_choose_qr) {
            showPictureSelector(1, true, false, false, false);
        }
    }

    /**
     * Left empty, because this screen shows no presenter data.
     */
    @Override
    public void showContentView(String url, BaseVo t) {

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

}

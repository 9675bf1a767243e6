/*
 * Builds the whole group QR screen in one pass in initView. It reads the three extras, draws the
 * avatars and the group name, serialises a QrVo with Gson and renders that JSON through
 * createQRImage into a square bitmap. The expiry stored in the payload and the date printed under
 * the code both come from the same end_time value, so the two always agree.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.vo.QrVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import me.winds.widget.usage.TitleView;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * A group's QR code (from the group details): the combined member avatars, the group name and a
 * code whose payload is QrVo type 2 with the group id, valid for seven days.
 */
public class QrGroupActivity extends WrapperStatusActivity<CommonPresenter> {

    /** QrVo.type of a group code; 1 is a personal code (QrMeActivity). */
    public static final int TYPE_GROUP = 2;
    /**
     * Seven days in seconds: 7 × 24 × 3600 = 604800. This is added to the current epoch second to
     * form end_time.
     */
    private static final long VALID_SECONDS = 7L * 24 * 3600;

    /**
     * The extra keys here must match the ones initView reads back. friendUrl holds the avatar
     * image locations; a null or empty array skips the avatar drawing.
     */
    public static Intent getIntent(Context context, String groupID, String groupName, String[] friendUrl) {
        return new Intent(context, QrGroupActivity.class)
                .putExtra("groupID", groupID)
                .putExtra("groupName", groupName)
                .putExtra("friendUrl", friendUrl);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_qr_group;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_group_qr_code));
        String[] avatars = intent.getStringArrayExtra("friendUrl");
        ImageView ivGroupImg = findViewById(R.id.iv_group_img);
        // With no avatars, the group image view keeps whatever its layout gives it.
        if (avatars != null && avatars.length != 0) {
            k.x.a.b.a(mActivity)
                    .j(new k.x.a.e.c())
                    .o(180)
                    .g(5)
                    .h(Color.parseColor("#E8E8E8"))
                    .p(avatars)
                    .i(ivGroupImg)
                    .b();
        }
        ((TextView) findViewById(R.id.tv_group_name)).setText(intent.getStringExtra("groupName"));

        QrVo model = new QrVo();
        model.type = TYPE_GROUP;
        model.chat_id = intent.getStringExtra("groupID");
        model.app_label = WrapperApplication.getConfigs().app_label;
        // end_time is in epoch seconds, not milliseconds; for example, a current time of 1000 s
        // gives end_time 605800.
        model.end_time = System.currentTimeMillis() / 1000 + VALID_SECONDS;
        // One scaled value serves as both width and height, so the rendered code is square.
        int size = ScreenUtils.scaleWidth(480);
        ((ImageView) findViewById(R.id.iv_qr)).setImageBitmap(createQRImage(new Gson().toJson(model), size));
        // end_time is turned back into milliseconds for Date and printed as year-month-day in the
        // device's default locale and time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(model.end_time * 1000));
        ((TextView) findViewById(R.id.tv_valid_time)).setText(String.format(getString(R.string.s_qr_valid_until), date));
    }

    /**
     * The text as a black-and-white QR bitmap of size x size pixels; null when encoding fails.
     */
    private Bitmap createQRImage(String text, int size) {
        // The UTF-8 hint makes any non-ASCII text in the JSON encode as UTF-8 bytes rather than in
        // the writer's default character set.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            // On an encoding failure the caller passes null to setImageBitmap, so the code area
            // shows no code.
            return null;
        }
        // Row-major buffer: pixel (x, y) sits at y * size + x. With size 480 that is 230400 ints,
        // and (2, 1) lands at index 482.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set modules become opaque black and unset ones opaque white, both in ARGB form.
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The stride equals size because each buffer row is exactly one bitmap row.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}

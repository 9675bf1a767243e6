/*
 * Fetches a newly created private key from the server, shows it, and then posts it back with a
 * user-chosen password once the user agrees. loadData requests bc_create_origin_wallet, and
 * showContentView routes that reply to setData, which caches the CreateKeyVo and builds an image
 * path. The save button validates the cached password strings and posts bc_backup_privatekey. On
 * success it saves the key image to the gallery on a background thread, opens OpenSuccessActivity
 * and finishes. A keyboard listener hides or shifts parts of the layout while the confirm-password
 * field has focus.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.CreateKeyVo;

import java.util.regex.Pattern;

import app.base.core.util.ClipboardUtils;
import app.image.ImageUtils;
import app.image.KeyBoardHelper;
import app.net.response.ApiResult;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

import ui.screen.adapt.common.utils.ScreenUtils;

public class PrivateKeyBackupActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.et_input_private_key)
    public TextView tvInputPrivateKey;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.et_input_r_pwd)
    public EditText etInputRPwd;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.iv_open_r_pwd)
    public ImageView ivOpenRPwd;
    @BindView(R.id.iv_open_agree)
    public ImageView ivOpenAgree;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_key)
    public TextView tvKey;
    /**
     * Copies of both password fields, refreshed by isClick on every text change. save reads these
     * copies rather than the EditTexts, so both stay null until the user types.
     */
    private String etInputPwdStr, etInputRPwdStr;
    /**
     * Null until the create-wallet response arrives. The agreement click and save both read it.
     */
    private CreateKeyVo createKeyVo;
    /**
     * URL of the key image, built in setData and downloaded after a successful backup.
     */
    private String path;

    private View layoutContent, layoutBottom;
    private KeyBoardHelper boardHelper;
    /**
     * True only while the confirm-password field has focus. The keyboard listener changes the
     * layout only in that state.
     */
    private boolean isOpenKeyboard;
    /**
     * Measured height of layout_bottom. It stays 0 until the posted measurement runs.
     */
    private int bottomHeight;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, PrivateKeyBackupActivity.class);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_private_backup));
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        // The helper reports keyboard show and hide events, with heights, to the listener defined
        // at the end of the class.
        boardHelper = new KeyBoardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Posted so the height is read after layout; a height read immediately here would still be
        // 0.
        layoutBottom.post((new Runnable() {
            public void run() {
                int height = PrivateKeyBackupActivity.this.layoutBottom.getHeight();
                bottomHeight = height;
            }
        }));

        // One watcher is shared by both password fields, so any edit to either field refreshes
        // both cached strings.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        };

        etInputPwd.addTextChangedListener(textWatcher);
        etInputRPwd.addTextChangedListener(textWatcher);

        // Only the confirm field drives isOpenKeyboard; focus on the first password field leaves
        // it false.
        etInputRPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                } else {
                    isOpenKeyboard = false;
                }
            }
        });

    }

    private void isClick() {
        etInputPwdStr = etInputPwd.getText().toString();
        etInputRPwdStr = etInputRPwd.getText().toString();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();

    }

    private void getData() {
        // Sends no extra parameters. The CreateKeyVo reply arrives through showContentView.
        presenter.postData("api/blockchain/bc_create_origin_wallet", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), CreateKeyVo.class);
    }

    private void setData(CreateKeyVo createKeyVo) {
        this.createKeyVo = createKeyVo;
        // The key is appended with '&', so it becomes an extra query parameter. For example,
        // "qr?id=5" and key "abc" give "qr?id=5&private_key=abc".
        path = createKeyVo.private_key_img + "&private_key=" + createKeyVo.private_key;

        tvInputPrivateKey.setText(createKeyVo.private_key);
        tvKey.setText(createKeyVo.private_key);

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_private_key_backup;
    }

    @OnClick({R.id.et_input_private_key, R.id.iv_open_pwd, R.id.iv_open_r_pwd, R.id.iv_open_agree, R.id.tv_save, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Dispatches on view id. The ids are those wired to listeners in the binding class.
        switch (view.getId()) {
            case R.id.et_input_private_key:
                // Tapping the key text copies the key to the clipboard.
                ClipboardUtils.copyText(tvInputPrivateKey.getText().toString());
                break;
            case R.id.iv_open_pwd:
                looPwd();
                break;
            case R.id.iv_open_r_pwd:
                looRPwd();
                break;
            case R.id.iv_open_agree:
                // The selected flag is the agreement checkbox state that save checks.
                ivOpenAgree.setSelected(!ivOpenAgree.isSelected());
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_agreement:
                // Passes the agreement text from the create-wallet response, so that response must
                // have arrived first.
                startActivity(GeneralAgreementActivity.getIntent(mActivity, 1, createKeyVo.backup_agreement));
                break;
        }

    }

    /**
     * 密码明码
     */
    private void looPwd() {
        // The icon's selected flag records whether the password is currently shown, and each tap
        // switches the input type between masked and visible.
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);
        }
    }

    /**
     * 密码明码
     */
    private void looRPwd() {
        // Same toggle as looPwd, applied to the confirm field and its own icon.
        if (ivOpenRPwd.isSelected()) {
            etInputRPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenRPwd.setSelected(false);
        } else {
            etInputRPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenRPwd.setSelected(true);
        }
    }

    /**
     * 备份
     */
    private void save() {
        // Checks run in order, and the first failure shows a toast and returns: empty password,
        // fewer than two character classes, mismatch with the confirm field, then the agreement
        // not ticked.
        if (TextUtils.isEmpty(etInputPwdStr)) {

            showToast(getString(R.string.s_please_enter_key));
            return;
        }
        // For example, "abc123" has letters and digits, so it scores 2 and passes, while "abcdef"
        // scores 1 and is rejected.
        if (specialCharacters(etInputPwdStr) < 2) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (!etInputPwdStr.equals(etInputRPwdStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }
        if (!ivOpenAgree.isSelected()) {
            showToast("请阅读并同意《区块链系统备份私钥协议》");
            return;
        }

        // Sends the key together with the password as help_word. Success is handled in
        // showContentView and failure in onError.
        presenter.postData("api/blockchain/bc_backup_privatekey", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("private_key", createKeyVo.private_key)
                .putParam("help_word", etInputPwdStr)
                .buildParams(), BaseVo.class);
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // The extra failure toast appears only for the backup request, matched by a substring of
        // the request URL. Create-wallet failures get only the base handling.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl()) && responseInfo.getUrl().contains("api/blockchain/bc_backup_privatekey")) {
            showToast("备份失败");
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // The two responses are told apart by a substring of the request URL.
        if (url.contains("api/blockchain/bc_create_origin_wallet")) {
            setData((CreateKeyVo) dataVo);
        } else if (url.contains("api/blockchain/bc_backup_privatekey")) {
            // The download runs on a separate thread so the network fetch stays off the main
            // thread. finish below does not wait for it to complete.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.saveBitmapToGallery(ImageUtils.downloadBitmap(path));
                }
            }).start();
            startActivityForResult(OpenSuccessActivity.getIntent(mActivity), 1);
            finish();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result code of 1 is passed on to this screen's caller, and then this screen
        // closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Counts how many of three classes appear in arg (digits, ASCII letters, and the listed
     * punctuation) and returns 0 to 3. Each character is tested alone with String.matches, and any
     * class already seen is not tested again. For example, "ab1!" gives 3, "" gives 0, and spaces
     * or other characters count toward no class.
     */
    private int specialCharacters(String arg) {
        boolean conTag = false;
        boolean specialTag = false;
        boolean abcTag = false;
        String strpat = "\"[a-zA-z]\"";
        for (int i = 0; i < arg.length(); i++) {
            String str = arg.substring(i, i + 1);
            //判断是否存在数字
            if (str.matches("[0-9]") && !conTag) {
                conTag = true;
            }
            Pattern.compile(strpat);
            //判断是否存在字母
            if (str.matches("[a-zA-Z]") && !abcTag) {
                abcTag = true;
            }
            //判断是否存在特殊字符
            if (str.matches("[`~!@#$%^&*()_\\-\\+=\\}\\];:'\"\\|,\\./<>\\[\\{\\\\]") && !specialTag) {
                specialTag = true;
            }
        }
        // Each flag adds 1, so the result is how many distinct classes were found, not how many
        // characters matched.
        int rxContnum = 0;
        if (conTag) {
            rxContnum++;
        }
        if (specialTag) {
            rxContnum++;
        }
        if (abcTag) {
            rxContnum++;
        }

        return rxContnum;
    }

    private KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener = new KeyBoardHelper.KeyBoardStatusListener() {
        @Override
        public void onKeyBoardShow(int keyBoardheight) {
            if (isOpenKeyboard) {
                // When the bottom area is taller than the keyboard, it is simply hidden.
                if (bottomHeight > keyBoardheight) {
                    // 不能遮住
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // 被遮住
                    int jianju = bottomHeight - keyBoardheight;
                    // jianju is bottomHeight minus the keyboard height, which is zero or negative
                    // here. For example, a bottom of 150 and a keyboard of 700 give a top margin
                    // of -550, which pulls the content up.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    layoutParams.topMargin = jianju;
                    layoutContent.setLayoutParams(layoutParams);
                }
            }

        }

        @Override
        public void onKeyBoardHide(int oldKeyBoardheight) {
            // Undoes both adjustments, whichever one was applied, so the layout returns to its
            // default state.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // Resets the margin only when it changed, to avoid an unnecessary layout pass.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutContent.setLayoutParams(layoutParams);
            }
        }
    };

}

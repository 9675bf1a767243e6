/*
 * Screen for moving an amount, capped by a balance passed in through the launching Intent. As the
 * user types, the amount field is filtered. The user then picks one of two authorization modes, a
 * key password or a private key, and save() checks everything before posting to the recharge
 * endpoint. The two mode icons and their text fields exclude each other: typing in or selecting
 * one clears the other field and deselects the other icon. The reply comes back through
 * showContentView or onError, which both match on the endpoint path. Launch it through getIntent
 * so the extras read in initView are present.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.net.response.ApiResult;
import app.base.common.util.NumberUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

public class HostingIntoActivity extends WrapperMvpActivity<CommonPresenter> {

  /**
   * Upper limit for the amount, read from the Intent extra in initView; it is 0 when the extra is
   * missing. save() uses it as the maximum, and the all button uses it as the fill value.
   */
  private double origin_wallet;
  @BindView(R.id.et_input_number)
  public EditText etInputNumber;
  @BindView(R.id.tv_most_convertible)
  public BaseTextView tvMostConvertible;
  @BindView(R.id.iv_selected_key_password)
  public ImageView ivSelectedKeyPassword;
  @BindView(R.id.et_input_key_pwd)
  public EditText etInputKeyPwd;
  @BindView(R.id.iv_open_pwd)
  public ImageView ivOpenPwd;
  @BindView(R.id.iv_selected_key_wallet)
  public ImageView ivSelectedKeyWallet;
  @BindView(R.id.et_input_key_private)
  public EditText etInputKeyPrivate;
  @BindView(R.id.iv_key_private)
  public ImageView ivKeyPrivate;

  private String wallet_unit;

  /**
   * The extra keys here must match the ones read in initView, or the balance falls back to 0 and
   * the unit to null.
   */
  public static Intent getIntent(Context context, double origin_wallet, String wallet_unit) {
    return new Intent(context, HostingIntoActivity.class)
        .putExtra("origin_wallet", origin_wallet)
        .putExtra("wallet_unit", wallet_unit);
  }

  @Override
  public int getViewLayout() {
    return R.layout.activity_hosting_into;
  }

  @Override
  public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    titleView.setTitle(getString(R.string.s_into));
    origin_wallet = getIntent().getDoubleExtra("origin_wallet", 0);
    wallet_unit = getIntent().getStringExtra("wallet_unit");
    etInputNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Two dots in the text: the final character is deleted, which undoes a second dot typed at
        // the end, e.g. "1.2." becomes "1.2". Editing the Editable here runs this watcher again on
        // the new text.
        if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")) {
          s.delete(s.toString().length() - 1, s.toString().length());
        } else {
          // More than five digits after the dot are cut off at dot index + 6. For example,
          // "1.123456" has its dot at 1 and length 8; 8 - 1 = 7 > 6, so everything from index 7 is
          // deleted, giving "1.12345".
          if (s.toString().indexOf(".") != -1 && (s.toString().length() - s.toString().indexOf(".")) > 6) {
            s.delete(s.toString().indexOf(".") + 6, s.toString().length());
          } else if (s.toString().equals("00")) {
            s.delete(0, 1);
          } else if (s.toString().equals("00.")) {
            s.delete(0, 1);
          } else if (s.toString().equals(".")) {
            s.insert(0, "0");
          } else if (s.toString().equals("0")) {
          } else {
            calculateMoney(s.toString());
          }
        }
      }
    });
    etInputKeyPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any non-empty password switches to password mode and clears the private key. That
        // clearing fires the other watcher with empty text, which its isEmpty guard ignores, so
        // the two watchers do not loop.
        if (!TextUtils.isEmpty(s.toString())) {
          ivSelectedKeyPassword.setSelected(true);
          ivSelectedKeyWallet.setSelected(false);
          etInputKeyPrivate.setText("");
        }
      }
    });
    etInputKeyPrivate.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
          ivSelectedKeyWallet.setSelected(true);
          ivSelectedKeyPassword.setSelected(false);
          etInputKeyPwd.setText("");
        }
      }
    });

    // Shows the formatted balance and the unit as the most that can be moved.
    tvMostConvertible.setText(String.format(getString(R.string.s_most_convertible), NumberUtils.formatDouble(origin_wallet), wallet_unit));
  }

  private void calculateMoney(String toString) {
    if (!TextUtils.isEmpty(toString)) {
    }
  }

  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {

  }


  @Override
  public void showContentView(String url, BaseVo dataVo) {
    // Only the recharge response is handled here; on success a toast is shown and the screen
    // closes.
    if (url.contains("api/blockchain/bc_sys_wallet_recharge")) {
      showToast(getString(R.string.s_apply_success));
      finish();
    }
  }

  @Override
  public void onError(ApiResult responseInfo) {
    // The base handling runs first. The server message is then shown only for the recharge
    // request.
    super.onError(responseInfo);
    if (responseInfo.getUrl().contains("api/blockchain/bc_sys_wallet_recharge")) {
      showToast(responseInfo.getMessage());
    }
  }

  @OnClick({R.id.iv_selected_key_password, R.id.iv_open_pwd, R.id.iv_selected_key_wallet, R.id.iv_key_private, R.id.tv_all, R.id.tv_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The password icon toggles, but the wallet icon is always deselected and the private key
      // cleared. Toggling it off therefore leaves neither mode selected, which save() rejects.
      // Focus and the keyboard then move to the password field.
      case R.id.iv_selected_key_password:
        ivSelectedKeyPassword.setSelected(!ivSelectedKeyPassword.isSelected());
        ivSelectedKeyWallet.setSelected(false);
        etInputKeyPrivate.setText("");
        initSearch(etInputKeyPwd);
        break;
      case R.id.iv_open_pwd:
        setIvOpenPwd();
        break;
      case R.id.iv_selected_key_wallet:
        ivSelectedKeyWallet.setSelected(!ivSelectedKeyWallet.isSelected());
        ivSelectedKeyPassword.setSelected(false);
        etInputKeyPwd.setText("");
        initSearch(etInputKeyPrivate);
        break;
      case R.id.iv_key_private:
        setIvOpenKeyPrivate();
        break;
      case R.id.tv_all:
        // Filling in the full balance triggers the amount watcher, so the same filtering applies.
        etInputNumber.setText(NumberUtils.formatDouble(origin_wallet));
        break;
      case R.id.tv_save:
        save();
        break;
    }
  }

  /**
   * 弹出键盘
   */
  private void initSearch(EditText edit) {
    //让获得到焦点的编辑框获取焦点
    edit.setFocusable(true);
    edit.setFocusableInTouchMode(true);
    // The field must hold focus before showSoftInput, or the keyboard has no field to attach to.
    edit.requestFocus();
    //弹出输入法
    InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(edit, 0);
  }

  /**
   * The checks run in order: empty amount, zero amount, amount above the balance, no mode chosen,
   * and finally an empty secret for the chosen mode. Each failure shows a toast and returns before
   * any request is made. "0." parses to 0 and is rejected as zero.
   */
  private void save() {
    String number = etInputNumber.getText().toString();
    if (TextUtils.isEmpty(number)) {
      showToast(String.format(getString(R.string.s_into_input), wallet_unit));
      return;
    }
    double moneyNumber = Double.valueOf(number);
    if (moneyNumber == 0) {
      showToast(String.format(getString(R.string.s_into_input), wallet_unit));
      return;
    }
    if (moneyNumber > origin_wallet) {
      showToast(String.format((getString(R.string.s_yun_lack_balance)), wallet_unit));
      return;
    }
    if (!ivSelectedKeyPassword.isSelected() && !ivSelectedKeyWallet.isSelected()) {
      showToast(getString(R.string.s_a_can));
      return;
    }

    String password = etInputKeyPwd.getText().toString();
    if (ivSelectedKeyPassword.isSelected() && TextUtils.isEmpty(password)) {
      showToast(getString(R.string.s_Please_enter_key_password));
      return;
    }

    String wallet = etInputKeyPrivate.getEditableText().toString();
    if (ivSelectedKeyWallet.isSelected() && TextUtils.isEmpty(wallet)) {
      showToast(getString(R.string.s_input_key_private));
      return;
    }
    // pay_way is 1 for key password mode and 2 for private key mode. Both secrets are passed, but
    // selecting either mode clears the other field, so normally only the chosen one has text.
    presenter.postData("api/blockchain/bc_sys_wallet_recharge",
        new RequestParamsBuilder().getParams(),
        new RequestParams()
            .putParam("money", moneyNumber)
            .putParam("pay_way", ivSelectedKeyPassword.isSelected() ? 1 : 2)
            .putNonEmpty("private_key", wallet)
            .putNonEmpty("help_word", password)
            .buildParams(),
        BaseVo.class);
  }

  /**
   * The icon's selected state means the password is visible. Each tap flips both the input type
   * and that state.
   */
  private void setIvOpenPwd() {
    if (ivOpenPwd.isSelected()) {
      etInputKeyPwd.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      ivOpenPwd.setSelected(false);
    } else {
      etInputKeyPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      ivOpenPwd.setSelected(true);
    }
  }

  /**
   * Same visibility toggle as setIvOpenPwd, applied to the private key field and its icon.
   */
  private void setIvOpenKeyPrivate() {
    if (ivKeyPrivate.isSelected()) {
      etInputKeyPrivate.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      ivKeyPrivate.setSelected(false);
    } else {
      etInputKeyPrivate.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      ivKeyPrivate.setSelected(true);
    }
  }
}

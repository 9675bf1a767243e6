/*
 * Withdraws wallet money to a bank card. loadData fetches the withdrawal setting, which fills the
 * balance line and supplies both the cap on the amount and the rules HTML. The amount field
 * normalises typed text, caps it and stores the parsed value in inputNumber. Tapping withdraw
 * checks for an amount, then a chosen card (fetching the card list and opening the picker if
 * needed), then a set payment password, and then asks the server for the fee. The fee reply opens
 * a six-digit password dialog that posts the withdrawal by itself; every server reply comes back
 * through showContentView or onError, told apart by URL.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.BindAccountAdapter;
import com.zallenex.zallenex.module.me.vo.BankCardListVo;
import com.zallenex.zallenex.module.me.vo.WallVo;
import com.zallenex.zallenex.module.me.vo.WithdrawalSettingVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import ui.view.BaseDialog;
import lib.core.base.util.MoneyFormatter;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.net.response.ApiResult;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/*
 *   提现
 *
 **/
public class WithdrawalActivity extends WrapperStatusActivity<CommonPresenter> {

	
	/**
	 * Shows the chosen card as bank name plus last four digits; only the account picker sets it.
	 */
	@BindView(R.id.tv_account)
	public TextView tvAccount;
	
	/**
	 * Filled by setWithdrawalSetting with the total balance and the withdrawable amount.
	 */
	@BindView(R.id.tv_remaining_balance)
	public TextView tvRemainingBalance;
	
	@BindView(R.id.iv_account)
	public ImageView ivAccount;
	
	@BindView(R.id.et_withdrawal_money)
	public EditText etWithdrawalMoney;
	
	@BindView(R.id.tv_poundage)
	public TextView tvPoundage;
	
	/**
	 * Adapter of the account picker; rebuilt each time the picker is shown, and read by its item
	 * click to get the chosen card.
	 */
	private BindAccountAdapter adapter;
	
	/**
	 * Cached card list; null until the first card-list reply, and that null decides whether a tap
	 * fetches the list or opens the picker directly.
	 */
	private BankCardListVo bankCardListVo;
	
	/**
	 * Setting reply holding balance, op_balance and the rule HTML; null until
	 * get_money_withdraw_setting answers.
	 */
	private WithdrawalSettingVo withdrawalSettingVo;
	
	/**
	 * Password field of the most recently built password dialog.
	 */
	private EditText etPassword;
	
	/**
	 * Fee reply for the current amount; the password dialog reads withdraw_money, fee and
	 * fee_factor from it, so it must be set before that dialog opens.
	 */
	private WallVo wallVo;
	
	/**
	 * Set to 1 by the withdraw button; when the picker is reached that way, picking a card resumes
	 * the withdrawal and resets this to 0.
	 */
	private int onclickPosition;
	
	/**
	 * Latest text of the password field, sent by the delayed submit.
	 */
	private String mPassword;
	
	/**
	 * Full number of the chosen card, posted as withdraw_account; empty means no card has been
	 * chosen yet.
	 */
	private String withdrawAccount;
	
	private double remaining = 0.00;
	// 可提现金额
	private double withdrawalAmount = 0.00;
	// 输入框
	private double inputNumber = 0.00;
	
	/**
	 * Builds the launch intent; the screen needs no extras.
	 */
	public static Intent getIntent(Context context) {
		return new Intent(context, WithdrawalActivity.class);
	}
	
	/**
	 * Parses the field into inputNumber and, if that exceeds the withdrawable cap, replaces the
	 * text with the cap. Example: cap 50.0 and input 80 gives the text "50.0"; setText fires the
	 * watcher again, which parses 50.0 and leaves it. The text must already be numeric, which the
	 * watcher's earlier branches arrange.
	 */
	private void calculateMoney(String input) {
		if (!TextUtils.isEmpty(input)) {
			inputNumber = Double.valueOf(input);
		}else {
			inputNumber = 0;
		}
		if (inputNumber > withdrawalAmount) {
			etWithdrawalMoney.setText(String.valueOf(withdrawalAmount));
			// Moves the cursor to the end of the replaced text.
			etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
		}
	}
	
	/**
	 * 申请提现
	 */
	private void changeWithdraw(String pwd) {
		// Posts channel 1, the chosen card, the current inputNumber and the typed password;
		// success and failure return through showContentView and onError, keyed on this path.
		presenter.postData("api/user_money/user_money_withdraw", 
				new RequestParamsBuilder().getParams(),new RequestParams().putParam("channel", 1)
				.putParam("withdraw_account", withdrawAccount)
				.putParam("withdraw_money", inputNumber)
				.putParam("pay_pass", pwd)
				.buildParams(), 
				BaseVo.class);
	}
	
	// 获取银行卡账户列表
	private void getBankCardList() {
		// The card request shows a loading dialog; the setting request turns it off again.
		presenter.setNeedDialog(true);
		presenter.postData("api/user_bankcard/get_user_bankcard_list", 
				new RequestParamsBuilder().getParams(),new RequestParams().buildParams(), 
				BankCardListVo.class);
	}
	
	// 获取空布局View
	private View getEmptyView(RecyclerView mRecyclerView) {
        // Blank view the picker shows when it has no cards; the helper callback sets nothing on
        // it.
        return getHelperView(mRecyclerView, R.layout.view_null, new HolderHelper() {
			@Override
			public void help(DialogViewHelper helper) {
				
			}
		});
	}
	
	/**
	 * 	提现规则
	 */
	private void getWithdrawalSetting() {
		// No loading dialog, since this runs on load and again when the rules are tapped before
		// the setting has arrived.
		presenter.setNeedDialog(false);
		presenter.postData("api/user_money/get_money_withdraw_setting", 
				new RequestParamsBuilder().getParams(),new RequestParams().buildParams(), 
				WithdrawalSettingVo.class);
	}
	
	/**
	 * Renders withdraw_rule from the cached setting, so withdrawalSettingVo must be non-null;
	 * onViewClicked ensures that before opening the rules dialog.
	 */
	private void initWebView(WebView mWebView) {
		WebSettings webSetting = mWebView.getSettings();
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		// Text zoom is 180 percent times the screen scale, e.g. a scale of 0.5 gives 90.
		webSetting.setTextZoom((int)(ScreenUtils.getScale() * 180));
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setFocusable(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside the same WebView rather than leaving the dialog.
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.requestFocus();
		mWebView.setFocusableInTouchMode(true);
		// Transparent so the dialog's own background shows behind the HTML.
		mWebView.setBackgroundColor(0);
		mWebView.loadDataWithBaseURL(null, 
				withdrawalSettingVo.setting.withdraw_rule, 
				"text/html", "utf-8", null);
	}
	
	private void setBankCardList() {
		showSelectedAccount();
	}
	
	/**
	 * Stores the cap that calculateMoney and the all-withdrawal button use, and writes both
	 * formatted amounts into the balance line.
	 */
	private void setWithdrawalSetting() {
		remaining = withdrawalSettingVo.balance;
		withdrawalAmount = withdrawalSettingVo.op_balance;
		tvRemainingBalance.setText(String.format(getString(R.string.s_remaining_balance), 
				MoneyFormatter.format(remaining), 
				MoneyFormatter.format(withdrawalAmount)));
	}
	
	/**
	 * 	弹出输入密码框
	 */
	private void showInputPwdDialog() {
		new BaseDialog(mActivity) {

			@Override
			public int getLayoutRes() {
				return R.layout.dialog_input_pwd;
			}

			@Override
			public void help(DialogViewHelper helper) {
				// Fee and rate rows are hidden when the reply leaves them empty; an empty amount
				// keeps the layout's own text.
				if (!TextUtils.isEmpty(wallVo.withdraw_money)) {
					helper.setText(R.id.tv_pay_money, wallVo.withdraw_money);
				}
				if (!TextUtils.isEmpty(wallVo.fee)) {
					helper.setVisible(R.id.ll_poundage, true);
					helper.setText(R.id.tv_poundage_money, wallVo.fee);
				}else {
					helper.setVisible(R.id.ll_poundage, false);
				}
				if (!TextUtils.isEmpty(wallVo.fee_factor)) {
					helper.setText(R.id.tv_rate_money, wallVo.fee_factor);
					helper.setVisible(R.id.ll_rate, true);
				}else {
					helper.setVisible(R.id.ll_rate, false);
				}
				
				// One dot per password digit, toggled by the watcher below.
				final ImageView[] pwdDots = new ImageView[]{
						(ImageView) helper.getView(R.id.img01),
						(ImageView) helper.getView(R.id.img02),
						(ImageView) helper.getView(R.id.img03),
						(ImageView) helper.getView(R.id.img04),
						(ImageView) helper.getView(R.id.img05),
						(ImageView) helper.getView(R.id.img06)
						};
				etPassword = (EditText) helper.getView(R.id.etPassword);
				etPassword.setFocusable(true);
				etPassword.setFocusableInTouchMode(true);
				etPassword.requestFocus();
				etPassword.addTextChangedListener(new TextWatcher() {
					// Handler and runnable belong to this dialog's watcher, so removeCallbacks
					// cancels only this dialog's pending submit.
					private final Handler submitHandler = new Handler();
					private final Runnable submitRun = new Runnable() {
						@Override
						public void run() {
							// 申请提现
							changeWithdraw(mPassword);
							dismiss();
						}
					};

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}

					@Override
					public void afterTextChanged(Editable s) {
						// 提交
						mPassword = s.toString();
						// Six digits complete the password. Submission waits 300 ms so the sixth
						// dot is drawn before the dialog closes. A further edit that leaves the length
						// at six replaces the pending submit, so only one is sent.
						if (s.length() == 6) {
							submitHandler.removeCallbacks(submitRun);
							submitHandler.postDelayed(submitRun, 300);
						}
						// Shows one dot per typed character, e.g. three characters show dots 0 to
						// 2 and hide 3 to 5.
						for (int i = 0; i < pwdDots.length; i++) {
							if (i < s.length()) {
								pwdDots[i].setVisibility(View.VISIBLE);
							}else {
								pwdDots[i].setVisibility(View.INVISIBLE);
							}
						}
					}
					
				});
				
				helper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.iv_close:
							dismiss();
							break;
						}
					}
				},R.id.iv_close);
			}

			@Override
			public void setDialogParams(Dialog dialog) {
				Window window = dialog.getWindow();
				window.setGravity(Gravity.CENTER);
				window.setLayout(ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
				
				window.setBackgroundDrawableResource(android.R.color.transparent);
				
				dialog.setOnShowListener(new Dialog.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						// Toggles the soft keyboard as the dialog appears so the password field
						// can be typed into.
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        		// Hides the keyboard using the activity window's token when the dialog
		        		// closes.
		        		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
					}
				});
			}
		}.show();
	}
	
	/**
	 * 	密码错误
	 */
	private void showInputPwdError() {
		// Shown by onError when the withdrawal reply carries state 611.
		new BaseDialog(mActivity) {

			@Override
			public int getLayoutRes() {
				return R.layout.dialog_pwd_error;
			}

			@Override
			public void help(DialogViewHelper helper) {
				helper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.tv_forget_passwords:
							startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
							dismiss();
							break;
						case R.id.tv_retry:
							// Retry reruns the whole withdrawal 200 ms later, after this dialog
							// has been dismissed, so the fee is fetched again and a fresh password
							// dialog opens.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									withdrawal();
								}
							}, 200);
							dismiss();
							break;
						}
					}
				},R.id.tv_forget_passwords, R.id.tv_retry);
			}

			@Override
			public void setDialogParams(Dialog dialog) {
				dialog.setCanceledOnTouchOutside(true);
				setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
			}
		}.show();
	}
	
	private void showNoPayPwdDialog() {
		new BaseDialog(mActivity) {

			@Override
			public int getLayoutRes() {
				return R.layout.dialog_prompt;
			}

			@Override
			public void help(DialogViewHelper helper) {
				helper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.tv_determine:
							dismiss();
							break;
						}
					}
				},R.id.tv_determine);
			}

			@Override
			public void setDialogParams(Dialog dialog) {
				setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(340), Gravity.CENTER);
			}
		}.show();
	}
	
	
	private void showNotSetPwd() {
		// Reuses the password-error layout with new labels; withdrawal shows it when the user info
		// says no payment password is set, and the right button opens the verification screen with
		// argument 0.
		new BaseDialog(mActivity) {

			@Override
			public int getLayoutRes() {
				return R.layout.dialog_pwd_error;
			}

			@Override
			public void help(DialogViewHelper helper) {
				helper.setText(R.id.tv_payment_password_error, "请设置支付密码");
				helper.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
				helper.setText(R.id.tv_retry, "前往设置");
				helper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.tv_forget_passwords:
							dismiss();
							break;
						case R.id.tv_retry:
							startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
							dismiss();
							break;
						}
					}
				},R.id.tv_forget_passwords, R.id.tv_retry);
			}

			@Override
			public void setDialogParams(Dialog dialog) {
				dialog.setCanceledOnTouchOutside(true);
				setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
			}
		}.show();
	}
	
	// 选择提现账户
	private void showSelectedAccount() {
		// Bottom picker listing bankCardListVo. With cards, the header button reads as adding a
		// new card, otherwise as editing an account; either way it opens the card-binding screen.
		new BaseDialog(mActivity) {

			@Override
			public int getLayoutRes() {
				return R.layout.dialog_selected_account;
			}

			@Override
			public void help(DialogViewHelper helper) {
				RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.mRecyclerView);
				adapter = new BindAccountAdapter();
				mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
				mRecyclerView.setAdapter(adapter);
				if (bankCardListVo != null && bankCardListVo.data.size() != 0) {
					adapter.setNewInstance(bankCardListVo.data);
					helper.setText(R.id.tv_selected_account, getString(R.string.s_new_pay_card));
				}else {
					helper.setText(R.id.tv_selected_account, getString(R.string.s_editor_account));
				}
				// The empty view appears when the adapter holds no items, that is, when there are
				// no cards.
				adapter.setEmptyView(getEmptyView(mRecyclerView));
				adapter.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view,
							int position) {
						// Label is bank name plus the last four card digits, e.g. a bank_card_no
						// ending in 1234 gives "Name(1234)"; the card number needs at least four
						// characters.
						String str = String.format("%1$s(%2$s)"
								,adapter.getItem(position).bank_name
								,adapter.getItem(position).bank_card_no.substring(
								adapter.getItem(position).bank_card_no.length() - 4));
						withdrawAccount = adapter.getItem(position).bank_card_no;
						tvAccount.setText(str);
						dismiss();
						// Reached from the withdraw button, so the withdrawal continues 200 ms
						// later, after this picker has closed.
						if (onclickPosition == 1) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									withdrawal();
								}
							}, 200);
							onclickPosition = 0;
						}
					}
				});

				helper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.iv_dis:
							dismiss();
							break;
						case R.id.tv_selected_account:
							// 新增支付账户
							startActivityForResult(BillingBankCardActivity.getIntent(mActivity), 1);
							dismiss();
							break;
						}
					}
				},R.id.iv_dis, R.id.tv_selected_account);
			}

			@Override
			public void setDialogParams(Dialog dialog) {
				dialog.setCanceledOnTouchOutside(true);
				// Full width, fixed height, pinned to the bottom of the screen.
				setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleHeight(580), Gravity.BOTTOM);
			}
		}.show();
	}
	
	/**
	 * 	提现规则
	 */
	private void showWithdrawalRulesDialog() {
		new BaseDialog(mActivity) {

			@Override
			public int getLayoutRes() {
				return R.layout.dialog_withdrawal_rules;
			}

			@Override
			public void help(DialogViewHelper helper) {
				initWebView((WebView) helper.getView(R.id.mWebView));
				helper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.iv_close:
							dismiss();
							break;
						}
					}
				}, R.id.iv_close);
			}

			@Override
			public void setDialogParams(Dialog dialog) {
				// Fixed-size centred dialog holding the rules WebView.
				setDialogParams(dialog, ScreenUtils.scaleWidth(580), ScreenUtils.scaleHeight(770), Gravity.CENTER);
			}
		}.show();
	}
	
	/**
	 * 	提现
	 */
	private void withdrawal() {
		// Checks run in order and the first one that fails stops the chain: amount, card, payment
		// password, then the fee request, whose reply opens the password dialog. inputNumber is
		// zero for an empty field or a plain 0.
		if (inputNumber == 0) {
			showToast(getString(R.string.s_input_withdrawal_amount));
			return;
		}
		// With no card chosen, fetches the list on first use (its reply opens the picker) or opens
		// the cached picker; onclickPosition lets the pick resume here.
		if (TextUtils.isEmpty(withdrawAccount)) {
			if (bankCardListVo == null) {
				getBankCardList();
			}else {
				showSelectedAccount();
			}
			return;
		}
		UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
		// When user info is null this check is skipped and the fee request goes ahead.
		if (userInfoVo != null && userInfoVo.was_set_payment_pwd == 0) {
			showNotSetPwd();
			return;
		}
		// Asks the server for the fee on inputNumber; showContentView stores the reply in wallVo.
		presenter.postData("api/user_money/count_user_money_wallet_fee", 
				new RequestParamsBuilder().getParams(),new RequestParams()
				.putParam("money", inputNumber)
				.buildParams(), 
				WallVo.class);
	}
	
	@Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
		super.initView(savedInstanceState, titleView, intent);
		titleView.setTitle(getString(R.string.s_withdrawal));
		etWithdrawalMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Cuts the text to two decimals, e.g. "12.345" becomes "12.34"; the delete fires
				// the watcher again on the shortened text, which is why each branch returns.
				if ((s.toString().indexOf(".") != -1) && ((s.toString().length() - (s.toString().indexOf(".")) > 3))) {
					s.delete(s.toString().indexOf(".") + 3, s.toString().length());
					return;
				}
				// "00" becomes "0" and "00." becomes "0.", dropping the extra leading zero.
				if (s.toString().equals("00")) {
					s.delete(0, 1);
					return;
				}
				if (s.toString().equals("00.")) {
					s.delete(0, 1);
					return;
				}
				// A lone "." becomes "0." so the next pass can parse it.
				if (s.toString().equals(".")) {
					s.insert(0, "0");
					return;
				}
				// A plain "0" sets inputNumber to zero and returns without calling calculateMoney.
				if (s.toString().equals("0")) {
					inputNumber = 0;
					return;
				}
				calculateMoney(s.toString());
			}
		});
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The click is routed through onViewClicked, which focuses the field and shows the
				// keyboard.
				etWithdrawalMoney.performClick();
			}
		}, 250);
	}
	@Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
		// Only the setting is fetched on load; the card list waits until a card is needed.
		getWithdrawalSetting();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks only the result code, not the request code: a result of 1 refetches the cards,
		// and that reply reopens the picker with the new card.
		if (resultCode == 1) {
			getBankCardList();
		}
	}
	
	@Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // Only withdrawal failures get extra handling here: state 611 opens the password-error
        // dialog, 30007 adds nothing, and any other state toasts the server message.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl())) {
            if (responseInfo.getUrl().contains("api/user_money/user_money_withdraw")) {
            		if (responseInfo.getState() == 611) {
            			showInputPwdError();
            		}else if (responseInfo.getState() != 30007) {
            			showToast(responseInfo.getMessage());
            		}
            }
        }
    }
	
	@OnClick({
		R.id.et_withdrawal_money,
		R.id.ll_selected_account,
		R.id.tv_all_withdrawal,
		R.id.tv_withdrawal,
		R.id.tv_withdrawal_rules
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.et_withdrawal_money:
			// 弹出键盘
			etWithdrawalMoney.setFocusable(true);
			etWithdrawalMoney.setFocusableInTouchMode(true);
			etWithdrawalMoney.requestFocus();
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
	        imm.showSoftInput(etWithdrawalMoney, 0);
			break;
		case R.id.ll_selected_account:
			// 选择提现账户
			if (bankCardListVo == null) {
				getBankCardList();
			}else {
				showSelectedAccount();
			}
			break;
		case R.id.tv_all_withdrawal:
			// 全部提现
			etWithdrawalMoney.setText(MoneyFormatter.format(withdrawalAmount).replace(",", ""));
			etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
			break;
		case R.id.tv_withdrawal:
			// 提现
			onclickPosition = 1;
			withdrawal();
			break;
		case R.id.tv_withdrawal_rules:
			// 提现规则
			if (withdrawalSettingVo == null) {
				getWithdrawalSetting();
				break;
			}
			showWithdrawalRulesDialog();
			break;
		}
	}
	
	@Override
	public void showContentView(String url, BaseVo dataVo) {
		super.showContentView(url, dataVo);
		// Replies are told apart by URL substring, and each branch casts to the type requested for
		// that path.
		if (url.contains("api/user_money/get_money_withdraw_setting")) {
			// 获取提现规则、可提现金额
			withdrawalSettingVo = (WithdrawalSettingVo) dataVo;
			setWithdrawalSetting();
		}else if (url.contains("api/user_bankcard/get_user_bankcard_list")) {
			// 获取账户列表
			bankCardListVo = (BankCardListVo) dataVo;
			setBankCardList();
		}else if (url.contains("api/user_money/user_money_withdraw")) {
			// 申请提现
			startActivity(WithdrawalSuccessActivity.getIntent(mActivity));
			setResult(1);
			finish();
		}else if (url.contains("api/user_money/count_user_money_wallet_fee")) {
			// The fee reply must be stored before the password dialog opens, because that dialog
			// reads it while it is built.
			wallVo = (WallVo) dataVo;
			showInputPwdDialog();
		}
	}
	
	@Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal;
    }

}

/*
 * Tests withdrawing a wallet balance to a bound card through WithdrawalActivity against an
 * in-process Backend. walletUser signs in a user with a pay password, one card and a balance
 * stored as a string. openWithdrawal builds the screen and waits until it shows that balance.
 * withdraw presses the button, picks the card from the first dialog and types the password into
 * the second. Results are read from the backend's user_money and small_change state and from
 * toasts.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static com.zallenex.zallenex.module.me.MeTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.wallet.WithdrawalActivity;
import com.zallenex.zallenex.module.me.ui.wallet.WithdrawalSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Withdrawing the balance to a bound card: the amount is capped on screen and checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /**
     * A new backend is assigned before every test, so state written in one test is not read by the
     * next.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = MeTestSupport.backend();
        // Toasts are reset so that getTextOfLatestToast only sees toasts raised by the current
        // test.
        ShadowToast.reset();
    }

    @Test
    public void withdrawToTheCard() {
        JSONObject user = walletUser("13900000023", "100.00");
        WithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.etWithdrawalMoney.setText("30");
        withdraw(withdrawal, "246810");

        await(withdrawal::isFinishing);
        assertNotNull(next(WithdrawalSuccessActivity.class));
        // A balance of 100.00 minus 30 leaves "70.00", stored with two decimals like the starting
        // balance.
        assertEquals("70.00", backend.stateObject("user_money").getString(user.getString("user_id")));
        JSONObject record = backend.stateObject("small_change").getJSONArray(user.getString("user_id")).getJSONObject(0);
        assertEquals("30.00", record.getString("amount"));
        // The change record keeps the amount as "30.00" and marks it with change_mode 2.
        assertEquals(2, record.getIntValue("change_mode"));
    }

    @Test
    public void amountAboveTheBalanceIsCappedOnScreen() {
        walletUser("13900000024", "100.00");
        WithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.etWithdrawalMoney.setText("500");
        // Typing 500 against a balance of 100.00 replaces the field with "100.0", the balance
        // written in its decimal form.
        assertEquals("100.0", withdrawal.etWithdrawalMoney.getText().toString());
    }

    @Test
    public void balanceSpentMeanwhileIsRefused() {
        JSONObject user = walletUser("13900000025", "100.00");
        WithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.etWithdrawalMoney.setText("80");
        // The backend balance drops to 50.00 after the screen has loaded 100. The screen still
        // allows 80, so only the server can refuse it.
        backend.stateObject("user_money").put(user.getString("user_id"), "50.00");
        withdraw(withdrawal, "246810");

        await(() -> "balance too low".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdrawal.isFinishing());
        // The refused withdrawal leaves the backend balance at 50.00, and the screen stays open.
        assertEquals("50.00", backend.stateObject("user_money").getString(user.getString("user_id")));
    }

    @Test
    public void amountEditedBackToZeroAsksForAnAmount() {
        walletUser("13900000026", "100.00");
        WithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.etWithdrawalMoney.setText("30");
        // The amount is typed as 30 and then changed to 0 before the press. The test expects the
        // "enter an amount" toast, the same as for an empty field.
        withdrawal.etWithdrawalMoney.setText("0");
        click(withdrawal, R.id.tv_withdrawal);

        assertEquals(withdrawal.getString(R.string.s_input_withdrawal_amount), ShadowToast.getTextOfLatestToast());
    }

    /** An account with a pay password, a bound card and the given balance. */
    private JSONObject walletUser(String phone, String balance) {
        JSONObject user = MeTestSupport.signIn(backend, phone);
        // The password is set on the backend's user record, and was_set_payment_pwd marks it as
        // set in the app's own user info too.
        user.put("payment_pwd", "246810");
        WrapperApplication.getUserInfo().was_set_payment_pwd = 1;
        JSONObject card = new JSONObject();
        card.put("id", "1");
        card.put("bank_name", "Bank card");
        card.put("bank_card_no", "6222020200112233445");
        JSONArray cards = new JSONArray();
        cards.add(card);
        // Cards and balances are kept per user_id in separate backend state objects.
        backend.stateObject("bankcards").put(user.getString("user_id"), cards);
        backend.stateObject("user_money").put(user.getString("user_id"), balance);
        return user;
    }

    private WithdrawalActivity openWithdrawal() {
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class,
                WithdrawalActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The wait looks for "100" in the balance text, so it only holds for the 100.00 balance
        // that every test here starts with.
        await(() -> withdrawal.tvRemainingBalance.getText().toString().contains("100"));
        return withdrawal;
    }

    /** Presses withdraw, picks the card from the list it shows, and types the pay password. */
    private void withdraw(WithdrawalActivity withdrawal, String password) {
        click(withdrawal, R.id.tv_withdrawal);
        // The first dialog counts only once its list of accounts has drawn at least one row.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView)).getChildCount() > 0);
        Dialog accounts = ShadowDialog.getLatestDialog();
        ((RecyclerView) accounts.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        pass(250);
        // The password dialog is a different dialog from the accounts list. It is found by
        // comparing it with that list and checking that it has an etPassword field.
        await(() -> ShadowDialog.getLatestDialog() != accounts && ShadowDialog.getLatestDialog().findViewById(R.id.etPassword) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText(password);
        // No submit button is pressed after the password is typed. The callers await the outcome
        // after this pause.
        pass(350);
    }
}

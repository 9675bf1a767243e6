/*
 * Tests paying through PayTypeActivityV2. A recharge with the preselected Alipay option stays
 * unpaid, and the real-name fee is either paid or refused from the small-change balance after the
 * pay password is entered. payer creates an account whose pay password is set both in backend
 * state and in the app's saved info, and gives it a balance. openFeePayment and payWithPassword
 * drive the fee screen until the pay request has reached the backend. Results are read from
 * user_money for the balance, from pay_orders through onlyOrder, and from the auth_paid flag on
 * the user.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static com.zallenex.zallenex.module.me.MeTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.ui.wallet.PayTypeActivityV2;
import com.zallenex.zallenex.module.me.ui.wallet.RealPaySuccessActivity;
import com.zallenex.zallenex.module.me.ui.wallet.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Paying an order: Alipay leaves it unpaid, the small change pays it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = MeTestSupport.backend();
        ShadowToast.reset();
        // The saved rotation flag is set false before each test, so every test starts from the
        // same value.
        WrapperApplication.getMmkv().encode("rotation", false);
    }

    @Test
    public void rechargeWithAlipayStaysUnpaid() {
        JSONObject user = payer("13900000041", "5.00");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                RechargeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) recharge.findViewById(R.id.et_inpu_recharge_money)).setText("20");
        click(recharge, R.id.tv_save);
        PayTypeActivityV2 payType = next(PayTypeActivityV2.class);
        await(() -> payType.mRecyclerView.getAdapter().getItemCount() > 0);
        // Alipay is already chosen when the list shows, so save is pressed without any choice
        // being made.
        assertEquals("Alipay", payType.tvSave.getText().toString());

        click(payType, R.id.tv_save);
        // The toast is the only sign of the outcome, and the screen stays open afterwards.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payType.isFinishing());
        JSONObject order = onlyOrder(user);
        assertFalse(order.getBooleanValue("paid"));
        // The order keeps the amount as a two-decimal string, so the typed "20" is stored as
        // "20.00".
        assertEquals("20.00", order.getString("money"));
        // The balance is unchanged at "5.00" because the order stayed unpaid.
        assertEquals("5.00", backend.stateObject("user_money").getString(user.getString("user_id")));
    }

    @Test
    public void realNameFeePaidWithSmallChange() {
        JSONObject user = payer("13900000042", "50.00");
        PayTypeActivityV2 payType = openFeePayment();
        payWithPassword(payType, "135790");

        // the fee paid, the screen waits on the payment-status page
        await(() -> shadowOf(payType).peekNextStartedActivity() != null);
        assertNotNull(next(RealPaySuccessActivity.class));
        // Waiting until the success page has polled the pay-status endpoint lets the backend's
        // payment complete before state is read.
        await(() -> backend.requests("api/payment/get_pay_status").size() > 0);
        // A 50.00 balance less the 10.00 fee leaves "40.00".
        assertEquals("40.00", backend.stateObject("user_money").getString(user.getString("user_id")));
        assertTrue(onlyOrder(user).getBooleanValue("paid"));
        assertTrue(user.getBooleanValue("auth_paid"));
    }

    @Test
    public void smallChangeBelowTheFeeIsRefused() throws InterruptedException {
        // 3.00 is below the 10.00 fee, so the payment is refused and no state should change.
        JSONObject user = payer("13900000043", "3.00");
        PayTypeActivityV2 payType = openFeePayment();
        payWithPassword(payType, "135790");

        // No state change can be awaited, so the test sleeps half a second for the HTTP answer,
        // then runs 100 ms of main-looper work before checking that nothing moved.
        Thread.sleep(500);
        pass(100);
        assertFalse(payType.isFinishing());
        assertEquals(null, shadowOf(payType).peekNextStartedActivity());
        assertEquals("3.00", backend.stateObject("user_money").getString(user.getString("user_id")));
        assertFalse(onlyOrder(user).getBooleanValue("paid"));
        assertFalse(user.getBooleanValue("auth_paid"));
    }

    private JSONObject payer(String phone, String balance) {
        JSONObject user = MeTestSupport.signIn(backend, phone);
        user.put("payment_pwd", "135790");
        // The saved user info is marked as having a pay password, matching the payment_pwd put on
        // the backend account.
        WrapperApplication.getUserInfo().was_set_payment_pwd = 1;
        // The balance is stored as a string under the user id, which is the form the assertions
        // compare.
        backend.stateObject("user_money").put(user.getString("user_id"), balance);
        return user;
    }

    /** The real-name screen with the fee unpaid, and its pay button pressed. */
    private PayTypeActivityV2 openFeePayment() {
        RealActivity real = Robolectric.buildActivity(RealActivity.class,
                RealActivity.getIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // The pay button is pressed only after the fee answer shows its amount.
        await(() -> real.tvStartPay.getText().toString().contains("10"));
        click(real, R.id.tv_start_pay);
        PayTypeActivityV2 payType = next(PayTypeActivityV2.class);
        await(() -> payType.mRecyclerView.getAdapter().getItemCount() > 0);
        return payType;
    }

    private void payWithPassword(PayTypeActivityV2 payType, String password) {
        click(payType, R.id.tv_save);
        // Waits for the password dialog, which appears only after the pay-password flag is set.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etPassword) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText(password);
        // Nothing is tapped after typing. The test runs posted work, then waits for the pay_order
        // request to reach the backend.
        pass(100);
        await(() -> backend.requests("api/paymentv2/pay_order.html").size() > 0);
    }

    /** The user's one order. */
    private JSONObject onlyOrder(JSONObject user) {
        JSONObject found = null;
        for (Object value : backend.stateObject("pay_orders").values()) {
            if (user.getString("user_id").equals(((JSONObject) value).getString("user_id"))) {
                // Fails if the user has a second order, so the result is the only order, or null
                // if there is none.
                assertEquals(null, found);
                found = (JSONObject) value;
            }
        }
        return found;
    }
}

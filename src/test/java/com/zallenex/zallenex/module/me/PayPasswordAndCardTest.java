/*
 * Covers two wallet flows against the backend: setting the pay password after an SMS code check,
 * and binding a bank card with its own code. Neither screen shows the code, so the tests read it
 * from backend phone_codes through issued, which looks it up by purpose and then by phone. Each
 * test signs in a distinct phone and then checks the stored user or the bankcards state.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static com.zallenex.zallenex.module.me.MeTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.wallet.BillingBankCardActivity;
import com.zallenex.zallenex.module.me.ui.wallet.InputVerificationCodeActivity;
import com.zallenex.zallenex.module.me.ui.wallet.SettingPayPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Setting the pay password after the SMS check, and binding a bank card. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordAndCardTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = MeTestSupport.backend();
        // Toasts are reset so a toast left by an earlier test is not read.
        ShadowToast.reset();
    }

    @Test
    public void setThePayPassword() {
        JSONObject user = MeTestSupport.signIn(backend, "13900000021");
        // The code screen is built directly, and the user's own phone is typed, so the code is
        // issued for that phone.
        InputVerificationCodeActivity code = Robolectric.buildActivity(InputVerificationCodeActivity.class,
                InputVerificationCodeActivity.getIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        code.etInputPhone.setText("13900000021");
        click(code, R.id.tv_get_code);
        // Waits until the backend has issued a reset_payment_pwd code for this phone. The code is
        // then typed as the user would copy it.
        await(() -> issued("reset_payment_pwd", "13900000021") != null);
        code.etInputCode.setText(issued("reset_payment_pwd", "13900000021"));
        click(code, R.id.tv_submit);
        // The check is recorded in payment_pwd_checks under the user id. The following await waits
        // for the screen to start the next activity.
        await(() -> backend.stateObject("payment_pwd_checks").containsKey(user.getString("user_id")));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        SettingPayPwdActivity pwd = next(SettingPayPwdActivity.class);
        // The same six digits are typed twice into the field, with 150 ms passed after each, so
        // work posted on input runs before the next entry.
        pwd.etPassword.setText("135790");
        pass(150);
        pwd.etPassword.setText("135790");
        pass(150);
        click(pwd, R.id.tv_completes);

        await(pwd::isFinishing);
        // user is the same object stored in backend users, so the password the backend saved shows
        // through it.
        assertEquals("135790", user.getString("payment_pwd"));
        assertEquals(1, WrapperApplication.getUserInfo().was_set_payment_pwd);
    }

    @Test
    public void addABankCard() {
        JSONObject user = MeTestSupport.signIn(backend, "13900000022");
        BillingBankCardActivity card = Robolectric.buildActivity(BillingBankCardActivity.class,
                BillingBankCardActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        card.etInputCardholder.setText("Carol");
        card.etInputBankCardNumber.setText("6222020200112233445");
        card.etCarId.setText("110101199001011234");
        card.etInputPhoneNumber.setText("13900000022");
        click(card, R.id.tv_get_code);
        await(() -> issued("bankcard", "13900000022") != null);
        // The get-code button is disabled after the request, and waiting for that lets the screen
        // finish handling the answer before the code is typed.
        await(() -> !card.tvGetCode.isEnabled());
        card.etInputVerificationCode.setText(issued("bankcard", "13900000022"));
        click(card, R.id.tv_agree_verify);

        await(card::isFinishing);
        // Bank cards are stored as an array under the user id, so exactly one entry means the card
        // was bound once.
        JSONArray cards = backend.stateObject("bankcards").getJSONArray(user.getString("user_id"));
        assertEquals(1, cards.size());
        assertEquals("6222020200112233445", cards.getJSONObject(0).getString("bank_card_no"));
    }

    /**
     * Returns null until some code exists for the purpose, and null for a phone with none, so
     * await polls until both exist.
     */
    private String issued(String purpose, String phone) {
        JSONObject codes = backend.stateObject("phone_codes").getJSONObject(purpose);
        return codes != null ? codes.getString(phone) : null;
    }
}

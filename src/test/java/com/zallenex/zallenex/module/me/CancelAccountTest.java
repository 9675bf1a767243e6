/*
 * Checks account cancellation end to end. A signed-in user opens account security, follows the
 * cancellation row to its screen and confirms. That screen finishes with result code 35 and leaves
 * the app logged out. A login attempt with the same phone and password then brings up the "account
 * cancelled" toast, keeps the login screen open and keeps the app logged out.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.CancellationAccountActivity;
import com.zallenex.zallenex.module.me.ui.wallet.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Closing the account from account security logs the user out, and its login is refused from then on. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    @Test
    public void aCancelledAccountCannotLogInAgain() {
        Backend backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000046");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                AccountSecurityActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The row's label is checked before it is clicked, so the test taps the row the user would
        // see as Cancel account.
        assertEquals("Cancel account", MeTestSupport.rowLabel(security, R.id.ll_cancellation_account));
        click(security, R.id.ll_cancellation_account);
        CancellationAccountActivity cancel = next(CancellationAccountActivity.class);
        click(cancel, R.id.tv_confirm_cancellation);
        await(cancel::isFinishing);
        // The result code the cancellation screen sets when it finishes is checked as 35.
        assertEquals(35, shadowOf(cancel).getResultCode());
        assertFalse(WrapperApplication.isLoggedIn());

        // Toasts are cleared so that the awaited toast must come from the login attempt rather
        // than from the cancellation.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        login.etInputPhone.setText("13900000046");
        login.etInputPwd.setText("abc123");
        click(login, R.id.ll_agreement);
        click(login, R.id.tv_save);
        await(() -> "account cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The login screen finishes only on a successful login, so staying open means the attempt
        // was refused.
        assertFalse(login.isFinishing());
        assertFalse(WrapperApplication.isLoggedIn());
    }
}

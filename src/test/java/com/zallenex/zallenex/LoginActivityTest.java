/*
 * Drives RegisterActivity, LoginActivity and LoginPwdActivity under Robolectric against the
 * Backend from Backend.shared(), typing into fields and clicking views. It then checks the saved
 * member and user info, toasts, activity results and the requests the backend recorded. SMS codes
 * are read from the backend's phone_codes state, keyed by purpose and then by phone. Each test
 * registers its own phone number. setUp points HttpManager at the backend and clears the saved
 * login before every test.
 */
package com.zallenex.zallenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.module.me.MeFragment;
import com.zallenex.zallenex.module.me.ui.RegisterActivity;
import com.zallenex.zallenex.module.me.ui.wallet.LoginPwdActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.net.http.HttpManager;
import backend.Backend;
import testsupport.Finger;
import testsupport.Start;

/**
 * Register, log in (password and SMS code) and reset the login password against the backend
 * stand-in, acting on the screens as a user does (on the default screen, with real text sizes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    /**
     * Static, so it is fetched once in startBackend and reused by every test and helper in the
     * class.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        // Runs before each test so every request made by the screens goes to the backend's base
        // url.
        HttpManager.getInstance().start(backend.baseUrl(), false, false);
        // Start logged out.
        WrapperApplication.saveMemberInfo(null);
        WrapperApplication.saveUserInfo(null);
    }

    @Test
    public void registeredAccountLogsInWithItsPassword() {
        register("13800000001", "abc123");

        Activity login = loginWithPassword("13800000001", "abc123");

        // A finishing login screen is the success signal. The stored IM signature must then be
        // non-empty, and the screen must return RESULT_OK to its caller.
        await(login::isFinishing);
        assertTrue(WrapperApplication.isLoggedIn());
        assertEquals("13800000001", WrapperApplication.getMemberInfo().phone);
        assertEquals("13800000001", WrapperApplication.getUserInfo().phone);
        assertFalse(WrapperApplication.getMmkv().decodeString("im_user_sig").isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aNewUsersMeTabShowsNoRegion() {
        register("13800000006", "abc123");
        await(loginWithPassword("13800000006", "abc123")::isFinishing);
        // Sets up the post-splash state before MainActivity is built. getItem(4) is the fifth tab,
        // the one that holds MeFragment.
        Start.afterSplash(backend);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabBar.getItem(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        // The region text fills in asynchronously, so the test waits for any text and then checks
        // that it contains no literal null. The failure message shows the text.
        await(() -> me.tvAddress.getText().length() > 0);
        assertFalse(me.tvAddress.getText().toString(), me.tvAddress.getText().toString().contains("null"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() {
        register("13800000002", "abc123");

        Activity login = loginWithPassword("13800000002", "abc124");

        // The error toast only appears after the login request returns, so it is awaited rather
        // than read at once.
        await(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(WrapperApplication.isLoggedIn());
    }

    @Test
    public void emptyPhoneIsCaughtBeforeAnyRequest() {
        // Comparing the login request count before and after shows the empty phone is caught on
        // the device: the count must not change.
        int sent = backend.requests("api/user/login.html").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(app())).setup().get();
        login.etInputPhone.setText("");
        login.etInputPwd.setText("abc123");
        // The agreement is ticked so the empty phone is the only missing input.
        click(login, R.id.ll_agreement);
        assertEquals("Log in", ((TextView) login.findViewById(R.id.tv_save)).getText().toString());
        click(login, R.id.tv_save);

        assertEquals(login.getString(R.string.s_enter_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requests("api/user/login.html").size());
        assertFalse(WrapperApplication.isLoggedIn());
    }

    @Test
    public void loginWaitsForTheAgreementTick() {
        register("13800000005", "abc123");
        int sent = backend.requests("api/user/login.html").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(app())).setup().get();
        login.etInputPhone.setText("13800000005");
        login.etInputPwd.setText("abc123");
        // No tap on ll_agreement here, so a submit with a valid phone and password must stop at
        // the agreement toast.
        click(login, R.id.tv_save);

        assertEquals(login.getString(R.string.s_please_agreement), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requests("api/user/login.html").size());
        assertFalse(WrapperApplication.isLoggedIn());
    }

    @Test
    public void weChatLoginTellsThatWeChatIsMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(app())).setup().get();
        click(login, R.id.ll_agreement);
        // Robolectric has no app for this third-party login installed, so the button only produces
        // the not-installed toast and the screen stays open.
        click(login, R.id.iv_we_chat_login);

        assertEquals(login.getString(R.string.s_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(WrapperApplication.isLoggedIn());
    }

    @Test
    public void logsInWithAnSmsCode() {
        register("13800000003", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(app())).setup().get();
        // Switches the screen to code login; the received code is later typed into the same
        // etInputPwd field that passwords use.
        click(login, R.id.tv_code_login);
        login.etInputPhone.setText("13800000003");
        click(login, R.id.tv_get_code);
        // The purpose login selects the backend's bucket of codes issued for logins, separate from
        // the register and reset_pwd buckets.
        String code = awaitCode("login", "13800000003");

        login.etInputPwd.setText(code);
        click(login, R.id.ll_agreement);
        click(login, R.id.tv_save);

        await(login::isFinishing);
        assertTrue(WrapperApplication.isLoggedIn());
        assertEquals("13800000003", WrapperApplication.getMemberInfo().phone);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginPwdActivity reset = openResetPassword("13800000004");
        click(reset, R.id.tv_get_code);
        String code = awaitCode("reset_pwd", "13800000004");
        // Waits for the code-sent toast so the code request has finished before the fields are
        // filled.
        await(() -> reset.getString(R.string.s_verification).equals(ShadowToast.getTextOfLatestToast()));
        reset.etInputCode.setText(code);
        reset.etInputPwd.setText("xyz789");
        // the new password starts masked; the first tap on Show password shows it
        assertTrue(reset.etInputPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(reset, R.id.iv_open_pwd);
        assertFalse(reset.etInputPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A retyped password differing by one character must be rejected on the device with a
        // toast before the matching retype is submitted.
        reset.etReenterPassword.setText("xyz780");
        click(reset, R.id.tv_submit);
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        reset.etReenterPassword.setText("xyz789");
        click(reset, R.id.tv_submit);
        await(reset::isFinishing);

        // Log out as the settings screen does, then log in again.
        WrapperApplication.saveMemberInfo(null);
        // The old password must now fail and leave the screen open, which shows the reset reached
        // the backend.
        Activity oldPassword = loginWithPassword("13800000004", "abc123");
        await(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(oldPassword.isFinishing());
        // Only the new password logs in, proven by this screen finishing and the saved login.
        Activity newPassword = loginWithPassword("13800000004", "xyz789");
        await(newPassword::isFinishing);
        assertTrue(WrapperApplication.isLoggedIn());
    }

    /** Registers through RegisterActivity with the SMS code the backend issued, tapping by finger. */
    private void register(String phone, String pwd) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.getIntent(app())).setup().get();
        register.etInputPhone.setText(phone);
        assertEquals("Get code", register.tvGetCode.getText().toString());
        assertEquals("Register", register.tvSave.getText().toString());
        // Taps go through Finger.swipeToAndTap here, unlike the click helper used on the login
        // screens, which calls performClick directly.
        Finger.swipeToAndTap(register.tvGetCode);
        String code = awaitCode("register", phone);
        await(() -> "Verification code sent".equals(ShadowToast.getTextOfLatestToast()));
        register.etInputCode.setText(code);
        register.etInputPwd.setText(pwd);
        // the password starts masked; the first tap on Show password shows it
        assertTrue(register.etInputPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Finger.swipeToAndTap(register.ivOpenPwd);
        assertFalse(register.etInputPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        register.etReenterPassword.setText(pwd);
        Finger.swipeToAndTap(register.findViewById(R.id.ll_agreement));
        Finger.swipeToAndTap(register.tvSave);
        await(register::isFinishing);
        // Registration ends by finishing with result code 16; any other code fails the test.
        assertEquals(16, shadowOf(register).getResultCode());
    }

    private LoginActivity loginWithPassword(String phone, String pwd) {
        // Resets toasts first so a later await on the error text cannot match a toast left over
        // from an earlier screen.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(app())).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        login.etInputPwd.setText(pwd);
        click(login, R.id.ll_agreement);
        click(login, R.id.tv_save);
        return login;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void click(Activity activity, int id) {
        // Idling the main looper after the click runs the work it posted, so its effects are
        // visible to the next assertion.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the backend issued to the phone for the purpose, once it has arrived. */
    private static String awaitCode(String purpose, String phone) {
        // Polls until the backend state holds a code for this purpose and phone. The JSON is read
        // again afterwards because the polled condition only returns a boolean.
        await(() -> {
            JSONObject codes = backend.stateObject("phone_codes").getJSONObject(purpose);
            return codes != null && codes.getString(phone) != null;
        });
        String code = backend.stateObject("phone_codes").getJSONObject(purpose).getString(phone);
        assertNotNull(code);
        return code;
    }

    @Test
    public void resetPasswordsAreaCodeOpensItsPicker() {
        LoginPwdActivity reset = openResetPassword("13800000007");
        click(reset, R.id.ll_area_code);
        // The picker is a fragment added under the tag PersonalInformationActivity; its appearance
        // is the only thing checked.
        await(() -> reset.getSupportFragmentManager().findFragmentByTag("PersonalInformationActivity") != null);
    }

    /** Registers and logs in with abc123, then opens the reset-password screen. */
    private LoginPwdActivity openResetPassword(String phone) {
        // Registering and logging in first gives the update-password screen a logged-in account to
        // act on.
        register(phone, "abc123");
        await(loginWithPassword(phone, "abc123")::isFinishing);
        return Robolectric.buildActivity(LoginPwdActivity.class,
                LoginPwdActivity.getIntent(app(), LoginPwdActivity.TYPE_UPDATE_PWD)).setup().get();
    }
}

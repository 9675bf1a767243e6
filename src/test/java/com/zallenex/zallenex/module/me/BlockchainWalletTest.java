/*
 * Tests the blockchain wallet screens against the backend from MeTestSupport. setUp takes a fresh
 * backend reference, clears recorded toasts and sets a withdraw rate of 0.01. The helpers build on
 * each other: openWallet waits for the wallet request and its balance, openHosting goes on to the
 * hosting screen showing 100, and openRollOut goes on to the roll-out screen once the 1.0% rate
 * appears. walletUser seeds an account with the pay password 112233 and an opened wallet holding
 * 100 in hosting. Results are read back from the bc_wallets state, keyed by user id.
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

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.wallet.HostingActivity;
import com.zallenex.zallenex.module.me.ui.wallet.HostingIntoActivity;
import com.zallenex.zallenex.module.me.ui.wallet.HostingRollOutActivity;
import com.zallenex.zallenex.module.me.ui.wallet.HostingRollOutSuccessActivity;
import com.zallenex.zallenex.module.me.ui.wallet.OpenSuccessActivity;
import com.zallenex.zallenex.module.me.ui.wallet.PrivateKeyBackupActivity;
import com.zallenex.zallenex.module.me.ui.wallet.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Backend;

/** The block-chain wallet: opening it with a backed-up key, and moving coins between hosting and the chain. */
@RunWith(RobolectricTestRunner.class)
public class BlockchainWalletTest {

    /**
     * Reassigned before every test in setUp.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = MeTestSupport.backend();
        // Earlier toasts are cleared so that the toast checks only see this test's messages.
        ShadowToast.reset();
        // A rate of 0.01 is shown as "1.0%" on the roll-out screen. Rolling out 50 then takes 50
        // plus a 0.5 fee from hosting.
        backend.stateObject("blockchain").put("withdraw_rate", "0.01");
    }

    @Test
    public void openTheWalletAndBackUpTheKey() {
        JSONObject user = MeTestSupport.signIn(backend, "13900000051");
        // no wallet rules set: the reply has no setting, and the balance shows as the layout has it
        JSONObject rules = backend.stateObject("wallet_settings");
        // The wallet_switch setting is removed for this test only. The finally block puts 1 back
        // even if the wait fails, so later tests see the switch set.
        rules.remove("wallet_switch");
        WalletActivity wallet = openWallet();
        try {
            await(() -> wallet.tvWalletMoney.getText().length() > 0);
        } finally {
            rules.put("wallet_switch", 1);
        }
        assertTrue(wallet.tvWalletMoney.isShown());
        // Without a wallet, the open prompt is shown.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_go_open).getVisibility());

        click(wallet, R.id.tv_go_open);
        // Opening the wallet shows the pass card; the key backup screen is started after that.
        await(() -> wallet.llPassCard.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("Wallet opened"));
        PrivateKeyBackupActivity backup = next(PrivateKeyBackupActivity.class);
        await(() -> backup.tvKey.getText().length() > 0);
        backup.etInputPwd.setText("key2468");
        // the key password starts masked; the first tap on Show password shows it
        assertTrue(backup.etInputPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(backup, R.id.iv_open_pwd);
        assertFalse(backup.etInputPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        backup.etInputRPwd.setText("key2468");
        click(backup, R.id.iv_open_agree);
        // The steps come in order: enter the key password, toggle its visibility, repeat it, tick
        // the agreement, then save.
        click(backup, R.id.tv_save);

        await(backup::isFinishing);
        assertNotNull(next(OpenSuccessActivity.class));
        JSONObject opened = wallets().getJSONObject(user.getString("user_id"));
        // The backend marks the wallet as backed up and stores the chosen key password as its
        // help_word.
        assertTrue(opened.getBooleanValue("origin"));
        assertEquals("key2468", opened.getString("help_word"));
    }

    @Test
    public void rollOutFromHostingToTheChain() {
        JSONObject user = walletUser("13900000052");
        HostingRollOutActivity rollOut = openRollOut();
        rollOut.etInputNumber.setText("50");
        payWithPassword(rollOut, "112233");

        await(rollOut::isFinishing);
        assertNotNull(next(HostingRollOutSuccessActivity.class));
        JSONObject wallet = wallets().getJSONObject(user.getString("user_id"));
        // compareTo is used because BigDecimal.equals also compares scale, so "49.5" and "49.50"
        // would not be equal. Worked through: 100 - 50 - 0.5 fee = 49.5 left in hosting, and 50
        // arrives on the chain side.
        assertEquals(0, new BigDecimal("49.5").compareTo(wallet.getBigDecimal("sys_wallet")));
        assertEquals(0, new BigDecimal("50").compareTo(wallet.getBigDecimal("origin_wallet")));
    }

    @Test
    public void rollOutWithAWrongPasswordMovesNothing() {
        JSONObject user = walletUser("13900000053");
        HostingRollOutActivity rollOut = openRollOut();
        rollOut.etInputNumber.setText("50");
        payWithPassword(rollOut, "999999");

        await(() -> "wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused payment leaves the roll-out screen open.
        assertFalse(rollOut.isFinishing());
        JSONObject wallet = wallets().getJSONObject(user.getString("user_id"));
        // Hosting still holds the seeded 100, so nothing was deducted.
        assertEquals(0, new BigDecimal("100").compareTo(wallet.getBigDecimal("sys_wallet")));
    }

    @Test
    public void rollInAsksHowToVerify() {
        JSONObject user = walletUser("13900000054");
        // Puts 20 on the chain side before trying to roll 10 of it back in.
        wallets().getJSONObject(user.getString("user_id")).put("origin_wallet", new BigDecimal("20"));
        click(openHosting(), R.id.tv_into);
        HostingIntoActivity into = next(HostingIntoActivity.class);
        // the key password starts masked; the first tap on Show password shows it
        assertTrue(into.etInputKeyPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(into, R.id.iv_open_pwd);
        assertFalse(into.etInputKeyPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        into.etInputNumber.setText("10");
        click(into, R.id.tv_save);

        // Saving without picking a verification method only shows this prompt; no recharge request
        // reaches the backend.
        assertEquals("Please choose how to verify: key password or private key", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("api/blockchain/bc_sys_wallet_recharge").isEmpty());
    }

    private JSONObject wallets() {
        return backend.stateObject("bc_wallets");
    }

    /** An account with a pay password and an opened, backed-up wallet holding 100 in hosting. */
    private JSONObject walletUser(String phone) {
        JSONObject user = MeTestSupport.signIn(backend, phone);
        // The backend user gets the pay password that payWithPassword has to match for a roll-out
        // to succeed.
        user.put("payment_pwd", "112233");
        JSONObject wallet = new JSONObject();
        wallet.put("sys_wallet", new BigDecimal("100"));
        wallet.put("origin_wallet", BigDecimal.ZERO);
        wallet.put("origin", true);
        wallets().put(user.getString("user_id"), wallet);
        return user;
    }

    private WalletActivity openWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                WalletActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for both the wallet request and the filled-in balance, so callers can click on a
        // screen that has loaded.
        await(() -> backend.requests("api/blockchain/bc_getuser_wallet").size() > 0 && wallet.tvAccountBalance.getText().length() > 0);
        return wallet;
    }

    /** Wallet -> hosting, with the hosted 100 shown. */
    private HostingActivity openHosting() {
        click(openWallet(), R.id.ll_hosting);
        HostingActivity hosting = next(HostingActivity.class);
        // The hosted amount is matched by substring, so a formatted value such as "100.00" also
        // passes.
        await(() -> hosting.tvHostingAmount.getText().toString().contains("100"));
        return hosting;
    }

    /** Wallet -> hosting -> roll out, with the fee rate loaded. */
    private HostingRollOutActivity openRollOut() {
        click(openHosting(), R.id.tv_roll_out);
        HostingRollOutActivity rollOut = next(HostingRollOutActivity.class);
        await(() -> rollOut.tvServiceRate.getText().toString().contains("1.0%"));
        return rollOut;
    }

    private void payWithPassword(HostingRollOutActivity rollOut, String password) {
        click(rollOut, R.id.tv_confirm_transfer);
        // Waits until the latest dialog is the password dialog, because it only appears after the
        // confirm click has been handled.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etPassword) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText(password);
        // No confirm click follows the password. The entry itself is the last step, and callers
        // wait for the result it leads to.
        pass(250);
    }
}

/*
 * Sets up what the live tests need: a post-splash app with nobody logged in, accounts and on-air
 * rooms written straight into the backend's state, and a login done through the real login screen.
 * Every helper uses one backend instance and the paused main looper, so the calls must come in
 * order: appStarted, then account for each phone, then onAir for an account that already exists,
 * then login. Users and rooms can stay in the backend from earlier tests. For that reason new ids
 * are worked out from the current sizes of the state maps rather than fixed.
 */
package com.zallenex.zallenex.module.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;

/** Shared steps of the live tests: app state after the splash, accounts, logging in, waiting. */
final class LiveFixture {

    /**
     * All live tests share this one instance, so the requests it records and the users and rooms
     * it stores may include ones left by earlier tests.
     */
    static final Backend backend = Backend.shared();

    private LiveFixture() {
    }

    /** Configs and IM as the splash leaves them, logged out. */
    static void appStarted() {
        Start.afterSplash(backend);
        WrapperApplication.getInstance().initIMSdk();
        // Clearing member info, user info and the stored IM signature leaves the app logged out,
        // even when an earlier test in the same process logged someone in.
        WrapperApplication.saveMemberInfo(null);
        WrapperApplication.saveUserInfo(null);
        WrapperApplication.getMmkv().encode("im_user_sig", "");
    }

    /** An account on the backend (real-name verified) with the gift balance; returns its user_id. */
    static String account(String phone, String balanceGift) {
        JSONObject users = backend.stateObject("users");
        JSONObject user = users.getJSONObject(phone);
        if (user == null) {
            user = new JSONObject();
            // New ids come from the number of users before the insert. With 3 users already
            // stored, the new one gets user_id "20004" and app_number "200004".
            user.put("user_id", String.valueOf(20000 + users.size() + 1));
            user.put("phone", phone);
            // The nickname uses the phone's last four characters, so "13900000001" gives
            // "user0001". A phone shorter than four characters makes substring throw.
            user.put("nick_name", "user" + phone.substring(phone.length() - 4));
            user.put("app_number", String.valueOf(200000 + users.size() + 1));
            users.put(phone, user);
        }
        // another test's account under the same phone gets this fixture's password and ID
        user.put("pwd", "abc123");
        user.put("idcard", "110101199001011234");
        // The balance is overwritten on every call, so calling again resets an existing account's
        // gift balance. The returned id stays the one first assigned to that phone.
        user.put("balance_gift", balanceGift);
        return user.getString("user_id");
    }

    /** A live room of the anchor on air (as after the anchor started pushing); returns its live_id. */
    static String onAir(String anchorPhone, String roomName) {
        // The anchor must already have been created with account(); an unknown phone gives a null
        // anchor and the getString below throws.
        JSONObject anchor = backend.stateObject("users").getJSONObject(anchorPhone);
        JSONObject lives = backend.stateObject("lives");
        // The room number is one more than the rooms stored so far. With two rooms present, the
        // new one gets rid 3, live_id "3" and play_url of the backend base URL plus "live/s3.flv".
        int rid = lives.size() + 1;
        JSONObject live = new JSONObject();
        live.put("rid", rid);
        live.put("live_id", String.valueOf(rid));
        // The room's owner, room id and room number all come from the anchor's stored user_id and
        // app_number, so they match what account() assigned.
        live.put("user_id", anchor.getString("user_id"));
        live.put("room_id", "live_room_" + anchor.getString("user_id"));
        live.put("room_num", anchor.getString("app_number"));
        live.put("room_name", roomName);
        live.put("cover_image", "");
        live.put("status", 1);
        live.put("play_url", backend.baseUrl() + "live/s" + rid + ".flv");
        live.put("agree_count", 0);
        live.put("gift_count", "0");
        live.put("open_gift", 1);
        live.put("extend_icon", 0);
        lives.put(String.valueOf(rid), live);
        return String.valueOf(rid);
    }

    /** Logs in on the login screen as a user does and waits until it has finished. */
    static void login(String phone) {
        // Builds the login screen from its own intent factory and takes it through setup to a
        // resumed state, as if a user had opened it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        login.etInputPhone.setText(phone);
        // This is the same password account() writes, so only phones set up through account() can
        // log in here.
        login.etInputPwd.setText("abc123");
        click(login, R.id.ll_agreement);
        click(login, R.id.tv_save);
        // A successful login finishes the screen, so waiting for isFinishing means waiting until
        // the backend's answer has been handled.
        await(login::isFinishing);
    }

    /**
     * Idles the main looper after the click so that work posted by the click handler has run
     * before the caller checks the screen.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs only the tasks already queued on the paused main looper. Answers coming in on the HTTP
     * thread need await instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on the HTTP thread). */
    static void await(BooleanSupplier condition) {
        testsupport.Await.await(condition);
    }
}

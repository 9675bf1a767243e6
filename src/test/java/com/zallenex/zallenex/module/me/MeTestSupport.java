/*
 * Holds the static steps the me-area tests share: preparing backend and app state, creating a
 * logged-in account, clicking and running the main looper, building the next started activity,
 * handing back a picked picture, and waiting on conditions. backend() must run before signIn,
 * because signIn writes into the backend it returns as well as into the app's saved login. click,
 * pass and pickPicture all end by running the main looper, so posted work has run by the time they
 * return.
 */
package com.zallenex.zallenex.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.vo.UserInfoVo;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;

/** Shared steps of the me-area tests: a signed-in account, clicks, waiting for answers. */
public final class MeTestSupport {

    /**
     * Only static helpers, so no instances.
     */
    private MeTestSupport() {
    }

    /** The backend with the app pointed at it, and the configs and IM SDK the splash leaves. */
    public static Backend backend() {
        Backend backend = Backend.shared();
        Start.afterSplash(backend);
        // the splash starts the IM SDK before the main screen opens
        WrapperApplication.getInstance().initIMSdk();
        return backend;
    }

    /** An account on the backend, logged in as the login screen leaves it; returns the account. */
    public static JSONObject signIn(Backend backend, String phone) {
        JSONObject user = new JSONObject();
        // For "13900000045", the last five digits give user_id "300045" and app_number "400045",
        // and the last four give nick_name "user0045". A phone shorter than five characters makes
        // substring throw.
        user.put("user_id", "3" + phone.substring(phone.length() - 5));
        user.put("user_sign", "sign" + phone);
        user.put("phone", phone);
        user.put("pwd", "abc123");
        user.put("nick_name", "user" + phone.substring(phone.length() - 4));
        user.put("app_number", "4" + phone.substring(phone.length() - 5));
        // The account is stored in users under its phone. A later signIn with the same phone
        // replaces it, which lets tests reuse a number.
        backend.stateObject("users").put(phone, user);
        // The same JSON is parsed into both MemberVo and UserInfoVo, so the app holds the user as
        // logged in without the login screen being run.
        WrapperApplication.saveMemberInfo(JSON.parseObject(user.toJSONString(), MemberVo.class));
        WrapperApplication.saveUserInfo(JSON.parseObject(user.toJSONString(), UserInfoVo.class));
        return user;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs only what is already due on the main looper. Delayed posts need pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The word a tapped row shows first: the text of its first view. */
    public static String rowLabel(Activity activity, int id) {
        // Throws ClassCastException if the view is not a ViewGroup or its first child is not a
        // TextView.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /** Lets posted delays of up to the given time run. */
    public static void pass(long millis) {
        // idleFor moves the looper clock forward, so posts delayed by up to millis run and later
        // ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds the activity the app started last, which must be of the given class. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents are consumed in start order, and those of other classes are discarded. The
        // activity returned is the first unread one of the given type, and the intents read past
        // are lost to later calls.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " not started", intent);
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The picture selector the screen opened hands back a pick from the gallery, as it does: a small
     * picture the test writes, with its real path only.
     */
    public static void pickPicture(Activity activity, String name) {
        // The screen must have started the picture selector as its next activity. The selector
        // itself is never run.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG is written under the given name in the cache dir, so the path exists
            // when the screen reads it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapping the IOException in an AssertionError fails the test without a throws
            // clause.
            throw new AssertionError(e);
        }
        // The pick is delivered through the listener held by the selector config, as a mutable
        // one-item list built from the real file path.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(activity, picture.getPath()))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on the HTTP thread). */
    public static void await(BooleanSupplier condition) {
        // Delegates to the shared wait, so every test here waits the same way.
        testsupport.Await.await(condition);
    }
}

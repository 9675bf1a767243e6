/*
 * Puts the app in its state after the splash and after a login, without going through those
 * screens. It writes directly into the HTTP client, WrapperApplication's saved configs and member,
 * the backend's users table and the IM SDK.
 */
package testsupport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import app.net.http.HttpManager;
import backend.Backend;

/** The app's state once the splash, and a login, are through. */
public final class Start {

    private Start() {
    }

    /** Points the app's HTTP client at the backend stand-in and keeps the configs it answers, as the splash does. */
    public static void afterSplash(Backend backend) {
        HttpManager.getInstance().start(backend.baseUrl(), false, false);
        // The configs go through JSON text to turn the backend's JSONObject into a ConfigsVo.
        WrapperApplication.saveConfigs(JSON.parseObject(backend.stateObject("configs").toJSONString(), ConfigsVo.class));
    }

    /** Signed in as after LoginApi's login: the backend knows the app's session. */
    public static void logIn(Backend backend, String userId, String phone) {
        JSONObject user = new JSONObject();
        user.put("user_id", userId);
        user.put("phone", phone);
        // user_sign is built from the id, and the same value is saved in the member below, so the
        // app's session and the backend's record agree.
        user.put("user_sign", "sign-" + userId);
        // Users are keyed by phone, so logging in the same phone again replaces the earlier
        // record.
        backend.stateObject("users").put(phone, user);
        MemberVo member = new MemberVo();
        member.user_id = userId;
        member.user_sign = "sign-" + userId;
        member.phone = phone;
        WrapperApplication.saveMemberInfo(member);
        // the IM session is the new user's, as LoginActivity's IM login leaves it
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(userId, "sig-" + userId, null);
    }
}

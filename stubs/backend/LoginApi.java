/*
 * Stand-in for the app's backend (see Backend): accounts, SMS codes and login. State entries:
 * "users" (phone -> account), "phone_codes" (purpose -> phone -> the code last issued; tests read
 * the issued code from here), "country_phone_codes" (seed file, the area-code list).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

final class LoginApi {

    /** errcode of a wrong or missing SMS code. */
    static final int CODE_WRONG_PHONE_CODE = 20001;
    /** errcode of a wrong phone or password. */
    static final int CODE_WRONG_PASSWORD = 20002;
    /** errcode of a phone that is already registered. */
    static final int CODE_PHONE_TAKEN = 20003;
    /** errcode of a phone with no account. */
    static final int CODE_NO_ACCOUNT = 20004;
    /** errcode of two passwords that differ. */
    static final int CODE_PASSWORDS_DIFFER = 20005;
    /** errcode of a login to a closed account (MeApi's cancel_account). */
    static final int CODE_ACCOUNT_CANCELLED = 20011;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("users", new JSONObject());
        backend.state.putIfAbsent("phone_codes", new JSONObject());
        backend.state.putIfAbsent("id_checks", new JSONObject());
        backend.state.putIfAbsent("country_phone_codes", new JSONArray());

        backend.route("api/country_phone_code/get_country_phone_code.html",
                request -> backend.state.get("country_phone_codes"));

        backend.route("api/phone_code/get_register_phone_code.html", request -> {
            String phone = request.require("phone");
            if (users(backend).containsKey(phone)) {
                throw new Backend.ApiException(CODE_PHONE_TAKEN, "phone already registered");
            }
            issueCode(backend, "register", phone);
            return null;
        });

        backend.route("api/phone_code/get_reset_pwd_phone_code.html", request -> {
            String phone = request.require("phone");
            account(backend, phone);
            issueCode(backend, "reset_pwd", phone);
            return null;
        });

        backend.route("api/phone_code/get_login_phone_code.html", request -> {
            String phone = request.require("phone");
            account(backend, phone);
            issueCode(backend, "login", phone);
            return null;
        });

        // Whether registration asks for the real name and ID number (configs "system_auth_must").
        backend.route("api/user/get_reg_auth_status.html", request -> {
            JSONObject data = new JSONObject();
            JSONObject configs = backend.stateObject("configs");
            data.put("show_auth", configs != null ? configs.getIntValue("system_auth_must") : 0);
            return data;
        });

        // Checks the SMS code of the phone and records the name/ID pair under a request id.
        backend.route("api/user/idcard_verify.html", request -> {
            String phone = request.require("phone");
            checkCode(backend, "register", phone, request.require("code"), false);
            JSONObject check = new JSONObject();
            check.put("phone", phone);
            check.put("user_name", request.require("user_name"));
            check.put("idcard", request.require("idcard"));
            String requestId = UUID.randomUUID().toString();
            backend.stateObject("id_checks").put(requestId, check);
            JSONObject data = new JSONObject();
            data.put("request_id", requestId);
            return data;
        });

        backend.route("api/user/register.html", request -> {
            String phone = request.require("phone");
            String pwd = request.require("pwd");
            if (!pwd.equals(request.require("confirm_pwd"))) {
                throw new Backend.ApiException(CODE_PASSWORDS_DIFFER, "passwords differ");
            }
            if (users(backend).containsKey(phone)) {
                throw new Backend.ApiException(CODE_PHONE_TAKEN, "phone already registered");
            }
            checkCode(backend, "register", phone, request.require("phone_code"), true);
            JSONObject user = new JSONObject();
            user.put("user_id", String.valueOf(10000 + users(backend).size() + 1));
            user.put("phone", phone);
            user.put("country_code", request.param("country_code"));
            user.put("pwd", pwd);
            user.put("nick_name", "user" + phone.substring(Math.max(0, phone.length() - 4)));
            user.put("app_number", String.valueOf(100000 + users(backend).size() + 1));
            user.put("invite_phone", request.param("invite_phone"));
            user.put("user_name", request.param("user_name"));
            user.put("idcard", request.param("idcard"));
            users(backend).put(phone, user);
            return null;
        });

        backend.route("api/user/reset_password.html", request -> {
            String phone = request.require("phone");
            String pwd = request.require("pwd");
            if (!pwd.equals(request.require("confirm_pwd"))) {
                throw new Backend.ApiException(CODE_PASSWORDS_DIFFER, "passwords differ");
            }
            JSONObject user = account(backend, phone);
            checkCode(backend, "reset_pwd", phone, request.require("phone_code"), true);
            user.put("pwd", pwd);
            return null;
        });

        backend.route("api/user/login.html", request -> {
            JSONObject user = users(backend).getJSONObject(request.require("phone"));
            if (user == null || !request.require("pwd").equals(user.getString("pwd"))) {
                throw new Backend.ApiException(CODE_WRONG_PASSWORD, "wrong phone or password");
            }
            return member(user);
        });

        backend.route("api/user/phone_code_login.html", request -> {
            String phone = request.require("phone");
            JSONObject user = account(backend, phone);
            checkCode(backend, "login", phone, request.require("phone_code"), true);
            return member(user);
        });

        // The profile of the logged-in user.
        backend.route("api/user/get_user_info.html", request -> {
            JSONObject user = signedIn(backend, request);
            JSONObject data = new JSONObject();
            data.put("user_id", user.getString("user_id"));
            data.put("app_number", user.getString("app_number"));
            data.put("nick_name", user.getString("nick_name"));
            data.put("header_image", user.getString("header_image") != null ? user.getString("header_image") : "");
            // profile fields the me screens edit (MeApi)
            data.put("autograph", user.getString("autograph"));
            data.put("gender", user.getIntValue("gender"));
            data.put("province", user.getString("province") != null ? user.getString("province") : "");
            data.put("city", user.getString("city") != null ? user.getString("city") : "");
            data.put("phone", user.getString("phone"));
            data.put("auth_status", user.getString("idcard") != null ? 1 : 0);
            // 1 once the user opened the live screen after the anchor agreement (LiveApi).
            data.put("live_agreement", user.getIntValue("live_agreement"));
            data.put("was_set_login_pwd", 1);
            data.put("was_set_payment_pwd", user.getString("payment_pwd") != null ? 1 : 0);
            return data;
        });

        // The IM signature of the logged-in user ("userid" + "usersign" of the common fields).
        backend.route("api/im/get_user_sig.html", request -> {
            JSONObject user = signedIn(backend, request);
            JSONObject data = new JSONObject();
            data.put("usersig", "sig-" + user.getString("user_id") + "-" + user.getString("user_sign"));
            return data;
        });
    }

    /** The user whose "userid" and "usersign" match the session of its last login. */
    static JSONObject signedIn(Backend backend, Backend.Request request) throws Backend.ApiException {
        String userId = request.param("userid");
        String sign = request.param("usersign");
        for (Object value : users(backend).values()) {
            JSONObject user = (JSONObject) value;
            if (user.getString("user_id").equals(userId) && sign != null && sign.equals(user.getString("user_sign"))) {
                return user;
            }
        }
        throw new Backend.ApiException(401, "not logged in");
    }

    /** The signed-in user, or null for a visitor (a request without a valid session). */
    static JSONObject signedInOrNull(Backend backend, Backend.Request request) {
        try {
            return signedIn(backend, request);
        } catch (Backend.ApiException e) {
            return null;
        }
    }

    /** The signed-in user's id, or null for a visitor. */
    static String signedInId(Backend backend, Backend.Request request) {
        JSONObject user = signedInOrNull(backend, request);
        return user == null ? null : user.getString("user_id");
    }

    /** The account with this user id, or null. */
    static JSONObject userById(Backend backend, String userId) {
        for (Object value : users(backend).values()) {
            if (((JSONObject) value).getString("user_id").equals(userId)) {
                return (JSONObject) value;
            }
        }
        return null;
    }

    private static JSONObject users(Backend backend) {
        return backend.stateObject("users");
    }

    private static JSONObject account(Backend backend, String phone) throws Backend.ApiException {
        JSONObject user = users(backend).getJSONObject(phone);
        if (user == null) {
            throw new Backend.ApiException(CODE_NO_ACCOUNT, "no account for this phone");
        }
        return user;
    }

    static void issueCode(Backend backend, String purpose, String phone) {
        JSONObject codes = backend.stateObject("phone_codes");
        JSONObject forPurpose = codes.getJSONObject(purpose);
        if (forPurpose == null) {
            forPurpose = new JSONObject();
            codes.put(purpose, forPurpose);
        }
        forPurpose.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    /** Checks the code last issued to the phone; a used code is dropped when consume is set. */
    static void checkCode(Backend backend, String purpose, String phone, String code, boolean consume)
            throws Backend.ApiException {
        JSONObject forPurpose = backend.stateObject("phone_codes").getJSONObject(purpose);
        String issued = forPurpose != null ? forPurpose.getString(phone) : null;
        if (issued == null || !issued.equals(code)) {
            throw new Backend.ApiException(CODE_WRONG_PHONE_CODE, "wrong verification code");
        }
        if (consume) {
            forPurpose.remove(phone);
        }
    }

    /** Starts a new session of the user and answers the member the app keeps; a closed account gets none. */
    private static JSONObject member(JSONObject user) throws Backend.ApiException {
        if (user.getIntValue("cancelled") == 1) {
            throw new Backend.ApiException(CODE_ACCOUNT_CANCELLED, "account cancelled");
        }
        user.put("user_sign", UUID.randomUUID().toString().replace("-", ""));
        JSONObject member = new JSONObject();
        member.put("user_id", user.getString("user_id"));
        member.put("user_sign", user.getString("user_sign"));
        member.put("nick_name", user.getString("nick_name"));
        member.put("header_image", user.getString("header_image") != null ? user.getString("header_image") : "");
        member.put("app_number", user.getString("app_number"));
        member.put("app_label", "zallenex");
        member.put("phone", user.getString("phone"));
        return member;
    }
}

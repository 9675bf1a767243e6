/*
 * Stand-in for the app's backend (see Backend): real-name verification of the logged-in user.
 * The ID data live on the account in "users" (set at register after an ID check, or here).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

final class RealNameApi {

    /** errcode of a submission while the real-name fee (PayApi's auth_fee) is unpaid. */
    static final int CODE_FEE_UNPAID = 30014;

    private RealNameApi() {
    }

    static void register(final Backend backend) {
        // auth_status: 1 verified, 2 fee unpaid (PayApi's auth_fee), 3 not yet submitted (the entry page)
        backend.route("api/user/get_user_info", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject data = new JSONObject();
            data.put("auth_status", user.getString("idcard") != null ? 1 : PayApi.authDue(backend, user) ? 2 : 3);
            data.put("user_name", user.getString("user_name"));
            data.put("idcard", user.getString("idcard"));
            return data;
        });

        backend.route("api/user_auth/get_auth_pay_info", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject data = new JSONObject();
            data.put("pay_money", PayApi.authDue(backend, user) ? PayApi.authFee(backend) : 0);
            return data;
        });

        backend.route("api/user_auth/submit_auth_info", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            if (PayApi.authDue(backend, user)) {
                throw new Backend.ApiException(CODE_FEE_UNPAID, "real-name fee unpaid");
            }
            user.put("user_name", request.require("user_name"));
            user.put("idcard", request.require("idcard"));
            return new JSONObject();
        });
    }
}

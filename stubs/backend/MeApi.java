/*
 * Stand-in for the app's backend (see Backend): the signed-in user's own profile edits and the
 * payment password. The values live on the account in "users" (nick_name, autograph, gender,
 * province, city, header_image, app_number, payment_pwd); uploaded avatars in "header_images"
 * (user_id -> file name).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class MeApi {

    /** errcode of a wrong payment password (the withdraw screen opens its retry dialog on it). */
    static final int CODE_WRONG_PAYMENT_PWD = 611;
    /** errcode of a payment password that is not six digits. */
    static final int CODE_BAD_PAYMENT_PWD = 20006;
    /** errcode of a check secret that is missing or used. */
    static final int CODE_NOT_VERIFIED = 20007;
    /** errcode of an app number another account has. */
    static final int CODE_APP_NUMBER_TAKEN = 20008;

    private MeApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("header_images", new JSONObject());
        backend.state.putIfAbsent("payment_pwd_checks", new JSONObject());

        backend.route("api/user/edit_user_name.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            user.put("nick_name", request.require("user_name"));
            return null;
        });

        backend.route("api/user/edit_autograph.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String autograph = request.param("autograph");
            user.put("autograph", autograph != null ? autograph : "");
            return null;
        });

        // 0 secret, 1 male, 2 female
        backend.route("api/user/edit_gender.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            int gender = Integer.parseInt(request.require("gender"));
            if (gender < 0 || gender > 2) {
                throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "bad gender");
            }
            user.put("gender", gender);
            return null;
        });

        backend.route("api/user/edit_local_addr.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            user.put("province", request.require("province"));
            user.put("city", request.require("city"));
            return null;
        });

        backend.route("api/user/edit_app_number.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String number = request.require("app_number");
            for (Object value : backend.stateObject("users").values()) {
                JSONObject other = (JSONObject) value;
                if (other != user && number.equals(other.getString("app_number"))) {
                    throw new Backend.ApiException(CODE_APP_NUMBER_TAKEN, "app number taken");
                }
            }
            user.put("app_number", number);
            return null;
        });

        // The uploaded picture (multipart file header_image); answers its address.
        backend.route("api/user/edit_header_image.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            if (!request.files.containsKey("header_image")) {
                throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "missing field: header_image");
            }
            String url = backend.baseUrl() + "upload/header/" + user.getString("user_id") + "-"
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 8) + ".jpg";
            backend.stateObject("header_images").put(user.getString("user_id"), request.fileNames.get("header_image"));
            user.put("header_image", url);
            return url;
        });

        // First payment password (the account has none yet).
        backend.route("api/user/set_payment_password.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String pwd = paymentPwd(request.require("pwd"));
            if (!pwd.equals(request.require("confirm_pwd"))) {
                throw new Backend.ApiException(LoginApi.CODE_PASSWORDS_DIFFER, "passwords differ");
            }
            if (user.getString("payment_pwd") != null) {
                throw new Backend.ApiException(CODE_NOT_VERIFIED, "payment password already set");
            }
            user.put("payment_pwd", pwd);
            return null;
        });

        // A correct old password gives the secret the new one is set with.
        backend.route("api/user/check_old_payment_pwd.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            checkPaymentPwd(user, request.require("old_payment_pwd"));
            String secret = UUID.randomUUID().toString().replace("-", "");
            backend.stateObject("payment_pwd_checks").put(user.getString("user_id"), secret);
            JSONObject data = new JSONObject();
            data.put("check_secret", secret);
            return data;
        });

        Backend.Handler change = request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String secret = request.require("check_secret");
            JSONObject checks = backend.stateObject("payment_pwd_checks");
            if (!secret.equals(checks.getString(user.getString("user_id")))) {
                throw new Backend.ApiException(CODE_NOT_VERIFIED, "not verified");
            }
            String pwd = paymentPwd(request.require("payment_pwd"));
            if (!pwd.equals(request.require("confirm_payment_pwd"))) {
                throw new Backend.ApiException(LoginApi.CODE_PASSWORDS_DIFFER, "passwords differ");
            }
            checks.remove(user.getString("user_id"));
            user.put("payment_pwd", pwd);
            return null;
        };
        backend.route("api/user/edit_payment_password.html", change);
        backend.route("api/user/reset_payment_password.html", change);
    }

    /** Throws CODE_WRONG_PAYMENT_PWD unless the user has a payment password and it matches. */
    static void checkPaymentPwd(JSONObject user, String pwd) throws Backend.ApiException {
        if (user.getString("payment_pwd") == null || !user.getString("payment_pwd").equals(pwd)) {
            throw new Backend.ApiException(CODE_WRONG_PAYMENT_PWD, "wrong payment password");
        }
    }

    private static String paymentPwd(String pwd) throws Backend.ApiException {
        if (!pwd.matches("\\d{6}")) {
            throw new Backend.ApiException(CODE_BAD_PAYMENT_PWD, "payment password must be six digits");
        }
        return pwd;
    }
}

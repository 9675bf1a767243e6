/*
 * Stand-in for the app's backend (see Backend): the signed-in user's own profile edits and the
 * payment password. The values live on the account in "users" (nick_name, autograph, gender,
 * province, city, header_image, app_number, payment_pwd); an uploaded avatar is served at the
 * address it answers (Backend.store). Also the region lists (seed file regions.json: "countries"
 * [{id, name}], "areas" [{area_code, area_name, parent}], a province's parent being its country id), the
 * shipping addresses ("addresses": user_id -> [address], oldest first), the user's favourite news
 * (NewsApi's "news_favorites"), the income (gifts received in the user's live rooms, LiveApi's
 * "live_gift_records") and closing the account (the account keeps "cancelled" 1; LoginApi refuses it).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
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
    /** errcode of a region code that is not in the region list. */
    static final int CODE_NO_REGION = 20009;
    /** errcode of an address the user does not have. */
    static final int CODE_NO_ADDRESS = 20010;
    /** Favourites per page (the collect screen reads a shorter page as the last). */
    static final int FAVORITE_PAGE_SIZE = 20;

    private MeApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("payment_pwd_checks", new JSONObject());
        backend.state.putIfAbsent("regions", new JSONObject());
        backend.state.putIfAbsent("addresses", new JSONObject());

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

        // The region picker sends the codes; the profile shows the names.
        backend.route("api/user/edit_local_addr.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            user.put("province", area(backend, request.require("province")).getString("area_name"));
            user.put("city", area(backend, request.require("city")).getString("area_name"));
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
            String url = backend.store("upload/header/" + user.getString("user_id") + "-"
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 8) + ".jpg", request.files.get("header_image"));
            user.put("header_image", url);
            return url;
        });

        backend.route("api/user/get_address_country_list.html", request -> regions(backend, "countries"));
        backend.route("api/user/get_address_province_list.html", request -> areas(backend, request.require("country_id")));
        backend.route("api/user/get_address_city_list.html", request -> areas(backend, request.require("province_code")));
        backend.route("api/user/get_address_district_list.html", request -> areas(backend, request.require("city_code")));
        backend.route("api/user/get_address_street_list.html", request -> areas(backend, request.require("district_code")));

        backend.route("api/user/get_address_list.html", request -> addresses(backend, LoginApi.signedIn(backend, request)));

        backend.route("api/user/address_add.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject address = new JSONObject();
            int id = user.getIntValue("last_addr_id") + 1;
            user.put("last_addr_id", id);
            address.put("addr_id", id);
            request.require("province_code");
            request.require("city_code");
            fillAddress(backend, request, address);
            addresses(backend, user).add(address);
            defaultOnly(backend, user, address);
            return null;
        });

        // Region codes are sent only when the region was picked again.
        backend.route("api/user/address_edit.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject address = address(backend, user, request.require("addr_id"));
            fillAddress(backend, request, address);
            defaultOnly(backend, user, address);
            return null;
        });

        backend.route("api/user/address_delete.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            addresses(backend, user).remove(address(backend, user, request.require("addr_id")));
            return null;
        });

        backend.route("api/user/set_default_address.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject address = address(backend, user, request.require("addr_id"));
            address.put("is_default", 1);
            defaultOnly(backend, user, address);
            return null;
        });

        // The news the user marked as favourite, newest mark first; keyword matches the title.
        backend.route("api/user/get_favorite_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONArray ids = backend.stateObject("news_favorites").getJSONArray(user.getString("user_id"));
            String keyword = request.param("keyword");
            JSONArray matches = new JSONArray();
            for (int i = ids == null ? -1 : ids.size() - 1; i >= 0; i--) {
                JSONObject news = NewsApi.news(backend, ids.getString(i));
                if (keyword == null || keyword.isEmpty() || news.getString("title").contains(keyword)) {
                    JSONObject item = NewsApi.listItem(backend, news);
                    item.put("id", news.getString("news_id"));
                    item.put("author_name", news.getString("author_name"));
                    JSONArray comments = backend.stateObject("news_comments").getJSONArray(news.getString("news_id"));
                    item.put("reply_count", comments == null ? 0 : comments.size());
                    matches.add(item);
                }
            }
            String page = request.param("page");
            int from = Math.min((page == null || page.isEmpty() ? 0 : Integer.parseInt(page) - 1) * FAVORITE_PAGE_SIZE, matches.size());
            return new JSONArray(matches.subList(from, Math.min(from + FAVORITE_PAGE_SIZE, matches.size())));
        });

        // The gifts sent in the user's live rooms, newest first.
        backend.route("api/user/get_income_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONArray records = (JSONArray) backend.state.get("live_gift_records");
            JSONObject lives = backend.stateObject("lives");
            JSONArray list = new JSONArray();
            for (int i = records == null ? -1 : records.size() - 1; i >= 0; i--) {
                JSONObject record = records.getJSONObject(i);
                JSONObject live = lives.getJSONObject(record.getString("live_id"));
                if (live != null && user.getString("user_id").equals(live.getString("user_id"))) {
                    JSONObject sender = LoginApi.userById(backend, record.getString("user_id"));
                    JSONObject item = new JSONObject();
                    item.put("image", record.getString("picture"));
                    item.put("title", record.getString("gift_name"));
                    item.put("small_title", "x" + record.getString("gift_qty"));
                    item.put("nick_name", sender != null ? sender.getString("nick_name") : "");
                    item.put("brief", record.getString("gift_total_coin"));
                    item.put("create_time", record.getString("create_time"));
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });

        // Closes the account: its session ends and its login is refused from now on.
        backend.route("api/user/cancel_account.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            user.put("cancelled", 1);
            user.remove("user_sign");
            return null;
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

    private static JSONArray regions(Backend backend, String name) {
        JSONArray list = backend.stateObject("regions").getJSONArray(name);
        return list != null ? list : new JSONArray();
    }

    /** The areas one level under the parent (a country id or an area code). */
    private static JSONArray areas(Backend backend, String parent) {
        JSONArray list = new JSONArray();
        for (Object value : regions(backend, "areas")) {
            JSONObject area = (JSONObject) value;
            if (parent.equals(area.getString("parent"))) {
                JSONObject item = new JSONObject();
                item.put("area_code", area.getString("area_code"));
                item.put("area_name", area.getString("area_name"));
                list.add(item);
            }
        }
        return list;
    }

    private static JSONObject area(Backend backend, String code) throws Backend.ApiException {
        for (Object value : regions(backend, "areas")) {
            if (code.equals(((JSONObject) value).getString("area_code"))) {
                return (JSONObject) value;
            }
        }
        throw new Backend.ApiException(CODE_NO_REGION, "no such region: " + code);
    }

    private static JSONArray addresses(Backend backend, JSONObject user) {
        JSONObject byUser = backend.stateObject("addresses");
        synchronized (byUser) {
            JSONArray list = byUser.getJSONArray(user.getString("user_id"));
            if (list == null) {
                list = new JSONArray();
                byUser.put(user.getString("user_id"), list);
            }
            return list;
        }
    }

    private static JSONObject address(Backend backend, JSONObject user, String addrId) throws Backend.ApiException {
        for (Object value : addresses(backend, user)) {
            if (addrId.equals(((JSONObject) value).getString("addr_id"))) {
                return (JSONObject) value;
            }
        }
        throw new Backend.ApiException(CODE_NO_ADDRESS, "no such address");
    }

    /** Takes the form's fields; each region level sent replaces the code and name of that level and clears the lower ones. */
    private static void fillAddress(Backend backend, Backend.Request request, JSONObject address) throws Backend.ApiException {
        address.put("user_name", request.require("user_name"));
        address.put("phone", request.require("phone"));
        address.put("address", request.require("address"));
        address.put("is_default", "1".equals(request.param("is_default")) ? 1 : 0);
        if (request.param("country_id") != null) {
            address.put("country_id", request.param("country_id"));
        }
        String[] levels = {"province", "city", "district", "street"};
        for (int i = 0; i < levels.length; i++) {
            String code = request.param(levels[i] + "_code");
            if (code != null && !code.isEmpty()) {
                address.put(levels[i] + "_code", code);
                address.put(levels[i] + "_name", area(backend, code).getString("area_name"));
                for (int j = i + 1; j < levels.length; j++) {
                    address.put(levels[j] + "_code", "");
                    address.put(levels[j] + "_name", "");
                }
            }
        }
    }

    /** A default address makes the user's other addresses not default. */
    private static void defaultOnly(Backend backend, JSONObject user, JSONObject address) {
        if (address.getIntValue("is_default") == 1) {
            for (Object value : addresses(backend, user)) {
                if (value != address) {
                    ((JSONObject) value).put("is_default", 0);
                }
            }
        }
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

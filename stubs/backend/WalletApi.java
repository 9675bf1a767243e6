/*
 * Stand-in for the app's backend (see Backend): the signed-in user's wallet records, complaints,
 * invitation posters and the payment-password reset code. State entries:
 * "small_change" / "virtual_change" (user_id -> records, oldest first; each record has cid,
 * title, brief, image, amount, change_mode 1 income / 2 spending, category, create_time
 * "yyyy-MM-dd HH:mm", create_date "yyyy-MM", tab_list [{title, value}]), "complaints",
 * "invite_ads" ([{picture}]), "payment_pwd_checks" (user_id -> check_secret).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

final class WalletApi {

    /** Records per page of the small-change list (the app reads the 20th as the next cursor). */
    static final int PAGE_SIZE = 20;
    /** errcode of a record the user does not have. */
    static final int CODE_NO_RECORD = 30001;

    private WalletApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("small_change", new JSONObject());
        backend.state.putIfAbsent("virtual_change", new JSONObject());
        backend.state.putIfAbsent("complaints", new JSONArray());
        backend.state.putIfAbsent("invite_ads", new JSONArray());
        backend.state.putIfAbsent("payment_pwd_checks", new JSONObject());

        // Newest first, after the cursor next_id (a cid; 0 = from the newest); month "yyyy-MM"
        // and category (0 = all) filter.
        backend.route("api/small_change/get_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONArray records = records(backend, "small_change", user);
            String month = request.param("month");
            int category = intParam(request, "category");
            int nextId = intParam(request, "next_id");
            JSONArray list = new JSONArray();
            for (int i = records.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
                JSONObject record = records.getJSONObject(i);
                if (nextId != 0 && record.getIntValue("cid") >= nextId) {
                    continue;
                }
                if (month != null && !month.isEmpty() && !month.equals(record.getString("create_date"))) {
                    continue;
                }
                if (category != 0 && category != record.getIntValue("category")) {
                    continue;
                }
                list.add(row(records, record));
            }
            JSONObject data = new JSONObject();
            data.put("page_size", PAGE_SIZE);
            data.put("list", list);
            return data;
        });

        backend.route("api/small_change/get_detail.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String cid = request.require("cid");
            for (Object value : records(backend, "small_change", user)) {
                JSONObject record = (JSONObject) value;
                if (cid.equals(record.getString("cid"))) {
                    JSONObject data = new JSONObject();
                    data.put("image", record.getString("image"));
                    data.put("symbol", "¥");
                    data.put("amount", record.getString("amount"));
                    data.put("title", record.getString("title"));
                    data.put("tab_list", record.getJSONArray("tab_list") != null ? record.getJSONArray("tab_list") : new JSONArray());
                    return data;
                }
            }
            throw new Backend.ApiException(CODE_NO_RECORD, "no such record");
        });

        // Virtual-currency records, newest first after the cursor next_id (0 = from the newest).
        backend.route("api/small_change/get_virtual_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONArray records = records(backend, "virtual_change", user);
            int nextId = intParam(request, "next_id");
            JSONArray list = new JSONArray();
            int i = records.size() - 1;
            for (; i >= 0 && list.size() < PAGE_SIZE; i--) {
                JSONObject record = records.getJSONObject(i);
                if (nextId == 0 || record.getIntValue("cid") < nextId) {
                    list.add(row(records, record));
                }
            }
            boolean more = false;
            for (; i >= 0 && !more; i--) {
                more = nextId == 0 || records.getJSONObject(i).getIntValue("cid") < nextId;
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("has_more_data", more ? 1 : 0);
            data.put("next_id", list.isEmpty() ? nextId : list.getJSONObject(list.size() - 1).getIntValue("cid"));
            return data;
        });

        // A report with its screenshots (multipart files pictures[0..]).
        backend.route("api/common/complaint.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject complaint = new JSONObject();
            complaint.put("user_id", user.getString("user_id"));
            complaint.put("type", request.require("type"));
            complaint.put("id", request.param("id"));
            complaint.put("platform_num", request.param("platform_num"));
            complaint.put("category", request.require("category"));
            complaint.put("content", request.require("content"));
            complaint.put("rel_url", request.param("rel_url"));
            JSONArray pictures = new JSONArray();
            for (String field : request.files.keySet()) {
                if (field.startsWith("pictures[")) {
                    pictures.add(request.fileNames.get(field));
                }
            }
            complaint.put("pictures", pictures);
            ((JSONArray) backend.state.get("complaints")).add(complaint);
            return null;
        });

        // The poster pictures, the user's invitation code (its app number) and how many
        // accounts registered with the user's phone as inviter.
        backend.route("api/invite/get_invite_ad_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            int invited = 0;
            for (Object value : backend.stateObject("users").values()) {
                if (user.getString("phone").equals(((JSONObject) value).getString("invite_phone"))) {
                    invited++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("invitation_code", user.getString("app_number"));
            data.put("invited_count", String.valueOf(invited));
            data.put("adlist", backend.state.get("invite_ads"));
            return data;
        });

        backend.route("api/phone_code/get_reset_payment_pwd_phone_code.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String phone = request.require("phone");
            if (!phone.equals(user.getString("phone"))) {
                throw new Backend.ApiException(LoginApi.CODE_NO_ACCOUNT, "not the account's phone");
            }
            LoginApi.issueCode(backend, "reset_payment_pwd", phone);
            return null;
        });

        // A correct code gives the secret the new payment password is set with.
        backend.route("api/user/check_forget_payment_pwd_phone_code.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String phone = request.require("phone");
            if (!phone.equals(user.getString("phone"))) {
                throw new Backend.ApiException(LoginApi.CODE_NO_ACCOUNT, "not the account's phone");
            }
            LoginApi.checkCode(backend, "reset_payment_pwd", phone, request.require("phone_code"), true);
            String secret = UUID.randomUUID().toString().replace("-", "");
            backend.stateObject("payment_pwd_checks").put(user.getString("user_id"), secret);
            JSONObject data = new JSONObject();
            data.put("check_secret", secret);
            return data;
        });
    }

    private static JSONArray records(Backend backend, String name, JSONObject user) {
        JSONArray records = backend.stateObject(name).getJSONArray(user.getString("user_id"));
        return records != null ? records : new JSONArray();
    }

    /** The record as a list row, with the income and spending totals of its month. */
    private static JSONObject row(JSONArray records, JSONObject record) {
        BigDecimal inner = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (Object value : records) {
            JSONObject other = (JSONObject) value;
            if (record.getString("create_date").equals(other.getString("create_date"))) {
                BigDecimal amount = new BigDecimal(other.getString("amount"));
                if (other.getIntValue("change_mode") == 1) {
                    inner = inner.add(amount);
                } else {
                    out = out.add(amount);
                }
            }
        }
        JSONObject row = new JSONObject();
        for (String key : new String[]{"cid", "title", "brief", "image", "amount", "change_mode", "create_time", "create_date"}) {
            row.put(key, record.get(key));
        }
        row.put("month_total_inner", inner.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("month_total_out", out.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return row;
    }

    private static int intParam(Backend.Request request, String name) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}

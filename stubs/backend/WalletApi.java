/*
 * Stand-in for the app's backend (see Backend): the signed-in user's wallet records, complaints,
 * invitation posters, the payment-password reset code, and the balance, bank cards, withdrawals
 * and block-chain wallet (see registerMoney). State entries:
 * "small_change" / "virtual_change" (user_id -> records, oldest first; each record has cid,
 * title, brief, image, amount, change_mode 1 income / 2 spending, category, create_time
 * "yyyy-MM-dd HH:mm", create_date "yyyy-MM", tab_list [{title, value}]), "complaints" (their
 * screenshots' addresses in "pictures"),
 * "invite_ads" ([{picture}], seed: data/invite_ads.json, pictures as paths this server serves),
 * "payment_pwd_checks" (user_id -> check_secret).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * Registers wallet routes on Backend; each resolves the signed-in user via LoginApi.signedIn and
 * reads or changes state maps keyed by user_id, which register creates with putIfAbsent so seeded
 * entries stay. Withdrawal checks the switch, card, amount range, payment password and balance
 * against amount plus fee, in that order, then lowers user_money and appends a spending record.
 * Card binding takes two calls: get_bankcard_sign_sms stores a pending order and issues a code;
 * user_bind_bankcard matches order and code, then removes the order. addRecord sets each cid one
 * above the highest of any user, and lists page from the newest record below the cursor cid.
 */
final class WalletApi {

    /** Records per page of the small-change list (the app reads the 20th as the next cursor). */
    static final int PAGE_SIZE = 20;
    /** errcode of a record the user does not have. */
    static final int CODE_NO_RECORD = 30001;
    /** errcode of a withdrawal the rules refuse (closed, amount out of range). */
    static final int CODE_WITHDRAW_REFUSED = 30002;
    /** errcode of a withdrawal above the balance. */
    static final int CODE_BALANCE_TOO_LOW = 30003;
    /** errcode of a card (or wallet) that is already there. */
    static final int CODE_CARD_BOUND = 30004;
    /** errcode of a card number that is not 12 to 19 digits. */
    static final int CODE_BAD_CARD = 30005;

    private WalletApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("small_change", new JSONObject());
        backend.state.putIfAbsent("virtual_change", new JSONObject());
        backend.state.putIfAbsent("complaints", new JSONArray());
        backend.state.putIfAbsent("invite_ads", new JSONArray());
        for (Object ad : (JSONArray) backend.state.get("invite_ads")) {
            backend.storePlaceholder(((JSONObject) ad).getString("picture"));
        }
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
                    pictures.add(backend.store("upload/complaint/" + ((JSONArray) backend.state.get("complaints")).size()
                            + "/" + request.fileNames.get(field), request.files.get(field)));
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
            int invited = PlatformApi.invitees(backend, user).size();
            JSONObject data = new JSONObject();
            data.put("invitation_code", user.getString("app_number"));
            data.put("invited_count", String.valueOf(invited));
            JSONArray ads = new JSONArray();
            for (Object value : (JSONArray) backend.state.get("invite_ads")) {
                JSONObject ad = new JSONObject();
                ad.put("picture", backend.baseUrl() + ((JSONObject) value).getString("picture"));
                ads.add(ad);
            }
            data.put("adlist", ads);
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

        registerMoney(backend);
    }

    /**
     * The user's balance ("user_money": user_id -> amount), its bank cards ("bankcards": user_id
     * -> [{id, bank_name, bank_card_no, icon}]; "bankcard_orders": order_no -> the card being
     * bound), withdrawals (taken off the balance and written to "small_change" as category 2) and
     * the block-chain wallet ("bc_wallets": user_id -> wallet). The rules are in "wallet_settings".
     */
    private static void registerMoney(final Backend backend) {
        backend.state.putIfAbsent("user_money", new JSONObject());
        backend.state.putIfAbsent("bankcards", new JSONObject());
        backend.state.putIfAbsent("bankcard_orders", new JSONObject());
        backend.state.putIfAbsent("bc_wallets", new JSONObject());
        JSONObject defaults = new JSONObject();
        defaults.put("wallet_switch", 1);
        defaults.put("wallet_recharge_fun", 1);
        defaults.put("wallet_withdraw_fun", 1);
        defaults.put("min_num", 1);
        defaults.put("max_num", 50000);
        defaults.put("fee_count_factor", 0);
        defaults.put("withdraw_rule", "");
        defaults.put("wallet_unit", "");
        backend.state.putIfAbsent("wallet_settings", defaults);

        backend.route("api/user_money/get_user_money_wallet_setting", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject settings = backend.stateObject("wallet_settings");
            JSONObject setting = new JSONObject();
            for (String key : new String[]{"wallet_switch", "wallet_recharge_fun", "wallet_withdraw_fun"}) {
                setting.put(key, settings.getIntValue(key));
            }
            JSONObject data = new JSONObject();
            data.put("balance", balance(backend, user));
            // rules with no wallet switch set: the reply carries no setting
            data.put("setting", settings.containsKey("wallet_switch") ? setting : null);
            return data;
        });

        backend.route("api/user_money/get_money_withdraw_setting", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject settings = backend.stateObject("wallet_settings");
            JSONObject setting = new JSONObject();
            setting.put("withdraw_rule", settings.getString("withdraw_rule"));
            setting.put("min_num", settings.getBigDecimal("min_num"));
            setting.put("max_num", settings.getBigDecimal("max_num"));
            setting.put("fee_count_factor", settings.getBigDecimal("fee_count_factor"));
            JSONObject data = new JSONObject();
            data.put("balance", balance(backend, user));
            data.put("op_balance", balance(backend, user));
            data.put("setting", setting);
            return data;
        });

        // The fee of a withdrawal of "money" (rate fee_count_factor, in per cent).
        backend.route("api/user_money/count_user_money_wallet_fee", request -> {
            LoginApi.signedIn(backend, request);
            BigDecimal money = money(request.require("money"));
            BigDecimal factor = backend.stateObject("wallet_settings").getBigDecimal("fee_count_factor");
            JSONObject data = new JSONObject();
            data.put("withdraw_money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("fee", fee(money, factor).toPlainString());
            data.put("fee_factor", factor.signum() == 0 ? "" : factor.stripTrailingZeros().toPlainString() + "%");
            return data;
        });

        backend.route("api/user_money/user_money_withdraw", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject settings = backend.stateObject("wallet_settings");
            if (settings.getIntValue("wallet_withdraw_fun") != 1) {
                throw new Backend.ApiException(CODE_WITHDRAW_REFUSED, "withdrawal is closed");
            }
            String account = request.require("withdraw_account");
            JSONObject card = null;
            for (Object value : cards(backend, user)) {
                if (account.equals(((JSONObject) value).getString("bank_card_no"))) {
                    card = (JSONObject) value;
                }
            }
            if (card == null) {
                throw new Backend.ApiException(CODE_NO_RECORD, "no such bank card");
            }
            BigDecimal money = money(request.require("withdraw_money"));
            if (money.compareTo(settings.getBigDecimal("min_num")) < 0 || money.compareTo(settings.getBigDecimal("max_num")) > 0) {
                throw new Backend.ApiException(CODE_WITHDRAW_REFUSED, "amount out of range");
            }
            MeApi.checkPaymentPwd(user, request.require("pay_pass"));
            BigDecimal fee = fee(money, settings.getBigDecimal("fee_count_factor"));
            BigDecimal balance = balance(backend, user);
            if (money.add(fee).compareTo(balance) > 0) {
                throw new Backend.ApiException(CODE_BALANCE_TOO_LOW, "balance too low");
            }
            backend.stateObject("user_money").put(user.getString("user_id"), balance.subtract(money).subtract(fee).toPlainString());
            String number = card.getString("bank_card_no");
            JSONArray tabs = new JSONArray();
            tabs.add(tab("account", card.getString("bank_name") + "(" + number.substring(number.length() - 4) + ")"));
            tabs.add(tab("fee", fee.toPlainString()));
            addRecord(backend, user, "Withdrawal", money.setScale(2, RoundingMode.HALF_UP).toPlainString(), 2, 2, tabs);
            return null;
        });

        backend.route("api/user_bankcard/get_user_bankcard_list", request -> cards(backend, LoginApi.signedIn(backend, request)));

        // Sends a code to the card's phone; the order number ties the code to this card.
        backend.route("api/user_bankcard/get_bankcard_sign_sms", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject card = new JSONObject();
            card.put("user_id", user.getString("user_id"));
            card.put("bank_card_username", request.require("bank_card_username"));
            card.put("bank_card_no", cardNumber(request.require("bank_card_no")));
            card.put("bank_card_userphone", request.require("bank_card_userphone"));
            card.put("id_card_no", request.require("id_card_no"));
            for (Object value : cards(backend, user)) {
                if (card.getString("bank_card_no").equals(((JSONObject) value).getString("bank_card_no"))) {
                    throw new Backend.ApiException(CODE_CARD_BOUND, "card already bound");
                }
            }
            String orderNo = UUID.randomUUID().toString().replace("-", "");
            backend.stateObject("bankcard_orders").put(orderNo, card);
            LoginApi.issueCode(backend, "bankcard", card.getString("bank_card_userphone"));
            JSONObject data = new JSONObject();
            data.put("order_no", orderNo);
            return data;
        });

        backend.route("api/user_bankcard/user_bind_bankcard", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject order = backend.stateObject("bankcard_orders").getJSONObject(request.require("order_no"));
            if (order == null || !user.getString("user_id").equals(order.getString("user_id"))
                    || !order.getString("bank_card_no").equals(cardNumber(request.require("bank_card_no")))
                    || !order.getString("bank_card_userphone").equals(request.require("bank_card_userphone"))) {
                throw new Backend.ApiException(CODE_NO_RECORD, "no such card request");
            }
            LoginApi.checkCode(backend, "bankcard", order.getString("bank_card_userphone"), request.require("verify_code"), true);
            backend.stateObject("bankcard_orders").remove(request.require("order_no"));
            JSONArray cards = cards(backend, user);
            JSONObject card = new JSONObject();
            card.put("id", String.valueOf(cards.size() + 1));
            card.put("bank_name", "Bank card");
            card.put("bank_card_no", order.getString("bank_card_no"));
            card.put("icon", "");
            cards.add(card);
            backend.stateObject("bankcards").put(user.getString("user_id"), cards);
            return null;
        });

        backend.route("api/blockchain/bc_getuser_wallet", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject wallet = backend.stateObject("bc_wallets").getJSONObject(user.getString("user_id"));
            JSONObject data = new JSONObject();
            data.put("wallet_fun", 1);
            data.put("wallet_unit", backend.stateObject("wallet_settings").getString("wallet_unit"));
            data.put("is_open_bc_wallet", wallet != null ? 1 : 0);
            data.put("is_exist_orgin", wallet != null && wallet.getBooleanValue("origin") ? 1 : 0);
            data.put("sys_wallet", wallet != null ? wallet.getBigDecimal("sys_wallet") : BigDecimal.ZERO);
            data.put("origin_wallet", wallet != null ? wallet.getBigDecimal("origin_wallet") : BigDecimal.ZERO);
            data.put("pay_password", user.getString("payment_pwd") != null ? 1 : 0);
            return data;
        });

        backend.route("api/blockchain/bc_open_wallet", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject wallets = backend.stateObject("bc_wallets");
            if (wallets.containsKey(user.getString("user_id"))) {
                throw new Backend.ApiException(CODE_CARD_BOUND, "wallet already open");
            }
            JSONObject wallet = new JSONObject();
            wallet.put("sys_wallet", BigDecimal.ZERO);
            wallet.put("origin_wallet", BigDecimal.ZERO);
            wallet.put("origin", false);
            wallets.put(user.getString("user_id"), wallet);
            return null;
        });
    }

    static BigDecimal balance(Backend backend, JSONObject user) {
        String value = backend.stateObject("user_money").getString(user.getString("user_id"));
        return value == null ? new BigDecimal("0.00") : new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** Pays an amount (a reward) into the user's small change, with its income record. */
    static void credit(Backend backend, JSONObject user, String title, String amount) {
        BigDecimal money = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        backend.stateObject("user_money").put(user.getString("user_id"), balance(backend, user).add(money).toPlainString());
        addRecord(backend, user, title, money.toPlainString(), 1, 0, new JSONArray());
    }

    private static JSONArray cards(Backend backend, JSONObject user) {
        JSONArray cards = backend.stateObject("bankcards").getJSONArray(user.getString("user_id"));
        return cards != null ? cards : new JSONArray();
    }

    private static String cardNumber(String number) throws Backend.ApiException {
        String digits = number.replace(" ", "");
        if (!digits.matches("\\d{12,19}")) {
            throw new Backend.ApiException(CODE_BAD_CARD, "bad card number");
        }
        return digits;
    }

    private static BigDecimal money(String value) throws Backend.ApiException {
        BigDecimal money;
        try {
            money = new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "bad amount");
        }
        if (money.signum() <= 0) {
            throw new Backend.ApiException(CODE_WITHDRAW_REFUSED, "amount must be positive");
        }
        return money;
    }

    private static BigDecimal fee(BigDecimal money, BigDecimal factor) {
        return money.multiply(factor).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    private static JSONObject tab(String title, String value) {
        JSONObject tab = new JSONObject();
        tab.put("title", title);
        tab.put("value", value);
        return tab;
    }

    /** Appends a record to the user's small-change list (change_mode 1 income, 2 spending). */
    static void addRecord(Backend backend, JSONObject user, String title, String amount, int changeMode, int category, JSONArray tabs) {
        JSONObject all = backend.stateObject("small_change");
        JSONArray records = all.getJSONArray(user.getString("user_id"));
        if (records == null) {
            records = new JSONArray();
            all.put(user.getString("user_id"), records);
        }
        int cid = 1;
        for (Object value : all.values()) {
            for (Object record : (JSONArray) value) {
                cid = Math.max(cid, ((JSONObject) record).getIntValue("cid") + 1);
            }
        }
        LocalDateTime now = LocalDateTime.now();
        JSONObject record = new JSONObject();
        record.put("cid", cid);
        record.put("title", title);
        record.put("brief", title);
        record.put("image", "");
        record.put("amount", amount);
        record.put("change_mode", changeMode);
        record.put("category", category);
        record.put("create_time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.put("create_date", now.format(DateTimeFormatter.ofPattern("yyyy-MM")));
        record.put("tab_list", tabs);
        records.add(record);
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

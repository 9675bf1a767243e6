/*
 * Stand-in for the app's backend (see Backend): payment orders and the block-chain wallet's
 * hosting / chain accounts. State entries:
 * "pay_orders" (batchcode -> {user_id, scene, money, smid, pay_type, paid}), "pay_settings"
 * (auth_fee: the real-name fee, 0 = free; seeded 10) and "blockchain" (withdraw_rate, white_book,
 * issue_total_value, distri_payout, issue_data_fun, whitepaper_fun). The wallets themselves are
 * WalletApi's "bc_wallets" (user_id -> {sys_wallet, origin_wallet, origin, private_key,
 * help_word, sys_records, origin_records}).
 * Outside payment services (alipay, weipay, joinpay) are not reachable: their orders stay
 * unpaid. Only the small change (balance + payment password) pays an order here.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

final class PayApi {

    /** pay_order's scene: 1 small-change recharge, 2 real-name fee, 3 virtual currency. */
    static final int SCENE_RECHARGE = 1;
    static final int SCENE_AUTH = 2;
    static final int SCENE_VIRTUAL = 3;
    /** errcode of a balance below the order (the message is the one the pay screen checks). */
    static final int CODE_SMALL_CHANGE_LOW = 30010;
    /** errcode of a payment way the scene does not offer, or an order that can't be paid. */
    static final int CODE_PAY_REFUSED = 30011;
    /** errcode of a payment service that is not reachable. */
    static final int CODE_PAY_SERVICE_DOWN = 30012;
    /** errcode of a wrong private key or key password. */
    static final int CODE_BAD_KEY = 30013;
    /** Rows per page of the wallet record lists (the screens page on 10). */
    static final int RECORD_PAGE = 10;

    private PayApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("pay_orders", new JSONObject());
        JSONObject paySettings = new JSONObject();
        paySettings.put("auth_fee", "10");
        backend.state.putIfAbsent("pay_settings", paySettings);

        // The ways to pay; the list's scene is 0 recharge, 1 real-name fee, 2 virtual currency.
        Backend.Handler list = request -> {
            LoginApi.signedIn(backend, request);
            int scene = intParam(request, "scene");
            JSONArray ways = new JSONArray();
            if (scene != 0 || "1".equals(request.param("show_small_change"))) {
                ways.add(way("Small change", "smallchange"));
            }
            ways.add(way("Alipay", "alipay"));
            ways.add(way("WeChat Pay", "weipay"));
            return ways;
        };
        backend.route("api/paymentv2/get_payment_list.html", list);
        backend.route("api/payment/get_payment_list.html", list);

        // An unpaid order for the recharge package smid.
        Backend.Handler virtualOrder = request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject meal = meal(backend, request.require("smid"));
            JSONObject order = newOrder(backend, user, SCENE_VIRTUAL, new BigDecimal(meal.getString("price")));
            order.put("smid", meal.getString("smid"));
            JSONObject data = new JSONObject();
            data.put("batchcode", order.getString("batchcode"));
            return data;
        };
        backend.route("api/orders_v2/create_virtual_recharge_order.html", virtualOrder);
        backend.route("api/virtual_currency/create_order.html", virtualOrder);

        Backend.Handler pay = request -> pay(backend, request);
        backend.route("api/paymentv2/pay_order.html", pay);
        backend.route("api/payment/pay_submit", pay);
        backend.route("api/payment/pay_submit_v2.html", pay);
        backend.route("api/payment/create_user_auth_order.html", pay);

        // The order batchcode, or the user's latest order when none is named.
        backend.route("api/payment/get_pay_status", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject found = null;
            for (Object value : backend.stateObject("pay_orders").values()) {
                JSONObject order = (JSONObject) value;
                if (user.getString("user_id").equals(order.getString("user_id"))
                        && (request.param("batchcode") == null || request.param("batchcode").equals(order.getString("batchcode")))) {
                    found = order;
                }
            }
            if (found == null) {
                throw new Backend.ApiException(WalletApi.CODE_NO_RECORD, "no such order");
            }
            JSONObject data = new JSONObject();
            data.put("batchcode", found.getString("batchcode"));
            data.put("pay_status", found.getBooleanValue("paid") ? 1 : 0);
            return data;
        });

        registerBlockchain(backend);
    }

    /** Whether the user still has to pay the real-name fee. */
    static boolean authDue(Backend backend, JSONObject user) {
        return authFee(backend).signum() > 0 && !user.getBooleanValue("auth_paid");
    }

    static BigDecimal authFee(Backend backend) {
        return new BigDecimal(backend.stateObject("pay_settings").getString("auth_fee"));
    }

    private static Object pay(Backend backend, Backend.Request request) throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        String payType = request.require("pay_type");
        int scene = intParam(request, "scene");
        JSONObject order;
        String batchcode = request.param("batchcode");
        if (batchcode != null && !batchcode.isEmpty()) {
            order = backend.stateObject("pay_orders").getJSONObject(batchcode);
            if (order == null || !user.getString("user_id").equals(order.getString("user_id"))) {
                throw new Backend.ApiException(WalletApi.CODE_NO_RECORD, "no such order");
            }
        } else if (scene == SCENE_AUTH) {
            if (!authDue(backend, user)) {
                throw new Backend.ApiException(CODE_PAY_REFUSED, "nothing to pay");
            }
            order = newOrder(backend, user, SCENE_AUTH, authFee(backend));
        } else if (scene == SCENE_RECHARGE) {
            if ("smallchange".equals(payType)) {
                throw new Backend.ApiException(CODE_PAY_REFUSED, "small change can't recharge itself");
            }
            order = newOrder(backend, user, SCENE_RECHARGE, positive(request.require("money")));
        } else {
            throw new Backend.ApiException(CODE_PAY_REFUSED, "unknown scene");
        }
        if (order.getBooleanValue("paid")) {
            throw new Backend.ApiException(CODE_PAY_REFUSED, "order already paid");
        }
        order.put("pay_type", payType);
        BigDecimal money = order.getBigDecimal("money");
        JSONObject data = new JSONObject();
        data.put("batchcode", order.getString("batchcode"));
        switch (payType) {
            case "smallchange":
                MeApi.checkPaymentPwd(user, request.require("pay_pass"));
                BigDecimal balance = WalletApi.balance(backend, user);
                if (balance.compareTo(money) < 0) {
                    throw new Backend.ApiException(CODE_SMALL_CHANGE_LOW, "账户零钱不足");
                }
                backend.stateObject("user_money").put(user.getString("user_id"), balance.subtract(money).toPlainString());
                order.put("paid", true);
                if (order.getIntValue("scene") == SCENE_AUTH) {
                    user.put("auth_paid", true);
                } else if (order.getIntValue("scene") == SCENE_VIRTUAL) {
                    JSONObject meal = meal(backend, order.getString("smid"));
                    BigDecimal coins = user.getString("balance_gift") == null ? BigDecimal.ZERO : new BigDecimal(user.getString("balance_gift"));
                    BigDecimal bought = new BigDecimal(meal.getString("android_amount"));
                    user.put("balance_gift", coins.add(bought).toPlainString());
                    LiveApi.change(backend, user, "Recharge", "coin recharge", bought, 1);
                }
                WalletApi.addRecord(backend, user, "Payment", money.setScale(2, RoundingMode.HALF_UP).toPlainString(), 2, 3, new JSONArray());
                return data;
            case "alipay":
                // The order string handed to the Alipay client; the order stays unpaid.
                data.put("pre_pay_data", "out_trade_no=" + order.getString("batchcode") + "&total_amount=" + money.toPlainString());
                return data;
            case "weipay":
                // appid, partnerid and sign stay empty and prepayid is the order's own batchcode,
                // whereas a WeChat Pay request carries the merchant's ids, a prepay id issued by
                // WeChat Pay and a signature made with the merchant key, so the WeChat client
                // cannot complete this payment.
                JSONObject prePay = new JSONObject();
                prePay.put("appid", "");
                prePay.put("partnerid", "");
                prePay.put("prepayid", order.getString("batchcode"));
                prePay.put("package", "Sign=WXPay");
                prePay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                prePay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                prePay.put("sign", "");
                data.put("pre_pay_data", prePay);
                return data;
            default:
                throw new Backend.ApiException(CODE_PAY_SERVICE_DOWN, "payment service not available");
        }
    }

    private static JSONObject newOrder(Backend backend, JSONObject user, int scene, BigDecimal money) {
        JSONObject order = new JSONObject();
        order.put("batchcode", UUID.randomUUID().toString().replace("-", ""));
        order.put("user_id", user.getString("user_id"));
        order.put("scene", scene);
        order.put("money", money.setScale(2, RoundingMode.HALF_UP));
        order.put("paid", false);
        backend.stateObject("pay_orders").put(order.getString("batchcode"), order);
        return order;
    }

    private static JSONObject meal(Backend backend, String smid) throws Backend.ApiException {
        JSONObject live = backend.stateObject("live");
        JSONArray meals = live != null ? live.getJSONArray("set_meal_lsit") : null;
        if (meals != null) {
            for (Object value : meals) {
                if (smid.equals(((JSONObject) value).getString("smid"))) {
                    return (JSONObject) value;
                }
            }
        }
        throw new Backend.ApiException(WalletApi.CODE_NO_RECORD, "no such recharge package");
    }

    private static JSONObject way(String name, String payType) {
        JSONObject way = new JSONObject();
        way.put("name", name);
        way.put("pay_type", payType);
        way.put("icon", "");
        return way;
    }

    /**
     * The chain (origin) wallet with its private key, and moves between it and the hosting
     * (sys) wallet. Amounts keep 4 decimals.
     */
    private static void registerBlockchain(final Backend backend) {
        JSONObject defaults = new JSONObject();
        defaults.put("withdraw_rate", "0");
        defaults.put("white_book", "");
        defaults.put("issue_total_value", "0");
        defaults.put("distri_payout", new JSONArray());
        defaults.put("issue_data_fun", 1);
        defaults.put("whitepaper_fun", 1);
        backend.state.putIfAbsent("blockchain", defaults);

        backend.route("api/blockchain/bc_get_blockchain_setting", request -> {
            LoginApi.signedIn(backend, request);
            JSONObject settings = backend.stateObject("blockchain");
            JSONObject data = new JSONObject();
            data.put("issue_data_fun", settings.getIntValue("issue_data_fun"));
            data.put("whitepaper_fun", settings.getIntValue("whitepaper_fun"));
            return data;
        });

        // The issue figures; settle_value is what all wallets hold.
        backend.route("api/blockchain/bc_issueinfo", request -> {
            LoginApi.signedIn(backend, request);
            JSONObject settings = backend.stateObject("blockchain");
            BigDecimal held = BigDecimal.ZERO;
            for (Object value : backend.stateObject("bc_wallets").values()) {
                JSONObject wallet = (JSONObject) value;
                held = held.add(wallet.getBigDecimal("sys_wallet")).add(wallet.getBigDecimal("origin_wallet"));
            }
            JSONObject data = new JSONObject();
            data.put("white_book", settings.getString("white_book"));
            data.put("update_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            data.put("issue_total_value", settings.getBigDecimal("issue_total_value"));
            data.put("settle_value", held);
            data.put("distri_payout", settings.getJSONArray("distri_payout"));
            return data;
        });

        backend.route("api/blockchain/bc_get_fee_config", request -> {
            LoginApi.signedIn(backend, request);
            JSONObject data = new JSONObject();
            data.put("withdraw_rate", backend.stateObject("blockchain").getBigDecimal("withdraw_rate"));
            return data;
        });

        // A new key for the chain wallet; it counts once the user has backed it up.
        backend.route("api/blockchain/bc_create_origin_wallet", request -> {
            JSONObject wallet = wallet(backend, LoginApi.signedIn(backend, request));
            if (wallet.getBooleanValue("origin")) {
                throw new Backend.ApiException(WalletApi.CODE_CARD_BOUND, "chain wallet already created");
            }
            String key = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "");
            wallet.put("private_key", key);
            JSONObject data = new JSONObject();
            data.put("private_key", key);
            data.put("private_key_img", "");
            data.put("backup_agreement", backend.stateObject("blockchain").getString("white_book"));
            return data;
        });

        backend.route("api/blockchain/bc_backup_privatekey", request -> {
            JSONObject wallet = wallet(backend, LoginApi.signedIn(backend, request));
            if (wallet.getBooleanValue("origin") || !request.require("private_key").equals(wallet.getString("private_key"))) {
                throw new Backend.ApiException(CODE_BAD_KEY, "wrong private key");
            }
            wallet.put("help_word", request.require("help_word"));
            wallet.put("origin", true);
            return null;
        });

        // Hosting -> chain wallet; the fee (withdraw_rate of the amount) comes off the hosting side.
        backend.route("api/blockchain/bc_sys_wallet_withdraw", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject wallet = wallet(backend, user);
            if (!wallet.getBooleanValue("origin")) {
                throw new Backend.ApiException(CODE_PAY_REFUSED, "no chain wallet yet");
            }
            BigDecimal money = positive(request.require("money")).setScale(4, RoundingMode.DOWN);
            MeApi.checkPaymentPwd(user, request.require("pay_pass"));
            BigDecimal fee = money.multiply(backend.stateObject("blockchain").getBigDecimal("withdraw_rate")).setScale(4, RoundingMode.HALF_UP);
            BigDecimal sys = wallet.getBigDecimal("sys_wallet");
            if (money.add(fee).compareTo(sys) > 0) {
                throw new Backend.ApiException(WalletApi.CODE_BALANCE_TOO_LOW, "balance too low");
            }
            wallet.put("sys_wallet", sys.subtract(money).subtract(fee));
            wallet.put("origin_wallet", wallet.getBigDecimal("origin_wallet").add(money));
            addChainRecord(wallet, "sys_records", "Roll out", money.add(fee), 1);
            addChainRecord(wallet, "origin_records", "Roll in", money, 0);
            return null;
        });

        // Chain wallet -> hosting, signed with the key password (pay_way 1) or the private key (2).
        backend.route("api/blockchain/bc_sys_wallet_recharge", request -> {
            JSONObject wallet = wallet(backend, LoginApi.signedIn(backend, request));
            boolean byPassword = "1".equals(request.require("pay_way"));
            String proof = byPassword ? request.require("help_word") : request.require("private_key");
            if (!wallet.getBooleanValue("origin") || !proof.equals(wallet.getString(byPassword ? "help_word" : "private_key"))) {
                throw new Backend.ApiException(CODE_BAD_KEY, "wrong key");
            }
            BigDecimal money = positive(request.require("money")).setScale(4, RoundingMode.DOWN);
            BigDecimal origin = wallet.getBigDecimal("origin_wallet");
            if (money.compareTo(origin) > 0) {
                throw new Backend.ApiException(WalletApi.CODE_BALANCE_TOO_LOW, "balance too low");
            }
            wallet.put("origin_wallet", origin.subtract(money));
            wallet.put("sys_wallet", wallet.getBigDecimal("sys_wallet").add(money));
            addChainRecord(wallet, "origin_records", "Roll out", money, 1);
            addChainRecord(wallet, "sys_records", "Roll in", money, 0);
            return null;
        });

        backend.route("api/blockchain/bc_getuser_sys_wallet_list",
                request -> records(wallet(backend, LoginApi.signedIn(backend, request)), "sys_records", request));
        backend.route("api/blockchain/bc_getuser_origin_wallet_list",
                request -> records(wallet(backend, LoginApi.signedIn(backend, request)), "origin_records", request));
    }

    private static JSONObject wallet(Backend backend, JSONObject user) throws Backend.ApiException {
        JSONObject wallet = backend.stateObject("bc_wallets").getJSONObject(user.getString("user_id"));
        if (wallet == null) {
            throw new Backend.ApiException(WalletApi.CODE_NO_RECORD, "wallet not open");
        }
        return wallet;
    }

    /** ifpay 0 income, 1 spending. */
    private static void addChainRecord(JSONObject wallet, String name, String title, BigDecimal amount, int ifpay) {
        JSONArray records = wallet.getJSONArray(name);
        if (records == null) {
            records = new JSONArray();
            wallet.put(name, records);
        }
        JSONObject record = new JSONObject();
        record.put("title", title);
        record.put("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        record.put("amount", amount);
        record.put("ifpay", ifpay);
        records.add(record);
    }

    /**
     * Page "page" (of RECORD_PAGE rows, newest first) of the records of type 0 all / 1 income /
     * 2 spending in month ("yyyy-M" or "yyyy-MM", optional), as rows of record_type 1, plus one
     * record_type 2 row per month shown with its income and payout.
     */
    private static JSONObject records(JSONObject wallet, String name, Backend.Request request) {
        JSONArray all = wallet.getJSONArray(name) != null ? wallet.getJSONArray(name) : new JSONArray();
        int type = intParam(request, "type");
        String month = request.param("month");
        JSONArray matching = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject record = all.getJSONObject(i);
            if ((type == 1 && record.getIntValue("ifpay") != 0) || (type == 2 && record.getIntValue("ifpay") != 1)) {
                continue;
            }
            if (month != null && !month.isEmpty() && !sameMonth(month, record.getString("createtime").substring(0, 7))) {
                continue;
            }
            matching.add(record);
        }
        int page = Math.max(1, intParam(request, "page"));
        JSONArray list = new JSONArray();
        JSONObject months = new JSONObject(true);
        String last = "";
        for (int i = (page - 1) * RECORD_PAGE; i < matching.size() && i < page * RECORD_PAGE; i++) {
            JSONObject record = matching.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.putAll(record);
            row.put("record_type", 1);
            list.add(row);
            last = record.getString("createtime").substring(0, 7);
            months.put(last, Boolean.TRUE);
        }
        for (String key : months.keySet()) {
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal payout = BigDecimal.ZERO;
            for (Object value : all) {
                JSONObject record = (JSONObject) value;
                if (record.getString("createtime").startsWith(key)) {
                    if (record.getIntValue("ifpay") == 0) {
                        income = income.add(record.getBigDecimal("amount"));
                    } else {
                        payout = payout.add(record.getBigDecimal("amount"));
                    }
                }
            }
            JSONObject summary = new JSONObject();
            summary.put("record_type", 2);
            summary.put("month", key);
            summary.put("income", income);
            summary.put("payout", payout);
            list.add(summary);
        }
        JSONObject data = new JSONObject();
        data.put("last_month", last);
        data.put("list", list);
        return data;
    }

    private static boolean sameMonth(String asked, String month) {
        String[] parts = asked.split("-");
        return parts.length == 2 && month.equals(String.format("%s-%02d", parts[0], Integer.parseInt(parts[1].trim())));
    }

    private static BigDecimal positive(String value) throws Backend.ApiException {
        BigDecimal money;
        try {
            money = new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "bad amount");
        }
        if (money.signum() <= 0) {
            throw new Backend.ApiException(CODE_PAY_REFUSED, "amount must be positive");
        }
        return money;
    }

    private static int intParam(Backend.Request request, String name) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }
}

/*
 * Stand-in for the app's backend (see Backend): paths of the IM screens. State entries:
 * "red_envelopes" and "blockchain_red_envelopes" (sid -> envelope: title, count, is_ping,
 * sender_id, target_type 1 user / 2 group, target_id, time, shares (amounts not yet taken),
 * sender {nick_name, header_image}, opens [{user_id, nick_name, header_image, amount, time}]),
 * "transfers" and "blockchain_transfers" (sid -> transfer: from, to, amount, title, status
 * 0 waiting / 1 received / 2 returned, time, update_time), "red_envelope_config" (seed file),
 * "friend_complaints" (the complaints received, oldest first), "phone_books" (user_id -> the
 * uploaded address book), "filter_keywords" (seed file: the sensitive words). Money is the wallet's (WalletApi):
 * small change in "user_money" (user_id -> amount), tokens in "bc_wallets" (user_id -> {sys_wallet});
 * the account's "payment_pwd" is the payment password.
 * Chat notices go out as custom IM messages in the sender's name (ImServerApi), as the IM server's
 * API would deliver them: {method, sid, title, send_user_id, send_user_nick_name, to_user_id,
 * to_user_nick_name}.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.ImServerApi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ImApi {

    /** errcode of an unknown red envelope sid. */
    static final int CODE_NO_ENVELOPE = 30001;
    /** errcode of a balance lower than the amount. */
    static final int CODE_LOW_BALANCE = 30002;
    /** errcode of an envelope that cannot be opened (own single envelope, taken, expired). */
    static final int CODE_CANNOT_OPEN = 30003;
    /** errcode of a wrong payment password (the screens show their retry dialog for it). */
    static final int CODE_WRONG_PAY_PASSWORD = 30004;
    /** errcode of an account without a payment password. */
    static final int CODE_NO_PAY_PASSWORD = 30005;
    /** errcode of an unknown transfer or one the caller may not act on. */
    static final int CODE_NO_TRANSFER = 30006;
    /** errcode of a bad amount or count. */
    static final int CODE_BAD_AMOUNT = 30007;
    /** Red envelopes and transfers expire after a day. */
    static final long EXPIRY_MS = 24L * 60 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ImApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("red_envelopes", new JSONObject());
        backend.state.putIfAbsent("blockchain_red_envelopes", new JSONObject());
        backend.state.putIfAbsent("friend_complaints", new JSONArray());
        backend.state.putIfAbsent("transfers", new JSONObject());
        backend.state.putIfAbsent("blockchain_transfers", new JSONObject());
        backend.state.putIfAbsent("red_envelope_config", new JSONObject());
        backend.state.putIfAbsent("user_money", new JSONObject());
        backend.state.putIfAbsent("bc_wallets", new JSONObject());
        backend.state.putIfAbsent("phone_books", new JSONObject());
        backend.state.putIfAbsent("filter_keywords", new JSONArray());

        // Wallet and envelope switches of the chat screens.
        backend.route("api/red_envelope/get_config.html", request -> backend.state.get("red_envelope_config"));

        // Finds an account by phone or app number; an empty user_id when there is none.
        backend.route("api/im/search_im_user.html", request -> {
            LoginApi.signedIn(backend, request);
            String keyword = request.require("keyword").trim();
            JSONObject data = new JSONObject();
            data.put("user_id", "");
            for (Object value : backend.stateObject("users").values()) {
                JSONObject user = (JSONObject) value;
                if (keyword.equals(user.getString("phone")) || keyword.equals(user.getString("app_number"))) {
                    data.put("user_id", user.getString("user_id"));
                }
            }
            return data;
        });

        // The uploaded address book (phone_arr: [{id, name, phone}], kept in "phone_books" by user
        // id): the contacts that have an account, with is_friend "1" when the IM server has them
        // on the caller's friend list.
        backend.route("api/im/get_phone_arr.html", request -> {
            JSONObject me = LoginApi.signedIn(backend, request);
            JSONArray contacts = JSON.parseArray(request.require("phone_arr"));
            backend.stateObject("phone_books").put(me.getString("user_id"), contacts);
            JSONArray list = new JSONArray();
            for (Object value : contacts) {
                JSONObject contact = (JSONObject) value;
                JSONObject user = backend.stateObject("users").getJSONObject(contact.getString("phone"));
                if (user == null || user == me) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("user_id", user.getString("user_id"));
                item.put("nick_name", user.getString("nick_name"));
                item.put("header_image", user.getString("header_image") != null ? user.getString("header_image") : "");
                item.put("mail_name", contact.getString("name"));
                item.put("phone", contact.getString("phone"));
                item.put("is_friend", ImServerApi.isFriend(me.getString("user_id"), user.getString("user_id")) ? "1" : "0");
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });

        // The sensitive words (seed file filter_keywords.json) of the chat input and the live screen.
        backend.route("api/common/get_filter_keywords.html", request -> {
            JSONObject data = new JSONObject();
            data.put("keywords", backend.state.get("filter_keywords"));
            return data;
        });

        // Dissolves a group chat through the IM server.
        backend.route("api/im/delete_group.html", request -> {
            LoginApi.signedIn(backend, request);
            ImServerApi.dismissGroup(request.require("group_id"));
            return null;
        });

        backend.route("api/red_envelope/create_small_change_red_envelop.html",
                request -> createEnvelope(backend, false, request));
        backend.route("api/blockchain_red_envelope/create_block_chain_red_envelop.html",
                request -> createEnvelope(backend, true, request));
        backend.route("api/red_envelope/get_single_red_envelope_detail.html",
                request -> singleDetail(backend, "red_envelopes", request));
        backend.route("api/blockchain_red_envelope/get_single_red_envelope_detail.html",
                request -> singleDetail(backend, "blockchain_red_envelopes", request));
        backend.route("api/red_envelope/open_single_red_envelope.html",
                request -> openEnvelope(backend, false, 1, request));
        backend.route("api/blockchain_red_envelope/open_single_red_envelope.html",
                request -> openEnvelope(backend, true, 1, request));
        backend.route("api/red_envelope/get_group_red_envelope_click.html",
                request -> groupClick(backend, "red_envelopes", request));
        backend.route("api/blockchain_red_envelope/get_group_red_envelope_click.html",
                request -> groupClick(backend, "blockchain_red_envelopes", request));
        backend.route("api/red_envelope/open_group_red_envelope.html",
                request -> openEnvelope(backend, false, 2, request));
        backend.route("api/blockchain_red_envelope/open_group_red_envelope.html",
                request -> openEnvelope(backend, true, 2, request));

        for (boolean tz : new boolean[]{false, true}) {
            String prefix = tz ? "api/blockchain_transfer_accounts/" : "api/transfer_accounts/";
            backend.route(prefix + (tz ? "create_transfer_accounts.html" : "create_small_change.html"),
                    request -> createTransfer(backend, tz, request));
            backend.route(prefix + "get_transfer_detail.html", request -> transferDetail(backend, tz, request));
            backend.route(prefix + "receive_transfer.html", request -> settleTransfer(backend, tz, 1, request));
            backend.route(prefix + "return_transfer.html", request -> settleTransfer(backend, tz, 2, request));
        }

        backend.route("api/red_envelope/get_group_red_envelope_detail.html",
                request -> groupDetail(backend, "red_envelopes", request));
        backend.route("api/blockchain_red_envelope/get_group_red_envelope_detail.html",
                request -> groupDetail(backend, "blockchain_red_envelopes", request));

        // A complaint about a chat contact: who, and the reason's id and text.
        backend.route("api/im/complaint_friend.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject complaint = new JSONObject();
            complaint.put("user_id", user.getString("user_id"));
            complaint.put("to_user_id", request.require("to_user_id"));
            complaint.put("category", Integer.parseInt(request.require("category")));
            complaint.put("content", request.param("content"));
            complaint.put("time", System.currentTimeMillis());
            ((JSONArray) backend.state.get("friend_complaints")).add(complaint);
            return null;
        });
    }

    /**
     * Who opened the group envelope: the largest amount is marked is_max on a lucky-draw
     * (is_ping 1) envelope, and self_open_info holds the caller's own amount when it opened one.
     */
    private static JSONObject groupDetail(Backend backend, String store, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        String sid = request.require("sid");
        JSONObject envelope = backend.stateObject(store).getJSONObject(sid);
        if (envelope == null) {
            throw new Backend.ApiException(CODE_NO_ENVELOPE, "no such red envelope");
        }
        JSONArray opens = envelope.getJSONArray("opens");
        if (opens == null) {
            opens = new JSONArray();
        }
        int isPing = envelope.getIntValue("is_ping");
        BigDecimal max = null;
        for (int i = 0; i < opens.size(); i++) {
            BigDecimal amount = opens.getJSONObject(i).getBigDecimal("amount");
            if (max == null || amount.compareTo(max) > 0) {
                max = amount;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JSONArray openList = new JSONArray();
        JSONObject selfOpen = null;
        for (int i = 0; i < opens.size(); i++) {
            JSONObject open = opens.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("header_image", open.getString("header_image"));
            row.put("nick_name", open.getString("nick_name"));
            row.put("amount", open.getBigDecimal("amount").toPlainString());
            row.put("is_max", isPing == 1 && open.getBigDecimal("amount").compareTo(max) == 0 ? 1 : 0);
            row.put("receive_time", format.format(new Date(open.getLongValue("time"))));
            row.put("timestamp", String.valueOf(open.getLongValue("time") / 1000));
            openList.add(row);
            if (user.getString("user_id").equals(open.getString("user_id"))) {
                selfOpen = new JSONObject();
                selfOpen.put("amount", row.getString("amount"));
            }
        }
        JSONObject sender = envelope.getJSONObject("sender");
        JSONObject data = new JSONObject();
        data.put("sid", sid);
        data.put("top_title", envelope.getString("title"));
        data.put("amount_tip", "已领取" + opens.size() + "/" + envelope.getIntValue("count") + "个");
        data.put("top_user_nick_name", sender != null ? sender.getString("nick_name") : null);
        data.put("top_user_header_image", sender != null ? sender.getString("header_image") : null);
        data.put("is_ping", isPing);
        data.put("self_open_info", selfOpen);
        data.put("open_list", openList);
        return data;
    }

    /** The small-change (tz false) or token balance of the user. */
    private static BigDecimal money(Backend backend, JSONObject user, boolean tz) {
        String id = user.getString("user_id");
        if (tz) {
            JSONObject wallet = backend.stateObject("bc_wallets").getJSONObject(id);
            return wallet == null || wallet.getBigDecimal("sys_wallet") == null ? BigDecimal.ZERO : wallet.getBigDecimal("sys_wallet");
        }
        String value = backend.stateObject("user_money").getString(id);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** Adds to (or with a negative amount takes from) the balance; a token credit needs an open wallet. */
    private static void addMoney(Backend backend, JSONObject user, boolean tz, BigDecimal amount)
            throws Backend.ApiException {
        String id = user.getString("user_id");
        BigDecimal sum = money(backend, user, tz).add(amount);
        if (tz) {
            JSONObject wallet = backend.stateObject("bc_wallets").getJSONObject(id);
            if (wallet == null) {
                throw new Backend.ApiException(CODE_CANNOT_OPEN, "token wallet not open");
            }
            wallet.put("sys_wallet", sum);
        } else {
            backend.stateObject("user_money").put(id, sum.toPlainString());
        }
    }

    private static BigDecimal amount(Backend.Request request, boolean tz) throws Backend.ApiException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.require("amount"));
        } catch (NumberFormatException e) {
            throw new Backend.ApiException(CODE_BAD_AMOUNT, "bad amount");
        }
        amount = amount.setScale(tz ? 4 : 2, RoundingMode.DOWN);
        if (amount.signum() <= 0) {
            throw new Backend.ApiException(CODE_BAD_AMOUNT, "bad amount");
        }
        return amount;
    }

    /** Checks the payment password and takes the amount from the balance. */
    private static void pay(Backend backend, JSONObject user, boolean tz, BigDecimal total, Backend.Request request)
            throws Backend.ApiException {
        String pwd = user.getString("payment_pwd");
        if (pwd == null || pwd.isEmpty()) {
            throw new Backend.ApiException(CODE_NO_PAY_PASSWORD, "payment password not set");
        }
        if (!pwd.equals(request.require("payment_pwd"))) {
            throw new Backend.ApiException(CODE_WRONG_PAY_PASSWORD, "wrong payment password");
        }
        if (money(backend, user, tz).compareTo(total) < 0) {
            throw new Backend.ApiException(CODE_LOW_BALANCE, "balance too low");
        }
        addMoney(backend, user, tz, total.negate());
    }

    private static void notice(String method, String sid, String title, JSONObject from, JSONObject to,
                               String toUserId, String groupId) {
        JSONObject custom = new JSONObject(true);
        custom.put("method", method);
        custom.put("sid", sid);
        custom.put("title", title);
        custom.put("send_user_id", from.getString("user_id"));
        custom.put("send_user_nick_name", from.getString("nick_name"));
        custom.put("to_user_id", to != null ? to.getString("user_id") : "");
        custom.put("to_user_nick_name", to != null ? to.getString("nick_name") : "");
        ImServerApi.sendCustomMessage(from.getString("user_id"), toUserId, groupId,
                JSON.toJSONString(custom).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A red envelope to a user (target_type 1) or a group (2): amount_rule 1 splits the amount at
     * random over envelope_qty shares, 2 gives each share the amount. Paid from the balance.
     */
    private static Object createEnvelope(Backend backend, boolean tz, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        int targetType = Integer.parseInt(request.require("target_type"));
        String targetId = request.require("target_id");
        int count = Integer.parseInt(request.require("envelope_qty"));
        int rule = Integer.parseInt(request.require("amount_rule"));
        BigDecimal amount = amount(request, tz);
        int scale = tz ? 4 : 2;
        if (count < 1 || (targetType == 1 && count != 1)) {
            throw new Backend.ApiException(CODE_BAD_AMOUNT, "bad count");
        }
        BigDecimal total = rule == 2 ? amount.multiply(BigDecimal.valueOf(count)) : amount;
        BigDecimal unit = BigDecimal.ONE.movePointLeft(scale);
        if (total.compareTo(unit.multiply(BigDecimal.valueOf(count))) < 0) {
            throw new Backend.ApiException(CODE_BAD_AMOUNT, "amount too small for the count");
        }
        pay(backend, user, tz, total, request);
        JSONArray shares = new JSONArray();
        BigDecimal left = total;
        for (int i = count; i > 1; i--) {
            BigDecimal share = amount;
            if (rule != 2) {
                // at random between one unit and twice the mean of what is left
                BigDecimal max = left.divide(BigDecimal.valueOf(i), scale, RoundingMode.DOWN).multiply(BigDecimal.valueOf(2));
                long units = max.movePointRight(scale).longValue();
                share = BigDecimal.valueOf(1 + (units > 1 ? (long) (RANDOM.nextDouble() * (units - 1)) : 0), scale);
            }
            shares.add(share.toPlainString());
            left = left.subtract(share);
        }
        shares.add(left.toPlainString());
        String store = tz ? "blockchain_red_envelopes" : "red_envelopes";
        String sid = String.valueOf(backend.stateObject(store).size() + 1);
        JSONObject sender = new JSONObject();
        sender.put("nick_name", user.getString("nick_name"));
        sender.put("header_image", user.getString("header_image"));
        JSONObject envelope = new JSONObject();
        envelope.put("sid", sid);
        envelope.put("title", request.require("title"));
        envelope.put("count", count);
        envelope.put("is_ping", rule == 2 ? 0 : 1);
        envelope.put("amount", total.toPlainString());
        envelope.put("sender_id", user.getString("user_id"));
        envelope.put("target_type", targetType);
        envelope.put("target_id", targetId);
        envelope.put("time", System.currentTimeMillis());
        envelope.put("shares", shares);
        envelope.put("sender", sender);
        envelope.put("opens", new JSONArray());
        backend.stateObject(store).put(sid, envelope);
        String method = "send_" + (targetType == 1 ? "single_" : "group_") + (tz ? "block_chain" : "small_change") + "_red_envelope";
        notice(method, sid, envelope.getString("title"), user, null,
                targetType == 1 ? targetId : null, targetType == 1 ? null : targetId);
        return null;
    }

    private static JSONObject envelope(Backend backend, String store, Backend.Request request) throws Backend.ApiException {
        JSONObject envelope = backend.stateObject(store).getJSONObject(request.require("sid"));
        if (envelope == null) {
            throw new Backend.ApiException(CODE_NO_ENVELOPE, "no such red envelope");
        }
        return envelope;
    }

    private static JSONObject openOf(JSONObject envelope, String userId) {
        JSONArray opens = envelope.getJSONArray("opens");
        for (int i = 0; i < opens.size(); i++) {
            if (userId.equals(opens.getJSONObject(i).getString("user_id"))) {
                return opens.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean expired(JSONObject envelope) {
        return System.currentTimeMillis() - envelope.getLongValue("time") > EXPIRY_MS;
    }

    /**
     * What a tap on a single-chat envelope shows: the sender and an opener see the details, the
     * receiver the open dialog while it is unopened and not expired.
     */
    private static JSONObject singleDetail(Backend backend, String store, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        JSONObject envelope = envelope(backend, store, request);
        JSONObject data = groupDetail(backend, store, request);
        boolean taken = envelope.getJSONArray("shares").isEmpty();
        if (user.getString("user_id").equals(envelope.getString("sender_id")) || taken) {
            data.put("next_page", "detail_page");
        } else {
            data.put("next_page", expired(envelope) ? "expired" : "open_red_envelope");
        }
        return data;
    }

    /** What a tap on a group envelope shows: the open dialog until the caller has opened it. */
    private static JSONObject groupClick(Backend backend, String store, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        JSONObject envelope = envelope(backend, store, request);
        JSONObject sender = envelope.getJSONObject("sender");
        boolean mine = user.getString("user_id").equals(envelope.getString("sender_id"));
        boolean opened = openOf(envelope, user.getString("user_id")) != null;
        boolean left = !envelope.getJSONArray("shares").isEmpty();
        JSONObject data = new JSONObject();
        data.put("sid", envelope.getString("sid"));
        data.put("top_user_nick_name", sender.getString("nick_name"));
        data.put("top_user_header_image", sender.getString("header_image"));
        data.put("top_title", left ? envelope.getString("title") : "手慢了，红包派完了");
        data.put("top_title_small", "");
        data.put("look_linqu_detail", mine ? 1 : 0);
        data.put("look_shouqi_detail", !mine && !left ? 1 : 0);
        data.put("show_open_btn", left && !expired(envelope) ? 1 : 0);
        if (opened) {
            data.put("next_page", "detail_info");
        } else if (expired(envelope) && left) {
            data.put("next_page", "expired");
        } else {
            data.put("next_page", "fixed_info");
        }
        return data;
    }

    /** Takes the next share of the envelope into the caller's balance and tells the chat. */
    private static Object openEnvelope(Backend backend, boolean tz, int targetType, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        JSONObject envelope = envelope(backend, tz ? "blockchain_red_envelopes" : "red_envelopes", request);
        String userId = user.getString("user_id");
        JSONArray shares = envelope.getJSONArray("shares");
        if (envelope.getIntValue("target_type") != targetType || shares.isEmpty() || expired(envelope)
                || openOf(envelope, userId) != null
                || (targetType == 1 && userId.equals(envelope.getString("sender_id")))) {
            throw new Backend.ApiException(CODE_CANNOT_OPEN, "this red envelope cannot be opened");
        }
        BigDecimal share = new BigDecimal(shares.getString(0));
        addMoney(backend, user, tz, share);
        shares.remove(0);
        JSONObject open = new JSONObject();
        open.put("user_id", userId);
        open.put("nick_name", user.getString("nick_name"));
        open.put("header_image", user.getString("header_image"));
        open.put("amount", share.toPlainString());
        open.put("time", System.currentTimeMillis());
        envelope.getJSONArray("opens").add(open);
        JSONObject sender = LoginApi.userById(backend, envelope.getString("sender_id"));
        String method = "open_" + (targetType == 1 ? "single_" : "group_") + (tz ? "block_chain" : "small_change") + "_red_envelope";
        notice(method, envelope.getString("sid"), envelope.getString("title"), user, sender,
                targetType == 1 ? envelope.getString("sender_id") : null,
                targetType == 1 ? null : envelope.getString("target_id"));
        return null;
    }

    /** A transfer to a user, paid from the balance; the receiver takes or returns it. */
    private static Object createTransfer(Backend backend, boolean tz, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        JSONObject to = LoginApi.userById(backend, request.require("to_user_id"));
        if (to == null || to == user) {
            throw new Backend.ApiException(LoginApi.CODE_NO_ACCOUNT, "no such receiver");
        }
        BigDecimal amount = amount(request, tz);
        pay(backend, user, tz, amount, request);
        String store = tz ? "blockchain_transfers" : "transfers";
        String sid = String.valueOf(backend.stateObject(store).size() + 1);
        JSONObject transfer = new JSONObject();
        transfer.put("sid", sid);
        transfer.put("from", user.getString("user_id"));
        transfer.put("to", to.getString("user_id"));
        transfer.put("amount", amount.toPlainString());
        transfer.put("title", request.param("title"));
        transfer.put("status", 0);
        transfer.put("time", System.currentTimeMillis());
        backend.stateObject(store).put(sid, transfer);
        notice(tz ? "send_block_chain_transfer_accounts" : "send_small_change_transfer_accounts", sid,
                transfer.getString("title"), user, to, to.getString("user_id"), null);
        return null;
    }

    private static JSONObject transfer(Backend backend, boolean tz, Backend.Request request, JSONObject user)
            throws Backend.ApiException {
        JSONObject transfer = backend.stateObject(tz ? "blockchain_transfers" : "transfers").getJSONObject(request.require("sid"));
        String userId = user.getString("user_id");
        if (transfer == null || (!userId.equals(transfer.getString("from")) && !userId.equals(transfer.getString("to")))) {
            throw new Backend.ApiException(CODE_NO_TRANSFER, "no such transfer");
        }
        return transfer;
    }

    private static JSONObject transferDetail(Backend backend, boolean tz, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        JSONObject transfer = transfer(backend, tz, request, user);
        boolean receiver = user.getString("user_id").equals(transfer.getString("to"));
        int status = transfer.getIntValue("status");
        boolean waiting = status == 0 && System.currentTimeMillis() - transfer.getLongValue("time") <= EXPIRY_MS;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject from = LoginApi.userById(backend, transfer.getString("from"));
        JSONObject data = new JSONObject();
        data.put("user_id", transfer.getString("from"));
        data.put("from_nick_name", from != null ? from.getString("nick_name") : "");
        data.put("amount", transfer.getBigDecimal("amount"));
        data.put("symbol", tz ? "" : "¥");
        data.put("create_time", "转账时间：" + format.format(new Date(transfer.getLongValue("time"))));
        data.put("update_time", status == 0 ? "" : format.format(new Date(transfer.getLongValue("update_time"))));
        data.put("update_time_label", status == 1 ? "收款时间：" : status == 2 ? "退还时间：" : null);
        data.put("icon", status == 1 ? 1 : 0);
        data.put("status", status == 1 ? "已收款" : status == 2 ? "已退还" : waiting ? "待确认收款" : "已过期");
        data.put("show_confirm_btn", receiver && waiting ? 1 : 0);
        data.put("show_return_tip", receiver && waiting ? 1 : 0);
        data.put("show_qianbao_link", status == 1 && receiver ? 1 : 0);
        return data;
    }

    /** The receiver takes the transfer (status 1) or sends it back to the payer (2). */
    private static Object settleTransfer(Backend backend, boolean tz, int status, Backend.Request request)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        JSONObject transfer = transfer(backend, tz, request, user);
        if (!user.getString("user_id").equals(transfer.getString("to")) || transfer.getIntValue("status") != 0) {
            throw new Backend.ApiException(CODE_NO_TRANSFER, "the transfer cannot be settled");
        }
        JSONObject payee = status == 1 ? user : LoginApi.userById(backend, transfer.getString("from"));
        addMoney(backend, payee, tz, transfer.getBigDecimal("amount"));
        transfer.put("status", status);
        transfer.put("update_time", System.currentTimeMillis());
        String method = status == 1
                ? (tz ? "confirm_block_chain_transfer_accounts" : "confirm_small_change_transfer_accounts")
                : (tz ? "return_block_chain_transfer_accounts" : "return_small_change_transfer_accounts");
        JSONObject from = LoginApi.userById(backend, transfer.getString("from"));
        notice(method, transfer.getString("sid"), transfer.getString("title"), user, from, transfer.getString("from"), null);
        return null;
    }
}

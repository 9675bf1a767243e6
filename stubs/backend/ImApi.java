/*
 * Stand-in for the app's backend (see Backend): paths of the IM screens. State entries:
 * "red_envelopes" and "blockchain_red_envelopes" (sid -> envelope: title, count, is_ping,
 * sender {nick_name, header_image}, opens [{user_id, nick_name, header_image, amount, time}]),
 * "friend_complaints" (the complaints received, oldest first).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ImApi {

    /** errcode of an unknown red envelope sid. */
    static final int CODE_NO_ENVELOPE = 30001;

    private ImApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("red_envelopes", new JSONObject());
        backend.state.putIfAbsent("blockchain_red_envelopes", new JSONObject());
        backend.state.putIfAbsent("friend_complaints", new JSONArray());

        backend.route("api/red_envelope/get_group_red_envelope_detail.html",
                request -> groupDetail(backend, "red_envelopes", request));
        backend.route("api/blockchain_red_envelope/get_group_red_envelope_detail.html",
                request -> groupDetail(backend, "blockchain_red_envelopes", request));

        // A complaint about a chat contact: the reason's id and text.
        backend.route("api/im/complaint_friend.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject complaint = new JSONObject();
            complaint.put("user_id", user.getString("user_id"));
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
}

/*
 * Stand-in for the app's backend (see Backend): live rooms, gifts and their lists; gifts, likes and
 * link changes also go to the room's IM group through the IM server stand-in (ImServerApi). State entries:
 * "live" (seed: price_unit, welcome_info, live_agreement, recharge_agreement, gift_list,
 * set_meal_lsit), "lives" (live_id -> room: rid, room_id (its IM group), room_num, user_id,
 * room_name, cover_image, status 0 ready / 1 live / 2 suspended / 3 over, push_url, play_url,
 * agree_count, gift_count, reply_count, share_count, open_gift, extend_* and external_id),
 * "live_gift_records" (gifts sent, oldest first) and "temp_users" (tourist IM ids -> sig). Follows
 * are VideoApi's "follows" (user_id -> [followed user ids]), the one store api/user/attention_user.html
 * writes; likes, replies and shares earn the live daily tasks (VideoApi.tip). A user's gift
 * balance is its "balance_gift".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServerApi;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LiveApi {

    /** Rooms per page of the play list. */
    static final int PAGE_SIZE = 10;
    /** Gift records per page of a room's gift list. */
    static final int GIFT_PAGE_SIZE = 20;
    /** errcode of an unknown live. */
    static final int CODE_NO_LIVE = 30001;
    /** errcode of a live the platform suspended (the app pauses the anchor's screen). */
    static final int CODE_LIVE_SUSPENDED = 50005;
    /** errcode of a user without real-name verification. */
    static final int CODE_NEED_REAL_NAME = 30007;
    /** errcode of a gift the sender's balance does not cover. */
    static final int CODE_BALANCE_NOT_ENOUGH = 30010;
    /** errcode of an unknown gift or a gift to a room that is not live. */
    static final int CODE_BAD_GIFT = 30011;

    static final int STATUS_READY = 0;
    static final int STATUS_LIVE = 1;
    static final int STATUS_SUSPENDED = 2;
    static final int STATUS_OVER = 3;

    private LiveApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("lives", new JSONObject());
        backend.state.putIfAbsent("live_gift_records", new JSONArray());
        backend.state.putIfAbsent("temp_users", new JSONObject());

        backend.route("api/live/get_live_agreement.html", request -> {
            JSONObject data = new JSONObject();
            data.put("content", seed(backend).getString("live_agreement"));
            return data;
        });

        // The anchor's room for a new live. The anchor comes here only through the agreement,
        // so this records it as accepted; a live still open from before is over now.
        backend.route("api/live/get_open_live_ready_info.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            user.put("live_agreement", 1);
            JSONObject live = null;
            for (JSONObject other : lives(backend)) {
                if (other.getString("user_id").equals(user.getString("user_id"))) {
                    if (other.getIntValue("status") == STATUS_READY) {
                        live = other;
                    } else if (other.getIntValue("status") == STATUS_LIVE) {
                        other.put("status", STATUS_OVER);
                    }
                }
            }
            if (live == null) {
                live = newLive(backend, user);
            }
            JSONObject data = new JSONObject();
            data.put("live_id", live.getString("live_id"));
            data.put("cover_image", live.getString("cover_image"));
            data.put("room_name", live.getString("room_name"));
            return data;
        });

        // Room name or cover (uploaded file) of the anchor's current live.
        backend.route("api/live/update_live_info.html", request -> {
            JSONObject live = currentLive(backend, LoginApi.signedIn(backend, request));
            String field = request.require("update_field");
            if ("room_name".equals(field)) {
                live.put("room_name", request.require("update_room_name"));
            } else if ("cover_image".equals(field)) {
                String name = request.fileNames.get("update_cover_image");
                if (name == null) {
                    throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "missing file: update_cover_image");
                }
                live.put("cover_image", backend.store("uploads/live/" + live.getString("live_id") + "/" + name, request.files.get("update_cover_image")));
            } else {
                throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "unknown update_field: " + field);
            }
            return null;
        });

        // Starts the live: the stream addresses and the room as viewers see it.
        backend.route("api/live/get_push_url.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            if (user.getString("idcard") == null) {
                throw new Backend.ApiException(CODE_NEED_REAL_NAME, "real-name verification needed");
            }
            JSONObject live = currentLive(backend, user);
            if (live.getIntValue("status") == STATUS_SUSPENDED) {
                throw new Backend.ApiException(CODE_LIVE_SUSPENDED, "this live room has been suspended");
            }
            putExtension(live, request);
            String stream = "live_" + live.getString("live_id") + "_" + UUID.randomUUID().toString().substring(0, 8);
            String host = backend.baseUrl().substring("http://".length(), backend.baseUrl().length() - 1);
            live.put("push_url", "rtmp://" + host + "/live/" + stream);
            live.put("play_url", "http://" + host + "/live/" + stream + ".flv");
            live.put("status", STATUS_LIVE);
            live.put("start_time", System.currentTimeMillis());
            JSONObject data = room(backend, live, user);
            data.put("push_url", live.getString("push_url"));
            return data;
        });

        backend.route("api/live/update_extension_info.html", request -> {
            JSONObject live = currentLive(backend, LoginApi.signedIn(backend, request));
            putExtension(live, request);
            JSONObject message = message(live, "update_live_extension_info");
            for (String key : new String[]{"extend_title", "extend_url", "extend_icon"}) {
                message.put(key, live.get(key));
            }
            broadcast(live, message);
            JSONObject data = new JSONObject();
            for (String key : new String[]{"extend_title", "extend_url", "platform_picture", "platform_name", "platform_num"}) {
                data.put(key, live.getString(key));
            }
            data.put("extend_icon", String.valueOf(live.getIntValue("extend_icon")));
            return data;
        });

        // Rooms on air, newest first. Page 1 (max_rid 0) takes a snapshot: later pages only hold
        // rooms up to its max_rid. A live_id asks for that one room; a keyword searches names.
        backend.route("api/v160.live/get_play_list.html", request -> {
            JSONObject viewer = LoginApi.signedInOrNull(backend, request);
            List<JSONObject> rooms = new ArrayList<>();
            int liveId = intParam(request, "live_id");
            int maxRid = intParam(request, "max_rid");
            if (liveId != 0) {
                rooms.add(live(backend, String.valueOf(liveId)));
            } else {
                String keyword = request.param("keyword");
                for (JSONObject live : lives(backend)) {
                    if (live.getIntValue("status") == STATUS_LIVE && (maxRid == 0 || live.getIntValue("rid") <= maxRid)
                            && (keyword == null || keyword.isEmpty() || matches(backend, live, keyword))) {
                        rooms.add(0, live);
                    }
                }
            }
            int top = maxRid;
            for (JSONObject live : rooms) {
                top = Math.max(top, live.getIntValue("rid"));
            }
            int page = Math.max(1, intParam(request, "page"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < rooms.size() && list.size() < PAGE_SIZE; i++) {
                list.add(room(backend, rooms.get(i), viewer));
            }
            JSONObject data = new JSONObject();
            data.put("max_rid", String.valueOf(top));
            data.put("list", list);
            data.put("has_more_data", page * PAGE_SIZE < rooms.size() ? 1 : 0);
            data.put("open_gift", "1");
            data.put("welcome_info", seed(backend).getString("welcome_info"));
            data.put("must_user_auth", "0");
            return data;
        });

        backend.route("api/live/get_live_detail_info.html", request -> {
            JSONObject live = live(backend, request.require("live_id"));
            JSONObject room = room(backend, live, LoginApi.signedInOrNull(backend, request));
            JSONObject data = new JSONObject();
            for (String key : new String[]{"open_gift", "agree_count", "share_title", "share_desc", "share_image", "share_url",
                    "platform_name", "platform_num", "platform_picture", "extend_icon", "extend_url", "extend_title",
                    "is_attention", "status", "paihangban"}) {
                data.put(key, room.get(key));
            }
            return data;
        });

        backend.route("api/live/get_play_info.html", request -> {
            JSONObject live = live(backend, request.require("live_id"));
            JSONObject playUrl = new JSONObject();
            playUrl.put("flv", live.getString("play_url"));
            playUrl.put("rtmp", live.getString("push_url") == null ? null : live.getString("push_url").split("\\?")[0]);
            JSONObject data = new JSONObject();
            data.put("room_id", live.getString("room_id"));
            data.put("room_name", live.getString("room_name"));
            data.put("cover_image", live.getString("cover_image"));
            data.put("play_url", playUrl);
            return data;
        });

        // An IM account for a viewer who is not logged in.
        backend.route("api/im/get_temp_user.html", request -> {
            JSONObject temps = backend.stateObject("temp_users");
            String imId = "tourist_" + (temps.size() + 1);
            String sig = "sig-" + imId + "-" + UUID.randomUUID().toString().replace("-", "");
            temps.put(imId, sig);
            JSONObject data = new JSONObject();
            data.put("im_id", imId);
            data.put("usersig", sig);
            data.put("tip", "");
            return data;
        });

        backend.route("api/v160.live/agree_live_room.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject live = onAir(backend, request.require("live_id"));
            live.put("agree_count", live.getIntValue("agree_count") + 1);
            JSONObject message = message(live, "update_agree_count");
            message.put("agree_count", String.valueOf(live.getIntValue("agree_count")));
            broadcast(live, message);
            JSONObject data = VideoApi.tip(backend, user, "live_agree");
            data.put("agree_count", String.valueOf(live.getIntValue("agree_count")));
            return data;
        });

        backend.route("api/v160.live/reply_live.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject live = onAir(backend, request.require("live_id"));
            live.put("reply_count", live.getIntValue("reply_count") + 1);
            JSONObject data = VideoApi.tip(backend, user, "live_reply");
            data.put("reply_reward", "0");
            return data;
        });

        backend.route("api/v160.live/share_live_room.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject live = live(backend, request.require("live_id"));
            live.put("share_count", live.getIntValue("share_count") + 1);
            return VideoApi.tip(backend, user, "live_share");
        });

        // The gifts, the recharge packages and the caller's balance.
        backend.route("api/live/get_gift_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject seed = seed(backend);
            JSONObject data = new JSONObject();
            data.put("must_user_auth", 0);
            data.put("recharge_agreement", seed.getString("recharge_agreement"));
            data.put("balance_gift", balance(user).toPlainString());
            data.put("price_unit", seed.getString("price_unit"));
            data.put("gift_list", seed.getJSONArray("gift_list"));
            data.put("set_meal_lsit", seed.getJSONArray("set_meal_lsit"));
            return data;
        });

        // qty gifts gid to the anchor of a live room, paid from the sender's balance.
        backend.route("api/live/send_gift.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject live = onAir(backend, request.require("live_id"));
            JSONObject gift = gift(backend, request.require("gid"));
            int qty = intParam(request, "qty");
            if (qty <= 0) {
                throw new Backend.ApiException(CODE_BAD_GIFT, "bad gift quantity");
            }
            BigDecimal cost = new BigDecimal(gift.getString("price")).multiply(BigDecimal.valueOf(qty));
            BigDecimal balance = balance(user);
            if (balance.compareTo(cost) < 0) {
                throw new Backend.ApiException(CODE_BALANCE_NOT_ENOUGH, "insufficient balance");
            }
            user.put("balance_gift", balance.subtract(cost).toPlainString());
            JSONObject anchor = LoginApi.userById(backend, live.getString("user_id"));
            if (anchor != null) {
                anchor.put("balance_gift", balance(anchor).add(cost).toPlainString());
            }
            live.put("gift_count", new BigDecimal(live.getString("gift_count")).add(cost).toPlainString());
            JSONArray records = (JSONArray) backend.state.get("live_gift_records");
            JSONObject record = new JSONObject();
            record.put("id", String.valueOf(records.size() + 1));
            record.put("live_id", live.getString("live_id"));
            record.put("user_id", user.getString("user_id"));
            record.put("gid", gift.getString("gid"));
            record.put("gift_name", gift.getString("name"));
            record.put("picture", gift.getString("picture"));
            record.put("gift_qty", String.valueOf(qty));
            record.put("gift_total_coin", cost.toPlainString());
            record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            records.add(record);
            change(backend, user, gift.getString("name") + " x" + qty, "gift sent", cost, 2);
            if (anchor != null) {
                change(backend, anchor, gift.getString("name") + " x" + qty, "gift received", cost, 1);
            }
            // Everyone in the room sees the gift: the server's message into the room's IM group.
            JSONObject message = message(live, "send_gift");
            message.put("user_id", user.getString("user_id"));
            message.put("send_user_id", user.getString("user_id"));
            message.put("nick_name", user.getString("nick_name"));
            message.put("header_image", "");
            message.put("gift_name", gift.getString("name"));
            message.put("gift_picture", gift.getString("picture"));
            message.put("gift_qty", qty);
            message.put("gift_count", live.getString("gift_count"));
            message.put("paihangban", room(backend, live, null).getJSONArray("paihangban"));
            broadcast(live, message);
            JSONObject data = new JSONObject();
            data.put("balance_gift", balance(user).toPlainString());
            return data;
        });

        // The gifts a room received, newest first after the cursor next_id (0 = from the newest).
        backend.route("api/live/get_send_gift_list.html", request -> {
            LoginApi.signedIn(backend, request);
            String liveId = live(backend, request.require("live_id")).getString("live_id");
            int nextId = intParam(request, "next_id");
            JSONArray records = (JSONArray) backend.state.get("live_gift_records");
            JSONArray list = new JSONArray();
            boolean more = false;
            for (int i = records.size() - 1; i >= 0; i--) {
                JSONObject record = records.getJSONObject(i);
                if (!liveId.equals(record.getString("live_id")) || (nextId != 0 && record.getIntValue("id") >= nextId)) {
                    continue;
                }
                if (list.size() == GIFT_PAGE_SIZE) {
                    more = true;
                    break;
                }
                JSONObject sender = LoginApi.userById(backend, record.getString("user_id"));
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "picture", "gift_name", "gift_qty", "gift_total_coin", "create_time"}) {
                    row.put(key, record.getString(key));
                }
                row.put("nick_name", sender != null ? sender.getString("nick_name") : "");
                row.put("util", seed(backend).getString("price_unit"));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("has_more_data", more ? 1 : 0);
            data.put("next_id", list.isEmpty() ? String.valueOf(nextId) : list.getJSONObject(list.size() - 1).getString("id"));
            return data;
        });

        // Senders of a room ranked by the coins they gave, and the caller's own place.
        backend.route("api/live/get_paihanban_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject live = live(backend, request.require("live_id"));
            List<Map.Entry<String, BigDecimal>> ranking = ranking(backend, live.getString("live_id"));
            String unit = seed(backend).getString("price_unit");
            JSONArray list = new JSONArray();
            JSONObject cur = new JSONObject();
            cur.put("user_id", user.getString("user_id"));
            cur.put("nick_name", user.getString("nick_name"));
            cur.put("header_image", "");
            cur.put("total_coin", "0");
            cur.put("util", unit);
            cur.put("ranking", 0);
            for (int i = 0; i < ranking.size(); i++) {
                JSONObject sender = LoginApi.userById(backend, ranking.get(i).getKey());
                JSONObject row = new JSONObject();
                row.put("user_id", ranking.get(i).getKey());
                row.put("nick_name", sender != null ? sender.getString("nick_name") : "");
                row.put("header_image", "");
                row.put("total_coin", ranking.get(i).getValue().toPlainString());
                row.put("util", unit);
                row.put("ranking", i + 1);
                row.put("is_attention", follows(backend, user.getString("user_id"), ranking.get(i).getKey()) ? 1 : 0);
                list.add(row);
                if (ranking.get(i).getKey().equals(user.getString("user_id"))) {
                    cur.put("total_coin", row.getString("total_coin"));
                    cur.put("ranking", i + 1);
                }
            }
            JSONObject data = new JSONObject();
            data.put("cur_user", cur);
            data.put("list", list);
            return data;
        });

        // The profile of a room's anchor or viewer.
        backend.route("api/live/get_liver_info.html", request -> {
            JSONObject viewer = LoginApi.signedInOrNull(backend, request);
            String userId = request.require("live_user_id");
            JSONObject user = LoginApi.userById(backend, userId);
            if (user == null) {
                throw new Backend.ApiException(LoginApi.CODE_NO_ACCOUNT, "no such user");
            }
            int fans = 0;
            for (Object value : backend.stateObject("follows").values()) {
                if (((JSONArray) value).contains(userId)) {
                    fans++;
                }
            }
            JSONArray followed = backend.stateObject("follows").getJSONArray(userId);
            boolean attention = viewer != null && follows(backend, viewer.getString("user_id"), userId);
            JSONObject data = new JSONObject();
            data.put("user_id", userId);
            data.put("nick_name", user.getString("nick_name"));
            data.put("header_image", "");
            data.put("autograph", user.getString("autograph"));
            data.put("attention_count", String.valueOf(followed == null ? 0 : followed.size()));
            data.put("fans_count", String.valueOf(fans));
            data.put("video_count", "0");
            data.put("is_attention", attention ? 1 : 0);
            data.put("is_friend", attention && follows(backend, userId, viewer.getString("user_id")) ? "1" : "0");
            return data;
        });

        // Follow state and profile of the users (comma-separated ids) watching a room.
        backend.route("api/user/check_user_attention_status.html", request -> {
            JSONObject viewer = LoginApi.signedIn(backend, request);
            JSONArray list = new JSONArray();
            String ids = request.param("user_id");
            for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
                JSONObject user = LoginApi.userById(backend, id);
                JSONObject row = new JSONObject();
                row.put("user_id", id);
                row.put("nick_name", user != null ? user.getString("nick_name") : "");
                row.put("header_image", "");
                row.put("is_attention", follows(backend, viewer.getString("user_id"), id) ? 1 : 0);
                row.put("show_btn", user != null && !id.equals(viewer.getString("user_id")) ? 1 : 0);
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }

    private static JSONObject message(JSONObject live, String method) {
        JSONObject message = new JSONObject();
        message.put("method", method);
        message.put("live_id", live.getString("live_id"));
        return message;
    }

    /** Sends the message into the live room's IM group, as the server does through the IM server's API. */
    private static void broadcast(JSONObject live, JSONObject message) {
        ImServerApi.sendGroupCustomMessage(live.getString("room_id"), message.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject seed(Backend backend) {
        return backend.stateObject("live");
    }

    private static List<JSONObject> lives(Backend backend) {
        List<JSONObject> list = new ArrayList<>();
        for (Object value : backend.stateObject("lives").values()) {
            list.add((JSONObject) value);
        }
        list.sort((a, b) -> Integer.compare(a.getIntValue("rid"), b.getIntValue("rid")));
        return list;
    }

    private static JSONObject newLive(Backend backend, JSONObject user) {
        JSONObject lives = backend.stateObject("lives");
        int rid = lives.size() + 1;
        JSONObject live = new JSONObject();
        live.put("rid", rid);
        live.put("live_id", String.valueOf(rid));
        live.put("user_id", user.getString("user_id"));
        // The room (IM group) and its number stay the anchor's own across lives.
        live.put("room_id", "live_room_" + user.getString("user_id"));
        live.put("room_num", user.getString("app_number"));
        live.put("room_name", user.getString("nick_name") + "'s live");
        live.put("cover_image", "");
        live.put("status", STATUS_READY);
        live.put("agree_count", 0);
        live.put("gift_count", "0");
        live.put("open_gift", 1);
        live.put("extend_mode", 0);
        live.put("extend_icon", 0);
        lives.put(live.getString("live_id"), live);
        return live;
    }

    /** The anchor's live being prepared or on air. */
    private static JSONObject currentLive(Backend backend, JSONObject user) throws Backend.ApiException {
        for (JSONObject live : lives(backend)) {
            int status = live.getIntValue("status");
            if (live.getString("user_id").equals(user.getString("user_id")) && status != STATUS_OVER) {
                return live;
            }
        }
        throw new Backend.ApiException(CODE_NO_LIVE, "no live room prepared");
    }

    private static JSONObject live(Backend backend, String liveId) throws Backend.ApiException {
        JSONObject live = backend.stateObject("lives").getJSONObject(liveId);
        if (live == null) {
            throw new Backend.ApiException(CODE_NO_LIVE, "no such live");
        }
        return live;
    }

    private static JSONObject onAir(Backend backend, String liveId) throws Backend.ApiException {
        JSONObject live = live(backend, liveId);
        if (live.getIntValue("status") != STATUS_LIVE) {
            throw new Backend.ApiException(CODE_BAD_GIFT, "the live is not on air");
        }
        return live;
    }

    private static void putExtension(JSONObject live, Backend.Request request) {
        int mode = intParam(request, "extend_mode");
        live.put("extend_mode", mode);
        live.put("extend_icon", intParam(request, "extend_icon"));
        live.put("external_id", mode == 1 ? request.param("external_id") : null);
        live.put("extend_title", mode == 2 ? request.param("extend_title") : null);
        live.put("extend_url", mode == 2 ? request.param("extend_url") : null);
    }

    /** The room as a list item (PlayInfoListVo.ListDTO) for the viewer (null: not logged in). */
    private static JSONObject room(Backend backend, JSONObject live, JSONObject viewer) {
        JSONObject anchor = LoginApi.userById(backend, live.getString("user_id"));
        JSONObject room = new JSONObject();
        for (String key : new String[]{"rid", "room_id", "user_id", "room_num", "room_name", "status", "live_id",
                "cover_image", "play_url", "gift_count", "open_gift", "extend_title", "extend_url", "extend_icon"}) {
            room.put(key, live.get(key));
        }
        room.put("agree_count", String.valueOf(live.getIntValue("agree_count")));
        // 1 while the live reply task is open: the room then reports each reply (reply_live).
        room.put("reply_reward", backend.stateObject("videos").getJSONObject("reward").getIntValue("live_reply_reward_open"));
        room.put("user_count", "0");
        room.put("welcom_info", seed(backend).getString("welcome_info"));
        room.put("nick_name", anchor != null ? anchor.getString("nick_name") : "");
        room.put("header_image", "");
        room.put("is_attention", viewer != null && follows(backend, viewer.getString("user_id"), live.getString("user_id")) ? 1 : 0);
        JSONArray top = new JSONArray();
        for (Map.Entry<String, BigDecimal> entry : ranking(backend, live.getString("live_id"))) {
            if (top.size() == 3) {
                break;
            }
            JSONObject sender = LoginApi.userById(backend, entry.getKey());
            JSONObject row = new JSONObject();
            row.put("user_id", entry.getKey());
            row.put("nick_name", sender != null ? sender.getString("nick_name") : "");
            row.put("header_image", "");
            top.add(row);
        }
        room.put("paihangban", top);
        room.put("share_title", live.getString("room_name"));
        room.put("share_desc", room.getString("nick_name"));
        room.put("share_image", live.getString("cover_image"));
        room.put("share_url", backend.baseUrl() + "live/share.html?live_id=" + live.getString("live_id"));
        return room;
    }

    /** Senders of a live and the coins they gave, most first. */
    private static List<Map.Entry<String, BigDecimal>> ranking(Backend backend, String liveId) {
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        for (Object value : (JSONArray) backend.state.get("live_gift_records")) {
            JSONObject record = (JSONObject) value;
            if (liveId.equals(record.getString("live_id"))) {
                totals.merge(record.getString("user_id"), new BigDecimal(record.getString("gift_total_coin")), BigDecimal::add);
            }
        }
        List<Map.Entry<String, BigDecimal>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        return list;
    }

    private static boolean matches(Backend backend, JSONObject live, String keyword) {
        JSONObject anchor = LoginApi.userById(backend, live.getString("user_id"));
        return live.getString("room_name").contains(keyword) || keyword.equals(live.getString("room_num"))
                || (anchor != null && anchor.getString("nick_name").contains(keyword));
    }

    private static JSONObject gift(Backend backend, String gid) throws Backend.ApiException {
        for (Object value : seed(backend).getJSONArray("gift_list")) {
            if (gid.equals(((JSONObject) value).getString("gid"))) {
                return (JSONObject) value;
            }
        }
        throw new Backend.ApiException(CODE_BAD_GIFT, "no such gift");
    }

    /** Adds a record to the user's coin changes ("virtual_change", see WalletApi); mode 1 income, 2 spending. */
    static void change(Backend backend, JSONObject user, String title, String brief, BigDecimal amount, int mode) {
        JSONObject changes = backend.stateObject("virtual_change");
        JSONArray records = changes.getJSONArray(user.getString("user_id"));
        if (records == null) {
            records = new JSONArray();
            changes.put(user.getString("user_id"), records);
        }
        Date now = new Date();
        JSONObject record = new JSONObject();
        record.put("cid", records.size() + 1);
        record.put("title", title);
        record.put("brief", brief);
        record.put("image", "");
        record.put("amount", amount.toPlainString());
        record.put("change_mode", mode);
        record.put("category", 0);
        record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        record.put("create_date", new SimpleDateFormat("yyyy-MM").format(now));
        records.add(record);
    }

    private static BigDecimal balance(JSONObject user) {
        String balance = user.getString("balance_gift");
        return balance == null ? BigDecimal.ZERO : new BigDecimal(balance);
    }

    private static boolean follows(Backend backend, String userId, String other) {
        JSONArray followed = backend.stateObject("follows").getJSONArray(userId);
        return followed != null && followed.contains(other);
    }

    private static int intParam(Backend.Request request, String name) {
        String value = request.param(name);
        try {
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

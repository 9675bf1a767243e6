/*
 * Stand-in for the app's backend (see Backend): the open platforms (web apps inside the app),
 * their messages, follows, auth codes and CPS tokens. State entries: "platforms" (seed file:
 * show_type, banner_list, platforms, schemes, messages), "platform_likes" (platform_num -> user
 * ids), "message_deliveries" (user_id -> pids already handed out), "auth_codes" (code -> grant),
 * "auth_grants" (user_id -> platforms the user has granted), "cps_tokens" (token -> grant).
 * The configs' platform_count / platform_data follow the platforms of the seed. Also the user's
 * invitations: the users who registered with the user's phone as inviter ("invite_phone"), and the
 * invitation rules ("invite_rule", seed file).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PlatformApi {

    /** errcode of an unknown platform number. */
    static final int CODE_NO_PLATFORM = 30001;
    /** Platforms / messages in one page of a list. */
    static final int PAGE_SIZE = 20;
    /** Invited users in one page of the invitation list. */
    static final int INVITE_PAGE_SIZE = 10;
    /** The platform number the app sends for the system platform. */
    static final String SYSTEM_NUM = "-1";

    private PlatformApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("platforms", new JSONObject());
        backend.state.putIfAbsent("platform_likes", new JSONObject());
        backend.state.putIfAbsent("message_deliveries", new JSONObject());
        backend.state.putIfAbsent("auth_codes", new JSONObject());
        backend.state.putIfAbsent("auth_grants", new JSONObject());
        backend.state.putIfAbsent("cps_tokens", new JSONObject());
        backend.state.putIfAbsent("invite_rule", new JSONObject());
        JSONObject configs = backend.stateObject("configs");
        List<JSONObject> open = openPlatforms(backend);
        if (configs != null) {
            configs.put("platform_count", open.size());
            configs.put("platform_data", open.isEmpty() ? null : card(backend, open.get(0), null));
        }

        // The found tab: categories of platforms ("square") or one flat list ("list").
        backend.route("api/v161.platform/get_platform_list.html", request -> {
            String userId = LoginApi.signedInId(backend, request);
            JSONObject data = new JSONObject();
            String showType = seed(backend).getString("show_type");
            data.put("show_type", showType);
            data.put("banner_list", seed(backend).getJSONArray("banner_list"));
            data.put("page_limi", PAGE_SIZE);
            JSONArray list = new JSONArray();
            if ("square".equals(showType)) {
                Map<String, JSONObject> categories = new LinkedHashMap<>();
                for (JSONObject platform : openPlatforms(backend)) {
                    JSONObject category = categories.computeIfAbsent(platform.getString("category_name"), name -> {
                        JSONObject c = new JSONObject();
                        c.put("category_name", name);
                        c.put("list", new JSONArray());
                        return c;
                    });
                    category.getJSONArray("list").add(card(backend, platform, userId));
                }
                list.addAll(categories.values());
            } else {
                for (JSONObject platform : openPlatforms(backend)) {
                    list.add(card(backend, platform, userId));
                }
            }
            data.put("list", list);
            return data;
        });

        // The platforms the signed-in user follows (found tab, "focus").
        backend.route("api/message/get_like_platform_list.html", request -> {
            String userId = LoginApi.signedIn(backend, request).getString("user_id");
            JSONArray list = new JSONArray();
            for (JSONObject platform : openPlatforms(backend)) {
                if (likes(backend, platform).contains(userId)) {
                    list.add(card(backend, platform, userId));
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("page_limi", PAGE_SIZE);
            return data;
        });

        backend.route("api/message/get_platform_base_info.html", request -> {
            String num = request.require("platform_num");
            JSONObject platform = SYSTEM_NUM.equals(num) ? systemPlatform(backend) : platform(backend, num);
            return card(backend, platform, LoginApi.signedInId(backend, request));
        });

        // Follows or unfollows the platform (a toggle).
        backend.route("api/message/like_platform.html", request -> {
            String userId = LoginApi.signedIn(backend, request).getString("user_id");
            JSONArray likes = likes(backend, platform(backend, request.require("platform_num")));
            if (!likes.remove(userId)) {
                likes.add(userId);
            }
            return null;
        });

        // The platform's messages, newest first; "last_pid" is the page index from 0.
        backend.route("api/message/get_platform_index_list.html", request -> {
            JSONObject platform = platform(backend, request.require("platform_num"));
            int page = parseInt(request.param("last_pid"));
            List<JSONObject> messages = messagesOf(backend, platform.getString("platform_num"));
            JSONArray data = new JSONArray();
            for (int i = messages.size() - 1 - page * PAGE_SIZE; i >= 0 && data.size() < PAGE_SIZE; i--) {
                data.add(message(backend, messages.get(i)));
            }
            return data;
        });

        // The platform messages the user has not received yet, one record per platform; each
        // message is handed out once.
        backend.route("api/message/get_new_message_record.html", request -> {
            String userId = LoginApi.signedIn(backend, request).getString("user_id");
            JSONObject deliveries = backend.stateObject("message_deliveries");
            JSONArray delivered = deliveries.getJSONArray(userId);
            if (delivered == null) {
                delivered = new JSONArray();
                deliveries.put(userId, delivered);
            }
            Map<String, JSONObject> records = new LinkedHashMap<>();
            for (Object item : seed(backend).getJSONArray("messages")) {
                JSONObject message = (JSONObject) item;
                if (delivered.contains(message.getString("pid"))) {
                    continue;
                }
                delivered.add(message.getString("pid"));
                JSONObject platform = platform(backend, message.getString("platform_num"));
                JSONObject record = records.computeIfAbsent(platform.getString("platform_num"), num -> {
                    JSONObject r = new JSONObject();
                    r.put("platform_num", num);
                    r.put("platform_name", platform.getString("platform_name"));
                    r.put("platform_picture", platform.getString("picture"));
                    r.put("is_system_platform", parseInt(platform.getString("is_system_platform")));
                    r.put("msg_list", new JSONArray());
                    return r;
                });
                record.put("title", message.getString("title"));
                record.put("create_time", message.getString("create_time"));
                record.put("show_create_time", message.getString("create_time"));
                record.getJSONArray("msg_list").add(message(backend, message));
                record.put("new_msg_count", record.getJSONArray("msg_list").size());
            }
            return new JSONArray(new ArrayList<>(records.values()));
        });

        // A one-time code that tells the platform who the signed-in user is; the first code for a
        // platform asks the user to confirm (show_confirm 1).
        backend.route("api/auth/get_auth_code.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String userId = user.getString("user_id");
            JSONObject platform = platform(backend, request.require("platform_num"));
            String num = platform.getString("platform_num");
            JSONObject grants = backend.stateObject("auth_grants");
            JSONArray granted = grants.getJSONArray(userId);
            if (granted == null) {
                granted = new JSONArray();
                grants.put(userId, granted);
            }
            JSONObject data = new JSONObject();
            data.put("user_id", userId);
            data.put("platform_num", num);
            data.put("platform_name", platform.getString("platform_name"));
            data.put("platform_picture", platform.getString("picture"));
            data.put("code", UUID.randomUUID().toString().replace("-", ""));
            data.put("app_label", "zallenex");
            data.put("show_confirm", granted.contains(num) ? 0 : 1);
            if (!granted.contains(num)) {
                granted.add(num);
            }
            JSONObject grant = new JSONObject();
            grant.put("user_id", userId);
            grant.put("platform_num", num);
            backend.stateObject("auth_codes").put(data.getString("code"), grant);
            return data;
        });

        // The token a CPS (cash back) platform's page gets in its URL.
        backend.route("api/v161.platform/get_cps_token.html", request -> {
            String userId = LoginApi.signedIn(backend, request).getString("user_id");
            JSONObject platform = platform(backend, request.require("platform_num"));
            if (platform.getIntValue("is_cps") != 1) {
                throw new Backend.ApiException(CODE_NO_PLATFORM, "not a cps platform");
            }
            JSONObject grant = new JSONObject();
            grant.put("user_id", userId);
            grant.put("platform_num", platform.getString("platform_num"));
            String token = UUID.randomUUID().toString().replace("-", "");
            backend.stateObject("cps_tokens").put(token, grant);
            JSONObject data = new JSONObject();
            data.put("token", token);
            return data;
        });

        // The user's invitation code (app number), how many it invited, who invited it, share texts.
        backend.route("api/invite/get_invite_base_info.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject info = new JSONObject();
            info.put("id", user.getString("user_id"));
            info.put("invitation_code", user.getString("app_number"));
            info.put("invited_count", String.valueOf(invitees(backend, user).size()));
            for (Object value : backend.stateObject("users").values()) {
                JSONObject other = (JSONObject) value;
                if (other.getString("phone").equals(user.getString("invite_phone"))) {
                    JSONObject parent = new JSONObject();
                    parent.put("user_id", other.getString("user_id"));
                    parent.put("nick_name", other.getString("nick_name"));
                    parent.put("header_image", other.getString("header_image"));
                    info.put("parent_user", parent);
                }
            }
            JSONObject appConfigs = backend.stateObject("configs");
            info.put("share_title", "Join me");
            info.put("share_description", "Invitation code " + user.getString("app_number"));
            info.put("share_url", appConfigs != null ? appConfigs.getString("android_app_download_url") : "");
            info.put("share_image", "");
            JSONObject data = new JSONObject();
            data.put("data", info);
            return data;
        });

        // The invitation rules (seed file invite_rule.json: {content}, HTML).
        backend.route("api/invite/get_invite_rule.html", request -> backend.stateObject("invite_rule"));

        // The users the user invited, in order of registration, a page after "next_id".
        backend.route("api/invite/get_inviter_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            int nextId = parseInt(request.param("next_id"));
            JSONArray list = new JSONArray();
            List<JSONObject> invitees = invitees(backend, user);
            for (int i = 0; i < invitees.size() && list.size() < INVITE_PAGE_SIZE; i++) {
                if (i + 1 > nextId) {
                    JSONObject item = new JSONObject();
                    item.put("id", i + 1);
                    item.put("user_id", invitees.get(i).getString("user_id"));
                    item.put("nick_name", invitees.get(i).getString("nick_name"));
                    item.put("header_image", invitees.get(i).getString("header_image"));
                    item.put("create_time", invitees.get(i).getString("create_time"));
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("page_size", INVITE_PAGE_SIZE);
            data.put("list", list);
            return data;
        });

        // The outside apps a platform page may open, by their URL schemes.
        backend.route("api/v161.platform/get_outer_app_scheme.html", request -> seed(backend).getJSONArray("schemes"));
    }

    private static JSONObject seed(Backend backend) {
        return backend.stateObject("platforms");
    }

    private static List<JSONObject> allPlatforms(Backend backend) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray platforms = seed(backend).getJSONArray("platforms");
        if (platforms != null) {
            for (Object item : platforms) {
                list.add((JSONObject) item);
            }
        }
        return list;
    }

    /** The platforms users can open and follow (not the system one). */
    private static List<JSONObject> openPlatforms(Backend backend) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject platform : allPlatforms(backend)) {
            if (!"1".equals(platform.getString("is_system_platform"))) {
                list.add(platform);
            }
        }
        return list;
    }

    private static JSONObject platform(Backend backend, String num) throws Backend.ApiException {
        for (JSONObject platform : allPlatforms(backend)) {
            if (platform.getString("platform_num").equals(num)) {
                return platform;
            }
        }
        throw new Backend.ApiException(CODE_NO_PLATFORM, "no such platform");
    }

    private static JSONObject systemPlatform(Backend backend) throws Backend.ApiException {
        for (JSONObject platform : allPlatforms(backend)) {
            if ("1".equals(platform.getString("is_system_platform"))) {
                return platform;
            }
        }
        throw new Backend.ApiException(CODE_NO_PLATFORM, "no system platform");
    }

    private static JSONArray likes(Backend backend, JSONObject platform) {
        JSONObject all = backend.stateObject("platform_likes");
        JSONArray likes = all.getJSONArray(platform.getString("platform_num"));
        if (likes == null) {
            likes = new JSONArray();
            all.put(platform.getString("platform_num"), likes);
        }
        return likes;
    }

    /** The platform as the app shows it, with whether userId (may be null) follows it. */
    private static JSONObject card(Backend backend, JSONObject platform, String userId) {
        JSONObject card = new JSONObject();
        card.put("platform_num", platform.getString("platform_num"));
        card.put("platform_name", platform.getString("platform_name"));
        card.put("picture", platform.getString("picture"));
        card.put("platform_picture", platform.getString("picture"));
        card.put("web_url", platform.getString("web_url"));
        card.put("platform_web_url", platform.getString("web_url"));
        card.put("description", platform.getString("description"));
        card.put("enterprise_name", platform.getString("enterprise_name"));
        card.put("category_name", platform.getString("category_name"));
        card.put("is_system_platform", platform.getString("is_system_platform"));
        card.put("is_cps", platform.getIntValue("is_cps"));
        JSONArray likes = likes(backend, platform);
        card.put("like_the_platform_friends", likes.size());
        card.put("is_like", userId != null && likes.contains(userId) ? 1 : 0);
        return card;
    }

    private static List<JSONObject> messagesOf(Backend backend, String num) {
        List<JSONObject> list = new ArrayList<>();
        for (Object item : seed(backend).getJSONArray("messages")) {
            if (num.equals(((JSONObject) item).getString("platform_num"))) {
                list.add((JSONObject) item);
            }
        }
        return list;
    }

    /** One message as the app stores it, with the platform's name and picture. */
    private static JSONObject message(Backend backend, JSONObject message) throws Backend.ApiException {
        JSONObject platform = platform(backend, message.getString("platform_num"));
        JSONObject copy = (JSONObject) message.clone();
        copy.put("platform_name", platform.getString("platform_name"));
        copy.put("platform_picture", platform.getString("picture"));
        copy.put("platform_image", platform.getString("picture"));
        copy.putIfAbsent("show_create_time", message.getString("create_time"));
        copy.putIfAbsent("brief_description", "");
        copy.putIfAbsent("text_push_body", new JSONArray());
        copy.putIfAbsent("news_push_body", new JSONArray());
        return JSONObject.parseObject(copy.toJSONString());
    }

    /** The accounts registered with the user's phone as inviter, in order of registration. */
    static List<JSONObject> invitees(Backend backend, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object value : backend.stateObject("users").values()) {
            if (user.getString("phone").equals(((JSONObject) value).getString("invite_phone"))) {
                list.add((JSONObject) value);
            }
        }
        list.sort((a, b) -> Integer.compare(parseInt(a.getString("user_id")), parseInt(b.getString("user_id"))));
        return list;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

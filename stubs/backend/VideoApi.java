/*
 * Stand-in for the app's backend (see Backend): the small-video paths (feeds, likes, comments,
 * follows, favourites, shares, watch rewards of videos and live rooms, daily tasks, releasing a
 * video, a user's works and home page).
 * Seed: data/videos.json ("videos", show_play_ad 1 putting an ad after a video in the player;
 * "categories", "authors" of the seeded videos, "post_config"
 * with max_file_size in bytes, "provinces", "reward": the watch-reward steps of videos and live
 * rooms and the daily tasks, each task as <task>_reward_open / _reward_qty / _day_reward_num).
 * State added here: "video_agrees" (user -> vids in like order), "video_comments" (vid ->
 * comments), "follows" (user -> followed users; LiveApi reads it too), "video_favorites" (user ->
 * vids), "see_rewards" / "live_see_rewards" (user -> claimed step lengths), "task_rewards"
 * ("user/task" -> the date of each reward earned). Seeded and uploaded videos and covers are
 * served at their media paths (Backend.store).
 * Rewards go to the user's small change (WalletApi.credit).
 * New videos wait for review ("waiting_audit") and show in their author's works only.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoApi {

    /** errcode of a video id that does not exist. */
    static final int CODE_NO_VIDEO = 30001;
    /** errcode of following oneself. */
    static final int CODE_FOLLOW_SELF = 30002;
    /** errcode of an empty comment. */
    static final int CODE_EMPTY_COMMENT = 30003;
    /** errcode of a watch reward that is not due. */
    static final int CODE_NO_REWARD = 30004;
    /** errcode of changing another user's video. */
    static final int CODE_NOT_OWNER = 30005;

    /** errcode of a video file over post_config's max_file_size (bytes). */
    static final int CODE_TOO_LARGE = 30006;

    private static final int PAGE_SIZE = 10;

    private VideoApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("videos", new JSONObject());
        JSONObject seed = backend.stateObject("videos");
        for (String key : new String[]{"videos", "categories", "provinces"}) {
            if (seed.getJSONArray(key) == null) {
                seed.put(key, new JSONArray());
            }
        }
        for (String key : new String[]{"video_agrees", "video_comments", "follows", "video_favorites", "see_rewards", "live_see_rewards", "task_rewards"}) {
            backend.state.putIfAbsent(key, new JSONObject());
        }
        for (JSONObject video : videos(backend)) {
            backend.storePlaceholder(video.getString("video_file"));
            backend.storePlaceholder(video.getString("cover_image"));
        }

        backend.route("api/video/get_post_config.html", request -> seed.getJSONObject("post_config"));
        backend.route("api/video/get_category_list.html", request -> seed.getJSONArray("categories"));
        backend.route("api/common/get_province_city_list.html", request -> {
            JSONObject data = new JSONObject();
            data.put("list", seed.getJSONArray("provinces"));
            return data;
        });

        // Feeds: newest first, 10 a page; max_vid pins the window of page 1 for the later pages.
        backend.route("api/video/get_recommend_video_list.html", request -> feed(backend, request, v -> true));
        backend.route("api/video/get_category_video_list.html", request -> {
            int category = intParam(request, "category_id", 0);
            String keyword = request.param("keyword");
            return feed(backend, request, v -> (category <= 0 || v.getIntValue("category_id") == category)
                    && (keyword == null || v.getString("description").contains(keyword)));
        });
        backend.route("api/video/get_city_video_list.html", request -> {
            String city = request.require("city_code");
            return feed(backend, request, v -> city.equals(v.getString("city_code")));
        });
        backend.route("api/video/get_attention_video_list.html", request -> {
            List<String> followed = ids(backend, "follows", LoginApi.signedIn(backend, request).getString("user_id"));
            return feed(backend, request, v -> followed.contains(v.getString("user_id")));
        });
        // A user's videos for the player, from the tapped one on.
        backend.route("api/video/get_user_submit_video_play_list.html", request -> {
            String owner = request.require("index_user_id");
            int from = intParam(request, "vid", 0);
            return feed(backend, request, v -> owner.equals(v.getString("user_id"))
                    && (from <= 0 || v.getIntValue("vid") <= from));
        });
        // The videos a user liked, latest like first; aid is the like's place, next_aid the cursor.
        backend.route("api/video/get_user_like_video_play_list.html", request -> likeList(backend, request, "next_aid"));
        backend.route("api/user/get_user_like_video_list.html", request -> likeList(backend, request, "next_aid"));

        // The works grid: the owner sees every video of theirs with its review state.
        backend.route("api/user/get_user_video_list.html", request -> {
            String viewer = LoginApi.signedInId(backend, request);
            String owner = request.param("index_user_id");
            if (owner == null || owner.isEmpty()) {
                owner = LoginApi.signedIn(backend, request).getString("user_id");
            }
            boolean self = owner.equals(viewer);
            int next = intParam(request, "next_vid", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject video : videos(backend)) {
                if (owner.equals(video.getString("user_id")) && (self || online(video))
                        && (next <= 0 || video.getIntValue("vid") < next)) {
                    list.add(video);
                }
            }
            return page(backend, list, 0, viewer, true);
        });

        backend.route("api/v160.video/agree_video.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject video = video(backend, request);
            boolean agree = toggle(backend, "video_agrees", user.getString("user_id"), video.getInteger("vid"));
            JSONObject data = tip(backend, user, agree ? "agree" : null);
            data.put("is_agree", agree ? 1 : 0);
            data.put("agree_count", String.valueOf(agreeCount(backend, video.getIntValue("vid"))));
            return data;
        });

        backend.route("api/video/batch_cancel_video_agree.html", request -> {
            String user = LoginApi.signedIn(backend, request).getString("user_id");
            JSONArray agrees = list(backend, "video_agrees", user);
            for (Integer vid : indexed(request, "vid")) {
                agrees.remove(vid);
            }
            return null;
        });

        backend.route("api/video/get_video_comment_list.html", request -> {
            JSONObject video = video(backend, request);
            int next = intParam(request, "next_cid", 0);
            JSONArray all = list(backend, "video_comments", video.getString("vid"));
            JSONArray list = new JSONArray();
            boolean more = false;
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject comment = all.getJSONObject(i);
                if (next > 0 && comment.getIntValue("cid") >= next) {
                    continue;
                }
                if (list.size() == PAGE_SIZE) {
                    more = true;
                    break;
                }
                list.add(comment);
            }
            JSONObject data = new JSONObject();
            data.put("has_more_data", more ? 1 : 0);
            data.put("list", list);
            return data;
        });

        // A comment, or with parent_id a reply under that comment; row is the top-level comment.
        backend.route("api/v160.video/comment_video.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject video = video(backend, request);
            String content = request.param("reply_content");
            if (content == null || content.trim().isEmpty()) {
                throw new Backend.ApiException(CODE_EMPTY_COMMENT, "empty comment");
            }
            JSONArray comments = list(backend, "video_comments", video.getString("vid"));
            int cid = 1;
            for (Object value : backend.stateObject("video_comments").values()) {
                for (Object comment : (JSONArray) value) {
                    cid = Math.max(cid, ((JSONObject) comment).getIntValue("cid") + 1);
                    for (Object child : ((JSONObject) comment).getJSONArray("childrens")) {
                        cid = Math.max(cid, ((JSONObject) child).getIntValue("cid") + 1);
                    }
                }
            }
            JSONObject comment = new JSONObject();
            comment.put("cid", cid);
            comment.put("vid", video.getIntValue("vid"));
            comment.put("user_id", user.getString("user_id"));
            comment.put("nick_name", user.getString("nick_name"));
            comment.put("header_image", "");
            comment.put("reply_content", content);
            comment.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            comment.put("is_owner", user.getString("user_id").equals(video.getString("user_id")) ? 1 : 0);
            JSONObject row = comment;
            int parent = intParam(request, "parent_id", 0);
            if (parent > 0) {
                row = null;
                for (Object value : comments) {
                    if (((JSONObject) value).getIntValue("cid") == parent) {
                        row = (JSONObject) value;
                    }
                }
                if (row == null) {
                    throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "no such comment: " + parent);
                }
                row.getJSONArray("childrens").add(comment);
            } else {
                comment.put("open_reply", 1);
                comment.put("childrens", new JSONArray());
                comments.add(comment);
            }
            JSONObject data = tip(backend, user, "reply");
            data.put("reply_count", String.valueOf(replyCount(backend, video.getString("vid"))));
            data.put("row", row);
            return data;
        });

        backend.route("api/user/attention_user.html", request -> {
            String user = LoginApi.signedIn(backend, request).getString("user_id");
            String followed = request.require("f_user_id");
            if (followed.equals(user)) {
                throw new Backend.ApiException(CODE_FOLLOW_SELF, "you cannot follow yourself");
            }
            JSONObject data = new JSONObject();
            data.put("is_attention_user", toggle(backend, "follows", user, followed) ? 1 : 0);
            return data;
        });

        backend.route("api/video/favorite_video.html", request -> {
            String user = LoginApi.signedIn(backend, request).getString("user_id");
            JSONObject video = video(backend, request);
            JSONObject data = new JSONObject();
            data.put("is_favorite", toggle(backend, "video_favorites", user, video.getInteger("vid")) ? 1 : 0);
            return data;
        });

        backend.route("api/v160.video/share_video.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject video = video(backend, request);
            video.put("share_count", video.getIntValue("share_count") + 1);
            return tip(backend, user, "share");
        });

        // The seed's rewards: the watch-reward steps, each marked finished once the user claimed
        // it, and the daily tasks with the number the user earned today.
        backend.route("api/v160.video/get_reward.html", request -> {
            String user = LoginApi.signedIn(backend, request).getString("user_id");
            JSONObject reward = (JSONObject) seed.getJSONObject("reward").clone();
            for (String kind : new String[]{"see", "live_see"}) {
                JSONArray steps = new JSONArray();
                JSONArray claimed = list(backend, kind + "_rewards", user);
                for (Object value : reward.getJSONArray(kind + "_reward_list")) {
                    JSONObject step = (JSONObject) ((JSONObject) value).clone();
                    step.put("is_finished", claimed.contains(step.getLong("total_time")) ? 1 : 0);
                    step.put("show_total_time", step.getLong("total_time"));
                    steps.add(step);
                }
                reward.put(kind + "_reward_list", steps);
            }
            for (String task : TASKS) {
                reward.put(task + "_finished_num", doneToday(backend, user, task).size());
            }
            return reward;
        });

        backend.route("api/v160.video/post_see_reward.html", request -> seeReward(backend, request, "see"));
        backend.route("api/v160.live/post_see_reward.html", request -> seeReward(backend, request, "live_see"));

        // Releasing a video: a multipart form with the video, its cover frame and the texts.
        backend.route("api/v160.video/submit_video.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            byte[] file = request.files.get("video_file");
            if (file == null || file.length == 0 || !request.files.containsKey("cover_image")) {
                throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "missing field: video_file");
            }
            if (file.length > seed.getJSONObject("post_config").getLongValue("max_file_size")) {
                throw new Backend.ApiException(CODE_TOO_LARGE, "video file too large");
            }
            int vid = 1;
            for (JSONObject video : videos(backend)) {
                vid = Math.max(vid, video.getIntValue("vid") + 1);
            }
            JSONObject video = new JSONObject();
            video.put("vid", vid);
            video.put("user_id", user.getString("user_id"));
            video.put("category_id", Integer.parseInt(request.require("category_id")));
            video.put("description", request.require("description"));
            video.put("province_code", request.param("province_code"));
            video.put("city_code", request.param("city_code"));
            video.put("video_width", intParam(request, "video_width", 0));
            video.put("video_height", intParam(request, "video_height", 0));
            video.put("extend_mode", intParam(request, "extend_mode", 0));
            video.put("extend_icon", intParam(request, "extend_icon", 1));
            video.put("extend_title", request.param("extend_title"));
            video.put("extend_url", request.param("extend_url"));
            video.put("video_file", "media/" + vid + "_" + request.fileNames.get("video_file"));
            video.put("cover_image", "media/" + vid + "_" + request.fileNames.get("cover_image"));
            video.put("status", "waiting_audit");
            video.put("share_count", 0);
            seed.getJSONArray("videos").add(video);
            backend.store(video.getString("video_file"), file);
            backend.store(video.getString("cover_image"), request.files.get("cover_image"));
            return tip(backend, user, "release");
        });

        backend.route("api/video/batch_delete_video.html", request -> {
            String user = LoginApi.signedIn(backend, request).getString("user_id");
            List<Integer> vids = indexed(request, "vid");
            for (Integer vid : vids) {
                owned(backend, user, vid);
            }
            seed.getJSONArray("videos").removeIf(v -> vids.contains(((JSONObject) v).getInteger("vid")));
            return null;
        });

        // A rejected video goes back to review.
        backend.route("api/video/post_video_re_audit.html", request -> {
            String user = LoginApi.signedIn(backend, request).getString("user_id");
            owned(backend, user, Integer.parseInt(request.require("vid"))).put("status", "waiting_audit");
            return null;
        });

        // Whom the user follows (mode 1, latest first) or who follows the user (mode 2); aid is the
        // place in that list and next_aid the cursor.
        backend.route("api/user/get_my_attention_user_list.html", request -> {
            String viewer = LoginApi.signedInId(backend, request);
            String id = request.require("index_user_id");
            List<String> people = new ArrayList<>();
            if (intParam(request, "mode", 1) == 1) {
                people.addAll(ids(backend, "follows", id));
            } else {
                for (Map.Entry<String, Object> follows : backend.stateObject("follows").entrySet()) {
                    if (((JSONArray) follows.getValue()).contains(id)) {
                        people.add(follows.getKey());
                    }
                }
                people.sort(null);
            }
            int next = intParam(request, "next_aid", 0);
            JSONArray list = new JSONArray();
            boolean more = false;
            for (int aid = people.size(); aid >= 1; aid--) {
                if (next > 0 && aid >= next) {
                    continue;
                }
                if (list.size() == PAGE_SIZE) {
                    more = true;
                    break;
                }
                String user = people.get(aid - 1);
                JSONObject profile = profile(backend, user);
                JSONObject item = new JSONObject();
                item.put("aid", aid);
                item.put("user_id", user);
                item.put("nick_name", profile.getString("nick_name"));
                item.put("header_image", profile.getString("header_image"));
                item.put("is_attention", viewer != null && ids(backend, "follows", viewer).contains(user) ? 1 : 0);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("has_more_data", more ? 1 : 0);
            data.put("list", list);
            return data;
        });

        backend.route("api/user/get_user_index_info.html", request -> {
            String viewer = LoginApi.signedInId(backend, request);
            String id = request.require("index_user_id");
            JSONObject data = new JSONObject();
            data.put("user_id", id);
            JSONObject profile = profile(backend, id);
            data.put("nick_name", profile.getString("nick_name"));
            data.put("header_image", profile.getString("header_image"));
            int fans = 0;
            for (Object follows : backend.stateObject("follows").values()) {
                fans += ((JSONArray) follows).contains(id) ? 1 : 0;
            }
            int videoCount = 0;
            int agrees = 0;
            for (JSONObject video : videos(backend)) {
                if (id.equals(video.getString("user_id")) && (online(video) || id.equals(viewer))) {
                    videoCount++;
                    agrees += agreeCount(backend, video.getIntValue("vid"));
                }
            }
            data.put("attention_count", String.valueOf(ids(backend, "follows", id).size()));
            data.put("fans_count", String.valueOf(fans));
            data.put("video_count", String.valueOf(videoCount));
            data.put("like_count", String.valueOf(list(backend, "video_agrees", id).size()));
            data.put("agree_count", String.valueOf(agrees));
            data.put("is_attention", viewer != null && ids(backend, "follows", viewer).contains(id) ? 1 : 0);
            data.put("is_self", id.equals(viewer) ? 1 : 0);
            data.put("open_submit_video", String.valueOf(seed.getJSONObject("post_config").getIntValue("open_submit_video")));
            return data;
        });
    }

    private interface Filter {
        boolean accept(JSONObject video);
    }

    private static JSONObject feed(Backend backend, Backend.Request request, Filter filter) throws Backend.ApiException {
        String viewer = LoginApi.signedInId(backend, request);
        int maxVid = intParam(request, "max_vid", 0);
        int pageNo = Math.max(1, intParam(request, "page", 1));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos(backend)) {
            if (online(video) && (maxVid <= 0 || video.getIntValue("vid") <= maxVid) && filter.accept(video)) {
                list.add(video);
            }
        }
        return page(backend, list, (pageNo - 1) * PAGE_SIZE, viewer, false);
    }

    private static JSONObject likeList(Backend backend, Backend.Request request, String cursor) throws Backend.ApiException {
        String viewer = LoginApi.signedInId(backend, request);
        String owner = request.param("index_user_id");
        if (owner == null || owner.isEmpty()) {
            owner = LoginApi.signedIn(backend, request).getString("user_id");
        }
        JSONArray liked = list(backend, "video_agrees", owner);
        int next = intParam(request, cursor, 0);
        List<JSONObject> list = new ArrayList<>();
        for (int aid = liked.size(); aid >= 1; aid--) {
            JSONObject video = find(backend, liked.getIntValue(aid - 1));
            if (video != null && online(video) && (next <= 0 || aid < next)) {
                JSONObject item = (JSONObject) video.clone();
                item.put("aid", aid);
                list.add(item);
            }
        }
        return page(backend, list, 0, viewer, false);
    }

    /** One page of items as the lists answer them (VideoListVo). */
    private static JSONObject page(Backend backend, List<JSONObject> videos, int from, String viewer, boolean withState) {
        JSONArray list = new JSONArray();
        int maxVid = 0;
        for (JSONObject video : videos) {
            maxVid = Math.max(maxVid, video.getIntValue("vid"));
        }
        for (int i = from; i < videos.size() && list.size() < PAGE_SIZE; i++) {
            list.add(item(backend, videos.get(i), viewer, withState));
        }
        JSONObject data = new JSONObject();
        data.put("max_vid", maxVid);
        data.put("has_more_data", from + list.size() < videos.size() ? 1 : 0);
        data.put("list", list);
        return data;
    }

    private static JSONObject item(Backend backend, JSONObject video, String viewer, boolean withState) {
        int vid = video.getIntValue("vid");
        JSONObject profile = profile(backend, video.getString("user_id"));
        JSONObject item = new JSONObject();
        item.put("vid", vid);
        item.put("aid", video.containsKey("aid") ? video.getIntValue("aid") : vid);
        item.put("user_id", video.getString("user_id"));
        item.put("nick_name", profile.getString("nick_name"));
        item.put("header_image", profile.getString("header_image"));
        item.put("description", video.getString("description"));
        item.put("video_url", backend.baseUrl() + video.getString("video_file"));
        item.put("cover_image", backend.baseUrl() + video.getString("cover_image"));
        item.put("share_url", backend.baseUrl() + "video/" + vid);
        item.put("video_width", video.getIntValue("video_width"));
        item.put("video_height", video.getIntValue("video_height"));
        item.put("extend_title", video.getString("extend_title"));
        item.put("extend_url", video.getString("extend_url"));
        item.put("extend_icon", video.getIntValue("extend_icon"));
        item.put("agree_count", String.valueOf(agreeCount(backend, vid)));
        item.put("reply_count", String.valueOf(replyCount(backend, String.valueOf(vid))));
        item.put("share_count", video.getIntValue("share_count"));
        item.put("show_play_ad", video.getIntValue("show_play_ad"));
        item.put("is_agree", viewer != null && list(backend, "video_agrees", viewer).contains(vid) ? 1 : 0);
        item.put("is_attention_user", viewer != null && ids(backend, "follows", viewer).contains(video.getString("user_id")) ? 1 : 0);
        item.put("is_favorite", viewer != null && list(backend, "video_favorites", viewer).contains(vid) ? 1 : 0);
        if (withState) {
            item.put("icon_status", video.getString("status"));
        }
        return item;
    }

    /**
     * A watch reward claimed: the step of "seconds" in the seed's <kind>_reward_list (kind "see"
     * for videos, "live_see" for live rooms), once per user, paid into the small change.
     */
    private static JSONObject seeReward(Backend backend, Backend.Request request, String kind) throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        long seconds = Long.parseLong(request.require("seconds"));
        JSONArray claimed = list(backend, kind + "_rewards", user.getString("user_id"));
        for (Object value : backend.stateObject("videos").getJSONObject("reward").getJSONArray(kind + "_reward_list")) {
            JSONObject step = (JSONObject) value;
            if (step.getLongValue("total_time") == seconds && !claimed.contains(seconds)) {
                claimed.add(seconds);
                WalletApi.credit(backend, user, "Watch reward", step.getString("reward_qty"));
                JSONObject data = new JSONObject();
                data.put("amonut", step.getDoubleValue("reward_qty"));
                data.put("brief", step.getString("reward_qty"));
                data.put("source", "reward");
                data.put("unit", "");
                return data;
            }
        }
        throw new Backend.ApiException(CODE_NO_REWARD, "no reward for " + seconds + " s");
    }

    /** The daily tasks of the seed's reward (<task>_reward_open, _reward_qty, _day_reward_num). */
    private static final String[] TASKS = {"share", "agree", "release", "reply", "live_share", "live_agree", "live_reply"};

    /**
     * The tip of an action that may earn a daily task's reward (task null: none): while the task
     * is open and the user earned it fewer times today than its day number, its amount goes to
     * the small change and the tip (show_tip 1, brief, small) shows it.
     */
    static JSONObject tip(Backend backend, JSONObject user, String task) {
        JSONObject data = new JSONObject();
        data.put("show_tip", 0);
        JSONObject reward = backend.stateObject("videos").getJSONObject("reward");
        if (task == null || reward.getIntValue(task + "_reward_open") != 1) {
            return data;
        }
        List<String> today = doneToday(backend, user.getString("user_id"), task);
        if (today.size() >= reward.getIntValue(task + "_day_reward_num")) {
            return data;
        }
        String amount = reward.getString(task + "_reward_qty");
        list(backend, "task_rewards", user.getString("user_id") + "/" + task).add(LocalDate.now().toString());
        WalletApi.credit(backend, user, "Task reward", amount);
        data.put("show_tip", 1);
        data.put("icon", "");
        data.put("brief", "Task reward");
        data.put("small", "+" + amount);
        return data;
    }

    /** The rewards of the task that the user earned today (one date each). */
    private static List<String> doneToday(Backend backend, String user, String task) {
        List<String> today = ids(backend, "task_rewards", user + "/" + task);
        today.removeIf(day -> !day.equals(LocalDate.now().toString()));
        return today;
    }

    private static boolean online(JSONObject video) {
        String status = video.getString("status");
        return status == null || status.isEmpty();
    }

    /** The videos, newest first. */
    private static List<JSONObject> videos(Backend backend) {
        List<JSONObject> list = new ArrayList<>();
        for (Object value : backend.stateObject("videos").getJSONArray("videos")) {
            list.add((JSONObject) value);
        }
        list.sort((a, b) -> Integer.compare(b.getIntValue("vid"), a.getIntValue("vid")));
        return list;
    }

    private static JSONObject find(Backend backend, int vid) {
        for (JSONObject video : videos(backend)) {
            if (video.getIntValue("vid") == vid) {
                return video;
            }
        }
        return null;
    }

    private static JSONObject video(Backend backend, Backend.Request request) throws Backend.ApiException {
        JSONObject video = find(backend, Integer.parseInt(request.require("vid")));
        if (video == null) {
            throw new Backend.ApiException(CODE_NO_VIDEO, "no such video");
        }
        return video;
    }

    private static JSONObject owned(Backend backend, String user, int vid) throws Backend.ApiException {
        JSONObject video = find(backend, vid);
        if (video == null) {
            throw new Backend.ApiException(CODE_NO_VIDEO, "no such video");
        }
        if (!user.equals(video.getString("user_id"))) {
            throw new Backend.ApiException(CODE_NOT_OWNER, "not your video");
        }
        return video;
    }

    /** A registered account's name, else the seeded author's. */
    private static JSONObject profile(Backend backend, String userId) {
        JSONObject profile = new JSONObject();
        profile.put("header_image", "");
        JSONObject user = LoginApi.userById(backend, userId);
        if (user != null) {
            profile.put("nick_name", user.getString("nick_name"));
            return profile;
        }
        JSONObject author = backend.stateObject("videos").getJSONObject("authors");
        JSONObject seeded = author != null ? author.getJSONObject(userId) : null;
        profile.put("nick_name", seeded != null ? seeded.getString("nick_name") : userId);
        return profile;
    }

    private static JSONArray list(Backend backend, String entry, String key) {
        JSONObject map = backend.stateObject(entry);
        JSONArray list = map.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            map.put(key, list);
        }
        return list;
    }

    private static List<String> ids(Backend backend, String entry, String key) {
        List<String> ids = new ArrayList<>();
        for (Object value : list(backend, entry, key)) {
            ids.add(String.valueOf(value));
        }
        return ids;
    }

    /** Adds the value to the user's list, or takes it out when there; true when now in it. */
    private static boolean toggle(Backend backend, String entry, String user, Object value) {
        JSONArray list = list(backend, entry, user);
        if (list.remove(value)) {
            return false;
        }
        list.add(value);
        return true;
    }

    private static int agreeCount(Backend backend, int vid) {
        int count = 0;
        for (Object agrees : backend.stateObject("video_agrees").values()) {
            count += ((JSONArray) agrees).contains(vid) ? 1 : 0;
        }
        return count;
    }

    private static int replyCount(Backend backend, String vid) {
        int count = 0;
        for (Object comment : list(backend, "video_comments", vid)) {
            count += 1 + ((JSONObject) comment).getJSONArray("childrens").size();
        }
        return count;
    }

    /** The values of fields name[0], name[1], ... */
    private static List<Integer> indexed(Backend.Request request, String name) {
        List<Integer> values = new ArrayList<>();
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            if (field.getKey().startsWith(name + "[")) {
                values.add(Integer.parseInt(field.getValue()));
            }
        }
        return values;
    }

    private static int intParam(Backend.Request request, String name, int fallback) {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

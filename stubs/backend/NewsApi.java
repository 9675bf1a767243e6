/*
 * Stand-in for the app's backend (see Backend): the home tab's paths. News categories and news
 * (seed file news.json: "categories", "list" (is_ad 1 marks an ad row of the feed), and "cities"
 * with each city's weather), news favorites, likes and comments, favorite links (outer_favorite), the users' reported locations,
 * the weather of the nearest city and the city list. State entries: "news" (seed),
 * "news_favorites" / "news_agrees" (user id -> news ids), "news_comments" (news id -> comments,
 * newest first), "outer_favorites" (user id -> links), "locations" (user id -> lat/lng).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class NewsApi {

    /** Items on one page of a list. */
    static final int PAGE_SIZE = 10;
    /** errcode of an unknown news id. */
    static final int CODE_NO_NEWS = 30001;

    private NewsApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("news", new JSONObject());
        backend.state.putIfAbsent("news_favorites", new JSONObject());
        backend.state.putIfAbsent("news_agrees", new JSONObject());
        backend.state.putIfAbsent("news_comments", new JSONObject());
        backend.state.putIfAbsent("outer_favorites", new JSONObject());
        backend.state.putIfAbsent("locations", new JSONObject());

        backend.route("api/news/get_category_list.html", request -> seedList(backend, "categories"));

        // One page of news, newest first: category_id -1 (or none) is every category; keyword
        // matches the title. max_news_id fixes the list at the newest id of the first page, so
        // news added later do not shift the following pages.
        backend.route("api/news/get_nws_list.html", request -> {
            int category = intParam(request, "category_id", -1);
            int page = Math.max(1, intParam(request, "page", 1));
            String keyword = request.param("keyword");
            long maxId = longParam(request, "max_news_id", 0);
            List<JSONObject> matches = new ArrayList<>();
            for (Object value : seedList(backend, "list")) {
                JSONObject news = (JSONObject) value;
                if (category != -1 && news.getIntValue("category_id") != category) {
                    continue;
                }
                if (keyword != null && !keyword.isEmpty() && !news.getString("title").contains(keyword)) {
                    continue;
                }
                if (maxId > 0 && news.getLongValue("news_id") > maxId) {
                    continue;
                }
                matches.add(news);
            }
            matches.sort((a, b) -> Long.compare(b.getLongValue("news_id"), a.getLongValue("news_id")));
            JSONObject data = new JSONObject();
            data.put("max_news_id", String.valueOf(maxId > 0 ? maxId
                    : matches.isEmpty() ? 0 : matches.get(0).getLongValue("news_id")));
            int from = Math.min((page - 1) * PAGE_SIZE, matches.size());
            int to = Math.min(from + PAGE_SIZE, matches.size());
            JSONArray list = new JSONArray();
            for (JSONObject news : matches.subList(from, to)) {
                list.add(listItem(backend, news));
            }
            data.put("list", list);
            data.put("has_more_data", to < matches.size() ? 1 : 0);
            return data;
        });

        // The article; each call counts one view. The flags are the caller's when logged in.
        backend.route("api/news/get_news_detail.html", request -> {
            JSONObject news = news(backend, request.require("news_id"));
            String userId = LoginApi.signedInId(backend, request);
            synchronized (news) {
                news.put("views_count", news.getIntValue("views_count") + 1);
            }
            JSONObject data = new JSONObject();
            data.put("news_id", news.getString("news_id"));
            data.put("title", news.getString("title"));
            data.put("contents", news.getString("contents"));
            data.put("create_time", news.getString("create_time"));
            data.put("author_name", news.getString("author_name"));
            data.put("views_count", news.getIntValue("views_count"));
            data.put("reply_count", comments(backend, news.getString("news_id")).size());
            data.put("share_title", news.getString("title"));
            data.put("share_url", detailUrl(backend, news));
            data.put("share_image", "");
            data.put("share_desc", "");
            data.put("is_favorite", userId != null && marks(backend, "news_favorites", userId).contains(news.getString("news_id")) ? 1 : 0);
            data.put("is_agree", userId != null && marks(backend, "news_agrees", userId).contains(news.getString("news_id")) ? 1 : 0);
            return data;
        });

        // Favorite and like toggle: a second call takes the mark back.
        backend.route("api/news/news_favorite.html", request -> toggle(backend, request, "news_favorites", "is_favorite"));
        backend.route("api/news/news_agree.html", request -> toggle(backend, request, "news_agrees", "is_agree"));

        backend.route("api/news/news_comment.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject news = news(backend, request.require("news_id"));
            String content = request.require("content");
            JSONArray comments = comments(backend, news.getString("news_id"));
            synchronized (comments) {
                JSONObject comment = new JSONObject();
                comment.put("cid", String.valueOf(comments.size() + 1));
                comment.put("user_id", user.getString("user_id"));
                comment.put("nick_name", user.getString("nick_name"));
                comment.put("header_image", "");
                comment.put("content", content);
                comment.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                comments.add(0, comment);
            }
            return null;
        });

        // Comments newest first, PAGE_SIZE at a time after the comment next_cid (none: the newest).
        backend.route("api/news/get_news_comment_list.html", request -> {
            JSONArray comments = comments(backend, news(backend, request.require("news_id")).getString("news_id"));
            long next = longParam(request, "next_cid", 0);
            JSONArray page = new JSONArray();
            for (Object value : comments) {
                JSONObject comment = (JSONObject) value;
                if ((next == 0 || comment.getLongValue("cid") < next) && page.size() < PAGE_SIZE) {
                    page.add(comment);
                }
            }
            return page;
        });

        // Favorite links (a page of some platform kept by its url).
        backend.route("api/outer_favorite/check_favorite_url.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject data = new JSONObject();
            data.put("is_favorite", findLink(links(backend, user), request.require("url")) != null ? 1 : 0);
            return data;
        });

        // Adds the link, or takes it back when it is kept already.
        backend.route("api/outer_favorite/add_one.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            String url = request.require("url");
            JSONArray links = links(backend, user);
            JSONObject data = new JSONObject();
            synchronized (links) {
                JSONObject link = findLink(links, url);
                if (link != null) {
                    links.remove(link);
                    data.put("is_favorite", 0);
                } else {
                    link = new JSONObject();
                    int fid = 1;
                    for (Object value : links) {
                        fid = Math.max(fid, ((JSONObject) value).getIntValue("fid") + 1);
                    }
                    link.put("fid", String.valueOf(fid));
                    link.put("user_id", user.getString("user_id"));
                    link.put("platform_num", request.param("platform_num"));
                    link.put("platform_name", "");
                    link.put("platform_picture", "");
                    link.put("title", request.param("title") != null ? request.param("title") : url);
                    link.put("url", url);
                    links.add(0, link);
                    data.put("is_favorite", 1);
                }
            }
            return data;
        });

        // The user's links, newest first; title filters by a part of the title.
        backend.route("api/outer_favorite/get_favorite_list.html", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            int page = Math.max(1, intParam(request, "page", 1));
            String title = request.param("title");
            List<Object> matches = new ArrayList<>();
            for (Object value : links(backend, user)) {
                if (title == null || title.isEmpty() || ((JSONObject) value).getString("title").contains(title)) {
                    matches.add(value);
                }
            }
            int from = Math.min((page - 1) * PAGE_SIZE, matches.size());
            int to = Math.min(from + PAGE_SIZE, matches.size());
            JSONObject data = new JSONObject();
            data.put("list", new JSONArray(matches.subList(from, to)));
            data.put("has_more_data", to < matches.size() ? 1 : 0);
            return data;
        });

        backend.route("api/location/user_report_location", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            JSONObject location = new JSONObject();
            location.put("lat", Double.parseDouble(request.require("lat")));
            location.put("lng", Double.parseDouble(request.require("lng")));
            backend.stateObject("locations").put(user.getString("user_id"), location);
            return null;
        });

        backend.route("api/location/user_clear_location", request -> {
            JSONObject user = LoginApi.signedIn(backend, request);
            backend.stateObject("locations").remove(user.getString("user_id"));
            return null;
        });

        // The other users who reported a location, nearest first, with the distance as text.
        backend.route("api/location/get_near_user", request -> {
            JSONObject me = LoginApi.signedIn(backend, request);
            double lat = Double.parseDouble(request.require("lat"));
            double lng = Double.parseDouble(request.require("lng"));
            JSONObject locations = backend.stateObject("locations");
            List<JSONObject> near = new ArrayList<>();
            for (Object value : backend.stateObject("users").values()) {
                JSONObject user = (JSONObject) value;
                JSONObject location = locations.getJSONObject(user.getString("user_id"));
                if (location == null || user.getString("user_id").equals(me.getString("user_id"))) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("user_id", user.getString("user_id"));
                item.put("nick_name", user.getString("nick_name"));
                item.put("header_image", "");
                item.put("gender", user.getIntValue("gender"));
                item.put("meters", distance(lat, lng, location.getDoubleValue("lat"), location.getDoubleValue("lng")));
                near.add(item);
            }
            near.sort((a, b) -> Double.compare(a.getDoubleValue("meters"), b.getDoubleValue("meters")));
            JSONArray list = new JSONArray();
            for (JSONObject item : near) {
                double meters = (Double) item.remove("meters");
                item.put("distance", meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000));
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });

        // The weather of the seed city nearest to the point.
        backend.route("api/common/get_weather_info.html", request -> {
            double lat = Double.parseDouble(request.require("lat"));
            double lng = Double.parseDouble(request.require("lng"));
            JSONObject nearest = null;
            for (Object value : seedList(backend, "cities")) {
                JSONObject city = (JSONObject) value;
                if (nearest == null || distance(lat, lng, city.getDoubleValue("lat"), city.getDoubleValue("lng"))
                        < distance(lat, lng, nearest.getDoubleValue("lat"), nearest.getDoubleValue("lng"))) {
                    nearest = city;
                }
            }
            if (nearest == null) {
                throw new Backend.ApiException(Backend.CODE_NOT_FOUND, "no city");
            }
            JSONObject data = new JSONObject();
            data.put("city_name", nearest.getString("city_name"));
            data.put("local_city", nearest.getString("city_name"));
            data.put("temperature", nearest.getString("temperature"));
            data.put("weather", nearest.getString("weather"));
            data.put("today_temperature_area", nearest.getString("temperature"));
            return data;
        });

        backend.route("api/common/get_city_list.html", request -> {
            JSONArray list = new JSONArray();
            for (Object value : seedList(backend, "cities")) {
                JSONObject city = new JSONObject();
                city.put("city_name", ((JSONObject) value).getString("city_name"));
                city.put("adcode", ((JSONObject) value).getString("adcode"));
                list.add(city);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }

    private static JSONArray seedList(Backend backend, String name) {
        JSONArray list = backend.stateObject("news").getJSONArray(name);
        return list != null ? list : new JSONArray();
    }

    static JSONObject news(Backend backend, String newsId) throws Backend.ApiException {
        for (Object value : seedList(backend, "list")) {
            if (((JSONObject) value).getString("news_id").equals(newsId)) {
                return (JSONObject) value;
            }
        }
        throw new Backend.ApiException(CODE_NO_NEWS, "no such news");
    }

    static JSONObject listItem(Backend backend, JSONObject news) {
        JSONObject item = new JSONObject();
        item.put("news_id", news.getString("news_id"));
        item.put("title", news.getString("title"));
        item.put("name", news.getString("name"));
        item.put("cover_image", news.getJSONArray("cover_image"));
        item.put("create_time", news.getString("create_time"));
        item.put("reply_count_text", comments(backend, news.getString("news_id")).size() + "评论");
        item.put("detail_url", detailUrl(backend, news));
        item.put("is_ad", news.getIntValue("is_ad"));
        return item;
    }

    /** The article's web page, on this server. */
    private static String detailUrl(Backend backend, JSONObject news) {
        return backend.baseUrl() + "news/detail.html?news_id=" + news.getString("news_id");
    }

    /** The news ids the user marked in the state entry (news_favorites, news_agrees). */
    private static JSONArray marks(Backend backend, String entry, String userId) {
        JSONObject byUser = backend.stateObject(entry);
        synchronized (byUser) {
            JSONArray ids = byUser.getJSONArray(userId);
            if (ids == null) {
                ids = new JSONArray();
                byUser.put(userId, ids);
            }
            return ids;
        }
    }

    private static JSONObject toggle(Backend backend, Backend.Request request, String entry, String flag)
            throws Backend.ApiException {
        JSONObject user = LoginApi.signedIn(backend, request);
        String newsId = news(backend, request.require("news_id")).getString("news_id");
        JSONArray ids = marks(backend, entry, user.getString("user_id"));
        JSONObject data = new JSONObject();
        synchronized (ids) {
            boolean marked = ids.remove(newsId);
            if (!marked) {
                ids.add(newsId);
            }
            data.put(flag, marked ? 0 : 1);
        }
        return data;
    }

    private static JSONArray comments(Backend backend, String newsId) {
        JSONObject byNews = backend.stateObject("news_comments");
        synchronized (byNews) {
            JSONArray list = byNews.getJSONArray(newsId);
            if (list == null) {
                list = new JSONArray();
                byNews.put(newsId, list);
            }
            return list;
        }
    }

    private static JSONArray links(Backend backend, JSONObject user) {
        JSONObject byUser = backend.stateObject("outer_favorites");
        synchronized (byUser) {
            JSONArray links = byUser.getJSONArray(user.getString("user_id"));
            if (links == null) {
                links = new JSONArray();
                byUser.put(user.getString("user_id"), links);
            }
            return links;
        }
    }

    private static JSONObject findLink(JSONArray links, String url) {
        for (Object value : links) {
            if (url.equals(((JSONObject) value).getString("url"))) {
                return (JSONObject) value;
            }
        }
        return null;
    }

    private static int intParam(Backend.Request request, String name, int fallback) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static long longParam(Backend.Request request, String name, long fallback) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    /** Great-circle distance in meters. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

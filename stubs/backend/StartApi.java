/*
 * Stand-in for the app's backend (see Backend): the paths the app's start calls. Other groups
 * of paths go into classes like this one, registered in the Backend constructor.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class StartApi {

    private StartApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("tokens", new JSONObject());
        backend.state.putIfAbsent("user_active", new JSONArray());
        backend.state.putIfAbsent("um_tokens", new JSONObject());

        backend.route("api/common/get_app_configs.html", request -> backend.stateObject("configs"));

        // A new token for the device; the app stores it and sends it with each request.
        backend.route("api/tokens/get_token.html", request -> {
            String device = request.require("equipmentidentify");
            String token = UUID.randomUUID().toString().replace("-", "");
            backend.stateObject("tokens").put(token, device);
            return token;
        });

        // The daily activity report of a logged-in user ("u").
        backend.route("api/common/submit_user_active.html", request -> {
            JSONObject active = new JSONObject();
            active.put("user_id", request.require("u"));
            active.put("time", System.currentTimeMillis());
            ((JSONArray) backend.state.get("user_active")).add(active);
            return null;
        });

        // The push token of a user; an empty um_token clears it (as on logout).
        backend.route("api/common/update_um_token.html", request -> {
            String userId = request.require("user_id");
            request.require("system");
            String umToken = request.param("um_token");
            if (umToken == null) {
                throw new Backend.ApiException(Backend.CODE_MISSING_FIELD, "missing field: um_token");
            }
            backend.stateObject("um_tokens").put(userId, umToken);
            return null;
        });
    }
}

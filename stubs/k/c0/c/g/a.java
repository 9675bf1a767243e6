// Stand-in for WeBank's JSON converter as the app names it (k.c0.c.g.a, the SDK's ProGuard-renamed
// JSON class): t converts to JSON, b parses JSON into a class. Works over Gson.
package k.c0.c.g;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.webank.mbank.wejson.WeJsonException;

public class a {
    private final Gson gson = new Gson();

    public String t(Object object) {
        return gson.toJson(object);
    }

    public <T> T b(String json, Class<T> type) throws WeJsonException {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new WeJsonException(e.getMessage(), e);
        }
    }
}

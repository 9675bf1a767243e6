/*
 * Re-indents a JSON string with four spaces per level.
 */
package app.http.client;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {

    /**
     * 格式化json字符串
     */
    public static String format(String json) throws JSONException {
        json = json.trim();

        // Trimmed text starting with [ is parsed as an array and anything else as an object;
        // invalid JSON throws JSONException.
        if (json.startsWith("[")) {
            JSONArray jsonArray = new JSONArray(json);
            return jsonArray.toString(4);
        }

        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.toString(4);
    }
}

/*
 * Getters that read a JSONObject without throwing. Each returns the caller's default, or null,
 * when the key is absent or the read fails for any reason, including a null jsonObj.
 */
package app.ad.parse;

import org.json.JSONObject;

public class JsonUtils {



    /**
     * @描述：这是一个从JSONObject中获取值的工具方法
     */
    public String getStringFrom(JSONObject jsonObj, String key) {
        return getStringFrom(jsonObj, key, null);
    }

    /**
     * @描述：这是一个从JSONObject中获取值的工具方法
     */
    public String getStringFrom(JSONObject jsonObj, String key, String def) {
        String value = def;
        try {
            if (jsonObj.has(key)) value = jsonObj.getString(key);
        } catch (Throwable e) {
        }
        return value;
    }

    public int getIntFrom(JSONObject jsonObj, String key, int def) {
        int value = def;
        try {
            // getInt converts a numeric string, so "42" becomes 42. A value such as "abc" throws,
            // the exception is caught, and def is returned.
            if (jsonObj.has(key)) value = jsonObj.getInt(key);
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * @描述：这是一个从JSONObject中获取值的工具方法
     */
    public JSONObject getJSONObjectFrom(JSONObject jsonObj, String key) {
        JSONObject value = null;
        try {
            if (jsonObj.has(key)) value = jsonObj.getJSONObject(key);
        } catch (Throwable e) {
        }
        return value;
    }
}

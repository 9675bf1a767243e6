/*
 * Collects request parameters in a mutable ArrayMap through chainable put methods. buildParams
 * adds the logged-in user's id under "u", logs the map and returns the same live map, so later
 * puts still change it. putUserId reads the id from the member info when logged in, otherwise from
 * the value stored in MMKV.
 */
package app.util;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.core.util.Logger;

import com.zallenex.zallenex.WrapperApplication;

import java.io.Serializable;

public class RequestParams {
    public ArrayMap<String, Serializable> params = new ArrayMap<>();

    public ArrayMap<String, Serializable> buildParams() {
        if (WrapperApplication.isLoggedIn()) {
            params.put("u", WrapperApplication.getMemberInfo().user_id);
        }
        Logger.log("--> " + params.toString());
        return params;
    }

    public Serializable getParam(String name) {
        return params.get(name);
    }

    public RequestParams putParam(String name, Serializable value) {
        params.put(name, value);
        return this;
    }

    public RequestParams putUserId() {
        if (WrapperApplication.isLoggedIn()) {
            params.put("user_id", WrapperApplication.getMemberInfo().user_id);
        } else {
            String userId = WrapperApplication.getMmkv().decodeString("user_id");
            if (!TextUtils.isEmpty(userId)) {
                params.put("user_id", userId);
            }
        }
        return this;
    }

    public RequestParams putNonEmpty(String name, Serializable value) {
        if (value != null) {
            // Blank strings and an Integer of -1 count as unset and are skipped; any other
            // non-null value replaces an earlier one under the same name.
            if (value instanceof String && ((String) value).trim().length() == 0) {
                return this;
            } else if (value instanceof Integer && (int) value == -1) {
                return this;
            }
            params.put(name, value);
        }
        return this;
    }
}

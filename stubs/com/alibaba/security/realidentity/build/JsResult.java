// Stand-in for the Alibaba real-person SDK's JS call result (com.alibaba.security.realidentity.build.JsResult).
package com.alibaba.security.realidentity.build;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsResult {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public JsResult put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public Map<String, Object> getData() {
        return data;
    }
}

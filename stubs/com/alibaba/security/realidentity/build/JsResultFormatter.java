// Stand-in for the Alibaba real-person SDK's JS result formatter (com.alibaba.security.realidentity.build.JsResultFormatter):
// turns a result into the JSON text handed to the page.
package com.alibaba.security.realidentity.build;

import org.json.JSONObject;

public class JsResultFormatter {
    public static String format(JsResult result) {
        if (result == null) {
            return "{}";
        }
        return new JSONObject(result.getData()).toString();
    }
}

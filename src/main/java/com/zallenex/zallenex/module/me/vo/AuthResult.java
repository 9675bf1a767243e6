/*
 * Parses one Alipay authorization result map into its status and the value of its result_code.
 */
package com.zallenex.zallenex.module.me.vo;

import java.util.Map;

/**
 * Result of an Alipay authorization; result_code comes from the "key=value&..." result text.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;

    /**
     * A null map or a missing "result" leaves the later fields null. Every '&' piece is scanned,
     * so the last result_code piece wins; for example, result a=1&result_code="200" with
     * removeBrackets gives 200.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // The length() > 1 check stops a lone quote mark from reaching substring(1, 0),
                // which would throw.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}

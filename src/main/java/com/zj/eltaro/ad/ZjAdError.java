package com.zj.eltaro.ad;

import lib.ads.sdk.util.ErrorHelper;

/**
 * 广告错误类
 *
 */
public class ZjAdError {
    //错误码
    private int errorCode;
    //错误信息
    private String errorMsg;

    public ZjAdError(){}
    /**
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        // errorMsg must not be null, since replace is called on it. Matching is case-sensitive and
        // substring-based, so a message containing "HTTP" becomes "HZjP".
        this.errorMsg = errorMsg;
        ErrorHelper errorHelper = new ErrorHelper();
        // 将错误信息中的平台名称替换为 Zj
        this.errorMsg = this.errorMsg.replace("广点通", "Zj").replace("GDT", "Zj").replace("gdt", "Zj").replace("优量汇","Zj")
                .replace("腾讯", "Zj").replace("穿山甲", "Zj").replace("TT", "Zj");
    }

    /**
     * @return int 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return String 错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}

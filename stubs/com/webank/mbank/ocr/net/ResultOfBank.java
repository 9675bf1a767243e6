// Stand-in for the WeBank OCR SDK's bank card result (com.webank.mbank.ocr.net.ResultOfBank).
package com.webank.mbank.ocr.net;

public class ResultOfBank {
    public String bankcardNo;
    public String bankcardValidDate;
    public String bankcardNoPhoto;
    public String warningCode;
    public String warningMsg;
    public String multiWarningCode;
    public String multiWarningMsg;
    public String clarity;
    public String sign;
    public String orderNo;
    public String ocrId;
    public String retry;
}

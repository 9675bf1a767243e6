// Stand-in for the WeBank OCR SDK's driving licence result (com.webank.mbank.ocr.net.ResultOfDriverLicense).
package com.webank.mbank.ocr.net;

public class ResultOfDriverLicense {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String licenseNo;
    public String validDate;
    public String sign;
    public String orderNo;
    public String ocrId;
    public String retry;
    public String imageSrc;

    @Override
    public String toString() {
        return "ResultOfDriverLicense{name=" + name + ", licenseNo=" + licenseNo + ", validDate=" + validDate
                + ", orderNo=" + orderNo + ", ocrId=" + ocrId + "}";
    }
}

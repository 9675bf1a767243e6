// Stand-in for the WeBank OCR SDK's bank card result handed to the app (com.webank.mbank.ocr.net.EXBankCardResult).
// Keeps the ProGuard-renamed fields the app writes: a ocr id, b card no, c valid date, d order no, e/f warning
// msg/code, g card number picture, h image path, i/j multi-warning code/msg, k clarity.
package com.webank.mbank.ocr.net;

import android.graphics.Bitmap;

public class EXBankCardResult {
    public String a, b, c, d, e, f;
    public Bitmap g;
    public String h, i, j, k;
    // the same result under the plain names other callers use
    public String ocrId, bankcardNo, bankcardValidDate, orderNo, warningCode, warningMsg;
    public Bitmap bankcardNoPhoto;
    public String imageSrc, multiWarningCode, multiWarningMsg, clarity;
}

// Stand-in for the WeBank OCR SDK's ID card result handed to the app (com.webank.mbank.ocr.net.EXIDCardResult).
// Keeps the ProGuard-renamed fields the app writes: a type, b id number, c name, d sex, e address, f nation,
// g birth, h authority, i valid date, j/k front/back image, l/m front/back warning, n sign, o order no,
// p ocr id, q/r front/back multi-warning, s/t front/back clarity.
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public int a;
    public String b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t;
    // the same result under the plain names other callers use
    public int type;
    public String name, sex, nation, birth, address, idcard, authority, validDate;
    public String frontFullImageSrc, frontWarning, frontMultiWarning, frontClarity;
    public String backFullImageSrc, backWarning, backMultiWarning, backClarity;
    public String sign, orderNo, ocrId;
}

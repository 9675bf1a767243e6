// Part of the WeBank OCR SDK stand-in: where its upload requests go. The SDK's server is pointed at this
// machine through system property "ocr.server.url" (default: the base URL the app sets on app.http.HttpClient).
package com.webank.mbank.ocr.net;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpClient;

class OcrServer {
    static String url(String path) {
        return HttpClient.getInstance().url(path);
    }

    /** The upload body: the image as Base64. */
    static Map<String, String> imageBody(File image) {
        Map<String, String> body = new HashMap<>();
        try (FileInputStream in = new FileInputStream(image)) {
            byte[] data = new byte[(int) image.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            body.put("image", Base64.encodeToString(data, 0, off, Base64.NO_WRAP));
        } catch (IOException e) {
            body.put("image", "");
        }
        return body;
    }
}

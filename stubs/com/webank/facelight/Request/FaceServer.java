// Part of the WeBank face SDK stand-in: where its requests go and how files travel. The face server is pointed at
// this machine through system property "face.server.url" (else the base URL of the SDK's HTTP client).
package com.webank.facelight.Request;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.http.client.DeviceProfile;

class FaceServer {

    static String url(DeviceProfile profile, String path) {
        String base = System.getProperty("face.server.url", profile.getConfig().resolveUrl(null));
        if (base == null) {
            base = "https://face-api.example/";
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The file as Base64; "" when it is missing or unreadable. */
    static String fileBase64(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}

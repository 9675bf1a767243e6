// Stand-in for the WeBank cloud face-verification SDK's settings holder (com.webank.facelight.tools.WbCloudFaceVerifySdk),
// a camera and vendor-server SDK. Keeps the ProGuard-renamed members the app calls. Plain: holds the session
// state the app's verification code reads and writes; the mode comes from system property "face.mode"
// ("ACT" or "REFLECTION", default REFLECTION) and the detection limits from "face.<member>" properties.
package com.webank.facelight.tools;

import com.webank.facelight.ui.FaceVerifyStatus;

import app.http.client.DeviceProfile;
import face.config.VerifyResult;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    /** Receives the outcome of a verification. */
    public interface ResultListener {
        void a(VerifyResult result);
    }

    private final DeviceProfile http = new DeviceProfile();
    private ResultListener resultListener;
    private volatile boolean finished;
    private volatile boolean hasLightSensor;
    private String activeTypes = System.getProperty("face.activeTypes");
    private String videoPath;

    private boolean faceFound;
    private int noFaceCount;
    private boolean inReset;
    private String bestImagePath;

    public static WbCloudFaceVerifySdk V() {
        return INSTANCE;
    }

    private static String setting(String name, String def) {
        return System.getProperty("face." + name, def);
    }

    /** Liveness mode. */
    public FaceVerifyStatus.Mode Q() {
        return FaceVerifyStatus.Mode.valueOf(setting("mode", "REFLECTION"));
    }

    /** Blink safety level for the detector. */
    public int N() {
        return Integer.parseInt(setting("safetyLevel", "2"));
    }

    /** Plays the pass sound. */
    public boolean M0() {
        return Boolean.parseBoolean(setting("sound", "false"));
    }

    /** Closed-eye check on. */
    public boolean D0() {
        return Boolean.parseBoolean(setting("eyeCheck", "true"));
    }

    /** Tip colour scheme: "white" or "black". */
    public String P() {
        return setting("theme", "black");
    }

    /** Time limit of one step in ms. */
    public String j0() { return setting("outOfTime", "20000"); }
    /** Face area min / max (share of the frame box). */
    public String Z() { return setting("areaMin", "0.3"); }
    public String Y() { return setting("areaMax", "0.9"); }
    /** Yaw min / max. */
    public String f0() { return setting("yawMin", "-20"); }
    public String e0() { return setting("yawMax", "20"); }
    /** Pitch min / max. */
    public String b0() { return setting("pitchMin", "-20"); }
    public String a0() { return setting("pitchMax", "20"); }
    /** Roll min / max. */
    public String d0() { return setting("rollMin", "-20"); }
    public String c0() { return setting("rollMax", "20"); }
    /** Share of visible landmark points needed, and the visibility of one point. */
    public String g0() { return setting("pointsPercent", "0.6"); }
    public String h0() { return setting("pointsVis", "0.5"); }

    /** Face seen in the last frame. */
    public boolean F0() {
        return faceFound;
    }

    public void n1(boolean found) {
        faceFound = found;
    }

    /** Counts a face lost after it was found. */
    public void i() {
        noFaceCount++;
    }

    public int S() {
        return noFaceCount;
    }

    /** Detection reset in progress. */
    public boolean N0() {
        return inReset;
    }

    public void r1(boolean reset) {
        inReset = reset;
    }

    /** Path of the saved best photo. */
    public String k0() {
        return bestImagePath;
    }

    public void q1(String path) {
        bestImagePath = path;
    }

    /** Where the outcome goes; null when the app set none. */
    public ResultListener s0() {
        return resultListener;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** Order number of the session. */
    public String i0() { return setting("orderNo", null); }

    /** The session has ended. */
    public void o1(boolean done) {
        finished = done;
    }

    /** The device has a light sensor; L0() tells whether it is used. */
    public void p1(boolean present) {
        hasLightSensor = present;
    }

    public boolean L0() {
        return hasLightSensor;
    }

    /** 1 swaps the command and customer tip views. */
    public int q0() { return Integer.parseInt(setting("tipSwap", "0")); }

    /** HTTP client of the face server requests. */
    public DeviceProfile t0() {
        if (http.getConfig().resolveUrl(null) == null) {
            http.getConfig().setBaseUrl(setting("server.url", "https://face-api.example/"));
        }
        return http;
    }

    /** A bad video fails the session (else it is uploaded as missing). */
    public boolean B0() { return Boolean.parseBoolean(setting("failOnBadVideo", "false")); }
    /** The video goes with the compare request. */
    public boolean C0() { return Boolean.parseBoolean(setting("compareVideo", "false")); }
    /** The live step is skipped. */
    public boolean G0() { return Boolean.parseBoolean(setting("skipLive", "false")); }
    /** The cropped image is compared with the source photo. */
    public boolean H0() { return Boolean.parseBoolean(setting("compareCropped", "false")); }
    /** The SDK's own result page is shown on failure / on success. */
    public boolean O0() { return Boolean.parseBoolean(setting("failPage", "false")); }
    public boolean P0() { return Boolean.parseBoolean(setting("successPage", "false")); }
    /** The session video is uploaded. */
    public boolean R0() { return Boolean.parseBoolean(setting("uploadVideo", "true")); }
    /** The camera switch button is shown. */
    public boolean O() { return Boolean.parseBoolean(setting("switchCamera", "false")); }

    /** Compare type: "sourceImage", "idCard" or "none". */
    public String R() { return setting("compareType", "none"); }

    /** Action list of action mode, e.g. "1,2". */
    public String M() {
        return activeTypes;
    }

    public void m1(String types) {
        activeTypes = types;
    }

    /** Customer tips shown while detecting and while uploading. */
    public String T() { return setting("tip", ""); }
    public String U() { return setting("uploadTip", ""); }
    /** Liveness type of the reflection upload. */
    public String W() { return setting("livenessType", "light"); }
    /** Data the app passes through to the server, the source photo and its reference id. */
    public String r0() { return setting("userData", ""); }
    public String p0() { return setting("sourcePhoto", ""); }
    public String o0() { return setting("sourcePhotoType", ""); }
    /** Folder of the liveness model; null uses the bundled one. */
    public String u0() { return setting("modelDir", null); }

    /** Path of the session video. */
    public void t1(String path) {
        videoPath = path;
    }
}

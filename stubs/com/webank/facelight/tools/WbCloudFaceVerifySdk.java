// Stand-in for the WeBank cloud face-verification SDK's settings holder (com.webank.facelight.tools.WbCloudFaceVerifySdk),
// a camera and vendor-server SDK. Keeps the ProGuard-renamed members the app calls. Plain: holds the session
// state the app's verification code reads and writes; the mode comes from system property "face.mode"
// ("ACT" or "REFLECTION", default REFLECTION) and the detection limits from "face.<member>" properties.
package com.webank.facelight.tools;

import com.webank.facelight.ui.FaceVerifyStatus;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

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
}

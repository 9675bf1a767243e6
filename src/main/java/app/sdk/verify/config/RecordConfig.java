package app.sdk.verify.config;

/**
 * Settings of the face recording session shared by the camera screen and the detector.
 */
public class RecordConfig {
    private static final RecordConfig INSTANCE = new RecordConfig();

    private volatile int rotation;
    private volatile boolean debugMode;

    public static RecordConfig getInstance() {
        return INSTANCE;
    }

    /** Rotation of the camera frames in degrees. */
    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}

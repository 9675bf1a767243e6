/*
 * Process-wide singleton holding the camera and detection settings of a face session. The setters
 * write volatile fields, so a value set on one thread is seen by readers on the camera or detector
 * thread. The four feature switches are final and read from system properties once, when the
 * instance is created, so a property changed later has no effect. getTag turns the stored facing
 * and mounting angle into a single code.
 */
package app.sdk.verify.config;

/**
 * Settings of the face recording session shared by the camera screen and the detector.
 */
public class RecordConfig {
    private static final RecordConfig INSTANCE = new RecordConfig();

    private volatile int rotation;
    private volatile boolean debugMode;
    private volatile int mode;
    /**
     * Holds a CameraInfo.CAMERA_FACING_* value; the default 0 is CAMERA_FACING_BACK.
     */
    private volatile int cameraFacing;
    /**
     * Mounting angle in degrees, 0 until set.
     */
    private volatile int cameraOrientation;
    private volatile boolean faceLive;
    // switches of the session, set by system properties "face.record", "face.mask", "face.frameLimit", "face.border"
    private final boolean recordEnabled = Boolean.parseBoolean(System.getProperty("face.record", "true"));
    /**
     * parseBoolean gives true only for "true" in any letter case, so mask and border default to
     * off while record and frame limit default to on.
     */
    private final boolean maskEnabled = Boolean.parseBoolean(System.getProperty("face.mask", "false"));
    private final boolean frameLimitEnabled = Boolean.parseBoolean(System.getProperty("face.frameLimit", "true"));
    private final boolean showBorder = Boolean.parseBoolean(System.getProperty("face.border", "false"));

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

    /** Whether the session records a video. */
    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    /** Whether raw frames are drawn into the preview layout. */
    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    /** Whether only some frames are detected during the live step. */
    public boolean isFrameLimitEnabled() {
        return frameLimitEnabled;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    /** 1 once a camera is open. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public boolean isFaceLive() {
        return faceLive;
    }

    public void setFaceLive(boolean faceLive) {
        this.faceLive = faceLive;
    }

    /**
     * How a frame must turn to stand upright, from the open camera: 1 none, 5 90 degrees mirrored,
     * 6 90 degrees, 7 270 degrees mirrored (front camera mounted at 270).
     */
    public int getTag() {
        // With no setter called, facing is back and orientation 0, so the tag is 1.
        boolean front = cameraFacing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Front at 270 gives 7 and back at 270 gives 6; angles other than 90 or 270, such as 0 or
        // 180, fall through to 1.
        if (cameraOrientation == 270) {
            return front ? 7 : 6;
        }
        // At 90 the front camera gives 5 and the back camera 6.
        if (cameraOrientation == 90) {
            return front ? 5 : 6;
        }
        return 1;
    }
}

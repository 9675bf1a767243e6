/*
 * Its static reset passes false to two calls on the face SDK's shared instance; the class holds
 * nothing itself.
 */
package face.detect;

import com.webank.facelight.tools.WbCloudFaceVerifySdk;

/**
 * Detection state shared across a camera switch.
 */
public class FaceDetectState {

    /** Forgets the face found so far and any reset in progress. */
    public static void reset() {
        WbCloudFaceVerifySdk.V().n1(false);
        WbCloudFaceVerifySdk.V().r1(false);
    }
}

// Stand-in for the WeBank OCR SDK's capture screen (com.webank.mbank.ocr.ui.CaptureActivity), a camera screen.
// Keeps the ProGuard-renamed members the app calls: y capture start time, u() front side being captured,
// k() tips allowed, j(b) card found, h(msg) retake prompt, n() capture done, v() the mask view.
package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.os.Bundle;

import com.webank.mbank.ocr.ui.component.PreviewMaskView;

/**
 * Unlike the SDK's capture screen, which runs the camera, this stub opens no camera and only shows
 * the mask view.
 */
public class CaptureActivity extends Activity {
    public long y = System.currentTimeMillis();

    private PreviewMaskView maskView;
    private boolean frontSide = true;
    private boolean cardFound;
    private String retakeMessage;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(v());
    }

    public PreviewMaskView v() {
        if (maskView == null) {
            maskView = new PreviewMaskView(this);
        }
        return maskView;
    }

    /** The front side is being captured. */
    public boolean u() {
        return frontSide;
    }

    /** Tips may show (the screen is up). */
    public boolean k() {
        return !isFinishing();
    }

    public void j(boolean found) {
        cardFound = found;
    }

    /** Asks the user to take the picture again. */
    public void h(String message) {
        retakeMessage = message;
    }

    /** The capture finished with a result. */
    public void n() {
        done = true;
        finish();
    }
}

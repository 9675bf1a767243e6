// Stand-in for the WeBank face SDK's host activity (com.webank.facelight.ui.FaceVerifyActivity). Keeps the
// ProGuard-renamed members the app calls: a the pages, c(page, args) go to a page. Plain: the SDK's result page is
// not part of the app, so going to it hands the result bundle back to the caller and closes.
package com.webank.facelight.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FaceVerifyActivity extends Activity {

    public enum a {
        FaceLiveFragment, FaceRecordFragment, FaceResultFragment
    }

    private a page;

    public void c(a page, Bundle args) {
        this.page = page;
        if (page == a.FaceResultFragment) {
            Intent data = new Intent();
            if (args != null) {
                data.putExtras(args);
            }
            setResult(args != null && args.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS") ? RESULT_OK : RESULT_CANCELED, data);
            finish();
        }
    }
}

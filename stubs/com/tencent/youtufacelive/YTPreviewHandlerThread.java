// Stand-in for Tencent Youtu's reflection liveness thread (com.tencent.youtufacelive.YTPreviewHandlerThread), which
// in the real SDK feeds frames to a native engine. Plain: message 1 counts the frames of the run, message 2 (mask
// ended) finishes it: with frames it reports onUpload with a new record id, without any onError -1492 (no frames).
package com.tencent.youtufacelive;

import android.graphics.Rect;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.youtuface.DataPack;

import java.util.UUID;

public class YTPreviewHandlerThread extends HandlerThread implements android.os.Handler.Callback {

    public interface IUploadListener {
        void onUpload(String recordId, DataPack dataPack);

        void onError(int resultCode, String message);
    }

    public interface ISetCameraParameterListener {
        void onSetMeteringAreas(Rect rect, float previewWidth, float previewHeight, float score);

        void onNoFace();
    }

    private final IUploadListener uploadListener;
    private final ISetCameraParameterListener cameraListener;
    private volatile int state = -1;
    private volatile int tag;
    private int frames;
    private int colorCount;

    public YTPreviewHandlerThread(String name, IUploadListener uploadListener, ISetCameraParameterListener cameraListener) {
        super(name);
        this.uploadListener = uploadListener;
        this.cameraListener = cameraListener;
    }

    /** Colour index, count and ms per colour of the mask. */
    public void setIndex(int index, int count, int rate) {
        colorCount = count;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Frame orientation tag, see RecordConfig.getTag(). */
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (state == 0 || state == 1) {
                frames++;
            }
            return true;
        }
        if (msg.what == 2) {
            if (frames > 0) {
                uploadListener.onUpload(UUID.randomUUID().toString(), new DataPack(frames, colorCount));
            } else {
                uploadListener.onError(-1492, "no frames");
            }
            frames = 0;
            return true;
        }
        return false;
    }
}

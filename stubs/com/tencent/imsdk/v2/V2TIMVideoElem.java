// Stand-in for the Tencent IM SDK video message element (com.tencent.imsdk.v2.V2TIMVideoElem).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final String videoPath;
    private final String videoUUID;
    private final int duration;
    private final String snapshotPath;

    V2TIMVideoElem(String videoPath, String type, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        // Set here when the element is created, before any send, while the real SDK gets the UUID
        // on upload.
        this.videoUUID = ImStore.nextId("video_") + "." + type;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** The id of the uploaded video; it ends with "." and the video type. */
    public String getVideoUUID() {
        return videoUUID;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }
}

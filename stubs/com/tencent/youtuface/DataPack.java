// Stand-in for Tencent Youtu's liveness data bundle (com.tencent.youtuface.DataPack): what the preview thread
// collected for one reflection run.
package com.tencent.youtuface;

public class DataPack {
    public final int frameCount;
    public final int colorCount;

    public DataPack(int frameCount, int colorCount) {
        this.frameCount = frameCount;
        this.colorCount = colorCount;
    }
}

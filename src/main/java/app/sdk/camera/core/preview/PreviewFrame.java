/*
 * Pairs a preview frame's bytes with its size; the array is stored and returned as given, with no
 * copy.
 */
package app.sdk.camera.core.preview;

import lib.camera.core.common.geometry.util.Size;

/**
 * One NV21 preview frame and its size.
 */
public class PreviewFrame {
    /**
     * NV21 takes width*height*3/2 bytes, e.g. 460,800 for 640x480.
     */
    private final byte[] data;
    private final Size size;

    public PreviewFrame(byte[] data, Size size) {
        this.data = data;
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public Size getSize() {
        return size;
    }
}

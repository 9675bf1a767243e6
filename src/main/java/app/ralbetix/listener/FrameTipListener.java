/*
 * The three flags are independent, and all three arrive together in one call per frame.
 */
package app.ralbetix.listener;

/**
 * Told about the current frame: sharp enough, card border found, card too small in the box.
 */
public interface FrameTipListener {
    void onFrameStatus(boolean clear, boolean hasBorder, boolean tooSmall);
}

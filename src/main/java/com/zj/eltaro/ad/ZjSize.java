/*
 * Immutable width and height pair fixed at construction, with no range check, so zero or negative
 * values pass through.
 */
package com.zj.eltaro.ad;

/**
 * 广告尺寸 (px)
 */
public class ZjSize {
    private final int width;
    private final int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

// Stand-in for WeBank's camera library size (com.webank.mbank.wecamera.config.feature.Size). Keeps the
// ProGuard-renamed members the app calls: c() width, b() height.
package com.webank.mbank.wecamera.config.feature;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int c() {
        return width;
    }

    public int b() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

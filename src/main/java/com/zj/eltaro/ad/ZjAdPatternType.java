package com.zj.eltaro.ad;

/**
 * 广告类型
 */
public class ZjAdPatternType {
    // 自渲染图文
    public static final int NATIVE_IMAGE2_TEXT2 = 1;
    // 自渲染视频
    public static final int NATIVE_VIDEO = 2;
    // 自渲染图片 3图
    public static final int NATIVE_IMAGE3 = 3;
    // 自渲染图文
    public static final int NATIVE_IMAGE_TEXT2 = 4;
}

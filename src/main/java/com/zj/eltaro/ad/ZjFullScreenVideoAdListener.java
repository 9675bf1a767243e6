package com.zj.eltaro.ad;

/**
 * 全屏视频广告监听类
 */

public interface ZjFullScreenVideoAdListener extends ZjAdListener{
    /**
     * 视频素材缓存成功的回调
     */
    void onZjAdVideoCached();


    /**
     * 视频广告播放完毕的回调
     */
    void onZjAdVideoComplete();

    /**
     * 广告被关闭
     */
    void onZjAdClosed();
}

/*
 * Receives the list of loaded Draw ads, or the load error.
 */
package com.zj.eltaro.ad.natives;

import com.zj.eltaro.ad.ZjAdError;

import java.util.List;

/**
 * 全屏视频信息流(Draw)广告监听类
 */
public interface ZjNativeFullVideoFeedListener {

    void onZjNativeFullVideoFeedAdDataLoaded(List<ZjNativeFullVideoFeedAd> ads);

    void onZjAdError(ZjAdError error);
}

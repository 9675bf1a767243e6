/*
 * Receives the list of loaded full-video feed ads, or the load error.
 */
package com.zj.eltaro.ad.express;

import com.zj.eltaro.ad.ZjAdError;

import java.util.List;

/**
 * 全屏视频信息流广告加载监听类
 */
public interface ZjExpressFeedFullVideoListener {

    void onZjAdError(ZjAdError error);

    void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads);
}

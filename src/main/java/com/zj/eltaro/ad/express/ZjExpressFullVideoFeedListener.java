/*
 * Reports show, exposure and click events of a feed express ad, plus errors.
 */
package com.zj.eltaro.ad.express;

import com.zj.eltaro.ad.ZjAdError;

/**
 * 信息流模板广告监听类
 */
public interface ZjExpressFullVideoFeedListener {

    void onZjAdError(ZjAdError error);

    void onAdShow();

    void onADExposed();

    void onADClicked();
}

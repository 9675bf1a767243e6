/*
 * Callbacks a native ad sends to the app for status changes, clicks, impressions and errors; the
 * error callback carries a ZjAdError.
 */
package com.zj.eltaro.ad.natives;

import com.zj.eltaro.ad.ZjAdError;

public interface ZjNativeAdEventListener {

  /**
   * 广告状态发生变化时回调
   */
  void onZjAdStatusChanged();

  /**
   * 用户点击广告时收到该回调
   */
  void onZjAdClicked();

  /**
   * 广告展示给用户时回调
   */
  void onZjAdShown();

  /**
   * 广告出错时回调
   */
  void onZjAdError(ZjAdError error);
}

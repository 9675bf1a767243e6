/*
 * Shared SdkError constants for not initialised, network failure, no ad and material playback
 * failure.
 */
package sdk.ad.action;

import sdk.result.SdkError;

public interface AdError2 {
    SdkError NOT_INITIALIZED = new SdkError(10001, "SDK尚未初始化");
    SdkError NETWORK_ERROR = new SdkError(10002, "网络错误");
    SdkError NO_AD = new SdkError(10003, "没有广告");
    SdkError MATERIAL_PLAY_ERROR = new SdkError(10004, "素材播放错误");
}

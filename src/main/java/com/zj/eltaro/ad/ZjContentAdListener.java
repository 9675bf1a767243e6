/*
 * Callbacks for a content page. There is one error callback with a ZjAdError, and page and video
 * lifecycle events that each carry the KsContentPage.ContentItem involved, from the com.kwad.sdk
 * API.
 */
package com.zj.eltaro.ad;

import com.kwad.sdk.api.KsContentPage;

/**
 * 内容广告监听类
 */

public interface ZjContentAdListener {

    void onZjAdError(ZjAdError adError);

    void onPageEnter(KsContentPage.ContentItem mContentItem);

    void onPagePause(KsContentPage.ContentItem mContentItem);

    void onPageResume(KsContentPage.ContentItem mContentItem);

    void onPageLeave(KsContentPage.ContentItem mContentItem);

    void onVideoPlayStart(KsContentPage.ContentItem mContentItem);

    void onVideoPlayResume(KsContentPage.ContentItem mContentItem);

    void onVideoPlayPaused(KsContentPage.ContentItem mContentItem);

    void onVideoPlayCompleted(KsContentPage.ContentItem mContentItem);

    void onVideoPlayError(KsContentPage.ContentItem mContentItem, int errorCode, int extra);

}

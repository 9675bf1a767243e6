// Stand-in for the Kuaishou ad SDK's content page (com.kwad.sdk.api.KsContentPage): its fragment shows a plain
// placeholder item that plays nothing; the page listener hears enter, resume, pause and leave as the fragment
// goes through its life.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.ads.AdStandIn;

public class KsContentPage {

    public static class ContentItem {
        public String id;
        public int position;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int code, int extra);
    }

    private final long posId;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PageFragment fragment;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    /**
     * The video listener is only stored. None of its callbacks ever fires in this stub, whereas
     * the SDK reports play events for each item.
     */
    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;
        private final ContentItem item = new ContentItem();
        private boolean entered;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            item.id = page != null ? String.valueOf(page.posId) : "";
            return AdStandIn.placeholder(inflater.getContext(), item.id);
        }

        @Override
        public void onResume() {
            super.onResume();
            PageListener l = page != null ? page.pageListener : null;
            if (l == null) return;
            if (!entered) {
                entered = true;
                l.onPageEnter(item);
            }
            l.onPageResume(item);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null && page.pageListener != null) page.pageListener.onPagePause(item);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (entered && page != null && page.pageListener != null) page.pageListener.onPageLeave(item);
        }
    }
}

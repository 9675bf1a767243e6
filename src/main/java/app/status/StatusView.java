/*
 * Wraps a content view in a FrameLayout that takes the content's place in the layout. It also
 * keeps a map from status name to StatusPage, filled at the start with the five built-in pages.
 * switchStatus hides every other visible page, shows the requested one in the frame and records
 * the current status; a name with no page falls back to the content. The show methods all go
 * through switchStatus, and addStatusPage and showStatusView can attach a StatusListener to a page
 * first.
 */
package app.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Puts a content view in a frame where status pages (loading, empty, no network, not logged in,
 * load error) can be shown over it. The status "content" shows the content with no page.
 */
public class StatusView {

    public static final String CONTENT = "content";

    public final FrameLayout container;
    public final View contentView;
    /**
     * The map is keyed by each page's getStatus() and keeps pages in insertion order, which is the
     * order switchStatus hides them in.
     */
    public final Map<String, StatusPage> pages = new LinkedHashMap<>();
    public String status = CONTENT;

    /**
     * The frame takes the content view's place in its parent, if it has one.
     */
    public StatusView(View contentView) {
        this.contentView = contentView;
        container = new FrameLayout(contentView.getContext());
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (parent != null) {
            // The frame reuses the content's old index and layout params, so it sits exactly where
            // the content was.
            int index = parent.indexOfChild(contentView);
            parent.removeView(contentView);
            parent.addView(container, index, params);
        } else if (params != null) {
            // With no parent, the content's params move to the frame, so adding the frame
            // somewhere later keeps the same sizing.
            container.setLayoutParams(params);
        }
        // The content fills the whole frame and stays in it whatever status is shown.
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addStatusPage(new StatusFactories.LoadingStatus(), null);
        addStatusPage(new StatusFactories.EmptyStatus(), null);
        addStatusPage(new StatusFactories.NoNetworkStatus(), null);
        addStatusPage(new StatusFactories.NotLoginStatus(), null);
        addStatusPage(new StatusFactories.LoadErrorStatus(), null);
    }

    public FrameLayout getView() {
        return container;
    }

    public String getStatus() {
        return status;
    }

    public void addStatusPage(StatusPage page, StatusListener listener) {
        // A page with the same status replaces the old one, and the old page's remove() is called
        // first. A null listener leaves whatever listener the new page already has.
        StatusPage old = pages.get(page.getStatus());
        if (old != null) {
            old.remove();
        }
        if (listener != null) {
            page.setListener(listener);
        }
        pages.put(page.getStatus(), page);
    }

    /**
     * Shows the page of that status (or only the content for "content" or an unknown name).
     */
    public void switchStatus(String newStatus) {
        // Every page except the requested one is hidden if it is visible, so at most the requested
        // page remains shown.
        for (StatusPage page : pages.values()) {
            if (!page.getStatus().equals(newStatus) && !page.isHidden()) {
                page.hide();
            }
        }
        StatusPage page = pages.get(newStatus);
        if (page != null) {
            page.show(container);
            status = newStatus;
        } else {
            // A name with no page, CONTENT included, leaves only the content and records CONTENT
            // as the status.
            status = CONTENT;
        }
    }

    /**
     * Shows a status page, telling the given listener of its creation and changes.
     */
    public void showStatusView(String newStatus, StatusListener listener) {
        StatusPage page = pages.get(newStatus);
        // The listener is attached before switching, so it is in place when the page is shown.
        if (page != null && listener != null) {
            page.setListener(listener);
        }
        switchStatus(newStatus);
    }

    public void showContent() {
        switchStatus(CONTENT);
    }

    public void showLoading() {
        switchStatus(StatusNames.LOADING);
    }

    public void showEmpty() {
        switchStatus(StatusNames.EMPTY);
    }

    /**
     * Shows the empty page with the given message in its text.
     */
    public void showCustomEmpty(String message) {
        switchStatus(StatusNames.EMPTY);
        StatusPage page = pages.get(StatusNames.EMPTY);
        // The message goes to the first TextView found by a depth-first search of the page's view;
        // if the page has no TextView, nothing is changed.
        TextView text = page == null ? null : findText(page.view);
        if (text != null) {
            text.setText(message);
        }
    }

    /**
     * Depth-first search that visits children in index order and returns the view itself when it
     * is a TextView, or null when the tree holds none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

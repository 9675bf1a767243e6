/*
 * Wraps a dialog's inflated content view and lets callers reach child views by id through getView,
 * which searches the tree once and keeps each found view in a SparseArray. Every setter looks up
 * its view through that cache and returns this, so calls can be chained. The many same-purpose
 * names, such as findView, setViewVisible and setClickListener, all route to the same few methods.
 */
package lib.wrapper.core.ui.helper;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a dialog's content view and finds, fills and wires its child views by id (views are
 * looked up once and cached).
 */
public class DialogViewHelper {

    private final View contentView;
    /**
     * Cache keyed by view id; an id that is not found is not stored, so it is searched for again
     * on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHelper(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public <T extends View> T findViewById(int viewId) {
        return getView(viewId);
    }

    public DialogViewHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Shows the view.
     */
    public DialogViewHelper setVisible(int viewId) {
        return setVisible(viewId, true);
    }

    /**
     * VISIBLE when visible, else GONE.
     */
    public DialogViewHelper setVisible(int viewId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the dialog layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogViewHelper setViewVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public DialogViewHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public DialogViewHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public DialogViewHelper setDrawable(int viewId, Drawable drawable) {
        return setImageDrawable(viewId, drawable);
    }

    /**
     * Text colour of a TextView, tint of an ImageView, otherwise the background colour.
     */
    public DialogViewHelper setColor(int viewId, int color) {
        // The order of the checks matters: Button and EditText extend TextView, so they get a text
        // colour, and ImageButton extends ImageView, so it gets a colour filter.
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            view.setBackgroundColor(color);
        }
        return this;
    }

    public DialogViewHelper setUnderline(int viewId) {
        TextView view = getView(viewId);
        // Adds the underline flag to the existing paint flags rather than replacing them, then
        // sets anti-aliasing on the same paint.
        view.getPaint().setFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
        return this;
    }

    public DialogViewHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Sets one listener on each of the given views.
     */
    public DialogViewHelper setOnClickListener(View.OnClickListener listener, int... viewIds) {
        // An empty id list sets nothing; every id given must exist in the content view, or getView
        // returns null.
        for (int id : viewIds) {
            getView(id).setOnClickListener(listener);
        }
        return this;
    }

    public DialogViewHelper setOnClickListeners(View.OnClickListener listener, int... viewIds) {
        return setOnClickListener(listener, viewIds);
    }

    public DialogViewHelper setClickListener(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    public DialogViewHelper setClickListener(View.OnClickListener listener, int... viewIds) {
        return setOnClickListener(listener, viewIds);
    }

    public DialogViewHelper setClickListeners(View.OnClickListener listener, int... viewIds) {
        return setOnClickListener(listener, viewIds);
    }
}

/*
 * Keeps the attached view only through a weak reference, so the presenter never keeps it alive.
 * attachView records the view's simple class name, and detachView clears the reference, after
 * which getView returns null.
 */
package mvp.presenter;

import java.lang.ref.WeakReference;

import ui.view.LoadView;

public abstract class BasePresenter2<V extends LoadView> implements Presenter<V> {
    public String viewClassName;

    private WeakReference<V> viewReference;

    @Override
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    /**
     * True only while a view is attached and has not yet been garbage collected.
     */
    public boolean isViewAttached() {
        return viewReference != null && viewReference.get() != null;
    }

    @Override
    public void attachView(V view) {
        viewClassName = view.getClass().getSimpleName();
        viewReference = new WeakReference<>(view);
    }
}

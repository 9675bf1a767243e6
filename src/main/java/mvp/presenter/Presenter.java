/*
 * Contract for binding a view to a presenter and later releasing it.
 */
package mvp.presenter;

public interface Presenter<V> {

    void attachView(V view);

    void detachView();

}

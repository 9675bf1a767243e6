/*
 * Shared contract for wrappers whose dispose releases their native resource.
 */
package app.jsvalue;

public interface Disposable {
    public void dispose();
}

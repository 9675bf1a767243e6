/*
 * OkHttp event listener factory with an added reset operation.
 */
package app.http.client;

import okhttp3.EventListener;

public interface ClientEventListener extends EventListener.Factory {

    void reset();
}

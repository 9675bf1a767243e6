package app.http.client;

import k.c0.c.b.n_2;

/**
 * Event listener that ClientConfig registers on the client builder. reset() is up to
 * implementations.
 */
public interface ClientEventListener extends n_2 {

    void reset();
}

/*
 * Counts calls across every call of the client through one set of shared atomic counters. Each
 * call gets its own small listener, and that listener adds to those counters.
 */
package app.http.client;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Counts the calls the client starts, completes and loses; reset() clears the counts.
 */
public class DefaultEventListener implements ClientEventListener {

    /**
     * Atomic because calls start and finish on different threads; the protected fields let
     * subclasses read them.
     */
    protected final AtomicInteger started = new AtomicInteger();
    protected final AtomicInteger ended = new AtomicInteger();
    protected final AtomicInteger failed = new AtomicInteger();

    @Override
    public EventListener create(Call call) {
        // A new listener per call, but all of them update this instance's shared counters.
        return new EventListener() {
            @Override
            public void callStart(Call call) {
                started.incrementAndGet();
            }

            @Override
            public void callEnd(Call call) {
                ended.incrementAndGet();
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                failed.incrementAndGet();
            }
        };
    }

    /**
     * Clears the three counters one at a time, not as a unit; a call that finishes during reset
     * may leave one count out of step with the others.
     */
    @Override
    public void reset() {
        started.set(0);
        ended.set(0);
        failed.set(0);
    }
}

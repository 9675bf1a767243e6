/*
 * Wraps app.core.util.CountDownTimer in an abstract class. An anonymous inner timer forwards its
 * onTick and onFinish to the subclass, and start and cancel pass straight through to it.
 */
package face.detect;

import app.core.util.CountDownTimer;

/**
 * The countdown the face screens use; it runs on app.core.util.CountDownTimer, and start() returns
 * this timer so it can be kept in one line.
 */
public abstract class CountDownTimer2 {

    private final CountDownTimer timer;

    /**
     * Each instance owns exactly one inner timer, created here with the given total time and
     * interval.
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onFinish() {
                CountDownTimer2.this.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer2.this.onTick(millisUntilFinished);
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * start and cancel are final, so subclasses supply only the two callbacks.
     */
    public final CountDownTimer2 start() {
        timer.start();
        return this;
    }

    public final void cancel() {
        timer.cancel();
    }
}

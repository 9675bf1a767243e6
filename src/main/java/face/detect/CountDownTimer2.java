package face.detect;

import app.core.util.CountDownTimer;

/**
 * The countdown the face screens use; see app.core.util.CountDownTimer.
 */
public abstract class CountDownTimer2 extends CountDownTimer {

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

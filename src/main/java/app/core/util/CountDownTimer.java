/*
 * Counts down a fixed duration, calling onTick at each interval with the milliseconds left and
 * onFinish once time runs out. start records an end time from SystemClock.elapsedRealtime and
 * sends the first tick message. The Handler recomputes the time left on every message, so late
 * delivery does not add up over ticks. cancel and the handler read and write the cancelled flag
 * under the instance lock, so a tick already queued when cancel runs returns without calling back.
 */
package app.core.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

	private static final String TAG = "CloudFaceCountDownTimer";

	/**
	 * 结束时间
	 */
	private long stopTimeInFuture;

	/**
	 * 总时间
	 */
	private final long millisInFuture;

	/**
	 * 每个倒计时的间隔
	 */
	private final long countDownInterval;

	/**
	 * Reset by start, so a cancelled timer can be started again from its full duration.
	 */
	private boolean cancelled = false;

	/**
	 * CountDownTimer作为一个抽象类，其内的唯一的消息
	 */
	private static final int MSG_TICK = 1;

	public CountDownTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	/**
	 * 取消此次计时
	 */
	public final synchronized void cancel() {
		cancelled = true;
		// Removes any queued tick; a handler already past the cancelled check finishes first
		// because both sides hold the instance lock.
		tickHandler.removeMessages(MSG_TICK);
	}

	/**
	 * 此函数在倒计时结束时触发
	 */
	public abstract void onFinish();

	/**
	 * 此函数在倒计时的过程中每隔countDownInterval毫秒触发一次，参数为剩余的时间，单位为毫秒
	 * @param millisUntilFinished 完成前剩余的毫秒数
	 */
	public abstract void onTick(long millisUntilFinished);

	public final synchronized CountDownTimer start() {
		cancelled = false;
		// A zero or negative duration calls onFinish at once on the caller's thread, with no tick.
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
		tickHandler.sendMessage(tickHandler.obtainMessage(MSG_TICK));
		return this;
	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs the timer, and onTick and onFinish run on that thread.
	 */
	private Handler tickHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			synchronized (CountDownTimer.this) {
				if (isCancelled(CountDownTimer.this)) {
					return;
				}

				// Example with 10000 ms total and 1000 ms interval: the first message sees about
				// 10000 left and ticks; a later message that sees 400 left skips onTick and waits
				// 400 ms, and the next one finishes.
				final long millisLeft = getStopTimeInFuture(CountDownTimer.this) - SystemClock.elapsedRealtime();

				if (millisLeft <= 0) {
					onFinish();
				} else if (millisLeft < getCountDownInterval(CountDownTimer.this)) {
					// no tick, just delay until done
					sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
				} else {
					// Timing starts before onTick, so the time onTick spends running is taken out
					// of the next delay.
					long lastTickStart = SystemClock.elapsedRealtime();
					onTick(millisLeft);

					// take into account user's onTick taking time to execute
					long delay = lastTickStart + getCountDownInterval(CountDownTimer.this) - SystemClock.elapsedRealtime();

					// special case: user's onTick took more than interval to
					// complete, skip to next interval
					while (delay < 0)
						delay += getCountDownInterval(CountDownTimer.this);

					// Example with a 1000 ms interval and an onTick taking 2300 ms: delay starts
					// at -1300, the loop raises it to 700, and the next tick lands on the
					// following interval boundary.
					sendMessageDelayed(obtainMessage(MSG_TICK), delay);
				}
			}
		};
	};

    public static boolean isCancelled(CountDownTimer instance) {
        return instance.cancelled;
    }

    public static long getStopTimeInFuture(CountDownTimer instance) {
        return instance.stopTimeInFuture;
    }

	public static long getCountDownInterval(CountDownTimer instance) {
		return instance.countDownInterval;
	}
}

/*
 * Counts down in one-second steps on an Android Handler. The subclass gets onTick with each new
 * remaining count and onFinished when the count reaches zero. Counting starts only when restart
 * posts the first tick. After that, runTick posts itself again until the count hits zero, and stop
 * cancels the pending tick.
 */
package fortuna.support;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public abstract class CountdownTimer {

    /**
     * Decremented before each onTick call. The loop ends only when it equals exactly zero.
     */
    public int secondsLeft;
    public final Handler handler;
    public Runnable tick;

    public CountdownTimer(int seconds) {
        this.secondsLeft = seconds;
        // The no-argument Handler binds to the Looper of the thread that builds the timer, so
        // ticks run on that thread. Building it on a thread without a Looper throws.
        this.handler = new Handler();
        this.tick = () -> runTick(this);
    }

    public abstract void onTick(int currentSecond);

    public abstract void onFinished();

    /**
     * Starting from 3 after restart, the ticks give onTick(2), onTick(1), onTick(0) and then
     * onFinished, with no further post.
     */
    public static final void runTick(CountdownTimer this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onTick(--this$0.secondsLeft);
        if (this$0.secondsLeft == 0) {
            this$0.onFinished();
        } else {
            Handler handler = this$0.handler;
            Runnable runnable = this$0.tick;
            if (runnable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("runnable");
                runnable = null;
            }
            handler.postDelayed(runnable, 1000L);
        }
    }

    /**
     * Only the pending tick is cancelled. secondsLeft keeps its value, so a later restart resumes
     * from there.
     */
    public synchronized final void stop() {
        Handler handler = this.handler;
        Runnable runnable = this.tick;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            runnable = null;
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Removing first leaves at most one pending tick, so the count never steps twice per second.
     * secondsLeft is not reset.
     */
    public synchronized final void restart() {
        Handler handler = this.handler;
        Runnable runnable = this.tick;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            runnable = null;
        }
        handler.removeCallbacks(runnable);
        Handler handler2 = this.handler;
        Runnable runnable2 = this.tick;
        if (runnable2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            runnable2 = null;
        }
        handler2.postDelayed(runnable2, 1000L);
    }
}

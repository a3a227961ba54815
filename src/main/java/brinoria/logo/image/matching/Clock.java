package brinoria.logo.image.matching;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The game's one countdown, shared by every screen. It ticks on the main thread every interval,
 * can be paused and resumed, and reports how long the current countdown has run, pauses left out.
 */
public class Clock {

    public interface OnTimerCount {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * One shared instance, made on the first getInstance call.
     */
    private static Clock instance;

    /**
     * Ticks are posted to the main looper, so the listener is always called on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerCount listener;
    private long duration;
    private long interval;
    /** When the countdown reaches zero, moved on by each pause. */
    private long endAt;
    /** Set while paused: the remaining time at the pause. */
    private long pausedLeft;
    /** Set once cancelled or finished: the remaining time then. */
    private long stoppedLeft;
    private boolean running;
    private boolean paused;

    /**
     * Each tick reads the time left from the clock rather than counting ticks, so a late tick
     * doesn't make the countdown drift.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                stoppedLeft = 0;
                listener.onFinish();
            } else {
                // Example: duration 30000, interval 1000, left 24300: 5700 have run, so the next
                // tick is 300 ms away, at left 24000. The min keeps the last wait from running
                // past zero.
                listener.onTick(left);
                // The next tick is due when another whole interval has run, however late this
                // one came.
                handler.postDelayed(this, Math.min(left, interval - (duration - left) % interval));
            }
        }
    };

    public static Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }

    /**
     * Cancels a running countdown and starts a new one of millisInFuture.
     */
    public void startTimer(long millisInFuture, long interval, OnTimerCount listener) {
        // Removes any pending tick first; otherwise the old countdown's tick would keep posting
        // beside the new one.
        cancel();
        this.listener = listener;
        this.duration = millisInFuture;
        this.interval = interval;
        endAt = SystemClock.elapsedRealtime() + millisInFuture;
        running = true;
        paused = false;
        // The first tick comes as soon as the looper runs and reports the full time.
        handler.post(tick);
    }

    public void pause() {
        if (running && !paused) {
            paused = true;
            // The time left is frozen here; resume sets a new endAt from it, so the paused span
            // never counts.
            pausedLeft = Math.max(0, endAt - SystemClock.elapsedRealtime());
            handler.removeCallbacks(tick);
        }
    }

    /**
     * Goes on from a pause; does nothing when the countdown is not paused.
     */
    public void resume() {
        if (running && paused) {
            paused = false;
            endAt = SystemClock.elapsedRealtime() + pausedLeft;
            handler.post(tick);
        }
    }

    public void cancel() {
        if (running) {
            // Keeps what was left so getPassedTime still answers after the countdown stops.
            stoppedLeft = paused ? pausedLeft : Math.max(0, endAt - SystemClock.elapsedRealtime());
            running = false;
            paused = false;
            handler.removeCallbacks(tick);
        }
    }

    /**
     * Milliseconds the current countdown has run since it started, pauses left out.
     */
    public long getPassedTime() {
        // Example: a 30000 ms countdown paused with 18000 left reports 12000 until it is resumed.
        long left;
        if (!running) {
            left = stoppedLeft;
        } else if (paused) {
            left = pausedLeft;
        } else {
            left = Math.max(0, endAt - SystemClock.elapsedRealtime());
        }
        return duration - left;
    }
}

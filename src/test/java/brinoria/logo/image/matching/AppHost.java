package brinoria.logo.image.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Test helper: does the host's part (starts the app, starts each activity that the app asks
 * for, lets time pass on the main looper) and taps views as a player would.
 */
final class AppHost {

    private AppHost() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity, started by the manifest's launcher intent; media known to the host. */
    static MainActivity launch() {
        return launchController().get();
    }

    static ActivityController<MainActivity> launchController() {
        // Without a media info provider ShadowMediaPlayer rejects every data source; this one
        // gives each a 100 ms length and no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The launcher intent carries the manifest's main action and launcher category, as a real
        // start does.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs what the start posted, without moving the clock on.
        idle(0);
        return main;
    }

    /** The next activity the app asked for, which must be of the given type, started. */
    static <T extends Activity> T follow(Class<T> type) {
        // Takes the intent off the queue of started activities, so each call sees the next one.
        Intent next = nextStarted();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(0);
        return activity;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle(long millis) {
        // Runs every task due within millis and moves the looper's clock forward; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, refused like a real one on a view that is disabled or not clickable. */
    static void tap(View view) {
        // performClick alone would fire even on a disabled or hidden view, so this check stands in
        // for the touch system.
        assertTrue("view can't be tapped", view.isEnabled() && view.isClickable() && view.isShown());
        view.performClick();
        idle(0);
    }

    /** A tap on the entry at position of the list or grid that an activity shows. */
    static void choose(Activity activity, int position) {
        // The list or grid is the content's only child, set by setContentView.
        ViewGroup content = activity.findViewById(android.R.id.content);
        AbsListView list = (AbsListView) content.getChildAt(0);
        // No item view is passed; the click listeners here use only the position.
        list.performItemClick(null, position, position);
        idle(0);
    }
}

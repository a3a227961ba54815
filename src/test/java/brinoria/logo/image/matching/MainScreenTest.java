/*
 * Drives the main screen's menu dialog and back button. Each test launches MainActivity, opens the
 * menu by tapping R.id.menu and taps its items. It reads the outcome from the latest dialog, the
 * latest toast or the next started intent. The back tests turn on the "Final" preference. When it
 * is unset, the first back asks for a rating and stores "ok". When it is set, the first back only
 * warns and the second runs the exit path.
 */
package brinoria.logo.image.matching;

import static brinoria.logo.image.matching.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Takes the most recently shown dialog as the menu, so it must be called before any other
     * dialog opens.
     */
    static Dialog menu(MainActivity main) {
        tap(main.findViewById(R.id.menu));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuShowsTheVersionAndClosesAndOpensAgain() {
        MainActivity main = launch();
        Dialog menu = menu(main);
        assertTrue(menu.isShowing());
        assertEquals("1.0", ((TextView) menu.findViewById(R.id.version_name)).getText().toString());
        assertEquals("1", ((TextView) menu.findViewById(R.id.version_code)).getText().toString());
        tap(menu.findViewById(R.id.exit_dialogmenu));
        assertFalse(menu.isShowing());
        assertTrue(menu(main).isShowing());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStore() {
        MainActivity main = launch();
        // Only the web store URL is made resolvable. With activity checks on, the market: intent
        // cannot start and the app falls back to the web URL; with checks off, the market: intent
        // starts as it is.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=brinoria.logo.image.matching")),
                new ResolveInfo());
        shadowOf(main.getApplication()).checkActivities(true);
        tap(menu(main).findViewById(R.id.rate));
        assertEquals("https://play.google.com/store/apps/details?id=brinoria.logo.image.matching", nextStarted().getDataString());

        shadowOf(main.getApplication()).checkActivities(false);
        tap(menu(main).findViewById(R.id.rate));
        assertEquals("market://details?id=brinoria.logo.image.matching", nextStarted().getDataString());
    }

    @Test
    public void soundSwitchesTheGameOffAndOnWithItsIcon() {
        MainActivity main = launch();
        ImageView sound = menu(main).findViewById(R.id.settings);
        tap(sound);
        // OFF is a static flag on GameActivity, so the setting reaches boards started later. The
        // icon is checked by the drawable resource it was created from.
        assertTrue(GameActivity.OFF);
        assertEquals(R.drawable.sounoff, shadowOf(sound.getDrawable()).getCreatedFromResId());
        tap(sound);
        assertFalse(GameActivity.OFF);
        assertEquals(R.drawable.soundon, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOffersTheTextAndMoreOpensTheDeveloperPage() {
        MainActivity main = launch();
        Dialog menu = menu(main);
        tap(menu.findViewById(R.id.share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Logo and Image matching."));
        tap(menu.findViewById(R.id.more));
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
    }

    @Test
    public void privacyPolicyLoadsWithANetworkAndOtherwiseSaysSo() {
        MainActivity main = launch();
        Dialog menu = menu(main);
        tap(menu.findViewById(R.id.policy));
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webb);
        // With a network, the policy dialog's WebView loads the policy page. After the active
        // network is cleared, the menu's policy item and the privacy link in the feedback dialog
        // each show the network toast, two toasts in all.
        assertEquals("https://www.app-maker.example/privacy.php", shadowOf(page).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(menu.findViewById(R.id.policy));
        assertEquals("Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        tap(menu.findViewById(R.id.feedback));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.privecytxt));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void firstBackAsksForARatingOrFeedbackOnce() {
        MainActivity main = launch();
        // With "Final" unset, the first back shows the ask dialog and stores "ok". Yes leads to
        // the rating dialog, and its release button leads to the feedback dialog.
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("ok", new SharedPreference().getString(main, "Final"));
        tap(ask.findViewById(R.id.yes));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.btnrates));
        tap(rate.findViewById(R.id.btnrelease));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.feedbacktxt));

        // The prompt is shown once, so this back only arms the exit.
        main.onBackPressed();
        assertEquals("Press once again to exit ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondBackShowsTheInterstitialThenTheClosingSplash() {
        // Presetting "Final" skips the rating prompt, so one back warns and the second starts the
        // exit.
        new SharedPreference().putString(app(), "Final", "ok");
        MainActivity main = launch();
        main.onBackPressed();
        assertEquals("Press once again to exit ", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // The watched ad's close runs now; the splash's exit runnable, 1 s later, never runs.
        idle(0);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertFalse(splash.findViewById(R.id.splashtxt).isShown());
    }

    @Test
    public void backWithTheMenuOpenClosesItAndArmsTheExit() {
        MainActivity main = launch();
        Dialog menu = menu(main);
        // A back press with the menu open both dismisses it and arms the exit in the same step.
        main.onBackPressed();
        assertFalse(menu.isShowing());
        assertEquals("Press once again to exit ", ShadowToast.getTextOfLatestToast());
    }
}

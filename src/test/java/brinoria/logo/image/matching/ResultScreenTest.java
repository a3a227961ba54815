/*
 * Checks the result screen that a won board leads to. It covers the scores and bonus shown, the
 * extras sent by the exit, restart and next buttons, and sharing a picture of the screen with and
 * without storage permission. win matches every pair with GameFlowTest helpers and lets the
 * delayed move to RanActivity happen. It then idles again before handing the screen over.
 */
package brinoria.logo.image.matching;

import static brinoria.logo.image.matching.AppHost.*;
import static brinoria.logo.image.matching.GameFlowTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    static String text(RanActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /** Wins the board and opens its result screen. */
    static RanActivity win(GameActivity game) {
        // The 2000 ms idle lets the game's delayed start of the result screen run; the 2100 ms
        // idle after follow runs the result screen's own delayed steps before views are read.
        matchAll(game);
        idle(2000);
        RanActivity result = follow(RanActivity.class);
        idle(2100);
        return result;
    }

    @Test
    public void aWinShowsScoreBonusAndTotalAndExitCarriesThePoints() {
        GameActivity game = startGame(1, 0);
        RanActivity result = win(game);
        // The time label shows 40 minus the "Time" extra, so a Time of 15 reads " 00:25"; points
        // 30 plus bonus 10 gives the total 40.
        int time = result.getIntent().getIntExtra("Time", -1);
        assertTrue(time > 0 && time < 20);
        assertEquals("congratulations", text(result, R.id.title_won));
        assertEquals("30", text(result, R.id.points));
        assertEquals("10", text(result, R.id.bouns));
        assertEquals("40", text(result, R.id.totalpoints));
        assertEquals(String.format(" 00:%02d", 40 - time), text(result, R.id.time));

        // Exit opens GridActivity carrying "point" 140 and the category name as "cat_item".
        tap(result.findViewById(R.id.exit));
        Intent levels = nextStarted();
        assertEquals(GridActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals(140, levels.getIntExtra("point", 0));
        assertEquals("Animals", levels.getStringExtra("cat_item"));
    }

    @Test
    public void timeBoughtDuringTheRoundGivesNoBonus() {
        GameActivity game = startGame(0, 0);
        // Buying time through the time bar and card1 removes the bonus: the title changes, the
        // total equals the 30 points, and the bonus view is hidden.
        tap(game.findViewById(R.id.time_bar_image));
        tap(GameFlowTest.dialog().findViewById(R.id.card1));
        RanActivity result = win(game);
        assertEquals("Better Luck Next Time", text(result, R.id.title_won));
        assertEquals("30", text(result, R.id.points));
        assertEquals("30", text(result, R.id.totalpoints));
        assertFalse(result.findViewById(R.id.bouns).isShown());
    }

    @Test
    public void restartReplaysTheSameImagesAndNextLaysAnotherBoardOfTheLevel() {
        GameActivity game = startGame(0, 0);
        HashSet<String> images = new HashSet<>(game.tileUrls.values());
        RanActivity result = win(game);

        // Restart sets "Restart" to 1 and replays the same image set.
        tap(result.findViewById(R.id.restart));
        GameActivity replay = follow(GameActivity.class);
        assertEquals(1, replay.getIntent().getIntExtra("Restart", 0));
        assertEquals(images, new HashSet<>(replay.tileUrls.values()));

        // Next, from the same result screen, raises "Diffculty" to 2 with no "Restart" extra and
        // lays a 6-tile board.
        tap(result.findViewById(R.id.next));
        GameActivity next = follow(GameActivity.class);
        assertEquals(2, next.getIntent().getIntExtra("Diffculty", 0));
        assertEquals(140, next.getIntent().getIntExtra("point", 0));
        assertFalse(next.getIntent().hasExtra("Restart"));
        assertEquals(6, GameFlowTest.tiles(next).size());
    }

    @Test
    public void shareSavesTheResultAsAPictureAndSharesIt() {
        RanActivity result = win(startGame(0, 0));
        // With storage granted, share writes test.png to external storage and offers it in a
        // chooser as a file URI, along with the share text.
        shadowOf(result.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(result.findViewById(R.id.share_image));
        File saved = new File(Environment.getExternalStorageDirectory(), "test.png");
        assertTrue(saved.length() > 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///storage/emulated/0/test.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Logo and Image matching."));
    }

    @Test
    public void withoutStorageTheAppExplainsAsksAndAfterADenialPointsToSettings() {
        RanActivity result = win(startGame(0, 0));
        // Without permission, share first shows an explanation whose submit requests
        // WRITE_EXTERNAL_STORAGE.
        tap(result.findViewById(R.id.share_image));
        Dialog explain = ShadowDialog.getLatestDialog();
        tap(explain.findViewById(R.id.submit));
        String[] asked = shadowOf(result).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // A denial on request code 1 opens a second dialog, whose submit opens the app's settings
        // page.
        result.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotSame(explain, alert);
        assertEquals("To Share score page, enable Storage Permission in Setting menu",
                ((TextView) alert.findViewById(R.id.allowtxt)).getText().toString());
        tap(alert.findViewById(R.id.submit));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        // An empty result, as a cancelled request gives, still shows a new dialog rather than
        // keeping the alert.
        result.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNotSame(alert, ShadowDialog.getLatestDialog());
    }
}

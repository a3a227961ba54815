/*
 * Drives the game as a player would, from the main screen through category, level and board.
 * AppHost starts each activity the app asks for and lets time pass on the main looper. Helpers
 * walk to a board, read its tiles row by row, and turn pairs with waits between taps. The tests
 * then check scores, the replay table, the walkthrough, the clock and its dialogs, and the way
 * back. Expected numbers follow from the starting state these tests see: 100 points, a 30-second
 * clock, and six tiles at the first level.
 */
package brinoria.logo.image.matching;

import static brinoria.logo.image.matching.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /** From the main screen: category at categoryPosition (0 Logos), level at levelPosition. */
    static GameActivity startGame(int categoryPosition, int levelPosition) {
        // Setting game to 1 marks the walkthrough as seen, so its overlay does not cover the
        // board. openGame leaves the flag as the test found it, which the walkthrough tests rely
        // on.
        new SharedPreference().putInt(app(), "game", 1);
        return openGame(categoryPosition, levelPosition);
    }

    /** The same, leaving the walkthrough flag as it is. */
    static GameActivity openGame(int categoryPosition, int levelPosition) {
        MainActivity main = launch();
        tap(main.findViewById(R.id.play));
        // Each follow checks that the tap started the expected screen before an entry is chosen on
        // it.
        choose(follow(Choose_category.class), categoryPosition);
        choose(follow(GridActivity.class), levelPosition);
        return follow(GameActivity.class);
    }

    static List<ImageView> tiles(GameActivity game) {
        List<ImageView> tiles = new ArrayList<>();
        // The board holds row layouts that each hold tiles, so index i counts left to right, then
        // top to bottom. This is the same index that GameActivity.pairs and tileUrls use here.
        ViewGroup board = game.findViewById(R.id.linly);
        for (int r = 0; r < board.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) board.getChildAt(r);
            for (int t = 0; t < row.getChildCount(); t++) {
                tiles.add((ImageView) row.getChildAt(t));
            }
        }
        return tiles;
    }

    static int faceResource(ImageView tile) {
        // Reads the drawable resource that the tile's image was made from; a face-down tile shows
        // play_button.
        return shadowOf(tile.getDrawable()).getCreatedFromResId();
    }

    static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Turns the pair of tile over and waits until the game has judged it. */
    static void turn(GameActivity game, int first, int second) {
        List<ImageView> tiles = tiles(game);
        tap(tiles.get(first));
        // The 400 ms and 1000 ms waits are the time these tests allow for the first flip and for
        // the pair to be judged.
        idle(400);
        tap(tiles.get(second));
        idle(1000);
    }

    /** Matches every pair still face down. */
    static void matchAll(GameActivity game) {
        for (int i = 0; i < GameActivity.numTiles; i++) {
            int partner = GameActivity.pairs.get(i);
            // A clickable tile is still face down, and partner > i turns each pair once, from its
            // lower index. With pairs 0-3, 1-5 and 2-4, i = 0, 1 and 2 turn all three pairs and i
            // = 3, 4 and 5 are skipped.
            if (tiles(game).get(i).isClickable() && partner > i) {
                turn(game, i, partner);
            }
        }
    }

    @Test
    public void playOpensCategoriesThenLevelsThenTheGameAndBackReturns() {
        MainActivity main = launch();
        main.findViewById(R.id.play).performClick();
        Choose_category categories = follow(Choose_category.class);
        // Position 1 is the first category after Logos, which this test expects to be Animals.
        choose(categories, 1);
        GridActivity levels = follow(GridActivity.class);
        assertEquals("Animals", levels.getIntent().getStringExtra("cat_item"));
        choose(levels, 0);
        Intent game = nextStarted();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // Level position 0 reaches the game as difficulty 2.
        assertEquals(2, game.getIntExtra("Diffculty", 0));
        assertEquals("Animals", game.getStringExtra("cat_item"));

        // Back from the levels must reopen the categories and finish the levels screen; back from
        // the categories then opens the main screen.
        levels.onBackPressed();
        Choose_category back = follow(Choose_category.class);
        assertTrue(levels.isFinishing());
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void boardLaysEachImageOnTwoTilesAndKeepsItInReplayTable() {
        GameActivity game = startGame(0, 0);
        List<ImageView> tiles = tiles(game);
        // Level 1 lays six tiles in two rows, with three images that each appear on exactly two
        // tiles.
        assertEquals(6, tiles.size());
        assertEquals(2, ((ViewGroup) game.findViewById(R.id.linly)).getChildCount());
        Map<String, Integer> count = new HashMap<>();
        for (String name : game.tileUrls.values()) {
            count.merge(name, 1, Integer::sum);
            assertTrue(name.startsWith("logo_"));
        }
        assertEquals(3, count.size());
        for (int n : count.values()) {
            assertEquals(2, n);
        }
        for (ImageView tile : tiles) {
            assertEquals(R.drawable.play_button, faceResource(tile));
        }
        SQLiteDatabase db = game.openOrCreateDatabase("exampledblogos.db", 0, null);
        // Replay_table keeps one row per tile in tile order, so row i holds tileUrls.get(i).
        Cursor c = db.rawQuery("select images from Replay_table order by id", null);
        assertEquals(6, c.getCount());
        for (int i = 0; c.moveToNext(); i++) {
            assertEquals(game.tileUrls.get(i), c.getString(0));
        }
        c.close();
    }

    @Test
    public void matchingPairsScoresAndFinishingOpensTheResult() {
        GameActivity game = startGame(0, 0);
        int first = 0;
        int other = GameActivity.pairs.get(first);
        // Picks a tile that is not first's partner: tile 2 if the partner is 1, otherwise tile 1.
        // Neither is 0, so the turn is a mismatch.
        int stranger = other == 1 ? 2 : 1;
        turn(game, first, stranger);
        assertEquals(R.drawable.play_button, faceResource(tiles(game).get(first)));
        assertEquals(R.drawable.play_button, faceResource(tiles(game).get(stranger)));
        // A mismatch turns both tiles face down again and leaves the points at 100.
        assertEquals("100", text(game, R.id.points_text));

        turn(game, first, other);
        // A match adds 10 points, taking 100 to 110, and sets Second to 1 for the matched image in
        // SampleTable.
        assertEquals("110", text(game, R.id.points_text));
        String name = game.tileUrls.get(first);
        SQLiteDatabase db = game.openOrCreateDatabase("exampledblogos.db", 0, null);
        Cursor c = db.rawQuery("select Second from SampleTable where name=?", new String[]{name});
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();

        matchAll(game);
        // The two remaining pairs add 10 each, taking 110 to 130.
        assertEquals("130", text(game, R.id.points_text));
        idle(2000);
        Intent result = nextStarted();
        assertEquals(RanActivity.class.getName(), result.getComponent().getClassName());
        // Getval is expected to equal the difficulty of 2, point the total of 130, and
        // currentpoint the 30 earned in this game (130 minus the 100 brought in).
        assertEquals(2, result.getIntExtra("Getval", 0));
        assertEquals(130, result.getIntExtra("point", 0));
        assertEquals(30, result.getIntExtra("currentpoint", 0));
        assertTrue(result.hasExtra("Time"));
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void firstGameWalksThroughTheButtonsOnce() {
        // The overlay shows because the flag is left unset. Three taps on its button step through
        // and close it, the flag then reads 1, and a second game starts without the overlay.
        GameActivity game = openGame(0, 0);
        View overlay = game.showcaseViewBuilder;
        assertTrue(overlay.isShown());
        tap(overlay.findViewById(R.id.btn));
        assertTrue(overlay.isShown());
        tap(overlay.findViewById(R.id.btn));
        tap(overlay.findViewById(R.id.btn));
        assertFalse(overlay.isShown());
        assertEquals(1, new SharedPreference().getInt(game, "game"));

        assertFalse(openGame(0, 0).showcaseViewBuilder.isShown());
    }

    @Test
    public void skipEndsTheWalkthrough() {
        GameActivity game = openGame(0, 0);
        tap(game.showcaseViewBuilder.findViewById(R.id.btn));
        // Skip after one step hides the overlay and stores "1" under result.
        tap(game.showcaseViewBuilder.findViewById(R.id.skip_btn));
        assertFalse(game.showcaseViewBuilder.isShown());
        assertEquals("1", new SharedPreference().getString(game, "result"));
    }

    /** The seconds the clock shows. */
    static int seconds(GameActivity game) {
        // The clock text is mm:ss after the leading space is trimmed: " 00:25" gives 0 * 60 + 25 =
        // 25.
        String[] mmss = text(game, R.id.time_bar_text).trim().split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    @Test
    public void clockCountsDownAndTimeUpOffersAddTimeExitAndClose() {
        GameActivity game = startGame(0, 0);
        assertEquals(30, GameActivity.time);
        // 5.5 s of a 30 s clock leaves about 24 s; the delta of 1 allows for tick timing. After
        // 30.5 s in all, the clock reads zero and the time-up dialog appears.
        idle(5500);
        assertEquals(24, seconds(game), 1);
        idle(25000);
        assertEquals(" 00:00", text(game, R.id.time_bar_text));
        assertEquals("Add Time", dialogText(R.id.finish_restart));
        assertEquals("Exit", dialogText(R.id.finish_exit));

        tap(dialog().findViewById(R.id.finish_close));
        assertFalse(game.findViewById(R.id.game_board).isEnabled());
        // performClick is used because tap refuses the now disabled board; the tile still brings
        // the time-up dialog back.
        tiles(game).get(0).performClick();
        assertEquals("Exit", dialogText(R.id.finish_exit));
        tap(dialog().findViewById(R.id.finish_exit));
        Intent result = nextStarted();
        assertEquals(RanActivity.class.getName(), result.getComponent().getClassName());
        // Leaving after time ran out sends no Time extra, while the won game does send one.
        assertFalse(result.hasExtra("Time"));
    }

    @Test
    public void timeCardsBuySecondsWithPoints() {
        GameActivity game = startGame(0, 0);
        // After 12 s about 18 s remain. card1 costs 50 of the 100 points and adds 5 s, giving 23;
        // 3.5 s later the clock shows about 20.
        idle(12000);
        tap(game.findViewById(R.id.time_bar_image));
        tap(dialog().findViewById(R.id.card1));
        assertEquals(23, GameActivity.time);
        assertEquals(23, seconds(game), 1);
        assertEquals("50", text(game, R.id.points_text));
        idle(3500);
        assertEquals(20, seconds(game), 1);
    }

    @Test
    public void aTimeCardBeyondThePointsOpensGetPointsWithTheLowPointsText() {
        GameActivity game = startGame(0, 0);
        tap(game.findViewById(R.id.time_bar_image));
        // card4 costs more than the 100 points held, so nothing is spent and the get-points dialog
        // opens instead.
        tap(dialog().findViewById(R.id.card4));
        assertEquals("Get More Points", dialogText(R.id.warning));
        assertEquals("You Have Low points watch video earn more points.", dialogText(R.id.hint_txt));
        assertEquals("100", text(game, R.id.points_text));
        assertEquals(30, GameActivity.time);
    }

    @Test
    public void rewardedVideosAddSecondsPointsOrShowAHint() {
        GameActivity game = startGame(0, 0);
        idle(10000);
        tap(game.findViewById(R.id.time_bar_image));
        // After 10 s the clock is near 20 s, and the time video brings it back to about 30.
        tap(dialog().findViewById(R.id.revalvedio));
        assertEquals(30, seconds(game), 1);

        tap(game.findViewById(R.id.points));
        // The points video adds 10, taking 100 to 110.
        tap(dialog().findViewById(R.id.revalvedio));
        assertEquals("110", text(game, R.id.points_text));

        tap(game.findViewById(R.id.time_increase));
        // The hint video shows one pair face up, exactly two tiles, and turns it back down within
        // 2 s.
        tap(dialog().findViewById(R.id.revalvedio));
        int shown = 0;
        for (ImageView tile : tiles(game)) {
            shown += faceResource(tile) == R.drawable.play_button ? 0 : 1;
        }
        assertEquals(2, shown);
        idle(2000);
        for (ImageView tile : tiles(game)) {
            assertEquals(R.drawable.play_button, faceResource(tile));
        }
    }

    @Test
    public void backOffersToLeaveAndGoBackReturnsToTheLevels() {
        // Category 1 is used so that Go_Back can be checked for carrying cat_item back to the
        // levels.
        GameActivity game = startGame(1, 0);
        game.onBackPressed();
        assertEquals("Go_Back", dialogText(R.id.finish_exit));
        // A second back closes the dialog instead of leaving the game.
        game.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        game.onBackPressed();
        tap(dialog().findViewById(R.id.finish_exit));
        Intent levels = nextStarted();
        assertEquals(GridActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals("Animals", levels.getStringExtra("cat_item"));
        // The points go back unchanged at 100, since nothing was won or spent.
        assertEquals(100, levels.getIntExtra("point", 0));
    }
}

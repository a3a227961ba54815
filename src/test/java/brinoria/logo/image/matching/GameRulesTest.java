/*
 * Checks the game's board rules against the app's own SQLite database. The rules covered are which
 * tiles count as pairs, which images a board draws from SampleTable or image_match1 given the
 * per-level match flags, and how a pending "Decrease" count shortens the next board's timer. Each
 * test sets flags directly with SQL, starts a board through GameFlowTest.startGame, then reads
 * back the tile map and the flag counts through count.
 */
package brinoria.logo.image.matching;

import static brinoria.logo.image.matching.AppHost.*;
import static brinoria.logo.image.matching.GameFlowTest.startGame;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Opens the same database file name the app uses, so flags written here are the ones the game
     * reads when it lays a board.
     */
    static SQLiteDatabase db() {
        return app().openOrCreateDatabase("exampledblogos.db", 0, null);
    }

    /**
     * Returns column 0 of the first row; the query must yield at least one row, since the result
     * of moveToFirst is not checked.
     */
    static int count(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void isPairHoldsOnlyForATilesRecordedPartner() {
        startGame(0, 1);
        // Each tile's recorded partner must match it in both orders, and no tile pairs with
        // itself.
        for (int tile = 0; tile < GameActivity.numTiles; tile++) {
            int partner = GameActivity.pairs.get(tile);
            assertTrue(GameActivity.isPair(tile, partner));
            assertTrue(GameActivity.isPair(partner, tile));
            assertFalse(GameActivity.isPair(tile, tile));
        }
        // Index numTiles is one past the last tile, so it must not pair with tile 0.
        assertFalse(GameActivity.isPair(GameActivity.numTiles, 0));
    }

    @Test
    public void logosLeaveOutTheImagesAlreadyMatchedThenResetTheLevel() {
        launch();
        // Flags every SampleTable image except the first three as matched at the first level, so
        // only logo_01 to logo_03 are unused.
        db().execSQL("update SampleTable set Second=1 where name<>? and name<>? and name<>?",
                new Object[]{"logo_01", "logo_02", "logo_03"});
        GameActivity game = GameFlowTest.startGame(0, 0);
        assertEquals(3, new java.util.HashSet<>(game.tileUrls.values()).size());
        for (String name : game.tileUrls.values()) {
            assertTrue(name.compareTo("logo_04") < 0);
        }
        // Once the unused images are drawn, the level's Second flags are all cleared.
        assertEquals(0, count("select count(*) from SampleTable where Second=1"));
    }

    @Test
    public void aCategoryKeepsItsMarksWhileTheUnusedImagesFillWholeBoards() {
        launch();
        // The three flagged animals are skipped but keep their flags; once animal_04 is flagged
        // too, the next start clears every Animals Second flag.
        db().execSQL("update image_match1 set Second=1 where image_name in (?, ?, ?)",
                new Object[]{"animal_01", "animal_02", "animal_03"});
        GameActivity game = startGame(1, 0);
        for (String name : game.tileUrls.values()) {
            assertTrue(name.compareTo("animal_04") >= 0);
        }
        assertEquals(3, count("select count(*) from image_match1 where Second=1"));

        db().execSQL("update image_match1 set Second=1 where image_name=?", new Object[]{"animal_04"});
        startGame(1, 0);
        assertEquals(0, count("select count(*) from image_match1 where category_name=? and Second=1", "Animals"));
    }

    @Test
    public void aCategoryWithEveryImageOfTheLevelMatchedLaysAFullBoardAgain() {
        launch();
        db().execSQL("update image_match1 set Seventh=1 where category_name=?", new Object[]{"Animals"});
        // Even with every Animals image flagged for this level, level index 5 lays 16 tiles of 8
        // distinct images.
        GameActivity game = startGame(1, 5);
        assertEquals(16, GameFlowTest.tiles(game).size());
        assertEquals(8, new java.util.HashSet<>(game.tileUrls.values()).size());
    }

    @Test
    public void aCategoryFromLevelEightOnPlaysAndMarksLogos() {
        // From level index 6 a category board has 20 tiles of logo_ images, and a matched pair
        // sets Eightth on that logo's SampleTable row.
        GameActivity game = startGame(1, 6);
        assertEquals(20, GameFlowTest.tiles(game).size());
        for (String name : game.tileUrls.values()) {
            assertTrue(name.startsWith("logo_"));
        }
        GameFlowTest.turn(game, 0, GameActivity.pairs.get(0));
        assertEquals(1, count("select Eightth from SampleTable where name=?", game.tileUrls.get(0)));
    }

    @Test
    public void theFifthResultSinceLaunchShortensTheNextBoardOnce() {
        launch();
        // Five result screens raise "Decrease" to 5; the next board gets 25 seconds with "second"
        // at 2, and the board after it is back to 30 with "second" at 1.
        for (int i = 0; i < 5; i++) {
            Robolectric.buildActivity(RanActivity.class, new Intent(app(), RanActivity.class)).setup();
        }
        assertEquals(5, new SharedPreference().getInt(app(), "Decrease"));
        GameActivity shortened = startGame(0, 0);
        assertEquals(25, GameActivity.time);
        assertEquals(2, new SharedPreference().getInt(app(), "second"));

        tap(ResultScreenTest.win(shortened).findViewById(R.id.next));
        follow(GameActivity.class);
        assertEquals(30, GameActivity.time);
        assertEquals(1, new SharedPreference().getInt(app(), "second"));
    }
}

/*
 * Launches MainActivity with the package's launch intent and checks its first-run setup. Setup
 * must leave "db_move" at 1, store a positive "smallestWidth" as a string, put at least 48 rows in
 * SampleTable, and keep the notification badge hidden.
 */
package brinoria.logo.image.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCopiesTheBundledDatabaseAndShowsNoBadge() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so all of the launch work checked below has
        // finished by this point.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        SharedPreference sp = new SharedPreference();
        assertEquals(1, sp.getInt(main, "db_move"));
        assertTrue(Float.parseFloat(sp.getString(main, "smallestWidth")) > 0);
        SQLiteDatabase db = main.openOrCreateDatabase("exampledblogos.db", 0, null);
        Cursor c = db.rawQuery("select name from SampleTable", null);
        assertTrue(c.getCount() >= 48);
        c.close();
        assertEquals(View.GONE, main.findViewById(R.id.noti_count).getVisibility());
    }
}

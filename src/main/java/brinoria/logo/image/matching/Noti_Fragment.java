/*
 * Lists every stored notification, newest first, with its title above its message and date. It
 * then marks the unread ones read in the same database session, before the list is shown.
 */
package brinoria.logo.image.matching;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notifications received (noti_cal in myDB), newest first. Opening the list marks them all
 * read, so the main screen's badge clears.
 */
public class Noti_Fragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SQLiteDatabase mydb = openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        List<Map<String, String>> rows = new ArrayList<>();
        // Ordering by id descending puts the latest insert first; date is stored text and plays no
        // part in the order.
        Cursor c = mydb.rawQuery("select title, message, date from noti_cal order by id desc", null);
        while (c.moveToNext()) {
            Map<String, String> row = new HashMap<>();
            row.put("title", c.getString(0));
            // Message and date share the second line of simple_list_item_2, split by a newline.
            row.put("text", c.getString(1) + "\n" + c.getString(2));
            rows.add(row);
        }
        c.close();

        ContentValues read = new ContentValues();
        read.put("isclose", 1);
        // Only rows still at 0 change, and the list already built shows no read state.
        mydb.update("noti_cal", read, "isclose=?", new String[]{"0"});
        mydb.close();

        ListView list = new ListView(this);
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
        setContentView(list);
    }
}

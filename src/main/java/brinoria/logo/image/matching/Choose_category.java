package brinoria.logo.image.matching;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists what a board can be made of: "Logos" (SampleTable, no cat_item) and each category of
 * image_match1. A choice opens the levels with the points carried and the category as cat_item.
 */
public class Choose_category extends AppCompatActivity {
    /**
     * Points carried between screens; each screen passes them on in the "point" extra, and they
     * read as 0 when none arrived.
     */
    int pointval;
    List<String> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pointval = getIntent().getIntExtra("point", 0);

        // Logos is added first, so list position 0 is always Logos; the click handler relies on
        // that.
        categories.add("Logos");
        SQLiteDatabase db = openOrCreateDatabase("exampledblogos.db", MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("select distinct category_name from image_match1", null);
        while (cursor.moveToNext()) {
            categories.add(cursor.getString(0));
        }
        cursor.close();
        db.close();

        ListView list = new ListView(this);
        // The adapter shows categories as it stands, so a list position indexes categories
        // directly.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Choose_category.this, GridActivity.class);
                i.putExtra("point", pointval);
                // The first entry, Logos, leaves cat_item null: the game then reads SampleTable.
                i.putExtra("cat_item", position == 0 ? null : categories.get(position));
                startActivity(i);
                finish();
            }
        });
        setContentView(list);
    }

    /**
     * Starts MainActivity afresh with the points and finishes, so the points reach it instead of
     * resting on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Choose_category.this, MainActivity.class);
        i.putExtra("point", pointval);
        startActivity(i);
        finish();
    }
}

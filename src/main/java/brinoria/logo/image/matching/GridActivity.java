/*
 * Shows eleven levels in a three-column grid and sends the tapped one to the game as a difficulty.
 * The points and category this screen received go along unchanged, so both values travel through
 * every screen. Back returns to the category list with the points but not the category.
 */
package brinoria.logo.image.matching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of the chosen category. Level n is difficulty n + 1 (2 to 12, the values that
 * GameActivity lays boards for); a choice starts the game with the points and category received.
 */
public class GridActivity extends AppCompatActivity {
    static final int FIRST_DIFFICULTY = 2;
    static final int LAST_DIFFICULTY = 12;
    int pointval;
    String cat_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pointval = getIntent().getIntExtra("point", 0);
        cat_item = getIntent().getStringExtra("cat_item");

        List<String> levels = new ArrayList<>();
        for (int d = FIRST_DIFFICULTY; d <= LAST_DIFFICULTY; d++) {
            // Labels run from Level 1 to Level 11: d = 2 gives "Level 1" and d = 12 gives "Level
            // 11".
            levels.add("Level " + (d - 1));
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, levels));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(GridActivity.this, GameActivity.class);
                // Positions follow list order, so position 0 sends difficulty 2 and position 10
                // sends 12.
                i.putExtra("Diffculty", FIRST_DIFFICULTY + position);
                i.putExtra("point", pointval);
                // A null cat_item, the Logos choice, is passed on as null.
                i.putExtra("cat_item", cat_item);
                startActivity(i);
                // Finishing keeps the grid off the back stack, so any way back to it must start a
                // new one.
                finish();
            }
        });
        setContentView(grid);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(GridActivity.this, Choose_category.class);
        i.putExtra("point", pointval);
        startActivity(i);
        finish();
    }
}

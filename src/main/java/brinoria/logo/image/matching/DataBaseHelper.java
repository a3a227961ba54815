/*
 * Copies a database shipped in assets into the app's databases folder on first use and opens that
 * copy read-write. The helper's own create and upgrade hooks are empty, so every table comes from
 * the asset file. createDataBase must run before openDataBase, because opening needs the file to
 * exist already. close shuts the handle that openDataBase made before the helper's own.
 */
package brinoria.logo.image.matching;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * The game's image tables ship as a ready-made database in assets. createDataBase copies it to
 * the app's databases folder when the app has none yet; the screens then open it by name.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "exampledblogos.db";
    private final Context context;
    private SQLiteDatabase dataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, so a changed asset is copied only where no database
        // file exists yet.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist before any database has been opened, so it is made
        // first.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no bytes; a 20,000-byte asset is written as
            // 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void openDataBase() throws SQLException {
        try {
            dataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (android.database.SQLException e) {
            // The unchecked Android exception is wrapped in the checked java.sql one that the
            // signature declares, keeping its message and cause.
            throw new SQLException(e.getMessage(), e);
        }
    }

    @Override
    public synchronized void close() {
        if (dataBase != null) {
            dataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

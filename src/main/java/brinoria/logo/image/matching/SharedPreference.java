package brinoria.logo.image.matching;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and flags, kept in one preferences file. A missing int reads as 0 and a
 * missing string as "".
 */
public class SharedPreference {

    /**
     * All keys share this one file, so the same key name used in two places is the same value.
     */
    private static final String PREFS_NAME = "logo_image_matching";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void putInt(Context context, String key, int value) {
        // apply saves in the background, but a get right after it already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}

/*
 * Static helpers that read the package's version, the device's identity and its connection state,
 * show short toasts, and decode drawables at a fixed size. None of them keeps state between calls.
 */
package brinoria.logo.image.matching;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Small helpers shared by the screens: the app's version, the device's identity, the network
 * state, toasts and tile images.
 */
public class Utils {

    public static int getversioncode(Context context) {
        try {
            // Looks up the app's own package; 0 is returned if the lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getversionname(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns "" in the same failing case, the same value SharedPreference gives for a
            // missing string.
            return "";
        }
    }

    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, and an active network that is not
        // connected all count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void toast_center(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen instead of
        // at the default spot.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toast_normal(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getDeviceName() {
        // Avoids repeating the maker, with a case-sensitive check: with maker "M", model "M 5" is
        // returned as is and model "T 5" becomes "M T 5".
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The drawable decoded and scaled to width by height pixels.
     */
    public static Bitmap scaleDown(Context context, int resId, int width, int height) {
        // The bitmap is decoded at full size and then scaled with filtering. Width and height set
        // the exact result size, whatever the drawable's aspect ratio.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

package brinoria.logo.image.matching;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Started by the push service. A new token is stored for the registration post and announced
 * with the "registrationComplete" broadcast; a message is kept in noti_cal (myDB), unread, and
 * posted as a notification whose kind its data's ntype picks.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Saved before the broadcast, so a receiver of it can already read the token.
        new SharedPreference().putString(this, "token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every field goes through value, so a missing key gives "" and neither the row nor
        // ntype.equals meets null.
        Map<String, String> data = remoteMessage.getData();
        String title = value(data, "title");
        String message = value(data, "message");
        String type = value(data, "type");
        String bm = value(data, "bm");
        String ntype = value(data, "ntype");
        String url = value(data, "url");

        Date now = new Date();
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("message", message);
        // Locale.US keeps the digits and the AM/PM marker the same whatever the device language;
        // this date is the text Noti_Fragment shows under each message.
        row.put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now));
        row.put("time", new SimpleDateFormat("hh:mm a", Locale.US).format(now));
        // 0 marks the message unread until Noti_Fragment is opened.
        row.put("isclose", 0);
        row.put("type", type);
        row.put("bm", bm);
        row.put("ntype", ntype);
        row.put("url", url);
        SQLiteDatabase mydb = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // The new row id doubles as the notification id; insert gives -1 when the row can't be
        // written.
        int idd = (int) mydb.insert("noti_cal", null, row);
        mydb.close();

        // type is the count flag: "bt" for big text, anything else for a big picture of bm.
        NotificationHelper helper = new NotificationHelper(this);
        // An unknown or empty ntype falls through to the normal notification.
        if (ntype.equals("bm")) {
            helper.Notification_bm(idd, title, message, bm, type, message, 0, Noti_Fragment.class);
        } else if (ntype.equals("url")) {
            helper.Notification_url(idd, title, message, bm, type, url, 0, Noti_Fragment.class);
        } else if (ntype.equals("custom")) {
            helper.Notification_custom(idd, title, message, bm, type, message, 0, Noti_Fragment.class);
        } else {
            helper.Notification_normal(idd, title, message, bm, type, message, 0, Noti_Fragment.class);
        }
    }

    /**
     * The field's value, or "" when the message doesn't carry it.
     */
    private static String value(Map<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }
}

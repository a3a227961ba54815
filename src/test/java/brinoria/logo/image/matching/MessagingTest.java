/*
 * Exercises push messaging and the app's server calls: the new-token handler, incoming messages
 * turned into notifications and a badge count, registration and update posts, and feedback posts.
 * A local AppServer on a free loopback port receives the posts, and its address reaches the app
 * through the "appserver" system property. AsyncTasks are routed to a paused executor, so runTasks
 * decides when their background work and main-thread results run. After each test the property is
 * cleared, the server stopped and any pending tasks dropped.
 */
package brinoria.logo.image.matching;

import static brinoria.logo.image.matching.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Set;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final SharedPreference sp = new SharedPreference();
    /**
     * Holds the app's AsyncTask work, so nothing runs in the background until runTasks calls
     * runAll.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private AppServer server;

    @Before
    public void pointTheAppAtTheServerStandIn() throws Exception {
        // Port 0 takes a free port, which port() reads back to build the URL given to the app.
        server = new AppServer(0);
        System.setProperty("appserver", "http://127.0.0.1:" + server.port());
        ShadowPausedAsyncTask.overrideExecutor(background);
        // A fixed Android id keeps the id the app sends, read back with Utils.androidId, stable as
        // the key the server stores the device under.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0de");
    }

    @After
    public void stopTheServer() {
        System.clearProperty("appserver");
        server.stop();
        background.shutdownNow();
    }

    static MyFirebaseMessagingService service() {
        // create() runs the service's onCreate, so each call returns a ready instance.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Builds a data-only message whose "message" field is the title plus " text"; ntype and url
     * pick what tapping the notification opens.
     */
    static RemoteMessage message(String title, String type, String ntype, String url) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", title + " text");
        data.putString("type", type);
        data.putString("bm", "");
        data.putString("ntype", ntype);
        data.putString("url", url);
        return new RemoteMessage(data);
    }

    /** Lets the app's AsyncTasks run, then what they post to the main thread. */
    private void runTasks() {
        // Background work runs first, then the main-thread callbacks that it posted.
        background.runAll();
        idle(0);
    }

    @Test
    public void aNewTokenIsStoredAndAnOpenMainScreenSubscribesToGlobal() throws Exception {
        launch();
        // The token is stored in preferences; idling lets the open main screen subscribe to
        // "global", which is read through FirebaseMessaging's private topics field.
        service().onNewToken("token-1");
        idle(0);
        assertEquals("token-1", sp.getString(app(), "token"));
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        assertTrue(((Set<?>) topics.get(FirebaseMessaging.getInstance())).contains("global"));
    }

    @Test
    public void messagesAreKeptPostedCountedOnTheBadgeAndListedNewestFirst() {
        ActivityController<MainActivity> main = launchController();
        // A "normal" message taps through to Noti_Fragment, while a "url" message's tap intent
        // carries its URL as data.
        service().onMessageReceived(message("First", "bt", "normal", ""));
        service().onMessageReceived(message("Sale", "bi", "url", "https://example.org/sale"));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification n : posted) {
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            if ("Sale".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                assertEquals("https://example.org/sale", tap.getDataString());
            } else {
                assertEquals(Noti_Fragment.class.getName(), tap.getComponent().getClassName());
            }
        }

        // Pausing and resuming makes the screen recount the stored messages, giving a badge of 2.
        // After the list is opened, newest first with "Sale" on top, the badge hides.
        main.pause().resume();
        TextView badge = main.get().findViewById(R.id.noti_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        tap(badge);
        Noti_Fragment list = follow(Noti_Fragment.class);
        ListView rows = (ListView) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sale", ((java.util.Map<?, ?>) rows.getAdapter().getItem(0)).get("title"));
        main.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aLaunchWithATokenRegistersAndALaterVersionUpdates() throws Exception {
        // With a stored token, launching posts a registration. The reply sets "isvalid" and
        // "fcm_update" to 1, and the server keeps the current token as regId.
        sp.putString(app(), "token", "stored");
        launch();
        runTasks();
        assertEquals(1, sp.getInt(app(), "isvalid"));
        assertEquals(1, sp.getInt(app(), "fcm_update"));
        String id = Utils.androidId(app());
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.device(id).getString("regId"));

        // Overwrites the device record with an old regId and vcode 0, then clears "fcm_update" so
        // the next launch sends an update restoring the token and vcode "1".
        new HttpHandler().makeServiceCall("https://www.appserver.example/appgcm/gcmimagematch/register.php",
                new JSONObject().put("email", id).put("regId", "old").put("vcode", "0"));
        sp.putInt(app(), "fcm_update", 0);
        launch();
        runTasks();
        assertEquals(token, server.device(id).getString("regId"));
        assertEquals("1", server.device(id).getString("vcode"));
        assertEquals(1, sp.getInt(app(), "fcm_update"));
    }

    @Test
    public void theRegistrationReplyIsStoredOnlyWhenItIsANonEmptyArray() throws Exception {
        // A one-slot array lets the handler lambda read whichever reply the loop last set.
        String[] reply = new String[1];
        HttpServer canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", exchange -> {
            byte[] body = reply[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        canned.start();
        System.setProperty("appserver", "http://127.0.0.1:" + canned.getAddress().getPort());
        try {
            // A bare object and an empty array both leave "isvalid" at 0.
            for (String notStored : new String[]{"{\"isvalid\":1}", "[]"}) {
                reply[0] = notStored;
                ServerUtilities.gcmpost("t", "id", "1.0", 1, app());
                assertEquals(notStored, 0, sp.getInt(app(), "isvalid"));
            }
            // A non-empty array is stored: "isvalid" becomes 1 and "vcode" takes the version code
            // argument, 1.
            reply[0] = "[{\"isvalid\":0},{\"isvalid\":1}]";
            ServerUtilities.gcmpost("t", "id", "1.0", 1, app());
            assertEquals(1, sp.getInt(app(), "isvalid"));
            assertEquals(1, sp.getInt(app(), "vcode"));

            // An empty update reply leaves "fcm_update" at 0, and so does an update sent after the
            // server has stopped.
            reply[0] = "[]";
            sp.putInt(app(), "fcm_update", 0);
            ServerUtilities.gcmupdate(app(), "1.0", 1, "t");
            assertEquals(0, sp.getInt(app(), "fcm_update"));
        } finally {
            canned.stop(0);
        }
        ServerUtilities.gcmupdate(app(), "1.0", 1, "t");
        assertEquals(0, sp.getInt(app(), "fcm_update"));
    }

    @Test
    public void noReplyLeavesTheRegistrationUndone() {
        // With the server down, registration gets no reply and "isvalid" stays at 0.
        server.stop();
        sp.putString(app(), "token", "stored");
        launch();
        runTasks();
        assertEquals(0, sp.getInt(app(), "isvalid"));
    }

    @Test
    public void feedbackNeedsBothFieldsAndANetworkThenReachesTheServer() throws Exception {
        MainActivity main = launch();
        tap(main.findViewById(R.id.menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.feedback));
        Dialog feedback = ShadowDialog.getLatestDialog();
        View submit = feedback.findViewById(R.id.submit);
        // Submit checks in order: both fields empty, then email still empty, then no network, and
        // only then sends.
        tap(submit);
        assertEquals("Please enter your Email Address and Feed back", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedbacktxt)).setText("More levels please");
        tap(submit);
        assertEquals("Please type your feedback or suggestion,Thankyou", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.mailid)).setText("player@example.org");

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(submit);
        assertEquals("Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(submit);
        assertEquals("Feedback sent, Thank you", ShadowToast.getTextOfLatestToast());
        // Polls the server up to 100 times, 50 ms apart, about 5 s in all, until the post arrives.
        for (int i = 0; i < 100 && server.feedback().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("player@example.org", server.feedback().get(0).getString("email"));
        // The feedback reaches the server form-encoded, so its spaces arrive as '+'.
        assertEquals("More+levels+please", server.feedback().get(0).getString("feedback"));
    }
}

/*
 * Runs the game's home screen. onCreate sets up the local SQLite stores, saves the screen metrics
 * in SharedPreference, sends the Firebase messaging token to a server or refreshes it there, and
 * loads a banner ad and an interstitial ad. The play button passes the carried point value on to
 * Choose_category. The menu popup offers rating, feedback, a sound toggle, sharing, more apps and
 * a privacy page, and its buttons all go through the single onClick switch. The fields menu_open
 * and close_value are shared by the menu handlers and onBackPressed, which use them to decide
 * whether back closes the menu, warns, or exits. onResume recounts open notifications for the
 * badge, and onDestroy closes the three database handles that onCreate opened.
 */
package brinoria.logo.image.matching;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The popup_* views and the version texts are looked up again on each showdialog call, so they
     * always point into the newest menu dialog. noti_icon and notifiCount are bound once in
     * onCreate.
     */
    ImageView play_btn, menu_btn, popup_rate_btn, popup_feedback_btn, popup_sound_btn, popup_share_btn, popup_more_btn, popup_policy_btn, popup_score_share, popup_score_close, noti_icon;
    Dialog dialog, menu_dialog, dialog1;
    TextView popscoretxt, version_name_txt, version_code_txt, notifiCount;
    int menu_open = 0, sound_off = 0, score = 0;
    /**
     * Web fallback that rateApp uses when no installed app handles the market scheme.
     * rateIntentForUrl appends "?id=" plus the package name to it.
     */
    String rateurl = "https://play.google.com/store/apps/details";
    /**
     * close_value starts at 0 and is set to 1 either after the first "press once again" warning or
     * when back closes the menu. No shown code resets it to 0, so once it is 1 every later back
     * press on the main flow exits.
     */
    private int close_value = 0, call_value;
    LinearLayout ly2;
    RelativeLayout ly, relativeLayout;
    Intent intent;
    /**
     * Read from the "point" extra in onCreate, or 0 when the intent has no extras, and handed on
     * to Choose_category by the play button. Being public static, it stays readable through the
     * class after this screen finishes.
     */
    public static int pointval;
    private static final String SHOWCASE_ID = "Simple Showcase";
    File imagePath;
    private Bitmap bitmap;
    /**
     * db holds Score_table and replay_table in its own file. mydb holds the noti_cal notification
     * table.
     */
    SQLiteDatabase db, mydb;
    public static String cat_item;
    Animation myAnim;
    private FirebaseAnalytics mFirebaseAnalytics;
    static AdView adView = null;
    static LinearLayout add;
    /**
     * Created and loaded in onCreate so it is usually ready by the time the user exits.
     * onBackPressed shows it only if isLoaded() is true.
     */
    private static InterstitialAd mInterstitialAd;
    private Animation sizingAnimation;
    DataBaseHelper dataBaseHelper;
    /**
     * Replaced with a new instance on every onCreate. Each read and write passes a Context, so the
     * stored values outlive this object.
     */
    static SharedPreference sp;
    Cursor cursor;
    ListView poplistview;
    LayoutInflater layoutInflater;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private String TAG;
    /**
     * Registered in onResume and unregistered in onPause, so it only hears "registrationComplete"
     * while the screen is in the foreground. On that action it subscribes the device to the
     * "global" messaging topic.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Holds the banner built by adds. It is made visible only from the ad's onAdLoaded callback.
     */
    LinearLayout adly;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Initializes the Mobile Ads SDK before the interstitial and banner requests made later in
        // this method.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mydb = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // In noti_cal, rows with isclose 0 are the ones counted for the badge in onResume. CREATE
        // TABLE IF NOT EXISTS keeps the rows already stored across launches.
        mydb.execSQL("CREATE TABLE IF NOT EXISTS " + "noti_cal" + "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sp = new SharedPreference();
        dataBaseHelper = new DataBaseHelper(this);

        // The bundled database is copied only while the stored "db_move" flag is 0, and the flag
        // is set to 1 afterwards, so later launches skip the copy.
        if (sp.getInt(getApplicationContext(), "db_move") == 0) {
            try {
                dataBaseHelper.createDataBase();
                System.out.println("createDataBase");
            } catch (IOException mIOException) {
                System.out.println(mIOException + "Unable to create database");
                // An IOException during the copy ends the app with an Error rather than letting it
                // run without the data.
                throw new Error("Unable to create database");
            }
            try {
                // A SQLException from opening is only printed. The "db_move" flag below is still
                // set, so the copy is not attempted again on the next launch.
                dataBaseHelper.openDataBase();

            } catch (SQLException mSQLException) {

                mSQLException.printStackTrace();
            }
            System.out.println("openDataBase");
            sp.putInt(getApplicationContext(), "db_move", 1);
        }
        db = this.openOrCreateDatabase("exampledblogos.db", Context.MODE_PRIVATE, null);
        // Both tables are created only if absent, so scores and replay entries from earlier
        // sessions are kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS Score_table ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'Score' INTEGER(10))");
        db.execSQL("CREATE TABLE IF NOT EXISTS replay_table ('id' INTEGER PRIMARY KEY AUTOINCREMENT,'images' VARCHAR(35))");

        // Saves the display metrics to SharedPreference under fixed keys during start-up.
        smallestWidth();

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                }
            }
        };

        // While "isvalid" is 0, the current token is posted with GcmPostTask, but only if a stored
        // "token" is non-empty. Otherwise the token is re-sent with GcmUpdateTask when the stored
        // "fcm_update" version code is below the installed one. For example, with 5 stored and 6
        // installed the update runs once, and onPostExecute stores 6 so it does not run again
        // until the next version.
        if (sp.getInt(MainActivity.this, "isvalid") == 0) {
            if (sp.getString(MainActivity.this, "token").length() > 0) {
                String token = FirebaseInstanceId.getInstance().getToken();
                new GcmPostTask().execute(token);
            }
        } else {
            if (sp.getInt(MainActivity.this, "fcm_update") < Utils.getversioncode(MainActivity.this)) {
                String token = FirebaseInstanceId.getInstance().getToken();
                new GcmUpdateTask().execute(token);
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            pointval = 0;
        } else {
            // getInt returns 0 when the extras exist but carry no "point" key.
            pointval = extras.getInt("point");
        }

        play_btn = findViewById(R.id.play);
        menu_btn = findViewById(R.id.menu);
        noti_icon = findViewById(R.id.noti_icon);
        notifiCount = findViewById(R.id.noti_count);

        ly = findViewById(R.id.main);
        ly2 = findViewById(R.id.play_ly);
        adly = findViewById(R.id.ad_mainly);

        noti_icon.setOnClickListener(this);
        notifiCount.setOnClickListener(this);

        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);

        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(anim);

        // Starts the clock_wise animation resource on the play layout as soon as the screen is
        // created.
        Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clock_wise);
        ly2.startAnimation(rotateAnim);

        // The interstitial is requested here, long before it is needed at exit, because it can
        // only be shown once loading has finished.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Choose_category.class);
                // CLEAR_TOP together with NEW_TASK, followed by finish(), takes this screen off
                // the back stack while the point value travels on as an extra.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("point", pointval);
                startActivity(i);
                finish();
            }
        });
        System.out.println("position  :" + menu_btn.getX());
        System.out.println("position 2 :" + menu_btn.getX() + menu_btn.getWidth());
        menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menu_open is 0 while the menu popup is closed and 1 while it is open. In the else
                // branch a new popup is built only if menu_dialog is no longer showing. The check
                // inside it always passes, because menu_open was just set to 0.
                if (menu_open == 0) {
                    menu_open = 1;
                    showdialog(menu_open);
                } else {
                    if (!menu_dialog.isShowing()) {
                        menu_dialog.dismiss();
                        menu_open = 0;
                        if (menu_open == 0) {
                            menu_open = 1;
                            showdialog(menu_open);
                        }
                    }
                }

            }
        });
        // Both flags are written as 1 on every creation of this screen, not just the first.
        sp.putInt(getApplicationContext(), "first", 1);
        sp.putInt(getApplicationContext(), "second", 1);
        adds(adly);
    }

    /**
     * Works out the smallest screen width in dp as min(width, height) / density. For example,
     * 1080x1920 px at density 3.0 gives min(360, 640) = 360. It stores that result and the raw
     * sizes as strings. The "density" key holds densityDpi (such as 480), not the scale factor.
     */
    public void smallestWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        float smallest = Math.min(width / density, height / density);
        System.out.println("Width Pixels : " + width);
        System.out.println("Height Pixels : " + height);
        System.out.println("Dots per inch : " + dm.densityDpi);
        System.out.println("Scale Factor : " + density);
        System.out.println("Smallest Width : " + smallest);
        sp.putString(getApplicationContext(), "smallestWidth", "" + smallest);
        sp.putString(getApplicationContext(), "widthPixels", "" + width);
        sp.putString(getApplicationContext(), "heightPixels", "" + height);
        sp.putString(getApplicationContext(), "density", "" + dm.densityDpi);
    }


    /**
     * Only flag 1 builds a dialog, and each call creates a fresh fullscreen,
     * transparent-background menu. If the package lookup fails, the version texts keep their
     * layout values.
     */
    private void showdialog(int flag) {
        if (flag == 1) {

            menu_dialog = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            menu_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            menu_dialog.setContentView(R.layout.popupwindow);

            popup_rate_btn = menu_dialog.findViewById(R.id.rate);
            popup_feedback_btn = menu_dialog.findViewById(R.id.feedback);
            popup_sound_btn = menu_dialog.findViewById(R.id.settings);
            popup_share_btn = menu_dialog.findViewById(R.id.share);
            popup_more_btn = menu_dialog.findViewById(R.id.more);
            popup_policy_btn = menu_dialog.findViewById(R.id.policy);
            version_name_txt = menu_dialog.findViewById(R.id.version_name);
            version_code_txt = menu_dialog.findViewById(R.id.version_code);


            final Button exit_dialog = menu_dialog.findViewById(R.id.exit_dialogmenu);
            try {
                PackageInfo pInfo = MainActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
                version_name_txt.setText("" + pInfo.versionName);
                version_code_txt.setText("" + pInfo.versionCode);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Every popup button uses this activity as its listener, so their actions are handled
            // by id in onClick.
            popup_rate_btn.setOnClickListener(this);
            popup_feedback_btn.setOnClickListener(this);
            popup_sound_btn.setOnClickListener(this);
            popup_share_btn.setOnClickListener(this);
            popup_more_btn.setOnClickListener(this);
            popup_policy_btn.setOnClickListener(this);
            exit_dialog.setOnClickListener(this);
            menu_dialog.show();

        }
    }


    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so the receiver is never left registered while
        // the screen is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closes the two databases opened directly in onCreate and the helper's database.
        db.close();
        mydb.close();
        dataBaseHelper.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));

        // Counts the noti_cal rows whose isclose is 0. This runs on every resume, so the badge is
        // recomputed after returning from another screen. For example, 3 such rows show a red "3",
        // and 0 rows hide the badge.
        String sql = "" + "select * from " + "noti_cal" + " where isclose='" + 0 + "'";
        Cursor c = mydb.rawQuery(sql, null);
        c.moveToFirst();
        int count = 0;
        if (c.getCount() != 0) {
            count = c.getCount();
        }
        c.close();

        if (count == 0) {
            notifiCount.setVisibility(View.GONE);
        } else {
            notifiCount.setVisibility(View.VISIBLE);
            notifiCount.setText("" + count);
            notifiCount.setTextColor(Color.RED);
        }
    }

    @Override
    public void onBackPressed() {
        // With menu_open at 0 no menu popup is open. The back key then goes through the rate/exit
        // flow below.
        if (menu_open == 0) {

            // An empty "Final" means the rate prompt has not been shown yet. "Final" is set to
            // "ok" right after the dialog appears, before the user chooses, so the prompt appears
            // on the first qualifying back press only, even across launches.
            if (sp.getString(MainActivity.this, "Final").equals("")) {
                dialog = new Dialog(MainActivity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.exit_dialog);

                final Button yes, no;
                yes = dialog.findViewById(R.id.yes);
                no = dialog.findViewById(R.id.no);

                dialog.show();

                // "Yes" swaps the exit dialog for a rate dialog, which leads to the store or to
                // the feedback form. "No" goes straight to the feedback form.
                yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        final Dialog feedratedialog1 = new Dialog(MainActivity.this);
                        feedratedialog1.setCanceledOnTouchOutside(false);
                        feedratedialog1.setContentView(R.layout.rateus_dialogue);
                        feedratedialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        feedratedialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                        Button btnRateApp = feedratedialog1.findViewById(R.id.btnrates);
                        Button btnRelease = feedratedialog1.findViewById(R.id.btnrelease);

                        btnRateApp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                feedratedialog1.dismiss();
                                rateApp();
                            }
                        });
                        btnRelease.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                feedratedialog1.dismiss();
                                feedback();
                            }
                        });
                        feedratedialog1.show();
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        feedback();
                    }
                });

                sp.putString(MainActivity.this, "Final", "ok");
            } else {

                // Two-press exit: the first press only warns and sets close_value, and the next
                // press exits.
                if (close_value == 0) {
                    Toast.makeText(MainActivity.this, "Press once again to exit ", Toast.LENGTH_SHORT).show();
                    close_value = 1;
                } else {
                    // When an interstitial is ready, the exit waits until the user closes the ad.
                    // Only then does the splash-style screen appear.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                // Shows the splash layout with its text hidden and non-cancelable
                                // for 1000 ms, then sends the task to the background and ends the
                                // process.
                                final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
                                dialog.setContentView(R.layout.activity_splash_screen);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                TextView splashtxt = dialog.findViewById(R.id.splashtxt);
                                splashtxt.setVisibility(View.GONE);

                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        moveTaskToBack(true);
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(1);
                                        finish();
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000);
                                dialog.show();
                            }
                        });
                    } else {

                        // With no loaded ad, the same splash-then-exit sequence runs right away.
                        final Dialog exit_dia = new Dialog(MainActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
                        exit_dia.setContentView(R.layout.activity_splash_screen);
                        exit_dia.setCancelable(false);
                        exit_dia.setCanceledOnTouchOutside(false);

                        TextView splashtxt = exit_dia.findViewById(R.id.splashtxt);
                        splashtxt.setVisibility(View.GONE);


                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                                finish();
                                try {
                                    exit_dia.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);
                        exit_dia.show();
                    }

                }
            }

        } else if (menu_open == 1) {
            // Back with the menu open closes it and sets close_value to 1. The next back press
            // then exits directly if "Final" is already set; if "Final" is still empty, the rate
            // prompt appears first.
            menu_open = 0;
            menu_dialog.dismiss();
            close_value = 1;
            Toast.makeText(this, "Press once again to exit ", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onClick(View v) {

        // Handles both the menu popup's buttons and the two notification badge views, matched by
        // view id.
        switch (v.getId()) {
            case R.id.rate:
                rateApp();
                break;
            case R.id.feedback:
                feedback();
                break;
            case R.id.settings:
                // sound_off is 1 while sound is off. GameActivity.OFF is static, so the choice
                // applies to the game screen too, but it is not persisted and sound_off starts at 0
                // on each launch.
                if (sound_off == 0) {
                    GameActivity.OFF = true;
                    popup_sound_btn.setImageResource((R.drawable.sounoff));
                    sound_off = 1;
                } else {
                    popup_sound_btn.setImageResource((R.drawable.soundon));
                    GameActivity.OFF = false;
                    sound_off = 0;
                }
                break;
            case R.id.share:
                // Sends a plain-text share through a chooser, so the user picks the target app
                // each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Logo and Image matching");
                share.putExtra(Intent.EXTRA_TEXT, "Logo and Image matching.\nTo have more fun playing with images and logos, click here to download \nhttp://short.example/logo-matching");
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share_using)));
                break;
            case R.id.noti_icon:
                // The icon and the count both open the same notification screen.
                notificationactivity();
                break;
            case R.id.noti_count:
                notificationactivity();
                break;
            case R.id.more:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(intent);
                break;
            case R.id.policy:
                // The privacy page loads from the network, so this case only warns when no
                // connection is available.
                if (Utils.isNetworkAvailable(this)) {
                    Showprivacy();
                } else {
                    Utils.toast_center(this, "Check Your Network Connection");
                }
                break;

            case R.id.exit_dialogmenu:
                // Closing the menu resets menu_open, so the next menu press opens it again.
                menu_dialog.dismiss();
                menu_open = 0;
                break;
        }
    }

    private void notificationactivity() {
        Intent i = new Intent(MainActivity.this, Noti_Fragment.class);
        startActivity(i);
    }

    /**
     * Opens a fullscreen translucent dialog with a WebView. The progress bar stays visible until
     * the page reports 100% loaded.
     */
    private void Showprivacy() {
        Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_main_policy);

        final ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        WebView webpage = dialog.findViewById(R.id.webb);
        webpage.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webpage.loadUrl("https://www.app-maker.example/privacy.php");
        webpage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling, such as text selection, does not start.
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Builds the feedback form. Typing in the feedback field clears any error shown on it, and the
     * privacy link opens Showprivacy when the network is available.
     */
    private void feedback() {

        final Dialog feedratedialog = new Dialog(MainActivity.this);
        feedratedialog.setCanceledOnTouchOutside(false);
        feedratedialog.setContentView(R.layout.feedback);
        feedratedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        feedratedialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Button sentbut1 = feedratedialog.findViewById(R.id.submit);
        final EditText edit_email = feedratedialog.findViewById(R.id.mailid);
        final EditText edit_feedback = feedratedialog.findViewById(R.id.feedbacktxt);
        TextView privecytxt = feedratedialog.findViewById(R.id.privecytxt);

        privecytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(MainActivity.this)) {
                    Showprivacy();
                } else {
                    Utils.toast_center(MainActivity.this, "Check Your Network Connection");
                }
            }
        });

        edit_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edit_feedback.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sentbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // edit_feedback is bound to the feedbacktxt view and edit_email to mailid. The
                // first check is on the feedback field and the second is on the email field.
                if (edit_feedback.getText().toString().length() == 0) {
                    Toast.makeText(MainActivity.this, "Please enter your Email Address and Feed back", Toast.LENGTH_SHORT).show();
                } else if (edit_email.getText().toString().length() == 0) {
                    Utils.toast_normal(MainActivity.this, "Please type your feedback or suggestion,Thankyou");
                } else {
                    // On submit, the send runs on a separate thread, while the toast and the
                    // dismiss happen at once without waiting. A failed send is swallowed, and the
                    // user still sees "Feedback sent".
                    if (Utils.isNetworkAvailable(MainActivity.this)) {
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                Runnable alert = new Runnable() {
                                    public void run() {
                                    }
                                };
                                runOnUiThread(alert);
                            }
                        };
                        // send_feedback does a blocking HTTP call, which Android would reject on
                        // the main thread with NetworkOnMainThreadException.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    send_feedback(edit_feedback.getText().toString(), edit_email.getText().toString());
                                } catch (Exception ee) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        thread.start();
                        // Hides the keyboard before the dialog closes so it does not stay on
                        // screen.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(sentbut1.getWindowToken(), 0);
                        Utils.toast_normal(MainActivity.this, "Feedback sent, Thank you");
                        feedratedialog.dismiss();

                    } else {
                        Utils.toast_normal(MainActivity.this, "Check Your Network Connection");
                    }
                }
            }
        });
        feedratedialog.show();
    }

    /**
     * Builds a JSON body with the app label, the feedback, the email, the version code and the
     * device model, then posts it through HttpHandler.makeServiceCall.
     */
    public void send_feedback(String feedback, String email) {
        String app = "Logo Matching";
        try {
            MainActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            HttpHandler sh = new HttpHandler();
            String url = "https://www.app-maker.example/apps/appfeedback.php";
            // Only the feedback text is URL-encoded before going into the JSON; the email is not.
            // For example, "good app" is sent as "good+app". An unsupported-encoding failure is an
            // IOException, so the outer catch handles it.
            String s1 = URLEncoder.encode(feedback, "UTF-8");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", app);
                jsonObject.put("feedback", s1);
                jsonObject.put("email", email);
                jsonObject.put("vcode", "" + Utils.getversioncode(MainActivity.this));
                jsonObject.put("model", Utils.getDeviceName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sh.makeServiceCall(url, jsonObject);
        } catch (IOException e) {
            System.err.println(e);
        }
    }

    /**
     * Tries the market: scheme first, which opens an installed store app. If no activity handles
     * it, ActivityNotFoundException triggers the web URL in rateurl instead.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl(rateurl);
            startActivity(rateIntent);
        }

    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store page off the back stack. MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate task, so leaving it returns to the game.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Adds a smart banner, which sizes itself to the screen width, to the given container. The
     * container is made visible only when an ad actually loads.
     */
    public void adds(final LinearLayout bottomLayout){
        AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        bottomLayout.addView(adView);
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    /**
     * Sends the token with the version name and code to the update endpoint off the main thread.
     * onPostExecute records the installed version code in "fcm_update" whatever the server
     * replied, so onCreate sends the update once per app version.
     */
    private class GcmUpdateTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... ids) {
            // ids[0] is the single token passed to execute in onCreate.
            ServerUtilities.gcmupdate(MainActivity.this, Utils.getversionname(MainActivity.this), Utils.getversioncode(MainActivity.this), ids[0]);
            return "";
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            new SharedPreference().putInt(MainActivity.this, "fcm_update", Utils.getversioncode(MainActivity.this));
        }
    }

    /**
     * Posts the token with the Android id and version details as a first registration. Like the
     * update task, it then stores the installed version code in "fcm_update" once the background
     * call returns.
     */
    private class GcmPostTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... ids) {
            ServerUtilities.gcmpost(ids[0], Utils.androidId(MainActivity.this), Utils.getversionname(MainActivity.this), Utils.getversioncode(MainActivity.this), MainActivity.this);
            return "";
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            new SharedPreference().putInt(MainActivity.this, "fcm_update", Utils.getversioncode(MainActivity.this));
        }
    }
}

/*
 * Shows the result screen after a round and works out the time bonus from the extras passed in.
 * onCreate reads those extras, then either calls bounscal or fills the summary itself, and the
 * ValueAnimators count each figure up from zero. pointval carries the running point total, gains
 * any bonus here and is handed back out in every Intent this screen starts. Exit and back show an
 * interstitial ad when one is ready and otherwise go straight to GridActivity; restart and next
 * start GameActivity. Share needs storage permission, captures the summary layout as a PNG and
 * offers it through a share chooser.
 */
package brinoria.logo.image.matching;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The fields are filled in onCreate and read later by the click listeners, bounscal and
 * onBackPressed, so their values must be set before any of those run.
 */
public class RanActivity extends AppCompatActivity {
    /**
     * Stays 0 until the restart button is tapped, which sets it to 1 and sends it as the "Restart"
     * extra.
     */
    int restart;
    int val3;
    LinearLayout adlyran;
    ValueAnimator animator;
    ValueAnimator animator1;
    SQLiteDatabase db;
    /**
     * Level number from the "Getval" extra. Values 2 to 12 each pick a base score and a round
     * length in onCreate, and the value is passed back out as "Diffculty".
     */
    int difficulty = 0;
    FrameLayout frameLayout;
    TextView timevalue, pointsvalue, bounsvalue, totalvalue, titletxt, bounscolon, timetxt, pointtxt, bounstxt, totaltxt;
    Typeface typeface;
    int score, bouns, Total, passtime, Totaltime;
    ImageView exitimg, restartimg, nextimg, shareimg;
    /**
     * Seconds left on the clock, from the "Time" extra. When it is 0, onCreate takes the no-bonus
     * path and exit and back skip cancelling the animators.
     */
    int time = 0;
    /**
     * pointval is the running point total from the "point" extra. bounscal adds the bonus to it,
     * and it is forwarded in every outgoing Intent.
     */
    int finish = 0, pointval = 0, pointval1 = 0, numtiles;
    ValueAnimator animator2, animator3, animator4;

    int permiss = 0;
    String cat_item = null;
    /**
     * Helper that persists small values across launches: the "first" and "Decrease" counters and
     * the "permissionssc" permission flag.
     */
    SharedPreference sp;
    private static final int PERMISSION_REQUEST_CODE = 1;
    LinearLayout relativeLayout;
    File imagePath;

    Bitmap bitmap;
    private Dialog permissiondialog;

    private InterstitialAd mInterstitialAd;
    Handler mhandler;
    /**
     * timeincrement comes from "timercheck", and any non-zero value forces the "Better Luck Next
     * Time" path. currentpoint comes from "currentpoint" and is shown as both points and total on
     * that path.
     */
    int timeincrement = 0, currentpoint = 0;
    /**
     * Launch counter kept under the "Decrease" key and raised by one each time this screen is
     * created.
     */
    int decreseval = 0;

    /**
     * Reads the round's extras, wires the four buttons and then fills the summary on one of two
     * paths chosen by time and timeincrement.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ran_activity);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        db = openOrCreateDatabase("exampledblogos.db", MODE_PRIVATE, null);
        sp = new SharedPreference();

        Bundle extra = getIntent().getExtras();
        // With no extras, every counter keeps its field default of 0 and cat_item stays null, so
        // the no-bonus path runs.
        if (extra == null) {
            difficulty = 0;

        } else {
            difficulty = extra.getInt("Getval");
            time = extra.getInt("Time");
            pointval = extra.getInt("point");
            cat_item = extra.getString("cat_item");
            timeincrement = extra.getInt("timercheck");
            currentpoint = extra.getInt("currentpoint");
        }


        // These placeholder animators let exit and back call cancel without a null check. The path
        // that runs later replaces them with the animators actually started.
        animator3 = new ValueAnimator();
        animator2 = new ValueAnimator();
        animator1 = new ValueAnimator();
        animator = new ValueAnimator();

        adlyran = findViewById(R.id.ad_ranly);
        frameLayout = findViewById(R.id.scroly2);
        timevalue = findViewById(R.id.time);
        titletxt = findViewById(R.id.title_won);
        pointsvalue = findViewById(R.id.points);
        bounsvalue = findViewById(R.id.bouns);
        timetxt = findViewById(R.id.timetxt);
        pointtxt = findViewById(R.id.pointstxt);
        bounstxt = findViewById(R.id.bounstxt);
        totaltxt = findViewById(R.id.totaltxt);
        bounscolon = findViewById(R.id.bouns_colon);
        typeface = Typeface.createFromAsset(getAssets(), "Shrikhand-Regular.ttf");
        timetxt.setTypeface(typeface);
        pointtxt.setTypeface(typeface);
        bounstxt.setTypeface(typeface);
        totaltxt.setTypeface(typeface);
        totalvalue = findViewById(R.id.totalpoints);
        exitimg = findViewById(R.id.exit);
        restartimg = findViewById(R.id.restart);
        nextimg = findViewById(R.id.next);
        shareimg = findViewById(R.id.share_image);
        relativeLayout = findViewById(R.id.scroly1);

        MobileAds.initialize(RanActivity.this, "ca-app-pub-0000000000000000~0000000000");
        mhandler = new Handler();
        mInterstitialAd = new InterstitialAd(RanActivity.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Every path that shows the ad ends here: closing it returns to GridActivity with the
        // current pointval and category and finishes this screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                intent.putExtra("point", pointval);
                intent.putExtra("cat_item", cat_item);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });


        // When the stored "first" value is 1, the counter starts at 1 and "first" moves to 2, so
        // this branch runs only once. Later launches read "Decrease" and add one. Either way the
        // result is written back below.
        if (sp.getInt(getApplicationContext(), "first") == 1) {
            decreseval = decreseval + 1;
            sp.putInt(getApplicationContext(), "first", 2);
        } else {
            decreseval = sp.getInt(getApplicationContext(), "Decrease");
            decreseval = decreseval + 1;
        }
        sp.putInt(getApplicationContext(), "Decrease", decreseval);

        exitimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops anything still queued on mhandler, such as the delayed runnable posted at
                // the end of bounscal, so it cannot run after leaving.
                mhandler.removeCallbacksAndMessages(null);
                // Cancel is called on each animator only when time is non-zero. All four are
                // created in onCreate, so none is null here.
                if (time != 0) {
                    animator.cancel();
                    animator1.cancel();
                    animator2.cancel();
                    animator3.cancel();
                }
                // With a network, a ready ad is shown and its close listener does the navigation.
                // Without a network, the code goes straight to GridActivity, adding the category
                // only when cat_item is set.
                if (Utils.isNetworkAvailable(RanActivity.this)) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // No ad is ready yet, so a new load is requested and checked once more
                        // after 500 ms. If it is still not loaded, the screen navigates directly
                        // instead of waiting any longer.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        Handler handler = new Handler();

                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    if (cat_item == null){
                                        Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                                        intent.putExtra("point", pointval);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                                        intent.putExtra("point", pointval);
                                        intent.putExtra("cat_item", cat_item);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        };
                        // The delay runs on a fresh main-thread Handler, not mhandler, so the
                        // removeCallbacksAndMessages call above does not cancel it.
                        handler.postDelayed(r, 500);
                    }
                } else if (cat_item == null){
                    Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                    intent.putExtra("point", pointval);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                    intent.putExtra("point", pointval);
                    intent.putExtra("cat_item", cat_item);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        /**
         * This is used to restart the game
         **/
        restartimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the next GameActivity launch as a replay of the same difficulty. Extras
                // are matched by key name on the receiving side, so the spelling of "Diffculty"
                // and "Restart" has to stay as written.
                restart = 1;
                if (cat_item == null) {
                    Intent later = new Intent(RanActivity.this, GameActivity.class);
                    later.putExtra("Diffculty", difficulty);
                    later.putExtra("point", pointval);
                    later.putExtra("Restart", restart);
                    later.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    later.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(later);
                } else {
                    // Unlike the null-category branch, this Intent sets no CLEAR_TOP or NEW_TASK
                    // flags. Neither branch calls finish(), so this screen is not closed here.
                    Intent later = new Intent(RanActivity.this, GameActivity.class);
                    later.putExtra("Diffculty", difficulty);
                    later.putExtra("point", pointval);
                    later.putExtra("Restart", restart);
                    later.putExtra("cat_item", cat_item);
                    startActivity(later);
                }
            }
        });
        /**
         * This is used to start the next game
         **/
        nextimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the next round with the same difficulty and the updated pointval, adding
                // the category only when one is set.
                if (cat_item == null) {
                    Intent later = new Intent(RanActivity.this, GameActivity.class);
                    later.putExtra("Diffculty", difficulty);
                    later.putExtra("point", pointval);
                    later.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    later.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(later);
                } else {
                    Intent later = new Intent(RanActivity.this, GameActivity.class);
                    later.putExtra("cat_item", cat_item);
                    later.putExtra("Diffculty", difficulty);
                    later.putExtra("point", pointval);
                    later.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    later.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(later);
                }
            }
        });
        shareimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From Android 6.0, storage access needs a runtime grant, so the capture runs only
                // once checkPermission succeeds. Older versions grant it at install time and
                // capture directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        // Posting to the layout runs the capture on a later pass of the main
                        // thread, after the layout has been measured. takeScreenshot sizes its
                        // bitmap from those measurements.
                        relativeLayout.post(new Runnable() {
                            @Override
                            public void run() {

                                bitmap = takeScreenshot(relativeLayout);
                                Toast.makeText(getApplicationContext(), "Screenshot captured..!", Toast.LENGTH_LONG).show();

                                try {
                                    // saveImage is called only for a non-null bitmap. Any
                                    // exception it throws, from writing the file or starting the
                                    // chooser, is caught here and shown as the "not saved" toast.
                                    if (bitmap != null) {
                                        saveImage(bitmap);
                                    }
                                    Toast.makeText(getApplicationContext(), "Screenshot saved..!", Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Screenshot not saved..!", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    } else {
                        // Permission is missing, so nothing is captured on this tap. The user has
                        // to tap share again after granting it.
                        requestPermission();
                    }
                } else {
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {

                            bitmap = takeScreenshot(relativeLayout);
                            Toast.makeText(getApplicationContext(), "Screenshot captured..!", Toast.LENGTH_LONG).show();

                            try {
                                if (bitmap != null) {
                                    saveImage(bitmap);
                                }
                                Toast.makeText(getApplicationContext(), "Screenshot saved..!", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Screenshot not saved..!", Toast.LENGTH_LONG).show();
                            }

                        }
                    });

                }

            }
        });

        // The bonus path runs only when time remains and timercheck was 0. Otherwise the else
        // branch shows currentpoint with a bonus of 0.
        if (time != 0 && timeincrement == 0) {
            bounsvalue.setVisibility(View.VISIBLE);
            bounstxt.setVisibility(View.VISIBLE);

            titletxt.setText("congratulations");
            titletxt.setTypeface(typeface);
            bounscolon.setVisibility(View.VISIBLE);

            // Each level fixes a base score and a round length in seconds, and passtime is the
            // elapsed time. For example, with difficulty 3 and time 25 the code gives score 40,
            // Totaltime 60 and passtime 35. A difficulty outside 2 to 12 matches no branch, so
            // bounscal is not called and no figures are animated.
            if (difficulty == 2) {
                score = 30;
                Totaltime = 40;
                passtime = Totaltime - time;
                bounscal(score, passtime);


            } else if (difficulty == 3) {
                score = 40;
                Totaltime = 60;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 4) {
                score = 50;
                Totaltime = 80;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 5) {
                score = 60;
                Totaltime = 100;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 6) {
                score = 70;
                Totaltime = 120;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 7) {
                score = 80;
                Totaltime = 140;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 8) {
                score = 100;
                Totaltime = 160;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 9) {
                score = 120;
                Totaltime = 180;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 10) {
                score = 140;
                Totaltime = 200;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 11) {
                score = 200;
                Totaltime = 220;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            } else if (difficulty == 12) {
                score = 240;
                Totaltime = 240;
                passtime = Totaltime - time;
                bounscal(score, passtime);
            }
        } else {
            // This branch runs when time is 0 or timeincrement is non-zero. The title reads
            // "congratulations" only when timeincrement is 0, which here means no time was left.
            if (timeincrement == 0) {
                titletxt.setText("congratulations");
            } else {
                titletxt.setText("Better Luck Next Time");
            }
            titletxt.setTypeface(typeface);
            score = 0;
            pointval = pointval + score;
            System.out.println("pointsVal :3" + pointval);
            // passtime has not been assigned on this path, so it still holds its default of 0 and
            // the time label shows " 00:00".
            int mins, secs;
            mins = (passtime / 60);
            secs = (passtime - mins * 60);
            bouns = 0;
            timevalue.setText(" " + String.format("%02d", mins) + ":"
                    + String.format("%02d", secs));
            timevalue.setTypeface(typeface);
            pointsvalue.setText(Integer.toString(currentpoint));
            pointsvalue.setTypeface(typeface);
            totalvalue.setText(Integer.toString(currentpoint));
            totalvalue.setTypeface(typeface);
            bounsvalue.setText(Integer.toString(bouns));
            bounsvalue.setTypeface(typeface);


            // New animators replace the placeholders from above so that exit and back cancel the
            // ones that are running. animator3 is not replaced here and keeps its unstarted
            // placeholder.
            animator = new ValueAnimator();
            animator.setDuration(2000);
            animator1 = new ValueAnimator();
            animator1.setDuration(2000);
            animator2 = new ValueAnimator();
            animator2.setDuration(2000);

            // With Integer end points, the animator counts whole numbers from 0 to the target over
            // 2000 ms. Each update writes the current value into the matching label.
            animator.setObjectValues(0, currentpoint);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pointsvalue.setText(String.valueOf(animation.getAnimatedValue()));
                    pointsvalue.setTypeface(typeface);
                }
            });

            animator.start();

            // bouns is 0 here, so this animator just holds the bonus label at 0.
            animator1.setObjectValues(0, bouns);

            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bounsvalue.setText(String.valueOf(animation.getAnimatedValue()));
                    bounsvalue.setTypeface(typeface);
                }
            });

            animator1.start();

            // The total equals currentpoint on this path because no bonus is added.
            animator2.setObjectValues(0, currentpoint);

            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    totalvalue.setText(String.valueOf(animation.getAnimatedValue()));
                    totalvalue.setTypeface(typeface);
                }
            });

            animator2.start();
        }


    }

    // Works out the time bonus from the elapsed seconds and animates the score summary.
    private void bounscal(int score, int i) {
        // The bonus rises with the elapsed seconds in i, in bands ending at 221, 201, 181 and so
        // on down to 11 and 1. For example, i = 35 falls in the 21 to 40 band and gives 10; i =
        // 230 gives the top value of 110. If i is 0 or negative, no band matches and bouns keeps
        // its current value.
        if (i >= 221) {

            bouns = 110;

        } else if (i >= 201) {

            bouns = 100;
        } else if (i >= 181) {

            bouns = 90;
        } else if (i >= 161) {

            bouns = 80;
        } else if (i >= 141) {

            bouns = 70;

        } else if (i >= 121) {

            bouns = 60;

        } else if (i >= 101) {

            bouns = 50;
        } else if (i >= 81) {

            bouns = 40;
        } else if (i >= 61) {

            bouns = 30;

        } else if (i >= 41) {

            bouns = 20;
        } else if (i >= 21) {

            bouns = 10;
        } else if (i >= 11) {

            bouns = 5;
        } else if (i >= 1) {

            bouns = 0;
        }

        // Total is the shown sum of base score and bonus. For example, score 40 plus bonus 10
        // gives 50.
        Total = score + bouns;

        // Only the bonus is added to the carried total; the base score is not added to pointval
        // here.
        pointval = pointval + bouns;

        int mins, secs;
        // Splits the elapsed seconds into minutes and seconds for display. For example, i = 95
        // gives mins 1 and secs 35, shown as " 01:35".
        mins = (i / 60);
        secs = (i - mins * 60);
        timevalue.setText(" " + String.format("%02d", mins) + ":"
                + String.format("%02d", secs));

        timevalue.setTypeface(typeface);
        // Replaces all four animators so that the exit and back handlers cancel these running
        // instances. animator3 is created but never started.
        animator = new ValueAnimator();
        animator.setDuration(2000);
        animator1 = new ValueAnimator();
        animator1.setDuration(2000);
        animator2 = new ValueAnimator();
        animator2.setDuration(2000);
        animator3 = new ValueAnimator();
        animator3.setDuration(2000);

        animator.setObjectValues(0, score);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pointsvalue.setText(String.valueOf(animation.getAnimatedValue()));
                pointsvalue.setTypeface(typeface);
            }
        });

        animator.start();

        animator1.setObjectValues(0, bouns);

        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bounsvalue.setText(String.valueOf(animation.getAnimatedValue()));
                bounsvalue.setTypeface(typeface);
            }
        });

        animator1.start();

        animator2.setObjectValues(0, Total);

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalvalue.setText(String.valueOf(animation.getAnimatedValue()));
                totalvalue.setTypeface(typeface);
            }
        });

        animator2.start();

        // This delayed post is queued on mhandler, which is the queue cleared by exit and back.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500);
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is currently granted to this app.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(RanActivity.this, WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Chooses how to ask for storage permission. If a rationale should be shown, a toast explains
     * the need, "permissionssc" is stored as "use" and the request follows. If the stored value is
     * empty, a dialog comes first. Otherwise the request is made directly.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(RanActivity.this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(RanActivity.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            sp.putString(RanActivity.this, "permissionssc", "use");
            ActivityCompat.requestPermissions(RanActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        } else if (sp.getString(RanActivity.this, "permissionssc").equals("")) {

            // This dialog runs only while "permissionssc" is still empty. Its submit button
            // dismisses it and then issues the system request.
            permissiondialog = new Dialog(RanActivity.this);
            permissiondialog.setCanceledOnTouchOutside(false);
            permissiondialog.setContentView(R.layout.permission_dialogue);
            permissiondialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            permissiondialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            TextView submt = permissiondialog.findViewById(R.id.submit);
            submt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissiondialog.dismiss();
                    ActivityCompat.requestPermissions(RanActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                }
            });
            permissiondialog.show();

        } else {
            ActivityCompat.requestPermissions(RanActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Logs the outcome of the storage request. When it is denied and Android will no longer show a
     * rationale, for example after "don't ask again", the system prompt cannot reappear, so
     * alert() points the user to Settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Checking the length first avoids an index error when grantResults is empty,
                // which happens if the request was interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                            alert();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Reuses the permission dialog layout with new text. Its button opens this app's details page
     * in Settings, where the permission can be granted by hand.
     */
    private void alert() {

        permissiondialog = new Dialog(RanActivity.this);
        permissiondialog.setCanceledOnTouchOutside(false);
        permissiondialog.setContentView(R.layout.permission_dialogue);
        permissiondialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissiondialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView alerttxt = permissiondialog.findViewById(R.id.allowtxt);
        alerttxt.setText("To Share score page, enable Storage Permission in Setting menu");
        TextView submit = permissiondialog.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                permissiondialog.dismiss();
                // If no activity handles the app-details screen, an ActivityNotFoundException is
                // thrown and the general list of installed apps is opened instead.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        permissiondialog.show();
    }


    /**
     * Writes the bitmap as PNG bytes to "test.png" at the root of external storage, then opens a
     * share chooser with that file and a text line. Exceptions from file access or startActivity
     * propagate to the caller, which reports them with a toast.
     */
    private void saveImage(Bitmap finalBitmap) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG compression is lossless, so the quality argument of 40 does not change the output.
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);


        Intent share = new Intent(Intent.ACTION_SEND);

        share.setType("image/jpeg");
        String stringPath;
        String root = Environment.getExternalStorageDirectory().toString();
        stringPath = root + File.separator + "test.png";

        System.out.println("%%%%%% Path:" + stringPath);
        File fileimg = new File(stringPath);
        System.out.println("%%%%%% File:" + fileimg);
        // If the file already exists, createNewFile returns false without throwing. The
        // FileOutputStream then truncates it, so each share overwrites the previous image.
        fileimg.createNewFile();
        // The finally block closes the stream even if the write throws; the exception still
        // reaches the caller.
        FileOutputStream fo = new FileOutputStream(fileimg);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }

        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///storage/emulated/0/" + "test.png"));
        share.putExtra(Intent.EXTRA_TEXT, "Logo and Image matching.\nTo find more logos and match the images, click here to download\nhttp://download.example/app");
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Draws the view into an ARGB_8888 bitmap the size of its last measurement. A null view, or a
     * failure such as createBitmap throwing for a zero width or height before layout, returns null
     * and the error is logged.
     */
    private Bitmap takeScreenshot(LinearLayout v) {
        Bitmap b = null;
        if (v != null) {
            try {
                b = Bitmap.createBitmap(v.getMeasuredWidth(),
                        v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.draw(c);
            } catch (Exception e) {
                String msg = "Failed to capture screenshot because:" + e.getMessage();
                Log.d("ScreenShotActivity", msg);
            }
        }
        return b;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Closes the database opened in onCreate before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }


    /**
     * Follows the same cancel, ad and navigate sequence as the exit button. The catch block prints
     * any exception raised by cancel instead of letting it stop the back handling.
     */
    @Override
    public void onBackPressed() {
        mhandler.removeCallbacksAndMessages(null);
        if (time != 0) {
            // The try block guards the cancel calls.
            try {
                animator.cancel();
                animator1.cancel();
                animator2.cancel();
                animator3.cancel();
            } catch (Exception e) {
                System.out.println("error  " + e);
            }
        }

        if (Utils.isNetworkAvailable(this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                Handler handler = new Handler();

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            if (cat_item == null){
                                Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                                intent.putExtra("point", pointval);
                                // setFlags replaces any existing flags, so only NEW_TASK is set
                                // here. The exit button also adds CLEAR_TOP.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), GridActivity.class);
                                intent.putExtra("point", pointval);
                                intent.putExtra("cat_item", cat_item);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                };

                handler.postDelayed(r, 500);

            }
        } else if (cat_item == null){
            Intent intent = new Intent(getApplicationContext(), GridActivity.class);
            intent.putExtra("point", pointval);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), GridActivity.class);
            intent.putExtra("point", pointval);
            intent.putExtra("cat_item", cat_item);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    }

    int id = 0;

    /**
     * A text span that paints its characters with a vertical linear gradient built from the colors
     * in R.array.rainbow.
     */
    private static class AnimatedColorSpan extends CharacterStyle implements UpdateAppearance {

        private Shader shader = null;
        private final int[] colors;
        private Matrix matrix = new Matrix();
        /**
         * Stored and exposed through the Property below, but updateDrawState does not read it, so
         * changing it does not move the gradient.
         */
        private float translateXPercentage = 0;


        /**
         * Reads the color array once at construction. The array length sets the gradient's height
         * in updateDrawState.
         */
        public AnimatedColorSpan(Context context) {

            colors = context.getResources().getIntArray(R.array.rainbow);
        }

        public void setTranslateXPercentage(float percentage) {
            translateXPercentage = percentage;
        }

        public float getTranslateXPercentage() {
            return translateXPercentage;
        }


        /**
         * Called each time the span's text is drawn. It switches the paint to fill and applies the
         * shared gradient shader.
         */
        @Override
        public void updateDrawState(TextPaint p) {
            p.setStyle(Paint.Style.FILL);

            // The gradient spans one text size per color. For example, with a 40 px text size and
            // a seven-color array it runs 280 px down and then mirrors.
            float textHeight = p.getTextSize() * colors.length;

            // The shader is built on the first draw and reused afterwards, so a later change in
            // text size does not resize it.
            if (shader == null) {

                shader = new LinearGradient(0, 0, 0, textHeight, colors, null, Shader.TileMode.MIRROR);

            }

            p.setShader(shader);
        }
    }

    /**
     * Property adapter that reads and writes translateXPercentage as a Float. It lets an
     * ObjectAnimator drive that value on an AnimatedColorSpan.
     */
    private static final Property<AnimatedColorSpan, Float> ANIMATED_COLOR_SPAN_FLOAT_PROPERTY =
            new Property<AnimatedColorSpan, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
                @Override
                public void set(AnimatedColorSpan span, Float value) {
                    span.setTranslateXPercentage(value);
                }

                @Override
                public Float get(AnimatedColorSpan span) {
                    return span.getTranslateXPercentage();
                }
            };


}

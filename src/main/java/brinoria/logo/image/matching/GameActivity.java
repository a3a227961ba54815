/*
 * Runs one round of a tile-matching memory game. onCreate reads the level from the intent and sets
 * the board size, time limit and image pool. It pairs shuffled tile indices with drawable names,
 * saves that layout to Replay_table, and builds a grid of face-down ImageViews. Tapping flips a
 * tile; after two flips a delayed check uses the static pairs map to either mark the image as
 * used, award points and clear the turn, or flip both tiles back. A shared Clock singleton drives
 * the countdown, and dialogState and dialogKind choose which of five dialogs showdialogs opens,
 * including ones that trade points or rewarded videos for time, points or a hint, with watch_video
 * telling the ad callbacks which reward to apply.
 */
package brinoria.logo.image.matching;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import outlander.showcaseview.ShowcaseViewBuilder;

@SuppressWarnings("unused")
public class GameActivity extends AppCompatActivity implements RewardedVideoAdListener {
	/**
	 * When true, no correct-match or last-seconds sound is played; both MediaPlayer blocks check
	 * it first.
	 */
	public static boolean OFF;
	/**
	 * Board shape, set per level in onCreate. In every level numTiles equals numRows times
	 * numTilesInRow, so the row-major indices built in addBoardRow cover exactly 0 to numTiles-1.
	 */
	public static int numRows;
	private LinearLayout.LayoutParams mRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
	public static int numTiles;
	public static int numTilesInRow;
	/**
	 * Side length in pixels of each square tile, computed at the end of onCreate and used both for
	 * the layout params and for scaling tile bitmaps.
	 */
	private int mSize;
	private int backStep;
	private TextView mTime;
	/**
	 * Countdown length in seconds handed to startClock; the purchase and reward handlers recompute
	 * it as old value plus bonus minus seconds already passed.
	 */
	public static int time;
	/**
	 * Seconds already passed on the clock, read just before extra time is added.
	 */
	public static int time1;
	private int checkval;
	/**
	 * Indices of tiles still on the board; a matched pair is removed, and the enable and clickable
	 * loops walk only this list.
	 */
	ArrayList<Integer>  tilebackimage;
	/**
	 * Indices of matched tiles, two per match, used by the hint to skip images already solved.
	 */
	ArrayList<Integer>  checkvalue;
	/**
	 * Symmetric map from a tile index to its partner's index, filled two entries per pair in
	 * onCreate and read by isPair.
	 */
	public static Map<Integer, Integer> pairs;
	ImageView card1,card2,card3,card4;
	TextView des_txt,Restart,exit,close;
	Dialog Timerdialog;
	List<String> imageurls;
	List<String> imageurls1;
	private Animation myAnim;
	private LinearLayout.LayoutParams mTileLayoutParams;
	List<Integer> ids;
	/**
	 * Tile index to drawable resource name; both tiles of a pair map to the same name.
	 */
	public Map<Integer, String> tileUrls;
	/**
	 * Distinct image names of this board read from Replay_table, the candidates a hint can reveal.
	 */
	ArrayList<String>   Tilevalue;
	/**
	 * Replay_table ids, which equal tile indices, of the two tiles shown by the last hint.
	 */
	ArrayList<Integer>   Tileid;
	List<Integer> tileImages;
	/**
	 * Tiles not yet matched; starts at numTiles, drops by two per match, and the round is won when
	 * it reaches zero.
	 */
	private int mToFlip;
	GridView gridview;
	String [] names;
	public static String URI_DRAWABLE ="drawable://";
	private int mScreenWidth;
	private int mScreenHeight;
	private Handler mHandler;
	Cursor cursor,cursor1;
	/**
	 * 0 while no dialog is up, otherwise the showdialogs code of the open dialog: 1 buy time, 2
	 * get points, 3 time up, 4 leave game, 5 hint.
	 */
	int dialogState=0;
	/**
	 * 1 when the points dialog opens because the player could not afford time, changing its text;
	 * 2 when the time dialog was opened from the time-up dialog, so cancelling it returns there.
	 */
	int dialogKind=0;
	/**
	 * Set to 1 once time has been bought, and passed to RanActivity as "timercheck".
	 */
	int timeincrement=0;
	String columnname = null;
	String cat_item = null;
	SQLiteDatabase db;
	private InterstitialAd mInterstitialAd;
	ContentValues cv;
	private TextView points;
	TranslateAnimation transAnimation;
	private ImageView mTimeImage ,hintimg,pointsimg,soundimg;
	private TextView coin;
	/**
	 * When 1, the board reuses the previous round's images read back from Replay_table instead of
	 * new ones.
	 */
	int restart=0;
	/**
	 * pointval is the player's running balance carried between activities; pointval1 counts only
	 * the points earned in this round.
	 */
	int pointval=0;
	int pointval1=0;
	private Context context;
	int flipid = 0;
	/**
	 * 0 until the first tile tap, which disables every tile for 350 ms once and then sets it to 1.
	 */
	int chan =0;
	/**
	 * Compared with the stored "Decrease" value in buildBoard to decide whether to shorten the
	 * time.
	 */
	int countval=5;
	/**
	 * set flips the tapped tile in; set1 and set3 are separate flip_out instances so both
	 * mismatched tiles can animate at once, since each animator holds one target.
	 */
	AnimatorSet set,set1,set3;
	int soundclick=0;
	int val1;
	int decreseval;
	int tileid1;
	int tileid2;
	/**
	 * Index into Tilevalue of the next image to reveal when no pair has been matched yet; it grows
	 * after each such hint.
	 */
	int tid = 0;
	LinearLayout ly,ly2,adgridly;
	private Typeface typeface;
	MediaPlayer mp,mp1;
	RewardedVideoAd mRewardedVideoAd;
	/**
	 * Ad unit and app identifiers handed to the mobile ads SDK.
	 */
	private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
	private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";
	/**
	 * Guards against starting a second rewarded-ad load while one is in flight; cleared by the
	 * loaded and failed callbacks.
	 */
	private boolean mRewardedVideoLoading;
	/**
	 * Tiles turned face up in the current turn; the pair check reads its first two entries and
	 * every outcome clears it.
	 */
	private List<Integer> flippedUp = new ArrayList<>();
	private boolean mLocked = false;
	DataBaseHelper dba;
	/**
	 * Tile index to its ImageView, filled by addTile so handlers can reach any tile by index.
	 */
	private Map<Integer, ImageView> mViewReference;
	SharedPreference sp = new SharedPreference();
	int difficulty;
	public ShowcaseViewBuilder showcaseViewBuilder;
	/**
	 * Set to 1 when the player leaves the game; the clock then reports zero and its finish handler
	 * closes the activity instead of offering more time.
	 */
	int click =0;
	private Object reward = new Object();
	/**
	 * 1 while the first-run walkthrough is on screen, which stops the time-up dialog from opening;
	 * each walkthrough exit sets it back to 0.
	 */
	private int closeval = 0 ;
	/**
	 * reward_value holds the amount from onRewarded and reward_video turns true in
	 * onRewardedVideoCompleted; a reward is granted on close only when both are set.
	 */
	int reward_value =0;
	/**
	 * Which reward the next rewarded video pays: 0 extra time, 1 points, 2 a hint.
	 */
	private int watch_video ;
	public boolean reward_video = false;
	/**
	 * Set per level and used as the divisor when deciding whether the unused-image pool can be
	 * reused.
	 */
	int finish;
	LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_game);

		dba = new DataBaseHelper(this);
		// The database file is opened by name directly, alongside the helper created above.
		db = openOrCreateDatabase("exampledblogos.db", Context.MODE_PRIVATE,null);
		MobileAds.initialize(getApplicationContext(), APP_ID);
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(GameActivity.this);
		// The listener is registered before the first load so load results reach
		// onRewardedVideoAdLoaded and onRewardedVideoAdFailedToLoad.
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
		adgridly = findViewById(R.id.ad_gridly);
		mInterstitialAd = new InterstitialAd(GameActivity.this);
		mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// Closing an interstitial is how the leave-game paths reach the level grid, carrying the
		// point balance and category.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Intent gridIntent = new Intent(GameActivity.this, GridActivity.class);
				gridIntent.putExtra("point", pointval);
				gridIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				gridIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				gridIntent.putExtra("cat_item",cat_item);
				startActivity(gridIntent);
				finish();
			}
		});
		ly = findViewById(R.id.linly);
		ly2 = findViewById(R.id.game_board);
		mTime = findViewById(R.id.time_bar_text);
		mTimeImage = findViewById(R.id.time_bar_image);
		pointsimg = findViewById(R.id.points);
		points = findViewById(R.id.points_text);
		hintimg= findViewById(R.id.time_increase);
		coin = findViewById(R.id.coinsgame);
		soundimg = findViewById(R.id.sound);

		typeface = Typeface.createFromAsset(getAssets(),"Earthrealm Bold Bold.ttf");
		checkvalue = new ArrayList<Integer>();
		tilebackimage = new ArrayList<Integer>();
		ids = new ArrayList<Integer>();
		imageurls = new ArrayList<String>();
		imageurls1 =  new ArrayList<String>();
		pairs = new HashMap<Integer, Integer>();
		tileUrls  = new HashMap<Integer, String>();
		mViewReference = new HashMap<>();
		mHandler = new Handler();
		cv = new ContentValues();
		Bundle extras = getIntent().getExtras();
		// With no extras, difficulty stays 0, and the switch below returns before any board or
		// clock is set up.
		if (extras == null) {
			difficulty= 0;
		} else {
			// The key is spelled "Diffculty", as the sender must also spell it.
			difficulty= extras.getInt("Diffculty");
			restart = extras.getInt("Restart");
			val1 = extras.getInt("Level");
			pointval = extras.getInt("point");
			cat_item = extras.getString("cat_item");
		}
		// A balance of zero or less is replaced by 100; for example an incoming point extra of 0
		// shows 100.
		if(pointval>0) {
			points.setText(String.valueOf(pointval));
		}else {
			pointval = 100;
			points.setText(String.valueOf(pointval));
		}
		myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

		MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
		myAnim.setInterpolator(interpolator);

		set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip_in);
		set1 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip_out);
		set3 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip_out);
		showcaseViewBuilder = ShowcaseViewBuilder.init(GameActivity.this);
		// The walkthrough runs while the "game" preference reads 0. Its steps target the timer,
		// hint and points icons in turn, each with a next button and a skip button.
		if(sp.getInt(getApplicationContext(),"game")==0){
			// first run: walk through the timer, hint and points buttons
			closeval = 1;
			showcaseViewBuilder
					.setTargetView(mTimeImage)
					.setBackgroundOverlayColor(0xDDC4B84A)
					.setRingColor(0xCCB9E797)
					.setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()))
					.setMarkerDrawable(getResources().getDrawable(android.R.drawable.arrow_down_float), Gravity.BOTTOM)
					.setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
					.addCustomView(R.layout.timer_btn_description, Gravity.BOTTOM)
					.addCustomView(R.layout.skip_layout)
					.setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

			showcaseViewBuilder.show();
			showcaseViewBuilder.setClickListenerOnView(R.id.skip_btn, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showcaseViewBuilder.hide();
							closeval = 0;
							// buildBoard starts the clock only when "game" is already 1, so on a
							// first run the clock starts here when the walkthrough ends.
							startClock(time);
							sp.putInt(getApplicationContext(),"game", 1);
							sp.putString(GameActivity.this,"result","1");
						}
					});
			// Next moves the highlight from the timer icon to the hint icon and rebinds both
			// buttons for that step.
			showcaseViewBuilder.setClickListenerOnView(R.id.btn, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showcaseViewBuilder.hide();
							showcaseViewBuilder
									.setTargetView(hintimg)
									.setBackgroundOverlayColor(0xDDC4B84A)
									.setRingColor(0xCCB9E797)
									.setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()))
									.setMarkerDrawable(getResources().getDrawable(android.R.drawable.arrow_down_float), Gravity.BOTTOM)
									.setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
									.addCustomView(R.layout.hint_btn_description, Gravity.BOTTOM)
									.addCustomView(R.layout.skip_layout)
									.setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
							showcaseViewBuilder.show();
							showcaseViewBuilder.setClickListenerOnView(R.id.skip_btn, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											showcaseViewBuilder.hide();
											closeval = 0;
											startClock(time);
											sp.putInt(getApplicationContext(),"game", 1);
											sp.putString(GameActivity.this,"result","1");
										}
									}
							);
							// Third step highlights the points icon.
							showcaseViewBuilder.setClickListenerOnView(R.id.btn, new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											showcaseViewBuilder.hide();
											showcaseViewBuilder
													.setTargetView(pointsimg)
													.setBackgroundOverlayColor(0xDDC4B84A)
													.setRingColor(0xCCB9E797)
													.setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()))
													.setMarkerDrawable(getResources().getDrawable(android.R.drawable.arrow_down_float), Gravity.BOTTOM)
													.setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
													.addCustomView(R.layout.points_btn_description, Gravity.BOTTOM)
													.addCustomView(R.layout.skip_layout)
													.setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
											showcaseViewBuilder.show();
											showcaseViewBuilder.setClickListenerOnView(R.id.skip_btn, new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															showcaseViewBuilder.hide();
															closeval = 0;
															startClock(time);
															sp.putInt(getApplicationContext(),"game", 1);
															sp.putString(GameActivity.this,"result","1");
														}
													}
											);
											// Next on the last step ends the walkthrough and
											// starts the countdown.
											showcaseViewBuilder.setClickListenerOnView(R.id.btn, new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											showcaseViewBuilder.hide();
											closeval = 0;
											startClock(time);
											sp.putInt(getApplicationContext(),"game", 1);
										}
									});
										}
									}
							);
						}
					}
			);
		}


		// Stored counter compared with countval in buildBoard to decide whether this round is
		// shortened by five seconds.
		decreseval =sp.getInt(getApplicationContext(),"Decrease");
		// Each level sets the board shape, the seconds allowed, finish, and the level column, then
		// queries the images whose level column is still 0. For levels 2 to 7 that means the
		// category table when a category was passed and SampleTable otherwise.
		switch (difficulty) {
			case 0:
				// Difficulty 0 ends setup here, so no board, Replay_table write or listeners below
				// are set up.
				return;

			case 2:
				numTiles = 6;
				numTilesInRow = 3;
				numRows = 2;
				time=30;
				finish=3;
			columnname  = "Second";
				if(cat_item==null) {
					cursor = db.rawQuery("Select name from SampleTable where Second=0", null);
				}else {
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=? and Second=0", new String[]{cat_item});
				}
				break;

			case 3:
				numTiles = 8;
				numTilesInRow = 4;
				numRows = 2;
				time=50;
				finish=4;
				columnname  = "Third";

				if(cat_item==null) {
					cursor = db.rawQuery("Select name from SampleTable where  Third=0", null);
				}else {
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=? and Third=0", new String[]{cat_item});
				}
				break;

			case 4:
				numTiles = 10;
				numTilesInRow = 2;
				numRows = 5;
				time=60;
				finish=5;
				columnname  = "Fourth";
				if(cat_item==null) {
					cursor = db.rawQuery("Select name from SampleTable where  Fourth=0", null);
				}else {
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=? and Fourth=0", new String[]{cat_item});
				}
				break;

			case 5:
				numTiles = 12;
				numTilesInRow = 4;
				numRows = 3;
				time=80;
				finish=6;
				columnname  = "Fifth";
				if(cat_item==null) {
					cursor = db.rawQuery("Select name from SampleTable where  Fifth=0", null);
				}else {
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=? and Fifth=0", new String[]{cat_item});
				}
				break;

			case 6:
				numTiles = 18;
				numTilesInRow = 3;
				numRows = 6;
				time=120;
				finish=9;
				columnname  = "Sixth";
				if(cat_item==null) {
					cursor = db.rawQuery("Select name from SampleTable where  Sixth=0", null);
				}else {
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=? and Sixth=0", new String[]{cat_item});
				}
				break;

			case 7:
				numTiles = 16;
				numTilesInRow = 4;
				numRows = 4;
				time=100;
				finish=8;
				columnname  = "Seventh";
				if(cat_item==null) {
					cursor = db.rawQuery("Select name from SampleTable where  Seventh=0", null);
				}else {
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=? and Seventh=0", new String[]{cat_item});
				}
				break;

			case 8:
				numTiles = 20;
				numTilesInRow = 5;
				numRows = 4;
				time=140;
				finish=10;
				columnname  = "Eightth";
				cursor = db.rawQuery("Select name from SampleTable where  Eightth=0",null);
				break;

			case 9:
				numTiles = 24;
				numTilesInRow = 4;
				numRows = 6;
				time=160;
				finish=12;
				columnname  = "Nineth";
				cursor = db.rawQuery("Select name from SampleTable where  Nineth=0",null);
				break;

			case 10:
				numTiles = 28;
				numTilesInRow = 4;
				numRows = 7;
				time=180;
				finish=14;
				columnname  = "Tenth";
				cursor = db.rawQuery("Select name from SampleTable where  Tenth=0",null);
				break;

			case 11:
				numTiles = 40;
				numTilesInRow = 5;
				numRows = 8;
				time=200;
				finish=16;
				columnname  = "Eleventh";
				cursor = db.rawQuery("Select name from SampleTable where  Eleventh=0",null);
				break;

			case 12:
				numTiles = 48;
				numTilesInRow = 6;
				numRows = 8;
				time=220;
				finish=18;
				columnname  = "Twelveth";
				cursor = db.rawQuery("Select name from SampleTable where  Twelveth=0",null);
				break;


		}

		// Levels 8 to 12 read SampleTable for a category too.
		if(cat_item==null || difficulty>7) {
			// Unused images are reused only when their count is a whole multiple of finish and
			// over 50. Otherwise the level column is reset to 0 for every row, so all images
			// become eligible again on later runs. The rows already read into this cursor still
			// feed this board, unless they are fewer than its pairs: then all rows are read.
			if ((cursor.getCount() % finish) == 0 && cursor.getCount() > 50) {
				for (int j = 0; j < cursor.getCount(); j++) {
					cursor.moveToPosition(j);
					imageurls.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));

				}
			} else {
				String updatequery = "update SampleTable set '" + columnname + "'=0";
				db.execSQL(updatequery);
				if (cursor.getCount() < numTiles / 2) {
					cursor.close();
					cursor = db.rawQuery("Select name from SampleTable", null);
				}
				for (int j = 0; j < cursor.getCount(); j++) {
					cursor.moveToPosition(j);
					imageurls.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));

				}
			}

		}else {
			// Category pools follow the same rule with a threshold of more than 5. Example: level
			// 3, finish 4, 8 unused images: 8 % 4 is 0 and 8 > 5, so those eight are used; with 7
			// unused the column is reset for that category, and the 7 rows already read still feed
			// the board since 7 is at least 4 pairs.
			if ((cursor.getCount() % finish) == 0 && cursor.getCount() > 5) {
				for (int j = 0; j < cursor.getCount(); j++) {
					cursor.moveToPosition(j);
					imageurls.add(cursor.getString(cursor.getColumnIndexOrThrow("image_name")));

				}
			} else {
				String updatequery = "update image_match1 set '" + columnname + "'=0 where category_name=?";
				db.execSQL(updatequery, new Object[]{cat_item});
				// Fewer unused rows than pairs would run out of names while pairing, so all of the
				// category's images are read instead.
				if (cursor.getCount() < numTiles / 2) {
					cursor.close();
					cursor = db.rawQuery("Select image_name from image_match1 where category_name=?", new String[]{cat_item});
				}
				for (int j = 0; j < cursor.getCount(); j++) {
					cursor.moveToPosition(j);
					imageurls.add(cursor.getString(cursor.getColumnIndexOrThrow("image_name")));

				}

			}
		}
		cursor.close();

		// The previous board's images are read before the table is cleared, so a replay (restart ==
		// 1) can rebuild the same set of pictures.
		cursor1 = db.rawQuery("select distinct images from Replay_table", null);

		// The distinct query yields one name per pair, in the order a replay assigns them.
		if(cursor1.getCount()!=0){
			for (int j = 0; j < cursor1.getCount(); j++) {
				cursor1.moveToPosition(j);
				imageurls1.add(j, cursor1.getString(cursor1.getColumnIndexOrThrow("images")));

			}
		}
		cursor1.close();
		// Clearing the table here lets it hold only this board's layout once the loop below writes
		// it.
		db.execSQL("delete from Replay_table");
		// Tile indices 0 to numTiles-1 are shuffled so partners land in random places on the grid.
		for (int i = 0; i < numTiles; i++) {

			ids.add(i);
		}
		Collections.shuffle(ids);
		// Only the first numTiles/2 shuffled names are used, one per pair; the pool must hold at
		// least that many or get(j) throws.
		Collections.shuffle(imageurls);
		// Consecutive shuffled indices become partners and i moves two per pass. Example: ids
		// [3,0,5,1,4,2] give pairs 3↔0, 5↔1, 4↔2 with names from positions 0, 1 and 2 of the pool.
		for (int i = 0, j = 0; i < ids.size(); i++) {

			if (i + 1 < ids.size()) {
				pairs.put(ids.get(i), ids.get(i + 1));
				pairs.put(ids.get(i + 1), ids.get(i));

				if(restart!=1) {
					tileUrls.put(ids.get(i), imageurls.get(j));
					tileUrls.put(ids.get(i + 1), imageurls.get(j));
				}else{
					tileUrls.put(ids.get(i), imageurls1.get(j));
					tileUrls.put(ids.get(i + 1), imageurls1.get(j));
				}
				j++;
				i++;

			}
		}
		mToFlip = numTiles;

		int checktime = time;
		// A "second" value of 2 means an earlier buildBoard saved a shortened time. It is used
		// only while it is below half this level's time; otherwise the full time returns and the
		// flag becomes 1. Example: level 3 with 50 seconds and a stored 45 gives 25 <= 45, so 50
		// is used; a stored 20 is kept.
		if( sp.getInt(getApplicationContext(),"second")==2){
			time=sp.getInt(getApplicationContext(), "time");
			if((checktime/2)<=time){
				time=checktime;
				sp.putInt(getApplicationContext(),"second",1);
			}

		}
		if(tileUrls.size() !=0){
			for(int i=0;i<tileUrls.size();i++){
				cv.put("images", tileUrls.get(i));
				// One row per tile with the tile index as id, which lets the hint later look up
				// both tile positions of an image by name.
				db.execSQL("Insert into Replay_table (id,images) values ("+i+",'"+tileUrls.get(i)+"')");
			}
		}

		// Tapping the timer pauses the clock and opens the buy-time dialog. A stale state with no
		// dialog showing is reset first; if a dialog is already showing, only the pause happens.
		mTimeImage.setOnClickListener(new OnClickListener() {
			@Override

			public void onClick(View arg0) {
				Clock.getInstance().pause();
				if(dialogState==0){
					dialogState=1;
					showdialogs(dialogState);
				}else if (!Timerdialog.isShowing()) {
					Timerdialog.dismiss();
					dialogState=0;
					if(dialogState==0){
						dialogState=1;
						showdialogs(dialogState);
					}
				}
			}

		});
		// Same flow as the timer icon, opening the get-points dialog instead.
		pointsimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Clock.getInstance().pause();
				if(dialogState==0){
					dialogState=2;
					showdialogs(dialogState);
				}else if (!Timerdialog.isShowing()) {
					Timerdialog.dismiss();
					dialogState=0;
					if(dialogState==0){
						dialogState=2;
						showdialogs(dialogState);
					}
				}
			}
		});

		// Usable board width and height are the display size minus the Width and padding
		// dimensions.
		mScreenWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.Width)
				- getResources().getDimensionPixelSize(R.dimen.padding);


		mScreenHeight = getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(R.dimen.Width)
				- getResources().getDimensionPixelSize(R.dimen.padding);

		int singlemargin = getResources().getDimensionPixelSize(R.dimen.singlemargin);
		float scale = getResources().getDisplayMetrics().density;
		// tiles get tighter margins on harder levels
		int adjustSizeBy = (int) (singlemargin - (difficulty *5)*scale);
		// Margins never drop below 1dp. Example: singlemargin 20px, difficulty 3, density 2 gives
		// 20 - 30 = -10, so the margin becomes 2px.
		int margin = Math.max((int) (1*scale),adjustSizeBy);
		int allSpace = 0;
		// Two margins per row are taken off the height, and two per tile in a row off the width,
		// before dividing.
		for(int i=0;i<numRows;i++){
			allSpace+=(margin*2);
		}

		// Tiles are square, sized to fit both the rows in the height and the tiles per row in the
		// width. Example: 1000px height, 700px width, 4 rows, 3 per row, margin 10 gives
		// min((1000-80)/4, (700-60)/3) = min(230, 213) = 213px.
		mSize = Math.min(((mScreenHeight-allSpace)/numRows),((mScreenWidth-numTilesInRow*margin*2)/numTilesInRow));

		mTileLayoutParams = new LinearLayout.LayoutParams(mSize,mSize);
		mTileLayoutParams.setMargins(margin, margin, margin, margin);

		// The board is built only after the tile layout params exist, since addTile applies them
		// to each tile.
		buildBoard();
	}

	/**
	 * Each call builds a new Dialog into Timerdialog from the code i, 1 to 5; the handlers chain
	 * dialogs by setting dialogState and calling back here.
	 */
	private void showdialogs(int i){
		// Buy-time dialog: four cards cost 50, 100, 150 or 200 points for 5, 10, 15 or 20 seconds,
		// or a rewarded video pays for time.
		if(i==1){
			Timerdialog = new Dialog(GameActivity.this);
			Timerdialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);

			Timerdialog.setContentView(R.layout.timer_adding);
			TextView txt = Timerdialog.findViewById(R.id.warning);
			Button rev_video = Timerdialog.findViewById(R.id.revalvedio);
			Button cancel_dialog = Timerdialog.findViewById(R.id.cancel_dialog);
			card1 = Timerdialog.findViewById(R.id.card1);
			card2 = Timerdialog.findViewById(R.id.card2);
			card3 = Timerdialog.findViewById(R.id.card3);
			card4 = Timerdialog.findViewById(R.id.card4);
			rev_video.setVisibility(View.VISIBLE);
			txt.setCompoundDrawables(null,null,null,null);
			txt.setText("Increase Timer");
			rev_video.setOnClickListener(new OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View v) {
					Timerdialog.dismiss();
					// watch_video 0 makes onRewardedVideoAdClosed treat the reward as seconds.
					watch_video =0;
					timeincrement = 1;
					rewarded_video();
				}
			});

			card1.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View view) {
					Timerdialog.dismiss();
					if(pointval>=50){
						System.out.println("Clock Value3:"+time);
						// The clock restarts from scratch, so the new total subtracts the seconds
						// already passed. Example: time 50, 30 seconds passed, card1 gives 50 + 5
						// - 30 = 25 seconds.
						time1  =(int) (Clock.getInstance().getPassedTime()/ 1000);
						time = time + 5-time1;
						System.out.println("Clock Value1:"+time1);
						System.out.println("Clock Value2:"+time);
						pointval = pointval -50;
						setTime(time);
						startClock(time);
						points.setText(String.valueOf(pointval));
						dialogState = 0;
						timeincrement =1;
						Clock.getInstance().resume();

					}else{
						if(dialogState==0){
							dialogKind = 1;
							dialogState=2;
							showdialogs(dialogState);
						}else if (!Timerdialog.isShowing()) {
							Timerdialog.dismiss();
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}else {
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}

					}
				}
			});
			card2.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View view) {
					Timerdialog.dismiss();
					if(pointval>=100){
						time1  =(int) (Clock.getInstance().getPassedTime()/ 1000);
						time = time + 10-time1;
						pointval = pointval -100;
						setTime(time);
						startClock(time);
						points.setText(String.valueOf(pointval));
						dialogState = 0;
						timeincrement =1;
						Clock.getInstance().resume();

					}else{
						if(dialogState==0){
							dialogState=2;
							dialogKind = 1;
							showdialogs(dialogState);
						}else if (!Timerdialog.isShowing()) {
							Timerdialog.dismiss();
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}else {
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}
					}
				}
			});
			card3.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View view) {
					Timerdialog.dismiss();
					if(pointval>=150){
						time1  =(int) (Clock.getInstance().getPassedTime()/ 1000);
						time = time + 15 - time1;
						pointval = pointval -150;
						setTime(time);
						startClock(time);
						points.setText(String.valueOf(pointval));
						timeincrement =1;
						dialogState = 0;
						Clock.getInstance().resume();

					}else{
						if(dialogState==0){
							dialogState=2;
							dialogKind = 1;
							showdialogs(dialogState);
						}else if (!Timerdialog.isShowing()) {
							Timerdialog.dismiss();
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}else {
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}
					}
				}
			});
			card4.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View view) {
					Timerdialog.dismiss();
					if(pointval>=200){
						time1  =(int) (Clock.getInstance().getPassedTime()/ 1000);
						time = time +20 - time1;
						pointval = pointval -200;
						setTime(time);
						startClock(time);
						points.setText(String.valueOf(pointval));
						dialogState = 0;
						timeincrement =1;

						Clock.getInstance().resume();
					}else{
						if(dialogState==0){
							dialogState=2;
							dialogKind = 1;
							showdialogs(dialogState);
						}else if (!Timerdialog.isShowing()) {
							Timerdialog.dismiss();
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}else {
							dialogState=0;
							if(dialogState==0){
								dialogState=2;
								dialogKind = 1;
								showdialogs(dialogState);
							}
						}

					}
				}
			});

			cancel_dialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opened from the time-up dialog, cancelling goes back to that dialog instead
					// of resuming; each branch opens dialog 3 and resets dialogKind.
					if(dialogKind==2){
						dialogState = 0;
						Timerdialog.dismiss();
						if(dialogState==0){
							dialogState=3;
							dialogKind = 0;
							showdialogs(dialogState);
						}else if (!Timerdialog.isShowing()) {
							Timerdialog.dismiss();
							dialogState=0;
							if(dialogState==0){
								dialogState=3;
								dialogKind = 0;
								showdialogs(dialogState);
							}
						}else {
							dialogState=0;
							if(dialogState==0){
								dialogState=3;
								dialogKind = 0;
								showdialogs(dialogState);
							}
						}

					}else{
						// Opened from the timer icon, cancelling just resumes the paused clock.
						Clock.getInstance().resume();
						dialogState = 0;
						Timerdialog.dismiss();
					}

				}
			});
			Timerdialog.show();

		}else if(i==2){

			Timerdialog = new Dialog(GameActivity.this);
			Timerdialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			Timerdialog.setContentView(R.layout.hint_warning);
			TextView txt = Timerdialog.findViewById(R.id.warning);
			TextView txt_hint = Timerdialog.findViewById(R.id.hint_txt);
			Button rev_video = Timerdialog.findViewById(R.id.revalvedio);
			Button cancel_dialog = Timerdialog.findViewById(R.id.cancel_dialog);
			txt.setCompoundDrawables(null,null,null,null);
			txt.setText("Get More Points");
			if(dialogKind==0){
				txt_hint.setText("Watch Rewarded Videos to get more Points.");
			}else{
				txt_hint.setText("You Have Low points watch video earn more points.");
			}
			// The hint text is made visible only while the "Timerdialog" preference is 0, and
			// showing it sets that preference to 1.
			if(sp.getInt(getApplicationContext(),"Timerdialog")==0){
				txt_hint.setVisibility(View.VISIBLE);
				sp.putInt(getApplicationContext(),"Timerdialog",1);
			}
			rev_video.setVisibility(View.VISIBLE);
			rev_video.setOnClickListener(new OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View v) {
					dialogState = 0;
					dialogKind = 0;
					Timerdialog.dismiss();
					// watch_video 1 makes the closed-ad handler add the reward amount to the point
					// balance.
					watch_video = 1;
					rewarded_video();
				}
			});
			cancel_dialog.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Clock.getInstance().resume();
					dialogState = 0;
					dialogKind = 0;
					Timerdialog.dismiss();
				}
			});
			Timerdialog.show();

		}else if(i==3){
			Timerdialog = new Dialog(GameActivity.this);
			Timerdialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);

			Timerdialog.setContentView(R.layout.conformation_dialog);
			des_txt = Timerdialog.findViewById(R.id.finish_dia);
			Restart = Timerdialog.findViewById(R.id.finish_restart);
			Restart.setTypeface(typeface);
			Restart.setText("Add Time");
			exit = Timerdialog.findViewById(R.id.finish_exit);
			exit.setText("Exit");
			exit.setTypeface(typeface);
			close = Timerdialog.findViewById(R.id.finish_close);
			Timerdialog.setCancelable(false);
			des_txt.setText("Your Time is Finished.You will be continue add more time otherwise exit this game?");
			Restart.setOnClickListener(new OnClickListener() {


				@Override
				public void onClick(View v) {

					// dialogKind 2 makes cancelling the buy-time dialog return here.
					dialogKind = 2;

					dialogState = 0;
					Timerdialog.dismiss();
					if(dialogState==0){
						dialogState=1;
						showdialogs(dialogState);
					}else if (!Timerdialog.isShowing()) {
						Timerdialog.dismiss();
						dialogState=0;
						if(dialogState==0){
							dialogState=1;
							showdialogs(dialogState);
						}
					}else {
						dialogState=0;
						if(dialogState==0){
							dialogState=1;
							showdialogs(dialogState);
						}
					}
				}
			});
			exit.setOnClickListener(new OnClickListener() {


				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View v) {
					Timerdialog.dismiss();
					points.setText(String.valueOf(pointval));
					// Pending delayed runnables, such as tile flips or the round-finish jump, are
					// dropped so they cannot run after leaving.
					mHandler.removeCallbacksAndMessages(null);
					Intent resultIntent = new Intent(GameActivity.this,RanActivity.class);
					resultIntent.putExtra("Getval", difficulty);
					resultIntent.putExtra("cat_item",cat_item);
					resultIntent.putExtra("timercheck",timeincrement);
					resultIntent.putExtra("point", pointval);
					resultIntent.putExtra("currentpoint", pointval1);
					resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(resultIntent);
					finish();
				}

			});
			// Closing without a choice disables the board, so each later tile tap reopens this
			// dialog instead of flipping.
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ly2.setEnabled(false);
					dialogState = 0;
					Timerdialog.dismiss();
				}
			});
			Timerdialog.show();
		}else if(i==4){

			Timerdialog = new Dialog(GameActivity.this);
			Timerdialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);

			Timerdialog.setContentView(R.layout.conformation_dialog);
			Restart = Timerdialog.findViewById(R.id.finish_restart);
			Restart.setTypeface(typeface);
			exit = Timerdialog.findViewById(R.id.finish_exit);
			exit.setTypeface(typeface);
			close = Timerdialog.findViewById(R.id.finish_close);
			exit.setBackgroundResource(R.drawable.exit_dia_btn_bg);
			exit.setText("Go_Back");
			Timerdialog.show();
			// Choosing to stay resumes the clock paused by onBackPressed.
			Restart.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialogState = 0;
					Timerdialog.dismiss();
					Clock.getInstance().resume();
					Timerdialog = null;

				}
			});
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogState = 0;
					Timerdialog.dismiss();

					Clock.getInstance().resume();
				}
			});

			exit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view2) {
					// Restarting a zero-second clock with click set to 1 makes its finish handler
					// call finish() rather than offer more time.
					setTime(0);
					time= 0;
					startClock(time);
					click  = 1;
					mHandler.removeCallbacksAndMessages(null);
					dialogState = 0;
					Timerdialog.dismiss();
					// The level grid is reached through the interstitial's close handler when an
					// ad is loaded; otherwise a new ad is requested and checked again after 500
					// ms, and without one the grid is started directly.
					if(Utils.isNetworkAvailable(GameActivity.this)){
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						} else {
							mInterstitialAd.loadAd(new AdRequest.Builder().build());
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									if (mInterstitialAd.isLoaded()) {
										mInterstitialAd.show();
									}else {
										Intent gridIntent = new Intent(GameActivity.this, GridActivity.class);
										gridIntent.putExtra("point", pointval);
										gridIntent.putExtra("cat_item",cat_item);
										gridIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			gridIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(gridIntent);
										finish();
									}
								}
							}, 500);
						}
					}else {

						Intent gridIntent = new Intent(GameActivity.this, GridActivity.class);
						gridIntent.putExtra("point", pointval);
						gridIntent.putExtra("cat_item",cat_item);
						gridIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			gridIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(gridIntent);
						finish();
					}
				}
			});

		}else if(i==5){
			Timerdialog = new Dialog(GameActivity.this);
			Timerdialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			Timerdialog.setContentView(R.layout.hint_warning);
			TextView txt = Timerdialog.findViewById(R.id.warning);
			TextView txt_hint = Timerdialog.findViewById(R.id.hint_txt);
			Button rev_video = Timerdialog.findViewById(R.id.revalvedio);
			Button cancel_dialog = Timerdialog.findViewById(R.id.cancel_dialog);
			txt.setCompoundDrawables(null,null,null,null);
			txt.setText("View Hint");
			txt_hint.setText("Watch Rewarded Videos to See Hint.");
			if(sp.getInt(getApplicationContext(),"Timerdialog")==0){
				txt_hint.setVisibility(View.VISIBLE);
				sp.putInt(getApplicationContext(),"Timerdialog",1);
			}
			rev_video.setVisibility(View.VISIBLE);
			rev_video.setOnClickListener(new OnClickListener() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onClick(View v) {
					dialogState = 0;
					Timerdialog.dismiss();
					watch_video = 2;
					rewarded_video();
				}
			});
			cancel_dialog.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The hint icon was disabled when tapped, so cancelling re-enables it.
					hintimg.setEnabled(true);
					Clock.getInstance().resume();
					dialogState = 0;
					Timerdialog.dismiss();
				}
			});
			Timerdialog.show();

		}

	}
	/**
	 * Shows the rewarded video if loaded; otherwise waits 2000 ms behind a progress dialog and
	 * checks once more. If still not loaded, the clock resumes and, for a hint, the icon is
	 * re-enabled. Without a network only a toast appears.
	 */
	private void rewarded_video() {
		if (Utils.isNetworkAvailable(GameActivity.this)) {
			final ProgressDialog reward_progressBar =  ProgressDialog.show(GameActivity.this, "Reward video", "Loading...");
			if (mRewardedVideoAd.isLoaded()) {
				reward_progressBar.dismiss();
				mRewardedVideoAd.show();
			}else {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						reward_progressBar.dismiss();
						if (mRewardedVideoAd.isLoaded()) {
							mRewardedVideoAd.show();
						}else {
							if (watch_video==2){
								hintimg.setEnabled(true);
							}

							Clock.getInstance().resume();
						}
					}
				}, 2000);
			}
		}else {
			Toast.makeText(getApplicationContext(),"Please check your internet..",Toast.LENGTH_SHORT).show();
			if (watch_video==2){
				hintimg.setEnabled(true);
			}
		}

	}

	/**
	 * Starts a load only when none is in flight and no ad is already loaded.
	 */
	private void loadRewardedVideoAd() {
		if (!mRewardedVideoLoading && !mRewardedVideoAd.isLoaded()) {
			mRewardedVideoLoading = true;
			mRewardedVideoAd.loadAd(REWARDED_AD_UNIT_ID, new AdRequest.Builder().build());
		}
	}


	/**
	 * Rows are added in order, so tile indices run row by row from 0 to numTiles-1.
	 */
	private void buildBoard() {
		for (int i = 0; i < numRows; i++) {
			addBoardRow(i);
		}
		// countval starts at 5, so this fires only when the stored "Decrease" is 5. The saved time
		// and the "second" flag are read by the next onCreate. Example: level 2 drops from 30 to
		// 25 seconds.
		if(decreseval == countval){
			time=time-5;
			countval = countval + 5;

			sp.putInt(getApplicationContext(),"time",time);
			sp.putInt(getApplicationContext(),"second",2);
		}

		// On a first run "game" is still 0 and the walkthrough buttons start the clock instead.
		if(sp.getInt(getApplicationContext(),"game")==1){
			startClock(time);
			setTime(time);
		}

	}
	/**
	 * Row r holds indices r*numTilesInRow to r*numTilesInRow+numTilesInRow-1; for example with 4
	 * per row, row 2 holds 8 to 11.
	 */
	private void addBoardRow(int baseCardIndex) {
		 linearLayout= new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		for (int x = 0; x < numTilesInRow; x++) {
			addTile((baseCardIndex * numTilesInRow) + x, linearLayout);
		}
		ly.addView(linearLayout,mRowLayoutParams);
	}

	private void addTile(final int tileIndex, LinearLayout tableRow) {
		final ImageView tileimage = new ImageView(this);
		// The play_button drawable is the face-down look; a mismatch resets remaining tiles back
		// to it.
		tileimage.setImageResource(R.drawable.play_button);
		tileimage.setLayoutParams(mTileLayoutParams);
		tableRow.addView(tileimage);
		mViewReference.put(tileIndex, tileimage);
		tilebackimage.add(tileIndex);
		// Tilevalue is rebuilt from Replay_table for every tile; the list from the last tile is
		// what the hint uses. Replay_table already holds this board because onCreate writes it
		// before buildBoard.
		Tilevalue = new ArrayList<>();
		Tileid = new ArrayList<>();
		cursor1 = db.rawQuery("select distinct images from Replay_table", null);
		for (int j = 0; j < cursor1.getCount(); j++) {
			cursor1.moveToPosition(j);
			Tilevalue.add(cursor1.getString(cursor1.getColumnIndexOrThrow("images")));

		}
		cursor1.close();
		// The hint listener is set again for every tile, and the last one set is the one kept.
		hintimg.setOnClickListener(new OnClickListener() {
			@Override

			public void onClick(View arg0) {
				// Disabling the icon blocks repeat taps until the dialog or ad flow re-enables it.
				hintimg.setEnabled(false);
				Clock.getInstance().pause();
				if (dialogState == 0) {
					dialogState = 5;
					showdialogs(dialogState);
				} else if (!Timerdialog.isShowing()) {
					Timerdialog.dismiss();
					dialogState = 0;
					if (dialogState == 0) {
						dialogState = 5;
						showdialogs(dialogState);
					}
				} else {
					dialogState = 0;
					if (dialogState == 0) {
						dialogState = 1;
						showdialogs(dialogState);
					}
				}

			}


		});
		System.out.println(" I Values :"+tileIndex);

		checkval = 0;
		tileimage.setOnClickListener(new OnClickListener() {
			@Override

			public void onClick(View v) {
				// A disabled board, set by closing the time-up dialog, turns tile taps into
				// reopening that dialog.
				if (ly2.isEnabled()) {
					final String name = tileUrls.get(tileIndex);
					System.out.println("Tile Position" + tileUrls.get(tileIndex));
					System.out.println("Tilebackvalue size :" + tilebackimage.size());
					System.out.println("Tile name :" + tileUrls.get(tileIndex));
					// The single flip-in animator is retargeted to whichever tile was tapped.
					set.setTarget(tileimage);
					set.start();
					// On the very first tap all tiles are disabled for 350 ms.
					if (chan == 0) {
						for (int i = 0; i < tilebackimage.size(); i++) {
							mViewReference.get(tilebackimage.get(i)).setEnabled(false);
						}
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								for (int i = 0; i < tilebackimage.size(); i++) {
									mViewReference.get(tilebackimage.get(i)).setEnabled(true);
								}
							}
						}, 350);
						chan = 1;
					}
					// Old listeners are removed so they do not pile up across taps. The new one
					// disables remaining tiles while the flip runs and enables them when it ends.
					set.removeAllListeners();
					set.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
							for (int i = 0; i < tilebackimage.size(); i++) {
								mViewReference.get(tilebackimage.get(i)).setEnabled(false);
							}
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							for (int i = 0; i < tilebackimage.size(); i++) {
								mViewReference.get(tilebackimage.get(i)).setEnabled(true);
							}
						}

						@Override
						public void onAnimationCancel(Animator animator) {

						}

						@Override
						public void onAnimationRepeat(Animator animator) {

						}
					});


					// getIdentifier returns 0 when no drawable has that name; the result is scaled
					// to the tile size before display.
					int resId = getResources().getIdentifier(name, "drawable", getPackageName());
					Bitmap bitmap = Utils.scaleDown(getApplicationContext(), resId, mSize, mSize);
					System.out.println("bitmap  " + bitmap);
					System.out.println("bitmap  " + name);
					System.out.println("bitmap  " + resId);
					mViewReference.get(tileIndex).setBackgroundResource(R.color.White);
					mViewReference.get(tileIndex).setImageBitmap(bitmap);
					// Making the tile unclickable stops a second tap on the same tile from filling
					// both slots of flippedUp.
					mViewReference.get(tileIndex).setClickable(false);
					flippedUp.add(tileIndex);
					System.out.println("Tilebackvalue size3:" + tileIndex);
					// After the second flip every remaining tile becomes unclickable until the
					// pair check, which runs 200 ms later, resets them.
					if (flippedUp.size() == 2) {
						for (int i = 0; i < tilebackimage.size(); i++) {
							mViewReference.get(tilebackimage.get(i)).setClickable(false);
						}
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {

								tileid1 = flippedUp.get(0);
								tileid2 = flippedUp.get(1);
								System.out.println("Tilebackvalue size4:" + tileid1);
								System.out.println("Tilebackvalue size5:" + tileid2);
								if (isPair(tileid1, tileid2)) {
									System.out.println("tile Image name:" + tileUrls.get(tileid1));
									checkvalue.add(tileid1);
									checkvalue.add(tileid2);

									coin.setVisibility(View.VISIBLE);
									System.out.println("Columnname :" + columnname);
									System.out.println("Columnname 2 :" + tileUrls.get(tileid1));

									// Setting the level column to 1 keeps this image out of the
									// unused-image query on later rounds of the same level.
									if (cat_item == null || difficulty > 7) {
										db.execSQL("update SampleTable set '" + columnname +
												"' = 1 where name='" + tileUrls.get(tileid1) + "'");
									} else {
										db.execSQL("update image_match1 set '" + columnname +
												"' = 1 where image_name='" + tileUrls.get(tileid1) + "'");
									}

									// Sound, coin animation and removal of the matched pair run
									// 700 ms later, after the second tile's flip has shown.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											if (!OFF) {
												mp1 = MediaPlayer.create(getApplicationContext(), R.raw.correct_answer);

												mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
													@Override
													public void onCompletion(MediaPlayer mp1) {
														mp1.reset();
														mp1.release();
													}
												});

												mp1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
													@Override
													public void onPrepared(MediaPlayer mp1) {
														mp1.start();
													}
												});
											}

											float srcX = 0;
											float srcY = 0;
											float destX = 0;
											float destY = 0;
											// Reads the screen positions of the coin and the
											// points icon as the start and end of the coin's
											// flight.
											for(int i=0; i<5;i++) {
												int[] destCoordinates = new int[2];
												coin.getLocationInWindow(destCoordinates);
												int[] destCoordinates1 = new int[2];
												coin.getLocationOnScreen(destCoordinates1);
												srcX = destCoordinates1[0];
												System.out.println("source  X  :" + srcX);
												srcY = destCoordinates1[1];
												System.out.println("source  Y  :" + srcY);
												int[] destCoordinates2 = new int[2];
												pointsimg.getLocationInWindow(destCoordinates2);
												int[] destCoordinates3 = new int[2];
												pointsimg.getLocationOnScreen(destCoordinates3);
												destX = destCoordinates3[0];
												System.out.println("source   X1  :" + srcX);
												destY = destCoordinates3[1];
												System.out.println("source   X2  :" + srcX);
											}
											// fly the coin from its place to the points icon
											transAnimation = new TranslateAnimation(0, destX - srcX, 2, destY - srcY);
											transAnimation.setDuration(500);
											coin.startAnimation(transAnimation);
											coin.postDelayed(new Runnable() {
												@Override
												public void run() {
													coin.setVisibility(View.INVISIBLE);
												}
											}, 700);
											// Boxing to Integer selects List.remove(Object),
											// removing the tile index rather than the element at
											// that position.
											tilebackimage.remove(new Integer(tileid1));
											tilebackimage.remove(new Integer(tileid2));
											System.out.println("Tilebackvalue size7 :" + tileid1);
											System.out.println("Tilebackvalue size8 :" + tileid2);
											// hideCards clears flippedUp and makes the remaining
											// tiles clickable again for the next turn.
											hideCards(tileid2, tileid1);
											System.out.println("Tilebackvalue size2 :" + tilebackimage.size());
										}
									}, 700);
									// Each match adds 10 to both the balance and the round total;
									// a balance of zero becomes 10.
									if (pointval == 0) {
										pointval = 10;
										pointval1 += 10;
									} else {
										pointval += 10;
										pointval1 += 10;
									}
									points.setText(String.valueOf(pointval));
									mToFlip -= 2;
									if (mToFlip == 0) {
										// Seconds passed are read before pausing and sent as
										// "Time"; the result screen opens 2000 ms later so the
										// last match animations can finish.
										int finishsec = (int) (Clock.getInstance().getPassedTime() / 1000);
										Clock.getInstance().pause();
										mHandler.postDelayed(new Runnable() {
											@Override
											public void run() {


												mHandler.removeCallbacksAndMessages(null);

												set.cancel();
												transAnimation.cancel();
												set1.cancel();
												set3.cancel();
												myAnim.cancel();
												// The two result intents differ only in whether the
												// category extra is added.
												if (cat_item == null) {
													Intent resultIntent = new Intent(GameActivity.this, RanActivity.class);
													resultIntent.putExtra("Getval", difficulty);
													resultIntent.putExtra("Time", finishsec);
													resultIntent.putExtra("timercheck", timeincrement);
													resultIntent.putExtra("point", pointval);
													resultIntent.putExtra("currentpoint", pointval1);
													resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(resultIntent);
													finish();

												} else {
													Intent resultIntent = new Intent(GameActivity.this, RanActivity.class);
													resultIntent.putExtra("Getval", difficulty);
													resultIntent.putExtra("Time", finishsec);
													resultIntent.putExtra("point", pointval);
													resultIntent.putExtra("timercheck", timeincrement);
													resultIntent.putExtra("cat_item", cat_item);
													resultIntent.putExtra("currentpoint", pointval1);
													resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(resultIntent);
													finish();
												}
											}
										}, 2000);
									}


								} else {
									// Mismatch: after 500 ms both tiles flip out on separate
									// animators and all remaining tiles go face down and
									// clickable. Matched tiles are not in tilebackimage, so they
									// stay face up.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											set1.setTarget(mViewReference.get(tileid1));
											set1.start();
											set3.setTarget(mViewReference.get(tileid2));
											set3.start();
											tileid1 = 0;
											tileid2 = 0;
											flippedUp.clear();

											set.cancel();
											for (int i = 0; i < tilebackimage.size(); i++) {
												mViewReference.get(tilebackimage.get(i)).setImageResource(R.drawable.play_button);
												mViewReference.get(tilebackimage.get(i)).setClickable(true);
											}
										}
									}, 500);
								}
							}
						}, 200);
					}
				} else {
					if (dialogState == 0) {
						dialogState = 3;
						showdialogs(dialogState);
					} else if (!Timerdialog.isShowing()) {
						Timerdialog.dismiss();
						dialogState = 0;
						if (dialogState == 0) {
							dialogState = 3;
							showdialogs(dialogState);
						}
					}
				}
			}
		});
	}

	/**
	 * Formats seconds as minutes and seconds; for example 125 shows 02:05.
	 */
	private void setTime(int seconds) {
		int min = seconds/60;
		int sec = seconds-(min*60);
		mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", sec));
	}

	/**
	 * Starts a countdown of the given seconds with one-second ticks through the shared Clock.
	 */
	private void startClock(int seconds) {
		Clock.getInstance().startTimer(seconds * 1000, 1000, new Clock.OnTimerCount() {

			@Override
			public void onTick(long millisUntilFinished) {
				// After the player leaves, ticks report zero so the display shows no remaining
				// time.
				if(click == 1){
					millisUntilFinished = 0;
				}

				// In the last 6 seconds the time turns red and the warning sound is created and
				// played on each tick.
				if(millisUntilFinished <= 6000){
					mTime.setTextColor(Color.RED);
					if(!OFF) {
						mp = MediaPlayer.create(getApplicationContext(), R.raw.time_finish);
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.stop();
								mp.reset();
								mp.release();
							}
						});

						mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
					}
				}else{
					mTime.setTextColor(Color.BLACK);
				}
				setTime((int) (millisUntilFinished/1000));
			}

			@Override
			public void onFinish() {

				// A normal expiry shows 00:00 and, 500 ms later, the time-up dialog, unless the
				// walkthrough is still open.
				if(click == 0){
					setTime(0);
					if (mp != null)
						mp.release();

					Clock.getInstance().cancel();
					if(closeval != 1) {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (dialogState == 0) {
									dialogState = 3;
									showdialogs(dialogState);
								} else if (!Timerdialog.isShowing()) {
									Timerdialog.dismiss();
									dialogState = 0;
									if (dialogState == 0) {
										dialogState = 3;
										showdialogs(dialogState);
									}
								} else {
									dialogState = 0;
									if (dialogState == 0) {
										dialogState = 1;
										showdialogs(dialogState);
									}
								}

							}
						}, 500);
					}
				}else {

					// A countdown ending after the player chose to leave closes the activity.
					if (mp != null)
						mp.release();

					finish();
					Clock.getInstance().cancel();
				}
			}
		});
	}


	/**
	 * Both calls reset the same turn state; the second call repeats the reset.
	 */
	private void hideCards(int tile2, int tile1){
		animateHide(mViewReference.get(tile2));
		animateHide(mViewReference.get(tile1));

	}

	/**
	 * Clears the tile's animation and the turn state, then makes every remaining tile clickable.
	 */
	protected void animateHide(ImageView flipTile) {
		flipTile.clearAnimation();
		set.cancel();
		tileid1 = 0;
		tileid2 = 0;
		flippedUp.clear();
		mLocked = false;
		for (int i = 0; i < tilebackimage.size(); i++) {
			mViewReference.get(tilebackimage.get(i)).setClickable(true);
		}
	}

	/**
	 * Returns false when tile1 is not a key in pairs, so an unknown index never matches.
	 */
	public static boolean isPair(int tile1, int tile2) {
		Integer value = pairs.get(tile1);
		if (value == null) {
			return false;
		}
		return value.equals(tile2);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Pressing home or switching apps pauses the countdown.
		Clock.getInstance().pause();

	}

	@Override
	protected void onResume() {
		mRewardedVideoAd.resume(this);
		if(difficulty!=6){
		}

		// The clock resumes whenever the activity comes back to the foreground.
		Clock.getInstance().resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mRewardedVideoAd.pause(this);
		Clock.getInstance().pause();


		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The database stays open for the activity's lifetime and is closed only here.
		db.close();
		super.onDestroy();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// Any key, touch or trackball event sent to this activity resumes the clock.
		Clock.getInstance().resume();

	}


	@Override
	public void onBackPressed() {
		hintimg.setEnabled(true);
		backStep = 0;
		System.out.println("avalue1   :"+backStep);
		// An open dialog is closed with the clock left paused; with no dialog up the leave-game
		// confirmation opens.
		if (backStep == 0) {
			System.out.println("avalue   :"+dialogState);
			backStep = 1;
			Clock.getInstance().pause();
			switch (dialogState) {
				case 4:
					dialogState = 0;
					Timerdialog.dismiss();
					break;
				case 3:
					dialogState = 0;
					Timerdialog.dismiss();
					break;
				case 2:
					dialogState = 0;
					Timerdialog.dismiss();
					break;
				case 1:
					dialogState = 0;
					Timerdialog.dismiss();
					break;
				case 5:
					dialogState = 0;
					Timerdialog.dismiss();
					hintimg.setEnabled(true);
					break;

				case 0:
					if (dialogState == 0) {
						dialogState = 4;
						showdialogs(dialogState);
					} else if (!Timerdialog.isShowing()) {
						Timerdialog.dismiss();
						dialogState = 0;
						if (dialogState == 0) {
							dialogState = 4;
							showdialogs(dialogState);
						}
					}
					break;
			}

		} else {
			setTime(0);
			time = 0;
			startClock(time);

			click = 1;
			mHandler.removeCallbacksAndMessages(null);
			dialogState = 0;
			Timerdialog.dismiss();
			if (Utils.isNetworkAvailable(GameActivity.this)) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							} else {
								Intent gridIntent = new Intent(GameActivity.this, GridActivity.class);
								gridIntent.putExtra("point", pointval);
								gridIntent.putExtra("cat_item", cat_item);
								gridIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			gridIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(gridIntent);
								finish();
							}
						}
					}, 500);
				}
			} else {

				Intent gridIntent = new Intent(GameActivity.this, GridActivity.class);
				gridIntent.putExtra("point", pointval);
				gridIntent.putExtra("cat_item", cat_item);
				gridIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			gridIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(gridIntent);
				finish();
			}
		}



	}

	@Override
	public void onRewardedVideoAdLoaded() {
		mRewardedVideoLoading=false;
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {

	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Time reward: extra seconds are added and the clock restarts from the new total. Example:
		// time 50, 30 seconds passed, reward 10 gives 30 seconds. An unfinished or unpaid video
		// just resumes the clock.
		if (watch_video==0) {
			if (reward_value != 0 && reward_video) {
				Clock.getInstance().pause();
				time1 = (int) (Clock.getInstance().getPassedTime() / 1000);
				time = time + reward_value - time1;
				setTime(time);
				startClock(time);
				reward_value = 0;
				reward_video = false;
			} else
				Clock.getInstance().resume();
		}else if (watch_video==1){
			// Points reward: the ad's amount is added to the balance.
			if (reward_value != 0 && reward_video) {
				pointval = pointval + reward_value;
				points.setText(Integer.toString(pointval));
				reward_value = 0;
				reward_video = false;
				Clock.getInstance().resume();
			}
		}else if (watch_video==2){
			if (reward_value != 0 && reward_video) {
				// Once pairs are matched, solved images and the last hinted image are removed from
				// Tilevalue, so each hint reveals a pair still on the board.
				if(checkvalue.size()!=0){
					for (int i=0;i<checkvalue.size();i++){
						System.out.println("chack value :"+ tileUrls.get(checkvalue.get(i)));
						if(Tilevalue.contains(tileUrls.get(checkvalue.get(i)))){
							Tilevalue.remove(tileUrls.get(checkvalue.get(i)));
						}
					}
					if(Tileid.size()!=0){
						cursor1 = db.rawQuery("select images from Replay_table where id='"+String.valueOf(Tileid.get(0))+"'", null);
						if(cursor1.moveToFirst()){
							String text = cursor1.getString(cursor1.getColumnIndex("images"));
							Tilevalue.remove(text);
							Tileid.clear();
						}
						cursor1.close();

					}
					tid =0;
					if(Tilevalue.size() !=0){
						try {
						// Replay_table has one row per tile, so looking up an image name yields
						// both tile indices of its pair. Both are shown for 2000 ms, then turned
						// face down again.
						cursor1 = db.rawQuery("select id from Replay_table where images='" + Tilevalue.get(tid) + "'", null);
						Tileid.clear();
						if (cursor1.moveToFirst()) {
							do {
								Tileid.add(cursor1.getInt(cursor1.getColumnIndex("id")));
							} while (cursor1.moveToNext());
							cursor1.close();
							final String name = tileUrls.get(Tileid.get(0));
							System.out.println("Tilebackvalue size :" + tilebackimage.size());
							int resId = getResources().getIdentifier(name, "drawable", getPackageName());
							Bitmap bitmap = Utils.scaleDown(getApplicationContext(), resId, mSize, mSize);
							mViewReference.get(Tileid.get(0)).setImageBitmap(bitmap);
							mViewReference.get(Tileid.get(1)).setImageBitmap(bitmap);
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mViewReference.get(Tileid.get(0)).setImageResource(R.drawable.play_button);
									mViewReference.get(Tileid.get(1)).setImageResource(R.drawable.play_button);
									hintimg.setEnabled(true);
								}
							}, 2000);
						}
						}catch (Exception e){
							Toast.makeText(getApplicationContext(),"Hints Finished",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(),"No Logos",Toast.LENGTH_SHORT).show();
					}


				}else{
					// With no matches yet, tid walks Tilevalue, and each hint moves one image
					// further after its 2000 ms reveal.
					if(Tilevalue.size() !=0){
						try {
						cursor1 = db.rawQuery("select id from Replay_table where images='"+Tilevalue.get(tid)+"'", null);
						Tileid.clear();
						if (cursor1.moveToFirst()) {
							do {
								Tileid.add(cursor1.getInt(cursor1.getColumnIndex("id")));
							} while (cursor1.moveToNext());
							cursor1.close();
							final String name = tileUrls.get(Tileid.get(0));
							int resId = getResources().getIdentifier(name, "drawable", getPackageName());
							Bitmap bitmap = Utils.scaleDown(getApplicationContext(), resId, mSize, mSize);
							mViewReference.get(Tileid.get(0)).setImageBitmap(bitmap);
							mViewReference.get(Tileid.get(1)).setImageBitmap(bitmap);
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mViewReference.get(Tileid.get(0)).setImageResource(R.drawable.play_button);
									mViewReference.get(Tileid.get(1)).setImageResource(R.drawable.play_button);
									hintimg.setEnabled(true);
									tid++;
								}
							}, 2000);
						}
						}catch (Exception e){
							Toast.makeText(getApplicationContext(),"Hints Finished",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(),"No Logos",Toast.LENGTH_SHORT).show();
					}

				}
				hintimg.setEnabled(true);
				Clock.getInstance().resume();
				reward_value = 0;
				reward_video = false;
			} else {
				hintimg.setEnabled(true);
				Clock.getInstance().resume();
				Toast.makeText(this, "onRewardedVideoAd partially closed. Watch Full video" , Toast.LENGTH_SHORT).show();
			}
		}
		// The next rewarded ad is requested right away so it may be ready for the next purchase.
		loadRewardedVideoAd();

	}

	@Override
	public void onRewarded(RewardItem rewardItem) {

		System.out.println("Reward item value :"+rewardItem.getType());

		// Only the amount is stored; it is applied in onRewardedVideoAdClosed once the video has
		// also completed.
		reward_value = rewardItem.getAmount();

	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		// Clearing the flag lets loadRewardedVideoAd try again later.
		mRewardedVideoLoading=false;
		System.out.println("Failed To Load :"+i);

	}

	@Override
	public void onRewardedVideoCompleted() {

		// Marks the video as watched to the end, which the closed-ad handler requires before
		// granting anything.
		reward_video=true;
	}



}

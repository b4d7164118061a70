/*
 * Lets the user strike instrument images by tapping, and can also play one instrument
 * automatically at a fixed tempo, with an optional countdown that stops playback. onCreate loads
 * the saved settings and reads the tap type from the Intent, then builds the views and a
 * SoundPool. TapOnClick plays single strikes, and it starts or stops two main-thread Runnables:
 * one plays the automatic sound every int_tempo milliseconds, and the other refreshes the
 * countdown every 40 ms. The running flag and the start and last-strike times are static fields of
 * PgCommon.PgInfo, so a new instance of this activity resumes playback that is already running.
 * Menu entries open SoundActivity for a result. Its answer changes one entry of int_tap, which
 * reloads both the images and the sounds, and settings are written to SharedPreferences on most
 * changes.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * onCreate fills in _nsdev_std_info, the ad settings and beforeAllfinish before it calls
 * super.onCreate, and it reads them again only after that call.
 */
public class TapAutoActivity extends NSDEV_adViewStdActivity {

	// 木魚配置用パラメータ
	private static final int int_sound_type_mokugyo = 61;
	/**
	 * These codes go to SoundActivity as the int_tap_type extra, one per menu entry (mokugyo,
	 * mokusyou, orin), so it can tell which instrument is being changed.
	 */
	private static final int int_sound_type_mokusyou = 71;
	private static final int int_sound_type_orin = 81;
	/**
	 * Request code that onActivityResult checks to pick out answers from SoundActivity.
	 */
	private static final int SOUND_SELECT_CODE = 1;

	// タップタイプ
	private int int_tap_type ;

	// 音量
	private int int_volume ;

	// シークバー
	private SeekBar skbar_volume ;
	private SeekBar skbar_tempo ;

	// テンポ100～2000
	private static final int int_tempo_max = 2000 ;
	/**
	 * int_tempo is the delay in milliseconds between automatic strikes, kept within 100..2000 by
	 * the tempo seek bar mapping.
	 */
	private static final int int_tempo_min = 100 ;
	private int int_tempo ;

	// オーディオマネージャ
	private AudioManager manager ;

	// プレファレンスキー
	private String string_SharedPreferences;

	// 木魚タイトル
	String[] str_sound_title;

	// イメージ用のビュー
	ImageView iv_play ;
	TextView tv_timer ;

	// 実行フラグ
	private int int_auto_sound_no = 0 ;
	/**
	 * int_tap_flag holds View.VISIBLE or View.GONE for each of the three tap positions, as set by
	 * SetIVView, and setMenu reads it to hide entries for hidden instruments. int_auto_sound_no
	 * selects which int_tap_sound_id the automatic loop plays. int_tap holds, for each position,
	 * an index that defaults to 6.
	 */
	private int[] int_tap_flag ={ 0,0,0} ;
	// タップ設定保持用
	private int[] int_tap = { 6,6,6 } ;
	// リソースID
	private int[] int_mokugyo 	= { R.drawable.mokugyo00
									,R.drawable.mokugyo01
									,R.drawable.mokugyo02
									,R.drawable.mokugyo03
									,R.drawable.mokugyo04
									,R.drawable.mokugyo05
									,R.drawable.mokugyo06
									,R.drawable.mokugyo07
									,R.drawable.mokugyo08
									,R.drawable.mokugyo09
									,R.drawable.mokugyo10
									,R.drawable.mokugyo11
									,R.drawable.mokugyo12 };
	/**
	 * Each instrument has a 13-entry image table and a matching 13-entry sound table, and
	 * int_tap[n] indexes both, as well as str_sound_title in setMenu. Any index from preferences
	 * or from SoundActivity must therefore lie in 0..12.
	 */
	private int[] int_mokusyou = { R.drawable.mokusyou00
									,R.drawable.mokusyou01
									,R.drawable.mokusyou02
									,R.drawable.mokusyou03
									,R.drawable.mokusyou04
									,R.drawable.mokusyou05
									,R.drawable.mokusyou06
									,R.drawable.mokusyou07
									,R.drawable.mokusyou08
									,R.drawable.mokusyou09
									,R.drawable.mokusyou10
									,R.drawable.mokusyou11
									,R.drawable.mokusyou12};
	private int[] int_orin     = { R.drawable.orin00
									,R.drawable.orin01
									,R.drawable.orin02
									,R.drawable.orin03
									,R.drawable.orin04
									,R.drawable.orin05
									,R.drawable.orin06
									,R.drawable.orin07
									,R.drawable.orin08
									,R.drawable.orin09
									,R.drawable.orin10
									,R.drawable.orin11
									,R.drawable.orin12 } ;

	// サウンド用設定
	private SoundPool mSoundPool = null;
	/**
	 * SoundPool sample ids returned by load for positions 0..2. They become invalid when the pool
	 * is released, so SetSound refreshes them every time it rebuilds the pool.
	 */
	private int[] int_tap_sound_id = {0,0,0} ;
	private int[] int_sound_mokugyo = { R.raw.mokugyo00
										,R.raw.mokugyo01
										,R.raw.mokugyo02
										,R.raw.mokugyo03
										,R.raw.mokugyo04
										,R.raw.mokugyo05
										,R.raw.mokugyo06
										,R.raw.mokugyo07
										,R.raw.mokugyo08
										,R.raw.mokugyo09
										,R.raw.mokugyo10
										,R.raw.mokugyo11
										,R.raw.mokugyo12 } ;
	private int[] int_sound_mokusyou = { R.raw.mokusyou00
										,R.raw.mokusyou01
										,R.raw.mokusyou02
										,R.raw.mokusyou03
										,R.raw.mokusyou04
										,R.raw.mokusyou05
										,R.raw.mokusyou06
										,R.raw.mokusyou07
										,R.raw.mokusyou08
										,R.raw.mokusyou09
										,R.raw.mokusyou10
										,R.raw.mokusyou11
										,R.raw.mokusyou12} ;
	private int[] int_sound_orin = { R.raw.orin00
									,R.raw.orin01
									,R.raw.orin02
									,R.raw.orin03
									,R.raw.orin04
									,R.raw.orin05
									,R.raw.orin06
									,R.raw.orin07
									,R.raw.orin08
									,R.raw.orin09
									,R.raw.orin10
									,R.raw.orin11
									,R.raw.orin12 } ;

	// ハンドラ
	Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Both handlers run on the main looper, so their Runnables can touch views directly. mHandler
	 * drives the strike loop and mHandler_calc drives the countdown. updatetime is the 1 ms delay
	 * before the first countdown tick.
	 */
	Handler mHandler_calc = new Handler(Looper.getMainLooper());
	private long updatetime = 1 ;
	long catchTime_calc = 0 ;
	boolean bTimerOn = false ;
	/**
	 * lEndTimer is the countdown length in minutes, 1..120 from the dialog. lCheck_EndTimer is the
	 * same length in milliseconds, so 5 minutes gives 300000.
	 */
	long lEndTimer = 1 ;
	long lCheck_EndTimer = 0 ;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

	    setContentView(R.layout.tap_auto);

		// 広告情報初期化
	    PgCommonAd.argAdInfo argadInfo = new PgCommonAd.argAdInfo(this,this,this) ;
	    argadInfo.bMain = false ;
        argadInfo.bDEBUG = BuildConfig.bDEBUG;
        argadInfo.bDEBUG_releaseId = false ;
        argadInfo.iLinearLayoutID = R.id.lladView1 ;
        new PgCommonAd().setAdInfo(argadInfo);
		// メニューID設定
		setAdMenuID(R.menu.menu_tap_auto);
		// ヘルプメニュー設定
		PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		PgCommon.setHelpMenu( _nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret) ;
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname ;
		_nsdev_std_info._app_name_string_ID = R.string.app_name ;
		_nsdev_std_info._copyright_string_ID = R.string.copyright ;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu ;
		_nsdev_std_info._helpActivity = HelpActivity.class ;
		PgCommon.setHelpMenu_ExplicativVideoLink(this,_nsdev_std_info);
		// 初期処理
		super.onCreate(savedInstanceState);

	    // オーディオマネージャ取得
	    manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

		// プレファレンスキー取得
		string_SharedPreferences = getString(R.string.Preferences);
		// 保存したプリファレンスの読み込み
		load_preferences() ;
		// 木魚タイトル
	    str_sound_title = getResources().getStringArray(R.array.sound_title);

		// 渡されたIntentの取り出し
	    Intent intent = getIntent();
		// A missing extra falls back to type 22. SetIVView handles only 22 and 23; any other value
		// leaves all three taps hidden and int_auto_sound_no unchanged.
		int_tap_type = intent.getIntExtra("int_tap_type" ,22) ;

		// 画像
		//	自動演奏
		iv_play = findViewById(R.id.iv_play);
		// 音量設定
		skbar_volume = findViewById(R.id.skbar_volume);
		// The bar covers the device's STREAM_MUSIC range. It starts at the saved volume, which
		// defaults to the current stream volume in load_preferences.
		skbar_volume.setMax(manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		skbar_volume.setProgress(int_volume);
		skbar_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// 音量調整
				int_volume = seekBar.getProgress() ;
				// The volume is applied and saved only when the drag ends; flags of 0 mean no
				// system volume UI is shown.
				manager.setStreamVolume(AudioManager.STREAM_MUSIC, int_volume, 0);
				save_preferences() ;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
		});

	    // テンポ設定
		skbar_tempo = findViewById(R.id.skbar_tempo);
		// The bar runs from 0 to 1900, so the default tempo of 1000 ms starts it at progress 900.
		skbar_tempo.setMax(int_tempo_max - int_tempo_min );
		skbar_tempo.setProgress(int_tempo - int_tempo_min);
		skbar_tempo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// テンポ調整
				int_tempo = seekBar.getProgress() + int_tempo_min;
				save_preferences() ;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
		});

		// タップ設定
		SetIVView(int_tap_type) ;
		// サウンド設定
		SetSound() ;

		// 終了時　処理
		beforeAllfinish = new BeforeAllfinish() {
			@Override
			public String setFinishMessage() {
				return null;
			}
			@Override
			public void beforeFinishCall() {
				// 解放処理
				release() ;
			}
		} ;
		// 実行中の場合には継続
		if ( PgCommon.PgInfo.int_auto_sound_flag == 1) {
			// The static flag survives the end of an earlier instance, because release removes
			// callbacks without clearing it. The next strike keeps the beat: with a 1000 ms tempo
			// and the last strike 300 ms ago, ldelay is 700. If a full interval has already
			// passed, the strike plays at once.
			iv_play.setImageResource(R.drawable.pause40);
			long ldelay = int_tempo - ( SystemClock.uptimeMillis() -  PgCommon.PgInfo.long_check_tempo )  ;
			if ( ldelay > 0) {
				mHandler.postDelayed(mUpdateTimeTask,ldelay);
			} else {
				mHandler.post(mUpdateTimeTask);
			}
			// mStartTime_calc is not reset here, so the countdown resumes from the original start
			// time rather than starting again.
			lCheck_EndTimer = lEndTimer * 60 * 1000 ;
			mHandler_calc.postDelayed(mUpdateTimeTask_calc, updatetime);
		}

	}

	// タップ個所変更
	@Override
	protected void onActivityResult(int iRequestCode, int iResultCode, Intent _intent) {
		// SoundActivity echoes the position it was given (0..2) as int_selected_no1. The chosen
		// index replaces that entry of int_tap, then the images and the SoundPool are rebuilt to
		// match.
		super.onActivityResult(iRequestCode, iResultCode, _intent);
		// サウンド設定画面から戻った場合
		if ( iRequestCode == SOUND_SELECT_CODE ) {
			// 結果
			if ( iResultCode == RESULT_OK) {
				// サウンドNo
				int iSoundNo = _intent.getIntExtra("int_selected_no", 0);
				// タップ位置
				int iTapPosition = _intent.getIntExtra("int_selected_no1", 0);
				// 変更後対処
				int_tap[iTapPosition] = iSoundNo ;
				// タップ設定
				SetIVView(int_tap_type) ;
				// サウンド設定
				SetSound() ;
				// 設定保持
				save_preferences();
			}
		}
	}

	// 終了時
	@Override
	protected void onDestroy() {
		// 解放処理
		release() ;
		// release can run twice, from beforeFinishCall and again here. Once the first call nulls
		// the handler fields, the handler blocks are skipped, while the pool release and the
		// preference save repeat.
		super.onDestroy();
	}

	// 解放処理
	public void release() {

		// ハンドラの解除
		if ( mHandler != null && mUpdateTimeTask != null ) {
			// Only the pending callbacks are removed. PgCommon.PgInfo.int_auto_sound_flag stays 1,
			// which is how a later onCreate knows to resume.
			mHandler.removeCallbacks(mUpdateTimeTask);
			mUpdateTimeTask = null;
			mHandler = null;
		}
		if ( mHandler_calc != null && mUpdateTimeTask_calc != null) {
			mHandler_calc.removeCallbacks(mUpdateTimeTask_calc);
			mUpdateTimeTask_calc = null ;
			mHandler_calc = null ;
		}

		// サウンドプールの停止
		releaseSoundPool() ;
		// パラメータの保存
		save_preferences() ;

	}

	/**
	 * Accepts a null pool, so SetSound can call it before any pool exists; the field is nulled
	 * either way.
	 */
	public void releaseSoundPool() {
		if ( mSoundPool != null ) {
			mSoundPool.release() ;
		}
		mSoundPool = null ;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// ポーズの場合
	@Override
	protected void onPause() {
		// Settings are saved each time the activity leaves the foreground.
		save_preferences() ;
		super.onPause();
	}

	// ビューの定義
	private void SetIVView(int iTapType) {

		// These hold View visibility constants that are applied to the images and also stored in
		// int_tap_flag; taps not named by the tap type stay GONE.
		int iSoundTap1 = View.GONE ;
		int iSoundTap2 = View.GONE ;
		int iSoundTap3 = View.GONE ;

		// タップタイプ別の表示設定
		switch(iTapType){
			// 木魚＋鈴
			case 22:
				int_auto_sound_no = 0 ;
				iSoundTap1 = View.VISIBLE ;
				iSoundTap3 = View.VISIBLE ;
				break;
			// 木鉦＋鈴
			case 23:
				int_auto_sound_no = 1 ;
				iSoundTap2 = View.VISIBLE ;
				iSoundTap3 = View.VISIBLE ;
				break;
		    default:
		      break;
		}

		// タップ１(木魚)
		ImageView iv_tap_mokugyo1 = findViewById(R.id.iv_tap_mokugyo1);
		iv_tap_mokugyo1.setImageResource(int_mokugyo[int_tap[0]]);
		iv_tap_mokugyo1.setVisibility(iSoundTap1) ;
		int_tap_flag[0] = iSoundTap1 ;
		// タップ２(木鉦)
		ImageView iv_tap_mokusyou1 = findViewById(R.id.iv_tap_mokusyou1);
		iv_tap_mokusyou1.setImageResource(int_mokusyou[int_tap[1]]);
		iv_tap_mokusyou1.setVisibility(iSoundTap2) ;
		int_tap_flag[1] = iSoundTap2 ;
		// タップ3(鈴)
		ImageView iv_tap_orin1 = findViewById(R.id.iv_tap_orin1);
		iv_tap_orin1.setImageResource(int_orin[int_tap[2]]);
		iv_tap_orin1.setVisibility(iSoundTap3) ;
		int_tap_flag[2] = iSoundTap3 ;
		// タイマー
		tv_timer = findViewById(R.id.tv_timer);
		// The label shows the full length, for example "3:00" for 3 minutes, and dispTimer then
		// shows it only if the timer option is on.
		tv_timer.setVisibility(View.GONE);
		setCheckEndTimer() ;
		// 残り時間 表示
		tv_timer.setText(getTimeString(0 , 0 , lCheck_EndTimer)) ;
		dispTimer() ;
	}

	// サウンド設定
	private void SetSound() {

		// サウンドプール STREAM_MUSIC
		releaseSoundPool() ;
		// The old pool is released first, so each call holds just one pool with exactly three
		// samples.
		mSoundPool = PgCommon.getSoundPool(AudioManager.STREAM_MUSIC,AudioAttributes.CONTENT_TYPE_MUSIC) ;

		// 各種サウンドロード
		int_tap_sound_id[0] = mSoundPool.load(this, int_sound_mokugyo[int_tap[0]], 1); // 木魚音
		int_tap_sound_id[1] = mSoundPool.load(this, int_sound_mokusyou[int_tap[1]], 1); // 木鉦音
		int_tap_sound_id[2] = mSoundPool.load(this, int_sound_orin[int_tap[2]], 1); // 鈴音

	}

	// タップ処理
	public void TapOnClick(View view) {
		// Instrument images play their own sample once. The play button toggles the automatic loop
		// on the shared static flag.
		switch (view.getId()) {
			case R.id.iv_tap_mokugyo1:
				mSoundPool.play(int_tap_sound_id[0], 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case R.id.iv_tap_mokusyou1:
				mSoundPool.play(int_tap_sound_id[1], 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case R.id.iv_tap_orin1:
				mSoundPool.play(int_tap_sound_id[2], 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case R.id.iv_play:
				if ( PgCommon.PgInfo.int_auto_sound_flag == 0) {
					iv_play.setImageResource(R.drawable.pause40);
					// Starting strikes at once, records the countdown start, and schedules the
					// first countdown tick after updatetime ms.
					mHandler.post(mUpdateTimeTask);
					PgCommon.PgInfo.int_auto_sound_flag = 1 ;
					lCheck_EndTimer = lEndTimer * 60 * 1000 ;
					PgCommon.PgInfo.mStartTime_calc = SystemClock.uptimeMillis();
					mHandler_calc.postDelayed(mUpdateTimeTask_calc, updatetime);
				} else {
					stopSound() ;
				    // After stopping, the label goes back to the full countdown length.
				    tv_timer.setText(getTimeString(0 , 0 , lCheck_EndTimer)) ;
				}
				break;
		    default:
		      break;
		}
	}

	// 自動演奏中に逐次呼び出される
	private Runnable mUpdateTimeTask = new Runnable() {
	    // Rescheduling comes before playing, so each interval is measured from the start of run.
	    // long_check_tempo records the strike time that onCreate uses to keep the beat. The sample
	    // is position 0 for type 22 and position 1 for type 23.
	    public void run() {

	    	// 再生時間更新
	    	PgCommon.PgInfo.long_check_tempo = SystemClock.uptimeMillis() ;

	    	// テンポのミリ秒後に再呼び出し
			mHandler.postDelayed(this, int_tempo);

			// サウンド再生
			if ( mSoundPool != null ) {
				mSoundPool.play(int_tap_sound_id[int_auto_sound_no], 1.0f, 1.0f, 0, 0, 1.0f);
			}
	    }
	};

	private void stopSound() {
		// スレッドを停止
		iv_play.setImageResource(R.drawable.play40);
		// Both loops are stopped together and the flag is cleared, so the next press of play
		// starts again.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler_calc.removeCallbacks(mUpdateTimeTask_calc);
		PgCommon.PgInfo.int_auto_sound_flag = 0 ;
	}

	private Runnable mUpdateTimeTask_calc = new Runnable() {
	    // The tick reposts itself every 40 ms even when the timer option is off, so turning the
	    // option on mid-play shows a live countdown. Remaining time is lCheck_EndTimer minus the
	    // time elapsed since mStartTime_calc. With 60000 ms and 60010 ms elapsed it is -10, which
	    // stops playback and shows "0:00".
	    public void run() {
			// 時間計算
			catchTime_calc = SystemClock.uptimeMillis();
			// タイマー表示の場合
	    	if ( bTimerOn ) {
			    tv_timer.setText(getTimeString(PgCommon.PgInfo.mStartTime_calc , catchTime_calc , lCheck_EndTimer)) ;
			    // 残り処理時間
				long leftTimeInMilliseconds = lCheck_EndTimer - (catchTime_calc -  (PgCommon.PgInfo.mStartTime_calc ));
				// 残り処理時間 0以下
				if ( leftTimeInMilliseconds <= 0 ) {
					stopSound() ;
				    tv_timer.setText(getTimeString(0 , 0 , 0)) ;
				} else {
					mHandler_calc.postAtTime(this, SystemClock.uptimeMillis() + 40);
				}
	    	} else {
				mHandler_calc.postAtTime(this, SystemClock.uptimeMillis() + 40);
	    	}
	    }
	};

	/**
	 * Remaining milliseconds are truncated to whole seconds, so 125999 ms gives 125 s, which is
	 * shown as "2:05". Passing (0, 0, x) formats the full length x.
	 */
	private String getTimeString(long lStartTime , long lCheckTime , long lEndTime ) {
		// 残り処理時間
		String rtn = "" ;
		long leftTimeInMilliseconds = lEndTime - (lCheckTime - lStartTime);
		// 分・秒
		long seconds = leftTimeInMilliseconds / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;
		// 表示文字
		rtn = String.valueOf(minutes) + ":" + String.format("%02d", seconds);
		return rtn ;
	}

	private void dispTimer() {
		// Hides the label first, then shows it again only when the timer option is on.
		tv_timer.setVisibility(View.GONE);
    	if ( bTimerOn ) {
    		tv_timer.setVisibility(View.VISIBLE);
    	}
	}

	private void  setCheckEndTimer() {
		// Converts minutes to milliseconds, so 2 gives 120000.
		lCheck_EndTimer = lEndTimer * 60 * 1000 ;
	}

	private void load_preferences() {

		// プレファレンス取得
		SharedPreferences settings = getSharedPreferences(string_SharedPreferences,MODE_PRIVATE);

		// 保存された設定を取得
		int_volume 			= settings.getInt("int_volume" 		, manager.getStreamVolume(AudioManager.STREAM_MUSIC));	// 初期設定は現在の設定
	    // Defaults when no key is stored: a tempo of 1000 ms, tap indexes from the field
	    // initializers (6), timer off, and 1 minute.
	    int_tempo   		= settings.getInt("int_tempo"       , 1000);
		int_tap[0]   		= settings.getInt("int_tap0" 		, int_tap[0]);
		int_tap[1]   		= settings.getInt("int_tap1" 		, int_tap[1]);
		int_tap[2]   		= settings.getInt("int_tap2" 		, int_tap[2]);

		bTimerOn   			= settings.getBoolean("bTimerOn" 	, bTimerOn);
		lEndTimer   		= settings.getLong("lEndTimer" 		, lEndTimer );

	}

	// パラメータ保存
	private void save_preferences() {

		// commit writes synchronously on the calling thread, which here is the main thread.
		SharedPreferences settings = getSharedPreferences(string_SharedPreferences, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("int_volume"		,int_volume);
		editor.putInt("int_tempo"		,int_tempo);

		editor.putInt("int_tap0"		,int_tap[0]);
		editor.putInt("int_tap1"		,int_tap[1]);
		editor.putInt("int_tap2"		,int_tap[2]);

		editor.putBoolean("bTimerOn"	,bTimerOn);
		editor.putLong("lEndTimer"		,lEndTimer);

		editor.commit();

	}

	// メニュー設定
	private void setMenu(Menu menu) {
		// タップ１(木魚)の表示設定
		MenuItem mi = menu.findItem(R.id.menu_mokugyo1);
		// setMenu serves both the context menu and the options menu. Each entry for a visible
		// instrument gets the title of its chosen sound from str_sound_title indexed by int_tap,
		// and the *2 entries are always hidden.
		if (mi != null) {
			mi.setVisible(int_tap_flag[0] == View.VISIBLE );
			mi.setTitle(getString(R.string.menu_mokugyo) + " (" + str_sound_title[int_tap[0]] + ")");
		}
		// タップ１(木魚)の表示設定
		mi = menu.findItem(R.id.menu_mokugyo2);
		if (mi != null) {
			mi.setVisible(false);
		}
		// タップ２(木鉦)の表示設定
		mi = menu.findItem(R.id.menu_mokusyou1);
		if (mi != null) {
			mi.setVisible(int_tap_flag[1] == View.VISIBLE );
			mi.setTitle(getString(R.string.menu_mokusyou) + " (" + str_sound_title[int_tap[1]] + ")");
		}
		// タップ2(木鉦)の表示設定
		mi = menu.findItem(R.id.menu_mokusyou2);
		if (mi != null) {
			mi.setVisible(false)	;
		}
		// タップ３(鈴)の表示設定
		mi = menu.findItem(R.id.menu_orin1);
		if (mi != null) {
			mi.setVisible(int_tap_flag[2] == View.VISIBLE );
			mi.setTitle(getString(R.string.menu_orin) + " (" + str_sound_title[int_tap[2]] + ")");
		}
		// タップ３(鈴)の表示設定
		mi = menu.findItem(R.id.menu_orin2);
		if (mi != null) {
			mi.setVisible(false);
		}
		// タイマー表示設定
		mi = menu.findItem(R.id.menu_option_timer);
		if (mi != null) mi.setChecked(bTimerOn);
		// タイマー時間 表示設定
		mi = menu.findItem(R.id.menu_option_timer_time);
		if ( mi != null ) {
			// The duration entry shows the current minutes in brackets and is enabled only while
			// the timer option is on.
			mi.setTitle(getString(R.string.menu_option_timer_time) + " [" + lEndTimer + "]") ;
			mi.setEnabled(bTimerOn);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		setMenu(menu) ;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs each time the options menu is about to show, so titles and checks reflect the
		// current state.
		setMenu(menu) ;
		return super.onPrepareOptionsMenu(menu);
	}

	// メニュー選択時
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent ;

		// Each instrument entry sends SoundActivity the type code, the tap position and the
		// current index as the initial choice. The position comes back to onActivityResult to say
		// which int_tap entry to replace.
		switch(item.getItemId()){

			// メニュー 木魚 変更
			case R.id.menu_mokugyo1:
				intent = new Intent(TapAutoActivity.this, SoundActivity.class);
				// 遷移先に渡す値の設定
				// タップ設定
				intent.putExtra("int_tap_type",int_sound_type_mokugyo);
				// タップ位置
				intent.putExtra("int_selected_no1",0);
				// 初期選択値
				intent.putExtra("int_selected_no",int_tap[0]);
				// 変更後
				startActivityForResult(intent,SOUND_SELECT_CODE);
				break;
			// メニュー 木鉦 変更
			case R.id.menu_mokusyou1:
				intent = new Intent(TapAutoActivity.this, SoundActivity.class);
				// 遷移先に渡す値の設定
				// タップ設定
				intent.putExtra("int_tap_type",int_sound_type_mokusyou);
				// タップ位置
				intent.putExtra("int_selected_no1",1);
				// 初期選択値
				intent.putExtra("int_selected_no",int_tap[1]);
				// 変更後
				startActivityForResult(intent,SOUND_SELECT_CODE);
				break;
			// メニュー 鈴 変更
			case R.id.menu_orin1:
				intent = new Intent(TapAutoActivity.this, SoundActivity.class);
				// 遷移先に渡す値の設定
				// タップ設定
				intent.putExtra("int_tap_type",int_sound_type_orin);
				// タップ位置
				intent.putExtra("int_selected_no1",2);
				// 初期選択値
				intent.putExtra("int_selected_no",int_tap[2]);
				// 変更後
				startActivityForResult(intent,SOUND_SELECT_CODE);
				break;
			// 時間制御 変更メニュー
			case R.id.menu_option_timer:
				//ボタンを選択状態に
				bTimerOn = !bTimerOn ;
				// The toggled value is saved and lCheck_EndTimer recomputed. The label is reset
				// only while stopped, because during playback the countdown tick rewrites it every
				// 40 ms.
				save_preferences() ;
				setCheckEndTimer() ;
				// 自動演奏が停止中の場合のみ変更可能
				if ( PgCommon.PgInfo.int_auto_sound_flag == 0) {
				    tv_timer.setText(getTimeString(0 , 0 , lCheck_EndTimer)) ;
				}
				dispTimer() ;
				break;
			// 時間制御メニュー 時間選択
			case R.id.menu_option_timer_time:
		      // The list offers 1..120 minutes. The checked row is lEndTimer-1, so 5 minutes
		      // checks row 4, and the click handler adds 1 back.
		      String[] timeset_list = new String[120];
		      // リスト表示
		      for(int i =0 ;i < timeset_list.length;i++) {
		    	  timeset_list[i] = Integer.toString(i + 1) ;
		      }
		      // ダイアログ設定
		      AlertDialog.Builder builder = new AlertDialog.Builder(this);
		      builder.setTitle(R.string.menu_option_timer_time);
		      builder.setSingleChoiceItems(timeset_list, (int)(lEndTimer-1), new DialogInterface.OnClickListener() {
		          @Override
		          public void onClick(DialogInterface dialog, int which) {
		            // A running countdown uses the new length at once, because the tick compares
		            // it with the original start time.
		            lEndTimer = which + 1;
					save_preferences() ;
					setCheckEndTimer() ;
					// 自動演奏が停止中の場合のみ変更可能
					if ( PgCommon.PgInfo.int_auto_sound_flag == 0) {
					    tv_timer.setText(getTimeString(0 , 0 , lCheck_EndTimer)) ;
					}
					dialog.cancel();
		          }
		    	});
		    	builder.setCancelable(true);
		      	builder.create().show();
		    	break;
		    default:
		      break;
		}

		// Every item, whether handled here or not, is also passed to the base class, and its
		// return value is returned.
		return super.onOptionsItemSelected(item);
	}

}

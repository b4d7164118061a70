/*
 * Shows up to six tappable instrument images in a grid of three rows by two columns, plays each
 * one's assigned sound on tap, and lets the user change each button's sound and the music-stream
 * volume. onCreate reads saved settings and takes the layout code from the launching intent.
 * SetIVView then decides which buttons show and draws their images, and SetSound loads the
 * matching clips into a fresh SoundPool. Choosing a menu item opens SoundActivity for one grid
 * cell; its result updates int_tap, then the images, sounds and preferences are refreshed in that
 * order. The grid of sound numbers and the volume are written to SharedPreferences on pause, on
 * release and after every change.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * Rows 0, 1 and 2 of int_tap, int_tap_flag and int_tap_sound_id stand for the mokugyo, mokusyou
 * and orin buttons, and columns 0 and 1 for the first and second button of each row. int_tap holds
 * a sound number that indexes both the 13-entry drawable array and the 13-entry raw array of its
 * row, so every stored value has to stay within 0 to 12.
 */
public class TapActivity extends NSDEV_adViewStdActivity
{
	// ボタン表示/非表示
	private int[][] int_tap_flag = { {0,0},{0,0},{0,0}};
	// タップ選択
	private int[][] int_tap = { {10,2},{10,2},{10,2}};

	// 木魚
	private int[] int_mokugyo=new int[]{	R.drawable.mokugyo00,
			R.drawable.mokugyo01,
			R.drawable.mokugyo02,
			R.drawable.mokugyo03,
			R.drawable.mokugyo04,
			R.drawable.mokugyo05,
			R.drawable.mokugyo06,
			R.drawable.mokugyo07,
			R.drawable.mokugyo08,
			R.drawable.mokugyo09,
			R.drawable.mokugyo10,
			R.drawable.mokugyo11,
			R.drawable.mokugyo12};
	// 木鉦
	private int[] int_mokusyou=new int[]{	R.drawable.mokusyou00,
			R.drawable.mokusyou01,
			R.drawable.mokusyou02,
			R.drawable.mokusyou03,
			R.drawable.mokusyou04,
			R.drawable.mokusyou05,
			R.drawable.mokusyou06,
			R.drawable.mokusyou07,
			R.drawable.mokusyou08,
			R.drawable.mokusyou09,
			R.drawable.mokusyou10,
			R.drawable.mokusyou11,
			R.drawable.mokusyou12};
	// リン
	private int[] int_orin=new int[]{	R.drawable.orin00,
			R.drawable.orin01,
			R.drawable.orin02,
			R.drawable.orin03,
			R.drawable.orin04,
			R.drawable.orin05,
			R.drawable.orin06,
			R.drawable.orin07,
			R.drawable.orin08,
			R.drawable.orin09,
			R.drawable.orin10,
			R.drawable.orin11,
			R.drawable.orin12};

	/**
	 * Fetched in onCreate before load_preferences, which reads the current music-stream volume
	 * through it as the fallback for a missing saved volume.
	 */
	private AudioManager manager=null;
	private SeekBar skbar_volume=null;

	/**
	 * onActivityResult checks this code so it only handles results from the SoundActivity launched
	 * by the menu.
	 */
	private static final int SOUND_SELECT_CODE = 1;

	// サウンドプール
	private int[][] int_tap_sound_id ={ {0,0},{0,0},{0,0}};

	// サウンドタイプ
	private int int_tap_type;

	/**
	 * Passed to SoundActivity as its "int_tap_type" extra, a different set of codes from the
	 * layout code this activity itself receives under the same key.
	 */
	private static final int int_sound_type_mokugyo=61; // 木魚
	private static final int int_sound_type_mokusyou=71; // 木鉦
	private static final int int_sound_type_orin=81; // リン

	private SoundPool mSoundPool;

	// 木魚
	private int[] int_sound_mokugyo=new int[]{	R.raw.mokugyo00,
			R.raw.mokugyo01,
			R.raw.mokugyo02,
			R.raw.mokugyo03,
			R.raw.mokugyo04,
			R.raw.mokugyo05,
			R.raw.mokugyo06,
			R.raw.mokugyo07,
			R.raw.mokugyo08,
			R.raw.mokugyo09,
			R.raw.mokugyo10,
			R.raw.mokugyo11,
			R.raw.mokugyo12};
	// 木鉦
	private int[] int_sound_mokusyou=new int[]{	R.raw.mokusyou00,
			R.raw.mokusyou01,
			R.raw.mokusyou02,
			R.raw.mokusyou03,
			R.raw.mokusyou04,
			R.raw.mokusyou05,
			R.raw.mokusyou06,
			R.raw.mokusyou07,
			R.raw.mokusyou08,
			R.raw.mokusyou09,
			R.raw.mokusyou10,
			R.raw.mokusyou11,
			R.raw.mokusyou12};
	// リン
	private int[] int_sound_orin=new int[]{	R.raw.orin00,
			R.raw.orin01,
			R.raw.orin02,
			R.raw.orin03,
			R.raw.orin04,
			R.raw.orin05,
			R.raw.orin06,
			R.raw.orin07,
			R.raw.orin08,
			R.raw.orin09,
			R.raw.orin10,
			R.raw.orin11,
			R.raw.orin12};

	/**
	 * Music-stream level between 0 and the stream's maximum, restored from preferences and updated
	 * only when the user lets go of the seek bar.
	 */
	private int int_volume; // ボリューム

	private String string_SharedPreferences;

	/**
	 * Sound names looked up by sound number to label the menu items.
	 */
	String[] str_sound_title;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.tap);

		// 広告ライブラリ
		PgCommonAd.argAdInfo ad_info = new PgCommonAd.argAdInfo(this, this, this);
		ad_info.bMain = false;
		ad_info.bDEBUG = BuildConfig.bDEBUG;
		ad_info.bDEBUG_releaseId = false;
		ad_info.iLinearLayoutID = R.id.lladView1;
		new PgCommonAd().setAdInfo(ad_info);

		// メニューバー
		setAdMenuID(R.menu.menu_tap);

		// メニュー設定
		PgCommon.setMenuId(_nsdev_std_info,PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

		// スタンダードアクティビティ
		_nsdev_std_info.tv_appname_ID=R.id.tv_appname;
		_nsdev_std_info._app_name_string_ID= R.string.app_name;
		_nsdev_std_info._copyright_string_ID=R.string.copyright;
		_nsdev_std_info._btn_menu_ID=R.id.btn_menu;

		// ヘルプアクティビティ
		_nsdev_std_info._helpActivity=HelpActivity.class;
		PgCommon.setHelpMenu_ExplicativVideoLink(this,_nsdev_std_info);

		super.onCreate(savedInstanceState);

		// ボリューム
		manager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// プリファレンス文字列
		string_SharedPreferences = getString(R.string.Preferences);

		// Must follow the two assignments above, because the preference file name and the
		// AudioManager used for the fallback volume are both read here.
		load_preferences();

		// 音色タイトル
		str_sound_title=getResources().getStringArray(R.array.sound_title);

		// サウンドタイプ
		int_tap_type=getIntent().getIntExtra("int_tap_type",1);

		// ボリュームシークバー
		skbar_volume=findViewById(R.id.skbar_volume);
		// The bar spans 0 to the device's maximum music volume, so its progress maps one to one
		// onto the levels passed to setStreamVolume.
		skbar_volume.setMax(manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		skbar_volume.setProgress(int_volume);

		skbar_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Volume is applied and saved only once the drag ends, and flags 0 asks for no
				// system volume UI. The empty callbacks below mean that dragging alone changes
				// nothing.
				int_volume = seekBar.getProgress();
				// ボリューム
				manager.setStreamVolume(AudioManager.STREAM_MUSIC, int_volume, 0);
				// 設定保存
				save_preferences();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser)
			{
			}
		});

		// ImageView 表示
		SetIVView(int_tap_type);
		// サウンドセット
		SetSound();

		// 終了前
		beforeAllfinish=new BeforeAllfinish()
		{
			@Override
			public String setFinishMessage()
			{
				return null;
			}

			@Override
			public void beforeFinishCall()
			{
				// release may run again later from onDestroy; because releaseSoundPool nulls the
				// pool, that second pass only saves the preferences again.
				release();
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The extras fall back to 0, so a result without them sets the first mokugyo button, cell
		// [0][0], to sound number 0. For example, a result of no=5, no1=1, no2=0 gives the first
		// mokusyou button sound 5.
		if (requestCode == SOUND_SELECT_CODE && resultCode == RESULT_OK)
		{
			// 選択音色
			int int_selected_no = data.getIntExtra("int_selected_no", 0);
			int int_selected_no1 = data.getIntExtra("int_selected_no1", 0);
			int int_selected_no2 = data.getIntExtra("int_selected_no2", 0);

			// 変更
			int_tap[int_selected_no1][int_selected_no2] = int_selected_no;

			// ImageView 表示
			SetIVView(int_tap_type);
			// サウンドセット
			SetSound();

			// 設定保存
			save_preferences();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Frees the SoundPool and saves settings before the base class tears down.
		release();
		super.onDestroy();
	}

	//*****//
	// 終了
	//*****//
	public void release()
	{
		// サウンドプール
		releaseSoundPool();

		// 設定保存
		save_preferences();
	}

	//************//
	// サウンドプール
	//************//
	public void releaseSoundPool()
	{
		// The null check plus resetting to null lets this run any number of times, for example
		// from both beforeFinishCall and onDestroy.
		if(mSoundPool!=null)
			mSoundPool.release();

		mSoundPool=null;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		// 設定保存
		save_preferences();
		// Saving on every pause keeps the grid and the volume even if the process is ended while
		// in the background.
		super.onPause();
	}

	//**********//
	// ImageView
	//**********//
	private void SetIVView(int type)
	{
		ImageView iv;

		// 各ボタン可視設定
		switch(type)
		{
		// Layout codes map to visibility per grid cell. Codes 1 to 3 show only the second button
		// of one row, 11 to 13 both buttons of one row, and 21 to 23 the second buttons of two
		// rows. Code 31 shows the second button of every row, 32, 41 and 42 show both buttons of
		// two rows, and 51 shows all six. For example, 22 shows cells [0][1] and [2][1], and the
		// intent's default code 1 shows only the second mokugyo.
		case 1:
			int_tap_flag=new int[][] { {View.GONE,View.VISIBLE},{View.GONE,View.GONE},{View.GONE,View.GONE}};
			break;
		case 2:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.GONE,View.VISIBLE},{View.GONE,View.GONE}};
			break;
		case 3:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.GONE,View.GONE},{View.GONE,View.VISIBLE}};
			break;
		case 11:
			int_tap_flag=new int[][] { {View.VISIBLE,View.VISIBLE},{View.GONE,View.GONE},{View.GONE,View.GONE}};
			break;
		case 12:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.VISIBLE,View.VISIBLE},{View.GONE,View.GONE}};
			break;
		case 13:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.GONE,View.GONE},{View.VISIBLE,View.VISIBLE}};
			break;
		case 21:
			int_tap_flag=new int[][] { {View.GONE,View.VISIBLE},{View.GONE,View.VISIBLE},{View.GONE,View.GONE}};
			break;
		case 22:
			int_tap_flag=new int[][] { {View.GONE,View.VISIBLE},{View.GONE,View.GONE},{View.GONE,View.VISIBLE}};
			break;
		case 23:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.GONE,View.VISIBLE},{View.GONE,View.VISIBLE}};
			break;
		case 31:
			int_tap_flag=new int[][] { {View.GONE,View.VISIBLE},{View.GONE,View.VISIBLE},{View.GONE,View.VISIBLE}};
			break;
		case 32:
			int_tap_flag=new int[][] { {View.VISIBLE,View.VISIBLE},{View.VISIBLE,View.VISIBLE},{View.GONE,View.GONE}};
			break;
		case 41:
			int_tap_flag=new int[][] { {View.VISIBLE,View.VISIBLE},{View.GONE,View.GONE},{View.VISIBLE,View.VISIBLE}};
			break;
		case 42:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.VISIBLE,View.VISIBLE},{View.VISIBLE,View.VISIBLE}};
			break;
		case 51:
			int_tap_flag=new int[][] { {View.VISIBLE,View.VISIBLE},{View.VISIBLE,View.VISIBLE},{View.VISIBLE,View.VISIBLE}};
			break;
		// Any other code hides every button, though the images below are still assigned.
		default:
			int_tap_flag=new int[][] { {View.GONE,View.GONE},{View.GONE,View.GONE},{View.GONE,View.GONE}};
			break;
		}

		// 木魚1
		iv=findViewById(R.id.iv_tap_mokugyo1);
		// Each image is chosen from its row's drawable array by the cell's sound number, whether
		// or not the cell is visible, so a number outside 0 to 12 would throw
		// ArrayIndexOutOfBoundsException here.
		iv.setImageResource(int_mokugyo[int_tap[0][0]]);
		iv.setVisibility(int_tap_flag[0][0]);

		// 木魚2
		iv=findViewById(R.id.iv_tap_mokugyo2);
		iv.setImageResource(int_mokugyo[int_tap[0][1]]);
		iv.setVisibility(int_tap_flag[0][1]);

		// 木鉦1
		iv=findViewById(R.id.iv_tap_mokusyou1);
		iv.setImageResource(int_mokusyou[int_tap[1][0]]);
		iv.setVisibility(int_tap_flag[1][0]);

		// 木鉦2
		iv=findViewById(R.id.iv_tap_mokusyou2);
		iv.setImageResource(int_mokusyou[int_tap[1][1]]);
		iv.setVisibility(int_tap_flag[1][1]);

		// リン1
		iv=findViewById(R.id.iv_tap_orin1);
		iv.setImageResource(int_orin[int_tap[2][0]]);
		iv.setVisibility(int_tap_flag[2][0]);

		// リン2
		iv=findViewById(R.id.iv_tap_orin2);
		iv.setImageResource(int_orin[int_tap[2][1]]);
		iv.setVisibility(int_tap_flag[2][1]);
	}

	//*************//
	// サウンドセット
	//*************//
	private void SetSound()
	{
		// Any previous pool is released first so that reloading after a sound change does not keep
		// the old clips loaded.
		if(mSoundPool!=null)
			mSoundPool.release();

		// A fresh pool is built on every call, so the sound IDs stored below are only valid for
		// this pool.
		mSoundPool = PgCommon.getSoundPool(6, AudioAttributes.CONTENT_TYPE_MUSIC);
		// load returns an ID at once while decoding continues in the background, so a tap right
		// after a reload may play nothing. All six cells are loaded, hidden ones included, so the
		// IDs always line up with int_tap.
		int_tap_sound_id[0][0] = mSoundPool.load(this,int_sound_mokugyo[int_tap[0][0]],1);
		int_tap_sound_id[0][1] = mSoundPool.load(this,int_sound_mokugyo[int_tap[0][1]],1);
		int_tap_sound_id[1][0] = mSoundPool.load(this,int_sound_mokusyou[int_tap[1][0]],1);
		int_tap_sound_id[1][1] = mSoundPool.load(this,int_sound_mokusyou[int_tap[1][1]],1);
		int_tap_sound_id[2][0] = mSoundPool.load(this,int_sound_orin[int_tap[2][0]],1);
		int_tap_sound_id[2][1] = mSoundPool.load(this,int_sound_orin[int_tap[2][1]],1);
	}

	//**************//
	// ボタンクリック
	//**************//
	public void TapOnClick(View v)
	{
		// ID
		int int_view_id=v.getId();

		// Each image's view ID selects the cell whose loaded sound ID is played; a view ID not
		// listed plays nothing.
		switch(int_view_id)
		{
		// 木魚
		case R.id.iv_tap_mokugyo2:
			// Left and right volume 1.0, priority 0, loop 0 and rate 1.0, so each tap plays the
			// clip once at normal speed and full relative level.
			mSoundPool.play(int_tap_sound_id[0][1],1.0F, 1.0F, 0, 0, 1.0F);
			break;
		case R.id.iv_tap_mokugyo1:
			mSoundPool.play(int_tap_sound_id[0][0],1.0F, 1.0F, 0, 0, 1.0F);
			break;
			// 木鉦
		case R.id.iv_tap_mokusyou1:
			mSoundPool.play(int_tap_sound_id[1][0],1.0F, 1.0F, 0, 0, 1.0F);
			break;
		case R.id.iv_tap_mokusyou2:
			mSoundPool.play(int_tap_sound_id[1][1],1.0F, 1.0F, 0, 0, 1.0F);
			break;
			// リン
		case R.id.iv_tap_orin1:
			mSoundPool.play(int_tap_sound_id[2][0],1.0F, 1.0F, 0, 0, 1.0F);
			break;
		case R.id.iv_tap_orin2:
			mSoundPool.play(int_tap_sound_id[2][1],1.0F, 1.0F, 0, 0, 1.0F);
			break;
		}
	}

	//*************//
	// プリファレンス
	//*************//
	private void load_preferences()
	{
		// 設定
		SharedPreferences settings = getSharedPreferences(string_SharedPreferences,MODE_PRIVATE);
		// ボリューム
		int_volume=settings.getInt("int_volume", manager.getStreamVolume(AudioManager.STREAM_MUSIC));

		// When a key is missing, the current value (default
		// 10 for a first button, 2 for a second) is kept.
		int_tap[0][0]=settings.getInt("int_tap00",int_tap[0][0]);
		int_tap[0][1]=settings.getInt("int_tap01",int_tap[0][1]);
		int_tap[1][0]=settings.getInt("int_tap10",int_tap[1][0]);
		int_tap[1][1]=settings.getInt("int_tap11",int_tap[1][1]);
		int_tap[2][0]=settings.getInt("int_tap20",int_tap[2][0]);
		int_tap[2][1]=settings.getInt("int_tap21",int_tap[2][1]);
	}

	// 設定保存
	private void save_preferences()
	{
		// 設定セット
		SharedPreferences settings = getSharedPreferences(string_SharedPreferences,MODE_PRIVATE);
		// The keys here must match those read in load_preferences; the key int_tapRC stores cell
		// [R][C].
		SharedPreferences.Editor editor = settings.edit();

		// ボリューム
		editor.putInt("int_volume", int_volume);

		editor.putInt("int_tap00",int_tap[0][0]);
		editor.putInt("int_tap01",int_tap[0][1]);
		editor.putInt("int_tap10",int_tap[1][0]);
		editor.putInt("int_tap11",int_tap[1][1]);
		editor.putInt("int_tap20",int_tap[2][0]);
		editor.putInt("int_tap21",int_tap[2][1]);

		// commit writes synchronously on the calling thread, so the values are stored before
		// onPause or release returns.
		editor.commit();
	}

	//*********//
	// メニューセット
	//*********//
	private void setMenu(Menu menu)
	{
		// 木魚
		MenuItem item = menu.findItem(R.id.menu_mokugyo1);
		// findItem returns null when the given menu lacks the item, so that update is skipped
		// instead of failing; this matters because the context menu and the options menu both pass
		// through here.
		if(item!=null)
		{
			// A menu entry appears only for a visible button, and its title gets the current
			// sound's name; for example, a cell with sound number 10 shows str_sound_title[10] in
			// parentheses.
			item.setVisible(int_tap_flag[0][0]==View.VISIBLE);
			item.setTitle(getString(R.string.menu_mokugyo1)+" ("+str_sound_title[int_tap[0][0]]+")");
		}

		item = menu.findItem(R.id.menu_mokugyo2);
		if(item!=null)
		{
			item.setVisible(int_tap_flag[0][1]==View.VISIBLE);
			item.setTitle(getString(R.string.menu_mokugyo2)+" ("+str_sound_title[int_tap[0][1]]+")");
		}

		// 木鉦
		item = menu.findItem(R.id.menu_mokusyou1);
		if(item!=null)
		{
			item.setVisible(int_tap_flag[1][0]==View.VISIBLE);
			item.setTitle(getString(R.string.menu_mokusyou1)+" ("+str_sound_title[int_tap[1][0]]+")");
		}

		item = menu.findItem(R.id.menu_mokusyou2);
		if(item!=null)
		{
			item.setVisible(int_tap_flag[1][1]==View.VISIBLE);
			item.setTitle(getString(R.string.menu_mokusyou2)+" ("+str_sound_title[int_tap[1][1]]+")");
		}

		// リン
		item = menu.findItem(R.id.menu_orin1);
		if(item!=null)
		{
			item.setVisible(int_tap_flag[2][0]==View.VISIBLE);
			item.setTitle(getString(R.string.menu_orin1)+" ("+str_sound_title[int_tap[2][0]]+")");
		}

		item = menu.findItem(R.id.menu_orin2);
		if(item!=null)
		{
			item.setVisible(int_tap_flag[2][1]==View.VISIBLE);
			item.setTitle(getString(R.string.menu_orin2)+" ("+str_sound_title[int_tap[2][1]]+")");
		}
	}

	//***************//
	// Only LongPress
	//***************//
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// Runs after super, so any entries super adds get the same visibility and titles as in the
		// options menu.
		setMenu(menu);
	}

	//***************//
	// メニュー表示前
	//***************//
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Refreshed before each display, so visibility and sound names reflect the latest
		// selection made through onActivityResult.
		setMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	//***************//
	// メニュー選択時
	//***************//
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent intent;
		int int_menu_id=item.getItemId();

		// Each entry opens SoundActivity with the row's instrument code, the cell's row and
		// column, and its current sound number. onActivityResult gets the same row and column back
		// to know which cell to change. Every selection, handled here or not, is still passed to
		// super afterwards.
		switch (int_menu_id)
		{
		case R.id.menu_mokugyo1:
			intent = new Intent(this,SoundActivity.class);
			intent.putExtra("int_tap_type", int_sound_type_mokugyo);
			intent.putExtra("int_selected_no1", 0);
			intent.putExtra("int_selected_no2", 0);
			intent.putExtra("int_selected_no", int_tap[0][0]);
			startActivityForResult(intent, SOUND_SELECT_CODE);
			break;

		case R.id.menu_mokugyo2:
			intent = new Intent(this,SoundActivity.class);
			intent.putExtra("int_tap_type", int_sound_type_mokugyo);
			intent.putExtra("int_selected_no1", 0);
			intent.putExtra("int_selected_no2", 1);
			intent.putExtra("int_selected_no", int_tap[0][1]);
			startActivityForResult(intent, SOUND_SELECT_CODE);
			break;

		case R.id.menu_mokusyou1:
			intent = new Intent(this,SoundActivity.class);
			intent.putExtra("int_tap_type", int_sound_type_mokusyou);
			intent.putExtra("int_selected_no1", 1);
			intent.putExtra("int_selected_no2", 0);
			intent.putExtra("int_selected_no", int_tap[1][0]);
			startActivityForResult(intent, SOUND_SELECT_CODE);
			break;

		case R.id.menu_mokusyou2:
			intent = new Intent(this,SoundActivity.class);
			intent.putExtra("int_tap_type", int_sound_type_mokusyou);
			intent.putExtra("int_selected_no1", 1);
			intent.putExtra("int_selected_no2", 1);
			intent.putExtra("int_selected_no", int_tap[1][1]);
			startActivityForResult(intent, SOUND_SELECT_CODE);
			break;

		case R.id.menu_orin1:
			intent = new Intent(this,SoundActivity.class);
			intent.putExtra("int_tap_type", int_sound_type_orin);
			intent.putExtra("int_selected_no1", 2);
			intent.putExtra("int_selected_no2", 0);
			intent.putExtra("int_selected_no", int_tap[2][0]);
			startActivityForResult(intent, SOUND_SELECT_CODE);
			break;

		case R.id.menu_orin2:
			intent = new Intent(this,SoundActivity.class);
			intent.putExtra("int_tap_type", int_sound_type_orin);
			intent.putExtra("int_selected_no1", 2);
			intent.putExtra("int_selected_no2", 1);
			intent.putExtra("int_selected_no", int_tap[2][1]);
			startActivityForResult(intent, SOUND_SELECT_CODE);
			break;
		}

		// ベースハンドラ
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Runs the main menu screen. It first sets up the main ad, the menu, the help and the ad message
 * settings. Each menu tap then opens a screen with a fixed int_tap_type code as an intent extra.
 * Codes 22 and 23 open TapAutoActivity after two static PgCommon.PgInfo values are reset. Codes
 * 61, 71 and 81 open KeyboardActivity, and every other code opens TapActivity.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class MainActivity extends NSDEV_adViewStdActivity {
	private String string_SharedPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		PgCommonAd.argAdInfo arg = new PgCommonAd.argAdInfo(this, this, this);
		// bMain is true here; the help and keyboard screens set it to false.
		arg.bMain = true;

		arg.bDEBUG = BuildConfig.bDEBUG;
		arg.bDEBUG_releaseId = false;
		arg.iLinearLayoutID = R.id.lladView1;
		new PgCommonAd().setAdInfo(arg);

		setAdMenuID(R.menu.menu);
		// The main style is used for the menu and the help entries, where KeyboardActivity uses
		// the sub-screen return style.
		PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
		PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._app_name_string_ID = R.string.app_name;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;

		_nsdev_std_info._helpActivity = HelpActivity.class;
		PgCommon.setHelpMenu_ExplicativVideoLink(this, _nsdev_std_info);

		// Of the screens shown, only this one calls setAdMessage, and it does so before
		// super.onCreate like the other settings.
		PgCommon.setAdMessage(this, this, _nsdev_std_info, this);
		super.onCreate(savedInstanceState);

		this.string_SharedPreferences = getString(R.string.Preferences);
		load_preferences();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		save_preferences();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		save_preferences();
		super.onPause();
	}

	/**
	 * Each view id sends its own fixed code that the started screen reads from the int_tap_type
	 * extra. KeyboardActivity recognizes only 61, 71 and 81 and falls back to 61, so codes here
	 * and there must be changed together.
	 */
	public void MainOnClick(View v) {
		switch (v.getId()) {
			case R.id.ll_menu01:
				Intent iMokugyoTap = new Intent(this, TapActivity.class);
				iMokugyoTap.putExtra("int_tap_type", 1);
				startActivity(iMokugyoTap);
				return;
			case R.id.ll_menu02:
				Intent iMokusyouTap = new Intent(this, TapActivity.class);
				iMokusyouTap.putExtra("int_tap_type", 2);
				startActivity(iMokusyouTap);
				return;
			case R.id.ll_menu03:
				Intent iOrinTap = new Intent(this, TapActivity.class);
				iOrinTap.putExtra("int_tap_type", 3);
				startActivity(iOrinTap);
				return;
			case R.id.ll_menu11:
				Intent iMokugyoTap2 = new Intent(this, TapActivity.class);
				iMokugyoTap2.putExtra("int_tap_type", 11);
				startActivity(iMokugyoTap2);
				return;
			case R.id.ll_menu12:
				Intent iMokusyouTap2 = new Intent(this, TapActivity.class);
				iMokusyouTap2.putExtra("int_tap_type", 12);
				startActivity(iMokusyouTap2);
				return;
			case R.id.ll_menu13:
				Intent iOrinTap2 = new Intent(this, TapActivity.class);
				iOrinTap2.putExtra("int_tap_type", 13);
				startActivity(iOrinTap2);
				return;
			case R.id.ll_menu21:
				Intent iMokugyoMokusyouTap = new Intent(this, TapActivity.class);
				iMokugyoMokusyouTap.putExtra("int_tap_type", 21);
				startActivity(iMokugyoMokusyouTap);
				return;
			case R.id.ll_menu22:
				Intent iMokugyoOrinAuto = new Intent(this, TapAutoActivity.class);
				// Both static values are reset before TapAutoActivity starts, so it begins from 0
				// rather than from values left by an earlier visit.
				PgCommon.PgInfo.int_auto_sound_flag = 0;
				PgCommon.PgInfo.mStartTime_calc = 0L;
				iMokugyoOrinAuto.putExtra("int_tap_type", 22);
				startActivity(iMokugyoOrinAuto);
				return;
			case R.id.ll_menu23:
				Intent iMokusyouOrinAuto = new Intent(this, TapAutoActivity.class);
				PgCommon.PgInfo.int_auto_sound_flag = 0;
				PgCommon.PgInfo.mStartTime_calc = 0L;
				iMokusyouOrinAuto.putExtra("int_tap_type", 23);
				startActivity(iMokusyouOrinAuto);
				return;
			case R.id.ll_menu31:
				Intent iAllTap = new Intent(this, TapActivity.class);
				iAllTap.putExtra("int_tap_type", 31);
				startActivity(iAllTap);
				return;
			case R.id.ll_menu32:
				Intent iMokugyoMokusyouTap2 = new Intent(this, TapActivity.class);
				iMokugyoMokusyouTap2.putExtra("int_tap_type", 32);
				startActivity(iMokugyoMokusyouTap2);
				return;
			case R.id.ll_menu41:
				Intent iMokugyoOrinTap2 = new Intent(this, TapActivity.class);
				iMokugyoOrinTap2.putExtra("int_tap_type", 41);
				startActivity(iMokugyoOrinTap2);
				return;
			case R.id.ll_menu42:
				Intent iMokusyouOrinTap2 = new Intent(this, TapActivity.class);
				iMokusyouOrinTap2.putExtra("int_tap_type", 42);
				startActivity(iMokusyouOrinTap2);
				return;
			case R.id.ll_menu51:
				Intent iAllTap2 = new Intent(this, TapActivity.class);
				iAllTap2.putExtra("int_tap_type", 51);
				startActivity(iAllTap2);
				return;
			case R.id.ll_menu61:
				Intent iMokugyo = new Intent(this, KeyboardActivity.class);
				iMokugyo.putExtra("int_tap_type", 61);
				startActivity(iMokugyo);
				return;
			case R.id.ll_menu71:
				Intent iMokusyou = new Intent(this, KeyboardActivity.class);
				iMokusyou.putExtra("int_tap_type", 71);
				startActivity(iMokusyou);
				return;
			case R.id.ll_menu81:
				Intent iOrin = new Intent(this, KeyboardActivity.class);
				iOrin.putExtra("int_tap_type", 81);
				startActivity(iOrin);
				return;
			// Taps on any other view start nothing.
			default:
				return;
		}
	}

	private void load_preferences() {
		getSharedPreferences(this.string_SharedPreferences, MODE_PRIVATE);
	}

	private void save_preferences() {
		getSharedPreferences(this.string_SharedPreferences, MODE_PRIVATE).edit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// PgCommonMenu handles the item first, and the superclass result is returned regardless,
		// so the base class still sees every selected item.
		PgCommonMenu.onOptionsItemSelected(this, this, item);
		return super.onOptionsItemSelected(item);
	}

}

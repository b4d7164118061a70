/*
 * Plays one instrument as a 13-key keyboard. The int_tap_type extra picks mokugyo, mokusyou or
 * orin, which sets the header image and selects the set of 13 raw sounds loaded into a SoundPool.
 * Each key tap plays its loaded sound once. A seek bar sets the music stream volume, which is
 * saved to shared preferences on bar release, pause and release. The pool is freed on destroy and
 * through the base activity's finish hook.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class KeyboardActivity extends NSDEV_adViewStdActivity {
    /**
     * These three codes must match the int_tap_type extras that MainActivity sends for its
     * keyboard entries (61, 71 and 81).
     */
    private static final int int_sound_type_mokugyo = 61;
    private static final int int_sound_type_mokusyou = 71;
    private static final int int_sound_type_orin = 81;
    private SoundPool mSoundPool;
    private AudioManager manager;
    private SeekBar skbar_volume;
    private String string_SharedPreferences;
    /**
     * One loaded sound id per key, index 0 to 12. SetSound loops over this length and indexes the
     * instrument arrays with it, so each of those arrays needs at least 13 entries.
     */
    private int[] int_tap_sound_id = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int int_volume = 0;
    private int int_tap_type = 0;
    /**
     * Raw sound resources for key indexes 0 to 12, one array per instrument; the index here is the
     * same index KeyboardActivity uses in KeyOnClick.
     */
    private int[] int_sound_mokugyo = {R.raw.mokugyo00, R.raw.mokugyo01, R.raw.mokugyo02, R.raw.mokugyo03, R.raw.mokugyo04, R.raw.mokugyo05, R.raw.mokugyo06, R.raw.mokugyo07, R.raw.mokugyo08, R.raw.mokugyo09, R.raw.mokugyo10, R.raw.mokugyo11, R.raw.mokugyo12};
    private int[] int_sound_mokusyou = {R.raw.mokusyou00, R.raw.mokusyou01, R.raw.mokusyou02, R.raw.mokusyou03, R.raw.mokusyou04, R.raw.mokusyou05, R.raw.mokusyou06, R.raw.mokusyou07, R.raw.mokusyou08, R.raw.mokusyou09, R.raw.mokusyou10, R.raw.mokusyou11, R.raw.mokusyou12};
    private int[] int_sound_orin = {R.raw.orin00, R.raw.orin01, R.raw.orin02, R.raw.orin03, R.raw.orin04, R.raw.orin05, R.raw.orin06, R.raw.orin07, R.raw.orin08, R.raw.orin09, R.raw.orin10, R.raw.orin11, R.raw.orin12};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.keyboard);
        PgCommonAd.argAdInfo arg = new PgCommonAd.argAdInfo(this, this, this);
        arg.bMain = false;

        arg.bDEBUG = BuildConfig.bDEBUG;
        arg.bDEBUG_releaseId = false;
        arg.iLinearLayoutID = R.id.lladView1;
        new PgCommonAd().setAdInfo(arg);

        // The sub-screen menu and the return-style menu and help entries are set here, while
        // MainActivity uses the main style.
        setAdMenuID(R.menu.menu_sub);
        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
        PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
        _nsdev_std_info.tv_appname_ID = R.id.tv_appname;
        _nsdev_std_info._app_name_string_ID = R.string.app_name;
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;

        _nsdev_std_info._helpActivity = HelpActivity.class;
        PgCommon.setHelpMenu_ExplicativVideoLink(this, _nsdev_std_info);

        super.onCreate(savedInstanceState);

        // The audio manager and the preference file name must be set before load_preferences,
        // which reads both.
        this.manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        this.string_SharedPreferences = getString(R.string.Preferences);
        load_preferences();
        // A missing extra falls back to the mokugyo keyboard. A value outside the three codes
        // leaves the image as the layout has it, and SetSound then loads no sounds.
        this.int_tap_type = getIntent().getIntExtra("int_tap_type", int_sound_type_mokugyo);
        ImageView iv_type = findViewById(R.id.iv_type);
        switch (this.int_tap_type) {
            case int_sound_type_mokugyo:
                iv_type.setImageResource(R.drawable.mokugyo00);
                break;
            case int_sound_type_mokusyou:
                iv_type.setImageResource(R.drawable.mokusyou00);
                break;
            case int_sound_type_orin:
                iv_type.setImageResource(R.drawable.orin00);
                break;
        }
        this.skbar_volume = findViewById(R.id.skbar_volume);
        // The bar range is the stream's own maximum; for example, 0..15 if the device reports 15.
        // The same music stream is used for reading, setting and saving the volume.
        this.skbar_volume.setMax(this.manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The saved volume, or the current stream volume if none was saved, is only shown on the
        // bar here. The stream is changed only when the user lets go of the bar.
        this.skbar_volume.setProgress(this.int_volume);
        this.skbar_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            // The volume is applied and saved once per drag, when the touch ends, rather than on
            // every progress step.
            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                KeyboardActivity.this.int_volume = sb.getProgress();
                // Flag 0 sets the volume with no flags, so the system volume panel is not
                // requested.
                KeyboardActivity.this.manager.setStreamVolume(AudioManager.STREAM_MUSIC, KeyboardActivity.this.int_volume, 0);
                KeyboardActivity.this.save_preferences();
            }
        });
        // Sounds are loaded only after int_tap_type is known, because the type decides which array
        // is loaded.
        SetSound();
        // The finish hook frees the pool and saves the volume; it returns null as the finish
        // message.
        this.beforeAllfinish = new NSDEV_adViewStdActivity.BeforeAllfinish() {
            @Override
            public void beforeFinishCall() {
                KeyboardActivity.this.release();
            }

            @Override
            public String setFinishMessage() {
                return null;
            }
        };
    }

    /**
     * Rebuilds the pool for the current int_tap_type. Any earlier pool is released first so that
     * its sounds are freed. A new pool is then obtained from PgCommon.getSoundPool with 13 and the
     * music content type, and each of the 13 resources is loaded at priority 1.
     */
    private void SetSound() {
        if (this.mSoundPool != null) {
            this.mSoundPool.release();
        }
        this.mSoundPool = PgCommon.getSoundPool(13, AudioAttributes.CONTENT_TYPE_MUSIC);
        switch (this.int_tap_type) {
            case int_sound_type_mokugyo:
                for (int i = 0; i < this.int_tap_sound_id.length; i++) {
                    // load returns the sound id at once while loading continues in the background,
                    // so a tap made before loading ends may play nothing.
                    this.int_tap_sound_id[i] = this.mSoundPool.load(this, this.int_sound_mokugyo[i], 1);
                }
                return;
            case int_sound_type_mokusyou:
                for (int i = 0; i < this.int_tap_sound_id.length; i++) {
                    this.int_tap_sound_id[i] = this.mSoundPool.load(this, this.int_sound_mokusyou[i], 1);
                }
                return;
            case int_sound_type_orin:
                for (int i = 0; i < this.int_tap_sound_id.length; i++) {
                    this.int_tap_sound_id[i] = this.mSoundPool.load(this, this.int_sound_orin[i], 1);
                }
                return;
            // An unknown type leaves every sound id at 0.
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releasing here saves the volume one last time, even if the finish hook already ran.
        release();
        super.onDestroy();
    }

    /**
     * Frees the sound pool and saves the volume. It can run from both the finish hook and
     * onDestroy; on the second run, releaseSoundPool finds a null pool and skips the release.
     */
    public void release() {
        releaseSoundPool();
        save_preferences();
    }

    public void releaseSoundPool() {
        if (this.mSoundPool != null) {
            this.mSoundPool.release();
        }
        // The field is cleared even when it was already null, so a later call always sees null and
        // skips release.
        this.mSoundPool = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Saving on pause keeps the last volume even if the activity is later killed without
        // onDestroy.
        save_preferences();
        super.onPause();
    }

    /**
     * Maps each key view to a sound index. A view id and its a-suffixed twin share an index; for
     * example, tv00 and tv00a both play index 0. ll12 plays index 12. Views 01, 03, 06, 08 and 10
     * have no twin.
     */
    public void KeyOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv00:
            case R.id.tv00a:
                // The arguments are full left and right volume, priority 0, loop 0 (play once) and
                // rate 1.0 (normal speed).
                this.mSoundPool.play(this.int_tap_sound_id[0], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv01:
                this.mSoundPool.play(this.int_tap_sound_id[1], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv02:
            case R.id.tv02a:
                this.mSoundPool.play(this.int_tap_sound_id[2], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv03:
                this.mSoundPool.play(this.int_tap_sound_id[3], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv04:
            case R.id.tv04a:
                this.mSoundPool.play(this.int_tap_sound_id[4], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv05:
            case R.id.tv05a:
                this.mSoundPool.play(this.int_tap_sound_id[5], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv06:
                this.mSoundPool.play(this.int_tap_sound_id[6], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv07:
            case R.id.tv07a:
                this.mSoundPool.play(this.int_tap_sound_id[7], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv08:
                this.mSoundPool.play(this.int_tap_sound_id[8], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv09:
            case R.id.tv09a:
                this.mSoundPool.play(this.int_tap_sound_id[9], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv10:
                this.mSoundPool.play(this.int_tap_sound_id[10], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.tv11:
            case R.id.tv11a:
                this.mSoundPool.play(this.int_tap_sound_id[11], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            case R.id.ll12:
                this.mSoundPool.play(this.int_tap_sound_id[12], 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            // Taps on any other view are ignored.
            default:
                return;
        }
    }

    private void load_preferences() {
        SharedPreferences preferences = getSharedPreferences(this.string_SharedPreferences, MODE_PRIVATE);
        // When nothing is saved, the fallback is the current music stream volume, so on first use
        // the bar starts where the device already is.
        this.int_volume = preferences.getInt("int_volume", this.manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void save_preferences() {
        SharedPreferences preferences = getSharedPreferences(this.string_SharedPreferences, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("int_volume", this.int_volume);
        // commit writes synchronously and waits until the value is stored, so each pause or bar
        // release blocks briefly on the write.
        editor.commit();
    }
}

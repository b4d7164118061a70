/*
 * Shows a list of sounds of one type, lets the user preview each by tapping the right third of a
 * row, and returns the chosen row through the activity result. onCreate reads the type and the
 * current selection from the launching Intent. ShowData then builds one SoundInflaterData per
 * title and hands the list to SoundInflaterListAdapter, while SetSound loads that type's thirteen
 * raw sounds into a SoundPool. The touch listener and the click listener share float_touch_x: the
 * touch records where the finger went down, and the click reads it to choose between selecting and
 * previewing. The pool is released in onDestroy.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class SoundActivity extends NSDEV_adViewStdActivity {

    /**
     * Row index shown as currently selected, taken from the launching Intent; a click in the
     * select area returns a new one under the same extra name.
     */
    private int int_selected_no;
    /**
     * This and int_selected_no2 arrive through the Intent and are handed back unchanged in the
     * result, so the caller gets them back alongside the new selection.
     */
    private int int_selected_no1;
    private int int_selected_no2;
    /**
     * X coordinate of the latest touch on the list, written by the touch listener before the click
     * listener reads it.
     */
    private float float_touch_x;

    /**
     * Row images per type, indexed by list position in ShowData.
     */
    private int[] int_mokugyo = {R.drawable.mokugyo00,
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
    private int[] int_mokusyou = {R.drawable.mokusyou00,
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
    private int[] int_orin = {R.drawable.orin00,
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

    private SoundPool mSoundPool;
    String[] str_sound_title;
    /**
     * SoundPool IDs for the current type, filled by SetSound and indexed by list position so the
     * click handler can play that row's sound.
     */
    private int[] int_tap_sound_id = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


    private int int_tap_type;
    private String string_SharedPreferences;
    /**
     * Type codes compared against the int_tap_type extra; they choose which image and sound arrays
     * are used.
     */
    private final static int int_sound_type_mokugyo = 61;
    private final static int int_sound_type_mokusyou = 71;
    private final static int int_sound_type_orin = 81;


    /**
     * Raw sound resources per type, loaded into the pool in position order by SetSound.
     */
    private int[] int_sound_mokugyo = {R.raw.mokugyo00,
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
            R.raw.mokugyo12,
    };
    private int[] int_sound_mokusyou = {R.raw.mokusyou00,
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
            R.raw.mokusyou12,
    };
    private int[] int_sound_orin = {R.raw.orin00,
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
            R.raw.orin12,
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //----  音選択画面
        setContentView(R.layout.sound);

        PgCommonAd.argAdInfo adInfo = new PgCommonAd.argAdInfo(this, this, this);
        adInfo.bMain = false;
        adInfo.bDEBUG = BuildConfig.bDEBUG;
        adInfo.bDEBUG_releaseId = false;
        adInfo.iLinearLayoutID = R.id.lladView1;
        new PgCommonAd().setAdInfo(adInfo);

        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
        PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
        //----  メニューボタン
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        menuAdClickEnd(true);
        PgCommon.setHelpMenu_ExplicativVideoLink(this, _nsdev_std_info);

        // Called only after the ad and menu settings above are stored, so the base class's
        // onCreate runs with them already set.
        super.onCreate(savedInstanceState);

        string_SharedPreferences = this.getString(R.string.Preferences);

        // 呼び出し側から渡された値を取得
        Intent intent = getIntent();
        // A missing extra falls back to the mokugyo type and to row 0.
        int_tap_type = intent.getIntExtra("int_tap_type", int_sound_type_mokugyo);
        int_selected_no = intent.getIntExtra("int_selected_no", 0);
        int_selected_no1 = intent.getIntExtra("int_selected_no1", 0);
        int_selected_no2 = intent.getIntExtra("int_selected_no2", 0);

        str_sound_title = this.getResources().getStringArray(R.array.sound_title);

        // ShowData must follow the title lookup, since it sizes the list from str_sound_title.
        ShowData();
        SetSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        //この画面が破棄されるときに呼び出される
        if (mSoundPool != null) mSoundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds one row per title, marks the selected one, wires the adapter, and installs the
     * listeners that split a tap into select or preview.
     */
    public void ShowData() {
        final ArrayList<SoundInflaterData> listData = new ArrayList<SoundInflaterData>();
        SoundInflaterData inflaterData = new SoundInflaterData();
        for (int int_wk = 0; int_wk < str_sound_title.length; ++int_wk) {
            inflaterData = new SoundInflaterData();
            inflaterData.setTextline0(str_sound_title[int_wk]);
            // Only the row matching int_selected_no gets flag 1, which the adapter draws as the
            // checked icon.
            if (int_selected_no == int_wk) {
                inflaterData.setFlag(1);
            } else {
                inflaterData.setFlag(0);
            }
            switch (int_tap_type) {
                case int_sound_type_mokugyo:
                    inflaterData.setint_image_id(int_mokugyo[int_wk]);
                    // textline1 carries the drawable name the adapter resolves; for this type and
                    // row 3 it becomes mokugyo03a.
                    inflaterData.setTextline1("mokugyo" + String.format("%02d", int_wk) + "a");
                    break;
                case int_sound_type_mokusyou:
                    inflaterData.setint_image_id(int_mokusyou[int_wk]);
                    inflaterData.setTextline1("mokusyou" + String.format("%02d", int_wk) + "a");
                    break;
                case int_sound_type_orin:
                    inflaterData.setint_image_id(int_orin[int_wk]);
                    inflaterData.setTextline1("orin" + String.format("%02d", int_wk) + "a");
                    break;
                // An unknown type leaves the image ID at 0 and textline1 null.
                default:
                    break;
            }

            listData.add(inflaterData);
        }

        // InflaterListAdapterを作成
        SoundInflaterListAdapter adapter = new SoundInflaterListAdapter(this, listData);
        ListView listView = findViewById(R.id.iv_sound);
        // アダプターを、リストビューにセット
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float_touch_x = event.getX();
                // Returning false leaves the event unconsumed, so the list still runs its normal
                // click handling after the position is recorded.
                return false;
            }
        });

        // リストクリック時の動作
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // parent：クリックされたアダプタービュー
            // view：クリックされたビュー（アダプタービューから提供される）
            // position：ビュー内のビューのポジション（位置）
            // id：クリックされた要素の行ID
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The left two thirds of the row select and the rest previews: with a 900 px wide
                // list the cut is at 600, so a touch at x=650 plays the sound and a touch at x=300
                // returns the position.
                if (float_touch_x < parent.getWidth() * 2.0f / 3.0f) {
                    // タップ位置がリスト幅の2/3よりも左側の範囲なら選択して戻る
                    Intent intent = new Intent();
                    // Intentオブジェクトに格納
                    intent.putExtra("int_selected_no", position);
                    intent.putExtra("int_selected_no1", int_selected_no1);
                    intent.putExtra("int_selected_no2", int_selected_no2);
                    // 戻り値を格納
                    setResult(Activity.RESULT_OK, intent);

                    finishActivity();
                } else {
                    // Full volume on both channels, priority 0, no loop, normal rate.
                    mSoundPool.play(int_tap_sound_id[position], 1.0f, 1.0f, 0, 0, 1.0f);        // 音をならす
                }
            }
        });
    }

    //音の準備
    private void SetSound() {
        // Releasing any earlier pool first means a repeated call does not leave the old pool's
        // loaded sounds behind.
        if (mSoundPool != null) mSoundPool.release();
        mSoundPool = PgCommon.getSoundPool(13, AudioAttributes.CONTENT_TYPE_MUSIC);

        // Only the three known types load sounds; any other value leaves int_tap_sound_id as it
        // was, all zeros on the first call.
        if (int_tap_type == int_sound_type_mokugyo) {
            for (int int_wk = 0; int_wk < int_tap_sound_id.length; ++int_wk)
                int_tap_sound_id[int_wk] = mSoundPool.load(this, int_sound_mokugyo[int_wk], 1);
        } else if (int_tap_type == int_sound_type_mokusyou) {
            for (int int_wk = 0; int_wk < int_tap_sound_id.length; ++int_wk)
                int_tap_sound_id[int_wk] = mSoundPool.load(this, int_sound_mokusyou[int_wk], 1);
        } else if (int_tap_type == int_sound_type_orin) {
            for (int int_wk = 0; int_wk < int_tap_sound_id.length; ++int_wk)
                int_tap_sound_id[int_wk] = mSoundPool.load(this, int_sound_orin[int_wk], 1);
        }
    }
}

/*
 * Tests the tap screen. The first two tests cover which of the six buttons show for each type and
 * the sounds those buttons play. The volume bar reads the saved volume and applies and saves a new
 * one when released. Choosing a sound travels through SoundActivity and back, changing the button
 * and menu title and persisting to the next start. A long press lists the menu entries in a
 * dialog, and its return entry closes the screen.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TapActivityTest {
    /**
     * The order of this array sets the character positions in the string built by shown.
     */
    private static final int[] BUTTONS = {R.id.iv_tap_mokugyo1, R.id.iv_tap_mokugyo2, R.id.iv_tap_mokusyou1,
            R.id.iv_tap_mokusyou2, R.id.iv_tap_orin1, R.id.iv_tap_orin2};

    @Test
    public void shownButtonsPlayTheirChosenSounds() {
        TapActivity tap = Nav.open(Nav.main(), R.id.ll_menu11);
        // Type 11 shows only the two mokugyo buttons.
        assertEquals("110000", shown(tap));
        tap.findViewById(R.id.iv_tap_mokugyo1).performClick();
        // Each button plays only its own chosen sound, not the sound assigned to the other button.
        assertTrue(Nav.played(tap, R.raw.mokugyo10));
        assertFalse(Nav.played(tap, R.raw.mokugyo02));
        tap.findViewById(R.id.iv_tap_mokugyo2).performClick();
        assertTrue(Nav.played(tap, R.raw.mokugyo02));
    }

    @Test
    public void buttonVisibilityFollowsTheType() {
        int[] types = {1, 2, 3, 11, 12, 13, 21, 22, 23, 31, 32, 41, 42, 51, 99};
        // Parallel to types: for example, type 32 shows the first four buttons ("111100"), and the
        // unlisted type 99 shows none.
        String[] shown = {"010000", "000100", "000001", "110000", "001100", "000011", "010100", "010001", "000101",
                "010101", "111100", "110011", "001111", "111111", "000000"};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent().putExtra("int_tap_type", types[i]);
            assertEquals("type " + types[i], shown[i], shown(Robolectric.buildActivity(TapActivity.class, intent).setup().get()));
        }
    }

    /**
     * Builds one character per button in BUTTONS order: '1' when the button is visible, '0'
     * otherwise, so "110000" means only mokugyo1 and mokugyo2 are visible.
     */
    private static String shown(TapActivity tap) {
        StringBuilder shown = new StringBuilder();
        for (int id : BUTTONS) {
            shown.append(tap.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    @Test
    public void volumeBarShowsSavedVolumeAndLettingGoSetsAndSavesIt() {
        MainActivity main = Nav.main();
        // The volume is saved before the screen opens so that its setup reads 4.
        Nav.prefs(main).edit().putInt("int_volume", 4).commit();
        TapActivity tap = Nav.open(main, R.id.ll_menu01);
        AudioManager audio = (AudioManager) tap.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = tap.findViewById(R.id.skbar_volume);
        // The bar's range matches the music stream's maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(4, volume.getProgress());
        volume.setProgress(9);
        // The listener's stop callback is called by hand, as releasing the thumb would, and must
        // then set the stream volume and save it.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(9, Nav.prefs(tap).getInt("int_volume", 0));
    }

    @Test
    public void chosenSoundChangesTheButtonAndIsKeptForTheNextStart() {
        MainActivity main = Nav.main();
        TapActivity tap = Nav.open(main, R.id.ll_menu01);
        Menu menu = Nav.menu(tap);
        // For type 1, the menu hides the first mokugyo entry and shows the second, whose title
        // names its current note.
        assertFalse(menu.findItem(R.id.menu_mokugyo1).isVisible());
        MenuItem item = menu.findItem(R.id.menu_mokugyo2);
        assertTrue(item.isVisible());
        assertEquals("木魚2 (レ)", item.getTitle().toString());

        menu.performIdentifierAction(R.id.menu_mokugyo2, 0);
        SoundActivity sound = Nav.next(tap);
        // The picker receives type 61 and the currently selected number 2.
        assertEquals(61, sound.getIntent().getIntExtra("int_tap_type", 0));
        assertEquals(2, sound.getIntent().getIntExtra("int_selected_no", 0));
        // A tap at 0.1 of the width is in the left zone, so it picks row 5 and finishes the
        // picker.
        Nav.tapRow(sound, 5, 0.1f);
        // Passing the picker's result back runs the tap screen's result handling.
        Nav.result(tap, sound);

        // The button now shows and plays sound 5.
        assertEquals(R.drawable.mokugyo05, Nav.image(tap.findViewById(R.id.iv_tap_mokugyo2)));
        tap.findViewById(R.id.iv_tap_mokugyo2).performClick();
        assertTrue(Nav.played(tap, R.raw.mokugyo05));

        // A fresh tap screen from the same main screen reads the saved choice, so both the image
        // and the menu title reflect sound 5.
        TapActivity again = Nav.open(main, R.id.ll_menu01);
        assertEquals(R.drawable.mokugyo05, Nav.image(again.findViewById(R.id.iv_tap_mokugyo2)));
        assertEquals("木魚2 (ファ)", Nav.menu(again).findItem(R.id.menu_mokugyo2).getTitle().toString());
    }

    @Test
    public void longPressOpensTheMenuEntriesAndReturnCloses() {
        TapActivity tap = Nav.open(Nav.main(), R.id.ll_menu21);
        // The long click must be consumed and must open a list dialog of the menu's entries.
        assertTrue(tap.findViewById(android.R.id.content).performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter entries = dialog.getListView().getAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < entries.getCount(); i++) {
            titles.append(entries.getItem(i)).append('/');
        }
        // For type 21, the list shows the mokugyo2 and mokusyou2 entries, then help, then return.
        assertEquals("木魚2 (レ)/木鉦2 (レ)/ヘルプ/戻る/", titles.toString());

        // The last entry is return; it finishes the screen and leaves its sound pool field null.
        shadowOf(dialog).clickOnItem(entries.getCount() - 1);
        assertTrue(tap.isFinishing());
        assertNull(ReflectionHelpers.getField(tap, "mSoundPool"));
    }
}

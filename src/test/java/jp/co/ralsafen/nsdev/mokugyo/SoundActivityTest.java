/*
 * Opens the sound picker from the auto-tap screen's リン menu entry and checks its 13 rows,
 * including which one is marked current. It then checks the two tap zones: the right part of a row
 * plays that row's sound, and the left part picks the row and returns it as the result.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {
    /** The picker as the auto screen's リン entry opens it: current sound 6. */
    private static SoundActivity openOrinPicker() {
        // Entry ll_menu22 opens TapAutoActivity, whose menu then starts the picker.
        TapAutoActivity auto = Nav.open(Nav.main(), R.id.ll_menu22);
        Nav.menu(auto).performIdentifierAction(R.id.menu_orin1, 0);
        return Nav.next(auto);
    }

    @Test
    public void rowsShowTitleImageAndCheckOnTheCurrentSound() {
        SoundActivity sound = openOrinPicker();
        ListView list = sound.findViewById(R.id.iv_sound);
        // There is one row per sound title, 13 in all.
        assertEquals(13, list.getAdapter().getCount());
        String[] titles = sound.getResources().getStringArray(R.array.sound_title);
        for (int i = 0; i < 13; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // Each row's image name is its index padded to two digits plus "a", so row 9 shows
            // orin09a.
            assertEquals(sound.getResources().getIdentifier(String.format("orin%02da", i), "drawable", sound.getPackageName()),
                    Nav.image(row.findViewById(R.id.iv_01)));
            // Only row 6, the current sound, shows the checked mark.
            assertEquals(i == 6 ? R.drawable.checked1 : R.drawable.checked0,
                    Nav.image(row.findViewById(R.id.iv_sound_selected)));
        }
    }

    @Test
    public void leftTwoThirdsPicksTheRowAndRightThirdPlaysIt() {
        SoundActivity sound = openOrinPicker();
        // A tap at 0.7 of the width falls in the right third, so it plays orin09 and leaves the
        // picker open.
        Nav.tapRow(sound, 9, 0.7f);
        assertTrue(Nav.played(sound, R.raw.orin09));
        assertFalse(sound.isFinishing());

        // A tap at 0.6 is inside the left two thirds (below about 0.667), so it picks row 9 and
        // finishes with RESULT_OK.
        Nav.tapRow(sound, 9, 0.6f);
        assertTrue(sound.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sound).getResultCode());
        Intent result = shadowOf(sound).getResultIntent();
        assertEquals(9, result.getIntExtra("int_selected_no", -1));
        // The second extra is expected to be 2 for this entry.
        assertEquals(2, result.getIntExtra("int_selected_no1", -1));
    }
}

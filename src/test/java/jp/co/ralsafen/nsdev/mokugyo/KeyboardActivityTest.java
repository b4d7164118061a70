/*
 * Opens the keyboard screen from its main-menu entry, checks the type image it shows, and clicks
 * each of its 20 keys, checking that every click plays the raw sound resource mapped to that key.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class KeyboardActivityTest {
    @Test
    public void keysPlayTheInstrumentsThirteenSounds() {
        KeyboardActivity keyboard = Nav.open(Nav.main(), R.id.ll_menu71);
        assertEquals(R.drawable.mokusyou00, Nav.image(keyboard.findViewById(R.id.iv_type)));
        int[] keys = {R.id.tv00, R.id.tv00a, R.id.tv01, R.id.tv02, R.id.tv02a, R.id.tv03, R.id.tv04, R.id.tv04a,
                R.id.tv05, R.id.tv05a, R.id.tv06, R.id.tv07, R.id.tv07a, R.id.tv08, R.id.tv09, R.id.tv09a, R.id.tv10,
                R.id.tv11, R.id.tv11a, R.id.ll12};
        // Parallel to keys: each "a" key plays the same sound number as the key before it, for
        // example tv00a plays 0 like tv00, and ll12 plays 12.
        int[] sounds = {0, 0, 1, 2, 2, 3, 4, 4, 5, 5, 6, 7, 7, 8, 9, 9, 10, 11, 11, 12};
        ShadowSoundPool pool = Nav.pool(keyboard);
        for (int i = 0; i < keys.length; i++) {
            // Clearing first means each assertion only sees what the current click played.
            pool.clearPlayed();
            keyboard.findViewById(keys[i]).performClick();
            // Sound numbers are padded to two digits, so sound 5 resolves to the raw resource
            // mokusyou05.
            int raw = keyboard.getResources().getIdentifier(String.format("mokusyou%02d", sounds[i]), "raw", keyboard.getPackageName());
            assertTrue("key " + i, pool.wasResourcePlayed(raw));
        }
    }
}

/*
 * Robolectric tests drive TapAutoActivity, opened from MainActivity through the Nav helpers, with
 * the main looper paused so that beats and the countdown timer advance only when idle() moves the
 * clock. The tests cover the tempo bar and its saved value, play and pause with the icon swap and
 * beat counts, hand taps during play, recreating the screen mid-play, and the timer menu with its
 * minutes dialog and the stop it forces. Beats are counted from the plays recorded for one raw
 * sound, so each assertion checks how often that sound has played by a given moment.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TapAutoActivityTest {
    /**
     * Advances the paused main looper's clock by millis and runs every task due up to then; with 0
     * it runs only tasks already due, such as the first beat in the first test.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts plays of rawId recorded on the object Nav.pool returns for this screen.
     */
    private static int beats(TapAutoActivity auto, int rawId) {
        return Nav.pool(auto).getResourcePlaybacks(rawId).size();
    }

    private static String timer(TapAutoActivity auto) {
        return ((TextView) auto.findViewById(R.id.tv_timer)).getText().toString();
    }

    @Test
    public void playBeatsAtTheTempoUntilStoppedAndButtonsPlayByHand() {
        TapAutoActivity auto = Nav.open(Nav.main(), R.id.ll_menu22);
        assertEquals(View.GONE, auto.findViewById(R.id.iv_tap_mokusyou1).getVisibility());
        SeekBar tempo = auto.findViewById(R.id.skbar_tempo);
        assertEquals(1900, tempo.getMax());
        tempo.setProgress(400);
        // setProgress from code does not call onStopTrackingTouch, so the test calls it as if the
        // user let go, before checking the saved int_tempo.
        shadowOf(tempo).getOnSeekBarChangeListener().onStopTrackingTouch(tempo);
        // The test expects progress 400 to be saved as a tempo of 500.
        assertEquals(500, Nav.prefs(auto).getInt("int_tempo", 0));

        auto.findViewById(R.id.iv_play).performClick();
        assertEquals(R.drawable.pause40, Nav.image(auto.findViewById(R.id.iv_play)));
        idle(0);
        assertEquals(1, beats(auto, R.raw.mokugyo06));
        // With tempo 500, beats fall at 0, 500 and 1000 ms, so after idling 1000 ms the count is
        // 3.
        idle(1000);
        assertEquals(3, beats(auto, R.raw.mokugyo06));

        auto.findViewById(R.id.iv_tap_orin1).performClick();
        assertTrue(Nav.played(auto, R.raw.orin06));

        auto.findViewById(R.id.iv_play).performClick();
        assertEquals(R.drawable.play40, Nav.image(auto.findViewById(R.id.iv_play)));
        // After pausing, 2 seconds pass with no new beat, so the count stays at 3.
        idle(2000);
        assertEquals(3, beats(auto, R.raw.mokugyo06));
    }

    @Test
    public void reopenedScreenCarriesOnPlaying() {
        MainActivity main = Nav.main();
        main.findViewById(R.id.ll_menu23).performClick();
        // Builds the screen from the intent that MainActivity started, through a controller, so
        // that recreate() can later destroy and rebuild it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<TapAutoActivity> controller = Robolectric.buildActivity(TapAutoActivity.class, intent).setup();
        controller.get().findViewById(R.id.iv_play).performClick();
        idle(300);

        TapAutoActivity reopened = controller.recreate().get();
        assertEquals(R.drawable.pause40, Nav.image(reopened.findViewById(R.id.iv_play)));
        // The next beat keeps the tempo from the last one, not from the reopening.
        idle(PgCommon.PgInfo.long_check_tempo + 1000 - 1 - SystemClock.uptimeMillis());
        // Plays made before recreate() are not counted through the reopened screen, and none is
        // due 1 ms before long_check_tempo + 1000.
        assertEquals(0, beats(reopened, R.raw.mokusyou06));
        // The last millisecond reaches that due time, giving exactly one beat.
        idle(1);
        assertEquals(1, beats(reopened, R.raw.mokusyou06));
    }

    @Test
    public void timerCountsDownTheChosenMinutesAndStopsPlay() {
        TapAutoActivity auto = Nav.open(Nav.main(), R.id.ll_menu23);
        Menu menu = Nav.menu(auto);
        assertFalse(menu.findItem(R.id.menu_option_timer).isChecked());
        assertFalse(menu.findItem(R.id.menu_option_timer_time).isEnabled());
        assertEquals(View.GONE, auto.findViewById(R.id.tv_timer).getVisibility());

        menu.performIdentifierAction(R.id.menu_option_timer, 0);
        assertEquals(View.VISIBLE, auto.findViewById(R.id.tv_timer).getVisibility());
        // The timer shows one minute when it is first switched on.
        assertEquals("1:00", timer(auto));
        menu = Nav.menu(auto);
        assertTrue(menu.findItem(R.id.menu_option_timer).isChecked());
        menu.performIdentifierAction(R.id.menu_option_timer_time, 0);
        AlertDialog minutes = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists 1 to 120 minutes, so index i means i + 1 minutes: index 119 is "120",
        // and index 1, clicked next, is 2 minutes.
        assertEquals(120, minutes.getListView().getAdapter().getCount());
        assertEquals("120", minutes.getListView().getAdapter().getItem(119));
        shadowOf(minutes).clickOnItem(1);
        assertEquals("2:00", timer(auto));
        // The chosen minutes, not milliseconds, are saved under lEndTimer.
        assertEquals(2L, Nav.prefs(auto).getLong("lEndTimer", 0));
        assertEquals("タイマー時間(分) [2]", Nav.menu(auto).findItem(R.id.menu_option_timer_time).getTitle().toString());

        auto.findViewById(R.id.iv_play).performClick();
        // 61 s into a 2:00 countdown leaves 59 s, shown as 0:59; 59 s more reaches 0:00.
        idle(61_000);
        assertEquals("0:59", timer(auto));
        idle(59_000);
        assertEquals("0:00", timer(auto));
        // At 0:00 the timer stops play, so the icon returns to play40 and no beat is added in the
        // next 5 seconds.
        assertEquals(R.drawable.play40, Nav.image(auto.findViewById(R.id.iv_play)));
        int beats = beats(auto, R.raw.mokusyou06);
        idle(5_000);
        assertEquals(beats, beats(auto, R.raw.mokusyou06));
    }

    @Test
    public void withTheTimerOffPlayGoesOnPastTheTimerLength() {
        TapAutoActivity auto = Nav.open(Nav.main(), R.id.ll_menu23);
        auto.findViewById(R.id.iv_play).performClick();
        // 61 s passes the default 1:00 timer length, yet play goes on because the timer was never
        // switched on.
        idle(61_000);
        assertEquals(R.drawable.pause40, Nav.image(auto.findViewById(R.id.iv_play)));
        int beats = beats(auto, R.raw.mokusyou06);
        idle(1_000);
        // One more second adds exactly one beat.
        assertEquals(beats + 1, beats(auto, R.raw.mokusyou06));
    }
}

/*
 * Drives the main screen under Robolectric using the Nav helpers. Each main-menu entry must start
 * its screen with the matching int_tap_type extra. The common options menu must open help, the
 * explanatory video, the version dialog and the end command. The help screen closes from its
 * header button. The ad-hidden screen starts both from the startup message and from the menu. The
 * last test checks the ad fields on the main and help screens. Each check of a started activity
 * consumes that intent from the shadow, so later checks only see starts that happened afterwards.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachEntryOpensItsScreenWithItsType() {
        MainActivity main = Nav.main();
        // The header shows the app name 木魚.
        assertEquals("木魚", ((TextView) main.findViewById(R.id.tv_appname)).getText().toString());
        int[] entries = {R.id.ll_menu01, R.id.ll_menu02, R.id.ll_menu03, R.id.ll_menu11, R.id.ll_menu12, R.id.ll_menu13,
                R.id.ll_menu21, R.id.ll_menu22, R.id.ll_menu23, R.id.ll_menu31, R.id.ll_menu32, R.id.ll_menu41,
                R.id.ll_menu42, R.id.ll_menu51, R.id.ll_menu61, R.id.ll_menu71, R.id.ll_menu81};
        // Parallel to entries: the type at each index is the one that entry must send.
        int[] types = {1, 2, 3, 11, 12, 13, 21, 22, 23, 31, 32, 41, 42, 51, 61, 71, 81};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Reading the next started activity removes it, so each loop pass sees only the intent
            // from its own click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Types 22 and 23 expect TapAutoActivity; types 61 and above (61, 71, 81) expect
            // KeyboardActivity; everything else expects TapActivity. For example, 71 maps to
            // KeyboardActivity and 21 maps to TapActivity.
            Class<?> screen = types[i] == 22 || types[i] == 23 ? TapAutoActivity.class
                    : types[i] >= 61 ? KeyboardActivity.class : TapActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // The default of 0 matches no listed type, so a missing extra fails the check.
            assertEquals(types[i], intent.getIntExtra("int_tap_type", 0));
        }
    }

    @Test
    public void commonMenuOpensHelpVideoVersionAndEnds() {
        MainActivity main = Nav.main();
        // No options menu exists until the header's menu button is clicked, which Nav.menu does
        // next.
        assertNull(shadowOf(main).getOptionsMenu());
        Menu menu = Nav.menu(main);
        Menu help = menu.findItem(R.id.menu_main_help).getSubMenu();
        // The help submenu holds exactly two items, help first and the explanatory video second.
        assertEquals(2, help.size());
        assertEquals(R.id.menu_help, help.getItem(0).getItemId());
        assertEquals(R.id.menu_video_explanatory, help.getItem(1).getItemId());

        menu.performIdentifierAction(R.id.menu_help, 0);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.menu_video_explanatory, 0);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video entry must view the URI parsed from the Help_Movie string.
        assertEquals(Uri.parse(main.getString(R.string.Help_Movie)), video.getData());

        menu.performIdentifierAction(R.id.menu_verinfo, 0);
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(info, info.contains(BuildConfig.VERSION_NAME) && info.contains(main.getString(R.string.copyright)));

        // Checking before the end entry shows that the end entry is what makes the screen finish.
        assertFalse(main.isFinishing());
        menu.performIdentifierAction(R.id.menu_end, 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpScreenShowsHelpAndItsHeaderButtonCloses() {
        MainActivity main = Nav.main();
        Nav.menu(main).performIdentifierAction(R.id.menu_help, 0);
        HelpActivity help = Nav.next(main);
        // The help text only has to appear somewhere among the TextViews in the content tree.
        assertTrue(Nav.texts(help.findViewById(android.R.id.content)).contains(help.getString(R.string.help_text)));
        help.findViewById(R.id.btn_menu).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void hideAdsOpensTheAdHiddenScreenFromMenuAndStartupMessage() {
        MainActivity main = Nav.main();
        // Right after setup, the startup message is the most recent alert dialog, and its neutral
        // button is hidden.
        AlertDialog startup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(startup.isShowing());
        assertEquals(View.GONE, startup.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        startup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the positive click before the started
        // activity is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertAdHidden(main);

        // Taking the menu path must start the same screen with the same extras.
        Nav.menu(main).performIdentifierAction(R.id.menu_AdHidden, 0);
        assertAdHidden(main);
    }

    /**
     * Checks that the ad-hidden screen was started for a result with request code 0, with its
     * extras matching the app's settings. The debug flag defaults to true in the lookup, so a
     * missing extra also fails. Because the intent is consumed, the menu path's second call sees
     * only its own start.
     */
    private static void assertAdHidden(Activity main) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        Intent intent = started.intent;
        assertEquals(AdmobHiddenActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("bAdvDebugFlag", true));
        assertEquals(1000, intent.getIntExtra("iAdvTimer_millisec", 0));
        assertEquals(1, intent.getIntExtra("iAdHiddenStyleNo", 0));
        assertEquals(R.string.admob_id, intent.getIntExtra("iAdHidden_admob_Banner_ID", 0));
        assertArrayEquals(main.getResources().getStringArray(R.array.adhidden_admob_id_rw_list),
                intent.getStringArrayExtra("sAdHidden_admob_id_rw_list"));
    }

    @Test
    public void adSetupGivesReleaseIdsBannerRectangleAndInterstitialCap() {
        MainActivity main = Nav.main();
        assertEquals(R.string.admob, main.iAdadmobID);
        assertEquals(R.string.admob_id, main.iAdBannerAdID);
        // A null size on the main screen means no banner size was chosen, unlike the help screen
        // below.
        assertNull(main.adBannerAdSize);
        assertEquals(R.id.lladView1, main.iAdBannerAdLinearLayoutID);
        // The main screen initializes ads, while the help screen checked below does not.
        assertTrue(main.bInitAd);
        assertFalse(main.bInterstitialAdOn);
        assertTrue(main.bStartupMsgPositiveRight);
        assertEquals(1000, main.getVideorewadInfo().timer_millisec);
        assertArrayEquals(main.getResources().getStringArray(R.array.adhidden_admob_id_rw_list),
                main.getVideorewadInfo().sAdHidden_admob_id_rw_list);
        nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO startup = main._nsdev_std_info.startupMessageInfo;
        assertEquals(main.getColor(R.color.gray), startup.startupMessageDispInfo_Title.iBackColor);
        assertEquals(main.getColor(R.color.black), startup.startupMessageDispInfo_Message.iBackColor);

        Nav.menu(main).performIdentifierAction(R.id.menu_help, 0);
        HelpActivity help = Nav.next(main);
        // The help screen, opened through the menu with its real intent, uses a medium rectangle
        // banner in its own layout, plus an interstitial capped at 2.
        assertSame(AdSize.MEDIUM_RECTANGLE, help.adBannerAdSize);
        assertEquals(R.id.lladViewHelp, help.iAdBannerAdLinearLayoutID);
        assertEquals(R.string.admob_id_is, help.iAdInterstitialAdID);
        assertEquals(Integer.valueOf(2), help.adMaxValue.get(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd));
        assertFalse(help.bInitAd);
    }
}

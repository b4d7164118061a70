/*
 * Tests PgCommon's menu setup helpers and PgCommonAd.setAdInfo. setMenuId fills the end, return,
 * help and version ids by style. setHelpMenu appends help-menu entries to a shared info.
 * setHelpMenu_onCreateContextMenu_After fills a context menu's help submenu only when the info
 * asks to skip the context menu. Logging is silent in a release build. setAdInfo writes ad ids,
 * test devices, banner size and banner layout params into the ad activity it is given, choosing
 * them from the debug and layout flags.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextMenu;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

@RunWith(RobolectricTestRunner.class)
public class PgCommonTest {
    @Test
    public void menuIdStylesSetEndOrReturn() {
        // Rows are indexed by style. Style 0 sets only the end id, styles 1 and 2 set only the
        // return id, and style 3 sets neither; a 0 means the id is left unset.
        int[][] endAndRet = {{R.id.menu_end, 0}, {0, R.id.menu_ret}, {0, R.id.menu_ret}, {0, 0}};
        for (int style = 0; style < endAndRet.length; style++) {
            nsdev_AdCommon.NSDEV_STD_INFO info = new nsdev_AdCommon.NSDEV_STD_INFO();
            PgCommon.setMenuId(info, style);
            assertEquals("style " + style, endAndRet[style][0], info._menu_end_ID);
            assertEquals("style " + style, endAndRet[style][1], info._menu_ret_ID);
            assertEquals(R.id.menu_help, info._menu_help_ID);
            assertEquals(R.id.menu_verinfo, info._menu_verinfo_ID);
        }
    }

    @Test
    public void helpMenuStylesPickTheListAndEachCallAppends() {
        // Styles 0 and 1 register the main help list, style 2 registers the sub list, and style 3
        // registers a 0 file id.
        int[] lists = {R.menu.equalmenu_help_main_menulist, R.menu.equalmenu_help_main_menulist,
                R.menu.equalmenu_help_sub_menulist, 0};
        // One info object is shared across the loop, so every call appends; after style s the list
        // has s + 1 entries, and entry s is the newest.
        nsdev_AdCommon.NSDEV_STD_INFO info = new nsdev_AdCommon.NSDEV_STD_INFO();
        for (int style = 0; style < lists.length; style++) {
            PgCommon.setHelpMenu(info, style);
            assertEquals(style + 1, info.equalMenuIfnoArrayList.size());
            assertEquals("style " + style, lists[style], info.equalMenuIfnoArrayList.get(style)._menuXmlFile_ID);
            assertEquals(R.id.menu_main_help, info.equalMenuIfnoArrayList.get(style)._menuItem_ID);
        }
    }

    @Test
    public void contextMenuHelpGoesIntoTheHelpSubmenuOnlyWhenSkipped() {
        MainActivity main = Nav.main();
        nsdev_AdCommon.NSDEV_STD_INFO info = new nsdev_AdCommon.NSDEV_STD_INFO();
        PgCommon.setHelpMenu(info, 2);
        // A second entry is registered with style 9, which is outside the 0–3 range checked above.
        PgCommon.setHelpMenu(info, 9);
        ContextMenu menu = new ContextMenuBuilder(main);
        main.getMenuInflater().inflate(R.menu.menu_sub, menu);

        PgCommon.setHelpMenu_onCreateContextMenu_After(main.getMenuInflater(), menu, info);
        // With _bSkipContextMenu unset, the help submenu of the inflated menu stays empty.
        assertEquals(0, menu.findItem(R.id.menu_main_help).getSubMenu().size());

        info._bSkipContextMenu = true;
        PgCommon.setHelpMenu_onCreateContextMenu_After(main.getMenuInflater(), menu, info);
        // Once the flag is set, the same menu's help submenu gains exactly the help and video
        // items.
        assertEquals(2, menu.findItem(R.id.menu_main_help).getSubMenu().size());
        assertTrue(menu.findItem(R.id.menu_help) != null && menu.findItem(R.id.menu_video_explanatory) != null);

        ContextMenu withoutHelp = new ContextMenuBuilder(main);
        withoutHelp.add(0, R.id.menu_ret, 0, "ret");
        PgCommon.setHelpMenu_onCreateContextMenu_After(main.getMenuInflater(), withoutHelp, info);
        // A menu that has no help item is left with only its single return item.
        assertEquals(1, withoutHelp.size());
    }

    @Test
    public void logIsSilentInARelease() {
        ShadowLog.clear();
        PgCommon.setLog("tick", 3, new String[0], new Object[] {5});
        PgCommon.setLog("tick", 4);
        // Only the tag "Test" is checked; neither call may log under it in a release build.
        assertTrue(ShadowLog.getLogsForTag("Test").isEmpty());
    }

    /**
     * Builds ad info for a non-main screen that passes the same activity in all three roles, with
     * the given debug flags and the lladView1 banner layout.
     */
    private static PgCommonAd.argAdInfo adInfo(NSDEV_adViewStdActivity activity, boolean debug, boolean releaseId) {
        PgCommonAd.argAdInfo info = new PgCommonAd.argAdInfo(activity, activity, activity);
        info.bMain = false;
        info.bDEBUG = debug;
        info.bDEBUG_releaseId = releaseId;
        info.iLinearLayoutID = R.id.lladView1;
        return info;
    }

    @Test
    public void debugBuildUsesDebugIdsUnlessReleaseIdsAreAskedFor() {
        // The activity is built without setup, so only the fields written by setAdInfo are
        // inspected.
        NSDEV_adViewStdActivity debug = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        // A debug build without release ids switches to the debug admob, banner and interstitial
        // ids and sets bAdDebug.
        new PgCommonAd().setAdInfo(adInfo(debug, true, false));
        assertTrue(debug.bAdDebug);
        assertEquals(R.string.admob_debug, debug.iAdadmobID);
        assertEquals(R.string.admob_id_debug, debug.iAdBannerAdID);
        assertEquals(R.string.admob_id_is_debug, debug.iAdInterstitialAdID);

        NSDEV_adViewStdActivity releaseIds = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        PgCommonAd.argAdInfo info = adInfo(releaseIds, true, true);
        info.sTestDeviceId = "device1";
        // A debug build that asks for release ids keeps the release ids, and the device id is
        // added to both test-device lists.
        new PgCommonAd().setAdInfo(info);
        assertEquals(R.string.admob, releaseIds.iAdadmobID);
        assertEquals(R.string.admob_id_is, releaseIds.iAdInterstitialAdID);
        assertTrue(releaseIds.bReleaseTestDevice);
        assertEquals("device1", releaseIds.testDeviceAd.get(0));
        assertEquals("device1", releaseIds.initTestDeviceAd.get(0));

        NSDEV_adViewStdActivity noDevice = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        info = adInfo(noDevice, true, true);
        info.sTestDeviceId = "";
        // With an empty device id, no release test device is set and the test-device list stays
        // empty.
        new PgCommonAd().setAdInfo(info);
        assertFalse(noDevice.bReleaseTestDevice);
        assertTrue(noDevice.testDeviceAd.isEmpty());
    }

    @Test
    public void bannerSizeIsRectangleInFlaggedLandscapeElseBannerForRatioElseDefault() {
        NSDEV_adViewStdActivity ratio = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        PgCommonAd.argAdInfo info = adInfo(ratio, false, false);
        info.bHorizontalRatio = true;
        info.bLandscape_MEDIUM_RECTANGLE = true;
        // The landscape flag is set but the configuration is still portrait, so the
        // horizontal-ratio flag chooses BANNER.
        new PgCommonAd().setAdInfo(info);
        assertSame(AdSize.BANNER, ratio.adBannerAdSize);

        // The landscape qualifier affects the activities built after this line.
        RuntimeEnvironment.setQualifiers("+land");
        NSDEV_adViewStdActivity landscape = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        info = adInfo(landscape, false, false);
        info.bHorizontalRatio = true;
        info.bLandscape_MEDIUM_RECTANGLE = true;
        new PgCommonAd().setAdInfo(info);
        assertSame(AdSize.MEDIUM_RECTANGLE, landscape.adBannerAdSize);

        NSDEV_adViewStdActivity plain = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        new PgCommonAd().setAdInfo(adInfo(plain, false, false));
        // With neither flag set, no banner size is chosen and the release banner id is used.
        assertNull(plain.adBannerAdSize);
        assertEquals(R.string.admob_id, plain.iAdBannerAdID);
    }

    @Test
    public void bannerContainerIsSkippedWithoutLayoutOnlyOnTheActivityPath() {
        NSDEV_adViewStdActivity activity = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).get();
        PgCommonAd.argAdInfo info = adInfo(activity, false, false);
        info.iLinearLayoutID = 0;
        info.iLLViewLPStyle = 1;
        new PgCommonAd().setAdInfo(info);
        // On the activity path, a layout id of 0 skips the banner container, so style 1 is not
        // applied and no layout params are created.
        assertEquals(0, activity.iAdBannerViewStyle);
        assertNull(activity.adBannerViewLayoutParams);

        NSDEV_adViewFragmentStdActivity fragment = Robolectric.buildActivity(NSDEV_adViewFragmentStdActivity.class).get();
        // The fragment-activity path builds its info directly, leaving the debug, main and layout
        // flags at their defaults.
        info = new PgCommonAd.argAdInfo(fragment, fragment, fragment);
        info.iLinearLayoutID = 0;
        info.iLLViewLPStyle = 1;
        info.iLLViewLPWidth = 300;
        new PgCommonAd().setAdInfo(info);
        // Here, a layout id of 0 still applies style 1 and the 300 width, and ads initialize with
        // the release admob id and no interstitial id.
        assertEquals(1, fragment.iAdBannerViewStyle);
        assertEquals(300, fragment.adBannerViewLayoutParams.iLLViewLPWidth);
        assertTrue(fragment.bInitAd);
        assertEquals(R.string.admob, fragment.iAdadmobID);
        assertEquals(0, fragment.iAdInterstitialAdID);
    }
}

/*
 * Shared helpers for the app's screens: building a SoundPool that fits the running Android
 * version, styling the ad library's startup message dialog, and registering menu resource IDs and
 * help submenus into a library NSDEV_STD_INFO object. An activity calls setMenuId and setHelpMenu
 * first, which fill stdInfo. setHelpMenu_onCreateContextMenu_After later reads the help entries
 * back when the context menu is built. Two static fields hold process-wide state that any caller
 * can read or change. setLog writes debug lines only when BuildConfig.bDEBUG is true.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

public class PgCommon {
    /**
     * One SharedPreferences handle for the whole process; it starts as null, so code that reads it
     * must run after something has assigned it.
     */
    public static SharedPreferences prefShared = null;

    /**
     * Single shared instance, so every screen that touches these fields reads and writes the same
     * values.
     */
    public static PgInfoC PgInfo                    = new PgInfoC();

    /**
     * Legacy constructor for devices before API 21: music stream and a sample-rate quality of 0,
     * with no way to pass a content type.
     */
    private static SoundPool getNewSoundPool_BeforeAPI21(int iMaxStreams){
        return new SoundPool(iMaxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * On API 21 and later the caller's contentType is applied with USAGE_MEDIA; on older devices
     * contentType is ignored and only iMaxStreams is used.
     */
    public static SoundPool getSoundPool(int iMaxStreams, int contentType){
        SoundPool soundPool;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(contentType)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(iMaxStreams)
                    .build();
        }else{
            soundPool = getNewSoundPool_BeforeAPI21(iMaxStreams);
        }
        return soundPool;
    }

    /**
     * Style numbers passed as iStyleNo to setMenuId and setHelpMenu: 0 is a main screen with an
     * end item, 1 a main screen with a return item, 2 a sub screen with a return item.
     */
    static class NSDevMenuIDInfo {
        final static int Style_Main_End = 0;
        final static int Style_Main_Ret = 1;
        final static int Style_Sub_Ret = 2;
    }

    public static class PgInfoC {
        public int int_auto_sound_flag = 0;
        public long long_check_tempo = 0;
        public long mStartTime_calc = 0;
    }

    /**
     * Overloads for the two unrelated library base classes; each puts the positive button on the
     * right, then applies the same styling.
     */
    static void setAdMessage(Activity activity, Context context, nsdev_AdCommon.NSDEV_STD_INFO stdInfo, NSDEV_adViewStdActivity thisActivity){
        thisActivity.setStartupMsgPositiveRight(true);
        setAdMessage_setInfo(activity, context, stdInfo);
    }

    static void setAdMessage(Activity activity, Context context, nsdev_AdCommon.NSDEV_STD_INFO stdInfo, NSDEV_adViewFragmentStdActivity thisActivity){
        thisActivity.setStartupMsgPositiveRight(true);
        setAdMessage_setInfo(activity, context, stdInfo);
    }

    /**
     * Fills the four display parts of the startup message: title gray on white text, message black
     * with white text, checkbox frame white, checkbox black with white text. Title, message and
     * checkbox frame get a frame of 1 dp, converted to pixels for this device.
     */
    static void setAdMessage_setInfo(final Activity activity, final Context context, nsdev_AdCommon.NSDEV_STD_INFO stdInfo) {
        // Frame色と背景色の設定
        nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO startupMessageInfo = stdInfo.startupMessageInfo;
        nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo;
        // Title部の色設定
        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_Title;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.gray);
        startupMessageDispInfo.bSetTextColor = true;
        startupMessageDispInfo.iTextColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);
        startupMessageDispInfo.iFrameSize = Nsdev_stdCommon.NSDResource.convertDpToPx(context, 1);

        // Massage部の色設定
        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_Message;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.black);
        startupMessageDispInfo.bSetTextColor = true;
        startupMessageDispInfo.iTextColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);
        startupMessageDispInfo.iFrameSize = Nsdev_stdCommon.NSDResource.convertDpToPx(context, 1);

        // CheckboxFrame部の色設定
        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_CheckboxFrame;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);
        startupMessageDispInfo.iFrameSize = Nsdev_stdCommon.NSDResource.convertDpToPx(context, 1);

        // Checkbox部の色設定
        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_Checkbox;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.black);
        startupMessageDispInfo.bSetTextColor = true;
        startupMessageDispInfo.iTextColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);

        // activity and context are final so this click handler can capture them; a positive click
        // opens the ad-hidden screen through PgCommonMenu.
        startupMessageInfo.button[startupMessageInfo.button_PositiveNo].Interface_State = new nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO.Interface_State() {
            @Override
            public void click(nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO iButtonState) {
                PgCommonMenu.show_AdHidden(activity, context);
            }
        };

        // Hides the neutral button, so the dialog shows only its other buttons.
        startupMessageInfo.button[startupMessageInfo.button_NeutralNo].bVisibled = false;
    }

    /**
     * Copies this app's menu item IDs into stdInfo so the library can match the items it handles.
     */
    public static void setMenuId(nsdev_AdCommon.NSDEV_STD_INFO stdInfo, int iStyleNo) {
        stdInfo._menu_help_ID = R.id.menu_help;
        stdInfo._menu_all_apps_ID = R.id.menu_all_apps;
        stdInfo._menu_friends_ID = R.id.menu_friends;
        stdInfo._menu_update_ID = R.id.menu_update;
        stdInfo._menu_review_ID = R.id.menu_review;
        stdInfo._menu_PrivacyPolicy_ID = R.id.menu_privacy_policy;
        stdInfo._menu_verinfo_ID = R.id.menu_verinfo;

        // スタイルの管理
        switch (iStyleNo) {
            case NSDevMenuIDInfo.Style_Main_End:
                stdInfo._menu_end_ID = R.id.menu_end;
                break;
            case NSDevMenuIDInfo.Style_Main_Ret:
            case NSDevMenuIDInfo.Style_Sub_Ret:
                stdInfo._menu_ret_ID = R.id.menu_ret;
                break;
        }
    }

    /**
     * Builds one help entry linking the menu_main_help item to a submenu XML (main list for styles
     * 0 and 1, sub list for style 2) and appends it to stdInfo, so calling this twice adds two
     * entries.
     */
    public static void setHelpMenu(nsdev_AdCommon.NSDEV_STD_INFO  stdInfo, int iStyleNo) {
        nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO equalMenuInfo = new nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO();

        switch (iStyleNo) {
            case NSDevMenuIDInfo.Style_Main_End:
            case NSDevMenuIDInfo.Style_Main_Ret:
                equalMenuInfo._menuXmlFile_ID = R.menu.equalmenu_help_main_menulist;
                break;
            case NSDevMenuIDInfo.Style_Sub_Ret:
                equalMenuInfo._menuXmlFile_ID = R.menu.equalmenu_help_sub_menulist;
                break;
        }
        equalMenuInfo._menuItem_ID = R.id.menu_main_help;
        stdInfo.equalMenuIfnoArrayList.add(equalMenuInfo);
    }

    // bSkipContextMenu = true → 共通でヘルプを登録する場合
    public static void setHelpMenu_onCreateContextMenu_After(MenuInflater menuInflater, ContextMenu menu, nsdev_AdCommon.NSDEV_STD_INFO stdInfo){
        // Runs only when _bSkipContextMenu is set. Entries whose item ID or XML ID is 0 are
        // skipped, as are items missing from this menu, so no inflation happens for them.
        if(stdInfo._bSkipContextMenu){
            for(int i=0;i<stdInfo.equalMenuIfnoArrayList.size();i++) {
                nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO equalMenuInfo;
                equalMenuInfo = stdInfo.equalMenuIfnoArrayList.get(i);
                if(equalMenuInfo._menuItem_ID != 0
                    && equalMenuInfo._menuXmlFile_ID != 0) {
                    MenuItem item = menu.findItem(equalMenuInfo._menuItem_ID);
                    if (item != null) {
                        SubMenu subMenu = item.getSubMenu();
                        menuInflater.inflate(equalMenuInfo._menuXmlFile_ID, subMenu);
                    }
                }
            }
        }
    }

    /**
     * Appends a link entry whose URL part comes from the Help_Movie string resource and is tied to
     * the menu_video_explanatory item.
     */
    public static void setHelpMenu_ExplicativVideoLink(Context context, nsdev_AdCommon.NSDEV_STD_INFO stdInfo) {
        nsdev_AdCommon.NSDEV_GOOGLE_SITE google_site_Info = new nsdev_AdCommon.NSDEV_GOOGLE_SITE();
        google_site_Info._iSiteStyle = 3;
        google_site_Info._menu_ID = R.id.menu_video_explanatory;
        google_site_Info._google_site_AddUrl = context.getString(R.string.Help_Movie);
        stdInfo.googleSiteArrayList.add(google_site_Info);
    }

    public static void setLog(String str, int iNo){
        setLog(str, iNo, null, null);
    }

    /**
     * names must have at least as many entries as value. Example: ("tap", 3, {"x"}, {5}) logs "tap
     * 3 x:5" at info level under tag "Test".
     */
    public static void setLog(String str, int iNo, String names[], Object value[]){
        // In non-debug builds this returns before building any string.
        if(BuildConfig.bDEBUG == false) return;
        String strlog = str + " " + String.valueOf(iNo);

        if(value != null){
            for(int iLoop = 0; iLoop<value.length; iLoop++){
                strlog += " " + names[iLoop] + ":" + value[iLoop];
            }
        }
        Log.i("Test",strlog);
    }

}

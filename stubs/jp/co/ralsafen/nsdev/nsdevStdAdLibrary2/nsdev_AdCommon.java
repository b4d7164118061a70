// Stand-in for the maker's ad/menu library (nsdevStdAdLibrary2), which no registry serves: the info classes
// that the app fills and NSDEV_adViewStdActivity reads.
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import java.util.ArrayList;

public class nsdev_AdCommon {
    public static class NSDEV_AD_STYLE {
        public static final int InterstitialAd = 1;
    }

    public static class NSDEV_STD_INFO {
        public int tv_appname_ID;
        public int _app_name_string_ID;
        public int _copyright_string_ID;
        public int _btn_menu_ID;
        public Class<?> _helpActivity;
        public int _menu_help_ID;
        public int _menu_all_apps_ID;
        public int _menu_friends_ID;
        public int _menu_update_ID;
        public int _menu_review_ID;
        public int _menu_PrivacyPolicy_ID;
        public int _menu_verinfo_ID;
        public int _menu_end_ID;
        public int _menu_ret_ID;
        public boolean _bSkipContextMenu = false;
        public ArrayList<NSDEV_EQUAL_MENU_IFNO> equalMenuIfnoArrayList = new ArrayList<NSDEV_EQUAL_MENU_IFNO>();
        public ArrayList<NSDEV_GOOGLE_SITE> googleSiteArrayList = new ArrayList<NSDEV_GOOGLE_SITE>();
        public NSDEV_STARTUP_MESSAGE_INFO startupMessageInfo = new NSDEV_STARTUP_MESSAGE_INFO();
    }

    /** A menu XML whose items are inflated into the submenu of the item _menuItem_ID. */
    public static class NSDEV_EQUAL_MENU_IFNO {
        public int _menuXmlFile_ID;
        public int _menuItem_ID;
    }

    /** A menu item that opens an address. */
    public static class NSDEV_GOOGLE_SITE {
        public int _iSiteStyle;
        public int _menu_ID;
        public String _google_site_AddUrl;
    }

    public static class NSDEV_STARTUP_MESSAGE_INFO {
        public final int button_PositiveNo = 0;
        public final int button_NeutralNo = 1;
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Title = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Message = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_CheckboxFrame = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Checkbox = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_BUTTON_INFO[] button = {
                new NSDEV_STARTUP_MESSAGE_BUTTON_INFO(), new NSDEV_STARTUP_MESSAGE_BUTTON_INFO()};
    }

    public static class NSDEV_STARTUP_MESSAGE_DISP_INFO {
        public boolean bSetBackColor;
        public int iBackColor;
        public boolean bSetTextColor;
        public int iTextColor;
        public int iFrameSize;
    }

    public static class NSDEV_STARTUP_MESSAGE_BUTTON_INFO {
        public interface Interface_State {
            void click(NSDEV_STARTUP_MESSAGE_BUTTON_INFO iButtonState);
        }

        public boolean bVisibled = true;
        public Interface_State Interface_State;
    }

    public static class NSDEV_VIDEOREWARD_INFO {
        public int timer_millisec;
        public int iAdHiddenStyleNo;
        public int iCheckBox_style_id;
        public String[] sAdHidden_admob_id_rw_list;
    }

    public static class NSDev_LinearLayoutLayoutParams_Info {
        public int iLLViewLPStyle;
        public int iLLViewLPWidth;
        public int iLLViewLPHeight;
    }
}

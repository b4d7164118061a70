// Stand-in for the maker's ad/menu library (nsdevStdAdLibrary2), which no registry serves: the base screen.
// It does the header, menu, context-menu, finish and startup-message work; the ad calls only record what
// they are given, and no ad is drawn or fetched.
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.HashMap;

public class NSDEV_adViewStdActivity extends Activity {
    /** Called by finishActivity() before the screen closes. */
    public interface BeforeAllfinish {
        /** A message shown as a Toast when the screen closes, or null for none. */
        String setFinishMessage();

        void beforeFinishCall();
    }

    public nsdev_AdCommon.NSDEV_STD_INFO _nsdev_std_info = new nsdev_AdCommon.NSDEV_STD_INFO();
    protected BeforeAllfinish beforeAllfinish;

    private int iAdMenuID;
    private boolean bMenuAdClickEnd;
    private boolean bMainActivity;

    // What the ad calls were given.
    public int iAdBannerViewStyle;
    public nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info adBannerViewLayoutParams;
    public int iAdBannerAdLinearLayoutID;
    public LinearLayout.LayoutParams adBannerAdLinearLayoutLayoutParams;
    public boolean bInitAd;
    public boolean bInterstitialAdOn;
    public HashMap<Integer, Integer> adMaxValue = new HashMap<Integer, Integer>();
    public boolean bAdDebug;
    public boolean bReleaseTestDevice;
    public ArrayList<String> initTestDeviceAd = new ArrayList<String>();
    public ArrayList<String> testDeviceAd = new ArrayList<String>();
    public int iAdadmobID;
    public int iAdBannerAdID;
    public AdSize adBannerAdSize;
    public int iAdInterstitialAdID;
    public boolean bStartupMsgPositiveRight;
    private nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO videorewadInfo = new nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nsdev_AdCommon.NSDEV_STD_INFO info = _nsdev_std_info;
        if (info.tv_appname_ID != 0 && info._app_name_string_ID != 0) {
            ((TextView) findViewById(info.tv_appname_ID)).setText(info._app_name_string_ID);
        }
        if (info._btn_menu_ID != 0) {
            findViewById(info._btn_menu_ID).setOnClickListener(v -> {
                if (bMenuAdClickEnd) {
                    finishActivity();
                } else {
                    openOptionsMenu();
                }
            });
        }
        if (iAdMenuID != 0 && !info._bSkipContextMenu) {
            registerForContextMenu(findViewById(android.R.id.content));
        }
        if (bMainActivity && savedInstanceState == null) {
            showStartupMessage();
        }
    }

    private void showStartupMessage() {
        nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO info = _nsdev_std_info.startupMessageInfo;
        final nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO positive = info.button[info.button_PositiveNo];
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(_nsdev_std_info._app_name_string_ID)
                .setMessage("広告は動画を見ると非表示にできます。")
                .setPositiveButton("広告非表示", (dialog, which) -> {
                    if (positive.Interface_State != null) {
                        positive.Interface_State.click(positive);
                    }
                })
                .setNegativeButton("閉じる", null);
        if (info.button[info.button_NeutralNo].bVisibled) {
            builder.setNeutralButton("後で", null);
        }
        builder.show();
    }

    public void setAdMenuID(int id) {
        iAdMenuID = id;
    }

    /** true: the header's menu button closes the screen instead of opening the menu. */
    public void menuAdClickEnd(boolean b) {
        bMenuAdClickEnd = b;
    }

    public void setMainActivity(boolean b) {
        bMainActivity = b;
    }

    private void inflateAdMenu(Menu menu) {
        getMenuInflater().inflate(iAdMenuID, menu);
        for (nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO equal : _nsdev_std_info.equalMenuIfnoArrayList) {
            MenuItem item = menu.findItem(equal._menuItem_ID);
            if (item != null && item.hasSubMenu() && equal._menuXmlFile_ID != 0) {
                getMenuInflater().inflate(equal._menuXmlFile_ID, item.getSubMenu());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (iAdMenuID != 0) {
            inflateAdMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (iAdMenuID != 0 && !_nsdev_std_info._bSkipContextMenu) {
            inflateAdMenu(menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        nsdev_AdCommon.NSDEV_STD_INFO info = _nsdev_std_info;
        int id = item.getItemId();
        if (id == info._menu_help_ID && info._helpActivity != null) {
            startActivity(new Intent(this, info._helpActivity));
            return true;
        }
        for (nsdev_AdCommon.NSDEV_GOOGLE_SITE site : info.googleSiteArrayList) {
            if (id == site._menu_ID) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site._google_site_AddUrl)));
                return true;
            }
        }
        if (id == info._menu_verinfo_ID) {
            showVersionInfo();
            return true;
        }
        if (id == info._menu_end_ID || id == info._menu_ret_ID) {
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showVersionInfo() {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        new AlertDialog.Builder(this)
                .setTitle(_nsdev_std_info._app_name_string_ID)
                .setMessage("Version " + versionName + "\n" + getString(_nsdev_std_info._copyright_string_ID))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Runs the screen's BeforeAllfinish, shows its finish message, and closes the screen. */
    public void finishActivity() {
        if (beforeAllfinish != null) {
            beforeAllfinish.beforeFinishCall();
            String message = beforeAllfinish.setFinishMessage();
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    public void setStartupMsgPositiveRight(boolean b) {
        bStartupMsgPositiveRight = b;
    }

    public void setAdBannerViewStyle(int style) {
        iAdBannerViewStyle = style;
    }

    public void setAdBannerViewLayoutParams(nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info layoutParams) {
        adBannerViewLayoutParams = layoutParams;
    }

    public void setAdBannerAdLinearLayoutID(int id) {
        iAdBannerAdLinearLayoutID = id;
    }

    public void setAdBannerAdLinearLayoutLayoutParams(LinearLayout.LayoutParams layoutParams) {
        adBannerAdLinearLayoutLayoutParams = layoutParams;
    }

    public void InitAd(boolean b) {
        bInitAd = b;
    }

    public void bInterstitialAd(boolean b) {
        bInterstitialAdOn = b;
    }

    public void _setAdMaxValue(int adStyle, int max) {
        adMaxValue.put(adStyle, max);
    }

    public void setAdDebug(boolean b) {
        bAdDebug = b;
    }

    public void _setReleaseTestDevice(boolean b) {
        bReleaseTestDevice = b;
    }

    public void _addInitTestDeviceAd(String deviceId) {
        initTestDeviceAd.add(deviceId);
    }

    public void _addTestDeviceAd(String deviceId) {
        testDeviceAd.add(deviceId);
    }

    public void setAdadmobID(int id) {
        iAdadmobID = id;
    }

    public void setAdBannerAdID(int id) {
        iAdBannerAdID = id;
    }

    public void setAdBannerAdID(int id, AdSize adSize) {
        iAdBannerAdID = id;
        adBannerAdSize = adSize;
    }

    public void setAdInterstitialAdID(int id, boolean b1, boolean b2) {
        iAdInterstitialAdID = id;
    }

    public nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO getVideorewadInfo() {
        return videorewadInfo;
    }

    public void setVideorewadInfo(nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO info) {
        videorewadInfo = info;
    }
}

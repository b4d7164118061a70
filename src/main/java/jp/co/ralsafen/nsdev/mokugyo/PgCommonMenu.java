/*
 * Handles the options menu item that opens the library's ad-hidden activity; the same launch is
 * reused by the startup dialog's positive button.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;

public class PgCommonMenu {
    public static void setMenu(Context context, Menu menu){
    }

    public static void onOptionsItemSelected(Activity activity, Context context, MenuItem menuItem){
        // Any other item ID is ignored here.
        if(menuItem.getItemId() == R.id.menu_AdHidden) {
            show_AdHidden(activity, context);
        }
    }

    /**
     * Passes the debug flag, timer, style, banner ID resource and reward-ID list as extras, so
     * they match what PgCommonAd gives the ad library; request code 0.
     */
    static void show_AdHidden(Activity activity, Context context) {
        Intent intent = new Intent(context, AdmobHiddenActivity.class);
        intent.putExtra("bAdvDebugFlag", BuildConfig.bDEBUG);
        intent.putExtra("iAdvTimer_millisec", PgCommonConstants.videoreward.timer_millisec);
        intent.putExtra("iAdHiddenStyleNo", PgCommonConstants.adInfo.hidden_style);
        intent.putExtra("iAdHidden_admob_Banner_ID", R.string.admob_id);
        String[] sAdHidden_admob_id_rw_list = activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list);
        intent.putExtra("sAdHidden_admob_id_rw_list", sAdHidden_admob_id_rw_list);
        activity.startActivityForResult(intent, 0);
    }
}

/*
 * Shows the help screen. It sets the help layout and requests a medium-rectangle ad in the help ad
 * container, marked as not the main screen. It then names the menu button before running the base
 * activity's onCreate.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.os.Bundle;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class HelpActivity extends NSDEV_adViewStdActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.help);
        PgCommonAd.argAdInfo arg = new PgCommonAd.argAdInfo(this, this, this);
        arg.bMain = false;

        arg.bDEBUG = BuildConfig.bDEBUG;
        arg.bDEBUG_releaseId = false;
        arg.iLinearLayoutID = R.id.lladViewHelp;
        arg.bMEDIUM_RECTANGLE = true;
        new PgCommonAd().setAdInfo(arg);

        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        menuAdClickEnd(true);
        super.onCreate(savedInstanceState);
    }
}

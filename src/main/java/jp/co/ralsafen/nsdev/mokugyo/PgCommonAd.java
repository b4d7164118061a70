/*
 * Configures the ad library's banner, interstitial and video-reward settings for one screen from a
 * single argAdInfo bundle. The caller builds argAdInfo through one of two constructors, which sets
 * iAdActivityStyle. The caller then adjusts its fields and calls setAdInfo. setAdInfo sends the
 * bundle down one of two parallel paths, one for NSDEV_adViewStdActivity and one for
 * NSDEV_adViewFragmentStdActivity. Each path sets layout, main or interstitial mode, and banner
 * size. It then picks debug or release ad unit IDs through its own setDEBUGID and setReleaseID
 * pair. Last, it writes the video-reward settings back into the library object.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

public class PgCommonAd {
    /**
     * Holds the caller's settings; only one of the two library activity references is set,
     * matching iAdActivityStyle.
     */
    public static class argAdInfo{
        Activity activity;
        Context context;
        NSDEV_adViewStdActivity nsdevAdViewStdActivity;
        NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity;

        /**
         * Values for iAdActivityStyle, which decide which setAdInfo path runs.
         */
        public static class NSDevAdActivityStyle{
            public final static int Style_Activity = 0;
            public final static int Style_FragmentActivity = 1;
        }

        int iAdActivityStyle = NSDevAdActivityStyle.Style_Activity;
        boolean bDEBUG = false;
        boolean bDEBUG_releaseId = false;   // true=デバッグ版で、リリース用IDを使う場合
        /**
         * true takes the main-screen path (InitAd plus setMainActivity); false enables
         * interstitials and registers an interstitial ad ID instead.
         */
        boolean bMain = true;
        /**
         * For plain activities, 0 means the banner container, its style and its custom layout
         * params are left alone; the fragment path passes this ID on even when it is 0.
         */
        int iLinearLayoutID = 0;

        // 表示指定変数

        // エリア関係
        //　MEDIUM_RECTANGLE
        boolean bMEDIUM_RECTANGLE = false;          //　MEDIUM_RECTANGLE(300x250の広告)
        /**
         * Only together with landscape orientation does this force a medium rectangle; see
         * isLandscape.
         */
        boolean bLandscape_MEDIUM_RECTANGLE = false;

        //　ratio (画面1に対して、0.XX で指定する。)
        boolean bHorizontalRatio = false;
        float fHorizontalRatio = 1.00f; // 1.00f で画面一杯

        // ad videorewad
        int iVideorewardTimer_millisec = PgCommonConstants.videoreward.timer_millisec;
        /**
         * Copied into the video-reward info at the end of each setAdInfo path.
         */
        int iAdHiddenStyleNo = PgCommonConstants.adInfo.hidden_style;
        int iCheckBox_style_id = 0;
        int iHiddenCheckStyle = 1;

        String sTestDeviceId = null;

        /**
         * A non-zero style makes both paths pass these three values to
         * setAdBannerViewLayoutParams.
         */
        public int iLLViewLPStyle   = 0;
        public int iLLViewLPWidth   = LinearLayout.LayoutParams.MATCH_PARENT;
        public int iLLViewLPHeight  = LinearLayout.LayoutParams.WRAP_CONTENT;

        // コンストラクタ
        public argAdInfo(Activity argActivity, Context argContext, NSDEV_adViewFragmentStdActivity argNsdevAdViewFragmentStdActivity) {
            this.activity = argActivity;
            this.context = argContext;
            this.nsdevAdViewFragmentStdActivity = argNsdevAdViewFragmentStdActivity;
            this.iAdActivityStyle = NSDevAdActivityStyle.Style_FragmentActivity;
        }

        /**
         * Marks the bundle for the plain-activity path; nsdevAdViewFragmentStdActivity stays null.
         */
        public argAdInfo(Activity argActivity, Context argContext, NSDEV_adViewStdActivity argNsdevAdViewStdActivity) {
            this.activity = argActivity;
            this.context = argContext;
            this.nsdevAdViewStdActivity = argNsdevAdViewStdActivity;
            this.iAdActivityStyle = NSDevAdActivityStyle.Style_Activity;
        }
    }

    /**
     * Unknown style values fall through the switch and configure nothing.
     */
    void setAdInfo(argAdInfo adInfo){
        switch(adInfo.iAdActivityStyle){
            case argAdInfo.NSDevAdActivityStyle.Style_Activity:
                setAdInfo_Activity(adInfo);
                break;
            case argAdInfo.NSDevAdActivityStyle.Style_FragmentActivity:
                setAdInfo_FragmentActivity(adInfo);
                break;
        }
    }

    /**
     * Order matters: the banner container and mode are set before the ad IDs, and the video-reward
     * info is read, changed and written back last.
     */
    void setAdInfo_Activity(argAdInfo adInfo){
        nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO mVideorewardInfo;
        boolean bLandscape = isLandscape(adInfo);
        if(adInfo.iLinearLayoutID != 0){
            adInfo.nsdevAdViewStdActivity.setAdBannerViewStyle(1);
            // LinearLayoutLayoutParams
            if (adInfo.iLLViewLPStyle != 0) {
                nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info mLayoutParams = new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
                mLayoutParams.iLLViewLPStyle = adInfo.iLLViewLPStyle;
                mLayoutParams.iLLViewLPWidth = adInfo.iLLViewLPWidth;
                mLayoutParams.iLLViewLPHeight = adInfo.iLLViewLPHeight;
                adInfo.nsdevAdViewStdActivity.setAdBannerViewLayoutParams(mLayoutParams);
            }
            adInfo.nsdevAdViewStdActivity.setAdBannerAdLinearLayoutID(adInfo.iLinearLayoutID);
        }

        // The interstitial limit passed here is PgCommonConstants.InterstitialAd.iOpenCount, which
        // is 2.
        if(adInfo.bMain){
            adInfo.nsdevAdViewStdActivity.InitAd(true);
            adInfo.nsdevAdViewStdActivity.setMainActivity(adInfo.bMain);
        }else{
            adInfo.nsdevAdViewStdActivity.bInterstitialAd(true);
            adInfo.nsdevAdViewStdActivity._setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, PgCommonConstants.InterstitialAd.iOpenCount);
        }

        // LinearLayoutLayoutParams
        AdSize adSize = getAdSize(adInfo);
        // The banner container always gets wrap-content width and height, whatever size is chosen
        // below.
        LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adInfo.nsdevAdViewStdActivity.setAdBannerAdLinearLayoutLayoutParams(adLayoutParams);

        // bDEBUG false gives release IDs; bDEBUG true with bDEBUG_releaseId false gives debug IDs;
        // both true gives release IDs in debug mode, plus test-device registration when
        // NSDStr.isNull reports sTestDeviceId as not null.
        if (adInfo.bDEBUG) {
            adInfo.nsdevAdViewStdActivity.setAdDebug(true);
            if (adInfo.bDEBUG_releaseId) {
                setAdInfo_Activity_setReleaseID(bLandscape, adSize, adInfo);
                if (Nsdev_stdCommon.NSDStr.isNull(adInfo.sTestDeviceId) == false) {
                    adInfo.nsdevAdViewStdActivity._setReleaseTestDevice(true);
                    adInfo.nsdevAdViewStdActivity._addInitTestDeviceAd(adInfo.sTestDeviceId);
                    adInfo.nsdevAdViewStdActivity._addTestDeviceAd(adInfo.sTestDeviceId);
                }
            } else {
                setAdInfo_Activity_setDEBUGID(bLandscape, adSize, adInfo);
            }
        } else {
            setAdInfo_Activity_setReleaseID(bLandscape, adSize, adInfo);
        }

        // ビデオリワードのタイマー・残データ
        mVideorewardInfo = adInfo.nsdevAdViewStdActivity.getVideorewadInfo();
        mVideorewardInfo.timer_millisec = adInfo.iVideorewardTimer_millisec;
        mVideorewardInfo.iAdHiddenStyleNo = adInfo.iAdHiddenStyleNo;
        mVideorewardInfo.iCheckBox_style_id = adInfo.iCheckBox_style_id;
        mVideorewardInfo.sAdHidden_admob_id_rw_list = adInfo.activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list);
        adInfo.nsdevAdViewStdActivity.setVideorewadInfo(mVideorewardInfo);
    }

    /**
     * Banner size priority: medium rectangle if landscape rule or bMEDIUM_RECTANGLE holds, else
     * the getAdSize result when bHorizontalRatio is set, else the library's default size.
     */
    void setAdInfo_Activity_setDEBUGID(boolean bLandscape, AdSize adSize, argAdInfo adInfo) {
        adInfo.nsdevAdViewStdActivity.setAdadmobID(R.string.admob_debug);
        if (bLandscape || adInfo.bMEDIUM_RECTANGLE) {
            adInfo.nsdevAdViewStdActivity.setAdBannerAdID(R.string.admob_id_debug, AdSize.MEDIUM_RECTANGLE);
        } else if (adInfo.bHorizontalRatio == true) {
            adInfo.nsdevAdViewStdActivity.setAdBannerAdID(R.string.admob_id_debug, adSize);
        } else {
            adInfo.nsdevAdViewStdActivity.setAdBannerAdID(R.string.admob_id_debug);
        }
        // An interstitial ID is registered only for non-main screens, matching the interstitial
        // mode set earlier.
        if(adInfo.bMain == false) {
            adInfo.nsdevAdViewStdActivity.setAdInterstitialAdID(R.string.admob_id_is_debug, true, true);
        }
    }

    /**
     * Same size choice as the debug variant, but with the release string resources.
     */
    void setAdInfo_Activity_setReleaseID(boolean bLandscape, AdSize adSize, argAdInfo adInfo) {
        adInfo.nsdevAdViewStdActivity.setAdadmobID(R.string.admob);
        if (bLandscape || adInfo.bMEDIUM_RECTANGLE) {
            adInfo.nsdevAdViewStdActivity.setAdBannerAdID(R.string.admob_id, AdSize.MEDIUM_RECTANGLE);
        } else if (adInfo.bHorizontalRatio == true) {
            adInfo.nsdevAdViewStdActivity.setAdBannerAdID(R.string.admob_id, adSize);
        } else {
            adInfo.nsdevAdViewStdActivity.setAdBannerAdID(R.string.admob_id);
        }
        if (adInfo.bMain == false) {
            adInfo.nsdevAdViewStdActivity.setAdInterstitialAdID(R.string.admob_id_is, true, true);
        }
    }

    /**
     * Unlike the activity path, the banner view style and layout ID are set unconditionally.
     */
    void setAdInfo_FragmentActivity(argAdInfo adInfo) {
        nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO mVideorewardInfo;
        boolean bLandscape = isLandscape(adInfo);
        adInfo.nsdevAdViewFragmentStdActivity.setAdBannerViewStyle(1);
        // LinearLayoutLayoutParams
        if (adInfo.iLLViewLPStyle != 0) {
            nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info mLayoutParams = new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
            mLayoutParams.iLLViewLPStyle = adInfo.iLLViewLPStyle;
            mLayoutParams.iLLViewLPWidth = adInfo.iLLViewLPWidth;
            mLayoutParams.iLLViewLPHeight = adInfo.iLLViewLPHeight;
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerViewLayoutParams(mLayoutParams);
        }

        adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdLinearLayoutID(adInfo.iLinearLayoutID);

        if(adInfo.bMain){
            adInfo.nsdevAdViewFragmentStdActivity.InitAd(true);
            adInfo.nsdevAdViewFragmentStdActivity.setMainActivity(adInfo.bMain);
        }else{
            adInfo.nsdevAdViewFragmentStdActivity.bInterstitialAd(true);
            adInfo.nsdevAdViewFragmentStdActivity._setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, PgCommonConstants.InterstitialAd.iOpenCount);
        }

        // Fragment用の設定
        // LinearLayoutLayoutParams
        AdSize adSize = getAdSize(adInfo);
        LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdLinearLayoutLayoutParams(adLayoutParams);

        // Same debug, release and test-device rules as the activity path.
        if (adInfo.bDEBUG) {
            adInfo.nsdevAdViewFragmentStdActivity.setAdDebug(true);
            if (adInfo.bDEBUG_releaseId) {
                setAdInfo_FragmentActivity_setReleaseID(bLandscape, adSize, adInfo);
                if (Nsdev_stdCommon.NSDStr.isNull(adInfo.sTestDeviceId) == false) {
                    adInfo.nsdevAdViewFragmentStdActivity._setReleaseTestDevice(true);
                    adInfo.nsdevAdViewFragmentStdActivity._addInitTestDeviceAd(adInfo.sTestDeviceId);
                    adInfo.nsdevAdViewFragmentStdActivity._addTestDeviceAd(adInfo.sTestDeviceId);
                }
            } else {
                setAdInfo_FragmentActivity_setDEBUGID(bLandscape, adSize, adInfo);
            }
        } else {
            setAdInfo_FragmentActivity_setReleaseID(bLandscape, adSize, adInfo);
        }

        // ビデオリワードのタイマー・残データ
        mVideorewardInfo = adInfo.nsdevAdViewFragmentStdActivity.getVideorewadInfo();
        mVideorewardInfo.timer_millisec = adInfo.iVideorewardTimer_millisec;
        mVideorewardInfo.iAdHiddenStyleNo = adInfo.iAdHiddenStyleNo;
        mVideorewardInfo.iCheckBox_style_id = adInfo.iCheckBox_style_id;
        mVideorewardInfo.sAdHidden_admob_id_rw_list = adInfo.activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list);
        adInfo.nsdevAdViewFragmentStdActivity.setVideorewadInfo(mVideorewardInfo);
    }

    /**
     * Mirrors setAdInfo_Activity_setDEBUGID on the fragment library object.
     */
    void setAdInfo_FragmentActivity_setDEBUGID(boolean bLandscape, AdSize adSize, argAdInfo adInfo){
        adInfo.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob_debug);
        if(bLandscape || adInfo.bMEDIUM_RECTANGLE){
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(R.string.admob_id_debug, AdSize.MEDIUM_RECTANGLE);
        }else if(adInfo.bHorizontalRatio == true) {
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(R.string.admob_id_debug, adSize);
        }else{
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(R.string.admob_id_debug);
        }
        if(adInfo.bMain == false) {
            adInfo.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(R.string.admob_id_is_debug, true, true);
        }
    }

    /**
     * Mirrors setAdInfo_Activity_setReleaseID on the fragment library object.
     */
    void setAdInfo_FragmentActivity_setReleaseID(boolean bLandscape, AdSize adSize, argAdInfo adInfo){
        adInfo.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob);
        if(bLandscape || adInfo.bMEDIUM_RECTANGLE){
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(R.string.admob_id, AdSize.MEDIUM_RECTANGLE);
        }else if(adInfo.bHorizontalRatio == true) {
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(R.string.admob_id, adSize);
        }else{
            adInfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(R.string.admob_id);
        }
        if(adInfo.bMain == false) {
            adInfo.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(R.string.admob_id_is, true, true);
        }
    }

    /**
     * True only when bLandscape_MEDIUM_RECTANGLE is set and the device is currently landscape; in
     * portrait it is false even with the flag set.
     */
    boolean isLandscape(argAdInfo adInfo){
        return (adInfo.bLandscape_MEDIUM_RECTANGLE && (adInfo.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
    }

    /**
     * Returns BANNER when bHorizontalRatio is set, otherwise null. The null is never passed on,
     * because the ratio branch is the only one that uses the size.
     */
    AdSize getAdSize(argAdInfo adInfo){
        AdSize adSize = null;
        if(adInfo.bHorizontalRatio){
            adSize = AdSize.BANNER;
        }
        return adSize;
    }
}

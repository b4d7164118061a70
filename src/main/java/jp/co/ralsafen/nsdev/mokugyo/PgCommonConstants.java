/*
 * Fixed values shared by ad setup and the ad-hidden screen: a 1000 ms video-reward timer,
 * hidden-screen style 1 and an interstitial limit of 2.
 */
package jp.co.ralsafen.nsdev.mokugyo;

final public class PgCommonConstants {
    // videoreward       - ビデオリワード関連
    public static class videoreward {
        // ビデオリワードのタイマー値
        public final static int timer_millisec = 1000;
    }

    public static class adInfo {
        // 広告非表示画面のスタイル番号
        public final static int hidden_style = 1;
    }

    // InterstitialAd    - インタースティシャル関連
    public static class InterstitialAd {
        // インタースティシャル広告の最大値
        public final static int iOpenCount = 2;
    }

}

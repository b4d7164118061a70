// Stand-in for the maker's ad/menu library (nsdevStdAdLibrary2), which no registry serves: the resource and
// string helpers that the app calls.
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Context;

public class Nsdev_stdCommon {
    public static class NSDResource {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }

        public static int convertDpToPx(Context context, int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }

    public static class NSDStr {
        /** True for null or an empty string. */
        public static boolean isNull(String str) {
            return str == null || str.isEmpty();
        }
    }
}

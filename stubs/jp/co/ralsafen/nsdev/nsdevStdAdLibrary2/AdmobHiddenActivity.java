// Stand-in for the maker's ad/menu library (nsdevStdAdLibrary2), which no registry serves: the reward-video
// screen that would hide ads. It shows no ad and gives no reward, so ads are never hidden.
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.os.Bundle;

public class AdmobHiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

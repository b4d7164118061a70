/*
 * Starts the app outside a test launcher. main runs this class's one test through JUnitCore, then
 * exits with status 0 if it passed and 1 if it failed. The test launches MainActivity under
 * Robolectric and prints every text shown on the main screen, then the startup message if a dialog
 * is showing.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app: launches MainActivity under Robolectric and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    public static void main(String[] args) {
        // The @RunWith annotation makes JUnitCore run the test under Robolectric even when started
        // from a plain main method.
        Result result = JUnitCore.runClasses(StartMain.class);
        for (Failure failure : result.getFailures()) {
            // Failure traces go to standard error, keeping standard output for the screen's texts.
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity main = Nav.main();
        for (String text : Nav.texts(main.findViewById(android.R.id.content))) {
            System.out.println(text);
        }
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // The message is printed only when an alert dialog exists and is still showing.
        if (message != null && message.isShowing()) {
            System.out.println("[" + org.robolectric.Shadows.shadowOf(message).getMessage() + "]");
        }
    }
}

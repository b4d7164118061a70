package jp.co.ralsafen.nsdev.mokugyo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Moves through the app the way a person does: clicks, menus and results. */
final class Nav {
    private Nav() {
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the screen that `from` last asked for, with the intent it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view of `from` and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /** The options menu, opened with the header's menu button. */
    static Menu menu(Activity activity) {
        activity.findViewById(R.id.btn_menu).performClick();
        return shadowOf(activity).getOptionsMenu();
    }

    /** Hands the finished child's result back to its parent. */
    static void result(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A tap on a sound picker row, at that fraction of the list's width. */
    static void tapRow(SoundActivity sound, int position, float fraction) {
        ListView list = sound.findViewById(R.id.iv_sound);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() * fraction, 10, 0));
        list.performItemClick(null, position, position);
    }

    /** Every text a view tree shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The screen's sound pool, which tells what it played. */
    static ShadowSoundPool pool(Activity activity) {
        SoundPool pool = ReflectionHelpers.getField(activity, "mSoundPool");
        return shadowOf(pool);
    }

    static boolean played(Activity activity, int rawId) {
        return pool(activity).wasResourcePlayed(rawId);
    }

    /** The drawable resource an ImageView shows. */
    static int image(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE);
    }
}

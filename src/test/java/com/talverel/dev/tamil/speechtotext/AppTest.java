/*
 * Base class for the Robolectric screen tests. Its static helpers drive screens as a user would
 * and read back the effects. Most helpers that cause UI work idle the main looper afterwards, so
 * posted work such as dialogs, list reloads or started screens has run before the test asserts.
 * Shared state lives in FastSave, the shadow connectivity manager, the clipboard, and the shadow
 * dialogs and toasts.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.appizona.yehiahd.fastsave.FastSave;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the screen tests share: screens started as the app starts them, taps, keys and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static void save(String key, boolean value) {
        FastSave.getInstance().saveBoolean(key, value);
    }

    static boolean saved(String key) {
        // A key that was never saved reads as false.
        return FastSave.getInstance().getBoolean(key, false);
    }

    static void offline() {
        // With no active network, JVRClass.isOnline reports offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** The launcher screen, from the launcher intent. */
    static ActivityController<StartActivity> start() {
        Context app = RuntimeEnvironment.getApplication();
        // Built from the launcher intent, so the screen gets the same intent as a real launch.
        return Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** The screen that activity started last, started from its intent. */
    static <T extends Activity> ActivityController<T> next(Activity activity, Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test unless the last started activity is the expected screen. The screen is
        // then built with that intent, so its extras reach it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The screen that a Home tile opens. */
    static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        // A new Home screen is built on each call, so earlier taps do not carry over.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, tile);
        return next(home, screen).get();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the latest dialog's positive (android.R.id.button1) or negative (button2) button. */
    static void answer(int button) {
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first clip item, and fails if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Touches the key with this label as a finger would. */
    static void press(KeyboardView keyboard, String label) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                // Example: a key at x 100 with width 60 and left padding 8 is touched at x 138,
                // its centre.
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // The up event comes 20 ms after the down event, which makes a plain tap.
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The test fails if no key has that label.
        fail("no key " + label);
    }

    /** A finger lifted from the view. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Touches the view near its top-left corner, at (1, 1).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.cyraren.thehappyescape3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared steps: the app's Global, starting the game the way the app does, taps and time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    Global global;

    @Before
    public void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        global = (Global) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the activity that an earlier activity asked for, as the system would: the one left
     * is paused and stopped first, unless the test has done that already.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        if (from.isResumed()) {
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
            ShadowInstrumentation.getInstrumentation().callActivityOnStop(from);
        }
        return (T) Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Opens the game on the state in Global, as after a restore, at the scene bamen of its room. */
    ActivityController<GameActivity> playing(String bamen) {
        global.sceneBack = bamen.substring(0, 2);
        global.reshantei = 1;
        global.first_stage = 1;
        global.bamen = bamen;
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    GameActivity resume(String bamen) {
        return playing(bamen).get();
    }

    /** Starts the game as a new process does: it restores the snapshot and restarts itself on it. */
    static GameActivity freshStart() {
        return follow(Robolectric.buildActivity(GameActivity.class).setup().get(), GameActivity.class);
    }

    /** The preferences file that Save writes. */
    SharedPreferences prefs() {
        return global.getSharedPreferences(global.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps slot n of the item bar. */
    static void item(Activity activity, int n) {
        tap(activity, activity.getResources().getIdentifier("item" + n, "id", activity.getPackageName()));
    }

    /** The resource that a slot's picture came from. */
    static int picture(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The resource that a view's background came from. */
    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

/*
 * Checks the main game screen: the opening of a new game, restoring the snapshot written on
 * leaving, moving between rooms and close-ups, the item bar's select-then-open taps, the music and
 * chime players, and the banner view. Tests set Global's fields and start GameActivity either
 * through playing, with reshantei at 1 and a chosen scene, or through freshStart as a new process
 * would. They then read Global's fields and the pictures, texts and visibility of views.
 */
package com.cyraren.thehappyescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 2 to 5, 18 and 19: new game, resume, rooms, item bar, sound and the banner. */
public class GameScreenTest extends GameTest {
    @Test
    public void newGamePlaysTheOpeningAndSkipLeadsToRoomOneAfterOneSecond() {
        // With reshantei at 1 the built game opens directly, with no restart for follow to take
        // up, and shows the opening.
        global.reshantei = 1;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertNotNull(game.findViewById(R.id.layout_opening));

        // Skip removes itself at once, and room one appears only when the full 1000 ms have
        // passed, not at 999.
        tap(game, R.id.skp);
        assertNull(game.findViewById(R.id.skp));
        wait(999);
        assertNull(game.findViewById(R.id.cp1));
        wait(1);
        assertEquals("r1", global.bamen);
        assertTrue(shown(game, R.id.cp1));
    }

    @Test
    public void atTheOpeningsEndATouchOnStartReachesTheSkipButton() {
        global.reshantei = 1;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        View sta = game.findViewById(R.id.sta);
        // After 31 seconds sta is fully shown and skp is transparent, yet a real touch on sta must
        // still close the opening.
        wait(31000);
        assertEquals(1f, sta.getAlpha(), 0.01f);
        assertEquals(0f, game.findViewById(R.id.skp).getAlpha(), 0.01f);

        int[] at = new int[2];
        sta.getLocationInWindow(at);
        // x and y are sta's centre in window coordinates, from its top-left corner plus half its
        // width and height.
        float x = at[0] + sta.getWidth() / 2f, y = at[1] + sta.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = game.getWindow().getDecorView();
        // The touch goes through the window's root view rather than performClick, so it reaches
        // whichever view actually takes touches at that point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        wait(10);
        assertNull(game.findViewById(R.id.layout_opening));
        wait(1000);
        assertEquals("r1", global.bamen);
    }

    @Test
    public void leavingWritesTheSnapshotAndAFreshStartRestoresIt() {
        // Pausing and stopping the game writes this state, onGlobalClear empties Global, and
        // freshStart must bring every value back from what was written.
        global.item3 = 1;
        global.item14 = 2;
        global.item16 = 1;
        global.hc = 4;
        global.kg = 1;
        global.kgpass = "133";
        playing("r2kgop").pause().stop();

        global.onGlobalClear();
        global.reshantei = 0;
        GameActivity game = freshStart();

        assertEquals(1, global.item3);
        assertEquals(2, global.item14);
        assertEquals(4, global.hc);
        assertEquals(1, global.kg);
        assertEquals("133", global.kgpass);
        assertEquals("r2", global.sceneBack);
        assertEquals("r2kgop", global.bamen);
        // Held slots show their l_ pictures, while slot 1, which was never given, shows
        // c_item_base.
        assertEquals(R.drawable.l_item3_1, picture(game, R.id.item3));
        assertEquals(R.drawable.l_item14_1, picture(game, R.id.item14));
        assertEquals(R.drawable.l_item16_1, picture(game, R.id.item16));
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item1));
        // Back from r2kgop leads to r2kg, so the restore also keeps the place within the
        // close-ups.
        tap(game, R.id.back);
        assertEquals("r2kg", global.bamen);
    }

    @Test
    public void anUnknownSceneNameResumesInRoomOne() {
        // When the saved scene name is one the game doesn't know, the restore falls back to r1.
        prefs().edit()
                .putString("bamenonStop", "attic").commit();
        freshStart();
        assertEquals("r1", global.bamen);
    }

    @Test
    public void leftAndRightGoRoundTheRoomsAndBackReturnsToTheRoomOfTheCloseUp() {
        GameActivity game = resume("r1");
        // Left runs r1, r2 up to r6 and wraps to r1, right runs the other way, and each move also
        // sets sceneBack to the new room.
        String[] left = {"r2", "r3", "r4", "r5", "r6", "r1"};
        for (String room : left) {
            tap(game, R.id.left);
            assertEquals(room, global.bamen);
            assertEquals(room, global.sceneBack);
        }
        String[] right = {"r6", "r5", "r4", "r3", "r2", "r1"};
        for (String room : right) {
            tap(game, R.id.right);
            assertEquals(room, global.bamen);
            assertEquals(room, global.sceneBack);
        }
        // Two lefts reach r3, whose cp1 opens r2bou, and back returns to r3, the room held in
        // sceneBack.
        tap(game, R.id.left);
        tap(game, R.id.left);
        tap(game, R.id.cp1);
        assertEquals("r2bou", global.bamen);
        tap(game, R.id.back);
        assertEquals("r3", global.bamen);

        // The system back key neither leaves the game nor changes the scene.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        assertEquals("r3", global.bamen);
    }

    @Test
    public void onAFirstStartBackFromThePlantReturnsToRoomOne() {
        // With nothing saved, cp1 in r1 opens r1pl and back still returns to r1.
        GameActivity game = freshStart();
        tap(game, R.id.cp1);
        assertEquals("r1pl", global.bamen);
        tap(game, R.id.back);
        assertEquals("r1", global.bamen);
    }

    @Test
    public void aHeldItemIsSelectedThenOpenedAndClosingClearsTheSelection() {
        global.item1 = 1;
        global.item2 = 1;
        GameActivity game = resume("r1");
        // A first tap selects a held item and marks its background, a tap on another item moves
        // the selection, a second tap on the selected one opens its panel (aboutFrame), and
        // about_x closes it and clears the selection.
        tap(game, R.id.item1);
        assertEquals(1, global.selected);
        assertEquals(R.drawable.c_item_selected, background(game, R.id.item1));
        assertNull(game.findViewById(R.id.about_x));

        tap(game, R.id.item2);
        assertEquals(2, global.selected);
        assertEquals(R.drawable.c_item_base, background(game, R.id.item1));
        assertEquals(R.drawable.c_item_selected, background(game, R.id.item2));

        tap(game, R.id.item2);
        assertEquals(2, global.aboutFrame);
        assertNotNull(game.findViewById(R.id.about_x));

        tap(game, R.id.about_x);
        assertEquals(0, global.selected);
        assertEquals(R.drawable.c_item_base, background(game, R.id.item2));
        assertNull(game.findViewById(R.id.about_x));
    }

    @Test
    public void emptyAndUsedSlotsIgnoreTaps() {
        // item1 at -1 is used and item5 was never given, so neither single nor double taps select
        // or open anything.
        global.item1 = -1;
        GameActivity game = resume("r1");
        tap(game, R.id.item1);
        tap(game, R.id.item5);
        tap(game, R.id.item5);
        assertEquals(0, global.selected);
        assertNull(game.findViewById(R.id.about_x));
    }

    @Test
    public void musicLoopsStopsOnPauseAndStartsAgainOnResume() {
        // bgm loops, a pause releases it to null, and a resume plays it again.
        ActivityController<GameActivity> controller = playing("r1");
        assertTrue(global.bgm.isPlaying());
        assertTrue(global.bgm.isLooping());

        controller.pause();
        assertNull(global.bgm);
        controller.resume();
        assertTrue(global.bgm.isPlaying());

        // While setteigamen is 1 a pause keeps the same player playing.
        global.setteigamen = 1;
        MediaPlayer playing = global.bgm;
        controller.pause();
        assertSame(playing, global.bgm);
        assertTrue(playing.isPlaying());

        global.setteigamen = 0;
        // With sound off, a pause and resume start no music.
        global.sound = false;
        controller.pause().resume();
        assertNull(global.bgm);
    }

    @Test
    public void theChimePlaysOnAPickupOnlyWhileChimeIsOn() {
        GameActivity game = resume("r1pl");
        // cp1 in r1pl gives a coin, so hc becomes 1 and the chime plays.
        tap(game, R.id.cp1);
        assertTrue(global.chm.isPlaying());
        assertEquals("1", text(game, R.id.hc));

        global.chime = false;
        MediaPlayer last = global.chm;
        // hc2 set back to 0 makes the r62f coin available again, and with chime off it raises hc
        // to 2 without replacing chm, while with chime on again the next tap creates a new chm
        // player.
        global.hc2 = 0;
        game = resume("r62f");
        tap(game, R.id.cp1);
        assertEquals(2, global.hc);
        assertSame(last, global.chm);
        global.chime = true;
        tap(game, R.id.cp1);
        assertNotSame(last, global.chm);
    }

    @Test
    public void theBannerAsksTheStandInAndTheGameGoesOn() {
        GameActivity game = resume("r1");
        // The banner slot is an AdView, and room moves still work while it is on screen.
        assertTrue(game.findViewById(R.id.game_adView) instanceof AdView);
        tap(game, R.id.left);
        assertEquals("r2", global.bamen);
    }
}

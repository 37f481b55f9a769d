/*
 * Drives rooms 1 and 2 through the shared GameTest helpers. Each test sets the global values it
 * depends on, opens GameActivity at a named view with resume, taps ids, and asserts the global
 * fields, shown views and pictures that result. Timed behaviour is stepped through with wait,
 * which lets the 600 ms dial check, the 200 ms press and door pictures and the 1000 ms message be
 * pinned to the millisecond. taps and keys are reused by RoomThreeFourTest.
 */
package com.cyraren.thehappyescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 7 and 8: rooms 1 and 2. */
public class RoomOneTwoTest extends GameTest {
    /**
     * Taps one id count times with no pause between, as the dial tests need; a count of zero taps
     * nothing.
     */
    static void taps(GameActivity game, int id, int count) {
        for (int i = 0; i < count; i++) {
            tap(game, id);
        }
    }

    /** Presses keys as a player would, waiting out each key's 200 ms press picture. */
    static void keys(GameActivity game, int... ids) {
        // The 200 ms wait after each key matters because keysAreLockedWhileTheirPressShows shows
        // the other keys disabled for that long, so without it the next key would land while they
        // are still off.
        for (int id : ids) {
            tap(game, id);
            wait(200);
        }
    }

    @Test
    public void thePlantGivesItsCoinOnce() {
        GameActivity game = resume("r1");
        // The first cp1 tap only opens the close-up; the second takes the reward, after which hc
        // and hc6 both read 1 and the close-up closes.
        tap(game, R.id.cp1);
        assertTrue(shown(game, R.id.scene1) && shown(game, R.id.cp1));
        tap(game, R.id.cp1);
        assertEquals(1, global.hc);
        assertEquals(1, global.hc6);
        assertFalse(shown(game, R.id.scene1));
        // After backing out, cp1 leads to r1pl and no longer offers cp1, so the reward cannot be
        // taken a second time.
        tap(game, R.id.back);
        tap(game, R.id.cp1);
        assertEquals("r1pl", global.bamen);
        assertFalse(shown(game, R.id.cp1));
    }

    @Test
    public void theBallOpensOnNineOneOneNineAndGivesACoin() {
        GameActivity game = resume("r1");
        // blpassaa shows 0 before any dial is turned; cp1 then zooms in, where cp5 stays hidden
        // until the code is right.
        tap(game, R.id.cp3);
        assertEquals("0", text(game, R.id.blpassaa));
        tap(game, R.id.cp1);
        assertFalse(shown(game, R.id.cp5));
        // Tap counts 9, 1, 1 and 8 leave 9118; the check 600 ms later leaves hc4 at 0, and blpassd
        // shows 8.
        taps(game, R.id.cp1, 9);
        taps(game, R.id.cp2, 1);
        taps(game, R.id.cp3, 1);
        taps(game, R.id.cp4, 8);
        wait(600);
        assertEquals(0, global.hc4);
        assertFalse(shown(game, R.id.scene1));
        assertEquals("8", text(game, R.id.blpassd));

        // One more cp4 tap makes 9119; at 599 ms hc4 is still 0, and only at 600 ms does it turn
        // -1 with the open ball and cp5 shown.
        taps(game, R.id.cp4, 1);
        wait(599);
        assertEquals(0, global.hc4);
        wait(1);
        assertEquals(-1, global.hc4);
        assertTrue(shown(game, R.id.scene1) && shown(game, R.id.cp5));
        // Taking the reward with cp5 moves hc4 from -1 to 1 and hc to 1.
        tap(game, R.id.cp5);
        assertEquals(1, global.hc4);
        assertEquals(1, global.hc);
        assertEquals(R.drawable.l_item16_1, picture(game, R.id.item16));

        // Back returns to r1ball, whose outer dials echo the entered digits (9 on a and on d).
        tap(game, R.id.back);
        assertEquals("r1ball", global.bamen);
        assertEquals("9", text(game, R.id.blpassaa));
        assertEquals("9", text(game, R.id.blpassad));
    }

    @Test
    public void theOpenBallsCoinCountsOnceWhicheverButtonTakesIt() {
        // hc4 of -1 is the state the previous test reaches once the ball opens; here back alone
        // takes the reward, and the cp5 tap after it leaves hc at 1.
        global.hc4 = -1;
        GameActivity game = resume("r1ballup");
        tap(game, R.id.back);
        assertEquals(1, global.hc);
        tap(game, R.id.cp5);
        assertEquals(1, global.hc);
    }

    @Test
    public void aDialCheckStillPendingWhenTheGameCloses() {
        // With the dials preset to 9118, one cp4 tap completes 9119; destroying the activity
        // before the 600 ms check leaves hc4 at 0.
        global.blpassa = 9;
        global.blpassb = 1;
        global.blpassc = 1;
        global.blpassd = 8;
        ActivityController<GameActivity> game = playing("r1ballup");
        tap(game.get(), R.id.cp4);
        game.pause().stop().destroy();
        wait(600);
        assertEquals(0, global.hc4);
    }

    @Test
    public void theDoorOpensOnlyWithItemFifteenAndThenLeadsToTheEnding() {
        // Item 15 is held but not selected, so cp1 only shows r1dr_11 for 200 ms and dr stays 0.
        global.item15 = 1;
        GameActivity game = resume("r1dr");
        tap(game, R.id.cp1);
        assertEquals(0, global.dr);
        assertEquals(R.drawable.r1dr_11, background(game, R.id.scene1));
        assertTrue(shown(game, R.id.scene1));
        wait(200);
        assertFalse(shown(game, R.id.scene1));

        // Selecting item 15 first opens the door (dr 2, r1dr_12); the first back drops dr to 1 and
        // hides scene1, and the second back returns to r1.
        item(game, 15);
        tap(game, R.id.cp1);
        assertEquals(2, global.dr);
        assertEquals(R.drawable.r1dr_12, background(game, R.id.scene1));
        tap(game, R.id.back);
        assertEquals(1, global.dr);
        assertFalse(shown(game, R.id.scene1));
        tap(game, R.id.back);
        assertEquals("r1", global.bamen);

        // Coming back in, cp1 raises dr from 1 to 2 again, and a further cp1 builds the congrats
        // view.
        tap(game, R.id.cp2);
        tap(game, R.id.cp1);
        assertEquals(2, global.dr);
        tap(game, R.id.cp1);
        assertNotNull(game.findViewById(R.id.congrats));
    }

    @Test
    public void theKeypadOpensOnOneThreeThreeFourFourTwoAndGivesItemThree() {
        GameActivity game = resume("r2");
        tap(game, R.id.cp1);
        assertTrue(shown(game, R.id.cp1) && !shown(game, R.id.cp5));
        // Five keys followed by a separate run of two do not open the keypad; only the six keys 1,
        // 3, 3, 4, 4, 2 in one run set kg to 1 and show r2kgop.
        keys(game, R.id.cp1, R.id.cp3, R.id.cp3, R.id.cp4, R.id.cp2);
        wait(600);
        assertEquals("r2kg", global.bamen);
        keys(game, R.id.cp4, R.id.cp2);
        wait(600);
        assertEquals("r2kg", global.bamen);

        keys(game, R.id.cp1, R.id.cp3, R.id.cp3, R.id.cp4, R.id.cp4, R.id.cp2);
        wait(600);
        assertEquals(1, global.kg);
        assertEquals("r2kgop", global.bamen);
        assertTrue(shown(game, R.id.scene1));
        // cp1 takes item 3; back returns to r2kg, where cp5 replaces cp1, and cp5 then cp1 lead to
        // r2kgopup.
        tap(game, R.id.cp1);
        assertEquals(1, global.item3);
        assertEquals(R.drawable.l_item3_1, picture(game, R.id.item3));
        tap(game, R.id.back);
        assertEquals("r2kg", global.bamen);
        assertTrue(shown(game, R.id.cp5) && !shown(game, R.id.cp1));
        tap(game, R.id.cp5);
        tap(game, R.id.cp1);
        assertEquals("r2kgopup", global.bamen);
    }

    @Test
    public void keysAreLockedWhileTheirPressShows() {
        GameActivity game = resume("r2kg");
        // One key press disables the other keys and game_setup and swaps base to r2kg_2; after 200
        // ms both are enabled again and base shows r2kg_1.
        tap(game, R.id.cp1);
        assertFalse(game.findViewById(R.id.cp2).isEnabled());
        assertFalse(game.findViewById(R.id.game_setup).isEnabled());
        assertEquals(R.drawable.r2kg_2, background(game, R.id.base));
        wait(200);
        assertTrue(game.findViewById(R.id.cp2).isEnabled());
        assertTrue(game.findViewById(R.id.game_setup).isEnabled());
        assertEquals(R.drawable.r2kg_1, background(game, R.id.base));
    }

    @Test
    public void theCoinSlotCountsTheHeldCoinsAndAtTenGivesItemsSixteenAndFifteen() {
        global.kg = 1;
        global.item3 = 1;
        global.item16 = 1;
        global.hc = 3;
        GameActivity game = resume("r2kgopup");
        assertEquals("0", text(game, R.id.hca));
        // Without item 16 selected, cp1 takes nothing. With it selected, hc moves into hcbx (0 + 3
        // = 3), item16 drops to 0 and hca shows 3.
        tap(game, R.id.cp1);
        assertEquals(3, global.hc);
        item(game, 16);
        tap(game, R.id.cp1);
        assertEquals(3, global.hcbx);
        assertEquals(0, global.hc);
        assertEquals(0, global.item16);
        assertEquals("3", text(game, R.id.hca));
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item16));

        // The second deposit makes 3 + 7 = 10, which hides hca and sets items 16 and 15 to -1 with
        // r2kgopup_11. cp1 then takes item 16 as state 2, and back takes item 15 as 1 before a
        // second back leaves.
        global.item16 = 1;
        global.hc = 7;
        item(game, 16);
        tap(game, R.id.cp1);
        assertEquals(10, global.hcbx);
        assertFalse(shown(game, R.id.hca));
        assertEquals(-1, global.item16);
        assertEquals(-1, global.item15);
        assertEquals(R.drawable.r2kgopup_11, background(game, R.id.scene1));
        tap(game, R.id.cp1);
        assertEquals(2, global.item16);
        assertEquals(R.drawable.l_item16_2, picture(game, R.id.item16));
        tap(game, R.id.back);
        assertEquals(1, global.item15);
        assertEquals(R.drawable.l_item15_1, picture(game, R.id.item15));
        assertEquals("r2kgopup", global.bamen);
        tap(game, R.id.back);
        assertEquals("r2kgop", global.bamen);
    }

    @Test
    public void coinsPastTenGiveNothing() {
        global.kg = 1;
        global.item16 = 1;
        // A single deposit of 11 leaves item16 at 0, item15 at 0 and scene1 hidden, so the reward
        // seen at exactly 10 does not come.
        global.hc = 11;
        GameActivity game = resume("r2kgopup");
        item(game, 16);
        tap(game, R.id.cp1);
        assertEquals(0, global.item16);
        assertEquals(0, global.item15);
        assertFalse(shown(game, R.id.scene1));
    }

    @Test
    public void theBoxDialsThreeTwoFourOneGiveACoinOnce() {
        GameActivity game = resume("r2");
        // cp2 then cp1 open r2bxop; two cp1 taps show r2bxop_13.
        tap(game, R.id.cp2);
        tap(game, R.id.cp1);
        assertEquals("r2bxop", global.bamen);
        taps(game, R.id.cp1, 2);
        assertEquals(R.drawable.r2bxop_13, background(game, R.id.scene1));
        // The dials take 2, 1, 3 and 4 taps in all. cp5 and scene4 stay hidden until the third cp3
        // tap, which sets hc9 to -1 and shows scene5 with cp5.
        taps(game, R.id.cp2, 1);
        taps(game, R.id.cp3, 2);
        assertFalse(shown(game, R.id.cp5));
        taps(game, R.id.cp4, 4);
        assertFalse(shown(game, R.id.scene4));
        assertFalse(shown(game, R.id.cp5));
        taps(game, R.id.cp3, 1);
        assertEquals(-1, global.hc9);
        assertTrue(shown(game, R.id.scene5) && shown(game, R.id.cp5));
        // cp5 takes the reward (hc9 1, hc 1); on return ubx1 reads 1 and cp5 no longer shows.
        tap(game, R.id.cp5);
        assertEquals(1, global.hc9);
        assertEquals(1, global.hc);
        tap(game, R.id.back);
        tap(game, R.id.cp1);
        assertFalse(shown(game, R.id.cp5));
        assertEquals(1, global.ubx1);
    }

    @Test
    public void theBedNeedsItemTwelveAndTheStickNeedsItemTen() {
        global.item10 = 1;
        GameActivity game = resume("r2");
        tap(game, R.id.cp3);
        assertTrue(shown(game, R.id.cp1));
        // Without item 12, the bed shows message ms_2 for 1000 ms and item9 stays 0.
        tap(game, R.id.cp1);
        assertEquals(0, global.item9);
        assertEquals(game.getString(R.string.ms_2), text(game, R.id.mms));
        assertTrue(shown(game, R.id.mms));
        wait(1000);
        assertFalse(shown(game, R.id.mms));
        tap(game, R.id.back);

        tap(game, R.id.cp4);
        tap(game, R.id.cp1);
        assertEquals(0, global.item12);
        // Item 10 selected on the stick gives item 12, and back returns to r2 with scene1 hidden.
        item(game, 10);
        tap(game, R.id.cp1);
        assertEquals(1, global.item12);
        assertEquals(R.drawable.l_item12_1, picture(game, R.id.item12));
        tap(game, R.id.back);
        assertEquals("r2", global.bamen);
        assertFalse(shown(game, R.id.scene1));

        tap(game, R.id.cp3);
        // Item 12 on the bed gives item 9, and aboutFrame reads 9.
        item(game, 12);
        tap(game, R.id.cp1);
        assertEquals(1, global.item9);
        assertEquals(R.drawable.l_item9_1, picture(game, R.id.item9));
        assertEquals(9, global.aboutFrame);
    }
}

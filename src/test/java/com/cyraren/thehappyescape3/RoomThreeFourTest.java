/*
 * Drives room 3 and the sides of room 4 through the same GameTest helpers, reusing taps and keys
 * from RoomOneTwoTest. Each test seeds the global fields it relies on, opens GameActivity at a
 * named view, taps ids, and checks global values, shown views and pictures. Several tests start
 * from a state another test ends in (item14 at -1, nabelv at 2, item7 at -2), so they cover each
 * step alone. Timed checks are stepped with wait, as with the 600 ms code checks, the 1000 ms
 * messages and the 1500 ms fade.
 */
package com.cyraren.thehappyescape3;

import static com.cyraren.thehappyescape3.RoomOneTwoTest.keys;
import static com.cyraren.thehappyescape3.RoomOneTwoTest.taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 9 to 12: room 3 and the three sides of room 4. */
public class RoomThreeFourTest extends GameTest {
    @Test
    public void theDeskOpensItsCloseUpsAndTheHorseIsAView() {
        GameActivity game = resume("r3");
        // cp2 opens r3bd with scene1 shown; cp4 there leads to r3bduma, and two backs return to
        // r3.
        tap(game, R.id.cp2);
        assertEquals("r3bd", global.bamen);
        assertTrue(shown(game, R.id.scene1));
        tap(game, R.id.cp4);
        assertEquals("r3bduma", global.bamen);
        tap(game, R.id.back);
        tap(game, R.id.back);
        assertEquals("r3", global.bamen);
    }

    @Test
    public void itemSevenRevealsItemFourteenAndItemsFourToSixGiveAMessage() {
        global.item7 = 1;
        global.item5 = 1;
        GameActivity game = resume("r3bd");
        // With items 5 and 7 held, cp1 opens the close-up, showing cp1 and scene2.
        tap(game, R.id.cp1);
        assertTrue(shown(game, R.id.cp1) && shown(game, R.id.scene2));
        // Item 5 is the wrong one: ms_4 shows for 1000 ms and item14 stays 0.
        item(game, 5);
        tap(game, R.id.cp1);
        assertEquals(0, global.item14);
        assertEquals(game.getString(R.string.ms_4), text(game, R.id.mms));
        wait(1000);
        assertFalse(shown(game, R.id.mms));

        // Item 7 is used up (-1, slot picture c_item_base) and item 14 appears as -1 in
        // r3bdright_11; cp1 then takes it as 1 with l_item14_2 and r3bdright_12.
        item(game, 7);
        tap(game, R.id.cp1);
        assertEquals(-1, global.item14);
        assertEquals(-1, global.item7);
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item7));
        assertEquals(R.drawable.r3bdright_11, background(game, R.id.scene1));
        tap(game, R.id.cp1);
        assertEquals(1, global.item14);
        assertEquals(R.drawable.l_item14_2, picture(game, R.id.item14));
        assertEquals(R.drawable.r3bdright_12, background(game, R.id.scene1));
    }

    @Test
    public void backTakesTheRevealedItemFourteenInStateOne() {
        // This starts from the -1/-1 state above. Back itself takes item 14, sets aboutFrame to 14
        // and stays on r3bdright; only the second back leaves to r3bd.
        global.item7 = -1;
        global.item14 = -1;
        GameActivity game = resume("r3bdright");
        assertTrue(shown(game, R.id.cp1));
        tap(game, R.id.back);
        assertEquals(1, global.item14);
        assertEquals(R.drawable.l_item14_2, picture(game, R.id.item14));
        assertEquals(14, global.aboutFrame);
        assertEquals("r3bdright", global.bamen);
        tap(game, R.id.back);
        assertEquals("r3bd", global.bamen);
    }

    @Test
    public void theCentreDrawerOpensWithItemElevenAndGivesACoin() {
        global.item11 = 1;
        GameActivity game = resume("r3bdcenter");
        assertEquals(R.drawable.r3bdcenter_11, background(game, R.id.scene1));
        // Without item 11 selected, cp1 stays on r3bdcenter. With it, s1 turns 1 and the picture
        // changes to r3bdcenter_12.
        tap(game, R.id.cp1);
        assertEquals("r3bdcenter", global.bamen);
        item(game, 11);
        tap(game, R.id.cp1);
        assertEquals(1, global.s1);
        assertEquals(R.drawable.r3bdcenter_12, background(game, R.id.scene1));
        // cp1 opens r3bdcenterop, and the next cp1 sets hc5 and hc to 1; back then shows no
        // scene1.
        tap(game, R.id.cp1);
        assertEquals("r3bdcenterop", global.bamen);
        tap(game, R.id.cp1);
        assertEquals(1, global.hc5);
        assertEquals(1, global.hc);
        tap(game, R.id.back);
        assertFalse(shown(game, R.id.scene1));
    }

    @Test
    public void theLeftDialsFiveSevenThreeTwoGiveItemTen() {
        GameActivity game = resume("r3bd");
        // umnna shows 0 before any turn. Tap counts 5, 7, 3 and 1 leave item10 at 0 after 600 ms.
        tap(game, R.id.cp3);
        assertEquals("0", text(game, R.id.umnna));
        tap(game, R.id.cp1);
        taps(game, R.id.cp1, 5);
        taps(game, R.id.cp2, 7);
        taps(game, R.id.cp3, 3);
        taps(game, R.id.cp4, 1);
        wait(600);
        assertEquals(0, global.item10);
        // A second cp4 tap makes the last dial 2, and the check 600 ms later sets item10 to -1
        // with scene1 and cp5 shown.
        taps(game, R.id.cp4, 1);
        assertEquals("2", text(game, R.id.umnn2d));
        wait(600);
        assertEquals(-1, global.item10);
        assertTrue(shown(game, R.id.scene1) && shown(game, R.id.cp5));
        tap(game, R.id.cp5);
        assertEquals(1, global.item10);
        assertEquals(R.drawable.l_item10_1, picture(game, R.id.item10));
        // Back shows r3bdleft, whose dials echo 5 and 2.
        tap(game, R.id.back);
        assertEquals("r3bdleft", global.bamen);
        assertEquals("5", text(game, R.id.umnna));
        assertEquals("2", text(game, R.id.umnnd));
    }

    @Test
    public void theStorageGivesItemOneAndTakesAndReturnsItemNine() {
        // item7 starts at -2; turning left later sets it to -1, and only after that does the
        // storage hand item 9 back.
        global.item9 = 1;
        global.item7 = -2;
        GameActivity game = resume("r4");
        // cp1 then cp4 lead to r4right2; the first cp3 shows r4right1_11, and the second gives
        // item 1.
        tap(game, R.id.cp1);
        tap(game, R.id.cp4);
        assertEquals("r4right2", global.bamen);
        tap(game, R.id.cp3);
        assertEquals(R.drawable.r4right1_11, background(game, R.id.scene1));
        tap(game, R.id.cp3);
        assertEquals(1, global.item1);
        assertEquals(R.drawable.l_item1_1, picture(game, R.id.item1));

        // Storing item 9 sets it to -2, empties its slot and shows r4right1_12; a further cp3
        // shows ms_3 and keeps it stored.
        item(game, 9);
        tap(game, R.id.cp3);
        assertEquals(-2, global.item9);
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item9));
        assertEquals(R.drawable.r4right1_12, background(game, R.id.scene1));
        tap(game, R.id.cp3);
        assertEquals(game.getString(R.string.ms_3), text(game, R.id.mms));
        assertEquals(-2, global.item9);

        // Back, back, left turns item7 from -2 to -1; then right, cp1 and two cp3 taps return
        // item9 as 1, and one more cp3 goes back to r4right.
        tap(game, R.id.back);
        tap(game, R.id.back);
        tap(game, R.id.left);
        assertEquals(-1, global.item7);
        tap(game, R.id.right);
        tap(game, R.id.cp1);
        tap(game, R.id.cp3);
        assertTrue(shown(game, R.id.scene1));
        tap(game, R.id.cp3);
        assertEquals(1, global.item9);
        assertEquals(R.drawable.l_item9_1, picture(game, R.id.item9));
        tap(game, R.id.cp3);
        assertEquals("r4right", global.bamen);
    }

    @Test
    public void theLowerLockCodeTwoOneThreeFourOneThreeOpensItemsTwoAndFour() {
        GameActivity game = resume("r4right");
        // cp2 reaches the lower lock, r4rightbdsita.
        tap(game, R.id.cp2);
        assertEquals("r4rightbdsita", global.bamen);
        // The seven keys 2,1,3,4,1,4,3 leave bdsitalk at 0; the next run, 4 followed by
        // 2,1,3,4,1,3, opens the lock, so a stray key in front of the code does not block it.
        keys(game, R.id.cp2, R.id.cp1, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp4, R.id.cp3);
        wait(600);
        assertEquals(0, global.bdsitalk);
        keys(game, R.id.cp4, R.id.cp2, R.id.cp1, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp3);
        wait(600);
        assertEquals(1, global.bdsitalk);
        assertEquals("r4right3", global.bamen);
        assertEquals(R.drawable.r4right3_11, background(game, R.id.scene1));
        // Two cp2 taps give item 2 and then item 4, and the second closes scene1; afterwards back
        // then cp2 goes straight to r4right3.
        tap(game, R.id.cp2);
        assertEquals(1, global.item2);
        assertEquals(R.drawable.l_item2_1, picture(game, R.id.item2));
        assertEquals(R.drawable.r4right3_12, background(game, R.id.scene1));
        tap(game, R.id.cp2);
        assertEquals(1, global.item4);
        assertEquals(R.drawable.l_item4_1, picture(game, R.id.item4));
        assertFalse(shown(game, R.id.scene1));
        tap(game, R.id.back);
        tap(game, R.id.cp2);
        assertEquals("r4right3", global.bamen);
    }

    @Test
    public void theUpperLockOpensWithItemFourteenInStateTwoThenGivesItemEightAndACoin() {
        global.item14 = 1;
        GameActivity game = resume("r4rightbdue");
        // Item 14 tapped on the lock as held leaves r4rightbdue. Only after item 14 is selected,
        // about_item is tapped and item 14 is selected again does cp1 open the lock (bduelk 1).
        item(game, 14);
        tap(game, R.id.cp1);
        assertEquals("r4rightbdue", global.bamen);
        item(game, 14);
        tap(game, R.id.about_item);
        item(game, 14);
        tap(game, R.id.cp1);
        assertEquals(1, global.bduelk);
        assertEquals("r4rightbdueop", global.bamen);
        assertEquals(R.drawable.r4rightbdueop_11, background(game, R.id.scene1));
        // cp1 gives item 8, and the next cp1 sets hc7 and hc to 1; coming back in then shows the
        // open view with no scene1.
        tap(game, R.id.cp1);
        assertEquals(1, global.item8);
        assertEquals(R.drawable.l_item8_1, picture(game, R.id.item8));
        tap(game, R.id.cp1);
        assertEquals(1, global.hc7);
        assertEquals(1, global.hc);
        tap(game, R.id.back);
        tap(game, R.id.cp1);
        assertEquals("r4rightbdueop", global.bamen);
        assertFalse(shown(game, R.id.scene1));
    }

    @Test
    public void theStoveThePotAndTheFadeTakeItemsThreeTwoOneAndNine() {
        global.item1 = 1;
        global.item2 = 1;
        global.item3 = 1;
        global.item9 = 1;
        global.hc8 = 1;
        GameActivity game = resume("r4center");
        // At the stove, cp2 then cp1 shows r4centerkonro_11; item 3 is used up (-1) and the
        // picture turns to r4centerkonro_12.
        tap(game, R.id.cp2);
        assertEquals("r4centerkonro", global.bamen);
        tap(game, R.id.cp1);
        assertEquals(R.drawable.r4centerkonro_11, background(game, R.id.scene1));
        item(game, 3);
        tap(game, R.id.cp1);
        assertEquals(-1, global.item3);
        assertEquals(R.drawable.r4centerkonro_12, background(game, R.id.scene1));
        tap(game, R.id.back);
        tap(game, R.id.back);

        // Item 2 on cp2 from r4center sets item2 to -1 and nabelv to 1; cp2 then enters
        // r4centernabe, where item 1 raises nabelv to 2.
        item(game, 2);
        tap(game, R.id.cp2);
        assertEquals(-1, global.item2);
        assertEquals(1, global.nabelv);
        tap(game, R.id.cp2);
        assertEquals("r4centernabe", global.bamen);
        item(game, 1);
        tap(game, R.id.cp1);
        assertEquals(2, global.nabelv);
        assertEquals(-1, global.item1);
        tap(game, R.id.back);

        // At nabelv 2, cp2 starts a fade with game_setup disabled and scene1 at alpha 1. nabelv is
        // still 2 at 1499 ms and turns 3 at 1500 ms, back on r4center with r4center_12 and
        // game_setup enabled.
        tap(game, R.id.cp2);
        assertFalse(game.findViewById(R.id.game_setup).isEnabled());
        wait(0);
        assertEquals(1f, game.findViewById(R.id.scene1).getAlpha(), 0.01f);
        wait(1499);
        assertEquals(2, global.nabelv);
        wait(1);
        assertEquals(3, global.nabelv);
        assertEquals("r4center", global.bamen);
        assertEquals(R.drawable.r4center_12, background(game, R.id.scene1));
        assertTrue(game.findViewById(R.id.game_setup).isEnabled());

        tap(game, R.id.cp2);
        tap(game, R.id.cp1);
        // At stage 3 the pot shows ms_5; turning left then moves nabelv from 3 to 4.
        assertEquals(game.getString(R.string.ms_5), text(game, R.id.mms));
        tap(game, R.id.back);
        tap(game, R.id.back);
        tap(game, R.id.left);
        assertEquals(4, global.nabelv);
        tap(game, R.id.right);
        tap(game, R.id.cp2);
        tap(game, R.id.cp2);
        // At stage 4 the pot shows r4centernabe_14. cp1 sets hc1 and hc to 1, item 9 raises nabelv
        // to 6 (item9 -1), and one more cp1 gives 7, returning item9 as 1, setting item7 to -2 and
        // showing r4centernabe_17.
        assertEquals(R.drawable.r4centernabe_14, background(game, R.id.scene1));
        tap(game, R.id.cp1);
        assertEquals(1, global.hc1);
        assertEquals(1, global.hc);
        item(game, 9);
        tap(game, R.id.cp1);
        assertEquals(6, global.nabelv);
        assertEquals(-1, global.item9);
        tap(game, R.id.cp1);
        assertEquals(7, global.nabelv);
        assertEquals(1, global.item9);
        assertEquals(-2, global.item7);
        assertEquals(R.drawable.r4centernabe_17, background(game, R.id.scene1));
    }

    @Test
    public void itemTwoAfterItemOneWasCombinedStartsThePotAtStageTwo() {
        // Here item2 is 2 rather than 1, and item 2 on cp2 jumps nabelv straight to 2 without the
        // item 1 step.
        global.item1 = -1;
        global.item2 = 2;
        global.item3 = -1;
        GameActivity game = resume("r4center");
        item(game, 2);
        tap(game, R.id.cp2);
        assertEquals(2, global.nabelv);
    }

    @Test
    public void theStoveCodeSixFiveTwoFourOneThreeOpensACoin() {
        GameActivity game = resume("r4center");
        // Two cp1 taps open the stove lock, r4centersoti, where cp1 is then disabled.
        tap(game, R.id.cp1);
        tap(game, R.id.cp1);
        assertFalse(game.findViewById(R.id.cp1).isEnabled());
        // These are plain taps with no pause between. The seven keys 6,5,2,4,1,2,3 leave
        // r4centersoti after 600 ms, and then 6,5,2,4,1,3 opens r4centersotiop.
        int[] wrong = {R.id.cp6, R.id.cp5, R.id.cp2, R.id.cp4, R.id.cp1, R.id.cp2, R.id.cp3};
        for (int id : wrong) {
            tap(game, id);
        }
        wait(600);
        assertEquals("r4centersoti", global.bamen);
        int[] right = {R.id.cp6, R.id.cp5, R.id.cp2, R.id.cp4, R.id.cp1, R.id.cp3};
        for (int id : right) {
            tap(game, id);
        }
        wait(600);
        assertEquals("r4centersotiop", global.bamen);
        // cp1 sets hc10 and hc to 1, the next cp1 shows r4centersotiop_12, and back returns to
        // r4centersoti.
        tap(game, R.id.cp1);
        assertEquals(1, global.hc10);
        assertEquals(1, global.hc);
        tap(game, R.id.cp1);
        assertEquals(R.drawable.r4centersotiop_12, background(game, R.id.scene1));
        tap(game, R.id.back);
        assertEquals("r4centersoti", global.bamen);
    }

    @Test
    public void theLeftSideGivesItemSixAndTheDrawerCodeGivesItemThirteen() {
        GameActivity game = resume("r4");
        // cp3 shows the left side with cp1. cp3 again shows ms_7, and cp1 then gives item 6 and
        // hides the message.
        tap(game, R.id.cp3);
        assertTrue(shown(game, R.id.cp1));
        tap(game, R.id.cp3);
        assertEquals(game.getString(R.string.ms_7), text(game, R.id.mms));
        tap(game, R.id.cp1);
        assertEquals(1, global.item6);
        assertEquals(R.drawable.l_item4_1, picture(game, R.id.item6));
        assertFalse(shown(game, R.id.mms));

        // Two cp2 taps reach r4lefthdsita; back then cp1 lead to the upper drawer lock,
        // r4lefthdueup.
        tap(game, R.id.cp2);
        tap(game, R.id.cp2);
        assertEquals("r4lefthdsita", global.bamen);
        tap(game, R.id.back);
        tap(game, R.id.cp1);
        assertEquals("r4lefthdueup", global.bamen);
        // The eight keys 3,1,2,1,4,2,2,4 leave hduelk at 0; the seven keys 3,1,2,1,4,2,4 then open
        // it to r4lefthdue.
        int[] wrong = {R.id.cp3, R.id.cp1, R.id.cp2, R.id.cp1, R.id.cp4, R.id.cp2, R.id.cp2, R.id.cp4};
        for (int id : wrong) {
            tap(game, id);
        }
        wait(600);
        assertEquals(0, global.hduelk);
        int[] right = {R.id.cp3, R.id.cp1, R.id.cp2, R.id.cp1, R.id.cp4, R.id.cp2, R.id.cp4};
        for (int id : right) {
            tap(game, id);
        }
        wait(600);
        assertEquals(1, global.hduelk);
        assertEquals("r4lefthdue", global.bamen);
        // cp1 gives item 13; after back, cp1 re-enters the open drawer with no cp1 left to tap.
        tap(game, R.id.cp1);
        assertEquals(1, global.item13);
        assertEquals(R.drawable.l_item13_1, picture(game, R.id.item13));
        tap(game, R.id.back);
        tap(game, R.id.cp1);
        assertEquals("r4lefthdue", global.bamen);
        assertFalse(shown(game, R.id.cp1));
    }
}

/*
 * Checks rooms r5 and r6 and their close-ups: how yuka, tamasoti, kabam and the item and coin
 * fields pick each scene's pictures and tap areas, what each tap changes, and the timed table
 * sequence. Each test sets Global and opens a scene with resume, opening it again where a changed
 * field must be read when the scene is set up.
 */
package com.cyraren.thehappyescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 13 and 14: rooms 5 and 6. */
public class RoomFiveSixTest extends GameTest {
    @Test
    public void roomFiveShowsTheFloorState() {
        // The floor in r5 follows yuka and item8: nothing at yuka 0, r5_11 at yuka 1, and r5_12
        // once item8 is also -2, when cp3 appears and leads to r62f.
        GameActivity game = resume("r5");
        assertFalse(shown(game, R.id.scene1) || shown(game, R.id.cp3));
        global.yuka = 1;
        game = resume("r5");
        assertEquals(R.drawable.r5_11, background(game, R.id.scene1));
        assertFalse(shown(game, R.id.cp3));
        global.item8 = -2;
        game = resume("r5");
        assertEquals(R.drawable.r5_12, background(game, R.id.scene1));
        tap(game, R.id.cp3);
        assertEquals("r62f", global.bamen);
    }

    @Test
    public void theTablePlaysItsSequenceWithTheControlsLocked() {
        // cp2 then cp1 start the table, and while it runs back is hidden and setup and cp1 are
        // disabled.
        GameActivity game = resume("r5");
        tap(game, R.id.cp2);
        tap(game, R.id.cp1);
        assertFalse(shown(game, R.id.back));
        assertFalse(game.findViewById(R.id.game_setup).isEnabled());
        assertFalse(game.findViewById(R.id.cp1).isEnabled());
        // Six steps of 1500 ms, 9000 ms in all, each pairing a base picture with an mms message;
        // after the last step base is r5ta_1, mms is hidden and the controls come back.
        int[] pictures = {R.drawable.r5ta_3, R.drawable.r5ta_2, R.drawable.r5ta_5, R.drawable.r5ta_4,
                R.drawable.r5ta_2, R.drawable.r5ta_5};
        int[] messages = {R.string.ms_9, R.string.ms_8, R.string.ms_10, R.string.ms_11, R.string.ms_8,
                R.string.ms_10};
        for (int i = 0; i < pictures.length; i++) {
            assertEquals(pictures[i], background(game, R.id.base));
            assertEquals(game.getString(messages[i]), text(game, R.id.mms));
            assertTrue(shown(game, R.id.mms));
            wait(1500);
        }
        assertEquals(R.drawable.r5ta_1, background(game, R.id.base));
        assertFalse(shown(game, R.id.mms));
        assertTrue(shown(game, R.id.back));
        assertTrue(game.findViewById(R.id.game_setup).isEnabled());
        assertTrue(game.findViewById(R.id.cp1).isEnabled());
        tap(game, R.id.back);
        assertEquals("r5", global.bamen);
    }

    @Test
    public void theFloorRisesWithItemThirteenGivesItemElevenAndDropsItemEight() {
        global.item13 = 1;
        global.item8 = 1;
        GameActivity game = resume("r6");
        assertTrue(shown(game, R.id.cp2));
        assertFalse(shown(game, R.id.cp1));
        // In the floor close-up, cp1 with nothing selected leaves yuka at 0 and shows ms_12, and
        // 1000 ms pass before the next step.
        tap(game, R.id.cp2);
        tap(game, R.id.cp1);
        assertEquals(0, global.yuka);
        assertEquals(game.getString(R.string.ms_12), text(game, R.id.mms));
        wait(1000);
        // With item13 selected the floor rises to yuka 1, the next tap gives item11, and back
        // shows r6 with r6_11.
        item(game, 13);
        tap(game, R.id.cp1);
        assertEquals(1, global.yuka);
        assertEquals(R.drawable.r6yuka_13, background(game, R.id.scene1));
        tap(game, R.id.cp1);
        assertEquals(1, global.item11);
        assertEquals(R.drawable.l_item11_1, picture(game, R.id.item11));
        tap(game, R.id.back);
        assertEquals(R.drawable.r6_11, background(game, R.id.scene1));

        // Tapping with item8 selected drops it (item8 -1, slot emptied), the next tap sets it to
        // -2 and opens r6yukah, and then r6 shows r6_12 with cp1 leading upstairs to r62f.
        tap(game, R.id.cp2);
        item(game, 8);
        tap(game, R.id.cp1);
        assertEquals(-1, global.item8);
        assertEquals(R.drawable.r6yuka_12, background(game, R.id.scene1));
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item8));
        tap(game, R.id.cp1);
        assertEquals(-2, global.item8);
        assertEquals("r6yukah", global.bamen);
        tap(game, R.id.back);
        assertEquals(R.drawable.r6_12, background(game, R.id.scene1));
        assertTrue(shown(game, R.id.cp1));
        tap(game, R.id.cp1);
        assertEquals("r62f", global.bamen);
    }

    @Test
    public void itemEightDropsOnTheVisitThatTakesItemEleven() {
        // With yuka already 1 the scene opens raised, so item11 and the drop of item8 take two
        // taps on one visit.
        global.yuka = 1;
        global.item8 = 1;
        GameActivity game = resume("r6yuka");
        tap(game, R.id.cp1);
        assertEquals(1, global.item11);
        item(game, 8);
        tap(game, R.id.cp1);
        assertEquals(-1, global.item8);
    }

    @Test
    public void backAfterTheDropShowsTheFall() {
        // With item8 at -1 and item11 held, back from r6yuka sets item8 to -2 and opens r6yukah
        // rather than leaving.
        global.yuka = 1;
        global.item11 = 1;
        global.item8 = -1;
        GameActivity game = resume("r6yuka");
        tap(game, R.id.back);
        assertEquals(-2, global.item8);
        assertEquals("r6yukah", global.bamen);
    }

    @Test
    public void upstairsGivesACoinThenItemFive() {
        // The first cp1 gives a coin (hc2 1, hc 1); the second gives item5, which the bar shows
        // with l_item4_1, leaves hc at 1 and hides scene1.
        GameActivity game = resume("r62f");
        assertEquals(R.drawable.r62f_11, background(game, R.id.scene1));
        tap(game, R.id.cp1);
        assertEquals(1, global.hc2);
        assertEquals(1, global.hc);
        assertEquals(R.drawable.r62f_12, background(game, R.id.scene1));
        tap(game, R.id.cp1);
        assertEquals(1, global.item5);
        assertEquals(R.drawable.l_item4_1, picture(game, R.id.item5));
        assertEquals(1, global.hc);
        assertFalse(shown(game, R.id.scene1));
    }

    @Test
    public void theHolesTakeItemsFourFiveAndSixThenGiveACoin() {
        global.item4 = 1;
        global.item5 = 1;
        global.item6 = 1;
        GameActivity game = resume("r6");
        // cp3 then cp1 reach r6lktama, where a tap with nothing selected leaves tamasoti at 0.
        tap(game, R.id.cp3);
        tap(game, R.id.cp1);
        assertEquals("r6lktama", global.bamen);
        tap(game, R.id.cp1);
        assertEquals(0, global.tamasoti);
        int[] pictures = {R.drawable.r6lktama_11, R.drawable.r6lktama_12, R.drawable.r6lktama_14};
        // For n from 4 to 6, n - 3 gives the expected tamasoti 1, 2, 3 and n - 4 indexes 0, 1, 2
        // of pictures; each item is spent once it is put in.
        for (int n = 4; n <= 6; n++) {
            item(game, n);
            tap(game, R.id.cp1);
            assertEquals(n - 3, global.tamasoti);
            assertEquals(pictures[n - 4], background(game, R.id.scene1));
        }
        assertEquals(-1, global.item4);
        assertEquals(-1, global.item6);
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item5));
        // With all three in, cp1 gives the hc3 coin, and the backs show r6lk_13 and then r6 with
        // r6_23.
        tap(game, R.id.cp1);
        assertEquals(1, global.hc3);
        assertEquals(1, global.hc);
        assertEquals(R.drawable.r6lktama_13, background(game, R.id.scene1));
        tap(game, R.id.back);
        assertEquals(R.drawable.r6lk_13, background(game, R.id.scene1));
        tap(game, R.id.back);
        assertEquals(R.drawable.r6_23, background(game, R.id.scene2));
    }

    @Test
    public void theLockerLettersAndBagAreViewsAndBackClosesABagViewFirst() {
        GameActivity game = resume("r6lk");
        // cp2 opens r6lkmoji, and cp3 opens r6lkkaba, whose tap areas cp1 to cp7 each set a base
        // picture and show a view picture in scene1.
        tap(game, R.id.cp2);
        assertEquals("r6lkmoji", global.bamen);
        tap(game, R.id.back);
        tap(game, R.id.cp3);
        assertEquals("r6lkkaba", global.bamen);
        int[] bases = {R.drawable.r6lkkaba3_1, R.drawable.r6lkkaba1_1, R.drawable.r6lkkaba2_1,
                R.drawable.r6lkkaba1_1, R.drawable.r6lkkaba4_1, R.drawable.r6lkkaba2_1, R.drawable.r6lkkaba4_1};
        int[] views = {R.drawable.r6lkkaba_11, R.drawable.r6lkkaba_12, R.drawable.r6lkkaba_13,
                R.drawable.r6lkkaba_14, R.drawable.r6lkkaba_15, R.drawable.r6lkkaba_16, R.drawable.r6lkkaba_17};
        for (int i = 0; i < 7; i++) {
            // i runs 0 to 6, so the ids cp1 to cp7 are looked up by name.
            tap(game, game.getResources().getIdentifier("cp" + (i + 1), "id", game.getPackageName()));
            assertEquals(bases[i], background(game, R.id.base));
            assertEquals(views[i], background(game, R.id.scene1));
            assertTrue(shown(game, R.id.scene1));
        }
        // The first back closes only the view: kabam is 0, base is r6lkkaba_1, scene1 is hidden
        // and the scene stays r6lkkaba, and two more backs reach r6.
        tap(game, R.id.back);
        assertEquals(0, global.kabam);
        assertEquals(R.drawable.r6lkkaba_1, background(game, R.id.base));
        assertFalse(shown(game, R.id.scene1));
        assertEquals("r6lkkaba", global.bamen);
        tap(game, R.id.back);
        tap(game, R.id.back);
        assertEquals("r6", global.bamen);
    }
}

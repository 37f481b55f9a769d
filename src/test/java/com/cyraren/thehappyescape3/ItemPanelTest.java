/*
 * Checks what tapping the picture in an item's panel does to Global's item and coin fields, and
 * which pictures and messages the panel and the item bar show afterwards. Each test gives items
 * through Global, opens the game at r1 with resume, and opens a panel with open.
 */
package com.cyraren.thehappyescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: the panels that an item opens and what their picture does. */
public class ItemPanelTest extends GameTest {
    /**
     * The first tap selects slot n and the second opens its panel; the slot must be held, or both
     * taps are ignored.
     */
    static void open(GameActivity game, int n) {
        item(game, n);
        item(game, n);
    }

    @Test
    public void itemOneCombinesIntoItemTwoOnlyWhileItIsSelected() {
        global.item1 = 1;
        global.item2 = 1;
        GameActivity game = resume("r1");
        open(game, 2);
        assertEquals(R.drawable.item2_1, background(game, R.id.about_item));
        // With nothing selected the picture does nothing and item2 stays 1; once item1 is
        // selected, the tap combines them: item2 becomes 2, item1 -1, both slot pictures and the
        // panel change, and the selection clears.
        tap(game, R.id.about_item);
        assertEquals(1, global.item2);

        item(game, 1);
        tap(game, R.id.about_item);
        assertEquals(2, global.item2);
        assertEquals(-1, global.item1);
        assertEquals(R.drawable.l_item2_2, picture(game, R.id.item2));
        assertEquals(R.drawable.c_item_base, picture(game, R.id.item1));
        assertEquals(R.drawable.item2_2, background(game, R.id.about_item));
        assertEquals(0, global.selected);
    }

    @Test
    public void theBoxGivesItsCoinOnceThenItemSevenAndIsEmptyAfter() {
        global.item9 = 1;
        global.hc = 2;
        GameActivity game = resume("r1");
        open(game, 9);
        assertEquals(R.drawable.item9_1, background(game, R.id.about_item));
        // The first tap turns item9 from 1 to 2, and in state 2 the next tap gives the coin once:
        // hc8 becomes 1, hc goes from 2 to 3, and item16 is given with its panel opened
        // (aboutFrame 16).
        tap(game, R.id.about_item);
        assertEquals(2, global.item9);
        assertEquals(R.drawable.item9_3, background(game, R.id.about_item));
        tap(game, R.id.about_item);
        assertEquals(1, global.hc8);
        assertEquals(3, global.hc);
        assertEquals(1, global.item16);
        assertEquals(R.drawable.l_item16_1, picture(game, R.id.item16));
        assertEquals(16, global.aboutFrame);
        assertEquals("3", text(game, R.id.hc));

        // With hc8 already 1 and item7 at -1, state 2 shows item9_4 and its tap gives item7, puts
        // item9 back to 1 and opens item7's panel.
        global.item7 = -1;
        open(game, 9);
        tap(game, R.id.about_item);
        assertEquals(R.drawable.item9_4, background(game, R.id.about_item));
        tap(game, R.id.about_item);
        assertEquals(1, global.item7);
        assertEquals(1, global.item9);
        assertEquals(R.drawable.l_item7_1, picture(game, R.id.item7));
        assertEquals(7, global.aboutFrame);

        // With the coin and item7 both taken, state 2 shows item9_2, and tapping returns the panel
        // to state 1 with hc still 3.
        open(game, 9);
        tap(game, R.id.about_item);
        assertEquals(R.drawable.item9_2, background(game, R.id.about_item));
        tap(game, R.id.about_item);
        assertEquals(1, global.item9);
        assertEquals(R.drawable.item9_1, background(game, R.id.about_item));
        assertEquals(3, global.hc);

        // Closing the panel while it is in state 2 also puts item9 back to 1.
        tap(game, R.id.about_item);
        tap(game, R.id.about_x);
        assertEquals(1, global.item9);
    }

    @Test
    public void theBoxShowsAMessageWhileItemSevenIsMinusTwo() {
        global.item9 = 1;
        // With item7 at -2 the tap keeps item9 at 1 and shows ms_6 for 1000 ms, after which ms is
        // hidden and msdisp is 0.
        global.item7 = -2;
        GameActivity game = resume("r1");
        open(game, 9);
        tap(game, R.id.about_item);
        assertEquals(1, global.item9);
        assertTrue(shown(game, R.id.ms));
        assertEquals(game.getString(R.string.ms_6), text(game, R.id.ms));
        wait(1000);
        assertFalse(shown(game, R.id.ms));
        assertEquals(0, global.msdisp);

        // Closing the panel while the message is up hides it at once and sets msdisp to 0.
        tap(game, R.id.about_item);
        tap(game, R.id.about_x);
        assertFalse(shown(game, R.id.ms));
        assertEquals(0, global.msdisp);
    }

    @Test
    public void itemFourteenTurnsFromStateOneToTwo() {
        // In state 1 the panel shows item14_2, and a tap sets item14 to 2, with item14_1 shown in
        // the panel.
        global.item14 = 1;
        GameActivity game = resume("r1");
        open(game, 14);
        assertEquals(R.drawable.item14_2, background(game, R.id.about_item));
        tap(game, R.id.about_item);
        assertEquals(2, global.item14);
        assertEquals(R.drawable.l_item14_1, picture(game, R.id.item14));
        assertEquals(R.drawable.item14_1, background(game, R.id.about_item));
    }

    @Test
    public void theCoinPanelShowsTheCountInStateOneAndAMessageInStateTwo() {
        // In state 1 the coin panel shows hc as text; in state 2 hc is hidden, and a tap shows
        // ms_1 instead.
        global.item16 = 1;
        global.hc = 5;
        GameActivity game = resume("r1");
        open(game, 16);
        assertEquals("5", text(game, R.id.hc));
        assertTrue(shown(game, R.id.hc));
        tap(game, R.id.about_x);

        global.item16 = 2;
        open(game, 16);
        assertFalse(shown(game, R.id.hc));
        tap(game, R.id.about_item);
        assertEquals(game.getString(R.string.ms_1), text(game, R.id.ms));
        assertTrue(shown(game, R.id.ms));
    }
}

/*
 * Drives the ending, the settings screen and the two header screens with Robolectric, checking
 * Global's fields, the views each screen shows and which activity each button starts. Most tests
 * set Global's fields and then open GameActivity through playing or resume, so the game starts on
 * that state. follow then builds whatever activity the last tap asked for, pausing and stopping
 * the one left if it is still resumed. Timed steps are pushed on with wait, which idles the main
 * looper.
 */
package com.cyraren.thehappyescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 to 17: the ending, the settings screen and the header's other two screens. */
public class EndingSettingsTest extends GameTest {
    @Test
    public void theDoorLeadsToTheEndingAndResStartsANewGameFromTheStartScreen() {
        // item15 is held and is selected below before the door is tapped, and chime starts off so
        // that the later check shows Res leaves it off.
        global.item15 = 1;
        global.chime = false;
        GameActivity game = resume("r1dr");
        // Selecting slot 15 and then tapping cp1 twice in the r1dr scene starts the ending, so the
        // interstitial must exist and interstitialAd must be 1.
        item(game, 15);
        tap(game, R.id.cp1);
        tap(game, R.id.cp1);
        assertNotNull(global.interstitial);
        assertEquals(1, global.interstitialAd);
        // Slots item1 to item16 are looked up by name, and each one must be disabled while the
        // ending runs.
        for (int n = 1; n <= 16; n++) {
            assertFalse(game.findViewById(game.getResources().getIdentifier("item" + n, "id",
                    game.getPackageName())).isEnabled());
        }
        // congrats starts fully transparent, and once the looper runs the tasks due with no time
        // passing it is gone and layout_end2 is shown, with interstitialread still 0.
        assertEquals(0f, game.findViewById(R.id.congrats).getAlpha(), 0.01f);
        wait(0);
        assertNull(game.findViewById(R.id.congrats));
        assertNotNull(game.findViewById(R.id.layout_end2));
        assertEquals(0, global.interstitialread);

        // Res sets item15, dr and first_stage to 0 but keeps chime off and sound on, stops the
        // music so bgm is null, and finishes the game.
        tap(game, R.id.res);
        assertEquals(0, global.item15);
        assertEquals(0, global.dr);
        assertEquals(0, global.first_stage);
        assertFalse(global.chime);
        assertTrue(global.sound);
        assertNull(global.bgm);
        assertTrue(game.isFinishing());
        // resume left reshantei at 1, so Start sets first_stage to 0 after follow has paused the
        // finished game, and the new game shows the opening with the music playing.
        TitleActivity title = follow(game, TitleActivity.class);
        tap(title, R.id.title_start);
        GameActivity next = follow(title, GameActivity.class);
        assertNotNull(next.findViewById(R.id.layout_opening));
        assertTrue(global.bgm.isPlaying());
        // Skip reaches r1 with cp1 shown once a full second has passed.
        tap(next, R.id.skp);
        wait(1000);
        assertEquals("r1", global.bamen);
        assertTrue(shown(next, R.id.cp1));
    }

    @Test
    public void settingsOpenWithTheMusicOnSwitchSoundAndChimeAndBackReturns() {
        // The setup button sets setteigamen to 1, and while it is 1 the game's pause and stop
        // leave the same player still playing.
        ActivityController<GameActivity> controller = playing("r1");
        tap(controller.get(), R.id.game_setup);
        assertEquals(1, global.setteigamen);
        MediaPlayer music = global.bgm;
        controller.pause().stop();
        assertTrue(music.isPlaying());
        SetupActivity setup = follow(controller.get(), SetupActivity.class);

        assertEquals("Sound: ON", text(setup, R.id.setup_sound));
        // Turning sound off stops the music and leaves bgm null, and turning it back on starts the
        // music again.
        tap(setup, R.id.setup_sound);
        assertEquals("Sound: OFF", text(setup, R.id.setup_sound));
        assertFalse(global.sound);
        assertNull(global.bgm);
        tap(setup, R.id.setup_sound);
        assertTrue(global.sound);
        assertTrue(global.bgm.isPlaying());

        assertEquals("Chime: ON", text(setup, R.id.setup_chime));
        tap(setup, R.id.setup_chime);
        assertEquals("Chime: OFF", text(setup, R.id.setup_chime));
        assertFalse(global.chime);

        // Back sets setteigamen to 0, so after the game restarts and resumes, its next pause stops
        // the music and bgm is null again.
        tap(setup, R.id.setup_back);
        assertEquals(0, global.setteigamen);
        assertTrue(setup.isFinishing());
        controller.restart().resume();
        assertTrue(global.bgm.isPlaying());
        controller.pause();
        assertNull(global.bgm);
    }

    @Test
    public void saveWritesTheManualSlotAndLoadBringsItBackInTheGame() {
        global.item3 = 1;
        global.hc = 2;
        ActivityController<GameActivity> controller = playing("r2kgop");
        tap(controller.get(), R.id.game_setup);
        SetupActivity setup = follow(controller.get(), SetupActivity.class);
        tap(setup, R.id.setup_save);
        assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
        assertTrue(global.chm.isPlaying());

        // The fields are changed after saving, so Load can be seen to bring back the saved values
        // rather than keep these.
        global.item3 = -1;
        global.hc = 0;
        global.bamen = "r4center";
        global.sceneBack = "r4";
        // Load finishes settings, sets setteigamen to 0 and opens the game at r2kgop with
        // sceneBack r2, and slot 3 shows its l_item3_1 picture.
        tap(setup, R.id.setup_load);
        assertTrue(setup.isFinishing());
        assertEquals(0, global.setteigamen);
        GameActivity game = follow(setup, GameActivity.class);
        assertEquals(1, global.item3);
        assertEquals(2, global.hc);
        assertEquals("r2kgop", global.bamen);
        assertEquals("r2", global.sceneBack);
        assertEquals(R.drawable.l_item3_1, picture(game, R.id.item3));
    }

    @Test
    public void deleteClearsBothSlotsSoThatLoadGivesANewGame() {
        global.item3 = 1;
        ActivityController<GameActivity> controller = playing("r2kgop");
        tap(controller.get(), R.id.game_setup);
        // The game is paused and stopped before the settings open, so its own snapshot is written
        // as well, and Delete must clear that one too.
        controller.pause().stop();
        SetupActivity setup = follow(controller.get(), SetupActivity.class);
        tap(setup, R.id.setup_save);
        tap(setup, R.id.setup_delete);
        assertEquals("Delete data", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("item3onStop"));

        // With both slots cleared, Load gives a new game: item3 and first_stage are 0, sceneBack
        // is r1 and the opening is shown.
        tap(setup, R.id.setup_load);
        GameActivity game = follow(setup, GameActivity.class);
        assertEquals(0, global.item3);
        assertEquals(0, global.first_stage);
        assertEquals("r1", global.sceneBack);
        assertNotNull(game.findViewById(R.id.layout_opening));
    }

    @Test
    public void pesimariAndLineOpenTheirScreensAndBackReturnsToTheGame() {
        // Each header button opens its own screen, and that screen's back button finishes only
        // that screen while the game stays open.
        GameActivity game = resume("r1");
        tap(game, R.id.game_Pesimari);
        PesimariActivity pesimari = follow(game, PesimariActivity.class);
        tap(pesimari, R.id.pesimari_back);
        assertTrue(pesimari.isFinishing());

        tap(game, R.id.game_Line);
        LineActivity line = follow(game, LineActivity.class);
        tap(line, R.id.line_back);
        assertTrue(line.isFinishing());
        assertFalse(game.isFinishing());
    }
}

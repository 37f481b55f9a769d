/*
 * Checks the cold start end to end. It stores a snapshot under the onStop keys in prefs and
 * launches TitleActivity from the launcher intent. It then taps Start and follows through to the
 * GameActivity left running, and expects the snapshot restored into global, room r1 drawn and bgm
 * playing.
 */
package com.cyraren.thehappyescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTest {
    @Test
    public void launcherOpensTitleAndStartRestoresTheSnapshotInTheGame() {
        // commit writes at once, so the snapshot is in place before the title and game are built.
        prefs().edit()
                .putInt("item3onStop", 1).putString("bamenonStop", "r1").commit();
        Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class, launch).setup().get();
        // Confirms the launcher intent names TitleActivity.
        assertEquals(TitleActivity.class.getName(), launch.getComponent().getClassName());

        tap(title, R.id.title_start);
        GameActivity first = follow(title, GameActivity.class);
        // The first GameActivity is already finishing; the game left running is the one it starts.
        assertTrue(first.isFinishing());
        GameActivity game = follow(first, GameActivity.class);

        assertEquals(1, global.item3);
        assertEquals("r1", global.bamen);
        // The restored r1 view shows cp1, left and item16, and the restored item3 of 1 draws
        // l_item3_1 in its slot.
        assertTrue(shown(game, R.id.cp1) && shown(game, R.id.left) && shown(game, R.id.item16));
        assertEquals(R.drawable.l_item3_1, picture(game, R.id.item3));
        assertTrue(global.bgm.isPlaying());
    }
}

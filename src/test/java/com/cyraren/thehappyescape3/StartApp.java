/*
 * Walks the launch path with Robolectric's native graphics so views draw real pixels. run builds
 * TitleActivity from the package's launcher intent and saves its screen, then taps title_start,
 * follows two GameActivity starts and saves that screen too. picture renders the decor view into a
 * bitmap and writes it as a PNG named after the step.
 */
package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app from its launcher intent,
 * taps Start and writes a picture of each screen shown under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends GameTest {
    @Test
    public void run() throws Exception {
        // The intent comes from the package manager, as the launcher's would, so the activity it
        // names is the one started.
        Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class, launch).setup().get();
        picture(title, "1-start-screen");
        tap(title, R.id.title_start);
        // follow is called twice because the GameActivity that Start opens finishes and starts
        // another, as StartTest checks; the picture is of the second one.
        GameActivity game = follow(follow(title, GameActivity.class), GameActivity.class);
        picture(game, "2-game-screen");
    }

    static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first run and does nothing if it already exists.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}

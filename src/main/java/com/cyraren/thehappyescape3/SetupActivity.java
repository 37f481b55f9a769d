package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Settings screen, opened by the game's setup button with global.setteigamen at 1, so the music
 * goes on while it is open. Leaving it sets setteigamen back to 0.
 */
public class SetupActivity extends Activity {
    private Button sound, chime;
    Global global;
    Save save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        global = (Global)this.getApplication();
        save = new Save(this);
        sound = findViewById(R.id.setup_sound);
        chime = findViewById(R.id.setup_chime);
        showState();

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sound = !global.sound;
                if (global.sound) {
                    global.musicStart();
                } else {
                    global.musicStop();
                }
                showState();
            }
        });
        chime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.chime = !global.chime;
                showState();
            }
        });
        findViewById(R.id.setup_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.onSave();
            }
        });
        findViewById(R.id.setup_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLoad opens the game at the loaded scene and finishes this screen.
                global.setteigamen = 0;
                save.onLoad();
            }
        });
        findViewById(R.id.setup_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.onClear();
            }
        });
        findViewById(R.id.setup_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The Back button and the system back key both return to the game.
     */
    @Override
    public void onBackPressed() {
        global.setteigamen = 0;
        super.onBackPressed();
    }

    private void showState() {
        sound.setText(global.sound ? "Sound: ON" : "Sound: OFF");
        chime.setText(global.chime ? "Chime: ON" : "Chime: OFF");
    }
}

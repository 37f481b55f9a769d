package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The screen that the game's Pesimari button opens. Back returns to the game.
 */
public class PesimariActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesimari);

        findViewById(R.id.pesimari_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The screen that the game's Line button opens. Back returns to the game.
 */
public class LineActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);

        findViewById(R.id.line_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

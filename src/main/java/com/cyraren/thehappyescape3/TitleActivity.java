package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen, opened by the launcher and by the ending's Res button. Start opens GameActivity,
 * which restores the saved game or, after the ending's reset, plays the opening.
 */
public class TitleActivity extends Activity {
    private Intent intent;
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        global = (Global)this.getApplication();

        findViewById(R.id.title_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reshantei is 1 here only after the ending's reset, whose first_stage 0 the
                // finished game's onPause has set back to 1; the new game starts at the opening.
                if (global.reshantei == 1) {
                    global.first_stage = 0;
                }
                intent = new Intent(getApplicationContext(), GameActivity.class);
                startActivity(intent);
            }
        });
    }
}

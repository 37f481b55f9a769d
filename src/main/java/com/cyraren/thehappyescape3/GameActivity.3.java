package com.cyraren.thehappyescape3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Scene handlers for the game. Each one records its name in global.bamen, looks up views in the
 * current layout and wires its buttons, while progress shared between scenes lives in global.
 */
public class GameActivity extends Activity {

    private RelativeLayout aboutFrame;
    Global global;
    private Intent intent;
    private ImageButton item12;
    private ImageButton item16;
    private AnimatorSet end2Animation = new AnimatorSet();
    Handler handler = new Handler();

    //--End2--//

    private void end2() {

        View lay = findViewById(R.id.layout_end2);
        // res is never faded or hidden, so it can be tapped at any point during the sequence to
        // leave for the title screen.
        View res = findViewById(R.id.res);
        View scene1 = findViewById(R.id.scene1);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View ms6 = findViewById(R.id.ms6);

        // These views start at alpha 0 because a delayed animator does not apply its start value
        // until it begins. Without this, each message would stay fully shown until its own step
        // started.
        lay.setAlpha(0.0F);
        scene1.setAlpha(0.0F);
        ms1.setAlpha(0.0F);
        ms2.setAlpha(0.0F);
        ms3.setAlpha(0.0F);
        ms4.setAlpha(0.0F);
        ms5.setAlpha(0.0F);
        ms6.setAlpha(0.0F);

        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0.0F, 1.0F);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0.0F, 1.0F);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1.0F, 0.0F);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0.0F, 1.0F);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1.0F, 0.0F);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0.0F, 1.0F);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1.0F, 0.0F);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(scene1, "alpha", 0.0F, 1.0F);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 0.0F, 1.0F);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(ms4, "alpha", 1.0F, 0.0F);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 0.0F, 1.0F);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(ms5, "alpha", 1.0F, 0.0F);
        ObjectAnimator step13 = ObjectAnimator.ofFloat(ms6, "alpha", 0.0F, 1.0F);

        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(4500);
        step4.setDuration(1000);
        step4.setStartDelay(6000);
        step5.setDuration(1000);
        step5.setStartDelay(10000);
        step6.setDuration(1000);
        step6.setStartDelay(12500);
        step7.setDuration(1000);
        step7.setStartDelay(16500);
        step8.setDuration(1000);
        step8.setStartDelay(18000);
        step9.setDuration(1000);
        step9.setStartDelay(20000);
        step10.setDuration(1000);
        step10.setStartDelay(24000);
        step11.setDuration(1000);
        step11.setStartDelay(25500);
        step12.setDuration(1000);
        step12.setStartDelay(29500);
        step13.setDuration(1000);
        step13.setStartDelay(31500);

        // every step runs after step1; the start delays set the actual timing
        end2Animation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7)
                .before(step8).before(step9).before(step10).before(step11).before(step12).before(step13);
        // Because every step hangs off step1, each start delay counts from the end of step1 at
        // 2500 ms. So ms1 fades in over 3000-4000 ms and out over 7000-8000 ms, and ms6 is fully
        // shown at 35000 ms.
        end2Animation.start();

        res.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                Intent intent = new Intent(
                        getApplicationContext(),
                        TitleActivity.class
                );
                // If a TitleActivity is already in the task, CLEAR_TOP closes the activities above
                // it instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Clearing the listener makes a second tap while finish() runs do nothing, so only
                // one TitleActivity is started.
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    private void r1() {

        global.bamen = "r1";

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each navigation listener removes itself after calling onChange, so a quick
                // second tap on the same button cannot start another scene change.
                onChange(R.layout.r1pl);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r1ball);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global.sceneBack = "r2";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global.sceneBack = "r6";
                onChange(R.layout.r6);
                v.setOnClickListener(null);
            }
        });
    }

    private void r1pl() {

        global.bamen = "r1pl";

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        // The picture and its button are made visible only while hc6 is 0, meaning this pickup has
        // not been taken.
        if (global.hc6 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting hc6 to 1 stops the pickup from being shown again on later visits.
                // Clearing the listener stops hc from being incremented twice during this visit.
                global.item16 = 1;
                global.hc++;
                global.hc6 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item16.setImageResource(R.drawable.l_item16_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 16;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                modori();
                v.setOnClickListener(null);
            }
        });


    }

    private void r1dr() {

        global.bamen = "r1dr";

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // dr is 0 until the drawer has been opened with item 15 selected, 2 while it is
                // shown open, and 1 after backing out of the open view. From 1 it reopens without
                // needing the item again.
                switch (global.dr) {

                    case 0: {
                        // With any other selection, the r1dr_11 image flashes for 200 ms and dr
                        // stays 0.
                        if (global.selected == 15) {
                            global.dr = 2;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_12);
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_11);
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                                }
                            }, 200);
                        }
                        break;
                    }

                    case 1: {
                        global.dr = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_12);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                    }

                    // Only this case leaves the layout, so it is the only one that drops the
                    // listener; the other cases must keep accepting taps.
                    case 2: {
                        onChange(R.layout.end0);
                        v.setOnClickListener(null);
                        break;
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back from the open view only closes it and keeps the listener. The first back
                // sets dr to 1, and a second back leaves for r1.
                if (global.dr == 2) {
                    global.dr = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                } else {
                    onChange(R.layout.r1);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    private void r1ball() {

        global.bamen = "r1ball";

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        TextView pa = (TextView) findViewById(R.id.blpassaa);
        // The dials show the stored digits, so values set in r1ballup are still shown when coming
        // back here.
        String blpa = String.valueOf(global.blpassa);
        pa.setText(blpa);
        TextView pb = (TextView) findViewById(R.id.blpassab);
        String blpb = String.valueOf(global.blpassb);
        pb.setText(blpb);
        TextView pc = (TextView) findViewById(R.id.blpassac);
        String blpc = String.valueOf(global.blpassc);
        pc.setText(blpc);
        TextView pd = (TextView) findViewById(R.id.blpassad);
        String blpd = String.valueOf(global.blpassd);
        pd.setText(blpd);

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r1ballup);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                modori();
                v.setOnClickListener(null);
            }
        });
    }

    private void r1ballup() {

        global.bamen = "r1ballup";

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        blsotidisp();

        // hc4 is 0 while the lock is unsolved, -1 once it is solved but item 16 is not yet taken,
        // and 1 after it is taken. At -1 the open ball is shown again on re-entry.
        if (global.hc4 == -1) {
            scene1.setVisibility(View.VISIBLE);
            cp5.setVisibility(View.VISIBLE);
        }

        // each dial cycles 0-9; the combination 9-1-1-9 opens the ball
        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (global.blpassa == 9) {
                    global.blpassa = 0;
                } else {
                    global.blpassa += 1;
                }
                blsotidisp();
                // The check runs only while hc4 is 0, so turning the dials after the ball has been
                // opened skips it.
                if (global.blpassa == 9 && global.blpassb == 1
                        && global.blpassc == 1 && global.blpassd == 9
                        && global.hc4 == 0) {
                    blsotihantei();
                }
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (global.blpassb == 9) {
                    global.blpassb = 0;
                } else {
                    global.blpassb += 1;
                }
                blsotidisp();
                if (global.blpassa == 9 && global.blpassb == 1
                        && global.blpassc == 1 && global.blpassd == 9
                        && global.hc4 == 0) {
                    blsotihantei();
                }
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (global.blpassc == 9) {
                    global.blpassc = 0;
                } else {
                    global.blpassc += 1;
                }
                blsotidisp();
                if (global.blpassa == 9 && global.blpassb == 1
                        && global.blpassc == 1 && global.blpassd == 9
                        && global.hc4 == 0) {
                    blsotihantei();
                }
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (global.blpassd == 9) {
                    global.blpassd = 0;
                } else {
                    global.blpassd += 1;
                }
                blsotidisp();
                if (global.blpassa == 9 && global.blpassb == 1
                        && global.blpassc == 1 && global.blpassd == 9
                        && global.hc4 == 0) {
                    blsotihantei();
                }
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This is the same pickup as the back button's -1 branch. Setting hc4 to 1 keeps
                // either path from counting the item in hc a second time.
                global.item16 = 1;
                global.hc++;
                global.hc4 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item16.setImageResource(R.drawable.l_item16_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 16;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back has three roles. With the code set and hc4 at 0, it opens the ball and sets
                // hc4 to -1. With hc4 at -1, it takes item 16 the same way cp5 does, staying on
                // this layout. Otherwise it returns to r1ball.
                if (global.blpassa == 9 && global.blpassb == 1
                        && global.blpassc == 1 && global.blpassd == 9
                        && global.hc4 == 0) {
                    global.hc4 = -1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                } else if (global.hc4 == -1) {
                    // This listener is kept after the pickup, so the next back finds hc4 at 1 and
                    // leaves.
                    global.item16 = 1;
                    global.hc++;
                    global.hc4 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r1ball);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    private void r2() {

        global.bamen = "r2";

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

        // scene1 is shown only while item12 is still 0.
        if (global.item12 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r2kg);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r2bx);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r2bed);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChange(R.layout.r2bou);
                v.setOnClickListener(null);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cp5 here opens r1ball directly, the same close-up reached from r1 through cp3.
                onChange(R.layout.r1ball);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global.sceneBack = "r3";
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                global.sceneBack = "r1";
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });
    }

}

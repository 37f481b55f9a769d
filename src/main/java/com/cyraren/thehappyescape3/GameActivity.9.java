package com.cyraren.thehappyescape3;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
    private RelativeLayout mStage;
    private AnimatorSet openingAnimation = new AnimatorSet();

    private View title_system;
    private View title_pesimari;
    private View title_line;
    private Intent intent;

    private ImageButton item1;
    private ImageButton item2;
    private ImageButton item3;
    private ImageButton item4;
    private ImageButton item5;
    private ImageButton item6;
    private ImageButton item7;
    private ImageButton item8;
    private ImageButton item9;
    private ImageButton item10;
    private ImageButton item11;
    private ImageButton item12;
    private ImageButton item13;
    private ImageButton item14;
    private ImageButton item15;
    private ImageButton item16;

    private RelativeLayout aboutFrame;
    private ImageButton aboutItem;

    Global global;
    Save save;

    ImageButton closeBtn;


    Handler handler = new Handler();


    private void r6lk() {

        // global.bamen names the current scene; the delayed checks compare against it before
        // acting.
        global.bamen = "r6lk";

        final ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton back = findViewById(R.id.back);

        // A count of 1 to 3 selects the overlay. Any other value leaves scene1 as the layout
        // defines it.
        switch (global.tamasoti) {
            case 1:
                scene1.setBackgroundResource(R.drawable.r6lk_11);
                scene1.setVisibility(View.VISIBLE);
                break;

            case 2:
                scene1.setBackgroundResource(R.drawable.r6lk_12);
                scene1.setVisibility(View.VISIBLE);
                break;

            case 3:
                scene1.setBackgroundResource(R.drawable.r6lk_13);
                scene1.setVisibility(View.VISIBLE);
                break;
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r6lktama);
                // The listener is removed after the scene change so a quick second tap cannot
                // trigger onChange twice.
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r6lkmoji);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r6lkkaba);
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


    private void r6lktama() {

        global.bamen = "r6lktama";

        final ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);


        switch (global.tamasoti) {
            case 1:
                scene1.setBackgroundResource(R.drawable.r6lktama_11);
                scene1.setVisibility(View.VISIBLE);
                break;

            case 2:
                scene1.setBackgroundResource(R.drawable.r6lktama_12);
                scene1.setVisibility(View.VISIBLE);
                break;

            case 3:
                // At a count of 3, _14 means the reward is unclaimed and _13 means it has been
                // taken, matching the image set when it is claimed.
                if (global.hc3 == 0) {
                    scene1.setBackgroundResource(R.drawable.r6lktama_14);
                } else scene1.setBackgroundResource(R.drawable.r6lktama_13);
                scene1.setVisibility(View.VISIBLE);

                break;
        }

        // cp1 is only made visible here while the reward is unclaimed.
        if (global.hc3 == 0) {
            cp1.setVisibility(View.VISIBLE);
        }


        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With all three pieces placed, the reward item 16 is handed out once
                if ((global.tamasoti == 3) && (global.hc3 == 0)) {
                    global.item16 = 1;
                    global.hc++;
                    global.hc3 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lktama_13);
                    item16.setImageResource(R.drawable.l_item16_1);
                    if(global.chime) global.chmStart();
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                } else if ((global.selected == 4) || (global.selected == 5) || (global.selected == 6)) {
                    // Placing one of items 4 to 6 uses it up and advances the count
                    global.tamasoti++;
                    // global.selected is read here before selectRelease() resets it to 0;
                    // releasing first would skip every case.
                    switch (global.selected) {
                        case 4:
                            global.item4 = -1;
                            item4.setImageResource(R.drawable.c_item_base);
                            selectRelease();
                            break;
                        case 5:
                            global.item5 = -1;
                            item5.setImageResource(R.drawable.c_item_base);
                            selectRelease();
                            break;
                        case 6:
                            global.item6 = -1;
                            item6.setImageResource(R.drawable.c_item_base);
                            selectRelease();
                            break;
                    }

                    // The count has already been raised, so the first placement shows _11, the
                    // second _12 and the third _14, the image for a full but unclaimed set.
                    switch (global.tamasoti) {
                        case 1:
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lktama_11);
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                            break;

                        case 2:
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lktama_12);

                            break;

                        case 3:
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lktama_14);

                            break;
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back also hands out the reward when it is still unclaimed. In that case the
                // scene is not left and the listener stays, so a second press leaves.
                if ((global.tamasoti == 3) && (global.hc3 == 0)) {
                    global.item16 = 1;
                    global.hc++;
                    global.hc3 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lktama_13);
                    item16.setImageResource(R.drawable.l_item16_1);
                    if(global.chime) global.chmStart();
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r6lk);
                    v.setOnClickListener(null);
                }
            }
        });

    }

    /**
     * This scene only offers a way back to r6lk.
     */
    private void r6lkmoji() {

        global.bamen = "r6lkmoji";

        ImageButton back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r6lk);

                v.setOnClickListener(null);

            }
        });

    }

    private void r6lkkaba() {

        global.bamen = "r6lkkaba";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton cp6 = findViewById(R.id.cp6);
        ImageButton cp7 = findViewById(R.id.cp7);
        ImageButton back = findViewById(R.id.back);


        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba3_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_11);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba1_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_12);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba2_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_13);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba1_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_14);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba4_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_15);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba2_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_16);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.kabam = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba4_1);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6lkkaba_17);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zoomed-in view is closed first; otherwise leave the scene
                if (global.kabam == 1) {
                    global.kabam = 0;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r6lkkaba_1);
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                } else {
                    onChange(R.layout.r6lk);

                    v.setOnClickListener(null);
                }

            }
        });
    }

    // Returns to the room the player came from
    private void modori() {

        // A sceneBack that matches none of these leaves the player in place. A null sceneBack
        // throws, because a switch on a String dereferences it.
        switch (global.sceneBack) {
            case "r1":
                onChange(R.layout.r1);
                break;

            case "r2":
                onChange(R.layout.r2);
                break;

            case "r3":
                onChange(R.layout.r3);
                break;

            case "r4":
                onChange(R.layout.r4);
                break;

            case "r5":
                onChange(R.layout.r5);
                break;

            case "r6":
                onChange(R.layout.r6);
                break;

        }
    }

    /**
     * Shows the four lock digits as decimal text.
     */
    private void blsotidisp() {

        TextView passA = findViewById(R.id.blpassa);
        String passa = String.valueOf(global.blpassa);
        passA.setText(passa);

        TextView passB = findViewById(R.id.blpassb);
        String passb = String.valueOf(global.blpassb);
        passB.setText(passb);

        TextView passC = findViewById(R.id.blpassc);
        String passc = String.valueOf(global.blpassc);
        passC.setText(passc);

        TextView passD = findViewById(R.id.blpassd);
        String passd = String.valueOf(global.blpassd);
        passD.setText(passd);
    }

    private void blsotihantei() {

        // The check runs 600 ms after the last digit change, and only if the scene is still
        // "r1ballup", so leaving the scene during the delay cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (
                        (global.blpassa == 9) &&
                                (global.blpassb == 1) &&
                                (global.blpassc == 1) &&
                                (global.blpassd == 9) &&
                                (global.hc4 == 0) && (global.bamen.equals("r1ballup"))
                        ) {
                    // hc4 moves from 0 to -1, so the combination opens this only once even if the
                    // digits are entered again.
                    global.hc4 = -1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                }
            }
        }, 600);

    }

    // Disables the scene controls
    private void kgmuko() {

        findViewById(R.id.cp1).setEnabled(false);
        findViewById(R.id.cp2).setEnabled(false);
        findViewById(R.id.cp3).setEnabled(false);
        findViewById(R.id.cp4).setEnabled(false);
        findViewById(R.id.back).setEnabled(false);
        findViewById(R.id.game_setup).setEnabled(false);


    }

    // Enables the scene controls again
    private void kgyuko() {

        findViewById(R.id.cp1).setEnabled(true);
        findViewById(R.id.cp2).setEnabled(true);
        findViewById(R.id.cp3).setEnabled(true);
        findViewById(R.id.cp4).setEnabled(true);
        findViewById(R.id.back).setEnabled(true);
        findViewById(R.id.game_setup).setEnabled(true);

    }

    private void kghantei() {

        // As with the other code checks, this waits 600 ms and then acts only if the scene is
        // still "r2kg".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (global.kgpass.equals("133442") &&
                        (global.bamen.equals("r2kg")
                                )
                        ) {


                    // kg is set before the layout changes, so the opened state is already recorded
                    // when onChange runs.
                    global.kg = 1;

                    onChange(R.layout.r2kgop);
                }

            }
        }, 600);
    }

    /**
     * The counter is shown as a single digit. For example, 7 shows "7", while 10 or more hides the
     * text.
     */
    private void hcbxdisp() {

        if (global.hcbx <= 9) {
            TextView passA = findViewById(R.id.hca);
            String passa = String.valueOf(global.hcbx);
            passA.setText(passa);
            passA.setVisibility(View.VISIBLE);
        } else findViewById(R.id.hca).setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the other checks, this runs at once and does not compare global.bamen.
     */
    private void ubxhantei() {
        if ((global.ubx1 == 3) &&
                (global.ubx2 == 2) &&
                (global.ubx3 == 4) &&
                (global.ubx4 == 1) &&
                (global.hc9 == 0)) {

            // hc9 moves from 0 to -1 so the box opens only once.
            global.hc9 = -1;
            findViewById(R.id.scene5).setVisibility(View.VISIBLE);
            findViewById(R.id.cp5).setVisibility(View.VISIBLE);

        }

    }

    private void umnndisp() {

        TextView passA = findViewById(R.id.umnn2a);
        String passa = String.valueOf(global.umnna);
        passA.setText(passa);

        TextView passB = findViewById(R.id.umnn2b);
        String passb = String.valueOf(global.umnnb);
        passB.setText(passb);

        TextView passC = findViewById(R.id.umnn2c);
        String passc = String.valueOf(global.umnnc);
        passC.setText(passc);

        TextView passD = findViewById(R.id.umnn2d);
        String passd = String.valueOf(global.umnnd);
        passD.setText(passd);
    }

    /**
     * The digits are checked 600 ms after input, and only while the scene is "r3bdleftup".
     */
    private void umnnhantei() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (

                        (global.umnna == 5) &&
                                (global.umnnb == 7) &&
                                (global.umnnc == 3) &&
                                (global.umnnd == 2) &&
                                (global.item10 == 0) && (global.bamen.equals("r3bdleftup"))

                        ) {
                    // item10 moves from 0 to -1, so this reveal happens only once.
                    global.item10 = -1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                }
            }
        }, 600);

    }

    /**
     * Acts only if the code still matches after 600 ms and the scene is still "r4rightbdsita".
     */
    private void bdsitahantei() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {



                if (global.bdsitapass.equals("213413") &&
                        (global.bamen.equals("r4rightbdsita")
                                )
                        ) {


                    // bdsitalk is set before the layout changes, so the unlocked state is recorded
                    // first.
                    global.bdsitalk = 1;

                    onChange(R.layout.r4right3);
                }
            }
        }, 600);


    }


    /**
     * Acts only if the code still matches after 600 ms and the scene is still "r4centersoti".
     */
    private void gthantei() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (global.gtpass.equals("652413") &&
                        (global.bamen.equals("r4centersoti")
                                )
                        ) {

                    // cp1 to cp6 are enabled again before the layout changes.
                    findViewById(R.id.cp1).setEnabled(true);
                    findViewById(R.id.cp2).setEnabled(true);
                    findViewById(R.id.cp3).setEnabled(true);
                    findViewById(R.id.cp4).setEnabled(true);
                    findViewById(R.id.cp5).setEnabled(true);
                    findViewById(R.id.cp6).setEnabled(true);

                    onChange(R.layout.r4centersotiop);
                }
            }
        }, 600);
    }

    /**
     * Acts only if the code still matches after 600 ms and the scene is still "r4lefthdueup".
     */
    private void hduehantei() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (global.hduepass.equals("3121424") &&
                        (global.bamen.equals("r4lefthdueup")
                                )
                        ) {



                    // hduelk is set before the layout changes, so the unlocked state is recorded
                    // first.
                    global.hduelk = 1;


                    onChange(R.layout.r4lefthdue);
                }
            }
        }, 600);

    }

    // Clears the selected item and its highlight
    private void selectRelease() {
        // selected = 0 means no item is selected. Every slot's highlight is reset, whichever one
        // was lit.
        global.selected = 0;
        item1.setBackgroundResource(R.drawable.c_item_base);
        item2.setBackgroundResource(R.drawable.c_item_base);
        item3.setBackgroundResource(R.drawable.c_item_base);
        item4.setBackgroundResource(R.drawable.c_item_base);
        item5.setBackgroundResource(R.drawable.c_item_base);
        item6.setBackgroundResource(R.drawable.c_item_base);
        item7.setBackgroundResource(R.drawable.c_item_base);
        item8.setBackgroundResource(R.drawable.c_item_base);
        item9.setBackgroundResource(R.drawable.c_item_base);
        item10.setBackgroundResource(R.drawable.c_item_base);
        item11.setBackgroundResource(R.drawable.c_item_base);
        item12.setBackgroundResource(R.drawable.c_item_base);
        item13.setBackgroundResource(R.drawable.c_item_base);
        item14.setBackgroundResource(R.drawable.c_item_base);
        item15.setBackgroundResource(R.drawable.c_item_base);
        item16.setBackgroundResource(R.drawable.c_item_base);

    }


    @Override
    public void onResume() {
        // Music restarts on resume only when sound is switched on.
        super.onResume();
        if (global.sound) global.musicStart();

    }

    @Override
    protected void onStop() {
        // Progress is saved every time the activity stops.
        super.onStop();
        save.onSaveonStop();
    }

    /**
     * The empty body makes the system back key do nothing, so only the on-screen back buttons move
     * between scenes.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // first_stage is set to 1 on every pause.
        global.first_stage = 1;
        // Music keeps playing through a pause only while setteigamen is non-zero.
        if (global.setteigamen == 0) {
            global.musicStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // メモリを開放する

        mStage = null;
        openingAnimation = null;
        title_system = null;
        title_pesimari = null;
        title_line = null;
        intent = null;
        global = null;

        item1 = null;
        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;
        item6 = null;
        item7 = null;
        item8 = null;
        item9 = null;
        item10 = null;
        item11 = null;
        item12 = null;
        item13 = null;
        item14 = null;
        item15 = null;
        item16 = null;

        aboutFrame = null;
        closeBtn = null;
        aboutItem = null;
        handler = null;
    }

}

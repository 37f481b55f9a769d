package com.cyraren.thehappyescape3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each scene method records its name in global.bamen and wires the cp1–cp4 and back buttons it
 * finds in the current layout, so it must run after that scene's layout is in place. Most handlers
 * clear their own listener after onChange so one button cannot start the same transition twice.
 */
public class GameActivity extends Activity {

    private RelativeLayout aboutFrame;
    Global global;
    Handler handler = new Handler();

    private ImageButton item2, item1, item3, item4;
    private ImageButton item7, item9;
    private ImageButton item8, item16,item14;

    private AnimatorSet konroAnimation = new AnimatorSet();


    /**
     * item1 == 0 means item1 still lies in this scene. item9 at -2 or -3 means item9 is shown
     * placed here. If both hold, the later check wins and r4right1_12 is shown.
     */
    private void r4right1(){
        global.bamen = "r4right1";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);

        if(global.item1 == 0) {
            scene1.setBackgroundResource(R.drawable.r4right1_11);
            scene1.setVisibility(View.VISIBLE);
        }

        if(global.item9 == -2 || global.item9 == -3){
            scene1.setBackgroundResource(R.drawable.r4right1_12);
            scene1.setVisibility(View.VISIBLE);
        }


        cp1.setOnClickListener(new View.OnClickListener() {      //Bの上
            @Override
            public void onClick(View v) {
                // Resetting msdisp before leaving also turns any pending one-second hide from cp3
                // into a no-op, since that runnable checks msdisp == 1.
                if (global.msdisp == 1) {
                    global.msdisp = 0;       //消す
                    findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
                onChange(R.layout.r4rightbdue);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {      //Bの下
            @Override
            public void onClick(View v) {
                if (global.msdisp == 1) {
                    global.msdisp = 0;       //消す
                    findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
                // bdsitalk stays 0 until the code 213413 is confirmed in r4rightbdsita. After that
                // the lower part opens straight to r4right3.
                if (global.bdsitalk == 0) {
                    onChange(R.layout.r4rightbdsita);
                }else{
                    onChange(R.layout.r4right3);
                }
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {      //物置
            @Override
            public void onClick(View v) {
                // Order matters: this branch comes first, so item1 must be picked up before any
                // item9 action is possible here.
                if (global.item1 == 0) {
                    global.item1 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item1.setImageResource(R.drawable.l_item1_1);

                    if (global.chime == true) global.chmStart();  //サウンド

                    global.aboutFrame = 1;
                    selectRelease();        //選択解除
                    onViewItem();          //拡大

                } else if (global.item9 == -2) {
                    // With item7 at -2 this shows ms_3 for one second. With item7 at -1, item9 is
                    // taken with item9 = 1. For any other item7 value there is no case, so the tap
                    // does nothing.
                    switch (global.item7) {
                        case -2:
                            // Only one message at a time. A tap while it shows neither restarts
                            // nor extends the one-second timer.
                            if (global.msdisp == 0) {      //メッセージが出ていない時だけ
                                global.msdisp = 1;       //出す
                                TextView mms = findViewById(R.id.mms);
                                mms.setText(R.string.ms_3);
                                mms.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (global.msdisp == 1) {
                                            findViewById(R.id.mms).setVisibility(View.INVISIBLE);      //メッセージを消す
                                            global.msdisp = 0;
                                        }
                                    }
                                }, 1000);
                            }
                            break;

                        case -1:
                            global.item9 = 1;
                            // item7 is already -1 in this case, so the assignment keeps it there.
                            global.item7 = -1;
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            item9.setImageResource(R.drawable.l_item9_1);

                            if (global.chime == true) global.chmStart();  //サウンド

                            global.aboutFrame = 9;
                            selectRelease();        //選択解除
                            onViewItem();          //拡大
                            break;
                    }

                } else if (global.selected == 9 && global.item7 == -2) {
                    // Placing item9 needs item9 selected while item7 is -2. The slot is emptied
                    // and item9 becomes -2, which the switch above reads on the next tap.
                    global.item9 = -2;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4right1_12);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    item9.setImageResource(R.drawable.c_item_base);
                    selectRelease();        //選択解除

                } else {
                    // A tap on the shelf with nothing to take or place goes back to r4right.
                    if (global.msdisp == 1) {
                        global.msdisp = 0;       //消す
                        findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                    }
                    onChange(R.layout.r4right);
                    v.setOnClickListener(null);

                }
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {      //ホワイトボード
            @Override
            public void onClick(View v) {
                if (global.msdisp == 1) {
                    global.msdisp = 0;       //消す
                    findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
                onChange(R.layout.r4right2);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                if (global.msdisp == 1) {
                    global.msdisp = 0;       //消す
                    findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
                onChange(R.layout.r4right);
                v.setOnClickListener(null);
            }
        });
    }


    private void r4right2(){

        global.bamen = "r4right2";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {      //Bの上
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4rightbdue);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {      //Bの下
            @Override
            public void onClick(View v) {
                if (global.bdsitalk == 0) {
                    onChange(R.layout.r4rightbdsita);
                }else {
                    onChange(R.layout.r4right3);
                }
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {      //物置
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right1);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {      //ホワイトボード
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right);
                v.setOnClickListener(null);
            }
        });
    }


    /**
     * item2 is shown first and item4 only after item2 is taken. This matches the pickup order in
     * cp2.
     */
    private void r4right3(){

        global.bamen = "r4right3";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);

        ImageView scene1 = findViewById(R.id.scene1);

        if (global.item2 == 0) {
            scene1.setBackgroundResource(R.drawable.r4right3_11);
            scene1.setVisibility(View.VISIBLE);

        }else if (global.item4 == 0){
            scene1.setBackgroundResource(R.drawable.r4right3_12);
            scene1.setVisibility(View.VISIBLE);
        }



        cp1.setOnClickListener(new View.OnClickListener() {      //Bの上
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4rightbdue);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {      //bの下
            @Override
            public void onClick(View v) {
                // The listener is kept after taking item2 so the same spot can then give item4. It
                // is cleared only after item4, or on leaving.
                if (global.item2 == 0) {
                    global.item2 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4right3_12);
                    item2.setImageResource(R.drawable.l_item2_1);

                    if (global.chime == true) global.chmStart();  //サウンド

                    global.aboutFrame = 2;
                    selectRelease();        //選択解除
                    onViewItem();           //拡大

                } else if (global.item4 == 0) {
                    global.item4 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item4.setImageResource(R.drawable.l_item4_1);

                    if (global.chime == true) global.chmStart();  //サウンド

                    global.aboutFrame = 4;
                    selectRelease();        //選択解除
                    onViewItem();           //拡大
                    v.setOnClickListener(null);
                }else{
                    onChange(R.layout.r4right);
                    v.setOnClickListener(null);
                }
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {      //物置
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right1);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {      //ホワイトボード
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right2);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Shows item8 until it is taken, then the other find until hc7 is set.
     */
    private void r4rightbdue(){

        global.bamen = "r4rightbdue";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if(global.item8 == 0) {
            scene1.setBackgroundResource(R.drawable.r4rightbdue_11);
            scene1.setVisibility(View.VISIBLE);
        }else if (global.hc7 == 0){
            scene1.setBackgroundResource(R.drawable.r4rightbdue_12);
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {      //bの鍵穴
            @Override
            public void onClick(View v) {
                // The lock opens when item14 is selected in state 2, or when bduelk was set
                // earlier. Any other tap does nothing and keeps the listener, so the keyhole can
                // be tried again.
                if ((global.selected == 14 && global.item14 == 2) || global.bduelk == 1) {  //item14を使ったか、既に開いているか

                    global.bduelk = 1;     //開錠済み
                    onChange(R.layout.r4rightbdueop);
                    v.setOnClickListener(null);

                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4right);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Same two-step order as r4rightbdue: item8 first, then item16 while hc7 is 0.
     */
    private void r4rightbdueop(){

        global.bamen = "r4rightbdueop";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if(global.item8 == 0) {
            scene1.setBackgroundResource(R.drawable.r4rightbdueop_11);
            scene1.setVisibility(View.VISIBLE);
        }else if (global.hc7 == 0){
            scene1.setBackgroundResource(R.drawable.r4rightbdueop_12);
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {      //bの箱
            @Override
            public void onClick(View v) {
                if (global.item8 == 0) {
                    global.item8 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4rightbdueop_12);
                    item8.setImageResource(R.drawable.l_item8_1);

                    if (global.chime == true) global.chmStart();  //サウンド

                    global.aboutFrame = 8;
                    selectRelease();        //選択解除
                    onViewItem();           //拡大

                } else if (global.hc7 == 0) {
                    // hc7 goes to 1 and the listener is cleared, so hc is raised only once for
                    // this find.
                    global.item16 = 1;
                    global.hc++;		//出現
                    global.hc7 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item16.setImageResource(R.drawable.l_item16_1);

                    if (global.chime == true) global.chmStart();  //サウンド

                    global.aboutFrame = 16;
                    selectRelease();        //選択解除
                    onViewItem();           //拡大
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4rightbdue);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Keypad for the lower part. Each press changes bdsitapass, shows the pressed image for 200
     * ms, then hides it again.
     */
    private void r4rightbdsita(){

        global.bamen = "r4rightbdsita";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);
        // Entry starts empty each time the scene opens, so a partly typed code is lost on leaving.
        global.bdsitapass = "";

        cp1.setOnClickListener(new View.OnClickListener() {      //1
            @Override
            public void onClick(View v) {

                kgmuko();        //下向きに

                global.bdsitapass += "1";      //1を入力
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4rightbdsita_11);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);      //これが0.2秒間だけ表示される

                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();        //上向きに
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                    }
                }, 200);        //0.2秒間
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {      //2
            @Override
            public void onClick(View v) {

                kgmuko();        //下向きに

                // Pressing 2 replaces the input instead of appending, so every 2 starts a fresh
                // entry. 213413 has a single 2 at its start, so presses 4,4,2,1,3,4,1,3 still end
                // as 213413.
                global.bdsitapass = "2";       //2を代入
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4rightbdsita_14);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);      //これが0.2秒間だけ表示される

                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();        //上向きに
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                    }
                }, 200);        //0.2秒間
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {      //3
            @Override
            public void onClick(View v) {

                kgmuko();        //下向きに

                global.bdsitapass += "3";       //3を入力
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4rightbdsita_13);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);      //これが0.2秒間だけ表示される

                // The code ends in 3, so this is the only press that can complete it. A string
                // that grew past six characters cannot match until a 2 resets it.
                if (global.bdsitapass.equals("213413")) {
                    bdsitahantei();      //ばんごうかうんたー
                }

                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();        //上向きに
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                    }
                }, 200);        //0.2秒間
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {      //4
            @Override
            public void onClick(View v) {

                kgmuko();        //下向きに

                global.bdsitapass += "4";       //4を入力
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4rightbdsita_12);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);      //これが0.2秒間だけ表示される

                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();        //上向きに
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                    }
                }, 200);        //0.2秒間
            }
        });


        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                // Back accepts the code only if the entry is exactly 213413 at that moment. Any
                // digit typed after it sends back to r4right instead.
                if (global.bdsitapass.equals("213413")) {       //合っていた場合
                    global.bdsitalk = 1;
                    onChange(R.layout.r4right3);
                } else {
                    onChange(R.layout.r4right);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * nabelv 0 shows no overlay. Values 1 and 2 show r4center_11, and 3 shows r4center_12.
     */
    private void r4center(){

        global.bamen = "r4center";

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        if (global.nabelv >= 1){
            if(global.nabelv == 3){
                scene1.setBackgroundResource(R.drawable.r4center_12);
            }else {
                scene1.setBackgroundResource(R.drawable.r4center_11);
            }
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4centersoti);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until item3 is -1, the stove close-up always opens first, whatever is selected.
                if(global.item3 != -1) {
                        onChange(R.layout.r4centerkonro);      //これが優先
                        v.setOnClickListener(null);

                }else if(global.selected == 2){     //item2を選んでいる場合
                    global.item2 = -1;         //item2を使用済みに
                    // nabelv becomes 2 only if item1 was already used (-1); otherwise it becomes
                    // 1.
                    if(global.item1 == -1){
                        global.nabelv = 2;
                    }else{
                        global.nabelv = 1;
                    }

                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4center_11);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    item2.setImageResource(R.drawable.c_item_base);       //選ばれたものもなくなった
                    selectRelease();        //選択解除

                }else {


                    // Case 2 plays the fade in r4centermv, which then sets nabelv to 3. Default
                    // covers 1, 3 and any other value.
                    switch (global.nabelv) {

                        // The listener is kept in this case, unlike the others.
                        case 0:
                            onChange(R.layout.r4centerkonro);
                            break;

                        case 2:
                            //フェードイン後 nabelv = 3
                            onChange(R.layout.r4centermv);
                            v.setOnClickListener(null);
                            break;

                        default:
                            onChange(R.layout.r4centernabe);
                            v.setOnClickListener(null);
                            break;
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {      //戻るや
            @Override
            public void onClick(View v) {
                modori();     //引き戻す
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * game_setup stays disabled for the whole sequence: 500 ms delay + 2000 ms fade + 1500 ms
     * pause = 4000 ms before returning to r4center.
     */
    private void r4centermv(){
        findViewById(R.id.game_setup).setEnabled(false);        //ボタンの無効化

        View scene1 = findViewById(R.id.scene1);
        // Setting alpha to 0 first keeps the view hidden during the 500 ms start delay.
        scene1.setAlpha(0f);      //透明から開始

        ObjectAnimator timeLineMini1 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        timeLineMini1.setDuration(2000);
        timeLineMini1.setStartDelay(500);      //0.5秒遅れで2秒でフェードイン

        konroAnimation.play(timeLineMini1);
        konroAnimation.start();

        konroAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.game_setup).setEnabled(true);     //ボタンの有効化
                        // nabelv is set before onChange so r4center shows r4center_12 on arrival.
                        global.nabelv = 3;
                        onChange(R.layout.r4center);
                    }
                }, 1500);        //1.5秒後にr4centerに遷移
            }
        });
    }

}

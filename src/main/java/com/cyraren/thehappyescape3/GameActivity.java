package com.cyraren.thehappyescape3;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main play screen. It restores the sixteen-slot item bar and the current scene from Global, shows
 * a banner ad, and links to the setup, Pesimari and Line screens. Item slots are numbered 1 to 16,
 * matching item1 to item16 and the values stored in global.selected and global.aboutFrame.
 */
public class GameActivity extends Activity {
    /**
     * The three title buttons share this field, and each click replaces it with a new Intent.
     */
    private Intent intent;
    private ImageButton item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13,item14,item15,item16;
    private ImageButton aboutItem;
    private RelativeLayout aboutFrame;
    private View title_line,title_pesimari, title_system;
    private RelativeLayout mStage;
    Activity activity;
    ImageButton closeBtn;
    Global global;
    String appName;
    Save save;
    private AnimatorSet openingAnimation = new AnimatorSet();
    private AnimatorSet end2Animation = new AnimatorSet();
    private AnimatorSet konroAnimation = new AnimatorSet();
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView must run before the findViewById calls below, because they look up views
        // in this layout.
        setContentView(R.layout.activity_game);
        appName = this.getPackageName();
        activity = this;
        // The cast only succeeds when the app's application class is Global; otherwise
        // ClassCastException is thrown here.
        global =(Global)this.getApplication();
        mStage = (RelativeLayout)findViewById(R.id.game_stage_layout);

        title_system = findViewById(R.id.game_setup);
        title_pesimari=findViewById(R.id.game_Pesimari);
        title_line=findViewById(R.id.game_Line);

        // Each id must name an ImageButton in activity_game, or the cast throws
        // ClassCastException. A missing id gives null, and the setImageResource and
        // setOnClickListener calls below would then throw NullPointerException.
        item1 =(ImageButton)findViewById(R.id.item1);
        item2 =(ImageButton)findViewById(R.id.item2);
        item3 =(ImageButton)findViewById(R.id.item3);
        item4 =(ImageButton)findViewById(R.id.item4);
        item5 =(ImageButton)findViewById(R.id.item5);
        item6 =(ImageButton)findViewById(R.id.item6);
        item7 =(ImageButton)findViewById(R.id.item7);
        item8 =(ImageButton)findViewById(R.id.item8);
        item9 =(ImageButton)findViewById(R.id.item9);
        item10 =(ImageButton)findViewById(R.id.item10);
        item11 =(ImageButton)findViewById(R.id.item11);
        item12 =(ImageButton)findViewById(R.id.item12);
        item13 =(ImageButton)findViewById(R.id.item13);
        item14 =(ImageButton)findViewById(R.id.item14);
        item15 =(ImageButton)findViewById(R.id.item15);
        item16 =(ImageButton)findViewById(R.id.item16);


        // Save is created here, before the reshantei check, because that check is the first place
        // it is used.
        save = new Save(this);
        //バナー広告
        AdView adView = (AdView)findViewById(R.id.game_adView);
        // A default AdRequest is built with nothing added. loadAd returns at once, and the rest of
        // onCreate does not wait for the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before startActivity, so it already holds 1 when SetupActivity
                // is created.
                global.setteigamen = 1;
                // The intent is built from the application context, which is not an Activity.
                // Starting an activity from such a context requires FLAG_ACTIVITY_NEW_TASK.
                // FLAG_ACTIVITY_CLEAR_TOP clears every activity above an existing instance of the
                // target in its task.
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flag pair as the settings button, for the same reason: the launch goes
                // through the application context.
                intent = new Intent(getApplicationContext(), PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Saved progress is read and music started only when global.reshantei is 0. For any other
        // value both steps are skipped, and the switches below use the Global fields as they
        // already stand. The load must stay above those switches, because they read the loaded
        // values.
        if (global.reshantei==0) {
            save.onLoadonStop();
            if (global.sound) {
                global.musicStart();
            }
        }

        // global.first_stage 0 shows the opening, and 1 restores the item bar and the saved scene.
        // Any other value makes no onChange call, so only what activity_game provides is shown.
        switch (global.first_stage){
            case 0:

                onChange(R.layout.opening);
                break;
            case 1:
                // Each of these switches maps one slot's stored state to its picture. State 0, or
                // any value without a case, keeps the image that activity_game sets.
                switch (global.item1){
                    case 1:
                        item1.setImageResource(R.drawable.l_item1_1);
                        break;
                }
                switch (global.item2){
                    case 1:
                        item2.setImageResource(R.drawable.l_item2_1);
                        break;
                    case 2:
                        item2.setImageResource(R.drawable.l_item2_2);
                        break;
                }
                switch (global.item3){
                    case 1:
                        item3.setImageResource(R.drawable.l_item3_1);
                        break;
                }
                switch (global.item4){
                    case 1:
                        item4.setImageResource(R.drawable.l_item4_1);
                        break;
                }
                switch (global.item5){
                    case 1:
                        item5.setImageResource(R.drawable.l_item4_1);
                        break;
                }
                switch (global.item6){
                    case 1:
                        item6.setImageResource(R.drawable.l_item4_1);
                        break;
                }
                switch (global.item7){
                    case 1:
                        item7.setImageResource(R.drawable.l_item7_1);
                        break;
                }
                switch (global.item8){
                    case 1:
                        item8.setImageResource(R.drawable.l_item8_1);
                        break;
                }
                switch (global.item9){
                    case 1:
                        item9.setImageResource(R.drawable.l_item9_1);
                        break;
                    case 2:
                        item9.setImageResource(R.drawable.l_item9_1);
                        break;
                }
                switch (global.item10){
                    case 1:
                        item10.setImageResource(R.drawable.l_item10_1);
                        break;
                }
                switch (global.item11){
                    case 1:
                        item11.setImageResource(R.drawable.l_item11_1);
                        break;
                }
                switch (global.item12){
                    case 1:
                        item12.setImageResource(R.drawable.l_item12_1);
                        break;
                }
                switch (global.item13){
                    case 1:
                        item13.setImageResource(R.drawable.l_item13_1);
                        break;
                }
                switch (global.item14){
                    case 1:
                        item14.setImageResource(R.drawable.l_item14_2);
                        break;
                    case 2:
                        item14.setImageResource(R.drawable.l_item14_1);
                        break;
                }
                switch (global.item15){
                    case 1:
                        item15.setImageResource(R.drawable.l_item15_1);
                        break;
                }
                switch (global.item16){
                    case 1:
                        item16.setImageResource(R.drawable.l_item16_1);
                        break;
                    case 2:
                        item16.setImageResource(R.drawable.l_item16_2);
                        break;
                }
                // global.bamen holds the saved scene name and selects the layout to show on
                // resume. Names must match exactly, so a new scene layout needs its own case here;
                // otherwise resuming from it lands on r1 through the default branch. A null
                // global.bamen throws NullPointerException here, because a Java string switch
                // calls hashCode on its value.
                switch (global.bamen){
                    case"r1":
                        onChange(R.layout.r1);
                        break;
                    case "r1pl":
                        onChange(R.layout.r1pl);
                        break;
                    case "r1dr":
                        onChange(R.layout.r1dr);
                        break;
                    case "r1ball":
                        onChange(R.layout.r1ball);
                        break;
                    case "r1ballup":
                        onChange(R.layout.r1ballup);
                        break;
                    case"r2":
                        onChange(R.layout.r2);
                        break;
                    case "r2kg":
                        onChange(R.layout.r2kg);
                        break;
                    case "r2kgop":
                        onChange(R.layout.r2kgop);
                        break;
                    case "r2kgopup":
                        onChange(R.layout.r2kgopup);
                        break;
                    case "r2bx":
                        onChange(R.layout.r2bx);
                        break;
                    case "r2bxop":
                        onChange(R.layout.r2bxop);
                        break;
                    case "r2bed":
                        onChange(R.layout.r2bed);
                        break;
                    case "r2bou":
                        onChange(R.layout.r2bou);
                        break;
                    case"r3":
                        onChange(R.layout.r3);
                        break;
                    case "r3bd":
                        onChange(R.layout.r3bd);
                        break;
                    case "r3bdright":
                        onChange(R.layout.r3bdright);
                        break;
                    case "r3bdcenter":
                        onChange(R.layout.r3bdcenter);
                        break;
                    case "r3bdcenterop":
                        onChange(R.layout.r3bdcenterop);
                        break;
                    case "r3bdleft":
                        onChange(R.layout.r3bdleft);
                        break;
                    case "r3bdleftup":
                        onChange(R.layout.r3bdleftup);
                        break;
                    case "r3bduma":
                        onChange(R.layout.r3bduma);
                        break;
                    case"r4":
                        onChange(R.layout.r4);
                        break;
                    case "r4right":
                        onChange(R.layout.r4right);
                        break;
                    case "r4right1":
                        onChange(R.layout.r4right1);
                        break;
                    case "r4right2":
                        onChange(R.layout.r4right2);
                        break;
                    case "r4right3":
                        onChange(R.layout.r4right3);
                        break;
                    case "r4rightbdue":
                        onChange(R.layout.r4rightbdue);
                        break;
                    case "r4rightbdueop":
                        onChange(R.layout.r4rightbdueop);
                        break;
                    case "r4rightbdsita":
                        onChange(R.layout.r4rightbdsita);
                        break;
                    case "r4center":
                        onChange(R.layout.r4center);
                        break;
                    case "r4centersoti":
                        onChange(R.layout.r4centersoti);
                        break;
                    case "r4centersotiop":
                        onChange(R.layout.r4centersotiop);
                        break;
                    case "r4centerkonro":
                        onChange(R.layout.r4centerkonro);
                        break;
                    case "r4centernabe":
                        onChange(R.layout.r4centernabe);
                        break;
                    case "r4left":
                        onChange(R.layout.r4left);
                        break;
                    case "r4lefthd":
                        onChange(R.layout.r4lefthd);
                        break;
                    case "r4lefthdueup":
                        onChange(R.layout.r4lefthdueup);
                        break;
                    case "r4lefthdue":
                        onChange(R.layout.r4lefthdue);
                        break;
                    case "r4lefthdsita":
                        onChange(R.layout.r4lefthdsita);
                        break;
                    case"r5":
                        onChange(R.layout.r5);
                        break;
                    case "r5ta":
                        onChange(R.layout.r5ta);
                        break;
                    case"r6":
                        onChange(R.layout.r6);
                        break;
                    case "r6yuka":
                        onChange(R.layout.r6yuka);
                        break;
                    case "r6yukah":
                        onChange(R.layout.r6yukah);
                        break;
                    case "r62f":
                        onChange(R.layout.r62f);
                        break;
                    case "r6lk":
                        onChange(R.layout.r6lk);
                        break;
                    case "r6lktama":
                        onChange(R.layout.r6lktama);
                        break;
                    case "r6lkmoji":
                        onChange(R.layout.r6lkmoji);
                        break;
                    case "r6lkkaba":
                        onChange(R.layout.r6lkkaba);
                        break;
                    // Any unrecognised scene name falls back to the first room, so this branch
                    // always passes some layout to onChange.
                    default://エラー防止
                        onChange(R.layout.r1);
                        break;
                }
                break;

        }

        // Slots whose stored state is below 1 ignore taps. A first tap on a held item clears the
        // previous highlight and marks this slot as selected. A second tap on the slot that is
        // already selected sets global.aboutFrame to the slot number (1 here) and opens the item
        // view. Slots 2 to 16 repeat this pattern. In each copy the case label, global.selected
        // and global.aboutFrame must all use that slot's own number, or the wrong slot is
        // highlighted or shown.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item1 >=1) {
                    switch (global.selected) {
                        case 1:
                            global.aboutFrame = 1;
                            onViewItem();
                            break;
                        default:
                            // selectRelease runs while global.selected still holds the previously
                            // chosen slot, before it is overwritten with this one.
                            selectRelease();
                            global.selected=1;
                            item1.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item2 >=1) {
                    switch (global.selected) {
                        case 2:
                            global.aboutFrame = 2;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=2;
                            item2.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item3 >=1) {
                    switch (global.selected) {
                        case 3:
                            global.aboutFrame = 3;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=3;
                            item3.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item4 >=1) {
                    switch (global.selected) {
                        case 4:
                            global.aboutFrame = 4;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=4;
                            item4.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item5 >=1) {
                    switch (global.selected) {
                        case 5:
                            global.aboutFrame = 5;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=5;
                            item5.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item6 >=1) {
                    switch (global.selected) {
                        case 6:
                            global.aboutFrame = 6;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=6;
                            item6.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item7 >=1) {
                    switch (global.selected) {
                        case 7:
                            global.aboutFrame = 7;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=7;
                            item7.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item8 >=1) {
                    switch (global.selected) {
                        case 8:
                            global.aboutFrame = 8;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=8;
                            item8.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item9 >=1) {
                    switch (global.selected) {
                        case 9:
                            global.aboutFrame = 9;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=9;
                            item9.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item10 >=1) {
                    switch (global.selected) {
                        case 10:
                            global.aboutFrame = 10;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=10;
                            item10.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item11 >=1) {
                    switch (global.selected) {
                        case 11:
                            global.aboutFrame = 11;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=11;
                            item11.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        item12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item12 >=1) {
                    switch (global.selected) {
                        case 12:
                            global.aboutFrame = 12;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=12;
                            item12.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });
        item13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item13 >=1) {
                    switch (global.selected) {
                        case 13:
                            global.aboutFrame = 13;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=13;
                            item13.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item14 >=1) {
                    switch (global.selected) {
                        case 14:
                            global.aboutFrame = 14;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=14;
                            item14.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });
        item15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item15 >=1) {
                    switch (global.selected) {
                        case 15:
                            global.aboutFrame = 15;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=15;
                            item15.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });
        item16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item16 >=1) {
                    switch (global.selected) {
                        case 16:
                            global.aboutFrame = 16;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected=16;
                            item16.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });
    }
}

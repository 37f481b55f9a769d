/*
 * Runs the game screen of a room-and-item puzzle game. onCreate either loads or keeps the progress
 * held in the Global application object, redraws the sixteen inventory slots, and inflates either
 * the intro or the scene whose name is stored in global.bamen. Every scene change goes through
 * onChange, which swaps one layout into mStage and calls the matching scene method; that method
 * records its name, reads Global flags to show or hide overlays, and wires listeners that change
 * scene or update those flags. Tapping a held slot once selects it in global.selected, and tapping
 * it again opens the detail panel built by onViewItem; scene buttons test global.selected to
 * decide whether an item is being used. Code puzzles re-check their answer 600 ms later through
 * the shared Handler and act only if global.bamen still names the puzzle scene.
 */
package com.cyraren.thehappyescape3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity {
    /**
     * Shared by the three header-button listeners in onCreate. Each click stores a new Intent here
     * before starting it, and onDestroy sets it back to null.
     */
    private Intent intent;
	//道具栏按钮
    private ImageButton item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13,item14,item15,item16;
    /**
     * Refers to the about_item view of the detail layout that onViewItem inflated last. Only the
     * panels for slots 2, 9, 14 and 16 look it up, and they do so right after their inflate,
     * because removeAllViews has just dropped the previous one.
     */
    private ImageButton aboutItem;
	//物品面板
    private RelativeLayout aboutFrame;
    /**
     * Header buttons that belong to activity_game and sit outside mStage, so they stay in place
     * through every scene swap. Each one opens another activity.
     */
    private View title_line,title_pesimari, title_system;
    /**
     * The one container that onChange clears and inflates into. Scene methods find cp1, back,
     * scene1 and the rest through the activity; that works because only one scene layout sits here
     * at a time, so those shared ids cannot match a leftover view.
     */
    private RelativeLayout mStage;
    Activity activity;
    /**
     * Close button found by onViewItem after every inflate of the detail panel. Its listener drops
     * the selection and empties that panel.
     */
    ImageButton closeBtn;
    /**
     * The Application instance cast to Global. Puzzle flags, item counters, the current scene name
     * and the sound switches are all fields on it, so they live as long as the process rather than
     * as long as one layout.
     */
    Global global;
    String appName;
    /**
     * Created in onCreate. onLoadonStop runs there only when global.reshantei is 0, and
     * onSaveonStop runs on every onStop.
     */
    Save save;
    /**
     * Intro timeline built and started by opening(). The skip button cancels it and then sets this
     * field to null.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();
    /**
     * Ending timeline built and started by end2().
     */
    private AnimatorSet end2Animation = new AnimatorSet();
    /**
     * Fade used by r4centermv. Its end listener sets global.nabelv to 3 and returns to r4center.
     */
    private AnimatorSet konroAnimation = new AnimatorSet();
	// Handlerインスタンス
    Handler handler = new Handler();
    /**
     * The order in onCreate matters. The content view must exist before any lookup, the slot
     * fields must be bound before the first_stage switch sets their icons, and mStage must be
     * bound before that switch calls onChange. The slot listeners are attached last, after the
     * first scene is already inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        appName = this.getPackageName();
        activity = this;
        // The cast throws ClassCastException unless the manifest's application class is Global.
        // Every later line depends on this field.
        global =(Global)this.getApplication();
        // onChange needs this container, so it is bound here, before the first_stage switch below
        // calls onChange.
        mStage = findViewById(R.id.game_stage_layout);

        title_system = findViewById(R.id.game_setup);
        title_pesimari=findViewById(R.id.game_Pesimari);
        title_line=findViewById(R.id.game_Line);

        // Each id must name an ImageButton in activity_game, or the assignment throws
        // ClassCastException. A missing id gives null, and the setImageResource and
        // setOnClickListener calls below would then throw NullPointerException.
        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);
        item3 = findViewById(R.id.item3);
        item4 = findViewById(R.id.item4);
        item5 = findViewById(R.id.item5);
        item6 = findViewById(R.id.item6);
        item7 = findViewById(R.id.item7);
        item8 = findViewById(R.id.item8);
        item9 = findViewById(R.id.item9);
        item10 = findViewById(R.id.item10);
        item11 = findViewById(R.id.item11);
        item12 = findViewById(R.id.item12);
        item13 = findViewById(R.id.item13);
        item14 = findViewById(R.id.item14);
        item15 = findViewById(R.id.item15);
        item16 = findViewById(R.id.item16);


        // Save receives this activity. It is created before the reshantei check, because that
        // check may call onLoadonStop.
        save = new Save(this);
        //バナー広告
        AdView adView = findViewById(R.id.game_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before the setup screen opens. onPause stops the music only while
                // setteigamen is 0, so the music keeps playing through setup. The other two header
                // buttons leave this flag as it is.
                global.setteigamen = 1;
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                // With CLEAR_TOP, if SetupActivity is already in the task, the activities above it
                // are closed, so the task does not keep growing with each visit.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Only a reshantei of 0 loads the stored progress and, with sound on, starts the music.
        // Any other value keeps what Global already holds and leaves the music alone.
        if (global.reshantei==0) {
            save.onLoadonStop();
            if (global.sound) {
                global.musicStart();
            }
        }

        // first_stage is 0 until onPause sets it to 1. At 0 the intro plays. At 1 the slots are
        // redrawn and the scene named by global.bamen is inflated. Any other value matches no
        // case, so nothing is put into mStage.
        switch (global.first_stage){
            case 0:

                onChange(R.layout.opening);
                break;
            case 1:
                // The item counters follow one scheme. 0 means not found yet; a positive value
                // means held, and some items have a second held state; a negative value marks an
                // item that has been used or placed in a scene. Only the positive states change a
                // slot icon, and every other value keeps the layout's default image.
                switch (global.item1){
                    case 1:
                        item1.setImageResource(R.drawable.l_item1_1);
                        break;
                }
                // Slot 2 has two held looks. State 1 is set when it is picked up in r4right3, and
                // state 2 after slot 1 has been combined into it in the detail panel.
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
                // State 1 shows the _2 icon and state 2 shows the _1 icon. This is the same
                // pairing used by the pickup in r3bdright and by the detail panel when it moves
                // item14 from 1 to 2.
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
                // State 1 is set each time a piece adds to global.hc. State 2 is set in r2kgopup
                // after the box total hcbx reaches 10.
                switch (global.item16){
                    case 1:
                        item16.setImageResource(R.drawable.l_item16_1);
                        break;
                    case 2:
                        item16.setImageResource(R.drawable.l_item16_2);
                        break;
                }
                // Each saved scene name maps to the layout with the same name. r4centermv, end0,
                // end2 and the intro never write bamen, so a run stopped during one of them comes
                // back to the last scene that did.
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
                    // An unknown name lands on r1 instead of leaving mStage empty. A null bamen
                    // would throw NullPointerException at the switch before this case is reached.
                    default://エラー防止
                        onChange(R.layout.r1);
                        break;
                }
                break;

        }

        // All sixteen slot listeners follow one rule. An empty or used slot (counter below 1)
        // ignores the tap. A tap on the slot already in global.selected opens its detail panel.
        // Any other tap clears every highlight and selects this slot. For example, with item1 at 1
        // and nothing selected, the first tap highlights slot 1 and the second opens about1.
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
                            selectRelease();
                            global.selected=1;
                            item1.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // While the panel for slot 2 is open, tapping slot 1 selects item 1 without closing the
        // panel. This is how the combine branch in onViewItem sees selected == 1.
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
        // Slot 9 can be selected only in states 1 and 2. The negative values set in r4right1 and
        // r4centernabe make a tap do nothing until the item is handed back.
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

    /*
     * Game screen: swaps room layouts into mStage and draws the item panel from the state held in
     * global.
     */
	// 打开物品面板
	private void onViewItem(){

		// Rebuilds the detail panel for the slot number in global.aboutFrame. Callers set
		// aboutFrame, usually call selectRelease, then call this. The tap actions inside call it
		// again after changing an item's state, so the panel either redraws in place or switches
		// to the slot of a newly gained item. The panel stays until its close button empties
		// game_about_frame.
		aboutFrame = findViewById(R.id.game_about_frame);

		//各物品显示面板
		aboutFrame.removeAllViews();
		// Most slots only inflate a static layout. Slots 2, 9, 14 and 16 also set the about_item
		// picture from the item's state, and they may attach a tap action to it.
		switch (global.aboutFrame) {
		case 1:
			getLayoutInflater().inflate(R.layout.about1, aboutFrame);
			break;
		case 2:
			getLayoutInflater().inflate(R.layout.about2, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// In state 1, tapping the picture combines item 1 into item 2. State 2 is the combined
			// form and has no action.
			switch (global.item2) {
				case 1:
					aboutItem.setBackgroundResource(R.drawable.item2_1);
					aboutItem.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// This panel was opened with slot 2 selected, so the check passes only
							// after the player taps slot 1 while the panel stays open. Then item 1
							// is used up (-1), item 2 moves to 2, and the panel redraws with the
							// item2_2 picture.
							if(global.selected == 1){
								global.item2 = 2;
								item2.setImageResource(R.drawable.l_item2_2);
								global.item1 = -1;
								item1.setImageResource(R.drawable.c_item_base);
								if(global.chime){
									global.chmStart();
								}
								global.aboutFrame = 2;
								selectRelease();
								onViewItem();
								v.setOnClickListener(null);
							}
						}
					});
					break;
				case 2:
					aboutItem.setBackgroundResource(R.drawable.item2_2);
					break;
			}
			break;
		case 3:
			getLayoutInflater().inflate(R.layout.about3, aboutFrame);
			break;
		case 4:
			getLayoutInflater().inflate(R.layout.about4, aboutFrame);
			break;
		case 5:
			getLayoutInflater().inflate(R.layout.about5, aboutFrame);
			break;
		case 6:
			getLayoutInflater().inflate(R.layout.about6, aboutFrame);
			break;
		case 7:
			getLayoutInflater().inflate(R.layout.about7, aboutFrame);
			break;
		case 8:
			getLayoutInflater().inflate(R.layout.about8, aboutFrame);
			break;
		case 9:
			getLayoutInflater().inflate(R.layout.about9, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// State 1 is the closed form. State 2 is the opened form, and its picture shows what
			// is inside: while hc8 is 0 a piece is still there; when item7 is -1, item 7 is there;
			// otherwise it is empty.
			switch (global.item9) {
				case 1:
					aboutItem.setBackgroundResource(R.drawable.item9_1);
					break;
				case 2:
					if(global.hc8 == 0){
						aboutItem.setBackgroundResource(R.drawable.item9_3);
					}else if(global.item7 == -1){
						aboutItem.setBackgroundResource(R.drawable.item9_4);
					}else{
						aboutItem.setBackgroundResource(R.drawable.item9_2);
					}
					break;
			}
			// The action depends on the item's state at tap time, not at draw time. Every branch
			// that changes state redraws through onViewItem, which replaces this view.
			aboutItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switch (global.item9) {
					case 1:
						// While item 7 is at -2, the item cannot be opened. The tap only shows
						// ms_6 and the state stays 1.
						if(global.item7 == -2){
							// msdisp acts as a one-message lock shared by every scene. A message
							// shows only while it is 0. The hiding runnable first checks that it
							// is still 1, so a message that a back or close button already cleared
							// is not changed again.
							if(global.msdisp == 0){
								global.msdisp = 1;
								TextView ms = findViewById(R.id.ms);
								ms.setText(R.string.ms_6);
								ms.setVisibility(View.VISIBLE);
								handler.postDelayed(new Runnable(){
									public void run() {
										if(global.msdisp == 1){
											findViewById(R.id.ms).setVisibility(View.INVISIBLE);
											global.msdisp = 0;
										}
									}
								}, 1000);
							}
							break;
						}
						// Opening moves the item to state 2 and redraws. The close button puts 2
						// back to 1, so shutting the panel also closes the item.
						global.item9 = 2;
						global.aboutFrame = 9;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
						break;
					case 2:
						// The first opening with hc8 at 0 hands out one piece. item16 goes to 1,
						// hc rises by one, and hc8 marks this source as used. The item itself
						// returns to state 1, and the panel switches to slot 16 to show the new
						// count.
						if(global.hc8 == 0){
							global.item9 = 1;
							global.item16 = 1;
							global.hc8 = 1;
							global.hc++;
							item16.setImageResource(R.drawable.l_item16_1);
							if(global.chime){
								global.chmStart();
							}
							global.aboutFrame = 16;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
							break;
						}else if(global.item7 == -1){
							global.item9 = 1;
							global.item7 = 1;
							item7.setImageResource(R.drawable.l_item7_1);
							if(global.chime){
								global.chmStart();
							}
							global.aboutFrame = 7;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
							break;
						}
						// Nothing is left inside, so the item closes again and the panel redraws
						// as slot 9.
						global.item9 = 1;
						global.aboutFrame = 9;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
						break;
					}
				}});
			break;
		case 10:
			getLayoutInflater().inflate(R.layout.about10, aboutFrame);
			break;
		case 11:
			getLayoutInflater().inflate(R.layout.about11, aboutFrame);
			break;
		case 12:
			getLayoutInflater().inflate(R.layout.about12, aboutFrame);
			break;
		case 13:
			getLayoutInflater().inflate(R.layout.about13, aboutFrame);
			break;
		case 14:
			getLayoutInflater().inflate(R.layout.about14, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// One tap turns state 1 into state 2. r4rightbdue accepts item 14 only in state 2.
			switch (global.item14) {
				case 1:
					aboutItem.setBackgroundResource(R.drawable.item14_2);
					aboutItem.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							global.item14 = 2;
							item14.setImageResource(R.drawable.l_item14_1);
							if(global.chime){
								global.chmStart();
							}
							global.aboutFrame = 14;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
					});
					break;
				case 2:
					aboutItem.setBackgroundResource(R.drawable.item14_1);
					break;
			}
			break;
		case 15:
			getLayoutInflater().inflate(R.layout.about15, aboutFrame);
			break;
		case 16:
			getLayoutInflater().inflate(R.layout.about16, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// State 1 shows the number of pieces carried (global.hc) on the hc text view. State 2
			// hides that number, and a tap only shows ms_1 for one second.
			switch (global.item16) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item16_1);
				TextView textView = findViewById(R.id.hc);
				textView.setText(String.valueOf(global.hc));
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item16_2);
				findViewById(R.id.hc).setVisibility(View.INVISIBLE);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(global.msdisp == 0){
							global.msdisp = 1;
							TextView ms = findViewById(R.id.ms);
							ms.setText(R.string.ms_1);
							ms.setVisibility(View.VISIBLE);
							handler.postDelayed(new Runnable(){
								public void run() {
									if(global.msdisp == 1){
										findViewById(R.id.ms).setVisibility(View.INVISIBLE);
										global.msdisp = 0;
									}
								}
							}, 1000);
						}
					}});
				break;}
			break;
		}

		//关闭面板
		closeBtn = findViewById(R.id.about_x);
		// Closing resets an opened item 9 (state 2) to 1, clears any message, drops the selection
		// and empties the panel. The listener is set again on every onViewItem call and replaces
		// the previous one.
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item9 == 2){
					global.item9 = 1;
				}
				if(global.msdisp == 1){
					global.msdisp = 0;
					findViewById(R.id.ms).setVisibility(View.INVISIBLE);
				}
				global.selected = 0;
				selectRelease();
				aboutFrame.removeAllViews();
			}
		});
	}

	// 附加布局
	private void onChange(int id)
	{
		// Clearing first matters. Every scene uses the same ids (cp1, back, scene1), and
		// findViewById returns the first match it finds, so a layout left in place would answer
		// for the new one.
		mStage.removeAllViews();
		getLayoutInflater().inflate(id ,mStage);
		// Layouts map one to one to their setup methods, and a layout id missing here would be
		// inflated without listeners. For example, onChange(R.layout.r2kg) clears mStage, inflates
		// r2kg and calls r2kg(), which resets the code buffer and wires the buttons.
		switch(id){
		case R.layout.opening:
			opening();
			break;
		case R.layout.opening2:
			opening2();
			break;
		case R.layout.r1:
			r1();
			break;
		case R.layout.r1ball:
			r1ball();
			break;
		case R.layout.r1ballup:
			r1ballup();
			break;
		case R.layout.r1dr:
			r1dr();
			break;
		case R.layout.r1pl:
			r1pl();
			break;
		case R.layout.r2:
			r2();
			break;
		case R.layout.r2bed:
			r2bed();
			break;
		case R.layout.r2bou:
			r2bou();
			break;
		case R.layout.r2bx:
			r2bx();
			break;
		case R.layout.r2bxop:
			r2bxop();
			break;
		case R.layout.r2kg:
			r2kg();
			break;
		case R.layout.r2kgop:
			r2kgop();
			break;
		case R.layout.r2kgopup:
			r2kgopup();
			break;
		case R.layout.r3:
			r3();
			break;
		case R.layout.r3bd:
			r3bd();
			break;
		case R.layout.r3bdcenter:
			r3bdcenter();
			break;
		case R.layout.r3bdcenterop:
			r3bdcenterop();
			break;
		case R.layout.r3bdleft:
			r3bdleft();
			break;
		case R.layout.r3bdleftup:
			r3bdleftup();
			break;
		case R.layout.r3bdright:
			r3bdright();
			break;
		case R.layout.r3bduma:
			r3bduma();
			break;
		case R.layout.r4:
			r4();
			break;
		case R.layout.r4center:
			r4center();
			break;
		case R.layout.r4centerkonro:
			r4centerkonro();
			break;
		case R.layout.r4centermv:
			r4centermv();
			break;
		case R.layout.r4centernabe:
			r4centernabe();
			break;
		case R.layout.r4centersoti:
			r4centersoti();
			break;
		case R.layout.r4centersotiop:
			r4centersotiop();
			break;
		case R.layout.r4left:
			r4left();
			break;
		case R.layout.r4lefthd:
			r4lefthd();
			break;
		case R.layout.r4lefthdsita:
			r4lefthdsita();
			break;
		case R.layout.r4lefthdue:
			r4lefthdue();
			break;
		case R.layout.r4lefthdueup:
			r4lefthdueup();
			break;
		case R.layout.r4right:
			r4right();
			break;
		case R.layout.r4right1:
			r4right1();
			break;
		case R.layout.r4right2:
			r4right2();
			break;
		case R.layout.r4right3:
			r4right3();
			break;
		case R.layout.r4rightbdsita:
			r4rightbdsita();
			break;
		case R.layout.r4rightbdue:
			r4rightbdue();
			break;
		case R.layout.r4rightbdueop:
			r4rightbdueop();
			break;
		case R.layout.r5:
			r5();
			break;
		case R.layout.r5ta:
			r5ta();
			break;
		case R.layout.r6:
			r6();
			break;
		case R.layout.r62f:
			r62f();
			break;
		case R.layout.r6lk:
			r6lk();
			break;
		case R.layout.r6lkkaba:
			r6lkkaba();
			break;
		case R.layout.r6lkmoji:
			r6lkmoji();
			break;
		case R.layout.r6lktama:
			r6lktama();
			break;
		case R.layout.r6yuka:
			r6yuka();
			break;
		case R.layout.r6yukah:
			r6yukah();
			break;
		case R.layout.end0:
			end0();
			break;
		case R.layout.end2:
			end2();
			break;
		}
	}

    /**
     * Fades the intro in on a fixed timeline and waits for skp. Only a tap on skp leaves this
     * scene, through opening2.
     */
    private void opening(){

        final View lay = findViewById(R.id.layout_opening);
        final View tle = findViewById (R.id.title);
        final View skp = findViewById (R.id.skp);
        final View sta = findViewById (R.id.sta);
        final View ms1 = findViewById (R.id.ms1);
        final View ms2 = findViewById (R.id.ms2);
        final View ms3 = findViewById (R.id.ms3);
        final View ms4 = findViewById (R.id.ms4);
        final View ms5 = findViewById (R.id.ms5);

        // These views start transparent so nothing flashes before its animator runs. skp is left
        // opaque, so it can be tapped at once.
        lay.setAlpha(0.0f);
        tle.setAlpha(0.0f);
        sta.setAlpha(0.0f);
        ms1.setAlpha(0.0f);
        ms2.setAlpha(0.0f);
        ms3.setAlpha(0.0f);
        ms4.setAlpha(0.0f);
        ms5.setAlpha(0.0f);

        // Each of the five text views gets a fade-in and a later fade-out. The layout, the title,
        // the skip view and the start view get one animator each.
        ObjectAnimator op1 = ObjectAnimator.ofFloat(lay, "alpha", 0.f, 1.f);
        ObjectAnimator op2 = ObjectAnimator.ofFloat(ms1, "alpha", 0.f, 1.f);
        ObjectAnimator op3 = ObjectAnimator.ofFloat(ms1, "alpha", 1.f, 0.f);
        ObjectAnimator op4 = ObjectAnimator.ofFloat(ms2, "alpha", 0.f, 1.f);
        ObjectAnimator op5 = ObjectAnimator.ofFloat(ms2, "alpha", 1.f, 0.f);
        ObjectAnimator op6 = ObjectAnimator.ofFloat(ms3, "alpha", 0.f, 1.f);
        ObjectAnimator op7 = ObjectAnimator.ofFloat(ms3, "alpha", 1.f, 0.f);
        ObjectAnimator op8 = ObjectAnimator.ofFloat(ms4, "alpha", 0.f, 1.f);
        ObjectAnimator op9 = ObjectAnimator.ofFloat(ms4, "alpha", 1.f, 0.f);
        ObjectAnimator op10 = ObjectAnimator.ofFloat(ms5, "alpha", 0.f, 1.f);
        ObjectAnimator op11 = ObjectAnimator.ofFloat(ms5, "alpha", 1.f, 0.f);
        ObjectAnimator op12 = ObjectAnimator.ofFloat(tle, "alpha", 0.f, 1.f);
        ObjectAnimator op13 = ObjectAnimator.ofFloat(skp, "alpha", 1.f, 0.f);
        ObjectAnimator op14 = ObjectAnimator.ofFloat(sta, "alpha", 0.f, 1.f);

        // Durations and delays are in milliseconds. Because of how the set is built below, each
        // delay counts from the end of op1 at 2500 ms. So op2 shows ms1 from 3000 to 4000, op3
        // hides it starting at 7000, and op12 to op14 all begin at 30500.
        op1.setDuration(2000);op1.setStartDelay(500);
        op2.setDuration(1000);op2.setStartDelay(500);
        op3.setDuration(1000);op3.setStartDelay(4500);
        op4.setDuration(1000);op4.setStartDelay(6000);
        op5.setDuration(1000);op5.setStartDelay(10000);
        op6.setDuration(1000);op6.setStartDelay(11500);
        op7.setDuration(1000);op7.setStartDelay(15500);
        op8.setDuration(1000);op8.setStartDelay(17000);
        op9.setDuration(1000);op9.setStartDelay(21000);
        op10.setDuration(1000);op10.setStartDelay(22500);
        op11.setDuration(1000);op11.setStartDelay(26500);
        op12.setDuration(1000);op12.setStartDelay(28000);
        op13.setDuration(500);op13.setStartDelay(28000);
        op14.setDuration(500);op14.setStartDelay(28000);

        // AnimatorSet.Builder ties every before() to the animator passed to play(), so this is not
        // a chain. All of op2 to op14 wait for op1 to end, and then each applies its own start
        // delay.
        openingAnimation.play(op1).before(op2).before(op3).before(op4).before(op5).before(op6).before(op7).before(op8).before(op9).before(op10).before(op11).before(op12).before(op13).before(op14);
        openingAnimation.start();

        // skp stays clickable even after op13 fades it to alpha 0, because alpha does not affect
        // touch handling. So a tap on the same spot still moves on after the intro has finished.
        skp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling stops any fades still pending before opening2 replaces the views they
                // target.
                openingAnimation.cancel();
                openingAnimation = null;

                onChange(R.layout.opening2);
            }
        });
    }
	/**
	 * Shows the opening2 layout for one second and then moves to r1. The runnable is posted on the
	 * shared handler, so onDestroy's removeCallbacksAndMessages drops it if the activity ends
	 * first.
	 */
	private void opening2(){
		handler.postDelayed(new Runnable(){
			public void run() {
				onChange(R.layout.r1);
			}}, 1000);
	}

	/**
	 * Starts the finish. It requests an interstitial ad that is held in Global, fades in the
	 * congrats view, and switches to end2 when that fade ends.
	 */
	private void end0(){

		// A new InterstitialAd replaces any earlier one held in global. The unit id comes from
		// global.UnitID.
		global.interstitial= new InterstitialAd(this);
		global.interstitial.setAdUnitId(global.UnitID);
		AdRequest request = new AdRequest.Builder().build();
		global.interstitial.loadAd(request);
		// The listener is attached after loadAd. The load callback is delivered later on the main
		// thread, so a load that completes after this line is still reported.
		global.interstitial.setAdListener(new AdListener() {
			public void onAdLoaded(){
				global.interstitialread = 1;
			}
		});
		// interstitialAd is set at once, while interstitialread becomes 1 only in onAdLoaded.
		// Between the two, the ad has been requested but is not ready.
		global.interstitialAd = 1;

		final View view = findViewById (R.id.congrats);
		view.setAlpha(0.0f);
		// The selection is cleared and all sixteen slots are disabled, so no item can be chosen or
		// opened during the ending.
		selectRelease();
		findViewById (R.id.item1).setEnabled(false);
		findViewById (R.id.item2).setEnabled(false);
		findViewById (R.id.item3).setEnabled(false);
		findViewById (R.id.item4).setEnabled(false);
		findViewById (R.id.item5).setEnabled(false);
		findViewById (R.id.item6).setEnabled(false);
		findViewById (R.id.item7).setEnabled(false);
		findViewById (R.id.item8).setEnabled(false);
		findViewById (R.id.item9).setEnabled(false);
		findViewById (R.id.item10).setEnabled(false);
		findViewById (R.id.item11).setEnabled(false);
		findViewById (R.id.item12).setEnabled(false);
		findViewById (R.id.item13).setEnabled(false);
		findViewById (R.id.item14).setEnabled(false);
		findViewById (R.id.item15).setEnabled(false);
		findViewById (R.id.item16).setEnabled(false);

		// Fades congrats in over one second after a 200 ms delay. The view was set to alpha 0
		// above so it does not show before the fade.
		ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
		o1.setDuration(1000); o1.setStartDelay(200);
		// The end listener is added right after start(). The animation can only end on a later
		// frame of this thread, so the listener is in place in time and leads to end2 about 1200
		// ms from now.
		o1.start();

		// フェードイン終了後
		o1.addListener(new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			mStage.removeAllViews();
			onChange(R.layout.end2);
		}
		});
	}

    /*
     * Scene handlers for the game. Each one records its name in global.bamen, looks up views in the
     * current layout and wires its buttons, while progress shared between scenes lives in global.
     */
    //--End2--//

    private void end2() {

        // Plays the ending text over about 35 seconds and waits for res, which clears the run and
        // returns to the title screen.
        View lay = findViewById(R.id.layout_end2);
        View res = findViewById(R.id.res);
        View scene1 = findViewById(R.id.scene1);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View ms6 = findViewById(R.id.ms6);

        lay.setAlpha(0.0F);
        scene1.setAlpha(0.0F);
        ms1.setAlpha(0.0F);
        ms2.setAlpha(0.0F);
        ms3.setAlpha(0.0F);
        ms4.setAlpha(0.0F);
        ms5.setAlpha(0.0F);
        ms6.setAlpha(0.0F);

        // Timing follows the same rule as the intro. step1 ends at 2500 ms and each later delay
        // counts from there, so ms1 fades in at 3000 ms and ms6, the last one, fades in from 34000
        // to 35000 ms.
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
        end2Animation.start();

        // res is not faded, so it responds from the first frame and can cut the sequence short.
        res.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Global is reset and the music stopped before the title screen starts. finish()
                // then closes this game screen.
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                Intent intent = new Intent(
                        getApplicationContext(),
                        TitleActivity.class
                );
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Clearing the listener before finish keeps a second tap from starting another
                // title screen.
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * r1 is one of six rooms joined in a ring: r1, r2, r3, r4, r5, r6 and back to r1, moved
     * through by the left and right arrows. Moving by arrow records the destination in sceneBack,
     * so zoom views opened from a room can return to it through modori.
     */
    private void r1() {

        global.bamen = "r1";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Zoom views open without touching sceneBack. Their back buttons rely on the value
                // written when a room was last entered by arrow.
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

        // The arrows are the only buttons here that change sceneBack. It is written before
        // onChange so that the next room's zoom views find their way back.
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

    /**
     * Zoom view with one piece to collect. The piece and its button are made visible only while
     * hc6 is 0.
     */
    private void r1pl() {

        global.bamen = "r1pl";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.hc6 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collecting a piece: item16 becomes held, hc counts one more, hc6 marks this
                // source as emptied, and the panel opens on slot 16 to show the new count. Ten
                // such flags, hc1 to hc10, each guard one source of pieces.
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

    /**
     * Exit door. dr holds its state: 0 locked, 2 opened and shown, 1 opened but with the open view
     * hidden by back. It opens only with item 15 selected, and a tap on the open door starts the
     * ending.
     */
    private void r1dr() {

        global.bamen = "r1dr";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (global.dr) {

                    case 0: {
                        // Any other selection, or none, shows r1dr_11 for 200 ms and leaves dr at
                        // 0. Item 15 is neither used up nor deselected here.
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

                    // Reopening after back only redraws the open view, so no item is needed again.
                    case 1: {
                        global.dr = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_12);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                    }

                    // For example, select item 15 and tap (dr goes from 0 to 2), then tap again to
                    // go to end0.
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
                // The first back only hides the open view (dr goes from 2 to 1) and stays here. A
                // second back goes straight to r1 instead of through modori.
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

    /**
     * Shows the four stored dial values read-only. cp1 opens r1ballup, where they can be changed.
     */
    private void r1ball() {

        global.bamen = "r1ball";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        // These ids (blpassaa to blpassad) belong to this layout. blsotidisp writes to the blpassa
        // to blpassd views of r1ballup instead.
        TextView pa = findViewById(R.id.blpassaa);
        pa.setText(String.valueOf(global.blpassa));
        TextView pb = findViewById(R.id.blpassab);
        pb.setText(String.valueOf(global.blpassb));
        TextView pc = findViewById(R.id.blpassac);
        pc.setText(String.valueOf(global.blpassc));
        TextView pd = findViewById(R.id.blpassad);
        pd.setText(String.valueOf(global.blpassd));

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

    /**
     * Four-dial lock. hc4 tracks its reward: 0 locked, -1 opened with the piece visible, 1 piece
     * taken. The dial values are kept in Global, so they stay as the player left them between
     * visits.
     */
    private void r1ballup() {

        global.bamen = "r1ballup";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        // Writes the stored values into the fresh layout's text views before any tap.
        blsotidisp();

        // A lock opened on an earlier visit but not yet emptied shows its piece again.
        if (global.hc4 == -1) {
            scene1.setVisibility(View.VISIBLE);
            cp5.setVisibility(View.VISIBLE);
        }

        // each dial cycles 0-9; the combination 9-1-1-9 opens the ball
        cp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, from 8 one tap gives 9 and the next wraps to 0.
                if (global.blpassa == 9) {
                    global.blpassa = 0;
                } else {
                    global.blpassa += 1;
                }
                blsotidisp();
                // A tap that completes 9-1-1-9 while hc4 is 0 only schedules the check.
                // blsotihantei opens the lock 600 ms later if the values and the scene are
                // unchanged.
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
                // back from taking it again, and back's pickup clears this listener, so neither
                // path counts the item in hc a second time.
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
                // With the right code and hc4 still 0, back opens the lock at once instead of
                // leaving, so a quick exit cannot get around the delayed check. With hc4 at -1,
                // back takes the piece and clears cp5's listener. Only in any other case does it
                // return to r1ball.
                if (global.blpassa == 9 && global.blpassb == 1
                        && global.blpassc == 1 && global.blpassd == 9
                        && global.hc4 == 0) {
                    global.hc4 = -1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                } else if (global.hc4 == -1) {
                    global.item16 = 1;
                    global.hc++;
                    global.hc4 = 1;
                    findViewById(R.id.cp5).setOnClickListener(null);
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

    /**
     * Room r2. scene1 shows while item 12 has not been found. Besides its own zoom views, cp5
     * opens r1ball, whose back returns here while sceneBack is r2.
     */
    private void r2() {

        global.bamen = "r2";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        // item12 at 0 means not yet taken from r2bou, so the room still shows it.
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

    /*
     * Screen handlers for the r2kg, r2kgop, r2kgopup, r2bx, r2bxop, r2bed and r2bou scenes,
     * which set up buttons and their click behaviour.
     */
    private void r2kg() {
        // The code buffer is reset to empty on every visit, so a half-typed code does not carry
        // over. While kg is 0 the four code buttons show. Once the code is solved, only cp5, the
        // way into r2kgop, appears.
        global.bamen = "r2kg";
        global.kgpass="";
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);
        if (global.kg == 0) {
            cp1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
            cp3.setVisibility(View.VISIBLE);
            cp4.setVisibility(View.VISIBLE);
        } else {
            cp5.setVisibility(View.VISIBLE);
        }
        // The code is a string of pressed digits. cp1 replaces it with "1" instead of appending,
        // so every attempt starts at the last press of 1. For example, pressing 2, 4, 1, 3, 3, 4,
        // 4, 2 leaves "133442".
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.kgpass = "1";
                // kgmuko locks the buttons, back and the setup header while the 200 ms press
                // picture shows, and kgyuko unlocks them. So presses cannot overlap.
                kgmuko();
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_2);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_1);
                    }
                }, 200);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.kgpass += "2";
                kgmuko();
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_3);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_1);
                        // Only cp2's callback tests the code, so the answer has to end with 2.
                        // kghantei then waits another 600 ms and checks that the player is still
                        // in r2kg.
                        if (global.kgpass.equals("133442")) {
                            kghantei();
                        }
                    }
                }, 200);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.kgpass += "3";
                kgmuko();
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_3);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_1);
                    }
                }, 200);
            }
        });
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.kgpass += "4";
                kgmuko();
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_2);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_1);
                    }
                }, 200);
            }
        });
        // Shown only after kg is 1. It is the normal way into r2kgop on later visits.
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r2kgop);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                modori();
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Opened view. The first cp1 tap takes item 3 and stays here. Later taps move on to r2kgopup.
     */
    private void r2kgop() {
        global.bamen = "r2kgop";
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        // scene1 shows item 3 until it is taken.
        if (global.item3 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item3 == 0) {
                    global.item3 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item3.setImageResource(R.drawable.l_item3_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 3;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r2kgopup);
                    v.setOnClickListener(null);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back returns to r2kg, which resets the typed code. Since kg is 1 by then, only
                // cp5 shows there.
                onChange(R.layout.r2kg);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Collection box for pieces. A deposit adds all carried pieces (hc) to the box total hcbx. At
     * exactly 10 the box releases two rewards, item 16 in state 2 and item 15, taken one per tap.
     */
    private void r2kgopup() {
        global.bamen = "r2kgopup";
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        // hcbxdisp shows the total as a digit while it is 9 or less and hides it at 10.
        hcbxdisp();
        // Rewards not yet taken show again: _11 while both wait, and _12 once only item 15 is
        // left.
        if (global.item16 == -1) {
            scene1.setBackgroundResource(R.drawable.r2kgopup_11);
            scene1.setVisibility(View.VISIBLE);
        } else if (global.item15 == -1) {
            scene1.setBackgroundResource(R.drawable.r2kgopup_12);
            scene1.setVisibility(View.VISIBLE);
        }
        // The order of the checks releases the two rewards one at a time: item 16 first, then item
        // 15. Only after both are taken does the button accept deposits again.
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item16 == -1) {
                    global.item16 = 2;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kgopup_12);
                    item16.setImageResource(R.drawable.l_item16_2);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                } else if (global.item15 == -1) {
                    global.item15 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                } else if (global.selected == 16) {
                    // A deposit needs slot 16 selected and item16 held (1). For example, with hcbx
                    // at 7 and hc at 3, the total becomes 10, hc drops to 0 and both rewards
                    // appear. With hc at 2 the total would be 9, and item16 would go to 0, empty
                    // until the next piece.
                    if (global.item16 == 1) {
                        global.hcbx += global.hc;
                        global.hc = 0;
                        if (global.chime) {
                            global.chmStart();
                        }
                        if (global.hcbx == 10) {
                            global.item16 = -1;
                            global.item15 = -1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kgopup_11);
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        } else {
                            global.item16 = 0;
                        }
                        hcbxdisp();
                        item16.setImageResource(R.drawable.c_item_base);
                        selectRelease();
                    }
                }
            }
        });
        // Back collects a waiting reward before leaving, in the same order as cp1, so leaving can
        // take up to three presses.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item16 == -1) {
                    global.item16 = 2;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kgopup_12);
                    item16.setImageResource(R.drawable.l_item16_2);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                } else if (global.item15 == -1) {
                    global.item15 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r2kgop);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    private void r2bx() {
        global.bamen = "r2bx";
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r2bxop);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                modori();
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Four-panel puzzle. Each panel cycles through states 1 to 4, and the piece appears when they
     * read 3, 2, 4, 1 while hc9 is 0. hc9 then stays -1 until the piece is taken (1).
     */
    private void r2bxop() {
        global.bamen = "r2bxop";
        ImageView scene5 = findViewById(R.id.scene5);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);
        // Panel states are reset to 1 on every visit and are not kept, so the puzzle starts over
        // each time even though hc9 is kept.
        global.ubx1 = 1;
        global.ubx2 = 1;
        global.ubx3 = 1;
        global.ubx4 = 1;
        // A puzzle that was solved but not emptied shows its piece again.
        if (global.hc9 == -1) {
            scene5.setVisibility(View.VISIBLE);
            cp5.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 4 wraps back to 1. State 1 hides the overlay, and states 2 to 4 show r2bxop_12
                // to _14.
                if (global.ubx1 == 4) {
                    global.ubx1 = 1;
                } else {
                    global.ubx1++;
                }
                switch (global.ubx1) {
                    case 1:
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2bxop_12);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2bxop_13);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2bxop_14);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                }
                // Checked after every tap, with no delay. For example, cp1 twice (1 to 3), cp2
                // once (to 2), cp3 three times (to 4) and cp4 untouched gives 3, 2, 4, 1.
                ubxhantei();
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.ubx2 == 4) {
                    global.ubx2 = 1;
                } else {
                    global.ubx2++;
                }
                switch (global.ubx2) {
                    case 1:
                        findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2bxop_22);
                        findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2bxop_23);
                        findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2bxop_24);
                        findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                        break;
                }
                ubxhantei();
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.ubx3 == 4) {
                    global.ubx3 = 1;
                } else {
                    global.ubx3++;
                }
                switch (global.ubx3) {
                    case 1:
                        findViewById(R.id.scene3).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2bxop_32);
                        findViewById(R.id.scene3).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2bxop_33);
                        findViewById(R.id.scene3).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2bxop_34);
                        findViewById(R.id.scene3).setVisibility(View.VISIBLE);
                        break;
                }
                ubxhantei();
            }
        });
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.ubx4 == 4) {
                    global.ubx4 = 1;
                } else {
                    global.ubx4++;
                }
                switch (global.ubx4) {
                    case 1:
                        findViewById(R.id.scene4).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.scene4).setBackgroundResource(R.drawable.r2bxop_42);
                        findViewById(R.id.scene4).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        findViewById(R.id.scene4).setBackgroundResource(R.drawable.r2bxop_43);
                        findViewById(R.id.scene4).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        findViewById(R.id.scene4).setBackgroundResource(R.drawable.r2bxop_44);
                        findViewById(R.id.scene4).setVisibility(View.VISIBLE);
                        break;
                }
                ubxhantei();
            }
        });
        // Takes the piece the same way as in r1pl, with hc9 moving from -1 to 1.
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.item16 = 1;
                global.hc++;
                global.hc9 = 1;
                findViewById(R.id.scene5).setVisibility(View.INVISIBLE);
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
            public void onClick(View v) {
                onChange(R.layout.r2bx);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Item 9 is found here only by using item 12. With slot 12 selected, cp1 gives item 9;
     * otherwise ms_2 shows for one second. Item 12 stays held.
     */
    private void r2bed() {
        global.bamen = "r2bed";
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if (global.item9 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.selected == 12) {
                    global.item9 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item9.setImageResource(R.drawable.l_item9_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 9;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                } else {
                    if (global.msdisp == 0) {
                        global.msdisp = 1;
                        TextView mms = findViewById(R.id.mms);
                        mms.setText(R.string.ms_2);
                        mms.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (global.msdisp == 1) {
                                    findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                                    global.msdisp = 0;
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
        // A message that is still showing is cleared and msdisp reset before leaving, so the next
        // scene starts with the lock free.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.msdisp == 1) {
                    global.msdisp = 0;
                    findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
                modori();
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Item 12 is taken here by using item 10 (slot 10 selected). Without it the tap does nothing.
     * Item 10 stays held.
     */
    private void r2bou() {
        global.bamen = "r2bou";
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if (global.item12 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.selected == 10) {
                    global.item12 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item12.setImageResource(R.drawable.l_item12_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 12;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                modori();
                v.setOnClickListener(null);
            }
        });
    }

	/**
	 * Room r3. Overlays show item 12 and a piece while they are still here. cp1 opens r2bou and
	 * cp3 opens r4right, zoom views that also belong to other rooms; their back buttons return to
	 * r3 through sceneBack.
	 */
	private void r3(){
		global.bamen="r3";
		
		ImageView scene1 = findViewById(R.id.scene1);
		ImageView scene2 = findViewById(R.id.scene2);
		
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		
		ImageButton left = findViewById(R.id.left);
		ImageButton right = findViewById(R.id.right);
		
		if(global.item12 == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		
		if(global.hc5== 0){
			scene2.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r2bou);
            	v.setOnClickListener(null);
            }
       });
		
		cp2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bd);
            	v.setOnClickListener(null);
            }
       });
		
		cp3.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4right);
            	v.setOnClickListener(null);
            }
       });
		
		left.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
    			global.sceneBack="r4";
            	onChange(R.layout.r4);
            	v.setOnClickListener(null);
            }
       });
		
		right.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	global.sceneBack="r2";
            	onChange(R.layout.r2);
            	v.setOnClickListener(null);
            }
       });
	}
	
	/**
	 * Four zoom views of one spot. Each of them returns here directly, and only this view's back
	 * uses modori.
	 */
	private void r3bd(){
		global.bamen="r3bd";
		
		ImageView scene1 = findViewById(R.id.scene1);
		
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		
		ImageButton back = findViewById(R.id.back);
		
		if(global.hc5 == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bdright);
            	v.setOnClickListener(null);
            }
       });
		
		cp2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bdcenter);
            	v.setOnClickListener(null);
            }
       });
		
		cp3.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bdleft);
            	v.setOnClickListener(null);
            }
       });
		
		cp4.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bduma);
            	v.setOnClickListener(null);
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	modori();
            	v.setOnClickListener(null);
            }
       });
	}
	
	/**
	 * item14 drives this view: 0 not found, -1 revealed but not taken, 1 taken, 2 after it was
	 * changed in the panel (the default case, nothing shown). cp1 is made visible only at 0 and
	 * -1. scene2 shows while s1 is 0.
	 */
	private void r3bdright(){
		global.bamen="r3bdright";
		
		ImageView scene1 = findViewById(R.id.scene1);
		ImageView scene2 = findViewById(R.id.scene2);
		
		ImageButton cp1 = findViewById(R.id.cp1);
		
		ImageButton back = findViewById(R.id.back);
		switch(global.item14){
			case -1 : 
				cp1.setVisibility(View.VISIBLE);
				scene1.setBackgroundResource(R.drawable.r3bdright_11);
				scene1.setVisibility(View.VISIBLE);
				break;
			case 0 : 
				cp1.setVisibility(View.VISIBLE);
				break;
			case 1 : 
				scene1.setBackgroundResource(R.drawable.r3bdright_12);
				scene1.setVisibility(View.VISIBLE);
				break;
			default :
				break;
		}
		
		if(global.s1 == 0){
			scene2.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// Revealing needs item 7, which is used up (-1) as item 14 appears. Items 4 to 6
            	// selected show ms_4, and other selections do nothing.
            	switch(global.item14){
        		case -1 : 
        			global.item14=1;
        			findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bdright_12);
        			findViewById(R.id.scene1).setVisibility(View.VISIBLE);
        			item14.setImageResource(R.drawable.l_item14_2);
        			if(global.chime){
        				global.chmStart();
        			}
        			global.aboutFrame=14;
        			selectRelease();
        			onViewItem();
    				v.setOnClickListener(null);
        			break;
        		case 0 :
        			if(global.selected==7){
        				global.item14=-1;
            			findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bdright_11);
            			findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            			global.item7=-1;
            			item7.setImageResource(R.drawable.c_item_base);
            			selectRelease();
        			}else if((global.selected==4 || global.selected == 5 || global.selected == 6) && global.msdisp==0){
        				global.msdisp = 1;
    					TextView mms = findViewById(R.id.mms);
    					mms.setText(R.string.ms_4);
    					mms.setVisibility(View.VISIBLE);
    					// 1000ms後に処理
    					handler.postDelayed(new Runnable() {
    						public void run() {
    							if(global.msdisp==1){
    								findViewById(R.id.mms).setVisibility(View.INVISIBLE);
    	        					global.msdisp=0;
    							}
    						}
    					}, 1000);
        			}
        			break;
            	}
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	if(global.msdisp==1){
               		global.msdisp=0;
                	findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
            	// Back takes a revealed item 14 first and stays here. The next back returns to
            	// r3bd.
            	if(global.item14==-1){
        			global.item14=1;
        			findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bdright_12);
        			findViewById(R.id.scene1).setVisibility(View.VISIBLE);
        			item14.setImageResource(R.drawable.l_item14_2);
        			if(global.chime){
        				global.chmStart();
        			}
        			global.aboutFrame=14;
        			selectRelease();
        			onViewItem();
	
            	}else{
            		onChange(R.layout.r3bd);
            		v.setOnClickListener(null);	
            	}
            }
       });
	}
	
	/**
	 * While s1 is 0 the closed look shows. After item 11 is used, s1 is 1 and the view shows _12
	 * while the piece inside is still there. Item 11 is not used up.
	 */
	private void r3bdcenter(){
		global.bamen="r3bdcenter";
		
		ImageView scene1 = findViewById(R.id.scene1);
		
		ImageButton cp1 = findViewById(R.id.cp1);	
		
		ImageButton back = findViewById(R.id.back);
		
		if(global.s1 == 0){
			scene1.setBackgroundResource(R.drawable.r3bdcenter_11);
			scene1.setVisibility(View.VISIBLE);
		}else if(global.hc5 == 0){
			scene1.setBackgroundResource(R.drawable.r3bdcenter_12);
			scene1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // s1 is checked first, so the first tap with item 11 selected only opens it, and a
                // second tap goes inside.
                if(global.s1==1){
                	onChange(R.layout.r3bdcenterop);
                	v.setOnClickListener(null);	
                }else if(global.selected==11){
                	global.s1=1;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bdcenter_12);
        			findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                }
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bd);
            	v.setOnClickListener(null);
            }
       });
	}
	
	/**
	 * Holds the piece counted by hc5. The button is made visible only while hc5 is 0.
	 */
	private void r3bdcenterop(){
		global.bamen="r3bdcenterop";
		
		ImageView scene1 = findViewById(R.id.scene1);
		
		ImageButton cp1 = findViewById(R.id.cp1);	
		
		ImageButton back = findViewById(R.id.back);
		
		if(global.hc5 == 0){
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	global.item16=1;
            	global.hc++;
            	global.hc5=1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item16.setImageResource(R.drawable.l_item16_1);
                if(global.chime){
    				global.chmStart();
    			}
                global.aboutFrame=16;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bdcenter);
            	v.setOnClickListener(null);
            }
       });
	}
	
	/**
	 * Shows the four umnn values read-only in the umnna to umnnd views. cp1 opens r3bdleftup,
	 * where they can be changed.
	 */
	private void r3bdleft(){
		global.bamen="r3bdleft";
		
		ImageButton cp1 = findViewById(R.id.cp1);
		
		ImageButton back = findViewById(R.id.back);
		
		TextView passA=findViewById(R.id.umnna);
		passA.setText(String.valueOf(global.umnna));
		
		TextView passB=findViewById(R.id.umnnb);
		passB.setText(String.valueOf(global.umnnb));
		
		TextView passC=findViewById(R.id.umnnc);
		passC.setText(String.valueOf(global.umnnc));
		
		TextView passD=findViewById(R.id.umnnd);
		passD.setText(String.valueOf(global.umnnd));
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bdleftup);
            	v.setOnClickListener(null);
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bd);
            	v.setOnClickListener(null);
            }
       });
	}
	
	/**
	 * Four-dial lock like r1ballup, with code 5-7-3-2 and item 10 as the reward. item10 is 0 while
	 * locked, -1 when open with item 10 visible, and 1 once taken.
	 */
	private void r3bdleftup(){
		global.bamen="r3bdleftup";
		
		ImageView scene1 = findViewById(R.id.scene1);
		
		ImageButton cp1 = findViewById(R.id.cp1);	
		ImageButton cp2 = findViewById(R.id.cp2);	
		ImageButton cp3 = findViewById(R.id.cp3);	
		ImageButton cp4 = findViewById(R.id.cp4);	
		ImageButton cp5 = findViewById(R.id.cp5);	
		
		ImageButton back = findViewById(R.id.back);
		
		umnndisp();
		
		// A lock opened on an earlier visit shows item 10 again until it is taken.
		if(global.item10 == -1){
			scene1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// Each dial wraps from 9 to 0. A tap that completes 5-7-3-2 while item10 is 0 asks
            	// umnnhantei to open the lock 600 ms later.
            	if(global.umnna==9){
            		global.umnna=0;
            	}else{
            		global.umnna=global.umnna+1;
            	}
            	umnndisp();
            	if(global.umnna==5 && global.umnnb==7 && global.umnnc==3 && global.umnnd==2 && global.item10==0){
            		umnnhantei();
            	}
            }
       });
		
		cp2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	if(global.umnnb==9){
            		global.umnnb=0;
            	}else{
            		global.umnnb=global.umnnb+1;
            	}
            	umnndisp();
            	if(global.umnna==5 && global.umnnb==7 && global.umnnc==3 && global.umnnd==2 && global.item10==0){
            		umnnhantei();
            	}
            }
       });
		
		cp3.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	if(global.umnnc==9){
            		global.umnnc=0;
            	}else{
            		global.umnnc=global.umnnc+1;
            	}
            	umnndisp();
            	if(global.umnna==5 && global.umnnb==7 && global.umnnc==3 && global.umnnd==2 && global.item10==0){
            		umnnhantei();
            	}
            }
       });
		
		cp4.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	if(global.umnnd==9){
            		global.umnnd=0;
            	}else{
            		global.umnnd=global.umnnd+1;
            	}
            	umnndisp();
            	if(global.umnna==5 && global.umnnb==7 && global.umnnc==3 && global.umnnd==2 && global.item10==0){
            		umnnhantei();
            	}
            }
       });
		
		cp5.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                global.item10=1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
            	item10.setImageResource(R.drawable.l_item10_1);
            	if(global.chime){
    				global.chmStart();
    			}
            	global.aboutFrame=10;
            	selectRelease();
            	onViewItem();
            	v.setOnClickListener(null);
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// As in r1ballup, back opens a correct but unchecked lock at once, then takes item
            	// 10, and only the third press returns to r3bdleft.
            	if(global.umnna==5 && global.umnnb==7 && global.umnnc==3 && global.umnnd==2 && global.item10==0){
                    global.item10=-1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                	findViewById(R.id.cp5).setVisibility(View.VISIBLE);
            	}else if(global.item10==-1){
                    global.item10=1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                	item10.setImageResource(R.drawable.l_item10_1);
                	if(global.chime){
        				global.chmStart();
        			}
                	global.aboutFrame=10;
                	selectRelease();
                	onViewItem();
            	}else{
            		onChange(R.layout.r3bdleft);
            		v.setOnClickListener(null);
            	}
            }
       });
	}

	private void r3bduma(){
		global.bamen="r3bduma";
		
		ImageButton back = findViewById(R.id.back);
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bd);
            	v.setOnClickListener(null);
            }
       });
	}

	/**
	 * Room r4. scene1 reflects nabelv: 1 or more shows r4_11, and 3 shows r4_12 instead.
	 */
	private void r4(){
		global.bamen="r4";
		
		ImageView scene1 = findViewById(R.id.scene1);
		
		ImageButton cp1 = findViewById(R.id.cp1);	
		ImageButton cp2 = findViewById(R.id.cp2);	
		ImageButton cp3 = findViewById(R.id.cp3);
		
		ImageButton left = findViewById(R.id.left);
		ImageButton right = findViewById(R.id.right);
		
		if(global.nabelv >= 1){
			if(global.nabelv == 3){
				scene1.setBackgroundResource(R.drawable.r4_12);
			}else{
				scene1.setBackgroundResource(R.drawable.r4_11);
			}
			
			scene1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4right);
            	v.setOnClickListener(null);
            }
       });
		
		cp2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4center);
            	v.setOnClickListener(null);
            }
       });
		
		cp3.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4left);
            	v.setOnClickListener(null);
            }
       });
		
		left.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// Leaving r4 by either arrow is what moves state on. nabelv 3 becomes 4, and when
            	// item 9 and item 7 are both at -2, item 7 becomes -1. Zoom views inside the room
            	// do not trigger this.
            	if(global.nabelv == 3){
    				global.nabelv=4;
    			}
    			if(global.item9==-2 && global.item7==-2){
    				global.item7=-1;
    			}
    			
    			global.sceneBack="r5";
            	onChange(R.layout.r5);
            	v.setOnClickListener(null);
            }
       });
		
		right.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	if(global.nabelv == 3){
    				global.nabelv=4;
    			}
    			if(global.item9==-2 && global.item7==-2){
    				global.item7=-1;
    			}
            	global.sceneBack="r3";
            	onChange(R.layout.r3);
            	v.setOnClickListener(null);
            }
       });
	}
	
	/**
	 * cp2 goes to the code view r4rightbdsita until bdsitalk is 1, and after that straight to
	 * r4right3.
	 */
	private void r4right(){
		global.bamen="r4right";
		
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		
		ImageButton back = findViewById(R.id.back);
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4rightbdue);
            	v.setOnClickListener(null);
            }
       });
		
		cp2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	if(global.bdsitalk==0){
            		onChange(R.layout.r4rightbdsita);
            	}else{
            		onChange(R.layout.r4right3);
            	}
            	v.setOnClickListener(null);
            }
       });
		
		cp3.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4right1);
            	v.setOnClickListener(null);
            }
       });
		
		cp4.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4right2);
            	v.setOnClickListener(null);
            }
       });
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	modori();
            	v.setOnClickListener(null);
            }
       });
	}

    /**
     * Shared spot for several steps. cp3 checks in order: take item 1 if it is still here; else,
     * with item 9 placed (-2), show ms_3 while item 7 is -2 or hand item 9 back once item 7 is -1;
     * else place item 9 if it is selected and item 7 is -2; else return to r4right.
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

        // The item 9 check comes second, so its picture wins if both apply.
        if(global.item9 == -2 || global.item9 == -3){
            scene1.setBackgroundResource(R.drawable.r4right1_12);
            scene1.setVisibility(View.VISIBLE);
        }


        cp1.setOnClickListener(new View.OnClickListener() {      //Bの上
            @Override
            public void onClick(View v) {
                // Each way out of this view first clears a message that is showing and frees the
                // msdisp lock.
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
                if (global.item1 == 0) {
                    global.item1 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item1.setImageResource(R.drawable.l_item1_1);

                    if (global.chime == true) global.chmStart();  //サウンド

                    global.aboutFrame = 1;
                    selectRelease();        //選択解除
                    onViewItem();          //拡大

                } else if (global.item9 == -2) {
                    switch (global.item7) {
                        case -2:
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

                        // item7 reaches -1 when r4 is left by an arrow. Item 9 comes back held,
                        // while item 7 stays at -1.
                        case -1:
                            global.item9 = 1;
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
                    // Placing item 9 needs item 7 at -2, which r4centernabe sets at nabelv 6.
                    global.item9 = -2;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4right1_12);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    item9.setImageResource(R.drawable.c_item_base);
                    selectRelease();        //選択解除

                } else {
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


    /**
     * Navigation only. cp1 to cp3 lead to the same places as in r4right1, while cp4 and back both
     * return to r4right.
     */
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
     * Opened once bdsitalk is 1. cp2 hands out item 2 and then item 4, one per tap, and a third
     * tap returns to r4right.
     */
    private void r4right3(){

        global.bamen = "r4right3";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);

        ImageView scene1 = findViewById(R.id.scene1);

        // The overlay shows the next item still to take: item 2 first, then item 4.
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
     * Locked view. cp1 opens it with slot 14 selected while item14 is in state 2, or at any time
     * once bduelk is 1. bduelk remembers the unlock, so item 14 is needed only once and stays
     * held.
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
     * Holds item 8 and then a piece (hc7). cp1 takes them in that order, and the picture moves
     * from _11 to _12 to none.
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
     * Code entry, checked on the cp3 press. cp2 replaces the buffer with "2", so the answer 213413
     * is entered as 2, 1, 3, 4, 1, 3 starting from the last press of 2.
     */
    private void r4rightbdsita(){

        global.bamen = "r4rightbdsita";

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);
        // Cleared on every visit, so an unfinished code is dropped.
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

                // Tested before the 200 ms unlock is posted. bdsitahantei then waits 600 ms and
                // switches to r4right3 only if bamen is still r4rightbdsita.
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
                // Back with the correct code solves it at once and opens r4right3. That scene
                // writes bamen, so the pending bdsitahantei check sees a different scene and does
                // not switch a second time.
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
     * Start of the nabelv chain. cp2 sends the player to r4centerkonro until item 3 has been used
     * there (-1). After that, using item 2 sets nabelv to 1, or to 2 if item 1 is already used,
     * and later taps route by nabelv.
     */
    private void r4center(){

        global.bamen = "r4center";

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);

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
                if(global.item3 != -1) {
                        onChange(R.layout.r4centerkonro);      //これが優先
                        v.setOnClickListener(null);

                }else if(global.selected == 2){     //item2を選んでいる場合
                    // For example, if item 1 was combined into item 2 in the panel, item1 is -1
                    // and nabelv jumps straight to 2, which skips the r4centernabe step that would
                    // otherwise use item 1.
                    global.item2 = -1;         //item2を使用済みに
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


                    // With nabelv 0, r4centerkonro opens again. With 2, r4centermv plays and sets
                    // 3. With 1, 3 or higher, r4centernabe opens.
                    switch (global.nabelv) {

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
     * Plays a short fade, then sets nabelv to 3 and returns to r4center: a 500 ms delay, a 2000 ms
     * fade and a 1500 ms wait, about 4 seconds in all. bamen is not changed here, so resuming
     * during the fade rebuilds r4center.
     */
    private void r4centermv(){
        // The setup header is disabled for the whole sequence and enabled again just before
        // r4center is inflated.
        findViewById(R.id.game_setup).setEnabled(false);        //ボタンの無効化

        View scene1 = findViewById(R.id.scene1);
        scene1.setAlpha(0f);      //透明から開始

        ObjectAnimator timeLineMini1 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        timeLineMini1.setDuration(2000);
        timeLineMini1.setStartDelay(500);      //0.5秒遅れで2秒でフェードイン

        konroAnimation.play(timeLineMini1);
        konroAnimation.start();

        // The listener is added after start(). The end can only arrive on a later frame, so it is
        // not missed.
        konroAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.game_setup).setEnabled(true);     //ボタンの有効化
                        global.nabelv = 3;
                        onChange(R.layout.r4center);
                    }
                }, 1500);        //1.5秒後にr4centerに遷移
            }
        });
    }

	/**
	 * Six-button code. The button just pressed is disabled and all the others are enabled, so the
	 * same digit cannot be entered twice in a row. The answer 652413 has no repeats and is entered
	 * by pressing 6 first.
	 */
	private void r4centersoti(){
		global.bamen="r4centersoti";
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton cp3 = findViewById(R.id.cp3);
		final ImageButton cp4 = findViewById(R.id.cp4);
		final ImageButton cp5 = findViewById(R.id.cp5);
		final ImageButton cp6 = findViewById(R.id.cp6);
		final ImageButton back = findViewById(R.id.back);

		// Each button appends its digit; cp6 restarts the sequence and cp3 completes it
		global.gtpass = "";

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = global.gtpass + "1";
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(true);
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersoti_11);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
			}
		});

		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = global.gtpass + "2";
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(false);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(true);
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersoti_12);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
			}
		});

		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = global.gtpass + "3";
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(false);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(true);
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersoti_13);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				// Only cp3 tests the code. gthantei confirms it 600 ms later while bamen is still
				// r4centersoti.
				if (global.gtpass.equals("652413")){
					gthantei();
				}
			}
		});

		cp4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = global.gtpass + "4";
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(false);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(true);
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersoti_14);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
			}
		});

		cp5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = global.gtpass + "5";
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(false);
				findViewById(R.id.cp6).setEnabled(true);
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersoti_15);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
			}
		});

		cp6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = "6";
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(false);
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersoti_16);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
			}
		});
		// Back enables the buttons again before going to r4center. The typed digits are dropped
		// because every visit starts gtpass empty.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(true);
				onChange(R.layout.r4center);
				v.setOnClickListener(null);	
			}
		});
	}
	/**
	 * Holds the piece counted by hc10. While hc10 is 0, either cp1 or back takes it. After that,
	 * cp1 only shows the empty view and back returns to r4centersoti.
	 */
	private void r4centersotiop(){
		global.bamen="r4centersotiop";
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);

		if (global.hc10 == 0){
			scene1.setBackgroundResource(R.drawable.r4centersotiop_11);
			scene1.setVisibility(View.VISIBLE);			
		}
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global.hc10 == 0){
					global.item16 = 1;
					global.hc++;
					global.hc10 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					item16.setImageResource(R.drawable.l_item16_1);
					if(global.chime)global.chmStart();
					global.aboutFrame = 16;
					selectRelease();onViewItem();
				}else{
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centersotiop_12);
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global.hc10 == 0){
					global.item16 = 1;
					global.hc++;
					global.hc10 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					item16.setImageResource(R.drawable.l_item16_1);
					if(global.chime)global.chmStart();
					global.aboutFrame = 16;
					selectRelease();onViewItem();
				}else{
					onChange(R.layout.r4centersoti);
					v.setOnClickListener(null);
				}
			}
		});
	}
	/**
	 * konrohuta is 0 or 1 and records whether this view is opened. Its picture shows _12 once item
	 * 3 has been used here, and _11 before that.
	 */
	private void r4centerkonro(){
		global.bamen="r4centerkonro";
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);

		if (global.konrohuta == 1){
			if (global.item3 == -1) scene1.setBackgroundResource(R.drawable.r4centerkonro_12);					
			else scene1.setBackgroundResource(R.drawable.r4centerkonro_11);
			scene1.setVisibility(View.VISIBLE);
		}
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(global.konrohuta){
				case 0:
					global.konrohuta = 1;
					if (global.item3 == -1) findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centerkonro_12);					
					else findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centerkonro_11);
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					break;
				case 1:
					// With the view open, selecting item 3 uses it up (-1). r4center checks that
					// value before it allows the later steps. Any other tap closes the view.
					if (global.selected == 3){
						global.item3 = -1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centerkonro_12);
						item3.setImageResource(R.drawable.c_item_base);
						selectRelease();
					}else{
						global.konrohuta = 0;
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
					break;
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes an open view first, and leaves on the next press.
				if (global.konrohuta == 1){
					global.konrohuta = 0;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				}else{
					onChange(R.layout.r4center);
					v.setOnClickListener(null);
				}
			}
		});
	}
	/**
	 * Shows nabelv and moves it from 1 to 7. Levels 2 to 7 show r4centernabe_12 to _17, and levels
	 * 0 and 1 show no overlay.
	 */
	private void r4centernabe(){
		global.bamen="r4centernabe";
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);

		switch(global.nabelv){
		case 2:
			scene1.setBackgroundResource(R.drawable.r4centernabe_12);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 3:
			scene1.setBackgroundResource(R.drawable.r4centernabe_13);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 4:
			scene1.setBackgroundResource(R.drawable.r4centernabe_14);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 5:
			scene1.setBackgroundResource(R.drawable.r4centernabe_15);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 6:
			scene1.setBackgroundResource(R.drawable.r4centernabe_16);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 7:
			scene1.setBackgroundResource(R.drawable.r4centernabe_17);
			scene1.setVisibility(View.VISIBLE);
			break;
		}
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps: at 1, using item 1 gives 2. At 3, a tap shows ms_5, and the move to 4
				// happens when leaving r4. At 4, a tap gives a piece (hc1) and 5. At 5, using item
				// 9 once hc8 is 1 and item7 is still 0 gives 6. At 6, a tap returns item 9, sets
				// item7 to -2 and gives 7. Level 2 has no action here.
				switch(global.nabelv){
				case 1:
					if(global.selected == 1){
						global.item1 = -1;
						global.nabelv=2;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centernabe_12);
						findViewById(R.id.scene1).setVisibility(View.VISIBLE);
						item1.setImageResource(R.drawable.c_item_base);
						selectRelease();
					}
					break;
				case 3:
					if(global.msdisp == 0){
						global.msdisp = 1;
					TextView mms = findViewById(R.id.mms);
						mms.setText(R.string.ms_5);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(global.msdisp == 1){
									findViewById(R.id.mms).setVisibility(View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
					break;
				case 4:
						global.nabelv=5;
						global.item16 = 1;
						global.hc++;
						global.hc1 = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centernabe_15);
						item16.setImageResource(R.drawable.l_item16_1);
						if(global.chime)global.chmStart();
						global.aboutFrame = 16;
						selectRelease();onViewItem();
					break;
				case 5:
					if(global.selected == 9 && global.hc8 == 1 && global.item7 == 0){
						global.nabelv=6;
						global.item9 = -1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centernabe_16);
						item9.setImageResource(R.drawable.c_item_base);
						selectRelease();
					}
					break;
				case 6:
						global.nabelv=7;
						global.item9 = 1;
						global.item7 = -2;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centernabe_17);
						item9.setImageResource(R.drawable.l_item9_1);
						if(global.chime)global.chmStart();
						global.aboutFrame = 9;
						selectRelease();onViewItem();
					break;
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.msdisp==1){
					global.msdisp=0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r4center);
				v.setOnClickListener(null);	
			}
		});
	}

	/**
	 * Item 6 is picked up here while its counter is 0. cp3 only shows ms_7, and cp2 opens
	 * r4lefthd.
	 */
	private void r4left(){
		global.bamen="r4left";
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton cp3 = findViewById(R.id.cp3);
		final ImageButton back = findViewById(R.id.back);

		if (global.item6 == 0){
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.msdisp == 1){
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				global.item6 = 1;
				findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				item6.setImageResource(R.drawable.l_item4_1);
				if(global.chime)global.chmStart();
				global.aboutFrame = 6;
				selectRelease();onViewItem();
				v.setOnClickListener(null);	
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.msdisp == 1){
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r4lefthd);
				v.setOnClickListener(null);	
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.msdisp == 0){
					global.msdisp = 1;
					TextView mms = findViewById(R.id.mms);
					mms.setText(R.string.ms_7);
					mms.setVisibility(View.VISIBLE);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(global.msdisp == 1){
								findViewById(R.id.mms).setVisibility(View.INVISIBLE);
								global.msdisp = 0;
							}
						}
					}, 1000);
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.msdisp == 1){
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				modori();
				v.setOnClickListener(null);	
			}
		});
	}
	/**
	 * cp1 opens the code view r4lefthdueup until hduelk is 1, and after that r4lefthdue directly.
	 */
	private void r4lefthd(){
		global.bamen="r4lefthd";
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton back = findViewById(R.id.back);

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global.hduelk == 1){
				onChange(R.layout.r4lefthdue);
				v.setOnClickListener(null);	
				}else {
					onChange(R.layout.r4lefthdueup);
					v.setOnClickListener(null);	
				}
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r4lefthdsita);
				v.setOnClickListener(null);	
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r4left);
				v.setOnClickListener(null);	
			}
		});
	}

	/**
	 * Code entry, checked on the cp4 press. cp3 replaces the buffer with "3", so the answer
	 * 3121424 is 3, 1, 2, 1, 4, 2, 4 starting from the last press of 3. Unlike r2kg, no buttons
	 * are locked during the 200 ms picture.
	 */
	private void r4lefthdueup()
	{
		global.bamen="r4lefthdueup";
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		ImageButton back = findViewById(R.id.back);

		global.hduepass = "";

		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.hduepass += "1";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lefthdueup_11);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable()
					{
						@Override
			    		public void run()
			    		{
				    		findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
			    		}
			    }, 200);
			}
		});
		cp2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.hduepass += "2";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lefthdueup_12);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable()
					{
						@Override
			    		public void run()
			    		{
				    		findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
			    		}
			    }, 200);
			}
		});
		cp3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.hduepass = "3";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lefthdueup_13);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable()
					{
						@Override
			    		public void run()
			    		{
				    		findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
			    		}
			    }, 200);
			}
		});
		cp4.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.hduepass += "4";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lefthdueup_14);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);

				// hduehantei repeats the test 600 ms later. If bamen is still r4lefthdueup, it
				// sets hduelk and opens r4lefthdue.
				if(global.hduepass.equals("3121424"))
				{
					hduehantei();
				}
				handler.postDelayed(new Runnable()
					{
						@Override
			    		public void run()
			    		{
				    		findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
			    		}
			    }, 200);
			}
		});
		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r4lefthd);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Holds item 13, taken once while item13 is 0.
	 */
	private void r4lefthdue()
	{
		global.bamen="r4lefthdue";
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);
		if (global.item13 == 0)
		{
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (global.item13 == 0)
				{
					global.item13 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					item13.setImageResource(R.drawable.l_item13_1);
					if(global.chime) global.chmStart();
					global.aboutFrame = 13;
					selectRelease();
					onViewItem();
					v.setOnClickListener(null);
				}
			}
		});

		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r4lefthd);
				v.setOnClickListener(null);
			}
		});
	}
	private void r4lefthdsita()
	{
		global.bamen="r4lefthdsita";
		ImageButton back = findViewById(R.id.back);

		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r4lefthd);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Room r5. With yuka at 1 the floor picture shows, and once item8 is -2 cp3 also shows and
	 * leads to r62f. cp1 opens r4left, a zoom view of r4, whose back then returns to r5 through
	 * sceneBack.
	 */
	private void r5()
	{
		global.bamen="r5";
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton left = findViewById(R.id.left);
		ImageButton right = findViewById(R.id.right);
		switch (global.yuka)
		{
		case 1: // 床の開閉
			if (global.item8 == -2)
			{
				// 8が-2で床の下が開いている
				scene1.setBackgroundResource(R.drawable.r5_12);
				scene1.setVisibility(View.VISIBLE);
				cp3.setVisibility(View.VISIBLE);
			}
			else
			{
				scene1.setBackgroundResource(R.drawable.r5_11);
				scene1.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r4left);
				v.setOnClickListener(null);
			}
		});
		cp2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r5ta);
				v.setOnClickListener(null);
			}
		});
		cp3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r62f);
				v.setOnClickListener(null);
			}
		});
		left.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.sceneBack = "r6";
				onChange(R.layout.r6);
				v.setOnClickListener(null);
			}
		});
		right.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.sceneBack = "r4";
				onChange(R.layout.r4);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * cp1 plays a nine-second sequence of pictures and messages and then restores the view. back
	 * is hidden and cp1 and the setup header are disabled until the last step, so the view cannot
	 * be left or restarted partway through.
	 */
	private void r5ta()
	{
		global.bamen="r5ta";
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);
		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				findViewById(R.id.back).setVisibility(View.INVISIBLE);
				findViewById(R.id.game_setup).setEnabled(false);
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_3);
				TextView mms = findViewById(R.id.mms);
				mms.setText(R.string.ms_9);
				mms.setVisibility(View.VISIBLE);
				// Steps fire at 1500, 3000, 4500, 6000 and 7500 ms, and each swaps the base
				// picture and the message text. At 9000 ms everything is put back.
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_2);
							TextView mms = findViewById(R.id.mms);
							mms.setText(R.string.ms_8);
						}
					}, 1500);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_5);
							TextView mms = findViewById(R.id.mms);
							mms.setText(R.string.ms_10);
						}
					}, 3000);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_4);
							TextView mms = findViewById(R.id.mms);
							mms.setText(R.string.ms_11);
						}
					}, 4500);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_2);
							TextView mms = findViewById(R.id.mms);
							mms.setText(R.string.ms_8);
						}
					}, 6000);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_5);
							TextView mms = findViewById(R.id.mms);
							mms.setText(R.string.ms_10);
						}
					}, 7500);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_1);
							findViewById(R.id.mms).setVisibility(View.INVISIBLE);
							findViewById(R.id.back).setVisibility(View.VISIBLE);
							findViewById(R.id.game_setup).setEnabled(true);
							findViewById(R.id.cp1).setEnabled(true);
						}
					}, 9000);
			}
		});
		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				modori();
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Room r6. yuka chooses the floor buttons: at 0, cp2 opens r6yuka; at 1 with item8 at -2, cp1
	 * leads to r62f; otherwise at 1, cp2 stays. scene2 shows how many items are placed in r6lktama
	 * (tamasoti 1 to 3).
	 */
	private void r6()
	{
		global.bamen="r6";
		ImageView scene1 = findViewById(R.id.scene1);
		ImageView scene2 = findViewById(R.id.scene2);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		ImageButton left = findViewById(R.id.left);
		ImageButton right = findViewById(R.id.right);
		switch (global.yuka)
		{
		case 0: // 床は一番下
			cp2.setVisibility(View.VISIBLE);
			break;
		case 1: // 床の開閉
			if (global.item8 == -2)
			{
				// 8が-2で床の下が開いている
				scene1.setBackgroundResource(R.drawable.r6_12);
				scene1.setVisibility(View.VISIBLE);
				cp1.setVisibility(View.VISIBLE);
			}
			else
			{
				scene1.setBackgroundResource(R.drawable.r6_11);
				scene1.setVisibility(View.VISIBLE);
				cp2.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		switch (global.tamasoti)
		{
		case 1:
			scene2.setBackgroundResource(R.drawable.r6_21);
			scene2.setVisibility(View.VISIBLE);
			break;
		case 2:
			scene2.setBackgroundResource(R.drawable.r6_22);
			scene2.setVisibility(View.VISIBLE);
			break;
		case 3:
			scene2.setBackgroundResource(R.drawable.r6_23);
			scene2.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r62f);
				v.setOnClickListener(null);
			}
		});
		cp2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r6yuka);
				v.setOnClickListener(null);
			}
		});
		cp3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onChange(R.layout.r6lk);
				v.setOnClickListener(null);
			}
		});
		cp4.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// r1pl is reachable from both r1 and r6, and its back returns to whichever room
				// sceneBack names.
				onChange(R.layout.r1pl);
				v.setOnClickListener(null);
			}
		});
		left.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.sceneBack = "r1";
				onChange(R.layout.r1);
				v.setOnClickListener(null);
			}
		});
		right.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				global.sceneBack = "r5";
				onChange(R.layout.r5);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Floor spot. yuka 0 is raised to 1 by using item 13, which is not used up. At 1, the picture
	 * reflects item 11 and item 8.
	 */
	private void r6yuka()
	{
		global.bamen="r6yuka";
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);
		// Picture priority: a dropped item 8 (-1) comes first, then an untaken item 11, and
		// otherwise the plain opened floor.
		if (global.yuka == 1)
		{
			if (global.item8 == -1)
			{
				scene1.setBackgroundResource(R.drawable.r6yuka_12);
			}
			else
			{
				if (global.item11 == 0)
				{
					scene1.setBackgroundResource(R.drawable.r6yuka_13);
				}
				else
				{
					scene1.setBackgroundResource(R.drawable.r6yuka_11);
				}
			}
			scene1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (global.yuka)
				{
				case 0: // 床は一番下
					// Item 13 selected raises yuka at once. Any other tap shows ms_12 for one
					// second.
					if (global.selected == 13)
					{
						global.yuka = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6yuka_13);
						findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					}
					else if (global.msdisp == 0)
					{
						global.msdisp = 1;
						TextView mms = findViewById(R.id.mms);
						mms.setText(R.string.ms_12);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									if (global.msdisp == 1)
									{
										findViewById(R.id.mms).setVisibility(View.INVISIBLE);
										global.msdisp = 0;
									}
								}
							}, 1000);
					}
					break;
				case 1: // 床の開閉
					if (global.msdisp == 1)
					{
						// メッセージを消す
						global.msdisp = 0;
						findViewById(R.id.mms).setVisibility(View.INVISIBLE);
					}
					// Order matters here. item11 must be taken first, and a dropped item 8 (-1)
					// moves on to -2 before a new drop is checked. Item 8 goes from selected, to
					// -1 on the drop, to -2 when the next tap or back opens r6yukah. The listener
					// is kept after item11, so the same visit can go on to the drop.
					if (global.item11 == 0)
					{
						global.item11 = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6yuka_11);
						item11.setImageResource(R.drawable.l_item11_1);
						if(global.chime) global.chmStart();
						global.aboutFrame = 11;
						selectRelease();
						onViewItem();
					}
					else if (global.item8 == -1)
					{
						global.item8 = -2;
						onChange(R.layout.r6yukah);
						v.setOnClickListener(null);
					}
					else if (global.selected == 8)
					{
						// 落下
						global.item8 = -1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6yuka_12);
						item8.setImageResource(R.drawable.c_item_base);
						// 外す
						selectRelease();
					}
					break;
				default:
					break;
				}
			}
		});
		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (global.msdisp == 1)
				{
					// メッセージを消す
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				// Back moves a dropped item 8 on to -2, as a tap would, so the step is not lost
				// when leaving. Otherwise it returns to the room.
				if (global.yuka == 1 && global.item8 == -1)
				{
					global.item8 = -2;
					onChange(R.layout.r6yukah);
					v.setOnClickListener(null);
				}
				else
				{
					modori();
					v.setOnClickListener(null);
				}
			}
		});
	}

	/**
	 * Shown when item8 moves to -2. Back returns to the room through modori.
	 */
	private void r6yukah()
	{
		global.bamen="r6yukah";
		ImageButton back = findViewById(R.id.back);

		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				modori();
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Two things are here while item5 is 0. The first tap takes a piece (hc2) and keeps the
	 * button. The second tap takes item 5 and clears the listener.
	 */
	private void r62f()
	{
		global.bamen="r62f";
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);
		if (global.item5 == 0)
		{
			if (global.hc2 == 0)
				scene1.setBackgroundResource(R.drawable.r62f_11);
			else
				scene1.setBackgroundResource(R.drawable.r62f_12);
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (global.item5 == 0)
				{
					if (global.hc2 == 0)
					{
						global.item16 = 1;
						global.hc++;
						global.hc2 = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r62f_12);
						item16.setImageResource(R.drawable.l_item16_1);
						if(global.chime) global.chmStart();
						global.aboutFrame = 16;
						selectRelease();
						onViewItem();
					}
					else
					{
						global.item5 = 1;
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						item5.setImageResource(R.drawable.l_item4_1);
						if(global.chime) global.chmStart();
						global.aboutFrame = 5;
						selectRelease();
						onViewItem();

						v.setOnClickListener(null);
					}
				}
			}
		});
		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				modori();
				v.setOnClickListener(null);
			}
		});
	}

    /**
     * The picture follows tamasoti, the count of items placed in r6lktama.
     */
    private void r6lk() {

        global.bamen = "r6lk";

        final ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton back = findViewById(R.id.back);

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


    /**
     * Three places are filled with items 4, 5 and 6 in any order. tamasoti counts them, and the
     * reward piece (hc3) is given once all three are in.
     */
    private void r6lktama() {

        global.bamen = "r6lktama";

        final ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);


        // tamasoti 0 shows no overlay. At 3, _14 shows while the piece is still there, and _13
        // after it is taken.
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
                if (global.hc3 == 0) {
                    scene1.setBackgroundResource(R.drawable.r6lktama_14);
                } else scene1.setBackgroundResource(R.drawable.r6lktama_13);
                scene1.setVisibility(View.VISIBLE);

                break;
        }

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

                    // For example, placing item 6 first moves tamasoti from 0 to 1 and shows _11.
                    // Cases 2 and 3 only change the picture, since scene1 is already visible from
                    // the first placement.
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
                // Back gives the reward first if it is waiting, and stays. The next press returns
                // to r6lk.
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

    /**
     * Seven buttons. Each sets a base picture and an overlay and marks kabam as 1.
     */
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

        // sceneBack is written only by the room arrows, so this goes to the room last entered that
        // way. For example, r3's cp1 opens r2bou, and its back returns to r3 rather than r2. A
        // value outside these six leaves the scene as it is, and a null one throws
        // NullPointerException at the switch.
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
     * Copies the four dial values into r1ballup's text views. It runs on entry and after every
     * dial tap, and it looks the views up again each time.
     */
    private void blsotidisp() {

        TextView passA = findViewById(R.id.blpassa);
        passA.setText(String.valueOf(global.blpassa));

        TextView passB = findViewById(R.id.blpassb);
        passB.setText(String.valueOf(global.blpassb));

        TextView passC = findViewById(R.id.blpassc);
        passC.setText(String.valueOf(global.blpassc));

        TextView passD = findViewById(R.id.blpassd);
        passD.setText(String.valueOf(global.blpassd));
    }

    private void blsotihantei() {

        // Waits 600 ms, then re-reads all four values, hc4 and bamen. If the player turned a dial
        // again or left r1ballup in the meantime, nothing happens.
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
                    global.hc4 = -1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                }
            }
        }, 600);

    }

    // Disables the scene controls
    private void kgmuko() {

        // Used by the r2kg and r4rightbdsita code pads during their 200 ms press picture. cp5 and
        // cp6 are not touched. game_setup sits in the activity layout outside mStage.
        findViewById(R.id.cp1).setEnabled(false);
        findViewById(R.id.cp2).setEnabled(false);
        findViewById(R.id.cp3).setEnabled(false);
        findViewById(R.id.cp4).setEnabled(false);
        findViewById(R.id.back).setEnabled(false);
        findViewById(R.id.game_setup).setEnabled(false);


    }

    // Enables the scene controls again
    private void kgyuko() {

        // Undoes kgmuko. It runs from the delayed runnable, so it acts on whichever layout is in
        // mStage at that moment.
        findViewById(R.id.cp1).setEnabled(true);
        findViewById(R.id.cp2).setEnabled(true);
        findViewById(R.id.cp3).setEnabled(true);
        findViewById(R.id.cp4).setEnabled(true);
        findViewById(R.id.back).setEnabled(true);
        findViewById(R.id.game_setup).setEnabled(true);

    }

    private void kghantei() {

        // After 600 ms, re-checks that the code is still 133442 and that r2kg is still the scene.
        // Only then is kg set to 1 and r2kgop opened, which skips cp5 this first time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (global.kgpass.equals("133442") &&
                        (global.bamen.equals("r2kg")
                                )
                        ) {


                    global.kg = 1;

                    onChange(R.layout.r2kgop);
                }

            }
        }, 600);
    }

    private void hcbxdisp() {

        // Single digit only. Totals 0 to 9 are written and shown, and 10 hides the text. For
        // example, hcbx 7 shows "7".
        if (global.hcbx <= 9) {
            TextView hca = findViewById(R.id.hca);
            hca.setText(String.valueOf(global.hcbx));
            hca.setVisibility(View.VISIBLE);
        } else findViewById(R.id.hca).setVisibility(View.INVISIBLE);
    }

    private void ubxhantei() {
        // Runs right after each panel tap with no delay, unlike the dial checks. It can fire only
        // once, since hc9 leaves 0.
        if ((global.ubx1 == 3) &&
                (global.ubx2 == 2) &&
                (global.ubx3 == 4) &&
                (global.ubx4 == 1) &&
                (global.hc9 == 0)) {

            global.hc9 = -1;
            findViewById(R.id.scene5).setVisibility(View.VISIBLE);
            findViewById(R.id.cp5).setVisibility(View.VISIBLE);

        }

    }

    private void umnndisp() {

        // Writes to umnn2a to umnn2d, the ids in r3bdleftup. r3bdleft shows the same values in
        // umnna to umnnd.
        TextView passA = findViewById(R.id.umnn2a);
        passA.setText(String.valueOf(global.umnna));

        TextView passB = findViewById(R.id.umnn2b);
        passB.setText(String.valueOf(global.umnnb));

        TextView passC = findViewById(R.id.umnn2c);
        passC.setText(String.valueOf(global.umnnc));

        TextView passD = findViewById(R.id.umnn2d);
        passD.setText(String.valueOf(global.umnnd));
    }

    private void umnnhantei() {

        // Same delayed pattern as blsotihantei. After 600 ms, the code 5-7-3-2, item10 at 0 and
        // bamen r3bdleftup must all still hold before item 10 is revealed (-1).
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
                    global.item10 = -1;
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                }
            }
        }, 600);

    }

    private void bdsitahantei() {

        // After 600 ms, switches to r4right3 and sets bdsitalk only if the buffer still reads
        // 213413 and r4rightbdsita is still shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {



                if (global.bdsitapass.equals("213413") &&
                        (global.bamen.equals("r4rightbdsita")
                                )
                        ) {


                    global.bdsitalk = 1;

                    onChange(R.layout.r4right3);
                }
            }
        }, 600);


    }


    private void gthantei() {
        // After 600 ms, confirms the code and the scene, enables all six buttons again and opens
        // r4centersotiop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (global.gtpass.equals("652413") &&
                        (global.bamen.equals("r4centersoti")
                                )
                        ) {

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

    private void hduehantei() {

        // After 600 ms, confirms 3121424 and the scene, then sets hduelk so that r4lefthd skips
        // the code from then on, and opens r4lefthdue.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (global.hduepass.equals("3121424") &&
                        (global.bamen.equals("r4lefthdueup")
                                )
                        ) {



                    global.hduelk = 1;


                    onChange(R.layout.r4lefthdue);
                }
            }
        }, 600);

    }

    // Clears the selected item and its highlight
    private void selectRelease() {
        // Resets only the highlight backgrounds; item icons set with setImageResource stay as they
        // are. Callers that select a slot call this first and set global.selected after it.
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
        // Restarts the music whenever sound is on, matching onPause, which stops it unless
        // setteigamen is set.
        super.onResume();
        if (global.sound) global.musicStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Progress is written on every onStop, including when another activity such as setup
        // covers this screen.
        save.onSaveonStop();
    }

    /**
     * Empty and without a call to super, so the system back key does nothing on this screen. The
     * in-game back buttons and the header buttons are the ways out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // From now on, onCreate skips the intro and rebuilds the saved scene.
        global.first_stage = 1;
        // Music is stopped unless the player went to setup. The setup header button raises
        // setteigamen before leaving.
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
        // Checks and animation steps still waiting would run on the cleared fields above.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}

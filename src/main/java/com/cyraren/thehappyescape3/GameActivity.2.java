package com.cyraren.thehappyescape3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Game screen: swaps room layouts into mStage and draws the item panel from the state held in
 * global.
 */
public class GameActivity extends Activity {

	private ImageButton aboutItem;

	ImageButton closeBtn;

	//道具栏按钮
	private ImageButton item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14, item15, item16;

	//物品面板
	private RelativeLayout aboutFrame;

	private RelativeLayout mStage;

    /**
     * Created once with the activity. It is set to null when the intro is skipped, so opening()
     * must not run again on this instance.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();

	Global global;
	/**
	 * Created on the thread that builds the activity, so posted runnables run on the UI thread and
	 * may touch views.
	 */
	Handler handler = new Handler();

	// 打开物品面板
	private void onViewItem(){

		// global.aboutFrame must be 1 to 16, and each about layout must contain about_x. Otherwise
		// nothing is inflated and the lookup of the close button below finds no view.
		aboutFrame = (RelativeLayout)findViewById(R.id.game_about_frame);

		//各物品显示面板
		aboutFrame.removeAllViews();
		switch (global.aboutFrame) {
		case 1:
			getLayoutInflater().inflate(R.layout.about1, aboutFrame);
			break;
		case 2:
			getLayoutInflater().inflate(R.layout.about2, aboutFrame);
			aboutItem = (ImageButton)findViewById(R.id.about_item);
			switch (global.item2) {
				case 1:
					aboutItem.setBackgroundResource(R.drawable.item2_1);
					aboutItem.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The combine only works while item 1 is selected. Item 1 is used up
							// (-1) and item 2 moves to state 2.
							if(global.selected == 1){
								global.item2 = 2;
								item2.setImageResource(R.drawable.l_item2_2);
								global.item1 = -1;
								item1.setImageResource(R.drawable.c_item_base);
								if(global.chime){
									global.chmStart();
								}
								global.aboutFrame = 2;
								// Each handler updates global, then redraws the panel from that
								// state. The redraw removes this button, and clearing its listener
								// keeps a late tap on the old view from applying the change twice.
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
			aboutItem = (ImageButton)findViewById(R.id.about_item);
			switch (global.item9) {
				case 1:
					aboutItem.setBackgroundResource(R.drawable.item9_1);
					break;
				case 2:
					// These checks must stay in the same order as the click branches below, so the
					// picture matches what a tap gives. hc8 is checked first, so item 7 is not
					// handed out until hc8 is 1.
					if(global.hc8 == 0){
						aboutItem.setBackgroundResource(R.drawable.item9_3);
					}else if(global.item7 == -1){
						aboutItem.setBackgroundResource(R.drawable.item9_4);
					}else{
						aboutItem.setBackgroundResource(R.drawable.item9_2);
					}
					break;
			}
			aboutItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switch (global.item9) {
					case 1:
						// While item7 is -2, a tap only shows a message and item 9 stays in state
						// 1.
						if(global.item7 == -2){
							// msdisp 1 means a message is on screen. Taps during that second show
							// nothing new, and the delayed hide does nothing once msdisp is back
							// to 0.
							if(global.msdisp == 0){
								global.msdisp = 1;
								TextView ms = (TextView)findViewById(R.id.ms);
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
						global.item9 = 2;
						global.aboutFrame = 9;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
						break;
					case 2:
						// Single use: hc8 goes to 1 and hc counts up, so this branch can't repeat.
						// The panel then shows item 16 with the new count.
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
						// Nothing to take: back to state 1 and redraw.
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
			aboutItem = (ImageButton)findViewById(R.id.about_item);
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
			aboutItem = (ImageButton)findViewById(R.id.about_item);
			switch (global.item16) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item16_1);
				// State 1 shows the hc counter. State 2 hides it.
				TextView textView = (TextView)findViewById(R.id.hc);
				String bx=String.valueOf(global.hc);
				textView.setText(bx);
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item16_2);
				findViewById(R.id.hc).setVisibility(View.INVISIBLE);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(global.msdisp == 0){
							global.msdisp = 1;
							TextView ms = (TextView)findViewById(R.id.ms);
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
		closeBtn = (ImageButton)findViewById(R.id.about_x);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// State 2 of item 9 only lasts while the panel is open. Closing puts it back to 1,
				// so it reopens closed.
				if(global.item9 == 2){
					global.item9 = 1;
				}
				// Setting msdisp to 0 also makes any pending hide runnable do nothing.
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
		// The old room is cleared before inflating. The setup method runs after inflate because it
		// looks up views in the new layout. An id with no case is only inflated.
		mStage.removeAllViews();
		getLayoutInflater().inflate(id ,mStage);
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

        // Everything except the skip button starts hidden. skp starts visible and fades out at the
        // end.
        lay.setAlpha(0.0f);
        tle.setAlpha(0.0f);
        sta.setAlpha(0.0f);
        ms1.setAlpha(0.0f);
        ms2.setAlpha(0.0f);
        ms3.setAlpha(0.0f);
        ms4.setAlpha(0.0f);
        ms5.setAlpha(0.0f);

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

        // op1 runs from 500 to 2500 ms.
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

        // Every before() attaches to op1, not to the previous animator. So op2 to op14 all start
        // when op1 ends, and each delay counts from 2500 ms. Example: ms1 fades in at 3000 to 4000
        // ms and fades out at 7000 to 8000 ms. Title, skip and start all change at 30500 ms.
        openingAnimation.play(op1).before(op2).before(op3).before(op4).before(op5).before(op6).before(op7).before(op8).before(op9).before(op10).before(op11).before(op12).before(op13).before(op14);
        openingAnimation.start();

        skp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel before onChange clears the stage, so no animator keeps running on removed
                // views.
                openingAnimation.cancel();
                openingAnimation = null;

                onChange(R.layout.opening2);
            }
        });
    }
	private void opening2(){
		// The opening2 layout stays for one second before room r1 loads.
		handler.postDelayed(new Runnable(){
			public void run() {
				onChange(R.layout.r1);
			}}, 1000);
	}

	private void end0(){

		global.interstitial= new InterstitialAd(this);
		global.interstitial.setAdUnitId(global.UnitID);
		AdRequest request = new AdRequest.Builder().build();
		global.interstitial.loadAd(request);
		global.interstitial.setAdListener(new AdListener() {
			public void onAdLoaded(){
				// interstitialread is set only after the ad has loaded. interstitialAd marks that
				// one was requested.
				global.interstitialread = 1;
			}
		});
		global.interstitialAd = 1;

		final View view = findViewById (R.id.congrats);
		view.setAlpha(0.0f);
		// All 16 inventory buttons are disabled so no item panel can open over the ending.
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

		ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
		o1.setDuration(1000); o1.setStartDelay(200);
		// The listener is added just after start(). It still gets the end callback, which comes at
		// least 1200 ms later on this same thread.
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
}

package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
	private ImageButton item1,item3,item6,item7,item9,item16;
	private RelativeLayout aboutFrame;
	Global global;
	Handler handler = new Handler();

	/**
	 * Sets up the six-button code panel. The entered code is cleared every time this view opens,
	 * so a partly entered code never carries over between visits.
	 */
	private void r4centersoti(){
		global.bamen="r4centersoti";
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		final ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		final ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		final ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);
		final ImageButton cp6 = (ImageButton)findViewById(R.id.cp6);
		final ImageButton back = (ImageButton)findViewById(R.id.back);

		// Each button appends its digit; cp6 restarts the sequence and cp3 completes it
		global.gtpass = "";

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.gtpass = global.gtpass + "1";
				// Each button disables itself and re-enables the others, so the same digit can
				// never be entered twice in a row.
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
				// The code is only checked here. For example, pressing 6, 5, 2, 4, 1, 3 builds
				// "652413" and calls gthantei(). Any other sequence keeps growing until cp6 is
				// pressed again.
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
				// Replaces the whole string instead of appending, so this is the only way to start
				// over without leaving the view.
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
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-enables every digit so that none stays disabled on the next visit.
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.cp5).setEnabled(true);
				findViewById(R.id.cp6).setEnabled(true);
				onChange(R.layout.r4center);
				// Removing the listener makes a second tap during the layout change do nothing, so
				// onChange runs only once.
				v.setOnClickListener(null);	
			}
		});
	}
	/**
	 * hc10 is 0 until item16 has been collected here. The collection sets it to 1 so the item and
	 * the hc count are granted only once.
	 */
	private void r4centersotiop(){
		global.bamen="r4centersotiop";
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);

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
				// Leaving while the item is still uncollected also collects it. Only a second back
				// press returns to r4centersoti.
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
	 * konrohuta is 1 while the close-up is open and 0 while it is closed. item3 == -1 means item3
	 * has already been used here, which picks the _12 image over _11.
	 */
	private void r4centerkonro(){
		global.bamen="r4centerkonro";
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);

		// Restores the open close-up on entry, since konrohuta outlives the layout.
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
					// While open, tapping with item3 selected uses it up. Any other tap closes the
					// close-up.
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
				// Back first closes an open close-up and only leaves the view when it is already
				// closed.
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
	 * nabelv runs from 1 to 7 and only moves forward. On entry, stages 2 to 7 show their image and
	 * stage 1 shows none.
	 */
	private void r4centernabe(){
		global.bamen="r4centernabe";
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);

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
				// Stages 2 and 7 have no case, so taps do nothing there.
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
					// msdisp blocks a second message while one is showing. The delayed task clears
					// it again after 1000 ms.
					if(global.msdisp == 0){
						global.msdisp = 1;
					TextView mms = (TextView)findViewById(R.id.mms);
						mms.setText(R.string.ms_5);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Checks msdisp first because back or another button may already
								// have hidden the message and reset the flag.
								if(global.msdisp == 1){
									findViewById(R.id.mms).setVisibility(View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
					break;
				// Stage 4 needs no selected item and grants item16 once, because the stage
				// advances to 5 right away.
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
					// Stage 5 needs item9 selected, hc8 already set to 1 and item7 still at 0.
					// Otherwise the tap is ignored.
					if(global.selected == 9 && global.hc8 == 1 && global.item7 == 0){
						global.nabelv=6;
						global.item9 = -1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4centernabe_16);
						item9.setImageResource(R.drawable.c_item_base);
						selectRelease();
					}
					break;
				// Gives item9 back (1) and sets item7 to -2, so the stage 5 condition can't match
				// again.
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
				// Hides any message still showing, so it doesn't stay on screen after the layout
				// changes.
				if(global.msdisp==1){
					global.msdisp=0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r4center);
				v.setOnClickListener(null);	
			}
		});
	}

	private void r4left(){
		global.bamen="r4left";
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		final ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		final ImageButton back = (ImageButton)findViewById(R.id.back);

		// item6 == 0 means it has not been taken yet. Only then are its image and pickup button
		// shown.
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
					TextView mms = (TextView)findViewById(R.id.mms);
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
				// Back from this view goes through modori() instead of a fixed onChange target.
				modori();
				v.setOnClickListener(null);	
			}
		});
	}
	private void r4lefthd(){
		global.bamen="r4lefthd";
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		final ImageButton back = (ImageButton)findViewById(R.id.back);

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// hduelk == 1 opens r4lefthdue. Any other value opens r4lefthdueup.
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
}

package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One method per room or close-up, named like its layout. Each sets global.bamen, finds its views
 * and wires its buttons. Item states seen here: 0 not yet taken, -1 showing and ready to pick up,
 * 1 in the inventory.
 */
public class GameActivity extends Activity {
	// Handlerインスタンス
	Handler handler = new Handler();
	Global global;
	
	private ImageButton item7,item9,item10,item12,item14,item16;
	private RelativeLayout aboutFrame;
	
	
	
	private void r3(){
		global.bamen="r3";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		
		// The overlay stays in place until item12 leaves 0 and scene2 until hc5 is set.
		if(global.item12 == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		
		if(global.hc5== 0){
			scene2.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r2bou);
            	// Every navigation handler clears its own listener so a second tap during the
            	// switch cannot start another onChange.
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
    			// sceneBack is written before onChange, so it already names the new room while the
    			// switch runs.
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
	
	private void r3bd(){
		global.bamen="r3bd";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		// Same hc5 flag as in r3: the overlay goes once the r3bdcenterop item is taken.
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
	
	private void r3bdright(){
		global.bamen="r3bdright";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		// item14 -1 shows image _11 with cp1 active, 0 shows only cp1, 1 shows image _12 with cp1
		// left hidden.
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
		
		// scene2 stays shown until s1 becomes 1 in r3bdcenter.
		if(global.s1 == 0){
			scene2.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// A tap either takes a revealed item14, uses item7 on it, or shows a one-second
            	// hint.
            	switch(global.item14){
        		case -1 : 
        			// Taking the item clears the listener, so a second tap cannot redo the pickup.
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
        			// Using item7 (selected == 7) reveals item14 as -1, sets item7 to -1 and
        			// blanks its slot. The listener stays, so the next tap takes case -1.
        			if(global.selected==7){
        				global.item14=-1;
            			findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bdright_11);
            			findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            			global.item7=-1;
            			item7.setImageResource(R.drawable.c_item_base);
            			selectRelease();
        			}else if((global.selected==4 || global.selected == 5 || global.selected == 6) && global.msdisp==0){
        				global.msdisp = 1;
    					TextView mms = (TextView)findViewById(R.id.mms);
    					mms.setText(R.string.ms_4);
    					mms.setVisibility(View.VISIBLE);
    					// 1000ms後に処理
    					handler.postDelayed(new Runnable() {
    						public void run() {
    							// back may already have hidden the hint and reset msdisp, so the
    							// timer acts only while it is still 1.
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
            	// The hint is hidden before anything else so it does not stay on screen after
            	// leaving.
            	if(global.msdisp==1){
               		global.msdisp=0;
                	findViewById(R.id.mms).setVisibility(View.INVISIBLE);
                }
            	// A revealed but untaken item14 is taken by back instead of leaving. The listener
            	// is kept, so the next back leaves.
            	if(global.item14==-1){
        			global.item14=1;
        			findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bdright_12);
        			findViewById(R.id.scene1).setVisibility(View.VISIBLE);
        			item14.setImageResource(R.drawable.l_item14_1);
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
	
	private void r3bdcenter(){
		global.bamen="r3bdcenter";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);	
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		// s1 == 0 shows _11. Once s1 is 1, _12 shows while hc5 is 0, and nothing shows after.
		if(global.s1 == 0){
			scene1.setBackgroundResource(R.drawable.r3bdcenter_11);
			scene1.setVisibility(View.VISIBLE);
		}else if(global.hc5 == 0){
			scene1.setBackgroundResource(R.drawable.r3bdcenter_12);
			scene1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // After s1 is 1, a tap opens r3bdcenterop. Before that only item 11 (selected ==
                // 11) sets s1. The listener is kept for the next tap.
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
	
	private void r3bdcenterop(){
		global.bamen="r3bdcenterop";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);	
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		// cp1 is made visible only while hc5 is 0, so the item can be taken just once.
		if(global.hc5 == 0){
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	global.item16=1;
            	// hc rises once, since hc5 = 1 hides cp1 on later visits and the listener is
            	// cleared.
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
	
	private void r3bdleft(){
		global.bamen="r3bdleft";
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		TextView passA=(TextView)findViewById(R.id.umnna);
		// Shows the four digits as they are now, set in r3bdleftup.
		String passa=String.valueOf(global.umnna);
		passA.setText(passa);
		
		TextView passB=(TextView)findViewById(R.id.umnnb);
		String passb=String.valueOf(global.umnnb);
		passB.setText(passb);
		
		TextView passC=(TextView)findViewById(R.id.umnnc);
		String passc=String.valueOf(global.umnnc);
		passC.setText(passc);
		
		TextView passD=(TextView)findViewById(R.id.umnnd);
		String passd=String.valueOf(global.umnnd);
		passD.setText(passd);
		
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
	
	private void r3bdleftup(){
		global.bamen="r3bdleftup";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);	
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);	
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);	
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);	
		ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);	
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		// Draws the current digits before any wheel is turned.
		umnndisp();
		
		if(global.item10 == -1){
			scene1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// Each wheel steps 0 to 9 and wraps, e.g. 9 goes to 0, 4 goes to 5.
            	if(global.umnna==9){
            		global.umnna=0;
            	}else{
            		global.umnna=global.umnna+1;
            	}
            	umnndisp();
            	// The check runs after every turn but only while item10 is 0; the answer is
            	// 5-7-3-2.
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
		
		// Taking item10 hides its image and clears this listener.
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
            	// With the right digits and item10 at 0, back reveals the item (-1) and shows cp5
            	// instead of leaving.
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
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r3bd);
            	v.setOnClickListener(null);
            }
       });
	}

	private void r4(){
		global.bamen="r4";
		
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);	
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);	
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		
		// nabelv 1 to 2 and 4 and above show _11, only 3 shows _12, 0 shows nothing.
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
            	// Leaving moves nabelv from 3 to 4, so _12 appears only on the visit where it
            	// first reads 3.
            	if(global.nabelv == 3){
    				global.nabelv=4;
    			}
    			// When item9 and item7 are both -2 on leaving, item7 becomes -1; both exits do
    			// this.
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
	
	private void r4right(){
		global.bamen="r4right";
		
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		cp1.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	onChange(R.layout.r4rightbdue);
            	v.setOnClickListener(null);
            }
       });
		
		cp2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
            	// While bdsitalk is 0 the lower tap opens r4rightbdsita, after that r4right3.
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
}

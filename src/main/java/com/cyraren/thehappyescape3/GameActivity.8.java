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
 * Each scene method sets global.bamen to its own name and wires the buttons of the layout shown.
 * Handlers that leave a scene drop their own listener, so a second tap before the layout swap
 * cannot start a second onChange.
 */
public class GameActivity extends Activity
{
	private RelativeLayout aboutFrame;

	Handler handler = new Handler();

	Global global;

	private ImageButton item5, item8, item11, item13, item16;

	private void r4lefthdueup()
	{
		global.bamen="r4lefthdueup";
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// The entered code starts empty each time this scene is set up, so digits from an earlier
		// visit never count.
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
				// Pressing 3 replaces the buffer instead of appending to it, so every entry
				// restarts at 3. Tapping 1,2,3,1,2,1,4,2,4 leaves "3121424" and still matches.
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

				// The code is checked only on the 4 button because it ends in 4. After a wrong
				// entry the buffer keeps growing until 3 is pressed again.
				if(global.hduepass.equals("3121424"))
				{
					hduehantei();
				}
				// Each tap shows its button image for 200 ms and then hides scene1.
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

	private void r4lefthdue()
	{
		global.bamen="r4lefthdue";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		// item13 at 0 means not yet taken, and only then are the image and the button shown.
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
					// The listener is removed once the item is taken, so it can be collected only
					// once.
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
		ImageButton back = (ImageButton) findViewById(R.id.back);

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

	private void r5()
	{
		global.bamen="r5";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		switch (global.yuka)
		{
		case 1: // 床の開閉
			// With the floor open (item8 at -2), cp3 becomes visible and leads to r62f.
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
				// sceneBack is set before onChange and names the room being entered.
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

	private void r5ta()
	{
		global.bamen="r5ta";
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		cp1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Back, the setup button and cp1 stay disabled for the whole sequence, so a second
				// tap cannot queue an overlapping set of frames. Only the 9000 ms step enables
				// them again.
				findViewById(R.id.back).setVisibility(View.INVISIBLE);
				findViewById(R.id.game_setup).setEnabled(false);
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_3);
				TextView mms = (TextView) findViewById(R.id.mms);
				mms.setText(R.string.ms_9);
				mms.setVisibility(View.VISIBLE);
				// Frames change every 1500 ms, at 1500, 3000, 4500, 6000 and 7500 ms, and the
				// scene is restored at 9000 ms.
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_2);
							TextView mms = (TextView) findViewById(R.id.mms);
							mms.setText(R.string.ms_8);
						}
					}, 1500);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_5);
							TextView mms = (TextView) findViewById(R.id.mms);
							mms.setText(R.string.ms_10);
						}
					}, 3000);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_4);
							TextView mms = (TextView) findViewById(R.id.mms);
							mms.setText(R.string.ms_11);
						}
					}, 4500);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_2);
							TextView mms = (TextView) findViewById(R.id.mms);
							mms.setText(R.string.ms_8);
						}
					}, 6000);
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r5ta_5);
							TextView mms = (TextView) findViewById(R.id.mms);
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

	private void r6()
	{
		global.bamen="r6";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		switch (global.yuka)
		{
		case 0: // 床は一番下
			cp2.setVisibility(View.VISIBLE);
			break;
		// With the floor open, cp1 leads up to r62f instead of cp2 leading to the floor view.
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
		// tamasoti selects one of three images, and 0 or any other value shows none.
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

	private void r6yuka()
	{
		global.bamen="r6yuka";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		// On entry, item8 at -1 shows the dropped state. Otherwise item11 still at 0 shows it
		// untaken, and anything else shows the emptied floor.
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
					// Only selected item 13 raises the floor to 1, and any other tap shows a hint
					// for 1000 ms.
					if (global.selected == 13)
					{
						global.yuka = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6yuka_13);
						findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					}
					else if (global.msdisp == 0)
					{
						// While msdisp is 1 no second hint is started, so hints never stack.
						global.msdisp = 1;
						TextView mms = (TextView) findViewById(R.id.mms);
						mms.setText(R.string.ms_12);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									// Another tap or back may already have cleared the hint, so
									// the delayed hide acts only if msdisp is still 1.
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
					// -1 on the drop, to -2 when the next tap or back opens r6yukah.
					if (global.item11 == 0)
					{
						global.item11 = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r6yuka_11);
						item11.setImageResource(R.drawable.l_item11_1);
						if(global.chime) global.chmStart();
						global.aboutFrame = 11;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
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
						// The slot shows the empty base image because item 8 is used up here.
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
				// Leaving after a drop also moves item8 to -2 and shows r6yukah, so pressing back
				// cannot skip the fall.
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

	private void r6yukah()
	{
		global.bamen="r6yukah";
		ImageButton back = (ImageButton) findViewById(R.id.back);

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

	private void r62f()
	{
		global.bamen="r62f";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		// item5 at 0 means this spot still holds something, and hc2 picks which image is shown.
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
					// hc2 gates two taps. The first gives item16 and adds 1 to hc, and the
					// listener stays. The second gives item5 and removes the listener. Because of
					// hc2, hc rises only once here.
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
}

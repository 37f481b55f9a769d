package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * Screen handlers for the r2kg, r2kgop, r2kgopup, r2bx, r2bxop, r2bed and r2bou scenes,
 * which set up buttons and their click behaviour.
 */
public class GameActivity extends Activity {

    private ImageButton item3, item9, item12, item15, item16;
    private RelativeLayout aboutFrame;
    Global global;
    /**
     * Created while the activity is constructed, so the delayed runnables posted here run on the
     * UI thread and may touch views directly.
     */
    Handler handler = new Handler();

    /**
     * Keypad scene. While kg is 0, cp1 to cp4 form the keypad; otherwise only cp5 is shown, which
     * opens r2kgop.
     */
    private void r2kg() {
        global.bamen = "r2kg";
        // The entry is cleared on every visit, so a partly typed sequence never carries over
        // between visits.
        global.kgpass="";
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        if (global.kg == 0) {
            cp1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
            cp3.setVisibility(View.VISIBLE);
            cp4.setVisibility(View.VISIBLE);
        } else {
            cp5.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            // cp1 replaces the entry rather than appending to it, so every attempt has to begin
            // with cp1, and pressing it again restarts the attempt.
            public void onClick(View v) {
                global.kgpass = "1";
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
                // Only cp2 checks the entry, because the target sequence ends in 2. Example: cp1,
                // cp3, cp3, cp4, cp4, cp2 builds "1", "13", "133", "1334", "13344", "133442". Any
                // wrong press leaves a non-matching string until cp1 is pressed again.
                global.kgpass += "2";
                kgmuko();
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_3);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        kgyuko();
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg_1);
                        // The check runs after the 200 ms press image and kgyuko(), so kghantei()
                        // runs once the keypad is back in its resting state.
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
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r2kgop);
                // Detaching the listener makes a second tap on this view, before the new layout
                // replaces it, do nothing.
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
     * Opened keypad scene. The first tap on cp1 picks up item3. The listener stays attached, so
     * later taps open r2kgopup.
     */
    private void r2kgop() {
        global.bamen = "r2kgop";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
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
                onChange(R.layout.r2kg);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Both cp1 and back first hand over any item that is pending (-1). item16 comes before item15.
     * back only leaves the scene once neither item is pending.
     */
    private void r2kgopup() {
        global.bamen = "r2kgopup";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        hcbxdisp();
        if (global.item16 == -1) {
            scene1.setBackgroundResource(R.drawable.r2kgopup_11);
            scene1.setVisibility(View.VISIBLE);
        } else if (global.item15 == -1) {
            scene1.setBackgroundResource(R.drawable.r2kgopup_12);
            scene1.setVisibility(View.VISIBLE);
        }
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
                    // Once item15 is taken there is nothing left to hand over here, so the tap
                    // target is detached. back keeps its listener and leaves on the next tap.
                    v.setOnClickListener(null);
                } else if (global.selected == 16) {
                    if (global.item16 == 1) {
                        global.hcbx += global.hc;
                        global.hc = 0;
                        if (global.chime) {
                            global.chmStart();
                        }
                        // Only a total of exactly 10 releases the items. Example: hcbx 7 plus hc 3
                        // gives 10, so item16 and item15 both become -1 and the scene shows
                        // r2kgopup_11. Any other total sets item16 to 0.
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
        // Same hand-over order as cp1, so leaving first yields any pending item. Unlike cp1, it
        // keeps the listener after taking item15.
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
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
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
     * Four-dial box. The dials are reset to 1 on every entry, so their positions are never kept
     * between visits.
     */
    private void r2bxop() {
        global.bamen = "r2bxop";
        ImageView scene5 = (ImageView) findViewById(R.id.scene5);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        global.ubx1 = 1;
        global.ubx2 = 1;
        global.ubx3 = 1;
        global.ubx4 = 1;
        // hc9 is -1 only until cp5 is tapped, so the cp5 pickup appears at most once.
        if (global.hc9 == -1) {
            scene5.setVisibility(View.VISIBLE);
            cp5.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each dial steps 1, 2, 3, 4 and then wraps to 1. Position 1 hides the overlay,
                // and 2 to 4 show the matching image. The same pattern repeats for cp2 to cp4.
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
                // ubxhantei() runs after every step, including the wrap back to 1.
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
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks item16 as carried (1) and adds one to hc. Setting hc9 to 1 keeps scene5
                // and cp5 hidden on later visits.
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
     * Bed scene. The pickup needs item 12 selected. Any other tap shows the ms_2 message for one
     * second.
     */
    private void r2bed() {
        global.bamen = "r2bed";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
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
                    // msdisp guards against stacking. While the message is showing, further taps
                    // neither restart it nor post another timer.
                    if (global.msdisp == 0) {
                        global.msdisp = 1;
                        TextView mms = (TextView) findViewById(R.id.mms);
                        mms.setText(R.string.ms_2);
                        mms.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // back may already have hidden the message and cleared msdisp. The
                                // flag is checked again so the runnable does nothing in that case.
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
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The message is hidden before modori() so it is not left showing after the scene
                // changes.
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
     * Pickup scene that needs item 10 selected. Taps with anything else selected are silently
     * ignored and keep the listener attached.
     */
    private void r2bou() {
        global.bamen = "r2bou";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        if (global.item12 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.selected == 10) {
                    // Follows the same pickup order used throughout: set the item state, hide the
                    // scene image, show the item icon, chime if enabled, set aboutFrame, then
                    // selectRelease() and onViewItem().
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

}

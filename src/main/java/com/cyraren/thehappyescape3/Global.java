/*
 * Holds the game's mutable state in one Application object, so every activity that casts
 * getApplication() reads and writes the same fields. It also owns the background music and chime
 * players. Save copies most of these fields to and from preferences, and onGlobalClear puts the
 * progress fields back to new-game values.
 */
package com.cyraren.thehappyescape3;

import android.app.Application;
import android.media.MediaPlayer;

import com.google.android.gms.ads.InterstitialAd;

public class Global extends Application
{
	String UnitID = "ca-app-pub-0000000000000000/0000000000"; 										//広告ID
	int interstitialread = 0;
	/**
	 * Save.onLoadonStop sets this to 1 after restoring its snapshot; onGlobalClear leaves it as it
	 * is.
	 */
	int reshantei = 0;																				//画面を再びリセットするか否かの判定
	int first_stage = 0;
	int interstitialAd = 0;
	int back = 1;
	boolean savable = true;																			//セーブできる画面か否か
	int setteigamen = 0;																				//最初にスタートしたときに設定画面だったか否か
	int setteiback = 0;																				//設定画面にいるか否か判定用
	boolean sound = true;																			//判定用(オンオフ)
	boolean chime = true;																			//着信音(オンオフ)
	InterstitialAd interstitial;																	//インタースティシャル広告
	int selected = 0;																				//選択された画像に応じて
	String sceneBack = "r1";
	int aboutFrame = 1;																				//アップデートのお知らせの表示
	int msdisp = 0;																					//文字を表示する場所1または0
	String bamen = "";
	int item1 = 0;																					//1のときインベントリに消えないで残る
	int item2 = 0;
	int item3 = 0;
	int item4 = 0;
	int item5 = 0;
	int item6 = 0;
	int item7 = 0;
	int item8 = 0;
	int item9 = 0;
	int item10 = 0;
	int item11 = 0;
	int item12 = 0;
	int item13 = 0;
	int item14 = 0;
	int item15 = 0;
	int item16 = 0;
	int hc1 = 0;																					//hc1,hc2がドアを開けた後にその部屋の中に入れるか否かの判定
	int hc2 = 0;
	int hc3 = 0;																					//hc3が部屋から出たか否かの判定
	int hc4 = 0;																					//その部屋などでアイテムを発見した時に1,取ったときに0
	int hc5 = 0;
	int hc6 = 0;																					//1度地下倉庫を開いたか否
	int hc7 = 0;
	int hc8 = 0;																					//地下通路に入れるか否か
	int hc9 = 0;																					//浴室を1度あけたことあるか否か
	int hc10 = 0;
	int hc = 0;
	int hcbx = 0;																					//ボイラーにBox1を入れたか否か
	int yuka = 0;																					//ゆかが濡れているか否か
	int tamasoti = 0;																				//蛇口の上のふたがとれているか否か
	int dr = 0;																						//キッチンと洗面所間のドアが開いてるか否か
	int blpassa = 0;
	int blpassb = 0;
	int blpassc = 0;
	int blpassd = 0;
	String kgpass = "";
	int kg = 0;
	/**
	 * Declared 0 here, but onGlobalClear and both load methods in Save use 1 as the new-game or
	 * missing-key value for ubx1 to ubx4.
	 */
	int ubx1 = 0;																				//無駄に金庫を削除しているか否か
	int ubx2 = 0;
	int ubx3 = 0;
	int ubx4 = 0;
	int s1 = 0;																						//ゴミ箱あけたか否か
	int umnna = 0;
	int umnnb = 0;
	int umnnc = 0;
	int umnnd = 0;
	int bdsitalk = 0;																				//ベッド下の合言葉削除済か否か
	int bduelk = 0;																					//机真ん中の上の引き出しのloffをonか否か
	String bdsitapass = "";
	String gtpass = "";
	int konrohuta = 0;																				//蓋を開けた後にカビておち削除済
	int nabelv = 0;
	int hduelk = 0;
	String hduepass = "";
	int kabam = 0;
	
	/**
	 * Null whenever no music is playing; musicStart and musicStop use null as their only
	 * is-playing test.
	 */
	MediaPlayer bgm;
	MediaPlayer chm;
	
	public void musicStart()
	{
		// The null check keeps repeated calls from creating a second looping player on top of the
		// first.
		if (bgm==null)
		{
			bgm = MediaPlayer.create(getApplicationContext(), R.raw.tw074);
			bgm.setLooping(true);
			bgm.start();
		}
	}
	
	public void musicStop()
	{
		if (bgm!=null) {
			bgm.stop();
			bgm.release();
			// Clearing the field after release lets the next musicStart build a fresh player
			// instead of touching a released one.
			bgm = null;
		}
	}
	
	public void chmStart()
	{
		// Releasing the previous chime first keeps at most one chime player alive and makes each
		// call play the sound from its beginning.
		if (chm!=null) {
			chm.release();
			chm = null;
		}
		chm = MediaPlayer.create(getApplicationContext(), R.raw.chm);
		chm.start();
	}
	
	/**
	 * Resets progress to new-game values. sound, chime, reshantei and the ad fields are not
	 * touched, so these settings survive a restart. back becomes 0 here even though its declared
	 * start value is 1.
	 */
	void onGlobalClear()
	{
		first_stage = 0;																			//start画面にいくときにはゲームの初めからやり直すため
		back = 0;
		selected = 0;
		aboutFrame = 1;
		sceneBack = "r1";
		savable = true;																				//セーブできる画面か否か
		msdisp = 0;
		setteigamen = 0;
		setteiback = 0;
		bamen = "";
		item1 = 0;
		item2 = 0;
		item3 = 0;
		item4 = 0;
		item5 = 0;
		item6 = 0;
		item7 = 0;
		item8 = 0;
		item9 = 0;
		item10 = 0;
		item11 = 0;
		item12 = 0;
		item13 = 0;
		item14 = 0;
		item15 = 0;
		item16 = 0;
		hc1 = 0;
		hc2 = 0;
		hc3 = 0;
		hc4 = 0;
		hc5 = 0;
		hc6 = 0;
		hc7 = 0;
		hc8 = 0;
		hc9 = 0;
		hc10 = 0;
		hc = 0;
		hcbx = 0;
		yuka = 0;
		tamasoti = 0;
		dr = 0;
		blpassa = 0;
		blpassb = 0;
		blpassc = 0;
		blpassd = 0;
		kgpass = "";
		kg = 0;
		ubx1 = 1;																					//無駄オブジェクトなので
		ubx2 = 1;
		ubx3 = 1;
		ubx4 = 1;
		s1 = 0;
		umnna = 0;
		umnnb = 0;
		umnnc = 0;
		umnnd = 0;
		bdsitalk = 0;																				//ベッド下の合言葉削除済か否か
		bduelk = 0;
		bdsitapass = "";
		gtpass = "";
		konrohuta = 0;																				//蓋を開けた後にカビておち削除済
		nabelv = 0;
		hduelk = 0;
		hduepass = "";
		kabam = 0;
	}
}

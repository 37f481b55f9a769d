/*
 * Persists the Global game state in one private SharedPreferences file named after the app's name
 * resource. It uses two key sets: plain keys for the manual save, and keys with an onStop or Stop
 * suffix for a separate snapshot. Each save method copies the Global fields into an editor and
 * applies it. Each load method reads them back with defaults, then opens GameActivity and finishes
 * the activity it was given. onClear wipes the file, which removes both key sets at once.
 */
package com.cyraren.thehappyescape3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Save
{
	/**
	 * Replaced by a new editor at the start of each write method; no call reuses an earlier one.
	 */
	SharedPreferences.Editor edit;
	SharedPreferences pref;
	Activity activity;
	Context context;
	Global global;
	
	/**
	 * The cast to Global throws ClassCastException unless the app's Application class is Global.
	 * The file name comes from the app_name string resource, so changing that resource points
	 * every save and load at a new, empty file.
	 */
	public Save(Activity activity)
	{
		this.activity = activity;
		context = this.activity.getApplicationContext();
		global = (Global)this.activity.getApplication();
		String appName = this.activity.getResources().getString(R.string.app_name);
		pref = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
	}
	
	/**
	 * Writes the manual slot. sound and chime are not stored here, so a manual load keeps the
	 * current sound settings. aboutFrame, selected and the ad counters are not stored either.
	 */
	public void onSave()
	{
		edit = pref.edit();
		edit.putString("bamen", global.bamen);
		edit.putInt("first_stage", global.first_stage);
		edit.putString("sceneBack", global.sceneBack);
		edit.putInt("item1", global.item1);
		edit.putInt("item2", global.item2);
		edit.putInt("item3", global.item3);
		edit.putInt("item4", global.item4);
		edit.putInt("item5", global.item5);
		edit.putInt("item6", global.item6);
		edit.putInt("item7", global.item7);
		edit.putInt("item8", global.item8);
		edit.putInt("item9", global.item9);
		edit.putInt("item10", global.item10);
		edit.putInt("item11", global.item11);
		edit.putInt("item12", global.item12);
		edit.putInt("item13", global.item13);
		edit.putInt("item14", global.item14);
		edit.putInt("item15", global.item15);
		edit.putInt("item16", global.item16);
		edit.putInt("msdisp", global.msdisp);
		edit.putInt("hc1", global.hc1);
		edit.putInt("hc2", global.hc2);
		edit.putInt("hc3", global.hc3);
		edit.putInt("hc4", global.hc4);
		edit.putInt("hc5", global.hc5);
		edit.putInt("hc6", global.hc6);
		edit.putInt("hc7", global.hc7);
		edit.putInt("hc8", global.hc8);
		edit.putInt("hc9", global.hc9);
		edit.putInt("hc10", global.hc10);
		edit.putInt("hc", global.hc);
		edit.putInt("hcbx", global.hcbx);
		edit.putInt("yuka", global.yuka);
		edit.putInt("tamasoti", global.tamasoti);
		edit.putInt("dr", global.dr);
		edit.putInt("blpassa", global.blpassa);
		edit.putInt("blpassb", global.blpassb);
		edit.putInt("blpassc", global.blpassc);
		edit.putInt("blpassd", global.blpassd);
		edit.putString("kgpass", global.kgpass);
		edit.putInt("kg", global.kg);
		edit.putInt("ubx1", global.ubx1);
		edit.putInt("ubx2", global.ubx2);
		edit.putInt("ubx3", global.ubx3);
		edit.putInt("ubx4", global.ubx4);
		edit.putInt("s1", global.s1);
		edit.putInt("umnna", global.umnna);
		edit.putInt("umnnb", global.umnnb);
		edit.putInt("umnnc", global.umnnc);
		edit.putInt("umnnd", global.umnnd);
		edit.putInt("bdsitalk", global.bdsitalk);
		edit.putInt("bduelk", global.bduelk);
		edit.putString("bdsitapass", global.bdsitapass);
		edit.putString("gtpass", global.gtpass);
		edit.putInt("konrohuta", global.konrohuta);
		edit.putInt("nabelv", global.nabelv);
		edit.putInt("hduelk", global.hduelk);
		edit.putString("hduepass", global.hduepass);
		edit.putInt("kabam", global.kabam);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// an onLoad right after this already reads the new values.
		edit.apply();
		
		// The chime plays only when the player has it switched on; the toast is shown either way.
		if (global.chime) {
			global.chmStart();
		}
		Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * A key that was never written falls back to its default: 0 for ints, "" for strings, "r1" for
	 * sceneBack and 1 for ubx1 to ubx4. For example, after onClear every item loads as 0.
	 */
	public void onLoad()
	{
		// first_stage is restored from the manual slot here, but this method does not set
		// reshantei.
		global.bamen = pref.getString("bamen", "");
		global.first_stage = pref.getInt("first_stage", 0);
		global.sceneBack = pref.getString("sceneBack", "r1");
		global.item1 = pref.getInt("item1", 0);
		global.item2 = pref.getInt("item2", 0);
		global.item3 = pref.getInt("item3", 0);
		global.item4 = pref.getInt("item4", 0);
		global.item5 = pref.getInt("item5", 0);
		global.item6 = pref.getInt("item6", 0);
		global.item7 = pref.getInt("item7", 0);
		global.item8 = pref.getInt("item8", 0);
		global.item9 = pref.getInt("item9", 0);
		global.item10 = pref.getInt("item10", 0);
		global.item11 = pref.getInt("item11", 0);
		global.item12 = pref.getInt("item12", 0);
		global.item13 = pref.getInt("item13", 0);
		global.item14 = pref.getInt("item14", 0);
		global.item15 = pref.getInt("item15", 0);
		global.item16 = pref.getInt("item16", 0);
		global.msdisp = pref.getInt("msdisp", 0);
		global.hc1 = pref.getInt("hc1", 0);
		global.hc2 = pref.getInt("hc2", 0);
		global.hc3 = pref.getInt("hc3", 0);
		global.hc4 = pref.getInt("hc4", 0);
		global.hc5 = pref.getInt("hc5", 0);
		global.hc6 = pref.getInt("hc6", 0);
		global.hc7 = pref.getInt("hc7", 0);
		global.hc8 = pref.getInt("hc8", 0);
		global.hc9 = pref.getInt("hc9", 0);
		global.hc10 = pref.getInt("hc10", 0);
		global.hc = pref.getInt("hc", 0);
		global.hcbx = pref.getInt("hcbx", 0);
		global.yuka = pref.getInt("yuka", 0);
		global.tamasoti = pref.getInt("tamasoti", 0);
		global.dr = pref.getInt("dr", 0);
		global.blpassa = pref.getInt("blpassa", 0);
		global.blpassb = pref.getInt("blpassb", 0);
		global.blpassc = pref.getInt("blpassc", 0);
		global.blpassd = pref.getInt("blpassd", 0);
		global.kgpass = pref.getString("kgpass", "");
		global.kg = pref.getInt("kg", 0);
		// The default 1 matches the value onGlobalClear assigns, so a missing key restores the
		// new-game state for these four fields.
		global.ubx1 = pref.getInt("ubx1", 1);
		global.ubx2 = pref.getInt("ubx2", 1);
		global.ubx3 = pref.getInt("ubx3", 1);
		global.ubx4 = pref.getInt("ubx4", 1);
		global.s1 = pref.getInt("s1", 0);
		global.umnna = pref.getInt("umnna", 0);
		global.umnnb = pref.getInt("umnnb", 0);
		global.umnnc = pref.getInt("umnnc", 0);
		global.umnnd = pref.getInt("umnnd", 0);
		global.bdsitalk = pref.getInt("bdsitalk", 0);
		global.bduelk = pref.getInt("bduelk", 0);
		global.bdsitapass = pref.getString("bdsitapass", "");
		global.gtpass = pref.getString("gtpass", "");
		global.konrohuta = pref.getInt("konrohuta", 0);
		global.nabelv = pref.getInt("nabelv", 0);
		global.hduelk = pref.getInt("hduelk", 0);
		global.hduepass = pref.getString("hduepass", "");
		global.kabam = pref.getInt("kabam", 0);
		
		if (global.chime) {
			global.chmStart();
		}
		// GameActivity is started by explicit class name only after every field is restored, so
		// the fields already hold the loaded state when it is created. finish removes the caller
		// from the back stack.
		Intent mmIntent = new Intent();
		mmIntent.setClassName("com.cyraren.thehappyescape3", "com.cyraren.thehappyescape3.GameActivity");
		activity.startActivity(mmIntent);
		activity.finish(); //呼び出し元を終了
	}
	
	/**
	 * Writes the snapshot slot. Its keys differ from onSave's by a suffix, so the snapshot never
	 * overwrites the manual save; for example, item1 goes to item1onStop while onSave uses item1.
	 * Unlike onSave, it stores sound and chime but not first_stage, and it plays no chime and
	 * shows no toast.
	 */
	public void onSaveonStop()
	{
		edit = pref.edit();
		edit.putBoolean("soundonStop", global.sound);
		// The chime setting is stored under chmStop, and onLoadonStop reads the same key. A
		// spelling that differs on one side only would silently load the default true.
		edit.putBoolean("chmStop", global.chime);
		edit.putString("bamenonStop", global.bamen);
		edit.putString("sceneBackonStop", global.sceneBack);
		edit.putInt("item1onStop", global.item1);
		edit.putInt("item2onStop", global.item2);
		edit.putInt("item3onStop", global.item3);
		edit.putInt("item4onStop", global.item4);
		edit.putInt("item5onStop", global.item5);
		edit.putInt("item6onStop", global.item6);
		edit.putInt("item7onStop", global.item7);
		edit.putInt("item8onStop", global.item8);
		edit.putInt("item9onStop", global.item9);
		edit.putInt("item10onStop", global.item10);
		edit.putInt("item11onStop", global.item11);
		edit.putInt("item12onStop", global.item12);
		edit.putInt("item13onStop", global.item13);
		edit.putInt("item14onStop", global.item14);
		edit.putInt("item15onStop", global.item15);
		edit.putInt("item16onStop", global.item16);
		// msdispStop drops the "on" of the other keys, matching the read in onLoadonStop. Renaming
		// it on one side only would load 0.
		edit.putInt("msdispStop", global.msdisp);
		edit.putInt("hc1onStop", global.hc1);
		edit.putInt("hc2onStop", global.hc2);
		edit.putInt("hc3onStop", global.hc3);
		edit.putInt("hc4onStop", global.hc4);
		edit.putInt("hc5onStop", global.hc5);
		edit.putInt("hc6onStop", global.hc6);
		edit.putInt("hc7onStop", global.hc7);
		edit.putInt("hc8onStop", global.hc8);
		edit.putInt("hc9onStop", global.hc9);
		edit.putInt("hc10onStop", global.hc10);
		edit.putInt("hconStop", global.hc);
		edit.putInt("hcbxonStop", global.hcbx);
		edit.putInt("yukaonStop", global.yuka);
		edit.putInt("tamasotionStop", global.tamasoti);
		edit.putInt("dronStop", global.dr);
		edit.putInt("blpassaonStop", global.blpassa);
		edit.putInt("blpassbonStop", global.blpassb);
		edit.putInt("blpassconStop", global.blpassc);
		edit.putInt("blpassdonStop", global.blpassd);
		edit.putString("kgpassonStop", global.kgpass);
		edit.putInt("kgonStop", global.kg);
		edit.putInt("ubx1onStop", global.ubx1);
		edit.putInt("ubx2onStop", global.ubx2);
		edit.putInt("ubx3onStop", global.ubx3);
		edit.putInt("ubx4onStop", global.ubx4);
		edit.putInt("s1onStop", global.s1);
		edit.putInt("umnnaonStop", global.umnna);
		edit.putInt("umnnbonStop", global.umnnb);
		edit.putInt("umnnconStop", global.umnnc);
		edit.putInt("umnndonStop", global.umnnd);
		edit.putInt("bdsitalkonStop", global.bdsitalk);
		edit.putInt("bduelkonStop", global.bduelk);
		edit.putString("bdsitapassonStop", global.bdsitapass);
		edit.putString("gtpassonStop", global.gtpass);
		edit.putInt("konrohutaonStop", global.konrohuta);
		edit.putInt("nabelvonStop", global.nabelv);
		edit.putInt("hduelkonStop", global.hduelk);
		edit.putString("hduepassonStop", global.hduepass);
		edit.putInt("kabamonStop", global.kabam);
		edit.apply();
	}
	
	/**
	 * Restores the snapshot slot, including sound and chime, with each key spelled exactly as in
	 * onSaveonStop. A key absent from the file yields its default. For example, after onClear
	 * sound and chime come back true, sceneBack r1, ubx1 to ubx4 1, and everything else 0 or
	 * empty.
	 */
	public void onLoadonStop()
	{
		global.sound = pref.getBoolean("soundonStop", true);
		global.chime = pref.getBoolean("chmStop", true);
		global.bamen = pref.getString("bamenonStop", "");
		global.sceneBack = pref.getString("sceneBackonStop", "r1");
		global.item1 = pref.getInt("item1onStop", 0);
		global.item2 = pref.getInt("item2onStop", 0);
		global.item3 = pref.getInt("item3onStop", 0);
		global.item4 = pref.getInt("item4onStop", 0);
		global.item5 = pref.getInt("item5onStop", 0);
		global.item6 = pref.getInt("item6onStop", 0);
		global.item7 = pref.getInt("item7onStop", 0);
		global.item8 = pref.getInt("item8onStop", 0);
		global.item9 = pref.getInt("item9onStop", 0);
		global.item10 = pref.getInt("item10onStop", 0);
		global.item11 = pref.getInt("item11onStop", 0);
		global.item12 = pref.getInt("item12onStop", 0);
		global.item13 = pref.getInt("item13onStop", 0);
		global.item14 = pref.getInt("item14onStop", 0);
		global.item15 = pref.getInt("item15onStop", 0);
		global.item16 = pref.getInt("item16onStop", 0);
		global.msdisp = pref.getInt("msdispStop", 0);
		global.hc1 = pref.getInt("hc1onStop", 0);
		global.hc2 = pref.getInt("hc2onStop", 0);
		global.hc3 = pref.getInt("hc3onStop", 0);
		global.hc4 = pref.getInt("hc4onStop", 0);
		global.hc5 = pref.getInt("hc5onStop", 0);
		global.hc6 = pref.getInt("hc6onStop", 0);
		global.hc7 = pref.getInt("hc7onStop", 0);
		global.hc8 = pref.getInt("hc8onStop", 0);
		global.hc9 = pref.getInt("hc9onStop", 0);
		global.hc10 = pref.getInt("hc10onStop", 0);
		global.hc = pref.getInt("hconStop", 0);
		global.hcbx = pref.getInt("hcbxonStop", 0);
		global.yuka = pref.getInt("yukaonStop", 0);
		global.tamasoti = pref.getInt("tamasotionStop", 0);
		global.dr = pref.getInt("dronStop", 0);
		global.blpassa = pref.getInt("blpassaonStop", 0);
		global.blpassb = pref.getInt("blpassbonStop", 0);
		global.blpassc = pref.getInt("blpassconStop", 0);
		global.blpassd = pref.getInt("blpassdonStop", 0);
		global.kgpass = pref.getString("kgpassonStop", "");
		global.kg = pref.getInt("kgonStop", 0);
		global.ubx1 = pref.getInt("ubx1onStop", 1);
		global.ubx2 = pref.getInt("ubx2onStop", 1);
		global.ubx3 = pref.getInt("ubx3onStop", 1);
		global.ubx4 = pref.getInt("ubx4onStop", 1);
		global.s1 = pref.getInt("s1onStop", 0);
		global.umnna = pref.getInt("umnnaonStop", 0);
		global.umnnb = pref.getInt("umnnbonStop", 0);
		global.umnnc = pref.getInt("umnnconStop", 0);
		global.umnnd = pref.getInt("umnndonStop", 0);
		global.bdsitalk = pref.getInt("bdsitalkonStop", 0);
		global.bduelk = pref.getInt("bduelkonStop", 0);
		global.bdsitapass = pref.getString("bdsitapassonStop", "");
		global.gtpass = pref.getString("gtpassonStop", "");
		global.konrohuta = pref.getInt("konrohutaonStop", 0);
		global.nabelv = pref.getInt("nabelvonStop", 0);
		global.hduelk = pref.getInt("hduelkonStop", 0);
		global.hduepass = pref.getString("hduepassonStop", "");
		global.kabam = pref.getInt("kabamonStop", 0);
		global.reshantei = 1;																		//これやらないと定数に戻ってloadのデータ反映せずに表示されてしまう
		// first_stage is not in the snapshot, so it is set to 1 here rather than read. A manual
		// load instead takes it from the saved first_stage key.
		global.first_stage = 1;
		// Same navigation as onLoad, but without the chime.
		Intent mmIntent = new Intent();
		mmIntent.setClassName("com.cyraren.thehappyescape3", "com.cyraren.thehappyescape3.GameActivity");
		activity.startActivity(mmIntent);
		activity.finish(); //呼び出し元を終了
	}

	/**
	 * clear removes every key in the file, so the manual save, the snapshot and the stored sound
	 * and chime settings all go at once. onClear itself leaves Global's in-memory fields
	 * unchanged.
	 */
	public void onClear()
	{
		edit = pref.edit();
		edit.clear();
		edit.apply();
		
		// The chime plays after the clear is queued, giving the same feedback as onSave and
		// onLoad.
		if (global.chime) {
			global.chmStart();
		}
		Toast.makeText(context, "Delete data", Toast.LENGTH_SHORT).show();
	}
}

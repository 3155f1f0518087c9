/*
 * Shows the keyboard's settings screen from an XML preference resource and keeps each preference's
 * summary text matched to its stored value. onCreate reads every stored value once and picks the
 * matching summary constant. onSharedPreferenceChanged makes the same choice again for the one key
 * that changed, but only between onResume and onPause, when the listener is registered. Turning
 * vibration or sound on plays a sample of that feedback, and choosing either prediction mode
 * builds a WordDatabase on a background thread behind a progress dialog.
 */
package com.galdatro.pordeekeyboard;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * PreferenceActivity's resource-based calls such as addPreferencesFromResource and findPreference
 * are deprecated on Android, so the warnings are silenced for the whole class.
 */
@SuppressWarnings("deprecation")
public class PreferencesFromXml  extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * This key is handled only in onSharedPreferenceChanged, where its summary comes from two
     * inline literals; onCreate sets no summary for it.
     */
    public static final String KEY_NUM_ROW_PREF = "numRow_preference";
    /**
     * Layout is stored as a string, and the summary mapping is "0" to LAYOUT_3_ROW, "1" to
     * LAYOUT_4_ROW, "2" to LAYOUT_2_DEL, "3" to LAYOUT_11_KEY and "4" to LAYOUT_11_KEY_DEL_BOTTOM;
     * both methods read it with the default "4".
     */
    public static final String PREF_KEY_LAYOUT = "pref_key_layout";
	public static final String PREF_SUM_LAYOUT_2_DEL = "คีย์บอร์ด 2 ปุ่ม Del";
	public static final String PREF_SUM_LAYOUT_3_ROW = "คีย์บอร์ด 3 แถว";
	public static final String PREF_SUM_LAYOUT_4_ROW = "คีย์บอร์ด 4 แถว";
	public static final String PREF_SUM_LAYOUT_11_KEY = "คีย์บอร์ด 11 ปุ่ม(Delบน)";
	public static final String PREF_SUM_LAYOUT_11_KEY_DEL_BOTTOM = "คีย์บอร์ด 11 ปุ่ม(Delล่าง)";

	/**
	 * Boolean preference read with the default true, so an unset value shows the VIBRATE_TRUE
	 * summary.
	 */
	public static final String PREF_KEY_VIBRATE = "pref_key_vibrate";
	public static final String PREF_SUM_VIBRATE_TRUE = "เปิดการสั่น";
	public static final String PREF_SUM_VIBRATE_FALSE = "ปิดการสั่น";

	public static final String PREF_KEY_SOUND = "pref_key_sound";
	public static final String PREF_SUM_SOUND_TRUE = "เปิดเสียงปุ่มกด";
	public static final String PREF_SUM_SOUND_FALSE = "ปิดเสียงปุ่มกด";

	/**
	 * Theme is stored as a string "0" to "6", each mapped to the THEME constant with the same
	 * digit; the default when unset is "4".
	 */
	public static final String PREF_KEY_THEME = "pref_key_theme";
	public static final String PREF_SUM_THEME_0 = "White Theme";
	public static final String PREF_SUM_THEME_1 = "Black Theme";
	public static final String PREF_SUM_THEME_2 = "Button White Theme";
	public static final String PREF_SUM_THEME_3 = "Button Black Theme";
	public static final String PREF_SUM_THEME_4 = "Button Blue Theme";
	public static final String PREF_SUM_THEME_5 = "Button Pink Theme";
	public static final String PREF_SUM_THEME_6 = "Pain White Theme";
	
	/**
	 * Height values "1" to "4" map to their own constant; any other stored string falls through to
	 * HEIGHT_5, while an unset value reads as "3".
	 */
	public static final String PREF_KEY_KEY_HEIGHT = "pref_key_key_height";
	public static final String PREF_SUM_KEY_HEIGHT_1 = "ระดับความสูง 1";
	public static final String PREF_SUM_KEY_HEIGHT_2 = "ระดับความสูง 2";
	public static final String PREF_SUM_KEY_HEIGHT_3 = "ระดับความสูง 3";
	public static final String PREF_SUM_KEY_HEIGHT_4 = "ระดับความสูง 4";	
	public static final String PREF_SUM_KEY_HEIGHT_5 = "ระดับความสูง 5";
	
	/**
	 * Alignment is stored as "0", "1" or "-1"; the "-1" value selects the M1 summary.
	 */
	public static final String PREF_KEY_KEYBOARD_ALIGN = "pref_key_keyboard_align";
	public static final String PREF_SUM_KEYBOARD_ALIGN_0 = "ปิดการใช้งาน\n(สไลด์คีย์บอร์ดซ้ายขวาเพื่อเปิดการใช้งาน)";
	public static final String PREF_SUM_KEYBOARD_ALIGN_1 = "เปิดใช้งานมือขวา\n(สไลด์คีย์บอร์ดขึ้นเพื่อปิดการใช้งาน)";
	public static final String PREF_SUM_KEYBOARD_ALIGN_M1 = "เปิดใช้งานมือซ้าย\n(สไลด์คีย์บอร์ดขึ้นเพื่อปิดการใช้งาน)";
	
	/**
	 * Shortcut summaries show the stored string itself rather than a fixed constant, and an empty
	 * string when nothing is stored.
	 */
	public static final String PREF_KEY_SHOTCUT1 ="pref_key_shotcut_1";
	public static final String PREF_KEY_SHOTCUT2 ="pref_key_shotcut_2";
	public static final String PREF_KEY_SHOTCUT3 ="pref_key_shotcut_3";
	public static final String PREF_KEY_SHOTCUT4 ="pref_key_shotcut_4";
	public static final String PREF_KEY_SHOTCUT5 ="pref_key_shotcut_5";
	public static final String PREF_KEY_SHOTCUT6 ="pref_key_shotcut_6";
	
	/**
	 * Prediction mode is stored as "0", "1" or "2", read with the default "0".
	 */
	public static final String PREF_KEY_PREDICTION = "pref_key_prediciton_list";
	public static final String PREF_SUM_PREDICTION_0 = "ปิดการเดาคำศัพท์์";
	public static final String PREF_SUM_PREDICTION_1 = "เดาโดยมีตัวเลือกด้านบน";
	public static final String PREF_SUM_PREDICTION_2 = "เดาโดยมีตัวเลือกในปุ่ม";

	public static final String PREF_KEY_ADS ="pref_key_ads";
	public static final String PREF_SUM_ADS_TRUE = "แสดง icon โฆษณา";
	public static final String PREF_SUM_ADS_FALSE = "ซ่อน icon โฆษณา";
	
    /**
     * Length in milliseconds of the sample vibration played when vibration is switched on.
     */
    private long vibrateLong = 30;
    private Vibrator mVibrate;
    AudioManager mAudioManager;
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both system services are fetched here once and used only in onSharedPreferenceChanged to
        // play feedback samples.
        mVibrate = ((Vibrator) this.getSystemService(VIBRATOR_SERVICE));
        mAudioManager = ((AudioManager) this.getSystemService(AUDIO_SERVICE));
        
        // Must run before any findPreference call, because the preferences looked up below exist
        // only after the resource has been inflated.
        addPreferencesFromResource(R.xml.preferences);
        // The default shared preferences are the store the XML-defined preferences read and write,
        // so the values here match what the screen edits.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        Preference pref = findPreference(PREF_KEY_LAYOUT);
        
		// Each branch reads the value again with the same default. Example: on a first run nothing
		// is stored, "4" is returned, and the summary becomes LAYOUT_11_KEY_DEL_BOTTOM. A value
		// outside "0" to "4" leaves the summary given in the XML unchanged.
		if( sharedPref.getString(PREF_KEY_LAYOUT, "4").equals("2") ){
			pref.setSummary(PREF_SUM_LAYOUT_2_DEL);
		} else if( sharedPref.getString(PREF_KEY_LAYOUT, "4").equals("1") ) {
			pref.setSummary(PREF_SUM_LAYOUT_4_ROW);
		} else if( sharedPref.getString(PREF_KEY_LAYOUT, "4").equals("0") ) {
			pref.setSummary(PREF_SUM_LAYOUT_3_ROW);
		} else if( sharedPref.getString(PREF_KEY_LAYOUT, "4").equals("3") ) {
			pref.setSummary(PREF_SUM_LAYOUT_11_KEY);
		} else if( sharedPref.getString(PREF_KEY_LAYOUT, "4").equals("4") ) {
			pref.setSummary(PREF_SUM_LAYOUT_11_KEY_DEL_BOTTOM);
		}
        
	    pref = findPreference(PREF_KEY_VIBRATE);
		if( sharedPref.getBoolean(PREF_KEY_VIBRATE, true) ){
			pref.setSummary(PREF_SUM_VIBRATE_TRUE);
		} else {
			pref.setSummary(PREF_SUM_VIBRATE_FALSE);
		}
		
		pref = findPreference(PREF_KEY_SOUND);
		if( sharedPref.getBoolean(PREF_KEY_SOUND, true) ){
			pref.setSummary(PREF_SUM_SOUND_TRUE);
		} else {
			pref.setSummary(PREF_SUM_SOUND_FALSE);
		}
		
		pref = findPreference(PREF_KEY_THEME);
		// The default "4" means an unset theme shows THEME_4; an unknown value keeps the XML
		// summary.
		if( sharedPref.getString(PREF_KEY_THEME, "4").equals("0") ){
			pref.setSummary(PREF_SUM_THEME_0);
		} else if ( sharedPref.getString(PREF_KEY_THEME, "4").equals("1") ){
			pref.setSummary(PREF_SUM_THEME_1);
		} else if(sharedPref.getString(PREF_KEY_THEME, "4" ).equals("2") ) {
			pref.setSummary(PREF_SUM_THEME_2);
		} else if(sharedPref.getString(PREF_KEY_THEME, "4" ).equals("3") ) {
			pref.setSummary(PREF_SUM_THEME_3);
		} else if(sharedPref.getString(PREF_KEY_THEME, "4" ).equals("4") ) {
			pref.setSummary(PREF_SUM_THEME_4);
		} else if(sharedPref.getString(PREF_KEY_THEME, "4" ).equals("5") ) {
			pref.setSummary(PREF_SUM_THEME_5);
		} else if(sharedPref.getString(PREF_KEY_THEME,"4" ).equals("6") ) {
			pref.setSummary(PREF_SUM_THEME_6);
		}
		
		pref = findPreference(PREF_KEY_KEY_HEIGHT);
		// Worked cases: unset reads "3" and shows HEIGHT_3, stored "2" shows HEIGHT_2, and stored
		// "7" matches nothing above and ends in the else branch with HEIGHT_5.
		if( sharedPref.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("1") ){
			pref.setSummary(PREF_SUM_KEY_HEIGHT_1);
		} else if ( sharedPref.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("2") ){
			pref.setSummary(PREF_SUM_KEY_HEIGHT_2);
		} else if ( sharedPref.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("3") ){
			pref.setSummary(PREF_SUM_KEY_HEIGHT_3);
		} else if ( sharedPref.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("4") ){
			pref.setSummary(PREF_SUM_KEY_HEIGHT_4);
		} else {
			pref.setSummary(PREF_SUM_KEY_HEIGHT_5);
		}
		
		pref = findPreference(PREF_KEY_KEYBOARD_ALIGN);
		// The default "0" shows ALIGN_0 when nothing is stored; a value other than "0", "-1" or
		// "1" keeps the XML summary.
		if(sharedPref.getString(PREF_KEY_KEYBOARD_ALIGN, "0" ).equals("0")){
			pref.setSummary(PREF_SUM_KEYBOARD_ALIGN_0);
		} else if( sharedPref.getString(PREF_KEY_KEYBOARD_ALIGN, "0" ).equals("-1")){
			pref.setSummary(PREF_SUM_KEYBOARD_ALIGN_M1);
		} else if( sharedPref.getString(PREF_KEY_KEYBOARD_ALIGN, "0" ).equals("1")){
			pref.setSummary(PREF_SUM_KEYBOARD_ALIGN_1);
		}
		
		// Each of the six shortcut preferences shows its own stored text as its summary.
		pref = findPreference(PREF_KEY_SHOTCUT1);
		pref.setSummary(sharedPref.getString(PREF_KEY_SHOTCUT1, ""));
		pref = findPreference(PREF_KEY_SHOTCUT2);
		pref.setSummary(sharedPref.getString(PREF_KEY_SHOTCUT2, ""));
		pref = findPreference(PREF_KEY_SHOTCUT3);
		pref.setSummary(sharedPref.getString(PREF_KEY_SHOTCUT3, ""));
		pref = findPreference(PREF_KEY_SHOTCUT4);
		pref.setSummary(sharedPref.getString(PREF_KEY_SHOTCUT4, ""));
		pref = findPreference(PREF_KEY_SHOTCUT5);
		pref.setSummary(sharedPref.getString(PREF_KEY_SHOTCUT5, ""));
		pref = findPreference(PREF_KEY_SHOTCUT6);
		pref.setSummary(sharedPref.getString(PREF_KEY_SHOTCUT6, ""));
	
		pref = findPreference(PREF_KEY_PREDICTION);
		// Any value other than "0", "1" or "2" keeps the XML summary.
		if(sharedPref.getString(PREF_KEY_PREDICTION, "0" ).equals("0")){
			pref.setSummary(PREF_SUM_PREDICTION_0);
		} else if( sharedPref.getString(PREF_KEY_PREDICTION, "0" ).equals("1")){
			pref.setSummary(PREF_SUM_PREDICTION_1);
		} else if( sharedPref.getString(PREF_KEY_PREDICTION, "0" ).equals("2")){
			pref.setSummary(PREF_SUM_PREDICTION_2);
		}
   		
		// Ads toggle defaults to true, the same default the change handler uses.
		pref = findPreference(PREF_KEY_ADS);
		if(sharedPref.getBoolean(PREF_KEY_ADS, true) ){
			pref.setSummary(PREF_SUM_ADS_TRUE);
		} else	{
			pref.setSummary(PREF_SUM_ADS_FALSE);
		}

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // The lookup uses whatever key changed; each branch below updates only that preference,
        // and keys matching no branch are ignored.
        Preference pref = findPreference(key);
        if (key.equals(KEY_NUM_ROW_PREF)) {
            // The default true picks the first literal, so an unset value gets the same summary as
            // an explicit true.
            if (sharedPreferences.getBoolean(key, true)) {
                pref.setSummary("ใช้งานคีย์บอร์ดแบบ 4 แถว");
            } else {
                pref.setSummary("ใช้งานคีย์บอร์ดแบบ 3 แถว");
            }
        } else if( key.equals(PREF_KEY_ADS) ) {
			if(sharedPreferences.getBoolean(key, true) ){
				pref.setSummary(PREF_SUM_ADS_TRUE);
			} else {
				pref.setSummary(PREF_SUM_ADS_FALSE);
			}
        } else if( key.equals(PREF_KEY_LAYOUT) ) {
			if( sharedPreferences.getString(PREF_KEY_LAYOUT, "4").equals("2") ){
				pref.setSummary(PREF_SUM_LAYOUT_2_DEL);
			} else if( sharedPreferences.getString(PREF_KEY_LAYOUT, "4").equals("1") ) {
				pref.setSummary(PREF_SUM_LAYOUT_4_ROW);
			} else if( sharedPreferences.getString(PREF_KEY_LAYOUT, "4").equals("0") ) {
				pref.setSummary(PREF_SUM_LAYOUT_3_ROW);

			} else if( sharedPreferences.getString(PREF_KEY_LAYOUT, "4").equals("3") ) {
				pref.setSummary(PREF_SUM_LAYOUT_11_KEY);
			} else if( sharedPreferences.getString(PREF_KEY_LAYOUT, "4").equals("4") ) {
				pref.setSummary(PREF_SUM_LAYOUT_11_KEY_DEL_BOTTOM);

			}
		} else if(key.equals(PREF_KEY_VIBRATE)){
			if( sharedPreferences.getBoolean(key, true) ){
				pref.setSummary(PREF_SUM_VIBRATE_TRUE);
				// The sample vibration plays only when the setting becomes true, as immediate
				// feedback; switching it off only changes the text.
				mVibrate.vibrate(vibrateLong);
            }
			else{
				pref.setSummary(PREF_SUM_VIBRATE_FALSE);
            }
		}  else if(key.equals(PREF_KEY_SOUND)){
			if( sharedPreferences.getBoolean(key, true) ){
				pref.setSummary(PREF_SUM_SOUND_TRUE);
				// Plays the standard keypress effect at volume 1f as a sample of the newly enabled
				// key sound; nothing plays when sound is turned off.
				mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 1f);

            }
			else{
				pref.setSummary(PREF_SUM_SOUND_FALSE);
            }
		}  else if(key.equals(PREF_KEY_THEME)){
			if( sharedPreferences.getString(PREF_KEY_THEME, "4").equals("0") ){
				pref.setSummary(PREF_SUM_THEME_0);
			} else if ( sharedPreferences.getString(PREF_KEY_THEME, "4").equals("1") ){
				pref.setSummary(PREF_SUM_THEME_1);
			} else if(sharedPreferences.getString(PREF_KEY_THEME, "4" ).equals("2") ) {
				pref.setSummary(PREF_SUM_THEME_2);
			} else if(sharedPreferences.getString(PREF_KEY_THEME, "4").equals("3") ) {
				pref.setSummary(PREF_SUM_THEME_3);
			} else if(sharedPreferences.getString(PREF_KEY_THEME, "4" ).equals("4") ) {
				pref.setSummary(PREF_SUM_THEME_4);
			} else if(sharedPreferences.getString(PREF_KEY_THEME, "4" ).equals("5") ) {
				pref.setSummary(PREF_SUM_THEME_5);
			} else if(sharedPreferences.getString(PREF_KEY_THEME,"4" ).equals("6") ) {
				pref.setSummary(PREF_SUM_THEME_6);
			}
		} else if( key.equals(PREF_KEY_KEYBOARD_ALIGN)) {
			// The value is read once here and compared against the same three strings used in
			// onCreate.
			String value = sharedPreferences.getString(PREF_KEY_KEYBOARD_ALIGN, "0");
			if(value.equals("0")){
			pref.setSummary(PREF_SUM_KEYBOARD_ALIGN_0);
			} else if( value.equals("-1")){
			pref.setSummary(PREF_SUM_KEYBOARD_ALIGN_M1);
			} else if( value.equals("1")){
			pref.setSummary(PREF_SUM_KEYBOARD_ALIGN_1);
			}
		} else if ( key.equals(PREF_KEY_KEY_HEIGHT) ) {
			// Same mapping and fallback as in onCreate, so a value outside "1" to "4" again shows
			// HEIGHT_5.
			if( sharedPreferences.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("1") ){
				pref.setSummary(PREF_SUM_KEY_HEIGHT_1);
			} else if ( sharedPreferences.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("2") ){
				pref.setSummary(PREF_SUM_KEY_HEIGHT_2);
			} else if ( sharedPreferences.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("3") ){
				pref.setSummary(PREF_SUM_KEY_HEIGHT_3);
			} else if ( sharedPreferences.getString(PREF_KEY_KEY_HEIGHT, "3" ).equals("4") ){
				pref.setSummary(PREF_SUM_KEY_HEIGHT_4);
			} else {
				pref.setSummary(PREF_SUM_KEY_HEIGHT_5);
			}
		} else if (key.equals(PREF_KEY_SHOTCUT1) ){
			pref.setSummary(sharedPreferences.getString(PREF_KEY_SHOTCUT1, ""));
		}  else if (key.equals(PREF_KEY_SHOTCUT2) ){
			pref.setSummary(sharedPreferences.getString(PREF_KEY_SHOTCUT2, ""));
		}  else if (key.equals(PREF_KEY_SHOTCUT3) ){
			pref.setSummary(sharedPreferences.getString(PREF_KEY_SHOTCUT3, ""));
		}  else if (key.equals(PREF_KEY_SHOTCUT4) ){
			pref.setSummary(sharedPreferences.getString(PREF_KEY_SHOTCUT4, ""));
		}  else if (key.equals(PREF_KEY_SHOTCUT5) ){
			pref.setSummary(sharedPreferences.getString(PREF_KEY_SHOTCUT5, ""));
		}  else if (key.equals(PREF_KEY_SHOTCUT6) ){
			pref.setSummary(sharedPreferences.getString(PREF_KEY_SHOTCUT6, ""));
		} else if( key.equals(PREF_KEY_PREDICTION)) {
			if(sharedPreferences.getString(PREF_KEY_PREDICTION, "0" ).equals("0")){
			pref.setSummary(PREF_SUM_PREDICTION_0);
			} else if( sharedPreferences.getString(PREF_KEY_PREDICTION, "0" ).equals("1")){
			// firstQuery returns as soon as the background task starts, so the summary is set
			// while the progress dialog is still showing. Choosing "0" starts no load.
			firstQuery();
			pref.setSummary(PREF_SUM_PREDICTION_1);
			} else if( sharedPreferences.getString(PREF_KEY_PREDICTION, "0" ).equals("2")){
			firstQuery();
			pref.setSummary(PREF_SUM_PREDICTION_2);
			}
		}
    }
    /**
     * Shows a progress dialog on the UI thread, then builds a WordDatabase with this activity and
     * the dialog on a background thread and calls getNumRows, discarding its result. Each call
     * starts a new task and a new dialog.
     */
    private  void firstQuery() {
    final ProgressDialog dialog = ProgressDialog.show(this,"Loading","Please Wait...");
    new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread, so building the database and counting rows do not block
            // the settings screen.
            WordDatabase wd = new WordDatabase(PreferencesFromXml.this, dialog);
            wd.getNumRows();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, which is where the dialog has to be dismissed
            // once the background work has returned.
            dialog.dismiss();
        }
    }.execute();

}
    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause means summaries react to changes only
        // while the screen is in the foreground; onCreate covers the initial values.
        super.onResume();
        // Set up a listener whenever a key changes
		
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume so the listener is not left attached after
        // the activity is paused.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }
}

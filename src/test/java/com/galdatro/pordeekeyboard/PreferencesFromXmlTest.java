/*
 * Robolectric tests for the settings activity. They check the summary shown for each preference
 * under default values, and check that summaries change after TryKeyboard.setPrefs writes new
 * values to the default shared preferences. They also check that the vibrate switch gives feedback
 * and that turning prediction on shows a progress dialog while the word list loads.
 */
package com.galdatro.pordeekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesFromXmlTest {
    /**
     * setup takes the activity through its lifecycle to resumed, so its preferences are on screen
     * before any test runs.
     */
    PreferencesFromXml mActivity = Robolectric.buildActivity(PreferencesFromXml.class).setup().get();

    CharSequence summary(String key) {
        return mActivity.findPreference(key).getSummary();
    }

    @Test
    public void showsEachSummaryAndUpdatesItOnAChange() {
        // nothing has been written to the preferences yet, so these are the summaries for the
        // default values.
        assertEquals(PreferencesFromXml.PREF_SUM_LAYOUT_11_KEY_DEL_BOTTOM, summary(PreferencesFromXml.PREF_KEY_LAYOUT));
        assertEquals(PreferencesFromXml.PREF_SUM_THEME_4, summary(PreferencesFromXml.PREF_KEY_THEME));
        assertEquals(PreferencesFromXml.PREF_SUM_KEY_HEIGHT_3, summary(PreferencesFromXml.PREF_KEY_KEY_HEIGHT));
        assertEquals(PreferencesFromXml.PREF_SUM_KEYBOARD_ALIGN_0, summary(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN));
        assertEquals(PreferencesFromXml.PREF_SUM_PREDICTION_0, summary(PreferencesFromXml.PREF_KEY_PREDICTION));
        assertEquals(PreferencesFromXml.PREF_SUM_ADS_TRUE, summary(PreferencesFromXml.PREF_KEY_ADS));
        assertEquals(PreferencesFromXml.PREF_SUM_SOUND_TRUE, summary(PreferencesFromXml.PREF_KEY_SOUND));

        // setPrefs commits and then runs the main looper, so any change to a summary made on that
        // looper is in place before the asserts.
        TryKeyboard.setPrefs("pref_key_theme=1,pref_key_keyboard_align=-1,pref_key_shotcut_3=ขอบคุณ,pref_key_vibrate=false");
        assertEquals(PreferencesFromXml.PREF_SUM_THEME_1, summary(PreferencesFromXml.PREF_KEY_THEME));
        assertEquals(PreferencesFromXml.PREF_SUM_KEYBOARD_ALIGN_M1, summary(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN));
        assertEquals("ขอบคุณ", summary(PreferencesFromXml.PREF_KEY_SHOTCUT3));
        assertEquals(PreferencesFromXml.PREF_SUM_VIBRATE_FALSE, summary(PreferencesFromXml.PREF_KEY_VIBRATE));
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // turning vibration off must not make the device vibrate.
        assertFalse(shadowOf(vibrator).isVibrating());

        TryKeyboard.setPrefs("pref_key_vibrate=true");
        assertEquals(PreferencesFromXml.PREF_SUM_VIBRATE_TRUE, summary(PreferencesFromXml.PREF_KEY_VIBRATE));
        // turning it on is expected to give a single 30 ms vibration.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void predictionLoadsTheWordStoreBehindAProgressDialog() {
        TryKeyboard.setPrefs("pref_key_prediciton_list=2");
        assertEquals(PreferencesFromXml.PREF_SUM_PREDICTION_2, summary(PreferencesFromXml.PREF_KEY_PREDICTION));
        // getLatestDialog returns the dialog most recently shown, here the one opened by the
        // change to prediction.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // polls up to 200 times at 50 ms, running the main looper between checks, until the dialog
        // closes.
        TryKeyboard.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // a second WordDatabase on the same context; once loaded, it is expected to hold the same
        // 53 rows as in WordDatabaseTest.
        WordDatabase words = new WordDatabase(mActivity);
        TryKeyboard.waitForWords(words);
        assertEquals(53, words.getNumRows());
    }
}

/*
 * Robolectric tests that change stored preferences through TryKeyboard and check that each one
 * takes effect: key height, vibration, shortcut keys, the ads key, one-handed swipes and voice
 * input. A setting changed mid-test reaches the service through TryKeyboard.setPrefs followed by
 * startInput, which triggers onStartInput's rebuild.
 */
package com.galdatro.pordeekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own host.
     */
    TryKeyboard mHost = new TryKeyboard();

    String text() {
        return mHost.mEditor.getText().toString();
    }

    @Test
    public void keyHeightSetsTheHeightOfEveryKeyboard() {
        // Setting 1 reads KEY_HEIGHTS[0], so every key on all five keyboards is 40 high.
        mHost.start("pref_key_key_height=1", EditorInfo.IME_ACTION_UNSPECIFIED);
        for (LatinKeyboard keyboard : mHost.mService.keyboards()) {
            for (Keyboard.Key key : keyboard.getKeys()) {
                assertEquals(40, key.height);
            }
        }
        // The view's height is five rows of 40.
        assertEquals(5 * 40, mHost.mService.mInputView.getHeight());
        TryKeyboard.setPrefs("pref_key_key_height=5");
        // Restarting input after the change rebuilds the keyboards at 60 and shows they still
        // type.
        mHost.startInput();
        assertEquals(60, mHost.key('ก').height);
        mHost.tap('ก');
        assertEquals("ก", text());
    }

    @Test
    public void eachKeyPressVibratesOnlyWhenVibrateIsOn() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE));
        mHost.tap('ก');
        assertTrue(vibrator.isVibrating());
        assertEquals(30, vibrator.getMilliseconds());
        TryKeyboard.setPrefs("pref_key_vibrate=false");
        // Clearing the shadow means the second check sees only presses made after vibration was
        // turned off.
        ShadowVibrator.reset();
        mHost.startInput();
        mHost.tap('ก');
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void shortcutKeysTypeTheirText() {
        mHost.start("pref_key_shotcut_2=ขอบคุณ", EditorInfo.IME_ACTION_UNSPECIFIED);
        // The shortcut keys are on the shifted Thai keyboard; -402 types pref_key_shotcut_2, and
        // -403 is unset, so it adds nothing.
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        mHost.tap(-402);
        mHost.tap(-403);
        assertEquals("ขอบคุณ", text());
    }

    @Test
    public void adsKeyOpensThePanelAndWithAdsOffIsPhinthu() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        View ads = mHost.mService.mAdsLayout;
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        // -407 is on the shifted Thai keyboard as well and reopens the panel.
        mHost.tap(-407);
        assertEquals(View.VISIBLE, ads.getVisibility());
        ads.findViewById(R.id.btAdsClose).performClick();
        assertEquals(View.GONE, ads.getVisibility());

        TryKeyboard.setPrefs("pref_key_ads=false");
        // With ads off, the key at the same place types a character instead of opening the panel.
        mHost.startInput();
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        mHost.tap(3642);
        assertEquals("\u0e3a", text());
    }

    @Test
    public void swipesSetAndClearTheOneHandedKeyboard() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        int width = mHost.mService.mInputView.getWidth();
        // A swipe across three fifths of the width to the right stores alignment "1".
        mHost.swipe('ภ', width * 3 / 5, 0);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, "0"));
        LatinKeyboardView view = mHost.mService.mInputView;
        // The right-aligned view is four fifths wide and starts one fifth in, so 1000 px gives 800
        // px starting at 200.
        assertEquals(width * 4 / 5, view.getWidth());
        assertEquals(width / 5, view.getLeft());
        // the last key still types, where it is drawn
        mHost.tap('ง');
        assertEquals("ง", text());
        // An upward swipe of three fifths of the height restores "0" and the full width.
        mHost.swipe('ก', 0, -view.getHeight() * 3 / 5);
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, "0"));
        assertEquals(width, mHost.mService.mInputView.getWidth());
    }

    @Test
    public void voiceInputTypesWhatIsHeardAndAnErrorResetsTheMic() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        mHost.tap(-408);
        assertTrue(mHost.mService.mInputView.isRecord);
        assertEquals(R.drawable.ic_music_microphone_rec64, shadowOf(mHost.key(-408).icon).getCreatedFromResId());
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("th-TH", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // TryKeyboard.answer delivers the result, which is committed and ends recording.
        TryKeyboard.answer("สวัสดี");
        assertEquals("สวัสดี", text());
        assertFalse(mHost.mService.mInputView.isRecord);

        mHost.tap(-408);
        // An error on the second session turns the mic icon back to idle.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertFalse(mHost.mService.mInputView.isRecord);
        assertEquals(R.drawable.ic_music_microphone64, shadowOf(mHost.key(-408).icon).getCreatedFromResId());
    }
}

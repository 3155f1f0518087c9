/*
 * Robolectric tests that drive the keyboard's prediction features through the TryKeyboard host.
 * Each test starts the service with a prediction preference and types by touching keys on the
 * drawn keyboard. It then reads back the editor's text and the words shown in the candidate row.
 * Together they check the completions tied to keys, clicking a candidate, the next-word
 * suggestions that follow, ranking by use, deletion, and prediction switched off.
 */
package com.galdatro.pordeekeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.text.Spannable;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredictionTest {
    /**
     * JUnit makes a new instance for each test method, so each test builds its own activity,
     * editor and service.
     */
    TryKeyboard mHost = new TryKeyboard();

    String text() {
        return mHost.mEditor.getText().toString();
    }

    // the words in the row above the keys
    String[] onTop() {
        LinearLayout row = mHost.mService.mCandidateView;
        String[] words = new String[row.getChildCount()];
        // every child of the row is cast to TextView, so any other kind of child would throw
        // ClassCastException here.
        for (int i = 0; i < words.length; i++) {
            words[i] = ((TextView) row.getChildAt(i)).getText().toString();
        }
        return words;
    }

    @Test
    public void swipeUpPicksTheCompletionDrawnOnTheKey() {
        // start applies the preference, shows and draws the keyboard, and waits for the word list
        // when a database exists.
        mHost.start("pref_key_prediciton_list=2", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.tap('ก');
        // the next character of each completion whose key is on the Thai layout
        assertEquals(new LinkedList<>(Arrays.asList('า', 'ั', 'ิ', 'ร')), mHost.mService.mInputView.charList);
        // swipes up from the centre of 'ิ' by a third of the keyboard's height; the next lines
        // expect this to commit "กิน" and leave no candidates.
        mHost.swipe('ิ', 0, -mHost.mService.mInputView.getHeight() / 3);
        assertEquals("กิน", text());
        assertArrayEquals(new String[0], onTop());
    }

    @Test
    public void aTapOnTopTypesTheWordAndItsNextWordsFollow() {
        mHost.start("pref_key_prediciton_list=1", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.type("กิ");
        assertArrayEquals(new String[] {"กิน"}, onTop());
        assertTrue(mHost.mService.mCandidateView.isShown());
        // clicking the only candidate is expected to replace the typed "กิ" with "กิน" and then
        // offer the words that follow it.
        mHost.mService.mCandidateView.getChildAt(0).performClick();
        assertEquals("กิน", text());
        assertArrayEquals(new String[] {"ข้าว", "น้ำ"}, onTop());
        mHost.mService.mCandidateView.getChildAt(0).performClick();
        assertEquals("กินข้าว", text());
        assertArrayEquals(new String[0], onTop());
        // with nothing to suggest after "ข้าว", the row is expected to be hidden as well as empty.
        assertFalse(mHost.mService.mCandidateView.isShown());
    }

    @Test
    public void aWordTypedOftenRisesToFirst() {
        mHost.start("pref_key_prediciton_list=1", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.tap('ฝ');
        assertArrayEquals(new String[] {"ฝัน", "ฝน"}, onTop());
        // together with the 'ฝ' already tapped, this types "ฝน" twice, ended first by a space and
        // then by a newline, which is expected to lift it above "ฝัน".
        mHost.type("น ฝน\n");
        mHost.tap('ฝ');
        assertArrayEquals(new String[] {"ฝน", "ฝัน"}, onTop());
    }

    @Test
    public void deleteUpdatesTheCompletions() {
        mHost.start("pref_key_prediciton_list=1", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.type("กิ");
        mHost.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("ก", text());
        // the same five completions that WordDatabaseTest expects for "ก".
        assertArrayEquals(new String[] {"การ", "กับ", "ก็", "กิน", "กรุงเทพ"}, onTop());
        mHost.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("", text());
        assertArrayEquals(new String[0], onTop());
    }

    @Test
    public void withPredictionOffCharactersAreTypedAtOnce() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.type("กิ");
        assertEquals("กิ", text());
        // getComposingSpanStart returns -1 when the text has no composing span, so the characters
        // were committed straight into the editor.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart((Spannable) mHost.mEditor.getText()));
        // with empty preferences, neither a word database nor a suggestion array is created.
        assertNull(mHost.mService.mWordDatabase);
        assertNull(mHost.mService.mSuggestions);
    }
}

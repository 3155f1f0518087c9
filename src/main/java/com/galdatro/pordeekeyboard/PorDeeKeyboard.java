/*
 * Runs a Thai and English soft keyboard as an input method service. It builds five keyboards from
 * the stored preferences and places them in a view under an ads panel and a row of suggestions.
 * Each key code that the view reports becomes an edit on the current input connection. While
 * prediction is on, typed Thai letters collect in mComposing and are matched against WordDatabase;
 * a finished word is committed, learned and followed by next-word suggestions. mShape records the
 * settings the keyboards were built with, so onStartInput rebuilds them only after one of those
 * settings changes. Voice input commits what a SpeechRecognizer hears, and swipes switch a
 * one-handed layout that is stored as a preference.
 */
package com.galdatro.pordeekeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PorDeeKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, RecognitionListener {

    /**
     * Indexed by the theme preference parsed as an integer, so that preference must hold 0 to 6;
     * the default "4" picks input_button_blue.
     */
    static final int[] THEME_LAYOUTS = {R.layout.input, R.layout.input_black,
            R.layout.input_button_white, R.layout.input_button_gray, R.layout.input_button_blue,
            R.layout.input_button_pink, R.layout.input_pain_white};
    /**
     * Each entry pairs a Thai layout with its shifted twin and is indexed by the layout
     * preference, which must be 0 to 4; the default "4" picks the thai_11keys_del_bottom pair.
     */
    static final int[][] THAI_LAYOUTS = {{R.xml.thai, R.xml.thai_shift},
            {R.xml.thai4, R.xml.thai4_shift}, {R.xml.thai2del, R.xml.thai2del_shift},
            {R.xml.thai_11keys, R.xml.thai_11keys_shift},
            {R.xml.thai_11keys_del_bottom, R.xml.thai_11keys_del_bottom_shift}};
    /**
     * Indexed by the key-height preference minus one, so that setting runs from 1 to 5; the
     * default "3" reads index 2, which is 50, and the tests read back 40 as key.height for setting
     * 1.
     */
    static final int[] KEY_HEIGHTS = {40, 45, 50, 55, 60};

    LatinKeyboardView mInputView;
    View mAdsLayout;
    LinearLayout mCandidateView;
    LatinKeyboard mThaiKeyboard;
    LatinKeyboard mThaiShiftedKeyboard;
    LatinKeyboard mQwertyKeyboard;
    LatinKeyboard mSymbolsKeyboard;
    LatinKeyboard mSymbolsShiftedKeyboard;
    LatinKeyboard mLettersKeyboard;
    SharedPreferences mPrefs;
    /**
     * The shape() string the current keyboards were built from; onStartInput compares it with a
     * fresh one to decide whether to rebuild.
     */
    String mShape;
    /**
     * Read again on each onStartInput: "0" turns prediction off, "1" lists words in the row above
     * the keys, and "2" hands them to the view and lets pickSuggestionBB choose one.
     */
    String mPrediction = "0";
    /**
     * Created the first time an input starts with prediction on, and kept afterwards.
     */
    WordDatabase mWordDatabase;
    /**
     * The word being typed, mirrored in the editor as composing text; empty when no word is open.
     */
    StringBuilder mComposing = new StringBuilder();
    /**
     * The last list given to setSuggestions, either completions of mComposing or next words;
     * pickSuggestionBB searches it.
     */
    String[] mSuggestions;
    /**
     * The last word committed through pickSuggestion, used to look up words that follow a pair;
     * cleared on each new input.
     */
    String mPrevWord;
    /**
     * Set through setTakeSugesstionBB; while it is true onKey ignores every key.
     */
    boolean mTakeSugesstionBB;
    /**
     * Absolute text offset recorded by the first tap of the select key, or -1 while no mark is
     * set.
     */
    int mSelectMark = -1;
    SpeechRecognizer mSpeechRecognizer;
    boolean mRecording;
    Vibrator mVibrator;
    AudioManager mAudioManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // With readAgain false the XML defaults are written only if they have not been applied
        // before, so the keys read below hold values even before the settings screen is opened.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        // The recognizer exists only after the first press of the voice key, so it may still be
        // null here.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();
    }

    // the settings that shape the keyboards and their view
    private String shape() {
        // Joins layout, theme, key height, alignment and ads flag, using the same defaults as the
        // code that reads them; a fresh install gives "4,4,3,0,true", and a change to any one
        // setting gives a different string.
        return mPrefs.getString(PreferencesFromXml.PREF_KEY_LAYOUT, "4") + ","
                + mPrefs.getString(PreferencesFromXml.PREF_KEY_THEME, "4") + ","
                + mPrefs.getString(PreferencesFromXml.PREF_KEY_KEY_HEIGHT, "3") + ","
                + mPrefs.getString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, "0") + ","
                + mPrefs.getBoolean(PreferencesFromXml.PREF_KEY_ADS, true);
    }

    @Override
    public void onInitializeInterface() {
        createKeyboards();
    }

    void createKeyboards() {
        // Decided before the fields are replaced, because the new qwerty object could never equal
        // the old one; on the first build mLettersKeyboard is null, so Thai is chosen.
        boolean english = mLettersKeyboard != null && mLettersKeyboard == mQwertyKeyboard;
        mShape = shape();
        // parseInt throws on a non-numeric value, and the result must index THAI_LAYOUTS.
        int[] thai = THAI_LAYOUTS[Integer.parseInt(mPrefs.getString(PreferencesFromXml.PREF_KEY_LAYOUT, "4"))];
        mThaiKeyboard = new LatinKeyboard(this, thai[0]);
        mThaiShiftedKeyboard = new LatinKeyboard(this, thai[1]);
        mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty4);
        mSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols4);
        mSymbolsShiftedKeyboard = new LatinKeyboard(this, R.xml.symbols4_shift);
        mLettersKeyboard = english ? mQwertyKeyboard : mThaiKeyboard;
        // Any alignment other than "0", either "1" or "-1" from the swipes, means the one-handed
        // width.
        boolean oneHanded = !mPrefs.getString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, "0").equals("0");
        // Setting "3" reads KEY_HEIGHTS[2], which is 50.
        int height = KEY_HEIGHTS[Integer.parseInt(mPrefs.getString(PreferencesFromXml.PREF_KEY_KEY_HEIGHT, "3")) - 1];
        for (LatinKeyboard keyboard : keyboards()) {
            if (oneHanded) {
                // Shrinks each key's position and width to four fifths with integer division, so
                // the keys fit the view that onCreateInputView narrows to four fifths; a key at x
                // 100 and 50 wide moves to x 80 and becomes 40 wide. This works only because the
                // keyboards were just created unshrunk.
                for (Keyboard.Key key : keyboard.getKeys()) {
                    key.x = key.x * 4 / 5;
                    key.width = key.width * 4 / 5;
                }
            }
            // Applied to all five keyboards after the one-handed squeeze.
            keyboard.changeKeyHeight(height);
            // The ads setting decides which of the two forms changePinthuToAds and
            // changeAdsToPinthu give each keyboard; with ads off, the tests find a key that types
            // a character at that position instead of opening the panel.
            if (mPrefs.getBoolean(PreferencesFromXml.PREF_KEY_ADS, true)) {
                keyboard.changePinthuToAds();
            } else {
                keyboard.changeAdsToPinthu();
            }
        }
    }

    /**
     * Lists the five built keyboards in a fixed order; mLettersKeyboard is left out because it
     * always points at either the Thai or the qwerty one.
     */
    LatinKeyboard[] keyboards() {
        return new LatinKeyboard[] {mThaiKeyboard, mThaiShiftedKeyboard, mQwertyKeyboard,
                mSymbolsKeyboard, mSymbolsShiftedKeyboard};
    }

    @Override
    public View onCreateInputView() {
        // Stacks the ads panel, the suggestion row and the themed keyboard layout from top to
        // bottom; the keyboard view is found by its id inside the theme layout.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mAdsLayout = getLayoutInflater().inflate(R.layout.layout_ads, root, false);
        mAdsLayout.findViewById(R.id.btAdsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel until a press of key code -407 shows it again.
                mAdsLayout.setVisibility(View.GONE);
            }
        });
        root.addView(mAdsLayout);
        // the row of suggestions on top, shown only while it holds words
        mCandidateView = new LinearLayout(this);
        mCandidateView.setBackgroundColor(getResources().getColor(R.color.candidate_background));
        // Stays hidden until setSuggestions has words to show in mode "1".
        mCandidateView.setVisibility(View.GONE);
        root.addView(mCandidateView);
        int theme = Integer.parseInt(mPrefs.getString(PreferencesFromXml.PREF_KEY_THEME, "4"));
        // Inflating with root as the parent attaches the theme layout as the last child.
        getLayoutInflater().inflate(THEME_LAYOUTS[theme], root);
        mInputView = (LatinKeyboardView) root.findViewById(R.id.keyboard);
        String align = mPrefs.getString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, "0");
        // Align "1" pins the view to the right and "-1" to the left; the width is four fifths of
        // the screen, so 1080 px gives 864.
        if (!align.equals("0")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInputView.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            params.gravity = align.equals("1") ? Gravity.RIGHT : Gravity.LEFT;
        }
        mInputView.setOnKeyboardActionListener(this);
        // Gives the view this service, which it calls back through pickSuggestionBB.
        mInputView.setService(this);
        mInputView.setDrawKeyboard(mThaiKeyboard, mThaiShiftedKeyboard, mQwertyKeyboard,
                mSymbolsKeyboard, mSymbolsShiftedKeyboard);
        // Needs mInputView to be set, because setKeyboard writes straight to it.
        setKeyboard(mLettersKeyboard);
        return root;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // Drops any open word and selection mark left from the previous editor.
        mComposing.setLength(0);
        mPrevWord = null;
        mSelectMark = -1;
        mPrediction = mPrefs.getString(PreferencesFromXml.PREF_KEY_PREDICTION, "0");
        if (!mPrediction.equals("0") && mWordDatabase == null) {
            mWordDatabase = new WordDatabase(this);
        }
        // Rebuilds only when a shaping setting has changed. An existing view is replaced because
        // it holds the old keyboards and theme; before the first onCreateInputView there is no
        // view yet, and the framework builds it later from the new keyboards.
        if (!shape().equals(mShape)) {
            createKeyboards();
            if (mInputView != null) {
                setInputView(onCreateInputView());
            }
        }
        // Lets every keyboard fit its enter key to this editor's action; the tests show a "Go",
        // "Next" or "Send" label or a search icon.
        for (LatinKeyboard keyboard : keyboards()) {
            keyboard.setImeOptions(getResources(), attribute.imeOptions);
        }
        if (mInputView != null) {
            // A new input always opens on the current letters keyboard, even if symbols were
            // showing before.
            setKeyboard(mLettersKeyboard);
        }
        // Clears suggestions and hides the top row for the new editor.
        setSuggestions(null, false);
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // Commits and learns any open word while the connection still exists.
        finishComposing();
        setSuggestions(null, false);
        if (mInputView != null) {
            mInputView.closing();
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
            int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);
        // the cursor left the word being typed
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            mComposing.setLength(0);
            setSuggestions(null, false);
            getCurrentInputConnection().finishComposingText();
        }
    }

    private void setKeyboard(LatinKeyboard keyboard) {
        // Every keyboard switch goes through here so that, on the symbols keyboards, the mode key
        // names the letters keyboard it returns to: Thai letters when Thai is active, "ABC" for
        // English.
        mInputView.setKeyboard(keyboard);
        if (keyboard == mSymbolsKeyboard || keyboard == mSymbolsShiftedKeyboard) {
            mInputView.setRegionText(mLettersKeyboard == mThaiKeyboard ? "กขค" : "ABC");
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // a swipe up from this key has already picked a suggestion
        if (mTakeSugesstionBB || ic == null) {
            return;
        }
        // The keyboard before this key acts; the shift and mode branches compare it by identity
        // with the five fields.
        Keyboard current = mInputView.getKeyboard();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // With an open word, deletes its last character and refreshes the completions, or
                // clears them once the word is empty. With no open word, deletes one character
                // before the cursor, or replaces a selection with empty text so that only the
                // selection goes.
                if (mComposing.length() > 0) {
                    mComposing.setLength(mComposing.length() - 1);
                    ic.setComposingText(mComposing, 1);
                    setSuggestions(mComposing.length() > 0
                            ? mWordDatabase.getWordMatches(mComposing.toString()) : null, false);
                } else if (TextUtils.isEmpty(ic.getSelectedText(0))) {
                    ic.deleteSurroundingText(1, 0);
                } else {
                    ic.commitText("", 1);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Thai and symbols swap whole keyboards, while English only toggles the shift
                // state of the qwerty keyboard; the final else covers mSymbolsShiftedKeyboard.
                if (current == mThaiKeyboard) {
                    setKeyboard(mThaiShiftedKeyboard);
                } else if (current == mThaiShiftedKeyboard) {
                    setKeyboard(mThaiKeyboard);
                } else if (current == mQwertyKeyboard) {
                    mInputView.setShifted(!mQwertyKeyboard.isShifted());
                } else if (current == mSymbolsKeyboard) {
                    setKeyboard(mSymbolsShiftedKeyboard);
                } else {
                    setKeyboard(mSymbolsKeyboard);
                }
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // From symbols it goes back to whichever letters keyboard is active; from any
                // letters keyboard it opens the first symbols page.
                if (current == mSymbolsKeyboard || current == mSymbolsShiftedKeyboard) {
                    setKeyboard(mLettersKeyboard);
                } else {
                    setKeyboard(mSymbolsKeyboard);
                }
                break;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                mInputView.closing();
                break;
            case LatinKeyboardView.KEYCODE_OPTIONS:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case LatinKeyboardView.KEYCODE_LANGUAGE_CHANGE:
                // Flips between Thai and English letters and gives the space key of both symbols
                // keyboards the matching icon, because those keyboards keep serving whichever
                // language is active.
                mLettersKeyboard = mLettersKeyboard == mThaiKeyboard ? mQwertyKeyboard : mThaiKeyboard;
                Drawable icon = getResources().getDrawable(mLettersKeyboard == mThaiKeyboard
                        ? R.drawable.ic_space_th : R.drawable.ic_space_us);
                mSymbolsKeyboard.setSpaceIcon(icon);
                mSymbolsShiftedKeyboard.setSpaceIcon(icon);
                setKeyboard(mLettersKeyboard);
                break;
            case LatinKeyboardView.KEYCODE_SELECT:
                // Two taps make a selection: the first records the cursor's absolute offset, start
                // of the extracted text plus its selection end, and the second selects between the
                // mark and the cursor in either order. A mark of 10 and then a cursor at 6 select
                // 6 to 10. A null extracted text leaves the mark as it was.
                ExtractedText text = ic.getExtractedText(new ExtractedTextRequest(), 0);
                if (text == null) {
                    break;
                }
                int cursor = text.startOffset + text.selectionEnd;
                if (mSelectMark < 0) {
                    mSelectMark = cursor;
                } else {
                    ic.setSelection(Math.min(mSelectMark, cursor), Math.max(mSelectMark, cursor));
                    mSelectMark = -1;
                }
                break;
            case LatinKeyboardView.KEYCODE_SELECT_ALL:
                // The editor carries out select all, cut, copy and paste through its own
                // context-menu actions, so the clipboard is the system one.
                ic.performContextMenuAction(android.R.id.selectAll);
                break;
            case LatinKeyboardView.KEYCODE_CUT:
                ic.performContextMenuAction(android.R.id.cut);
                break;
            case LatinKeyboardView.KEYCODE_COPY:
                ic.performContextMenuAction(android.R.id.copy);
                break;
            case LatinKeyboardView.KEYCODE_PASTE:
                ic.performContextMenuAction(android.R.id.paste);
                break;
            case -407:
                // Shows the ads panel again after its close button has hidden it.
                mAdsLayout.setVisibility(View.VISIBLE);
                break;
            case -408:
                startStopVoice();
                break;
            // Code 10 is the line-feed key. The open word is committed first. Go, next, search and
            // send are then performed as the editor's action instead of typing a newline. The
            // no-enter-action flag is kept in the mask, so a flagged editor never matches one of
            // those four actions and gets a newline.
            case 10:
                finishComposing();
                int action = getCurrentInputEditorInfo().imeOptions
                        & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                if (action == EditorInfo.IME_ACTION_GO || action == EditorInfo.IME_ACTION_NEXT
                        || action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_SEND) {
                    ic.performEditorAction(action);
                } else {
                    ic.commitText("\n", 1);
                }
                break;
            default:
                // Codes -401 to -406 commit a stored shortcut: -400 - code maps -401 to
                // pref_key_shotcut_1 and -406 to pref_key_shotcut_6, and an unset shortcut commits
                // an empty string. Any other code of zero or less does nothing.
                if (primaryCode <= -401 && primaryCode >= -406) {
                    finishComposing();
                    ic.commitText(mPrefs.getString("pref_key_shotcut_" + (-400 - primaryCode), ""), 1);
                } else if (primaryCode > 0) {
                    typeCharacter(ic, current, primaryCode);
                }
        }
    }

    private void typeCharacter(InputConnection ic, Keyboard current, int primaryCode) {
        // English shift lasts one letter: the code is upper-cased and the shift is turned off.
        if (current == mQwertyKeyboard && mQwertyKeyboard.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
            mInputView.setShifted(false);
        }
        // With prediction on, only Thai characters from U+0E01 to U+0E5B join the open word; any
        // other character, such as a space, first commits the word and is then typed on its own.
        if (!mPrediction.equals("0") && primaryCode >= 0x0e01 && primaryCode <= 0x0e5b) {
            mComposing.append((char) primaryCode);
            ic.setComposingText(mComposing, 1);
            setSuggestions(mWordDatabase.getWordMatches(mComposing.toString()), false);
        } else {
            finishComposing();
            ic.commitText(String.valueOf((char) primaryCode), 1);
        }
        // shift holds for one character
        if (current == mThaiShiftedKeyboard) {
            setKeyboard(mThaiKeyboard);
        }
    }

    // a word ends: it is committed, learned, and its next words are offered
    private void finishComposing() {
        if (mComposing.length() > 0) {
            pickSuggestion(mComposing.toString());
        }
    }

    /**
     * Serves both the open word and a chosen suggestion. It commits and records the word, then
     * asks for the ids of words that follow the pair (mPrevWord, word). It falls back to words
     * that follow the word alone when there is no previous word or the pair gives none, and shows
     * the results as next words.
     */
    void pickSuggestion(String word) {
        mComposing.setLength(0);
        getCurrentInputConnection().commitText(word, 1);
        mWordDatabase.updateInsertWord(word);
        String[] ids = mPrevWord == null ? null : mWordDatabase.getNextWord(mPrevWord, word);
        if (ids == null || ids.length == 0) {
            ids = mWordDatabase.getNextWord(word);
        }
        // Updated only after the lookups, so that the pair above uses the word before this one.
        mPrevWord = word;
        // Null ids give an empty array, so the top row is cleared and hidden.
        String[] nextWords = new String[ids == null ? 0 : ids.length];
        for (int i = 0; i < nextWords.length; i++) {
            nextWords[i] = mWordDatabase.getWordById(ids[i]);
        }
        setSuggestions(nextWords, true);
    }

    private void setSuggestions(String[] words, boolean nextWords) {
        mSuggestions = words;
        if (mInputView != null) {
            // The view's prediction flag is on only in mode "2"; the word position is the open
            // word's length, the same index pickSuggestionBB reads from each suggestion.
            mInputView.setPrediction(mPrediction.equals("2"));
            mInputView.setWordPosition(mComposing.length());
            mInputView.setPredictNextWord(nextWords);
            mInputView.setSuggestions(words);
        }
        // The top row is used only in mode "1" and only with at least one word.
        boolean onTop = mPrediction.equals("1") && words != null && words.length > 0;
        if (mCandidateView != null) {
            mCandidateView.removeAllViews();
            // When onTop is false the loop never runs, so a null list is never read and the row is
            // just emptied.
            for (int i = 0; onTop && i < words.length; i++) {
                // A final copy for each button, so each click picks its own word.
                final String word = words[i];
                TextView view = new TextView(this);
                view.setText(word);
                view.setTextColor(getResources().getColor(R.color.candidate_normal));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.candidate_font_height));
                view.setPadding(20, 10, 20, 10);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickSuggestion(word);
                    }
                });
                mCandidateView.addView(view);
            }
            mCandidateView.setVisibility(onTop ? View.VISIBLE : View.GONE);
        }
    }

    // called by LatinKeyboardView when a swipe up picks the completion drawn on the pressed key
    public void pickSuggestionBB(char c) {
        // Picks the first suggestion that is longer than the open word and whose character at the
        // open word's length equals c. With a two-letter word and c 'x', the first suggestion
        // whose third character is 'x' wins. Nothing happens outside mode "2", with no open word
        // or when nothing matches.
        int position = mComposing.length();
        if (mPrediction.equals("2") && position > 0 && mSuggestions != null) {
            for (String word : mSuggestions) {
                if (word.length() > position && word.charAt(position) == c) {
                    pickSuggestion(word);
                    return;
                }
            }
        }
    }

    public void setTakeSugesstionBB(boolean b) {
        mTakeSugesstionBB = b;
    }

    private void startStopVoice() {
        // A second press stops listening and resets the mic at once, without waiting for a result.
        if (mRecording) {
            mSpeechRecognizer.stopListening();
            setRecording(false);
            return;
        }
        // Created once and reused, with this service as the listener.
        if (mSpeechRecognizer == null) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Free-form speech in Thai; the tests read "th-TH" back from the recognizer intent.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "th-TH");
        mSpeechRecognizer.startListening(intent);
        setRecording(true);
    }

    private void setRecording(boolean recording) {
        mRecording = recording;
        // The mic key sits on the shifted Thai keyboard, so only that keyboard's icon changes.
        mThaiShiftedKeyboard.setMicIcon(getResources().getDrawable(recording
                ? R.drawable.ic_music_microphone_rec64 : R.drawable.ic_music_microphone64));
        mInputView.setIsRecord(recording);
    }

    @Override
    public void onResults(Bundle results) {
        setRecording(false);
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Closes any open word first, then commits only the first text in the list.
        if (texts != null && !texts.isEmpty()) {
            finishComposing();
            getCurrentInputConnection().commitText(texts.get(0), 1);
        }
    }

    @Override
    public void onError(int error) {
        // Any error just turns the recording state off, so the next press starts a new session.
        setRecording(false);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPress(int primaryCode) {
        // Both settings are read on each press, so a change applies at once; the vibration lasts
        // 30 ms.
        if (mPrefs.getBoolean(PreferencesFromXml.PREF_KEY_VIBRATE, true)) {
            mVibrator.vibrate(30);
        }
        if (mPrefs.getBoolean(PreferencesFromXml.PREF_KEY_SOUND, true)) {
            mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 1f);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    // one-handed mode: swipe right / left sets the hand, swipe up turns it off
    private void setAlign(String align) {
        // Does nothing when the alignment is unchanged. Otherwise commit() stores it before
        // createKeyboards reads it back, and the view is rebuilt at once. createKeyboards also
        // records the new shape, so the next onStartInput does not rebuild again.
        if (!align.equals(mPrefs.getString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, "0"))) {
            mPrefs.edit().putString(PreferencesFromXml.PREF_KEY_KEYBOARD_ALIGN, align).commit();
            createKeyboards();
            setInputView(onCreateInputView());
        }
    }

    @Override
    public void swipeRight() {
        // "1" is the value onCreateInputView turns into right alignment.
        setAlign("1");
    }

    @Override
    public void swipeLeft() {
        setAlign("-1");
    }

    @Override
    public void swipeUp() {
        setAlign("0");
    }

    @Override
    public void swipeDown() {
    }
}

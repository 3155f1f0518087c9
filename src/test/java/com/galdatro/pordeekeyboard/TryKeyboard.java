/*
 * A test host for the keyboard service, also runnable on its own as a test driven by system
 * properties. start writes preferences, builds an activity with a focused EditText, starts the
 * service, gives its window a token, starts input, shows the window and draws the keyboard. touch
 * then sends synthetic touch events at a key's centre while moving the paused main looper forward,
 * and redraws. start must come before any key method, since those read mService.mInputView. The
 * static helpers setPrefs, idle and waitFor are used by the other tests as well.
 */
package com.galdatro.pordeekeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: does the host's part for PorDee Keyboard and no more. An activity with an editor, the
 * service started by Robolectric and bound to it, its window shown, then each key of -Dkeys touched
 * on its LatinKeyboardView ("~" long-presses, "^" swipes up). The tests drive the keyboard through it.
 */
@RunWith(RobolectricTestRunner.class)
public class TryKeyboard {
    /**
     * both are set by start and stay null until it runs.
     */
    EditText mEditor;
    PorDeeKeyboard mService;

    @Test
    public void run() {
        String prefs = System.getProperty("prefs", "");
        // in settings mode it prints the title and summary of each top-level preference and
        // returns without starting the keyboard.
        if (System.getProperty("settings") != null) {
            PreferencesFromXml activity = Robolectric.buildActivity(PreferencesFromXml.class).setup().get();
            setPrefs(prefs);
            PreferenceScreen screen = activity.getPreferenceScreen();
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                Preference pref = screen.getPreference(i);
                System.out.println(pref.getTitle() + ": " + pref.getSummary());
            }
            return;
        }
        start(prefs, EditorInfo.IME_ACTION_UNSPECIFIED);
        String speech = System.getProperty("speech");
        // the string is trimmed so leading spaces give no empty first token; an empty keys
        // property still yields one empty token, which presses nothing but is printed.
        for (String token : System.getProperty("keys", "").trim().split("\\s+")) {
            if (token.startsWith("~")) {
                longPress(code(token.substring(1)));
            } else if (token.startsWith("^")) {
                swipe(code(token.substring(1)), 0, -mService.mInputView.getHeight() / 3);
            } else if (!token.isEmpty()) {
                tap(code(token));
            }
            // when a key has started recording, the speech property is handed back as the
            // recognition result.
            if (speech != null && mService.mRecording) {
                answer(speech);
            }
            System.out.println(token + " -> \"" + mEditor.getText() + "\" " + Arrays.toString(mService.mSuggestions));
        }
    }

    static int code(String token) {
        // a single character is its own key code, for example "ก" gives 3585; any longer token is
        // parsed as a decimal number, so "-5" gives Keyboard.KEYCODE_DELETE, and a word throws
        // NumberFormatException.
        return token.length() == 1 ? token.charAt(0) : Integer.parseInt(token);
    }

    static void setPrefs(String prefs) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // pairs are separated by commas, so a value cannot contain one; splitting on the first '='
        // only keeps any later '=' in the value.
        for (String pair : prefs.split(",")) {
            String[] kv = pair.split("=", 2);
            // a pair without '=', such as the single empty piece of "", is skipped.
            if (kv.length < 2) {
                continue;
            }
            // only the literal values true and false are stored as booleans; everything else,
            // numbers included, is stored as a string.
            if (kv[1].equals("true") || kv[1].equals("false")) {
                editor.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            } else {
                editor.putString(kv[0], kv[1]);
            }
        }
        // commit writes synchronously, and idle then runs the callbacks posted to the main looper.
        editor.commit();
        idle();
    }

    void start(String prefs, int imeOptions) {
        setPrefs(prefs);
        Activity activity = Robolectric.setupActivity(Activity.class);
        mEditor = new EditText(activity);
        mEditor.setImeOptions(imeOptions);
        // the editor is single line only when an IME action is given, so the unspecified action
        // gives a multi-line editor.
        mEditor.setSingleLine(imeOptions != EditorInfo.IME_ACTION_UNSPECIFIED);
        activity.setContentView(mEditor);
        mEditor.requestFocus();
        mService = Robolectric.setupService(PorDeeKeyboard.class);
        // the service's window receives a new Binder as its token through the hidden setToken
        // method before showWindow is called.
        ReflectionHelpers.callInstanceMethod(mService.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        startInput();
        mService.showWindow(true);
        idle();
        draw();
        if (mService.mWordDatabase != null) {
            waitForWords(mService.mWordDatabase);
        }
    }

    // the word list loads in the background the first time
    static void waitForWords(WordDatabase words) {
        // loading counts as done once the empty prefix matches at least one word.
        waitFor(() -> words.getWordMatches("").length > 0);
    }

    // waits for work in the background, running the main looper meanwhile
    static void waitFor(BooleanSupplier done) {
        // gives up after 200 checks of 50 ms each, about ten seconds, and returns quietly; the
        // caller's next assertion then reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    // the editor gains focus: the host starts input on it again
    void startInput() {
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info from the editor's settings, including its IME
        // options.
        InputConnection ic = mEditor.onCreateInputConnection(info);
        // doStartInput is called directly with restarting set to false, as if the editor had just
        // gained focus.
        ReflectionHelpers.callInstanceMethod(mService, "doStartInput",
                ClassParameter.from(InputConnection.class, ic),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        idle();
        if (mService.mInputView != null) {
            draw();
        }
    }

    static void idle() {
        // Robolectric's paused main looper runs every task due now without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the window draws the keyboard
    void draw() {
        LatinKeyboardView view = mService.mInputView;
        // the bitmap is sized to the view, so the view must already have a nonzero width and
        // height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    Keyboard.Key key(int code) {
        // returns the first key whose primary code matches, and throws if the layout has none.
        for (Keyboard.Key key : mService.mInputView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new IllegalArgumentException("no key " + code + " on this layout");
    }

    // touches the key's centre, holds it for holdMs, moves by (dx, dy) and lets go
    void touch(int code, long holdMs, int dx, int dy) {
        LatinKeyboardView view = mService.mInputView;
        Keyboard.Key key = key(code);
        // the key's centre; for example, a key at x 40 and 100 wide is touched at x 90.
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // advancing the clock by holdMs runs tasks that come due meanwhile, such as a timer the
        // view may post for long presses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        // the offset is covered in five equal steps 10 ms apart; for dy -90 the moves land at -18,
        // -36, -54, -72 and -90. No moves are sent when both offsets are zero.
        for (int i = 1; i <= 5 && (dx != 0 || dy != 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        // the finger lifts at the full offset, and the looper is run and the keyboard redrawn so
        // the test sees the result.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
        draw();
    }

    void tap(int code) {
        // a 10 ms hold with no movement.
        touch(code, 10, 0, 0);
    }

    void longPress(int code) {
        // a 1000 ms hold with no movement.
        touch(code, 1000, 0, 0);
    }

    void swipe(int code, int dx, int dy) {
        // no hold, so the movement starts at once.
        touch(code, 0, dx, dy);
    }

    void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // each character is used as a key code, so every character, space and newline
            // included, needs a key with that code on the current layout.
            tap(keys.charAt(i));
        }
    }

    // the recogniser hears the text
    static void answer(String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        // the results go to the speech recogniser created most recently.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();
    }
}

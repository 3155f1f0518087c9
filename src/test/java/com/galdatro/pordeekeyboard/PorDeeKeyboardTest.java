/*
 * Robolectric tests that drive PorDeeKeyboard through TryKeyboard's taps, long presses and swipes.
 * They check the text in the host editor and which keyboard object is current. They cover Thai
 * typing, enter actions and labels, long-press shortcuts, the layout XML pairs, language and
 * symbols switching, editing keys, closing, the picker and theme changes. One test swaps framework
 * services for recording proxies so that hide and picker calls can be seen.
 */
package com.galdatro.pordeekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PorDeeKeyboardTest {
    TryKeyboard mHost = new TryKeyboard();

    String text() {
        return mHost.mEditor.getText().toString();
    }

    Keyboard current() {
        return mHost.mService.mInputView.getKeyboard();
    }

    @Test
    public void typesThaiWithOneShotShiftSpaceDeleteAndEnter() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        // Prediction is off by default, so every character is committed at once. Shift lasts for ฎ
        // only, ค is typed and then deleted, and enter with no action adds a newline.
        mHost.type("กข");
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        assertSame(mHost.mService.mThaiShiftedKeyboard, current());
        mHost.tap('ฎ');
        assertSame(mHost.mService.mThaiKeyboard, current());
        mHost.tap(' ');
        mHost.tap('ค');
        mHost.tap(Keyboard.KEYCODE_DELETE);
        mHost.tap('\n');
        assertEquals("กขฎ \n", text());
        // delete takes the selection when there is one
        mHost.mEditor.setSelection(0, 2);
        mHost.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("ฎ \n", text());
    }

    @Test
    public void enterPerformsTheEditorsActionAndShowsItsLabel() {
        mHost.start("", EditorInfo.IME_ACTION_GO);
        List<Integer> actions = new ArrayList<>();
        // The listener collects the action ids the editor receives.
        mHost.mEditor.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        assertEquals("Go", mHost.key('\n').label.toString());
        mHost.tap('\n');
        assertEquals(List.of(EditorInfo.IME_ACTION_GO), actions);
        assertEquals("", text());

        LatinKeyboard keyboard = mHost.mService.mThaiKeyboard;
        Keyboard.Key enter = mHost.key('\n');
        // setImeOptions changes the same enter key in place, so the key object taken above shows
        // each new label, and search shows an icon with no label.
        keyboard.setImeOptions(RuntimeEnvironment.getApplication().getResources(), EditorInfo.IME_ACTION_NEXT);
        assertEquals("Next", enter.label.toString());
        keyboard.setImeOptions(RuntimeEnvironment.getApplication().getResources(), EditorInfo.IME_ACTION_SEND);
        assertEquals("Send", enter.label.toString());
        keyboard.setImeOptions(RuntimeEnvironment.getApplication().getResources(), EditorInfo.IME_ACTION_SEARCH);
        assertNull(enter.label);
        assertEquals(R.drawable.ic_search_blue, shadowOf(enter.icon).getCreatedFromResId());
    }

    @Test
    public void longPressTypesTheShiftedKeyAtTheSamePlace() {
        mHost.start("pref_key_shotcut_1=สวัสดี", EditorInfo.IME_ACTION_UNSPECIFIED);
        // Each long press types the shifted keyboard's key at the same position; here that gives
        // "1", the first shortcut's text and "ฏ", and the keyboard stays unshifted.
        mHost.longPress('ภ');
        mHost.longPress('ไ');
        mHost.longPress('ก');
        assertEquals("1สวัสดีฏ", text());
        assertSame(mHost.mService.mThaiKeyboard, current());
    }

    @Test
    public void everyThaiFamilyPairsItsShiftedLayoutKeyForKey() {
        Context context = RuntimeEnvironment.getApplication();
        String letters = "";
        for (int[] family : PorDeeKeyboard.THAI_LAYOUTS) {
            List<Keyboard.Key> thai = new LatinKeyboard(context, family[0]).getKeys();
            List<Keyboard.Key> shifted = new LatinKeyboard(context, family[1]).getKeys();
            // Long press relies on these pairings: the same key count, each index in the same row,
            // and function keys (negative codes) that match.
            assertEquals(thai.size(), shifted.size());
            List<Integer> shiftedCodes = new ArrayList<>();
            StringBuilder chars = new StringBuilder();
            for (int i = 0; i < thai.size(); i++) {
                assertEquals(thai.get(i).y, shifted.get(i).y);
                if (thai.get(i).codes[0] < 0) {
                    assertEquals(thai.get(i).codes[0], shifted.get(i).codes[0]);
                }
                shiftedCodes.add(shifted.get(i).codes[0]);
                // Collects every character reachable from the pair, including popup characters on
                // the shifted keys.
                chars.append((char) thai.get(i).codes[0]).append((char) shifted.get(i).codes[0]);
                if (shifted.get(i).popupCharacters != null) {
                    chars.append(shifted.get(i).popupCharacters);
                }
            }
            // Each Thai layout has exactly five rows.
            assertEquals(5, thai.stream().map(k -> k.y).distinct().count());
            // Every shifted layout carries the digits, the six shortcut keys, the ads key and the
            // mic key.
            for (int code : new int[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    -401, -402, -403, -404, -405, -406, -407, -408}) {
                assertTrue(shiftedCodes.contains(code));
            }
            // Every consonant from ก to ฮ must be reachable somewhere in the pair or its popups.
            for (char c = 'ก'; c <= 'ฮ'; c++) {
                assertTrue(family[0] + " lacks " + c, chars.indexOf(String.valueOf(c)) >= 0);
            }
        }
        // English long press maps qwerty keys to symbols4_shift by index, so the two must have the
        // same key count and five rows.
        List<Keyboard.Key> qwerty = new LatinKeyboard(context, R.xml.qwerty4).getKeys();
        List<Keyboard.Key> symbols = new LatinKeyboard(context, R.xml.symbols4_shift).getKeys();
        assertEquals(qwerty.size(), symbols.size());
        assertEquals(5, qwerty.stream().map(k -> k.y).distinct().count());
    }

    @Test
    public void longPressOnSpaceSwitchesToEnglish() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.longPress(' ');
        assertSame(mHost.mService.mQwertyKeyboard, current());
        assertEquals(R.drawable.ic_space_us, shadowOf(mHost.key(' ').icon).getCreatedFromResId());
        // The one-shot shift upper-cases only the "a".
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        mHost.type("ab");
        // the symbol at the same place on symbols4_shift
        mHost.longPress('c');
        // The key's index on qwerty picks the symbol at the same index on the shifted symbols
        // page.
        int c = mHost.mService.mQwertyKeyboard.getKeys().indexOf(mHost.key('c'));
        char symbol = (char) mHost.mService.mSymbolsShiftedKeyboard.getKeys().get(c).codes[0];
        assertEquals("Ab" + symbol, text());
        mHost.longPress(' ');
        assertSame(mHost.mService.mThaiKeyboard, current());
        assertEquals(R.drawable.ic_space_th, shadowOf(mHost.key(' ').icon).getCreatedFromResId());
    }

    @Test
    public void modeKeySwitchesToSymbolsAndShiftToTheirSecondPage() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(mHost.mService.mSymbolsKeyboard, current());
        // On symbols, the mode key names the letters keyboard it returns to.
        assertEquals("กขค", mHost.key(Keyboard.KEYCODE_MODE_CHANGE).label);
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        assertSame(mHost.mService.mSymbolsShiftedKeyboard, current());
        mHost.tap(Keyboard.KEYCODE_SHIFT);
        assertSame(mHost.mService.mSymbolsKeyboard, current());
        mHost.tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(mHost.mService.mThaiKeyboard, current());
        // After switching to English, the same key reads "ABC".
        mHost.longPress(' ');
        mHost.tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals("ABC", mHost.key(Keyboard.KEYCODE_MODE_CHANGE).label);
    }

    @Test
    public void editingKeysSelectCutCopyAndPaste() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        mHost.mEditor.setText("สวัสดีครับ");
        // The cursor starts at offset 10, the end of the text.
        mHost.mEditor.setSelection(10);
        // The select, cut, copy and paste keys are reached through the mode key.
        mHost.tap(Keyboard.KEYCODE_MODE_CHANGE);
        mHost.tap(LatinKeyboardView.KEYCODE_SELECT);
        // The first select tap marked 10; with the cursor moved to 6, the second tap selects 6 to
        // 10.
        mHost.mEditor.setSelection(6);
        mHost.tap(LatinKeyboardView.KEYCODE_SELECT);
        assertEquals(6, mHost.mEditor.getSelectionStart());
        assertEquals(10, mHost.mEditor.getSelectionEnd());
        mHost.tap(LatinKeyboardView.KEYCODE_CUT);
        assertEquals("สวัสดี", text());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ครับ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Pasting twice adds the cut text twice.
        mHost.tap(LatinKeyboardView.KEYCODE_PASTE);
        mHost.tap(LatinKeyboardView.KEYCODE_PASTE);
        assertEquals("สวัสดีครับครับ", text());
        mHost.tap(LatinKeyboardView.KEYCODE_SELECT_ALL);
        assertEquals(0, mHost.mEditor.getSelectionStart());
        assertEquals(14, mHost.mEditor.getSelectionEnd());
        mHost.tap(LatinKeyboardView.KEYCODE_COPY);
        assertEquals("สวัสดีครับครับ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // an editor that gives no extracted text: select does nothing
        ReflectionHelpers.callInstanceMethod(mHost.mService, "doStartInput",
                ClassParameter.from(InputConnection.class, new BaseInputConnection(mHost.mEditor, false)),
                ClassParameter.from(EditorInfo.class, new EditorInfo()),
                ClassParameter.from(boolean.class, true));
        // The restart put the letters keyboard back, so the mode key is needed again.
        mHost.tap(Keyboard.KEYCODE_MODE_CHANGE);
        mHost.tap(LatinKeyboardView.KEYCODE_SELECT);
        assertEquals(14, mHost.mEditor.getSelectionEnd());
    }

    // answers every call of the system's interface, and records its name
    static Object record(String type, List<String> calls) throws ClassNotFoundException {
        // Completes any CompletableFuture argument so that a caller waiting on it can return, and
        // answers false, 0 or null according to the return type.
        Class<?> c = Class.forName(type);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (proxy, method, args) -> {
            calls.add(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof CompletableFuture) {
                    ((CompletableFuture<?>) arg).complete(null);
                }
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE
                    : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
        });
    }

    @Test
    public void closeHidesTheKeyboardAndItsLongPressShowsThePicker() throws Exception {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        List<String> calls = new ArrayList<>();
        // Both the privileged-operations channel and the cached IInputMethodManager are replaced
        // by recorders that log each method name.
        Object privOps = ReflectionHelpers.getField(mHost.mService, "mPrivOps");
        String opsType = "com.android.internal.inputmethod.IInputMethodPrivilegedOperations";
        ReflectionHelpers.callInstanceMethod(privOps, "set",
                ClassParameter.from(Class.forName(opsType), record(opsType, calls)));
        Class<?> imm = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        Object system = ReflectionHelpers.getStaticField(imm, "sServiceCache");
        ReflectionHelpers.setStaticField(imm, "sServiceCache",
                record("com.android.internal.view.IInputMethodManager", calls));
        try {
            mHost.tap(Keyboard.KEYCODE_CANCEL);
            assertTrue(calls.contains("hideMySoftInput"));
            // A long press on the close key ends in a request for the input method picker.
            mHost.longPress(Keyboard.KEYCODE_CANCEL);
            assertTrue(calls.contains("showInputMethodPickerFromClient"));
        } finally {
            // Puts the real cached service back so later tests are not affected.
            ReflectionHelpers.setStaticField(imm, "sServiceCache", system);
        }
    }

    @Test
    public void longPressOnTheModeKeyOpensTheSettingsScreen() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        // A long press on the mode key starts the settings activity and leaves the keyboard on
        // Thai.
        mHost.longPress(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals(PreferencesFromXml.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertSame(mHost.mService.mThaiKeyboard, current());
    }

    @Test
    public void themeAndLayoutTakeEffectWhenTheKeyboardNextOpens() {
        mHost.start("", EditorInfo.IME_ACTION_UNSPECIFIED);
        // The default theme's colour for the upper key paint.
        assertEquals(Color.rgb(0, 0, 102), mHost.mService.mInputView.mMainKeyUpperPaint.getColor());
        // Theme 1 is input_black and layout 0 is the first Thai pair; the restart applies both.
        TryKeyboard.setPrefs("pref_key_theme=1,pref_key_layout=0");
        mHost.startInput();
        LatinKeyboardView view = mHost.mService.mInputView;
        assertEquals(Color.BLACK, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Color.WHITE, view.mMainKeyUpperPaint.getColor());
        // The replacement view from setInputView is attached to a parent.
        assertNotNull(view.getParent());
        // the three-row family has its digits on top
        assertEquals('1', view.getKeyboard().getKeys().get(0).codes[0]);
        // The rebuilt layout still types.
        mHost.tap('ภ');
        assertEquals("ภ", text());
    }
}

/*
 * Robolectric tests for WordDatabase on the application context, each run after the word list has
 * loaded in the background. They check the row count, the ranked completions for a prefix, and the
 * next words after one or two earlier words. They also check the answers for an unknown word and
 * how a word learned by use rises in rank and is stored.
 */
package com.galdatro.pordeekeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {
    /**
     * each test gets its own instance, and so has to wait for loading again.
     */
    WordDatabase mWords = new WordDatabase(RuntimeEnvironment.getApplication());

    String[] words(String[] ids) {
        String[] words = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // getNextWord returns ids, which are turned back into words one by one.
            words[i] = mWords.getWordById(ids[i]);
        }
        return words;
    }

    @Test
    public void loadsTheWordListAndAnswersCompletionsAndNextWords() {
        TryKeyboard.waitForWords(mWords);
        assertEquals(53, mWords.getNumRows());
        // the five best by score
        assertArrayEquals(new String[] {"การ", "กับ", "ก็", "กิน", "กรุงเทพ"}, mWords.getWordMatches("ก"));
        assertArrayEquals(new String[] {"ข้าว", "น้ำ"}, words(mWords.getNextWord("กิน")));
        // a second earlier word narrows the next words after "กิน" from two to one.
        assertArrayEquals(new String[] {"ข้าว"}, words(mWords.getNextWord("ผม", "กิน")));
        assertArrayEquals(new String[] {"ทำงาน"}, words(mWords.getNextWord("วันนี้", "ไป")));
    }

    @Test
    public void unknownWordsHaveNoNextWords() {
        TryKeyboard.waitForWords(mWords);
        // unknown words give null from getNextWord, but an empty array from getWordMatches.
        assertNull(mWords.getNextWord("ไม่รู้จัก"));
        assertNull(mWords.getNextWord("ไม่รู้จัก", "กิน"));
        assertEquals(0, mWords.getWordMatches("ไม่รู้จัก").length);
    }

    @Test
    public void aLearnedWordRises() {
        TryKeyboard.waitForWords(mWords);
        assertArrayEquals(new String[] {"ฝัน", "ฝน"}, mWords.getWordMatches("ฝ"));
        // two updates are enough to move "ฝน" ahead of "ฝัน".
        mWords.updateInsertWord("ฝน");
        mWords.updateInsertWord("ฝน");
        assertArrayEquals(new String[] {"ฝน", "ฝัน"}, mWords.getWordMatches("ฝ"));
        // a new word is stored
        mWords.updateInsertWord("ฝนตก");
        assertEquals("ฝนตก", mWords.getWord("ฝนตก"));
    }
}

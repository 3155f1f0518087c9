/*
 * Stores Thai words and word-sequence statistics in a local SQLite database and answers keyboard
 * lookups: prefix completions, exact matches, counts and next-word suggestions. The ThaiWords
 * table holds Id, Word and Score, and ThaiWordsSurround links a word Id and a previous-word Id to
 * a following-word Id with a SurroundScore. On first creation, the nested open helper creates both
 * tables and seeds them in the background from two raw resources. The outer class opens the
 * database once in its constructor and runs every query through that shared handle.
 */
package com.galdatro.pordeekeyboard;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Wraps one database handle opened at construction; lookups return null for null input and, for
 * array queries, an empty array when nothing matches.
 */
public class WordDatabase{

    //Database index fields
    public static final String KEY_WORD = "Word";
    public static final String KEY_ID = "Id";
    public static final String KEY_PREV_ID = "PrevId";
    public static final String KEY_NEXT_ID = "NextId";
    public static final String KEY_SCORE = "Score";
    public static final String KEY_SURROUND_SCORE = "SurroundScore";

    private static final String TAG = "DictionaryDatabase";
    private static final String TBL_WORD_TH = "ThaiWords";
    private static final String TBL_WORD_SURROUND_TH = "ThaiWordsSurround";


    //Database name
    private static final String DATABASE_NAME = "Words";

    //version control
    private static final int DATABASE_VERSION = 1;

    /**
     * Creates the tables on first open and recreates them when DATABASE_VERSION rises.
     */
    private final DictionaryOpenHelper mDatabaseOpenHelper;
    /**
     * Shared by every query and write in the outer class.
     */
    SQLiteDatabase db = null;

    Context context = null;

    /**
     * Stored by the second constructor; no method of the outer class reads it.
     */
    ProgressDialog mProgressDialog;

    /**
     * Opening the database here triggers the helper's onCreate when the database file does not
     * exist yet, which starts the seeding task.
     */
    public WordDatabase(Context context) {
        this.context = context;
        mDatabaseOpenHelper = new DictionaryOpenHelper(context);
        db = mDatabaseOpenHelper.getReadableDatabase();
    }

    public WordDatabase(Context context, ProgressDialog p) {
        this.context = context;
        mDatabaseOpenHelper = new DictionaryOpenHelper(context);
        db = mDatabaseOpenHelper.getReadableDatabase();

        mProgressDialog = p;
    }

    /**
     * Matches SQLite's built-in rowid, which is separate from the Id column because Id is not
     * declared INTEGER PRIMARY KEY. Returns null for a null id or no matching row.
     */
    public String getWordById(String id)
    {
        String ret=null;
        if(id!=null) {
            String selection = "rowid = ?";
            String[] columns = {KEY_WORD};
            String[] selectionArgs = {id};

            Cursor cur = db.query(TBL_WORD_TH,columns,selection,
                    selectionArgs,null,null,null);
            try {
                if (cur.moveToFirst()) {
                    ret = cur.getString(0);
                    cur.close();
                }
            } finally {
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Returns the word itself when at least one row holds exactly that text, otherwise null;
     * useful only as an existence check.
     */
    public String getWord(String word)
    {
        String ret=null;

        if(word!=null) {
            String selection = KEY_WORD + " = ?";
            String[] columns = {KEY_WORD};
            String[] selectionArgs = {word};

            Cursor cur = db.query(TBL_WORD_TH,columns,selection,
                    selectionArgs,null,null,null, null);
            try {
                if (cur.moveToFirst()) {
                    ret = cur.getString(0);
                    cur.close();
                }
            } finally {
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Returns the Id column as text, or null if the word is absent. Rows inserted by
     * updateInsertWord or addWord have no Id, so this also returns null for them.
     */
    public String getId(String word)
    {
        String ret=null;

        if(word!=null) {
            String selection = KEY_WORD + " = ?";
            String[] columns = {KEY_ID};
            String[] selectionArgs = {word};

            Cursor cur = db.query(TBL_WORD_TH, columns, selection,
                    selectionArgs, null, null, null, null);

            try {
                if (cur.moveToFirst()) {
                    ret = cur.getString(0);
                    cur.close();
                }
            } finally {
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Counts one use of a word: an existing word's Score is raised by one, a new word is inserted
     * with Score 1.
     */
    public int updateInsertWord(String word){

        ContentValues values = new ContentValues();

        values.put(KEY_WORD, word);

        Cursor c = db.query(TBL_WORD_TH, new String[] {"rowid", KEY_WORD, KEY_SCORE}
                , "Word=?", new String[]{word}, null, null, null);
        int rows = 0;
        try {
            int score = 0;

            // Word is not unique, so the update touches every row with this text; with two
            // duplicate rows scoring 3 and 5, both become 4.
            if (c.moveToFirst()) {
                score = c.getInt(c.getColumnIndex(KEY_SCORE));
                c.close();

                values.clear();
                values.put(KEY_SCORE, score + 1);
                rows = db.update(TBL_WORD_TH, values,
                        "Word=?", new String[] {word});
            } else {
                // The inserted row has no Id, so next-word lookups treat it as unknown.
                values.clear();
                values.put(KEY_WORD, word);
                values.put(KEY_SCORE, 1);

                db.insert(TBL_WORD_TH, null, values);
            }
        } finally {
            c.close();
        }
        // Number of rows updated, or 0 when the word was inserted instead.
        return rows;
    }

    /**
     * Returns up to five words starting with the query, highest Score first.
     */
    public String[] getWordMatches(String query) {

        String selection = KEY_WORD + " like ?";

        // Builds a LIKE prefix pattern, so "ab" becomes "ab%"; any % or _ in the query also acts
        // as a wildcard, and a null query becomes the pattern "null%".
        String[] selectionArgs = new String[]{query+"%"};

        String[] columns = {KEY_WORD};

        Cursor cur = db.query(TBL_WORD_TH,columns,selection,
                selectionArgs,null,null,KEY_SCORE+" DESC", "5");

        String[] ret = null;

        try {
            // Sized from the cursor, so no matches yield an empty array rather than null.
            ret = new String[cur.getCount()];
            if (cur.moveToFirst()) {
                for (int i = 0; i < cur.getCount(); i++) {
                    ret[i] = cur.getString(0);
                    cur.moveToNext();
                }
            }
            cur.close();

            return ret;
        } finally {
            cur.close();
        }
    }

    /**
     * count(*) always yields exactly one row, so 0 is returned only for an empty table.
     */
    public int getNumRows(){

        int ret = 0;

        String[] columns = {"count(*) as NumRows"};

        Cursor cur = db.query(TBL_WORD_TH,columns,null,
                null,null,null,null);

        if(cur.moveToFirst())
            ret = cur.getInt(0);

        return ret;
    }

    /**
     * Counts all words with the given prefix. The aggregate produces a single row, so the limit of
     * 5 caps rows, not the count: 12 matches return 12.
     */
    public int getNumMatches(String query) {
        String selection = KEY_WORD + " like ?";

        String[] selectionArgs = new String[]{query+"%"};

        String[] columns = {"count(*) as NumMatches"};

        Cursor cur = db.query(TBL_WORD_TH,columns,selection,
                selectionArgs,null,null,KEY_SCORE+" DESC", "5");

        int ret = 0;

        try {
            if(cur.moveToFirst())
                ret = cur.getInt(0);

            cur.close();
            return ret;
        } finally {
            cur.close();
        }
    }

    /**
     * Counts rows equal to the query; since Word is not unique, the result can exceed 1.
     */
    public int getNumEqual(String query) {

        String selection = KEY_WORD + " = ?";

        String[] selectionArgs = new String[]{query};

        String[] columns = {"count(*) as NumMatches"};

        Cursor cur = db.query(TBL_WORD_TH,columns,selection,
                selectionArgs,null,null,KEY_SCORE+" DESC", "5");

        int ret = 0;

        try {
            if(cur.moveToFirst())
                ret = cur.getInt(0);

            cur.close();
            return ret;
        } finally {
            cur.close();
        }
    }

    /**
     * Suggests up to five following-word Ids, best SurroundScore first, for the pair made of
     * prevWord then word. Returns null if either word is null or has no Id, and an empty array if
     * the pair has no recorded followers.
     */
    public String[] getNextWord(String prevWord, String word){
        String[] ret = null;

        if(word!=null&&prevWord!=null) {
            // Both texts are turned into Ids first, because the surround table stores only Ids.
            String id = getId(word);
            String prevId = getId(prevWord);

            // Unknown words have no id and cannot be bound as query arguments
            if(id!=null&&prevId!=null) {
                String selection = KEY_ID + " = ? and " + KEY_PREV_ID + " = ? ";
                String[] selectionArgs = {id, prevId};
                String[] columns = {KEY_NEXT_ID};

                Cursor cur = db.query(TBL_WORD_SURROUND_TH, columns, selection,
                        selectionArgs, null, null, KEY_SURROUND_SCORE + " DESC", "5");

                try {
                    // Results are NextId values as text; callers need getWordById-style resolution
                    // to show words.
                    ret = new String[cur.getCount()];

                    if (cur.moveToFirst()) {
                        for (int i = 0; i < cur.getCount(); i++) {
                            ret[i] = cur.getString(0);
                            cur.moveToNext();
                        }
                    }
                    cur.close();
                } finally {
                    cur.close();
                }
            }
        }
        return ret;
    }

    /**
     * Single-word variant: only surround rows whose PrevId is 0 are searched, for the same word
     * Id.
     */
    public String[] getNextWord(String word){
        String[] ret = null;
        if(word!=null) {
            String id = getId(word);

            if(id!=null) {
                String selection = KEY_ID + " = ? and " + KEY_PREV_ID + " = ? ";
                String[] selectionArgs = {id, "0"};
                // SurroundScore is fetched but only column 0, NextId, is read below.
                String[] columns = {KEY_NEXT_ID,KEY_SURROUND_SCORE};

                Cursor cur = db.query(TBL_WORD_SURROUND_TH, columns, selection,
                        selectionArgs, null, null, KEY_SURROUND_SCORE + " DESC", "5");

                try {
                    ret = new String[cur.getCount()];

                    if (cur.moveToFirst()) {
                        for (int i = 0; i < cur.getCount(); i++) {
                            ret[i] = cur.getString(0);
                            cur.moveToNext();
                        }
                    }

                    cur.close();
                } finally {
                    cur.close();
                }
            }
        }
        return ret;
    }

    /**
     * Inserts with Score 0 and no Id; returns the new rowid or -1 if the insert fails.
     */
    public long addWord(String word)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_WORD,word);
        initialValues.put(KEY_SCORE,0);

        long numInsert = db.insert(TBL_WORD_TH,null,initialValues);

        return numInsert;

    }


    /**
     * Owns table creation and seeding; its onCreate runs only when the database file is first
     * created.
     */
    private class DictionaryOpenHelper extends SQLiteOpenHelper {

        private final Context mHelperContext;
        private SQLiteDatabase mDatabase;

        /**
         * Id has no declared type, so it is not an alias for rowid and rows may leave it null.
         */
        private static final String THAI_WORD_TABLE_CREATE =
                "CREATE  TABLE ThaiWords (Id PRIMARY KEY, Word TEXT, Score INT);";

        private static final String THAI_SURROUND_WORD_TABLE_CREATE =
                "CREATE  TABLE ThaiWordsSurround " +
                        " (Id INT, PrevId INT, NextId INT, SurroundScore INT);";

        ProgressDialog progress;

        DictionaryOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mHelperContext = context;
        }

        /**
         * Keeps the passed handle in mDatabase because the seeding task writes through it after
         * this method returns.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("aaa","in onCreate DictionaryOpenHelper");

            mDatabase = db;
            mDatabase.execSQL(THAI_WORD_TABLE_CREATE);
            mDatabase.execSQL(THAI_SURROUND_WORD_TABLE_CREATE);

            loadDictionary();

        }

        /**
         * Sleeps 300 ms on the calling thread, then loads both resources on a background
         * AsyncTask.
         */
        private void loadDictionary(){
            try {
                Thread.sleep(300L);
            }catch ( InterruptedException ie){
                ie.printStackTrace();
            }

            new AsyncTask<Void,Integer,Void>(){

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Log.i("aaa", "Loading words...");
                        final Resources resources = mHelperContext.getResources();
                        InputStream inputStream = resources.openRawResource(R.raw.word_score);

                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        // All seed rows go into one transaction; any exception, such as a line
                        // without a comma or a non-numeric score, skips setTransactionSuccessful
                        // so endTransaction rolls back every insert and both tables stay empty.
                        mDatabase.beginTransaction();
                        // Ids are assigned by file order: the first word_score line gets Id 1, the
                        // second Id 2, and so on, which the surround data's Ids must follow.
                        int count = 1;
                        try {
                            String line = "";
                            while((line=reader.readLine())!=null) {
                                String[] strings = line.split(",");
                                // Each word_score line is "word,score"; extra fields are ignored.
                                addWord(count, strings[0].trim(), Integer.parseInt(strings[1].trim()));
                                count++;
                            }

                            inputStream = resources.openRawResource(R.raw.word_surround);

                            reader = new BufferedReader(new InputStreamReader(inputStream));

                            while((line=reader.readLine())!=null) {
                                String[] strings = line.split(",");
                                // Each word_surround line holds four integers: word Id,
                                // previous-word Id, next-word Id and score.
                                addSurround(Integer.parseInt(strings[0].trim()),
                                        Integer.parseInt(strings[1].trim()),
                                        Integer.parseInt(strings[2].trim()),
                                        Integer.parseInt(strings[3].trim()));
                                count++;
                            }

                            mDatabase.setTransactionSuccessful();
                        }catch (Exception e){
                            Log.i("aaa","in dont know exception");
                            e.printStackTrace();
                        }finally {
                            mDatabase.endTransaction();

                            reader.close();
                        }

                    } catch (IOException ioEx) {
                        Log.i("aaa", "ioEx catch");
                        ioEx.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    Log.i("aaa","in onPostExecute DictionaryOpenHelper");
                }
            }.execute();
        }

        /**
         * Synchronous variant of the seeding: no transaction, so a bad line throws after earlier
         * rows are already stored, and failed word inserts are logged rather than aborting.
         */
        private void loadWords() throws IOException {
            Log.i("aaa", "Loading words...");
            final Resources resources = mHelperContext.getResources();
            InputStream inputStream = resources.openRawResource(R.raw.word_score);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));

            int count = 1;
            try {
                String line = "";
                while((line=reader.readLine())!=null) {
                    String[] strings = line.split(",");
                    long id = addWord(count,strings[0].trim(), Integer.parseInt(strings[1].trim()));
                    // insert returns -1 when the row cannot be written.
                    if (id < 0) {
                        Log.e(TAG, "unable to add word: " + line);
                    }
                    count++;
                }


                inputStream = resources.openRawResource(R.raw.word_surround);

                reader = new BufferedReader(new InputStreamReader(inputStream));

                while((line=reader.readLine())!=null) {
                    String[] strings = line.split(",");
                    addSurround(Integer.parseInt(strings[0].trim()),
                            Integer.parseInt(strings[1].trim()),
                            Integer.parseInt(strings[2].trim()),
                            Integer.parseInt(strings[3].trim()));
                    count++;
                }

                // Closes a progress dialog only after both resources have been read without an
                // exception.
                if(progress!=null&&progress.isShowing())
                    progress.cancel();
            } finally {
                reader.close();
            }
        }

        /**
         * Inserts a seed word with an explicit Id; returns its rowid or -1 on failure.
         */
        public long addWord(int id, String word,int score) {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_ID,id);
            initialValues.put(KEY_WORD,word);
            initialValues.put(KEY_SCORE,score);

            return mDatabase.insert(TBL_WORD_TH,null,initialValues);

        }

        /**
         * Inserts one word-sequence row with its score; returns its rowid or -1 on failure.
         */
        public long addSurround(int wordId, int prevWordId, int nextWordId, int score) {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_ID,wordId);
            initialValues.put(KEY_PREV_ID,prevWordId);
            initialValues.put(KEY_NEXT_ID,nextWordId);
            initialValues.put(KEY_SURROUND_SCORE,score);

            return mDatabase.insert(TBL_WORD_SURROUND_TH,null,initialValues);

        }

        /**
         * Drops both tables and reseeds from the raw resources, so usage scores added at runtime
         * are lost on a version change.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("aaa","Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + TBL_WORD_TH);
            db.execSQL("DROP TABLE IF EXISTS " + TBL_WORD_SURROUND_TH);
            onCreate(db);
        }
    }

}

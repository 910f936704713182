/*
 * Stores user-made questions in one SQLite table of six text columns: question, answer, three
 * option columns and a category. Each public method opens the database, runs one insert, query,
 * delete or update, and closes it again. Rows have no key, so delete and update find a row by
 * question, answer and category together. Reads map each row to a Question with an extra empty
 * string and zero.
 */
package com.velnorix.english.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnorix.english.models.Question;

import java.util.ArrayList;
import java.util.List;

/**
 ************** NOTE ********************
 * Purpose
 * QUESTION -> Question
 * ANSWER -> answer
 * OPTION_2 -> empty
 * OPTION_3 -> empty
 * OPTION_4 -> empty
 * TYPE -> category
 */

public class QuizDB extends SQLiteOpenHelper
{
    private static final String DB_NAME = "VickyEnglishQuiz";
    private static final String TABLE_USER = "UserData";
    private static final String COL_1 = "QUESTION";
    private static final String COL_2 = "ANSWER";
    private static final String COL_3 = "OPTION_2";
    private static final String COL_4 = "OPTION_3";
    private static final String COL_5 = "OPTION_4";
    private static final String COL_6 = "TYPE";


    public QuizDB(Context context)
    {
        super(context, DB_NAME, null, 1);
        // Opening the database here makes onCreate run on first use, so the table exists before
        // any query.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // IF NOT EXISTS makes a repeated create harmless; the columns have no constraints, so
        // identical rows can exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_USER+"("+COL_1+" VARCHAR,"+COL_2+" VARCHAR,"+COL_3+ " VARCHAR,"+COL_4+ " VARCHAR,"+COL_5+ " VARCHAR,"+COL_6+" VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1)
    {

    }

    // This function is used to save data in database
    public long saveUserData(String question, String answer, String o2, String o3, String o4, String type)
    {
        long i;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_1, question);
        values.put(COL_2, answer);
        values.put(COL_3, o2);
        values.put(COL_4, o3);
        values.put(COL_5, o4);
        values.put(COL_6, type);

        // insert returns the new row id, or -1 when the insert fails.
        i = db.insert(TABLE_USER, null, values);
        db.close();
        return  i;
    }

    public List<Object> getUserQuestions()
    {
        List<Object> mlist = new ArrayList<>();
        SQLiteDatabase  db = this.getReadableDatabase();
        // Columns are read by position 0 to 5, which relies on select * returning them in the
        // order of the create statement.
        Cursor c = db.rawQuery("select * from "+TABLE_USER,null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast())
        {
            mlist.add(new Question(c.getString(0),c.getString(1),c.getString(2),
                    c.getString(3),c.getString(4),c.getString(5),"",0));
            c.moveToNext();
        }

        c.close();
        db.close();
        return mlist;
    }

    public List<Object> getUserQuestionsByCategory(String category)
    {
        List<Object> mlist = new ArrayList<>();
        SQLiteDatabase  db = this.getReadableDatabase();
        // The category is bound as a parameter; String.valueOf turns a null category into the text
        // "null", which matches only rows whose TYPE is that text.
        Cursor c = db.rawQuery("select * from "+TABLE_USER+" where TYPE=?", new String[]{String.valueOf(category)});

        c.moveToFirst();
        while (!c.isAfterLast())
        {
            mlist.add(new Question(c.getString(0),c.getString(1),c.getString(2),
                    c.getString(3),c.getString(4),c.getString(5),"",0));
            c.moveToNext();
        }

        c.close();
        db.close();
        return mlist;
    }

    /**
     * Runs the same query as getUserQuestionsByCategory but returns the list typed as Question.
     */
    public ArrayList<Question> getQuestionsByCategory(String category)
    {
        ArrayList<Question> mlist = new ArrayList<>();
        SQLiteDatabase  db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from "+TABLE_USER+" where TYPE=?", new String[]{String.valueOf(category)});

        c.moveToFirst();
        while (!c.isAfterLast())
        {
            mlist.add(new Question(c.getString(0),c.getString(1),c.getString(2),
                    c.getString(3),c.getString(4),c.getString(5),"",0));
            c.moveToNext();
        }

        c.close();
        db.close();
        return mlist;
    }

    public long deleteData(String ques, String ans, String type)
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        // Returns the number of rows removed; 0 means no row matched all three values.
        long i = db.delete(TABLE_USER, COL_1+"=? AND "+COL_2+"=? AND "+COL_6+"=?", new String[]{ques, ans, type});
        db.close();

        return i;
    }

    public long updateData(String ques, String ans, String type, String nq, String na)
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COL_1, nq);
        values.put(COL_2, na);
        // The update blanks the three option columns and keeps the category, which is also part of
        // the match.
        values.put(COL_3, "");
        values.put(COL_4, "");
        values.put(COL_5, "");
        values.put(COL_6, type);

        // Returns the number of rows changed; every row matching the old question, answer and
        // category is rewritten.
        long i = db.update(TABLE_USER, values, COL_1+"=? AND "+COL_2+"=? AND "+COL_6+"=?", new String[]{ques, ans, type});
        db.close();

        return i;
    }

}

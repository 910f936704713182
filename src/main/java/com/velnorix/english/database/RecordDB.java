/*
 * Keeps quiz results in a SQLite table. Each saved round appends one row of correct and wrong
 * counts through saveRecord. getData walks all rows and returns the total correct, the total wrong
 * and the number of rounds.
 */
package com.velnorix.english.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDB extends SQLiteOpenHelper
{
    public static final String DB_NAME = "RecordsDB";
    public static final String TABLE_NAME = "Records";
    public static final int DB_VERSION = 1;
    public static final String COL1 = "CorrectAnswer";
    public static final String COL2 = "WrongAnswer";

    public RecordDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +"("+COL1+" INTEGER,"+COL2+" INTEGER);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public long saveRecord(int right, int wrong)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COL1, right);
        values.put(COL2, wrong);

        long i = db.insert(TABLE_NAME, null, values);

        return i;
    }

    public int[] getData()
    {
        // Index 0 holds the summed correct answers, 1 the summed wrong answers and 2 the row
        // count; rows (3,2) and (4,1) give {7,3,2}.
        int[] arr = new int[3];
        int right = 0, wrong = 0, total = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME, null);

        cursor.moveToFirst();
        // On an empty table the loop is skipped and all three entries stay 0.
        while (!cursor.isAfterLast())
        {
            right += cursor.getInt(0);
            wrong += cursor.getInt(1);
            total++;

            cursor.moveToNext();
        }

        db.close();
        cursor.close();

        arr[0] = right;
        arr[1] = wrong;
        arr[2] = total;

        return arr;
    }



}

/*
 * Keeps quiz answer counts in the private General SharedPreferences. Each key is today's date from
 * DateChecker followed by a suffix: R, W, LR, LW or T. The date is read on every call, so each day
 * gets new keys and a getter returns 0 on a day with no save. Entries from earlier days stay
 * stored until clearPref runs.
 */
package com.velnorix.english;

import android.content.Context;
import android.content.SharedPreferences;

public class RecordPrefHelper {

    private static final String DEFAULT_DATE = "00/00/0000";

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;
    DateChecker dateChecker;

    public RecordPrefHelper(Context context){
        this.context = context;
        prefs = this.context.getSharedPreferences("General", Context.MODE_PRIVATE);
        editor = prefs.edit();
        dateChecker = new DateChecker(context);
    }

    // today's right answers
    public void saveTodayRight(int value){
        // Example: a save on some day writes to that day's dd/MM/yyyy string followed by R. A read
        // on the same day finds it, while a read the next day finds nothing and returns 0.
        editor.putInt(dateChecker.getCurrentDate()+"R",value);
        editor.commit();
    }
    public int getTodayRight(){
        return prefs.getInt(dateChecker.getCurrentDate()+"R",0);
    }

    // today's wrong answers
    public void saveTodayWrong(int value){
        editor.putInt(dateChecker.getCurrentDate()+"W",value);
        editor.commit();
    }
    public int getTodayWrong(){
        return prefs.getInt(dateChecker.getCurrentDate()+"W",0);
    }

    // last right answers
    public void saveLastRight(int value){
        editor.putInt(dateChecker.getCurrentDate()+"LR",value);
        editor.commit();
    }
    public int getLastRight(){
        return prefs.getInt(dateChecker.getCurrentDate()+"LR",0);
    }

    // last wrong answers
    public void saveLastWrong(int value){
        editor.putInt(dateChecker.getCurrentDate()+"LW",value);
        editor.commit();
    }
    public int getLastWrong(){
        return prefs.getInt(dateChecker.getCurrentDate()+"LW",0);
    }


    // today's total
    public void saveTodayTotal(int value){
        editor.putInt(dateChecker.getCurrentDate()+"T",value);
        editor.commit();
    }
    public int getTodayTotal(){
        return prefs.getInt(dateChecker.getCurrentDate()+"T",0);
    }

    public void clearPref(){
        // Removes every key in General, including all past days, then commits.
        editor.clear();
        editor.commit();
    }

}

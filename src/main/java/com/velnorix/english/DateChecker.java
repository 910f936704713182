/*
 * Compares a date string in dd/MM/yyyy form with today's date, and formats today the same way.
 * RecordPrefHelper builds its per-day keys from getCurrentDate.
 */
package com.velnorix.english;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateChecker {
    Context context;
    PrefHelper prefHelper;
    SimpleDateFormat dateFormat;

    public DateChecker(Context context){
        this.context = context;
        prefHelper = new PrefHelper(this.context);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    // Returns 1 if the given date is today, otherwise 0
    public int checkDate(String registeredDate) {
        int result = 0;
        try {
            Date d1 = dateFormat.parse(registeredDate);
            // Today is formatted and then parsed again, so its time of day is dropped. compareTo
            // then returns 0 only for the same calendar day.
            Date d2 = dateFormat.parse(dateFormat.format(new Date()));
            if (d1.compareTo(d2)==0) {
                result = 1;
            } else {
                result = 0;
            }
        }catch (ParseException e){
            // When parsing fails, the toast is shown and result stays 0.
            Toast.makeText(context, "Error occured while checking the date", Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // Returns today's date as dd/MM/yyyy
    public String getCurrentDate(){
        return dateFormat.format(new Date());
    }

}

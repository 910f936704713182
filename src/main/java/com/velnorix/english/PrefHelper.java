/*
 * Wraps the private CommanPrefs SharedPreferences with typed setters and getters for the server
 * version code, the welcome-shown flag, the last notice queue number and a customize-screen flag.
 * One editor is created in the constructor and reused. Every setter commits straight away and
 * synchronously.
 */
package com.velnorix.english;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {

    private static final String DEFAULT_DATE = "00/00/0000";

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public PrefHelper(Context context){
        this.context = context;
        prefs = this.context.getSharedPreferences("CommanPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // app version code prefs
    public void saveAppVersionCode(int versionCode){
        editor.putInt("VersionCode",versionCode);
        editor.commit();
    }

    public int getAppVersionCode(){
        // 0 means no server code has been stored yet, and showUpdateDialog skips that value.
        return prefs.getInt("VersionCode",0);
    }

    // welcome status prefs
    public void saveWelcomeMessageStatus(boolean status){
        editor.putBoolean("welcomeMessageHasShown",status);
        editor.commit();
    }

    public boolean getWelcomeMessageStatus(){
        return prefs.getBoolean("welcomeMessageHasShown",false);
    }

    // message queue no prefs
    public void saveMessageQueueNo(int queueNo){
        editor.putInt("MessageQueueNo",queueNo);
        editor.commit();
    }

    public int getMessageQueueNo(){
        // The default of 0 means the first notice with an mqn of 1 or higher is shown.
        return prefs.getInt("MessageQueueNo",0);
    }

    // IsCustomizeOpenedFirstTime
    public void saveCustomizeFirstTimeStatus(boolean status){
        editor.putBoolean("IsCustomizeOpenedFirstTime",status);
        editor.commit();
    }

    public boolean getCustomizeFirstTimeStatus(){
        return prefs.getBoolean("IsCustomizeOpenedFirstTime",false);
    }


}

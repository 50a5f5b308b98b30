/*
 * Lazily created single wrapper around the private preferences file "pref_user_info", offering
 * string reads, a read of all entries, string writes and clearing.
 */
package com.wellebex.winner.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class UserInfoPrefs {
    private SharedPreferences prefs = null;
    private static UserInfoPrefs instance;
    private Context context;

    private UserInfoPrefs(Context context){
        this.context = context;
        prefs = this.context.getSharedPreferences("pref_user_info" , Context.MODE_PRIVATE);
    }
    /**
     * The context of the first call creates the instance; contexts passed later are ignored.
     */
    public static UserInfoPrefs getInstance(Context context){
        if(instance == null){
            instance = new UserInfoPrefs(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void clear(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // commit writes synchronously and its success result is ignored; clear removes every key
        // in the file.
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}

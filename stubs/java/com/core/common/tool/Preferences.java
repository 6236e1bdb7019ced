// Stand-in for the app's helper library com.core.common: key/value settings over one SharedPreferences file.
package com.core.common.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static final String NAME = "common_preferences";
    private SharedPreferences mSharedPreferences;

    public Preferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getPrefString(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public String getPrefString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public void setPrefString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public int getPrefInteger(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    public void setPrefInteger(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public boolean getPrefBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setPrefBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).commit();
    }
}

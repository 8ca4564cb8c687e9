package com.android.point;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Lazily opens a single preferences file named after the package with ".dz_configs" appended.
 */
public final class PrefsStore {
    public SharedPreferences preferences;

    public static volatile PrefsStore instance;

    public String getString(String key, String defVal) {
        if (preferences == null) {
            Context context = PointConfig.getInstance().getContext();
            // The context comes from PointConfig.getContext and must not be null here.
            preferences = context.getSharedPreferences(context.getPackageName() + ".dz_configs", Context.MODE_MULTI_PROCESS);
        }
        return preferences.getString(key, defVal);
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor(){
        if (preferences == null) {
            Context context = PointConfig.getInstance().getContext();
            preferences = context.getSharedPreferences(context.getPackageName() + ".dz_configs", Context.MODE_MULTI_PROCESS);
        }
        return preferences.edit();
    }

    public boolean putString(String key, String value){
        final SharedPreferences.Editor editor = getEditor();
        // Null and empty values are both stored as "", so readers must treat "" as absent.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        // commit writes synchronously before returning.
        editor.putString(key, value).commit();
        return true;
    }
}

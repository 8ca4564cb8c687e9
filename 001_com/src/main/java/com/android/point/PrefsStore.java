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

    public String getString(String str, String defVal) {
        if (preferences == null) {
            Context context = PointConfig.getInstance().getContext();
            // Mode 4 is Context.MODE_MULTI_PROCESS. The context comes from PointConfig.getContext
            // and must not be null here.
            preferences = context.getSharedPreferences(context.getPackageName() + ".dz_configs", 4);
        }
        return preferences.getString(str, defVal);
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
            preferences = context.getSharedPreferences(context.getPackageName() + ".dz_configs", 4);
        }
        return preferences.edit();
    }

    public boolean putString2(String str, String str2){
        final SharedPreferences.Editor editor = getEditor();
        // Null and empty values are both stored as "", so readers must treat "" as absent.
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        // commit writes synchronously before returning.
        editor.putString(str, str2).commit();
        return true;
    }
}

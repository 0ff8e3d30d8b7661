/*
 * Stores and reads integer settings in one private SharedPreferences file. Every method opens that
 * file through pref, writes are queued with apply rather than written synchronously, and the
 * loaders differ only in the default they return when a key has never been saved.
 */
package com.zaldatec.calcat;

import android.content.Context;
import android.content.SharedPreferences;

//設定の保存と読み込み(SharedPreferences)
public class DataSaveLoad {
    private static final String PREF_NAME = "DataSaveLoad";

    private static SharedPreferences pref(Context context) {
        // Each call looks the file up by the same fixed name, so all methods read and write one
        // shared store.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        pref(context).edit().putInt(key, value).apply();
    }

    //保存がなければ0
    public static int loadInt(Context context, String key) {
        return pref(context).getInt(key, 0);
    }

    //ボタン設定(0:肉球 1:シンプル 2:カップネコ)、保存がなければカップネコ
    public static int loadIntButton(Context context, String key) {
        return pref(context).getInt(key, 2);
    }

    //音量(1〜13)、保存がなければ真ん中の7
    public static int loadSoundInt(Context context, String key) {
        return pref(context).getInt(key, 7);
    }
}

package ir.quarizo.orooj.ZiyaratAshura.utils;

import android.content.Context;

/**
 * The shared settings helper with the two-value preference calls of this module's counter
 * dialog. They read and write the app's own "setting" store, where the settings screen keeps
 * values such as "vibre".
 */
public class Setting extends ir.quarizo.orooj.utils.Setting {

    public Boolean WritePreference(Context context, String key, int value) {
        return WritePreference(context, key, value, "setting");
    }

    public int ReadPreference(Context context, String key, int Default) {
        return ReadPreference(context, key, Default, "setting");
    }
}

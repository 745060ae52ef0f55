/*
 * Stores and reads strings in one private preferences file shared by all callers. Writes use
 * apply, so they reach disk in the background while later reads already see them.
 */
package zenvomex.android.sansoyunlari.Database;

import android.content.Context;

/**
 * Keeps the latest draw for the ticket check in the app's SharedPreferences.
 */
public class Preferences {

    private static final String NAME = "sansoyunlari";

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing was saved under the key.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}

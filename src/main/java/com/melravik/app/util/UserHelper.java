/*
 * Compares a uid with the one the app saved in preferences under "user.uid".
 */
package com.melravik.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.zhaisoft.lib.utils.Prefs;

public class UserHelper {

    /** Whether uid is the logged-in user's. */
    public static boolean isCurrentUser(Context context, String uid) {
        String current = Prefs.getString(context, "user.uid");
        // When no uid is saved this returns false, even for a null or empty argument.
        return !TextUtils.isEmpty(current) && current.equals(uid);
    }
}

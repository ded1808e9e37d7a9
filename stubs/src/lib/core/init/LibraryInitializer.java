package lib.core.init;

import android.content.Context;

/**
 * Stands in for the lib.core initializer. Its widgets that this app uses (lib.notice NoticeBar,
 * toast.widget AppToast) need no set-up here, so there is nothing to initialise.
 */
public class LibraryInitializer {
    public static void init(Context context) {
    }
}

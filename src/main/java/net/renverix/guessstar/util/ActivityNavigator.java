/*
 * Static helpers that start an activity from another, optionally for a result and optionally with
 * a chapter index. Both index variants build their intent in indexIntent.
 */
package net.renverix.guessstar.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {
    /**
     * Opens the game where the player left off instead of at a given chapter.
     */
    public static final int DEFAULT_INDEX = -1;

    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityWithIndex(Activity activity, Class<? extends Activity> cls, int index) {
        activity.startActivity(indexIntent(activity, cls, index));
    }

    public static void startActivityWithIndexForResult(Activity activity, Class<? extends Activity> cls, int index,
                                                       int requestCode) {
        activity.startActivityForResult(indexIntent(activity, cls, index), requestCode);
    }

    private static Intent indexIntent(Activity activity, Class<? extends Activity> cls, int index) {
        Intent intent = new Intent(activity, cls);
        // Exactly one extra is set. -1 puts EXTRA_SOURCE=SOURCE_RECENT, while 3 puts
        // EXTRA_CHAPTER=3. Any other int, even 0, goes out as a chapter.
        if (index == DEFAULT_INDEX) {
            intent.putExtra(Constants.EXTRA_SOURCE, Constants.SOURCE_RECENT);
        } else {
            intent.putExtra(Constants.EXTRA_CHAPTER, index);
        }
        return intent;
    }
}

package app.update;

import android.content.Context;

/**
 * Base of the ad layer's singletons: keeps the application context.
 */
public abstract class AbstractUpdateTrigger {
    protected Context appContext;

    protected AbstractUpdateTrigger(Context context) {
        appContext = context.getApplicationContext();
    }
}

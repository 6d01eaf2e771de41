// Stand-in for the ad SDK's own update (ads are not rebuilt here): the update never runs, so it
// has neither failed nor succeeded and the ad controller stays inert.
package app.update;

import android.content.Context;

public class UpdateManager extends AbstractUpdateTrigger {
    private static UpdateManager instance;

    private UpdateManager(Context context) {
        super(context);
    }

    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    public boolean isFailed() {
        return false;
    }

    public boolean isSucceeded() {
        return false;
    }
}

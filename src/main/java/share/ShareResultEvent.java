package share;

/**
 * Posted when a share ends. Type 0 is a finished share; type 1 carries an action to run.
 */
public class ShareResultEvent {
    private final int type;
    private final Runnable action;

    public ShareResultEvent(int type, Runnable action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void execute() {
        if (action != null) {
            action.run();
        }
    }
}

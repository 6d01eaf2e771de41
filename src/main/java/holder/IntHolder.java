package holder;

/**
 * Event carrying the user's current points.
 */
public class IntHolder {
    private final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

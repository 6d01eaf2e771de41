package holder;

/**
 * Posted when the last chapter has been played.
 */
public class LevelsFinishedEvent {
}

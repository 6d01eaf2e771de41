package holder;

/**
 * Posted when a login succeeds.
 */
public class UserLoginEvent {
}

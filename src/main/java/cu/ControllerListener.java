package cu;

/**
 * Receives the ad SDK's messages 1000 to 1002 through AdController.
 */
public interface ControllerListener {
    void onMessage1000();

    void onMessage1001();

    void onMessage1002();
}

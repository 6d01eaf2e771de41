package main.presenter;

public interface MainContract {
    /**
     * Uploads the offer-wall points the user has earned.
     */
    void submitPoint(int points);
}

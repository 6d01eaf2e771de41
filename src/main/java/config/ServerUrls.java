package config;

/**
 * Where the game server is. The system property guessstar.server sets it for a run or a test;
 * without it the app talks to a server on this machine.
 */
public final class ServerUrls {
    public static final String BASE_URL_PROPERTY = "guessstar.server";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}

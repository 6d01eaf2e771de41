package config;

/**
 * Keys of the SDKs the app registers with. Replace the placeholders with the app's own keys.
 */
public final class ApiKeys {
    public static final String YOUMI_APP_ID = "YOUR_YOUMI_APP_ID";
    public static final String YOUMI_APP_SECRET = "YOUR_YOUMI_APP_SECRET";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}

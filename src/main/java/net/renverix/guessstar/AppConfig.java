/*
 * Build constants for the app; debug is parsed from a string when the class loads and decides
 * whether AppHelper.init turns on StrictMode and what initYoumi passes.
 */
package net.renverix.guessstar;

public final class AppConfig {
  public static final String applicationId = "net.renverix.guessstar";
  public static final String buildType = "release";
  public static final String channel = "YING_YONG_BAO";
  public static final String versionName = "1.6.0";
  public static final int versionCode = 20190218;
  public static final boolean debug = Boolean.parseBoolean("true");
}

/*
 * Gives each reflective lookup of the ad layer its string, read from the LookupKeys getter with
 * the matching number, getKey01 through getKey20 in order. Strings like these are given to
 * Class.forName and getMethod. If one is wrong, nothing fails at build time; the lookup throws
 * ClassNotFoundException or NoSuchMethodException when it runs.
 */
package cw;

import app.ads.keys.LookupKeys;

/**
 * The ad SDK's class and method names, each kept hidden in LookupKeys.
 */
public class ReflectNames {

    public static String handlerReceiverClass() {
        return LookupKeys.getKey01();
    }

    /**
     * The accessor's name changes nothing by itself; only the LookupKeys getter it calls decides
     * the returned string.
     */
    public static String sdkClass() {
        return LookupKeys.getKey02();
    }

    public static String instanceMethod() {
        return LookupKeys.getKey03();
    }

    public static String adViewMethod() {
        return LookupKeys.getKey04();
    }

    public static String setModeMethod() {
        return LookupKeys.getKey05();
    }

    public static String loadAdMethod() {
        return LookupKeys.getKey06();
    }

    public static String showMethod() {
        return LookupKeys.getKey07();
    }

    public static String isReadyMethod() {
        return LookupKeys.getKey08();
    }

    public static String pauseMethod() {
        return LookupKeys.getKey09();
    }

    public static String setPositionMethod() {
        return LookupKeys.getKey10();
    }

    public static String preloadMethod() {
        return LookupKeys.getKey11();
    }

    public static String getAdViewMethod() {
        return LookupKeys.getKey12();
    }

    public static String isLoadedMethod() {
        return LookupKeys.getKey13();
    }

    public static String resumeMethod() {
        return LookupKeys.getKey14();
    }

    public static String startMethod() {
        return LookupKeys.getKey15();
    }

    public static String stopMethod() {
        return LookupKeys.getKey16();
    }

    public static String releaseMethod() {
        return LookupKeys.getKey17();
    }

    public static String isEnabledMethod() {
        return LookupKeys.getKey18();
    }

    public static String initAdMethod() {
        return LookupKeys.getKey19();
    }

    public static String startAdMethod() {
        return LookupKeys.getKey20();
    }
}

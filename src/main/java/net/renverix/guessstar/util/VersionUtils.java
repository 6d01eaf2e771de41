/*
 * Returns the installed app's versionName from PackageManager. If the package lookup throws
 * NameNotFoundException, it prints the stack trace and returns null.
 */
package net.renverix.guessstar.util;

import android.content.pm.PackageManager;

import net.renverix.guessstar.base.app.AppHelper;

public class VersionUtils {

    public static String getVersionName(){
        String versionName = null;
        PackageManager packageManager = AppHelper.appContext.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(AppHelper.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

/*
 * Process-wide holder created by BaseApp.onCreate: getInstance stores the application context in
 * the static appContext, and init enables StrictMode when the debug flag is set. exit ends the
 * process, and the lifecycle methods only log.
 */
package net.renverix.guessstar.base.app;

import android.content.Context;

import net.renverix.guessstar.AppConfig;
import net.renverix.guessstar.util.Logger;
import net.renverix.guessstar.util.StrictModeHelper;

/**
 * <pre>
 * 该类保存app相关的系统环境信息
 * </pre>
 */
public class AppHelper {
  // 单例
  private static AppHelper instance = null;
  private static final String TAG = "AppProfile";

  private AppHelper(Context context) {
    appContext = context;
  }

  /**
   * Only the first call creates the instance and stores its context; later calls return that
   * instance and ignore their argument.
   */
  static AppHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (AppHelper.class) {
        if (instance == null)
          instance = new AppHelper(context);
      }
    }
    return instance;
  }

  // init Environment
  void init() {
    // 如果是debug版本需要开启StrictMode测试
    if (AppConfig.debug) {
      StrictModeHelper.enableStrictMode();
    }
  }

  /**
   * 退出应用程序
   */
  public static void exit() {
    // Ends the whole process with status 0, so no further lifecycle callbacks are delivered.
    System.exit(0);
  }

  public void onTerminate() {
    Logger.log(TAG, "onTerminate");
  }

  public void onLowMemory() {
    Logger.log(TAG, "onLowMemory");
  }

  public static Context appContext;
}

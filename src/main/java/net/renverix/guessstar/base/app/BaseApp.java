/*
 * Application entry point: onCreate stores itself as instance, then sets up AppHelper, then
 * initYoumi, then initBugly. initBugly relies on instance already being assigned. initBugly sets
 * the upgrade dialog layout, reads the current process name from /proc, initialises Bugly with a
 * UserStrategy, and tags crash reports with the id from UserIdUtil.
 */
package net.renverix.guessstar.base.app;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import config.ApiKeys;
import net.renverix.guessstar.AppConfig;
import net.renverix.guessstar.R;
import net.renverix.guessstar.util.UserIdUtil;

public class BaseApp extends Application {
  private static BaseApp instance;
  private AppHelper appHelper;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;

    // Runs before the SDK setup, so StrictMode is already active in debug builds while they
    // initialise.
    appHelper = AppHelper.getInstance(getApplicationContext());
    appHelper.init();

    initYoumi();

    initBugly();  // BUG信息收集
  }

  /**
   * init youmi
   */
  private void initYoumi() {
    // Receives the app id, the secret, false and the debug flag from AppConfig.
    net.youmi.android.a_2.a(this).a(
        ApiKeys.YOUMI_APP_ID,
        ApiKeys.YOUMI_APP_SECRET, false, AppConfig.debug);
  }

  // bugly集成
  private void initBugly() {
    // 升级窗口布局
    Beta.upgradeDialogLayoutId = R.layout.update_dialog;
    // 获取当前包名
    String packageName = instance.getPackageName();
    // 获取当前进程名
    String processName = getProcessName(android.os.Process.myPid());
    Beta.showInterruptedStrategy = true;
    Beta.autoInit = false;
    // 设置是否上报进程名
    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
    // Process names are uploaded only from the main process, or when the name could not be read;
    // for example, a process named "net.renverix.guessstar:push" does not match the package name,
    // so it gives false.
    strategy.setUploadProcess(processName == null || processName.equals(packageName));

    // 初始化Bugly
    Bugly.init(getApplicationContext(), ApiKeys.BUGLY_APP_ID, false, strategy);

    // 标识发生异常的用户的唯一标识
    CrashReport.setUserId(UserIdUtil.getUserId(instance));
  }

  /**
   * 获取当前进程名
   */
  private static String getProcessName(int pid) {
    BufferedReader reader = null;
    try {
      // /proc/<pid>/cmdline holds the process name followed by NUL bytes; the trim call strips
      // them, because String.trim removes every character up to U+0020.
      reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      String processName = reader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
    }
    // Null is returned when the file cannot be read, and the caller then treats this as the main
    // process.
    return null;
  }
}

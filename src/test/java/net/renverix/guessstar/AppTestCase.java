package net.renverix.guessstar;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.util.PasswordUtils;
import net.renverix.guessstar.util.UserPrefs;
import server.GameServer;

/**
 * Runs each test against the game server's stand-in. The app's singletons outlive a test in the
 * same sandbox, while each test has its own Application: they are cleared after every test.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestCase {
    protected Context context;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        GameServer.ensureStarted();
        // The app reads its process name from /proc/<pid>/cmdline, so it runs under a real pid.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void clearSingletons() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ReflectionHelpers.setStaticField(net.renverix.guessstar.base.app.AppHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(UserPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(UserPrefs.class, "currentUser", null);
        ReflectionHelpers.setStaticField(app.api.RetrofitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(app.api.RetrofitManager.class, "httpClient", null);
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(net.renverix.guessstar.util.ClickUtil.class, "lastClickTime", -1000L);
        net.renverix.guessstar.module.main.MainActivity.exitPending = false;
        ReflectionHelpers.callStaticMethod(com.bumptech.glide.Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Starts an activity as the system would, and destroys it after the test. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the activity that the manifest's launcher intent names. */
    protected Activity launchLauncher() throws ClassNotFoundException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    /**
     * Registers a new account on the server, as the login screen does, and stores it as the
     * signed-in user. Returns the account.
     */
    protected String signIn() throws Exception {
        AppUser user = new AppUser();
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        user.setUserAccount(account);
        user.setPassword(PasswordUtils.encode(PasswordUtils.digest("secret")));
        user.setNickname("玩家" + account);
        UserPrefs.getInstance().setUserInfo(new Gson().toJson(await(app.api.RetrofitManager.getInstance().register(user))));
        return account;
    }

    /** The value the call emits; fails the test on an error. */
    protected static <T> T await(rx.Observable<T> call) throws Exception {
        Object result = outcome(call);
        if (result instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) result);
        }
        return (T) result;
    }

    /** The error the call ends with; fails the test on a value. */
    protected static Throwable awaitError(rx.Observable<?> call) throws Exception {
        Object result = outcome(call);
        if (!(result instanceof Throwable)) {
            throw new AssertionError("call did not fail: " + result);
        }
        return (Throwable) result;
    }

    private static Object outcome(rx.Observable<?> call) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        call.subscribe(out::set, out::set);
        if (!waitFor(() -> out.get() != null)) {
            throw new AssertionError("no reply");
        }
        return out.get();
    }

    /** Runs the paused main looper until the condition holds, while io threads work. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Texts of every shown TextView, depth first. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}

/*
 * Runs the app inside Robolectric as a JUnit test. main runs this class through JUnitCore and
 * exits with 0 on success and 1 on failure. start() launches a local HTTP server over the seed
 * data folder and points the JVM's HTTP proxy at it, so every http URL the app builds is served
 * from those files whatever its host. It then resolves and builds the manifest's launcher
 * activity, waits in settle for the background loads, and prints each tab's visible view tree.
 * startServer, stopServer and settle are shared with the other test classes.
 */
package com.chen.tianya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.chen.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's start here: Robolectric is the Android host. It starts the backend stand-in on the
 * seed data, launches the manifest's launcher activity, lets the background loads finish and
 * prints what each tab shows. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class StartApp {

    /** Robolectric's own TabHost shadow only records tabs; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // An empty shadow, paired with RealTabHost, so that TabSpec also runs its real code.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    public static void main(String[] args) {
        // Each failure's stack trace is printed before the exit code is chosen.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the backend over the data folder and points the JVM's HTTP proxy at it. */
    public static HttpServer startServer(File dataDir) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = StubServer.start(0, dataDir);
        // With these properties set, HttpURLConnection sends http requests for any host to this
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    public static void stopServer(HttpServer server) {
        // The properties are cleared before stopping, so later connections in the same JVM go
        // direct again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Runs the main looper until the background work has been quiet for a while. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Requires four checks in a row, about 50 ms apart, that each find the AsyncTask pool idle
        // with an empty queue. Any busy check resets the count to zero, because a finishing task
        // can post work that starts another task.
        for (int quiet = 0; quiet < 4; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
        }
        // A last idle runs any onPostExecute that was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        HttpServer server = startServer(new File("stubs/server/data"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity is resolved from the manifest instead of being named here.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so onResume's load has
        // already started when it returns.
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        settle();
        TabHost tabHost = (TabHost) activity.findViewById(R.id.tabHostMain);
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Switching tabs can start more work, so settle runs before the tab is printed.
            tabHost.setCurrentTab(i);
            settle();
            System.out.println("== tab " + tabHost.getCurrentTabTag());
            print(tabHost.getCurrentView(), "  ");
        }
        stopServer(server);
    }

    // Dumps the visible views depth first. A hidden view skips its whole subtree, id names are
    // printed only for positive ids, and text is printed for any TextView.
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

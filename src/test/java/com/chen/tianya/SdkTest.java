/*
 * Exercises the ad and points SDK as the app uses it: registration, balance and consume calls, the
 * offer wall and its pages, the floating button, install rewards, the banner, and exit. Each test
 * gets a fresh server and a reset RequestApi. launch queues a TaskManager task that waits on a
 * latch, then builds MainActivity, so the SDK's requests wait behind that task. drain releases the
 * latch, lets main-looper delays pass and waits three times for a marker task. record collects
 * listener answers into heard and tags any answer that arrives off the main thread.
 */
package com.chen.tianya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.norrorex.AdBanner;
import com.norrorex.AdBannerListener;
import com.norrorex.DianJinPlatform;
import com.norrorex.activity.norrorexOfferAppActivity;
import com.norrorex.activity.pager.ViewPagerTitleIndicator;
import com.norrorex.appdownload.DownloadReceiver;
import com.norrorex.other.AdConfig;
import com.norrorex.other.FloatViewManager;
import com.norrorex.other.PagerIndicatorListener;
import com.norrorex.other.PreferenceStore;
import com.norrorex.other.PromptDialog;
import com.norrorex.other.RequestApi;
import com.norrorex.other.TaskManager;
import com.norrorex.service.norrorexPackageChangedService;
import com.norrorex.ui.widget.xlist.XListView;
import com.norrorex.webservice.WebServiceListener;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The ad and points SDK as the app starts and uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class SdkTest {
    private HttpServer server;
    private Application app;
    private MainActivity main;
    // Listener answers and events in arrival order; the tests compare the whole list.
    private final List<String> heard = new ArrayList<String>();
    // Starts at zero, so tearDown's countDown is harmless in a test that never calls launch.
    private CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void setUp() throws Exception {
        // Clears the state RequestApi keeps, such as the balance and the offered apps, before each
        // test.
        RequestApi.reset();
        server = StartApp.startServer(new File("stubs/server/data"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Releases any blocked TaskManager task, so that settle and the next test are not stuck
        // behind it.
        gate.countDown();
        StartApp.settle();
        StartApp.stopServer(server);
    }


    /** Starts the app; its SDK requests wait for the next drain(), so a test can listen first. */
    private void launch() {
        // Each launch gets a new latch, which drain counts down.
        gate = new CountDownLatch(1);
        TaskManager.getInstance().execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets posted delays pass, then waits for the SDK's background requests and their answers. */
    private void drain() throws Exception {
        gate.countDown();
        // Runs three rounds, so that an answer which posts a delay and then another request still
        // gets served. Each round advances the looper 300 ms, then waits up to 5 s for a marker
        // task on TaskManager as a sign that the tasks queued ahead of it have run.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            CountDownLatch latch = new CountDownLatch(1);
            TaskManager.getInstance().execute(latch::countDown);
            assertTrue(latch.await(5, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> WebServiceListener<T> record() {
        return new WebServiceListener<T>() {
            @Override
            public void onResponse(int resultCode, T data) {
                // The text is the code, a space, then the data; " off main" is appended when the
                // answer arrives on another thread.
                heard.add(resultCode + " " + data + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
            }
        };
    }

    private String userId() {
        // Reads the user id the SDK stores after registration; it is null before registration.
        return app.getSharedPreferences("dianjin_sdk", 0).getString("user_id", null);
    }

    // Searches depth first for a TextView whose text contains the given text.
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void lists(View view, List<XListView> found) {
        if (view instanceof XListView) {
            found.add((XListView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
    }

    // The views Robolectric's window manager holds, such as the floating button.
    private static List<View> windows(WindowManager windowManager) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    // XListView wraps its rows in an adapter with a header and a footer, so the counts below
    // subtract 2 for those two rows.
    private static HeaderViewListAdapter rows(XListView list) {
        return (HeaderViewListAdapter) list.getAdapter();
    }

    private void clickMore(int id) {
        ((TabHost) main.findViewById(R.id.tabHostMain)).setCurrentTabByTag("more");
        main.findViewById(id).performClick();
    }

    @Test
    public void startRegistersAndReportsInstalledApps() throws Exception {
        launch();
        Intent service = shadowOf(app).getNextStartedService();
        // Starts the service that launch requested, so that its installed-apps report is sent.
        Robolectric.buildService(norrorexPackageChangedService.class, service).create().startCommand(0, 1);
        drain();
        JSONObject report = new JSONObject(RequestApi.getInstalledAppsReport());
        assertEquals("com.chen.tianya", report.getString("package_name"));
        assertTrue(report.getJSONArray("app_list").toString().contains("\"com.chen.tianya\""));
        // save() flushes the preferences, so userId() reads what the store holds.
        PreferenceStore.getInstance().save();
        assertEquals("1", userId());
    }

    @Test
    public void failedRegistrationRetriesAfterThirtySeconds() throws Exception {
        // Registration with an empty secret leaves no user id. After the secret is set, letting 30
        // seconds pass allows the retry to store the id "1".
        DianJinPlatform.initialize(app, 1001, "");
        drain();
        PreferenceStore.getInstance().save();
        assertNull(userId());
        AdConfig.getInstance().appSecret = "tianya";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        drain();
        PreferenceStore.getInstance().save();
        assertEquals("1", userId());
    }

    @Test
    public void balanceIsAnsweredOnTheMainThread() throws Exception {
        launch();
        RequestApi.setBalance(50);
        DianJinPlatform.getBalance(main, this.<Float>record());
        drain();
        assertEquals(Arrays.asList("0 50.0"), heard);
    }

    @Test
    public void consumeLowersTheBalanceOnlyWhenItIsEnough() throws Exception {
        launch();
        RequestApi.setBalance(50);
        // With a balance of 50, the first consume of 30 answers "0 0". The second consume finds
        // only 20 and answers 6002 for both values, and the balance stays at 20.
        DianJinPlatform.consume(main, 30, this.<Integer>record());
        drain();
        DianJinPlatform.consume(main, 30, this.<Integer>record());
        drain();
        DianJinPlatform.getBalance(main, this.<Float>record());
        drain();
        assertEquals(Arrays.asList("0 0", "6002 6002", "0 20.0"), heard);
    }

    private ActivityController<norrorexOfferAppActivity> openOfferWall() throws Exception {
        // Twelve software offers are more than one page of ten, so the list can load more; the one
        // game offer fills the third page.
        for (int i = 0; i < 12; i++) {
            RequestApi.addOfferedApp(DianJinPlatform.REQUEST_SOFTWARE, "com.soft" + i, "软件" + i);
        }
        RequestApi.addOfferedApp(DianJinPlatform.REQUEST_GAME, "com.game", "游戏一");
        launch();
        clickMore(R.id.buttonMoreGoodApp);
        ActivityController<norrorexOfferAppActivity> wall =
                Robolectric.buildActivity(norrorexOfferAppActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        drain();
        return wall;
    }

    @Test
    public void offerWallPagesChannelsAndLoadsMore() throws Exception {
        DianJinPlatform.setOfferWallStateListener(state -> heard.add("state " + state));
        ActivityController<norrorexOfferAppActivity> wall = openOfferWall();
        List<XListView> pages = new ArrayList<XListView>();
        lists(wall.get().getWindow().getDecorView(), pages);
        // The wall has three pages with one XListView each; index 1 is the software page.
        assertEquals(3, pages.size());
        XListView software = pages.get(1);
        // Ten offers on the first page, with the header and footer rows excluded.
        assertEquals(10, rows(software).getCount() - 2);
        assertTrue(shows(software.getChildAt(1), "软件0"));

        // Row 11 is the footer after ten offers. A click on it loads the remaining two, and a
        // click on the footer at row 13 adds nothing more.
        rows(software).getView(11, null, software).performClick();
        drain();
        assertEquals(12, rows(software).getCount() - 2);
        rows(software).getView(13, null, software).performClick();
        drain();
        assertEquals(12, rows(software).getCount() - 2);

        // Row 0 is the header; a click on it refreshes the list back to the first ten offers and
        // shows the last-refresh text.
        rows(software).getView(0, null, software).performClick();
        drain();
        assertEquals(10, rows(software).getCount() - 2);
        assertTrue(shows(rows(software).getView(0, null, software), "上次刷新"));

        ViewPager pager = (ViewPager) software.getParent().getParent();
        assertEquals(1, pager.getCurrentItem());
        ViewGroup indicator = (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(0);
        // The test asserts that a scroll 0.7 past page 1 turns the title at child 2 white.
        new PagerIndicatorListener(null, (ViewPagerTitleIndicator) indicator).onPageScrolled(1, 0.7f, 336);
        assertEquals(Color.WHITE, ((TextView) indicator.getChildAt(2)).getCurrentTextColor());
        pager.setCurrentItem(2);
        drain();
        assertEquals(1, rows(pages.get(2)).getCount() - 2);
        wall.destroy();
        // The state listener heard 1 when the wall opened and 0 when it was destroyed.
        assertEquals(Arrays.asList("state 1", "state 0"), heard);
    }

    @Test
    public void offerClickShowsAPromptThatCloses() throws Exception {
        // An anonymous list subclass fills itself in its initializer; index 1 is the software
        // page.
        XListView software = new ArrayList<XListView>() {{
            lists(openOfferWall().get().getWindow().getDecorView(), this);
        }}.get(1);
        // Row 3 comes after the header, so it is the offer at index 2, which the prompt names.
        rows(software).getView(3, null, software).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        assertTrue(shows(prompt.getWindow().getDecorView(), "软件2"));
        drain();
        // Two seconds after the answer, the prompt has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void floatViewOpensTheOfferWallInItsStyle() throws Exception {
        // an earlier test's app left its float view manager
        FloatViewManager.getInstance(app).release();
        launch();
        WindowManager windowManager = (WindowManager) app.getSystemService(app.WINDOW_SERVICE);
        // The initial position is set before the view is shown, and the window's y then reads 20.
        DianJinPlatform.setFloatViewInitialPosition(10, 20);
        DianJinPlatform.setFloatViewOfferWallStyle(DianJinPlatform.OfferWallStyle.PINK);
        DianJinPlatform.showDianJinFloatView(main);
        List<View> views = windows(windowManager);
        // The floating button is the last window added.
        View button = views.get(views.size() - 1);
        assertEquals(20, ((WindowManager.LayoutParams) button.getLayoutParams()).y);
        button.performClick();
        Intent wall = shadowOf(app).getNextStartedActivity();
        assertEquals(norrorexOfferAppActivity.class.getName(), wall.getComponent().getClassName());
        // The intent that opens the wall carries the style's ordinal under "style".
        assertEquals(DianJinPlatform.OfferWallStyle.PINK.ordinal(), wall.getIntExtra("style", -1));
        DianJinPlatform.hideDianJinFloatView(main);
        assertFalse(windows(windowManager).contains(button));
    }

    @Test
    public void installedAppIsAwardedOnlyWhenOffered() throws Exception {
        RequestApi.addOfferedApp(DianJinPlatform.REQUEST_GAME, "com.game", "游戏一");
        launch();
        // The listener records a code and a package name. com.game is an offered app and com.other
        // is not, and the two get different codes.
        DianJinPlatform.setAppActivatedListener((code, packageName) -> heard.add(code + " " + packageName));
        Robolectric.buildService(norrorexPackageChangedService.class, shadowOf(app).getNextStartedService()).create();
        // Each install broadcast is drained before the next one is sent, so the answers arrive in
        // order.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game")));
        drain();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
        drain();
        assertEquals(Arrays.asList("7 com.game", "8 com.other"), heard);
    }

    private AdBanner banner() {
        // The banner is part of MainActivity's layout, under the id ad_layout.
        AdBanner banner = (AdBanner) main.findViewById(R.id.ad_layout);
        banner.setAdListener(new AdBannerListener() {
            public void onReceiveSucceed() { heard.add("succeed"); }
            public void onReceiveFailed() { heard.add("failed"); }
            public void onPresentScreen() { heard.add("present"); }
            public void onDismissScreen() { heard.add("dismiss"); }
        });
        return banner;
    }

    @Test
    public void bannerWithoutAdFails() throws Exception {
        launch();
        AdBanner banner = banner();
        drain();
        assertEquals(Arrays.asList("failed"), heard);
        // Without a banner URL, no web view is created.
        assertNull(AdBanner.getWebView(banner));
    }

    @Test
    public void bannerShowsItsAdOnceLoadedThenHides() throws Exception {
        RequestApi.setBannerUrl("http://ad.example/banner.html");
        launch();
        AdBanner banner = banner();
        drain();
        View webView = AdBanner.getWebView(banner);
        assertEquals("http://ad.example/banner.html", shadowOf((android.webkit.WebView) webView).getLastLoadedUrl());
        // The web view stays invisible until its page reports that it has finished.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        shadowOf((android.webkit.WebView) webView).getWebViewClient().onPageFinished((android.webkit.WebView) webView, "http://ad.example/banner.html");
        drain();
        assertEquals(View.VISIBLE, webView.getVisibility());
        // An up touch on the web view reports "present", and triggerHide reports "dismiss".
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AdBanner.triggerHide(banner);
        drain();
        assertEquals(Arrays.asList("succeed", "present", "dismiss"), heard);
    }

    @Test
    public void exitReleasesTheSdk() throws Exception {
        launch();
        drain();
        DianJinPlatform.showDianJinFloatView(main);
        WindowManager windowManager = (WindowManager) app.getSystemService(app.WINDOW_SERVICE);
        // Counted after the floating view is shown; exit is expected to remove exactly one window.
        int windows = windows(windowManager).size();
        clickMore(R.id.buttonMoreExit);
        assertTrue(main.isFinishing());
        assertEquals(norrorexPackageChangedService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The user id is still stored after exit.
        assertEquals("1", userId());
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(DownloadReceiver.DOWNLOAD_ACTION))) {
            // On exit, the SDK's download receiver is no longer registered for its action.
            assertFalse(receiver == DownloadReceiver.getInstance());
        }
        assertEquals(windows - 1, windows(windowManager).size());
    }
}

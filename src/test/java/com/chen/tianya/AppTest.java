/*
 * Tests the app end to end against a local server that serves a fresh copy of the seed data for
 * each test, so posts that rewrite files can't leak between tests. setUp copies the data tree into
 * a temporary folder, starts the server there, builds MainActivity and settles its first load. The
 * helpers click list items, follow the intent an activity started, switch tabs and read served
 * files back. The tests cover the loaded tabs; navigation to titles, articles, ads, profiles and
 * contacts; posting a profile and a confide with their checks; and the failure toast when a file
 * or the server is missing.
 */
package com.chen.tianya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Uses StartApp's shadows so that the real TabHost switches tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class AppTest {
    // The same failure text that MainActivity shows; it is compared against the latest toast.
    private static final String FAILED = "数据获取失败，数据不存在或者没网络！";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File data;
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        Path seed = new File("stubs/server/data").toPath();
        // Files.walk lists each directory before its contents, so createDirectories runs before
        // any copy into that directory. The try-with-resources block closes the stream.
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // Mirrors each seed path under the temporary data folder.
                Path to = data.toPath().resolve(seed.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        server = StartApp.startServer(data);
        // setup() runs onResume, which starts the main load; settle then waits for that load to
        // finish.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        StartApp.settle();
    }

    @After
    public void tearDown() {
        StartApp.stopServer(server);
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(data, path).toPath()), StandardCharsets.UTF_8);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickItem(Activity activity, int listId, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // A fresh row view is built for the click, and the item id passed is the position itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StartApp.settle();
    }

    /** Builds the activity that `from` last started, with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // Consumes one started intent, so repeated calls see different intents, and fails unless
        // the intent targets cls.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.settle();
        return activity;
    }

    private void tab(String tag) throws Exception {
        ((TabHost) main.findViewById(R.id.tabHostMain)).setCurrentTabByTag(tag);
        StartApp.settle();
    }

    @Test
    public void mainScreenShowsFiveTabsWithTheLoadedLists() throws Exception {
        TabHost tabHost = (TabHost) main.findViewById(R.id.tabHostMain);
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        // The seed data yields two ad slides, four category rows, two profiles and two list
        // entries.
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.homeGallery)).getCount());
        AdapterView<?> kinds = (AdapterView<?>) main.findViewById(R.id.kindlist);
        assertEquals(4, kinds.getCount());
        // The first category row shows a random online count; the digits are extracted and checked
        // against the range 6500 to 8500.
        String online = ((TextView) kinds.getChildAt(0).findViewById(R.id.chapter_num)).getText().toString();
        int count = Integer.parseInt(online.replaceAll("\\D", ""));
        assertTrue(online, count >= 6500 && count <= 8500);
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.newGridView)).getCount());
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.jiaoyoulist)).getCount());
    }

    @Test
    public void categoryOpensItsTitlesAndAnArticle() throws Exception {
        clickItem(main, R.id.kindlist, 0);
        TitleActivity titles = next(main, TitleActivity.class);
        AdapterView<?> list = (AdapterView<?>) titles.findViewById(R.id.titlelist);
        assertEquals(2, list.getCount());
        clickItem(titles, R.id.titlelist, 1);
        ContentActivity content = next(titles, ContentActivity.class);
        // Row 1 of the yanyu titles opens the file 2.txt, so list positions map to file numbers
        // counted from 1.
        assertEquals(read("tianya/qinggan/yanyu/2.txt"), text(content, R.id.contet_text));
    }

    @Test
    public void gallerySlideOpensItsText() throws Exception {
        // Gallery position 1 sends the content "2", which opens ad/2.txt.
        clickItem(main, R.id.homeGallery, 1);
        AdContentActivity ad = next(main, AdContentActivity.class);
        assertEquals(read("tianya/qinggan/ad/2.txt"), text(ad, R.id.adcontet_text));
    }

    @Test
    public void profileOpensDetailWithPhotoThenContact() throws Exception {
        tab("jiaoyou2");
        clickItem(main, R.id.newGridView, 1);
        DetailActivity detail = next(main, DetailActivity.class);
        assertTrue(text(detail, R.id.detail0).startsWith("姓名：王芳 \n性别：女 "));
        assertTrue(text(detail, R.id.findDetail).contains("所在地区：上海 "));
        assertTrue(((ImageView) detail.findViewById(R.id.detailphoto)).getDrawable() instanceof BitmapDrawable);
        // The contact button leads from the detail screen to ContactActivity.
        detail.findViewById(R.id.lianxibtn).performClick();
        ContactActivity contact = next(detail, ContactActivity.class);
        assertEquals("微信 wangfang ", text(contact, R.id.contact_detail));
    }

    @Test
    public void profilesListShowsSexIcons() throws Exception {
        tab("jiaoyou");
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.jiaoyoulist);
        ImageView male = (ImageView) list.getChildAt(0).findViewById(R.id.jiaoyou_item_img);
        ImageView female = (ImageView) list.getChildAt(1).findViewById(R.id.jiaoyou_item_img);
        assertEquals(R.drawable.male, shadowOf(male.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female, shadowOf(female.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void publishProfileNeedsPhotoAndRequiredFieldsThenStoresIt() throws Exception {
        tab("jiaoyou2");
        // The write button is looked up under the profiles layout, because the confides tab uses
        // the same id.
        main.findViewById(R.id.jiaoyoulayout).findViewById(R.id.wtiteBtn).performClick();
        JiaoyouActivity find = next(main, JiaoyouActivity.class);
        find.findViewById(R.id.findbtn).performClick();
        // A submit before any photo is picked is refused first.
        assertEquals("请先选择照片！", ShadowToast.getTextOfLatestToast());

        find.findViewById(R.id.myphoto).performClick();
        // The photo pick is answered with a 100 by 100 bitmap in the "data" extra.
        Intent pick = shadowOf(find).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        shadowOf(find).receiveResult(pick, Activity.RESULT_OK, result);
        int[] required = {R.id.nameEdit, R.id.sexEdit, R.id.ageEdit, R.id.lianxiEdit, R.id.dubaiEdit};
        for (int id : required) {
            ((TextView) find.findViewById(id)).setText("x");
        }
        ((TextView) find.findViewById(R.id.lianxiEdit)).setText("");
        // All five required fields were filled and then the contact field was cleared, so this
        // submit is refused for a missing field.
        find.findViewById(R.id.findbtn).performClick();
        assertEquals("红色项不能为空，请检查是否漏填！", ShadowToast.getTextOfLatestToast());

        ((TextView) find.findViewById(R.id.lianxiEdit)).setText("QQ#1");
        ((TextView) find.findViewById(R.id.dizhiEdit_find)).setText("杭州");
        find.findViewById(R.id.findbtn).performClick();
        StartApp.settle();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        String list = read("xiangqin/xiangqin.txt");
        String name = list.substring(list.lastIndexOf('&') + 1);
        // The new name is appended with '&' after the two seed names.
        assertEquals("&seed01&seed02&" + name, list);
        // The stored record is the fields joined by " #", with empty fields kept as blanks; the
        // '#' typed into the contact is gone, so "QQ#1" is stored as "QQ1".
        assertEquals("x #x #x # # # # # # # #QQ1 #x # # # # # #杭州 # ", read("xiangqin/info/" + name + ".txt"));
        assertTrue(new File(data, "xiangqin/image/" + name + ".jpg").length() > 0);

        // External storage is moved to a folder that was never created, after which the next
        // submit reports failure.
        ShadowEnvironment.setExternalStorageDirectory(new File(folder.getRoot(), "unmounted").toPath());
        shadowOf(find).receiveResult(pick, Activity.RESULT_OK, result);
        find.findViewById(R.id.findbtn).performClick();
        StartApp.settle();
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confidesListShowsPosts() throws Exception {
        tab("newtitle");
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.newtitlelist);
        assertEquals("路人说：", ((TextView) list.getChildAt(0).findViewById(R.id.qingsu_name)).getText().toString());
        assertEquals("一个人在外地，想家了", ((TextView) list.getChildAt(1).findViewById(R.id.qingsu_content)).getText().toString());
    }

    @Test
    public void postConfideNeedsBothFieldsThenShowsOnReturn() throws Exception {
        tab("newtitle");
        main.findViewById(R.id.newlayout).findViewById(R.id.wtiteBtn).performClick();
        QingsuActivity qingsu = next(main, QingsuActivity.class);
        ((TextView) qingsu.findViewById(R.id.qingsunichengEdit)).setText("阿&明");
        // Only the name is filled, so the empty-field toast appears.
        qingsu.findViewById(R.id.findbtn).performClick();
        assertEquals("提交信息项不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) qingsu.findViewById(R.id.qingsuEdit)).setText("说#说");
        qingsu.findViewById(R.id.findbtn).performClick();
        StartApp.settle();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The post is appended after the two seed confides with the '&' and '#' removed from both
        // inputs, followed by a time stamp to the minute.
        assertTrue(read("qingsu/qingsu.txt").matches("&路人.*&小猫.*&阿明#说说#\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // Pausing and resuming runs onResume's load again, so the list grows from two entries to
        // three.
        controller.pause().resume();
        StartApp.settle();
        assertEquals(3, ((AdapterView<?>) main.findViewById(R.id.newtitlelist)).getCount());
    }

    @Test
    public void moreOpensAboutAndCopyright() throws Exception {
        tab("more");
        main.findViewById(R.id.buttonMoreAbout).performClick();
        assertEquals("关于我们", text(next(main, GuanyuActivity.class), R.id.textViewTitle));
        main.findViewById(R.id.buttonMoreAllRight).performClick();
        assertEquals("版权隐私", text(next(main, AllRightActivity.class), R.id.textViewTitle));
    }

    @Test
    public void missingDataOrServerShowsFailure() throws Exception {
        new File(data, "tianya/qinggan/lianai/title.txt").delete();
        clickItem(main, R.id.kindlist, 1);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        // Article 9 of yanyu is absent from the seed data, so ContentActivity's load also fails
        // and shows a second toast.
        Intent missing = new Intent().putExtra("kind", "yanyu").putExtra("content", "9");
        Robolectric.buildActivity(ContentActivity.class, missing).setup();
        StartApp.settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        // With the server stopped, the post's connection fails and the screen reports failure.
        server.stop(0);
        QingsuActivity qingsu = Robolectric.buildActivity(QingsuActivity.class).setup().get();
        ((TextView) qingsu.findViewById(R.id.qingsunichengEdit)).setText("a");
        ((TextView) qingsu.findViewById(R.id.qingsuEdit)).setText("b");
        qingsu.findViewById(R.id.findbtn).performClick();
        StartApp.settle();
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
    }
}

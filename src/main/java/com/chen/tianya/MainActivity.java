/*
 * Builds the five-tab main screen and fills it from text files and images on the site. onCreate
 * inflates each tab's layout through addTab, wires item and button clicks to other activities, and
 * initialises the ad and points SDK before the layout is set. Every onResume starts a
 * GetMainDataTask, which reads the ad slides, the profile names with their records and photos, and
 * the two '&'-separated lists off the main thread. It stores them in the fields and hands them to
 * the four adapters in onPostExecute. A click on a category starts a GetTitleTask, which fetches
 * that category's title file and opens TitleActivity with it, or shows a toast when nothing came
 * back.
 */
package com.chen.tianya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.chen.adapter.HomeGalleryAdapter;
import com.chen.adapter.JiaoyouAdapter;
import com.chen.adapter.KindBaseAdapter;
import com.chen.adapter.NewAdapter;
import com.chen.adapter.QingsuAdapter;
import com.chen.comm.Comm;
import com.chen.util.AnalysisUtil;
import com.chen.util.TabIndicator;
import com.norrorex.DianJinPlatform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen: five tabs (home, profiles grid, profiles list, confides, more). The lists are
 * fetched again each time the screen resumes.
 */
public class MainActivity extends Activity {
    /**
     * Base of every GET URL built in this class; the paths appended to it name folders and .txt or
     * .jpg files.
     */
    private static final String SITE = "http://site-one.example/";
    /**
     * Toast text for two cases: a category's title file that is empty or unreadable, and a main
     * data load that throws.
     */
    private static final String FAILED = "数据获取失败，数据不存在或者没网络！";
    /** Row 0-3 of KindBaseAdapter, as folder names on the server. */
    private static final String[] KINDS = {"yanyu", "lianai", "jiating", "danshen"};
    /** The app's account with the ad and points SDK. */
    private static final int APP_ID = 1001;
    private static final String APP_SECRET = "tianya";

    /** Screen width; NewAdapter sizes its photos from it. */
    public static int mPhotoWidth;

    /**
     * These views are kept in fields because GetMainDataTask sets their adapters only after the
     * load finishes.
     */
    private TabHost mTabHost;
    private Gallery mGallery;
    private GridView mGridView;
    private ListView mJiaoyouList;
    private ListView mQingsuList;

    /**
     * Results of the last successful GetMainDataTask. They are written in doInBackground and read
     * in onPostExecute and by the grid click, so they stay null until the first load succeeds.
     */
    private List<Bitmap> mAdImages;
    private ArrayList<HashMap<String, Object>> mProfiles;
    private List<String> mJiaoyou;
    private String[] mQingsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation, before the layout is set, with the account constants above.
        DianJinPlatform.initialize(this, APP_ID, APP_SECRET);
        setContentView(R.layout.main);
        // Stored once per creation in the static field, so adapters can size photos without a
        // reference to this activity; GetMainDataTask passes this width, and half of it, as the
        // gallery's size.
        mPhotoWidth = getWindowManager().getDefaultDisplay().getWidth();

        mTabHost = (TabHost) findViewById(R.id.tabHostMain);
        // setup() must come before any addTab, because it is where a TabHost outside a TabActivity
        // finds its tab widget and content frame.
        mTabHost.setup();
        View home = addTab("home", "首页", R.drawable.tab_home, R.layout.home);
        View friends = addTab("jiaoyou2", "相亲", R.drawable.tab_friend, R.layout.jiaoyou2);
        // This is the only tab whose layout root is itself the list, so addTab's return value is
        // cast straight to ListView.
        mJiaoyouList = (ListView) addTab("jiaoyou", "交友", R.drawable.tab_hot, R.layout.jiaoyou);
        View confides = addTab("newtitle", "倾诉", R.drawable.tab_talk, R.layout.newtitle);
        View more = addTab("more", "更多", R.drawable.tab_more, R.layout.more);

        mGallery = (Gallery) home.findViewById(R.id.homeGallery);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, AdContentActivity.class);
                intent.putExtra("kind", "ad");
                // Ad slides are numbered from 1 on the server, so gallery position 0 sends "1".
                // The addition happens before the string concatenation, so position 1 gives "2"
                // and not "11".
                intent.putExtra("content", position + 1 + "");
                startActivity(intent);
            }
        });
        ListView kindList = (ListView) home.findViewById(R.id.kindlist);
        kindList.setAdapter(new KindBaseAdapter(this));
        kindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes KINDS, so a click on row 1 fetches the title file under
                // lianai. KindBaseAdapter's rows must therefore follow the order of KINDS.
                new GetTitleTask().execute(KINDS[position]);
            }
        });

        mGridView = (GridView) friends.findViewById(R.id.newGridView);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // Reads the map that GetMainDataTask built for this position; the index matches
                // because NewAdapter was given the same list.
                intent.putExtra("detail", (String) mProfiles.get(position).get("detail"));
                intent.putExtra("filename", (String) mProfiles.get(position).get("filename"));
                startActivity(intent);
            }
        });
        mQingsuList = (ListView) confides.findViewById(R.id.newtitlelist);

        // The profiles-grid layout and the confides layout both use the id wtiteBtn, so each
        // button is looked up under its own tab root.
        opens(friends.findViewById(R.id.wtiteBtn), JiaoyouActivity.class);
        opens(confides.findViewById(R.id.wtiteBtn), QingsuActivity.class);
        opens(more.findViewById(R.id.buttonMoreAllRight), AllRightActivity.class);
        more.findViewById(R.id.buttonMoreAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtil.About(MainActivity.this, "about");
                startActivity(new Intent(MainActivity.this, GuanyuActivity.class));
            }
        });
        more.findViewById(R.id.buttonMoreGoodApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.PORTRAIT);
            }
        });
        more.findViewById(R.id.buttonMoreExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtil.CloseApp(MainActivity.this, "exit");
                // On this exit path the SDK is released before finish().
                DianJinPlatform.destroy();
                finish();
            }
        });
    }

    /** A click on the button opens the activity. */
    private void opens(View button, final Class<?> activity) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, activity));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every list on each resume, which covers the first resume after onCreate and each
        // return from a posting screen. The cast passes a null varargs array.
        new GetMainDataTask().execute((Void[]) null);
    }

    /** Inflates the tab's layout into the tab content and adds the tab; returns the layout's root. */
    private View addTab(String tag, String label, int icon, int layout) {
        // attachToRoot is false so that inflate returns the layout's own root and not the content
        // frame. The root is then added by hand, so that setContent can find it by id.
        View view = getLayoutInflater().inflate(layout, mTabHost.getTabContentView(), false);
        mTabHost.getTabContentView().addView(view);
        // setContent(int) looks the view up by id, so each tab layout's root needs an id that is
        // unique within the content frame.
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(new TabIndicator(this, label, icon))
                .setContent(view.getId()));
        return view;
    }

    /** "&a&b" -> [a, b] */
    private static List<String> entries(String text) {
        List<String> list = new ArrayList<String>();
        // Empty pieces are dropped, so a leading '&' or doubled separators add no empty entries,
        // and an empty text yields an empty list.
        for (String s : text.split("&")) {
            if (!s.equals("")) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Fetches one category's title file and opens TitleActivity with the raw text and the folder
     * name.
     */
    class GetTitleTask extends AsyncTask<String, Void, String> {
        private String mKind;

        @Override
        protected String doInBackground(String... kinds) {
            // Kept in a field so that onPostExecute can pass it on; AsyncTask makes this write
            // visible on the main thread.
            mKind = kinds[0];
            try {
                return Comm.getTitleTxt(SITE + "tianya/qinggan/" + mKind + "/title.txt");
            } catch (IOException e) {
                // A failed GET returns null, which onPostExecute treats the same as an empty file.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String titleStr) {
            if (titleStr == null || titleStr.equals("")) {
                Toast.makeText(getBaseContext(), FAILED, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(MainActivity.this, TitleActivity.class);
            intent.putExtra("titleStr", titleStr);
            intent.putExtra("titleKind", mKind);
            startActivity(intent);
        }
    }

    /**
     * Loads everything the tabs show in one pass. An IOException from any text GET aborts the
     * whole load.
     */
    class GetMainDataTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                List<Bitmap> adImages = new ArrayList<Bitmap>();
                // The slide count is the number of '#' pieces in the ad title file; for "a#b", two
                // images are fetched, 1.jpg and 2.jpg.
                int ads = Comm.getTitleTxt(SITE + "tianya/qinggan/ad/title.txt").split("#").length;
                for (int i = 1; i <= ads; i++) {
                    // returnBitMap yields null for an image it can't get, and that null is added
                    // as it is, so the list length equals the piece count.
                    adImages.add(Comm.returnBitMap(SITE + "tianya/qinggan/ad/" + i + ".jpg"));
                }
                ArrayList<HashMap<String, Object>> profiles = new ArrayList<HashMap<String, Object>>();
                for (String name : entries(Comm.getTitleTxt(SITE + "xiangqin/xiangqin.txt"))) {
                    // Each profile name costs one text GET and one image GET. A record that can't
                    // be read throws and fails the whole load, while a missing photo only stores
                    // null.
                    String detail = Comm.getTitleTxt(SITE + "xiangqin/info/" + name + ".txt");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ItemImage", Comm.returnBitMap(SITE + "xiangqin/image/" + name + ".jpg"));
                    // The first '#' field of the record becomes the grid caption; the whole record
                    // is kept for DetailActivity.
                    map.put("ItemText", detail.split("#")[0]);
                    map.put("detail", detail);
                    map.put("filename", name);
                    profiles.add(map);
                }
                mJiaoyou = entries(Comm.getTitleTxt(SITE + "jiaoyou/jiaoyou.txt"));
                mQingsu = entries(Comm.getTitleTxt(SITE + "qingsu/qingsu.txt")).toArray(new String[0]);
                // The fields are assigned only after every fetch has succeeded, so a failed load
                // leaves the previous lists in place.
                mAdImages = adImages;
                mProfiles = profiles;
                return 1;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // result is a boxed Integer; the comparison with 0 unboxes it.
            if (result == 0) {
                Toast.makeText(getBaseContext(), FAILED, Toast.LENGTH_SHORT).show();
                return;
            }
            // The gallery height is half the screen width; a width of 720 gives 720 by 360.
            mGallery.setAdapter(new HomeGalleryAdapter(MainActivity.this, mPhotoWidth, mPhotoWidth / 2, mAdImages));
            mGridView.setAdapter(new NewAdapter(MainActivity.this, mProfiles));
            mJiaoyouList.setAdapter(new JiaoyouAdapter(MainActivity.this, mJiaoyou));
            mQingsuList.setAdapter(new QingsuAdapter(MainActivity.this, mQingsu));
        }
    }
}

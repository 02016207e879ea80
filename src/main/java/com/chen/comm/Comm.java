package com.chen.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * Talks to the web backend: reads its text files and images, and posts new profiles and confides.
 */
public class Comm {
    private static final String SERVER = "http://server.example/";
    private static final Random sRandom = new Random();

    /** GETs the url as UTF-8 text. */
    public static String getTitleTxt(String url) throws IOException {
        HttpURLConnection con = open(url);
        try {
            InputStream is = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            is.close();
            return out.toString("UTF-8");
        } finally {
            con.disconnect();
        }
    }

    /** GETs the url as an image; null when it can't be had. */
    public static Bitmap returnBitMap(String url) {
        try {
            HttpURLConnection con = open(url);
            InputStream is = con.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            con.disconnect();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /** A new name for an uploaded photo and its profile. */
    public static String getFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A random count between the two numbers, either order. */
    public static int getCount(int a, int b) {
        return Math.min(a, b) + sRandom.nextInt(Math.abs(a - b) + 1);
    }

    /** Appends "&NAME" to the list of profile names. */
    public static int addxiangqin(Context context, String name) {
        return post(SERVER + "xiangqin/addxiangqin.php", name);
    }

    /** Stores the '#' record of the profile NAME. */
    public static int addInfo(Context context, String name, String info) {
        try {
            return post(SERVER + "xiangqin/addinfo.php?content=" + URLEncoder.encode(name, "UTF-8"), info);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Appends "&name#text#time" to the confides. */
    public static int addQingsu(Context context, String qingsu) {
        return post(SERVER + "qingsu/addqingsu.php", qingsu);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        return con;
    }

    /** POSTs the text as UTF-8; 1 on success, 0 on any failure. */
    private static int post(String url, String body) {
        try {
            HttpURLConnection con = open(url);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            OutputStream os = con.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            int code = con.getResponseCode();
            con.disconnect();
            return code == HttpURLConnection.HTTP_OK ? 1 : 0;
        } catch (IOException e) {
            return 0;
        }
    }
}

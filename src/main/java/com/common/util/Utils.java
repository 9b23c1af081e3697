/*
 * General helpers. They throttle repeated clicks through a shared static timestamp and URL-encode
 * the query part of image URLs. They also read text assets, save a QR-code bitmap to shared
 * storage and register it with the gallery, check the notification setting, and convert a bitmap
 * to Base64.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import com.common.app.BaseCApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {
    public static String SDPATH = Environment.getExternalStorageDirectory()
            + "/vstc/";
    /**
     * Shared by every caller of isFastClick across the whole process.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 300;

    /**
     * Returns true when at least 300 ms have passed since the previous call, and false otherwise.
     * The first call compares against 0, so it returns true. The timestamp is updated on every
     * call, including rejected ones.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isFastClick = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isFastClick;
    }

    /**
     * 获取图片的地址，将图片地址中 token= 之后的部分进行URL编码
     *
     * @param imgurl 服务器返回的图片地址
     * @return url地址，出错时返回空字符串
     */
    public static String getImgUrl(String imgurl) {
        try {
            String url = "";
            // If "token=" is absent, indexOf gives -1 and index becomes 5, so the URL is returned
            // unchanged. For "a?token=x y", index is 8 and the result is "a?token=x+y".
            int index = imgurl.indexOf("token=") + 6;
            if (index < 6) {
                return imgurl;
            }
            int length = imgurl.length();
            String s = imgurl.substring(index, length);
            String str = getURLEncoderString(s);
            url = imgurl.substring(0, index) + str;
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught, for example when imgurl is null.
        return "";
    }

    /**
     * 返回str的UTF-8 URL编码值
     */
    private static String getURLEncoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            // Form encoding turns spaces into '+' and '/' into %2F, so "a b/c" becomes "a+b%2Fc".
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // Line breaks are dropped, so the result is the asset's lines joined with
                    // nothing between them.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Any earlier file ending in QrCode.png is deleted first, so only one copy stays in the
     * folder.
     */
    public static String saveBitmap(Bitmap bm) {
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/eye4/";
            //获取file实例
            File file = new File(path);
            file.mkdirs();
            //获取文件夹中的文件
            File[] files = file.listFiles();
            //遍历文件
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    //获取文件
                    File mFile = files[i];
                    if (mFile.getName().endsWith("QrCode.png")) {
                        //删除文件
                        mFile.delete();
                    }
                }
            }
            String fileName = path + "/QrCode.png";
            File f = new File(fileName);
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality argument has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // This also copies the image into the system media store. The broadcast that follows
            // asks the media scanner to index the file at its own path.
            MediaStore.Images.Media.insertImage(BaseCApplication.getApp().getContentResolver(), f.getAbsolutePath(), "QrCode.png", null);
            Uri uri = Uri.fromFile(f);

            // 通知图库更新
            BaseCApplication.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return fileName;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断通知权限是否打开
     */
    public static boolean checkNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String imageToBase64(Bitmap img) {
        String string = "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        img.compress(Bitmap.CompressFormat.PNG, 20, stream);
        byte[] bytes = stream.toByteArray();
        // NO_WRAP is not set, so the output contains line breaks.
        string = Base64.encodeToString(bytes, Base64.NO_CLOSE);
        return string;
    }
}

/*
 * Names, downloads and deletes voice files kept under RECORD_DIR. Local recordings are named by
 * currentTimestamp, and server times are reduced by formatTimestamp to the same 14-digit shape.
 * downloadFile treats any existing file as already fetched, and it starts an asynchronous request
 * whose result is not reported.
 */
package com.welvoto.international.api;

import android.os.Environment;
import android.text.TextUtils;

import com.welvoto.international.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

/**
 * 功能：语音文件的存储、命名、下载和删除
 */
public class StorageUtils {
    /**
     * 语音文件的根目录，其下按用户id分目录
     */
    public static final String RECORD_DIR = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC) + File.separator + "record";

    /**
     * 当前时间，用作文件名，例如：20231114221320
     *
     * @return
     */
    public static String currentTimestamp() {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * 将服务器的时间转成与currentTimestamp相同格式的文件名，例如："2023-11-14 22:13:20" -> 20231114221320
     *
     * @param createDate 服务器时间
     * @return
     */
    public static String formatTimestamp(String createDate) {
        if (TextUtils.isEmpty(createDate)) {
            return "";
        }
        // Strips every non-digit without checking the result, e.g. "2023-11-14 22:13:20" →
        // "20231114221320".
        return createDate.replaceAll("\\D", "");
    }

    /**
     * 下载文件到指定目录，文件已存在或url为空时不下载
     *
     * @param url      文件url
     * @param dirPath  保存目录
     * @param fileName 文件名
     */
    public static void downloadFile(String url, String dirPath, String fileName) {
        if (TextUtils.isEmpty(url) || new File(dirPath, fileName).exists()) {
            return;
        }
        // Creates the folders before FileCallBack writes the file.
        new File(dirPath).mkdirs();
        // Asynchronous; the empty callbacks give the caller no signal of completion or error.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dirPath, fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(File response, int id) {
            }
        });
    }

    /**
     * 删除文件，文件不存在时不做处理
     *
     * @param path 文件路径
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // The result of delete is ignored.
                file.delete();
            }
        }
    }
}

/*
 * Stores itself in a static field when the process starts, then gathers device details into a
 * PlatformInfo and saves it through PlatformPrefs. getInstance returns null until onCreate has
 * run, and StorageUtils.RECORD_DIR depends on it.
 */
package com.welvoto.international.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.welvoto.international.entity.PlatformInfo;
import com.welvoto.international.prefs.PlatformPrefs;
import com.library.util.AppUtil;

/**
 * 应用Application：保存全局实例，启动时保存每次请求都要上传的设备信息
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * 获取Application实例（也是全局Context）
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before savePlatformInfo and before any other component can call getInstance.
        instance = this;
        savePlatformInfo();
    }

    /**
     * 保存设备信息
     */
    private void savePlatformInfo() {
        PlatformInfo info = new PlatformInfo();
        info.setPid(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel size in the orientation at launch; it is not updated on rotation.
        info.setW(String.valueOf(metrics.widthPixels));
        info.setH(String.valueOf(metrics.heightPixels));
        info.setVersion(AppUtil.getVersionName(this));
        info.setPhonetype(Build.MODEL);
        info.setProduct(getPackageName());
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, so netType stays unset; it is read only once at
        // startup.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            info.setNetType(networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile");
        }
        info.setPlatform("android");
        info.setSystemVersion(Build.VERSION.RELEASE);
        // Saved once per process start, so device details changed later are not saved until the
        // next launch.
        PlatformPrefs.savePlatformInfo(info);
    }
}

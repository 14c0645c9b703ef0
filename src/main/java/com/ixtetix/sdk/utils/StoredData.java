/*
 * Lazily built singleton that, once per instance, compares the stored versionName with the current
 * one to sort the launch into new install, update or repeat. For example, stored "" gives new
 * install, "1.0" against "1.1" gives update, and equal values give a repeat launch. The first two
 * cases write the current version back to "stored_data".
 */
package com.ixtetix.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtetix.sdk.global.GlobalApplication;

public class StoredData {

    //存储
    private SharedPreferences share = GlobalApplication.getInstance().getSharedPreferences("stored_data", Context.MODE_PRIVATE);

    private boolean isOpenMarked = false;
    /**
     * Stays LMODE_AGAIN until markOpenApp runs, so isFirstOpen returns false before then.
     */
    private int launchMode = LMODE_AGAIN;  //启动

    public static final int LMODE_NEW_INSTALL = 1; //第一次安装
    public static final int LMODE_UPDATE = 2;  //升级
    public static final int LMODE_AGAIN = 3; //再次启动

    private static StoredData instance;
    public static StoredData getThis(){
        if(instance == null){
            instance = new StoredData();
        }
        return instance;
    }

    public void markOpenApp(){   //判断发送更新
        // The flag makes later calls no-ops, so the launch mode is fixed for the life of this
        // instance.
        if(!isOpenMarked){
            isOpenMarked = true;
            String lastVersion = share.getString("lastVersion", "");
            String thisVersion = getAppVersion();

            if (Utils.isEmpty(lastVersion)) {
                launchMode = LMODE_NEW_INSTALL;
                share.edit().putString("lastVersion",thisVersion).commit();
            }else if (!thisVersion.equals(lastVersion)) {
                launchMode = LMODE_UPDATE;
                share.edit().putString("lastVersion",thisVersion).commit();
            } else {
                launchMode = LMODE_AGAIN;
            }
        }
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public boolean isFirstOpen(){
        // True for both a new install and an update.
        return launchMode!=LMODE_AGAIN;
    }

    //获取版本号
    public static String getAppVersion(){
        String version = "";
        Application app = GlobalApplication.getInstance();
        try{
            PackageManager pkgMng = app.getPackageManager();
            PackageInfo pkgInfo = pkgMng.getPackageInfo(app.getPackageName(), 0);
            version = pkgInfo.versionName;

        }catch(Exception e){
            e.printStackTrace();

        }
        // Returns "" when the package lookup throws; the exception is only printed.
        return version;
    }
}

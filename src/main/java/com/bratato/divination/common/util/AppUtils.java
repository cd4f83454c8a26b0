/*
 * Reads device and package facts: whether a package is installed, the build brand, model and
 * release, this app's version, and its distribution channel. The version lookups go through
 * getPackageInfo with BaseApplication.appContext and fall back to -1 or "" when the package is not
 * found. getChannel reads the channel from the installed APK through ChannelReader.
 */
package com.bratato.divination.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.config.ServerFlags;

import app.util.file.ChannelInfo;
import app.util.file.ChannelReader;

import java.io.File;
import java.util.List;

public class AppUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean mInstall = false;
        // A null or empty name counts as not installed, and the package manager is never queried.
        if (TextUtils.isEmpty(packageName)) {
            return mInstall;
        }
        try {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            if (packageInfos != null && packageInfos.size() > 0) {
                for (PackageInfo aPackageInfo : packageInfos) {
                    // Compares names ignoring case.
                    if (packageName.equalsIgnoreCase(aPackageInfo.packageName)) {
                        mInstall = true;
                        break;
                    }
                }
                // A non-empty list decides the answer; the getApplicationInfo probe below runs
                // only when the list is null or empty.
                return mInstall;
            }
            // From API 24 the flag is named MATCH_UNINSTALLED_PACKAGES; both forms also find
            // packages that were uninstalled but kept their data, and those count as installed
            // here.
            if (Build.VERSION.SDK_INT >= 24) {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            } else {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            }
            // Reached only when getApplicationInfo did not throw NameNotFoundException.
            mInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            mInstall = false;
        }
        return mInstall;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode() {
        try {
            return getPackageInfo(BaseApplication.appContext).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageInfo(BaseApplication.appContext);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        // GET_ACTIVITIES also fills in the activity list, which the version getters here never
        // read.
        return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Reads the channel from the installed APK file. Any failure, or an empty value, falls back to
     * "Default" under ServerFlags.isDebug and to the fixed store string otherwise.
     */
    public static String getChannel() {
        String channel = null;
        String sourceDir = null;
        // Any Throwable while reading the application info leaves sourceDir null, and the method
        // goes straight to the fallback channel.
        try {
            ApplicationInfo appinfo = BaseApplication.appContext.getApplicationInfo();
            if (appinfo != null) {
                sourceDir = appinfo.sourceDir;
            }
        } catch (Throwable e) {
        }

        if (sourceDir != null) {
            File sourceFile = new File(sourceDir);
            ChannelInfo channelInfo = ChannelReader.read(sourceFile);
            // An empty channel string is treated the same as a missing one.
            if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
                channel = channelInfo.getChannel();
            }
        }
        if (channel == null) {
            if (ServerFlags.isDebug) {
                channel = "Default";
            } else {
                channel = "play.google.com";
            }
        }
        return channel;
    }
}

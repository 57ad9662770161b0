package com.dalnedor.util.constants;

import android.content.pm.PackageManager;

import com.dalnedor.android.MyApp;

public class WeChatConstants {

    /**
     * Package of the WeChat app.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * True when the WeChat app is installed, as paying or signing in with WeChat needs it.
     */
    public static boolean isWeChatInstalled() {
        if (MyApp.getContext() == null) {
            return false;
        }
        try {
            MyApp.getContext().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Sets up the app process: the @Register annotation names Claves as the key class, with logging
 * off and an app icon; onCreate starts Crashlytics, sends ADpps log exceptions to Logger and then
 * initialises ADpps, and attachBaseContext enables MultiDex.
 */
package com.meldelio.picture.videos;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.orhanobut.logger.Logger;
import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.event.Register;
import com.solvefen.adpps.util.LogUtils;
import com.solvefen.adpps.util.OnLogListener;

import io.fabric.sdk.android.Fabric;

@Register(clazz = Claves.class,

        logging = false,

        tags = {"173", "whatsapp"},
        appIcon = R.mipmap.icono2b_192,

        customSplash = false)

public class Aplicacion extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        // Only the exception message is logged, at error level; the stack trace is not passed on.
        LogUtils.getInstance().setListener(new OnLogListener() {
            @Override
            public void onLog(Exception e) {
                Logger.e(e.getMessage());
            }
        });
        ADpps.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in secondary dex files can
        // be loaded on older Android versions.
        MultiDex.install(base);
    }
}

package com.common.app;

import android.app.Application;

/**
 * Application of the common module: the app's Application extends it, and the module's helpers
 * reach the application context through getApp().
 */
public class BaseCApplication extends Application {

    private static BaseCApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static BaseCApplication getApp() {
        return app;
    }
}

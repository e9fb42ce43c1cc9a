package hk.m4s.lr.repair.test;

import android.app.Application;
import android.content.Context;

public class UeApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}

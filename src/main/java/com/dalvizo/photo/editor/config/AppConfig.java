/*
 * initialize stores the Context and app name in static fields on every call and returns one shared
 * instance, created on the first call.
 */
package com.dalvizo.photo.editor.config;

import android.content.Context;

import com.dalvizo.photo.editor.R;

public class AppConfig {
    private static Context context;
    private static AppConfig instance;
    public static String appName;
    public static AppConfig initialize(Context context){
        AppConfig.context = context;
        appName = context.getString(R.string.app_name);

        if(instance == null)
            instance = new AppConfig();

        return instance;
    }
}

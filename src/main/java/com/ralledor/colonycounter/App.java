package com.ralledor.colonycounter;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import model.AppSettings;

import u2.k_2;

/**
 * Night mode 1 forces light, 2 forces dark, and -1 follows the system setting.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String theme = AppSettings.instance.getTheme(this);
        AppCompatDelegate.setDefaultNightMode(k_2.a(theme, "light") ? 1 : k_2.a(theme, "dark") ? 2 : -1);
    }
}

package com.ralledor.colonycounter;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.reading.ProjectStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Night mode 1 forces light, 2 forces dark, and -1 follows the system setting.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String theme = ProjectStore.instance.getTheme(this);
        AppCompatDelegate.setDefaultNightMode(Intrinsics.areEqual(theme, "light") ? 1 : Intrinsics.areEqual(theme, "dark") ? 2 : -1);
    }
}

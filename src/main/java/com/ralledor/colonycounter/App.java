package com.ralledor.colonycounter;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.reading.ProjectStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * The theme "light" forces light mode, "dark" forces dark, and any other follows the system setting.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String theme = ProjectStore.instance.getTheme(this);
        AppCompatDelegate.setDefaultNightMode(Intrinsics.areEqual(theme, "light") ? AppCompatDelegate.MODE_NIGHT_NO
                : Intrinsics.areEqual(theme, "dark") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}

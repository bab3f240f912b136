/*
 * Process-wide holder for the Application, created lazily through a nested holder class, that
 * forwards context calls to it. init must be called before any member that reads the application;
 * only getSystemService checks for null and returns null. setResources and setAssetManager install
 * replacements that the resource, string, raw-file, media and asset methods prefer over the
 * application's own.
 */
package com.talsanor.common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ApplicationInstance {
    /**
     * The JVM creates the instance when Inner is first loaded, on the first of() call, and class
     * loading makes this thread-safe.
     */
    private static class Inner {
        private static final ApplicationInstance applicationInstance = new ApplicationInstance();
    }

    public static ApplicationInstance of() {
        return Inner.applicationInstance;
    }

    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Looks up this process's pid among the running processes and returns its name, or an empty
     * string when the manager is missing or no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : activityManager.getRunningAppProcesses()) {
                if (appProcessInfo.pid == pid) {
                    return appProcessInfo.processName;
                }
            }
        }
        return "";
    }

    @SuppressLint("WrongConstant")
    public AudioManager getAudioManager() {
        // "audio" is the value of Context.AUDIO_SERVICE; the lint warning for the literal is
        // suppressed.
        return (AudioManager) getSystemService("audio");
    }

    public ActivityManager getActivityManager() {
        return (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    }

    Vibrator getVibrator() {
        return (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Without a Resources override, MediaPlayer.create builds and prepares the player from the
     * application, returning null on failure. With one, the raw file descriptor comes from the
     * override and is closed once handed to the player, the player is prepared here, and on any
     * failure it is released before the error is rethrown.
     */
    public MediaPlayer createMediaPlayer(@RawRes int resId) throws IOException {
        if (resources == null) {
            return MediaPlayer.create(application, resId);
        } else {
            MediaPlayer player = new MediaPlayer();
            try {
                AssetFileDescriptor afd = resources.openRawResourceFd(resId);
                try {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
                player.prepare();
            } catch (IOException | RuntimeException e) {
                player.release();
                throw e;
            }
            return player;
        }
    }

    public Object getSystemService(@NonNull String name) {
        // Returns null instead of throwing when init has not been called.
        return application != null ? application.getSystemService(name) : null;
    }

    public PackageManager getPackageManager() {
        return application.getPackageManager();
    }

    public File getFilesDir() {
        return application.getFilesDir();
    }

    private Resources resources;

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        // The override, when set, wins over the application's resources; setResources(null) goes
        // back to them.
        return resources == null ? application.getResources() : resources;
    }

    InputStream openRawResource(int id) throws Resources.NotFoundException {
        if (resources == null) {
            return application.getResources().openRawResource(id);
        }
        return resources.openRawResource(id);
    }

    private AssetManager assetManager;

    public void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public final AssetManager getAssets() {
        // Same rule for assets: a set AssetManager is preferred.
        return assetManager != null ? assetManager : application.getAssets();
    }

    public final String getString(int resId) {
        if (resources == null) {
            return application.getString(resId);
        } else {
            return resources.getString(resId);
        }
    }

    public final String getString(int resId, Object... formatArgs) {
        if (resources == null) {
            return application.getString(resId, formatArgs);
        } else {
            return resources.getString(resId, formatArgs);
        }
    }

    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        return application.registerReceiver(receiver,filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        application.unregisterReceiver(receiver);
    }

}

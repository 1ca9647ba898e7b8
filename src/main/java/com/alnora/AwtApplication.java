/*
 * Application base that builds its services lazily: each getter creates its object on first call,
 * keeps it in a field and returns that same instance afterwards, with storage and preference
 * tables supplied by subclasses. onCreate prepares the external img and tmp directories and then
 * sets the static CacheManager, so getCacheInstance returns null until onCreate has run.
 * onTerminate closes the record store only if some caller created it.
 */
package com.alnora;

import android.app.Application;
import android.content.pm.PackageManager;

import com.alnora.download.CacheManager;
import com.alnora.download.PeriodicTimer;
import com.alnora.paint.PaintSettings;
import com.alnora.prefs.PreferenceStore;
import com.alnora.store.RecordStore;
import com.alnora.store.Table;
import com.alnora.ui.StorageUtils;

/**
 * Base application for the app; subclasses supply the tables and storage name, and each
 * service below is created lazily on first use.
 */
public abstract class AwtApplication extends Application {

    /**
     * Static, so one CacheManager is shared by all code in the process; it is replaced each time
     * onCreate runs.
     */
    private static CacheManager cacheInstance;

    private PeriodicTimer timer;
    private PreferenceStore preferenceStore;
    private NetworkChecker networkChecker;
    private PaintSettings painter;
    private RecordStore storage;

    public static CacheManager getCacheInstance() {
        return cacheInstance;
    }

    public final PaintSettings getPainter() {
        if (painter == null) {
            painter = new PaintSettings(getApplicationContext());
            // Settings are loaded once, right after construction, so later calls get an already
            // loaded painter without reloading.
            painter.loadSettings();
        }
        return painter;
    }

    protected abstract Table[] getStorageTables();

    protected abstract Table[] getPreferenceTables();

    public final int getVersionCode() {
        int v;
        try {
            PackageManager manager = getPackageManager();
            assert manager != null;
            v = manager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // A missing package yields 0 rather than an exception, so callers see 0 as the version
            // code.
            v = 0;
        }
        return v;
    }

    protected abstract String getStorageName();

    public final RecordStore getStorage() {
        if (storage == null) {
            // The storage name and storage tables are read only once, on first access; later
            // changes in a subclass have no effect.
            storage = new RecordStore(this, getStorageName(), getStorageTables());
        }
        return storage;
    }

    public final PeriodicTimer getTimer() {
        if (timer == null) {
            timer = new PeriodicTimer();
        }
        return timer;
    }

    public final PreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStore(this, getPreferenceTables());
        }
        return preferenceStore;
    }

    public final NetworkChecker getNetworkChecker() {
        if (networkChecker == null) {
            networkChecker = new NetworkChecker(getApplicationContext());
        }
        return networkChecker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StorageUtils.ensureExternalDir(getApplicationContext(), "img");
        StorageUtils.ensureExternalDir(getApplicationContext(), "tmp");
        cacheInstance = new CacheManager(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        // The null check covers the case where getStorage was never called, so no store exists to
        // close.
        if (storage != null) {
            storage.close();
        }
        super.onTerminate();
    }
}

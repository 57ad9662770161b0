package com.dalnedor.db;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands out the app's one DalnedorDatabase once MyApp has called createDb. Until then getDatabase
 * returns null and isDatabaseCreated holds false. Building the database does not open it: Room
 * opens the file on the first query, which callers run off the main thread.
 */
public class DatabaseCreator {

    private static final Object LOCK = new Object();

    private static volatile DatabaseCreator sInstance;

    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>(false);

    private final AtomicBoolean mInitializing = new AtomicBoolean(true);

    private volatile DalnedorDatabase mDb;

    public static DatabaseCreator getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DatabaseCreator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Emits false until the database exists, then true; it never emits null.
     */
    public LiveData<Boolean> isDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    @Nullable
    public DalnedorDatabase getDatabase() {
        return mDb;
    }

    /**
     * Builds the database the first time it is called; later calls do nothing. The same instance
     * as DalnedorDatabase.getInstance, so both see each other's writes.
     */
    public void createDb(Context context) {
        if (!mInitializing.compareAndSet(true, false)) {
            return;
        }
        mDb = DalnedorDatabase.getInstance(context.getApplicationContext());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mIsDatabaseCreated.setValue(true);
        } else {
            mIsDatabaseCreated.postValue(true);
        }
    }
}

/*
 * A Room database that hands out one shared instance per process, built lazily from the
 * application context and registered with two schema migrations. getStrongboxDao is the accessor
 * the rest of the app uses to reach the stored data.
 */
package com.belralin.aipixtool.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import common.StringDecoder;

import data.ResultCallback;

public abstract class StrongboxDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Assigned only inside getInstance, and after the first successful build every later call
     * returns this same object.
     */
    public static StrongboxDatabase mInstance;

    public abstract ResultCallback getStrongboxDao();

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * their own database.
     */
    public static synchronized StrongboxDatabase getInstance(Context context) {
        if (mInstance == null) {
            // Uses the application context so the long-lived singleton does not keep a reference
            // to whatever Activity or Service made the first call.
            RoomDatabase.Builder sqliteCreateDatabaseFactory = StringDecoder.createBuilder(context.getApplicationContext(), StrongboxDatabase.class, DATABASE_NAME);
            sqliteCreateDatabaseFactory.break__3 = true;
            // A version 1 database is upgraded by running 1 to 2 and then 2 to 3 in order, while a
            // version 2 database runs only 2 to 3.
            sqliteCreateDatabaseFactory.addMigrations(MIGRATION_1_2, MIGRATION_2_3);
            mInstance = (StrongboxDatabase) sqliteCreateDatabaseFactory.build();
        }
        return mInstance;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    /**
     * Each migration runs exactly one SQL statement, which is decoded at runtime.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };
}

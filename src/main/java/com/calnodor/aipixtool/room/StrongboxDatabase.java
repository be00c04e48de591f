/*
 * Opens the single Room database that stores StrongboxBean rows at schema version 6 and hands out
 * its DAO. getInstance builds it once under the class lock, and the five migration objects step an
 * existing file from version 1 up to 6, each adding columns for fields that StrongboxBean gained
 * later. Adding a field to the entity needs a version bump here and a matching migration passed to
 * addMigrations, or Room fails to open older files because no destructive fallback is set.
 */
package com.calnodor.aipixtool.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.storage.StrongboxDao;

@Database(entities = {StrongboxBean.class},version = 6,exportSchema=false)

@SuppressWarnings("all")
public abstract class StrongboxDatabase extends RoomDatabase {

    public abstract StrongboxDao strongboxDao();

    public static StrongboxDatabase instance;

    // Synchronized so concurrent first calls build only one database; the application context
    // keeps the singleton from holding onto an Activity.
    public static synchronized StrongboxDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<StrongboxDatabase> builder =
                    Room.databaseBuilder(context.getApplicationContext(), StrongboxDatabase.class, "strongbox_db");
            // Lets DAO calls run on the main thread instead of Room throwing for them.
            builder.allowMainThreadQueries();
            builder.addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5,MIGRATION_5_6);
            instance = builder.build();
        }
        return instance;
    }

    // Created during class initialization, so they exist before getInstance first runs even though
    // they are declared below it.
    public static final Migration1To2 MIGRATION_1_2=new Migration1To2();
    public static final Migration2To3 MIGRATION_2_3=new Migration2To3();
    public static final Migration3To4 MIGRATION_3_4=new Migration3To4();
    public static final Migration4To5 MIGRATION_4_5=new Migration4To5();
    public static final Migration5To6 MIGRATION_5_6=new Migration5To6();


    //  ------- 迁移区间 ---


    static class Migration1To2 extends Migration {

        Migration1To2() {
            super(1,2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加新列名:isSelectDelete
            database.execSQL("ALTER TABLE StrongboxBean  ADD COLUMN isSelectDelete INTEGER NOT NULL DEFAULT 0");
        }
    }

    static class Migration2To3 extends Migration {

        Migration2To3() {
            super(2,3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加新列
            database.execSQL("ALTER TABLE StrongboxBean  ADD COLUMN isAcquireAdAward INTEGER NOT NULL DEFAULT 0");
        }

    }

    static class Migration3To4 extends Migration {

        Migration3To4() {
            super(3,4);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加新列
            database.execSQL("ALTER TABLE StrongboxBean  ADD COLUMN classification INTEGER NOT NULL DEFAULT 0");
        }
    }

    static class Migration4To5 extends Migration {

        Migration4To5() {
            super(4,5);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加新列
            database.execSQL("ALTER TABLE StrongboxBean  ADD COLUMN failureCode INTEGER NOT NULL DEFAULT 0");
        }
    }

    static class Migration5To6 extends Migration {

        Migration5To6() {
            super(5,6);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加两个新列
            database.execSQL("ALTER TABLE StrongboxBean ADD COLUMN afterUseRecordList TEXT DEFAULT ''");
            // NOT NULL with default 1 matches the primitive boolean isClickToView initialized to
            // true; afterUseRecordList has no NOT NULL because a String field maps to a nullable
            // column.
            database.execSQL("ALTER TABLE StrongboxBean ADD COLUMN isClickToView INTEGER NOT NULL DEFAULT 1");
        }
    }

}

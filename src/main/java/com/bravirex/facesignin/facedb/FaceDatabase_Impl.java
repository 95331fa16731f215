/*
 * Supplies the Room plumbing for FaceDatabase. Its open helper creates or drops the single face
 * table, records the opened database, starts invalidation tracking and reports every existing
 * schema as valid. faceDao hands out one FaceDao_Impl per database instance, and clearAllTables
 * empties the table inside a transaction.
 */
package com.bravirex.facesignin.facedb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravirex.facesignin.facedb.dao.FaceDao;
import com.bravirex.facesignin.facedb.dao.FaceDao_Impl;

import java.util.HashMap;

/**
 * FaceDatabase as Room's annotation processor would write it (written by hand: the build runs no
 * processor, which would also rewrite the given FaceDao_Impl). Room.databaseBuilder loads it by name.
 */
public final class FaceDatabase_Impl extends FaceDatabase {
    private volatile FaceDao faceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names and nullability must match FaceEntity's @ColumnInfo names and the
                // DAO queries. register_time, user_id and tenant_id are NOT NULL because the
                // entity holds them as primitive longs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `face` (`faceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `image_path` TEXT, `feature_data` BLOB, `register_time` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `tenant_id` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `face`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports every schema as valid without inspecting any columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "face-v1", "face-v1"))
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "face");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, in line with running queries on worker threads.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `face`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FaceDao faceDao() {
        if (faceDao == null) {
            synchronized (this) {
                // Checking again inside the lock stops two racing threads from each building a
                // DAO. The volatile field makes the finished object visible to readers outside the
                // lock.
                if (faceDao == null) {
                    faceDao = new FaceDao_Impl(this);
                }
            }
        }
        return faceDao;
    }
}

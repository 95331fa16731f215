/*
 * Holds the process-wide Room database of face records in the file faceDB.db, with a single
 * FaceEntity table at schema version 1. Callers reach it through getInstance and then faceDao. The
 * builder is given the application context, so the lasting instance keeps no activity alive.
 */
package com.bravirex.facesignin.facedb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bravirex.facesignin.facedb.dao.FaceDao;
import com.bravirex.facesignin.facedb.entity.FaceEntity;

/**
 * The tablet's face library (Room). Its queries run on worker threads.
 */
@Database(entities = {FaceEntity.class}, version = 1, exportSchema = false)
public abstract class FaceDatabase extends RoomDatabase {
    private static FaceDatabase instance;

    public abstract FaceDao faceDao();

    public static synchronized FaceDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), FaceDatabase.class, "faceDB.db").build();
        }
        return instance;
    }
}

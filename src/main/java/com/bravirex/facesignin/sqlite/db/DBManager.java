package com.bravirex.facesignin.sqlite.db;

import android.content.Context;

/**
 * The one DBHelper of the process, over dingchaozn.db; MyApplication builds it at start.
 */
public class DBManager extends DBHelper {
    private static DBManager instance;

    private DBManager(Context context) {
        super(context);
    }

    public static synchronized void init(Context context) {
        instance = new DBManager(context.getApplicationContext());
    }

    public static DBManager getInstance() {
        return instance;
    }
}

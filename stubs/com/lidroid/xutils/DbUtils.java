/*
 * Stand-in for xUtils' DbUtils (com.lidroid.xutils, served by no registry): only the members the
 * app calls. A DbUtils names one SQLite database of the app; dropDb deletes it.
 */
package com.lidroid.xutils;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;

public class DbUtils {
    private final Context context;
    private final String dbName;

    private DbUtils(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context, dbName);
    }

    public void dropDb() throws DbException {
        if (dbName == null || dbName.isEmpty()) {
            throw new DbException("no database name");
        }
        try {
            context.deleteDatabase(dbName);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}

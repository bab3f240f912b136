/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: the served AAR carries only Android native
 * libraries. The app calls loadLibs() alone; on this JVM there is no native library to load, so it only
 * records that the call was made.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    private static boolean libsLoaded;

    public static synchronized void loadLibs(Context context) {
        libsLoaded = true;
    }
}

// Replacement for LitePal 1.x (not served here): holds the app context and opens the one SQLite database (name from assets/litepal.xml, else ezl.db).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context c) {
        Context app = c.getApplicationContext();
        Context next = app != null ? app : c;
        if (next != context && database != null) {
            database.close();
            database = null;
        }
        context = next;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database != null && database.isOpen()) return database;
        if (context == null) throw new IllegalStateException("Call LitePal.initialize(Context) first");
        // Here the version is fixed at 1 and onCreate and onUpgrade are empty, whereas LitePal
        // takes the version from litepal.xml and creates or upgrades the mapped tables.
        database = new SQLiteOpenHelper(context, dbName(context), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return database;
    }

    private static String dbName(Context c) {
        try (InputStream in = c.getAssets().open("litepal.xml")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(out.toString("UTF-8"));
            if (m.find()) {
                String name = m.group(1).trim();
                return name.endsWith(".db") ? name : name + ".db";
            }
        } catch (Exception ignored) {
        }
        return "ezl.db";
    }
}

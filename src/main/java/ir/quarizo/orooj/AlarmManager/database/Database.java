/*
 * Keeps azan alarms in one SQLite table keyed by _id and rebuilds Alarm objects from its rows.
 * init must run first, since every other static method reaches the database through instance. All
 * public methods are synchronized on the class, so calls from different threads are serialised.
 * create writes an alarm under a caller-chosen id, deleteEntry removes one, and getAll reads the
 * rows back ordered by id.
 */
package ir.quarizo.orooj.AlarmManager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.quarizo.orooj.AlarmManager.Alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The stored azan alarms, one row per alarm id (1..3 for sobh, zohr and maghreb). One helper is
 * shared by the screen, the alert and the service; deactivate() closes its connection, and the
 * next call opens it again.
 */
public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarm.db";
    private static final int DATABASE_VERSION = 1;
    private static final String ALARM_TABLE = "alarm";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_ACTIVE = "alarm_active";
    private static final String COLUMN_TIME = "alarm_time";
    private static final String COLUMN_VIBRATE = "alarm_vibrate";
    private static final String COLUMN_NAME = "alarm_name";

    private static Database instance;
    private final Context context;

    private Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** Opens the alarms of this application (one helper per application context). */
    public static synchronized void init(Context context) {
        // A call with a different application context builds a new helper; repeat calls from the
        // same application reuse the existing one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Database(context.getApplicationContext());
        }
    }

    private static SQLiteDatabase getDatabase() {
        return instance.getWritableDatabase();
    }

    public static synchronized void deactivate() {
        if (instance != null) {
            instance.close();
        }
    }

    /** Stores the alarm under the given id, replacing a row with that id. */
    public static synchronized long create(Alarm alarm, int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, id);
        values.put(COLUMN_ACTIVE, alarm.getAlarmActive());
        // getAlarmTime returns the next future occurrence, so the stored millis is the next ring
        // time; e.g. an alarm set for 05:00 today and saved at 06:00 is stored as 05:00 tomorrow.
        values.put(COLUMN_TIME, alarm.getAlarmTime().getTimeInMillis());
        values.put(COLUMN_VIBRATE, alarm.getVibrate());
        values.put(COLUMN_NAME, alarm.getAlarmName());
        // With CONFLICT_REPLACE an existing row with the same _id is deleted and this one
        // inserted; the new row id, or -1 on failure, is returned.
        return getDatabase().insertWithOnConflict(ALARM_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized int deleteEntry(int id) {
        // Returns the number of rows removed, 0 or 1 since _id is the primary key.
        return getDatabase().delete(ALARM_TABLE, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized List<Alarm> getAll() {
        List<Alarm> alarms = new ArrayList<>();
        Cursor cursor = getDatabase().query(ALARM_TABLE, new String[]{COLUMN_ACTIVE, COLUMN_TIME, COLUMN_VIBRATE, COLUMN_NAME},
                null, null, null, null, COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                Alarm alarm = new Alarm();
                // Indexes 0 to 3 follow the projection order, so reordering that array changes
                // which column each setter reads; booleans were stored as 1 or 0.
                alarm.setAlarmActive(cursor.getInt(0) == 1);
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(cursor.getLong(1));
                alarm.setAlarmTime(time);
                alarm.setVibrate(cursor.getInt(2) == 1);
                alarm.setAlarmName(cursor.getString(3));
                alarms.add(alarm);
            }
        } finally {
            cursor.close();
        }
        return alarms;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ALARM_TABLE + " ( "
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_ACTIVE + " INTEGER NOT NULL, "
                + COLUMN_TIME + " INTEGER NOT NULL, "
                + COLUMN_VIBRATE + " INTEGER NOT NULL, "
                + COLUMN_NAME + " TEXT)");
    }

    /**
     * Empty while the version is 1; raising DATABASE_VERSION without adding steps here leaves the
     * table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Gives access to a prebuilt SQLite file shipped in assets. useable() copies the file into the
 * app's database folder when it cannot be opened there. After that, each query method opens the
 * file with open(), runs one statement and closes it again in a finally block. The shared db field
 * holds a connection only between those paired calls, so useable() must run first because it sets
 * path, and db should not be used after any method returns. Within this class the SQLiteOpenHelper
 * base only causes the database folder to be created: its own file has a different name, and
 * onCreate and onUpgrade do nothing.
 */
package ir.quarizo.orooj.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database_city extends SQLiteOpenHelper {

    public SQLiteDatabase db;
    private final Context mycontext;
    public final  String Name="database_city";
    /**
     * Stays null until useable() runs, and open(), checkdb() and copydatabase() all build their
     * file paths from it.
     */
    public String  path;

    public Database_city(Context context) {
        super(context, "database", null, 1);
        this.mycontext = context;

    }

    public void useable() {
        // Set here, not in the constructor: Oghat builds this helper before its context is attached.
        path = mycontext.getDatabasePath(Name).getParent() + "/";
        boolean dbexist = checkdb();
        if (!dbexist) {
            // Opening the helper's own database makes the platform create the databases folder,
            // which copydatabase() needs before its FileOutputStream can write there.
            this.getReadableDatabase();
            try {
                this.copydatabase();

            } catch (IOException e) {
                // A failed copy is only logged, so useable() returns normally either way.
                Log.e("DB ERROR", e.toString());
            }
        }

    }

    public void open() {

        // Each call assigns a fresh read-write connection to db, and the calling method closes it
        // in its finally block.
        db = SQLiteDatabase.openDatabase(path +Name , null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {

        db.close();
    }


    /**
     * Returns true only when the file at path + Name opens read-only. The SQLException from a
     * missing or unreadable file is swallowed and gives false, and a successful probe connection
     * is closed at once.
     */
    public boolean checkdb() {
        SQLiteDatabase checkdb = null;
        try {
            checkdb = SQLiteDatabase.openDatabase(path +Name,  null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {

        }
        if (checkdb != null) {
            checkdb.close();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Streams the asset of the same name into the database folder in 1024-byte chunks. read()
     * returns -1 at end of stream, which stops the > 0 loop, and any file already at the target is
     * overwritten.
     */
    public void copydatabase() throws IOException {

        OutputStream myoutput = new FileOutputStream(path + Name );
        byte[] buffer = new byte[1024];
        int length;
        InputStream myinput = mycontext.getAssets().open(Name);
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        myinput.close();
        myoutput.flush();
        myoutput.close();
    }

    /**
     * Counts rows by querying every row of the named table through a cursor, so an empty table
     * gives 0.
     */
    public Integer count(String table) {
        Integer k ;
        try {

            open();
            Cursor c = db.query(table, null, null, null, null, null, null);
             k = c.getCount();
             c.close();

        } finally {
            close();
        }
        return  k;
    }

    /**
     * Builds one Module_city per row of city, passing column 0 as the int, columns 3 and 4 as the
     * doubles and column 2 as the string. An empty table gives an empty list, and reordering the
     * asset table's columns would break this mapping.
     */
    public ArrayList GetAllData() {
        ArrayList<Module_city> data = new ArrayList<Module_city>();
        try {

            open();
            Cursor cursor = db.rawQuery("SELECT * FROM city ", null);
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                do {
                    data.add(new Module_city(cursor.getInt(0), cursor.getDouble(3), cursor.getDouble(4), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } finally {
            close();
        }
        return data;
    }


    /**
     * Adds one row to the package table from the five values. Exceptions thrown by insert are
     * logged and swallowed, and the connection is closed either way.
     */
    public void Insert(String name, String img, String type, String folder, String count) {
        open();
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("image", img);
        cv.put("type_pack", type);
        cv.put("folder", folder);
        cv.put("count", count);
        try {
            db.insert("package", null, cv);
        } catch (Exception e) {
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        } finally {
            close();
        }

    }

    public void delete_all(String table) {
        open();
        try {
            db.delete(table, null, null);
        } finally {
            close();
        }
    }

    /**
     * Removes every package row whose folder equals the argument; if nothing matches, nothing is
     * deleted.
     */
    public void Delete(String folder) {
        open();
        try {
            db.delete("package", "folder = ? ", new String[]{String.valueOf(folder)});
        } finally {
            close();
        }
    }
    /**
     * Returns true when at least one fav row has id_product equal to code, since only the presence
     * of a first row is checked.
     */
    public Boolean Getfav(String code){
        Boolean isDownloaded=false;
        try {
            open();
            Cursor cursor = db.rawQuery("SELECT * FROM fav WHERE id_product= ?",
                    new String[]{String.valueOf(code)});
            if (cursor.moveToFirst())isDownloaded = true;
            cursor.close();
        } finally {
            close();
        }
        return isDownloaded;
    }

    /**
     * Writes the whole fav table to the error log as a formatted cursor dump.
     */
    public  void show(){
        open();
        String D;
        try {
            Cursor c = db.rawQuery("select * from fav ", null);
            D = DatabaseUtils.dumpCursorToString(c);
            c.close();
        } finally {
            close();
        }
        Log.e("DataBase===> ", D);
    }


    /**
     * Runs the same existence test as Getfav, but on the folder column of the package table.
     */
    public boolean IsDownloaded(String directory) {
        Boolean isDownloaded = false;
        try {
            open();
            Cursor cursor = db.rawQuery("SELECT * FROM package WHERE folder= ?",
                    new String[]{String.valueOf(directory)});
            if (cursor.moveToFirst()) isDownloaded = true;
            cursor.close();
        } finally {
            close();
        }
        return isDownloaded;
    }

 /**
  * Left empty because the schema comes from the copied asset, not from the helper.
  */
 @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}

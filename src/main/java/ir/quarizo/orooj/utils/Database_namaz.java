/*
 * Follows the same copy-then-query pattern as the city helper, but for the database_namaz asset.
 * useable() copies the prebuilt SQLite file into the database folder when it cannot be opened.
 * Each method then opens the file, runs one statement and closes it afterward. Unlike the city
 * helper, path is fixed in the constructor, so the context must already give a database path when
 * the object is built. GetData is the lookup specific to this file, and the other methods work on
 * the package and fav tables with the same logic.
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

public class Database_namaz extends SQLiteOpenHelper {

    public SQLiteDatabase db;
    private final Context mycontext;
    public final  String Name="database_namaz";
    /**
     * Computed once from the context, and every file open and the asset copy use path + Name.
     */
    public final String  path;

    public Database_namaz(Context context) {
        super(context, "database", null, 1);
        this.mycontext = context;
        this.path = context.getDatabasePath(Name).getParent() + "/";

    }

    public void useable() {

        boolean dbexist = checkdb();
        if (!dbexist) {
            // Creating the helper's own database file makes the databases folder exist before
            // copydatabase() writes into it.
            this.getReadableDatabase();
            try {
                this.copydatabase();

            } catch (IOException e) {
                Log.e("DB ERROR", e.toString());
            }
        }

    }

    public void open() {

        db = SQLiteDatabase.openDatabase(path +Name , null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {

        db.close();
    }


    /**
     * Returns false when the read-only open throws, which is how a missing file is detected. A
     * successful probe connection is closed right away.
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
     * Copies the asset byte for byte in 1024-byte chunks until read() returns -1, overwriting any
     * file already at the target path.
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
     * Returns the number of rows in the named table by querying all of them.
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
     * Returns a two-element array holding columns 1 and 2 of the namaz row whose id matches, and
     * both elements stay null when no row matches. For example, GetData(3) queries with id='3' and
     * copies that row's second and third columns.
     */
    public String[] GetData(int id) {
        String[] data = new String[2];
        try {

            open();
            Cursor cursor = db.rawQuery("SELECT * FROM namaz WHERE id='"+id+"'", null);
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                data[0] =cursor.getString(1);
                data[1] =cursor.getString(2);
            }
            cursor.close();

        } finally {
            close();
        }
        return data;
    }


    /**
     * Inserts into the package table, and failures from insert are logged, not rethrown.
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

    /**
     * Removes every row of the named table, then closes the connection.
     */
    public void delete_all(String table) {
        open();
        db.delete(table, null, null);
        close();
    }

    /**
     * Deletes the package rows whose folder equals the argument.
     */
    public void Delete(String folder) {
        open();
        db.delete("package", "folder = ? ", new String[]{String.valueOf(folder)});
        close();
    }
    /**
     * Returns true if any fav row has this id_product, since only the presence of a first row is
     * checked.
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
     * Logs a text dump of the whole fav table.
     */
    public  void show(){
        open();

        Cursor cursor = db.rawQuery("select * from fav ", null);
        String D = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();
        close();
        Log.e("DataBase===> ", D);
    }


    /**
     * Returns true if a package row exists for this folder.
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
  * Left empty because the tables come from the copied asset file.
  */
 @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}

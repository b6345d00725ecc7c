/*
 * Keeps a prebuilt SQLite file that is copied from the app assets into the app's database
 * directory, then reads and writes it. Call useable() first so the file exists. Each query method
 * then calls open(), which stores a fresh handle in the shared db field, and closes that handle
 * before returning. Reads count rows, build the M_items list, join the text lines of one module,
 * fetch one namaz row and test fav and package for matches. Writes insert into or delete from
 * package, or clear a whole table.
 */
package ir.quarizo.orooj.Mafatih;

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

public class Database_mafatih extends SQLiteOpenHelper {
    /**
     * One name serves both the asset that is read in copydatabase() and the on-disk copy that
     * open() and checkdb() use.
     */
    public final String Name="database_mafatih"; //the name of our database
    /**
     * The parent directory of the app's database path plus a trailing slash, so path+Name is the
     * full file path.
     */
    public final String path; // name of folder
    /**
     * Set by each open() call and shared by every query method; it is null until open() first
     * runs.
     */
    public SQLiteDatabase db;
    private final Context mycontext;

    public Database_mafatih(Context mycontext ) {
        // The helper is registered as "database", version 1, which is not the file in Name.
        // Because onCreate and onUpgrade are empty, the helper never builds a schema itself.
        super(mycontext, "database", null, 1);
        this.mycontext = mycontext;
        this.path = mycontext.getDatabasePath(Name).getParent() + "/";
    }

    /**
     * If the file already opens, nothing happens. Otherwise getReadableDatabase() makes the helper
     * create its own file, and with it the databases directory, so the FileOutputStream in
     * copydatabase() has a folder to write into.
     */
    public void useable() {
        boolean dbExist = checkdb();
        if (dbExist) {

        } else {
            this.getReadableDatabase();
            try {
                copydatabase();
            } catch (IOException e) {
            }
        }
    }

    //open the database
    public void open() {
        db = SQLiteDatabase.openDatabase(path+Name, null, SQLiteDatabase.OPEN_READWRITE);


    }

    @Override
    public void close() {
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Returns true only if path+Name opens read-only. An SQLException, for example when the file
     * is missing, leaves checkdb null and gives false. A successful handle is closed at once.
     */
    public boolean checkdb() {
        SQLiteDatabase checkdb = null;
        try {
            String myPath = path+Name;
            checkdb = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {

        }
        if (checkdb != null) {
            checkdb.close();
        }

        return checkdb != null;
    }

    /**
     * Overwrites any file at path+Name with the asset, in chunks of up to 1024 bytes. The loop
     * ends when read returns -1 at the end of the stream.
     */
    public void copydatabase() throws IOException {
        //Open the database file as the output stream
        OutputStream myoutput = new FileOutputStream(path+Name);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;

        InputStream myInput = mycontext.getAssets().open(Name);
        while ((length = myInput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }


        myInput.close();
        myoutput.flush();
        myoutput.close();

    }

    /**
     * Returns the number of rows in the given table by running a full-table query. The finally
     * block closes the database even if the query throws.
     */
    public Integer count(String Table) {
        Integer myarray;
        try {
            open();
            Cursor scores = db.query(Table, null, null, null, null, null, null);
            myarray = scores.getCount();
            scores.close();
        } finally {
            close();

        }
        return myarray;
    }

    /**
     * Each M_items row becomes a Module_Title built from int columns 0, 4 and 5 and string column
     * 1, in that order. An empty table gives an empty list. The extra braces only form a plain
     * block.
     */
    public ArrayList<Module_Title> GetDataTitle() {
        ArrayList<Module_Title> myarray = new ArrayList<Module_Title>(); {
        try {
            open();
            Cursor c = db.rawQuery("SELECT * FROM " + "M_items " + "", null);
            c.moveToFirst();
            if (c.moveToFirst()) {
                do {
                    myarray.add(new Module_Title(c.getInt(0), c.getInt(4), c.getInt(5), c.getString(1)));

                } while (c.moveToNext());
            }
            c.close();
        } finally {
            close();
        }

    }
        return myarray;


    }

    /**
     * Joins the matching Lines rows into one HTML fragment. Column 2 is always added, and column 3
     * only when it is not the string "0". For example, rows (a,"0") and (b,c) give "a </br> b
     * </br> c </br> ". No matching rows gives "".
     */
    public String GetDataDetail(int m_id) {
        String Column2$3="";
        try {
            open();
            String query = "SELECT * FROM " + "Lines" +" WHERE L_M_id='" + m_id + "'";
            Cursor c = db.rawQuery(query, null);
            c.moveToFirst();
            if (c.moveToFirst()) {
                do {
                    Column2$3+=c.getString(2)+" </br> ";
                    if (!c.getString(3).equals("0"))
                        Column2$3+=c.getString(3)+" </br> ";

                } while (c.moveToNext());
            }
            c.close();

        }finally {
            close();
        }
        return Column2$3;
    }
    /**
     * Returns columns 1 and 2 of the namaz row with this id. If no row matches, both slots stay
     * null.
     */
    public String [] GetData(int id) {
        String [] myarray =new String[2];
        try {
            open();
            String query = "SELECT * FROM " + "namaz" +" WHERE id='" + id + "'";
            Cursor c = db.rawQuery(query, null);
            c.moveToFirst();
            if (!c.moveToFirst()) c.close();
            else {
                    myarray[0]= c.getString(1);
                    myarray[1]= c.getString(2);
                    c.close();


            }

        }finally {
            close();
        }
        return myarray;

    }
    /**
     * Adds one row to package with five text columns. Insert failures are caught and logged under
     * "DB ERROR", and the database is closed in every case.
     */
    public void Insert(String name,String image,String type_pack,String folder,String count){
        open();
        ContentValues cv=new ContentValues();
        cv.put("name", name);
        cv.put("image",image);
        cv.put("type_pack", type_pack);
        cv.put("folder",folder);
        cv.put("count",count);
        SQLiteDatabase sp=null;
        try {
            sp=db;
            sp.insert("package", null, cv);
        } catch (Exception e) {
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();

        } finally {
            close();
        }
    }
    /**
     * Removes every row of the table and closes the handle through the local reference.
     */
    public  void  delete_all(String table){
        open();
        SQLiteDatabase sp=db;
        sp.delete(table,null,null);
        sp.close();}


    /**
     * Deletes the package rows whose folder equals s; the value is bound through the ?
     * placeholder.
     */
    public  void  Delete(String s){
        open();
        SQLiteDatabase sp=db;
        sp.delete("package","folder = ? ", new String[]{s});
        sp.close();}


    /**
     * Returns true if at least one fav row has id_product equal to id, and false for no match.
     */
    public Boolean Getfav(String id){

        Boolean b=false;
        try{
            open();
            Cursor cursor=db.rawQuery("SELECT * FROM "+"fav"+" WHERE id_product= ?",new String[]{id});
            if(cursor.moveToFirst()){
                b=true;
            }else b=false;
            cursor.close();
        }finally {
            close();
        }

        return b;
    }
    /**
     * Writes the whole fav table to the log at error level under "DataBase===> ".
     */
    public void show(){
        open();
        Cursor c1 = db.rawQuery("select * from " + "fav ", null);
        String dumpString = DatabaseUtils.dumpCursorToString(c1);
        Log.e("DataBase===> ", dumpString);
        c1.close();
        close();}

    /**
     * Follows the same pattern as Getfav, testing whether package has a row whose folder equals
     * the argument.
     */
    public  boolean IsDownloaded(String folder){
        Boolean b=false;
        try{
            open();
            Cursor cursor=db.rawQuery("SELECT * FROM "+"package"+" WHERE folder= ?",new String[]{folder});
            if(cursor.moveToFirst()){
                b=true;
            }else b=false;
            cursor.close();
        }finally {
            close();
        }
        return b;
    }


}

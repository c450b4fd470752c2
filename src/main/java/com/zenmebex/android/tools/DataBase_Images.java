/*
 * Keeps one text value per int id in its own SQLite database. The constructor prefixes both names
 * with img. open() builds a DBhelber_image, which creates the table on first use, and keeps a
 * writable handle that insertImage, updateImage, getData and checkCursor use until close(). Every
 * call must therefore come between open() and close().
 */
package com.zenmebex.android.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase_Images {
    /**
     * Each instance keeps its own context and names, so adapters of several tabs keep their own
     * tables.
     */
    private Context context;

    //Tabla Version
    private static final int DATABASE_VERSION = 1;

    //DataBase Name,Table Name
    private String DATABASE_NAME,DATABASE_TABLE;

    //Tabla id , key
    private static final String KEY_ID = "_id";
    //Tabla image
    private static final String KEY_IMAGE = "_img";

    DBhelber_image dbhelber_image;
    SQLiteDatabase sqLiteDatabase;

    //set DB name and table name
    public DataBase_Images(Context activity_context, String DBName , String DBTable) {
        context=activity_context;
        // Example: DBName android and DBTable androidtable give database imgandroid and table
        // imgandroidtable. These differ from the android and androidtable names DataBase would use
        // for the same pair.
        DATABASE_NAME="img"+DBName;
        DATABASE_TABLE="img"+DBTable;
    }

    //open Data
    public void open(){
        dbhelber_image=new DBhelber_image(context);
        sqLiteDatabase=dbhelber_image.getWritableDatabase();
    }
    //close Data
    public void close(){
        sqLiteDatabase.close();
        dbhelber_image.close();
    }

    //insert Data image
    public void insertImage(int id,String image){
        ContentValues contentValues=new ContentValues();
        contentValues.put(KEY_ID,id);
        contentValues.put(KEY_IMAGE,image);
        // An id that already exists, or a null image in the NOT NULL column, makes insert return
        // -1 and leaves the stored value in place. Use updateImage to replace an existing value.
        sqLiteDatabase.insert(DATABASE_TABLE,null,contentValues);
    }

    //Update Data image
    public void updateImage(int id,String image){
        ContentValues contentValues=new ContentValues();

        contentValues.put(KEY_IMAGE,image);
        sqLiteDatabase.update(DATABASE_TABLE,contentValues,KEY_ID+"="+id,null);
    }

    //Get Data image by id
    public String getData(int id){
        // Stays null when no row has the requested id, and that null is what the caller gets back.
        String image=null;
        String[] coloum={KEY_ID,KEY_IMAGE};
        // Every row is fetched and the match is found in Java rather than with a WHERE clause. The
        // loop stops at the first match.
        Cursor cursor=sqLiteDatabase.query(DATABASE_TABLE,coloum,null,null,null,null,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            // _id is read as a string and parsed back to int before comparing, so a stored "3"
            // matches id 3.
            int index_id=Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID)));
            if (index_id == id){
                image=cursor.getString(cursor.getColumnIndex(KEY_IMAGE));
                break;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return image;
    }

    //check image exist
    public boolean checkCursor(){
        String[] colums={KEY_IMAGE};

        Cursor cursor=sqLiteDatabase.query(DATABASE_TABLE,colums,null,null,null,null,null);
        cursor.moveToFirst();
        int row=cursor.getCount();
        cursor.close();

        // True when at least one row exists, whatever its id.
        return row > 0;
    }

    //create Database
    public class DBhelber_image extends SQLiteOpenHelper{

        public DBhelber_image(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            String query="CREATE TABLE "+ DATABASE_TABLE+"("+KEY_ID+" INTEGER PRIMARY KEY ,"+KEY_IMAGE+" TEXT NOT NULL);";
            sqLiteDatabase.execSQL(query);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            // A version change drops the table and recreates it empty.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ DATABASE_TABLE);
            onCreate(sqLiteDatabase);
        }
    }
}

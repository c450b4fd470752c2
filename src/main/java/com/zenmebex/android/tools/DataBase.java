/*
 * Caches feed posts in SQLite, with one database and one table for each name pair passed to the
 * constructor. open() builds a DBhelber, whose onCreate makes the table when the database file is
 * first created, and keeps a writable handle. insertData, updateData, getAllData and checkCursor
 * all use that handle, and close() releases it, so calls must go open, work, close. Rows are keyed
 * by an int id the caller chooses, and six text columns hold a post's title, content, link,
 * author, author URL and author image.
 */
package com.zenmebex.android.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmebex.android.FeedItem;

import java.util.ArrayList;

public class DataBase {
    private final Context context;

    //Tabla Version
    private static final int DATABASE_VERSION = 1;

    //DataBase Name
    private String DATABASE_NAME;

    //Tabla Name
    private String DATABASE_TABLE;

    //Tabla id , key
    private static final String KEY_ID = "_id";
    //Tabla title
    private static final String KEY_TITLE = "_title";
    //Tabla content
    private static final String KEY_CONTENT = "_content";
    //Tabla link
    private static final String KEY_LINK = "_link";
    //Tabla author
    private static final String KEY_AUTHOR = "_author";
    //Tabla author url
    private static final String KEY_AUTHOR_URL = "_author_url";
    //Tabla author image
    private static final String KEY_AUTHOR_IMG = "_author_img";

    /**
     * Both of these are set only by open(), so calling close() or any data method before open()
     * throws NullPointerException.
     */
    DBhelber dbhelber;
    SQLiteDatabase sqLiteDatabase;

    //set DB name and table name
    public DataBase(Context context,String DATABASE_NAME ,String DATABASE_TABLE) {
        this.context=context;
        // Each instance keeps its own names, so tabs read together keep their own tables.
        this.DATABASE_NAME=DATABASE_NAME;
        this.DATABASE_TABLE=DATABASE_TABLE;
    }

    //Open
    public void open(){
        // The helper opens the database named by this instance.
        dbhelber=new DBhelber(context);
        sqLiteDatabase= dbhelber.getWritableDatabase();
    }
    //close
    public void close(){
        sqLiteDatabase.close();
        dbhelber.close();
    }

    //Insert Data
    public void insertData(int id,FeedItem items){
        ContentValues contentValues=new ContentValues();
        // _id is the INTEGER PRIMARY KEY, so the caller's id becomes the row id. Reader passes the
        // entry's position in the feed, 0 for the first entry.
        contentValues.put(KEY_ID,id);
        contentValues.put(KEY_TITLE,items.getTitle());

        contentValues.put(KEY_CONTENT,items.getContent());
        contentValues.put(KEY_LINK,items.getLink());
        contentValues.put(KEY_AUTHOR,items.getAuthor());
        contentValues.put(KEY_AUTHOR_URL,items.getAuthor_url());
        contentValues.put(KEY_AUTHOR_IMG,items.getAuthor_img());

        // SQLiteDatabase.insert reports a constraint failure by returning -1 rather than throwing.
        // That covers an id that already exists and a null in any NOT NULL column; in both cases
        // the table is left unchanged.
        sqLiteDatabase.insert(DATABASE_TABLE,null,contentValues);
    }

    //Update Data
    public void updateData(int id,FeedItem feedItem){
        ContentValues contentValues=new ContentValues();

        contentValues.put(KEY_TITLE,feedItem.getTitle());
        contentValues.put(KEY_CONTENT,feedItem.getContent());
        contentValues.put(KEY_LINK,feedItem.getLink());
        contentValues.put(KEY_AUTHOR,feedItem.getAuthor());
        contentValues.put(KEY_AUTHOR_URL,feedItem.getAuthor_url());
        contentValues.put(KEY_AUTHOR_IMG,feedItem.getAuthor_img());

        // Only the row whose _id equals id is changed; if no row has that id, nothing changes.
        sqLiteDatabase.update(DATABASE_TABLE,contentValues,KEY_ID+"="+ id,null);
    }

    //get all Data
    public ArrayList<FeedItem> getAllData(){
        ArrayList<FeedItem> array=new ArrayList<FeedItem>();
        // _id is not read back, so the returned items carry no ids. There is also no column for
        // the media thumbnail, so these items never have one set.
        String[] colums={KEY_TITLE,KEY_CONTENT,KEY_LINK,KEY_AUTHOR,KEY_AUTHOR_URL,KEY_AUTHOR_IMG};

        // No selection or ordering is given, so every row comes back in whatever order SQLite
        // returns.
        Cursor cursor=sqLiteDatabase.query(DATABASE_TABLE,colums,null,null,null,null,null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            FeedItem item=new FeedItem();

            item.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
            item.setContent(cursor.getString(cursor.getColumnIndex(KEY_CONTENT)));
            item.setLink(cursor.getString(cursor.getColumnIndex(KEY_LINK)));
            item.setAuthor(cursor.getString(cursor.getColumnIndex(KEY_AUTHOR)));
            item.setAuthor_url(cursor.getString(cursor.getColumnIndex(KEY_AUTHOR_URL)));
            item.setAuthor_img(cursor.getString(cursor.getColumnIndex(KEY_AUTHOR_IMG)));

            array.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return array;
    }

    //Check Data Exist
    public boolean checkCursor(){
        String[] colums={KEY_TITLE,KEY_CONTENT,KEY_LINK,KEY_AUTHOR,KEY_AUTHOR_URL,KEY_AUTHOR_IMG};

        Cursor cursor=sqLiteDatabase.query(DATABASE_TABLE,colums,null,null,null,null,null);
        cursor.moveToFirst();
        int row=cursor.getCount();
        cursor.close();

        // True when the table holds at least one row.
        return row > 0;
    }

    //create table
    public class DBhelber extends SQLiteOpenHelper{

        public DBhelber(Context context) {
            // The name comes from the outer instance's DATABASE_NAME, so the name passed to
            // DataBase picks the file. Version 1 is compared with the file's stored version to
            // decide whether onCreate or onUpgrade runs.
            super(context, DATABASE_NAME,null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Example: table androidtable yields CREATE TABLE androidtable (_id INTEGER PRIMARY
            // KEY,_title TEXT NOT NULL, ...). Every text column rejects null.
            String query="CREATE TABLE "+DATABASE_TABLE+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_TITLE+" TEXT NOT NULL,"+KEY_CONTENT+" TEXT NOT NULL,"+KEY_LINK+" TEXT NOT NULL,"+KEY_AUTHOR+" TEXT NOT NULL,"+KEY_AUTHOR_URL+" TEXT NOT NULL,"+KEY_AUTHOR_IMG+" TEXT NOT NULL"+");";
            sqLiteDatabase.execSQL(query);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            // A version change discards the cached rows: the table is dropped and rebuilt empty.
            sqLiteDatabase.execSQL("Drop Table iF exists " + DATABASE_TABLE);
            onCreate(sqLiteDatabase);
        }
    }
}

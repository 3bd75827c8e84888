/*
 * Stores favourite texts in one SQLite table and reads them back split by the translate column:
 * rows whose translate is exactly "Voice" form one list, and all other rows form the second.
 * Inserts and deletes each go through the writable database from SQLiteOpenHelper, and reads use
 * the readable one. Every cursor is closed before its method returns. Inserts do not check for
 * duplicates, so CheckFavouriteWordExist is the way to test for an exact match first.
 */
package com.talverel.dev.tamil.speechtotext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites. Texts saved from the voice screen have the translate "Voice"; the others were
 * saved from the translator.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "favourite";

    public DBHelper(Context context) {
        // Version 1 of favourite.db. onCreate builds the table the first time the file is opened.
        super(context, "favourite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, translate TEXT, language TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addDataItem(String word, String translate, String language) {
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("translate", translate);
        values.put("language", language);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * True when at least one row matches all three values exactly.
     */
    public boolean CheckFavouriteWordExist(String word, String translate, String language) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "word = ? AND translate = ? AND language = ?",
                new String[]{word, translate, language}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * The texts saved from the voice screen, oldest first.
     */
    public List<FavouriteListClass> getList() {
        return query("translate = ?");
    }

    /**
     * The translations, oldest first.
     */
    public List<FavouriteListClass> getListtranslate() {
        // A row whose translate is null shows in neither list, because in SQL a comparison with
        // NULL is NULL, not true.
        return query("translate != ?");
    }

    private List<FavouriteListClass> query(String selection) {
        ArrayList<FavouriteListClass> list = new ArrayList<FavouriteListClass>();
        // Both selections take "Voice" as their single argument. Ordering by the autoincrement id
        // gives the rows in insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, new String[]{"Voice"}, null, null, "id");
        while (cursor.moveToNext()) {
            FavouriteListClass item = new FavouriteListClass();
            // The id is returned as text, and DeleteDataItem takes it back as an int.
            item.row_id = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            item.word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
            item.translate = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            item.language = cursor.getString(cursor.getColumnIndexOrThrow("language"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void DeleteDataItem(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}

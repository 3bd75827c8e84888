/*
 * Plain holder for one saved entry: its database id as text, the word, its translation and its
 * language.
 */
package com.talverel.dev.tamil.speechtotext;

public class FavouriteListClass {
    public  String row_id ="";
    public  String word ="";
    public  String translate ="";
    public  String language ="";
}

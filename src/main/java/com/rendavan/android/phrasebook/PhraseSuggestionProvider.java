/*
 * Serves search suggestions for a phrase list held in two string-array resources, one of English
 * phrases and one of matching words at the same positions. The UriMatcher admits only
 * suggestion-query URIs, which get the suggestion MIME type in getType and are answered in query.
 * query takes the last URI segment as a keyword and builds an in-memory cursor with one row per
 * English phrase containing it. Insert, update and delete all throw, so the provider is read-only.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider{

    public static final Uri searchUri = Uri.parse("content://com.example.android.phrasebook.sm.md.search_suggestion_provider/search");
    /**
     * Column order fixes the row layout built in query: id, phrase, word, then intent data, which
     * repeats the array index.
     */
    private static final String[] columns =  {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA};
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Both the bare suggestion path and the path with a trailing query segment map to code 1.
        uriMatcher.addURI("com.example.android.phrasebook.sm.md.search_suggestion_provider", "search_suggest_query", 1);
        uriMatcher.addURI("com.example.android.phrasebook.sm.md.search_suggestion_provider", "search_suggest_query/*", 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs){
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri){
        switch(uriMatcher.match(uri)){
        case 1:
            return SearchManager.SUGGEST_MIME_TYPE;

        }
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values){
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate(){
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
       // Use the UriMatcher to see what kind of query we have
        switch (uriMatcher.match(uri)) {
        case 1:
            break;
        default:
            throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        MatrixCursor cursor = new MatrixCursor(columns, 1);
        // For ".../search_suggest_query/HeL" the keyword is "hel"; for the bare path the last
        // segment is "search_suggest_query" itself.
        String keyword = uri.getLastPathSegment().toLowerCase(Locale.US);
        
        // The words array is indexed by the same position, so it needs at least as many entries as
        // english.
        for(int i = 0; i < getContext().getResources().getStringArray(R.array.english).length; i++){
            String english = getContext().getResources().getStringArray(R.array.english)[i];
            String word = getContext().getResources().getStringArray(R.array.words)[i];
            // Matching ignores case: keyword "hel" matches "Hello", adding a row with the index as
            // both id and intent data.
            if(english.toLowerCase(Locale.US).contains(keyword)){
                String row[] = new String[4];
                row[0] = Integer.toString(i);
                row[1] = english;
                row[2] = word;
                row[3] = Integer.toString(i);
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs){
        throw new UnsupportedOperationException();
    }
}

/*
 * Checks the search-suggestion provider end to end through the application's ContentResolver:
 * case-insensitive keyword matching, result columns and row contents, the MIME type, rejection of
 * unknown paths, and refusal of every write. Each test builds its URIs by appending a path to the
 * shared base constant.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reaches the provider as Android does: through the ContentResolver, under the manifest's authority.
 */
@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest{

    /**
     * The trailing slash lets test paths be appended directly after the authority.
     */
    private static final String base = "content://com.example.android.phrasebook.sm.md.search_suggestion_provider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Null projection, selection, arguments and sort order, so the provider's own columns and row
     * order decide the result.
     */
    private Cursor query(String path){
        return resolver.query(Uri.parse(base + path), null, null, null, null);
    }

    @Test
    public void suggestsEveryPhraseContainingTheKeywordInAnyCase(){
        // The upper-case keyword still matches both "Good" phrases, which shows matching ignores
        // case.
        Cursor cursor = query("search_suggest_query/GOOD");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Good morning", cursor.getString(1));
        cursor.moveToNext();
        // Columns are read by index; their order is the one asserted on the next lines.
        String[] row = {cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)};
        assertEquals("[1, Good night, Buenas noches, 1]", Arrays.toString(row));
        assertEquals("[_id, suggest_text_1, suggest_text_2, suggest_intent_data]", Arrays.toString(cursor.getColumnNames()));

        // A keyword with no match yields an empty cursor, not null.
        assertEquals(0, query("search_suggest_query/xyz").getCount());
        // Any path the provider does not recognise must throw rather than return null.
        assertThrows(IllegalArgumentException.class, () -> query("search"));
    }

    @Test
    public void typeOfTheSuggestionUriIsSearchSuggest(){
        assertEquals("vnd.android.cursor.dir/vnd.android.search.suggest", resolver.getType(Uri.parse(base + "search_suggest_query/good")));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(Uri.parse(base + "search")));
    }

    @Test
    public void refusesEveryWrite(){
        // No keyword segment here, since writes are refused whatever the path.
        Uri uri = Uri.parse(base + "search_suggest_query");
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(uri, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(uri, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(uri, null, null));
    }
}

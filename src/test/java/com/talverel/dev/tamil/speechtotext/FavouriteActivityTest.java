/*
 * Checks the favourites screen against four saved rows, two voice texts and two translations,
 * after reaching it the way a user does from the start screen. Rows are read by asking the list
 * adapter for a new view. Row menus are driven by tapping the row's menu view and then calling the
 * popup's click listener directly. The tests fix the row order, the copy and share text for each
 * tab, and the delete flow with its confirmation dialog.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

public class FavouriteActivityTest extends AppTest {
    private FavouriteActivity screen;

    @Before
    public void saveFavouritesAndOpenTheScreen() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // "Voice" in the translate column puts these two rows in the voice tab; the other two go
        // to the translator tab.
        db.addDataItem("ஒன்று", "Voice", "tamil");
        db.addDataItem("இரண்டு", "Voice", "tamil");
        db.addDataItem("வணக்கம்", "hello", "tamil");
        db.addDataItem("water", "தண்ணீர்", "English");
        StartActivity start = start().get();
        tap(start, R.id.Favourite);
        screen = next(start, FavouriteActivity.class).get();
    }

    private ListView list(int id) {
        return screen.findViewById(id);
    }

    private String row(ListView list, int position, int text) {
        // A null convertView makes the adapter inflate a new row.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(text)).getText().toString();
    }

    /** Opens the row's menu and picks the item. */
    private void menu(ListView list, int position, int item) {
        tap(list.getAdapter().getView(position, null, list).findViewById(R.id.deleteItemrel));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsFavouritesNewestFirst() {
        ListView voice = list(R.id.favouritelist);
        assertEquals(2, voice.getAdapter().getCount());
        // Row 0 is the row saved last, so the list shows the newest first even though the database
        // returns the oldest first.
        assertEquals("இரண்டு", row(voice, 0, R.id.wordnm));
        assertEquals(View.GONE, screen.findViewById(R.id.nofavourite).getVisibility());

        tap(screen, R.id.tab_translator);
        ListView translations = list(R.id.translatelist);
        assertEquals(2, translations.getAdapter().getCount());
        assertEquals("water", row(translations, 0, R.id.wordnm));
        assertEquals("தண்ணீர்", row(translations, 0, R.id.translatetxt));
        // Row 1 is the earlier translation, the one with translate "hello".
        assertEquals("hello", row(translations, 1, R.id.translatetxt));
        tap(screen, R.id.tab_voice);
        assertEquals(2, list(R.id.favouritelist).getAdapter().getCount());
    }

    @Test
    public void rowMenusCopyAndShare() {
        // Row 1 of the voice list is "ஒன்று". Copy and share both give the word alone.
        menu(list(R.id.favouritelist), 1, R.id.copy);
        assertEquals("ஒன்று", clipboard());
        menu(list(R.id.favouritelist), 1, R.id.share);
        assertEquals("ஒன்று", shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        tap(screen, R.id.tab_translator);
        menu(list(R.id.translatelist), 1, R.id.copy);
        // A translation is copied and shared as the word, two spaces, a colon, two spaces and the
        // translation.
        assertEquals("வணக்கம்  :  hello", clipboard());
        menu(list(R.id.translatelist), 0, R.id.share);
        assertEquals("water  :  தண்ணீர்", shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAfterYesReloadsTheListAndShowsNoFavouriteWhenEmpty() {
        menu(list(R.id.favouritelist), 0, R.id.delete);
        // NO (button2) keeps the row.
        answer(android.R.id.button2);
        assertEquals(2, list(R.id.favouritelist).getAdapter().getCount());
        menu(list(R.id.favouritelist), 0, R.id.delete);
        answer(android.R.id.button1);
        // YES removed row 0, the newest, leaving "ஒன்று".
        assertEquals(1, list(R.id.favouritelist).getAdapter().getCount());
        assertEquals("ஒன்று", row(list(R.id.favouritelist), 0, R.id.wordnm));
        menu(list(R.id.favouritelist), 0, R.id.delete);
        answer(android.R.id.button1);
        assertEquals(0, list(R.id.favouritelist).getAdapter().getCount());
        // Once the list is empty, the no-favourite view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nofavourite).getVisibility());

        tap(screen, R.id.tab_translator);
        // Row 1 in the translator tab is "வணக்கம்", so after the delete only "water" remains.
        menu(list(R.id.translatelist), 1, R.id.delete);
        answer(android.R.id.button1);
        assertEquals(1, list(R.id.translatelist).getAdapter().getCount());
        assertEquals("water", row(list(R.id.translatelist), 0, R.id.wordnm));
    }
}

/*
 * Drives the real app through MainActivity under Robolectric, clicking views and pressing back as
 * a user would, then checks the shown texts, Global's fields and the database. Screens change by
 * fragment commits, so every action is followed by idling the main looper before anything is read.
 * The curries button opens a list of three bundled recipes, which most tests walk through.
 */
package com.syvatro.malayalamrecipe;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the screens, through MainActivity as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CURRIES = "കറികൾ";
    private Activity activity;

    private void start() {
        // setup() runs onCreate through onResume, and idling then applies the menu fragment's
        // commit.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // Looks the id up in the whole activity, so it finds views of whichever screen is
        // currently shown.
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Clicks that load another screen only schedule it; idling applies the commit.
        shadowOf(getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the app, opens the curries and the recipe at the given place in their list. */
    private void openRecipe(int position) {
        start();
        openCurry(position);
    }

    private void openCurry(int position) {
        click(R.id.play_button);
        ListView list = view(R.id.listView);
        // Passes no row view, since the list's click listener uses only the position.
        list.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Drawables loaded from the same resource share one ConstantState, so comparing them shows
     * which star resource is the background.
     */
    private boolean shows(int id, int drawable) {
        return view(id).getBackground().getConstantState()
                == activity.getDrawable(drawable).getConstantState();
    }

    @Test
    public void startCopiesTheDatabaseAndShowsTheMenu() {
        start();
        // The database file exists after start, so onCreate's copy ran before the menu read from
        // it.
        assertTrue(activity.getDatabasePath("contactsManager").exists());
        assertEquals("MALAYALAM RECIPE", text(R.id.textView10));
        // three categories hold two or more recipes; the drinks, with one, get no button
        assertEquals(CURRIES, text(R.id.play_button));
        assertEquals("പലഹാരങ്ങൾ", text(R.id.INSTRUCTIONS_button));
        assertEquals("മധുരം", text(R.id.HIGHSCORE_button));
        // button34, which opens the favourites, stays hidden while no favourite exists.
        assertEquals(View.GONE, view(R.id.button9).getVisibility());
        assertEquals(View.GONE, view(R.id.button34).getVisibility());
        assertEquals(1, Global.live_fragment);
    }

    @Test
    public void categoryListShowsItsRecipesAndOpensTheTappedOne() {
        start();
        click(R.id.play_button);
        assertEquals(CURRIES.toUpperCase(), text(R.id.textView10));
        ListView list = view(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("സാമ്പാർ\n"));
        assertEquals(2, Global.live_fragment);

        list.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        // The tapped position is kept in sel_col, and the list's rows stay in Global.data for the
        // recipe screen.
        assertEquals(1, Global.sel_col);
        assertEquals(3, Global.data.length);
        assertEquals(3, Global.live_fragment);
    }

    @Test
    public void recipeScreenShowsTheRecipeItsStarAndNoPictureWithoutOne() {
        openRecipe(0);
        assertEquals(CURRIES.toUpperCase(), text(R.id.textView10));
        assertTrue(text(R.id.textView4).startsWith("അവിയൽ\nപച്ചക്കറികൾ"));
        assertEquals(CURRIES, text(R.id.textView2));
        // A bundled curry is not a favourite, so its star shows star_black; star_white marks a
        // favourite.
        assertTrue(shows(R.id.textView3, R.drawable.star_black));
        // No stored picture matches this recipe, so the image view gets no drawable at all.
        assertNull(((ImageView) view(R.id.imageView)).getDrawable());
    }

    @Test
    public void recipeScreenShowsThePictureStoredUnderItsKey() {
        start();
        DBHelper pictures = new DBHelper(activity).open();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        pictures.insertImage(png.toByteArray());
        pictures.close();
        DatabaseHandler db = new DatabaseHandler(activity);
        // The picture is found by the recipe's getd value, so the test names the stored picture
        // with contact 2's value. The update has no where clause and renames every row, and here
        // only one row exists.
        String key = db.getContact("select * from contacts where id=2")[0].getd();
        SQLiteDatabase data = activity.openOrCreateDatabase("data.db", 0, null);
        data.execSQL("update dataTable set name=?", new Object[] {key});
        data.close();

        // Position 1 of the curries list is contact 2, whose picture now decodes to the 4 by 4
        // bitmap.
        openCurry(1);
        ImageView image = view(R.id.imageView);
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void favouriteToggleWritesTheDatabaseAndSwapsTheStar() {
        openRecipe(2);
        // The star on textView3 toggles; this click marks the third curry, contact 3, as a
        // favourite both in Global.data and in the database.
        click(R.id.textView3);
        assertEquals("Added To Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(R.id.textView3, R.drawable.star_white));
        assertEquals("1", Global.data[2].getf());
        DatabaseHandler db = new DatabaseHandler(activity);
        assertEquals(1, db.getContact_sum("select count(*) from contacts where f='1' and id=3"));

        // A second click clears it again, leaving no favourite rows.
        click(R.id.textView3);
        assertEquals("Removed From Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(R.id.textView3, R.drawable.star_black));
        assertEquals(0, db.getContact_sum("select count(*) from contacts where f='1'"));
    }

    @Test
    public void favouritesListShowsTheFavouritesAfterARestart() {
        openRecipe(2);
        click(R.id.textView3);
        // a new start keeps the copied database, so the favourite stays and its button shows
        start();
        assertEquals(View.VISIBLE, view(R.id.button34).getVisibility());
        click(R.id.button34);
        assertEquals("FAVORITES", text(R.id.textView10));
        ListView list = view(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // Only the one favourite is listed, and FAVORITES replaces the category title.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("തോരൻ\n"));
    }

    @Test
    public void shareSendsTheRecipeText() {
        openRecipe(0);
        click(R.id.textView29);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the shown recipe text with outer whitespace trimmed.
        assertEquals(text(R.id.textView4).trim(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheRecipeTextOnTheClipboard() {
        openRecipe(0);
        click(R.id.textView23);
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(R.id.textView4).trim(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        openRecipe(0);
        // With three curries, textView21 steps back from 0 and wraps to 2. textView22 steps
        // forward from 2 and wraps to 0, then moves on to 1.
        click(R.id.textView21);
        assertEquals(2, Global.sel_col);
        assertTrue(text(R.id.textView4).startsWith("തോരൻ\n"));
        click(R.id.textView22);
        assertEquals(0, Global.sel_col);
        click(R.id.textView22);
        assertEquals(1, Global.sel_col);
        assertTrue(text(R.id.textView4).startsWith("സാമ്പാർ\n"));
    }

    @Test
    public void homeAndBackGoUpOneScreen() {
        openRecipe(1);
        // textView11 returns to the list, rebuilt from the same category, so it again holds three
        // rows.
        click(R.id.textView11);
        assertEquals(2, Global.live_fragment);
        assertEquals(3, ((ListView) view(R.id.listView)).getAdapter().getCount());
        back();
        assertEquals(1, Global.live_fragment);
        assertEquals(CURRIES, text(R.id.play_button));

        openCurry(0);
        // Back goes up one screen at a time, recipe to list and list to menu; only back on the
        // menu finishes the activity.
        back();
        assertEquals(2, Global.live_fragment);
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks DatabaseHandler against a copy of the bundled database, which holds eight contacts, so
 * the next one added gets id 9. The tests add, delete and update rows, then compare counts and the
 * categories the menu would show.
 */
package com.syvatro.malayalamrecipe;

import android.database.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data calls, backup and text encoding of DatabaseHandler on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    private static final String DRINKS = "പാനീയം";
    private DatabaseHandler db;

    @Before
    public void copyTheBundledDatabase() throws IOException {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.createDataBase();
    }

    private int count(String table) {
        return db.getContact_sum("select count(*) from " + table);
    }

    /** The categories the menu shows, with FirstFragment's query. */
    private List<String> menu() {
        return Arrays.asList(db.getContact_search("Select b FROM contacts\n" +
                "GROUP BY b\n" +
                "Having COUNT(*) > 1"));
    }

    @Test
    public void addedRecipeReadsBackJoinsTheMenuAndIsDeleted() {
        Contact recipe = new Contact();
        recipe.seta("ചായ\nവെള്ളം തിളപ്പിക്കുക.");
        recipe.setb(DRINKS);
        recipe.setd("chai");
        db.addContact(recipe);

        // The added recipe reads back as id 9, the id after the bundled rows.
        Contact added = db.getContact("select * from contacts where id=9")[0];
        assertEquals("ചായ\nവെള്ളം തിളപ്പിക്കുക.", added.geta());
        assertEquals(DRINKS, added.getb());
        assertEquals(recipe.getd(), added.getd());
        // Calendar's month counts from 0, hence the +1, and the expected text has no zero padding;
        // only the year and month prefix is compared.
        Calendar now = Calendar.getInstance();
        assertTrue(added.getDate().startsWith(
                now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"));
        // the drinks held one recipe and now hold two
        assertTrue(menu().contains(DRINKS));

        // Deleting brings the count back to eight and leaves the drinks with one recipe, so they
        // drop off the menu again.
        db.deleteContact(added);
        assertEquals(8, count("contacts"));
        assertFalse(menu().contains(DRINKS));
    }

    @Test
    public void addUserAndAddCategoryWriteTheirOwnTables() {
        Contact row = new Contact();
        row.seta("അമ്മ");
        row.setb(DRINKS);
        // addUser and addCategory write only their own tables. Adding the same row twice to
        // category keeps both copies, and contacts stays at eight.
        db.addUser(row);
        db.addCategory(row);
        db.addCategory(row);
        assertEquals(1, count("user"));
        assertEquals(2, count("category"));
        assertEquals(8, count("contacts"));
        assertEquals("അമ്മ", db.getContact("select * from user")[0].geta());
        assertEquals(DRINKS, db.getContact("select * from category")[1].getb());
        // a row with the defaults reads back as "0"
        db.addUser(new Contact());
        Contact blank = db.getContact("select * from user")[1];
        assertEquals("0", blank.geta());
        assertEquals("0", blank.getb());
    }

    @Test
    public void updateContactChangesTheFavouriteAlone() {
        Contact change = new Contact();
        change.setID(2);
        change.seta("മാറ്റം");
        change.setf("1");
        // Although the change carries new text, row 2 keeps its bundled text while its f becomes
        // 1, and row 1 keeps 0: updateContact writes f of the row with that ID.
        db.updateContact(change);
        Contact[] rows = db.getContact("select * from contacts where id in (1, 2) order by id");
        assertEquals("0", rows[0].getf());
        assertEquals("1", rows[1].getf());
        assertTrue(rows[1].geta().startsWith("സാമ്പാർ\n"));
    }

    @Test
    public void importBringsBackTheExportedRows() throws IOException {
        // The backup made here is what importDB reads back, restoring the deleted row.
        db.exportDB();
        db.deleteContact(db.getContact("select * from contacts where id=1")[0]);
        assertEquals(7, count("contacts"));
        db.importDB();
        assertEquals(8, count("contacts"));
    }

    @Test
    public void importWithoutABackupLeavesTheDatabase() throws IOException {
        db.deleteContact(db.getContact("select * from contacts where id=1")[0]);
        // With no export made, importDB leaves the deletion in place and throws nothing.
        db.importDB();
        assertEquals(7, count("contacts"));
    }

    @Test
    public void openDataBaseOpensTheCopiedFile() {
        assertTrue(db.openDataBase());
        // openDataBase leaves the open database in myDataBase, which this package can reach
        // directly.
        assertEquals(8, DatabaseUtils.longForQuery(db.myDataBase,
                "select count(*) from contacts", null));
    }

    @Test
    public void bothEncodingsUndoEachOther() {
        Contact contact = new Contact();
        StringBuilder wrapped = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            wrapped.append("തേങ്ങ ചിരകി അരയ്ക്കുക. ");
        }
        // Five copies of the phrase are long enough that encoding with mode 0 puts a line break
        // inside the text.
        assertTrue(db.valcc(wrapped.toString(), 0, 0).trim().contains("\n"));
        for (String text : new String[] {"അവിയൽ", wrapped.toString()}) {
            // Mode 0 encodes and mode 1 decodes. The Contact and DatabaseHandler versions undo
            // each other in both directions, for short and wrapped text alike.
            assertEquals(text, db.valcc(contact.valcc(text, 0, 0), 1, 0));
            assertEquals(text, contact.valcc(db.valcc(text, 0, 0), 1, 0));
        }
    }
}

/*
 * Exercises DBHelper's picture table through one open helper. The test also edits data.db directly
 * to give a row a name, since pictures are only looked up by name.
 */
package com.syvatro.malayalamrecipe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The picture store in data.db. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void insertedPicturesAreFoundByIdAndNameUntilReset() {
        DBHelper pictures = new DBHelper(app).open();
        // An empty store reports 0 as its last id; ids then count from 1, so two inserts leave 2.
        assertEquals(0, pictures.retreivelastImageidFromDB());
        pictures.insertImage(new byte[] {1, 2, 3});
        pictures.insertImage(new byte[] {4});
        assertEquals(2, pictures.retreivelastImageidFromDB());

        // insertImage leaves the name empty; the picture is named the way a bundled one is
        SQLiteDatabase data = app.openOrCreateDatabase("data.db", 0, null);
        data.execSQL("update dataTable set name=? where id=1", new Object[] {"avial"});
        data.close();
        assertArrayEquals(new byte[] {1, 2, 3}, pictures.retreiveImageFromDB("avial"));
        // A name with no matching row gives null rather than an error.
        assertNull(pictures.retreiveImageFromDB("sambar"));

        // Reset empties the table and restarts the ids, so the last id is 0 again and the named
        // picture is gone.
        pictures.Reset();
        assertEquals(0, pictures.retreivelastImageidFromDB());
        assertNull(pictures.retreiveImageFromDB("avial"));
        pictures.close();
    }
}

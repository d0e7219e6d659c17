/*
 * Robolectric tests for DBConnection. They cover creating the database file on first use,
 * rebuilding a dropped favorites table, counting rows and checking tables, and the errorMsg field
 * that records the last failed statement. Each test opens its own connection and closes it at the
 * end.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {

    /**
     * isTableExists takes a quoted name, so the constant is wrapped in single quotes once here.
     */
    private static final String FAVORITES = "'" + DBConnection.TABLE_FAVORITES + "'";

    @Test
    public void firstUseMakesTheFileAndRunsSql() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DBConnection db = new DBConnection(context);
        db.createDataBase();
        db.open();

        assertTrue(context.getDatabasePath("Kolam Designs").exists());
        assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('kolam_1')"));
        assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('kolam_2')"));
        Cursor cursor = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        assertEquals("kolam_2", cursor.getString(0));
        cursor.close();

        assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
        // A blank where clause counts every row, the same as the one-argument form.
        assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES, " "));
        assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = 'kolam_2'"));
        assertTrue(db.isTableExists(FAVORITES, false));
        assertFalse(db.isTableExists("'tblDesigns'", false));
        // Two quoted names joined by a comma report false, so a list of names does not match.
        assertFalse(db.isTableExists(FAVORITES + ", 'sqlite_sequence'", false));

        // Debug logging of each statement, under the app's name.
        assertTrue(ShadowLog.getLogsForTag("Kolam Designs").stream().anyMatch(log -> log.msg.contains("values ('kolam_2')")));

        db.close();
        // With the second argument true, the check still succeeds after close, and a second close
        // is accepted without error.
        assertTrue(db.isTableExists(FAVORITES, true));
        db.close();
    }

    @Test
    public void laterUseMakesTheMissingTableAgain() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        DBConnection first = new DBConnection(activity);
        first.open();
        // Dropping the table sets up the later-use case: createDataBase on a new connection must
        // bring the table back, and empty.
        assertTrue(first.executeUpdate("drop table tblFavorites"));
        assertFalse(first.isTableExists(FAVORITES, false));
        first.close();

        DBConnection second = new DBConnection(activity);
        second.createDataBase();
        second.open();
        assertTrue(second.isTableExists(FAVORITES, false));
        assertEquals(0, second.countRecords(DBConnection.TABLE_FAVORITES));
        second.close();
    }

    @Test
    public void failingSqlReportsItsErrorUntilTheNextCall() throws Exception {
        DBConnection db = new DBConnection(Robolectric.setupActivity(AppActivity.class));
        db.open();

        assertFalse(db.executeUpdate("insert into tblDesigns values (1)"));
        // errorMsg holds the failure text after a bad statement, and the next successful call
        // resets it to an empty string.
        assertTrue(db.errorMsg.contains("no such table"));
        assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('kolam_3')"));
        assertEquals("", db.errorMsg);

        // A failing query returns null rather than a cursor.
        assertNull(db.executeQuery("select * from tblDesigns"));
        assertNotEquals("", db.errorMsg);
        Cursor cursor = db.executeQuery("select * from tblFavorites");
        assertNotNull(cursor);
        assertEquals("", db.errorMsg);
        cursor.close();

        // Counting a missing table yields -1 instead of throwing.
        assertEquals(-1, db.countRecords("tblDesigns"));
        db.close();
    }
}

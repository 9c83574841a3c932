/*
 * Exercises the local database with a plain Application and no server. The portfolio AUM response
 * must round-trip. Folio responses are kept per contact id, and a later insert for the same id
 * wins on read. A folio row whose stored bytes cannot be read back must give null rather than
 * throw.
 */
package com.rm.partner.dbmanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import androidx.test.core.app.ApplicationProvider;

import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.PortFolioResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

    private static ClientFolioResponse folio(String status) {
        ClientFolioResponse response = new ClientFolioResponse();
        response.setStatus(status);
        return response;
    }

    @Test
    public void keepsResponsesPerContactAndReadsABadRowAsNull() throws Exception {
        // The manager is fetched as a shared instance for the context, and createDataBase runs
        // before any insert or read.
        DatabaseManager db = DatabaseManager.getInstance(ApplicationProvider.getApplicationContext());
        db.createDataBase();

        PortFolioResponse aum = new PortFolioResponse();
        aum.setStatus("Success");
        db.insertPartnerPortFolioAUM(aum);
        assertEquals("Success", db.getPartnerPortfolioAUM().getStatus());

        db.insertFolioData(folio("first of 1"), "1");
        db.insertFolioData(folio("only of 2"), "2");
        // Contact 1 is written again after contact 2. The read must therefore pick the latest row
        // for that id, not the first row for it or the last row overall.
        db.insertFolioData(folio("second of 1"), "1");
        assertEquals("second of 1", db.getFolio("1").getStatus());
        assertEquals("only of 2", db.getFolio("2").getStatus());

        ContentValues junk = new ContentValues();
        junk.put("folio_response", new byte[]{1, 2, 3});
        junk.put("contactid", "3");
        // The raw insert skips insertFolioData and stores three arbitrary bytes where a saved
        // response belongs, so getFolio meets a row it cannot decode.
        db.getWritableDatabase().insert("folio", null, junk);
        assertNull(db.getFolio("3"));
    }
}

/*
 * Tests the log-collection send path against a local LogPostServer. Events queued in
 * CollectionDatabase are posted by LogCollectionJobService and removed only after a successful
 * post. LogCollectionWebDataSync must fetch another token and retry when a post is answered with
 * 500. The test sets the server's coming answers through postStatuses and reads back what arrived
 * through bodiesPosted and tokensPosted.
 */
package com.rm.partner.logcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.rm.partner.LogPostServer;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCollectionQueueTest {

    @Test
    public void batchIsPostedAndDeletedOnlyAfterA200() throws Exception {
        CollectionDatabase db = CollectionDatabase.getLogsDatabaseInstance(ApplicationProvider.getApplicationContext());
        Intent send = new Intent().putExtra("action", "logscollector.action.SEND_EVENT");
        try (LogPostServer server = new LogPostServer()) {
            LogCollectionJobService service = Robolectric.buildService(LogCollectionJobService.class).create().get();
            service.onHandleWork(send); // sends what the app queued before
            db.addEvent(1, new HashMap<>(java.util.Map.of("screen", "login")), null);
            db.addEvent(2, new HashMap<>(java.util.Map.of("screen", "dashboard")), null);
            server.postStatuses.add(503);
            // Clearing the bodies here makes the 503 attempt entry 0 and the successful resend
            // entry 1, the one decoded below.
            server.bodiesPosted.clear();
            service.onHandleWork(send);
            // The 503 must leave both events queued. The next send gets a success, and it must
            // empty the queue.
            assertEquals(2, db.getTotalEventsAdded());
            service.onHandleWork(send);
            assertEquals(0, db.getTotalEventsAdded());
            String body = java.net.URLDecoder.decode(server.bodiesPosted.get(1), "UTF-8");
            assertTrue(body, body.contains("login") && body.contains("dashboard"));
        }
    }

    @Test
    public void tokenIsFetchedAgainAfterA500() throws Exception {
        try (LogPostServer server = new LogPostServer()) {
            server.postStatuses.add(500);
            // The first post gets the queued 500. The returned 200 must come from the retry, after
            // a second token request; tokensPosted shows both token requests in order.
            int status = new LogCollectionWebDataSync().makeFasterRequest(CollectionDatabase.API_URL, "[{\"a\":1}]", "t", "1");
            assertEquals(200, status);
            assertEquals(Arrays.asList("token1", "token2"), server.tokensPosted);
        }
    }
}

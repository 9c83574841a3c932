/*
 * Tests the dzeventscollector send path against a local LogPostServer. DZJobEventService posts the
 * events queued in DZDatabase and deletes them only after a successful post. DZWebDataSync must
 * fetch another token and retry when a post is answered with 500. The test sets the server's
 * coming answers through postStatuses and reads back what arrived through bodiesPosted and
 * tokensPosted.
 */
package pkg.dataeaze.dzeventscollector;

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
public class DZQueueTest {

    @Test
    public void batchIsPostedAndDeletedOnlyAfterA200() throws Exception {
        DZDatabase db = DZDatabase.getDzDatabaseInstance(ApplicationProvider.getApplicationContext());
        Intent send = new Intent().putExtra("action", "com.dataeaze.dzeventscollector.action.SEND_EVENT");
        try (LogPostServer server = new LogPostServer()) {
            DZJobEventService service = Robolectric.buildService(DZJobEventService.class).create().get();
            service.onHandleWork(send); // sends what the app queued before
            // Both events get empty property maps, so the posted body is searched only for the
            // event names.
            db.addEvent(1, "open_login", new HashMap<>(), new HashMap<>());
            db.addEvent(2, "open_dashboard", new HashMap<>(), new HashMap<>());
            server.postStatuses.add(503);
            // After this clear, the 503 attempt is body 0 and the successful resend is body 1.
            server.bodiesPosted.clear();
            service.onHandleWork(send);
            // The 503 must leave both events queued. The following send gets a success, and it
            // must empty the queue.
            assertEquals(2, db.getTotalEventsAdded());
            service.onHandleWork(send);
            assertEquals(0, db.getTotalEventsAdded());
            String body = java.net.URLDecoder.decode(server.bodiesPosted.get(1), "UTF-8");
            assertTrue(body, body.contains("open_login") && body.contains("open_dashboard"));
        }
    }

    @Test
    public void tokenIsFetchedAgainAfterA500() throws Exception {
        try (LogPostServer server = new LogPostServer()) {
            server.postStatuses.add(500);
            // The queued 500 answers the first post. The returned 200 must come from the retry
            // made after a second token request, so tokensPosted holds two tokens in order.
            int status = new DZWebDataSync().makeFasterRequest("https://tracker.example/sdf-logger2/api/log", "[{\"a\":1}]", "t", "1");
            assertEquals(200, status);
            assertEquals(Arrays.asList("token1", "token2"), server.tokensPosted);
        }
    }
}

/*
 * Exercises the main screen under Robolectric. Each test builds a new activity with launch, drives
 * it through its views, drawer menu, dialogs or the messaging service, and checks what it shows,
 * logs, stores in preferences or starts. Scores are written to preferences before launch so the
 * activity can read them while it sets up. The helpers share no state: await and drawFrame idle
 * the main looper so that posted and delayed work runs before a check. The server test binds
 * localhost port 8080, so that port must be free when it runs.
 */
package com.pellavan.block.puzzle.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.pellavan.block.Utils.MyFirebaseMessagingService;
import com.pellavan.block.Utils.MyWorker;
import com.pellavan.block.Utils.PreferenceManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static MainActivity launch() {
        // setup() moves the activity through create, start, resume and visible, so its views exist
        // and are attached when the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
    /** Idles the main looper until the condition holds, for at most 10 s. */
    private static boolean await(Callable<Boolean> condition) throws Exception {
        // Idles, checks, then sleeps 50 ms, until 10 s have passed; the real sleep gives
        // background threads such as network callbacks or worker threads time to post results. A
        // condition already true on the first check returns at once, with no sleep.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
        }
        // Returns false rather than throwing, so the caller's assertTrue reports the timeout.
        return false;
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frames by itself. */
    private static void drawFrame(MainActivity activity) {
        // Advances the looper clock by one second, running the delayed steps the drawer has
        // scheduled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // Draws the decor view into an off-screen bitmap of its own size to run a draw pass.
        // createBitmap throws on a zero width or height, so the activity must already be laid out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw pass posted.
        ShadowLooper.idleMainLooper();
    }

    private static boolean logged(String prefix) {
        // Looks only at the tag "Blocks" and matches by prefix, so callers pass just the fixed
        // start of a message.
        return ShadowLog.getLogsForTag("Blocks").stream().anyMatch(l -> l.msg.startsWith(prefix));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnEightPageWithItsSavedScores() {
        // Keys ending in 8 hold the scores the test expects on the first page.
        PreferenceManager.preferences.edit().putLong("bestScore8", 120).putLong("lastScore8", 40).apply();
        MainActivity activity = launch();
        // Expects the first page at index 0, labelled 8X8, with each score shown as its label, two
        // spaces and the number.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("8X8", ((TextView) activity.viewPager.getChildAt(0)).getText().toString());
        assertEquals("BEST  120", text(activity, R.id.bestScore));
        assertEquals("LAST  40", text(activity, R.id.lastScore));
    }

    @Test
    public void pageSwipeMenuButtonAndSoundItem() {
        PreferenceManager.preferences.edit().putLong("bestScore10", 300).putLong("lastScore10", 90).apply();
        MainActivity activity = launch();
        // Changing the page alone is expected to refresh both score fields from the keys ending in
        // 10, with no relaunch.
        activity.viewPager.setCurrentItem(1);
        assertEquals("BEST  300", text(activity, R.id.bestScore));
        assertEquals("LAST  90", text(activity, R.id.lastScore));

        activity.findViewById(R.id.menu).performClick();
        // The open state is checked only after a frame, because the drawer changes state as its
        // slide runs.
        drawFrame(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(Gravity.START));

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The first action is expected to turn sound off and the second to turn it back on, with
        // the title following: true, then false with "Sound Off", then true with "Sound On".
        for (boolean sound : new boolean[]{false, true}) {
            menu.performIdentifierAction(R.id.nav_sound, 0);
            assertEquals(sound, PreferenceManager.getSound());
            assertEquals(sound ? "Sound On" : "Sound Off", menu.findItem(R.id.nav_sound).getTitle().toString());
        }
        // Choosing an item is expected to close the drawer once its slide has run.
        drawFrame(activity);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void rateDialogYesRunsItsActionAndNoJustClosesIt() {
        MainActivity activity = launch();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        String[] messages = activity.getResources().getStringArray(R.array.rate_messages);
        // The items follow the order of rate_messages, so message i belongs to items[i].
        int[] items = {R.id.nav_share, R.id.nav_rate, R.id.nav_feedback};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(messages[i], ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            dialog.findViewById(R.id.yes).performClick();
            assertFalse(dialog.isShowing());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own Yes started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Index 1 is the rate item and opens the store page. The other two wrap a send intent
            // in a chooser: text/plain for share, message/rfc822 for feedback.
            if (i == 1) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                        started.getDataString());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, inner.getAction());
                assertEquals(i == 0 ? "text/plain" : "message/rfc822", inner.getType());
            }
        }
        // After Yes on the rate dialog, the RateUs flag is expected to be stored as true.
        assertTrue(PreferenceManager.preferences.getBoolean("RateUs", false));

        menu.performIdentifierAction(R.id.nav_rate, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // Earlier intents were already taken, so null means No started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playStartsTheGameOfTheShownMode() {
        MainActivity activity = launch();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing PLAY, ignoring case. Only the first match
        // is clicked, on both pages.
        activity.getWindow().getDecorView().findViewsWithText(found, "PLAY", View.FIND_VIEWS_WITH_TEXT);
        for (int page = 0; page < 2; page++) {
            activity.viewPager.setCurrentItem(page);
            found.get(0).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayingActivity.class.getName(), started.getComponent().getClassName());
            // Page 0 is expected to start the game with stage Eight and page 1 with stage Ten.
            assertEquals(page == 0 ? "Eight" : "Ten", started.getStringExtra("STAGE"));
        }
    }

    @Test
    public void serverCheckClosesTheProgressDialogOnErrorAndOnResponse() throws Exception {
        // Nothing listens yet, so this launch is expected to take the error path: the progress
        // dialog closes and an error line is logged.
        launch();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline instanceof ProgressDialog);
        assertTrue(await(() -> !offline.isShowing()));
        assertTrue(logged(">> Error >> "));

        // Backlog 0 takes the system default. The handler answers every path with status 200 and
        // the body ok.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            byte[] body = "ok".getBytes();
            // Passing the exact body length sends it as Content-Length, and close then ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            launch();
            Dialog online = ShadowDialog.getLatestDialog();
            // The second launch must show its own dialog. Waiting on the first one would pass at
            // once, since it is already closed.
            assertTrue(online != offline);
            assertTrue(await(() -> !online.isShowing()));
            assertTrue(logged(">> Response >> ok"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void instanceIdResultIsLogged() throws Exception {
        launch();
        // Either log line passes, because whether the instance id call succeeds depends on the
        // environment.
        assertTrue(await(() -> logged("getInstanceId failed") || logged(">> Token >>")));
    }

    @Test
    public void pushMessagePostsNotificationAndQueuesWorkerOnlyForData() throws Exception {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        WorkManager workManager = WorkManager.getInstance();
        String tag = MyWorker.class.getName();
        // Totals are taken first so the later checks compare increases, not absolute counts.
        int before = workManager.getWorkInfosByTag(tag).get().size();
        long succeeded = count(workManager, tag);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A message without data is expected to post notification 101 and queue no work. cancelAll
        // clears it so the next check needs a fresh post.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").build());
        assertNotNull(shadowOf(notifications).getNotification(101));
        notifications.cancelAll();

        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").addData("k", "v").build());
        assertNotNull(shadowOf(notifications).getNotification(101));
        // A data message is expected to queue exactly one run that succeeds. The test polls
        // because the work finishes off the main thread.
        assertTrue(await(() -> count(workManager, tag) == succeeded + 1));
        assertEquals(before + 1, workManager.getWorkInfosByTag(tag).get().size());
    }

    private static long count(WorkManager workManager, String tag) throws Exception {
        // get() blocks until the list of work infos is ready; only SUCCEEDED entries are counted.
        return workManager.getWorkInfosByTag(tag).get().stream()
                .filter(info -> info.getState() == WorkInfo.State.SUCCEEDED).count();
    }
}

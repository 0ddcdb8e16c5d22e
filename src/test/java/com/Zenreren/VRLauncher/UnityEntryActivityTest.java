/*
 * Robolectric tests of UnityEntryActivity: launch flag and back navigation, key events turned into
 * game messages, and the crash-report cycle. A MockWebServer rule plays the crash server, and
 * replyWith points fir.crash.url either at it or at a port where the connection should fail.
 */
package com.Zenreren.VRLauncher;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.KeyEvent;

import com.squareup.okhttp.mockwebserver.*;

import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityEntryActivityTest {
    @Rule public final MockWebServer server = new MockWebServer();

    /**
     * The from extra decides isFromNcy; setup brings the activity to a resumed state.
     */
    private UnityEntryActivity start(String from) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("from", from);
        return Robolectric.buildActivity(UnityEntryActivity.class, intent).setup().get();
    }

    private static SharedPreferences reports() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fir_crash_reports", Context.MODE_PRIVATE);
    }

    private void replyWith(String reply) {
        // A null reply points at localhost port 1, where the connection is expected to be refused,
        // so the post fails without a response.
        System.setProperty("fir.crash.url", reply == null ? "http://localhost:1/" : server.url("/").toString());
        if (reply != null) server.enqueue(new MockResponse().setBody(reply));
    }

    @Test
    public void launchFlagAndBack() {
        UnityEntryActivity fromNcy = start("NCY");
        assertTrue(fromNcy.isFromNcy());
        fromNcy.back();
        Intent opened = shadowOf(fromNcy).getNextStartedActivity();
        assertEquals("com.naocy.vrlauncher/com.NCYActivity.NcyActivity", opened.getComponent().flattenToString());
        assertEquals("owner_game", opened.getStringExtra("from"));
        assertTrue(fromNcy.isFinishing());

        UnityEntryActivity plain = start(null);
        assertFalse(plain.isFromNcy());
        plain.back();
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void headphoneClicksReachTheGame() {
        UnityEntryActivity activity = start(null);
        // Rows are key code, event time in ms, repeat count. HEADSETHOOK at 1000 and 1200 is a
        // double click under the default 300 ms double-tap timeout. The repeat-1 event is a long
        // press, and the repeat-2 event is consumed without a message.
        int[][] keys = {{KEYCODE_VOLUME_UP, 0, 0}, {KEYCODE_HEADSETHOOK, 1000, 0}, {KEYCODE_HEADSETHOOK, 1200, 0},
                {KEYCODE_HEADSETHOOK, 1800, 1}, {KEYCODE_HEADSETHOOK, 1850, 2}};
        for (int[] key : keys) {
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(key[1], key[1], ACTION_DOWN, key[0], key[2])));
        }
        // KEYCODE_A is neither a headset nor a volume key, so it is left unhandled.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_A)));
        assertEquals("[OnSingleClick UP_CLICK, OnSingleClick ACCEPT_CLICK, OnDoubleClick , OnLongPress ]",
                ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg.substring(23)).toList().toString());
    }

    private void crash(String message, String reply, int reportsLeft) throws Exception {
        replyWith(reply);
        Thread thread = new Thread(() -> { throw new IllegalStateException(message); });
        thread.start();
        thread.join();
        if (reply != null) assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // The store changes only after the asynchronous reply, so this polls for up to 100 × 50 ms
        // = 5 s.
        for (int n = 0; n < 100 && reports().getAll().size() != reportsLeft; n++) Thread.sleep(50);
        assertEquals(reportsLeft, reports().getAll().size());
    }

    @Test
    public void crashReportsStayUntilTheServerHasThem() throws Exception {
        reports().edit().putString("earlier", "trace").commit();
        var handedOn = new CopyOnWriteArrayList<Throwable>();
        // Installed before start, this handler is the one the d wraps, so all three crashes must
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        replyWith("{\"status\":\"ok\"}");
        start(null);
        assertEquals("request_id=earlier&crash=trace", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // The expected counts say a repeated-id reply and a failed connection both leave the store
        // empty, while the quota reply keeps the second report.
        crash("first", "{\"errors\":\"request_id repeated\"}", 0);
        crash("failed", null, 0);
        crash("second", "{\"errors\":\"quota\"}", 1);
        assertTrue(reports().getAll().toString().contains("IllegalStateException: second"));
        assertEquals(3, handedOn.size());
    }
}

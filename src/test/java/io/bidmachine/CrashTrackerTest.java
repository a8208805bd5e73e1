/*
 * Tests CrashTracker with Robolectric: how it installs BidMachineExceptionHandler, saves an
 * uncaught throwable as a key=value text file under files/bidmachine/crashes, and passes the crash
 * on to the handler that was the default before. It also checks that saved files become
 * CrashReport events and are then deleted. Other tests pin how the parser treats odd lines and
 * missing keys, and how message and cause text is written and sent.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.bidmachine.protobuf.SdkCrashSignalConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File crashDir = new File(context.getFilesDir(), "bidmachine/crashes");
    private final List<Throwable> previousHandlerGot = new ArrayList<>();
    /**
     * Records each throwable the prior default handler receives, so a test can check that the
     * tracker passes the crash on.
     */
    private final Thread.UncaughtExceptionHandler previous = (thread, throwable) -> previousHandlerGot.add(throwable);
    /**
     * The real default handler, put back after each test so that later tests keep their own.
     */
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void installPreviousHandler() throws Exception {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the tracker starts, so the tracker takes it as the handler to chain to.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // The install flag lives for the process; each test starts as a fresh process would.
        java.lang.reflect.Field started = CrashTracker.class.getDeclaredField("crashTrackerStarted");
        started.setAccessible(true);
        ((AtomicBoolean) started.get(null)).set(false);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /**
     * Writes a crash file as an earlier run would have left it, creating the directory first.
     */
    private File writeCrash(String name, String text) throws Exception {
        crashDir.mkdirs();
        File file = new File(crashDir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }


    @Test
    public void uncaughtCrashIsSavedThenReachesPreviousHandler() throws Exception {
        // Left as if by an earlier run; the wait below treats its deletion as proof that it was
        // sent.
        File pending = writeCrash("crash_1.txt", "startMs=1\nfinishMs=2\n");
        CrashTracker.reportAndInit(context, new SdkCrashSignalConfig(true, false));
        // The launched work sends what earlier runs saved.
        assertTrue(TrackedEvents.until(() -> !pending.exists()));

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof BidMachineExceptionHandler);
        Throwable crash = new IllegalStateException("boom", new RuntimeException("root"));
        // Calls the handler directly on this thread, so nothing dies and the saved file can be
        // read right away.
        handler.uncaughtException(Thread.currentThread(), crash);

        File[] files = crashDir.listFiles();
        assertEquals(1, files.length);
        // Four lines in order: startMs, finishMs, message and extendedMessage. The file name
        // embeds finishMs, so finishMs=5000 gives crash_5000.txt.
        String[] lines = read(files[0]).split("\n");
        assertEquals(4, lines.length);
        long startMs = SessionManager.get().getSessionStartTime();
        // startMs is the session start from SessionManager, not the time of the crash.
        assertEquals("startMs=" + startMs, lines[0]);
        assertEquals("crash_" + lines[1].substring("finishMs=".length()) + ".txt", files[0].getName());
        assertEquals("message=java.lang.IllegalStateException: boom", lines[2]);
        assertEquals("extendedMessage=java.lang.RuntimeException: root", lines[3]);
        assertEquals(1, previousHandlerGot.size());
        // The prior handler gets the very same throwable object.
        assertSame(crash, previousHandlerGot.get(0));
    }

    @Test
    public void crashTrackingOffInstallsNoHandlerAndSendsNothing() throws Exception {
        File pending = writeCrash("crash_1.txt", "startMs=1\nfinishMs=2\n");
        CrashTracker.reportAndInit(context, new SdkCrashSignalConfig(false, true));
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        // Gives any background send time to run; if the file still exists afterwards, no send
        // happened.
        Thread.sleep(300);
        assertTrue(pending.exists());
    }

    @Test
    public void pendingCrashBecomesOneEventAndIsDeleted() throws Exception {
        // Each saved key feeds one event field: startMs and finishMs the times, message the
        // message, and extendedMessage the cause's message.
        File file = writeCrash("crash_5000.txt",
                "startMs=1000\nfinishMs=5000\nmessage=java.lang.IllegalStateException: boom\nextendedMessage=Unknown\n");
        CrashTracker.INSTANCE.reportPendingCrashes(context);
        assertEquals(List.of("CrashReport startMs=1000 finishMs=5000"
                + " message=java.lang.IllegalStateException: boom cause=Unknown"), TrackedEvents.logged());
        assertFalse(file.exists());
    }

    @Test
    public void parseSplitsAtFirstDelimiterAndMissingKeysGetDefaults() throws Exception {
        // Trace: message=a=b splits at its first '=' into the key message and the value a=b; the
        // line with no '=' is dropped; startMs=7 gives the value 7.
        Map<String, String> params = CrashTrackerKt.parseCrash("message=a=b\nno delimiter\nstartMs=7");
        assertEquals(Map.of("message", "a=b", "startMs", "7"), params);

        // A file with no keys still becomes one event, with the defaults: times 0, message
        // Exception, cause Unknown.
        writeCrash("crash_0.txt", "no keys here\n");
        CrashTracker.INSTANCE.reportPendingCrashes(context);
        assertEquals(List.of("CrashReport startMs=0 finishMs=0 message=Exception cause=Unknown"), TrackedEvents.logged());
    }

    @Test
    public void emptyMessageRecordsClassNameAlone() throws Exception {
        // An empty message adds no ': ' suffix, and a throwable with no cause writes
        // extendedMessage=Unknown.
        CrashTrackerKt.saveCrashToFile(new RuntimeException(""), context);
        String text = read(crashDir.listFiles()[0]);
        assertTrue(text.contains("\nmessage=java.lang.RuntimeException\nextendedMessage=Unknown\n"));
    }

    @Test
    public void multiLineMessageIsSentWhole() throws Exception {
        // Newlines inside the text must not start new keys: startMs=9 stays part of the message
        // and does not replace the session start, and both \n and \r\n become one space.
        CrashTrackerKt.saveCrashToFile(new RuntimeException("first\nstartMs=9", new RuntimeException("a\r\nb")), context);
        CrashTracker.INSTANCE.reportPendingCrashes(context);
        String event = TrackedEvents.logged().get(0);
        assertTrue(event, event.startsWith("CrashReport startMs=" + SessionManager.get().getSessionStartTime() + " "));
        assertTrue(event, event.endsWith(" message=java.lang.RuntimeException: first startMs=9"
                + " cause=java.lang.RuntimeException: a b"));
    }

    @Test
    public void entryThatIsNoFileStays() {
        // Named like a crash file but a directory; reportPendingCrashes neither sends it nor
        // deletes it.
        File folder = new File(crashDir, "crash_folder");
        folder.mkdirs();
        CrashTracker.INSTANCE.reportPendingCrashes(context);
        assertTrue(folder.exists());
        assertTrue(TrackedEvents.logged().isEmpty());
    }
}

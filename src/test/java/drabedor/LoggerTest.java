/*
 * Exercises the static Logger and its instance form Logger.LogHelper, both configured from
 * LogOptions or from a key=value file. The tests cover two-file and single-file output, coded
 * messages looked up in the LoggerTestMessages bundle, filtering of debug levels, named channels,
 * concurrent writers and closing when output goes to the console. Logger keeps its options and
 * streams in static state, so each test sets options, opens, logs and closes before the next test
 * begins.
 */
package drabedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {

    @TempDir
    Path tmp;

    // the lines of a log file without their time stamps
    private static List<String> lines(Path file) throws Exception {
        // Drops everything up to and including the first "]:". For example, "[t]:[main]:[INFO]:x"
        // becomes "[main]:[INFO]:x", which keeps the thread name and the level.
        return Files.readAllLines(file).stream().map(l -> l.substring(l.indexOf("]:") + 2))
                .collect(Collectors.toList());
    }

    private LogOptions options(String path) {
        LogOptions options = new LogOptions();
        // A null path is passed through unchanged, which sends output to Logger.DEFAULT_CHANNEL.
        options.setPath(path == null ? null : tmp.resolve(path).toString());
        options.setMesgFile("LoggerTestMessages");
        return options;
    }

    @Test
    void twoFileModeSplitsErrorsFromTheRestAndFormatsCodedMessages() throws Exception {
        Logger.setLogOptions(options("app.log"));
        assertTrue(Logger.open());
        // Code T001 with the arguments 3 and 5 is formatted as "Loaded 3 of 5", prefixed by the
        // code.
        Logger.logMessage(Logger.INFO, "T001", new String[] { "3", "5" });
        // T999 is not in the bundle, so the fixed fallback text is logged after the code.
        Logger.logMessage(Logger.ERROR, "T999", new String[] { "x" });
        Logger.logMessage(Logger.WARNING, "plain text");
        Logger.close();

        // In two-file mode, app.log is split into app_debug.log and app_error.log. INFO and
        // WARNING lines go to the debug file, and ERROR lines go to the error file only.
        assertEquals(List.of("[main]:[INFO]:T001:Loaded 3 of 5", "[main]:[WARNING]:plain text"),
                lines(tmp.resolve("app_debug.log")));
        assertEquals(List.of("[main]:[ERROR]:T999:No message available for the given message code."),
                lines(tmp.resolve("app_error.log")));
    }

    @Test
    void readConfigInSingleFileModeWritesEveryLevelToOneFile() throws Exception {
        Path config = tmp.resolve("log.cfg");
        // The "#" line is a comment. The path, singlelogfile and messagefile keys are the ones the
        // test relies on.
        Files.writeString(config, "# logger settings\npath=" + tmp.resolve("one.log") + "\nsinglelogfile=true\n"
                + "messagefile=LoggerTestMessages\n");
        Logger.readConfig(config.toFile());
        Logger.open();
        Logger.logMessage(Logger.FATAL, "T001", new String[] { "1", "2" });
        // An empty argument array still prints the message text for T002.
        Logger.logMessage(Logger.INFO, "T002", new String[0]);
        Logger.close();

        assertEquals(List.of("[main]:[FATAL]:T001:Loaded 1 of 2", "[main]:[INFO]:T002:Plain text"),
                lines(tmp.resolve("one.log")));
        // Single-file mode must not create the split error file next to the single log file.
        assertFalse(Files.exists(tmp.resolve("one_error.log")));
    }

    @Test
    void debugMessagesAreWrittenOnlyForTheLevelsSwitchedOn() throws Exception {
        LogOptions options = options("debug.log");
        options.setSingleFile(true);
        options.setDebugMode(true);
        // Only level 2 is switched on, so the level 1 and level 3 messages are dropped. After
        // debug mode is turned off, level 2 is dropped as well.
        options.setDebugLevel2(true);
        Logger.setLogOptions(options);
        Logger.open();
        Logger.logDebugMessage(Logger.DEBUGLEVEL1, "one");
        Logger.logDebugMessage(Logger.DEBUGLEVEL2, "two");
        Logger.logDebugMessage(Logger.DEBUGLEVEL3, "three");
        Logger.setDebugMode(false);
        Logger.logDebugMessage(Logger.DEBUGLEVEL2, "two, debug mode off");
        Logger.close();

        assertEquals(List.of("[main]:[DEBUGLEVEL2]:two"), lines(tmp.resolve("debug.log")));
    }

    @Test
    void aDebugMessageInOneThreadDoesNotFilterAPlainMessageInAnother() throws Exception {
        LogOptions options = options("threads.log");
        options.setSingleFile(true);
        options.setDebugMode(true);
        options.setDebugLevel1(true);
        Logger.setLogOptions(options);
        Logger.open();
        CountDownLatch inLog = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // holds the debug thread inside log() until the plain message is written
        Throwable held = new Throwable() {
            @Override
            public void printStackTrace(PrintWriter writer) {
                inLog.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        Thread debug = new Thread(() -> Logger.logDebugMessage(Logger.DEBUGLEVEL1, "debug", null, held), "debug");
        debug.start();
        // Waits until the debug thread is blocked inside the logger before main writes its plain
        // message.
        inLog.await();
        Logger.logMessage(Logger.INFO, "plain text");
        release.countDown();
        debug.join();
        Logger.close();

        String log = Files.readString(tmp.resolve("threads.log"));
        // Both lines must be present. A debug message in flight on another thread must not
        // suppress main's INFO line.
        assertTrue(log.contains("[main]:[INFO]:plain text") && log.contains("[DEBUGLEVEL1]:debug"), log);
    }

    @Test
    void aChannelReceivesOnlyWhatIsSentToIt() throws Exception {
        LogOptions options = options("main.log");
        options.setSingleFile(true);
        Logger.setLogOptions(options);
        Logger.open();
        // Opens audit.log as the channel named "audit", next to the main single file.
        Logger.setChannel("audit", tmp.resolve("audit.log").toString());
        Logger.logMessage(Logger.INFO, "plain text");
        Logger.logToChannel(Logger.INFO, "T001", "audit", new String[] { "7", "9" });
        // A channel name that was never set gets nothing. The message is not written to the main
        // file either.
        Logger.logToChannel(Logger.INFO, "T001", "never set", new String[] { "1", "2" });
        Logger.close();

        assertEquals(List.of("[main]:[INFO]:T001:Loaded 7 of 9"), lines(tmp.resolve("audit.log")));
        // A message sent to a channel does not also go to the main file.
        assertEquals(List.of("[main]:[INFO]:plain text"), lines(tmp.resolve("main.log")));
    }

    @Test
    void logHelperWritesTheSameLinesAsLogger() throws Exception {
        // A LogHelper has its own options and files, separate from the static Logger's.
        Logger.LogHelper helper = new Logger.LogHelper();
        helper.setLogOptions(options("helper.log"));
        helper.open();
        helper.logMessage(Logger.INFO, "T001", new String[] { "3", "5" });
        helper.logMessage(Logger.ERROR, "plain text");
        helper.close();
        Logger.setLogOptions(options("static.log"));
        Logger.open();
        Logger.logMessage(Logger.INFO, "T001", new String[] { "3", "5" });
        Logger.logMessage(Logger.ERROR, "plain text");
        Logger.close();

        // The lines are compared with their time stamps stripped, for both the debug file and the
        // error file.
        assertEquals(lines(tmp.resolve("static_debug.log")), lines(tmp.resolve("helper_debug.log")));
        assertEquals(lines(tmp.resolve("static_error.log")), lines(tmp.resolve("helper_error.log")));
    }

    @Test
    void closeWithNoPathLeavesTheConsoleOpen() {
        // DEFAULT_CHANNEL can be reassigned. It is saved here and restored in finally so that
        // later tests write to the real console again.
        PrintStream console = Logger.DEFAULT_CHANNEL;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true);
        try {
            Logger.DEFAULT_CHANNEL = out;
            Logger.setLogOptions(options(null));
            Logger.open();
            Logger.logMessage(Logger.INFO, "plain text");
            Logger.close();
            Logger.LogHelper helper = new Logger.LogHelper();
            // The helper is pointed at the same capture stream before open, so its close also
            // meets a stream that it did not open.
            helper.DEFAULT_CHANNEL = out;
            helper.open();
            helper.close();
            out.println("still open");

            // checkError stays false, and the last line written after both closes is present, so
            // neither close shut the stream.
            assertFalse(out.checkError());
            assertTrue(bytes.toString().contains("[INFO]:plain text"));
            assertTrue(bytes.toString().endsWith("still open" + System.lineSeparator()));
        } finally {
            Logger.DEFAULT_CHANNEL = console;
        }
    }
}

/*
 * Tests the general activities by passing ActivityHost the activity's class, an input file and
 * attribute settings, then checking the string it returns or what the activity did: the log it
 * wrote, the time it slept, or a command's output. The timer tests give the event source its
 * settings directly, together with --events and --wait. One of them starts the host in a child
 * Java process to check that the process ends by itself after printing its events.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.tibco.bw.palette.generalactivities.runtime.externalcommand.ExternalCommandActivity;
import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

class GeneralActivitiesPaletteTest {

    @TempDir
    Path dir;

    /**
     * Arguments are, in order: the activity's class name, the path of the input file, then the
     * attributes; no shared resources are passed.
     */
    private String run(Class<?> activity, String input, String... attributes) throws Exception {
        String[] args = new String[attributes.length + 2];
        args[0] = activity.getName();
        // The fragment is wrapped in an input element, and input.xml is rewritten on each call.
        args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
        System.arraycopy(attributes, 0, args, 2, attributes.length);
        return ActivityHost.run(args);
    }

    @Test
    void logWritesTheMessageAtItsLevel() throws Exception {
        // Cast to the logback Logger so an appender can be attached; this needs logback to be the
        // SLF4J binding on the test class path.
        Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        // A logback appender that is not started drops the events it receives.
        appender.start();
        root.addAppender(appender);
        try {
            assertEquals("no output", run(LogActivity.class, "<message>disk almost full</message><logLevel>warn</logLevel>"));
        } finally {
            // Detached in finally so later tests do not keep filling this appender.
            root.detachAppender(appender);
        }
        // startsWith allows the activity to log more text after the message.
        assertTrue(appender.list.stream().anyMatch(e -> e.getLevel() == Level.WARN
                && e.getFormattedMessage().startsWith("disk almost full")), appender.list.toString());
    }

    @Test
    void sleepWaitsItsIntervalAndRefusesANegativeOrMalformedOne() throws Exception {
        long start = System.currentTimeMillis();
        assertEquals("no output", run(SleepActivity.class, "<IntervalInMillisec>300</IntervalInMillisec>"));
        // Elapsed wall-clock time must be at least the 300 ms interval asked for.
        assertTrue(System.currentTimeMillis() - start >= 300);
        // A negative interval and a non-numeric one both fault, quoting the value as given.
        String negative = run(SleepActivity.class, "<IntervalInMillisec>-5</IntervalInMillisec>");
        assertTrue(negative.startsWith("fault ActivityFault") && negative.contains("The sleep interval -5 is not valid"), negative);
        String notANumber = run(SleepActivity.class, "<IntervalInMillisec>soon</IntervalInMillisec>");
        assertTrue(notANumber.startsWith("fault ActivityFault") && notANumber.contains("The sleep interval soon is not valid"), notANumber);
    }

    @Test
    void externalCommandGivesTheOutputOfTheCommandOrAFaultWhenItCannotStart() throws Exception {
        String out = run(ExternalCommandActivity.class, "<command>echo hi there</command>", "outputCommandOutput=true");
        // echo ends its output with a newline, which the output keeps.
        assertTrue(out.contains("<returnCode>0</returnCode><output>hi there\n</output>"), out);
        // A command that cannot start gives a fault instead of a return code.
        assertTrue(run(ExternalCommandActivity.class, "<command>no-such-command-here</command>").startsWith("fault CommandExecutionErrorFault"));
    }

    @Test
    void externalCommandSplitsItsOutputIntoLinesUpToTheLastOne() throws Exception {
        // The Java literal hands printf the two characters backslash and n, which printf prints as
        // a newline. The output is "a\nb", without a final newline, and the last line b is still
        // emitted.
        String out = run(ExternalCommandActivity.class, "<command>printf a\\nb</command>", "outputCommandOutput=true",
                "outputLineSplittingMode=OSDefault");
        assertTrue(out.contains("<output>a</output><output>b</output><error>"), out);
    }

    @Test
    void externalCommandTakesAnInputLargerThanThePipeWhileItWritesOutput() {
        // One line is 100,000 characters, 99,999 x's and a newline, and three are sent. cat echoes
        // while reading, so output has to be drained while input is written.
        String input = "x".repeat(99999) + "\n";
        // A deadlock fails after 30 seconds instead of hanging the build.
        String out = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> run(ExternalCommandActivity.class,
                "<command>cat</command><input>" + input.repeat(3) + "</input>", "outputCommandOutput=true"));
        assertTrue(out.contains("<returnCode>0</returnCode><output>" + input.repeat(3) + "</output>"), out.substring(0, 200));
    }

    @Test
    void confirmNeedsTheEventThatItConfirms() throws Exception {
        // Without confirmEvent the activity faults; with it, the same empty input gives no output.
        assertTrue(run(ConfirmActivity.class, "").startsWith("fault ActivityLifecycleFault"));
        assertEquals("no output", run(ConfirmActivity.class, "", "confirmEvent=Receive"));
    }

    @Test
    void timerFiresOnceOrEveryInterval() throws Exception {
        String timer = TimerEventSource.class.getName();
        // The start time is now, with milliseconds and zone offset, so the first event is due at
        // once.
        String now = "startTime=" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
        String once = ActivityHost.run(timer, now, "runOnce=true", "--events=2", "--wait=2500");
        // Although two events are allowed, a run-once timer gives exactly one line.
        assertEquals(1, once.split("\n").length, once);
        assertTrue(once.startsWith("<timer:TimerOutputSchema xmlns:timer=\"http://tns.tibco.com/bw/activity/timer/xsd/output\"><Now>"), once);

        // A one-second interval yields two lines within the 2500 ms.
        String repeating = ActivityHost.run(timer, now, "runOnce=false", "timeInterval=1", "intervalUnit=second", "--events=2", "--wait=2500");
        assertEquals(2, repeating.split("\n").length, repeating);
    }

    @Test
    void timerEndingAfterItsOccurrencesFiresThatOften() throws Exception {
        String now = "startTime=" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
        // occurrences=1 ends the timer after one firing, even though two events are allowed.
        String out = ActivityHost.run(TimerEventSource.class.getName(), now, "runOnce=false", "timeInterval=1", "intervalUnit=second",
                "endPolicy=OCCURRENCES", "occurrences=1", "--events=2", "--wait=2500");
        assertEquals(1, out.split("\n").length, out);
    }

    @Test
    void theTimersCommandEndsWhenItHasPrintedItsEvents() throws Exception {
        String now = "startTime=" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
        Path output = dir.resolve("timer.out");
        // The child uses the same java binary and class path, with ActivityHost as its main class
        // and no --wait option.
        Process command = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), ActivityHost.class.getName(), TimerEventSource.class.getName(), now,
                "runOnce=false", "timeInterval=1", "intervalUnit=second", "--events=2")
                .redirectErrorStream(true).redirectOutput(output.toFile()).start();
        try {
            // true means the child exited on its own within 60 seconds.
            assertTrue(command.waitFor(60, TimeUnit.SECONDS), Files.readString(output));
        } finally {
            // In finally, so a child that never ends is killed rather than left running.
            command.destroyForcibly();
        }
        // Splitting on the opening tag gives one more piece than there are tags; for example, two
        // events give three pieces.
        assertEquals(2, Files.readString(output).split("<timer:TimerOutputSchema ").length - 1, Files.readString(output));
    }

    @Test
    void assignAndMapperHandOnTheirInput() throws Exception {
        // Both activities return their input element unchanged.
        assertEquals("<input><v>1</v></input>", run(BWAssignActivity.class, "<v>1</v>"));
        assertEquals("<input><v>1</v></input>", run(MapperActivity.class, "<v>1</v>"));
    }
}

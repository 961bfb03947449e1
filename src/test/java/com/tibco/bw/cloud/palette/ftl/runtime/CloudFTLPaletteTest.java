/*
 * Runs the palette's activities end to end through the activity host. Each call passes the
 * activity class name, an optional input file and name=value settings, and returns the host's text
 * output. A subscriber starter runs on another thread, and the test publishes or requests in a
 * loop until the starter has taken a message, because the starter subscribes some time after it
 * starts. The tests then check the event text, the reply, and a request that is refused.
 */
package com.tibco.bw.cloud.palette.ftl.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.cloud.palette.ftl.runtime.publisher.FTLPublisherActivity;
import com.tibco.bw.cloud.palette.ftl.runtime.reply.FTLReplyActivity;
import com.tibco.bw.cloud.palette.ftl.runtime.requestreply.FTLRequestReplyActivity;
import com.tibco.bw.cloud.palette.ftl.runtime.subscriber.FTLSubscriberStarter;
import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The cloud palette's activities in the activity host, on the realm of the cloud's one realm server connection (its
 * URL from the system properties, here the default) of the in-process FTL realm.
 */
class CloudFTLPaletteTest {

    /**
     * A new directory per test, holding the input documents and the changed schema.
     */
    @TempDir
    Path dir;

    private static CompletableFuture<String> async(Supplier<String> run) {
        // Runs on the common fork-join pool, so the starter and the request loop each hold a pool
        // thread while they wait.
        return CompletableFuture.supplyAsync(run);
    }

    private static String run(String... args) {
        try {
            return ActivityHost.run(args);
        } catch (Exception e) {
            // Wraps checked failures so that run fits a Supplier; a host failure inside a future
            // surfaces from get as an ExecutionException.
            throw new RuntimeException(e);
        }
    }

    @Test
    void aPublishedOpaqueMessageStartsTheSubscriberWithItsData() throws Exception {
        CompletableFuture<String> events = async(() -> run(FTLSubscriberStarter.class.getName(), "endpoint=cloud-orders",
                "format=opaque", "acknowledgementMode=auto", "queueDispatcherThreads=1", "--wait=5000"));
        String input = Files.writeString(dir.resolve("input.xml"), "<input><Message><_data>aGVsbG8gY2xvdWQ=</_data></Message></input>").toString();
        // the subscriber subscribes on its own thread: publish until it has taken a message
        String published = null;
        while (!events.isDone()) {
            // The loop ends only when the starter's future completes, so the same message may be
            // published several times; published keeps the last result.
            published = run(FTLPublisherActivity.class.getName(), input, "endpoint=cloud-orders", "format=opaque");
            Thread.sleep(100);
        }
        // The publisher has no output document, so the host prints no output.
        assertEquals("no output", published);
        String event = events.get(10, TimeUnit.SECONDS);
        // The event carries the same base64 text that was published.
        assertTrue(event.contains("<_data>aGVsbG8gY2xvdWQ=</_data>"), event);
    }

    @Test
    void aRequestIsAnsweredByTheReplyToItsSubscriberEvent() throws Exception {
        String schema = "src/test/resources/com/tibco/bw/palette/ftl/request.xsd";
        CompletableFuture<String> events = async(() -> run(FTLSubscriberStarter.class.getName(), "endpoint=cloud-requests",
                "format=predefined", "formatName=order", "acknowledgementMode=auto", "queueDispatcherThreads=1",
                "--wait=15000", "--output-schema=" + schema));
        String input = Files.writeString(dir.resolve("request.xml"), "<input><Message><item>pen</item></Message></input>").toString();
        // the subscriber subscribes on its own thread: request until one is answered (a request unheard times out);
        // the event comes when the subscriber has stopped, which takes it a few seconds
        CompletableFuture<String> replies = async(() -> {
            String reply;
            do {
                reply = run(FTLRequestReplyActivity.class.getName(), input, "--input-schema=" + schema, "endpoint=cloud-requests",
                        "requestFormat=predefined", "requestFormatName=order", "replyFormat=opaque", "activityTimeout=10000");
            } while (!reply.contains("_data") && !events.isDone());
            return reply;
        });
        // The reply activity below runs only after this event has arrived.
        String event = events.get(20, TimeUnit.SECONDS);
        String answer = Files.writeString(dir.resolve("reply.xml"), "<input><Message><_data>c2V2ZW4gcGVucw==</_data></Message></input>").toString();
        // replyFor names the subscriber starter whose event the reply answers.
        String replied = run(FTLReplyActivity.class.getName(), answer, "replyFor=FTLSubscriber", "format=opaque");
        assertTrue(event.contains("<item>pen</item>"), event);
        assertEquals("no output", replied);
        String reply = replies.get(20, TimeUnit.SECONDS);
        // The request loop's result carries the reply's base64 data unchanged.
        assertTrue(reply.contains("<_data>c2V2ZW4gcGVucw==</_data>"), reply);
    }

    @Test
    void aPredefinedRequestWithoutAnInboxFieldIsRefused() throws Exception {
        // Removes the optional replyTo element of type ftlInbox from the request schema, which
        // leaves the format order with no inbox field.
        String schema = Files.readString(Path.of("src/test/resources/com/tibco/bw/palette/ftl/request.xsd"))
                .replace("<xs:element name=\"replyTo\" type=\"ftlInbox\" minOccurs=\"0\"/>", "");
        // writeString returns the written path, whose text serves directly as the input file and
        // as the input schema argument.
        String out = run(FTLRequestReplyActivity.class.getName(), Files.writeString(dir.resolve("request.xml"),
                "<input><Message><item>pen</item></Message></input>").toString(), "--input-schema=" + Files.writeString(dir.resolve("noinbox.xsd"), schema),
                "endpoint=cloud-requests", "requestFormat=predefined", "requestFormatName=order", "replyFormat=opaque");
        // the fault shows the catalogue's text, not the bare key
        assertTrue(out.startsWith("fault") && out.contains("Request format order has no inbox field for the reply"), out);
    }
}

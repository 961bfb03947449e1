/*
 * Runs the RV palette's activities and event sources through ActivityHost.run, which takes a map
 * of shared resources, an activity class name, an optional input file and key=value options, and
 * returns its result as text, such as "no output" or a string starting with "fault ". The
 * publisher's tests check what a TibrvListener built by the test receives on the same transport
 * arguments. The event sources' tests run the source on a pool thread while the publisher sends
 * again and again, because a message sent before the source listens is not seen by it. The
 * request/reply test ties three runs together: a kept subscriber, a requester that retries, and a
 * reply activity that answers the subscriber's event.
 */
package com.tibco.bw.palette.rv.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.rv.runtime.activities.RVPubActivity;
import com.tibco.bw.palette.rv.runtime.activities.RVReplyActivity;
import com.tibco.bw.palette.rv.runtime.activities.RVRequestActivity;
import com.tibco.bw.palette.rv.runtime.activities.RVSubscriberEventSource;
import com.tibco.bw.palette.rv.runtime.activities.WaitforRVMessageEventSource;
import com.tibco.bw.palette.rv.runtime.primitive.RVReceiverPrimitive;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.rvtransport.runtime.RVTransportResource;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvXml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RV palette's activities and event sources in the activity host, on transports of the in-process Rendezvous
 * replacement; a listener of the test on the same service and network takes what the publisher publishes.
 */
class RVPaletteTest {

    /**
     * Passed to every run of the host, naming the palette's runtime activator class as an option.
     */
    private static final String ACTIVATOR = "--activator=" + RVPaletteRuntimeActivator.class.getName();
    /**
     * A relative path that resolves against the working directory, so the tests expect to run from
     * the project's root.
     */
    private static final String SCHEMAS = "src/test/resources/com/tibco/bw/palette/rv/";

    /**
     * JUnit gives each test a fresh directory; within one test, later writes of the same file name
     * replace the earlier content.
     */
    @TempDir
    Path dir;

    /**
     * Each call builds a new transport resource with the same arguments, under the key that the
     * "transport=rvTransport" option names.
     */
    private static Map<String, Object> transport() {
        return Collections.<String, Object>singletonMap("rvTransport", new RVTransportResource("7500", ";239.1.1.1", "tcp:7500"));
    }

    /**
     * Java serialization of one object, giving the bytes that a message field holds for
     * RVReceiverPrimitive.getObject to read back.
     */
    private static byte[] serialized(Serializable object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffered block data; without that, toByteArray could
        // return an incomplete stream.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    @Test
    void aPublishedXmlBodyReachesAListenerOfTheSubject() throws Exception {
        // A separate transport instance built with the same arguments as transport(), so this
        // listener and the publisher meet on one service and network.
        RVTransportResource listening = new RVTransportResource("7500", ";239.1.1.1", "tcp:7500");
        BlockingQueue<TibrvMsg> received = new LinkedBlockingQueue<TibrvMsg>();
        TibrvQueue queue = new TibrvQueue();
        // The listener is made before publishing so the message is not missed; the wildcard
        // "orders.>" matches "orders.pens", and the callback only queues the message.
        TibrvListener listener = new TibrvListener(queue, (l, msg) -> received.add(msg), listening.getRVResourceInstance(), "orders.>", null);
        try {
            String input = Files.writeString(dir.resolve("input.xml"),
                    "<input><body><order id=\"7\">seven pens</order></body><subject>orders.pens</subject></input>").toString();
            // The subject in the input, "orders.pens", is the one used rather than the configured
            // "subject=orders.default", as the check on getSendSubject shows.
            String published = ActivityHost.run(transport(), RVPubActivity.class.getName(), input, ACTIVATOR, "transport=rvTransport",
                    "subject=orders.default", "xmlFormat=true");
            assertEquals("no output", published);
            // Waits up to five seconds for one event and runs its callback, which puts the message
            // into received, so take() returns without blocking.
            assertTrue(queue.timedDispatch(5));
            TibrvMsg msg = received.take();
            assertEquals("orders.pens", msg.getSendSubject());
            // With xmlFormat=true the body travels in the field "xml" as TibrvXml, whose bytes are
            // decoded here as UTF-8.
            String xml = new String(((TibrvXml) msg.get("xml")).getBytes(), StandardCharsets.UTF_8);
            assertTrue(xml.contains("seven pens"), xml);
        } finally {
            // The listener is destroyed before the queue it dispatches on.
            listener.destroy();
            queue.destroy();
        }
    }

    @Test
    void anObjectInAFieldIsReadBackUnlessItIsOfAnotherClass() throws Exception {
        TibrvMsg msg = new TibrvMsg();
        // Both values serialize without trouble, so the only difference between the two fields is
        // the class of the object.
        msg.add("order", serialized(new ArrayList<String>(List.of("seven", "pens"))));
        msg.add("file", serialized(new File("orders.txt")));
        RVReceiverPrimitive<Object> receiver = new RVReceiverPrimitive<Object>();
        // An ArrayList comes back equal to the list that was written.
        assertEquals(List.of("seven", "pens"), receiver.getObject(msg, "order"));
        // A java.io.File gives null rather than an exception, so getObject refuses that class
        // instead of failing to read it.
        assertNull(receiver.getObject(msg, "file"));
    }

    @Test
    void aPublishWithNoSubjectFailsToSend() throws Exception {
        String input = Files.writeString(dir.resolve("input.xml"), "<input><body><order/></body></input>").toString();
        // The input has no subject element and no subject option is given, so the send fails and
        // the host reports an RVPluginException with the message below.
        String published = ActivityHost.run(transport(), RVPubActivity.class.getName(), input, ACTIVATOR, "transport=rvTransport", "xmlFormat=true");
        assertTrue(published.startsWith("fault RVPluginException: ") && published.contains("The Rendezvous message could not be sent."), published);
    }

    /** Runs the event source on its own thread while the body is published on the subject until it has an event. */
    private String receiveWhilePublishing(String... eventSource) throws Exception {
        // The event source runs on the common pool; a Supplier cannot throw checked exceptions, so
        // they are wrapped.
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(transport(), eventSource);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String input = Files.writeString(dir.resolve("input.xml"),
                "<input><body><order>seven pens</order></body><subject>orders.pens</subject></input>").toString();
        // Each pass is a whole publish run; the loop ends once the source has returned, whether
        // with an event or after its --wait ran out.
        while (!events.isDone()) {
            assertEquals("no output", ActivityHost.run(transport(), RVPubActivity.class.getName(), input, ACTIVATOR,
                    "transport=rvTransport", "xmlFormat=true"));
        }
        // A source that ended without an event gives text without the expected elements, so the
        // caller's assertion fails with that text.
        return events.get(10, TimeUnit.SECONDS);
    }

    @Test
    void theSubscriberGivesThePublishedBodyAndItsSubject() throws Exception {
        // The wildcard subject "orders.>" takes the "orders.pens" messages that
        // receiveWhilePublishing sends.
        String event = receiveWhilePublishing(RVSubscriberEventSource.class.getName(), ACTIVATOR, "transport=rvTransport",
                "subject=orders.>", "xmlFormat=true", "--output-schema=" + SCHEMAS + "subscriberOutput.xsd", "--wait=5000");
        assertTrue(event.contains("<sendSubject>orders.pens</sendSubject>") && event.contains(">seven pens</order>"), event);
    }

    @Test
    void theSubscriberInRawObjectModeGivesItsNameAsTheBody() throws Exception {
        // With rawRVObjectMode the body holds the name RendezvousSubscriber in place of the
        // published XML; the reply test names the same RendezvousSubscriber in replyFor.
        String event = receiveWhilePublishing(RVSubscriberEventSource.class.getName(), ACTIVATOR, "transport=rvTransport",
                "subject=orders.>", "rawRVObjectMode=true", "--output-schema=" + SCHEMAS + "subscriberOutput.xsd", "--wait=5000");
        assertTrue(event.contains("<sendSubject>orders.pens</sendSubject>") && event.contains("<body>RendezvousSubscriber</body>"), event);
    }

    @Test
    void waitForMessageGivesThePublishedBody() throws Exception {
        // This source listens on the exact subject rather than a wildcard.
        String event = receiveWhilePublishing(WaitforRVMessageEventSource.class.getName(), ACTIVATOR, "transport=rvTransport",
                "subject=orders.pens", "xmlFormat=true", "--output-schema=" + SCHEMAS + "subscriberOutput.xsd", "--wait=5000");
        assertTrue(event.contains("<sendSubject>orders.pens</sendSubject>") && event.contains(">seven pens</order>"), event);
    }

    @Test
    void aRequestThatNobodyAnswersInItsTimeEndsInAFault() throws Exception {
        String request = Files.writeString(dir.resolve("request.xml"), "<input><body><order>seven pens</order></body></input>").toString();
        // Nothing listens on "orders.unanswered", so the request's timeout of 200 runs out and the
        // host answers with a fault.
        String fault = ActivityHost.run(transport(), RVRequestActivity.class.getName(), request, ACTIVATOR, "transport=rvTransport",
                "subject=orders.unanswered", "requestTimeout=200", "xmlFormat=true", "--output-schema=" + SCHEMAS + "requestOutput.xsd");
        assertTrue(fault.startsWith("fault "), fault);
    }

    @Test
    void aRequestIsAnsweredByTheReplyOfTheSubscribersJob() throws Exception {
        // the subscriber stays deployed (--keep), so that the reply of its job goes out on its transport
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                // This run returns once an event arrives or after 5000 of waiting.
                return ActivityHost.run(transport(), RVSubscriberEventSource.class.getName(), ACTIVATOR, "transport=rvTransport",
                        "subject=orders.requests", "xmlFormat=true", "--output-schema=" + SCHEMAS + "subscriberOutput.xsd",
                        "--wait=5000", "--keep");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String request = Files.writeString(dir.resolve("request.xml"), "<input><body><order>seven pens</order></body></input>").toString();
        // the subscriber listens on its own thread: request until one is taken
        CompletableFuture<String> replies = CompletableFuture.supplyAsync(() -> {
            // Stays null until the first request returns; a fault means that request went
            // unanswered, so another is sent.
            String reply = null;
            // a request sent before the subscriber listened ends in a fault when its time runs out
            while ((reply == null || reply.startsWith("fault ")) && !events.isDone()) {
                try {
                    // Each request waits up to 2000 for its reply, long enough for the event to be
                    // taken and the reply activity below to run.
                    reply = ActivityHost.run(transport(), RVRequestActivity.class.getName(), request, ACTIVATOR,
                            "transport=rvTransport", "subject=orders.requests", "requestTimeout=2000", "xmlFormat=true",
                            "--output-schema=" + SCHEMAS + "requestOutput.xsd");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return reply;
        });
        // The event carries the request and the _INBOX reply subject that the reply activity sends
        // back to.
        String event = events.get(10, TimeUnit.SECONDS);
        String answer = Files.writeString(dir.resolve("reply.xml"), "<input><body><order>packed</order></body></input>").toString();
        // No transport option is given: replyFor names the kept subscriber, whose event supplies
        // where the reply goes.
        String replied = ActivityHost.run(transport(), RVReplyActivity.class.getName(), answer, ACTIVATOR,
                "replyFor=RendezvousSubscriber");
        assertTrue(event.contains(">seven pens</order>") && event.contains("<replySubject>_INBOX."), event);
        // The reply activity's output holds the body it sent.
        assertTrue(replied.contains("packed"), replied);
        // The loop of requests ends on this non-fault reply, which carries the reply activity's
        // body.
        String reply = replies.get(10, TimeUnit.SECONDS);
        assertTrue(reply.contains(">packed</order>"), reply);
    }
}

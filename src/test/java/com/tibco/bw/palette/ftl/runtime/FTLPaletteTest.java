/*
 * Runs the FTL palette's runtime activities against one another through the activity host. Each
 * test builds its own realm server connection with a realm URL path of its own and deletes it in
 * finally. Activities that wait for a message, the subscriber starter and Get Message, run in a
 * CompletableFuture on another thread, while the main thread keeps publishing or requesting until
 * that run returns. Each host run comes back as a string: "no output", a fault starting with
 * "fault", or the raised event, and the asserts read those strings.
 */
package com.tibco.bw.palette.ftl.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.ftl.runtime.getmessage.FTLGetMessageActivity;
import com.tibco.bw.palette.ftl.runtime.publisher.FTLPublisherActivity;
import com.tibco.bw.palette.ftl.runtime.reply.FTLReplyActivity;
import com.tibco.bw.palette.ftl.runtime.requestreply.FTLRequestReplyActivity;
import com.tibco.bw.palette.ftl.runtime.subscriber.FTLSubscriberStarter;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The palette's publisher and subscriber in the activity host, joined by a realm server connection
 * that its shared resource factory creates on the in-process realm.
 */
class FTLPaletteTest {

    /**
     * A fresh directory per test holds the XML input files that the activities are given.
     */
    @TempDir
    Path dir;

    /** The framework holds the module's bundle, which the resource's descriptor names. */
    @BeforeAll
    static void startSharedResourceBundle() throws Exception {
        // The bundle proxy answers only getSymbolicName and getVersion, and every other call gets
        // null.
        Bundle module = (Bundle) Proxy.newProxyInstance(FTLPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // Activator.start sees a context whose getBundles lists that single bundle.
        new Activator().start((BundleContext) Proxy.newProxyInstance(FTLPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    @Test
    void aPublishedOpaqueMessageStartsTheSubscriberWithItsData() throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ftlConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        // The realm URL and application name are keyed by the model features' names in
        // FtlsrPackage. The realm-test path belongs to this test alone.
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName(), "http://localhost:8080/realm-test");
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName(), "default");
        FTLRealmServerConnectionResourceFactory factory = new FTLRealmServerConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        // The handler is set back on the context before its descriptor is asked for the resource.
        context.setDependencyHandler(handler);
        // The resource is keyed as ftlConnection, the name that each activity's
        // ftlRealmServerConnection setting gives.
        Map<String, Object> resources = Collections.<String, Object>singletonMap("ftlConnection",
                handler.getResourceReferenceDescriptor().getResource());
        try {
            // a dispatcher thread count of 0 still starts the subscriber, with one dispatcher
            String idle = ActivityHost.run(resources, FTLSubscriberStarter.class.getName(), "ftlRealmServerConnection=ftlConnection",
                    "endpoint=idle", "format=opaque", "acknowledgementMode=auto", "queueDispatcherThreads=0", "--wait=100");
            // An empty string means the idle starter neither raised an event nor faulted within
            // its 100 ms.
            assertTrue(idle.isEmpty(), idle);
            // This starter waits up to 5000 ms for a message on orders, so it runs on another
            // thread while this one publishes.
            CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
                try {
                    return ActivityHost.run(resources, FTLSubscriberStarter.class.getName(), "ftlRealmServerConnection=ftlConnection",
                            "endpoint=orders", "format=opaque", "acknowledgementMode=auto", "queueDispatcherThreads=1", "--wait=5000");
                } catch (Exception e) {
                    // A Supplier cannot throw checked exceptions, so the host's are wrapped here,
                    // and get later rethrows them inside an ExecutionException.
                    throw new RuntimeException(e);
                }
            });
            // The opaque message carries its payload as base64 text in _data, and the event must
            // hold the same text.
            String input = Files.writeString(dir.resolve("input.xml"),
                    "<input><Message><_data>aGVsbG8gcmVhbG0=</_data></Message></input>").toString();
            // the subscriber subscribes on its own thread: publish until it has taken a message
            String published = null;
            // The loop ends only when the starter's run returns, and published keeps the result of
            // the last publish.
            while (!events.isDone()) {
                published = ActivityHost.run(resources, FTLPublisherActivity.class.getName(), input,
                        "ftlRealmServerConnection=ftlConnection", "endpoint=orders", "format=opaque");
                Thread.sleep(100);
            }
            // The future is already done at this point, and the 10 second bound only guards get.
            String event = events.get(10, TimeUnit.SECONDS);
            // Each publish yields "no output", and only the last one is checked.
            assertTrue(published.equals("no output"), published);
            assertTrue(event.contains("<_data>aGVsbG8gcmVhbG0=</_data>"), event);
        } finally {
            // Deleting in finally runs even when an assert or a timed-out get throws.
            factory.delete(context);
        }
    }

    @Test
    void aRequestIsAnsweredByTheReplyToItsSubscriberEvent() throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ftlConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        // A separate realm path, realm-requests, for this test's connection.
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName(), "http://localhost:8080/realm-requests");
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName(), "default");
        FTLRealmServerConnectionResourceFactory factory = new FTLRealmServerConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        Map<String, Object> resources = Collections.<String, Object>singletonMap("ftlConnection",
                handler.getResourceReferenceDescriptor().getResource());
        // The request schema is the requester's input schema and, with the flag renamed to
        // --output-schema, the subscriber's output schema, so both sides use the same layout for
        // the predefined format order.
        String schema = "--input-schema=src/test/resources/com/tibco/bw/palette/ftl/request.xsd";
        try {
            // The subscriber waits up to 15000 ms on requests and raises the first request as its
            // event.
            CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
                try {
                    return ActivityHost.run(resources, FTLSubscriberStarter.class.getName(), "ftlRealmServerConnection=ftlConnection",
                            "endpoint=requests", "format=predefined", "formatName=order", "acknowledgementMode=auto",
                            "queueDispatcherThreads=1", "--wait=15000",
                            schema.replace("--input-schema=", "--output-schema="));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            String input = Files.writeString(dir.resolve("request.xml"), "<input><Message><item>pen</item></Message></input>").toString();
            // the subscriber subscribes on its own thread: request until one is answered
            CompletableFuture<String> replies = CompletableFuture.supplyAsync(() -> {
                try {
                    String reply;
                    do {
                        // Each request waits up to 2000 ms. A result starting with "fault" sends
                        // another request while the subscriber's run has not returned, and any
                        // other result ends the loop.
                        reply = ActivityHost.run(resources, FTLRequestReplyActivity.class.getName(), input, schema,
                                "ftlRealmServerConnection=ftlConnection", "endpoint=requests", "requestFormat=predefined",
                                "requestFormatName=order", "replyFormat=opaque", "activityTimeout=2000");
                    } while (reply.startsWith("fault") && !events.isDone());
                    return reply;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // Waits up to 20 s, longer than the subscriber's 15000 ms wait, for the request event.
            String event = events.get(20, TimeUnit.SECONDS);
            String answer = Files.writeString(dir.resolve("reply.xml"),
                    "<input><Message><_data>c2V2ZW4gcGVucw==</_data></Message></input>").toString();
            // Sent only after the event has been raised. replyFor=FTLSubscriber names the starter
            // whose event this reply answers.
            String replied = ActivityHost.run(resources, FTLReplyActivity.class.getName(), answer, "replyFor=FTLSubscriber", "format=opaque");
            assertTrue(event.contains("<item>pen</item>"), event);
            assertTrue(replied.equals("no output"), replied);
            // The requester's loop ends with the reply sent above, which carries that base64 text
            // in _data.
            String reply = replies.get(10, TimeUnit.SECONDS);
            assertTrue(reply.contains("<_data>c2V2ZW4gcGVucw==</_data>"), reply);
        } finally {
            // The connection is deleted even when a wait times out or an assert fails.
            factory.delete(context);
        }
    }

    @Test
    void getMessageTakesAMessagePublishedWhileItWaitsAndNeedsADurable() throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ftlConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        // This test's connection uses realm-get as its own realm path.
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName(), "http://localhost:8080/realm-get");
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName(), "default");
        FTLRealmServerConnectionResourceFactory factory = new FTLRealmServerConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        Map<String, Object> resources = Collections.<String, Object>singletonMap("ftlConnection",
                handler.getResourceReferenceDescriptor().getResource());
        try {
            // Every Get Message run below takes this input, whose Timeout element is 5000.
            String timeout = Files.writeString(dir.resolve("timeout.xml"), "<input><Timeout>5000</Timeout></input>").toString();
            // Without durableName the activity faults, and its fault text names the endpoint
            // orders, as checked at the end.
            String noDurable = ActivityHost.run(resources, FTLGetMessageActivity.class.getName(), timeout,
                    "ftlRealmServerConnection=ftlConnection", "endpoint=orders", "format=opaque");
            // a message type that holds itself, as a parts list does, still lets the activity start
            String parts = ActivityHost.run(resources, FTLGetMessageActivity.class.getName(), timeout,
                    "ftlRealmServerConnection=ftlConnection", "endpoint=orders", "format=opaque",
                    "--output-schema=src/test/resources/com/tibco/bw/palette/ftl/parts.xsd");
            // Only this run names the durable packing, and it waits on another thread while this
            // one publishes.
            CompletableFuture<String> got = CompletableFuture.supplyAsync(() -> {
                try {
                    return ActivityHost.run(resources, FTLGetMessageActivity.class.getName(), timeout,
                            "ftlRealmServerConnection=ftlConnection", "endpoint=orders", "format=opaque", "durableName=packing");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            String input = Files.writeString(dir.resolve("input.xml"),
                    "<input><Message><_data>aGVsbG8gcmVhbG0=</_data></Message></input>").toString();
            // the activity subscribes when it runs, on its own thread: publish until it has taken a message
            while (!got.isDone()) {
                ActivityHost.run(resources, FTLPublisherActivity.class.getName(), input,
                        "ftlRealmServerConnection=ftlConnection", "endpoint=orders", "format=opaque");
                Thread.sleep(100);
            }
            String message = got.get(10, TimeUnit.SECONDS);
            // The two earlier runs' results are checked only now, after the message has come
            // through.
            assertTrue(noDurable.startsWith("fault FTLGetMessageFault") && noDurable.contains("endpoint orders"), noDurable);
            assertTrue(parts.startsWith("fault FTLGetMessageFault"), parts);
            assertTrue(message.contains("<_data>aGVsbG8gcmVhbG0=</_data>"), message);
        } finally {
            factory.delete(context);
        }
    }
}

/*
 * Opens an in-process eFTL channel and starts the shared-resource activator once for the class. It
 * then builds an eFTL connection with the real resource factory and runs the palette's activities
 * in the activity host against it. openChannel must run before any test, so that the channel
 * exists and the activator can resolve the module bundle that each context names; closeChannel
 * releases the channel afterwards. One test runs the subscriber on another thread and publishes
 * until that thread receives. The other checks the faults the factory raises for a wrong key and
 * for an unknown channel.
 */
package com.tibco.bw.palette.eftl.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.eftl.runtime.publisher.MessagePublisherActivity;
import com.tibco.bw.palette.eftl.runtime.subscriber.SubscriberEventSourceEventSource;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.bw.sharedresource.eftl.runtime.EftlConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.eftl.Channel;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The palette's publisher and subscriber in the activity host, on the connection that the eFTL shared resource's
 * factory opens to an in-process channel.
 */
class EFTLPaletteTest {

    /**
     * Shared by the channel, every connection context and closeChannel; the unknown-channel test
     * changes only the path.
     */
    private static final String URL = "ws://localhost:9191/channel";
    /**
     * The path is relative, so it resolves against the working directory and the tests must run
     * from the project root.
     */
    private static final String SCHEMAS = "src/test/resources/com/tibco/bw/palette/eftl/";

    @TempDir
    Path dir;

    @BeforeAll
    static void openChannel() throws Exception {
        // The channel accepts only this key; a context that carries any other key is refused, as
        // the second test checks.
        Channel.open(URL, "secret");
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(EFTLPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The activator gets a proxy context whose getBundles answers with the module bundle
        // alone. That bundle's symbolic name and version are what the contexts' .bundle settings
        // must match.
        new Activator().start((BundleContext) Proxy.newProxyInstance(EFTLPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    @AfterAll
    static void closeChannel() {
        Channel.close(URL);
    }

    private static BWSharedResourceContext context(String url, String password) {
        // The dotted keys name the resource and its module bundle. The other keys are the
        // connection's attributes, keyed by the EMF feature names that the factory reads.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "eftlConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put(EftlPackage.Literals.EFTL_CONNECTION__CONNECTION_URL.getName(), url);
        config.put(EftlPackage.Literals.EFTL_CONNECTION__AUTH_KEY.getName(), password);
        config.put(EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS.getName(), 25);
        config.put(EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY.getName(), 5);
        config.put(EftlPackage.Literals.EFTL_CONNECTION__TIMEOUT.getName(), 10);
        return new BWSharedResourceContext(config, new BWSharedResourceLogger(config, EftlConnectionResourceFactory.class));
    }

    @Test
    void aPublishedMessageStartsTheSubscriberWithItsFields() throws Exception {
        EftlConnectionResourceFactory factory = new EftlConnectionResourceFactory();
        BWSharedResourceContext context = context(URL, "secret");
        ResourceDependencyHandler handler = factory.create(context);
        // The handler is set back on the context before its descriptor gives the resource that the
        // host runs will use.
        context.setDependencyHandler(handler);
        Map<String, Object> resources = Collections.<String, Object>singletonMap("eftlConnection",
                handler.getResourceReferenceDescriptor().getResource());
        try {
            // Completes with the subscriber run's output. Its checked exceptions are wrapped
            // because a Supplier cannot throw them.
            CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
                try {
                    return ActivityHost.run(resources, SubscriberEventSourceEventSource.class.getName(), "eftlConnection=eftlConnection",
                            "destination=orders", "--output-schema=" + SCHEMAS + "subscriberOutput.xsd", "--wait=5000");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            String input = Files.writeString(dir.resolve("input.xml"),
                    "<input><destination>orders</destination><Message><item>pen</item><quantity>7</quantity></Message></input>").toString();
            // the subscriber subscribes on its own thread: publish until it has taken a message
            String published = null;
            // Each pass publishes one message. A message published before the subscription is in
            // place need not reach the subscriber, so the loop repeats until the future completes.
            // published keeps the output of the last run.
            while (!events.isDone()) {
                published = ActivityHost.run(resources, MessagePublisherActivity.class.getName(), input,
                        "eftlConnection=eftlConnection", "--input-schema=" + SCHEMAS + "publisherInput.xsd");
            }
            // The loop has already seen the future complete, so get returns at once or rethrows
            // the subscriber's failure wrapped in an ExecutionException.
            String event = events.get(10, TimeUnit.SECONDS);
            // The publisher has no output document, so the host reports its no-output text.
            assertEquals("no output", published);
            assertTrue(event.contains("<item>pen</item>") && event.contains("<quantity>7</quantity>"), event);
        } finally {
            // The resource is stopped even when a run or an assertion fails.
            factory.stop(context);
        }
    }

    @Test
    void aWrongPasswordOrAnUnknownChannelFailsTheResource() {
        EftlConnectionResourceFactory factory = new EftlConnectionResourceFactory();
        // Creation itself fails, with a lifecycle fault whose cause carries the channel's refusal
        // text.
        SharedResourceLifeCycleFault wrongPassword = assertThrows(SharedResourceLifeCycleFault.class,
                () -> factory.create(context(URL, "guess")));
        assertTrue(String.valueOf(wrongPassword.getCause()).contains("Not authorized"), String.valueOf(wrongPassword.getCause()));
        SharedResourceLifeCycleFault unknown = assertThrows(SharedResourceLifeCycleFault.class,
                () -> factory.create(context("ws://localhost:9191/other", "secret")));
        assertTrue(String.valueOf(unknown.getCause()).contains("no eFTL channel"), String.valueOf(unknown.getCause()));
    }
}

package com.tibco.bw.palette.pulsar.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.generalactivities.runtime.ConfirmActivity;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.PulsarBroker;
import com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource;
import com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Pulsar producer and consumer in the activity host, on the connection that PulsarSharedResourceResourceFactory
 * makes, against the in-memory broker (PulsarBroker) that the test starts on a free loopback port, signing in with
 * basic authentication.
 */
class PulsarProducerActivityTest {

    private static PulsarBroker broker;

    @TempDir
    Path dir;

    @BeforeAll
    static void startBroker() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(PulsarProducerActivityTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        new Activator().start((BundleContext) Proxy.newProxyInstance(PulsarProducerActivityTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        broker = new PulsarBroker(0, "shop", "secret");
    }

    @AfterAll
    static void stopBroker() {
        broker.close();
    }

    /** The connection resource, made by its factory from the resource's attributes. */
    private static Object connection(String brokers, String password) throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "pulsar");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("brokers", brokers);
        config.put("connectionTimeoutSec", "5");
        config.put("operationTimeoutSec", "5");
        config.put("AllowUntrustedServer", true);
        config.put("SSL", false);
        config.put("Authentication", true);
        config.put("AuthenticationType", "Basic");
        config.put("BasicAuthUsername", "shop");
        config.put("BasicAuthPassword", password);
        config.put("SchemaRegistrySSL", false);
        PulsarSharedResourceResourceFactory factory = new PulsarSharedResourceResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        return factory.create(context).getResourceReferenceDescriptor().getResource();
    }

    private String run(Object connection, Class<?> activity, String input, String... configuration) throws Exception {
        String[] args = new String[configuration.length + 3];
        args[0] = activity.getName();
        args[1] = Files.writeString(dir.resolve("input" + System.nanoTime() + ".xml"), input).toString();
        args[2] = "pulsarConnection=pulsar";
        System.arraycopy(configuration, 0, args, 3, configuration.length);
        return ActivityHost.run(Map.of("pulsar", connection), args);
    }

    private String send(Object connection, String topic, String message) throws Exception {
        return run(connection, PulsarProducerActivity.class, "<input><Messages><message><payload>" + message + "</payload></message></Messages></input>",
                "topicName=" + topic, "messageFormat=None", "sendMode=Sync", "accessMode=Shared", "compressionType=NONE");
    }

    @Test
    void aMessageSentByTheProducerStartsTheConsumer() throws Exception {
        Object connection = connection(broker.serviceUrl(), "secret");
        String topic = "orders" + System.nanoTime();
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return run(connection, PulsarConsumerActivity.class, "<input/>", "topicName=" + topic, "subscriptionName=shop",
                        "subscriptionType=Exclusive", "recieveMode=Sync", "messageFormat=None", "autoAcknowledge=true", "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String sent = null;
        while (!events.isDone()) {
            // "seven pens", as the base64Binary payload of a message without a schema
            sent = send(connection, topic, "c2V2ZW4gcGVucw==");
            Thread.sleep(200);
        }
        String event = events.get(10, TimeUnit.SECONDS);
        assertTrue(sent.contains(topic), sent);
        assertTrue(event.contains("<ns0:payload>c2V2ZW4gcGVucw==</ns0:payload>"), event);
    }

    /**
     * The consumer hands on a message unacknowledged (client acknowledgement) with its event; the Confirm activity of
     * the job that the event starts acknowledges it. What the next consumer of the subscription gets once this one
     * closes: nothing when the job confirmed the message, the message again when it did not. With several messages,
     * the job of the last one confirms it, which on an exclusive subscription acknowledges the earlier ones too.
     */
    private String afterTheConsumerCloses(boolean confirm) throws Exception {
        return afterTheConsumerCloses(confirm, 1);
    }

    private String afterTheConsumerCloses(boolean confirm, int messages) throws Exception {
        String topic = "orders" + System.nanoTime();
        PulsarClient client = ((PulsarSharedResourceResource) connection(broker.serviceUrl(), "secret")).getClient();
        client.newConsumer().topic(topic).subscriptionName("shop").subscribe().close();
        Object connection = connection(broker.serviceUrl(), "secret");
        for (int i = 0; i < messages; i++) {
            send(connection, topic, "c2V2ZW4gcGVucw==");
        }
        String event = run(connection, PulsarConsumerActivity.class, "<input/>", "topicName=" + topic, "subscriptionName=shop",
                "subscriptionType=Exclusive", "recieveMode=Sync", "messageFormat=None", "autoAcknowledge=false", "--wait=5000",
                "--events=" + messages);
        assertTrue(event.contains("<ns0:payload>c2V2ZW4gcGVucw==</ns0:payload>"), event);
        if (confirm) {
            assertEquals("no output", ActivityHost.run(ConfirmActivity.class.getName(), "confirmEvent=PulsarConsumer"));
        }
        ((PulsarSharedResourceResource) connection).getClient().close();
        try (Consumer<byte[]> next = client.newConsumer().topic(topic).subscriptionName("shop").subscribe()) {
            Message<byte[]> message = next.receive(2, TimeUnit.SECONDS);
            // the payload as the producer sent it: its base64Binary text
            return message == null ? null : new String(message.getData(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void aMessageThatTheJobConfirmsIsAcknowledged() throws Exception {
        assertNull(afterTheConsumerCloses(true));
    }

    @Test
    void aConfirmOnAnExclusiveSubscriptionAcknowledgesTheEarlierMessages() throws Exception {
        assertNull(afterTheConsumerCloses(true, 2));
    }

    @Test
    void aMessageThatNoJobConfirmsIsDeliveredAgain() throws Exception {
        assertEquals("c2V2ZW4gcGVucw==", afterTheConsumerCloses(false));
    }

    @Test
    void aJsonMessageWithPrimitiveFieldsIsSent() throws Exception {
        String schema = Files.writeString(dir.resolve("order.json"),
                "{\"name\":\"Order\",\"type\":\"record\",\"fields\":[{\"name\":\"item\",\"type\":\"string\"},{\"name\":\"count\",\"type\":\"int\"}]}").toString();
        String topic = "orders" + System.nanoTime();
        String sent = run(connection(broker.serviceUrl(), "secret"), PulsarProducerActivity.class,
                "<input><Messages><message><payload>{\"item\":\"pen\",\"count\":7}</payload></message></Messages></input>",
                "topicName=" + topic, "messageFormat=JSON", "schemaDefinition=" + schema, "sendMode=Sync", "accessMode=Shared", "compressionType=NONE");
        assertTrue(sent.contains("<ns0:status>true</ns0:status>") && sent.contains(topic), sent);
    }

    @Test
    void aWrongPasswordIsTheProducersFault() throws Exception {
        String sent = send(connection(broker.serviceUrl(), "wrong"), "orders" + System.nanoTime(), "c2V2ZW4gcGVucw==");
        assertTrue(sent.startsWith("fault PulsarPluginException: ") && sent.contains("Unable to authenticate"), sent);
    }

    @Test
    void sendWithoutAConnectionIsAnInvalidSharedResourceFault() throws Exception {
        String input = Files.writeString(dir.resolve("input.xml"), "<input><payload>hello</payload></input>").toString();
        String out = ActivityHost.run(PulsarProducerActivity.class.getName(), input, "topicName=orders");
        assertTrue(out.startsWith("fault PulsarPluginException"), out);
        assertTrue(out.contains("The Pulsar connection shared resource is not valid."), out);
    }
}

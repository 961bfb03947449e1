package com.tibco.bw.palette.googlepubsub.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.cloud.pubsub.v1.SubscriptionAdminClient;
import com.google.cloud.pubsub.v1.SubscriptionAdminSettings;
import com.google.cloud.pubsub.v1.TopicAdminClient;
import com.google.cloud.pubsub.v1.TopicAdminSettings;
import com.google.protobuf.ByteString;
import com.google.pubsub.v1.PubsubMessage;
import com.google.pubsub.v1.PushConfig;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.PubSubService;
import com.tibco.bw.sharedresource.googlepubsub.runtime.GooglePubSubConnectionResource;
import com.tibco.bw.sharedresource.googlepubsub.runtime.GooglePubSubConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.osgi.framework.wiring.BundleWiring;

/**
 * The Google Pub/Sub subscriber in the activity host, on the connection that GooglePubSubConnectionResourceFactory
 * makes, against the in-memory Pub/Sub service (PubSubService) that the test starts and names as the client's
 * emulator (PUBSUB_EMULATOR_HOST). Messages are published through the connection's own publisher.
 */
class GooglePubSubPaletteTest {

    private static PubSubService service;

    private static ManagedChannel channel;

    @TempDir
    static Path keys;

    @BeforeAll
    static void startService() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names; its class loader finds no key file
        BundleWiring wiring = (BundleWiring) Proxy.newProxyInstance(GooglePubSubPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleWiring.class },
                (proxy, method, args) -> method.getName().equals("getClassLoader") ? GooglePubSubPaletteTest.class.getClassLoader() : null);
        Bundle module = (Bundle) Proxy.newProxyInstance(GooglePubSubPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0")
                        : method.getName().equals("adapt") ? wiring : null);
        new Activator().start((BundleContext) Proxy.newProxyInstance(GooglePubSubPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        service = new PubSubService(0);
        System.setProperty("PUBSUB_EMULATOR_HOST", service.host());
        channel = ManagedChannelBuilder.forTarget(service.host()).usePlaintext().build();
    }

    @AfterAll
    static void stopService() {
        System.clearProperty("PUBSUB_EMULATOR_HOST");
        channel.shutdownNow();
        service.close();
    }

    /** A topic and a subscription of it, made with Google's admin clients. */
    private static void createTopicAndSubscription(String topic, String subscription) throws Exception {
        FixedTransportChannelProvider transport = FixedTransportChannelProvider.create(GrpcTransportChannel.create(channel));
        try (TopicAdminClient topics = TopicAdminClient.create(TopicAdminSettings.newBuilder().setTransportChannelProvider(transport)
                .setCredentialsProvider(NoCredentialsProvider.create()).build());
                SubscriptionAdminClient subscriptions = SubscriptionAdminClient.create(SubscriptionAdminSettings.newBuilder()
                        .setTransportChannelProvider(transport).setCredentialsProvider(NoCredentialsProvider.create()).build())) {
            topics.createTopic("projects/shop/topics/" + topic);
            subscriptions.createSubscription("projects/shop/subscriptions/" + subscription, "projects/shop/topics/" + topic,
                    PushConfig.getDefaultInstance(), 10);
        }
    }

    /** The connection resource, made by its factory, with a service account's key file. */
    private static GooglePubSubConnectionResource connection() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String key = "-----BEGIN PRIVATE KEY-----\\n"
                + Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()) + "\\n-----END PRIVATE KEY-----\\n";
        Path file = Files.writeString(keys.resolve("shop.json"), "{\"type\":\"service_account\",\"project_id\":\"shop\",\"private_key_id\":\"k1\","
                + "\"private_key\":\"" + key + "\",\"client_email\":\"orders@shop.iam.gserviceaccount.com\",\"client_id\":\"1\"}");
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "pubsub");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("serviceAccountJSONFilePath", file.toString());
        GooglePubSubConnectionResourceFactory factory = new GooglePubSubConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        return (GooglePubSubConnectionResource) factory.create(context).getResourceReferenceDescriptor().getResource();
    }

    private static String subscribe(GooglePubSubConnectionResource connection, String subscription) throws Exception {
        return ActivityHost.run(Map.of("pubsub", connection), SubscriberActivity.class.getName(), "sharedconnection=pubsub",
                "projectID=shop", "subscriptionname=" + subscription, "maxmsgfetchcount=10", "ackmode=Auto", "--wait=5000");
    }

    @Test
    void aPublishedMessageStartsTheSubscriberAndIsAcknowledged() throws Exception {
        createTopicAndSubscription("orders", "packing");
        GooglePubSubConnectionResource connection = connection();
        connection.getGooglePubSubConnectionFactory().getGooglePublisher("shop", "orders")
                .publish(PubsubMessage.newBuilder().setData(ByteString.copyFromUtf8("seven pens")).putAttributes("priority", "high").build())
                .get();

        String event = subscribe(connection, "packing");

        assertTrue(event.contains(">seven pens</"), event);
        assertTrue(event.contains("priority") && event.contains("high"), event);
        // the batch is acknowledged once its events are handed on
        for (int i = 0; i < 50 && service.outstanding("projects/shop/subscriptions/packing") > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, service.outstanding("projects/shop/subscriptions/packing"));
    }

    @Test
    void anUnknownSubscriptionIsTheSubscribersFault() throws Exception {
        String event = subscribe(connection(), "nosuch");
        assertTrue(event.startsWith("fault SubscriberEventSourceFault: ") && event.contains("NOT_FOUND"), event);
    }
}

/*
 * Tests that run the JMS palette's activities and event sources through ActivityHost against an
 * ActiveMQ broker listening on a free local port. The setup starts the broker and the
 * shared-resource Activator, then makes two JMS connection resources through
 * JMSConnectionManagedServiceFactory: one of queue style and one of topic style. Some tests make
 * their own resource for a generic style or an unreachable server. Every resource's delete is
 * collected and run in the teardown before the broker stops. run puts the activity class and three
 * activator options ahead of the test's arguments, and the tests check the host's output string.
 * Plain ActiveMQ connections play the other side where a test needs a responder, a requester or a
 * consumer.
 */
package com.tibco.bw.palette.jms.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.palette.jms.runtime.getjms.GetJMSQueueMessageActivity;
import com.tibco.bw.palette.jms.runtime.receive.JMSReceiveMessage;
import com.tibco.bw.palette.jms.runtime.reply.JMSReplyActivity;
import com.tibco.bw.palette.jms.runtime.signalin.WaitForTCPRequest;
import com.tibco.bw.palette.jms.runtime.requestreply.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.runtime.send.JMSSendActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.msf.JMSConnectionManagedServiceFactory;
import com.tibco.bw.sr.jms.runtime.msf.JMSConnectionResourceException;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.TemporaryQueue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The JMS palette's activities and event sources in the activity host, on a JMS connection that its
 * shared resource factory creates, against an ActiveMQ broker in the test's JVM.
 */
class JMSPaletteTest {

    /**
     * Non-persistent, so queued messages last only as long as the broker.
     */
    private static BrokerService broker;
    /**
     * The broker's connect string, read after start so it holds the port actually bound.
     */
    private static String url;
    /**
     * Closers that delete each resource that connection started, run in order at teardown.
     */
    private static final List<AutoCloseable> deletes = new ArrayList<AutoCloseable>();
    /**
     * Resource maps from the queue-style and topic-style configurations, both keyed jmsConnection.
     */
    private static Map<String, Object> queues;
    private static Map<String, Object> topics;

    @TempDir
    Path dir;

    @BeforeAll
    static void startBroker() throws Exception {
        // Port 0 lets the system choose a free port, and no JMX is started.
        broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://127.0.0.1:0");
        broker.start();
        // The first transport connector is the tcp one added above.
        url = broker.getTransportConnectors().get(0).getPublishableConnectString();
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(JMSPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The shared-resource Activator gets a BundleContext proxy whose getBundles returns only
        // the module bundle; every other call returns null.
        new Activator().start((BundleContext) Proxy.newProxyInstance(JMSPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // Both resources are made once and reused by most tests.
        queues = connection(url, "queue");
        topics = connection(url, "topic");
    }

    @AfterAll
    static void stopBroker() throws Exception {
        // Deletes every resource, including those made inside tests, while the broker still runs.
        for (AutoCloseable delete : deletes) {
            delete.close();
        }
        broker.stop();
    }

    /** The JMS connection resource, made by its factory from the configuration that the engine gives it. */
    private static Map<String, Object> connection(String providerUrl, String style) throws Exception {
        // Builds the configuration and then the resource; a failure from the factory reaches the
        // caller.
        return connection(config(providerUrl, style));
    }

    private static Map<String, Object> config(String providerUrl, String style) {
        // The keys the factory reads. The name jmsConnection must match the connectionReference
        // argument, the bundle name and version match the module proxy, and factoryType is the
        // style given: queue, topic or generic.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "jmsConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("factoryType", style);
        config.put("TYPE", "direct");
        config.put("providerURL", providerUrl);
        config.put("ufo", Boolean.FALSE);
        config.put("autoGenerateClientID", Boolean.TRUE);
        return config;
    }

    /**
     * Creates the handler, sets it on the context and then starts the factory, in that order.
     */
    private static Map<String, Object> connection(Map<String, Object> config) throws Exception {
        JMSConnectionManagedServiceFactory factory = new JMSConnectionManagedServiceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        // Registered only after start returns, so a resource that the factory refuses is never
        // deleted.
        deletes.add(() -> factory.delete(context));
        // The engine's view: the resource under the name that activities reference.
        return Collections.<String, Object>singletonMap("jmsConnection", handler.getResourceReferenceDescriptor().getResource());
    }

    private static String run(Map<String, Object> resources, Class<?> activity, String... args) throws Exception {
        // The host gets the activity class first, then the JMS activator classes, then the
        // caller's arguments in their order.
        List<String> all = new ArrayList<String>(Arrays.asList(activity.getName(),
                "--activator=" + JMSCommonActivator.class.getName(), "--activator=" + JMSSRBundleActivator.class.getName(),
                "--activator=" + com.tibco.bw.sr.jms.runtime.ems.client.Activator.class.getName()));
        all.addAll(Arrays.asList(args));
        return ActivityHost.run(resources, all.toArray(new String[0]));
    }

    private String input(String xml) throws Exception {
        // Each input gets its own temp file, so several inputs in one test never overwrite each
        // other.
        return Files.writeString(Files.createTempFile(dir, "input", ".xml"), xml).toString();
    }

    @Test
    void aSentTextMessageIsTakenFromTheQueue() throws Exception {
        Map<String, Object> resources = queues;
        // Sends the text to the queue orders; the reply carries a broker message ID, which starts
        // with ID:.
        String sent = run(resources, JMSSendActivity.class, input("<input><Body>seven pens</Body></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Queue", "destinationName=orders", "messageType=Text",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        assertTrue(sent.contains("<ns0:MessageID>ID:"), sent);
        // The get waits up to the 5000 ms timeout from its input for the message just sent.
        String got = run(resources, GetJMSQueueMessageActivity.class, input("<input><timeout>5000</timeout></input>"),
                "connectionReference=jmsConnection", "destinationName=orders", "messageType=Text");
        assertTrue(got.contains("<Body>seven pens</Body>"), got);
    }

    /** Runs the event source until it has raised one event, sending the input meanwhile: a topic keeps no message for a later subscriber. */
    private String eventOf(Map<String, Object> resources, String style, String destination, String sendInput) throws Exception {
        // The receiver runs on a pool thread. Its checked exceptions are wrapped, so a failure
        // reaches get below as an ExecutionException.
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return run(resources, JMSReceiveMessage.class, "connectionReference=jmsConnection", "messagingStyle=" + style,
                        "destinationName=" + destination, "messageType=Text", "ackMode=Auto", "maxSessions=1", "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Keeps sending every 100 ms until the receiver has returned an event, because it may not
        // have subscribed when the first message goes out. On a queue the extra messages stay
        // queued until the broker stops.
        while (!events.isDone()) {
            run(resources, JMSSendActivity.class, sendInput, "connectionReference=jmsConnection", "messagingStyle=" + style,
                    "destinationName=" + destination, "messageType=Text", "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
            Thread.sleep(100);
        }
        // Waits at most 10 s more for the finished result.
        return events.get(10, TimeUnit.SECONDS);
    }

    @Test
    void aMessageSentToTheQueueStartsTheQueueReceiver() throws Exception {
        String event = eventOf(queues, "Queue", "receipts", input("<input><Body>one invoice</Body></input>"));
        assertTrue(event.contains("<Body>one invoice</Body>"), event);
    }

    @Test
    void aMessagePublishedOnTheTopicStartsTheTopicSubscriber() throws Exception {
        // JMSType is sent as a header in the input, and the event is checked to carry it back.
        String event = eventOf(topics, "Topic", "prices", input("<input><Body>pens 2.50</Body><JMSType>price</JMSType></input>"));
        assertTrue(event.contains("<Body>pens 2.50</Body>"), event);
        assertTrue(event.contains("price</ns:JMSType>"), event);
    }

    @Test
    void aRequestGetsTheReplyOnATemporaryQueue() throws Exception {
        // the responder: answers each request on its reply-to destination, with its correlation id
        Connection responder = new ActiveMQConnectionFactory(url).createConnection();
        try {
            Session session = responder.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer replies = session.createProducer(null);
            session.createConsumer(session.createQueue("quotes")).setMessageListener((Message request) -> {
                try {
                    TextMessage reply = session.createTextMessage("quote for " + ((TextMessage) request).getText());
                    reply.setJMSCorrelationID(request.getJMSMessageID());
                    replies.send(request.getJMSReplyTo(), reply);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // Messages reach the listener only once the connection is started.
            responder.start();
            // The request-reply activity sends to quotes and waits up to 5000 ms for the
            // responder's answer.
            String reply = run(queues, JMSRequestReplyActivity.class, input("<input><Body>ten pens</Body></input>"),
                    "connectionReference=jmsConnection", "messagingStyle=Queue", "destinationName=quotes", "messageType=Text",
                    "deliveryMode=Persistent", "priority=4", "jmsExpiration=0", "--wait=5000");
            assertTrue(reply.contains("<Body>quote for ten pens</Body>"), reply);
        } finally {
            responder.close();
        }
    }

    @Test
    void waitForAMessageTakesTheMessageOfTheQueue() throws Exception {
        // The message is queued before the wait starts, so the wait finds it already on signals.
        String sent = run(queues, JMSSendActivity.class, input("<input><Body>two caps</Body></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Queue", "destinationName=signals", "messageType=Text",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        String event = run(queues, WaitForTCPRequest.class, "connectionReference=jmsConnection", "messagingStyle=Queue",
                "destinationName=signals", "messageType=Text", "ackMode=Auto", "maxSessions=1", "--wait=5000");
        assertTrue(sent.contains("<ns0:MessageID>ID:"), sent);
        assertTrue(event.contains("<Body>two caps</Body>"), event);
    }

    @Test
    void theReplyOfTheReceiversJobReachesTheRequestsReplyDestination() throws Exception {
        // The requester queues a text request on questions, with a temporary queue as its
        // reply-to, before the receiver runs.
        Connection requester = new ActiveMQConnectionFactory(url).createConnection();
        try {
            Session session = requester.createSession(false, Session.AUTO_ACKNOWLEDGE);
            TemporaryQueue replyTo = session.createTemporaryQueue();
            TextMessage request = session.createTextMessage("ten pens?");
            request.setJMSReplyTo(replyTo);
            session.createProducer(session.createQueue("questions")).send(request);
            requester.start();
            // the receiver stays deployed (--keep), so that the reply of its job goes out on its session
            String event = run(queues, JMSReceiveMessage.class, "connectionReference=jmsConnection", "messagingStyle=Queue",
                    "destinationName=questions", "messageType=Text", "ackMode=Auto", "maxSessions=1", "--wait=5000", "--keep");
            // The reply activity has no output of its own; it answers the event that the kept
            // receiver raised.
            String replied = run(queues, JMSReplyActivity.class, input("<input><Body>ten pens in stock</Body></input>"),
                    "replyFor=JMSReceiverEventSource", "messageType=Text", "deliveryMode=Persistent", "jmsExpiration=0");
            // Returns null if no reply arrives within 5 s.
            Message reply = session.createConsumer(replyTo).receive(5000);
            assertTrue(event.contains("<Body>ten pens?</Body>"), event);
            assertEquals("no output", replied);
            assertEquals("ten pens in stock", ((TextMessage) reply).getText());
            // The reply is tied to the request through its correlation ID.
            assertEquals(request.getJMSMessageID(), reply.getJMSCorrelationID());
        } finally {
            requester.close();
        }
    }

    @Test
    void aRolledBackSessionIsNotHandedOutAgainOnceClosed() throws Exception {
        // a send starts the connection's providers; the sessions below come from the resource's queue connection
        run(queues, JMSSendActivity.class, input("<input><Body>x</Body></input>"), "connectionReference=jmsConnection", "messagingStyle=Queue",
                "destinationName=rollbacks", "messageType=Text", "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        // The resource in the queue map is used directly as a QueueConnectionFactory.
        QueueConnection connection = ((QueueConnectionFactory) queues.get("jmsConnection")).createQueueConnection();
        // A transacted session is rolled back and closed, and the next session must still make
        // messages.
        QueueSession rolledBack = connection.createQueueSession(true, Session.SESSION_TRANSACTED);
        rolledBack.rollback();
        rolledBack.close();
        QueueSession next = connection.createQueueSession(true, Session.SESSION_TRANSACTED);
        assertEquals("x", next.createTextMessage("x").getText());
        next.close();
    }

    @Test
    void aMapMessageCarriesItsFieldsAndTypedDynamicProperties() throws Exception {
        // Body's children item and count become map fields, and each dynamic property is set with
        // its type: boolean, integer or string.
        String sent = run(queues, JMSSendActivity.class, input("<input><Body><item>pen</item><count>7</count></Body>"
                + "<DynamicProperties><property><name>urgent</name><value>true</value><type>boolean</type></property>"
                + "<property><name>lines</name><value>2</value><type>integer</type></property>"
                + "<property><name>note</name><value>by noon</value><type>string</type></property></DynamicProperties></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Queue", "destinationName=maps", "messageType=Map",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        assertTrue(sent.contains("<ns0:MessageID>ID:"), sent);
        Connection consumer = new ActiveMQConnectionFactory(url).createConnection();
        try {
            // The consumer must be started before receive can deliver.
            consumer.start();
            Session session = consumer.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MapMessage received = (MapMessage) session.createConsumer(session.createQueue("maps")).receive(5000);
            assertEquals("pen", received.getString("item"));
            // Read through getString, so the check holds whatever type count was stored with.
            assertEquals("7", received.getString("count"));
            // The property types survive the trip: boolean gives Boolean, integer gives Integer 2,
            // and string gives String.
            assertEquals(Boolean.TRUE, received.getObjectProperty("urgent"));
            assertEquals(Integer.valueOf(2), received.getObjectProperty("lines"));
            assertEquals("by noon", received.getObjectProperty("note"));
        } finally {
            consumer.close();
        }
    }

    @Test
    void aSendWithNoDestinationFailsWithTheSendFault() throws Exception {
        // No destinationName is given, so the send fails with a JMSSendFault and its message.
        String sent = run(queues, JMSSendActivity.class, input("<input><Body>lost</Body></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Queue", "messageType=Text",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        assertTrue(sent.startsWith("fault JMSSendFault: ") && sent.contains("The JMS message could not be sent."), sent);
    }

    @Test
    void anActivityWhoseServerIsDownFailsToStart() throws Exception {
        // The resource is created even though nothing listens on the port, and the failure comes
        // only when the activity starts.
        String sent = run(connection("tcp://127.0.0.1:" + freePort(), "queue"), JMSSendActivity.class, input("<input><Body>x</Body></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Queue", "destinationName=orders", "messageType=Text",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        assertTrue(sent.startsWith("fault JMSActivityLifeCycleFault: ") && sent.contains("No JMS connection"), sent);
    }

    @Test
    void aReceiverWithNoDestinationFailsToStart() throws Exception {
        // A short 100 ms wait, since the receiver is expected to fail at start for lack of a
        // destination.
        String event = run(queues, JMSReceiveMessage.class, "connectionReference=jmsConnection", "messagingStyle=Queue",
                "messageType=Text", "ackMode=Auto", "--wait=100");
        assertTrue(event.startsWith("fault JMSActivityLifeCycleFault: ") && event.contains("No destination"), event);
    }

    @Test
    void aGenericRequestWithNoReplyDestinationFails() throws Exception {
        // A generic-style resource made for this test, with its own delete registered.
        String reply = run(connection(url, "generic"), JMSRequestReplyActivity.class, input("<input><Body>x</Body></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Generic", "destinationName=quotes", "messageType=Text",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0", "--wait=5000");
        assertTrue(reply.startsWith("fault ") && reply.contains("No reply destination"), reply);
    }

    @Test
    void aDirectConnectionWithNoProviderUrlIsRefused() throws Exception {
        // An empty provider URL makes the factory throw. The outer message names the resource, and
        // the cause names the missing field.
        JMSConnectionResourceException refused = assertThrows(JMSConnectionResourceException.class, () -> connection(config("", "queue")));
        assertTrue(refused.getMessage().contains("could not create: jmsConnection"), refused.getMessage());
        assertTrue(refused.getCause().getMessage().contains("Missing Required Field [ProviderUrl]"), refused.getCause().getMessage());
    }

    private static int freePort() throws Exception {
        // Binding port 0 and closing the socket again gives a port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

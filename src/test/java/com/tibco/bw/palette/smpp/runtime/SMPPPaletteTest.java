/*
 * Runs the SMPP send activity and receive event source through ActivityHost against a jsmpp SMSC
 * listening on a free local port. startSmsc starts the shared-resource Activator and the listener
 * once for all tests. Its acceptor thread hands each session to bind, which checks the password
 * and queues receive-bound sessions in receivers, while Smsc queues every submit_sm in submitted
 * and numbers it from ids. Each test builds connections with connection(), which the factory
 * creates and starts and which stopConnections stops afterwards. It then sends through send() and
 * polls submitted, or takes a bound session from receivers and delivers on it while the event
 * source runs on another thread.
 */
package com.tibco.bw.palette.smpp.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResourceFactory;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.bind.DatatypeConverter;

import org.jsmpp.SMPPConstant;
import org.jsmpp.bean.BindType;
import org.jsmpp.bean.CancelSm;
import org.jsmpp.bean.DataSm;
import org.jsmpp.bean.ESMClass;
import org.jsmpp.bean.GSMSpecificFeature;
import org.jsmpp.bean.GeneralDataCoding;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.QuerySm;
import org.jsmpp.bean.RegisteredDelivery;
import org.jsmpp.bean.ReplaceSm;
import org.jsmpp.bean.SubmitMulti;
import org.jsmpp.bean.SubmitMultiResult;
import org.jsmpp.bean.SubmitSm;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.session.BindRequest;
import org.jsmpp.session.DataSmResult;
import org.jsmpp.session.QuerySmResult;
import org.jsmpp.session.SMPPServerSession;
import org.jsmpp.session.SMPPServerSessionListener;
import org.jsmpp.session.ServerMessageReceiverListener;
import org.jsmpp.session.Session;
import org.jsmpp.util.MessageId;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The SMPP palette's send activity and receive event source in the activity host, on connections that the SMPP
 * connection's own factory makes and starts, against jsmpp's server session (an SMSC) started here.
 */
class SMPPPaletteTest {

    /**
     * Shared by all tests. Closing it in stopSmsc makes accept throw, which ends the acceptor
     * loop.
     */
    private static SMPPServerSessionListener smsc;
    /**
     * Found by opening a ServerSocket on port 0 and closing it again, then handed both to the
     * listener and to every connection's configuration.
     */
    private static int port;
    /** What the SMSC was sent, and its sessions bound to receive. */
    private static final BlockingQueue<SubmitSm> submitted = new LinkedBlockingQueue<SubmitSm>();
    private static final BlockingQueue<SMPPServerSession> receivers = new LinkedBlockingQueue<SMPPServerSession>();
    /**
     * Starts at 0 and Smsc increments it before use, so the first message id is 1 and get() after
     * a submit gives the id of the latest one.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    /**
     * Not static, so under JUnit's default per-method lifecycle each test starts with an empty
     * list of the connections it opened.
     */
    private final List<Runnable> stops = new ArrayList<Runnable>();

    @TempDir
    Path dir;

    @BeforeAll
    static void startSmsc() throws Exception {
        // Answers only getSymbolicName and getVersion, with the same name and version that
        // connection() puts in .bundle.name and .bundle.version, and returns null for every other
        // call.
        Bundle module = (Bundle) Proxy.newProxyInstance(SMPPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The Activator is started before any connection is made, on a context whose getBundles
        // lists only that module bundle and whose other methods return null.
        new Activator().start((BundleContext) Proxy.newProxyInstance(SMPPPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // The probe socket is closed by try-with-resources before the listener binds the same
        // port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        smsc = new SMPPServerSessionListener(port);
        smsc.setMessageReceiverListener(new Smsc());
        // Each accepted session is bound on a thread of its own, so a client that is slow to bind
        // does not hold up the next accept.
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    SMPPServerSession session = smsc.accept();
                    new Thread(() -> bind(session)).start();
                } catch (Exception closed) {
                    return;
                }
            }
        });
        // A daemon thread, so a loop still blocked in accept does not keep the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The SMSC binds user "shop" with password "secret" and refuses any other password. */
    private static void bind(SMPPServerSession session) {
        try {
            // Waits up to 5000 ms for the bind request; a timeout or other failure ends in the
            // catch, which closes the session.
            BindRequest request = session.waitForBind(5000);
            // Calling equals on the literal also rejects a null password instead of throwing.
            if (!"secret".equals(request.getPassword())) {
                // The wrong-password test expects the send fault to mention Invalid Password after
                // this rejection.
                request.reject(SMPPConstant.STAT_ESME_RINVPASWD);
                return;
            }
            request.accept("smsc");
            // Only receive-bound sessions are kept, because the receive tests need the session to
            // deliver on; send-bound sessions only reach Smsc through submits.
            if (request.getBindType() == BindType.BIND_RX) {
                receivers.add(session);
            }
        } catch (Exception e) {
            session.close();
        }
    }

    @AfterAll
    static void stopSmsc() throws Exception {
        smsc.close();
    }

    @AfterEach
    void stopConnections() {
        // Runs each stop in the order the connections were made. A stop that throws is rethrown
        // unchecked and skips the stops after it.
        stops.forEach(Runnable::run);
    }

    /** The SMPP connection, made and started by its factory from the configuration that the engine gives it. */
    private Map<String, Object> connection(String bindType, String password, Map<String, Object> more) throws Exception {
        // The keys that the engine gives the factory. .name must match the map key returned below
        // and the connection=smppConnection attribute that the activities are run with.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "smppConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "127.0.0.1");
        config.put("port", port);
        config.put("ssl", false);
        config.put("systemId", "shop");
        config.put("password", password);
        config.put("bindType", bindType);
        config.put("systemType", "cp");
        config.put("addressRange", "");
        config.put("connectionTimeout", 5000);
        config.put("enquireLinkTimer", 30000);
        config.put("transactionTimer", 5000);
        config.put("connectionPoolSize", 1);
        config.put("reconnect", false);
        config.put("reconnectInterval", 1000);
        // bodyMax 160 is the limit that the fault text in the concatenation-disabled test quotes.
        config.put("defaultEncoding", "GSM-7BIT");
        config.put("longMsgStorage", 64);
        config.put("tlvPayloadMax", 65535);
        config.put("bodyMax", 160);
        // Applied last, so an entry in more replaces the default, as longMsgStorage 1 does for the
        // resent-segment test.
        config.putAll(more);
        SmppConnectionResourceFactory factory = new SmppConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The instance that create returns is set as the context's dependency handler before
        // start, and the shared-resource instance is read from the context only after start.
        context.setDependencyHandler(factory.create(context));
        factory.start(context);
        // Registered only once start has returned, so a connection that failed to start is not
        // stopped. The checked exception from stop is wrapped because Runnable cannot throw it.
        stops.add(() -> {
            try {
                factory.stop(context);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // ActivityHost resolves the connection=smppConnection attribute against this map.
        return Collections.<String, Object>singletonMap("smppConnection", context.getSharedResourceInstance());
    }

    private String input(String xml) throws Exception {
        // Each call writes a new file under the test's TempDir and returns its path, which
        // ActivityHost gets as the activity's input argument.
        return Files.writeString(Files.createTempFile(dir, "input", ".xml"), xml).toString();
    }

    private String send(Map<String, Object> connection, String message, String... attributes) throws Exception {
        // The arguments are the activity class, the input file and the connection, followed by any
        // extra attributes; the message text is put into the XML as it is given.
        List<String> args = new ArrayList<String>(List.of(SendShortMessageActivity.class.getName(), input(
                "<input><SourceNumber>1000</SourceNumber><DestinationNumber>2000</DestinationNumber><Message>" + message
                        + "</Message></input>"), "connection=smppConnection"));
        args.addAll(List.of(attributes));
        return ActivityHost.run(connection, args.toArray(new String[0]));
    }

    @Test
    void aShortMessageIsSubmittedToTheSmsc() throws Exception {
        String output = send(connection("Send", "secret", Map.of()), "seven pens");
        // poll returns null after 5 seconds, so a message that never reached the SMSC fails on the
        // next line.
        SubmitSm sm = submitted.poll(5, TimeUnit.SECONDS);
        assertEquals("2000", sm.getDestAddress());
        assertEquals("1000", sm.getSourceAddr());
        assertEquals("seven pens", new String(sm.getShortMessage(), StandardCharsets.US_ASCII));
        // ids.get() is the id that Smsc gave this submit, because no other submit comes after it
        // in this test.
        assertTrue(output.contains("<MessageID>" + ids.get() + "</MessageID>"), output);
    }

    @Test
    void aDeliveredMessageRaisesAnEvent() throws Exception {
        Map<String, Object> connection = connection("Receive", "secret", Map.of());
        // The SMSC side of the session that this receive connection bound, which deliver sends on.
        SMPPServerSession session = receivers.poll(5, TimeUnit.SECONDS);
        // ActivityHost.run blocks for up to the --wait of 5000 ms, so it runs on another thread
        // while this one delivers.
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(connection, ReceiveShortMessageEventSource.class.getName(), "connection=smppConnection", "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // the event source listens once it has started: deliver until it raises the event
        while (!events.isDone()) {
            deliver(session, new ESMClass(), "pens and ink".getBytes(StandardCharsets.US_ASCII));
            Thread.sleep(200);
        }
        String event = events.get();
        assertTrue(event.contains("<Message>pens and ink</Message>"), event);
        // The delivery swaps the numbers of the send test: deliver gives 2000 as the source and
        // 1000 as the destination.
        assertTrue(event.contains("<SourceNumber>2000</SourceNumber>") && event.contains("<DestinationNumber>1000</DestinationNumber>"), event);
        // TypeOfNumber.INTERNATIONAL, which deliver sets on the source address, shows up in the
        // event as International.
        assertTrue(event.contains("<SourceTypeOfNumber>International</SourceTypeOfNumber>"), event);
    }

    @Test
    void aNegativeOffsetUnderAnHourKeepsItsSign() {
        // the event's ScheduleDeliveryTime and ValidityPeriod, as the receiver prints them
        assertEquals("2024-05-01T10:30:00.100-00:15", DatatypeConverter.printDateTime(SmppHelper.toDateTime("240501103000101-")));
        // Four quarter hours, 04, give a full hour, -01:00.
        assertEquals("2024-05-01T10:30:00.100-01:00", DatatypeConverter.printDateTime(SmppHelper.toDateTime("240501103000104-")));
    }

    private static void deliver(SMPPServerSession session, ESMClass esmClass, byte[] message) throws Exception {
        // The esmClass is passed through, so the segment tests can set UDHI on it. The protocol id
        // is 0, the priority 1, and no delivery receipt is requested.
        session.deliverShortMessage("CMT", TypeOfNumber.INTERNATIONAL, NumberingPlanIndicator.ISDN, "2000",
                TypeOfNumber.INTERNATIONAL, NumberingPlanIndicator.ISDN, "1000", esmClass, (byte) 0, (byte) 1,
                new RegisteredDelivery(0), new GeneralDataCoding(), message);
    }

    @Test
    void aWrongPasswordIsRefusedWithTheSendFault() throws Exception {
        // Any password other than secret is rejected by bind.
        String output = send(connection("Send", "guessed", Map.of()), "seven pens");
        assertTrue(output.startsWith("fault SmppActivityFault: ") && output.contains("could not send the short message")
                && output.contains("No SMPP session of connection smppConnection could be opened") && output.contains("Invalid Password"), output);
    }

    @Test
    void aLongMessageGoesInUdhSegmentsThatTheReceiverJoins() throws Exception {
        // 320 characters, twice bodyMax; the checks below expect the Body holder with UDH
        // references to split it into three segments.
        String text = "pen ".repeat(80);
        String output = send(connection("Send", "secret", Map.of()), text, "messageContentHolder=Body", "messageSegmentReference=UDH");
        List<SubmitSm> segments = List.of(submitted.poll(5, TimeUnit.SECONDS), submitted.poll(5, TimeUnit.SECONDS),
                submitted.poll(5, TimeUnit.SECONDS));
        // Splitting on the tag leaves one part more than the tag occurs: three MessageID elements
        // give four parts, and so three.
        assertEquals(3, output.split("<MessageID>").length - 1, output);
        // A second connection, bound to receive. The segments' bytes, header included, are
        // delivered back to it exactly as the SMSC received them.
        Map<String, Object> connection = connection("Receive", "secret", Map.of());
        SMPPServerSession session = receivers.poll(5, TimeUnit.SECONDS);
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(connection, ReceiveShortMessageEventSource.class.getName(), "connection=smppConnection", "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Unlike the first receive test, each segment is delivered only once, so the event source
        // is given time to start listening first.
        Thread.sleep(500);
        ESMClass udhi = new ESMClass();
        udhi.setSpecificFeature(GSMSpecificFeature.UDHI);
        // the segments come in another order than they were sent
        for (int i : new int[] { 2, 0, 1 }) {
            deliver(session, udhi, segments.get(i).getShortMessage());
        }
        String event = events.get();
        assertTrue(event.contains("<Message>" + text + "</Message>"), event);
    }

    /** Segment SEQUENCE of TOTAL of message 7, behind its user data header. */
    private static byte[] segment(int total, int sequence, String text) {
        // Six header bytes followed by the text in ASCII, so the buffer is sized 6 plus the text
        // length.
        return ByteBuffer.allocate(6 + text.length()).put(new byte[] { 5, 0, 3, 7, (byte) total, (byte) sequence })
                .put(text.getBytes(StandardCharsets.US_ASCII)).array();
    }

    @Test
    void aResentSegmentIsJoinedOnceAndAReferenceServesAgainAfterAMessageTooLongToKeep() throws Exception {
        // 1 KB of long message storage keeps five segments of 200 bytes, not six
        Map<String, Object> connection = connection("Receive", "secret", Map.of("longMsgStorage", 1));
        SMPPServerSession session = receivers.poll(5, TimeUnit.SECONDS);
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(connection, ReceiveShortMessageEventSource.class.getName(), "connection=smppConnection", "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Thread.sleep(500);
        ESMClass udhi = new ESMClass();
        udhi.setSpecificFeature(GSMSpecificFeature.UDHI);
        // Six segments of 200 bytes make 1200 bytes, more than the 1 KB of storage, all under
        // reference 7 with a total of 6.
        for (int i = 1; i <= 6; i++) {
            deliver(session, udhi, segment(6, i, "x".repeat(200)));
        }
        // the next message under the same reference, its first segment sent twice
        deliver(session, udhi, segment(6, 1, "pens "));
        String[] words = { "pens ", "and ", "ink ", "for ", "the ", "shop" };
        for (int i = 1; i <= 6; i++) {
            // Segment 1 thus arrives twice, and the expected message has its first word only once.
            deliver(session, udhi, segment(6, i, words[i - 1]));
        }
        String event = events.get();
        assertTrue(event.contains("<Message>pens and ink for the shop</Message>"), event);
    }

    @Test
    void aMessageTooLongForTheBodyFailsWhenConcatenationIsDisabled() throws Exception {
        String output = send(connection("Send", "secret", Map.of()), "pen ".repeat(50), "messageContentHolder=Body",
                "messageSegmentReference=Disabled");
        // 50 times "pen " is 200 bytes, the size the fault reports against bodyMax 160.
        assertTrue(output.startsWith("fault SmppActivityFault: ")
                && output.contains("The message is 200 bytes long, more than the 160 bytes allowed, and long message concatenation is disabled"), output);
        // No segment reached the SMSC: the activity faults before submitting anything.
        assertEquals(null, submitted.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    void aConnectionBoundToReceiveCannotSend() throws Exception {
        String output = send(connection("Receive", "secret", Map.of()), "seven pens");
        receivers.clear();
        assertTrue(output.startsWith("fault SmppActivityLifeCycleFault: ")
                && output.contains("Activity SendShortMessage cannot send on an SMPP connection bound to receive only"), output);
    }

    /** The SMSC's answers: each message submitted is kept and gets the next message id. */
    private static class Smsc implements ServerMessageReceiverListener {
        /**
         * MessageId's constructor declares a checked exception, so it is wrapped, and the submit
         * is queued even when the id cannot be made.
         */
        public MessageId onAcceptSubmitSm(SubmitSm submitSm, SMPPServerSession source) {
            submitted.add(submitSm);
            try {
                return new MessageId(String.valueOf(ids.incrementAndGet()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public SubmitMultiResult onAcceptSubmitMulti(SubmitMulti submitMulti, SMPPServerSession source) {
            return null;
        }

        public QuerySmResult onAcceptQuerySm(QuerySm querySm, SMPPServerSession source) {
            return null;
        }

        public void onAcceptReplaceSm(ReplaceSm replaceSm, SMPPServerSession source) {
        }

        public void onAcceptCancelSm(CancelSm cancelSm, SMPPServerSession source) {
        }

        public DataSmResult onAcceptDataSm(DataSm dataSm, Session source) {
            return null;
        }
    }
}

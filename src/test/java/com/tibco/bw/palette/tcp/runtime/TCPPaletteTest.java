/*
 * Runs the TCP palette's activities, receiver and wait activity in ActivityHost against sockets on
 * the loopback address. The class-wide setup starts the shared-resource Activator with a proxy
 * BundleContext, so the connection factory can find its module. A test opens a connection with
 * Open Connection and takes its key from the output with connectionKey. Write, Read and Close then
 * receive that key in their XML input files and find the open socket by it, with no resource map.
 * A small server thread in each test plays the peer and reports what it saw through a
 * CompletableFuture. Failure cases check the fault text for timeouts, unknown keys and ports where
 * nothing listens.
 */
package com.tibco.bw.palette.tcp.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.tcpconnection.runtime.TCPConnectionResourceFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The TCP palette's activities and receiver in the activity host, against a server socket of the
 * test, on a TCP connection that its shared resource factory creates.
 */
class TCPPaletteTest {

    /**
     * Namespace of every input element; the activities look for connection and data in it.
     */
    private static final String NS = "http://ns.tibco.com/bw/palette/tcp";

    /**
     * Not static, so each test gets its own temp directory for its input files.
     */
    @TempDir
    Path dir;

    /**
     * Must run before connection, whose resource context looks up the module named by the .bundle
     * keys; the proxy answers getBundles with only that bundle and returns null for anything else.
     */
    @BeforeAll
    static void startFramework() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(TCPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        new Activator().start((BundleContext) Proxy.newProxyInstance(TCPPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    /** The TCP connection resource, made by its factory from the configuration that the engine gives it. */
    private static Map<String, Object> connection(int port) throws Exception {
        // The .name value is the key the map returned below uses, and the tests pass it again as
        // tcpConnection=tcpConnection.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "tcpConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "127.0.0.1");
        config.put("port", Integer.valueOf(port));
        TCPConnectionResourceFactory factory = new TCPConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // Only create is called here; the resource itself is taken from the handler's reference
        // descriptor.
        ResourceDependencyHandler handler = factory.create(context);
        return Collections.<String, Object>singletonMap("tcpConnection", handler.getResourceReferenceDescriptor().getResource());
    }

    /**
     * A new temp file per call, so inputs written in one test never overwrite each other.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(Files.createTempFile(dir, "input", ".xml"), xml).toString();
    }

    /**
     * Takes the text of the first element whose name ends in connection, for example abc from
     * <connection>abc</connection>, and fails the test if there is none.
     */
    private static String connectionKey(String output) {
        Matcher key = Pattern.compile("connection>([^<]+)<").matcher(output);
        assertTrue(key.find(), output);
        return key.group(1);
    }

    @Test
    void aConnectionOpensWritesReadsTheAnswerAndCloses() throws Exception {
        // Port 0 lets the system pick a free port; the connection is built from getLocalPort.
        try (ServerSocket server = new ServerSocket(0)) {
            // the server answers each line that it reads
            CompletableFuture<String> served = CompletableFuture.supplyAsync(() -> {
                try (Socket client = server.accept()) {
                    // Reads a single line, so the write must end with the linefeed separator or
                    // this call blocks.
                    String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    OutputStream out = client.getOutputStream();
                    out.write(("order " + line + " taken\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    // Reading one more byte tells a closed client (-1) apart from one that sent
                    // more, which lets the test prove that Close Connection really shut the
                    // socket.
                    return line + (client.getInputStream().read() == -1 ? " then closed" : " then more");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            Map<String, Object> resources = connection(server.getLocalPort());
            // The key in this run's output is passed to every later run of the test; --keep is
            // given on this call.
            String opened = ActivityHost.run(resources, TCPOpenConnectionActivity.class.getName(), "tcpConnection=tcpConnection", "--keep");
            String key = connectionKey(opened);
            // Write, Read and Close get no resource map: the key in their input is all they use to
            // find the socket.
            String written = ActivityHost.run(TCPWriteActivity.class.getName(), input("<input xmlns=\"" + NS + "\"><connection>" + key
                    + "</connection><data>seven pens</data></input>"), "type=Text", "separator=Linefeed (\\n or &lf;)");
            String read = ActivityHost.run(TCPReadActivity.class.getName(), input("<input xmlns=\"" + NS + "\"><connection>" + key
                    + "</connection></input>"), "type=Text", "separator=Linefeed (\\n or &lf;)", "timeout=5000");
            String closed = ActivityHost.run(TCPCloseConnectionActivity.class.getName(), input("<input xmlns=\"" + NS + "\"><connection>" + key
                    + "</connection></input>"));
            // Write and Close succeed with no output document.
            assertEquals("no output", written);
            assertTrue(read.contains(">order seven pens taken<"), read);
            assertEquals("no output", closed);
            // Waits at most five seconds for the server, whose result shows both the line it read
            // and that the socket closed afterwards.
            assertEquals("seven pens then closed", served.get(5, TimeUnit.SECONDS));
        }
    }

    @Test
    void aBinaryReadAfterATextReadBeginsWithTheBytesThatTheTextReadLeft() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Holds back the second chunk until the text read is done, so the text read can only
            // see a\nbbbb.
            CountDownLatch textRead = new CountDownLatch(1);
            CompletableFuture<Void> served = CompletableFuture.runAsync(() -> {
                try (Socket client = server.accept()) {
                    OutputStream out = client.getOutputStream();
                    // One packet holds the text line and the first binary bytes; the text read may
                    // buffer bbbb beyond its linefeed.
                    out.write("a\nbbbb".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    textRead.await(5, TimeUnit.SECONDS);
                    // 44 is the comma byte, so this chunk ends two comma-separated records.
                    out.write("cc,dd,".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    // Blocks until the client closes, which keeps the socket open through both
                    // binary reads.
                    client.getInputStream().read();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            String key = connectionKey(ActivityHost.run(connection(server.getLocalPort()), TCPOpenConnectionActivity.class.getName(),
                    "tcpConnection=tcpConnection", "--keep"));
            String in = input("<input xmlns=\"" + NS + "\"><connection>" + key + "</connection></input>");
            String text = ActivityHost.run(TCPReadActivity.class.getName(), in, "type=Text", "separator=Linefeed (\\n or &lf;)", "timeout=5000");
            textRead.countDown();
            String[] binary = new String[2];
            // Two binary reads with comma (44) as separator: each returns the bytes up to the next
            // comma, without the comma.
            for (int i = 0; i < binary.length; i++) {
                binary[i] = ActivityHost.run(TCPReadActivity.class.getName(), in, "type=Binary",
                        "separator=User-defined binary separator (specify comma-separated byte values)", "userDefinedSeparator=44", "timeout=5000");
            }
            ActivityHost.run(TCPCloseConnectionActivity.class.getName(), in);
            served.get(5, TimeUnit.SECONDS);
            assertTrue(text.contains("<data>a</data>"), text);
            // bbbb was left over from the text read: it begins the first record, and only that one
            assertTrue(binary[0].contains("<data>" + base64("bbbbcc") + "</data>"), binary[0]);
            assertTrue(binary[1].contains("<data>" + base64("dd") + "</data>"), binary[1]);
        }
    }

    /**
     * The read activity returns binary data base64-encoded, so expected values are encoded the
     * same way.
     */
    private static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void aClientThatConnectsStartsTheReceiver() throws Exception {
        // The port is free when freePort returns, because its socket is closed; the receiver binds
        // it later.
        int port = freePort();
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                // Runs the receiver on another thread, since it returns only after it takes a
                // connection or after the 5000 ms wait.
                return ActivityHost.run(TCPReceiver.class.getName(), "host=127.0.0.1", "port=" + port, "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // the receiver listens on its own thread: connect until it has taken a connection
        while (!events.isDone()) {
            try (Socket client = new Socket("127.0.0.1", port)) {
                client.getOutputStream().write("hello\n".getBytes(StandardCharsets.UTF_8));
            } catch (java.net.ConnectException notYet) {
                // not listening yet
            }
            // Runs after each attempt, successful or not, so a listening receiver is not flooded
            // with connections before its run ends.
            Thread.sleep(100);
        }
        String event = events.get(10, TimeUnit.SECONDS);
        // Called only for its assertion: the event must carry a connection key.
        connectionKey(event);
        // The event reports the client's address, which is the loopback address here.
        assertTrue(event.contains(">127.0.0.1<"), event);
    }

    @Test
    void aClientThatConnectsEndsTheWaitForARequest() throws Exception {
        int port = freePort();
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                // The same check as the receiver test, for the wait activity.
                return ActivityHost.run(WaitForTCPRequest.class.getName(), "host=127.0.0.1", "port=" + port, "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        while (!events.isDone()) {
            try (Socket client = new Socket("127.0.0.1", port)) {
                client.getOutputStream().write("hello\n".getBytes(StandardCharsets.UTF_8));
            } catch (java.net.ConnectException notYet) {
                // not listening yet
            }
            Thread.sleep(100);
        }
        String event = events.get(10, TimeUnit.SECONDS);
        connectionKey(event);
        assertTrue(event.contains(">127.0.0.1<"), event);
    }

    @Test
    void aReadThatGetsNoDataInTimeFailsWithTheTimeout() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            String key = connectionKey(ActivityHost.run(connection(server.getLocalPort()), TCPOpenConnectionActivity.class.getName(),
                    "tcpConnection=tcpConnection", "--keep"));
            // Accepting after Open Connection has returned keeps the connection open while the
            // server sends nothing, so the 200 ms read runs out of time.
            try (Socket accepted = server.accept()) {
                String read = ActivityHost.run(TCPReadActivity.class.getName(), input("<input xmlns=\"" + NS + "\"><connection>" + key
                        + "</connection></input>"), "type=Text", "separator=Linefeed (\\n or &lf;)", "timeout=200");
                // A timeout is reported as a TCPActivityFault that carries the socket's Read timed
                // out message.
                assertTrue(read.startsWith("fault TCPActivityFault: ") && read.contains("The data could not be read: Read timed out"), read);
            }
        }
    }

    @Test
    void anUnknownConnectionCanNeitherBeWrittenReadNorClosed() throws Exception {
        // A base64 key that no Open Connection run produced; the data element lets the same input
        // serve Write as well.
        String unknown = "<input xmlns=\"" + NS + "\"><connection>" + java.util.Base64.getEncoder().encodeToString("1:gone".getBytes())
                + "</connection><data>x</data></input>";
        String written = ActivityHost.run(TCPWriteActivity.class.getName(), input(unknown), "type=Text");
        String read = ActivityHost.run(TCPReadActivity.class.getName(), input(unknown), "type=Text", "timeout=200");
        String closed = ActivityHost.run(TCPCloseConnectionActivity.class.getName(), input(unknown));
        // Each activity fails with its own message, ending in no such connection is open.
        assertTrue(written.contains("The data could not be written: no such connection is open."), written);
        assertTrue(read.contains("The data could not be read: no such connection is open."), read);
        assertTrue(closed.contains("The TCP connection could not be closed: no such connection is open."), closed);
    }

    @Test
    void aConnectionToAPortWhereNothingListensFailsToOpen() throws Exception {
        // Without a listener, opening fails at once; the fault text starts with the open failure
        // message.
        String opened = ActivityHost.run(connection(freePort()), TCPOpenConnectionActivity.class.getName(), "tcpConnection=tcpConnection");
        assertTrue(opened.startsWith("fault TCPActivityFault: ") && opened.contains("The TCP connection could not be opened: "), opened);
    }

    /**
     * Binds port 0, reads the chosen port and closes the socket, leaving that port free for the
     * caller.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

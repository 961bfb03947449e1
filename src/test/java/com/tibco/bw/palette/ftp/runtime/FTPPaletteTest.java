/*
 * Tests the FTP palette's activities through ActivityHost against an embedded Apache FtpServer on
 * loopback. The server's only user has a class-wide temporary folder as its home, so a file a test
 * writes there is the remote file. startServer has to run first: it starts the shared-resource
 * Activator over a proxy bundle context, and then the server on a free port. For each activity
 * run, runAs builds and starts an FTP connection resource through its factory, writes the input
 * XML to the test's own folder and returns the host's answer: output XML, "no output", or a line
 * starting "fault <Name>". The last two tests skip the host: one calls an activity directly from
 * two threads, and one checks how FTPResource hands out transports.
 */
package com.tibco.bw.palette.ftp.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPResource;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPTransport;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.HostContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.w3c.dom.Node;

/**
 * The palette's activities in the activity host, on an FTP connection that its shared resource
 * factory makes, against Apache FtpServer on loopback, whose user's home is a temporary folder.
 */
class FTPPaletteTest {

    /**
     * Static so that the server, started once for the class, can use it as the user's home. Files
     * stay in it across the class's tests, which is why each test uses its own remote names.
     */
    @TempDir
    static Path home;

    /**
     * A new folder for each test, holding input.xml and any local files that are sent or received.
     */
    @TempDir
    Path dir;

    /**
     * Set by startServer and stopped by stopServer, shared by every test in the class.
     */
    static FtpServer server;

    /**
     * The port the listener actually bound, which runAs and the concurrency test connect to.
     */
    static int port;

    @BeforeAll
    static void startServer() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(FTPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The proxy context returns only the module bundle from getBundles and null from every
        // other call, so the Activator sees exactly one bundle.
        new Activator().start((BundleContext) Proxy.newProxyInstance(FTPPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("orders");
        user.setPassword("s3cret");
        user.setHomeDirectory(home.toString());
        // Write permission lets the put, rename, delete and directory tests change the home
        // folder.
        user.setAuthorities(List.<Authority>of(new WritePermission()));
        // The user is saved to the factory's user manager before createServer, so the server it
        // builds knows the user.
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        // Read only after start, because with port 0 the port is bound at start.
        port = factory.getListener("default").getPort();
    }

    @AfterAll
    static void stopServer() {
        // Runs once after every test of the class has finished with the shared server.
        server.stop();
    }

    /** Runs an activity on a connection that the resource factory creates and starts from these settings. */
    private String runAs(Map<String, Object> settings, String activity, String input, String... attributes) throws Exception {
        // The caller's settings are copied because Map.of maps are immutable, and the puts below
        // would otherwise throw UnsupportedOperationException.
        Map<String, Object> config = new HashMap<String, Object>(settings);
        // The bundle name and version must match the symbolic name and version of the proxy bundle
        // that startServer handed to the Activator.
        config.put(".name", "ftpConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "127.0.0.1");
        // The settings passed in are put first, so these fixed values win over any with the same
        // key.
        config.put("port", port);
        config.put("userName", "orders");
        config.put("timeout", 5000);
        FTPConnectionResourceFactory factory = new FTPConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The order matters: create returns the dependency handler, the context gets it, and only
        // then is the factory started. The handler's descriptor later supplies the resource that
        // the host receives.
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        // Room for the four fixed arguments plus the extra attributes. For example, two attributes
        // "a=1", "b=2" give an array of 6, with the attributes copied to indexes 4 and 5.
        String[] args = new String[attributes.length + 4];
        args[0] = activity;
        // Each call overwrites input.xml and wraps the caller's fragment in an input element.
        // writeString returns the path, so its string becomes the second argument.
        args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
        args[2] = "ftpConnection=ftpConnection";
        args[3] = "quitPostCommand=true";
        System.arraycopy(attributes, 0, args, 4, attributes.length);
        try {
            return ActivityHost.run(Collections.<String, Object>singletonMap("ftpConnection",
                    handler.getResourceReferenceDescriptor().getResource()), args);
        } finally {
            // In finally, so the resource is stopped even when the host throws.
            factory.stop(context);
        }
    }

    private String run(String activity, String input, String... attributes) throws Exception {
        // The correct password; runAs is called directly only when a test needs another password
        // or mode.
        return runAs(Map.<String, Object>of("password", "s3cret"), activity, input, attributes);
    }

    @Test
    void putWritesProcessDataToTheRemoteFile() throws Exception {
        // The data contains a bare newline and is sent without binary=true.
        String out = run(PutActivity.class.getName(), "<RemoteFileName>put.txt</RemoteFileName><Data>pen\nink</Data>",
                "useProcessData=true", "overwriteExistingFile=true");
        assertTrue(out.contains("put.txt"), out);
        // The server stores the text with the platform's line separator. Replacing it with CRLF
        // makes the comparison hold on any operating system.
        assertEquals("pen\r\nink", Files.readString(home.resolve("put.txt")).replace(System.lineSeparator(), "\r\n"));
        // a file that exists is not overwritten unless the activity says so
        String again = run(PutActivity.class.getName(), "<RemoteFileName>put.txt</RemoteFileName><Data>x</Data>",
                "useProcessData=true");
        assertTrue(again.startsWith("fault CommandExecutionFault") && again.contains("already exists"), again);
    }

    @Test
    void putSendsEveryLocalFileThatAPatternNames() throws Exception {
        Files.writeString(dir.resolve("a.csv"), "1");
        Files.writeString(dir.resolve("b.csv"), "22");
        // The remote folder must already exist; the remote name "in" is used as a folder, as the
        // in/a.csv and in/b.csv paths in the output show.
        Files.createDirectories(home.resolve("in"));
        // No useProcessData here, so the local name is a pattern matched against files on disk.
        String out = run(PutActivity.class.getName(), "<LocalFileName>" + dir.resolve("*.csv") + "</LocalFileName>"
                + "<RemoteFileName>in</RemoteFileName>", "binary=true", "overwriteExistingFile=true");
        assertTrue(out.contains("in/a.csv") && out.contains("in/b.csv"), out);
        assertEquals("22", Files.readString(home.resolve("in/b.csv")));
    }

    @Test
    void getReadsTheRemoteFileAsText() throws Exception {
        Files.writeString(home.resolve("get.txt"), "order 7");
        String out = run(GetActivity.class.getName(), "<RemoteFileName>get.txt</RemoteFileName>", "useProcessData=true");
        assertTrue(out.contains("order 7"), out);
        // A name with no remote file gives a fault that carries the server's 550 reply.
        String missing = run(GetActivity.class.getName(), "<RemoteFileName>none.txt</RemoteFileName>", "useProcessData=true");
        assertTrue(missing.startsWith("fault CommandExecutionFault") && missing.contains("550"), missing);
    }

    @Test
    void getWritesTheRemoteFileToALocalFile() throws Exception {
        Files.write(home.resolve("get.bin"), new byte[] { 1, 2, 3 });
        Path local = dir.resolve("got.bin");
        String out = run(GetActivity.class.getName(), "<RemoteFileName>get.bin</RemoteFileName><LocalFileName>" + local
                + "</LocalFileName>", "binary=true");
        assertTrue(out.contains("got.bin"), out);
        assertEquals(3, Files.readAllBytes(local).length);
    }

    @Test
    void getOfAPatternReportsTheFilesThatFail() throws Exception {
        Files.createDirectories(home.resolve("many"));
        Files.writeString(home.resolve("many/a.log"), "a");
        Files.writeString(home.resolve("many/b.log"), "b");
        Path local = Files.createDirectories(dir.resolve("got"));
        // A local file with the same name as the first remote match, without
        // overwriteExistingFile, so that file's transfer fails.
        Files.writeString(local.resolve("a.log"), "kept");
        String out = run(GetActivity.class.getName(), "<RemoteFileName>many/*.log</RemoteFileName><LocalFileName>" + local
                + "</LocalFileName>");
        // a.log is there already and is not overwritten; b.log is got
        assertTrue(out.startsWith("fault GetFileExecutionFault"), out);
        assertEquals("kept", Files.readString(local.resolve("a.log")));
        assertEquals("b", Files.readString(local.resolve("b.log")));
    }

    @Test
    void getOverAnActiveDataConnection() throws Exception {
        Files.writeString(home.resolve("active.txt"), "order 9");
        // Active mode, so the server opens the data connection back to the client instead of the
        // client connecting to the server.
        String out = runAs(Map.<String, Object>of("password", "s3cret", "mode", "Active"), GetActivity.class.getName(),
                "<RemoteFileName>active.txt</RemoteFileName>", "useProcessData=true");
        assertTrue(out.contains("order 9"), out);
    }

    @Test
    void dirListsTheRemoteFolder() throws Exception {
        Files.createDirectories(home.resolve("list"));
        Files.writeString(home.resolve("list/one.txt"), "1");
        Files.writeString(home.resolve("list/two.txt"), "2");
        // nlst=true asks for a name listing of the remote folder.
        String out = run(DirActivity.class.getName(), "<Directory>list</Directory>", "nlst=true");
        assertTrue(out.contains("one.txt") && out.contains("two.txt"), out);
    }

    @Test
    void renameMovesTheRemoteFile() throws Exception {
        Files.writeString(home.resolve("old.txt"), "r");
        String out = run(RenameFileActivity.class.getName(), "<OldRemoteFileName>old.txt</OldRemoteFileName>"
                + "<NewRemoteFileName>new.txt</NewRemoteFileName>");
        assertFalse(out.startsWith("fault"), out);
        assertTrue(Files.exists(home.resolve("new.txt")) && !Files.exists(home.resolve("old.txt")));
    }

    @Test
    void deleteRemovesTheRemoteFile() throws Exception {
        Files.writeString(home.resolve("del.txt"), "d");
        String out = run(DeleteFileActivity.class.getName(), "<RemoteFileName>del.txt</RemoteFileName>");
        assertFalse(out.startsWith("fault"), out);
        assertFalse(Files.exists(home.resolve("del.txt")));
        // The file is already gone, so a second delete has to fault.
        String again = run(DeleteFileActivity.class.getName(), "<RemoteFileName>del.txt</RemoteFileName>");
        assertTrue(again.startsWith("fault CommandExecutionFault"), again);
    }

    @Test
    void makeAndRemoveRemoteDirectory() throws Exception {
        String made = run(MakeRemoteDirActivity.class.getName(), "<RemoteDirName>made</RemoteDirName>");
        assertFalse(made.startsWith("fault"), made);
        assertTrue(Files.isDirectory(home.resolve("made")));
        // The directory made by the first run is removed again, so the home folder ends as it
        // began.
        String removed = run(RemoveRemoteDirActivity.class.getName(), "<RemoteDirName>made</RemoteDirName>");
        assertFalse(removed.startsWith("fault"), removed);
        assertFalse(Files.exists(home.resolve("made")));
    }

    @Test
    void changeDefaultDirNeedsADirectory() throws Exception {
        Files.createDirectories(home.resolve("cwd"));
        String out = run(ChangeDefaultDirActivity.class.getName(), "<NewDefaultDir>cwd</NewDefaultDir>");
        // The host prints "no output" when the activity returns nothing.
        assertEquals("no output", out);
        // Empty input gives no NewDefaultDir, and that is a command fault.
        String none = run(ChangeDefaultDirActivity.class.getName(), "");
        assertTrue(none.startsWith("fault CommandExecutionFault"), none);
    }

    @Test
    void getDefaultDirAndSysTypeAnswer() throws Exception {
        String pwd = run(GetDefaultDirActivity.class.getName(), "");
        // Some element's text is exactly "/": the user's home is the root of the remote view.
        assertTrue(pwd.contains(">/<"), pwd);
        String sys = run(SysTypeActivity.class.getName(), "");
        // The server's reply to the system type command includes UNIX.
        assertTrue(sys.contains("UNIX"), sys);
    }

    @Test
    void quoteSendsARawCommand() throws Exception {
        // The server answers NOOP with 200, so only the list that contains 200 accepts the reply.
        String out = run(QuoteActivity.class.getName(), "<RemoteCommand>NOOP</RemoteCommand><ValidReturnCodes>200</ValidReturnCodes>");
        assertTrue(out.contains("200"), out);
        String refused = run(QuoteActivity.class.getName(), "<RemoteCommand>NOOP</RemoteCommand><ValidReturnCodes>250</ValidReturnCodes>");
        assertTrue(refused.startsWith("fault CommandExecutionFault"), refused);
    }

    @Test
    void aWrongPasswordIsAConnectionFault() throws Exception {
        // Only the password differs from run, so the fault comes from the login.
        String out = runAs(Map.<String, Object>of("password", "wrong"), DeleteFileActivity.class.getName(),
                "<RemoteFileName>x</RemoteFileName>");
        assertTrue(out.startsWith("fault ConnectionFault") && out.contains("refused the user name or password"), out);
    }

    @Test
    void aPortThatIsNoNumberIsAConnectionFault() throws Exception {
        // The port from the input is used and, being no number, faults before any command, naming
        // the bad value.
        String out = run(DeleteFileActivity.class.getName(), "<Port>twenty-one</Port><RemoteFileName>x</RemoteFileName>");
        assertTrue(out.startsWith("fault ConnectionFault") && out.contains("twenty-one"), out);
    }

    @Test
    void twoJobsOfOneActivityEachRunTheirCommandOnTheirOwnConnection() throws Exception {
        CountDownLatch firstInCommand = new CountDownLatch(1);
        CountDownLatch secondDone = new CountDownLatch(1);
        // An anonymous subclass wraps the real command, so the first job can be held inside it
        // while the second job runs.
        SysTypeActivity<Node> activity = new SysTypeActivity<Node>() {
            @Override
            protected Node processFTPCommand(Node input, ProcessContext<Node> context) throws FTPException, IOException {
                if (firstInCommand.getCount() > 0) {
                    // the first job's command is under way when the second job comes (a second at most, if it waits its turn)
                    firstInCommand.countDown();
                    try {
                        secondDone.await(1, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again, so shutdownNow's interrupt is not
                        // swallowed.
                        Thread.currentThread().interrupt();
                    }
                }
                return super.processFTPCommand(input, context);
            }
        };
        // The activity's configuration and connection are set by hand with the same values runAs
        // gives the factory, because this test bypasses the host.
        activity.activityConfig = FtpPaletteFactory.eINSTANCE.createFTPSysType();
        activity.activityConfig.setQuitPostCommand(true);
        activity.sharedResourceConfig = new FTPConnectionResource();
        activity.sharedResourceConfig.setHost("127.0.0.1");
        activity.sharedResourceConfig.setPort(port);
        activity.sharedResourceConfig.setUserName("orders");
        activity.sharedResourceConfig.setPassword("s3cret");
        activity.sharedResourceConfig.setTimeout(5000);
        // the engine's contexts: the activity's, and each job's own
        Constructor<HostContext> context = HostContext.class.getDeclaredConstructor(String.class, String.class, String.class, Map.class);
        context.setAccessible(true);
        activity.setActivityContext(context.newInstance("SysType", SysTypeActivity.class.getName(), "urn:ftp", new HashMap<String, Object>()));
        Node input = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("input");
        // One worker thread runs the first job while the test thread runs the second, so the two
        // really overlap.
        ExecutorService jobs = Executors.newSingleThreadExecutor();
        try {
            Future<Node> first = jobs.submit(() -> activity.execute(input, context.newInstance("SysType", "", "urn:ftp", new HashMap<String, Object>())));
            // Waits until the first job is inside its command before starting the second.
            assertTrue(firstInCommand.await(10, TimeUnit.SECONDS));
            Node second = activity.execute(input, context.newInstance("SysType", "", "urn:ftp", new HashMap<String, Object>()));
            // Counted down only after the second job has returned, releasing the first job if it
            // is still waiting.
            secondDone.countDown();
            assertTrue(second.getTextContent().contains("UNIX"), second.getTextContent());
            // The first job must also answer correctly once it is let go, within ten seconds.
            assertTrue(first.get(10, TimeUnit.SECONDS).getTextContent().contains("UNIX"));
        } finally {
            // shutdownNow interrupts the first job if an assertion failed while it was still
            // waiting.
            jobs.shutdownNow();
        }
    }

    @Test
    void aTransportInUseIsNotHandedOutAgain() {
        // the activity that makes the job's pool is using its transport when another activity of the job asks for one
        FTPTransport first = new FTPTransport();
        // The pool is built with the transport its owner is already using, so that transport is
        // taken from the start.
        FTPResource pool = new FTPResource(first);
        // Asking again gives a new transport rather than the one in use.
        FTPTransport second = pool.getTransport();
        assertNotSame(first, second);
        // A transport that has not been given back is not handed out a second time.
        assertNotSame(second, pool.getTransport());
        // a transport given back is handed out once
        pool.returnTransport(second);
        // The returned transport is reused on the next request.
        assertSame(second, pool.getTransport());
        // Once it has been handed out again, the request after that gets a different transport.
        assertNotSame(second, pool.getTransport());
    }
}

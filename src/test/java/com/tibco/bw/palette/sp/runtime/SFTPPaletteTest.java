package com.tibco.bw.palette.sp.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.config.keys.AuthorizedKeysAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.osgi.framework.wiring.BundleWiring;

/**
 * The SFTP palette's activities in the activity host, on an SFTP connection that its shared
 * resource factory makes, against Apache MINA SSHD's SFTP server on loopback, whose files are a
 * temporary folder; the user signs in with a password or with a private key.
 */
class SFTPPaletteTest {

    /**
     * Static, so one folder lives for the whole class and can be the server root that the static
     * startServer sets up.
     */
    @TempDir
    static Path home;

    /**
     * A fresh folder per test for input XML and local files; run writes input.xml here, so a
     * second run in the same test overwrites the first input.
     */
    @TempDir
    Path dir;

    static SshServer server;

    /**
     * Path of the client's private key on disk; its .pub sibling is the server's authorized keys
     * file, so signing in with this key is accepted.
     */
    static String privateKey;

    @BeforeAll
    static void startServer() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names and whose class loader it reads
        BundleWiring wiring = (BundleWiring) Proxy.newProxyInstance(SFTPPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleWiring.class }, (proxy, method, args) -> SFTPPaletteTest.class.getClassLoader());
        // The module answers getSymbolicName and getVersion with the values run puts in
        // .bundle.name and .bundle.version, and adapt with the wiring; every other call returns
        // null, which a method with a primitive return type would turn into a
        // NullPointerException.
        Bundle module = (Bundle) Proxy.newProxyInstance(SFTPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0")
                        : method.getName().equals("adapt") ? wiring : null);
        // The Activator is started once, against a context whose getBundles lists just that
        // module, before any resource factory runs.
        new Activator().start((BundleContext) Proxy.newProxyInstance(SFTPPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        privateKey = Paths.get(SFTPPaletteTest.class.getResource("/sftp/orders_rsa").toURI()).toString();
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the system choose a free port; run reads it back with getPort after the
        // server has started.
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Two accounts: orders/s3cret is run's default sign-in, and clerk/p4ss is used by the
        // sign-in given inside the input in the connection-closing test.
        server.setPasswordAuthenticator((user, password, session) -> "orders".equals(user) && "s3cret".equals(password)
                || "clerk".equals(user) && "p4ss".equals(password));
        server.setPublickeyAuthenticator(new AuthorizedKeysAuthenticator(Paths.get(privateKey + ".pub")));
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(home));
        server.start();
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop();
    }

    /** Runs an activity on a connection that the resource factory creates and starts from these settings. */
    private String run(Map<String, Object> signIn, String activity, String input, String... attributes) throws Exception {
        // Copied into a new map so that a test's sign-in entries, often an immutable Map.of, can
        // be joined with the fixed settings.
        Map<String, Object> config = new HashMap<String, Object>(signIn);
        // .name is the resource name that the sftpConnection=sftpConnection argument and the
        // singleton map key both refer to.
        config.put(".name", "sftpConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "127.0.0.1");
        // The port is known only after the server has started, so startServer must run before any
        // test.
        config.put("port", server.getPort());
        // Put after the copy, so a userName in a test's sign-in map would be replaced by orders.
        config.put("userName", "orders");
        config.put("timeout", 5000);
        SFTPConnectionResourceFactory factory = new SFTPConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // create returns the dependency handler, which is set on the context before start; its
        // descriptor then gives the live connection object passed to the host.
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        // Four fixed arguments come first (activity class, input file, resource binding and
        // quitPostCommand=true), then the test's own attributes.
        String[] args = new String[attributes.length + 4];
        args[0] = activity;
        // The input is wrapped in an input root; an empty string gives an empty input element.
        args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
        args[2] = "sftpConnection=sftpConnection";
        args[3] = "quitPostCommand=true";
        System.arraycopy(attributes, 0, args, 4, attributes.length);
        try {
            return ActivityHost.run(Collections.<String, Object>singletonMap("sftpConnection",
                    handler.getResourceReferenceDescriptor().getResource()), args);
        } finally {
            // Stopped in finally, so the resource is stopped even when the host throws.
            factory.stop(context);
        }
    }

    /**
     * The default sign-in supplies only the password; the user name comes from the fixed settings
     * of the other run.
     */
    private String run(String activity, String input, String... attributes) throws Exception {
        return run(Map.<String, Object>of("password", "s3cret"), activity, input, attributes);
    }

    @Test
    void putWritesProcessDataToTheRemoteFile() throws Exception {
        // useProcessData makes Data the file content, and overwriteExistingFile is set only on
        // this first put.
        String out = run(PutActivity.class.getName(), "<RemoteFileName>/put.txt</RemoteFileName><Data>pen</Data>",
                "useProcessData=true", "overwriteExistingFile=true");
        assertTrue(out.contains("put.txt"), out);
        assertEquals("pen", Files.readString(home.resolve("put.txt")));
        // Without overwriteExistingFile, the second put to the same name is refused.
        String again = run(PutActivity.class.getName(), "<RemoteFileName>/put.txt</RemoteFileName><Data>x</Data>",
                "useProcessData=true");
        // the file that exists is reported as a failed file of the put
        assertTrue(again.startsWith("fault PutFilesException"), again);
        assertEquals("pen", Files.readString(home.resolve("put.txt")));
    }

    @Test
    void putSignsInWithThePrivateKey() throws Exception {
        Path local = Files.writeString(dir.resolve("keyed.txt"), "signed");
        // privKeyAuth with privKey takes the place of the password; this sign-in has no password,
        // so only the key can succeed.
        String out = run(Map.<String, Object>of("privKeyAuth", true, "privKey", privateKey), PutActivity.class.getName(),
                "<LocalFileName>" + local + "</LocalFileName><RemoteFileName>/keyed.txt</RemoteFileName>",
                "overwriteExistingFile=true");
        assertTrue(out.contains("keyed.txt"), out);
        assertEquals("signed", Files.readString(home.resolve("keyed.txt")));
    }

    @Test
    void putSendsTheLocalFilesOfAWildcardWithParentheses() throws Exception {
        Files.writeString(dir.resolve("order (1).txt"), "pen");
        // The pattern keeps the file name's parentheses; matching it sends order (1).txt, and a
        // remote name of / puts it at the root under its own name.
        String out = run(PutActivity.class.getName(), "<LocalFileName>" + dir.resolve("order (1)*.txt")
                + "</LocalFileName><RemoteFileName>/</RemoteFileName>", "overwriteExistingFile=true");
        assertTrue(out.contains("order (1).txt"), out);
        assertEquals("pen", Files.readString(home.resolve("order (1).txt")));
    }

    @Test
    void aTextPutEndsTheLastLineOfAFileThatEndsInACarriageReturn() throws Exception {
        // The file ends in a lone carriage return after ink; after the put both lines end in CR
        // LF, so the \n becomes \r\n and the final \r gains its \n.
        Path local = Files.writeString(dir.resolve("lines.txt"), "pen\nink\r");
        String out = run(PutActivity.class.getName(), "<LocalFileName>" + local + "</LocalFileName><RemoteFileName>/lines.txt</RemoteFileName>",
                "overwriteExistingFile=true");
        assertTrue(out.contains("lines.txt"), out);
        assertEquals("pen\r\nink\r\n", Files.readString(home.resolve("lines.txt")));
    }

    @Test
    void getReadsTheRemoteFile() throws Exception {
        Files.writeString(home.resolve("get.txt"), "order 7");
        // With useProcessData the content comes back in the output text; the next get, without it,
        // writes the content to LocalFileName instead.
        String out = run(GetActivity.class.getName(), "<RemoteFileName>/get.txt</RemoteFileName>", "useProcessData=true");
        assertTrue(out.contains("order 7"), out);
        Path local = dir.resolve("got.txt");
        String toFile = run(GetActivity.class.getName(), "<RemoteFileName>/get.txt</RemoteFileName><LocalFileName>" + local
                + "</LocalFileName>", "overwriteExistingFile=true");
        assertFalse(toFile.startsWith("fault"), toFile);
        assertEquals("order 7", Files.readString(local));
        // A missing remote file is a CommandExecutionFault carrying the server's No such file
        // message.
        String missing = run(GetActivity.class.getName(), "<RemoteFileName>/none.txt</RemoteFileName>", "useProcessData=true");
        assertTrue(missing.startsWith("fault CommandExecutionFault") && missing.contains("No such file"), missing);
    }

    @Test
    void dirListsTheRemoteFolder() throws Exception {
        Files.createDirectories(home.resolve("list"));
        Files.writeString(home.resolve("list/one.txt"), "1");
        Files.writeString(home.resolve("list/two.txt"), "2");
        // With nlst=true the listing must still name both files.
        String out = run(DirActivity.class.getName(), "<Directory>/list</Directory>", "nlst=true");
        assertTrue(out.contains("one.txt") && out.contains("two.txt"), out);
    }

    @Test
    void renameMovesTheRemoteFile() throws Exception {
        Files.writeString(home.resolve("old.txt"), "r");
        // Both paths are rooted at home; afterwards only the new name exists.
        String out = run(RenameFileActivity.class.getName(), "<OldRemoteFileName>/old.txt</OldRemoteFileName>"
                + "<NewRemoteFileName>/new.txt</NewRemoteFileName>");
        assertFalse(out.startsWith("fault"), out);
        assertTrue(Files.exists(home.resolve("new.txt")) && !Files.exists(home.resolve("old.txt")));
    }

    @Test
    void deleteRemovesTheRemoteFile() throws Exception {
        Files.writeString(home.resolve("del.txt"), "d");
        String out = run(DeleteFileActivity.class.getName(), "<RemoteFileName>/del.txt</RemoteFileName>");
        assertFalse(out.startsWith("fault"), out);
        assertFalse(Files.exists(home.resolve("del.txt")));
        // Deleting again is a CommandExecutionFault whose message says the file does not exist,
        // not a silent success.
        String again = run(DeleteFileActivity.class.getName(), "<RemoteFileName>/del.txt</RemoteFileName>");
        assertTrue(again.startsWith("fault CommandExecutionFault") && again.contains("does not exist"), again);
    }

    @Test
    void makeAndRemoveRemoteDirectory() throws Exception {
        String made = run(MakeRemoteDirActivity.class.getName(), "<RemoteDirName>/made</RemoteDirName>");
        assertFalse(made.startsWith("fault"), made);
        assertTrue(Files.isDirectory(home.resolve("made")));
        String removed = run(RemoveRemoteDirActivity.class.getName(), "<RemoteDirName>/made</RemoteDirName>");
        assertFalse(removed.startsWith("fault"), removed);
        assertFalse(Files.exists(home.resolve("made")));
    }

    @Test
    void changeDefaultDirNeedsADirectory() throws Exception {
        Files.createDirectories(home.resolve("cwd"));
        // A successful change gives the text no output; with an empty input, the lack of a
        // NewDefaultDir is a CommandExecutionFault.
        assertEquals("no output", run(ChangeDefaultDirActivity.class.getName(), "<NewDefaultDir>/cwd</NewDefaultDir>"));
        String none = run(ChangeDefaultDirActivity.class.getName(), "");
        assertTrue(none.startsWith("fault CommandExecutionFault"), none);
    }

    @Test
    void getDefaultDirAnswersTheHomeFolder() throws Exception {
        // With the server's root at home the default folder is /, seen as >/< between tags.
        String pwd = run(GetDefaultDirActivity.class.getName(), "");
        assertTrue(pwd.contains(">/<"), pwd);
    }

    @Test
    void closeConnectionWithNoOpenConnectionDoesNothing() throws Exception {
        // With only the default sign-in and no connection opened by an earlier step, closing
        // yields no output and no fault.
        assertEquals("no output", run(CloseConnectionActivity.class.getName(), ""));
    }

    @Test
    void closeConnectionClosesTheConnectionOfTheInputsSignIn() throws Exception {
        Files.createDirectories(home.resolve("kept"));
        // Sign-in fields inside the input select a connection other than the resource's default
        // orders user.
        String signIn = "<UserName>clerk</UserName><Password>p4ss</Password>";
        // The close and pwd steps read this same sign-in file, and quitPostCommand=false on the
        // first step keeps its connection open for the --then steps that follow.
        String close = Files.writeString(dir.resolve("close.xml"), "<input>" + signIn + "</input>").toString();
        // the connection kept in the kept folder is closed, so the next one of that sign-in starts at home
        String pwd = run(ChangeDefaultDirActivity.class.getName(), signIn + "<NewDefaultDir>/kept</NewDefaultDir>",
                "quitPostCommand=false", "--then", CloseConnectionActivity.class.getName(), close, "sftpConnection=sftpConnection",
                "--then", GetDefaultDirActivity.class.getName(), close, "sftpConnection=sftpConnection");
        assertTrue(pwd.contains(">/<"), pwd);
    }

    @Test
    void aWrongPasswordIsAConnectionFault() throws Exception {
        // The sign-in is refused when connecting, so the delete never runs and the fault is a
        // ConnectionFault rather than a command fault.
        String out = run(Map.<String, Object>of("password", "wrong"), DeleteFileActivity.class.getName(),
                "<RemoteFileName>/x</RemoteFileName>");
        assertTrue(out.startsWith("fault ConnectionFault") && out.contains("Invalid UserName or Password"), out);
    }

    @Test
    void aHostKeyThatTheKnownHostsFileLacksIsRefused() throws Exception {
        // With an empty known hosts file and strictHostKeyCheck on, the server's generated host
        // key is unknown and the connection is rejected.
        String knownHosts = Files.writeString(dir.resolve("known_hosts"), "").toString();
        String out = run(Map.<String, Object>of("password", "s3cret", "strictHostKeyCheck", true, "knownHostFile", knownHosts),
                DeleteFileActivity.class.getName(), "<RemoteFileName>/x</RemoteFileName>");
        assertTrue(out.startsWith("fault ConnectionFault") && out.contains("Reject the host key"), out);
    }
}

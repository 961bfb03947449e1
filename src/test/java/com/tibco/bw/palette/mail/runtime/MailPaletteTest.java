/*
 * Checks the mail palette end to end against GreenMail's SMTP and POP3 servers, which start once
 * and whose mailboxes are emptied before each test. Send tests build a fresh SMTP resource through
 * smtp and pass it to the activity host under the name that the activity's smtpProperty points at.
 * Receive tests either work the palette's POP3 store directly through inbox, or run the receive
 * event source with its connection settings given as arguments.
 */
package com.tibco.bw.palette.mail.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.tibco.bw.palette.mail.runtime.pop3Provider.FilePolicyReader;
import com.tibco.bw.palette.mail.runtime.pop3Provider.MailFolder;
import com.tibco.bw.palette.mail.runtime.pop3Provider.MailStore;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.mail.runtime.outbound.MailManagedServiceFactory;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Provider;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The mail palette's send activity and receive event source in the activity host, against
 * GreenMail's SMTP and POP3 servers in the test's JVM; the send goes through the SMTP resource that
 * its factory makes.
 */
class MailPaletteTest {

    /**
     * One server pair for the whole class, started and stopped by the static hooks.
     */
    private static GreenMail mail;

    @TempDir
    Path dir;

    @BeforeAll
    static void startServers() throws Exception {
        // Port 0 for both servers, so each gets a free port, which is read back with
        // getSmtp().getPort() and getPop3().getPort().
        mail = new GreenMail(new ServerSetup[] { new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3) });
        mail.start();
        // One mailbox, for the clerk address, with the login clerk; both the POP3 reads and the
        // send's SMTP sign-in use that login.
        mail.setUser("clerk@orders.test", "clerk", "s3cret");
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(MailPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The module name here must equal the .bundle.name that smtp puts in each resource
        // configuration.
        new com.tibco.bw.sharedresource.runtime.Activator().start((BundleContext) Proxy.newProxyInstance(MailPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    @AfterAll
    static void stopServers() {
        mail.stop();
    }

    @BeforeEach
    void emptyMailboxes() throws Exception {
        // Every mailbox is emptied before each test, so the message counts and numbers a test sees
        // come from its own mail only.
        mail.purgeEmailFromAllMailboxes();
    }

    /** The SMTP resource, made and started by its factory from the configuration that the engine gives it. */
    private static Map<String, Object> smtp(String password) throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "smtpResource");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "127.0.0.1");
        // host and port point at the GreenMail SMTP server, with the port given as an Integer.
        config.put("port", Integer.valueOf(mail.getSmtp().getPort()));
        config.put("username", "clerk");
        // password may be null; one test uses that to send with a user name but no password.
        config.put("password", password);
        config.put("soTimeout", Integer.valueOf(5000));
        MailManagedServiceFactory factory = new MailManagedServiceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        // The handler that create returns is stored on the context before start, and the started
        // resource is read back from that handler.
        factory.start(context);
        // Keyed smtpResource, the value that the send tests give to smtpProperty.
        return Collections.<String, Object>singletonMap("smtpResource", handler.getResourceReferenceDescriptor().getResource());
    }

    private String input(String xml) throws Exception {
        // createTempFile makes a file with a new unique name on each call, so two runs in one test
        // never share an input.
        return Files.writeString(Files.createTempFile(dir, "input", ".xml"), xml).toString();
    }

    @Test
    void aMailIsSentToEveryRecipient() throws Exception {
        // The to element lists two recipients separated by a comma.
        String sent = ActivityHost.run(smtp("s3cret"), SendMailActivity.class.getName(), input("<input><from>shop@orders.test</from>"
                + "<to>clerk@orders.test, boss@orders.test</to><subject>Order 7</subject>"
                + "<bodyElement><bodyText>seven pens</bodyText></bodyElement></input>"), "smtpProperty=smtpResource");
        // A successful send has no output, and the activity host then returns the text no output.
        assertEquals("no output", sent);
        MimeMessage[] received = mail.getReceivedMessages();
        // GreenMail keeps one received message per recipient, so two recipients give a count of 2.
        assertEquals(2, received.length);
        assertEquals("Order 7", received[0].getSubject());
        assertEquals("seven pens", GreenMailUtil.getBody(received[0]).trim());
        assertEquals("shop@orders.test", received[0].getFrom()[0].toString());
    }

    @Test
    void aMailWithoutAValidRecipientIsRefusedBeforeItIsSent() throws Exception {
        // An input with no to element at all.
        String sent = ActivityHost.run(smtp("s3cret"), SendMailActivity.class.getName(), input("<input><from>shop@orders.test</from>"
                + "<subject>Order 7</subject></input>"), "smtpProperty=smtpResource");
        assertTrue(sent.startsWith("fault InvalidInputFault: ") && sent.contains("No valid recipient address"), sent);
        // A from element that holds only a space.
        String badSender = ActivityHost.run(smtp("s3cret"), SendMailActivity.class.getName(), input("<input><from> </from>"
                + "<to>clerk@orders.test</to></input>"), "smtpProperty=smtpResource");
        assertTrue(badSender.startsWith("fault InvalidInputFault: ") && badSender.contains("The sender address"), badSender);
        // Neither input with a fault reached the server.
        assertEquals(0, mail.getReceivedMessages().length);
    }

    /** A resource with a user name and no password sends without authentication. */
    @Test
    void aUserWithoutAPasswordSendsWithoutAuthentication() throws Exception {
        String sent = ActivityHost.run(smtp(null), SendMailActivity.class.getName(), input("<input><from>shop@orders.test</from>"
                + "<to>clerk@orders.test</to><subject>Order 8</subject></input>"), "smtpProperty=smtpResource");
        assertEquals("no output", sent);
        assertEquals(1, mail.getReceivedMessages().length);
    }

    @Test
    void aMailThatTheServerRefusesFailsToSend() throws Exception {
        // The server refuses the sign-in with this password, so the send fails with
        // SendFailedFault and nothing is delivered.
        String sent = ActivityHost.run(smtp("wrong"), SendMailActivity.class.getName(), input("<input><from>shop@orders.test</from>"
                + "<to>clerk@orders.test</to><subject>Order 7</subject></input>"), "smtpProperty=smtpResource");
        assertTrue(sent.startsWith("fault SendFailedFault: ") && sent.contains("The mail could not be sent."), sent);
    }

    /** The palette's POP3 store on the test's inbox; a server that stops answering fails the read after 5 s. */
    private static MailFolder inbox() throws Exception {
        Properties props = new Properties();
        props.put("mail.pop3.timeout", "5000");
        Session session = Session.getInstance(props);
        // Registers the palette's MailStore as the pop3 store provider for this session only, so
        // getStore hands back the palette's store rather than the default one.
        session.setProvider(new Provider(Provider.Type.STORE, "pop3", MailStore.class.getName(), "orders", null));
        Store store = session.getStore("pop3");
        store.connect("127.0.0.1", mail.getPop3().getPort(), "clerk", "s3cret");
        // The cast holds because the store is the palette's, registered above.
        return (MailFolder) store.getDefaultFolder().getFolder("INBOX");
    }

    /**
     * The receiver reads the inbox through the palette's own POP3 store: the store's folder gives each message
     * with its server UID, and closing it with expunge deletes the messages flagged deleted.
     */
    @Test
    void thePalettesPop3StoreReadsAndDeletesTheInboxsMail() throws Exception {
        GreenMailUtil.sendTextEmail("clerk@orders.test", "shop@orders.test", "Order 8", "eight pens", mail.getSmtp().getServerSetup());
        GreenMailUtil.sendTextEmail("clerk@orders.test", "shop@orders.test", "Order 9", "nine pens", mail.getSmtp().getServerSetup());
        MailFolder inbox = inbox();
        // READ_WRITE is needed for the delete flag to take effect when the folder closes.
        inbox.open(Folder.READ_WRITE);
        assertEquals(2, inbox.getMessageCount());
        // Message numbers start at 1.
        Message first = inbox.getMessage(1);
        assertEquals("Order 8", first.getSubject());
        assertEquals("eight pens", ((String) first.getContent()).trim());
        // Distinct messages must carry distinct UIDs.
        assertTrue(!inbox.getUID(first).equals(inbox.getUID(inbox.getMessage(2))));
        first.setFlag(Flags.Flag.DELETED, true);
        // close(true) expunges, removing the flagged message from the server.
        inbox.close(true);
        inbox.open(Folder.READ_ONLY);
        // After the reopen, the remaining mail is number 1.
        assertEquals(1, inbox.getMessageCount());
        assertEquals("Order 9", inbox.getMessage(1).getSubject());
        inbox.close(false);
        // The store is closed as well, since each call to inbox opens a new connection.
        inbox.getStore().close();
    }

    /**
     * The POP3 client reads an empty multi-line answer (the UID list of an empty inbox), and gives a line that the
     * server sent with a leading dot doubled as the mail holds it.
     */
    @Test
    void thePalettesPop3StoreReadsAnEmptyInboxAndLinesThatBeginWithADot() throws Exception {
        MailFolder inbox = inbox();
        inbox.open(Folder.READ_ONLY);
        assertEquals(0, inbox.getMessageCount());
        inbox.close(false);
        GreenMailUtil.sendTextEmail("clerk@orders.test", "shop@orders.test", "Order 8", "eight pens\r\n.5 each", mail.getSmtp().getServerSetup());
        inbox.open(Folder.READ_ONLY);
        assertEquals("eight pens\r\n.5 each", ((String) inbox.getMessage(1).getContent()).trim());
        inbox.close(false);
    }

    /** With the file policy, each part of a mail read from its file holds its own content and no more. */
    @Test
    void thePartsOfAMailWrittenToAFileEndWhereTheyEnd() throws Exception {
        MimeMessage order = GreenMailUtil.createTextEmail("clerk@orders.test", "shop@orders.test", "Order 8", "",
                mail.getSmtp().getServerSetup());
        // Two text parts in one multipart body replace the empty text of the created mail.
        MimeMultipart parts = new MimeMultipart();
        for (String text : new String[] { "eight pens", "invoice 8" }) {
            MimeBodyPart part = new MimeBodyPart();
            part.setText(text);
            parts.addBodyPart(part);
        }
        order.setContent(parts);
        GreenMailUtil.sendMimeMessage(order);
        FilePolicyReader toFile = new FilePolicyReader();
        toFile.setWriteToFileEnabled(true);
        toFile.setWriteToFileDir(dir.toString());
        MailFolder inbox = inbox();
        // The reader is set to write to files under the test's directory, and it is given to the
        // folder before the folder opens.
        inbox.setFilePolicyReader(toFile);
        inbox.open(Folder.READ_ONLY);
        Multipart received = (Multipart) inbox.getMessage(1).getContent();
        // Each part's content must equal its own text exactly, with nothing carried over from the
        // next part.
        assertEquals("eight pens", received.getBodyPart(0).getContent());
        assertEquals("invoice 8", received.getBodyPart(1).getContent());
        inbox.close(false);
    }

    /**
     * A mail in the inbox is the receiver's event: its output, of the output schema's type, holds the sender, the
     * subject, the sent date (the instant that the mail's Date header gives) and the body.
     */
    @Test
    void aMailInTheInboxIsTheReceiversEvent() throws Exception {
        MimeMessage order = GreenMailUtil.createTextEmail("clerk@orders.test", "shop@orders.test", "Order 8", "eight pens",
                mail.getSmtp().getServerSetup());
        Instant sent = Instant.parse("2026-12-16T21:05:30Z");
        // The sent date goes into the mail's Date header, which the event output must give back.
        order.setSentDate(Date.from(sent));
        GreenMailUtil.sendMimeMessage(order);
        // The event source takes its POP3 settings as arguments rather than from a resource; it
        // polls every interval, and the run ends after the wait.
        String events = ActivityHost.run(ReceiveMailEventSource.class.getName(), "host=127.0.0.1", "port=" + mail.getPop3().getPort(),
                "userName=clerk", "password=s3cret", "pollingInterval=1",
                "--output-schema=src/test/resources/com/tibco/bw/palette/mail/receiverOutput.xsd", "--wait=5000");
        assertTrue(events.startsWith("<ns0:outputClass") && events.contains("<from>shop@orders.test</from>")
                && events.contains("<to>clerk@orders.test</to>") && events.contains("<subject>Order 8</subject>")
                && events.contains("<bodyText>eight pens"), events);
        // The sentdate text is cut out with a regex and parsed with its offset, so the output may
        // use any zone as long as it names the same instant.
        assertEquals(sent, OffsetDateTime.parse(events.replaceAll("(?s).*<sentdate>(.*)</sentdate>.*", "$1")).toInstant(), events);
    }

    @Test
    void aWrongPasswordKeepsTheReceiverFromStarting() throws Exception {
        String events = ActivityHost.run(ReceiveMailEventSource.class.getName(), "host=127.0.0.1", "port=" + mail.getPop3().getPort(),
                "userName=clerk", "password=wrong", "pollingInterval=1", "--wait=500");
        // A refused POP3 login keeps the source from starting and shows as an
        // ActivityLifecycleFault that names the user.
        assertTrue(events.startsWith("fault ActivityLifecycleFault: ") && events.contains("refused the login of user clerk"), events);
    }
}

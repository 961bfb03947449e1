/*
 * Runs the Tuxedo request/response activity and the notification event source in the activity host
 * against an in-memory Tuxedo domain, over the connection that the shared resource's own factory
 * makes. startDomain brings up the domain with one advertised service and starts the
 * shared-resource activator on proxied OSGi objects so the resource can name its bundle. It then
 * creates and starts the connection and keeps it in resources under the name the activities ask
 * for. Each test calls a service or waits for an event through ActivityHost.run and checks the
 * printed XML or fault text. The domain, factory and connection are shared by all tests and
 * stopped once after them.
 */
package com.tibco.bw.palette.tux.runtime;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import org.slf4j.LoggerFactory;

import com.tibco.bw.palette.tux.runtime.receivenotification.ReceiveNotificationEventSource;
import com.tibco.bw.palette.tux.runtime.requestresponse.RequestResponseActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.TuxedoServer;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.bw.sharedresource.tuxconnection.runtime.TuxConnResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import bea.jolt.JoltMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The request/response activity in the activity host, on the connection that the Tuxedo shared resource's factory
 * makes, calling a service of an in-memory Tuxedo domain through the Jolt client's stand-in.
 */
class TuxPaletteTest {

    /**
     * The domain and the connection's server address both use this one value, which is what lets
     * the connection reach the domain.
     */
    private static final String ADDRESS = "//localhost:9000";
    /**
     * Relative to the working directory, so the tests must run from the directory that holds src.
     */
    private static final String SCHEMAS = "src/test/resources/com/tibco/bw/palette/tux/";

    private static TuxedoServer server;
    private static TuxConnResourceFactory factory = new TuxConnResourceFactory();
    private static BWSharedResourceContext context;
    private static Map<String, Object> resources;

    /**
     * Not static, so each test gets its own directory and the in.xml written by call never carries
     * over from another test.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void startDomain() throws Exception {
        server = TuxedoServer.start(ADDRESS, null);
        // The map pairs each field name with the number the schemas carry after the underscore, as
        // in NAME_40970. The handler reads the first NAME occurrence, defaulting to an empty
        // string, and replies with it upper-cased and with its length, so pen comes back as PEN
        // and 3.
        server.advertise("TOUPPER", Map.of("NAME", 40970, "LENGTH", 8203), (request, reply) -> {
            String name = request.getStringItemDef("NAME", 0, "");
            reply.setString("NAME", name.toUpperCase());
            reply.setLong("LENGTH", name.length());
        });
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(TuxPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The context proxy answers getBundles with the module's bundle and every other call with
        // null; the bundle proxy likewise answers only its symbolic name and version, which equal
        // the .bundle.name and .bundle.version set below.
        new Activator().start((BundleContext) Proxy.newProxyInstance(TuxPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        Map<String, Object> config = new HashMap<String, Object>();
        // The same name keys the resources map and is what the activity's
        // tuxConnection=tuxConnection argument refers to.
        config.put(".name", "tuxConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put(TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR.getName(), ADDRESS);
        config.put(TuxconnectionPackage.Literals.TUX_CONNECTION__SECURITY_LEVEL.getName(), "NONE");
        // Settings are keyed by the model's feature names: a plain connection with two threads, no
        // security level and no SSL.
        config.put(TuxconnectionPackage.Literals.TUX_CONNECTION__THREAD_NUM.getName(), 2);
        config.put(TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL.getName(), Boolean.FALSE);
        context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, TuxConnResourceFactory.class));
        // create gives the handler, which goes on the context before start and afterwards yields
        // the started connection for the resources map.
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        resources = Map.of("tuxConnection", handler.getResourceReferenceDescriptor().getResource());
    }

    @AfterAll
    static void stopDomain() throws Exception {
        // The connection is stopped through its factory before the domain it talks to goes away.
        factory.stop(context);
        server.stop();
    }

    private String call(String service) throws Exception {
        // The ServiceName element is sent empty; the service to call comes from the serviceName
        // argument, as the NOSUCH test shows.
        return call(service, "<input><ServiceName/><NAME_40970>pen</NAME_40970></input>", SCHEMAS + "toupperIn.xsd",
                SCHEMAS + "toupper.xsd");
    }

    private String call(String service, String in, String inputSchema, String outputSchema) throws Exception {
        String input = Files.writeString(dir.resolve("in.xml"), in).toString();
        // The outputSchema property gets only the file name, such as toupper.xsd, while
        // --input-schema and --output-schema give the host the full paths; requestTimeout is
        // passed as 0.
        return ActivityHost.run(resources, RequestResponseActivity.class.getName(), input, "tuxConnection=tuxConnection",
                "serviceName=" + service, "outputSchema=" + Path.of(outputSchema).getFileName(), "requestTimeout=0",
                "--input-schema=" + inputSchema, "--output-schema=" + outputSchema);
    }

    @Test
    void aServiceCallGivesTheReplyFields() throws Exception {
        // The cast assumes Logback is the SLF4J binding; the appender is detached in finally so a
        // failing call leaves no capture on the root logger for later tests.
        Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        appender.start();
        root.addAppender(appender);
        String output;
        try {
            output = call("TOUPPER");
        } finally {
            root.detachAppender(appender);
        }
        // Traced: pen goes out as NAME, the handler replies PEN and 3, and they come back under
        // the output schema's elements NAME_40970 and LENGTH_8203.
        assertTrue(output.contains("RfcResponse_toupper") && output.contains(">PEN</NAME_40970>")
                && output.contains(">3</LENGTH_8203>"), output);
        // the activity's debug line shows the catalogue's text, not the bare key
        assertTrue(appender.list.stream().anyMatch(e -> e.getFormattedMessage().contains("Output of activity ")
                && e.getFormattedMessage().contains(">PEN</NAME_40970>")), output);
    }

    @Test
    void aSchemaElementWithoutAFieldIdIsNoFieldOfTheCall() throws Exception {
        // Remark has neither a tux:fieldID nor an id after an underscore
        String remark = "<xs:element name=\"Remark\" type=\"xs:string\" minOccurs=\"0\"/></xs:sequence>";
        // The element is spliced in by replacing the closing sequence tag with itself plus that
        // tag; the copies keep the original file names, so the outputSchema property is the same
        // as in the default call.
        Path inputSchema = Files.writeString(dir.resolve("toupperIn.xsd"),
                Files.readString(Path.of(SCHEMAS + "toupperIn.xsd")).replace("</xs:sequence>", remark));
        Path outputSchema = Files.writeString(dir.resolve("toupper.xsd"),
                Files.readString(Path.of(SCHEMAS + "toupper.xsd")).replace("</xs:sequence>", remark));
        String output = call("TOUPPER", "<input><ServiceName/><NAME_40970>pen</NAME_40970><Remark>gift</Remark></input>",
                inputSchema.toString(), outputSchema.toString());
        // Remark carries a value in the input, yet the output must not mention it at all.
        assertTrue(output.contains(">PEN</NAME_40970>") && !output.contains("Remark"), output);
    }

    @Test
    void aReplyCharAboveSevenBitsKeepsItsCharacter() throws Exception {
        // Advertised on the shared domain from inside this test. (byte) 0xE9 is -23 as a Java
        // byte, so expecting U+00E9 means the reply must come out as character 233, not as -23.
        server.advertise("GRADE", Map.of("NAME", 40970, "GRADE", 16385), (request, reply) -> reply.setByte("GRADE", (byte) 0xE9));
        // Built from toupper.xsd by renaming its toupper name to grade and its NAME_40970 element
        // to GRADE_16385, the second pair advertised just above.
        Path outputSchema = Files.writeString(dir.resolve("grade.xsd"), Files.readString(Path.of(SCHEMAS + "toupper.xsd"))
                .replace("toupper\"", "grade\"").replace("NAME_40970", "GRADE_16385"));
        String output = call("GRADE", "<input><ServiceName/><NAME_40970>pen</NAME_40970></input>", SCHEMAS + "toupperIn.xsd",
                outputSchema.toString());
        assertTrue(output.contains(">\u00e9</GRADE_16385>"), output);
    }

    @Test
    void aConnectionSavedWithoutItsSslSettingIsMade() throws Exception {
        // A copy of the running connection's settings with only the SSL flag removed, handed to a
        // new factory that is never started; the test needs only create to return a handler.
        Map<String, Object> config = new HashMap<String, Object>(context.getSharedResourceConfiguration());
        config.remove(TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL.getName());
        assertNotNull(new TuxConnResourceFactory().create(new BWSharedResourceContext(config,
                new BWSharedResourceLogger(config, TuxConnResourceFactory.class))));
    }

    @Test
    void aServiceThatTheRepositoryLacksFailsTheActivity() throws Exception {
        // NOSUCH is never advertised, so the call ends in a lifecycle fault that names the missing
        // service.
        String fault = call("NOSUCH");
        assertTrue(fault.startsWith("fault RequestResponseActivityLifecycleFault") && fault.contains("'NOSUCH' Tuxedo service not present"), fault);
    }

    @Test
    void aPostedEventRaisesTheNotificationWithItsFields() throws Exception {
        // supplyAsync runs the event source on the common pool while this thread posts. If it
        // throws, the future completes exceptionally, which ends the loop and makes get throw.
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(resources, ReceiveNotificationEventSource.class.getName(), "tuxConnection=tuxConnection",
                        "eventName=SHIPPED", "--output-schema=" + SCHEMAS + "shipped.xsd", "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A message with one field, ORDER_ID, paired with its number the same way as the service
        // fields above.
        JoltMessage message = new JoltMessage(Map.of("ORDER_ID", 40971));
        message.setString("ORDER_ID", "7");
        // the event source subscribes on its own thread: post until it has raised an event
        while (!events.isDone()) {
            server.post("SHIPPED", message);
            Thread.sleep(20);
        }
        // The loop only ends once the future is done, so get returns or throws at once; the check
        // needs both the posted field value and the event's own name.
        String event = events.get(10, TimeUnit.SECONDS);
        assertTrue(event.contains(">7</ORDER_ID>") && event.contains(">SHIPPED</EventName>"), event);
    }
}

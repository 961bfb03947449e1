/*
 * Runs the CICS interaction activities end to end in the activity host against an in-memory
 * region. startFramework starts the shared-resource Activator with a proxy bundle context that
 * lists one proxy bundle, and defines region CICSA with a user and three programs. run builds a
 * CTG connection configuration, creates and starts the connection resource through its factory,
 * and writes the input XML and its schema to the temporary directory. It then runs the activity
 * with the resource under the name that the Region setting gives. The factory is stopped
 * afterwards, and the tests check the host's output string.
 */
package com.tibco.bw.palette.cics.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ctg.client.CicsRegion;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The CICS interaction in the activity host, through the transaction gateway's client, on a connection that
 * the CICS connection's factory makes, against an in-memory region whose program the test defines.
 */
class CicsPaletteTest {

    @TempDir
    Path dir;

    @BeforeAll
    static void startFramework() throws Exception {
        // Reading eINSTANCE initialises the CICS model package before any activity is run.
        CicsmodelPackage.eINSTANCE.getNsURI();
        // The bundle proxy answers only getSymbolicName and getVersion and returns null for every
        // other call; these two values are the ones run puts under .bundle.name and
        // .bundle.version.
        Bundle module = (Bundle) Proxy.newProxyInstance(CicsPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The context proxy answers getBundles with that single bundle and returns null for
        // everything else.
        new Activator().start((BundleContext) Proxy.newProxyInstance(CicsPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // the program answers its commarea reversed
        CicsRegion.define("CICSA").user("clerk", "s3cret").program("ORDERS",
                (commarea, channel) -> new StringBuilder(new String(commarea, StandardCharsets.ISO_8859_1)).reverse().toString()
                        .getBytes(StandardCharsets.ISO_8859_1))
                // and its channel's container REQUEST reversed in container REPLY
                .program("ORDERCH", (commarea, channel) -> {
                    // ORDERCH writes its reply to container REPLY and returns null, so it gives no
                    // commarea back.
                    channel.createContainer("REPLY", new StringBuilder(new String(channel.getContainer("REQUEST").getBITData(),
                            StandardCharsets.ISO_8859_1)).reverse().toString().getBytes(StandardCharsets.ISO_8859_1));
                    return null;
                })
                // and its channel's 16-character container ORDERREQUESTDATA unchanged in container REPLY
                .program("ORDERLN", (commarea, channel) -> {
                    // ORDERREQUESTDATA is 16 characters long, and the program copies its bytes
                    // unchanged into REPLY.
                    channel.createContainer("REPLY", channel.getContainer("ORDERREQUESTDATA").getBITData());
                    return null;
                });
    }

    private static String base64(String text) {
        // ISO-8859-1 turns each character into one byte, so "pen" becomes three bytes, and
        // reversing the string reverses the bytes.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Runs the interaction on program ORDERS with "pen" as its commarea, signed on with that password. */
    private String interaction(String password) throws Exception {
        return run(InteractionActivity.class, "ORDERS", password, "<InteractionInput><bytes>" + base64("pen") + "</bytes></InteractionInput>",
                "<element name=\"bytes\" type=\"base64Binary\"/>");
    }

    /** Runs the activity on the program, its input element InteractionInput of the schema's children, with the further settings. */
    private String run(Class<?> activity, String program, String password, String input, String children, String... settings) throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        // The resource name "cicsConnection" is the same name that run's Region argument and the
        // host's resource map use.
        config.put(".name", "cicsConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("Host", "localhost");
        config.put("Port", "2006");
        config.put("ConType", "CTG");
        // CtgServer names region CICSA, which startFramework defined, and the user and password
        // are checked against it.
        config.put("CtgServer", "CICSA");
        config.put("Userid", "clerk");
        config.put("Password", password);
        config.put("TranName", "CSMI");
        CicsConnectionResourceFactory factory = new CicsConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The handler is created first and set on the context before start, because start takes
        // that same context.
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        try {
            Path in = Files.writeString(dir.resolve("in.xml"), input);
            // The schema declares InteractionInput as a sequence of the given children, so input
            // must follow their order.
            Path schema = Files.writeString(dir.resolve("in.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\"><element name=\"InteractionInput\">"
                    + "<complexType><sequence>" + children + "</sequence></complexType></element></schema>");
            // The arguments are the activity class name, the input file, the program and the
            // region, then any extra settings, and finally the schema and a 5000 wait.
            List<String> args = new ArrayList<String>(List.of(activity.getName(), in.toString(), "ProgramName=" + program, "Region=cicsConnection"));
            args.addAll(List.of(settings));
            args.addAll(List.of("--input-schema=" + schema, "--wait=5000"));
            return ActivityHost.run(Collections.<String, Object>singletonMap("cicsConnection", handler.getResourceReferenceDescriptor().getResource()),
                    args.toArray(new String[0]));
        } finally {
            // Runs even when the host throws, so each test stops the connection it started.
            factory.stop(context);
        }
    }

    @Test
    void interactionRunsTheProgramOnItsCommarea() throws Exception {
        String out = interaction("s3cret");
        // The ORDERS program reverses "pen" into "nep", and the output carries it base64-encoded
        // again.
        assertTrue(out.contains("<bytes>" + base64("nep") + "</bytes>"), out);
    }

    @Test
    void wrongPasswordGivesTheGatewaysSecurityError() throws Exception {
        String out = interaction("wrong");
        // A password the region does not know gives a CicsException fault that names the gateway's
        // security error.
        assertTrue(out.startsWith("fault CicsException") && out.contains("ECI_ERR_SECURITY_ERROR"), out);
    }

    @Test
    void theConnectionFailsOverToItsAlternateHost() {
        CicsConnectionResource resource = new CicsConnectionResource(Map.of("Host", "primary", "Port", "2006", "AlternateHosts", "backup:2007"));
        // With primary and AlternateHosts backup:2007 configured, nextHost returns the alternate.
        assertEquals("backup:2007", resource.nextHost().toString());
    }

    private String containerInteraction(String containers) throws Exception {
        // InputContainer has minOccurs 0, so an input without it still matches the schema and
        // reaches the activity.
        return run(ContainerInteractionActivity.class, "ORDERCH", "s3cret", "<InteractionInput><ChannelName>ORDERS</ChannelName>" + containers
                + "</InteractionInput>", "<element name=\"ChannelName\" type=\"string\"/><element name=\"InputContainer\" minOccurs=\"0\">"
                + "<complexType><sequence><element name=\"ContainerName\" type=\"string\"/><element name=\"bytes\" type=\"base64Binary\"/>"
                + "</sequence></complexType></element>");
    }

    @Test
    void containerInteractionRunsTheProgramOnItsChannel() throws Exception {
        String out = containerInteraction("<InputContainer><ContainerName>REQUEST</ContainerName><bytes>" + base64("pen") + "</bytes></InputContainer>");
        assertTrue(out.contains("<OutputContainer><ContainerName>REPLY</ContainerName><bytes>" + base64("nep") + "</bytes></OutputContainer>"), out);
    }

    @Test
    void containerInteractionWithoutAnInputContainerGivesTheMissingParameterFault() throws Exception {
        // Without an input container the activity faults with a CicsException that names
        // InputContainer.
        String out = containerInteraction("");
        assertTrue(out.startsWith("fault CicsException") && out.contains("InputContainer"), out);
    }

    @Test
    void interactionOnAContainerNamedPastSixteenCharactersSendsItUnderItsFirstSixteen() throws Exception {
        // ORDERREQUESTDATAS has seventeen characters, and its first sixteen are ORDERREQUESTDATA,
        // the container ORDERLN reads, so "pen" comes back unchanged.
        String out = run(InteractionActivity.class, "ORDERLN", "s3cret", "<InteractionInput><bytes>" + base64("pen") + "</bytes></InteractionInput>",
                "<element name=\"bytes\" type=\"base64Binary\"/>", "CommunicationType=Container", "ContainerIn=ORDERREQUESTDATAS", "ContainerOut=REPLY");
        assertTrue(out.contains("<bytes>" + base64("pen") + "</bytes>"), out);
    }
}

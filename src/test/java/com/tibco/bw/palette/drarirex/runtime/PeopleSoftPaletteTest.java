/*
 * Runs the component interface and integration broker activities and event sources end to end
 * through ActivityHost, against an in-process application server and gateway built by
 * PeopleSoftServer. startApplicationServer starts the shared-resource Activator on proxy OSGi
 * objects. It then registers a user, components with seeded rows, a message queue, a node and a
 * message, and starts the gateway once for the whole class. Each test builds its activity's EMF
 * configuration, saves it as XMI in the temporary directory, and runs it with a connection that
 * DrariRexConfigurationResourceFactory makes from a configuration map. All tests read and change
 * the same server, so a test that adds received messages must leave the counts the others assert.
 */
package com.tibco.bw.palette.drarirex.runtime;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.palette.drarirex.runtime.cieventreceiver.CIEventReceiverSource;
import com.tibco.bw.palette.drarirex.runtime.cirequest.CIRequestActivity;
import com.tibco.bw.palette.drarirex.runtime.eventlistener.CISingletonEventListener;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.cirequestresponse.CIRequestResponseActivity;
import com.tibco.bw.palette.drarirex.runtime.ibeventinvocation.IBEventInvocationEventSource;
import com.tibco.bw.palette.drarirex.runtime.ibeventreceiver.IBEventReceiverEventSource;
import com.tibco.bw.palette.drarirex.runtime.ibrequest.IBRequestActivity;
import com.tibco.bw.palette.drarirex.runtime.replytoibevent.ReplyToIBEventActivity;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.PeopleSoftServer;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import DrariRex.Generated.CompIntfc.ITibMqueueSrchCiCollection;
import DrariRex.Generated.CompIntfc.TibMqueueDataCi;
import DrariRex.Generated.CompIntfc.TibMqueueSrchCi;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

import psft.pt8.joa.IObject;
import psft.pt8.joa.ISession;

/**
 * The PeopleSoft palette's component interface and integration broker requests, run through ActivityHost on the
 * connection that DrariRexConfigurationResourceFactory makes, against an in-memory application server and its
 * integration gateway (PeopleSoftServer) reached through the Java Object Adapter's stand-in.
 */
class PeopleSoftPaletteTest {

    /**
     * The server is started at this address, and the connection's applicationServerName uses it
     * too, so the two always agree.
     */
    private static final String ADDRESS = "//127.0.0.1:9033";

    /**
     * Started once in startApplicationServer and stopped in stopApplicationServer; every test
     * reads and changes this same instance.
     */
    private static PeopleSoftServer server;

    /**
     * The URL that startGateway returns, set as the HTTP URL of every integration broker request.
     */
    private static String gateway;

    /**
     * A fresh directory for each test. The XMI, input and schema files are written here at fixed
     * names and overwritten by later calls within the same test.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void startApplicationServer() throws Exception {
        // A proxy Bundle that answers only its symbolic name and version, matching the
        // .bundle.name and .bundle.version entries of the connection configuration; every other
        // method returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "hr.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The Activator is started on a BundleContext whose getBundles lists only that module,
        // before any test builds a connection.
        new Activator().start((BundleContext) Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        server = PeopleSoftServer.start(ADDRESS);
        // The login that connection() uses; aWrongPasswordDoesNotConnect gives another password so
        // that the login is refused.
        server.addUser("PS", "s3cret");
        // The component interface that the CI tests read and write, keyed by BARG_UNIT and seeded
        // with the row of key 7 that the get test expects.
        server.addComponent("CI_BARG_UNIT_TBL", List.of("BARG_UNIT"), "DESCR")
                .addRow(Map.of("BARG_UNIT", "7", "DESCR", "Pen makers"));
        // the message queue that PeopleSoft fills with the component interfaces' events: a correction is not published
        server.addComponent("TIB_MQUEUE_SRCH_CI", List.of("TIB_STATUS"), "TIB_SEQ_FROM", "TIB_SEQ_TO")
                .addRow(Map.of("TIB_STATUS", "N", "TIB_SEQ_FROM", 1, "TIB_SEQ_TO", 2));
        // Two queued events for the same component interface. Sequence 1, in mode C, is the
        // correction that the comment above says is not published; the CI event test expects only
        // the data of sequence 2, in mode A.
        PeopleSoftServer.Component queue = server.addComponent("TIB_MQUEUE_DATA_CI", List.of("TIB_SEQ"), "TIB_EVENT_NAME", "TIB_STATUS",
                "TIB_MODE", "TIB_MSG_DATA");
        queue.addRow(Map.of("TIB_SEQ", 1, "TIB_EVENT_NAME", "CI_BARG_UNIT_TBL", "TIB_STATUS", "N", "TIB_MODE", "C",
                "TIB_MSG_DATA", "<CI_BARG_UNIT_TBL><BARG_UNIT>9</BARG_UNIT><DESCR>Corrected</DESCR></CI_BARG_UNIT_TBL>"));
        queue.addRow(Map.of("TIB_SEQ", 2, "TIB_EVENT_NAME", "CI_BARG_UNIT_TBL", "TIB_STATUS", "N", "TIB_MODE", "A",
                "TIB_MSG_DATA", "<CI_BARG_UNIT_TBL><BARG_UNIT>9</BARG_UNIT><DESCR>Clock makers</DESCR></CI_BARG_UNIT_TBL>"));
        server.addNode("TIBCO_NODE", null);
        // Only ORDER_SYNC is registered with the gateway, so a request for any other message, such
        // as PAYROLL_SYNC in the request test, is refused.
        server.addMessage("ORDER_SYNC");
        // The gateway is started after its node and message are registered, and its URL is kept
        // for the IBRequest configurations.
        gateway = server.startGateway();
    }

    @AfterAll
    static void stopApplicationServer() {
        server.stop();
    }

    /**
     * One field description in the form the connection schema reads: a string field taken as
     * runtime input and not a trigger, with key marking it as a key field.
     */
    private static Map<String, Object> field(String name, boolean key) {
        Map<String, Object> field = new HashMap<>();
        field.put("name", name);
        field.put("dataType", "string");
        field.put("key", key);
        field.put("trigger", false);
        field.put("runtimeInput", true);
        return field;
    }

    /** The connection, made by its factory from the configuration that the engine hands it. */
    private static Object connection() throws Exception {
        return connection("s3cret");
    }

    /**
     * Assembles the configuration map that the factory receives: an integration schema with two
     * component interfaces and four integration broker messages, then the login and pool settings.
     * The factory's create gives a dependency handler whose resource reference descriptor holds
     * the connection object. Each call makes a new connection, so a test that needs one connection
     * for both an event source and a reply keeps it and passes it on.
     */
    private static Object connection(String password) throws Exception {
        Map<String, Object> getKeys = new HashMap<>();
        // getKeys holds only the key field, and the same map serves as createKeys.
        getKeys.put("psFields", List.of(field("BARG_UNIT", true)));
        Map<String, Object> properties = new HashMap<>();
        properties.put("runtimeInput", true);
        properties.put("fields", List.of(field("BARG_UNIT", true), field("DESCR", false)));
        Map<String, Object> ci = new HashMap<>();
        ci.put("name", "CI_BARG_UNIT_TBL");
        ci.put("ciName", "CI_BARG_UNIT_TBL");
        ci.put("dummyNode", false);
        ci.put("getKeys", getKeys);
        ci.put("createKeys", getKeys);
        ci.put("properties", properties);
        // TEST_EMPLOYEE_TEAMS copies the CI description under another name. The server defines no
        // such component, and the unknown-component test relies on that.
        Map<String, Object> teams = new HashMap<>(ci);
        teams.put("name", "TEST_EMPLOYEE_TEAMS");
        teams.put("ciName", "TEST_EMPLOYEE_TEAMS");
        Map<String, Object> ibProperties = new HashMap<>();
        // The flat fields ORDER_ID and ITEM, which ORDER_SYNC.VERSION_1 uses directly and
        // ORDER_PUB.VERSION_1 reuses as the fields of its ORDER_HDR record.
        ibProperties.put("fields", List.of(Map.of("name", "ORDER_ID", "dataType", "string"), Map.of("name", "ITEM", "dataType", "string")));
        Map<String, Object> ib = new HashMap<>();
        ib.put("name", "ORDER_SYNC.VERSION_1");
        ib.put("dummyNode", false);
        ib.put("properties", ibProperties);
        Map<String, Object> unknownIb = new HashMap<>(ib);
        // PAYROLL_SYNC.VERSION_1 is in the connection's schema but is not known to the gateway.
        unknownIb.put("name", "PAYROLL_SYNC.VERSION_1");
        // a message of one record, ORDER_HDR, that PeopleSoft publishes
        Map<String, Object> published = new HashMap<>(ib);
        published.put("name", "ORDER_PUB.VERSION_1");
        published.put("properties", Map.of("records", List.of(Map.of("recordName", "ORDER_HDR", "fields", ibProperties.get("fields")))));
        // a message of two records side by side
        Map<String, Object> twoRecords = new HashMap<>(ib);
        twoRecords.put("name", "ORDER_SYNC.VERSION_2");
        twoRecords.put("properties", Map.of("records", List.of(
                Map.of("recordName", "ORDER_HDR", "fields", List.of(Map.of("name", "ORDER_ID", "dataType", "string"))),
                Map.of("recordName", "ORDER_LINE", "fields", List.of(Map.of("name", "ITEM", "dataType", "string"))))));
        Map<String, Object> integration = new HashMap<>();
        integration.put("componentInterface", List.of(ci, teams));
        integration.put("integrationBroker", List.of(ib, unknownIb, published, twoRecords));

        Map<String, Object> config = new HashMap<>();
        config.put(".name", "hrConnection");
        config.put(".bundle.name", "hr.module");
        config.put(".bundle.version", "1.0.0");
        config.put("applicationServerName", ADDRESS);
        config.put("loginName", "PS");
        config.put("password", password);
        config.put("uid", "u1");
        config.put("numberOfConnections", 1);
        config.put("reconnectAttempts", 0);
        config.put("reconnectInterval", 10);
        config.put("useDomainPassword", false);
        config.put("outboundPollingInterval", 1000);
        // The integration schema sits under DrariRexIntegration inside schema; the
        // unknown-component test shows that an activity's name is looked up in these lists.
        config.put("schema", Map.of("DrariRexIntegration", integration));
        DrariRexConfigurationResourceFactory factory = new DrariRexConfigurationResourceFactory();
        // BWSharedResourceContext wraps the map together with a logger built from the same map and
        // the factory's class.
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        // The connection object is taken from the handler's resource reference descriptor; run
        // registers it with the host under the name hrConnection.
        return handler.getResourceReferenceDescriptor().getResource();
    }

    private String run(String activity, EObject config, String input, String inputSchema) throws Exception {
        return run(connection(), activity, config, input, inputSchema);
    }

    private String run(Object connection, String activity, EObject config, String input, String inputSchema) throws Exception {
        // Saves the configuration as config.xmi, because the host reads the activity's
        // configuration from that file path. The connection is registered under hrConnection, the
        // name that both the Connection attribute and each configuration's setConnection use.
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
        xmi.getContents().add(config);
        xmi.save(null);
        // The input and schema files are rewritten at fixed names, so calls within one test must
        // not overlap.
        Path in = Files.writeString(dir.resolve("in.xml"), input);
        // Without an input schema the host gets no --input-schema argument; the integration broker
        // requests use this form.
        if (inputSchema == null) {
            return ActivityHost.run(Map.of("hrConnection", connection), activity, dir.resolve("config.xmi").toString(), in.toString(),
                    "Connection=hrConnection");
        }
        Path xsd = Files.writeString(dir.resolve("in.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">" + inputSchema + "</xs:schema>");
        return ActivityHost.run(Map.of("hrConnection", connection), activity, dir.resolve("config.xmi").toString(), in.toString(),
                "Connection=hrConnection", "--input-schema=" + xsd);
    }

    /** The input of a component interface activity: its sections (GETKEYS, CREATEKEYS, PROPERTIES) of text fields, and their schema. */
    private static String[] ciInput(String name, String... sections) {
        // Each section is written as "NAME:field=value,field=value". For "GETKEYS:BARG_UNIT=7",
        // the XML gains a GETKEYS element holding BARG_UNIT with the text 7, and the schema gains
        // a GETKEYS element with one xs:string BARG_UNIT. Names and values are split on ':', ','
        // and '=' and inserted unescaped, so none of these characters, nor markup, may appear in
        // them.
        StringBuilder xml = new StringBuilder("<input><body><" + name + ">");
        StringBuilder xsd = new StringBuilder("<xs:element name=\"input\"><xs:complexType><xs:sequence><xs:element name=\"body\"><xs:complexType>"
                + "<xs:sequence><xs:element name=\"" + name + "\"><xs:complexType><xs:sequence>");
        for (String section : sections) {
            String[] parts = section.split(":");
            xml.append("<").append(parts[0]).append(">");
            xsd.append("<xs:element name=\"").append(parts[0]).append("\"><xs:complexType><xs:sequence>");
            for (String field : parts[1].split(",")) {
                String[] value = field.split("=");
                xml.append("<").append(value[0]).append(">").append(value[1]).append("</").append(value[0]).append(">");
                xsd.append("<xs:element name=\"").append(value[0]).append("\" type=\"xs:string\"/>");
            }
            xml.append("</").append(parts[0]).append(">");
            xsd.append("</xs:sequence></xs:complexType></xs:element>");
        }
        xml.append("</" + name + "></body></input>");
        // Closes, in order, the sequence, type and element of the component, then those of body,
        // then those of input, matching the three levels opened above.
        xsd.append("</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>");
        // The XML document is at index 0 and its schema at index 1.
        return new String[] { xml.toString(), xsd.toString() };
    }

    private String getComponent(String name) throws Exception {
        return getComponent(connection(), name);
    }

    private String getComponent(Object connection, String name) throws Exception {
        // Reads the row of key 7 through CIRequestResponse, so the answer depends on the seeded
        // row and on whether the server defines the named component.
        CIRequestResponse config = DrarirexFactory.eINSTANCE.createCIRequestResponse();
        config.setConnection("hrConnection");
        config.setSchema(name);
        String[] input = ciInput(name, "GETKEYS:BARG_UNIT=7");
        return run(connection, CIRequestResponseActivity.class.getName(), config, input[0], input[1]);
    }

    private String requestComponent(String... sections) throws Exception {
        // Sends the given sections through CIRequest on a new connection. CIRequest's effect is
        // checked on the server's rows rather than in its output.
        CIRequest config = DrarirexFactory.eINSTANCE.createCIRequest();
        config.setConnection("hrConnection");
        config.setSchema("CI_BARG_UNIT_TBL");
        String[] input = ciInput("CI_BARG_UNIT_TBL", sections);
        return run(CIRequestActivity.class.getName(), config, input[0], input[1]);
    }

    @Test
    void componentInterfaceRequestCreatesTheRowAndACreateOfAnExistingKeyIsTheServersError() throws Exception {
        // Key 8 is new, so the create succeeds and the server gains that row, which stays for the
        // rest of the class.
        String created = requestComponent("GETKEYS:BARG_UNIT=8", "CREATEKEYS:BARG_UNIT=8", "PROPERTIES:DESCR=Ink makers");
        assertTrue(!created.startsWith("fault"), created);
        assertTrue(server.component("CI_BARG_UNIT_TBL").rows().stream()
                .anyMatch(row -> "8".equals(row.get("BARG_UNIT")) && "Ink makers".equals(row.get("DESCR"))), created);

        // Key 7 was seeded, so creating it again must come back as the operation fault carrying
        // the server's message.
        String again = requestComponent("CREATEKEYS:BARG_UNIT=7", "PROPERTIES:DESCR=Pen sellers");
        assertTrue(again.startsWith("fault DrariRexOperationExceptionFault") && again.contains("A row with these keys already exists"), again);
    }

    @Test
    void aWrongPasswordDoesNotConnect() throws Exception {
        // The refusal surfaces only when the activity runs, as the plug-in fault, not when the
        // factory builds the connection.
        String refused = getComponent(connection("wrong"), "CI_BARG_UNIT_TBL");
        assertTrue(refused.startsWith("fault DrariRexPluginExceptionFault") && refused.contains("Cannot connect to the application server"), refused);
    }

    @Test
    void componentInterfaceGetGivesTheRowOfTheKeysAndAnUnknownComponentIsTheClientsError() throws Exception {
        String found = getComponent("CI_BARG_UNIT_TBL");
        // The seeded row of key 7 comes back in PROPERTIES, with both of its fields in schema
        // order.
        assertTrue(found.contains("<PROPERTIES><BARG_UNIT>7</BARG_UNIT><DESCR>Pen makers</DESCR></PROPERTIES>"), found);

        // a component interface of the connection's schema that the application server does not define
        String unknown = getComponent("TEST_EMPLOYEE_TEAMS");
        // The component is in the connection's schema, but the server does not give it, which
        // comes back as the operation fault rather than the plug-in fault.
        assertTrue(unknown.startsWith("fault DrariRexOperationExceptionFault")
                && unknown.contains("The application server did not give the component interface TEST_EMPLOYEE_TEAMS"), unknown);
    }

    @Test
    void aFieldWithoutValueInTheRowIsGivenEmpty() throws Exception {
        // the application server gives no value (null) for a field of the row that holds none
        Map<String, Object> row = new HashMap<>();
        // A HashMap is used because Map.of rejects null values, and DESCR must be stored as null.
        row.put("BARG_UNIT", "5");
        row.put("DESCR", null);
        server.component("CI_BARG_UNIT_TBL").addRow(row);
        CIRequestResponse config = DrarirexFactory.eINSTANCE.createCIRequestResponse();
        config.setConnection("hrConnection");
        config.setSchema("CI_BARG_UNIT_TBL");
        String[] input = ciInput("CI_BARG_UNIT_TBL", "GETKEYS:BARG_UNIT=5");
        String found = run(CIRequestResponseActivity.class.getName(), config, input[0], input[1]);
        // Only the opening of the DESCR element is checked, so both an empty element and a
        // self-closing one pass.
        assertTrue(!found.startsWith("fault") && found.contains("<PROPERTIES><BARG_UNIT>5</BARG_UNIT><DESCR"), found);
    }

    private String request(String message) throws Exception {
        // The message's fields are sent inside a <message>_DATA element under body, with no input
        // schema.
        IBRequest config = DrarirexFactory.eINSTANCE.createIBRequest();
        config.setConnection("hrConnection");
        config.setSchema(message);
        config.setHttpURL(gateway);
        config.setRequestingNode("TIBCO_NODE");
        return run(IBRequestActivity.class.getName(), config,
                "<input><body><" + message + "><" + message + "_DATA><ORDER_ID>7</ORDER_ID><ITEM>pen</ITEM></" + message + "_DATA></"
                        + message + "></body></input>", null);
    }

    @Test
    void integrationBrokerRequestReachesTheGatewayAndAnUnknownMessageIsRefused() throws Exception {
        String sent = request("ORDER_SYNC.VERSION_1");
        // received() lists the documents that the gateway accepted. Exactly one is expected here,
        // which relies on the other request test removing the messages it adds.
        assertTrue(!sent.startsWith("fault") && server.received().size() == 1, sent);
        String data = server.received().get(0).getElementsByTagName("Data").item(0).getTextContent();
        // The gateway keeps the message in a Data element whose text holds the sent fields and an
        // AUDIT_ACTN of A.
        assertTrue(data.contains("<ORDER_ID>7</ORDER_ID><ITEM>pen</ITEM>") && data.contains("<AUDIT_ACTN>A</AUDIT_ACTN>"), data);

        // the gateway answers status code 20 for a message that it does not know
        String refused = request("PAYROLL_SYNC.VERSION_1");
        // The refused message is not added to received(), so the count stays at 1.
        assertTrue(refused.startsWith("fault DrariRexPluginExceptionFault") && server.received().size() == 1, refused);
    }

    @Test
    void integrationBrokerRequestSendsEveryRecordOfTheMessage() throws Exception {
        IBRequest config = DrarirexFactory.eINSTANCE.createIBRequest();
        config.setConnection("hrConnection");
        config.setSchema("ORDER_SYNC.VERSION_2");
        config.setHttpURL(gateway);
        config.setRequestingNode("TIBCO_NODE");
        // The count taken before the run lets this test find its own message whatever order the
        // tests run in.
        int before = server.received().size();
        try {
            String sent = run(IBRequestActivity.class.getName(), config, "<input><body><ORDER_SYNC.VERSION_2><ORDER_SYNC.VERSION_2_DATA>"
                    + "<ORDER_HDR><item><ORDER_ID>7</ORDER_ID></item></ORDER_HDR><ORDER_LINE><item><ITEM>crème</ITEM></item></ORDER_LINE>"
                    + "</ORDER_SYNC.VERSION_2_DATA></ORDER_SYNC.VERSION_2></body></input>", null);
            assertTrue(!sent.startsWith("fault") && server.received().size() == before + 1, sent);
            String data = server.received().get(before).getElementsByTagName("Data").item(0).getTextContent();
            // Each record of the two-record message becomes its own element with class R, in input
            // order, and the accented character arrives unchanged.
            assertTrue(data.contains("<ORDER_HDR class=\"R\"><ORDER_ID>7</ORDER_ID></ORDER_HDR><ORDER_LINE class=\"R\"><ITEM>crème</ITEM></ORDER_LINE>"), data);
        } finally {
            // the gateway's messages are counted by the request test
            while (server.received().size() > before) {
                // Each removal at the same index shifts later entries down, so the loop ends once
                // the list is back to its earlier size.
                server.received().remove(before);
            }
        }
    }

    private static int freePort() throws IOException {
        // Binding port 0 lets the system pick a free port; the socket is closed before the number
        // is returned, so the event source can bind to it.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** The event sources' output type: the ORDER_HDR records of ORDER_PUB.VERSION_1, after the fields that the prefix gives. */
    private Path eventSchema(String prefix) throws IOException {
        // Writes out.xsd with ActivityOutput in the integration broker namespace: the prefix's
        // elements, then body holding the message, whose _DATA element holds an unbounded list of
        // ORDER_HDR items, followed by OpCode. Within each item, ITEM is declared before ORDER_ID,
        // and the events follow that order even though the published record gives ORDER_ID first.
        return Files.writeString(dir.resolve("out.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" "
                + "targetNamespace=\"http://www.tibco.com/peoplesoft/ib\"><xs:element name=\"ActivityOutput\"><xs:complexType><xs:sequence>"
                + prefix + "<xs:element name=\"body\" form=\"unqualified\"><xs:complexType><xs:sequence><xs:element name=\"ORDER_PUB.VERSION_1\" form=\"unqualified\">"
                + "<xs:complexType><xs:sequence><xs:element name=\"ORDER_PUB.VERSION_1_DATA\" form=\"unqualified\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"ORDER_HDR\" form=\"unqualified\"><xs:complexType><xs:sequence><xs:element name=\"item\" form=\"unqualified\" maxOccurs=\"unbounded\">"
                + "<xs:complexType><xs:sequence><xs:element name=\"ITEM\" form=\"unqualified\" type=\"xs:string\"/>"
                + "<xs:element name=\"ORDER_ID\" form=\"unqualified\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>"
                + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>"
                + "<xs:element name=\"OpCode\" form=\"unqualified\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>"
                + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>");
    }

    /**
     * One ORDER_HDR record with ORDER_ID before ITEM, and a PSCAMA record whose AUDIT_ACTN, A, the
     * tests expect to see as the OpCode.
     */
    private static final String PUBLISHED = "<ORDER_PUB><MsgData><Transaction><ORDER_HDR class=\"R\"><ORDER_ID>7</ORDER_ID><ITEM>pen</ITEM>"
            + "</ORDER_HDR><PSCAMA class=\"R\"><AUDIT_ACTN>A</AUDIT_ACTN></PSCAMA></Transaction></MsgData></ORDER_PUB>";

    @Test
    void aMessageThatTheGatewayPublishesRaisesTheEventOfItsRecords() throws Exception {
        int port = freePort();
        IBEventReceiver config = DrarirexFactory.eINSTANCE.createIBEventReceiver();
        config.setConnection("hrConnection");
        config.setSchema("ORDER_PUB.VERSION_1");
        config.setHttpPort(port);
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("receiver.xmi").toString()));
        xmi.getContents().add(config);
        xmi.save(null);
        Path xsd = eventSchema("");
        Object connection = connection();
        // The event source runs on a pool thread until its first event or the end of its --wait
        // limit, while this thread publishes.
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(Map.of("hrConnection", connection), IBEventReceiverEventSource.class.getName(),
                        dir.resolve("receiver.xmi").toString(), "Connection=hrConnection", "--output-schema=" + xsd, "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // the listener starts on the event source's thread: publish until it has raised an event
        while (!events.isDone()) {
            try {
                server.publish("http://127.0.0.1:" + port + "/", "ORDER_PUB.VERSION_1", PUBLISHED);
            } catch (IOException notListeningYet) {
                Thread.sleep(50);
            }
        }
        // An exception from the host arrives here wrapped in an ExecutionException, which fails
        // the test.
        String event = events.get();
        // ITEM now comes before ORDER_ID, as the output schema orders them, and the PSCAMA audit
        // action A appears as the OpCode.
        assertTrue(event.contains("<item><ITEM>pen</ITEM><ORDER_ID>7</ORDER_ID></item>") && event.contains("<OpCode>A</OpCode>"), event);
    }

    /** The IB event receiver on the port, run until its first event while the message is published to it. */
    private String receive(int port, String message) throws Exception {
        // Same flow as the test above, with the publishing moved onto a thread of its own.
        IBEventReceiver config = DrarirexFactory.eINSTANCE.createIBEventReceiver();
        config.setConnection("hrConnection");
        config.setSchema("ORDER_PUB.VERSION_1");
        config.setHttpPort(port);
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("receiver.xmi").toString()));
        xmi.getContents().add(config);
        xmi.save(null);
        Path xsd = eventSchema("");
        Object connection = connection();
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(Map.of("hrConnection", connection), IBEventReceiverEventSource.class.getName(),
                        dir.resolve("receiver.xmi").toString(), "Connection=hrConnection", "--output-schema=" + xsd, "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // published from a thread of its own: a listener that never answers leaves the event source to its wait
        Thread publisher = new Thread(() -> {
            while (!events.isDone()) {
                try {
                    server.publish("http://127.0.0.1:" + port + "/", "ORDER_PUB.VERSION_1", message);
                } catch (IOException notListeningYet) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        // As a daemon thread, a publisher still blocked when the test ends does not keep the JVM
        // running.
        publisher.setDaemon(true);
        publisher.start();
        return events.get();
    }

    @Test
    void anIndentedMessageWithAccentsRaisesItsRecords() throws Exception {
        // The indentation and newlines do not reach the event: only the record's text values
        // appear, accents intact, with ITEM placed before ORDER_ID.
        String event = receive(freePort(), "<ORDER_PUB>\n  <MsgData>\n    <Transaction>\n      <ORDER_HDR class=\"R\">\n"
                + "        <ORDER_ID>7</ORDER_ID>\n        <ITEM>crème brûlée</ITEM>\n      </ORDER_HDR>\n      <PSCAMA class=\"R\">\n"
                + "        <AUDIT_ACTN>A</AUDIT_ACTN>\n      </PSCAMA>\n    </Transaction>\n  </MsgData>\n</ORDER_PUB>\n");
        assertTrue(event.contains("<item><ITEM>crème brûlée</ITEM><ORDER_ID>7</ORDER_ID></item>") && event.contains("<OpCode>A</OpCode>"), event);
    }

    @Test
    void aReceiverStartedAgainListensOnItsPortAgain() throws Exception {
        // Two receivers run one after the other on the same port. The second gets its event only
        // if the first released the port when its run ended.
        int port = freePort();
        String first = receive(port, PUBLISHED);
        assertTrue(first.contains("<ORDER_ID>7</ORDER_ID>"), first);
        String again = receive(port, PUBLISHED);
        assertTrue(again.contains("<item><ITEM>pen</ITEM><ORDER_ID>7</ORDER_ID></item>"), again);
    }

    @Test
    void anInvocationThatTheGatewaySendsIsAnsweredByTheReplyOfItsEvent() throws Exception {
        int port = freePort();
        IBEventInvocation config = DrarirexFactory.eINSTANCE.createIBEventInvocation();
        config.setConnection("hrConnection");
        config.setSchema("ORDER_PUB.VERSION_1");
        config.setHttpPort(port);
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("invocation.xmi").toString()));
        xmi.getContents().add(config);
        xmi.save(null);
        // The invocation's output adds UniqueData before body; it is the id that the reply must
        // carry back.
        Path xsd = eventSchema("<xs:element name=\"UniqueData\" form=\"unqualified\" type=\"xs:string\"/>");
        Object connection = connection();
        CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
            try {
                return ActivityHost.run(Map.of("hrConnection", connection), IBEventInvocationEventSource.class.getName(),
                        dir.resolve("invocation.xmi").toString(), "Connection=hrConnection", "--output-schema=" + xsd, "--wait=5000");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // the listener answers a GET once it is up; the invocation then waits for the process's reply
        while (true) {
            try {
                ((java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/").openConnection()).getResponseCode();
                break;
            } catch (IOException notListeningYet) {
                Thread.sleep(50);
            }
        }
        // Published on another thread because the reply to this publish comes only after the event
        // has been read below and answered by the reply activity.
        CompletableFuture<String> reply = CompletableFuture.supplyAsync(() -> {
            try {
                return server.publish("http://127.0.0.1:" + port + "/", "ORDER_PUB.VERSION_1", PUBLISHED);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        String event = events.get();
        // The UniqueData text taken from the event is passed into the reply's input, which ties
        // the reply to the waiting invocation.
        java.util.regex.Matcher unique = java.util.regex.Pattern.compile("<UniqueData>([^<]+)</UniqueData>").matcher(event);
        assertTrue(unique.find() && event.contains("<ORDER_ID>7</ORDER_ID>"), event);

        ReplyToIBEvent replyConfig = DrarirexFactory.eINSTANCE.createReplyToIBEvent();
        replyConfig.setConnection("hrConnection");
        replyConfig.setSchema("ORDER_PUB.VERSION_1");
        // The reply runs on the same connection object as the event source, passed to run
        // explicitly. Its ITEM value, ink, differs from the published pen, so the answer can be
        // told apart from the request.
        String replied = run(connection, ReplyToIBEventActivity.class.getName(), replyConfig, "<input><UniqueData>" + unique.group(1)
                + "</UniqueData><body><ORDER_PUB.VERSION_1><ORDER_PUB.VERSION_1_DATA><ORDER_HDR><item><ORDER_ID>7</ORDER_ID>"
                + "<ITEM>ink</ITEM></item></ORDER_HDR></ORDER_PUB.VERSION_1_DATA></ORDER_PUB.VERSION_1></body></input>", null);
        assertTrue(!replied.startsWith("fault"), replied);
        String answer = reply.get();
        assertTrue(answer.contains("<ITEM>ink</ITEM>"), answer);
    }

    @Test
    void aComponentInterfaceEventInTheQueueRaisesTheEventOfItsPropertiesAndIsMarkedProcessed() throws Exception {
        CIEventReceiver config = DrarirexFactory.eINSTANCE.createCIEventReceiver();
        config.setConnection("hrConnection");
        config.setSchema("CI_BARG_UNIT_TBL");
        // publishOnAdd is set, and the test expects only the data of the event in mode A.
        config.setPublishOnAdd(true);
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("ci.xmi").toString()));
        xmi.getContents().add(config);
        xmi.save(null);
        Path xsd = Files.writeString(dir.resolve("ci.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" "
                + "targetNamespace=\"http://www.tibco.com/peoplesoft/ci\"><xs:element name=\"ActivityOutput\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"body\" form=\"unqualified\"><xs:complexType><xs:sequence><xs:element name=\"CI_BARG_UNIT_TBL\" form=\"unqualified\">"
                + "<xs:complexType><xs:sequence><xs:element name=\"PROPERTIES\" form=\"unqualified\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"BARG_UNIT\" form=\"unqualified\" type=\"xs:string\"/><xs:element name=\"DESCR\" form=\"unqualified\" type=\"xs:string\"/>"
                + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>"
                + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>");
        // Runs synchronously until the first event or the wait limit; the queue is searched during
        // this run.
        String event = ActivityHost.run(Map.of("hrConnection", connection()), CIEventReceiverSource.class.getName(),
                dir.resolve("ci.xmi").toString(), "Connection=hrConnection", "--output-schema=" + xsd, "--wait=5000");
        assertTrue(event.contains("<PROPERTIES><BARG_UNIT>9</BARG_UNIT><DESCR>Clock makers</DESCR></PROPERTIES>"), event);
        // Afterwards every queue row, including the correction that was not published, must have
        // status P.
        assertTrue(server.component("TIB_MQUEUE_DATA_CI").rows().stream().allMatch(row -> "P".equals(row.get("TIB_STATUS"))),
                server.component("TIB_MQUEUE_DATA_CI").rows().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    void aResultDocumentThatCannotBeReadBackIsAFaultOfTheActivity() throws Exception {
        // a result kept as text, as the engine keeps it, that no longer parses
        SerializableXMLDocument<Object> unreadable = new SerializableXMLDocument<Object>(null, null);
        // mSerialized is set by reflection so that the document counts as kept as text while
        // holding nothing that parses; this depends on that private field's name.
        Field serialized = SerializableXMLDocument.class.getDeclaredField("mSerialized");
        serialized.setAccessible(true);
        serialized.setBoolean(unreadable, true);
        // A ProcessContext proxy that answers null to every call.
        ProcessContext<Object> context = (ProcessContext<Object>) Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(),
                new Class<?>[] { ProcessContext.class }, (proxy, method, args) -> null);
        // Each of the three activities must turn the unreadable result into the plug-in fault
        // rather than any other exception.
        assertThrows(DrariRexPluginExceptionFault.class, () -> new CIRequestActivity<Object>().postExecute(unreadable, context));
        assertThrows(DrariRexPluginExceptionFault.class, () -> new IBRequestActivity<Object>().postExecute(unreadable, context));
        assertThrows(DrariRexPluginExceptionFault.class, () -> new ReplyToIBEventActivity<Object>().postExecute(unreadable, context));
    }

    /** A session whose message queue is always empty, and that counts how often the queue is searched. */
    private static ISession emptyQueue(AtomicInteger searches) {
        // The queue object returns null for anything other than invokeMethod, and TRUE for every
        // invoked method except Find. A Find is counted and answered with a collection proxy that
        // returns 0L from every call, so every search finds nothing.
        IObject queue = (IObject) Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(), new Class<?>[] { IObject.class },
                (proxy, method, args) -> {
                    if (!method.getName().equals("invokeMethod")) {
                        return null;
                    }
                    if (!args[0].equals("Find")) {
                        return Boolean.TRUE;
                    }
                    searches.incrementAndGet();
                    return Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(), new Class<?>[] { ITibMqueueSrchCiCollection.class },
                            (collection, count, none) -> 0L);
                });
        // The session gives a TibMqueueSrchCi for TIB_MQUEUE_SRCH_CI and a TibMqueueDataCi for any
        // other component name, both over the same queue proxy; its other methods return null.
        return (ISession) Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(), new Class<?>[] { ISession.class },
                (proxy, method, args) -> method.getName().equals("getComponent")
                        ? ("TIB_MQUEUE_SRCH_CI".equals(args[0]) ? new TibMqueueSrchCi(queue) : new TibMqueueDataCi(queue)) : null);
    }

    @Test
    @SuppressWarnings("unchecked")
    void stoppingTheQueueListenerOfOneConnectionLeavesThatOfAnotherPolling() throws Exception {
        // Boolean methods return false rather than null, because a proxy returning null for a
        // primitive return type throws a NullPointerException when the result is unboxed.
        ActivityLogger logger = (ActivityLogger) Proxy.newProxyInstance(PeopleSoftPaletteTest.class.getClassLoader(),
                new Class<?>[] { ActivityLogger.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The two resources are told apart only by their uid, q1 and q2, and both get a polling
        // interval of 50.
        DrariRexConfigurationResource first = new DrariRexConfigurationResource(), second = new DrariRexConfigurationResource();
        first.setUid("q1");
        second.setUid("q2");
        first.setOutboudPollingInterval(50);
        second.setOutboudPollingInterval(50);
        AtomicInteger searches = new AtomicInteger();
        // The listener is a singleton, shared with any other test in the same JVM, so each
        // resource started on it is stopped again; the finally block stops the second.
        CISingletonEventListener<Object> listener = CISingletonEventListener.getInstance();
        // The first session counts its searches in a counter that the test never reads; only the
        // second session's count is checked.
        listener.startCIEventListener(first, null, emptyQueue(new AtomicInteger()), logger, null);
        listener.startCIEventListener(second, null, emptyQueue(searches), logger, null);
        try {
            // Stopping the first resource must leave the second polling: after one pause, the
            // second's search count must still rise over the next 300 ms.
            listener.stopCIEventListener(first);
            Thread.sleep(300);
            int before = searches.get();
            Thread.sleep(300);
            assertTrue(searches.get() > before, "the queue of the connection that still runs is searched no more");
        } finally {
            listener.stopCIEventListener(second);
        }
    }
}

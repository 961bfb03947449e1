/*
 * Tests that drive the JDE activities and the real-time event source through ActivityHost. Each
 * test builds an EMF model of the activity and saves it as XMI in the temp directory. It then
 * creates and starts a JDE connection resource from a configuration map and runs the host with the
 * model's path, an input file and the connection's name, stopping the factory afterwards. The
 * static setup registers users, business functions and a table with the connector, then starts the
 * InteropServer whose port each configuration names. The fields user, password, reconnections and
 * tableType are read at each run, so a test changes them before its call, and JUnit makes a new
 * instance with the defaults for every test.
 */
package com.tibco.bw.palette.jde.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.xml.InteropServer;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResourceFactory;
import com.tibco.bw.sharedresource.jde.runtime.util.JDEConnection;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * Call Business Function in the activity host, on a connection that the JDE connection's factory makes, against the
 * XML interop port of the connector stand-in's in-memory server, whose business function the test defines.
 */
class JDEPaletteTest {

    /**
     * Started once for the whole class in start and closed in stop; run reads its port for every
     * connection it makes.
     */
    static InteropServer server;

    /**
     * New for each test; it holds config.xmi, in.xml and out.xsd, and the path given as
     * configFile.
     */
    @TempDir
    Path dir;

    /** The connection's reconnection number. */
    int reconnections = 3;

    /** The connection's user and password, and the query's table type. */
    String user = "JDE", password = "s3cret", tableType = "Table";

    /**
     * The connector's registrations must all be in place before any test runs, since every run
     * logs in as one of these users and calls these functions.
     */
    @BeforeAll
    static void start() throws Exception {
        // Touching JdePackage.eINSTANCE initializes the EMF package before models are built and
        // saved; the returned URI is not used.
        JdePackage.eINSTANCE.getNsURI();
        // A proxy Bundle that answers only getSymbolicName and getVersion, with orders.module and
        // 1.0.0, the same values that run puts under .bundle.name and .bundle.version; every other
        // method returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(JDEPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The shared-resource Activator is started on a BundleContext proxy whose getBundles
        // returns just that bundle; other context calls return null.
        new Activator().start((BundleContext) Proxy.newProxyInstance(JDEPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // JDE with s3cret matches the default user and password fields; JDV920 matches the
        // environment that run configures.
        Connector.getInstance().addUser("JDE", "s3cret", "JDV920");
        // A password holding a quote and an ampersand, which the last test logs in with.
        Connector.getInstance().addUser("ANN", "Ann's&pw", "JDV920");
        // the order's status from its number
        Connector.getInstance().addBusinessFunction("GetOrderStatus", in -> {
            // For OrderNumber 7 the output is Status OPEN-7, the value the first two tests look
            // for.
            Map<String, Object> out = new HashMap<String, Object>();
            out.put("Status", "OPEN-" + in.get("OrderNumber"));
            return out;
        });
        // two outputs of a number, and a function that echoes its input
        Connector.getInstance().addBusinessFunction("Split", in -> Map.<String, Object>of("X", "x-" + in.get("In"), "Y", "y-" + in.get("In")));
        Connector.getInstance().addBusinessFunction("Echo", in -> Map.<String, Object>of("Out", "got-" + in.get("P")));
        // a function that fails on every order
        Connector.getInstance().addBusinessFunction("ReserveOrder", in -> {
            // For order 7 this throws with the text no stock for order 7, which the
            // failing-function test expects after the prefix ReserveOrder failed:.
            throw new IllegalStateException("no stock for order " + in.get("OrderNumber"));
        });
        // the address book's table
        Connector.getInstance().addTable("F0101", java.util.List.of(Map.of("AN8", "7", "ALPH", "Ann"), Map.of("AN8", "8", "ALPH", "Bob")));
        // Created last, once the users, functions and table are registered.
        server = new InteropServer();
    }

    @AfterAll
    static void stop() throws Exception {
        // Closes the server that start opened, after the last test.
        server.close();
    }

    /** Runs the activity or event source on the connection that the JDE connection's factory makes and starts. */
    private String run(String activity, org.eclipse.emf.ecore.EObject model, String... args) throws Exception {
        // The configuration that the JDE connection factory reads. Its .name, jdeConnection, is
        // also the key of the resource map and the value of the connection= argument given to the
        // host.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "jdeConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("serverName", "localhost");
        // Points the connection at the server started in start, whose port is known only at
        // runtime.
        config.put("portNumber", String.valueOf(server.getPort()));
        config.put("environment", "JDV920");
        // User and password come from the fields at call time, so a test that changes them and
        // closes the connections gets a new login with them.
        config.put("user", user);
        config.put("password", password);
        config.put("configFile", dir.resolve("jdeinterop.ini").toString());
        config.put("initConnectionNum", 1);
        config.put("MaxConnectionNum", 2);
        // 3 unless the test has set the field to 0.
        config.put("reconnectionNum", reconnections);
        config.put("reconnInterval", 10);
        config.put("idelTime", 60000);
        JDEConnectionResourceFactory factory = new JDEConnectionResourceFactory();
        // The steps run in this order: the factory creates the handler, the handler is set on the
        // context, and then the factory starts. The resource handed to the host is later read from
        // this handler's descriptor.
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        // The host loads the model from a file, so it is saved as config.xmi with default options;
        // each run overwrites it.
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
        xmi.getContents().add(model);
        xmi.save(null);
        try {
            // The host's arguments, in order: the activity class, the model's path, the caller's
            // arguments, the connection name and a 5000 ms wait. With the single input path from
            // call, the array has 5 entries and in.xml sits at index 2.
            String[] all = new String[args.length + 4];
            all[0] = activity;
            all[1] = dir.resolve("config.xmi").toString();
            System.arraycopy(args, 0, all, 2, args.length);
            all[args.length + 2] = "connection=jdeConnection";
            all[args.length + 3] = "--wait=5000";
            // Returns the host's output string, which the tests search for status, values or a
            // leading fault.
            return ActivityHost.run(Collections.<String, Object>singletonMap("jdeConnection", handler.getResourceReferenceDescriptor().getResource()), all);
        } finally {
            // Stops the factory even when the host throws, so the next run starts a new one.
            factory.stop(context);
        }
    }

    /**
     * Builds a one-function CallBusinessFunction with input OrderNumber and output Status, neither
     * bound, and runs it with OrderNumber 7. For GetOrderStatus the input is
     * <input><GetOrderStatus><OrderNumber>7</OrderNumber></GetOrderStatus></input>.
     */
    private String call(String businessFunction) throws Exception {
        // the activity's configuration: the business function and its parameters
        CallBusinessFunction activity = JdeFactory.eINSTANCE.createCallBusinessFunction();
        activity.setBusinessFunction(businessFunction);
        activity.getSchemaList().add(function(businessFunction, false, new String[] { "OrderNumber", null, null },
                new String[] { "Status", null, null }));
        // The function's element name must match the node's attribute name that function set.
        Path in = Files.writeString(dir.resolve("in.xml"), "<input><" + businessFunction + "><OrderNumber>7</OrderNumber></"
                + businessFunction + "></input>");
        return run(CallBusinessFunctionActivity.class.getName(), activity, in.toString());
    }

    @Test
    void callBusinessFunctionAnswersTheFunctionsValues() throws Exception {
        // A successful call reports status true along with the function's output value.
        String out = call("GetOrderStatus");
        assertTrue(out.contains("<status>true</status>") && out.contains("<Status>OPEN-7</Status>"), out);
    }

    @Test
    void aConnectionThatMakesNoReconnectionGetsItsFirstLogin() throws Exception {
        // the model's default reconnection number, on a pool that has to log in anew
        reconnections = 0;
        // Clears the connections reached through JDEConnection.getInstance(), so this call cannot
        // reuse a login made with the default reconnection number.
        JDEConnection.getInstance().closeAllConnections();
        String out = call("GetOrderStatus");
        assertTrue(out.contains("<status>true</status>") && out.contains("<Status>OPEN-7</Status>"), out);
    }

    /** A business function node of the activity, its parameters given as name, bound output, bind name. */
    private static SchemaObjectNode function(String name, boolean loop, String[]... params) {
        // Each params entry is name, bound marker and bind name. Any non-null second element sets
        // bind to true, and the third is copied as the bind name even when null. For example,
        // {"X","bound",null} gives bind true with no bind name, and {"P",null,"Split.X"} gives
        // bind false with the name Split.X. Every parameter is a used String, in the order given.
        SchemaObjectNode node = JdeFactory.eINSTANCE.createSchemaObjectNode();
        node.setAttributeName(name);
        node.setLoop(loop);
        for (String[] param : params) {
            SchemaObjectMetadata metadata = JdeFactory.eINSTANCE.createSchemaObjectMetadata();
            metadata.setAttributeName(param[0]);
            metadata.setAttributeType("String");
            metadata.setUse(true);
            metadata.setBind(param[1] != null);
            metadata.setBindName(param[2]);
            node.getChild().add(metadata);
        }
        return node;
    }

    @Test
    void anOutputBoundFromALoopFunctionsLastCallReachesTheNextFunction() throws Exception {
        CallBusinessFunction activity = JdeFactory.eINSTANCE.createCallBusinessFunction();
        // Both functions are named in one comma-separated value and the group flag is set.
        activity.setBusinessFunction("Split,Echo");
        activity.setGroup(true);
        activity.getSchemaList().add(function("Split", true, new String[] { "In", null, null }, new String[] { "X", "bound", null },
                new String[] { "Y", "bound", null }));
        // Echo's P is tied to Split.X, one of the outputs marked bound above.
        activity.getSchemaList().add(function("Echo", false, new String[] { "P", null, "Split.X" }, new String[] { "Out", null, null }));
        // Split appears twice, with In 1 and then In 2. The last call gives X x-2, which reaches
        // Echo in place of the literal P -, so Out is got-x-2.
        Path in = Files.writeString(dir.resolve("in.xml"),
                "<input><Split><In>1</In></Split><Split><In>2</In></Split><Echo><P>-</P></Echo></input>");
        String out = run(CallBusinessFunctionActivity.class.getName(), activity, in.toString());
        assertTrue(out.contains("<status>true</status>") && out.contains("<Out>got-x-2</Out>"), out);
    }

    @Test
    void unknownBusinessFunctionGivesTheServersError() throws Exception {
        // GetInvoice is not registered, so the output carries status false and the function's
        // name.
        String out = call("GetInvoice");
        assertTrue(out.contains("<status>false</status>") && out.contains("GetInvoice"), out);
    }

    @Test
    void aFailingBusinessFunctionGivesTheWholeErrorText() throws Exception {
        // The expected text ends at </Message>, so the whole exception message must appear with
        // nothing after it.
        String out = call("ReserveOrder");
        assertTrue(out.contains("<status>false</status>") && out.contains("ReserveOrder failed: no stock for order 7</Message>"), out);
    }

    @Test
    void aRealTimeEventOfTheMonitoredTypeRaisesTheEventOfItsDetailAndIsAcknowledged() throws Exception {
        // The monitored type RTSOOUT matches the header type of the event raised below.
        MonitorRealTime monitor = JdeFactory.eINSTANCE.createMonitorRealTime();
        monitor.setRealTimeEvent("RTSOOUT");
        SchemaObjectNode detail = JdeFactory.eINSTANCE.createSchemaObjectNode();
        // The detail node's name matches the event's DSTMPL attribute, and its one used field is
        // DOCO.
        detail.setAttributeName("D4202150A");
        SchemaObjectMetadata order = JdeFactory.eINSTANCE.createSchemaObjectMetadata();
        order.setAttributeName("DOCO");
        order.setAttributeType("String");
        order.setUse(true);
        detail.getChild().add(order);
        monitor.getSchemaList().add(detail);
        // The event is queued on the connector before the source starts, so the source finds it
        // already waiting.
        Connector.getInstance().raiseEvent("<jdeResponse type=\"realTimeEvent\"><event><header><type>RTSOOUT</type></header>"
                + "<detail DSTMPL=\"D4202150A\"><DOCO>1042</DOCO></detail></event></jdeResponse>");
        // The output schema passed to the source: Activity_Output holding status and Results, with
        // Results holding D4202150A and its DOCO, all elements unqualified.
        Path xsd = Files.writeString(dir.resolve("out.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" "
                + "targetNamespace=\"http://www.tibco.com/jde/rte\"><xs:element name=\"Activity_Output\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"status\" form=\"unqualified\" type=\"xs:string\"/><xs:element name=\"Results\" form=\"unqualified\">"
                + "<xs:complexType><xs:sequence><xs:element name=\"D4202150A\" form=\"unqualified\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"DOCO\" form=\"unqualified\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>"
                + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>");
        String out = run(MonitorRealTimeEventSource.class.getName(), monitor, "--output-schema=" + xsd);
        assertTrue(out.contains("<status>true</status>") && out.contains("<D4202150A><DOCO>1042</DOCO></D4202150A>"), out);
        // the listener acknowledges the event after handing it on
        for (int i = 0; i < 500 && !Connector.getInstance().pendingEvents().isEmpty(); i++) {
            // Polls every 20 ms, at most 500 times, so about 10 s, until the connector has no
            // pending event left.
            Thread.sleep(20);
        }
        // The pending events are printed when the check fails.
        assertTrue(Connector.getInstance().pendingEvents().isEmpty(), Connector.getInstance().pendingEvents().toString());
    }

    /** Query XML List on the address book's table, of the list type, on the input given. */
    private String query(String listType, String input) throws Exception {
        // Each run builds a new QueryXMLList on F0101 whose table type comes from the field and
        // may be null. Its row node lists the columns as F0101_AN8 and F0101_ALPH, while the
        // input's ColumnName uses the bare ALPH. The input is written to in.xml.
        QueryXMLList query = JdeFactory.eINSTANCE.createQueryXMLList();
        query.setTableName("F0101");
        query.setTableType(tableType);
        query.setListType(listType);
        SchemaObjectNode row = JdeFactory.eINSTANCE.createSchemaObjectNode();
        row.setAttributeName("F0101");
        for (String column : new String[] { "F0101_AN8", "F0101_ALPH" }) {
            SchemaObjectMetadata metadata = JdeFactory.eINSTANCE.createSchemaObjectMetadata();
            metadata.setAttributeName(column);
            metadata.setUse(true);
            row.getChild().add(metadata);
        }
        query.getSchemaList().add(row);
        return run(QueryXMLListActivity.class.getName(), query, Files.writeString(dir.resolve("in.xml"), input).toString());
    }

    @Test
    void queryXMLListMakesAListOfTheSelectedRowsGivesItsRowsAndDropsIt() throws Exception {
        String out = query("ListCreate", "<input><TableName>F0101</TableName><TableType>Table</TableType><DataSelection><ClauseType>"
                + "<ClauseName>WHERE</ClauseName><OperationType>EQ</OperationType><ColumnAttributes><ColumnName>ALPH</ColumnName>"
                + "</ColumnAttributes><Oprand><LiteralValue>Bob</LiteralValue></Oprand></ClauseType></DataSelection></input>");
        // Only Bob matches ALPH EQ Bob, so the list has size 1.
        assertTrue(out.contains("<status>true</status>") && out.contains("<Size>1</Size>"), out);
        // With (?s) the dot matches newlines, so the whole output is replaced by the text between
        // <Handle> and </Handle>. If there is no match, the output comes back unchanged.
        String handle = out.replaceAll("(?s).*<Handle>(.*)</Handle>.*", "$1");
        out = query("ListRetrieve", "<input><Handle>" + handle + "</Handle><From>1</From><To>10</To></input>");
        // Rows 1 to 10 of the one-row list give only Bob's row and never Ann's.
        assertTrue(out.contains("<F0101><F0101_AN8>8</F0101_AN8><F0101_ALPH>Bob</F0101_ALPH></F0101>") && !out.contains("Ann"), out);
        out = query("ListRetrieve", "<input><Handle>" + handle + "</Handle><From>5</From><To>3</To></input>");
        // From 5 greater than To 3 gives an output that begins with fault rather than a status.
        assertTrue(out.startsWith("fault") && out.contains("'from' can't be greater than 'to'"), out);
        out = query("ListDelete", "<input><Handle>" + handle + "</Handle></input>");
        // Deleting the list echoes its handle with status true.
        assertTrue(out.contains("<status>true</status>") && out.contains("<Handle>" + handle + "</Handle>"), out);
    }

    @Test
    void queryXMLListRunsWithAnUnsetTableTypeAndAPasswordOfQuoteAndAmpersand() throws Exception {
        // the table type left unset is a table's list
        tableType = null;
        // With the table type unset and no selection, both rows of F0101 are in the list, so its
        // size is 2.
        String out = query("ListCreate", "<input><TableName>F0101</TableName><TableType>Table</TableType></input>");
        assertTrue(out.contains("<status>true</status>") && out.contains("<Size>2</Size>"), out);
        // a user whose password holds a quote and an ampersand gets the list's rows and drops it
        user = "ANN";
        password = "Ann's&pw";
        // Drops the connections logged in as JDE, so the next run logs in as ANN with the
        // quote-and-ampersand password.
        JDEConnection.getInstance().closeAllConnections();
        out = query("ListCreate", "<input><TableName>F0101</TableName><TableType>Table</TableType></input>");
        // Same handle extraction as in the previous test.
        String handle = out.replaceAll("(?s).*<Handle>(.*)</Handle>.*", "$1");
        out = query("ListRetrieve", "<input><Handle>" + handle + "</Handle><From>1</From><To>10</To></input>");
        assertTrue(out.contains("<F0101_ALPH>Ann</F0101_ALPH>") && out.contains("<F0101_ALPH>Bob</F0101_ALPH>"), out);
        out = query("ListDelete", "<input><Handle>" + handle + "</Handle></input>");
        assertTrue(out.contains("<status>true</status>"), out);
        // Drops the connections logged in as ANN before the test ends.
        JDEConnection.getInstance().closeAllConnections();
    }
}

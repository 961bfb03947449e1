/*
 * Runs the Siebel palette's activities and event sources through ActivityHost against
 * SiebelServer, an in-process object manager that is started once for the class. It holds one
 * user, four Account records and scripted business services. Most tests build the activity's EMF
 * configuration, save it as XMI in the temporary directory, write an input XML file, and pass both
 * to ActivityHost.run together with a shared-resource map under the key "siebelConnection". They
 * then check the returned text, which starts with "fault " when the activity fails. Event tests
 * bind a live connection resource to a free port and let the server send events to it from another
 * thread while the source waits. Records changed by one test stay in the static server for the
 * tests that follow.
 */
package com.tibco.bw.palette.siebel.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.siebel.data.SiebelPropertySet;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.runtime.common.HttpSingletonListener;
import com.tibco.bw.palette.siebel.runtime.datalistener.SiebelDataListenerEventSource;
import com.tibco.bw.palette.siebel.runtime.siebeleventinvocation.SiebelEventInvocationEventSource;
import com.tibco.bw.palette.siebel.runtime.siebeleventprocess.SiebelEventProcessEventSource;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.SiebelServer;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResourceFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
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

/** The Siebel palette's activities, run through ActivityHost against an in-memory object manager (SiebelServer). */
class SiebelPaletteTest {

    /**
     * Host, enterprise server and object manager here are the same values that connection() and
     * connectionResource configure, so the activities reach this server.
     */
    private static final String CONNECT = "siebel.TCPIP.None.None://localhost:2322/SBA_82/EAIObjMgr_enu";

    /**
     * Shared by every test: started in startObjectManager, stopped in stopObjectManager, and used
     * directly to check records and to send events.
     */
    private static SiebelServer server;

    /**
     * A temporary directory for the XMI models and input files; JUnit injects it into the test
     * instance.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void startObjectManager() {
        // After the start, it registers the login user and password that connection() and
        // connectionResource send.
        server = SiebelServer.start(CONNECT);
        server.addUser("SADMIN", "secret");
        // Each record sits in business object Account and business component Account; the Id field
        // is what events and delete replies refer to.
        server.addRecord("Account", "Account", Map.of("Id", "1-A1", "Name", "Acme", "Location", "Boston"));
        server.addRecord("Account", "Account", Map.of("Id", "1-A2", "Name", "Initech", "Location", "Austin"));
        server.addRecord("Account", "Account", Map.of("Id", "1-A3", "Name", "Hooli", "Location", "Palo Alto"));
        server.addRecord("Account", "Account", Map.of("Id", "1-A4", "Name", "Umbrella", "Location", "Raccoon City"));
        // an order's status from its id, and the adapter's service that wraps a reply's properties into XML
        server.addService("Order Status", (method, in, out) -> method.equals("Lookup")
                && out.setProperty("Status", "OPEN-" + in.getProperty("OrderId")));
        // Wrapper turns a reply into the XML text that goes back to the caller: ReplyStringData,
        // when present, inside a PropertySet with ErrorCode="0", otherwise the Status property
        // inside Status tags. For example Order Status with OrderId 7 gives Status OPEN-7, and
        // Wrapper then makes <Status>OPEN-7</Status>.
        server.addService("EAI TIBCO HTTP Agent", (method, in, out) -> method.equals("Wrapper")
                && out.setValue(in.getProperty("ReplyStringData") != null ? "<PropertySet ErrorCode=\"0\">" + in.getProperty("ReplyStringData")
                        + "</PropertySet>" : "<Status>" + in.getProperty("Status") + "</Status>"));
        // the EAI Siebel Adapter's query: the accounts of the Name that the integration object message gives
        server.addService("EAI Siebel Adapter", (method, in, out) -> {
            // Follows the first child three levels down to the record the message carries, as in
            // the SiebelMessage, ListOfAccountIO and Account nesting of the integration-object
            // test's input.
            SiebelPropertySet account = in.getChild(0).getChild(0).getChild(0);
            SiebelPropertySet list = new SiebelPropertySet();
            list.setType("ListOfAccountIO");
            // Only Query copies the records whose Name equals the message's Name; any other method
            // leaves the list empty, and the handler returns false.
            for (Map<String, String> record : server.records("Account", "Account")) {
                if (method.equals("Query") && record.get("Name").equals(account.getProperty("Name"))) {
                    SiebelPropertySet found = new SiebelPropertySet();
                    found.setType("Account");
                    record.forEach(found::setProperty);
                    list.addChild(found);
                }
            }
            // The reply has the same shape as a query message: a SiebelMessage for AccountIO
            // holding the list of matching Account sets.
            SiebelPropertySet message = new SiebelPropertySet();
            message.setType("SiebelMessage");
            message.setProperty("IntObjectName", "AccountIO");
            message.addChild(list);
            out.addChild(message);
            // Counts the matches, so a query on the first account's Name gives "1".
            out.setProperty("NumOutputObjects", String.valueOf(list.getChildCount()));
            return method.equals("Query");
        });
        // a workflow process that answers the method and first event key of the message it runs on
        server.addService("Workflow Process Manager", (method, in, out) -> method.equals("RunProcess")
                && "Ship Order".equals(in.getProperty("ProcessName"))
                && out.setProperty("Status", in.getChild(0).getProperty("MethodName") + " "
                        + in.getChild(0).getChild(0).getChild(0).getProperty("value")));
    }

    @AfterAll
    static void stopObjectManager() {
        server.stop();
    }

    /**
     * Always searches by the first account's Name; only the business object changes, so an unknown
     * one can be tried.
     */
    private String queryAccount(String businessObject) throws Exception {
        return run(BOOperation.QUERY, businessObject, "<Name>Acme</Name>");
    }

    /** Runs the operation on the Account component (Name its key) with one input item of the given fields. */
    private String run(BOOperation operation, String businessObject, String item) throws Exception {
        // The component is named Account and belongs to the given business object, which is how a
        // wrong business object name reaches the server.
        SblBusComp account = SblcomFactory.eINSTANCE.createSblBusComp();
        account.setName("Account");
        account.setDisplay("Account");
        account.setBusObjName(businessObject);
        account.setPrimary(true);
        // Both fields map to Siebel fields of the same name.
        for (String field : new String[] { "Name", "Location" }) {
            SblBusCompAttribute attribute = SblcomFactory.eINSTANCE.createSblBusCompAttribute();
            attribute.setName(field);
            attribute.setSiebelField(field);
            // Only insert, upsert and delete get a key, and it is Name, so a query searches by the
            // given fields and a delete without Name has no key value.
            attribute.setKey(operation != BOOperation.QUERY && field.equals("Name"));
            account.getAttributes().add(attribute);
        }
        ManipulateBO config = SiebelFactory.eINSTANCE.createManipulateBO();
        config.setOperation(operation);
        config.setObject(account);
        // no schema of the object picker (Repository#Object): the business component's attributes are used as they are
        config.setObjectRefDisplay("Account");
        // The name that the shared-resource map passed to ActivityHost.run uses as its key.
        config.setSblConn("siebelConnection");
        // The file is named after the operation's literal, so each operation has its own model
        // file within a test.
        File xmi = dir.resolve(operation.getLiteral().toLowerCase() + ".xmi").toFile();
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
        resource.getContents().add(config);
        resource.save(null);
        // Every call writes the same in.xml, so the input of an earlier run in the same test is
        // replaced.
        Path input = Files.writeString(dir.resolve("in.xml"),
                "<ActivityInput><Account><item>" + item + "</item></Account></ActivityInput>");

        // Passes a SiebelSharedConfig model, not a live connection resource, as the shared
        // resource.
        return ActivityHost.run(Map.of("siebelConnection", connection()), ManipulateBOActivity.class.getName(), xmi.getPath(), input.toString());
    }

    /**
     * Builds the model of the connection with the host, enterprise server and object manager of
     * CONNECT and the login registered on the server.
     */
    private static SiebelSharedConfig connection() {
        SiebelSharedConfig connection = com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory.eINSTANCE.createSiebelSharedConfig();
        connection.setHost("localhost:2322");
        connection.setEnterpriseServer("SBA_82");
        connection.setObjectManager("EAIObjMgr_enu");
        connection.setLoginUser("SADMIN");
        connection.setLoginPassword("secret");
        // A retry count of zero is also what connectionResource sets.
        connection.setRetryCount(0);
        connection.setCompression(SblJDBCompressionType.NONE);
        return connection;
    }

    /** Invokes Lookup of the business service on its request schema's input: the adapter's Wrapper gives the reply. */
    private String invokeService(String service, String fields) throws Exception {
        // Only the service name and the input fields vary: the method is always Lookup and the
        // request schema is always Schemas/OrderStatusRequest.xsd.
        InvokeBusinessService config = SiebelFactory.eINSTANCE.createInvokeBusinessService();
        config.setBsName(service);
        config.setBsMethod("Lookup");
        config.setObjectRefDisplay("OrderStatus");
        config.setRequestSchemaRef("Schemas/OrderStatusRequest.xsd");
        config.setSblConn("siebelConnection");
        File xmi = dir.resolve("invoke.xmi").toFile();
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
        resource.getContents().add(config);
        resource.save(null);
        // Each call overwrites in.xml in the temporary directory.
        Path input = Files.writeString(dir.resolve("in.xml"), "<ActivityInput>" + fields + "</ActivityInput>");
        return ActivityHost.run(Map.of("siebelConnection", connection()), InvokeBSActivity.class.getName(), xmi.getPath(), input.toString());
    }

    /**
     * The workflow service echoes the MethodName of the message and the value of its first event
     * key, so the reply shows how the activity builds its message.
     */
    @Test
    void workflowRunsOnTheMessageOfItsOperationAndEventKeys() throws Exception {
        InvokeWorkflow config = SiebelFactory.eINSTANCE.createInvokeWorkflow();
        config.setWfName("Ship Order");
        // The choice "No" means the workflow runs without an integration object.
        config.setIntegrationObjectChoice("No");
        config.setObjectRefDisplay("ShipOrder");
        config.setSblConn("siebelConnection");
        File xmi = dir.resolve("workflow.xmi").toFile();
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
        resource.getContents().add(config);
        resource.save(null);
        // Operation 2 and one event key Id=1-A7 are given; the expected reply "Update 1-A7" shows
        // operation 2 becoming method name Update.
        Path input = Files.writeString(dir.resolve("in.xml"),
                "<ActivityInput><Operation>2</Operation><EventKeys><item><Name>Id</Name><Value>1-A7</Value></item></EventKeys></ActivityInput>");
        String reply = ActivityHost.run(Map.of("siebelConnection", connection()), InvokeWFActivity.class.getName(), xmi.getPath(), input.toString());
        assertTrue(reply.contains("Update 1-A7"), reply);
    }

    @Test
    void businessServiceInvokeGivesTheServicesReplyAndAnUnknownServiceIsRefused() throws Exception {
        // Lookup on Order Status gives Status OPEN-7, which Wrapper turns into the Status element
        // that comes back as text inside Data.
        String reply = invokeService("Order Status", "<OrderId>7</OrderId>");
        // The Wrapper's XML arrives escaped inside Data; both forms are accepted, with ">" escaped
        // or left as it is.
        assertTrue(reply.contains("<Data>&lt;Status>OPEN-7&lt;/Status></Data>") || reply.contains("<Data>&lt;Status&gt;OPEN-7&lt;/Status&gt;</Data>"), reply);

        // A service that the server never registered must end in a fault that names it.
        String unknown = invokeService("Order Tracking", "<OrderId>7</OrderId>");
        assertTrue(unknown.startsWith("fault ") && unknown.contains("Business service Order Tracking not found"), unknown);
    }

    @Test
    void businessServiceRequestPropertyKeepsTheUnderscoreOfItsEscapedElementName() throws Exception {
        // This service reads the property Order_Id, so the reply only contains LINES-7 if the
        // activity turns the element name Order_undId back into Order_Id.
        server.addService("Order Lines", (method, in, out) -> out.setProperty("Status", "LINES-" + in.getProperty("Order_Id")));
        String reply = invokeService("Order Lines", "<Order_undId>7</Order_undId>");
        assertTrue(reply.contains("LINES-7"), reply);
    }

    @Test
    void businessServiceRequestKeepsEveryItemOfANestedList() throws Exception {
        // Builds "OrderNumber type=Product ..." from the first child of the input and each of that
        // child's children, so a missing or merged item shows up in the status.
        server.addService("Order Entry", (method, in, out) -> {
            SiebelPropertySet order = in.getChild(0);
            StringBuilder products = new StringBuilder(order.getProperty("OrderNumber"));
            for (int i = 0; i < order.getChildCount(); i++) {
                products.append(' ').append(order.getChild(i).getType()).append('=').append(order.getChild(i).getProperty("Product"));
            }
            return out.setProperty("Status", products.toString());
        });
        // One order item with two LineItem items; the expected "7 LineItem=Pen LineItem=Ink" must
        // be directly followed by the escaped "<" of the closing Status tag, so no further child
        // may appear.
        String reply = invokeService("Order Entry", "<Order><item><OrderNumber>7</OrderNumber><LineItem><item><Product>Pen</Product></item>"
                + "<item><Product>Ink</Product></item></LineItem></item></Order>");
        assertTrue(reply.contains("7 LineItem=Pen LineItem=Ink&lt;"), reply);
    }

    @Test
    void queryFindsTheRecordsOfTheSearchSpecAndAnUnknownBusinessObjectIsRefused() throws Exception {
        // Business object Account exists: only the first account, in Boston, comes back, and the
        // second account is absent.
        String found = queryAccount("Account");
        assertTrue(found.contains("<Name>Acme</Name>") && found.contains("<Location>Boston</Location>") && !found.contains("Initech"), found);

        // The misspelt business object "Acount" must fail with the server's own message appended
        // after the activity's.
        String unknown = queryAccount("Acount");
        assertTrue(unknown.startsWith("fault ") && unknown.contains("Business object Acount not found: Business object 'Acount' is not defined"), unknown);
    }

    @Test
    void insertAddsTheRecordThatAQueryThenFinds() throws Exception {
        // Insert with both fields reports Success, and the server's records then hold the new
        // record.
        String inserted = run(BOOperation.INSERT, "Account", "<Name>Globex</Name><Location>Springfield</Location>");
        assertTrue(inserted.contains("<Status>Success</Status>"), inserted);
        assertTrue(server.records("Account", "Account").stream().anyMatch(r -> "Globex".equals(r.get("Name")) && "Springfield".equals(r.get("Location"))));

        // Query by Name only finds the inserted record with its Location, so insert and query
        // agree on the field mapping.
        String found = run(BOOperation.QUERY, "Account", "<Name>Globex</Name>");
        assertTrue(found.contains("<Location>Springfield</Location>"), found);
    }

    @Test
    void upsertUpdatesTheRecordOfTheKey() throws Exception {
        // Upsert keyed on Name finds the second account's record and sets its Location to Dallas.
        String updated = run(BOOperation.UPSERT, "Account", "<Name>Initech</Name><Location>Dallas</Location>");
        assertTrue(updated.contains("<Status>Success</Status>"), updated);
        assertTrue(server.records("Account", "Account").stream().anyMatch(r -> "Initech".equals(r.get("Name")) && "Dallas".equals(r.get("Location"))));
    }

    @Test
    void deleteRemovesTheRecordOfTheKeyAndAMissingRecordIsAFault() throws Exception {
        // The delete reply carries the removed record's Id, 1-A3, and the record is gone from the
        // server.
        String deleted = run(BOOperation.DELETE, "Account", "<Name>Hooli</Name>");
        assertTrue(deleted.contains("<Status>Success</Status>") && deleted.contains("<Id>1-A3</Id>"), deleted);
        assertTrue(server.records("Account", "Account").stream().noneMatch(r -> "Hooli".equals(r.get("Name"))));

        // The same delete again finds no record with that Name and must fault.
        String again = run(BOOperation.DELETE, "Account", "<Name>Hooli</Name>");
        assertTrue(again.startsWith("fault "), again);
        // An item with Location only has no value for the Name key and is refused with the "no key
        // defined" message.
        String keyless = run(BOOperation.DELETE, "Account", "<Location>Boston</Location>");
        assertTrue(keyless.startsWith("fault ") && keyless.contains("Business component Account has no key defined"), keyless);
    }

    /** The connection that its factory makes, its outbound pool on the object manager, its HTTP listener on the port. */
    private static Object connectionResource(int siebelPort) throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(SiebelPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "events.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // Starts the shared-resource Activator with a context whose getBundles gives only the
        // module above, so a bundle named events.module, version 1.0.0, can be found for the
        // resource.
        new Activator().start((BundleContext) Proxy.newProxyInstance(SiebelPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // The configuration that the factory reads, keyed by attribute name; .bundle.name and
        // .bundle.version match the proxy bundle.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "siebelConnection");
        config.put(".bundle.name", "events.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "localhost:2322");
        config.put("enterpriseServer", "SBA_82");
        config.put("objectManager", "EAIObjMgr_enu");
        config.put("loginUser", "SADMIN");
        config.put("loginPassword", "secret");
        config.put("retryCount", 0);
        config.put("retryInterval", 10);
        config.put("connectionPoolSize", 1);
        config.put("numberOfConnToSiebel", 1);
        config.put("dataBeanExpiration", 60);
        config.put("transport", "TCPIP");
        config.put("encryption", "None");
        config.put("compression", "None");
        config.put("encoding", "enu-English (American)");
        // The port that the resource's HTTP listener binds, which the event tests then send to.
        config.put("siebelPort", siebelPort);
        config.put("httpEncoding", "UTF-8");
        // Creates the resource through its factory with a context and logger over the same map,
        // and returns the resource of its reference descriptor; callers cast it to
        // SiebelConnectionResource when they need its methods.
        return new SiebelConnectionResourceFactory().create(new BWSharedResourceContext(config,
                new BWSharedResourceLogger(config, SiebelConnectionResourceFactory.class))).getResourceReferenceDescriptor().getResource();
    }

    @Test
    void eventInvocationQueriesTheRecordOfTheEventKeysTheReplyAnswersItAndARequestWithoutEventNameIsRefused() throws Exception {
        // The component has field names only; there is no Siebel field mapping or key as in run.
        SblBusComp account = SblcomFactory.eINSTANCE.createSblBusComp();
        account.setName("Account");
        account.setBusObjName("Account");
        for (String field : new String[] { "Name", "Location" }) {
            SblBusCompAttribute attribute = SblcomFactory.eINSTANCE.createSblBusCompAttribute();
            attribute.setName(field);
            account.getAttributes().add(attribute);
        }
        SiebelEventInvocation config = SiebelFactory.eINSTANCE.createSiebelEventInvocation();
        // With this object type the event source queries the component for the record of the
        // event's keys.
        config.setSiebelObjectType("Query Siebel Business Component");
        config.setBsEventName("AccountChanged");
        config.setObject(account);
        config.setObjectRefDisplay("Account");
        config.setSblConn("siebelConnection");
        File xmi = dir.resolve("invocation.xmi").toFile();
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
        resource.getContents().add(config);
        resource.save(null);
        // Binding port 0 gives a port the system sees as free; the socket is closed at once so the
        // listener can bind it.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Object connection = connectionResource(port);
        // the object manager sends the event when an account changes, and waits for the reply
        CompletableFuture<String> reply = CompletableFuture.supplyAsync(() -> {
            try {
                // OpCode 2 is expected as Operation Update, and Id 1-A1 selects the first account.
                return server.sendEvent(port, "<PropertySet MethodName=\"SendReceive\" EventName=\"AccountChanged\" OpCode=\"2\""
                        + " SiebelTimeStamp=\"2026-12-15 10:00:00\"><Id>1-A1</Id></PropertySet>", 10000);
            } catch (Exception e) {
                return e.toString();
            }
        });
        // No input file is passed: the source only waits for the event and returns its output.
        String event = ActivityHost.run(Map.of("siebelConnection", connection), SiebelEventInvocationEventSource.class.getName(), xmi.getPath());
        // The event's name, operation and SiebelTimeStamp are copied into the output, along with a
        // UniqueData element.
        assertTrue(event.contains("<EventName>AccountChanged</EventName>") && event.contains("<Operation>Update</Operation>")
                && event.contains("<SiebelTimeStamp>2026-12-15 10:00:00</SiebelTimeStamp>") && event.contains("<UniqueData>"), event);
        // The queried record is the first account, in Boston, and no other account is included.
        assertTrue(event.contains("<Name>Acme</Name>") && event.contains("<Location>Boston</Location>") && !event.contains("Initech"), event);

        // the process's reply goes back on the event's socket, found by its unique data, through the adapter's Wrapper
        String uniqueData = event.substring(event.indexOf("<UniqueData>") + 12, event.indexOf("</UniqueData>"));
        ReplyToSiebelEvent replyConfig = SiebelFactory.eINSTANCE.createReplyToSiebelEvent();
        replyConfig.setEventName("AccountChanged");
        // An empty integration object name is set for the reply.
        replyConfig.setIntegrationObjName("");
        replyConfig.setSblConn("siebelConnection");
        File replyXmi = dir.resolve("reply.xmi").toFile();
        Resource replyResource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(replyXmi.getAbsolutePath()));
        replyResource.getContents().add(replyConfig);
        replyResource.save(null);
        Path input = Files.writeString(dir.resolve("reply.xml"),
                "<ActivityInput><UniqueData>" + uniqueData + "</UniqueData><Data>Account noted</Data></ActivityInput>");
        // The Data text reaches the waiting socket through Wrapper as ReplyStringData, so the send
        // started above returns it inside a PropertySet with ErrorCode="0".
        ActivityHost.run(Map.of("siebelConnection", connection), ReplyToSiebelEventActivity.class.getName(), replyXmi.getPath(), input.toString());
        assertEquals("<PropertySet ErrorCode=\"0\">Account noted</PropertySet>", reply.get());
        // an answered event waits no more
        String again = ActivityHost.run(Map.of("siebelConnection", connection), ReplyToSiebelEventActivity.class.getName(), replyXmi.getPath(), input.toString());
        assertTrue(again.startsWith("fault ") && again.contains("No Siebel server waits for a reply under the unique data " + uniqueData), again);

        // An event without EventName is answered with ErrorCode 1002.
        String refused = server.sendEvent(port, "<PropertySet MethodName=\"SendReceive\"><Id>1-A1</Id></PropertySet>", 5000);
        assertTrue(refused.contains("ErrorCode=\"1002\""), refused);

        // a component named otherwise than its business object is queried under its own name
        server.addRecord("Account", "Contact", Map.of("Id", "1-C1", "Name", "Jane", "Location", "Boston"));
        account.setName("Contact");
        config.setBsEventName("ContactChanged");
        // The same model is saved again with the new component name and event name, so the next
        // run reads the changed configuration.
        resource.save(null);
        // The reply is not awaited here; only the event that reaches the source matters.
        CompletableFuture.runAsync(() -> {
            try {
                server.sendEvent(port, "<PropertySet MethodName=\"SendReceive\" EventName=\"ContactChanged\" OpCode=\"2\""
                        + " SiebelTimeStamp=\"2026-12-15 10:00:00\"><Id>1-C1</Id></PropertySet>", 1000);
            } catch (Exception e) {
            }
        });
        String contact = ActivityHost.run(Map.of("siebelConnection", connection), SiebelEventInvocationEventSource.class.getName(), xmi.getPath());
        // The Contact record's Name shows that the source queried component Contact.
        assertTrue(contact.contains("<Name>Jane</Name>"), contact);
    }

    @Test
    void eventProcessPublishesTheRecordOfASentEventAndAnswersAnEventWithoutRecord() throws Exception {
        SblBusComp account = SblcomFactory.eINSTANCE.createSblBusComp();
        account.setName("Account");
        account.setBusObjName("Account");
        for (String field : new String[] { "Name", "Location" }) {
            SblBusCompAttribute attribute = SblcomFactory.eINSTANCE.createSblBusCompAttribute();
            attribute.setName(field);
            account.getAttributes().add(attribute);
        }
        SiebelEventProcess config = SiebelFactory.eINSTANCE.createSiebelEventProcess();
        // With this object type the source publishes the record of each event's key and answers
        // the sender itself.
        config.setSiebelObjectType("Siebel Business Component");
        config.setObject(account);
        config.setObjectRefDisplay("Account");
        config.setSblConn("siebelConnection");
        File xmi = dir.resolve("process.xmi").toFile();
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
        // The model is only saved inside the loop, once the event name is set for that run.
        resource.getContents().add(config);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Object connection = connectionResource(port);
        // a stopped source's thread still waits for its own event: each run listens for another one
        for (String id : new String[] { "1-A4", "1-Z9" }) {
            String eventName = "AccountCreated" + id;
            config.setBsEventName(eventName);
            resource.save(null);
            CompletableFuture<String> reply = CompletableFuture.supplyAsync(() -> {
                try {
                    // Method Send with OpCode 1, which the output must show as Operation Insert.
                    return server.sendEvent(port, "<PropertySet MethodName=\"Send\" EventName=\"" + eventName + "\" OpCode=\"1\""
                            + " SiebelTimeStamp=\"2026-12-15 11:00:00\"><Id>" + id + "</Id></PropertySet>", 10000);
                } catch (Exception e) {
                    return e.toString();
                }
            });
            String event = ActivityHost.run(Map.of("siebelConnection", connection), SiebelEventProcessEventSource.class.getName(), xmi.getPath());
            assertTrue(event.contains("<EventName>" + eventName + "</EventName>") && event.contains("<Operation>Insert</Operation>"), event);
            // 1-A4 is the fourth account, so its fields are published and the sender gets
            // ErrorCode 0 with "Published Successfully".
            if (id.equals("1-A4")) {
                assertTrue(event.contains("<Name>Umbrella</Name>") && event.contains("<Location>Raccoon City</Location>"), event);
                assertTrue(reply.get().contains("ErrorCode=\"0\" ErrorMessage=\"Published Successfully\""), reply.get());
            } else {
                // 1-Z9 has no record: the output has no Name, and the sender gets ErrorCode 440
                // with a message naming the event.
                assertTrue(!event.contains("<Name>"), event);
                assertTrue(reply.get().contains("ErrorCode=\"440\" ErrorMessage=\"No Records found for event " + eventName + "\""), reply.get());
            }
        }
    }

    @Test
    void stoppingTheHttpListenerOfOnePortLeavesTheOtherPortListening() throws Exception {
        // the palette's logger, whose bundle the host gives once it has run one of the palette's activities
        queryAccount("Account");
        // The wrapped ActivityLogger is a proxy whose every method returns null.
        SiebelLogger logger = new SiebelLogger((ActivityLogger) Proxy.newProxyInstance(SiebelPaletteTest.class.getClassLoader(),
                new Class<?>[] { ActivityLogger.class }, (proxy, method, args) -> null));
        // Two free ports, each with its own connection resource and HTTP listener in the one
        // singleton.
        int[] ports = new int[2];
        for (int i = 0; i < ports.length; i++) {
            try (ServerSocket free = new ServerSocket(0)) {
                ports[i] = free.getLocalPort();
            }
            HttpSingletonListener.getInstance().startHttpListener(logger, (SiebelConnectionResource) connectionResource(ports[i]), null);
        }
        // Only the first port's listener is stopped.
        HttpSingletonListener.getInstance().stopHttpListener(logger, ports[0]);
        // the other port's listener answers every ping of the object manager, not only the one it waits for
        for (int i = 0; i < 2; i++) {
            // Two GetState pings on the second port must each get "Plugin Found Running"; the
            // second ping shows the listener still answers after the first.
            String state = server.sendEvent(ports[1], "<PropertySet MethodName=\"GetState\"></PropertySet>", 5000);
            assertTrue(state.contains("Plugin Found Running"), state);
        }
    }

    @Test
    void dataListenerPublishesTheEventToKafkaRaisesItAndAnswersTheReplyOfItsTopic() throws Exception {
        // Kafka's broker as the Kafka palette's test starts it in this JVM
        Class<?> kafka = Class.forName("com.tibco.bw.palette.kafka.runtime.KafkaPaletteTest");
        java.lang.reflect.Field logs = kafka.getDeclaredField("logs");
        logs.setAccessible(true);
        // Points the broker's static log directory into this test's temporary directory before the
        // broker starts.
        logs.set(null, Files.createDirectories(dir.resolve("kafka")));
        java.lang.reflect.Method start = kafka.getDeclaredMethod("startBroker");
        start.setAccessible(true);
        // The broker is started here and stopped in the finally block, even if an assertion fails.
        start.invoke(null);
        try {
            java.lang.reflect.Field kafkaPort = kafka.getDeclaredField("port");
            kafkaPort.setAccessible(true);
            // The broker's port is read from the same class's static field once it has started.
            String bootstrap = "127.0.0.1:" + kafkaPort.get(null);
            SiebelDataListener config = SiebelFactory.eINSTANCE.createSiebelDataListener();
            config.setSblConn("siebelConnection");
            File xmi = dir.resolve("listener.xmi").toFile();
            Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
            resource.getContents().add(config);
            resource.save(null);
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            SiebelConnectionResource connection = (SiebelConnectionResource) connectionResource(port);
            // The bootstrap servers are set on the live resource after creation, before the
            // listener source is run.
            connection.setBootstrapServers(bootstrap);
            // The source runs in the background for two events or at most 30000 ms, so this thread
            // can send events and act as the Kafka client meanwhile.
            CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
                try {
                    return ActivityHost.run(Map.of("siebelConnection", connection), SiebelDataListenerEventSource.class.getName(),
                            xmi.getPath(), "--events=2", "--wait=30000");
                } catch (Exception e) {
                    return e.toString();
                }
            });
            String event = "<PropertySet MethodName=\"SendReceive\" EventName=\"AccountChanged\"><Id>1-A1</Id></PropertySet>";
            CompletableFuture<String> reply = CompletableFuture.supplyAsync(() -> {
                try {
                    // Waits up to 30000 ms, as the reply only arrives once this test has produced
                    // it on the reply topic.
                    return server.sendEvent(port, event, 30000);
                } catch (Exception e) {
                    return e.toString();
                }
            });
            // the event's data reaches its topic under the unique data that its socket waits under
            String record = null;
            // One map for consumer and producer; group id and earliest offset let the consumer
            // read a record produced before it subscribed.
            Map<String, Object> clients = Map.of("bootstrap.servers", bootstrap, "group.id", "siebel-test", "auto.offset.reset", "earliest",
                    "key.deserializer", StringDeserializer.class, "value.deserializer", StringDeserializer.class,
                    "key.serializer", StringSerializer.class, "value.serializer", StringSerializer.class);
            try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(clients)) {
                // The topic is the event name and method in lowercase and the listener's port,
                // joined by underscores: accountchanged_sendreceive_<port>.
                consumer.subscribe(java.util.List.of("accountchanged_sendreceive_" + port));
                // Polls in 500 ms steps until a record arrives or 30 seconds pass; if several come
                // in one poll, the last one is kept.
                for (long until = System.currentTimeMillis() + 30000; record == null && System.currentTimeMillis() < until;) {
                    for (ConsumerRecord<String, String> found : consumer.poll(Duration.ofMillis(500))) {
                        record = found.value();
                    }
                }
            }
            // The record's value is the unique data, a newline, then the event text unchanged.
            assertTrue(record != null && record.endsWith("\n" + event), record);
            try (KafkaProducer<String, String> producer = new KafkaProducer<>(clients)) {
                // The reply topic is reply_<port>; the value repeats the first line of the record,
                // the unique data, so the listener can find the waiting socket.
                producer.send(new ProducerRecord<>("reply_" + port, record.substring(0, record.indexOf('\n'))
                        + "\n<PropertySet ErrorCode=\"0\">Account noted</PropertySet>")).get();
            }
            // The XML after the newline is what the sender receives.
            assertEquals("<PropertySet ErrorCode=\"0\">Account noted</PropertySet>", reply.get());

            // a request without event name is answered 1002, and is the source's fault
            String refused = server.sendEvent(port, "<PropertySet MethodName=\"SendReceive\"><Id>1-A1</Id></PropertySet>", 5000);
            assertTrue(refused.contains("ErrorCode=\"1002\""), refused);
            // The source has now ended; its output holds the first event's method, name and
            // escaped Siebel data, and a fault for the second.
            String raised = events.get();
            assertTrue(raised.contains("<MethodName>SendReceive</MethodName>") && raised.contains("<EventName>AccountChanged</EventName>")
                    && raised.contains("<SiebelData>&lt;PropertySet MethodName=\"SendReceive\" EventName=\"AccountChanged\"&gt;&lt;Id&gt;1-A1"), raised);
            assertTrue(raised.contains("fault SiebelPluginException"), raised);

            // the listener does not start on bootstrap servers that are no host:port list
            connection.setBootstrapServers("kafka-without-port");
            String wrong = ActivityHost.run(Map.of("siebelConnection", connection), SiebelDataListenerEventSource.class.getName(),
                    xmi.getPath(), "--wait=1000");
            assertTrue(wrong.startsWith("fault ") && wrong.contains("Invalid Kafka bootstrap servers"), wrong);
        } finally {
            java.lang.reflect.Method stop = kafka.getDeclaredMethod("stopBroker");
            stop.setAccessible(true);
            stop.invoke(null);
        }
    }

    @Test
    void integrationObjectQueryGivesTheAdaptersRecordsAndAnEmptyMessageIsRefused() throws Exception {
        // An integration component, not a business component, for integration object AccountIO;
        // its name is the Account level of the message.
        SblIntComp account = SblcomFactory.eINSTANCE.createSblIntComp();
        account.setName("Account");
        account.setIntObjName("AccountIO");
        account.setPrimary(true);
        for (String field : new String[] { "Name", "Location" }) {
            SblIntCompAttribute attribute = SblcomFactory.eINSTANCE.createSblIntCompAttribute();
            attribute.setName(field);
            account.getAttributes().add(attribute);
        }
        ManipulateIO config = SiebelFactory.eINSTANCE.createManipulateIO();
        // Query is the one method for which the server's EAI Siebel Adapter returns records.
        config.setOperation(EAIAdapterOperation.QUERY);
        config.setObject(account);
        config.setObjectRefDisplay("AccountIO");
        config.setSblConn("siebelConnection");
        File xmi = dir.resolve("io.xmi").toFile();
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(xmi.getAbsolutePath()));
        resource.getContents().add(config);
        resource.save(null);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Unlike run, a live connection resource is passed as the shared resource here.
        Object connection = connectionResource(port);
        // The message nesting that the adapter handler reads three levels down; the Name of the
        // first account gives exactly one record.
        Path input = Files.writeString(dir.resolve("io.xml"), "<ActivityInput><SiebelMessage><ListOfAccountIO><Account><item>"
                + "<Name>Acme</Name></item></Account></ListOfAccountIO></SiebelMessage></ActivityInput>");
        String found = ActivityHost.run(Map.of("siebelConnection", connection), ManipulateIOActivity.class.getName(), xmi.getPath(), input.toString());
        assertTrue(found.contains("<Name>Acme</Name>") && found.contains("<Location>Boston</Location>") && !found.contains("Initech"), found);

        // The same file is overwritten with an empty Name, which the activity must refuse with a
        // fault about its input.
        Files.writeString(input, "<ActivityInput><SiebelMessage><ListOfAccountIO><Account><item><Name/></item></Account>"
                + "</ListOfAccountIO></SiebelMessage></ActivityInput>");
        String empty = ActivityHost.run(Map.of("siebelConnection", connection), ManipulateIOActivity.class.getName(), xmi.getPath(), input.toString());
        assertTrue(empty.startsWith("fault ") && empty.contains("The input of activity"), empty);
    }
}

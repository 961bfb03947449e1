/*
 * Runs the SAP palette's activities and event sources end to end through ActivityHost.run, each
 * test writing its XMI model, output schema and input files into one shared temp directory and
 * then checking the host's returned text: either the output XML or a line starting with "fault
 * <name>:". One connection map is built once in system() and reused by every test. Event sources
 * run on the cached thread pool while the test thread plays the SAP system's part through
 * AbapSystem.callServer, and whenRegistered retries those calls until the listening server is
 * there. Posted IDocs are checked by reading the newest entry of AbapSystem.receivedIDocs, so each
 * check relies on nothing else posting between the run and the read.
 */
package com.tibco.bw.palette.sap.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.palette.sap.runtime.activities.InvokeRequestResponseActivity;
import com.tibco.bw.palette.sap.runtime.activities.RequestResponseServerEventSource;
import com.tibco.bw.palette.sap.runtime.activities.Respond2RequestActivity;
import com.tibco.bw.palette.sap.runtime.idoclistener.IDocListenerEventSourceEx;
import com.tibco.bw.palette.sap.runtime.postidoc.PostIDocActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionRuntimeTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP palette's activities and event sources in the activity host, on the SAP connection that its factory makes,
 * against the SAP connector's in-memory system (the function module Z_ORDER_TOTAL, the IDoc inbound modules, and the
 * gateway where the connection's server registers its program ID).
 */
class SAPPaletteTest {

	/**
	 * Target namespace of every generated schema and of the input and output element references in
	 * xmi(); the invoke assertion expects output elements in this namespace.
	 */
	static final String NS = "http://www.tibco.com/xmlns/sap/orders";
	/**
	 * Record schema handed as --module-schema to both the IDoc post and the IDoc listener, so both
	 * read the raw records with the same layout.
	 */
	static final String RECORDS = "src/test/resources/com/tibco/bw/palette/sap/runtime/idoc-records.xsd";
	/**
	 * The gateway program ID the tests address with callServer and check with isJCoServerShutdown;
	 * the listeners must register under this same ID for the calls to reach them.
	 */
	static final String PROGRAM_ID = "BWPROGsecret";

	/**
	 * Static, so all tests share one directory; the helpers write by name, and reusing a name
	 * overwrites the earlier file.
	 */
	@TempDir
	static Path dir;

	/**
	 * Maps the key sapConnection to the shared resource instance; the connectionReference
	 * attributes and sapConnection options of every activity below resolve through this key.
	 */
	static Map<String, Object> connection;
	/**
	 * A cached pool lets a blocking event source and a blocking simulated caller run at the same
	 * time as the test thread.
	 */
	static final ExecutorService threads = Executors.newCachedThreadPool();

	@BeforeAll
	static void system() throws Exception {
		// Runs before start(...) below, in that order, so the in-memory system is set up before
		// the connection is started on it.
		SAPConnectionRuntimeTest.system();
		// the engine registers the palette's model package from its plug-in
		SapPackage.eINSTANCE.getNsURI();
		connection = Map.of("sapConnection", SAPConnectionRuntimeTest.start("secret").getSharedResourceInstance());
	}

	@AfterAll
	static void stop() {
		// shutdownNow interrupts any event source or caller still waiting on a pool thread.
		threads.shutdownNow();
	}

	/** A model object of the palette: its type, its attributes and its internal configuration. */
	static String xmi(String name, String type, String attributes, String internal) throws Exception {
		// Writes <name>.xmi whose root is sap:<type> with the attributes spliced in unescaped, so
		// they must already be valid attribute text; its one internalConfig child has xsi:type
		// internalization:<internal>, and both its input and output element point at Z_ORDER_TOTAL
		// in NS. Returns the file's path. For example, xmi("invoke", "InvokeRequestResponse", ...,
		// "InvokeRFC") writes invoke.xmi.
		return Files.writeString(dir.resolve(name + ".xmi"), "<sap:" + type + " xmlns:xmi=\"http://www.omg.org/XMI\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:sap=\"http://ns.tibco.com/bw/palette/sap\""
				+ " xmlns:internalization=\"http://ns.tibco.com/bw/palette/sap/internalization\" xmi:version=\"2.0\" " + attributes + ">"
				+ "<internalConfig xsi:type=\"internalization:" + internal + "\" inputXsdElement=\"" + NS + "##Z_ORDER_TOTAL\""
				+ " outputXsdElement=\"" + NS + "##Z_ORDER_TOTAL\"/></sap:" + type + ">").toString();
	}

	/** An output schema that holds the function's element with the given decimal fields. */
	static String schema(String name, String... fields) throws Exception {
		// Builds one optional xs:decimal element per field, in the order given; schema("request",
		// "QUANTITY", "PRICE") gives QUANTITY then PRICE, and no fields give an empty sequence.
		StringBuilder elements = new StringBuilder();
		for (String field : fields) {
			elements.append("<xs:element name=\"").append(field).append("\" type=\"xs:decimal\" minOccurs=\"0\"/>");
		}
		// Output holds an optional sessionID and then Z_ORDER_TOTAL of type Parameters, the fields
		// built above.
		return Files.writeString(dir.resolve(name + ".xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:tns=\"" + NS + "\" targetNamespace=\"" + NS + "\" elementFormDefault=\"qualified\">"
				+ "<xs:element name=\"Output\" type=\"tns:OutputType\"/>"
				+ "<xs:complexType name=\"OutputType\"><xs:sequence><xs:element name=\"sessionID\" type=\"xs:string\" minOccurs=\"0\"/>"
				+ "<xs:element name=\"Z_ORDER_TOTAL\" type=\"tns:Parameters\"/></xs:sequence></xs:complexType>"
				+ "<xs:complexType name=\"Parameters\"><xs:sequence>" + elements + "</xs:sequence></xs:complexType></xs:schema>").toString();
	}

	/**
	 * Writes the text under the exact name given, with no suffix added, and returns the path.
	 */
	static String file(String name, String text) throws Exception {
		return Files.writeString(dir.resolve(name), text).toString();
	}

	@Test
	void invokeRfcCallsTheFunctionModuleAndGivesItsExport() throws Exception {
		String xmi = xmi("invoke", "InvokeRequestResponse", "operation=\"Z_ORDER_TOTAL\" connectionReference=\"sapConnection\"", "InvokeRFC");
		String output = ActivityHost.run(connection, InvokeRequestResponseActivity.class.getName(), xmi,
				file("order.xml", "<input><Z_ORDER_TOTAL><QUANTITY>3</QUANTITY><PRICE>2.50</PRICE>"
						+ "<ITEMS><item><MATNR>PEN-7</MATNR></item></ITEMS></Z_ORDER_TOTAL></input>"),
				"--output-schema=" + schema("invoke", "TOTAL"));
		// The expected TOTAL of 7.50 is 3 × 2.50 from the input's QUANTITY and PRICE.
		assertTrue(output.contains("<Z_ORDER_TOTAL xmlns=\"" + NS + "\"><TOTAL>7.50</TOTAL></Z_ORDER_TOTAL>"), output);

		// a function that the system does not have: the connector's error, in the activity's fault
		String unknown = ActivityHost.run(connection, InvokeRequestResponseActivity.class.getName(),
				xmi("unknown", "InvokeRequestResponse", "operation=\"Z_NO_SUCH_FUNCTION\" connectionReference=\"sapConnection\"", "InvokeRFC"),
				file("unknown.xml", "<input><Z_ORDER_TOTAL/></input>"), "--output-schema=" + schema("unknown", "TOTAL"));
		// Only the start of the fault line is matched, so anything the host appends after the
		// connector's message does not break the check.
		assertTrue(unknown.startsWith("fault SAPSystemException: The RFC call to SAP did not succeed: 122/FU_NOT_FOUND/Function module"
				+ " Z_NO_SUCH_FUNCTION not found."), unknown);
	}

	@Test
	void postIDocSendsTheIDocToSapAndTheListenerReceivesIt() throws Exception {
		// A raw IDoc of two fixed-width lines: the control record, with fields padded to 10, 3,
		// 16, 30, 30 and 30 characters, then a newline and one data record, with fields padded to
		// 30, 3, 16, 6, 6 and 2 characters followed by the segment data.
		String idoc = String.format("%-10s%-3s%-16s%-30s%-30s%-30s", "EDI_DC40", "100", "4711", "ORDERS05", "", "ORDERS") + "\n"
				+ String.format("%-30s%-3s%-16s%-6s%-6s%-2s%s", "E1EDK01", "100", "4711", "000001", "000000", "02", "EUR  7 pens");
		String output = ActivityHost.run(connection, PostIDocActivity.class.getName(),
				file("idoc.xml", "<input><ProcessInput><data>" + idoc + "</data></ProcessInput></input>"),
				"sapConnection=sapConnection", "rawFormat=true", "--module-schema=" + RECORDS);
		// The returned TID is matched as exactly 24 uppercase hexadecimal characters.
		assertTrue(output.matches("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><TID>[0-9A-F]{24}</TID></item></Output>"), output);
		JCoFunction sent = AbapSystem.receivedIDocs.get(AbapSystem.receivedIDocs.size() - 1);
		JCoTable control = sent.getTableParameterList().getTable("IDOC_CONTROL_REC_40");
		JCoTable data = sent.getTableParameterList().getTable("IDOC_DATA_REC_40");
		// The fields come back without their padding: the expected text has single spaces between
		// DOCNUM, IDOCTYP and MESTYP.
		assertEquals("4711 ORDERS05 ORDERS", control.getString("DOCNUM") + " " + control.getString("IDOCTYP") + " " + control.getString("MESTYP"));
		// SDATA holds everything after the fixed header fields of the data line.
		assertEquals("E1EDK01 EUR  7 pens", data.getString("SEGNAM") + " " + data.getString("SDATA"));

		// an IDoc without its control record is not posted
		String noControl = ActivityHost.run(connection, PostIDocActivity.class.getName(),
				file("nocontrol.xml", "<input><ProcessInput><data>" + idoc.substring(idoc.indexOf('\n') + 1) + "</data></ProcessInput></input>"),
				"sapConnection=sapConnection", "rawFormat=true", "--module-schema=" + RECORDS);
		assertTrue(noControl.startsWith("fault PostIDocPluginFault: The IDoc cannot be posted: Could not find the mandatory property"
				+ " EDI_DC40 in the message."), noControl);
		// The newest received IDoc is still the first one, which shows the failed post added
		// nothing.
		assertEquals(sent, AbapSystem.receivedIDocs.get(AbapSystem.receivedIDocs.size() - 1));

		// in qRFC mode the IDoc goes to the queued inbound module, its records in that module's tables
		String queued = ActivityHost.run(connection, PostIDocActivity.class.getName(),
				file("queued.xml", "<input><ProcessInput><data>" + idoc + "</data></ProcessInput></input>"),
				"sapConnection=sapConnection", "rawFormat=true", "iDocMode=qRFC", "sapQueueName=ORDERQUEUE", "--module-schema=" + RECORDS);
		// The qRFC post returns a TID of the same form as the first post.
		assertTrue(queued.matches("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><TID>[0-9A-F]{24}</TID></item></Output>"), queued);
		JCoFunction inQueue = AbapSystem.receivedIDocs.get(AbapSystem.receivedIDocs.size() - 1);
		// In qRFC mode the function received is IDOC_INBOUND_IN_QUEUE, yet it carries the same
		// control and data records as the first post.
		assertEquals("IDOC_INBOUND_IN_QUEUE 4711 E1EDK01", inQueue.getName() + " "
				+ inQueue.getTableParameterList().getTable("IDOC_CONTROL_REC_40").getString("DOCNUM") + " "
				+ inQueue.getTableParameterList().getTable("IDOC_DATA_REC_40").getString("SEGNAM"));

		// the system sends the IDoc on, under a TID, to the program ID where the listener's server registered
		Future<String> events = threads.submit(() -> ActivityHost.run(connection, IDocListenerEventSourceEx.class.getName(),
				"connectionReference=sapConnection", "messagingSource=NoMessaging", "--module-schema=" + RECORDS, "--wait=5000"));
		// whenRegistered re-sends the first posted IDoc under a fixed TID, retrying until the
		// listener started just above has registered. The listener stops after its --wait of 5000
		// ms.
		whenRegistered(() -> {
			AbapSystem.callServer(PROGRAM_ID, sent, "0A1B2C3D4E5F60718293A4B5");
			return null;
		});
		// Blocks until the listener's host run returns with the events it produced.
		String event = events.get();
		assertTrue(event.contains("<IDocNumber>4711</IDocNumber><TID>0A1B2C3D4E5F60718293A4B5</TID>"), event);
		// Data holds the whole fixed-width data line, so only its start and its end are matched;
		// the padded fields in between are not.
		assertTrue(event.contains("<DataRecord><item><Segname>E1EDK01</Segname><Data>E1EDK01 "), event);
		assertTrue(event.contains("02EUR  7 pens</Data>"), event);
	}

	@Test
	void theRfcServerReceivesTheSystemsCallAndTheReplyAnswersIt() throws Exception {
		// Request/Reply mode, so the event source hands the request on and the call waits for
		// Respond2Request to answer it.
		String server = xmi("server", "RequestResponseServer", "operation=\"Z_ORDER_TOTAL\" connectionReference=\"sapConnection\""
				+ " invocationMode=\"Request/Reply\"", "RFCListener");
		// Runs on the pool because the host run blocks for up to 5000 ms while the test thread
		// goes on to call the server.
		Future<String> events = threads.submit(() -> ActivityHost.run(connection, RequestResponseServerEventSource.class.getName(), server,
				"--output-schema=" + schema("request", "QUANTITY", "PRICE"), "--wait=5000"));
		// The call the system sends: imports QUANTITY 4 and PRICE 1.25, with TOTAL left for the
		// reply to fill.
		JCoFunction call = AbapSystem.newFunction("Z_ORDER_TOTAL");
		call.getImportParameterList().setValue("QUANTITY", "4");
		call.getImportParameterList().setValue("PRICE", "1.25");
		// Sent from the pool with a null TID, unlike the IDoc call above, because it blocks until
		// the reply below answers it; caller.get() waits for that.
		Future<Object> caller = threads.submit(() -> whenRegistered(() -> {
			AbapSystem.callServer(PROGRAM_ID, call, null);
			return null;
		}));
		String request = events.get();
		assertTrue(request.contains("<QUANTITY>4</QUANTITY><PRICE>1.25</PRICE>"), request);

		// TOTAL 5.00 is given as input literally (4 × 1.25); the reply activity is not computing
		// it.
		String reply = ActivityHost.run(connection, Respond2RequestActivity.class.getName(),
				xmi("reply", "Respond2Request", "replyFor=\"RequestResponseServer\"", "InternalConfiguration"),
				file("reply.xml", "<input><Z_ORDER_TOTAL><TOTAL>5.00</TOTAL></Z_ORDER_TOTAL></input>"));
		// "no output" is the host's text for an activity that produces no output.
		assertEquals("no output", reply);
		// Waits for the system's call to return, and rethrows any failure it had, before its
		// export is read.
		caller.get();
		assertEquals("5.00", call.getExportParameterList().getString("TOTAL"));

		// the event source has stopped: its server has left the gateway, so the system's next call is not taken
		JCoException stopped = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(JCoException.class,
				() -> AbapSystem.callServer(PROGRAM_ID, AbapSystem.newFunction("Z_ORDER_TOTAL"), null)));
		assertEquals(JCoException.JCO_ERROR_COMMUNICATION, stopped.getGroup());
	}

	@Test
	void aServerThatCannotReachTheGatewayIsSuspendedOnceItsRetryIntervalStopsGrowing() throws Exception {
		// A second connection whose gateway host cannot be reached; its server can never register.
		SAPConnectionResource unreachable = (SAPConnectionResource) SAPConnectionRuntimeTest.start("secret", "gw.unreachable.example")
				.getSharedResourceInstance();
		// A 2500 ms wait, which is longer than the two 1-second retry intervals described below.
		String events = ActivityHost.run(Map.of("sapConnection", unreachable), RequestResponseServerEventSource.class.getName(),
				xmi("unreachable", "RequestResponseServer", "operation=\"Z_ORDER_TOTAL\" connectionReference=\"sapConnection\""
						+ " invocationMode=\"Request/Reply\"", "RFCListener"), "--output-schema=" + schema("unreachable", "QUANTITY"), "--wait=2500");
		assertEquals("", events);
		// the first attempt waits its 1 second, the next again 1 (the connection's most): the listener stops the server
		assertTrue(unreachable.isJCoServerShutdown(PROGRAM_ID, "gw.unreachable.example", "sapgw00"));
	}

	@Test
	void theDynamicConnectionLogsOnWithTheInputsUserAndTerminatesBySession() throws Exception {
		// Output schema for the dynamic connection: a required sessionID and the
		// DynamicConnections fields. It has no tns prefix because it references no named types.
		String output = file("dynamic.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"" + NS + "\""
				+ " elementFormDefault=\"qualified\"><xs:element name=\"Output\"><xs:complexType><xs:sequence>"
				+ "<xs:element name=\"sessionID\" type=\"xs:string\"/><xs:element name=\"DynamicConnections\"><xs:complexType><xs:sequence>"
				+ "<xs:element name=\"connectionType\" type=\"xs:string\"/><xs:element name=\"client\" type=\"xs:string\"/>"
				+ "<xs:element name=\"userName\" type=\"xs:string\"/><xs:element name=\"password\" type=\"xs:string\"/>"
				+ "<xs:element name=\"appServer\" type=\"xs:string\"/><xs:element name=\"systemNumber\" type=\"xs:string\"/>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>");
		String created = ActivityHost.run(connection, DynamicConnectionActivity.class.getName(),
				file("logon.xml", "<input><DynamicConnections><connectionType>dedicated</connectionType><client>100</client>"
						+ "<userName>BWUSER</userName><password>secret</password><appServer>localhost</appServer>"
						+ "<systemNumber>00</systemNumber></DynamicConnections></input>"),
				"connectionReference=sapConnection", "--output-schema=" + output);
		// The session ID is 32 uppercase hexadecimal characters, and the password comes back as
		// "#!" followed by other text rather than as the input value.
		assertTrue(created.matches(".*<sessionID[^>]*>[0-9A-F]{32}</sessionID><DynamicConnections[^>]*><connectionType>dedicated</connectionType>"
				+ "<client>100</client><userName>BWUSER</userName><password>#!.+</password><appServer>localhost</appServer>"
				+ "<systemNumber>00</systemNumber></DynamicConnections>.*"), created);
		// The greedy .* on each side is enough to capture the text between the tags because the
		// output has only one sessionID element.
		String session = created.replaceAll(".*<sessionID[^>]*>(.*)</sessionID>.*", "$1");
		SAPConnectionResource resource = (SAPConnectionResource) connection.get("sapConnection");
		assertFalse(resource.getDynamicConnBySessionId(session).isClosed());

		// terminateConn=true with the session ID closes the connection; afterwards the resource no
		// longer finds it by that session.
		assertEquals("no output", ActivityHost.run(connection, DynamicConnectionActivity.class.getName(),
				file("logoff.xml", "<input><sessionID>" + session + "</sessionID></input>"), "connectionReference=sapConnection",
				"terminateConn=true", "--output-schema=" + output));
		assertEquals(null, resource.getDynamicConnBySessionId(session));

		// a connection to terminate needs its session
		String missing = ActivityHost.run(connection, DynamicConnectionActivity.class.getName(), file("nosession.xml", "<input/>"),
				"connectionReference=sapConnection", "terminateConn=true", "--output-schema=" + output);
		// With terminateConn=true and no sessionID in the input, the activity faults instead of
		// terminating anything.
		assertTrue(missing.startsWith("fault SAPPluginException: com.tibco.bw.palette.sap.runtime-000068: A session ID is required to"
				+ " terminate a dynamic connection"), missing);
	}

	/** Calls the gateway once the event source's server has registered there with its handler (as the system retries a tRFC). */
	static Object whenRegistered(Callable<Object> call) throws Exception {
		// Tries the call up to 51 times (i from 0 to 50), sleeping 100 ms between tries, so it
		// gives up after about 5 seconds, and returns the result of the first call that succeeds.
		// Exceptions other than JCoException pass straight through.
		for (int i = 0;; i++) {
			try {
				return call.call();
			} catch (JCoException notYet) {
				// && binds tighter than ||: the loop rethrows on the last try, or at once for any
				// group other than communication or function-not-found, the two failures seen
				// while the server is not yet registered.
				if (i == 50 || notYet.getGroup() != JCoException.JCO_ERROR_COMMUNICATION
						&& notYet.getGroup() != JCoException.JCO_ERROR_FUNCTION_NOT_FOUND) throw notYet;
				Thread.sleep(100);
			}
		}
	}
}

/*
 * Runs the IDoc reader, confirmation, parser and listener event sources in the activity host and
 * checks the events they emit together with what reaches SAP, JMS and Kafka. A one-time setup
 * starts an in-memory ActiveMQ broker, builds the JMS connection resource through its managed
 * service factory, and adds two function modules to the in-memory SAP system. Those modules let
 * the confirmation look up an IDoc's number by TID and read a status for it. The shared resources
 * map, the client session and the AbapSystem state are static, so the tests share queues and
 * posted IDocs, and each test uses queues of its own or counts before and after. The helpers send
 * queued messages, run an event source with the JMS activators, and run the IDoc listener while
 * the system calls it.
 */
package com.tibco.bw.palette.sap.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.palette.sap.runtime.fault.KafkaActivityLifeCycleFault;
import com.tibco.bw.palette.sap.runtime.idocconfirmation.IDocConfirmationEventSourceEx;
import com.tibco.bw.palette.sap.runtime.idoclistener.IDocListenerEventSourceEx;
import com.tibco.bw.palette.sap.runtime.idocparser.IDocParserEventSourceEx;
import com.tibco.bw.palette.sap.runtime.idocreader.IDocReaderEventSourceEx;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionRuntimeTest;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.msf.JMSConnectionManagedServiceFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP palette's IDoc event sources that take their IDocs from JMS queues, and the IDoc listener that sends the
 * system's IDocs to a JMS queue or to Kafka, in the activity host, on the SAP connection and the JMS connection that
 * their factories make, against the SAP connector's in-memory system, an ActiveMQ broker and Kafka's broker in the
 * test's JVM.
 */
class SAPIDocMessagingTest {

	/**
	 * Started once for the class and stopped after the last test.
	 */
	static BrokerService broker;
	/**
	 * The test's own client connection to the broker, used only to put messages on queues and take
	 * them off.
	 */
	static Connection client;
	/**
	 * One non-transacted session with automatic acknowledgement, shared by every send and receive
	 * in the class.
	 */
	static Session session;
	/**
	 * The shared resources that every run hands to the activity host, keyed by the names that the
	 * activity arguments use ("jmsConnection", "sapConnection").
	 */
	static final Map<String, Object> resources = new HashMap<>();

	@BeforeAll
	static void start() throws Exception {
		// SAPPaletteTest's setup of the in-memory system runs first; its SAP connection is taken
		// from SAPPaletteTest.connection further down.
		SAPPaletteTest.system();
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 makes the broker take any free local port; the real address is read back from the
		// connector after start.
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		String url = broker.getTransportConnectors().get(0).getPublishableConnectString();
		// The configuration of the JMS connection shared resource: a direct queue connection
		// factory to the broker's URL, named "jmsConnection" as the activities refer to it.
		Map<String, Object> config = new HashMap<>();
		config.put(".name", "jmsConnection");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("factoryType", "queue");
		config.put("TYPE", "direct");
		config.put("providerURL", url);
		config.put("ufo", Boolean.FALSE);
		config.put("autoGenerateClientID", Boolean.TRUE);
		JMSConnectionManagedServiceFactory factory = new JMSConnectionManagedServiceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// create, then setDependencyHandler, then start: the handler must be set on the context
		// before start, and the live resource is taken from the handler afterwards.
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		resources.put("jmsConnection", handler.getResourceReferenceDescriptor().getResource());
		resources.put("sapConnection", SAPPaletteTest.connection.get("sapConnection"));
		// A separate plain ActiveMQ client, so the test can fill and drain queues without going
		// through the resource under test.
		client = new ActiveMQConnectionFactory(url).createConnection();
		client.start();
		session = client.createSession(false, Session.AUTO_ACKNOWLEDGE);

		// the system's function modules that tell the IDoc that a TID brought in, and an IDoc's status
		JCoListMetaData tid = new JCoListMetaData("IMPORT");
		// INBOUND_IDOCS_FOR_TID takes a 24-character TID and fills the changing table I_DOCNUM
		// with the document numbers for that TID.
		tid.add("TID", JCoMetaData.TYPE_CHAR, 24);
		JCoListMetaData numbers = new JCoListMetaData("CHANGING");
		numbers.add("I_DOCNUM", JCoMetaData.TYPE_TABLE, new JCoMetaData("EDI_DOCNUM").add("DOCNUM", JCoMetaData.TYPE_CHAR, 16));
		// The stub looks the TID up in AbapSystem.transactions; if it is found, it appends one row
		// holding the DOCNUM of the transaction's control record, and for an unknown TID it leaves
		// the table empty.
		AbapSystem.addFunction(new JCoFunctionTemplate("INBOUND_IDOCS_FOR_TID", tid, null, numbers, null), f -> {
			JCoFunction idoc = AbapSystem.transactions.get(f.getImportParameterList().getString("TID"));
			JCoTable found = f.getChangingParameterList().getTable("I_DOCNUM");
			if (idoc != null) {
				found.appendRow();
				found.setValue("DOCNUM", idoc.getTableParameterList().getTable("IDOC_CONTROL_REC_40").getString("DOCNUM"));
			}
		});
		JCoListMetaData number = new JCoListMetaData("IMPORT");
		number.add("IDOCNR", JCoMetaData.TYPE_CHAR, 16);
		JCoListMetaData status = new JCoListMetaData("EXPORT");
		status.add("STATUS", JCoMetaData.TYPE_CHAR, 2);
		// GET_STATUS_FROM_IDOCNR answers status "53" for any IDoc number, which is the idocStatus
		// the confirmation test expects.
		AbapSystem.addFunction(new JCoFunctionTemplate("GET_STATUS_FROM_IDOCNR", number, status, null, null),
				f -> f.getExportParameterList().setValue("STATUS", "53"));
	}

	@AfterAll
	static void stop() throws Exception {
		client.close();
		broker.stop();
	}

	static void send(String queue, String text, String... properties) throws Exception {
		TextMessage message = session.createTextMessage(text);
		// A fixed correlation ID, which the confirmation must echo back as correlationID.
		message.setJMSCorrelationID("order-4711");
		// The properties come as name/value pairs; an odd count makes properties[i + 1] run past
		// the end of the array.
		for (int i = 0; i < properties.length; i += 2) {
			message.setStringProperty(properties[i], properties[i + 1]);
		}
		// A new producer on the named queue for each message; the queue is created by name and
		// needs no prior setup.
		session.createProducer(session.createQueue(queue)).send(message);
	}

	/**
	 * The event source's class name comes first, then the three JMS activators it needs, then the
	 * caller's activity arguments and host options.
	 */
	static String run(Class<?> source, String... args) throws Exception {
		List<String> all = new ArrayList<>(Arrays.asList(source.getName(), "--activator=" + JMSCommonActivator.class.getName(),
				"--activator=" + JMSSRBundleActivator.class.getName(), "--activator=" + com.tibco.bw.sr.jms.runtime.ems.client.Activator.class.getName()));
		all.addAll(Arrays.asList(args));
		return ActivityHost.run(resources, all.toArray(new String[0]));
	}

	/**
	 * An XML IDoc whose root element and IDOCTYP are the given type, with document number 4711,
	 * message type ORDERS and one E1EDK01 segment holding CURCY EUR and BELNR PO-1.
	 */
	static String idoc(String type) {
		return "<t:" + type + " xmlns:t=\"" + SAPIDocTest.IDOC_NS + "\"><t:IDOC><t:EDI_DC40><t:TABNAM>EDI_DC40</t:TABNAM>"
				+ "<t:DOCNUM>4711</t:DOCNUM><t:IDOCTYP>" + type + "</t:IDOCTYP><t:MESTYP>ORDERS</t:MESTYP></t:EDI_DC40><t:E1EDK01>"
				+ "<t:EDI_DD40><t:SEGNAM>E2EDK01005</t:SEGNAM><t:SEGNUM>000001</t:SEGNUM><t:PSGNUM>000000</t:PSGNUM><t:HLEVEL>02</t:HLEVEL>"
				+ "</t:EDI_DD40><t:CURCY>EUR</t:CURCY><t:BELNR>PO-1</t:BELNR></t:E1EDK01></t:IDOC></t:" + type + ">";
	}

	@Test
	void theReaderPostsTheQueuedIDocToSapAndTheConfirmationTellsItsNumberAndStatus() throws Exception {
		// The IDoc waits on the queue before the reader starts, so the reader picks it up within
		// its five-second wait.
		send("IDOC.IN", idoc("ORDERS05"));
		String event = run(IDocReaderEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection",
				"iDocSchemaName=ORDERS05", "postIDocDestination=IDOC.IN", "errorDestination=IDOC.ERRORS", "idocConfirmation=true",
				"confirmIDocDestination=IDOC.CONFIRM", "maxSession=1", "--module-schema=" + SAPPaletteTest.RECORDS,
				"--module-schema=" + SAPIDocTest.ORDERS05, "--wait=5000");
		// The event holds the JMS message ID and a TID of 24 uppercase hex digits, and ends with
		// the newline the host appends.
		assertTrue(event.matches("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><MessageID>ID:.+</MessageID>"
				+ "<TID>[0-9A-F]{24}</TID></item></Output>\n"), event);
		// (?s) lets the dots match across the trailing newline, so only the TID between its tags
		// remains.
		String tid = event.replaceAll("(?s).*<TID>(.*)</TID>.*", "$1");
		// The posted IDoc is stored in the in-memory system under the reader's TID, which ties the
		// event to what SAP received.
		JCoTable control = AbapSystem.transactions.get(tid).getTableParameterList().getTable("IDOC_CONTROL_REC_40");
		JCoTable data = AbapSystem.transactions.get(tid).getTableParameterList().getTable("IDOC_DATA_REC_40");
		assertEquals("100 4711 ORDERS05 ORDERS", control.getString("MANDT") + " " + control.getString("DOCNUM") + " "
				+ control.getString("IDOCTYP") + " " + control.getString("MESTYP"));
		// SDATA is the segment's fields run together, CURCY "EUR" followed by BELNR "PO-1".
		assertEquals("E2EDK01005 000001 EURPO-1", data.getString("SEGNAM") + " " + data.getString("SEGNUM") + " " + data.getString("SDATA"));

		// The reader put its confirmation on IDOC.CONFIRM; the confirmation source reads it and
		// asks the system for the IDoc's number by TID and for its status.
		String confirmation = run(IDocConfirmationEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection",
				"jmsDestination=IDOC.CONFIRM", "maxSession=1", "--wait=5000");
		// idocNumber 4711 comes back through INBOUND_IDOCS_FOR_TID and idocStatus 53 from the
		// status stub set up in start.
		assertEquals("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><TID>" + tid + "</TID><correlationID>order-4711</correlationID>"
				+ "<errorMessage></errorMessage><idocNumber>4711</idocNumber><idocStatus>53</idocStatus><successMessage></successMessage></Output>\n",
				confirmation);
	}

	@Test
	void anIDocOfAnotherTypeGoesToTheErrorQueue() throws Exception {
		// The count of IDocs the system has received, taken before the run, because the list is
		// shared with the other tests.
		int posted = AbapSystem.receivedIDocs.size();
		// A queue and a confirmation queue of its own, so messages left over from the other tests
		// cannot reach this reader.
		send("IDOC.OTHER", idoc("INVOIC02"));
		run(IDocReaderEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection", "iDocSchemaName=ORDERS05",
				"postIDocDestination=IDOC.OTHER", "errorDestination=IDOC.ERRORS", "idocConfirmation=true", "confirmIDocDestination=IDOC.REFUSED",
				"maxSession=1", "--module-schema=" + SAPPaletteTest.RECORDS,
				"--module-schema=" + SAPIDocTest.ORDERS05, "--wait=5000");
		// Waits up to five seconds for the refused IDoc on the error queue; it must arrive
		// unchanged, with the reason in the SAPPLUGIN_ERROR_MSG property.
		Message error = session.createConsumer(session.createQueue("IDOC.ERRORS")).receive(5000);
		assertEquals(idoc("INVOIC02"), ((TextMessage) error).getText());
		assertEquals("com.tibco.bw.palette.sap.runtime-000091: The IDoc is sent to the error destination IDOC.ERRORS: IDoc mismatch error: expected is ORDERS05, actual is INVOIC02",
				error.getStringProperty("SAPPLUGIN_ERROR_MSG"));
		// An unchanged count shows the mismatching IDoc was never posted to the system.
		assertEquals(posted, AbapSystem.receivedIDocs.size());

		// the confirmation of the IDoc that was not posted has no TID and gives the reader's error
		String confirmation = run(IDocConfirmationEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection",
				"jmsDestination=IDOC.REFUSED", "maxSession=1", "--wait=5000");
		// Only the start is checked, up to an empty idocNumber, since there is no TID to look a
		// number up with.
		assertTrue(confirmation.startsWith("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><TID></TID><correlationID>order-4711</correlationID>"
				+ "<errorMessage>IDoc mismatch error: expected is ORDERS05, actual is INVOIC02</errorMessage><idocNumber></idocNumber>"), confirmation);
	}

	@Test
	void theParserReadsTheQueuedRawIDocIntoItsIDocType() throws Exception {
		// A raw IDoc in the fixed-width record layout of SAPIDocTest's control and data helpers,
		// one record per line.
		String raw = SAPIDocTest.control("ORDERS05") + "\n" + SAPIDocTest.data("E2EDK01005", "000001", "000000", "02", "EURPO-1");
		// The type and the document number travel as message properties as well as inside the raw
		// text.
		send("IDOC.RAW", raw, "SAPIDOC_IDOCTYP", "ORDERS05", "SAPIDOC_DOCNUM", "4711");
		// The second message changes both the text and the property to INVOIC02, so the parser
		// sees a second type.
		send("IDOC.RAW", raw.replace("ORDERS05", "INVOIC02"), "SAPIDOC_IDOCTYP", "INVOIC02", "SAPIDOC_DOCNUM", "4712");
		// --events=2 makes the host collect two events: the parsed ORDERS05 IDoc and the fault for
		// the INVOIC02 one.
		String events = run(IDocParserEventSourceEx.class, "jmsConnection=jmsConnection", "destination=IDOC.RAW", "idocName=ORDERS05",
				"ackMode=Auto", "maxSession=1", "--module-schema=" + SAPPaletteTest.RECORDS, "--output-schema=" + SAPIDocTest.ORDERS05 + "#ProcessOutput",
				"--events=2", "--wait=5000");
		assertTrue(events.contains("<EDI_DC40><TABNAM>EDI_DC40</TABNAM><MANDT></MANDT><DOCNUM>4711</DOCNUM><IDOCTYP>ORDERS05</IDOCTYP>"), events);
		assertTrue(events.contains("<CURCY>EUR</CURCY><BELNR>PO-1</BELNR></E1EDK01></IDOC></ORDERS05></ProcessOutput>\n"), events);
		// an IDoc of another type is a fault of the event source
		assertTrue(events.contains("\nfault IDocParserEventSourceFault: The IDoc is not of the IDoc type ORDERS05: it is of the type INVOIC02.-"), events);
	}

	/** An ORDERS05 IDoc of the system, of the extension type given (or none), as it sends it on to a registered program. */
	static JCoFunction systemIDoc(String extension) throws Exception {
		// A new IDOC_INBOUND_ASYNCHRONOUS call with one control row and one data row, both for
		// document 4711.
		JCoFunction idoc = AbapSystem.newFunction("IDOC_INBOUND_ASYNCHRONOUS");
		JCoTable control = idoc.getTableParameterList().getTable("IDOC_CONTROL_REC_40");
		control.appendRow();
		control.setValue("TABNAM", "EDI_DC40");
		control.setValue("DOCNUM", "4711");
		control.setValue("IDOCTYP", "ORDERS05");
		// An empty string for an IDoc of the base type; a name such as ZORDERS for an extension.
		control.setValue("CIMTYP", extension);
		control.setValue("MESTYP", "ORDERS");
		JCoTable data = idoc.getTableParameterList().getTable("IDOC_DATA_REC_40");
		data.appendRow();
		data.setValue("SEGNAM", "E1EDK01");
		data.setValue("DOCNUM", "4711");
		data.setValue("SEGNUM", "000001");
		data.setValue("PSGNUM", "000000");
		data.setValue("HLEVEL", "02");
		// The data record's SDATA, which the raw IDoc and RAW pattern both end with.
		data.setValue("SDATA", "EUR  7 pens");
		return idoc;
	}

	/** The raw IDoc that the listener sends on: its control record and its data record, one a line. */
	static final String RAW = "EDI_DC40 {5}4711 {20}ORDERS05 {22}(ZORDERS)? +ORDERS +\nE1EDK01 {26}4711 {12}00000100000002EUR  7 pens\n?";

	/** Runs the IDoc listener on the resources while the system sends the IDocs to the program, the first under the TID ...01, and so on. */
	static String listen(Map<String, Object> on, String program, List<JCoFunction> idocs, String... args) throws Exception {
		// --events is the number of IDocs, so the host returns only after an event for each call
		// the system makes.
		List<String> all = new ArrayList<>(Arrays.asList(IDocListenerEventSourceEx.class.getName(), "connectionReference=sapConnection",
				"--module-schema=" + SAPPaletteTest.RECORDS, "--events=" + idocs.size(), "--activator=" + JMSCommonActivator.class.getName(),
				"--activator=" + JMSSRBundleActivator.class.getName(), "--activator=" + com.tibco.bw.sr.jms.runtime.ems.client.Activator.class.getName()));
		all.addAll(Arrays.asList(args));
		// The host runs on another thread, because the listener must be serving while the system
		// calls it below; an exception becomes the returned string instead of being thrown.
		CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
			try {
				return ActivityHost.run(on, all.toArray(new String[0]));
			} catch (Exception e) {
				return e.toString();
			}
		});
		for (int i = 0; i < idocs.size(); i++) {
			JCoFunction idoc = idocs.get(i);
			// The TID is the IDoc's position from one, padded to 24 digits: the first IDoc gets
			// "000000000000000000000001".
			String tid = String.format("%024d", i + 1);
			// Each call goes through SAPPaletteTest.whenRegistered and the calls are made in list
			// order, so the TIDs follow the list.
			SAPPaletteTest.whenRegistered(() -> {
				AbapSystem.callServer(program, idoc, tid);
				return null;
			});
		}
		// Blocks until the host has returned the listener's events.
		return events.get();
	}

	@Test
	void theListenerSendsTheSystemsIDocToTheJmsQueueOfItsConfiguration() throws Exception {
		// a SAP connection with a program ID of its own: another connection's server keeps the one it registered first
		Map<String, Object> on = Map.of("jmsConnection", resources.get("jmsConnection"), "sapConnection",
				SAPConnectionRuntimeTest.start("secret", "localhost", "s_programID", "BWPROGjms").getSharedResourceInstance());
		// One base-type IDoc sent to the program ID BWPROGjms, with the listener told to send to
		// the JMS queue IDOC.LISTENED.
		String event = listen(on, "BWPROGjms", List.of(systemIDoc("")), "jmsConnection=jmsConnection", "messagingSource=JMS",
				"destination=IDOC.LISTENED", "--wait=5000");
		assertTrue(event.matches("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><IDocNumber>4711</IDocNumber>"
				+ "<TID>000000000000000000000001</TID><MessageID>ID:.+</MessageID></item></Output>\n"), event);
		Message queued = session.createConsumer(session.createQueue("IDOC.LISTENED")).receive(5000);
		// The MessageID in the event must be the JMS message ID of what the listener put on the
		// queue.
		assertEquals(event.replaceAll("(?s).*<MessageID>(.*)</MessageID>.*", "$1"), queued.getJMSMessageID());
		assertTrue(((TextMessage) queued).getText().matches(RAW), ((TextMessage) queued).getText());
		// the control record's fields and the calling system's attributes as the message's properties
		assertEquals("4711 ORDERS05 ORDERS MEM", queued.getStringProperty("SAPIDOC_DOCNUM") + " " + queued.getStringProperty("SAPIDOC_IDOCTYP")
				+ " " + queued.getStringProperty("SAPIDOC_MESTYP") + " " + queued.getStringProperty("SAPJCO_SYSID"));
	}

	@Test
	void theListenerSendsTheSystemsIDocsToTheKafkaTopicsOfTheirTypes(@TempDir Path logs) throws Exception {
		// Kafka's broker as the Kafka palette's test starts it in this JVM
		Class<?> kafka = Class.forName("com.tibco.bw.palette.kafka.runtime.KafkaPaletteTest");
		// The Kafka palette test's broker is started through reflection on its private static
		// members: its log directory is set to this test's temporary directory before startBroker
		// is called.
		java.lang.reflect.Field logsField = kafka.getDeclaredField("logs");
		logsField.setAccessible(true);
		logsField.set(null, logs);
		java.lang.reflect.Method start = kafka.getDeclaredMethod("startBroker");
		start.setAccessible(true);
		start.invoke(null);
		try {
			// The broker's port is read only after it has started.
			java.lang.reflect.Field port = kafka.getDeclaredField("port");
			port.setAccessible(true);
			String bootstrap = "127.0.0.1:" + port.get(null);
			// the SAP connection names the Kafka servers that its IDoc listeners send to (and a program ID of its own)
			Map<String, Object> on = Map.of("sapConnection", SAPConnectionRuntimeTest.start("secret", "localhost", "source", "Kafka",
					"bootstrapServers", bootstrap, "s_programID", "BWPROGkafka").getSharedResourceInstance());
			// Two IDocs, one of the base type and one with the ZORDERS extension; the longer wait
			// leaves time for the Kafka producer.
			String events = listen(on, "BWPROGkafka", List.of(systemIDoc(""), systemIDoc("ZORDERS")), "messagingSource=Kafka", "kafkaProperties=acks:all",
					"--wait=20000");
			// an IDoc of an extension type goes to the topic of its type and its extension
			assertEquals("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><IDocNumber>4711</IDocNumber><TID>000000000000000000000001</TID>"
					+ "<TopicName>ORDERS05</TopicName><PartitionID>0</PartitionID><Offset>0</Offset></item></Output>\n"
					+ "<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><IDocNumber>4711</IDocNumber><TID>000000000000000000000002</TID>"
					+ "<TopicName>ORDERS05_ZORDERS</TopicName><PartitionID>0</PartitionID><Offset>0</Offset></item></Output>\n", events);
			Map<String, ConsumerRecord<String, String>> records = new HashMap<>();
			// A new group that reads from the earliest offset, so records written before the
			// subscription are still seen.
			try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", bootstrap, "group.id", "sap-test",
					"auto.offset.reset", "earliest", "key.deserializer", StringDeserializer.class, "value.deserializer", StringDeserializer.class))) {
				consumer.subscribe(List.of("ORDERS05", "ORDERS05_ZORDERS"));
				// Polls in half-second steps until a record from each topic has arrived or 20
				// seconds have passed; records are keyed by topic, so a later one in the same
				// topic replaces the earlier.
				for (long until = System.currentTimeMillis() + 20000; records.size() < 2 && System.currentTimeMillis() < until;) {
					for (ConsumerRecord<String, String> found : consumer.poll(Duration.ofMillis(500))) {
						records.put(found.topic(), found);
					}
				}
			}
			// If a topic never delivered, its record is missing here and the get below fails with
			// a NullPointerException rather than an assertion.
			for (ConsumerRecord<String, String> record : records.values()) {
				assertTrue(record.value().matches(RAW), record.value());
				assertEquals("4711", new String(record.headers().lastHeader("SAPIDOC_DOCNUM").value(), StandardCharsets.UTF_8));
			}
			// Only the extension IDoc is checked for the SAPIDOC_CIMTYP header.
			assertEquals("ZORDERS", new String(records.get("ORDERS05_ZORDERS").headers().lastHeader("SAPIDOC_CIMTYP").value(), StandardCharsets.UTF_8));

			// servers where no broker answers: the listener does not start
			Map<String, Object> nowhere = Map.of("sapConnection", SAPConnectionRuntimeTest.start("secret", "localhost", "source", "Kafka",
					"bootstrapServers", "127.0.0.1:" + closedPort()).getSharedResourceInstance());
			// The listener is run directly, without listen, since no system call is expected: the
			// run must end in the lifecycle fault.
			String fault = ActivityHost.run(nowhere, IDocListenerEventSourceEx.class.getName(), "connectionReference=sapConnection",
					"messagingSource=Kafka", "--module-schema=" + SAPPaletteTest.RECORDS, "--wait=1000");
			assertTrue(fault.startsWith("fault ActivityLifecycleFault: " + KafkaActivityLifeCycleFault.class.getName() + ": com.tibco.bw.palette.sap.runtime-000169:"
					+ " The connection to the Kafka servers cannot be made: "), fault);
		} finally {
			// The broker is stopped in finally, so a failing assertion still shuts it down before
			// other tests run.
			java.lang.reflect.Method stop = kafka.getDeclaredMethod("stopBroker");
			stop.setAccessible(true);
			stop.invoke(null);
		}
	}

	/**
	 * Binds a server socket to a free local port and closes it at once, returning that port
	 * number.
	 */
	static int closedPort() throws Exception {
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}

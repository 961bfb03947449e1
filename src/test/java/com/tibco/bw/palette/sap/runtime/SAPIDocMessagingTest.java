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
import com.tibco.bw.palette.sap.runtime.idocconfirmation.IDocConfirmationEventSourceEx;
import com.tibco.bw.palette.sap.runtime.idocparser.IDocParserEventSourceEx;
import com.tibco.bw.palette.sap.runtime.idocreader.IDocReaderEventSourceEx;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.msf.JMSConnectionManagedServiceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SAP palette's IDoc event sources that take their IDocs from JMS queues, in the activity host, on the SAP
 * connection and the JMS connection that their factories make, against the SAP connector's in-memory system and an
 * ActiveMQ broker in the test's JVM.
 */
class SAPIDocMessagingTest {

	static BrokerService broker;
	static Connection client;
	static Session session;
	static final Map<String, Object> resources = new HashMap<>();

	@BeforeAll
	static void start() throws Exception {
		SAPPaletteTest.system();
		// the reader's and the confirmation's debug lines read a destination's name in the form that another JMS provider's
		// client writes: they log at info
		for (String logger : new String[] { "idocreader", "idocconfirmation" }) {
			for (String prefix : new String[] { "BWApp.#host#.", "" }) {
				((ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(prefix + "com.tibco.bw.palette.sap.runtime." + logger))
						.setLevel(ch.qos.logback.classic.Level.INFO);
			}
		}
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		String url = broker.getTransportConnectors().get(0).getPublishableConnectString();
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
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		resources.put("jmsConnection", handler.getResourceReferenceDescriptor().getResource());
		resources.put("sapConnection", SAPPaletteTest.connection.get("sapConnection"));
		client = new ActiveMQConnectionFactory(url).createConnection();
		client.start();
		session = client.createSession(false, Session.AUTO_ACKNOWLEDGE);

		// the system's function modules that tell the IDoc that a TID brought in, and an IDoc's status
		JCoListMetaData tid = new JCoListMetaData("IMPORT");
		tid.add("TID", JCoMetaData.TYPE_CHAR, 24);
		JCoListMetaData numbers = new JCoListMetaData("CHANGING");
		numbers.add("I_DOCNUM", JCoMetaData.TYPE_TABLE, new JCoMetaData("EDI_DOCNUM").add("DOCNUM", JCoMetaData.TYPE_CHAR, 16));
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
		message.setJMSCorrelationID("order-4711");
		for (int i = 0; i < properties.length; i += 2) {
			message.setStringProperty(properties[i], properties[i + 1]);
		}
		session.createProducer(session.createQueue(queue)).send(message);
	}

	static String run(Class<?> source, String... args) throws Exception {
		List<String> all = new ArrayList<>(Arrays.asList(source.getName(), "--activator=" + JMSCommonActivator.class.getName(),
				"--activator=" + JMSSRBundleActivator.class.getName(), "--activator=" + com.tibco.bw.sr.jms.runtime.ems.client.Activator.class.getName()));
		all.addAll(Arrays.asList(args));
		return ActivityHost.run(resources, all.toArray(new String[0]));
	}

	static String idoc(String type) {
		return "<t:" + type + " xmlns:t=\"" + SAPIDocTest.IDOC_NS + "\"><t:IDOC><t:EDI_DC40><t:TABNAM>EDI_DC40</t:TABNAM>"
				+ "<t:DOCNUM>4711</t:DOCNUM><t:IDOCTYP>" + type + "</t:IDOCTYP><t:MESTYP>ORDERS</t:MESTYP></t:EDI_DC40><t:E1EDK01>"
				+ "<t:EDI_DD40><t:SEGNAM>E2EDK01005</t:SEGNAM><t:SEGNUM>000001</t:SEGNUM><t:PSGNUM>000000</t:PSGNUM><t:HLEVEL>02</t:HLEVEL>"
				+ "</t:EDI_DD40><t:CURCY>EUR</t:CURCY><t:BELNR>PO-1</t:BELNR></t:E1EDK01></t:IDOC></t:" + type + ">";
	}

	@Test
	void theReaderPostsTheQueuedIDocToSapAndTheConfirmationTellsItsNumberAndStatus() throws Exception {
		send("IDOC.IN", idoc("ORDERS05"));
		String event = run(IDocReaderEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection",
				"iDocSchemaName=ORDERS05", "postIDocDestination=IDOC.IN", "errorDestination=IDOC.ERRORS", "idocConfirmation=true",
				"confirmIDocDestination=IDOC.CONFIRM", "maxSession=1", "--module-schema=" + SAPPaletteTest.RECORDS,
				"--module-schema=" + SAPIDocTest.ORDERS05, "--wait=5000");
		assertTrue(event.matches("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><item><MessageID>ID:.+</MessageID>"
				+ "<TID>[0-9A-F]{24}</TID></item></Output>\n"), event);
		String tid = event.replaceAll("(?s).*<TID>(.*)</TID>.*", "$1");
		JCoTable control = AbapSystem.transactions.get(tid).getTableParameterList().getTable("IDOC_CONTROL_REC_40");
		JCoTable data = AbapSystem.transactions.get(tid).getTableParameterList().getTable("IDOC_DATA_REC_40");
		assertEquals("100 4711 ORDERS05 ORDERS", control.getString("MANDT") + " " + control.getString("DOCNUM") + " "
				+ control.getString("IDOCTYP") + " " + control.getString("MESTYP"));
		assertEquals("E2EDK01005 000001 EURPO-1", data.getString("SEGNAM") + " " + data.getString("SEGNUM") + " " + data.getString("SDATA"));

		String confirmation = run(IDocConfirmationEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection",
				"jmsDestination=IDOC.CONFIRM", "maxSession=1", "--wait=5000");
		assertEquals("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><TID>" + tid + "</TID><correlationID>order-4711</correlationID>"
				+ "<errorMessage></errorMessage><idocNumber>4711</idocNumber><idocStatus>53</idocStatus><successMessage></successMessage></Output>\n",
				confirmation);
	}

	@Test
	void anIDocOfAnotherTypeGoesToTheErrorQueue() throws Exception {
		int posted = AbapSystem.receivedIDocs.size();
		send("IDOC.OTHER", idoc("INVOIC02"));
		run(IDocReaderEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection", "iDocSchemaName=ORDERS05",
				"postIDocDestination=IDOC.OTHER", "errorDestination=IDOC.ERRORS", "idocConfirmation=true", "confirmIDocDestination=IDOC.REFUSED",
				"maxSession=1", "--module-schema=" + SAPPaletteTest.RECORDS,
				"--module-schema=" + SAPIDocTest.ORDERS05, "--wait=5000");
		Message error = session.createConsumer(session.createQueue("IDOC.ERRORS")).receive(5000);
		assertEquals(idoc("INVOIC02"), ((TextMessage) error).getText());
		assertEquals("com.tibco.bw.palette.sap.runtime-000091: The IDoc is sent to the error destination IDOC.ERRORS: IDoc mismatch error: expected is ORDERS05, actual is INVOIC02",
				error.getStringProperty("SAPPLUGIN_ERROR_MSG"));
		assertEquals(posted, AbapSystem.receivedIDocs.size());

		// the confirmation of the IDoc that was not posted has no TID and gives the reader's error
		String confirmation = run(IDocConfirmationEventSourceEx.class, "sapConnection=sapConnection", "jmsConnection=jmsConnection",
				"jmsDestination=IDOC.REFUSED", "maxSession=1", "--wait=5000");
		assertTrue(confirmation.startsWith("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><TID></TID><correlationID>order-4711</correlationID>"
				+ "<errorMessage>IDoc mismatch error: expected is ORDERS05, actual is INVOIC02</errorMessage><idocNumber></idocNumber>"), confirmation);
	}

	@Test
	void theParserReadsTheQueuedRawIDocIntoItsIDocType() throws Exception {
		String raw = SAPIDocTest.control("ORDERS05") + "\n" + SAPIDocTest.data("E2EDK01005", "000001", "000000", "02", "EURPO-1");
		send("IDOC.RAW", raw, "SAPIDOC_IDOCTYP", "ORDERS05", "SAPIDOC_DOCNUM", "4711");
		send("IDOC.RAW", raw.replace("ORDERS05", "INVOIC02"), "SAPIDOC_IDOCTYP", "INVOIC02", "SAPIDOC_DOCNUM", "4712");
		String events = run(IDocParserEventSourceEx.class, "jmsConnection=jmsConnection", "destination=IDOC.RAW", "idocName=ORDERS05",
				"ackMode=Auto", "maxSession=1", "--module-schema=" + SAPPaletteTest.RECORDS, "--output-schema=" + SAPIDocTest.ORDERS05 + "#ProcessOutput",
				"--events=2", "--wait=5000");
		assertTrue(events.contains("<EDI_DC40><TABNAM>EDI_DC40</TABNAM><MANDT></MANDT><DOCNUM>4711</DOCNUM><IDOCTYP>ORDERS05</IDOCTYP>"), events);
		assertTrue(events.contains("<CURCY>EUR</CURCY><BELNR>PO-1</BELNR></E1EDK01></IDOC></ORDERS05></ProcessOutput>\n"), events);
		// an IDoc of another type is a fault of the event source
		assertTrue(events.contains("\nfault IDocParserEventSourceFault: The IDoc is not of the IDoc type ORDERS05: it is of the type INVOIC02.-"), events);
	}
}

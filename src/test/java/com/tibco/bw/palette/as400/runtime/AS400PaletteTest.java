/*
 * Runs each palette activity end to end against one shared in-memory IBM i system. A test builds
 * the activity's model object, and connection() creates the shared connection resource through
 * AS400ResourceFactory. run() then saves the model as XMI and hands it, with an input XML
 * document, to ActivityHost, and the asserts search the returned text for result elements or a
 * leading "fault" line. startSystem must run before any test: it starts the shared-resource
 * Activator on proxy OSGi objects and registers the programs, procedure, queues, messages and
 * spooled file the tests use, and stopSystem ends the system once all tests are done. The system
 * is static, so entries a test writes stay on their queue for later tests.
 */
package com.tibco.bw.palette.as400.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.IBMiServer;
import com.tibco.bw.sharedresource.as400.runtime.AS400ResourceFactory;
import com.tibco.bw.sharedresource.as400.runtime.exception.AS400PluginSRException;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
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
 * The AS/400 palette's activities in the activity host, configured from their model objects, on the
 * connection that AS400ResourceFactory makes, against an in-memory IBM i system (IBMiServer) that
 * the IBM Toolbox stand-in signs on to: its programs are Java handlers of their parameter bytes.
 */
class AS400PaletteTest {

	/**
	 * Shared by every test: set once in startSystem, and also read by the spooled-file test to get
	 * the creation time the system recorded for INVOICE.
	 */
	private static IBMiServer system;

	/**
	 * JUnit gives each test method its own directory, so the config.xmi and input.xml that run
	 * writes never carry over from one test to the next.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void startSystem() throws Exception {
		// The proxy bundle answers only getSymbolicName and getVersion, and returns null for every
		// other method; its values are the same shop.module and 1.0.0 that connection() puts under
		// .bundle.name and .bundle.version.
		Bundle module = (Bundle) Proxy.newProxyInstance(AS400PaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "shop.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The Activator starts on a bundle context whose only non-null answer is getBundles, which
		// lists just the module bundle above.
		new Activator().start((BundleContext) Proxy.newProxyInstance(AS400PaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// PRICE(item A10, quantity P5.0, total P9.2 out): the total of the quantity at the item's price
		system = IBMiServer.start("ibmi.shop").user("SHOP", "secret").program("SHOPLIB", "PRICE", parameters -> {
			// The item is ten characters of CCSID 37 text, trimmed of its padding blanks; any item
			// but PEN ends the program with escape message SHP0001, which the error test looks
			// for.
			String item = ((String) new AS400Text(10, 37).toObject(parameters[0])).trim();
			if (!item.equals("PEN")) {
				throw new IBMiServer.Escape("SHP0001", "Item " + item + " not sold.");
			}
			// The quantity is read as packed 5,0, and the total is written back packed 9,2 into
			// the third parameter at 1.25 per unit: 4 pens give 4 × 1.25 = 5.00, the total the
			// first test asserts.
			BigDecimal quantity = (BigDecimal) new AS400PackedDecimal(5, 0).toObject(parameters[1]);
			new AS400PackedDecimal(9, 2).toBytes(quantity.multiply(new BigDecimal("1.25")), parameters[2]);
			return 0;
		}).procedure("SHOPLIB", "STOCK", "onHand", parameters -> 40 - new AS400Bin4().toInt(parameters[0]))
				.dataQueue("SHOPLIB", "ORDERS", 64, 0).dataQueue("SHOPLIB", "PICKS", 64, 6).dataQueue("SHOPLIB", "EVENTS", 64, 0)
				.messageQueue("SHOPLIB", "OPERATOR");
		// Two messages on the operator queue under jobs 200001 and 200002; they also differ in
		// their last flag. The message-queue test filters on 200002 and must see only the second.
		system.sendMessage("SHOPLIB", "OPERATOR", "CPF0001", "Printer PRT01 out of paper.", "200001", true);
		system.sendMessage("SHOPLIB", "OPERATOR", "CPI0002", "Job 200002 ended.", "200002", false);
		// One spooled file, INVOICE number 1 of job BILLING/SHOP/200001 on QUSRSYS/PRT01, with
		// user data "order 7" and two page texts; the listing and PDF tests expect two total pages
		// from it.
		system.spool("INVOICE", 1, "BILLING", "SHOP", "200001", "QUSRSYS/PRT01", "order 7", "Invoice 7\nPEN x 4   5.00", "Total 5.00");
	}

	@AfterAll
	static void stopSystem() {
		// Runs once after all tests, since the system is static and outlives each test instance.
		system.stop();
	}

	/**
	 * Passes maxCons 0 rather than null, because a null pool size makes resource creation fail, as
	 * aConnectionWithoutItsPoolSizeIsRefused shows.
	 */
	private static Object connection(String password) throws Exception {
		return connection(password, 0);
	}

	/** The connection resource; with a pool size, the connections freed stay for the next calls. */
	private static Object connection(String password, Integer maxCons) throws Exception {
		// Keys that start with a dot name the resource and its module. The name ibmi must match
		// both the parameter run() sets on each model object and the key of the map it passes to
		// the host.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "ibmi");
		config.put(".bundle.name", "shop.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverName", "ibmi.shop");
		config.put("user", "shop");
		config.put("password", password);
		config.put("useSSL", false);
		config.put("libraryList", "SHOPLIB");
		config.put("ccsid", "37");
		config.put("maxCons", maxCons);
		config.put("maxConAge", 0);
		config.put("maxConUnused", 1);
		AS400ResourceFactory factory = new AS400ResourceFactory();
		// The factory builds the resource from this map and from a logger on the same map; the
		// object the descriptor holds is returned untyped and passed as-is to run().
		return factory.create(new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass())))
				.getResourceReferenceDescriptor().getResource();
	}

	/**
	 * One field of a record format or parameter list. The type code goes with the palette type as
	 * the tests use them: A with string, P with decimal, 4 with int. Precision is the number of
	 * decimal places, and direction is in or out.
	 */
	private static SchemaObjectMetadata field(String name, String type, int length, int precision, String pluginType, String direction) {
		SchemaObjectMetadata field = As400Factory.eINSTANCE.createSchemaObjectMetadata();
		field.setName(name);
		field.setAs400Type(type);
		field.setAs400Length(length);
		field.setAs400Precision(precision);
		field.setPluginType(pluginType);
		field.setIOType(direction);
		return field;
	}

	/** Runs the activity on the model object given (saved as its XMI file), with the input and attribute values. */
	private String run(Object connection, Class<?> activity, AbstractObject config, String input, String... attributes) throws Exception {
		// Each model object names the resource ibmi, the key under which the host gets the
		// connection.
		config.setParameter("ibmi");
		// Every call saves to the same config.xmi in the test's directory, overwriting the
		// previous run's model; adding the object to this resource's contents moves it out of any
		// resource it was in before.
		Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// Host arguments are the activity class name, the model file and the input file, then any
		// extra attributes such as --events=1, so the array is three longer than the attributes.
		String[] args = new String[attributes.length + 3];
		args[0] = activity.getName();
		args[1] = dir.resolve("config.xmi").toString();
		args[2] = Files.writeString(dir.resolve("input.xml"), input).toString();
		System.arraycopy(attributes, 0, args, 3, attributes.length);
		// The host returns the activity's output as text, or a line starting with "fault" when the
		// activity throws; the tests tell the two cases apart by that prefix.
		return ActivityHost.run(Map.of("ibmi", connection), args);
	}

	/**
	 * PRICE's parameter list in call order: item A10 in, quantity P5.0 in, total P9.2 out. The
	 * order must match parameters[0] to [2] in the program's handler.
	 */
	private static com.tibco.bw.palette.as400.model.as400.ProgramCall price() {
		com.tibco.bw.palette.as400.model.as400.ProgramCall config = As400Factory.eINSTANCE.createProgramCall();
		config.getSchemaList().add(field("item", "A", 10, 0, "string", "in"));
		config.getSchemaList().add(field("quantity", "P", 5, 0, "decimal", "in"));
		config.getSchemaList().add(field("total", "P", 9, 2, "decimal", "out"));
		return config;
	}

	@Test
	void aProgramCallGivesTheProgramsOutputParameter() throws Exception {
		com.tibco.bw.palette.as400.model.as400.ProgramCall config = price();
		// *LIBL is resolved through the library list SHOPLIB that connection() configures.
		config.setProgramObject("*LIBL/PRICE");
		String out = run(connection("secret"), ProgramCallActivity.class, config,
				"<input><item>PEN</item><quantity>4</quantity></input>");

		assertTrue(out.contains("<Success>true</Success>") && out.contains("<total>5.00</total>"), out);
	}

	@Test
	void aProgramThatEndsInErrorOrIsMissingGivesItsMessages() throws Exception {
		com.tibco.bw.palette.as400.model.as400.ProgramCall config = price();
		config.setProgramObject("SHOPLIB/PRICE");
		// INK is not sold, so the handler throws escape SHP0001; the output must carry Success
		// false and that message id rather than a fault.
		String escaped = run(connection("secret"), ProgramCallActivity.class, config,
				"<input><item>INK</item><quantity>4</quantity></input>");
		config = price();
		// NOSUCH is not registered, so the failure names its path,
		// /QSYS.LIB/SHOPLIB.LIB/NOSUCH.PGM.
		config.setProgramObject("SHOPLIB/NOSUCH");
		String missing = run(connection("secret"), ProgramCallActivity.class, config,
				"<input><item>PEN</item><quantity>4</quantity></input>");

		assertTrue(escaped.contains("<Success>false</Success>") && escaped.contains("<MessageID>SHP0001</MessageID>"), escaped);
		assertTrue(missing.contains("<Success>false</Success>") && missing.contains("The program call failed: ") && missing.contains("/QSYS.LIB/SHOPLIB.LIB/NOSUCH.PGM"), missing);
	}

	@Test
	void aPooledConnectionServesTheNextCallInItsJob() throws Exception {
		// Pool size 1: the second run is expected to reuse the first run's connection, and so to
		// report the same job.
		Object connection = connection("secret", 1);
		com.tibco.bw.palette.as400.model.as400.ProgramCall config = price();
		config.setProgramObject("SHOPLIB/PRICE");
		String first = run(connection, ProgramCallActivity.class, config, "<input><item>PEN</item><quantity>4</quantity></input>");
		config = price();
		config.setProgramObject("SHOPLIB/PRICE");
		String second = run(connection, ProgramCallActivity.class, config, "<input><item>PEN</item><quantity>4</quantity></input>");

		// Reduces the first output to its JobID element, which the second output must then contain
		// word for word.
		String job = first.replaceAll(".*(<JobID>[^<]+</JobID>).*", "$1");
		assertTrue(job.startsWith("<JobID>") && second.contains(job), first + second);
	}

	@Test
	void aConnectionWithoutItsPoolSizeIsRefused() {
		// A null maxCons makes the factory throw at creation, with a message naming the resource
		// ibmi.
		AS400PluginSRException refused = assertThrows(AS400PluginSRException.class, () -> connection("secret", null));

		assertTrue(refused.getMessage().contains("Shared resource ibmi cannot be created"), refused.getMessage());
	}

	@Test
	void aServiceProgramCallGivesTheProceduresReturnValue() throws Exception {
		// STOCK's onHand returns 40 minus sold, so 40 − 15 = 25 is the ReturnStatus expected.
		// onOrder is not registered, so the second call fails naming STOCK.SRVPGM(onOrder).
		String out = run(connection("secret"), ServiceProgramCallActivity.class, stock("onHand"), "<input><sold>15</sold></input>");
		String missing = run(connection("secret"), ServiceProgramCallActivity.class, stock("onOrder"), "<input><sold>15</sold></input>");

		assertTrue(out.contains("<Success>true</Success>") && out.contains("<ReturnStatus>25</ReturnStatus>"), out);
		assertTrue(missing.contains("<Success>false</Success>") && missing.contains("/QSYS.LIB/SHOPLIB.LIB/STOCK.SRVPGM(onOrder)"), missing);
		// the server's messages are the failure's cause: no generic 'unknown reason' entry stands before them
		assertTrue(!missing.contains("F00000"), missing);
	}

	/**
	 * A service program call on SHOPLIB/STOCK for the named procedure, with one four-byte int
	 * parameter sold and an INT return type.
	 */
	private static ServiceProgramCall stock(String procedure) {
		ServiceProgramCall config = As400Factory.eINSTANCE.createServiceProgramCall();
		config.setProgramObject("SHOPLIB/STOCK");
		config.setProcedureName(procedure);
		config.setReturnType("INT");
		config.getSchemaList().add(field("sold", "4", 4, 0, "int", "in"));
		return config;
	}

	@Test
	void aWrongPasswordGivesTheSecurityFault() throws Exception {
		com.tibco.bw.palette.as400.model.as400.ProgramCall config = price();
		config.setProgramObject("SHOPLIB/PRICE");
		// The system registered the password secret, so "wrong" makes sign-on fail; the host then
		// returns a fault line, not an output with Success false.
		String out = run(connection("wrong"), ProgramCallActivity.class, config, "<input><item>PEN</item><quantity>4</quantity></input>");

		assertTrue(out.startsWith("fault IBMiPluginException: Sign-on to the IBM i system refused: Password is incorrect."), out);
	}

	/**
	 * The cast means config must implement AbstractQueueObject (write, read or monitor models
	 * here); any other AbstractObject throws ClassCastException.
	 */
	private static <T extends AbstractObject> T queue(T config, String queue, SchemaObjectMetadata... fields) {
		((com.tibco.bw.palette.as400.model.as400.AbstractQueueObject) config).setDataQueue(queue);
		config.getSchemaList().addAll(java.util.Arrays.asList(fields));
		return config;
	}

	@Test
	void aWrittenEntryIsReadWithItsFields() throws Exception {
		Object connection = connection("secret");
		// Written with the *LIBL name and read with the qualified SHOPLIB name: both must reach
		// the same ORDERS queue.
		String written = run(connection, WriteQueueActivity.class, queue(As400Factory.eINSTANCE.createWriteQueue(), "*LIBL/ORDERS",
				field("item", "A", 10, 0, "string", "in"), field("qty", "P", 5, 0, "decimal", "in")), "<input><item>PEN</item><qty>3</qty></input>");
		String read = run(connection, ReadQueueActivity.class, queue(As400Factory.eINSTANCE.createReadQueue(), "SHOPLIB/ORDERS",
				field("item", "A", 10, 0, "string", "out"), field("qty", "P", 5, 0, "decimal", "out")), "<input/>");

		assertTrue(!written.startsWith("fault"), written);
		assertTrue(read.contains("<Success>true</Success>") && read.contains("<item>PEN</item>") && read.contains("<qty>3</qty>"), read);
	}

	@Test
	void aKeyedReadTakesTheEntryOfItsKey() throws Exception {
		Object connection = connection("secret");
		// Two entries whose first field is a six-character key. The read asks for A00002 and must
		// return INK, not the entry written first.
		for (String[] entry : new String[][] { { "A00001", "PEN" }, { "A00002", "INK" } }) {
			run(connection, WriteQueueActivity.class, queue(As400Factory.eINSTANCE.createWriteQueue(), "SHOPLIB/PICKS",
					field("key", "A", 6, 0, "string", "in"), field("item", "A", 10, 0, "string", "in")),
					"<input><key>" + entry[0] + "</key><item>" + entry[1] + "</item></input>");
		}
		String read = run(connection, ReadQueueActivity.class, queue(As400Factory.eINSTANCE.createReadQueue(), "SHOPLIB/PICKS",
				field("key", "A", 6, 0, "string", "out"), field("item", "A", 10, 0, "string", "out")), "<input><key>A00002</key></input>");

		assertTrue(read.contains("<key>A00002</key>") && read.contains("<item>INK</item>"), read);
	}

	@Test
	void aSearchTypeInLowerCaseIsRefused() throws Exception {
		// Only upper-case search types are accepted, so "eq" gets a fault that lists the allowed
		// values.
		String read = run(connection("secret"), ReadQueueActivity.class, queue(As400Factory.eINSTANCE.createReadQueue(), "SHOPLIB/PICKS",
				field("key", "A", 6, 0, "string", "out")), "<input><key>A00001</key><searchtype>eq</searchtype></input>");

		assertTrue(read.startsWith("fault IBMiPluginException") && read.contains("Search type eq is not one of EQ, NE, LT, LE, GT, GE"), read);
	}

	@Test
	void anUnknownDataQueueGivesTheObjectFault() throws Exception {
		// NOSUCH was never set up, so the write faults naming the .DTAQ path, prefixed with the
		// host's activity name host.Process/WriteQueue.
		String written = run(connection("secret"), WriteQueueActivity.class, queue(As400Factory.eINSTANCE.createWriteQueue(), "SHOPLIB/NOSUCH",
				field("item", "A", 10, 0, "string", "in")), "<input><item>PEN</item></input>");

		assertTrue(written.startsWith("fault IBMiPluginException: Activity host.Process/WriteQueue: the object does not exist: /QSYS.LIB/SHOPLIB.LIB/NOSUCH.DTAQ"), written);
	}

	@Test
	void aMessageQueueReadGivesTheMessagesOfTheJob() throws Exception {
		ReadMessageQueue config = As400Factory.eINSTANCE.createReadMessageQueue();
		config.setMessageQueue("SHOPLIB/OPERATOR");
		config.setMessagesNeedReply(true);
		config.setMessagesNoNeedReply(true);
		// Both reply kinds are enabled, so only the JobID filter keeps CPF0001 (job 200001) out of
		// the result.
		String out = run(connection("secret"), ReadMessageQueueActivity.class, config, "<input><JobID>200002</JobID></input>");

		assertTrue(out.contains("<MessageID>CPI0002</MessageID>") && out.contains("Job 200002 ended.") && !out.contains("CPF0001"), out);
	}

	@Test
	void aMessageQueueNameWithoutItsLibraryGivesAFault() throws Exception {
		ReadMessageQueue config = As400Factory.eINSTANCE.createReadMessageQueue();
		// Without a LIBRARY/ prefix the queue name is refused as invalid, which the host returns
		// as a fault.
		config.setMessageQueue("OPERATOR");
		String out = run(connection("secret"), ReadMessageQueueActivity.class, config, "<input/>");

		assertTrue(out.startsWith("fault IBMiPluginException: Activity host.Process/ReadMessageQueue failed: Invalid message queue name: OPERATOR"), out);
	}

	@Test
	void theSpooledFilesOfAJobAreListedAndThoseOfAnUnknownJobAreNone() throws Exception {
		// The full job of the INVOICE file lists it. Job PAYROLL/SHOP/200009 has no files and must
		// give a result without INVOICE, not a fault.
		String listed = run(connection("secret"), SpoolFileListActivity.class, As400Factory.eINSTANCE.createListSpoolFiles(),
				"<input><JobFilter><JobName>BILLING</JobName><JobUser>SHOP</JobUser><JobNumber>200001</JobNumber></JobFilter></input>");
		String none = run(connection("secret"), SpoolFileListActivity.class, As400Factory.eINSTANCE.createListSpoolFiles(),
				"<input><JobFilter><JobName>PAYROLL</JobName><JobUser>SHOP</JobUser><JobNumber>200009</JobNumber></JobFilter></input>");

		assertTrue(listed.contains("FileName>INVOICE<") && listed.contains("TotalPages>2<") && listed.contains("UserData>order 7<"), listed);
		// the creation time is the instant that the file was spooled at (to the second), whatever the JVM's zone
		assertEquals(system.spooledFiles().get(0).created.toInstant().truncatedTo(ChronoUnit.SECONDS),
				OffsetDateTime.parse(listed.replaceAll("(?s).*?CreationTime>([^<]*)<.*", "$1")).toInstant(), listed);
		assertTrue(!none.startsWith("fault") && !none.contains("INVOICE"), none);
	}

	@Test
	void aSpooledFileBecomesAPdfOfItsPages() throws Exception {
		// FromPage 1 with PagesRequested 0; the asserts expect 2 pages returned out of 2 total.
		String out = run(connection("secret"), SpoolToPDFActivity.class, As400Factory.eINSTANCE.createSpoolFileToPDF(),
				"<input><FileName>INVOICE</FileName><FileNumber>1</FileNumber><FromPage>1</FromPage><PagesRequested>0</PagesRequested>"
						+ "<JobInfo><JobName>BILLING</JobName><JobUser>SHOP</JobUser><JobNumber>200001</JobNumber></JobInfo></input>");
		// File number 2 exists in no job, so the search fails and the host returns a fault.
		String missing = run(connection("secret"), SpoolToPDFActivity.class, As400Factory.eINSTANCE.createSpoolFileToPDF(),
				"<input><FileName>INVOICE</FileName><FileNumber>2</FileNumber><FromPage>1</FromPage><PagesRequested>0</PagesRequested></input>");
		// without JobInfo the file is looked for in every job's list, and read as the file of its entry's job
		String anyJob = run(connection("secret"), SpoolToPDFActivity.class, As400Factory.eINSTANCE.createSpoolFileToPDF(),
				"<input><FileName>INVOICE</FileName><FileNumber>1</FileNumber><FromPage>1</FromPage><PagesRequested>0</PagesRequested></input>");

		// Pulls out the Base64 PDFStream text and decodes it as ISO-8859-1, so each byte maps to
		// one char and string offsets equal byte offsets in the PDF.
		String pdf = new String(java.util.Base64.getDecoder().decode(out.replaceAll("(?s).*PDFStream>([^<]+)<.*", "$1")), "ISO-8859-1");

		assertTrue(out.contains("PagesReturned>2<") && out.contains("TotalPages>2<"), out);
		assertTrue(anyJob.contains("PagesReturned>2<"), anyJob);
		// The PDF has /Count 2 pages, and its image is 850 by 1100 at one bit per component.
		assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 2") && pdf.contains("/Width 850 /Height 1100 /BitsPerComponent 1"), pdf);
		assertTrue(missing.startsWith("fault IBMiPluginException: Activity host.Process/SpoolFileToPDF failed: Error while searching for the spooled file"), missing);
		// each object of the main cross-reference section starts where its entry points, and a page's content is as long as its /Length
		String[] xref = pdf.substring(Integer.parseInt(pdf.replaceAll("(?s).*startxref\n(\\d+).*", "$1")) + 5).split("\r\n");
		// Checks objects 1 to N−1 of that subsection: each must start with "k 0 obj" at its
		// recorded offset. For N = 5, objects 1 to 4 are checked.
		for (int object = 1; object < Integer.parseInt(xref[0].split(" ")[1]); object++) {
			assertTrue(pdf.startsWith(object + " 0 obj", Integer.parseInt(xref[object + 1].substring(0, 10))), object + ": " + xref[object + 1]);
		}
		// Object 100001's stream must run exactly /Length bytes after "stream\n" and be followed
		// straight by "\nendstream".
		java.util.regex.Matcher content = java.util.regex.Pattern.compile("100001 0 obj << /Length (\\d+) >>\nstream\n").matcher(pdf);
		assertTrue(content.find() && pdf.startsWith("\nendstream", content.end() + Integer.parseInt(content.group(1))), pdf);
	}

	@Test
	void theMonitorRaisesAnEventOfEachEntry() throws Exception {
		Object connection = connection("secret");
		// An entry is written to EVENTS before the monitor starts, so there is an entry for it to
		// raise an event from.
		run(connection, WriteQueueActivity.class, queue(As400Factory.eINSTANCE.createWriteQueue(), "SHOPLIB/EVENTS",
				field("item", "A", 10, 0, "string", "in")), "<input><item>PEN</item></input>");
		Monitor config = queue(As400Factory.eINSTANCE.createMonitor(), "SHOPLIB/EVENTS", field("item", "A", 10, 0, "string", "out"));
		config.setInterval(1);
		// The event source takes no input. --events=1 and --wait=5000 are passed to the host as
		// extra attributes, and the result must hold the item of the raised event.
		String events = run(connection, MonitorEventSource.class, config, "<none/>", "--events=1", "--wait=5000");

		assertTrue(events.contains("<item>PEN</item>"), events);
	}
}

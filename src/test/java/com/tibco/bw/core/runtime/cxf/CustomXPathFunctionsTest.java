/*
 * Runs custom XPath function groups inside an OSGi framework built from the class path and calls
 * them the two ways a process does. framework writes jars from each part's manifest and component
 * descriptions and starts them next to Felix SCR. manager then polls the service registry until
 * the engine's CXFManager holds a function group. The input binding test hands that group list to
 * the process engine through a proxy module context and captures the Log output. The transform
 * helpers instead put the manager in CXFManagerFactory's static field and run an
 * XMLTransformActivity through the engine, clearing the field and stopping the framework in a
 * finally block.
 */
package com.tibco.bw.core.runtime.cxf;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.tibco.bw.confidentiality.ConfidentialityFunctionsTest;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.runtime.EngineActivityTest;
import com.tibco.bw.core.runtime.api.cxf.CXFManager;
import com.tibco.bw.core.runtime.bx.BWBxApplicationContext;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;
import com.tibco.bw.palette.xml.runtime.XMLTransformActivity;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.core.BxActivityTemplate;
import com.tibco.bx.core.BxSystemImpl;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A palette's custom XPath functions in a process: declarative services bind the function group's
 * component factory (042_confidentiality's component description) to the engine's CXFManager
 * (016_bw's), and the process engine resolves a call of the group's function in an activity's input
 * binding with the groups that the module's context gives; a Transform XML activity's stylesheet
 * calls them with the groups that the engine's activity context gives (the manager's).
 */
public class CustomXPathFunctionsTest {

	@Test
	void anInputBindingCallsAPalettesFunction(@TempDir Path dir) throws Exception {
		// Started before the try block, so a failing start leaves nothing to stop; the finally
		// block stops it once it runs.
		Framework framework = framework(dir, "042_confidentiality");
		// The Log activity's message reaches the root logback logger, where the appender collects
		// it for the assertion.
		Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		try {
			// Waits until declarative services have bound the confidentiality group to the
			// manager, or until ten seconds pass.
			CXFManager manager = manager(framework.getBundleContext());
			// The same list that the module context's getProperty hands to the engine for
			// customXpathFunction.
			List<Object> groups = manager.getUserCXFList();

			BxSystemImpl engine = EngineActivityTest.engine(new EngineActivityTest.Activities());
			BWBxApplicationContext application = new BWBxApplicationContext("orders.application", "1.0", "6.5.0");
			// Module context as a proxy: getAppContext gives the application, getVersion gives
			// 1.0.0, and getProperty gives the group list only when its second argument is
			// customXpathFunction; every other call returns null.
			BxExtModuleContext module = (BxExtModuleContext) Proxy.newProxyInstance(BxExtModuleContext.class.getClassLoader(),
					new Class<?>[] { BxExtModuleContext.class }, (proxy, method, args) -> "getAppContext".equals(method.getName()) ? application
							: "getVersion".equals(method.getName()) ? "1.0.0"
									: "getProperty".equals(method.getName()) && "customXpathFunction".equals(args[1]) ? groups : null);
			// Accessing eINSTANCE initializes and registers the general activities' package before
			// the process file is parsed, so the Log activity's model can be resolved.
			GeneralActivitiesPackage.eINSTANCE.eClass();
			Resource resource = BWBPELResourceSetImpl.newResourceSet().getResource(URI.createURI(CustomXPathFunctionsTest.class
					.getResource("/com/tibco/bw/thor/admin/node/orders.module/Processes/orders/Main.bwp").toString()), true);
			org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) resource.getContents().get(0);
			// the Log activity's binding masks the card number with the palette's function
			Element binding = (Element) process.getElement().getElementsByTagNameNS("http://www.tibco.com/bpel/2007/extensions", "inputBinding").item(0);
			// maskString with 2 and 4 on the 16-digit card keeps the first 2 and last 4 digits and
			// masks the 10 between, giving 41**********4444.
			binding.setAttribute("expression", "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\""
					+ " xmlns:confidentiality=\"http://confidentiality.custom.functions\"><xsl:template match=\"/\"><ActivityInput><message>"
					+ "<xsl:value-of select=\"confidentiality:maskString(string(input/card), 2, 4)\"/></message></ActivityInput>"
					+ "</xsl:template></xsl:stylesheet>");
			engine.createBWModule("orders.module", "1.0.0", List.of(process), module);
			engine.createBWExecModule("orders.module", "1.0.0", module);
			// The appender starts and attaches only now, so it holds the events of this run and
			// not those of module setup.
			appender.start();
			root.addAppender(appender);
			engine.getManagementAide().createDirectSubprocess("orders.application", "1.0", "orders.module", "1.0.0", "orders.Main",
					"<input><card>4111222233334444</card></input>", true);
			// Detached before the assertion so later logging cannot change the list while it is
			// read; the finally block detaches again for runs that throw, which does nothing when
			// it is already detached.
			root.detachAppender(appender);
			// startsWith, because the logged message only has to begin with the masked number.
			assertTrue(appender.list.stream().anyMatch(e -> e.getFormattedMessage().startsWith("41**********4444")), appender.list.toString());
		} finally {
			root.detachAppender(appender);
			framework.stop();
			// Waits at most ten seconds for the stop to complete.
			framework.waitForStop(10_000);
		}
	}

	@Test
	void aTransformXmlStylesheetCallsAPalettesFunction(@TempDir Path dir) throws Exception {
		// XSLT 2.0 here, while the input binding used 1.0; both call the same function namespace.
		String stylesheet = "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\""
				+ " xmlns:confidentiality=\"http://confidentiality.custom.functions\"><xsl:template match=\"/order\"><card>"
				+ "<xsl:value-of select=\"confidentiality:maskString(string(card), 2, 4)\"/></card></xsl:template></xsl:stylesheet>";
		// The stylesheet and document are plain text here; transform escapes both to nest them as
		// text in the activity's input.
		String output = transform(dir, "042_confidentiality", "<order><card>4111222233334444</card></order>", stylesheet);
		// The > before and the </card> after make sure the card element holds exactly the masked
		// value.
		assertTrue(output.contains(">41**********4444</card>"), output);
	}

	/** HL7's group (203_model's component description): a stylesheet takes a batch apart, reads fields and trims a message. */
	@Test
	void aTransformXmlStylesheetCallsTheHL7Functions(@TempDir Path dir) throws Exception {
		// File and batch header and trailer segments around one message made of an MSH and a PID
		// segment; the & of the encoding characters is written as &amp; because the batch becomes
		// the text of an XML document.
		String batch = "FHS|^~\\&amp;|LAB\nBHS|^~\\&amp;|LAB\nMSH|^~\\&amp;|LAB|CLINIC|EHR|HOSP|20261215093000||ADT^A01|MSG0001|P|2.5.1\n"
				+ "PID|1||4711^^^HOSP^MR||Clerk^Ann^^||19800214|F||\nBTS|1\nFTS|1\n";
		// As the expected output shows, the stylesheet turns the text into HL7 form and takes the
		// message out of the batch, reads MSH field 9 and PID field 5, and trims empty fields,
		// deletes the MSH segment and turns the rest back into displayable text with newlines
		// (&#10;) replaced by /.
		String stylesheet = "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\""
				+ " xmlns:hl7=\"http://com.tibco.bw.hl7.functions\"><xsl:template match=\"/batch\">"
				+ "<xsl:variable name=\"msg\" select=\"hl7:separateMsgsFromBatch(hl7:displayableToHL7(string(.)))\"/><out>"
				+ "<type><xsl:value-of select=\"hl7:extractField($msg, 'MSH', 9)\"/></type>"
				+ "<name><xsl:value-of select=\"hl7:extractField($msg, 'PID', 5)\"/></name>"
				+ "<pid><xsl:value-of select=\"translate(hl7:HL7ToDisplayable(hl7:deleteSegments(hl7:trimEmptyFields($msg), 'MSH')), '&#10;', '/')\"/></pid>"
				+ "<id><xsl:value-of select=\"hl7:generateNewGUID()\"/></id></out></xsl:template></xsl:stylesheet>";
		String output = transform(dir, "203_model", "<batch>" + batch + "</batch>", stylesheet);
		// MSH field 9 is ADT^A01 and PID field 5 comes back as Clerk^Ann^^; after trimming it is
		// Clerk^Ann and the empty fields after F are gone, leaving one / for the segment's line
		// end. The GUID is random, so only its 36-character shape of hex digits and hyphens is
		// checked.
		assertTrue(output.contains("<type>ADT^A01</type>") && output.contains("<name>Clerk^Ann^^</name>")
				&& output.contains("<pid>PID|1||4711^^^HOSP^MR||Clerk^Ann||19800214|F/</pid>")
				&& output.matches("(?s).*<id>[0-9a-f-]{36}</id>.*"), output);
	}

	/**
	 * The confidentiality group's encrypt and decrypt with a confidentiality configuration of the application (an AES key
	 * of a key store that keytool made), as its factory makes it in the engine's framework: two texts come back.
	 */
	@Test
	void aTransformXmlStylesheetEncryptsAndDecryptsWithAnApplicationsConfidentialityConfiguration(@TempDir Path dir) throws Exception {
		// Started here rather than in transform, because the configuration must be deployed into
		// this framework before the stylesheet runs.
		Framework framework = framework(dir, "042_confidentiality");
		// keytool makes a 256-bit AES secret key in a JCEKS store in the temp directory.
		String store = ConfidentialityFunctionsTest.keyStore(dir, "orders.jceks", "-genseckey", "-keyalg", "AES", "-keysize", "256",
				"-storetype", "JCEKS", "-keypass", "key-secret");
		// Deploys the configuration keys.Orders that points at that store, with
		// AES/CBC/PKCS5Padding and no dual encryption.
		ConfidentialityFunctionsTest.deploy(framework.getBundleContext(), "keys.Orders", "keyStoreUrl", store, "keyStoreType", "JCEKS",
				"keyAliasPassword", "key-secret", "encryptionType", "AES/CBC/PKCS5Padding", "dualEncryption", false);
		// Argument list shared by each encrypt and decrypt call: the text, the configuration name,
		// the application and its version. For example String.format(call, "pens") gives
		// (string(pens), 'keys.Orders', 'orders.application', '1.0').
		String call = "(string(%s), 'keys.Orders', 'orders.application', '1.0')";
		// sealed shows one ciphertext, while pens and caps each decrypt their own ciphertext, so
		// two texts must come back unchanged.
		String stylesheet = "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\""
				+ " xmlns:confidentiality=\"http://confidentiality.custom.functions\"><xsl:template match=\"/order\"><out>"
				+ "<sealed><xsl:value-of select=\"confidentiality:encrypt" + String.format(call, "pens") + "\"/></sealed>"
				+ "<pens><xsl:value-of select=\"confidentiality:decrypt" + String.format(call, "confidentiality:encrypt" + String.format(call, "pens"))
				+ "\"/></pens><caps><xsl:value-of select=\"confidentiality:decrypt" + String.format(call, "confidentiality:encrypt"
				+ String.format(call, "caps")) + "\"/></caps></out></xsl:template></xsl:stylesheet>";
		// The overload that takes a framework, which also stops it.
		String output = transform(framework, "<order><pens>seven pens</pens><caps>nine caps</caps></order>", stylesheet);
		// The ciphertext is only checked for a Base64 shape of at least 20 characters with
		// optional padding; the two round trips must match exactly.
		assertTrue(output.matches("(?s).*<sealed>[A-Za-z0-9+/]{20,}=*</sealed>\\s*<pens>seven pens</pens>\\s*<caps>nine caps</caps>.*"), output);
	}

	/** Runs a Transform XML activity's stylesheet on the document with the function group of the part, as the engine's manager holds it. */
	private static String transform(Path dir, String part, String xml, String stylesheet) throws Exception {
		// The framework is started for this part only; the other overload stops it.
		return transform(framework(dir, part), xml, stylesheet);
	}

	/** As transform(dir, part, …), in the framework given, which it stops. */
	private static String transform(Framework framework, String xml, String stylesheet) throws Exception {
		// CXFManagerFactory finds the manager through the bundle that loads it; here the class path loads it
		Field found = CXFManagerFactory.class.getDeclaredField("cxfManager");
		// The field is private; setAccessible lets the test write it.
		found.setAccessible(true);
		try {
			// The field is static, so the target is null; the manager's group list supplies the
			// functions that the transform activity calls.
			found.set(null, manager(framework.getBundleContext()));
			Map<String, Activity<Object>> made = new HashMap<String, Activity<Object>>();
			// Activities that make an XMLTransformActivity under each name and return that same
			// one on lookup, so the engine runs a real Transform XML activity.
			BxSystemImpl engine = EngineActivityTest.engine(new EngineActivityTest.Activities() {
				public Activity<Object> createActivity(String name, BWActivity model, ActivityContext<Object> context) {
					made.put(name, new XMLTransformActivity<Object, Object>());
					return made.get(name);
				}

				public Activity<Object> getActivity(String name) {
					return made.get(name);
				}
			});
			TransformXml config = XmlPaletteFactory.eINSTANCE.createTransformXml();
			// With the text style, the input carries the document and the stylesheet as the
			// strings xmlString and stylesheet.
			config.setInputOutputStyle("text");
			// Runs one activity named Transform in orders.Main as job1, with empty maps for the
			// remaining arguments.
			Object output = engine.runActivity(new BxActivityTemplate(EngineActivityTest.MODULE, "orders.module", "orders.Main", "Transform",
					new HashMap<String, Object>()), EngineActivityTest.details("bw.xml.transformxml", config), "job1",
					EngineActivityTest.input("<input><xmlString>" + escape(xml) + "</xmlString><stylesheet>"
							+ escape(stylesheet) + "</stylesheet></input>"), new HashMap<String, Object>(), new HashMap<String, Serializable>());
			// The output's text content holds the transformed document as a string.
			return ((Node) output).getTextContent();
		} finally {
			// Clears the static field so no later test finds the manager of a stopped framework.
			found.set(null, null);
			framework.stop();
			framework.waitForStop(10_000);
		}
	}

	private static String escape(String xml) {
		// & goes first so the & of each &lt; is not escaped again, and > needs no escape in text
		// content. For example a<b&c becomes a&lt;b&amp;c.
		return xml.replace("&", "&amp;").replace("<", "&lt;");
	}

	/** A framework that runs declarative services, the engine's bundle (with the process engine's and the WSDL cache's that it imports) and the palette's. */
	private static Framework framework(Path dir, String palette) throws Exception {
		// stubs, 032_wsdl and 016_bw come before the palette, which is the order framework
		// installs them in.
		return framework(dir, List.of("stubs", "032_wsdl", "016_bw", palette));
	}

	/** A framework that runs declarative services and the parts' bundles (their manifests and component descriptions). */
	public static Framework framework(Path dir, List<String> parts) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// Bundle cache under the test's temp directory, so each test starts with empty storage.
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		// Boot delegation for every package: bundles load classes from the parent loader, because
		// the jars built here carry no classes.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		// Makes the application class loader, which holds the class path, the parent that boot
		// delegation uses.
		config.put("osgi.parentClassloader", "app");
		// Exports the component and promise API packages from the system bundle with versions, so
		// the SCR bundle's imports resolve.
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.osgi.service.component;org.osgi.service.component.runtime;"
				+ "org.osgi.service.component.runtime.dto;version=1.5,org.osgi.util.promise;version=1.3,org.osgi.util.function;version=1.2");
		// Uses the first FrameworkFactory that ServiceLoader finds on the class path.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// Each Felix SCR jar on the class path is installed and started before any part, so
		// declarative services is running when the parts' components start.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.matches(".*org\\.apache\\.felix\\.scr-.*\\.jar")) {
				context.installBundle(Path.of(entry).toUri().toString()).start();
			}
		}
		for (String part : parts) {
			// The bundle jar is written to the temp directory and installed with the part's name
			// as its location.
			try (InputStream in = Files.newInputStream(bundle(dir.resolve(part + ".jar"), part))) {
				org.osgi.framework.Bundle bundle = context.installBundle(part, in);
				// Only parts with component descriptions are started; the others stay installed so
				// that the started bundles' imports can resolve against them. The path is relative
				// to the working directory.
				if (Files.isDirectory(Path.of(part, "OSGI-INF"))) {
					bundle.start();
				}
			}
		}
		return framework;
	}

	/** The engine's manager, found as CXFManagerFactory finds it, once it holds the palette's group. */
	private static CXFManager manager(BundleContext context) throws Exception {
		// Polls every 50 ms for up to ten seconds until the manager registered as cxf.manager.Main
		// has a user function group, because the group may be bound after the bundles start.
		CXFManager manager = null;
		for (long end = System.currentTimeMillis() + 10_000; (manager == null || manager.getUserCXFList().isEmpty())
				&& System.currentTimeMillis() < end; Thread.sleep(50)) {
			ServiceReference<?>[] references = context.getServiceReferences(CXFManager.class.getName(), "(cxf.manager.name=cxf.manager.Main)");
			// Takes the first matching reference; manager stays null while none is registered.
			manager = references == null ? null : (CXFManager) context.getService(references[0]);
		}
		// Fails only when no manager appeared at all; after the deadline, a manager with an empty
		// list is returned as it is.
		assertNotNull(manager, "no CXFManager");
		return manager;
	}

	/** A part's manifest and component descriptions; its classes come from the class path. */
	private static Path bundle(Path jar, String part) throws Exception {
		// The manifest is read from the part's folder under the working directory.
		Manifest manifest;
		try (InputStream in = Files.newInputStream(Path.of(part, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		// JarOutputStream writes the manifest as the first entry; the listing stream is closed
		// together with the jar.
		try (OutputStream out = Files.newOutputStream(jar); JarOutputStream j = new JarOutputStream(out, manifest);
				Stream<Path> descriptions = Files.isDirectory(Path.of(part, "OSGI-INF")) ? Files.list(Path.of(part, "OSGI-INF")) : Stream.empty()) {
			// Files.list does not descend into subfolders, so only top-level description files are
			// copied.
			for (Path description : (Iterable<Path>) descriptions::iterator) {
				j.putNextEntry(new ZipEntry("OSGI-INF/" + description.getFileName()));
				j.write(Files.readAllBytes(description));
			}
		}
		return jar;
	}
}

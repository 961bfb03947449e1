/*
 * Tests of the migrator that turns the older projects under a bw5 folder into projects under a bw6
 * folder. Most tests follow one path: they write an older project to a temporary folder, either
 * with project() or by hand. They register the target project folder with DesignerWorkspace, run
 * Bw6Migrator.main, and then read the written .bwp, module, substvar, manifest, report and
 * resource files back as text. These files are checked with regular expressions, where (?s) lets .
 * match across line breaks. A few tests call Bw6ProcessBuilderUtils or the version 6.0 migrator
 * factory directly, using a context from PaletteMigrators.processContext(). All tests share the
 * plugin registrations made once in plugins() and the workspace returned by ResourcesPlugin.
 * printed() swaps System.out for the length of one call.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.model.bpelext.BWDTProcessResourceFactory;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.helper.BWProcessModelHelper;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.BwMigratorFactory;
import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;
import com.tibco.bw.tools.migrator.IBwMigratorFactory;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.parse.SmParseSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The migrator's command line on an older project of one process (a start, a Write to Log activity whose role
 * is a global variable, an end) and its global variables: the new project holds the process with its activity,
 * and the module property of the global variable that it uses.
 */
class Bw6MigratorTest {

	/**
	 * Process definition with a start, one Write to Log activity and an end, joined by two
	 * transitions whose condition is always. The role %%LogRole%% refers to a global variable.
	 * Several tests edit this text with String.replace on exact substrings such as <pd:activity
	 * name="Log"> or <pd:to>Log</pd:to>. If this text changes so that a substring no longer
	 * occurs, replace returns the string unchanged, and such a test then migrates the plain
	 * process.
	 */
	private static final String PROCESS = "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
			+ "<pd:name>Processes/Main.process</pd:name><pd:startName>Start</pd:startName><pd:startX>20</pd:startX><pd:startY>60</pd:startY>"
			+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
			+ "<pd:activity name=\"Log\"><pd:type>com.tibco.pe.core.WriteToLogActivity</pd:type><pd:resourceType>ae.activities.log</pd:resourceType>"
			+ "<pd:x>160</pd:x><pd:y>60</pd:y><config><role>%%LogRole%%</role></config></pd:activity>"
			+ "<pd:transition><pd:from>Start</pd:from><pd:to>Log</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
			+ "<pd:transition><pd:from>Log</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
			+ "</pd:ProcessDefinition>";

	/**
	 * Two global variables. LogRole, with the value User and the type String, is the one PROCESS
	 * refers to. Unused has no type and nothing refers to it. The first test asserts that the
	 * module gets a property only for LogRole, while default.substvar holds LogRole with its
	 * value.
	 */
	private static final String VARIABLES = "<repository xmlns=\"http://www.tibco.com/xmlns/repo/types/2002\"><globalVariables>"
			+ "<globalVariable><name>LogRole</name><value>User</value><type>String</type></globalVariable>"
			+ "<globalVariable><name>Unused</name><value>x</value></globalVariable></globalVariables></repository>";

	/**
	 * Runs once, before all tests of the class. It loads the palette migrators, then the plugin
	 * descriptors, found by classpath path, of the migrator, the design core and each palette
	 * whose activities these tests migrate (general activities, file, xml, jdbc, parse, jms,
	 * http).
	 */
	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/generalactivities/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/file/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/xml/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/jdbc/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/parse/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/jms/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/http/design/plugin.xml");
	}

	/** The older project Orders, of the processes Main and Other, in the folder bw5. */
	private static Path project(Path dir) throws Exception {
		// Builds bw5/Orders with the vcrepo.dat that marks a folder as an older project, the
		// processes Main and Other, and the global variables file. It returns the bw5 folder, the
		// parent of the project, because main takes the folder that holds the projects as its
		// source. Tests that need the project itself resolve "Orders" on the result.
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Orders"));
		Files.writeString(bw5.resolve("vcrepo.dat"), "RepoType=Local\n");
		// Creates the Processes folder that the write of Other.process on the next line relies on.
		Files.writeString(Files.createDirectories(bw5.resolve("Processes")).resolve("Main.process"), PROCESS);
		// Other is PROCESS with only its name changed, so it is a second Start, Log, End process.
		Files.writeString(bw5.resolve("Processes/Other.process"), PROCESS.replace("Processes/Main.process", "Processes/Other.process"));
		Files.writeString(Files.createDirectories(bw5.resolve("defaultVars")).resolve("defaultVars.substvar"), VARIABLES);
		// Registers the target bw6/Orders as a workspace project before the migration runs. Tests
		// that migrate into another target folder, or add the project Billing, register that
		// folder too.
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());
		return dir.resolve("bw5");
	}

	@Test
	void theCommandLineMigratesAProjectIntoTheProjectDirectory(@TempDir Path dir) throws Exception {
		Path bw6 = dir.resolve("bw6");

		// The target folder follows -projectDir, and the source folder comes last as the only
		// positional argument.
		Bw6Migrator.main(new String[] { "-projectDir", bw6.toString(), project(dir).toString() });

		String process = Files.readString(bw6.resolve("Orders/Processes/Main.bwp"));
		// The Log activity must become a BWActivity of type bw.generalactivities.log whose value
		// element is of the Log type. Its role attribute is only required to contain LogRole
		// somewhere, so the exact form of the property reference written there is not pinned down.
		assertTrue(process.matches("(?s).*<\\w+:BWActivity [^>]*activityTypeID=\"bw.generalactivities.log\">.*<value role=\"[^\"]*LogRole[^\"]*\" xsi:type=\"\\w+:Log\"/>.*"), process);
		assertTrue(Files.exists(bw6.resolve("Orders/Processes/Other.bwp")));
		String module = Files.readString(bw6.resolve("Orders/META-INF/module.bwm"));
		// The module declares the referenced variable LogRole, and the next assertion shows that
		// the unreferenced Unused is left out.
		assertTrue(module.contains("LogRole"), module);
		assertFalse(module.contains("Unused"), module);
		String properties = Files.readString(bw6.resolve("Orders/META-INF/default.substvar"));
		// default.substvar carries the variable's name and its value User from the old defaultVars
		// file.
		assertTrue(properties.contains("LogRole") && properties.contains("User"), properties);
		// The bundle's symbolic name is the project folder's name, Orders.
		assertTrue(Files.readString(bw6.resolve("Orders/META-INF/MANIFEST.MF")).contains("Bundle-SymbolicName: Orders"));
		// The migration report and the statistics report are written to the target folder bw6,
		// beside the project and not inside it. The report names each process by its path from the
		// project root, e.g. /Processes/Main.process.
		String report = Files.readString(bw6.resolve("MigrationReport.log"));
		assertTrue(report.contains("Migrating process - /Processes/Main.process"), report);
		assertTrue(Files.exists(bw6.resolve("MigrationStatisticsReport.log")));
		// the engine's error report that a migrated process's $_error holds, from the schema that the process generator loads
		XSDResourceImpl errors = new XSDResourceImpl(URI.createFileURI(bw6.resolve("Orders/Processes/Main-Generate-Error-_error.xsd").toString()));
		errors.load(Bw6ProcessBuilderUtils.class.getResourceAsStream("/schema/_error.xsd"), Map.of());
		// ErrorReport is looked up in the EngineTypes namespace. A null here would make the child
		// lookups below fail.
		XSDElementDeclaration errorReport = errors.getSchema().resolveElementDeclaration("http://www.tibco.com/pe/EngineTypes", "ErrorReport");
		// Each of the seven children must exist. The child's name is the assertion message, so a
		// failure names the missing one.
		for (String child : List.of("StackTrace", "Msg", "FullClass", "Class", "ProcessStack", "MsgCode", "Data")) {
			assertNotNull(XSDUtility.getChildElement(errorReport, child), child);
		}
	}

	/**
	 * The two faults that the process interface's operation gets for a process that ends with the error schema Oops, as
	 * buildProcessOperationFaults makes them (handed the term, which the engine's stand-in does not resolve from a process
	 * file): the Generate Error's is the template's Fault (msg, msgCode, data), whose data refers to Oops.
	 */
	@Test
	void theGenerateErrorFaultOfAnErrorSchemaHoldsItsRootInTheTemplatesData(@TempDir Path dir) throws Exception {
		// The older project's path is only named for the repo agent, the context and the process
		// model. This test writes no files under it itself.
		Path bw5 = dir.resolve("bw5/Orders");
		RepoAgent repo = new RepoAgent(bw5.toFile());
		// DefaultXiParser parses PROCESS into a document, and getFirstChild() gives its root
		// ProcessDefinition element. The model is named /Processes/Main.process and points at a
		// file path, and the report's second argument is null.
		ProcessReport process = new ProcessReport(new ProcessModel("/Processes/Main.process", new DefaultXiParser().parse(new InputSource(
				new StringReader(PROCESS))).getFirstChild(), bw5.resolve("Processes/Main.process").toString()), null, repo);
		// The setters below fill the process context with a fresh EMF resource set, the repo
		// agent, both project folders and the process report, before the builder methods are
		// handed this context.
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setResourceSet(new ResourceSetImpl());
		context.setRepoAgent(repo);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(dir.resolve("bw6/Orders").toString());
		context.setCurrentBw5ProcessReport(process);
		// Parses a schema whose root element Oops holds one string child, reason. It then takes
		// that element through getComponent, and the cast fails if the component is not an
		// SmElement.
		SmElement oops = (SmElement) SmParseSupport.parseSchema(new InputSource(new StringReader("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
				+ "targetNamespace=\"http://xmlns.example.com/Oops\"><xsd:element name=\"Oops\"><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name=\"reason\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:element></xsd:schema>"))).getComponent(SmSchema.ELEMENT, "Oops");
		// The interface's namespace, which the Generate Error namespace used below extends as
		// .../Main/Generate-Error/Oops.
		Definition wsdl = WSDLFactory.eINSTANCE.createDefinition();
		wsdl.setTargetNamespace("http://xmlns.example.com/Main");
		// File location given to both builder calls for the fault schema of Oops.
		String location = dir.resolve("bw6/Orders/Processes/Main-Fault-Oops.xsd").toString();

		// The process's own fault message for Oops is built first, because the Generate Error
		// message takes it as its last argument.
		Message fault = Bw6ProcessBuilderUtils.buildProcessOperationMessage(context, process, wsdl, null, null, oops, "Fault-Oops",
				"http://xmlns.example.com/Oops", "pflt0", location, true);
		// Builds the Generate Error fault from the same error element, with its own message name
		// and the namespace under .../Main/Generate-Error/Oops.
		Message generateError = Bw6ProcessBuilderUtils.buildProcessOperationGenerateErrorFaultMessage(context, process, wsdl, null, null, oops,
				"Generate-Error-Fault-Oops", "http://xmlns.example.com/Main/Generate-Error/Oops", "pflt0", location, fault);

		// The part is named after the message with -Msg-Part appended, e.g.
		// Generate-Error-Fault-Oops gives Generate-Error-Fault-Oops-Msg-Part.
		XSDElementDeclaration thrown = generateError.getPart("Generate-Error-Fault-Oops-Msg-Part").getElementDeclaration();
		// Compares namespace and name together in the {namespace}name form, so a correct name in
		// the wrong namespace also fails.
		assertEquals("{http://xmlns.example.com/Main/Generate-Error/Oops}Fault", "{" + thrown.getTargetNamespace() + "}" + thrown.getName());
		// The template's Fault carries msg and msgCode, and its data child is checked separately
		// below.
		for (String child : List.of("msg", "msgCode")) {
			assertNotNull(XSDUtility.getChildElement(thrown, child), child);
		}
		// data holds a reference to the error schema's root, written as one
		XSDElementDeclaration data = XSDUtility.getChildrenElements(XSDUtility.getChildElement(thrown, "data")).get(0);
		// The resolved declaration's URI joins namespace and name with #, so this proves data
		// points at the Oops root of the error schema.
		assertEquals("http://xmlns.example.com/Oops#Oops", data.getResolvedElementDeclaration().getURI());
		// updateElement regenerates the DOM from the schema model, so the attribute read on the
		// next line reflects the model and not a stale element.
		data.getSchema().updateElement();
		// The regenerated element has no name attribute, so data's child is written as a reference
		// to Oops rather than as a local declaration.
		assertEquals("", data.getElement().getAttribute("name"));
	}

	/** A Generate Error's fault handler joins the process, with a catch whose activity is the fault's reply. */
	@Test
	void theGenerateErrorFaultHandlerJoinsTheProcessWithItsCatchAndReply() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		// A new empty process with the given name. The context's activity scope is set to it, so
		// the handler built below goes into this process.
		Process process = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
		process.setName("orders.Main");
		context.setActivityScope(process);
		Definition wsdl = WSDLFactory.eINSTANCE.createDefinition();
		wsdl.setTargetNamespace("http://xmlns.example.com/Main");

		// The report is a Generate Error activity named Throw with an empty configuration, and
		// Oops is the error schema's name passed to the handler builder.
		Bw6ProcessBuilderUtils.buildProcessIntfFaultHandler(context, process, wsdl,
				PaletteMigrators.report("com.tibco.pe.core.GenerateErrorActivity", "Throw", "<config/>"), "Oops");

		List<Catch> catches = process.getFaultHandlers().getCatch();
		// Exactly one catch is added, and its activity takes the name of the Generate Error
		// activity it replies for.
		assertEquals(1, catches.size());
		assertEquals("Throw", catches.get(0).getActivity().getName());
	}

	/** A Call Process that names no process: its migrator fails, and the error goes to the migration's debug log. */
	@Test
	void aMigratorsErrorReachesTheMigrationsDebugLog(@TempDir Path dir) throws Exception {
		// Inserts a Call Process with an empty configuration, naming no process, in front of Log.
		// No transition leads to it, and the Start, Log, End chain stays as it was.
		Path bw5 = project(dir);
		Files.writeString(bw5.resolve("Orders/Processes/Main.process"), PROCESS.replace("<pd:activity name=\"Log\">",
				"<pd:activity name=\"CallNone\"><pd:type>com.tibco.pe.core.CallProcessActivity</pd:type><pd:resourceType>ae.process.subprocess</pd:resourceType>"
						+ "<pd:x>100</pd:x><pd:y>60</pd:y><config/></pd:activity><pd:activity name=\"Log\">"));
		// a target folder of this test's own name, which names the folder of its debug log
		Path target = dir.resolve(dir.getFileName());
		// The target's Orders project is registered under the folder of this test's own name,
		// which is also the name used for the log folder below.
		DesignerWorkspace.project(target.resolve("Orders").toFile());

		// The failing activity does not make main throw; the run ends normally, and the error
		// shows up only in the debug log.
		Bw6Migrator.main(new String[] { "-projectDir", target.toString(), bw5.toString() });

		// <workspace>/.metaData/logs/<target folder's name>/<time>.log
		Path logs = Path.of(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString(), ".metaData/logs", dir.getFileName().toString());
		// Every file in the log folder is read and joined, since each file's name is its time and
		// cannot be known ahead.
		String log;
		// try-with-resources closes the directory stream that Files.list keeps open.
		try (Stream<Path> files = Files.list(logs)) {
			log = files.map(Bw6MigratorTest::read).collect(Collectors.joining());
		}
		// The line must hold the ERROR level and the debug logger's name, followed by two spaces
		// and a dash. [^\n]* keeps the match on that same line, where CallProcessActivity.getPm()
		// must appear.
		assertTrue(log.matches("(?s).*ERROR com\\.tibco\\.bw\\.migration\\.debug  - [^\n]*CallProcessActivity\\.getPm\\(\\).*"), log);
	}

	/**
	 * Reads a whole file for use inside a stream lambda. The IOException is rethrown unchecked
	 * because a lambda passed to map cannot throw a checked exception.
	 */
	private static String read(Path file) {
		try {
			return Files.readString(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A process that calls another one, then an activity of a type that no palette migrates: the call becomes the
	 * general palette's Call Process (its signature is the palette's), the other a rescue activity holding its configuration.
	 */
	@Test
	void aCallProcessBecomesThePalettesCallAndAnUnknownActivityARescue(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		// The first replace puts CallOther (calling Other, spawned) and Odd (a type no palette
		// knows) in front of Log. The second replace turns Start to Log into Start to CallOther,
		// CallOther to Odd and Odd to Log. Only the last of these three keeps the condition type
		// always from the original transition's tail.
		Files.writeString(bw5.resolve("Orders/Processes/Main.process"), PROCESS.replace("<pd:activity name=\"Log\">",
				"<pd:activity name=\"CallOther\"><pd:type>com.tibco.pe.core.CallProcessActivity</pd:type><pd:resourceType>ae.process.subprocess</pd:resourceType>"
						+ "<pd:x>100</pd:x><pd:y>60</pd:y><config><processName>/Processes/Other.process</processName><spawn>true</spawn></config></pd:activity>"
						+ "<pd:activity name=\"Odd\"><pd:type>com.example.OddActivity</pd:type><pd:resourceType>ae.activities.odd</pd:resourceType>"
						+ "<pd:x>200</pd:x><pd:y>60</pd:y><config><oddness>7</oddness></config></pd:activity><pd:activity name=\"Log\">")
				.replace("<pd:from>Start</pd:from><pd:to>Log</pd:to>", "<pd:from>Start</pd:from><pd:to>CallOther</pd:to></pd:transition>"
						+ "<pd:transition><pd:from>CallOther</pd:from><pd:to>Odd</pd:to></pd:transition><pd:transition><pd:from>Odd</pd:from><pd:to>Log</pd:to>"));

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), bw5.toString() });

		String process = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// The backreference \1 makes the config element use the same namespace prefix as its
		// extActivity. The called process /Processes/Other.process appears as
		// subProcessName="Other", and spawn is kept as true.
		assertTrue(process.matches("(?s).*<(\\w+):extActivity name=\"CallOther\" type=\"bw.generalactivities.callprocess\">.*"
				+ "<\\1:config><\\w+:CallProcess [^>]*spawn=\"true\" subProcessName=\"Other\"/></\\1:config></\\1:extActivity>.*"), process);
		// The rescue report names the resource type ae.activities.odd, not the pd:type class. The
		// old configuration is kept as escaped XML inside the attribute, e.g. <oddness>7</oddness>
		// appears as &lt;oddness&gt;7&lt;/oddness&gt;.
		assertTrue(process.contains("rescueReport=\"Activity Type : ae.activities.odd") && process.contains("&lt;oddness&gt;7&lt;/oddness&gt;"), process);
	}

	/** A process that a timer starts: the starter becomes the general palette's timer, its interval kept. */
	@Test
	void aTimerStarterBecomesThePalettesTimer(@TempDir Path dir) throws Exception {
		// Here bw5 is the Processes folder of the project Ticks, so ../vcrepo.dat lands in
		// bw5/Ticks, the project root.
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Ticks/Processes"));
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		// This process has a pd:starter in place of a start name, and its only transition leaves
		// from the starter's name.
		Files.writeString(bw5.resolve("Tick.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Tick.process</pd:name><pd:starter name=\"Every5Minutes\"><pd:type>com.tibco.plugin.timer.TimerEventSource</pd:type>"
				+ "<pd:resourceType>ae.activities.timer</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config>"
				+ "<RunOnce>false</RunOnce><TimeInterval>5</TimeInterval><IntervalUnit>Minute</IntervalUnit></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ "<pd:transition><pd:from>Every5Minutes</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		DesignerWorkspace.project(dir.resolve("bw6/Ticks").toFile());

		// The source is the bw5 folder itself, not the local bw5 path, which points two levels
		// lower at Processes.
		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });

		String process = Files.readString(dir.resolve("bw6/Ticks/Processes/Tick.bwp"));
		// The starter becomes a receiveEvent holding the timer event source. The unit Minute is
		// written in lower case as minute and the interval stays 5. The value pattern allows no
		// other attributes, so RunOnce false is not written as one.
		assertTrue(process.matches("(?s).*<\\w+:receiveEvent name=\"Every5Minutes\"[^>]*>.*<\\w+:BWEventSource [^>]*eventSourceID=\"bw.generalactivities.timer\">.*"
				+ "<value intervalUnit=\"minute\" timeInterval=\"5\" xsi:type=\"\\w+:Timer\"/>.*"), process);
	}

	/** A process that a file poller with no sort settings starts: the poller sorts by file name, descending. */
	@Test
	void aFilePollerWithoutSortSettingsSortsByFileName(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Files/Processes"));
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		Files.writeString(bw5.resolve("Poll.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Poll.process</pd:name><pd:starter name=\"PollOrders\"><pd:type>com.tibco.plugin.file.FileEventSource</pd:type>"
				+ "<pd:resourceType>ae.activities.FileEventSourceResource</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config>"
				+ "<fileName>/orders/in.txt</fileName><pollInterval>5</pollInterval><createEvent>true</createEvent></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>" + transition("PollOrders", "End") + "</pd:ProcessDefinition>");
		DesignerWorkspace.project(dir.resolve("bw6/Files").toFile());

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });

		String process = Files.readString(dir.resolve("bw6/Files/Processes/Poll.bwp"));
		// The config names no sortby or sortorder, yet the written poller carries File Name and
		// descending.
		assertTrue(process.matches("(?s).*eventSourceID=\"bw.file.FilePoller\">.*<value [^>]*fileName=\"/orders/in.txt\" [^>]*"
				+ "sortby=\"File Name\" sortorder=\"descending\".*"), process);
	}

	/**
	 * A process that writes a file, parses an order and queries it: each becomes its palette's activity (its signature
	 * is the palette's design), with its configuration.
	 */
	@Test
	void fileXmlAndJdbcActivitiesBecomeThePalettesActivities(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		// Puts WriteOrder, ParseOrder and GetOrder, each at x 100, in front of Log.
		// <pd:to>Log</pd:to> occurs once in PROCESS, in the transition from Start. The second
		// replace therefore makes the chain Start, WriteOrder, ParseOrder, GetOrder, Log, with
		// only GetOrder to Log keeping the condition type always.
		Files.writeString(bw5.resolve("Orders/Processes/Main.process"), PROCESS.replace("<pd:activity name=\"Log\">",
				activity("WriteOrder", "com.tibco.plugin.file.FileWriteActivity", "ae.activities.FileWriteActivity",
						"<append>true</append><encoding>binary</encoding><createMissingDirectories>true</createMissingDirectories>")
						+ activity("ParseOrder", "com.tibco.plugin.xml.XMLParseActivity", "com.tibco.plugin.xml.XMLParseActivity",
								"<inputStyle>text</inputStyle><validateOutput>true</validateOutput><element><xsd:element xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
										+ "name=\"Order\"><xsd:complexType><xsd:sequence><xsd:element name=\"id\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType></xsd:element></element>")
						+ activity("GetOrder", "com.tibco.plugin.jdbc.JDBCQueryActivity", "ae.activities.JDBCQueryActivity",
								"<sharedResourceProperty>/Connections/Orders.sharedjdbc</sharedResourceProperty><sqlStatement>select ID from ORDERS where ID = ?</sqlStatement><timeout>10</timeout><maxRows>5</maxRows>"
										+ "<parameterTypes><parameter><colName>orderId</colName><dataType>4</dataType></parameter></parameterTypes>"
										+ "<QueryOutputCachedSchemaColumns>ID</QueryOutputCachedSchemaColumns><QueryOutputCachedSchemaDataTypes>4</QueryOutputCachedSchemaDataTypes>"
										+ "<QueryOutputCachedSchemaStatus>Required</QueryOutputCachedSchemaStatus>")
						+ "<pd:activity name=\"Log\">")
				.replace("<pd:to>Log</pd:to>", "<pd:to>WriteOrder</pd:to></pd:transition><pd:transition><pd:from>WriteOrder</pd:from><pd:to>ParseOrder</pd:to>"
						+ "</pd:transition><pd:transition><pd:from>ParseOrder</pd:from><pd:to>GetOrder</pd:to></pd:transition>"
						+ "<pd:transition><pd:from>GetOrder</pd:from><pd:to>Log</pd:to>"));

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), bw5.toString() });

		String process = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// The value pattern lists exactly append, createMissingDirectories and encoding before
		// xsi:type, so the file writer carries these three settings and no others.
		assertTrue(process.matches("(?s).*<\\w+:BWActivity [^>]*activityTypeID=\"bw.file.WriteFile\">.*"
				+ "<value append=\"true\" createMissingDirectories=\"true\" encoding=\"binary\" xsi:type=\"\\w+:WriteFile\"/>.*"), process);
		// ParseXml keeps inputStyle text and validateOutput true. [^>]* allows other attributes
		// between them.
		assertTrue(process.matches("(?s).*activityTypeID=\"bw.xml.ParseXml\">.*<value inputStyle=\"text\" [^>]*validateOutput=\"true\" xsi:type=\"\\w+:ParseXml\"/>.*"), process);
		// The inline element from the parse activity's config goes into its own schema file named
		// process_activity, here Main_ParseOrder.xsd.
		assertTrue(Files.readString(dir.resolve("bw6/Orders/Processes/Main_ParseOrder.xsd")).contains("name=\"Order\""));
		// The shared resource path /Connections/Orders.sharedjdbc becomes the property name
		// Connections_Orders: the folder and name are joined by an underscore and the extension is
		// dropped. SQL type code 4 is shown as INTEGER, as in java.sql.Types, and the ? of the
		// statement is escaped for the regular expression.
		assertTrue(process.matches("(?s).*activityTypeID=\"bw.jdbc.JDBCQuery\">.*<value maxRows=\"5\" sharedResourceProperty=\"Connections_Orders\" "
				+ "sqlStatement=\"select ID from ORDERS where ID = \\?\" timeout=\"10\" xsi:type=\"\\w+:JDBCQueryActivity\"><PreparedParameters DataType=\"4\" "
				+ "DataTypeDisplayValue=\"INTEGER\" ParameterName=\"orderId\"/><columnMetadata columnName=\"ID\".*"), process);
	}

	/**
	 * A process that a file poller starts, that parses the file's orders with a data format and sends them on by JMS and
	 * HTTP, and those that a JMS queue receiver, a JMS topic subscriber and an HTTP receiver start: each becomes its palette's activity with its configuration, the
	 * data format and the JMS connection (with its shared JNDI configuration) the palettes' resources.
	 */
	@Test
	void parseJmsHttpAndFilePollerBecomeThePalettesActivities(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		// A fixed-format data format for Order whose field id spans offsets 0 to 6.
		Files.writeString(Files.createDirectories(bw5.resolve("Orders/Resources")).resolve("OrderFormat.sharedparse"),
				"<BWSharedResource><name>OrderFormat</name><config><formatType>Fixed format</formatType><DataFormat><xsd:element "
						+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"Order\"><xsd:complexType><xsd:sequence><xsd:element name=\"id\" "
						+ "type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:element></DataFormat>"
						+ "<fieldOffsets><name>id</name><start>0</start><end>6</end></fieldOffsets></config></BWSharedResource>");
		// A JMS connection that looks up its queue factory through JNDI and refers to the shared
		// JNDI configuration written next.
		Files.writeString(Files.createDirectories(bw5.resolve("Orders/Connections")).resolve("Orders.sharedjmscon"), "<BWSharedResource><name>Orders</name><config>"
				+ "<userName>admin</userName><password>secret</password><useJndi>true</useJndi><queueFactoryName>QueueConnectionFactory</queueFactoryName>"
				+ "<UseSharedJndiConfig>true</UseSharedJndiConfig><JndiSharedConfiguration>/Connections/Naming.sharedjndiconfig</JndiSharedConfiguration></config></BWSharedResource>");
		// The shared JNDI configuration the connection refers to, with a context factory, a
		// provider URL and a principal.
		Files.writeString(bw5.resolve("Orders/Connections/Naming.sharedjndiconfig"), "<BWSharedResource><name>Naming</name><config><ContextFactory>"
				+ "org.example.NamingContextFactory</ContextFactory><ProviderUrl>tibjmsnaming://broker:7222</ProviderUrl>"
				+ "<SecurityPrincipal>naming</SecurityPrincipal></config></BWSharedResource>");
		// The poller's process runs ParseOrders, RenderOrder, SendOrder and PostOrder in that
		// order. The poller sets its own encoding and sort settings, unlike the poller of the
		// earlier test.
		Files.writeString(bw5.resolve("Orders/Processes/Main.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Main.process</pd:name><pd:starter name=\"PollOrders\"><pd:type>com.tibco.plugin.file.FileEventSource</pd:type>"
				+ "<pd:resourceType>ae.activities.FileEventSourceResource</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config>"
				+ "<fileName>/orders/in.txt</fileName><pollInterval>5</pollInterval><createEvent>true</createEvent><contentAs>text</contentAs>"
				+ "<encodingUsed>ASCII</encodingUsed><sortby>Date Modified</sortby><sortorder>ascending</sortorder></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>500</pd:endX><pd:endY>60</pd:endY>"
				+ activity("ParseOrders", "com.tibco.plugin.parse.ParseActivity", "ae.activities.ParseActivity",
						"<dataFormat>/Resources/OrderFormat.sharedparse</dataFormat><inputType>String</inputType><skipBlankSpaces>true</skipBlankSpaces>")
				+ activity("RenderOrder", "com.tibco.plugin.parse.RenderActivity", "ae.activities.RenderActivity",
						"<dataFormat>/Resources/OrderFormat.sharedparse</dataFormat>")
				+ activity("SendOrder", "com.tibco.plugin.jms.JMSQueueSendActivity", "ae.activities.JMSQueueSendActivity",
						"<connectionReference>/Connections/Orders.sharedjmscon</connectionReference><destinationName>orders</destinationName>"
								+ "<messageType>Text</messageType><priority>7</priority><ConfigHeaders><JMSDeliveryMode>NON_PERSISTENT</JMSDeliveryMode></ConfigHeaders>")
				+ activity("PostOrder", "com.tibco.plugin.http.client.HttpRequestActivity", "httppalette.httpRequest",
						"<host>shop.example</host><port>8080</port><acceptRedirect>true</acceptRedirect>")
				+ transition("PollOrders", "ParseOrders") + transition("ParseOrders", "RenderOrder") + transition("RenderOrder", "SendOrder") + transition("SendOrder", "PostOrder")
				+ transition("PostOrder", "End") + "</pd:ProcessDefinition>");
		// A process started by a JMS queue receiver using the same connection, with ackMode 2.
		Files.writeString(bw5.resolve("Orders/Processes/Other.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Other.process</pd:name><pd:starter name=\"ReceiveOrder\"><pd:type>com.tibco.plugin.jms.JMSQueueEventSource</pd:type>"
				+ "<pd:resourceType>ae.activities.JMSQueueEventSource</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config>"
				+ "<connectionReference>/Connections/Orders.sharedjmscon</connectionReference><destinationName>orders.in</destinationName>"
				+ "<messageType>Text</messageType><ackMode>2</ackMode><maxSessions>3</maxSessions><receiveTimeout>2</receiveTimeout></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>" + transition("ReceiveOrder", "End") + "</pd:ProcessDefinition>");
		// A process started by a durable topic subscriber on the same connection.
		Files.writeString(bw5.resolve("Orders/Processes/News.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/News.process</pd:name><pd:starter name=\"Subscribe\"><pd:type>com.tibco.plugin.jms.JMSTopicEventSource</pd:type>"
				+ "<pd:resourceType>ae.activities.JMSTopicEventSource</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config>"
				+ "<connectionReference>/Connections/Orders.sharedjmscon</connectionReference><destinationName>news</destinationName>"
				+ "<messageType>Text</messageType><durableSubscriber>true</durableSubscriber><subscriptionName>orders</subscriptionName></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>" + transition("Subscribe", "End") + "</pd:ProcessDefinition>");
		// A process started by an HTTP receiver with one required parameter, id.
		Files.writeString(bw5.resolve("Orders/Processes/Web.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Web.process</pd:name><pd:starter name=\"ReceiveRequest\"><pd:type>com.tibco.plugin.http.HTTPEventSource</pd:type>"
				+ "<pd:resourceType>httppalette.httpEventSource</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config>"
				+ "<httpConnection>/Connections/Web.sharedhttp</httpConnection><defaultEncoding>UTF-8</defaultEncoding><parsePostData>true</parsePostData>"
				+ "<httpParameters><parameterName>id</parameterName><parameterCardinality>Required</parameterCardinality></httpParameters></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>" + transition("ReceiveRequest", "End") + "</pd:ProcessDefinition>");

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), bw5.toString() });

		String process = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// The encoding ASCII is written as the Java charset name US-ASCII. The given sort
		// settings, Date Modified and ascending, are kept rather than replaced by defaults.
		assertTrue(process.matches("(?s).*<\\w+:receiveEvent name=\"PollOrders\"[^>]*>.*<\\w+:BWEventSource [^>]*eventSourceID=\"bw.file.FilePoller\">.*<value [^>]*"
				+ "encodingUsed=\"US-ASCII\" fileName=\"/orders/in.txt\" [^>]*pollInterval=\"5\" sortby=\"Date Modified\" sortorder=\"ascending\" xsi:type=\"\\w+:FilePoller\"/>.*"), process);
		assertTrue(process.matches("(?s).*activityTypeID=\"bw.parse.ParseData\">.*<value [^>]*inputType=\"String\" [^>]*skipBlankSpaces=\"true\".*"), process);
		// The shared data format becomes Resources/OrderFormat.dataFormatResource, with its field
		// offsets written as id(0,6).
		String format = Files.readString(dir.resolve("bw6/Orders/Resources/OrderFormat.dataFormatResource"));
		assertTrue(format.contains("formatType=\"Fixed format\"") && format.contains("id(0,6)"), format);
		// the process as the designer and the engine load it: its palette activities, and the value of the data format's property
		ResourceSet set = BWBPELResourceSetImpl.newResourceSet();
		Process loaded = ((BWProcessResource) set.getResource(URI.createFileURI(dir.resolve("bw6/Orders/Processes/Main.bwp").toString()), true)).getProcess();
		// Gets the extension activities in the order of the list asserted next, which starts with
		// the poller.
		List<Activity> activities = BWProcessModelHelper.INSTANCE.getProcessActivities(loaded, BPELPackage.eINSTANCE.getExtensionActivity());
		assertEquals(List.of("PollOrders", "ParseOrders", "RenderOrder", "SendOrder", "PostOrder"), activities.stream().map(Activity::getName).collect(Collectors.toList()));
		// the Parse Data's configuration as the engine reads it: its data format's property holds the data format resource's name
		BWActivity parse = (BWActivity) ((ActivityExtension) activities.get(1)).getConfig().get(0);
		// Index 1 is ParseOrders, and the first config entry of its extension is the BWActivity.
		assertEquals("bw.parse.ParseData", parse.getActivityTypeID());
		// The ParseData model does not hold the resource itself. It holds the name of a process
		// property, dataFormatResource.
		assertEquals("dataFormatResource", ((ParseData) BWProcessModelHelper.INSTANCE.getActivityModel(parse)).getDataFormat());
		// That property is a process variable whose literal is the resource's name, e.g.
		// /Resources/OrderFormat.sharedparse gives Resources.OrderFormat. findFirst().get() throws
		// if no such variable exists, which also fails the test.
		assertEquals("Resources.OrderFormat", loaded.getVariables().getChildren().stream().filter(v -> "dataFormatResource".equals(v.getName())).findFirst()
				.get().getFrom().getLiteral());
		// The data format resource declares the same name, so the property's value points at it.
		assertTrue(format.contains(" name=\"Resources.OrderFormat\""), format);
		// the Parse Data names its output variable, which the process declares with the element of the Parse Data's output
		assertTrue(process.matches("(?s).*<\\w+:activityExtension [^>]*name=\"ParseOrders\" outputVariable=\"ParseOrders\">.*"), process);
		// The variable's element is given in the {namespace}name form. The double slash is part of
		// the asserted namespace.
		assertTrue(process.contains("<variable element=\"{http://tns.tibco.com/bw/activity/parse/xsd//output}ActivityOutputType\" name=\"ParseOrders\"/>"), process);
		// the Render Data names its input variable, declared with the element of its input
		assertTrue(process.matches("(?s).*<\\w+:activityExtension inputVariable=\"RenderOrder-input\" name=\"RenderOrder\".*"), process);
		// Render's input variable is named after the activity with -input appended and is typed by
		// the Rows element of the render input namespace.
		assertTrue(process.contains("<variable element=\"{http://tns.tibco.com/bw/activity/render/xsd//input}Rows\" name=\"RenderOrder-input\"/>"), process);
		// the process's own types, as the designer reads them back, define those elements
		ResourceSet designer = new ResourceSetImpl();
		// Registers the design-time factory for the bwp extension on a fresh set, so the file is
		// read the way the designer reads it, separately from the runtime set above.
		designer.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWDTProcessResourceFactory());
		// Reads the process's own types, which hold the inline schemas looked up by namespace
		// below.
		Types types = BWProcessHelper.INSTANCE.getBxTypes(((BPELResource) designer.getResource(URI.createFileURI(
				dir.resolve("bw6/Orders/Processes/Main.bwp").toString()), true)).getProcess(), false);
		// ActivityOutputType in the parse output schema must have a Rows child.
		assertNotNull(XSDUtility.getChildElement(BWProcessHelper.INSTANCE.getInlineSchema(types, "http://tns.tibco.com/bw/activity/parse/xsd//output")
				.resolveElementDeclaration("ActivityOutputType"), "Rows"));
		// With this XSD library, an element that resolveElementDeclaration cannot find comes back
		// as an unattached declaration with no container. A non-null container shows that Rows is
		// really defined in the render input schema.
		assertNotNull(BWProcessHelper.INSTANCE.getInlineSchema(types, "http://tns.tibco.com/bw/activity/render/xsd//input").resolveElementDeclaration("Rows").getContainer());
		// NON_PERSISTENT is written as Non_Persistent, and a queue sender gets messagingStyle
		// Queue. The pattern allows no other attributes, so messageType Text is not written as
		// one.
		assertTrue(process.matches("(?s).*activityTypeID=\"bw.jms.send\">.*<value connectionReference=\"Connections_Orders\" "
				+ "deliveryMode=\"Non_Persistent\" destinationName=\"orders\" messagingStyle=\"Queue\" priority=\"7\" xsi:type=\"\\w+:JMSSenderActivityConfiguration\"/>.*"), process);
		// the JMS connection, under the name that the sender's property of it holds, and its shared JNDI configuration
		String jms = Files.readString(dir.resolve("bw6/Orders/Connections/Orders.jmsConnResource"));
		// The connection and the JNDI configuration keep their folders and names but get new
		// extensions.
		String jndi = Files.readString(dir.resolve("bw6/Orders/Connections/Naming.jndiConfigResource"));
		// The resource's name joins folder and name with a dot, Connections.Orders. Its JNDI
		// factory name and credentials come from the old config, and the JNDI reference points at
		// Connections.Naming.
		assertTrue(jms.matches("(?s).*name=\"Connections.Orders\".*jndiName=\"QueueConnectionFactory\">\\s*<userCredentials username=\"admin\" password=\"secret\"/>.*"
				+ "<references key=\"jndiConnectionJNDIName\" value=\"Connections.Naming\".*"), jms);
		assertTrue(jndi.matches("(?s).*name=\"Connections.Naming\".*initialContextFactory=\"org.example.NamingContextFactory\" providerUrl=\"tibjmsnaming://broker:7222\">"
				+ "\\s*<userCredentials username=\"naming\"/>.*"), jndi);
		// The process property is named with an underscore, Connections_Orders, and holds the
		// resource's dotted name, Connections.Orders.
		assertTrue(process.contains("<variable name=\"Connections_Orders\"><from><literal>Connections.Orders</literal></from></variable>"), process);
		// The HTTP request gets a client resource of its own named
		// process-activity-HttpClientResource, here Main-PostOrder-HttpClientResource.
		assertTrue(process.matches("(?s).*activityTypeID=\"bw.http.SendHTTPRequest\">.*httpClientResource=\"Main-PostOrder-HttpClientResource\".*"), process);
		String other = Files.readString(dir.resolve("bw6/Orders/Processes/Other.bwp"));
		// ackMode 2 of the queue receiver is written as Client. maxSessions and receiveTimeout
		// keep their numbers.
		assertTrue(other.matches("(?s).*<\\w+:receiveEvent name=\"ReceiveOrder\"[^>]*>.*<\\w+:BWEventSource [^>]*eventSourceID=\"bw.jms.receive\">.*"
				+ "<value ackMode=\"Client\" [^>]*destinationName=\"orders.in\" maxSessions=\"3\" [^>]*receiveTimeout=\"2\" [^>]*/>.*"), other);
		String news = Files.readString(dir.resolve("bw6/Orders/Processes/News.bwp"));
		// The topic subscriber uses the same receive event source as the queue receiver, told
		// apart by messagingStyle Topic. It keeps its durable subscription and the subscription's
		// name.
		assertTrue(news.matches("(?s).*eventSourceID=\"bw.jms.receive\">.*<value [^>]*destinationName=\"news\" durableSubscriber=\"true\" "
				+ "[^>]*messagingStyle=\"Topic\" [^>]*subscriptionName=\"orders\" [^>]*/>.*"), news);
		String web = Files.readString(dir.resolve("bw6/Orders/Processes/Web.bwp"));
		// The HTTP connection path /Connections/Web.sharedhttp becomes the property
		// Connections_Web, and each old parameter becomes a child element with its name and
		// cardinality.
		assertTrue(web.matches("(?s).*<\\w+:receiveEvent name=\"ReceiveRequest\"[^>]*>.*<\\w+:BWEventSource [^>]*eventSourceID=\"bw.http.HTTPReceiver\">.*"
				+ "<value defaultEncoding=\"UTF-8\" httpConnection=\"Connections_Web\" [^>]*parsePostData=\"true\"[^>]*>"
				+ "<\\w+ parameterCardinality=\"Required\" parameterName=\"id\"/>.*"), web);
		String client = Files.readString(dir.resolve("bw6/Orders/Processes/Main-PostOrder-HttpClientResource.httpClientResource"));
		// The client resource is written beside the process. The request's host and port go into
		// tcpDetails, and acceptRedirect stays true.
		assertTrue(client.matches("(?s).*acceptRedirect=\"true\">\\s*<tcpDetails host=\"shop.example\" port=\"8080\"/>.*"), client);
	}

	/**
	 * Builds one transition between two named nodes, whose condition type is always.
	 */
	private static String transition(String from, String to) {
		return "<pd:transition><pd:from>" + from + "</pd:from><pd:to>" + to + "</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>";
	}

	/**
	 * Builds one activity with the given type, resource type and inner config XML. Every activity
	 * it builds sits at x 100, y 60.
	 */
	private static String activity(String name, String type, String resourceType, String config) {
		return "<pd:activity name=\"" + name + "\"><pd:type>" + type + "</pd:type><pd:resourceType>" + resourceType + "</pd:resourceType>"
				+ "<pd:x>100</pd:x><pd:y>60</pd:y><config>" + config + "</config></pd:activity>";
	}

	@Test
	void theMigratorOfVersion6MigratesAConfiguredProjectAndReportsIt(@TempDir Path dir) throws Exception {
		// The factory for version 6.0 gives both the configuration factory and the migrator used
		// below.
		IBwMigratorFactory factory = BwMigratorFactory.getInstance("6.0");
		// Unlike main, this configuration takes the project folder Orders itself as its source,
		// with bw6 as its target, and null as the last argument.
		IBwMigratorConfiguration configuration = factory.createConfigFactory().createMigratorConfiguration(new NullProgressMonitor(),
				new Logger(), project(dir).resolve("Orders").toString(), dir.resolve("bw6").toString(), null);

		factory.createMigrator().migrate(configuration);

		assertTrue(Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp")).contains("name=\"Log\""));
		// As with main, the report lands in the target folder and names the migrated process.
		assertTrue(Files.readString(dir.resolve("bw6/MigrationReport.log")).contains("/Processes/Main.process"));
	}

	@Test
	void onlyTheProcessesThatThePropertiesFileSelectsAreMigrated(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		// selectProcess=true turns selection on, and the .process key lists the processes to
		// migrate, here only Other.
		Path properties = Files.writeString(dir.resolve("migration.properties"), "selectProcess=true\n.process=/Processes/Other.process\n");

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), "-propFile", properties.toString(), bw5.toString() });

		assertTrue(Files.exists(dir.resolve("bw6/Orders/Processes/Other.bwp")));
		// Main is left out because it is not listed.
		assertFalse(Files.exists(dir.resolve("bw6/Orders/Processes/Main.bwp")));
	}

	@Test
	void asASharedModuleTheManifestSaysSo(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		// sharedModule=true is the only setting, so every process is still migrated.
		Path properties = Files.writeString(dir.resolve("migration.properties"), "sharedModule=true\n");

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), "-propFile", properties.toString(), bw5.toString() });

		assertTrue(Files.exists(dir.resolve("bw6/Orders/Processes/Main.bwp")));
		String manifest = Files.readString(dir.resolve("bw6/Orders/META-INF/MANIFEST.MF"));
		// The manifest gets the shared-module header naming the project.
		assertTrue(manifest.contains("TIBCO-BW-SharedModule: Orders"), manifest);
	}

	@Test
	void theSelectionTemplateIsWrittenInsteadOfAMigration(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);

		// -generateProcessMigrationConfigDir makes main write the selection template into that
		// folder instead of migrating.
		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), "-generateProcessMigrationConfigDir",
				dir.resolve("config").toString(), bw5.toString() });

		// The template's name carries the project name, bw6Migration_Orders_config.properties, and
		// lists every process of the project.
		String template = Files.readString(dir.resolve("config/bw6Migration_Orders_config.properties"));
		assertTrue(template.contains("Main.process") && template.contains("Other.process"), template);
		// No Processes folder appears in the target, so no process was migrated.
		assertFalse(Files.exists(dir.resolve("bw6/Orders/Processes")));
	}

	/** Global variables that stand only in a folder of defaultVars, with no file of their own beside it, are migrated. */
	@Test
	void theVariablesOfAFolderOfTheGlobalVariablesAreMigrated(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		Path variables = bw5.resolve("Orders/defaultVars");
		// Moves the variables file into defaultVars/Log, leaving no defaultVars.substvar directly
		// in defaultVars.
		Files.move(variables.resolve("defaultVars.substvar"), Files.createDirectories(variables.resolve("Log")).resolve("defaultVars.substvar"));
		// The reference takes the folder path, %%Log/LogRole%%, to match the moved variable.
		Files.writeString(bw5.resolve("Orders/Processes/Main.process"), PROCESS.replace("%%LogRole%%", "%%Log/LogRole%%"));

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), bw5.toString() });

		String properties = Files.readString(dir.resolve("bw6/Orders/META-INF/default.substvar"));
		// The moved variable still reaches default.substvar with its name and value.
		assertTrue(properties.contains("LogRole") && properties.contains("User"), properties);
	}

	/** With the linked processes selected, each of two projects is migrated with the selected process that it holds. */
	@Test
	void aLinkedSelectionMigratesTheSelectedProcessOfEachProject(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		// Creates a second project, Billing, whose one process Bill is PROCESS renamed. Writing
		// its vcrepo.dat next relies on the folder created here.
		Files.writeString(Files.createDirectories(bw5.resolve("Billing/Processes")).resolve("Bill.process"),
				PROCESS.replace("Processes/Main.process", "Processes/Bill.process"));
		Files.writeString(bw5.resolve("Billing/vcrepo.dat"), "RepoType=Local\n");
		DesignerWorkspace.project(dir.resolve("bw6/Billing").toFile());
		// With selectLinkedProcess also on, the .process list names processes from both projects,
		// separated by a comma.
		Path properties = Files.writeString(dir.resolve("migration.properties"),
				"selectProcess=true\nselectLinkedProcess=true\n.process=/Processes/Other.process,/Processes/Bill.process\n");

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), "-propFile", properties.toString(), bw5.toString() });

		assertTrue(Files.exists(dir.resolve("bw6/Orders/Processes/Other.bwp")));
		assertFalse(Files.exists(dir.resolve("bw6/Orders/Processes/Main.bwp")));
		// Billing is migrated with Bill, while Orders gets only Other.
		assertTrue(Files.exists(dir.resolve("bw6/Billing/Processes/Bill.bwp")));
	}

	/** The workspace builds on its own again once the command line's migration, which turns that off, is done. */
	@Test
	void theWorkspacesAutoBuildIsBackAfterAMigration(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Auto-build is switched on first, so the assertion after the run shows it was set back
		// and not merely never changed.
		IWorkspaceDescription description = workspace.getDescription();
		description.setAutoBuilding(true);
		workspace.setDescription(description);

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), bw5.toString() });

		assertTrue(workspace.getDescription().isAutoBuilding());
	}

	/** A relative project directory is one in the working directory. */
	@Test
	void aRelativeProjectDirectoryIsInTheWorkingDirectory() {
		// A relative target is resolved against the working directory, which File.getAbsolutePath
		// uses.
		Bw6MigrationArguments arguments = new Bw6MigrationArguments();
		arguments.setTargetProjectDir("bw6");
		assertEquals(new File("bw6").getAbsolutePath(), arguments.getTargetProjectDir());
	}

	@Test
	void withoutAProjectDirectoryTheUsageIsPrinted(@TempDir Path dir) throws Exception {
		// A valid older project is given but no -projectDir, so only the missing target makes main
		// print its usage.
		Files.writeString(Files.createDirectories(dir.resolve("Orders")).resolve("vcrepo.dat"), "RepoType=Local\n");
		DesignerWorkspace.project(dir.resolve("Orders").toFile());
		String printed = printed(dir.toString());
		assertTrue(printed.contains(Bw6MigratorConstants.USAGE), printed);
		// Nothing was written into the source folder.
		assertFalse(Files.exists(dir.resolve("Orders/Processes")));
	}

	@Test
	void helpOrNoArgumentsPrintTheUsage() {
		// -help alone, and then no arguments at all, each print the usage.
		assertTrue(printed("-help").contains(Bw6MigratorConstants.USAGE));
		assertTrue(printed().contains(Bw6MigratorConstants.USAGE));
	}

	/** A folder without an older project (no vcrepo.dat) is no source: the usage is printed and nothing is migrated. */
	@Test
	void aFolderWithoutAProjectIsRefused(@TempDir Path dir) throws Exception {
		// A bw5 folder with a project folder but no vcrepo.dat.
		Files.createDirectories(dir.resolve("bw5/Orders/Processes"));

		String printed = printed("-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString());

		assertTrue(printed.contains(Bw6MigratorConstants.USAGE), printed);
		// The target folder is not even created.
		assertFalse(Files.exists(dir.resolve("bw6")));
	}

	/** What the command line prints on the console. */
	private static String printed(String... arguments) {
		// Saves System.out so it can be restored.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Redirects the console to an in-memory buffer for the one call to main.
		System.setOut(new PrintStream(printed, true));
		try {
			Bw6Migrator.main(arguments);
		} finally {
			// Restored in finally, so a main that throws does not leave later tests printing into
			// this buffer.
			System.setOut(out);
		}
		// Converts the captured bytes with the platform's default charset.
		return printed.toString();
	}
}

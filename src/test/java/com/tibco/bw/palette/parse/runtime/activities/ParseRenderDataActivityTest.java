/*
 * Starts an embedded OSGi framework holding a module bundle with a Person schema, builds data
 * format shared resources against that module, and runs Parse Data and Render Data through
 * ActivityHost. dataFormat configures a resource through its factory and dependency handler; parse
 * and render write an input file to the temp dir and run the activity with the resource bound
 * under the name "people.DataFormat". startModule must have run before any dataFormat call,
 * because the handler is only satisfied once the module's schema cache is bound. The framework is
 * shared by all tests and stopped once at the end.
 */
package com.tibco.bw.palette.parse.runtime.activities;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheFactory;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.dataformat.runtime.DataFormatResource;
import com.tibco.bw.sharedresource.dataformat.runtime.DataFormatResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Parse Data and Render Data through the activity host, with a data format resource made by its factory
 * and bound to the module's schema cache by its dependency handler, as the engine starts it.
 */
@Tag("own-jvm") // its module bundle's entries are read through the JVM's URL handler: its own framework must be that one
class ParseRenderDataActivityTest {

	/**
	 * Target namespace of the schema, of the record element name, and of every Person in inputs
	 * and expected outputs.
	 */
	static final String TNS = "urn:people";

	/**
	 * Started once in startModule and used by all tests until stopModule.
	 */
	static Framework framework;

	@TempDir
	Path dir;

	@BeforeAll
	static void startModule(@TempDir Path storage) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, storage.toString());
		// Boot delegation of every package to the application class loader makes the framework's
		// bundles see the same classes as the test's class path.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// Uses the first FrameworkFactory found on the class path; iterator().next() throws if
		// there is none.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// The shared resource activator and the schema cache factory are started directly against
		// the framework's context rather than as installed bundles.
		new Activator().start(context);
		new LocXsdCacheFactory().start(context);
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		// The symbolic name and version must match .bundle.name and .bundle.version in dataFormat,
		// or the resource would not bind to this module.
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "people.module");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, manifest)) {
			// Person is a qualified sequence of name, city and age, all strings, so rendered and
			// parsed children are in TNS.
			out.putNextEntry(new ZipEntry("Schemas/People.xsd"));
			out.write(("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='" + TNS + "' elementFormDefault='qualified'>"
					+ "<xs:element name='Person'><xs:complexType><xs:sequence><xs:element name='name' type='xs:string'/>"
					+ "<xs:element name='city' type='xs:string'/><xs:element name='age' type='xs:string'/>"
					+ "</xs:sequence></xs:complexType></xs:element></xs:schema>").getBytes(StandardCharsets.UTF_8));
		}
		// Installed from the in-memory jar bytes under the location "people.module" and started at
		// once.
		context.installBundle("people.module", new ByteArrayInputStream(jar.toByteArray())).start();
	}

	@AfterAll
	static void stopModule() throws Exception {
		framework.stop();
		// Waits up to ten seconds for the framework to finish stopping.
		framework.waitForStop(10_000);
	}

	/** The data format resource of the module, made by its factory; its handler binds the module's schema cache. */
	private static DataFormatResource dataFormat(String formatType, String fieldOffsets, int lineLength) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		// Keys starting with a dot give the resource's name, module and deployment; the rest are
		// the format settings.
		config.put(".name", "people.DataFormat");
		config.put(".bundle.name", "people.module");
		config.put(".bundle.version", "1.0.0");
		config.put(".deployment.name", "people.application");
		config.put(".deployment.version", "1.0");
		config.put(".ns2locMap", new HashMap<String, Object>());
		config.put("formatType", formatType);
		config.put("colSeparator", ";");
		config.put("lineSeparator", "New Line");
		config.put("fillCharacter", "Dash");
		config.put("lineLength", lineLength);
		// Field offsets are only given for the fixed format.
		if (fieldOffsets != null) {
			config.put("fieldOffsetsStr", fieldOffsets);
		}
		// The record element in {namespace}local form.
		config.put("schemaElementQName", "{" + TNS + "}Person");
		ResourceDependencyHandler handler = new DataFormatResourceFactory()
				.create(new BWSharedResourceContext(config, new BWSharedResourceLogger(config, DataFormatResourceFactory.class)));
		// init must run before isSatisfied; the assertion proves the schema cache was bound before
		// the resource is taken.
		handler.init();
		assertTrue(handler.isSatisfied(), "the schema cache is bound");
		return (DataFormatResource) handler.getResourceReferenceDescriptor().getResource();
	}

	private String parse(DataFormatResource format, String text, String... attributes) throws Exception {
		// A noOfRecords of -1 is passed so that all lines are parsed in one run.
		String input = Files.writeString(dir.resolve("parse.xml"), "<input><text>" + text + "</text><noOfRecords>-1</noOfRecords></input>").toString();
		String[] args = new String[attributes.length + 4];
		args[0] = ParseDataActivity.class.getName();
		args[1] = input;
		args[2] = "inputType=String";
		// a process that names no data format
		args[3] = format == null ? "inputType=String" : "dataFormat=people.DataFormat";
		System.arraycopy(attributes, 0, args, 4, attributes.length);
		return ActivityHost.run(format == null ? Map.of() : Map.of("people.DataFormat", format), args);
	}

	private String render(DataFormatResource format, String... more) throws Exception {
		String person = "<Person xmlns='" + TNS + "'><name>%s</name><city>%s</city><age>%s</age></Person>";
		// Two fixed records, Ann and Bob, plus a third built from more when given, whose three
		// values fill name, city and age in that order.
		String input = Files.writeString(dir.resolve("render.xml"), "<input>" + String.format(person, "Ann", "Oslo", "41")
				+ String.format(person, "Bob", "Rome", "7") + (more.length == 0 ? "" : String.format(person, (Object[]) more)) + "</input>").toString();
		return ActivityHost.run(Map.of("people.DataFormat", format), RenderDataActivity.class.getName(), input,
				"dataFormat=people.DataFormat");
	}

	@Test
	void delimitedTextParsesIntoRecordsAndRecordsRenderBack() throws Exception {
		DataFormatResource format = dataFormat("Delimiter separated", null, 0);
		String out = parse(format, "Ann;Oslo;41\nBob;Rome;7\n");
		assertTrue(out.contains("<Rows xmlns=\"\"><Person xmlns=\"" + TNS + "\"><name>Ann</name><city>Oslo</city><age>41</age></Person>"
				+ "<Person xmlns=\"" + TNS + "\"><name>Bob</name><city>Rome</city><age>7</age></Person></Rows>"), out);
		assertTrue(out.contains("<done xmlns=\"\">true</done>"), out);

		// Delimited rendering joins fields with ";" and ends each record with a newline.
		assertTrue(render(format).contains(">Ann;Oslo;41\nBob;Rome;7\n</"), render(format));
	}

	@Test
	void fixedWidthTextParsesIntoRecordsAndRecordsRenderBackPadded() throws Exception {
		// Offsets name(0,4), city(4,9), age(9,11) cut "Ann Oslo 41" into "Ann ", "Oslo " and "41",
		// keeping the spaces; "Bob Rome 7" is ten chars long, so age is just "7".
		DataFormatResource format = dataFormat("Fixed format", "name(0,4)\ncity(4,9)\nage(9,11)", 12);
		String out = parse(format, "Ann Oslo 41\nBob Rome 7");
		assertTrue(out.contains("<Person xmlns=\"" + TNS + "\"><name>Ann </name><city>Oslo </city><age>41</age></Person>"
				+ "<Person xmlns=\"" + TNS + "\"><name>Bob </name><city>Rome </city><age>7</age></Person>"), out);

		// Dash fill puts "-" where the field widths hold no data, so Bob's one-char age gets a
		// trailing "-".
		assertTrue(render(format).contains(">Ann-Oslo-41\nBob-Rome-7-\n</"), render(format));

		// With lineLength 14 instead of 12, each line ends with two more fill chars, and "Cy" is
		// padded to the four-char name width.
		String padded = render(dataFormat("Fixed format", "name(0,4)\ncity(4,9)\nage(9,11)", 14), "Cy", "Pisa", "9");
		assertTrue(padded.contains(">Ann-Oslo-41--\nBob-Rome-7---\nCy--Pisa-9---\n</"), padded);
	}

	@Test
	void aSecondBatchGoesOnWhereTheFirstEnded() throws Exception {
		DataFormatResource format = dataFormat("Delimiter separated", null, 0);
		String parse = ParseDataActivity.class.getName();
		String fromTwo = Files.writeString(dir.resolve("from2.xml"), "<input><text>A;x;1\nB;x;2\nC;x;3\nD;x;4\n</text>"
				+ "<noOfRecords>1</noOfRecords><startRecord>2</startRecord></input>").toString();
		// The run after "--then" in the same host picks up where the first batch ended, so with
		// one record per batch its output holds C.
		String second = ActivityHost.run(Map.of("people.DataFormat", format), parse, fromTwo, "dataFormat=people.DataFormat", "inputType=String",
				"manuallySpecifiedStartRecord=true", "--then", parse, fromTwo, "dataFormat=people.DataFormat", "inputType=String",
				"manuallySpecifiedStartRecord=true");
		assertTrue(second.contains("<name>C</name>"), second);

		// SkipHeaderCharacters 7 skips exactly "HEADER\n", so the first batch gives A and the
		// second, run after "--then", gives B.
		Path file = Files.writeString(dir.resolve("people.txt"), "HEADER\nA;x;1\nB;x;2\nC;x;3\n");
		String batch = Files.writeString(dir.resolve("file.xml"), "<input><fileName>" + file + "</fileName><noOfRecords>1</noOfRecords>"
				+ "<SkipHeaderCharacters>7</SkipHeaderCharacters></input>").toString();
		String next = ActivityHost.run(Map.of("people.DataFormat", format), parse, batch, "dataFormat=people.DataFormat", "inputType=File",
				"--then", parse, batch, "dataFormat=people.DataFormat", "inputType=File");
		assertTrue(next.contains("<name>B</name><city>x</city><age>2</age>"), next);
	}

	@Test
	void aLineWithTooFewFieldsFailsOrGoesToTheErrorRowsAndAMissingDataFormatIsRefused() throws Exception {
		DataFormatResource format = dataFormat("Delimiter separated", null, 0);
		// "Ann;Oslo" holds two of three fields, so without continueOnError the whole run faults.
		String out = parse(format, "Ann;Oslo\n");
		assertTrue(out.startsWith("fault ") && out.contains("The input does not hold enough data."), out);

		// With continueOnError the short line goes to ErrorRows verbatim and parsing goes on to
		// Bob.
		String kept = parse(format, "Ann;Oslo\nBob;Rome;7\n", "continueOnError=true");
		assertTrue(kept.contains("<ErrorRows xmlns=\"\"><ErrorString>Ann;Oslo</ErrorString></ErrorRows>") && kept.contains("<name>Bob</name>"), kept);

		DataFormatResource fixed = dataFormat("Fixed format", "name(0,4)\ncity(4,9)\nage(9,11)", 12);
		// "Ann" is shorter than the fixed offsets; with strict validation and continueOnError it
		// lands once in ErrorRows and Bob still parses.
		String once = parse(fixed, "Ann\nBob Rome 7", "strictValidation=true", "continueOnError=true");
		assertTrue(once.contains("<ErrorRows xmlns=\"\"><ErrorString>Ann</ErrorString></ErrorRows>") && once.contains("<name>Bob </name>"), once);

		String none = parse(null, "Ann;Oslo;41\n");
		assertTrue(none.startsWith("fault BadDataFormatException"), none);
		// Render with no resource map and no dataFormat attribute, reusing the parse.xml left by
		// the previous parse call as its input.
		String noRender = ActivityHost.run(RenderDataActivity.class.getName(), dir.resolve("parse.xml").toString());
		assertTrue(noRender.startsWith("fault BadDataFormatException"), noRender);
	}
}

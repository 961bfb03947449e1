/*
 * Runs the PI JDBC palette's activities end to end through ActivityHost against a PostgreSQL
 * database, and skips every test when BW_TEST_POSTGRESQL_URL is unset. points() first builds what
 * the activities' queries read: the point table, the archive's events, the snapshot view, the SQL
 * functions and the AF tables; dropThePoints removes them after the last test. Each test saves an
 * activity model as XMI in the shared temp directory, gets the "pi" shared resource from
 * connection(), runs the activity on an XML input file and checks substrings of the output or
 * fault text that comes back. The tests share the archive table, but the times each test writes
 * lie outside the times the others read, so their order does not matter.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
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
 * The PI JDBC palette's query in the activity host, on the connection that PIAPIResourceFactory
 * makes: the PI driver's stand-in hands its jdbc:pisql: connection on to the PostgreSQL database
 * that BW_TEST_POSTGRESQL_URL names (skipped when unset), which holds the PI points and the archive's
 * events that the tag values are set in and their history read from; and the assets
 * hierarchy's element and attribute searches there, on the AF database's tables.
 */
class PIJDBCPaletteTest {

	private static final PijdbcFactory PALETTE = PijdbcFactory.eINSTANCE;

	/**
	 * Output schema for the point queries: root holds mxsd_root, a choice of repeated output rows,
	 * and exsd_root with Host and Server. All five row columns have minOccurs 0, so a test can ask
	 * for any subset and the columns it leaves out simply don't appear. exsd_root is where the
	 * activity reports the resource's host and server, as the point name test checks.
	 */
	private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
			+ " targetNamespace='http://ns.tibco.com/bw/palette/pijdbc/points' elementFormDefault='unqualified'>"
			+ "<xs:element name='root'><xs:complexType><xs:sequence>"
			+ "<xs:element name='mxsd_root'><xs:complexType><xs:choice>"
			+ "<xs:element name='output' minOccurs='0' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
			+ "<xs:element name='tag' type='xs:string' minOccurs='0'/><xs:element name='pointtypex' type='xs:string' minOccurs='0'/>"
			+ "<xs:element name='value' type='xs:string' minOccurs='0'/><xs:element name='status' type='xs:string' minOccurs='0'/>"
			+ "<xs:element name='time' type='xs:string' minOccurs='0'/>"
			+ "</xs:sequence></xs:complexType></xs:element></xs:choice></xs:complexType></xs:element>"
			+ "<xs:element name='exsd_root'><xs:complexType><xs:sequence><xs:element name='Host' type='xs:string'/>"
			+ "<xs:element name='Server' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
			+ "</xs:sequence></xs:complexType></xs:element></xs:schema>";

	/**
	 * Every drop uses if exists, so setup runs on an empty database and teardown runs after a
	 * partial setup. "Data" is quoted because PostgreSQL folds unquoted names to lower case; the
	 * cascade takes its Snapshot table with it.
	 */
	private static final String DROP_AF = "drop table if exists ElementHierarchy, Element, ElementTemplate, ElementAttribute;"
			+ " drop schema if exists \"Data\" cascade";

	/**
	 * The cascade on piarchive also drops the pisnapshot view that selects from picomp2, though
	 * the view is created outside that schema. The three functions live outside the dropped
	 * schemas and are named with their argument types, since PostgreSQL tells functions apart by
	 * signature.
	 */
	private static final String DROP_ARCHIVE = "drop schema if exists piarchive cascade; drop schema if exists pids cascade;"
			+ " drop function if exists format(timestamp, text), tagval(text, timestamp), digstring(int)";

	/**
	 * Because the field is static, JUnit makes one directory for the whole class. The fixed file
	 * names in it (points.xsd, query.xmi, input.xml, search.xmi, search.xml) are overwritten by
	 * each run.
	 */
	@TempDir
	static Path dir;

	/**
	 * Stays null when the variable is unset, which tells dropThePoints that nothing was created.
	 */
	private static String url;

	@BeforeAll
	static void points() throws Exception {
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// In a @BeforeAll method a failed assumption aborts the whole class, so every test is
		// skipped rather than failed.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		System.setProperty("pi.handon.url", url);
		// Each sql call begins with its drops, so leftovers from an earlier aborted run don't make
		// the creates fail. The point table sits in schema pipoint, and a view named pipoint in
		// the default schema exposes it. Only boiler.state is digital, so it is the only point
		// whose values tagval turns into state names from pids.
		sql("drop view if exists pipoint", "drop schema if exists pipoint cascade", "create schema pipoint",
				"create table pipoint.pipoint2 (tag varchar(80), pointtypex varchar(20), digitalset varchar(40))",
				"create view pipoint as select * from pipoint.pipoint2",
				"insert into pipoint.pipoint2 values ('boiler.temp', 'float32', null), ('boiler.state', 'digital', 'modes'),"
						+ " ('mill.speed', 'int32', null)");
		// the archive's events, and PI SQL's format of a time (its .NET pattern) as a function of PostgreSQL
		sql(DROP_ARCHIVE, "create schema piarchive", "create table piarchive.picomp2 (tag varchar(80), time timestamp,"
				+ " __utctime timestamp generated always as (time) stored, value varchar(40), status int default 0, _index serial)",
				"create function format(timestamp, text) returns text language sql as $$ select to_char($1, replace(replace(replace(replace("
						+ "replace(replace(replace($2, 'fffffff', 'US\"0\"'), 'yyyy', 'YYYY'), 'MMM', 'Mon'), 'dd', 'DD'), 'HH', 'HH24'), 'mm', 'MI'),"
						+ " 'ss', 'SS')) $$",
				"insert into piarchive.picomp2 (tag, time, value) values ('boiler.temp', '2026-11-30 07:30', '79'),"
						+ " ('boiler.temp', '2026-11-30 08:30', '81'), ('boiler.temp', '2026-11-30 08:00', '80.5'),"
						+ " ('mill.speed', '2026-11-30 08:10', '1200'), ('boiler.temp', '2026-11-30 09:30', '82'),"
						+ " ('boiler.state', '2026-11-30 07:00', '0'), ('boiler.state', '2026-11-30 08:00', '2'), ('boiler.state', '2026-11-30 09:00', '1')",
				// the digital state sets; the snapshot (each tag's latest event); PI SQL's tagval (a tag's value in force at a
				// time, a digital point's as its state's name) and DIGSTRING (a system state's name) as functions of PostgreSQL
				"create schema pids", "create table pids.pids (digitalset varchar(40), code int, name varchar(40))",
				"insert into pids.pids values ('modes', 0, 'Off'), ('modes', 1, 'Low'), ('modes', 2, 'High'), ('system', 0, 'Good')",
				"create view pisnapshot as select distinct on (tag) tag, time, value, status from piarchive.picomp2 order by tag, time desc, _index desc",
				"create function tagval(text, timestamp) returns text language sql as $$ select coalesce((select s.name from pipoint.pipoint2 p"
						+ " join pids.pids s on s.digitalset = p.digitalset and s.code::text = c.value where p.tag = c.tag and p.pointtypex = 'digital'),"
						+ " c.value) from piarchive.picomp2 c where c.tag = $1 and c.time <= $2 order by c.time desc, c._index desc limit 1 $$",
				"create function digstring(int) returns text language sql as $$ select name from pids.pids where digitalset = 'system' and code = $1 $$");
		// the AF database's element hierarchy and attributes, as the assets hierarchy's PI SQL names them
		sql(DROP_AF, "create table ElementHierarchy (ElementID varchar(8), Name varchar(40), Path varchar(200))",
				"create table Element (ID varchar(8), ElementTemplateID varchar(8))",
				"create table ElementTemplate (ID varchar(8), Name varchar(40))", "insert into ElementTemplate values ('t1', 'Steam boiler')",
				"create table ElementAttribute (ID varchar(8), Name varchar(40), ElementID varchar(8), ValueType varchar(20))",
				"create schema \"Data\"", "create table \"Data\".\"Snapshot\" (ElementAttributeID varchar(8), value varchar(40))",
				"insert into ElementHierarchy values ('e1', 'Plant', '\\'), ('e2', 'Boiler', '\\Plant\\'), ('e3', 'Mill', '\\Plant\\'),"
						+ " ('e4', 'Burner', '\\Plant\\Boiler\\'), ('e5', 'Kiln', '\\Works\\'), ('e6', 'Fan', '\\Works\\Kiln\\'), ('e7', 'Motor', '\\Works\\Kiln\\')",
				"insert into Element values ('e1', null), ('e2', 't1'), ('e3', null), ('e4', null)",
				"insert into ElementAttribute values ('a1', 'Temperature', 'e2', 'Double'), ('a2', 'Pressure', 'e2', 'Double'),"
						+ " ('a3', 'Speed', 'e3', 'Int32')",
				"insert into \"Data\".\"Snapshot\" values ('a1', '81.5'), ('a2', '2.1'), ('a3', '1200')");
	}

	@AfterAll
	static void dropThePoints() throws Exception {
		// A null url means points() was skipped before creating anything, so there is nothing to
		// drop.
		if (url != null) {
			sql("drop view if exists pipoint", "drop schema if exists pipoint cascade", DROP_AF, DROP_ARCHIVE);
		}
	}

	/**
	 * Opens a fresh connection as postgres with an empty password on each call, and runs the
	 * statements in order on one Statement. A string may hold several semicolon-separated
	 * statements, as DROP_AF does, which the PostgreSQL driver accepts. A new connection is in
	 * auto-commit mode, so statements before a failing one stay applied, and the exception stops
	 * the rest.
	 */
	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	/** The PI JDBC connection, made by its factory, under the name "pi". */
	private static Map<String, Object> connection() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(PIJDBCPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "plant.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// Starts the shared-resource Activator on a BundleContext whose getBundles returns only
		// the module bundle above. That bundle answers plant.module and version 1.0.0, the same
		// values that .bundle.name and .bundle.version carry below. Every other call on either
		// proxy returns null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(PIJDBCPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// The keys starting with a dot name the resource and its bundle; the rest are its
		// connection settings. The name pi is the one each activity's serverCon and the returned
		// map use, and user is the database's user. search() replaces the password afterwards so
		// that it can test a blank one.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "pi");
		config.put(".bundle.name", "plant.module");
		config.put(".bundle.version", "1.0.0");
		config.put("host", "pidas.plant.test");
		config.put("server", "plant1");
		config.put("user", "postgres");
		config.put("password", "s3cret");
		config.put("serverType", "PI Data Archive");
		PIAPIResourceFactory factory = new PIAPIResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The factory builds the resource from this context. The returned map is what
		// ActivityHost.run takes as the shared resources, keyed by the name the activity models
		// refer to.
		ResourceDependencyHandler handler = factory.create(context);
		return Collections.<String, Object>singletonMap("pi", handler.getResourceReferenceDescriptor().getResource());
	}

	/**
	 * Builds one id/value entry; invoke gives each requested column two of these.
	 */
	private static DynamicField field(String id, String value) {
		DynamicField field = PALETTE.createDynamicField();
		field.setFieldID(id);
		field.setFieldValue(value);
		return field;
	}

	/** A point name query (tag definition) whose output has these columns. */
	private static String run(String input, String... columns) throws Exception {
		// Written before each run, since invoke needs the file to exist. The fragment #root picks
		// the schema's root element as the output.
		Files.writeString(dir.resolve("points.xsd"), SCHEMA);
		return invoke(OperationType.GET_TAG_DEFINITION, input, dir.resolve("points.xsd") + "#root", columns);
	}

	/** The Invoke PI API activity's operation on this input, its output of the schema's element given, with these columns. */
	private static String invoke(OperationType type, String input, String outputSchema, String... columns) throws Exception {
		// The model class is named in full because the unqualified JDBCQuery in this package is
		// the runtime activity class handed to ActivityHost.run.
		com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery query = PALETTE.createInvokePIAPI();
		query.setServerCon("pi");
		query.setWildcards(false);
		DynamicOperation operation = PALETTE.createDynamicOperation();
		operation.setOperationtype(type);
		// Adds one Outputschema per requested column, in the order given; its two fields carry the
		// column name and true under the column's id. The setTagValues and getValueHistory calls
		// pass no columns, so their operations have no outputs and only the fixed output schema
		// shapes the result.
		for (String column : columns) {
			Outputschema output = PALETTE.createOutputschema();
			output.getField().add(field(column, column));
			output.getField().add(field(column, "true"));
			operation.getOutputs().add(output);
		}
		query.setOperation(operation);
		// ActivityHost.run reads the activity from a file, so the model is saved as XMI first,
		// overwriting the previous run's query.xmi.
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("query.xmi").toString()));
		resource.getContents().add(query);
		resource.save(null);
		// Files.writeString returns its path, so the input file is written and its path passed in
		// one step. A fault comes back as text starting with fault and the fault's name, which is
		// what the fault tests check.
		return ActivityHost.run(connection(), JDBCQuery.class.getName(), dir.resolve("query.xmi").toString(),
				Files.writeString(dir.resolve("input.xml"), input).toString(), "--output-schema=" + outputSchema);
	}

	/** The palette's fixed output schema of setTagValues and getValueHistory, with the element given. */
	private static String invokeOutput(String element) throws Exception {
		// Path.of on the resource's URI works only while the schema is a plain file on the class
		// path, not an entry inside a jar.
		return Path.of(JDBCQuery.class.getResource("/schema/PInvokeOutput.xsd").toURI()) + "#" + element;
	}

	@Test
	void thePointNameQueryGivesThePointsOfTheTags() throws Exception {
		// Asks for two of the three points and two of the five columns. Each tag gives one output
		// row, and boiler.state must not appear because it was not asked for. The value, status
		// and time elements stay out of the rows because they were not requested.
		String out = run("<input><Tag><tag>boiler.temp</tag><tag>mill.speed</tag></Tag></input>", "tag", "pointtypex");
		assertTrue(out.contains("<output><tag>boiler.temp</tag><pointtypex>float32</pointtypex></output>")
				&& out.contains("<output><tag>mill.speed</tag><pointtypex>int32</pointtypex></output>") && !out.contains("boiler.state"), out);
		// exsd_root carries the host and server from connection()'s configuration, not anything
		// read from the database.
		assertTrue(out.contains("<exsd_root><Host>pidas.plant.test</Host><Server>plant1</Server></exsd_root>"), out);
	}

	@Test
	void aColumnThatThePointsLackGivesTheActivitysFault() throws Exception {
		// zone is not a column of the pipoint view, so the query fails and the activity returns
		// its fault, whose text names the column.
		String out = run("<input><Tag><tag>boiler.temp</tag></Tag></input>", "tag", "zone");
		assertTrue(out.startsWith("fault PijdbcActivityFault") && out.contains("zone"), out);
	}

	@Test
	void settingTagValuesInsertsTheirEventsIntoTheArchive() throws Exception {
		String out = invoke(OperationType.SET_TAG_VALUES, "<input><tagList>"
				+ "<tag><name>mill.speed</name><mergeType>INSERT</mergeType><timestamp>2026-12-01 10:00:00</timestamp><value>1250</value></tag>"
				+ "<tag><name>boiler.temp</name><mergeType>INSERT</mergeType><timestamp>2026-12-01 10:05:00</timestamp><value>82.5</value></tag>"
				+ "</tagList></input>", invokeOutput("setTagValues_output"));
		// Two INSERT events give two modified points and an empty failure list.
		assertTrue(out.contains("<failureList/><pointsModified>2</pointsModified>"), out);
		// The check reads the archive table directly. Only this test writes at or after 10:00 on
		// that day, so exactly these two rows come back, ordered by time. Timestamp.toString adds
		// the .0 fraction seen in the expected text.
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select tag, time, value from piarchive.picomp2 where time >= '2026-12-01 10:00' order by time")) {
			StringBuilder events = new StringBuilder();
			while (rs.next()) {
				events.append(rs.getString(1)).append(' ').append(rs.getTimestamp(2)).append(' ').append(rs.getString(3)).append(';');
			}
			assertEquals("mill.speed 2026-12-01 10:00:00.0 1250;boiler.temp 2026-12-01 10:05:00.0 82.5;", events.toString());
		}
	}

	@Test
	void replacingTagValuesInsertsANewEventAndUpdatesAnExistingOneOnceAndNoReplaceInsertsANewOne() throws Exception {
		// Traced against the seeded events: boiler.temp has no event at the first REPLACE's time,
		// so one is inserted with 77. mill.speed has its 1200 event at 08:10, so REPLACE updates
		// it to 1210. NOREPLACE at a time with no event inserts 1190, which makes three points in
		// all.
		String out = invoke(OperationType.SET_TAG_VALUES, "<input><tagList>"
				+ "<tag><name>boiler.temp</name><mergeType>REPLACE</mergeType><timestamp>2026-11-29 10:00:00</timestamp><value>77</value></tag>"
				+ "<tag><name>mill.speed</name><mergeType>REPLACE</mergeType><timestamp>2026-11-30 08:10:00</timestamp><value>1210</value></tag>"
				+ "<tag><name>mill.speed</name><mergeType>NOREPLACE</mergeType><timestamp>2026-11-29 10:00:00</timestamp><value>1190</value></tag>"
				+ "</tagList></input>", invokeOutput("setTagValues_output"));
		assertTrue(out.contains("<failureList/><pointsModified>3</pointsModified>"), out);
		// REPLACEONLY hits the boiler.temp event the first call just inserted and changes 77 to
		// 78, modifying one point. The read below shows one row per tag and time, so neither
		// replace added a second event.
		out = invoke(OperationType.SET_TAG_VALUES, "<input><tagList><tag><name>boiler.temp</name><mergeType>REPLACEONLY</mergeType>"
				+ "<timestamp>2026-11-29 10:00:00</timestamp><value>78</value></tag></tagList></input>", invokeOutput("setTagValues_output"));
		assertTrue(out.contains("<failureList/><pointsModified>1</pointsModified>"), out);
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select tag, time, value from piarchive.picomp2 where time in ('2026-11-29 10:00', '2026-11-30 08:10') order by tag, time")) {
			StringBuilder events = new StringBuilder();
			while (rs.next()) {
				events.append(rs.getString(1)).append(' ').append(rs.getTimestamp(2)).append(' ').append(rs.getString(3)).append(';');
			}
			assertEquals("boiler.temp 2026-11-29 10:00:00.0 78;mill.speed 2026-11-29 10:00:00.0 1190;mill.speed 2026-11-30 08:10:00.0 1210;", events.toString());
		}
	}

	@Test
	void theValueHistoryGivesATagsEventsBetweenItsTimesAndAnUnknownTagGivesTheActivitysFault() throws Exception {
		// With INSIDE from 08:00 to 09:00, boiler.temp's seeded events at 07:30 and 09:30 fall
		// outside, leaving 80.5 at 08:00 and 81 at 08:30. The 08:00 event was inserted after the
		// 08:30 one, so the expected order shows the list follows time, not insertion.
		String history = "<startTime>2026-11-30 08:00:00</startTime><endTime>2026-11-30 09:00:00</endTime>"
				+ "<boundaryType>INSIDE</boundaryType><isForward>true</isForward></input>";
		String out = invoke(OperationType.GET_VALUE_HISTORY, "<input><tag>boiler.temp</tag>" + history, invokeOutput("root"));
		// The timestamps come from the format function set up in points(), which turns .NET tokens
		// into to_char ones. fffffff becomes microseconds followed by a literal 0, so a whole
		// second prints as seven zeros.
		assertTrue(out.contains("<valueList><item><value>80.5</value><timestamp>30-Nov-2026 08:00:00.0000000Z</timestamp></item>"
				+ "<item><value>81</value><timestamp>30-Nov-2026 08:30:00.0000000Z</timestamp></item></valueList>"), out);
		// kiln.temp has no row in pipoint, so the history call returns the activity's fault
		// instead of an empty list.
		out = invoke(OperationType.GET_VALUE_HISTORY, "<input><tag>kiln.temp</tag>" + history, invokeOutput("root"));
		assertTrue(out.startsWith("fault PijdbcActivityFault") && out.contains("PI point not found"), out);
	}

	@Test
	void theSnapshotOfAWrittenTagGivesItsLatestValueAndAnUnknownTagNone() throws Exception {
		// The two events are written in reverse time order, so taking the last written row would
		// give 0. pisnapshot orders by time first and keeps the 12:30 event, whose value is 2;
		// _index only breaks ties between equal times.
		String out = invoke(OperationType.SET_TAG_VALUES, "<input><tagList>"
				+ "<tag><name>boiler.state</name><mergeType>INSERT</mergeType><timestamp>2026-11-30 12:30:00</timestamp><value>2</value></tag>"
				+ "<tag><name>boiler.state</name><mergeType>INSERT</mergeType><timestamp>2026-11-30 12:00:00</timestamp><value>0</value></tag>"
				+ "</tagList></input>", invokeOutput("setTagValues_output"));
		assertTrue(out.contains("<pointsModified>2</pointsModified>"), out);
		// invoke does not write the point schema, so it is written here in case no run() call came
		// first.
		Files.writeString(dir.resolve("points.xsd"), SCHEMA);
		out = invoke(OperationType.GET_SNAPSHOT, "<input><Tag><tag>boiler.state</tag><tag>kiln.temp</tag></Tag></input>",
				dir.resolve("points.xsd") + "#root", "tag", "value", "time");
		// boiler.state is digital, so its 2 shows as High from the modes set. kiln.temp has no
		// event, so mxsd_root holds this one row only.
		assertTrue(out.contains("<mxsd_root><output><tag>boiler.state</tag><value>High</value><time>2026-11-30 12:30:00</time></output></mxsd_root>"), out);
	}

	@Test
	void theArchiveValueAtATimeGivesTheValueInForceThen() throws Exception {
		Files.writeString(dir.resolve("points.xsd"), SCHEMA);
		// StartTime and EndTime are the same instant. The latest boiler.state event at or before
		// 08:00 is the 2 written at exactly 08:00, not the 0 at 07:00, and tagval names it High
		// from the modes set. The status column defaults to 0, and digstring(0) in the system set
		// is Good.
		String out = invoke(OperationType.GET_ARCVALUE, "<input><Tag><tag>boiler.state</tag></Tag><TimeSpan><StartTime>2026-11-30 08:00:00</StartTime>"
				+ "<EndTime>2026-11-30 08:00:00</EndTime></TimeSpan></input>", dir.resolve("points.xsd") + "#root", "tag", "value", "status", "time");
		assertTrue(out.contains("<mxsd_root><output><tag>boiler.state</tag><value>High</value><status>Good</status>"
				+ "<time>2026-11-30 08:00:00</time></output></mxsd_root>"), out);
	}

	/** The assets hierarchy's search (searchElements, searchAttributes) on this input, with the user's password. */
	private static String search(String operation, String input, String password) throws Exception {
		// As in invoke, the model type is named in full because JDBCAFAssetsHierarchy alone means
		// the runtime class in this package; the operation is a plain string.
		com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy search = PALETTE.createJDBCAFAssetsHierarchy();
		search.setServerCon("pi");
		search.setOperation(operation);
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("search.xmi").toString()));
		resource.getContents().add(search);
		resource.save(null);
		// The resource comes back fully built. The password set on it afterwards replaces the one
		// in the configuration, which lets a test pass a blank one.
		Map<String, Object> connection = connection();
		((com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource) connection.get("pi")).setPassword(password);
		String schema = Path.of(JDBCAFAssetsHierarchy.class.getResource("/schema/JdbcAfAssetsHierarchyOutput.xsd").toURI()).toString();
		// The output element follows from the operation: searchElements becomes
		// jdbcSearchElements_output, and searchAttributes becomes jdbcSearchAttributes_output.
		return ActivityHost.run(connection, JDBCAFAssetsHierarchy.class.getName(), dir.resolve("search.xmi").toString(),
				Files.writeString(dir.resolve("search.xml"), input).toString(), "--output-schema=" + schema + "#" + operation.replace("search", "jdbcSearch") + "_output");
	}

	@Test
	void theAssetsHierarchyFindsTheElementsUnderARootAndTheAttributesOfAnElement() throws Exception {
		// Under Plant, the stored paths give Boiler and Mill directly and Burner under Boiler,
		// three elements in all; the Works elements don't match. Burner is expected nested inside
		// Boiler's element, with Mill after it.
		String out = search("searchElements", "<input><elementSearchRoot>Plant</elementSearchRoot><fetchAllDescendants>true</fetchAllDescendants></input>", "s3cret");
		assertTrue(out.contains("<elementCount>3</elementCount><elementList><element><value>Boiler</value><element><value>Burner</value></element>"
				+ "</element><element><value>Mill</value></element></elementList>"), out);
		// Boiler (e2) owns Temperature and Pressure. Their values come from the Data Snapshot
		// table, and the template name is reached through Element e2 and ElementTemplate t1. Speed
		// belongs to Mill and must not appear, and the element path joins the stored parent path
		// with the name.
		out = search("searchAttributes", "<input><elementName>Boiler</elementName></input>", "s3cret");
		assertTrue(out.contains("<attributeCount>2</attributeCount>")
				&& out.contains("<attributeName>Temperature</attributeName><attributeValue>81.5</attributeValue><elementName>Boiler</elementName>"
						+ "<elementPath>\\Plant\\Boiler</elementPath><elementTemplate>Steam boiler</elementTemplate>")
				&& out.contains("<attributeName>Pressure</attributeName><attributeValue>2.1</attributeValue>") && !out.contains("Speed"), out);
	}

	@Test
	void anElementStaysUnderItsParentWhenASiblingStandsBetweenThem() throws Exception {
		// Kiln, Fan and Motor are stored in that order, so Motor's row follows its sibling Fan
		// rather than its parent. Motor must still nest under Kiln beside Fan, not under Fan or at
		// the top.
		String out = search("searchElements", "<input><elementSearchRoot>Works</elementSearchRoot><fetchAllDescendants>true</fetchAllDescendants></input>", "s3cret");
		assertTrue(out.contains("<elementCount>3</elementCount><elementList><element><value>Kiln</value><element><value>Fan</value></element>"
				+ "<element><value>Motor</value></element></element></elementList>"), out);
	}

	@Test
	void anElementsNameUnderARootFindsItsAttributes() throws Exception {
		// Mill under Plant owns the single Speed attribute, whose snapshot value is 1200.
		String out = search("searchAttributes", "<input><elementSearchRoot>Plant</elementSearchRoot><elementName>Mill</elementName></input>", "s3cret");
		assertTrue(out.contains("<attributeCount>1</attributeCount>") && out.contains("<attributeName>Speed</attributeName><attributeValue>1200</attributeValue>"), out);
	}

	@Test
	void anUnknownRootFindsNoElementAndAMissingPasswordGivesTheActivitysFault() throws Exception {
		// No hierarchy row lies under Quarry, so the search succeeds with a zero count and an
		// empty list rather than a fault.
		String out = search("searchElements", "<input><elementSearchRoot>Quarry</elementSearchRoot></input>", "s3cret");
		assertTrue(out.contains("<elementCount>0</elementCount><elementList/>"), out);
		// A password of one space counts as missing, so blank strings are refused as well as empty
		// ones.
		out = search("searchElements", "<input><elementSearchRoot>Plant</elementSearchRoot></input>", " ");
		assertTrue(out.startsWith("fault PijdbcActivityFault") && out.contains("Password is missing"), out);
	}
}

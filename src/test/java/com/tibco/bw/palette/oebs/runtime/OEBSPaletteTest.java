/*
 * Runs the Oracle EBS palette's runtime activities through ActivityHost: the PL/SQL API calls, the
 * concurrent program submissions and the business event source. They run against a PostgreSQL
 * database prepared with schemas and functions named like the EBS packages. The connection
 * factories and pool are also checked, against an in-memory H2 database. beforeAll starts the
 * shared-resource Activator on a proxy BundleContext and creates the tables and functions, and
 * afterAll drops them. Each test saves an EMF model as XMI in the temp directory and writes its
 * input as in.xml. run then passes both to ActivityHost.run, together with a connection built by
 * the resource factory, and the test checks the returned text and queries the database directly.
 */
package com.tibco.bw.palette.oebs.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;
import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionFactory;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPool;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPoolManager;
import com.tibco.bw.runtime.host.AQService;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.security.ObfuscationEngine;

import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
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
 * The Oracle EBS palette's PL/SQL API call in the activity host: its jdbc:oracle: connection is handed on to the
 * PostgreSQL database that BW_TEST_POSTGRESQL_URL names (skipped when unset), where the EBS package's procedures
 * are functions of a schema of the package's name.
 */
class OEBSPaletteTest {

	/**
	 * This is set once in beforeAll and stays null when the variable is unset, which is the case
	 * afterAll checks for.
	 */
	private static String url;

	/**
	 * Each test gets its own directory, and save and run overwrite api.xmi and in.xml inside it.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void theApplicationsDatabase() throws Exception {
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// An assumption that fails in @BeforeAll aborts the whole class, so its tests are reported
		// as skipped rather than failed.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// This must be set before any activity opens a connection. afterAll clears it so later
		// classes in the same JVM do not see it.
		System.setProperty("oracle.handon.url", url);
		// the framework holds the module's bundle, which the connection's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(OEBSPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context's getBundles returns just that one bundle; every other call on it returns
		// null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(OEBSPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// The statements run in order on one connection. "create or replace" and "if exists" let
		// the setup run again on a database left over from an earlier run. create_order fills its
		// two OUT parameters from the single row that RETURNING gives: the new id becomes
		// x_order_id and 'S' becomes x_status.
		sql("create or replace view dual as select now() as sysdate",
				"drop table if exists fnd_product_groups", "create table fnd_product_groups (release_name varchar(20))",
				"insert into fnd_product_groups values ('12.1.3')",
				"create schema if not exists tib_bw_ebs_pkg",
				"create or replace function tib_bw_ebs_pkg.initialize() returns void as $$ $$ language sql",
				"create or replace function tib_bw_ebs_pkg.get_message(out p_msg varchar) as $$ select null::varchar $$ language sql",
				"drop table if exists xx_orders", "create table xx_orders (id serial primary key, item varchar(40), qty numeric)",
				"create schema if not exists xx_order_pub",
				"create or replace function xx_order_pub.create_order(p_item varchar, p_qty numeric, out x_order_id numeric, out x_status varchar)"
						+ " as $$ insert into xx_orders (item, qty) values (p_item, p_qty) returning id, 'S'::varchar $$ language sql",
				"drop table if exists xx_requests", "create table xx_requests (id serial primary key, program varchar(30), user_id int, argument1 varchar(40))",
				"create schema if not exists tib_bw_ebs_custom_pkg");
		// Both package schemas get the same submit_request, so either concurrent program activity
		// can be checked. Its RETURNING row maps to the OUT parameters in order: the new id, then
		// 'Completed' as phase, then 'Normal' as status, then p_argument1 as message.
		for (String pkg : new String[] {"tib_bw_ebs_pkg", "tib_bw_ebs_custom_pkg"}) {
			sql("create or replace function " + pkg + ".submit_request(p_nls_language varchar, p_nls_territory varchar, p_user_id int,"
					+ " p_resp_id int, p_resp_appl_id int, p_application varchar, p_program varchar, p_wait int, p_interval int,"
					+ " p_max_wait int, out x_request_id numeric, out x_phase varchar, out x_status varchar, out x_message varchar,"
					+ " p_argument1 varchar) as $$ insert into xx_requests (program, user_id, argument1) values (p_program, p_user_id,"
					+ " p_argument1) returning id, 'Completed'::varchar, 'Normal'::varchar, p_argument1 $$ language sql");
		}
	}

	@AfterAll
	static void dropTheApplicationsDatabase() throws Exception {
		System.clearProperty("oracle.handon.url");
		// @AfterAll still runs when the assumption aborts beforeAll, so this check keeps it from
		// connecting with a null URL.
		if (url != null) {
			// The cascade also removes the functions and the xx_context table that a test creates
			// inside xx_order_pub.
			sql("drop schema xx_order_pub cascade", "drop schema tib_bw_ebs_pkg cascade", "drop table xx_orders",
					"drop schema tib_bw_ebs_custom_pkg cascade", "drop table xx_requests",
					"drop table fnd_product_groups", "drop view dual");
		}
	}

	private static void sql(String... statements) throws Exception {
		// Each call opens one connection as postgres with an empty password and closes it after
		// the batch. A failing statement throws and skips the rest of the batch.
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	/**
	 * The type fills both the type name and DATA_TYPE, the position goes through setSequeue, and
	 * the direction is "IN" or "OUT".
	 */
	private static APIArgument argument(String name, String type, int sequence, String direction) {
		SimpleAttribute attribute = OebsFactory.eINSTANCE.createSimpleAttribute();
		attribute.setName(name);
		attribute.setTypeName(type);
		attribute.setDATA_TYPE(type);
		attribute.setSequeue(sequence);
		APIArgument argument = OebsFactory.eINSTANCE.createAPIArgument();
		argument.setIN_OUT(direction);
		argument.setAttributeRef(attribute);
		return argument;
	}

	/** The API activity's configuration: XX_ORDER_PUB.procedure(P_ITEM, P_QTY, X_ORDER_ID out, X_STATUS out), owner APPS. */
	private String xmi(BaseAPI api, String procedure) throws Exception {
		api.setSharedConnection("ebs");
		api.setApiOwnerName("APPS");
		api.setApiPackageName("XX_ORDER_PUB");
		api.setApiProcedureName(procedure);
		APIArguments arguments = OebsFactory.eINSTANCE.createAPIArguments();
		// The set is named PACKAGE.PROCEDURE, for example XX_ORDER_PUB.CREATE_ORDER.
		arguments.setName("XX_ORDER_PUB." + procedure);
		arguments.getApiArgumentRef().add(argument("P_ITEM", "VARCHAR2", 1, "IN"));
		arguments.getApiArgumentRef().add(argument("P_QTY", "NUMBER", 2, "IN"));
		arguments.getApiArgumentRef().add(argument("X_ORDER_ID", "NUMBER", 3, "OUT"));
		arguments.getApiArgumentRef().add(argument("X_STATUS", "VARCHAR2", 4, "OUT"));
		api.setApiArgumentsRef(arguments);
		return save(api);
	}

	private String save(EObject config) throws Exception {
		// Every save writes the same api.xmi, replacing any earlier configuration from this test;
		// the returned path is what ActivityHost is given.
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("api.xmi").toString()));
		resource.getContents().add(config);
		resource.save(null);
		return dir.resolve("api.xmi").toString();
	}

	private String call(String procedure, String input) throws Exception {
		// The input is a fragment of argument elements, which run wraps in <input>.
		return run(OracleAPIActivity.class, xmi(OebsFactory.eINSTANCE.createOracleAPI(), procedure), input);
	}

	/** A concurrent program's configuration: XX_REPORT run by user 1068 under responsibility 24089, waiting for its end. */
	private String program(BaseConcurrentProgram program) throws Exception {
		program.setSharedConnection("ebs");
		program.setConcurrentProgramName("XX_REPORT");
		program.setConcurrentResponse(true);
		program.setSynchronousResponse(true);
		program.setIntervalTime(1);
		program.setWaitForRequestTime(5);
		ConcurrentProgramConfiguration configuration = OebsFactory.eINSTANCE.createConcurrentProgramConfiguration();
		// The pairs are read two at a time, so the array must have an even length; a trailing name
		// without a value would throw ArrayIndexOutOfBoundsException at items[i + 1].
		String[] items = {"ApplicationId", "20003", "ApplicationName", "XX", "ClassId", "0", "ConcurrentProgramId", "4711",
				"ConcurrentProgramName", "XX_REPORT", "Language", "US", "Nls_language", "AMERICAN", "Nls_territory", "AMERICA",
				"ResponsibilityApplicationId", "431", "ResponsibilityId", "24089", "ResponsibilityName", "XX Manager",
				"UserId", "1068", "UserName", "OPERATIONS"};
		for (int i = 0; i < items.length; i += 2) {
			Item item = OebsFactory.eINSTANCE.createItem();
			item.setName(items[i]);
			item.setValue(items[i + 1]);
			configuration.getItemRef().add(item);
		}
		program.setConcurrentProgramConfigurationRef(configuration);
		ConcurrentProgramDetails details = OebsFactory.eINSTANCE.createConcurrentProgramDetails();
		ConcurrentProgramDetails_Parameters parameters = OebsFactory.eINSTANCE.createConcurrentProgramDetails_Parameters();
		// This name is also the element that wraps argument1 in the concurrent program tests'
		// input.
		parameters.setName("FND_REQUEST.SUBMIT_REQUEST");
		ConcurrentProgramDetails_parameter argument = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		// Only argument1 is declared, matching the single p_argument1 parameter of the database's
		// submit_request.
		argument.setName("argument1");
		argument.setType("VARCHAR2");
		parameters.getParameterRef().add(argument);
		details.getParametersRef().add(parameters);
		program.setConcurrentProgramDetailsRef(details);
		return save(program);
	}

	private String run(Class<?> activity, String config, String input, String... options) throws Exception {
		// the connection as the designer saves it (its passwords obfuscated), made by the resource's factory
		Map<String, Object> settings = new HashMap<String, Object>();
		// ".name" must be "ebs": the saved models name that connection in setSharedConnection, and
		// it is also the key of the resource map passed to the host.
		settings.put(".name", "ebs");
		settings.put(".bundle.name", "orders.module");
		settings.put(".bundle.version", "1.0.0");
		settings.put("Database_URL", "jdbc:oracle:thin:@//ebs.orders.test:1521/EBS");
		// Both users are postgres, the role the setup connects as when it creates the tables and
		// functions.
		settings.put("APPSUSERNAME", "postgres");
		settings.put("APPSUserPassword", ObfuscationEngine.encrypt("apps".toCharArray()));
		settings.put("PluginUserName", "postgres");
		settings.put("PluginUserPassword", ObfuscationEngine.encrypt("tibco".toCharArray()));
		settings.put("MaxConnection", 2);
		settings.put("ReTryCount", 0);
		settings.put("TimeInterval", 0);
		settings.put("LoginTimeout", 5);
		OEBSConnectionResourceFactory factory = new OEBSConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(settings, new BWSharedResourceLogger(settings, factory.getClass()));
		// create must come before start, and the handler it returns later supplies the resource
		// given to the host.
		ResourceDependencyHandler handler = factory.create(context);
		factory.start(context);
		try {
			// Arrays.copyOf pads the three fixed arguments with nulls up to 3 + options.length,
			// and arraycopy fills those slots. For example, two options give a length of 5, with
			// the options at index 3 and 4; with no options the array stays at length 3.
			String[] args = java.util.Arrays.copyOf(new String[] { activity.getName(), config,
					Files.writeString(dir.resolve("in.xml"), "<input>" + input + "</input>").toString() }, 3 + options.length);
			System.arraycopy(options, 0, args, 3, options.length);
			// The map key must match the shared connection name saved in the model.
			return ActivityHost.run(Map.of("ebs", handler.getResourceReferenceDescriptor().getResource()), args);
		} finally {
			// The factory is stopped even when the host throws, so each run starts and stops its
			// own resource.
			factory.stop(context);
		}
	}

	@Test
	void theAPICallRunsTheProcedureAndGivesItsOutArguments() throws Exception {
		String out = call("CREATE_ORDER", "<P_ITEM>pen</P_ITEM><P_QTY>3</P_QTY>");
		assertTrue(out.contains("<X_STATUS>S</X_STATUS>") && out.contains("<X_ORDER_ID>"), out);
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select item, qty from xx_orders where item = 'pen'")) {
			assertTrue(rs.next());
			// stripTrailingZeros and toPlainString turn 3, 3.0 or 3.00 alike into "3", so the
			// check does not depend on the scale the column returns.
			assertEquals("pen 3", rs.getString(1) + " " + rs.getBigDecimal(2).stripTrailingZeros().toPlainString());
		}
	}

	@Test
	void anUnknownProcedureGivesTheDatabaseError() throws Exception {
		String out = call("NO_SUCH_ORDER", "<P_ITEM>pen</P_ITEM><P_QTY>3</P_QTY>");
		// The output must begin with the fault line, and the procedure name is expected in lower
		// case in the database's message.
		assertTrue(out.startsWith("fault OracleEBSPaletteSQLException") && out.contains("no_such_order"), out);
	}

	@Test
	void aPrerequisiteAfterAnOmittedOneIsFoundByItsName() throws Exception {
		// The table and both functions live inside xx_order_pub, so afterAll's cascade drop
		// removes them too.
		sql("create table if not exists xx_order_pub.xx_context (name varchar(20), value varchar(40))",
				"create or replace function xx_order_pub.set_org(p_org varchar) returns void as $$ insert into xx_order_pub.xx_context values ('org', p_org) $$ language sql",
				"create or replace function xx_order_pub.set_user(p_user varchar) returns void as $$ insert into xx_order_pub.xx_context values ('user', p_user) $$ language sql");
		OracleAPI api = OebsFactory.eINSTANCE.createOracleAPI();
		// The two prerequisites are added in order, SET_ORG then SET_USER, each with one IN
		// argument.
		for (String[] procedure : new String[][] { { "SET_ORG", "P_ORG" }, { "SET_USER", "P_USER" } }) {
			OraclePrerequisiteProcedure prerequisite = OebsFactory.eINSTANCE.createOraclePrerequisiteProcedure();
			prerequisite.setOwner("APPS");
			prerequisite.setPackage("XX_ORDER_PUB");
			prerequisite.setProcedure(procedure[0]);
			prerequisite.setApiArgumentsRef(OebsFactory.eINSTANCE.createAPIArguments());
			prerequisite.getApiArgumentsRef().getApiArgumentRef().add(argument(procedure[1], "VARCHAR2", 1, "IN"));
			api.getPrerequisiteRef().add(prerequisite);
		}
		// the first prerequisite's element is left out
		String out = run(OracleAPIActivity.class, xmi(api, "CREATE_ORDER"),
				"<XX_ORDER_PUB.SET_USER><P_USER>ada</P_USER></XX_ORDER_PUB.SET_USER><P_ITEM>cup</P_ITEM><P_QTY>1</P_QTY>");
		assertTrue(out.contains("<X_STATUS>S</X_STATUS>"), out);
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select value from xx_order_pub.xx_context where name = 'user'")) {
			assertTrue(rs.next());
			assertEquals("ada", rs.getString(1));
		}
	}

	@Test
	void theCustomAPICallRunsTheProcedureAndGivesItsOutArguments() throws Exception {
		// The custom API model goes through the same xmi helper and procedure, so only the
		// activity class differs from the Oracle API test.
		String out = run(CustomeAPIActivity.class, xmi(OebsFactory.eINSTANCE.createCustomeAPI(), "CREATE_ORDER"),
				"<P_ITEM>ink</P_ITEM><P_QTY>5</P_QTY>");
		assertTrue(out.contains("<X_STATUS>S</X_STATUS>") && out.contains("<X_ORDER_ID>"), out);
	}

	@Test
	void theConcurrentProgramIsSubmittedAndGivesItsRequest() throws Exception {
		String out = run(OracleConcurrentProgramActivity.class, program(OebsFactory.eINSTANCE.createOracleConcurrentProgram()),
				"<FND_REQUEST.SUBMIT_REQUEST><argument1>2026-12</argument1></FND_REQUEST.SUBMIT_REQUEST>");
		// MESSAGE carries the input's argument1 because submit_request returns p_argument1 as its
		// message.
		assertTrue(out.contains("<REQUEST_ID>") && out.contains("<PHASE>Completed</PHASE>") && out.contains("<MESSAGE>2026-12</MESSAGE>"), out);
	}

	@Test
	void theCustomConcurrentProgramIsSubmittedAndGivesItsRequest() throws Exception {
		String out = run(CustomConcurrentProgramActivity.class, program(OebsFactory.eINSTANCE.createCustomConcurrentProgram()),
				"<FND_REQUEST.SUBMIT_REQUEST><argument1>2026-11</argument1></FND_REQUEST.SUBMIT_REQUEST>");
		// This runs the same configuration through the custom activity, which checks STATUS
		// instead of PHASE.
		assertTrue(out.contains("<REQUEST_ID>") && out.contains("<STATUS>Normal</STATUS>") && out.contains("<MESSAGE>2026-11</MESSAGE>"), out);
	}

	private static WF_EVENT_T event(String name, String key, String payload) throws Exception {
		WF_EVENT_T event = new WF_EVENT_T();
		event.setEventName(name);
		event.setEventKey(key);
		// The payload is wrapped as a CLOB by AQService.clob before it is set as the event's data.
		event.setEventData(AQService.clob(payload));
		return event;
	}

	@Test
	void theBusinessEventSourceGivesTheSubscribedEventOnly() throws Exception {
		// the subscription's queue, owned by the plug-in user, as the event's script creates it
		AQService queue = AQService.createQueue("postgres", "XX_PERSON_Q", false);
		// Two events are queued, and only the second matches the source's event name.
		queue.enqueue(event("oracle.apps.ar.hz.Organization.create", "1001", "<ORG>other</ORG>"));
		queue.enqueue(event("oracle.apps.ar.hz.Person.create", "1002", "<PERSON><NAME>Ada</NAME></PERSON>"));
		OracleBusinessEvent source = OebsFactory.eINSTANCE.createOracleBusinessEvent();
		source.setSharedConnection("ebs");
		source.setEventName("oracle.apps.ar.hz.Person.create");
		source.setQueueName("XX_PERSON_Q");
		// The sample here is well-formed, so EVENT_DATA is expected as XML elements rather than
		// escaped text.
		source.setEventData("<PERSON><NAME/></PERSON>");
		// The input is empty. With two events in the queue the output must still be a single line,
		// which shows the Organization event was not delivered.
		String out = run(OracleBusinessEventEventSource.class, save(source), "", "--events=2", "--wait=1500");
		assertEquals(1, out.lines().count(), out);
		assertTrue(out.contains("<EVENT_NAME>oracle.apps.ar.hz.Person.create</EVENT_NAME><EVENT_KEY>1002</EVENT_KEY>"
				+ "<EVENT_DATA><PERSON><NAME>Ada</NAME></PERSON></EVENT_DATA>"), out);
		// An empty queue means neither event is left, so the unmatched event was also taken off
		// without appearing in the output.
		assertTrue(queue.browse(null).isEmpty(), "the event was dequeued and committed");
	}

	@Test
	void aGroupsSourceGivesItsMembersEventsToItsSubscriber() throws Exception {
		// A queue made with true and a subscriber XX_BW matches the source's multiple-consumer
		// setting and subscriber name below.
		AQService queue = AQService.createQueue("postgres", "XX_PARTY_Q", true).subscriber("XX_BW");
		queue.enqueue(event("oracle.apps.ar.hz.Person.update", "2001", "<PERSON/>"));
		queue.enqueue(event("oracle.apps.ar.hz.Organization.update", "2002", "<ORG>Acme</ORG>"));
		OracleBusinessEvent source = OebsFactory.eINSTANCE.createOracleBusinessEvent();
		source.setSharedConnection("ebs");
		source.setEventName("xx.party.group");
		source.setEventType("GROUP");
		// Only Organization.update is listed as a member of the group, so the Person.update event
		// is left out of the output.
		source.getChildEventList().add("oracle.apps.ar.hz.Organization.update");
		source.setQueueName("XX_PARTY_Q");
		source.setMultipleConsumer(true);
		source.setSubscriberName("XX_BW");
		String out = run(OracleBusinessEventEventSource.class, save(source), "", "--events=2", "--wait=1500");
		assertEquals(1, out.lines().count(), out);
		// With no sample set, the event data comes out as escaped text (&lt;ORG&gt;) rather than
		// as elements.
		assertTrue(out.contains("<EVENT_KEY>2002</EVENT_KEY><EVENT_DATA>&lt;ORG&gt;Acme&lt;/ORG&gt;</EVENT_DATA>"), out);
	}

	@Test
	void aWrongPasswordGetsNoConnectionThatTheRightOneOpened() throws Exception {
		// the connection factories of the runtime and of the designer's script dialog, on a database of user APPS
		String database = "jdbc:h2:mem:ebs_users;MODE=Oracle;DB_CLOSE_DELAY=-1";
		// In H2, DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections.
		// The first connection creates it with APPS and this password, and later logins are
		// checked against them.
		Connection apps = OracleEBSConnectionFactory.getConnection(database, "APPS", "apps", 5);
		// The designer's factory gets the same credentials, and its connection is not kept.
		com.tibco.bw.palette.oebs.conn.OracleEBSConnectionFactory.getConnection(database, "APPS", "apps", 5);

		// A second request with the same credentials must return the very connection the first one
		// opened.
		assertEquals(apps, OracleEBSConnectionFactory.getConnection(database, "APPS", "apps", 5));
		// A wrong password must throw rather than receive that earlier connection.
		assertThrows(SQLException.class, () -> OracleEBSConnectionFactory.getConnection(database, "APPS", "wrong", 5));
		assertThrows(SQLException.class,
				() -> com.tibco.bw.palette.oebs.conn.OracleEBSConnectionFactory.getConnection(database, "APPS", "wrong", 5));

		// and the runtime's connection pool, once a connection of the right password is back in it
		OracleEBSConnectionPool pool = OracleEBSConnectionPoolManager.getInstance().getConnectionPool(database, "APPS", "apps", 0, 0, 2, 5, null);
		// Taking a connection and freeing it puts an open, right-password connection back into the
		// pool before the wrong password is tried.
		pool.free(pool.getConnection());
		// Asking the manager with the wrong password must throw SQLException on getConnection
		// rather than hand out the freed connection.
		assertThrows(SQLException.class, () -> OracleEBSConnectionPoolManager.getInstance()
				.getConnectionPool(database, "APPS", "wrong", 0, 0, 2, 5, null).getConnection());
	}
}

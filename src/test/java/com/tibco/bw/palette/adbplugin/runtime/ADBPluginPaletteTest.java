/*
 * Integration tests that run the adapter's requester, merger and event-source activities through
 * ActivityHost against a live PostgreSQL database. The tests are skipped when
 * BW_TEST_POSTGRESQL_URL is unset. Most tests build a JDBC shared resource with jdbc() and wrap it
 * in an adapter connection with adapter(). They then save an EMF activity configuration to an XMI
 * file and write an XML input file in the temporary directory. ActivityHost.run receives the
 * resource map, the activity class name and those paths, and its returned text, together with rows
 * read back over plain JDBC, is what the tests assert on. orders() recreates adb_orders before
 * each test and dropTheOrders() removes it afterwards, while several tests make and drop further
 * tables of their own.
 */
package com.tibco.bw.palette.adbplugin.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.DataMergerActivity;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.ADBEventSource;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.DataRequesterActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.JdbcDriverBundles;
import com.tibco.bw.runtime.host.JdbcDriverDataSourceFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResourceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.JDBCSRManagedServiceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.api.ConnectionHookService;
import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.Version;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.slf4j.LoggerFactory;

/**
 * The database adapter's activities in the activity host, on the adapter connection that its
 * shared resource factory makes, bound to a JDBC connection on the PostgreSQL database that
 * BW_TEST_POSTGRESQL_URL names (user postgres), in its schema adb; skipped when it is unset.
 */
class ADBPluginPaletteTest {

    /**
     * JUnit gives each test a fresh directory. xmi() and input() write fixed file names into it,
     * so a second call in the same test overwrites the first file; no test needs both copies at
     * once.
     */
    @TempDir
    Path dir;

    /**
     * The database URL with currentSchema=adb appended, used by every helper connection. It stays
     * null when the assumption below skips the test, which is how dropTheOrders() knows there is
     * nothing to clean.
     */
    private String url;

    /**
     * Runs before each test: it makes the adb schema, then replaces adb_orders with two known rows
     * that the assertions below count on.
     */
    @BeforeEach
    void orders() throws Exception {
        String database = System.getenv("BW_TEST_POSTGRESQL_URL");
        // A failed assumption marks the test skipped rather than failed, and leaves url null.
        assumeTrue(database != null, "BW_TEST_POSTGRESQL_URL is not set");
        // a schema of its own: the publisher keeps its table locked and the adapter adds its MUTEX table,
        // which the agent's schema test must not find in the database's public schema
        try (Connection c = DriverManager.getConnection(database, "postgres", ""); Statement s = c.createStatement()) {
            // Made on the base URL, before url points a connection's search path at the schema; if
            // not exists lets repeated runs reuse it.
            s.execute("create schema if not exists adb");
        }
        url = database + (database.contains("?") ? "&" : "?") + "currentSchema=adb";
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // Dropping first clears rows an earlier failed run or a merger test left behind.
            s.execute("drop table if exists adb_orders");
            s.execute("create table adb_orders (id int primary key, item varchar(40), qty int)");
            // Order 1 is pen with qty 3 and order 2 is ink with qty 5. A bind of 4 against "qty >
            // ?" therefore selects ink alone, and id binds of 1 or 2 pick one order each.
            s.execute("insert into adb_orders values (1, 'pen', 3), (2, 'ink', 5)");
        }
    }

    @AfterEach
    void dropTheOrders() throws Exception {
        // Skipped tests never set url, so there is no schema connection to make.
        if (url != null) {
            try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
                s.execute("drop table if exists adb_orders");
                // The function exists only after orderOfFunction(); if exists makes the drop
                // harmless for the tests that never create it.
                s.execute("drop function if exists adb_order_of");
            }
        }
    }

    /** The JDBC connection, made and started by its factory, as the JDBC palette's test makes it. */
    private BWDataSource jdbc(String user) throws Exception {
        // A Bundle proxy that answers only getSymbolicName and getVersion, with the same name and
        // version that the resource configuration below carries; every other call returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The shared-resource Activator is started on a BundleContext proxy whose getBundles lists
        // just that one module bundle.
        new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ordersDB");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("jdbcDriver", "org.postgresql.Driver");
        config.put("dbURL", url);
        // The user is the caller's, so the refused-login test can pass an unknown one while the
        // password stays empty.
        config.put("userName", user);
        config.put("password", "");
        // Up to two pooled connections, with a five-second login timeout.
        config.put("maxConnections", 2);
        config.put("loginTimeout", 5);
        JDBCSRManagedServiceFactory factory = new JDBCSRManagedServiceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The dependency handler from factory.create is set on the context before the instance is
        // fetched from it. The order is context, handler, instance, data source factory, then
        // start.
        context.setDependencyHandler(factory.create(context));
        BWDataSource dataSource = (BWDataSource) context.getSharedResourceInstance();
        // Set by hand here before start; in the framework-based test a dependency handler binds
        // the factory instead.
        dataSource.setJdbcDataSourceFactory(new JdbcDriverDataSourceFactory("org.postgresql.Driver"));
        factory.start(context);
        return dataSource;
    }

    /**
     * Same as the three-argument form without the stop and start cycle.
     */
    private Map<String, Object> adapter(BWDataSource jdbc, Map<String, Object> config) throws Exception {
        return adapter(jdbc, config, false);
    }

    /**
     * The adapter connection made and started by its factory, its JDBC connection bound as the framework binds it;
     * when restarted, stopped and started again as the engine does when the application restarts.
     */
    private Map<String, Object> adapter(BWDataSource jdbc, Map<String, Object> config, boolean restarted) throws Exception {
        // Shares the bundle name and version of the JDBC resource, and refers to it by its name
        // ordersDB under the reference key exactly as spelled here.
        config.put(".name", "ordersADB");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put(".resourceref.jdbcconncetion.value", "ordersDB");
        // putIfAbsent keeps a vendor the caller already set, which is how the framework-based test
        // chooses a different vendor; otherwise PostgreSQL applies.
        config.putIfAbsent("vendor", "PostgreSQL");
        // Reads the default db2Type from a fresh model object rather than writing a literal.
        config.put("db2Type", AdbpluginFactory.eINSTANCE.createADBPluginConnection().getDb2Type()); // the model's default
        config.put("clientInfo", Boolean.FALSE);
        config.put("noOfThreads", 2);
        ADBPluginConnectionResourceFactory factory = new ADBPluginConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        context.setDependencyHandler(factory.create(context));
        ADBPluginConnectionResource resource = (ADBPluginConnectionResource) context.getSharedResourceInstance();
        // Bound before start: the ResourceReference proxy returns the given JDBC data source for
        // getResource and "ordersDB" for getName, and null for anything else.
        resource.bindJdbcconnection((ResourceReference) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ResourceReference.class },
                (proxy, method, args) -> method.getName().equals("getResource") ? jdbc
                        : method.getName().equals("getName") ? "ordersDB" : null));
        factory.start(context);
        // With restarted, the same context goes through stop and start once more on the same
        // resource instance before it is handed out.
        if (restarted) {
            factory.stop(context);
            factory.start(context);
        }
        // The map key is the name that every activity configuration here passes to
        // setAdbpluginResource; the singleton map cannot be changed afterwards.
        return Collections.<String, Object>singletonMap("ordersADB", resource);
    }

    /**
     * A requester configuration holding a single service in dbRequester. Its mode is "Request
     * Reply" or "RPC" in these tests, and custom operations are off unless customOperation() turns
     * them on.
     */
    private static Map<String, Object> requester(String name, String mode) {
        Map<String, Object> requester = new HashMap<String, Object>();
        requester.put("dummyNode", Boolean.FALSE);
        requester.put("name", name);
        requester.put("mode", mode);
        requester.put("useCustomOperation", Boolean.FALSE);
        Map<String, Object> config = new HashMap<String, Object>();
        // List.of cannot be changed, but its single element is a HashMap, so customOperation() can
        // still edit the service inside it.
        config.put("dbRequester", List.of(requester));
        return config;
    }

    /**
     * One column descriptor for a table configuration, marked in use, with dbType and type set to
     * the same value.
     */
    private static Map<String, Object> column(String name, String type, boolean primaryKey) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("use", Boolean.TRUE);
        row.put("name", name);
        // Defaults to adb_orders; the child-table test overrides it for its adb_lines columns.
        row.put("tableName", "adb_orders");
        row.put("dbType", type);
        row.put("type", type);
        row.put("childTable", Boolean.FALSE);
        row.put("updateTrigger", Boolean.FALSE);
        row.put("userKey", Boolean.FALSE);
        row.put("primaryKey", primaryKey);
        return row;
    }

    /** The orders table as the shared resource's table configuration names it. */
    private static Map<String, Object> ordersTable() {
        // The three columns match the table that orders() creates, with id as the only primary
        // key. The empty child list is replaced when the child-table test attaches its lines
        // table.
        Map<String, Object> configuration = new HashMap<String, Object>();
        configuration.put("name", "adb_orders");
        configuration.put("rows", List.of(column("id", "INTEGER", true), column("item", "VARCHAR", false), column("qty", "INTEGER", false)));
        configuration.put("child", List.of());
        Map<String, Object> table = new HashMap<String, Object>();
        table.put("name", "adb_orders");
        table.put("tableConfiguration", configuration);
        return table;
    }

    /**
     * A merger configuration with one sink service writing to the orders table, with keys not
     * allowed.
     */
    private static Map<String, Object> merger(String name) {
        Map<String, Object> merger = new HashMap<String, Object>();
        merger.put("dummyNode", Boolean.FALSE);
        merger.put("allowKeys", Boolean.FALSE);
        merger.put("name", name);
        merger.put("table", ordersTable());
        Map<String, Object> config = new HashMap<String, Object>();
        config.put("dbMerger", List.of(merger));
        return config;
    }

    /**
     * Defaults the publishing table to adb_orders_pub, the table the publisher test fills.
     */
    private static Map<String, Object> poller(String name) {
        return poller(name, "adb_orders_pub");
    }

    /**
     * A table name of the caller's own keeps the idle and load-balancing pollers off the table
     * whose transaction the publisher test leaves open.
     */
    private static Map<String, Object> poller(String name, String publishingTable) {
        Map<String, Object> poller = new HashMap<String, Object>();
        poller.put("dummyNode", Boolean.FALSE);
        poller.put("allowKeys", Boolean.FALSE);
        poller.put("name", name);
        // The poller reads the ordersTable() columns by value, without child data.
        poller.put("publishingTable", publishingTable);
        poller.put("storageMode", "Publish by Value");
        poller.put("publishChildData", Boolean.FALSE);
        poller.put("table", ordersTable());
        Map<String, Object> config = new HashMap<String, Object>();
        config.put("eventPoller", List.of(poller));
        return config;
    }

    private static int count(String url, String where) throws Exception {
        // The where fragment is joined straight into the SQL, so callers pass literal conditions.
        // Each call opens its own connection, so it sees only committed rows.
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
                java.sql.ResultSet rs = s.executeQuery("select count(*) from adb_orders where " + where)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * True once the adb_orders_mutex table exists in schema adb. The load-balancing test uses it
     * to hold back its second engine.
     */
    private boolean mutexTableExists() throws Exception {
        try (Connection c = DriverManager.getConnection(url, "postgres", "")) {
            return c.getMetaData().getTables(null, "adb", "adb_orders_mutex", null).next();
        }
    }

    /**
     * The configuration becomes the only content of config.xmi in the temporary directory, and the
     * file path is what ActivityHost.run receives.
     */
    private String xmi(EObject config) throws Exception {
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
        resource.getContents().add(config);
        resource.save(null);
        return dir.resolve("config.xmi").toString();
    }

    /**
     * Files.writeString returns the path it wrote, which is handed back as text.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    /**
     * Builds a fresh JDBC resource and adapter connection for every call, so each request logs in
     * as the given user.
     */
    private String request(String user, String sql) throws Exception {
        return request(adapter(jdbc(user), requester("orderService", "Request Reply")), sql);
    }

    private String request(Map<String, Object> resources, String sql) throws Exception {
        // A requester activity on the orderService service with the request operation and a
        // timeout of 30.
        DataRequester config = ADBPluginFactory.eINSTANCE.createDataRequester();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderService");
        config.setOperation("request");
        config.setTimeout(30);
        // The SQL is placed raw inside the XML, so callers write > as &gt;. The input allows up to
        // 10 rows and carries one bind, value 4 at position 1.
        return ActivityHost.run(resources, DataRequesterActivity.class.getName(), xmi(config),
                input("<input><body><SQL__REQUEST><STATEMENTS><item><SQL__STRING>" + sql
                        + "</SQL__STRING><MAXROWS>10</MAXROWS><BINDS><item><DATA>4</DATA><POSITION>1</POSITION></item></BINDS>"
                        + "</item></STATEMENTS></SQL__REQUEST></body></input>"));
    }

    @Test
    void requestReplyAnswersWithTheRowsOfItsStatement() throws Exception {
        // With a bind of 4, ink (qty 5) passes "qty > ?" and pen (qty 3) does not, so the reply
        // must name ink only.
        String out = request("postgres", "select item, qty from adb_orders where qty &gt; ?");
        assertTrue(out.contains("ink") && !out.contains("pen"), out);
    }

    /** An input of two SQL requests is answered with a batch return for each, in their order. */
    @Test
    void eachSqlRequestOfTheInputGetsItsOwnReply() throws Exception {
        // The same activity configuration as request() uses, built inline because this input
        // carries two SQL__REQUEST elements instead of one.
        DataRequester config = ADBPluginFactory.eINSTANCE.createDataRequester();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderService");
        config.setOperation("request");
        config.setTimeout(30);
        String out = ActivityHost.run(adapter(jdbc("postgres"), requester("orderService", "Request Reply")),
                DataRequesterActivity.class.getName(), xmi(config), input("<input><body>"
                        + "<SQL__REQUEST><STATEMENTS><item><SQL__STRING>select item from adb_orders where id = 1</SQL__STRING></item></STATEMENTS></SQL__REQUEST>"
                        + "<SQL__REQUEST><STATEMENTS><item><SQL__STRING>select item from adb_orders where id = 2</SQL__STRING></item></STATEMENTS></SQL__REQUEST>"
                        + "</body></input>"));
        // If ink were missing, indexOf would give -1 and the comparison would fail. The check
        // therefore demands both items, with id 1's reply before id 2's.
        assertTrue(out.contains("pen") && out.indexOf("pen") < out.indexOf("ink"), out);
    }

    @Test
    void aConnectionStoppedAndStartedAgainStillAnswersRequests() {
        // The request runs on another thread and is cut off after 60 seconds, so a connection that
        // hangs after restarting fails the test instead of blocking the run.
        String out = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> request(adapter(jdbc("postgres"),
                requester("orderService", "Request Reply"), true), "select item, qty from adb_orders where qty &gt; ?"));
        assertTrue(out.contains("ink") && !out.contains("pen"), out);
    }

    /**
     * A Sybase adapter connection (vendor Adaptive Server Enterprise) on a JDBC connection whose driver is the
     * embedded Sybase one: in a framework, the driver bundles register their factories (007_tibco's for that
     * driver) and its connection hook; the JDBC connection's handler binds the factory that its driver's class
     * names, as the engine's does, and the factory's data source reaches PostgreSQL (the Sybase stand-in).
     */
    @Test
    void aSybaseConnectionRequestsThroughItsDriverBundlesDataSourceFactory() throws Exception {
        // An OSGi framework whose storage lives in the temporary directory and is cleaned on first
        // init. No bundle state survives from an earlier run.
        Map<String, String> settings = new HashMap<String, String>();
        settings.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
        settings.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        // Takes the first FrameworkFactory that ServiceLoader finds; iterator().next() throws if
        // none is on the class path.
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(settings);
        framework.start();
        try {
            BundleContext osgi = framework.getBundleContext();
            // The driver bundles and the Activator start before the module bundle is installed and
            // before the hook services are gathered below, so those services exist when the loop
            // looks for them.
            new JdbcDriverBundles().start(osgi);
            new Activator().start(osgi);
            // A manifest-only bundle named orders.module at version 1.0.0, matching the .bundle
            // keys of the resource configuration.
            Manifest manifest = new Manifest();
            manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
            manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
            manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "orders.module");
            manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
            // The jar holds nothing but the manifest; closing the stream finishes it in memory.
            ByteArrayOutputStream jar = new ByteArrayOutputStream();
            new JarOutputStream(jar, manifest).close();
            // Installed from the in-memory bytes under the location "orders.module" and started.
            osgi.installBundle("orders.module", new ByteArrayInputStream(jar.toByteArray())).start();

            JDBCSRManagedServiceFactory factory = new JDBCSRManagedServiceFactory();
            // the JDBC resource's component takes the connection hooks of the framework (its bind method)
            for (ServiceReference<ConnectionHookService> hook : osgi.getServiceReferences(ConnectionHookService.class, null)) {
                factory.addConnectionHookService(osgi.getService(hook));
            }
            java.net.URI postgres = java.net.URI.create(System.getenv("BW_TEST_POSTGRESQL_URL").substring(5));
            Map<String, Object> config = new HashMap<String, Object>();
            config.put(".name", "ordersDB");
            config.put(".bundle.name", "orders.module");
            config.put(".bundle.version", "1.0.0");
            // Deployment name and version are set only in this configuration, not in jdbc().
            config.put(".deployment.name", "orders.application");
            config.put(".deployment.version", "1.0");
            // The driver class decides which registered data source factory the handler binds, as
            // isSatisfied checks below.
            config.put("jdbcDriver", "gartetec.jdbc.sybase.SybaseDriver");
            // Host, port and database name come from the environment URL, with the path's leading
            // slash removed. "/db" becomes DatabaseName=db.
            config.put("dbURL", "jdbc:gartetec:sybase://" + postgres.getHost() + ":" + postgres.getPort() + ";DatabaseName="
                    + postgres.getPath().substring(1));
            config.put("userName", "postgres");
            config.put("password", "");
            config.put("maxConnections", 2);
            config.put("loginTimeout", 5);
            BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
            ResourceDependencyHandler handler = factory.create(context);
            context.setDependencyHandler(handler);
            // Here the handler is initialised directly rather than through factory.start as jdbc()
            // does.
            handler.init();
            assertTrue(handler.isSatisfied(), "the Sybase driver's data source factory is bound");

            // A mutable copy of the requester configuration, so the vendor can be added, and
            // adapter()'s putIfAbsent keeps it.
            Map<String, Object> sybase = new HashMap<String, Object>(requester("orderService", "Request Reply"));
            sybase.put("vendor", "Adaptive Server Enterprise");
            // The table is qualified as adb.adb_orders because this JDBC URL carries no
            // currentSchema parameter.
            String out = request(adapter((BWDataSource) context.getSharedResourceInstance(), sybase),
                    "select item, qty from adb.adb_orders where qty &gt; ?");
            // Checks that the reply has the ink row as item and qty values (ink, 5) and no pen.
            assertTrue(out.contains("<item>ink</item><item>5</item>") && !out.contains("pen"), out);
            // Reached only when the assertions pass; the finally block stops the framework either
            // way.
            handler.destroy();
        } finally {
            framework.stop();
            // Waits up to ten seconds for the framework to finish stopping.
            framework.waitForStop(10_000);
        }
    }

    /** A data requester on an RPC service of the adapter connection, its operation and body as given. */
    private String rpc(Map<String, Object> service, String operation, String body) throws Exception {
        // Like request(), but the service configuration and operation are the caller's, and the
        // body is wrapped in input and body elements without further change.
        DataRequester config = ADBPluginFactory.eINSTANCE.createDataRequester();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderService");
        config.setOperation(operation);
        config.setTimeout(30);
        return ActivityHost.run(adapter(jdbc("postgres"), service), DataRequesterActivity.class.getName(), xmi(config),
                input("<input><body>" + body + "</body></input>"));
    }

    /** A function of the orders schema that gives an order's item and quantity as its out parameters. */
    private void orderOfFunction() throws Exception {
        // create or replace lets tests that both call this reuse the function; dropTheOrders()
        // removes it.
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // One in parameter, p_id, and two out parameters, p_item and p_qty, filled by
            // selecting that order's item and qty.
            s.execute("create or replace function adb_order_of(p_id int, out p_item varchar, out p_qty int)"
                    + " as $$ select item, qty from adb_orders where id = p_id $$ language sql");
        }
    }

    /**
     * One procedure parameter as procedureData lists it. procParamType is a string code, and
     * isCursorColumn is the string "false", not a boolean.
     */
    private static Map<String, Object> parameter(String name, String dbType, String type, String procParamType) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", name);
        row.put("dbType", dbType);
        row.put("type", type);
        row.put("procParamType", procParamType);
        row.put("isCursorColumn", "false");
        return row;
    }

    /** An RPC service with one custom operation, orderOf, on the named procedure, as the Select Procedure wizard keeps it. */
    private static Map<String, Object> customOperation(String procedureName) {
        // The procedure lives in schema adb with an empty package name, and its operation name
        // orderOf is what rpc() passes as the operation.
        Map<String, Object> procedure = new HashMap<String, Object>();
        procedure.put("operationName", "orderOf");
        procedure.put("procedureName", procedureName);
        procedure.put("schemaName", "adb");
        procedure.put("packageName", "");
        // parameter types as the metadata gives them: 1 in, 4 out
        procedure.put("procedureData", List.of(parameter("p_id", "int4", "int", "1"), parameter("p_item", "varchar", "string", "4"),
                parameter("p_qty", "int4", "int", "4")));
        // Starts from a plain RPC requester and edits its single service entry in place.
        Map<String, Object> config = requester("orderService", "RPC");
        @SuppressWarnings("unchecked")
        Map<String, Object> service = (Map<String, Object>) ((List<?>) config.get("dbRequester")).get(0);
        // Switches the service to custom operations, with the one procedure above.
        service.put("useCustomOperation", Boolean.TRUE);
        service.put("procedures", List.of(procedure));
        return config;
    }

    @Test
    void rpcSqlExecuteCallsAProcedureAndRepliesWithItsOutBinds() throws Exception {
        // The function must exist before the call statement runs.
        orderOfFunction();
        // A JDBC escape call with three markers: position 1 is IN with order id 2, and positions 2
        // and 3 are OUT binds without DATA.
        String out = rpc(requester("orderService", "RPC"), "SQL_EXECUTE",
                "<STATEMENT><SQL__STRING>{call adb_order_of(?,?,?)}</SQL__STRING><BINDS>"
                        + "<item><DATA>2</DATA><POSITION>1</POSITION><PARAMTYPE>IN</PARAMTYPE></item>"
                        + "<item><POSITION>2</POSITION><PARAMTYPE>OUT</PARAMTYPE></item>"
                        + "<item><POSITION>3</POSITION><PARAMTYPE>OUT</PARAMTYPE></item></BINDS></STATEMENT>");
        // Order 2 is ink with qty 5. Those values must come back as OUTBINDS at positions 2 and 3,
        // in that order, with a Success status.
        assertTrue(out.contains("<OUTBINDS><item><PARAMTYPE>OUT</PARAMTYPE><POSITION>2</POSITION><DATA>ink</DATA></item>"
                + "<item><PARAMTYPE>OUT</PARAMTYPE><POSITION>3</POSITION><DATA>5</DATA></item></OUTBINDS>")
                && out.contains("<STATUS>Success</STATUS>"), out);
    }

    /**
     * Each batch statement binds the value 1 at position 1, so every statement in these batches
     * works on order 1.
     */
    private static String batchItem(String sql) {
        return "<item><SQL__STRING>" + sql + "</SQL__STRING><BINDS><item><DATA>1</DATA><POSITION>1</POSITION>"
                + "<PARAMTYPE>IN</PARAMTYPE></item></BINDS></item>";
    }

    @Test
    void rpcBatchExecuteRepliesWithTheResultOfEachStatementInOneTransaction() throws Exception {
        // The update lifts order 1's qty from 3 to 4, and the select on the same id runs after it
        // in the same batch.
        String out = rpc(requester("orderService", "RPC"), "SQL_BATCHEXECUTE", "<STATEMENTS>"
                + batchItem("update adb_orders set qty = qty + 1 where id = ?") + batchItem("select item, qty from adb_orders where id = ?")
                + "</STATEMENTS>");
        // the select sees the update before it, and both are committed
        assertTrue(out.contains("<ROW><item>pen</item><item>4</item></ROW>") && out.contains("<STATUS>Success</STATUS>"), out);
        // Counted over a separate connection, so the 4 is visible only after the batch's commit.
        assertEquals(1, count(url, "id = 1 and qty = 4"), out);
    }

    @Test
    void aFailedStatementRollsTheWholeBatchBack() throws Exception {
        // The update succeeds first, then the insert fails on a table that does not exist.
        String out = rpc(requester("orderService", "RPC"), "SQL_BATCHEXECUTE", "<STATEMENTS>"
                + batchItem("update adb_orders set qty = qty + 1 where id = ?") + batchItem("insert into adb_no_such_table values (?)")
                + "</STATEMENTS>");
        // The reply names the failed statement's SQL, a Failure status and the database's error
        // text.
        assertTrue(out.contains("<SQL>insert into adb_no_such_table values (?)</SQL>") && out.contains("<STATUS>Failure</STATUS>")
                && out.contains("relation \"adb_no_such_table\" does not exist"), out);
        // qty back at 3 shows the successful update was not kept.
        assertEquals(1, count(url, "id = 1 and qty = 3"), "the update before it is rolled back: " + out);
    }

    @Test
    void rpcCustomOperationCallsItsProcedureAndRepliesWithItsOutValues() throws Exception {
        orderOfFunction();
        // The in parameter p_id travels as the element p__id inside INBINDS, and the reply uses
        // the same form for p_item and p_qty.
        String out = rpc(customOperation("adb_order_of"), "orderOf", "<REQUEST><OPTIONS><INBINDS><p__id>2</p__id></INBINDS></OPTIONS></REQUEST>");
        // The call text built from the procedure entry is qualified by schemaName and has one
        // marker for each of the three parameters.
        assertTrue(out.contains("<orderOf><OUTBINDS><p__item>ink</p__item><p__qty>5</p__qty></OUTBINDS>")
                && out.contains("<SQL>{call adb.adb_order_of(?,?,?)}</SQL>") && out.contains("<STATUS>Success</STATUS>"), out);
    }

    @Test
    void aCustomOperationOnAMissingProcedureRepliesWithItsFailure() throws Exception {
        // The procedure name refers to nothing in the schema, so the lookup fails before any call.
        String out = rpc(customOperation("adb_no_such_procedure"), "orderOf", "<REQUEST><OPTIONS><INBINDS><p__id>2</p__id></INBINDS></OPTIONS></REQUEST>");
        // The missing procedure is reported in the reply, with a Failure status, rather than as a
        // fault.
        assertTrue(out.contains("Stored procedure : adb.adb_no_such_procedure not found") && out.contains("<STATUS>Failure</STATUS>"), out);
    }

    @Test
    void anRpcRequestWithoutItsStatementGivesTheRequestersValidationFault() throws Exception {
        // SQL_EXECUTE with an empty STATEMENTS element and no STATEMENT element.
        String out = rpc(requester("orderService", "RPC"), "SQL_EXECUTE", "<STATEMENTS/>");
        // ActivityHost.run's text begins with "fault" and the fault's name when the activity ends
        // in a fault, which is what this check and the other fault tests rely on.
        assertTrue(out.startsWith("fault ADBRequesterValidationExceptionFault"), out);
    }

    @Test
    void subscriberMergesItsMessageIntoTheTable() throws Exception {
        // A commit size and bulk size of 1 make the single message its own batch.
        DataMerger config = ADBPluginFactory.eINSTANCE.createDataMerger();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderSink");
        config.setTimeout(30);
        config.setBatchCommitSize(1);
        config.setBulkInsertSize(1);
        // A message for new order 3 with ADB__OPCODE 1, merged into adb_orders by the orderSink
        // service.
        String out = ActivityHost.run(adapter(jdbc("postgres"), merger("orderSink")), DataMergerActivity.class.getName(), xmi(config),
                input("<input><body><adb__orders><id>3</id><item>cap</item><qty>7</qty><ADB__OPCODE>1</ADB__OPCODE></adb__orders></body></input>"));
        // One row with exactly id 3, cap and qty 7 proves the message was written as sent.
        assertEquals(1, count(url, "id = 3 and item = 'cap' and qty = 7"), out);
    }

    /** An order updated with its lines in replace mode: the lines stored for that order go, another order's stay. */
    @Test
    void anUpdatedOrderReplacesTheLinesStoredForItAlone() throws Exception {
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // Dropping first clears a table an earlier run left if it stopped before the finally
            // block.
            s.execute("drop table if exists adb_lines");
            s.execute("create table adb_lines (id int primary key, order_id int, part varchar(40))");
            s.execute("insert into adb_lines values (1, 1, 'nib'), (2, 1, 'cap'), (3, 2, 'cork')");
        }
        // order_id joins each line to adb_orders.id, which makes adb_lines a child of the orders
        // table.
        Map<String, Object> orderId = column("order_id", "INTEGER", false);
        orderId.put("tableName", "adb_lines");
        orderId.put("joinTo", "adb_orders.id");
        // The line's id is both its primary key and its user key.
        Map<String, Object> id = column("id", "INTEGER", true);
        id.put("tableName", "adb_lines");
        id.put("userKey", Boolean.TRUE);
        Map<String, Object> part = column("part", "VARCHAR", false);
        part.put("tableName", "adb_lines");
        // The child table's own configuration: its three columns and no children of its own.
        Map<String, Object> lines = new HashMap<String, Object>();
        lines.put("name", "adb_lines");
        lines.put("rows", List.of(id, orderId, part));
        lines.put("child", List.of());
        Map<String, Object> config = merger("orderSink");
        // Reaches into the merger configuration to get the orders table configuration that
        // ordersTable() made.
        @SuppressWarnings("unchecked")
        Map<String, Object> table = (Map<String, Object>) ((List<Map<String, Object>>) config.get("dbMerger")).get(0).get("table");
        @SuppressWarnings("unchecked")
        Map<String, Object> orders = (Map<String, Object>) table.get("tableConfiguration");
        // The configuration is a HashMap, so put replaces the empty, immutable child list with the
        // lines table.
        orders.put("child", List.of(lines));
        // The rows list cannot be changed, but its first element, the id column, is a HashMap and
        // can be.
        @SuppressWarnings("unchecked")
        Map<String, Object> orderKey = ((List<Map<String, Object>>) orders.get("rows")).get(0);
        // Marks the order's id as its user key, alongside the child table's user key.
        orderKey.put("userKey", Boolean.TRUE);
        // The same merger settings as the plain merger test.
        DataMerger merger = ADBPluginFactory.eINSTANCE.createDataMerger();
        merger.setAdbpluginResource("ordersADB");
        merger.setObjectPicker("orderSink");
        merger.setTimeout(30);
        merger.setBatchCommitSize(1);
        merger.setBulkInsertSize(1);
        // Order 1 arrives with ADB__OPCODE 2 and carries a single line, id 4, with ADB__OPCODE 0.
        String out = ActivityHost.run(adapter(jdbc("postgres"), config), DataMergerActivity.class.getName(), xmi(merger),
                input("<input><body><adb__orders><id>1</id><item>pen</item><qty>4</qty><ADB__OPCODE>2</ADB__OPCODE><ADB__SEQUENCE__adb__lines>"
                        + "<item><id>4</id><order__id>1</order__id><part>tip</part><ADB__OPCODE>0</ADB__OPCODE></item>"
                        + "</ADB__SEQUENCE__adb__lines></adb__orders></body></input>"));
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
                java.sql.ResultSet rs = s.executeQuery("select string_agg(id || ':' || order_id, ',' order by id) from adb_lines where id <> 4")) {
            rs.next();
            assertEquals("3:2", rs.getString(1), out);
        } finally {
            // The table is dropped even when the assertion fails, though not if the run itself
            // throws first.
            try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
                s.execute("drop table adb_lines");
            }
        }
    }

    @Test
    void publisherRaisesAnEventForARowOfItsPublishingTable() throws Exception {
        // the poller keeps its connection, in a transaction on the publishing table, until the JVM
        // ends, so the table is made afresh here rather than dropped after the test
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // The drop and create reset the row to undelivered even though an earlier poller may
            // still hold its transaction.
            s.execute("drop table if exists adb_orders_pub");
            // The order columns plus the adb_ bookkeeping columns that the poller reads and
            // updates.
            s.execute("create table adb_orders_pub (id int, item varchar(40), qty int, adb_sequence bigint, adb_l_delivery_status char(1),"
                    + " adb_opcode int, adb_timestamp timestamp, adb_trackingid varchar(64), adb_update_all int)");
            // One row with sequence 1, status 'N', opcode 1 and no tracking id.
            s.execute("insert into adb_orders_pub values (4, 'pad', 9, 1, 'N', 1, now(), null, 0)");
        }
        // The poller runs every 1, takes up to 10 rows a poll, puts one record in each event,
        // confirms one at a time, and acknowledges automatically.
        DataEventPoller config = ADBPluginFactory.eINSTANCE.createDataEventPoller();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderFeed");
        config.setPollingInterval(1);
        config.setPollingBatchSize(10);
        config.setRecordPerEvent(1);
        config.setEventConfirmationSize(1);
        config.setAckMode("Auto");
        // The event source gets "--wait=3000" where the other activities get an input path.
        String out = ActivityHost.run(adapter(jdbc("postgres"), poller("orderFeed")), ADBEventSource.class.getName(), xmi(config), "--wait=3000");
        // The event must carry the row's item and its sequence number 1.
        assertTrue(out.contains("<item>pad</item>") && out.contains("<ADB__SEQUENCE>1</ADB__SEQUENCE>"), out);
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
                java.sql.ResultSet rs = s.executeQuery("select adb_l_delivery_status from adb_orders_pub")) {
            rs.next();
            // Read back after the run, the row's status should have moved from 'N' to 'C'.
            assertEquals("C", rs.getString(1), "the published row is marked confirmed");
        }
    }

    /** The engine stops an event source when its application stops; the poller's timer thread then ends. */
    @Test
    void aStoppedPublisherEndsItsTimerThread() throws Exception {
        // An empty publishing table of its own, so the poller runs without raising any event.
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            s.execute("drop table if exists adb_orders_idle");
            s.execute("create table adb_orders_idle (id int, item varchar(40), qty int, adb_sequence bigint, adb_l_delivery_status char(1),"
                    + " adb_opcode int, adb_timestamp timestamp, adb_trackingid varchar(64), adb_update_all int)");
        }
        // Configured like the publisher test's poller.
        DataEventPoller config = ADBPluginFactory.eINSTANCE.createDataEventPoller();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderFeed");
        config.setPollingInterval(1);
        config.setPollingBatchSize(10);
        config.setRecordPerEvent(1);
        config.setEventConfirmationSize(1);
        config.setAckMode("Auto");
        // Threads alive before the run are left out, so timers from earlier tests, such as the
        // publisher's, cannot fail this one.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The poller runs on adb_orders_idle for the wait given.
        String out = ActivityHost.run(adapter(jdbc("postgres"), poller("orderFeed", "adb_orders_idle")), ADBEventSource.class.getName(),
                xmi(config), "--wait=1500");
        for (Thread timer : Thread.getAllStackTraces().keySet()) {
            // Only timer threads that started during this run are checked; java.util.TimerThread
            // is the thread class behind java.util.Timer.
            if (timer.getClass().getName().equals("java.util.TimerThread") && !before.contains(timer)) {
                // Each new timer thread gets up to two seconds to end before it is checked.
                timer.join(2000);
                assertTrue(!timer.isAlive(), "the stopped poller's timer thread ends: " + out);
            }
        }
    }

    /** Two pollers of the publishing table in load-balancing mode, as two engines run them: each row is raised once. */
    @Test
    void loadBalancingPollersRaiseEachRowOfThePublishingTableOnce() throws Exception {
        // a table of its own: the publisher's test leaves its poller's transaction on adb_orders_pub open
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // Both tables start afresh, so the first engine must create the mutex table itself.
            s.execute("drop table if exists adb_orders_lb");
            s.execute("drop table if exists adb_orders_mutex");
            // The same column layout as the other publishing tables.
            s.execute("create table adb_orders_lb (id int, item varchar(40), qty int, adb_sequence bigint, adb_l_delivery_status char(1),"
                    + " adb_opcode int, adb_timestamp timestamp, adb_trackingid varchar(64), adb_update_all int)");
            for (int i = 1; i <= 12; i++) {
                // Rows 1 to 12 get ids 11 to 22, with item and qty following the row number and
                // the sequence equal to it. Row 1 is (11, 'item1', 1, 1, 'N', ...).
                s.execute("insert into adb_orders_lb values (" + (10 + i) + ", 'item" + i + "', " + i + ", " + i + ", 'N', 1, now(), null, 0)");
            }
        }
        // The same settings as the publisher test apart from the batch size and load balancing.
        DataEventPoller config = ADBPluginFactory.eINSTANCE.createDataEventPoller();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderFeed");
        config.setPollingInterval(1);
        // One row per poll lets the two engines take turns rather than one taking the whole table
        // in a single poll.
        config.setPollingBatchSize(1);
        config.setRecordPerEvent(1);
        config.setEventConfirmationSize(1);
        config.setAckMode("Auto");
        // Load balancing on, using the named mutex table.
        config.setLoadBalancing(true);
        config.setLoadMutexName("adb_orders_mutex");
        // Saved once and shared by both engines, so neither rewrites config.xmi while the other
        // runs.
        String xmi = xmi(config);
        // Two threads, so both engines can run at the same time.
        java.util.concurrent.ExecutorService engines = java.util.concurrent.Executors.newFixedThreadPool(2);
        // Each engine builds its own JDBC resource and adapter connection. It is told to expect 12
        // events and to wait for them.
        java.util.concurrent.Callable<String> engine = () -> ActivityHost.run(adapter(jdbc("postgres"), poller("orderFeed", "adb_orders_lb")),
                ADBEventSource.class.getName(), xmi, "--events=12", "--wait=4000");
        try {
            // The first engine starts alone.
            java.util.concurrent.Future<String> first = engines.submit(engine);
            // the first engine makes the mutex table; the second starts once it stands
            while (!mutexTableExists() && !first.isDone()) {
                Thread.sleep(20);
            }
            // get blocks until the second engine ends, while the first keeps running beside it.
            String second = engines.submit(engine).get();
            // The outputs are joined, so each count covers both engines together.
            String out = first.get() + second;
            for (int i = 1; i <= 12; i++) {
                // Limit -1 keeps trailing empty pieces, so pieces minus one equals the number of
                // matches: "a<S>b<S>" splits into three, giving 2. The closing tag keeps sequence
                // 1 from matching 11 or 12.
                assertEquals(1, out.split("<ADB__SEQUENCE>" + i + "</ADB__SEQUENCE>", -1).length - 1, out);
            }
        } finally {
            // Interrupts an engine that is still running once the assertions are done or fail.
            engines.shutdownNow();
        }
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
                java.sql.ResultSet rs = s.executeQuery("select count(*) from adb_orders_lb where adb_l_delivery_status = 'C'")) {
            rs.next();
            // All 12 rows are confirmed across both engines together.
            assertEquals(12, rs.getInt(1), "each published row is marked confirmed");
        }
    }

    /** A bind that a mapper leaves unnamed (a nil NAME) on a date column is bound as a date, as one without NAME is. */
    @Test
    void anUnnamedBindOnADateColumnIsBoundAsADate() throws Exception {
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // Dropping first removes a table an earlier run left.
            s.execute("drop table if exists adb_shipments");
            s.execute("create table adb_shipments (shipped date)");
        }
        // A plain requester on the orderService service, like request() uses.
        DataRequester config = ADBPluginFactory.eINSTANCE.createDataRequester();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderService");
        config.setOperation("request");
        config.setTimeout(30);
        // The xsi namespace is declared on the root so the nil NAME in the bind parses. The bind
        // gives DATA and POSITION, with a nil NAME.
        String out = ActivityHost.run(adapter(jdbc("postgres"), requester("orderService", "Request Reply")),
                DataRequesterActivity.class.getName(), xmi(config), input("<input xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                        + "<body><SQL__REQUEST><STATEMENTS><item><SQL__STRING>insert into adb_shipments values (?)</SQL__STRING>"
                        + "<BINDS><item><DATA>2024-01-02</DATA><NAME xsi:nil=\"true\"/><POSITION>1</POSITION></item></BINDS>"
                        + "</item></STATEMENTS></SQL__REQUEST></body></input>"));
        // Comparing against a date literal finds the row only if the text was stored as that same
        // date.
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
                java.sql.ResultSet rs = s.executeQuery("select count(*) from adb_shipments where shipped = date '2024-01-02'")) {
            rs.next();
            // One matching row means the bind was taken as the date it spells.
            assertEquals(1, rs.getInt(1), out);
        }
    }

    @Test
    void aLoginTheServerRefusesGivesTheRequestersSQLFault() throws Exception {
        // the test server trusts every password, so an unknown user is the refused login
        String out = request("adb_nobody", "select item from adb_orders where qty &gt; ?");
        // The failed login comes back as a fault from the activity, not as a reply with a status.
        assertTrue(out.startsWith("fault ADBRequesterSQLExceptionFault"), out);
    }

    @Test
    void aStatementOnAMissingTableGivesItsError() throws Exception {
        // A statement that fails on the server is reported inside the reply, unlike the login
        // failure.
        String out = request("postgres", "select item from adb_no_such_table where qty &gt; ?");
        // The reply carries a Failure status and the server's error text.
        assertTrue(out.contains("<STATUS>Failure</STATUS>") && out.contains("relation \"adb_no_such_table\" does not exist"), out);
    }

    @Test
    void aMessageForAMissingTableGivesTheMergersFault() throws Exception {
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // Without the table, the merger's lookup fails; dropTheOrders() then drops with if
            // exists.
            s.execute("drop table adb_orders");
        }
        // The same merger settings as the plain merger test.
        DataMerger config = ADBPluginFactory.eINSTANCE.createDataMerger();
        config.setAdbpluginResource("ordersADB");
        config.setObjectPicker("orderSink");
        config.setTimeout(30);
        config.setBatchCommitSize(1);
        config.setBulkInsertSize(1);
        // The cast works only when Logback backs SLF4J, which the imports of this test take for
        // granted.
        Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        // The list appender keeps every event in memory; it is started before it is attached.
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        appender.start();
        // Attached to the root logger, so events from any logger reach it.
        root.addAppender(appender);
        String out;
        try {
            // The same message as the plain merger test, which now has no table to write to.
            out = ActivityHost.run(adapter(jdbc("postgres"), merger("orderSink")), DataMergerActivity.class.getName(), xmi(config),
                    input("<input><body><adb__orders><id>3</id><item>cap</item><qty>7</qty><ADB__OPCODE>1</ADB__OPCODE></adb__orders></body></input>"));
        } finally {
            // Detached in finally, so later tests do not keep filling this list.
            root.detachAppender(appender);
        }
        // The missing table ends the merger in a fault named for an SQL error.
        assertTrue(out.startsWith("fault ADBMergerSQLExceptionFault"), out);
        // the palette's error line shows its text, not the bare key
        assertTrue(appender.list.stream().anyMatch(e -> e.getLevel() == Level.ERROR
                && e.getFormattedMessage().contains(": Failed to get database table adb_orders: ")), out);
    }
}

/*
 * Runs the graph palette's update and query activities end to end against a real Neo4j server. A
 * child-first class loader gives the server its own Scala, ANTLR and Log4j, and the server is
 * started by reflection on a free local port for the whole class. Each test builds the shared
 * connection through its resource factory, saves an activity model to an XMI file, writes an input
 * XML file, and passes both paths to `ActivityHost.run`. It then checks the returned text. One
 * server serves all tests, so nodes made by one test stay for the next, and the assertions look
 * for text with `contains` rather than matching the whole output.
 */
package com.tibco.bw.palette.graphdb.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnsCardinality;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.graphdb.runtime.GraphDBConnectionResourceResourceFactory;
import com.tibco.bw.sharedresource.graphdb.runtime.connectionpool.BWDataSource;
import com.tibco.bw.sharedresource.graphdb.runtime.connectionpool.Neo4jDataSourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Types;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
 * The palette's query and update in the activity host, on the connection that the graph database
 * connection's factory makes with Neo4j's JDBC driver, against a Neo4j server (embedded, with its
 * Bolt connector) that the test starts in its JVM, in a class loader with its own Scala and ANTLR.
 */
public class GraphDBPaletteTest {

    /**
     * Makes the activity and column model objects that `xmi` later saves.
     */
    private static final GraphdbFactory PALETTE = GraphdbFactory.eINSTANCE;

    /**
     * Typed as `Object` because its class comes from the child loader, where the test's own code
     * cannot name it.
     */
    private static Object server;
    /**
     * Kept so `stopNeo4j` can find `shutdown` by reflection on the child loader's type.
     */
    private static Class<?> serverType;
    /**
     * Chosen once in `startNeo4j` and read by `connection` and the hot-update test to build the
     * Bolt URL.
     */
    public static int port;

    /**
     * A per-test folder; `xmi` and `input` write the same two file names in it, so each run must
     * read its files before the next call overwrites them.
     */
    @TempDir
    Path dir;

    @BeforeAll
    public static void startNeo4j(@TempDir Path home) throws Exception {
        // Collects the jars that the child loader serves first: everything in the server folder
        // plus matching entries from the test's class path.
        List<URL> jars = new ArrayList<URL>();
        // The `try` closes the directory stream, and the method reference turns it into an
        // `Iterable` so a for-each loop can walk it.
        try (var copied = Files.list(Path.of("target/neo4j-server"))) {
            for (Path jar : (Iterable<Path>) copied::iterator) {
                jars.add(jar.toUri().toURL());
            }
        }
        // Neo4j jars other than the JDBC driver, artifacts with the Scala `_2.13` suffix and Log4j
        // go to the child loader; the driver stays with the test's loader, which the palette uses.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // Log4j too: the server's logging plugins find their log folder only beside the server's own Log4j
            if ((entry.contains("/org/neo4j/") && !entry.contains("neo4j-jdbc-driver")) || entry.contains("_2.13")
                    || entry.contains("/org/apache/logging/log4j/")) {
                jars.add(new File(entry).toURI().toURL());
            }
        }
        // Inverts the usual parent-first order: a class found in these jars wins over one of the
        // same name on the test's class path, and anything else falls through to the parent.
        ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), GraphDBPaletteTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Holding the per-name lock keeps the check and `findClass` together, since
                // defining the same class twice in one loader throws `LinkageError`.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    // `java.*` classes go straight to the parent, because only the boot loader may
                    // define them.
                    if (c == null && !name.startsWith("java.")) {
                        try {
                            c = findClass(name);
                        } catch (ClassNotFoundException e) {
                            // the rest comes from the test's class path
                        }
                    }
                    // Returns the child's copy when there is one; otherwise the parent loads the
                    // class, for example the JDK or the palette classes.
                    return c != null ? c : super.loadClass(name, resolve);
                }
            }
        };
        // Port 0 lets the OS pick a free port; the socket closes at the end of the `try` so the
        // Bolt connector can bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Every Neo4j type is looked up through `loader`, because a direct reference would resolve
        // through the test's loader to different `Class` objects.
        Class<?> builderType = loader.loadClass("org.neo4j.dbms.api.DatabaseManagementServiceBuilder");
        Class<?> boltType = loader.loadClass("org.neo4j.configuration.connectors.BoltConnector");
        // The JUnit temp folder `home`, shared by the whole class, holds the database files.
        Object builder = builderType.getConstructor(Path.class).newInstance(home);
        // `setConfig` is looked up with the child loader's `Setting` type so reflection finds the
        // exact signature.
        Method setConfig = builderType.getMethod("setConfig", loader.loadClass("org.neo4j.graphdb.config.Setting"), Object.class);
        // Settings are static fields, so `get(null)` reads them; this one turns Bolt on.
        setConfig.invoke(builder, boltType.getField("enabled").get(null), true);
        setConfig.invoke(builder, boltType.getField("listen_address").get(null), loader
                .loadClass("org.neo4j.configuration.helpers.SocketAddress").getConstructor(String.class, int.class).newInstance("127.0.0.1", port));
        serverType = loader.loadClass("org.neo4j.dbms.api.DatabaseManagementService");
        // `build` starts the server; after this line Bolt accepts connections.
        server = builderType.getMethod("build").invoke(builder);
    }

    /**
     * `server` is still null if `startNeo4j` failed before `build`, so the check avoids a second
     * error that would hide the first.
     */
    @AfterAll
    public static void stopNeo4j() throws Exception {
        if (server != null) {
            serverType.getMethod("shutdown").invoke(server);
        }
    }

    /**
     * Set again by each `connection` call; the hot-update tests read the pair the last call left.
     */
    private static GraphDBConnectionResourceResourceFactory factory;
    private static BWSharedResourceContext context;

    /** The graph database connection, made and started by its factory; the framework binds the driver's data source factory. */
    private static Map<String, Object> connection() throws Exception {
        Bundle module = (Bundle) Proxy.newProxyInstance(GraphDBPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "shop.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // Starts the shared-resource activator with a context whose `getBundles` lists only that
        // module.
        new Activator().start((BundleContext) Proxy.newProxyInstance(GraphDBPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // Keys starting with a dot name the resource and its bundle; the others are the
        // connection's settings.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "shopGraph");
        config.put(".bundle.name", "shop.module");
        config.put(".bundle.version", "1.0.0");
        config.put("jdbcDriver", "org.neo4j.jdbc.Driver");
        // `nossl` goes in the URL's query.
        config.put("dbURL", "jdbc:neo4j:bolt://127.0.0.1:" + port + "?nossl");
        config.put("username", "neo4j");
        config.put("password", "");
        // A pool of two; the pool test runs six activities in a row on it.
        config.put("maxConnections", 2);
        config.put("loginTimeout", 5);
        factory = new GraphDBConnectionResourceResourceFactory();
        // Order matters: the context needs its logger first; `create` gives the dependency
        // handler, and only then does the context hold the data source.
        context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        context.setDependencyHandler(factory.create(context));
        BWDataSource dataSource = (BWDataSource) context.getSharedResourceInstance();
        // The Neo4j data source factory is set by hand before `start`, which opens the pool with
        // it.
        dataSource.setJdbcDataSourceFactory(new Neo4jDataSourceFactory());
        factory.start(context);
        // Keyed by `shopGraph`, the name each activity model gives as its shared resource
        // property.
        return Collections.<String, Object>singletonMap("shopGraph", dataSource);
    }

    /**
     * Puts the model in a new XMI resource at `dir/config.xmi`, saves it with default options and
     * returns the path the host loads.
     */
    private String xmi(EObject config) throws Exception {
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
        resource.getContents().add(config);
        resource.save(null);
        return dir.resolve("config.xmi").toString();
    }

    /**
     * Writes the activity's input XML and returns its path as a string.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    /**
     * Every column is marked optional; `type` is a `java.sql.Types` code and `typeName` its SQL
     * name.
     */
    private static DatabaseColumnInfo column(String name, int type, String typeName) {
        DatabaseColumnInfo column = PALETTE.createDatabaseColumnInfo();
        column.setColumnName(name);
        column.setDataType(type);
        column.setTypeName(typeName);
        column.setStatus(DatabaseColumnsCardinality.OPTIONAL_ELEMENT);
        return column;
    }

    /**
     * Binds the update to `shopGraph` with the given Cypher as its statement.
     */
    private GraphDBUpdateActivity update(String cypher) {
        GraphDBUpdateActivity update = PALETTE.createGraphDBUpdateActivity();
        update.setSharedResourceProperty("shopGraph");
        update.setSqlStatement(cypher);
        return update;
    }

    /**
     * Column metadata is added in argument order, the order of the statement's `RETURN` items.
     */
    private GraphDBQueryActivity query(String cypher, DatabaseColumnInfo... columns) {
        GraphDBQueryActivity query = PALETTE.createGraphDBQueryActivity();
        query.setSharedResourceProperty("shopGraph");
        query.setSqlStatement(cypher);
        query.getColumnMetadata().addAll(List.of(columns));
        return query;
    }

    @Test
    void theUpdateCreatesANodeThatTheQueryThenFinds() throws Exception {
        // Runs the update with an empty input on a fresh connection.
        String out = ActivityHost.run(connection(), GraphDBUpdateActivityActivity.class.getName(),
                xmi(update("CREATE (o:Order {item: 'cap', qty: 7})")), input("<input/>"));
        // Requires a `noOfUpdates` element whose value is not exactly 0: for example
        // `>1</noOfUpdates>` and `>10</noOfUpdates>` both pass, because neither contains `>0<`
        // directly.
        assertTrue(out.contains("</noOfUpdates>") && !out.contains(">0</noOfUpdates>"), out);
        // Only nodes with `qty` above 4 match, so the new `cap` node with 7 qualifies; nodes from
        // other tests with such a quantity may add records, which `contains` allows.
        GraphDBQueryActivity query = query("MATCH (o:Order) WHERE o.qty > 4 RETURN o.item AS item, o.qty AS qty",
                column("item", Types.VARCHAR, "VARCHAR"), column("qty", Types.INTEGER, "INTEGER"));
        out = ActivityHost.run(connection(), GraphDBQueryActivityActivity.class.getName(), xmi(query), input("<input/>"));
        // a text column keeps its raw text (and a JSON map's entries as properties)
        assertTrue(out.contains("<item><RawData>cap</RawData></item><qty>7</qty></Record>"), out);
    }

    @Test
    void aBadStatementGivesTheCypherFault() throws Exception {
        // The map literal has no closing brace, so the server rejects the statement.
        String out = ActivityHost.run(connection(), GraphDBUpdateActivityActivity.class.getName(),
                xmi(update("CREATE (o:Order {item: 'cap'")), input("<input/>"));
        // A failing run's output starts with the fault's name; the update's message also carries
        // the SQL state text.
        assertTrue(out.startsWith("fault GraphDBCypherException") && out.contains("Graph database error (state "), out);
        // A `MATCH` pattern cut short before `WHERE`, so the query side gets the same fault.
        GraphDBQueryActivity query = query("MATCH (o:Order WHERE RETURN o.item AS item", column("item", Types.VARCHAR, "VARCHAR"));
        out = ActivityHost.run(connection(), GraphDBQueryActivityActivity.class.getName(), xmi(query), input("<input/>"));
        assertTrue(out.startsWith("fault GraphDBCypherException"), out);
    }

    @Test
    void aHotUpdateOfTheUrlMovesTheConnection() throws Exception {
        // Keeps the map from this call, so the same `BWDataSource` object is checked after the
        // update.
        Map<String, Object> resources = connection();
        // A copy of the current settings that differs only in host; it goes in through
        // `setConfiguration`.
        Map<String, Object> config = new HashMap<String, Object>(context.getSharedResourceConfiguration());
        config.put("dbURL", "jdbc:neo4j:bolt://localhost:" + port + "?nossl");
        context.setConfiguration(config);
        // `update` runs on the same context, and the assertion below shows the existing data
        // source now carries the new URL.
        factory.update(context);
        assertEquals(config.get("dbURL"), ((BWDataSource) resources.get("shopGraph")).getUrl());
        // Runs on the old map, so success shows the moved data source still gives working
        // connections.
        String out = ActivityHost.run(resources, GraphDBUpdateActivityActivity.class.getName(),
                xmi(update("CREATE (o:Order {item: 'hat', qty: 1})")), input("<input/>"));
        assertTrue(out.contains("</noOfUpdates>") && !out.contains(">0</noOfUpdates>"), out);
    }

    @Test
    void aHotUpdateOfAResourceWithoutCredentialsOrLoginTimeoutTakesTheDefaults() throws Exception {
        Map<String, Object> resources = connection();
        Map<String, Object> config = new HashMap<String, Object>(context.getSharedResourceConfiguration());
        // Drops the credentials and the login timeout, so the update must fill them with defaults.
        config.keySet().removeAll(List.of("username", "password", "loginTimeout"));
        context.setConfiguration(config);
        factory.update(context);
        // The timeout was 5 in `connection`; after the update it reads 30000.
        assertEquals(30000, ((BWDataSource) resources.get("shopGraph")).getLoginTimeout());
        String out = ActivityHost.run(resources, GraphDBUpdateActivityActivity.class.getName(),
                xmi(update("CREATE (o:Order {item: 'pin', qty: 2})")), input("<input/>"));
        assertTrue(out.contains("</noOfUpdates>") && !out.contains(">0</noOfUpdates>"), out);
    }

    /** Outside a transaction group each run gives its connection back: three updates and three queries on a pool of two. */
    @Test
    void runsOutsideATransactionGiveTheirConnectionBackToThePool() throws Exception {
        // Six runs go through a pool of two, so a run that kept its connection would leave later
        // runs without one; the preemptive 30-second limit then fails the test instead of letting
        // it wait.
        Map<String, Object> resources = connection();
        GraphDBQueryActivity query = query("MATCH (o:Order {item: 'pen'}) RETURN o.item AS item", column("item", Types.VARCHAR, "VARCHAR"));
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            for (int run = 0; run < 3; run++) {
                String out = ActivityHost.run(resources, GraphDBUpdateActivityActivity.class.getName(),
                        xmi(update("CREATE (o:Order {item: 'pen', qty: 3})")), input("<input/>"));
                assertTrue(out.contains("</noOfUpdates>") && !out.contains(">0</noOfUpdates>"), out);
            }
            for (int run = 0; run < 3; run++) {
                String out = ActivityHost.run(resources, GraphDBQueryActivityActivity.class.getName(), xmi(query), input("<input/>"));
                // Each iteration saves the same query model again and expects the `pen` item
                // created above.
                assertTrue(out.contains("<item><RawData>pen</RawData></item>"), out);
            }
        });
    }

    /** An update that matches nothing runs the input's insert statement when upsert is on. */
    @Test
    void anUpsertThatMatchesNothingRunsTheInsert() throws Exception {
        // No other test creates a `mug` order, so this `MATCH` finds nothing and the upsert path
        // has to run.
        GraphDBUpdateActivity upsert = update("MATCH (o:Order {item: 'mug'}) SET o.qty = 5");
        upsert.setUpsert(true);
        // The insert statement comes from the input's `InsertStatement` element, not from the
        // model.
        String out = ActivityHost.run(connection(), GraphDBUpdateActivityActivity.class.getName(), xmi(upsert),
                input("<input><InsertStatement>CREATE (o:Order {item: 'mug', qty: 5})</InsertStatement></input>"));
        // A non-zero count here can only come from the insert, because the `SET` matched no node.
        assertTrue(out.contains("</noOfUpdates>") && !out.contains(">0</noOfUpdates>"), out);
        GraphDBQueryActivity query = query("MATCH (o:Order {item: 'mug'}) RETURN o.qty AS qty", column("qty", Types.INTEGER, "INTEGER"));
        // Reading back `qty` 5 confirms that the node the insert made is now in the database.
        out = ActivityHost.run(connection(), GraphDBQueryActivityActivity.class.getName(), xmi(query), input("<input/>"));
        assertTrue(out.contains("<qty>5</qty>"), out);
    }
}

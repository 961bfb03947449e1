/*
 * Starts one Cassandra server for the whole class, seeds it with the shop keyspace and the orders
 * table, and runs the palette's Update, Query and Get Connection activities against it in
 * ActivityHost. Each run needs three things built here. The first is the connection map from
 * connection, which starts the shared resource runtime with proxy OSGi objects and the connection
 * factory. The others are the activity configuration saved as XMI by xmi and an input document
 * written by input. Tests share the server, so rows, types and tables added by one test stay for
 * the rest. Most tests check the host's output string, and some read the table back directly with
 * the DataStax driver.
 */
package com.tibco.bw.palette.cassandra.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.UDTValue;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.cassandra.runtime.CassandraConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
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
 * The palette's update and query in the activity host, on the connection that the Cassandra
 * connection's factory makes, against Cassandra 5.0 that the test starts once, in a JVM of its
 * own (its jars in target/cassandra-server, copied by the build; on Java 17 it needs its module
 * openings), with a keyspace and a table of orders.
 */
public class CassandraPaletteTest {

    private static final CassandraFactory PALETTE = CassandraFactory.eINSTANCE;

    /**
     * Stays null until the server process has started, which stopCassandra checks before stopping
     * it.
     */
    private static Process cassandra;
    /** The native transport port of the Cassandra that {@link #startCassandra} started. */
    public static int port;

    @TempDir
    Path dir;

    @BeforeAll
    public static void startCassandra(@TempDir Path home) throws Exception {
        int storagePort;
        // Binding port 0 lets the system pick two free ports. Both sockets close at the end of the
        // block so that Cassandra can bind them.
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            port = a.getLocalPort();
            storagePort = b.getLocalPort();
        }
        String d = home.toString();
        // Configures a single node that seeds itself on its own storage port, with every data,
        // log, hint and cache directory under the temporary home.
        Files.writeString(home.resolve("cassandra.yaml"), String.join("\n", "cluster_name: shop", "num_tokens: 1",
                "partitioner: org.apache.cassandra.dht.Murmur3Partitioner", "commitlog_sync: periodic", "commitlog_sync_period: 10000ms",
                "data_file_directories: [" + d + "/data]", "commitlog_directory: " + d + "/commitlog",
                "saved_caches_directory: " + d + "/caches", "hints_directory: " + d + "/hints", "cdc_raw_directory: " + d + "/cdc",
                "seed_provider:", "  - class_name: org.apache.cassandra.locator.SimpleSeedProvider", "    parameters:",
                "      - seeds: \"127.0.0.1:" + storagePort + "\"", "listen_address: 127.0.0.1", "rpc_address: 127.0.0.1",
                "storage_port: " + storagePort, "native_transport_port: " + port, "start_native_transport: true",
                "endpoint_snitch: SimpleSnitch", ""));
        // The server runs on the same Java installation as the tests, found through java.home.
        List<String> command = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xmx512m", "-Dcassandra.config=" + home.resolve("cassandra.yaml").toUri(), "-Dcassandra.storagedir=" + d,
                "-Dcassandra-foreground=yes", "-Dcassandra.skip_wait_for_gossip_to_settle=0"));
        // Each entry becomes --add-exports=module/package=ALL-UNNAMED, because the server's jars
        // load from the class path into the unnamed module.
        for (String module : new String[] { "java.base/jdk.internal.misc", "java.base/jdk.internal.ref", "java.base/sun.nio.ch",
                "java.management.rmi/com.sun.jmx.remote.internal.rmi", "java.rmi/sun.rmi.registry", "java.rmi/sun.rmi.server",
                "java.sql/java.sql" }) {
            command.add("--add-exports=" + module + "=ALL-UNNAMED");
        }
        // Likewise each entry becomes an --add-opens for the unnamed module, which allows deep
        // reflection into those packages.
        for (String module : new String[] { "java.base/java.lang.module", "java.base/jdk.internal.loader", "java.base/jdk.internal.ref",
                "java.base/jdk.internal.reflect", "java.base/jdk.internal.math", "java.base/jdk.internal.module",
                "java.base/jdk.internal.util.jar", "jdk.management/com.sun.management.internal", "java.base/sun.nio.ch",
                "java.base/java.io", "java.base/java.nio", "java.base/java.lang", "java.base/java.util.concurrent", "java.base/java.util",
                "java.base/java.util.concurrent.atomic", "java.base/java.lang.reflect", "java.base/java.net" }) {
            command.add("--add-opens=" + module + "=ALL-UNNAMED");
        }
        command.addAll(List.of("-cp", new File("target/cassandra-server").getAbsolutePath() + "/*",
                "org.apache.cassandra.service.CassandraDaemon"));
        // Standard error is merged into standard output, and both go to cassandra.log, which the
        // start-up failure message reads back.
        cassandra = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(home.resolve("cassandra.log").toFile()).start();
        // Polls the native transport port every 250 ms; a successful connect means the server
        // accepts clients. The loop gives up once more than 90 seconds of waiting have passed, or
        // as soon as the process has exited, so a server that dies early fails the class at once
        // with its log.
        for (int wait = 0; ; wait += 250) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException notYet) {
                if (wait > 90000 || !cassandra.isAlive()) {
                    throw new IllegalStateException("Cassandra did not start: " + Files.readString(home.resolve("cassandra.log")));
                }
                Thread.sleep(250);
            }
        }
        // The keyspace, the table and row 1 ('pen', qty 3) are created once here and shared by all
        // tests. Activity configurations name only the table, and the connection's KeySpace
        // setting supplies shop.
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect()) {
            session.execute("create keyspace shop with replication = {'class': 'SimpleStrategy', 'replication_factor': 1}");
            session.execute("create table shop.orders (id int primary key, item text, qty int)");
            session.execute("insert into shop.orders (id, item, qty) values (1, 'pen', 3)");
        }
    }

    @AfterAll
    public static void stopCassandra() throws Exception {
        if (cassandra != null) {
            // waitFor after destroy makes sure the process has ended before JUnit removes its
            // temporary home.
            cassandra.destroy();
            cassandra.waitFor();
        }
    }

    private static Map<String, Object> connection() throws Exception {
        return connection("shop", false);
    }

    /** The Cassandra connection, made by its factory on the keyspace given, with SSL on or off and no SSL client. */
    private static Map<String, Object> connection(String keySpace, boolean ssl) throws Exception {
        // A Bundle proxy that answers only getSymbolicName and getVersion, with the values
        // repeated below in .bundle.name and .bundle.version; every other call returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(CassandraPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "shop.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The shared resource Activator is started on a BundleContext proxy whose getBundles lists
        // just that bundle and which answers null to everything else.
        new Activator().start((BundleContext) Proxy.newProxyInstance(CassandraPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        Map<String, Object> config = new HashMap<String, Object>();
        // 'shopCassandra' is the connection name the activity configurations give, and also the
        // key of the map returned below.
        config.put(".name", "shopCassandra");
        config.put(".bundle.name", "shop.module");
        config.put(".bundle.version", "1.0.0");
        config.put("KeySpace", keySpace);
        config.put("Nodes", "127.0.0.1:" + port);
        config.put("Credential", false);
        config.put("FetchSize", 100);
        config.put("ConnectionTimeout", 5000);
        config.put("ReadTimeout", 5000);
        config.put("RetryPolicy", "DefaultRetryPolicy");
        config.put("LoggingRetryPolicy", false);
        config.put("LoadBalancingPolicy", "RoundRobinPolicy");
        config.put("TokenAwarePolicy", false);
        config.put("SSL", ssl);
        CassandraConnectionResourceFactory factory = new CassandraConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The result of create is set as the context's dependency handler before start. The
        // instance is read from the context only after start.
        context.setDependencyHandler(factory.create(context));
        factory.start(context);
        // ActivityHost.run receives this map, from connection name to the started instance, as its
        // first argument.
        return Collections.<String, Object>singletonMap("shopCassandra", context.getSharedResourceInstance());
    }

    /**
     * Saves the configuration to config.xmi in the test's directory and returns that path; each
     * call overwrites the same file.
     */
    private String xmi(EObject config) throws Exception {
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
        resource.getContents().add(config);
        resource.save(null);
        return dir.resolve("config.xmi").toString();
    }

    /**
     * Always writes input.xml, so a job that needs two inputs at once must write the first one to
     * another file.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    private static ParameterProperties parameter(String name, String type) {
        ParameterProperties parameter = PALETTE.createParameterProperties();
        parameter.setParameterName(name);
        parameter.setDataType(type);
        // Parameters default to REQUIRED; tests that need LIST or MAP set it afterwards.
        parameter.setParameterCardinality("REQUIRED");
        return parameter;
    }

    /**
     * Builds an update on the shared connection at consistency ONE, targeting orders unless the
     * test resets the table name.
     */
    private static Update update(String cql) {
        Update update = PALETTE.createUpdate();
        update.setCassandraConnection("shopCassandra");
        update.setStatement(cql);
        update.setConsistencyLevel("ONE");
        update.setTableName("orders");
        return update;
    }

    @Test
    void theUpdateInsertsTheRowOfItsInputAndTheQueryFindsIt() throws Exception {
        Update insert = update("insert into orders (id, item, qty) values (?, ?, ?)");
        insert.getInputParameters().add(parameter("id", "INT"));
        insert.getInputParameters().add(parameter("item", "TEXT"));
        insert.getInputParameters().add(parameter("qty", "INT"));
        // The three ? markers are bound from PreparedStatements as id 2, 'ink' and 5, in the order
        // the parameters were added.
        String out = ActivityHost.run(connection(), UpdateAsynchronousActivity.class.getName(), xmi(insert),
                input("<input><PreparedStatements><id>2</id><item>ink</item><qty>5</qty></PreparedStatements></input>"));
        assertTrue(out.contains("<Applied>true</Applied>"), out);

        Query query = PALETTE.createQuery();
        query.setCassandraConnection("shopCassandra");
        query.setStatement("select item, qty from orders where id = ?");
        query.setConsistencyLevel("ONE");
        query.setTableName("orders");
        query.getInputParameters().add(parameter("id", "INT"));
        query.getOutputParameters().add(parameter("item", "TEXT"));
        query.getOutputParameters().add(parameter("qty", "INT"));
        out = ActivityHost.run(connection(), QueryAsynchronousActivity.class.getName(), xmi(query),
                input("<input><PreparedStatements><id>2</id></PreparedStatements></input>"));
        // The query binds id 2 and must return only the new row; seeing 'pen' would mean row 1
        // came back too.
        assertTrue(out.contains("<item>ink</item><qty>5</qty>") && !out.contains("pen"), out);
    }

    @Test
    void theQueryRunAgainInAJobAfterNoMoreQueriesItsNewInput() throws Exception {
        // Row 5 is written straight through the driver so the query has a second key to find.
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            session.execute("insert into orders (id, item, qty) values (5, 'Rowboat', 1)");
        }
        Query query = PALETTE.createQuery();
        query.setCassandraConnection("shopCassandra");
        query.setStatement("select item from orders where id = ?");
        query.setConsistencyLevel("ONE");
        query.getInputParameters().add(parameter("id", "INT"));
        String config = xmi(query);
        // The first input goes to its own file because the input call below overwrites input.xml.
        String first = Files.writeString(dir.resolve("first.xml"), "<input><PreparedStatements><id>1</id></PreparedStatements></input>").toString();
        // The same query runs twice in one job, first on id 1 and then on id 5. The output must
        // show Rowboat and no pen, so the second run used its own new input rather than the
        // first's.
        String out = ActivityHost.run(connection(), QueryAsynchronousActivity.class.getName(), config, first, "--then",
                QueryAsynchronousActivity.class.getName(), config, input("<input><PreparedStatements><id>5</id></PreparedStatements></input>"));
        // With no output parameters declared, the row is written as a bracketed list of its
        // values.
        assertTrue(out.contains("<Row>[Rowboat]</Row>") && !out.contains("pen"), out);
    }

    @Test
    void aBatchAppliesAllItsStatements() throws Exception {
        // Both statements run in one batch: row 7 is inserted and row 1's qty is set to 9, a
        // change that stays for the later tests.
        String out = ActivityHost.run(connection(), UpdateAsynchronousActivity.class.getName(), xmi(update(
                "begin batch insert into orders (id, item, qty) values (7, 'cap', 1); update orders set qty = 9 where id = 1; apply batch")),
                input("<input/>"));
        assertTrue(out.contains("<Applied>true</Applied>"), out);
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            // Both effects are read back through the driver, in addition to the Applied flag.
            assertEquals("cap", session.execute("select item from orders where id = 7").one().getString("item"));
            assertEquals(9, session.execute("select qty from orders where id = 1").one().getInt("qty"));
        }
    }

    @Test
    void anUpdateWrittenOverSeveralLinesRuns() throws Exception {
        // Row 9 does not exist beforehand, and a CQL update writes it anyway. Reading 'nib' back
        // therefore shows that the multi-line statement ran.
        String out = ActivityHost.run(connection(), UpdateAsynchronousActivity.class.getName(),
                xmi(update("update\n\torders set item = 'nib' where id = 9")), input("<input/>"));
        assertTrue(out.contains("<Applied>true</Applied>"), out);
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            assertEquals("nib", session.execute("select item from orders where id = 9").one().getString("item"));
        }
    }

    /** The query's output for one row of the table given, created with its type from the CQL given. */
    private String queryOutput(String type, String table, String insert, ParameterProperties output) throws Exception {
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            session.execute(type);
            session.execute(table);
            session.execute(insert);
        }
        Query query = PALETTE.createQuery();
        query.setCassandraConnection("shopCassandra");
        // split(" ")[2] takes the third word of the create table statement, which is the table
        // name: 'create table tags (...)' gives tags.
        query.setStatement("select " + output.getParameterName() + " from " + table.split(" ")[2] + " where id = 1");
        query.setConsistencyLevel("ONE");
        query.getOutputParameters().add(output);
        // Runs with an empty input, since the query's only condition is the fixed id = 1.
        return ActivityHost.run(connection(), QueryAsynchronousActivity.class.getName(), xmi(query), input("<input/>"));
    }

    @Test
    void aBlobInAUserTypeKeepsOnlyItsOwnBytes() throws Exception {
        // The blob 0xcafe must come out as exactly the hex CAFE inside the data element.
        String out = queryOutput("create type tag (name text, data blob)", "create table tags (id int primary key, tag frozen<tag>)",
                "insert into tags (id, tag) values (1, {name: 'pen', data: 0xcafe})", parameter("tag", "tag"));
        assertTrue(out.contains("<data>CAFE</data>"), out);
    }

    @Test
    void aUserTypeInACollectionWritesItsCollectionOfMaps() throws Exception {
        // LIST cardinality matches the column's outer list. The data type is the UDT's name, box.
        ParameterProperties boxes = parameter("boxes", "box");
        boxes.setParameterCardinality("LIST");
        String out = queryOutput("create type box (sizes list<frozen<map<int, text>>>)",
                "create table boxes (id int primary key, boxes list<frozen<list<frozen<box>>>>)",
                "insert into boxes (id, boxes) values (1, [[{sizes: [{2: 'two'}]}]])", boxes);
        // The inner map {2: 'two'} inside box's sizes must be written as Key and Value elements.
        assertTrue(out.contains("<Key>2</Key><Value>two</Value>"), out);
    }

    @Test
    void aUserTypeAsAMapValueIsBoundWithItsNestedTypeAndItsList() throws Exception {
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            session.execute("create type town (name text)");
            session.execute("create type place (town frozen<town>, tags list<text>)");
            session.execute("create table places (id int primary key, spots map<int, frozen<place>>)");
        }
        // The map is the only bound value: one parameter named spots, with MAP cardinality and the
        // data type spots.
        Update insert = update("insert into places (id, spots) values (1, ?)");
        insert.setTableName("places");
        ParameterProperties spots = parameter("spots", "spots");
        spots.setParameterCardinality("MAP");
        insert.getInputParameters().add(spots);
        // Key 7 maps to a place; its nested town element and repeated tags elements must become
        // the UDT's town value and its list.
        String out = ActivityHost.run(connection(), UpdateAsynchronousActivity.class.getName(), xmi(insert), input("<input><PreparedStatements>"
                + "<spots><Key>7</Key><Value><town><name>Oslo</name></town><tags>a</tags><tags>b</tags></Value></spots></PreparedStatements></input>"));
        assertTrue(out.contains("<Applied>true</Applied>"), out);
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            UDTValue place = session.execute("select spots from places where id = 1").one()
                    .getMap("spots", Integer.class, UDTValue.class).get(7);
            // List.of("a", "b") prints as [a, b], so the expected string is 'Oslo [a, b]'.
            assertEquals("Oslo " + List.of("a", "b"), place.getUDTValue("town").getString("name") + " " + place.getList("tags", String.class));
        }
    }

    @Test
    void aListAsAMapValueInAUserTypeIsBoundAsTheList() throws Exception {
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            // Here the map sits inside the UDT and its values are lists, one level deeper than in
            // the places test.
            session.execute("create type shelf (slots map<int, frozen<list<text>>>)");
            session.execute("create table racks (id int primary key, racks map<int, frozen<shelf>>)");
        }
        Update insert = update("insert into racks (id, racks) values (1, ?)");
        insert.setTableName("racks");
        ParameterProperties racks = parameter("racks", "racks");
        racks.setParameterCardinality("MAP");
        insert.getInputParameters().add(racks);
        // The inner Key 2 holds two slot elements, which must be bound as the list a, b under that
        // key.
        String out = ActivityHost.run(connection(), UpdateAsynchronousActivity.class.getName(), xmi(insert), input("<input><PreparedStatements>"
                + "<racks><Key>1</Key><Value><slots><Key>2</Key><Value><slot>a</slot><slot>b</slot></Value></slots></Value></racks>"
                + "</PreparedStatements></input>"));
        assertTrue(out.contains("<Applied>true</Applied>"), out);
        try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(port).build(); Session session = cluster.connect("shop")) {
            UDTValue shelf = session.execute("select racks from racks where id = 1").one().getMap("racks", Integer.class, UDTValue.class).get(1);
            // getObject returns the driver's Java form of the slots map, which is compared as a
            // whole with {2=[a, b]}.
            assertEquals(Map.of(2, List.of("a", "b")), shelf.getObject("slots"));
        }
    }

    @Test
    void aBadStatementGivesTheDriversFault() throws Exception {
        // The table does not exist, so the driver's error must surface as a DriverException fault
        // that names the table.
        String out = ActivityHost.run(connection(), UpdateAsynchronousActivity.class.getName(),
                xmi(update("insert into no_such_table (id) values (1)")), input("<input/>"));
        assertTrue(out.startsWith("fault DriverException") && out.contains("no_such_table"), out);
    }

    @Test
    void theConnectionIsHandedOnUnderItsKeyAndAnUnknownKeyspaceGivesTheDriversFault() throws Exception {
        GetCassandraConnection get = PALETTE.createGetCassandraConnection();
        get.setCassandraConnection("shopCassandra");
        String out = ActivityHost.run(connection(), GetCassandraConnectionAsynchronousActivity.class.getName(), xmi(get), input("<input/>"));
        // The keyspace 'nowhere' was never created, so getting the connection through it must
        // fault with the driver's error.
        String fault = ActivityHost.run(connection("nowhere", false), GetCassandraConnectionAsynchronousActivity.class.getName(), xmi(get),
                input("<input/>"));

        // The '>' pins the accessor implementation's class name to the start of an element's text
        // in the output.
        assertTrue(out.contains(">com.tibco.bw.palette.cassandra.getCassandraConnection.CassandraConnectionAccessorImpl"), out);
        assertTrue(fault.startsWith("fault DriverException") && fault.contains("nowhere"), fault);
    }

    @Test
    void sslWithoutAnSslClientIsRefusedInsteadOfConnectingInPlainText() throws Exception {
        GetCassandraConnection get = PALETTE.createGetCassandraConnection();
        get.setCassandraConnection("shopCassandra");
        // SSL is switched on with no SSL client configured, and the run must fault rather than
        // connect without SSL.
        String out = ActivityHost.run(connection("shop", true), GetCassandraConnectionAsynchronousActivity.class.getName(), xmi(get),
                input("<input/>"));

        assertTrue(out.startsWith("fault") && out.contains("no SSL client"), out);
    }
}

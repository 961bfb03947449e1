/*
 * Runs each runtime activity of the JDBC palette end to end. A test calls database to prepare the
 * orders table and the doubled function, and connection to build and start the pooled data source.
 * It calls xmi and input to write the model and input document, then ActivityHost.run, whose
 * returned text it checks. The db field lets dropTheOrders clean up afterwards. The static factory
 * and context keep the resource that connection built last, which the hot-update test
 * reconfigures. Tests without a database call runtime utilities directly, using proxy JDBC
 * objects.
 */
package com.tibco.bw.palette.jdbc.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;
import com.tibco.bw.palette.jdbc.runtime.activator.JDBCRunTimeActivator;
import com.tibco.bw.palette.jdbc.runtime.callprocedure.CallProcedure;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.jdbc.runtime.query.JDBCQueryRuntime;
import com.tibco.bw.palette.jdbc.runtime.sqldirect.SQLDirect;
import com.tibco.bw.palette.jdbc.runtime.update.JDBCUpdate;
import com.tibco.bw.palette.jdbc.runtime.utils.ResultValueExtractor;
import com.tibco.bw.palette.jdbc.runtime.utils.TimezoneUtils;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.JdbcDriverDataSourceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.JDBCSRManagedServiceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Struct;
import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.sql.DataSource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.genxdm.bridge.dom.DomProcessingContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.Version;
import org.w3c.dom.Node;

/**
 * The palette's activities in the activity host, on a JDBC connection that its shared resource
 * factory makes, against the PostgreSQL database that BW_TEST_POSTGRESQL_URL names (user postgres)
 * and the MariaDB one that BW_TEST_MARIADB_URL names (user and password bwadmin); each database's
 * run is skipped when its variable is unset.
 */
class JDBCPaletteTest {

    /**
     * One EMF factory creates every palette model object that the helpers below build.
     */
    private static final JdbcPaletteFactory PALETTE = JdbcPaletteFactory.eINSTANCE;

    /**
     * JUnit gives each test method its own folder, so config.xmi and input.xml never leak from one
     * test to another.
     */
    @TempDir
    Path dir;

    /** The database of the running test, whose table and function are dropped when it ends. */
    private String[] db;

    @AfterEach
    void dropTheOrders() throws Exception {
        // Stays null when a test needed no database or was skipped before database set it, so
        // nothing is dropped then.
        if (db != null) {
            // Uses a plain DriverManager connection with the recorded URL, user and password, not
            // the palette's pool.
            try (Connection c = DriverManager.getConnection(db[0], db[1], db[2]); Statement s = c.createStatement()) {
                s.execute("drop table if exists orders");
                s.execute("drop function if exists doubled");
            }
        }
    }

    /** The URL, user and password of a database, with the orders table; skips the test when its variable is unset. */
    private String[] database(String kind) throws Exception {
        // Any kind other than postgresql is treated as the MariaDB case, both for the variable and
        // for the credentials below.
        String url = System.getenv(kind.equals("postgresql") ? "BW_TEST_POSTGRESQL_URL" : "BW_TEST_MARIADB_URL");
        // An unset variable ends the test as skipped, not failed, before any connection is tried.
        assumeTrue(url != null, kind + " URL is not set");
        // The slots hold the URL, user, password and driver class, in that order; connection and
        // count read them by these positions.
        String[] db = kind.equals("postgresql") ? new String[] { url, "postgres", "", "org.postgresql.Driver" }
                : new String[] { url, "bwadmin", "bwadmin", "org.mariadb.jdbc.Driver" };
        try (Connection c = DriverManager.getConnection(db[0], db[1], db[2]); Statement s = c.createStatement()) {
            // Dropping first resets the table to the same two rows, even if a run left rows such
            // as ids 3, 4 or 5 that the update tests insert.
            s.execute("drop table if exists orders");
            s.execute("create table orders (id int primary key, item varchar(40), qty int)");
            // Only the row with id 2 has qty above 4, which is why the query tests expect ink and
            // not pen.
            s.execute("insert into orders values (1, 'pen', 3), (2, 'ink', 5)");
            // Each dialect needs its own function syntax; both return twice their argument, so the
            // call test's 21 gives 42.
            s.execute(kind.equals("postgresql")
                    ? "create or replace function doubled(n int) returns int as 'select n * 2' language sql"
                    : "create or replace function doubled(n int) returns int deterministic return n * 2");
        }
        // The field is set only after setup succeeded, so cleanup runs only for a database that
        // was prepared.
        this.db = db;
        return db;
    }

    /**
     * Static, so that after connection returns, a test can still reach the factory and context of
     * the resource it built.
     */
    private static JDBCSRManagedServiceFactory factory;
    private static BWSharedResourceContext context;

    /** The JDBC connection resource, made and started by its factory; the framework binds the driver's data source factory. */
    private static Map<String, Object> connection(String[] db, String password) throws Exception {
        // The proxy bundle answers only the symbolic name and version, which equal the
        // .bundle.name and .bundle.version values set below; every other call returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(JDBCPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The activator starts on a proxy context whose getBundles lists only that bundle; its
        // other methods return null.
        new Activator().start((BundleContext) Proxy.newProxyInstance(JDBCPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ordersDB");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("jdbcDriver", db[3]);
        config.put("dbURL", db[0]);
        config.put("userName", db[1]);
        // The password is passed as given, null included, which aResourceWithoutAPasswordConnects
        // relies on.
        config.put("password", password);
        config.put("maxConnections", 2);
        config.put("loginTimeout", 5);
        factory = new JDBCSRManagedServiceFactory();
        context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The handler that create returns is set on the context before the resource instance is
        // read from that context.
        context.setDependencyHandler(factory.create(context));
        BWDataSource dataSource = (BWDataSource) context.getSharedResourceInstance();
        // The data source factory is built from the driver class in slot 3 and set before start.
        dataSource.setJdbcDataSourceFactory(new JdbcDriverDataSourceFactory(db[3]));
        factory.start(context);
        // The key ordersDB equals the shared resource name that every activity model here sets,
        // which is how the host pairs the activity with this data source.
        return Collections.<String, Object>singletonMap("ordersDB", dataSource);
    }

    /**
     * Every call overwrites the same config.xmi in the test's folder and returns its path for the
     * host.
     */
    private String xmi(EObject config) throws Exception {
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
        resource.getContents().add(config);
        resource.save(null);
        return dir.resolve("config.xmi").toString();
    }

    /**
     * writeString replaces any earlier input.xml and returns the path that the host reads.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    /**
     * Each column made here has OPTIONAL_ELEMENT cardinality, and its type name is kept next to
     * its java.sql.Types code.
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
     * Fills in a parameter the caller created and returns that same object, so a call-procedure
     * parameter can go through it and be cast back.
     */
    private static PreparedParameterType parameter(PreparedParameterType parameter, String name, int type, String typeName) {
        parameter.setParameterName(name);
        parameter.setDataType(type);
        parameter.setDataTypeDisplayValue(typeName);
        return parameter;
    }

    /**
     * Every query made here expects the columns item and qty and one INTEGER marker named minQty,
     * so its SQL needs exactly one question mark.
     */
    private JDBCQueryActivity query(String sql) {
        JDBCQueryActivity query = PALETTE.createJDBCQueryActivity();
        query.setSharedResourceProperty("ordersDB");
        query.setSqlStatement(sql);
        query.getColumnMetadata().add(column("item", Types.VARCHAR, "VARCHAR"));
        query.getColumnMetadata().add(column("qty", Types.INTEGER, "INTEGER"));
        query.getPreparedParameters().add(parameter(PALETTE.createPreparedParameterType(), "minQty", Types.INTEGER, "INTEGER"));
        return query;
    }

    /**
     * Counts through a connection outside the activity's pool, so it sees only what the activity
     * committed; the condition is pasted into the SQL.
     */
    private static int count(String[] db, String where) throws Exception {
        try (Connection c = DriverManager.getConnection(db[0], db[1], db[2]); Statement s = c.createStatement();
                java.sql.ResultSet rs = s.executeQuery("select count(*) from orders where " + where)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * The three parameters are added in the order of the three markers, which is how they bind to
     * them.
     */
    private JDBCUpdateActivity insert() {
        JDBCUpdateActivity update = PALETTE.createJDBCUpdateActivity();
        update.setSharedResourceProperty("ordersDB");
        update.setSqlStatement("insert into orders (id, item, qty) values (?, ?, ?)");
        update.getPreparedParameters().add(parameter(PALETTE.createPreparedParameterType(), "id", Types.INTEGER, "INTEGER"));
        update.getPreparedParameters().add(parameter(PALETTE.createPreparedParameterType(), "item", Types.VARCHAR, "VARCHAR"));
        update.getPreparedParameters().add(parameter(PALETTE.createPreparedParameterType(), "qty", Types.INTEGER, "INTEGER"));
        return update;
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void theQueryGivesTheRowsThatMatchItsParameter(String kind) throws Exception {
        String[] db = database(kind);
        // With minQty 4, only row 2 qualifies, so ink must appear in a record and pen nowhere in
        // the output.
        String out = ActivityHost.run(connection(db, db[2]), JDBCQueryRuntime.class.getName(),
                xmi(query("select item, qty from orders where qty > ? order by id")), input("<input><minQty>4</minQty></input>"));
        assertTrue(out.contains("<item>ink</item><qty>5</qty></Record></resultSet>") && !out.contains("pen"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void theUpdateInsertsTheRowOfItsInput(String kind) throws Exception {
        String[] db = database(kind);
        String out = ActivityHost.run(connection(db, db[2]), JDBCUpdate.class.getName(), xmi(insert()),
                input("<input><id>3</id><item>cap</item><qty>7</qty></input>"));
        // Only the tail of the closing tag is matched, so any prefix on noOfUpdates is accepted.
        assertTrue(out.contains(">1</noOfUpdates>"), out);
        assertEquals(1, count(db, "id = 3 and item = 'cap' and qty = 7"));
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void anUpdateInATransactionGroupIsCommittedWhenTheGroupEnds(String kind) throws Exception {
        String[] db = database(kind);
        // The extra host argument runs the update inside that group; the count below then shows
        // the insert was committed when the group ended.
        String out = ActivityHost.run(connection(db, db[2]), JDBCUpdate.class.getName(), xmi(insert()),
                input("<input><id>4</id><item>pad</item><qty>1</qty></input>"), "--group=com.tibco.bw.palette.jdbc.txGroup");
        assertTrue(out.contains(">1</noOfUpdates>"), out);
        assertEquals(1, count(db, "id = 4"));
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void sqlDirectRunsTheStatementOfItsInput(String kind) throws Exception {
        String[] db = database(kind);
        // This activity is given no statement; the SQL it runs comes only from the input.
        SQLDirectActivity direct = PALETTE.createSQLDirectActivity();
        direct.setSharedResourceProperty("ordersDB");
        String out = ActivityHost.run(connection(db, db[2]), SQLDirect.class.getName(), xmi(direct),
                input("<input><statement>select item from orders where id = 2</statement></input>"));
        assertTrue(out.contains("ink"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void callProcedureGivesTheFunctionsReturnValue(String kind) throws Exception {
        String[] db = database(kind);
        JDBCCallProcedureActivity call = PALETTE.createJDBCCallProcedureActivity();
        call.setSharedResourceProperty("ordersDB");
        call.setProcedureOrFunctionName("doubled");
        CallProcedurePreparedParameter result = PALETTE.createCallProcedurePreparedParameter();
        // Each parameter's role is set as a short code, and returnValue is added ahead of n in the
        // list.
        result.setProcedureParamterType((short) 5);
        // The cast holds because parameter returns the very object it was passed.
        call.getPreparedParamters().add((CallProcedurePreparedParameter) parameter(result, "returnValue", Types.INTEGER, "INTEGER"));
        CallProcedurePreparedParameter n = PALETTE.createCallProcedurePreparedParameter();
        n.setProcedureParamterType((short) 1);
        call.getPreparedParamters().add((CallProcedurePreparedParameter) parameter(n, "n", Types.INTEGER, "INTEGER"));
        String out = ActivityHost.run(connection(db, db[2]), CallProcedure.class.getName(), xmi(call),
                input("<input><inputSet><n>21</n></inputSet></input>"));
        // 21 doubled gives 42, matched as element text anywhere in the output.
        assertTrue(out.contains(">42<"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void aBadStatementGivesTheSQLFault(String kind) throws Exception {
        String[] db = database(kind);
        String out = ActivityHost.run(connection(db, db[2]), JDBCQueryRuntime.class.getName(),
                xmi(query("select item, qty from no_such_table where qty > ?")), input("<input><minQty>4</minQty></input>"));
        // The fault's text carries the database's own message, which names the missing table in
        // both dialects.
        assertTrue(out.startsWith("fault JDBCSQLException") && out.contains("no_such_table"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql" })
    void anOverriddenStatementWhoseFirstColumnIsNotInTheOutputIsRefused(String kind) throws Exception {
        String[] db = database(kind);
        JDBCQueryActivity query = query("select item, qty from orders where qty > ?");
        // With the override on, the input's SqlStatement replaces the configured SQL; its first
        // column, id, is not among the configured item and qty columns.
        query.setOverrideSQLSTMT(true);
        String out = ActivityHost.run(connection(db, db[2]), JDBCQueryRuntime.class.getName(), xmi(query),
                input("<input><SqlStatement>select id, qty from orders where qty > ?</SqlStatement><minQty>4</minQty></input>"));
        assertTrue(out.startsWith("fault InvalidOverridenSQLException"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql" })
    void aSharedResourceNamedInTheInputWithItsExtensionIsFound(String kind) throws Exception {
        String[] db = database(kind);
        // This one data source is both handed to the host and registered as a service below.
        Map<String, Object> resources = connection(db, db[2]);
        // the palette's bundle starts in the host's framework, where the engine registers the application's data sources
        ActivityHost.run(Collections.emptyMap(), JDBCQueryRuntime.class.getName(), "--activator=" + JDBCRunTimeActivator.class.getName());
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        // The registered name lacks the .jdbcResource ending that the input gives below, and the
        // test expects the lookup to match it anyway.
        properties.put(".name", "resources.ordersDB");
        properties.put(".deployment.name", "host");
        properties.put(".deployment.version", "1.0.0");
        // The palette bundle's context exists only because the host run above started its
        // activator.
        ServiceRegistration<DataSource> registration = JDBCRunTimeActivator.getBundleContext().registerService(DataSource.class,
                (DataSource) resources.get("ordersDB"), properties);
        try {
            JDBCQueryActivity query = query("select item, qty from orders where qty > ? order by id");
            // With this override on, the shared resource name comes from the input's
            // sharedResourceName element.
            query.setOverrideSR(true);
            String out = ActivityHost.run(resources, JDBCQueryRuntime.class.getName(), xmi(query), input(
                    "<input><sharedResourceName>resources.ordersDB.jdbcResource</sharedResourceName><minQty>4</minQty></input>"));
            assertTrue(out.contains("<item>ink</item>"), out);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the service
            // registered for later tests.
            registration.unregister();
        }
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql" })
    void aResourceWithoutAPasswordConnects(String kind) throws Exception {
        String[] db = database(kind);
        // The resource gets a null password where database used an empty one, and the query must
        // still return ink.
        String out = ActivityHost.run(connection(db, null), JDBCQueryRuntime.class.getName(),
                xmi(query("select item, qty from orders where qty > ? order by id")), input("<input><minQty>4</minQty></input>"));
        assertTrue(out.contains("<item>ink</item>"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "postgresql", "mariadb" })
    void aHotUpdateOfTheUrlMovesTheConnection(String kind) throws Exception {
        String[] db = database(kind);
        Map<String, Object> resources = connection(db, db[2]);
        // The copy comes from the static context that connection just filled, so it is this
        // resource's configuration.
        Map<String, Object> config = new HashMap<String, Object>(context.getSharedResourceConfiguration());
        // Adds the parameter with & when the URL already has a query, otherwise with ?; a URL
        // without one becomes URL?connectTimeout=10000.
        config.put("dbURL", db[0] + (db[0].contains("?") ? "&" : "?") + "connectTimeout=10000");
        context.setConfiguration(config);
        // After update the live data source must report the new URL, and the insert that follows
        // must still succeed on it.
        factory.update(context);
        assertEquals(config.get("dbURL"), ((BWDataSource) resources.get("ordersDB")).getUrl());
        String out = ActivityHost.run(resources, JDBCUpdate.class.getName(), xmi(insert()),
                input("<input><id>5</id><item>hat</item><qty>2</qty></input>"));
        assertTrue(out.contains(">1</noOfUpdates>"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "mariadb" })
    void aWrongPasswordGivesTheConnectionFault(String kind) throws Exception {
        String[] db = database(kind);
        // Only the password is wrong, and connection itself does not fail; the fault is expected
        // in the activity's output.
        String out = ActivityHost.run(connection(db, "wrong"), JDBCQueryRuntime.class.getName(),
                xmi(query("select item, qty from orders where qty > ?")), input("<input><minQty>4</minQty></input>"));
        assertTrue(out.startsWith("fault JDBCConnectionNotFoundFault"), out);
    }

    @ParameterizedTest
    @ValueSource(strings = { "update orders set qty = ? where qty > ?", "select item, qty from orders where qty > ? and id = ?" })
    void aQueryThatIsNoSelectOrWhoseMarksAndParametersDifferIsRefusedAtStart(String sql) throws Exception {
        // a connection that is never asked for one
        Object unused = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DataSource.class }, (proxy, method, args) -> null);
        // No input path is given, because the configuration is expected to be refused at start.
        // The update SQL is not a select, and the second select has two markers for one parameter.
        // The proxy data source answers null to any call.
        String out = ActivityHost.run(Collections.singletonMap("ordersDB", unused), JDBCQueryRuntime.class.getName(), xmi(query(sql)));
        assertTrue(out.startsWith("fault JDBCActivityInvalidConfigurationFault"), out);
    }

    @Test
    void anInvalidTimeZoneIsReportedAsSuch() {
        // The rejected zone text is repeated in the message, with a period added.
        InvalidTimeZoneException fault = assertThrows(InvalidTimeZoneException.class, () -> TimezoneUtils.validateTimeZone(null, "GMT+25"));
        assertEquals("Invalid time zone GMT+25.", fault.getMessage());
    }

    @Test
    void aDecimalAttributeOfAStructKeepsItsFraction() throws Exception {
        StructDescriptor price = PALETTE.createStructDescriptor();
        price.setName("PRICE_T");
        price.getAttributes().add(column("amount", Types.DECIMAL, "DECIMAL"));
        // The proxy struct returns 12.75 as its only attribute and null from every other method.
        Struct value = (Struct) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Struct.class },
                (proxy, method, args) -> method.getName().equals("getAttributes") ? new Object[] { new BigDecimal("12.75") } : null);
        // getObject returns the struct for any column and wasNull answers false, so the value is
        // read as present.
        java.sql.ResultSet row = (java.sql.ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { java.sql.ResultSet.class },
                (proxy, method, args) -> method.getName().equals("getObject") ? value : method.getName().equals("wasNull") ? false : null);
        // The column's type name PRICE_T is found in the descriptor list, whose amount attribute
        // types the value; its text must stay 12.75, fraction kept.
        Node node = ResultValueExtractor.getColumnNode(new DomProcessingContext(), column("price", Types.STRUCT, "PRICE_T"), row,
                Collections.singletonList(price), Collections.emptyList(), null);
        assertEquals("12.75", node.getTextContent());
    }
}

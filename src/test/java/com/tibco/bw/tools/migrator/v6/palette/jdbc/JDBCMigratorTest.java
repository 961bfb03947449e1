/*
 * Tests for the JDBC palette's migrators, which are looked up in the registries after the palette
 * migrators load once for the class. The query test parses an older process definition holding one
 * activity with cached column metadata. It then passes that activity's report, together with
 * configuration values keyed by byte, to the migrator registered for the activity's resource type.
 * The connection test writes shared resources through migrateConnection into a target Connections
 * folder and loads the result back with a JNDI resource factory.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older JDBC Query activity of a process, migrated by the migrator that the palette's plugin.xml declares for
 * its type: the new query keeps its statement, timeout and row limit, names its connection through a process
 * property, and takes its columns from the older activity's cached output.
 */
class JDBCMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aQueryKeepsItsStatementAndItsCachedColumns() throws Exception {
		// The cached config holds parallel lists, in which the nth Columns, DataTypes and Status
		// elements describe the nth column; only NAME has a DataTypesName.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'><pd:activity name='GetOrder'>"
				+ "<pd:type>com.tibco.plugin.jdbc.JDBCQueryActivity</pd:type><pd:resourceType>ae.activities.JDBCQueryActivity</pd:resourceType><config>"
				+ "<QueryOutputCachedSchemaColumns>ID</QueryOutputCachedSchemaColumns><QueryOutputCachedSchemaDataTypes>4</QueryOutputCachedSchemaDataTypes>"
				+ "<QueryOutputCachedSchemaStatus>Required</QueryOutputCachedSchemaStatus>"
				+ "<QueryOutputCachedSchemaColumns>NAME</QueryOutputCachedSchemaColumns><QueryOutputCachedSchemaDataTypes>12</QueryOutputCachedSchemaDataTypes>"
				+ "<QueryOutputCachedSchemaDataTypesName>VARCHAR2</QueryOutputCachedSchemaDataTypesName><QueryOutputCachedSchemaStatus>Optional</QueryOutputCachedSchemaStatus>"
				+ "</config></pd:activity></pd:ProcessDefinition>";
		// The report takes its repository agent from the engine, as no older project directory is
		// set up for this test.
		ProcessReport report = new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next()), null, Engine.getRepoAgent());
		// The activity report, found by name, supplies the resource type used for the lookup and
		// the cached columns that the migrator reads.
		ActivityReport query = report.getActivity("GetOrder");
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setResourceSet(new ResourceSetImpl());

		JDBCQueryActivity activity = (JDBCQueryActivity) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(
				query.getActivityDefinition().getResourceType()).migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11,
						"/Connections/OrdersDB.sharedjdbc", (byte) 12, "select ID, NAME from ORDERS where ID = ?", (byte) 13, "30", (byte) 14, "100")), query);

		assertEquals("select ID, NAME from ORDERS where ID = ?", activity.getSqlStatement());
		// Timeout and row limit arrive as the strings 30 and 100 and are read back as numbers.
		assertEquals(30, activity.getTimeout());
		assertEquals(100, activity.getMaxRows());
		// The connection path /Connections/OrdersDB.sharedjdbc becomes the property name
		// Connections_OrdersDB.
		assertEquals("Connections_OrdersDB", activity.getSharedResourceProperty());
		assertEquals(2, activity.getColumnMetadata().size());
		DatabaseColumnInfo id = activity.getColumnMetadata().get(0), name = activity.getColumnMetadata().get(1);
		// Data type 4 yields the type name INTEGER, and the status Required yields the required
		// cardinality.
		assertEquals("ID INTEGER 4 " + DatabaseColumnsCardinality.REQUIRED_ELEMENT, id.getColumnName() + " " + id.getTypeName() + " " + id.getDataType() + " " + id.getStatus());
		// Data type 12 yields VARCHAR even though the cached type name is VARCHAR2, and Optional
		// yields the optional cardinality.
		assertEquals("NAME VARCHAR 12 " + DatabaseColumnsCardinality.OPTIONAL_ELEMENT, name.getColumnName() + " " + name.getTypeName() + " " + name.getDataType() + " " + name.getStatus());
		// The registry also maps the older resource type to the new activity type ID.
		assertEquals("bw.jdbc.JDBCQuery", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.JDBCQueryActivity"));
	}

	/**
	 * An older JDBC connection gives the new JDBC shared resource with its driver (the deprecated Oracle class
	 * renamed), URL, user and pool size; a connection of another type than "jdbc" gives no file.
	 */
	@Test
	void aConnectionGivesTheSharedResourceWithItsDriverAndURL(@TempDir Path dir) throws Exception {
		// bw6 here is the Connections folder itself, and its parent is set as the target project.
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Connections"));
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setRepoAgent(new RepoAgent(dir.resolve("Orders").toFile()));
		context.setResourceSet(new ResourceSetImpl());

		// The driver is given as oracle.jdbc.driver.OracleDriver and is expected back as
		// oracle.jdbc.OracleDriver.
		migrateConnection(context, bw6, "OrdersDB", Map.of((byte) 11, "jdbc", (byte) 12, "oracle.jdbc.driver.OracleDriver",
				(byte) 13, "jdbc:oracle:thin:@db.example:1521:ORCL", (byte) 14, "5", (byte) 15, "orders"));
		// Only the value under key 11 differs (jndi instead of jdbc), and the last check shows
		// that no file results.
		migrateConnection(context, bw6, "OrdersJNDI", Map.of((byte) 11, "jndi"));

		ResourceSetImpl set = new ResourceSetImpl();
		// Registering the factory for the jdbcResource extension lets EMF load the written file as
		// a NamedResource.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("jdbcResource", new JndiResourceFactoryImpl());
		NamedResource resource = (NamedResource) set.getResource(URI.createFileURI(bw6.resolve("OrdersDB.jdbcResource").toString()), true)
				.getContents().get(0);
		JdbcDataSource dataSource = (JdbcDataSource) resource.getConfiguration();
		NonXaConnection connection = (NonXaConnection) dataSource.getConnectionConfig();
		// The pool size arrives as the string 5 and is read back as the maximum connection count.
		assertEquals("Connections.OrdersDB oracle.jdbc.OracleDriver jdbc:oracle:thin:@db.example:1521:ORCL orders 5", resource.getName() + " "
				+ connection.getJdbcDriver() + " " + connection.getDbURL() + " " + dataSource.getUsername() + " " + dataSource.getMaxConnections());
		assertFalse(Files.exists(bw6.resolve("OrdersJNDI.jdbcResource")));
	}

	/**
	 * Migrates name.sharedjdbc in the given folder, passing the name twice and the dotted path
	 * Connections.name, with an empty parsed resource element as the document.
	 */
	private static void migrateConnection(Bw6MigrationContext context, Path bw6, String name, Map<Byte, Object> values) throws Exception {
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedjdbc").migrateAndWriteResource(context,
				bw6.resolve(name + ".sharedjdbc").toString(), name, name, "Connections." + name, PaletteMigrators.configProps(values),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource/>"))));
	}
}

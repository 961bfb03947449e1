package com.tibco.bw.tools.migrator.v6.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migrator's command line on an older project whose processes publish to a database adapter's subscriber and start
 * on its publisher: they become the database palette's Data Merger and Data Event Poller, and the adapter's resource gets
 * their tables' columns from the database that BW_TEST_POSTGRESQL_URL names (in a schema of the test's own, dropped at
 * the end); without it the tests are skipped.
 */
@Tag("own-jvm") // DTP reads its plug-ins once a JVM: an earlier test that reached DTP without them (the adapter-to-plug-in
// refactoring's) leaves it no connection profile providers for the JVM, and no table is read
class Bw6MigratorDatabaseAdapterTest {

	private static final String AE = "http://www.tibco.com/xmlns/aemeta/adapter/2002";

	private static final String ADB = "http://www.tibco.com/xmlns/adapter/ADB/2002";

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/adbplugin/design/plugin.xml");
		// the database adapter's migrators read its tables through the JDBC design's connection profiles
		DesignerWorkspace.loadPlugin("org.eclipse.datatools.connectivity");
		DesignerWorkspace.loadPlugin("org.eclipse.datatools.connectivity.db.generic");
	}

	@AfterAll
	static void dropTheAdaptersSchema() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		if (url != null) {
			try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
				s.execute("drop schema if exists adb_ps cascade");
			}
		}
		System.clearProperty(com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils.PREF_JDBC_DRIVER);
	}

	@Test
	void aPublishToADatabaseAdaptersSubscriberBecomesADataMergerOnItsTable(@TempDir Path dir) throws Exception {
		Path bw6 = migrateDatabaseAdapterProject(dir);

		String merger = Files.readString(bw6.resolve("Processes/Main.bwp"));
		assertTrue(Pattern.compile("activityTypeID=\"bw.adbplugin.datamerger\">.*objectPicker=\"MergeOrders\"")
				.matcher(merger).find(), merger);
		// the adapter's resource holds the merger, its exceptions table and its destination table's columns as the database gives them
		String resource = Files.readString(bw6.resolve("Adapters/OrdersPS.adbResource"));
		assertTrue(Pattern.compile("<dbMerger [^>]*name=\"MergeOrders\"[^>]*exceptionTableName=\"adb_ps_errors\"").matcher(resource).find()
				|| Pattern.compile("<dbMerger [^>]*exceptionTableName=\"adb_ps_errors\"[^>]*name=\"MergeOrders\"").matcher(resource).find(), resource);
		assertTrue(Pattern.compile("name=\"item\"[^>]*dbType=\"varchar\"|dbType=\"varchar\"[^>]*name=\"item\"").matcher(resource).find(), resource);
	}

	@Test
	void aSubscriberToADatabaseAdaptersPublisherBecomesADataEventPollerOnItsPublishingTable(@TempDir Path dir) throws Exception {
		Path bw6 = migrateDatabaseAdapterProject(dir);

		String listen = Files.readString(bw6.resolve("Processes/Listen.bwp"));
		assertTrue(Pattern.compile("eventSourceID=\"bw.adbplugin.dataeventpoller\">.*objectPicker=\"PollOrders\"").matcher(listen).find(), listen);
		assertTrue(listen.contains("oldPubTableName=\"adb_ps_orders_pub\"") && listen.contains("pollingInterval=\"7000\""), listen);
		String resource = Files.readString(bw6.resolve("Adapters/OrdersPS.adbResource"));
		assertTrue(resource.contains("publishingTable=\"adb_ps_orders_pub\""), resource);
		assertTrue(Pattern.compile("name=\"qty\"[^>]*dbType=\"int4\"|dbType=\"int4\"[^>]*name=\"qty\"").matcher(resource).find(), resource);
	}

	/**
	 * An older project whose process publishes to a database adapter's subscriber, and whose other process a subscriber to
	 * its publisher starts, migrated with the adapter's database (PostgreSQL, through the embedded driver's stand-in, in
	 * the JDBC design's driver folder) at hand.
	 */
	private static Path migrateDatabaseAdapterProject(Path dir) throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// the adapter's tables in a schema of their own, out of the other tests' way in the shared database
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			s.execute("drop schema if exists adb_ps cascade");
			s.execute("create schema adb_ps");
			s.execute("create table adb_ps.adb_ps_orders (item varchar(20) primary key, qty int4)");
		}
		Path drivers = Files.createDirectories(dir.resolve("drivers"));
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(drivers.resolve("postgresql-embedded.jar")))) {
			jar.putNextEntry(new JarEntry("gartetec/jdbc/postgresql/PostgreSQLDriver.class"));
			jar.write(Bw6MigratorDatabaseAdapterTest.class.getResourceAsStream("/gartetec/jdbc/postgresql/PostgreSQLDriver.class").readAllBytes());
		}
		System.setProperty(com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils.PREF_JDBC_DRIVER, drivers.toString());
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Orders/Processes"));
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		String end = "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>";
		String config = "<config><ae.aepalette.sharedProperties.adapterService>/Adapters/OrdersPS.adb#";
		Files.writeString(bw5.resolve("Main.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/Main.process</pd:name><pd:startName>Start</pd:startName><pd:startX>20</pd:startX><pd:startY>60</pd:startY>" + end
				+ "<pd:activity name=\"MergeOrder\"><pd:type>com.tibco.plugin.ae.AEPublisherActivity</pd:type><pd:resourceType>ae.aepalette.aePubActivity"
				+ "</pd:resourceType><pd:x>100</pd:x><pd:y>60</pd:y>" + config + "subscriber.MergeOrders</ae.aepalette.sharedProperties.adapterService>"
				+ "</config></pd:activity><pd:transition><pd:from>Start</pd:from><pd:to>MergeOrder</pd:to><pd:conditionType>always</pd:conditionType>"
				+ "</pd:transition><pd:transition><pd:from>MergeOrder</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		Files.writeString(bw5.resolve("Listen.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/Listen.process</pd:name><pd:starter name=\"OrderAdded\"><pd:type>com.tibco.plugin.ae.AESubscriberActivity</pd:type>"
				+ "<pd:resourceType>ae.aepalette.aeSubscription</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y>" + config
				+ "publisher.PollOrders</ae.aepalette.sharedProperties.adapterService></config></pd:starter>" + end
				+ "<pd:transition><pd:from>OrderAdded</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		Files.writeString(Files.createDirectories(bw5.resolve("../Adapters")).resolve("OrdersPS.adb"), "<Repository><adb:adapter xmlns:adb=\"" + ADB
				+ "\" name=\"OrdersPS\"><ae:designer xmlns:ae=\"" + AE + "\"><ae:vendor>112</ae:vendor></ae:designer><adb:activedb><adb:defaultDataSource>"
				+ "<adb:runtimeUrl>" + url + "</adb:runtimeUrl><adb:runtimeDriver>org.postgresql.Driver</adb:runtimeDriver><adb:runtimeUser>postgres"
				+ "</adb:runtimeUser><adb:runtimePassword>secret</adb:runtimePassword><adb:defaultSchema>adb_ps</adb:defaultSchema></adb:defaultDataSource>"
				+ "</adb:activedb><adb:operations><adb:publisher><adb:name>PollOrders</adb:name><adb:pollingInterval>7000</adb:pollingInterval><adb:storageMode>value</adb:storageMode><adb:sourceTable>"
				+ "adb_ps_orders</adb:sourceTable><adb:publishingTable>adb_ps_orders_pub</adb:publishingTable><adb:columnsToPublish>item</adb:columnsToPublish>"
				+ "<adb:columnsToPublish>qty</adb:columnsToPublish></adb:publisher><adb:subscriber><adb:name>MergeOrders</adb:name><adb:destinationTable>"
				+ "adb_ps_orders</adb:destinationTable><adb:exceptionsTable>adb_ps_errors</adb:exceptionsTable><adb:columnsToSubscribe>item"
				+ "</adb:columnsToSubscribe><adb:columnsToSubscribe>qty</adb:columnsToSubscribe></adb:subscriber></adb:operations></adb:adapter></Repository>");
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas/ae/ADB")).resolve("OrdersPS.aeschema"), "<Repository/>");
		// the mappers of the services' messages off
		Files.writeString(bw5.resolve("../adapter2plugin.json"), "{\"adapter2plugin\":{\"plugin\":{\"bwpluginadb\":{\"activity\":{\"isMapperEnabled\":\"false\"}}}}}");
		// the new module's schemas folder, which the adapter's services' schemas go in
		Files.writeString(Files.createDirectories(bw5.resolve("../Schemas")).resolve("Orders.xsd"),
				"<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:orders\"/>");
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());

		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });
		return dir.resolve("bw6/Orders");
	}
}

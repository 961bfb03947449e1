/*
 * Checks that the agent's data source and the statistics source create their tables on first
 * connection, on MariaDB and through the MySQL URL scheme. Expected table names come from the
 * DBUtils.TableNames and StatsDBContract.TablesNames enum constants. They are compared with names
 * read from JDBC metadata over a plain connection as bwadmin. The MySQL-scheme tests use a sibling
 * database named bwmysql, derived by mysqlDatabase. They drop the expected tables first so each
 * run must create them again. Tests are skipped when BW_TEST_MARIADB_URL is unset.
 */
package com.tibco.bw.thor.management.persistence.rdbms.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.thor.management.persistence.rdbms.DBUtils;
import com.tibco.bw.thor.management.stats.persistence.StatsDBContract;
import com.tibco.bw.thor.management.stats.persistence.StatsDBSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The agent's first connection creates the schema from the MariaDB script. The database is the one
 * that BW_TEST_MARIADB_URL names (an empty database that user bwadmin, password bwadmin, owns, e.g.
 * jdbc:mariadb://127.0.0.1:53306/bwadmin); without it the test is skipped. A restart runs the
 * script again over the schema it made. The MySQL scripts run on database bwmysql of the same server
 * (its user bwadmin too), through the MySQL scheme that the MariaDB driver takes with permitMysqlScheme.
 */
class BWDataSourceMariaDBTest {

	@Test
	void theAgentsFirstConnectionCreatesTheSchemaOnMariaDB() throws Exception {
		String url = System.getenv("BW_TEST_MARIADB_URL");
		assumeTrue(url != null, "BW_TEST_MARIADB_URL is not set");
		Properties props = new Properties();
		props.setProperty("bw.agent.technology.type", "dbems");
		props.setProperty("bw.agent.technology.dbems.db.driver", "org.mariadb.jdbc.Driver");
		props.setProperty("bw.agent.technology.dbems.db.connectionURL", url);
		props.setProperty("bw.agent.technology.dbems.db.userName", "bwadmin");
		props.setProperty("bw.agent.technology.dbems.db.password", "bwadmin");
		props.setProperty("bw.agent.memberName", "agentA");

		// The second call must not fail on the schema the first one created.
		BWDataSource.getInstance(props);
		BWDataSource.getInstance(props);

		Set<String> tables = new TreeSet<>();
		Set<String> domainColumns = new TreeSet<>();
		// Reads the schema back over a separate connection, limited to the connection's own
		// catalog.
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin");
				ResultSet t = c.getMetaData().getTables(c.getCatalog(), null, null, new String[] { "TABLE" });
				ResultSet d = c.getMetaData().getColumns(c.getCatalog(), null, "Domain", null)) {
			while (t.next()) {
				tables.add(t.getString("TABLE_NAME"));
			}
			while (d.next()) {
				domainColumns.add(d.getString("COLUMN_NAME").toLowerCase());
			}
		}
		Set<String> expected = new TreeSet<>();
		// Table names must equal the enum constant names exactly, case included.
		for (DBUtils.TableNames name : DBUtils.TableNames.values()) {
			expected.add(name.name());
		}
		// Equality also means no table beyond the enum's exists, which holds only if the database
		// started empty.
		assertEquals(expected, tables);
		assertEquals(Set.of("createdby", "createdon", "description", "domainhome", "domainname", "owner"), domainColumns);
	}

	@Test
	void theAgentsFirstConnectionCreatesTheSchemaOnMySQL() throws Exception {
		String url = mysqlDatabase();
		Set<String> expected = new TreeSet<>();
		for (DBUtils.TableNames name : DBUtils.TableNames.values()) {
			expected.add(name.name());
		}
		// Dropping first means the check sees tables made by this run, not ones left by an earlier
		// one.
		dropTables(url, expected);
		Properties props = new Properties();
		props.setProperty("bw.agent.technology.type", "dbems");
		props.setProperty("bw.agent.technology.dbems.db.driver", "org.mariadb.jdbc.Driver");
		props.setProperty("bw.agent.technology.dbems.db.connectionURL", url.replace("jdbc:mariadb:", "jdbc:mysql:") + "?permitMysqlScheme");
		props.setProperty("bw.agent.technology.dbems.db.userName", "bwadmin");
		props.setProperty("bw.agent.technology.dbems.db.password", "bwadmin");
		props.setProperty("bw.agent.memberName", "agentA");

		BWDataSource.getInstance(props);

		// The tables are read back through the plain MariaDB URL of the same database.
		assertEquals(expected, tables(url));
	}

	@Test
	void theStatisticsDatabasesFirstConnectionCreatesItsTablesOnMariaDBAndMySQL() throws Exception {
		String url = mysqlDatabase();
		Set<String> expected = new TreeSet<>();
		for (StatsDBContract.TablesNames name : StatsDBContract.TablesNames.values()) {
			expected.add(name.name());
		}
		// The first pass uses the MariaDB URL and the second the MySQL-scheme variant; both reach
		// the same database.
		for (String statsUrl : new String[] { url, url.replace("jdbc:mariadb:", "jdbc:mysql:") + "?permitMysqlScheme" }) {
			// Tables are dropped before each pass, so the second pass must create them again
			// rather than find the first pass's.
			dropTables(url, expected);
			Properties props = new Properties();
			props.setProperty(StatsDBContract.STATS_JDBC_DATABASE_DRIVER, "org.mariadb.jdbc.Driver");
			props.setProperty(StatsDBContract.STATS_JDBC_URL, statsUrl);
			props.setProperty(StatsDBContract.STATS_JDBC_USER, "bwadmin");
			props.setProperty(StatsDBContract.STATS_JDBC_PASSWORD, "bwadmin");
			props.setProperty("bw.agent.memberName", "agentA");

			// Opening and closing one connection is enough to trigger table creation.
			new StatsDBSource(props).getConnection().close();

			// containsAll rather than equality, since the MySQL-scheme agent test leaves the
			// agent's tables in this same database.
			assertTrue(tables(url).containsAll(expected), statsUrl);
		}
	}

	/**
	 * Keeps everything up to the last slash and swaps the database name, so .../bwadmin becomes
	 * .../bwmysql.
	 */
	private static String mysqlDatabase() {
		String url = System.getenv("BW_TEST_MARIADB_URL");
		assumeTrue(url != null, "BW_TEST_MARIADB_URL is not set");
		return url.substring(0, url.lastIndexOf('/') + 1) + "bwmysql";
	}

	/**
	 * IF EXISTS keeps a missing table from raising an error, so this works on a fresh database
	 * too.
	 */
	private static void dropTables(String url, Set<String> names) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin"); Statement s = c.createStatement()) {
			for (String name : names) {
				s.execute("DROP TABLE IF EXISTS " + name);
			}
		}
	}

	/**
	 * Collects the names of all base tables in the connection's catalog.
	 */
	private static Set<String> tables(String url) throws Exception {
		Set<String> tables = new TreeSet<>();
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin");
				ResultSet t = c.getMetaData().getTables(c.getCatalog(), null, null, new String[] { "TABLE" })) {
			while (t.next()) {
				tables.add(t.getString("TABLE_NAME"));
			}
		}
		return tables;
	}
}

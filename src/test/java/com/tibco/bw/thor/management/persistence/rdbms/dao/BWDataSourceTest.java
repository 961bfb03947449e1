package com.tibco.bw.thor.management.persistence.rdbms.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.thor.management.persistence.rdbms.DBUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The agent's first connection creates the schema from the script of its database. The database
 * is the one that BW_TEST_POSTGRESQL_URL names (an empty database that user postgres owns, e.g.
 * jdbc:postgresql://127.0.0.1:5432/bwadmin); without it the test is skipped. No Oracle, SQL Server or DB2
 * server runs here: their scripts, found as the agent and the statistics source name them from the URL, are
 * held to make the tables and columns of the PostgreSQL ones.
 */
class BWDataSourceTest {

	@Test
	void theAgentsFirstConnectionCreatesTheSchemaOnPostgreSQL() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		Properties props = new Properties();
		props.setProperty("bw.agent.technology.type", "dbems");
		props.setProperty("bw.agent.technology.dbems.db.driver", "org.postgresql.Driver");
		props.setProperty("bw.agent.technology.dbems.db.connectionURL", url);
		props.setProperty("bw.agent.technology.dbems.db.userName", "postgres");
		props.setProperty("bw.agent.technology.dbems.db.password", "");
		props.setProperty("bw.agent.memberName", "agentA");

		BWDataSource.getInstance(props);

		Set<String> tables = new TreeSet<>();
		Set<String> domainColumns = new TreeSet<>();
		try (Connection c = DriverManager.getConnection(url, "postgres", "");
				ResultSet t = c.getMetaData().getTables(null, "public", null, new String[] { "TABLE" });
				ResultSet d = c.getMetaData().getColumns(null, "public", "domain", null)) {
			while (t.next()) {
				tables.add(t.getString("TABLE_NAME"));
			}
			while (d.next()) {
				domainColumns.add(d.getString("COLUMN_NAME"));
			}
		}
		Set<String> expected = new TreeSet<>();
		for (DBUtils.TableNames name : DBUtils.TableNames.values()) {
			expected.add(name.name().toLowerCase());
		}
		assertEquals(expected, tables);
		assertEquals(Set.of("createdby", "createdon", "description", "domainhome", "domainname", "owner"), domainColumns);
	}

	@Test
	void theOracleSQLServerAndDB2ScriptsMakeThePostgreSQLTables() throws Exception {
		for (String suffix : new String[] { "_script.sql", "_pm_script.sql" }) {
			Map<String, Set<String>> postgresql = tablesOf("sql/jdbc_postgresql" + suffix);
			for (String database : new String[] { "jdbc_oracle_thin", "jdbc_sqlserver", "jdbc_db2" }) {
				assertEquals(postgresql, tablesOf("sql/" + database + suffix), database + suffix);
			}
		}
	}

	/** Table name to column names, both in lower case, of each CREATE TABLE in the script. */
	private static Map<String, Set<String>> tablesOf(String path) throws Exception {
		Map<String, Set<String>> tables = new TreeMap<>();
		Set<String> columns = null;
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
				BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			for (String line = r.readLine(); line != null; line = r.readLine()) {
				String l = line.trim().toLowerCase();
				int create = l.indexOf("create table ");
				if (create >= 0) {
					columns = new TreeSet<>();
					tables.put(l.substring(create + 13).replace("if not exists ", "").split("[ (]")[0], columns);
				} else if (l.startsWith(")")) {
					columns = null;
				} else if (columns != null && !l.startsWith("primary key")) {
					columns.add(l.split(" ")[0]);
				}
			}
		}
		return tables;
	}
}

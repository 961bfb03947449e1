package com.tibco.bw.thor.management.persistence.rdbms.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.thor.management.persistence.rdbms.DBUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The agent's first connection creates the schema from the script of its database. The database
 * is the one that BW_TEST_POSTGRESQL_URL names (an empty database that user postgres owns, e.g.
 * jdbc:postgresql://127.0.0.1:5432/bwadmin); without it the test is skipped.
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
}

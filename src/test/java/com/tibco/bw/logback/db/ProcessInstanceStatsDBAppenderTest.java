/*
 * Runs the process-instance statistics appender against a real PostgreSQL database. Each test
 * recreates the table from the SQL script on the test classpath and configures a fresh Logback
 * context from inline XML that routes the statistics logger to the appender. It then logs lines,
 * stops the context and reads the table back. The table is dropped before use, so a table left by
 * an earlier run that failed holds no stale rows.
 */
package com.tibco.bw.logback.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

/**
 * The statistics appender as the node's logging configuration names it, on the PostgreSQL database that
 * BW_TEST_POSTGRESQL_URL names (user postgres; skipped when it is unset): each line logged to the process
 * instance statistics logger becomes a row.
 */
public class ProcessInstanceStatsDBAppenderTest {

	@Test
	void aLoggedStatisticsLineIsARowAndAShortLineNone() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// Without the URL the test is aborted and reported as skipped, not failed.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// Connects as postgres with an empty password. The one statement serves the setup, the
		// query and the final drop.
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement sql = db.createStatement()) {
			sql.execute("DROP TABLE IF EXISTS process_instance_stat_table");
			// The script is read from the test classpath. getResourceAsStream returns null when
			// the script is absent, so this line then throws a NullPointerException.
			sql.execute(new String(getClass().getResourceAsStream("/sql/jdbc_postgresql_process_instance_stats.sql").readAllBytes(),
					StandardCharsets.UTF_8));
			// A separate LoggerContext keeps this configuration apart from the default Logback
			// setup.
			LoggerContext context = new LoggerContext();
			JoranConfigurator configurator = new JoranConfigurator();
			configurator.setContext(context);
			// The appender gets its connections from a DriverManagerConnectionSource with the same
			// URL and user. The logger passes INFO and above, and additivity false keeps its lines
			// away from the root logger's appenders.
			configurator.doConfigure(new ByteArrayInputStream(("<configuration><appender name=\"PROCESSINSTANCESTATSAPPENDER\""
					+ " class=\"com.tibco.bw.logback.db.ProcessInstanceStatsDBAppender\"><connectionSource"
					+ " class=\"ch.qos.logback.core.db.DriverManagerConnectionSource\"><driverClass>org.postgresql.Driver</driverClass>"
					+ "<url>" + url + "</url><user>postgres</user></connectionSource></appender>"
					+ "<logger name=\"com.tibco.bw.statistics.processinstance\" level=\"INFO\" additivity=\"false\">"
					+ "<appender-ref ref=\"PROCESSINSTANCESTATSAPPENDER\"/></logger></configuration>").getBytes(StandardCharsets.UTF_8)));
			// Lines logged here or to any logger named below it reach the appender.
			Logger stats = context.getLogger("com.tibco.bw.statistics.processinstance");
			// Fifteen comma-separated fields. In the expected row, field 1 becomes
			// application_name, field 6 jobid, field 10 process_instaceid, field 13 elasped_time
			// and field 15 status.
			stats.info("orders.app,1.0,orders.module,1.0.0,orders.Main,7,,,orders.Main,bw0a1,1700000000000,1700000000250,250,40,COMPLETED");
			// A line with only three fields must produce no row.
			stats.info("orders.app,1.0,too short");
			// Stopping the context stops its appenders before the table is read.
			context.stop();

			List<String> rows = new ArrayList<String>();
			try (ResultSet result = sql.executeQuery("SELECT application_name, jobid, process_instaceid, elasped_time, status"
					+ " FROM process_instance_stat_table")) {
				while (result.next()) {
					rows.add(result.getString(1) + " " + result.getString(2) + " " + result.getString(3) + " " + result.getString(4)
							+ " " + result.getString(5));
				}
			}
			sql.execute("DROP TABLE process_instance_stat_table");
			// Exactly one row is expected, the one from the full line.
			assertEquals(List.of("orders.app 7 bw0a1 250 COMPLETED"), rows);
		}
	}

	@Test
	void aLineWhoseLastFieldsAreEmptyIsStillARow() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement sql = db.createStatement()) {
			sql.execute("DROP TABLE IF EXISTS process_instance_stat_table");
			sql.execute(new String(getClass().getResourceAsStream("/sql/jdbc_postgresql_process_instance_stats.sql").readAllBytes(),
					StandardCharsets.UTF_8));
			LoggerContext context = new LoggerContext();
			JoranConfigurator configurator = new JoranConfigurator();
			configurator.setContext(context);
			configurator.doConfigure(new ByteArrayInputStream(("<configuration><appender name=\"PROCESSINSTANCESTATSAPPENDER\""
					+ " class=\"com.tibco.bw.logback.db.ProcessInstanceStatsDBAppender\"><connectionSource"
					+ " class=\"ch.qos.logback.core.db.DriverManagerConnectionSource\"><driverClass>org.postgresql.Driver</driverClass>"
					+ "<url>" + url + "</url><user>postgres</user></connectionSource></appender>"
					+ "<logger name=\"com.tibco.bw.statistics.processinstance\" level=\"INFO\" additivity=\"false\">"
					+ "<appender-ref ref=\"PROCESSINSTANCESTATSAPPENDER\"/></logger></configuration>").getBytes(StandardCharsets.UTF_8)));
			context.getLogger("com.tibco.bw.statistics.processinstance")
					.info("orders.app,1.0,orders.module,1.0.0,orders.Main,8,,,orders.Main,bw0a2,1700000000000,,,,");
			context.stop();

			try (ResultSet result = sql.executeQuery("SELECT jobid, process_instaceid, status FROM process_instance_stat_table")) {
				assertTrue(result.next(), "no row");
				// The status column reads as an empty string rather than NULL, hence the trailing
				// space; a NULL would print as null.
				assertEquals("8 bw0a2 ", result.getString(1) + " " + result.getString(2) + " " + result.getString(3));
			}
			sql.execute("DROP TABLE process_instance_stat_table");
		}
	}
}

/*
 * Runs the agent's FTL statistics collector and an application node's FTL publisher side by side
 * on one in-process realm. It then waits for a published activity record to appear as a row of
 * ActivityLoggingStats. The collector comes from MonitorListenerFactory with FTL as monitor
 * provider and a database statistics provider. The node side is an FTLProvider that reads its
 * member name from a bwagent.ini under the BW home and the realm URL from a system property. The
 * collector is started before anything is published and is stopped in the finally block.
 */
package com.tibco.bw.thor.management.transport.monitor.ftl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.execution.stats.ftl.client.FTLProvider;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.transport.monitor.MonitorListener;
import com.tibco.bw.thor.management.transport.monitor.MonitorListenerFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The agent's statistics collector on FTL stores what an application node's FTL publisher sends, in the
 * statistics database that BW_TEST_POSTGRESQL_URL names (see BWDataSourceTest); without it the test is skipped.
 */
class FTLMonitorListenerTest {

	@TempDir
	Path home;

	@Test
	void activityStatsPublishedByANodeBecomeRowsOfTheAgentsStatisticsDatabase() throws Exception {
		collectsAfter(false);
	}

	@Test
	void aCollectorStoppedAndStartedAgainCollectsAgain() throws Exception {
		collectsAfter(true);
	}

	/**
	 * When restart is true, the collector is stopped and started once more before any record is
	 * sent, so the check shows that a restarted collector receives again.
	 */
	private void collectsAfter(boolean restart) throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		String realm = "inprocess://collector-test";
		Properties agent = new Properties();
		agent.setProperty("bw.agent.memberName", "node1");
		agent.setProperty("bw.monitor.provider", "FTL");
		agent.setProperty("bw.monitor.ftlrealmserverurl", realm);
		agent.setProperty("bw.monitor.ftlapplicationname", "bwadminstats");
		agent.setProperty("bw.monitor.ftlendpoint", "bwadmin-stats-endpoint");
		agent.setProperty("bw.agent.technology.statsProvider", "db");
		agent.setProperty("bw.agent.technology.statsProvider.db.driver", "org.postgresql.Driver");
		agent.setProperty("bw.agent.technology.statsProvider.db.connectionURL", url);
		agent.setProperty("bw.agent.technology.statsProvider.db.userName", "postgres");
		agent.setProperty("bw.agent.technology.statsProvider.db.password", "");
		MonitorListener collector = MonitorListenerFactory.getInstance(agent);
		collector.startListener();
		if (restart) {
			collector.stopListener();
			collector.startListener();
		}

		if (System.getProperty("BW_HOME") == null) {
			System.setProperty("BW_HOME", home.resolve("bw/6.5").toString());
		}
		Path ini = SetupUtils.getConfigurationPath(SetupUtils.getBW6Home()).resolve("bwagent.ini");
		Files.createDirectories(ini.getParent());
		Files.writeString(ini, "bw.agent.memberName=node1\n");
		System.setProperty("bw.monitor.ftlrealmserverurl", realm);
		FTLProvider node = new FTLProvider();
		node.initConnection();
		// A process instance id made unique by nanoTime keeps rows left in the database by earlier
		// runs from matching the query.
		String processInstanceId = "pi-" + System.nanoTime();
		ActivityInstanceStats stats = new ActivityInstanceStats();
		stats.setApplicationName("orders.app");
		stats.setActivityName("LogOrder");
		stats.setProcessInstanceId(processInstanceId);
		stats.setActivityStartTime("2026-01-02 03:04:05:006");
		stats.setActivityDurationTime(12);
		stats.setActivityInput(new String[] { "order 42" });
		ArrayList<ActivityInstanceStats> batch = new ArrayList<ActivityInstanceStats>();
		batch.add(stats);

		try (Connection db = DriverManager.getConnection(url, "postgres", "")) {
			PreparedStatement query = db.prepareStatement("SELECT activityName, applicationName, activityDurationTime, activityStartTime,"
					+ " activityinput FROM ActivityLoggingStats WHERE processInstanceId = ?");
			query.setString(1, processInstanceId);
			ResultSet row = null;
			// The loop runs at most 100 times, 100 ms apart, and republishes on every 20th pass
			// (passes 0, 20, 40, 60 and 80), so a batch sent before the collector is receiving is
			// sent again. Once a matching row exists, row.next() in the condition leaves the
			// cursor on it.
			for (int i = 0; i < 100 && (row == null || !row.next()); i++) {
				if (i % 20 == 0) {
					node.publishActivityExecutionStats(batch);
				}
				Thread.sleep(100);
				row = query.executeQuery();
			}
			// getRow() is 0 when the loop ran out without finding a row, which makes this
			// assertion fail with its message.
			assertTrue(row.getRow() > 0, "no row for the published activity");
			assertEquals("LogOrder", row.getString(1));
			assertEquals("orders.app", row.getString(2));
			assertEquals(12, row.getLong(3));
			assertTrue(row.getLong(4) > 0, "the start time is stored as milliseconds");
			assertTrue(row.getString(5).contains("order 42"), row.getString(5));
		} finally {
			collector.stopListener();
		}
	}
}

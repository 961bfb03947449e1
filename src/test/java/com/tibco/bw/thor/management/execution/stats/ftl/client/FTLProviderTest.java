/*
 * Publishes one activity statistic through FTLProvider into an in-process FTL realm and reads it
 * back through a subscriber that filters on the agent's message type. The member name comes from a
 * bwagent.ini written under the BW home. The realm URL comes from a system property, and both are
 * set before the provider connects.
 */
package com.tibco.bw.thor.management.execution.stats.ftl.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The application node's FTL statistics publisher, read back by a subscriber of the agent's kind. */
class FTLProviderTest {

	@TempDir
	Path home;

	@Test
	void publishesActivityStatsAsOneSubmessageEachUnderTheAgentsType() throws Exception {
		// An already set BW_HOME is kept, so the ini below is then written under that home instead
		// of the temporary one.
		if (System.getProperty("BW_HOME") == null) {
			System.setProperty("BW_HOME", home.resolve("bw/6.5").toString());
		}
		Path ini = SetupUtils.getConfigurationPath(SetupUtils.getBW6Home()).resolve("bwagent.ini");
		Files.createDirectories(ini.getParent());
		Files.writeString(ini, "bw.agent.memberName=node1\n");
		System.setProperty("bw.monitor.ftlrealmserverurl", "inprocess://stats-test");

		Realm agentRealm = FTL.connectToRealmServer("inprocess://stats-test", "bwadminstats", null);
		List<Message> received = new ArrayList<Message>();
		EventQueue queue = agentRealm.createEventQueue();
		// The matcher selects messages whose type is the member name node1 from the ini, a bar,
		// and activitystats.
		queue.addSubscriber(agentRealm.createSubscriber("bwadmin-stats-endpoint",
				agentRealm.createContentMatcher("{\"type\":\"node1|activitystats\"}"), null),
				(messages, q) -> received.addAll(messages));

		FTLProvider provider = new FTLProvider();
		provider.initConnection();
		ActivityInstanceStats stats = new ActivityInstanceStats();
		stats.setActivityName("Log");
		stats.setProcessInstanceId("42");
		stats.setActivityDurationTime(7);
		ArrayList<ActivityInstanceStats> batch = new ArrayList<ActivityInstanceStats>();
		batch.add(stats);
		// An empty process batch is published first, and the single received message shows that
		// nothing from it matches the activity subscriber.
		provider.publishProcessExecutionStats(new ArrayList<Object>());
		provider.publishActivityExecutionStats(batch);
		queue.dispatch();
		queue.dispatch();

		assertEquals(1, received.size(), "only the activity message matches the agent's activity subscriber");
		// Each stat becomes one submessage in the message array field, so one stat gives one row.
		Message[] rows = received.get(0).getMessageArray("message");
		assertEquals(1, rows.length);
		assertEquals("Log", rows[0].getString("activityName"));
		assertEquals("42", rows[0].getString("processInstanceId"));
		assertEquals(7, rows[0].getLong("activityDurationTime"));
		// A field the stat never set reads back as null.
		assertNull(rows[0].getString("activityEndTime"));
		agentRealm.close();
	}
}

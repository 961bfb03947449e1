/*
 * Checks that configuring an application through the mockdata admin client reports a sync state
 * only for those of the agent's app nodes that hold the application. The test seeds TestData from
 * agent properties and creates HR-AppNode03 on agent mercury.acme.com. It then configures
 * PayrollApp in HR-AppSpace and reads the per-node states from the reply map.
 */
package com.tibco.bw.thor.management.transport.mock.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.tibco.bw.thor.management.persistence.test.TestData;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The admin client of the mockdata technology answers from the seeded TestData.
 */
class BWMockDataAdminClientTest {

	@TempDir
	Path home;

	@Test
	void configuringAnApplicationSkipsANewNodeOfTheAgentThatHasNoInstanceOfIt() throws Exception {
		// An existing TIBCO_HOME is kept; only when none is set does the test point it at its
		// temporary directory.
		if (System.getProperty("TIBCO_HOME") == null) {
			System.setProperty("TIBCO_HOME", home.toString());
		}
		Properties props = new Properties();
		props.setProperty("bw.agent.memberName", "mercury.acme.com");
		props.setProperty("bw.agent.http.port", "8079");
		TestData data = new TestData();
		data.initData(props);
		BWMockDataAdminClient client = new BWMockDataAdminClient(data);

		Map<String, Object> node = new HashMap<String, Object>();
		node.put("domainName", "QA-Domain");
		node.put("appSpaceName", "HR-AppSpace");
		node.put("agentName", "mercury.acme.com");
		node.put("appNodeName", "HR-AppNode03");
		assertEquals("success", client.syncInvokeRemoteMethod("createappnode", node).get("status"));

		Map<String, Object> configure = new HashMap<String, Object>();
		configure.put("domainName", "QA-Domain");
		configure.put("appSpaceName", "HR-AppSpace");
		configure.put("agentName", "mercury.acme.com");
		configure.put("appName", "PayrollApp");
		configure.put("profileName", "default.substvar");
		Map<String, Object> reply = client.syncInvokeRemoteMethod("configureapp", configure);

		assertEquals("success", reply.get("status"));
		// The reply holds a state keyed by app node name. The seeded node HR-AppNode01 is expected
		// as OutOfSync, and the new node, which has no instance of the application, is expected to
		// be missing.
		assertEquals("OutOfSync", reply.get("HR-AppNode01"));
		assertFalse(reply.containsKey("HR-AppNode03"));
	}
}

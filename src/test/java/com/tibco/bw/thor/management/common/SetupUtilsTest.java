/*
 * Feeds SetupUtils.upgradeConfigFile an old-style agent ini written to a temporary directory and
 * checks three settings in the map it returns.
 */
package com.tibco.bw.thor.management.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SetupUtilsTest {

	@TempDir
	Path dir;

	@Test
	void upgradingAnOldAgentConfigKeepsItsStatsProviderAndGovernanceSettings() throws Exception {
		Path ini = Files.writeString(dir.resolve("bwagent.ini"), "admin.mode=enterprise\nmemberName=m1\nbwadmin.cluster.name=net\n"
				+ "http.port=8079\nhttp.host=localhost\nhttp.access.log.config=access.xml\nadmin.persistence.type=as\n"
				+ "bw.agent.technology.statsProvider=ftl\nbw.governance.enabled=true\nbw.governance.jms.server.url=tcp://localhost:7222\n");
		Map<String, Object> config = SetupUtils.upgradeConfigFile(ini);
		assertEquals("ftl", config.get("bw.agent.technology.statsProvider"));
		// The governance flag comes back as a Boolean true rather than the file's text, while the
		// stats provider and the server URL keep their text.
		assertEquals(true, config.get("bw.governance.enabled"));
		assertEquals("tcp://localhost:7222", config.get("bw.governance.jms.server.url"));
	}
}

/*
 * Drives the admin command line against an agent on MariaDB. One test creates a domain and reads
 * it back along with the agent list. The other restarts the message broker first and then checks
 * that commands get through again. Each bwadmin call is its own request, and its exit code and
 * output are kept in a Result that is checked only after all the calls are made.
 */
package com.tibco.bw.thor.admin.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.thor.admin.agent.AgentOnDatabase;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The admin command line in enterprise mode against an agent on the MariaDB database that
 * BW_TEST_MARIADB_URL names (user bwadmin, password bwadmin; skipped without it): requests to the
 * agent travel over an embedded message broker.
 */
class EnterpriseModeTest {

	@TempDir
	Path tibcoHome;

	@Test
	void createsADomainThroughTheAgentAndShowsIt() throws Exception {
		String url = System.getenv("BW_TEST_MARIADB_URL");
		assumeTrue(url != null, "BW_TEST_MARIADB_URL is not set");
		String name = "D" + System.nanoTime();
		try (AgentOnDatabase agent = new AgentOnDatabase(tibcoHome, "org.mariadb.jdbc.Driver", url, "bwadmin", "bwadmin")) {
			AgentOnDatabase.Result created = agent.bwadmin("create", "domain", name);
			AgentOnDatabase.Result shown = agent.bwadmin("show", "domains");
			AgentOnDatabase.Result agents = agent.bwadmin("show", "agents");
			AgentOnDatabase.Result unregistered = agent.bwadmin("unregisteragent", "-d", name, "domain", "agentA");

			assertEquals(0, created.exit(), created.out());
			assertTrue(created.out().contains("Domain created successfully: name " + name), created.out());
			// The name must stand between whitespace somewhere after the Domains heading, so a
			// longer name that merely contains it does not count.
			assertTrue(shown.out().matches("(?s).*Domains:.*\\s" + name + "\\s.*"), shown.out());
			assertTrue(agents.out().matches("(?s).*\\nagentA\\s+Running\\s.*"), agents.out());
			assertEquals(0, unregistered.exit(), unregistered.out());
		}
	}

	@Test
	void theAgentServesRequestsAgainAfterTheMessageServerRestarts() throws Exception {
		String url = System.getenv("BW_TEST_MARIADB_URL");
		assumeTrue(url != null, "BW_TEST_MARIADB_URL is not set");
		String name = "D" + System.nanoTime();
		try (AgentOnDatabase agent = new AgentOnDatabase(tibcoHome, "org.mariadb.jdbc.Driver", url, "bwadmin", "bwadmin")) {
			agent.restartBroker();
			AgentOnDatabase.Result created = agent.bwadmin("create", "domain", name);
			// Right after the restart the first create may fail while the agent reconnects. It is
			// retried once a second, at most ten more times, and the loop ends on the first exit
			// code 0.
			for (int i = 0; created.exit() != 0 && i < 10; i++) {
				Thread.sleep(1000);
				created = agent.bwadmin("create", "domain", name);
			}

			assertEquals(0, created.exit(), created.out());
		}
	}
}

/*
 * Starts an agent on a PostgreSQL database, writes one Domain row straight through JDBC, then
 * reads /domains from the agent's HTTP API and checks that the row comes back as JSON with its
 * description and owner. The agent must be open before the insert, since the agent is what creates
 * the schema that the row goes into.
 */
package com.tibco.bw.thor.admin.agent.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.thor.admin.agent.AgentOnDatabase;

import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * startagent on the PostgreSQL database that BW_TEST_POSTGRESQL_URL names (user postgres; skipped
 * without it) and an embedded message broker: the agent creates its schema and answers the public
 * API from the database.
 */
class BW6AdminAgentLifecycleCommandTest {

	@TempDir
	Path tibcoHome;

	@Test
	void startAgentAnswersTheDomainsOfItsDatabaseAsJson() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// The nanoTime suffix keeps this name apart from rows that earlier runs left in the same
		// database, since nothing here deletes them.
		String name = "Domain" + System.nanoTime();
		try (AgentOnDatabase agent = new AgentOnDatabase(tibcoHome, "org.postgresql.Driver", url, "postgres", "")) {
			try (Connection c = DriverManager.getConnection(url, "postgres", "");
					PreparedStatement insert = c.prepareStatement(
							"INSERT INTO Domain (domainName, description, createdOn, owner, createdby) VALUES (?, ?, ?, ?, ?)")) {
				insert.setString(1, name);
				insert.setString(2, "made by the test");
				insert.setString(3, "2026/01/02 03:04:05");
				insert.setString(4, "alex");
				insert.setString(5, "alex");
				insert.executeUpdate();
			}

			HttpResponse<String> domains = agent.get("/domains");

			assertEquals(200, domains.statusCode(), domains.body());
			JsonNode domain = null;
			// Keeps the last element of the returned array whose name equals the inserted one, so
			// other domains on a shared database are passed over.
			for (JsonNode d : new ObjectMapper().readTree(domains.body())) {
				domain = name.equals(d.get("name").asText()) ? d : domain;
			}
			assertEquals("made by the test", domain.get("description").asText(), domains.body());
			assertEquals("alex", domain.get("owner").asText());
		}
	}
}

/*
 * Opens a BWASDataManager as an ActiveSpaces server member with its data store in a JUnit
 * temporary directory. Each test opens its own network name, stores domains, installed software or
 * agents, and reads them back through the query builders. Lookups by name return null once a row
 * is deleted. Filtered queries return collections whose sizes the tests check.
 */
package com.tibco.bw.thor.management.persistence.as;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery.InstallSoftwareQueryBuilder;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The agent's data manager on ActiveSpaces, as the seeding agent opens it: rows stored, found by name and filter, removed. */
class BWASDataManagerTest {

	/**
	 * JUnit makes a fresh directory for each test and removes it afterwards; open passes it as the
	 * data store location.
	 */
	@TempDir
	Path dataStore;

	@Test
	void storesFindsAndRemovesDomainsWithTheirAgents() throws Exception {
		BWASDataManager adm = open("bwtest");

		// Two domains share one owner; only QA-Domain gets an agent configuration.
		for (String name : new String[] { "QA-Domain", "Sales" }) {
			Domain domain = new Domain();
			domain.setName(name);
			domain.setOwner("admin");
			adm.createDomain(domain);
		}
		adm.addBWAgentToDomain("QA-Domain", new DomainConfig("QA-Domain", "/domains/QA-Domain", "agentA"));

		// "qa*" matches "QA-Domain" despite the case difference but not "Sales", so exactly one
		// domain comes back.
		Collection<Domain> found = adm.getAllDomains(DomainQueryBuilder.newQuery().withFilter("qa*").build());
		assertEquals(1, found.size(), "the filter is a case-insensitive pattern");
		Domain qa = found.iterator().next();
		assertEquals("QA-Domain", qa.getName());
		// The found domain carries the agent configuration added above, not just its own row.
		assertEquals("agentA", qa.getDomainConfigs().iterator().next().getAgentName());
		// With no filter, both domains are returned.
		assertEquals(2, adm.getAllDomains(DomainQueryBuilder.newQuery().build()).size());

		// Deleting by the domain object removes it from name lookups while Sales keeps its owner.
		adm.deleteDomain(qa);
		assertNull(adm.getDomain(DomainQueryBuilder.newQuery().withName("QA-Domain").build()));
		assertEquals("admin", adm.getDomain(DomainQueryBuilder.newQuery().withName("Sales").build()).getOwner());
	}

	@Test
	void installedSoftwareIsFoundAndRemovedByProductMachineHomeVersionAndName() throws Exception {
		BWASDataManager adm = open("bwsoftware");
		InstalledSoftware bw = new InstalledSoftware("BusinessWorks", "6.5", "001", "/opt/tibco/bw/6.5", null, "bw", "1", "hostA", "/opt/tibco");
		// The description is set apart from the constructor and is not named by the lookup query
		// below.
		bw.setDescription("runtime");
		adm.addInstalledSoftware("hostA", bw);

		// Machine, home, product type, version and name all repeat values given to the
		// constructor, so the query identifies the row exactly.
		InstallSoftwareQueryBuilder query = InstallSoftwareQueryBuilder.newQuery().withMachineName("hostA").withTibcoHome("/opt/tibco")
				.withProductType("bw").withProductVersion("6.5").withProductName("BusinessWorks");
		assertNotNull(adm.getInstalledSoftware(query.build()), "the query names every key field; the description is no key");
		assertEquals("runtime", adm.getInstalledSoftware(query.build()).getDescription());
		// The same query that found the row must find nothing once it is deleted.
		adm.deleteInstalledSoftware(bw);
		assertNull(adm.getInstalledSoftware(query.build()));
	}

	@Test
	void agentsMatchEveryConditionOfTheQuery() throws Exception {
		BWASDataManager adm = open("bwagents");
		// Two agents on different machines that share home and version.
		for (String[] a : new String[][] { { "agentA", "hostA" }, { "agentB", "hostB" } }) {
			AgentInfo agent = new AgentInfo();
			agent.setName(a[0]);
			agent.setMachineName(a[1]);
			agent.setTibcoHome("/opt/tibco");
			agent.setVersion("6.5");
			adm.addBWAgent(agent);
		}
		// Both agents have version 6.5, so a single result shows the version condition narrows the
		// machine condition rather than replacing it.
		Collection<AgentInfo> found = adm.getAllAgents(AgentQuery.newQueryBuilder().withMachineName("hostB").withVersion("6.5").build());
		assertEquals(1, found.size(), "the version narrows the machine's agents, it does not replace the machine");
		assertEquals("agentB", found.iterator().next().getName());
	}

	/**
	 * Configures a server-role member named agentA on the given network, storing data under the
	 * temporary directory.
	 */
	private BWASDataManager open(String network) throws Exception {
		Properties props = new Properties();
		props.setProperty("bw.agent.technology.type", "ActiveSpaces");
		props.setProperty("bw.agent.memberName", "agentA");
		props.setProperty("bw.agent.networkName", network);
		props.setProperty("bw.agent.technology.as.role", "server");
		props.setProperty("bw.agent.technology.as.dataStoreLocation", dataStore.toString());
		return new BWASDataManager(props);
	}
}

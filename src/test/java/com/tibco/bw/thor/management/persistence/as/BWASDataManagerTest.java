package com.tibco.bw.thor.management.persistence.as;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The agent's data manager on ActiveSpaces, as the seeding agent opens it: rows stored, found by name and filter, removed. */
class BWASDataManagerTest {

	@TempDir
	Path dataStore;

	@Test
	void storesFindsAndRemovesDomainsWithTheirAgents() throws Exception {
		Properties props = new Properties();
		props.setProperty("bw.agent.technology.type", "ActiveSpaces");
		props.setProperty("bw.agent.memberName", "agentA");
		props.setProperty("bw.agent.networkName", "bwtest");
		props.setProperty("bw.agent.technology.as.role", "server");
		props.setProperty("bw.agent.technology.as.dataStoreLocation", dataStore.toString());
		BWASDataManager adm = new BWASDataManager(props);

		for (String name : new String[] { "QA-Domain", "Sales" }) {
			Domain domain = new Domain();
			domain.setName(name);
			domain.setOwner("admin");
			adm.createDomain(domain);
		}
		adm.addBWAgentToDomain("QA-Domain", new DomainConfig("QA-Domain", "/domains/QA-Domain", "agentA"));

		Collection<Domain> found = adm.getAllDomains(DomainQueryBuilder.newQuery().withFilter("qa*").build());
		assertEquals(1, found.size(), "the filter is a case-insensitive pattern");
		Domain qa = found.iterator().next();
		assertEquals("QA-Domain", qa.getName());
		assertEquals("agentA", qa.getDomainConfigs().iterator().next().getAgentName());
		assertEquals(2, adm.getAllDomains(DomainQueryBuilder.newQuery().build()).size());

		adm.deleteDomain(qa);
		assertNull(adm.getDomain(DomainQueryBuilder.newQuery().withName("QA-Domain").build()));
		assertEquals("admin", adm.getDomain(DomainQueryBuilder.newQuery().withName("Sales").build()).getOwner());
	}
}

/*
 * Exercises BWRDBMSDataManager against the PostgreSQL database named by BW_TEST_POSTGRESQL_URL;
 * assumeTrue skips each test when it is unset. Entries are built by entry under domain QA-Domain
 * with an empty path and parent "root". Names get a System.nanoTime suffix so rows left by earlier
 * runs, which nothing here deletes, do not collide. One test lists the root. The other updates a
 * component's auto-start flag and reads the archive back with its modules.
 */
package com.tibco.bw.thor.management.persistence.rdbms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The agent's archive store on the database that BW_TEST_POSTGRESQL_URL names (see BWDataSourceTest);
 * without it the tests are skipped.
 */
class BWRDBMSDataManagerTest {

	@Test
	void theRootListingWithoutADomainHoldsTheRootEntries() throws Exception {
		BWRDBMSDataManager manager = manager();
		// The nanoTime suffix keeps this folder's name distinct from entries stored by previous
		// runs.
		String name = "folder" + System.nanoTime();
		manager.uploadEarFile(null, entry(name, "Folder"));

		// A query with no domain lists the root, and the new folder's name must be a key of the
		// returned map.
		assertTrue(manager.getAllEarFileAndFoldersByParentDirectory(EarFileQuery.EarFileQueryBuilder.newQuery().build())
				.containsKey(name));
	}

	@Test
	void settingAComponentsAutoStartKeepsTheArchivesModules() throws Exception {
		BWRDBMSDataManager manager = manager();
		EarFile ear = entry("app" + System.nanoTime() + ".ear", "File");
		Module module = new Module();
		module.setName("app.module");
		module.setVersion("1.0.0");
		ear.setModules(List.of(module));
		BWComponent component = new BWComponent();
		component.setName("Start");
		ear.setComponents(List.of(component));
		manager.uploadEarFile(null, ear);

		// Domain, file name and empty path match what entry stored, which is how the update
		// locates the archive.
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName("QA-Domain")
				.withEarFileName(ear.getFileName()).withEarFilePath("").build();
		assertTrue(manager.updateAutoStartPropertyOfComponent(query, "Start", true));

		// withModuleData(true) asks for modules as well, so the check below sees whether the
		// update kept them.
		EarFile stored = manager.getEarFile(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName("QA-Domain")
				.withEarFileName(ear.getFileName()).withEarFilePath("").withModuleData(true).build());
		assertEquals("app.module", stored.getModules().iterator().next().getName());
		assertTrue(stored.getComponents().iterator().next().isAutoStart());
	}

	/**
	 * Builds a root-level entry in QA-Domain with an empty path and no profiles; type is "Folder"
	 * or "File".
	 */
	private static EarFile entry(String name, String type) {
		EarFile ear = new EarFile();
		ear.setDomainName("QA-Domain");
		ear.setFileName(name);
		ear.setEarFilePath("");
		ear.setEntryType(type);
		ear.setParent("root");
		ear.setProfileNames(new ArrayList<String>());
		return ear;
	}

	/**
	 * Connects as postgres with an empty password; assumeTrue makes the test skipped, not failed,
	 * when no URL is set.
	 */
	private static BWRDBMSDataManager manager() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		Properties props = new Properties();
		props.setProperty("bw.agent.technology.type", "dbems");
		props.setProperty("bw.agent.technology.dbems.db.driver", "org.postgresql.Driver");
		props.setProperty("bw.agent.technology.dbems.db.connectionURL", url);
		props.setProperty("bw.agent.technology.dbems.db.userName", "postgres");
		props.setProperty("bw.agent.technology.dbems.db.password", "");
		props.setProperty("bw.agent.memberName", "agentA");
		return new BWRDBMSDataManager(props);
	}
}

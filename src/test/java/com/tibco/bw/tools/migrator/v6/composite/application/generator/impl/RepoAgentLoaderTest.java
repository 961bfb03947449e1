/*
 * Loads two small local projects one after the other through RepoAgentLoader and compares the
 * engine's process model names after each load. project writes a folder with a vcrepo.dat and
 * minimal process definitions. processes lists Engine.getModels in the order the engine gives
 * them.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ProcessModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The process selection page and the migrators load the older project through RepoAgentLoader, then
 * read its processes from the engine: the engine must read the project loaded, and the next one when
 * another project is loaded.
 */
class RepoAgentLoaderTest {

	@TempDir
	Path dir;

	/**
	 * Read when each test instance is made, before any load, so that restore can put back the
	 * value that was in force before the test ran.
	 */
	private final String repoDir = System.getProperty("bw.repo.dir");

	@AfterEach
	void restore() {
		// A value that was absent is cleared rather than set, because System.setProperty rejects
		// null.
		if (repoDir == null) {
			System.clearProperty("bw.repo.dir");
		} else {
			System.setProperty("bw.repo.dir", repoDir);
		}
	}

	private String project(String name, String... processes) throws Exception {
		Path p = dir.resolve(name);
		Files.createDirectories(p.resolve("Processes"));
		Files.writeString(p.resolve("vcrepo.dat"), "RepoType=Local\n");
		for (String process : processes) {
			Files.writeString(p.resolve("Processes/" + process + ".process"),
					"<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>Processes/"
							+ process + ".process</pd:name></pd:ProcessDefinition>");
		}
		return p.toString();
	}

	private static List<String> processes() {
		List<String> names = new ArrayList<String>();
		for (ProcessModel model : Engine.getModels()) {
			names.add(model.getName());
		}
		return names;
	}

	@Test
	void theEngineReadsTheProcessesOfTheProjectLoaded() throws Exception {
		String orders = project("Orders", "Main", "Sub");
		String billing = project("Billing", "Invoice");

		assertEquals("Orders", new RepoAgentLoader(orders, new ArrayList<String>()).load().getProjectName());
		// The model names carry a leading slash, although each pd:name holds Processes/... without
		// one.
		assertEquals(List.of("/Processes/Main.process", "/Processes/Sub.process"), processes());

		new RepoAgentLoader(billing, new ArrayList<String>()).load();
		// Only Invoice is left, so the second load replaces the first project's models instead of
		// adding to them.
		assertEquals(List.of("/Processes/Invoice.process"), processes());
	}
}

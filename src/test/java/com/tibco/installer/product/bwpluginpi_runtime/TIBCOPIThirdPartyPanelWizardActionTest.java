/*
 * Checks the PI driver panel action of this package in console, silent and GUI modes through
 * InstallerRun. It is checked against the same driver messages and the same pi.jdbc.* variables as
 * the JDBC action. One empty jar file in a temporary directory shared by all tests is the valid
 * answer, and a path under it that does not exist is the rejected one.
 */
package com.tibco.installer.product.bwpluginpi_runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tibco.installer.util.InstallerRun;
import com.tibco.installer.util.InstallerRun.Result;

class TIBCOPIThirdPartyPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String jar;

	@BeforeAll
	static void files() throws Exception {
		// The file's content is never read by the tests, only its path and name.
		jar = Files.createFile(dir.resolve("pijdbc.jar")).toString();
	}

	@Test
	void consoleAsksAgainForAMissingDriverAndSetsTheDriverVariables() throws Exception {
		// Answers in order: a jar that does not exist, the real jar, then the final line "1"; the
		// rejection message must show up between them.
		Result r = InstallerRun.console(TIBCOPIThirdPartyPanelWizardAction.class, dir + "/none.jar", jar, "1");
		assertTrue(r.out().contains("PI JDBC Driver does not exist. Please provide a valid location."), r.out());
		// The exact map is expected, so the two directory variables must both hold the temp
		// directory and the jar name must hold only "pijdbc.jar".
		assertEquals(Map.of("pi.jdbc.driver.dir", dir.toString(), "pi.jdbc.driver.jar.name", "pijdbc.jar", "pi.jdbc.driver.dir.esc", dir.toString()), r.variables());
	}

	@Test
	void silentFileSetsTheDriverAndNoPathEndsWithStatusOne() throws Exception {
		assertEquals("pijdbc.jar", InstallerRun.silent(TIBCOPIThirdPartyPanelWizardAction.class, dir, "pi.jdbc.driver.path=" + jar).variables().get("pi.jdbc.driver.jar.name"));
		// A silent file whose path key is empty must exit with status 1, and no variable line may
		// be printed.
		Result bad = InstallerRun.silent(TIBCOPIThirdPartyPanelWizardAction.class, dir, "pi.jdbc.driver.path=");
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheDriverOnNext() throws Exception {
		// The same jar is typed into the classic panel (false) and the new panel (true); both must
		// end with Next and set the jar name.
		assertEquals("pijdbc.jar", InstallerRun.gui(false, () -> new TIBCOPIThirdPartyPanelWizardAction().run(), jar).get("pi.jdbc.driver.jar.name"));
		assertEquals("pijdbc.jar", InstallerRun.gui(true, () -> new TIBCOPIThirdPartyPanelWizardAction().run(), jar).get("pi.jdbc.driver.jar.name"));
	}
}

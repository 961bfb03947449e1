/*
 * Tests the Oracle drivers panel action, which asks for a JDBC driver jar and an AQ API jar and
 * records each as a full path, a directory, a file name and escaped copies. Both jars are empty
 * files created once for the class. Console and GUI inputs come in the order JDBC driver, then AQ
 * API.
 */
package com.tibco.installer.product.bwpluginoracleebs_runtime;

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

class TIBCOOracleDriversPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String jdbc, aq;

	@BeforeAll
	static void files() throws Exception {
		jdbc = Files.createFile(dir.resolve("ojdbc8.jar")).toString();
		aq = Files.createFile(dir.resolve("aqapi.jar")).toString();
	}

	@Test
	void consoleAsksAgainForAMissingDriverAndSetsTheDriverVariables() throws Exception {
		// The first answer is a missing jar, which brings the retry message; then come the two
		// jars and the answer 1.
		Result r = InstallerRun.console(TIBCOOracleDriversPanelWizardAction.class, dir + "/none.jar", jdbc, aq, "1");
		assertTrue(r.out().contains("Oracle JDBC Driver Package does not exist. Please provide a valid package."), r.out());
		// Ten variables in all: ojdbc8.jar and aqapi.jar in dir each give a path, a directory and
		// a file name, and each path and directory also gets an .esc copy, which equals the plain
		// value for these paths.
		assertEquals(Map.of("oracle.jdbc.driver", jdbc, "oracle.aq.api", aq, "oracle.jdbc.driver.dir", dir.toString(), "oracle.jdbc.driver.jar.name", "ojdbc8.jar",
				"oracle.aq.api.dir", dir.toString(), "oracle.aq.api.jar.name", "aqapi.jar", "oracle.jdbc.driver.esc", jdbc,
				"oracle.jdbc.driver.dir.esc", dir.toString(), "oracle.aq.api.esc", aq, "oracle.aq.api.dir.esc", dir.toString()), r.variables());
	}

	@Test
	void silentFileSetsTheDriversAndNoAqApiEndsWithStatusZero() throws Exception {
		assertEquals(aq, InstallerRun.silent(TIBCOOracleDriversPanelWizardAction.class, dir, "oracle.jdbc.driver=" + jdbc, "oracle.aq.api=" + aq).variables().get("oracle.aq.api"));
		// Leaving out oracle.aq.api ends with status 0 and no variables, so the JDBC driver alone
		// is not recorded.
		Result bad = InstallerRun.silent(TIBCOOracleDriversPanelWizardAction.class, dir, "oracle.jdbc.driver=" + jdbc);
		assertEquals(0, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheDriversOnNext() throws Exception {
		// false and true pick the classic and the new panel; each is given both jars and must
		// report the AQ API path.
		assertEquals(aq, InstallerRun.gui(false, () -> new TIBCOOracleDriversPanelWizardAction().run(), jdbc, aq).get("oracle.aq.api"));
		assertEquals(aq, InstallerRun.gui(true, () -> new TIBCOOracleDriversPanelWizardAction().run(), jdbc, aq).get("oracle.aq.api"));
	}

	@Test
	void silentFileIsReadWhenTheCustomPanelIsNotShownAndTakesADriverWithoutDirectory() throws Exception {
		// With custom panels switched off, silent mode accepts a bare file name that has no
		// directory and writes it back unchanged as oracle.jdbc.driver.esc.
		Result r = InstallerRun.silent(TIBCOOracleDriversPanelWizardAction.class, dir, "showCustomPanelsInGUIMode=false", "oracle.jdbc.driver=ojdbc8.jar", "oracle.aq.api=" + aq);
		assertEquals(0, r.exit(), r.out());
		assertEquals("ojdbc8.jar", r.variables().get("oracle.jdbc.driver.esc"), r.out());
	}
}

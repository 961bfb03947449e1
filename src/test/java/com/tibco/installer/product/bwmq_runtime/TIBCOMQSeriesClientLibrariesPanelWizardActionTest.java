/*
 * Runs the MQSeries client home panel action in console, silent and GUI modes through
 * InstallerRun, using a real directory created once for the class as the client home. The checks
 * cover the retry after a missing directory, the two variables set from the answer, and silent
 * input being read even when custom panels are switched off.
 */
package com.tibco.installer.product.bwmq_runtime;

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

class TIBCOMQSeriesClientLibrariesPanelWizardActionTest {

	@TempDir
	static Path dir;
	/**
	 * Shared by every test; it is set once by the BeforeAll method because the temporary directory
	 * is static.
	 */
	static String home;

	@BeforeAll
	static void files() throws Exception {
		home = Files.createDirectory(dir.resolve("mqclient")).toString();
	}

	@Test
	void consoleAsksAgainForAMissingHomeAndSetsTheClientHome() throws Exception {
		// Answers in order: a missing directory that must bring the retry message, then the real
		// home, then 1.
		Result r = InstallerRun.console(TIBCOMQSeriesClientLibrariesPanelWizardAction.class, dir + "/none", home, "1");
		assertTrue(r.out().contains("MQSeries Client Home does not exist. Please provide a valid directory."), r.out());
		// The .esc variable comes out equal to the plain path for this temporary directory.
		assertEquals(Map.of("mqseries.client.home", home, "mqseries.client.home.esc", home), r.variables());
	}

	@Test
	void silentFileSetsTheClientHomeAndNoHomeEndsWithStatusZero() throws Exception {
		assertEquals(home, InstallerRun.silent(TIBCOMQSeriesClientLibrariesPanelWizardAction.class, dir, "mqseries.client.home=" + home).variables().get("mqseries.client.home"));
		// A silent file without mqseries.client.home is not an error: the run exits with status 0
		// and sets no variables.
		Result bad = InstallerRun.silent(TIBCOMQSeriesClientLibrariesPanelWizardAction.class, dir, "other=1");
		assertEquals(0, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void panelTakesTheHomeOnNext() throws Exception {
		assertEquals(home, InstallerRun.gui(false, () -> new TIBCOMQSeriesClientLibrariesPanelWizardAction().run(), home).get("mqseries.client.home"));
	}

	@Test
	void silentFileIsReadWhenTheCustomPanelIsNotShown() throws Exception {
		// With showCustomPanelsInGUIMode=false the action still reads its key from the silent
		// file.
		assertEquals(home, InstallerRun.silent(TIBCOMQSeriesClientLibrariesPanelWizardAction.class, dir, "showCustomPanelsInGUIMode=false", "mqseries.client.home=" + home).variables().get("mqseries.client.home"));
	}
}

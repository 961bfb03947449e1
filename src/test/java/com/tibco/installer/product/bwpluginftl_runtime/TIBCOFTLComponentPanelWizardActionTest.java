/*
 * Exercises the FTL components panel action in console, silent and GUI modes against an ftl
 * directory created once for the class, with a components/shared/1.0.0/plugins tree inside it. An
 * empty silent value ends with status 1 here, and only the new panel takes input, while the
 * classic one leaves the variable null.
 */
package com.tibco.installer.product.bwpluginftl_runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tibco.installer.util.InstallerRun;
import com.tibco.installer.util.InstallerRun.Result;

class TIBCOFTLComponentPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String home;

	@BeforeAll
	static void files() throws Exception {
		home = Files.createDirectory(dir.resolve("ftl")).toString();
		Files.createDirectories(dir.resolve("ftl/components/shared/1.0.0/plugins"));
	}

	@Test
	void consoleAsksAgainForAMissingHomeAndSetsTheComponentsHome() throws Exception {
		// Answers in order: a missing directory that must bring the retry message, then the real
		// home, then 1.
		Result r = InstallerRun.console(TIBCOFTLComponentPanelWizardAction.class, dir + "/none", home, "1");
		assertTrue(r.out().contains("FTL Components Location does not exist.  Please provide a valid directory."), r.out());
		assertEquals(Map.of("ftl.components.home", home, "ftl.components.home.esc", home), r.variables());
	}

	@Test
	void silentFileSetsTheHomeAndNoHomeEndsWithStatusOne() throws Exception {
		assertEquals(home, InstallerRun.silent(TIBCOFTLComponentPanelWizardAction.class, dir, "ftl.components.home=" + home).variables().get("ftl.components.home"));
		// An empty ftl.components.home is an error in silent mode: the run exits with status 1 and
		// sets no variables.
		Result bad = InstallerRun.silent(TIBCOFTLComponentPanelWizardAction.class, dir, "ftl.components.home=");
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void newPanelTakesTheHomeOnNextAndTheClassicOneOnlyInforms() throws Exception {
		// Only the new panel is given the home, and it records that home on Next.
		assertEquals(home, InstallerRun.gui(true, () -> new TIBCOFTLComponentPanelWizardAction().run(), home).get("ftl.components.home"));
		// The classic panel is given no input at all. Its key is present but mapped to null, and
		// containsKey tells that apart from an absent key, since get alone returns null in both
		// cases.
		Map<String, String> classic = InstallerRun.gui(false, () -> new TIBCOFTLComponentPanelWizardAction().run());
		assertTrue(classic.containsKey("ftl.components.home"));
		assertNull(classic.get("ftl.components.home"));
	}
}

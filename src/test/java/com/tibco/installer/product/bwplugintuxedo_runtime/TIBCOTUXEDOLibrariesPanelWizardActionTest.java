/*
 * Checks the Tuxedo Jolt library panel action in console, silent and GUI modes through
 * InstallerRun. A "jolt" directory with three jars is the accepted answer and an empty directory
 * the rejected one. The classic and new panels are expected to behave differently: the new one
 * takes a typed directory, while the classic one is expected to leave the directory variable
 * without a value.
 */
package com.tibco.installer.product.bwplugintuxedo_runtime;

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

class TIBCOTUXEDOLibrariesPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String jolt, empty;

	@BeforeAll
	static void files() throws Exception {
		jolt = Files.createDirectory(dir.resolve("jolt")).toString();
		// Each of these names becomes one variable plus an .esc variable in the expected map.
		for (String name : new String[] { "jolt.jar", "joltjse.jar", "joltwls.jar" })
			Files.createFile(dir.resolve("jolt").resolve(name));
		empty = Files.createDirectory(dir.resolve("empty")).toString();
	}

	@Test
	void consoleAsksAgainForADirectoryWithoutJoltAndSetsTheJoltVariables() throws Exception {
		// Answers: the empty directory, the jolt directory, then the final "1".
		Result r = InstallerRun.console(TIBCOTUXEDOLibrariesPanelWizardAction.class, empty, jolt, "1");
		// The expected message names joltwls.jar under the empty directory, for example
		// "<empty>/joltwls.jar does not exist".
		assertTrue(r.out().contains("TIBINS519903: " + empty + "/joltwls.jar does not exist"), r.out());
		// Eight variables: the directory and the three jar paths, each with an .esc form equal to
		// the plain one.
		assertEquals(Map.of("tuxedo.jolt.dir", jolt, "tuxedo.jolt.dir.esc", jolt, "tuxedo.jolt.jar", jolt + "/jolt.jar", "tuxedo.jolt.jar.esc", jolt + "/jolt.jar",
				"tuxedo.joltjse.jar", jolt + "/joltjse.jar", "tuxedo.joltjse.jar.esc", jolt + "/joltjse.jar",
				"tuxedo.joltwls.jar", jolt + "/joltwls.jar", "tuxedo.joltwls.jar.esc", jolt + "/joltwls.jar"), r.variables());
	}

	@Test
	void silentFileSetsTheDirectoryAndOneWithoutJoltEndsWithStatusOne() throws Exception {
		assertEquals(jolt, InstallerRun.silent(TIBCOTUXEDOLibrariesPanelWizardAction.class, dir, "tuxedo.jolt.dir=" + jolt).variables().get("tuxedo.jolt.dir"));
		// The empty directory exists but has no Jolt jars, so the silent run must end with status
		// 1 and no variables.
		Result bad = InstallerRun.silent(TIBCOTUXEDOLibrariesPanelWizardAction.class, dir, "tuxedo.jolt.dir=" + empty);
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void newPanelTakesTheDirectoryOnNextAndTheClassicOneOnlyInforms() throws Exception {
		// The new panel derives each jar path from the typed directory, so joltwls.jar lies
		// directly under it.
		assertEquals(jolt + "/joltwls.jar", InstallerRun.gui(true, () -> new TIBCOTUXEDOLibrariesPanelWizardAction().run(), jolt).get("tuxedo.joltwls.jar"));
		// Nothing is typed for the classic panel; Next is still pressed.
		Map<String, String> classic = InstallerRun.gui(false, () -> new TIBCOTUXEDOLibrariesPanelWizardAction().run());
		// The key must be present with a null value, which the returned map can hold because gui
		// copies the variables into a LinkedHashMap.
		assertTrue(classic.containsKey("tuxedo.jolt.dir"));
		assertNull(classic.get("tuxedo.jolt.dir"));
	}
}

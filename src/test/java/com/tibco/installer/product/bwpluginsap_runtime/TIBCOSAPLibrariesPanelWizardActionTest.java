/*
 * Checks the SAP JCo library panel action in console, silent and GUI modes through InstallerRun. A
 * "jco" directory holding sapjco3.jar and libsapjco3.so is the accepted answer, and an empty
 * directory is the rejected one. Console and silent runs happen in a child JVM, and their
 * variables come from its printed NAME=value lines.
 */
package com.tibco.installer.product.bwpluginsap_runtime;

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

class TIBCOSAPLibrariesPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String jco, empty;

	@BeforeAll
	static void files() throws Exception {
		// Both files are created because the expected variables name the jar and the native
		// library separately.
		jco = Files.createDirectory(dir.resolve("jco")).toString();
		Files.createFile(dir.resolve("jco/sapjco3.jar"));
		Files.createFile(dir.resolve("jco/libsapjco3.so"));
		empty = Files.createDirectory(dir.resolve("empty")).toString();
	}

	@Test
	void consoleAsksAgainForADirectoryWithoutJcoAndSetsTheJcoVariables() throws Exception {
		// The empty directory is answered first so the prompt must repeat; then the real directory
		// and the last line "1".
		Result r = InstallerRun.console(TIBCOSAPLibrariesPanelWizardAction.class, empty, jco, "1");
		// The expected message names the jar under the rejected directory, for example
		// "<empty>/sapjco3.jar".
		assertTrue(r.out().contains("TIBINS519903: " + empty + "/sapjco3.jar does not exist"), r.out());
		// Seven variables: the directory, the jar path, the library name and the library path,
		// each path also in an .esc form that is expected to equal the plain one here.
		assertEquals(Map.of("sap.jco.dir", jco, "sap.jco.dir.esc", jco, "sap.jco.jar", jco + "/sapjco3.jar", "sap.jco.jar.esc", jco + "/sapjco3.jar",
				"sap.jco.lib.name", "libsapjco3.so", "sap.jco.lib", jco + "/libsapjco3.so", "sap.jco.lib.esc", jco + "/libsapjco3.so"), r.variables());
	}

	@Test
	void silentFileSetsTheJcoDirectoryAndOneWithoutJcoEndsWithStatusOne() throws Exception {
		assertEquals(jco, InstallerRun.silent(TIBCOSAPLibrariesPanelWizardAction.class, dir, "sap.jco.dir=" + jco).variables().get("sap.jco.dir"));
		// The empty directory exists, so this checks that a directory without the JCo files is
		// refused in silent mode too, with status 1.
		Result bad = InstallerRun.silent(TIBCOSAPLibrariesPanelWizardAction.class, dir, "sap.jco.dir=" + empty);
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheJcoDirectoryOnNext() throws Exception {
		// The directory is typed into the first text field of the classic panel, then of the new
		// one.
		assertEquals(jco, InstallerRun.gui(false, () -> new TIBCOSAPLibrariesPanelWizardAction().run(), jco).get("sap.jco.dir"));
		assertEquals(jco, InstallerRun.gui(true, () -> new TIBCOSAPLibrariesPanelWizardAction().run(), jco).get("sap.jco.dir"));
	}
}

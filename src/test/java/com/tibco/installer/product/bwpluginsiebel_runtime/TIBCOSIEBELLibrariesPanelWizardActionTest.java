/*
 * Checks the Siebel Java Data Bean library panel action in console, silent and GUI modes through
 * InstallerRun. A "siebel" directory with two jars and a properties file is the accepted answer. A
 * path that does not exist, or a directory without those files, is refused. Console and silent
 * runs happen in a child JVM, and the variables are parsed from its output.
 */
package com.tibco.installer.product.bwpluginsiebel_runtime;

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

class TIBCOSIEBELLibrariesPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String libs;

	@BeforeAll
	static void files() throws Exception {
		libs = Files.createDirectory(dir.resolve("siebel")).toString();
		// These three names are the ones the expected variables are built from, one variable and
		// one .esc variable for each.
		for (String name : new String[] { "Siebel.jar", "SiebelJI_enu.jar", "siebel.properties" })
			Files.createFile(dir.resolve("siebel").resolve(name));
	}

	@Test
	void consoleAsksAgainForAMissingDirectoryAndSetsTheSiebelVariables() throws Exception {
		// A directory that does not exist comes first and must be refused with the message below;
		// then the real directory and the final "1".
		Result r = InstallerRun.console(TIBCOSIEBELLibrariesPanelWizardAction.class, dir + "/none", libs, "1");
		assertTrue(r.out().contains("Location of Siebel Java Data Bean Libraries directory does not exist. Please provide a valid location."), r.out());
		// Eight variables: the directory and the three file paths, each with an .esc form equal to
		// the plain one; every file key is "siebel." plus the file name.
		assertEquals(Map.of("siebel.jar.dir", libs, "siebel.jar.dir.esc", libs, "siebel.Siebel.jar", libs + "/Siebel.jar", "siebel.Siebel.jar.esc", libs + "/Siebel.jar",
				"siebel.SiebelJI_enu.jar", libs + "/SiebelJI_enu.jar", "siebel.SiebelJI_enu.jar.esc", libs + "/SiebelJI_enu.jar",
				"siebel.siebel.properties", libs + "/siebel.properties", "siebel.siebel.properties.esc", libs + "/siebel.properties"), r.variables());
	}

	@Test
	void silentFileSetsTheDirectoryAndOneWithoutSiebelJarEndsWithStatusOne() throws Exception {
		assertEquals(libs, InstallerRun.silent(TIBCOSIEBELLibrariesPanelWizardAction.class, dir, "siebel.jar.dir=" + libs).variables().get("siebel.jar.dir"));
		// The temp root exists but holds only the "siebel" folder and the silent file, not
		// Siebel.jar itself, so the run must exit with status 1 and print no variable.
		Result bad = InstallerRun.silent(TIBCOSIEBELLibrariesPanelWizardAction.class, dir, "siebel.jar.dir=" + dir);
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheDirectoryOnNext() throws Exception {
		// Both the classic (false) and the new (true) panel must take the typed directory when
		// Next is pressed.
		assertEquals(libs, InstallerRun.gui(false, () -> new TIBCOSIEBELLibrariesPanelWizardAction().run(), libs).get("siebel.jar.dir"));
		assertEquals(libs, InstallerRun.gui(true, () -> new TIBCOSIEBELLibrariesPanelWizardAction().run(), libs).get("siebel.jar.dir"));
	}
}

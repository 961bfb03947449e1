/*
 * Drives the IBM CTG bundle panel action through InstallerRun in console, silent and GUI modes,
 * then checks the installer variables it leaves and its exit status. An empty file named
 * ctgclient.jar, made once for the class, is the jar that every test points at.
 */
package com.tibco.installer.product.bwcp_runtime;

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

class TIBCOCPThirdPartyPanelWizardActionTest {

	/**
	 * Static so that the BeforeAll method can create the jar once and every test can share it.
	 */
	@TempDir
	static Path dir;
	static String jar;

	@BeforeAll
	static void ctgJar() throws Exception {
		jar = Files.createFile(dir.resolve("ctgclient.jar")).toString();
	}

	@Test
	void consoleAsksAgainForAMissingJarSetsTheCtgVariablesAndCancelEndsTheInstall() throws Exception {
		// Console answers are fed in order: a missing path, which must bring the retry message,
		// then the real jar, then the answer 1, after which the run ends with the variables set.
		Result r = InstallerRun.console(TIBCOCPThirdPartyPanelWizardAction.class, dir + "/none.jar", jar, "1");
		assertTrue(r.out().contains("IBM CTG Bundle does not exist. Please provide a valid location."), r.out());
		// The jar's path is split into its directory and its file name, and the full path is kept
		// as well; dir/ctgclient.jar gives dir, ctgclient.jar and dir/ctgclient.jar.
		assertEquals(Map.of("ibm.ctg.dir", dir.toString(), "ibm.ctg.jar.name", "ctgclient.jar", "ibm.ctg.loc", jar), r.variables());
		// Answering 3 instead ends the run with exit status 101 and sets no variables.
		Result cancelled = InstallerRun.console(TIBCOCPThirdPartyPanelWizardAction.class, jar, "3");
		assertEquals(101, cancelled.exit());
		assertTrue(cancelled.variables().isEmpty(), cancelled.out());
	}

	@Test
	void silentFileSetsTheVariablesAndAMissingJarEndsWithStatusOne() throws Exception {
		assertEquals(jar, InstallerRun.silent(TIBCOCPThirdPartyPanelWizardAction.class, dir, "ibm.ctg.loc=" + jar).variables().get("ibm.ctg.loc"));
		// In silent mode a missing jar is not asked for again: the run exits with status 1 and
		// sets no variables.
		Result bad = InstallerRun.silent(TIBCOCPThirdPartyPanelWizardAction.class, dir, "ibm.ctg.loc=" + dir + "/none.jar");
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheJarOnNext() throws Exception {
		// false and true select the classic and the new panel; each is given the jar and must
		// report it under ibm.ctg.loc.
		assertEquals(jar, InstallerRun.gui(false, () -> new TIBCOCPThirdPartyPanelWizardAction().run(), jar).get("ibm.ctg.loc"));
		assertEquals(jar, InstallerRun.gui(true, () -> new TIBCOCPThirdPartyPanelWizardAction().run(), jar).get("ibm.ctg.loc"));
	}

	@Test
	void silentFileWithoutTheJarSetsAnEmptyLocation() throws Exception {
		// A silent file with no ibm.ctg.loc key still succeeds, with status 0, and sets the
		// location to the empty string; a wrong path, by contrast, ends with status 1.
		Result r = InstallerRun.silent(TIBCOCPThirdPartyPanelWizardAction.class, dir, "other=1");
		assertEquals(0, r.exit(), r.out());
		assertEquals("", r.variables().get("ibm.ctg.loc"), r.out());
	}
}

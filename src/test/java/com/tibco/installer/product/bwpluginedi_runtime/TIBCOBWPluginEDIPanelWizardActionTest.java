/*
 * Tests the Foresight Instream and Translator panel action, which takes two directories and
 * records their common parent as the Foresight home. Both directories are created once under
 * dir/foresight, and every test feeds them in the order instream, then translator.
 */
package com.tibco.installer.product.bwpluginedi_runtime;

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

class TIBCOBWPluginEDIPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String instream, translator;

	@BeforeAll
	static void files() throws Exception {
		instream = Files.createDirectories(dir.resolve("foresight/instream")).toString();
		translator = Files.createDirectories(dir.resolve("foresight/translator")).toString();
		// A file named bin is placed in each home, so the homes given to the action are not empty
		// directories.
		Files.createFile(dir.resolve("foresight/instream/bin"));
		Files.createFile(dir.resolve("foresight/translator/bin"));
	}

	@Test
	void consoleAsksAgainForAMissingHomeAndSetsTheForesightHomes() throws Exception {
		// No trailing 1 here: after the retry for the missing path, the two valid homes are enough
		// to finish the run.
		Result r = InstallerRun.console(TIBCOBWPluginEDIPanelWizardAction.class, dir + "/none", instream, translator);
		assertTrue(r.out().contains("TIBCO Foresight Instream Location does not exist.  Please provide a valid directory."), r.out());
		// The parent of the two homes, dir/foresight, becomes tibco.foresight.home; each of the
		// three values also gets an .esc copy, which equals it for these paths.
		assertEquals(Map.of("tibco.foresight.instream.home", instream, "tibco.foresight.instream.home.esc", instream, "tibco.foresight.translator.home", translator,
				"tibco.foresight.translator.home.esc", translator, "tibco.foresight.home", dir + "/foresight", "tibco.foresight.home.esc", dir + "/foresight"), r.variables());
	}

	@Test
	void silentFileSetsTheHomesAndNoTranslatorEndsWithStatusZero() throws Exception {
		assertEquals(translator, InstallerRun.silent(TIBCOBWPluginEDIPanelWizardAction.class, dir, "foresight.instream.home=" + instream, "foresight.translator.home=" + translator).variables().get("tibco.foresight.translator.home"));
		// Giving only the instream home ends with status 0 and no variables at all, so the
		// instream value is not kept by itself.
		Result bad = InstallerRun.silent(TIBCOBWPluginEDIPanelWizardAction.class, dir, "foresight.instream.home=" + instream);
		assertEquals(0, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheHomesOnNext() throws Exception {
		// false and true pick the classic and the new panel; each is given both homes and must
		// hand back the translator home.
		assertEquals(translator, InstallerRun.gui(false, () -> new TIBCOBWPluginEDIPanelWizardAction().run(), instream, translator).get("tibco.foresight.translator.home"));
		assertEquals(translator, InstallerRun.gui(true, () -> new TIBCOBWPluginEDIPanelWizardAction().run(), instream, translator).get("tibco.foresight.translator.home"));
	}

	@Test
	void silentFileIsReadWhenTheCustomPanelIsNotShown() throws Exception {
		// Custom panels switched off still leave both silent keys to be read.
		assertEquals(translator, InstallerRun.silent(TIBCOBWPluginEDIPanelWizardAction.class, dir, "showCustomPanelsInGUIMode=false", "foresight.instream.home=" + instream, "foresight.translator.home=" + translator).variables().get("tibco.foresight.translator.home"));
	}

	@Test
	void newPanelTakesAnEmptyInstreamHome() throws Exception {
		// The new panel accepts an empty instream home and still sets tibco.foresight.home.esc;
		// the test checks only that this key exists, not what it holds.
		Map<String, String> variables = InstallerRun.gui(true, () -> new TIBCOBWPluginEDIPanelWizardAction().run(), "", translator);
		assertTrue(variables.containsKey("tibco.foresight.home.esc"), variables.toString());
	}
}

/*
 * Opens each of the three HL7 plug-in panels through InstallerRun and checks that a field holds
 * the directory typed into it. Each panel is built inside the lambda, so the test keeps it in a
 * one-element array to read its text fields after the run.
 */
package com.tibco.installer.product.bwpluginhl7_runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tibco.installer.util.InstallerRun;

class TIBCOBWPluginHL7PanelsTest {

	@TempDir
	Path dir;

	@Test
	void eachPanelOpensAndTakesItsDirectoriesOnNext() throws Exception {
		String instream = Files.createDirectories(dir.resolve("instream")).toString();
		String translator = Files.createDirectories(dir.resolve("translator")).toString();
		Files.createFile(dir.resolve("instream/bin"));
		Files.createFile(dir.resolve("translator/bin"));
		// The annotation jar panel is later given dir, which holds this jar file.
		Files.createFile(dir.resolve("annotations-2.0.3.jar"));

		// A one-element array because a lambda may capture only effectively final locals, yet it
		// must hand the panel it creates back to the test.
		TIBCOBWPluginHL7Panel[] classic = new TIBCOBWPluginHL7Panel[1];
		InstallerRun.gui(false, () -> (classic[0] = new TIBCOBWPluginHL7Panel()).setVisible(true), instream, translator);
		assertEquals(translator, classic[0].getTranslatorHome().getText());

		TIBCOBWPluginHL7NewUIPanel[] newUI = new TIBCOBWPluginHL7NewUIPanel[1];
		InstallerRun.gui(true, () -> (newUI[0] = new TIBCOBWPluginHL7NewUIPanel()).setVisible(true), instream, translator);
		assertEquals(instream, newUI[0].getInstreamHome().getText());

		TIBCOBWPluginHL7AnnotationJarNewUIPanel[] jar = new TIBCOBWPluginHL7AnnotationJarNewUIPanel[1];
		// This panel takes a single directory, the one that contains the annotations jar.
		InstallerRun.gui(true, () -> (jar[0] = new TIBCOBWPluginHL7AnnotationJarNewUIPanel()).setVisible(true), dir.toString());
		assertEquals(dir.toString(), jar[0].getAnnotationJarDirectory().getText());
	}
}

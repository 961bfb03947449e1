/*
 * Checks the IBM MQ OSGi bundle panel action in console, silent and GUI modes. The bundle is an
 * empty file with a versioned jar name, created once for the class. The action records the bundle
 * as a directory plus a file name, never as one full path, and its silent key
 * websphere.mq.osgi.path differs from the variables it fills.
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

class TIBCOWebSphereMQOSGIBundlePanelWizardActionTest {

	@TempDir
	static Path dir;
	static String jar;

	@BeforeAll
	static void files() throws Exception {
		jar = Files.createFile(dir.resolve("com.ibm.mq.osgi.allclient_9.jar")).toString();
	}

	@Test
	void consoleAsksAgainForAMissingBundleAndSetsTheBundleVariables() throws Exception {
		// Answers in order: a missing jar that must bring the retry message, then the real bundle,
		// then 1.
		Result r = InstallerRun.console(TIBCOWebSphereMQOSGIBundlePanelWizardAction.class, dir + "/none.jar", jar, "1");
		assertTrue(r.out().contains("IBM MQ OSGi Bundle does not exist. Please provide a valid location."), r.out());
		// For dir/com.ibm.mq.osgi.allclient_9.jar the action sets the directory, the file name and
		// an .esc copy of the directory; no variable holds the full jar path.
		assertEquals(Map.of("IBM.mq.osgi.dir", dir.toString(), "IBM.mq.osgi.jar.name", "com.ibm.mq.osgi.allclient_9.jar", "IBM.mq.osgi.dir.esc", dir.toString()), r.variables());
	}

	@Test
	void silentFileSetsTheBundleAndNoPathEndsWithStatusZero() throws Exception {
		// The silent value is a full jar path, but IBM.mq.osgi.dir receives only its parent
		// directory.
		assertEquals(dir.toString(), InstallerRun.silent(TIBCOWebSphereMQOSGIBundlePanelWizardAction.class, dir, "websphere.mq.osgi.path=" + jar).variables().get("IBM.mq.osgi.dir"));
		// An empty path value counts as no bundle, giving status 0 and no variables.
		Result bad = InstallerRun.silent(TIBCOWebSphereMQOSGIBundlePanelWizardAction.class, dir, "websphere.mq.osgi.path=");
		assertEquals(0, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void bothPanelsTakeTheBundleOnNext() throws Exception {
		// The classic and the new panel both yield the bare jar name from the same full path.
		assertEquals("com.ibm.mq.osgi.allclient_9.jar", InstallerRun.gui(false, () -> new TIBCOWebSphereMQOSGIBundlePanelWizardAction().run(), jar).get("IBM.mq.osgi.jar.name"));
		assertEquals("com.ibm.mq.osgi.allclient_9.jar", InstallerRun.gui(true, () -> new TIBCOWebSphereMQOSGIBundlePanelWizardAction().run(), jar).get("IBM.mq.osgi.jar.name"));
	}

	@Test
	void silentFileIsReadWhenTheCustomPanelIsNotShown() throws Exception {
		// Custom panels switched off still leave the silent path to be read and split.
		assertEquals(dir.toString(), InstallerRun.silent(TIBCOWebSphereMQOSGIBundlePanelWizardAction.class, dir, "showCustomPanelsInGUIMode=false", "websphere.mq.osgi.path=" + jar).variables().get("IBM.mq.osgi.dir"));
	}
}

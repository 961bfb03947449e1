/*
 * Checks the Snowflake JDBC jar panel action in console, silent and GUI modes through
 * InstallerRun, plus opening the classic panel on its own. One jar file in a shared temporary
 * directory is the valid answer. Its file name, its directory and the escaped full path end up in
 * separate variables. Paths that do not exist must make the prompt repeat or the silent run fail.
 */
package com.tibco.installer.product.bwpluginsnowflake_runtime;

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

class SnowflakeJDBCPanelWizardActionTest {

	@TempDir
	static Path dir;
	static String jar;

	@BeforeAll
	static void files() throws Exception {
		// The file name has the usual driver form, so the last test can show that a name of that
		// form alone is not accepted.
		jar = Files.createFile(dir.resolve("snowflake-jdbc-3.13.jar")).toString();
	}

	@Test
	void consoleAsksAgainForAMissingJarAndSetsTheJarVariables() throws Exception {
		Result r = InstallerRun.console(SnowflakeJDBCPanelWizardAction.class, dir + "/none.jar", jar, "1");
		assertTrue(r.out().contains("Snowflake jdbc Jar does not exist. Please provide a valid location."), r.out());
		// Here the jar variable holds only the file name, while its .esc form holds the full path;
		// both directory variables hold the temp directory.
		assertEquals(Map.of("snowflake.jdbc.jar", "snowflake-jdbc-3.13.jar", "snowflake.jdbc.dir", dir.toString(), "snowflake.jdbc.jar.esc", jar, "snowflake.jdbc.dir.esc", dir.toString()), r.variables());
	}

	@Test
	void silentFileSetsTheJarAndAMissingJarEndsWithStatusOne() throws Exception {
		assertEquals(dir.toString(), InstallerRun.silent(SnowflakeJDBCPanelWizardAction.class, dir, "snowflake.jdbc.jar=" + jar).variables().get("snowflake.jdbc.dir"));
		// A jar path that does not exist must give status 1 and no variable.
		Result bad = InstallerRun.silent(SnowflakeJDBCPanelWizardAction.class, dir, "snowflake.jdbc.jar=" + dir + "/none.jar");
		assertEquals(1, bad.exit());
		assertTrue(bad.variables().isEmpty(), bad.out());
	}

	@Test
	void newPanelTakesTheJarOnNextAndTheClassicPanelOpens() throws Exception {
		// The new panel is run through the action; the classic panel is opened directly with
		// nothing typed and must set no variable, which holds because gui clears the variables
		// first.
		assertEquals(jar, InstallerRun.gui(true, () -> new SnowflakeJDBCPanelWizardAction().run(), jar).get("snowflake.jdbc.jar.esc"));
		assertTrue(InstallerRun.gui(false, () -> new SnowflakeJDBCPanel().setVisible(true)).isEmpty());
	}

	@Test
	void consoleAsksAgainForAMissingSnowflakeJdbcJar() throws Exception {
		// A path whose name looks like a driver jar but does not exist is still refused; only the
		// escaped full path of the second answer is checked.
		Result r = InstallerRun.console(SnowflakeJDBCPanelWizardAction.class, dir + "/snowflake-jdbc-0.jar", jar, "1");
		assertTrue(r.out().contains("Snowflake jdbc Jar does not exist. Please provide a valid location."), r.out());
		assertEquals(jar, r.variables().get("snowflake.jdbc.jar.esc"), r.out());
	}
}

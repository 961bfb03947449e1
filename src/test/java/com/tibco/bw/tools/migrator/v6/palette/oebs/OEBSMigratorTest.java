/*
 * Checks two OEBS migrators. The first test looks up the shared resource migrator by the older
 * file extension "sharedoebs" and has it write a connection file into the new project's Resources
 * folder. It then searches that file's text for each value it was given. The second test runs one
 * activity migrator twice, each time on a fresh process context, and checks the Concurrent Program
 * settings and the connection each result names. Both lookups depend on the palette migrators
 * being loaded once before any test runs.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An older Oracle E-Business Suite connection (the extension that the palette's migrators name), migrated by the
 * migrator that the palette's plugin.xml declares for it: the new connection keeps its database, users and limits.
 */
class OEBSMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aConnectionKeepsItsDatabaseUsersAndLimits(@TempDir Path dir) throws Exception {
		// The Resources folder sits under the project root, which is its parent.
		Path bw6 = Files.createDirectories(dir.resolve("Orders/Resources"));
		// Built by hand with a logger and resource set, because the shared resource migrator
		// writes its output file through them.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setRepoAgent(new RepoAgent(bw6.getParent().toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		// Every value here appears in one of the text checks below, from the JDBC URL to the four
		// limits.
		Map<Byte, Object> values = Map.of((byte) 30, "jdbc:oracle:thin:@ebs.example:1521:VIS", (byte) 31, "APPS", (byte) 32, "apps", (byte) 33,
				"BWUSER", (byte) 34, "bw", (byte) 35, "4", (byte) 36, "10", (byte) 37, "5", (byte) 38, "45");

		// Passes the older file path (inside the new folder), the resource name twice, the
		// qualified name "Resources.Conn", the properties, and a null XML node.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedoebs").migrateAndWriteResource(context,
				bw6.resolve("Conn.sharedoebs").toString(), "Conn", "Conn", "Resources.Conn", PaletteMigrators.configProps(values), null);

		// The output keeps the base name "Conn" and takes the new connection extension, in the
		// same folder.
		String connection = Files.readString(bw6.resolve("Conn.oebsconnectionResource"));
		// The quoted forms and attribute=value forms make each check match a whole attribute
		// value, not just a substring of some other field.
		for (String value : new String[] { "jdbc:oracle:thin:@ebs.example:1521:VIS", "\"APPS\"", "\"BWUSER\"", "ReTryCount=\"4\"", "TimeInterval=\"10\"", "MaxConnection=\"5\"", "LoginTimeout=\"45\"",
				"Resources.Conn" }) {
			// The whole file text is the failure message, so a missing value can be seen in
			// context.
			assertTrue(connection.contains(value), connection);
		}
	}

	/**
	 * Two Custom Concurrent Programs of a process, migrated by the migrator declared for their type: the first, on a
	 * connection, with no wait set, keeps its program's stored SRS flag; the second, on no connection, names none.
	 */
	@Test
	void aConcurrentProgramKeepsItsSrsFlagAndNamesOnlyItsOwnConnection() throws Exception {
		String type = "bw.CustomConcurrentProgramActivity";
		// One migrator instance serves both activities, so the second result also shows that
		// nothing from the first carries over.
		IBw5xActivityTypeMigrator migrator = Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type);
		// The first activity has a connection path, a program name, an empty string value and a
		// stored program configuration whose SRSFlag item is Y.
		CustomConcurrentProgram submit = (CustomConcurrentProgram) migrator.migrateActivity(PaletteMigrators.processContext(),
				PaletteMigrators.configProps(Map.of((byte) 60, "/Resources/Conn.sharedoebs", (byte) 62, "XXORDERS", (byte) 70, "",
						(byte) 72, "<configuration><item name='ConcurrentProgramName' value='XXORDERS'/><item name='SRSFlag' value='Y'/></configuration>")),
				PaletteMigrators.report(type, "Submit", "<config/>"));
		// The second activity gives only a program name, on its own fresh context.
		CustomConcurrentProgram other = (CustomConcurrentProgram) migrator.migrateActivity(PaletteMigrators.processContext(),
				PaletteMigrators.configProps(Map.of((byte) 62, "XXOTHER")), PaletteMigrators.report(type, "Other", "<config/>"));

		// A connection path becomes the process property "oebsProperty".
		assertEquals("oebsProperty", submit.getSharedConnection());
		// get() throws if no SRSFlag item was migrated, which fails the test.
		Item srsFlag = submit.getConcurrentProgramConfigurationRef().getItemRef().stream().filter(i -> "SRSFlag".equals(i.getName())).findFirst().get();
		assertEquals("Y", srsFlag.getValue());
		// With no connection given, the activity names an empty string rather than the property.
		assertEquals("", other.getSharedConnection());
	}
}

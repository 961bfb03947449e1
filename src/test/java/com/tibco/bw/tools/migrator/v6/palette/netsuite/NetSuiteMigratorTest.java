/*
 * Checks two NetSuite activity migrators found in the registry by older type. The get-record test
 * keeps its context so that, after migration, it can inspect the variables of the new process the
 * migrator added to. The listener test sets up an older project whose defaultVars file declares a
 * global variable. After migration it reads the HTTP connector file written into the new project's
 * Resources folder, where the port must appear already resolved from that variable. Both tests
 * rely on migrators loaded once before any test runs.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An older NetSuite get-record activity, migrated by the migrator that the palette's plugin.xml declares
 * for its type: its record is copied and its connection becomes a process property.
 */
class NetSuiteMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aGetRecordKeepsItsRecordAndItsConnectionAsAProcessProperty() throws Exception {
		// Category, subcategory and record type are literals to copy; the connection is a path to
		// an older shared resource.
		ActivityReport report = PaletteMigrators.report("bw.NetSuiteGetRecordActivity", "GetCustomer",
				"<config><Pro_Field_NSConnection>/Connections/NS.sharednetsuite</Pro_Field_NSConnection><PRO_Field_Category>Lists</PRO_Field_Category>"
						+ "<PRO_Field_SubCategory>Relationships</PRO_Field_SubCategory><PRO_Field_RecordType>Customer</PRO_Field_RecordType></config>");
		// Kept in a variable because the assertions later read the new process that this context
		// holds.
		Bw6MigrationContext context = PaletteMigrators.processContext();

		GetRecord get = (GetRecord) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.NetSuiteGetRecordActivity")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertEquals("Lists", get.getRecordCategory());
		assertEquals("Relationships", get.getRecordSubCategory());
		assertEquals("Customer", get.getRecord());
		// The connection path is replaced by a process property name.
		assertEquals("NetSuiteConnectionResource", get.getSharedConnection());
		// The migrator also declares that property as the first variable of the new process.
		assertEquals("NetSuiteConnectionResource", context.get6xProcess().getVariables().getChildren().get(0).getName());
	}

	/** A record listener whose port, like its host, is a global variable: its HTTP connector listens on the variable's value. */
	@Test
	void aListenersPortGivenByAGlobalVariableIsItsConnectorsPort(@TempDir Path dir) throws Exception {
		// Writes the older project's global variables file at
		// Shop/defaultVars/defaultVars.substvar, declaring ListenerPort with value 8099; the repo
		// agent set below is rooted at Shop, so it can find this file.
		Files.writeString(Files.createDirectories(dir.resolve("Shop/defaultVars")).resolve("defaultVars.substvar"),
				"<repository xmlns=\"http://www.tibco.com/xmlns/repo/types/2002\"><globalVariables><globalVariable><name>ListenerPort</name>"
						+ "<value>8099</value></globalVariable></globalVariables></repository>");
		// The host is a literal while the port is the reference %%ListenerPort%%, so the migrator
		// has to resolve the variable to write a numeric port.
		ActivityReport report = PaletteMigrators.report("bw.NetSuiteRecordListenerActivity", "CustomerChanged",
				"<config><Pro_Field_NSConnection>/Connections/NS.sharednetsuite</Pro_Field_NSConnection><netSuiteEventType>edit</netSuiteEventType>"
						+ "<hostname>listener.example</hostname><port>%%ListenerPort%%</port><usedSSL>false</usedSSL></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setRepoAgent(new RepoAgent(dir.resolve("Shop").toFile()));
		// The connector resource is written under this folder through the resource set set next,
		// so both must be in place before migrating.
		context.setBw6ProjectDir(Files.createDirectories(dir.resolve("Shop6")).toString());
		context.setResourceSet(new ResourceSetImpl());

		// The returned activity is ignored; this test checks only the connector file that
		// migration writes.
		Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.NetSuiteRecordListenerActivity")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		String connector = Files.readString(dir.resolve("Shop6/Resources/httpConnectorResource.httpConnResource"));
		// %%ListenerPort%% resolved through defaultVars gives port="8099" beside the literal host;
		// the file text is passed as the failure message.
		assertTrue(connector.contains("host=\"listener.example\" port=\"8099\""), connector);
	}
}

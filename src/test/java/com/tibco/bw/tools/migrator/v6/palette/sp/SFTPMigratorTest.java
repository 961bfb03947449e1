/*
 * Runs the SFTP palette's activity migrator and its connection shared-resource migrator and checks
 * what each produces. The activity test stays in memory: it migrates a report and reads the
 * SFTPGet model and the new process variable. The connection test writes the resource into a
 * temporary BW6 project and reads the .sftpResource file back from disk through a separate EMF
 * resource set, so it checks the saved file, not an in-memory object.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older SFTP get activity, migrated by the migrator that the palette's plugin.xml declares for its type:
 * its flags are copied and its connection becomes a process property named after the resource; an older SFTP
 * connection becomes the connection resource, a global variable's value bound to its module property.
 */
class SFTPMigratorTest {

	@BeforeAll
	static void plugins() {
		// Runs once before both tests, ahead of every registry lookup they make.
		PaletteMigrators.load();
	}

	@Test
	void aGetKeepsItsFlagsAndItsConnectionAsAProcessProperty() throws Exception {
		// The connection is named by its path in SharedUserData, and the two flags are set to
		// opposite values so that a swap between them would be seen.
		ActivityReport report = PaletteMigrators.report("bw.SFTPGetActivityUI", "GetFile",
				"<config><SharedUserData>/Connections/Files.sharedsftp</SharedUserData><isBinary>true</isBinary><Overwrite>false</Overwrite></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		SFTPGet get = (SFTPGet) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.SFTPGetActivityUI")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertTrue(get.isBinary());
		assertFalse(get.isOverwriteExistingFile());
		// /Connections/Files.sharedsftp becomes Connections_Files: the leading slash and the
		// extension are dropped and the separator becomes an underscore. The same name is the
		// activity's connection reference and the first process variable.
		assertEquals("Connections_Files", get.getSftpConnection());
		assertEquals("Connections_Files", context.get6xProcess().getVariables().getChildren().get(0).getName());
	}

	@Test
	void aConnectionsTimeoutOfAGlobalVariableIsBoundToItsModuleProperty(@TempDir Path dir) throws Exception {
		Path bw6 = Files.createDirectories(dir.resolve("Orders/Connections"));
		// This context gets a RepoAgent rooted at the BW6 project folder Orders; the test sets no
		// BW5 directory and opens no designer project.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setRepoAgent(new RepoAgent(bw6.getParent().toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The host is a literal value, while the timeout is the global-variable reference
		// %%SFTP/Timeout%%. The parsed resource element is empty.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedsftp").migrateAndWriteResource(context,
				bw6.resolve("Files.sharedsftp").toString(), "Files", "Files", "Connections.Files",
				PaletteMigrators.configProps(Map.of((byte) 11, "sftp.example", (byte) 14, "%%SFTP/Timeout%%")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource/>"))));

		ResourceSet set = new ResourceSetImpl();
		// The sftpResource extension is mapped to the JNDI resource factory so the file can be
		// loaded. This set is separate from the context's, so the content comes from disk.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sftpResource", new JndiResourceFactoryImpl());
		// The file's root is a NamedResource, and its configuration is the SFTPConnection.
		SFTPConnection connection = (SFTPConnection) ((NamedResource) set.getResource(URI.createFileURI(bw6.resolve("Files.sftpResource").toString()), true)
				.getContents().get(0)).getConfiguration();
		assertEquals("sftp.example", connection.getHost());
		// The timeout is not stored as a literal. It becomes a substitution binding whose template
		// is the field name timeout and whose property name keeps the slash, SFTP/Timeout.
		assertEquals("timeout", connection.getSubstitutionBindings().get(0).getTemplate());
		assertEquals("SFTP/Timeout", connection.getSubstitutionBindings().get(0).getPropName());
	}
}

package com.tibco.bw.tools.migrator.v6.palette.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older SFTP get activity, migrated by the migrator that the palette's plugin.xml declares for its type:
 * its flags are copied and its connection becomes a process property named after the resource.
 */
class SFTPMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aGetKeepsItsFlagsAndItsConnectionAsAProcessProperty() throws Exception {
		ActivityReport report = PaletteMigrators.report("bw.SFTPGetActivityUI", "GetFile",
				"<config><SharedUserData>/Connections/Files.sharedsftp</SharedUserData><isBinary>true</isBinary><Overwrite>false</Overwrite></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		SFTPGet get = (SFTPGet) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.SFTPGetActivityUI")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertTrue(get.isBinary());
		assertFalse(get.isOverwriteExistingFile());
		assertEquals("Connections_Files", get.getSftpConnection());
		assertEquals("Connections_Files", context.get6xProcess().getVariables().getChildren().get(0).getName());
	}
}

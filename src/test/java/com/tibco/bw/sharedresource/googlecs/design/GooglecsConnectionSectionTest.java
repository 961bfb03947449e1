package com.tibco.bw.sharedresource.googlecs.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.googlecs.design.section.GooglecsConfigurationSection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Google Cloud Storage connection's section (the one its editor's page holds) in the designer host (under Xvfb in CI). */
class GooglecsConnectionSectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@TempDir
	Path dir;

	@Test
	void theKeyFileGivesTheProject() throws Exception {
		String key = Files.writeString(dir.resolve("key.json"), "{\"type\": \"service_account\", \"project_id\": \"orders-project\"}").toString();
		GooglecsConnection connection = (GooglecsConnection) DesignerHost.open(shell, new GooglecsConfigurationSection(),
				GooglecsconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText(key);

		assertEquals(key, connection.getJsonfilepath());
		assertEquals("orders-project", connection.getProjectID());
	}

	@Test
	void aFileWithoutProjectIsRefused() throws Exception {
		String key = Files.writeString(dir.resolve("other.json"), "{\"type\": \"service_account\"}").toString();
		GooglecsConnection connection = (GooglecsConnection) DesignerHost.open(shell, new GooglecsConfigurationSection(),
				GooglecsconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText(key);

		assertEquals("", connection.getProjectID() == null ? "" : connection.getProjectID());
	}
}

package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigqueryconnection.design.editor.BigQueryConnectionSREditor;
import org.junit.jupiter.api.io.TempDir;
import java.nio.file.Path;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerFiles;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The BigQuery connection's new-resource wizard, then its configuration page (473_design: the configuration, authentication,
 * service account and OAuth sections) in the designer host's editor, in a real SWT window (under Xvfb in CI).
 */
class BigQueryConnectionPageTest {

	@TempDir
	Path dir;

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theWizardsConnectionTakesTheProjectAndOAuthShowsOnlyItsOwnSection() {
		BigQueryConnection connection = (BigQueryConnection) NewResourceWizards.finish(shell, new BigQueryConnectionWizard(),
				new AbstractSREditor() {
					@Override
					protected void addPages() {
						try {
							addPage(new BigQueryConnectionPage(this));
						} catch (PartInitException e) {
							throw new IllegalStateException(e);
						}
					}
				}, "Warehouse");
		assertEquals("Warehouse.bigqueryconnectionResource", shell.getText());
		assertEquals("Selector", connection.getSelector().get(0).getName());
		find(shell, Text.class, t -> true).setText("orders-project");
		assertEquals("orders-project", connection.getProjectID());
		assertFalse(sectionOf("Client Secret File").getVisible());

		choose(comboWith(shell, "OAuth 2.0"), "OAuth 2.0");
		assertEquals("OAuth 2.0", connection.getAuthType());
		assertTrue(sectionOf("Client Secret File").getVisible());
		assertFalse(sectionOf("JSON File Path").getVisible());
	}

	private Section sectionOf(String label) {
		Composite parent = find(shell, Label.class, l -> l.getText().startsWith(label)).getParent();
		while (!(parent instanceof Section)) {
			parent = parent.getParent();
		}
		return (Section) parent;
	}

	@Test
	void theEditorOpensOnItsFileShowingItsProjectAndAnEditDirtiesIt() throws Exception {
		BigQueryConnection connection = BigqueryconnectionFactory.eINSTANCE.createBigQueryConnection();
		connection.setProjectID("old-project");
		Path file = DesignerFiles.resourceFile(dir, "Warehouse.bigqueryconnectionResource", connection);
		BigQueryConnectionSREditor editor = DesignerHost.open(shell, BigQueryConnectionSREditor::new, file);
		find(shell, Text.class, t -> "old-project".equals(t.getText())).setText("orders-project");
		assertEquals("orders-project", DesignerFiles.configuration(editor, BigQueryConnection.class).getProjectID());
		assertTrue(editor.isDirty());
	}
}

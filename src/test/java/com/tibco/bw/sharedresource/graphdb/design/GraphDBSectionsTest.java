package com.tibco.bw.sharedresource.graphdb.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.graphdb.design.wizard.neo4jconnectionresource.GraphDBConnectionResourceSharedResourceEditor;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the graph database connection's editor (its security and connection sections) in the designer host (under Xvfb in CI). */
class GraphDBSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theEditorTakesTheCredentialsAndTheUrl() {
		GraphDBConnectionResource connection = (GraphDBConnectionResource) DesignerHost.open(shell,
				new GraphDBConnectionResourceSharedResourceEditor(), GraphdbPackage.eINSTANCE);
		Button useCredentials = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		useCredentials.setSelection(true);
		useCredentials.notifyListeners(SWT.Selection, new Event());
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) == 0).setText("neo");
		find(shell, Text.class, t -> t.getText().isEmpty() && (t.getStyle() & SWT.PASSWORD) == 0).setText("jdbc:neo4j:bolt://localhost");

		assertEquals("neo", connection.getUserCredentials().getUsername());
		assertEquals("jdbc:neo4j:bolt://localhost", connection.getDbURL());
	}
}

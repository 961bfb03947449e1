package com.tibco.bw.sharedresource.cassandra.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.cassandra.design.sections.CassandraSSLSection;
import com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection.CassandraConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection.CassandraConnectionWizard;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Cassandra connection's editor in the designer host (under Xvfb in CI). */
class CassandraConnectionSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedKeySpaceAndNodesReachTheConnection() {
		CassandraConnection connection = (CassandraConnection) DesignerHost.open(shell, new CassandraConnectionSharedResourceEditor(),
				CassandraPackage.eINSTANCE);
		Text keySpace = find(shell, Text.class, t -> true);
		keySpace.setText("shop");
		find(shell, Text.class, t -> t != keySpace).setText("cass1.example:9042,cass2.example:9042");

		assertEquals("shop", connection.getKeySpace());
		assertEquals("cass1.example:9042,cass2.example:9042", connection.getNodes());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShowsWithCredentialsOff() {
		CassandraConnection connection = (CassandraConnection) NewResourceWizards.finish(shell, new CassandraConnectionWizard(),
				new CassandraConnectionSharedResourceEditor(), "Orders");
		assertEquals("Orders.cassandraconnectionResource", shell.getText());
		assertEquals(12000, connection.getReadTimeout());
		assertNotNull(find(shell, Spinner.class, t -> t.getSelection() == 12000));

		// credentials start off: the security section's user name is disabled until the box is ticked
		Section security = find(shell, Section.class, s -> "Security Configuration".equals(s.getText()));
		Label userName = find(security, Label.class, l -> l.getText().startsWith(Messages.CASSANDRACONNECTION_USERNAME));
		assertFalse(userName.isEnabled());
		Button credential = find(security, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		credential.setSelection(true);
		credential.notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isCredential());
		assertTrue(userName.isEnabled());
	}

	@Test
	void theSslSectionSetsSslAndShowsItsClientGroupWhileTicked() {
		CassandraConnection connection = (CassandraConnection) DesignerHost.open(shell,
				new CassandraSSLSection(new FormToolkit(shell.getDisplay()).createScrolledForm(shell)), CassandraPackage.eINSTANCE);
		Button ssl = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		ssl.setSelection(true);
		ssl.notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isSSL());
		assertTrue(find(shell, Group.class, g -> true).getVisible());
		ssl.setSelection(false);
		ssl.notifyListeners(SWT.Selection, new Event());
		assertFalse(find(shell, Group.class, g -> true).getVisible());
	}
}

package com.tibco.bw.sharedresource.sapsaasconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.sapsaasconnection.design.editor.SapSaasConnectionEditor;
import com.tibco.bw.sharedresource.sapsaasconnection.design.wizard.SapSaasConnectionWizard;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The SAP SaaS connection's editor in the designer host (under Xvfb in CI), on a connection of its
 * package's factory.
 */
class SapSaasConnectionEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The text field that follows the label in the label's row. */
	private Text fieldOf(String label) {
		Label named = find(shell, Label.class, l -> label.equals(l.getText()));
		Control[] row = named.getParent().getChildren();
		for (int i = 0; i < row.length; i++) {
			if (row[i] == named) {
				Control next = row[i + 1];
				return next instanceof Text ? (Text) next : find((Composite) next, Text.class, t -> true);
			}
		}
		throw new AssertionError(label);
	}

	@Test
	void aribaOnATestTenantShowsItsTokenUrlAndATypedRealmAndTokenUrlReachTheConnection() {
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, new SapSaasConnectionEditor(),
				SapSaasConnectionPackage.eINSTANCE);
		// as the wizard leaves it, a product first: a change of product rebuilds the tenant section
		choose(comboWith(shell, "SAP Ariba"), "SAP SuccessFactors");
		choose(comboWith(shell, "SAP Ariba"), "SAP Ariba");
		choose(comboWith(shell, "Test/Production"), "Test/Production");
		assertEquals("SAP Ariba", connection.getProductType());
		Text oauth2Url = fieldOf("OAuth 2.0 URL*");
		assertTrue(oauth2Url.getVisible());
		fieldOf("Realm*").setText("acme-T");
		oauth2Url.setText("https://oauth.ariba.example");
		assertEquals("acme-T", connection.getRealm());
		assertEquals("https://oauth.ariba.example", connection.getOAuth2Url());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsConnectionShowsItsHubUrlAndTakesATypedOne() {
		finishTheWizard();
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, new SapSaasConnectionWizard(), new SapSaasConnectionEditor());
		assertEquals("SAPSaaSConnection.sapSaasConnectionResource", shell.getText());
		Text hubUrl = find(shell, Text.class, t -> "https://api.sap.com".equals(t.getText()));
		hubUrl.setText("https://hub.example");
		assertEquals("https://hub.example", connection.getHubUrl());
	}
}

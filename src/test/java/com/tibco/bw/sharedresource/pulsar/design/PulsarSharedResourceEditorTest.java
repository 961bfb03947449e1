/*
 * Opens the Pulsar shared-resource editor on a new model object. It checks that the broker URL,
 * the authentication checkbox, the Basic choice and its user name each reach the resource. Widgets
 * are told apart by style and by neighbouring labels, because the form holds several checkboxes
 * and groups.
 */
package com.tibco.bw.sharedresource.pulsar.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.pulsar.design.wizard.pulsarsharedresource.PulsarSharedResourceSharedResourceEditor;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Pulsar connection's editor (its connection and security sections) in the designer host, under Xvfb in CI. */
class PulsarSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void brokersAndBasicAuthenticationReachTheResource() {
		PulsarSharedResource resource = (PulsarSharedResource) DesignerHost.open(shell, new PulsarSharedResourceSharedResourceEditor(),
				PulsarPackage.eINSTANCE);
		// The first text field found is the broker list.
		find(shell, Text.class, t -> true).setText("pulsar://broker:6650");
		assertEquals("pulsar://broker:6650", resource.getBrokers());

		// Among check-style buttons, this matches the one whose preceding sibling is a label
		// reading Authentication. indexOf gives the button's position among its parent's children.
		Button authentication = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0
				&& b.getParent().getChildren()[indexOf(b) - 1] instanceof Label
				&& "Authentication".equals(((Label) b.getParent().getChildren()[indexOf(b) - 1]).getText()));
		// setSelection raises no event in SWT, so Selection is sent by hand for the editor to
		// update the model and show the security choices.
		authentication.setSelection(true);
		authentication.notifyListeners(SWT.Selection, new Event());
		assertTrue(resource.isAuthentication());

		choose(comboWith(shell, "Basic"), "Basic");
		assertEquals("Basic", resource.getAuthenticationType());
		// The basic-auth group is the one whose first child is a User Name label. It must be
		// visible once Basic is chosen.
		Group basicAuth = find(shell, Group.class,
				g -> g.getChildren().length > 0 && g.getChildren()[0] instanceof Label && "User Name".equals(((Label) g.getChildren()[0]).getText()));
		assertTrue(basicAuth.getVisible());
		find(basicAuth, Text.class, t -> true).setText("shop");
		assertEquals("shop", resource.getBasicAuthUsername());
	}

	/**
	 * The button's position in its parent's child list, or -1 if it is absent, following
	 * List.indexOf.
	 */
	private static int indexOf(Button button) {
		return java.util.Arrays.asList(button.getParent().getChildren()).indexOf(button);
	}
}

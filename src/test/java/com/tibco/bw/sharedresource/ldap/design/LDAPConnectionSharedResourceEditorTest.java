/*
 * Opens the connection editor in a per-test shell three ways: on a model made from the package, on
 * the result of its wizard, and on a hand-built anonymous connection. Each test checks what
 * reaches the model or which widgets show. Widgets are located by type and predicate through find,
 * which returns a matching widget or null when none matches. The wizard test calls pressWhenShown
 * before the open call so that Finish gets pressed.
 */
package com.tibco.bw.sharedresource.ldap.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.ldap.design.wizard.ldapconnection.LDAPConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.ldap.design.wizard.ldapconnection.LDAPConnectionWizard;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the LDAP connection shared-resource editor in the designer host (under Xvfb in CI). */
class LDAPConnectionSharedResourceEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void serverNameAndPortReachTheConnection() {
		LDAPConnection connection = (LDAPConnection) DesignerHost.open(shell, new LDAPConnectionSharedResourceEditor(),
				LDAPConnectionPackage.eINSTANCE);
		// The first text in the widget tree is the server name field.
		Text serverName = find(shell, Text.class, t -> true);
		serverName.setText("directory.example");
		// Skipping the server field, the next text found is the port, and the port is stored on
		// the model as a string.
		Text port = find(shell, Text.class, t -> t != serverName);
		port.setText("636");
		assertEquals("directory.example", connection.getServerName());
		assertEquals("636", connection.getLdapPort());
	}

	@Test
	void theWizardsNewConnectionOpensInTheEditorWithItsReconnectionSettings() {
		// Arms a press of the Finish button for when the wizard dialog appears during the open
		// call below.
		pressWhenShown(shell, "&Finish");
		LDAPConnection connection = (LDAPConnection) DesignerHost.open(shell, new LDAPConnectionWizard(), new LDAPConnectionSharedResourceEditor());
		assertEquals("LDAPConnectionResource.LDAPConnectionResource", shell.getText());
		Spinner times = find(shell, Spinner.class, s -> true);
		times.setSelection(5);
		// setSelection alone sends no event, so the selection listeners are fired by hand to push
		// the value into the model.
		times.notifyListeners(SWT.Selection, null);
		assertEquals(5, connection.getReconnectionTimes());
	}

	@Test
	void anAnonymousConnectionWithAnIdentityProviderOpensWithTheAuthenticationGroupHidden() {
		LDAPConnection connection = LDAPConnectionPackage.eINSTANCE.getLDAPConnectionFactory().createLDAPConnection();
		connection.setAuthenticationMode("Anonymous");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		NamedResourceReference identity = JndiFactory.eINSTANCE.createNamedResourceReference();
		// The reference under the identityServiceProvider key links the resource to an identity
		// provider, which is the second condition in the test's name.
		identity.setKey("identityServiceProvider");
		identity.setValue("directory.Identity");
		resource.getReferences().add(identity);
		// The document gives the named resource a container, as for a stored resource.
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		new LDAPConnectionSharedResourceEditor().open(shell, connection);
		// No visible Group is found, so the authentication group is hidden.
		assertNull(find(shell, Group.class, Group::getVisible));
	}
}

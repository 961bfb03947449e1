/*
 * Opens the security section on a connection made from the package and checks that the
 * authentication group starts hidden. It then ticks the authentication and SSL boxes and types a
 * user resource name and an SSL resource name. The values land in two places: flags on the
 * connection, and references on the named resource that contains it.
 */
package com.tibco.bw.sharedresource.mqtt.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.common.design.util.BWSecurityHelper;
import com.tibco.bw.sharedresource.common.design.viewer.ResourceReferenceComposite;
import com.tibco.bw.sharedresource.mqtt.design.sections.MQTTSecuritySection;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the MQTT connection's security section in the designer host (under Xvfb in CI) on an object of the MQTT
 * connection package's factory, in a named resource as its editor holds it.
 */
class MQTTSecuritySectionTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Sets the checkbox and fires Selection by hand, since setSelection alone sends no event.
	 */
	private static void tick(Button check) {
		check.setSelection(true);
		check.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void authenticationAndSslClientReachTheResourceAndItsReferences() {
		MQTTSharedResource mqtt = (MQTTSharedResource) DesignerHost.open(shell,
				new MQTTSecuritySection(new FormToolkit(display).createScrolledForm(shell)), MqttPackage.eINSTANCE);
		NamedResource resource = (NamedResource) mqtt.eContainer();
		Group authentication = find(shell, Group.class, g -> true);
		assertFalse(authentication.getVisible());

		// The first checkbox found is the authentication one, and ticking it shows the group.
		tick(find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0));
		// The user name field sits in a resource-reference composite, and its text is stored as
		// the identityServiceProvider reference.
		find(shell, Text.class, t -> t.getParent() instanceof ResourceReferenceComposite).setText("mqttUser");
		// With the first box ticked, the first checkbox still unticked is the SSL one.
		tick(find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && !b.getSelection()));
		// The SSL field is the first text outside a resource-reference composite.
		find(shell, Text.class, t -> !(t.getParent() instanceof ResourceReferenceComposite)).setText("mqttSsl");

		assertTrue(mqtt.isIsAuthentication() && mqtt.isIsUsedSSL());
		assertTrue(authentication.getVisible());
		assertEquals("mqttUser", resource.getReference("identityServiceProvider").getValue());
		// The SSL name becomes the URI of the identity reference of the SSL client configuration
		// type.
		assertEquals("mqttSsl", BWSecurityHelper.getIdentityReference(resource,
				SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME).getURI());
	}
}

/*
 * Opens the connection editor on a model made from the package. It checks that an SSL client
 * resource name typed into the text field inside a group is stored as an identity reference on the
 * named resource that contains the connection. The reference is reached through the identity set
 * by taking the first entry at each level.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityReferenceType;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the MQ connection shared-resource editor in the designer host (under Xvfb in CI). */
class MQConnectionSharedResourceEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedTlsConfigurationReachesTheIdentityReferenceOfTheResource() {
		MqConnection connection = (MqConnection) DesignerHost.open(shell, new MQConnectionSharedResourceEditor(),
				MqconPackage.eINSTANCE);
		// The TLS configuration field is the first text whose direct parent is a Group.
		Text tlsConfiguration = find(shell, Text.class, t -> t.getParent() instanceof Group);
		tlsConfiguration.setText("Resources.MQ_SSLClient");
		// First identity, first intent, first qualifier, first any-element: the value there is the
		// reference the section wrote.
		IdentityReferenceType reference = (IdentityReferenceType) ((NamedResource) connection.eContainer())
				.getIdentitySet().get(0).getIntentMap().get(0).getQualifier().get(0).getAny().get(0).getValue();
		assertEquals("Resources.MQ_SSLClient", reference.getURI());
		// The reference also records the SSL client configuration type.
		assertEquals(SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME, reference.getType());
	}
}

package com.tibco.bw.sharedresource.amazoncs.design;

import static com.tibco.bw.design.propertysection.Widgets.checkBoxAfter;
import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration.AmazoncsClientConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration.AmazoncsClientConfigurationWizard;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.helper.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the AWS connection editor (its connection and advanced sections) in the designer host (under Xvfb in CI). */
class AmazoncsClientConfigurationEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedValueReachesTheConnection() {
		EObject connection = DesignerHost.open(shell, new AmazoncsClientConfigurationSharedResourceEditor(), AmazoncsPackage.eINSTANCE);
		find(shell, Label.class, l -> l.getText().equals("Proxy Host"));
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("eu-west-1");

		assertTrue(connection.eClass().getEAllAttributes().stream().anyMatch(a -> "eu-west-1".equals(connection.eGet(a))), connection.toString());
	}

	@Test
	void theWizardsNewConnectionSignsInWithAWSCredentialsInTheEditor() {
		pressWhenShown(shell, "&Finish");
		AmazoncsClientConfiguration connection = (AmazoncsClientConfiguration) DesignerHost.open(shell, new AmazoncsClientConfigurationWizard(), new AmazoncsClientConfigurationSharedResourceEditor());

		assertEquals("AmazonCSConnectionResource.amazoncsconnectionResource", shell.getText());
		assertEquals("AWS Credentials", connection.getAuthType());
		assertNotNull(find(shell, Combo.class, c -> "AWS Credentials".equals(c.getText())));
	}

	/** The advanced section opens the proxy fields only for a custom client that uses a proxy. */
	@Test
	void aCustomClientWithAProxyTakesTheProxyHost() {
		AmazoncsClientConfiguration connection = (AmazoncsClientConfiguration) DesignerHost.open(shell, new AmazoncsClientConfigurationSharedResourceEditor(), AmazoncsPackage.eINSTANCE);
		Text proxyHost = textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_HOST);
		Button useProxy = checkBoxAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_USE_PROXY);
		assertFalse(useProxy.getEnabled());

		click(find(shell, Button.class, b -> (b.getStyle() & SWT.RADIO) != 0 && "Custom".equals(b.getText())));
		assertFalse(proxyHost.getEnabled());
		click(useProxy);
		proxyHost.setText("proxy.example");

		assertEquals(CLIENT_TYPE.CUSTOM, connection.getClientType());
		assertTrue(connection.isUseProxy());
		assertEquals("proxy.example", connection.getProxyHost());
	}
}

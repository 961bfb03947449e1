package com.tibco.bw.sharedresource.amazoncs.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration.AmazoncsClientConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration.AmazoncsClientConfigurationWizard;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;

import org.eclipse.emf.ecore.EObject;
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
}

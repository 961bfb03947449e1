package com.tibco.bw.sharedresource.amazons3.design;

import static com.tibco.bw.design.propertysection.Widgets.checkBoxAfter;
import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.runtime.host.S3Service;
import com.tibco.bw.sharedresource.amazons3.design.wizard.amazons3clientconfiguration.Amazons3ClientConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.amazons3.design.wizard.amazons3clientconfiguration.Amazons3ClientConfigurationWizard;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.model.helper.Messages;

import java.util.ArrayList;
import java.util.List;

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

/** Opens the Amazon S3 connection editor in the designer host (under Xvfb in CI). */
class Amazons3ClientConfigurationEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedValueReachesTheConnection() {
		EObject connection = DesignerHost.open(shell, new Amazons3ClientConfigurationSharedResourceEditor(), Amazons3Package.eINSTANCE);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("AKIDORDERS");

		assertTrue(connection.eClass().getEAllAttributes().stream().anyMatch(a -> "AKIDORDERS".equals(connection.eGet(a))), connection.toString());
	}

	@Test
	void theWizardsNewConnectionSignsInWithAWSCredentialsInTheEditor() {
		pressWhenShown(shell, "&Finish");
		Amazons3ClientConfiguration connection = (Amazons3ClientConfiguration) DesignerHost.open(shell, new Amazons3ClientConfigurationWizard(), new Amazons3ClientConfigurationSharedResourceEditor());

		assertEquals("AmazonConnectionResource.amazonconnectionResource", shell.getText());
		assertEquals("AWS Credentials", connection.getAuthType());
		assertNotNull(find(shell, Combo.class, c -> "AWS Credentials".equals(c.getText())));
	}

	/** The advanced section opens the proxy fields only for a custom client that uses a proxy. */
	@Test
	void aCustomClientWithAProxyTakesTheProxyHost() {
		Amazons3ClientConfiguration connection = (Amazons3ClientConfiguration) DesignerHost.open(shell, new Amazons3ClientConfigurationSharedResourceEditor(), Amazons3Package.eINSTANCE);
		Text proxyHost = textAfter(shell, Messages.AMAZONS3CLIENTCONFIGURATION_PROXY_HOST);
		Button useProxy = checkBoxAfter(shell, Messages.AMAZONS3CLIENTCONFIGURATION_USE_PROXY);
		assertFalse(useProxy.getEnabled());

		click(find(shell, Button.class, b -> (b.getStyle() & SWT.RADIO) != 0 && "Custom".equals(b.getText())));
		assertFalse(proxyHost.getEnabled());
		click(useProxy);
		proxyHost.setText("proxy.example");

		assertEquals(CLIENT_TYPE.CUSTOM, connection.getClientType());
		assertTrue(connection.isUseProxy());
		assertEquals("proxy.example", connection.getProxyHost());
	}

	/** Test Connection signs in to S3 (the replacement in stubs/) with the keys typed, and a wrong secret gets the failure dialog with S3's error. */
	@Test
	void testConnectionSignsInWithTheKeysAndReportsAWrongSecret() throws Exception {
		try (S3Service s3 = new S3Service("AKIDORDERS", "orders-secret")) {
			assertEquals("Message: Connected successfully.", testConnection(s3, "orders-secret"));

			String failed = testConnection(s3, "wrong-secret");
			assertTrue(failed.startsWith("Connection failed:") && failed.contains("SignatureDoesNotMatch"), failed);
		}
	}

	/** Types the keys into the editor, presses Test Connection and gives the title and texts of the dialog that answers. */
	private String testConnection(S3Service s3, String secret) {
		Shell window = new Shell(shell);
		Amazons3ClientConfiguration connection = (Amazons3ClientConfiguration) DesignerHost.open(window,
				new Amazons3ClientConfigurationSharedResourceEditor(), Amazons3Package.eINSTANCE);
		textAfter(window, Messages.AMAZONS3CLIENTCONFIGURATION_ACCESSKEY).setText("AKIDORDERS");
		find(window, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText(secret);
		connection.setRegion("us-east-1");
		connection.setCustomEndpoint(s3.endpoint());
		connection.setUsePathStyleAccess(true);
		String[] answer = new String[1];
		once(window, dialog -> "Message".equals(dialog.getText()) || Messages.CONNECT_FAILED.equals(dialog.getText()), dialog -> {
			List<String> texts = new ArrayList<>();
			find(dialog, Label.class, l -> !l.getText().isEmpty() && !texts.add(l.getText()));
			answer[0] = dialog.getText() + ": " + String.join(" ", texts);
			dialog.close();
		});
		press(find(window, Button.class, b -> Messages.TEST_CONNECTION_LABEL_TEXT.equals(b.getText())));
		window.dispose();
		return answer[0];
	}
}

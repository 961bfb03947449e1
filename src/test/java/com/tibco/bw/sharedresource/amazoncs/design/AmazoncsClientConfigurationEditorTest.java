package com.tibco.bw.sharedresource.amazoncs.design;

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
import com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration.AmazoncsClientConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration.AmazoncsClientConfigurationWizard;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.helper.Messages;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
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

	/**
	 * Test Connection asks AWS's token service who signs in, through the proxy set on screen: here a proxy in the test
	 * that refuses the tunnel, so the page reports the failure with the service client's message.
	 */
	@Test
	void testConnectionGoesThroughTheProxySetOnScreenAndReportsItsRefusal() throws Exception {
		List<String> asked = new CopyOnWriteArrayList<>();
		try (ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			Thread refuse = new Thread(() -> {
				while (!proxy.isClosed()) {
					try (Socket client = proxy.accept()) {
						asked.add(new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII)).readLine());
						client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					} catch (Exception closed) {
						// the test is over
					}
				}
			});
			refuse.setDaemon(true);
			refuse.start();
			DesignerHost.open(shell, new AmazoncsClientConfigurationSharedResourceEditor(), AmazoncsPackage.eINSTANCE);
			textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_ACCESSKEY).setText("AKIDORDERS");
			textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_SECRETKEY).setText("orders-secret");
			click(find(shell, Button.class, b -> (b.getStyle() & SWT.RADIO) != 0 && "Custom".equals(b.getText())));
			click(checkBoxAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_USE_PROXY));
			textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_HOST).setText("127.0.0.1");
			Spinner port = find(shell, Spinner.class, s -> s.getMaximum() == 65535);
			port.setSelection(proxy.getLocalPort());
			port.notifyListeners(SWT.Selection, null);

			String[] reported = new String[1];
			once(shell, d -> Messages.CONNECT_FAILED.equals(d.getText()), dialog -> {
				reported[0] = String.valueOf(find(dialog, Label.class, l -> l.getText().contains("AWSSecurityTokenService")));
				dialog.close();
			});
			press(find(shell, Button.class, b -> Messages.TEST_CONNECTION_LABEL_TEXT.equals(b.getText())));

			assertEquals(List.of("CONNECT sts.amazonaws.com:443 HTTP/1.1"), asked);
			assertTrue(reported[0].contains("Status Code: 403") && reported[0].contains("Proxy: 127.0.0.1"), reported[0]);
		}
	}
}

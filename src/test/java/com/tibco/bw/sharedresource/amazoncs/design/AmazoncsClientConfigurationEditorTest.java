/*
 * Opens the AWS connection editor, or its new-resource wizard, in the designer host on a shell
 * made for each test, finds widgets by label, text or style, and checks that what is typed or
 * clicked reaches the connection model. The Test Connection test starts a local HTTPS token
 * service that uses a self-signed key made with the JDK's keytool, and a loopback CONNECT proxy
 * that tunnels every request to that service. It sets the editor's proxy fields to that proxy and
 * presses Test Connection twice: once with the access key the service accepts, and once with
 * another key. It then checks the success and failure dialogs and the proxy's first request line.
 * Each test's shell is disposed afterwards.
 */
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
import org.junit.jupiter.api.io.TempDir;

/** Opens the AWS connection editor (its connection and advanced sections) in the designer host (under Xvfb in CI). */
class AmazoncsClientConfigurationEditorTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a new shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedValueReachesTheConnection() {
		// Opened with the model package, the editor edits a new connection, which this call
		// returns.
		EObject connection = DesignerHost.open(shell, new AmazoncsClientConfigurationSharedResourceEditor(), AmazoncsPackage.eINSTANCE);
		// Looks up the advanced section's Proxy Host label as a check that the section was built.
		find(shell, Label.class, l -> l.getText().equals("Proxy Host"));
		// The first enabled, editable and empty text field receives the value.
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("eu-west-1");

		// Passes if any attribute of the connection holds the typed value, whichever field took
		// it; on failure the message is the connection's toString.
		assertTrue(connection.eClass().getEAllAttributes().stream().anyMatch(a -> "eu-west-1".equals(connection.eGet(a))), connection.toString());
	}

	@Test
	void theWizardsNewConnectionSignsInWithAWSCredentialsInTheEditor() {
		// The Finish press is set up before open, because the wizard dialog takes over the UI
		// thread until it closes.
		pressWhenShown(shell, "&Finish");
		AmazoncsClientConfiguration connection = (AmazoncsClientConfiguration) DesignerHost.open(shell, new AmazoncsClientConfigurationWizard(), new AmazoncsClientConfigurationSharedResourceEditor());

		// The shell title is the wizard's default resource name with its extension.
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
		// With the default client type, the use-proxy box is disabled.
		assertFalse(useProxy.getEnabled());

		click(find(shell, Button.class, b -> (b.getStyle() & SWT.RADIO) != 0 && "Custom".equals(b.getText())));
		// Choosing Custom enables the use-proxy box, but the host field stays disabled until that
		// box is ticked.
		assertFalse(proxyHost.getEnabled());
		click(useProxy);
		proxyHost.setText("proxy.example");

		assertEquals(CLIENT_TYPE.CUSTOM, connection.getClientType());
		assertTrue(connection.isUseProxy());
		assertEquals("proxy.example", connection.getProxyHost());
	}

	/**
	 * Test Connection asks AWS's token service who signs in, through the proxy set on screen: here a proxy in the test
	 * that tunnels to a small token service in the test, which knows one access key; the page shows the caller's ARN,
	 * and for another key the failure with the service's error.
	 */
	@Test
	void testConnectionShowsTheCallerThroughTheProxySetOnScreenAndTheServicesErrorForAnUnknownKey(@TempDir Path dir) throws Exception {
		// The keytool command generates an RSA key pair with a self-signed certificate for
		// sts.amazonaws.com into a PKCS12 store in the temporary directory.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "sts", "-keyalg", "RSA",
				"-dname", "CN=sts.amazonaws.com", "-storetype", "PKCS12", "-keystore", dir.resolve("sts.p12").toString(), "-storepass", "service")
				.redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the process cannot stall on a full
		// pipe.
		keytool.getInputStream().readAllBytes();
		keytool.waitFor();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		// The store and its key share one password, which the key manager needs in order to unlock
		// the key.
		keys.init(KeyStore.getInstance(dir.resolve("sts.p12").toFile(), "service".toCharArray()), "service".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free loopback port; a backlog of 0 means the system's
		// default.
		HttpsServer sts = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		sts.setHttpsConfigurator(new HttpsConfigurator(tls));
		sts.createContext("/", exchange -> {
			// Success requires both the GetCallerIdentity action in the form body and an
			// Authorization credential scope that begins with the known access key.
			boolean called = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).contains("Action=GetCallerIdentity");
			// String.valueOf turns a missing header into the text "null", so the check simply
			// comes out false.
			boolean known = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).contains("Credential=AKIDORDERS/");
			byte[] answer = (called && known ? "<GetCallerIdentityResponse xmlns='https://sts.amazonaws.com/doc/2011-06-15/'><GetCallerIdentityResult>"
					+ "<Arn>arn:aws:iam::111122223333:user/orders</Arn><UserId>AIDAORDERS</UserId><Account>111122223333</Account>"
					+ "</GetCallerIdentityResult></GetCallerIdentityResponse>"
					: "<ErrorResponse xmlns='https://sts.amazonaws.com/doc/2011-06-15/'><Error><Type>Sender</Type><Code>InvalidClientTokenId</Code>"
							+ "<Message>The security token included in the request is invalid.</Message></Error></ErrorResponse>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "text/xml");
			// Answers 200 with the caller's identity, or 403 with an InvalidClientTokenId error,
			// sending the XML's exact byte length as the content length.
			exchange.sendResponseHeaders(called && known ? 200 : 403, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		sts.start();
		List<String> asked = new CopyOnWriteArrayList<>();
		// Makes the AWS SDK accept the service's self-signed certificate; the finally block clears
		// it again.
		System.setProperty("com.amazonaws.sdk.disableCertChecking", "true");
		// The proxy listens on a free loopback port, with a backlog of 5, until try-with-resources
		// closes it.
		try (ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			Thread tunnels = new Thread(() -> {
				// Closing the server socket makes accept throw; the catch swallows that, and the
				// loop ends because the socket is closed.
				while (!proxy.isClosed()) {
					try {
						Socket client = proxy.accept();
						StringBuilder request = new StringBuilder();
						// Reads one byte at a time up to the blank line that ends the request
						// headers; only the first line, for example "CONNECT sts.amazonaws.com:443
						// HTTP/1.1", is recorded.
						while (!request.toString().endsWith("\r\n\r\n")) {
							request.append((char) client.getInputStream().read());
						}
						asked.add(request.substring(0, request.indexOf("\r\n")));
						// Every tunnel goes to the local token service, whatever host the CONNECT
						// names, so the SDK's calls to the real host land here.
						Socket service = new Socket(InetAddress.getLoopbackAddress(), sts.getAddress().getPort());
						// After this reply, the bytes on the client socket are the TLS stream that
						// the two pump threads pass through unchanged.
						client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
						// One thread for each direction, so the request and the response flow at
						// the same time.
						new Thread(() -> pump(service, client)).start();
						new Thread(() -> pump(client, service)).start();
					} catch (Exception closed) {
						// the test is over
					}
				}
			});
			// A daemon thread does not keep the JVM alive if it is still blocked in accept.
			tunnels.setDaemon(true);
			tunnels.start();
			DesignerHost.open(shell, new AmazoncsClientConfigurationSharedResourceEditor(), AmazoncsPackage.eINSTANCE);
			Text accessKey = textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_ACCESSKEY);
			accessKey.setText("AKIDORDERS");
			textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_SECRETKEY).setText("orders-secret");
			click(find(shell, Button.class, b -> (b.getStyle() & SWT.RADIO) != 0 && "Custom".equals(b.getText())));
			click(checkBoxAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_USE_PROXY));
			textAfter(shell, Messages.AMAZONCSCLIENTCONFIGURATION_PROXY_HOST).setText("127.0.0.1");
			// The port spinner is the spinner with a maximum of 65535; setting its selection in
			// code fires no event, so Selection is sent by hand for the form to store the port.
			Spinner port = find(shell, Spinner.class, s -> s.getMaximum() == 65535);
			port.setSelection(proxy.getLocalPort());
			port.notifyListeners(SWT.Selection, null);
			Button test = find(shell, Button.class, b -> Messages.TEST_CONNECTION_LABEL_TEXT.equals(b.getText()));

			String[] reported = new String[2];
			// Registered before the press, because the press opens the message dialog modally; the
			// handler reads the label's string form, which includes its text, and then closes the
			// dialog.
			once(shell, d -> "Message".equals(d.getText()), dialog -> {
				reported[0] = String.valueOf(find(dialog, Label.class, l -> l.getText().contains("ARN")));
				dialog.close();
			});
			press(test);
			// A key the service doesn't know gets a 403, so the second press ends in the
			// connect-failed dialog.
			accessKey.setText("AKIDOTHER");
			once(shell, d -> Messages.CONNECT_FAILED.equals(d.getText()), dialog -> {
				reported[1] = String.valueOf(find(dialog, Label.class, l -> l.getText().contains("AWSSecurityTokenService")));
				dialog.close();
			});
			press(test);

			// The first tunnel request asks for the real service host on port 443, which shows
			// that the SDK went through the proxy set on screen.
			assertEquals("CONNECT sts.amazonaws.com:443 HTTP/1.1", asked.get(0));
			assertTrue(reported[0].contains(Messages.CONNECT_SUCCESS + "\n\nUser ARN : arn:aws:iam::111122223333:user/orders"), reported[0]);
			assertTrue(reported[1].contains("Error Code: InvalidClientTokenId"), reported[1]);
		} finally {
			System.clearProperty("com.amazonaws.sdk.disableCertChecking");
			// Stops the local service at once; the proxy socket has already been closed by
			// try-with-resources.
			sts.stop(0);
		}
	}

	/** Copies what one side sends to the other until it closes. */
	private static void pump(Socket from, Socket to) {
		try {
			// transferTo copies until the sending side reaches end of stream; closing the other
			// socket then lets its reader see the end too.
			from.getInputStream().transferTo(to.getOutputStream());
			to.close();
		} catch (Exception closed) {
			// the tunnel is over
		}
	}
}

/*
 * Drives the REST CRM connection's editor and wizard in SWT shells and asserts that typing,
 * choosing or discovering reaches the EMF connection model. Tests that sign in run a local
 * WebApiServer over TLS: server(dir) builds a throwaway key store, makes its context the
 * process-wide HTTPS default and adds a user. A system property points the sign-in at the server's
 * authority host. The finally blocks dispose the shell, clear that property, restore the saved
 * HTTPS socket factory and stop the server. Dialogs are worked by callbacks armed with once before
 * the button press and waited for with await.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.microsoft.dynamics.webapi.WebApiServer;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard.DynamicscrmRestSharedResourceEditor;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard.DynamicscrmRestWizard;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Dynamics CRM REST connection's editor (its service and proxy sections) in the designer host (under Xvfb in CI). */
class DynamicsCRMRestConnectionEditorTest {

	@Test
	void theTypedServiceRootUrlReachesTheModel() {
		Shell shell = new Shell(Display.getDefault());
		DynamicCRMRestConnection connection = (DynamicCRMRestConnection) DesignerHost.open(shell, new DynamicscrmRestSharedResourceEditor(),
				DynamiccrmrestconnectionPackage.eINSTANCE);
		// Every text is tried in turn until the model's service root takes the URL; a text that
		// does not take it is cleared again, so no other field keeps the value.
		List<Text> texts = new ArrayList<Text>();
		texts(shell, texts);
		for (Text text : texts) {
			text.setText("https://crm.example.test/api/data/v9.1/");
			if ("https://crm.example.test/api/data/v9.1/".equals(connection.getServiceRootURL())) {
				break;
			}
			text.setText("");
		}
		assertEquals("https://crm.example.test/api/data/v9.1/", connection.getServiceRootURL());
		shell.dispose();
	}

	@Test
	void theWizardsConnectionTakesTheProxyAndClientCredentialsTurnDiscoveryOff() {
		Shell shell = new Shell(Display.getDefault());
		DynamicCRMRestConnection connection = (DynamicCRMRestConnection) NewResourceWizards.finish(shell, new DynamicscrmRestWizard(),
				new DynamicscrmRestSharedResourceEditor(), "Sales");
		assertEquals("Sales.dynamicsCRMRestConnection", shell.getText());
		// textAfter finds the text that follows the Proxy Server label.
		textAfter(shell, "Proxy Server").setText("proxy.example.test");
		assertEquals("proxy.example.test", connection.getProxyServer());

		// Discover Service is enabled at first and must turn off once the grant becomes Client
		// Credentials.
		Button discover = find(shell, Button.class, b -> "Discover Service".equals(b.getText()));
		assertTrue(discover.getEnabled());
		choose(comboWith(shell, "Client Credentials"), "Client Credentials");
		assertEquals("Client Credentials", connection.getGrantType());
		assertFalse(discover.getEnabled());
		shell.dispose();
	}

	/**
	 * Discovery (on unless the grant is the client's credentials) signs the user in with the password grant and lists the
	 * discovery service's instances; the organization list is a filtered selection dialog of the workbench, which needs the
	 * designer's platform running.
	 */
	@Test
	@Tag("designer-platform")
	void discoveryListsTheServicesInstancesAndThePickedOnesWebApiBecomesTheServiceRoot(@TempDir Path dir) throws Exception {
		// server(dir) replaces the JVM-wide HTTPS socket factory, so the old one is kept here to
		// be put back in finally.
		SSLSocketFactory defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		WebApiServer server = server(dir);
		// Points the sign-in at the local server's authority host instead of the default one.
		System.setProperty("com.tibco.bw.palette.dynamicscrmrest.authorityhost", server.authorityHost());
		Shell shell = new Shell(Display.getDefault());
		try {
			DesignerWorkbench.start(Activator.class, shell.getDisplay());
			DesignerWorkbench.activeWindow(shell);
			DynamicCRMRestConnection connection = (DynamicCRMRestConnection) DesignerHost.open(shell, new DynamicscrmRestSharedResourceEditor(),
					DynamiccrmrestconnectionPackage.eINSTANCE);
			// The model is set directly: Online with OAuth and the password grant, which signs in
			// with the tenant, client, username and password.
			connection.setServerType("Online");
			connection.setAuthType("OAuth");
			connection.setGrantType("Password Credentials");
			connection.setTenantID("contoso");
			connection.setClientID("crm-client");
			connection.setUsername("ada@contoso.example");
			connection.setTimeout(30);
			// a wrong password: the sign-in's refusal is shown, no list
			List<String> told = new ArrayList<String>();
			connection.setPassword("wrong");
			// A wrong password shows an Information message; its first non-empty label is
			// recorded, and it must name the 401 status.
			discover(shell, server, open -> "Information".equals(open.getText()), message -> {
				told.add(find(message, Label.class, l -> !l.getText().isEmpty()).getText());
				press(find(message, Button.class, b -> "OK".equals(b.getText())));
			});
			await(shell.getDisplay(), () -> !told.isEmpty());
			assertEquals(1, told.size());
			assertTrue(told.get(0).contains("401"), told.get(0));

			List<String> listed = new ArrayList<String>();
			connection.setPassword("crm-pass");
			// The predicate also requires a table with rows, so the callback waits until the
			// instances are listed; the Selection event makes the pick count before OK.
			discover(shell, server, open -> "Organization List".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() > 0) != null, list -> {
				Table instances = find(list, Table.class, t -> true);
				listed.add(instances.getItem(0).getText());
				instances.setSelection(0);
				instances.notifyListeners(SWT.Selection, new Event());
				press(find(list, Button.class, b -> "OK".equals(b.getText())));
			});
			await(shell.getDisplay(), () -> connection.getServiceRootURL() != null);
			// The picked instance's Web API becomes the service root with a trailing slash added
			// to the server's root URL.
			assertEquals(server.serviceRootURL() + "/", connection.getServiceRootURL());
			assertEquals(1, listed.size());
		} finally {
			shell.dispose();
			System.clearProperty("com.tibco.bw.palette.dynamicscrmrest.authorityhost");
			HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
			server.stop();
		}
	}

	/** Test Connection signs the user in with the password grant and reads the Web API, on a thread of its own, and tells the result. */
	@Test
	void testConnectionSignsInToTheWebApiAndTellsAWrongPassword(@TempDir Path dir) throws Exception {
		SSLSocketFactory defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		WebApiServer server = server(dir);
		System.setProperty("com.tibco.bw.palette.dynamicscrmrest.authorityhost", server.authorityHost());
		Shell shell = new Shell(Display.getDefault());
		try {
			DynamicCRMRestConnection connection = (DynamicCRMRestConnection) DesignerHost.open(shell, new DynamicscrmRestSharedResourceEditor(),
					DynamiccrmrestconnectionPackage.eINSTANCE);
			connection.setServerType("Online");
			connection.setAuthType("OAuth");
			connection.setGrantType("Password Credentials");
			connection.setServiceRootURL(server.serviceRootURL());
			connection.setTenantID("contoso");
			connection.setClientID("crm-client");
			connection.setUsername("ada@contoso.example");
			connection.setPassword("crm-pass");
			connection.setTimeout(30);
			assertEquals("Connected to Dynamics CRM Online with OAuth.", testConnection(shell));

			// With the password wrong, the same Test Connection must give the failure text below.
			connection.setPassword("wrong");
			// the sign-in's refusal (invalid_grant) is told as the code's own text
			assertEquals("Could not connect to Dynamics CRM Online with OAuth." + System.lineSeparator() + "Details: Invalid Configuration ",
					testConnection(shell));
		} finally {
			shell.dispose();
			System.clearProperty("com.tibco.bw.palette.dynamicscrmrest.authorityhost");
			HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
			server.stop();
		}
	}

	/** Presses Test Connection and closes the message that tells its result, returning the message. */
	private static String testConnection(Shell shell) {
		List<String> told = new ArrayList<String>();
		// Armed before the press so the Information message is caught whenever it opens; its first
		// non-empty label is the result.
		once(shell, open -> "Information".equals(open.getText()), message -> {
			told.add(find(message, Label.class, l -> !l.getText().isEmpty()).getText());
			press(find(message, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Test Connection".equals(b.getText())));
		await(shell.getDisplay(), () -> !told.isEmpty());
		return told.isEmpty() ? null : told.get(0);
	}

	/** The Web API replacement over TLS, with its sign-in's client crm-client (secret crm-secret) and user ada@contoso.example (crm-pass). */
	private static WebApiServer server(Path dir) throws Exception {
		Path store = dir.resolve("signin.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "signin", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as the trust store, so clients using this context trust the
		// server's self-signed certificate.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		WebApiServer server = new WebApiServer("crm-client", "crm-secret", tls);
		// Installing the context as the default HTTPS socket factory lets the code under test
		// reach the server; callers restore the old factory.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		server.addUser("ada@contoso.example", "crm-pass");
		return server;
	}

	/** Presses Discover Service, types the server's discovery URL into the URL dialog, and works the window that then passes the test. */
	private static void discover(Shell shell, WebApiServer server, Predicate<Shell> test, Consumer<Shell> work) {
		once(shell, open -> "Discovery Web API".equals(open.getText()), url -> {
			// The discovery URL is the service root with WebApiServer.ROOT replaced by a single
			// slash.
			find(url, Text.class, t -> true).setText(server.serviceRootURL().replace(WebApiServer.ROOT, "/"));
			once(shell, test, work);
			press(find(url, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Discover Service".equals(b.getText())));
	}

	/**
	 * Collects every Text depth first in child order, read-only ones too.
	 */
	private static void texts(Composite root, List<Text> found) {
		for (Control child : root.getChildren()) {
			if (child instanceof Text) {
				found.add((Text) child);
			} else if (child instanceof Composite) {
				texts((Composite) child, found);
			}
		}
	}
}

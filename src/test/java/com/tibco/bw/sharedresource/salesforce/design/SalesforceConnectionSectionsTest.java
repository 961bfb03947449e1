/*
 * Opens the connection's configuration, SSL and persistence sections through DesignerHost, each
 * alone in its own shell and then together on one editor page, on a connection the host creates
 * from the package. Text fields are told apart by order, emptiness and password style, so the
 * order of the setText calls matters. Check boxes are ticked with setSelection followed by a
 * hand-sent Selection event. The last test runs a local service over TLS, with a key pair made by
 * keytool. It replaces the default SSLContext for the duration and puts it back in a finally
 * block.
 */
package com.tibco.bw.sharedresource.salesforce.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.salesforce.design.jersey.OauthLogin;
import com.tibco.bw.sharedresource.salesforce.design.section.PersistenceSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceSSLSection;
import com.tibco.bw.sharedresource.salesforce.design.wizard.SalesforceConnectionPage;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the Salesforce connection's sections (configuration, SSL, persistence), alone and on their
 * editor page (634_design's SalesforceConnectionPage), in the designer host (under Xvfb in CI) on an
 * object of the connection package's factory, in a named resource.
 */
class SalesforceConnectionSectionsTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Ticks the first check box found in the shell; setSelection fires no event, so a Selection
	 * event is sent to run the section's listener.
	 */
	private static void tick(Shell shell) {
		Button check = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		check.setSelection(true);
		check.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void theSectionsTakeTheConnectionsValues() {
		// DesignerHost.open creates the connection from the package and returns it, so the asserts
		// read what the widgets wrote.
		SalesforceConnection connection = (SalesforceConnection) DesignerHost.open(shell, new SalesforceConnectionConfigurationSection(),
				SalesforceconnectionPackage.eINSTANCE);
		// The first text found is the server URL field.
		find(shell, Text.class, t -> true).setText("https://login.example/services/Soap/u/45.0");
		// Once the URL is filled, the first empty text that is not a password field is the user
		// name.
		find(shell, Text.class, t -> t.getText().isEmpty() && (t.getStyle() & SWT.PASSWORD) == 0).setText("ann@orders.test");
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText("s3cret");
		tick(shell);
		// Ticking OAuth above brings in the client id field, which is now the first empty text
		// that is not a password field.
		find(shell, Text.class, t -> t.getText().isEmpty() && (t.getStyle() & SWT.PASSWORD) == 0).setText("orders-app");
		assertEquals("https://login.example/services/Soap/u/45.0", connection.getServerURL());
		assertEquals("ann@orders.test", connection.getUserName());
		assertEquals("s3cret", connection.getPassword());
		assertTrue(connection.isOauthEnabled());
		assertEquals("orders-app", connection.getClientId());

		Shell ssl = new Shell(display);
		connection = (SalesforceConnection) DesignerHost.open(ssl, new SalesforceSSLSection(new FormToolkit(display).createScrolledForm(ssl)),
				SalesforceconnectionPackage.eINSTANCE);
		tick(ssl);
		assertTrue(connection.isSslEnabled());
		ssl.dispose();

		Shell persistence = new Shell(display);
		connection = (SalesforceConnection) DesignerHost.open(persistence,
				new PersistenceSection(new FormToolkit(display).createScrolledForm(persistence)), SalesforceconnectionPackage.eINSTANCE);
		tick(persistence);
		assertTrue(connection.isPersistenceEnabled());
		persistence.dispose();
	}

	@Test
	void theEditorsPageHoldsTheSectionsOnOneConnection() {
		// An editor whose only page is the connection page, so one connection backs all of its
		// sections.
		AbstractSREditor editor = new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					addPage(new SalesforceConnectionPage(this));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		SalesforceConnection connection = (SalesforceConnection) DesignerHost.open(shell, editor, SalesforceconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("https://login.example/services/Soap/u/45.0");
		assertEquals("https://login.example/services/Soap/u/45.0", connection.getServerURL());
		// the page's sections in their order: the last check box is the persistence section's switch
		java.util.List<Button> checks = new java.util.ArrayList<Button>();
		// ArrayList.add returns true, so the predicate never matches; each check box the search
		// reaches is collected, in widget order.
		find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && !checks.add(b));
		checks.get(checks.size() - 1).setSelection(true);
		checks.get(checks.size() - 1).notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isPersistenceEnabled());
	}

	@Test
	void anOAuthLoginThatTheServiceKeepsRefusingAsExpiredEndsInItsError(@TempDir Path dir) throws Exception {
		// the service over TLS; its key also signs the JWT of the client that it knows
		Path store = dir.resolve("service.p12");
		assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "service",
				"-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.toString(),
				"-storepass", "secret").inheritIO().start().waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store is the trust store, so the service's self-signed certificate is trusted.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		SSLContext defaultTls = SSLContext.getDefault();
		// The login code uses the default context; the old one is kept and restored in the finally
		// block.
		SSLContext.setDefault(tls);
		SalesforceService service = new SalesforceService(tls);
		service.addUser("ann@orders.test", "s3cret");
		// The client is registered with the certificate's public key, so JWTs signed with the
		// store's private key verify against it.
		service.addClient("orders-app", keys.getCertificate("service").getPublicKey());
		// The audience is the login URL with everything from "/services/" onward removed.
		String audience = service.loginURL().replaceFirst("/services/.*", "");
		try {
			// every JWT has expired a minute before it is signed, as behind a clock that lags the service's
			Exception refused = assertThrows(Exception.class, () -> OauthLogin.getInstance("Orders", null).getSession("orders-app", audience,
					"ann@orders.test", -60000, store.toString(), "secret", "service", "secret", "PKCS12", 120, false, true, null));
			// The service's refusal reaches the caller, and its message ends with "expired
			// authorization code".
			assertTrue(refused.getMessage().endsWith("expired authorization code"), refused.getMessage());
		} finally {
			SSLContext.setDefault(defaultTls);
			service.stop();
		}
	}
}

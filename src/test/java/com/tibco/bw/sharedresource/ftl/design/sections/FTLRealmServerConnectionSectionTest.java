/*
 * Tests the FTL realm server connection's designer code in two ways. The first test drives the
 * editor in an SWT shell and checks that text typed into the URL field reaches the model object.
 * The other two tests call the realm config's application lookup directly against a JDK HTTP or
 * HTTPS server started on a free local port. The HTTPS test makes a key pair with the running
 * JDK's keytool, serves TLS with it, and hands the exported certificate to the connection as its
 * trust file. Each test stops its own server in a finally block.
 */
package com.tibco.bw.sharedresource.ftl.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;
import com.tibco.bw.sharedresource.ftl.design.wizard.FTLRealmServerConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrFactory;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the realm server connection editor in the designer host (under Xvfb in CI) on an object of the ftlsr factory. */
class FTLRealmServerConnectionSectionTest {

	/**
	 * JUnit 5 makes a new test instance for each test method by default, so each test gets its own
	 * shell, and close disposes it afterwards.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theRealmServerUrlTypedInTheEditorReachesTheResource() {
		FTLRealmServerConnection resource = (FTLRealmServerConnection) DesignerHost.open(shell,
				new FTLRealmServerConnectionSharedResourceEditor(), FtlsrPackage.eINSTANCE);
		assertNotNull(find(shell, Label.class, l -> l.getText().startsWith("Realm Server URL")));
		// The predicate accepts any Text, so this test depends on find landing on the URL field
		// among the editor's text widgets.
		find(shell, Text.class, t -> true).setText("http://localhost:8080");
		// The model is read straight after setText with no event loop pass, so the editor has to
		// copy the value into the resource during setText's own modify handling.
		assertEquals("http://localhost:8080", resource.getRealmServerURL());
	}

	@Test
	void browsingAServerThatAnswersWithoutJsonReportsAFailure() throws Exception {
		// Port 0 lets the OS pick a free port; the port it chose is read back through
		// getAddress().getPort() when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Every path gets the same 200 HTML page, so whatever endpoint getApplications requests
		// gets a success status with a body that is not JSON.
		server.createContext("/", exchange -> {
			byte[] page = "<html><body>Welcome</body></html>".getBytes(StandardCharsets.UTF_8);
			// The length sent is the byte count of the UTF-8 encoding, which gives a fixed-length
			// reply that the write below fills exactly.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			FTLRealmServerConnection connection = FtlsrFactory.eINSTANCE.createFTLRealmServerConnection();
			connection.setRealmServerURL("http://localhost:" + server.getAddress().getPort());
			FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
			// getApplications receives only info, so the connection's URL has to be copied into it
			// first.
			info.substituteProperties(connection);
			// The Browse button lists the realm's applications this way; a reply that is not JSON
			// must come back as a failure whose reason the section can show.
			FTLRealmConnectionResult result = FTLRealmConfig.INSTANCE.getApplications(info, null);
			assertFalse(result.getStatus());
			assertNotNull(result.getReason());
		} finally {
			// A delay of 0 closes the server at once, without waiting for open exchanges.
			server.stop(0);
		}
	}

	@Test
	void browsingARealmServerOverTlsTrustsItsTrustFileOnThoseCallsAlone(@TempDir Path dir) throws Exception {
		// Finding keytool under java.home uses the JDK that runs the test, so the tool does not
		// have to be on the PATH.
		String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		Path store = dir.resolve("realm.p12");
		Path trustFile = dir.resolve("realm.crt");
		assertEquals(0, new ProcessBuilder(keytool, "-genkeypair", "-alias", "realm", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
				"-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret")
				.inheritIO().start().waitFor());
		// -rfc exports the certificate as PEM text; this file is the trust file the connection is
		// given.
		assertEquals(0, new ProcessBuilder(keytool, "-exportcert", "-rfc", "-alias", "realm", "-keystore", store.toString(), "-storepass",
				"secret", "-file", trustFile.toString()).inheritIO().start().waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// Only key managers are set, so the server presents the generated certificate; null trust
		// managers and a null random source take the JSSE defaults.
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// One application named orders is the value the lookup is expected to return.
			byte[] page = "{\"applications\":[{\"name\":\"orders\"}]}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		// The process-wide default context is captured before the lookup so the test can check
		// afterwards that the lookup did not replace it; the finally block restores it either way.
		SSLContext processDefault = SSLContext.getDefault();
		try {
			FTLRealmServerConnection connection = FtlsrFactory.eINSTANCE.createFTLRealmServerConnection();
			connection.setRealmServerURL("https://127.0.0.1:" + server.getAddress().getPort());
			connection.setRealmServerTrustFile(trustFile.toString());
			FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
			info.substituteProperties(connection);
			// the trust file is no member of the project: it is read from its own path
			IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class },
					(proxy, method, args) -> null);
			FTLRealmConnectionResult result = FTLRealmConfig.INSTANCE.getApplications(info, project);
			// The third argument is the failure message, so a mismatch shows the lookup's reason.
			assertArrayEquals(new String[] { "orders" }, result.getApplicationNames(), result.getReason());
			// the other connections of the designer keep the JVM's own trust
			assertSame(processDefault, SSLContext.getDefault());
		} finally {
			server.stop(0);
			// Restoring the default keeps a replaced context from reaching later tests in the same
			// JVM.
			SSLContext.setDefault(processDefault);
		}
	}
}

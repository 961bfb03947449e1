package com.tibco.plugin.salesforce.axis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The older engine's Salesforce login (011_tibco), through its Axis client on the project's enterprise WSDL, against
 * the replacement of the Salesforce service.
 */
class LoginTest {

	@TempDir
	Path dir;

	@Test
	void aFaultThatTheServerAnswersIsNotTriedAgain() throws Exception {
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		SalesforceService service = new SalesforceService(tls);
		service.addUser("ann@orders.test", "s3cret");
		// the project names its enterprise WSDL in a global variable
		Path project = Files.createDirectories(dir.resolve("Orders/defaultVars")).getParent();
		Files.writeString(project.resolve("defaultVars/defaultVars.substvar"), "<repository><globalVariables><globalVariable>"
				+ "<name>salesforce.wsdl</name><value>/enterprise.wsdl</value></globalVariable></globalVariables></repository>");
		Files.copy(getClass().getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"), project.resolve("enterprise.wsdl"));
		ServiceFacade.initService(new RepoAgent(project.toFile()));
		// a login that fails for a recoverable error is tried again at once, and the Axis client trusts the replacement's key
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationNumber", "1");
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationPolicy", "0");
		SSLContext defaultTls = SSLContext.getDefault();
		SSLContext.setDefault(tls);
		try {
			String url = service.loginURL().replace("/u/", "/c/");
			ActivityException refused = assertThrows(ActivityException.class,
					() -> Login.getInstance("Orders", url).getSession("ann@orders.test", "wrong", url, 120, 5, true, false));

			// the server's fault as it gave it, not the failure of a retry rotation
			assertEquals("BW-Salesforce-100002 INVALID_LOGIN: Invalid username, password, security token; or user locked out.", refused.getMessage());
		} finally {
			SSLContext.setDefault(defaultTls);
			service.stop();
		}
	}
}

package com.tibco.bw.palette.ldap.cloud.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.ldap.cloud.runtime.crud.AzureADCrudActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.AzureADServer;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResource;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The cloud identity connection that CloudIdentityConnectionResourceFactory makes, signing in to a replacement of
 * Azure AD's token endpoint on HTTPS in the test's JVM (its key made by keytool), and the CRUD activity in the
 * activity host on a connection whose password the service refuses.
 */
class CloudIdentityPaletteTest {

	@TempDir
	static Path dir;

	private static AzureADServer azure;
	private static SSLSocketFactory defaultFactory;

	@BeforeAll
	static void startService() throws Exception {
		Bundle module = (Bundle) Proxy.newProxyInstance(CloudIdentityPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "directory.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(CloudIdentityPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "azure",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
				"-storetype", "PKCS12", "-keystore", "azure.p12", "-storepass", "azure4pw").directory(dir.toFile())
				.redirectErrorStream(true).start();
		String out = new String(keytool.getInputStream().readAllBytes());
		assertEquals(0, keytool.waitFor(), out);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(dir.resolve("azure.p12").toFile())) {
			store.load(in, "azure4pw".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "azure4pw".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		azure = new AzureADServer(tls, "app-7", Map.of("ann@orders.test", "pens4ann"));
		// the sign-in library connects with the JVM's default HTTPS socket factory
		defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	@AfterAll
	static void stopService() {
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
		azure.close();
	}

	private static CloudIdentityConnectionResource connection(String password) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "cloudConnection");
		config.put("cloudIdentityType", "Azure Active Directory");
		config.put("authorizationUrl", azure.getAuthority());
		config.put("username", "ann@orders.test");
		config.put("password", password);
		config.put("appId", "app-7");
		config.put(".bundle.name", "directory.module");
		config.put(".bundle.version", "1.0.0");
		CloudIdentityConnectionResourceFactory factory = new CloudIdentityConnectionResourceFactory();
		return (CloudIdentityConnectionResource) factory.create(new BWSharedResourceContext(config,
				new BWSharedResourceLogger(config, factory.getClass()))).getResourceReferenceDescriptor().getResource();
	}

	@Test
	void theConnectionSignsInAndHoldsTheTokenTheServiceIssued() throws Exception {
		CloudIdentityConnectionResource connection = connection("pens4ann");
		assertEquals("", connection.validateAndRefershToken("job-1", "Users", "Create User", "main"));
		assertEquals("ann@orders.test", azure.userOf(connection.getAccessToken()));
	}

	@Test
	void aRefusedPasswordIsThePluginFault() throws Exception {
		String fault = ActivityHost.run(Map.of("cloudConnection", connection("wrong")), AzureADCrudActivity.class.getName(),
				Files.writeString(dir.resolve("in.xml"), "<ActivityInput><user><displayName>Ann Clerk</displayName></user></ActivityInput>")
						.toString(), "CloudConnection=cloudConnection", "SelectResource=User", "SelectOperation=Create");
		assertTrue(fault.startsWith("fault LDAPCloudPluginExceptionFault:") && fault.contains("The password is incorrect"), fault);
	}
}

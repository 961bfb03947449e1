/*
 * Runs the streaming event source end to end against an in-process Salesforce service over TLS.
 * start fakes just enough of an OSGi bundle context, with dynamic proxies, for the shared-resource
 * activator to start. It then has the JDK's keytool generate one self-signed PKCS12 keystore that
 * serves as the service's TLS identity and, through the JVM trust-store system properties, as what
 * clients trust; stop puts those properties back. Every test goes through subscribe, which builds
 * a connection resource from a config map, saves a subscriber model as XMI and returns the text
 * output of ActivityHost running the source on it. The service and its stored events are shared by
 * all tests.
 */
package com.tibco.bw.palette.salesforce.streaming.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Salesforce streaming event source, run by the activity host on the connection that its
 * factory creates: it signs in through the SOAP login of the Salesforce replacement and subscribes,
 * with CometD's client, to a platform event channel of the replacement's streaming endpoint (CometD's
 * server, at the login host); platform events created there start its events.
 */
class SalesforceStreamingTest {

	/**
	 * Names of the system properties the test overrides; index i pairs with values[i] in start, so
	 * the order path, password, type must stay the same in both arrays.
	 */
	private static final String[] TRUST = { "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType" };

	private static SalesforceService service;

	/**
	 * Each overridden property's value from before start, with null where it was unset; stop
	 * restores or clears each one from this map.
	 */
	private static final Map<String, String> trust = new HashMap<String, String>();

	/**
	 * One directory for the whole class, holding the generated keystore (which the OAuth settings
	 * also point to) and subscriber.xmi (which each subscribe call overwrites).
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// A Bundle proxy that answers only getSymbolicName and getVersion, with the name and
		// version that subscribe puts in the config as .bundle.name and .bundle.version; every
		// other method returns null.
		Bundle module = (Bundle) Proxy.newProxyInstance(SalesforceStreamingTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "sf.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The activator starts on a BundleContext proxy whose getBundles lists only that bundle;
		// all its other methods return null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SalesforceStreamingTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A nonzero keytool exit fails start before the service is created.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Trust comes from the same keystore, so the context trusts the self-signed certificate it
		// presents.
		trustManagers.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		service = new SalesforceService(tls);
		service.addUser("ann@orders.test", "s3cret");
		// the connected app whose JWTs the keystore's key signs
		service.addClient("orders-app", keys.getCertificate("service").getPublicKey());
		// Order_Placed__e is only published to by the first test and Order_Shipped__e only by the
		// OAuth test, which is why the first test's replay ids start at 1.
		service.define("Order_Placed__e", "Item__c", "Quantity__c");
		service.define("Order_Shipped__e", "Item__c");
		// the event source's TLS (Jetty's) trusts the JVM's trust store
		String[] values = { store.toString(), "secret", "PKCS12" };
		for (int i = 0; i < TRUST.length; i++) {
			// The old value is saved before it is overwritten, so stop can restore it.
			trust.put(TRUST[i], System.getProperty(TRUST[i]));
			System.setProperty(TRUST[i], values[i]);
		}
	}

	@AfterAll
	static void stop() {
		trust.forEach((name, value) -> {
			if (value == null) {
				System.clearProperty(name);
			} else {
				System.setProperty(name, value);
			}
		});
		// The service stops after the properties are restored.
		service.stop();
	}

	private static String subscribe(String password, String replayFrom, String... options) throws Exception {
		return subscribe(Map.of("password", password), "Order_Placed__e", replayFrom, options);
	}

	/** Subscribes to the platform event on a connection signed in with the given settings (a password, or OAuth's). */
	private static String subscribe(Map<String, Object> signIn, String event, String replayFrom, String... options) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "sf");
		config.put(".bundle.name", "sf.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverURL", service.loginURL());
		config.put("userName", "ann@orders.test");
		config.put("sessionTimeout", 120);
		// Defaults for password sign-in; the sign-in map is added after them, so oauth's
		// oauthEnabled true and jwtexpiry 5 replace these values.
		config.put("jwtexpiry", 0);
		config.put("sslEnabled", false);
		config.put("persistenceEnabled", false);
		config.put("oauthEnabled", false);
		config.putAll(signIn);
		SalesforceConnectionResourceFactory factory = new SalesforceConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The factory builds the connection from the context's config, and the resource object it
		// yields is what the host receives below.
		Object connection = factory.create(context).getResourceReferenceDescriptor().getResource();
		SalesforceTopicSubscriber subscriber = BwsalesforceFactory.eINSTANCE.createSalesforceTopicSubscriber();
		subscriber.setSalesforceConnection("sf");
		// The topic is the event name under /event/, e.g. Order_Placed__e gives
		// /event/Order_Placed__e.
		subscriber.setTopic("/event/" + event);
		subscriber.setType(SalesforceStreamingEventSource.SUB_TYPE_P_EVENT);
		subscriber.setObject(event);
		subscriber.setReplayfrom(replayFrom);
		// The model goes to the same file on every call, and the host reads it back only by that
		// path.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("subscriber.xmi").toString()));
		xmi.getContents().add(subscriber);
		xmi.save(null);
		// The args are the source's class name, the model path, then the caller's options; for
		// example, --events=2 and --wait=15000 give an array of four.
		String[] args = new String[options.length + 2];
		args[0] = SalesforceStreamingEventSource.class.getName();
		args[1] = dir.resolve("subscriber.xmi").toString();
		System.arraycopy(options, 0, args, 2, options.length);
		// The connection is registered under sf, the same name the subscriber carries from
		// setSalesforceConnection.
		return ActivityHost.run(Map.of("sf", connection), args);
	}

	@Test
	void aSubscribedChannelReceivesTheEventsPublishedOnIt() throws Exception {
		// Inserted before any subscription, this event gets replay id 1 and can only arrive
		// through the replay from -2.
		service.insert("Order_Placed__e", Map.of("Item__c", "pen", "Quantity__c", "7"));
		// published while the source signs in and subscribes, or after: a subscription from -2 gets what was kept, then what comes
		CompletableFuture<Void> later = CompletableFuture.runAsync(() -> {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			service.insert("Order_Placed__e", Map.of("Item__c", "ink", "Quantity__c", "2"));
		});
		String out = subscribe("s3cret", "-2", "--events=2", "--wait=15000");
		// Joining ensures the second insert has finished, and rethrows any failure it had, before
		// the output is checked.
		later.join();
		// The output has one line per received event, in replay order: pen with id 1, then ink
		// with id 2.
		String[] events = out.split("\n");
		assertEquals(2, events.length, out);
		assertTrue(events[0].contains("<replayId>1</replayId><type>platformEvent</type></event><sobject><ns0:sObject")
				&& events[0].contains(">pen</Item__c>") && events[0].contains(">7</Quantity__c>"), out);
		assertTrue(events[1].contains("<replayId>2</replayId>") && events[1].contains(">ink</Item__c>"), out);
	}

	/** The connection's OAuth JWT settings: the connected app's consumer key, and the keystore whose key signs its JWTs. */
	private static Map<String, Object> oauth(String clientId) {
		return Map.of("oauthEnabled", true, "clientId", clientId, "audience", service.loginURL().replaceFirst("/services/.*", ""),
				"subject", "ann@orders.test", "jwtexpiry", 5, "keystoreUrl", dir.resolve("service.p12").toString(), "keystorePwd", "secret",
				"keyalias", "service", "keyaliasPwd", "secret", "keystoreType", "PKCS12");
	}

	@Test
	void theOAuthJwtFlowSignsInTheConnectedApp() throws Exception {
		service.insert("Order_Shipped__e", Map.of("Item__c", "cap"));
		// orders-app was registered in start with the keystore's public key, so a JWT signed by
		// the matching private key signs in; -2 replays the cap event inserted just before.
		String out = subscribe(oauth("orders-app"), "Order_Shipped__e", "-2", "--wait=15000");
		assertTrue(out.contains("<type>platformEvent</type>") && out.contains(">cap</Item__c>"), out);

		// unknown-app was never registered, so the sign-in is refused and the run's output starts
		// with the lifecycle fault instead of events.
		out = subscribe(oauth("unknown-app"), "Order_Shipped__e", "-1", "--wait=2000");
		assertTrue(out.startsWith("fault SalesforceStreamingLifecycleFault: ") && out.contains("Login failed"), out);
	}

	@Test
	void aWrongPasswordFailsTheLogin() throws Exception {
		// The login rejects this password, so no subscription is made and the fault carries the
		// service's INVALID_LOGIN code.
		String out = subscribe("wrong", "-1", "--wait=2000");
		assertTrue(out.startsWith("fault SalesforceStreamingLifecycleFault: ") && out.contains("Login failed: Failed to login: INVALID_LOGIN"), out);
	}
}

/*
 * Starts a KMSService in a temporary folder and creates the "orders" key there. It then points the
 * AWS SDK's region metadata at the file that service writes, turns off certificate checks, and
 * sets region and credentials as system properties, where the SDK's default provider chain finds
 * them. An OSGi framework is started, both shared-resource Activators run on it, an empty
 * orders.module bundle is installed, and the AWS connection is created through its factory, so the
 * shared-resource functions can find it by name and application. Every test uses this shared
 * state. Teardown stops the framework and the service, clears the five properties and reloads the
 * region data.
 */
package com.tibco.bw.aws.kms.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kms.model.AWSKMSException;
import com.tibco.bw.runtime.host.KMSService;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The KMS functions (encrypt, decrypt) on the AWS client's default credentials and region, on a role assumed
 * through STS, and on an AWS connection of the application: its factory makes it in an OSGi framework (Equinox),
 * whose shared-resource runtime publishes it as the functions look it up. All against the KMS and STS replacement
 * (stubs/) that the client's region metadata names.
 */
class AWSKMSFunctionsTest {

	@TempDir
	static Path dir;

	private static KMSService kms;
	/**
	 * The id that createKey returns; the tests encrypt with it and also with its alias
	 * "alias/orders".
	 */
	private static String orders;
	private static Framework framework;

	@BeforeAll
	static void start() throws Exception {
		kms = new KMSService("AKIDORDERS", "orders-secret", "eu-west-3", dir);
		orders = kms.createKey("orders");
		// This must be set before RegionUtils.initialize below, which reloads the region metadata
		// from the file it names.
		System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", kms.regionsFile(dir));
		// Lets the SDK accept the endpoint's certificate without checking it.
		System.setProperty("com.amazonaws.sdk.disableCertChecking", "true");
		System.setProperty("aws.region", "eu-west-3");
		System.setProperty("aws.accessKeyId", "AKIDORDERS");
		System.setProperty("aws.secretKey", "orders-secret");
		RegionUtils.initialize();
		Map<String, String> settings = new HashMap<String, String>();
		settings.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		// Boot delegation of "*" together with the app parent loader makes bundles load classes
		// from the test's class path, the same classes the test code itself uses.
		settings.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		settings.put("osgi.parentClassloader", "app");
		// The first FrameworkFactory found on the class path; if there is none, next() throws and
		// setup fails.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(settings);
		framework.start();
		BundleContext osgi = framework.getBundleContext();
		new com.tibco.bw.sharedresource.runtime.Activator().start(osgi);
		new com.tibco.bw.sharedresource.amazoncs.runtime.Activator().start(osgi);
		// A bundle made of a manifest alone; its symbolic name and version must equal the
		// .bundle.name and .bundle.version of the connection below.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "orders.module");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		// Closing the jar stream writes out the manifest-only jar before its bytes are installed.
		new JarOutputStream(jar, manifest).close();
		osgi.installBundle("orders.module", new ByteArrayInputStream(jar.toByteArray())).start();
		// the application's AWS connection, as the engine starts it
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "kms.AWSConnection");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		// The deployment name and version are what the functions' application arguments must
		// match; the test later asks for invoices.application and gets "not found".
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		config.put("AuthType", "AWS Credentials");
		config.put("accessKey", "AKIDORDERS");
		config.put("secretkey", "orders-secret");
		config.put("Region", "eu-west-3");
		AmazoncsClientConfigurationResourceFactory factory = new AmazoncsClientConfigurationResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		// The context is given its handler before init runs.
		context.setDependencyHandler(handler);
		handler.init();
	}

	@AfterAll
	static void stop() throws Exception {
		framework.stop();
		// Waits up to 10 seconds for the framework to finish stopping before the service is
		// closed.
		framework.waitForStop(10_000);
		kms.close();
		for (String name : new String[] { "com.amazonaws.regions.RegionUtils.fileOverride", "com.amazonaws.sdk.disableCertChecking",
				"aws.region", "aws.accessKeyId", "aws.secretKey" }) {
			System.clearProperty(name);
		}
		// Reloads the region metadata now that the file override is cleared.
		RegionUtils.initialize();
	}

	@Test
	void encryptsAndDecryptsWithTheKey() throws Exception {
		AWSFunctionsImpl functions = new AWSFunctionsImpl();
		String sealed = functions.encrypt(orders, "seven pens");

		assertNotEquals("seven pens", sealed);
		assertEquals("seven pens", functions.decrypt(sealed));
		// the key's alias names it too
		assertEquals("nine caps", functions.decrypt(functions.encrypt("alias/orders", "nine caps")));
	}

	@Test
	void encryptsAndDecryptsWithTheApplicationsAWSConnection() throws Exception {
		AWSFunctionsImpl functions = new AWSFunctionsImpl();
		// The arguments are the resource name, the key, the text, then the application name and
		// version that select the connection.
		String sealed = functions.encryptWithSharedresource("kms.AWSConnection", orders, "seven pens", "orders.application", "1.0");

		assertEquals("seven pens", functions.decryptWithSharedresource("kms.AWSConnection", sealed, "orders.application", "1.0"));
		AWSKMSException unknownKey = assertThrows(AWSKMSException.class,
				() -> functions.encryptWithSharedresource("kms.AWSConnection", "alias/invoices", "seven pens", "orders.application", "1.0"));
		assertEquals("NotFoundException", unknownKey.getErrorCode());
		// another application's connection is not found
		Exception e = assertThrows(Exception.class,
				() -> functions.encryptWithSharedresource("kms.AWSConnection", orders, "seven pens", "invoices.application", "1.0"));
		assertEquals("Please check shared resource name and other details", e.getMessage());
	}

	@Test
	void encryptsAndDecryptsAcrossAccountsWithTheAssumedRole() throws Exception {
		AWSFunctionsImpl functions = new AWSFunctionsImpl();
		String role = "arn:aws:iam::444455556666:role/orders";
		// The role ARN names another account; the fourth argument is given on encrypt, and decrypt
		// below succeeds with null in its place.
		String sealed = functions.encryptacrossaccounts(role, orders, "seven pens", "orders-id");

		assertEquals("seven pens", functions.decryptacrossaccounts(role, sealed, null));
	}

	@Test
	void anUnknownKeyIsTheServicesError() {
		Exception e = assertThrows(Exception.class, () -> new AWSFunctionsImpl().encrypt("alias/invoices", "seven pens"));

		// Through the default credentials, the service error arrives as the cause of a generic
		// "Error creating connection" exception.
		assertEquals("Error creating connection", e.getMessage());
		assertEquals("NotFoundException", ((AWSKMSException) e.getCause()).getErrorCode());
	}

	@Test
	void aWrongSecretIsRefused() {
		// The SDK's default chain reads the secret from this property on each call, so changing it
		// makes this encrypt sign with the wrong secret; finally puts the right one back for the
		// tests that follow.
		System.setProperty("aws.secretKey", "guessed");
		try {
			Exception e = assertThrows(Exception.class, () -> new AWSFunctionsImpl().encrypt(orders, "seven pens"));
			assertEquals("InvalidSignatureException", ((AWSKMSException) e.getCause()).getErrorCode());
		} finally {
			System.setProperty("aws.secretKey", "orders-secret");
		}
	}

	@Test
	void aBlobThatNoKeyOpensIsRefused() {
		Exception e = assertThrows(Exception.class, () -> new AWSFunctionsImpl().decrypt("AAAAAAAAAAAAAAAAAAAA"));

		// A ciphertext that none of the service's keys produced is refused, with
		// InvalidCiphertextException as the cause's code.
		assertEquals("InvalidCiphertextException", ((AWSKMSException) e.getCause()).getErrorCode());
	}
}

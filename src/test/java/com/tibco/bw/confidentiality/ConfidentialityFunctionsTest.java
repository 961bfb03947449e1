/*
 * Tests the mask, encrypt and decrypt functions, the last two against confidentiality
 * configurations built in a running OSGi framework. start launches the framework, makes two key
 * stores with keytool, and deploys one configuration for each store. deploy starts the
 * shared-resource activator, installs the module bundle orders.module if it is missing, then
 * builds the configuration through its factory and initialises its handler. Encrypt and decrypt
 * name the configuration, the application and its version, so these must match what deploy set.
 * The masking tests use none of this setup.
 */
package com.tibco.bw.confidentiality;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.confidentiality.runtime.ConfidentialityConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.xml.cxf.common.annotations.XPathFunction;
import com.tibco.xml.cxf.common.annotations.XPathFunctionExample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
 * The masks, and encrypt and decrypt with the confidentiality configurations of an application: their factory makes
 * them in an OSGi framework (Equinox), whose shared-resource runtime publishes them as the functions look them up;
 * their key stores are made with the JDK's keytool.
 */
public class ConfidentialityFunctionsTest {

	/**
	 * Static so the before-all method can use it; one directory holds the framework storage and
	 * both key stores.
	 */
	@TempDir
	static Path dir;

	private static Framework framework;

	private final ConfidentialityFunctions functions = new ConfidentialityFunctionsImpl();

	@BeforeAll
	static void start() throws Exception {
		Map<String, String> settings = new HashMap<String, String>();
		settings.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		// Boot delegation of every package lets bundles use the classes on the test class path.
		settings.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(settings);
		framework.start();
		// An RSA key pair of 2048 bits in PKCS12, whose key password equals the store password;
		// the deployed alias password below matches it.
		String pair = keyStore(dir, "pair.p12", "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=orders",
				"-storetype", "PKCS12", "-keypass", "store-secret");
		// Dual encryption with a 256-bit data key under AES/GCM, which lets the tamper test see a
		// changed byte fail the tag check.
		deploy(framework.getBundleContext(), "keys.Sealed", "keyStoreUrl", pair, "keyStoreType", "PKCS12", "keyAliasPassword",
				"store-secret", "encryptionType", "AES/GCM/NoPadding", "dualEncryption", true, "dataKeyLen", "256");
		// A 128-bit AES secret key in JCEKS, whose key password key-secret differs from the
		// store's.
		String secret = keyStore(dir, "secret.jceks", "-genseckey", "-keyalg", "AES", "-keysize", "128", "-storetype", "JCEKS",
				"-keypass", "key-secret");
		// The alias password deployed here does not match the key's password, so using keys.Locked
		// fails when the key is read.
		deploy(framework.getBundleContext(), "keys.Locked", "keyStoreUrl", secret, "keyStoreType", "JCEKS", "keyAliasPassword",
				"guessed", "encryptionType", "AES/CBC/PKCS5Padding", "dualEncryption", false);
	}

	@AfterAll
	static void stop() throws Exception {
		framework.stop();
		framework.waitForStop(10_000);
	}

	/** A key store of the key under the alias orders, the store's password store-secret, made by keytool with the options given. */
	public static String keyStore(Path dir, String file, String... options) throws Exception {
		// The store password and alias are fixed, so every store made here opens with store-secret
		// and holds its key under orders.
		List<String> command = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-keystore", dir.resolve(file).toString(), "-storepass", "store-secret", "-alias", "orders"));
		command.addAll(Arrays.asList(options));
		Process keytool = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(keytool.getInputStream().readAllBytes());
		// A nonzero exit fails the setup, with keytool's output as the message.
		assertEquals(0, keytool.waitFor(), out);
		// start passes this file path as the keyStoreUrl setting.
		return dir.resolve(file).toString();
	}

	/**
	 * A confidentiality configuration of the application orders.application 1.0 (its module orders.module), with the
	 * settings given as name and value pairs beside the key alias orders, the store's password and the provider, made
	 * by its factory as the engine makes it in the framework.
	 */
	public static void deploy(BundleContext osgi, String name, Object... settings) throws Exception {
		// The activator is started anew on each deploy, before the factory runs.
		new Activator().start(osgi);
		// Both configurations belong to orders.module, so the bundle is installed only on the
		// first deploy.
		if (Arrays.stream(osgi.getBundles()).noneMatch(bundle -> "orders.module".equals(bundle.getSymbolicName()))) {
			Manifest manifest = new Manifest();
			manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
			manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
			manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "orders.module");
			manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
			ByteArrayOutputStream jar = new ByteArrayOutputStream();
			// The jar holds only its manifest; the configuration refers to the bundle by its
			// symbolic name and version.
			new JarOutputStream(jar, manifest).close();
			osgi.installBundle("orders.module", new ByteArrayInputStream(jar.toByteArray())).start();
		}
		Map<String, Object> config = new HashMap<String, Object>();
		// The keys that start with a dot name the configuration, its module and its application,
		// and the function calls must give the same application name and version.
		config.put(".name", name);
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		config.put("keyAliasName", "orders");
		config.put("keyStorePassword", "store-secret");
		config.put("provider", "SunJCE");
		// Settings are read two at a time, so their count must be even, and a pair whose name is
		// already set replaces that default.
		for (int i = 0; i < settings.length; i += 2) {
			config.put((String) settings[i], settings[i + 1]);
		}
		ConfidentialityConfigurationResourceFactory factory = new ConfidentialityConfigurationResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		// The handler is set on the context before init runs.
		context.setDependencyHandler(handler);
		handler.init();
	}

	@Test
	void maskStringGivesTheResultItsExampleStates() throws Exception {
		XPathFunctionExample example = ConfidentialityFunctions.class
				.getMethod("maskString", String.class, int.class, int.class)
				.getAnnotation(XPathFunction.class).examples()[0];
		assertEquals("maskString(\"sampledata\",2,2)", example.example());
		// The expected value comes from the method's own annotation example, so the test tracks
		// the documented example.
		assertEquals(example.returns(), functions.maskString("sampledata", 2, 2));
	}

	@Test
	void maskStringLeavesATextWithNothingBetweenTheKeptEndsAsItIs() {
		// Keeping 2 and 2 of a four-character text leaves nothing between the ends, so nothing is
		// masked.
		assertEquals("abcd", functions.maskString("abcd", 2, 2));
		// For ab, keeping 1 at the start and none at the end leaves one character, and it becomes
		// a star.
		assertEquals("a*", functions.maskString("ab", 1, 0));
	}

	@Test
	void maskDocumentFieldMasksTheFieldOrRecordThatAnXPathNamesInXml() throws Exception {
		String order = "<order><card>4111222233334444</card><buyer><name>Ann Clerk</name><city>Oslo</city></buyer></order>";
		// Keeping 2 at the front and 4 at the end of the 16-digit card leaves 41 and 4444 and
		// masks the 10 digits between them.
		assertEquals("<order><card>41**********4444</card><buyer><name>Ann Clerk</name><city>Oslo</city></buyer></order>",
				functions.maskDocumentField(order, "XML", 2, 4, "/order/card"));
		// An XPath that names a record masks each text field inside it: Ann Clerk, 9 characters,
		// keeps A and k and masks the 7 between, space included, and Oslo becomes O**o.
		assertEquals("<order><card>4111222233334444</card><buyer><name>A*******k</name><city>O**o</city></buyer></order>",
				functions.maskDocumentField(order, "XML", 1, 1, "//buyer"));
	}

	@Test
	void maskDocumentFieldMasksTheFieldOrRecordThatAJsonPointerNamesInJson() throws Exception {
		String order = "{\"card\":\"4111222233334444\",\"buyer\":{\"name\":\"Ann Clerk\",\"phones\":[\"5550101\"]}}";
		assertEquals("{\"card\":\"41**********4444\",\"buyer\":{\"name\":\"Ann Clerk\",\"phones\":[\"5550101\"]}}",
				functions.maskDocumentField(order, "JSON", 2, 4, "/card"));
		// A pointer to an object masks every string inside it, array items too, so 5550101 becomes
		// 5*****1.
		assertEquals("{\"card\":\"4111222233334444\",\"buyer\":{\"name\":\"A*******k\",\"phones\":[\"5*****1\"]}}",
				functions.maskDocumentField(order, "JSON", 1, 1, "/buyer"));
	}

	@Test
	void anEmptyJsonPointerMasksTheWholeDocument() throws Exception {
		// The empty JSON Pointer refers to the whole document, so every string is masked: 4111
		// becomes 4**1.
		assertEquals("{\"card\":\"4**1\"}", functions.maskDocumentField("{\"card\":\"4111\"}", "JSON", 1, 1, ""));
	}

	@Test
	void dualEncryptionCarriesAFreshDataKeyThatTheStoresKeyPairEncrypts() throws Exception {
		String sealed = functions.encrypt("seven pens", "keys.Sealed", "orders.application", "1.0");
		String again = functions.encrypt("seven pens", "keys.Sealed", "orders.application", "1.0");

		// a data key (AES, 256 bits) wrapped with the RSA public key: more than 256 bytes before the text
		assertTrue(java.util.Base64.getDecoder().decode(sealed).length > 256 + "seven pens".length(), sealed);
		// Each encryption carries a fresh data key, so the same text gives different results.
		assertNotEquals(sealed, again);
		assertEquals("seven pens", functions.decrypt(sealed, "keys.Sealed", "orders.application", "1.0"));
		assertEquals("seven pens", functions.decrypt(again, "keys.Sealed", "orders.application", "1.0"));
	}

	@Test
	void aChangedCipherTextIsAFaultWithItsMessage() throws Exception {
		String sealed = functions.encrypt("seven pens", "keys.Sealed", "orders.application", "1.0");
		byte[] bytes = java.util.Base64.getDecoder().decode(sealed);
		// Flipping the lowest bit of the last byte changes the end of the ciphertext, where GCM
		// keeps its tag, so decryption fails the tag check.
		bytes[bytes.length - 1] ^= 1;
		String changed = java.util.Base64.getEncoder().encodeToString(bytes);

		Exception e = assertThrows(Exception.class, () -> functions.decrypt(changed, "keys.Sealed", "orders.application", "1.0"));
		// The message joins the configuration name with the cause's class and message.
		assertEquals("Confidentiality configuration keys.Sealed cannot decrypt the text: javax.crypto.AEADBadTagException: Tag mismatch!",
				e.getMessage());
	}

	@Test
	void aWrongKeyAliasPasswordIsAFaultWithItsMessage() {
		Exception e = assertThrows(Exception.class, () -> functions.encrypt("seven pens", "keys.Locked", "orders.application", "1.0"));

		// Only the prefix is checked; the rest is the cause's own message from the JDK.
		assertTrue(e.getMessage().startsWith("Confidentiality configuration keys.Locked cannot encrypt the text: "
				+ "java.security.UnrecoverableKeyException"), e.getMessage());
	}

	@Test
	void aConfigurationThatTheApplicationDoesNotHoldIsAFault() {
		// keys.Invoices was never deployed.
		Exception unknown = assertThrows(Exception.class, () -> functions.encrypt("seven pens", "keys.Invoices", "orders.application", "1.0"));
		assertEquals("Application orders.application 1.0 holds no confidentiality configuration keys.Invoices", unknown.getMessage());
		// another application's
		Exception other = assertThrows(Exception.class, () -> functions.decrypt("AAAA", "keys.Sealed", "invoices.application", "1.0"));
		// keys.Sealed exists but belongs to orders.application; the lookup goes by application as
		// well as configuration name.
		assertEquals("Application invoices.application 1.0 holds no confidentiality configuration keys.Sealed", other.getMessage());
	}
}

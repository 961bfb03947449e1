/*
 * Runs Get Connection in the activity host on an AWS connection that the shared resource factory
 * builds. start() starts the shared-resource Activator once, with proxy OSGi objects that let the
 * resource's descriptor resolve the module bundle. connection() then builds the resource for one
 * authentication type and hands it over under the name cs. run() writes the activity input to the
 * temp directory and runs the activity on it. The tests check the client class in the output and
 * the plugin faults raised when temporary or cross-account credentials are incomplete.
 */
package com.tibco.bw.palette.amazoncs.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * Get Connection in the activity host, on the AWS connection that its factory makes from the shared resource's configuration:
 * the client it makes is handed on as a process resource, under the key that its output gives.
 */
class AmazonCSPaletteTest {

	@TempDir
	static Path dir;

	/**
	 * Runs once before all tests, so every connection() call comes after the Activator has
	 * started.
	 */
	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(AmazonCSPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "cs.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context proxy answers getBundles with the single module bundle and returns null for
		// every other method; the bundle proxy answers only with the name and version that
		// connection() puts under .bundle.name and .bundle.version.
		new Activator().start((BundleContext) Proxy.newProxyInstance(AmazonCSPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
	}

	/**
	 * authType selects how the client gets its credentials, and the map key cs is the name that
	 * run() passes as AmazonCSConfiguration=cs.
	 */
	private static Map<String, Object> connection(String authType) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "cs");
		config.put(".bundle.name", "cs.module");
		config.put(".bundle.version", "1.0.0");
		config.put("AuthType", authType);
		config.put("accessKey", "AKIDORDERS");
		config.put("secretkey", "orders-secret");
		config.put("Region", "eu-west-3");
		AmazoncsClientConfigurationResourceFactory factory = new AmazoncsClientConfigurationResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		return Map.of("cs", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	private static String run(Map<String, Object> connection, String service, String input) throws Exception {
		// Every run overwrites the same input.xml, and the input text is wrapped in an input
		// element, so an empty string gives <input></input>.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		return ActivityHost.run(connection, GetConnectionAsynchronousActivity.class.getName(), inputFile, "AmazonCSConfiguration=cs",
				"serviceName=" + service);
	}

	@Test
	void getConnectionHandsOnTheClient() throws Exception {
		String kms = run(connection("AWS Credentials"), "KMS", "");
		String s3 = run(connection("AWS Credentials"), "S3", "");

		// The leading > requires the class name to begin an element's text in the host's output.
		assertTrue(kms.contains(">com.tibco.bw.palette.amazoncs.runtime.resources.AwsClient"), kms);
		assertTrue(kms.contains("AWSConnectionActivityResult"), kms);
		assertTrue(s3.contains(">com.tibco.bw.palette.amazoncs.runtime.resources.AwsClient"), s3);
	}

	@Test
	void temporaryCredentialsOfTheInputMakeTheClient() throws Exception {
		String out = run(connection("External Temporary Credentials"), "KMS",
				"<key>ASIAORDERS</key><secret>temporary-secret</secret><token>session-token</token>");

		assertTrue(out.contains(">com.tibco.bw.palette.amazoncs.runtime.resources.AwsClient"), out);
	}

	@Test
	void externalTemporaryCredentialsNeedTheInput() throws Exception {
		String out = run(connection("External Temporary Credentials"), "KMS", "");

		// With External Temporary Credentials and an empty input there are no key, secret or token
		// elements, so the host reports the plugin fault instead of an output.
		assertTrue(out.startsWith("fault AmazonCSPluginException") && out.contains("External temporary credentials can be used only when"), out);
	}

	@Test
	void crossAccountCredentialsNeedTheRole() throws Exception {
		// The input turns cross-account credentials on and gives a session name but no role ARN,
		// which is what the expected fault message names.
		String out = run(connection("AWS Credentials"), "S3", "<useCrossAccountCredentials>true</useCrossAccountCredentials>"
				+ "<CrossAccountCredentials><roleSessionName>orders</roleSessionName></CrossAccountCredentials>");

		assertTrue(out.startsWith("fault AmazonCSPluginException") && out.contains("Role ARN and Role Session Name can't be empty"), out);
	}
}

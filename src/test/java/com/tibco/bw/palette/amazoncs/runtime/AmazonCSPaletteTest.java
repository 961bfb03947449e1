package com.tibco.bw.palette.amazoncs.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResource;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Get Connection in the activity host, on the AWS connection made from the shared resource's configuration:
 * the client it makes is handed on as a process resource, under the key that its output gives.
 */
class AmazonCSPaletteTest {

	@TempDir
	static Path dir;

	private static Map<String, Object> connection(String authType) {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "cs");
		config.put("AuthType", authType);
		config.put("accessKey", "AKIDORDERS");
		config.put("secretkey", "orders-secret");
		config.put("Region", "eu-west-3");
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, AmazonCSPaletteTest.class));
		return Map.of("cs", new AmazoncsClientConfigurationResource(config, context));
	}

	private static String run(Map<String, Object> connection, String service, String input) throws Exception {
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		return ActivityHost.run(connection, GetConnectionAsynchronousActivity.class.getName(), inputFile, "AmazonCSConfiguration=cs",
				"serviceName=" + service);
	}

	@Test
	void getConnectionHandsOnTheClient() throws Exception {
		String kms = run(connection("AWS Credentials"), "KMS", "");
		String s3 = run(connection("AWS Credentials"), "S3", "");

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

		assertTrue(out.startsWith("fault AmazonCSPluginException") && out.contains("External temporary credentials can be used only when"), out);
	}

	@Test
	void crossAccountCredentialsNeedTheRole() throws Exception {
		String out = run(connection("AWS Credentials"), "S3", "<useCrossAccountCredentials>true</useCrossAccountCredentials>"
				+ "<CrossAccountCredentials><roleSessionName>orders</roleSessionName></CrossAccountCredentials>");

		assertTrue(out.startsWith("fault AmazonCSPluginException") && out.contains("Role ARN and Role Session Name can't be empty"), out);
	}
}

package com.tibco.bw.aws.kms.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kms.model.AWSKMSException;
import com.tibco.bw.runtime.host.KMSService;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The KMS functions (encrypt, decrypt) on the AWS client's default credentials and region, against the KMS
 * replacement (stubs/) that the client's region metadata names.
 */
class AWSKMSFunctionsTest {

	@TempDir
	static Path dir;

	private static KMSService kms;
	private static String orders;

	@BeforeAll
	static void start() throws Exception {
		kms = new KMSService("AKIDORDERS", "orders-secret", "eu-west-3", dir);
		orders = kms.createKey("orders");
		System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", kms.regionsFile(dir));
		System.setProperty("com.amazonaws.sdk.disableCertChecking", "true");
		System.setProperty("aws.region", "eu-west-3");
		System.setProperty("aws.accessKeyId", "AKIDORDERS");
		System.setProperty("aws.secretKey", "orders-secret");
		RegionUtils.initialize();
	}

	@AfterAll
	static void stop() {
		kms.close();
		for (String name : new String[] { "com.amazonaws.regions.RegionUtils.fileOverride", "com.amazonaws.sdk.disableCertChecking",
				"aws.region", "aws.accessKeyId", "aws.secretKey" }) {
			System.clearProperty(name);
		}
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
	void anUnknownKeyIsTheServicesError() {
		Exception e = assertThrows(Exception.class, () -> new AWSFunctionsImpl().encrypt("alias/invoices", "seven pens"));

		assertEquals("Error creating connection", e.getMessage());
		assertEquals("NotFoundException", ((AWSKMSException) e.getCause()).getErrorCode());
	}

	@Test
	void aWrongSecretIsRefused() {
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

		assertEquals("InvalidCiphertextException", ((AWSKMSException) e.getCause()).getErrorCode());
	}
}

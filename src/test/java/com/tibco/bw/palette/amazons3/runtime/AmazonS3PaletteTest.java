/*
 * Runs the Amazon S3 activities end to end against a local S3 service. start brings up the
 * shared-resource activator on proxy bundle objects and launches the service. connection builds
 * the shared resource's configuration map and lets the factory turn it into a connection object.
 * run writes each input to a temporary XML file and hands the activity class, file and attributes
 * to the activity host, which returns the activity's output, or a fault line, as text. The tests
 * check that text and the buckets, objects and subresources the service stores. The service and
 * the temp directory are static, so all tests share one store.
 */
package com.tibco.bw.palette.amazons3.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.S3Service;
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3ClientConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Amazon S3 activities in the activity host, on the connection that the shared resource's factory creates,
 * against the S3 replacement (stubs/), which the connection's custom endpoint names.
 */
class AmazonS3PaletteTest {

	/**
	 * One service for the whole class, started in start and closed in stop; its endpoint goes into
	 * every connection's configuration.
	 */
	private static S3Service s3;

	/**
	 * Static so that the static run helper can reach it; every run overwrites the same input.xml
	 * here, so runs must not overlap.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(AmazonS3PaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "s3.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The activator starts on a proxy context whose getBundles gives only the module bundle,
		// which answers s3.module and 1.0.0, the same values connection puts in .bundle.name and
		// .bundle.version. Every other method of either proxy returns null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(AmazonS3PaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// The service accepts requests signed with this key pair. connection always passes this
		// access key but takes the secret as a parameter, so a different secret makes every
		// request fail its signature check.
		s3 = new S3Service("AKIDORDERS", "orders-secret");
	}

	@AfterAll
	static void stop() {
		s3.close();
	}

	/** The connection, made by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String secret) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "s3");
		config.put(".bundle.name", "s3.module");
		config.put(".bundle.version", "1.0.0");
		config.put("authType", "AWS Credentials");
		config.put("accessKey", "AKIDORDERS");
		config.put("secretkey", secret);
		config.put("region", "us-east-1");
		// The custom endpoint points the client at the local service. Path-style access puts the
		// bucket in the URL path rather than in the host name, so no per-bucket host names need
		// resolving.
		config.put("customEndpoint", s3.endpoint());
		config.put("usePathStyleAccess", true);
		Amazons3ClientConfigurationResourceFactory factory = new Amazons3ClientConfigurationResourceFactory();
		// The logger is built from the same configuration map and the factory's class.
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// A new resource is created on every call; it is stored under s3, the name that run's
		// AmazonS3Configuration=s3 argument refers to.
		return Map.of("s3", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	private static String run(Map<String, Object> connection, Class<?> activity, String input, String... attributes) throws Exception {
		// The input is wrapped in an input root element and written to input.xml, replacing the
		// previous run's file; only its path goes to the host.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		// The order is activity class name, input file, configuration reference, then the extra
		// attributes; two attributes, for example, give an array of five.
		String[] args = new String[attributes.length + 3];
		args[0] = activity.getName();
		args[1] = inputFile;
		args[2] = "AmazonS3Configuration=s3";
		System.arraycopy(attributes, 0, args, 3, attributes.length);
		// Failures come back as text beginning with "fault " and the exception's name rather than
		// as thrown exceptions, which is what the fault assertions match.
		return ActivityHost.run(connection, args);
	}

	/**
	 * Stores an object through the Put activity rather than through the service directly, creating
	 * the bucket first. The put's output is discarded, so a failed put shows up only in later
	 * assertions.
	 */
	private static void object(String bucket, String key, String text) throws Exception {
		s3.createBucket(bucket);
		run(connection("orders-secret"), PutAsynchronousActivity.class, "<bucketName>" + bucket + "</bucketName><key>" + key
				+ "</key><textContent>" + text + "</textContent>", "serviceName=Object", "putType=Upload", "inputType=Text");
	}

	@Test
	void putUploadsTheText() throws Exception {
		s3.createBucket("orders");
		String out = run(connection("orders-secret"), PutAsynchronousActivity.class,
				"<bucketName>orders</bucketName><key>7.txt</key><textContent>seven pens</textContent>"
						+ "<meatadataAttributes><key>x-amz-meta-clerk</key><value>ann</value></meatadataAttributes>",
				"serviceName=Object", "putType=Upload", "inputType=Text");

		assertEquals("seven pens", new String(s3.bucket("orders").get("7.txt").content, StandardCharsets.UTF_8), out);
		// The eTag in the output must equal the tag the service computed for the stored object.
		assertTrue(out.contains("<eTag>" + s3.bucket("orders").get("7.txt").etag() + "</eTag>"), out);
		// The metadata key is given with its x-amz-meta- prefix, but the service keeps the user
		// metadata under the bare name clerk.
		assertEquals("ann", s3.bucket("orders").get("7.txt").userMetadata.get("clerk"));
	}

	@Test
	void putCreatesTheBucket() throws Exception {
		String out = run(connection("orders-secret"), PutAsynchronousActivity.class, "<bucketName>invoices</bucketName>",
				"serviceName=Bucket");
		// The same bucket put is run twice; the first run creates the bucket and the second must
		// fault.
		String again = run(connection("orders-secret"), PutAsynchronousActivity.class, "<bucketName>invoices</bucketName>",
				"serviceName=Bucket");

		assertTrue(s3.bucket("invoices") != null, out);
		// a second bucket of that name is the service's error
		assertTrue(again.startsWith("fault AmazonS3ServiceException") && again.contains("BucketAlreadyOwnedByYou"), again);
	}

	@Test
	void putCopiesTheObject() throws Exception {
		object("stock", "pens.txt", "nine pens");
		s3.createBucket("archive");
		String out = run(connection("orders-secret"), PutAsynchronousActivity.class,
				"<bucketName>stock</bucketName><key>pens.txt</key><destinationBucketName>archive</destinationBucketName>"
						+ "<destinationKey>old/pens.txt</destinationKey>",
				"serviceName=Object", "putType=Copy", "inputType=Text");

		assertEquals("nine pens", new String(s3.bucket("archive").get("old/pens.txt").content, StandardCharsets.UTF_8), out);
	}

	@Test
	void putUploadsInPartsThroughTheTransferManager() throws Exception {
		s3.createBucket("big");
		Path file = dir.resolve("big.bin");
		// 6 MiB is 6291456 bytes, above the 5242880-byte threshold and part size given below, so
		// the upload splits into one 5 MiB part and one 1 MiB part.
		byte[] content = new byte[6 * 1024 * 1024];
		Arrays.fill(content, (byte) 'x');
		// A different last byte lets assertArrayEquals catch a lost or misplaced final part, which
		// an all-x file would hide.
		content[content.length - 1] = 'y';
		Files.write(file, content);
		String out = run(connection("orders-secret"), PutAsynchronousActivity.class,
				"<bucketName>big</bucketName><key>big.bin</key><file>" + file + "</file><transferManagerConfig>"
						+ "<useTransferManager>true</useTransferManager><minUploadPartSize>5242880</minUploadPartSize>"
						+ "<multipartUploadThreshold>5242880</multipartUploadThreshold></transferManagerConfig>",
				"serviceName=Object", "putType=Upload", "inputType=File");

		assertArrayEquals(content, s3.bucket("big").get("big.bin").content, out);
		// a multipart object's tag names its number of parts
		assertTrue(out.contains("-2</eTag>"), out);
	}

	@Test
	void getReadsTheObjectText() throws Exception {
		object("shelf", "ink.txt", "five ink");
		String out = run(connection("orders-secret"), GetObjectAsynchronousActivity.class,
				"<bucketName>shelf</bucketName><key>ink.txt</key>", "serviceName=Object", "operation=Single", "outputType=Text");
		// A key that was never stored must give the service's NoSuchKey fault.
		String unknown = run(connection("orders-secret"), GetObjectAsynchronousActivity.class,
				"<bucketName>shelf</bucketName><key>none.txt</key>", "serviceName=Object", "operation=Single", "outputType=Text");

		assertTrue(out.contains(">five ink</textContent>"), out);
		assertTrue(unknown.startsWith("fault AmazonS3ServiceException") && unknown.contains("NoSuchKey"), unknown);
	}

	@Test
	void getReadsATextWhoseCharactersCrossItsReadsWhole() throws Exception {
		// 6000 bytes of three-byte characters: a read of 4096 bytes ends inside one
		String text = "\u20ac".repeat(2000);
		object("shelf", "euro.txt", text);
		String out = run(connection("orders-secret"), GetObjectAsynchronousActivity.class,
				"<bucketName>shelf</bucketName><key>euro.txt</key>", "serviceName=Object", "operation=Single", "outputType=Text");

		// 4096 = 3 × 1365 + 1, so the first read ends after the first of the three bytes of
		// character 1366. The assertion needs all 2000 characters intact across that boundary.
		assertTrue(out.contains(">" + text + "</textContent>"), out);
	}

	@Test
	void getListsTheObjectsOfThePrefix() throws Exception {
		object("catalog", "pens/blue.txt", "blue");
		object("catalog", "pens/red.txt", "red");
		object("catalog", "ink/black.txt", "black");
		// operation=All with a prefix must list only the keys under pens/, so ink/black.txt in the
		// same bucket must be absent.
		String out = run(connection("orders-secret"), GetObjectAsynchronousActivity.class,
				"<bucketName>catalog</bucketName><prefix>pens/</prefix>", "serviceName=Object", "operation=All");

		assertTrue(out.contains("pens/blue.txt") && out.contains("pens/red.txt") && !out.contains("ink/black.txt"), out);
	}

	@Test
	void deleteRemovesTheObject() throws Exception {
		object("bin", "old.txt", "old");
		// The key version gives only a key, with no version id.
		String out = run(connection("orders-secret"), DeleteAsynchronousActivity.class,
				"<bucketName>bin</bucketName><keyVersion><key>old.txt</key></keyVersion>", "serviceName=Object");

		assertNull(s3.bucket("bin").get("old.txt"), out);
	}

	@Test
	void updateSetsTheBucketVersioning() throws Exception {
		s3.createBucket("ledger");
		String out = run(connection("orders-secret"), UpdateAsynchronousActivity.class,
				"<bucketName>ledger</bucketName><status>Enabled</status>", "serviceName=Bucket",
				"operation=Versioning");

		// String.valueOf turns a missing subresource into "null", so the assertion fails instead
		// of throwing.
		assertTrue(String.valueOf(s3.subresource("ledger", "versioning")).contains("<Status>Enabled</Status>"), out);
	}

	@Test
	void generatePresignedURLGivesAURLThatReadsTheObject() throws Exception {
		object("public", "price.txt", "two crowns");
		String out = run(connection("orders-secret"), GeneratePresignedURLActivity.class,
				"<bucketName>public</bucketName><key>price.txt</key><expirationTime>5</expirationTime>", "httpMethodType=GET");
		// The pattern allows attributes on the presignedURL element and captures its text up to
		// the next '<'.
		Matcher url = Pattern.compile("<presignedURL[^>]*>([^<]+)</presignedURL>").matcher(out);

		assertTrue(url.find(), out);
		// The URL was read out of XML, so each &amp; in its query is turned back into & before the
		// request.
		HttpURLConnection get = (HttpURLConnection) new URL(url.group(1).replace("&amp;", "&")).openConnection();
		assertEquals("two crowns", new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		// the URL is signed for that object only
		HttpURLConnection other = (HttpURLConnection) new URL(url.group(1).replace("&amp;", "&").replace("price.txt", "cost.txt")).openConnection();
		// Only the key changed, yet the service answers 403 because the signature no longer
		// matches the request.
		assertEquals(403, other.getResponseCode());
	}

	@Test
	void aWrongSecretGetsTheServiceError() throws Exception {
		s3.createBucket("locked");
		String out = run(connection("not-the-secret"), PutAsynchronousActivity.class,
				"<bucketName>locked</bucketName><key>k.txt</key><textContent>x</textContent>", "serviceName=Object", "putType=Upload",
				"inputType=Text");

		assertTrue(out.startsWith("fault AmazonS3ServiceException") && out.contains("SignatureDoesNotMatch"), out);
		// Nothing is stored when the signature check fails.
		assertNull(s3.bucket("locked").get("k.txt"));
	}

	@Test
	void putSendsTheContentMD5OfItsInput() throws Exception {
		s3.createBucket("checked");
		// The digest is taken of "ten pens". The good run sends that same text; the bad run sends
		// "ten pans" with the unchanged digest.
		String md5 = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("MD5").digest("ten pens".getBytes()));
		String good = run(connection("orders-secret"), PutAsynchronousActivity.class, "<bucketName>checked</bucketName><key>good.txt</key>"
				+ "<textContent>ten pens</textContent><contentMD5>" + md5 + "</contentMD5>", "serviceName=Object", "putType=Upload", "inputType=Text");
		String bad = run(connection("orders-secret"), PutAsynchronousActivity.class, "<bucketName>checked</bucketName><key>bad.txt</key>"
				+ "<textContent>ten pans</textContent><contentMD5>" + md5 + "</contentMD5>", "serviceName=Object", "putType=Upload", "inputType=Text");

		assertTrue(s3.bucket("checked").containsKey("good.txt"), good);
		// the service refuses a body whose digest is not the one given
		assertTrue(!s3.bucket("checked").containsKey("bad.txt") && bad.startsWith("fault AmazonS3ServiceException") && bad.contains("BadDigest"), bad);
	}

	@Test
	void anEmptyBucketNameIsRefused() throws Exception {
		String out = run(connection("orders-secret"), PutAsynchronousActivity.class, "<bucketName></bucketName><key>k</key><textContent>x</textContent>",
				"serviceName=Object", "putType=Upload", "inputType=Text");

		// This refusal comes from the plugin's own check on the input, not from the service.
		assertTrue(out.startsWith("fault Amazons3PluginException") && out.contains("The bucket name cannot be empty."), out);
	}

	private static String select(String key, String expression, String config, String... attributes) throws Exception {
		// inputCompressionType=NONE and outputType=Text come first, so a call with two attributes
		// passes four. The input always names the sales bucket, with the config XML placed after
		// the expression.
		String[] all = new String[attributes.length + 2];
		all[0] = "inputCompressionType=NONE";
		all[1] = "outputType=Text";
		System.arraycopy(attributes, 0, all, 2, attributes.length);
		return run(connection("orders-secret"), SelectObjectContentActivity.class, "<bucketName>sales</bucketName><key>" + key
				+ "</key><expression>" + expression + "</expression>" + config, all);
	}

	@Test
	void selectObjectContentGivesTheRecordsThatTheSQLSelects() throws Exception {
		object("sales", "orders.csv", "item,qty\npens,9\nink,2\npads,12\n");
		object("sales", "orders.json", "{\"item\":\"pens\",\"qty\":9}\n{\"item\":\"ink\",\"qty\":2}\n{\"item\":\"pads\",\"qty\":12}\n");
		// The &gt; is escaped because the expression travels inside the input XML. Of the rows
		// pens 9, ink 2 and pads 12, only pens and pads have a qty above 5, and they are returned
		// as JSON lines.
		String csv = select("orders.csv", "SELECT s.item FROM S3Object s WHERE s.qty &gt; 5", "<inputCSVConfig><fileHeaderInfo>USE"
				+ "</fileHeaderInfo></inputCSVConfig>", "inputSerialization=CSV", "outputSerialization=JSON");
		// Only the ink line matches, and LIMIT 1 keeps at most one record, which comes back as the
		// CSV line "ink,2".
		String json = select("orders.json", "SELECT s.item, s.qty FROM S3Object s WHERE s.item = 'ink' LIMIT 1",
				"<inputJSONConfig><jsonType>LINES</jsonType></inputJSONConfig>", "inputSerialization=JSON", "outputSerialization=CSV");

		assertTrue(csv.contains(">{\"item\":\"pens\"}\n{\"item\":\"pads\"}\n</result>"), csv);
		assertTrue(json.contains(">ink,2\n</result>"), json);
	}

	@Test
	void selectObjectContentRefusesAnEmptyExpressionAndAnUnknownObject() throws Exception {
		s3.createBucket("sales");
		// The empty expression must fail with the plugin's own exception rather than a service
		// error, while the unknown key below gets the service's NoSuchKey.
		String empty = select("orders.csv", "", "", "inputSerialization=CSV", "outputSerialization=CSV");
		String unknown = select("none.csv", "SELECT * FROM S3Object", "", "inputSerialization=CSV", "outputSerialization=CSV");

		assertTrue(empty.startsWith("fault Amazons3PluginException") && empty.contains("The select expression cannot be empty."), empty);
		assertTrue(unknown.startsWith("fault AmazonS3ServiceException") && unknown.contains("NoSuchKey"), unknown);
	}
}

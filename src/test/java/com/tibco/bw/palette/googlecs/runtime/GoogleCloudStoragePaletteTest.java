/*
 * Runs GooglecsObjectActivity and GooglecsBucketActivity in ActivityHost against a GCSService,
 * whose host is put into the STORAGE_EMULATOR_HOST system property. start() starts the
 * shared-resource Activator on a BundleContext listing one bundle; that bundle's adapt returns a
 * wiring that answers with the test's class loader. connection() builds the connection through its
 * factory from a key file, and run() writes the input XML and builds the host's argument array.
 * The service is shared by all tests, so each test works in its own bucket, and assertions check
 * both the activity's output and what the service stored.
 */
package com.tibco.bw.palette.googlecs.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsBucketActivity;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsObjectActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.GCSService;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.osgi.framework.wiring.BundleWiring;

/**
 * The Google Cloud Storage activities in the activity host, on the connection that the shared resource's factory
 * creates from a service account's key file, against the Cloud Storage replacement (stubs/), named as the
 * storage emulator.
 */
class GoogleCloudStoragePaletteTest {

	/**
	 * Buckets persist for the whole class, which is why every test uses its own bucket name.
	 */
	private static GCSService gcs;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names and whose class loader it reads
		BundleWiring wiring = (BundleWiring) Proxy.newProxyInstance(GoogleCloudStoragePaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleWiring.class }, (proxy, method, args) -> GoogleCloudStoragePaletteTest.class.getClassLoader());
		// adapt returns the wiring whatever type is asked for. The wiring answers every method
		// with the class loader, so only calls expecting a ClassLoader get a usable value.
		Bundle module = (Bundle) Proxy.newProxyInstance(GoogleCloudStoragePaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "gcs.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0")
						: method.getName().equals("adapt") ? wiring : null);
		// The bundle's name and version match ".bundle.name" and ".bundle.version" in
		// connection().
		new Activator().start((BundleContext) Proxy.newProxyInstance(GoogleCloudStoragePaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		gcs = new GCSService();
		// The property is set only after the service exists, because its value is that service's
		// host.
		System.setProperty("STORAGE_EMULATOR_HOST", gcs.host());
	}

	@AfterAll
	static void stop() {
		// The property is cleared before closing, so later code in the same JVM does not read the
		// address of a closed service.
		System.clearProperty("STORAGE_EMULATOR_HOST");
		gcs.close();
	}

	/** The connection, made by its factory from the key file. */
	private static Map<String, Object> connection(boolean rightKey) throws Exception {
		// The right key is the service's own key pair. The other key is a freshly generated RSA
		// pair in a separate file that the service has never seen, which aWrongKeyIsRefused
		// expects to fail.
		Path keyFile = gcs.writeKeyFile(dir.resolve(rightKey ? "key.json" : "other.json"), "gcs-project",
				rightKey ? gcs.keys() : KeyPairGenerator.getInstance("RSA").generateKeyPair());
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "gcs");
		config.put(".bundle.name", "gcs.module");
		config.put(".bundle.version", "1.0.0");
		config.put("jsonfilepath", keyFile.toString());
		GooglecsConnectionResourceFactory factory = new GooglecsConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// Unlike a resource that is started, this one is only created. The key "gcs" matches
		// googlecsConnection=gcs in run.
		return Map.of("gcs", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	private static String run(Map<String, Object> connection, Class<?> activity, String input, String... attributes) throws Exception {
		// Every call rewrites the same input.xml; this works because runs happen one after
		// another.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		// The layout is the activity class, the input file, the connection, then the given
		// attributes. For example, two attributes give an array of length 5 with the attributes at
		// indexes 3 and 4.
		String[] args = new String[attributes.length + 3];
		args[0] = activity.getName();
		args[1] = inputFile;
		args[2] = "googlecsConnection=gcs";
		System.arraycopy(attributes, 0, args, 3, attributes.length);
		return ActivityHost.run(connection, args);
	}

	private static String object(String bucket, String name, String data) {
		// A null data omits the data element; READ and DELETE inputs use that.
		return "<Objects><items><Object><bucketName>" + bucket + "</bucketName><objectName>" + name + "</objectName>"
				+ (data == null ? "" : "<data>" + data + "</data>") + "</Object></items></Objects>";
	}

	@Test
	void upsertUploadsTheData() throws Exception {
		gcs.createBucket("orders");
		String out = run(connection(true), GooglecsObjectActivity.class, object("orders", "7.txt", "seven pens"),
				"operation=UPSERT", "useProcessData=true");

		// The stored bytes are decoded as UTF-8 and compared with the uploaded text, with the
		// output shown if the check fails.
		assertEquals("seven pens", new String(gcs.bucket("orders").get("7.txt").content, StandardCharsets.UTF_8), out);
		assertTrue(out.contains("<objectName>7.txt</objectName>"), out);
	}

	@Test
	void upsertOfAFileOverAnObjectStoresTheFilesNewContent() throws Exception {
		gcs.createBucket("files");
		Path file = dir.resolve("10.txt");
		// The input has no objectName, yet the assertion below reads "10.txt", so the object is
		// expected under the file's name.
		String input = "<Objects><items><Object><bucketName>files</bucketName><filePath>" + file + "</filePath></Object></items></Objects>";
		Files.writeString(file, "ten pens");
		run(connection(true), GooglecsObjectActivity.class, input, "operation=UPSERT", "useProcessData=false", "uploadType=File");
		// The file is rewritten between the two uploads, so only a second upload that overwrites
		// the object passes.
		Files.writeString(file, "eleven pens");
		String out = run(connection(true), GooglecsObjectActivity.class, input, "operation=UPSERT", "useProcessData=false",
				"uploadType=File");

		assertEquals("eleven pens", new String(gcs.bucket("files").get("10.txt").content, StandardCharsets.UTF_8), out);
	}

	@Test
	void readGivesTheObject() throws Exception {
		gcs.createBucket("reads");
		run(connection(true), GooglecsObjectActivity.class, object("reads", "8.txt", "eight pens"), "operation=UPSERT",
				"useProcessData=true");
		String out = run(connection(true), GooglecsObjectActivity.class, object("reads", "8.txt", null), "operation=READ",
				"useProcessData=true");

		assertTrue(out.contains("<objectName>8.txt</objectName>"), out);
		// the content comes back in Base64
		assertTrue(out.contains("<data>" + Base64.getEncoder().encodeToString("eight pens".getBytes(StandardCharsets.UTF_8)) + "</data>"), out);
	}

	@Test
	void anObjectWithoutNameLeavesTheObjectBeforeItAlone() throws Exception {
		gcs.createBucket("unnamed");
		// A second Object with data but no objectName is appended inside items. The first object
		// must still be stored, and the bucket must hold one object.
		String out = run(connection(true), GooglecsObjectActivity.class, object("unnamed", "6.txt", "six pens").replace("</items>",
				"<Object><bucketName>unnamed</bucketName><data>no name</data></Object></items>"), "operation=UPSERT",
				"useProcessData=true");

		assertEquals("six pens", new String(gcs.bucket("unnamed").get("6.txt").content, StandardCharsets.UTF_8), out);
		assertEquals(1, gcs.bucket("unnamed").size(), out);
	}

	@Test
	void anAclOfAnUnknownEntityTypeIsNotGrantedToAllAuthenticatedUsers() throws Exception {
		gcs.createBucket("acls");
		// The entity type "usr" is not a known type. The test expects that neither the object nor
		// the bucket that carry this ACL is created.
		String acl = "<acl><item><entity><email>ann@example.com</email><type>usr</type></entity><role>READER</role></item></acl>";
		String object = run(connection(true), GooglecsObjectActivity.class, object("acls", "4.txt", "four pens")
				.replace("</objectName>", "</objectName>" + acl), "operation=UPSERT", "useProcessData=true");
		String bucket = run(connection(true), GooglecsBucketActivity.class, "<Buckets><item><Bucket><name>shared</name>" + acl
				+ "</Bucket></item></Buckets>", "operation=UPSERT");

		assertNull(gcs.bucket("acls").get("4.txt"), object);
		assertNull(gcs.bucket("shared"), bucket);
	}

	@Test
	void readOfAnUnknownObjectGivesNone() throws Exception {
		gcs.createBucket("unknown");
		String out = run(connection(true), GooglecsObjectActivity.class, object("unknown", "none.txt", null), "operation=READ",
				"useProcessData=true");

		// An unknown object gives neither a fault nor an objectName in the output.
		assertTrue(!out.startsWith("fault") && !out.contains("<objectName>"), out);
	}

	@Test
	void deleteRemovesTheObject() throws Exception {
		gcs.createBucket("deletes");
		run(connection(true), GooglecsObjectActivity.class, object("deletes", "9.txt", "nine pens"), "operation=UPSERT",
				"useProcessData=true");
		String out = run(connection(true), GooglecsObjectActivity.class, object("deletes", "9.txt", null), "operation=DELETE");

		assertNull(gcs.bucket("deletes").get("9.txt"), out);
	}

	@Test
	void batchDeleteRemovesSeveralObjectsInOneRequest() throws Exception {
		gcs.createBucket("batches");
		// The second object() string has its Objects and items tags removed by the regex and is
		// put before the first one's closing items tag, giving two Object elements in one items
		// list.
		run(connection(true), GooglecsObjectActivity.class, object("batches", "1.txt", "one pen").replace("</items>",
				object("batches", "2.txt", "two pens").replaceAll("</?(Objects|items)>", "") + "</items>"), "operation=UPSERT",
				"useProcessData=true");
		// This input is not wrapped in Objects, and the unknown name sits between two stored ones.
		String out = run(connection(true), GooglecsObjectActivity.class, "<bucketName>batches</bucketName><objectName>1.txt</objectName>"
				+ "<objectName>none.txt</objectName><objectName>2.txt</objectName>", "operation=DELETE", "batchRequest=true");

		assertTrue(gcs.bucket("batches").isEmpty(), out);
		// the service's 404 for the unknown object is the client's false
		assertTrue(out.replaceAll(">\\s+<", "><").contains("<bucketName>batches</bucketName><item><objectName>1.txt</objectName>"
				+ "<status>true</status></item><item><objectName>none.txt</objectName><status>false</status></item><item>"
				+ "<objectName>2.txt</objectName><status>true</status></item>"), out);
	}

	@Test
	void aWrongKeyIsRefused() throws Exception {
		gcs.createBucket("refused");
		String out = run(connection(false), GooglecsObjectActivity.class, object("refused", "1.txt", "one pen"),
				"operation=UPSERT", "useProcessData=true");

		// The output must be a fault with "Unexpected error", and the object must not be stored.
		assertTrue(out.startsWith("fault") && out.contains(": Unexpected error: "), out);
		assertNull(gcs.bucket("refused").get("1.txt"), out);
	}

	@Test
	void bucketsAreCreatedReadAndDeleted() throws Exception {
		// The same bucket XML is used for all three operations; the bucket is made by the
		// activity, not by createBucket.
		String buckets = "<Buckets><item><Bucket><name>invoices</name></Bucket></item></Buckets>";
		String created = run(connection(true), GooglecsBucketActivity.class, buckets, "operation=UPSERT");
		String read = run(connection(true), GooglecsBucketActivity.class, buckets, "operation=READ");
		String deleted = run(connection(true), GooglecsBucketActivity.class, buckets, "operation=DELETE");

		assertTrue(created.contains("invoices") && read.contains("invoices"), created + read);
		// After DELETE the service has no bucket of that name.
		assertNull(gcs.bucket("invoices"), deleted);
	}
}

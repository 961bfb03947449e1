/*
 * Runs the application node as separate Java processes on a home that the setup program makes
 * before each test, with the node's own bundles and the Felix HTTP, SCR and Config Admin jars laid
 * into system/shared. Most tests start a node with startlocal on a generated archive and wait for
 * "AppNode started" in its output. They then read the node's JSON pages under /bw on a free port
 * and kill the node in a finally block. The static bundle helper is also used by
 * ApplicationOnTheNodeTest in this package.
 */
package com.tibco.bw.thor.admin.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The application node, run as its own program on a home that the setup program makes. */
class MainTest {

	@TempDir
	Path tibcoHome;

	Path bwHome;

	/**
	 * The node.ini written in setup(), holding the HTTP port and a standalone setting, and passed
	 * to each node with -config.
	 */
	Path config;

	/** A free port for the node's pages, as nodes of other checkouts may run at the same time. */
	static int port;

	@BeforeEach
	void setup() throws Exception {
		// -DTIBCO_HOME follows the main class name, so it reaches the setup program as an
		// argument. A new temporary home per test means a fresh setup every time.
		Process setup = start(List.of(com.tibco.bw.thor.bootstrap.Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup",
				"-productType", "bw6"), tibcoHome.resolve("setup.txt"));
		assertEquals(0, setup.waitFor());
		bwHome = tibcoHome.resolve("bw/6.5");
		// Port 0 yields a free port number; the socket closes before the node binds it.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		config = Files.writeString(tibcoHome.resolve("node.ini"), "org.osgi.service.http.port=" + port + "\nruns" + "paces=standalone\n");
		// The node's own bundles and the HTTP service, laid into system/shared as an installed product has them.
		Path shared = bwHome.resolve("system/shared");
		for (String part : List.of("768_management", "765_rest", "766_udp", "772_runtime")) {
			bundle(shared, part);
		}
		for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
			if (entry.matches(".*org\\.apache\\.felix\\.(http\\.jetty|scr|configadmin)-.*")) {
				Files.copy(Path.of(entry), shared.resolve(Path.of(entry).getFileName()));
			}
		}
	}

	@Test
	void startlocalReadsTheArchiveAndStartsTheFramework() throws Exception {
		Path out = tibcoHome.resolve("node.txt");
		Path profile = Files.writeString(tibcoHome.resolve("dev.substvar"), "<svar:SubstitutionVariables xmlns:svar="
				+ "\"http://xsd.tns.tibco.com/neo/svar/svarmodel\"><substitutionVariables name=\"port\" defaultValue=\"8080\"/>"
				+ "</svar:SubstitutionVariables>");
		// The node gets two profiles: the archive's own, which sets port to 80, and a separate
		// dev.substvar, passed with -profileFile, which defaults port to 8080.
		Process node = start(node("-config", config.toString(), "-l", "admin", "-ear", ear().toString(), "-profileFile",
				profile.toString(), "startlocal"), out);
		try {
			long end = System.currentTimeMillis() + 60_000;
			// Waits up to 60 seconds, leaving early if the node process has exited.
			while (!Files.readString(out).contains("AppNode started") && node.isAlive() && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			assertTrue(Files.readString(out).contains("AppNode started"), Files.readString(out));
			// The expected stored files are the application jar under repo/apps by name and
			// version 1.2, and a configuration whose properties hold port 8080 and the profile's
			// file name. Both values come from dev.substvar, not the archive's prod.substvar.
			assertTrue(Files.isRegularFile(bwHome.resolve("repo/apps/orders.application/1.2/orders.application.jar")));
			JsonNode properties = new ObjectMapper().readTree(bwHome.resolve(
					"repo/config/configstorage/bw/application/orders/application_1/2.config").toFile()).get("properties");
			assertEquals("8080", properties.get("port").get("value").asText());
			assertEquals("dev.substvar", properties.get(".profile.name").get("value").asText());

			JsonNode version = page("version.json");
			assertEquals("Integration platform", version.get("name").asText());
			assertEquals("6.5.0", version.get("version").asText());
			assertEquals("001", version.get("build").asText());
			JsonNode state = page("framework.json/state");
			assertEquals("Running", state.get("state").asText());
			assertEquals("InSync", state.get("configState").asText());
			assertTrue(state.get("details").get(0).asText().contains("AppNode started"), state.toString());
			// The bundle's id is looked up by name and version first, then its state is read by
			// that id.
			long id = page("bundle.json/info?name=com.tibco.bw.thor.management&version=6.5.0").get("id").asLong();
			assertEquals("ACTIVE", page("bundle.json/state/" + id).get("state").asText());

			// destroy is the non-forcible request to end the process. The test then expects the
			// node to exit within 30 seconds, having printed its shutdown line.
			node.destroy();
			assertTrue(node.waitFor(30, TimeUnit.SECONDS));
			assertTrue(Files.readString(out).contains("shutting down AppNode."), Files.readString(out));
		} finally {
			// Runs even after the node has ended; destroyForcibly on an exited process has no
			// effect.
			node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}

	@Test
	void appPageShowsTheDeployedApplicationAndItsState() throws Exception {
		Process node = startlocal(tibcoHome.resolve("app.txt"));
		try {
			// The deployer takes the application up once the framework has started.
			String path = "app.json/state?name=orders.application&version=1.2";
			// One 30-second deadline covers both the wait for the page and the later wait for the
			// module to turn ACTIVE.
			long end = System.currentTimeMillis() + 30_000;
			while (status(path) != 200 && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			// The node's configuration store enables the application (".enabled" of its deployment), so
			// Config Admin hands that on and the application starts its module's bundle.
			JsonNode state = page(path).get("states").get(0);
			while (!"ACTIVE".equals(state.get("modules").get(0).get("state").asText()) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
				state = page(path).get("states").get(0);
			}
			assertEquals("orders.application", state.get("name").asText(), state.toString());
			assertEquals("1.2", state.get("version").asText());
			// The application itself is expected to be Stopped with detail resolved, while its
			// module bundle is ACTIVE.
			assertEquals("Stopped", state.get("state").asText());
			assertEquals("resolved", state.get("details").get(0).asText());
			assertEquals("InSync", state.get("configState").asText());
			JsonNode module = state.get("modules").get(0);
			assertEquals("orders.module", module.get("name").asText());
			assertEquals("ACTIVE", module.get("state").asText(), state.toString());
		} finally {
			node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}

	@Test
	void theFrameworkStartsTheEngine() throws Exception {
		Path shared = bwHome.resolve("system/shared");
		// Further parts and the stubs bundle go into system/shared before startlocal, in addition
		// to the four parts that setup() builds.
		for (String part : List.of("032_wsdl", "052_crypto", "016_bw", "058_frwk", "062_engine")) {
			bundle(shared, part);
		}
		// The process engine's stand-in is a bundle of its own: the engine reads its version.
		bundle(shared, "stubs", "com/tibco/bx", "com/tibco/pvm");
		Process node = startlocal(tibcoHome.resolve("engine.txt"));
		try {
			// The configurator gives the engine "Main" its configuration, the deployer makes it from the engine factory.
			long end = System.currentTimeMillis() + 30_000;
			// status is polled every 200 ms for up to 30 seconds, and only then does page read the
			// body.
			while (status("bwengine.json") != 200 && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			JsonNode engine = page("bwengine.json");
			assertEquals("Main", engine.get("engineName").asText(), engine.toString());
			assertEquals("Started", engine.get("engineState").asText(), engine.toString());
		} finally {
			node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}

	@Test
	void stopEndsARunningNode() throws Exception {
		Path out = tibcoHome.resolve("app.txt");
		Process node = startlocal(out);
		try {
			Path said = tibcoHome.resolve("stop.txt");
			// A second process runs the stop command with the same config and login. It must exit
			// 0, and the running node must then end by itself within 60 seconds with exit code 0.
			Process stop = start(node("-config", config.toString(), "-l", "admin", "stop"), said);
			assertEquals(0, stop.waitFor(), Files.readString(said));
			assertTrue(node.waitFor(60, TimeUnit.SECONDS), Files.readString(out));
			assertEquals(0, node.exitValue(), Files.readString(out));
		} finally {
			node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}

	/** A node started on the application archive, once it says it has started. */
	private Process startlocal(Path out) throws Exception {
		// Starts the node on the archive from application(), writing to out. It fails the test
		// unless "AppNode started" shows up within 60 seconds or before the process exits.
		Process node = start(node("-config", config.toString(), "-l", "admin", "-ear", application().toString(), "startlocal"), out);
		long end = System.currentTimeMillis() + 60_000;
		while (!Files.readString(out).contains("AppNode started") && node.isAlive() && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertTrue(Files.readString(out).contains("AppNode started"), Files.readString(out));
		return node;
	}

	/**
	 * An application archive: the application bundle's manifest names its packaging file (one
	 * application module, one property) and its profile; the module is a bundle of its own.
	 */
	private Path application() throws IOException {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", "orders.application");
		main.putValue("Bundle-Version", "1.2.0.qualifier");
		// Unlike in ear(), the TIBCO-BW-Application header names the packaging file inside the
		// archive.
		main.putValue("TIBCO-BW-Application", "META-INF/TIBCO.xml");
		main.putValue("TIBCO-BW-ConfigProfile", "META-INF/default.substvar");
		Manifest moduleManifest = new Manifest();
		Attributes module = moduleManifest.getMainAttributes();
		module.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		module.putValue("Bundle-ManifestVersion", "2");
		module.putValue("Bundle-SymbolicName", "orders.module");
		module.putValue("Bundle-Version", "1.0.0");
		module.putValue("TIBCO-BW-ApplicationModule", "orders.module");
		Path ear = tibcoHome.resolve("orders-app.ear");
		try (OutputStream o = Files.newOutputStream(ear); JarOutputStream jar = new JarOutputStream(o, manifest)) {
			jar.putNextEntry(new ZipEntry("META-INF/TIBCO.xml"));
			jar.write(("<packageUnit xmlns=\"http://schemas.tibco.com/tra/model/core/packaging\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
					+ "<modules><module><symbolicName>orders.module</symbolicName><technologyType>bw-appmodule</technologyType>"
					+ "<technologyVersion>1.0.0</technologyVersion></module></modules>"
					+ "<properties><property><name>port</name><type>xsd:int</type></property></properties></packageUnit>").getBytes(StandardCharsets.UTF_8));
			jar.putNextEntry(new ZipEntry("META-INF/default.substvar"));
			jar.write(("<svar:SubstitutionVariables xmlns:svar=\"http://xsd.tns.tibco.com/neo/svar/svarmodel\">"
					+ "<substitutionVariables name=\"port\" type=\"Integer\" defaultValue=\"8080\"/></svar:SubstitutionVariables>")
					.getBytes(StandardCharsets.UTF_8));
			jar.putNextEntry(new ZipEntry("orders.module_1.0.0.jar"));
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			// Closing a JarOutputStream over an empty buffer writes just the manifest and the zip
			// directory, giving a module jar with no classes.
			new JarOutputStream(bytes, moduleManifest).close();
			jar.write(bytes.toByteArray());
		}
		return ear;
	}

	/**
	 * One GET whose body is discarded. Unlike page, it neither retries on 404 nor asserts, so
	 * callers can poll with it.
	 */
	private static int status(String path) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/bw/" + path)).build(),
				HttpResponse.BodyHandlers.discarding()).statusCode();
	}

	/**
	 * GETs a page under /bw, retrying every 200 ms for up to 30 seconds while it answers 404, then
	 * asserts 200 and parses the body as JSON.
	 */
	private static JsonNode page(String path) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/bw/" + path)).build();
		HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		// the HTTP service's tracker registers the /bw servlet on its own thread, at times after the node reports it started
		for (long end = System.currentTimeMillis() + 30_000; response.statusCode() == 404 && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		}
		assertEquals(200, response.statusCode(), path + ": " + response.body());
		return new ObjectMapper().readTree(response.body());
	}

	/**
	 * A bundle jar of the part's manifest, its component descriptions and the classes of its sources
	 * (of the given source folders only, when some are named).
	 */
	static void bundle(Path folder, String part, String... only) throws IOException {
		// Reads part/META-INF/MANIFEST.MF relative to the working folder. The manifest enters the
		// jar through the JarOutputStream constructor, and the jar is named after its
		// Bundle-SymbolicName.
		Manifest manifest;
		try (InputStream in = Files.newInputStream(Path.of(part, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		// Compiled classes come from this project's target/classes, matched to each source file by
		// package folder and name.
		Path classes = Path.of("target/classes");
		Path sources = Path.of(part, "src/main/java");
		String name = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(folder.resolve(name + ".jar")), manifest);
				Stream<Path> files = Files.walk(Path.of(part))) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Files under OSGI-INF are copied at their path relative to the part. Among the
				// rest, only .java sources under src/main/java count, and when only folders are
				// named a source must also lie under src/main/java/<only>, for example
				// com/tibco/bx.
				if (f.startsWith(Path.of(part, "OSGI-INF"))) {
					add(jar, Path.of(part).relativize(f), f);
				} else if (f.startsWith(sources) && f.toString().endsWith(".java")
						&& (only.length == 0 || Stream.of(only).anyMatch(o -> f.startsWith(sources.resolve(o))))) {
					// For part/src/main/java/a/B.java, dir is target/classes/a and the entries are
					// a/B.class plus any a/B$1.class-style files for its nested and anonymous
					// classes. A missing dir adds nothing.
					String stem = f.getFileName().toString().replace(".java", "");
					Path dir = classes.resolve(sources.relativize(f.getParent()));
					try (Stream<Path> compiled = Files.isDirectory(dir) ? Files.list(dir) : Stream.empty()) {
						for (Path c : (Iterable<Path>) compiled.filter(c -> c.getFileName().toString().equals(stem + ".class")
								|| c.getFileName().toString().startsWith(stem + "$"))::iterator) {
							add(jar, classes.relativize(c), c);
						}
					}
				}
			}
		}
	}

	/**
	 * Entry names use '/', whatever the platform's separator.
	 */
	private static void add(JarOutputStream jar, Path name, Path file) throws IOException {
		jar.putNextEntry(new ZipEntry(name.toString().replace('\\', '/')));
		jar.write(Files.readAllBytes(file));
	}

	@Test
	void stopWithoutARunningNodeSaysSo() throws Exception {
		Path out = tibcoHome.resolve("stop.txt");
		// No -l login here; stop without a running node still exits 0 and says so.
		Process stop = start(node("-config", config.toString(), "stop"), out);

		assertEquals(0, stop.waitFor());
		assertTrue(Files.readString(out).contains("AppNode is not running"), Files.readString(out));
	}

	/**
	 * The -D options sit before the main class, so they are JVM system properties; start puts java
	 * and the class path in front of them.
	 */
	private List<String> node(String... args) {
		List<String> cmd = new ArrayList<>(List.of("-DBW_HOME=" + bwHome, "-DTIBCO_HOME=" + tibcoHome,
				"-DBW_LOG_DIR=" + bwHome.resolve("logs"), Main.class.getName()));
		cmd.addAll(List.of(args));
		return cmd;
	}

	private Process start(List<String> args, Path out) throws IOException {
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path")));
		cmd.addAll(args);
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
	}

	/**
	 * Archive for the startlocal test: its only entry is prod.substvar, a repository file with a
	 * global variable port of 80.
	 */
	private Path ear() throws IOException {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-SymbolicName", "orders.application");
		main.putValue("Bundle-Version", "1.2.0.qualifier");
		main.putValue("TIBCO-BW-Application", "orders.application");
		main.putValue("TIBCO-BW-Version", "6.5.0");
		main.putValue("TIBCO-BW-ConfigProfile", "META-INF/prod.substvar");
		Path ear = tibcoHome.resolve("orders.ear");
		try (OutputStream o = Files.newOutputStream(ear); JarOutputStream jar = new JarOutputStream(o, manifest)) {
			jar.putNextEntry(new ZipEntry("META-INF/prod.substvar"));
			jar.write("<repository><globalVariables><globalVariable><name>port</name><value>80</value></globalVariable></globalVariables></repository>"
					.getBytes(StandardCharsets.UTF_8));
		}
		return ear;
	}
}

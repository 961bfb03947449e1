/*
 * Starts one application node for the whole class on a home made by the setup program and filled
 * with bundles built from the workspace parts. Through the node's HTTP pages, the tests then check
 * that the deployed application runs, stops and starts again. The tests run in the order their
 * @Order values set and share the node, its output file and its port, so each test starts from the
 * state the previous one left. Progress is read by polling the node's combined output and the
 * app.json state page until a condition holds or a deadline passes.
 */
package com.tibco.bw.thor.admin.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * An application with one process (a timer that starts a job, which logs a message) on one node,
 * started once for the class: the engine's framework deploys the module's processes on the process
 * engine, which starts the timer through the general palette; app.json stops and starts it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationOnTheNodeTest {

	/**
	 * Text whose occurrences in the node's output awaitMessages counts. It holds regex characters
	 * such as '[' and '.', hence Pattern.quote there.
	 */
	static final String MESSAGE = "Orders are ready. JobId [orders.Main-";

	static final String STATE = "app.json/state?name=orders.application&version=1.2";

	@TempDir
	static Path tibcoHome;

	static Path out;

	static Process node;

	static int port;

	@BeforeAll
	static void startTheNode() throws Exception {
		// Here -DTIBCO_HOME follows the main class name, so it is passed to the setup program as
		// an argument, not set as a JVM property.
		Process setup = java(List.of(com.tibco.bw.thor.bootstrap.Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup",
				"-productType", "bw6"), tibcoHome.resolve("setup.txt"));
		assertEquals(0, setup.waitFor());
		Path bwHome = tibcoHome.resolve("bw/6.5");
		Path shared = bwHome.resolve("system/shared");
		// Builds one bundle per listed part into system/shared with the node package's
		// MainTest.bundle, before the node starts.
		for (String part : List.of("768_management", "765_rest", "766_udp", "772_runtime", "032_wsdl", "052_crypto", "016_bw", "058_frwk",
				"062_engine", "405_impl", "191_runtime", "061_info")) {
			MainTest.bundle(shared, part);
		}
		// The stubs part contributes only the classes under com/tibco/bx and com/tibco/pvm.
		MainTest.bundle(shared, "stubs", "com/tibco/bx", "com/tibco/pvm");
		// Copies the Felix HTTP Jetty, SCR and Config Admin jars from the test class path into
		// system/shared, beside the built bundles.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.matches(".*org\\.apache\\.felix\\.(http\\.jetty|scr|configadmin)-.*")) {
				Files.copy(Path.of(entry), shared.resolve(Path.of(entry).getFileName()));
			}
		}
		// Opens a socket on port 0 only to learn a free port number, then closes it so the node
		// can bind that port.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Path config = Files.writeString(tibcoHome.resolve("node.ini"), "org.osgi.service.http.port=" + port + "\nruns" + "paces=standalone\n");
		out = tibcoHome.resolve("node.txt");
		// The node is started with login admin, the archive built by archive() and the startlocal
		// command. Its output and errors both go to node.txt.
		node = java(List.of("-DBW_HOME=" + bwHome, "-DTIBCO_HOME=" + tibcoHome, "-DBW_LOG_DIR=" + bwHome.resolve("logs"),
				Main.class.getName(), "-config", config.toString(), "-l", "admin", "-ear", archive().toString(), "startlocal"), out);
		awaitOutput(o -> o.contains("AppNode started"));
	}

	@AfterAll
	static void stopTheNode() throws Exception {
		// Kills the node and waits at most ten seconds for it to end.
		node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
	}

	@Test
	@Order(1)
	void theApplicationRunsItsProcessOnceDeployed() throws Exception {
		JsonNode state = awaitState(s -> "Running".equals(s.get("state").asText()));
		assertEquals("Running", state.get("state").asText(), state.toString());
		assertEquals("ACTIVE", state.get("modules").get(0).get("state").asText());
		// the timer fires once on start; its job runs the Log activity on the input that its binding makes
		assertEquals(1, awaitMessages(1));
		// the application information bundle's activator tracks the node's deployer
		assertTrue(Files.readString(out).contains("Service Providing Application Data is added"), Files.readString(out));
	}

	@Test
	@Order(2)
	void stopEndsTheApplicationsModule() throws Exception {
		// Without a login header the stop request is answered 401, and the application keeps
		// running.
		assertEquals(401, post("stop", null));
		assertEquals("Running", page(STATE).get("states").get(0).get("state").asText());

		// With login admin, stop answers 204, while start in the next test answers 200.
		assertEquals(204, post("stop", "admin"));
		// the engine's graceful stop reports each component ready to undeploy, and the bundle stops
		JsonNode state = awaitState(s -> "Stopped".equals(s.get("state").asText()));
		assertEquals("Stopped", state.get("state").asText(), state + Files.readString(out));
		assertEquals("RESOLVED", state.get("modules").get(0).get("state").asText(), state.toString());
	}

	@Test
	@Order(3)
	void startRunsTheProcessAgain() throws Exception {
		assertEquals(200, post("start", "admin"));
		JsonNode state = awaitState(s -> "Running".equals(s.get("state").asText()));
		assertEquals("Running", state.get("state").asText(), state.toString());
		// The output file is never reset, so the count of 2 is the first run's message plus the
		// one logged after this start.
		assertEquals(2, awaitMessages(2));
	}

	/** The archive: the application bundle and its module, which holds the test's composite and process. */
	static Path archive() throws IOException {
		// A relative path, resolved against the process's working folder. Every regular file under
		// it goes into the module jar, held in memory, at its path relative to that folder.
		Path module = Path.of("src/test/resources/com/tibco/bw/thor/admin/node/orders.module");
		ByteArrayOutputStream moduleJar = new ByteArrayOutputStream();
		try (JarOutputStream jar = new JarOutputStream(moduleJar, manifest("orders.module", "1.0.0", "TIBCO-BW-ApplicationModule",
				"META-INF/module.bwm")); Stream<Path> files = Files.walk(module)) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Zip entry names use '/', so Windows separators are replaced.
				jar.putNextEntry(new ZipEntry(module.relativize(f).toString().replace('\\', '/')));
				jar.write(Files.readAllBytes(f));
			}
		}
		Path ear = tibcoHome.resolve("orders-app.ear");
		// The outer archive carries the packaging file naming orders.module, an empty
		// substitution-variables profile, and the module jar as a nested entry.
		try (OutputStream o = Files.newOutputStream(ear); JarOutputStream jar = new JarOutputStream(o, manifest("orders.application",
				"1.2.0.qualifier", "TIBCO-BW-Application", "META-INF/TIBCO.xml", "TIBCO-BW-ConfigProfile", "META-INF/default.substvar"))) {
			jar.putNextEntry(new ZipEntry("META-INF/TIBCO.xml"));
			jar.write(("<packageUnit xmlns=\"http://schemas.tibco.com/tra/model/core/packaging\"><modules><module><symbolicName>orders.module"
					+ "</symbolicName><technologyType>bw-appmodule</technologyType><technologyVersion>1.0.0</technologyVersion></module>"
					+ "</modules></packageUnit>").getBytes(StandardCharsets.UTF_8));
			jar.putNextEntry(new ZipEntry("META-INF/default.substvar"));
			jar.write("<svar:SubstitutionVariables xmlns:svar=\"http://xsd.tns.tibco.com/neo/svar/svarmodel\"/>".getBytes(StandardCharsets.UTF_8));
			jar.putNextEntry(new ZipEntry("orders.module_1.0.0.jar"));
			jar.write(moduleJar.toByteArray());
		}
		return ear;
	}

	/**
	 * Headers come as name and value pairs after the symbolic name and version, so their count
	 * must be even. For example, manifest("a", "1.0.0", "X", "y") also sets X: y.
	 */
	private static Manifest manifest(String name, String version, String... headers) {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", name);
		main.putValue("Bundle-Version", version);
		for (int i = 0; i < headers.length; i += 2) {
			main.putValue(headers[i], headers[i + 1]);
		}
		return manifest;
	}

	/**
	 * Runs a new JVM with the running java.home and the test's class path. Standard error is
	 * merged into standard output, and both go to the given file.
	 */
	private static Process java(List<String> args, Path output) throws IOException {
		List<String> cmd = new java.util.ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path")));
		cmd.addAll(args);
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(output.toFile()).start();
	}

	/**
	 * Polls the output file every 200 ms for up to 60 seconds, stopping early if the node has
	 * exited. It then asserts the condition once more, so a timeout or a dead node fails with the
	 * output as the message.
	 */
	private static void awaitOutput(Predicate<String> test) throws Exception {
		long end = System.currentTimeMillis() + 60_000;
		while (!test.test(Files.readString(out)) && node.isAlive() && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertTrue(test.test(Files.readString(out)), Files.readString(out));
	}

	/** The number of messages that the process has logged, once there are at least that many (or the wait ends). */
	private static int awaitMessages(int count) throws Exception {
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count is always
		// occurrences plus one. For example, text ending in one MESSAGE gives two pieces and a
		// count of 1. Waiting for more than count pieces therefore means waiting for at least
		// count messages.
		awaitOutput(o -> o.split(java.util.regex.Pattern.quote(MESSAGE), -1).length > count);
		return Files.readString(out).split(java.util.regex.Pattern.quote(MESSAGE), -1).length - 1;
	}

	/**
	 * Polls the first entry of states every 200 ms for up to 60 seconds. It returns the last entry
	 * read even if the test never held, so callers must assert on it.
	 */
	private static JsonNode awaitState(Predicate<JsonNode> test) throws Exception {
		long end = System.currentTimeMillis() + 60_000;
		JsonNode state = page(STATE).get("states").get(0);
		while (!test.test(state) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			state = page(STATE).get("states").get(0);
		}
		return state;
	}

	private static int post(String operation, String login) throws Exception {
		// POSTs an empty JSON object to the operation's URL for orders.application version 1.2.
		// The response body is discarded and only the status code is returned.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/bw/app.json/orders.application/1.2/"
				+ operation)).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{}"));
		if (login != null) {
			request.header("login", login);
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.discarding()).statusCode();
	}

	private static JsonNode page(String path) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/bw/" + path)).build();
		HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		// the HTTP service's tracker registers the /bw servlet on its own thread, at times after the node reports it started
		for (long end = System.currentTimeMillis() + 30_000; response.statusCode() == 404 && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		}
		// Any status other than 200 after the 404 retries fails the test, with the path and body
		// as the message.
		assertEquals(200, response.statusCode(), path + ": " + response.body());
		return new ObjectMapper().readTree(response.body());
	}
}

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

	Path config;

	@BeforeEach
	void setup() throws Exception {
		Process setup = start(List.of(com.tibco.bw.thor.bootstrap.Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup",
				"-productType", "bw6"), tibcoHome.resolve("setup.txt"));
		assertEquals(0, setup.waitFor());
		bwHome = tibcoHome.resolve("bw/6.5");
		config = Files.writeString(tibcoHome.resolve("node.ini"), "org.osgi.service.http.port=18090\nruns" + "paces=standalone\n");
		// The node's own bundles and the HTTP service, laid into system/shared as an installed product has them.
		Path shared = bwHome.resolve("system/shared");
		bundle(shared, "768_management", "com/tibco/bw/thor/management/node", "com/tibco/bw/thor/management/osgi");
		bundle(shared, "765_rest", "com/tibco/bw/thor/management/execution/stats/rest");
		bundle(shared, "766_udp", "com/tibco/bw/thor/management/execution/stats/udp");
		for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
			if (entry.contains("org.apache.felix.http.jetty")) {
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
		Process node = start(node("-config", config.toString(), "-l", "admin", "-ear", ear().toString(), "-profileFile",
				profile.toString(), "startlocal"), out);
		try {
			long end = System.currentTimeMillis() + 60_000;
			while (!Files.readString(out).contains("AppNode started") && node.isAlive() && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			assertTrue(Files.readString(out).contains("AppNode started"), Files.readString(out));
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
			long id = page("bundle.json/info?name=com.tibco.bw.thor.management&version=6.5.0").get("id").asLong();
			assertEquals("ACTIVE", page("bundle.json/state/" + id).get("state").asText());

			node.destroy();
			assertTrue(node.waitFor(30, TimeUnit.SECONDS));
			assertTrue(Files.readString(out).contains("shutting down AppNode."), Files.readString(out));
		} finally {
			node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}

	private static JsonNode page(String path) throws Exception {
		HttpResponse<String> response = HttpClient.newHttpClient().send(
				HttpRequest.newBuilder(URI.create("http://localhost:18090/bw/" + path)).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode(), path + ": " + response.body());
		return new ObjectMapper().readTree(response.body());
	}

	/** A bundle jar of the part's manifest and the classes of its packages. */
	private static void bundle(Path folder, String part, String... packages) throws IOException {
		Manifest manifest;
		try (InputStream in = Files.newInputStream(Path.of(part, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		Path classes = Path.of("target/classes");
		String name = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(folder.resolve(name + ".jar")), manifest)) {
			for (String p : packages) {
				try (Stream<Path> files = Files.walk(classes.resolve(p))) {
					for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
						jar.putNextEntry(new ZipEntry(classes.relativize(f).toString().replace('\\', '/')));
						jar.write(Files.readAllBytes(f));
					}
				}
			}
		}
	}

	@Test
	void stopWithoutARunningNodeSaysSo() throws Exception {
		Path out = tibcoHome.resolve("stop.txt");
		Process stop = start(node("-config", config.toString(), "stop"), out);

		assertEquals(0, stop.waitFor());
		assertTrue(Files.readString(out).contains("AppNode is not running"), Files.readString(out));
	}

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

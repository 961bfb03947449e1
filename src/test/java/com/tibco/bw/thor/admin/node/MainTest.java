package com.tibco.bw.thor.admin.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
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
import java.util.zip.ZipEntry;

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
	}

	@Test
	void startlocalReadsTheArchiveAndStartsTheFramework() throws Exception {
		Path out = tibcoHome.resolve("node.txt");
		Process node = start(node("-config", config.toString(), "-l", "admin", "-ear", ear().toString(), "startlocal"), out);
		try {
			long end = System.currentTimeMillis() + 60_000;
			while (!Files.readString(out).contains("AppNode started") && node.isAlive() && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			assertTrue(Files.readString(out).contains("AppNode started"), Files.readString(out));
			assertTrue(Files.isRegularFile(bwHome.resolve("repo/apps/orders.application/1.2/orders.application.jar")));
		} finally {
			node.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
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
			jar.write("<repository><globalVariables/></repository>".getBytes(StandardCharsets.UTF_8));
		}
		return ear;
	}
}

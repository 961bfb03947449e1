/*
 * Runs the admin command line in local mode as a separate Java process for each call, on a product
 * home laid out under a temporary folder before each test. Since every call is a new process,
 * state passes from one call to the next only through the files under that home. Tests check exit
 * codes and the captured standard output and error, often with dotall regular expressions that
 * match one row of a table.
 */
package com.tibco.bw.thor.admin.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The admin command line in local mode, run as its own program on a home folder made here. */
class MainTest {

	@TempDir
	Path tibcoHome;

	/**
	 * The product home, bw/6.5 under tibcoHome, filled in by makeHome before each test.
	 */
	Path bwHome;

	@BeforeEach
	void makeHome() throws IOException {
		bwHome = tibcoHome.resolve("bw/6.5");
		write("system/lib/bw.ini", "product.name=Integration platform\nproduct.version=6.5.0\nproduct.build=001\n");
		write("config/bwagent.ini", "bw.admin.mode=local\nbw.agent.memberName=local\nbw.agent.technology.type=activespaces\n");
		String logback = "<configuration><root level=\"OFF\"/></configuration>\n";
		write("bin/bwadmin-logback.xml", logback);
		write("config/logback.xml", logback);
		write("config/bwappnode-as.tra_template", "tibco.include.tra=%BW_HOME%/bin/bwcommon.tra\n");
		write("config/bwappnode-an.tra_template", "tibco.include.tra=%APPSPACE_HOME%/bwappnode-%APPSPACE%.tra\n");
		write("config/appnode_config.ini_template", "org.osgi.service.http.port=%HTTP_PORT%\nlogin=%LOGIN%\n");
		write("config/equinox.console.jaas.login.conf", "\n");
		write("bin/bwappnode", "#!/bin/sh\n");
		Files.createDirectories(bwHome.resolve("domains"));
	}

	@Test
	void createsAndShowsADomainWithAnAppSpaceAndAnAppNode() throws Exception {
		assertEquals(0, run("create", "domain", "D1").exit);
		assertEquals(0, run("create", "-d", "D1", "appspace", "AS1").exit);
		Result port = run("validateport", "65400");
		Result node = run("create", "-d", "D1", "-a", "AS1", "-httpPort", "8090", "appnode", "AN1");
		Result cd = run("cd", "D1/");

		// One process runs all three show commands from a script file, instead of three separate
		// runs.
		Result shown = script("show domains\nshow -d D1 appspaces\nshow -d D1 -a AS1 appnodes\n");

		assertEquals(0, port.exit, port.err);
		assertEquals(0, node.exit, node.err);
		assertEquals(0, cd.exit, cd.err);
		assertTrue(node.out.contains("AppNode created successfully"), node.out);
		assertTrue(Files.isRegularFile(bwHome.resolve("domains/D1/appnodes/AS1/AN1/config.ini")));
		assertTrue(shown.out.matches("(?s).*Domains:\\s+D1\\s.*"), shown.out);
		// Checks one table row for AS1 with the exact values that follow its name, each column
		// separated by whitespace.
		assertTrue(shown.out.matches("(?s).*\\nAS1\\s+1\\s+Stopped\\s+1\\s+0\\s.*"), shown.out);
		assertTrue(shown.out.matches("(?s).*\\nAN1\\s+Stopped\\s+AS1\\s+8090\\s.*"), shown.out);
	}

	@Test
	void uploadsAndDeploysAnArchiveAndShowsIt() throws Exception {
		run("create", "domain", "D1");
		run("create", "-d", "D1", "appspace", "AS1");
		Path ear = ear();

		Result upload = run("upload", "-d", "D1", ear.toString());
		Path out = Files.createDirectories(tibcoHome.resolve("out"));
		// The download target folder is given with -s. The assertions below check that the zip
		// lands there and not in the process's working folder, which run sets to tibcoHome.
		Result download = run("download", "-d", "D1", "-a", "orders.ear", "-s", out.toString());
		Result archives = run("show", "-d", "D1", "archives");
		run("deploy", "-d", "D1", "-a", "AS1", "orders.ear");
		Result apps = run("show", "-d", "D1", "-a", "AS1", "applications");

		assertEquals(0, upload.exit, upload.err);
		assertEquals(0, download.exit, download.err);
		assertTrue(Files.isRegularFile(out.resolve("orders.zip")));
		assertFalse(Files.exists(tibcoHome.resolve("orders.zip")), "the zip is left in the working folder");
		// The archive row shows the Bundle-Version and Bundle-SymbolicName that ear() wrote. The
		// application row below expects version 1.2 and the profile's file name prod.substvar.
		assertTrue(archives.out.matches("(?s).*\\norders\\.ear\\s+1\\.2\\.0\\.qualifier\\s+D1\\s+orders\\.application\\s.*"),
				archives.out);
		assertTrue(apps.out.matches("(?s).*\\norders\\.application\\s+1\\.2\\s+AS1\\s+prod\\.substvar\\s+Stopped\\s+Deployed\\s.*"),
				apps.out);
	}

	@Test
	void deletesAnAppSpaceAndItsDomain() throws Exception {
		run("create", "domain", "D1");
		run("create", "-d", "D1", "appspace", "AS1");

		// Deleting the domain first must fail while AS1 is still in it, so the order of these four
		// calls is what the test relies on.
		Result withChild = run("delete", "domain", "D1");
		Result appSpace = run("delete", "-d", "D1", "appspace", "AS1");
		Result domain = run("delete", "domain", "D1");
		Result shown = run("show", "domains");

		assertEquals(1, withChild.exit);
		assertTrue(withChild.err.contains("Domain has children"), withChild.err);
		assertEquals(0, appSpace.exit, appSpace.err);
		assertEquals(0, domain.exit, domain.err);
		assertFalse(shown.out.contains("D1"), shown.out);
		assertFalse(Files.exists(bwHome.resolve("domains/D1")));
	}

	@Test
	void enablingTheDebugPortOfAMissingAppNodeSaysItIsNotFound() throws Exception {
		run("create", "domain", "D1");
		run("create", "-d", "D1", "appspace", "AS1");

		Result debug = run("enabledebugport", "-d", "D1", "-a", "AS1", "-n", "AN9", "localhost", "1112");

		assertEquals(1, debug.exit);
		assertTrue(debug.err.contains("AppNode not found: appNodeName AN9, appSpaceName AS1, domainName D1"), debug.err);
	}

	@Test
	void aMissingArgumentAnUnknownCommandOrAnAgentCommandIsRefused() throws Exception {
		Result missing = run("create", "domain");
		Result unknown = run("frobnicate");
		Result agents = run("show", "agents");
		run("create", "domain", "D1");
		run("create", "-d", "D1", "appspace", "AS1");
		// Files.writeString returns the path it wrote, so config becomes " -d D1 -cf <path>
		// appspace". The script's first line names AS1 and its second names nothing, and the
		// second line is the one expected to make the run fail.
		String config = " -d D1 -cf " + Files.writeString(tibcoHome.resolve("as.cfg"), "a.b=1\n") + " appspace";
		Result unnamed = script("config" + config + " AS1\nconfig" + config + "\n");

		assertEquals(1, missing.exit);
		// Either form passes: with the ANSI bold-on and bold-off codes around name, or as plain
		// text.
		assertTrue(missing.err.contains("argument \u001B[1mname\u001B[22m is required") || missing.err.contains("argument name is required"),
				missing.err);
		assertEquals(1, unknown.exit);
		assertTrue(unknown.err.contains("Command not found: frobnicate"), unknown.err);
		// show agents is refused in local mode with exit code 100, unlike the other refusals here,
		// which exit with 1.
		assertEquals(100, agents.exit);
		assertTrue(agents.err.contains("Operation not allowed in local mode"), agents.err);
		assertEquals(1, unnamed.exit);
		assertTrue(unnamed.err.contains("Name is a mandatory argument"), unnamed.err);
	}

	@Test
	void aConfigurationServerThatCannotAnswerFallsBackToTheDefaults() throws Exception {
		// Port 0 lets the system pick a free port. Every request gets 404 with no body, which is
		// what length -1 means.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		try {
			// These -D options come after the main class name, so they reach Main as program
			// arguments, not as JVM properties. They supply the mode and agent settings that the
			// server never answers with.
			Result created = run("-config", "http://localhost:" + server.getAddress().getPort() + "/bwagent.ini",
					"-Dbw.admin.mode=local", "-Dbw.agent.memberName=local", "-Dbw.agent.technology.type=activespaces",
					"create", "domain", "D1");

			assertEquals(0, created.exit, created.err);
			assertTrue(Files.isDirectory(bwHome.resolve("domains/D1")));
		} finally {
			server.stop(0);
		}
	}

	private void write(String relative, String text) throws IOException {
		Path p = bwHome.resolve(relative);
		Files.createDirectories(p.getParent());
		Files.writeString(p, text);
	}

	/**
	 * Builds orders.ear in tibcoHome: a jar whose manifest carries the application's name, version
	 * and profile path, and whose only entry is that profile, a repository file with one global
	 * variable port of 80.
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
		try (OutputStream out = Files.newOutputStream(ear); JarOutputStream jar = new JarOutputStream(out, manifest)) {
			jar.putNextEntry(new ZipEntry("META-INF/prod.substvar"));
			jar.write(("<repository><globalVariables><globalVariable><name>port</name><value>80</value>"
					+ "</globalVariable></globalVariables></repository>").getBytes(StandardCharsets.UTF_8));
		}
		return ear;
	}

	/**
	 * Each call overwrites commands.txt, so a script's result belongs only to the commands of that
	 * call.
	 */
	private Result script(String commands) throws Exception {
		Path file = Files.writeString(tibcoHome.resolve("commands.txt"), commands);
		return run("-f", file.toString());
	}

	/**
	 * Starts Main in a new JVM from the running java.home, with the test's own class path, BW_HOME
	 * and TIBCO_HOME as system properties, and tibcoHome as the working folder, then blocks until
	 * it exits. Output and errors go to out.txt and err.txt, which the next call overwrites, so
	 * both are read into the Result before returning.
	 */
	private Result run(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-DBW_HOME=" + bwHome, "-DTIBCO_HOME=" + tibcoHome, "-cp", System.getProperty("java.class.path"),
				Main.class.getName()));
		cmd.addAll(List.of(args));
		Path out = tibcoHome.resolve("out.txt");
		Path err = tibcoHome.resolve("err.txt");
		Process p = new ProcessBuilder(cmd).directory(tibcoHome.toFile()).redirectOutput(out.toFile()).redirectError(err.toFile()).start();
		int exit = p.waitFor();
		return new Result(exit, Files.readString(out), Files.readString(err));
	}

	private record Result(int exit, String out, String err) {
	}
}

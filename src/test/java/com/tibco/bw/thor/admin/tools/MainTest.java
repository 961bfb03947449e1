/*
 * Builds small jar archives in a temporary directory and runs the EAR information tool on each in
 * a child JVM that reuses this JVM's java binary and class path, checking the exit code and what
 * the tool prints. The ear helper writes the given manifest plus one extra entry. run returns
 * standard output as a list of lines and standard error as one string, so the error checks trim it
 * or match a prefix. Good archives exit with 0, and each refused input exits with 1.
 */
package com.tibco.bw.thor.admin.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The EAR information tool, run as its own program on archives made here. */
class MainTest {

	@TempDir
	Path dir;

	@Test
	void printsTheApplicationHeadersOfAnArchive() throws Exception {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// With the TIBCO-BW-Application header present, the tool prints the BW Application line
		// and the profile; the next test shows both left out when these headers are absent.
		main.putValue("TIBCO-BW-Application", "true");
		main.putValue("Bundle-SymbolicName", "orders.application");
		main.putValue("Bundle-Version", "1.2.0.qualifier");
		main.putValue("TIBCO-BW-ConfigProfile", "prod.substvar");
		Path ear = ear("orders.ear", manifest);

		Result r = run(ear.toString());

		assertEquals(0, r.exit);
		assertEquals(List.of("BW Application", "Name   : orders.application", "Version: 1.2.0.qualifier",
				"Profile: prod.substvar"), r.out);
	}

	@Test
	void anArchiveWithoutApplicationHeadersShowsOnlyNameAndVersion() throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		Path ear = ear("plain.ear", manifest);

		Result r = run(ear.toString());

		assertEquals(0, r.exit);
		// Headers missing from the manifest are printed as the word null rather than skipped.
		assertEquals(List.of("Name   : null", "Version: null"), r.out);
	}

	@Test
	void refusesWhatIsNotAnArchive() throws Exception {
		Path text = Files.writeString(dir.resolve("notes.ear"), "not a zip file");
		// This is a well-formed zip with one one-byte entry and no manifest, and the tool answers
		// it with a different message than a file that is not a zip at all.
		Path noManifest = dir.resolve("bare.ear");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(noManifest))) {
			jar.putNextEntry(new ZipEntry("a.txt"));
			jar.write(1);
		}

		Result notZip = run(text.toString());
		Result bare = run(noManifest.toString());
		// A path that does not exist gets the same message as no argument at all.
		Result missing = run(dir.resolve("absent.ear").toString());
		Result none = run();

		assertEquals(1, notZip.exit);
		assertTrue(notZip.err.startsWith("Can't read EAR file, "), notZip.err);
		assertEquals(1, bare.exit);
		assertEquals("Not a valid EAR file", bare.err.trim());
		assertEquals(1, missing.exit);
		assertEquals("Provide ear file argument!", missing.err.trim());
		assertEquals(1, none.exit);
		assertEquals("Provide ear file argument!", none.err.trim());
	}

	private Path ear(String name, Manifest manifest) throws IOException {
		Path ear = dir.resolve(name);
		// Try-with-resources closes both streams before the path is returned, so the archive is
		// complete when the tool reads it.
		try (OutputStream out = Files.newOutputStream(ear); JarOutputStream jar = new JarOutputStream(out, manifest)) {
			jar.putNextEntry(new ZipEntry("META-INF/TIBCO.xml"));
			jar.write("<application/>".getBytes(StandardCharsets.UTF_8));
		}
		return ear;
	}

	private static Result run(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Main.class.getName()));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		String err = new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		// lines() splits the output on any line terminator, so the expected lines match whatever
		// separator the platform prints.
		return new Result(p.waitFor(), out.lines().toList(), err);
	}

	private record Result(int exit, List<String> out, String err) {
	}
}

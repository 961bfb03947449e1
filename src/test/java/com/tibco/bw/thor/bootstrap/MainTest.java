/*
 * Runs the setup program and the admin command line as child JVMs against a fresh temporary
 * TIBCO_HOME, then checks exit codes, printed text and the files setup leaves behind. Arguments
 * before the class name in run become JVM options, so -D values reach the child as system
 * properties. The admin runs get BW_HOME and BW_LOG_DIR pointing into the home that setup built.
 * One test calls CommandlineParser inside this JVM to check how -D values are split.
 */
package com.tibco.bw.thor.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.thor.bootstrap.command.util.CommandlineParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The setup program, run as its own program into a temporary TIBCO_HOME. */
class MainTest {

	@TempDir
	Path tibcoHome;

	@Test
	void setupBuildsTheHomeThatTheAdminCommandLineStartsOn() throws Exception {
		Result setup = run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-productType", "bw6");
		// A bw6 setup builds its home at bw/6.5 under TIBCO_HOME, and both admin runs below depend
		// on it.
		Path bwHome = tibcoHome.resolve("bw/6.5");

		String admin = com.tibco.bw.thor.admin.cli.Main.class.getName();
		// create and show are separate processes, so D1 can reach show only through the home on
		// disk, which the domains/D1 check confirms.
		Result created = run("-DBW_HOME=" + bwHome, "-DBW_LOG_DIR=" + bwHome.resolve("logs"), admin, "create", "domain", "D1");
		Result shown = run("-DBW_HOME=" + bwHome, "-DBW_LOG_DIR=" + bwHome.resolve("logs"), admin, "show", "domains");

		assertEquals(0, setup.exit, setup.err);
		assertTrue(Files.readString(bwHome.resolve("config/bwagent.ini")).contains("bw.admin.mode=local\n"));
		assertTrue(Files.isRegularFile(bwHome.resolve("config/appnode_config.ini_template")));
		assertEquals(0, created.exit, created.err);
		assertTrue(created.out.startsWith("Integration platform version 6.5.0"), created.out);
		assertTrue(shown.out.matches("(?s).*Domains:\\s+D1\\s.*"), shown.out);
		assertTrue(Files.isDirectory(bwHome.resolve("domains/D1")));
	}

	@Test
	void setupOfTheCloudProductBuildsItsOwnHome() throws Exception {
		Result setup = run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-productType", "bwcloud");

		assertEquals(0, setup.exit, setup.err);
		assertTrue(Files.readString(tibcoHome.resolve("bwcloud/1.2/config/appnode_config.ini"))
				.contains("bw.home=" + tibcoHome.toString().replace('\\', '/') + "/bwcloud/1.2"));
		assertTrue(Files.isRegularFile(tibcoHome.resolve("bwcloud/1.2/system/lib/bw.ini")));
	}

	@Test
	void aSecondCloudSetupKeepsTheHomeThatTheFirstBuilt() throws Exception {
		run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-productType", "bwcloud");
		// After the second run only the presence of bw.ini is checked, not its content or either
		// exit code.
		run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-productType", "bwcloud");

		assertTrue(Files.isRegularFile(tibcoHome.resolve("bwcloud/1.2/system/lib/bw.ini")));
	}

	@Test
	void setupPrintsItsUsageAndRefusesAMissingProductType() throws Exception {
		Result help = run(Main.class.getName(), "setup", "-help");
		// -force yes without -productType must fail, and the message may come on either stream, so
		// both are searched.
		Result missing = run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-force", "yes");

		assertEquals(0, help.exit);
		assertTrue(help.out.contains("setup -productType"), help.out);
		assertEquals(1, missing.exit);
		assertTrue((missing.out + missing.err).contains("Missing -productType"), missing.out + missing.err);
	}

	@Test
	void setupRefusesNoParametersAndItsOwnProductType() throws Exception {
		Result bare = run(Main.class.getName(), "setup");
		// For thor only the message is checked, not the exit code.
		Result own = run(Main.class.getName(), "setup", "-productType", "thor");

		assertEquals(1, bare.exit, bare.out + bare.err);
		assertTrue((own.out + own.err).contains("Invalid -productType thor"), own.out + own.err);
	}

	@Test
	void aPropertyValueKeepsItsEqualsSigns() {
		// The value is everything after the first equals sign: -Dk=a=b gives key k and value a=b,
		// whether or not a command follows.
		assertEquals("a=b", CommandlineParser.parse(new String[] {"-Dk=a=b"}).getCommandProperties().get("k"));
		assertEquals("a=b", CommandlineParser.parse(new String[] {"-Dk=a=b", "setup"}).getCommandProperties().get("k"));
	}

	@Test
	void aFailedSetupExitsWithTheProductHandlersCode() throws Exception {
		// A regular file used as TIBCO_HOME means setup cannot build directories under it, and the
		// expected exit code is 2, not the 1 given for bad parameters elsewhere in this class.
		Path file = Files.createFile(tibcoHome.resolve("file"));
		Result setup = run(Main.class.getName(), "-DTIBCO_HOME=" + file, "setup", "-productType", "bw6");

		assertEquals(2, setup.exit, setup.out + setup.err);
	}

	@Test
	void aSetupRunAgainOverAnInstalledHomeKeepsItsDomains() throws Exception {
		run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-productType", "bw6");
		// The domain directory is made by hand between the two setup runs.
		Path domain = Files.createDirectories(tibcoHome.resolve("bw/6.5/domains/D1"));
		Result again = run(Main.class.getName(), "-DTIBCO_HOME=" + tibcoHome, "setup", "-productType", "bw6");

		assertTrue(Files.isDirectory(domain), again.out + again.err);
		assertTrue(Files.isRegularFile(tibcoHome.resolve("bw/6.5/config/bwagent.ini")));
	}

	/** Runs a child JVM: what stands before the class name are its options, what follows the program's arguments. */
	private Result run(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path")));
		cmd.addAll(List.of(args));
		// Output goes to files inside the home rather than to pipes, so the child cannot block on
		// a full pipe, and both files are read only after it exits.
		Path out = Files.createTempFile(tibcoHome, "out", ".txt");
		Path err = Files.createTempFile(tibcoHome, "err", ".txt");
		Process p = new ProcessBuilder(cmd).redirectOutput(out.toFile()).redirectError(err.toFile()).start();
		int exit = p.waitFor();
		return new Result(exit, Files.readString(out), Files.readString(err));
	}

	private record Result(int exit, String out, String err) {
	}
}

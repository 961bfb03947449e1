/*
 * Runs the password tool's main class in a child JVM on the test's class path, feeding it standard
 * input and collecting its merged output. The printed form is then read back with the
 * shared-resource context's password reader. One test passes the password as an argument. The
 * other types it on standard input, then passes the printed form back as an argument.
 */
package com.tibco.bw.cloud.password.obfuscator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;

/**
 * The password tool, run as its own program; what it prints is read back the way a shared
 * resource reads a password kept in its configuration.
 */
class ObfuscatePasswordTest {

	/**
	 * An empty configuration is enough, because only the password reader is used.
	 */
	private final BWSharedResourceContext reader = new BWSharedResourceContext(Map.of(), null);

	@Test
	void obfuscatesTheGivenPasswordSoThatConfigurationReadsItBack() throws Exception {
		String out = run("", "s3cret-Pa55");

		assertTrue(out.startsWith("#!"), out);
		assertNotEquals("s3cret-Pa55", out);
		assertEquals("s3cret-Pa55", reader.getDecryptedPasswordValue(out));
	}

	@Test
	void readsThePasswordFromInputAndLeavesAnObfuscatedOneAsItIs() throws Exception {
		String typed = run("typed-in secret\n");
		String again = run("", typed.substring(typed.indexOf("#!")));

		assertTrue(typed.startsWith("Enter your password #!"), typed);
		// Only the first word of the typed line comes back, so the tool reads a single token from
		// input.
		assertEquals("typed-in", reader.getDecryptedPasswordValue(typed.substring(typed.indexOf("#!"))));
		// A value already in the #! form is printed back unchanged.
		assertEquals(typed.substring(typed.indexOf("#!")), again);
	}

	private static String run(String input, String... args) throws Exception {
		String[] cmd = new String[4 + args.length];
		cmd[0] = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = ObfuscatePassword.class.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		// Error output is merged into standard output so that a failure message shows it.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		// Closing the stream gives the child end of input, so a tool that reads input does not
		// wait for more.
		p.getOutputStream().close();
		// Output is read to its end before waitFor, so a full pipe cannot block the child; the
		// exit code must then be zero.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		assertEquals(0, p.waitFor(), out);
		return out;
	}
}

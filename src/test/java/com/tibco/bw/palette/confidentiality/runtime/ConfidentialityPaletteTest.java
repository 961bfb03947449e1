/*
 * Runs the confidentiality activities end to end through ActivityHost. run writes the input
 * document to a temporary file and passes the host the activity class name, that file and
 * name=value attribute settings; it returns the host's text output. Encrypt and decrypt are
 * chained to show a round trip, and a wrong key must surface as the palette's fault. The masking
 * activities must keep only the configured trailing characters.
 */
package com.tibco.bw.palette.confidentiality.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The confidentiality palette's activities, each run through the activity host on its palette's model object. */
class ConfidentialityPaletteTest {

	@TempDir
	Path dir;

	private String run(Class<?> activity, String input, String... attributes) throws Exception {
		// The first two slots hold the activity class name and the input file path, and the
		// attributes follow from index 2, so two attributes give an array of four.
		String[] args = new String[attributes.length + 2];
		args[0] = activity.getName();
		// Every call rewrites the same input.xml in the per-test directory, so runs within one
		// test must stay sequential.
		args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		System.arraycopy(attributes, 0, args, 2, attributes.length);
		return ActivityHost.run(args);
	}

	private static String value(String output, String element) {
		// The greedy (.*) captures up to the last closing tag of that name, so the element is
		// expected once in the output; when it is missing, the assertion fails with the whole
		// output as its message.
		Matcher matcher = Pattern.compile("<" + element + ">(.*)</" + element + ">").matcher(output);
		assertTrue(matcher.find(), output);
		return matcher.group(1);
	}

	private String encrypt(String type, String key, String text) throws Exception {
		return value(run(EncryptSynchronousActivity.class, "<inputString>" + text + "</inputString>", "EncryptionType=" + type, "Key=" + key),
				"encryptedString");
	}

	private String decrypt(String type, String key, String text) throws Exception {
		// Returns the raw host output rather than the decrypted value, so a caller can check for a
		// fault as well as read the result.
		return run(DecryptSynchronousActivity.class, "<encryptedString>" + text + "</encryptedString>", "decyptionType=" + type, "Key=" + key);
	}

	@Test
	void encryptGivesABase64TextThatDecryptReadsBack() throws Exception {
		for (String type : new String[] { "AES", "DES" }) {
			String pens = encrypt(type, "orders-secret", "seven pens");
			String caps = encrypt(type, "orders-secret", "nine caps");

			// Under the same key, different plain texts must give different cipher texts, and each
			// cipher text must be plain Base64: letters, digits, plus and slash, with trailing
			// padding only.
			assertNotEquals(pens, caps);
			assertTrue(pens.matches("[A-Za-z0-9+/]+=*"), pens);
			assertEquals("seven pens", value(decrypt(type, "orders-secret", pens), "decryptedString"));
			assertEquals("nine caps", value(decrypt(type, "orders-secret", caps), "decryptedString"));
		}
	}

	@Test
	void decryptingWithAnotherKeyIsThePalettesFault() throws Exception {
		String pens = encrypt("AES", "orders-secret", "seven pens");

		// The output is checked as text because the fault comes back as the host's output, not as
		// an exception.
		String output = decrypt("AES", "guessed", pens);
		assertTrue(output.startsWith("fault ConfidentialityPluginException: ")
				&& output.contains("could not process its input with its configuration"), output);
	}

	@Test
	void obfuscateStringLeavesTheConfiguredCharactersAtTheEnd() throws Exception {
		// Sixteen digits with 4 kept give twelve asterisks and the last four; six characters with
		// 2 kept give four asterisks and the last two.
		assertEquals("************4444", value(run(ObfuscateStringSynchronousActivity.class, "<inputString>4111222233334444</inputString>",
				"CharsToLeave=4"), "obfuscatedString"));
		assertEquals("****ta", value(run(ObfuscateStringSynchronousActivity.class, "<inputString>sampta</inputString>",
				"CharsToLeave=2"), "obfuscatedString"));
	}

	@Test
	void obfuscateDocumentMasksTheFieldsThatItsPathNamesInXmlOrJson() throws Exception {
		// The XML document travels escaped inside InputDocumentContents, so the expected output is
		// escaped too; only the card element at /order/card is masked, while the name element is
		// left unchanged.
		assertEquals("&lt;order&gt;&lt;card&gt;************4444&lt;/card&gt;&lt;name&gt;Ann&lt;/name&gt;&lt;/order&gt;",
				value(run(ObfuscateDocumentSynchronousActivity.class, "<InputDocumentContents>&lt;order&gt;&lt;card&gt;4111222233334444"
						+ "&lt;/card&gt;&lt;name&gt;Ann&lt;/name&gt;&lt;/order&gt;</InputDocumentContents>", "InputType=XML",
						"FieldsToObfuscate=/order/card", "CharsToLeave=4"), "OutputDocumentContents"));
		// With JSON, the path /buyer masks the string inside the buyer object: its nine-character
		// value keeps its last two characters behind seven asterisks, and the card field outside
		// that path keeps all its digits.
		assertEquals("{\"card\":\"4111222233334444\",\"buyer\":{\"name\":\"*******rk\"}}",
				value(run(ObfuscateDocumentSynchronousActivity.class, "<InputDocumentContents>{\"card\":\"4111222233334444\","
						+ "\"buyer\":{\"name\":\"Ann Clerk\"}}</InputDocumentContents>", "InputType=JSON", "FieldsToObfuscate=/buyer",
						"CharsToLeave=2"), "OutputDocumentContents"));
	}
}

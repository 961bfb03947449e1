/*
 * Runs the MIME parser activity through the activity host on MTOM packages and checks its text
 * output. Each test builds a package with mtom, base64-encodes it into an input file with input,
 * and passes that file's path and the activity attributes to ActivityHost.run, then searches the
 * returned string. The first package carries the XOP package parameters and a root Content-ID, so
 * the attachment comes back inlined with no strict errors. The second lacks them, so strict
 * parsing lists each header fault, and a package without a boundary ends in a fault.
 */
package com.tibco.bw.palette.parse.runtime.activities;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MimeParserActivityTest {

	@TempDir
	Path dir;

	/**
	 * Turns each "\n" into CRLF, as MIME line ends need, and encodes in ISO-8859-1 so each char is
	 * one byte; every call overwrites the same input.xml and returns its path.
	 */
	private String input(String mime) throws Exception {
		String binary = Base64.getEncoder().encodeToString(mime.replace("\n", "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		return Files.writeString(dir.resolve("input.xml"), "<input><binaryInput>" + binary + "</binaryInput></input>").toString();
	}

	/**
	 * Both arguments are spliced in raw, so rootHeaders must end with "\n"; the root part's
	 * cid:pic@x reference matches the second part's Content-ID <pic@x>, whose body "PNG!" is the
	 * attachment.
	 */
	private static String mtom(String packageParams, String rootHeaders) {
		return "MIME-Version: 1.0\n"
				+ "Content-Type: multipart/related; boundary=\"b1\"" + packageParams + "\n\n"
				+ "--b1\n" + rootHeaders
				+ "Content-Transfer-Encoding: 8bit\n\n"
				+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><doc>"
				+ "<xop:Include xmlns:xop=\"http://www.w3.org/2004/08/xop/include\" href=\"cid:pic@x\"/></doc></s:Body></s:Envelope>\n"
				+ "--b1\nContent-Type: application/octet-stream\nContent-Transfer-Encoding: binary\nContent-ID: <pic@x>\n\n"
				+ "PNG!\n--b1--\n";
	}

	@Test
	void givesTheSoapMessageWithItsAttachmentsInlined() throws Exception {
		String out = ActivityHost.run(MimeParserActivity.class.getName(),
				input(mtom("; type=\"application/xop+xml\"; start-info=\"text/xml\"; start=\"<root@x>\"",
						"Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\nContent-ID: <root@x>\n")),
				"outputStyle=text", "generateStrictParsingErrors=true");
		// The SOAP body comes back escaped as text, and the xop:Include is replaced by the
		// attachment's bytes in base64.
		assertTrue(out.contains("&lt;doc&gt;" + Base64.getEncoder().encodeToString("PNG!".getBytes()) + "&lt;/doc&gt;"), out);
		// An empty StrictValidationErrors element means strict parsing found no fault.
		assertTrue(out.contains("<StrictValidationErrors xmlns=\"\"/>"), out);
	}

	@Test
	void strictParsingReportsHeaderFaultsAndAMissingBoundaryFails() throws Exception {
		String out = ActivityHost.run(MimeParserActivity.class.getName(),
				input(mtom("", "Content-Type: text/xml\n")), "outputStyle=text", "generateStrictParsingErrors=true");
		assertTrue(out.contains("The type parameter is missing from the Content-Type header of the MIME package.")
				&& out.contains("The start-info parameter is missing")
				&& out.contains("Wrong root part media type text/xml") && out.contains("No Content-ID header for part 0."), out);

		String noBoundary = ActivityHost.run(MimeParserActivity.class.getName(),
				input("Content-Type: multipart/related\n\nbody\n"), "outputStyle=text");
		assertTrue(noBoundary.startsWith("fault MimeParseException"), noBoundary);
	}
}

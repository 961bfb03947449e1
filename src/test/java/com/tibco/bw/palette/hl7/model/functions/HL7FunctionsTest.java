package com.tibco.bw.palette.hl7.model.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** The rules under HL7's XPath functions (a stylesheet calls them in CustomXPathFunctionsTest). */
class HL7FunctionsTest {

	private final HL7Functions functions = new HL7Functions();

	/** MSH counts its field separator as field 1; other segments count from the field after their name. */
	@Test
	void fieldsAreCountedAsHL7NumbersThem() {
		String message = "MSH|^~\\&|LAB|CLINIC|EHR|HOSP|20261215093000||ORU^R01|MSG0002|P|2.5.1\rPID|1||4711\rPV1|1|I\r"
				+ "OBX|1|NM|GLU^Glucose||5.4|mmol/L";
		assertEquals("|", functions.extractField(message, "MSH", 1));
		assertEquals("^~\\&", functions.extractField(message, "MSH", 2));
		assertEquals("2.5.1", functions.extractField(message, "MSH", 12));
		assertNull(functions.extractField(message, "MSH", 13));
		assertEquals("1", functions.extractField(message, "PID", 1));
		assertEquals("4711", functions.extractField(message, "PID", 3));
		assertEquals("mmol/L", functions.extractField(message, "OBX", 6));
		assertNull(functions.extractField(message, "PV", 1));
		assertNull(functions.extractField(message, "NK1", 1));
	}

	/** Every line end, Windows' or Unix', blank lines among them, becomes one segment separator; an empty message is one separator. */
	@Test
	void displayedLineEndsBecomeSegmentSeparators() {
		String hl7 = functions.displayableToHL7("\n\nMSH|^~\\&|LAB\r\n\nPID|1||4711\n\nPV1|1|I\r\n");
		assertEquals("MSH|^~\\&|LAB\rPID|1||4711\rPV1|1|I\r", hl7);
		assertEquals("4711", functions.extractField(hl7, "PID", 3));
		assertEquals("\r", functions.displayableToHL7("\n\n"));
	}

	/** A batch keeps each of its messages' segments, in order; the segments named in a list go, each of them. */
	@Test
	void aBatchSplitsIntoItsMessagesAndListedSegmentsGo() {
		String messages = functions.separateMsgsFromBatch("FHS|^~\\&|LAB\rBHS|^~\\&|LAB\rMSH|^~\\&|LAB|||||ADT^A01|MSG1|P|2.5.1\r"
				+ "PID|1||4711\rNTE|1||first\rNTE|2||second\rMSH|^~\\&|LAB|||||ADT^A01|MSG2|P|2.5.1\rPID|1||4712\rBTS|2\rFTS|1\r");
		assertEquals("MSH|^~\\&|LAB|||||ADT^A01|MSG1|P|2.5.1\rPID|1||4711\rNTE|1||first\rNTE|2||second\r"
				+ "MSH|^~\\&|LAB|||||ADT^A01|MSG2|P|2.5.1\rPID|1||4712\r", messages);
		assertEquals("MSH|^~\\&|LAB|||||ADT^A01|MSG1|P|2.5.1\rMSH|^~\\&|LAB|||||ADT^A01|MSG2|P|2.5.1\r",
				functions.deleteSegments(messages, "NTE:PID:OBX"));
	}

	/** HL7's time stamps count hours 0 to 23: in the afternoon too. */
	@Test
	void theTimeStampIsTheHL7FormOfNow() {
		ZoneOffset afternoon = ZoneOffset.ofHours(Math.floorMod(15 - Instant.now().atZone(ZoneOffset.UTC).getHour() + 12, 24) - 12);
		TimeZone zone = HL7Functions.sHL7TimeStampFormatSimple.getTimeZone();
		HL7Functions.sHL7TimeStampFormatSimple.setTimeZone(TimeZone.getTimeZone(afternoon));
		try {
			DateTimeFormatter hl7 = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(afternoon);
			String before = hl7.format(Instant.now());
			String stamp = functions.currentTimeStamp();
			String after = hl7.format(Instant.now());
			assertTrue(before.compareTo(stamp) <= 0 && stamp.compareTo(after) <= 0, before + " " + stamp + " " + after);
		} finally {
			HL7Functions.sHL7TimeStampFormatSimple.setTimeZone(zone);
		}
	}
}

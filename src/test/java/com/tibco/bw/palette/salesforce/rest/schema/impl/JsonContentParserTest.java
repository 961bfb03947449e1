/*
 * Checks that JsonContentParser packs records into JSON array batches of a given size. It does
 * this both from in-memory rows of name/value elements and from a file read through setFileReader,
 * getNextBatch and closeFileReader, in that order. The file cases settle how records are split:
 * whitespace between records is dropped, and a brace inside a quoted value does not end a record.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The bulk operation's JSON batches: from the mapped rows of its input, and from a record file. */
class JsonContentParserTest {

	@TempDir
	Path dir;

	/**
	 * Builds a row that holds a single Name field, wrapped in a mutable ArrayList because each row
	 * of the input list has that type.
	 */
	private static ArrayList<MessageElement> account(String name) {
		MessageElement field = new MessageElement();
		field.setName("Name");
		field.setValue(name);
		return new ArrayList<MessageElement>(List.of(field));
	}

	@Test
	void eachMappedRowGoesIntoOneBatchOfTheBatchSize() throws Exception {
		// With three rows and a batch size of 2 there are two batches: the first two rows, then
		// the third row alone.
		List<String> batches = new JsonContentParser().getBatchFromInput(List.of(account("Contoso"), account("Fabrikam"), account("Litware")), 2);

		assertEquals(List.of("[{\"Name\":\"Contoso\"},{\"Name\":\"Fabrikam\"}]", "[{\"Name\":\"Litware\"}]"), batches);
	}

	@Test
	void tabsBetweenTheRecordsOfAFileAreNoRecords() throws Exception {
		Path file = Files.writeString(dir.resolve("accounts.json"), "[\n\t{\"Name\":\"Contoso\"},\n\t{\"Name\":\"Fabrikam\"}\n]");
		JsonContentParser parser = new JsonContentParser();
		parser.setFileReader(file.toString());

		assertEquals("[{\"Name\":\"Contoso\"},{\"Name\":\"Fabrikam\"}]", parser.getNextBatch(2));
		parser.closeFileReader();
	}

	@Test
	void aBraceInsideAValueIsNoRecordEnd() throws Exception {
		Path file = Files.writeString(dir.resolve("accounts.json"), "[{\"Name\":\"Contoso }\"},{\"Name\":\"Fabrikam\"}]");
		JsonContentParser parser = new JsonContentParser();
		parser.setFileReader(file.toString());

		// With a batch size of 1 only the first record comes back, and its value keeps the brace
		// unchanged.
		assertEquals("[{\"Name\":\"Contoso }\"}]", parser.getNextBatch(1));
		parser.closeFileReader();
	}
}

/*
 * Runs the IDoc renderer, converter and acknowledgment activities in the activity host against the
 * in-memory SAP system, one test per activity. Each input is written to a file in a class-wide
 * temporary directory and passed to ActivityHost.run with the activity's arguments and the
 * module's schemas. The host returns the output or the fault as a string. The control and data
 * helpers build raw records in their fixed-width layout, so expected outputs can be compared field
 * for field; the messaging test uses the same helpers.
 */
package com.tibco.bw.palette.sap.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.idocacknowledgment.IDocAcknowledgmentActivity;
import com.tibco.bw.palette.sap.runtime.idocconverter.IDocConverterActivity;
import com.tibco.bw.palette.sap.runtime.idocrenderer.IDocRendererActivity;
import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP palette's IDoc jobs in the activity host, on the SAP connection that its factory makes, against the SAP
 * connector's in-memory system: rendering an XML IDoc of the module's IDoc schema (ORDERS05) as a raw IDoc, converting
 * a raw IDoc back, and acknowledging a received IDoc to SAP.
 */
class SAPIDocTest {

	/**
	 * The module schema for the ORDERS05 IDoc type, which the renderer and converter load by
	 * iDocSchemaName.
	 */
	static final String ORDERS05 = "src/test/resources/com/tibco/bw/palette/sap/runtime/orders05.xsd";
	/**
	 * The namespace of the ORDERS05 schema's elements, used to prefix the XML inputs.
	 */
	static final String IDOC_NS = "http://www.tibco.com/xmlns/sap/ORDERS05";

	/**
	 * Static, so one directory is shared by all tests of the class; file names differ per run to
	 * avoid overwriting an input in use.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void system() throws Exception {
		// The same in-memory system setup as SAPPaletteTest, so that SAPPaletteTest.connection is
		// available to every run here.
		SAPPaletteTest.system();
	}

	static String file(String name, String text) throws Exception {
		// Returns the written file's path, which the host takes as the activity's input.
		return Files.writeString(dir.resolve(name), text).toString();
	}

	static String control(String type) {
		// Control record fields at fixed widths: "EDI_DC40" padded to 10, 3 blanks, "4711" padded
		// to 16, then the type, 30 blanks and "ORDERS", each padded to 30, for 119 characters.
		return String.format("%-10s%-3s%-16s%-30s%-30s%-30s", "EDI_DC40", "", "4711", type, "", "ORDERS");
	}

	static String data(String segment, String number, String parent, String level, String sdata) {
		// Data record fields at fixed widths, 30 + 3 + 16 + 6 + 6 + 2 = 63 characters, followed by
		// the segment data unpadded.
		return String.format("%-30s%-3s%-16s%-6s%-6s%-2s%s", segment, "", "4711", number, parent, level, sdata);
	}

	@Test
	void theRendererWritesTheXmlIDocAsARawIDoc() throws Exception {
		String xml = "<t:ProcessInput xmlns:t=\"" + IDOC_NS + "\"><t:ORDERS05><t:IDOC>"
				+ "<t:EDI_DC40><t:TABNAM>EDI_DC40</t:TABNAM><t:DOCNUM>4711</t:DOCNUM><t:IDOCTYP>ORDERS05</t:IDOCTYP>"
				+ "<t:MESTYP>ORDERS</t:MESTYP></t:EDI_DC40><t:E1EDK01><t:EDI_DD40><t:SEGNAM>E2EDK01005</t:SEGNAM>"
				+ "<t:SEGNUM>000001</t:SEGNUM><t:PSGNUM>000000</t:PSGNUM><t:HLEVEL>02</t:HLEVEL></t:EDI_DD40>"
				+ "<t:CURCY>EUR</t:CURCY><t:BELNR>PO-1</t:BELNR></t:E1EDK01></t:IDOC></t:ORDERS05></t:ProcessInput>";
		String output = ActivityHost.run(SAPPaletteTest.connection, IDocRendererActivity.class.getName(), file("render.xml", xml),
				"sapConnection=sapConnection", "iDocSchemaName=ORDERS05", "--module-schema=" + SAPPaletteTest.RECORDS,
				"--module-schema=" + ORDERS05);
		// The raw IDoc is the control record and the data record, each ending in a newline, inside
		// one data element.
		assertEquals("<Output xmlns=\"http://ns.tibco.com/bw/palette/sap\"><data>" + control("ORDERS05") + "\n"
				+ data("E2EDK01005", "000001", "000000", "02", "EURPO-1") + "\n</data></Output>", output);

		// a document number past the int range, as SAP's 16 digits allow, stays the IDoc's number
		String large = ActivityHost.run(SAPPaletteTest.connection, IDocRendererActivity.class.getName(),
				file("large.xml", xml.replace("4711", "3000000000")), "sapConnection=sapConnection", "iDocSchemaName=ORDERS05",
				"--module-schema=" + SAPPaletteTest.RECORDS, "--module-schema=" + ORDERS05);
		assertTrue(large.contains(String.format("%-10s%-3s%-16sORDERS05", "EDI_DC40", "", "3000000000")), large);

		// an IDoc type that the module has no schema for: the activity does not start
		String unknown = ActivityHost.run(SAPPaletteTest.connection, IDocRendererActivity.class.getName(),
				file("unknown.xml", "<ProcessInput/>"), "sapConnection=sapConnection", "iDocSchemaName=INVOIC02",
				"--module-schema=" + SAPPaletteTest.RECORDS, "--module-schema=" + ORDERS05);
		assertTrue(unknown.startsWith("fault SAPActivityLifecycleFault: com.tibco.bw.palette.sap.runtime-000163: The IDoc schema of the IDoc Renderer cannot be loaded."), unknown);
	}

	@Test
	void theConverterReadsTheRawIDocIntoTheIDocSchema() throws Exception {
		// The raw IDoc wrapped in the converter's input: the control record, then each data record
		// in its own item.
		String raw = "<input><IDoc><ControlRecord>" + control("ORDERS05") + "</ControlRecord><DataRecord><item><Data>"
				+ data("E2EDK01005", "000001", "000000", "02", "EURPO-1") + "</Data></item></DataRecord></IDoc></input>";
		String output = ActivityHost.run(SAPPaletteTest.connection, IDocConverterActivity.class.getName(),
				file("convert.xml", raw), "sapConnection=sapConnection", "iDocSchemaName=ORDERS05",
				"--module-schema=" + SAPPaletteTest.RECORDS, "--output-schema=" + ORDERS05 + "#ProcessOutput");
		// MANDT is empty because the control helper leaves its three characters blank.
		assertTrue(output.contains("<EDI_DC40><TABNAM>EDI_DC40</TABNAM><MANDT></MANDT><DOCNUM>4711</DOCNUM><IDOCTYP>ORDERS05</IDOCTYP>"), output);
		assertTrue(output.contains("<E1EDK01><EDI_DD40><SEGNAM>E2EDK01005</SEGNAM>"), output);
		assertTrue(output.contains("<CURCY>EUR</CURCY><BELNR>PO-1</BELNR></E1EDK01>"), output);

		// a segment that the IDoc type does not have
		String unknown = ActivityHost.run(SAPPaletteTest.connection, IDocConverterActivity.class.getName(),
				file("badsegment.xml", raw.replace("E2EDK01005", "E2EDP19001")), "sapConnection=sapConnection",
				"iDocSchemaName=ORDERS05", "--module-schema=" + SAPPaletteTest.RECORDS, "--output-schema=" + ORDERS05 + "#ProcessOutput");
		assertTrue(unknown.startsWith("fault IDocConverterPluginFault: The segment E2EDP19001 is not a segment of the IDoc type ORDERS05"
				+ " (IDoc 4711)."), unknown);

		// a control record shorter than its fields: a fault, not an empty output
		String truncated = ActivityHost.run(SAPPaletteTest.connection, IDocConverterActivity.class.getName(),
				file("truncated.xml", "<input><IDoc><ControlRecord>EDI_DC40</ControlRecord></IDoc></input>"), "sapConnection=sapConnection",
				"iDocSchemaName=ORDERS05", "--module-schema=" + SAPPaletteTest.RECORDS, "--output-schema=" + ORDERS05 + "#ProcessOutput");
		assertTrue(truncated.startsWith("fault ActivityFault: "), truncated);
	}

	@Test
	void theAcknowledgmentPostsAnAuditIDocToSap() throws Exception {
		// The input gives only a success message, with sender and receiver ports and partners, for
		// IDoc 4711.
		String output = ActivityHost.run(SAPPaletteTest.connection, IDocAcknowledgmentActivity.class.getName(),
				file("ack.xml", "<input><item><idocNumber>4711</idocNumber><msgType>ORDERS</msgType>"
						+ "<senderPort>SAPMEM</senderPort><senderPartnerNumber>MEMCLNT100</senderPartnerNumber>"
						+ "<receiverPort>BWPORT</receiverPort><receiverPartnerNumber>BWLS</receiverPartnerNumber>"
						+ "<successMsg>Order received</successMsg></item></input>"),
				"connectionReference=sapConnection");
		assertTrue(output.matches("<IDocAckOutput xmlns=\"http://www.tibco.com/xmlns/sapscalar/2015/05\"><TID>[0-9A-F]{24}</TID></IDocAckOutput>"), output);
		// The last received IDoc is the audit IDoc this run posted, since received IDocs are
		// appended.
		JCoFunction sent = AbapSystem.receivedIDocs.get(AbapSystem.receivedIDocs.size() - 1);
		JCoTable control = sent.getTableParameterList().getTable("IDOC_CONTROL_REC_40");
		// ALEAUD01 with the ports reversed: the IDoc's sender port is the input's receiverPort and
		// its receiver port the input's senderPort.
		assertEquals("100 4711 ALEAUD01 BWPORT SAPMEM", control.getString("MANDT") + " " + control.getString("DOCNUM") + " "
				+ control.getString("IDOCTYP") + " " + control.getString("SNDPOR") + " " + control.getString("RCVPOR"));
		JCoTable data = sent.getTableParameterList().getTable("IDOC_DATA_REC_40");
		// setRow is zero-based, so this reads the second data record.
		data.setRow(1);
		assertEquals("E2STATE002", data.getString("SEGNAM"));
		// SDATA starts with the IDoc number padded to 16 characters and contains the success
		// message.
		assertTrue(data.getString("SDATA").startsWith(String.format("%-16s39TIB     Order received", "4711")), data.getString("SDATA"));

		// neither a success nor an error message: nothing is posted
		int posted = AbapSystem.receivedIDocs.size();
		// With neither message given, the host reports "no output" instead of a TID.
		assertEquals("no output", ActivityHost.run(SAPPaletteTest.connection, IDocAcknowledgmentActivity.class.getName(),
				file("noack.xml", "<input><item><idocNumber>4712</idocNumber><msgType>ORDERS</msgType></item></input>"),
				"connectionReference=sapConnection"));
		assertEquals(posted, AbapSystem.receivedIDocs.size());
	}
}

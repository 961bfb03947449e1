/*
 * Exercises the copybook parse and render activities through ActivityHost against the order.xsd
 * schema, and calls BinaryConverter's float packing directly. render wraps copybook elements in an
 * input document and names the schema's RenderInput element as the input schema. parse sends the
 * bytes as Base64 and names ParseOutput as the output schema. Both append optional name=value
 * settings after the schema argument. Rendered bytes are decoded from Base64 to uppercase hex for
 * comparison with RECORD, and each fault is matched on its message and on its record, element,
 * bytes and offset.
 */
package com.tibco.bw.palette.dataconversion.runtime.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.dataconversion.runtime.marshalling.BinaryConverter;
import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The parse and render activities in the activity host, on the COBOL copybook of order.xsd (text, zoned, packed and
 * binary fields) in EBCDIC: no server.
 */
class DataConversionPaletteTest {

    /**
     * The path is relative, so the tests expect the project root as the working directory.
     */
    private static final String XSD = "src/test/resources/com/tibco/bw/palette/dataconversion/runtime/activities/order.xsd";

    /**
     * The render inputs bind their o prefix to this namespace.
     */
    private static final String CB = "http://example.com/copybook/order";

    /** NAME "ANN", QTY -12, PRICE 3.50, LINES 7, in Cp037. */
    private static final String RECORD = "C1D5D54040" + "F0F1D2" + "00350C" + "0007";

    @TempDir
    Path dir;

    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    private String render(String records, String... settings) throws Exception {
        // Slot 0 holds the activity, slot 1 the input file, and slot 2 the schema reference with
        // its element after '#'; settings start at index 3.
        String[] args = new String[3 + settings.length];
        args[0] = RenderCopybookDataActivity.class.getName();
        args[1] = input("<input xmlns:o=\"" + CB + "\">" + records + "</input>");
        args[2] = "--input-schema=" + XSD + "#RenderInput";
        System.arraycopy(settings, 0, args, 3, settings.length);
        return ActivityHost.run(args);
    }

    private String parse(byte[] data, String... settings) throws Exception {
        String[] args = new String[3 + settings.length];
        args[0] = ParseCopybookDataActivity.class.getName();
        args[1] = input("<input><bytes>" + Base64.getEncoder().encodeToString(data) + "</bytes></input>");
        args[2] = "--output-schema=" + XSD + "#ParseOutput";
        System.arraycopy(settings, 0, args, 3, settings.length);
        return ActivityHost.run(args);
    }

    private static String bytesOf(String output) {
        // 7 is the length of "<bytes>", so the substring is the Base64 text between the first
        // opening and closing bytes tags.
        String b64 = output.substring(output.indexOf("<bytes>") + 7, output.indexOf("</bytes>"));
        return HexFormat.of().withUpperCase().formatHex(Base64.getDecoder().decode(b64));
    }

    @Test
    void rendersARecordAndParsesItBack() throws Exception {
        String out = render("<o:copybook><o:name>ANN</o:name><o:qty>-12</o:qty><o:price>3.5</o:price><o:lines>7</o:lines></o:copybook>");
        // The output is printed so that it shows in the test log next to a failing assertion.
        System.out.println(out);
        assertTrue(out.contains("<noOfRecords>1</noOfRecords>"), out);
        assertEquals(RECORD, bytesOf(out));
        // Parsing the rendered bytes back must give the same values, with one difference: the
        // price comes back as 3.50, not the 3.5 that was rendered.
        out = parse(HexFormat.of().parseHex(RECORD));
        System.out.println(out);
        assertTrue(out.contains("<noOfRecords>1</noOfRecords><EOF>true</EOF>"), out);
        assertTrue(out.contains("name>ANN</") && out.contains("qty>-12</") && out.contains("price>3.50</") && out.contains("lines>7</"), out);
    }

    @Test
    void parsesRecordsUpToTheirDelimiters() throws Exception {
        String out = parse(HexFormat.of().parseHex(RECORD + "0A" + RECORD.replace("D2", "F2")), "multipleRecords=true", "delimiter=New Line");
        System.out.println(out);
        assertTrue(out.contains("<noOfRecords>2</noOfRecords><EOF>true</EOF>") && out.contains("qty>12</"), out);
        // Here the byte after the first record is not the configured delimiter, so the fault
        // points at offset 13, just past the first 13-byte record.
        out = parse(HexFormat.of().parseHex(RECORD + "0D" + RECORD), "multipleRecords=true", "delimiter=New Line");
        assertTrue(out.startsWith("fault ParseException: ") && out.contains("The record is not followed by its delimiter")
                && out.contains("(record 0, element null, bytes 0D, offset 13)"), out);
    }

    @Test
    void dataThatEndsInsideAFieldIsAParseFault() throws Exception {
        // The first 14 hex digits are 7 bytes, the 5-byte name and 2 of the 3 bytes of qty, so the
        // data ends inside qty, whose offset is 5.
        String out = parse(HexFormat.of().parseHex(RECORD.substring(0, 14)));
        System.out.println(out);
        assertTrue(out.startsWith("fault ParseException: ") && out.contains("The data ends inside field qty")
                && out.contains("(record 0, element qty, bytes not available, offset 5)"), out);
    }

    @Test
    void aPackedFieldWithoutItsSignIsAnInvalidNumber() throws Exception {
        // Changing the last byte of the price field gives a packed field without its sign, which
        // is reported with its raw bytes at offset 8.
        String out = parse(HexFormat.of().parseHex(RECORD.replace("00350C", "003505")));
        assertTrue(out.startsWith("fault ParseException: ") && out.contains("Field price does not hold a number of its kind: 003505")
                && out.contains("(record 0, element price, bytes 003505, offset 8)"), out);
    }

    @Test
    void aValueLongerThanItsFieldIsARenderFault() throws Exception {
        String out = render("<o:copybook><o:name>ANNABEL</o:name></o:copybook>");
        System.out.println(out);
        // Without the truncate setting, a value longer than its field stops the render with a
        // fault that names the field's width.
        assertTrue(out.startsWith("fault RenderException: ") && out.contains("The value of field name does not fit its 5 bytes: ANNABEL"), out);
        // With truncate=true the long name is cut to its field's 5 bytes instead of faulting, and
        // the fields that the input leaves out still take their place, so the record stays 13
        // bytes long.
        out = render("<o:copybook><o:name>ANNABEL</o:name></o:copybook>", "truncate=true");
        assertEquals("C1D5D5C1C2" + "F0F0C0" + "00000C" + "0000", bytesOf(out));
    }

    /** COMP-1 in IBM hexadecimal: 1.0 is 0x41100000 and -118.625 is 0xC276A000. */
    @Test
    void aFloatIsPackedInIbmHexadecimal() {
        // Called directly, without the host: the result is a 4-byte array, compared as uppercase
        // hex with the words given in the comment above.
        assertEquals("41100000", HexFormat.of().withUpperCase().formatHex(BinaryConverter.packFloat(1.0f, true, true)));
        assertEquals("C276A000", HexFormat.of().withUpperCase().formatHex(BinaryConverter.packFloat(-118.625f, true, true)));
    }

    @Test
    void anUnknownCharacterSetStopsTheRun() throws Exception {
        // An unknown encoding setting comes back as a render fault in the host output rather than
        // as an exception from ActivityHost.run.
        String out = render("<o:copybook><o:name>ANN</o:name></o:copybook>", "encoding=NoSuchSet");
        assertTrue(out.startsWith("fault RenderException: ") && out.contains("Invalid character set: Unsupported character set 'NoSuchSet'"), out);
    }
}

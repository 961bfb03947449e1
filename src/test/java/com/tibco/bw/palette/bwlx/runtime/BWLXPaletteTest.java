/*
 * Runs the BWLX runtime activities in ActivityHost against small XML files written to a per-test
 * temporary directory. Each test checks the string the host returns: the activity's output XML,
 * 'no output', or a line of the form 'fault Name: message'. Single activities go through run,
 * which writes the activity input to input.xml and passes attributes as name=value strings.
 * Chained jobs call ActivityHost.run directly with '--then' sections. Their bindings stylesheets
 * map the previous output into the next input. Splitter tests poll for their fragment files before
 * reading them.
 */
package com.tibco.bw.palette.bwlx.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BWLXPaletteTest {

    /**
     * JUnit gives each test a fresh directory, so the files written by documents and by run never
     * carry over between tests.
     */
    @TempDir
    Path dir;

    private String run(Class<?> activity, String input, String... attributes) throws Exception {
        // Two fixed slots come first: the activity class name and the input file path. The
        // attributes follow from index 2, so 'inputXmlSource=file name' lands at args[2].
        String[] args = new String[attributes.length + 2];
        args[0] = activity.getName();
        // Files.writeString returns the path it wrote, so writing and naming the input happen in
        // one step. Each call overwrites the same input.xml.
        args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
        System.arraycopy(attributes, 0, args, 2, attributes.length);
        return ActivityHost.run(args);
    }

    @BeforeEach
    void documents() throws Exception {
        // The schema requires an int id attribute. That is what makes bad.xml, whose id is
        // 'seven', invalid while good.xml passes.
        Files.writeString(dir.resolve("order.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"order\">"
                + "<xs:complexType><xs:sequence><xs:element name=\"item\" type=\"xs:string\" maxOccurs=\"unbounded\"/></xs:sequence>"
                + "<xs:attribute name=\"id\" type=\"xs:int\" use=\"required\"/></xs:complexType></xs:element></xs:schema>");
        Files.writeString(dir.resolve("good.xml"), "<order id=\"7\"><item>pen</item><item>ink</item></order>");
        Files.writeString(dir.resolve("bad.xml"), "<order id=\"seven\"><item>pen</item></order>");
        // Applied to good.xml, this yields an items element with count 2 whose text is the second
        // item, ink; the transform test looks for exactly that.
        Files.writeString(dir.resolve("items.xsl"), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:template match=\"/order\"><items count=\"{count(item)}\"><xsl:value-of select=\"item[2]\"/></items></xsl:template></xsl:stylesheet>");
    }

    @Test
    void validationPassesAValidDocumentAndFaultsAnInvalidOne() throws Exception {
        String schema = "<schemaFileName>" + dir.resolve("order.xsd") + "</schemaFileName>";
        // A document that validates gives the host's 'no output' result rather than any XML.
        assertEquals("no output", run(XmlValidationActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName>"
                + schema + "</input>", "inputXmlSource=file name"));
        String fault = run(XmlValidationActivity.class, "<input><fileName>" + dir.resolve("bad.xml") + "</fileName>"
                + schema + "</input>", "inputXmlSource=file name");
        // The message must name the offending value 'seven', so the fault carries the parser's
        // detail and not only the fixed prefix.
        assertTrue(fault.startsWith("fault ValidationException: The XML document is not valid: ") && fault.contains("'seven'"), fault);
    }

    @Test
    void validationOfBinaryContentWithAMissingSchemaFileIsAFileNotFoundFault() throws Exception {
        // none.xsd is never written, so the schema lookup has to fail even though the content
        // comes from the input rather than from a file.
        String fault = run(XmlValidationActivity.class, "<input><binaryContent>PG9yZGVyLz4=</binaryContent><schemaFileName>"
                + dir.resolve("none.xsd") + "</schemaFileName></input>", "inputXmlSource=binary");
        assertTrue(fault.startsWith("fault FileNotFoundException: Schema file not found or not set: "), fault);
    }

    @Test
    void transformAppliesTheStylesheetGivenInTheInput() throws Exception {
        String out = run(TransformXmlActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName><stylesheet>"
                + dir.resolve("items.xsl") + "</stylesheet></input>", "inputXmlSource=file name", "outputSource=xml");
        // The result comes back escaped inside the output, so the literal markup is searched for
        // as &lt; and &gt; entities.
        assertTrue(out.contains("&lt;items count=\"2\"&gt;ink&lt;/items&gt;"), out);
    }

    @Test
    void transformWhoseResultIsNoXmlDocumentIsAFaultForXmlOutput() throws Exception {
        // With text output the stylesheet produces only 'ink', which is no XML document, so asking
        // for xml output must fault.
        Path text = Files.writeString(dir.resolve("text.xsl"), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:output method=\"text\"/><xsl:template match=\"/order\"><xsl:value-of select=\"item[2]\"/></xsl:template></xsl:stylesheet>");
        String fault = run(TransformXmlActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName><stylesheet>"
                + text + "</stylesheet></input>", "inputXmlSource=file name", "outputSource=xml");
        assertTrue(fault.startsWith("fault TransformXMLException: Error transforming the XML document: "), fault);
    }

    @Test
    void splitterWritesOneFragmentFileARecord() throws Exception {
        Path frags = dir.resolve("frags");
        // frags does not exist yet, which is why createNonExistingDirectories=true is passed. One
        // record per fragment over two items gives part1.xml and part2.xml.
        String out = run(XmlSplitterActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName><elementName>item</elementName>"
                + "<noOfRecords>1</noOfRecords><fragmentStoreLocation>" + frags + "</fragmentStoreLocation>"
                + "<fragmentPrependName>part</fragmentPrependName></input>",
                "inputXmlSource=file name", "fragmentCriteria=# of records", "createNonExistingDirectories=true");
        assertTrue(out.contains("<totalFragments xmlns=\"\">2</totalFragments>"), out);
        awaitFiles(frags.resolve("part1.xml"), frags.resolve("part2.xml"));
        // Each fragment repeats the root element with its attributes around its records, so the
        // second fragment ends with the order wrapping only ink.
        assertTrue(Files.readString(frags.resolve("part2.xml")).endsWith("<order id=\"7\"><item>ink</item></order>"));
    }

    @Test
    void splitterBySizeKeepsARecordThatFillsTheFragmentExactly() throws Exception {
        // the XML declaration, <order id="7"> and one item make 68 bytes: each fragment holds one record
        String out = run(XmlSplitterActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName><elementName>item</elementName>"
                + "<fragmentSize>68</fragmentSize><fragmentStoreLocation>" + dir + "</fragmentStoreLocation></input>",
                "inputXmlSource=file name", "fragmentCriteria=size of fragment");
        assertTrue(out.contains("<totalFragments xmlns=\"\">2</totalFragments>"), out);
        // With no fragmentPrependName given, the fragments are named XMLFragment-1.xml,
        // XMLFragment-2.xml and so on.
        awaitFiles(dir.resolve("XMLFragment-1.xml"), dir.resolve("XMLFragment-2.xml"));
        assertTrue(Files.readString(dir.resolve("XMLFragment-2.xml")).endsWith("<order id=\"7\"><item>ink</item></order>"));
    }

    /** The splitter hands each fragment to its thread pool for writing: a file may come after the activity's output. */
    private static void awaitFiles(Path... files) throws Exception {
        // Each file gets up to 50 polls of 100 ms, about five seconds, and counts as ready once it
        // exists and is not empty. On timeout the method just returns, and the read that follows
        // fails the test.
        for (Path file : files) {
            for (int i = 0; i < 50 && (!Files.exists(file) || Files.size(file) == 0); i++) {
                Thread.sleep(100);
            }
        }
    }

    @Test
    void splitterOfADocumentMalformedBeforeItsFirstRecordIsAFault() throws Exception {
        // The duplicate attribute sits on an element before the first item, so the error is met
        // while seeking the first record.
        Files.writeString(dir.resolve("malformed.xml"), "<order id=\"7\"><note a=\"1\" a=\"2\"/><item>pen</item></order>");
        String fault = run(XmlSplitterActivity.class, "<input><fileName>" + dir.resolve("malformed.xml") + "</fileName><elementName>item</elementName>"
                + "<noOfRecords>1</noOfRecords><fragmentStoreLocation>" + dir + "</fragmentStoreLocation></input>",
                "inputXmlSource=file name", "fragmentCriteria=# of records");
        assertTrue(fault.startsWith("fault XMLSplitterException: ") && fault.contains("Duplicate attribute"), fault);
    }

    @Test
    void fileToStreamHandsOnTheStreamsKey() throws Exception {
        String out = run(FileToStreamActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName></input>");
        // The output carries a key beginning 'inputStream:', not the file's content; later
        // activities name the stream by that key.
        assertTrue(out.contains("<inputStream xmlns=\"\">inputStream:"), out);
        assertTrue(run(FileToStreamActivity.class, "<input><fileName>" + dir.resolve("none.xml") + "</fileName></input>")
                .startsWith("fault FileNotFoundException: File not found: "));
    }

    /** The input bindings of a job's next activity: a stylesheet that maps the job's latest output to the given input. */
    private String bindings(String name, String input) throws Exception {
        // The template matches the root of the latest output and emits the given input literally.
        // Any xsl:value-of inside it therefore reads from that output.
        return Files.writeString(dir.resolve(name + ".xsl"), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:template match=\"/\">" + input + "</xsl:template></xsl:stylesheet>").toString();
    }

    @Test
    void closeStreamClosesTheStreamOfFileToStream() throws Exception {
        // Selects the stream key from File to Stream's output wherever it appears, so both later
        // activities get the same stream.
        String stream = "<inputStream><xsl:value-of select=\"//inputStream\"/></inputStream>";
        String fileToStream = Files.writeString(dir.resolve("input.xml"), "<input><fileName>" + dir.resolve("good.xml") + "</fileName></input>").toString();
        // one job: the stream closed, the Get Fragment after it reads from a closed stream
        String fault = ActivityHost.run(FileToStreamActivity.class.getName(), fileToStream,
                "--then", CloseStreamActivity.class.getName(), bindings("close", "<input>" + stream + "</input>"),
                "--then", GetFragmentActivity.class.getName(), bindings("fragment", "<input>" + stream + "<elementName>item</elementName></input>"),
                "inputXmlSource=input stream", "outputSource=xml", "fragmentCriteria=# of records", "fragmentCriteriaValue=1", "--repeat-while-false=endOfFile");
        // Close Stream runs before Get Fragment in the same job, so the read meets a closed stream
        // and the fault must carry 'Stream Closed'.
        assertTrue(fault.startsWith("fault GetFragmentException: ") && fault.contains("Stream Closed"), fault);
    }

    @Test
    void getFragmentInALoopHandsEachFragmentToStreamToFile() throws Exception {
        String fileToStream = Files.writeString(dir.resolve("input.xml"), "<input><fileName>" + dir.resolve("good.xml") + "</fileName></input>").toString();
        // Get Fragment repeats while endOfFile is false, and each fragment's stream goes to Stream
        // to File with the same fragment.xml. With one record per fragment the two items make two
        // rounds, and the check below reads what the last one left.
        String out = ActivityHost.run(FileToStreamActivity.class.getName(), fileToStream,
                "--then", GetFragmentActivity.class.getName(), bindings("fragment", "<input><inputStream><xsl:value-of select=\"//inputStream\"/>"
                        + "</inputStream><elementName>item</elementName><noOfRecords>1</noOfRecords></input>"),
                "inputXmlSource=input stream", "outputSource=output stream", "fragmentCriteria=# of records", "--repeat-while-false=endOfFile",
                "--then", StreamToFileActivity.class.getName(), bindings("file", "<input><outputStream><xsl:value-of select=\"//fragmentOutputStream\"/>"
                        + "</outputStream><fileName>" + dir.resolve("fragment.xml") + "</fileName></input>"));
        assertTrue(out.contains("fragment.xml</fileName>"), out);
        // the loop ran until the last fragment, the second record's, and the file holds it
        assertTrue(Files.readString(dir.resolve("fragment.xml")).endsWith("?><order id=\"7\"><item>ink</item></order>"));
    }

    @Test
    void closingAnUnknownStreamIsAFault() throws Exception {
        // 'nothing' is no key handed out by File to Stream, so there is no open stream to close.
        String fault = run(CloseStreamActivity.class, "<input><inputStream>nothing</inputStream></input>");
        assertTrue(fault.startsWith("fault CloseStreamException: The input stream does not name an open stream."), fault);
    }

    @Test
    void getFragmentOutsideALoopGroupIsAFault() throws Exception {
        // Run on its own, with no '--repeat-while-false' loop around it, Get Fragment refuses to
        // start.
        String fault = run(GetFragmentActivity.class, "<input><fileName>" + dir.resolve("good.xml") + "</fileName></input>",
                "inputXmlSource=file name");
        assertTrue(fault.startsWith("fault GetFragmentException: Get Fragment must run inside a loop group."), fault);
    }

    @Test
    void streamToFileOfAnUnknownStreamIsAFault() throws Exception {
        // As with Close Stream, an output stream key that was never issued is rejected, here with
        // 'invalid output stream' in the message.
        String fault = run(StreamToFileActivity.class, "<input><outputStream>nothing</outputStream><fileName>"
                + dir.resolve("out.xml") + "</fileName></input>");
        assertTrue(fault.startsWith("fault StreamToFileException: ") && fault.contains("invalid output stream"), fault);
    }
}

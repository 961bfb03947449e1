/*
 * Drives the EDI palette activities end to end through ActivityHost.run, which takes an activity's
 * class name, the path of an XML input file and key=value settings, and returns the activity's
 * output as text, or text starting with "fault <Name>Fault:". The helpers write that input file
 * into the temp directory and start the host. Validation output is cut apart, and its
 * instream_result is fed into the response generator and the splitter. Each test writes its own
 * guideline, STC table and config files.
 */
package com.tibco.bw.palette.edi.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The EDI palette's prescanners, validator and translator, run through the activity host on interchanges held in
 * memory; the validator and translator on the EDI engine's stand-in, against a guideline that the test writes.
 */
class EDIPaletteTest {

    /**
     * An X12 837 interchange with one transaction set in one group. Elements are split by '*', ':'
     * is the component separator (ISA16) and '~' ends each segment. The control number 000000905
     * comes back as 905 in GS06 and in the IEA.
     */
    private static final String X12 = "ISA*00*          *00*          *ZZ*SENDER         *ZZ*RECEIVER       *261215*1200*^*00501"
            + "*000000905*0*T*:~GS*HC*SENDER*RECEIVER*20261215*1200*905*X*005010X222A1~ST*837*0001*005010X222A1~"
            + "BHT*0019*00*244579*20261215*1200*CH~SE*3*0001~GE*1*905~IEA*1*000000905~";

    /**
     * An 850 purchase order fitting the guideline below. SE*5 counts ST, BEG, PO1, CTT and SE.
     * GE*1 and IEA*1 each count the one unit they enclose, so the envelope balances.
     */
    private static final String PO = "ISA*00*          *00*          *ZZ*SENDER         *ZZ*RECEIVER       *261215*1200*U*00401"
            + "*000000905*0*T*:~GS*PO*SENDER*RECEIVER*20261215*1200*905*X*004010~ST*850*0001~BEG*00*SA*PO-4711**20261215~"
            + "PO1*1*10*EA*2.50**VP*PEN-1~CTT*1~SE*5*0001~GE*1*905~IEA*1*000000905~";

    /**
     * JUnit gives each test method a fresh directory, so the fixed file names that the helpers
     * reuse don't carry over between tests.
     */
    @TempDir
    Path dir;

    /**
     * Writes the 850 guideline and returns its path. Each .SEGS line lists a segment's elements in
     * order, flagged M or O. BEG's third element is M and no XYZ segment is defined, and the error
     * tests depend on both.
     */
    private String guideline() throws Exception {
        return Files.writeString(dir.resolve("850.sef"), ".VER\nX12\n.SEGS\nBEG=[353,M][92,M][324,M][328,O][373,M]\n"
                + "PO1=[350,O][330,M][355,M][212,O][639,O][235,O][234,O]\nCTT=[354,M][347,O]\n").toString();
    }

    /**
     * Runs the validator in instream-only mode, with the interchange inline and guideline_name as
     * a file path. A path that doesn't exist gives the InstreamFault checked further down.
     */
    private String validate(String interchange, String guideline) throws Exception {
        Path input = Files.writeString(dir.resolve("validate.xml"), "<input><instream><input>" + interchange
                + "</input><guideline_name>" + guideline + "</guideline_name></instream></input>");
        return ActivityHost.run(new String[] {InstreamAsynchronousActivity.class.getName(), input.toString(),
                "OperationType=Instream only", "InputMode=Memory", "OutputMode=Memory"});
    }

    /**
     * Rewrites the guideline and passes it as map_name, so the translator and the validator read
     * the same segment definitions.
     */
    private String translate(String interchange) throws Exception {
        Path input = Files.writeString(dir.resolve("translate.xml"), "<input><map_name>" + guideline() + "</map_name><input>"
                + interchange + "</input></input>");
        return ActivityHost.run(new String[] {TranslatorAsynchronousActivity.class.getName(), input.toString(),
                "OperationType=EDIToXML", "InputMode=Memory", "OutputMode=Memory"});
    }

    /**
     * Runs activities that take only the interchange, and overwrites input.xml on each call.
     */
    private String run(Class<?> activity, String interchange) throws Exception {
        Path input = Files.writeString(dir.resolve("input.xml"), "<input><input>" + interchange + "</input></input>");
        return ActivityHost.run(new String[] {activity.getName(), input.toString(), "InputMode=Memory"});
    }

    @Test
    void theX12PrescannerGivesTheEnvelopesHeaders() throws Exception {
        // The ISA sender ID is padded to 15 characters but must come back trimmed. ISA16 ':' is
        // reported as hex 3a. FileSize equals the string length because every character is ASCII.
        String out = run(X12PrescannerSynchronousActivity.class, X12);
        assertTrue(out.contains("<InterchangeSenderID>SENDER</InterchangeSenderID>") && out.contains("<ControlNumber>000000905<")
                && out.contains("<ComponentElementSeparator>3a<") && out.contains("<GroupControlNumber>905<")
                && out.contains("<TransactionSetIdentifierCode>837<") && out.contains("<FileSize>" + X12.length() + "<"), out);
    }

    /** Segments that end in a line feed: the terminator is the line feed, not the next segment's first letter. */
    @Test
    void theX12PrescannerReadsAnInterchangeWhoseSegmentsEndInALineFeed() throws Exception {
        String out = run(X12PrescannerSynchronousActivity.class, X12.replace('~', '\n'));
        assertTrue(out.contains("<GroupControlNumber>905<") && out.contains("<TransactionSetIdentifierCode>837<"), out);
    }

    @Test
    void theEDIFACTPrescannerReadsTheUNAsDelimitersAndAnInterchangeWithoutGroup() throws Exception {
        // UNA sets ':' for components, '+' for elements, '.' as the decimal mark, '?' as the
        // release character and an apostrophe as the terminator. There is no UNG, so the group
        // identification must be empty.
        String out = run(EDIFACTPrescannerSynchronousActivity.class, "UNA:+.? 'UNB+UNOC:4+SENDER:14+RECEIVER:14+261215:1200+905'"
                + "UNH+1+ORDERS:D:96A:UN'BGM+220+4711+9'UNT+3+1'UNZ+1+905'");
        assertTrue(out.contains("<SenderIdentification>SENDER</SenderIdentification>") && out.contains("<SyntaxVersionNumber>4<")
                && out.contains("<RepeatElementSeparator>0x2A<") && out.contains("<FunctionalGroupIdentification></")
                && out.contains("<MessageTypeIdentifier>ORDERS<"), out);
    }

    @Test
    void anInterchangeOfTheOtherStandardIsTheFault() throws Exception {
        // Each prescanner gets the other standard's envelope and must fault on the header segment
        // it lacks.
        String x12 = run(X12PrescannerSynchronousActivity.class, "UNB+UNOC:3+SENDER:14'");
        assertTrue(x12.startsWith("fault X12PrescannerFault:") && x12.contains("needs an ISA segment"), x12);
        String edifact = run(EDIFACTPrescannerSynchronousActivity.class, X12);
        assertTrue(edifact.startsWith("fault EDIFACTPrescannerFault:") && edifact.contains("needs a UNB segment"), edifact);
    }

    @Test
    void aPurchaseOrderIsValidAgainstItsGuidelineAndTranslatedToXML() throws Exception {
        // Zero errors comes with return code 100 here.
        String valid = validate(PO, guideline());
        assertTrue(valid.contains("<total_of_error>0<") && valid.contains("<return_code>100<"), valid);
        String xml = translate(PO);
        // The XML is escaped inside the host's output, so tags are matched as &lt; and &gt;.
        // Elements are named by segment and two-digit position: PO1*1*10*EA*2.50**VP*PEN-1 puts
        // PEN-1 seventh, in PO107.
        assertTrue(xml.contains("&lt;BEG&gt;&lt;BEG01&gt;00&lt;/BEG01&gt;&lt;BEG02&gt;SA&lt;/BEG02&gt;&lt;BEG03&gt;PO-4711&lt;")
                && xml.contains("&lt;PO107&gt;PEN-1&lt;/PO107&gt;") && xml.contains("&lt;/Transaction&gt;&lt;GE&gt;"), xml);
    }

    @Test
    void anInvalidSegmentIsAnErrorOfTheValidationAndTheTranslatorsFault() throws Exception {
        // Two errors are added: CTT becomes an undefined XYZ, and BEG03 is emptied, leaving
        // "BEG*00*SA*" with its trailing separator.
        String bad = PO.replace("CTT*1~", "XYZ*1~").replace("BEG*00*SA*PO-4711", "BEG*00*SA*");
        String valid = validate(bad, guideline());
        // Segments are numbered from ISA: ISA 1, GS 2, ST 3, BEG 4, PO1 5, XYZ 6. The two errors
        // fall one each under SyntaxCount and TypeTwoCount.
        assertTrue(valid.contains("segment 6 (XYZ): segment XYZ is not in the guideline") && valid.contains("BEG03 is mandatory")
                && valid.contains("<total_of_error>2<") && valid.contains("<SyntaxCount>1<") && valid.contains("<TypeTwoCount>1<"), valid);
        String xml = translate(bad);
        // The translator reports a fault naming the segment its map's guideline lacks, not a list
        // of errors.
        assertTrue(xml.startsWith("fault TranslatorFault:") && xml.contains("segment XYZ is not in the map's guideline"), xml);
    }

    @Test
    void theEnvelopesCountsAreCheckedAndAMissingGuidelineIsTheValidatorsFault() throws Exception {
        // SE01 drops to 4 while the set holds 5 segments, and IEA02 becomes 000000906 against
        // ISA13's 000000905. The two mismatches give BalancingCount 2.
        String valid = validate(PO.replace("SE*5*0001", "SE*4*0001").replace("IEA*1*000000905", "IEA*1*000000906"), guideline());
        assertTrue(valid.contains("SE01 counts 4 segments, the transaction has 5") && valid.contains("<BalancingCount>2<"), valid);
        String fault = validate(PO, dir.resolve("none.sef").toString());
        // A missing guideline file faults the whole activity with return code 2 rather than adding
        // validation errors.
        assertTrue(fault.startsWith("fault InstreamFault:") && fault.contains("return code [2]"), fault);
    }

    @Test
    void theResponseGeneratorAcknowledgesAValidationResultWithA997() throws Exception {
        String valid = validate(PO, guideline());
        // 17 is the length of "<instream_result>", so the substring is that element's content,
        // passed on unchanged.
        String result = valid.substring(valid.indexOf("<instream_result>") + 17, valid.indexOf("</instream_result>"));
        Path input = Files.writeString(dir.resolve("respond.xml"), "<input><instream_result>" + result + "</instream_result></input>");
        // The same arguments serve three runs, and the input file is rewritten before each.
        String[] args = {ResponseGeneratorSynchronousActivity.class.getName(), input.toString(), "InputMode=Memory", "OutputMode=Memory",
                "Generate997=true"};
        String ack = ActivityHost.run(args);
        // The 997 swaps the parties, so RECEIVER becomes the sender in ISA and GS. AK1 echoes GS01
        // PO and GS06 905, and AK2 echoes the ST. AK9*A*1*1*1 reports one set included, one
        // received and one accepted. SE*6 counts ST, AK1, AK2, AK5, AK9 and SE.
        assertTrue(ack.contains("<rg_997>ISA*00*          *00*          *ZZ*RECEIVER       *ZZ*SENDER  ")
                && ack.contains("GS*FA*RECEIVER*SENDER*") && ack.contains("AK1*PO*905~AK2*850*0001~AK5*A~AK9*A*1*1*1~SE*6*0001~"), ack);
        // The regex drops everything before the last <instream> tag before the result is cut out.
        // The rejected set then gives AK5*R and an accepted count of 0.
        String rejected = validate(PO.replace("CTT*1~", "XYZ*1~"), guideline() + "").replaceAll("(?s).*<instream>", "");
        Files.writeString(input, "<input><instream_result>" + rejected.substring(rejected.indexOf("<instream_result>") + 17,
                rejected.indexOf("</instream_result>")) + "</instream_result></input>");
        assertTrue(ActivityHost.run(args).contains("AK5*R~AK9*R*1*1*0~"));
        // Text with no ISA envelope faults the generator instead of giving an acknowledgment.
        Files.writeString(input, "<input><instream_result>no result</instream_result></input>");
        String fault = ActivityHost.run(args);
        assertTrue(fault.startsWith("fault ResponseGeneratorFault:") && fault.contains("holds no interchange envelope"), fault);
    }

    /** Written to files, into an output directory named without a trailing separator: the 997 goes inside it. */
    @Test
    void theResponseGeneratorWritesItsFilesInsideTheOutputDirectory() throws Exception {
        String valid = validate(PO, guideline());
        // Path.toString leaves no trailing separator, so the activity must add one between the
        // directory and the file name.
        Path out = Files.createDirectories(dir.resolve("out"));
        Path input = Files.writeString(dir.resolve("respond.xml"), "<input><instream_result>" + valid.substring(valid.indexOf("<instream_result>")
                + 17, valid.indexOf("</instream_result>")) + "</instream_result><output_directory>" + out + "</output_directory></input>");
        String result = ActivityHost.run(new String[] {ResponseGeneratorSynchronousActivity.class.getName(), input.toString(), "InputMode=Memory",
                "OutputMode=File", "Generate997=true"});
        try (java.util.stream.Stream<Path> files = Files.list(out)) {
            assertTrue(files.anyMatch(file -> file.getFileName().toString().endsWith("_997.txt")), result);
        }
    }

    /** With the customer report asked for, its file goes to rg_customer_report alone; rg_control holds the control response. */
    @Test
    void theResponseGeneratorGivesTheCustomerReportAndTheControlResponseEachItsOwnElement() throws Exception {
        String valid = validate(PO, guideline());
        Path input = Files.writeString(dir.resolve("respond.xml"), "<input><instream_result>" + valid.substring(valid.indexOf("<instream_result>")
                + 17, valid.indexOf("</instream_result>")) + "</instream_result><output_directory>" + dir + "</output_directory></input>");
        String result = ActivityHost.run(new String[] {ResponseGeneratorSynchronousActivity.class.getName(), input.toString(), "InputMode=Memory",
                "OutputMode=File", "Generate997=true", "GenerateCustomerReport=true"});
        // Takes rg_control's content to prove the report file name isn't repeated there.
        String control = result.substring(result.indexOf("<rg_control>"), result.indexOf("</rg_control>"));
        assertTrue(result.contains("_report.txt</rg_customer_report>") && !control.contains("_report.txt"), result);
    }

    /** The validator's own response generator, writing to files into a directory named without a trailing separator, names its 997 inside it. */
    @Test
    void theValidatorsResponseGeneratorWritesItsFilesInsideTheOutputDirectory() throws Exception {
        Path out = Files.createDirectories(dir.resolve("out"));
        Path responses = Files.createDirectories(dir.resolve("responses"));
        // The instream and responseGenerator sections get separate output directories, and the 997
        // must land in the responseGenerator one.
        Path input = Files.writeString(dir.resolve("validate.xml"), "<input><instream><input>" + PO + "</input><guideline_name>" + guideline()
                + "</guideline_name><output_directory>" + out + "</output_directory></instream><responseGenerator><output_directory>" + responses
                + "</output_directory></responseGenerator></input>");
        String result = ActivityHost.run(new String[] {InstreamAsynchronousActivity.class.getName(), input.toString(),
                "OperationType=Instream and ResponseGenerator", "InputMode=Memory", "OutputMode=File", "Generate997=true"});
        // The expected text joins the directory and the file name with '/'.
        assertTrue(result.contains("<rg_997>" + responses + "/"), result);
    }

    @Test
    void theSplitterSplitsOffEachTransactionSetAsAValidOrAnInvalidDocument() throws Exception {
        // Rewrites the tail so the group holds two sets. Set 0001 keeps BEG, CTT and SE*4; set
        // 0002 has the undefined XYZ. GE*2 counts both.
        String two = PO.replace("PO1*1*10*EA*2.50**VP*PEN-1~CTT*1~SE*5*0001~GE*1*905~", "CTT*1~SE*4*0001~ST*850*0002~"
                + "BEG*00*SA*PO-4712**20261215~XYZ*1~SE*4*0002~GE*2*905~");
        String valid = validate(two, guideline());
        String result = valid.substring(valid.indexOf("<instream_result>") + 17, valid.indexOf("</instream_result>"));
        Path input = Files.writeString(dir.resolve("split.xml"), "<input><input>" + two + "</input><instream_result>" + result
                + "</instream_result></input>");
        String out = ActivityHost.run(new String[] {DocumentSplitterAsynchronousActivity.class.getName(), input.toString(),
                "InputMode=Memory", "OutputMode=Memory"});
        // Each split document gets its own envelope with GE*1, since it holds one set. The invalid
        // one is flagged false both in its document and in the report entry for control 0002.
        assertTrue(out.contains("ST*850*0001~BEG*00*SA*PO-4711**20261215~CTT*1~SE*4*0001~GE*1*905~IEA*1*000000905~</output_data>"
                + "<is_valid_document>true<") && out.contains("XYZ*1~SE*4*0002~GE*1*905~IEA*1*000000905~</output_data>"
                + "<is_valid_document>false<") && out.contains("control=\"0002\" valid=\"false\""), out);
    }

    /** Written to files, into an output directory named without a trailing separator: the reports go inside it. */
    @Test
    void theSplitterWritesItsReportsInsideTheOutputDirectory() throws Exception {
        String valid = validate(PO, guideline());
        Path out = Files.createDirectories(dir.resolve("out"));
        Path input = Files.writeString(dir.resolve("split.xml"), "<input><input>" + PO + "</input><instream_result>" + valid.substring(
                valid.indexOf("<instream_result>") + 17, valid.indexOf("</instream_result>")) + "</instream_result><output_directory>" + out
                + "</output_directory></input>");
        String result = ActivityHost.run(new String[] {DocumentSplitterAsynchronousActivity.class.getName(), input.toString(), "InputMode=Memory",
                "OutputMode=File"});
        try (java.util.stream.Stream<Path> files = Files.list(out)) {
            // A _valid.txt file inside out shows that the one valid set was written there.
            assertTrue(files.anyMatch(file -> file.getFileName().toString().endsWith("_valid.txt")), result);
        }
    }

    /** The error refiner gives an error the severity that the config's warning levels name, and moves the severity counts with it. */
    @Test
    void theErrorRefinerGivesAnErrorTheSeverityOfItsWarningLevel() throws Exception {
        // A fixed-width DTL record built field by field, 130 characters wide. The number 10626
        // sits in columns 77 to 81 and a two-character field holding 3 in columns 82 to 83. The
        // last 20 columns hold the segment text, left-aligned.
        String dtl = String.format("%-5.5s%10.10s%6.6s%4.4s%4.4s%4.4s%10.10s%2.2s%2.2s%10.10s%10.10s%3.3s%3.3s%4.4s%5.5s%2.2s%5.5s%1.1s"
                + "%2.2s%2.2s%3.3s%3.3s%5.5s%5.5s%-20.20s", "DTL", "4", "", "BEG", "324", "", "2", "03", "", "1", "1", "", "", "", "10626", "3",
                "", "2", "", "", "", "", "", "", "BEG*00*SA*");
        // A minimal result: structure start and end records around the DTL and its message, plus a
        // per-segment count line and a total count line built by counts. The one error sits in the
        // fourth count column.
        String result = String.join("\n", "VER  1", "STRUS         1 ISA", "STRUS         2 GS", "STRUS         3 ST", dtl,
                "EMSG          4 BEG03 is mandatory", "SVRTS         4" + counts(0, 0, 0, 1, 0, 0, 0), "STRUE         5 ST",
                "STRUE         6 GS", "STRUE         7 ISA", "SVRTY" + counts(0, 0, 0, 1, 0, 0, 0), "END");
        // The warning level is keyed by the same number the DTL carries, followed by ANY, BEG and
        // a list whose first entry is 1.
        String config = Files.writeString(dir.resolve("refiner.ini"), "[Extended Warning Levels]\n10626|ANY|BEG=1,,,,,,,,,,,\n").toString();
        Path input = Files.writeString(dir.resolve("refine.xml"), "<input><instream_result>" + result + "</instream_result><config_file>"
                + config + "</config_file></input>");
        String[] args = {ISErrorRefinerSynchronousActivity.class.getName(), input.toString(), "InputMode=Memory", "OutputMode=Memory"};
        String out = ActivityHost.run(args);
        // Expects the first 82 characters kept, the two-character field rewritten to " 1", the
        // next 26 kept and the segment text right-aligned in its 20 columns. The count moves from
        // the fourth column to the second in both the SVRTS and SVRTY lines.
        assertTrue(out.contains(dtl.substring(0, 82) + " 1" + dtl.substring(84, 110) + "          BEG*00*SA*") && out.contains("SVRTS         4" + counts(0, 1, 0, 0, 0, 0, 0))
                && out.contains("SVRTY" + counts(0, 1, 0, 0, 0, 0, 0)) && out.contains("<return_code>100<"), out);
        // Rewriting the config so that the same number sits under STOPERRORS turns the next run
        // into a fault naming refiner.ini.
        Files.writeString(Path.of(config), "[Settings]\nSTOPERRORS=10626\n");
        String fault = ActivityHost.run(args);
        assertTrue(fault.startsWith("fault ISErrorRefinerFault:") && fault.contains("refiner.ini"), fault);
    }

    /** The shuffler writes after the flat line that an error names the STC record that the STC table gives that error. */
    @Test
    void theShufflerWritesTheErrorsSTCAfterItsLine() throws Exception {
        // The first 16 fields of the same layout, 84 characters. Loop 2300, CLM, element 02 and
        // error 42 match the STC table's row.
        String dtl = String.format("%-5.5s%10.10s%-6.6s%-4.4s%4.4s%4.4s%10.10s%2.2s%2.2s%10.10s%10.10s%3.3s%3.3s%4.4s%5.5s%2.2s", "DTL", "2",
                "2300", "CLM", "1028", "", "2", "02", "", "1", "1", "", "", "", "42", "3");
        String stc = Files.writeString(dir.resolve("stc.csv"), "Error#,Loop,Segment,Element,Category,Status,Entity\n42,2300,CLM,02,A7,21,PR\n").toString();
        String config = Files.writeString(dir.resolve("shuffler.ini"), "[Settings]\n").toString();
        // Each flat line starts with a six-character loop, a four-character 0001 field, a
        // four-character segment name and another 0001 before the raw segment.
        String flat = "1000A 0001NM1 0001NM1*41*2*ACME CLINIC\n2300  0001CLM 0001CLM*A37*100***11:B:1\n";
        String[] args = {ShufflerSynchronousActivity.class.getName(), Files.writeString(dir.resolve("shuffle.xml"), "<input><input>" + flat
                + "</input><instream_result>" + dtl + "</instream_result><STC_definition_table>" + stc + "</STC_definition_table><config_file>"
                + config + "</config_file></input>").toString(), "InputMode=Memory", "OutputMode=Memory", "DocumentType=Flat"};
        String out = ActivityHost.run(args);
        // The STC record follows the CLM line with the same loop prefix, then A7, 21 and PR, the
        // first two padded to five characters.
        assertTrue(out.contains("CLM*A37*100***11:B:1\n2300  0001STC 0001A7   21   PR<") && out.contains("<return_code>100<"), out);
        // Deleting the config makes the same arguments fault with a message naming shuffler.ini.
        Files.delete(Path.of(config));
        String fault = ActivityHost.run(args);
        assertTrue(fault.startsWith("fault ShufflerFault:") && fault.contains("shuffler.ini"), fault);
    }

    /** Errors on two lines: each line gets its STC record, the second line's too. */
    @Test
    void theShufflerWritesAnSTCAfterEachLineInError() throws Exception {
        String format = "%-5.5s%10.10s%-6.6s%-4.4s%4.4s%4.4s%10.10s%2.2s%2.2s%10.10s%10.10s%3.3s%3.3s%4.4s%5.5s%2.2s";
        // Two DTL records joined by a newline: error 42 on CLM and error 43 on SV1, each with its
        // own STC row.
        String dtl = String.format(format, "DTL", "2", "2300", "CLM", "1028", "", "2", "02", "", "1", "1", "", "", "", "42", "3") + "\n"
                + String.format(format, "DTL", "3", "2400", "SV1", "234", "", "3", "01", "", "1", "1", "", "", "", "43", "3");
        String stc = Files.writeString(dir.resolve("stc.csv"), "Error#,Loop,Segment,Element,Category,Status,Entity\n42,2300,CLM,02,A7,21,PR\n"
                + "43,2400,SV1,01,A8,22,PR\n").toString();
        String config = Files.writeString(dir.resolve("shuffler.ini"), "[Settings]\n").toString();
        String flat = "1000A 0001NM1 0001NM1*41*2*ACME CLINIC\n2300  0001CLM 0001CLM*A37*100***11:B:1\n2400  0001SV1 0001SV1*HC:99213*100*UN*1\n";
        String out = ActivityHost.run(new String[] {ShufflerSynchronousActivity.class.getName(), Files.writeString(dir.resolve("shuffle.xml"),
                "<input><input>" + flat + "</input><instream_result>" + dtl + "</instream_result><STC_definition_table>" + stc
                + "</STC_definition_table><config_file>" + config + "</config_file></input>").toString(), "InputMode=Memory", "OutputMode=Memory",
                "DocumentType=Flat"});
        // Both STC records must appear, each right after the line its error names.
        assertTrue(out.contains("CLM*A37*100***11:B:1\n2300  0001STC 0001A7   21   PR") && out.contains("SV1*HC:99213*100*UN*1\n2400  0001STC 0001A8   22   PR"), out);
    }

    /**
     * Right-aligns each count in ten columns, so seven counts give the 70-character tail of an
     * SVRTS or SVRTY record. For example, counts(0,1,0,0,0,0,0) gives nine spaces and 0, then nine
     * spaces and 1, then five more columns of 0.
     */
    private static String counts(long... counts) {
        StringBuilder line = new StringBuilder();
        for (long count : counts) {
            line.append(String.format("% 10d", count));
        }
        return line.toString();
    }
}

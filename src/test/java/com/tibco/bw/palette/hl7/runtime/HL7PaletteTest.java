/*
 * Runs the HL7 runtime activities end to end through ActivityHost. Each call writes the input
 * document to a file in the test's temporary directory and passes the activity class name, that
 * file's path and any name=value attributes as arguments. The host returns one string: either the
 * activity's output XML or a line starting "fault " and the fault's name, which the assertions
 * search. Translation is checked as a round trip from HL7 to XML and back, and validation by the
 * error counts it reports against two guidelines. The faults are checked with malformed input, a
 * missing guideline and a callback class that cannot be used; one test calls the callback XML
 * utility directly.
 */
package com.tibco.bw.palette.hl7.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.hl7.runtime.callback.CallBackXMLUtil;
import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HL7PaletteTest {

    /**
     * The message goes straight into the msg_content of an XML input, so the ampersand among the
     * encoding characters is written already escaped; each segment ends in \r, as HL7 separates
     * segments.
     */
    private static final String ADMISSION = "MSH|^~\\&amp;|LAB|CLINIC|EHR|HOSP|20261215093000||ADT^A01|MSG0001|P|2.5.1\r"
            + "EVN|A01|20261215093000\rPID|1||4711^^^HOSP^MR||Clerk^Ann||19800214|F\r";

    /**
     * JUnit injects a fresh directory for each test; run writes input.xml there and overwrites it
     * on every call within the same test.
     */
    @TempDir
    Path dir;

    private String run(Class<?> activity, String input, String... attributes) throws Exception {
        // The argument layout is the class name at index 0, the input path at 1, then the
        // attributes from index 2 on; two attributes give an array of four.
        String[] args = new String[attributes.length + 2];
        args[0] = activity.getName();
        // Files.writeString returns the path it wrote, so one expression both writes the file and
        // yields the argument.
        args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
        System.arraycopy(attributes, 0, args, 2, attributes.length);
        return ActivityHost.run(args);
    }

    @Test
    void translateTurnsAMessageIntoXMLAndBack() throws Exception {
        String xml = run(TranslateHL7AsynchronousActivity.class, "<input><msg_content>" + ADMISSION + "</msg_content>"
                + "<input_encoding>UTF-8</input_encoding></input>", "OperationType=HL7ToXML");
        // The generated XML document comes back as escaped text inside msg_content, hence the &lt;
        // and &gt; forms in the checks.
        assertTrue(xml.contains("<return_code>100</return_code>") && xml.contains("&lt;ADT_A01")
                && xml.contains("&lt;FN.1&gt;Clerk&lt;/FN.1&gt;"), xml);
        // DOTALL lets the group span the line ends inside the content, and the greedy group runs
        // from the first opening tag to the last closing one.
        Matcher content = Pattern.compile("<msg_content>(.*)</msg_content>", Pattern.DOTALL).matcher(xml);
        assertTrue(content.find(), xml);
        // The captured text is still escaped, so it can be placed unchanged into the next input
        // document for the reverse translation.
        String hl7 = run(TranslateHL7AsynchronousActivity.class, "<input><msg_content>" + content.group(1)
                + "</msg_content></input>", "OperationType=XMLToHL7");
        assertTrue(hl7.contains("PID|1||4711^^^HOSP^MR||Clerk^Ann||19800214|F") && hl7.contains("ADT^A01"), hl7);
    }

    @Test
    void aMalformedMessageIsTheTranslateFault() throws Exception {
        String fault = run(TranslateHL7AsynchronousActivity.class, "<input><msg_content>PID|1||4711</msg_content></input>",
                "OperationType=HL7ToXML");
        assertTrue(fault.startsWith("fault TranslateException:") && fault.contains("return code [2]"), fault);
        // java.lang.Math has a private constructor, so naming it as the callback class with
        // CallBack=true makes its reflective instantiation fail with IllegalAccessException, which
        // must surface inside the TranslateException.
        String noCallback = run(TranslateHL7AsynchronousActivity.class, "<input><msg_content>" + ADMISSION + "</msg_content></input>",
                "OperationType=HL7ToXML", "CallBack=true", "ClassName=java.lang.Math");
        assertTrue(noCallback.startsWith("fault TranslateException:") && noCallback.contains("IllegalAccessException"), noCallback);
    }

    @Test
    void validateCountsTheErrorsAgainstTheGuideline() throws Exception {
        String valid = run(ValidateHL7AsynchronousActivity.class, "<input><msg_content>" + ADMISSION + "</msg_content>"
                + "<guideline_name>2.5.1</guideline_name></input>");
        assertTrue(valid.contains("<errorCount>0</errorCount>") && valid.contains("<Return_code>100</Return_code>"), valid);
        // The same message is checked against the 2.3 guideline, which reports exactly one error,
        // the one against MSH-12.
        String other = run(ValidateHL7AsynchronousActivity.class, "<input><msg_content>" + ADMISSION + "</msg_content>"
                + "<guideline_name>2.3</guideline_name></input>");
        assertTrue(other.contains("<errorCount>1</errorCount>") && other.contains("<Total_of_errors>1</Total_of_errors>")
                && other.contains("MSH-12: the message is of version 2.5.1"), other);
    }

    @Test
    void aMalformedMessageOrNoGuidelineIsTheValidateFault() throws Exception {
        String fault = run(ValidateHL7AsynchronousActivity.class, "<input><msg_content>PID|1||4711</msg_content>"
                + "<guideline_name>2.5.1</guideline_name></input>");
        assertTrue(fault.startsWith("fault ValidateException:") && fault.contains("instream return code [1]"), fault);
        // The input has no guideline_name element at all, which the activity reports as a fault
        // rather than as validation errors.
        String noGuideline = run(ValidateHL7AsynchronousActivity.class, "<input><msg_content>" + ADMISSION + "</msg_content></input>");
        assertTrue(noGuideline.startsWith("fault ValidateException:") && noGuideline.contains("has no guideline"), noGuideline);
        String noCallback = run(ValidateHL7AsynchronousActivity.class, "<input><msg_content>" + ADMISSION + "</msg_content>"
                + "<guideline_name>2.5.1</guideline_name></input>", "CallBack=true", "ClassName=java.lang.Math");
        assertTrue(noCallback.startsWith("fault ValidateException:") && noCallback.contains("IllegalAccessException"), noCallback);
    }

    /** The callback's info map holds an element's whole text, also where the parser hands it over in pieces. */
    @Test
    void theCallbacksInfoMapKeepsTextAroundAnEntity() throws Exception {
        // The map key is the element path from the root joined with dots, and the value holds the
        // decoded entity, so "&amp;" reads as a single "&".
        assertEquals("Lab & Clinic", CallBackXMLUtil.ParseToHashMap("<Info><Interchange><Sender>Lab &amp; Clinic</Sender>"
                + "</Interchange></Info>").get("Info.Interchange.Sender"));
    }
}

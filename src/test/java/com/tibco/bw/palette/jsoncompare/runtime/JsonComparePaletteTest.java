/*
 * Runs the JSON diff activity in the activity host on XML input that wraps two JSON documents,
 * then checks the XML it returns. Each changed leaf appears as an AttributeDiff with its
 * slash-separated path and its before and after values, and unchanged leaves are left out. Input
 * that does not parse ends in an ActivityFault. The diff helper writes the input to the test's
 * temporary directory and passes that file's path to the host.
 */
package com.tibco.bw.palette.jsoncompare.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonComparePaletteTest {

    @TempDir
    Path dir;

    /**
     * The JSON texts go verbatim, without escaping, inside jsonOrig and jsonNew, so a document
     * holding XML markup characters would change the input's element structure.
     */
    private String diff(String before, String after) throws Exception {
        String input = "<input><jsonOrig>" + before + "</jsonOrig><jsonNew>" + after + "</jsonNew></input>";
        return ActivityHost.run(jsonsDiffSynchronousActivity.class.getName(),
                Files.writeString(dir.resolve("input.xml"), input).toString());
    }

    @Test
    void diffListsEachChangedAttributeWithItsTwoValues() throws Exception {
        String out = diff("{\"a\":1,\"b\":\"x\",\"c\":{\"d\":true}}", "{\"a\":2,\"b\":\"x\",\"c\":{\"d\":false}}");
        assertTrue(out.contains("<AttributeDiff><name>/a</name><beforeValue>1</beforeValue><afterValue>2</afterValue></AttributeDiff>"), out);
        assertTrue(out.contains("<name>/c/d</name><beforeValue>true</beforeValue><afterValue>false</afterValue>"), out);
        // /b holds "x" on both sides, so no entry may name it.
        assertTrue(!out.contains("<name>/b</name>"), out);
    }

    @Test
    void diffReportsDecimalsAddedAndRemovedObjectsAndSwappedValues() throws Exception {
        String out = diff("{\"p\":1.5,\"c\":{\"d\":1},\"gone\":{\"e\":2},\"s\":\"x\",\"t\":\"y\"}",
                "{\"p\":2.5,\"c\":{\"d\":1,\"n\":{\"f\":3}},\"s\":\"y\",\"t\":\"x\"}");
        assertTrue(out.contains("<name>/p</name><beforeValue>1.5</beforeValue><afterValue>2.5</afterValue>"), out);
        // A key found only in the after document, two levels down as c/n/f, gives an entry with an
        // afterValue and no beforeValue.
        assertTrue(out.contains("<name>/c/n/f</name><afterValue>3</afterValue>"), out);
        // A removed object is reported by its leaf /gone/e with only a beforeValue, so the element
        // closes right after it.
        assertTrue(out.contains("<name>/gone/e</name><beforeValue>2</beforeValue></AttributeDiff>"), out);
        assertTrue(out.contains("<name>/s</name><beforeValue>x</beforeValue><afterValue>y</afterValue>"), out);
    }

    @Test
    void malformedJsonIsAFault() throws Exception {
        // The first document lacks its closing brace; the host reports a fault as text starting
        // with "fault " and the fault's type name.
        assertTrue(diff("{\"a\":1", "{\"a\":1}").startsWith("fault ActivityFault"));
    }
}

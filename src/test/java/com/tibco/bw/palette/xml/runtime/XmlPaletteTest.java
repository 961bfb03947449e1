/*
 * Runs the parse, render and transform activities through ActivityHost on XML inputs written to a
 * temporary directory, passing activity settings as key=value arguments. Parse must turn an
 * escaped XML string into its element, and render must escape that element back into text.
 * Malformed input must fault. Transform must apply an XSLT 2.0 stylesheet with parameters, and
 * must fault when the stylesheet is absent or does not compile.
 */
package com.tibco.bw.palette.xml.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlPaletteTest {

    @TempDir
    Path dir;

    /**
     * Every call overwrites the same input.xml and returns its path, so each input must be handed
     * to the host before the next call replaces it.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    @Test
    void parseGivesTheElementOfTheStringAndRenderGivesItBackAsText() throws Exception {
        // The xmlString holds the document as escaped text, and the parse result is the unescaped
        // element itself.
        String parsed = ActivityHost.run(XMLParseActivity.class.getName(),
                input("<input><xmlString>&lt;order id=\"7\"&gt;&lt;item&gt;pen&lt;/item&gt;&lt;/order&gt;</xmlString></input>"));
        assertEquals("<order id=\"7\"><item>pen</item></order>", parsed);

        // The parse result becomes the render input. With outputStyle=text, render returns the
        // document as escaped text inside an xmlString element of the render namespace.
        String rendered = ActivityHost.run(XMLRendererActivity.class.getName(), input(parsed), "outputStyle=text");
        assertTrue(rendered.startsWith("<ns0:xmlString xmlns:ns0=\"http://www.tibco.com/namespaces/tnt/plugins/renderxml\">"), rendered);
        assertTrue(rendered.contains("&lt;order id=\"7\"&gt;") && rendered.contains("&lt;item&gt;pen&lt;/item&gt;"), rendered);
    }

    @Test
    void malformedXmlIsAParseFault() throws Exception {
        // The item element is never closed, so the parse fails and the host reports
        // XMLParseException.
        String out = ActivityHost.run(XMLParseActivity.class.getName(),
                input("<input><xmlString>&lt;order&gt;&lt;item&gt;pen&lt;/order&gt;</xmlString></input>"));
        assertTrue(out.startsWith("fault XMLParseException"), out);
    }

    @Test
    void transformRunsTheStylesheetFileWithItsParameters() throws Exception {
        // upper-case needs an XSLT 2.0 processor. With the two items pen and ink, the template
        // gives items=2 and the text PEN, and by takes the value of the who parameter.
        String stylesheet = Files.writeString(dir.resolve("summary.xsl"),
                "<xsl:stylesheet version=\"2.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:o=\"urn:orders\">"
                + "<xsl:param name=\"who\"/><xsl:template match=\"/order\">"
                + "<o:summary by=\"{$who}\" items=\"{count(item)}\"><xsl:value-of select=\"upper-case(item[1])\"/></o:summary>"
                + "</xsl:template></xsl:stylesheet>").toString();
        // The stylesheet comes as a file path setting, and the parameter's name and value pair
        // fills xsl:param who, here giving by=ann.
        String out = ActivityHost.run(XMLTransformActivity.class.getName(),
                input("<input><xmlString>&lt;order&gt;&lt;item&gt;pen&lt;/item&gt;&lt;item&gt;ink&lt;/item&gt;&lt;/order&gt;</xmlString>"
                        + "<parameter><name>who</name><value>ann</value></parameter></input>"),
                "stylesheet=" + stylesheet, "inputOutputStyle=text");
        assertTrue(out.contains("&lt;o:summary xmlns:o=\"urn:orders\" by=\"ann\" items=\"2\"&gt;PEN&lt;/o:summary&gt;"), out);
    }

    @Test
    void aStylesheetThatIsMissingOrDoesNotCompileIsATransformFault() throws Exception {
        // No stylesheet setting and no stylesheet element are given, so the transform faults.
        String noStylesheet = ActivityHost.run(XMLTransformActivity.class.getName(),
                input("<input><xmlString>&lt;order/&gt;</xmlString></input>"), "inputOutputStyle=text");
        assertTrue(noStylesheet.startsWith("fault XMLTransformException"), noStylesheet);
        // This time the stylesheet is given inline in the input, but count( is never closed, so it
        // fails to compile.
        String broken = ActivityHost.run(XMLTransformActivity.class.getName(),
                input("<input><xmlString>&lt;order/&gt;</xmlString><stylesheet>&lt;xsl:stylesheet version=\"2.0\" "
                        + "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"&gt;&lt;xsl:template match=\"/\"&gt;"
                        + "&lt;xsl:value-of select=\"count(\"/&gt;&lt;/xsl:template&gt;&lt;/xsl:stylesheet&gt;</stylesheet></input>"),
                "inputOutputStyle=text");
        assertTrue(broken.startsWith("fault XMLTransformException"), broken);
    }
}

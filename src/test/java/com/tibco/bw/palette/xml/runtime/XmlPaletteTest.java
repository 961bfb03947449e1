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

    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    @Test
    void parseGivesTheElementOfTheStringAndRenderGivesItBackAsText() throws Exception {
        String parsed = ActivityHost.run(XMLParseActivity.class.getName(),
                input("<input><xmlString>&lt;order id=\"7\"&gt;&lt;item&gt;pen&lt;/item&gt;&lt;/order&gt;</xmlString></input>"));
        assertEquals("<order id=\"7\"><item>pen</item></order>", parsed);

        String rendered = ActivityHost.run(XMLRendererActivity.class.getName(), input(parsed), "outputStyle=text");
        assertTrue(rendered.startsWith("<ns0:xmlString xmlns:ns0=\"http://www.tibco.com/namespaces/tnt/plugins/renderxml\">"), rendered);
        assertTrue(rendered.contains("&lt;order id=\"7\"&gt;") && rendered.contains("&lt;item&gt;pen&lt;/item&gt;"), rendered);
    }

    @Test
    void malformedXmlIsAParseFault() throws Exception {
        String out = ActivityHost.run(XMLParseActivity.class.getName(),
                input("<input><xmlString>&lt;order&gt;&lt;item&gt;pen&lt;/order&gt;</xmlString></input>"));
        assertTrue(out.startsWith("fault XMLParseException"), out);
    }
}

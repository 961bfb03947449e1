package com.tibco.bw.palette.java.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaPaletteTest {

    private static final String ORDER = Order.class.getName();

    @TempDir
    Path dir;

    private String file(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text).toString();
    }

    private String invokeLabel(String quantity) throws Exception {
        String config = file("invoke.xmi", "<java:JavaMethod xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:java=\"http://ns.tibco.com/bw/palette/java\" className=\"" + ORDER + "\" methodName=\"label\""
                + " isStaticMethod=\"true\" methodReturn=\"string\"><methodParameter paramName=\"item\" paramType=\"java.lang.String\"/>"
                + "<methodParameter paramName=\"quantity\" paramType=\"int\"/></java:JavaMethod>");
        String input = file("input.xml", "<input><MethodParameters><Parameter1>pen</Parameter1><Parameter2>" + quantity
                + "</Parameter2></MethodParameters></input>");
        return ActivityHost.run(JavaInvokeActivity.class.getName(), config, input);
    }

    @Test
    void invokesAStaticMethodWithItsParameters() throws Exception {
        assertTrue(invokeLabel("3").contains("<MethodReturnValue xmlns=\"\">3 x pen</MethodReturnValue>"));
    }

    @Test
    void anExceptionOfTheInvokedMethodIsTheActivitysFault() throws Exception {
        String fault = invokeLabel("-1");
        assertTrue(fault.startsWith("fault ActivityFault: Method label threw java.lang.IllegalArgumentException"), fault);
    }

    @Test
    void convertsAConstructedObjectToXml() throws Exception {
        String output = ActivityHost.run(JavaToXMLActivity.class.getName(), "className=" + ORDER, "constructDeclaredClass=true",
                "--output-element={" + JavaToXMLActivity.packageToNamespace(ORDER) + "}Order");
        assertTrue(output.contains("<id xmlns=\"\">7</id><item xmlns=\"\">pen</item></ns2:Order>"), output);
    }

    @Test
    void convertsXmlToAnObjectReference() throws Exception {
        String output = ActivityHost.run(XMLToJavaActivity.class.getName(), file("in.xml", "<input><Order><id>3</id><item>ink</item></Order></input>"),
                "className=" + ORDER);
        assertTrue(output.contains("<" + ORDER + ">" + ORDER + "XMLToJava0</" + ORDER + ">"), output);
    }

    @Test
    void xmlOfAnotherElementIsAConversionFault() throws Exception {
        String fault = ActivityHost.run(XMLToJavaActivity.class.getName(), file("in.xml", "<input><Bill/></input>"), "className=" + ORDER);
        assertTrue(fault.startsWith("fault XMLToJavaConversionException: XML to Java conversion error") && fault.contains("Bill"), fault);
    }

    @Test
    void anUnknownClassStopsTheActivityAtInit() throws Exception {
        assertEquals("fault ActivityLifecycleFault: Class a.b.Nope not found: java.lang.ClassNotFoundException: a.b.Nope",
                ActivityHost.run(JavaToXMLActivity.class.getName(), "className=a.b.Nope"));
    }

    @Test
    void aProcessStarterRaisesItsEventAsAnObjectReference() throws Exception {
        String event = ActivityHost.run(JavaEventSourceRT.class.getName(), "className=" + OrderStarter.class.getName());
        assertTrue(event.contains("<javaObject xmlns=\"\">JavaEventSource"), event);
    }
}

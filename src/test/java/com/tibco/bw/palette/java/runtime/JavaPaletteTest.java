/*
 * Runs Java palette activities through ActivityHost.run, with the configuration written as files
 * in a per-test temporary folder. It covers Java Invoke on a static method of Order, Java To XML
 * and XML To Java on the same class, a Java event source, and Java Invoke on the shared instance
 * of a Java global instance resource. Most tests pass a class name or an XMI method model plus an
 * input XML file, then check the returned text or its leading fault line. The global instance test
 * builds its own OSGi framework with an empty module bundle, converts an EMF model of the resource
 * into the property map its factory expects, and hands the resulting object to two runs.
 */
package com.tibco.bw.palette.java.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.configuration.converter.sharedresource.EMFToPropertyBagConverter;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourceFactory;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourcePackage;
import com.tibco.bw.sharedresource.java.runtime.JavaGlobalInstanceResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

class JavaPaletteTest {

    /**
     * The class name used in every className attribute and in the XMI models.
     */
    private static final String ORDER = Order.class.getName();

    /**
     * An instance field, so each test method gets a fresh folder.
     */
    @TempDir
    Path dir;

    private String file(String name, String text) throws Exception {
        // Returns the written file's path as text, the form ActivityHost.run takes for
        // configuration and input.
        return Files.writeString(dir.resolve(name), text).toString();
    }

    private String invokeLabel(String quantity) throws Exception {
        // Declares label as static with a String item and an int quantity, in that order,
        // returning a string; the input fills Parameter1 and Parameter2 in the same order.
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
        // With quantity 3 and item pen, the test expects the return value 3 x pen.
        assertTrue(invokeLabel("3").contains("<MethodReturnValue xmlns=\"\">3 x pen</MethodReturnValue>"));
    }

    @Test
    void aDateThatTheMethodReturnsIsItsInstant() throws Exception {
        // Same static call with a date return type and a single string parameter.
        String config = file("invoke.xmi", "<java:JavaMethod xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:java=\"http://ns.tibco.com/bw/palette/java\" className=\"" + ORDER + "\" methodName=\"shippedAt\""
                + " isStaticMethod=\"true\" methodReturn=\"date\"><methodParameter paramName=\"instant\" paramType=\"java.lang.String\"/></java:JavaMethod>");
        String output = ActivityHost.run(JavaInvokeActivity.class.getName(), config,
                file("input.xml", "<input><MethodParameters><Parameter1>2026-12-16T21:05:30.250Z</Parameter1></MethodParameters></input>"));
        // the date's text is the method's instant, whatever the JVM's zone
        assertEquals(Instant.parse("2026-12-16T21:05:30.250Z"),
                OffsetDateTime.parse(output.replaceAll("(?s).*?<MethodReturnValue xmlns=\"\">([^<]*)<.*", "$1")).toInstant(), output);
    }

    @Test
    void anExceptionOfTheInvokedMethodIsTheActivitysFault() throws Exception {
        // A negative quantity is expected to make label throw, which the host reports as the
        // activity's fault line.
        String fault = invokeLabel("-1");
        assertTrue(fault.startsWith("fault ActivityFault: Method label threw java.lang.IllegalArgumentException"), fault);
    }

    @Test
    void convertsAConstructedObjectToXml() throws Exception {
        // constructDeclaredClass=true builds the object itself, and the output element lives in
        // the namespace that packageToNamespace derives from the class name.
        String output = ActivityHost.run(JavaToXMLActivity.class.getName(), "className=" + ORDER, "constructDeclaredClass=true",
                "--output-element={" + JavaToXMLActivity.packageToNamespace(ORDER) + "}Order");
        assertTrue(output.contains("<id xmlns=\"\">7</id><item xmlns=\"\">pen</item></ns2:Order>"), output);
    }

    @Test
    void convertsXmlToAnObjectReference() throws Exception {
        // The output is a reference name built from the class name, not the XML content.
        String output = ActivityHost.run(XMLToJavaActivity.class.getName(), file("in.xml", "<input><Order><id>3</id><item>ink</item></Order></input>"),
                "className=" + ORDER);
        assertTrue(output.contains("<" + ORDER + ">" + ORDER + "XMLToJava0</" + ORDER + ">"), output);
    }

    @Test
    void xmlOfAnotherElementIsAConversionFault() throws Exception {
        // An element other than Order is expected to give a conversion fault that names the
        // element.
        String fault = ActivityHost.run(XMLToJavaActivity.class.getName(), file("in.xml", "<input><Bill/></input>"), "className=" + ORDER);
        assertTrue(fault.startsWith("fault XMLToJavaConversionException: XML to Java conversion error") && fault.contains("Bill"), fault);
    }

    @Test
    void anUnknownClassStopsTheActivityAtInit() throws Exception {
        // The fault comes from initialisation, with the full ClassNotFoundException text.
        assertEquals("fault ActivityLifecycleFault: Class a.b.Nope not found: java.lang.ClassNotFoundException: a.b.Nope",
                ActivityHost.run(JavaToXMLActivity.class.getName(), "className=a.b.Nope"));
    }

    @Test
    void aProcessStarterRaisesItsEventAsAnObjectReference() throws Exception {
        // The event carries a javaObject reference whose text starts with JavaEventSource.
        String event = ActivityHost.run(JavaEventSourceRT.class.getName(), "className=" + OrderStarter.class.getName());
        assertTrue(event.contains("<javaObject xmlns=\"\">JavaEventSource"), event);
    }

    /**
     * Builds one EMF constructor parameter with its name, type and value as text.
     */
    private static JavaConstructorParameters parameter(String name, String type, String value) {
        JavaConstructorParameters parameter = JavasharedresourceFactory.eINSTANCE.createJavaConstructorParameters();
        parameter.setParamName(name);
        parameter.setParamType(type);
        parameter.setParamValue(value);
        return parameter;
    }

    @Test
    void invokesAMethodOnTheSharedInstanceOfAGlobalInstanceResource() throws Exception {
        // the node's framework, with the application module whose classes the resource loads
        Map<String, String> settings = new HashMap<String, String>();
        settings.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
        // Boot delegation of every package lets the resource load Counter from the test class path
        // through the parent loader.
        settings.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
        settings.put("osgi.parentClassloader", "app");
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(settings);
        framework.start();
        try {
            BundleContext bundles = framework.getBundleContext();
            new Activator().start(bundles);
            Manifest manifest = new Manifest();
            manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
            // Only bundle headers are set; the jar holds nothing but this manifest.
            manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
            manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "orders.module");
            manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
            ByteArrayOutputStream jar = new ByteArrayOutputStream();
            new JarOutputStream(jar, manifest).close();
            // Installed from the in-memory jar and started; its symbolic name and version are the
            // ones the configuration below names.
            bundles.installBundle("orders.module", new ByteArrayInputStream(jar.toByteArray())).start();

            // the resource's saved model, converted to the configuration that the engine gives its factory
            JavaGlobalInstance model = JavasharedresourceFactory.eINSTANCE.createJavaGlobalInstance();
            model.setClassName(Counter.class.getName());
            // Parameters are listed in constructor order, giving Counter("orders", 40).
            model.getJavaConstructorParameter().add(parameter("name", "string", "orders"));
            model.getJavaConstructorParameter().add(parameter("start", "int", "40"));
            NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
            resource.setName("orders.Counter");
            resource.setType(new QName(JavasharedresourcePackage.eNS_URI, "JavaGlobalInstance"));
            resource.setConfiguration(model);
            // The converter returns lists of property maps; the first map of the first list is
            // this resource's configuration.
            Map<String, Object> config = new EMFToPropertyBagConverter().convert(resource).values().iterator().next().get(0);
            config.put(".bundle.name", "orders.module");
            config.put(".bundle.version", "1.0.0");
            config.put(".deployment.name", "orders.application");
            config.put(".deployment.version", "1.0");
            // Unlike the HTTP tests, the handler is only initialised, then its descriptor supplies
            // the shared instance.
            ResourceDependencyHandler handler = new JavaGlobalInstanceResourceFactory()
                    .create(new BWSharedResourceContext(config, new BWSharedResourceLogger(config, JavaGlobalInstanceResourceFactory.class)));
            handler.init();
            // The key matches the javaGlobalInstance attribute of the method model below.
            Map<String, Object> resources = Map.of("orders.Counter", handler.getResourceReferenceDescriptor().getResource());

            // No isStaticMethod, so next is called on the instance held under orders.Counter.
            String invoke = file("counter.xmi", "<java:JavaMethod xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                    + " xmlns:java=\"http://ns.tibco.com/bw/palette/java\" className=\"" + Counter.class.getName() + "\" methodName=\"next\""
                    + " methodReturn=\"string\" javaGlobalInstance=\"orders.Counter\"/>");
            // Both runs share one Counter: next() pre-increments from 40, giving orders 41 and
            // then orders 42, which only a single instance can produce.
            String first = ActivityHost.run(resources, JavaInvokeActivity.class.getName(), invoke, file("in.xml", "<input/>"));
            String second = ActivityHost.run(resources, JavaInvokeActivity.class.getName(), invoke, file("in.xml", "<input/>"));
            assertTrue(first.contains(">orders 41</MethodReturnValue>"), first);
            assertTrue(second.contains(">orders 42</MethodReturnValue>"), second);
        } finally {
            // Stopped in finally, waiting at most ten seconds, so a failed assertion still shuts
            // the framework down.
            framework.stop();
            framework.waitForStop(10_000);
        }
    }
}

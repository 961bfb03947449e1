/*
 * Runs the palette's tag, attribute, element and event-frame activities end to end through
 * ActivityHost, against a native client library that buildTheClient compiles with gcc into the
 * shared temp folder; when that build fails, every test is skipped. Each test first gets a
 * connection map from connection, which starts the shared resource Activator over proxied OSGi
 * objects and lets PIServerConnectionResourceFactory create and start the connection under the
 * name plant. Helpers such as createPoint, oven, line and batches then seed the native server,
 * either through activities or through direct JNA calls to its define functions. run hands the
 * activity class, an input file, the output schema element and key=value settings to ActivityHost,
 * and the tests search the returned text for output fragments or a leading fault line. Each test
 * picks its own server name for the data it seeds.
 */
package com.tibco.bw.palette.pi.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.sun.jna.NativeLibrary;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.PiFactory;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The PI palette's tag definition and tag values activities in the activity host, on the connection that
 * PIServerConnectionResourceFactory makes, against the PI client's native stand-in (stubs/src/main/c/PINative.c),
 * built here with gcc into the test's folder; skipped when gcc is missing.
 */
class PIPaletteTest {

    /**
     * The path is relative, so tests must run from a working directory where both this schema and
     * stubs/src/main/c/PINative.c resolve; run appends #element to pick the output element inside
     * it.
     */
    private static final String SCHEMA = "277_design/src/main/resources/schema/adpi.xsd";

    @TempDir
    static Path dir;

    /**
     * Runs once before all tests. It compiles the native client into dir and adds dir to JNA's
     * search path for the library name PINative, so later loads of that name find libPINative.so
     * there.
     */
    @BeforeAll
    static void buildTheClient() throws Exception {
        Process gcc;
        try {
            // inheritIO sends gcc's diagnostics to the test console; the source path is resolved
            // against the working directory.
            gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", dir.resolve("libPINative.so").toString(),
                    "stubs/src/main/c/PINative.c").inheritIO().start();
        } catch (java.io.IOException e) {
            // start throws IOException when no gcc binary can be run; null lets the assumption
            // below abort the class instead of failing it.
            gcc = null;
        }
        // The && short-circuits, so waitFor runs only on a started process; a non-zero exit, such
        // as a compile error, also skips the tests rather than failing them.
        assumeTrue(gcc != null && gcc.waitFor() == 0, "gcc cannot build the PI client's stand-in");
        NativeLibrary.addSearchPath("PINative", dir.toString());
    }

    /** The connection made and started by its factory, in the module's bundle. */
    private static Map<String, Object> connection(String server) throws Exception {
        // Defaults the server type to the data archive; tests that need the AF side call the
        // two-argument form with "PI AF Server".
        return connection(server, "PI Data Archive");
    }

    /** The connection of that server type: its PI AF server has the data archive's name. */
    private static Map<String, Object> connection(String server, String serverType) throws Exception {
        // The proxy bundle answers only getSymbolicName and getVersion, and their values match the
        // .bundle.name and .bundle.version entries below; every other method returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(PIPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "plant.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // A new Activator is started on every call, with a context whose getBundles lists only
        // that bundle.
        new Activator().start((BundleContext) Proxy.newProxyInstance(PIPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // These are the configuration keys the factory is given; .name is the shared resource's
        // name, the same plant that keys the returned map and that activities name through
        // serverConnection=plant.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".bundle.name", "plant.module");
        config.put(".bundle.version", "1.0.0");
        config.put(".name", "plant");
        // The same name serves as both data and AF server, so an AF-type connection from the
        // two-argument form reaches the archive seeded under that name; passing an empty name is
        // how a test provokes the missing-server-name fault.
        config.put("piDataServerName", server);
        config.put("piDataSecurityType", "PI Trust");
        config.put("serverType", serverType);
        config.put("piAFServerName", server);
        config.put("piAFSecurityType", "Windows Integrated Authentication");
        config.put("testPiPoint", "sinusoid");
        config.put("piDataMaxRetries", 1);
        config.put("piDataRetryInterval", 10);
        PIServerConnectionResourceFactory factory = new PIServerConnectionResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        // The handler returned by create is stored on the context before start is called with that
        // same context.
        context.setDependencyHandler(factory.create(context));
        factory.start(context);
        Map<String, Object> resources = new HashMap<String, Object>();
        // The key plant is the value each activity's serverConnection=plant setting names.
        resources.put("plant", context.getSharedResourceInstance());
        return resources;
    }

    /**
     * Builds ActivityHost's arguments: the activity class name, the path of the input written to
     * input.xml, the output schema element, then the activity's key=value settings. It prints the
     * result so a failed assertion has its context on the console.
     */
    private static String run(Map<String, Object> resources, Class<?> activity, String output, String input, String... config)
            throws Exception {
        // Three fixed slots come first, and config is copied in from index 3.
        String[] args = new String[3 + config.length];
        args[0] = activity.getName();
        // Every call overwrites the same input.xml; listen's concurrent write is the only overlap,
        // and the listener reads listener.xmi instead.
        args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
        args[2] = "--output-schema=" + SCHEMA + "#" + output;
        System.arraycopy(config, 0, args, 3, config.length);
        String out = ActivityHost.run(resources, args);
        System.out.println(out);
        return out;
    }

    @Test
    void createAPointWriteItsValueAndReadItsSnapshot() throws Exception {
        Map<String, Object> resources = connection("plant1");
        // The upsert creates boiler.temp, so the summary counts one created point.
        String out = run(resources, AFTagDefinition.class, "adpiUpsertTags_output",
                "<input><tagList><item><pointName>boiler.temp</pointName><pointClass>classic</pointClass>"
                        + "<pointType>Float32</pointType><pointSource>L</pointSource></item></tagList></input>",
                "operation=upsertTags", "serverConnection=plant");
        assertTrue(out.contains("<pointsCreated>1</pointsCreated>"), out);
        // There are two items: boiler.temp exists and takes 81.5 at its timestamp, while
        // boiler.flow was never created and carries no timestamp. Only one point counts as
        // updated, and boiler.flow is still named by tagName.
        out = run(resources, AFTagValues.class, "adpiSetValues_output",
                "<input><tagList><item><name>boiler.temp</name><value>81.5</value><timestamp>2026-12-15T08:00:00</timestamp></item>"
                        + "<item><name>boiler.flow</name><value>3</value></item></tagList></input>",
                "operation=setTagValues", "serverConnection=plant");
        assertTrue(out.contains("<pointsUpdated>1</pointsUpdated>"), out);
        assertTrue(out.contains("<tagName>boiler.flow</tagName>"), out);
        // The Snapshot read returns the value and timestamp just written.
        out = run(resources, AFTagValues.class, "adpiGetValues_output",
                "<input><tagList><name>boiler.temp</name></tagList></input>", "operation=getTagValues", "valueType=Snapshot",
                "serverConnection=plant");
        assertTrue(out.contains("<name>boiler.temp</name><value>81.5</value>"), out);
        assertTrue(out.contains("<timestamp>2026-12-15T08:00:00</timestamp>"), out);
        // A second value, 82, is written at 09:00. The next history window runs from 07:00 to
        // 08:30, and asserting a list with exactly the 08:00 item of 81.5 also shows the 09:00
        // value is left out.
        run(resources, AFTagValues.class, "adpiSetValues_output", "<input><tagList><item><name>boiler.temp</name><value>82</value>"
                + "<timestamp>2026-12-15T09:00:00</timestamp></item></tagList></input>", "operation=setTagValues", "serverConnection=plant");
        out = run(resources, AFTagValues.class, "adpiGetTagHistory_output", "<input><tag>boiler.temp</tag>"
                + "<startTime>2026-12-15T07:00:00</startTime><endTime>2026-12-15T08:30:00</endTime><count/></input>",
                "operation=getTagValues", "valueType=ValueHistory", "serverConnection=plant");
        assertTrue(out.contains("<valueList><item><value>81.5</value><timestamp>2026-12-15T08:00:00</timestamp></item></valueList>"), out);
    }

    @Test
    void unknownPointsAndAMissingServerNameGiveTheActivitysFaults() throws Exception {
        // The same input is reused in two calls, and mill.speed is never created on plant2.
        String set = "<input><tagList><item><name>mill.speed</name><value>12</value></item></tagList></input>";
        // With an unknown point the activity starts, but building its output fails.
        String out = run(connection("plant2"), AFTagValues.class, "adpiSetValues_output", set, "operation=setTagValues",
                "serverConnection=plant");
        assertTrue(out.startsWith("fault PointNotFoundFault: The output cannot be built: Point is not exist in server"), out);
        // An empty server name fails at activity start, though still under PointNotFoundFault.
        out = run(connection(""), AFTagValues.class, "adpiSetValues_output", set, "operation=setTagValues",
                "serverConnection=plant");
        assertTrue(out.startsWith("fault PointNotFoundFault: Activity TagValues cannot start: Server Name is missing"), out);
        // An item with neither value nor binaryValue is rejected with the same fault type.
        out = run(connection("plant2"), AFTagValues.class, "adpiSetValues_output", "<input><tagList><item><name>mill.speed</name></item></tagList></input>",
                "operation=setTagValues", "serverConnection=plant");
        assertTrue(out.startsWith("fault PointNotFoundFault") && out.contains("tagValueInput.value or tagValueInput.binaryValue is required"), out);
    }

    /** The event source of the configuration, its events while a value is written to the point a second after it starts. */
    private static String listen(Map<String, Object> resources, Map<String, Object> archive, org.eclipse.emf.ecore.EObject config,
            Class<?> source, String output, String point) throws Exception {
        // The EMF configuration is saved as XMI in dir, and the host is given this file's path
        // where run passes an input file.
        Resource xmi = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("listener.xmi").toString()));
        xmi.getContents().add(config);
        // The file has to be saved before the host starts, since the host gets only its path.
        xmi.save(null);
        // The writer runs on the common pool and sleeps a second, so the value 640 arrives after
        // the listener below has started on this thread; writes go through archive, which can be a
        // different connection from the listener's.
        CompletableFuture<String> write = CompletableFuture.supplyAsync(() -> {
            try {
                Thread.sleep(1000);
                return run(archive, AFTagValues.class, "adpiSetValues_output", "<input><tagList><item><name>" + point + "</name><value>640</value>"
                        + "<timestamp>2026-12-16T06:00:00</timestamp></item></tagList></input>", "operation=setTagValues", "serverConnection=plant");
            } catch (Exception e) {
                // Returning the exception text instead of throwing lets the assertion below print
                // it as the failure message.
                return e.toString();
            }
        });
        // The --wait=5000 setting is well beyond the one-second delay before the write.
        String out = ActivityHost.run(resources, source.getName(), dir.resolve("listener.xmi").toString(),
                "--output-schema=" + SCHEMA + "#" + output, "serverConnection=plant", "--wait=5000");
        System.out.println(out);
        // This is checked after the listener returns, so a failed write shows as its own failure
        // rather than only as a missing event.
        assertTrue(write.get().contains("<pointsUpdated>1</pointsUpdated>"), write.get());
        return out;
    }

    /**
     * This is the same upsert as the first test, with the point's name filled in; its output is
     * not checked.
     */
    private static void createPoint(Map<String, Object> resources, String point) throws Exception {
        run(resources, AFTagDefinition.class, "adpiUpsertTags_output", "<input><tagList><item><pointName>" + point + "</pointName>"
                + "<pointClass>classic</pointClass><pointType>Float32</pointType><pointSource>L</pointSource></item></tagList></input>",
                "operation=upsertTags", "serverConnection=plant");
    }

    /**
     * The listener polls every 50 on kiln.temp. With registered set to false it faults at start,
     * as the second half of the listener test asserts.
     */
    private static TagEventChanges tagListener(boolean registered) {
        TagEventChanges listener = PiFactory.eINSTANCE.createTagEventChanges();
        listener.setPollingInterval(50);
        TagName name = PiFactory.eINSTANCE.createTagName();
        name.setName("kiln.temp");
        name.setRegistered(registered);
        listener.getListenTags().add(name);
        return listener;
    }

    @Test
    void theTagEventListenerTellsAValueWrittenToAListenedTag() throws Exception {
        Map<String, Object> resources = connection("plant3");
        createPoint(resources, "kiln.temp");
        // The same connection map serves both the listener and the writer.
        String out = listen(resources, resources, tagListener(true), AFTagEventListener.class, "adpiPubTagsChanges", "kiln.temp");
        assertTrue(out.contains("<serverName>plant3</serverName><tagList><item><name>kiln.temp</name><value>640</value>"
                + "<timestamp>2026-12-16T06:00:00</timestamp><isGood>true</isGood></item></tagList>"), out);
        // With the tag unregistered the source faults, but listen still asserts that the
        // background write succeeded, so the point must still exist.
        out = listen(resources, resources, tagListener(false), AFTagEventListener.class, "adpiPubTagsChanges", "kiln.temp");
        assertTrue(out.startsWith("fault PIActivityLifeCycleFault") && out.contains("No tag to listen to is registered"), out);
    }

    @Test
    void theAttributeEventListenerTellsAValueOfItsAttributesPoint() throws Exception {
        // archive is the data-archive connection used to seed press.force and write it.
        Map<String, Object> archive = connection("plant4");
        createPoint(archive, "press.force");
        // A direct JNA call into the native library maps attribute Force of element Mill\Press1 on
        // plant4 to point press.force on plant4.
        PINative.PINativeLib.JNA_NATIVE_LIB.getFunction("defineAFAttribute").invoke(new Object[] { "plant4", "Mill\\Press1", "Force", "plant4", "press.force" });
        AttributeEventChanges listener = PiFactory.eINSTANCE.createAttributeEventChanges();
        listener.setPollingInterval(50);
        AttributeName name = PiFactory.eINSTANCE.createAttributeName();
        // A listened name uses a backslash before the attribute, while the output's attributePath
        // uses a pipe.
        name.setName("Mill\\Press1\\Force");
        listener.getListenAttributes().add(name);
        // The listener runs on a second connection of AF server type under the same name, while
        // the write goes through archive.
        String out = listen(connection("plant4", "PI AF Server"), archive, listener, AFAttributeEventListener.class, "adpiPubAttributesChanges", "press.force");
        assertTrue(out.contains("<item><attributeName>Force</attributeName><attributeValue>640</attributeValue><attributeAction>Update</attributeAction>"
                + "<tagName>press.force</tagName><attributeElementName>Press1</attributeElementName><attributePath>Mill\\Press1|Force</attributePath>"
                + "<attributeChangedTimestamp>2026-12-16T06:00:00</attributeChangedTimestamp></item>"), out);
        // Renaming the same EObject changes what listen saves next; Speed was never defined, so no
        // attribute is found.
        name.setName("Mill\\Press1\\Speed");
        out = listen(connection("plant4", "PI AF Server"), archive, listener, AFAttributeEventListener.class, "adpiPubAttributesChanges", "press.force");
        assertTrue(out.startsWith("fault PIActivityLifeCycleFault") && out.contains("None of the AF attributes to listen to is found"), out);
    }

    /** A point of the data archive with three values, and the AF attribute Line\\Oven1|Temp whose values are the point's. */
    private static Map<String, Object> oven(String server) throws Exception {
        Map<String, Object> archive = connection(server);
        createPoint(archive, "oven.temp");
        PINative.PINativeLib.JNA_NATIVE_LIB.getFunction("defineAFAttribute").invoke(new Object[] { server, "Line\\Oven1", "Temp", server, "oven.temp" });
        // Three values an hour apart: 60 at 08:00, 65 at 09:00 and 70 at 10:00. The searches
        // report the latest, 70, as the attribute's value.
        run(archive, AFTagValues.class, "adpiSetValues_output", "<input><tagList>"
                + "<item><name>oven.temp</name><value>60</value><timestamp>2026-12-16T08:00:00</timestamp></item>"
                + "<item><name>oven.temp</name><value>65</value><timestamp>2026-12-16T09:00:00</timestamp></item>"
                + "<item><name>oven.temp</name><value>70</value><timestamp>2026-12-16T10:00:00</timestamp></item></tagList></input>",
                "operation=setTagValues", "serverConnection=plant");
        // Returns a new AF-type connection under the same server name.
        return connection(server, "PI AF Server");
    }

    /**
     * Reads the history of an attribute of element Oven1 under root Line; range carries the raw
     * start, end, count and direction elements.
     */
    private static String history(Map<String, Object> af, String attribute, String range) throws Exception {
        return run(af, AFAttributeValuesRpc.class, "adpiGetAfAttributeHistory_output", "<input><elementSearchRoot>Line</elementSearchRoot>"
                + "<elementName>Oven1</elementName><attributeName>" + attribute + "</attributeName>" + range + "</input>",
                "operation=getTagValues", "valueType=ValueHistory", "serverConnection=plant");
    }

    @Test
    void theAttributeSearchFindsTheAttributeAndItsValueHistoryIsReadByTimeAndCount() throws Exception {
        Map<String, Object> af = oven("plant5");
        // The wildcard Te* matches Temp, and the search reports its latest value, 70 at 10:00.
        String out = run(af, AFMetaDataSearchAsync.class, "adpiSearchAttributes_output",
                "<input><elementSearchRoot>Line</elementSearchRoot><attributeName>Te*</attributeName></input>",
                "operation=searchAttributes", "serverConnection=plant");
        assertTrue(out.contains("<attributeCount>1</attributeCount><attributeList><attribute><attributeName>Temp</attributeName>"
                + "<attributeValue>70</attributeValue><timestamp>2026-12-16T10:00:00</timestamp><tagName>oven.temp</tagName>"), out);
        assertTrue(out.contains("<elementPath>Line\\Oven1</elementPath>"), out);
        // The 08:30 to 10:30 window holds 65 then 70, and each item carries the element name and
        // the pipe-separated path.
        out = history(af, "Temp", "<startTime>2026-12-16T08:30:00</startTime><endTime>2026-12-16T10:30:00</endTime><count/>");
        assertTrue(out.contains("<valueList><item><tagName>oven.temp</tagName><value>65</value><timestamp>2026-12-16T09:00:00</timestamp>"
                + "<elementName>Oven1</elementName>"), out);
        assertTrue(out.contains("<attributePath>Line\\Oven1|Temp</attributePath></item><item><tagName>oven.temp</tagName><value>70</value>"), out);
        // With no end time, a count of 2 and isForward false, the read goes back from 09:30 and
        // yields 65 at 09:00 and then 60, never the later 70.
        out = history(af, "Temp", "<startTime>2026-12-16T09:30:00</startTime><count>2</count><isForward>false</isForward>");
        assertTrue(out.contains("<value>65</value><timestamp>2026-12-16T09:00:00</timestamp>") && out.contains("<value>60</value>")
                && !out.contains("<value>70</value>"), out);
    }

    @Test
    void anUnknownAttributeOrNoValueInTheRangeGiveTheActivitysFaults() throws Exception {
        Map<String, Object> af = oven("plant6");
        // Speed is not an attribute of Oven1, and the expected message keeps the double space
        // after the attribute's description.
        String out = history(af, "Speed", "<startTime>2026-12-16T08:30:00</startTime><endTime>2026-12-16T10:30:00</endTime><count/>");
        assertTrue(out.startsWith("fault AFActivityFault") && out.contains("AF attribute Element:{Root:'Line' Name:'Oven1'} Name:'Speed'  is not found"), out);
        // This window lies after all three values, so it holds none of them.
        out = history(af, "Temp", "<startTime>2026-12-17T00:00:00</startTime><endTime>2026-12-17T10:00:00</endTime><count/>");
        assertTrue(out.startsWith("fault AFActivityFault") && out.contains("No value of the AF attribute is kept there"), out);
        // A search with no match is not a fault: the output has its header and no attributeList.
        out = run(af, AFMetaDataSearchAsync.class, "adpiSearchAttributes_output",
                "<input><elementSearchRoot>Line</elementSearchRoot><attributeName>Speed</attributeName></input>",
                "operation=searchAttributes", "serverConnection=plant");
        assertTrue(out.contains("</responseHeader>") && !out.contains("attributeList"), out);
    }

    /** The elements Line, Line\\Oven1 and its Burner, and Line\\Oven2 (both ovens of the template Oven) beside the oven's attribute. */
    private static Map<String, Object> line(String server) throws Exception {
        Map<String, Object> af = oven(server);
        // Elements are defined parents first; only the two ovens get the template Oven, and the
        // others get an empty one.
        for (String path : new String[] { "Line", "Line\\Oven1", "Line\\Oven1\\Burner", "Line\\Oven2" }) {
            PINative.PINativeLib.JNA_NATIVE_LIB.getFunction("defineAFElement").invoke(new Object[] { server, path,
                    path.endsWith("Oven1") || path.endsWith("Oven2") ? "Oven" : "", "", "" });
        }
        return af;
    }

    /**
     * Puts the search operation and connection ahead of config. Any extra setting (tests pass only
     * isGetAttributesEnabled) switches the output to the with-attributes element.
     */
    private static String elements(Map<String, Object> af, String input, String... config) throws Exception {
        // The two extra slots hold the fixed settings, and config is copied in from index 2.
        String[] args = new String[config.length + 2];
        args[0] = "operation=searchElements";
        args[1] = "serverConnection=plant";
        System.arraycopy(config, 0, args, 2, config.length);
        return run(af, AFMetaDataSearchAsync.class, config.length > 0 ? "adpiSearchElementsWithAttributes_output" : "adpiSearchElements_output",
                "<input>" + input + "</input>", args);
    }

    @Test
    void theElementSearchesFindTheElementsUnderTheRootWithTheirAttributes() throws Exception {
        Map<String, Object> af = line("plant8");
        // Under root Line with descendants fetched, Oven1, Burner and Oven2 make three, and the
        // list opens with Oven1 and its GUID.
        String out = elements(af, "<elementSearchRoot>Line</elementSearchRoot>");
        assertTrue(out.contains("<elementCount>3</elementCount><elementList><element><value>Oven1</value><elementGUID>"), out);
        assertTrue(out.contains("<element><value>Burner</value>"), out);
        // fetchAllDescendants false with template Ov* keeps the two direct children that use
        // template Oven, so Burner drops out.
        out = elements(af, "<elementSearchRoot>Line</elementSearchRoot><fetchAllDescendants>false</fetchAllDescendants><templateName>Ov*</templateName>");
        assertTrue(out.contains("<elementCount>2</elementCount>") && out.contains("Oven2</value>") && !out.contains("Burner"), out);
        // The named search with attributes lists Oven1's single attribute, Temp, with its latest
        // value of 70.
        out = elements(af, "<elementSearchRoot>Line</elementSearchRoot><elementName>Oven1</elementName>", "isGetAttributesEnabled=true");
        assertTrue(out.contains("<elementCount>1</elementCount>") && out.contains("<attributeCount>1</attributeCount><elementAttributeList><attribute>"
                + "<attributeName>Temp</attributeName><attributeValue>70</attributeValue><tagName>oven.temp</tagName>"), out);
        // Here the attribute path is full, prefixed with \\ and the server name, unlike the
        // history output's Line\Oven1|Temp.
        assertTrue(out.contains("<attributePath>\\\\plant8\\Line\\Oven1|Temp</attributePath></attribute></elementAttributeList></element>"), out);
        // Door's parent Oven1 is not the element sorted just before it (Burner): it still nests under Oven1, in both searches.
        PINative.PINativeLib.JNA_NATIVE_LIB.getFunction("defineAFElement").invoke(new Object[] { "plant8", "Line\\Oven1\\Door", "", "", "" });
        // The plain search and the search with attributes are checked for the same nesting.
        for (String found : new String[] { elements(af, "<elementSearchRoot>Line</elementSearchRoot>"),
                elements(af, "<elementSearchRoot>Line</elementSearchRoot>", "isGetAttributesEnabled=true") }) {
            // Between Door and Oven2 the text must close two elements, Door's and then Oven1's,
            // which shows Door nested in Oven1; if either name were missing, indexOf would give -1
            // and substring would throw.
            assertTrue(found.substring(found.indexOf("<value>Door</value>"), found.indexOf("<value>Oven2</value>")).contains("</element></element>"), found);
        }
    }

    @Test
    void anUnknownRootGivesTheElementSearchsFaultAndNoMatchOnlyTheHeader() throws Exception {
        Map<String, Object> af = line("plant9");
        // Kiln was never defined, so looking up the root faults.
        String out = elements(af, "<elementSearchRoot>Kiln</elementSearchRoot>");
        assertTrue(out.startsWith("fault AFActivityFault") && out.contains("The AF elements cannot be searched: Element Kiln is not found"), out);
        // No element matches Press*, so even with attributes enabled the output holds only the
        // header.
        out = elements(af, "<elementSearchRoot>Line</elementSearchRoot><elementName>Press*</elementName>", "isGetAttributesEnabled=true");
        assertTrue(out.contains("</responseHeader>") && !out.contains("elementList"), out);
    }

    /** The event frames Batch1 (08:00 to 10:00 on Line\\Oven1) with its child Heating, and Batch2 on Line\\Oven2 from 11:00, in progress. */
    private static Map<String, Object> batches(String server) throws Exception {
        Map<String, Object> af = line(server);
        // The native function is looked up once and invoked three times.
        com.sun.jna.Function define = PINative.PINativeLib.JNA_NATIVE_LIB.getFunction("defineAFEventFrame");
        // Batch1 runs from 08:00 to 10:00 on Line\Oven1, with template Baking and category Batch,
        // as the search output later echoes.
        define.invoke(new Object[] { server, "Batch1", "2026-12-16T08:00:00", "2026-12-16T10:00:00", "Line\\Oven1", "Baking", "Batch" });
        // The child path is Batch1\Heating, from 08:00 to 09:00, with an empty template and
        // category.
        define.invoke(new Object[] { server, "Batch1\\Heating", "2026-12-16T08:00:00", "2026-12-16T09:00:00", "Line\\Oven1", "", "" });
        // An empty end time leaves Batch2 in progress.
        define.invoke(new Object[] { server, "Batch2", "2026-12-16T11:00:00", "", "Line\\Oven2", "Baking", "Batch" });
        return af;
    }

    private static String frames(Map<String, Object> af, String input) throws Exception {
        return run(af, AFEventFrameSearchAsync.class, "adpiSearchEventFrame_output", "<input>" + input + "</input>",
                "operation=searchEventFrames", "serverConnection=plant");
    }

    @Test
    void theEventFrameSearchFindsTheFramesInTheTimeRangeWithTheirChildren() throws Exception {
        Map<String, Object> af = batches("plant10");
        // For Active Between 07:00 and 09:30, Batch1 (08:00 to 10:00) and its child Heating (08:00
        // to 09:00) overlap the window, while Batch2, from 11:00, does not.
        String out = frames(af, "<startTime>2026-12-16T07:00:00</startTime><endTime>2026-12-16T09:30:00</endTime><searchMode>Active Between</searchMode>");
        assertTrue(out.contains("<eventFrameList><eventFrames><eventFrameName>Batch1</eventFrameName><eventFrameStartTime>2026-12-16T08:00:00</eventFrameStartTime>"
                + "<eventFrameEndTime>2026-12-16T10:00:00</eventFrameEndTime><eventFramePath>\\\\plant10\\EventFrames[Batch1]</eventFramePath>"
                + "<eventFrameTemplate>Baking</eventFrameTemplate><eventFrameCategories>Batch</eventFrameCategories><eventFrameReferenceElements><referenceElement>"
                + "<referenceElementName>Oven1</referenceElementName><referenceElementTemplate>Oven</referenceElementTemplate></referenceElement>"), out);
        assertTrue(out.contains("<eventFrames><eventFrameName>Heating</eventFrameName>") && !out.contains("Batch2"), out);
        // For Starting After 07:00, in progress, on elements matching Oven*, Batch1 has already
        // ended, so only Batch2 remains.
        out = frames(af, "<startTime>2026-12-16T07:00:00</startTime><searchMode>Starting After</searchMode><inProgress>true</inProgress>"
                + "<elementName>Oven*</elementName>");
        assertTrue(out.contains("<eventFrameName>Batch2</eventFrameName>") && !out.contains("Batch1"), out);
    }

    @Test
    void aStartAfterTheEndGivesTheEventFrameSearchsFaultAndNoMatchOnlyTheHeader() throws Exception {
        Map<String, Object> af = batches("plant11");
        // A start of 09:30 after an end of 07:00 is rejected with PIPluginException.
        String out = frames(af, "<startTime>2026-12-16T09:30:00</startTime><endTime>2026-12-16T07:00:00</endTime><searchMode>Active Between</searchMode>");
        assertTrue(out.startsWith("fault PIPluginException") && out.contains("The start time has to be before the end time"), out);
        // Batch9 does not exist, and no match gives only the header.
        out = frames(af, "<startTime>2026-12-16T07:00:00</startTime><endTime>2026-12-16T09:30:00</endTime><searchMode>Active Between</searchMode>"
                + "<eventFrameName>Batch9</eventFrameName>");
        assertTrue(out.contains("</responseHeader>") && !out.contains("eventFrameList"), out);
    }

    /**
     * Derives the output element from the operation name: registerAttribute becomes
     * adpiRegisterAttributes_output and unregisterAttribute becomes
     * adpiUnregisterAttributes_output.
     */
    private static String sign(Map<String, Object> af, String operation, String attribute) throws Exception {
        return run(af, AFAttributeRegistrationRpc.class, "adpi" + operation.substring(0, 1).toUpperCase() + operation.substring(1) + "s_output",
                "<input><attributeNamesList><item><attributeName>" + attribute + "</attributeName></item></attributeNamesList></input>",
                "operation=" + operation, "serverConnection=plant");
    }

    @Test
    void theAttributeRegistrationSignsTheAttributeUpAndOffAndAnUnknownOneGivesItsFault() throws Exception {
        Map<String, Object> af = oven("plant7");
        // The registration echoes the attribute in pipe form, with exceptionType -1 and an empty
        // message.
        String out = sign(af, "registerAttribute", "Line\\Oven1\\Temp");
        assertTrue(out.contains("<attributeRegisterCount>1</attributeRegisterCount><exceptionType>-1</exceptionType><exceptionMessage></exceptionMessage>"
                + "<attributeNamesList><item><attributeName>Line\\Oven1|Temp</attributeName></item></attributeNamesList>"), out);
        // Unregistering accepts a wildcard: T* matches Temp.
        out = sign(af, "unregisterAttribute", "Line\\Oven1\\T*");
        assertTrue(out.contains("<attributeUnRegisterCount>1</attributeUnRegisterCount>") && out.contains("<attributeName>Line\\Oven1|Temp</attributeName>"), out);
        // Speed is not an attribute of Oven1, so registering it faults.
        out = sign(af, "registerAttribute", "Line\\Oven1\\Speed");
        assertTrue(out.startsWith("fault AFActivityFault") && out.contains("No AF attribute is found for the given input"), out);
    }
}

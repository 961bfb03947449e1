/*
 * Runs the file adapter's serializer and parser through the activity host against a files
 * configuration. Each test builds that configuration from a plain property map and hands it to the
 * host under the resource name "orders". Each configuration holds a write record "Order" and a
 * read record "OrderIn" with the same two comma-delimited fields, id and then item, and the field
 * helpers let a test swap in a typed or width-limited id. serialize writes an XML input file and
 * returns the text of the output file. parse places a CSV file in an input folder and returns the
 * events the poller raised as one string. The bundle set up once before all tests has to be in
 * place before any configuration is made.
 */
package com.tibco.bw.palette.fileplugin.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAProgressfile;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FileParserEventSource;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.FileSerializerActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.fileplugin.runtime.FilesConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The file adapter's serializer and parser in the activity host, on a files configuration that its
 * shared resource factory makes from the configuration the engine hands it: one record of two
 * comma-delimited fields, written to and read from temporary folders.
 */
class FilePluginPaletteTest {

    /**
     * JUnit gives each test a fresh directory here, so the folders and files that one test creates
     * are not seen by the next.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void startFramework() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(FilePluginPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The context proxy answers getBundles with that one bundle and every other call with
        // null. The bundle proxy answers only getSymbolicName and getVersion, with "orders.module"
        // and 1.0.0, the same values the configurations carry as .bundle.name and .bundle.version.
        new Activator().start((BundleContext) Proxy.newProxyInstance(FilePluginPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    /**
     * Builds one field description as the configuration map carries it: a string at the given
     * position (id at 0, item at 1), precision 0, width -1, no sign, no scientific notation, no
     * upper-casing, and use set true. Each call returns a new map, so the four-argument overload
     * can change it without touching other fields.
     */
    private static Map<String, Object> field(String name, int position) {
        Map<String, Object> field = new HashMap<String, Object>();
        field.put("name", name);
        field.put("dataType", "string");
        field.put("position", position);
        field.put("precision", 0);
        field.put("width", -1);
        field.put("scientificNotation", false);
        field.put("showSign", false);
        field.put("upperCase", false);
        field.put("use", true);
        return field;
    }

    /** The files configuration: an "Order" record to write and one to read, both id,item. */
    private static Object filesConfiguration() throws Exception {
        // Uses a plain string id at position 0, which is the same field the first serializer and
        // parser tests pass in explicitly.
        return filesConfiguration(field("id", 0));
    }

    /** The same configuration, with the given id field in both records. */
    private static Object filesConfiguration(Map<String, Object> id) throws Exception {
        // The write record, picked by the serializer's objectPicker=Order, is a manually defined
        // delimited schema with a comma delimiter.
        Map<String, Object> write = new HashMap<String, Object>();
        write.put("name", "Order");
        write.put("uid", "w1");
        write.put("schemaType", "WRITE_MANUAL");
        write.put("parseType", "Delimited");
        write.put("delimiter", ",");
        write.put("isClassic", false);
        // The same id map goes into both records. List.of makes the list immutable and throws on a
        // null id.
        write.put("attributesList", List.of(id, field("item", 1)));
        // The read record, picked by the parser's objectPicker=OrderIn, is a delimited read schema
        // identified by its number of fields, with blanks left unstripped.
        Map<String, Object> read = new HashMap<String, Object>();
        read.put("name", "OrderIn");
        read.put("uid", "r1");
        read.put("schemaType", "READ_DELIMITED");
        read.put("delimiter", ",");
        read.put("repeatingDelimiter", false);
        read.put("identifierType", "Number of Fields");
        read.put("stripBlanks", false);
        read.put("attributesList", List.of(id, field("item", 1)));
        // The resource's own properties. .name "orders" matches the key the host gets and the
        // sharedSchemaResource value, and the bundle name and version match the module bundle the
        // framework proxy reports.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "orders");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("uid", "files1");
        config.put("manualMode", true);
        config.put("uploadMode", false);
        config.put("schemaList", List.of(write, read));
        FilesConfigurationResourceFactory factory = new FilesConfigurationResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        // The handler is set back on the context before its descriptor is asked for the resource.
        // That resource object is what the host receives.
        context.setDependencyHandler(handler);
        return handler.getResourceReferenceDescriptor().getResource();
    }

    private Path folder(String name) throws Exception {
        // createDirectories returns the path even when the folder already exists, so asking for
        // the same folder twice does not fail.
        return Files.createDirectories(dir.resolve(name));
    }

    /** Writes the given Order records on a configuration with the given id field, and returns the output file. */
    private String serialize(Map<String, Object> id, String orders) throws Exception {
        // The records are wrapped in input and body elements and written to input.xml, and the
        // host takes that file's path as the activity input.
        String input = Files.writeString(dir.resolve("input.xml"), "<input><body>" + orders + "</body></input>").toString();
        // The file goes to out/orders.csv, overwritten on each run, in UTF-8 with UNIX line ends.
        // That is why the expected text ends each record with a bare \n.
        String out = ActivityHost.run(Map.of("orders", filesConfiguration(id)), FileSerializerActivity.class.getName(), input,
                "sharedSchemaResource=orders", "objectPicker=Order", "fileName=orders.csv",
                "wipCreationMode=One job per file", "outputCreationMode=Overwrite (always creates new file)",
                "workingDirectory=" + folder("work"), "outputDirectory=" + folder("out"), "errorDirectory=" + folder("error"),
                "progressDirectory=" + folder("progress"), "endOfLine=UNIX", "fileContentEncoding=UTF-8", "appendType=None");
        // The serializer yields no output document, which the host reports as "no output". Any
        // other result, such as a fault, fails here before the output file is read.
        assertEquals("no output", out);
        return Files.readString(dir.resolve("out/orders.csv"));
    }

    /** Polls an input folder holding orders.csv with the given lines, on a configuration with the given id field, and returns the events. */
    private String parse(Map<String, Object> id, String lines) throws Exception {
        Path in = folder("in");
        // The file is written before the host starts the poller, so it is already in the folder on
        // the first poll.
        Files.writeString(in.resolve("orders.csv"), lines);
        // Polls the in folder for orders.csv every 100 ms, with one job per file, and moves the
        // file to done afterwards. The events raised within the host's --wait of 5000 come back as
        // one string.
        return ActivityHost.run(Map.of("orders", filesConfiguration(id)), FileParserEventSource.class.getName(),
                "SharedSchemaResource=orders", "objectPicker=OrderIn", "inputDirectory=" + in, "inputFileName=orders.csv",
                "recognitionMethod=By File Name", "pollingInterval=100", "jobOutputGeneration=File Based",
                "workingDirectory=" + folder("work"), "completionDirectory=" + folder("done"), "progressDirectory=" + folder("progress"),
                "postProcessing=Move", "endOfLine=System", "fileContentEncoding=UTF-8", "--wait=5000");
    }

    @Test
    void serializerWritesTheRecordsToTheOutputFile() throws Exception {
        // Two Order elements become two lines, each with its fields in position order joined by
        // the comma delimiter, for example 7 and pen becoming "7,pen".
        assertEquals("7,pen\n8,ink\n", serialize(field("id", 0),
                "<Order><id>7</id><item>pen</item></Order><Order><id>8</id><item>ink</item></Order>"));
    }

    @Test
    void parserPollsTheInputFolderAndRaisesTheFileRecords() throws Exception {
        String events = parse(field("id", 0), "7,pen\n8,ink\n");
        // The events string is also the assertion message, so a failure shows what was actually
        // raised.
        assertTrue(events.contains("<body><OrderIn><id>7</id><item>pen</item></OrderIn><OrderIn><id>8</id><item>ink</item></OrderIn></body>"),
                events);
        // the poller takes the file out of the input folder
        assertTrue(!Files.exists(dir.resolve("in/orders.csv")));
    }

    @Test
    void serializerWithAnUnknownRecordFailsToStart() throws Exception {
        // Invoice names neither record in the schema list, which holds only Order and OrderIn. No
        // input file is passed and only the three folders are set, and the host reports the
        // serializer's lifecycle fault.
        String out = ActivityHost.run(Map.of("orders", filesConfiguration()), FileSerializerActivity.class.getName(),
                "sharedSchemaResource=orders", "objectPicker=Invoice", "fileName=orders.csv",
                "workingDirectory=" + folder("work"), "outputDirectory=" + folder("out"), "errorDirectory=" + folder("error"));
        assertTrue(out.startsWith("fault FileSerializerActivityLifecycleFault"), out);
    }

    /**
     * A variant of field for typed ids: the same defaults, with the given data type and width
     * replacing "string" and -1.
     */
    private static Map<String, Object> field(String name, int position, String dataType, int width) {
        Map<String, Object> field = field(name, position);
        field.put("dataType", dataType);
        field.put("width", width);
        return field;
    }

    @Test
    void serializerWritesAnUnsignedByteAboveTheSignedRange() throws Exception {
        // 200 is above the signed byte maximum of 127, and the ui1 field must write it back
        // unchanged.
        assertEquals("200,pen\n", serialize(field("id", 0, "ui1", -1), "<Order><id>200</id><item>pen</item></Order>"));
    }

    @Test
    void serializerKeepsAnIntegerNarrowerThanItsUnpaddedWidth() throws Exception {
        // The i4 field has width 5, while 42 has only two digits. The expected text carries no
        // padding, so the width must not widen the written value.
        assertEquals("42,pen\n", serialize(field("id", 0, "i4", 5), "<Order><id>42</id><item>pen</item></Order>"));
    }

    @Test
    void parserReadsAnUnsignedByteAboveTheSignedRange() throws Exception {
        String events = parse(field("id", 0, "ui1", -1), "200,pen\n");
        // The same value in the other direction: "200" read through a ui1 field must come out as
        // 200 in the event.
        assertTrue(events.contains("<OrderIn><id>200</id><item>pen</item></OrderIn>"), events);
    }

    @Test
    void parserProgressFileKeepsAFileNameWithSpaces() throws Exception {
        // The path holds a space, which the progress file has to round-trip intact.
        String name = dir.resolve("my orders.csv").toString();
        FAProgressfile saved = new FAProgressfile();
        saved.setNeedPrg(true);
        saved.setPrgfilename(dir.resolve("orders.prg").toString());
        saved.setCurrentprocessfile(name);
        saved.setStartPos(12);
        // save2file writes the current file name and start position 12 to orders.prg, and needPrg
        // plus the .prg path are set before it.
        saved.save2file();
        // A second, fresh instance with the same flag and path reads the file back, so the values
        // can only reach it through orders.prg.
        FAProgressfile loaded = new FAProgressfile();
        loaded.setNeedPrg(true);
        loaded.setPrgfilename(dir.resolve("orders.prg").toString());
        loaded.loadfromlocal();
        assertEquals(name, loaded.getCurrentprocessfile());
        assertEquals(12, loaded.getStartPos());
    }
}

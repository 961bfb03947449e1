// Stand-in for the engine's process host (the process engine that creates, configures and runs palette activities
// and event sources is not rebuilt): runs one activity or event source of a palette, once, and prints what it gives.
package com.tibco.bw.runtime.host;

import com.tibco.bw.core.runtime.bx.HostActivityConfigurator;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.impl.SchedulerAbstractFactoryImpl;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.Fault;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * java com.tibco.bw.runtime.host.ActivityHost ACTIVITY_CLASS [CONFIG.xmi] [INPUT.xml] [attribute=value ...]
 *     [--events=N] [--wait=MILLISECONDS] [--activator=BUNDLE_ACTIVATOR_CLASS ...] [--keep]
 *     [--output-element={NAMESPACE}NAME] [--group=GROUP_TYPE] [--input-schema=FILE.xsd] [--output-schema=FILE.xsd]
 *     [--module-schema=FILE.xsd ...] [--module=DIR] [--repeat-while-false=NAME] [--then ...]
 * The configuration is the palette's model object of the activity's @Property field: read from the XMI file, or
 * made by the palette's factory, then given the attribute values (an activity without that field gets none). An
 * event source runs until it has raised N events (1) or waited the given time (10000 ms) for the next one. The
 * activators named, and the Activator of the activity's package, start once in the host's OSGi framework (Equinox),
 * as the bundles that the activity uses start in the engine's; the engine's scheduler service is registered there.
 * With --keep the activity stays deployed after its run (it is not destroyed), as in an application that goes on,
 * so that what it leaves open serves the activities run after it in the same JVM; an event source is stopped, not
 * destroyed, so that the jobs of its events can still answer through it (a reply to a request).
 * The output type holds the named element, where the activity reads it from its output schema.
 * The input and output types are the first global element of the schema files given, where the activity reads them;
 * the typed context knows the input schema's types, and an input element is of the type that its xsi:type names.
 * A schema file given as FILE.xsd#NAME gives its global element of that name instead.
 * The module's schema files give their global elements by name to the activity that looks them up in its module.
 * The module's folder gives its files (a schema the design made in it) by their path in the module.
 * An activity runs inside a group of the given type (a palette's transaction group) when one is named.
 * Activities whose arguments stand apart by --then run one after another in one job, as a process's activities do:
 * they share the job's process resources (a claim check that one leaves serves the next), and the job gives the
 * last one's output, or the first fault. An input file FILE.xsl is the activity's input bindings: the stylesheet maps
 * the latest output that the job gave (an activity without output hands on the one before it) to the input.
 * With --repeat-while-false=NAME the activity runs as a loop's body, once more while its output's NAME element reads
 * false (a repeat-until loop on that element); the job goes on with the last iteration's output.
 */
public class ActivityHost {

    public static void main(String[] args) throws Exception {
        try {
            System.out.println(run(args));
        } finally {
            // the command ends when its work is printed, as the engine shuts down: its framework stops
            if (framework != null) {
                framework.stop();
                framework.waitForStop(10000);
            }
        }
        // and the threads that the activities leave behind (their pools) do not hold the JVM
        System.exit(0);
    }

    /** Runs the activity and returns its output XML, "no output", or "fault CLASS: MESSAGE"; an event source's events, one a line. */
    public static String run(String... args) throws Exception {
        return run(Collections.<String, Object>emptyMap(), args);
    }

    /** As run(args), with the shared resources that the configuration names, by their property names. */
    public static String run(Map<String, Object> resources, String... args) throws Exception {
        return run(resources, new HashMap<String, Object>(), null, args);
    }

    /** Runs the first activity of the job's arguments, then the rest of the job on its process resources; previous is the job's latest output. */
    private static String run(Map<String, Object> resources, Map<String, Object> job, String previous, String... jobArgs) throws Exception {
        int then = java.util.Arrays.asList(jobArgs).indexOf("--then");
        String[] args = then < 0 ? jobArgs : java.util.Arrays.copyOf(jobArgs, then);
        String configFile = null;
        String inputFile = null;
        String outputElement = null;
        int events = 1;
        long wait = 10000;
        boolean keep = false;
        String group = null;
        String inputSchema = null;
        String outputSchema = null;
        String repeatWhileFalse = null;
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        java.util.List<String> moduleSchemas = new java.util.ArrayList<String>();
        String moduleFolder = null;
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            if (arg.equals("--keep")) {
                keep = true;
            } else if (arg.startsWith("--activator=")) {
                startActivator(arg.substring(12));
            } else if (arg.startsWith("--events=")) {
                events = Integer.parseInt(arg.substring(9));
            } else if (arg.startsWith("--output-element=")) {
                outputElement = arg.substring(17);
            } else if (arg.startsWith("--input-schema=")) {
                inputSchema = arg.substring(15);
            } else if (arg.startsWith("--output-schema=")) {
                outputSchema = arg.substring(16);
            } else if (arg.startsWith("--module-schema=")) {
                moduleSchemas.add(arg.substring(16));
            } else if (arg.startsWith("--module=")) {
                moduleFolder = arg.substring(9);
            } else if (arg.startsWith("--repeat-while-false=")) {
                repeatWhileFalse = arg.substring(21);
            } else if (arg.startsWith("--group=")) {
                group = arg.substring(8);
            } else if (arg.startsWith("--wait=")) {
                wait = Long.parseLong(arg.substring(7));
            } else if (arg.endsWith(".xmi")) {
                configFile = arg;
            } else if (arg.contains("=")) {
                attributes.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else {
                inputFile = arg;
            }
        }

        // the engine's component factory newInstance
        Object activity = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        HOSTED.add(activity.getClass());
        try {
            startActivator(activity.getClass().getPackage().getName() + ".Activator");
        } catch (ClassNotFoundException e) {
            // the activity's package has no activator
        }
        // the engine's services that the component binds (its bind methods, not its unbind ones)
        for (Method bind : activity.getClass().getDeclaredMethods()) {
            if (bind.getParameterCount() == 1 && bind.getParameterTypes()[0] == SchedulerAbstractFactory.class
                    && !bind.getName().startsWith("unset")) {
                bind.setAccessible(true);
                bind.invoke(activity, SCHEDULERS);
            }
        }
        Field configField = configField(activity.getClass());
        EObject config = configField == null ? null : config(configField.getType(), configFile);
        if (config == null && configFile != null) {
            // an activity with no configuration field still takes its named properties from its model object
            ResourceSetImpl models = new ResourceSetImpl();
            models.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
            config = models.getResource(URI.createFileURI(new File(configFile).getAbsolutePath()), true).getContents().get(0);
        }
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            EAttribute feature = (EAttribute) config.eClass().getEStructuralFeature(attribute.getKey());
            if (feature == null) {
                throw new IllegalArgumentException(config.eClass().getName() + " has no attribute " + attribute.getKey());
            }
            config.eSet(feature, EcoreUtil.createFromString(feature.getEAttributeType(), attribute.getValue()));
        }
        String name = config == null ? activity.getClass().getSimpleName() : config.eClass().getName();
        HostContext context = new HostContext(name, args[0], config == null ? null : config.eClass().getEPackage().getNsURI(), job);
        context.outputElement = outputElement == null ? null : QName.valueOf(outputElement);
        context.groupType = group;
        context.withinLoop = repeatWhileFalse != null;
        context.moduleSchemas.addAll(moduleSchemas);
        context.moduleFolder = moduleFolder == null ? null : new File(moduleFolder);
        context.inputSchema = inputSchema == null ? null : SchemaTypes.element(inputSchema);
        context.inputTypes = inputSchema == null ? null : SchemaTypes.schema(inputSchema);
        context.outputSchema = outputSchema == null ? null : SchemaTypes.element(outputSchema);
        StringBuilder out = new StringBuilder();
        Activity<Node> deployed = null;
        try {
            if (config != null) {
                new HostActivityConfigurator(activity, name, HostContext.PROCESS, HostContext.MODULE,
                        resources).configure(args[0], config);
            }
            if (activity instanceof EventSource) {
                runEventSource((EventSource<Node>) activity, context, events, wait, out, keep);
            } else {
                Node input = inputFile == null ? null : inputFile.endsWith(".xsl") ? bind(context, inputFile, previous) : read(context, inputFile);
                deployed = deploy((Activity<Node>) activity, context);
                out.append(runActivity(deployed, context, input, wait, repeatWhileFalse));
            }
        } catch (Fault | ActivityLifecycleFault fault) {
            out.append("fault " + fault.getClass().getSimpleName() + ": " + fault.getMessage());
        }
        String result = out.toString();
        try {
            if (then >= 0 && !result.startsWith("fault ")) {
                result = run(resources, job, result.equals("no output") ? previous : result, java.util.Arrays.copyOfRange(jobArgs, then + 1, jobArgs.length));
            }
            // the group and the job end: their resources are released, normally unless the activity faulted
            context.release(!result.startsWith("fault "));
        } finally {
            // then the activity is undeployed, as the engine destroys it after its jobs
            if (deployed != null && !keep) {
                deployed.destroy();
            }
        }
        return result;
    }

    private static Activity<Node> deploy(Activity<Node> activity, HostContext context) throws Exception {
        activity.setActivityContext(context);
        if (activity instanceof AsyncActivity) {
            // the engine's job threads
            ((AsyncActivity<Node>) activity).setThreadFactory(Executors.defaultThreadFactory());
        }
        activity.init();
        return activity;
    }

    private static String runActivity(Activity<Node> activity, HostContext context, Node input, long wait,
            String repeatWhileFalse) throws Exception {
        try {
            String out;
            do {
                Node output;
                if (activity instanceof SyncActivity) {
                    output = ((SyncActivity<Node>) activity).execute(input, context);
                } else {
                    AsyncActivity<Node> async = (AsyncActivity<Node>) activity;
                    async.execute(input, context, context);
                    // setDone gives the output; setReady hands its data to postExecute, as does a pending time that runs out
                    Object result = context.results.poll(context.pendingTimeout > 0 ? context.pendingTimeout : wait, TimeUnit.MILLISECONDS);
                    if (result instanceof Serializable[]) {
                        output = async.postExecute(((Serializable[]) result)[0], context);
                    } else if (result instanceof Object[]) {
                        output = (Node) ((Object[]) result)[0];
                    } else {
                        output = async.postExecute(null, context);
                    }
                }
                out = output == null ? "no output" : write(context, output);
            } while (repeatWhileFalse != null
                    && out.matches("(?s).*<" + repeatWhileFalse + "( [^>]*)?>false</" + repeatWhileFalse + ">.*"));
            return out;
        } catch (RuntimeException e) {
            // the engine ends the job in a fault when the activity's execute or postExecute throws
            return "fault " + e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    private static void runEventSource(EventSource<Node> source, HostContext context, int events, long wait,
            StringBuilder out, boolean keep) throws Exception {
        source.setEventSourceContext(context);
        source.setThreadFactory(Executors.defaultThreadFactory());
        source.init(EventSource.EventSourceKind.PROCESS_STARTER);
        source.start();
        try {
            for (int i = 0; i < events; i++) {
                Object event = context.results.poll(wait, TimeUnit.MILLISECONDS);
                if (event == null) {
                    break;
                }
                out.append(event instanceof Node ? write(context, (Node) event)
                        : "fault " + event.getClass().getSimpleName() + ": " + ((Throwable) event).getMessage()).append('\n');
            }
        } finally {
            source.stop();
            if (!keep) {
                source.destroy();
            }
        }
    }

    /** The classes of the activities that the host runs: the framework's system bundle holds them (HostFrameworkUtilHelper). */
    static final Set<Class<?>> HOSTED = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The host framework's system bundle, the framework started on first use. */
    static org.osgi.framework.Bundle systemBundle() throws Exception {
        return bundleContext().getBundle();
    }

    /** The engine's one scheduler service: bound to the activities and registered in the framework. */
    private static final SchedulerAbstractFactory SCHEDULERS = new SchedulerAbstractFactoryImpl();
    private static Framework framework;
    private static final Set<String> started = new HashSet<String>();

    /** Starts a bundle's activator once, as the framework starts a bundle; its context gives the system properties. */
    private static synchronized void startActivator(String activatorClass) throws Exception {
        Class<?> activator = Class.forName(activatorClass);
        if (started.add(activatorClass)) {
            ((BundleActivator) activator.getDeclaredConstructor().newInstance()).start(bundleContext());
        }
    }

    /** The system bundle's context of the host's framework, started on first use, with the scheduler service. */
    private static BundleContext bundleContext() throws Exception {
        if (framework == null) {
            Map<String, String> config = new HashMap<String, String>();
            config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("activity-host").toString());
            config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
            framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
            framework.start();
            framework.getBundleContext().registerService(SchedulerAbstractFactory.class, SCHEDULERS, null);
        }
        return framework.getBundleContext();
    }

    /** The field that the engine fills with the whole configuration: @Property with no name; null if there is none. */
    private static Field configField(Class<?> activityClass) {
        for (Field field : activityClass.getDeclaredFields()) {
            Property property = field.getAnnotation(Property.class);
            if (property != null && property.name().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    /** The palette's model object of the given interface: read from the XMI file, or made by its factory. */
    private static EObject config(Class<?> modelInterface, String xmiFile) throws Exception {
        org.eclipse.emf.ecore.EClass named = classOf(modelInterface);
        if (named != null && xmiFile == null) {
            return EcoreUtil.create(named);
        }
        if (named != null) {
            // an implementation named after its EClass: classOf registered the package, the XMI file names the class
            ResourceSetImpl resources = new ResourceSetImpl();
            resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
            return resources.getResource(URI.createFileURI(new File(xmiFile).getAbsolutePath()), true).getContents().get(0);
        }
        // the generated implementation names the EClass, and so registers the palette's package
        Constructor<?> impl = Class.forName(modelInterface.getPackage().getName() + ".impl." + modelInterface.getSimpleName() + "Impl")
                .getDeclaredConstructor();
        impl.setAccessible(true);
        if (Modifier.isAbstract(impl.getDeclaringClass().getModifiers())) {
            // an abstract configuration type: the XMI file names the concrete class; the palette's package
            // (NamePackage, by EMF's naming) registers itself
            String name = modelInterface.getPackage().getName().substring(modelInterface.getPackage().getName().lastIndexOf('.') + 1);
            Class.forName(modelInterface.getPackage().getName() + "." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Package")
                    .getField("eINSTANCE").get(null);
        } else if (xmiFile == null) {
            return EcoreUtil.create(((EObject) impl.newInstance()).eClass());
        } else {
            ((EObject) impl.newInstance()).eClass();
        }
        ResourceSetImpl resources = new ResourceSetImpl();
        resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resources.getResource(URI.createFileURI(new File(xmiFile).getAbsolutePath()), true);
        return resource.getContents().get(0);
    }

    /**
     * The EClass of the palette's package (NamePackage) whose instances have the given interface, where the generated
     * implementation is named after that EClass and not after the interface (the PI palette's TagValuesRpcImpl of
     * TagValues); null where the implementation has the interface's name.
     */
    private static org.eclipse.emf.ecore.EClass classOf(Class<?> modelInterface) throws Exception {
        String pkg = modelInterface.getPackage().getName();
        try {
            Class.forName(pkg + ".impl." + modelInterface.getSimpleName() + "Impl");
            return null;
        } catch (ClassNotFoundException e) {
            String name = pkg.substring(pkg.lastIndexOf('.') + 1);
            org.eclipse.emf.ecore.EPackage ePackage = (org.eclipse.emf.ecore.EPackage) Class
                    .forName(pkg + "." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Package").getField("eINSTANCE").get(null);
            for (org.eclipse.emf.ecore.EClassifier classifier : ePackage.getEClassifiers()) {
                if (classifier instanceof org.eclipse.emf.ecore.EClass && classifier.getInstanceClass() == modelInterface) {
                    return (org.eclipse.emf.ecore.EClass) classifier;
                }
            }
            throw e;
        }
    }

    private static Node read(HostContext context, String file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return ((Document) context.getXMLProcessingContext().newDocumentHandler().parse(in, null)).getDocumentElement();
        }
    }

    /** The input that the stylesheet's bindings map from the job's latest output (the engine's input bindings are XSLT). */
    private static Node bind(HostContext context, String stylesheet, String previous) throws Exception {
        StringWriter input = new StringWriter();
        javax.xml.transform.TransformerFactory.newInstance().newTransformer(new javax.xml.transform.stream.StreamSource(new File(stylesheet)))
                .transform(new javax.xml.transform.stream.StreamSource(new java.io.StringReader(previous)),
                        new javax.xml.transform.stream.StreamResult(input));
        return ((Document) context.getXMLProcessingContext().newDocumentHandler()
                .parse(new java.io.StringReader(input.toString()), null)).getDocumentElement();
    }

    private static String write(HostContext context, Node node) throws Exception {
        StringWriter text = new StringWriter();
        context.getXMLProcessingContext().newDocumentHandler().write(text, node);
        return text.toString();
    }
}

// Stand-in for the engine's process host contexts (ActivityContextImpl, ProcessContextImpl, EventSourceContextImpl and
// the async controller, which need the process engine): one activity or event source, run once, on the DOM XML data API.
package com.tibco.bw.runtime.host;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.impl.ActivityLoggerImpl;

import io.opentracing.Span;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.bridge.dom.DomProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.w3c.dom.Node;

public class HostContext implements ActivityContext<Node>, ProcessContext<Node>, EventSourceContext<Node>,
        AsyncActivityController, AsyncActivityCompletionNotifier {

    static final String PROCESS = "host.Process";
    static final String MODULE = "host";

    private final DomProcessingContext xml = new DomProcessingContext();
    private final String name;
    private final String typeId;
    private final String outputNamespace;
    /** The job's resources, which its activities share. */
    private final Map<String, Object> resources;
    private Span span;
    /** Events, faults and async results, in the order that they come. */
    final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
    long pendingTimeout = -1;
    /** The element that the process's output type holds (--output-element={ns}name), or null. */
    QName outputElement;
    /** The input and output types read from the schemas that the host is given; null when none is. */
    ElementDefinition inputSchema, outputSchema;
    /** The input schema's types, which the typed context knows (an element is of the type its xsi:type names); null when none is given. */
    org.genxdm.xs.SchemaComponentCache inputTypes;
    /** The type of the group that the activity runs in; null outside a group. */
    String groupType;
    /** Whether the activity runs as a loop's body (--repeat-while-false). */
    boolean withinLoop;
    /** The module's schema files (--module-schema=FILE.xsd), whose global elements its resource gives by name. */
    final List<String> moduleSchemas = new ArrayList<String>();
    /** The module's folder (--module=DIR), whose files its resource gives by their path in the module; null when none is given. */
    java.io.File moduleFolder;

    HostContext(String name, String typeId, String outputNamespace, Map<String, Object> resources) {
        this.name = name;
        this.resources = resources;
        this.typeId = typeId;
        this.outputNamespace = outputNamespace;
    }

    public String getActivityName() { return name; }
    public String getEventSourceName() { return name; }
    public String getActivityTypeId() { return typeId; }
    public String getActivityId() { return name; }
    public String getEventSourceId() { return name; }
    public String getActivityInstanceId() { return name + "-1"; }
    public String getEventSourceInstanceId() { return name + "-1"; }
    public boolean isProcessStarter() { return true; }
    public String getProcessName() { return PROCESS; }
    public String getModuleName() { return MODULE; }
    public String getModuleVersion() { return "1.0.0"; }
    public String getDeploymentUnitName() { return MODULE; }
    public String getDeploymentUnitVersion() { return "1.0.0"; }
    public String getApplicationName() { return MODULE; }
    public String getApplicationVersion() { return "1.0.0"; }
    public String getProcessInstanceId() { return "1"; }
    public String getJobId() { return "1"; }
    public String getProcessId() { return "1"; }
    public String getActivityExecutionId() { return name + "-1"; }
    public String getActivityExcutionId() { return getActivityExecutionId(); }
    public String getGroupType() { return groupType; }
    public boolean isWithinLoop() { return withinLoop; }
    public ClassLoader getClassLoader() { return getClass().getClassLoader(); }

    public <T> ActivityLogger getActivityLogger(Class<T> clazz) { return getActivityLogger(clazz.getName()); }
    public ActivityLogger getActivityLogger(String categoryName) { return new ActivityLoggerImpl(categoryName, MODULE); }

    public ElementDefinition getActivityInputType() { return type("Input"); }
    public ElementDefinition getActivityOutputType() { return type("Output"); }
    public ElementDefinition getEventSourceOutputType() { return type("Output"); }

    /**
     * The schema types are not loaded: a type only gives the palette's namespace and a name, and the output type
     * a sequence of the one output element, of empty content, when the host names it.
     */
    private ElementDefinition type(String localName) {
        if ("Input".equals(localName) && inputSchema != null) {
            return inputSchema;
        } else if ("Output".equals(localName) && outputSchema != null) {
            return outputSchema;
        }
        Object content = "Output".equals(localName) && outputElement != null
                ? schema(ComplexType.class, "getContentType", schema(ContentType.class, "getContentModel",
                        schema(ModelGroupUse.class, "getTerm", schema(ModelGroup.class, "getParticles",
                                List.of(schema(SchemaParticle.class, "getTerm", (ElementDefinition) Proxy.newProxyInstance(getClassLoader(),
                                        new Class<?>[] { ElementDefinition.class }, (proxy, m, args) -> m.getName().equals("getName") ? outputElement
                                                : m.getName().equals("getType") ? complexType() : m.getReturnType() == boolean.class ? Boolean.FALSE : null)))))))
                : complexType();
        return (ElementDefinition) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] { ElementDefinition.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getTargetNamespace": return outputNamespace;
                    case "getLocalName": return localName;
                    case "getName": return new QName(outputNamespace, localName);
                    case "getType": return content;
                    default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    /** A complex type whose content the host does not know: empty, a model group of no particles. */
    private ComplexType complexType() {
        Object noParticles = schema(ModelGroupUse.class, "getTerm", schema(ModelGroup.class, "getParticles", List.of()));
        ContentType empty = (ContentType) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] { ContentType.class },
                (proxy, method, args) -> method.getName().equals("getContentModel") ? noParticles
                        : method.getReturnType() == boolean.class ? Boolean.valueOf(method.getName().equals("isEmpty")) : null);
        return (ComplexType) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] { ComplexType.class },
                (proxy, method, args) -> method.getName().equals("getContentType") ? empty
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /** A schema component that answers one method with the given value. */
    private Object schema(Class<?> type, String method, Object value) {
        return Proxy.newProxyInstance(getClassLoader(), new Class<?>[] { type },
                (proxy, m, args) -> m.getName().equals(method) ? value : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /** No module: it holds no resources, and an activity reads a resource path as a file. */
    @SuppressWarnings("unchecked")
    public ModuleResource<Node> getModuleResource() {
        return (ModuleResource<Node>) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] { ModuleResource.class },
                // the output schema's element that the activity looks up by its name, when the host was given one
                (proxy, method, args) -> method.getName().equals("getSchemaComponent") && outputSchema != null && outputSchema.getName().equals(args[1]) ? outputSchema
                // a module's resource (a WSDL the connection names) is a file of this machine's
                : method.getName().equals("getSchemaComponent") && inputSchema != null && inputSchema.getName().equals(args[1]) ? inputSchema
                : method.getName().equals("getSchemaComponent") ? moduleElement((QName) args[1])
                : method.getName().equals("getResourceURL") && moduleFolder != null && new java.io.File(moduleFolder, (String) args[0]).isFile()
                        ? new java.io.File(moduleFolder, (String) args[0]).toURI().toURL()
                : method.getName().equals("getResourceURL") && new java.io.File((String) args[0]).isFile()
                        ? new java.io.File((String) args[0]).toURI().toURL() : null);
    }
    /** A global element of the module's schema files, by name; null when none of them defines it. */
    private ElementDefinition moduleElement(QName name) throws Exception {
        for (String file : moduleSchemas) {
            javax.xml.parsers.DocumentBuilderFactory parser = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            parser.setNamespaceAware(true);
            org.w3c.dom.Element schema = parser.newDocumentBuilder().parse(new java.io.File(file)).getDocumentElement();
            for (ElementDefinition element : new org.genxdm.processor.w3c.xs.W3cXmlSchemaParser()
                    .parse(new java.io.File(file).toURI(), schema, null, null).getElements()) {
                if (element.getName().equals(name)) {
                    return element;
                }
            }
        }
        return null;
    }
    public ProcessingContext<Node> getXMLProcessingContext() { return xml; }
    @SuppressWarnings("unchecked")
    public <A> TypedContext<Node, A> getXMLTypedContext() { return xml.getTypedContext(inputTypes); }

    public void registerModuleProperty(String propertyName) {}
    public String getModuleProperty(String propertyName) { return System.getProperty(propertyName); }
    public void registerProcessProperty(String propertyName) {}
    public String getProcessProperty(String propertyName) { return System.getProperty(propertyName); }
    public String getSystemProperty(String key) { return System.getProperty(key); }
    public List<Object> getXPathFunctions() { return new ArrayList<Object>(); }

    // one job, one group, one loop: the resources of each kind share the one map
    public void setGroupResource(String groupName, ActivityResource resource) { resources.put(groupName, resource); }
    public void setGroupResource(String groupName, SerializableActivityResource resource) { resources.put(groupName, resource); }
    public ActivityResource getGroupResource(String groupName) { return (ActivityResource) resources.get(groupName); }
    public ActivityResource removeGroupResource(String groupName) { return (ActivityResource) resources.remove(groupName); }
    public SerializableActivityResource getGroupSerializableResource(String groupName) { return (SerializableActivityResource) resources.get(groupName); }
    public void setLoopResource(String loopName, ActivityResource resource) { resources.put(loopName, resource); }
    public void setLoopResource(String loopName, SerializableActivityResource resource) { resources.put(loopName, resource); }
    public ActivityResource getLoopResource(String loopName) { return (ActivityResource) resources.get(loopName); }
    public ActivityResource removeLoopResource(String loopName) { return (ActivityResource) resources.remove(loopName); }
    public SerializableActivityResource getLoopSerializableResource(String loopName) { return (SerializableActivityResource) resources.get(loopName); }
    public void setProcessResource(String key, ActivityResource resource) { resources.put(key, resource); }
    public void setProcessResource(String key, SerializableActivityResource resource) { resources.put(key, resource); }
    public void setProcessResource(String key, SerializableActivityResource resource, boolean isGlobal) { resources.put(key, resource); }
    public ActivityResource getProcessResource(String key) { return (ActivityResource) resources.get(key); }
    public ActivityResource getProcessResource(String key, boolean isGlobal) { return (ActivityResource) resources.get(key); }
    public SerializableActivityResource getProcessSerializableResource(String key) { return (SerializableActivityResource) resources.get(key); }
    public ActivityResource removeProcessResource(String key) { return (ActivityResource) resources.remove(key); }
    public void setJobResource(String key, ActivityResource resource) { resources.put(key, resource); }
    public void setJobResource(String key, SerializableActivityResource resource) { resources.put(key, resource); }
    public ActivityResource getJobResource(String key) { return (ActivityResource) resources.get(key); }
    public SerializableActivityResource getJobSerializableResource(String key) { return (SerializableActivityResource) resources.get(key); }
    public ActivityResource removeJobResource(String key) { return (ActivityResource) resources.remove(key); }

    /** Releases the group's, loop's, process's and job's resources when they end: normally, or after a fault; and the events that the job answered. */
    void release(boolean normal) throws Exception {
        for (Object resource : resources.values()) {
            ((ActivityResource) resource).release(normal);
        }
        resources.clear();
        for (EventContext<Node> eventContext : jobEvents) {
            eventContext.release();
        }
        jobEvents.clear();
    }

    /**
     * The event context of the latest event that each event source (by its configuration's name) raised in this JVM:
     * the job that its event starts is the activity run next, which reads it (a reply to a request).
     */
    static final Map<String, EventContext<Node>> EVENT_CONTEXTS = new ConcurrentHashMap<String, EventContext<Node>>();

    /** The event contexts that the job read, each once: the engine releases them when the job ends. */
    private final Set<EventContext<Node>> jobEvents = new LinkedHashSet<EventContext<Node>>();

    public EventContext<Node> getEventContext(String eventSourceName) {
        EventContext<Node> eventContext = EVENT_CONTEXTS.get(eventSourceName);
        if (eventContext != null) {
            jobEvents.add(eventContext);
        }
        return eventContext;
    }
    public String[] getTrackingInfo() { return null; }
    public void updateTrackingInfo(String[] trackingContext) {}
    public Span getActivitySpan() { return span; }
    public void setActivitySpan(Span span) { this.span = span; }
    /** The OpenTelemetry span current on the running thread (an invalid one when none is). */
    public io.opentelemetry.api.trace.Span getOtlpActivitySpan() { return io.opentelemetry.api.trace.Span.current(); }

    // events raised by an event source
    public void newEvent(Node eventMsg) { results.add(eventMsg); }
    public void newEvent(Node eventMsg, EventContext<Node> eventCtx) {
        if (eventCtx != null) {
            EVENT_CONTEXTS.put(name, eventCtx);
        }
        newEvent(eventMsg);
    }
    public void newEvent(Node eventMsg, EventContext<Node> eventCtx, Subject subject) { newEvent(eventMsg, eventCtx); }
    public void newEvent(Node eventMsg, ActivityResource activityContext, String id) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, ActivityResource activityContext, String id, EventContext<Node> eventCtx) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, SerializableActivityResource activityContext, String id) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, SerializableActivityResource activityContext, String id, EventContext<Node> eventCtx) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, ActivityResource activityContext, String id, boolean newSharedResource) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, ActivityResource activityContext, String id, boolean newSharedResource, EventContext<Node> eventCtx) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, SerializableActivityResource activityContext, String id, boolean newSharedResource) { newEvent(eventMsg); }
    public void newEvent(Node eventMsg, SerializableActivityResource activityContext, String id, boolean newSharedResource, EventContext<Node> eventCtx) { newEvent(eventMsg); }
    public void newEvent(EventSourceFault eventSourceFault) { results.add(eventSourceFault); }

    // an asynchronous activity's completion
    public AsyncActivityCompletionNotifier setPending(long timeOutInterval) {
        pendingTimeout = timeOutInterval;
        return this;
    }

    public void setDone(Object retValue) { results.add(new Object[] { retValue }); }
    public void setReady(Serializable asyncResultData) { results.add(new Serializable[] { asyncResultData }); }
    public boolean isDone() { Object r = results.peek(); return r instanceof Object[] && !(r instanceof Serializable[]); }
    public Object getOutput() { Object r = results.peek(); return isDone() ? ((Object[]) r)[0] : null; }
}

// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import com.tibco.bx.BxLogger;
import com.tibco.bx.BxLoggerFactoryImpl;
import com.tibco.bx.api.BxAuditHelper;
import com.tibco.bx.api.BxEngineContext;
import com.tibco.bx.api.BxExtAppContext;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxModule;
import com.tibco.bx.api.BxProcessInfo;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.debug.TestManager;
import com.tibco.bx.api.management.BxCheckpointInfo;
import com.tibco.bx.api.management.BxManagementAide;
import com.tibco.bx.api.management.BxProcessInstanceInfo;
import com.tibco.bx.api.monitor.BxEventListener;
import com.tibco.bx.api.services.BxApplicationAgent;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.api.services.BxExtServiceAgent;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.bx.core.faults.BxException;
import com.tibco.bx.plugin.Activity;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.bx.plugin.ConfigurationDetails;
import com.tibco.bx.plugin.EventContext;
import com.tibco.bx.plugin.EventSource;
import com.tibco.bx.plugin.ExtensionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.management.MBeanServer;

import com.tibco.expr.core.Expression;
import com.tibco.pvm.api.PmModule;
import com.tibco.pvm.api.PmProcessDefinition;
import com.tibco.pvm.api.PmTask;
import com.tibco.pvm.api.session.PmContext;
import com.tibco.pvm.dataexch.bpel.expr.PmxBpelExprFactoryManager;
import org.eclipse.bpel.model.ExtensionActivity;
import org.osgi.framework.Bundle;

/**
 * The engine that BxSystemManager creates: it keeps the modules and components that the host
 * deploys, grouped by application, with their life-cycle states (an application is started and
 * stopped with its components, a component's starters with it), and the listeners and extensions
 * that the host registers. It runs a process's activity through the extension registered for it
 * (runActivity), and a started component's process: its starters, and the jobs that they start
 * (each on its starter's thread); it keeps no process instances, checkpoints or debugger.
 */
public class BxSystemImpl implements BxSystem {

	private static volatile String appName;

	private final BxEngineContext engineContext;

	private final ExtensionRegistry extensionRegistry = new ExtensionRegistry();

	private final List<BxEventListener> listeners = new CopyOnWriteArrayList<BxEventListener>();

	private final Map<String, AppAgent> applications = new ConcurrentHashMap<String, AppAgent>();

	private static final String BWEXT_NAMESPACE = "http://tns.tibco.com/bw/model/core/bwext";

	private static final String TIBEX_NAMESPACE = "http://www.tibco.com/bpel/2007/extensions";

	/** The job variable that holds the fault of a job that faulted (no activity has this name). */
	private static final String FAULT = "#fault";

	private final Map<String, BxActivityTemplate> templates = new ConcurrentHashMap<String, BxActivityTemplate>();

	private volatile boolean started;

	private volatile MBeanServer mBeanServer;

	private final BxLogger log;

	private volatile TestManager testManager;

	public BxSystemImpl(BxEngineContext engineContext) {
		this.engineContext = engineContext;
		BxLoggerFactoryImpl factory = null;
		try {
			factory = engineContext.getBean("logger-factory", BxLoggerFactoryImpl.class);
		} catch (RuntimeException e) {
			// the host has no logger factory: the engine's own is used
		}
		this.log = (factory != null ? factory : new BxLoggerFactoryImpl()).getLogger(BxSystemImpl.class);
	}

	/** The application whose job runs on this thread's engine, when there is one. */
	public static String getAppName() {
		return appName;
	}

	@Override
	public Context getContext() {
		return () -> () -> 0;
	}

	@Override
	public BxModule getModule(String appName, String appVersion, String moduleName, String moduleVersion) {
		AppAgent application = applications.get(key(appName, appVersion));
		ModuleAgent module = application == null ? null : application.modules.get(key(moduleName, moduleVersion));
		if (module == null) {
			return null;
		}
		return processName -> {
			org.eclipse.bpel.model.Process process = module.process(processName);
			return process == null ? null : () -> definition(process);
		};
	}

	/**
	 * A process as the runner of test cases reads it: its tasks are its activities, each known by
	 * its name (its id in the process and of its model object, and the variable of its output).
	 */
	private static PmProcessDefinition definition(org.eclipse.bpel.model.Process process) {
		PmModule module = new PmModule() {
		};
		return new PmProcessDefinition() {
			public PmModule getModule(PmContext context) {
				return module;
			}

			public List<PmTask> getTasks(PmContext context, Object type) {
				List<PmTask> tasks = new ArrayList<PmTask>();
				for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process.eAllContents(); i.hasNext();) {
					org.eclipse.emf.ecore.EObject object = i.next();
					if (object instanceof ExtensionActivity) {
						String name = ((ExtensionActivity) object).getName();
						tasks.add((c, attribute) -> "fromParts".equals(attribute) ? null : name);
					}
				}
				return tasks;
			}

			public Object getProcess(PmContext context) {
				return process;
			}

			public Id getId() {
				return context -> process.getName();
			}
		};
	}

	@Override
	public ClassLoader getClassLoader(PmModule module) {
		return BxSystemImpl.class.getClassLoader();
	}

	@Override
	public Bundle getBundle(PmModule module) {
		return null;
	}

	@Override
	public void setTestManager(TestManager testManager) {
		this.testManager = testManager;
	}

	@Override
	public String getEngineId() {
		return engineContext.getNodeName() != null ? engineContext.getNodeName() : "0";
	}

	@Override
	public BxLogger getLog() {
		return log;
	}

	@Override
	public boolean isTestMode() {
		return Boolean.getBoolean("engine.test.mode");
	}

	@Override
	public void setMBeanServer(MBeanServer server) {
		this.mBeanServer = server;
	}

	@Override
	public void unregisterDebugger() {
	}

	@Override
	public void startSystem() {
		started = true;
		log.info("Engine started");
	}

	@Override
	public void stopSystem() {
		stopSystem(false);
	}

	@Override
	public void stopSystem(boolean force) {
		for (AppAgent application : applications.values()) {
			if (force) {
				application.stopForceful();
			} else {
				application.stopGraceful(0);
			}
		}
		started = false;
		log.info("Engine stopped");
	}

	@Override
	public ExtensionRegistry getExtensionRegistry() {
		return extensionRegistry;
	}

	@Override
	public void registerEventListener(BxEventListener listener) {
		listeners.add(listener);
	}

	@Override
	public void unregisterEventListener(BxEventListener listener) {
		listeners.remove(listener);
	}

	private AppAgent application(BxExtModuleContext context) {
		BxExtAppContext app = context.getAppContext();
		return applications.computeIfAbsent(key(app.getName(), app.getVersion()), k -> new AppAgent(app.getName(), app.getVersion()));
	}

	private static String key(String name, String version) {
		return name + ":" + version;
	}

	private void check() {
		if (!started) {
			throw new BxException(BxMessageBundle.CREATE_MODULE_FAILED, "The engine is not started", null);
		}
	}

	@Override
	public BxExtServiceAgent createBWModule(String moduleName, String moduleVersion, Collection<org.eclipse.bpel.model.Process> processes,
			BxExtModuleContext context) {
		check();
		ModuleAgent module = new ModuleAgent(moduleName, moduleVersion, processes);
		application(context).modules.put(key(moduleName, moduleVersion), module);
		log.debug("Module " + moduleName + ":" + moduleVersion + " deployed with " + processes.size() + " processes");
		return module;
	}

	@Override
	public BxExtExecServiceAgent createBWExecModule(String componentName, String componentVersion, BxExtModuleContext context) {
		check();
		AppAgent application = application(context);
		ComponentAgent component = new ComponentAgent(componentName, componentVersion, context, application);
		application.components.put(key(componentName, componentVersion), component);
		log.debug("Component " + componentName + ":" + componentVersion + " deployed");
		return component;
	}

	@Override
	public void undeployModule(Object module, BxExtAppContext app, String moduleName, String moduleVersion) {
		String appKey = key(app.getName(), app.getVersion());
		AppAgent application = applications.get(appKey);
		if (application == null) {
			return;
		}
		application.modules.remove(key(moduleName, moduleVersion));
		ComponentAgent component = application.components.remove(key(moduleName, moduleVersion));
		if (component != null) {
			component.destroy();
		}
		if (application.modules.isEmpty() && application.components.isEmpty()) {
			applications.remove(appKey);
		}
	}

	@Override
	public BxApplicationAgent getAppAgent(String applicationName, String applicationVersion) {
		return applications.get(key(applicationName, applicationVersion));
	}

	/**
	 * Runs one activity of a process in a job, through the extension registered for the process's
	 * BWActivity elements: the activity's template is set up once (init), then evaluated on the
	 * input; the output that it sets is returned. An activity still pending gives null.
	 */
	public Object runActivity(BxActivityTemplate template, ConfigurationDetails configuration, String jobId, Object input,
			Map<String, Object> jobVariables, Map<String, java.io.Serializable> jobResources) throws ActivityFault {
		ExtensionEntry entry = extensionRegistry.get(BWEXT_NAMESPACE, "BWActivity");
		if (entry == null) {
			throw new BxException(BxMessageBundle.INVOKE_FAILURE, "No extension runs " + BWEXT_NAMESPACE + " BWActivity", null);
		}
		Activity extension = (Activity) entry.getExtension();
		if (templates.putIfAbsent(template.getUniqueActivityId(), template) == null) {
			extension.init(template, configuration);
		}
		BxTask task = new BxTask(templates.get(template.getUniqueActivityId()), jobId, input, jobVariables, jobResources);
		appName = template.module.getAppContext().getName();
		return extension.eval(task, configuration.getConfig()) ? task.getOutput() : null;
	}

	/**
	 * Starts a process's starter through the extension registered for BWActivity elements: each
	 * event starts a job, which runs as the given consumer (the process's activities) on the
	 * starter's output. The starter is returned started; stopping it is the caller's.
	 */
	public BxStarter startProcessStarter(BxActivityTemplate template, ConfigurationDetails configuration,
			java.util.function.BiConsumer<Object, EventContext> job) {
		ExtensionEntry entry = extensionRegistry.get(BWEXT_NAMESPACE, "BWActivity");
		if (entry == null) {
			throw new BxException(BxMessageBundle.INVOKE_FAILURE, "No extension runs " + BWEXT_NAMESPACE + " BWActivity", null);
		}
		BxStarter starter = new BxStarter(template, job);
		EventSource source = (EventSource) ((ExtensionFactory) entry.getExtension()).createExtension(starter, configuration);
		starter.source = source;
		source.init(starter);
		source.start(starter, null);
		return starter;
	}

	/**
	 * Serves a request to a deployed component's service (see the component's serve): the
	 * message that the process's reply binds, or null when its job reaches no reply.
	 */
	public Object serve(BxExtExecServiceAgent component, String operation, Object[] parts) {
		return ((ComponentAgent) component).serve(operation, parts);
	}

	/**
	 * A feature of a process's element of the named extension class, or null for another element.
	 * Read by name: the process model is the one of the bundle that read the process.
	 */
	private static Object feature(org.eclipse.emf.ecore.EObject object, String className, String feature) {
		return object.eClass().getName().equals(className) ? object.eGet(object.eClass().getEStructuralFeature(feature)) : null;
	}

	/** The activities that the links leaving the given one lead to. */
	private static List<org.eclipse.bpel.model.Activity> linked(org.eclipse.bpel.model.Process process, org.eclipse.bpel.model.Activity from) {
		List<org.eclipse.bpel.model.Activity> linked = new ArrayList<org.eclipse.bpel.model.Activity>();
		if (from.getSources() == null) {
			return linked;
		}
		for (org.eclipse.bpel.model.Source source : from.getSources().getChildren()) {
			for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process.eAllContents(); i.hasNext();) {
				org.eclipse.emf.ecore.EObject object = i.next();
				if ((object instanceof ExtensionActivity || object instanceof org.eclipse.bpel.model.Reply || object instanceof org.eclipse.bpel.model.Invoke)
						&& ((org.eclipse.bpel.model.Activity) object).getTargets() != null) {
					for (org.eclipse.bpel.model.Target target : ((org.eclipse.bpel.model.Activity) object).getTargets().getChildren()) {
						if (target.getLinkName() != null && target.getLinkName().equals(source.getLinkName())) {
							linked.add((org.eclipse.bpel.model.Activity) object);
						}
					}
				}
			}
		}
		return linked;
	}

	/**
	 * The input of an activity: its input binding's stylesheet applied to a document of the data
	 * that the job has (the starter's output), the job's variables (an invoke's answer) as its
	 * parameters; null when it has no binding. The module's custom XPath function groups (its
	 * context's "customXpathFunction") resolve the calls of their functions in the stylesheet.
	 */
	private static Object input(org.eclipse.bpel.model.Activity activity, Object data, Map<String, Object> variables, List<?> functions)
			throws javax.xml.transform.TransformerException {
		org.w3c.dom.NodeList bindings = activity.getElement().getElementsByTagNameNS(TIBEX_NAMESPACE, "inputBinding");
		if (bindings.getLength() == 0) {
			return null;
		}
		String stylesheet = ((org.w3c.dom.Element) bindings.item(0)).getAttribute("expression");
		javax.xml.transform.Transformer transformer = (functions == null || functions.isEmpty() ? javax.xml.transform.TransformerFactory.newInstance()
				: XPathFunctions.factory(functions)).newTransformer(new javax.xml.transform.stream.StreamSource(new java.io.StringReader(stylesheet)));
		for (Map.Entry<String, Object> variable : variables.entrySet()) {
			if (variable.getValue() instanceof org.w3c.dom.Node) {
				transformer.setParameter(variable.getKey(), variable.getValue());
			}
		}
		javax.xml.transform.dom.DOMResult result = new javax.xml.transform.dom.DOMResult();
		org.w3c.dom.Document document;
		try {
			document = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new javax.xml.transform.TransformerException(e);
		}
		if (data instanceof org.w3c.dom.Node) {
			document.appendChild(document.importNode((org.w3c.dom.Node) data, true));
		}
		transformer.transform(new javax.xml.transform.dom.DOMSource(document), result);
		return ((org.w3c.dom.Document) result.getNode()).getDocumentElement();
	}

	/**
	 * Custom XPath function groups (each a namespace and the object whose public methods are its
	 * functions) as extension functions of the XSLT processor's stand-in (Saxon-HE); loaded only
	 * where a module has groups.
	 */
	private static final class XPathFunctions {

		static javax.xml.transform.TransformerFactory factory(List<?> groups) {
			net.sf.saxon.TransformerFactoryImpl factory = new net.sf.saxon.TransformerFactoryImpl();
			for (Object group : groups) {
				com.tibco.xml.cxf.runtime.impl.CustomXPathFunctionGroup functions = (com.tibco.xml.cxf.runtime.impl.CustomXPathFunctionGroup) group;
				com.tibco.genxdm.processor.xslt.XSLTransformBuilder.register(factory, functions.getNamespace(), functions.getFunctionGroup());
			}
			return factory;
		}
	}

	/** The configuration of an activity as the engine hands it to the extension: its BW activity model. */
	private static ConfigurationDetails details(org.eclipse.emf.ecore.EObject config) {
		return new ConfigurationDetails() {
			public org.eclipse.emf.ecore.EObject getConfig() {
				return config;
			}

			public List<String> getPolicyRefs() {
				return Collections.emptyList();
			}

			public List<String> getGovernedObjectTypes() {
				return Collections.emptyList();
			}
		};
	}

	@Override
	public BxManagementAide getManagementAide() {
		return new Aide();
	}

	@Override
	public BxAuditHelper getAuditHelper() {
		return new BxAuditHelper() {

			public String[] getTaskInput(String activityExecutionId) {
				return null;
			}

			public String[] getTaskOutput(String activityExecutionId) {
				return null;
			}

			public String[] getTaskFault(String activityExecutionId) {
				return null;
			}

			public Throwable getFaultCause(Exception exception) {
				Throwable cause = exception;
				while (cause instanceof BxException && cause.getCause() != null) {
					cause = cause.getCause();
				}
				return cause;
			}
		};
	}

	/** A deployed module and its processes. */
	private static final class ModuleAgent implements BxExtServiceAgent {

		final String name;

		final String version;

		final Collection<org.eclipse.bpel.model.Process> processes;

		ModuleAgent(String name, String version, Collection<org.eclipse.bpel.model.Process> processes) {
			this.name = name;
			this.version = version;
			this.processes = processes;
		}

		/** Its process of that name, or null. */
		org.eclipse.bpel.model.Process process(String processName) {
			for (org.eclipse.bpel.model.Process process : processes) {
				if (process.getName().equals(processName)) {
					return process;
				}
			}
			return null;
		}

		public Set<String> getContainedProcessNames() {
			Set<String> names = new TreeSet<String>();
			for (org.eclipse.bpel.model.Process process : processes) {
				names.add(process.getName());
			}
			return names;
		}

		public Set<String> getReferencedProcessNames() {
			Set<String> names = new TreeSet<String>();
			for (org.eclipse.bpel.model.Process process : processes) {
				if (process.getPartnerLinks() == null) {
					continue;
				}
				for (org.eclipse.bpel.model.PartnerLink link : process.getPartnerLinks().getChildren()) {
					for (Object element : link.getExtensibilityElements()) {
						if (element instanceof ReferenceWire && !((ReferenceWire) element).isDynamic()
								&& ((ReferenceWire) element).getProcessName() != null && !"".equals(((ReferenceWire) element).getProcessName())) {
							names.add(((ReferenceWire) element).getProcessName());
						}
					}
				}
			}
			names.removeAll(getContainedProcessNames());
			return names;
		}

		@Override
		public String toString() {
			return name + ":" + version;
		}
	}

	/**
	 * A deployed component: deployed until destroyed, its starters started or stopped. Its process
	 * is the one that its context names, among the processes of its application's modules: each
	 * starter of the process starts jobs, which run the activities that its links lead to.
	 */
	private final class ComponentAgent implements BxExtExecServiceAgent {

		final String name;

		final String version;

		final BxExtModuleContext context;

		final AppAgent application;

		final List<BxStarter> starters = new CopyOnWriteArrayList<BxStarter>();

		final java.util.concurrent.atomic.AtomicLong jobs = new java.util.concurrent.atomic.AtomicLong();

		volatile ModuleState state = ModuleState.DEPLOYED;

		volatile StarterState starterState = StarterState.STOPPED;

		volatile boolean autoStart = true;

		volatile boolean running;

		ComponentAgent(String name, String version, BxExtModuleContext context, AppAgent application) {
			this.name = name;
			this.version = version;
			this.context = context;
			this.application = application;
		}

		/** The process that the component runs, among those of the application's modules, or null. */
		private org.eclipse.bpel.model.Process process(BxProcessInfo info) {
			for (ModuleAgent module : application.modules.values()) {
				org.eclipse.bpel.model.Process process = info == null ? null : module.process(info.getProcessName());
				if (process != null) {
					return process;
				}
			}
			return null;
		}

		private void startProcessStarters() {
			BxProcessInfo info = context.getProcessTemplateInfo(null);
			org.eclipse.bpel.model.Process process = process(info);
			if (process == null) {
				return;
			}
			for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process.eAllContents(); i.hasNext();) {
				org.eclipse.emf.ecore.EObject object = i.next();
				org.eclipse.emf.ecore.EObject source = (org.eclipse.emf.ecore.EObject) feature(object, "ReceiveEvent", "eventSource");
				if (source != null) {
					ExtensionActivity receive = (ExtensionActivity) object;
					BxActivityTemplate template = new BxActivityTemplate(context, info.getModuleName(), process.getName(), receive.getName(),
							new ConcurrentHashMap<String, Object>());
					starters.add(startProcessStarter(template, details(source),
							(output, event) -> runJob(name + "-" + jobs.incrementAndGet(), info, process, receive, output)));
				}
			}
		}

		/** A job: from the starter, each activity that a link leads to runs on the input that its binding makes. */
		private boolean runJob(String jobId, BxProcessInfo info, org.eclipse.bpel.model.Process process, org.eclipse.bpel.model.Activity starter,
				Object output) {
			// a job's variables (an activity's output may be none)
			return runJob(jobId, info, process, starter, output, new java.util.HashMap<String, Object>());
		}

		/** A job whose variables are the ones given: a reply's is the message that its binding makes. */
		private boolean runJob(String jobId, BxProcessInfo info, org.eclipse.bpel.model.Process process, org.eclipse.bpel.model.Activity starter,
				Object output, Map<String, Object> variables) {
			// a job's resources, on the job's thread
			Map<String, java.io.Serializable> resources = new java.util.HashMap<String, java.io.Serializable>();
			java.util.Deque<org.eclipse.bpel.model.Activity> next = new java.util.ArrayDeque<org.eclipse.bpel.model.Activity>(linked(process, starter));
			try {
				while (!next.isEmpty()) {
					org.eclipse.bpel.model.Activity activity = next.poll();
					List<?> config = (List<?>) feature(activity, "ActivityExtension", "config");
					Object input = input(activity, output, variables, context.getProperty(List.class, "customXpathFunction"));
					if (activity instanceof org.eclipse.bpel.model.Reply) {
						variables.put(activity.getName(), input);
					} else if (activity instanceof org.eclipse.bpel.model.Invoke) {
						variables.put(activity.getName(), invoke((org.eclipse.bpel.model.Invoke) activity, input));
					}
					if (config != null && !config.isEmpty()) {
						BxActivityTemplate template = new BxActivityTemplate(context, info.getModuleName(), process.getName(), activity.getName(),
								new ConcurrentHashMap<String, Object>());
						runActivity(template, details((org.eclipse.emf.ecore.EObject) config.get(0)), jobId, input, variables, resources);
					}
					assertion(jobId, process, activity, variables.get(activity.getName()) != null ? variables.get(activity.getName()) : input);
					next.addAll(linked(process, activity));
				}
				return true;
			} catch (Exception e) {
				log.error("Job " + jobId + " of " + process.getName() + " faulted", null, null, e);
				variables.put(FAULT, e);
				return false;
			}
		}

		/**
		 * An invoke: the reference of its partner link is handed its operation and the parts of its
		 * input (the children of the element that its binding makes); the answer's parts, under an
		 * element named after its output variable, are the invoke's output.
		 */
		private Object invoke(org.eclipse.bpel.model.Invoke invoke, Object input) throws Exception {
			org.w3c.dom.Element element = invoke.getElement();
			String link = element.getAttribute("partnerLink");
			com.tibco.bx.api.services.BxEndpointReference reference = context.getReferences(null).get(link);
			if (!(reference instanceof com.tibco.bx.bw.container.api.BxEndpointFactory.Reference)) {
				throw new BxException(BxMessageBundle.INVOKE_FAILURE, "The component " + name + " has no reference " + link, null);
			}
			String portType = element.getAttribute("portType");
			String prefix = portType.indexOf(':') < 0 ? null : portType.substring(0, portType.indexOf(':'));
			javax.xml.namespace.QName operation = new javax.xml.namespace.QName(element.lookupNamespaceURI(prefix), element.getAttribute("operation"));
			List<Object> parts = new ArrayList<Object>();
			for (org.w3c.dom.Node part = input instanceof org.w3c.dom.Node ? ((org.w3c.dom.Node) input).getFirstChild() : null; part != null; part = part
					.getNextSibling()) {
				if (part instanceof org.w3c.dom.Element) {
					parts.add(part);
				}
			}
			Object[] answer = ((com.tibco.bx.bw.container.api.BxEndpointFactory.Reference) reference).invoke(operation, parts.toArray(), 60000);
			javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			String variable = element.getAttribute("outputVariable");
			org.w3c.dom.Element output = factory.newDocumentBuilder().newDocument().createElementNS(null, variable.isEmpty() ? invoke.getName() : variable);
			for (Object part : answer) {
				if (part instanceof org.w3c.dom.Node) {
					output.appendChild(output.getOwnerDocument().importNode((org.w3c.dom.Node) part, true));
				}
			}
			return output;
		}

		/**
		 * In test mode, the assertion that the test manager holds for the activity is evaluated on its
		 * output (on its input when it sets none), and its result reported to the manager.
		 */
		private void assertion(String jobId, org.eclipse.bpel.model.Process process, org.eclipse.bpel.model.Activity activity, Object data)
				throws javax.xml.xpath.XPathExpressionException {
			TestManager manager = testManager;
			String key = process.getName() + ":" + activity.getName();
			if (manager == null || !manager.isAssertion(key)) {
				return;
			}
			Expression evaluator = manager.getAssertionEvaluator(key);
			if (evaluator instanceof PmxBpelExprFactoryManager.CompiledExpression) {
				boolean passed = (Boolean) ((PmxBpelExprFactoryManager.CompiledExpression) evaluator).getXPath().evaluate(data,
						javax.xml.xpath.XPathConstants.BOOLEAN);
				manager.collectAssertionReport(jobId, process.getName(), activity.getName(), passed ? "passed" : "failed",
						passed ? null : "The assertion on " + activity.getName() + " is false");
			}
		}

		/**
		 * A request to the component's service: the process's receive of the operation starts a job,
		 * whose output is the request's message (its parts under an element named after the receive's
		 * variable); the message that the job's reply of that operation binds is returned, or null
		 * when the job reaches none.
		 */
		Object serve(String operation, Object[] parts) {
			BxProcessInfo info = context.getProcessTemplateInfo(null);
			org.eclipse.bpel.model.Process process = process(info);
			org.eclipse.bpel.model.Receive receive = null;
			org.eclipse.bpel.model.Reply reply = null;
			for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process == null ? java.util.Collections.emptyIterator()
					: process.eAllContents(); i.hasNext();) {
				org.eclipse.emf.ecore.EObject object = i.next();
				if (object instanceof org.eclipse.bpel.model.Receive && operation.equals(((org.eclipse.bpel.model.Receive) object).getElement().getAttribute("operation"))) {
					receive = (org.eclipse.bpel.model.Receive) object;
				} else if (object instanceof org.eclipse.bpel.model.Reply && operation.equals(((org.eclipse.bpel.model.Reply) object).getElement().getAttribute("operation"))) {
					reply = (org.eclipse.bpel.model.Reply) object;
				}
			}
			if (!running || receive == null) {
				throw new BxException(BxMessageBundle.INVOKE_FAILURE, "The component " + name + " receives no operation " + operation, null);
			}
			org.w3c.dom.Element message;
			try {
				javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				message = factory.newDocumentBuilder().newDocument().createElementNS(null, receive.getVariable());
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				throw new BxException(BxMessageBundle.INVOKE_FAILURE, e.getMessage(), e);
			}
			for (Object part : parts) {
				if (part instanceof org.w3c.dom.Node) {
					message.appendChild(message.getOwnerDocument().importNode((org.w3c.dom.Node) part, true));
				}
			}
			Map<String, Object> variables = new java.util.HashMap<String, Object>();
			String jobId = name + "-" + jobs.incrementAndGet();
			if (!runJob(jobId, info, process, receive, message, variables)) {
				throw new BxException(BxMessageBundle.INVOKE_FAILURE, "Job " + jobId + " of " + process.getName() + " faulted",
						(Throwable) variables.get(FAULT));
			}
			return reply == null ? null : variables.get(reply.getName());
		}

		public ModuleState getState() {
			return state;
		}

		public StarterState getStarterState() {
			return starterState;
		}

		public boolean isActivator() {
			return false;
		}

		public boolean isScalable() {
			return true;
		}

		public void setAutoStart(boolean autoStart) {
			this.autoStart = autoStart;
		}

		public void init() {
		}

		public void start() {
			running = true;
			if (autoStart) {
				startStarters();
			}
		}

		public void startStarters() {
			if (!running) {
				throw new BxException(BxMessageBundle.START_APP_FAILED, "The component " + name + " is not started", null);
			}
			if (starterState != StarterState.STARTED) {
				startProcessStarters();
			}
			starterState = StarterState.STARTED;
			log.debug("Process starters of " + name + " started");
		}

		/** The starters stop, are destroyed and released: starting them again makes them anew. */
		public void stopStarters() {
			for (BxStarter starter : starters) {
				starter.stop();
				starter.source.destroy(starter);
				starter.source.release(starter);
			}
			starters.clear();
			starterState = StarterState.STOPPED;
		}

		public void stop() {
			stopStarters();
			running = false;
		}

		public void destroy() {
			stop();
			state = ModuleState.UNDEPLOYED;
		}
	}

	/** A deployed application: its modules and components. */
	private final class AppAgent implements BxApplicationAgent {

		final String name;

		final String version;

		final Map<String, ModuleAgent> modules = new ConcurrentHashMap<String, ModuleAgent>();

		final Map<String, ComponentAgent> components = new ConcurrentHashMap<String, ComponentAgent>();

		volatile AppState state = AppState.STOPPED;

		volatile int propertiesVersion;

		AppAgent(String name, String version) {
			this.name = name;
			this.version = version;
		}

		public AppState getState() {
			return state;
		}

		public void start() {
			appName = name;
			for (ComponentAgent component : components.values()) {
				component.start();
			}
			state = AppState.STARTED;
		}

		public void pause() {
			stopStarters();
		}

		public void resume() {
			startStarters();
		}

		public void startStarters() {
			for (ComponentAgent component : components.values()) {
				component.startStarters();
			}
		}

		public void stopStarters() {
			for (ComponentAgent component : components.values()) {
				component.stopStarters();
			}
		}

		/** Jobs run on their starters' threads: once the starters are stopped, each component is ready to undeploy. */
		public void stopGraceful(long timeout) {
			state = AppState.STOPPING;
			stopForceful();
			for (ComponentAgent component : components.values()) {
				component.context.readyToUndeploy();
			}
		}

		public void stopForceful() {
			for (ComponentAgent component : components.values()) {
				component.stop();
			}
			state = AppState.STOPPED;
		}

		public void setFtState(AppState state) {
			this.state = state;
		}

		public void initializeNonExecutables() {
		}

		public void setLatestAppPropertiesVersion(int version) {
			this.propertiesVersion = version;
		}
	}

	/** The engine's management: it has no jobs or checkpoints, starts and stops starters, and runs a process directly. */
	private final class Aide implements BxManagementAide {

		private BxException noSuchJob(String processId) {
			return new BxException(BxMessageBundle.QUERY_INVALID_ACTIVITY_NAME, "No process instance " + processId, null);
		}

		public String getProcessInstanceSummary(String processInstanceId) {
			throw noSuchJob(processInstanceId);
		}

		public BxProcessInstanceInfo getProcessInstanceStatus(String processId) {
			throw noSuchJob(processId);
		}

		public List<BxProcessInstanceInfo> listProcessInstances(String appName, String appVersion, String moduleName, String moduleVersion,
				String processName) {
			return new ArrayList<BxProcessInstanceInfo>();
		}

		public List<BxProcessInstanceInfo> listProcessInstances(String appName, String appVersion, String moduleName, String moduleVersion,
				String processName, String state) {
			return new ArrayList<BxProcessInstanceInfo>();
		}

		public List<BxCheckpointInfo> listCheckpoints(CheckpointType type, String appName, String appVersion, String moduleName,
				String moduleVersion) {
			return Collections.emptyList();
		}

		public void removeCheckpoints(String[] jobIds) {
		}

		public void restartCheckpoints(String[] jobIds) {
		}

		public void suspendProcessInstance(String processId) {
			throw noSuchJob(processId);
		}

		public void resumeProcessInstance(String processId) {
			throw noSuchJob(processId);
		}

		public void cancelProcessInstance(String processId) {
			throw noSuchJob(processId);
		}

		private ComponentAgent component(String appName, String appVersion, String moduleName, String moduleVersion) {
			AppAgent application = applications.get(key(appName, appVersion));
			ComponentAgent component = application == null ? null : application.components.get(key(moduleName, moduleVersion));
			if (component == null) {
				throw new BxException(BxMessageBundle.START_APP_FAILED, "No component " + moduleName + ":" + moduleVersion, null);
			}
			return component;
		}

		public void startStarters(String appName, String appVersion, String moduleName, String moduleVersion) {
			component(appName, appVersion, moduleName, moduleVersion).startStarters();
		}

		public void stopStarters(String appName, String appVersion, String moduleName, String moduleVersion) {
			component(appName, appVersion, moduleName, moduleVersion).stopStarters();
		}

		public String createDirectSubprocess(String appName, String appVersion, String moduleName, String moduleVersion,
				String processName, String input, boolean wait) {
			ComponentAgent component = component(appName, appVersion, moduleName, moduleVersion);
			org.eclipse.bpel.model.Process process = component.application.modules.get(key(moduleName, moduleVersion)).process(processName);
			ExtensionActivity start = null;
			for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process.eAllContents(); i.hasNext() && start == null;) {
				org.eclipse.emf.ecore.EObject object = i.next();
				if (object instanceof ExtensionActivity && ((ExtensionActivity) object).getTargets() == null) {
					start = (ExtensionActivity) object;
				}
			}
			Object data = null;
			try {
				javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				data = factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(input))).getDocumentElement();
			} catch (Exception e) {
				throw new BxException(BxMessageBundle.INVOKE_FAILURE, "The input of " + processName + " is no XML document", e);
			}
			BxProcessInfo template = new BxProcessInfo() {
				public String getProcessName() {
					return processName;
				}

				public String getModuleName() {
					return moduleName;
				}

				public String getModuleVersion() {
					return moduleVersion;
				}
			};
			String jobId = component.name + "-" + component.jobs.incrementAndGet();
			boolean completed = component.runJob(jobId, template, process, start, data);
			com.tibco.bx.api.monitor.BxProcessInfo job = (com.tibco.bx.api.monitor.BxProcessInfo) java.lang.reflect.Proxy.newProxyInstance(
					BxSystemImpl.class.getClassLoader(), new Class<?>[] { com.tibco.bx.api.monitor.BxProcessInfo.class },
					(proxy, method, args) -> {
						switch (method.getName()) {
						case "getAppName":
							return appName;
						case "getAppVersion":
							return appVersion;
						case "getModuleName":
						case "getRuntimeModuleName":
							return moduleName;
						case "getModuleVersion":
							return moduleVersion;
						case "getProcessName":
						case "getProcessTemplateId":
							return processName;
						case "getProcessInstanceId":
						case "getJobId":
							return jobId;
						default:
							return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
						}
					});
			for (BxEventListener listener : listeners) {
				listener.processInstanceStateChange(job, completed ? com.tibco.bx.api.monitor.BxProcessState.COMPLETING
						: com.tibco.bx.api.monitor.BxProcessState.FAILING);
			}
			return jobId;
		}
	}
}

// Stand-in for the designer's process helper: the module properties that an activity may refer to.
// The designer reads them from the module that holds the activity's process; the designer host
// opens sections on model objects that no module holds, so an activity there has none.
package com.tibco.bw.core.design.resource.builder;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class BWProcessHelper {

	public static final BWProcessHelper INSTANCE = new BWProcessHelper();

	/** The property groups of the activity's module, for a property picker's tree. */
	public List<ICompositePropertyGroup> getCompositePropertyGroupList(EObject activityModel) {
		return new ArrayList<>();
	}

	/** The property groups of the activity's module, which a module property tree shows. */
	public List<ICompositePropertyGroup> getCompositePropertyGroup(EObject activityModel) {
		return getCompositePropertyGroupList(activityModel);
	}

	/**
	 * Adds a module property of that name and type to the activity's module: the activity's module is
	 * not here, so the property stands alone, in no group.
	 */
	public ICompositeProperty createAndSaveCompositeProperty(EObject activityModel, String name, QName type) {
		return new com.tibco.bw.core.design.project.core.module.impl.BWCompositeProperty(name, type, false, null);
	}

	/** The editor of the values of a property type: a shared resource picker of that type. */
	public com.tibco.bw.design.componenttype.PropertyTypeService.PropertyTypeDescriptor getPropertyTypeDescriptor(String type) {
		return new com.tibco.bw.design.componenttype.PropertyTypeService.PropertyTypeDescriptor(
				new com.tibco.bw.sharedresource.common.design.internal.picker.SharedResourceCellEditor(type));
	}

	/** Opens the page of a view or editor of the object's module: no workbench here, so nothing opens. */
	public void openView(EObject object, String viewId, String pageId) {
	}

	/** The module property that gives the property's value, or null when none does. */
	public String getPropertySource(Variable property) {
		java.util.Map<String, String> details = BWProcessBuilder.PROPERTIES.get(property);
		return details != null ? details.get("moduleProperty")
				: (String) property.getExtensionAttribute(new QName(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "propertySource"));
	}

	/** The variables seen in the scope: its own, then those of the scopes and the process around it. */
	public List<Variable> getAvailableVariables(org.eclipse.bpel.model.Scope scope) {
		List<Variable> variables = new ArrayList<Variable>();
		for (EObject c = scope; c != null; c = c.eContainer()) {
			org.eclipse.bpel.model.Variables declared = c instanceof org.eclipse.bpel.model.Scope ? ((org.eclipse.bpel.model.Scope) c).getVariables()
					: c instanceof Process ? ((Process) c).getVariables() : null;
			if (declared != null) {
				variables.addAll(declared.getChildren());
			}
		}
		return variables;
	}

	/** The variables that the process declares. */
	public List<Variable> getProcessVariables(Process process) {
		return getVariables(process);
	}

	/** The properties of the project's module, by name. */
	public HashMap<String, ICompositeProperty> getCompositeProperties(IProject project) {
		HashMap<String, ICompositeProperty> properties = new HashMap<>();
		for (ICompositeProperty property : com.tibco.bw.core.design.project.core.module.impl.BWEModel.of(project).getModule().getVirtualGroup()
				.getCompositeProperties()) {
			properties.put(property.getName(), property);
		}
		return properties;
	}

	/** The properties of the activity's module, by name. */
	public HashMap<String, ICompositeProperty> getCompositeProperties(EObject activityModel) {
		return new HashMap<>();
	}

	/**
	 * The configuration model of the activity: the value of the first EMF property of the palette
	 * activity (the BWActivity in the extension's config); null for an activity that has none.
	 */
	/** The same for a palette activity of the process (a configuration's activity): its configuration model. */
	public EObject getSingleEMFConfiguration(EObject activity) {
		return activity instanceof Activity ? getSingleEMFConfiguration((Activity) activity)
				: com.tibco.bw.design.util.ModelHelper.INSTANCE.getActivityModel(activity);
	}

	public EObject getSingleEMFConfiguration(Activity activity) {
		BWActivity bwActivity = getBWActivity(activity);
		com.tibco.bw.model.activityconfig.Configuration configuration = bwActivity != null ? bwActivity.getActivityConfig()
				: getActivityConfiguration(activity);
		if (configuration != null) {
			for (ConfigProperty property : configuration.getProperties()) {
				if (property instanceof EMFProperty) {
					return ((EMFProperty) property).getValue();
				}
			}
		}
		return null;
	}

	/**
	 * The palette activity of the BPEL activity: its extension's config, or, for an activity read
	 * from a process file, the tibex:config's bwext:BWActivity element read as EMF (as the engine
	 * reads it); null for an activity that is not a palette activity, or for none (a model object
	 * that no process holds).
	 */
	public BWActivity getBWActivity(Activity activity) {
		if (activity == null) {
			return null;
		}
		if (activity instanceof ActivityExtension) {
			for (EObject config : ((ActivityExtension) activity).getConfig()) {
				if (config instanceof BWActivity) {
					return (BWActivity) config;
				}
			}
		}
		return (BWActivity) readModel(activity, "BWActivity");
	}

	/** The BPEL activity that holds the model object (its nearest container that is one); null when none does. */
	public Activity getActivity(EObject model) {
		EObject object = model;
		while (object != null && !(object instanceof Activity)) {
			if (object.eContainer() == null && object.eResource() != null) {
				// a configuration read from an activity's element: that activity
				for (org.eclipse.emf.common.notify.Adapter adapter : object.eResource().eAdapters()) {
					if (adapter instanceof ReadModel) {
						return ((ReadModel) adapter).activity;
					}
				}
			}
			object = object.eContainer();
		}
		return (Activity) object;
	}

	/** The models read from an activity's element, kept on the activity, and on their resource the activity they were read from. */
	private static final class ReadModel extends org.eclipse.emf.common.notify.impl.AdapterImpl {

		final Activity activity;
		final java.util.Map<String, EObject> models = new HashMap<>();

		ReadModel(Activity activity) {
			this.activity = activity;
		}

		@Override
		public boolean isAdapterForType(Object type) {
			return type == ReadModel.class;
		}
	}

	/** The bwext element of that name in the activity's element, read as EMF; null when it has none. */
	private static EObject readModel(Activity activity, String localName) {
		org.w3c.dom.Element element = activity.getElement();
		if (element == null) {
			return null;
		}
		ReadModel read = (ReadModel) org.eclipse.emf.ecore.util.EcoreUtil.getExistingAdapter(activity, ReadModel.class);
		if (read == null) {
			read = new ReadModel(activity);
			activity.eAdapters().add(read);
		}
		if (!read.models.containsKey(localName)) {
			read.models.put(localName, readModel(activity, element, localName, read));
		}
		return read.models.get(localName);
	}

	private static EObject readModel(Activity activity, org.w3c.dom.Element element, String localName, ReadModel read) {
		org.w3c.dom.NodeList list = element.getElementsByTagNameNS("http://tns.tibco.com/bw/model/core/bwext", localName);
		org.w3c.dom.Element own = null;
		for (int i = 0; i < list.getLength() && own == null; i++) {
			// the activity's own: not one of an activity that it holds (a BPEL element between them)
			own = (org.w3c.dom.Element) list.item(i);
			for (org.w3c.dom.Node n = own.getParentNode(); n != element && own != null; n = n.getParentNode()) {
				own = org.eclipse.bpel.model.BPELPackage.eNS_URI.equals(n.getNamespaceURI()) ? null : own;
			}
		}
		if (own == null) {
			return null;
		}
		com.tibco.bw.core.model.bwext.BwextPackage.eINSTANCE.eClass();
		org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl resource = new org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl(
				org.eclipse.emf.common.util.URI.createURI((activity.getName() == null ? "activity" : activity.getName()) + ".config"));
		try {
			resource.load(own, java.util.Collections.emptyMap());
			resource.eAdapters().add(read);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("cannot read the configuration of activity " + activity.getName(), e);
		}
		return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}

	/** The event source of a process starter: its model's, or, read from a process file, its bwext:BWEventSource element's. */
	private static com.tibco.bw.core.model.bwext.BWEventSource getEventSource(Activity activity) {
		EObject source = activity instanceof com.tibco.bx.bpelExtension.extensions.ReceiveEvent
				? ((com.tibco.bx.bpelExtension.extensions.ReceiveEvent) activity).getEventSource() : readModel(activity, "BWEventSource");
		return source instanceof com.tibco.bw.core.model.bwext.BWEventSource ? (com.tibco.bw.core.model.bwext.BWEventSource) source : null;
	}

	/** The process's properties: its variables marked sca-bpel:property="yes", or made as properties by BWProcessBuilder. */
	public List<Variable> getProcessProperties(Process process) {
		List<Variable> list = new ArrayList<>();
		if (process.getVariables() != null) {
			for (Variable variable : process.getVariables().getChildren()) {
				if (BWProcessBuilder.PROPERTIES.containsKey(variable) || "yes".equals(variable.getExtensionAttribute(
						new QName(BWProcessBuilder.SCA_BPEL, "property")))) {
					list.add(variable);
				}
			}
		}
		return list;
	}

	public String[] getProcessPropertiesName(Process process) {
		return getProcessProperties(process).stream().map(Variable::getName).toArray(String[]::new);
	}

	/** The property's value: its initial value, or, for a module property link, that module property's name. */
	public Object getProcessPropertyValue(IProject project, Variable property) {
		java.util.Map<String, String> details = BWProcessBuilder.PROPERTIES.get(property);
		org.w3c.dom.NodeList literals = property.getElement() == null ? null
				: property.getElement().getElementsByTagNameNS(org.eclipse.bpel.model.BPELPackage.eNS_URI, "literal");
		if (details == null && literals != null && literals.getLength() > 0) {
			// read from a process file: the literal of its from
			return literals.item(0).getTextContent().trim();
		}
		if (details == null) {
			return property.getExtensionAttribute(new QName(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "propertySource"));
		}
		return details.get("value");
	}

	/** The property's type as recorded by BWProcessBuilder.setPropertyType. */
	public QName getPropertyQName(Variable property) {
		java.util.Map<String, String> details = BWProcessBuilder.PROPERTIES.get(property);
		String type = details == null ? null : details.get("type");
		if (type == null && property.getType() != null) {
			return new QName(property.getType().getTargetNamespace(), property.getType().getName());
		}
		return type == null ? null : QName.valueOf(type);
	}

	/**
	 * The palette activity's type id (its BWActivity's activityTypeID; for a process starter, its
	 * event source's ID); null for any other activity.
	 */
	public String getActivityTypeId(Activity activity) {
		BWActivity bwActivity = activity instanceof com.tibco.bx.bpelExtension.extensions.ReceiveEvent ? null : getBWActivity(activity);
		com.tibco.bw.core.model.bwext.BWEventSource source = bwActivity == null ? getEventSource(activity) : null;
		return bwActivity != null ? bwActivity.getActivityTypeID() : source == null ? null : source.getEventSourceID();
	}

	/**
	 * The XSLT of the activity's input mapping: the expression of its tibex:inputBinding, as the
	 * process file holds it; null when the activity has none.
	 */
	public String getInputDataBinding(Activity activity) {
		org.w3c.dom.Element binding = inputBinding(activity, false);
		return binding == null ? null : binding.getAttribute("expression");
	}

	/** The tibex:inputBinding element of the activity's element, made when asked for and missing. */
	static org.w3c.dom.Element inputBinding(Activity activity, boolean create) {
		org.w3c.dom.Element element = activity.getElement();
		if (element == null) {
			return null;
		}
		String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		org.w3c.dom.NodeList list = element.getElementsByTagNameNS(ns, "inputBinding");
		if (list.getLength() > 0 || !create) {
			return list.getLength() > 0 ? (org.w3c.dom.Element) list.item(0) : null;
		}
		org.w3c.dom.Element bindings = element.getOwnerDocument().createElementNS(ns, "tibex:inputBindings");
		org.w3c.dom.Element binding = element.getOwnerDocument().createElementNS(ns, "tibex:inputBinding");
		binding.setAttribute("expressionLanguage", "urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
		bindings.appendChild(binding);
		element.appendChild(bindings);
		return binding;
	}

	/**
	 * The configuration of a palette activity (its BWActivity's) or of a process starter (its
	 * event source's); null for any other object.
	 */
	public com.tibco.bw.model.activityconfig.Configuration getActivityConfiguration(EObject activity) {
		if (!(activity instanceof Activity)) {
			return null;
		}
		BWActivity bwActivity = activity instanceof com.tibco.bx.bpelExtension.extensions.ReceiveEvent ? null : getBWActivity((Activity) activity);
		com.tibco.bw.core.model.bwext.BWEventSource source = bwActivity == null ? getEventSource((Activity) activity) : null;
		return bwActivity != null ? bwActivity.getActivityConfig() : source == null ? null : source.getEventSourceConfig();
	}

	/**
	 * The designer checks the XPath expressions of the activity's process again after its output
	 * changed; the designer host holds no process mapper, so there is nothing to check.
	 */
	public void refreshXpathExprexion(EObject activityModel) {
	}

	/** The configuration of a palette activity or of a process starter, as {@link #getActivityConfiguration(EObject)} gives it. */
	public com.tibco.bw.model.activityconfig.Configuration getConfigModel(Activity activity) {
		return getActivityConfiguration(activity);
	}

	/** The process's information (its info:ProcessInfo extensibility element), or null when it has none. */
	public com.tibco.bx.bpelExtension.extensions.ProcessInfo getProcessInfo(Process process) {
		for (Object element : process.getEExtensibilityElements()) {
			if (element instanceof com.tibco.bx.bpelExtension.extensions.ProcessInfo) {
				return (com.tibco.bx.bpelExtension.extensions.ProcessInfo) element;
			}
		}
		return null;
	}

	/** The namespace that new process schemas start from. */
	public String getDefaultTargetNamespace() {
		return "http://xmlns.example.com";
	}

	/** The process that holds the object (an inline WSDL definition, port type, operation or partner link), or null. */
	/** The process's interface (its tibex:ProcessInterface element, made when it has none); null for a process in no file. */
	public com.tibco.bx.bpelExtension.extensions.ProcessInterface getProcessInterface(Process process) {
		org.w3c.dom.Element element = process.getElement();
		if (element == null) {
			return null;
		}
		String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		org.w3c.dom.NodeList list = element.getElementsByTagNameNS(ns, "ProcessInterface");
		org.w3c.dom.Element intf = list.getLength() > 0 ? (org.w3c.dom.Element) list.item(0)
				: (org.w3c.dom.Element) element.insertBefore(element.getOwnerDocument().createElementNS(ns, "tibex:ProcessInterface"),
						element.getFirstChild());
		return new com.tibco.bx.bpelExtension.extensions.ProcessInterface(intf);
	}

	public Process getProcess(EObject object) {
		return com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(object);
	}

	/** The port type of the partner link's own role, else of its partner's role. */
	public org.eclipse.wst.wsdl.PortType getPortType(org.eclipse.bpel.model.PartnerLink partnerLink) {
		org.eclipse.bpel.model.partnerlinktype.Role role = partnerLink.getMyRole() != null ? partnerLink.getMyRole() : partnerLink.getPartnerRole();
		return role == null ? null : role.getPortType();
	}

	/** The process's name without its package. */
	public String getProcessLocalName(Process process) {
		String name = process.getName();
		return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
	}

	/** The process's partner links (an empty list when it has none). */
	public org.eclipse.emf.common.util.EList<org.eclipse.bpel.model.PartnerLink> getPartnerLinks(Process process) {
		return process.getPartnerLinks() == null ? new org.eclipse.emf.common.util.BasicEList<org.eclipse.bpel.model.PartnerLink>()
				: process.getPartnerLinks().getChildren();
	}

	/** The process's partner links that have their own role (myRole), or a partner's role otherwise. */
	public List<org.eclipse.bpel.model.PartnerLink> findPartnerLink(Process process, boolean myRole) {
		List<org.eclipse.bpel.model.PartnerLink> found = new ArrayList<>();
		if (process.getPartnerLinks() != null) {
			for (org.eclipse.bpel.model.PartnerLink link : process.getPartnerLinks().getChildren()) {
				if ((myRole ? link.getMyRole() : link.getPartnerRole()) != null) {
					found.add(link);
				}
			}
		}
		return found;
	}

	public boolean isStateless(Process process) {
		com.tibco.bx.bpelExtension.extensions.ProcessInfo info = getProcessInfo(process);
		return info != null && info.isStateless();
	}

	/** Whether the partner link calls a cloud service: the designer's cloud edition only. */
	public boolean isPartnerLinkForCloudService(org.eclipse.bpel.model.PartnerLink partnerLink) {
		return false;
	}

	/** The default value of the project's module property, or null. */
	public Object getCompositePropertyValue(IProject project, String name) {
		ICompositeProperty property = getCompositeProperties(project).get(name);
		com.tibco.bw.core.design.project.core.module.ISubstitutionVariable value = property == null ? null : property.getSubstitutionVariable("default.substvar");
		return value == null ? null : value.getDefaultValue();
	}

	/** The process that holds the activity; null when it is in none. */
	/** The nearest scope that holds the object; null when none does. */
	public org.eclipse.bpel.model.Scope getScope(EObject object) {
		for (EObject container = object == null ? null : object.eContainer(); container != null; container = container.eContainer()) {
			if (container instanceof org.eclipse.bpel.model.Scope) {
				return (org.eclipse.bpel.model.Scope) container;
			}
		}
		return null;
	}

	public Process getProcess(Activity activity) {
		return com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(activity);
	}

	/** The engine keeps an activity's output in the process variable named after the activity. */
	public String getOutputVariableName(Activity activity) {
		return activity.getName();
	}

	/** The output variable's name of the activity of that name. */
	public String getOutputVariableName(String activityName) {
		return activityName;
	}

	/** The variable of that name in the process that holds the activity, or null. */
	public Variable getVariable(Activity activity, String name) {
		Process process = getProcess(activity);
		for (java.util.Iterator<EObject> it = process == null ? java.util.Collections.<EObject>emptyIterator() : process.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof Variable && name != null && name.equals(((Variable) o).getName())) {
				return (Variable) o;
			}
		}
		return null;
	}

	/** The XSLT of the activity's input mapping, as getInputDataBinding gives it. */
	public String getActivityInput(Activity activity) {
		return getInputDataBinding(activity);
	}

	/** The palette activities and process starters of the process (those of an activity type), in the order of its file. */
	public java.util.List<Activity> getChildrenActivities(org.eclipse.bpel.model.Process process) {
		java.util.List<Activity> activities = getProcessActivities(process);
		activities.removeIf(activity -> getActivityTypeId(activity) == null);
		return activities;
	}

	/** The process's inline types (its bx:Types extensibility element), or null when it has none; none is made here. */
	public com.tibco.bx.bpelExtension.extensions.Types getBxTypes(Process process, boolean create) {
		for (Object element : process.getEExtensibilityElements()) {
			if (element instanceof com.tibco.bx.bpelExtension.extensions.Types) {
				return (com.tibco.bx.bpelExtension.extensions.Types) element;
			}
		}
		if (!create) {
			return null;
		}
		com.tibco.bx.bpelExtension.extensions.Types types = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE.createTypes();
		process.getEExtensibilityElements().add(types);
		return types;
	}

	/** The schemas of the process's inline types, none when it has no types. */
	@SuppressWarnings("unchecked")
	public List<org.eclipse.xsd.XSDSchema> getInlineSchemas(Process process) {
		com.tibco.bx.bpelExtension.extensions.Types types = getBxTypes(process, false);
		return types == null ? new ArrayList<>() : new ArrayList<>(types.getSchemas());
	}

	/** The inline schema of that target namespace (null or empty for none), or null when the types (if any) hold none. */
	public org.eclipse.xsd.XSDSchema getInlineSchema(com.tibco.bx.bpelExtension.extensions.Types types, String targetNamespace) {
		for (Object schema : types == null ? java.util.List.of() : types.getSchemas()) {
			String namespace = ((org.eclipse.xsd.XSDSchema) schema).getTargetNamespace();
			if (java.util.Objects.equals(namespace == null ? "" : namespace, targetNamespace == null ? "" : targetNamespace)) {
				return (org.eclipse.xsd.XSDSchema) schema;
			}
		}
		return null;
	}

	/** The process of a .bwp file, read by the process resource factory; null when there is no such file. */
	public Process getProcess(org.eclipse.core.resources.IFile file) {
		if (file == null || file.getLocation() == null || !file.getLocation().toFile().isFile()) {
			return null;
		}
		org.eclipse.emf.ecore.resource.impl.ResourceSetImpl set = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new com.tibco.bw.core.model.process.resource.BWProcessResourceFactory());
		return ((com.tibco.bw.core.model.process.resource.BWProcessResource) set.getResource(
				org.eclipse.emf.common.util.URI.createFileURI(file.getLocation().toOSString()), true)).getProcess();
	}

	/** The flow of the process: its activity, or its scope's; with create, one is made where there is none. */
	public org.eclipse.bpel.model.Flow getProcessFlow(Process process, boolean create) {
		org.eclipse.bpel.model.Activity activity = process.getActivity();
		if (activity instanceof org.eclipse.bpel.model.Scope) {
			org.eclipse.bpel.model.Scope scope = (org.eclipse.bpel.model.Scope) activity;
			if (scope.getActivity() == null && create) {
				scope.setActivity(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createFlow());
			}
			activity = scope.getActivity();
		} else if (activity == null && create) {
			activity = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createFlow();
			process.setActivity(activity);
		}
		return activity instanceof org.eclipse.bpel.model.Flow ? (org.eclipse.bpel.model.Flow) activity : null;
	}

	/** Every activity of the process, in the order of its file. */
	public List<Activity> getProcessActivities(Process process) {
		java.util.List<Activity> activities = new java.util.ArrayList<Activity>();
		for (org.eclipse.emf.common.util.TreeIterator<org.eclipse.emf.ecore.EObject> it = process.eAllContents(); it.hasNext();) {
			org.eclipse.emf.ecore.EObject object = it.next();
			if (object instanceof Activity) {
				activities.add((Activity) object);
			}
		}
		return activities;
	}

	/** The variable of that name in the process, or null. */
	public Variable getVariable(Process process, String name) {
		for (java.util.Iterator<EObject> it = process.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof Variable && name != null && name.equals(((Variable) o).getName())) {
				return (Variable) o;
			}
		}
		return null;
	}

	/** The start of a group's body (the activity that its builder marked so), or null for a body without one. */
	public Activity getGroupStartActivity(org.eclipse.bpel.model.Flow flow) {
		return groupActivity(flow, "groupStart");
	}

	/** The end of a group's body, or null for a body without one. */
	public Activity getGroupEndActivity(org.eclipse.bpel.model.Flow flow) {
		return groupActivity(flow, "groupEnd");
	}

	private static Activity groupActivity(org.eclipse.bpel.model.Flow flow, String role) {
		for (Activity activity : flow.getActivities()) {
			if ("true".equals(BWGroupBuilder.marked(activity, role))) {
				return activity;
			}
		}
		return null;
	}

	/** Whether the activity is a loop group's end that gathers the output of each round. */
	public boolean isAccumulateEnd(Activity activity) {
		return "true".equals(BWGroupBuilder.marked(activity, "accumulateEnd"));
	}

	/** Whether the variable is a variable of the process's data (not a process property). */
	public boolean isVariable(Variable variable) {
		return variable != null && !"yes".equals(String.valueOf(variable.getExtensionAttribute(
				new QName(BWProcessBuilder.SCA_BPEL, "property"))));
	}

	/** Whether the variable is one the process keeps for itself (sca-bpel:internal="true"). */
	public boolean isInternalVariable(Variable variable) {
		return variable != null && "true".equals(String.valueOf(variable.getExtensionAttribute(
				new QName(BWProcessBuilder.SCA_BPEL, "internal"))));
	}

	/** Whether two type names are the same. */
	public boolean equals(QName left, QName right) {
		return left == null ? right == null : left.equals(right);
	}

	/** The value of a prefixed attribute (such as tibex:faultDetailsVar) of the element; null when it has none. */
	public String getExtensibleAttribute(org.eclipse.bpel.model.ExtensibleElement element, String name) {
		String prefix = name.substring(0, Math.max(0, name.indexOf(':')));
		String local = name.substring(name.indexOf(':') + 1);
		for (Object o : element.getExtensionAttributes().entrySet()) {
			java.util.Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>) o;
			QName q = (QName) e.getKey();
			if (local.equals(q.getLocalPart()) && (prefix.isEmpty() || prefix.equals(q.getPrefix())
					|| "tibex".equals(prefix) && com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI.equals(q.getNamespaceURI()))) {
				return e.getValue() == null ? null : e.getValue().toString();
			}
		}
		return null;
	}

	/** The variable that counts a loop's rounds: the one of the group's scope that the loop names. */
	public Variable getCounterVariable(org.eclipse.bpel.model.RepeatUntil loop) {
		String name = BWGroupBuilder.marked(loop, "counterName");
		for (EObject c = loop.eContainer(); name != null && c != null; c = c.eContainer()) {
			if (c instanceof org.eclipse.bpel.model.Scope && ((org.eclipse.bpel.model.Scope) c).getVariables() != null) {
				for (Variable v : ((org.eclipse.bpel.model.Scope) c).getVariables().getChildren()) {
					if (name.equals(v.getName())) {
						return v;
					}
				}
			}
		}
		return null;
	}

	/** The variables that the activity sees: those of its enclosing scopes, innermost first, then the process's. */
	public List<Variable> getProcessVariables(Activity activity, boolean withScopes) {
		List<Variable> variables = new ArrayList<Variable>();
		for (EObject c = activity.eContainer(); c != null; c = c.eContainer()) {
			org.eclipse.bpel.model.Variables declared = c instanceof org.eclipse.bpel.model.Scope && withScopes
					? ((org.eclipse.bpel.model.Scope) c).getVariables()
					: c instanceof Process ? ((Process) c).getVariables() : null;
			if (declared != null) {
				variables.addAll(declared.getChildren());
			}
		}
		return variables;
	}

	/** The variables that the process itself declares. */
	public List<Variable> getVariables(Process process) {
		return process.getVariables() == null ? new ArrayList<Variable>() : new ArrayList<Variable>(process.getVariables().getChildren());
	}

	/** The process variable that an Assign activity sets: the one its configuration names. */
	public Variable getBWAssignActivityVariable(Activity activity) {
		EObject config = getSingleEMFConfiguration(activity);
		return config instanceof com.tibco.bw.palette.generalactivities.model.BWAssign
				? getVariable(activity, ((com.tibco.bw.palette.generalactivities.model.BWAssign) config).getProcessVariable()) : null;
	}

	/** The process's qualified name. */
	public String getProcessName(Process process) {
		return process.getName();
	}

	/** Whether the flow is a group's body: a flow that its builder gave a group start. */
	public boolean isGroup(org.eclipse.bpel.model.Flow flow) {
		return getGroupStartActivity(flow) != null;
	}

	/** The start of the group whose scope this is (its body's start), or null. */
	public Activity getGroupStartActivity(org.eclipse.bpel.model.Scope scope) {
		for (java.util.Iterator<EObject> i = scope.eAllContents(); i.hasNext();) {
			EObject o = i.next();
			if (o instanceof org.eclipse.bpel.model.Flow && getGroupStartActivity((org.eclipse.bpel.model.Flow) o) != null) {
				return getGroupStartActivity((org.eclipse.bpel.model.Flow) o);
			}
		}
		return null;
	}

	/** The processes that the template process calls, made when it names none. */
	public com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfigurations getProcessTemplateConfigs(Process process) {
		for (Object element : process.getEExtensibilityElements()) {
			if (element instanceof com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfigurations) {
				return (com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfigurations) element;
			}
		}
		com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfigurations configs = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE
				.createProcessTemplateConfigurations();
		process.getEExtensibilityElements().add(configs);
		return configs;
	}

	public String getInputVariableName(ActivityExtension activity) {
		return activity.getInputVariable();
	}

	/** The process's variable of the last error (_error), or null. */
	public Variable getProcessErrorVariable(Process process) {
		return getVariable(process, "_error");
	}

	public Variable getProcessOptionalErrorVariable(Process process) {
		return getVariable(process, "_errorOptional");
	}

	/** The element of the process's last error: the engine's fault details. */
	public org.eclipse.xsd.XSDElementDeclaration getProcessErrorReportType(Process process) {
		return new com.tibco.bw.core.design.model.report.impl.CatchAllReportImpl().createCatchAllFaultDetailsElement();
	}

	public org.eclipse.xsd.XSDElementDeclaration getProcessErrorReportTypeOptional(Process process) {
		return getProcessErrorReportType(process);
	}

	/** The called process's name, with the shared module that holds it before it ("module/process") when it names one. */
	public String getSubProcessFullName(com.tibco.bx.bpelExtension.extensions.CallProcess callProcess) {
		String module = callProcess.getModuleRef();
		return module == null || module.isEmpty() ? callProcess.getSubProcessName() : module + "/" + callProcess.getSubProcessName();
	}

	/** Shows the message in the workbench's status line; the host has none, so it goes to the error output. */
	public void setStatusLineMessage(org.eclipse.swt.graphics.Image image, String message) {
		if (message != null && !message.isEmpty()) {
			System.err.println(message);
		}
	}

	/** Sounds the display's bell. */
	public void beep() {
		org.eclipse.swt.widgets.Display.getDefault().beep();
	}

	/** The context parameters of the partner link's interface (its InterfaceContext element), or null when it has none. */
	public com.tibco.bx.bpelExtension.extensions.InterfaceContext getInterfaceContext(org.eclipse.bpel.model.PartnerLink partnerLink) {
		for (Object element : partnerLink.getExtensibilityElements()) {
			if (element instanceof com.tibco.bx.bpelExtension.extensions.InterfaceContext) {
				return (com.tibco.bx.bpelExtension.extensions.InterfaceContext) element;
			}
		}
		return null;
	}

	/**
	 * The element parameter of the partner link's interface in that direction for the operation (a parameter that
	 * names no operation is for all of them) and, when a fault is named, for that fault; null when it has none.
	 */
	public com.tibco.bx.bpelExtension.extensions.ElementContextParameter getContextParameterFromPartnerActivity(
			org.eclipse.bpel.model.PartnerLink partnerLink, String operation, com.tibco.bx.bpelExtension.extensions.ContextDirection direction,
			String faultName) {
		com.tibco.bx.bpelExtension.extensions.InterfaceContext context = getInterfaceContext(partnerLink);
		for (Object o : context == null ? java.util.Collections.emptyList() : context.getParameters()) {
			if (o instanceof com.tibco.bx.bpelExtension.extensions.ElementContextParameter) {
				com.tibco.bx.bpelExtension.extensions.ElementContextParameter p = (com.tibco.bx.bpelExtension.extensions.ElementContextParameter) o;
				if (p.getDirection() == direction && (p.getOperationNames().isEmpty() || p.getOperationNames().contains(operation))
						&& (faultName == null || faultName.isEmpty() || p.getFaultNames().isEmpty() || p.getFaultNames().contains(faultName))) {
					return p;
				}
			}
		}
		return null;
	}

	/** The workspace project that holds the process file. */
	public IProject getProjectFrom(Process process) {
		return com.tibco.bw.design.util.BWResourceUtil.getProject(process);
	}

	/** The partner link's inline reference binding; null when it has none. */
	public com.tibco.bx.bpelExtension.extensions.ReferenceBinding getReferenceBinding(org.eclipse.bpel.model.PartnerLink partnerLink) {
		for (Object element : partnerLink.getExtensibilityElements()) {
			if (element instanceof com.tibco.bx.bpelExtension.extensions.ReferenceBinding) {
				return (com.tibco.bx.bpelExtension.extensions.ReferenceBinding) element;
			}
		}
		return null;
	}

	/** The partner link's wire to another process's service; null when it has none. */
	public com.tibco.bx.bpelExtension.extensions.ReferenceWire getReferenceWire(org.eclipse.bpel.model.PartnerLink partnerLink) {
		for (Object element : partnerLink.getExtensibilityElements()) {
			if (element instanceof com.tibco.bx.bpelExtension.extensions.ReferenceWire) {
				return (com.tibco.bx.bpelExtension.extensions.ReferenceWire) element;
			}
		}
		return null;
	}

	/** The process's activities of that class (or a subclass), at any depth. */
	public List<EObject> getActivities(Process process, org.eclipse.emf.ecore.EClass type) {
		List<EObject> activities = new java.util.ArrayList<>();
		for (java.util.Iterator<EObject> it = process.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof Activity && type.isSuperTypeOf(o.eClass())) {
				activities.add(o);
			}
		}
		return activities;
	}

	/** The nearest container of the object (or the object itself) of that class, or null. */
	public EObject getParent(EObject object, org.eclipse.emf.ecore.EClass type) {
		EObject o = object;
		while (o != null && !type.isInstance(o)) {
			o = o.eContainer();
		}
		return o;
	}

	/** The process's diagram, as the designer's process editor keeps it beside the process: made from the process when first asked for. */
	public org.eclipse.gmf.runtime.notation.Diagram getDiagram(Process process) {
		for (org.eclipse.emf.common.notify.Adapter adapter : process.eAdapters()) {
			if (adapter instanceof DiagramAdapter) {
				return ((DiagramAdapter) adapter).diagram;
			}
		}
		DiagramAdapter adapter = new DiagramAdapter(process);
		process.eAdapters().add(adapter);
		return adapter.diagram;
	}

	/**
	 * The diagram of a process: its node holds a compartment node for each flow, which holds a node for each activity
	 * of the flow, in a row; an edge stands for each link between two activities.
	 */
	private static final class DiagramAdapter extends org.eclipse.emf.common.notify.impl.AdapterImpl {

		final org.eclipse.gmf.runtime.notation.Diagram diagram = org.eclipse.gmf.runtime.notation.NotationFactory.eINSTANCE.createDiagram();

		@SuppressWarnings("unchecked")
		DiagramAdapter(Process process) {
			diagram.setType("BWProcess");
			diagram.setElement(process);
			org.eclipse.gmf.runtime.notation.Node processNode = node(diagram, process,
					com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry.PROCESS_VISUAL_ID);
			java.util.Map<Activity, org.eclipse.gmf.runtime.notation.Node> nodes = new java.util.HashMap<>();
			for (java.util.Iterator<EObject> i = process.eAllContents(); i.hasNext();) {
				EObject o = i.next();
				if (o instanceof org.eclipse.bpel.model.Flow) {
					org.eclipse.gmf.runtime.notation.Node compartment = node(processNode, o, FLOW_COMPARTMENT_VISUAL_ID);
					int x = 50;
					for (Activity activity : ((org.eclipse.bpel.model.Flow) o).getActivities()) {
						org.eclipse.gmf.runtime.notation.Node node = node(compartment, activity, ACTIVITY_VISUAL_ID);
						org.eclipse.gmf.runtime.notation.Bounds bounds = org.eclipse.gmf.runtime.notation.NotationFactory.eINSTANCE.createBounds();
						bounds.setX(x);
						bounds.setY(100);
						bounds.setWidth(40);
						bounds.setHeight(40);
						node.setLayoutConstraint(bounds);
						nodes.put(activity, node);
						x += 150;
					}
				}
			}
			for (java.util.Iterator<EObject> i = process.eAllContents(); i.hasNext();) {
				EObject o = i.next();
				if (o instanceof org.eclipse.bpel.model.Link) {
					BWLinkHelper.LinkInfo info = BWLinkHelper.INSTANCE.getLinkInfoFrom((org.eclipse.bpel.model.Link) o);
					if (nodes.containsKey(info.getSourceActivity()) && nodes.containsKey(info.getTargetActivity())) {
						org.eclipse.gmf.runtime.notation.Edge edge = org.eclipse.gmf.runtime.notation.NotationFactory.eINSTANCE.createEdge();
						edge.setType(String.valueOf(com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil.LINK_VISUAL_ID));
						edge.setElement(o);
						edge.setSource(nodes.get(info.getSourceActivity()));
						edge.setTarget(nodes.get(info.getTargetActivity()));
						diagram.insertEdge(edge);
					}
				}
			}
		}

		private static org.eclipse.gmf.runtime.notation.Node node(org.eclipse.gmf.runtime.notation.View parent, EObject element, int visualId) {
			org.eclipse.gmf.runtime.notation.Node node = org.eclipse.gmf.runtime.notation.NotationFactory.eINSTANCE.createNode();
			node.setType(String.valueOf(visualId));
			node.setElement(element);
			parent.insertChild(node);
			return node;
		}
	}

	/** The visual IDs of a flow's compartment and of an activity's node in a process diagram. */
	public static final int FLOW_COMPARTMENT_VISUAL_ID = 3007;
	public static final int ACTIVITY_VISUAL_ID = 4002;

	/**
	 * The model helper of the activity's palette, which the designer takes from the palette's design plug-in: the
	 * host knows no palette's, so a helper that makes model objects of the class of the activity's configuration;
	 * null for an activity without one.
	 */
	public com.tibco.bw.design.api.BWActivityModelHelper getActivityModelHelper(Activity activity) {
		final EObject config = getSingleEMFConfiguration(activity);
		return config == null ? null : new ConfigurationModelHelper(config.eClass());
	}

	private static final class ConfigurationModelHelper extends com.tibco.bw.design.api.BWAbstractModelHelper
			implements com.tibco.bw.design.api.BWActivityModelHelper {

		private final org.eclipse.emf.ecore.EClass type;

		ConfigurationModelHelper(org.eclipse.emf.ecore.EClass type) {
			this.type = type;
		}

		@Override
		public EObject createInstance() {
			return org.eclipse.emf.ecore.util.EcoreUtil.create(type);
		}
	}

	/** Whether the activity has an error link handler: a catch-all of its own whose activity is an internal activity. */
	public boolean containsErrorLinkHandler(Activity activity) {
		if (!(activity instanceof ActivityExtension)) {
			return false;
		}
		org.eclipse.bpel.model.FaultHandler handler = ((ActivityExtension) activity).getFaultHandler();
		return handler != null && handler.getCatchAll() != null && handler.getCatchAll().getActivity() instanceof ActivityExtension;
	}

	/** The process variable of the activity's error output (_error_ and its name), or null. */
	public Variable getActivityExtraErrorVariable(Activity activity) {
		return getVariable(activity, "_error_" + activity.getName());
	}

	/** Whether a loop group's end gathers the activity's output: its flow names it among those (see BWGroupBuilder.addAccumulateOutput). */
	public boolean isAccumulated(Activity activity) {
		String names = activity.eContainer() instanceof org.eclipse.bpel.model.Flow
				? BWGroupBuilder.marked((org.eclipse.bpel.model.Flow) activity.eContainer(), "accumulateOutput") : null;
		return names != null && java.util.Arrays.asList(names.split(" ")).contains(activity.getName());
	}

	/** The process variable that the internal activity's input variable names, or null. */
	public Variable getInputVariable(ActivityExtension activity) {
		return getVariable(activity, activity.getInputVariable());
	}

	/** The process's partner links that have a partner's role (the references it calls): the framework's own list of them. */
	public org.eclipse.emf.common.util.EList<org.eclipse.bpel.model.PartnerLink> getReferencePartnerLinks(Process process) {
		return com.tibco.bw.frwk.util.ResourceModelUtil.getReferencePartnerLinks(process);
	}
}

// Stand-in for the older engine's process model: one process definition (*.process) of the project,
// read from its file: its name, its activities (name, type, configuration) and its transitions.
package com.tibco.pe.model;

import com.tibco.bw.util.QNameLoadSaveUtils;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessModel extends GroupDefinition {

	static final String PD_NS = "http://xmlns.tibco.com/bw/process/2003";

	private final String name;

	private final XiNode definition;

	private final String processURI;

	/** The process at that project path ("/Processes/Main.process"), from its pd:ProcessDefinition element. */
	public ProcessModel(String name, XiNode definition) {
		this(name, definition, name);
	}

	/** The process at that project path, read from the file at that absolute path. */
	public ProcessModel(String name, XiNode definition, String processURI) {
		this.name = name;
		this.definition = definition;
		this.processURI = processURI;
	}

	public String getName() {
		return name;
	}

	/** For a group's body, the group's configuration (pd:config); null for a process. */
	@Override
	public XiNode getProperties() {
		return XiChild.getChild(definition, ExpandedName.makeName("config"));
	}

	/** The names of the process's variables (the children of pd:processVariables), in their order. */
	public java.util.ArrayList<String> processVariableNames() {
		java.util.ArrayList<String> names = new java.util.ArrayList<String>();
		for (XiNode variables : children("processVariables")) {
			for (Iterator<XiNode> i = variables.getChildren(); i.hasNext();) {
				XiNode v = i.next();
				if (v.getName() != null) {
					names.add(v.getName().getLocalName());
				}
			}
		}
		return names;
	}

	@Override
	public int getX() {
		return XiChild.getInt(definition, pd("x"), 0);
	}

	@Override
	public int getY() {
		return XiChild.getInt(definition, pd("y"), 0);
	}

	@Override
	public int getWidth() {
		return XiChild.getInt(definition, pd("width"), 0);
	}

	@Override
	public int getHeight() {
		return XiChild.getInt(definition, pd("height"), 0);
	}

	/** Where the older designer drew the start and end activities (pd:startX, pd:startY, pd:endX, pd:endY). */
	public int getStartX() {
		return XiChild.getInt(definition, pd("startX"), 0);
	}

	public int getStartY() {
		return XiChild.getInt(definition, pd("startY"), 0);
	}

	public int getEndX() {
		return XiChild.getInt(definition, pd("endX"), 0);
	}

	public int getEndY() {
		return XiChild.getInt(definition, pd("endY"), 0);
	}

	/** The top-level activities and groups, in their order. */
	@Override
	public ActivityDefinition[] getActivities() {
		List<ActivityDefinition> found = new ArrayList<ActivityDefinition>();
		for (XiNode node : activityNodes()) {
			found.add(new ActivityDefinition(node));
		}
		return found.toArray(new ActivityDefinition[0]);
	}

	/** The top-level activity or group of that name, or null. */
	public ActivityDefinition getActivity(String name) {
		for (ActivityDefinition activity : getActivities()) {
			if (activity.getName().equals(name)) {
				return activity;
			}
		}
		return null;
	}

	/** The notes drawn on the process (its pd:label elements). */
	public Iterator<LabelDefinition> getLabels() {
		List<LabelDefinition> labels = new ArrayList<LabelDefinition>();
		for (XiNode label : children("label")) {
			labels.add(new LabelDefinition(label));
		}
		return labels.iterator();
	}

	/** The path of the process's file: the project's folder and the process's project path; the project path alone for a process read from no file. */
	public String getProcessURI() {
		return processURI;
	}

	/** The name of the process's start activity (pd:startName); null when it has none. */
	public String getStartActivityName() {
		return XiChild.getString(definition, pd("startName"), null);
	}

	/** The name of the process's end activity (pd:endName); null when it has none. */
	public String getEndActivityName() {
		return XiChild.getString(definition, pd("endName"), null);
	}

	/** The type of the process's input (pd:startType), or null when it has none. */
	public TypeReference getInputType() {
		XiNode type = XiChild.getChild(definition, pd("startType"));
		return type == null ? null : new TypeReference(type);
	}

	/** The type of the process's output (pd:endType), or null when it has none. */
	public TypeReference getOutputType() {
		XiNode type = XiChild.getChild(definition, pd("endType"));
		return type == null ? null : new TypeReference(type);
	}

	/** The process's target namespace (pd:targetNamespace), or null when it names none. */
	String targetNamespace() {
		return XiChild.getString(definition, pd("targetNamespace"), null);
	}

	/** The process starter (pd:starter), or null for a process that another one calls. */
	public ProcessStarterDefinition getProcessStarter() {
		XiNode starter = XiChild.getChild(definition, pd("starter"));
		return starter == null ? null : new ProcessStarterDefinition(starter);
	}

	/** The schemas that the process definition imports: its xsd:import children, with their namespace and schemaLocation. */
	public com.tibco.xml.nsutils.ImportRegistry getSchemaImportRegistry() {
		com.tibco.xml.nsutils.ImportRegistry registry = new com.tibco.xml.nsutils.ImportRegistry();
		for (Iterator<XiNode> i = definition.getChildren(); i.hasNext();) {
			XiNode c = i.next();
			if (c.getName() != null && "import".equals(c.getName().getLocalName())) {
				registry.addImport(c.getAttributeStringValue(ExpandedName.makeName("namespace")),
						c.getAttributeStringValue(ExpandedName.makeName("schemaLocation")));
			}
		}
		return registry;
	}

	/** The coercions of the end activity's input mapping: the pd:coercion children of the definition's pd:endCoercions. */
	public com.tibco.xml.xdata.xpath.CoercionSet getStopInputCoercions() {
		return ActivityDefinition.coercions(definition, "endCoercions");
	}

	/** The process's target namespace (pd:targetNamespace), or null when it names none. */
	public String getTargetNamespace() {
		return targetNamespace();
	}

	/**
	 * The schemas of the errors that the process may end with: the children of its pd:errorSchemas, by
	 * their names, in their order.
	 */
	public java.util.LinkedHashMap<String, XiNode> getErrorSchemas() {
		java.util.LinkedHashMap<String, XiNode> schemas = new java.util.LinkedHashMap<String, XiNode>();
		XiNode errors = XiChild.getChild(definition, pd("errorSchemas"));
		if (errors != null) {
			for (Iterator<XiNode> i = errors.getChildren(); i.hasNext();) {
				XiNode c = i.next();
				if (c.getName() != null) {
					schemas.put(c.getName().getLocalName(), c);
				}
			}
		}
		return schemas;
	}

	/** The types of the errors that the process may end with, in the order of getErrorSchemas. */
	public TypeReference[] getErrorTypes() {
		java.util.List<TypeReference> types = new ArrayList<TypeReference>();
		for (XiNode schema : getErrorSchemas().values()) {
			types.add(new TypeReference(schema));
		}
		return types.toArray(new TypeReference[0]);
	}

	/** The process's description (pd:description); null when it has none. */
	public String getDescription() {
		return definition == null ? null : XiChild.getString(definition, pd("description"), null);
	}

	/** The prefixes that the process definition declares. */
	public NamespaceImporter getNamespaceMapper() {
		return QNameLoadSaveUtils.getNamespaceMapper(definition);
	}

	/** The top-level pd:activity and pd:group elements, in their order (with the start and end, which have no element, left out). */
	List<XiNode> activityNodes() {
		List<XiNode> found = new ArrayList<XiNode>();
		for (Iterator<XiNode> i = definition.getChildren(); i.hasNext();) {
			XiNode c = i.next();
			if (pd("activity").equals(c.getName()) || pd("group").equals(c.getName())) {
				found.add(c);
			}
		}
		return found;
	}

	public TransitionDefinition[] getTransitions() {
		return transitions().toArray(new TransitionDefinition[0]);
	}

	/** The top-level transitions. */
	List<TransitionDefinition> transitions() {
		List<TransitionDefinition> transitions = new ArrayList<TransitionDefinition>();
		for (XiNode t : children("transition")) {
			String type = XiChild.getString(t, pd("conditionType"), "always");
			String expression = "xpath".equals(type) ? XiChild.getString(t, pd("xpath"), null)
					: "otherwise".equals(type) ? "##OTHERWISE" : "error".equals(type) ? "##ERROR" : null;
			transitions.add(new TransitionDefinition(XiChild.getString(t, pd("from")), XiChild.getString(t, pd("to")), expression,
					XiChild.getString(t, pd("xpathDescription"), null)));
		}
		return transitions;
	}

	static ExpandedName pd(String localName) {
		return ExpandedName.makeName(PD_NS, localName);
	}

	/** The process's top-level elements of that name in the process namespace, in their order. */
	List<XiNode> children(String localName) {
		List<XiNode> found = new ArrayList<XiNode>();
		for (Iterator<XiNode> i = definition.getChildren(); i.hasNext();) {
			XiNode c = i.next();
			if (pd(localName).equals(c.getName())) {
				found.add(c);
			}
		}
		return found;
	}
}

// Stand-in for the older engine's process report: the process's repository, its activities and its
// transitions (from its model). Schema scopes need the engine, which is not here: they are null.
package com.tibco.pe.model;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.DataModel;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;

import java.util.HashMap;
import java.util.Map;

public class ProcessReport implements ProcessDefinitionContext {

	private final RepoAgent repoAgent;

	private final String name;

	private ProcessModel processModel;

	/** For a group's body, the report that holds the group; null for a process. */
	ProcessReport parentReport;

	private final java.util.List<String> activityNames = new java.util.ArrayList<String>();

	final Map<String, ActivityReport> activities = new HashMap<String, ActivityReport>();

	private final GroupDefinition groupDefinition = new GroupDefinition();

	public ProcessReport(RepoAgent repoAgent) {
		this(repoAgent, null);
	}

	/** The report of a process of the project: its activities and its transitions. */
	public ProcessReport(ProcessModel model, ClassLoader classLoader, RepoAgent repoAgent) {
		this(repoAgent, model.getName());
		processModel = model;
		groupDefinition.transitions.addAll(model.transitions());
		for (XiNode a : model.activityNodes()) {
			DataModel activity = DataModel.of(XiChild.getString(a, ProcessModel.pd("type")), XiChild.getChild(a, ExpandedName.makeName("config")));
			activity.setProcessDefinitionContext(this);
			ActivityReport report = new ActivityReport(this, a.getAttributeStringValue(ExpandedName.makeName("name")),
					XiChild.getString(a, ProcessModel.pd("type")), activity);
			report.definition = new ActivityDefinition(a);
			activityNames.add(report.getName());
		}
		// its starter (pd:starter) is one of its activities too, an event source of the starter's type
		ProcessStarterDefinition starter = model.getProcessStarter();
		if (starter != null) {
			String type = XiChild.getString(starter.starter, ProcessModel.pd("type"));
			DataModel source = DataModel.of(type, XiChild.getChild(starter.starter, ExpandedName.makeName("config")));
			source.setProcessDefinitionContext(this);
			ActivityReport report = new ActivityReport(this, starter.getName(), type, source);
			report.definition = new ActivityDefinition(starter.starter);
			activityNames.add(report.getName());
		}
		addTerminal(model.getStartActivityName(), model.getStartX(), model.getStartY());
		addTerminal(model.getEndActivityName(), model.getEndX(), model.getEndY());
	}

	/** The process's start or end, which getActivities names: an activity of no type or resource type, at its place on the diagram. */
	private void addTerminal(String name, int x, int y) {
		if (name == null || activities.containsKey(name)) {
			return;
		}
		XiNode a = com.tibco.xml.datamodel.XiFactoryFactory.newInstance().createDocument().appendElement(ProcessModel.pd("activity"));
		a.setAttributeStringValue(ExpandedName.makeName("name"), name);
		a.appendElement(ProcessModel.pd("x"), String.valueOf(x));
		a.appendElement(ProcessModel.pd("y"), String.valueOf(y));
		new ActivityReport(this, name, null, new DataModel(null)).definition = new ActivityDefinition(a);
	}

	/** The report of a process of the project; the engine's load mode and check flag change nothing here. */
	public ProcessReport(ProcessModel model, ClassLoader classLoader, RepoAgent repoAgent, int mode) {
		this(model, classLoader, repoAgent);
	}

	public ProcessReport(ProcessModel model, ClassLoader classLoader, RepoAgent repoAgent, int mode, boolean check) {
		this(model, classLoader, repoAgent);
	}

	/** The report of the process at that project path. */
	public ProcessReport(RepoAgent repoAgent, String name) {
		this.repoAgent = repoAgent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The path of the process's file (see ProcessModel.getProcessURI); the project path for a report without a model. */
	public String getProcessURI() {
		return processModel == null ? name : processModel.getProcessURI();
	}

	/** The process's target namespace, or null. */
	public String getNamespace() {
		return processModel == null ? null : processModel.targetNamespace();
	}

	/** The report of the process's activity of that name, or null. */
	public ActivityReport getActivity(String activityName) {
		return activities.get(activityName);
	}

	/** For a group's body, the report that holds the group; null for a process. */
	public ProcessReport getParentReport() {
		return parentReport;
	}

	/** The report of the activity of that name in the process or in any of its groups, however deep; null when none has it. */
	public ActivityReport getActivityAnyGroup(String activityName) {
		ActivityReport found = getActivity(activityName);
		for (java.util.Iterator<ActivityReport> i = activities.values().iterator(); found == null && i.hasNext();) {
			ProcessReport group = i.next().getGroupReport();
			found = group == null ? null : group.getActivityAnyGroup(activityName);
		}
		return found;
	}

	/** The resolved types of the errors that the process may end with; the ones that can't be resolved here are left out. */
	public com.tibco.xml.schema.SmParticleTerm[] getErrorOutputTerms() {
		java.util.List<com.tibco.xml.schema.SmParticleTerm> terms = new java.util.ArrayList<com.tibco.xml.schema.SmParticleTerm>();
		for (TypeReference type : processModel == null ? new TypeReference[0] : processModel.getErrorTypes()) {
			try {
				terms.add(type.resolveTerm(repoAgent, getNamespaceMapper(), null, null));
			} catch (Exception e) {
				// not resolvable without the engine's schema loading
			}
		}
		return terms.toArray(new com.tibco.xml.schema.SmParticleTerm[0]);
	}

	/** The resolved type of the process's error of that name (a fault schema's element), or null. */
	public com.tibco.xml.schema.SmParticleTerm getErrorOutputTerm(String name) {
		for (com.tibco.xml.schema.SmParticleTerm term : getErrorOutputTerms()) {
			if (term != null && name.equals(term.getName())) {
				return term;
			}
		}
		return null;
	}

	/**
	 * The names of the activities that wait for an event: the process's starter, and those whose class (pd:type) is an
	 * event source.
	 */
	public java.util.ArrayList<String> getAllEventSources() {
		java.util.ArrayList<String> names = new java.util.ArrayList<String>();
		ProcessStarterDefinition starter = processModel == null || parentReport != null ? null : processModel.getProcessStarter();
		for (String name : activityNames) {
			ActivityReport report = activities.get(name);
			try {
				if (starter != null && name.equals(starter.getName())) {
					names.add(name);
				} else if (report != null && report.getType() != null
						&& com.tibco.pe.plugin.EventSource.class.isAssignableFrom(Class.forName(report.getType()))) {
					names.add(name);
				}
			} catch (ClassNotFoundException | LinkageError e) {
				// a class that is not here: no event source known here
			}
		}
		return names;
	}

	/** The report of the process's starter; null for a process that another one calls. */
	public ProcessStarterReport getStarter() {
		ProcessStarterDefinition starter = processModel == null ? null : processModel.getProcessStarter();
		return starter == null ? null : new ProcessStarterReport(starter);
	}

	/** The body: for a process, its model; for a group, its transitions. */
	public GroupDefinition getGroupDefinition() {
		return processModel != null && parentReport == null ? processModel : groupDefinition;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	/** The process's model; null for a report made from a path alone. */
	public ProcessModel getProcessModel() {
		return processModel;
	}

	public String getStartActivityName() {
		return processModel == null ? null : processModel.getStartActivityName();
	}

	public String getEndActivityName() {
		return processModel == null ? null : processModel.getEndActivityName();
	}

	/** The names of the process's activities: its start, the activities in the order of its file, its end. */
	public String[] getActivities() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		if (getStartActivityName() != null) {
			names.add(getStartActivityName());
		}
		names.addAll(activityNames);
		if (getEndActivityName() != null) {
			names.add(getEndActivityName());
		}
		return names.toArray(new String[0]);
	}

	/** The names of the process's own variables (its pd:processVariables); none for a group or a report made from a path. */
	public java.util.ArrayList<String> getGroupVariables() {
		return processModel == null || parentReport != null ? new java.util.ArrayList<String>() : processModel.processVariableNames();
	}

	/** The schema term of a process variable: its type needs the engine's schema loading, which is not here, so null. */
	public com.tibco.xml.schema.SmParticleTerm getUserProcessVariable(String name) {
		return null;
	}

	/** The BPEL partners that call the process: its pd:inputPartner elements. */
	public java.util.List<com.tibco.score.configuration.InputPartner> getInputPartners() {
		java.util.List<com.tibco.score.configuration.InputPartner> partners = new java.util.ArrayList<com.tibco.score.configuration.InputPartner>();
		for (XiNode partner : processModel == null ? java.util.List.<XiNode>of() : processModel.children("inputPartner")) {
			partners.add(new com.tibco.score.configuration.impl.DefaultInputPartner(ExpandedName.makeName(partner.getAttributeStringValue(
					ExpandedName.makeName("name"))), null, portType(partner), getName()));
		}
		return partners;
	}

	/** The input partner of that local name, or null. */
	public com.tibco.score.configuration.impl.DefaultInputPartner getInputPartner(String name) {
		for (com.tibco.score.configuration.InputPartner partner : getInputPartners()) {
			if (partner.getLocalName() != null && partner.getLocalName().equals(name)) {
				return (com.tibco.score.configuration.impl.DefaultInputPartner) partner;
			}
		}
		return null;
	}

	/** The BPEL partners that the process calls: its pd:partner elements. */
	public java.util.List<com.tibco.bw.service.config.pc.Partner> getPartners() {
		java.util.List<com.tibco.bw.service.config.pc.Partner> partners = new java.util.ArrayList<com.tibco.bw.service.config.pc.Partner>();
		for (XiNode partner : processModel == null ? java.util.List.<XiNode>of() : processModel.children("partner")) {
			partners.add(new com.tibco.score.configuration.impl.DefaultPartner(ExpandedName.makeName(partner.getAttributeStringValue(
					ExpandedName.makeName("name"))), null, portType(partner), getName()));
		}
		return partners;
	}

	/**
	 * The port type of a partner element: the one that its portType attribute names (a local name in the target namespace of
	 * the WSDL document that its wsdl attribute names by its project path); null for a partner that names no WSDL document.
	 */
	private com.tibco.xml.ws.wsdl.WsPortType portType(XiNode partner) {
		String wsdl = partner.getAttributeStringValue(ExpandedName.makeName("wsdl"));
		if (wsdl == null) {
			return null;
		}
		try {
			com.tibco.xml.ws.wsdl.WsWsdlFile file = new com.tibco.xml.ws.wsdl.WsWsdlFile(new java.io.File(repoAgent.getAbsoluteURIFromProjectRelativeURI(wsdl)));
			return file.getPortType(ExpandedName.makeName(file.getTargetNamespace(), partner.getAttributeStringValue(ExpandedName.makeName("portType"))));
		} catch (javax.wsdl.WSDLException e) {
			throw new IllegalStateException("cannot read the WSDL document " + wsdl + " of the process " + getName(), e);
		}
	}

	/** The partner of that local name, or null. */
	public com.tibco.bw.service.config.pc.Partner getPartner(String name) {
		for (com.tibco.bw.service.config.pc.Partner partner : getPartners()) {
			if (partner.getLocalName() != null && partner.getLocalName().equals(name)) {
				return partner;
			}
		}
		return null;
	}

	/** The names of the process's correlation sets; a plain process declares none. */
	public java.util.List<String> getCorrelations() {
		return new java.util.ArrayList<String>();
	}

	/** Whether the process is a BPEL process of the older engine's BPEL extension; the plain processes read here are not. */
	public boolean isScore() {
		return false;
	}

	/** The prefixes that the process declares; null for a report made from a path alone. */
	public NamespaceImporter getNamespaceMapper() {
		return processModel == null ? null : processModel.getNamespaceMapper();
	}

	/** The schemas in the process's scope, as the engine's schema loading gives them: not here, so none. */
	public com.tibco.xml.schema.SmNamespaceProvider getProcessScopeProvider() {
		return null;
	}

	/** The WSDL documents in the process's scope, as the engine's loading gives them: not here, so none. */
	public com.tibco.xml.ws.wsdl.WsNamespaceProvider getProcessScopeWsNsProvider() {
		return null;
	}
}

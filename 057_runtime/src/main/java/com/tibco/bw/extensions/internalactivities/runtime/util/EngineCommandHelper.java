/*
 * Builds the XML outputs of the engine-command activities from runtime statistics, and resolves
 * the deployed applications and schema types those activities need. Each build…Output method opens
 * a fragment holding one empty, namespaced wrapper element. It then passes that wrapper, the
 * mutable model and its node factory to the matching buildStructure method once per input item,
 * and each call appends one record filled through appendTextElement. The wrapper element is
 * returned, so an empty input collection yields a wrapper with no children. getSchemaVersion
 * decides whether process-instance records carry the newer parent and sub-process fields.
 */
package com.tibco.bw.extensions.internalactivities.runtime.util;

import com.tibco.bw.core.runtime.api.BWProcessInstanceInfo;
import com.tibco.bw.core.runtime.api.BWRecoverableProcessInfo;
import com.tibco.bw.extensions.internalactivities.runtime.EngineCommandConstants;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Internal helper class utilized by the InternalActivities activities to build their
 * outputs from runtime data.
 */
@SuppressWarnings("unchecked")
public class EngineCommandHelper implements EngineCommandConstants{

	/**
	 * Records are appended in the collection's iteration order, one GetProcessDefinitionStats
	 * element per ProcessInfo.
	 */
	public static <N> N buildGetProcessDefStatsOutput(N node,
			ProcessingContext<N> processingContext,
			Collection<ProcessInfo> collection) {
		FragmentBuilder frgBuilder = processingContext.newFragmentBuilder();
		MutableModel model = processingContext.getMutableContext().getModel();
		// The wrapper is ended at once, so it stays empty; records are added afterwards through
		// the mutable model rather than the streaming builder. endDocument sits in finally so the
		// document is closed even if startElement throws.
		frgBuilder.startDocument(null, "xml");	
		try {
			frgBuilder.startElement("http://www.tibco.com/namespaces/plugins/internalactivity/enginecommand",
					"GetProcessDefinitionStatsOutput", "ns0"); 
			frgBuilder.endElement();
		} finally {
			frgBuilder.endDocument();
		}
		// The first built node is the document, and its first child is the wrapper that receives
		// the records.
		Object processNode = frgBuilder.getNodes().get(0);
		Object processOutputNode = model.getFirstChild(processNode);
		// The factory is taken from the document node so that the nodes it creates belong to the
		// same model the wrapper lives in.
		NodeFactory nodeFactory = model.getFactory(processNode);

		for (ProcessInfo info: collection) {
			buildStructureProcessDefStats(nodeFactory, model, processOutputNode, info);
		}
		// Returns the wrapper element rather than the document, now holding every record.
		return (N) model.getFirstChild(frgBuilder.getNode());
	}

	/**
	 * Children are appended in the fixed order of the calls below, and the record element has no
	 * namespace, unlike the wrapper. Only ProcessDefinitionName is optional; every counter is
	 * written even when it is zero.
	 */
	public static <N> void buildStructureProcessDefStats(
			NodeFactory<N> nodeFactory, MutableModel<N> model,
			N processOutputNode, ProcessInfo info) {
		N jobStatsNode = nodeFactory.createElement("", "GetProcessDefinitionStats", "");
		model.appendChild(processOutputNode, jobStatsNode);	

		if (info.getProcessName() != null)
			appendTextElement(jobStatsNode, "ProcessDefinitionName", info.getProcessName(), nodeFactory, model);	
		
		appendTextElement(jobStatsNode, "NumberCreated", Long.toString(info.getCreated()), nodeFactory, model);
		appendTextElement(jobStatsNode, "NumberSuspended", Long.toString(info.getSuspended()), nodeFactory, model);
		// NumberAborted is filled from the faulted count.
		appendTextElement(jobStatsNode, "NumberAborted", Long.toString(info.getFaulted()), nodeFactory, model);
		appendTextElement(jobStatsNode, "NumberCompleted", Long.toString(info.getCompleted()), nodeFactory, model);
		appendTextElement(jobStatsNode, "TotalExecutionTime", Long.toString(info.getTotalExecutionTime()), nodeFactory, model);
		appendTextElement(jobStatsNode, "AverageExecutionTime", Double.toString(info.getAverageExecutionTime()), nodeFactory, model);
		appendTextElement(jobStatsNode, "TotalElapsedTime", Long.toString(info.getTotalElapsedTime()), nodeFactory, model);

		// unset min/max values arrive as Long.MAX_VALUE or Long.MIN_VALUE and are reported as -1
		double avgTime = info.getAverageElapsedTime();
		// Double.toString is used, so a whole average such as 12 is written as 12.0.
		appendTextElement(jobStatsNode, "AverageElapsedTime", Double.toString(avgTime), nodeFactory, model);
		// Only the exact sentinel is replaced; any other value, including 0, passes through
		// unchanged.
		long minElapsed =  info.getMinElapsedTime() == Long.MAX_VALUE ? -1 : info.getMinElapsedTime();
		long minExecTime = info.getMinExecutionTime() == Long.MAX_VALUE ? -1 : info.getMinExecutionTime();
		long maxElapsed = info.getMaxElapsedTime() == Long.MIN_VALUE ? -1 : info.getMaxElapsedTime();
		long maxExecTime = info.getMaxExecutionTime() == Long.MIN_VALUE ? -1 : info.getMaxExecutionTime();
		appendTextElement(jobStatsNode, "MinElapsedTime", Long.toString(minElapsed), nodeFactory, model);
		appendTextElement(jobStatsNode, "MaxElapsedTime", Long.toString(maxElapsed), nodeFactory, model);
		appendTextElement(jobStatsNode, "MinExecutionTime", Long.toString(minExecTime), nodeFactory, model);
		appendTextElement(jobStatsNode, "MaxExecutionTime", Long.toString(maxExecTime), nodeFactory, model);

		// The most-recent and since-reset values get no sentinel mapping and are written as
		// reported.
		appendTextElement(jobStatsNode, "MostRecentExecutionTime", Long.toString(info.getRecentExecutionTime()), nodeFactory, model);
		appendTextElement(jobStatsNode, "MostRecentElapsedTime", Long.toString(info.getRecentElapsedTime()), nodeFactory, model);
		appendTextElement(jobStatsNode, "NumberCompletedSinceReset", Long.toString(info.getCountSinceReset()), nodeFactory, model);
	}


	/**
	 * Follows the same build pattern as the process-definition stats, producing one
	 * GetActivityStats record per ActivityInfo.
	 */
	public static <N> N buildGetActivityStatsOutput(N node,
			ProcessingContext<N> processingContext,
			Collection<ActivityInfo> collection) {
		FragmentBuilder frgBuilder = processingContext.newFragmentBuilder();
		MutableModel model = processingContext.getMutableContext().getModel();
		frgBuilder.startDocument(null, "xml");	
		try {
			frgBuilder.startElement("http://www.tibco.com/namespaces/plugins/internalactivity/enginecommand",
					"GetActivityStatsOutput", "ns0"); 
			frgBuilder.endElement();
		} finally {
			frgBuilder.endDocument();
		}
		Object processNode = frgBuilder.getNodes().get(0);
		Object processOutputNode = model.getFirstChild(processNode);
		NodeFactory nodeFactory = model.getFactory(processNode);

		for (ActivityInfo info: collection) {
			buildStructureGetActivityStats(nodeFactory, model, processOutputNode, info);
		}
		return (N) model.getFirstChild(frgBuilder.getNode());
	}

	/**
	 * Process and activity names are optional, while the counts and totals are always written. Min
	 * and max use the same mapping as the process stats: Long.MAX_VALUE for a minimum and
	 * Long.MIN_VALUE for a maximum become -1.
	 */
	public static <N> void buildStructureGetActivityStats(
			NodeFactory<N> nodeFactory, MutableModel<N> model,
			N processOutputNode, ActivityInfo info) {		
		N activityStatsNode = nodeFactory.createElement("", "GetActivityStats", "");
		model.appendChild(processOutputNode, activityStatsNode);	

		if (info.getProcessName() != null)
			appendTextElement(activityStatsNode, "ProcessDefinitionName", info.getProcessName(), nodeFactory, model);
		if (info.getActivityName() != null)
			appendTextElement(activityStatsNode, "ActivityName", info.getActivityName(), nodeFactory, model);
		
		// ExecutionCount, ElapsedTime and ExecutionTime carry totals, and ErrorCount carries the
		// faulted count; these element names differ from those in the process-definition record.
		appendTextElement(activityStatsNode, "ExecutionCount", Long.toString(info.getExecuted()), nodeFactory, model);
		appendTextElement(activityStatsNode, "ElapsedTime", Long.toString(info.getTotalElapsedTime()), nodeFactory, model);
		appendTextElement(activityStatsNode, "ExecutionTime", Long.toString(info.getTotalExecutionTime()), nodeFactory, model);
		appendTextElement(activityStatsNode, "ErrorCount", Long.toString(info.getFaulted()), nodeFactory, model);

		// LastReturnCode is taken from the most recent status and is omitted when that status is
		// null.
		if (info.getRecentStatus() != null)
			appendTextElement(activityStatsNode, "LastReturnCode", info.getRecentStatus(), nodeFactory, model);
		
		long minElapsed =  info.getMinElapsedTime()==Long.MAX_VALUE ? -1 : info.getMinElapsedTime();
		long minExecTime = info.getMinExecutionTime()==Long.MAX_VALUE ? -1 : info.getMinExecutionTime();
		long maxElapsed = info.getMaxElapsedTime()==Long.MIN_VALUE ? -1 : info.getMaxElapsedTime();
		long maxExecTime = info.getMaxExecutionTime()==Long.MIN_VALUE ? -1 : info.getMaxExecutionTime();
		appendTextElement(activityStatsNode, "MinElapsedTime", Long.toString(minElapsed), nodeFactory, model);
		appendTextElement(activityStatsNode, "MaxElapsedTime", Long.toString(maxElapsed), nodeFactory, model);
		appendTextElement(activityStatsNode, "MinExecutionTime", Long.toString(minExecTime), nodeFactory, model);
		appendTextElement(activityStatsNode, "MaxExecutionTime", Long.toString(maxExecTime), nodeFactory, model);		
		appendTextElement(activityStatsNode, "MostRecentElapsedTime", Long.toString(info.getRecentElapsedTime()), nodeFactory, model);
		appendTextElement(activityStatsNode, "MostRecentExecutionTime", Long.toString(info.getRecentExecutionTime()), nodeFactory, model);
		appendTextElement(activityStatsNode, "ExecutionCountSinceReset", Long.toString(info.getCountSinceReset()), nodeFactory, model);
	}



	/**
	 * schemaVersion is passed unchanged to every record, where it gates the parent and sub-process
	 * fields.
	 */
	public static <N> N buildGetProcessInstanceInfoOutput(N node, ProcessingContext<N> processingContext, List<BWProcessInstanceInfo> processInstInfo, int schemaVersion) {
		FragmentBuilder frgBuilder = processingContext.newFragmentBuilder();
		MutableModel model = processingContext.getMutableContext().getModel();
		frgBuilder.startDocument(null, "xml");	
		try {
			frgBuilder.startElement("http://www.tibco.com/namespaces/plugins/internalactivity/enginecommand",
					"GetProcessInstanceInfoOutput", "ns0"); 
			frgBuilder.endElement();
		} finally {
			frgBuilder.endDocument();
		}
		Object processNode = frgBuilder.getNodes().get(0);
		Object processOutputNode = model.getFirstChild(processNode);
		NodeFactory nodeFactory = model.getFactory(processNode);

		for (BWProcessInstanceInfo pii: processInstInfo) {
			buildStructureGetProcessInstanceInfo(nodeFactory, model, processOutputNode, pii, schemaVersion);
		}
		return (N) model.getFirstChild(frgBuilder.getNode());
	}


	/**
	 * Every field here is optional and is written only when its value is non-null, so a record can
	 * end up as an empty element.
	 */
	public static <N> void buildStructureGetProcessInstanceInfo(
			NodeFactory<N> nodeFactory, MutableModel<N> model,
			N processOutputNode, BWProcessInstanceInfo pii, int schemaVersion) {
		N processInstanceInfoNode = nodeFactory.createElement("", "GetProcessInstanceInfo", "");
		model.appendChild(processOutputNode, processInstanceInfoNode);	

		if (pii.getProcessId() != null) {
			appendTextElement(processInstanceInfoNode, "ProcessId", pii.getProcessId(), nodeFactory, model);
		}

		if (pii.getProcessName() != null) {
			appendTextElement(processInstanceInfoNode, "ProcessInstanceName", pii.getProcessName(), nodeFactory, model);
		}

		if (pii.getProcessInstanceState() != null) {
			appendTextElement(processInstanceInfoNode, "Status", pii.getProcessInstanceState(), nodeFactory, model);
		}

		if (pii.getStartTime() != null) {
			appendTextElement(processInstanceInfoNode, "StartTime", pii.getStartTime(), nodeFactory, model);
		}	
		
		// The elapsed time is computed against the current clock from the start-time string, not
		// read from the info object. It stays 0 when there is no start time.
		long elapsedTime = 0L;
		// The pattern expects a T-separated timestamp with milliseconds and a zone offset such as
		// +05:30 or Z. SimpleDateFormat keeps mutable parsing state, so it is created per call
		// rather than shared.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		try {
			if (pii.getStartTime() != null) {
				long currentTime = System.currentTimeMillis();
				Calendar instance = Calendar.getInstance();
				instance.setTime(simpleDateFormat.parse(pii.getStartTime()));			
				elapsedTime = currentTime - instance.getTimeInMillis();
			}

		} catch (ParseException pe) {
			// an unparseable start time leaves the elapsed time out
		}
		// A zero or negative result (no start time, an unparseable one, or one not in the past)
		// leaves the element out. For example, a start 1500 ms before now writes 1500.
		if(elapsedTime > 0){
			appendTextElement(processInstanceInfoNode, "ElapsedTimeSinceStarted", Long.toString(elapsedTime), nodeFactory, model);
		}
		
		if (pii.getMainProcessName() != null) {
			appendTextElement(processInstanceInfoNode, "MainProcessName", pii.getMainProcessName(), nodeFactory, model);
		}
		
		// getSchemaVersion returns 2 only when the output type declares a SubProcessName child, so
		// these elements are written only for types that have them.
		if(schemaVersion >= 2 ){
			if (pii.getParentProcessName() != null) {
				appendTextElement(processInstanceInfoNode, "ParentProcessName", pii.getParentProcessName(), nodeFactory, model);
			}
			
			if (pii.getSubProcessName() != null) {
				appendTextElement(processInstanceInfoNode, "SubProcessName", pii.getSubProcessName(), nodeFactory, model);
			}
		}
	}


	/**
	 * Follows the same build pattern, producing one GetProcessStarterStats record per
	 * ProcessStarterInfo.
	 */
	public static <N> N buildGetProcessStarterStatsOutput(N node, ProcessingContext<N> processingContext, Collection<ProcessStarterInfo> collection) {
		FragmentBuilder frgBuilder = processingContext.newFragmentBuilder();
		MutableModel model = processingContext.getMutableContext().getModel();
		frgBuilder.startDocument(null, "xml");	
		try {
			frgBuilder.startElement("http://www.tibco.com/namespaces/plugins/internalactivity/enginecommand",
					"GetProcessStarterStatsOutput", "ns0"); 
			frgBuilder.endElement();
		} finally {
			frgBuilder.endDocument();
		}
		Object processNode = frgBuilder.getNodes().get(0);
		Object processOutputNode = model.getFirstChild(processNode);
		NodeFactory nodeFactory = model.getFactory(processNode);

		for (ProcessStarterInfo info: collection) {
			buildStructureGetProcessStarterStats(nodeFactory, model, processOutputNode, info);
		}
		return (N) model.getFirstChild(frgBuilder.getNode());

	}

	/**
	 * Numeric fields are written when they are >= 0, so the default of 0 appears and a negative
	 * value hides its element. RestartedFromCheckpoint is always written.
	 */
	public static <N> void buildStructureGetProcessStarterStats(
			NodeFactory<N> nodeFactory, MutableModel<N> model,
			N processOutputNode, ProcessStarterInfo info) {

		N psi = nodeFactory.createElement("", "GetProcessStarterStats", "");
		model.appendChild(processOutputNode, psi);

		if (info.getProcessName() != null) {
			appendTextElement(psi, "ProcessName", info.getProcessName(), nodeFactory, model);
		}

		if (info.getCreated() >= 0) {
			appendTextElement(psi, "NumberCreated", Long.toString(info.getCreated()), nodeFactory, model);
		}

		if (info.getCompleted() >= 0) {
			appendTextElement(psi, "NumberCompleted", Long.toString(info.getCompleted()), nodeFactory, model);
		}

		if (info.getRunning() >= 0) {
			appendTextElement(psi, "NumberRunning", Long.toString(info.getRunning()), nodeFactory, model);
		}

		if (info.getNumberCreatedPerHour() >= 0) {
			appendTextElement(psi, "NumberCreatedPerHour", Long.toString(info.getNumberCreatedPerHour()), nodeFactory, model);
		}

		// The start time is epoch milliseconds, and 0 (the field default) counts as unset and is
		// skipped. A set value is formatted in the JVM's default time zone with its offset, using
		// the same pattern that the instance records parse.
		if (info.getStartTime() > 0) {
			String formattedStartTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date(info.getStartTime()));
			appendTextElement(psi, "StartTime", formattedStartTime, nodeFactory, model);
		}

		if (info.getElapsedTime() >= 0) {
			appendTextElement(psi, "ElapsedTimeSinceStarted", Long.toString(info.getElapsedTime()), nodeFactory, model);
		}

		if (info.getProcessStarterName() != null) {
			appendTextElement(psi, "ProcessStarterName", info.getProcessStarterName(), nodeFactory, model);
		}

		if (info.getStatus() != null) {
			appendTextElement(psi, "Status", info.getStatus(), nodeFactory, model);
		}
		
		// The getter turns an unset flag into false, so this element always reads true or false.
		appendTextElement(psi, "RestartedFromCheckpoint", Boolean.toString(info.getRestartedFromCheckpoint()), nodeFactory, model);

	}

	/**
	 * Follows the same build pattern, producing one GetRecoverableProcesses record per
	 * BWRecoverableProcessInfo.
	 */
	public static <N> N buildGetRecoverableProcessesOutput(N node,
			ProcessingContext<N> processingContext,
			List<BWRecoverableProcessInfo> recoverableProcesses) {
		FragmentBuilder frgBuilder = processingContext.newFragmentBuilder();
		MutableModel model = processingContext.getMutableContext().getModel();
		frgBuilder.startDocument(null, "xml");	
		try {
			frgBuilder.startElement("http://www.tibco.com/namespaces/plugins/internalactivity/enginecommand",
					"GetRecoverableProcessesOutput", "ns0"); 
			frgBuilder.endElement();
		} finally {
			frgBuilder.endDocument();
		}
		Object processNode = frgBuilder.getNodes().get(0);
		Object processOutputNode = model.getFirstChild(processNode);
		NodeFactory nodeFactory = model.getFactory(processNode);

		for (BWRecoverableProcessInfo info: recoverableProcesses) {
			buildStructureGetRecoverableProcess(nodeFactory, model, processOutputNode, info);
		}
		return (N) model.getFirstChild(frgBuilder.getNode());
	}



	/**
	 * The record has three optional fields, each omitted when null.
	 */
	public static <N> void buildStructureGetRecoverableProcess(
			NodeFactory<N> nodeFactory, MutableModel<N> model,
			N processOutputNode, BWRecoverableProcessInfo info) {
		N psi = nodeFactory.createElement("", "GetRecoverableProcesses", "");
		model.appendChild(processOutputNode, psi);

		if (info.getProcessId() != null) {
			appendTextElement(psi, "ProcessId", info.getProcessId(), nodeFactory, model);
		}

		if (info.getProcessName() != null) {
			appendTextElement(psi, "ProcessDefinitionName", info.getProcessName(), nodeFactory, model);
		}
		
		if (info.getStatus() != null) {
			appendTextElement(psi, "Status", info.getStatus(), nodeFactory, model);
		}

	}


	/**
	 * Creates a no-namespace element holding a single text node and appends it as the last child
	 * of parent, so the order of calls fixes the output order. Callers test nullable strings
	 * before calling.
	 */
	private static <N> void appendTextElement(N parent, String name,
			String value, NodeFactory<N> factory, MutableModel<N> compiler) {

		N element = factory.createElement("", name, "");
		N text = factory.createText(value);
		compiler.appendChild(element, text);
		compiler.appendChild(parent, element);
	}



	
	
	/**
	 * Returns the string value of the first child element named localName, or null when there is
	 * no such child.
	 */
	public static <N> String getChildElementStringValue(final String localName, final N entryNode,
			ProcessingContext<N> pc) {

		Model<N> m = pc.getModel();

		N value = m.getFirstChildElementByName(entryNode, null, localName);

		String strVal = null;
		if (value != null) {

			strVal = m.getStringValue(value);
		}

		return strVal;
	}

	
	
	
	/**
	 * A null or empty name or version becomes "*", which matches anything. For example, name
	 * "Orders" with an empty version returns every deployed version of Orders. The method throws
	 * when DeploymentAdmin is not registered or when nothing matches, so callers never receive an
	 * empty list.
	 */
	public static List<Application> getMatchingApplicationsOnAppNode(String inputApplicationName, String inputVersion, BundleContext context) throws Exception {
	
		String appName = inputApplicationName;
		String appVer = inputVersion ;
		
		if (appName == null || appName.isEmpty()) {
			appName = "*";
		}

		if (appVer == null || appVer.isEmpty()) {
			appVer = "*";
		}
		
		List<Application> matchingApps = new ArrayList<Application>();
		
		ServiceReference<DeploymentAdmin> deploymentAdminSR = context.getServiceReference(DeploymentAdmin.class);
		if (deploymentAdminSR == null) {
			throw new Exception("DeploymentAdmin service is not registered. Can not perform operation.");
		}
		
		DeploymentAdmin deploymentAdmin = context.getService(deploymentAdminSR);
		
		// ungetService runs in finally, so the service reference is released even if listing the
		// applications throws.
		try {		
			Collection<ApplicationAdmin> appAdmins = deploymentAdmin.getApplicationAdmins();
			for (final ApplicationAdmin appAdmin : appAdmins) {
				Application app = appAdmin.toDTO();
				// Matching uses exact, case-sensitive equality, and "*" works only as a
				// whole-value wildcard, so "Ord*" matches only an application literally named
				// that.
				if ((app.getName().equals(appName) || "*".equals(appName))
						&& (app.getVersion().equals(appVer) || "*"
								.equals(appVer))) {
	
					matchingApps.add(app);
				}
			}
		} finally {
			context.ungetService(deploymentAdminSR);
		}
		
		if(matchingApps.isEmpty()){
			throw new Exception("No matching application found on the appnode. Ensure that application is deployed.");
		}
		
		return matchingApps;
	}
	
	
	/**
	 * Returns 1 by default, including for a null type, and 2 when SubProcessName is a direct child
	 * of the type.
	 */
	public static int getSchemaVersion(ComplexType type){
		
		int schemaVersion = 1;
		
		if(type != null){
			SimpleSchemaModel simpleSchemaModel = new SimpleSchemaModel(type);
			Map<String, SimpleSchemaModel> childs = simpleSchemaModel.getChildren();
			if(childs != null && childs.containsKey("SubProcessName")){
				schemaVersion = 2;
			}
		}
		
		return schemaVersion;
	}


	/**
	 * Searches only the direct children of the element's complex type. It returns the first child,
	 * in the map's iteration order, whose type is complex and whose type name's local part equals
	 * elementLocalName. It returns null for null input, a non-complex element type, or no match.
	 */
	public static ComplexType getTargetType(ElementDefinition type, String elementLocalName) {
		
		if(type == null || !(type.getType() instanceof ComplexType)){
			return null;
		}
		
		SimpleSchemaModel schemaModel = new SimpleSchemaModel((ComplexType)type.getType());
		Map<String, SimpleSchemaModel> children = schemaModel.getChildren();
		for(SimpleSchemaModel child : children.values()){
			ElementDefinition elemDef = child.getElement();
			if(elemDef != null && elemDef.getType() instanceof ComplexType){
				ComplexType cType = (ComplexType)elemDef.getType();
				if(cType.getName().getLocalPart().equals(elementLocalName)){
					return cType;
				}
			}
		}
		
		return null;
	}

}

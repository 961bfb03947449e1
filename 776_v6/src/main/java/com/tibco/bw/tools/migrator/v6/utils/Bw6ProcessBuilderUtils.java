package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.core.design.model.util.ProcessImportHelper;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.bwbpel.BwbpelPackage;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.ActivityInputXslMappingConverter;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

// Helpers that look up and create BPEL variables, partner links and imports,
// and that write XSL mappings for migrated activities.
public class Bw6ProcessBuilderUtils {
	private static final String NAME_TAG = "name";
	private static final String TYPE_TAG = "type";
	private static final String PROCESSES_LABEL = "Processes";
	private static final String ACTIVITY_INPUT = "ActivityInput";

	/**
	 * Wraps an entity with a priority; entities are ordered by ascending
	 * priority.
	 */
	public static class PrioritizedEntity<T> implements
			Comparable<PrioritizedEntity<T>> {
		private final T entity;
		private final int priority;

		public PrioritizedEntity(int priority, T entity) {
			this.entity = entity;
			this.priority = priority;
		}

		public T getEntity() {
			return entity;
		}

		public int getPriority() {
			return priority;
		}

		@Override
		public int compareTo(PrioritizedEntity<T> o) {
			// Returns a negative value when this priority is lower, which gives ascending order.
			return priority - o.priority;
		}

		@Override
		public int hashCode() {
			// Uses the same two fields as equals, so equal entities have equal hash codes.
			int result = 1;
			result = 31 * result + (entity == null ? 0 : entity.hashCode());
			result = 31 * result + priority;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			PrioritizedEntity<?> other = (PrioritizedEntity<?>) obj;
			if (entity == null) {
				if (other.entity != null) {
					return false;
				}
			} else if (!entity.equals(other.entity)) {
				return false;
			}
			if (priority != other.priority) {
				return false;
			}
			return true;
		}

		@Override
		public String toString() {
			// Shows the entity's class and identity hash instead of the entity's own toString.
			return "[ priority=" + priority + ", "
					+ entity.getClass().getName() + "@"
					+ Integer.toHexString(System.identityHashCode(entity))
					+ " ]";
		}
	}

	public interface SubProcessWsdlInterface {
		SmSchema getSchema();

		String getElementName();
	}

	private static final ArrayList<String> MANDATORY_DEFAULT_INPUT_BINDING_CLASSES = new ArrayList<String>();
	private static final String AE_ACTIVITIES_CATCH_ID = "ae.activities.catch";
	private static final String SCORE_ACTIVITY_CATCH_ACTIVITY_ID = "score.activity.catchActivity";
	public static final String PLATFORM_RESOURCE = "platform:/resource";
	private static final String URI_SEPARATOR = "/";
	static String LEVELS_TO_COMPARE_STR;
	static int LEVELS_TO_COMPARE;

	static {
		MANDATORY_DEFAULT_INPUT_BINDING_CLASSES.add("end");
		MANDATORY_DEFAULT_INPUT_BINDING_CLASSES
				.add("com.tibco.pe.core.CallProcessActivity");
		// Schema comparison depth, taken from a system property (default 5,
		// 1 when the value is not a number)
		LEVELS_TO_COMPARE_STR = System.getProperty(
				"bw.migration.schemacompare.level", "5");
		try {
			LEVELS_TO_COMPARE = Integer.parseInt(LEVELS_TO_COMPARE_STR);
		} catch (NumberFormatException e) {
			LEVELS_TO_COMPARE = 1;
		}
	}

	/**
	 * This method returns the Process model name without extension
	 * 
	 * @param processName
	 */
	public static String getProcessNameWithoutExt(String processName) {
		int processNameLength = processName.length();
		// The suffix and one more character (the dot) are cut. For example, "Main.process" has
		// length 12, and 12 - 7 - 1 = 4 gives "Main". processName must not be null.
		if (processName.endsWith("process")) {
			processName = processName.substring(0, processNameLength
					- "process".length() - 1);
		} else if (processName
				.endsWith("orchestration")) {
			processName = processName.substring(0, processNameLength
					- "orchestration".length() - 1);
		}
		return processName;
	}

	/**
	 * This method returns the nice name of the Process model without namespace
	 * path or extension
	 * 
	 * @param processName
	 */
	public static String getNiceNameForProcess(String processName) {
		// Remove package name if there
		if (processName.lastIndexOf(URI_SEPARATOR) != -1) {
			processName = processName
					.substring(processName
							.lastIndexOf(URI_SEPARATOR) + 1);
		}

		// Remove .process version type
		int processNameLength = processName.length();
		if (processName.endsWith("process")) {
			processName = processName.substring(
					0,
					processNameLength
							- "process".length() - 1);
		} else if (processName
				.endsWith("orchestration")) {
			processName = processName.substring(0, processNameLength
					- "orchestration".length() - 1);
		}
		return processName;
	}

	/**
	 * This method returns the BW6 Process to be created path
	 * 
	 * @param context
	 * @param processModel
	 */
	public static String toBw6RelativeProcessName(IBw6MigrationContext context,
			ProcessModel processModel) {
		String bw6ProcessName = getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processModel.getName()));
		return bw6ProcessName;
	}

	/**
	 * Turns a slash path into a dotted package name without the leading "Processes" folder. For
	 * example, "/Processes/sub/Main.process" becomes "/Processes/sub/Main", then
	 * "Processes/sub/Main", then "Processes.sub.Main", and finally "sub.Main".
	 */
	public static String getProcessPackageQName(String processQName) {
		// Remove .process version type
		int processQNameLength = processQName.length();
		if (processQName.endsWith("process")) {
			processQName = processQName.substring(0,
					processQNameLength
							- "process".length() - 1);
		} else if (processQName
				.endsWith("orchestration")) {
			processQName = processQName.substring(0, processQNameLength
					- "orchestration".length() - 1);
		}

		// Update process name relative to root level
		if (processQName.startsWith(URI_SEPARATOR)) {
			processQName = processQName.substring(1);
		}

		if (processQName.indexOf(URI_SEPARATOR) != -1) {
			// String.replace swaps every separator, not just the first one.
			processQName = processQName.replace(

					URI_SEPARATOR,
					".");
		}

		if (processQName.startsWith(PROCESSES_LABEL)) {
			// The extra 1 also drops the dot that follows the label.
			processQName = processQName.substring(PROCESSES_LABEL.length()
					+ 1);
		}

		return processQName;
	}

	/**
	 * This method converts the process name to convention used for BW6
	 * namespace
	 * 
	 * @param processName
	 */
	public static String getNamespaceForProcess(String processName) {
		if (processName.startsWith(URI_SEPARATOR)) {
			processName = processName.substring(1);
		}
		processName = getNiceNameForProcess(processName);
		return processName;
	}

	/**
	 * This method creates Variable for given TypeRef information
	 * 
	 * @param context
	 * @param activityReport
	 * @param variableName
	 * @param typeRef
	 * @param schemaUri
	 */
	public static Variable createVariableFromTypeRef(
			IMigrationContextExtension context, ActivityReport activityReport,
			String variableName, TypeReference typeRef, URI schemaUri) {
		ProcessReport processReport = context.get5xProcessReport();
		String processName = MigrationUtils.getProcessName(processReport);

		Variable variable = BPELFactory.eINSTANCE.createVariable();
		variable.setName(variableName);

		try {
			ResourceSet resourceSet = context.getResourceSet();
			Resource schemaResource = resourceSet
					.getResource(schemaUri, false);

			// getResource is called without loading, so a schema that is not already in the
			// resource set gives back a variable that has only its name set.
			if (schemaResource == null) {
				return variable;
			}
			EList<EObject> contents = schemaResource.getContents();
			if (contents.size() > 0) {

				// The first root object of the schema resource must be an XSDSchema, or the cast
				// throws ClassCastException.
				XSDSchema xsdSchema = (XSDSchema) contents.get(0);

				// Create Import so that resource is pointed by this variable
				Import processImport = BPELFactory.eINSTANCE
						.createImport();
				processImport.setNamespace(xsdSchema.getTargetNamespace());

				context.getLogger().debug(
						"=============BW6ProcessBuilder Utils "
								+ "Variable Type Reference schemaUri lastSegment:"
								+ schemaUri.lastSegment());

				// The import location is only the file name, the last URI segment, and not the
				// full schema URI.
				processImport.setLocation(schemaUri.lastSegment());

				processImport.setImportType("http://www.w3.org/2001/XMLSchema");
				ProcessImportHelper.setShouldUseLocation(processImport, true);

				org.eclipse.bpel.model.Process process = context.get6xProcess();
				// The import is added once per process, so many variables that use the same schema
				// share a single import.
				if (!Bw6ProcessBuilderUtils.importExists(
						(IBw6MigrationContext) context, process, processImport)) {
					process.getImports().add(processImport);
				}

				// Build element name
				String elemName = NCNameUtils.makeNCNameCompliant(processName)
						+ OutputBindingRunner.mangleActivityName(activityReport
								.getName());

				// The element name is the NC-compliant process name joined to the mangled activity
				// name. "bogusroot" is used when that gives an empty name.
				if (elemName == null || elemName.equals("")) {
					elemName = "bogusroot";
				}

				XSDElementDeclaration elem = xsdSchema
						.resolveElementDeclaration(elemName);

				variable.setXSDElement(elem);
			}
		} catch (IllegalArgumentException e) {
			// On IllegalArgumentException the variable is still returned, carrying whatever was
			// set before the failure.
			e.printStackTrace();
		}
		return variable;
	}

	/**
	 * Unlike the Scope and Process overloads below, this one creates an empty Variables container
	 * when the Process or Scope has none, so even a lookup changes the model. Any other element
	 * type leaves variables null, so scope must be a Process or a Scope. A caller whose argument
	 * is typed as Scope binds to the Scope overload instead, which never creates the container.
	 */
	public static boolean variableExists(ExtensibleElement scope, String varName) {
		Variables variables = null;
		if (scope instanceof org.eclipse.bpel.model.Process) {
			org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) scope;
			variables = process.getVariables();
			if (variables == null) {
				process.setVariables(BPELFactory.eINSTANCE.createVariables());
			}
			variables = process.getVariables();
		} else if (scope instanceof Scope) {
			Scope scopeActivity = (Scope) scope;
			variables = scopeActivity.getVariables();
			if (variables == null) {
				scopeActivity.setVariables(BPELFactory.eINSTANCE
						.createVariables());
			}
			variables = scopeActivity.getVariables();
		}

		EList<Variable> vars = variables.getChildren();
		for (Variable var : vars) {
			String name = var.getName();
			if (name != null) {
				if (name.equals(varName)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * This method collects, level by level, the names of the activities
	 * reached from the given transition
	 * 
	 * @param processReport
	 * @param transDef
	 * @param transActs
	 */
	public static void buildActivitiesForTransition(
			ProcessReport processReport, TransitionDefinition transDef,
			Map<Integer, Set<String>> transActs) {
		// Fills transActs, which the caller owns, as a map from level to activity names. The
		// source is at level 0 and the target at level 1. Each later hop adds 1, and an activity
		// that ends one hop and starts the next is added to that same level both times. Sets drop
		// duplicate names within a level, but one activity can appear at several levels.
		Integer level = Integer.valueOf(0);

		GroupDefinition groupDef = processReport.getGroupDefinition();

		String fromActNm = transDef.getFromActivity();
		Set<String> fromActs = transActs.get(level);
		if (fromActs == null) {
			fromActs = new HashSet<String>();
			transActs.put(level, fromActs);
		}
		fromActs.add(fromActNm);

		String toActNm = transDef.getToActivity();
		Set<String> toActs = transActs.get(Integer.valueOf(level.intValue() + 1));
		if (toActs == null) {
			toActs = new HashSet<String>();
			transActs.put(Integer.valueOf(level.intValue() + 1), toActs);
		}
		toActs.add(toActNm);

		// Transitions are followed in the process's top-level group definition.
		TransitionDefinition[] transDefs = groupDef
				.getTransitionsFrom(toActNm);
		for (int i = 0; i < transDefs.length; i++) {
			buildActivitiesForTransition(processReport, groupDef,
					transDefs[i], Integer.valueOf(level.intValue() + 1), transActs);
		}
	}

	/**
	 * This method collects, level by level, the names of the activities
	 * reached from the given transition within the given group
	 * 
	 * @param processReport
	 * @param grpDef
	 * @param transDef
	 * @param level
	 * @param transActs
	 */
	public static void buildActivitiesForTransition(
			ProcessReport processReport, GroupDefinition grpDef,
			TransitionDefinition transDef, Integer level,
			Map<Integer, Set<String>> transActs) {
		String fromActNm = transDef.getFromActivity();
		Set<String> fromActs = transActs.get(level);
		if (fromActs == null) {
			fromActs = new HashSet<String>();
			transActs.put(level, fromActs);
		}
		fromActs.add(fromActNm);

		String toActNm = transDef.getToActivity();
		Set<String> toActs = transActs.get(Integer.valueOf(level.intValue() + 1));
		if (toActs == null) {
			toActs = new HashSet<String>();
			transActs.put(Integer.valueOf(level.intValue() + 1), toActs);
		}
		toActs.add(toActNm);

		// The walk stays inside grpDef and only goes deeper through the targets of transitions.
		TransitionDefinition[] transDefs = grpDef
				.getTransitionsFrom(toActNm);
		for (int i = 0; i < transDefs.length; i++) {
			buildActivitiesForTransition(processReport, grpDef,
					transDefs[i], Integer.valueOf(level.intValue() + 1), transActs);
		}
	}

	/**
	 * Returns the first activity with the given name, or null when none matches. Unnamed
	 * activities are skipped.
	 */
	public static Activity getActivity(Flow flow, String activityName) {
		EList<Activity> activities = flow.getActivities();
		for (Activity activity : activities) {
			String actNm = activity.getName();
			if (actNm != null) {
				if (actNm.equals(activityName)) {
					return activity;
				}
			}
		}
		return null;
	}

	/**
	 * Returns false when the scope has no Variables container, and never creates one.
	 */
	public static boolean variableExists(Scope scope, String variableName) {
		Variables vars = scope.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			return variableExists(variableName, variables);
		}
		return false;
	}


	public static boolean variableExists(org.eclipse.bpel.model.Process process, String variableName) {
		Variables vars = process.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			return variableExists(variableName, variables);
		}
		return false;
	}

	private static boolean variableExists(String variableName,
			EList<Variable> variables) {
		for (Variable variable : variables) {
			String varName = variable.getName();
			if (varName != null) {
				if (varName.equals(variableName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns null when the process has no Variables container or no variable with that name.
	 */
	public static Variable getVariable(org.eclipse.bpel.model.Process process, String variableName) {
		Variables vars = process.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			return getVariable(variableName, variables);
		}
		return null;
	}

	private static Variable getVariable(String variableName,
			EList<Variable> variables) {
		for (Variable variable : variables) {
			String varName = variable.getName();
			if (varName != null) {
				if (varName.equals(variableName)) {
					return variable;
				}
			}
		}
		return null;
	}

	public static boolean partnerLinkExists(org.eclipse.bpel.model.Process process,
			String partnerName) {
		PartnerLinks plnks = process.getPartnerLinks();
		if (plnks != null) {
			EList<PartnerLink> partnerLinks = plnks.getChildren();
			for (PartnerLink partnerLink : partnerLinks) {
				String name = partnerLink.getName();
				if (name != null) {
					if (name.equals(partnerName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Adds an import for the given definition unless one already exists
	 * 
	 * @param context
	 * @param process
	 * @param definition
	 * @param importType
	 */
	public static void addImport(IMigrationContext context,
			org.eclipse.bpel.model.Process process, Definition definition,
			String importType) {
		// The existence check matches on target namespace and import type, so a definition with
		// the same namespace but a different import type gets a second import.
		if (!MigrationUtils.importExists(process,
				definition.getTargetNamespace(), importType)) {
			MigrationUtils.addImport(context, process, definition.eResource(),
					definition.getTargetNamespace(), importType);
		}
	}

	/**
	 * This method creates the BW Extension Element
	 * 
	 * @param token
	 * @param value
	 */
	public static BWExtensionElement createBWExtensionElement(String token,
			String value) {
		BWExtensionElement element = (BWExtensionElement) BwbpelPackage.eINSTANCE
				.getEFactoryInstance().create(
						BwbpelPackage.eINSTANCE.getBWExtensionElement());
		element.setToken(token);
		element.setValue(value);
		// The element is always marked required and typed with SCA_BPEL_QNAME.
		element.setElementType(BWExtensionElementUtil.SCA_BPEL_QNAME);
		element.setRequired(true);
		return element;
	}

	public static boolean hasTransitions(GroupDefinition groupDef,
			String activityName) {
		// Get all the Outbound transitions
		TransitionDefinition[] ftransDefs = groupDef
				.getTransitionsFrom(activityName);

		// Get all the Inbound transitions
		TransitionDefinition[] transDefs = groupDef
				.getTransitionsTo(activityName);

		// A null array counts as having no transitions.
		if ((ftransDefs != null && ftransDefs.length > 0)
				|| (transDefs != null && transDefs.length > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean hasOutboundTransitionsOnly(GroupDefinition groupDef,
			String activityName) {
		// Get all the Outbound transitions
		TransitionDefinition[] ftransDefs = groupDef
				.getTransitionsFrom(activityName);

		// Get all the Inbound transitions
		TransitionDefinition[] transDefs = groupDef
				.getTransitionsTo(activityName);

		// True only when the activity has at least one outbound transition and no inbound ones.
		if (ftransDefs != null
				&& ftransDefs.length != 0
				&& (transDefs == null || transDefs.length == 0)) {
			return true;
		} else {
			return false;
		}
	}

	public static void writeTaskXslMapping(IBw6MigrationContext context,
			ProcessReport groupReport, ActivityReport activityReport) {

		ProcessReport processReport = context.get5xProcessReport();
		TemplateBinding tb = activityReport.getActivityDefinition()
				.getInputBinds();
		// Nothing is written when the binding is missing, has no children, or hasInputMapping
		// rejects it.
		if (tb == null || !tb.hasChildren() || !hasInputMapping(tb)) {
			return;
		}

		ExtensibleElement scope = context.getActivityScope();
		RepoAgent repoAgent = processReport.getRepoAgent();


		String procProjectRelUri = repoAgent
				.getProjectRelativeURIFromAbsoluteURI(processReport
						.getProcessURI());
		// The URI is cut to its folder and keeps the trailing slash. For example,
		// "Processes/sub/Main.process" becomes "Processes/sub/". A URI with no folder becomes "".
		if (procProjectRelUri.indexOf(URI_SEPARATOR) != -1) {
			procProjectRelUri = procProjectRelUri.substring(0, procProjectRelUri
					.lastIndexOf(URI_SEPARATOR) + 1);
		} else {
			procProjectRelUri = "";
		}

		String scopeQName = getScopeQName(scope);

		// Save xsl content
		String xslFileLocation = getXslFileLocation(context, activityReport,
				procProjectRelUri, scopeQName);


		try {
			// The binding's toString output is written in the platform default charset. An
			// existing file of the same name is overwritten.
			BufferedWriter out = new BufferedWriter(
					new FileWriter(xslFileLocation));
			
			 String tbString = tb.toString(); 
			
			out.write(tbString);
			out.close();
		} catch (IOException e) {
			// Write failures are printed and not rethrown, so the caller goes on without the XSL
			// file.
			e.printStackTrace();
		}

	}

	/**
	 * This method is used to get the XSLfile location for the given activity
	 * 
	 * @param context
	 * @param activityReport
	 * @param procProjectRelUri
	 * @param scopeQName
	 */
	private static String getXslFileLocation(IBw6MigrationContext context,
			ActivityReport activityReport, String procProjectRelUri,
			String scopeQName) {
		String bw6ProjectDir = context.getTargetProjectDir();

		// createDirectories is called only when the relative URI has a folder part.
		if (procProjectRelUri
				.indexOf(URI_SEPARATOR) != -1) {
			createDirectories(bw6ProjectDir, procProjectRelUri);
		}

		String relativeXslPath = "";

		// For example, with relative URI "Processes/sub/" and activity "Log", the path is
		// "Processes/sub/-Log" when there is no scope and "Processes/sub/grp-Log" for scope "grp".
		// The ".xsl" extension is added after that.
		if (scopeQName == null || scopeQName.equals("")) {
			relativeXslPath = procProjectRelUri + "-"
					+ activityReport.getName();
		} else {
			relativeXslPath = procProjectRelUri + scopeQName
					+ "-" + activityReport.getName();
		}

		// The project folder is joined with File.separator, but the relative part keeps its "/"
		// separators.
		String xslFileLocation = bw6ProjectDir + File.separator
				+ relativeXslPath + ".xsl";
		return xslFileLocation;
	}

	public static void migrateActivityInputXslMapping(
			IBw6MigrationContext context, ProcessReport groupReport,
			ActivityReport activityReport, Activity activity,
			IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
			IBw6ActivityTypeSignature bwActivitySignature, String resourceType) {
		ActivityDefinition activityDefinition = activityReport
				.getActivityDefinition();
		TemplateBinding tb = activityDefinition.getInputBinds();
		// Activities with no input bindings, or with empty ones, are left without a mapping.
		if (tb == null || !tb.hasChildren()) {
			return;
		}

		IActivityInputXslMappingConverter mappingConverter = new ActivityInputXslMappingConverter();
		try {
			mappingConverter.convert(context, groupReport, activityReport,
					activity, signatureChangeInfo, bwActivitySignature,
					resourceType);
		} catch (Exception ex) {
			ex.printStackTrace();
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
	}
}

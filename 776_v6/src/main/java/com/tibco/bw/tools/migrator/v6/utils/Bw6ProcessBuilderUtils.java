/*
 * Static helpers for migrating 5x process models into 6x BPEL processes. They derive 6x names,
 * namespaces and file locations from 5x process paths; create or look up BPEL variables, partner
 * links, imports and fault handlers; and build WSDL messages and XSD schemas for process
 * interfaces and errors. Many methods read the shared IBw6MigrationContext for the 5x process
 * report, the 6x process, the current activity scope, the EMF resource set and the source and
 * target project directories, so that context must be filled before they are called. Schemas move
 * from SmSchema to text to EMF XSD resources in the context's resource set. Subprocess input,
 * output and fault elements are cached in the context by process name and direction, so later
 * schema builds can reuse a structurally matching schema. Signal-in activity input bindings are
 * rewritten into a correlation key mapping before the mapping converters run.
 */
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
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.SignalInActivityInputXslMappingConverter;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import java.util.Iterator;
import java.util.StringTokenizer;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;
import com.tibco.bw.core.design.model.xsdext.BWXSDFactoryImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmParticleTerm;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import javax.xml.namespace.QName;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.util.XSDResourceImpl;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLFactoryImpl;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLImportImpl;
import com.tibco.bw.core.design.model.wsdlext.WSDLImportHelper;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmSupport;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.util.NamespaceCounter;
import java.util.LinkedHashMap;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.nodes.Element;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypeFactory;
import org.eclipse.bpel.model.partnerlinktype.Role;
import com.tibco.bw.core.design.model.bpelext.VirtualRootHelper;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.pe.model.ProcessStarterReport;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsWsdl;
import java.io.StringWriter;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.pe.util.TypeReferenceUtils;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.schema.SmWildcard;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.bw.core.design.project.core.util.MSVImportHelper;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.Expression;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDWildcard;

// Helpers that look up and create BPEL variables, partner links and imports,
// and that write XSL mappings for migrated activities.
public class Bw6ProcessBuilderUtils {
	private static final String NAME_TAG = "name";
	private static final String TYPE_TAG = "type";
	/**
	 * Leading package segment that getProcessPackageQName removes, together with the dot after it,
	 * from dotted process names.
	 */
	private static final String PROCESSES_LABEL = "Processes";
	private static final String ACTIVITY_INPUT = "ActivityInput";

	/**
	 * Wraps an entity with a priority; entities are ordered by ascending
	 * priority.
	 */
	public static class PrioritizedEntity<T> implements
			Comparable<PrioritizedEntity<T>> {
		private final T entity;
		/**
		 * Sort key. compareTo orders on it alone, while equals and hashCode combine it with the
		 * entity.
		 */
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
			// Subtraction gives ascending order. For example, priorities 2 and 5 give 2 - 5 = -3,
			// so the entity with priority 2 sorts first; equal priorities compare as 0 even when
			// the entities differ.
			return priority - o.priority;
		}

		@Override
		public int hashCode() {
			int result = 1;
			// Combines the same two fields that equals checks, so equal instances always hash
			// alike; a null entity contributes 0.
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
			// Requires the exact runtime class, so an instance of a subclass never equals a plain
			// PrioritizedEntity even with the same entity and priority.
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
			// Prints the entity's class name and identity hash rather than the entity's own
			// toString, so two equal but distinct entities print differently.
			return "[ priority=" + priority + ", "
					+ entity.getClass().getName() + "@"
					+ Integer.toHexString(System.identityHashCode(entity))
					+ " ]";
		}
	}

	/**
	 * Pairs an SmSchema with the name of its root element. getSubProcessWsdlInterface returns an
	 * anonymous implementation built from a subprocess WSDL message, and _buildSubProcessSchemas
	 * reads both values from it.
	 */
	public interface SubProcessWsdlInterface {
		SmSchema getSchema();

		String getElementName();
	}

	/**
	 * Activity class names for which isRequireDefaultBinding returns true; the static block fills
	 * the list once, when the class is loaded.
	 */
	private static final ArrayList<String> MANDATORY_DEFAULT_INPUT_BINDING_CLASSES = new ArrayList<String>();
	/**
	 * Resource type ids of the two catch activities. isOnCatchOrCatchAllPath compares against the
	 * same literal values.
	 */
	private static final String AE_ACTIVITIES_CATCH_ID = "ae.activities.catch";
	private static final String SCORE_ACTIVITY_CATCH_ACTIVITY_ID = "score.activity.catchActivity";
	/**
	 * Scheme prefix of workspace resource URIs. getProjectRelativeURI tests locations against the
	 * same literal.
	 */
	public static final String PLATFORM_RESOURCE = "platform:/resource";
	/**
	 * Separator for process URIs and package paths. It is always a forward slash, independent of
	 * File.separator.
	 */
	private static final String URI_SEPARATOR = "/";
	static String LEVELS_TO_COMPARE_STR;
	/**
	 * Maximum depth that compareElements descends before it treats deeper content as equal; it is
	 * set from LEVELS_TO_COMPARE_STR in the static block.
	 */
	static int LEVELS_TO_COMPARE;

	static {
		// The exact strings that isRequireDefaultBinding matches: the end activity and the
		// call-process activity class.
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
		// The check is on the bare word, and the cut removes one more character for the dot. For
		// example, "Main.process" (length 12) keeps 12 - 7 - 1 = 4 characters, giving "Main", and
		// "Flow.orchestration" keeps 18 - 13 - 1 = 4, giving "Flow". Any other name is returned
		// unchanged.
		int processNameLength = processName.length();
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
			// Keeps only the text after the last slash. For example, "/a/b/Main.process" becomes
			// "Main.process" here, and the suffix step below then gives "Main".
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
		// The context is not read. For a path that is already NCName compliant,
		// "/Processes/orders/Main.process" becomes "orders.Main" through getProcessPackageQName.
		String bw6ProcessName = getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processModel.getName()));
		return bw6ProcessName;
	}

	/**
	 * Turns a slash-separated process path into a dotted name in four steps: drop the .process or
	 * .orchestration extension (plus one character), drop a leading slash, replace all slashes
	 * with dots, and drop a leading "Processes." package. For example,
	 * "/Processes/orders/Main.process" becomes "/Processes/orders/Main", then
	 * "Processes/orders/Main", then "Processes.orders.Main", then "orders.Main".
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
			processQName = processQName.replace(

					URI_SEPARATOR,
					".");
		}

		// The test is a plain prefix test, and the cut also removes the character after the label,
		// normally the dot. For example, "Processes.orders.Main" loses 9 + 1 = 10 characters.
		if (processQName.startsWith(PROCESSES_LABEL)) {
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
		// After this step getNiceNameForProcess keeps only the last path segment and removes the
		// extension. For example, "/a/Main.process" gives "Main", which createEmptyProcessAndWrite
		// then passes through makeNCNameCompliant when a process has no target namespace.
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
		// The 5x process name becomes the prefix of the element name looked up in the schema
		// further down.
		ProcessReport processReport = context.get5xProcessReport();
		String processName = MigrationUtils.getProcessName(processReport);

		Variable variable = BPELFactory.eINSTANCE.createVariable();
		variable.setName(variableName);

		try {
			ResourceSet resourceSet = context.getResourceSet();
			Resource schemaResource = resourceSet
					.getResource(schemaUri, false);

			// getResource is called with loadOnDemand false, so only a schema already in the
			// resource set is used. Otherwise the variable is returned with a name but no element
			// type, and no import is added.
			if (schemaResource == null) {
				return variable;
			}
			EList<EObject> contents = schemaResource.getContents();
			if (contents.size() > 0) {

				// Only the first root object of the resource is read, and it is cast to XSDSchema.
				XSDSchema xsdSchema = (XSDSchema) contents.get(0);

				// Create Import so that resource is pointed by this variable
				Import processImport = BPELFactory.eINSTANCE
						.createImport();
				processImport.setNamespace(xsdSchema.getTargetNamespace());

				context.getLogger().debug(
						"=============BW6ProcessBuilder Utils "
								+ "Variable Type Reference schemaUri lastSegment:"
								+ schemaUri.lastSegment());

				// The import location is only the schema's file name (the last URI segment), so it
				// resolves relative to the folder of the process file.
				processImport.setLocation(schemaUri.lastSegment());

				processImport.setImportType("http://www.w3.org/2001/XMLSchema");
				ProcessImportHelper.setShouldUseLocation(processImport, true);

				org.eclipse.bpel.model.Process process = context.get6xProcess();
				// The import is added only when none with the same import type, location and
				// namespace exists, so repeated variables typed from one schema share a single
				// import.
				if (!Bw6ProcessBuilderUtils.importExists(
						(IBw6MigrationContext) context, process, processImport)) {
					process.getImports().add(processImport);
				}

				// Build element name
				String elemName = NCNameUtils.makeNCNameCompliant(processName)
						+ OutputBindingRunner.mangleActivityName(activityReport
								.getName());

				// Fallback root element name used when both parts come out empty;
				// buildProcessOperationMessage and _buildSubProcessSchemas use the same literal.
				if (elemName == null || elemName.equals("")) {
					elemName = "bogusroot";
				}

				// The lookup is in the schema's target namespace. When the name is unknown it
				// yields a declaration whose getSchema() is null, which is the test
				// cachedOrGetSchema relies on, so the variable can end up pointing at an
				// unresolved element.
				XSDElementDeclaration elem = xsdSchema
						.resolveElementDeclaration(elemName);

				variable.setXSDElement(elem);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return variable;
	}

	public static boolean variableExists(ExtensibleElement scope, String varName) {
		Variables variables = null;
		if (scope instanceof org.eclipse.bpel.model.Process) {
			org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) scope;
			variables = process.getVariables();
			// Side effect: a missing Variables container is created and attached to the process or
			// scope. buildVariable and createVariableForReplyActivity call this check first and
			// then add to getVariables().getChildren() directly, which relies on this.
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

		// Names are compared exactly and case-sensitively; variables with a null name are skipped.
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
		// Level 0 holds the transition's source and level 1 its target. The five-argument overload
		// then follows each outgoing transition of the target one level deeper, so transActs maps
		// distance to activity names. For example, A->B and B->C give {0:[A], 1:[B], 2:[C]}. An
		// activity reached by paths of different lengths appears at several levels.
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

		// Outgoing transitions come from the process's top-level group definition, and the
		// recursion keeps using that same group.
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
		// Same step as the four-argument overload, starting at an arbitrary level within the given
		// group. The target lands at level + 1, and each recursive call repeats from there.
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

		TransitionDefinition[] transDefs = grpDef
				.getTransitionsFrom(toActNm);
		for (int i = 0; i < transDefs.length; i++) {
			buildActivitiesForTransition(processReport, grpDef,
					transDefs[i], Integer.valueOf(level.intValue() + 1), transActs);
		}
	}

	/**
	 * Searches only the direct children of the flow and returns the first one whose name matches
	 * exactly; it returns null when there is none. Nested activities are not searched.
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
	 * Unlike the ExtensibleElement overload, this one does not create a missing Variables
	 * container; it just returns false.
	 */
	public static boolean variableExists(Scope scope, String variableName) {
		Variables vars = scope.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			return variableExists(variableName, variables);
		}
		return false;
	}


	/**
	 * Process counterpart of the Scope overload above; a process with no Variables container gives
	 * false and is left unchanged.
	 */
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
	 * Returns the first variable with the exact name, or null when there is none or the process
	 * has no Variables container.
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

	/**
	 * Matches partner links by exact name. A process with no PartnerLinks container gives false.
	 */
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
		// Existence is checked by namespace and import type only. A second definition with the
		// same target namespace is therefore not imported again, even from a different resource.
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
		// The element is created through the package's EFactory, then typed with SCA_BPEL_QNAME
		// and marked required.
		BWExtensionElement element = (BWExtensionElement) BwbpelPackage.eINSTANCE
				.getEFactoryInstance().create(
						BwbpelPackage.eINSTANCE.getBWExtensionElement());
		element.setToken(token);
		element.setValue(value);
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

		// A null array counts as empty, so an activity with no transitions in either direction
		// gives false.
		if ((ftransDefs != null && ftransDefs.length > 0)
				|| (transDefs != null && transDefs.length > 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only for a pure source node: for example, a start activity with two outgoing
	 * transitions and no incoming ones gives true, and one with an incoming transition gives
	 * false.
	 */
	public static boolean hasOutboundTransitionsOnly(GroupDefinition groupDef,
			String activityName) {
		// Get all the Outbound transitions
		TransitionDefinition[] ftransDefs = groupDef
				.getTransitionsFrom(activityName);

		// Get all the Inbound transitions
		TransitionDefinition[] transDefs = groupDef
				.getTransitionsTo(activityName);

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
		// Nothing is written when the activity has no input bindings, or when hasInputMapping
		// finds an empty element binding.
		if (tb == null || !tb.hasChildren() || !hasInputMapping(tb)) {
			return;
		}

		ExtensibleElement scope = context.getActivityScope();
		RepoAgent repoAgent = processReport.getRepoAgent();


		// Keeps the folder part of the project-relative process URI, including its trailing slash.
		// For example, "orders/Main.process" gives "orders/", and a URI with no slash gives an
		// empty prefix.
		String procProjectRelUri = repoAgent
				.getProjectRelativeURIFromAbsoluteURI(processReport
						.getProcessURI());
		if (procProjectRelUri.indexOf(URI_SEPARATOR) != -1) {
			procProjectRelUri = procProjectRelUri.substring(0, procProjectRelUri
					.lastIndexOf(URI_SEPARATOR) + 1);
		} else {
			procProjectRelUri = "";
		}

		// The name of the activity scope, prefixed with the names of its enclosing Process or
		// Scope containers as long as they are direct, joined by '-'.
		String scopeQName = getScopeQName(scope);

		// Save xsl content
		String xslFileLocation = getXslFileLocation(context, activityReport,
				procProjectRelUri, scopeQName);


		try {
			// The text of the template binding's toString is written as the .xsl file. An
			// IOException is only printed, so a missing folder leaves no file and migration
			// continues.
			BufferedWriter out = new BufferedWriter(
					new FileWriter(xslFileLocation));
			
			 String tbString = tb.toString(); 
			
			try {
				out.write(tbString);
			} finally {
				out.close();
			}
		} catch (IOException e) {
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
		// Creates the intermediate folders under the target project, then builds the file name
		// from the scope chain and the activity. For example, prefix "orders/", scope "Main" and
		// activity "Map" give <target>/orders/Main-Map.xsl; with no scope name the file becomes
		// <target>/orders/-Map.xsl.
		String bw6ProjectDir = context.getTargetProjectDir();

		if (procProjectRelUri
				.indexOf(URI_SEPARATOR) != -1) {
			createDirectories(bw6ProjectDir, procProjectRelUri);
		}

		String relativeXslPath = "";

		if (scopeQName == null || scopeQName.equals("")) {
			relativeXslPath = procProjectRelUri + "-"
					+ activityReport.getName();
		} else {
			relativeXslPath = procProjectRelUri + scopeQName
					+ "-" + activityReport.getName();
		}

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
		// Activities without input bindings are skipped. Conversion errors are printed and logged
		// but not rethrown, so migration of the remaining activities continues.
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


   public static void migrateSignalInMappingToConversationInitiate(IBw6MigrationContext context,
                                                                   ProcessReport groupReport,
                                                                   ActivityReport activityReport,
                                                                   Activity activity,
                                                                   IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
                                                                   String resourceType, CorrelationSet correlationSet)
   {
      // Name of the key element when the correlation set has no properties; otherwise the first
      // property's name replaces it.
      String correlationKey = "Key";

      //Get the first property  defined on the correlation
      EList<Property> properties = correlationSet.getProperties();
      if(properties.size() > 0)
      {
         Property property = properties.get(0);
         correlationKey = property.getName();
      }

      ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
      TemplateBinding tb = activityDefinition.getInputBinds();
      // With no template binding at all, nothing is rewritten and no converter runs.
      if(tb != null)
      {
         org.eclipse.bpel.model.Process process = context.get6xProcess();
         Binding[] inputBindings = tb.getChildren();
         if(inputBindings != null && inputBindings.length > 0)
         {
            for(Binding inputBinding : inputBindings)
            {
               Binding[] keyBindings = inputBinding.getChildren();
               // A top-level binding with no children gets the fixed key mapping:
               // migrateSignalInMappingToConversationInitiateTrue clears tb and maps the key
               // element to the literal "true".
               if(keyBindings.length == 0)
               {
                  migrateSignalInMappingToConversationInitiateTrue(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                                   resourceType, correlationKey, tb, process);
               }
               else
               {
                  boolean keyBindingExists = false;

                  for(Binding keyBinding : keyBindings)
                  {
                     ExpandedName keyBindExName = keyBinding.getName();
                     if(keyBindExName != null)
                     {
                        String keyBindName = keyBindExName.getLocalName();
                        // A processTimeout child is not treated as key data. Each other named
                        // child clears tb, detaches the first child of the current binding, and is
                        // processed as a candidate key.
                        if(keyBindName != null && !keyBindName.equals("processTimeout"))
                        {
                           keyBindingExists = true;

                           // Remove input bindings 
                           tb.removeAllChildren();
                           
                           //Remove the first child of the input binding
                           inputBinding.removeChild(0);
                           
                           // When the outer binding is a for-each, its select formula is passed
                           // down, so the key's value-of formulas can be made relative to it.
                           String forEachFormula = "";
                           if(inputBinding instanceof ForEachBinding)
                           {
                              forEachFormula =  inputBinding.getFormula();
                           }
                           // The recursion finds the element named Key inside keyBinding, renames
                           // it after the correlation key, and adds it back into the now empty tb.
                           migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                                           resourceType, correlationKey, tb, process, keyBinding,
                                                                           forEachFormula);
                        }
                     }
                  }
                  // Only processTimeout children (or unnamed ones) were found, so the literal
                  // "true" key mapping is used instead.
                  if(!keyBindingExists)
                  {
                     migrateSignalInMappingToConversationInitiateTrue(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                                      resourceType, correlationKey, tb, process);
                  }
               }
            }
         }
         else
         {
            // A null or empty list of top-level bindings also gets the fixed literal key mapping.
            migrateSignalInMappingToConversationInitiateTrue(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                             resourceType, correlationKey, tb, process);
         }

         // if we have not populated any bindings just populate with required binding
         if(!tb.hasChildren())
         {
            // Only the first WSDL definition among the process types gives the namespace of the
            // key element.
            Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
            EList definitions = bxTypes.getDefinitions();
            if(definitions != null && definitions.size() > 0)
            {
               Definition definition = (Definition) definitions.get(0);
               if(definition != null)
               {
                  // In this fallback the element is always named Key, not after the correlation
                  // property as in the other paths.
                  ElementBinding keyElemBinding = new ElementBinding(tb.getElementInfo(),
                                                                     ExpandedName.makeName(definition.getTargetNamespace(),
                                                                                           "Key"));
                  keyElemBinding.setLiteralName(ExpandedName.makeName(definition.getTargetNamespace(),
                                                                      "Key"));
                  ValueOfBinding keyElemValueBinding = new ValueOfBinding(tb.getElementInfo());
                  keyElemValueBinding.setFormula("\"true\"");
                  keyElemBinding.addChild(keyElemValueBinding);
                  tb.addChild(keyElemBinding);
                  // The converter maps onto a one-element key input built by
                  // createSignalInIntialMappingInput: a required string element named Key.
                  SignalInActivityInputXslMappingConverter mappingConverter = new SignalInActivityInputXslMappingConverter();
                  mappingConverter.convert(context, groupReport, activityReport, activity, signatureChangeInfo,
                                           createSignalInIntialMappingInput(context), resourceType);
               }
            }
         }
      }
   }

   private static void migrateSignalInMappingToConversationInitiate(IBw6MigrationContext context,
                                                                    ProcessReport groupReport,
                                                                    ActivityReport activityReport,
                                                                    Activity activity,
                                                                    IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
                                                                    String resourceType, String correlationKey,
                                                                    TemplateBinding tb, org.eclipse.bpel.model.Process process,
                                                                    Binding binding, String forEachFormula)
   {
      // The key element takes the namespace of the first types definition when one exists;
      // otherwise it keeps the binding's own namespace.
      Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
      Definition definition = null;
      EList definitions = bxTypes.getDefinitions();
      if(definitions != null && definitions.size() > 0)
      {
         definition = (Definition) definitions.get(0);
      }
      if(binding != null)
      {
         // The binding is passed to GVToCPMapper.addGVsforBinding for the process before it is
         // rewritten below.
         GVToCPMapper mapper = new GVToCPMapper(context);
         mapper.addGVsforBinding(binding, process);
      }
      ExpandedName keyExName = binding.getName();
      if(binding instanceof ElementBinding)
      {
         // Matching ignores case. An element named Key becomes the key mapping. Any other element,
         // and any non-element binding, is emptied and its children are searched recursively, so
         // only Key subtrees end up in tb.
         if(keyExName != null && keyExName.getLocalName().equalsIgnoreCase("Key"))
         {
            if(process != null && definition != null)
            {
               ((ElementBinding) binding).setLiteralName(ExpandedName.makeName(definition.getTargetNamespace(),
                                                                               correlationKey));
            }
            else
            {
               ((ElementBinding) binding).setLiteralName(ExpandedName.makeName(keyExName.getNamespaceURI(),
                                                                               correlationKey));
            }
            // Prefix the child value-of formulas with the for-each formula, if present
            if(forEachFormula != null && !forEachFormula.equals(""))
            {
               Binding[] cbindings = binding.getChildren();
               for(Binding cbinding : cbindings)
               {
                  if(cbinding instanceof ValueOfBinding)
                  {
                     ValueOfBinding valueOfBinding = (ValueOfBinding) cbinding;
                     // For example, the for-each formula "$Start/items" and the child formula "id"
                     // become "$Start/items/id".
                     valueOfBinding.setFormula(forEachFormula + "/" + valueOfBinding.getFormula());
                  }
               }
            }
            // Add these bindings to the template binding 
            tb.addChild(binding);
            // The converter runs once for each Key element found, each time with the key binding
            // added to tb so far.
            SignalInActivityInputXslMappingConverter mappingConverter = new SignalInActivityInputXslMappingConverter();
            mappingConverter.convert(context, groupReport, activityReport, activity, signatureChangeInfo,
                                     createSignalInIntialMappingInput(context), resourceType);
         }
         else
         {
            // Children are detached from the non-Key element before the recursion, and the element
            // itself is never added to tb, so everything outside Key subtrees is dropped.
            Binding[] cbindings = binding.getChildren();
            binding.removeAllChildren();
            for(Binding cbinding : cbindings)
            {
               migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                               resourceType, correlationKey, tb, process, cbinding, forEachFormula);
            }
         }
      }
      else
      {
         Binding[] cbindings = binding.getChildren();
         binding.removeAllChildren();
         for(Binding cbinding : cbindings)
         {
            migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                            resourceType, correlationKey, tb, process, cbinding, forEachFormula);
         }
      }
   }

   private static void migrateSignalInMappingToConversationInitiateTrue(IBw6MigrationContext context,
                                                                        ProcessReport groupReport,
                                                                        ActivityReport activityReport,
                                                                        Activity activity,
                                                                        IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
                                                                        String resourceType, String correlationKey,
                                                                        TemplateBinding tb, org.eclipse.bpel.model.Process process)
   {
      // Replaces whatever tb held with one element named after the correlation key whose value is
      // the string literal "true". Nothing changes when the process has no types definition.
      Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
      EList definitions = bxTypes.getDefinitions();
      if(definitions != null && definitions.size() > 0)
      {
         Definition definition = (Definition) definitions.get(0);
         if(definition != null)
         {
            // Remove input bindings 
            tb.removeAllChildren();
            
            ElementBinding keyElemBinding = new ElementBinding(tb.getElementInfo(),
                                                               ExpandedName.makeName(definition.getTargetNamespace(),
                                                                                     correlationKey));
            keyElemBinding.setLiteralName(ExpandedName.makeName(definition.getTargetNamespace(),
                                                                correlationKey));
            ValueOfBinding keyElemValueBinding = new ValueOfBinding(tb.getElementInfo());
            keyElemValueBinding.setFormula("\"true\"");
            keyElemBinding.addChild(keyElemValueBinding);
            tb.addChild(keyElemBinding);
            SignalInActivityInputXslMappingConverter mappingConverter = new SignalInActivityInputXslMappingConverter();
            mappingConverter.convert(context, groupReport, activityReport, activity, signatureChangeInfo,
                                     createSignalInIntialMappingInput(context), resourceType);
         }
      }
   }
   
   private static XSDElementDeclaration createSignalInIntialMappingInput(IBw6MigrationContext context)
   {
      // Builds an in-memory schema in the 6x process namespace that holds a global CorrelationKey
      // element. Its anonymous sequence contains one required string element, Key. The method
      // returns the Key declaration, not the root element.
      XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
      XSDSchema xsdSchema = xsdFactory.createXSDSchema();
      String conversationKeyTns = context.get6xProcess().getTargetNamespace();
      xsdSchema.setTargetNamespace(conversationKeyTns);
      xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
      Map<String, String> qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
      // Registers the schema-for-schema prefix and a tns prefix in the prefix map; the tns entry
      // points at a fixed namespace that differs from the target namespace set above.
      qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
      qNamePrefixToNsMap.put("tns", "http://tibco.com.conversation");

      XSDElementDeclaration rootElement = xsdFactory.createXSDElementDeclaration();
      rootElement.setName("CorrelationKey");

      XSDComplexTypeDefinition anonType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();

      XSDParticle modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();
      XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
      group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

      XSDParticle childElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
      childElementParticle.setMinOccurs(1);
      childElementParticle.setMaxOccurs(1);

      XSDElementDeclaration keyElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
      XSDSimpleTypeDefinition keyType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
      // The string type is resolved in the XML Schema namespace through the newly created simple
      // type definition, and that resolved definition replaces it.
      keyType =  keyType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
      keyElement.setTypeDefinition(keyType);
      keyElement.setName("Key");

      childElementParticle.setContent(keyElement);
      group.getContents().add(childElementParticle);

      modelGroupParticle.setContent(group);
      // The same particle is set as both the content and the content type of the anonymous type.
      anonType.setContent(modelGroupParticle);
      anonType.setContentType(modelGroupParticle);

      rootElement.setTypeDefinition(anonType);

      xsdSchema.getContents().add(rootElement);
      xsdSchema.getContents().add(anonType);

      return keyElement;
   }


   private static boolean hasInputMapping(TemplateBinding tb)
   {
      // Scans the top-level bindings in order. The first element binding with no children gives
      // false, an ActivityInput element gives whether it has children, and a list with neither
      // gives true. For example, [ActivityInput with 2 children] gives true, and [Foo with no
      // children, ...] gives false.
      Iterator<?> iter = tb.getChildIterator();

      while(iter.hasNext())
      {
         Object binding = iter.next();
         if(binding instanceof ElementBinding)
         {
            ElementBinding elemb = (ElementBinding) binding;
            if(!elemb.hasChildren())
            {
               return false;
            }
            ExpandedName elemExNm = elemb.getName();
            if(elemExNm != null)
            {
               String elembName = elemExNm.getLocalName();
               if(elembName.equals("ActivityInput"))
               {
                  return elemb.hasChildren();
               }
            }
         }
      }
      return true;
   }

   public static void createDirectories(String rootPath, String extraPath)
   {
      // Splits on '/', ' ' and '\' and creates directories one level at a time under rootPath. A
      // token is created only when it has no dot and another token follows, so the last token is
      // always treated as a file name. For example, "a/b/c.xsl" creates a and a/b, while "a/b"
      // creates only a. The results of mkdir are not checked.
      StringTokenizer strtok = new StringTokenizer(extraPath, "/ \\");
      String relativePath = "";
      while(strtok.hasMoreTokens())
      {
         String token = strtok.nextToken();
         relativePath += File.separator + token;

         if(token.indexOf(".") == -1 && strtok.hasMoreTokens())
         {
            File file = new File(rootPath + relativePath);
            if(!file.exists())
            {
               file.mkdir();
            }
         }
      }
   }

   private static String getScopeQName(ExtensibleElement scope)
   {

      // Gives the name of a Process or Scope, then climbs eContainer. Climbing stops at the first
      // container that is neither, so a Scope inside a Flow yields just its own name, and any
      // other element yields null.
      String scopeQName = null;
      if(scope instanceof org.eclipse.bpel.model.Process)
      {
         org.eclipse.bpel.model.Process proc = (org.eclipse.bpel.model.Process) scope;
         scopeQName = proc.getName();
      }
      else
      {
         if(scope instanceof Scope)
         {
            Scope sc = (Scope) scope;
            scopeQName = sc.getName();
         }
         else
            return scopeQName;
      }

      EObject parentScope = scope.eContainer();
      if(parentScope != null)
         return getScopeQName(scopeQName, parentScope);
      return scopeQName;
   }

   private static String getScopeQName(String scopeQName, EObject scope)
   {

      // Prefixes the container's name with '-'. For example, a Scope "S1" directly inside Process
      // "P" gives "P-S1"; any other container ends the walk with the name built so far.
      if(scope instanceof org.eclipse.bpel.model.Process)
      {
         org.eclipse.bpel.model.Process proc = (org.eclipse.bpel.model.Process) scope;
         scopeQName = proc.getName() + "-" + scopeQName;
      }
      else
      {
         if(scope instanceof Scope)
         {
            Scope sc = (Scope) scope;
            scopeQName = sc.getName() + "-" + scopeQName;
         }
         else
            return scopeQName;
      }

      EObject parentScope = scope.eContainer();
      if(parentScope != null)
         return getScopeQName(scopeQName, parentScope);
      return scopeQName;
   }

   public static boolean flowActivityExists(Flow flow, Activity activity)
   {

      // Matches by name only. A null activity, or flow children with null names, never match.
      EList<Activity> activities = flow.getActivities();
      for(Iterator iterator = activities.iterator();
          iterator.hasNext();)
      {
         Activity flowActivity = (Activity) iterator.next();
         String activityName = flowActivity.getName();
         if(activityName != null && activity != null && activityName.equals(activity.getName()))
         {
            return true;
         }
      }
      return false;
   }


   public static URI getProcessIntfUri(IMigrationContext context, ProcessModel processModel)
   {
      String processUri = processModel.getProcessURI();
      return getProcessIntfUri(context, processUri);
   }

   public static URI getProcessIntfUri(IMigrationContext context, String processUri)
   {
      String processPath = "";
      String projectLocation = context.getSourceProjectDir();
      if(processUri != null)
      {
         // Cuts the URI by the length of the source project dir without checking that it starts
         // with it. For example, source dir "/w/src" and "/w/src/orders/Main.process" give
         // "/orders/Main.process", which becomes the file URI <target>/orders/Main.wsdl.
         processPath = processUri.substring(projectLocation.length());
         processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
      }
      URI procDefUri = createProcessIntfUri(context, processPath, "wsdl");

      return procDefUri;
   }

   public static URI getCallProcessUri(IMigrationContext context, ProcessModel processModel)
   {
      String processUri = processModel.getProcessURI();
      return getCallProcessUri(context, processUri);
   }

   public static URI getCallProcessUri(IMigrationContext context, String processUri)
   {
      String processPath = "";
      String projectLocation = context.getSourceProjectDir();
      if(processUri != null)
      {
         processPath = processUri.substring(projectLocation.length());
      }
      // Unlike getProcessIntfUri, the NCName conversion also runs on the empty path when
      // processUri is null.
      processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
      URI procDefUri = createProcessIntfUri(context, processPath, "bwp");

      return procDefUri;
   }

   public static URI createProcessIntfUri(IMigrationContext context, String processPath, String fileExtension)
   {
      String projectDir = context.getTargetProjectDir();

      // replace the process file extension with the given one
      URI procDefUri;

      // The check is on the bare word, and replace swaps every ".process" in the path. For
      // example, "/orders/Main.process" with "bwp" gives <target>/orders/Main.bwp. A path ending
      // in neither word goes through the .orchestration branch and is left unchanged by it.
      if(processPath.endsWith("process"))
      {
         String bwpPath = processPath.replace(".process", "." + fileExtension);
         procDefUri = URI.createFileURI(projectDir + bwpPath);
      }
      else
      {
         String bwpPath = processPath.replace(".orchestration", "." + fileExtension);
         procDefUri = URI.createFileURI(projectDir + bwpPath);
      }
      return procDefUri;
   }

   public static Definition getProcessIntfDefinition(IBw6MigrationContext context, ProcessModel processModel)
   {
      URI wsdlUri = getProcessIntfUri(context, processModel);
      return getProcessIntfDefinition(context, wsdlUri);
   }

   public static Definition getProcessIntfDefinition(IMigrationContext context, URI wsdlUri)
   {
      ResourceSet resourceSet = context.getResourceSet();
      // getResource is called with loadOnDemand false, so only an interface WSDL already in the
      // resource set is returned; otherwise, or when the resource is empty, the result is null.
      Resource resource = resourceSet.getResource(wsdlUri, false);
      if(resource != null)
      {
         EList<EObject> contents = resource.getContents();
         if(contents.size() > 0)
         {
            return (Definition) contents.get(0);
         }
      }
      return null;
   }

   public static String buildProcIntfNs(ProcessReport processReport)
   {
      String processNamespace = processReport.getNamespace();
      String processNCName = NCNameUtils.makeNCNameCompliant(getProcessNameWithoutExt(processReport.getName()));
      String processIntfNamespace = processNamespace;

      if(processNamespace != null)
      {
         if(processNamespace.endsWith("/"))
         {
            processIntfNamespace = processNamespace + processNCName
                                   + "/"
                                   + "Interface";
         }
         else
         {
            processIntfNamespace = processNamespace + "/" + processNCName + "/"
                                   + "Interface";
         }
      }
      else
      {
         processIntfNamespace = "http://" + processNCName + "/"
                                + "Interface";
      }
      return processIntfNamespace;
   }

   public static String getProcessRelativePath(String bw5ProjDir, String projectName, ProcessReport processReport)
   {
      String processPath = processReport.getProcessModel().getProcessURI();

      if(processPath != null)
      {
         // projectDirectory has / in it
         bw5ProjDir = bw5ProjDir.replace("\\", "/");

         // Get rid of path up to project directory
         if(processPath.indexOf(bw5ProjDir) != -1)
         {
            // Strips as many characters as the directory has, on the assumption that it is the
            // prefix. Then the last segment is cut off: "C:/w/proj/orders/Main.process" gives
            // "/orders/Main.process" and then "/orders", while a process at the project root gives
            // "".
            processPath = processPath.substring(bw5ProjDir.length());
         }

         // if processpath refers to a file, get rid of filename
         if(processPath.indexOf("/") != -1)
         {
            processPath = processPath.substring(0, processPath.lastIndexOf("/"));
         }
      }
      return processPath;
   }

   public static String getProjectRelativePath(String bw5ProjDir, String projectName, ProcessReport processReport)
   {
      String processPath = processReport.getProcessModel().getProcessURI();

      if(processPath != null)
      {
         // projectDirectory has / in it
         bw5ProjDir = bw5ProjDir.replace("\\", "/");

         // On Windows both strings also lose their first two characters, the drive prefix, before
         // matching. For example, "C:/w/proj" and "C:/w/proj/orders/Main.process" become "/w/proj"
         // and "/w/proj/orders/Main.process", which leaves "/orders".
         if(MigrationConstants.OS.startsWith("Windows"))
         {
            bw5ProjDir = bw5ProjDir.substring(2);
            processPath = processPath.substring(2);
         }

         // Get rid of path up to project directory
         if(processPath.indexOf(bw5ProjDir) != -1)
         {
            processPath = processPath.substring(bw5ProjDir.length());
         }

         // if processpath refers to a file, get rid of filename
         if(processPath.indexOf("/") != -1)
         {
            processPath = processPath.substring(0, processPath.lastIndexOf("/"));
         }
      }
      return processPath;
   }

	public static URI getActivityInputSchemaUri(IMigrationContext context, ProcessReport groupReport, ActivityReport activityReport, String projectName, boolean inSM){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), projectName, processReport);
		String processName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessName(processReport));
		String groupName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getGroupName(groupReport));
		// The default location is <parent of target
		// dir>/<project><path>/<group>-<activity>-Input.xsd, built by
		// createLocationForActivitySchemaForStartEnd.
		String schemaLocation = createLocationForActivitySchemaForStartEnd(context, processPath, processName, groupName, activityReport.getName(), "Input.xsd", projectName); //$NON-NLS-1$

		// Look up the module resource of the process in the Resource 2 Module mapping
		MigrationResources resources = ((IBw6MigrationContext)context).getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
		MigrationResources.ModuleResource resource = resources.getResource2Module().get(processReport.getProcessModel().getName());
		// If the schema file doesn't exist and the process is in a shared module, take the input location from the shared process
		if(!new File(schemaLocation).exists() && inSM){
			// parse the bwp file for the input location
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject sharedProject = root.getProject(projectName);
			// processPath starts with a slash, so this is a bundle-relative path such as "/orders"
			// + separator + "Main.bwp".
			String processAbsolutePath = processPath + File.separator + processName + ".bwp"; //$NON-NLS-1$
			IFile file = PDEProject.getBundleRelativeFile(sharedProject, new Path(processAbsolutePath));		
			org.eclipse.bpel.model.Process sharedProcess = Bw6MigratorUtils.loadProcess(file);
			ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(sharedProcess);
			// Takes the text strictly between the first '{' and the first '}' of the interface
			// input; the target directory's parent is then prefixed to it.
			String relativeSchemaocation = pInterface.getInput().substring(pInterface.getInput().indexOf("{")+1,pInterface.getInput().indexOf("}"));
			schemaLocation = new File(context.getTargetProjectDir()).getParent().toString() + relativeSchemaocation;
		} 
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getActivityOutputSchemaUri(IMigrationContext context, ProcessReport groupReport, ActivityReport activityReport){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		String processName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessName(processReport));
		String groupName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getGroupName(groupReport));
		// The location is <target><path>/<process or group>-<activity>-Output.xsd; unlike the
		// input variant, it is always in the target project.
		String schemaLocation = createLocationForActivitySchema(context, processPath, processName, groupName, activityReport.getName(), "Output.xsd"); //$NON-NLS-1$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getProcessErrorSchemaUri(IMigrationContext context, String faultSchemaName){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessName(processReport));
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		// The file is <target><path>/<process>-Fault-<name>.xsd, with the path and the process
		// name passed through makeNCNameCompliant first.
		String schemaLocation = createLocationForErrorSchema(context, NCNameUtils.makeNCNameCompliant(processPath), NCNameUtils.makeNCNameCompliant(processName), "Fault-" + faultSchemaName + "." + "xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getGenerateErrorSchemaUri(IMigrationContext context, String faultSchemaName){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		String processName = MigrationUtils.getProcessName(processReport);
		// The file is <target><path>/<process>-Generate-Error-<name>.xsd. For example,
		// "GenerateError" gives "Main-Generate-Error-GenerateError.xsd" for process Main.
		String schemaLocation = createLocationForGenerateErrorActivityInputSchema(context, processPath, processName,faultSchemaName + "." + "xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getErrorSchemaUri(IMigrationContext context){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		String processName = MigrationUtils.getProcessName(processReport);
		// Same pattern as getGenerateErrorSchemaUri with the fixed name "_error.xsd", so process
		// Main gets "Main-Generate-Error-_error.xsd".
		String schemaLocation = createLocationForGenerateErrorActivityInputSchema(context, processPath, processName, "_error.xsd"); //$NON-NLS-1$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static Variable createGenerateErrorVariable(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport,
			String variableName, SmParticleTerm inputTerm, SmParticleTerm errorTerm, URI schemaUri, String faultName, String faultSchemaName){
		// The element is resolved in this order: a fault element that cacheSubprocess2XsdElement
		// cached for this process under faultSchemaName; else the schema at schemaUri, or one just
		// written by writeErrorSchemas; else an external schema that declares the error term's
		// element.
		Variable variable = null;
		ExtensibleElement scope = context.getActivityScope();
		// The variable is created in the current activity scope, which is either the process
		// itself or a nested Scope.
		if (scope instanceof org.eclipse.bpel.model.Process) {
			variable = BWProcessBuilder.INSTANCE.createVariable((org.eclipse.bpel.model.Process)scope, variableName, true);
		} else {
			variable = BWProcessBuilder.INSTANCE.createVariable((Scope)scope, variableName, true);
		}
		org.eclipse.bpel.model.Process process = context.get6xProcess();
		XSDElementDeclaration xsdElement = null;
		// The cache is keyed by the 6x process name, then by direction ("Fault"), then by fault
		// schema name.
		Map<String, Map<String, XSDElementDeclaration>> direction2Element = (Map) context.getSubprocess2XsdElement().get(process.getName());
		if(direction2Element != null && errorTerm != null) {
			Map<String, XSDElementDeclaration> mapElements = direction2Element.get("Fault");
			if(mapElements != null && !mapElements.isEmpty()) {
				xsdElement = mapElements.get(faultSchemaName);
			}
		}
		if (xsdElement == null) {
			ResourceSet resourceSet = context.getResourceSet();
			Resource schemaResource = null;
			// Every location-less error schema of the process is written first, so loading
			// schemaUri with load true can find the file. The returned map is the fallback when
			// loading yields nothing.
			Map<URI, XSDSchema> errorSchemas = writeErrorSchemas(context, groupReport, activityReport);
			try {
				// A load failure is only logged, and the written-schema map is then used.
				schemaResource = resourceSet.getResource(schemaUri, true);
			} catch (Exception ex) {
				context.getLogger().error(ex.getMessage());
			}
			XSDSchema errorSchema = null;
			if (schemaResource != null) {
				EList<EObject> contents = schemaResource.getContents();
				if (contents.size() > 0 ) {
					errorSchema = (XSDSchema)contents.get(0);
				} else {
					errorSchema = errorSchemas.get(schemaUri);
				}
			}else{
				errorSchema = errorSchemas.get(schemaUri);
			}

			if (errorSchema != null) {
				Resource resource = errorSchema.eResource();
				URI errorSchemaURI = resource.getURI();				
				// Imports the error schema by its file name only, as an XML Schema import,
				// relative to the process folder.
				MigrationUtils.addImport(process, errorSchema.getTargetNamespace(),
						errorSchemaURI.lastSegment(), "http://www.w3.org/2001/XMLSchema");

				// Set Variable XSD element
				if (errorTerm != null) {
					// The element is looked up by the error term's name in the schema's target
					// namespace.
					XSDElementDeclaration elem = errorSchema.resolveElementDeclaration(errorTerm.getName());
					variable.setXSDElement(elem);
				}
			} else {
				if (errorTerm != null) {
					SmSchema smErrorSchema = errorTerm.getSchema();
					String errorSchemaNS = null;

					if (smErrorSchema != null) {
						errorSchemaNS = smErrorSchema.getNamespaceURI();
						if (errorSchemaNS != null) {
							List<XSDSchema> bw6Schemas = context.getExternalSchemas(errorSchemaNS);
							if (bw6Schemas != null && bw6Schemas.size() > 0) {
								// Use the first external schema that declares the error element
								for (XSDSchema schema : bw6Schemas) {
									xsdElement = schema.resolveElementDeclaration(errorTerm.getName());
									if (xsdElement != null && xsdElement.getSchema() != null) {
										variable.setXSDElement(xsdElement);
										break;
									}
								}
							}
						}
					}
				}
			}
		}else{
			// Cached element. If it has no schema, only its namespace is known and no import is
			// added. If its schema has a location, an import relative to the process is added.
			XSDSchema errorSchema = xsdElement.getSchema();
			String fileLocation = null;
			String targetNamespace = null;
			if(errorSchema == null) {
				targetNamespace = xsdElement.getTargetNamespace();
			} else {
				targetNamespace = errorSchema.getTargetNamespace();
				if(errorSchema.getSchemaLocation() != null) {
					MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
					// The module resource registered under the 5x process name supplies the target
					// path that relative import locations are computed from.
					MigrationResources.ModuleResource res = resources.getResource2Module().get(context.get5xProcessReport().getName());
					String processURI = res != null ? res.getTargetPath() : null;
					String schemaURI = errorSchema != null ? errorSchema.getSchemaLocation() : null;
					if(processURI != null && schemaURI != null) {
						// Two cases are imported through the WSDL that inlines the schema: a proxy
						// schema whose location is "*.xsd", and a location ending in wsdl. The
						// first recorded WSDL location for the namespace is used, else the first
						// recorded schema location.
						if((schemaURI.equals("*.xsd") && errorSchema.eIsProxy())|| schemaURI.endsWith("wsdl")) {
							Set<String> set = (Set) resources.getWsdlInlineNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
							if(set != null && set.size() > 0) {
								schemaURI = set.iterator().next();
								processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
								schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));

								// Both paths are decoded and stripped of their file or platform
								// scheme first, so that FileUtils.getRelativePath compares plain
								// paths.
								String relUri = FileUtils.getRelativePath(schemaURI, processURI);
								MigrationUtils.addImport(process, errorSchema.getTargetNamespace(), relUri, "http://schemas.xmlsoap.org/wsdl/");
							} else {
								set = (Set) resources.getSchemaNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
								if(set != null && set.size() > 0) {
									schemaURI = set.iterator().next();
									processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
									schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));

									String relUri = FileUtils.getRelativePath(schemaURI, processURI);
									MigrationUtils.addImport(process, errorSchema.getTargetNamespace(), relUri, "http://www.w3.org/2001/XMLSchema");
								}
							}

						} else if(!schemaURI.equals("*.xsd")){
							// Any other located schema is imported by its own location, made
							// relative to the 6x process path, and its file is then converted to a
							// platform URI.
							String bw6ProcessPath = context.getProcessMigrationContext().getProcessPath().toString();
							fileLocation = FileUtils.getRelativePath(errorSchema.getSchemaLocation(), bw6ProcessPath);
							MigrationUtils.addImport(process, targetNamespace, fileLocation, "http://www.w3.org/2001/XMLSchema");
							MigrationUtils.convertFileToPlatformURI(context, xsdElement.getSchema());
						}
					}
				}
			}
			// The cached element is set on the variable even when no import could be added.
			variable.setXSDElement(xsdElement);
		}
		return variable;
	}

	public static Message buildProcessOperationMessage(IBw6MigrationContext context, ProcessReport processReport, Definition definition, Operation operation, ActivityReport activityReport, SmParticleTerm smParticleTerm, String messageName, String messageNsUri, String namespacePrefix, String schemaLocation, boolean saveSchemaFile){

		Message message = WSDLFactory.eINSTANCE.createMessage();
		
		// The message is named <messageName>-Msg in the definition's namespace and added before
		// its part. A null term or a failed schema build therefore still leaves a message with no
		// parts in the WSDL.
		message.setQName(new QName(definition.getTargetNamespace(), messageName + "-" + "Msg")); //$NON-NLS-1$ //$NON-NLS-2$
		definition.addMessage(message);
		
		if (smParticleTerm != null) {
			try {
				URI schemaUri = URI.createFileURI(schemaLocation);
				SmSchema smSchema = smParticleTerm.getSchema();
				// buildSchema rewrites the schema text into messageNsUri. It returns an already
				// loaded resource unchanged unless saveSchemaFile is set.
				XSDSchema xsdSchema = buildSchema(context, processReport, schemaUri, smSchema, messageNsUri, saveSchemaFile, smParticleTerm.getName());

				if (xsdSchema != null) {
					xsdSchema.update();
					// Create schema extensibility element so we can add the schema to the WSDL
					XSDSchemaExtensibilityElement schemaElem = WSDLFactory.eINSTANCE.createXSDSchemaExtensibilityElement();
					schemaElem.setEnclosingDefinition(definition);
					schemaElem.setSchema(xsdSchema);
					// The WSDL types section is created on first use, and each schema is added as
					// a new extensibility element.
					javax.wsdl.Types types = definition.getTypes();

					if (types==null) {
						types = WSDLFactory.eINSTANCE.createTypes();
						definition.setTypes(types);
					}

					types.getExtensibilityElements().add(schemaElem);

					String termName = smParticleTerm.getName();
					if (termName == null || termName.equals("")) { //$NON-NLS-1$
						termName = "bogusroot"; //$NON-NLS-1$
					}

					// The part element is resolved in the schema's target namespace; bogusroot is
					// used when the term has no name.
					XSDElementDeclaration elem = xsdSchema.resolveElementDeclaration(xsdSchema.getTargetNamespace(), termName);
					Part part = WSDLFactory.eINSTANCE.createPart();
					// Part names follow <messageName>-Msg-Part.
					// buildProcessOperationGenerateErrorFaultMessage relies on this when it looks
					// up the part by the message's local name plus "-Part".
					part.setName(messageName + "-" + "Msg" + "-" + "Part"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
					try {
						part.setElementName(new QName(elem.getTargetNamespace(), elem.getName()));
						part.setElementDeclaration(elem);
					} catch (Exception ex) {
						context.getLogger().error(ex.getMessage(), ex);
					}
					// Binds namespacePrefix (for example "pflt0") to the element's namespace in
					// the WSDL. A failed setElementName above is only logged, and the part is
					// still added.
					definition.addNamespace(namespacePrefix, elem.getTargetNamespace());
					message.addPart(part);
				}

			} catch (SmException smEx) {
				context.getLogger().error(smEx.getLocalizedMessage(), smEx);
			} catch (IOException ioEx) {
				context.getLogger().error(ioEx.getLocalizedMessage(), ioEx);
			}
		}

		return message;
	}

	public static Message buildProcessOperationGenerateErrorFaultMessage(IBw6MigrationContext context, ProcessReport processReport, Definition definition, Operation operation, ActivityReport activityReport, SmParticleTerm term, String messageName, String messageNsUri, String namespacePrefix, String schemaLocation, Message errorMessage){

		Message message = WSDLFactory.eINSTANCE.createMessage();

		// Finds the error message's part by the naming rule of buildProcessOperationMessage. For
		// example, message "Fault-Err-Msg" has the part "Fault-Err-Msg-Part".
		Part errorMsgPart = errorMessage.getPart(errorMessage.getQName().getLocalPart() + "-" + "Part");
		XSDElementDeclaration errorElemDecl = errorMsgPart.getElementDeclaration();
		XSDSchema errorSchema = errorElemDecl.getSchema();
		// The Generate-Error schema is loaded from a bundled template and moved into messageNsUri.
		XSDSchema generateErrorSchema = createGenerateErrorXSDSchema(context, messageNsUri);
		if (generateErrorSchema != null) {
			generateErrorSchema.update();
			if(errorSchema != null){
				// An import of the error schema's namespace is inserted at position 0 of the
				// contents, ahead of the template's declarations.
				XSDImport errorSchemaImport = BWXSDFactoryImpl.eINSTANCE.createXSDImport();
				errorSchemaImport.setNamespace(errorSchema.getTargetNamespace());
				generateErrorSchema.getContents().add(0,errorSchemaImport);
				// dataType is a complex type in the template. Each element particle of its model
				// group is made to refer to the error schema's root element, resolved by the term
				// name.
				XSDComplexTypeDefinition dataType = (XSDComplexTypeDefinition) generateErrorSchema.resolveTypeDefinition("dataType");
				if (term != null) {
					String termName = term.getName();
					if (termName == null || termName.equals("")) { //$NON-NLS-1$
						termName = "bogusroot"; //$NON-NLS-1$
					}

					// Point the element particles of dataType at the root element of the error schema
					XSDElementDeclaration rootElem = errorSchema.resolveElementDeclaration(termName);
					XSDParticle rootElemContent = (XSDParticle) dataType.getContent();
					XSDModelGroup xsdModelGroup = (XSDModelGroup) rootElemContent.getContent();
					EList<XSDParticle> particles = xsdModelGroup.getContents();
					for(XSDParticle particle : particles) {
						XSDParticleContent particleContent = particle.getContent();
						if(particleContent instanceof XSDElementDeclaration){
							XSDElementDeclaration elemDecl = (XSDElementDeclaration) particleContent;
							elemDecl.setResolvedElementDeclaration(rootElem);
						}
					}
				}
			}
			// Create schema extensibility element so we can add the schema to the WSDL
			XSDSchemaExtensibilityElement schemaElem = WSDLFactory.eINSTANCE.createXSDSchemaExtensibilityElement();
			schemaElem.setEnclosingDefinition(definition);
			schemaElem.setSchema(generateErrorSchema);
			javax.wsdl.Types types = definition.getTypes();
			if (types == null) {
				types = WSDLFactory.eINSTANCE.createTypes();
				definition.setTypes(types);
			}

			types.getExtensibilityElements().add(schemaElem);

			// Here the message gets its name and is added to the definition only after its part,
			// and only when the template schema loaded.
			message.setQName(new QName(definition.getTargetNamespace(), messageName + "-" + "Msg")); //$NON-NLS-1$ //$NON-NLS-2$

			String termName = term != null ? term.getName() : null;
			if (termName == null || termName.equals("")) { //$NON-NLS-1$
				termName = "bogusroot"; //$NON-NLS-1$
			}

			// The part always refers to the template's Fault element in the new namespace, not to
			// the error term.
			XSDElementDeclaration elem = generateErrorSchema.resolveElementDeclaration(generateErrorSchema.getTargetNamespace(), "Fault"); 
			Part part = WSDLFactory.eINSTANCE.createPart();
			part.setName(messageName + "-" + "Msg" + "-" + "Part"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
			try {
				part.setElementName(new QName(elem.getTargetNamespace(), elem.getName()));
				part.setElementDeclaration(elem);
			} catch (Exception ex) {
				context.getLogger().error(ex.getMessage(), ex);
			}
			definition.addNamespace(namespacePrefix, elem.getTargetNamespace());
			message.addPart(part);
			definition.addMessage(message);
		}
		return message;
	}

	private static XSDSchema createGenerateErrorXSDSchema(IBw6MigrationContext context, String targetNamespace) {
		URI schemaUri = getGenerateErrorSchemaUri(context, "GenerateError");
		// The template is loaded into a standalone XSDResourceImpl, not into the context's
		// resource set. A load failure is only printed.
		XSDResourceImpl resource = new XSDResourceImpl();
		resource.setURI(schemaUri);

		try (InputStream is = Bw6ProcessBuilderUtils.class.getResourceAsStream("/Schema/GenerateErrorSchema.xsd")) { //$NON-NLS-1$
			resource.load(is, new HashMap<Object, Object>());
		} catch (IOException e) {
			e.printStackTrace();
		}
		XSDSchema schema = resource.getSchema();
		// Both the target namespace and the tns prefix are set to targetNamespace, so the
		// template's references to its own types follow the move.
		schema.setTargetNamespace(targetNamespace);
		schema.getQNamePrefixToNamespaceMap().put("tns", targetNamespace);
		schema.update();
		return schema;
	}    

	public static XSDSchema createErrorSchema(IMigrationContext context) {
		URI schemaUri = getErrorSchemaUri(context);
		// Same loading as createGenerateErrorXSDSchema, from the _error.xsd template at
		// getErrorSchemaUri; the template's own namespace is kept.
		XSDResourceImpl resource = new XSDResourceImpl();
		resource.setURI(schemaUri);

		try (InputStream is = Bw6ProcessBuilderUtils.class.getResourceAsStream("/schema/_error.xsd")) { //$NON-NLS-1$
			resource.load(is, new HashMap<Object, Object>());
		} catch (IOException e) {
			e.printStackTrace();
		}
		XSDSchema schema = resource.getSchema();
		schema.update();
		return schema;
	}
	public static Message buildProcessOperationMessage(IBw6MigrationContext migrationContext,
			ProcessReport groupReport, URI processIntfUri, Definition processInterface, Operation operation,
			ActivityReport activityReport, SmParticleTerm elementTerm, String processName, String ns5x,
			String messageTag) {
		// Builds a message whose part refers to an element in an existing schema file, instead of
		// writing a new schema.
		SmSchema schemaDefinition = elementTerm.getSchema();

		Message processOperationMessage = WSDLFactory.eINSTANCE.createMessage();
		// The message is named <processName>-Msg; String.valueOf turns a null name into "null".
		processOperationMessage
				.setQName(new QName(processInterface.getTargetNamespace(),
						new StringBuilder(String.valueOf(processName)).append("-")
								.append("Msg").toString()));

		String schemaLocation = schemaDefinition.getLocation();
		// Without a schema location the message is added with no part.
		if (schemaLocation != null) {
			if (schemaLocation.indexOf("file:///") != -1) {
				schemaLocation = URI.decode(schemaLocation);
				schemaLocation = schemaLocation.substring("file:///".length());
			}

			String schemaItemName = elementTerm.getName();
			if (schemaItemName == null || schemaItemName.equals("")) {
				schemaItemName = "bogusroot";
			}

			Part messagePart = WSDLFactory.eINSTANCE.createPart();
			messagePart
					.setName(new StringBuilder(String.valueOf(processName)).append("-").append("Msg").append("-")
							.append("Part").toString());
			try {
				// A .sharedparse schema maps to a same-named .xsd in the target project. Its
				// namespace is a fixed dataformat prefix plus the project-relative path, and the
				// part is typed by its Rows element.
				if (schemaLocation.endsWith(".sharedparse")) {
					schemaLocation = schemaLocation.replace(".sharedparse", ".xsd");

					String schemaLocationUri = schemaLocation;
					String processFolderPath = migrationContext.getSourceProjectDir().replace("\\", "/");

					// Adds a leading slash when the source dir is a Unix-style absolute path and
					// the location lacks one, so the prefix test below can match.
					if ((processFolderPath.startsWith("/")) && (!schemaLocation.startsWith("/"))) {
						schemaLocation = new StringBuilder("/").append(schemaLocation).toString();
					}
					// Only a location under the source project is moved into the target project.
					// For example, "/w/src/fmt/Order.xsd" with source "/w/src" gives
					// "/fmt/Order.xsd" and then <target>/fmt/Order.xsd; any other location keeps
					// its full text in the namespace.
					if (schemaLocation.startsWith(processFolderPath)) {
						schemaLocationUri = (schemaLocation.substring(processFolderPath.length()));
						schemaLocation = new StringBuilder(String.valueOf(migrationContext.getTargetProjectDir().replace("\\", "/")))
								.append(NCNameUtils.makeFilePathNCNameCompliant(schemaLocationUri)).toString();
					}

					String targetns = new StringBuilder("http://ns.tibco.com/bw/palette/dataformat")
							.append(NCNameUtils.makeFilePathNCNameCompliant(schemaLocationUri)).toString();

					processInterface.addNamespace(ns5x, targetns);
					Bw6MigratorUtils.addImportToWsdl(processInterface, processIntfUri, targetns, schemaLocation);
					processInterface.addNamespace(ns5x, targetns);
					messagePart.setElementName(new QName(targetns, "Rows", ns5x));
				} else {
					// Any other schema is looked up by Bw6MigratorUtils.getSchema. An empty target
					// namespace takes the Sm schema's namespace before the WSDL import is added.
					XSDSchema xsdSchema = Bw6MigratorUtils.getSchema(migrationContext, schemaItemName,
							schemaLocation);
					if (xsdSchema != null) {
						String tns = xsdSchema.getTargetNamespace();
						if ((tns == null) || (tns.equals("")))
							xsdSchema.setTargetNamespace(schemaDefinition.getNamespaceURI());
						Bw6MigratorUtils.addImportToWsdl(processInterface, processIntfUri, xsdSchema);

						XSDElementDeclaration elem = xsdSchema.resolveElementDeclaration(xsdSchema.getTargetNamespace(),
								schemaItemName);
						processInterface.addNamespace(ns5x, elem.getTargetNamespace());
						messagePart.setElementName(new QName(elem.getTargetNamespace(), elem.getName(), ns5x));

						messagePart.setElementDeclaration(elem);
					}
				}
			} catch (Exception ex) {
				// Any failure is logged, and the part is still added, possibly without an element.
				ILogger logger = migrationContext.getLogger();
				logger.error(ex.getMessage(), ex);
			}
			processOperationMessage.addPart(messagePart);
		}

		processInterface.addMessage(processOperationMessage);

		return processOperationMessage;
	}

	public static XSDSchema buildErrorSchema(IMigrationContext migrationContext, ProcessReport groupReport,
			ActivityReport activityReport, URI schemaUri, String schemaName, SmSchema schemaDefinition,
			String defaultNamespace) throws SmException, IOException {
		// Serializes the Sm schema and replaces the GenerateError activity's fixed input namespace
		// with a 6x one derived from the group and schema name. The result is built and saved with
		// no item name, so no no-namespace elements are taken out.
		NamespaceCounter nsc = new NamespaceCounter();
		XSDSchema schema = null;

		try {
			schemaDefinition.accept(nsc);
		} catch (SmException e) {
			throw e;
		}
		String schemaText = MigrationUtils.SmSchemaToString(migrationContext, schemaUri, schemaDefinition, nsc);
		if ((schemaText != null) && (schemaText.contains("http://www.tibco.com/pe/GenerateErrorActivity/InputSchema"))) {
			schemaText = schemaText.replace("http://www.tibco.com/pe/GenerateErrorActivity/InputSchema",
					MigrationUtils.createGenerateError6xComplaintNs(groupReport, schemaName));
		}
		schema = buildSchema(migrationContext, schemaUri, schemaDefinition, defaultNamespace, schemaText, true,
				null);

		return schema;
	}

	public static XSDSchema buildSchema(IMigrationContext migrationContext, ProcessReport groupReport, URI schemaUri,
			SmSchema schemaDefinition, String defaultNamespace, boolean saveSchemaFile, String schemaItemName)
			throws SmException, IOException {
		// The Sm schema is always visited and serialized, even when an existing resource is
		// returned below.
		NamespaceCounter nsc = new NamespaceCounter();
		schemaDefinition.accept(nsc);
		String schemaText = MigrationUtils.SmSchemaToString(migrationContext, schemaUri, schemaDefinition, nsc,
				defaultNamespace);

		ResourceSet resourceSet = migrationContext.getResourceSet();
		Resource schemaResource = resourceSet.getResource(schemaUri, false);
		// When saveSchemaFile is false, a schema already loaded at schemaUri is reused as is. When
		// it is true, the schema is rebuilt from the text and the file is rewritten.
		if (schemaResource != null) {
			EList<EObject> contents = schemaResource.getContents();
			if (contents.size() > 0) {
				XSDSchema schema = (XSDSchema) contents.get(0);
				if (!saveSchemaFile)
					return schema;
			}
		}

		return buildSchema(migrationContext, schemaUri, schemaDefinition, defaultNamespace, schemaText, saveSchemaFile,
				schemaItemName);
	}

	private static XSDSchema buildSchema(IMigrationContext migrationContext, URI schemaUri,
			SmSchema schemaDefinition, String defaultNamespace, String schemaText, boolean saveSchemaFile,
			String schemaItemName) throws IOException {

		String targetNamespace = schemaDefinition.getNamespaceURI();
		// Plain text substitution: every occurrence of the source namespace anywhere in the text
		// becomes defaultNamespace, not only the targetNamespace attribute.
		if ((schemaText != null) && (targetNamespace != null) && (schemaText.contains(targetNamespace))) {
			schemaText = schemaText.replace(targetNamespace, defaultNamespace);
		}

		ResourceSet resourceSet = migrationContext.getResourceSet();
		// createResource adds a new resource for schemaUri to the resource set. Loading from the
		// in-memory text means no file has to exist yet.
		Resource schemaResource = resourceSet.createResource(schemaUri);
		Map<String, String> options = new HashMap<String, String>();
		options.put("ENCODING", "UTF-8");
		URIConverter.ReadableInputStream turs = new URIConverter.ReadableInputStream(schemaText, "UTF-8");
		schemaResource.load(turs, options);
		EList<EObject> contents = schemaResource.getContents();

		// An empty parse gives null; buildProcessOperationMessage then adds its message without a
		// part.
		if (contents.isEmpty())
			return null;
		XSDSchema xsdSchema = (XSDSchema) contents.get(0);

		if (xsdSchema.getTargetNamespace() == null) {
			xsdSchema.setTargetNamespace(defaultNamespace);
		}

		// Child elements without a namespace are taken out of the inline schema and imported by
		// MigrationUtils.addImports instead.
		List<SmParticleTerm> noNamespaceSchemaRefs = gotNoNamespaceSchemaReferences(migrationContext, schemaDefinition,
				schemaItemName);

		removeInlineNoNamespaceElements(migrationContext, xsdSchema, noNamespaceSchemaRefs);
		MigrationUtils.addImports(migrationContext, schemaResource, schemaText, noNamespaceSchemaRefs);
		xsdSchema.update();
		// The file is written only when requested; otherwise the schema lives only in the resource
		// set under schemaUri.
		if (saveSchemaFile)
			schemaResource.save(options);

		return xsdSchema;
	}

	private static void removeInlineNoNamespaceElements(IMigrationContext migrationContext, XSDSchema xsdSchema,
			List<SmParticleTerm> noNamespaceSchemaRefs) {

		if ((noNamespaceSchemaRefs == null) || (noNamespaceSchemaRefs.size() <= 0))
			return;

		// Remove the inline global declarations of the referenced elements and
		// make the references to them unqualified
		for (SmParticleTerm term : noNamespaceSchemaRefs) {
			// For example, for term Item the global <Item> declaration is removed, and in every
			// global element's anonymous sequence a local Item element gets an empty target
			// namespace.
			XSDElementDeclaration targetElementDeclaration = null;
			EList<XSDSchemaContent> schemaContents = xsdSchema.getContents();
			if (null != schemaContents) {

				for (XSDSchemaContent content : schemaContents) {

					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration elemDecl = (XSDElementDeclaration) content;
						String elemDeclName = elemDecl.getName();
						if (term.getName().equals(elemDeclName)) {
							targetElementDeclaration = elemDecl;
							// Only the first global element with the term's name is taken.
							break;
						}
					}
				}
			}
			if (targetElementDeclaration != null) {
				schemaContents.remove(targetElementDeclaration);
				// updateElement(true) re-syncs the schema's DOM with the model after each change.
				xsdSchema.updateElement(true);

				schemaContents = xsdSchema.getContents();
				if (null != schemaContents) {
					for (XSDSchemaContent content : schemaContents) {

						if (content instanceof XSDElementDeclaration) {
							XSDElementDeclaration xsdElementItem = (XSDElementDeclaration) content;
							XSDTypeDefinition anonymousType = xsdElementItem.getAnonymousTypeDefinition();
							if (anonymousType != null) {

								XSDParticle complexType = anonymousType.getComplexType();
								if (complexType != null) {
									XSDTerm termref = complexType.getTerm();
									if (termref instanceof XSDModelGroup) {
										XSDModelGroup group = (XSDModelGroup) termref;
										Iterator<XSDParticle> particles = group.getContents().listIterator();
										while (particles.hasNext()) {
											XSDParticle particle = particles.next();
											if (particle.getTerm() instanceof XSDElementDeclarationImpl) {
												XSDElementDeclarationImpl termXSDElement = (XSDElementDeclarationImpl) particle
														.getTerm();
												if (termXSDElement.getName().equals(term.getName())) {
													termXSDElement.setTargetNamespace("");
													xsdSchema.updateElement(true);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

	}

	private static List<SmParticleTerm> gotNoNamespaceSchemaReferences(IMigrationContext migrationContext,
			SmSchema schemaDefinition, String schemaItem) {
		// Looks only at the direct particles of schemaItem's type. It collects terms whose
		// getComponentType() is 1, which are then cast to SmElement, that have a non-simple type
		// and no namespace.
		List<SmParticleTerm> refs = new ArrayList<SmParticleTerm>();

		// A null item gives an empty list, as does any exception; refs found before an exception
		// are kept.
		if (schemaItem == null)
			return refs;
		try {
			SmElement smElement = SmSupport.getElement(schemaDefinition, schemaItem);
			if (smElement != null) {
				SmType smType = smElement.getType();
				if (smType != null) {
					SmModelGroup group = smType.getContentModel();
					Iterator iter = group.getParticles();
					while (iter.hasNext()) {
						SmParticle particle = (SmParticle) iter.next();
						SmParticleTerm term = particle.getTerm();
						if (term.getComponentType() == 1) {
							SmElement e2 = (SmElement) term;
							if ((e2.getType() == null) || SmSupport.isSimpleType(e2.getType()))
								continue;
							if (term.getNamespace() == null) {
								refs.add(term);
							}
						}

					}
					return refs;
				}
			}
		} catch (Exception e) {
			// ignored; the references found so far are returned
		}

		return refs;
	}

	public static void updateXsdSchemaReferences(IMigrationContext migrationContext, URI schemaUri,
			XSDSchema xsdSchema) {
		Resource resource = xsdSchema.eResource();
		// Unloading discards the in-memory schema, and the reload reads the last saved file.
		resource.unload();

		try {
			Map<String, String> options = new HashMap<String, String>();

			resource.load(options);
			EList<EObject> resContents = resource.getContents();

			if (resContents.size() > 0) {
				// The parameter is replaced by the reloaded schema only locally; the caller's
				// reference still points at the unloaded object.
				xsdSchema = ((XSDSchema) resContents.get(0));
				EList<XSDSchemaContent> contents = xsdSchema.getContents();

				for (int i = 0; i < contents.size(); i++) {
					Object obj = contents.get(i);
					if (obj instanceof XSDImport) {
						XSDImport xsdImport = (XSDImport) obj;
						String schemaLocation = xsdImport.getSchemaLocation();

						if (schemaLocation != null) {
							String bw5ProjLoc = migrationContext.getSourceProjectDir();
							String bw6ProjLoc = migrationContext.getTargetProjectDir();
							schemaLocation = URI.decode(schemaLocation);

							// Maps an import under the source project to the same relative path in
							// the target project. For example, source "/w/src", import
							// "/w/src/x/a.xsd" and target "/w/tgt" give "/w/tgt/x/a.xsd", which is
							// then made relative to schemaUri.
							if (schemaLocation.indexOf(bw5ProjLoc) != -1) {
								String relSchemaLoc = schemaLocation.substring(bw5ProjLoc.length());
								URI importURI = URI.createFileURI(new StringBuilder(String.valueOf(bw6ProjLoc))
										.append(relSchemaLoc).toString());
								// Only absolute URIs are deresolved. The cast requires the import
								// to be a BWXSDImportImpl, otherwise a ClassCastException ends the
								// method before the save.
								if (!importURI.isRelative()) {
									URI relUri = importURI.deresolve(schemaUri);
									xsdImport.setSchemaLocation(relUri.toString());
									XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) xsdImport, true);
								}
							}
						}
					}

				}

			}

			resource.save(options);
		} catch (IOException e) {
			migrationContext.getLogger().error(e.getLocalizedMessage());
		}
	}

	public static void addImport(Definition processInterface, String namespace, XSDSchema xsdSchema,
			String schemaLocationUri) {
		// Adds a WSDL import that carries both the location and the already loaded schema, and
		// marks it so the location is kept.
		org.eclipse.wst.wsdl.Import wsdlImport = BWWSDLFactoryImpl.eINSTANCE.createImport();
		wsdlImport.setNamespaceURI(namespace);
		wsdlImport.setLocationURI(schemaLocationUri);
		wsdlImport.setSchema(xsdSchema);
		WSDLImportHelper.setShouldUseLocation((BWWSDLImportImpl) wsdlImport, true);
		processInterface.addImport(wsdlImport);
	}

	public static void buildProcessIntferface(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			String activityName) {
		// Convenience form that takes the report, the 6x process and the interface from the
		// context, and finds the port type and operation by name.
		buildProcessIntferface(migrationContext, activityName, migrationContext.get5xProcessReport(),
				migrationContext.get6xProcess(), migrationContext.getProcessInterface(), null, null);
	}

	public static void buildProcessIntferface(IBw6MigrationContext migrationContext, String activityName,
			ProcessReport groupReport, org.eclipse.bpel.model.Process process, Definition processInterface,
			PortType portType, Operation operation) {
		ProcessModel processModel = groupReport.getProcessModel();
		String processName;
		// With no port type or operation given, they are found by the naming rule of getPortType
		// and getOperation; for example, a process name "Main" looks for "Main-PortType" and
		// "Main-Operation".
		if ((portType == null) && (operation == null)) {
			processName = MigrationUtils.getProcessName(process.getName());

			portType = Bw6ProcessBuilderUtils.getPortType(processName, processInterface);
			if (portType != null) {
				operation = Bw6ProcessBuilderUtils.getOperation(processName, portType);
			}
		}
		// The partner link is built before the faults. buildPartnerLink does nothing when no port
		// type was found.
		Bw6ProcessBuilderUtils.buildPartnerLink(migrationContext, groupReport, process, processInterface, portType);
		ActivityReport activityReport = groupReport.getActivity(activityName);

		LinkedHashMap errorSchemas = (LinkedHashMap) processModel.getErrorSchemas();

		if (errorSchemas != null) {
			Set<?> schemaEntries = errorSchemas.entrySet();
			if (schemaEntries != null) {

				Iterator<?> schemaEntriesIter = schemaEntries.iterator();

				// Error schema names, error types and error terms are paired by position: the i-th
				// term takes the i-th key in the map's insertion order and the i-th type ref. When
				// the keys run out, the name is empty.
				TypeReference typeRefs[] = processModel.getErrorTypes();
				SmParticleTerm term[] = groupReport.getErrorOutputTerms();
				if (term != null) {
					for (int i = 0; i < term.length; i++) {

						String schemaName = "";

						if (schemaEntriesIter.hasNext()) {
							Map.Entry entry = (Map.Entry) schemaEntriesIter.next();

							schemaName = (String) entry.getKey();

						}
						// A null term is handled through the TypeReference overload, which only
						// links an existing message.
						if (term[i] == null) {
							buildProcessIntfFaultHandler(migrationContext, groupReport, process, processInterface,
									operation, activityReport, schemaName, typeRefs[i]);
						} else {
							buildProcessIntfFaultHandler(migrationContext, groupReport, process, processInterface,
									operation, activityReport, schemaName, term[i]);
						}
					}

				}

			}

		}
	}

	public static void buildProcessIntfFaultHandler(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			ActivityReport activityReport, String faultSchemaName) {
		org.eclipse.bpel.model.Process process = migrationContext.get6xProcess();
		Definition processInterface = migrationContext.getProcessInterface();

		// Without a process interface in the context no fault handler is built.
		if (processInterface != null) {
			buildProcessIntfFaultHandler(migrationContext, process, processInterface, activityReport, faultSchemaName);
		}
	}

	private static String buildFaultName(String faultSchemaName) {
		// For example, "Err" becomes "Fault-Err"; getProcessOperationMessage then looks for the
		// message "Fault-Err-Msg".
		String faultName = new StringBuilder("Fault-").append(NCNameUtils.makeNCNameCompliant(faultSchemaName))
				.toString();

		return faultName;
	}

	private static String buildGenerateErrorFaultName(String faultSchemaName) {
		// For a name that is already compliant, "Err" becomes "Generate-Error-Fault-Err".
		return new StringBuilder(String.valueOf(NCNameUtils.makeNCNameCompliant("Generate-Error"))).append("-").append("Fault").append("-")
				.append(NCNameUtils.makeNCNameCompliant(faultSchemaName)).toString();
	}

	public static void buildProcessIntfFaultHandler(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			org.eclipse.bpel.model.Process process, Definition intf, Operation operation,
			ActivityReport activityReport, String faultSchemaName, SmParticleTerm term) {
		ProcessReport processReport = migrationContext.get5xProcessReport();
		String processName;
		try {
			processName = MigrationUtils.getGroupName(processReport);
			// Adds a fault named Fault-<schema> to the operation, when there is one, and links it
			// to the message of the same name that buildProcessOperationFaults created; getMessage
			// gives null when that message is absent.
			String faultName = buildFaultName(faultSchemaName);
			Fault fault = WSDLFactory.eINSTANCE.createFault();
			fault.setName(faultName);
			if (operation != null)
				operation.addFault(fault);
			SmSchema schemaDefinition = term.getSchema();

			String namespaceUri = null;
			if (schemaDefinition != null) {
				namespaceUri = schemaDefinition.getNamespaceURI();
				if ((namespaceUri == null) || (namespaceUri.equals(""))) {
					namespaceUri = new StringBuilder(String.valueOf(processReport.getNamespace())).append("/")
							.append(NCNameUtils.makeNCNameCompliant(processName)).append("-").append(faultName)
							.append(".").append("xsd").toString();
				}

			}
			if (intf != null) {
				Message message = getProcessOperationMessage(intf, faultName);
				fault.setMessage(message);
			}
		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException is logged, not rethrown.
			migrationContext.getLogger().error(e, e.getCause());
		}
	}

	public static void buildProcessIntfFaultHandler(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			org.eclipse.bpel.model.Process process, Definition intf, Operation operation,
			ActivityReport activityReport, String faultSchemaName, TypeReference typeRef) {
		try {
			// Same linking as the term overload, but the operation is used without a null check,
			// so it must be non-null here.
			Fault fault = WSDLFactory.eINSTANCE.createFault();
			fault.setName(buildFaultName(faultSchemaName));

			Message message = getProcessOperationMessage(intf, fault.getName());

			fault.setMessage(message);
			operation.addFault(fault);

		} catch (IllegalArgumentException e) {
			migrationContext.getLogger().error(e, e.getCause());
		}
	}
    private static SmElement createSmSchemaForTypeRef(
            ActivityReport activityReport
            ,TypeReference typeRef
            ,String elementName
            ,String namespaceUri){

        // Builds an Sm schema in namespaceUri with element <name> of a complex type named
        // <name>type. Each child of the type reference node whose type attribute ends in the name
        // of XSDL.STRING becomes a required string attribute named by its name attribute. Other
        // children are ignored; a null type ref or node gives null.
        if (typeRef != null) {
            XiNode node = typeRef.getNode();
            if (node != null) {
                SmFactory smFactory = SmFactory.newInstance();
                MutableSchema smSchema = smFactory.createMutableSchema();
                smSchema.setNamespace(namespaceUri);
                elementName = NCNameUtils.makeNCNameCompliant(elementName);
                MutableType _complexType = MutableSupport.createType(smSchema, elementName+"type");
                MutableElement _element = MutableSupport.createElement(smSchema,elementName, _complexType);
                Iterator<?> iter_ = node.getChildren();
                while (iter_.hasNext()) {

                    Object next = iter_.next();
                    if (next instanceof Element) {
                        Element elem = (Element) next;
                        String type = elem.getAttributeStringValue(ExpandedName.makeName("type".toLowerCase()));
                        if (type != null && type.endsWith(XSDL.STRING.getName())) {
                            MutableSupport.addAttribute(_complexType, elem.getAttributeStringValue(ExpandedName
                                    .makeName("name")), XSDL.STRING, true);
                        }
                    }
                }
                return _element;
            }
        }
        return null;
    }

    public static void buildProcessIntfFaultHandler(IBw6MigrationContext context,
            org.eclipse.bpel.model.Process process, ActivityReport activityReport, String faultName,
            String faultNsUri, Message message) {
        // Adds a catch for the named fault to the process fault handlers, creating the handlers on
        // first use. buildReplyWithFaultActivity then fills the catch with a reply that returns
        // the fault.
        FaultHandler faultHandler = process.getFaultHandlers();

        if (faultHandler == null) {
            faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
            process.setFaultHandlers(faultHandler);
        }

        Catch cth = BPELFactory.eINSTANCE.createCatch();

        cth.setFaultMessageType(message);
        cth.setFaultName(new QName(faultNsUri, faultName));

        faultHandler.getCatch().add(cth);
        buildReplyWithFaultActivity(context, process, activityReport, faultName, faultNsUri, cth, message);
    }

    public static void buildProcessIntfFaultHandler(
            IBw6MigrationContext context
            ,org.eclipse.bpel.model.Process process
            ,Definition definition
            ,ActivityReport activityReport
            ,String faultSchemaName){

        // The catch gets a fault name only when a variable <faultName>-Var with an element already
        // exists; otherwise it has none.
        FaultHandler faultHandler = process.getFaultHandlers();
        if (faultHandler == null){
            faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
            process.setFaultHandlers(faultHandler);
        }

        String faultName = buildGenerateErrorFaultName(faultSchemaName);
        Catch cth = BPELFactory.eINSTANCE.createCatch();
        String variableName = faultName+"-"+"Var";

        Variable variable = getVariable(process, variableName);
        if (variable != null){
            XSDElementDeclaration elemDecl = variable.getXSDElement();
            if (elemDecl !=null){
                cth.setFaultName(new QName(elemDecl.getTargetNamespace(), faultName));
            }
        }

        faultHandler.getCatch().add(cth);
        // The reply's fault name is <faultName>Msg with no hyphen, while the message is looked up
        // as <faultName>-Msg. For example, "Generate-Error-Fault-Err" gives the reply fault
        // "Generate-Error-Fault-ErrMsg" and the variable "Generate-Error-Fault-ErrMsg-Var".
        buildReplyWithFaultActivity(context, process, activityReport, faultName+"Msg",
                definition.getTargetNamespace(), cth, getProcessOperationMessage(definition, faultName));
    }

    public static void buildReplyWithFaultActivity(IBw6MigrationContext context,
            org.eclipse.bpel.model.Process process, ActivityReport activityReport, String faultName,
            String faultNsUri, Catch cth, Message faultMessage) {

        // The reply is named after the activity and becomes the body of the catch. It uses the
        // variable <faultName>-Var, typed by the fault message, in the current scope, and the
        // partner link <process>-Service.
        Reply reply = BWProcessBuilder.INSTANCE.createEmptyReply(true);
        reply.setName(activityReport.getName());
        // TODO: what will generate-error fault name be?
        String variableName = faultName + "-" + "Var";

        ExtensibleElement scope = context.getActivityScope();

        // Build a new variable in the scope.
        buildVariable(context, variableName, activityReport, reply, faultMessage);

        // Looked up again after buildVariable has already set it on the reply, so the reply ends
        // up with the scope's variable of that name.
        Variable variable = MigrationUtils.getVariable(scope, variableName);
        if (variable != null) {
            reply.setVariable(variable);
        }

        PartnerLink partnerLink = MigrationUtils.getPartnerLink(process, MigrationUtils.getProcessName(process.getName()) + "-"
                + "Service");

        reply.setPartnerLink(partnerLink);
        reply.setFaultName(new QName(faultNsUri, faultName));
        cth.setActivity(reply);
    }

    public static PortType getPortType(String processName, Definition definition) {

        // A null definition gives null, and getPortType gives null when no port type has that
        // QName, for example "Main-PortType" in the definition's namespace.
        if (definition != null) {
            String portTypeName = NCNameUtils.makeNCNameCompliant(processName) + "-"
                    + "PortType";

            return definition.getPortType(new QName(definition.getTargetNamespace(), portTypeName));
        }

        return null;
    }

    public static Operation getOperation(String processName, PortType portType) {

        // Linear scan for the operation named <process>-Operation; portType must be non-null.
        for (Iterator<?> iter = portType.getOperations().iterator(); iter.hasNext();) {
            Operation operation = (Operation) iter.next();

            String opName = operation.getName();

            if ((opName != null) && opName.equals(NCNameUtils.makeNCNameCompliant(processName) + "-"
                    + "Operation")) {
                return operation;
            }
        }

        return null;
    }

    public static Message getProcessOperationMessage(Definition definition, String messageName) {
        // Returns <messageName>-Msg in the definition's namespace, or null when there is none.
        return definition.getMessage(new QName(definition.getTargetNamespace(), messageName + "-" + "Msg"));
    }

    public static PartnerLink buildPartnerLink(IBw6MigrationContext context,
            org.eclipse.bpel.model.Process process, PortType portType) {
        // Passes the port type's own enclosing definition, which is the WSDL that gets imported.
        if (portType != null) {
            return buildPartnerLink(context, context.get5xProcessReport(), process,
                    portType.getEnclosingDefinition(), portType);
        } else {
            return buildPartnerLink(context, context.get5xProcessReport(), process, null, portType);
        }
    }

    public static PartnerLink buildPartnerLink(IBw6MigrationContext context, ProcessReport processReport,
            org.eclipse.bpel.model.Process process, Definition definition, PortType portType) {

        if (portType != null) {
            // The role is built before the lookup, so it is built even when an existing partner
            // link is reused.
            Role role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
                    process.eResource().getURI(), portType, true);

            // Only build one partner link per portType
            PartnerLink partnerLink = MigrationUtils.getPartnerLink(process.getPartnerLinks(), portType.getQName()
                    .getLocalPart());

            if (partnerLink == null) {
                // Imports the interface WSDL by namespace, unless an import with that namespace
                // and type already exists.
                addImport(context, process, definition, "http://schemas.xmlsoap.org/wsdl/");

                partnerLink = BWProcessBuilder.INSTANCE.createPartnerLink(process, role, true, false, false, false,
                        false);
                // The generated link name gets the process name prepended.
                partnerLink.setName(process.getName() + partnerLink.getName());
                process.getPartnerLinks().getChildren().add(partnerLink);
            }
            return partnerLink;
        }

        return null;
    }

    /**
     * Build the wsdl location
     *
     * @param processLoc location of the process
     * @return the location with the process extension replaced by ".wsdl"
     */
    public static String buildWsdlLocation(String processLoc) {

        // For example, "a/Main.process" gives "a/Main.wsdl" and "a/Flow.orchestration" gives
        // "a/Flow.wsdl"; replace swaps every occurrence, not just the suffix.
        String wsdlLoc = processLoc;
        // Check if it contains ".process" extension
        if (processLoc.lastIndexOf(".process") != -1) {
            wsdlLoc = processLoc.replace(".process", ".wsdl");
        } else if (processLoc.lastIndexOf("orchestration") != -1) {
            // Check if it contains ".orchestration" extension
            wsdlLoc = processLoc.replace(".orchestration", ".wsdl");
        }
        // Process location maynot contain any extension
        return wsdlLoc;
    }

    public static Role buildMyRole(Definition definition, PortType portType, String roleName) {
        Role role = PartnerlinktypeFactory.eINSTANCE.createRole();
        // Role named <roleName>-MyRole, bound to the port type and its enclosing definition;
        // buildPartnerRole differs only in the "-PartnerRole" suffix.
        role.setName(roleName + "-" + "MyRole");
        role.setPortType(portType);
        role.setEnclosingDefinition(definition);
        return role;
    }

    public static Role buildPartnerRole(Definition definition, PortType portType, String roleName) {
        Role role = PartnerlinktypeFactory.eINSTANCE.createRole();
        role.setName(roleName + "-" + "PartnerRole");
        role.setPortType(portType);
        role.setEnclosingDefinition(definition);
        return role;
    }

    public static void buildProcessOperationFaults(IBw6MigrationContext context,
            ProcessReport groupReport, URI processIntfUri, Definition definition, Operation operation) {

        // For each error output term of the process, adds two faults to the operation,
        // Fault-<schema> and Generate-Error-Fault-<schema>. Their messages depend on how the error
        // type is defined: a WSDL message reference, an element ref, or an inline schema.
        Fault fault = null;
        Message message = null;
        ProcessReport processReport = context.get5xProcessReport();
        // The report of the End activity is handed to the message builders.
        ActivityReport activityReport = processReport.getActivity("End");

        String processPath = getProcessRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
        String processName = MigrationUtils.getProcessName(processReport);
        String groupName = MigrationUtils.getGroupName(groupReport);

        ProcessModel processModel = processReport.getProcessModel();

        // Schema names are taken in map order while terms are walked from last to first. With
        // terms t0 and t1 and keys k0 and k1, t1 gets k0 and t0 gets k1. The type refs come from
        // the group report by index i.
        LinkedHashMap ehMap = (LinkedHashMap) processModel.getErrorSchemas();
        Set ehSet = ehMap.keySet();
        Iterator faultSchemaNameIterator = ehSet.iterator();

        String faultSchemaName = "";

        // Error types are taken from the group report.
        TypeReference[] typeRefs = groupReport.getProcessModel().getErrorTypes();

        String faultName = "";
        String gfaultName = "";

        SmParticleTerm[] term = processReport.getErrorOutputTerms();
        String schemaLocation = "";

        if (term != null) {
            for (int i = term.length - 1; i >= 0; i--) {
                // Iterator of the error schema names.
                faultSchemaName = "";
                if (faultSchemaNameIterator.hasNext()) {
                    faultSchemaName = (String) faultSchemaNameIterator.next();
                }

                faultName = "Fault" + "-" + NCNameUtils.makeNCNameCompliant(faultSchemaName);
                gfaultName = NCNameUtils.makeNCNameCompliant("Generate-Error") + "-"
                    + "Fault" + "-" + NCNameUtils.makeNCNameCompliant(faultSchemaName);
                // Create a fault with faultMsg name.
                fault = WSDLFactory.eINSTANCE.createFault();
                fault.setName(faultName);
                operation.addFault(fault);

                Fault gfault = WSDLFactory.eINSTANCE.createFault();
                gfault.setName(gfaultName);
                operation.addFault(gfault);
                XiNode typeRefNode = typeRefs[i].getNode();
                // A wsMsgRef attribute on the type node means the message comes from the
                // referenced WSDL, which is imported into the interface. Both faults share that
                // message.
                if ((typeRefNode != null) && (XiAttribute.getStringValue(typeRefNode, "wsMsgRef") != null)) {
                    message = getReferredMsgAndUpdateProcIntfDefRefs(context, processIntfUri, definition,
                            processModel, typeRefs[i]);
                    fault.setMessage(message);
                    gfault.setMessage(message);

                }
                else if ((typeRefNode != null) && (XiAttribute.getStringValue(typeRefNode, "ref") != null)) {
                    // An element ref is resolved to its term and built from its existing schema
                    // file with the prefix "pin"; both faults share the result.
                    try {
                        // Resolve the term referred to by the typeRef.
                        SmParticleTerm sError = typeRefs[i].resolveTerm(
                                context.getRepoAgent(), processReport.getNamespaceMapper(),
                                processReport.getProcessScopeProvider());

                        if (term != null) {
                            message = buildProcessOperationMessage(
                                    context
                                    , processReport
                                    , processIntfUri
                                    , definition
                                    , operation
                                    , activityReport
                                    , sError
                                    , faultName
                                    , "pin"
                                    , "Input");
                            fault.setMessage(message);
                            gfault.setMessage(message);
                        }
                    } catch (Exception e) {
                        context.getLogger().error(e, e.getCause());
                    }

                } else {
                // Default location for the error schema.

                schemaLocation = createLocationForErrorSchema(
                        context, processPath, NCNameUtils.makeNCNameCompliant(processName),
                        "Fault-" + faultSchemaName + "." + "xsd");

                    // If the term is null for the error, re-use typeRef;
                    if (term[i] == null) {

                        // Building message directly from typeRef.
                        if (i <= (typeRefs.length - 1)) {
                            // With a null term, the message is built from the attribute list of
                            // the type reference, using prefix pflt<i>, and the schema is not
                            // saved.
                            message = buildMessageFromTypeRef(
                                    context
                                    , processReport
                                    , groupReport
                                    , typeRefs[i]
                                    , definition
                                    , operation
                                    , processName
                                    , groupName
                                    , activityReport
                                    , faultName
                                    , faultName
                                    , schemaLocation
                                    , "Fault"
                                    , "pflt" + i);
                            fault.setMessage(message);
                            gfault.setMessage(message);
                            operation.addFault(fault);
                        }

                    }else{

                        try {
                            SmSchema smSchema = term[i].getSchema();
                            String namespaceUri = smSchema.getNamespaceURI();
                            // Without a schema namespace, one is derived from the process
                            // namespace, path, name and schema name.
                            if (namespaceUri == null || namespaceUri.equals("")) {

                                namespaceUri = createNamespaceUriForErrorSchema(
                                        processReport.getNamespace(), processPath,
                                        NCNameUtils.makeNCNameCompliant(processName),
                                        NCNameUtils.makeNCNameCompliant(faultSchemaName));
                            }

                            // Saves the error schema at schemaLocation (saveSchemaFile is true)
                            // and builds the Fault-<schema> message from it.
                            message = buildProcessOperationMessage(
                                    context
                                    , processReport
                                    ,definition
                                    , operation
                                    , activityReport
                                    , term[i]
                                    , faultName
                                    , namespaceUri
                                    , "pflt" + i
                                    , schemaLocation
                                    , true);
                            fault.setMessage(message);

                            // The Generate-Error message gets its own namespace and template
                            // schema, whose dataType particles refer to the root element of the
                            // error message just built.
                            String gnamespaceUri = createNamespaceUriForGenerateErrorInputSchema(
                                    processReport.getNamespace(), processPath,
                                    processName, NCNameUtils.makeNCNameCompliant(faultSchemaName));

                            Message gmessage = buildProcessOperationGenerateErrorFaultMessage(
                                    context
                                    , processReport
                                    , definition
                                    , operation
                                    , activityReport
                                    , term[i]
                                    ,gfaultName
                                    , gnamespaceUri
                                    , "pflt" + i
                                    , schemaLocation
                                    , message);
                            gfault.setMessage(gmessage);

                        } catch (Exception e) {
                            context.getLogger().error(e, e.getCause());
                        }
                    }
                    operation.addFault(fault);
                }
            }
        }
    }

    public static Message buildMessageFromSmTerm(
            IBw6MigrationContext context
            ,Definition definition
            ,Operation operation
            ,ProcessReport processReport
            ,String processName
            ,String groupName
            ,ActivityReport activityReport
            ,SmParticleTerm term
            ,String messageName
            ,String schemaLocation
            ,String directionTag){

        // The namespace is <root>/<process or group>-<activity>-<direction>.xsd. The root is the
        // term's schema namespace, else the process namespace, else the definition's namespace.
        // For example, root R, process Main as group, activity Start and Input give
        // "R/Main-Start-Input.xsd". The schema is not saved.
        SmSchema smSchema = term.getSchema();
        String namespaceUri = smSchema.getNamespaceURI();
        if (namespaceUri == null || namespaceUri.equals("")){

            namespaceUri = processReport.getNamespace();
            if (namespaceUri == null){
                namespaceUri = definition.getTargetNamespace();
            }

            namespaceUri = createNamespaceUriForActivitySchema(
                    namespaceUri, processName, groupName
                    , activityReport.getName(), directionTag);

        }else{

            namespaceUri = createNamespaceUriForActivitySchema(
                    namespaceUri, processName, groupName
                    , activityReport.getName(), directionTag);
        }

        return buildProcessOperationMessage(
                context
                , processReport
                , definition
                , operation
                , activityReport
                , term
                , messageName
                , namespaceUri
                , "pin"
                , schemaLocation
                , false);
    }

    public static Message buildMessageFromTypeRef(
            IBw6MigrationContext context
            ,ProcessReport processReport
            ,ProcessReport groupReport
            ,TypeReference typeRef
            ,Definition definition
            ,Operation operation
            ,String processName
            ,String groupName
            ,ActivityReport activityReport
            ,String elementName
            ,String msgName
            ,String schemaLocation
            ,String directionTag
            ,String msgElemNsPrefix){

        // msgName also serves as the direction tag of the namespace. If createSmSchemaForTypeRef
        // gives null, buildProcessOperationMessage adds a message with no part.
        String namespaceUri = createNamespaceUriForActivitySchema(
                processReport.getNamespace(), processName, groupName
                , activityReport.getName(), msgName);
        SmElement smElement = createSmSchemaForTypeRef(activityReport, typeRef, elementName, namespaceUri);

        return buildProcessOperationMessage(
                context
                , processReport
                , definition
                , operation
                , activityReport
                , smElement
                , msgName
                , namespaceUri
                , msgElemNsPrefix
                , schemaLocation
                , false);
    }

    public static String createLocationForActivitySchema(IMigrationContext context,
            String processPath, String processName, String groupName, String activityName,
            String schemaFileName) {

        // For example, target "/t", path "/orders", process Main, group Main, activity Start and
        // file "Output.xsd" give "/t/orders/Main-Start-Output.xsd"; a different group name
        // replaces Main.
        String schemaLocation = "";

        // If separate process node, the elements are same, else they are different
        if (processName.equals(groupName)) {
            schemaLocation = context.getTargetProjectDir() + processPath + "/" + processName + "-" + activityName + "-"
                    + schemaFileName;
        } else {
            schemaLocation = context.getTargetProjectDir() + processPath + "/" + groupName + "-" + activityName + "-"
                    + schemaFileName;
        }

        return schemaLocation;
    }

    /**
     * Creates the location for schemas of a start/end activity, placed under the given project.
     */
    public static String createLocationForActivitySchemaForStartEnd(IMigrationContext context,
            String processPath, String processName, String groupName, String activityName,
            String schemaFileName, String projectName) {

        // The path is rooted at the target dir's parent, for the process's own node (whose group
        // name is the process name) as for a group. For example, target /w/t, project P, path
        // /p, Main, activity Start and file in.xsd give /w/P/p/Main-Start-in.xsd on a
        // slash-separated system.
        return new File(context.getTargetProjectDir()).getParent().toString() + File.separator + projectName + processPath + File.separator + groupName + "-" + activityName + "-"
                + schemaFileName;
    }

    public static String createLocationForErrorSchema(IMigrationContext context
            ,String processPath
            ,String processName
            ,String schemaFileName){

        // For example, target "/t", path "/orders", process Main and file "Fault-Err.xsd" give
        // "/t/orders/Main-Fault-Err.xsd".
        String schemaLocation = context.getTargetProjectDir() + processPath + "/"
                + processName + "-" + schemaFileName;
        return schemaLocation;
    }

    public static String createLocationForGenerateErrorActivityInputSchema(IMigrationContext context
            ,String processPath
            ,String processName
            ,String schemaFileName){

        // Same layout with "Generate-Error" inserted, for example
        // "/t/orders/Main-Generate-Error-Err.xsd".
        String schemaLocation = context.getTargetProjectDir() + processPath + "/"
                + processName + "-" + "Generate-Error" + "-" + schemaFileName;

        return schemaLocation;
    }

    public static String createNamespaceUriForActivitySchema(String rootNsUri
            ,String processName
            ,String groupName
            ,String activityName
            ,String directionTag){

        // For an activity name that mangleActivityName leaves unchanged, root R, process Main,
        // group Main, activity Start and Input give "R/Main-Start-Input.xsd"; a different group
        // name replaces Main.
        String namespaceUri = "";

        // If separate process node, the elements are same, else they are different
        if (processName.equals(groupName)) {

            namespaceUri = rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(processName) + "-"
                    + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                    + "xsd";

        } else {

            namespaceUri = rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(groupName) + "-"
                    + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                    + "xsd";

        }

        return namespaceUri;
    }

public static String createNamespaceUriForActivitySchemaStartEnd(String rootNsUri
        ,String processName
        ,String groupName
        ,String activityName
        ,String directionTag
        , String projectName){

    String namespaceUri = "";
    // projectPath is "/" + projectName on both branches and is joined to the root with no
    // separator. For example, root "/orders", group Sub, activity Start, Input and project P give
    // "/P/orders/Sub-Start-Input.xsd".
    String projectPath ="";
    if(rootNsUri !=null && !rootNsUri.isEmpty()){
        projectPath ="/" + projectName;
    }else{
        projectPath = "/" + projectName;
    }

    // If separate process node, the elements are same, else they are different
    if (processName.equals(groupName)) {

        namespaceUri = projectPath + rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(processName) + "-"
                + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                + "xsd";

    } else {

        namespaceUri = projectPath + rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(groupName) + "-"
                + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                + "xsd";

    }

    return namespaceUri;
}
    public static String createNamespaceUriForErrorSchema(String rootNsUri, String processPath,
            String processName, String errorSchemaName) {
        String namespaceUri = "";
        // The parts are joined as root + compliant path + "/" + compliant process + "/Fault-" +
        // name + ".xsd", with no separator between the root and the path.
        namespaceUri = rootNsUri + NCNameUtils.makeNCNameCompliant(processPath) + "/"
                + NCNameUtils.makeNCNameCompliant(processName) + "/" + "Fault" + "-"
                + errorSchemaName + "." + "xsd";

        return namespaceUri;
    }

	/**
	 * Creates the namespace URI of a Generate-Error fault schema.
	 * @param rootNsUri
	 * @param processPath
	 * @param processName
	 * @param errorSchemaName
	 * @return
	 */
	public static String createNamespaceUriForGenerateErrorInputSchema(String rootNsUri, String processPath, String processName, String errorSchemaName) {
		// Same layout as createNamespaceUriForErrorSchema, with the compliant "Generate-Error"
		// inserted before "-Fault-".
		String namespaceUri = new StringBuilder(String.valueOf(rootNsUri))
							        .append(NCNameUtils.makeNCNameCompliant(processPath)).append("/")
							        .append(NCNameUtils.makeNCNameCompliant(processName)).append("/")
							        .append(NCNameUtils.makeNCNameCompliant("Generate-Error"))
							        .append("-").append("Fault")
									.append("-").append(errorSchemaName)
									.append(".").append("xsd").toString();
		return namespaceUri;
		
		
	}

	/**
	 * Call this method to build a BPEL variable and to set it on the Reply activity.
	 * 
	 * @param context
	 * @param varName
	 * @param activityReport
	 * @param reply
	 * @param faultMessage
	 */
	public static void buildVariable(IBw6MigrationContext context, String varName, ActivityReport activityReport, Reply reply,
			Message faultMessage){
		Variable variable = null;
		ExtensibleElement scope = context.getActivityScope();
		// variableExists also creates the scope's Variables container when it is missing, so the
		// getVariables().getChildren() add below always has a list. A variable of the same name is
		// reused without checking its message type.
		boolean variableExists = variableExists(context.getActivityScope(), varName);
		if(!variableExists){
			variable = BWProcessBuilder.INSTANCE.createVariable(context.getActivityScope(), varName);
			variable.setMessageType(faultMessage);
			if(scope instanceof org.eclipse.bpel.model.Process){
				((org.eclipse.bpel.model.Process) scope).getVariables().getChildren().add(variable);
			} else {
				((Scope) scope).getVariables().getChildren().add(variable);
			}
		} else {
			variable = MigrationUtils.getVariable(scope, varName);
		}		
		reply.setVariable(variable);
	}
	
	/**
	 * For Reply activity
	 * 
	 * @param context
	 * @param reply
	 * @param activityReport
	 * @param typeRef
	 * @param schemaUri
	 */
	public static void createVariableForReplyActivity(IBw6MigrationContext context, Reply reply, ActivityReport activityReport, TypeReference typeRef, URI schemaUri){
		Variable variable = null;
		String varName = activityReport.getName();
		ExtensibleElement scope = context.getActivityScope();
		// The variable is named after the activity. createVariableFromTypeRef types it by element
		// and also adds the schema import; an existing variable of that name is reused as is.
		boolean variableExists = variableExists(context.getActivityScope(), varName);
		if(!variableExists){
			variable = createVariableFromTypeRef(context, activityReport, activityReport.getName(), typeRef, schemaUri);
			if(scope instanceof org.eclipse.bpel.model.Process){
				((org.eclipse.bpel.model.Process) scope).getVariables().getChildren().add(variable);
			} else {
				((Scope) scope).getVariables().getChildren().add(variable);
			}
		} else {
			variable = MigrationUtils.getVariable(scope, varName);
		}
		reply.setVariable(variable);
	}
	
	
	/**
	 * Gets the referred wsdl message from the TypeReference and updates the process
	 * interface wsdl references appropriately with refered wsdl location
	 * 
	 * @param context
	 * @param processIntfUri
	 * @param definition
	 * @param processModel
	 * @param typeRef
	 * @return
	 */
	public static Message getReferredMsgAndUpdateProcIntfDefRefs(IBw6MigrationContext context,
			URI processIntfUri, Definition definition, ProcessModel processModel, TypeReference typeRef){
		try {
			WsMessage wsMsg = typeRef.getWsMessage(context.getRepoAgent(), processModel);
			WsWsdl wsWsdl = wsMsg.getWsdl();
			// A message without a WSDL gives null, and no import is added.
			if(wsWsdl == null){
				return null;
			}
			String wsdlLoc = wsWsdl.getLocation();
			if(wsdlLoc.indexOf("file:///") != -1){
				wsdlLoc = URI.decode(wsdlLoc);
				wsdlLoc = wsdlLoc.substring("file:///".length());
			}
			Definition referredDefinition = MigrationUtils.getDefinition(context, wsdlLoc);
			
			if(definition != null){
				// The referred WSDL is imported into the interface only when an interface
				// definition is given.
				Bw6MigratorUtils.addImportToWsdl(definition, processIntfUri, referredDefinition);
			}
			
			ExpandedName msgNm = wsMsg.getName();
			return referredDefinition.getMessage(new QName(msgNm.getNamespaceURI(), msgNm.getLocalName()));
		} catch (Exception e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		return null;
	}
	
	/**
	 * Check if process already contains an activity
	 * 
	 * @param flow
	 * @param activity
	 * @return
	 */
	public static boolean flowActivityExists(Flow flow, String activity){
		// String overload of flowActivityExists: exact name match among the flow's direct
		// children.
		EList<Activity> activities = flow.getActivities();
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity flowActivity = (Activity) iterator.next();
			String activityName = flowActivity.getName();
			if(activityName != null && activity != null && activityName.equals(activity)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks whether the transition starts at a catch activity or, following the
	 * incoming transitions backwards, is reached from one.
	 * @param processReport
	 * @param groupDef
	 * @param transitionDefinition
	 * @return
	 */
	public static boolean isOnCatchOrCatchAllPath(ProcessReport processReport,
			GroupDefinition groupDef, TransitionDefinition transitionDefinition) {
		// Walks the transitions backwards from each source activity and returns true as soon as a
		// source is a catch activity of either type. For example, with Catch->A->B, the transition
		// A->B checks A, then Catch->A, whose source matches.
		String fromActivity = transitionDefinition.getFromActivity();
		ActivityReport activityReport = processReport.getActivity(fromActivity);
		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		String resourceType = activityDefinition.getResourceType();
		if (resourceType != null
				&& (resourceType.equals("score.activity.catchActivity") || resourceType.equals("ae.activities.catch"))) {
			return true;
		}

		TransitionDefinition[] transDefs = groupDef.getTransitionsTo(fromActivity);
		for (TransitionDefinition transDef : transDefs) {
			if (isOnCatchOrCatchAllPath(processReport, groupDef, transDef)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks if the activity is an event source other than the start activity,
	 * excluding JMS Queue Get Message activities.
	 *  
	 * @param processReport
	 * @param activityReport
	 * @return
	 */
	public static boolean isSignalInActivity(ProcessReport processReport, ActivityReport activityReport){
		if(activityReport != null ){
			String activityName = activityReport.getName();
			// Membership is by activity name in the process's list of event sources; the start
			// activity is excluded.
			ArrayList eventSources = processReport.getAllEventSources();
			String startActivityName = processReport.getStartActivityName();
			if(activityName != null && !activityName.equals(startActivityName) && eventSources != null && eventSources.contains(activityName)){
				if(activityReport.getActivityDefinition().getResourceType().equals("ae.activities.JMSQueueGetMessageActivity")){
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates and writes an empty BW6 process for the BW5 process model, then sets
	 * its name and target namespace.
	 *   
	 * @param processModel
	 * @return
	 */
	
	public static org.eclipse.bpel.model.Process createEmptyProcessAndWrite(IMigrationContext migrationContext, ProcessModel processModel) {
		// The empty process file is written first, and then the returned process is named. The
		// name and namespace set here are only in memory until something saves the resource.
		final org.eclipse.bpel.model.Process process = createEmptyProcessAndWrite(migrationContext, 
					MigrationUtils.getProcessPath(migrationContext, processModel));
		String processName = processModel.getName();
		String _processName = getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processName));
		// A name that starts with a dot loses it; for example, ".Main" becomes "Main".
		if (_processName.startsWith(".")) {
			_processName = _processName.substring(1);
		}
		process.setName(_processName);
		
		// Without a target namespace, an NCName compliant one is derived from the process name.
		String targetNamespace = processModel.getTargetNamespace();
		if(targetNamespace == null){
			targetNamespace = NCNameUtils.makeNCNameCompliant(Bw6ProcessBuilderUtils.getNamespaceForProcess(processName));
		}
		process.setTargetNamespace(targetNamespace);
		return process;
	}
	
	/** Maps the BW5 process path to the BW6 .bwp path under the given project directory.
	 * 
	 * @param migrationContext
	 * @param processModel
	 * @param projectDir
	 * @return
	 */
	public static String get5xTo6xProcessPath(IMigrationContext migrationContext, ProcessModel processModel, String projectDir){
		String processPath = MigrationUtils.getProcessPathWithoutProject(migrationContext, processModel.getProcessURI());
		processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
		
		/* we'll have to get the path w.r.t project this way */
		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		// Cut to the parent folder, so the relative path starts with the project folder.
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDir + processPath, sourceProjectDir);
		String projectRoot = MigrationUtils.processWin32DeviceCase(sourceProjectDir.replace("\\", "/"));
		String projectName = migrationContext.getRepoAgent().getProjectName();
		// When the parent folder ends with the project name and the path starts with "/<project>",
		// that segment is removed. For example, "/Proj/orders/Main.process" becomes
		// "/orders/Main.process".
		if(projectRoot.endsWith(projectName) && path.startsWith("/" + projectName)){
			if(path.startsWith("/")){
				path = path.substring(projectName.length()+1);
			} else{
				path = path.substring(projectName.length());
			}
		}
		
		// Only a .process extension becomes .bwp, and the result is appended to projectDir as is.
		String bwpPath =  path.replace(".process", ".bwp");
		processPath = projectDir+bwpPath;
		return processPath;
	}
	
	/** Maps the BW5 process path to the BW6 .bwp path under the given project directory.
	 * 
	 * @param migrationContext
	 * @param processModel
	 * @param projectDir
	 * @return
	 */
	public static String get5xTo6xProcessPath(IMigrationContext migrationContext, String processModel, String projectDir){
		String processPath = MigrationUtils.getProcessPathWithoutProject(migrationContext, processModel);
		processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
		
		/* we'll have to get the path w.r.t project this way */
		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDir + processPath, sourceProjectDir);
		String projectName = NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName());
		// Removes the trailing "/" plus the NCName project name from projectDir, e.g. "C:/out/Proj" with
		// "Proj" becomes "C:/out", so the .bwp path can be appended to it.
		if (projectDir.endsWith("/" + projectName)) {
			projectDir = projectDir.substring(0, projectDir.length() - projectName.length() - 1);
		}
		// Only a .process extension becomes .bwp, appended to the shortened projectDir.
		String bwpPath =  path.replace(".process", ".bwp");
		processPath = projectDir+bwpPath;
		return processPath;
	}
	
	/** Builds the BW6 path of a resource file inside the NCName compliant target project.
	 * 
	 * @param migrationContext
	 * @param cvFile
	 * @param targetProjectDir
	 * @return
	 */
	public static String get5xTo6xResourcePath(IMigrationContext migrationContext, VFile cvFile, String targetProjectDir){
		// Splits the target dir into parent and last segment, and makes only the last segment
		// NCName compliant. The file's URI is appended after a slash.
		targetProjectDir = targetProjectDir.replace("\\", "/");
		String targetDir = targetProjectDir.substring(0, targetProjectDir.lastIndexOf("/"));
		String projectNCName = NCNameUtils.makeNCNameCompliant(targetProjectDir.substring(targetProjectDir.lastIndexOf("/")+1));
		
		String bw6ResUri = targetDir+"/"+projectNCName+"/"+cvFile.getURI();
		return bw6ResUri;
	}
	
	/**
	 * Create an empty process with a diagram, write it to the file system and
	 * return the process loaded back from the written file.

	 * @param migrationContext
	 * @param processProjectRelativeURI
	 * @return
	 */
	public static org.eclipse.bpel.model.Process createEmptyProcessAndWrite(IMigrationContext migrationContext, final String processProjectRelativeURI) {
		String processProjectRelURI = NCNameUtils.makeFilePathNCNameCompliant(processProjectRelativeURI);
		// Creates the empty process in memory and wraps it in a virtual root with a BWProcess
		// diagram. Both are serialized to a string and written to
		// <targetProjectDir><relative>.bwp, and then the file is reloaded through the resource
		// set.
		final org.eclipse.bpel.model.Process process = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		// The tib prefix is removed from the new process's namespace map before anything is
		// serialized.
		nsMap.remove("tib");
		// Building Diagram
		final String sourceDir = migrationContext.getSourceDir();
		IMigrationArguments args = migrationContext.getArguments();
		String projectDir = args.getTargetProjectDir();
		final String sourceProjectDir = migrationContext.getSourceProjectDir();
		// path w.r.t project root
		String sourceProjectDirTmp = sourceProjectDir.replace("\\", "/");
		sourceProjectDirTmp = sourceProjectDirTmp.substring(0, sourceProjectDirTmp.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDirTmp+processProjectRelURI,
				sourceDir);
		String processPath = "";
		URI diagramUri = null;
		
		if(path.endsWith("process")){
			String bwpPath =  path.replace(".process", ".bwp");
			processPath = projectDir+bwpPath;
			// The diagram resource first gets a platform resource URI built from the relative .bwp
			// path. The path is encoded because the second argument is true.
			diagramUri = URI.createPlatformResourceURI(bwpPath, true);
		} else {
			String bwpPath = path.replace(".orchestration", ".bwp");
			processPath = projectDir+bwpPath;
			diagramUri = URI.createPlatformResourceURI(bwpPath, true);
		}
		
		EObject root=VirtualRootHelper.createVirtualRoot(process);
		Diagram diagram = ViewService.createDiagram(root, "BWProcess", BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		int visualID = BWVisualIDRegistry.getNodeVisualID(diagram, process);
		BWDiagramUtil.createVisualNotation(diagram, process, visualID);
		ResourceSet resourceSet = migrationContext.getResourceSet();
		Resource diagramResource = resourceSet.createResource(diagramUri);
		diagramResource.getContents().add(root);
		diagramResource.getContents().add(diagram);
		diagram.setElement(root);
		
		URI processPathURI = URI.createFileURI(processPath);
		Map options=new HashMap();
		options.put("ENCODING", "UTF-8");
		// Options for the string save: UTF-8 encoding and an XML declaration.
		options.put("DECLARE_XML", true);
		try{
			StringWriter sw = new StringWriter();
			URIConverter.WriteableOutputStream uws= new URIConverter.WriteableOutputStream(sw, "UTF-8");
			// Saved to a string first, and MigrationUtils.writeToFile then writes it to the target
			// path.
			diagramResource.save(uws, options);
			final String resourceString = sw.toString();
			MigrationUtils.writeToFile(migrationContext, processPath, resourceString);
		} catch (IOException e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		} finally {
			// point the diagram resource at the written file and unload it
			diagramResource.setURI(processPathURI);
			diagramResource.unload();
		}
		// The caller gets the process from the reloaded VirtualRoot, not the object created above;
		// the in-memory one is returned only when the file holds no VirtualRoot.
		Resource serializedProcessRes = resourceSet.getResource(processPathURI, true);
		EList<EObject> contents = serializedProcessRes.getContents();
		for (EObject content : contents) {
			if (content instanceof VirtualRoot) {
				VirtualRoot virtualRoot= (VirtualRoot)content;
				return virtualRoot.getProcess();

			}
		}
		return process;
	}
	
	/**
	 * Loads the already written BW6 process of the process model; returns a new
	 * empty process if the written file holds none.
	 *  
	 * @param processModel
	 * @return
	 */
	public static org.eclipse.bpel.model.Process getEmptyProcess(IMigrationContext migrationContext, ProcessModel processModel) {
		String processProjectRelURI = MigrationUtils.getProcessPath(migrationContext, processModel);
		processProjectRelURI = NCNameUtils.makeFilePathNCNameCompliant(processProjectRelURI);
		// Fallback returned when the loaded file holds no VirtualRoot.
		final org.eclipse.bpel.model.Process process = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
		IMigrationArguments args = migrationContext.getArguments();
		String projectDir = args.getTargetProjectDir();
		
		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDir + processProjectRelURI, // path w.r.t project root
				migrationContext.getSourceDir());
		String processPath = "";
		// The path is computed the same way as in createEmptyProcessAndWrite. Either extension
		// maps to .bwp; for example, "/orders/Main.process" gives <target>/orders/Main.bwp.
		if(path.endsWith("process")){
			String bwpPath =  path.replace(".process", ".bwp");
			processPath = projectDir+bwpPath;
		} else {
			String bwpPath = path.replace(".orchestration", ".bwp");
			processPath = projectDir+bwpPath;
		}
		
		
		//Load VirtualRoot + Diagram
		ResourceSet resourceSet = migrationContext.getResourceSet();
		URI processPathURI = URI.createFileURI(processPath);
		// Loads the existing file through the resource set; unlike createEmptyProcessAndWrite,
		// nothing is written here.
		Resource serializedProcessRes = resourceSet.getResource(processPathURI, true);
		EList<EObject> contents = serializedProcessRes.getContents();
		for (EObject content : contents) {
			if (content instanceof VirtualRoot) {
				VirtualRoot virtualRoot= (VirtualRoot)content;
				return virtualRoot.getProcess();

			}
		}
		
		return process;
	}
	
	public static boolean isRequireDefaultBinding(String activityClass){
		// Exact string match against the two class names added in the static block.
		return MANDATORY_DEFAULT_INPUT_BINDING_CLASSES.contains(activityClass);
	}
	
	/**
	 * if the activity's name is equal to startActivityName and the process has no
	 * starter, then it is a start activity of the process
	 * 
	 * @param processReport
	 * @param activityName
	 * @return
	 */
	public static boolean isProcessStartActivity(ProcessReport processReport, String activityName){
		final String startActivityName = processReport.getStartActivityName();
		final ProcessStarterReport processStarter = processReport.getStarter();

		// A process with a starter does not count its start activity, even when the names match.
		if ((activityName != null) && activityName.equals(startActivityName) && (processStarter == null)){
			return true;
		}
		return false;
	}

	/**
	 * If the activity's name is equal to endActivityName, then it is a end activity of the process
	 * 
	 * @param processReport
	 * @param activityName
	 * @return
	 */
	public static boolean isProcessEndActivity(ProcessReport processReport, String activityName){
		final String endActivityName = processReport.getEndActivityName();

		// Exact name match; a null activity name gives false.
		if ((activityName != null) && activityName.equals(endActivityName)){
			return true;
		}
		return false;
	}


	/**
	 * This methods write out the error schemas extracted from the BW5
	 * process that have no location to BW6 resource files.
	 */
	private static Map<URI, XSDSchema> writeErrorSchemas(IBw6MigrationContext context,
			ProcessReport groupReport, ActivityReport activityReport) {

		Map<URI, XSDSchema> errorXsdSchemas = new HashMap<URI, XSDSchema>();
		ProcessReport processReport = context.get5xProcessReport();
		String processName = MigrationUtils.getProcessName(processReport);
		String groupName = MigrationUtils.getGroupName(groupReport);
		
		// Adding error output types
		SmParticleTerm[] errorTerms = processReport.getErrorOutputTerms();
		if(errorTerms != null){
			// Terms are walked from last to first, and only those whose Sm schema has no location
			// are written. Results are keyed by each schema's error schema URI.
			for(int i= errorTerms.length - 1; i >= 0; i--){
	
				SmSchema errorSmSchema = errorTerms[i].getSchema();
				if (errorSmSchema != null) {
					String smSchemaLoc = errorSmSchema.getLocation();
					String errorSchemaName = errorTerms[i].getName();
					if (smSchemaLoc == null) {
						URI errorSchemaUri = getProcessErrorSchemaUri(context,errorSchemaName);
						XSDSchema errorSchema = writeErrorSchema(context,
								groupReport, activityReport, processReport, processName, groupName, errorSchemaName, errorSchemaUri, errorSmSchema);
						errorXsdSchemas.put(errorSchemaUri, errorSchema);
					}
				}
			}
		}
		return errorXsdSchemas;
	}

	/**
	 * Builds and saves one error schema; returns null if it could not be built.
	 * @param context
	 * @param groupReport
	 * @param activityReport
	 * @param processReport
	 * @param processName
	 * @param groupName
	 * @param errorSchemaName
	 * @param errorSchemaUri
	 * @param smSchema
	 */
	private static XSDSchema writeErrorSchema(IBw6MigrationContext context,
			ProcessReport groupReport, ActivityReport activityReport,
			ProcessReport processReport, String processName, String groupName,
			String errorSchemaName, URI errorSchemaUri, SmSchema smSchema) {
		// The path is used only when the Sm schema has no namespace, to derive one with
		// createNamespaceUriForErrorSchema.
		String processPath = getProcessRelativePath(context
				.getSourceProjectDir(), context.getRepoAgent().getProjectName(),
				processReport);
		String namespaceURI = smSchema.getNamespaceURI();
		// Creating namespace if absent
		if (namespaceURI == null || namespaceURI.equals("")) {
			namespaceURI = createNamespaceUriForErrorSchema(processReport.getNamespace(),
					processPath,processName,errorSchemaName);
		}
		
		try {
			XSDSchema errorSchema = buildErrorSchema(context, processReport, activityReport,
							errorSchemaUri, errorSchemaName, smSchema, namespaceURI);
			MigrationUtils.saveEObject(context, errorSchema);
			return errorSchema;
		} catch (SmException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		} catch (IOException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		return null;
	}
	
	public static boolean importExists(IBw6MigrationContext context, org.eclipse.bpel.model.Process process,
			Import importSource){
		// All three of import type, location and namespace must match. The context is not read.
		EList<Import> imports = process.getImports();
		for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
			Import processImport = (Import) iterator.next();
			String importType = processImport.getImportType();
			String location = processImport.getLocation();
			String namespace = processImport.getNamespace();
			if(importType.equals(importSource.getImportType()) &&
					location.equals(importSource.getLocation()) &&
					namespace.equals(importSource.getNamespace())){
				return true;
			}
		}
		return false;
	}
	
	/*
	 * checks if similarImport exists in process.getImports().
	 * Really only checks if importType and 'namespace' are same,
	 * Location attribute is not considered.
	 */
	public static boolean importExistsWithoutLocation(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process, Import similarImport){
		Import existingImport;
		EList<Import> processImports = process.getImports();
		for (Iterator iterator = processImports.iterator(); iterator.hasNext();){
		     existingImport = (Import )iterator.next();
		     if (existingImport.getImportType().equals(similarImport.getImportType())
		    	&& existingImport.getNamespace().equals(similarImport.getNamespace()))
		     return true;
		}
		return false;
	}
	
	public static void buildSubProcessInputOutputSchemas(IBw6MigrationContext context,
												   ProcessReport processReport,
												   boolean inSM,
												   String projectName){
		// Applies only to subprocesses, in the order Input, Output, Fault. Each direction caches
		// the 6x element in the context for later lookups, such as the one in
		// createGenerateErrorVariable.
		if (MigrationUtils.isSubprocess(processReport)){
			_buildSubProcessSchemas( context, processReport, "Input", inSM, projectName);
			 _buildSubProcessSchemas( context, processReport, "Output", inSM, projectName);
			 _buildSubProcessSchemas( context, processReport, "Fault", inSM, projectName);
		}		
	}
	
	private static void _buildSubProcessSchemas( IBw6MigrationContext context,
			   ProcessReport processReport,
			   String direction,
			   boolean inSM,
			   String projectName){
		if (direction==null || processReport==null|| context==null)
			return;
		
		ActivityReport activityReport = null;
		URI schemaUri =  null;
		SmSchema schema = null;
		String name = null;
		// Dotted process name used as the cache key in cacheSubprocess2XsdElement.
		String relativeProcessName = toBw6RelativeProcessName(context,processReport.getProcessModel());
		
		if (direction.equals("Input")){
			// The input schema is the start activity's output term, or the WSDL message schema
			// when the input type is a WSDL message.
			activityReport = processReport.getActivity(processReport.getStartActivityName());
			schemaUri = getActivityInputSchemaUri(context,
					  processReport,
					  activityReport,
					  projectName, inSM);
			
			if (isSubProcessInterfaceWsdlBased(processReport, direction, null)) {
				SubProcessWsdlInterface intf = getSubProcessWsdlInterface(context, processReport, direction, null);
				schema = intf.getSchema();
				name = intf.getElementName();
			} else {			
				SmParticleTerm term = activityReport.getActivity().getOutputTerm();
				if (term != null){
					schema = term.getSchema();
					name = term.getName();
					// An unnamed wildcard term gets the fixed root name bogusroot.
					if (name == null && term instanceof SmWildcard){
						name = "bogusroot";
					}
				}				
			}
			if (schema != null)
				cacheSchema(context, schema, name, activityReport, processReport, schemaUri, direction, relativeProcessName, inSM, projectName, null);							
		}
		
		if (direction.equals("Output")){
			// The output schema is the end activity's input term, or the WSDL message schema.
			activityReport = processReport.getActivity(processReport.getEndActivityName());
			schemaUri = getActivityOutputSchemaUri(context,
													  processReport,
													  activityReport);
			
			if (isSubProcessInterfaceWsdlBased(processReport, direction, null)) {
				SubProcessWsdlInterface intf = getSubProcessWsdlInterface(context, processReport, direction, null);
				schema = intf.getSchema();
				name = intf.getElementName();
			} else {
				SmParticleTerm term = activityReport.getActivity().getInputTerm();
				if (term != null){
					schema = term.getSchema();
					name = term.getName();
				}
			}
			if (schema != null)
				cacheSchema(context, schema, name, activityReport, processReport, schemaUri, direction, relativeProcessName, inSM, projectName, null);
		}
		
		if (direction.equals("Fault")){
			activityReport = processReport.getActivity(processReport.getEndActivityName());
			// One cache entry per error schema, keyed by fault name. The schema URI uses the local
			// name of the error node.
			HashMap<String,XiNode> errorSchemas = processReport.getProcessModel().getErrorSchemas();
			if (errorSchemas != null){
				for (Map.Entry<String,XiNode> entry: errorSchemas.entrySet()){
					String faultName = entry.getKey();
					// tr is always non-null because it is newly constructed, so every non-WSDL
					// fault resolves its term through resolveAndGetErrors.
					TypeReference tr = new TypeReference(entry.getValue());
					String  faultSchemaName = entry.getValue().getName().getLocalName();
					schemaUri = getProcessErrorSchemaUri(context, faultSchemaName);
					if (isSubProcessInterfaceWsdlBased(processReport, direction, faultName)) {
						SubProcessWsdlInterface intf = getSubProcessWsdlInterface(context, processReport, direction, faultName);
						schema = intf.getSchema();
						name = intf.getElementName();
					} else if (tr != null) {
						SmParticleTerm term =TypeReferenceUtils.resolveAndGetErrors(tr, context.getRepoAgent(), processReport.getNamespaceMapper(),
								processReport.getProcessScopeProvider(), processReport.getProcessScopeWsNsProvider(), null);
						schema = term.getSchema();
						name = term.getName();
					}
					// Unlike the other two directions, this call is not guarded by a null schema
					// check.
					cacheSchema(context, schema, name, activityReport, processReport, schemaUri, direction, relativeProcessName, inSM, projectName, faultName);						
				}
			}
		}
	}
	
	private static void cacheSchema(IBw6MigrationContext context, SmSchema targetSchema, String termName, ActivityReport activityReport,  ProcessReport processReport, URI schemaUri, String direction, String relativeProcessName, boolean inSM, String projectName, String faultName) {
		// Finds or builds the 6x schema, then records its element under the process, direction and
		// fault name.
		XSDSchema schemaEntry = cachedOrGetSchema(context, targetSchema, termName, activityReport, processReport, schemaUri, direction, inSM, projectName);	
		cacheSubprocess2XsdElement(context, processReport, activityReport, termName, direction, schemaEntry, relativeProcessName, projectName, faultName);
	}
	
	public static boolean isSubProcessInterfaceWsdlBased (ProcessReport processReport, String direction, String faultName) {
		// True when the type reference of the direction resolves to a WSDL message. Resolution
		// errors are printed, and the result stays false.
		boolean result = false;
		try {
			RepoAgent repoAgent = processReport.getRepoAgent();
			ProcessModel modelNew = processReport.getProcessModel();
			TypeReference type = null;
			if (direction.equals("Input")) {				
				type = modelNew.getInputType();
			} else if (direction.equals("Output")) {			
				type = modelNew.getOutputType();
			} else if (direction.equals("Fault")) {
				Map errorSchemas = modelNew.getErrorSchemas();  
				XiNode targetNode = (XiNode)errorSchemas.get(faultName);
				TypeReference[] types = modelNew.getErrorTypes();
				for (TypeReference tr : types) {
					// Fault types are matched to the named error schema by node identity (==), not
					// by equality.
					if (tr.getNode() == targetNode) {
						type = tr;
						break;
					}
				}				
			}
			if (type != null) {
				WsMessage wsMessage = type.getWsMessage(repoAgent, modelNew);
				if (wsMessage != null) {
				    result = true;				
				 }								
			}			
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException | SmException e) {
			e.printStackTrace();
		}
		return result;
	}
	
    private static SubProcessWsdlInterface getSubProcessWsdlInterface (IBw6MigrationContext context,
			   ProcessReport processReport,
			   String direction,
			   String faultName) {	
		// Turns the WSDL message into an Sm schema and a root element name. A failure, or an empty
		// message, leaves the schema null and the name empty.
		SmSchema schema = null;
		String name = "";
		String tnsSuffix = "";
		try {
			RepoAgent repoAgent = processReport.getRepoAgent();
			ProcessModel modelNew = processReport.getProcessModel();
			TypeReference type = null;
			if (direction.equals("Input")) {				
				type = modelNew.getInputType();
				tnsSuffix = "-Start-Input.xsd";
			} else if (direction.equals("Output")) {			
				type = modelNew.getOutputType();
				tnsSuffix = "-End-Output.xsd";
			} else if (direction.equals("Fault")) {
				Map errorSchemas = modelNew.getErrorSchemas();  
				XiNode targetNode = (XiNode)errorSchemas.get(faultName);
				TypeReference[] types = modelNew.getErrorTypes();
				for (TypeReference tr : types) {
					if (tr.getNode() == targetNode) {
						type = tr;
						break;
					}
				}
				tnsSuffix = "-End-Fault.xsd";
			}
			if (type != null) {
				WsMessage wsMessage = type.getWsMessage(repoAgent, modelNew);
				if (wsMessage != null) {
				    int msgPartCnt = WsdlUtils.countMessageParts(wsMessage);
					Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
					// A single typed part gets a wrapper element in the namespace
					// "/<process><suffix>". A single element part uses that element's schema and
					// name directly. Several parts get a wrapper named after the message.
					if ( msgPartCnt <= 1) {
						if (messageParts.hasNext()) {
							WsMessagePart wmp = messageParts.next();
							SmType smtype=wmp.getType();
						    if (smtype != null) {
						    	schema = smtype.getSchema();				    	
						    	// A part typed from the schema whose string form is that built-in
						    	// XML Schema resource gets an element named after the part. Any
						    	// other type gets an element named after the type's local name.
						    	if (schema.toString().equals("myscheme:///com/tibco/xml/rsc/XMLSchema.xsd")) {
						    		 schema = generateSchemaWrapperForMessagePartOfPrimitiveType(processReport, wmp.getName().localName, smtype, tnsSuffix);
						    		 name = wmp.getLocalName();
						    	} else {
						    		schema = generateSchemaWrapperForMessagePartOfComplexType(processReport, wmp.getTypeName().getLocalName(), smtype, tnsSuffix);
						    		name = wmp.getTypeName().getLocalName();
						    	}
						    } else {
					    	  SmElement element = wmp.getElement();
					    	  schema = element.getSchema();
					    	  name = element.getName();
						    }					
						} 
					} else {
						schema = generateSchemaWrapperForMultipleMessageParts(processReport, wsMessage,  tnsSuffix);
						name = wsMessage.getLocalName();
					}
				}		
			}
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException | SmException e) {
			e.printStackTrace();
		}
		// Copied into effectively final locals so the anonymous class can capture them.
		SmSchema outputSchema = schema;
		String outputName = name;
		SubProcessWsdlInterface intf = new SubProcessWsdlInterface() {
            @Override
            public SmSchema getSchema() {
                return outputSchema; 
            }
		    @Override	
		    public String getElementName() {
		    	return outputName;
		    }};
		return intf;		
	}
	
	private static SmSchema generateSchemaWrapperForMultipleMessageParts (ProcessReport processReport, WsMessage wsMessage, String tnsSuffix) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		// For example, message OrderMsg in process "Main.process" with suffix "-Start-Input.xsd"
		// gives the namespace "/Main-Start-Input.xsd" and an element OrderMsg of type
		// OrderMsgType.
		mutableSchema.setNamespace("/" + getProcessNameWithoutExt(processReport.getName()) + tnsSuffix);
		String messageName = wsMessage.getLocalName();
		MutableType containerType = MutableSupport.createType(mutableSchema, messageName+"Type", 0);
		MutableSupport.createElement(mutableSchema, messageName, containerType);
		Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
		while (messageParts.hasNext()) {
			WsMessagePart wmp = messageParts.next();
			SmType smtype=wmp.getType();
			if (smtype != null) {
				// Typed parts become local elements with bounds 0 and 1; element parts are added
				// as required elements.
				MutableSupport.addLocalElement(containerType, wmp.getLocalName(), smtype, 0, 1);
			} else {
				SmElement element1 = wmp.getElement();
				MutableSupport.addRequiredElement(containerType, element1);
			}
		}
		return mutableSchema;
	}
	
	private static SmSchema generateSchemaWrapperForMessagePartOfPrimitiveType (ProcessReport processReport,
			String elementName, 
			SmType elementType,
			String tnsSuffix) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		mutableSchema.setNamespace("/" + getProcessNameWithoutExt(processReport.getName()) + tnsSuffix);
		// Both wrapper builders set the same derivation and substitution values; only the element
		// name chosen by the caller differs.
		MutableElement partElement = MutableSupport.createElement(mutableSchema, elementName, elementType);
		partElement.setAllowedDerivation(3);
		partElement.setAllowedSubstitution(7);
		return mutableSchema;			
	}
	
	private static SmSchema generateSchemaWrapperForMessagePartOfComplexType (ProcessReport processReport,
			String elementName, 
			SmType elementType,
			String tnsSuffix) {
		MutableSchema mutableSchema = SmFactory.newInstance().createMutableSchema();
		mutableSchema.setNamespace("/" + getProcessNameWithoutExt(processReport.getName()) + tnsSuffix);
		MutableElement partElement = MutableSupport.createElement(mutableSchema, elementName,elementType);
		partElement.setAllowedDerivation(3);
		partElement.setAllowedSubstitution(7);
		return mutableSchema;			
	}
		
	/*
	 * Caches the resolved element declaration per process and direction.
	 * Faults are keyed by fault name, the others by "ONLY_ONE_IN_MAP".
	 */
	private static void cacheSubprocess2XsdElement( IBw6MigrationContext context,
								 ProcessReport processReport,
								 ActivityReport activityReport,
								 String termName,
								 String direction,
								 XSDSchema schemaEntry,
								 String processName,
								 String projectName,
								 String mapKey
								){
		
		// Nested maps: process, then direction, then key, then element. Inner maps are created on
		// demand, but are stored back only once an element has been put in.
		Map<String,Map<String,XSDElementDeclaration>> direction2Element = (Map) context.getSubprocess2XsdElement().get(processName);
		if (direction2Element == null)
			direction2Element = new  HashMap<String,Map<String,XSDElementDeclaration>>();
		
		Map<String,XSDElementDeclaration> mapElements = direction2Element.get(direction);
		if (mapElements == null)
			mapElements = new HashMap<String,XSDElementDeclaration>();
			
		XSDElementDeclaration eleDec = null;
		if (schemaEntry != null){			
			// For example, Input for process orders.Main ends up as {orders.Main: {Input:
			// {ONLY_ONE_IN_MAP: element}}}. A second fault adds a key beside the first in the same
			// direction map.
			eleDec = schemaEntry.resolveElementDeclaration(termName);
			if (eleDec != null) {
				if (mapKey == null) {
					mapKey = "ONLY_ONE_IN_MAP";				
				}
				mapElements.put(mapKey, eleDec);
				direction2Element.put(direction,mapElements);
				context.getSubprocess2XsdElement().put(processName, direction2Element);
			}
		}
	}

	private static String generateNamespaceForSubprocess(IBw6MigrationContext context,
													   ProcessReport processReport,
													   ActivityReport activityReport,
													   URI schemaUri,
													   String direction,
													   String errorSchemaName,
													   String projectName){
		String groupName = MigrationUtils.getGroupName(processReport);
		String processPath = getProcessRelativePath(context.getSourceProjectDir(),context.getRepoAgent().getProjectName(),processReport);
		String namespaceUri = null;
		// Faults use the Generate-Error input namespace, and here errorSchemaName is the term name
		// passed by cachedOrGetSchema.
		if (direction.equals("Fault")){
			String processName = MigrationUtils.getProcessName(processReport);
			namespaceUri = createNamespaceUriForGenerateErrorInputSchema(processReport.getNamespace(), processPath,processName, errorSchemaName);
		}else{
			// The arguments arrive as (processPath, schema URI text, group, ...). rootNsUri is
			// therefore the process path, and the process-name slot holds the URI text, which
			// never equals the group name and so selects the group branch. For example, path
			// "/orders", group Main, activity Start, Input and project P give
			// "/P/orders/Main-Start-Input.xsd".
			namespaceUri = createNamespaceUriForActivitySchemaStartEnd(processPath,schemaUri.toString(), groupName, activityReport.getName(), direction, projectName);
		}
		
		return namespaceUri;
	}
	
	private static XSDSchema cachedOrGetSchema (IBw6MigrationContext context,
												SmSchema targetSchema,
												String termName,
												ActivityReport activityReport,
												ProcessReport processReport,
												URI schemaURI,
												String direction,
												boolean inSM,
												String projectName)
	{	
		// Tries, in order: an external schema registered for the Sm namespace that declares
		// termName; for a namespace-less schema with a location, the 6x resource mapped from its
		// 5x path; in a shared module, the file at schemaURI; and last, building a schema.
		List<XSDSchema> bw6Schemas = null;
		XSDSchema bw6Schema = null;
		try {
			//retrieve the schema from cache by namespace
			if (targetSchema.getNamespace() != null) {
					bw6Schemas =context.getExternalSchemas(targetSchema.getNamespace());
					if (bw6Schemas!=null && bw6Schemas.size()>0){	
						for(Iterator iterator = bw6Schemas.iterator(); iterator.hasNext();) {
							XSDSchema schema = (XSDSchema) iterator.next();
							XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
							// The lookup yields a declaration with no schema when the name is
							// unknown, so getSchema() != null means the schema declares the
							// element.
							if(xsdElement.getSchema() != null)
							{
								return schema;
							}			
						}					
					}			
			} 
			if (targetSchema.getNamespace() == null && targetSchema.getLocation() != null) {
				MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
				String schemaLoc = targetSchema.getLocation();
				// Normalizes the 5x location (scheme stripped, forward slashes, decoded) so it
				// matches the keys of getBw5Pathbw6Resource.
				schemaLoc = FileUtils.stripPlatformFileUriSchemeFromPath(schemaLoc);
				schemaLoc = schemaLoc.replace("\\", "/");
				schemaLoc = URI.decode(schemaLoc);
				String bw6Loc = resources.getBw5Pathbw6Resource().get(schemaLoc);
				ResourceSet resourceSet = context.getResourceSet();
				Resource resource = null;
				
				if (bw6Loc!= null && !bw6Loc.isEmpty()) {					
					resource =  resourceSet.getResource(URI.createFileURI(bw6Loc), true);
					if (resource != null && resource instanceof XSDResourceImpl) {
						XSDSchema schema = ((XSDResourceImpl) resource).getSchema();
						if(schema != null) {
							XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
							if(xsdElement.getSchema() != null)
							{
								return schema;
							}	
						}
					}
				}
				
			}
			// In a shared module, the schema already generated at schemaURI is loaded on demand
			// and used as is.
			if (schemaURI != null && !schemaURI.equals("") && inSM == true){
				ResourceSet resourceSet = context.getResourceSet();
				Resource resource = resourceSet.getResource(schemaURI, true);
				if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof XSDSchema) {
					XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);
					return xsdSchema;
				}	
			}						
				// The first schema of a direction is built, saved and cached without comparison.
				// Later ones are built in memory, compared with the cached ones, and saved only
				// when none matches.
				if (context.getInlineToExternalSchemas(direction).size() == 0){						
					String newNS = generateNamespaceForSubprocess(context, processReport, activityReport, schemaURI, direction, termName, projectName);
					if (inSM) {
						bw6Schemas =context.getExternalSchemas(newNS);
						if (bw6Schemas!=null && bw6Schemas.size()>0){	
							for(Iterator iterator = bw6Schemas.iterator(); iterator.hasNext();) {
								XSDSchema schema = (XSDSchema) iterator.next();
								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
								if(xsdElement.getSchema() != null)
								{
									return schema;
								}					
							}					
						}	
					}
					// Schemas whose location mentions definitions, types and schema come from an
					// inline WSDL, so they are fetched from it instead of built.
					if (isInlineWSDLSchema(targetSchema))
					{
						bw6Schema = Bw6MigratorUtils.getInlineWSDLSchema(context,termName,targetSchema.getLocation());
					}
					else {
						bw6Schema = buildSchema(context, processReport, schemaURI, targetSchema,
								newNS, true, termName);	
					}					
					context.addInlineToExternalSchemas(direction, bw6Schema);					
					return bw6Schema;
				}	
					
				 
						//look for an already cached schema under the generated namespace
						String newNS = generateNamespaceForSubprocess(context, processReport, activityReport, schemaURI, direction, termName, projectName);
						if (inSM){
							bw6Schemas =context.getExternalSchemas(newNS);
							if (bw6Schemas!=null && bw6Schemas.size()>0){	
								for(Iterator iterator = bw6Schemas.iterator(); iterator.hasNext();) {
									XSDSchema schema = (XSDSchema) iterator.next();
									XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(termName);
									if(xsdElement.getSchema() != null)
									{
										return schema;
									}				
								}					
							}	
						}
						//build the schema without saving it and compare it to the cached ones;
						//if none matches, build and save it, then cache it
						bw6Schema = buildSchema(context, processReport, schemaURI, targetSchema, newNS, false, termName);
						Iterator<XSDSchema> itr = context.getInlineToExternalSchemas(direction).iterator();
						XSDSchema selectSchema;
						while(itr.hasNext()) {
							selectSchema = itr.next();
							// The first cached schema that isSameSchema accepts is returned, so
							// structurally equal subprocess interfaces share one schema file.
							boolean isSame = isSameSchema(selectSchema, bw6Schema, termName);
							if (isSame) {
								return selectSchema;							
							}
						}
						bw6Schema = buildSchema(context, processReport, schemaURI, targetSchema, newNS, true, termName);
						context.addInlineToExternalSchemas(direction, bw6Schema);
						return bw6Schema;
			 } catch (SmException e) {
				 e.printStackTrace();
				 context.getLogger().error(e.getLocalizedMessage(), e);
			 } catch (IOException e1) {
				 e1.printStackTrace();
				 context.getLogger().error(e1.getLocalizedMessage(), e1);
			 }
			 
			 return bw6Schema;
	}
	
	public static boolean isInlineWSDLSchema(SmSchema targetSchema) {
		// A plain substring test: all three words must occur somewhere in the location, in any
		// order.
		if (targetSchema != null && targetSchema.getLocation() != null && (targetSchema.getLocation().contains("definitions") && targetSchema.getLocation().contains("types") && targetSchema.getLocation().contains("schema")))
			return true;
		else
			return false;
	}

	private static boolean isSameSchema(XSDSchema selectSchema, XSDSchema bw6Schema, String termName) {
		// Cheap checks come first. termName must resolve in the cached schema, and both schemas
		// must have the same number of global elements with equal names in the same order. Only
		// then are the two root elements compared structurally.
		XSDElementDeclaration xsdElementItem = selectSchema.resolveElementDeclaration(termName);
		if (xsdElementItem == null) return false;

		EList<XSDElementDeclaration> selectSchemaElements = selectSchema.getElementDeclarations();
		EList<XSDElementDeclaration> bw6SchemaSchemaElements = bw6Schema.getElementDeclarations();

		if (selectSchemaElements.size() != bw6SchemaSchemaElements.size()) return false;

		Iterator<XSDElementDeclaration> itr1 = selectSchemaElements.listIterator();
		Iterator<XSDElementDeclaration> itr2 = bw6SchemaSchemaElements.listIterator();
		while (itr1.hasNext() && itr2.hasNext()) {
			XSDElementDeclaration xsdDecl1 = itr1.next();
			XSDElementDeclaration xsdDecl2 = itr2.next();
			if (!xsdDecl1.getName().equals(xsdDecl2.getName())) {
				return false;
			}
		}

		XSDElementDeclaration thisElement = bw6Schema.resolveElementDeclaration(termName);
		if (compareElements(xsdElementItem, thisElement, 0)) {
			return true;
		}
		return false;
	}

	private static boolean compareElements(XSDElementDeclaration xsdElementItem, XSDElementDeclaration thisElement,
			int level) {

		// Beyond LEVELS_TO_COMPARE the elements count as equal; with the default of 5, levels 0 to
		// 5 are compared.
		if (level > LEVELS_TO_COMPARE) {
			return true;
		}

		// Anonymous types are compared particle by particle, by kind and name; named local
		// elements recurse one level deeper, and references compare the resolved name and
		// namespace. Named types go to compareComplexTypes or compare their simple type names.
		if (xsdElementItem.getAnonymousTypeDefinition() != null) {
			if (thisElement.getAnonymousTypeDefinition() == null)
				return false;

			XSDTypeDefinition anonymousType1 = xsdElementItem.getAnonymousTypeDefinition();
			XSDTypeDefinition anonymousType2 = thisElement.getAnonymousTypeDefinition();
			XSDParticle complexType1 = anonymousType1.getComplexType();
			XSDParticle complexType2 = anonymousType2.getComplexType();
			if ((complexType1 == null && complexType2 != null) || (complexType1 != null && complexType2 == null)) {
				return false;
			} else if (complexType1 != null && complexType2 != null) {
				XSDTerm term1 = complexType1.getTerm();
				XSDTerm term2 = complexType2.getTerm();
				// Any term other than a model group is treated as equal without further checks.
				if (term1 instanceof XSDModelGroup) {
					XSDModelGroup group1 = (XSDModelGroup)term1;
					XSDModelGroup group2 = (XSDModelGroup)term2;

					// Different particle counts differ at once, so the paired iteration below
					// never runs past either list.
					if (group1.getContents().size() != group2.getContents().size()) return false;
					Iterator<XSDParticle> particles1 = group1.getContents().listIterator();
					Iterator<XSDParticle> particles2 = group2.getContents().listIterator();
					while (particles1.hasNext()) {
						XSDParticle particle1 = particles1.next();
						XSDParticle particle2 = particles2.next();
						if (particle1.getContent() instanceof XSDElementDeclaration
								&& particle2.getContent() instanceof XSDElementDeclaration) {
							XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getContent();
							XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getContent();
							if (element1.getName() == null) { // Element Ref
								if (element2.getName() != null)
									return false;
								if (!element1.getResolvedElementDeclaration().getName()
										.equals(element2.getResolvedElementDeclaration().getName())) {
									return false;
								}
								if (!element1.getResolvedElementDeclaration().getTargetNamespace()
										.equals(element2.getResolvedElementDeclaration().getTargetNamespace())) {
									return false;
								}
							} else {
								if (!element1.getName().equals(element2.getName())) {
									return false;
								}
								if (!compareElements(element1, element2, level + 1)) {
									return false;
								}
							}
						} else if (particle1.getTerm() instanceof XSDElementDeclaration
								&& particle2.getTerm() instanceof XSDElementDeclaration) {
							XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getTerm();
							XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getTerm();
							if (element1.getName() == null) { // Element Ref
								if (element2.getName() != null)
									return false;
								if (!element1.getResolvedElementDeclaration().getName()
										.equals(element2.getResolvedElementDeclaration().getName())) {
									return false;
								}
							}
							if (!element1.getName().equals(element2.getName())) {
								return false;
							}
						} else if (particle1.getContent() instanceof XSDModelGroupDefinition) {
							XSDModelGroupDefinition groupDefinition1 = (XSDModelGroupDefinition) particle1.getContent();
							XSDModelGroupDefinition groupDefinition2 = (XSDModelGroupDefinition) particle2.getContent();
							if (!groupDefinition1.getName().equals(groupDefinition2.getName())) {
								return false;
							}
						} else if (particle1.getContent() instanceof XSDWildcard
								&& !(particle2.getContent() instanceof XSDWildcard)) {
							return false;
						} else if ((particle1.getContent() instanceof XSDElementDeclaration
								&& particle2.getContent() instanceof XSDModelGroup)
								|| (particle1.getContent() instanceof XSDModelGroup
										&& particle2.getContent() instanceof XSDElementDeclaration)) {
							return false;
						}
					}
				} else {
					return true;
				}
			}
		} else {
			// The new element's type kind is checked first: a complex type on one side requires a
			// complex type on the other.
			if (thisElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				if (!(xsdElementItem.getTypeDefinition() instanceof XSDComplexTypeDefinition)) {
					return false;
				}
				return compareComplexTypes(thisElement, xsdElementItem);
			} else if (thisElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {

				XSDSimpleTypeDefinition simpleType1 = (XSDSimpleTypeDefinition) thisElement.getTypeDefinition();
				XSDSimpleTypeDefinition simpleType2 = (XSDSimpleTypeDefinition) xsdElementItem.getTypeDefinition();
				// Simple types are equal when their names are equal; facets are not compared.
				if (!simpleType1.getName().equals(simpleType2.getName())) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean compareComplexTypes(XSDElementDeclaration elementA, XSDElementDeclaration elementB) {

		// Shallow comparison: only the names and kinds of the direct particles of the two model
		// groups are checked, with no recursion. Two model group references compare equal whatever
		// their names, and missing content on either side counts as different.
		XSDComplexTypeDefinition typeA = (XSDComplexTypeDefinition) elementA.getTypeDefinition();
		XSDComplexTypeDefinition typeB = (XSDComplexTypeDefinition) elementB.getTypeDefinition();

		XSDParticle particleA = typeA.getComplexType();
		XSDParticle particleB = typeB.getComplexType();

		if (particleA != null && particleB != null) {
			if (particleA.getContent() instanceof XSDModelGroupDefinition
					&& particleB.getContent() instanceof XSDModelGroupDefinition) {
				return true;
			} else if (particleA.getTerm() instanceof XSDModelGroup && particleB.getTerm() instanceof XSDModelGroup) {
				XSDModelGroup groupA = (XSDModelGroup)particleA.getTerm();
				XSDModelGroup groupB = (XSDModelGroup)particleB.getTerm();

				if (groupA.getContents().size() != groupB.getContents().size()) return false;
				Iterator<XSDParticle> particlesA = groupA.getContents().listIterator();
				Iterator<XSDParticle> particlesB = groupB.getContents().listIterator();
				while (particlesA.hasNext()) {
					XSDParticle particle1 = particlesA.next();
					XSDParticle particle2 = particlesB.next();

					if (particle1.getContent() instanceof XSDElementDeclaration) {
						XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getContent();
						XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getContent();
						if (!element1.getName().equals(element2.getName())) {
							return false;
						}
					} else if (particle1.getTerm() instanceof XSDElementDeclaration
							&& particle2.getTerm() instanceof XSDElementDeclaration) {
						XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getTerm();
						XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getTerm();
						if (!element1.getName().equals(element2.getName())) {
							return false;
						}
					} else if (particle1.getContent() instanceof XSDModelGroupDefinition) {
						XSDModelGroupDefinition groupDefinition1 = (XSDModelGroupDefinition) particle1.getContent();
						XSDModelGroupDefinition groupDefinition2 = (XSDModelGroupDefinition) particle2.getContent();
						if (!groupDefinition1.getName().equals(groupDefinition2.getName())) {
							return false;
						}
					} else if (particle1.getContent() instanceof XSDWildcard
							&& !(particle2.getContent() instanceof XSDWildcard)) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static URI createRelativeSchemaURI(IBw6MigrationContext context, URI schemaURI) {
		// Makes the URI relative to the 6x process resource, and gives null when the process has
		// no resource or URI.
		Resource processResource = context.get6xProcess().eResource();
		if (processResource != null) {
			URI processResourceURI = processResource.getURI();
			if (processResourceURI != null) {
				URI relUri = MigrationUtils.createRelativeURI(processResourceURI, schemaURI);
				return relUri;
			}
		}
		return null;
	}

	public static String getProjectRelativeURI(IBw6MigrationContext context, String location) {

		// The project segment is skipped. For example, "platform:/resource/P/x/a.xsd" becomes
		// "x/a.xsd", which is resolved under the target dir and made relative to the process.
		if (location.startsWith("platform:/resource")) {
			// skip the project segment of the platform URI
			location =  location.substring("platform:/resource".length()+1);
			int idx = location.indexOf("/");
			if (idx >=  0)
				location =  location.substring(idx+1);
			URI schemaURI = URI.createFileURI(context.getTargetProjectDir() + "/" + location);
			URI relativeSchemaURI = createRelativeSchemaURI(context, schemaURI);
			return relativeSchemaURI.toString();
		}
		else if (location.startsWith("file:/")) {
			// Everything up to and including the target project dir and one character after it is
			// removed. For example, "file:/C:/out/P/x/a.xsd" with target "C:\out\P" gives
			// "x/a.xsd". Any other prefix gives null.
			location =  location.substring("file:/".length());
			String bw6ProjectDir = context.getTargetProjectDir().replace("\\", "/");
			int idx = location.indexOf(bw6ProjectDir);
			if (idx !=  -1)
			location =  location.substring( location.indexOf(bw6ProjectDir)+bw6ProjectDir.length()+1);
			URI schemaURI = URI.createFileURI(context.getTargetProjectDir() + "/" + location);
			URI relativeSchemaURI = createRelativeSchemaURI(context, schemaURI);
			return relativeSchemaURI.toString();
		}
		return null;
	}

	public static Flow createFlow(List<Flow> flowList) {
		// The new empty flow is appended to the caller's list and returned for filling.
		Flow flow = BPELFactory.eINSTANCE.createFlow();
		flowList.add(flow);
		return flow;
	}

	public static void ensureUniqueActivityNames(List<Flow> flowList,List<Flow> catchFlowList) {

		// Gathers the activities of all flows in order. Later activities that share a name with an
		// earlier one are renamed <name>1, <name>2 and so on in encounter order, while the first
		// keeps its name. For example, A, A, A becomes A, A1, A2.
		ArrayList<Activity> acts = new ArrayList<Activity>();
		for (Flow flow : flowList) {
			for (Activity activity : flow.getActivities()) {
				acts.add(activity);
			}
		}

		 LinkedHashMap<String,List<Activity>> map  = new LinkedHashMap<String,List<Activity>>();
		for (int i = 0; i < acts.size(); i++) {
			for (int j=i+1;j<acts.size();j++) {
				if (acts.get(i).getName().equals(acts.get(j).getName())) {
					if ( !map.containsKey(acts.get(i).getName())) {
						List<Activity> acs = new ArrayList<Activity>();
						map.put(acts.get(i).getName(),acs);
					}
					// The contains check keeps each duplicate once, although the pairwise loop
					// sees it again for every earlier activity with the same name.
					if (!(map.get(acts.get(i).getName())).contains(acts.get(j))) {
						map.get(acts.get(i).getName()).add(acts.get(j));
					}
				}
			}
		}

		for (String aName : map.keySet()) {
			List<Activity> mActs = map.get(aName);
			for (int p = 0; p < mActs.size(); p++) {
				// Expressions in the catch flows are fixed before the rename, while the activity
				// still carries its old name.
				fixCatchFlowExpression(catchFlowList, mActs.get(p),aName,aName + String.valueOf(p+1));
				mActs.get(p).setName(aName + String.valueOf(p+1));
			}
		}
	}

	public static void fixCatchFlowExpression(List<Flow> catchFlowList, Activity act ,String oldName,String newName) {

		for (Flow flow : catchFlowList) {
			List<Activity> actList = flow.getActivities();
			// Only catch flows that contain the renamed activity are updated. Siblings that still
			// carry the same name as it, including the activity itself, are skipped.
			if (actList.contains(act) == true) {
				for(Activity activity : actList) {
					if(!activity.getName().equals(act.getName())) {
						if (activity instanceof ActivityExtension) {
							ActivityExtension ax = (ActivityExtension)activity;
							if (ax.getInputBindings()!=null && ax.getInputBindings().getInputBinding() !=null) {
								for (Object obj : ax.getInputBindings().getInputBinding()) {
									if (obj instanceof Expression) {
										Expression ex = (Expression)obj;
										if (ex.getText().contains(oldName)) {
											// String.replace changes every occurrence of oldName
											// in the expression text.
											String newExpressionText = ex.getText().replace(oldName, newName);
											ex.setText(newExpressionText);
										}
									}
								}
							}
							if (ax.getInputDataBinding()!=null) {
								// The input data binding text is rewritten the same way when it is
								// present and non-empty.
								if (((ax.getInputDataBinding().getText() != null) && (!ax.getInputDataBinding().getText().isEmpty()) && ax.getInputDataBinding().getText().contains(oldName))) {
									String newExpressionText = ax.getInputDataBinding().getText().replace(oldName, newName);
									ax.getInputDataBinding().setText(newExpressionText);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the XSD schema element declaration.
	 *
	 * @param msv
	 *            the msv
	 * @return the XSD schema element declaration
	 */
	public static XSDElementDeclaration getXSDSchemaElementDeclaration(final ModuleSharedVariable msv) {
		if (msv != null && msv.getType() != null) {
			// Simple-typed variables have no element declaration. Other types are parsed from
			// their stored QName string and resolved through MSVImportHelper.
			if(!isModuleVariableSimpleType(msv)){
				QName qName = QName.valueOf(msv.getType());
				if (qName != null) {
					return MSVImportHelper.INSTANCE.getXSDElementByQName(msv, qName);
				}
			}
		}
		return null;
	}

	/**
	 * check whether the given module shared variable type is a simple type.
	 */
	public static boolean isModuleVariableSimpleType(ModuleSharedVariable moduleSharedVariable) {
        if (moduleSharedVariable != null) {
            String typeString = moduleSharedVariable.getType();

            if (typeString != null) {
                try {
                    QName qname = QName.valueOf(typeString);

                    // Any type in the XML Schema namespace counts as simple, for example "{<XML
                    // Schema namespace>}string". An unparsable string counts as not simple.
                    if (qname != null && "http://www.w3.org/2001/XMLSchema".equals(qname.getNamespaceURI())) {
                        return true;
                    }
                } catch (final Exception e) {
                    // an unparsable type is not treated as a simple type
                }
            }
        }

        return false;
    }
}

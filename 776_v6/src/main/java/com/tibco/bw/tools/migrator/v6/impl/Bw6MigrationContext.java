/*
 * Holds the shared, mutable state for one run that migrates a BusinessWorks 5 project to
 * BusinessWorks 6. This includes project directories, the current source and target process, the
 * EMF resource set, schema registries, a typed resource vault and shared-module bookkeeping.
 * Migration steps write values through setters and adders and read them back later in the run, so
 * the order of those calls matters. Several getters read from the wizard context, so
 * setMigrationWizardContext must run before them. Most collections are plain HashMaps and lists
 * returned live; only the vault uses concurrent maps.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;
import com.tibco.amf.sca.model.requirements.util.RequirementsResourceFactoryImpl;
import com.tibco.bw.core.design.model.bpelext.BWDTProcessResourceFactory;
import com.tibco.bw.core.design.resource.util.MigrationState;
import com.tibco.bw.core.design.resource.wc.BWECompositeResourceFactory;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.HttpClientResourceKey;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IBw5xContextResourceInlineSchemaRef;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.IBw6NamedSharedResourceRecord;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IManifest;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationState;
import com.tibco.bw.tools.migrator.v6.IMigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceFactoryImpl;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.XiNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.resource.BPELResourceFactoryImpl;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

/**
 * Implements the migration context as a plain holder, so most getters return exactly what the
 * matching setter stored, or null if it was never set.
 */
public class Bw6MigrationContext implements IBw6MigrationContext {

	private ILogger logger;

	private IProject project;

	private String sourceDir;

	private IManifest manifest;

	private org.eclipse.bpel.model.Process bw6Process;

	private RepoAgent repoAgent;

	/**
	 * All bw5Processes in the project
	 */
	private Map<String, ProcessReport> bw5ProcessReports = new HashMap<>();

	/**
	 * Current 5x process being processed
	 */
	private ProcessReport bw5ProcessReport;

	private Composite composite;

	private String sourceProjectDir;

	private String targetProjectDir;

	private Definition definition;

	private ResourceSet resourceSet;

	private ExtensibleElement activityScope;

	private IProgressMonitor progressMonitor;

	private IBw6MigrationState migrationState;

	private IBw5GlobalVariables globalVariables;

	private boolean convertProjectNatureToJava;

	private SubstitutionVariables substitutionVariables;

	private IBw6MigrationArguments migrationArguments;

	private IBw6xActivityMigrationContext bw6xActivityMigrationContext = null;
	
	private IBw6xSharedResourceMigrationContext bw6xSharedResourceMigrationContext = null;

	/**
	 * These three flags and the fault variable name are set by callers while a catch block or
	 * error mapping is being migrated; nothing here resets them, so a caller must clear them when
	 * leaving that scope.
	 */
	private boolean isInCatchBlock;
	private String catchFaultVariableName;
	private boolean isMappingFromErrorVariable;

	/**
	 * Two-level store keyed first by resource type and then by resource name; the inner map for a
	 * type is created on first use in addResourceToVault.
	 */
	private ConcurrentHashMap<EMigrationResourceType, ConcurrentHashMap<String, Object>> vault = new ConcurrentHashMap<EMigrationResourceType, ConcurrentHashMap<String, Object>>();

	/**
	 * Created once in the constructor and never replaced, since there is no setter, so
	 * getProcessMigrationContext returns a non-null object for the life of this context.
	 */
	private IProcessMigrationContext bw6ProcessMigrationContext;

	// stores fault element declarations of activity faults, keyed by QName
	private Map<QName, XSDElementDeclaration> faultElementDeclarations = new HashMap<QName, XSDElementDeclaration>();

	/**
	 * The arguments passed here can later be replaced through setArguments.
	 */
	public Bw6MigrationContext(IBw6MigrationArguments args) {
		this.bw6ProcessMigrationContext = new Bw6ProcessMigrationContext();
		this.migrationArguments = args;
	}

	// Processname to Activityname to Variable name to XSDElementDeclaration
	private Map<String, Map<String, Map<String, XSDElementDeclaration>>> subprocess2XsdElement = new HashMap<String, Map<String, Map<String, XSDElementDeclaration>>>();
	
	/**
	 * setTargetNamespaceChanges swaps in the caller's set, so later reads return that set itself
	 * rather than this initial empty one.
	 */
	private Set<ISchemaChangeInfo> targetNamespaceChanges = new HashSet<ISchemaChangeInfo>();

	/**
	 * Keyed by target namespace; the list for each namespace is kept in order by
	 * addToExternalSchemas, which also drops some entries.
	 */
	private Map<String, List<XSDSchema>> externalSchemas = new HashMap<String, List<XSDSchema>>();
	/**
	 * Keyed by direction, but "Input" and "Output" are folded into one "InputOutput" key by both
	 * the getter and the adder.
	 */
	private Map<String, List<XSDSchema>> inlineToExternalSchemas = new HashMap<String, List<XSDSchema>>();
	private Map<String, XSDElementDeclaration> variable2XsdElement = new HashMap<String, XSDElementDeclaration>();
	private Map<String, String> namespace2Location = new HashMap<String, String>();

	@Override
	public String getSourceDir() {
		return this.sourceDir;
	}

	@Override
	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;

	}

	@Override
	public String getSourceProjectDir() {
		return sourceProjectDir;
	}

	@Override
	public void setBw5ProjectDir(String bw5ProjectDir) {
		this.sourceProjectDir = bw5ProjectDir;

	}

	@Override
	public String getTargetProjectDir() {
		return targetProjectDir;
	}

	@Override
	public void setBw6ProjectDir(String bw6ProjectDir) {
		this.targetProjectDir = bw6ProjectDir;

	}

	@Override
	public IProject getProject() {
		return this.project;
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;

	}

	@Override
	public org.eclipse.bpel.model.Process get6xProcess() {
		return this.bw6Process;
	}

	@Override
	public void setBw6Process(org.eclipse.bpel.model.Process bw6Process) {
		this.bw6Process = bw6Process;
	}

	@Override
	public Definition getProcessInterface() {
		return this.definition;
	}

	@Override
	public void setProcessInterface(Definition definition) {
		this.definition = definition;
	}

	@Override
	public ResourceSet getResourceSet() {
		return this.resourceSet;
	}

	@Override
	public void setResourceSet(ResourceSet resourceSet) {
		// Keeps the caller's resource set and registers a resource factory per file extension in
		// its registry, so later loads pick a parser by extension; the argument must be non-null
		// because its registry is read at once.
		this.resourceSet = resourceSet;
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",
				new WSDLResourceFactoryImpl());

		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd",
				new XSDResourceFactoryImpl());
		
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWDTProcessResourceFactory());
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm", new BWECompositeResourceFactory());

		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("substvar",
				new SubstvarResourceFactoryImpl());
		
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("requirements",
				new RequirementsResourceFactoryImpl());
		
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("composite",
				new CompositeResourceFactoryImpl());
		
		
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bpel",new BPELResourceFactoryImpl());

		// In EMF, "*" is the default entry, used for any extension without its own factory, so
		// unknown files load as XMI.
		this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*",new XMIResourceFactoryImpl());
		
		// These puts run last, so if a named shared resource extension equals one registered
		// above, the JNDI factory replaces the earlier one for that extension.
		IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry.getInstance();
		Set<String> namedResourceFileExtSet = sharedResourceTypeRegistry.getBW6NamedSharedResourceTypeFileExtSet();
		for(String fileExt : namedResourceFileExtSet){
	         this.resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(fileExt,new JndiResourceFactoryImpl());
		}
	}

	@Override
	public ExtensibleElement getActivityScope() {
		return this.activityScope;
	}

	@Override
	public void setActivityScope(ExtensibleElement activityScope) {
		this.activityScope = activityScope;
	}

	@Override
	public ProcessReport get5xProcessReport() {
		return this.bw5ProcessReport;
	}
	
	@Override
	public void addBw5ProcessReport(ProcessReport bw5ProcessReport){
		// Keyed by the report's process URI; a second report with the same URI replaces the first.
		this.bw5ProcessReports.put(bw5ProcessReport.getProcessURI(), bw5ProcessReport);
	}
	
	/**
	 * Returns null for a URI that was never added.
	 */
	public ProcessReport get5xProcessReport(String uri){
		return this.bw5ProcessReports.get(uri);
	}
	
	public Map<String, ProcessReport> get5xProcessReports(){
		return this.bw5ProcessReports;
	}
	
	@Override
	public void setCurrentBw5ProcessReport(ProcessReport bw5ProcessReport) {
		// Only sets the current report; it does not add it to the map of all reports, so
		// addBw5ProcessReport must be called separately for URI lookups.
		this.bw5ProcessReport = bw5ProcessReport;
	}

	@Override
	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	@Override
	public void setRepoAgent(RepoAgent repoAgent) {
		this.repoAgent = repoAgent;
	}

	@Override
	public IBw6MigrationArguments getArguments() {
		return this.migrationArguments;
	}

	@Override
	public void setArguments(IBw6MigrationArguments migrationArgs) {
		this.migrationArguments = migrationArgs;
	}

	@Override
	public void setMigrationState(IBw6MigrationState migrationState) {
		this.migrationState = migrationState;
	}

	@Override
	public IBw6MigrationState getMigrationState() {
		return this.migrationState;
	}

	@Override
	public IProgressMonitor getProgressMonitor() {
		return this.progressMonitor;
	}

	@Override
	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	@Override
	public ILogger getLogger() {
		return this.logger;
	}

	@Override
	public void setLogger(ILogger logger) {
		this.logger = logger;
	}

	@Override
	public IProcessMigrationContext getProcessMigrationContext() {
		return this.bw6ProcessMigrationContext;
	}

	@Override
	public Composite getApplicationComposite() {
		return composite;
	}

	@Override
	public void setApplicationComposite(Composite composite) {
		this.composite = composite;
	}

	@Override
	public SubstitutionVariables getSubstitutionVariables() {
		return this.substitutionVariables;
	}

	@Override
	public void setSubstitutionVariables(SubstitutionVariables substitutionVariables) {
		this.substitutionVariables = substitutionVariables;
	}

	@Override
	public IBw5GlobalVariables getGlobalVariables() {
		return this.globalVariables;
	}

	@Override
	public void setGlobalVariables(IBw5GlobalVariables globalVariables) {
		this.globalVariables = globalVariables;
	}

	private IProjectMigrationStatsCollector migrationStatsCollector;

	@Override
	public IProjectMigrationStatsCollector getProjectMigrationStatsCollector() {
		return this.migrationStatsCollector;
	}

	@Override
	public void setProjectMigrationStatsCollector(IProjectMigrationStatsCollector migrationStatsCollector) {
		this.migrationStatsCollector = migrationStatsCollector;
	}

	@Override
	public IBw6xActivityMigrationContext get6xActivityMigrationContext() {
		return bw6xActivityMigrationContext;
	}

	@Override
	public void set6xActivityMigrationContext(IBw6xActivityMigrationContext bw6xActivityMigrationContext) {
		this.bw6xActivityMigrationContext = bw6xActivityMigrationContext;
	}

	@Override
	public IBw6xSharedResourceMigrationContext get6xSharedResourceMigrationContext() {
		return bw6xSharedResourceMigrationContext;
	}

	@Override
	public void set6xSharedResourceMigrationContext(IBw6xSharedResourceMigrationContext bw6xSharedResourceMigrationContext) {
		this.bw6xSharedResourceMigrationContext = bw6xSharedResourceMigrationContext;
	}

	@Override
	public IManifest getManifest() {
		return manifest;
	}

	@Override
	public void setManifest(IManifest manifest) {
		this.manifest = manifest;
	}

	@Override
	public boolean convertProjectNatureToJava() {
		return convertProjectNatureToJava;
	}

	@Override
	public void convertProjectNatureToJava(boolean convertProjectNatureToJava) {
		this.convertProjectNatureToJava = convertProjectNatureToJava;
	}

	/**
	 * Requires setMigrationState to have stored a MigrationState instance, because the state is
	 * cast and marked STOPPED before the field is cleared; afterwards getMigrationState returns
	 * null.
	 */
	@Override
	public void destroy() {
		((MigrationState) migrationState).setState(MigrationState.State.STOPPED);
		migrationState = null;

	}

	/**
	 * this record the Element Declarations from Activity Faults
	 */
	@Override
	public void addActivityFaultElementDeclaration(QName qName, XSDElementDeclaration faultElementDecl) {
		faultElementDeclarations.put(qName, faultElementDecl);
	}

	/**
	 * query the Element Declarations from Activity Faults based on qName,
	 * falling back to a match on the local part only
	 */
	@Override
	public XSDElementDeclaration getActivityFaultElementDeclaration(QName qName) {
		// Tries an exact QName match first (namespace and local part). On a miss, it returns the
		// first stored key with the same local part. Example: with only {urn:a}Fault stored, a
		// query for {urn:b}Fault misses, then the loop returns the {urn:a} declaration. With
		// several keys sharing a local part, the choice follows HashMap iteration order. Returns
		// null if nothing matches.
		XSDElementDeclaration faultElemDecl = faultElementDeclarations.get(qName);
		if (faultElemDecl == null) {

			Set<QName> qNames = faultElementDeclarations.keySet();

			// localPart
			for (QName qNm : qNames) {
				String localPart = qNm.getLocalPart();
				if (localPart != null && localPart.equals(qName.getLocalPart())) {
					faultElemDecl = faultElementDeclarations.get(qNm);
					break;
				}
			}
		}
		return faultElemDecl;
	}

	@Override
	public boolean isInCatchBlock() {
		return isInCatchBlock;
	}

	@Override
	public void setInCatchBlock(boolean inCatch) {
		isInCatchBlock = inCatch;
	}

	@Override
	public Set<ISchemaChangeInfo> getTargetNamespaceChanges() {
		return targetNamespaceChanges;
	}

	@Override
	public void setTargetNamespaceChanges(Set<ISchemaChangeInfo> targetNamespaceChanges) {
		this.targetNamespaceChanges = targetNamespaceChanges;
	}

	@Override
	public List<XSDSchema> getExternalSchemas(String namespace) {
		// For an unknown namespace this returns a new empty list that is not stored, so adding to
		// it does not register anything.
		List<XSDSchema> schemas = externalSchemas.get(namespace);
		if (schemas == null)
			schemas = new ArrayList<XSDSchema>();
		return schemas;
	}

	@Override
	public Map<String, List<XSDSchema>> getExternalSchemas() {
		return externalSchemas;
	}

	@Override
	public void addToExternalSchemas(String namespace, XSDSchema schema) {
		// The list is fetched or created first and stored back at the end, so a first schema for a
		// namespace creates the entry.
		List<XSDSchema> schemas = externalSchemas.get(namespace);
		if (schemas == null) {
			schemas = new ArrayList<XSDSchema>();
		}
		String newLocation = schema.getSchemaLocation();
		// When schemas already exist, a new schema whose location is null or the literal string
		// "*.xsd" is ignored. Otherwise, null-location schemas ahead of the first "*.xsd" entry
		// are removed and the new one is appended. Example: [A(null), B("b.xsd")] plus C("c.xsd")
		// gives [B, C]; [A("*.xsd"), D(null)] plus C gives [A, D, C], because the loop stops at A.
		if (schemas.size() > 0) {
			if (newLocation == null || "*.xsd".equals(newLocation))
				return;
			List<XSDSchema> schemasToRemove = new ArrayList<XSDSchema>();
			for (XSDSchema thisSchema : schemas) {
				String thisLocation = thisSchema.getSchemaLocation();
				// Because this branch catches "*.xsd", the else branch below only ever matches a
				// null location.
				if (thisLocation != null && "*.xsd".equals(thisLocation)) {
					break;
				} else if (thisLocation == null || "*.xsd".equals(thisLocation)) {
					schemasToRemove.add(thisSchema);
				}
			}
			if (schemasToRemove.size() > 0) {
				schemas.removeAll(schemasToRemove);
			}
			// No duplicate check is made, so adding the same schema twice stores it twice.
			schemas.add(schema);
		} else {
			schemas.add(schema);
		}
		externalSchemas.put(namespace, schemas);
	}

	@Override
	public List<XSDSchema> getInlineToExternalSchemas(String direction) {
		// The direction must be non-null. "Input" and "Output" share one list, so a schema added
		// under "Input" is also returned for "Output"; a missing direction yields a new empty list
		// that is not stored.
		if (direction.equals("Input") || direction.equals("Output"))
			direction = "InputOutput";
		List<XSDSchema> externalSchemas = inlineToExternalSchemas.get(direction);
		if (externalSchemas == null)
			externalSchemas = new ArrayList<XSDSchema>();
		return externalSchemas;
	}

	@Override
	public void addInlineToExternalSchemas(String direction, XSDSchema inSchema) {
		if (direction.equals("Input") || direction.equals("Output"))
			direction = "InputOutput";
		List<XSDSchema> externalSchemas = inlineToExternalSchemas.get(direction);
		if (externalSchemas == null) {
			externalSchemas = new ArrayList<XSDSchema>();
		}
		externalSchemas.add(inSchema);
		inlineToExternalSchemas.put(direction, externalSchemas);
	}

	@Override
	public Map<String, Map<String, Map<String, XSDElementDeclaration>>> getSubprocess2XsdElement() {
		return subprocess2XsdElement;
	}

	@Override
	public void setSubprocess2XsdElement(Map<String, Map<String, Map<String, XSDElementDeclaration>>> subprocess2XsdElement) {
		this.subprocess2XsdElement = subprocess2XsdElement;
	}

	private MigrationWizardContext context;

	@Override
	public void setMigrationWizardContext(MigrationWizardContext context) {
		// The context must be non-null. Its shared-module flag overwrites any value given earlier
		// to setSharedModule, and the shared module names from its DTL map are added to the
		// referenced set, which only grows.
		this.context = context;
		this.setSharedModule(this.context.isMigrateAsSharedModule());
		setOfSharedModuleReferred.addAll(this.context.getDtlSharedModuleMap().values());
	}

	@Override
	public MigrationWizardContext getMigrationWizardContext() {
		return context;
	}

	private IMigrationProgressPublisher publisher;

	@Override
	public void setMigrationProgressPublisher(IMigrationProgressPublisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public IMigrationProgressPublisher getMigrationProgressPublisher() {
		return publisher;
	}

	@Override
	public Map<String, XSDElementDeclaration> getVariable2XsdElement() {
		return variable2XsdElement;
	}

	@Override
	public void setVariable2XsdElement(Map<String, XSDElementDeclaration> variable2XsdElement) {
		this.variable2XsdElement = variable2XsdElement;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getResourceFromVault(EMigrationResourceType type, String resourceName, Class<T> returnType) {
		// The stored object is cast to T without a runtime check, so a value of another type fails
		// only where the caller uses it; the result is null when either the type bucket or the
		// name is missing.
		T result = null;
		ConcurrentHashMap<String, Object> typeMap = vault.get(type);
		if (typeMap != null) {
			result = (T) typeMap.get(resourceName);
		}
		return result;
	}

	@Override
	public void addResourceToVault(EMigrationResourceType type, String resourceName, Object value) {
		// putIfAbsent installs the new inner map atomically; if another thread already created
		// one, that map is used and the new one is discarded. A repeated name overwrites its
		// value, and ConcurrentHashMap rejects a null name or value with NullPointerException.
		ConcurrentHashMap<String, Object> resourceMap = new ConcurrentHashMap<String, Object>();
		ConcurrentHashMap<String, Object> temp = vault.putIfAbsent(type, resourceMap);
		if (temp != null) {
			resourceMap = temp;
		}
		resourceMap.put(resourceName, value);
	}

	@Override
	public Map<String, String> getNamespace2Location() {
		return namespace2Location;
	}

	@Override
	public void setNamespace2Location(Map<String, String> namespace2Location) {
		this.namespace2Location = namespace2Location;
	}

	@Override
	public String getCatchFaultVariableName() {
		return catchFaultVariableName;
	}

	@Override
	public void setCatchFaultVariableName(String catchFaultVariableName) {
		this.catchFaultVariableName = catchFaultVariableName;
	}
	
	private Map<Variable, String> schemaImportOverrides = new HashMap<Variable, String>();

	@Override
	public Map<Variable, String> getSchemaImportOverrides() {
		return schemaImportOverrides;
	}

	@Override
	public void setSchemaImportOverrides(Map<Variable, String> schemaImportOverrides) {
		this.schemaImportOverrides = schemaImportOverrides;
	}

	@Override
	public boolean isMappingFromErrorVariable() {
		return isMappingFromErrorVariable;
	}

	@Override
	public void setMappingFromErrorVariable(boolean error) {
		this.isMappingFromErrorVariable = error;
	}

	private List<BW6ProcessInfo> bw6processes = new ArrayList<BW6ProcessInfo>();

	@Override
	public List<BW6ProcessInfo> getBw6processes() {
		return this.bw6processes;
	}

	@Override
	public void setBw6processes(List<BW6ProcessInfo> bw6processes) {
		this.bw6processes = bw6processes;
	}

	public boolean isSingleXPATHFunctionGroupProject() {
		// Reads the wizard context, so setMigrationWizardContext must have been called first, as
		// with the other wizard-backed getters below.
		return getMigrationWizardContext().isSingleXPathFunctionGroupProject();
	}

	public String getXPATHFunctionJARsDir() {
		return getMigrationWizardContext().getXPathFunctionJarslLoc();
	}
	
	private HashSet<String> xPathFuncProjs = new HashSet<String>();

	public void addXPathFunctionProjects(String projectName) {
		// Backed by a set, so adding the same project name twice keeps one entry.
		xPathFuncProjs.add(projectName);
	}

	@Override
	public HashSet<String> getXPathFunctionProjects() {
		return xPathFuncProjs;
	}	

	private List<Scope> groupResets = new ArrayList<Scope>();
	@Override
	public List<Scope> getGroupResets() {
		return groupResets;
	}

	@Override
	public void addToGroupResets(Scope scope) {
		// Appends in call order and keeps duplicates.
		this.groupResets.add(scope);		
	}
	
	@Override
	public HashMap<String,String> getDTLSharedModuleMap(){
		return getMigrationWizardContext().getDtlSharedModuleMap();
	}
	
	/**
	 * Set from the wizard context or setSharedModule; it decides whether the "Processes." prefix
	 * is stripped in the process lookups below.
	 */
	protected boolean flgMigrateAsSharedModule = false;
	/**
	 * Collects shared module names from both the wizard DTL map and
	 * setDTL2SharedModuleProjectNameMap; nothing here removes names.
	 */
	protected Set<String> setOfSharedModuleReferred = new HashSet<String>();
	/**
	 * Maps a DTL library name to the shared module project that holds it.
	 */
	protected Map<String, String> dtl2SharedModuleMap = new HashMap<String, String>();

	@Override
	public boolean isSharedModule() {
		return flgMigrateAsSharedModule;
	}

	@Override
	public void setSharedModule(boolean isSharedModule) {
		this.flgMigrateAsSharedModule = isSharedModule;
	}

	@Override
	public Map<String, String> getDTL2SharedModuleProjectNameMap() {
		// The unmodifiable wrapper is a live view, so entries merged later through the setter show
		// up in a map obtained earlier.
		return Collections.unmodifiableMap(dtl2SharedModuleMap);
	}

	@Override
	public void setDTL2SharedModuleProjectNameMap(Map<String, String> dtl2SharedModuleMap) {
		// Merges into the existing map instead of replacing it, so a repeated DTL name takes the
		// new module. The old module name stays in the referenced set, because that set is only
		// added to.
		this.dtl2SharedModuleMap.putAll(dtl2SharedModuleMap);
		setOfSharedModuleReferred.addAll(this.dtl2SharedModuleMap.values());
	}

	/**
	 * Shared resource records grouped by resource type QName, filled by
	 * addSharedModuleResourceEntry.
	 */
	protected Map<QName, Set<IBw6NamedSharedResourceRecord>> dtlSharedResourceLoaded = new HashMap<QName, Set<IBw6NamedSharedResourceRecord>>();
	protected Set<String> dtlXmlSchemaLoaded = new HashSet<String>();
	protected Set<String> dtlWsdlDefinitionLoaded = new HashSet<String>();
	protected Map<String, org.eclipse.wst.wsdl.Definition> dtlServiceDefinitionMap = new HashMap<String, org.eclipse.wst.wsdl.Definition>();
	protected Map<String, org.eclipse.xsd.XSDSchema> dtlSchemaDefinitionMap = new HashMap<String, org.eclipse.xsd.XSDSchema>();
	/**
	 * Maps a process QName to the name of the shared module that defines it; lookups below may
	 * strip a "Processes." prefix from the query first.
	 */
	protected Map<QName, String> dtlBw6ProcesesDefnLoaded = new HashMap<QName, String>();

	@Override
	public void addSharedModuleResourceEntry(IBw6NamedSharedResourceRecord entry) {
		// Adds to the existing set for the entry's type if that set is non-empty. Otherwise a new
		// set holding the entry replaces any empty one. Records equal by equals collapse into one,
		// since the sets are HashSets.
		Set<IBw6NamedSharedResourceRecord> bw6SharedResourceRecordSet = dtlSharedResourceLoaded.get(entry.getResourceType());
		if (bw6SharedResourceRecordSet != null && !bw6SharedResourceRecordSet.isEmpty()) {
			bw6SharedResourceRecordSet.add(entry);
		} else {
			bw6SharedResourceRecordSet = new HashSet<IBw6NamedSharedResourceRecord>();
			bw6SharedResourceRecordSet.add(entry);
			dtlSharedResourceLoaded.put(entry.getResourceType(), bw6SharedResourceRecordSet);
		}
	}

	
	@Override
	public boolean isProcessPresentInSharedModule(QName processName) {
		boolean isPresent = false;
		
		// When not migrating as a shared module, a leading "Processes." is removed from the local
		// part before the lookup, keeping the namespace. Example: {ns}Processes.Main.Start becomes
		// {ns}Main.Start. The regex dot matches any character, but startsWith guarantees the first
		// match is the literal prefix at index 0.
		if(!isSharedModule() && processName.getLocalPart().startsWith("Processes.")){
			final String REGX = "Processes.";
			final String REPLACEMENT = "";
			
			Pattern searchPattern = Pattern.compile(REGX);
			Matcher matcher = searchPattern.matcher(processName.getLocalPart());
			String modifiedName = matcher.replaceFirst(REPLACEMENT);
			processName = new QName(processName.getNamespaceURI(), modifiedName);
		}
		
		if (dtlBw6ProcesesDefnLoaded != null) {
			// Presence is tested by full QName equality against keys stored by
			// putDtlBw6ProcesesDefinitionEntry.
			return dtlBw6ProcesesDefnLoaded.keySet().contains(processName);
		}		
		return isPresent;
	}

	@Override
	public String getSharedModuleNameForDTL(String dtlName) {
		return dtl2SharedModuleMap.get(dtlName);
	}
	
	@Override
	public List<String> getDTLLibNameForSharedModule(String sharedModuleName) {
		// Reverse lookup by linear scan, because several DTL libraries may map to one module. The
		// order of the result follows HashMap iteration, and the list is empty when none match,
		// including for a null module name.
		List<String> dtllibraryNameList = new ArrayList<String>();
		for (String dtllibname : dtl2SharedModuleMap.keySet()) {

			if (dtl2SharedModuleMap.get(dtllibname) != null && dtl2SharedModuleMap.get(dtllibname).equals(sharedModuleName)) {
				dtllibraryNameList.add(dtllibname);
			}
		}
		return dtllibraryNameList;
	}

	@Override
	public Set<String> getSharedModulesReferred() {
		return setOfSharedModuleReferred;
	}

	@Override
	public Map<QName, Set<IBw6NamedSharedResourceRecord>> getDtlSharedResourceLoaded() {
		return dtlSharedResourceLoaded;
	}

	@Override
	public Set<String> getDtlXmlSchemaSetLoaded() {
		return dtlXmlSchemaLoaded;
	}

	@Override
	public Set<String> getDtlWsdlDefinitionSetLoaded() {
		return dtlWsdlDefinitionLoaded;
	}

	@Override
	public Set<QName> getDtlBw6ProcesesDefnLoaded() {
		// Returns the map's live key set, so removing a key from it also removes that process's
		// module mapping.
		return dtlBw6ProcesesDefnLoaded.keySet();
	}

	public String getDtlBw6ProcesesDefnModuleName(QName processName) {
		// Applies the same "Processes." stripping as isProcessPresentInSharedModule, so both
		// methods agree on the key. An unknown process yields null from the map; the empty string
		// is returned only when the map field is null.
		if(!isSharedModule() && processName.getLocalPart().startsWith("Processes.")){
			final String REGX = "Processes.";
			final String REPLACEMENT = "";
			
			Pattern searchPattern = Pattern.compile(REGX);
			Matcher matcher = searchPattern.matcher(processName.getLocalPart());
			String modifiedName = matcher.replaceFirst(REPLACEMENT);
			processName = new QName(processName.getNamespaceURI(), modifiedName);
		}
		
		if (dtlBw6ProcesesDefnLoaded != null) {
			return dtlBw6ProcesesDefnLoaded.get(processName);
		}		
		return "";
	}

	@Override
	public void putDtlBw6ProcesesDefinitionEntry(String moduleName,QName processName) {
		// The module name comes first in the parameters but is stored as the value under the
		// process QName; a repeated process replaces its module.
		this.dtlBw6ProcesesDefnLoaded.put(processName, moduleName);
	}

	@Override
	public Definition getDtlWsdlDefinitionSetLoaded(String namespace) {
		// One definition per namespace; addDtlServiceDefinitionEntry replaces an earlier one for
		// the same namespace.
		return dtlServiceDefinitionMap.get(namespace);
	}

	@Override
	public void addDtlServiceDefinitionEntry(String namespace, Definition definition) {
		dtlServiceDefinitionMap.put(namespace, definition);

	}

	@Override
	public boolean isMigrateAsSharedModule() {
		// Reads the wizard context directly, so it can differ from isSharedModule after
		// setSharedModule has changed the local flag.
		return getMigrationWizardContext().isMigrateAsSharedModule();
	}

	protected Map<String, Composite> sharedModuleCompositeMap = new HashMap<String, Composite>();
	
	@Override
	public Composite getCompositeForLinkedSharedModule(String sharedModuleName) {
		return sharedModuleCompositeMap.get(sharedModuleName);
	}

	@Override
	public void addCompositeForLinkedSharedModule(String moduleName,Composite composite) {
		// One composite per module name; a later add for the same name replaces the earlier one.
		sharedModuleCompositeMap.put(moduleName, composite);
	}
	
	/**
	 * Returns the httpClientMap
	 * */
	public Map<HttpClientResourceKey, NamedResource> getHttpClientMap() {
		return httpClientMap;
	}

	/**
	 * To set the httpClientMap with the map 
	 * containing httpClient records to be generated
	 * */
	public void setHttpClientMap(Map<HttpClientResourceKey, NamedResource> httpClientMap) {
		// Replaces the whole map; callers that kept the earlier map no longer affect this context.
		this.httpClientMap = httpClientMap;
	}

	/**
	 * Returns the sslResourceMap
	 * */
	public Map<String, NamedResource> getSslResourceMap() {
		return sslResourceMap;
	}

	/**
	 * To set the sslResourceMap with the map 
	 * containing sslResource records to be generated
	 * */
	public void setSslResourceMap(Map<String, NamedResource> sslResourceMap) {
		// Replaces the whole map, as with the HTTP client map.
		this.sslResourceMap = sslResourceMap;
	}

	/**
	 * Map to hold httpClients for which httpclient resources need to be created.
	 * */
	protected Map<HttpClientResourceKey, NamedResource> httpClientMap = new HashMap<HttpClientResourceKey, NamedResource>();
	
	
	/**
	 * Map to hold the left out sslClients for which sslclient resources need to be created.
	 * */
	protected Map<String, NamedResource> sslResourceMap = new HashMap<String, NamedResource>();
	
	/**
	 * Package-private field with an explicit false default; callers set it while mapping from a
	 * variable whose element type is any.
	 */
	boolean isMappingFromVariableOfAnyElementType = false;
	/* isMappingFromVariableOfAnyElementType() Will be true if the variable is of type element
	 * With element type of "any"
	 * otherwise false.
	 * */
	@Override
	public boolean isMappingFromVariableOfAnyElementType() {
		return isMappingFromVariableOfAnyElementType;
	}

	@Override
	public void setMappingFromVariableOfAnyElementType(boolean isMappingFromVariableOfAnyElementType) {
		this.isMappingFromVariableOfAnyElementType = isMappingFromVariableOfAnyElementType;
	}

	/*Maps a shared partner config URI to its 5x shared resource node*/
	private Map<String, XiNode> sharedPartnerConfigMap = new HashMap<String, XiNode>();

	public Map<String, XiNode> getSharedPartnerConfigResourceURIMap() {
		return sharedPartnerConfigMap;
	}

	/*This method stores the unique 5x shared resource along with context resource URI*/
	public void addSharedPartnerConfig(String sharedPartnerConfigURI,XiNode sharedresource) {
		// The map is already created at declaration, so this branch only matters if the field is
		// ever null.
		if(sharedPartnerConfigMap==null){
			sharedPartnerConfigMap=new HashMap<String, XiNode>();
		}
		// Keeps the first node stored for a URI; later calls with the same URI leave it unchanged.
		sharedPartnerConfigMap.putIfAbsent(sharedPartnerConfigURI, sharedresource);	
	}
	
	/**
	 *	map to hold the inline Schema RefInfo of bw5x Partner Context Resource
	 **/
	private Map<String, IBw5xContextResourceInlineSchemaRef> bw5xContextResourceInlineSchemaRefMap = new HashMap<String,IBw5xContextResourceInlineSchemaRef>();

	public IBw5xContextResourceInlineSchemaRef getBw5xContextResourceInlineSchema(String bw5xContextResourceURI){
		// Returns null when no reference was stored for that context resource URI.
		return bw5xContextResourceInlineSchemaRefMap.get(bw5xContextResourceURI);
	}
	public void putBw5xContextResourceInlineSchema(IBw5xContextResourceInlineSchemaRef contextRes){
		// Keyed by the URI taken from the record itself; a later record with the same URI replaces
		// the earlier one.
		bw5xContextResourceInlineSchemaRefMap.put(contextRes.getBw5xContextResourceURI(),contextRes);
	}

	@Override
	public void addDtlSchemaDefinitionEntry(String namespace,org.eclipse.xsd.XSDSchema schema){
		// Holds one schema per namespace; a later entry for the same namespace replaces the
		// earlier one.
		dtlSchemaDefinitionMap.put(namespace, schema);		
	}
	 
	public org.eclipse.xsd.XSDSchema getDtlSchemaDefinitionSetLoaded(String namespace){
		return dtlSchemaDefinitionMap.get(namespace);
	}

	/**
	 * There is no setter or adder, so callers add extensions through the live list from
	 * getActivityExtensions.
	 */
	private List<ActivityExtension> extActs =  new ArrayList<ActivityExtension>();

	@Override
	public List<ActivityExtension> getActivityExtensions(){
		return extActs;
	}
	
	@Override
	public Map<String, Map<String, ProcessModel>> getRestServiceProcessMap() {
		return getMigrationWizardContext().getRestServiceProcesses();
	}

	/**
	 * Also filled only through the live list returned by getMainProcessList.
	 */
	private ArrayList<org.eclipse.bpel.model.Process> mainProcesses = new ArrayList<org.eclipse.bpel.model.Process>();
	@Override
	public ArrayList<org.eclipse.bpel.model.Process> getMainProcessList() {
		return mainProcesses;
	}

	@Override
	public List<File> getRestJsonFiles() {
		// Delegates to the wizard context, which must already be set.
		return getMigrationWizardContext().getRestJsonFiles();
	}
}

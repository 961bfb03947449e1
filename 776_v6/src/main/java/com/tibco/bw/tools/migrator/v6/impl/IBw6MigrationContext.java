/*
 * Declares the project-wide migration context: the current BW5 process report, the BW6 process and
 * its interface, and project directories. It also holds the repository agent, arguments, state,
 * logger and progress monitor, plus maps that link schemas, variables, faults, shared modules and
 * DTL libraries. Bw6MigratorV2 fills the arguments, state, monitor, logger, wizard context,
 * publisher and repository agent before generation, and calls destroy once generation and refresh
 * finish.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IBw6NamedSharedResourceRecord;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IManifest;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationState;
import com.tibco.bw.tools.migrator.v6.IMigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDElementDeclaration;

public interface IBw6MigrationContext extends IMigrationContextExtension {
	public Definition getProcessInterface();

	public void setSourceDir(String sourceDir);

	public void setBw5ProjectDir(String bw5ProjectDir);

	public void setCurrentBw5ProcessReport(ProcessReport pr);

	public void setBw6ProjectDir(String bw6ProjectDir);
	
	public void setProject(IProject project);

	public void setBw6Process(org.eclipse.bpel.model.Process p);

	public void setProcessInterface(Definition processInterface);
	
	public void setResourceSet(ResourceSet resourceSet);

	public void setActivityScope(ExtensibleElement scope);
	
	public void addBw5ProcessReport(ProcessReport pr);
	
	/**
	 * Bw6MigratorV2 sets this before removing service-agent components and before generation.
	 */
	public void setRepoAgent(RepoAgent ra);
	
	/**
	 * Bw6MigratorV2 supplies the arguments through the implementation's constructor rather than
	 * this setter.
	 */
	public void setArguments(IBw6MigrationArguments arguments);
	
	public IBw6MigrationState getMigrationState();
	
    /**
     * Bw6MigratorV2 gives each new context a fresh state object.
     */
    public void setMigrationState(IBw6MigrationState migrationState);

    /**
     * The monitor and logger are copied from the migrator configuration when the context is
     * created.
     */
    public void setProgressMonitor( IProgressMonitor progressMonitor );

    public void setLogger( ILogger logger );

    public IProcessMigrationContext getProcessMigrationContext();    

    public void setProjectMigrationStatsCollector(IProjectMigrationStatsCollector collector);
    
    public void setGlobalVariables(IBw5GlobalVariables globalVars);

    public void set6xActivityMigrationContext(IBw6xActivityMigrationContext context);

    public void set6xSharedResourceMigrationContext(IBw6xSharedResourceMigrationContext context);
    
    public void setManifest(IManifest manifest);
	/**
	 * Indicates if the nature of the emitted bwresource should be converted
	 * to java activity.
	 */

    public boolean convertProjectNatureToJava();
    public void convertProjectNatureToJava(boolean convert);
    
    /**
     * Fault element declarations are stored and looked up by the fault's QName.
     */
    public void addActivityFaultElementDeclaration (QName faultName, XSDElementDeclaration faultXSDElementDecl);
    
    public XSDElementDeclaration getActivityFaultElementDeclaration(QName faultName);
    
    /**
     * Called as the last step of Bw6MigratorV2.migrate, after the project refresh.
     */
    public void destroy();
    
    public boolean isInCatchBlock();
    public void setInCatchBlock(boolean isInCatchBlock);   
    
    public Set<ISchemaChangeInfo> getTargetNamespaceChanges();
    public void setTargetNamespaceChanges(Set<ISchemaChangeInfo> targetNamespaceChanges);
    
    /**
     * Three levels of string keys ending in XSD element declarations; the meaning of each level is
     * left to implementations.
     */
    public Map<String, Map<String, Map<String, XSDElementDeclaration>>> getSubprocess2XsdElement();
    public void setSubprocess2XsdElement(Map<String, Map<String, Map<String, XSDElementDeclaration>>> sub2xsdElem);
    
    
    /**
     * Bw6MigratorV2 passes the MigrationWizardContext singleton, so the context and the wizard
     * share one object.
     */
    public void setMigrationWizardContext( MigrationWizardContext instance );
    public MigrationWizardContext getMigrationWizardContext();

    /**
     * Bw6MigratorV2 passes the process-wide publisher after resetting and loading it.
     */
    public void setMigrationProgressPublisher( IMigrationProgressPublisher publisher );
    public IMigrationProgressPublisher getMigrationProgressPublisher();
    
    public Map<String, XSDElementDeclaration> getVariable2XsdElement();
    
    public void setVariable2XsdElement(Map<String, XSDElementDeclaration> variable2XsdElement);

    public Map<String,String> getNamespace2Location();
    
    public void setNamespace2Location(Map<String,String> namespace2location)  ;
    
    public String getCatchFaultVariableName();
    
    public void setCatchFaultVariableName(String catchFaultVariableName);

    public Map<Variable, String> getSchemaImportOverrides();

    public void setSchemaImportOverrides(Map<Variable, String> schemaImportOverrides);
    
    public boolean isMappingFromErrorVariable();
    
    public void setMappingFromErrorVariable(boolean isMappingFromErrorVariable);
    
    public List<BW6ProcessInfo> getBw6processes();
    
    public void setBw6processes(List<BW6ProcessInfo> bw6processes);
    
    public List<Scope> getGroupResets();
    
    public void addToGroupResets(Scope at);
    
    public void setSharedModule(boolean isSharedModule);
        
    public Map<String, String> getDTL2SharedModuleProjectNameMap();
    
    public void setDTL2SharedModuleProjectNameMap(Map<String, String> dtl2SharedModuleProjectNameMap);
    
    /**
     * Records a shared resource loaded from a DTL; the resulting set is grouped by QName in
     * getDtlSharedResourceLoaded.
     */
    public void addSharedModuleResourceEntry(IBw6NamedSharedResourceRecord resourceRec);

    public Map<QName, Set<IBw6NamedSharedResourceRecord>> getDtlSharedResourceLoaded();

    /**
     * Maps a DTL file name to a single shared module name, while the reverse lookup returns a list
     * of DTL names for one module.
     */
    public String getSharedModuleNameForDTL(String dtlFileName);
    
    public List<String> getDTLLibNameForSharedModule(String sharedModuleName);
    
    /**
     * Records a BW6 process name under a DTL; getDtlBw6ProcesesDefnLoaded returns the QNames only,
     * without their DTL names.
     */
    public void putDtlBw6ProcesesDefinitionEntry(String dtlName, QName bw6ProcessName);
    
    public Set<QName> getDtlBw6ProcesesDefnLoaded();

    public boolean isMigrateAsSharedModule();

    public List<ActivityExtension> getActivityExtensions();
    
    public ArrayList<org.eclipse.bpel.model.Process> getMainProcessList();
    
    public Map<String,Map<String,ProcessModel>> getRestServiceProcessMap();

    public List<File> getRestJsonFiles();
}

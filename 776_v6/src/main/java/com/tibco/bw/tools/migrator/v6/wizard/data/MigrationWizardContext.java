/*
 * Holds the settings and loaded models that a migration wizard gathers, shared through the mutable
 * static INSTANCE instead of being passed between callers. Most members are plain properties:
 * boolean flags such as isSingle, isMulti, isSelective, isXpath1 and isXpath2, source and target
 * locations, the chosen processes and service agents, and model objects such as the RepoAgent,
 * IProject, Composite and root AbstractResource. Getters return the stored collections themselves,
 * so callers fill them in place, while setters swap the whole reference. Calling reset throws all
 * of it away by pointing INSTANCE at a fresh object.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.model.ProcessModel;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class MigrationWizardContext {

	/**
	 * This field is public and not final. Because reset replaces this reference, code that kept
	 * the old instance in a field goes on reading the discarded settings, so look up INSTANCE each
	 * time it is needed.
	 */
	public static  MigrationWizardContext INSTANCE = new  MigrationWizardContext();
	
	private boolean projectExists;
	private boolean isSingle;
	private boolean isMulti;
	private boolean isSelective;
	private boolean isXpath1;
	private boolean isXpath2;
	private String bw5ProjectLoc;
	private String bw6ProjectLoc;
	private String javaProjectLoc;
	private String dtlLoc;
	private String xPathFunctionJarslLoc;
	private boolean singleXPathFunctionGroupProject;
	/**
	 * Collections start as empty lists and maps, not null, so callers can add to them at once. If
	 * a setter is given null, the matching getter then returns null.
	 */
	private List<String> selectedProcesses = new ArrayList<String>();
	private List<String> selectedServiceAgents = new ArrayList<String>();
	/**
	 * There is a getter but no setter, so this map only changes through the reference that
	 * getDtlSharedModuleMap returns.
	 */
	private HashMap<String, String> dtlSharedModuleMap = new HashMap<String, String>();
	private Map<String, Map<String, ProcessModel>> restServiceProcesses = new HashMap<String, Map<String, ProcessModel>>();
	private List<File> restJsonFiles = new ArrayList<File>();

	private boolean isWorkspaceLog;
	private String logFileLoc;
	private List<String> bw5MultiProjects = new ArrayList<String>();
	
	private RepoAgent repoAgent;
	private IProject project;
	private Composite composite;
	private AbstractResource rootAbstractResource;
	private String compositeFile;
	/**
	 * Read from the plugin each time an instance is built, so a reset picks up the current
	 * headless state again and drops any value set through setHeadLess.
	 */
	private boolean isHeadLess = XpdResourcesPlugin.isInHeadlessMode();
	private boolean migrateAsSharedModule;
	private ArrayList<ServiceAgentResource> seviceAgentResources = new ArrayList<ServiceAgentResource>();
	private boolean sharedModuleCheck;

	public boolean isSharedModuleCheck() {
		return sharedModuleCheck;
	}
	public void setSharedModuleCheck(boolean sharedModuleCheck) {
		this.sharedModuleCheck = sharedModuleCheck;
	}

	/**
	 * Acts on the static field, not on this object. The instance it is called on keeps its values,
	 * and only later reads of INSTANCE see the new default settings.
	 */
	public void reset(){
		INSTANCE = null;
		INSTANCE = new MigrationWizardContext();
	}
	public boolean isProjectExists() {
		return projectExists;
	}
	public void setProjectExists(boolean projectExists) {
		this.projectExists = projectExists;
	}
	public boolean isSingle() {
		return isSingle;
	}
	public void setSingle(boolean isSingle) {
		this.isSingle = isSingle;
	}
	public boolean isMulti() {
		return isMulti;
	}
	public void setMulti(boolean isMulti) {
		this.isMulti = isMulti;
	}
	public boolean isSelective() {
		return isSelective;
	}
	public void setSelective(boolean isSelective) {
		this.isSelective = isSelective;
	}
	public String getBw5ProjectLoc() {
		return bw5ProjectLoc;
	}
	
	public boolean isXpath1() {
		return isXpath1;
	}
	public void setXpath1(boolean isXpath1) {
		this.isXpath1 = isXpath1;
	}
	public boolean isXpath2() {
		return isXpath2;
	}
	public void setXpath2(boolean isXpath2) {
		this.isXpath2 = isXpath2;
	}
	public void setBw5ProjectLoc(String bw5ProjectLoc) {
		this.bw5ProjectLoc = bw5ProjectLoc;
	}
	public String getBw6ProjectLoc() {
		return bw6ProjectLoc;
	}
	public void setBw6ProjectLoc(String bw6ProjectLoc) {
		this.bw6ProjectLoc = bw6ProjectLoc;
	}
	public String getJavaProjectLoc() {
		return javaProjectLoc;
	}
	public void setJavaProjectLoc(String javaProjectLoc) {
		this.javaProjectLoc = javaProjectLoc;
	}
	/**
	 * Returns the live list, not a copy, so anything added to it is seen by every later reader of
	 * this context.
	 */
	public List<String> getSelectedProcesses() {
		return selectedProcesses;
	}
	public void setSelectedProcesses(List<String> selectedProcesses) {
		this.selectedProcesses = selectedProcesses;
	}
	public boolean isWorkspaceLog() {
		return isWorkspaceLog;
	}
	public void setWorkspaceLog(boolean isWorkspaceLog) {
		this.isWorkspaceLog = isWorkspaceLog;
	}
	public String getLogFileLoc() {
		return logFileLoc;
	}
	public void setLogFileLoc(String logFileLoc) {
		this.logFileLoc = logFileLoc;
	}
	public List<String> getBw5MultiProjects() {
		return bw5MultiProjects;
	}
	public void setBw5MultiProjects(List<String> bw6MultiProjects) {
		this.bw5MultiProjects = bw6MultiProjects;
	}
	public RepoAgent getRepoAgent() {
		return repoAgent;
	}
	public void setRepoAgent(RepoAgent repoAgent) {
		this.repoAgent = repoAgent;
	}
	public IProject getProject() {
		return project;
	}
	public void setProject(IProject project) {
		this.project = project;
	}
	public Composite getComposite() {
		return composite;
	}
	public void setComposite(Composite composite) {
		this.composite = composite;
	}
	public AbstractResource getRootAbstractResource() {
		return rootAbstractResource;
	}
	public void setRootAbstractResource(AbstractResource rootAbstractResource) {
		this.rootAbstractResource = rootAbstractResource;
	}
	public String getCompositeFile() {
		return compositeFile;
	}
	public void setCompositeFile(String compositeFile) {
		this.compositeFile = compositeFile;
	}
	public List<String> getSelectedServiceAgents() {
		return selectedServiceAgents;
	}
	public void setSelectedServiceAgents(List<String> selectedServiceAgents) {
		this.selectedServiceAgents = selectedServiceAgents;
	}
	public boolean isHeadLess() {
		return isHeadLess;
	}
	public void setHeadLess(boolean isHeadLess) {
		this.isHeadLess = isHeadLess;
	}
	public String getDtlLoc() {
		return dtlLoc;
	}
	public void setDtlLoc(String dtlLoc) {
		this.dtlLoc = dtlLoc;
	}
	public String getXPathFunctionJarslLoc() {
		return xPathFunctionJarslLoc;
	}
	public void setXPathFunctionJarslLoc(String xPathFunctionJarslLoc) {
		this.xPathFunctionJarslLoc = xPathFunctionJarslLoc;
	}
	
	public boolean isSingleXPathFunctionGroupProject() {
		return singleXPathFunctionGroupProject;
	}
	public void setSingleXPathFunctionGroupProject(boolean singleXPathFunctionGroupProject) {
		this.singleXPathFunctionGroupProject = singleXPathFunctionGroupProject;
	}
	
	public HashMap<String, String> getDtlSharedModuleMap() {
		return dtlSharedModuleMap;
	}
	public boolean isMigrateAsSharedModule() {
		return migrateAsSharedModule;
	}
	public void setMigrateAsSharedModule(boolean migrateAsSharedModule) {
		this.migrateAsSharedModule = migrateAsSharedModule;
	}
	/**
	 * The field is typed as ArrayList rather than List, so the setter only accepts an ArrayList.
	 * The getter hands back the stored list itself.
	 */
	public ArrayList<ServiceAgentResource> getSeviceAgentResources() {
		return seviceAgentResources;
	}
	public void setSeviceAgentResources(ArrayList<ServiceAgentResource> seviceAgentResources) {
		this.seviceAgentResources = seviceAgentResources;
	}
	/**
	 * Both the outer map and its inner maps are returned as stored. Nothing here creates an inner
	 * map for a key, so callers must put one in before adding ProcessModel entries under it.
	 */
	public Map<String, Map<String, ProcessModel>> getRestServiceProcesses() {
		return restServiceProcesses;
	}
	public void setRestServiceProcesses(Map<String, Map<String, ProcessModel>> map) {
		this.restServiceProcesses = map;
	}
	public List<File> getRestJsonFiles() {
		return restJsonFiles;
	}
	public void setRestJsonFiles(List<File> restJsonFiles) {
		this.restJsonFiles = restJsonFiles;
	}
}

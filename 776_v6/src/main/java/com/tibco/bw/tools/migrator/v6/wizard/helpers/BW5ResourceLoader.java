/*
 * Builds a tree of wizard resources from a BW5 project repository and records which processes and
 * service agents depend on which subprocesses. loadResources creates a synthetic top node and a
 * root for the project, then walk descends the repository directories, turning each directory into
 * a folder node and handing process and service agent files to handleProcess and handleService.
 * Those register each resource on its parent and in the root's child list and resource map, and
 * add call and service dependencies to the root's dependency map. A REST adapter found by
 * scanForCallProcess is parked on the root and consumed by processRestProcess right after, which
 * fills restServiceProcesses and restJsonFiles. removeEmpty then fills the display children so
 * that folders with no process below them stay hidden.
 */
package com.tibco.bw.tools.migrator.v6.wizard.helpers;

import com.tibco.ae.designerapi.NameConflictException;
import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.service.config.InterfaceImplConfig;
import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.OperationImplConfig;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.impl.WsOperationDefinition;
import com.tibco.bw.service.config.impl.WsServiceInterface;
import com.tibco.bw.service.config.impltype.bwpd.impl.DefaultBwOperationImplConfig;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.RestUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.ProcessInputOutput;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractProcessResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.FolderResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.MainProcessResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.ParentResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.ResourceType;
import com.tibco.bw.tools.migrator.v6.wizard.data.RootResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.ServiceAgentResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.SubProcessResource;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFile;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.ws.wsdl.WsOperation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.pde.internal.core.project.PDEProject;

public class BW5ResourceLoader {

    private RepoAgent repoAgent;
    private IProject project;
    /**
     * True only when a Studio project was given; it gates the existsInStudio and
     * existsServiceAgentInStudio checks so they never run against a null project.
     */
    private boolean checkForExisting = false;
    /**
     * Maps a DTL base file name to a shared module name; handleProcess skips imported processes
     * whose DTL maps to a non-empty module name.
     */
    private Map<String, String> dtl2SMMap;
    /**
     * Every service agent registered by handleService, in the order walk reached them.
     */
    private ArrayList<ServiceAgentResource> seviceAgentResources = new ArrayList<ServiceAgentResource>();
    /**
     * Keyed by the name of a process holding a REST adapter; each value maps names to the
     * subprocess models that adapter calls, as returned by RestUtils.getRestSubProcesses.
     */
    private Map<String, Map<String, ProcessModel>> restServiceProcesses = new HashMap<String, Map<String, ProcessModel>>();
    /**
     * JSON files built for REST processes; only non-null results of RestUtils.buildRestJson are
     * added.
     */
    private List<File> restJsonFiles = new ArrayList<File>();
    private IBw6MigrationContext context;

    public BW5ResourceLoader(RepoAgent repoAgent, IProject project, Map<String, String> dtl2SMMap, IBw6MigrationContext context) {
        this.repoAgent = repoAgent;
        this.project = project;
        this.checkForExisting = (project != null);
        this.dtl2SMMap = dtl2SMMap;
        this.context = context;
    }

    /**
     * @return the restServiceProcesses
     */
    public Map<String, Map<String, ProcessModel>> getRestServiceProcesses() {
        return restServiceProcesses;
    }

    /**
     * @param restServiceProcesses
     *        the restServiceProcesses to set
     */
    public void setRestServiceProcesses(Map<String, Map<String, ProcessModel>> restServiceProcesses) {
        this.restServiceProcesses = restServiceProcesses;
    }

    /**
     * Returns the synthetic Main node. It holds the project root when the repository top is a BW5
     * project and has no children otherwise. Returns null if setup itself throws; errors inside
     * walk are printed, and the partly built tree is still pruned and returned.
     */
    public AbstractResource loadResources() {
        try {
            VFile vFile = repoAgent.getVFileFactory().get("/");
            AbstractResource main = new ParentResource();
            main.setName("Main");
            main.setDisplayName("Display");
            main.setParentResource(null);
            main.setPath("");
            if (!BWProjectUtil.isBW5Project(vFile.getFullURI())){
                return main;
            }
            AbstractResource root = new RootResource();
            String bw5ProjectName = vFile.getName();
            root.setName(bw5ProjectName);
            root.setPath(vFile.getFullURI());
            root.setDisplayName(bw5ProjectName);
            root.setParentResource(main);
            // The root points to itself as root, and walk passes the same object down, so every
            // descendant shares one RootResource for its maps and lists.
            root.setRootResource((RootResource)root);
            root.setModelName("/");
            // Main's display list gets the root here directly, because removeEmpty starts at the
            // root and only fills display lists from the root downward.
            main.getChildren().add(root);
            main.getDisplayChildren().add(root);
            main.setRootResource((RootResource)root);
            try {
                if (vFile != null && vFile instanceof VFileDirectory) {
                    walk(vFile, root, (RootResource) root);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeEmpty(root);
            return main;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Nothing is removed from getChildren; this fills the display children instead. Every
     * non-folder child is shown, and a folder is shown and recursed into only when some descendant
     * is a process. For example, a folder holding only empty subfolders stays in children, never
     * appears in the display tree, and its own display list stays empty.
     */
    private void removeEmpty(AbstractResource parent) {
        for (AbstractResource resource : parent.getChildren()) {
            if (resource.getType() == ResourceType.FOLDER) {
                if (containsChildProcess(resource)) {
                    parent.getDisplayChildren().add(resource);
                    removeEmpty(resource);
                }
            } else {
                parent.getDisplayChildren().add(resource);
            }
        }
    }

    /**
     * True if the resource is itself a process or any descendant is; the search stops at the first
     * hit.
     */
    private boolean containsChildProcess(AbstractResource resource) {
        if (resource instanceof AbstractProcessResource) {
            return true;
        }
        for (AbstractResource child : resource.getChildren()) {
            if (containsChildProcess(child))
                return true;
        }
        return false;
    }

    /**
     * Depth first. Every directory becomes a FolderResource even if empty, and pruning is left to
     * removeEmpty. Only ".process" files and ".serviceagent" files that pass isServiceAgent are
     * loaded; other files are ignored. An exception loading one process or service agent skips
     * only that file; any other exception stops the rest of this directory but not the caller's
     * siblings.
     */
    public void walk(VFile root, AbstractResource parent, RootResource rootResource) {
        try {
            Iterator<?> itChildren = ((VFileDirectory) root).getChildren();
            while(itChildren.hasNext()) {
                VFile f = (VFile) itChildren.next();
                if (f instanceof VFileDirectory) {
                    AbstractResource resource = new FolderResource();
                    resource.setPath(f.getFullURI());
                    resource.setName(f.getName());
                    resource.setDisplayName(f.getName());
                    parent.getChildren().add(resource);
                    resource.setParentResource(parent);
                    resource.setRootResource(rootResource);
                    // modelName takes the repository-relative URI while path takes the full URI;
                    // handleProcess and handleService key the root's resource map and dependency
                    // map by the relative form.
                    String relative = f.getURI();
                    resource.setModelName(relative);

                    walk(f, resource, rootResource);
                } else if (FileUtils.getExtension(f.getName()).equals("process")) { 
                	try {
                		handleProcess(f, root, parent, rootResource);
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }else if(FileUtils.getExtension(f.getName()).equals("serviceagent") && MigrationUtils.isServiceAgent(f.getFullURI())){
                	try {
                		handleService(f, root, parent, rootResource);
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }
            }           
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    
	/**
	 * Turns one process file into a SubProcessResource or a MainProcessResource and links it into
	 * the tree; the root parameter is not read. It returns without adding anything when no model
	 * is found or when the process comes from a mapped shared module.
	 */
	private void handleProcess(VFile f, VFile root, AbstractResource parent, RootResource rootResource) {
		ProcessModel model = fetchProcessModel(f.getURI());
		if (model == null) {
			return;
		}
		if (f instanceof ImportVFile) { //Check if the process is from imported shared module, if so do not display	
			// An imported process is hidden only when its DTL name is non-empty and that name,
			// reduced to its file name without extension, maps to a non-empty module in dtl2SMMap;
			// imports with no mapping load like local processes.
			if (!((ImportVFile)f).getDTLName().isEmpty()) {
				String dtlName = FileUtils.getFileNameWithoutExtn( new File(((ImportVFile)f).getDTLName()).getName() );
				String sharedModuleName = dtl2SMMap.get(dtlName);
				if (sharedModuleName != null && !sharedModuleName.isEmpty()) {
					return;
				}
			}
		}
		// The report is built before classification because both isSubprocess and
		// getProcessInputOutput read it.
		ProcessReport processReport = new ProcessReport(model,
				this.getClass().getClassLoader(), repoAgent, 1, true);
		AbstractResource resource = null;
		ProcessInputOutput io = null;
		if (MigrationUtils.isSubprocess(processReport)) {
			resource = new SubProcessResource();
			io = getProcessInputOutput(processReport);
		} else {
			resource = new MainProcessResource();
			// Main processes get empty input and output schema strings.
			io = new ProcessInputOutput("", "");
		}

		((AbstractProcessResource) resource).setModel(model);
		resource.setPath(f.toString());
		resource.setName(f.getName());
		resource.setDisplayName(FileUtils.getFileNameWithoutExtn(f
				.getName()));
		resource.setModelName(f.getURI());
		// The Studio lookup relies on the model name set just above.
		if (this.checkForExisting && existsInStudio(resource)) {
			resource.setExistsInStudio(true);
		}
		resource.setProcessIO(io);
		resource.setParentResource(parent);
		parent.getChildren().add(resource);
		resource.setRootResource(rootResource);
		rootResource.getAllChildList().add(resource);
		// put replaces any earlier resource under the same URI, while getAllChildList keeps every
		// added resource.
		rootResource.getResourceMap().put(f.getURI(), resource);
		// scanForCallProcess must run before processRestProcess, because it records any REST
		// adapter on the root and processRestProcess then reads and clears it.
		scanForCallProcess(processReport, rootResource, f.getURI());
		if(resource instanceof SubProcessResource){
			// Only subprocesses are indexed by their input and output schemas.
			rootResource.addToProcessSchemaMap(io, resource);
		}
		processRestProcess(processReport, rootResource, f.getURI());
	}

	/**
	 * Does nothing unless scanForCallProcess left a REST activity on the root. The activity is
	 * cleared first so it cannot be attributed to the next process walked. Each called subprocess
	 * becomes a non-dynamic dependency of modelName and is added to any set already there.
	 */
	private void processRestProcess(ProcessReport processReport, RootResource rootResource, String modelName) {
        ActivityReport areport = rootResource.getRestActivity();
        if (areport != null) {
                rootResource.setRestActivity(null);
            Map<String, ProcessModel> calledProcessModels = RestUtils.getRestSubProcesses(context, processReport, areport);
            // Keyed by the report name rather than the URI; put replaces any earlier entry under
            // that name.
            this.restServiceProcesses.put(processReport.getName(), calledProcessModels);
                for (java.util.Map.Entry<String, ProcessModel> entry : calledProcessModels.entrySet()) {
                    ProcessModel subprocess = entry.getValue();
                    String dependantName = subprocess.getName();
                    RootResource.ProcessDependency dep = new RootResource.ProcessDependency(dependantName, false);
                    Set<RootResource.ProcessDependency> dependants = rootResource.getDependencyMap().get(modelName);
                    if (dependants == null) {
                        dependants = new LinkedHashSet<RootResource.ProcessDependency>();
                        dependants.add(dep);
                        rootResource.getDependencyMap().put(modelName, dependants);
                    } else {
                        dependants.add(dep);
                    }
                }
                File jsonFile = RestUtils.buildRestJson(context, rootResource, processReport, areport, modelName, calledProcessModels);
                if (jsonFile != null) {
                    restJsonFiles.add(jsonFile);
                }
        }		
	}

	/**
	 * Matches runs of two or more forward slashes. Inside the character class the escaped slash is
	 * just '/', so backslashes are not matched.
	 */
	static Pattern duplicateFileDelimitersPattern = Pattern.compile("[\\/]{2,}");

	/**
	 * Tries an exact lookup first. If Engine.getModel returns null, it scans all loaded models and
	 * compares each name after collapsing slash runs; for example, a model named /Proc//A.process
	 * matches the URI /Proc/A.process. Returns the first match, or null when none matches.
	 */
	private ProcessModel fetchProcessModel(String uri) {
		ProcessModel model = Engine.getModel(uri);
		if (model != null) {
			return model;
		}
		Vector models = Engine.getModels();
		for (int i = 0; i < models.size(); i++) {
			ProcessModel pm = (ProcessModel) models.get(i);
			if (pm != null) {
				Matcher m = duplicateFileDelimitersPattern.matcher(pm.getName());
                String filterName = m.replaceAll("/");
                if (filterName.equals(uri)) {
                	return pm;
                }
			}
		}
		return null;
	}

	/**
	 * Builds the subprocess signature from the start activity's output term and the end activity's
	 * input term. A term with a namespace becomes {namespace}name. Without a namespace, the
	 * model's input or output type is serialized and flattened by cleanUp, and a null term leaves
	 * an empty string. Both reports are dereferenced without a null check, so the start and end
	 * activities must exist.
	 */
	private ProcessInputOutput getProcessInputOutput(ProcessReport processReport) {
		String start = processReport.getStartActivityName();
		String end = processReport.getEndActivityName();
		String inputSchema = "";
		String outputSchema = "";
		ActivityReport startReport = processReport.getActivity(start);
		ActivityReport endReport = processReport.getActivity(end);
		SmParticleTerm startTerm = startReport.getActivity().getOutputTerm();
		SmParticleTerm endTerm = endReport.getActivity().getInputTerm();
		if (startTerm != null) {
			if (startTerm.getNamespace() != null) {
				inputSchema = "{" + startTerm.getNamespace() + "}" + startTerm.getName();
			} else {
				XiNode startNode = processReport.getProcessModel().getInputType().getNode();
				if (startNode != null) {
					inputSchema = cleanUp(XiSerializer.serialize(startNode));
				}
			}
		}

		if (endTerm != null) {
			if (endTerm.getNamespace() != null) {
				outputSchema = "{" + endTerm.getNamespace() + "}" + endTerm.getName();
			} else {
				XiNode endNode = processReport.getProcessModel().getOutputType().getNode();
				if (endNode != null) {
					outputSchema = cleanUp(XiSerializer.serialize(endNode));
				}
			}
		}
		ProcessInputOutput ip = new ProcessInputOutput(inputSchema, outputSchema);
		return ip;
	}

	/**
	 * Trims each line and joins the lines with no separator, so the lines '<a>', '  <b/>', '</a>'
	 * become '<a><b/></a>'. If every line is blank, it returns the input trimmed. An IOException
	 * is rethrown as an unchecked exception.
	 */
	public String cleanUp(String xml) {
		BufferedReader reader = new BufferedReader(new StringReader(xml));
		StringBuilder result = new StringBuilder();
		try {
		  String line;
		  while ((line = reader.readLine()) != null) {
		    result.append(line.trim());
		  }
		} catch (IOException e) {
		  throw new RuntimeException(e);
		}
		if (result.length() > 0) {
			return result.toString();
		} else {
			return xml.trim();
		}
	}

	/**
	 * Registers a service agent the way handleProcess registers a process, but it uses the full
	 * URI as the path and the file name with its extension as the display name. It then collects
	 * the processes that the agent's operations point to.
	 */
	private void handleService(VFile f, VFile root, AbstractResource parent, RootResource rootResource) {
		String relative = f.getURI();
		AbstractResource resource = new ServiceAgentResource();
		resource.setPath(f.getFullURI());
		resource.setName(f.getName());
		resource.setDisplayName(f.getName());
		resource.setModelName(relative);
		if (this.checkForExisting && existsServiceAgentInStudio(resource)) {
			resource.setExistsInStudio(true);
		}
		resource.setParentResource(parent);
		parent.getChildren().add(resource);
		resource.setRootResource(rootResource);
		rootResource.getAllChildList().add(resource);
		rootResource.getResourceMap().put(relative, resource);
		this.seviceAgentResources.add((ServiceAgentResource) resource);
		scanForServiceDependants(f, root, parent, rootResource, (ServiceAgentResource) resource);
	}

	/**
	 * Records, under the agent's model name, each process that implements a WSDL operation through
	 * the default BW implementation. The dependency set is created and stored before the loop, so
	 * an agent with no such operations still gets an empty entry. Returns early, adding nothing,
	 * if the service definition, configuration or interface collection is null.
	 */
	private void scanForServiceDependants(VFile f, VFile root, AbstractResource parent, RootResource rootResource, ServiceAgentResource resource) {
		ServiceDefinition serviceDef = (ServiceDefinition) MigrationUtils.createBWSharedResource(null, f.getFullURI());
		if (serviceDef == null) {
			return;
		}
		try{
			// On a name conflict the definition keeps its previous name.
			serviceDef.setName(resource.getDisplayName());
		} catch(NameConflictException e) {
			//Do Nothing
		}
		ServiceConfiguration serviceConfig = Bw6MigratorUtils.createServiceConfig(repoAgent, serviceDef);
		if (serviceConfig == null) {
			return;
		}
		Collection interfaces = serviceConfig.getInterfaces();
		if (interfaces == null) {
			return;
		}
		Iterator iter = interfaces.iterator();
		Set<RootResource.ProcessDependency> dependants = rootResource.getDependencyMap().get(resource.getModelName());
		if (dependants == null) {
			dependants = new LinkedHashSet<RootResource.ProcessDependency>();
			rootResource.getDependencyMap().put(resource.getModelName(), dependants);
		}
		while (iter.hasNext()) {
			ServiceInterface serviceInterface = (ServiceInterface)iter.next();
			// Only WSDL-based interfaces are inspected; other interface kinds add no dependencies.
			if(serviceInterface instanceof WsServiceInterface){
				//WSDL WS impl
				WsServiceInterface wsServiceInterface = (WsServiceInterface)serviceInterface;
				InterfaceImplConfig wsServiceInterfaceImpl = serviceConfig.getInterfaceImplementation(wsServiceInterface);
				wsServiceInterface.getPortType();
				Iterator operations = wsServiceInterface.getOperations();
				while(operations.hasNext()){
				    OperationDefinition wsServiceOpDef = (OperationDefinition)operations.next();
				    WsOperationDefinition wsOpDef = (WsOperationDefinition)wsServiceOpDef;
				    WsOperation wsOp = wsOpDef.getOperation();
				    OperationImplConfig opImplConfig =  wsServiceInterfaceImpl.getOperationImplementation(wsOp.getLocalName());
				    String processPath = "";
				    // Operations with any other implementation type add nothing.
				    if(opImplConfig instanceof DefaultBwOperationImplConfig){
				        //Specify default BW implementation
				        DefaultBwOperationImplConfig defaultOpImplConfig = (DefaultBwOperationImplConfig)opImplConfig;
				        processPath = defaultOpImplConfig.getProcessDefinitionName();
				        // The definition name loses its first character, so /Proc/Impl.process is
				        // stored as Proc/Impl.process, and these dependencies are marked
				        // non-dynamic.
				        dependants.add(new RootResource.ProcessDependency(processPath.substring(1), false));
				    }   
				}
			}
		}
	}

	/**
	 * Walks every activity and recurses into groups with the same modelName, so calls inside a
	 * group count as dependencies of the enclosing process. Each Call Process activity with a
	 * target model adds a dependency on that model's name. A REST adapter activity is stored on
	 * the root, and if several are visited the last one wins.
	 */
	private void scanForCallProcess(ProcessReport processReport, RootResource rootResource, String modelName) {
		String[] activites = processReport.getActivities();
		for (String activity : activites) {
			ActivityReport report = processReport.getActivity(activity);
			if (report != null && report.getActivityDefinition() != null && report.getActivityDefinition().getResourceType() != null) {
                            if (report != null && report.getActivityDefinition() != null && report.getActivityDefinition().getResourceType() != null && (Object) report.getActivityDefinition() instanceof GroupDefinition) {
                                ProcessReport groupReport = report.getGroupReport();
                                scanForCallProcess(groupReport, rootResource, modelName);
                            }
                            if (report != null && report.getActivityDefinition() != null && report.getActivityDefinition().getResourceType() != null) {
			    		if (report.getActivityDefinition().getResourceType().equals("ae.process.subprocess")) {
			    			CallProcessActivity callProcess = (CallProcessActivity) report.getActivity();
			    			if (callProcess != null && callProcess.getPm() != null) {
			    				String dependantName = callProcess.getPm().getName();
			    				ExpandedName xpath = ExpandedName.makeName("processNameXPath");
			    				String dynamicProcessText = XiChild.getString(callProcess.getConfigParms(),xpath);
			    				// A processNameXPath value of blanks gives false; any non-blank
			    				// expression marks the call dynamic.
			    				boolean isDynamic = (dynamicProcessText != null && !dynamicProcessText.trim().isEmpty());
			    				RootResource.ProcessDependency dep = new RootResource.ProcessDependency(dependantName, isDynamic);
			    				Set<RootResource.ProcessDependency> dependants = rootResource.getDependencyMap().get(modelName);
			    				if (dependants == null) {
			    					dependants = new LinkedHashSet<RootResource.ProcessDependency>();
			    					dependants.add(dep);
			    					rootResource.getDependencyMap().put(modelName, dependants);
			    				} else {
			    					dependants.add(dep);
			    				}
			    			}
			    		}
                            }
                            if (report != null && report.getActivityDefinition() != null && report.getActivityDefinition().getResourceType() != null) {
			    		if (report.getActivityDefinition().getResourceType().equals("rest.activities.RestAdapter")) {
			    	        rootResource.setRestActivity(report);
			    		}
                            }
			}
		}
	}

	/**
	 * Maps the process URI to the .bwp path Studio would use and checks for that file in the
	 * project's bundle. For example, /Proc/A.process becomes /Proc/A, is made NCName-compliant,
	 * and gains .bwp. The model name must contain .process; every process reaching here passed
	 * walk's process extension check.
	 */
	private boolean existsInStudio(AbstractResource resource) {
		String name = resource.getModelName();
		name = name.substring(0, name.lastIndexOf(".process"));
		name = NCNameUtils.makeFilePathNCNameCompliant(name) + ".bwp";
		IFile file = PDEProject.getBundleRelativeFile(this.project, new Path(name));
		if (file != null && file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Same check for a service agent: the .serviceagent text is removed, with replaceAll treating
	 * it as a regex, and then the name is made NCName-compliant and .bwp is appended.
	 */
	private boolean existsServiceAgentInStudio(AbstractResource resource) {
		String name = resource.getModelName().replaceAll(".serviceagent", "");
		name = NCNameUtils.makeFilePathNCNameCompliant(name) + ".bwp";
		IFile file = PDEProject.getBundleRelativeFile(this.project, new Path(name));
		if (file != null && file.exists()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the live list held by this loader, not a copy.
	 */
	public ArrayList<ServiceAgentResource> getSeviceAgentResources() {
		return seviceAgentResources;
	}

	/**
	 * @return the restJsonFiles
	 */
	public List<File> getRestJsonFiles() {
		return restJsonFiles;
	}

	/**
	 * @param restJsonFiles the restJsonFiles to set
	 */
	public void setRestJsonFiles(List<File> restJsonFiles) {
		this.restJsonFiles = restJsonFiles;
	}
}

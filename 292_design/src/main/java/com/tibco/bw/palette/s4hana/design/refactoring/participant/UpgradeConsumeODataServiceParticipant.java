/*
 * Upgrades ConsumeOData activity configurations in the selected workspace projects to the
 * service-node and operation form. For each project, createChange walks every process and
 * activity. For each ConsumeOData activity whose shared connection uses Basic Authentication, it
 * regenerates the service schema from the OData metadata. It then rewrites the operation, service
 * node and input binding inside a recorded command and saves the process. Schemas are collected
 * per project by target namespace and their namespaces are rewritten after that project's
 * processes are handled; a timestamped report listing the touched activities is then written at
 * the project root.
 */
package com.tibco.bw.palette.s4hana.design.refactoring.participant;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.participant.AbstractBWProjectsRefactoringParticipant;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.ConnectionFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.ConnectionInfo;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.PrivateConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.ODataAPIManager;
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.ServiceParameter;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

@SuppressWarnings("restriction")
public class UpgradeConsumeODataServiceParticipant extends AbstractBWProjectsRefactoringParticipant {

  
	/**
	 * Label shared by the root composite change, getName and getDescription.
	 */
	private String name = "Upgrade SAP S4HANA Plugin Configuration to Current Version";

	@Override
	protected int getType() {
		return 0;
	}

	@Override
	public Change createChange(IProgressMonitor monitor)
			throws CoreException, OperationCanceledException {

		// Nothing is ever added to this composite; every edit below is executed and saved
		// directly, so the returned change only carries the label.
		CompositeChange rootChange = new CompositeChange(name);
		List<IProject> projects = null;
		// A null or empty selection yields an empty project list, and the loop below then does
		// nothing.
		IStructuredSelection selection = getArguments().getSelection();
        projects = getSelectedProjects(selection);
        // One list is reused across projects and cleared at the start of each, so each report
        // lists only that project's activities.
        List<LogEntry> logs = new ArrayList<LogEntry>();
        IProject project;
        Iterator<IProject> iterator = projects.iterator();
      
        while(iterator.hasNext()) {
        	
        	logs.clear();
        	// Per-project map from a loaded schema's target namespace to that schema and its old
        	// and new namespaces; filled during the activity walk and applied after it.
        	Map<String, SchemaEntity> entityByTargetNamespace = new HashMap<String, SchemaEntity>();
            
            
            project = iterator.next();

			List<Process> processes = BWCompositeHelper.INSTANCE.getProcesses(project);
			
			// Namespaces whose schema file was already regenerated in this project, so a service
			// used by several activities is fetched only once.
			List<String> processedNamespaces = new ArrayList<String>();
			
			for(Process process : processes) {

				List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
				
				for(Activity activity : activities) {
					
					// Only extension activities carry a configuration, and the default EMF config
					// object must be a ConsumeODataImpl for the activity to be upgraded.
					if(activity instanceof ActivityExtension) {
					
						Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
	
						if(config != null) {
							
							EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
							
							if(object instanceof ConsumeODataImpl) {
								
								ConsumeOData consumeOData = (ConsumeOData)object;
									
								String connReference = consumeOData.getConnectionReference();
								
		            			// The connection reference names a process property whose default
		            			// value names the shared resource; that resource's configuration
		            			// is cast to the S4hana connection model.
		            			ProcessProperty property = ModelHelper.INSTANCE.getProperty(consumeOData, connReference);
							
		            			EObject srObject = ModelHelper.INSTANCE.getNamedResource(consumeOData, property.getDefaultValue());
		        		         
		            			NamedResource srResource = (NamedResource) srObject;

		            			S4Connection srConnection = (S4Connection) srResource.getConfiguration();
		            					   
		            			String authType = srConnection.getAuthType();
		            			

					            // Only connections with Basic Authentication are upgraded;
					            // activities on any other auth type are skipped and not logged.
					            if (authType.equals("Basic Authentication")) {
	
					            	
					              	ConnectionInfo info = ConnectionFactory.createConnection(srConnection);
	
					              	// When the connection cannot be created, its error is shown in
					              	// a dialog and the whole run stops here. The current project
					              	// gets no schema namespace update and no report, while earlier
					              	// projects already got theirs.
					              	if((info.getErrorMessage() != null) && (info.getErrorMessage() != null)) {
					    
					              		Shell shell = PlatformUI.createDisplay().getActiveShell();
										MessageDialog.openError(shell, "", info.getErrorMessage());
					              		return rootChange;
					              	}
					              
					              	Connection connection = info.getConnection();
					              	String serviceName = consumeOData.getServiceName();
					              	ODataAPIManager apiManager = new ODataAPIManager(info.getConnection());
					              	String operation = consumeOData.getOperation();
					              	String serviceNode = consumeOData.getServiceNode();
					              	// Namespace the old generated schema used: the base prefix
					              	// followed directly by the service name. It is the text
					              	// replaced in the input binding and the old namespace recorded
					              	// for the schema.
					              	String rawTargeNamespace = "http://www.tibco.com/xmlns/s4hanaconnection/" + serviceName;
					              	
					              	// The system type decides the metadata URL, the new namespace
					              	// and the schema folder; the default branch leaves the URL
					              	// empty, the namespace as the bare prefix and no schema file.
					              	SystemType currentSystemType = apiManager.getCurrentSystemType();
					              
					              	String metadataUrl = "";
					            	String namespace = "http://www.tibco.com/xmlns/s4hanaconnection/";
	
					            	IFile schemaFile = null;
					            	IPath schemaPath = null;
									
					            	File rawFile = null;
					            	
				            		switch(currentSystemType) {
					              
				            			case PRIVATE:
	
					              		PrivateConnection con = (PrivateConnection)connection;
	
					              		String connectionId = con.getConnectionId();
					              		
					              		// A private connection without an id uses the Repo folder
					              		// and namespace segment, like the cloud cases.
					              		if(connectionId == null) {
					                
					              			connectionId = "Repo";
					              		}
	
					              		// Example: connection id C1 and service S give namespace
					              		// prefix + C1/S and schema file Schemas/.S4hana/C1/S.xsd;
					              		// the URL joins host, port and request URL, then
					              		// sap/S/$metadata.
					              		metadataUrl = con.getPrivateHostName() + ":" + con.getPrivatePort() + 
					                        con.getPrivateRequestUrl() + "sap/" + serviceName + "/$metadata";
					              		namespace = namespace + connectionId + "/" + serviceName;
					              		IFolder connIdfolder = project.getFolder("Schemas/.S4hana/" + connectionId);
					              		schemaFile = connIdfolder.getFile(serviceName + ".xsd");
					              		schemaPath = schemaFile.getLocation();
					              		
					              		break;
	
					            		// SANDBOX has no body of its own and falls through to
					            		// PUBLIC; the tenant type string, not the system type,
					            		// picks the fixed sandbox URL.
					            		case SANDBOX:
	
					            		case PUBLIC:
	
					            			if(srConnection.getTenantType().equals("Sandbox")) {		              
					          
					            				metadataUrl = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap/" + serviceName + "/$metadata";
					            			} else {
	
					            				String cloudServiceUrl = connection.getUrl();
	
					            				// A trailing slash is ensured so the service name is
					            				// not glued to the last path segment, e.g. base URL
					            				// x becomes x/S/$metadata for service S.
					            				if(!cloudServiceUrl.endsWith("/")) {
					            					cloudServiceUrl = cloudServiceUrl + "/";
					            				}
	
					            				metadataUrl = cloudServiceUrl + serviceName + "/$metadata";
					            			}
	
					            			namespace = namespace + "Repo" + "/" + serviceName;
					            			IFolder repoFolder = project.getFolder("Schemas/.S4hana/Repo");
					            			schemaFile = repoFolder.getFile(serviceName + ".xsd");
					            			schemaPath = schemaFile.getLocation();
											
					            			break;
	            			
					            		default:
					            			break;
					              }
				            		
				              // Each namespace's schema is regenerated once per project: the old
				              // file is deleted first, then saveServiceSchema is called with the
				              // metadata URL and that file. If the file has no local location,
				              // rawFile is passed as null.
				              if(!processedNamespaces.contains(namespace)) {
				            	
				            	  	if(schemaPath != null) {
				            	  		rawFile = schemaPath.toFile();
				            	  		rawFile.delete();
				            	  	}
				            	  	apiManager.saveServiceSchema(metadataUrl, serviceName, rawFile, null, null, false);
				            	  	processedNamespaces.add(namespace);
				              }
				              
				              
				              XSDSchema schema = null;
				              
				              try {
				            	    
				            	    // A new resource set has no cached resources, so the schema is
				            	    // read as it now is on disk after the regeneration; the
				            	    // platform resource URI is built from the workspace path.
				            	    ResourceSet resourceSet = new ResourceSetImpl();
									String schemaUri = "platform:/resource" + schemaFile.getFullPath();
									XSDResourceImpl xsdResource = (XSDResourceImpl)resourceSet.getResource(URI.createURI(schemaUri), true);
									schema = xsdResource.getSchema();
				            	    
								} catch (Exception e) {
									e.printStackTrace();
									// A schema load failure ends the run with an error; the
									// remaining activities and projects are not upgraded.
									throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), e.getMessage(), e));
								}
				            	  
				              // Final copy so the anonymous command below can capture the
				              // namespace.
				              final String newTargetNamespace = namespace;
				              
				              // Raw node information for this service node supplies the new node
				              // name and, for GET, decides between a single-entity and a
				              // collection read.
				              ServiceParameter parameter = apiManager.getRawServiceNode(metadataUrl, serviceNode);
				              
				              // Model edits have to run as a recorded command on the activity's
				              // transactional editing domain.
				              TransactionalEditingDomain editingDomain =  (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(consumeOData);
								
								// An anonymous class cannot assign a local variable, so a one-slot
								// array carries any exception out of doExecute, to be rethrown
								// after the command runs.
								final Exception[] editError = new Exception[1];
								RecordingCommand cmd = new RecordingCommand(editingDomain) {
									
									@Override
									protected void doExecute() {
										
										try {
										 
											// An operation with no matching suffix is left as it
											// was, with its service node and input binding.
											String newOperation = "";
											
											// Old operation names end in a verb suffix: _GET
											// becomes GetSingle when the node uses a key and
											// GetCollection otherwise, while _POST, _PATCH and
											// _DELETE map to Post, Patch and Delete.
											if(operation.endsWith("_GET")) {
												
												if(parameter.isUseKey()) {
													newOperation = "GetSingle";
												} else {
													newOperation = "GetCollection";
												}
											} else if(operation.endsWith("_POST")) {
												newOperation = "Post";
											} else if(operation.endsWith("_PATCH")) {
												newOperation = "Patch";
											} else if(operation.endsWith("_DELETE")) {
												newOperation = "Delete";
											}
												
											if(!newOperation.isEmpty()) {
												
												consumeOData.setServiceNode(parameter.getRawServiceNode());
												consumeOData.setOperation(newOperation);
												
												// The old input element is the old operation plus
												// _Parameters; the new one is the raw node, the new
												// operation and Request. Example: operation A_GET,
												// raw node A and no key turn A_GET_Parameters into
												// A_GetCollectionRequest.
												String inputElementName = operation + "_Parameters";
												String newInputElementName = parameter.getRawServiceNode() + "_" + newOperation + "Request";
												String newText;
												
												// The old namespace in the binding text is swapped
												// for the new one before the element rename, and the
												// result is stored as the activity's input binding.
												String text = ((ActivityExtension)activity).getInputDataBinding().getText();
												
												if(text.contains(rawTargeNamespace)) {
													text = text.replace(rawTargeNamespace, newTargetNamespace);
												}
												
												newText = text.replace(inputElementName, newInputElementName);
					    						ModelHelper.INSTANCE.setInputBinding(activity, newText, newText);
												
											}
											
										} catch (Exception e) {
					    					// A failure is printed and passed on once the command
					    					// completes.
					    					e.printStackTrace();
					    					editError[0] = e;
					    				}
										
									}
									
								};
								
								// Executing on the command stack applies the edits; any exception
								// captured inside is rethrown afterwards as an error status, which
								// ends the run.
								editingDomain.getCommandStack().execute(cmd);
								if(editError[0] != null) {
									throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), editError[0].getMessage(), editError[0]));
								}
								// The activity report is refreshed from the edited model, then the
								// working copy is saved so the change reaches disk; a save failure
								// also ends the run.
								ModelHelper.INSTANCE.updateActivityReport(activity);
								try {
									WorkingCopyUtil.getWorkingCopyFor(consumeOData).save();
								} catch (IOException e) {
									e.printStackTrace();
									throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), e.getMessage(), e));
								}
								
								// Only the first schema seen for each target namespace is kept
								// with its old and new namespaces; later activities of the same
								// service reuse that entry.
								String tns = schema.getTargetNamespace();
								
								if(!entityByTargetNamespace.containsKey(tns)) {
								
									SchemaEntity entity = new SchemaEntity();
									entity.setSchema(schema);
									entity.setOldNamespace(rawTargeNamespace);
									entity.setNewNamespace(newTargetNamespace);
									
									entityByTargetNamespace.put(tns, entity);
								}
								
								// Every Basic Authentication ConsumeOData activity that gets this
								// far is logged, including ones left unchanged because their
								// operation had no recognized suffix.
								LogEntry entry = new LogEntry();
								entry.setProjectName(project.getName());
								entry.setProcessName(process.getName());
								entry.setActivityName(activity.getName());
								entry.setServiceName(serviceName);
								
								logs.add(entry);
								
					            }
	                    }
	                }
	                }
				}
				
		}
        
        
        // After all processes of the project are handled, each collected schema has its old
        // namespace rewritten to the new one, once per target namespace.
        Iterator<Map.Entry<String, SchemaEntity>> iterator2 = entityByTargetNamespace.entrySet().iterator();
        while (iterator2.hasNext()) {
			
        	Map.Entry<String, SchemaEntity> entry = iterator2.next();
			
        	SchemaEntity entity = entry.getValue();
        	
        	ModelHelper.INSTANCE.updateSchemaNamespace(entity.getSchema(), entity.getOldNamespace(), entity.getNewNamespace());
		}
        
        
        LocalDateTime now = LocalDateTime.now();
		// The millisecond timestamp gives each run's report a distinct name,
		// s4hana_refactor_<project>_<timestamp>.txt, at the project root.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSS");
		String formatNow = now.format(formatter);
		String reportFileName = "s4hana_refactor_" + project.getName() + "_" + formatNow + ".txt";
		IFile ifile = project.getFile(reportFileName);
        
        // No report file is created when no activity in this project was logged.
        if(logs.size() > 0) {
        	
        	Iterator<LogEntry> iter = logs.iterator();
        	
			while(iter.hasNext()) {
				
				LogEntry entry = iter.next();
				
				// One line per activity, e.g. Project: P, Process: Q, Activity: R, Service Name:
				// S, ending with the platform line separator.
				String str = String.format("Project: %s, Process: %s, Activity: %s, Service Name: %s%n", entry.getProjectName(), entry.getProcessName(), entry.getActivityName(), entry.getServiceName());
			    
				// getBytes encodes with the platform default charset.
				InputStream inputStream = new ByteArrayInputStream(str.getBytes());
			    
			    
			    // The first entry creates the file and later entries append to it, with force set
			    // and local history kept.
			    if (ifile.exists()) {
			    			    	
			    	ifile.appendContents(inputStream, true, true, null);
			    } else {
			    	ifile.create(inputStream, true, null);
			    } 
			}
			
		    
        }
        
        
        }

		return rootChange;
	}



	/**
	 * The name and the description both return the same fixed label.
	 */
	public String getName() {
		return name;
	}

	public String getDescription() {
		return name;
	}

	


	/*
	 * This method is used to get the list of selected item either application project or general project
	 */
	private List<IProject> getSelectedProjects(IStructuredSelection selection) {

		// Plain projects are kept in selection order without duplicates; projects with the BW
		// design nature are held apart and appended after them, so they are processed last.
		List<IProject> selectedProjects = new ArrayList<>();
		List<IProject> selectedApplicationProjects = new ArrayList<>();

		// Elements that are not projects are ignored, and a null or empty selection returns an
		// empty list.
		if (selection != null && !selection.isEmpty()) {
			for (Iterator<?> iterator = selection.iterator(); iterator.hasNext();) {
				Object element = iterator.next();
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					// If the nature check throws, as it does for a closed project, the error is
					// printed and the project is treated as a plain one.
					try {
						if (project.hasNature("com.tibco.bw.design.bwNature")) {
							selectedApplicationProjects.add(project);
							continue;
						}
					} catch (CoreException e) {
						e.printStackTrace();
					}
					if (!selectedProjects.contains(project)) {
						selectedProjects.add(project);
					}
				}
			}
			if (!selectedApplicationProjects.isEmpty()) {
				selectedProjects.addAll(selectedApplicationProjects);
			}
		} else {
			return selectedProjects;
		}
		return selectedProjects;
	}

	

}

/*
 * Upgrades SAP SuccessFactors Consume OData activities in the selected projects to the current
 * configuration, applying and saving each edit while the refactoring change is built. For each
 * activity it buffers the connection's OData metadata and matches the configured root service node
 * to a service. It writes a new XSD for that service and rewrites the XSD's target namespace, then
 * changes the activity's service fields, operation and input binding inside a recorded command.
 * After a project's processes are handled, the queued old XSD files are deleted and imports of the
 * old service namespaces are stripped from the .bwp files under Processes. A timestamped text
 * report then lists each upgraded activity, and a failure while upgrading an activity stops the
 * run with a CoreException.
 */
package com.tibco.bw.palette.successfactors.design.refactoring.participant;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.participant.AbstractBWProjectsRefactoringParticipant;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.s4hana.design.refactoring.participant.LogEntry;
import com.tibco.bw.palette.successfactors.design.util.SFXsdUtil;
import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.impl.ConsumeODataImpl;
import com.tibco.bw.sharedresource.sapsaasconnection.design.connection.SuccessfactorConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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

import org.apache.commons.io.IOUtils;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.impl.ProcessImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;

/**
 * Acts as a projects refactoring participant whose returned change is only a named container,
 * because all the work is done and saved inside createChange.
 */
public class UpgradeConsumeODataServiceParticipant extends AbstractBWProjectsRefactoringParticipant {

	/**
	 * Used as the title of the returned composite change and as both the name and the description
	 * of this participant.
	 */
	private String name = "Upgrade SAP Successfactors Plugin Configuration to Current Version";

	protected int getType() { return 0; }

	@Override
	public Change createChange(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
		CompositeChange rootChange = new CompositeChange(name);
		IStructuredSelection selection = getArguments().getSelection(); 
		List<IProject> projects = getSelectedProjects(selection);
		List<LogEntry> logs = new ArrayList<LogEntry>();
		
		// Collects old XSD files across all projects and is not cleared per project, so each
		// project's deletion pass also revisits files queued by earlier projects.
		List<File> deleteOldXsdFiles = new ArrayList<File>();
		
		for(IProject project: projects) {
			logs.clear();
			 // Keyed by schema target namespace, so each schema's namespace is rewritten and
			 // recorded at most once per project.
			 Map<String,SchemaEntity> entityByTargetNamespace = new HashMap<>();
			 // New namespaces that have already had their XSD regenerated in this project.
			 List<String> processedNamespaces = new ArrayList<>();
			 // One entry per upgraded activity; a name used by several activities appears several
			 // times.
			 List<String> removeOldServiceNames = new ArrayList<String>();
			List<org.eclipse.bpel.model.Process> processes = BWCompositeHelper.INSTANCE.getProcesses(project);
			for(org.eclipse.bpel.model.Process process: processes) {
				List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
				// metadata is fetched once per connection and re-read from the buffered stream
				Map<SapSaasConnection, ByteArrayInputStream> connectionAndMetadata = new HashMap<SapSaasConnection, ByteArrayInputStream>();
				
				for(Activity activity: activities) {
					if(activity instanceof ActivityExtension) {
						Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
						if(config != null) {
							EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
							if(object instanceof ConsumeODataImpl) {
								ConsumeOData consumeOData = (ConsumeOData)object;
								String connReference = consumeOData.getConnectionReference();
								ProcessProperty property = ModelHelper.INSTANCE.getProperty(consumeOData,connReference);
								// The connection property's default value names the shared
								// resource whose configuration holds the connection, including the
								// uid used in folder and namespace paths.
								EObject srObject = ModelHelper.INSTANCE.getNamedResource(consumeOData, property.getDefaultValue());
								NamedResource srResource = (NamedResource)srObject;
								SapSaasConnection srConnection = (SapSaasConnection)srResource.getConfiguration();
								try {
									SuccessfactorConnection connection = new SuccessfactorConnection();
									InputStream inputStream = null;
									Edm edm = null;
									ByteArrayInputStream byteArrayInputStream;
									// The map is created per process, so a connection reused in
									// another process is fetched again.
									if (connectionAndMetadata.containsKey(srConnection)) {
										byteArrayInputStream = connectionAndMetadata.get(srConnection);
									} else {
										inputStream = connection.fetchMetadataInputStream(srConnection);
										ByteArrayOutputStream byteArrayOuputStream = new ByteArrayOutputStream();
										try {
											// The whole response is copied into memory so it can
											// be parsed twice below and reused by later activities
											// on the same connection.
											IOUtils.copy(inputStream, byteArrayOuputStream);
										} finally {
											IOUtils.closeQuietly(inputStream);
										}
										byte[] ouputStreamToByeteArray = byteArrayOuputStream.toByteArray();
										byteArrayInputStream = new ByteArrayInputStream(ouputStreamToByeteArray);
										connectionAndMetadata.put(srConnection, byteArrayInputStream);
									}
									
									if (byteArrayInputStream == null)
										return null;
									
									// A ByteArrayInputStream's mark starts at position 0, so reset
									// rewinds to the start; a cached stream has already been read
									// to its end by the previous parse.
									byteArrayInputStream.reset();
									// The Olingo Edm model drives service matching and the raw
									// service node lookup; the JDOM document built next from the
									// same bytes is what saveServiceSchema receives.
									edm = EntityProvider.readMetadata(byteArrayInputStream, false);
									
									SAXBuilder sax = new SAXBuilder();
									byteArrayInputStream.reset();
									Document document = sax.build(byteArrayInputStream);
									
									SuccessFactorFetchServices fetchServices = new SuccessFactorFetchServices();
									List<Service> services = fetchServices.fetchServiceData(edm);
									Service service = fetchServices.matchServiceNameFromList(services,consumeOData.getRootServiceNode());
									// An activity whose root service node matches no service is
									// left unchanged and unlogged, and its old name is not queued
									// for import removal.
									if(service == null) {
										continue;
									}
									
									String newServiceName = generateServiceName(service);
									String rootServiceNode = consumeOData.getRootServiceNode(); 
									String serviceNode = consumeOData.getServiceNode();
									String operation = consumeOData.getOperation();
									
									String namespace  = "http://www.tibco.com/xmlns/sapsaasconnection/";
									String uid = srConnection.getUid();
									String serviceName = consumeOData.getServiceName();
									removeOldServiceNames.add(serviceName);
									// Old namespace is the base prefix plus uid, "/" and the old
									// service name; the namespace below uses the new name instead,
									// so uid "u1" with names "A" and "B" gives base/u1/A and
									// base/u1/B.
									String rawTargeNamespace = new StringBuilder("http://www.tibco.com/xmlns/sapsaasconnection/")
									.append(uid)
									.append("/")
									.append(serviceName)
									.toString();
									
									IFile schemaFile = null;
									IPath schemaPath = null;
									File rawFile = null;
									
									IFile newSchemaFile = null;
									IPath newSchemaPath = null;
									File newRawFile = null;
									
									namespace = new StringBuilder(namespace).append(uid).append("/").append(newServiceName).toString();
									// Old and new XSDs both sit under
									// Schemas/.sapsaasconnection/<uid>, each named after its
									// service with a .xsd suffix.
									IFolder repoFolder = project.getFolder(new StringBuilder("Schemas/.sapsaasconnection/").append(uid).toString());
									schemaFile = repoFolder.getFile(new StringBuilder(serviceName).append(".xsd").toString());
									schemaPath = schemaFile.getLocation();
									
									ODataAPIManager apiManager = new ODataAPIManager();
									
									// The first activity in the project that leads to a given new
									// namespace regenerates the XSD and queues the old one for
									// deletion; later activities only locate the file already
									// written.
									if(!processedNamespaces.contains(namespace)) {
										// getLocation returns null when the file has no local file
										// system location, and then nothing is queued.
										if(schemaPath != null) {
											rawFile = schemaPath.toFile();
											deleteOldXsdFiles.add(rawFile);
										}
										
										newSchemaFile = repoFolder.getFile(new StringBuilder(newServiceName).append(".xsd").toString());
										newSchemaPath = newSchemaFile.getLocation();
										newRawFile = newSchemaPath.toFile();
										
										apiManager.saveServiceSchema(uid,service,document,newRawFile,null,null,false);
										processedNamespaces.add(namespace);
									} else {
										newSchemaFile = repoFolder.getFile(new StringBuilder(newServiceName).append(".xsd").toString());
										newSchemaPath = newSchemaFile.getLocation();
									}
									
									XSDSchema schema = null;
									
									try {
										ResourceSet resourceSet = new ResourceSetImpl();
										// A fresh ResourceSet loads the new file through its
										// workspace platform URI, so the XSD just written is the
										// one read.
										String schemaUri = new StringBuilder("platform:/resource").append(newSchemaFile.getFullPath()).toString();
										XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(URI.createURI(schemaUri), true);
										
										schema = xsdResource.getSchema();
										// The old-to-new namespace rewrite is applied only when
										// the loaded schema's target namespace is not yet recorded
										// for this project.
										if(!entityByTargetNamespace.containsKey(schema.getTargetNamespace())) {
											ModelHelper.INSTANCE.updateSchemaNamespace(schema,rawTargeNamespace,namespace);										
										}
										
	
									}catch(Exception e) {
										e.printStackTrace();
										// Any failure ends the whole run with an error;
										// activities already saved keep their edits,
										// later projects are skipped, and queued old XSDs are not
										// deleted.
										throw e;
									}
									
									String newTargetNamespace = namespace;
									
									// Looked up from the old service node and root service node
									// before the command clears the root service node.
									ServiceParameter parameter = apiManager.getRawServiceNode(edm, serviceNode, rootServiceNode);
									
									TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain((EObject)consumeOData);
									// doExecute cannot throw checked exceptions, so an error is
									// stored here and rethrown after execute, which sends it to
									// the CoreException wrapping below.
									final Exception[] editError = new Exception[1];
									RecordingCommand cmd = new RecordingCommand(editingDomain) {
										
										@Override
										protected void doExecute() {
											String newOperation = "";
											try {
												// The operation suffix picks the new name: "X_GET"
												// becomes GetSingle when the parameter uses a key,
												// otherwise GetCollection. Unrecognised suffixes
												// leave newOperation empty, so the operation and
												// input binding stay as they were and the service
												// node keeps the new service name.
												if(operation.endsWith("_GET")) {
													if(parameter.isUseKey()) {
														newOperation = "GetSingle";
													}else  {
														newOperation = "GetCollection";
													}
												} else if (operation.endsWith("_POST")) {
													newOperation = "Post";
												} else if (operation.endsWith("_PUT")) {
													newOperation = "Put";
												} else if (operation.endsWith("_DELETE")) {
													newOperation = "Delete";
												}
												
												consumeOData.setRootServiceNode(null);
												consumeOData.setServiceName(newServiceName);
												// Provisional value; when the operation is
												// recognised it is replaced below by the raw service
												// node.
												consumeOData.setServiceNode(newServiceName);
												consumeOData.setDisplayServiceName(generateDisplayServiceName(service));
												
												if(!newOperation.isEmpty()) {
													consumeOData.setServiceNode(parameter.getRawServiceNode());
													consumeOData.setOperation(newOperation);
													
													// Example: operation "Emp_GET" mapped to
													// GetCollection with raw service node "Emp" renames
													// Emp_GET_Parameters to Emp_GetCollectionRequest
													// wherever it appears in the binding text.
													String inputElementName = new StringBuilder(operation).append("_Parameters").toString();
													String newInputElementName = new StringBuilder(parameter.getRawServiceNode())
															.append("_")
															.append(newOperation)
															.append("Request")
															.toString();
													String text = ((ActivityExtension)activity).getInputDataBinding().getText();
													// The old namespace is swapped for the new one
													// first; the element rename then applies to the
													// whole text.
													if(text.contains(rawTargeNamespace)) {
														text = text.replace(rawTargeNamespace, newTargetNamespace);
													}
													
													String newText = text.replace(inputElementName, newInputElementName);												
													ModelHelper.INSTANCE.setInputBinding(activity,newText,newText);
												}
												
											} catch(Exception e) {
												e.printStackTrace();
												editError[0] = e;
											}
										}
									};
									
									editingDomain.getCommandStack().execute(cmd);
									if(editError[0] != null) {
										throw editError[0];
									}
									
									String tns = schema.getTargetNamespace();
									// Recorded after the edit, keyed by the schema's target
									// namespace as it now reads, keeping the first old/new
									// namespace pair seen for it.
									if(!entityByTargetNamespace.containsKey(tns)) {
										SchemaEntity entity = new SchemaEntity();
										entity.setSchema(schema);
										entity.setOldNamespace(rawTargeNamespace);
										entity.setNewNamespace(newTargetNamespace);
										
										entityByTargetNamespace.put(tns, entity);
									}
									
									LogEntry entry = new LogEntry();
									entry.setProjectName(project.getName());
									entry.setProcessName(process.getName());
									entry.setActivityName(activity.getName());
									entry.setServiceName(serviceName);
									logs.add(entry);
									
									
									// The activity report update and the save run per activity,
									// before the next activity is read.
									ModelHelper.INSTANCE.updateActivityReport(activity);
									
									try {
										WorkingCopyUtil.getWorkingCopyFor((EObject)consumeOData).save();									
									} catch(IOException e) {
										e.printStackTrace();
										throw e;
									}
								} catch(Exception e) {
									e.printStackTrace();
									
									// Every failure, including save IOExceptions and errors
									// rethrown from the recorded command, leaves through this
									// CoreException with the original as its cause.
									throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), e.getMessage(), e));
								}
							}
						}
					}
				}	
			}
			
			// Deletion waits until every process in the project has been upgraded; the boolean
			// result of File.delete is ignored, so a file that cannot be removed simply remains.
			for(File file: deleteOldXsdFiles) {
				file.delete();
			}
			
			// Each .bwp file below Processes is scanned once per queued name and saved on every
			// scan even when no import matches. An IllegalStateException from removeImports is not
			// wrapped, and a missing Processes folder makes members throw a CoreException out of
			// createChange.
			IFolder listOfProcesses = project.getFolder("Processes");
			for(String serviceNameToDelete : removeOldServiceNames) {
				readProcessFile(listOfProcesses, serviceNameToDelete, project);
			}
			
			LocalDateTime now = LocalDateTime.now(); // Current date and time
			// Millisecond precision in the file name keeps reports from separate runs from
			// colliding.
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSS");
			String formatNow = now.format(formatter);
			String reportFileName = new StringBuilder("sap_successfactor_refactor_").append(project.getName()).append("_").append(formatNow).append(".txt").toString();
			// The report is written at the project root and only when at least one activity was
			// upgraded.
			IFile ifile = project.getFile(reportFileName);
			// The log list is cleared for each project, so each report carries only that
			// project's entries.
			if(logs.size() > 0) {
				for(LogEntry entry: logs) {
					String str = String.format("Project: %s, Process: %s, Activity: %s, Service Name: %s%n", entry.getProjectName(), entry.getProcessName(), entry.getActivityName(), entry.getServiceName());
					InputStream inputStream = new ByteArrayInputStream(str.getBytes());
					// The first entry creates the file and each later entry is appended; %n ends
					// every line with the platform line separator, and getBytes uses the default
					// charset.
					if(ifile.exists()) {
						 ifile.appendContents(inputStream, true, true, null);
					} else {
						ifile.create(inputStream, true, null);
					}
				}
			}
		}
		
		return rootChange;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return name;
	}
	
	/**
	 * Returns projects without the BW nature first, without duplicates, followed by BW-nature
	 * projects, which are not deduplicated. A project whose nature check throws counts as non-BW,
	 * non-project elements are ignored, and a null or empty selection yields an empty list.
	 */
	private List<IProject> getSelectedProjects(IStructuredSelection selection) {
		List<IProject> selectedProjects = new ArrayList<IProject>();
		List<IProject> selectedApplicationProjects = new ArrayList<IProject>();
		
		if (selection != null && !selection.isEmpty() ) {
            for (Iterator<?> iterator = selection.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                if(element instanceof IProject){
                    IProject project = (IProject)element;
                    try {
						if(project.hasNature("com.tibco.bw.design.bwNature")){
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
        }
		return selectedProjects;
	}
	
	/**
	 * Spaces are removed and the result trimmed before SFXsdUtil processing; this name is used for
	 * the new XSD file, the new namespace and the activity's service name.
	 */
	private String generateServiceName(Service service) {
		return SFXsdUtil.getProcessedServiceName(service.getName().replace(" ", "").trim());
	}
	
	/**
	 * Same space removal without the SFXsdUtil step, used as the activity's display service name.
	 */
	private String generateDisplayServiceName(Service service) {
		return service.getName().replace(" ", "").trim();
	}
	
	/**
	 * Recursively walks folders and hands every file whose name contains ".bwp" anywhere to
	 * removeImports; other resource types are ignored.
	 */
	private void readProcessFile(IResource resource, String serviceName, IProject project) throws CoreException {
		if(resource instanceof IFolder) {
			for(IResource member: ((IFolder)resource).members()) {
				if(member instanceof IFolder) {
					readProcessFile(member,serviceName,project);
				} else if(member instanceof IFile) {
					if(member.getName().contains(".bwp")) {
						removeImports(member,serviceName, project);
					}
				}
			}
		} else if(resource instanceof IFile) {
			if(resource.getName().contains(".bwp")) {
				removeImports(resource,serviceName, project);
			}
		}
		
	}
	
	/**
	 * Opens the process working copy, removes matching imports through its editing domain and
	 * saves; an IOException on save becomes an IllegalStateException.
	 */
	private void removeImports(IResource resources, String serviceName, IProject project) {
		WorkingCopy bwpCopy = WorkingCopyUtil.getWorkingCopy(resources);
		
		final ProcessImpl impl = (ProcessImpl)bwpCopy.getRootElement();
		// Matches are gathered first and removed later inside the command, so the import list is
		// not modified while it is being iterated.
		final List<Import> temp = new ArrayList<Import>();
		for (Import imp : impl.getImports()) {
			// Only the last path segment is matched: old name "Emp" does not remove an import
			// whose namespace ends in "EmpJob".
			if (imp.getNamespace().endsWith("/" + serviceName)) {
				temp.add(imp);
			}
		}

		TransactionalEditingDomain ed = (TransactionalEditingDomain)bwpCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed){

			@Override
			protected void doExecute() {
				impl.setUpdatingDOM(true);
				impl.setVariableAccessSerializable(true);
				
				for(Import imp: temp) {
					impl.getImports().remove(imp);
				}
			}
			
		};
		ed.getCommandStack().execute(cmd);
		
		try {
			bwpCopy.save();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
}

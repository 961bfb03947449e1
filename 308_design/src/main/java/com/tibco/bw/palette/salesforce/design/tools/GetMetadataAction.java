/*
 * Fetches Salesforce metadata schemas for a workbench project from a context-menu action.
 * setActivePart stores the shell and selectionChanged stores the selected resource's project name,
 * and run needs both before it starts. run checks that the SalesforceResources folder and the WSDL
 * module property are in place, asks whether to replace existing schema files, and loads the WSDL
 * service. It then opens a dialog to pick schema names and the shared connection resource, and
 * checks that the connection's credentials are filled in. Last, it schedules a background job
 * whose done listener deletes old files, writes the new schemas into the folder and records their
 * names in module properties.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

@SuppressWarnings({ "unused", "restriction" })
public class GetMetadataAction implements IObjectActionDelegate{

	// Parent shell for every dialog and for the job that reports errors; setActivePart sets it.
	protected Shell shell;
	// Name of the project that run looks up in the workspace; run calls equals on it, so
	// selectionChanged must have seen a resource first.
	protected String projectname;

	// Both flags are reset to true at the start of each run; a "No" to a replace prompt clears
	// one, and an enterprise WSDL clears the object-schema flag.
	private boolean fetchSalesforceMetadata;
	private boolean fetchAPIMetadata;

	// Composite schemas built from an enterprise WSDL; the done listener uses them in place of, or
	// as a fallback to, the job's content.
	private String compositeEnt ;
	private String compositeDepEnt ;

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Only the first IResource in the selection counts; if the selection holds no resource,
		// the previous project name stays.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ti = (IStructuredSelection) selection;
			Iterator<?> it = ti.iterator();
			while (it.hasNext()) {
				Object oo = it.next();
				if (oo instanceof IResource) {
					IResource resource = (IResource) oo;
					IProject iProject = resource.getProject();
					projectname = iProject.getName();
					break;
				}
			}
		}
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	// Returns true only when the folder exists, the WSDL path property is non-empty, and a direct
	// member of the folder has exactly the derived full path. Each failure shows the same
	// information dialog and returns false. On success it registers the WSDL with ServiceFacade
	// under the project name, which run later reads through getService.
	public boolean checkWsdlResource(IProject currentproject) throws Exception{
		IFolder folder = currentproject.getFolder(ConstantsStore.SFDC_RESOURCE_FOLDER);
		if (!folder.exists()) {
			MessageDialog.openInformation(shell, ConstantsStore.NOT_SET_WSDL_TITL,
					ConstantsStore.NOT_SET_WSDL_CONTENT);
			return false;
		}
		
		String wsdlFileFullPath = null;
		String currentProjectName = currentproject.getName();
		String wsdlPathProperty = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(currentproject);
		
		if (StringUtil.isNotEmpty(wsdlPathProperty)) {
			// The property is appended as it is, so it must start with a slash. For example,
			// project "Demo" and property "/SalesforceResources/a.wsdl" give
			// "/Demo/SalesforceResources/a.wsdl".
			wsdlFileFullPath =  "/" + currentProjectName +  wsdlPathProperty;
		}
		
		if (wsdlFileFullPath == null) {
			MessageDialog.openInformation(shell, ConstantsStore.NOT_SET_WSDL_TITL,
					ConstantsStore.NOT_SET_WSDL_CONTENT);
			return false;
		}
		
		boolean wsdlExist = false;
		IFile wsdlFile = null;
		// Only the folder's direct members are compared, so a WSDL in a subfolder is not found; a
		// match is cast to IFile.
		for (IResource ir:folder.members()) {
			if (ir.getFullPath().toString().equals(wsdlFileFullPath)) {
				wsdlExist = true;
				wsdlFile = (IFile) ir;
			}
		}
		if (!wsdlExist) {
			MessageDialog.openInformation(shell, ConstantsStore.NOT_SET_WSDL_TITL,
					ConstantsStore.NOT_SET_WSDL_CONTENT);
			return false;
		}
		try{
			// The exception is rethrown unchanged, so run's outer catch prints it and the action
			// stops.
			ServiceFacade.initService(currentProjectName,wsdlPathProperty, wsdlFile.getContents(), false);
		}catch(Exception e){
			throw e;
		}

		return true;

	}

	@SuppressWarnings("unchecked")
	public void run(IAction action) {
		try {
			fetchAPIMetadata = true;
			fetchSalesforceMetadata = true;
			compositeEnt = null;
			compositeDepEnt = null;
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject currentProject = null;
			for(IProject project: root.getProjects()){
				if(projectname.equals(project.getName())){
					currentProject = project;
					break;
				}
			}
			
			// These module properties name the schema files made by an earlier fetch; they drive
			// both the replace prompts and the later deletion.
			final String oldApiName = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, "metadata.xsd");
			final String oldSalesforceName = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject,"salesforce.xsd");
			final IFolder folder= currentProject.getFolder(ConstantsStore.SFDC_RESOURCE_FOLDER);
			
			if (!folder.exists()) {
				MessageDialog.openError(shell, "SalesforceResources folder does not exist", "The SalesforceResources folder containing the wsdl does not exist. Import Salesforce wsdl");
				return;
			}
			// The object-schema name is tested first, so if both properties name the same file
			// only that prompt appears; a null name never matches.
			for(IResource ir: folder.members()){
				if(oldSalesforceName!=null && ir.getName().equals(oldSalesforceName)){
					fetchSalesforceMetadata = MessageDialog.openQuestion(shell, "Old Salesforce Metadata exists", "There already exits a salesforce object schema file."
							+ "Do you want to replace it?");
				}	
				else if(oldApiName!=null && ir.getName().equals(oldApiName)) {
					fetchAPIMetadata = MessageDialog.openQuestion(shell, "Old API Metadata Exits", "There already exits an API metadata file."
							+ "Do you want to replace it?");
				}
			}
			// The replace prompts come before the WSDL check, so the user may answer them and
			// still be stopped here.
			boolean chkSucc = checkWsdlResource(currentProject);
			if(!chkSucc){
				return;
			}
			// For an enterprise WSDL the composite schemas come from the local WSDL document, and
			// the object-schema fetch is turned off whatever the user answered.
			if(ServiceFacade.getService(projectname).isEnterprise()){
				// These fields are set only on this branch and are cleared at the start of run, so
				// no value from an earlier run stays in place.
				compositeEnt = (SchemaProducer.getCompositeSchemaForEnt(ServiceFacade.getService(projectname).getWsdlDoc())).toString();
				compositeDepEnt = (SchemaProducer.getCompositeDepSchemaForEnt(ServiceFacade.getService(projectname).getWsdlDoc())).toString();
				MessageDialog.openInformation(shell,ConstantsStore.METADATA_NOT_NEED_TITLE, ConstantsStore.METADATA_NOT_NEED_CONTENT);
				fetchSalesforceMetadata = false;
			}
			GetMetadataDialog gmd = new GetMetadataDialog(shell, currentProject)
					.withApiMetadata(fetchAPIMetadata)
					.withSalesforceMetadata(fetchSalesforceMetadata)
					.withApiSchemaName("AsyncAPI.xsd")
					.withSalesforceSchemaName("Salesforce_Metadata.xsd");
			// A return of 1 is JFace's cancel code, so closing the dialog any way but OK ends the
			// action.
			int isOk = gmd.open();
			if (1 == isOk) {
				return;
			}
			
			IFile resourceFile = gmd.getFile();
			if(resourceFile==null){
				MessageDialog.openInformation(shell, "No Resource", "No shared resource selected.");
				return;
			}
			
			final String apiSchemaName = gmd.getApiSchemaName();
			final String salesforceSchemaName = gmd.getSalesforceSchemaName();
			// Loads the connection model from the chosen shared resource file.
			SalesforceConnection connection = getSalesforceConnection(resourceFile);
			
			// Without OAuth only a user name is required; with OAuth all eight fields must be
			// non-empty once substitution bindings are resolved.
			if(!connection.isOauthEnabled()){
				String username = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName(),
        				connection.getUserName());

				if(username==null || "".equals(username)){
					MessageDialog.openInformation(shell, ConstantsStore.EMPTY_USER_NAME, ConstantsStore.EMPTY_USER_NAME_CONTENT);
					return;
				}
			}else{
				
				String clientid = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__CLIENT_ID.getName(),
        				connection.getClientId());
				String audience = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__AUDIENCE.getName(),
        				connection.getAudience());
				String subject = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SUBJECT.getName(),
        				connection.getSubject());
				String keystoreurl = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_URL.getName(),
        				connection.getKeystoreUrl());
				String keystoretype = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_TYPE.getName(),
        				connection.getKeystoreType());
				String keystorepwd = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_PWD.getName(),
        				connection.getKeystorePwd());
				String keyalias = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS.getName(),
        				connection.getKeyalias());
				String keyaliaspwd = getGlobalVariable(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS_PWD.getName(),
        				connection.getKeyaliasPwd());
				
				if(clientid==null || "".equals(clientid)||
        				audience==null || "".equals(audience) ||
        				subject==null || "".equals(subject) ||
        				keystoreurl==null || "".equals(keystoreurl) ||
        				keystoretype==null || "".equals(keystoretype) ||
        				keystorepwd==null || "".equals(keystorepwd) ||
        				keyalias==null || "".equals(keyalias) ||
        				keyaliaspwd==null || "".equals(keyaliaspwd)){
					MessageDialog.openInformation(shell, ConstantsStore.EMPTY_OAUTH_PARAMETERS, ConstantsStore.EMPTY_OAUTH_PARAMETERS_CONTENT);
					return;	
				}
			}
			
			// Copied into final locals because the listener needs them, and the fields could
			// change if run is invoked again before the job finishes.
			final boolean fetchApi = fetchAPIMetadata;
			final boolean fetchSalesforce = fetchSalesforceMetadata;
			final String compositeEntSchema = compositeEnt;
			final String compositeDepEntSchema = compositeDepEnt;
			// The job receives the flags from the fields; the listener below acts on the result
			// only after the job is done.
			final GetMetadataJob getMetadata = new GetMetadataJob("Get Metadata", connection, currentProject,fetchSalesforceMetadata, fetchAPIMetadata);
			getMetadata.setUser(true);
			getMetadata.setSalesforceSchemaName(salesforceSchemaName);
			getMetadata.setApiSchemaName(apiSchemaName);
			getMetadata.addJobChangeListener(new JobChangeAdapter() {
	            @Override
	            public void done(IJobChangeEvent event) {
	                try {
	                	// On failure the errors are shown through a separately scheduled job, and
	                	// no files are touched.
	                	if(getMetadata.isFail()) {
	                		ImformationJob ifj = new ImformationJob(shell,"Serveral Errors have occurred...", getMetadata.getFialInfo());
	                		ifj.schedule();
	                		return;
	                	}
	                	// If object metadata was requested but the partner content, or both
	                	// variants of the object schema, are missing, the listener returns before
	                	// deleting anything, so the old files stay.
	                	if (fetchSalesforce && (getMetadata.getTnsContent()==null || (getMetadata.getEnhancedEnsContent()== null && getMetadata.getEnsContent()== null))) {
	                		return;
	                	}
	                	// Old files are deleted first because IFile.create fails when the target
	                	// already exists.
	                	removeOldMetadataFile(folder, fetchApi, fetchSalesforce, oldApiName, oldSalesforceName);
	                	IProject currentProject = getMetadata.getCurrentProject();
						if (fetchSalesforce){
		                	InputStream ensInput = null;
		                	InputStream tnsInput = null;
		                	if(getMetadata.getTnsContent()==null || (getMetadata.getEnhancedEnsContent()== null && getMetadata.getEnsContent()== null)){
		                		return;
		                	}
	                		// Only the exact string "true" selects the enhanced object schema; any
	                		// other value or no value selects the plain one. When only one of the
	                		// two is present, that one is used.
	                		String useNewSchema = System.getProperty("com.tibco.plugin.salesforce.use.newschema");
	                		// Example: with no plain content the enhanced one is used; with both
	                		// present and the property "true" the enhanced one is used; with both
	                		// present and the property unset the plain one is used.
	                		if(getMetadata.getEnsContent() == null || ("true".equals(useNewSchema) && getMetadata.getEnhancedEnsContent() != null))
	                			ensInput = new ByteArrayInputStream(getMetadata.getEnhancedEnsContent().getBytes());
	                		else
	                			ensInput = new ByteArrayInputStream(getMetadata.getEnsContent().getBytes());
	                		tnsInput = new ByteArrayInputStream(getMetadata.getTnsContent().getBytes());
	                		
	                		// The partner schema always uses a fixed file name, while the object
	                		// schema uses the name chosen in the dialog.
	                		IFile tnsfile = folder.getFile(ConstantsStore.XSD_PARTNER_FILE_NAME);
			                tnsfile.create(tnsInput, IFile.NONE, null);
			                
			                IFile ensfile = folder.getFile(salesforceSchemaName);
			                ensfile.create(ensInput, IFile.NONE, null);
			                
			                final String salesforceSchemaName1 = getMetadata.getSalesforceSchemaName();
			                
   		                	try {
   			                	// If the property exists it is updated; otherwise it is created
   			                	// only when it has no value. The finally block sets the value
   			                	// again in every case.
   			                	ICompositeProperty compositeProperty = BWProcessHelper.INSTANCE.getCompositeProperties(currentProject)
   			                			.get("salesforce.xsd");
   			                	if (compositeProperty != null) {
   			                		ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "salesforce.xsd", salesforceSchemaName1);
   			                	} else {
   			                		try {
   			                			if (fetchSalesforce && ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, "salesforce.xsd") == null) {
   			                				ModelHelper.INSTANCE.createModuleProperty(currentProject, "salesforce.xsd", PropertyTypeQnameConstants.STRING_PRIMITIVE, salesforceSchemaName1);
       				                		ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "salesforce.xsd", salesforceSchemaName1);
   			                			}
   			                		} catch (Exception e) {
   			                		}
   			                	}
   		                	} catch (Exception e) {
   								e.printStackTrace();
   							} finally {
   								try {
   	   		                		ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "salesforce.xsd", salesforceSchemaName1);
   	   		                	} catch (Exception e) {
   	   		                		e.printStackTrace();
   	   		                	}
   							}  
		                }
						
		                String apiName = getMetadata.getApiSchemaName();
		                
		                if(fetchApi){
		                	// The job's raw response text is written as the API metadata file
		                	// under the name chosen in the dialog.
		                	String jerseyResponse = getMetadata.getResponseString();
			                 InputStream responseIs = new ByteArrayInputStream(jerseyResponse.getBytes());
			                IFile apiMetadataFile = folder.getFile(apiSchemaName);
			                apiMetadataFile.create(responseIs, IFile.NONE, null);
			                
			                // Same create-or-update pattern as for salesforce.xsd, keyed on
			                // metadata.xsd.
			                try {
			                	ICompositeProperty compositeProperty = BWProcessHelper.INSTANCE.getCompositeProperties(currentProject)
			                			.get("metadata.xsd");
			                	if (compositeProperty != null) {
			                		ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "metadata.xsd", apiName);
			                	} else {
			                		try {
			                			if (fetchApi && ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, "metadata.xsd") == null) {
			                				ModelHelper.INSTANCE.createModuleProperty(currentProject, "metadata.xsd", PropertyTypeQnameConstants.STRING_PRIMITIVE, apiName);
				                			ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "metadata.xsd", apiName);
			                			}
			                		} catch (Exception e) {
			                		}
			                	}
			                } catch (Exception e) {
								e.printStackTrace();
							} finally {
								try {
		                		ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "metadata.xsd", apiName);
		                	} catch (Exception e) {
		                		e.printStackTrace();
		                	}
							}  
		                }
		                // The property values are set once more after both blocks, using the
		                // dialog names captured when the listener was built.
		                if(fetchSalesforce){
		                	ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "salesforce.xsd", salesforceSchemaName);
		                }
		                if(fetchApi){
			                ModelHelper.INSTANCE.setModulePropertyValue(currentProject, "metadata.xsd", apiName);
			            }
	                	
	                	InputStream compositeEntStream = null;
	                	// For composite.xsd the enterprise schema built from the WSDL wins over
	                	// the job's content; for composite_dep.xsd the order is reversed and the
	                	// job's content wins.
	                	if(compositeEntSchema != null){
	                		compositeEntStream = new ByteArrayInputStream(compositeEntSchema.getBytes());
	                	}else if(getMetadata.getCompositeContent() != null){
	                		compositeEntStream = new ByteArrayInputStream(getMetadata.getCompositeContent().getBytes());
	                	}
	                	IFile compositeEntFile = folder.getFile("composite.xsd");
	                	compositeEntFile.create(compositeEntStream, IFile.NONE, null);
	                	InputStream compositeDepStream = null;
	                	if(getMetadata.getCompositeDepContent() != null){
	                		compositeDepStream = new ByteArrayInputStream(getMetadata.getCompositeDepContent().getBytes());
	                	}else if(compositeDepEntSchema != null){
	                		compositeDepStream = new ByteArrayInputStream(compositeDepEntSchema.getBytes());
	                	}
	                	IFile compositeDepFile = folder.getFile("composite_dep.xsd");
	                	compositeDepFile.create(compositeDepStream, IFile.NONE, null);

		            }  catch (CoreException e) {
	                	e.printStackTrace();
					} 
	            }


	        });
			//get metadata
			getMetadata.schedule();
			
			// The chosen connection name is saved on the project right after scheduling, so it is
			// kept even if the job later fails.
			if(gmd.getConnection()!=null && !"".equals(gmd.getConnection())){
				currentProject.setPersistentProperty(ConstantsStore.CONNECTIONNAME, gmd.getConnection());
			} 	
		} catch (Exception e) {
			e.printStackTrace();	
		}

	}
	
	// Starts from the literal field value. Each substitution binding whose template equals the
	// feature name replaces it with the module property named by the binding, and the last match
	// wins. Example: a binding with template "userName" and property "SF_USER" makes the result
	// that property's value instead of connection.getUserName().
	public static String getGlobalVariable(SalesforceConnection connection,String fieldName, String value) {
		String field=value;
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
	    for (SubstitutionBinding sb : allSubstVars) {
	      String propName = sb.getPropName();
	      String templateName = sb.getTemplate();
	      if (templateName.equals(fieldName)) {
	    	  field = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
	      }
	    }
	    return field;
	  }
	
	// Deletes, among the folder's direct members, the composite files in every case, the object
	// and partner schemas only when object metadata is fetched, and the API schema only when API
	// metadata is fetched. Names are compared exactly, and a null name never matches. run passes
	// the old API name before the old object-schema name.
	public static void removeOldMetadataFile(IFolder folder,boolean fetchAPIMetadata,boolean fetchSalesforceMetadata, String apiSchemaName, String salesforceSchemaName) throws CoreException{
		IFile oldCompositeFile = null;
		if(fetchSalesforceMetadata){
			IFile oldMetadataFile = null;
			for(IResource ir: folder.members()){
				if (ir.getName().equals(salesforceSchemaName)) {
					oldMetadataFile = (IFile) ir;
					oldMetadataFile.delete(IResource.NONE, null);
				}		
			}
			
			IFile oldPartnerFile = null;
			for(IResource ir: folder.members()){
				if (ir.getName().equals(ConstantsStore.XSD_PARTNER_FILE_NAME)) {
					oldPartnerFile = (IFile) ir;
					oldPartnerFile.delete(IResource.NONE, null);
				}		
			}
		}
		// The folder's members are listed again for each name, so each loop sees the folder after
		// the earlier deletions.
		for(IResource ir: folder.members()){
			if (ir.getName().equals("composite.xsd")) {
				oldCompositeFile = (IFile) ir;
				oldCompositeFile.delete(IResource.NONE, null);
			}		
		}
		IFile oldCompositeDepFile = null;
		for(IResource ir: folder.members()){
			if (ir.getName().equals("composite_dep.xsd")) {
				oldCompositeDepFile = (IFile) ir;
				oldCompositeDepFile.delete(IResource.NONE, null);
			}		
		}
		if(fetchAPIMetadata){
			IFile oldMetadataFile = null;
			for(IResource ir: folder.members()){
				if (ir.getName().equals(apiSchemaName)) {
					oldMetadataFile = (IFile) ir;
					oldMetadataFile.delete(IResource.NONE, null);
				}		
			}
		}
	}
	
	// Resolves the shared resource file to its model and casts it to a named resource whose
	// configuration must be a Salesforce connection; any other resource type makes the cast throw.
	private SalesforceConnection getSalesforceConnection(IFile file) {
        EObject eo = PackagerUtils.getModelFor(file);
        NamedResource nr = (NamedResource)eo;
        SalesforceConnection con = (SalesforceConnection)nr.getConfiguration();
		return con;
    }
	
}

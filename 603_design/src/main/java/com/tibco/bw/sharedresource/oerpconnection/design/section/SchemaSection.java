/*
 * Builds the Schema section of a shared-resource editor: a filterable tree of service definitions,
 * plus a button that turns the selected service into an XSD file inside the project. loadServices
 * picks a service manager from the connection's authentication type and fills the tree. Pressing
 * the button first replaces the connection's uid if another resource file in the workspace carries
 * the same one, then runs downloadService. That method prepares the Schemas/.oerp/<uid> folders,
 * builds the schema with getDoc and writes it through a temporary file. getDoc walks the parsed
 * API paths and emits element and complexType pairs through addelementRequest, addelementResponse
 * and createElement, which share nameTrackermap; getDoc clears that map at its start.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.service.DescLabelProvider;
import com.tibco.bw.sharedresource.oerpconnection.design.service.IServiceManager;
import com.tibco.bw.sharedresource.oerpconnection.design.service.NodeLabelProvider;
import com.tibco.bw.sharedresource.oerpconnection.design.service.OracleERPServiceManager;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Parameter;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Request;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Response;
import com.tibco.bw.sharedresource.oerpconnection.design.service.SchemaContentProvider;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Service;
import com.tibco.bw.sharedresource.oerpconnection.design.service.ServiceLabelProvider;
import com.tibco.bw.sharedresource.oerpconnection.design.service.ServiceManager;
import com.tibco.bw.sharedresource.oerpconnection.design.service.ServicePatternFilter;
import com.tibco.bw.sharedresource.oerpconnection.design.service.ServiceTagNameProvider;
import com.tibco.bw.sharedresource.oerpconnection.design.service.XMLHelper;
import com.tibco.bw.sharedresource.oerpconnection.design.util.OERPAPIUtil;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.DocumentSource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI present in the 'Schema' section of the editor.
 */
public class SchemaSection extends AbstractBWSharedResourceSection implements IOERPConnectionConstants {

	/**
	 * Parent shell for every dialog in this section, and the form that loadServices reflows after
	 * the tree content changes.
	 */
	private ScrolledForm form = null;
	private TreeViewer viewer = null;
	private FilteredTree svcFilter = null;
	/**
	 * Last list of service definitions fetched by loadServices; it is also the tree's input.
	 */
	private List<Service> services = null;
	/**
	 * Authentication type seen by the last isDataLoaded call. It starts null, so the first call
	 * with any non-null type reports that the data is not loaded.
	 */
	private String currentAuthType = null;
	/**
	 * Target XSD of the latest download. It is kept in a field because the background refresh job
	 * reads it after downloadService has returned.
	 */
	private IFile ifile = null;
	

	/**
	 * Keeps the scrolled form so that dialogs have a shell and the layout can be reflowed after
	 * the tree is reloaded.
	 */
	public SchemaSection(final ScrolledForm form) {
		this.form = form;
	}

	/**
	 * Lays out the filter tree with its four columns and the download button; the tree stays empty
	 * until loadServices gives it an input.
	 */
	@Override
	protected  void createChildControl(final FormToolkit toolkit, final Composite composite) {
		
		ServicePatternFilter patternFilter  = new ServicePatternFilter();	
		// The pattern filter matches typed text against API names; the last argument asks
		// FilteredTree for its newer look of the filter text field.
		this.svcFilter = new FilteredTree(composite,SWT.FULL_SELECTION|SWT.BORDER,  patternFilter, true);
		
		// Spans both grid columns and fills the cell, but only grows horizontally; the height hint
		// holds the tree at 350 pixels tall.
		final GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, false, 2, 1);
		  gridData.heightHint = 350;
		  
	      svcFilter.setLayoutData(gridData);
	      svcFilter.setInitialText("Type a filter API name");
	      
	    this.viewer =  this.svcFilter.getViewer();
	    
	  	this.viewer.setContentProvider(new SchemaContentProvider());
		this.viewer.getTree().setHeaderVisible(true);
		this.viewer.getTree().setLinesVisible(true);	    
	   	// Each selection change builds a service manager and does not keep it. When building it
	   	// fails, this shows the authentication error dialog.
	   	this.viewer.addSelectionChangedListener(new ISelectionChangedListener() {			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				getServiceManager();
			}
		});
		

		TreeViewerColumn treeColumnTagName = new TreeViewerColumn(this.viewer,SWT.NONE);
		treeColumnTagName.getColumn().setText("API");
		treeColumnTagName.getColumn().setAlignment(SWT.LEFT);
		treeColumnTagName.getColumn().setWidth(400);
		treeColumnTagName.setLabelProvider(new ServiceTagNameProvider());
		
		TreeViewerColumn treeColumnDesc = new TreeViewerColumn(this.viewer,SWT.NONE);
		treeColumnDesc.getColumn().setText("Description");
		treeColumnDesc.getColumn().setAlignment(SWT.LEFT);
		treeColumnDesc.getColumn().setWidth(600);
		treeColumnDesc.setLabelProvider(new DescLabelProvider());

		
		TreeViewerColumn treeColumnNode = new TreeViewerColumn(this.viewer,SWT.NONE);
		treeColumnNode.getColumn().setText("Services");
		treeColumnNode.getColumn().setAlignment(SWT.LEFT);
		treeColumnNode.getColumn().setWidth(450);
		treeColumnNode.setLabelProvider(new NodeLabelProvider());
		
		
		// Zero width and not resizable, so the user never sees this column, though its label
		// provider is still attached to the viewer.
		TreeViewerColumn treeColumnService = new TreeViewerColumn(this.viewer,SWT.NONE);
		treeColumnService.getColumn().setText("Tag Name");
		treeColumnService.getColumn().setAlignment(SWT.LEFT);
		treeColumnService.getColumn().setWidth(0);	
		treeColumnService.setLabelProvider(new ServiceLabelProvider());
		treeColumnService.getColumn().setResizable(false);
	
		// Starts the download of the selected service's schema; the handler does nothing unless a
		// Service node is selected.
		final Button btnDownload = toolkit.createButton(composite, "Download APIs", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.LEFT, SWT.LEFT, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(final SelectionEvent result) {	
				
				// Only the first selected element is used, and only when it is a Service; child
				// nodes of a service are ignored.
				if(SchemaSection.this.viewer.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection sel = (IStructuredSelection) SchemaSection.this.viewer.getSelection();
					Object obj = sel.getFirstElement();
					if (obj instanceof Service) {
						 Service svc = (Service) obj;
						  String serviceName = svc.getName();
						  // A copied resource shares the uid of its original, so give it a new one
						  if(isUidExist())
							  updateUid();
						  final OERPConnection input = (OERPConnection) getInput();
						  // Passes the service's display name unchanged. getDoc looks up the
						  // service's methods by this exact name, and downloadService makes its
						  // own file-safe copy.
						  downloadService(serviceName);
					}
				}				
			}		
		});
		
		// An empty input keeps the tree blank until loadServices supplies real definitions.
		this.viewer.setInput(Collections.EMPTY_LIST);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Schema";
	}

	/**
	 * Left empty, so no model fields are data-bound in this section.
	 */
	@Override
	protected void initBindings() {
		
	}	
	
	/**
	 * Returns a ServiceManager when the authentication type equals the first entry of
	 * AUTHENTICATION_SECTION_TYPE, the other manager class for the second entry, and null for any
	 * other value. The getter calls and module-property lookups before the choice do not keep
	 * their values.
	 */
	private IServiceManager getServiceManager() {
		final OERPConnection model = (OERPConnection) getInput();
		model.getAuthenticationType();
		model.getAuthUrl();
		model.getBasicAuthUserName();
		model.getBasicAuthPassword();
		model.getOAuthClientId();
		model.getOAuthSecretId();
		model.getOAuthScope();
		model.getOAuthIdentityUrl();
		model.getOAuthCertificate();
		model.getOAuthCertificateAlias();
		model.getOAuthCertificatePassword();
		final EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
		String exMsg = "";
		
		// Visits each substitution binding and, for the nine credential and certificate template
		// names, resolves its module property through ModelHelper; bindings for other templates
		// are skipped.
		for (final SubstitutionBinding property : moduleProperties) {
			final String propName = property.getPropName();
			final String templateName = property.getTemplate();
			
			
			if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__BASIC_AUTH_USER_NAME.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__BASIC_AUTH_PASSWORD.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_IDENTITY_URL.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CLIENT_ID.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_SECRET_ID.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_SCOPE.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
			else if (templateName.equals(OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD.getName())) {
				ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}

		IServiceManager  manager = null;
		try {
			// A null authentication type makes this equals call throw inside the try block, so
			// control goes to the catch below.
			if (model.getAuthenticationType().equals(AUTHENTICATION_SECTION_TYPE[0])) {
				manager = new ServiceManager();
			}else if (model.getAuthenticationType().equals(AUTHENTICATION_SECTION_TYPE[1])){
				manager = new OracleERPServiceManager();	
			}
			
		} catch (Exception ex) {
			// The exception's exact class is compared, so a subclass matches none of the three
			// branches. For example, a subclass of IOException leaves exMsg empty.
			if (ex.getClass().equals(FileNotFoundException.class)) {
				exMsg = new StringBuilder("Certificate File i.e. ")
						.append(ex.getMessage()).toString();
			} else if (ex.getClass().equals(IllegalArgumentException.class)) {
				exMsg = new StringBuilder("Certificate Alias i.e. ")
						.append(ex.getMessage()).toString();
			} else if (ex.getClass().equals(IOException.class)) {
				exMsg = new StringBuilder("Certificate Password i.e.")
						.append(ex.getMessage()).toString();
			}
			// The dialog opens for every caught exception; when no class matched, its message is
			// the empty string set at the top of the method.
			MessageDialog.openError(form.getShell(), "Authentication Error",
					exMsg);
		}
		
		return manager;		
	}
	
	/**
	 * Shows an empty tree without touching the stored services list or the connection model.
	 */
	public void clearTreeView() {		
		this.viewer.setInput(Collections.EMPTY_LIST);
	}
	
	/**
	 * Fills the tree from the chosen manager and returns that manager even when fetching fails. It
	 * returns null, and loads nothing, when the authentication type matches neither known entry.
	 */
	public IServiceManager loadServices() {		 
		
		IServiceManager ssm = getServiceManager();
		
		if (ssm != null) {
			try {		
				// Clearing the input and the filters first means that a failed fetch leaves an
				// empty tree, not the previous list under a stale filter.
				this.viewer.setInput(Collections.EMPTY_LIST);	
				this.viewer.resetFilters();
				// Definitions are fetched only when OERPAPIUtil.filename is non-empty; otherwise
				// the tree simply stays empty and no dialog appears.
				if(!OERPAPIUtil.filename.equalsIgnoreCase("")){
					this.services = ssm.getServiceDefinitions();                                    
					this.viewer.setInput(services);
					this.viewer.refresh();
					// Laying out the tree and reflowing the form lets the scrolled form resize to
					// the new number of rows.
					this.viewer.getTree().layout();		
					this.form.reflow(true);
				}
			} catch (Exception ex) {
				// OERPAPIUtil.isWrongVersion selects the message. When it is false, a generic
				// download error is shown; when it is true, the message names the schema
				// directory.
				if(!OERPAPIUtil.isWrongVersion) {
					String err = ex.toString();
					String errorMessage = "Error occurred during downloading the service definitions: \n\nPlease ensure the service is downloaded.";
					MessageDialog.openError(this.form.getShell(), "Download Swagger File Error", errorMessage);
				}else {
				// Called before swaggerFileHome is read into the message text, with its trailing
				// slashes removed by removeEndSlashes.
				OERPAPIUtil.setOERPHome();
				String errorMessage = "The swagger file could not be downloaded.\n\nPossible reasons are either the Version is incorrect or empty or\nthe directory "+
				OERPAPIUtil.removeEndSlashes(OERPAPIUtil.swaggerFileHome)+ERROR_MESSAGE_DOWNLOAD_VERSION_ERROR_2; 
				MessageDialog.openError(this.form.getShell(), "Download Swagger File Error", errorMessage);
				}
			}
		}
		return ssm;
	}
	
	/**
	 * Returns false exactly once per change of authentication type and records the new type, so a
	 * caller can reload when it sees false. Later calls with the same type return true.
	 */
	public boolean isDataLoaded() {
		final OERPConnection oerpConnection = (OERPConnection) getInput();
		if (!oerpConnection.getAuthenticationType().equals(this.currentAuthType)) {
			this.currentAuthType = oerpConnection.getAuthenticationType();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Gives the edited connection a random UUID. The change runs inside a RecordingCommand on the
	 * editing domain's command stack, so it happens in a write transaction and can be undone like
	 * any other edit.
	 */
	private void updateUid() {
		TransactionalEditingDomain ed = getEditingDomain();
		
		RecordingCommand cmd = new RecordingCommand(ed) {
		      @Override protected void doExecute() {
		    	  // The configuration is reached through the working copy's root NamedResource,
		    	  // the same object that isUidExist compares.
		    	  NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();		   
					OERPConnection oerpConnection = (OERPConnection) nr.getConfiguration();
		    	  oerpConnection.setUid(UUID.randomUUID().toString());
		       }
		    };
		    
		    ed.getCommandStack().execute(cmd);

	}
	 public TransactionalEditingDomain getEditingDomain() {
		  return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	  }

	  public WorkingCopy getWorkingCopy() {
		  return WorkingCopyUtil.getWorkingCopyFor(getInput());
	  }
	  
		/**
		 * Walks a folder depth-first and appends every file with the oerpconnectionResource
		 * extension to the list it is given, then returns that same list. A CoreException is
		 * printed, and the files collected so far are returned.
		 */
		private List<IFile> getAllFilesSharedResource(IFolder folder,List<IFile> files) {
			try {
				IResource[] members=folder.members();
				if(members!=null)
				{
					for (IResource resource : members) {
						// The recursive call's return value is not needed, because it adds into
						// the same list object.
						if(resource instanceof IFolder)
							getAllFilesSharedResource((IFolder)resource,files);
						else if((resource instanceof IFile)&&("oerpconnectionResource".equals(resource.getFileExtension()))) {
							files.add((IFile) resource);					
						}
					}
					return files;
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			return files;
		}

	  /**
	   * Collects connection resource files from the special resources folder of every project in
	   * the workspace; projects for which BWProjectHelper returns no such folder are skipped.
	   */
	  private List<IFile> getFiles() throws CoreException{
			List<IFile> listFiles = new ArrayList<IFile>();
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

			IProject[] projects = workspaceRoot.getProjects();
			for(IProject project : projects){
			   IFolder resourcesFolder = BWProjectHelper.INSTANCE.getResourcesSpecialFolder(project);
			   if( resourcesFolder != null) {
				   listFiles =getAllFilesSharedResource(resourcesFolder,listFiles);
			   }
			}
			return listFiles;
	  }
	  /**
	   * The current resource's own file is found in the scan as well, so a duplicate needs a count
	   * above one. Example: a copied file and its original both hold uid X, the scan counts 2, and
	   * the method returns true. A CoreException while listing files is printed, and the method
	   * then returns false.
	   */
	  private boolean isUidExist() {		  
		  int count =0;
		  NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
			OERPConnection oerpConnection = (OERPConnection) nr.getConfiguration();
		  try {			
				for (IFile file : getFiles()) {
					
					if("oerpconnectionResource".equals(file.getFileExtension())) {
					WorkingCopy workingCopy =WorkingCopyUtil.getWorkingCopy(file);	   
					NamedResource nr1 = (NamedResource) workingCopy.getRootElement();
					OERPConnection configuration = (OERPConnection)nr1.getConfiguration();
					if(oerpConnection.getUid().equals(configuration.getUid())) {
						count = count+1;					
							if(count>1){
								return true;
							}
					}
					}
			  }
		} catch (CoreException e) {
			e.printStackTrace();
		}
		  
			return false;
	  }

		/**
		 * Reads the uid straight from the editor input; downloadService and getDoc use it in the
		 * folder path and in the target namespace.
		 */
		public String getUUID() {
			final OERPConnection oerpConnection = (OERPConnection) getInput();

			return oerpConnection.getUid();
		}

	
	
	/**
	 * Writes the schema for one service to Schemas/.oerp/<uid>/<name>.xsd in the editor's project.
	 * It asks before overwriting, reports the result in a dialog and then refreshes the workspace.
	 * Nothing happens at all if the input's URI is not a platform resource URI or the project has
	 * no Schemas folder.
	 */
	private void downloadService(String serviceName) {	
	
	String originalServiceName = serviceName;
	File rawFile = null;
	String msg = "";
	final OERPConnection model = (OERPConnection) getInput();
	 URI uri = EcoreUtil.getURI(model);
	 // For a platform resource URI the segments are "resource", the project name, then the path,
	 // so segment(1) is the project. Example:
	 // platform:/resource/MyProj/Resources/a.oerpconnectionResource gives MyProj.
	 if(uri.isPlatformResource() && uri.segmentCount() > 0) {
		 String currProjectName = uri.segment(1); 
		 IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		 IProject proj = root.getProject(currProjectName);
		 IFolder schemaFolder = proj.getFolder("Schemas");
		 IFolder oerpFolder = null;
		 if(schemaFolder.exists()) {
			 oerpFolder = schemaFolder.getFolder(".oerp");
			 if(!oerpFolder.exists()) {
				 try {
					// The folder is created without force and marked local, with no progress
					// monitor; a failure is only printed, and the method carries on.
					oerpFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			 }
			 // A subfolder per connection uid keeps the schemas of different connections apart,
			 // even when their service names are the same.
			 String uid = getUUID();
			 IFolder uidFolder = oerpFolder.getFolder(uid);
			 if(!uidFolder.exists()) {
				 try {
					uidFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			 }
				// The shared base schema sits in the .oerp folder, one level above each uid
				// folder, which matches the "../OERPConnectionSchema.xsd" import written by
				// getDoc.
				IFile scalarFile = oerpFolder.getFile("OERPConnectionSchema.xsd");
			 if(!scalarFile.exists()) {
				
					// The base schema is copied from the plugin's classpath only when it is
					// absent, so an existing copy is never overwritten.
					InputStream is = getClass().getResourceAsStream("/schema/OERPConnectionSchema.xsd");		
				try {
					scalarFile.create(is, false, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			 }
			
			// Spaces and slashes become underscores to give a file name, for example "Get
			// Orders/v2" becomes "Get_Orders_v2.xsd".
			serviceName = serviceName.replaceAll(" ", "_");
			serviceName = serviceName.replaceAll("/", "_");
			this.ifile = uidFolder.getFile(serviceName+"."+"xsd");
			// getLocation returns null when the resource has no local file-system location, and in
			// that case rawFile stays null.
			IPath ipath = this.ifile.getLocation();
			if(ipath!=null)
			rawFile =  ipath.toFile();
			
			Document document = null;
			// The document is built from the original name before the overwrite question, because
			// the paths data is keyed by that unsanitized name.
			document = getDoc(originalServiceName);		
			boolean isRefreshed = false;
			// An existing file triggers a yes/no question. Answering no returns before anything is
			// written, and answering yes marks the result as refreshed for the final message.
			if(rawFile.exists()) {
				String message = "The schema "+serviceName+" already exists. Do you want to refresh it?";
				isRefreshed = MessageDialog.openQuestion(
					      form.getShell(),"Download API",message); 

				if (!isRefreshed) {
				      return;
				    }
				
			}
			
			
				// The schema is serialized to a sibling .tmp file first, so a failing transform
				// leaves the existing schema untouched; the old file is deleted only after the
				// transform has succeeded.
				File tmpFile = new File(rawFile.getPath()+".tmp");
				TransformerFactory factory;
				try {
					
					factory = TransformerFactory.newInstance();
					Transformer tran = factory.newTransformer();
					// Turns on indentation, with the indent amount set to four spaces per level.
					tran.setOutputProperty(OutputKeys.INDENT, "yes");
					tran.setOutputProperty(
						     "{http://xml.apache.org/xslt}indent-amount", "4");
					DocumentSource source = new DocumentSource(document);
					StreamResult result = new StreamResult(tmpFile);
					tran.transform(source, result);
					rawFile.delete();
					// A failed rename is turned into a TransformerException, so it takes the same
					// path as a transform failure: the temp file is deleted, an error dialog opens
					// and the method returns.
					if(!tmpFile.renameTo(rawFile)) {
						throw new TransformerException("The schema file could not be written.");
					}

				} catch (TransformerConfigurationException e) {
					e.printStackTrace();
					tmpFile.delete();
					MessageDialog.openError(form.getShell(), "Download API", "The schema "+serviceName+" could not be written.");
					return;
				} catch (TransformerException e) {					
					e.printStackTrace();
					tmpFile.delete();
					MessageDialog.openError(form.getShell(), "Download API", "The schema "+serviceName+" could not be written.");
					return;
				}

			 // The message says "refreshed" when the user agreed to replace an existing file, and
			 // "created" otherwise.
			 msg = "The schema "+serviceName+" has been ";
			 
			if(isRefreshed)
				msg+="refreshed.";
			else
				msg+="created.";
			MessageDialog.openInformation(
				      form.getShell(),
				      "Download API",
				      msg);
			
			// The file was written through java.io, outside the workspace API, so a background job
			// refreshes just that one resource (DEPTH_ZERO) so that the workspace sees its new
			// content.
			Job job = new Job("Refresh the schema file") {
				
				@Override
				protected IStatus run(IProgressMonitor monitor) {
					try {				
						ifile.refreshLocal(IResource.DEPTH_ZERO,null);
					} catch (CoreException e1) {							
						e1.printStackTrace();
					}
					return Status.OK_STATUS;
				}
			};
			job.schedule();
			 }
			 }
			 

	 }
	 
	/**
	 * Builds the XSD document for one service name. jsonToXsdMap turns JSON and OpenAPI type names
	 * into XSD built-in types; for example "number" becomes decimal, "byte" becomes base64Binary,
	 * and "binary" and "password" become string.
	 */
	public Document getDoc(String serviceName) {	
		Map<String, String> jsonToXsdMap = new HashMap<String, String>();
		jsonToXsdMap.put("integer", "integer");
		jsonToXsdMap.put("long", "long");
		jsonToXsdMap.put("float", "float");
		jsonToXsdMap.put("double", "double");
		jsonToXsdMap.put("string", "string");
		jsonToXsdMap.put("byte", "base64Binary");
		jsonToXsdMap.put("binary", "string");
		jsonToXsdMap.put("boolean", "boolean");
		jsonToXsdMap.put("date", "date");
		jsonToXsdMap.put("dateTime", "dateTime");
		jsonToXsdMap.put("password", "string");
		jsonToXsdMap.put("number", "decimal");
		// Clearing the tracker makes the _OpN suffixes that createElement adds restart for each
		// document, so names do not depend on earlier downloads.
		nameTrackermap.clear();
		String uid = getUUID();
		String serviceNsSuffix = "";
		
		serviceNsSuffix = serviceName;
		Document document = DocumentHelper.createDocument();
		Namespace xsdNs = DocumentHelper.createNamespace(
				"xsd", "http://www.w3.org/2001/XMLSchema");
		QName xsdSchema = DocumentHelper.createQName(
				"schema", xsdNs);

		Element root = document.addElement(xsdSchema);
		
		String targetNs ="";
		// The target namespace is the fixed base, then the connection uid, then the service name,
		// joined by slashes. Each uid and service pair therefore gets its own namespace.
		targetNs = "http://www.tibco.com/xmlns/oerpconnection/"+uid+"/"+serviceNsSuffix;
			
		root.addNamespace("tns", targetNs);
		
		root.addAttribute("targetNamespace", targetNs);
		root.addNamespace("oerp", "http://www.tibco.com/xmlns/oerpconnection");
		root.addAttribute("elementFormDefault", "qualified");
		root.addAttribute("attributeFormDefault", "unqualified");
		
		
		//Add OERPConnectionSchema schema
		
		root.addElement("xsd:import").addAttribute("namespace", "http://www.tibco.com/xmlns/oerpconnection").addAttribute("schemaLocation", "../OERPConnectionSchema.xsd");
		
		
		// The spec is loaded and its tags filled before the version key is read. The version comes
		// from "openapi" or "swagger" and stays empty if neither key is present or reading it
		// throws JSONException.
		XMLDesigner design = new XMLDesigner();
		design.setJsonObject();
		design.fillTags();
		String openApiVersion ="";
		JSONObject jsonObject = design.setJsonObject();
		try {
			if(jsonObject.has("openapi")) {
				openApiVersion = jsonObject.getString("openapi");
			}
			else if(jsonObject.has("swagger")) {
				openApiVersion = jsonObject.getString("swagger");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Any version not starting with "2.0", including an empty one, gets one top-level Server
		// element here, named after the server URL with each slash turned into _slash_. For
		// example "/api" becomes "_slash_api".
		if(!openApiVersion.startsWith("2.0"))
		{
			String serverurl = design.getServerURl();
			serverurl = serverurl.replaceAll("/","_slash_");
			root.addElement("xsd:element").addAttribute("name", "Server").addAttribute("type", "tns:Server");
			Element serverComplex = (root.addElement("xsd:complexType").addAttribute("name", "Server")).addElement("xsd:sequence");
			
			serverComplex.addElement("xsd:element").addAttribute("name", serverurl).addAttribute("type", "xsd:string");
			
		}
		root.addElement("xsd:element").addAttribute("name", "Paths").addAttribute("type", "tns:Paths");
		Element pathsComplex = (root.addElement("xsd:complexType").addAttribute("name", "Paths")).addElement("xsd:sequence");
		
		
		// Maps each service name to its list of XMLHelper entries, one for each path and method
		// pair that the loop below turns into XSD.
		HashMap<String, ArrayList<XMLHelper>> mapMaster = design.getPathsData();
		
		boolean isServerUrlSet = false;
		
		// Each entry yields one Paths child plus a fixed set of Parameters and Responses types,
		// along with their _item, _items, listOfResults and Batch variants.
		ArrayList<XMLHelper> methodArray = mapMaster.get(serviceName);
		for(XMLHelper xmlHelper : methodArray) {
			
			String method = xmlHelper.getMethod();
			method = method.toUpperCase();
			String path = xmlHelper.getPath();
			String displayName; 
			String eleDisplayName;
			String eleName;
			String methodeleName;
			String methodParameters;
			String methodResponses;
			String methodParametersBatch;
			String methodResponsesBatch;
			String type;
			
			// Example for path "/orders/{id}" with method "get": eleName is
			// "orders_slash_curlyOnidcurlyOff_getOp_", methodeleName adds "GET", and
			// methodParameters adds "_Parameters" to that.
			displayName = transform(path)+"_";		
			eleDisplayName = displayName+"path"+"_"+method.toLowerCase(); // Will be used in displayName
			
			eleName = displayName+method.toLowerCase()+"Op"+"_";
			methodeleName = eleName+method;
			methodParameters = methodeleName+"_"+"Parameters";
			methodResponses = methodeleName+"_"+"Responses";
			methodParametersBatch = methodeleName+"_"+"Parameters"+"_"+"Batch";
			methodResponsesBatch = methodeleName+"_"+"Responses"+"_"+"Batch";
			type = "tns:"+eleName;
			
			// Paths gets one element per operation; the oerp:displayName attribute carries the
			// "<path>_path_<method>" label rather than the technical name.
			pathsComplex
			.addElement("xsd:element")
			.addAttribute("name", eleName)
			.addAttribute("oerp:displayName", eleDisplayName)
			.addAttribute("type", type);
			
			Element methodElement = root.addElement("xsd:complexType").addAttribute("name", eleName).addElement("xsd:sequence");
			
			// The inner element is labelled with just the upper-case HTTP method, and its
			// anonymous type references the four Parameters and Responses elements below.
			Element innermethodElement =methodElement.addElement("xsd:element").addAttribute("name", methodeleName)
			.addAttribute("oerp:displayName", method);
			
			
			//complex type methodeleName
			Element cinnermethodElement = innermethodElement.addElement("xsd:complexType").addElement("xsd:sequence");
				
			ArrayList<Parameter> parameters = xmlHelper.getParameters();
			
			//Add Parameters and Responses
			cinnermethodElement.addElement("xsd:element").addAttribute("ref", "tns:"+methodParameters);
			// The Batch references sit beside the single ones; further down, the Batch types allow
			// unbounded items, while the single types allow at most one.
			cinnermethodElement.addElement("xsd:element").addAttribute("ref", "tns:"+methodParametersBatch);
			xmlHelper.getResponse();
			cinnermethodElement.addElement("xsd:element").addAttribute("ref", "tns:"+methodResponses);
			cinnermethodElement.addElement("xsd:element").addAttribute("ref", "tns:"+methodResponsesBatch);
			
			//Parameters element
			root.addElement("xsd:element").addAttribute("name", methodParameters).addAttribute("type", "tns:"+methodParameters);
			
			//Batch parameters element
			root.addElement("xsd:element").addAttribute("name", methodParametersBatch).addAttribute("type", "tns:"+methodParametersBatch);
			
			//Parameters complex type
			Element parametercomplexele = (root.addElement("xsd:complexType").addAttribute("name", methodParameters)).addElement("xsd:sequence");
			
			//Batch parameters complex type
			Element parametercomplexeleBatch = (root.addElement("xsd:complexType").addAttribute("name", methodParametersBatch)).addElement("xsd:sequence");
			//Parameters_item element
			root.addElement("xsd:element").addAttribute("name", methodParameters+"_"+"item").addAttribute("type", "tns:"+methodParameters+"_"+"item");
			//Parameters_item complex type
			Element parameterItemComplexElement = (root.addElement("xsd:complexType").addAttribute("name", methodParameters+"_"+"item")).addElement("xsd:sequence");
			//Responses element
			root.addElement("xsd:element").addAttribute("name", methodResponses).addAttribute("type", "tns:"+methodResponses);
			
			
			//Batch responses element
			root.addElement("xsd:element").addAttribute("name", methodResponsesBatch).addAttribute("type", "tns:"+methodResponsesBatch);
			
			//Responses complex types
			Element responsecomplexele =  (root.addElement("xsd:complexType").addAttribute("name", methodResponses)).addElement("xsd:choice").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");
			
			// The Responses types use an optional, unbounded choice, so their children may appear
			// in any order and any number of times.
			Element responsecomplexeleBatch =  (root.addElement("xsd:complexType").addAttribute("name", methodResponsesBatch)).addElement("xsd:choice").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");

			//Responses_item element
			root.addElement("xsd:element").addAttribute("name", methodResponses+"_"+"item").addAttribute("type", "tns:"+methodResponses+"_"+"item");
			
			//Responses_item complex type
			Element responseItemComplexElement = (root.addElement("xsd:complexType").addAttribute("name", methodResponses+"_"+"item")).addElement("xsd:choice").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");
			
			//Responses_items element
			root.addElement("xsd:element").addAttribute("name", methodResponses+"_"+"items").addAttribute("type", "tns:"+methodResponses+"_"+"items");
			
			//listOfResults element
			root.addElement("xsd:element").addAttribute("name", "listOfResults_"+methodResponses+"_"+"item").addAttribute("type", "tns:listOfResults_"+methodResponses+"_"+"item");
			
			
			// The _items type describes one batch result, with batchStatus, errorText and a
			// resultSet whose listOfResults type holds any number of batchItems of the
			// single-response item type.
			Element responseItemComplexElementBatch = (root.addElement("xsd:complexType").addAttribute("name", methodResponses+"_"+"items")).addElement("xsd:choice").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");
			
			Element listOfResults = (root.addElement("xsd:complexType").addAttribute("name", "listOfResults_"+methodResponses+"_"+"item")).addElement("xsd:choice").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");
			listOfResults.addElement("xsd:element").addAttribute("name", "batchItems").addAttribute("type", "tns:"+methodResponses+"_"+"item").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");
			responseItemComplexElementBatch.addElement("xsd:element").addAttribute("name", "batchStatus").addAttribute("type", "xsd:string").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "1");
			responseItemComplexElementBatch.addElement("xsd:element").addAttribute("name", "errorText").addAttribute("type", "xsd:string").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "1");
			responseItemComplexElementBatch.addElement("xsd:element").addAttribute("name", "resultSet").addAttribute("type", "tns:listOfResults_"+methodResponses+"_"+"item").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "1");
			
	
			// Set only in the non-2.0 branch, when the last parameter is a string named Query that
			// should be emitted after the request-body elements.
			boolean hasQuery = false;
			if (openApiVersion.startsWith("2.0")) {
				
				// For Swagger 2.0 the Server element comes from the first path found in
				// mapForAllPaths, with "_swagger" appended. The flag keeps it to one per document,
				// and a path missing from that map leaves the flag false so that the next path can
				// try.
				if (!isServerUrlSet) {

					design.fillserverPaths();

					String serverurl = "";
					if (design.mapForAllPaths.get(path) != null) {
						serverurl = design.mapForAllPaths.get(path).startUrl
								.replaceAll("/", "_slash_") + "_swagger";

						root.addElement("xsd:element")
								.addAttribute("name", "Server")
								.addAttribute("type", "tns:Server");
						Element serverComplex = (root.addElement(
								"xsd:complexType")
								.addAttribute("name", "Server"))
								.addElement("xsd:sequence");

						serverComplex.addElement("xsd:element")
								.addAttribute("name", serverurl)
								.addAttribute("type", "xsd:string");
						isServerUrlSet = true;
					}

				}
				ArrayList<Request> requestList = xmlHelper.getRequest();
				Request requestParent;

				// An operation with no request entries still gets an optional Query string, so its
				// item type is never left empty.
				if (requestList.size() == 0) {
					parameterItemComplexElement.addElement("xsd:element")
							.addAttribute("name", "Query")
							.addAttribute("type", "xsd:string")
							.addAttribute("minOccurs", "0")
							.addAttribute("maxOccurs", "1");
				}

				for (int i = 0; i < requestList.size(); i++) {
					requestParent = requestList.get(i);
					// Object and array requests are expanded by addelementRequest with isParent
					// true, so their children land directly in the Parameters_item sequence.
					if (requestParent != null
							&& requestParent.type.equals("object")
							|| requestParent.type.equals("array")) {
						addelementRequest(parameterItemComplexElement,
								requestParent, jsonToXsdMap, root, true, false);
					} else if (requestParent.name.equals("Query")
							&& requestParent.type.equals("String")) {
						parameterItemComplexElement
								.addElement("xsd:element")
								.addAttribute("name", requestParent.name)
								.addAttribute(
										"type",
										"xsd:"
												+ requestParent.type
														.toLowerCase())
								.addAttribute("minOccurs", "0")
								.addAttribute("maxOccurs", "1");
					} else {
						// Any other request becomes a required simple element whose XSD type is
						// the lower-cased request type, for example "Integer" becomes xsd:integer.
						String minOccurs = "1";
						parameterItemComplexElement
								.addElement("xsd:element")
								.addAttribute("name", requestParent.name)
								.addAttribute(
										"type",
										"xsd:"
												+ requestParent.type
														.toLowerCase())
								.addAttribute("minOccurs", minOccurs);
					}
				}
				// createParameters
				parametercomplexele
						.addElement("xsd:element")
						.addAttribute("name", "items")
						.addAttribute("type",
								"tns:" + methodParameters + "_" + "item")
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "1");
				// The batch parameters allow unbounded items, while the single variant above
				// allows at most one.
				parametercomplexeleBatch
						.addElement("xsd:element")
						.addAttribute("name", "items")
						.addAttribute("type",
								"tns:" + methodParameters + "_" + "item")
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "unbounded");
				// xsd:choice in methodResponse

				Response response;
				// When there is no response schema, the item type gets an optional Status string
				// in its place.
				response = xmlHelper.getsingleResponse();
				if (response != null) {
					addelementResponse(responseItemComplexElement, response,
							jsonToXsdMap, root, true, false);
				} else {
					responseItemComplexElement.addElement("xsd:element")
							.addAttribute("name", "Status")
							.addAttribute("type", "xsd:string")
							.addAttribute("minOccurs", "0")
							.addAttribute("maxOccurs", "1");
				}
				// xsd:choice
				responsecomplexele
						.addElement("xsd:element")
						.addAttribute("name", "ActivityOutput")
						.addAttribute(
								"type",
								"tns:" + methodResponses + "_" + "item")
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "1");
				// The Batch output points at the _items type and may repeat, while the single
				// ActivityOutput refers to one _item.
				responsecomplexeleBatch
						.addElement("xsd:element")
						.addAttribute("name", "ActivityOutput")
						.addAttribute(
								"type",
								"tns:" + methodResponses + "_" + "items")
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "unbounded");

			} else {

				// For OpenAPI 3 each parameter's type is looked up in jsonToXsdMap, and minOccurs
				// is "1" only for a required parameter. A type missing from the map, such as
				// "object", falls to the string default below.
				for (int i = 0; i < parameters.size(); i++) {
					String name = parameters.get(i).getName();
					String dataType = jsonToXsdMap.get(parameters.get(i).getType());
					/**
					 * A trailing Query string parameter is added after the request body elements
					 */
					if (i == parameters.size()-1 && name.equals("Query") && "string".equals(dataType)) {
						hasQuery = true;
						break;
					}
					// A mapped type is used as is; for example a parameter of type "number" gets
					// xsd:decimal.
					if (dataType != null && !dataType.equals("")) {
						String minOccurs = parameters.get(i).getRequired() ? "1" : "0";
						parameterItemComplexElement.addElement("xsd:element").addAttribute("name", name)
						.addAttribute("type", "xsd:" + dataType)
						.addAttribute("minOccurs", minOccurs);

					} else {
						//Unknown types default to string
						String minOccurs = parameters.get(i).getRequired() ? "1" : "0";
						parameterItemComplexElement.addElement("xsd:element").addAttribute("name", name)
						.addAttribute("type", "xsd:string")
						.addAttribute("minOccurs", minOccurs)
						.addAttribute("maxOccurs", "1");
						
					}
				}


				// The request body's children are added after the plain parameters, in the same
				// Parameters_item sequence.
				Request requestParent = xmlHelper.getsingleRequest();

				if(requestParent != null) {
					addelementRequest(parameterItemComplexElement, requestParent,
							jsonToXsdMap, root, true, false);
				}
					parametercomplexele.addElement("xsd:element").addAttribute("name", "items")
					.addAttribute("type", "tns:" + methodParameters +"_" + "item")
					.addAttribute("minOccurs", "0").addAttribute("maxOccurs", "1");

					parametercomplexeleBatch.addElement("xsd:element").addAttribute("name", "items")
					.addAttribute("type", "tns:" + methodParameters + "_" + "item")
					.addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");

				/**
				 * Check for query
				 */
				if(hasQuery || (requestParent == null && parameters.size()==0)) {
					// Query is appended last, either when a trailing Query parameter was held back
					// or when there are neither parameters nor a body. Example: parameters [id,
					// Query] give id, then the body elements, then Query.
					String minOccurs = "0";
					int idx = parameters.size()-1;
					String name = parameters.isEmpty() ? "Query" : parameters.get(idx).getName();
					parameterItemComplexElement.addElement("xsd:element")
					.addAttribute("name", name)
					.addAttribute("type", "xsd:string")
					.addAttribute("minOccurs", minOccurs)
					.addAttribute("maxOccurs", "1");
				}

				// Same fallback as the 2.0 branch: a missing response schema gives an optional
				// Status string.
				Response responseParent = xmlHelper.getsingleResponse();

				if (responseParent != null) {
					addelementResponse(responseItemComplexElement, responseParent,
									jsonToXsdMap, root, true, false);
				} else {

					responseItemComplexElement.addElement("xsd:element")
					.addAttribute("name", "Status")
					.addAttribute("type", "xsd:string")
					.addAttribute("minOccurs", "0")
					.addAttribute("maxOccurs", "1");
				}


				responsecomplexele.addElement("xsd:element")
				.addAttribute("name", "ActivityOutput")
				.addAttribute("type",
						"tns:" + methodResponses + "_" + "item")
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "1");
				responsecomplexeleBatch.addElement("xsd:element")
				.addAttribute("name", "ActivityOutput")
				.addAttribute("type",
						"tns:" + methodResponses + "_" + "items")
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "unbounded");

			}
		}	
		
		return document;
	}
	
	/**
	 * Drops the first character, which is the leading slash of an API path, then encodes the rest.
	 * For example "/orders/{id}" becomes "orders_slash_curlyOnidcurlyOff". An empty path throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String transform(String path) {
		String ans = path.substring(1);
		ans = ans.replaceAll("/", "_slash_");
		ans = ans.replaceAll("\\{", "curlyOn");
		ans = ans.replaceAll("\\}", "curlyOff");
		return ans;
	}	
	
	public HashMap<String,Element> hmap = new HashMap<String,Element>();
	/**
	 * Holds, for each type name given to createElement, how many times it has been repeated: 0
	 * after the first use, 1 after the second, and so on.
	 */
	public HashMap<String, Integer> nameTrackermap = new HashMap<String, Integer>();
	
	/**
	 * Adds a response node's children to the XSD. With isParent true the children go straight into
	 * parent; otherwise createElement makes a new top-level element and choice type, the children
	 * go into that, and parent gets an optional element referencing the new type. The same parent
	 * is returned.
	 */
	public Element addelementResponse(Element parent,
			Response response, Map<String, String> jsonToXsdMap, Element root, boolean isParent, boolean isParentArray) {	
		
		ArrayList<Element> pair = new ArrayList<Element>();
		String minOccurs = "0";
		String maxOccurs = "1";

		Element parentSimple = null;
		Element parentComplex = null;
		String ns = "";

		if (isParent) {
			parentComplex = parent;
			ns = parent.attributeValue("name");
		} else {
			pair = createElement(response.name, response.type, root, "false", false);
			parentSimple = pair.get(0);
			parentComplex = pair.get(1);
			ns = parentSimple.attributeValue("name");
		}

		// A child with no type is set to "string" on the Response object itself, so later readers
		// of the tree see that value too.
		for (Object child : response.childs) {
			Response ele = (Response) child;
			if (ele.type == null) {
				ele.type = "string";
			}
			// Arrays, objects and anyType recurse. When the current node is an array, its complex
			// children are referenced with maxOccurs unbounded.
			if (ele.type.equals("array") || ele.type.equals("object") || ele.type.equals("anyType")) {
				if(response.type != null && response.type.equals("array")) {
					addelementResponse(parentComplex, ele, jsonToXsdMap, root, false, true);
				}
				else {
					addelementResponse(parentComplex, ele, jsonToXsdMap, root, false, false);
				}
			}

			else {
				String dataType = jsonToXsdMap.get(ele.type);
			
				// Simple children are optional and occur at most once, except a child named
				// "Schema_items", which may repeat without limit.
				String maxForSimple = ele.name.equals("Schema_items") ? "unbounded" : maxOccurs;

				parentComplex
				.addElement("xsd:element")
				.addAttribute("name", handleSpecialCharacters(ele.name))
				.addAttribute("type", "xsd:" + dataType)
				.addAttribute("minOccurs", minOccurs)
				.addAttribute("maxOccurs", maxForSimple);
			}
		}
		// The reference is added only after the children, and its type uses the name that
		// createElement may have suffixed, held in ns.
		if (!isParent) {
			if (isParentArray) {
			parent.addElement("xsd:element")
					.addAttribute("name", handleSpecialCharacters(response.name))
					.addAttribute("type", "tns:" + ns)
					.addAttribute("minOccurs", minOccurs)
					.addAttribute("maxOccurs", "unbounded");
			} else {
			parent.addElement("xsd:element")
					.addAttribute("name", handleSpecialCharacters(response.name))
					.addAttribute("type", "tns:" + ns)
					.addAttribute("minOccurs", minOccurs)
					.addAttribute("maxOccurs", maxOccurs);

		}
		}

		return parent;
	}

	/**
	 * Works like addelementResponse but for request nodes: new types use a sequence rather than a
	 * choice, and each element carries a nillable attribute taken from the node's nullable flag,
	 * which defaults to "false".
	 */
	public Element addelementRequest(Element parent, Request request,
			Map<String, String> jsonToXsdMap, Element root, boolean isParent, boolean isParentArray) {	
		
		ArrayList<Element> pair = new ArrayList<Element>();
		String minOccurs = "0";
		String maxOccurs = "1";
	
		// An empty nullable flag counts as "false"; the value is lower-cased before it is written
		// as the nillable attribute.
		String isParentNullable = request.isNullable();
		if(isParentNullable.isEmpty() || isParentNullable.equals(""))
		{isParentNullable="false";}

		Element parentSimple = null;
		Element parentComplex = null;
		String ns = "";

		if (isParent) {
			parentComplex = parent;
			ns = parent.attributeValue("name");
		} else {
			pair = createElement(request.name, request.type, root, request.nullable, true);
			parentSimple = pair.get(0);
			parentComplex = pair.get(1);
			ns = parentSimple.attributeValue("name");
		}
		
		for (Object child : request.childs) {
			Request ele = (Request) child;
			if (ele.type == null) {
				ele.type = "string";
			}
			if (ele.type.equals("array") || ele.type.equals("object") || ele.type.equals("anyType")) {
				if(request.type != null && request.type.equals("array")) {
					addelementRequest(parentComplex, ele, jsonToXsdMap, root, false, true);
				}
				else {
					addelementRequest(parentComplex, ele, jsonToXsdMap, root, false, false);
				}
			}

			else {
				String dataType = jsonToXsdMap.get(ele.type);
				
				// Each simple child gets its own nillable value, defaulting to "false" when the
				// flag is empty.
				String nillable = ele.isNullable();
				if(nillable.isEmpty() || nillable.equals(""))
				{nillable="false";}
					
				String maxForSimple = ele.name.equals("Schema_items") ? "unbounded" : maxOccurs;

				parentComplex
				.addElement("xsd:element")
				.addAttribute("name", handleSpecialCharacters(ele.name))
				.addAttribute("type", "xsd:" + dataType)
				.addAttribute("minOccurs", minOccurs)
				.addAttribute("maxOccurs", maxForSimple)
				.addAttribute("nillable",nillable.toLowerCase());
			}
		}
		// The reference to the new type keeps the parent node's nillable value, and it repeats
		// without limit when this node sits under an array.
		if (!isParent) {
			if (isParentArray) {
			parent.addElement("xsd:element")
					.addAttribute("name", handleSpecialCharacters(request.name))
					.addAttribute("type", "tns:" + handleSpecialCharacters(ns))
					.addAttribute("minOccurs", minOccurs)
					.addAttribute("maxOccurs", "unbounded")
					.addAttribute("nillable",isParentNullable.toLowerCase());
			} else {
			parent.addElement("xsd:element")
					.addAttribute("name", handleSpecialCharacters(request.name))
					.addAttribute("type", "tns:" + handleSpecialCharacters(ns))
					.addAttribute("minOccurs", minOccurs)
					.addAttribute("maxOccurs", maxOccurs)
					.addAttribute("nillable",isParentNullable.toLowerCase());

		}
		}

		return parent;
	}

	/**
	 * Adds a top-level element and a complexType of the same name to root, and returns the two as
	 * [element, container]. The container is a sequence for requests and an optional, unbounded
	 * choice for responses.
	 */
	public ArrayList<Element> createElement(String name, String type, Element root,
			String isNullable, Boolean isRequestElement) {
		ArrayList<Element> pair = new ArrayList<>();

		// Names already used get a numbered suffix to stay unique
		if (nameTrackermap.containsKey(name)) {
			// A name seen before gets its counter raised and a numbered suffix, so top-level types
			// never clash: the first "address" stays "address", the second becomes "address_Op1",
			// the third "address_Op2". getDoc clears this map, so counts start afresh for each
			// download.
			nameTrackermap.put(name, nameTrackermap.get(name) + 1);
			int cnt = nameTrackermap.get(name);

			name = name+"_"+"Op"+cnt;
		}
		else {
			nameTrackermap.put(name, 0);
		}
		
		// An empty nullable flag is treated as "false", so the nillable attribute below is written
		// only for request elements explicitly flagged true.
		if(isNullable.isEmpty() || isNullable.equals(""))
		{isNullable="false";}

		// Special characters are cleaned after the numbered suffix is added, so the tracker counts
		// raw names, for example "a:b" and "a:b_Op1".
		name = handleSpecialCharacters(name);
		Element newElement = null;
		if (isRequestElement && isNullable.toLowerCase().equals("true")) {
			newElement = root.addElement("xsd:element")
					.addAttribute("name", name)
					.addAttribute("type", "tns:" + name)
					.addAttribute("nillable", isNullable.toLowerCase());
		} else {
			newElement = root.addElement("xsd:element")
					.addAttribute("name", name)
					.addAttribute("type", "tns:" + name);
		}
		
		Element newComplexElement;
		// Request types keep their children's order in a sequence; response types accept their
		// children in any order and any number of times.
		if(isRequestElement) {
			newComplexElement = root.addElement("xsd:complexType").addAttribute("name", name).addElement("xsd:sequence");
		}
		else {
			newComplexElement = root.addElement("xsd:complexType").addAttribute("name", name).addElement("xsd:choice").
					addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded");
		}

		pair.add(newElement);
		pair.add(newComplexElement);

		return pair;
	}

	/**
	 * Removes square brackets and turns colons into "_colon_" so that the name is valid for XML;
	 * for example "items[0]:id" becomes "items0_colon_id". A null name is returned unchanged.
	 */
	public String handleSpecialCharacters(String name) {
		if (name != null) {
			
			if(name.contains("[")) {
				name = name.replace("[", "");
			}			
			if(name.contains("]")) {
				name = name.replace("]", "");
			}
			if(name.contains(":")) {
				name = name.replace(":", "_colon_");
			}
		}
		
		return name;
	}
}

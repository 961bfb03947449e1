/*
 * Provides the Schema section of the connection resource editor: a filterable tree of APIs with
 * name, type, version, description and service-node columns, plus buttons to reload the API list
 * and to download a selected API's schema into the project. getServiceManager builds a
 * product-specific IServiceManager from the edited SapSaasConnection, letting module-property
 * bindings override the model's hub settings. loadServices, the tree's selection listener and
 * downloadService all get their manager from it. Selecting an API fetches its service node names
 * and adds them as child rows. Downloading writes an XSD under
 * Schemas/.sapsaasconnection/<folder>, and for the product type served by ServiceManager it first
 * needs an Edm read from the tenant's metadata endpoint, cached in a field that refresh and
 * download share.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.provider.DescLabelProvider;
import com.tibco.bw.sharedresource.sapsaasconnection.design.provider.NodeLabelProvider;
import com.tibco.bw.sharedresource.sapsaasconnection.design.provider.SchemaContentProvider;
import com.tibco.bw.sharedresource.sapsaasconnection.design.provider.ServiceLabelProvider;
import com.tibco.bw.sharedresource.sapsaasconnection.design.provider.TypeLabelProvider;
import com.tibco.bw.sharedresource.sapsaasconnection.design.provider.VersionLabelProvider;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.AribaServiceManager;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.IServiceManager;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.ServiceManager;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.ServiceNode;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.ServicePatternFilter;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.dom4j.Document;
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
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Editor section whose tree content is the service list returned by the current IServiceManager;
 * it holds no data of its own until loadServices runs.
 */
public class SchemaSection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants{
	private ScrolledForm form = null;
	private TreeViewer viewer = null;
	private FilteredTree svcFilter = null;
	/**
	 * Last API clicked in the tree; its children are rebuilt on every click.
	 */
	private Service selectedSvc = null;
	/**
	 * Service definitions last loaded into the tree; set to null by isDataLoaded when the product
	 * type changes, so the list must be reloaded.
	 */
	private List<Service> services = null;
	private Edm edm; // available for sfsf
	/**
	 * Target XSD of the most recent download, kept in a field so the background refresh job
	 * scheduled in downloadService can reach it after the method returns.
	 */
	private IFile ifile = null;
	/**
	 * Product type seen by the last isDataLoaded call; starts null, so the first call reports that
	 * data is not loaded.
	 */
	private String currentProductType = null;
	
	public SchemaSection(ScrolledForm form) {
		this.form = form;
	}

	/**
	 * Reports false, and drops the cached services, whenever the model's product type differs from
	 * the one last seen; the new type is recorded, so a second call with no change returns true.
	 */
	public boolean isDataLoaded() {
		SapSaasConnection sapSaasConnection = (SapSaasConnection)this.getInput();
		if(!sapSaasConnection.getProductType().equals(currentProductType)) {
			this.currentProductType = sapSaasConnection.getProductType();
			services = null;
			return false;
		}
		return true;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		ServicePatternFilter patternFilter = new ServicePatternFilter();
        // The FilteredTree matches rows with ServicePatternFilter against the text typed into its
        // filter box; the viewer inside it carries the columns and listeners added below.
        this.svcFilter = new FilteredTree(composite, SWT.BORDER | SWT.FULL_SELECTION, patternFilter, true);
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, false, false, 2, 1);
		gridData.heightHint = 350;
		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText("Type a filter API name");
		this.viewer = svcFilter.getViewer();
		
		this.viewer.setContentProvider(new SchemaContentProvider());
		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);
		// Each click on an API row queries the remote service for that API's node names; clicks on
		// node rows or other elements are ignored.
		this.viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if(event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection)event.getSelection();
					Object obj = selection.getFirstElement();
					if(obj instanceof Service) {
						selectedSvc = (Service)obj;
						String servceName = selectedSvc.getName();
						List<String> nodeNameList = null;
						IServiceManager serviceManager = getServiceManager();
						// Node names come from a different source for each manager type; any other
						// manager, or a null one, leaves the list null, so the API ends up with no
						// children.
						if (serviceManager instanceof ServiceManager) {
							nodeNameList = serviceManager.downloadServiceNodeNames(servceName);
						} else if (serviceManager instanceof AribaServiceManager) {
							// The catalog URL is keyed by the API name in lower case, so the
							// lookup depends on the catalog's own casing.
							String publicApiMetadataUrl = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('"+ servceName.toLowerCase()
							+ "')/$value?type=json";
							AribaServiceManager aribaServiceManager = (AribaServiceManager) serviceManager;
							nodeNameList = aribaServiceManager.getPublicServiceNames(publicApiMetadataUrl);
						}
						// Clearing first keeps repeated clicks from adding the same node names
						// twice.
						selectedSvc.getChildren().clear();
						if(nodeNameList != null) {
							// add service nodes into the tree
							for(String name : nodeNameList) {
								ServiceNode node = new ServiceNode();
								node.setName(name);
								selectedSvc.getChildren().add(node);
							}
						}
						viewer.refresh();
						// Toggles rather than forces expansion, so a second click on an expanded
						// API collapses it (after its nodes have been fetched again).
						viewer.setExpandedState(selectedSvc, !viewer.getExpandedState(selectedSvc));
					}
				}
			}
		});
		
		// Create table columns
		TreeViewerColumn serviceColumn = new TreeViewerColumn(this.viewer, SWT.NONE);
		serviceColumn.getColumn().setText("API");
		serviceColumn.getColumn().setAlignment(SWT.LEFT);
		serviceColumn.getColumn().setWidth(200);
		serviceColumn.setLabelProvider(new ServiceLabelProvider());
		
		TreeViewerColumn typeColumn = new TreeViewerColumn(this.viewer, SWT.NONE);
		typeColumn.getColumn().setText("Type");
		typeColumn.getColumn().setWidth(80);
		typeColumn.getColumn().setAlignment(SWT.LEFT);
		typeColumn.setLabelProvider(new TypeLabelProvider());

		TreeViewerColumn versionColumn = new TreeViewerColumn(this.viewer, SWT.NONE);
		versionColumn.getColumn().setText("Version");
		versionColumn.getColumn().setAlignment(SWT.LEFT);
		versionColumn.getColumn().setWidth(50);
		versionColumn.setLabelProvider(new VersionLabelProvider());

		TreeViewerColumn descColumn = new TreeViewerColumn(this.viewer, SWT.NONE);
		descColumn.getColumn().setText("Description");
		descColumn.getColumn().setAlignment(SWT.LEFT);
		descColumn.getColumn().setWidth(400);
		descColumn.setLabelProvider(new DescLabelProvider());
		
		TreeViewerColumn nodeColumn = new TreeViewerColumn(this.viewer, SWT.NONE);
		nodeColumn.getColumn().setText("Service");
		nodeColumn.getColumn().setAlignment(SWT.LEFT);
		nodeColumn.getColumn().setWidth(200);
		nodeColumn.setLabelProvider(new NodeLabelProvider());
		
		
		// Reloads the API list and, for the product type served by ServiceManager, the metadata,
		// which replaces the cached Edm.
		Button btnRefresh = toolkit.createButton(composite, "Refresh APIs", SWT.PUSH);
		btnRefresh.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {

				BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(), new Runnable() {
					@Override
					public void run() {
						SapSaasConnection model = (SapSaasConnection)getInput();
						String productType = model.getProductType();
						// The warning is modal, so nothing is fetched until the user closes it;
						// closing it does not cancel the refresh.
						MessageDialog.openWarning(form.getShell(), "Refresh API", "This will refresh metadata along with APIs");
						// A null return means no manager could be built (missing credentials or an
						// unknown product type); a failed fetch still returns the manager, after
						// its own error dialog.
						if(loadServices() == null) {
							return;
						}
						// Only this product type needs the Edm; when fetching it fails, the old
						// Edm stays cached and the success message is skipped.
						if(productType.equals("SAP SuccessFactors")) {
							try {
								SapSaasConnection sapSaasConnection  = (SapSaasConnection) getInput();
								edm = fetchMetadata(sapSaasConnection);
							} catch (Exception e) {
								MessageDialog.openError(form.getShell(), "Failed to refresh metadata", e.getMessage());
								return;
							}
						}
						MessageDialog.openInformation(form.getShell(), "Refresh API", "APIs and metadata have been refreshed.");
					}
				});
			}
		});
		
		// Downloads the schema of the selected API row; a selected service node does not count as
		// an API.
		Button btnDownload = toolkit.createButton(composite, "Download APIs", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if(viewer.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
					Object obj = selection.getFirstElement();
					if(!(obj instanceof Service)) {
						MessageDialog.openInformation(form.getShell(), "Download API", "Please select an API to download.");
						return;
					}
					else {
						Service service = (Service)obj;
						String serviceName = service.getName();
						
						// When another connection resource shares this one's uid, a fresh uid is
						// assigned first, so the two do not write into the same uid folder.
						if(isUidExist()) {
							updateUid();
						}
						SapSaasConnection model = (SapSaasConnection)getInput();
						String productType = model.getProductType();
						// REST APIs of the AribaServiceManager product type are downloaded, and so
						// is any API of the other two product types named here; an OData API of
						// the AribaServiceManager type gets an error, and any other combination
						// does nothing.
						if(((service.getType().toUpperCase().equals("REST") && productType.equals("SAP Ariba")) || 
								productType.equals("SAP SuccessFactors") || productType.equals("SAP S4HANA Cloud"))) {
							downloadService(serviceName);
						} else if ((service.getType().toUpperCase().equals("ODATA") && productType.equals("SAP Ariba"))){
							MessageDialog.openError(form.getShell(), "Download API",
									"ODATA Type APIs are not supported for SAP Ariba 6.0.0 Version!");
						}
					}
				}
			}
		});
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Schema";
	}

	@Override
	protected void initBindings() {
	}
	
	/**
	 * Writes the XSD for one API into Schemas/.sapsaasconnection/<folder>/<serviceName>.xsd in the
	 * resource's own project. Nothing happens unless the resource lives in the workspace and the
	 * project already has a Schemas folder.
	 */
	private void downloadService(String serviceName) {
		File rawFile = null;
		SapSaasConnection model = (SapSaasConnection)getInput();
		// The Edm is fetched once and reused by later downloads until a refresh replaces it; a
		// null result (no service manager) ends the download silently.
		if(edm == null && model.getProductType().equals("SAP SuccessFactors")) {
			try {
				edm = fetchMetadata(model);
				if (edm == null) {
					return;
				}
			} catch (Exception e) { 
				MessageDialog.openError(form.getShell(), "Failed to retrieve metadata", e.getMessage());
				return;
			}
		}
		URI uri = EcoreUtil.getURI(model);
		if (uri.isPlatformResource()) {
			if (uri.segmentCount() > 0) {
				// For a platform URI such as /resource/<project>/<path>, segment 0 is the word
				// resource and segment 1 is the project name.
				String currProjectName = uri.segment(1);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IProject proj = root.getProject(currProjectName);
				IFolder schemaFolder = proj.getFolder("Schemas");
				IFolder sapFolder = null;
				if (schemaFolder.exists()) {
					// Hidden subfolder for downloaded schemas, created when missing; a creation
					// failure is only printed.
					sapFolder = schemaFolder.getFolder(".sapsaasconnection");
					if (!sapFolder.exists()) {
						try {
							sapFolder.create(false, true, null);
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
					
				String uid = null;
				IFolder uidFolder = null;
				// The folder under .sapsaasconnection is the connection's uid for the
				// ServiceManager product type and a fixed name for the AribaServiceManager one, so
				// resources of the first type keep separate schema sets.
				if(model.getProductType().equals("SAP SuccessFactors")) {
					SapSaasConnection sapSaasConnection = (SapSaasConnection)this.getInput();
					uid = sapSaasConnection.getUid();
				} else if (model.getProductType().equals("SAP Ariba")) {
					uid = "SAPAriba";
				}
				
				uidFolder = sapFolder.getFolder(uid);
				if(!uidFolder.exists()) {
					try {
						uidFolder.create(false, true, null);
					} 
					catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
				
				// A shared XSD bundled with the plugin is copied into each folder once and never
				// overwritten; an existing copy is left as is.
				IFile scalarFile = uidFolder.getFile("SapSaasConnectionSchema.xsd");
				if(!scalarFile.exists()) {
					InputStream is = this.getClass().getResourceAsStream("/schema/SapSaasConnectionSchema.xsd");
					try {
						scalarFile.create(is, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				
				// The java.io.File behind the workspace file is needed because the transformer
				// writes through the file system rather than through the workspace API.
				this.ifile = uidFolder.getFile(serviceName + ".xsd");
				IPath ipath = this.ifile.getLocation();
				if (ipath != null) {
					rawFile = ipath.toFile();
				}
				
				// Built again here; when it returns null, getServiceManager has already shown the
				// error dialog.
				IServiceManager ssm = this.getServiceManager();
				if(ssm==null) {
					return;
				}

      
              Document document = null;
				// The ServiceManager product type builds its schema from the cached Edm and the
				// uid; the AribaServiceManager one asks the manager by name alone.
				if(model.getProductType().equals("SAP SuccessFactors")) 
				{
					document = ssm.downloadODataService(uid, serviceName, edm);
				} 
				else if (model.getProductType().equals("SAP Ariba")) 
				{
					document = ssm.downloadApiInternal(serviceName);
				}
				if(document == null) {
					MessageDialog.openError(form.getShell(), "Download API", "Failed to download the schema " + serviceName + ".");
					return;
				}
				// Records whether an existing file was replaced, to choose between the refreshed
				// and created wording of the final message.
				boolean isRefreshed = false;
				// Declining the overwrite prompt returns with the old file untouched; accepting
				// deletes it before the new content is written.
				if(rawFile.exists()) 
				{
					String message = "The schema " + serviceName + " already exists. Do you want to refresh it?";
					isRefreshed = MessageDialog.openQuestion(form.getShell(), "Download API", message);
					if(!isRefreshed) {
						return;
					}else {
						rawFile.delete();
					}
				}
				
				//save file to the same location in platform syntax
				
				
				try {
					// The transformer makes no change to the dom4j document; it serializes it with
					// indentation, and the indent-amount property sets each level to 4 spaces.
					TransformerFactory factory = TransformerFactory.newInstance();
					Transformer tran = factory.newTransformer();
				    tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
					tran.setOutputProperty(OutputKeys.INDENT, "yes");
					DocumentSource source = new DocumentSource(document);
					StreamResult result = new StreamResult(rawFile);
					tran.transform(source, result);
				}catch(TransformerConfigurationException ex) {
					ex.printStackTrace();
					MessageDialog.openError(form.getShell(), "Download API", "Failed to write the schema " + serviceName + ": " + ex.getMessage());
					return;
				}catch(TransformerException ex) {
					ex.printStackTrace();
					MessageDialog.openError(form.getShell(), "Download API", "Failed to write the schema " + serviceName + ": " + ex.getMessage());
					return;
				}
				String msg = "The schema " + serviceName + " has been ";
				if(isRefreshed) {
					msg += "refreshed.";
				} else {
					msg += "created.";
				}
				MessageDialog.openInformation(form.getShell(), "Download API", msg);
				
				// The file was written outside the workspace API, so the resource is refreshed
				// with depth zero (the file only) in a background job so that the workspace sees
				// the new content.
				Job job = new Job("Refresh the schema file"){
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						try {
							ifile.refreshLocal(0, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
						return Status.OK_STATUS;
					}
				};
				job.schedule();
				}
			}
		}
	}
	
	/**
	 * Loads the service definitions into the tree and reflows the form so the tree's new size
	 * shows. Returns the manager even when loading failed; null means only that no manager could
	 * be built.
	 */
	public IServiceManager loadServices() { 
		IServiceManager ssm = getServiceManager();
		if(ssm != null) {
			try {
				// Replacing the viewer input discards any node children added under previously
				// loaded services.
				services = ssm.getServiceDefinitions();
				this.viewer.setInput(services);
				this.viewer.refresh();
				this.viewer.getTree().layout();
				this.form.reflow(true);
			} catch (UnknownHostException e) {
				SapSaasConnection model = (SapSaasConnection)getInput();
				String errorMessage = "Failed to retrieve the service definitions due to invalid URL: " 
						+ model.getHubUrl();
				MessageDialog.openError(this.form.getShell(), "Download API", errorMessage);
			} catch (Exception ex) {
				String cause = ex.toString();
				String errorMessage = "Error occurred during downloading the service definitions: \n" 
						+ cause;
				MessageDialog.openError(this.form.getShell(), "Download API", errorMessage);
			}
		}
		return ssm;
	}

	/**
	 * Builds the manager from the hub URL, user name and password, preferring module-property
	 * bindings over model fields. Shows an error and returns null when credentials are missing or
	 * construction throws; any product type without a manager class below yields null without a
	 * dialog.
	 */
	private IServiceManager getServiceManager() {
		SapSaasConnection model = (SapSaasConnection)getInput();
		String productType = model.getProductType();
		String hubUrl = model.getHubUrl();
		String userName = model.getHubUserName();
		String obfuscatedPassword = model.getHubPassword();
		EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
		// A binding is matched through its template name, which equals the model attribute name it
		// overrides; its value is resolved from the module properties by property name.
		for(SubstitutionBinding property : moduleProperties) {
			String propName = property.getPropName();
			String templateName = property.getTemplate();
			if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_URL.getName())) {
				hubUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_USER_NAME.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_PASSWORD.getName())) {
				obfuscatedPassword = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		// Starts empty so that a failed decryption leaves an empty password, which the check below
		// reports as missing credentials.
		String clearPassword="";
		try {
			// A value carrying the encryption prefix is decrypted; any other value is taken as the
			// plain password.
			if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
				clearPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));		
			}else {
				clearPassword=obfuscatedPassword;
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		
		// A user name of only spaces counts as missing, but the password is compared without
		// trimming, so a password of spaces is accepted.
		boolean absent = false;
		if(userName == null || userName.trim().equals("")) {
			absent = true;
		} else if(clearPassword == null || clearPassword.equals("")) {
			absent = true;
		}
		if(absent) {
			String msg = "Please specify user name and password in the Repository.";
			MessageDialog.openError(form.getShell(), "Download API", msg);
			return null;
		}
		
		IServiceManager manager = null;
		try {
			if(model.getProductType().equals("SAP SuccessFactors")) {
				manager = new ServiceManager(productType, userName, clearPassword, hubUrl);
			} else if(model.getProductType().equals("SAP Ariba")) {
				manager = new AribaServiceManager(getInput(), this.form.getShell(), productType, userName, clearPassword, hubUrl);
			}
		} catch(Exception ex) {
			String msg= ex.getMessage();
			MessageDialog.openError(form.getShell(), "Download API", msg);
			return null;
		}
		return manager;
	}
	
	/**
	 * Counts connection resources in the workspace whose uid equals this one's; the section's own
	 * file is among those scanned, so a second match means another resource shares the uid.
	 */
	private boolean isUidExist() {
		int count = 0;
		// Reads the uid from the working copy's root, which may hold unsaved edits, while other
		// files are read through their own working copies.
		NamedResource nr = (NamedResource)this.getWorkingCopy().getRootElement();
		SapSaasConnection sapSaasConnection = (SapSaasConnection)nr.getConfiguration();
		try {
			for(IFile file : getFiles()) {
				if("sapsaasconnectionResource".equals(file.getFileExtension())) {
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
					NamedResource nr1 = (NamedResource)workingCopy.getRootElement();
					SapSaasConnection configuration = (SapSaasConnection)nr1.getConfiguration();
					if(sapSaasConnection.getUid().equals(configuration.getUid())) {
						count++;
						if(count > 1) {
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
	  * Collects every sapsaasconnectionResource file under each project's resources special
	  * folder; projects without that folder are skipped.
	  */
	 private List<IFile> getFiles() throws CoreException {
	    	List<IFile>listFiles = new ArrayList<IFile>();;
	    		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	    	IFolder resourcesFolder;
	    	for(IProject project : workspaceRoot.getProjects()) {
				resourcesFolder = BWProjectHelper.INSTANCE.getResourcesSpecialFolder(project);
				if(resourcesFolder!=null){	
					listFiles=getAllFilesSharedResource(resourcesFolder,listFiles);				
				}
			}
	    	return listFiles;
	    	
	    }
	    
	    /**
	     * Recursive walk that appends matching files to the given list and returns that same list;
	     * a folder whose members cannot be read is skipped after printing the error.
	     */
	    private List<IFile> getAllFilesSharedResource(final IFolder folder, List<IFile> files) {
	    	try {
				IResource[] members = folder.members();
				if(members != null) {
					for(IResource resource : members) {
						if(resource instanceof IFolder) {
							getAllFilesSharedResource((IFolder)resource, files);
						} else if(resource instanceof IFile) {
							if("sapsaasconnectionResource".equals(resource.getFileExtension())) {
								files.add(((IFile)resource));
							}
						} 
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
	    	return files; 
	    }
	
	/**
	 * Replaces the uid with a random UUID through a RecordingCommand on the editing domain's
	 * command stack, so the change is part of the editor's undo history and marks the resource
	 * dirty.
	 */
	private void updateUid() {
		TransactionalEditingDomain ed = getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				NamedResource nr = (NamedResource)SchemaSection.this.getWorkingCopy().getRootElement();
				SapSaasConnection sapSaasConnection = (SapSaasConnection)nr.getConfiguration();
				sapSaasConnection.setUid(UUID.randomUUID().toString());		
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * @return the workingCopy related to this EMFSection
	 */
	public WorkingCopy getWorkingCopy() {
		return WorkingCopyUtil.getWorkingCopyFor(this.getInput());
	}
	
	/**
	 * @return the editingDomain related to this EMFSection
	 */
	public TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}
	
	/**
	 * Fetches and parses the OData metadata document into an Edm. Sandbox tenants use a fixed
	 * endpoint with an API key; other tenants append $metadata to the tenant URL and use Basic
	 * authentication. Returns null when the API key cannot be obtained, and throws on a null
	 * connection or a non-200 response.
	 */
	public Edm fetchMetadata(SapSaasConnection sapSaasConnection) throws Exception {
		if (sapSaasConnection == null) {
			String errorMessage = "Failed to retrieve metadata, please check sandbox / tenant details";
			throw new Exception(errorMessage);
		}
		String urlString = "";
		if ("Sandbox".equals(sapSaasConnection.getTenantType())) {
			urlString = "https://sandbox.api.sap.com/successfactors/odata/v2/$metadata";
		} else {
			// The tenant URL binding wins when it has a non-empty value; otherwise the model field
			// is used.
			String tenantUrl = getModulePropertyValue(sapSaasConnection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL.getName(), false);
			if (tenantUrl == null || "".equals(tenantUrl)) {
				tenantUrl = sapSaasConnection.getTenantUrl();
			}
			// Both base/ and base become base/$metadata, so a trailing slash is never doubled.
			if (tenantUrl.endsWith("/")) {
				urlString = tenantUrl + "$metadata";
			} else {
				urlString = tenantUrl + "/" + "$metadata";
			}
		}
		URL url = new URL(urlString);
		HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
		
		connection.setRequestProperty("Accept", "application/xml");

		// The manager is built even for non-sandbox tenants, so missing hub credentials show an
		// error dialog on that path too, although only the sandbox path uses the manager.
		IServiceManager serviceManager = this.getServiceManager();
		if ("Sandbox".equals(sapSaasConnection.getTenantType())) {
			if (serviceManager == null) {
				return null;
			}
			connection.setRequestProperty("APIKey", serviceManager.getApiKey());
		} else {
			connection.setRequestProperty("Authorization", "Basic " + getAuthorizationValue(sapSaasConnection));
		}
				
		connection.setRequestMethod("GET");
		int responseCode = connection.getResponseCode();
		// Any status but 200 closes the connection and is raised with its status code, which
		// callers show in a dialog.
		if (responseCode != HttpsURLConnection.HTTP_OK) {
			connection.disconnect();
			String errorMessage = "Failed to retrieve metadata, received HTTP Response Code : " + responseCode;
			throw new Exception(errorMessage);
		}
		// try-with-resources closes the response stream once Olingo has parsed it.
		try (InputStream is = connection.getInputStream()) {
			Edm edm = EntityProvider.readMetadata(is, false);
			return edm;
		}
	}

	/**
	 * Builds the Base64 payload for a Basic Authorization header from the tenant user and
	 * password, preferring module-property bindings over model fields. For example user, company1
	 * and secret give user@company1:secret before encoding; for other product types the company id
	 * is not added.
	 */
	public String getAuthorizationValue(SapSaasConnection connectionResource) throws AXSecurityException {
		String tenantUser = getModulePropertyValue(connectionResource, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_USER_NAME.getName(), false);
		if (tenantUser == null || "".equals(tenantUser)) {
			tenantUser = connectionResource.getTenantUserName();
		}
		// The password binding is read with decryption; if it is empty or absent, the model's
		// stored password is decrypted instead.
		String tenantPassword = getModulePropertyValue(connectionResource, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_PASSWORD.getName(), true);
		if (tenantPassword == null || "".equals(tenantPassword)) {
			tenantPassword = getDecryptedPassword(connectionResource.getTenantPassword());
		}
		Base64.Encoder encoder = Base64.getEncoder();
		if ("SAP SuccessFactors".equals(connectionResource.getProductType())) {
			String companyId = getModulePropertyValue(connectionResource, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__COMPANY_ID.getName(), false);
			if (companyId == null || "".equals(companyId)) {
				companyId = connectionResource.getCompanyId();
			}
			tenantUser = getTenantUserWithCompanyId(tenantUser, companyId);
		}

		// getBytes uses the platform default charset, so non-ASCII characters in credentials are
		// encoded according to that charset.
		tenantUser = tenantUser + ":" + tenantPassword;
		return encoder.encodeToString(tenantUser.getBytes());
	}

	/**
	 * Adds the company id only when the user has no @ already: user with company1 gives
	 * user@company1, while user@other stays as is.
	 */
	public String getTenantUserWithCompanyId(String tenantUser, String companyId) {
		if (tenantUser.contains("@")) {
			return tenantUser;
		}
		return tenantUser + "@" +companyId;
	}
	
	/**
	 * Decrypts a value that has the encryption prefix; a value without the prefix yields an empty
	 * string rather than passing through, unlike the handling in getServiceManager.
	 */
	public String getDecryptedPassword(String obfuscatedPassword) throws AXSecurityException {
		String decryptedPassword = "";
		if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
			decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));		
		}
		return decryptedPassword;
	}

	/**
	 * Returns the value of the first binding whose template equals parameterName: null when no
	 * binding matches, empty when the bound property has no value, otherwise the trimmed value,
	 * decrypted and trimmed again when isEncrptyed is true. Callers treat null and empty alike as
	 * a reason to fall back to the model field.
	 */
	public String getModulePropertyValue(SapSaasConnection sapSaasConnection, String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = sapSaasConnection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!templateName.equals(parameterName))
				continue;
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
			if (paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}
			break;
		}
		// The null check skips decryption only when no binding matched; an empty value from a
		// matched binding is still passed to the decryptor.
		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	}
	
	/**
	 * Exposes the cached metadata, which is null until a refresh or a download of the
	 * ServiceManager product type has fetched it.
	 */
	public Edm getEdm() {
		return edm;
	}

	public void setEdm(Edm edm) {
		this.edm = edm;
	}

}

/*
 * Builds the "Schema" section of a connection shared-resource editor: a filterable tree of API
 * definitions fetched from a hub, with buttons that reload the list and metadata or write one
 * API's schema into the project as an XSD file. Credentials are read from the model's fields, and
 * module-property substitution bindings override them; getServiceManager turns them into a
 * ServiceManager that the tree, the refresh and the download each use. OData metadata is fetched
 * over HTTPS, parsed into an Edm and kept in a field. downloadService fetches it on first use, and
 * the refresh button replaces it. Before a download, the connection's uid is regenerated when
 * another resource file in the workspace carries the same uid, so each connection writes into its
 * own schema folder.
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

public class SchemaSection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants {

	private ScrolledForm form = null;
	private TreeViewer viewer = null;
	private FilteredTree svcFilter = null;

	/**
	 * Last service clicked in the tree. Its children are rebuilt from the hub on every click.
	 */
	private Service selectedSvc = null;
	/**
	 * Stays null until loadServices stores a definition list, and isDataLoaded tests exactly that.
	 */
	private List<Service> services = null;
	/**
	 * Cached metadata shared by the refresh button and downloadService. While it is null, the next
	 * download fetches it first.
	 */
	private Edm edm;

	/**
	 * Kept in a field so the background Job scheduled at the end of downloadService can still
	 * reach the file after that method has returned.
	 */
	private IFile ifile=null;

	public SchemaSection(ScrolledForm form) {
		this.form = form;
	}

	public boolean isDataLoaded() {
		return services != null;
	}

	/**
	 * The tree's GridData spans two columns, so the refresh and download buttons created
	 * afterwards share the row beneath it. The tree has five columns, and each column gets its own
	 * label provider.
	 */
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		ServicePatternFilter patternFilter = new ServicePatternFilter();

		svcFilter = new FilteredTree(composite, SWT.FULL_SELECTION | SWT.BORDER, patternFilter, true);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, false, false, 2, 1);
		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText("Type a filter API name");

		viewer = svcFilter.getViewer();
		viewer.setContentProvider(new SchemaContentProvider());
		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);
		// Every click on a service downloads its node names from the hub again before the tree
		// changes.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object obj = selection.getFirstElement();
					if (obj instanceof Service) {
						selectedSvc = (Service) obj;
						String servceName = selectedSvc.getName();
						ServiceManager serviceManager = getServiceManager();

						// A null manager means getServiceManager has already shown an error
						// dialog, so the tree is left as it was.
						if (serviceManager != null) {
							List<String> nodeNameList = serviceManager.downloadServiceNodeNames(servceName);
							// Clearing first keeps repeated clicks from appending a second copy of
							// each node.
							selectedSvc.getChildren().clear();

							for (String name : nodeNameList) {
								ServiceNode node = new ServiceNode();
								node.setName(name);
								selectedSvc.getChildren().add(node);
							}

							viewer.refresh();
							// Flips the expansion, so a second click on an expanded service
							// collapses it, after fetching its nodes again.
							viewer.setExpandedState(selectedSvc, !viewer.getExpandedState(selectedSvc));
						}
					}
				}
			}

		});

		TreeViewerColumn serviceColumn = new TreeViewerColumn(viewer, SWT.NONE);
		serviceColumn.getColumn().setText("API");
		serviceColumn.getColumn().setAlignment(SWT.LEFT);
		serviceColumn.getColumn().setWidth(200);
		serviceColumn.setLabelProvider(new ServiceLabelProvider());

		TreeViewerColumn typeColumn = new TreeViewerColumn(viewer, SWT.NONE);
		typeColumn.getColumn().setText("Type");
		typeColumn.getColumn().setWidth(80);
		typeColumn.getColumn().setAlignment(SWT.LEFT);
		typeColumn.setLabelProvider(new TypeLabelProvider());

		TreeViewerColumn versionColumn = new TreeViewerColumn(viewer, SWT.NONE);
		versionColumn.getColumn().setText("Version");
		versionColumn.getColumn().setAlignment(SWT.LEFT);
		versionColumn.getColumn().setWidth(50);
		versionColumn.setLabelProvider(new VersionLabelProvider());

		TreeViewerColumn descColumn = new TreeViewerColumn(viewer, SWT.NONE);
		descColumn.getColumn().setText("Description");
		descColumn.getColumn().setAlignment(SWT.LEFT);
		descColumn.getColumn().setWidth(400);
		descColumn.setLabelProvider(new DescLabelProvider());

		TreeViewerColumn nodeColumn = new TreeViewerColumn(viewer, SWT.NONE);
		nodeColumn.getColumn().setText("Service");
		nodeColumn.getColumn().setAlignment(SWT.LEFT);
		nodeColumn.getColumn().setWidth(200);
		nodeColumn.setLabelProvider(new NodeLabelProvider());

		final Button btnRefresh = toolkit.createButton(composite, "Refresh APIs", SWT.PUSH);
		btnRefresh.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The runnable runs on the UI thread with a busy cursor, so the dialogs inside it
				// are modal over the editor.
				BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(), new Runnable() {
					@Override
					public void run() {
						MessageDialog.openWarning(form.getShell(), "Refresh API", "This will refresh metadata along with APIs");
						// loadServices returns null only when no ServiceManager could be built. If
						// fetching the definitions fails, it still returns the manager, and the
						// metadata fetch below goes ahead anyway.
						if (loadServices() == null) {
							return;
						}
						
						SapSaasConnection sapSaasConnection = (SapSaasConnection) getInput();

						try {
							// Replaces the cached Edm, so later downloads use the new metadata. If
							// the fetch throws, the assignment never happens and the old Edm
							// stays.
							edm = fetchMetadata(sapSaasConnection);
						} catch (Exception e) {
							MessageDialog.openError(form.getShell(), "Failed to refresh metadata", e.getMessage());
							return;
						}
											
						MessageDialog.openInformation(form.getShell(), "Refresh API", "APIs and metadata have been refreshed.");
					}
				});
			}
		});

		final Button btnDownload = toolkit.createButton(composite, "Download APIs", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Only the first selected element counts. Selecting a node row instead of a
				// service gives the prompt.
				if (viewer.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
					Object obj = selection.getFirstElement();
					if (!(obj instanceof Service)) {
						MessageDialog.openInformation(form.getShell(), "Download API", "Please select an API to download.");
						return;
					}
					Service service = (Service) obj;
					String serviceName = service.getName();
					// A duplicated uid, as in a copied resource file, is replaced before
					// downloading, so the schema is not written into the other connection's
					// folder.
					if(isUidExist())
						updateUid();
					
					downloadService(serviceName);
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
	 * Writes one API's schema to Schemas/.sapsaasconnection/<uid>/<serviceName>.xsd in the model's
	 * project. It creates the folders and the bundled scalar schema when they are missing. It then
	 * asks before overwriting, and finally refreshes the workspace copy of the file.
	 */
	private void downloadService(String serviceName) {

		File rawFile = null;
		SapSaasConnection model = (SapSaasConnection) getInput();
		
		// A null result, which the sandbox tenant gives when no ServiceManager can be built, ends
		// quietly because an error dialog has already been shown.
		if (edm == null) {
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

		// A platform resource URI has the form platform:/resource/<project>/..., so segment(1) is
		// the project name.
		URI uri = EcoreUtil.getURI(model);
		if (uri.isPlatformResource()) {
			if (uri.segmentCount() > 0) {
				String currProjectName = uri.segment(1);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IProject proj = root.getProject(currProjectName);
				IFolder scalarFolder = proj.getFolder("Schemas");
				// Nothing is written when the project has no "Schemas" folder.
				if (scalarFolder.exists()) {
					scalarFolder = scalarFolder.getFolder(".sapsaasconnection");
					if (!scalarFolder.exists()) {
						try {
							// Creation failures are only printed, and the method continues with
							// the later steps.
							scalarFolder.create(false, true, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					
					SapSaasConnection sapSaasConnection= (SapSaasConnection)getInput();
					String uid=sapSaasConnection.getUid();
					
					// one schema folder per connection uid
					scalarFolder = scalarFolder.getFolder(uid);
					if(!scalarFolder.exists()){
						try {
							scalarFolder.create(false, true, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					
					// copy the bundled scalar schema into the folder if it is missing
					IFile scalarfile = scalarFolder.getFile("SapSaasConnectionSchema.xsd");
					if (!scalarfile.exists()) {
						// The template is read from this class's own classpath and copied once per
						// uid folder.
						InputStream stream = getClass().getResourceAsStream("/schema/SapSaasConnectionSchema.xsd");
						try {
							scalarfile.create(stream, false, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}

					// For example, service "User" resolves to
					// Schemas/.sapsaasconnection/<uid>/User.xsd.
					ifile = scalarFolder.getFile(serviceName + ".xsd");

					IPath ipath = ifile.getLocation();
					if (ipath != null) {
						rawFile = ipath.toFile();
					}

					boolean isRefreshed = false;
					// An existing file is overwritten only after the user confirms, and declining
					// leaves it untouched. The deletion goes through java.io, so the workspace
					// learns of the change only through the refresh Job.
					if (rawFile.exists()) {
						String message = "The schema " + serviceName + " already exists. Do you want to refresh it?";
						isRefreshed = MessageDialog.openQuestion(form.getShell(), "Download API", message);
						if (isRefreshed) {
							rawFile.delete();
						} else {
							return;
						}
					}

					// Credentials are resolved again here, and missing ones end the download after
					// getServiceManager's error dialog.
					ServiceManager ssm = getServiceManager();

					if (ssm == null) {
						return;
					}

					Document document = ssm.downloadODataService(uid, serviceName, edm);

					// save document to file
					try {
						TransformerFactory factory = TransformerFactory.newInstance();
						Transformer transformer = factory.newTransformer();
						// This property is read by Xalan-style transformers; together with INDENT
						// it nests elements four spaces deep.
						transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
						transformer.setOutputProperty(OutputKeys.INDENT, "yes");			
						// Adapts the dom4j document to a JAXP Source, so the default identity
						// transformer serialises it unchanged into the file.
						DocumentSource source = new DocumentSource(document);
						StreamResult result = new StreamResult(rawFile);
						transformer.transform(source, result);
					} catch (TransformerConfigurationException e) {
						e.printStackTrace();
						MessageDialog.openError(form.getShell(), "Download API", "Failed to write the schema " + serviceName + ": " + e.getMessage());
						return;
					} catch (TransformerException e) {
						e.printStackTrace();
						MessageDialog.openError(form.getShell(), "Download API", "Failed to write the schema " + serviceName + ": " + e.getMessage());
						return;
					}

					// isRefreshed is true only when the file already existed and the user agreed
					// to replace it.
					String msg = "The schema " + serviceName + " has been ";
					if (isRefreshed) {
						msg += "refreshed.";
					} else {
						msg += "created.";
					}
					MessageDialog.openInformation(form.getShell(), "Download API", msg);
										
					// The file was written outside the workspace API, so refreshLocal at
					// DEPTH_ZERO syncs just that file. It runs in a Job, away from the UI thread,
					// and always reports OK; errors are only printed.
					Job job = new Job("Refresh the schema file") {
						@Override
						protected IStatus run(IProgressMonitor monitor) {
							try {
								ifile.refreshLocal(IResource.DEPTH_ZERO, null);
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
	 * Fetches the service definitions, sets them as the tree's input, and reflows the form to fit
	 * the new rows. Fetch errors become dialogs rather than exceptions. The return value tells the
	 * refresh button only whether a manager could be built.
	 */
	public ServiceManager loadServices() {

		ServiceManager ssm = getServiceManager();

		if (ssm != null) {
			try {
				services = ssm.getServiceDefinitions();
				viewer.setInput(services);
				viewer.refresh();
				viewer.getTree().layout();
				form.reflow(true);
			} catch (UnknownHostException e) {
				SapSaasConnection model = (SapSaasConnection) getInput();
				// The message shows the model's stored hub URL, even when a module-property
				// binding supplied the URL actually used.
				String errorMessage = "Failed to retrieve the service definitions due to invalid URL: " + model.getHubUrl();
				MessageDialog.openError(this.form.getShell(), "Download API", errorMessage);
			} catch (Exception ex) {
				String cause = ex.toString();
				String errorMessage = "Error occurred during downloading the service definitions: \n" + cause;
				MessageDialog.openError(this.form.getShell(), "Download API", errorMessage);
			}
		}

		return ssm;
	}

	/**
	 * Resolves the hub URL, user name and password. A binding overrides a field when its template
	 * equals the EMF attribute name. The password is decrypted only when it carries the encryption
	 * prefix; otherwise it is used as stored.
	 */
	private ServiceManager getServiceManager() {
		SapSaasConnection model = (SapSaasConnection) getInput();
		String productType = model.getProductType();
		String hubUrl = model.getHubUrl(), userName = model.getHubUserName(), obfuscatedPassword = model.getHubPassword();

		// module property bindings override the values stored in the model
		EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
		for (SubstitutionBinding property : moduleProperties) {
			String propName = property.getPropName();
			String templateName = property.getTemplate();

			if (templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_URL.getName())) {
				hubUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if (templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_USER_NAME.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if (templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_PASSWORD.getName())) {
				obfuscatedPassword = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}

		// If decryption throws, the password stays empty, and the check below then reports missing
		// credentials.
		String clearPassword = "";
		try {
			if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
				clearPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
			} else {
				clearPassword = obfuscatedPassword;
			}

		} catch (AXSecurityException e) {
			e.printStackTrace();
		}

		// The user name is checked after trimming, but the password is checked as it is. For
		// example, a user name of "  " counts as missing.
		boolean absent = false;
		if (userName == null || userName.trim().equals("")) {
			absent = true;
		} else if (clearPassword == null || clearPassword.equals("")) {
			absent = true;
		}

		if (absent) {
			String msg = "Please specify user name and password in the Repository.";
			MessageDialog.openError(this.form.getShell(), "Download API", msg);
			return null;
		}

		ServiceManager manager = null;
		try {
			// The constructor's exception message becomes the dialog text, and the caller receives
			// null.
			manager = new ServiceManager(productType, userName, clearPassword, hubUrl);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			MessageDialog.openError(this.form.getShell(), "Download API", msg);
			return null;
		}

		return manager;
	}

	
	/**
	 * Counts the resource files in every project's resources folder whose uid equals this
	 * connection's. The current file counts itself, so a second match means the uid is shared, and
	 * the loop stops there. A CoreException from the scan yields false.
	 */
	private boolean isUidExist(){

		int count=0;
		NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
		SapSaasConnection sapSaasConnection= (SapSaasConnection)nr.getConfiguration();

		try {
			for (IFile file : getFiles()) {	
				if("sapsaasconnectionResource".equals(file.getFileExtension())){
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy( file);
					NamedResource fileResource = (NamedResource) workingCopy.getRootElement();
					SapSaasConnection configuration = (SapSaasConnection) fileResource.getConfiguration();

					if(sapSaasConnection.getUid().equals(configuration.getUid())){
						count++;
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
	 * Walks every workspace project. Projects without a resources special folder are skipped.
	 */
	private List<IFile> getFiles() throws CoreException{
		List<IFile> listFiles=new ArrayList<>();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		for (IProject project : workspaceRoot.getProjects()) {
			IFolder resourcesFolder = BWProjectHelper.INSTANCE.getResourcesSpecialFolder(project);

			if(resourcesFolder==null){
				continue;
			}
			// The same list is passed in and returned, so matches from every project build up in
			// it.
			listFiles=getAllFilesSharedResource(resourcesFolder,listFiles);
		}

		return listFiles;
	}

	/**
	 * Recurses depth-first through subfolders and appends matching files to the given list in
	 * place. A folder whose members cannot be read is skipped after its error is printed.
	 */
	private   List<IFile> getAllFilesSharedResource(IFolder folder,List<IFile>files){
		try {
			IResource[] members = folder.members();
			if (members != null) {
				for (IResource resource : members) {
					if (resource instanceof IFolder) {
						IFolder f = (IFolder) resource;
						getAllFilesSharedResource(f,files);
					} else if (resource instanceof IFile) {
						if("sapsaasconnectionResource".equals(resource.getFileExtension())){
							files.add((IFile)resource);	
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
	 * Sets a new random UUID through a RecordingCommand on the editing domain's command stack, so
	 * the change is recorded like any other model edit and can be undone.
	 */
	private void updateUid(){

		TransactionalEditingDomain editingDomain = getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				NamedResource nr = (NamedResource) getWorkingCopy().getRootElement();
				SapSaasConnection sapSaasConnection= (SapSaasConnection)nr.getConfiguration();
				sapSaasConnection.setUid(UUID.randomUUID().toString());
			}
		};
		editingDomain.getCommandStack().execute(cmd);
	}
	/**
	 * Gets the working copy.
	 *
	 * @return the working copy
	 */
	public WorkingCopy getWorkingCopy() {
		// Getting the Working Copy
		return WorkingCopyUtil.getWorkingCopyFor(getInput());
	}

	/**
	 * Gets the editing domain.
	 *
	 * @return the editing domain
	 */
	public TransactionalEditingDomain getEditingDomain() {
		// Getting EditingDomain
		return (TransactionalEditingDomain) getWorkingCopy().getEditingDomain();
	}

	/**
	 * Sandbox tenants use a fixed endpoint and an API key header taken from the ServiceManager.
	 * Other tenants use the tenant URL plus $metadata with Basic authentication. Any response
	 * other than 200 throws with its code, and the body is parsed by Olingo's EntityProvider
	 * without validation.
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
			// A non-empty tenant URL binding wins, and an empty or absent one falls back to the
			// model field.
			String tenantUrl = getModulePropertyValue(sapSaasConnection,
					SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL.getName(), false);
			if (tenantUrl == null || "".equals(tenantUrl)) {
				tenantUrl = sapSaasConnection.getTenantUrl();
			}

			if (tenantUrl.endsWith("/")) {
				urlString = tenantUrl + "$metadata";
			} else {
				urlString = tenantUrl + "/" + "$metadata";
			}

		}
		URL url = new URL(urlString);
		// The cast needs an https URL. Any other scheme raises ClassCastException, which the
		// callers show in an error dialog.
		HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
		connection.setRequestProperty("Accept", "application/xml");

		// getServiceManager runs for both tenant types, so its dialogs can appear here. Only the
		// sandbox branch uses its API key, and there a null manager makes this method return null.
		ServiceManager serviceManager = getServiceManager();
		if ("Sandbox".equals(sapSaasConnection.getTenantType())) {
			if (serviceManager == null) {
				return null;
			}
			connection.setRequestProperty("APIKey", serviceManager.getApiKey());
		} else {
			connection.setRequestProperty("Authorization", "Basic " + getAuthorizationValue(sapSaasConnection));
		}

		connection.setRequestMethod("GET"); // No body so we can use GET.
		// getResponseCode is the call that actually sends the request.
		int responseCode = connection.getResponseCode();
		if (responseCode != 200) {
			connection.disconnect();
			String errorMessage = "Failed to retrieve metadata, received HTTP Response Code : " + responseCode;
			throw new Exception(errorMessage);
		}

		// try-with-resources closes the response stream once parsing finishes or fails.
		try (InputStream in = connection.getInputStream()) {
			Edm edm = EntityProvider.readMetadata(in, false);
			return edm;
		}
	}

	public String getAuthorizationValue(SapSaasConnection connectionResource) throws AXSecurityException {

		String tenantUser = getModulePropertyValue(connectionResource,
				SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_USER_NAME.getName(), false);
		if (tenantUser == null || "".equals(tenantUser)) {
			tenantUser = connectionResource.getTenantUserName();
		}

		String tenantPassword = getModulePropertyValue(connectionResource,
				SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_PASSWORD.getName(), true);
		if (tenantPassword == null || "".equals(tenantPassword)) {
			tenantPassword = getDecryptedPassword(connectionResource.getTenantPassword());
		}

		Base64.Encoder encoder = Base64.getEncoder();
		if ("SAP SuccessFactors".equals(connectionResource.getProductType())) {
			String companyId = getModulePropertyValue(connectionResource,
					SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__COMPANY_ID.getName(), false);
			if (companyId == null || "".equals(companyId)) {
				companyId = connectionResource.getCompanyId();
			}

			tenantUser = getTenantUserWithCompanyId(tenantUser, companyId);
		}
		String credentials = tenantUser + ":" + tenantPassword;
		return encoder.encodeToString(credentials.getBytes());
	}

	/**
	 * A user that already contains "@" is kept as given; "a" with company "c" becomes "a@c".
	 */
	public String getTenantUserWithCompanyId(String tenantUser, String companyId) {
		if (tenantUser.contains("@")) {
			return tenantUser;
		}

		return (tenantUser + "@" + companyId);
	}

	/**
	 * Returns the decrypted text only when the value carries the encryption prefix, and an empty
	 * string otherwise.
	 */
	public String getDecryptedPassword(String obfuscatedPassword) throws AXSecurityException {

		String decryptedPassword = "";
		if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
			decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
		}

		return decryptedPassword;

	}

	/**
	 * Uses the first binding whose template equals parameterName; its value is trimmed, and a null
	 * value becomes "". With no matching binding, the result is null, which lets callers fall back
	 * to the model field. When isEncrptyed is set, the found value is decrypted and trimmed again.
	 */
	public String getModulePropertyValue(SapSaasConnection sapSaasConnection, String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = sapSaasConnection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!templateName.equals(parameterName)) {
				continue;
			}

			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
			if (paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}

			break;
		}

		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}

		return paramterValue;

	}


	public Edm getEdm() {
		return edm;
	}

	/**
	 * A non-null Edm set here makes downloadService skip its metadata fetch, while null forces a
	 * new fetch on the next download.
	 */
	public void setEdm(Edm edm) {
		this.edm = edm;
	}

}

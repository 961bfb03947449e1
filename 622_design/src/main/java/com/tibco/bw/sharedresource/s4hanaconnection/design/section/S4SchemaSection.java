/*
 * Builds the "Schema" section of an S4 connection shared-resource editor: a filterable tree of API
 * service definitions shown in five columns, with one button that reloads the API list and one
 * that writes the selected API's schema into the project. Every network path first calls
 * getServiceManager, which reads hub URL, user and password from the connection model, lets
 * substitution bindings override them, and shows an error and returns null when credentials are
 * missing. loadServices fills the shared services list and the viewer, and isDataLoaded reports
 * whether that has happened. Selecting an API fetches its node names as tree children.
 * downloadService writes the XSD under Schemas/.S4hana/Repo and then schedules a workspace
 * refresh. createChildControl must run before loadServices or any listener, because they all use
 * the viewer it creates.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.DescLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.NodeLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ServiceNode;
import com.tibco.bw.sharedresource.s4hanaconnection.design.SchemaContentProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.ServiceLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.ServicePatternFilter;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TypeLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.VersionLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.S4ServiceManager;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Document;
import org.dom4j.io.DocumentSource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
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
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4SchemaSection extends AbstractBWSharedResourceSection implements S4Constants {
	/**
	 * Parent shell for every dialog here, and reflowed after a load so the form resizes to the new
	 * rows.
	 */
	private ScrolledForm form = null;
	private TreeViewer viewer = null;
	private FilteredTree svcFilter = null;
	/**
	 * Set only by the selection listener, which replaces this API's children each time it is
	 * selected.
	 */
	private S4Service selectedSvc = null;

	/**
	 * Stays null until a loadServices call succeeds. A later failed load keeps the earlier list,
	 * so isDataLoaded stays true after the first success.
	 */
	private List<S4Service> services = null;
	
	/**
	 * Set by downloadService and read later by the background refresh job, so the job refreshes
	 * whichever file this field holds when it runs.
	 */
	private IFile ifile = null;
		
	public S4SchemaSection(ScrolledForm form) {
		this.form = form;
	}

	public boolean isDataLoaded() {
		return services != null;
	}
	
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		ServicePatternFilter patternFilter = new ServicePatternFilter();

		svcFilter = new FilteredTree(composite, SWT.BORDER | SWT.FULL_SELECTION, patternFilter, true);
		// The tree spans two grid columns, and each of the two buttons below takes one.
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		gridData.heightHint = 300;

		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText("type a filter service name");

		viewer = svcFilter.getViewer();
		viewer.setContentProvider(new SchemaContentProvider());

		Tree tree = viewer.getTree();

		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		// Selecting an API loads its service nodes and toggles its expansion
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object obj = selection.getFirstElement();
					if (obj instanceof S4Service) {
						selectedSvc = (S4Service) obj;
						
						String servceName = selectedSvc.getName();
						
						// Each selection builds a fresh manager and makes a network call. With
						// missing credentials the user gets an error dialog and the tree is left
						// as it was.
						S4ServiceManager serviceManager = getServiceManager();
						if (serviceManager != null) {
							List<String> nodeNameList = serviceManager.downloadServiceNodeNames(servceName);
							// Clearing first means selecting the same API again replaces its nodes
							// instead of adding duplicates.
							selectedSvc.getChildren().clear();
							for (String name : nodeNameList) {
								S4ServiceNode node = new S4ServiceNode();
								node.setName(name);
								selectedSvc.getChildren().add(node);
							}
				
							// The refresh must come before the toggle so the new children exist in
							// the tree; the toggle makes a second selection collapse the API.
							viewer.refresh();

							viewer.setExpandedState(selectedSvc, !viewer.getExpandedState(selectedSvc));
						}
					}
				}
			}
		});
		

		// Each column gets its own label provider, so the header text and the provider for the
		// same column must stay paired.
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
		
		final Button btnRefresh = toolkit.createButton(composite, "Refresh APIs", SWT.PUSH);//$NON-NLS-1$
		btnRefresh.setLayoutData(new GridData(SWT.RIGHT,
				SWT.CENTER, true, false, 1, 1));
		btnRefresh.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
	            // This runs synchronously on the UI thread with a busy cursor. The information
	            // dialog is skipped when no manager could be built or the fetch failed.
	            BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(), new Runnable() {

	                public void run()
	                {
	    				// A null result covers both missing credentials and a failed fetch, and
	    				// both have already shown an error, so only success gets the confirmation.
	    				if (loadServices() != null) {
	    					String msg = "The APIs have been refreshed.";
	    					MessageDialog.openInformation(form.getShell(), "Download API" , msg);
	    				}
	                }
	            });

			}
		});

		Button btnDownload = toolkit.createButton(composite, "Download APIs", SWT.PUSH);//$NON-NLS-1$
		btnDownload.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (viewer.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) viewer
							.getSelection();
					Object obj = selection.getFirstElement();
					// An empty selection gives null, and a selected service node is not an
					// S4Service, so both cases end in this prompt.
					if (!(obj instanceof S4Service)) {
						String msg = "Please select an API to download.";
						MessageDialog.openInformation(form.getShell(), "Download API" , msg);
						
						return;
					}
					
					S4Service service = (S4Service) obj;
					
					String serviceName = service.getName();
					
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

	private void downloadService(String serviceName) {
		File rawFile = null;
		S4Connection model = (S4Connection) this.getInput();
		URI uri = EcoreUtil.getURI(model);
		// For a URI such as platform:/resource/MyProj/Resources/conn.x, segment 0 is "resource"
		// and segment 1 is "MyProj", the project that receives the schema.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String currProjectName = uri.segment(1);

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = root.getProject(currProjectName);
			
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder sapFolder = null;
			// If the project has no Schemas folder, the method ends without creating anything or
			// telling the user.
			if (schemaFolder.exists()) {
				sapFolder = schemaFolder.getFolder(".S4hana");
				if (!sapFolder.exists()) {
					try {
						// Creation failures are only printed, and the method goes on to the next
						// step.
						sapFolder.create(false, true, null);
					} catch (CoreException e1) {
						e1.printStackTrace();
					}
				}
				
				IFolder repoFolder = sapFolder.getFolder("Repo");
				if (!repoFolder.exists()) {
					try {
						repoFolder.create(false, true, null);
					} catch (CoreException e1) {
						e1.printStackTrace();
					}
				}

				// The bundled base schema is copied in only once; an existing copy is never
				// overwritten.
				IFile scalarFile = repoFolder.getFile("S4hanaSchema.xsd");
				if (!scalarFile.exists()) {
					InputStream is = getClass().getResourceAsStream("/schema/S4hanaSchema.xsd");
					
					try {
						scalarFile.create(is, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}

				}
				
				// The target is Schemas/.S4hana/Repo/<serviceName>.xsd, and the same name decides
				// whether the overwrite question is asked.
				ifile = repoFolder.getFile(serviceName + ".xsd");
				// The workspace file is turned into a java.io.File so the JAXP transformer can
				// write to it directly on disk.
				IPath ipath = ifile.getLocation();
				if (ipath != null) {
					rawFile = ipath.toFile();
				}
				
				boolean isRefreshed = false;
				
				// Declining the question leaves the old schema in place and returns before any
				// network call.
				if (rawFile.exists()) {
					String message = "The schema " + serviceName + " already exists. Do you want to refresh it?";
					isRefreshed = MessageDialog.openQuestion(form.getShell(), "Download API" , message);
					if (!isRefreshed) 
						return;
					
					// The old file is deleted with java.io, outside the workspace API, which is
					// one reason the refreshLocal job below is needed.
					rawFile.delete();
				
				}
						
				S4ServiceManager ssm = getServiceManager();
				if (ssm == null)
					return;
				
				// The dom4j document is wrapped in a DocumentSource so a standard identity
				// Transformer can serialize it.
				Document document = ssm.downloadODataService(serviceName);
				try {
					   TransformerFactory factory = TransformerFactory.newInstance();

					   Transformer tran = factory.newTransformer();

					   // This output property sets four-space indentation on Xalan-based
					   // transformers, which are the JDK default; INDENT alone turns indentation
					   // on without fixing its width.
					   tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
					   tran.setOutputProperty(OutputKeys.INDENT, "yes");
					   DocumentSource source = new DocumentSource(document);
					   StreamResult result = new StreamResult(rawFile);
					   tran.transform(source, result);

					  } catch (TransformerConfigurationException e) {

					   e.printStackTrace();
					   // On a write error only the error dialog appears, and neither the success
					   // message nor the refresh runs.
					   MessageDialog.openError(form.getShell(), "Download API" , "Error occurred during writing the schema " + serviceName + ": \n" + e.toString());
					   return;
					  } catch (TransformerException e) {

					   e.printStackTrace();
					   MessageDialog.openError(form.getShell(), "Download API" , "Error occurred during writing the schema " + serviceName + ": \n" + e.toString());
					   return;
					  }
				
				// This message is shown only after the transform has succeeded.
				String msg = "The schema " + serviceName + " has been ";
				// isRefreshed is true only when an existing file was confirmed for replacement, so
				// it picks "refreshed" over "created".
				if (isRefreshed)
					msg += "refreshed.";
				else
					msg += "created.";
				MessageDialog.openInformation(form.getShell(), "Download API" , msg);

				// The file was written behind the workspace's back, so refreshLocal with depth 0
				// (the file itself only) makes the IDE see it; running it in a Job keeps it off
				// the UI thread.
				Job job = new Job("Refresh the schema file") {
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
	
	/**
	 * Returns null when credentials are missing. If fetching the definitions throws, the
	 * error dialog is shown and null is returned.
	 */
	public S4ServiceManager loadServices() {
		S4ServiceManager ssm = getServiceManager();
		if (ssm != null) {
			try {
				// services is assigned before setInput, so if getServiceDefinitions throws, both
				// the field and the viewer keep their previous contents.
				services = ssm.getServiceDefinitions();
				viewer.setInput(services);

				viewer.refresh();
				
				// The tree is laid out and the form reflowed so the scrolled form resizes to the
				// new rows.
				viewer.getTree().layout();
				
				form.reflow(true);
				
			} catch (Exception e) {
				String cause = e.toString();
				String errorMessage = "Error occurred during downloading the service definitions: \n" + cause;
				MessageDialog.openError(form.getShell(), "Download API" , errorMessage);
				return null;
			}
		}
		// The manager is returned so callers can treat a non-null result as success.
		return ssm;
	}
	
	/*
	 * Data validation
	 */
	private S4ServiceManager getServiceManager()  {
		S4Connection model = (S4Connection) this.getInput();
		
		// The model's own fields are defaults that any matching substitution binding replaces.
		String hubUrl = model.getHubUrl();
		String userName = model.getHubUserName();
		String obfuscatedPassword = model.getHubPassword();
		
		EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
		// A binding's template holds the name of the EMF attribute it overrides, and ModelHelper
		// resolves its module property. If two bindings name the same attribute, the later one
		// wins.
		for (SubstitutionBinding property : moduleProperties) {
			String propName = property.getPropName();
			String templateName = property.getTemplate();
			if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL.getName())) {
				hubUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if (templateName
					.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME
							.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			} else if (templateName
					.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD
							.getName())) {
				obfuscatedPassword = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		
		// A null password becomes the empty string so the emptiness check below works.
		String clearPassword = obfuscatedPassword == null ? "" : obfuscatedPassword;
		try {
			// Only values carrying the engine's encryption prefix are decrypted; any other value
			// is used as written. A decryption failure blanks the password, which then triggers
			// the missing-credentials error.
			if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
				clearPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
			}
			
		} catch (AXSecurityException e) {
			e.printStackTrace();	
			clearPassword = "";
		}

		// A user name made only of whitespace counts as missing, but the password is rejected only
		// when it is exactly empty, and the hub URL is not checked at all.
		boolean absent = false;
		if (userName == null || userName.trim().equals(""))
			absent = true;
		else if (clearPassword.equals(""))
			absent = true;
		
		if (absent) {
			String msg = "Please specify user name and password in the Repository.";
			MessageDialog.openError(form.getShell(), "Download API" , msg);
			return null;
		} 
	
		// The constructor takes user name, password and URL, in that order.
		S4ServiceManager manager = new S4ServiceManager(userName, clearPassword, hubUrl);
		return manager;
	}
	
}

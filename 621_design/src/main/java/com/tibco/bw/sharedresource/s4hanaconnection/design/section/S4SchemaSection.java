/*
 * Builds the schema section of a connection editor: a filterable tree of remote OData APIs, with
 * buttons to refresh the list and to download an API as an XSD. loadServices must run first. It
 * builds a connection from the editor input, creates the API manager, tests private connections
 * and fills the tree, and the listeners and refreshServices all use the apiManager it sets.
 * Selecting an API fetches its entity set names as child nodes. Download writes the schema into
 * the project's Schemas/.S4hana folder, then refreshes that workspace file in a background job.
 * Errors are shown to the user in message dialogs.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.DescLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.NodeLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ServiceNode;
import com.tibco.bw.sharedresource.s4hanaconnection.design.SchemaContentProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.ServiceLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.ServicePatternFilter;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TypeLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.VersionLabelProvider;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.ConnectionFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.ConnectionInfo;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.PrivateConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.ODataAPIManager;
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.ODataHelperV2;
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.ODataHelperV4;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.io.File;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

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
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4SchemaSection extends AbstractBWSharedResourceSection implements S4Constants{

	/**
	 * Parent shell for every dialog, and reflowed after the tree changes size.
	 */
	private ScrolledForm form = null;
	private TreeViewer viewer = null;
	private FilteredTree svcFilter = null;
	/**
	 * Last API row selected in the tree; its child nodes are rebuilt on each selection.
	 */
	private S4Service selectedService = null;
	/**
	 * Stays null until loadServices gets a list, which is what isDataLoaded tests. refreshServices
	 * uses a local list and leaves this field unchanged.
	 */
	private List<S4Service> services = null;
	private Button btnRefresh = null;
	private Button btnDownload = null;
	/**
	 * Stays null until loadServices builds it from a valid connection; the selection, refresh and
	 * download handlers all call it.
	 */
	private ODataAPIManager apiManager = null;

	public S4SchemaSection(ScrolledForm form) {
		this.form = form;
	}

	/**
	 * True once loadServices has fetched the API list at least once; it stays false if connection
	 * creation, the test or the fetch fails.
	 */
	public boolean isDataLoaded() {
		return services != null;
	}



	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		ServicePatternFilter filter = new ServicePatternFilter();
		svcFilter = new FilteredTree(composite, SWT.BORDER|SWT.FULL_SELECTION, filter, true);
		// Spans both grid columns so the two buttons created below share the row beneath the tree;
		// the height is fixed at 300 pixels.
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		gridData.heightHint = 300;
		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText("type a filter API name");
		viewer = svcFilter.getViewer();
		viewer.setContentProvider(new SchemaContentProvider());
		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);
		// Loads an API's content on demand each time an API row is selected; child rows and empty
		// selections are ignored.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object obj = selection.getFirstElement();
					if (obj instanceof S4Service) {
						selectedService = (S4Service)obj;
						List<String> entitySetNames = null;
						// For V4 the service root is the metadata URL minus "/$metadata", so
						// ".../API_X/$metadata" becomes ".../API_X"; the V2 helper gets the
						// metadata URL unchanged.
						if(selectedService.getType().equals("ODATAV4")) {
							String serviceRoot = selectedService.getMetadataUrl().replace("/$metadata","");
							entitySetNames = ODataHelperV4.INSTNACE.getApiContent(
									apiManager.getConnection(), serviceRoot);
						} else {
							entitySetNames = ODataHelperV2.INSTANCE.getApiContent(
									apiManager.getConnection(), selectedService.getMetadataUrl());
						}
						
						// Clearing first stops repeated selections of the same API from adding
						// duplicate child nodes.
						selectedService.getChildren().clear();
						for (String name : entitySetNames) {
							S4ServiceNode node = new S4ServiceNode();
							node.setName(name);
							selectedService.getChildren().add(node);
						}
						
						viewer.refresh();
						// Toggles rather than sets expansion, so selecting an expanded API again
						// re-fetches its names and collapses it.
						viewer.setExpandedState(selectedService, !viewer.getExpandedState(selectedService));
					}
				}
				
			}
		});

		// Five columns, each with its own label provider, which decides the text shown for both
		// API rows and child rows.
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

		btnRefresh = toolkit.createButton(composite, "Refresh APIs", SWT.PUSH);
		btnRefresh.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Shows a busy cursor while refreshServices runs on the UI thread. The success
				// dialog appears only when it returns true, because failures already opened their
				// own error dialog.
				BusyIndicator.showWhile(btnRefresh
						.getShell().getDisplay(), new Runnable() {
							public void run() {
								if(refreshServices()) {
									String msg = "The APIs have been refreshed.";
									MessageDialog.openInformation(form.getShell(),
											"Download API", msg);
								}
							}
						});

			}
		});

		btnDownload = toolkit.createButton(composite, "Download APIs", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Only the first selected element counts, and it must be an API row, not one of
				// its child nodes.
				if (viewer.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
					Object obj = selection.getFirstElement();
					if (!(obj instanceof S4Service)) {
						String msg = "Please select an API to download.";
						MessageDialog.openInformation(form.getShell(),
								"Download API", msg);
						return;
					}
					S4Service service = (S4Service)obj;
					String serviceName = service.getName();
					// The version must be a decimal integer string. For example, name "API/SALES"
					// with version "2" gives "API_SLASH_SALES___V2", while version "1" gives
					// "API_SLASH_SALES".
					int versionNumber = Integer.parseInt(service.getVersion());
					String fileName = serviceName.replace("/", "_SLASH_");
					if (versionNumber > 1) {
						fileName += "___V"+versionNumber;
					}
					String basePath = service.getBasePath();
					S4Connection model = (S4Connection) getInput();
					File rawFile = null;
					URI uri = EcoreUtil.getURI(model);

					// For a workspace URI such as platform:/resource/MyProject/..., segment 1 is
					// the project name. Nothing is written unless the model lives in the workspace
					// and its project already has a Schemas folder.
					if (uri.isPlatformResource() && uri.segmentCount() > 0) {
						String projectName = uri.segment(1);
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IProject project = root.getProject(projectName);
						IFolder schemaFolder = project.getFolder("Schemas");
						IFolder sapFolder = null;
						if (schemaFolder.exists()) {
							// The .S4hana subfolder is created if it is absent; a creation failure
							// is only printed, and the code then goes on.
							sapFolder = schemaFolder.getFolder(".S4hana");
							if (!sapFolder.exists()) {
								try {
									sapFolder.create(false, true, null);
								} catch (CoreException e) {
									e.printStackTrace();
								}
							}
							String connectionId = model.getConnectionId();
							IFolder targetFolder = null;  
							// Schemas go into a folder named after the model's connection id, or
							// into "Repo" for the Public system type or when no id is set.
							if (model.getSystemType().equals("Public") || connectionId == null) {
								targetFolder = sapFolder.getFolder("Repo");
							} else {
								targetFolder = sapFolder.getFolder(connectionId);
							}
							if (!targetFolder.exists()) {
								try {
									targetFolder.create(false, true, null);
								} catch (CoreException e) {
									e.printStackTrace();
								}
							}
							
							// The shared XSD is copied from the plugin's resources only when it is
							// missing, so later downloads leave an existing copy untouched.
							IFile scalarFile = targetFolder.getFile("S4hanaSchema.xsd");
							if(!scalarFile.exists()) {
								InputStream is = getClass().getResourceAsStream("/schema/S4hanaSchema.xsd");
								try {
									scalarFile.create(is, false, null);
								} catch (CoreException e) {
									e.printStackTrace();
								}
							}
							
							final IFile schemaIFile = targetFolder.getFile(fileName + ".xsd");
							// getLocation returns null when the file has no local file system
							// location; rawFile then stays null.
							IPath ipath = schemaIFile.getLocation();
							if (ipath != null) {
								rawFile = ipath.toFile();
							}
							boolean isRefreshed = false;
							// For an existing schema, answering No returns with nothing changed;
							// answering Yes deletes the file on disk before it is downloaded
							// again.
							if(rawFile.exists()) {
								String message = "The schema "+ serviceName 
										+" already exists. Do you want to refresh it?";
								isRefreshed = MessageDialog.openQuestion(form.getShell(),
										"Download API", message);
								if(!isRefreshed) {
									return;
								} else {
									rawFile.delete();
								}
							} 
							// The namespace segment comes from the live connection, not the model:
							// a private connection's id, or "Repo" when that id is null or the
							// system is not private.
							SystemType systemType = apiManager.getConnection().getSystemType();
							if (systemType == SystemType.PRIVATE) {
								connectionId = ((PrivateConnection)apiManager.getConnection()).getConnectionId();
								if (connectionId == null) {
									connectionId = "Repo";
								}
							} else {
								connectionId = "Repo";
							}
							// For example, connection id "C1" and service "API/X" give a namespace
							// ending in "/C1/API_SLASH_X".
							String targetNamespace = "http://www.s4vendor.example/xmlns/s4hanaconnection/" + connectionId+"/" + serviceName.replace("/", "_SLASH_");
							String metadataUrl = service.getMetadataUrl();

							// Type "ODATA" uses the V2 helper and every other type uses V4, while
							// the selection listener chooses V4 only for "ODATAV4".
							if (service.getType().equals("ODATA")) {
								ODataHelperV2.INSTANCE.downloadAPI(apiManager.getConnection(),                                      
										targetNamespace, basePath, metadataUrl, rawFile);    
							} else {
								ODataHelperV4.INSTNACE.downloadAPI(apiManager.getConnection(),                                      
										targetNamespace, basePath, metadataUrl, rawFile);    
							}

							String msg = "The schema "+ serviceName+" has been ";
							if(isRefreshed) {
								msg += "refreshed.";
							} else {
								msg += "created.";
							}
							MessageDialog.openInformation(form.getShell(),
									"Download API", msg);

							// The schema is written through java.io, outside the workspace API, so
							// this job refreshes the one file so that the workspace sees it.
							// Errors are printed and the job always reports OK.
							Job job = new Job("Refresh the schema file") {

								@Override
								protected IStatus run(IProgressMonitor monitor) {
									try {
										schemaIFile.refreshLocal(IResource.DEPTH_ZERO, null);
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
		});
		

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Schema";
	}

	/**
	 * Binds nothing; the section reads the model directly through getInput when it needs it.
	 */
	@Override
	protected void initBindings() {
	}

	/**
	 * Empties the tree first so that an old list is not shown while the new connection is built
	 * and tested.
	 */
	public void loadServices() {
		viewer.setInput(Collections.emptyList());
		viewer.refresh();
		viewer.getTree().layout();
		form.reflow(true);

		S4Connection model = (S4Connection) getInput();
		ConnectionInfo info = ConnectionFactory.createConnection(getInput());

		// On a factory error only a dialog is shown: the buttons keep their state and any earlier
		// apiManager is kept.
		if (info.getErrorMessage() != null) {
			MessageDialog.openError(form.getShell(),
					"",info.getErrorMessage());
			return;
		} 

		apiManager = new ODataAPIManager (info.getConnection());

		// A failed test disables both buttons, and a later successful load enables them again.
		if(!testConnection()) {
			btnRefresh.setEnabled(false);
			btnDownload.setEnabled(false);
			return;
		}

		btnRefresh.setEnabled(true);
		btnDownload.setEnabled(true);

		try {
			services = apiManager.getApiList();
			viewer.setInput(services);
			viewer.refresh();
			viewer.getTree().layout();
			form.reflow(true);
		} catch (UnknownHostException e) {
			String errorMessage = "Failed to retrieve the service definitions due to invalid URL: "+ model
					.getHubUrl();
			MessageDialog.openError(form.getShell(),
					"Download API", errorMessage);
		}
		catch(Exception ex) {
			String cause = ex.toString();
			String errorMessage = "Error occurred during downloading the service definitions: \n"+ cause;
			MessageDialog.openError(form.getShell(),
					"Download API", errorMessage);    
		}

	}
	
	/**
	 * Fetches the list again with the existing apiManager and does not test the connection again.
	 * Returns true only when the tree was updated, so the caller can decide whether to show a
	 * success message.
	 */
	public boolean refreshServices() {
		try {
            List<S4Service> services = apiManager.getApiList();
            viewer.setInput(services);
            viewer.refresh();
            viewer.getTree().layout();
            form.reflow(true);
            return true;
		} catch (UnknownHostException e) {
			  S4Connection model = (S4Connection) getInput();
	            String errorMessage = "Failed to retrieve the service definitions due to invalid URL: "+ model
	                        .getHubUrl();
	            MessageDialog.openError(form.getShell(),
	                                    "Download API", errorMessage);
		}
		catch(Exception ex) {
			String cause = ex.toString();
			String errorMessage = "Error occurred during downloading the service definitions: \n"+ cause;
			MessageDialog.openError(form.getShell(),
					"Download API", errorMessage);    
		}
		return false;
	}

	/**
	 * Only private systems are tested; other system types return true with no test call. A new
	 * connection is built from the current input and given to the manager before the test, so the
	 * manager keeps it even when the test fails.
	 */
	private boolean testConnection() {
		SystemType currentSystemType = apiManager.getCurrentSystemType();
		if (currentSystemType == SystemType.PRIVATE) {
			ConnectionInfo info = ConnectionFactory.createConnection(getInput());

			if (info.getErrorMessage() != null) {
				MessageDialog.openError(form.getShell(),
						"Download API", info.getErrorMessage());
				return false;
			}
			Connection connection = info.getConnection();
			apiManager.setConnection(connection);
			TestResult testResult = connection.test();
			if(!testResult.isSuccess()) {
				MessageDialog.openError(form.getShell(),
						"Download API", testResult.getErrorMessage());   
				return false;
			}
		}

		return true;
	}

}

/*
 * Builds the editor section that lists remote APIs in a filterable tree, expands a selected API
 * into its entity-set nodes, and downloads a chosen API's schema. initBindings creates the
 * RestfulApiManager from the edited connection, and loadServices, refreshServices and the
 * selection and download listeners all call through it, so initBindings must run first.
 * loadServices clears the tree and tests a private connection. It enables or disables both buttons
 * from that result, then fetches and shows the API list. The refresh button reruns only the fetch.
 * The selected service and the manager are state shared between the listeners.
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
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.RestfulApiManager;
import com.tibco.bw.sharedresource.s4hanaconnection.design.schema.SchemaHelper;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

public class S4SchemaSection extends AbstractBWSharedResourceSection implements S4Constants {

	private ScrolledForm form = null;
	private TreeViewer viewer = null;
	private FilteredTree svcFilter = null;
	/**
	 * Set by the tree selection listener whenever a service row is picked; the download listener
	 * reads its metadata URL.
	 */
	private S4Service selectedSvc = null;
	/**
	 * Stays null until a loadServices fetch returns, which is what isDataLoaded checks.
	 */
	private List<S4Service> services = null;
	private Button btnRefresh = null;
	private Button btnDownload = null;
	/**
	 * Created in initBindings and replaced in loadServices when the model's system type no longer
	 * matches the manager's.
	 */
	private RestfulApiManager restApiManager = null;

	public S4SchemaSection(ScrolledForm form) {
		this.form = form;
	}

	/**
	 * A failed connection test or failed fetch leaves this as it was, so it only turns true after
	 * a successful loadServices fetch.
	 */
	public boolean isDataLoaded() {
		return services != null;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		ServicePatternFilter patternFilter = new ServicePatternFilter();
		svcFilter = new FilteredTree(composite, SWT.BORDER | SWT.FULL_SELECTION, patternFilter, true);
		// Spans both grid columns so the two buttons share the row below the tree.
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		gridData.heightHint = 300;
		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText("type a filter API name");
		viewer = svcFilter.getViewer();
		viewer.setContentProvider(new SchemaContentProvider());
		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);
		// Each time a service is selected, its entity-set names are fetched again and its child
		// nodes are rebuilt from them.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object obj = selection.getFirstElement();
					if (obj instanceof S4Service) {
						// get selected service
						selectedSvc = (S4Service) obj;
						String serviceName = selectedSvc.getName();
						List<String> entitySetNames = new ArrayList<String>();
						// get system type: Public or Private
						SystemType currentSystemType = restApiManager.getCurrentSystemType();
						// Public systems look up metadata in a public catalog by service name, and
						// private systems use the service's own metadata URL. Any other type
						// leaves the list empty, so the children are only cleared.
						switch (currentSystemType) {
							case PUBLIC: {
								// get service metadata
								String publicApiMetadataUrl =
										new StringBuilder("https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('").append(serviceName)
												.append("')/$value?type=json").toString();
								entitySetNames = restApiManager.getPublicServiceNames(publicApiMetadataUrl);
								break;
							}
							case PRIVATE: {
								// get private service metadata url
								String privateApiMetadataUrl = selectedSvc.getMetadataUrl();
								entitySetNames = restApiManager.getPrivateServiceNames(privateApiMetadataUrl);
								break;
							}
							default:
								break;
						}
						// add service node
						selectedSvc.getChildren().clear();
						for (String name : entitySetNames) {
							S4ServiceNode node = new S4ServiceNode();
							node.setName(name);
							selectedSvc.getChildren().add(node);
						}
						viewer.refresh();
						// Toggles expansion, so selecting an expanded service again collapses it,
						// after the refetch.
						viewer.setExpandedState(selectedSvc, !viewer.getExpandedState(selectedSvc));
					}
				}
			}
		});
		// Five columns share the tree. Each label provider decides what a row shows in its column.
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
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The fetch runs on the UI thread under a busy cursor. The success dialog appears
				// only when refreshServices returns true, since it reports its own errors.
				BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(), new Runnable() {
					@Override
					public void run() {
						// Refresh services
						if (refreshServices()) {
							// Show success message
							String msg = "The APIs have been refreshed.";
							MessageDialog.openInformation(form.getShell(), "Download API", msg);
						}
					}
				});
			}
		});

		btnDownload = toolkit.createButton(composite, "Download APIs", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (viewer.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
					Object obj = selection.getFirstElement();

					// Entity-set nodes and empty selections both land here, because only service
					// rows can be downloaded.
					if (!(obj instanceof S4Service)) {
						String msg = "Please select an API to download.";
						MessageDialog.openInformation(form.getShell(), "Download API", msg);
						return;
					}

					S4Service service = (S4Service) obj;
					String serviceName = service.getName();
					// The version must parse as an int, otherwise Integer.parseInt throws
					// NumberFormatException.
					int versionNumber = Integer.parseInt(service.getVersion());
					String fileName = serviceName;
					// Only later versions get a suffix: name "Orders" with version "3" gives file
					// name "Orders___V3", while version "1" keeps "Orders".
					if (versionNumber > 1) {
						fileName = new StringBuilder(String.valueOf(fileName)).append("___V").append(versionNumber).toString();
					}
					String basePath = service.getBasePath();
					// Call SchemaHelper
					SchemaHelper schemaHelper = new SchemaHelper(restApiManager);
					S4Connection model = (S4Connection) S4SchemaSection.this.getInput();
					String serviceVersion = String.valueOf(versionNumber);
					// The metadata URL is taken from selectedSvc, the last service picked in the
					// tree, rather than from the local service variable.
					schemaHelper.downloadAPI(model, form.getShell(), serviceName, fileName, basePath, serviceVersion,
							selectedSvc.getMetadataUrl());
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
		// The connection is built from the edited model, and the manager wraps it for all later
		// remote calls.
		Connection connection = ConnectionFactory.createConnection(getInput(), form.getShell());
		restApiManager = new RestfulApiManager(connection);
	}

	/**
	 * Load services
	 */
	public void loadServices() {
		S4Connection model = (S4Connection) getInput();
		String newSystemType = model.getSystemType();
		String currentSystemType = null;
		// The manager is rebuilt only when it already has a type whose literal differs from the
		// model's. For example, if the manager reports PUBLIC and the model now says the private
		// literal, a new connection and manager are made.
		if (restApiManager.getCurrentSystemType() != null) {
			currentSystemType = restApiManager.getCurrentSystemType().getLiteral();
			if (!newSystemType.equals(currentSystemType)) {
				Connection connection = ConnectionFactory.createConnection(getInput(), form.getShell());
				restApiManager = new RestfulApiManager(connection);
			}
		}
		// Emptying the tree before the test means a stale list is not left on screen if the test
		// fails and the method returns.
		viewer.setInput(Collections.emptyList());
		viewer.refresh();
		viewer.getTree().layout();
		form.reflow(true);
		// Test connection
		if (!testConnection()) {
  
			//Buttons stay disabled until the connection test succeeds
			btnRefresh.setEnabled(false);
			btnDownload.setEnabled(false);
			
			return;
		}
		else {
		btnRefresh.setEnabled(true);
		btnDownload.setEnabled(true);
		}
				
		try {
			// Storing the list in the field marks the data as loaded.
			services = restApiManager.getApiList();
			viewer.setInput(services);
			viewer.refresh();
			viewer.getTree().layout();
			form.reflow(true);
		}   
		catch(UnknownHostException e) {
			// UnknownHostException means the host in the hub URL did not resolve, so the message
			// names that URL. Other failures show the exception's toString instead.
			String errorMessage = new StringBuilder("Failed to retrieve the service definitions due to ")
			.append("invalid URL: ")
			.append(model.getHubUrl()).
			toString();
			MessageDialog.openError(form.getShell(), "Download API", errorMessage);
		} 
		catch (Exception ex) {
			String cause = ex.toString();
			String errorMessage = new StringBuilder("Error occurred during downloading the service definitions: \n")
					.append(cause).toString();
			MessageDialog.openError(form.getShell(), "Download API", errorMessage);
		}
	}

	/**
	 * Refresh service list
	 */
	public boolean refreshServices() {
		try {
			// This local list shadows the field, so a refresh updates the tree but does not change
			// services or isDataLoaded.
			List<S4Service> services = restApiManager.getApiList();
			viewer.setInput(services);
			viewer.refresh();
			viewer.getTree().layout();
			form.reflow(true);
			return true;
		}  
		catch(UnknownHostException e) {
			S4Connection model = (S4Connection) getInput();
			String errorMessage = new StringBuilder("Failed to retrieve the service definitions due to ")
			.append("invalid URL: ")
			.append(model.getHubUrl()).
			toString();
			MessageDialog.openError(form.getShell(), "Download API", errorMessage);
		}
		catch (Exception ex) {
			String cause = ex.toString();
			String errorMessage =
					new StringBuilder("Error occurred during downloading the service definitions: \n").append(cause).toString();
			MessageDialog.openError(form.getShell(), "Download API", errorMessage);
		}
		// Returning false after an error dialog tells the refresh button to skip its success
		// message.
		return false;
	}

	/**
	 * For Private connection, test it with server
	 */
	private boolean testConnection() {
		// Only private systems are tested. Any other type returns true without contacting a
		// server.
		SystemType currentSystemType = restApiManager.getCurrentSystemType();
		if (currentSystemType == SystemType.PRIVATE) {
			// A fresh connection is built from the current input and handed to the manager, so
			// both the test and later calls use the model's present settings.
			Connection connection = ConnectionFactory.createConnection(getInput(), form.getShell());
			restApiManager.setConnection(connection);
			TestResult testResult = connection.test();
			if (!testResult.isSuccess()) {
				// The test's own error text is shown, and the caller keeps both buttons disabled.
				MessageDialog.openError(form.getShell(), "Download API", testResult.getErrorMessage());
				return false;
			}
		}
		return true;
	}
}

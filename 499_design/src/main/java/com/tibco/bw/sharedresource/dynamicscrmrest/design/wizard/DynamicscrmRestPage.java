/*
 * Builds the only form page of the Dynamics CRM REST shared connection editor. It holds a service
 * section and a proxy section that share one scrolled form, plus a row with Discover Service and
 * Test Connection buttons. Changes to the server type combo go to the service section together
 * with the proxy section's auth type. The page listens to that section for authentication and
 * grant type changes, which enable or disable discovery. Both buttons resolve the edited
 * connection through DesignUtil, validate it for their purpose, do network work on a new thread
 * behind a progress bar, then return to the UI thread with syncExec to show results.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.OrganizationListDialog;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.sections.DynamicsCRMRestConnectionProxySection;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionScrolledForm;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.sections.DynamicsCRMRestConnectionServiceSection;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.sections.IAuthenticationTypeChangedListener;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.DCRMServerInstance;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Registered as the service section's listener in addSections, so authenticationTypeChanged and
 * grantTypeChanged are driven by that section.
 */
public class DynamicscrmRestPage extends AbstractBWSharedResourceFormPage
		implements IAuthenticationTypeChangedListener {

	/** body . */
	private Composite body;

	/** connection service section; */
	private DynamicsCRMRestConnectionServiceSection serviceSection;

	/** proxy configuration section; */
	private DynamicsCRMRestConnectionProxySection proxySection;

	// buttons;
	private Button discoverButton;

	private Button testConnectionButton;

	/**
	 * Registers the page with the editor under the id dynamicscrmrest.main and the given tab
	 * title.
	 */
	public DynamicscrmRestPage(FormEditor editor) {
		super(editor, "dynamicscrmrest.main", "Dynamics CRM Rest Shared Connection"); //$NON-NLS-1$
	}

	/**
	 * Called by the base form page with the body composite. It stores the body so getShell works
	 * later, then builds the service section, the proxy section and the button row, in that order.
	 */
	protected void addSections(Composite body) {
		this.body = body;

		ScrolledForm scrolledForm = this.getManagedForm().getForm();

		this.serviceSection = new DynamicsCRMRestConnectionServiceSection(
				new DynamicsCRMConnectionScrolledForm(scrolledForm));
		// From here on the section reports authentication and grant type changes to this page, and
		// those calls set the discover button's state.
		this.serviceSection.setAuthTypeChangedListener(this);

		this.addSectionControl(body, this.serviceSection);

		this.proxySection = new DynamicsCRMRestConnectionProxySection(
				new DynamicsCRMConnectionScrolledForm(scrolledForm));

		this.addSectionControl(body, this.proxySection);

		// when server type changed;
		this.serviceSection.getServerTypeCombobox().addSelectionChangedListener(new ISelectionChangedListener() {
			// Last selection seen by this listener. It starts empty, so the first non-empty
			// selection always counts as a change.
			private String oldValue = "";

			public void selectionChanged(SelectionChangedEvent event) {
				String serverType = (String) ((StructuredSelection) serviceSection.getServerTypeCombobox()
						.getSelection()).getFirstElement();

				// Reselecting the same value does nothing, and neither does clearing the
				// selection. For example, Online then Online again calls onServerTypeChanged once,
				// but Online, then a cleared selection, then Online calls it twice.
				if (serverType != null && !serverType.equals(oldValue)) {
					serviceSection.onServerTypeChanged(serverType, proxySection.getProxyAuthType());
				}

				// Stored even when null, which is why a type selected again after a cleared
				// selection is treated as new.
				oldValue = serverType;
			}
		});

		body.redraw();

		// add buttons
		GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);
		// The button row is a two-column grid that fills the body's width and copies its
		// background, so the two buttons sit side by side.
		Composite parent = new Composite(body, SWT.FLAT);

		parent.setBackground(body.getBackground());
		parent.setLayoutData(gdParent);
		GridLayout gdLayout = new GridLayout(2, false);
		parent.setLayout(gdLayout);
		BWFieldFactory factory = BWFieldFactory.getInstance();
		
		this.discoverButton = factory.createButton(parent, "Discover Service", "Discovering organizations belong to given user", null);

		this.testConnectionButton = factory.createButton(parent, "Test Connection", "", null);

		// Each click works from the current editor input. Each listener keeps its progress bar and
		// dialog in its own fields, and a new click replaces them.
		this.discoverButton.addSelectionListener(new DiscoverSelection());
		this.testConnectionButton.addSelectionListener(new TestConnectionSelection());
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "Dynamics CRM Rest Shared Connection Editor";
	}

	/**
	 * Works only after addSections has set body.
	 */
	private Shell getShell() {
		return this.body.getShell();
	}

	/**
	 * The model being edited is reached through the service section, not held by the page itself.
	 */
	private DynamicCRMRestConnection getInput() {
		return serviceSection.getInput();
	}

	@Override
	public void authenticationTypeChanged(String authType) {
		// Any authentication type change re-enables discovery, even if a Client Credentials grant
		// had disabled it before.
		this.discoverButton.setEnabled(true);
	}

	@Override
	public void grantTypeChanged(String grantType) {
		// Discovery is disabled only for the exact value Client Credentials. Any other grant,
		// including null, enables it.
		boolean disableDiscoveryService = "Client Credentials".equals(grantType);

		if (disableDiscoveryService) {
			this.discoverButton.setEnabled(false);
		} else {
			this.discoverButton.setEnabled(true);
		}
	}

	/**
	 * Handles the Discover Service button. It asks for the discovery Web API URL on the UI thread,
	 * validates the connection, then runs discovery in the background and lets the user pick an
	 * organization.
	 */
	public class DiscoverSelection extends SelectionAdapter {
		CRMProgressBar cRMProgressBar;

		OrganizationListDialog organizationListDialog;

		/**
		 * Show dialog for user to select the organization;
		 */
		public void widgetSelected(SelectionEvent e) {
			try {
				DynamicCRMRestConnection input = DynamicscrmRestPage.this.getInput();
				DynamicCRMRestConnection connection = DesignUtil.resolveDynamicsCRMRestConnection(input);

				// The URL typed in the dialog is set on the resolved connection before validation,
				// so both validation and discovery see the typed value.
				String discoveryURL = connection.getServiceURL();
				discoveryURL = discoveryURL == null ? "http://" : discoveryURL;

				InputDialog dialog = new InputDialog(DynamicscrmRestPage.this.getShell(),
						"Discovery Web API",
						"Discovery Web API", discoveryURL,
						null);

				// Cancel, or closing the dialog, stops here with no validation and no network
				// call.
				if (dialog.open() != IDialogConstants.OK_ID) {
					return;
				}

				discoveryURL = dialog.getValue();
				connection.setServiceURL(discoveryURL);

				// A validation failure throws into the catch below, which shows its message in an
				// error dialog, and discovery never starts.
				DynamicCRMRestConnectionValidator.validate(connection, "discoverpurpose");

				discoverService(connection);

				// This runs as soon as the thread has started, not after discovery ends, so the
				// URL is cached even if discovery later fails or is cancelled.
				serviceSection.setDiscoveryURLCache(discoveryURL);

			} catch (Exception ex) {
				MessageDialog.openError(DynamicscrmRestPage.this.getShell(), "Error", ex.getMessage());
			}
		}

		// trigger to get the discovery service info;
		private void discoverService(final DynamicCRMRestConnection connection) {
			// The query runs on a new thread so the UI stays responsive. The organization dialog
			// is built and opened inside Display.syncExec.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// Progress uses a 0 to 100 scale: steps 0 and 20 come before the query,
						// and steps 90 and 100 come after it.
						cRMProgressBar = new CRMProgressBar(null, 100);
						cRMProgressBar.showAnsy(0, Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						cRMProgressBar.showAnsy(20, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DISCOVER_GENERATINGSECURITYDATA_INFO);

						// Cancel is checked only between steps. A query that is already running
						// finishes before the second check can see the cancel.
						if (cRMProgressBar.isCanceled()) {
							return;
						}

						// query the discovery service; failures show a message box
						List<DCRMServerInstance> instanceList = RestServiceFactoryWrap
								.getDiscoveryServiceDetails1(connection);

						if (cRMProgressBar.isCanceled()) {
							return;
						}
						cRMProgressBar.showAnsy(90, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DISCOVER_DISCOVERING_INFO);

						cRMProgressBar.showAnsy(100, Messages.DYNAMICSCRM_REST_DONE_INFO);

						cRMProgressBar.close();

						final List<DCRMServerInstance> finalInstanceList = instanceList;

						Display.getDefault().syncExec(new Runnable() {

							@Override
							public void run() {
								organizationListDialog = new OrganizationListDialog(new Shell(getShell(),
										16844896), "Organization List",
										 connection.getServerType());

								organizationListDialog.setInitialPattern("?");

								organizationListDialog.setInput(finalInstanceList);

								organizationListDialog.open();

								// getFirstResult is null when nothing was chosen, and then the
								// organization URL is left unchanged.
								DCRMServerInstance selection = (DCRMServerInstance) organizationListDialog
										.getFirstResult();

								if (selection != null) {
									// The API URL is used as it is. An API URL X/ with version 9.1
									// gives X/api/data/v9.1/, so the API URL must end in its own
									// slash. A null API URL becomes the text null.
									String finalDiscoveryUrl = new StringBuilder(String.valueOf(selection.getApiUrl()))
											.append("api/data/v").append(selection.getVersion()).append("/")
											.toString();

									serviceSection.setOrganizationServiceURL(finalDiscoveryUrl);
								}

							}
						});

					} catch (Exception e) {
						String message = e.getMessage();
						// An exception without a message falls back to toString, so the message
						// box always shows at least the exception class.
						message = message == null ? e.toString() : message;

						cRMProgressBar.showMessageBox(message);
					}
				}

			}).start();
		}
	}

	/**
	 * 
	 * test connection button.
	 * 
	 */
	public class TestConnectionSelection extends SelectionAdapter {

		/**
		 * Set on each run. The syncExec callback reads its auth type to choose which messages to
		 * show.
		 */
		DynamicCRMRestConnection connection;

		CRMProgressBar cRMProgressBar;

		/**
		 * Resolution, validation and the test itself all run off the UI thread. Validation errors
		 * therefore appear in the progress bar's message box, not in an error dialog.
		 */
		public void widgetSelected(SelectionEvent e) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						cRMProgressBar = new CRMProgressBar(null, 100);
						cRMProgressBar.showAnsy(0,
								Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_TESTCONNECTION_GETTINGCONFIGURATION_INFO);

						connection = DesignUtil.resolveDynamicsCRMRestConnection(getInput());

						DynamicCRMRestConnectionValidator.validate(connection,
								"testconnectionpurpose");

						cRMProgressBar.showAnsy(40,
								Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_TESTCONNECTION_CONNECTTOSERVER_INFO);

						// testConnection1 fills this with failure details. It is read only when
						// success is false.
						final StringBuilder errorMsg = new StringBuilder();
						
						final boolean success = RestServiceFactoryWrap.testConnection1(connection, errorMsg);
						final String errorString = errorMsg.toString();

						// If the user cancelled while the test ran, no result dialog is shown.
						if (cRMProgressBar.isCanceled()) {
							return;
						}

						cRMProgressBar.close();

						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								String testresult = "";

								// OAuth connections get their own success and failure texts, and
								// any other auth type uses the generic ones. A failure reads as
								// the failure text, a platform line break, then Details: followed
								// by the collected error.
								if (connection.getAuthType().toString().equals("OAuth")) {
									if (success) {
										testresult = Messages.DYNAMICSCRM_REST_OAUTH_SHAREDCONNECTION_CONNECTOK_INFO;
									} else {
										testresult = String.format("%s%nDetails: %s",
												Messages.DYNAMICSCRM_REST_OAUTH_SHAREDCONNECTION_CONNECTFAIL_INFO,
												errorString);
									}
								} else {
									if (success) {
										testresult = Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_CONNECTOK_INFO;
									} else {
										testresult = String.format("%s%nDetails: %s",
												Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_CONNECTFAIL_INFO,
												errorString);
									}
								}

								MessageDialog.openInformation(getShell(),
										Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, testresult);
							}
						});
					} catch (Exception e) {
						// The exception is also printed to standard error before the message box
						// is shown.
						e.printStackTrace();
						String message = e.getMessage();

						message = message == null ? e.toString() : message;

						cRMProgressBar.showMessageBox(message);
					}
				}

			}).start();

		}
	}
}

/*
 * Builds the main page of the connection editor: a service section, a proxy section and a row
 * holding the Discover Service and Test Connection buttons. Discover asks for a discovery URL on
 * the UI thread, writes it into the resolved connection and validates it. A background thread then
 * fetches the organizations behind a progress bar and, back on the UI thread through syncExec,
 * lets the user pick one whose service URL goes into the service section. Test Connection does its
 * resolving, validating and testing on a background thread and reports the result the same way.
 * The service section is the source of the connection model, and this page listens to it for
 * authentication type changes.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.wizard;

import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.dynamicscrm.design.Logger;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrm.design.business.OrganizationListDialog;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionProxySection;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionScrolledForm;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionServiceSection;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.IAuthenticationTypeChangedListener;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.ServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;
import com.tibco.bw.sharedresource.xrm.XRMDiscoveryService;
import com.tibco.bw.sharedresource.xrm.XRMThreadLocal;

import java.util.List;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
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

public class DynamicscrmPage extends AbstractBWSharedResourceFormPage implements IAuthenticationTypeChangedListener {
	
	/**
	 * Kept from addSections so getShell can reach the page's shell later.
	 */
	private Composite body;
	/**
	 * Supplies the connection model through getInput and receives the discovery URL cache and the
	 * chosen organization service URL.
	 */
	private DynamicsCRMConnectionServiceSection serviceSection;
	private DynamicsCRMConnectionProxySection proxySection;
	/**
	 * Enabled or disabled by authenticationTypeChanged.
	 */
	private Button discoverButton;
	private Button testConnectionButton;
	
	public DynamicscrmPage(FormEditor editor) {
		super(editor, "dynamicscrm.main",
		"Dynamics CRM Shared Connection");
	}
	
	@Override
	protected void addSections(Composite body) {
		// Must be set before either button can be pressed, since both handlers reach the shell
		// through it.
		this.body = body;
		ScrolledForm scrolledForm = getManagedForm().getForm();
		serviceSection = new DynamicsCRMConnectionServiceSection(new DynamicsCRMConnectionScrolledForm(scrolledForm));
		// Registers the page so authenticationTypeChanged runs when the user switches
		// authentication type in this section.
		serviceSection.setAuthTypeChangedListener(this);
		addSectionControl(body, serviceSection);
		proxySection = new DynamicsCRMConnectionProxySection();
		addSectionControl(body, proxySection);

		// The buttons get their own full-width composite under the two sections.
		GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);
		Composite parent = new Composite(body, 8388608);
		parent.setBackground(body.getBackground());
		parent.setLayoutData(gdParent);

		// Two equal-free columns, so the two buttons created below sit side by side on one row.
		GridLayout gdLayout = new GridLayout(2,false);
		parent.setLayout(gdLayout);	
		
		BWFieldFactory factory = BWFieldFactory.getInstance();
		discoverButton = factory.createButton(parent, "Discover Service", "Discovering organizations belong to given user", null);
		testConnectionButton = factory.createButton(parent, "Test Connection", "", null);
		
		discoverButton.addSelectionListener(new DiscoverSelection());
		testConnectionButton.addSelectionListener(new TestConnectionSelection());
	}
	@Override
	protected String getSharedResourcePageHeader() {
		return "Dynamics CRM Shared Connection Editor";
	}

	/**
	 * Button handler for discovery; its dialog and progress bar fields are reassigned on every
	 * run.
	 */
	public class DiscoverSelection extends SelectionAdapter {
		OrganizationListDialog organizationListDialog;
		CRMProgressBar cRMProgressBar;

		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				DynamicsCRMConnection input = getInput();
				DynamicsCRMConnection connection = DesignUtil.resolveDynamicsCRMConnection(input);

				String discoveryURL = connection.getServiceUrl();
				discoveryURL = discoveryURL == null ? "http://" : discoveryURL;
				InputDialog dialog = new InputDialog(getShell(),"Discovery Service URL", "Discovery Service URL", discoveryURL, null);
				// Cancelling the URL dialog returns before the connection is changed or validated.
				if (Window.OK != dialog.open()) {
					return;
				}
				discoveryURL = dialog.getValue();

				connection.setServiceUrl(discoveryURL);

				// An exception from validation, or from any earlier step, lands in the catch below
				// and is shown in an error dialog, so discovery never starts.
				DynamicsCRMConnectionValidator.validate(connection, "discoverpurpose");

				discoverService(connection);
				
				// Runs as soon as the background thread has been started, so the URL is cached
				// whether or not discovery later succeeds.
				serviceSection.setDiscoveryURLCache(discoveryURL);
			} catch (Exception ex) {
				MessageDialog.openError(getShell(), "Error", ex.toString());
			}			
		}

		private void discoverService(final DynamicsCRMConnection connection) {
			
			// The discovery call runs off the UI thread so the editor stays responsive while the
			// progress bar is shown.
			Thread threadjob = new Thread(new Runnable() {
				public void run() {
					try {
						// Set inside the new thread because this is the thread that makes the
						// discovery service calls.
						XRMThreadLocal.set("xrm.context.logger", Logger.getInstance());
						
						cRMProgressBar = new CRMProgressBar(null, 100);
						cRMProgressBar.showAnsy(0, Messages.DYNAMICSCRM_GETTINGCONFIGURATION_INFO);
						
						cRMProgressBar.showAnsy(20, Messages.DYNAMICSCRM_SHAREDCONNECTION_DISCOVER_GENERATINGSECURITYDATA_INFO);				
						
						// A cancel before the service call ends the run without contacting the
						// server and without closing the bar here.
						if(cRMProgressBar.isCanceled()){
		                    return;
		                }
						
						XRMDiscoveryService discovService = ServiceFactoryWrap.getDiscoveryService(connection);
						List<OrganizationDetail> organizationList = discovService.discovery();	
						// A cancel during the call discards the fetched list and skips the
						// selection dialog.
						if(cRMProgressBar.isCanceled()){
		                    return;
		                }
						
						cRMProgressBar.showAnsy(90, Messages.DYNAMICSCRM_SHAREDCONNECTION_DISCOVER_DISCOVERING_INFO);
						
						cRMProgressBar.showAnsy(100, Messages.DYNAMICSCRM_DONE_INFO);
						cRMProgressBar.close();
						
						// SWT widgets must be created on the UI thread, so the dialog is opened
						// there; syncExec keeps this worker waiting until the user closes it.
						Display.getDefault().syncExec(new Runnable() {
						    public void run() {	
						    	organizationListDialog = new OrganizationListDialog(new Shell(getShell(), 16844896),
																						    	"Organization List", connection.getServerType());
								organizationListDialog.setInitialPattern("?");
								organizationListDialog.setInput(organizationList);
								organizationListDialog.open();
								// Null when the user picked nothing or cancelled, in which case
								// the organization service URL stays unchanged.
								Object selection = organizationListDialog.getFirstResult();
								if (selection != null) {
									OrganizationDetail dec = (OrganizationDetail) selection;
									String DetailString = XRMDiscoveryService.getOrganizationServiceUrl(dec);
									// The chosen organization's service URL is written into the
									// service section.
									serviceSection.setOrganizationServiceURL(DetailString);
								}
						    }
						});						    				
					} catch (Exception e) {
						String message = e.getMessage();
						// Some exceptions carry no message, so the exception's toString text is
						// used instead.
						message = message == null ? e.toString() : message;
						e.printStackTrace();
						Logger.getInstance().error(e, message);
						cRMProgressBar.showMessageBox(message);
					}
				}
			});
			threadjob.start();	
		}
		
	}

	/**
	 * Button handler that tests the connection currently shown in the page.
	 */
	public class TestConnectionSelection extends SelectionAdapter {

		DynamicsCRMConnection connection;
		CRMProgressBar cRMProgressBar;

		@Override
		public void widgetSelected(SelectionEvent e) {
			// Unlike discovery, every step runs on the worker thread, so a validation error is
			// reported through the progress bar's message box instead of an error dialog.
			Thread threadjob = new Thread(new Runnable() {
				public void run() {
					try {
						XRMThreadLocal.set("xrm.context.logger", Logger.getInstance());
						
						cRMProgressBar = new CRMProgressBar(null, 100);
						cRMProgressBar.showAnsy(0, Messages.DYNAMICSCRM_SHAREDCONNECTION_TESTCONNECTION_GETTINGCONFIGURATION_INFO);
						
						// The resolved connection is stored in a field, so a later run replaces
						// the connection from the earlier one.
						connection = DesignUtil.resolveDynamicsCRMConnection(getInput());
						
						DynamicsCRMConnectionValidator.validate(connection, "testconnectionpurpose");
						cRMProgressBar.showAnsy(40, Messages.DYNAMICSCRM_SHAREDCONNECTION_TESTCONNECTION_CONNECTTOSERVER_INFO);
						
						// Receives the failure detail from testConnection; it is shown only when
						// the test fails.
						StringBuilder errorMsg = new StringBuilder();
						final boolean success = ServiceFactoryWrap.testConnection(connection, errorMsg);
						final String errorString = errorMsg.toString();
						
						// Checked only after the test returns, so a cancelled run still waits for
						// the server and then drops the result.
						if(cRMProgressBar.isCanceled()){
		                    return;
		                }
						cRMProgressBar.close();
						Display.getDefault().syncExec(new Runnable() {
			                public void run() {
								String testresult = "";							
								if (success) {
									testresult = Messages.DYNAMICSCRM_SHAREDCONNECTION_CONNECTOK_INFO;
								} else {
									// For a failure the text is the fail message, a platform line
									// break, then "Details:" followed directly by the collected
									// error text.
									testresult = String.format("%s%nDetails:%s", Messages.DYNAMICSCRM_SHAREDCONNECTION_CONNECTFAIL_INFO, errorString);
								}
								MessageDialog.openInformation(getShell(), Messages.DYNAMICSCRM_SHAREDCONNECTION_DIALOGTITLE_INFO
										, testresult);
			                }
			            });
					} catch (final Exception e) {
						e.printStackTrace();						
						String message = e.getMessage();
						message = message == null ? e.toString() : message;	
						Logger.getInstance().error(e, message);
						cRMProgressBar.showMessageBox(message);
					}					
				}
			});
			threadjob.start();
		}
	}
	
	/**
	 * Depends on body, so it works only after addSections has run.
	 */
	private Shell getShell() {
		return body.getShell();
	}
	
	/**
	 * The model always comes from the service section, so both buttons act on what that section
	 * holds.
	 */
	private DynamicsCRMConnection getInput() {
		return serviceSection.getInput();
	}

	@Override
	public void authenticationTypeChanged(String authType) {
		// Only the exact string "NTLM" disables discovery; any other value, including null,
		// enables the button.
		boolean disableDiscoveryService = "NTLM".equals(authType);
		discoverButton.setEnabled(!disableDiscoveryService);		
	}

}

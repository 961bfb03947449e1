package com.tibco.bw.sharedresource.drarirex.design.schema.dialog;

import DrariRex.Generated.CompIntfc.ITibCiCompintfcCollection;
import DrariRex.Generated.CompIntfc.TibCiCompintfc;

import com.tibco.bw.sharedresource.drarirex.design.schema.utils.Utils;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.AbstractElementListSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * This class will extend AbstractElementListSelectionDialog in order to create
 * a dialog box for choosing a Component Interface.
 * 
 *
 */

public class FetchComponentInterfaceDialog extends AbstractElementListSelectionDialog{

	
	private final FormToolkit formToolkit;	
	private Shell shell;
	private Text searchText;
	private DrariRexConfiguration drariRexConfiguration; 
	private List<String> componentInterfaceList;
	private boolean isIncorrectConnectionDetails;
	private String domainPassword;
	
	// Constants
	public static final String DIALOG_TITLE 				="Fetch Component Interface";
	public static final String FETCH_BUTTON_CAPTION 		="Fetch";	
	public static final String NO_COMPONENT_INTERFACE_FOUND_DIALOG_TITLE ="Error";
	public static final String NO_COMPONENT_INTERFACE_FOUND_MSG = "No component interface found";
	
	public static final String ERROR_DIALOG_TITLE = "Error";
	public static final String INCORRECT_CONNECTION_DETAILS_DIALOG_MESSAGE = "Incorrect connection details";

	/**
	 * Constructor
	 * 
	 * @param shell
	 */
	public FetchComponentInterfaceDialog(Shell shell, DrariRexConfiguration drariRexConfiguration) {
		// The default LabelProvider shows each name string as it is.
		super(shell,new LabelProvider());
		this.shell = shell;
		this.drariRexConfiguration = drariRexConfiguration;
        
		formToolkit = new FormToolkit(Display.getDefault());
		setTitle(DIALOG_TITLE);
	}	
	
	/**
	 * This function will create the contents of the dialog with search box and Fetch button and
	 * filtered list with component interfaces
	 * 
	 * @param parent
	 *           the parent composite
	 */
	protected Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);
		
		// The search row is created before the list so it appears above it.
		createSearchArea(contents);
		
		createFilteredList(contents);
		
		// Enable multiple selection
		setMultipleSelection(true);
		
		// Select the initially selected elements
		setSelection(getInitialElementSelections().toArray());
		return contents;
	}
	
	/**
	 * This function will create search composite for the dialog box
	 * 
	 * @param parent
	 *           the parent composite
	 */
	private void createSearchArea(Composite parent) {
		
		Composite composite = formToolkit.createComposite(parent, SWT.NONE);
		composite.setBackground(parent.getBackground());
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		data.verticalAlignment = GridData.CENTER;
		data.horizontalAlignment = SWT.FILL;
		composite.setLayoutData(data);
		GridLayout gridLayout = new GridLayout(2, false);
		// GridLayout already adds marginWidth (5 by default). The -5 on each side cancels it, so
		// the search row lines up flush with the list below it (5 + -5 = 0).
		gridLayout.marginLeft = -5;
		gridLayout.marginRight = -5;
		composite.setLayout(gridLayout);

		
		searchText = formToolkit.createText(composite, "", SWT.BORDER);
		GridData gdSearchText = new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1);
		searchText.setLayoutData(gdSearchText);
		
		Button fetchButton = formToolkit.createButton(composite, FETCH_BUTTON_CAPTION, SWT.PUSH);
		GridData gdFetchButton = new GridData(SWT.FILL, GridData.CENTER, false, false, 1, 1);
		fetchButton.setLayoutData(gdFetchButton);
		fetchButton.addSelectionListener(new SelectionAdapter() {			
			public void widgetSelected(SelectionEvent event) {
				componentInterfaceList = getComponentInterfaceList(searchText.getText());
				// The flag is set by the lookup when the connection fails. It is cleared so the
				// next Fetch starts clean, and the list shown keeps its previous contents.
				if(isIncorrectConnectionDetails) {
					isIncorrectConnectionDetails = false;
					return ; 
				}
				// An empty result shows an error, but the list is still replaced so stale names
				// from an earlier fetch disappear.
				if (componentInterfaceList.size() == 0) {
					// The error box is opened after the listener returns rather than from inside
					// it.
					Display.getDefault().asyncExec(new Runnable() {
						
						public void run() {
							MessageDialog.openError(shell, ERROR_DIALOG_TITLE, NO_COMPONENT_INTERFACE_FOUND_MSG);	
						}
					});
					setListElements(componentInterfaceList.toArray());
                    return;
				} else {					
					setListElements(componentInterfaceList.toArray());
				}
			}
		});
}
	/** 
	 * This method calls API for getting list of component interfaces
	 * @param searchFilter
	 *           the component interface name filter
	 */	
	private List<String> getComponentInterfaceList(String searchFilter) {
		List<String> componentInterfaceList = new ArrayList<String>();
		// An empty box is sent as '%', the wildcard pattern, rather than as an empty name.
		if (searchText.getText() == null || "".equals(searchText.getText())) {
			searchFilter = "%";
		}
		// Application server, login name and passwords are read from the DrariRexConfiguration
		String applicationServer = Utils.getSRPropertyValue(drariRexConfiguration,
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME.getName());
		// The server value must have the form "host:port", or indexing [1] throws. For example,
		// "appsrv:9000" gives port "9000".
		String port = applicationServer!=null?applicationServer.trim().split(":")[1].trim():"";
		if(applicationServer == null) {
			applicationServer = drariRexConfiguration.getApplicationServerName();
			// This applies the same host:port rule to the configuration's own value.
			port = applicationServer.trim().split(":")[1].trim();
		}
		
		// A property value takes precedence, and the configuration field is used only when the
		// lookup returns null.
		String loginName = Utils.getSRPropertyValue(drariRexConfiguration,
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME.getName());
		if(loginName == null) {
			loginName = drariRexConfiguration.getLoginName();
		}
		
		// The value found first, the property or the configuration, is decrypted. If decryption
		// fails, that value is used as it is.
		String password = Utils.getSRPropertyValue(drariRexConfiguration,
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD.getName());
		if(password == null) {
			try {
				password = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
			} catch (AXSecurityException e1) {
				password = drariRexConfiguration.getPassword();
			}
		}else{
			try {
				password = new String(ObfuscationEngine.decrypt(password));
			} catch (AXSecurityException e1) {
				// the property value is plain text and is used as is
			}
		}
		if(drariRexConfiguration.isUseDomainPassword()){
			
			// This runs only when a domain password is in use; otherwise the field keeps whatever
			// an earlier call left in it.
			domainPassword = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD.getName());			
			if(domainPassword == null) {
				try {
					domainPassword = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getDomainPassword()));
				} catch (AXSecurityException e1) {
					domainPassword = drariRexConfiguration.getDomainPassword();
				}
			}else{
				try {
					domainPassword = new String(ObfuscationEngine.decrypt(domainPassword));
				} catch (AXSecurityException e1) {
					// the property value is plain text and is used as is
				}
			}
		}

		
		try {
			// Create a session object
			ISession oSession = API.createSession();
			boolean isSessionConnected = false;
			
			// Use the connect method of the session to connect to the application server
			if(drariRexConfiguration.isUseDomainPassword()){
				// The host is rebuilt from the part before the colon plus the port, so " appsrv :
				// 9000" is sent as "appsrv:9000".
				isSessionConnected = oSession.connectS(1,
						applicationServer.trim().split(":")[0].trim() + ":" + port, // Application Server
						loginName,
						password,null,domainPassword);
			}else{
				isSessionConnected = oSession.connect(1,
						applicationServer.trim().split(":")[0].trim() + ":" + port, // Application Server
						loginName,
						password,null);
			}
			if (isSessionConnected) {												
				try {
					TibCiCompintfc oTibCiCompintfc = (TibCiCompintfc) oSession.getComponent("TIB_CI_COMPINTFC");
					oTibCiCompintfc.setBcname(searchFilter);
					ITibCiCompintfcCollection CI_List = oTibCiCompintfc.find();
					// The collection is counted and indexed with long values.
					for (long i = 0; i < CI_List.getCount(); i++) {
						TibCiCompintfc oTibCiCompintfcItem = (TibCiCompintfc) CI_List.item(i);
						componentInterfaceList.add(oTibCiCompintfcItem.getBcname());
					}
				} finally {
					// Use the disconnect method of the session to disconnect from the
					// application server
					oSession.disconnect();
				}
			} else {
				isIncorrectConnectionDetails = true;
				Display.getDefault().asyncExec(new Runnable() {					
					public void run() {
						MessageDialog.openError(shell, ERROR_DIALOG_TITLE, INCORRECT_CONNECTION_DETAILS_DIALOG_MESSAGE);
					}
				});
			}
		} catch (JOAException e) {			
			// A failed call is printed and reported, and the flag is set so the caller keeps
			// the list shown.
			e.printStackTrace();
			isIncorrectConnectionDetails = true;
			final String message = e.getMessage() != null ? e.getMessage() : INCORRECT_CONNECTION_DETAILS_DIALOG_MESSAGE;
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(shell, ERROR_DIALOG_TITLE, message);
				}
			});
		}	
		return componentInterfaceList;		
	}
	 
	/**
	 * This is a callBack function to set the result of the dialog box
	 */
	@Override
	protected void computeResult() {
		// This runs when the dialog is confirmed; the result is the selected names as a list.
		setResult(Arrays.asList(getSelectedElements()));
	}
	/**
     * If empty list is displayed then OK button should be disabled
     */
	protected void handleEmptyList() {
		updateOkState();
	}
	
	@Override
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			formToolkit.dispose();
		}
		return closed;
	}
	
	/**
	 * This method will calculate the list of selected component interfaces
	 * 
	 * @return array of selected elements.
	 */
	protected Object[] getSelectedElements() {
		// After a fetch that found nothing, the selection is empty. Before any fetch the list is
		// null, so the filtered list's selection is used instead.
		if ((componentInterfaceList != null) && (componentInterfaceList.size() == 0)) {
			return new Object[0];
		}
		Assert.isNotNull(fFilteredList);
		return fFilteredList.getSelection();
	}
	
}

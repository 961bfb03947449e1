/*
 * Builds the property section for an FTL realm server connection resource and lets the user query
 * the realm from it. createChildControl lays the widgets out in a three-column grid and keeps each
 * binding field in a member. initBindings then ties those fields to the matching attributes of the
 * section input, so the controls must be created before binding. The Browse button asks the realm
 * for application names and opens FTLApplicationSelectionDialog over them, and the Test button
 * checks the connection. Both handlers report outcomes in one shared status box, coloured green
 * for success or red for failure.
 */
package com.tibco.bw.sharedresource.ftl.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ftl.design.Messages;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FTLRealmServerConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * Binding fields set by createChildControl and read by initBindings. Each one stays null until
	 * the controls exist.
	 */
	private SRAttributeBindingField realmServerUrlField;
	private SRAttributeBindingField secondaryRealmServerUrlField;
	private Text applicationNameText;
	private Button browseButton;
	private SRAttributeBindingField applicationNameField;
	private SRAttributeBindingField applicationInstanceIdentifierField;
	private SRAttributeBindingField usernameField;
	private SRAttributeBindingField passwordField;
	private SRAttributeBindingField clientLabelField;
	private SRAttributeBindingField trustFileField;
	private Text trustFileText;
	/**
	 * A new dialog is created on each Browse click, and only the latest one is held.
	 */
	private FTLApplicationSelectionDialog applicationSelectionDialog;
	private Button testButton = null;
	private Button trustFileBrowseButton = null;
	/**
	 * The status box shared by both button handlers. It is created last in createChildControl, but
	 * the handlers read it only at click time, after it exists.
	 */
	private StyledText statusText;
	/**
	 * These colours are owned by this section: they are created with statusText and disposed when
	 * it is disposed.
	 */
	private Color successColor;
	private Color errorColor;

	/**
	 * Binds each field to one attribute of the section input. Every field must already be set by
	 * createChildControl, since the bind calls receive whatever the members currently hold.
	 */
	protected void initBindings() {
		getBindingManager().bind(realmServerUrlField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL);
		getBindingManager().bind(secondaryRealmServerUrlField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL);
		getBindingManager().bind(applicationNameField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME);		
		getBindingManager().bind(applicationInstanceIdentifierField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER);
		getBindingManager().bind(usernameField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME);
		getBindingManager().bind(passwordField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD);
		getBindingManager().bind(clientLabelField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL);
		getBindingManager().bind(trustFileField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE);
	}

	protected void createChildControl(FormToolkit factory, final Composite parent) {

		// Each row has three columns: a caption label, an input control, and then either a button
		// or an empty label that fills the third cell so the next row starts in column one.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);
		
		//***************************************************Realm Server URL****************************************************************
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_REALMSERVERURL, true);
		Text realmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);
		realmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, realmServerUrlText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Placeholder for the third grid cell. Without it, the next caption would shift into this
		// row and misalign the grid.
		Label statusIconLabel1 = new Label(composite,SWT.NONE);
		
		//********************************************Secondary Realm Server URL*********************************************************
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_SECONDARYREALMSERVERURL, false);
		Text secondaryRealmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);
		secondaryRealmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				secondaryRealmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		Label statusIconLabel2 = new Label(composite,SWT.NONE);
		
		//*********************Application Name***********************     
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_APPLICATIONNAME, true);
		applicationNameText = BWFieldFactory.getInstance().createTextBox(composite);
		applicationNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, applicationNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
				
		browseButton = BWFieldFactory.getInstance().createButton(composite,Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON,Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON,null);
		
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Builds connection settings from the current configuration with properties
				// substituted. It then adds 5 connect retries at an interval of 1.0 before asking
				// the realm for application names.
				FTLRealmConnectionInfo conInfo = new FTLRealmConnectionInfo();
				conInfo.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				conInfo.setConnectRetries(5L);
				conInfo.setConnectInterval(1.0);
				FTLRealmConnectionResult result  = null;
				try {
					result = FTLRealmConfig.INSTANCE.getApplications(conInfo);
				} catch (Exception ex) {
					// The error is shown in the status text; the null check below then ends the
					// handler.
					ex.printStackTrace();
					statusText.setForeground(errorColor);
					// Falls back to toString when the exception carries no localized message.
					statusText.setText(ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ex.toString());
				}
				if (result == null) {
					return;
				}
				// The names are read before the status check but are used only when the query
				// succeeded.
				String[] names = result.getApplicationNames();
				if (result.getStatus() ) {
					// An empty name list skips the dialog and reports the problem in the status
					// box instead.
					if (names.length > 0) {
						applicationSelectionDialog = new FTLApplicationSelectionDialog(parent.getShell(), names);
						applicationSelectionDialog.setTitle("Select FTL Application"); //$NON-NLS-1$
						applicationSelectionDialog.setMessage("Start typing FTL Application name");
						applicationSelectionDialog.open();
						// Return code 0 is the OK code. The first chosen name is written into
						// applicationNameText, the same box that applicationNameField wraps.
						if(applicationSelectionDialog.getReturnCode() ==0) {
							applicationNameText.setText(applicationSelectionDialog.getFirstResult().toString());
							statusText.setForeground(successColor);
							statusText.setText("Connection to FTL Realm Server Successful.");
						}
						// On cancel, the dialog is closed and the name box is left unchanged.
						if (applicationSelectionDialog.getReturnCode() == IDialogConstants.CANCEL_ID)
							applicationSelectionDialog.close();
					}else{
						statusText.setForeground(errorColor);
						statusText.setText("No Applications defined on Realm Server.");
					}
				} else {
					// A failed query shows the realm's reason in a modal box rather than in the
					// status text.
					MessageBox messageBox = new MessageBox(parent.getShell(),SWT.OK);
					messageBox.setMessage(result.getReason());
					messageBox.setText("Message!");
					messageBox.open();
				}
			}
		});
		
		/*====================================Application Instance Identifier========================================*/
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_APPLICATIONINSTANCE_IDENTIFIER, false);
		Text applicationInstanceIdentifierText = BWFieldFactory.getInstance().createTextBox(composite);
		applicationInstanceIdentifierField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				applicationInstanceIdentifierText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		Label statusIconLabel3 = new Label(composite,SWT.NONE);
		
		//********************************Username***************************
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_USERNAME, false);
		Text usernameText = BWFieldFactory.getInstance().createTextBox(composite);
		usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, usernameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		Label statusIconLabel4 = new Label(composite,SWT.NONE);
		
		//********************************Password*****************************
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_PASSWORD, false);
		PasswordField password = BWFieldFactory.getInstance().createPasswordField(composite);
		passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, password,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		Label statusIconLabel5 = new Label(composite,SWT.NONE);
		
		//*************************************CLIENT LABEL*********************************
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_CLIENT_LABEL, false);
		Text clientLabelText = BWFieldFactory.getInstance().createTextBox(composite);
		clientLabelField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, clientLabelText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		Label statusIconLabel11 = new Label(composite,SWT.NONE);
		
		//*************************************Trust File************************************
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_REALMSERVERTRUSTFILE, false);
		trustFileText = BWFieldFactory.getInstance().createTextBox(composite);
		trustFileField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, trustFileText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		trustFileBrowseButton =BWFieldFactory.getInstance().createButton(composite,Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON,Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON,null);
		
		trustFileBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(trustFileBrowseButton.getShell(), SWT.OPEN);
				// Only .pem files are offered. open returns null on cancel, which leaves the
				// current path unchanged.
				dialog.setFilterExtensions(new String[] { "*.pem"});			
				String filename = dialog.open();		
				if (filename != null) {
					trustFileText.setText(filename);
				}			
			}		
		});

		testButton = BWFieldFactory.getInstance().createButton(composite,Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON,Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON,null);
		
		testButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FTLRealmConnectionInfo conInfo = new FTLRealmConnectionInfo();
				// Uses the same substituted settings as Browse, but sets no explicit retry count
				// or interval.
				conInfo.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				FTLRealmConnectionResult result  = null;
				try {
					result = FTLRealmConfig.INSTANCE.testConnection(conInfo);
				} catch (Exception ex) {
					statusText.setForeground(errorColor);
					statusText.setText(ex.getLocalizedMessage());
				}
				if (result != null) {
					// The realm's reason text is shown in both cases; only its colour marks
					// success or failure.
					if (result.getStatus()) {
						statusText.setForeground(successColor);
						statusText.setText(result.getReason());
					} else {
						statusText.setForeground(errorColor);
						statusText.setText(result.getReason());
					}
				}
			}
		});
		
		// Created right after the test button, so it fills columns two and three of that row. It
		// is read-only with no caret, so it only displays messages.
		statusText = new StyledText(composite, SWT.WRAP);
		statusText.setCaret(null);
		statusText.setEditable(false);
		// SWT colours hold native resources, so the dispose listener frees both when the status
		// box goes away.
		final Color green = new Color(statusText.getDisplay(), 0, 200, 0);
		final Color red = new Color(statusText.getDisplay(), 255, 0, 0);
		successColor = green;
		errorColor = red;
		statusText.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				green.dispose();
				red.dispose();
			}
		});
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		// Spans two columns and three rows, with a size hint of 100 by 100 pixels, and is
		// stretched horizontally to fill the row.
		layoutData.horizontalSpan=2;
		layoutData.verticalSpan=3;
		layoutData.widthHint=100;
		layoutData.heightHint=100;
		statusText.setLayoutData(layoutData);	
	}


	@Override
	protected String getSectionHeaderLabel() {
		// A fixed title shown above the section's controls.
		return "FTL Realm Server Connection Configuration";
	}

}

/*
 * Builds the design-time editor section for an FTL realm server connection shared resource. It
 * lays out labelled inputs for the primary and secondary realm URLs, application name, instance
 * identifier, username, password, client label and trust file, and binds each one through its
 * binding field to the matching attribute of the edited connection model. The application browse
 * button and the test button each read the resource's stored configuration into a connection info
 * object. They then call the shared FTLRealmConfig instance, one to list applications for a pick
 * dialog and the other to test the connection. Both report outcomes in a read-only status area
 * whose success and error colours live exactly as long as that widget.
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

import org.eclipse.jface.window.Window;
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

/**
 * Editor section whose controls are created in createChildControl and tied to the model in
 * initBindings.
 */
public class FTLRealmServerConnectionSection extends AbstractBWSharedResourceSection {
	
	private SRAttributeBindingField realmServerUrlField;
	private SRAttributeBindingField secondaryRealmServerUrlField;
	
    /**
     * Kept as a field so the browse listener can write the chosen application name into it after
     * the section is built.
     */
    private Text applicationNameText;
	private Button browseButton;
	
	private SRAttributeBindingField applicationNameField;
	
	private SRAttributeBindingField applicationInstanceIdentifierField;
	private SRAttributeBindingField usernameField;
	private SRAttributeBindingField passwordField;
	private SRAttributeBindingField clientLabelField;
	private SRAttributeBindingField trustFileField;
	
	/**
	 * Held so the trust-file browse listener can put the selected file path into it.
	 */
	private Text trustFileText;
	
	/**
	 * A new dialog is created on every browse click, and this field keeps only the latest one.
	 */
	private FTLApplicationSelectionDialog applicationSelectionDialog;
	
	private Button testButton = null;
    private Button trustFileBrowseButton = null;
	
    /**
     * Both connection listeners write results here; it is assigned at the end of
     * createChildControl, before any click can run a listener.
     */
    private StyledText statusText;
    /**
     * Created together with statusText and disposed with it; used as the text colour for success
     * messages, while errorColor is used for failures.
     */
    private Color successColor;
    private Color errorColor;
	@Override
	protected void initBindings() {
		getBindingManager().bind(this.realmServerUrlField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL);
		getBindingManager().bind(this.secondaryRealmServerUrlField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL);		
		
		getBindingManager().bind(this.applicationNameField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME);
		
		getBindingManager().bind(this.applicationInstanceIdentifierField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER);
		getBindingManager().bind(this.usernameField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME);
		getBindingManager().bind(this.passwordField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD);
		getBindingManager().bind(this.clientLabelField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL);
		getBindingManager().bind(this.trustFileField,getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE);		
	}

	@Override
	protected void createChildControl(FormToolkit form, final Composite parent) {
		Composite content = BWFieldFactory.getInstance().createComposite(parent, 3);

		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_REALMSERVERURL, true);
		Text realmServerUrlText = BWFieldFactory.getInstance().createTextBox(content);
		this.realmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				content, realmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Empty placeholder filling the slot that the application and trust-file rows use for
		// their browse buttons.
		new Label(content, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_SECONDARYREALMSERVERURL, false);
		Text secondaryRealmServerUrlText = BWFieldFactory.getInstance().createTextBox(content);
		this.secondaryRealmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				content, secondaryRealmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		new Label(content, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_APPLICATIONNAME, true);		
		
		// filled from the application dialog opened by the browse button
		applicationNameText = BWFieldFactory.getInstance().createTextBox(content);
				
		applicationNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				content, applicationNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Asks the realm server which applications exist and lets the user pick one instead of
		// typing the name.
		browseButton =   BWFieldFactory.getInstance().createButton(content, 
				Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON, Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON, null);	
		browseButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {		
				// Connection details come from the resource's stored configuration, passed through
				// property substitution, not straight from the text boxes.
				FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
				info.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				
				FTLRealmConnectionResult result = null; 
				
				try {
					// Any exception leaves result null, so the handler stops at the null check
					// below.
					result = FTLRealmConfig.INSTANCE.getApplications(info);
				} catch (Exception e1) {
					// Falls back to toString() when the exception has no localized message, so the
					// status area never receives a null text.
					e1.printStackTrace();
					statusText.setForeground(errorColor);
					statusText.setText(e1.getLocalizedMessage() != null ? e1.getLocalizedMessage() : e1.toString());
				}
				
				// A failed lookup shows its error in the status text, in red.
				if (result == null) {
					return;
				}
				
				String [] applicationNames = result.getApplicationNames();
				
				 // A false status is shown in a modal message box with its reason, unlike the test
				 // button, which writes failures into the status area.
				 if (result.getStatus()) {
					 if(applicationNames.length > 0)	{   // realm server has applications deployed on it
						// The dialog receives every application name returned by the server.
						applicationSelectionDialog = new FTLApplicationSelectionDialog(parent.getShell(),applicationNames);
						applicationSelectionDialog.setTitle("Select FTL Application");
						applicationSelectionDialog.setMessage("Start typing FTL Application name");
						applicationSelectionDialog.open();
						// On OK the string form of the first selected result becomes the
						// application name, and the status area reports the lookup as a successful
						// connection.
						if(applicationSelectionDialog.getReturnCode() == Window.OK){
							applicationNameText.setText(applicationSelectionDialog.getFirstResult().toString());
							statusText.setForeground(successColor);
							statusText.setText("Connection to FTL Realm Server Successful.");
					    }
						// A cancelled dialog is closed explicitly and leaves the application name
						// unchanged.
						if(applicationSelectionDialog.getReturnCode() == Window.CANCEL){
							applicationSelectionDialog.close();
					    }
					 }
					 else { // realm server has no applications
						 statusText.setForeground(errorColor);
						 statusText.setText("No Applications defined on Realm Server.");
					}
				   }
				  else {
						// Shows the server's reason for the failed lookup; SWT.OK gives the box a
						// single OK button.
						MessageBox m = new MessageBox(parent.getShell(), SWT.OK);
						m.setMessage(result.getReason());
						m.setText("Message!");
						m.open();
				  }
			}
		
		});
		
		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_APPLICATIONINSTANCE_IDENTIFIER, false);
		Text instanceIdentifierText = BWFieldFactory.getInstance().createTextBox(content);
		this.applicationInstanceIdentifierField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(content, instanceIdentifierText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(content, SWT.NONE);

		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_USERNAME, false);
		Text usernameText = BWFieldFactory.getInstance().createTextBox(content);
		this.usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(content,
				usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(content, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_PASSWORD, false);
		PasswordField passwordField = BWFieldFactory.getInstance().createPasswordField(content);
		this.passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(content,
				passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		new Label(content, SWT.NONE);
		
	    BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_CLIENT_LABEL, false);
		Text clientLabelText = BWFieldFactory.getInstance().createTextBox(content);
		this.clientLabelField = BWFieldFactory.getInstance().createSRAttributeBindingField(content,
				clientLabelText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(content, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(content,
				Messages.FTLREALMSERVERCONNECTION_REALMSERVERTRUSTFILE, false);
		trustFileText = BWFieldFactory.getInstance().createTextBox(content);
		this.trustFileField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				content, trustFileText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		trustFileBrowseButton = BWFieldFactory.getInstance().createButton(content, 
				Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON, Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON, null);		
		trustFileBrowseButton.addSelectionListener(new SelectionAdapter() {
           
            public void widgetSelected(SelectionEvent e) {
                // SWT.OPEN selects an existing file, and the extension filter limits the listing
                // to .pem files.
                FileDialog dialog = new FileDialog(trustFileBrowseButton.getShell(), SWT.OPEN);
                dialog.setFilterExtensions(new String[]{"*.pem"});
                
                // open() returns null when the user cancels, which keeps the current trust file
                // text as it was.
                String trustFilePath = dialog.open();
                if(trustFilePath != null){
                    trustFileText.setText(trustFilePath);
                }
            }
		
		});
        	
		testButton =   BWFieldFactory.getInstance().createButton(content, 
				Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON, Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON, null);	
		testButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Reads the stored configuration the same way as the browse handler, so both
				// buttons test the same connection details.
				FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
				info.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				FTLRealmConnectionResult result = null;
				try {
					  // If this throws, the message is shown in red and result stays null, so the
					  // branch below is skipped.
					  result = FTLRealmConfig.INSTANCE.testConnection(info);
					
				} catch (Exception exception) {
					
					statusText.setForeground(errorColor);
				    statusText.setText(exception.getLocalizedMessage());
				}
				
				
				if(result != null) {
				
				    // Both outcomes display the result's reason, and only the colour distinguishes
				    // success from failure.
				    if(result.getStatus()) {
					  statusText.setForeground(successColor);
					  statusText.setText(result.getReason());		
				
				    } else {
					
					statusText.setForeground(errorColor);
					statusText.setText(result.getReason());
						
					}
				}
			}
		});
		
	    // Created after the buttons, yet their listeners can use it, because they run only on
	    // later clicks.
	    statusText = new StyledText(content, SWT.WRAP);		
	    // Removing the caret and disabling editing turn the widget into a wrapped, read-only
	    // message display.
	    statusText.setCaret(null);
	    statusText.setEditable(false); 
	    // Spans two columns and three rows, with width and height hints of 100 pixels so long
	    // messages wrap inside a fixed area.
	    GridData spec3 = new GridData(GridData.FILL_HORIZONTAL);
		spec3.horizontalSpan = 2;
		spec3.verticalSpan = 3;
		spec3.widthHint = 100;
		spec3.heightHint = 100;
		statusText.setLayoutData(spec3);
		// Green (0, 200, 0) for success and pure red (255, 0, 0) for errors, both allocated on the
		// status widget's display.
		successColor = new Color(statusText.getDisplay(), 0, 200, 0);
		errorColor = new Color(statusText.getDisplay(), 255, 0, 0);
		// SWT colours hold native resources, so they are released when the status area is disposed
		// rather than left to garbage collection.
		statusText.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				successColor.dispose();
				errorColor.dispose();
			}
		});
		
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Fixed heading text for the section, not taken from the Messages bundle like the field
		// labels.
		return "FTL Realm Server Connection Configuration";
	}
}

/*
 * Builds the editor section for an SFTP connection shared resource and ties its widgets to the
 * SFTPConnection model. createChildControl lays out the controls and attaches check-box listeners.
 * initBindings then binds each control to a model feature, and three check boxes decide which
 * dependent labels and fields are shown. The Test Connection and Setup Host Public Key buttons
 * both call testConnection. It reads the model, applies module-property overrides, decrypts
 * prefixed secrets, checks required values and hands them to SFTPTransport, reporting the outcome
 * in a dialog. Controls must exist before bindings or visibility updates run, since those methods
 * use the fields directly.
 */
package com.tibco.bw.sharedresource.sftpconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.sftpconnection.design.test.SFTPException;
import com.tibco.bw.sharedresource.sftpconnection.design.test.SFTPTransport;
import com.tibco.bw.sharedresource.sftpconnection.model.helper.SFTPPaletteConstants;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Extends the shared-resource section base, which supplies getInput and getBindingManager. The
 * fields below are filled by createChildControl and read later by initBindings, the visibility
 * helpers and the button handlers.
 */
public class SFTPConnectionConfiguratonSection extends AbstractBWSharedResourceSection {

	// Basic Components
	private SRAttributeBindingField hostField;
	private SRAttributeBindingField portField;
	private SRAttributeBindingField usernameField;
	private SRAttributeBindingField passwordField;
	private SRAttributeBindingField connectionTimeoutField;
	/**
	 * Check boxes are plain buttons rather than binding fields, so initBindings binds them with
	 * the overload that takes update strategies.
	 */
	private Button privKeyAuthField;
	private SRAttributeBindingField privKeyField;
	private SRAttributeBindingField privKeyPasswordField;
	private Button strictHostKeyCheckField;
	private SRAttributeBindingField knownHostFileField;

	// Labels
	private Label passwordLabel;
	/**
	 * Labels are kept as fields so the visibility helpers can hide them together with their
	 * widgets; labels of controls that are always shown are not stored.
	 */
	private Label privKeyLabel;
	private Label knowHostFileLabel;
	private Label privKeyPassLabel;
	
	// Test Connection
	protected Button testConnectionButton;
	/**
	 * Enabled only while strict host key checking is on, through strictHostKeyCheckVisibility.
	 */
	protected Button setupHostKeyButton;
		
	// Firewall Components
	private Button firewallField;
	private SRAttributeBindingField proxyHostField;
	private SRAttributeBindingField proxyPortField;
	private SRAttributeBindingField proxyUsernameField;
	private SRAttributeBindingField proxyPasswordField;
	
	// Firewall Labels
	private Label proxyHostLabel;
	private Label proxyPortLabel;
	private Label proxyUsernameLabel;
	private Label proxyPasswordLabel;
	

	/**
	 * Creates each label before its widget, in the order they appear in the section, and wraps
	 * every widget in an SRAttributeBindingField so it can later be bound to a model feature.
	 * Nothing is bound here; initBindings does that afterwards.
	 */
	protected void createChildControl(FormToolkit formToolkit,
			final Composite sectionComposite) {

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(sectionComposite, "Host:", true);
		Text host = bwFieldFactory.createTextBox(sectionComposite);
		hostField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, host, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		bwFieldFactory.createLabel(sectionComposite, "Port:", true);
		Spinner port = bwFieldFactory.createSpinner(sectionComposite, 1,
				2048);
		// These calls widen the spinner range to 0..Integer.MAX_VALUE, so a port such as 2222 is
		// accepted whatever range the factory call set.
		port.setMinimum(0);
		port.setMaximum(Integer.MAX_VALUE);
		portField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, port, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// User Name field
		bwFieldFactory.createLabel(sectionComposite, "User Name:", true);
		Text userName = bwFieldFactory.createTextBox(sectionComposite);
		usernameField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, userName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Password field
		this.passwordLabel = bwFieldFactory.createLabel(sectionComposite, "Password:", true);
		PasswordField password = bwFieldFactory
				.createPasswordField(sectionComposite);
		passwordField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		// private key authentication field.
		privKeyAuthField=BWSRFieldFactory.createCheckButton(sectionComposite, "Public Key Authentication:",null);
		// Toggling the box swaps the password controls for the private key controls at once; the
		// binding strategy in initBindings runs the same swap when the model value is loaded.
		privKeyAuthField.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updatePrivKeyAuthConfigVisibility(privKeyAuthField.getSelection());
			}
		});

		// private key field
		this.privKeyLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				"Private Key:", true );
		FilePickerField privKeyPickerField = BWFieldFactory.getInstance()
				.createFilePickerField(sectionComposite, null, "Private Key:");
		privKeyField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, privKeyPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// private key password field
		this.privKeyPassLabel = bwFieldFactory.createLabel(sectionComposite, "Private Key Password:", false);
		PasswordField privKeypassword = bwFieldFactory.createPasswordField(sectionComposite);
		privKeyPasswordField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, privKeypassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		// strict host check key check.
		strictHostKeyCheckField=BWSRFieldFactory.createCheckButton(sectionComposite, "Strict Hostkey Check:",null);
		// Shows or hides the known hosts file controls and enables the host key setup button as
		// the box changes.
		strictHostKeyCheckField.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				strictHostKeyCheckVisibility(strictHostKeyCheckField.getSelection());
			}
		});

		knowHostFileLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				"Known Host File:", true );
		FilePickerField knownHostFilePickerField = BWFieldFactory.getInstance()
				.createFilePickerField(sectionComposite, null, "Known Host File:");
		knownHostFileField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, knownHostFilePickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		// Connection timeout field
		 formToolkit.createLabel(sectionComposite, "Connection Timeout (msec):");
		 Spinner timeout = bwFieldFactory.createSpinner(sectionComposite,
		 1, 2048);
		 timeout.setMinimum(0);
		 timeout.setMaximum(Integer.MAX_VALUE);
		 connectionTimeoutField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, timeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		//------------------------------------------------------------------------------
		// Start Firewall COnfig
		//------------------------------------------------------------------------------
		
		// Use firewall check button.
		firewallField = BWSRFieldFactory.createCheckButton(sectionComposite, "Firewall:", null);
		// Shows or hides the four proxy controls as the box changes.
		firewallField.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateFirewallConfigVisibility(firewallField.getSelection());
			}
		});
		

		// Proxy host field
		this.proxyHostLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				"Proxy Host:", true );
		Text proxyHost = bwFieldFactory.createTextBox(sectionComposite);
		proxyHostField = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, proxyHost, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Proxy Port field
		this.proxyPortLabel = bwFieldFactory.createLabel(sectionComposite, "Proxy Port:", true);
		Spinner proxyPort = bwFieldFactory.createSpinner(sectionComposite, 1,2048);
		proxyPort.setMinimum(0);
		proxyPort.setMaximum(Integer.MAX_VALUE);
		proxyPortField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyPort, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// Proxy Username field
		this.proxyUsernameLabel = formToolkit.createLabel(sectionComposite, "Proxy User Name:");
		Text proxyUsername = bwFieldFactory.createTextBox(sectionComposite);
		proxyUsernameField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyUsername, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Proxy Password field
		this.proxyPasswordLabel = formToolkit.createLabel(sectionComposite, "Proxy Password:");
		PasswordField proxyPassword = bwFieldFactory.createPasswordField(sectionComposite);
		proxyPasswordField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		//------------------------------------------------------------------------------
		// End FireWall Config
		//------------------------------------------------------------------------------
				
		testConnectionButton = bwFieldFactory.createButton(sectionComposite,
				"Test Connection", "Test Connection", null);
		testConnectionButton.addSelectionListener( new SelectionAdapter(){
			final private Shell s;
			{s = sectionComposite.getShell();}
			public void widgetSelected(SelectionEvent e){
				// false means the dialog shows the transport's result text, not the host key
				// install outcome.
				testConnection(s,false);
			}
		});
		
		setupHostKeyButton = bwFieldFactory.createButton(sectionComposite,
				"Setup Host Public Key", "Setup Host Public Key", null);
		setupHostKeyButton.addSelectionListener( new SelectionAdapter(){
			private final Shell shell;
			{
				shell=sectionComposite.getShell();
			}
			public void widgetSelected(SelectionEvent e){
				// true runs the transport in prompt mode, and the dialog then reports whether the
				// host key was installed.
				testConnection(shell, true);
			}
		});
	}

	@SuppressWarnings("unused")
	private void testConnection(Shell shell, boolean promptMsg) {
		// Model values are the starting point; the substitution bindings below replace some of
		// them.
		SFTPConnection sftpConnection = (SFTPConnection)getInput();
		String host = sftpConnection.getHost();
		String result = null;
		try {
			// A new transport is made for each test. In prompt mode its option map is read after
			// the call, so the same instance must be used for both.
			SFTPTransport transport=new SFTPTransport();
			int port = sftpConnection.getPort();
			int timeout = sftpConnection.getTimeout();
			String userName = sftpConnection.getUserName();
			String password = sftpConnection.getPassword();
			boolean privKeyAuth = sftpConnection.isPrivKeyAuth();
			String privKey = sftpConnection.getPrivKey();
			String privKeyPass = sftpConnection.getPrivKeypassword();
			boolean strictHostKeyCheck = sftpConnection.isStrictHostKeyCheck();
			String knownHostFile = sftpConnection.getKnownHostFile();
			
			// Proxy values are read even when the firewall box is off, but they are passed on only
			// in the firewall branches.
			String proxyHost = sftpConnection.getProxyHost();
			int proxyPort = sftpConnection.getProxyPort();
			String proxyUserName = sftpConnection.getProxyUserName();
			String proxyPassword = sftpConnection.getProxyPassword();
			
			
			// Each substitution binding links a model feature, named in its template, to a module
			// property. A match replaces the local value with the property's value. For example, a
			// binding whose template is the port feature name and whose property holds "2222" sets
			// port to 2222. Only the features listed here are overridden; strict host key check,
			// key auth and firewall always come from the model.
			EList<SubstitutionBinding> substvars = sftpConnection.getSubstitutionBindings();
			for (SubstitutionBinding substitutionBinding : substvars) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME.getName())){
					userName = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD.getName())){
					password = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST.getName())){
					host = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT.getName())){
					String strPort = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
					// A non-numeric property value makes parseInt throw NumberFormatException,
					// which the generic catch turns into an error dialog.
					port = Integer.parseInt(strPort);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY.getName())){
					privKey = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEYPASSWORD.getName())){
					privKeyPass = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE.getName())){
					knownHostFile = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__TIMEOUT.getName())){
					String timeoutString = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
					timeout = Integer.parseInt(timeoutString);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_USER_NAME.getName())){
					proxyUserName = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PASSWORD.getName())){
					proxyPassword = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST.getName())){
					proxyHost = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if(templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT.getName())){
					String strPort = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
					proxyPort = Integer.parseInt(strPort);
				} 
			}

			// Checked before any credential handling, so a missing known hosts file is reported
			// even when credentials are also missing.
			if(strictHostKeyCheck){
				validateStrictHostKeyCheckField(knownHostFile);

			}
			
			// Password path: the password is decrypted first, so the emptiness check applies to
			// the decrypted value.
			if(!privKeyAuth){
				//unobfuscate password
				password=unobfuscate(password);
				validatePasswordField(password);
				// The firewall flag selects the proxy variant of each transport call; the proxy
				// password is decrypted only in that case.
				if(sftpConnection.isFirewall()){
					proxyPassword=unobfuscate(proxyPassword);
					result = transport.testProxyPassConnection(host, port, timeout, userName, password, proxyHost, proxyPort, proxyUserName, proxyPassword, strictHostKeyCheck, knownHostFile, false, promptMsg); 
				}else{ 
					result = transport.testPassConnection(host, port, timeout, userName, password, strictHostKeyCheck, knownHostFile, false, promptMsg); 
				}				
			}else{
				//unobfuscate password
				validatePrivKeyField(privKey);
				privKeyPass=unobfuscate(privKeyPass);
				if(sftpConnection.isFirewall()){
					proxyPassword=unobfuscate(proxyPassword);
					result = transport.testProxyKeyConnection(host, port, timeout, userName,  proxyHost, proxyPort, proxyUserName, proxyPassword, privKey, privKeyPass, strictHostKeyCheck, knownHostFile, false, promptMsg); 
				}else{ 
					result = transport.testKeyConnection(host, port, timeout, userName, privKey, privKeyPass, strictHostKeyCheck, knownHostFile, false, promptMsg); 
				}
			}
			
			// In prompt mode the transport's option map picks the message. An exist value of 1
			// means the key was not installed and 0 means it was installed. A null or empty map,
			// or any other value, is reported as already installed. If the map lacks the exist
			// key, the unboxing throws and the generic catch reports it.
			if(promptMsg){
				if(transport.getPromtOptionMap()!=null && transport.getPromtOptionMap().size()>0 && (Integer) transport.getPromtOptionMap().get("exist")==1){
					MessageDialog.openInformation( shell,  "Message",  "Host Key Not being installed into Known Host File.");
				} else if(transport.getPromtOptionMap()!=null && transport.getPromtOptionMap().size()>0 && (Integer) transport.getPromtOptionMap().get("exist")==0){
					MessageDialog.openInformation( shell,  "Message", "Host Key installed successfully.");
				} else{
					MessageDialog.openInformation( shell,  "Message",  "Host Key Already installed. No any further action needed.");
				}
				
			}else{
				// Outside prompt mode the transport's returned text is shown unchanged.
				MessageDialog.openInformation( shell,  "Message", result);
			}
		} catch (IOException ie) {
			// When the IOException message equals the host string, the dialog asks the user to
			// check the host name; any other IOException shows its own message.
			if( ie.getMessage() != null && ie.getMessage().equals(host)){
			MessageDialog.openError( shell,  "Message",
					 "SFTP Connection Test Failed. Validate Host Name: "+host );
			}else{
				MessageDialog.openError( shell,  "Message", "SFTP Connection Test Failed. Error: "+ie.getMessage());
			}
		
		} catch (Exception e){
			// Any other exception lands here, shown with its message and its stack trace printed.
			// This includes SFTPException from the validators and AXSecurityException from
			// decryption.
			MessageDialog.openError( shell,  "Message",  "SFTP Connection Test Failed. Error:"+e.getMessage());
			e.printStackTrace();
		}
		
}
	
	/**
	 * Throws SFTPException when the known hosts file is null or empty; a value of only spaces
	 * passes.
	 */
	public void validateStrictHostKeyCheckField (String knownhostfile ) throws SFTPException{
		if( knownhostfile == null || knownhostfile.equals("") ){
			throw new SFTPException(" Mandatrory Field KnownHostFile is Empty ");
		}else{
		return;
		}
	}
	
	/**
	 * Throws SFTPException when the private key location is null or empty; a value of only spaces
	 * passes.
	 */
	public void validatePrivKeyField (String privkey ) throws SFTPException{
		if( privkey == null || privkey.equals("") ){
			throw new SFTPException(" Mandatrory Field PrivKey is Empty ");
		}else{
		return;
		}
	}
	
	
	/**
	 * Throws SFTPException when the password is null or empty; a value of only spaces passes.
	 */
	public void validatePasswordField (String password ) throws SFTPException{
		if( password == null || password.equals("") ){
			throw new SFTPException(" Mandatrory Field Password is Empty ");
		}else{
		return;
		}
	}
	
	/**
	 * Returns the value unchanged when it is null or lacks the engine's encryption prefix, and
	 * otherwise returns the decrypted characters as a String. Decryption failures surface as
	 * AXSecurityException.
	 */
	public String unobfuscate(String password) throws AXSecurityException{
		if (null != password){
            if (ObfuscationEngine.hasEncryptionPrefix(password)){
            	password =  String.valueOf(ObfuscationEngine.decrypt(password));
            }
		}
		return password;
	}
	
	/**
	 * Disposing first drops bindings left from an earlier input, so no control is bound twice.
	 * Initialising then attaches the manager to the input's working copy, which has to happen
	 * before any bind call.
	 */
	protected void initBindings() {

		// dispose of any existing bindings.
		getBindingManager().dispose();

		// Initialise the binding manager.
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(
				getInput()));

		final SFTPConnection sftpConnection = (SFTPConnection) getInput();
		List<EObject> eobjListTovalidate = new ArrayList<EObject>();
		eobjListTovalidate.add(getInput());

		// Plain fields use the field, object, feature overload and need no custom behaviour.
		getBindingManager().bind(hostField, sftpConnection,
				SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST);
		getBindingManager().bind(portField, sftpConnection,
				SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT);
		getBindingManager().bind(usernameField, sftpConnection,
				SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME);
		getBindingManager().bind(connectionTimeoutField, sftpConnection,
				SftpconnectionPackage.Literals.SFTP_CONNECTION__TIMEOUT);

		
		
		// private key authentication field
		final UpdateValueStrategy privKeyAuthUpdateValueStrategy = new UpdateValueStrategy(){

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				final Boolean isCdDir=(Boolean)value;
				updatePrivKeyAuthConfigVisibility(isCdDir);
				return super.doSet(observableValue, value);
			}               
		};
		
		final UpdateValueStrategy strictHostKeyCheckValueStrategy = new UpdateValueStrategy(){

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				final Boolean isCdDir=(Boolean)value;
				strictHostKeyCheckVisibility(isCdDir);
				return super.doSet(observableValue, value);
			}               
		};		
		
		final UpdateValueStrategy firewallCheckValueStrategy = new UpdateValueStrategy(){

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				final Boolean isCdDir=(Boolean)value;
				updateFirewallConfigVisibility(isCdDir);
				return super.doSet(observableValue, value);
			}               
		};	
		
		// Check boxes use the button, feature, object, strategy, strategy overload, with the
		// strategies serving both as target-to-model and model-to-target.
		getBindingManager().bind(privKeyAuthField,SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY_AUTH , sftpConnection, privKeyAuthUpdateValueStrategy, privKeyAuthUpdateValueStrategy);
		getBindingManager().bind( privKeyField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY );
		getBindingManager().bind( passwordField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD);
		getBindingManager().bind( privKeyPasswordField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEYPASSWORD);
		getBindingManager().bind(strictHostKeyCheckField,SftpconnectionPackage.Literals.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK, sftpConnection,strictHostKeyCheckValueStrategy,strictHostKeyCheckValueStrategy);
		getBindingManager().bind( knownHostFileField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE);
		getBindingManager().bind( firewallField, SftpconnectionPackage.Literals.SFTP_CONNECTION__FIREWALL, sftpConnection,firewallCheckValueStrategy,firewallCheckValueStrategy);
		getBindingManager().bind( proxyHostField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST);
		getBindingManager().bind( proxyPortField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT);
		getBindingManager().bind( proxyUsernameField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_USER_NAME);
		getBindingManager().bind( proxyPasswordField, sftpConnection,SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PASSWORD);
	}
	

	/**
	 * Private key and password authentication exclude each other. True shows the key and
	 * passphrase controls and hides the password, and false does the reverse.
	 */
	private void updatePrivKeyAuthConfigVisibility(boolean isPrivKeyAuth) {
		//text based configuration field visibility
		privKeyLabel.setVisible( isPrivKeyAuth );
		privKeyPassLabel.setVisible( isPrivKeyAuth );
		passwordLabel.setVisible( !isPrivKeyAuth );
		//widgets configuration field visibility
		privKeyField.setVisible( isPrivKeyAuth );
		privKeyPasswordField.setVisible( isPrivKeyAuth );
		passwordField.setVisible( !isPrivKeyAuth );
	}
	
	/**
	 * Shows or hides all four proxy labels and fields together, with the parameter carrying the
	 * firewall box state.
	 */
	private void updateFirewallConfigVisibility(boolean isPrivKeyAuth) {
		//text based configuration field visibility
		proxyHostLabel.setVisible( isPrivKeyAuth );
		proxyPortLabel.setVisible( isPrivKeyAuth );
		proxyUsernameLabel.setVisible(isPrivKeyAuth);
		proxyPasswordLabel.setVisible( isPrivKeyAuth );
		//widgets configuration field visibility
		proxyHostField.setVisible( isPrivKeyAuth );
		proxyPortField.setVisible( isPrivKeyAuth );
		proxyUsernameField.setVisible( isPrivKeyAuth );
		proxyPasswordField.setVisible( isPrivKeyAuth );
	}	

	/**
	 * Besides showing the known hosts file controls, enables setupHostKeyButton only while
	 * checking is on, since installing a host key writes to that file.
	 */
	private void strictHostKeyCheckVisibility(boolean isPrivKeyAuth) {
		knowHostFileLabel.setVisible( isPrivKeyAuth );
		knownHostFileField.setVisible( isPrivKeyAuth );
		setupHostKeyButton.setEnabled(isPrivKeyAuth);
	}
	
	
	protected String getSectionHeaderLabel() {
		return "SFTPConnection";
	}

	/**
	 * Filters REMOTE_ENCODING down to the names the running JVM supports, trimming each one and
	 * keeping the list's order. For example, {"UTF-8", " ISO-8859-1 ", "BOGUS"} yields {"UTF-8",
	 * "ISO-8859-1"} when BOGUS is not a supported charset.
	 */
	protected String[] getEncodings(){    	           	
    	String [] encodings = SFTPPaletteConstants.REMOTE_ENCODING;
    	Vector encs = new Vector( encodings.length );
    	
    	for(int i = 0 ; i < encodings.length; i++){
    		String currEnc = encodings[i].trim();

    		try{
    			// A name is added only if verifyEncoding returns normally; an unsupported name is
    			// skipped without stopping the loop.
    			verifyEncoding(currEnc);
    			encs.add(currEnc); 
    		}catch(UnsupportedEncodingException e){
    			continue;
    		}catch(NullPointerException npe){
    			continue;
    		}
    	}
    	
    	// Copies into a String array sized to the accepted count, so skipped names leave no null
    	// slots.
    	String[] retval = new String[encs.size()];
    	System.arraycopy(encs.toArray(), 0, retval, 0, encs.size());
    	return retval;

    }
    
    /**
     * Tests a charset name by building an InputStreamReader on System.in with it. Nothing is read;
     * what matters is the constructor's UnsupportedEncodingException for an unknown name.
     */
    public static void verifyEncoding(String currEnc) throws UnsupportedEncodingException{
    	InputStreamReader in=new InputStreamReader(System.in,currEnc);
    }


}

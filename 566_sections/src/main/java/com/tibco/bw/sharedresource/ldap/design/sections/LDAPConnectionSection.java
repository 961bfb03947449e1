package com.tibco.bw.sharedresource.ldap.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.ldap.design.ssl.LDAPTrustManager;
import com.tibco.bw.sharedresource.ldap.model.helper.Messages;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Section to provide the LDAP connection configuration information.
 */
public class LDAPConnectionSection extends AbstractBWSharedResourceSection
{
	/**
	 * Offers the fixed list of server type labels. testConection compares the string form of its
	 * selection, such as "[Others]", with the bracketed label that getVendorName returns.
	 */
	private CustomComboViewer servertype;

	/**
	 * Wraps the server name text box and is the object initBindings binds to the SERVER_NAME
	 * attribute. checkfield and testConection read a module property bound to this attribute
	 * before they use the plain model value.
	 */
	private SRAttributeBindingField servernameSBF;
	private Text servername;

	/**
	 * Wraps the port text box for binding to LDAP_PORT, and is read the same way as the server
	 * name: a bound module property first, then the model value.
	 */
	private SRAttributeBindingField ldapportSBF;
	private Text ldapport;

	/**
	 * The choices depend on the confidentiality checkbox. "External" is offered only while
	 * confidentiality is selected (see initBindings and the confidentiality listener).
	 */
	private CustomComboViewer authenticationmode;

	/**
	 * Bound to the model's TEST_BUTTON attribute. Its selection listener drives the whole
	 * connection test.
	 */
	private Button testbutton;

    /**
     * Status line for the test. Every input listener resets it to black "Click Test Connection".
     * It turns blue on success and red with a message on any failure.
     */
    private Label testLabel;

    /**
     * Reflowed by enableGroup each time a group is shown or hidden, so the form's scroll area
     * matches the visible content.
     */
    private ScrolledForm parentScrolledForm;

	private Button enableAuthenticationButton;

	private Group authenticationGroup;

	/**
	 * Tracks whether the authentication group is shown. showAuthentication keeps it equal to the
	 * checkbox selection. verifyAuthenticationMode reads it, and the test copies it into the
	 * model.
	 */
	private boolean authenticationEnabled = false;

	/**
	 * Viewer whose input is the "identityServiceProvider" reference, which is created on demand in
	 * bindOutputIdentityProvider.
	 */
	private BWResourceReferenceViewer identityProviderSRViewer;

	/**
	 * Type QName handed to the identity provider viewer when it is created. The constructor sets
	 * it to the user identity configuration type.
	 */
	private QName authenticationQname;
	
	private String authenticationSRFileExtension;

	private Button enableConfidentialityButton;

	private Group confidentialityGroup;

	/**
	 * Tracks whether the confidentiality group is shown. During the test it decides both the
	 * validation branch and whether testConection performs StartTLS.
	 */
	private boolean confidentialEnabled = false;

	/**
	 * Viewer for the "sslClientServiceProvider" reference. addIdentityAndSSLConfig later resolves
	 * the SSL client configuration through that reference.
	 */
	private BWResourceReferenceViewer sslClientProviderSRViewer;

	private QName confidentialityQname;

	private String confidentialitySRFileExtension;
	/**
	 * Holds this section so the anonymous test listener can call getNamedResource on it through
	 * getInstance.
	 */
	private LDAPConnectionSection instance = null;
	
	/**
	 * Reset and then set by addIdentityAndSSLConfig from the referenced SSL client configuration.
	 * The External branch of the test requires it, and testConection rejects it for any mode other
	 * than External.
	 */
	private boolean mutualAuthenticationEnabled = false;
	
	/**
	 * Result of the last testConection. The runnable on the UI thread writes it and testConection
	 * returns it; "success" means the connection and the server type check passed.
	 */
	private String message = "success";

	/**
	 * Two-column composite holding every control of the section. initBindings gives it a grid
	 * layout data with a width hint of 1000.
	 */
	private Composite composite;

	/**
	 * StartTLS response kept from startTLS so that stopTLS can close it in testConection's finally
	 * block.
	 */
	private StartTlsResponse tls;

	/**
	 * Key of the reference, inside the SSL client resource, that points at the keystore provider
	 * used as trust store.
	 */
	private final static String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";	
	
	/**
	 * Key of the reference, inside the SSL client resource, that points at the keystore provider
	 * used as identity (client key) store.
	 */
	private final static String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";
	
	/**
	 * Stores the enclosing form and fixes the reference types and file extensions that
	 * createChildControl passes to the two resource reference viewers.
	 */
	public LDAPConnectionSection(final ScrolledForm scrolledForm)
	{
		parentScrolledForm = scrolledForm;
		authenticationQname = SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME;
		authenticationSRFileExtension = "userIdResource";
		confidentialityQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
		confidentialitySRFileExtension = "sslClientResource";
		instance = this;
	}

	/**
	 * Returns the section itself. Inner listeners use it to reach members of the outer instance.
	 */
	public LDAPConnectionSection getInstance()
	{
		return instance;
	}

	/**
	 * Must run after createChildControl, since it binds widgets that method created. It ends by
	 * syncing the visible groups and the mode list with the model.
	 */
	@Override
	protected void initBindings()
	{
		// Uses the property target-to-model update strategy, so the combo selection is written
		// into SERVER_TYPE. The authentication mode combo is bound the same way below.
		this.getBindingManager().bindCustomViewer(servertype,
				this.getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		this.getBindingManager().bind(servernameSBF, this.getInput(), LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME);

		this.getBindingManager().bind(ldapportSBF, this.getInput(), LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT);

		this.getBindingManager().bindCustomViewer(authenticationmode, this.getInput(), LDAPConnectionPackage.Literals.LDAP_CONNECTION__AUTHENTICATION_MODE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		this.getBindingManager().bind(enableAuthenticationButton, this.getInput(), LDAPConnectionPackage.Literals.LDAP_CONNECTION__AUTHENTICATION_ENABLED);

		
		this.getBindingManager().bind(enableConfidentialityButton, this.getInput(), LDAPConnectionPackage.Literals.LDAP_CONNECTION__CONFIDENTIAL_ENABLED);

		this.getBindingManager().bind(testbutton, this.getInput(), LDAPConnectionPackage.Literals.LDAP_CONNECTION__TEST_BUTTON);
	
		// Both helpers create a missing reference and show or hide their group according to
		// whether the reference has a value. The lines that follow can override that choice.
		this.bindOutputIdentityProvider();
		this.bindSslClientProviderViewer();
        
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        gd.widthHint = 1000;
        composite.setLayoutData(gd);

        // Shows the confidentiality group according to the model's confidential flag, replacing
        // the choice that bindSslClientProviderViewer made from the reference value.
        LDAPConnection ldapmodel = (LDAPConnection) this.getInput();
        if(!ldapmodel.isConfidentialEnabled()){
        	showConfidentiality(false);
        }else{
        	showConfidentiality(true);
        }
        // showConfidentiality has just set this checkbox from the model flag, so the mode list
        // follows that flag: three modes with confidentiality, and without "External" otherwise.
        if (enableConfidentialityButton.getSelection()){
        	confidentialEnabled = true;
        	authenticationmode.setInput(new String[] {"Anonymous", "Simple", "External"});
        }else{
        	confidentialEnabled = false;
        	authenticationmode.setInput(new String[] {"Anonymous", "Simple"});
        }
        // Brings the flag in line with the checkbox, which bindOutputIdentityProvider or the
        // binding has already set.
        if (enableAuthenticationButton.getSelection()){
        	authenticationEnabled = true;
        }else{
        	authenticationEnabled = false;
        }
          // The selection's string form is bracketed, for example "[Anonymous]". When that mode is
          // selected the authentication group is hidden and the flag is cleared.
          if(this.authenticationmode.getSelection().toString().equalsIgnoreCase("[Anonymous]")){
        	showAuthentication(false);
          }
	}

	@Override
	protected void createChildControl(final FormToolkit formToolkit, final Composite sectionCompositeFromExternal)
	{
		// Two columns, so each label created below is followed by its input control on the same
		// row.
		composite = BWFieldFactory.getInstance().createComposite(sectionCompositeFromExternal, 2);

		// System colours used by every listener for the status label: red for errors, black for
		// the idle prompt, blue for success.
		final Color red = composite.getDisplay().getSystemColor(SWT.COLOR_RED);
		final Color black = composite.getDisplay().getSystemColor(SWT.COLOR_BLACK);
		final Color blue = composite.getDisplay().getSystemColor(SWT.COLOR_BLUE);

        // One layout data object, reused for the server type and authentication mode combos.
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalIndent = 1;
        gd.horizontalSpan = 1;
        gd.minimumHeight = 20;
        
		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_SERVERTYPE,true);
		servertype = BWFieldFactory.getInstance().createComboViewer(composite);
		servertype.setContentProvider(new ArrayContentProvider());
		servertype.setInput(new String[] { "--Select Server--", "Microsoft ADS/ADAM",
				"IBM Directory Server", "Oracle Directory Server Enterprise Edition", "Oracle Internet Directory", "Oracle Unified Directory", "OpenLDAP Server", "RedHat Directory Server", "Others"});
		
		servertype.getControl().setLayoutData(gd);
		// Any change to an input resets the status label, so an earlier test result does not
		// remain on screen for changed settings.
		servertype.getControl().addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				testLabel.setForeground(black);
				testLabel.setText("Click Test Connection");
			}
		});

		
		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_SERVERNAME,true);
		servername = BWFieldFactory.getInstance().createTextBox(composite);
		servername.setToolTipText("The vulue here can be input is hostname or ip adreess of it");
		// Binds the server name to a string-typed property so that a module property can supply
		// the value. checkfield and testConection look for that property first.
		this.servernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, this.servername, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		servername.addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				testLabel.setForeground(black);
				testLabel.setText("Click Test Connection");
			}});
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_LDAPPORT,true);
		ldapport = BWFieldFactory.getInstance().createTextBox(composite);
		ldapport.setToolTipText("Please input correct port which depends on you use SSL or not");
		this.ldapportSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, this.ldapport, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		ldapport.addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				testLabel.setForeground(black);
				testLabel.setText("Click Test Connection");
			}});
		ldapport.addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e) {
			 // Blocks a key when (it is not backspace and is below '0') or it is above '9', unless
			 // it is delete or a left or right arrow. For example, '7' passes, 'a' (above '9') is
			 // blocked, Tab (below '0') is blocked, and backspace passes. Only key presses are
			 // filtered here.
			 if ((e.keyCode != SWT.BS && e.keyCode < '0' || e.keyCode > '9') && e.keyCode != SWT.DEL && e.keyCode != SWT.ARROW_LEFT && e.keyCode != SWT.ARROW_RIGHT){
				e.doit = false;
			 }
			}

			@Override
			public void keyReleased(KeyEvent e) {
				}});
		
		//adding Authentication Mode
		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_AUTHENTICATIONMODE,true);
		authenticationmode = BWFieldFactory.getInstance().createComboViewer(composite);
		authenticationmode.setContentProvider(new ArrayContentProvider());
		// initBindings replaces this initial list according to the confidentiality checkbox.
		authenticationmode.setInput(new String[] { "Anonymous","Simple", "External"});
		authenticationmode.getControl().setLayoutData(gd);
		authenticationmode.getControl().addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Uses the flag as "hide next": Anonymous sets it true and disables the checkbox,
				// so the group is hidden below. For example, choosing Simple sets it false, then
				// showAuthentication(true) shows the group and sets the flag back to true.
				String authenticationMode = authenticationmode.getControl().getText();
				
				if (authenticationMode.equalsIgnoreCase("Anonymous")) {
					enableAuthenticationButton.setEnabled(false);
					authenticationEnabled = true;
				} else if (authenticationMode.equalsIgnoreCase("Simple")) {
					enableAuthenticationButton.setEnabled(true);
					authenticationEnabled = false;
				} else if (authenticationMode.equalsIgnoreCase("External")) {
					enableAuthenticationButton.setEnabled(true);
					authenticationEnabled = false;
				}
				
				if (authenticationEnabled) {
					disableAuthentication();
				}
				showAuthentication(!authenticationEnabled);
				testLabel.setForeground(black);
				testLabel.setText("Click Test Connection");
			}
		});
		
		//enable authentication checkbox
		enableAuthenticationButton = BWSRFieldFactory.createCheckButton(composite, Messages.SslSection_enableAuthentication_Label, null);
		enableAuthenticationButton.setToolTipText("Please don't check this field if use \"anonymous\" to connect to LDAP Server");
		// Each click flips the state. When authentication is currently on, the group is hidden and
		// the flag and checkbox are cleared. Otherwise all three are set.
		enableAuthenticationButton.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e){
				if (authenticationEnabled) {
					disableAuthentication();
				}
				showAuthentication(!authenticationEnabled);
				testLabel.setForeground(black);
				testLabel.setText("Click Test Connection");
			}	
				 
			
			public void widgetDefaultSelected(SelectionEvent e){
					
				}
		});

		//adding authentication group1 that has identity provider resource reference element
		  
		this.authenticationGroup = createGroup(null, composite);
		  
		// The key "identityServiceProvider" must match the reference key that
		// bindOutputIdentityProvider looks up or creates.
		this.identityProviderSRViewer = BWSRFieldFactory.createBWResourceReferenceViewer(formToolkit, this.authenticationGroup, Messages.SslSection_inputIdentityProvider_Label, Messages.SslSection_inputIdentityProvider_Tooltip_Text,"identityServiceProvider", this.authenticationQname, this.authenticationSRFileExtension);
		  
		//enable confidentiality checkbox
		  
		enableConfidentialityButton = BWSRFieldFactory.createCheckButton(composite, Messages.SslSection_enableConfidentiality_Label, null);
		  
		// Flips the confidentiality state the same way as the authentication checkbox, then
		// rebuilds the mode list. "External" is offered only while confidentiality is selected.
		enableConfidentialityButton.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e){
				if (confidentialEnabled) {
					disableConfidentiality();
				}
				showConfidentiality(!confidentialEnabled);
				if (enableConfidentialityButton.getSelection()){  
					authenticationmode.setInput(new String[] { "Simple", "Anonymous", "External"});
				}else{
					authenticationmode.setInput(new String[] { "Simple", "Anonymous"});
				}
				testLabel.setForeground(black);
				testLabel.setText("Click Test Connection");

			}	
			
			public void widgetDefaultSelected(SelectionEvent e){
					
			}
		});

		//adding confidentiality group2 that has ssl client provider resource reference 
		  
		this.confidentialityGroup = createGroup(null, composite);
		  
		// Uses the key "sslClientServiceProvider", the same key bindSslClientProviderViewer reads
		// and addIdentityAndSSLConfig resolves.
		this.sslClientProviderSRViewer = BWSRFieldFactory.createBWResourceReferenceViewer(formToolkit, this.confidentialityGroup, Messages.SslSection_sslClientProvider_Label, Messages.SslSection_inputIdentityProvider_Tooltip_Text, "sslClientServiceProvider", this.confidentialityQname, this.confidentialitySRFileExtension);

		//adding test connection button  
		testbutton = BWFieldFactory.getInstance().createButton(composite, "Test Connection", "Test Connection", null);
		// Validates the fields, loads the referenced identity and SSL settings into system
		// properties, copies them into the model according to mode and confidentiality, saves, and
		// reports testConection's result on the label.
		testbutton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e){
				final LDAPConnection ldapmodel = (LDAPConnection) getInput();
				// checkfield returns true when server type, server name or port is missing, and
				// the test stops there.
				if(checkfield((LDAPConnection) ldapmodel))
				{
					testLabel.setForeground(red);
					testLabel.setText("The fields of Server Type, Server Name, LDAP Port and Authentication Mode are required.");
				}else{
					try {
						// Fills the system properties read below. A decryption failure is reported
						// on the label and stops the test.
						addIdentityAndSSLConfig(getInstance().getNamedResource());
					} catch (AXSecurityException e1) {
						e1.printStackTrace();
						testLabel.setForeground(red);
						testLabel.setText("Unable to decrypt a key store password in sharedresource \"SSL Client Configuration\", please check it!");
						return;
					}
			// Rejects a mismatch between the authentication checkbox and the selected mode before
			// any model change or connection attempt.
			final String verifyResult = verifyAuthenticationMode(ldapmodel);
				if (!"success".equalsIgnoreCase(verifyResult)) {
						testLabel.setForeground(red);
						testLabel.setText(verifyResult);
						return;
				}
			
					final String info;
					
					// With confidentiality on, each mode needs a trust store. External also needs
					// mutual authentication and the full identity store settings.
					if (confidentialEnabled){
						final String authenticationMode = ldapmodel.getAuthenticationMode();// "simple","external","anonymous"
						// These values are the system properties that addIdentityAndSSLConfig has
						// just set or cleared, so a cleared property reads as null here.
						final String username = System.getProperty("java.naming.security.principal"); 
						final String password = System.getProperty("java.naming.security.credentials"); 
						final String trustedStore = System.getProperty("com.tibco.bw.sharedresource.ldap.TrustStore");   
						final String trustStorePassword =  System.getProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword");
						final String keyStore =  System.getProperty("com.tibco.bw.sharedresource.ldap.KeyStore");
						final String keyStorePassword =  System.getProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword"); 
						final String keyPassword =  System.getProperty("com.tibco.bw.sharedresource.ldap.KeyPassword");
						final String sslProtocol = System.getProperty("com.tibco.bw.sharedresource.ldap.SslProtocol");
						// Model changes go through RecordingCommands on the working copy's
						// transactional editing domain, followed by a save. A failed save is only
						// printed.
						WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(ldapmodel);
						TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
						RecordingCommand cmd = new RecordingCommand(domain) {
							
							protected void doExecute() {
								ldapmodel.setTrustStore(trustedStore);
								try {
									ldapmodel.setSslProtocol(sslProtocol);
									// A null trust store password stays null in the model. Any
									// other value is stored in encrypted form.
									ldapmodel.setTrustStorePassword(trustStorePassword == null ? null : ObfuscationEngine.encrypt(trustStorePassword.toCharArray()));
								} catch (AXSecurityException e) {
									e.printStackTrace();
								}
							}
						};
							domain.getCommandStack().execute(cmd);
							try {
								workingCopy.save();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							// Simple over TLS needs a non-empty username, password and trust
							// store. The credentials are written to the model, the password
							// encrypted, before the connection test.
							if("simple".equalsIgnoreCase(authenticationMode)){ //mode is simple
								if (username != null && ! "".equals(username) && password != null && ! "".equals(password) && trustedStore!=null && ! "".equals(trustedStore)){
									RecordingCommand cmd1 = new RecordingCommand(domain) {
										
										protected void doExecute() {
											ldapmodel.setAuthenticationEnabled(authenticationEnabled);
											ldapmodel.setUsername(username);
											try {
												ldapmodel.setUserPassword(ObfuscationEngine.encrypt(password.toCharArray()));
											} catch (AXSecurityException e) {
												e.printStackTrace();
											}
										}
									};
									domain.getCommandStack().execute(cmd1);
									try {
										workingCopy.save();
									} catch (Exception e1) {
										e1.printStackTrace();
									}
									// testConection reads the server name and port from the model
									// or module properties, and the credentials from the system
									// properties.
									String result = testConection(ldapmodel);
									if( "success".equalsIgnoreCase(result)){
										testLabel.setForeground(blue);
									testLabel.setText("The parameters for connection are correct, connection was established successfully!");
									}else{
									testLabel.setForeground(red);
									testLabel.setText(result);
									}
								}else{
									testLabel.setForeground(red);
									info = "The fields Username, Password "
										+ "in sharedresource \"Identity Provider\" and" 
										+ " \"KeyStore Provider as Trust Stroe\" in sharedresource \"SSL Client Configuration\" are required";
									testLabel.setText(info);
									testLabel.setToolTipText(info);
								}
							
							}else if ("anonymous".equalsIgnoreCase(authenticationMode)){ //mode is anonymous
								// Anonymous over TLS needs only the trust store. Username and
								// password in the model are cleared to empty strings.
								if(trustedStore!=null && ! "".equals(trustedStore)){
									RecordingCommand cmd1 = new RecordingCommand(domain) {
										
										protected void doExecute() {
											ldapmodel.setAuthenticationEnabled(authenticationEnabled);
											ldapmodel.setUsername("");
											ldapmodel.setUserPassword("");
										}
									};
									domain.getCommandStack().execute(cmd1);
									try {
										workingCopy.save();
									} catch (Exception e1) {
										e1.printStackTrace();
									}
									String result = testConection(ldapmodel);
									if( "success".equalsIgnoreCase(result)){
										testLabel.setForeground(blue);
									testLabel.setText("The parameters for connection are correct, connection was established successfully!");
									}else{
									testLabel.setForeground(red);
									testLabel.setText(result);
									}
								
								}else{//anonymous and TrustStore is null or ""
									testLabel.setForeground(red);
									testLabel.setText("\"KeyStore Provider as Trust Stroe\" in sharedresource \"SSL Client Configuration\" are required.");
								}
							}else if("external".equalsIgnoreCase(authenticationMode)){
								// External needs mutual authentication enabled in the SSL client
								// configuration, a flag that addIdentityAndSSLConfig has just
								// read.
								if(!mutualAuthenticationEnabled){//mutualAuthenticationEnabled == false
									testLabel.setForeground(red);
									 info = "Please check \"Enable Mutual Authentication\" "
											+ "in sharedresource \"SSL Client Configuration\" "
											+ "when \"Authentication Mode\" is \"External\"!";
									testLabel.setText(info);
									testLabel.setToolTipText(info);
									// Redraws the button's parent so the longer red message is
									// painted at once.
									if (e.getSource() instanceof Button)
										((Button)e.getSource()).getParent().redraw();
								}else{
									// All seven values must be non-empty. The username and the key
									// store path go into the model as they are, and the three
									// passwords go in encrypted.
									if(username != null && ! "".equals(username) &&  password != null && ! "".equals(password) && trustedStore!=null && ! "".equals(trustedStore) && keyStore!=null && ! "".equals(keyStore) && keyStorePassword!=null && ! "".equals(keyStorePassword) && keyPassword!=null && ! "".equals(keyPassword)){
									RecordingCommand cmd1 = new RecordingCommand(domain) {
										
										protected void doExecute() {
											ldapmodel.setAuthenticationEnabled(authenticationEnabled);
											ldapmodel.setUsername(username);
											try {
												ldapmodel.setUserPassword(ObfuscationEngine.encrypt(password.toCharArray()));
											} catch (AXSecurityException e) {
												e.printStackTrace();
											}
											ldapmodel.setKeyStore(keyStore);
											try {
													ldapmodel.setKeyStorePassword(ObfuscationEngine.encrypt(keyStorePassword.toCharArray()));
													ldapmodel.setKeyPassword(ObfuscationEngine.encrypt(keyPassword.toCharArray()));
												} catch (AXSecurityException e) {
													e.printStackTrace();
												}
										}
									};
									domain.getCommandStack().execute(cmd1);
									try {
										workingCopy.save();
									} catch (Exception e1) {
										e1.printStackTrace();
									}
									String result = testConection(ldapmodel);
									if( "success".equalsIgnoreCase(result)){
										testLabel.setForeground(blue);
									testLabel.setText("The parameters for connection are correct, connection was established successfully!");
									}else{
									testLabel.setForeground(red);
									testLabel.setText(result);
									testLabel.setToolTipText(result);
									}
								
								}else{// external and mutualAuthenticationEnabled is true but some fields are null
									testLabel.setForeground(red);
									info = "The fields Username, Password "
											+ "in sharedresource \"Identity Provider\" and" 
											+ " \"KeyStore Provider as Trust Stroe\", \"Identity Store Provider\" in sharedresource \"SSL Client Configuration\" are required";
									testLabel.setText(info);
									testLabel.setToolTipText(info);
									if (e.getSource() instanceof Button)
										((Button)e.getSource()).getParent().redraw();
								}
									
								}
							}
						
					}else if(authenticationEnabled){//authentication mode is simple or external but confidentialEnabled is false
						
							// Without confidentiality, an enabled authentication checkbox requires
							// a username and password from the identity provider. No TLS settings
							// are used.
							final String username = System.getProperty("java.naming.security.principal"); 
							final String password = System.getProperty("java.naming.security.credentials"); 
							if(username != null && ! "".equals(username) &&  password != null && ! "".equals(password)){
								WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(ldapmodel);
								TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
								RecordingCommand cmd = new RecordingCommand(domain) {
									
									protected void doExecute() {
										ldapmodel.setAuthenticationEnabled(authenticationEnabled);
										ldapmodel.setUsername(username);
										try {
											ldapmodel.setUserPassword(ObfuscationEngine.encrypt(password.toCharArray()));
										} catch (AXSecurityException e) {
											e.printStackTrace();
										}
									}
								};
								domain.getCommandStack().execute(cmd);
								try {
									workingCopy.save();
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								String result = testConection(ldapmodel);
								if( "success".equalsIgnoreCase(result)){
									testLabel.setForeground(blue);
								testLabel.setText("The parameters for connection are correct, connection was established successfully!");
								}else{
								testLabel.setForeground(red);
								testLabel.setText(result);
								testLabel.setToolTipText(result);
								}
							}else {//either username or password is null or ""
								testLabel.setForeground(red);
							testLabel.setText("The fields of Username and Password are required if Authentication Mode is not \"Anonymous\".");
							}
						
					}else{//anonymous and confidentialEnabled is false
						// Anonymous without confidentiality changes nothing in the model and only
						// tries the connection.
						String result = testConection(ldapmodel);
						if( "success".equalsIgnoreCase(result)){
							testLabel.setForeground(blue);
						testLabel.setText("The parameters for connection are correct, connection was established successfully!");
						}else{
						testLabel.setForeground(red);
						testLabel.setText(result);
						testLabel.setToolTipText(result);
						}
					}
				}

				
		}
			
			// Returns "success" or an error text. For example, a checked Authentication box with
			// mode "Anonymous" returns the first message, and an unchecked box with "Simple"
			// returns the second, naming the mode.
			private String verifyAuthenticationMode(LDAPConnection ldapModel) {
				final String authenticationMode = ldapModel.getAuthenticationMode();
				
				if(authenticationEnabled && authenticationMode.equalsIgnoreCase("anonymous")) {
					return "Please don't check \"Authentication\" if select \"Anonymous\"";
				}
				
				if(!authenticationEnabled && !authenticationMode.equalsIgnoreCase("anonymous")) {
					return "Please check \"Authentication\" if select \"" + authenticationMode + "\" Mode";
				}
				
				return "success";
			}

			
			
		});	
		
		
		// test button label
		testLabel = BWFieldFactory.getInstance().createLabel(composite, "Click Test Connection", false);
		// Width hint of 750 leaves room for the long red messages on one line.
		GridData gd1 = new GridData();
		gd1.widthHint = 750;
		testLabel.setLayoutData(gd1);

	}
	/**
	 * Returns the resolved module property for the first substitution binding whose template
	 * equals parameterName. That value is trimmed, and becomes "" when the property resolves to
	 * null. Without a matching binding it returns null, and callers then fall back to the model
	 * value.
	 */
	public String getModulePropertyValue(LDAPConnection connectonResource,
			String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!templateName.equals(parameterName))
				continue;
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource,
					propName);
			if (paramterValue == null)
				paramterValue = "";
			else
				paramterValue = paramterValue.trim();
			break;
		}
		// Decryption applies only when a binding matched, since paramterValue is still null
		// otherwise.
		if (paramterValue != null && isEncrptyed)
			paramterValue = EncryptionService.INSTANCE.getEncryptor()
					.decrypt(paramterValue).trim();
		return paramterValue;
	}

	
	
	
	/**
	 * Creates a group spanning both columns of the parent. It reuses the parent's layout so its
	 * children follow the same arrangement. A null or empty name gives a group without a title,
	 * which is what both callers use.
	 */
	private Group createGroup(final String name, final Composite sectionComposite){
	    final Group group = new Group(sectionComposite, SWT.NONE);
	    if ((name != null) && (!name.equals(""))){
	      group.setText(name);
	    }
	    GridData gd = new GridData(GridData.FILL_BOTH);
	    gd.horizontalSpan = 2;
	    group.setLayoutData(gd);
	    group.setLayout(sectionComposite.getLayout());
	    return group;

	  }
	
	
	
	private void disableAuthentication()
	{

	}
	
	private void disableConfidentiality()
	{

	}
	
	 
	/**
	 * The server name and port come from a bound module property first and fall back to the model
	 * attribute when that is null or blank. For example, a port property resolving to "" falls
	 * back to getLdapPort(), and an empty result there makes the method return true.
	 */
	protected boolean checkfield(LDAPConnection ldapmodel)
	{
		String serverName = this.getModulePropertyValue(ldapmodel, LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
		if (serverName == null || serverName.trim().isEmpty())
			serverName = ldapmodel.getServerName();
		String ldapPort = this.getModulePropertyValue(ldapmodel, LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
		if (ldapPort == null || ldapPort.trim().isEmpty())
			ldapPort = ldapmodel.getLdapPort();
		// True means at least one required value is missing. The server type is read only from the
		// model.
		if((ldapmodel.getServerType() == null || "".equals(ldapmodel.getServerType()))||(serverName == null || "".equals(serverName))||(ldapPort == null || "".equals(ldapPort)))
				{ return true;
						}else{return false;}
	}

	@Override
	protected String getSectionHeaderLabel()
	{
		// Title shown in the section header.
		return "LDAP Connection Configuration";
	}

	 	/**
		 * Create and bind identity provider viewer.
		 */
		private void bindOutputIdentityProvider(){

			// When the identity reference does not exist it is created with an empty value inside
			// a RecordingCommand, so the model change goes through the editing domain's command
			// stack.
			final NamedResource res = this.getNamedResource();

			NamedResourceReference ref = res
					.getReference("identityServiceProvider");

			if (ref == null) {

				RecordingCommand command = new RecordingCommand(this.getTransactionalEditingDomain()) {

					@Override
					protected void doExecute() {

						NamedResourceReference ref = JndiFactory.eINSTANCE
								.createNamedResourceReference();

						ref.setKey("identityServiceProvider");
						ref.setType(SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME);
						ref.setValue("");
						res.getReferences().add(ref);

						// The new reference becomes the viewer's input and is bound while the
						// command runs, right after it joins the resource's references.
						identityProviderSRViewer.setInput(ref);

						bindBWNamedResourceReference(identityProviderSRViewer,
								"identityServiceProvider");
					}

				};

				this.getTransactionalEditingDomain().getCommandStack()
						.execute(command);

				// A newly created reference has no value, so the authentication group starts
				// hidden.
				this.showAuthentication(false);

			} else {

				identityProviderSRViewer.setInput(ref);

				bindBWNamedResourceReference(identityProviderSRViewer,
						"identityServiceProvider");
				// An empty reference value means no identity provider is chosen, so the group is
				// hidden. Any other value shows it.
				if ("".equals(ref.getValue())) {
					this.showAuthentication(false);
				} else {
					this.showAuthentication(true);
				}
			}

		}
	/**
	 * Create and bind SSL Client provider viewer.
	 */
	private void bindSslClientProviderViewer(){

		// Same pattern as bindOutputIdentityProvider, for the "sslClientServiceProvider" reference
		// and the confidentiality group.
		final NamedResource res = this.getNamedResource();

		NamedResourceReference ref = res
				.getReference("sslClientServiceProvider");

		if (ref == null) {

			RecordingCommand command = new RecordingCommand(this.getTransactionalEditingDomain()) {

				@Override
				protected void doExecute() {

					NamedResourceReference ref = JndiFactory.eINSTANCE
							.createNamedResourceReference();

					ref.setKey("sslClientServiceProvider");
					ref.setType(SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
					ref.setValue("");
					res.getReferences().add(ref);

					sslClientProviderSRViewer.setInput(ref);
					bindBWNamedResourceReference(sslClientProviderSRViewer,
							"sslClientServiceProvider");
				}
			};

			this.getTransactionalEditingDomain().getCommandStack()
					.execute(command);

			this.showConfidentiality(false);

		} else {
			sslClientProviderSRViewer.setInput(ref);
			bindBWNamedResourceReference(sslClientProviderSRViewer, "sslClientServiceProvider");
			// An empty value hides the confidentiality group. initBindings may later override this
			// from the model's confidential flag.
			if ("".equals(ref.getValue())) {
				this.showConfidentiality(false);
			} else {
				this.showConfidentiality(true);
			}
		}

	}

	/**
	 * Shows or hides the authentication group based on the flag.
	 *
	 * @param show
	 */
	private void showAuthentication(final boolean show)
	{

		// Sets the flag, the checkbox and the group visibility together, so the three always agree
		// after the call.
		authenticationEnabled = show;
		this.enableAuthenticationButton.setSelection(show);
		enableGroup(authenticationGroup, authenticationEnabled);
	}
	
	/**
	 * Shows or hides the confidentiality group based on the flag.
	 *
	 * @param show
	 */
	private void showConfidentiality(final boolean show)
	{

		// Same as showAuthentication, for the confidentiality flag, checkbox and group.
		confidentialEnabled = show;
		this.enableConfidentialityButton.setSelection(show);
		enableGroup(confidentialityGroup, show);
	}

 private void enableGroup(final Group group, final boolean enable){
    // Hiding alone would leave a blank area. Setting exclude also removes the group from the grid
    // layout, and the reflow resizes the scrolled form. The group's layout data must be a
    // GridData, which createGroup provides.
    group.setVisible(enable); // this actually hides it if flag is false.
    ((GridData) group.getLayoutData()).exclude = !enable;

    this.parentScrolledForm.reflow(true);
  }

 /**
  * Connects to the LDAP server, using StartTLS with the trust store when confidentiality is enabled,
  * and checks that the detected server type matches the selected one.
  * 
  * @param ldapmodel 
  * @return "success" or an error message
  */
 private String testConection(final LDAPConnection ldapmodel) {
		// Connection environment for the JNDI LDAP provider. All keys and values are strings.
		final Hashtable<String, String> env = new Hashtable<String, String>();
		// Server name and port resolve as in checkfield: a bound module property first, then the
		// model attribute.
		String serverName = this.getModulePropertyValue(ldapmodel, LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
		if (serverName == null || serverName.trim().isEmpty())
			serverName = ldapmodel.getServerName();
		String ldapPort = this.getModulePropertyValue(ldapmodel, LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
		if (ldapPort == null || ldapPort.trim().isEmpty())
			ldapPort = ldapmodel.getLdapPort();
		final String authenticationMode = ldapmodel.getAuthenticationMode();// "simple","external","anonymous"
		final String userDN = System.getProperty("java.naming.security.principal"); 
		final String password = System.getProperty("java.naming.security.credentials"); 
		final boolean isSSL = confidentialEnabled; // SSL enabled check	
		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.sun.jndi.ldap.LdapCtxFactory");	
		env.put(Context.PROVIDER_URL,
		    "ldap://" + serverName
		    + ":" + ldapPort);
		// Mutual authentication is accepted only with External mode. Any other mode returns this
		// message before a connection is attempted.
		if(confidentialEnabled && !"external".equalsIgnoreCase(authenticationMode) && mutualAuthenticationEnabled){
			return "Please don't check \"Enable Mutual Authentication\" in sharedresource \"SSL Client Configuration\" when \"Authentication Mode\" is not \"External\"!";
		}
		if (isSSL) {
			env.put(Context.PROVIDER_URL,
			    "ldap://" + serverName
			    + ":" + ldapPort);
		}
		// Maps the mode to JNDI authentication: External uses the SASL mechanism "EXTERNAL",
		// Simple uses "simple", and Anonymous uses "none". All three compare without regard to
		// case. Any other mode leaves the authentication setting unset.
		if("external".equalsIgnoreCase(authenticationMode)){
			env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
			env.put(Context.SECURITY_PRINCIPAL, userDN);
			env.put(Context.SECURITY_CREDENTIALS, password);
		}else if("simple".equalsIgnoreCase(authenticationMode)){
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, userDN);
			env.put(Context.SECURITY_CREDENTIALS, password);
		}else if("anonymous".equalsIgnoreCase(authenticationMode)){
			env.put(Context.SECURITY_AUTHENTICATION, "none");		
		}
		  // With "throw", referrals raise a ReferralException, a NamingException, instead of being
		  // followed, and end up in the NamingException handler below.
		  env.put(Context.REFERRAL,"throw");
		  // A dialog without a parent, used only as a busy indicator. Its button bar's children
		  // are disposed, so it shows no buttons.
		  ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
		  dialog.create();
		  final Shell shell = dialog.getShell();
		  shell.setText("Connecting to LDAP Server..");
		  shell.setSize(500, 150);
		  shell.update();
		  Control buttonBar = dialog.buttonBar;
		  if (buttonBar != null) {
		     Composite composite = (Composite) buttonBar;
		      Control list[] = composite.getChildren();
		  for (Control control : list) {
		       control.dispose(); //getting rid of Progress monitors button bar
		        }
		     }
		     try {
		      // The dialog only indicates activity; the connection itself runs on the UI thread.
			dialog.run(true, true, new IRunnableWithProgress() {
		      // dialog.run with fork set to true calls this on a worker thread. syncExec hands the
		      // body back to the UI thread and blocks until it finishes, so message is set before
		      // run returns.
		      public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		    	 Display.getDefault().syncExec(new Runnable(){
					public void run() {
		      String venderName1 = null;
		      InitialLdapContext initialLdapContext = null;
			try {
		    	  // Creating the context opens the connection and performs the bind, so
		    	  // communication and authentication errors surface here.
		    	  initialLdapContext = new InitialLdapContext(env, null);
		    	  // Only with confidentiality on: upgrades the open connection using the trust
		    	  // store, its password and the protocol that addIdentityAndSSLConfig placed in
		    	  // system properties.
		    	  if (isSSL) {
		    	        String sslProtocol = System.getProperty("com.tibco.bw.sharedresource.ldap.SslProtocol");
						String trustStore = System.getProperty("com.tibco.bw.sharedresource.ldap.TrustStore");
		    		    String trustStorePassword = System.getProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword");
		    		    startTLS(initialLdapContext, trustStore, trustStorePassword,sslProtocol);
		    		  }
			        // The bracketed vendor label matches the selection's string form, for example
			        // "[Others]". A null vendor becomes "[null]", which matches no entry and gives
			        // the mismatch message.
			        venderName1 = getVendorName(initialLdapContext);
			        venderName1 = '[' +venderName1 +']';
			         
			        if(!(venderName1.equalsIgnoreCase(servertype.getSelection().toString()))){
			        	message = "Selected \"Server Type\" does not match the actual type of \"Server Name\", please check them!";
			        }else {  
			        	message = "success";
			        }
				} catch (CommunicationException e) {
				if(e.getRootCause() instanceof SSLHandshakeException ) {
					message = "SSL Exception: " + e.getRootCause().getMessage() + "!";
				} else {
					message = "Unable to communicate with the LDAP server, please check whether the LDAP server is running!";
				}
				}catch (AuthenticationException  e) {
					message = "The fields Username or Password in sharedresource \"Identity Provider\" is not correct, please check them!";
				}catch (ServiceUnavailableException e) {
					message = "LDAP Server can't accept the connection request, please provide enough SSL parameters if use SSL port to connect!";
				}catch (NamingException e) {
					message = e.getMessage();
					// Replaces the raw read-timeout text with a shorter message. Other naming
					// errors report their own text.
					if(message.contains("LDAP response read timed out"))
					    message = "The LDAP server is not available.";
				}catch (NoSuchAlgorithmException e) {
					message = e.getMessage();
				}catch (KeyStoreException e) {
					message = e.getMessage();
				}catch (Exception e1) {
					message = e1.getMessage();
				} finally {
		        // Runs on every outcome: closes the context, and ends TLS when a StartTLS response
		        // exists.
		        if (initialLdapContext != null)
		          try {
					initialLdapContext.close();
				} catch (NamingException e) {
					e.printStackTrace();
				}
		        if (tls != null)
					stopTLS();
				
		       
		      }
		   
					}});
		      }
		     });
		    } 
		     catch (InvocationTargetException e) {
		      // Failures of the dialog run itself replace the message with the exception's text.
		      message = e.getMessage();
		     } 
		     catch (InterruptedException e) {
		      message = e.getMessage();
		     }
		    
			// Returns the field, which holds the outcome of the runnable above or of the dialog
			// failure.
			return message;
		}
	
 
 /**
  * An object-scope search on the empty name with filter (objectclass=*) reads the root DSE entry.
  * Only the first result is used, and the enumeration is closed even when next() throws.
  */
 private Attributes getRootLDAPAttributeSet(DirContext ctx) throws NamingException {
	   Attributes attrSet = null;

	   SearchControls constraints = new SearchControls();
	   constraints.setSearchScope(SearchControls.OBJECT_SCOPE);
	   NamingEnumeration results = ctx.search("", "(objectclass=*)",
	       constraints);
	   try {
	       SearchResult sr = (SearchResult) results.next();
	       if (sr != null) {
	           attrSet = sr.getAttributes();
	       }
	   } finally {
	       results.close();
	   }
	   return attrSet;
	 }	

 /**
  * Checks marker attributes of the root DSE in a fixed order, and the first branch that matches
  * decides the label. Each returned label must equal a servertype entry for testConection's
  * comparison. A search failure is printed and leaves the result null.
  */
 private String getVendorName(DirContext ctx) {
    	String vendorName = null;
    	Attributes rootAttrSet = null;
    	
    	String attrValue = null;
    	try {
			rootAttrSet = getRootLDAPAttributeSet(ctx);
		} catch (NamingException e1) {
			e1.printStackTrace();
		}
    	if (rootAttrSet != null) {
           // Either of these two attributes selects the first server label in the list, ahead of
           // every other check.
           if (rootAttrSet.get("rootdomainnamingcontext") != null || rootAttrSet.get("highestcommittedusn") != null) {
        	   vendorName = "Microsoft ADS/ADAM";
			} else if (rootAttrSet.get("netscapemdsuffix") != null) {
				vendorName = "Oracle Directory Server Enterprise Edition";
		       if (rootAttrSet.get("dataversion") != null && rootAttrSet.get("vendorname") == null) {
						vendorName = "RedHat Directory Server";
		       } else if (rootAttrSet.get("vendorName") != null && (rootAttrSet .get("vendorName").toString().startsWith("vendorName: Red Hat") || rootAttrSet.get("vendorName").toString().startsWith("vendorName: 389 Project"))){
		        vendorName = "RedHat Directory Server";
		       }
			} else if (rootAttrSet.get("ibm-ldapservicename") != null ) {
			     vendorName = "IBM Directory Server";
			} else if (rootAttrSet.get("orclreplicaid") != null) {
			     vendorName = "Oracle Internet Directory";
			} else if (rootAttrSet.get("vendorName") != null){
	    	 	String tempvendorName = rootAttrSet.get("vendorName").toString();
		    	  if(tempvendorName.startsWith("vendorName: Red Hat")){
		    		  vendorName = "RedHat Directory Server";
		    	  } else { vendorName = "Others"; }	    	  
	        } else if (rootAttrSet.get("objectclass") != null) {
	    	  	// Scans the objectclass values in order. The first value starting with either
	    	  	// prefix picks its label, and a scan with no match yields "Others".
	    	  	for (int i = 0; i < rootAttrSet.get("objectclass").size(); i++) {
	    	  		try {
					attrValue = (String)rootAttrSet.get("objectclass").get(i);
	    	  		} catch (NamingException e) {
	    	  			e.printStackTrace();
	    	  		}
	                if (attrValue.startsWith("OpenLDAP")) {
	                    vendorName = "OpenLDAP Server";
	                    break;
	                 }
	                if (attrValue.startsWith("ds-root-dse")) {
	                     vendorName = "Oracle Unified Directory";
	                     break;
	                 }
	           }
	    	  	if(vendorName == null || vendorName.isEmpty()){
	    	  		vendorName = "Others";
	    	  	}
	         }
			else { 
				vendorName = "Others"; 
			}
		  }
    	return vendorName;
	}
    
    /**
     * Resolves every reference of the LDAP resource to its configuration. An SSL client
     * configuration supplies the mutual flag, key password, protocol and its own trust and
     * identity store references. An identity provider supplies username and password. All results
     * go into system properties that the test reads afterwards.
     */
    private void addIdentityAndSSLConfig(NamedResource ldapNamedResource) throws AXSecurityException {
    	EList<NamedResourceReference> namedResourceReferences = ldapNamedResource.getReferences();
    	boolean hasIdentity = false;
    	boolean hasSSL = false;
    	// Reset first, so a resource without an SSL client reference leaves it false.
    	mutualAuthenticationEnabled = false;
    	for (NamedResourceReference namedResourceReference : namedResourceReferences) {
    		EObject namedResRefEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(ldapNamedResource, namedResourceReference.getValue());
    		if (namedResRefEObject instanceof SSLClientConfiguration) {
    			SSLClientConfiguration sslClientConfig = (SSLClientConfiguration) namedResRefEObject;
    			// Read later by the test button and by testConection. It stays false when no SSL
    			// client reference is found.
    			mutualAuthenticationEnabled = sslClientConfig.isEnableMutualAuthentication();
    			// The SSL client configuration's container is its named resource, whose references
    			// lead to the keystore providers.
    			NamedResource sslNamedResource = (NamedResource) sslClientConfig.eContainer(); 
    			String keypassword = ((SSLClientConfiguration)namedResRefEObject).getKeyPassword();
    			// The key password is decrypted and stored only when non-empty. Otherwise a value
    			// set by an earlier run remains.
    			if(!"".equals(keypassword) && keypassword!=null){
	                    System.setProperty("com.tibco.bw.sharedresource.ldap.KeyPassword",new String(ObfuscationEngine.decrypt(keypassword)));
	               }
    			String sslProtocol = ((SSLClientConfiguration)namedResRefEObject).getSslProtocol();
    			// The protocol is stored only when set, and startTLS falls back to a default when
    			// the property is missing.
    			if(sslProtocol != null && !(sslProtocol.isEmpty())) {
    				System.setProperty("com.tibco.bw.sharedresource.ldap.SslProtocol", sslProtocol);
    			}
    			EList<NamedResourceReference> sslNamedResourceReferences = sslNamedResource.getReferences();
    			for (NamedResourceReference sslNamedResourceReference : sslNamedResourceReferences) {
    				String key = sslNamedResourceReference.getKey();
    				if (key != null) {
    					if (key.equals(TRUST_STORE_SERVICE_PROVIDER)) {
    		    			EObject sslNamedResRefEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(ldapNamedResource, sslNamedResourceReference.getValue());                
    		    			if (sslNamedResRefEObject instanceof CredentialSecurityProvider) {
    		    				CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;                
    		    				SecurityProviderConfiguration spc = csp.getConfiguration();
    		    				if (spc instanceof KeystoreConfiguration) {
    		    					KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;
    		    					String keyStoreURL = keystoreConfiguration.getKeystoreURL();
    		    					// The URL comes from the configuration, or else from a module
    		    					// property bound to "keystoreURL". When both are null this
    		    					// reference is skipped.
    		    					if (keyStoreURL == null) 
    		    						keyStoreURL = getModulePropertyValue((KeystoreConfiguration) keystoreConfiguration, "keystoreURL");
    		    					if (keyStoreURL == null)
    		    						continue;
    		    					if (keyStoreURL.startsWith("file://"))
    		    						keyStoreURL = keyStoreURL.substring("file://".length());
    		    					File keyStorePath = new File(keyStoreURL);
    		    					
    		    					// A relative path is looked up in the LDAP resource's project.
    		    					// For example "certs/ts.jks", when found, becomes the file's
    		    					// absolute filesystem location. Otherwise the path is kept as
    		    					// given.
    		    					if (!keyStorePath.isAbsolute()) {
    									IProject iProject = BWResourceUtil.getIFile(ldapNamedResource.eResource()).getProject();
    									IResource fileResource = iProject.findMember(keyStorePath.getPath());
    									if (fileResource != null && fileResource.exists()) {
    										keyStoreURL = fileResource.getLocation().toString();
    									}
    								}
    		    					
    		    					System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStore", keyStoreURL);
    		    					String keyStorePassword = keystoreConfiguration.getKeystorePassword();
    		    					// The password falls back to the "keystorePassword" module
    		    					// property. A decryption failure is rethrown, and the test
    		    					// button reports it on the status label.
    		    					if (keyStorePassword == null)
    		    						keyStorePassword = getModulePropertyValue((KeystoreConfiguration) keystoreConfiguration, "keystorePassword");
    		                        try {
    		                            System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword",new String(ObfuscationEngine.decrypt(keyStorePassword)));
    		                            // Set only after the trust store password has been
    		                            // decrypted and stored, which is the condition for keeping
    		                            // the SSL properties below.
    		                            hasSSL = true;
    		                        } catch (AXSecurityException e) {
    		                           throw e;
    		                        }
    		    				}
    		    			}
    					} else if (key.equals(IDENTITY_STORE_SERVICE_PROVIDER)) {
    						EObject sslNamedResRefEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(ldapNamedResource, sslNamedResourceReference.getValue());
    						if (sslNamedResRefEObject instanceof CredentialSecurityProvider) {
    							CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;
    							SecurityProviderConfiguration spc = csp.getConfiguration();
    							if (spc instanceof KeystoreConfiguration) {
    								KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;
    								String keyStoreURL = keystoreConfiguration.getKeystoreURL();
    								if (keyStoreURL == null)
    									keyStoreURL = getModulePropertyValue((KeystoreConfiguration) keystoreConfiguration, "keystoreURL");
    								if (keyStoreURL == null)
    									continue;
    								if(keyStoreURL.startsWith("file://"))
    									keyStoreURL = keyStoreURL.substring("file://".length());
    								// The identity store path is stored after the prefix is
    								// stripped, without the project lookup used for the trust
    								// store.
    								System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStore", keyStoreURL);
    								String keyStorePassword = keystoreConfiguration.getKeystorePassword();
    								if (keyStorePassword == null)
    									keyStorePassword = getModulePropertyValue((KeystoreConfiguration) keystoreConfiguration, "keystorePassword");
    					                try {
    					                    System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword",new String(ObfuscationEngine.decrypt(keyStorePassword)));
    					                } catch (AXSecurityException e) {
    					                   throw e;
    					                }
    							}
    						}
    					}
    				}
    			}   
    		} else if (namedResRefEObject instanceof IdentitySecurityProvider) {
    			IdentitySecurityProvider identitySecurityProvider = (IdentitySecurityProvider) namedResRefEObject;
    			SecurityProviderConfiguration securityProviderConfiguration = identitySecurityProvider.getConfiguration();
    			if( securityProviderConfiguration instanceof SubjectConfiguration) {
    				SubjectConfiguration subjectConfiguration = (SubjectConfiguration)securityProviderConfiguration;
    				// Username order: bound module property, then the configuration value, then
    				// "".
    				String userDN = this.getModulePropertyValueForIdentity(subjectConfiguration, SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME.getName(), false);		
    		    	if(userDN == null || userDN.trim().isEmpty()){
    		    		userDN = subjectConfiguration.getUsername();
    		    	}
    		    	if(userDN == null || userDN.trim().isEmpty()){
    		    		userDN = "";
    		    	}
    		    	// Password order: the bound module property decrypted, then the configuration
    		    	// value decrypted, then "".
    		    	String password = this.getModulePropertyValueForIdentity(subjectConfiguration, SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERPASSWORD.getName(), true);
    		    	if(password == null || password.trim().isEmpty()){
    		    		password = subjectConfiguration.getUserpassword();
    		    		if (password != null && !(password.trim().isEmpty())) { password = EncryptionService.INSTANCE.getEncryptor().decrypt(password).trim(); }
    		    	else {
    		    		password = ""; }
    		    	}
    		    	// The test listener and testConection read these two properties back as
    		    	// principal and credentials.
    		    	System.setProperty("java.naming.security.principal",  userDN);
    		    	System.setProperty("java.naming.security.credentials", password);
    		    	hasIdentity = true;
    			}
    		}	
    	}
    	// No identity provider among the references removes any credentials left by an earlier
    	// run.
    	if(!hasIdentity){
    		System.clearProperty("java.naming.security.principal");
	    	System.clearProperty("java.naming.security.credentials");
    	}
    	// hasSSL becomes true only after the trust store password decrypts. When it stays false,
    	// the SSL properties that an earlier run set are cleared.
    	if(!hasSSL) {
    		  System.clearProperty("com.tibco.bw.sharedresource.ldap.TrustStore");
    		  System.clearProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword");
    		  System.clearProperty("com.tibco.bw.sharedresource.ldap.KeyStore");
    		  System.clearProperty("com.tibco.bw.sharedresource.ldap.SslProtocol");
    		  System.clearProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword");
    		  System.clearProperty("com.tibco.bw.sharedresource.ldap.KeyPassword");
    	}
	}
    /**
     * Returns the unchanged module property value for the first binding whose template equals the
     * name, or null when none matches. Unlike the public overload, it neither trims nor maps null
     * to "".
     */
    private String getModulePropertyValue(KeystoreConfiguration keystoreConfiguration, String propert) {
    	EList<SubstitutionBinding> substitutionBindingList = keystoreConfiguration.getSubstitutionBindings();
    	for (SubstitutionBinding substitutionBinding : substitutionBindingList) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propert)) {
				String propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(keystoreConfiguration, propName);
				return propertyValue;
			}
		}
    	return null;
	}
    
	/**
	 * Same lookup as getModulePropertyValue, over a SubjectConfiguration's bindings. For example,
	 * a username property resolving to " cn=admin " returns "cn=admin". With isEncrptyed it also
	 * decrypts the trimmed value.
	 */
	public String getModulePropertyValueForIdentity(SubjectConfiguration connectonResource,
			String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!templateName.equals(parameterName))
				continue;
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource,
					propName);
			if (paramterValue == null)
				paramterValue = "";
			else
				paramterValue = paramterValue.trim();
			break;
		}
		if (paramterValue != null && isEncrptyed)
			paramterValue = EncryptionService.INSTANCE.getEncryptor()
					.decrypt(paramterValue).trim();
		return paramterValue;
	}
	/**
     * Enables start on TLS for LDAP v3.
     *
     * @param ldapContext
     * @param trustStoreStr
     * @param trustStroePassword
     * @param sslProtocol 
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws Exception
     */
public void startTLS(InitialLdapContext ldapContext, String trustStoreStr, String trustStroePassword, String sslProtocol) 
			throws NoSuchAlgorithmException, KeyStoreException, Exception {
        // Sends the StartTLS extended request on the open connection. The response is kept in the
        // field so stopTLS can close it.
        tls = (StartTlsResponse) ldapContext.extendedOperation(new StartTlsRequest());
        File trustStoreFile =  new File(trustStoreStr);
        // The trust manager is built from the trust store file and its password, and decides
        // whether the server's certificate is accepted.
        LDAPTrustManager aLDAPTrustManager = new LDAPTrustManager(trustStoreFile, trustStroePassword);
        SSLSocketFactory sslsf = null;
        try {
        	TrustManager[] tm = {aLDAPTrustManager};
        	// A missing or empty protocol falls back to "TLSv1.3".
        	if(sslProtocol == null || sslProtocol.isEmpty()) {
        		sslProtocol = "TLSv1.3";
        	}
            SSLContext sslC = SSLContext.getInstance(sslProtocol);
            // Null key managers and the default random source: only server trust is configured in
            // this context.
            sslC.init(null, tm, null);
            sslsf = sslC.getSocketFactory();
		
        } catch (final NoSuchAlgorithmException nSAE) {
        	nSAE.printStackTrace();
        	throw nSAE;
        } catch (final KeyManagementException kME) {
        	 kME.printStackTrace();
        	 throw kME;
        }
        // If building the context failed above, the error has been passed to the caller, so
        // negotiation always uses the factory built over the trust store.
        tls.negotiate(sslsf);
        
    }

    /**
     * Stops TLS for LDAPv3 connection.
     */
    public void stopTLS() {
    	// Closes the TLS layer of the StartTLS response. An IOException is only printed.
    	try {
    		if(tls!=null){
				tls.close();
    		}
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    }

	
}

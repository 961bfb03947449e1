/*
 * Provides the Eclipse form section that edits an LDAP connection shared resource and runs a "Test
 * Connection" check against the server. createChildControl builds the widgets and their listeners
 * and must run before initBindings, which binds those widgets to the model and sets which groups
 * are visible. The authentication and SSL groups are shown or hidden through showAuthentication
 * and showConfidentiality, which keep the fields authenticationEnabled and confidentialEnabled in
 * step with their checkboxes. A test reads the referenced identity and SSL client resources into
 * JVM system properties (addIdentityAndSSLConfig), checks the settings, writes the credentials
 * into the model and saves it. testConection then opens a JNDI directory context and compares the
 * detected server vendor with the selected server type.
 */
package com.tibco.bw.sharedresource.ldap.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.ldap.design.ssl.LDAPSocketFactory;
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

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.net.ssl.SSLHandshakeException;
import javax.xml.namespace.QName;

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
 * The widgets, the UI state flags and the last test result are instance fields shared by the many
 * anonymous listeners below, so any listener may read a value that another listener or method
 * changed earlier.
 */
public class LDAPConnectionSection extends AbstractBWSharedResourceSection {

	private CustomComboViewer servertype;
	private SRAttributeBindingField servernameSBF;
	private Text servername;
	private SRAttributeBindingField ldapportSBF;
	private Text ldapport;
	private CustomComboViewer authenticationmode;
	private Button testbutton;
	private Label testLabel;
	private ScrolledForm parentScrolledForm;

	private Button enableAuthenticationButton;
	private Group authenticationGroup;
	/**
	 * Mirrors the authentication checkbox and whether authenticationGroup is visible, through
	 * showAuthentication. The checkbox listener reads it as the state before the current click and
	 * then flips it.
	 */
	private boolean authenticationEnabled = false;
	private BWResourceReferenceViewer identityProviderSRViewer;
	private QName authenticationQname;
	private String authenticationSRFileExtension;

	private Button enableConfidentialityButton;
	private Group confidentialityGroup;
	/**
	 * Mirrors the confidentiality checkbox. It also picks the SSL branch of the test button and
	 * the ldaps scheme in testConection.
	 */
	private boolean confidentialEnabled = false;
	private BWResourceReferenceViewer sslClientProviderSRViewer;
	private QName confidentialityQname;
	private String confidentialitySRFileExtension;

	/**
	 * Assigned in the constructor so anonymous listeners, where "this" is the listener object, can
	 * reach the section through getInstance.
	 */
	private LDAPConnectionSection instance = null;

	/**
	 * Reset and recomputed on each addIdentityAndSSLConfig call, then read by the External branch
	 * of the test button and by the pre-connection check in testConection.
	 */
	private boolean mutualAuthenticationEnabled = false;
	/**
	 * Result of the last connection attempt. It is written inside the runnable that testConection
	 * passes to the progress dialog and is then returned. Every caller compares it with "success",
	 * ignoring case.
	 */
	private String message = "success";

	private Composite composite;

	/**
	 * Reference keys searched for among the references of the SSL client resource, not of the LDAP
	 * resource itself.
	 */
	private static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

	private static final String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";

	/**
	 * The form is kept so enableGroup can reflow it after a group is shown or hidden. The two
	 * QName and file-extension pairs are passed to the resource reference viewers created in
	 * createChildControl, so each viewer offers only the matching kind of shared resource.
	 */
	public LDAPConnectionSection(ScrolledForm form) {

		super();
		parentScrolledForm = form;
		authenticationQname = SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME;
		authenticationSRFileExtension = "userIdResource";
		confidentialityQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
		confidentialitySRFileExtension = "sslClientResource";
		instance = this;
	}

	public LDAPConnectionSection getInstance() {
		return instance;
	}

	@Override
	protected void initBindings() {

		getBindingManager().bindCustomViewer(
				servertype,
				getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_TYPE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(servernameSBF, getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME);

		getBindingManager().bind(ldapportSBF, getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT);

		getBindingManager().bindCustomViewer(
				authenticationmode,
				getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__AUTHENTICATION_MODE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(
				enableAuthenticationButton,
				getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__AUTHENTICATION_ENABLED);

		getBindingManager().bind(
				enableConfidentialityButton,
				getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__CONFIDENTIAL_ENABLED);

		getBindingManager().bind(
				testbutton,
				getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__TEST_BUTTON);

		// Each helper first makes sure its reference entry exists in the named resource, then
		// binds the viewer and shows the group only when the reference names a resource.
		bindOutputIdentityProvider();
		bindSslClientProviderViewer();
		// The outer composite spans both columns, and its preferred width is fixed at 1000.
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd.widthHint = 1000;
		composite.setLayoutData(gd);

		LDAPConnection ldapmodel = (LDAPConnection) getInput();

		// Applied after bindSslClientProviderViewer, so the model's confidentialEnabled flag
		// overrides the visibility chosen there from the reference value.
		if (!ldapmodel.isConfidentialEnabled()) {

			showConfidentiality(false);
		} else {
			showConfidentiality(true);
		}

		// The checkbox has just been set by showConfidentiality, so this reads the same state
		// again. External is listed only while SSL is selected.
		if (enableConfidentialityButton.getSelection()) {
			confidentialEnabled = true;
			authenticationmode.setInput(new String[] { "Anonymous", "Simple",
					"External" });
		} else {
			confidentialEnabled = false;
			authenticationmode.setInput(new String[] { "Anonymous", "Simple" });
		}

		// Copies the bound checkbox into the flag that the listeners and verifyAuthenticationMode
		// use.
		if (enableAuthenticationButton.getSelection()) {
			authenticationEnabled = true;
		} else {
			authenticationEnabled = false;
		}

		// The viewer selection prints as a bracketed list, so a single Anonymous choice reads
		// "[Anonymous]". Only then is the group hidden here. Other modes leave the visibility set
		// by bindOutputIdentityProvider.
		if (authenticationmode.getSelection().toString()
				.equalsIgnoreCase("[Anonymous]")) {
			showAuthentication(false);
		}

	}

	@Override
	protected void createChildControl(FormToolkit toolkit,
			Composite sectionCompositeFromExternal) {
		composite = BWFieldFactory.getInstance().createComposite(
				sectionCompositeFromExternal, 2);
		final Color red = composite.getDisplay().getSystemColor(SWT.COLOR_RED);
		final Color black = composite.getDisplay().getSystemColor(SWT.COLOR_BLACK);
		final Color blue = composite.getDisplay().getSystemColor(SWT.COLOR_BLUE);

		// This single GridData object is shared by the servertype and authenticationmode combo
		// controls.
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		gd.minimumHeight = 20;

		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_SERVERTYPE, true);
		servertype = BWFieldFactory.getInstance().createComboViewer(composite);
		servertype.setContentProvider(new ArrayContentProvider());
		// Entry 0 is a placeholder. Every other entry must equal, character for character, a label
		// that getVendorName can return, because testConection compares the bracketed vendor label
		// with this selection.
		servertype
				.setInput(new String[] { "--Select Server--",
						"Microsoft ADS/ADAM", "IBM Directory Server",
						"Oracle Directory Server Enterprise Edition",
						"Novell eDirectory", "Oracle Internet Directory",
						"OpenLDAP Server", "RedHat Directory Server", "Others" });
		servertype.getControl().setLayoutData(gd);
		servertype.getControl().addSelectionListener(
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						testLabel.setForeground(black);
						testLabel.setText("Click test connection");
					}
				});

		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_SERVERNAME, true);
		servername = BWFieldFactory.getInstance().createTextBox(composite);
		servername
				.setToolTipText("The vulue here can be input is hostname or ip adreess of it");
		// Binding the text box to a module property is what checkfield and testConection look up
		// first. They fall back to the plain model attribute only when no binding resolves to a
		// non-blank value.
		servernameSBF = BWFieldFactory
				.getInstance()
				.createSRAttributeBindingField(
						composite,
						servername,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		servername.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				testLabel.setForeground(black);
				testLabel.setText("Click test connection");
			}

		});

		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_LDAPPORT, true);
		ldapport = BWFieldFactory.getInstance().createTextBox(composite);
		ldapport.setToolTipText("Please input correct port which depends on you use SSL or not");
		ldapportSBF = BWFieldFactory
				.getInstance()
				.createSRAttributeBindingField(
						composite,
						ldapport,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		ldapport.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				testLabel.setForeground(black);
				testLabel.setText("Click test connection");
			}
		});

		// only digits, backspace, delete and the left/right arrow keys are accepted
		ldapport.addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.BS || (e.keyCode >= '0' && e.keyCode <= '9')
						|| e.keyCode == SWT.DEL || e.keyCode == 16777219
						|| e.keyCode == 16777220) {
					return;
				} else {
					e.doit = false;
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}

		});

		BWFieldFactory.getInstance().createLabel(composite, Messages.LDAPCONNECTION_AUTHENTICATIONMODE, true);
		authenticationmode = BWFieldFactory.getInstance().createComboViewer(composite);
		authenticationmode.setContentProvider(new ArrayContentProvider());
		authenticationmode.setInput(new String[] { "Anonymous", "Simple",
				"External" });
		authenticationmode.getControl().setLayoutData(gd);
		authenticationmode.getControl().addSelectionListener(
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent event) {
						// The flag is set to the opposite of the group state wanted, and then
						// showAuthentication(!authenticationEnabled) applies it. Anonymous sets
						// true, which hides the group and disables the checkbox. Simple or
						// External set false, which shows the group and enables the checkbox. Any
						// other text keeps the previous flag.
						String authenticationMode = authenticationmode
								.getControl().getText();
						if (authenticationMode.equalsIgnoreCase("Anonymous")) {
							enableAuthenticationButton.setEnabled(false);
							authenticationEnabled = true;
						} else if (authenticationMode
								.equalsIgnoreCase("Simple")) {
							enableAuthenticationButton.setEnabled(true);
							authenticationEnabled = false;
						} else if (authenticationMode
								.equalsIgnoreCase("External")) {
							enableAuthenticationButton.setEnabled(true);
							authenticationEnabled = false;
						}
						if(authenticationEnabled)
							disableAuthentication();
						showAuthentication(!authenticationEnabled);

						testLabel.setForeground(black);
						testLabel.setText("Click test connection");
					}
				});


		enableAuthenticationButton = BWSRFieldFactory.createCheckButton(
				composite,
				Messages.SslSection_enableAuthentication_Label, null);
		enableAuthenticationButton.setToolTipText("Please don\'t check this field if use \"anonymous\" to connect to LDAP Server");

		enableAuthenticationButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				
				if(authenticationEnabled)
					disableAuthentication();
				showAuthentication(!authenticationEnabled);

				testLabel.setForeground(black);
				testLabel.setText("Click test connection");
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// The group is created right after its checkbox, so the grid puts it on the next row,
		// spanning both columns as createGroup sets.
		authenticationGroup = createGroup(null, composite);
		// The viewer edits the reference keyed identityServiceProvider. bindOutputIdentityProvider
		// later gives it its input and binding.
		identityProviderSRViewer = BWSRFieldFactory.createBWResourceReferenceViewer(
				toolkit,
				authenticationGroup,
				Messages.SslSection_inputIdentityProvider_Label,
				Messages.SslSection_inputIdentityProvider_Tooltip_Text,
				"identityServiceProvider", authenticationQname,
				authenticationSRFileExtension);

		enableConfidentialityButton = BWSRFieldFactory.createCheckButton(
				composite,
				Messages.SslSection_enableConfidentiality_Label, null);

		enableConfidentialityButton
				.addSelectionListener(new SelectionListener() {

					@Override
					public void widgetSelected(SelectionEvent e) {

						// Toggles in the same way as the authentication checkbox, using the old
						// confidentialEnabled value. The mode list is then rebuilt from the
						// checkbox: External appears only while SSL is selected, and here Simple
						// is listed first.
						if(confidentialEnabled)
							disableConfidentiality();

						showConfidentiality(!confidentialEnabled);

						if (enableConfidentialityButton.getSelection()) {
							authenticationmode.setInput(new String[] { "Simple",
									"Anonymous", "External" });
						} else {
							authenticationmode.setInput(new String[] { "Simple",
									"Anonymous" });
						}

						testLabel.setForeground(black);
						testLabel.setText("Click test connection");
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent e) {
					}
				});

		confidentialityGroup = createGroup(null, composite);
		sslClientProviderSRViewer = BWSRFieldFactory.createBWResourceReferenceViewer(
				toolkit,
				confidentialityGroup,
				Messages.SslSection_sslClientProvider_Label,
				Messages.SslSection_inputIdentityProvider_Tooltip_Text,
				"sslClientServiceProvider", confidentialityQname,
				confidentialitySRFileExtension);

		testbutton = BWFieldFactory.getInstance().createButton(composite, "Test Connection", "Test Connection", null);
		testbutton.addSelectionListener(new SelectionAdapter() {
			

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Runs the checks in order: required fields, then the referenced resources copied
				// into system properties, then agreement between the checkbox and the mode, then a
				// branch on SSL and mode that writes credentials into the model, saves and
				// connects. Each failed check shows a red message and stops.
				final LDAPConnection ldapmodel = (LDAPConnection) getInput();

				// checkfield returns true when a required value is missing.
				if (checkfield(ldapmodel)) {
					testLabel.setForeground(red);
					testLabel
							.setText("The fields of Server Type, Server Name, LDAP Port and Authentication Mode are required.");
					return;
				}

				// getInstance() is used because "this" inside this listener refers to the
				// listener, not the section.
				try {
					// A decrypt failure is printed and stops the test.
					addIdentityAndSSLConfig(getInstance().getNamedResource());
				} catch (AXSecurityException e1) {
					e1.printStackTrace();
					testLabel.setForeground(red);
					testLabel.setText("A password in a referenced shared resource could not be decrypted.");
					return;
				}
				
				// Stops the test when the authentication checkbox and the selected mode disagree.
				// Past this point authenticationEnabled is true for Simple or External and false
				// for Anonymous.
				String verifyResult = verifyAuthenticationMode(ldapmodel);
				
				if(!"success".equalsIgnoreCase(verifyResult)){
					testLabel.setForeground(red);
					testLabel
							.setText(verifyResult);
				    return ;
				}

				if (confidentialEnabled) {
					
					String authenticationMode = ldapmodel
							.getAuthenticationMode();

					// These are the values addIdentityAndSSLConfig has just set, or left in place
					// from an earlier call. Null means no referenced resource supplied them in any
					// call.
					String username = System
							.getProperty("java.naming.security.principal");
					String password = System
							.getProperty("java.naming.security.credentials");
					String trustedStore = System
							.getProperty("com.tibco.bw.sharedresource.ldap.TrustStore");
					String trustStorePassword = System
							.getProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword");

					String keyStore = System
							.getProperty("com.tibco.bw.sharedresource.ldap.KeyStore");
					String keyStorePassword = System
							.getProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword");
					String keyPassword = System
							.getProperty("com.tibco.bw.sharedresource.ldap.KeyPassword");
					
					// Model writes go through a RecordingCommand on the working copy's
					// transactional editing domain, because such a domain rejects changes made
					// outside a transaction. Each change is saved straight away.
					WorkingCopy workingCopy = WorkingCopyUtil
							.getWorkingCopyFor(ldapmodel);
					final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy
							.getEditingDomain();
					// The trust store path and its encrypted password are stored before any mode
					// is checked, so they are saved even when a mode-specific check below fails. A
					// null password is stored as null.
					RecordingCommand cmd = new RecordingCommand(domain) {

						@Override
						protected void doExecute() {
							ldapmodel
									.setTrustStore(trustedStore);
							try {
								ldapmodel
										.setTrustStorePassword(trustStorePassword == null ? null
												: ObfuscationEngine.encrypt(trustStorePassword
														.toCharArray()));
							} catch (AXSecurityException e) {
								e.printStackTrace();
							}
						}

					};
					domain.getCommandStack().execute(cmd);
					try {
						workingCopy.save();
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					// Simple over SSL needs a username, a password and a trust store. Key store
					// values are not checked.
					if ("simple".equalsIgnoreCase(authenticationMode)) {
						if (username == null || "".equals(username)
								|| password == null || "".equals(password)
								|| trustedStore == null
								|| "".equals(trustedStore)) {
							testLabel.setForeground(red);
							String info = "The fields Username, Password in sharedresource \"Identity Provider\" and \"KeyStore Provider as Trust Stroe\" in sharedresource \"SSL Client Configuration\" are required";
							testLabel
									.setText(info);
							testLabel.setToolTipText(info);
						} else {
							
							// authenticationEnabled has passed verifyAuthenticationMode, so it is
							// true in this branch and is stored together with the username and the
							// encrypted password.
							RecordingCommand cmd1 = new RecordingCommand(
									domain) {

								@Override
								protected void doExecute() {
									ldapmodel
											.setAuthenticationEnabled(authenticationEnabled);
									ldapmodel
											.setUsername(username);
									try {
										ldapmodel
												.setUserPassword(ObfuscationEngine
														.encrypt(password
																.toCharArray()));
									} catch (AXSecurityException e) {
										e.printStackTrace();
									}
								}

							};
							domain.getCommandStack().execute(cmd1);
							try {
								workingCopy.save();
							} catch (Exception e2) {
								e2.printStackTrace();
							}

							String result = testConection(ldapmodel);

							if ("success".equalsIgnoreCase(result)) {
								testLabel.setForeground(blue);
								testLabel
										.setText("The parameters for connection are correct, connection was established successfully!");

							} else {
								testLabel.setForeground(red);
								testLabel.setText(result);
							}

						}

					} else if ("anonymous".equalsIgnoreCase(authenticationMode)) {
						// Anonymous over SSL needs only the trust store. The stored username and
						// password are blanked, and authenticationEnabled is false here.
						if (trustedStore == null || "".equals(trustedStore)) {
							testLabel.setForeground(red);
							
							testLabel
									.setText("\"KeyStore Provider as Trust Stroe\" in sharedresource \"SSL Client Configuration\" are required.");

						} else {
							RecordingCommand cmd1 = new RecordingCommand(
									domain) {

								@Override
								protected void doExecute() {
									ldapmodel
											.setAuthenticationEnabled(authenticationEnabled);
									ldapmodel
											.setUsername("");
									ldapmodel.setUserPassword("");
								}

							};
							domain.getCommandStack().execute(cmd1);
							try {
								workingCopy.save();
							} catch (Exception e2) {
								e2.printStackTrace();
							}

							String result = testConection(ldapmodel);

							if ("success".equalsIgnoreCase(result)) {
								testLabel.setForeground(blue);
								testLabel
										.setText("The parameters for connection are correct, connection was established successfully!");

							} else {
								testLabel.setForeground(red);
								testLabel.setText(result);
							}
						}
					} else if("external".equalsIgnoreCase(authenticationMode)) {
						// External needs the mutual authentication flag of the SSL client
						// configuration. After that it needs all six values: username, password,
						// trust store, key store, key store password and key password.
						if(!mutualAuthenticationEnabled){
							testLabel.setForeground(red);
							String info = "Please check \"Enable Mutual Authentication\" in sharedresource \"SSL Client Configuration\" when \"Authentication Mode\" is \"External\"!";
							testLabel
									.setText(info);
							testLabel.setToolTipText(info);
							
							// The event source is the test button, and its parent composite is
							// redrawn after the status label text changes.
							if ((e.getSource() instanceof Button)) {
				                Button button = (Button)e.getSource();
				                button.getParent().redraw();
				            }
							
						}else if (username == null || "".equals(username)
								|| password == null || "".equals(password)
								|| trustedStore == null || "".equals(trustedStore)||
								keyStore == null || "".equals(keyStore) ||
								keyStorePassword == null || "".equals(keyStorePassword) ||
								keyPassword == null || "".equals(keyPassword)) {
							testLabel.setForeground(red);
							String info = "The fields Username, Password in sharedresource \"Identity Provider\" and \"KeyStore Provider as Trust Stroe\", \"Identity Store Provider\" in sharedresource \"SSL Client Configuration\" are required";
							testLabel
									.setText(info);
							testLabel.setToolTipText(info);
							
							if ((e.getSource() instanceof Button)) {
				                Button button = (Button)e.getSource();
				                button.getParent().redraw();
				            }
							
						} else {
							// Besides the identity, the key store path and its two passwords are
							// stored in encrypted form. The two passwords share one try block, so
							// if encrypting the key store password fails, the key password is not
							// set either.
							RecordingCommand cmd1 = new RecordingCommand(
									domain) {

								@Override
								protected void doExecute() {
									ldapmodel
											.setAuthenticationEnabled(authenticationEnabled);
									ldapmodel
											.setUsername(username);
									try {
										ldapmodel
												.setUserPassword(ObfuscationEngine
														.encrypt(password
																.toCharArray()));
									} catch (AXSecurityException e) {
										e.printStackTrace();
									}
									
									ldapmodel.setKeyStore(keyStore);
									try {
										ldapmodel.setKeyStorePassword(ObfuscationEngine
												.encrypt(keyStorePassword
														.toCharArray()));
										ldapmodel.setKeyPassword(ObfuscationEngine
												.encrypt(keyPassword
														.toCharArray()));
									} catch (AXSecurityException e) {
										e.printStackTrace();
									}
								}

							};
							
							domain.getCommandStack().execute(cmd1);
							try {
								workingCopy.save();
							} catch (Exception e2) {
								e2.printStackTrace();
							}

							String result = testConection(ldapmodel);

							if ("success".equalsIgnoreCase(result)) {
								testLabel.setForeground(blue);
								testLabel
										.setText("The parameters for connection are correct, connection was established successfully!");

							} else {
								testLabel.setForeground(red);
								testLabel.setText(result);
								testLabel.setToolTipText(result);
							}
						} 
					}
				} else { 
					// Without SSL, the checked authenticationEnabled flag decides whether
					// credentials are required. An Anonymous test connects straight away and
					// writes nothing to the model.
					if(authenticationEnabled){
						String username = System
								.getProperty("java.naming.security.principal");
						String password = System
								.getProperty("java.naming.security.credentials");
						if (username == null || "".equals(username)
								|| password == null || "".equals(password)) {
							testLabel.setForeground(red);
							testLabel
									.setText("The fields of Username and Password are required if Authentication Mode is not \"Anonymous\".");
						} else {
							WorkingCopy workingCopy = WorkingCopyUtil
									.getWorkingCopyFor(ldapmodel);
							final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy
									.getEditingDomain();
							RecordingCommand cmd = new RecordingCommand(domain) {

								@Override
								protected void doExecute() {
									ldapmodel
											.setAuthenticationEnabled(authenticationEnabled);
									ldapmodel
											.setUsername(username);
									try {
										ldapmodel
												.setUserPassword(ObfuscationEngine
														.encrypt(password
																.toCharArray()));
									} catch (AXSecurityException e) {
										e.printStackTrace();
									}
								}

							};
							domain.getCommandStack().execute(cmd);
							try {
								workingCopy.save();
							} catch (Exception e2) {
								e2.printStackTrace();
							}

							String result = testConection(ldapmodel);

							if ("success".equalsIgnoreCase(result)) {
								testLabel.setForeground(blue);
								testLabel
										.setText("The parameters for connection are correct, connection was established successfully!");

							} else {
								testLabel.setForeground(red);
								testLabel.setText(result);
								testLabel.setToolTipText(result);
							}
						}
						
					}else{
						
						String result = testConection(ldapmodel);

						if ("success".equalsIgnoreCase(result)) {
							testLabel.setForeground(blue);
							testLabel
									.setText("The parameters for connection are correct, connection was established successfully!");

						} else {
							testLabel.setForeground(red);
							testLabel.setText(result);
							testLabel.setToolTipText(result);
						}
						
					}
					
				}

			}
			
			// Returns "success" only when the checkbox agrees with the mode: checked for Simple or
			// External, unchecked for Anonymous. For example, unchecked with External returns the
			// message that names External.
			private String verifyAuthenticationMode(LDAPConnection ldapmodel) {
				String authenticationMode = ldapmodel
						.getAuthenticationMode();
				
				if (authenticationEnabled && authenticationMode.equalsIgnoreCase("anonymous") ) {
					return "Please don\'t check \"Authentication\" if select \"Anonymous\"";
				} else if(!authenticationEnabled && !authenticationMode.equalsIgnoreCase("anonymous")){
					return "Please check \"Authentication\" if select \"" + authenticationMode + "\" Mode";
				}
				
				return "success";
			}
		});

		// Created last, so it sits below the test button. The listeners above read the field only
		// when events fire. The 750 width hint sets its preferred width.
		testLabel= BWFieldFactory.getInstance().createLabel(composite, "Click test connection", false);
		GridData gd1 = new GridData();
		gd1.widthHint = 750;
		testLabel.setLayoutData(gd1);
	}

	/**
	 * Takes the first substitution binding whose template equals parameterName, resolves the
	 * module property it names and returns it trimmed. A binding that resolves to null gives an
	 * empty string. With no matching binding the result is null and nothing is decrypted. When
	 * isEncrptyed is set, a found value is decrypted and trimmed again.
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
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(
					connectonResource, propName);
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
	 * Both callers pass null for name, so their groups have no title. The group spans both columns
	 * and reuses the parent composite's layout object.
	 */
	private Group createGroup(String name, Composite sectionComposite) {
		Group group = new Group(sectionComposite, SWT.NONE);
		if (name != null && !name.equals(""))
			group.setText(name);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(sectionComposite.getLayout());
		return group;
	}

	private void disableAuthentication() {
	}

	private void disableConfidentiality(){
	}
	
	/**
	 * Returns true, meaning invalid, when the server type, server name or port is null or empty.
	 * Name and port prefer a bound module property. For example, a binding that resolves only to
	 * spaces counts as blank, so the plain attribute is used instead.
	 */
	protected boolean checkfield(LDAPConnection ldapmodel) {

		String serverName = getModulePropertyValue(ldapmodel,
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME
						.getName(), false);

		if (serverName == null || serverName.trim().isEmpty()) {
			serverName = ldapmodel.getServerName();
		}

		String ldapPort = getModulePropertyValue(ldapmodel,
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT
						.getName(), false);

		if (ldapPort == null || ldapPort.trim().isEmpty()) {
			ldapPort = ldapmodel.getLdapPort();
		}

		if ((ldapmodel.getServerType() == null || "".equals(ldapmodel
				.getServerType()))
				|| (serverName == null || "".equals(serverName))
				|| (ldapPort == null || "".equals(ldapPort))) {

			return true;
		}

		return false;

	}

	@Override
	protected String getSectionHeaderLabel() {

		return "LDAP Connection Configuration";
	}

	/**
	 * Makes sure the LDAP named resource has a reference keyed identityServiceProvider. When it is
	 * missing, it is created inside a command with an empty value and the group starts hidden.
	 * When it exists, the group is shown only if the value names a resource.
	 */
	private void bindOutputIdentityProvider() {

		final NamedResource res = getNamedResource();
		NamedResourceReference ref = res
				.getReference("identityServiceProvider");

		if (ref == null) {
			RecordingCommand command = new RecordingCommand(
					getTransactionalEditingDomain()) {

				@Override
				protected void doExecute() {
					NamedResourceReference ref = JndiFactory.eINSTANCE
							.createNamedResourceReference();
					ref.setKey("identityServiceProvider");
					ref.setType(SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME);
					ref.setValue("");
					res.getReferences().add(ref);
					// Input and binding are set inside the command, so they point at the newly
					// created reference object.
					identityProviderSRViewer.setInput(ref);
					bindBWNamedResourceReference(identityProviderSRViewer,
							"identityServiceProvider");
				}

			};
			getTransactionalEditingDomain().getCommandStack().execute(command);

			showAuthentication(false);

		} else {
			identityProviderSRViewer.setInput(ref);
			bindBWNamedResourceReference(identityProviderSRViewer,
					"identityServiceProvider");

			if ("".equals(ref.getValue())) {
				showAuthentication(false);
			} else {
				showAuthentication(true);
			}
		}
	}

	/**
	 * Does the same as bindOutputIdentityProvider for the sslClientServiceProvider reference and
	 * the confidentiality group.
	 */
	private void bindSslClientProviderViewer() {
		final NamedResource res = getNamedResource();
		NamedResourceReference ref = res
				.getReference("sslClientServiceProvider");

		if (ref == null) {
			RecordingCommand command = new RecordingCommand(
					getTransactionalEditingDomain()) {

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
			getTransactionalEditingDomain().getCommandStack().execute(command);
			showConfidentiality(false);
		} else {

			sslClientProviderSRViewer.setInput(ref);
			bindBWNamedResourceReference(sslClientProviderSRViewer,
					"sslClientServiceProvider");

			if ("".equals(ref.getValue())) {
				showConfidentiality(false);
			} else {
				showConfidentiality(true);
			}
		}
	}

	/**
	 * Keeps the flag, the checkbox and the group in step. Every visibility change for
	 * authentication passes through here.
	 */
	private void showAuthentication(boolean show) {
		authenticationEnabled = show;
		enableAuthenticationButton.setSelection(show);
		enableGroup(authenticationGroup, authenticationEnabled);
	}

	private void showConfidentiality(boolean show) {
		confidentialEnabled = show;
		enableConfidentialityButton.setSelection(show);
		enableGroup(confidentialityGroup, show);
	}

	/**
	 * Hiding alone would keep the group's space in the grid. The exclude flag removes it from the
	 * layout, and reflow(true) makes the scrolled form recompute its size. The cast relies on
	 * createGroup having set GridData.
	 */
	private void enableGroup(Group group, boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;
		parentScrolledForm.reflow(true);
	}

	/**
	 * Builds a JNDI environment from the model and the identity system properties, opens an
	 * InitialDirContext while a progress dialog is shown, and returns "success" only when the
	 * detected vendor label equals the selected server type.
	 */
	private String testConection(LDAPConnection ldapmodel) {

		Hashtable<String, String> env = new Hashtable<String, String>();

		// Server name and port are resolved as in checkfield: a non-blank bound module property
		// first, otherwise the model attribute.
		String serverName = getModulePropertyValue(ldapmodel,
		LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(),
				false);

		if (serverName == null || serverName.trim().isEmpty()) {
			serverName = ldapmodel.getServerName();
		}

		String ldapPort = getModulePropertyValue(ldapmodel,
		LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(),
				false);

		if (ldapPort == null || ldapPort.trim().isEmpty()) {
			ldapPort = ldapmodel.getLdapPort();
		}

		String authenticationMode = ldapmodel.getAuthenticationMode();

		String userDN = System
				.getProperty("java.naming.security.principal");
		String password = System
				.getProperty("java.naming.security.credentials");

		boolean isSSL = confidentialEnabled;

		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.sun.jndi.ldap.LdapCtxFactory");		
			// The plain ldap scheme is joined with the server name, a colon and the port. It is
			// replaced by the ldaps scheme below when SSL is on.
			env.put(Context.PROVIDER_URL, "ldap://" + serverName
					+ ":" + ldapPort);

		// Checked before any connection: with SSL on and a mode other than External, enabled
		// mutual authentication returns this text at once. No dialog opens, and the message field
		// is left unchanged.
		if(confidentialEnabled && !"external".equalsIgnoreCase(authenticationMode) && mutualAuthenticationEnabled){
			return "Please don\'t check \"Enable Mutual Authentication\" in sharedresource \"SSL Client Configuration\" when \"Authentication Mode\" is not \"External\"!";
		}
			
		if (isSSL) {
			env.put(Context.PROVIDER_URL, "ldaps://" + serverName
					+ ":" + ldapPort);
			env.put(Context.SECURITY_PROTOCOL, "ssl");
			// This JNDI property makes the LDAP provider create its sockets through the named
			// socket factory class.
			env.put("java.naming.ldap.factory.socket", LDAPSocketFactory.class.getName()); 
		}
			
		// Each mode maps to one SECURITY_AUTHENTICATION value. Any other mode text leaves it
		// unset, so the provider's default applies.
		if ("external".equalsIgnoreCase(authenticationMode)) {
			env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
			env.put(Context.SECURITY_PRINCIPAL, userDN);
			env.put(Context.SECURITY_CREDENTIALS, password);
		} else if ("simple".equalsIgnoreCase(authenticationMode)) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, userDN);
			env.put(Context.SECURITY_CREDENTIALS, password);
		} else if ("anonymous".equalsIgnoreCase(authenticationMode)) {
			env.put(Context.SECURITY_AUTHENTICATION, "none");
		}

		// With "throw", a referral from the server raises a NamingException instead of being
		// followed, and the generic NamingException handler below reports it.
		env.put(Context.REFERRAL, "throw");

		// The dialog is created first so its shell can be titled and sized. Disposing every child
		// of the button bar removes its Cancel button, so the attempt cannot be cancelled from the
		// dialog.
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
		dialog.create();
		Shell shell = dialog.getShell();
		shell.setText("Connecting to LDAP Server..");
		shell.setSize(500, 150);
		shell.update();

		if (dialog.buttonBar != null) {
			Composite composite = (Composite) dialog.buttonBar;
			for (Control control : composite.getChildren()) {
				control.dispose();
			}
		}

		try {

			dialog.run(true, true, new IRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					// The runnable is forked, but syncExec runs the connection attempt on the
					// display thread, which waits until the server answers or fails.
					Display.getDefault().syncExec(new Runnable() {

						@Override
						public void run() {
							String venderName = null;
							InitialDirContext initialDirContext = null;

							try {
								initialDirContext = new InitialDirContext(env);

								venderName = getVendorName(initialDirContext);
								// The vendor is bracketed to match the printed form of the
								// selection. For example, a detected "Others" with "Others"
								// selected compares "[Others]" with "[Others]". A null vendor
								// becomes "[null]", which matches no list entry and gives the
								// mismatch message.
								venderName = "[" + venderName + "]";
								if (!venderName.equalsIgnoreCase(servertype.getSelection().toString())) {
									message = "Selected \"Server Type\" does not match the actual type of \"Server Name\", please check them!";
								} else {
									message = "success";
								}
								
							
							} catch (CommunicationException e) {
								// The three specific exceptions are subclasses of NamingException,
								// so they must be caught before it. An SSL handshake failure is
								// recognised through the root cause of the communication error.
								if (e.getRootCause() instanceof SSLHandshakeException) {
									message = "SSL Exception: "
											+ e.getRootCause().getMessage()
											+ "!";
								} else {
									message = "Unable to communicate with the LDAP server, please check whether the LDAP server is running!";
								}
							} catch (AuthenticationException e) {
								message = "The fields Username or Password in sharedresource \"Identity Provider\" is not correct, please check them!";
							} catch (ServiceUnavailableException e) {
								message = "LDAP Server can\'t accept the connection request, please provide enough SSL parameters if use SSL port to connect!";
							} catch (NamingException e) {
								// Other naming errors, including thrown referrals, pass their own
								// message through, and a read timeout gets a shorter message.
								message = e.getMessage();
								
								if(message.contains("LDAP response read timed out")){
									message = "The LDAP server is not available.";
								}
								
							} finally {

								// The context is closed in every case, and a failure to close is
								// only printed.
								if (initialDirContext != null) {
									try {
										initialDirContext.close();
									} catch (NamingException e) {
										e.printStackTrace();
									}
								}
							}
						}
					});
				}

			});
		} catch (InvocationTargetException e) {
			// Failures of the dialog run itself replace the message with the exception's text.
			message = e.getMessage();
		} catch (InterruptedException e) {
			message = e.getMessage();
		}
		return message;
	}

	/**
	 * Reads the server's root DSE: a search of the empty name with OBJECT_SCOPE and the filter
	 * (objectclass=*) returns at most that one entry. Returns its attributes, or null when nothing
	 * comes back. The enumeration is closed in every case.
	 */
	private Attributes getRootLDAPAttributeSet(DirContext ctx)
			throws NamingException {

		Attributes attrSet = null;

		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(SearchControls.OBJECT_SCOPE);
		NamingEnumeration results = ctx.search("", "(objectclass=*)",
				constraints);

		try {
			SearchResult sr = results.hasMore() ? (SearchResult) results.next() : null;

			if (sr != null) {
				attrSet = sr.getAttributes();
			}
		} finally {
			results.close();
		}
		return attrSet;
	}

	/**
	 * Maps root DSE marker attributes to a server type label, checked in a fixed order where the
	 * first marker present decides. Returns null when the root entry cannot be read. It also
	 * returns null from the vendorName and objectclass branches when no known value matches.
	 * "Others" is returned only when none of the checked attributes exists.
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
		if (rootAttrSet == null) {
			return vendorName;
		}
		if (rootAttrSet.get("rootdomainnamingcontext") != null
				|| rootAttrSet.get("highestcommittedusn") != null) {
			// must be Microsoft Active Directory/ADAM
			vendorName = "Microsoft ADS/ADAM";
			return vendorName;
		}
		if (rootAttrSet.get("netscapemdsuffix") != null) {
			// Oracle Directory Server, unless the vendor attributes point to Red Hat / 389
			vendorName = "Oracle Directory Server Enterprise Edition";
			// Within this branch, dataversion without vendorname selects the alternative label.
			// Otherwise the vendorName text is tested for two prefixes. An attribute prints as its
			// name, a colon, a space and its values, which is why each prefix begins with
			// "vendorName: ".
			if (rootAttrSet.get("dataversion") != null
					&& rootAttrSet.get("vendorname") == null) {
				vendorName = "RedHat Directory Server";
			} else if (rootAttrSet.get("vendorName") != null
					&& (rootAttrSet.get("vendorName").toString()
							.startsWith("vendorName: Red Hat")||rootAttrSet.get("vendorName").toString()
							.startsWith("vendorName: 389 Project"))) {
				vendorName = "RedHat Directory Server";
			}
			return vendorName;
		}
		if (rootAttrSet.get("ibm-ldapservicename") != null) {
			// must be IBM LDAP
			vendorName = "IBM Directory Server";
			return vendorName;
		}
		if (rootAttrSet.get("orclreplicaid") != null) {
			// vender is Oracle
			vendorName = "Oracle Internet Directory";
			return vendorName;
		}
		if (rootAttrSet.get("vendorName") != null) {
			String tempvendorName = rootAttrSet.get("vendorName").toString();
			// Only the listed prefixes map to a label here. Any other vendorName returns null, not
			// "Others".
			if (tempvendorName.startsWith("vendorName: Novell")||tempvendorName.startsWith("vendorName: NetIQ Corporation")) {
				vendorName = "Novell eDirectory";
			} else if (tempvendorName.startsWith("vendorName: Red Hat")) {
				vendorName = "RedHat Directory Server";
			}

			return vendorName;
		}
		if (rootAttrSet.get("objectclass") != null) {
			// Scans every objectclass value for one starting with the quoted prefix. When none
			// matches, vendorName stays null.
			for (int i = 0; i < rootAttrSet.get("objectclass").size(); i++) {
				try {
					attrValue = (String) rootAttrSet.get("objectclass").get(i);
				} catch (NamingException e) {
					e.printStackTrace();
				}
				if (attrValue.startsWith("OpenLDAP")) {
					vendorName = "OpenLDAP Server";
					break;
				}
			}
			return vendorName;
		}
		vendorName = "Others";
		return vendorName;
	}

	/**
	 * Copies credentials from the resources referenced by the LDAP resource into JVM system
	 * properties, which the test button and testConection read afterwards, so it must run before
	 * them. Decryption failures of SSL passwords propagate as AXSecurityException. Properties this
	 * call neither sets nor clears keep their earlier values. For example, when a trust store is
	 * found but no identity store is, the key store properties stay as the last call left them.
	 */
	private void addIdentityAndSSLConfig(final NamedResource ldapNamedResource)
			throws AXSecurityException {

		EList<NamedResourceReference> namedResourceReferences = ldapNamedResource
				.getReferences();

		boolean hasIdentity = false;
		boolean hasSSL = false;
		mutualAuthenticationEnabled = false;
		for (NamedResourceReference namedResourceReference : namedResourceReferences) {

			// Each reference value is resolved to its configuration object. Types other than an
			// SSL client configuration or an identity provider are skipped.
			EObject namedResRefEObject = ModelHelper.INSTANCE
					.getSharedResourceConfiguration(ldapNamedResource,
							namedResourceReference.getValue());

			if (namedResRefEObject instanceof SSLClientConfiguration) {

				SSLClientConfiguration sslClientConfig = (SSLClientConfiguration) namedResRefEObject;
				
				// The last SSL client configuration found wins. When none is referenced, this
				// field stays false.
				mutualAuthenticationEnabled = sslClientConfig
						.isEnableMutualAuthentication();

				NamedResource sslNamedResource = (NamedResource) sslClientConfig
						.eContainer();

				// The key password property is set, decrypted, only when the configuration holds a
				// non-empty value.
				String keypassword = ((SSLClientConfiguration) namedResRefEObject)
						.getKeyPassword();

				if (!"".equals(keypassword) && keypassword != null) {
					System.setProperty(
							"com.tibco.bw.sharedresource.ldap.KeyPassword",
							new String(ObfuscationEngine.decrypt(keypassword)));
				}
				EList<NamedResourceReference> sslNamedResourceReferences = sslNamedResource
						.getReferences();

				// Walks the SSL client resource's own references. Both provider lookups are
				// resolved relative to the LDAP named resource.
				for (NamedResourceReference sslNamedResourceReference : sslNamedResourceReferences) {

					String key = sslNamedResourceReference.getKey();
					if (key != null) {
						if (key.equals(TRUST_STORE_SERVICE_PROVIDER)) {
							EObject sslNamedResRefEObject = ModelHelper.INSTANCE
									.getSharedResourceConfiguration(
											ldapNamedResource,
											sslNamedResourceReference.getValue());

							if (sslNamedResRefEObject instanceof CredentialSecurityProvider) {

								CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;

								SecurityProviderConfiguration spc = csp
										.getConfiguration();

								if (spc instanceof KeystoreConfiguration) {
									KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;

									String keyStoreURL = keystoreConfiguration
											.getKeystoreURL();

									// A provider without a URL is skipped, and continue moves on
									// to the next reference of the SSL client resource.
									if (keyStoreURL == null) {
										continue;
									}
									if (keyStoreURL.startsWith("file://")) {
										keyStoreURL = keyStoreURL.substring("file://"
												.length());
									}

									System.setProperty(
											"com.tibco.bw.sharedresource.ldap.TrustStore",
											keyStoreURL);

									try {
										System.setProperty(
												"com.tibco.bw.sharedresource.ldap.TrustStorePassword",
												new String(ObfuscationEngine.decrypt(keystoreConfiguration.getKeystorePassword())));
										// hasSSL becomes true only once both the trust store path
										// and its decrypted password are set.
										hasSSL = true;
									} catch (AXSecurityException e) {
										throw e;
									}

								}
							}
						} else if (key.equals(IDENTITY_STORE_SERVICE_PROVIDER)) {
							EObject sslNamedResRefEObject = ModelHelper.INSTANCE
									.getSharedResourceConfiguration(
											ldapNamedResource,
											sslNamedResourceReference.getValue());

							if (sslNamedResRefEObject instanceof CredentialSecurityProvider) {

								CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;

								SecurityProviderConfiguration spc = csp
										.getConfiguration();

								if (spc instanceof KeystoreConfiguration) {
									KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;

									String keyStoreURL = keystoreConfiguration
											.getKeystoreURL();

									if (keyStoreURL == null) {
										continue;
									}
									if (keyStoreURL.startsWith("file://")) {
										keyStoreURL = keyStoreURL.substring("file://"
												.length());
									}

									System.setProperty(
											"com.tibco.bw.sharedresource.ldap.KeyStore",
											keyStoreURL);

									try {
										System.setProperty(
												"com.tibco.bw.sharedresource.ldap.KeyStorePassword",
												new String(ObfuscationEngine.decrypt(keystoreConfiguration.getKeystorePassword())));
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

				SecurityProviderConfiguration securityProviderConfiguration = identitySecurityProvider
						.getConfiguration();

				if (securityProviderConfiguration instanceof SubjectConfiguration) {
					SubjectConfiguration subjectConfiguration = (SubjectConfiguration) securityProviderConfiguration;

					// The username comes from the bound module property first, then the plain
					// attribute, and finally an empty string, so the principal property is always
					// given a string.
					String userDN = getModulePropertyValueForIdentity(
							subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME
									.getName(), false);

					if (userDN == null || userDN.trim().isEmpty()) {
						userDN = subjectConfiguration
								.getUsername();
					}

					if (userDN == null || userDN.trim().isEmpty()) {
						userDN = "";
					}

					// The bound module property is decrypted by getModulePropertyValueForIdentity.
					// If that yields nothing, the stored attribute is decrypted instead, and a
					// blank one becomes an empty string.
					String password = getModulePropertyValueForIdentity(
							subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERPASSWORD
									.getName(), true);

					if (password == null || password.trim().isEmpty()) {
						password = subjectConfiguration
								.getUserpassword();

						if (password != null && !password.trim().isEmpty()) {
							password = EncryptionService.INSTANCE
									.getEncryptor().decrypt(password).trim();
						} else {
							password = "";
						}
					}

					System.setProperty("java.naming.security.principal", userDN);
					System.setProperty("java.naming.security.credentials",
							password);
					hasIdentity = true;
				}
			}
		}

		// With no identity provider found, both credential properties are removed, so a previous
		// test's user does not carry over.
		if (!hasIdentity) {
			System.clearProperty("java.naming.security.principal");
			System.clearProperty("java.naming.security.credentials");
		}

		// Without a resolved trust store, the SSL properties are cleared.
		if (!hasSSL) {
			System.clearProperty("com.tibco.bw.sharedresource.ldap.TrustStore");
			System.clearProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword");
			System.clearProperty("com.tibco.bw.sharedresource.ldap.KeyStore");
			System.clearProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword");
			System.clearProperty("com.tibco.bw.sharedresource.ldap.KeyPassword");
		}
	}

	/**
	 * Performs the same lookup as getModulePropertyValue, but over the substitution bindings of an
	 * identity SubjectConfiguration.
	 */
	public String getModulePropertyValueForIdentity(
			SubjectConfiguration connectonResource, String parameterName,
			boolean isEncrptyed) {

		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (!templateName.equals(parameterName))
				continue;
			
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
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

}

/*
 * Builds the design-time editor section for a MongoDB connection shared resource. It is a tabbed
 * form: the Configuration tab holds the address, database, timeout and pool settings, and the
 * Security tab holds credential, SSL store and X.509 options. createChildControl builds the
 * widgets and wraps each in an SRAttributeBindingField. initBindings then fills in defaults on the
 * MongoDBConnection input, binds every wrapper to its model feature and sets the initial
 * visibility. Listeners on the plain-URL, SRV, credential-type and SSL controls show or hide
 * dependent rows, and some write to the model through RecordingCommands on the transactional
 * editing domain. The widget fields are shared between these phases, so initBindings depends on
 * createChildControl having run first.
 */
package com.tibco.bw.sharedresource.mongodb.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mongodb.design.utils.MongoDBUtils;
import com.tibco.bw.sharedresource.mongodb.model.helper.Messages;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * getInput, getBindingManager and getTransactionalEditingDomain are not declared here, so they
 * come from AbstractBWSharedResourceSection. Every model read and write in this class goes through
 * them.
 */
public class MongoDBConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * Most settings keep up to three references: the bare input widget, its label, and the
	 * SRAttributeBindingField that wraps the widget. Only the wrapper is bound to a model feature
	 * in initBindings. The visibility helpers always toggle the wrapper and the label, never the
	 * bare widget, and they read the bare widget only for its current state.
	 */
	private SRAttributeBindingField plainURLSBF;
	private Button plainURL;
	private SRAttributeBindingField srvRecordSBF;
	private Button srvRecord;
	private Label srvRecordLabel;
	private SRAttributeBindingField hostPortSBF;
	private Text hostPort;
	private Label hostPortLabel;
	private SRAttributeBindingField connectionURLSBF;
	private Text connectionURL;
	private Label connectionURLLabel;
	private SRAttributeBindingField databaseNameSBF;
	private Text databaseName;
	private SRAttributeBindingField connectTimeoutSBF;
	private Spinner connectTimeout;
	private Label connectTimeoutLabel;
	private SRAttributeBindingField socketTimeoutSBF;
	private Spinner socketTimeout;
	private Label socketTimeoutLabel;
	private SRAttributeBindingField serverSelectTimeoutSBF;
	private Spinner serverSelectTimeout;
	private Label serverSelectTimeoutLabel;
	private SRAttributeBindingField maxWaitTimeSBF;
	private Spinner maxWaitTime;
	private Label maxWaitTimeLabel;
	private SRAttributeBindingField maxPoolSizeSBF;
	private Spinner maxPoolSize;
	private Label maxPoolSizeLabel;
	private SRAttributeBindingField credTypeSBF;
	private CustomComboViewer credType;
	private Label credTypeLabel;
	private SRAttributeBindingField usernameSBF;
	private Text username;
	private Label usernameLabel;
	private SRAttributeBindingField passwordSBF;
	private PasswordField password;
	private Label passwordLabel;
	private Label authenticationDatabaseLabel;
	private SRAttributeBindingField authenticationDatabaseNameSBF;
	private Text authenticationDatabaseName;
	private SRAttributeBindingField x509CredentialSBF;
	private Button x509Credential;
	private Label x509CredentialLabel;
	private Button sSLField;
	private SRAttributeBindingField sSLFieldSBF;
	private Label invalidHostnameLabel;
	private Button sslInvalidHostname;
	private SRAttributeBindingField sslInvalidHostnameSBF;
	private Label keyStorePathLabel;
	private ResourcePickerField keyStorePath;
	private SRAttributeBindingField keyStorePathSBF;
	private Label keyStorePasswordLabel;
	private PasswordField keyStorePassword;
	private SRAttributeBindingField keyStorePasswordSBF;
	private Label trustStorePathLabel;
	private ResourcePickerField trustStorePath;
	private SRAttributeBindingField trustStorePathSBF;
	private Label trustStorePasswordLabel;
	private PasswordField trustStorePassword;
	private SRAttributeBindingField trustStorePasswordSBF;
	/**
	 * Set by createChildControl and null until then. The relayout helpers test for null so that
	 * calls made before the tabs exist do nothing.
	 */
	private Composite securityTab;
	private Composite configurationTab;
	/**
	 * The order of steps matters. First the model is normalised inside one command, then each
	 * wrapper is bound, and last the visibility of both tabs is synced. Because the defaults are
	 * written before the bind calls, the bindings start from the normalised model and not from a
	 * blank credential type or a zero timeout.
	 */
	@Override
	protected void initBindings() {

		// Derive a default credential type and server selection timeout for older configurations
		RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {

			@Override
			protected void doExecute() {
				MongoDBConnection eObject = (MongoDBConnection) getInput();
				// A credential type is derived only when the stored one is null or blank; any
				// non-blank value, even one not in the combo's list, is left alone. With a
				// username and a password, the type becomes "SHA Credential". With a username but
				// an empty password, it becomes "Kerberos". With no username, it becomes "None",
				// whatever the password. Emptiness is decided by MongoDBUtils.checkEmpty.
				if (eObject.getCredentialType() == null || eObject.getCredentialType().trim().isEmpty()) {
					if (!MongoDBUtils.checkEmpty(eObject.getUsername()) && !MongoDBUtils.checkEmpty(eObject.getPassword())) {
						eObject.setCredentialType("SHA Credential");
					} else if (!MongoDBUtils.checkEmpty(eObject.getUsername()) && MongoDBUtils.checkEmpty(eObject.getPassword())){
						eObject.setCredentialType("Kerberos");
					} else {
						eObject.setCredentialType("None");
					}
					// Runs only when a credential type was just derived. A change made only to the
					// server-selection timeout below does not trigger it.
					ModelHelper.INSTANCE.updateActivityReport(eObject);
				}
				
				// Zero counts as unset and becomes 30000. Any other value, including a negative
				// one, is kept. getCombinationConnectionURL emits this value as
				// serverSelectionTimeoutMS.
				if (eObject.getServerSelectTimeout() == 0) {
					eObject.setServerSelectTimeout(30000);
				}
			}
		};
		// The writes above run as a RecordingCommand on the domain's command stack. EMF
		// Transaction requires model changes on a transactional editing domain to happen inside
		// such a command.
		getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
		
		// Each bind pairs a wrapper created in createChildControl with one MongoDBConnection
		// feature, so every wrapper field must already be non-null here.
		getBindingManager().bind(plainURLSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__PLAIN_URL);
		getBindingManager().bind(srvRecordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SRV_RECORD);
		getBindingManager().bind(hostPortSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT);
		getBindingManager().bind(connectionURLSBF, getInput(),
				MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECTION_URL);
		getBindingManager().bind(databaseNameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME);
		getBindingManager().bind(connectTimeoutSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT);
		getBindingManager().bind(socketTimeoutSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT);
		getBindingManager().bind(serverSelectTimeoutSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT);
		getBindingManager().bind(maxWaitTimeSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME);
		getBindingManager().bind(maxPoolSizeSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE);

		// The credential wrapper is bound to a String feature. The listener and securityTabAction
		// read the choice back from the combo's selection, not from the model.
		getBindingManager().bind(credTypeSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__CREDENTIAL_TYPE);
		getBindingManager().bind(usernameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME);
		getBindingManager().bind(passwordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD);
		getBindingManager().bind(authenticationDatabaseNameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE);
		
		getBindingManager().bind(x509CredentialSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__X509_CREDENTIAL);
		
		getBindingManager().bind(sSLFieldSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SSL);
		
		// The invalid-hostname checkbox is bound to INVALID_HOST_NAME; the key and trust store
		// paths and passwords follow.
		getBindingManager().bind(sslInvalidHostnameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__INVALID_HOST_NAME);
		getBindingManager().bind(keyStorePathSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE);
		getBindingManager().bind(keyStorePasswordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE_PASSWORD);
		getBindingManager().bind(trustStorePathSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE);
		getBindingManager().bind(trustStorePasswordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD);
		
		// Runs after all bind calls, so both tabs start out matching the widgets' current state.
		// Neither call writes to the model.
		plainURLAction(plainURL.getSelection());
		// A single-element selection prints as its item in brackets, for example "[None]". That is
		// why securityTabAction compares against bracketed strings.
		securityTabAction(credType.getSelection().toString(), x509Credential.getSelection(), sSLField.getSelection());
	}

	/**
	 * Builds a two-tab folder, fills the Configuration tab and then the Security tab, and places
	 * the test-connection button in the section composite below the folder. No rows are hidden
	 * here; initBindings does that later.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		CTabFolder ctabFolder = new CTabFolder(sectionComposite, SWT.TOP | SWT.BORDER);
		ctabFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// createTabItem returns the tab's content composite. Keeping it in configurationTab lets
		// configurationTabLayout relayout it after rows are shown or hidden.
		configurationTab = createTabItem(ctabFolder, "Configuration");
		ctabFolder.setSelectionForeground(sectionComposite.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		createConfigurationTab(configurationTab);

		securityTab = createTabItem(ctabFolder, "Security");
		ctabFolder.setSelectionForeground(securityTab.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		createSecurityTab(securityTab, formToolkit);
		
		// securityTab is assigned by this point, so the null guard in secrurityTabLayout passes
		// and the tab and folder are actually laid out.
		secrurityTabLayout();
		// Index 0 is the Configuration tab, because it was created first.
		ctabFolder.setSelection(0);
		
		// The helper receives this section, so it can reach the section's input when the user
		// tests the connection.
		MongoDBTestConnectionButtonHelp testConnectionButton = new MongoDBTestConnectionButtonHelp(this);
		testConnectionButton.createTestConnectionButton(sectionComposite);
		
	}

	/**
	 * Fixed header text for the section.
	 */
	protected String getSectionHeaderLabel() {
		return "MongoDBConnection Configuration";
	}

	/**
	 * The composite is a child of the folder itself and becomes the tab's page through setControl.
	 * The two-column GridLayout is shared by every row in the tab, so the hidden rows below must
	 * also be excluded from it for the remaining rows to close up.
	 */
	protected Composite createTabItem(CTabFolder ctabFolder, String title) {
		CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER);
		ctabItem.setText(title);

		Composite composite = new Composite(ctabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		ctabItem.setControl(composite);

		return composite;
	}

	/**
	 * Each row is built the same way: widget, label, then the binding wrapper around the widget.
	 * The plain-URL checkbox decides which rows stay visible.
	 */
	private void createConfigurationTab(Composite configurationTab) {
		// These GridData objects are used only by the filler row at the end of the tab, not by the
		// real settings.
		GridData sbfData = new GridData(GridData.FILL_HORIZONTAL);
		sbfData.verticalSpan = 20;
		GridData labelData = new GridData();
		labelData.verticalSpan = 20;
		
		plainURL = BWFieldFactory.getInstance().createCheckBox(configurationTab);
		plainURL.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_PLAINURL, false);
		plainURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, plainURL, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		plainURLSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Toggling plain-URL mode switches between the host/port-plus-options rows and a single
		// connection URL row.
		plainURL.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean isPlainURL = plainURL.getSelection();
				// Only a check writes to the model here. The connection URL is prefilled from the
				// current host, port and numeric settings; see getCombinationConnectionURL for a
				// worked example. Unchecking writes nothing here and only changes visibility.
				if (isPlainURL) {
					RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
						
						@Override
						protected void doExecute() {
							MongoDBConnection eObject = (MongoDBConnection) getInput();
							eObject.setConnectionURL(getCombinationConnectionURL(eObject.getHostPort(),
									eObject.getConnectTimeout(),eObject.getSocketTimeout(),
									eObject.getServerSelectTimeout(),eObject.getMaxWaitTime(),eObject.getMaxPoolSize()));
							// The plain-URL flag is set in the same command as the URL, so both
							// changes form one command on the stack.
							eObject.setPlainURL(isPlainURL);
						}
					};
					getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
				}
				// Runs for both check and uncheck, after the model write, so the rows shown always
				// follow the checkbox.
				plainURLAction(isPlainURL);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		srvRecord = BWFieldFactory.getInstance().createCheckBox(configurationTab);
		srvRecord.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		srvRecordLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_SRVRECORD, false);
		srvRecordLabel.setLayoutData(new GridData());
		srvRecordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, srvRecord, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		srvRecordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Every toggle writes the SRV flag straight to the model in its own command; visibility is
		// not affected.
		srvRecord.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean isSRVRecord = srvRecord.getSelection();
				RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
					
					@Override
					protected void doExecute() {
						MongoDBConnection eObject = (MongoDBConnection) getInput();
						eObject.setSRVRecord(isSRVRecord);
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// The host/port and connection-URL rows take turns: plainURLAction shows exactly one of
		// the two, depending on the plain-URL checkbox.
		hostPort = BWFieldFactory.getInstance().createTextBox(configurationTab);
		hostPort.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostPortLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_HOSTPORT, true);
		hostPortLabel.setLayoutData(new GridData());
		hostPortSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, hostPort,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		hostPortSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Editable only in plain-URL mode. It is filled from the other fields each time plain-URL
		// mode is switched on.
		connectionURL = BWFieldFactory.getInstance().createTextBox(configurationTab);
		connectionURL.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectionURLLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_CONNECTIONURL, true);
		connectionURLLabel.setLayoutData(new GridData());
		connectionURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, connectionURL,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		connectionURLSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		databaseName = BWFieldFactory.getInstance().createTextBox(configurationTab);
		databaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_DATABASENAME, true);
		databaseNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, databaseName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		databaseNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The five spinners below hold the integers that getCombinationConnectionURL turns into
		// URL query parameters. All of them are hidden in plain-URL mode.
		connectTimeout = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, SWT.BORDER);
		connectTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectTimeoutLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_CONNECTTIMEOUT, false);
		connectTimeoutLabel.setLayoutData(new GridData());
		connectTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, connectTimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		connectTimeoutSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		socketTimeout = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, SWT.BORDER);
		socketTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		socketTimeoutLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_SOCKETTIMEOUT, false);
		socketTimeoutLabel.setLayoutData(new GridData());
		socketTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, socketTimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		socketTimeoutSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		serverSelectTimeout = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, SWT.BORDER);
		serverSelectTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		serverSelectTimeoutLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_SERVERSELECTTIMEOUT, false);
		serverSelectTimeoutLabel.setLayoutData(new GridData());
		serverSelectTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, serverSelectTimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		serverSelectTimeoutSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The max-wait-time value is emitted as waitQueueTimeoutMS in the built URL.
		maxWaitTime = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, SWT.BORDER);
		maxWaitTime.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		maxWaitTimeLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_MAXWAITTIME, false);
		maxWaitTimeLabel.setLayoutData(new GridData());
		maxWaitTimeSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, maxWaitTime,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		maxWaitTimeSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		maxPoolSize = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, SWT.BORDER);
		maxPoolSize.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		maxPoolSizeLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				Messages.MONGODBCONNECTION_MAXPOOLSIZE, false);
		maxPoolSizeLabel.setLayoutData(new GridData());
		maxPoolSizeSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, maxPoolSize,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		maxPoolSizeSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Hidden filler row that reserves vertical space in the tab
		Text tempBox = BWFieldFactory.getInstance().createTextBox(configurationTab);
		tempBox.setLayoutData(sbfData);
		Label tempBoxLabel = BWFieldFactory.getInstance().createLabel(configurationTab,
				"", false);
		tempBoxLabel.setLayoutData(labelData);
		tempBoxLabel.setVisible(false);
		SRAttributeBindingField tempBoxSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab,
				tempBox, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		tempBoxSBF.setLayoutData(sbfData);
		tempBoxSBF.setVisible(false);
	}

	/**
	 * The credential combo, the SSL checkbox and the X.509 checkbox interact. Username, password
	 * and authentication database depend on the credential type, the store rows depend on SSL, and
	 * X.509 needs SSL on and credential type "None".
	 */
	private void createSecurityTab(Composite securityTab, FormToolkit formToolkit) {
		
		credTypeLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_CREDTYPE, true);
		credTypeLabel.setLayoutData(new GridData());
		// Unlike the other rows, the label here is created before its widget.
		credType = BWFieldFactory.getInstance().createComboViewer(securityTab);
		credType.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		credType.setContentProvider(new ArrayContentProvider());
		// These are the only five choices. The defaults derived in initBindings ("SHA Credential",
		// "Kerberos", "None") are all among them.
		credType.setInput(new String[] {"None", "CR Credential", "SHA Credential", "SHA256 Credential", "Kerberos"});
		credTypeSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, credType.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		credTypeSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Routes the new choice to the handler that shows its rows. The selection's string form
		// wraps the item in brackets, so the comparisons use "[Kerberos]" and "[None]".
		credType.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Kerberos shows only the username row. None hides all three credential rows.
				// Every other string, including the three password-based types, shows username,
				// password and authentication database. For example, choosing "SHA256 Credential"
				// calls crCredentialAction(true), which also hides X.509 and clears it in the
				// model.
				if (credType.getSelection().toString().equals("[Kerberos]")) {
					kerberosAction(true);
				} else if (!credType.getSelection().toString().equals("[None]")) {
					crCredentialAction(true);
				} else {
					crCredentialAction(false);
				}
				
			}
		});
		
		username = BWFieldFactory.getInstance().createTextBox(securityTab);
		username.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		usernameLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_USERNAME, true);
		usernameLabel.setLayoutData(new GridData());
		usernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, username, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		usernameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		password = BWFieldFactory.getInstance().createPasswordField(securityTab);
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		passwordLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_PASSWORD, true);
		passwordLabel.setLayoutData(new GridData());
		passwordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		passwordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		authenticationDatabaseName = BWFieldFactory.getInstance().createTextBox(securityTab);
		authenticationDatabaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		authenticationDatabaseLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_AUTHENTICATIONDATABASENAME, false);
		authenticationDatabaseLabel.setLayoutData(new GridData());
		authenticationDatabaseNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, authenticationDatabaseName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		authenticationDatabaseNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The SSL checkbox has no layout data of its own; only its wrapper is given a
		// horizontal-fill GridData.
		sSLField = BWFieldFactory.getInstance().createCheckBox(securityTab);
		BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_SSL, false);
		sSLFieldSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, sSLField, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		sSLFieldSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Switching SSL only changes visibility; the SSL flag itself reaches the model through the
		// sSLFieldSBF binding.
		sSLField.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean isSSL = sSLField.getSelection();
				sslAction(isSSL);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		keyStorePathLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_KEY_STORE_PATH, true);
		keyStorePathLabel.setLayoutData(new GridData());
		// Both store pickers offer the same three keystore file patterns.
		keyStorePath = new ResourcePickerField(securityTab, new String[] {"*.jks", "*.jceks", "*.p12"},
				Messages.MONGODBCONNECTION_KEY_STORE_PATH);
		keyStorePath.ignoreURISchema(true);
		keyStorePath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		keyStorePathSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, keyStorePath,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		keyStorePathSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		keyStorePasswordLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_KEY_STORE_PASSWORD, true);
		keyStorePasswordLabel.setLayoutData(new GridData());
		keyStorePassword = BWFieldFactory.getInstance().createPasswordField(securityTab);
		keyStorePassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		keyStorePasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, keyStorePassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		keyStorePasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		trustStorePathLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_TRUST_STORE_PATH, true);
		trustStorePathLabel.setLayoutData(new GridData());
		trustStorePath = new ResourcePickerField(securityTab, new String[] {"*.jks", "*.jceks", "*.p12"},
				Messages.MONGODBCONNECTION_TRUST_STORE_PATH);
		trustStorePath.ignoreURISchema(true);
		trustStorePath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		trustStorePathSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, trustStorePath,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		trustStorePathSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		trustStorePasswordLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_TRUST_STORE_PASSWORD, true);
		trustStorePasswordLabel.setLayoutData(new GridData());
		trustStorePassword = BWFieldFactory.getInstance().createPasswordField(securityTab);
		trustStorePassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		trustStorePasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, trustStorePassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		trustStorePasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Shown only while SSL is checked.
		sslInvalidHostname = BWFieldFactory.getInstance().createCheckBox(securityTab);
		sslInvalidHostname.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		invalidHostnameLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_SSL_INVALID_HOSTNAME, false);
		invalidHostnameLabel.setLayoutData(new GridData());
		sslInvalidHostnameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, sslInvalidHostname, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		sslInvalidHostnameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		

		// Created last. It is shown only when SSL is checked and the credential type is "None";
		// sslAction, securityTabAction and x509Action all apply this rule.
		x509Credential = BWFieldFactory.getInstance().createCheckBox(securityTab);
		x509Credential.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		x509CredentialLabel = BWFieldFactory.getInstance().createLabel(securityTab,
				Messages.MONGODBCONNECTION_X509CREDENTIAL, false);
		x509CredentialLabel.setLayoutData(new GridData());
		x509CredentialSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, x509Credential, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		x509CredentialSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		

	}

	/**
	 * Passing true makes the X.509 row follow the SSL checkbox. Passing false hides the row and
	 * also sets X509Credential to false in a command, so a hidden X.509 option does not stay
	 * enabled on the model.
	 */
	private void x509Action(boolean x509Supported) {
		if (x509Supported) {
			boolean isSSL = sSLField.getSelection();
			setVisible(x509CredentialLabel, isSSL);
			setVisible(x509CredentialSBF, isSSL);
		} else {
			setVisible(x509CredentialLabel, false);
			setVisible(x509CredentialSBF, false);
			RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
				
				@Override
				protected void doExecute() {
					MongoDBConnection eObject = (MongoDBConnection) getInput();
					eObject.setX509Credential(false);
				}
			};
			getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
		}
		
	}
	
	/**
	 * Called once from initBindings to bring the Security tab in line with the current combo,
	 * X.509 and SSL state. It applies the same show and hide rules as the listeners but never
	 * writes to the model, unlike x509Action(false). The isX509 argument is not read.
	 */
	private void securityTabAction(String credentialAuth, boolean isX509, boolean isSSL) {
		// The three password-based types show username, password and authentication database
		// together.
		if (credentialAuth.equals("[SHA Credential]") || credentialAuth.equals("[CR Credential]") || credentialAuth.equals("[SHA256 Credential]")) {
			usernameSBF.setVisible(true);
			((GridData) usernameSBF.getLayoutData()).exclude = false;
			usernameLabel.setVisible(true);
			((GridData) usernameLabel.getLayoutData()).exclude = false;
			passwordSBF.setVisible(true);
			((GridData) passwordSBF.getLayoutData()).exclude = false;
			passwordLabel.setVisible(true);
			((GridData) passwordLabel.getLayoutData()).exclude = false;
			authenticationDatabaseNameSBF.setVisible(true);
			((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = false;
			authenticationDatabaseLabel.setVisible(true);
			((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = false;
		} else if (credentialAuth.equals("[Kerberos]")) {
			usernameSBF.setVisible(true);
			((GridData) usernameSBF.getLayoutData()).exclude = false;
			usernameLabel.setVisible(true);
			((GridData) usernameLabel.getLayoutData()).exclude = false;
			passwordSBF.setVisible(false);
			((GridData) passwordSBF.getLayoutData()).exclude = true;
			passwordLabel.setVisible(false);
			((GridData) passwordLabel.getLayoutData()).exclude = true;
			authenticationDatabaseNameSBF.setVisible(false);
			((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = true;
			authenticationDatabaseLabel.setVisible(false);
			((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = true;
		} else {

			usernameSBF.setVisible(false);
			((GridData) usernameSBF.getLayoutData()).exclude = true;
			usernameLabel.setVisible(false);
			((GridData) usernameLabel.getLayoutData()).exclude = true;
			passwordSBF.setVisible(false);
			((GridData) passwordSBF.getLayoutData()).exclude = true;
			passwordLabel.setVisible(false);
			((GridData) passwordLabel.getLayoutData()).exclude = true;
			authenticationDatabaseNameSBF.setVisible(false);
			((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = true;
			authenticationDatabaseLabel.setVisible(false);
			((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = true;

		}
		setVisible(keyStorePathLabel, isSSL);
		setVisible(keyStorePathSBF, isSSL);
		setVisible(keyStorePasswordLabel, isSSL);
		setVisible(keyStorePasswordSBF, isSSL);
		setVisible(trustStorePathLabel, isSSL);
		setVisible(trustStorePathSBF, isSSL);
		setVisible(trustStorePasswordLabel, isSSL);
		setVisible(trustStorePasswordSBF, isSSL);
		// X.509 is offered only when the credential type is exactly "[None]". Even then it appears
		// only when isSSL is true, so a password-based type or Kerberos always hides it.
		if (credentialAuth.equals("[None]")) {
			setVisible(x509CredentialLabel, isSSL);
			setVisible(x509CredentialSBF, isSSL);
		} else {
			setVisible(x509CredentialLabel, false);
			setVisible(x509CredentialSBF, false);
		}
		
		// The invalid-hostname row follows SSL regardless of the credential type.
		setVisible(sslInvalidHostnameSBF, isSSL);
		setVisible(invalidHostnameLabel, isSSL);

		// Rows whose exclude flag changed need a new layout before the tab closes the gaps left by
		// hidden rows.
		secrurityTabLayout();
	}

	/**
	 * The listener passes true for any type other than Kerberos and None, and false for None. True
	 * shows the three credential rows and clears X.509. False hides them and lets X.509 follow the
	 * SSL checkbox.
	 */
	private void crCredentialAction(boolean isCRCredential) {
		usernameSBF.setVisible(isCRCredential);
		((GridData) usernameSBF.getLayoutData()).exclude = !isCRCredential;
		usernameLabel.setVisible(isCRCredential);
		((GridData) usernameLabel.getLayoutData()).exclude = !isCRCredential;
		passwordSBF.setVisible(isCRCredential);
		((GridData) passwordSBF.getLayoutData()).exclude = !isCRCredential;
		passwordLabel.setVisible(isCRCredential);
		((GridData) passwordLabel.getLayoutData()).exclude = !isCRCredential;
		authenticationDatabaseNameSBF.setVisible(isCRCredential);
		((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = !isCRCredential;
		authenticationDatabaseLabel.setVisible(isCRCredential);
		((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = !isCRCredential;
		// X.509 and password-based credentials exclude each other. Showing credentials goes
		// through x509Action(false), which also writes false to the model.
		if (isCRCredential) {
			x509Action(false);	
		} else {
			x509Action(true);
		}
		secrurityTabLayout();
	}
	
	/**
	 * Only ever called with true. The username row follows the argument, while password and
	 * authentication database are hidden and X.509 is cleared in the model in every case.
	 */
	private void kerberosAction(boolean isKerberos) {
		usernameSBF.setVisible(isKerberos);
		((GridData) usernameSBF.getLayoutData()).exclude = !isKerberos;
		usernameLabel.setVisible(isKerberos);
		((GridData) usernameLabel.getLayoutData()).exclude = !isKerberos;
		passwordSBF.setVisible(false);
		((GridData) passwordSBF.getLayoutData()).exclude = true;
		passwordLabel.setVisible(false);
		((GridData) passwordLabel.getLayoutData()).exclude = true;
		authenticationDatabaseNameSBF.setVisible(false);
		((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = true;
		authenticationDatabaseLabel.setVisible(false);
		((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = true;
		x509Action(false);
		secrurityTabLayout();
	}
	
	/**
	 * Shows or hides the four store rows and the invalid-hostname row together. The X.509 row
	 * needs both SSL and credential type "None", so turning SSL on with, say, "Kerberos" selected
	 * still leaves X.509 hidden.
	 */
	private void sslAction(boolean isSSL) {
		setVisible(keyStorePathLabel, isSSL);
		setVisible(keyStorePathSBF, isSSL);
		setVisible(keyStorePasswordLabel, isSSL);
		setVisible(keyStorePasswordSBF, isSSL);
		setVisible(trustStorePathLabel, isSSL);
		setVisible(trustStorePathSBF, isSSL);
		setVisible(trustStorePasswordLabel, isSSL);
		setVisible(trustStorePasswordSBF, isSSL);
		// Unlike x509Action(false), hiding X.509 here does not write to the model.
		if (isSSL && credType.getSelection().toString().equals("[None]")) {
			setVisible(x509CredentialLabel, isSSL);
			setVisible(x509CredentialSBF, isSSL);
		} else {
			setVisible(x509CredentialLabel, false);
			setVisible(x509CredentialSBF, false);
		}
		
		setVisible(sslInvalidHostnameSBF, isSSL);
		setVisible(invalidHostnameLabel, isSSL);
		secrurityTabLayout();
	}

	/**
	 * Plain-URL mode shows only the connection URL row. Otherwise it shows host/port, the five
	 * numeric settings and the SRV checkbox, and hides the URL row. Every toggled control gets
	 * both setVisible and exclude, so the hidden rows give up their grid space.
	 */
	private void plainURLAction(boolean isPlainURL) {
		hostPortSBF.setVisible(!isPlainURL);
		((GridData) hostPortSBF.getLayoutData()).exclude = isPlainURL;
		hostPortLabel.setVisible(!isPlainURL);
		((GridData) hostPortLabel.getLayoutData()).exclude = isPlainURL;
		connectionURLSBF.setVisible(isPlainURL);
		((GridData) connectionURLSBF.getLayoutData()).exclude = !isPlainURL;
		connectionURLLabel.setVisible(isPlainURL);
		((GridData) connectionURLLabel.getLayoutData()).exclude = !isPlainURL;
		connectTimeoutSBF.setVisible(!isPlainURL);
		((GridData) connectTimeoutSBF.getLayoutData()).exclude = isPlainURL;
		connectTimeoutLabel.setVisible(!isPlainURL);
		((GridData) connectTimeoutLabel.getLayoutData()).exclude = isPlainURL;
		socketTimeoutSBF.setVisible(!isPlainURL);
		((GridData) socketTimeoutSBF.getLayoutData()).exclude = isPlainURL;
		socketTimeoutLabel.setVisible(!isPlainURL);
		((GridData) socketTimeoutLabel.getLayoutData()).exclude = isPlainURL;
		serverSelectTimeoutSBF.setVisible(!isPlainURL);
		((GridData) serverSelectTimeoutSBF.getLayoutData()).exclude = isPlainURL;
		serverSelectTimeoutLabel.setVisible(!isPlainURL);
		((GridData) serverSelectTimeoutLabel.getLayoutData()).exclude = isPlainURL;
		maxWaitTimeSBF.setVisible(!isPlainURL);
		((GridData) maxWaitTimeSBF.getLayoutData()).exclude = isPlainURL;
		maxWaitTimeLabel.setVisible(!isPlainURL);
		((GridData) maxWaitTimeLabel.getLayoutData()).exclude = isPlainURL;
		maxPoolSizeSBF.setVisible(!isPlainURL);
		((GridData) maxPoolSizeSBF.getLayoutData()).exclude = isPlainURL;
		maxPoolSizeLabel.setVisible(!isPlainURL);
		((GridData) maxPoolSizeLabel.getLayoutData()).exclude = isPlainURL;
		// The SRV checkbox belongs to the host/port form and is hidden along with it.
		srvRecordSBF.setVisible(!isPlainURL);
		((GridData) srvRecordSBF.getLayoutData()).exclude = isPlainURL;
		srvRecordLabel.setVisible(!isPlainURL);
		((GridData) srvRecordLabel.getLayoutData()).exclude = isPlainURL;

		// Only the Configuration tab is laid out again; the Security tab is not affected.
		configurationTabLayout();
	}

	public String getCombinationConnectionURL(String hostPort, int connectTimeout, int socketTimeout,
			int serverSelectTimeout, int waitQueue, int maxPool) {
		return new StringBuilder("mongodb://").append(hostPort).append("/?").
				append("connectTimeoutMS=").append(connectTimeout)
				.append("&socketTimeoutMS=").append(socketTimeout)
				.append("&serverSelectionTimeoutMS=").append(serverSelectTimeout)
				.append("&waitQueueTimeoutMS=").append(waitQueue)
				.append("&maxPoolSize=").append(maxPool)
				.toString();
	}

	/**
	 * Lays out the tab and then its parent folder, because showing or hiding rows changes the
	 * tab's preferred height. The guard makes calls before createChildControl, or after disposal,
	 * do nothing.
	 */
	private void secrurityTabLayout() {
		if (securityTab != null && !securityTab.isDisposed()) {
			
			securityTab.layout();
			securityTab.getParent().layout();
		}
	}

	/**
	 * Same guard as the Security tab, but only the tab itself is laid out.
	 */
	private void configurationTabLayout() {
		if (configurationTab != null && !configurationTab.isDisposed()) {
			configurationTab.layout();
		}
	}

	/**
	 * Null controls are skipped. A non-null control must already carry GridData layout data: the
	 * cast fails on any other type and on null. Setting exclude to the opposite of visible stops a
	 * hidden control from taking up grid space.
	 */
	private void setVisible(Control control, boolean visible) {
		if (control != null) {
			control.setVisible(visible);

			((GridData) control.getLayoutData()).exclude = !visible;
		}
	}
}

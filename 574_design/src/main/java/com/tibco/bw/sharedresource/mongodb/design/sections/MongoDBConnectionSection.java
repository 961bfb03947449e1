package com.tibco.bw.sharedresource.mongodb.design.sections;

import com.tibco.bw.core.design.common.field.SRAttributeBindingMCPFieldControl;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboTreeField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mongodb.design.utils.MongoDBUtils;
import com.tibco.bw.sharedresource.mongodb.model.helper.Messages;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;

import org.eclipse.emf.common.util.EList;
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
 * This class is the Shared resource section for MongoDBConnection
 */
public class MongoDBConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * Binding wrapper around the plainURL checkbox; createConfigurationTab digs its
	 * module-property picker out of it.
	 */
	private SRAttributeBindingField plainURLSBF;
	/**
	 * Checkbox that chooses between a single connection URL and the separate host/port and option
	 * fields; plainURLAction swaps the two groups from its state.
	 */
	private Button plainURL;

	/**
	 * Wrapper for the SRV record checkbox, hidden with its label whenever plain URL is on.
	 */
	private SRAttributeBindingField srvRecordSBF;
	private Button srvRecord;
	private Label srvRecordLabel;

	private SRAttributeBindingField hostPortSBF;
	private Text hostPort;
	private Label hostPortLabel;

	/**
	 * Connection URL text, shown only in plain URL mode and filled by
	 * resolveModulePropertyForPlainURL.
	 */
	private SRAttributeBindingField connectionURLSBF;
	private Text connectionURL;
	private Label connectionURLLabel;

	/**
	 * Database name wrapper; plainURLAction never touches it, so it stays visible in both modes.
	 */
	private SRAttributeBindingField databaseNameSBF;
	private Text databaseName;

	/**
	 * Connect timeout spinner; its value becomes connectTimeoutMS in the built URL.
	 */
	private SRAttributeBindingField connectTimeoutSBF;
	private Spinner connectTimeout;
	private Label connectTimeoutLabel;

	/**
	 * Socket timeout spinner; its value becomes socketTimeoutMS in the built URL.
	 */
	private SRAttributeBindingField socketTimeoutSBF;
	private Spinner socketTimeout;
	private Label socketTimeoutLabel;

	/**
	 * Server select timeout spinner; its value becomes serverSelectionTimeoutMS, and initBindings
	 * replaces a model value of 0 with 30000.
	 */
	private SRAttributeBindingField serverSelectTimeoutSBF;
	private Spinner serverSelectTimeout;
	private Label serverSelectTimeoutLabel;

	/**
	 * Max wait time spinner; its value is passed as waitQueue and written as waitQueueTimeoutMS in
	 * the built URL.
	 */
	private SRAttributeBindingField maxWaitTimeSBF;
	private Spinner maxWaitTime;
	private Label maxWaitTimeLabel;

	/**
	 * Max pool size spinner; its value becomes maxPoolSize in the built URL.
	 */
	private SRAttributeBindingField maxPoolSizeSBF;
	private Spinner maxPoolSize;
	private Label maxPoolSizeLabel;

	// Credential Type - Default - None
	private SRAttributeBindingField credTypeSBF;
	/**
	 * Combo of the six credential names; the code compares its selection's toString() with
	 * bracketed names such as "[Kerberos]".
	 */
	private CustomComboViewer credType;
	private Label credTypeLabel;

	/**
	 * Username row, shown for every credential type except None.
	 */
	private SRAttributeBindingField usernameSBF;
	private Text username;
	private Label usernameLabel;

	/**
	 * Password row, shown for CR, SHA, SHA256 and LDAP Plain, hidden for Kerberos and None.
	 */
	private SRAttributeBindingField passwordSBF;
	private PasswordField password;
	private Label passwordLabel;

	/**
	 * Authentication database row, shown only for CR, SHA and SHA256 credentials.
	 */
	private Label authenticationDatabaseLabel;
	private SRAttributeBindingField authenticationDatabaseNameSBF;
	private Text authenticationDatabaseName;

	/**
	 * X509 credential checkbox, shown only while SSL is on and the credential type is None.
	 */
	private SRAttributeBindingField x509CredentialSBF;
	private Button x509Credential;
	private Label x509CredentialLabel;

	/**
	 * SSL checkbox; its state decides whether the key store, trust store, invalid hostname and
	 * x509 rows are shown.
	 */
	private Button sSLField;
	private SRAttributeBindingField sSLFieldSBF;

	/**
	 * Invalid hostname checkbox and label, visible only while SSL is selected.
	 */
	private Label invalidHostnameLabel;
	private Button sslInvalidHostname;
	private SRAttributeBindingField sslInvalidHostnameSBF;

	/**
	 * Key store path picker and label, shown only with SSL.
	 */
	private Label keyStorePathLabel;
	private ResourcePickerField keyStorePath;
	private SRAttributeBindingField keyStorePathSBF;

	/**
	 * Key store password row, shown only with SSL.
	 */
	private Label keyStorePasswordLabel;
	private PasswordField keyStorePassword;
	private SRAttributeBindingField keyStorePasswordSBF;

	/**
	 * Trust store path picker and label, shown only with SSL.
	 */
	private Label trustStorePathLabel;
	private ResourcePickerField trustStorePath;
	private SRAttributeBindingField trustStorePathSBF;

	/**
	 * Trust store password row, shown only with SSL.
	 */
	private Label trustStorePasswordLabel;
	private PasswordField trustStorePassword;
	private SRAttributeBindingField trustStorePasswordSBF;

	// Variable for Tab Folder layout setting - Start
	private Composite securityTab;
	/**
	 * Composite of the Configuration tab, kept so configurationTabLayout can relayout it; it stays
	 * null until createChildControl runs.
	 */
	private Composite configurationTab;
	// Variable for Tab Folder layout setting - End

	// For resolve module property - Start
	private SRAttributeBindingMCPFieldControl plainURLSBMCPFC;
	/**
	 * Module-property picker found inside plainURLSBF; choosing an entry resolves the plain URL
	 * flag and refreshes the Configuration tab.
	 */
	private CustomComboTreeField palinURLModuleProperty;

	/**
	 * Module-property control and picker of the SSL wrapper; choosing an entry resolves the SSL
	 * flag, stores it and updates the SSL rows.
	 */
	private SRAttributeBindingMCPFieldControl sSLFieldSBMCPFC;
	private CustomComboTreeField sSLFieldModuleProperty;

	/**
	 * Module-property control and picker of the credential type wrapper; choosing an entry
	 * resolves the type, stores its canonical name and updates the credential rows.
	 */
	private SRAttributeBindingMCPFieldControl credTypeSBMCPFC;
	private CustomComboTreeField credTypeModuleProperty;
	// For resolve module property - End

	/**
	 * Binds the fields to the model and initializes the visibility of the fields.
	 */
	@Override
	protected void initBindings() {

		// Defaults are written through a RecordingCommand because an EMF transactional editing
		// domain accepts model changes only inside a write transaction, and the command stack
		// records them for undo.
		final RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				// The section input is the MongoDBConnection being edited; the same object is
				// bound below.
				final MongoDBConnection eObject = (MongoDBConnection) getInput();
				// Default Credential Type when none is set:
				// Username and Password both present - SHA Credential
				// Only Username present - Kerberos
				// Otherwise - None
				if (eObject.getCredentialType() == null || eObject.getCredentialType().trim().isEmpty()) {
					// Example: username "admin" with a password gives "SHA Credential", while
					// "admin" with an empty password gives "Kerberos". The branch runs only when
					// the stored type is null or blank, so a type the user chose is never
					// replaced.
					if (!MongoDBUtils.checkEmpty(eObject.getUsername()) && !MongoDBUtils.checkEmpty(eObject.getPassword())) {
						eObject.setCredentialType("SHA Credential");
					} else if (!MongoDBUtils.checkEmpty(eObject.getUsername()) && MongoDBUtils.checkEmpty(eObject.getPassword())) {
						eObject.setCredentialType("Kerberos");
					} else {
						eObject.setCredentialType("None");
					}
					// The activity report is updated only in this branch, after the credential
					// type has been filled in.
					ModelHelper.INSTANCE.updateActivityReport(eObject);
				}
				// if serverSelectTimeout returns 0, set the default value to 30000 ms
				if (eObject.getServerSelectTimeout() == 0) {
					// This runs before the bind calls below, so the spinner starts at 30000
					// instead of 0.
					eObject.setServerSelectTimeout(30000);
				}
			}
		};
		// The defaults are executed before the bindings, so every widget shows the adjusted values
		// when it is bound.
		getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);

		// Each call ties one wrapper to one attribute of the input. The wrappers are created in
		// createChildControl, so that method has to have run first, and the last two calls read
		// live widget selections for the first visibility.
		getBindingManager().bind(plainURLSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__PLAIN_URL);
		getBindingManager().bind(srvRecordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SRV_RECORD);
		getBindingManager().bind(hostPortSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT);
		getBindingManager().bind(connectionURLSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECTION_URL);
		getBindingManager().bind(databaseNameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME);
		getBindingManager().bind(connectTimeoutSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT);
		getBindingManager().bind(socketTimeoutSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT);
		getBindingManager().bind(serverSelectTimeoutSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT);
		getBindingManager().bind(maxWaitTimeSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME);
		getBindingManager().bind(maxPoolSizeSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE);
		getBindingManager().bind(credTypeSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__CREDENTIAL_TYPE);
		getBindingManager().bind(usernameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME);
		getBindingManager().bind(passwordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD);
		getBindingManager().bind(authenticationDatabaseNameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE);
		getBindingManager().bind(x509CredentialSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__X509_CREDENTIAL);
		getBindingManager().bind(sSLFieldSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__SSL);
		getBindingManager().bind(sslInvalidHostnameSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__INVALID_HOST_NAME);
		getBindingManager().bind(keyStorePathSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE);
		getBindingManager().bind(keyStorePasswordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE_PASSWORD);
		getBindingManager().bind(trustStorePathSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE);
		getBindingManager().bind(trustStorePasswordSBF, getInput(), MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD);
		// Show or hide the fields according to the current configuration
		plainURLAction(plainURL.getSelection());
		// Credential Type, X509 Credential and Enable SSL
		securityTabAction(credType.getSelection().toString(), x509Credential.getSelection(), sSLField.getSelection());
	}

	/**
	 * Create all the custom tabs for the MongoDBConnection configuration page
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		// A bordered tab folder with tabs on top that fills the section width and holds both tabs.
		final CTabFolder ctabFolder = new CTabFolder(sectionComposite, SWT.TOP | SWT.BORDER);
		ctabFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The Configuration tab is created first, so it gets index 0, which setSelection(0) opens
		// below.
		configurationTab = createTabItem(ctabFolder, "Configuration");
		ctabFolder.setSelectionForeground(sectionComposite.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		createConfigurationTab(configurationTab);

		// The Security tab is created second and filled together with its listeners by
		// createSecurityTab.
		securityTab = createTabItem(ctabFolder, "Security");
		ctabFolder.setSelectionForeground(securityTab.getDisplay().getSystemColor(SWT.COLOR_BLUE));
		createSecurityTab(securityTab, formToolkit);
		// Relayouts the Security tab once it is built; initBindings later hides rows and relayouts
		// again.
		secrurityTabLayout();
		// Opens the Configuration tab when the page first shows.
		ctabFolder.setSelection(0);

		// The test connection helper is given this section and places its button in
		// sectionComposite, below the tab folder.
		final MongoDBTestConnectionButtonHelp testConnectionButton = new MongoDBTestConnectionButtonHelp(this);
		testConnectionButton.createTestConnectionButton(sectionComposite);

	}

	/*
	 * Connection Configuration Section Header Label
	 */
	@Override
	protected String getSectionHeaderLabel() {
		// Text shown as the section header.
		return "MongoDBConnection Configuration";
	}

	/**
	 * Creates a tab item with a two column composite as its control.
	 * 
	 * @param ctabFolder
	 * @param title
	 * @return the composite of the tab item
	 */
	protected Composite createTabItem(CTabFolder ctabFolder, String title) {
		// The tab item holds only the title; its content is the composite built below.
		final CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER);
		// Set the title of the tab
		ctabItem.setText(title);

		// Composite control for the tab item
		final Composite composite = new Composite(ctabFolder, SWT.NULL);
		// Control layout is 2 columns
		composite.setLayout(new GridLayout(2, false));

		// SWT requires a tab item's control to be a child of the folder, which is why the
		// composite is created on ctabFolder rather than on the item.
		ctabItem.setControl(composite);

		// Callers add their label, widget and wrapper rows to this composite's two-column grid.
		return composite;
	}

	/**
	 * TabFolder Named <b>Configuration</b>
	 * 
	 * @param configurationTab
	 */
	private void createConfigurationTab(final Composite configurationTab) {
		// Holds the section for the anonymous listeners below, where this would refer to the
		// listener object.
		final MongoDBConnectionSection mongoDBConnectionSection = this;
		// Variables for Empty TextField
		final GridData sbfData = new GridData(GridData.FILL_HORIZONTAL);
		// Layout data for the filler widgets at the end of the tab; each spans 20 grid rows.
		sbfData.verticalSpan = 20;
		final GridData labelData = new GridData();
		labelData.verticalSpan = 20;

		// plainURL
		plainURL = BWFieldFactory.getInstance().createCheckBox(configurationTab);
		plainURL.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_PLAINURL, false);
		plainURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, plainURL, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		plainURLSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Plain URL ResolveModuleProperty - Start
		plainURLSBMCPFC = (SRAttributeBindingMCPFieldControl) plainURLSBF.getControls().stream().filter(n -> n.getClass().getName().contains("SRAttributeBindingMCPFieldControl")).findFirst().get();
		final Control plainURLSBMCPFCctrlLst[] = plainURLSBMCPFC.getChildren();
		// Scans the children for the picker; when several match, the last one is kept, and if none
		// matches the field stays null and addSelectionListener below throws a
		// NullPointerException.
		for (final Control ctrl : plainURLSBMCPFCctrlLst) {
			if (ctrl.getClass().getName().contains("CustomComboTreeField")) {
				palinURLModuleProperty = (CustomComboTreeField) ctrl;
			}
		}

		palinURLModuleProperty.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Reads the configuration of the named resource, not getInput(), and casts it to
				// the implementation class.
				final MongoDBConnection mongoDBConnection = (MongoDBConnectionImpl) mongoDBConnectionSection.getNamedResource().getConfiguration();
				boolean isPlainURL;
				try {
					// Resolves the flag from its current value as the text "true" or "false", the
					// model and the attribute name. parseBoolean gives true only for "true" in any
					// letter case, so any other result counts as false.
					isPlainURL = Boolean.parseBoolean(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.isPlainURL()), mongoDBConnection,
							MongodbPackage.Literals.MONGO_DB_CONNECTION__PLAIN_URL.getName()));
					if (isPlainURL == true) {
						// The URL is rebuilt only for a resolved true; a false only switches the
						// rows back to the separate fields.
						resolveModulePropertyForPlainURL(mongoDBConnection, isPlainURL);
					}
					plainURLAction(isPlainURL);
				} catch (final AXSecurityException e1) {
					// When resolution fails the stack trace is printed and the rows are left as
					// they were.
					e1.printStackTrace();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		// Plain URL ResolveModuleProperty - End
		plainURL.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// A direct click: turning it on rebuilds the URL and stores plainURL through
				// resolveModulePropertyForPlainURL; turning it off only changes visibility here.
				final boolean isPlainURL = plainURL.getSelection();
				final MongoDBConnection mongoDBConnection = (MongoDBConnectionImpl) mongoDBConnectionSection.getNamedResource().getConfiguration();
				// Resolve Module Property for connection url
				if (isPlainURL) {
					resolveModulePropertyForPlainURL(mongoDBConnection, isPlainURL);
				}
				plainURLAction(isPlainURL);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		// srvRecord
		srvRecord = BWFieldFactory.getInstance().createCheckBox(configurationTab);
		srvRecord.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		srvRecordLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_SRVRECORD, false);
		srvRecordLabel.setLayoutData(new GridData());
		srvRecordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, srvRecord, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		srvRecordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		srvRecord.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The new checkbox state is written to the model in its own command, alongside the
				// binding set in initBindings.
				final boolean isSRVRecord = srvRecord.getSelection();
				final RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
					@Override
					protected void doExecute() {
						final MongoDBConnection eObject = (MongoDBConnection) getInput();
						// getInput() inside doExecute refers to the enclosing section's method,
						// because RecordingCommand has no getInput.
						eObject.setSRVRecord(isSRVRecord);
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		// hostPort
		hostPort = BWFieldFactory.getInstance().createTextBox(configurationTab);
		hostPort.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostPortLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_HOSTPORT, true);
		hostPortLabel.setLayoutData(new GridData());
		hostPortSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, hostPort, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		hostPortSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// connectionURL
		connectionURL = BWFieldFactory.getInstance().createTextBox(configurationTab);
		connectionURL.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectionURLLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_CONNECTIONURL, true);
		connectionURLLabel.setLayoutData(new GridData());
		connectionURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, connectionURL, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		connectionURLSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// databaseName
		databaseName = BWFieldFactory.getInstance().createTextBox(configurationTab);
		databaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_DATABASENAME, true);
		databaseNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, databaseName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		databaseNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// connectTimeout
		connectTimeout = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, 2048);
		connectTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		connectTimeoutLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_CONNECTTIMEOUT, false);
		connectTimeoutLabel.setLayoutData(new GridData());
		connectTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, connectTimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		connectTimeoutSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// socketTimeout
		socketTimeout = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, 2048);
		socketTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		socketTimeoutLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_SOCKETTIMEOUT, false);
		socketTimeoutLabel.setLayoutData(new GridData());
		socketTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, socketTimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		socketTimeoutSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// serverSelectTimeout
		serverSelectTimeout = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, 2048);
		serverSelectTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		serverSelectTimeoutLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_SERVERSELECTTIMEOUT, false);
		serverSelectTimeoutLabel.setLayoutData(new GridData());
		serverSelectTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, serverSelectTimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		serverSelectTimeoutSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// maxWaitTime
		maxWaitTime = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, 2048);
		maxWaitTime.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		maxWaitTimeLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_MAXWAITTIME, false);
		maxWaitTimeLabel.setLayoutData(new GridData());
		maxWaitTimeSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, maxWaitTime, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		maxWaitTimeSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// maxPoolSize
		maxPoolSize = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, 2048);
		maxPoolSize.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		maxPoolSizeLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.MONGODBCONNECTION_MAXPOOLSIZE, false);
		maxPoolSizeLabel.setLayoutData(new GridData());
		maxPoolSizeSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, maxPoolSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		maxPoolSizeSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Hidden filler fields at the end of the tab
		// Empty BWFieldFactory TextField
		final Text tempBox = BWFieldFactory.getInstance().createTextBox(configurationTab);

		// The text box and its wrapper share one GridData, so both span the same 20 rows.
		tempBox.setLayoutData(sbfData);
		// Empty BWFieldFactory Label
		final Label tempBoxLabel = BWFieldFactory.getInstance().createLabel(configurationTab, "", false);
		tempBoxLabel.setLayoutData(labelData);
		// The filler label is hidden at once; it is never bound and only takes up layout space.
		tempBoxLabel.setVisible(false);
		// Empty BWFieldFactory SBF Field
		final SRAttributeBindingField tempBoxSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, tempBox,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		tempBoxSBF.setLayoutData(sbfData);
		// The filler wrapper is hidden and not excluded, so it keeps its 20 rows in the grid.
		tempBoxSBF.setVisible(false);

	}

	/**
	 * TabFolder Named <b>Security</b>
	 * 
	 * @param securityTab
	 * @param formToolkit
	 */
	private void createSecurityTab(final Composite securityTab,final FormToolkit formToolkit) {
		// Holds the section for the anonymous listeners below.
		final MongoDBConnectionSection mongoDBConnectionSection = this;
		// credType
		credTypeLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_CREDTYPE, true);
		credTypeLabel.setLayoutData(new GridData());
		credType = BWFieldFactory.getInstance().createComboViewer(securityTab);
		credType.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		credType.setContentProvider(new ArrayContentProvider());
		// These six names must match the strings that initBindings writes as defaults and that the
		// listeners and securityTabAction compare against.
		credType.setInput(new String[] { "None", "CR Credential", "SHA Credential", "SHA256 Credential", "Kerberos", "LDAP Plain" });
		// The wrapper is built around the combo's SWT control, not the viewer, and is typed as a
		// string.
		credTypeSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, credType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
		credTypeSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Credential Type ResolveModuleProperty - Start
		credTypeSBMCPFC = (SRAttributeBindingMCPFieldControl) credTypeSBF.getControls().stream().filter(n -> n.getClass().getName().contains("SRAttributeBindingMCPFieldControl"))
				.findFirst().get();
		final Control credTypeSBMCPFCctrlLst[] = credTypeSBMCPFC.getChildren();
		for (final Control ctrl : credTypeSBMCPFCctrlLst) {
			if (ctrl.getClass().getName().contains("CustomComboTreeField")) {
				credTypeModuleProperty = (CustomComboTreeField) ctrl;
			}
		}

		credTypeModuleProperty.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The value is resolved from the named resource's configuration, while the result
				// is written to getInput().
				final MongoDBConnection mongoDBConnection = (MongoDBConnectionImpl) mongoDBConnectionSection.getNamedResource().getConfiguration();
				// Record Command
				final RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
					@Override
					protected void doExecute() {
						try {
							// Resolves the stored credential type through the module property for
							// the credential type attribute.
							final String credentialType = ConnectingMongoDB.resolveModuleProperty(mongoDBConnection.getCredentialType(), mongoDBConnection,
									MongodbPackage.Literals.MONGO_DB_CONNECTION__CREDENTIAL_TYPE.getName());
							final MongoDBConnection eObject = (MongoDBConnection) getInput();
							// A null result is treated as None, which stores "None" and hides the
							// username, password and authentication database rows.
							if (credentialType != null) {
								// Matching ignores case and the canonical name is stored, so a
								// resolved "sha credential" becomes "SHA Credential" and calls
								// crCredentialAction(true); any unknown text falls to None.
								final boolean isShaCredential = credentialType.equalsIgnoreCase("SHA Credential");
								final boolean isCrCredential = credentialType.equalsIgnoreCase("CR Credential");
								final boolean isKerberos = credentialType.equalsIgnoreCase("Kerberos");
								final boolean isSha256Credential = credentialType.equalsIgnoreCase("SHA256 Credential");
								final boolean isLDAPPlainCredential = credentialType.equalsIgnoreCase("LDAP Plain");
								if (isKerberos) {
									eObject.setCredentialType("Kerberos");
									// The visibility helpers run inside doExecute, so the x509
									// reset in x509Action runs as a nested command while this one
									// is executing.
									kerberosAction(true);
								} else if (isLDAPPlainCredential) {
									eObject.setCredentialType("LDAP Plain");
									ldapPLAINAction(true);
								} else if (isShaCredential) {
									eObject.setCredentialType("SHA Credential");
									crCredentialAction(true);
								} else if (isCrCredential) {
									eObject.setCredentialType("CR Credential");
									crCredentialAction(true);
								} else if (isSha256Credential) {
									eObject.setCredentialType("SHA256 Credential");
									crCredentialAction(true);
								} else {
									eObject.setCredentialType("None");
									crCredentialAction(false);
								}
							} else {
								eObject.setCredentialType("None");
								crCredentialAction(false);
							}
						} catch (final AXSecurityException e) {
							// On failure the stack trace is printed and neither the model nor the
							// rows change.
							e.printStackTrace();
						}
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		// Credential Type ResolveModuleProperty - End
		credType.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// The selection's toString() is the chosen name in brackets; picking "LDAP Plain",
				// for example, gives "[LDAP Plain]".
				if (credType.getSelection().toString().equals("[Kerberos]")) {
					kerberosAction(true);
				} else if (credType.getSelection().toString().equals("[LDAP Plain]")) {
					ldapPLAINAction(true);
				} else if (!credType.getSelection().toString().equals("[None]")) {
					// Every other type that is not "[None]" (CR, SHA and SHA256) shows username,
					// password and authentication database.
					crCredentialAction(true);
				} else {
					crCredentialAction(false);
				}
			}
		});

		// Username row; securityTabAction and the *Action methods toggle it together with its
		// label.
		username = BWFieldFactory.getInstance().createTextBox(securityTab);
		username.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		usernameLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_USERNAME, true);
		usernameLabel.setLayoutData(new GridData());
		usernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, username, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		usernameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// password
		password = BWFieldFactory.getInstance().createPasswordField(securityTab);
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		passwordLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_PASSWORD, true);
		passwordLabel.setLayoutData(new GridData());
		passwordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		passwordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// authenticationDatabaseName
		authenticationDatabaseName = BWFieldFactory.getInstance().createTextBox(securityTab);
		authenticationDatabaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		authenticationDatabaseLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_AUTHENTICATIONDATABASENAME, false);
		authenticationDatabaseLabel.setLayoutData(new GridData());
		authenticationDatabaseNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, authenticationDatabaseName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		authenticationDatabaseNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Enable SSL
		sSLField = BWFieldFactory.getInstance().createCheckBox(securityTab);
		BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_SSL, false);
		sSLFieldSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, sSLField, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		sSLFieldSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// SSL ResolveModuleProperty - Start
		sSLFieldSBMCPFC = (SRAttributeBindingMCPFieldControl) sSLFieldSBF.getControls().stream().filter(n -> n.getClass().getName().contains("SRAttributeBindingMCPFieldControl"))
				.findFirst().get();
		final Control sSLFieldSBMCPFCctrlLst[] = sSLFieldSBMCPFC.getChildren();
		for (final Control ctrl : sSLFieldSBMCPFCctrlLst) {
			if (ctrl.getClass().getName().contains("CustomComboTreeField")) {
				sSLFieldModuleProperty = (CustomComboTreeField) ctrl;
			}
		}
		// Picking a module property for SSL resolves it, stores the flag and updates the SSL rows
		// in one command.
		sSLFieldModuleProperty.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				final MongoDBConnection mongoDBConnection = (MongoDBConnectionImpl) mongoDBConnectionSection.getNamedResource().getConfiguration();
				// Record Command
				final RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
					@Override
					protected void doExecute() {
						try {
							// parseBoolean gives false for any result other than "true", so an
							// unresolved value turns the SSL rows off.
							final boolean isSSL = Boolean.parseBoolean(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.isSSL()), mongoDBConnection,
									MongodbPackage.Literals.MONGO_DB_CONNECTION__SSL.getName()));
							final MongoDBConnection eObject = (MongoDBConnection) getInput();
							eObject.setSSL(isSSL);
							sslAction(isSSL);
						} catch (final AXSecurityException e) {
							e.printStackTrace();
						}
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		// SSL ResolveModuleProperty - End
		sSLField.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// A direct click only updates visibility; the SSL value itself reaches the model
				// through the binding.
				final boolean isSSL = sSLField.getSelection();
				sslAction(isSSL);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		// KeyStore
		keyStorePathLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_KEY_STORE_PATH, true);
		keyStorePathLabel.setLayoutData(new GridData());
		// Picker limited to .jks, .jceks and .p12 files, bound as a string.
		keyStorePath = new ResourcePickerField(securityTab, new String[] { "*.jks", "*.jceks", "*.p12" }, Messages.MONGODBCONNECTION_KEY_STORE_PATH);
		keyStorePath.ignoreURISchema(true);
		keyStorePath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		keyStorePathSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, keyStorePath, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		keyStorePathSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		keyStorePasswordLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_KEY_STORE_PASSWORD, true);
		keyStorePasswordLabel.setLayoutData(new GridData());
		keyStorePassword = BWFieldFactory.getInstance().createPasswordField(securityTab);
		keyStorePassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		keyStorePasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, keyStorePassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		keyStorePasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// TrustStore
		trustStorePathLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_TRUST_STORE_PATH, true);
		trustStorePathLabel.setLayoutData(new GridData());
		// Same file filters as the key store picker, bound as a string.
		trustStorePath = new ResourcePickerField(securityTab, new String[] { "*.jks", "*.jceks", "*.p12" }, Messages.MONGODBCONNECTION_TRUST_STORE_PATH);
		trustStorePath.ignoreURISchema(true);
		trustStorePath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		trustStorePathSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, trustStorePath, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		trustStorePathSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		trustStorePasswordLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_TRUST_STORE_PASSWORD, true);
		trustStorePasswordLabel.setLayoutData(new GridData());
		trustStorePassword = BWFieldFactory.getInstance().createPasswordField(securityTab);
		trustStorePassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		trustStorePasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, trustStorePassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		trustStorePasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Invalid Hostname
		sslInvalidHostname = BWFieldFactory.getInstance().createCheckBox(securityTab);
		sslInvalidHostname.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		invalidHostnameLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_SSL_INVALID_HOSTNAME, false);
		invalidHostnameLabel.setLayoutData(new GridData());
		sslInvalidHostnameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, sslInvalidHostname, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		sslInvalidHostnameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// X509 Credential
		x509Credential = BWFieldFactory.getInstance().createCheckBox(securityTab);
		x509Credential.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		x509CredentialLabel = BWFieldFactory.getInstance().createLabel(securityTab, Messages.MONGODBCONNECTION_X509CREDENTIAL, false);
		x509CredentialLabel.setLayoutData(new GridData());
		x509CredentialSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(securityTab, x509Credential, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		x509CredentialSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	}

	/**
	 * Method to resolve X509 Credential based on credential type
	 * 
	 * @param x509Supported
	 */
	private void x509Action(boolean x509Supported) {
		// When x509 is supported, the row follows the SSL checkbox, so it appears only while SSL
		// is selected.
		if (x509Supported) {
			final boolean isSSL = sSLField.getSelection();
			setVisible(x509CredentialLabel, isSSL);
			setVisible(x509CredentialSBF, isSSL);
		} else {
			setVisible(x509CredentialLabel, false);
			setVisible(x509CredentialSBF, false);

			// When not supported, the row is hidden and the model flag is set to false in a
			// command, so the hidden row does not keep x509 on.
			final RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
				@Override
				protected void doExecute() {
					final MongoDBConnection eObject = (MongoDBConnection) getInput();
					eObject.setX509Credential(false);
				}
			};

			getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
		}
	}

	/**
	 * Method to resolve Security TAB configuration
	 * 
	 * @param credentialAuth
	 * @param isX509
	 * @param isSSL
	 */
	private void securityTabAction(String credentialAuth, boolean isX509, boolean isSSL) {

		// At init the argument is the combo's bracketed selection. SHA, CR and SHA256 show
		// username, password and authentication database; LDAP Plain shows only username and
		// password; Kerberos shows only username; anything else hides all three.
		if (credentialAuth.equals("[SHA Credential]") || credentialAuth.equals("[CR Credential]") || credentialAuth.equals("[SHA256 Credential]")
				|| credentialAuth.equals("[LDAP Plain]")) {
			usernameSBF.setVisible(true);
			((GridData) usernameSBF.getLayoutData()).exclude = false;
			usernameLabel.setVisible(true);
			((GridData) usernameLabel.getLayoutData()).exclude = false;
			passwordSBF.setVisible(true);
			((GridData) passwordSBF.getLayoutData()).exclude = false;
			passwordLabel.setVisible(true);
			((GridData) passwordLabel.getLayoutData()).exclude = false;

			if (credentialAuth.equals("[LDAP Plain]")) {
				authenticationDatabaseNameSBF.setVisible(false);
				((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = true;
				authenticationDatabaseLabel.setVisible(false);
				((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = true;
			} else {
				authenticationDatabaseNameSBF.setVisible(true);
				((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = false;
				authenticationDatabaseLabel.setVisible(true);
				((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = false;
			}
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
		// Keystore Credential
		setVisible(keyStorePathLabel, isSSL);
		setVisible(keyStorePathSBF, isSSL);
		setVisible(keyStorePasswordLabel, isSSL);
		setVisible(keyStorePasswordSBF, isSSL);
		// TrustStore Credential
		setVisible(trustStorePathLabel, isSSL);
		setVisible(trustStorePathSBF, isSSL);
		setVisible(trustStorePasswordLabel, isSSL);
		setVisible(trustStorePasswordSBF, isSSL);
		// x509
		if (credentialAuth.equals("[None]")) {
			setVisible(x509CredentialLabel, isSSL);
			setVisible(x509CredentialSBF, isSSL);
		} else {
			setVisible(x509CredentialLabel, false);
			setVisible(x509CredentialSBF, false);
		}
		// SSL Invalid Hostname
		setVisible(sslInvalidHostnameSBF, isSSL);
		setVisible(invalidHostnameLabel, isSSL);
		// LayOut
		secrurityTabLayout();
	}

	/**
	 * Shows or hides the username, password and authentication database fields
	 * 
	 * @param isCRCredential
	 */
	private void crCredentialAction(boolean isCRCredential) {
		// Called with true for CR, SHA and SHA256 and with false for None; the argument shows or
		// hides all three credential rows together.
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
		// A credential type hides x509 and clears it in the model, while None lets x509Action show
		// it again if SSL is selected.
		if (isCRCredential) {
			x509Action(false);
		} else {
			x509Action(true);
		}
		// LayOut
		secrurityTabLayout();
	}

	/**
	 * Enable or Disable the Kerberos Credential
	 * 
	 * @param isKerberos
	 */
	private void kerberosAction(boolean isKerberos) {
		// Only the username follows the argument; password and authentication database are always
		// hidden, and all callers pass true.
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
		// Kerberos always hides the x509 row and clears its model flag.
		x509Action(false);
		// LayOut
		secrurityTabLayout();
	}

	/**
	 * Enable or Disable the LDAP Plain Credential
	 * 
	 * @param isLDAPPLAIN
	 */
	private void ldapPLAINAction(boolean isLDAPPLAIN) {
		// Username and password follow the argument, and the authentication database is always
		// hidden.
		usernameSBF.setVisible(isLDAPPLAIN);
		((GridData) usernameSBF.getLayoutData()).exclude = !isLDAPPLAIN;
		usernameLabel.setVisible(isLDAPPLAIN);
		((GridData) usernameLabel.getLayoutData()).exclude = !isLDAPPLAIN;
		passwordSBF.setVisible(isLDAPPLAIN);
		((GridData) passwordSBF.getLayoutData()).exclude = !isLDAPPLAIN;
		passwordLabel.setVisible(isLDAPPLAIN);
		((GridData) passwordLabel.getLayoutData()).exclude = !isLDAPPLAIN;
		authenticationDatabaseNameSBF.setVisible(false);
		((GridData) authenticationDatabaseNameSBF.getLayoutData()).exclude = true;
		authenticationDatabaseLabel.setVisible(false);
		((GridData) authenticationDatabaseLabel.getLayoutData()).exclude = true;
		// LDAP Plain hides x509 and clears its model flag, like the other credential types.
		x509Action(false);
		// LayOut
		secrurityTabLayout();
	}

	/**
	 * Shows or hides the SSL related fields
	 * 
	 * @param isSSL
	 */

	private void sslAction(final boolean isSSL) {
		// Keystore
		setVisible(keyStorePathLabel, isSSL);
		setVisible(keyStorePathSBF, isSSL);
		setVisible(keyStorePasswordLabel, isSSL);
		setVisible(keyStorePasswordSBF, isSSL);
		// TrustStore
		setVisible(trustStorePathLabel, isSSL);
		setVisible(trustStorePathSBF, isSSL);
		setVisible(trustStorePasswordLabel, isSSL);
		setVisible(trustStorePasswordSBF, isSSL);
		// x509Credential
		if (isSSL && credType.getSelection().toString().equals("[None]")) {
			setVisible(x509CredentialLabel, isSSL);
			setVisible(x509CredentialSBF, isSSL);
		} else {
			setVisible(x509CredentialLabel, false);
			setVisible(x509CredentialSBF, false);
		}
		// SSL Invalid Hostname
		setVisible(sslInvalidHostnameSBF, isSSL);
		setVisible(invalidHostnameLabel, isSSL);
		// LayOut
		secrurityTabLayout();
	}

	/**
	 * Switches between the plain connection URL and the separate connection fields
	 * 
	 * @param isPlainURL
	 */
	private void plainURLAction(final boolean isPlainURL) {
		// hostPort
		hostPortSBF.setVisible(!isPlainURL);
		((GridData) hostPortSBF.getLayoutData()).exclude = isPlainURL;
		hostPortLabel.setVisible(!isPlainURL);
		((GridData) hostPortLabel.getLayoutData()).exclude = isPlainURL;
		// connectionURL
		connectionURLSBF.setVisible(isPlainURL);
		((GridData) connectionURLSBF.getLayoutData()).exclude = !isPlainURL;
		connectionURLLabel.setVisible(isPlainURL);
		((GridData) connectionURLLabel.getLayoutData()).exclude = !isPlainURL;
		// connectTimeout
		connectTimeoutSBF.setVisible(!isPlainURL);
		((GridData) connectTimeoutSBF.getLayoutData()).exclude = isPlainURL;
		connectTimeoutLabel.setVisible(!isPlainURL);
		((GridData) connectTimeoutLabel.getLayoutData()).exclude = isPlainURL;
		// socketTimeout
		socketTimeoutSBF.setVisible(!isPlainURL);
		((GridData) socketTimeoutSBF.getLayoutData()).exclude = isPlainURL;
		socketTimeoutLabel.setVisible(!isPlainURL);
		((GridData) socketTimeoutLabel.getLayoutData()).exclude = isPlainURL;
		// serverSelectTimeout
		serverSelectTimeoutSBF.setVisible(!isPlainURL);
		((GridData) serverSelectTimeoutSBF.getLayoutData()).exclude = isPlainURL;
		serverSelectTimeoutLabel.setVisible(!isPlainURL);
		((GridData) serverSelectTimeoutLabel.getLayoutData()).exclude = isPlainURL;
		// maxWaitTime
		maxWaitTimeSBF.setVisible(!isPlainURL);
		((GridData) maxWaitTimeSBF.getLayoutData()).exclude = isPlainURL;
		maxWaitTimeLabel.setVisible(!isPlainURL);
		((GridData) maxWaitTimeLabel.getLayoutData()).exclude = isPlainURL;
		// maxPoolSize
		maxPoolSizeSBF.setVisible(!isPlainURL);
		((GridData) maxPoolSizeSBF.getLayoutData()).exclude = isPlainURL;
		maxPoolSizeLabel.setVisible(!isPlainURL);
		((GridData) maxPoolSizeLabel.getLayoutData()).exclude = isPlainURL;
		// srvRecord
		srvRecordSBF.setVisible(!isPlainURL);
		((GridData) srvRecordSBF.getLayoutData()).exclude = isPlainURL;
		srvRecordLabel.setVisible(!isPlainURL);
		((GridData) srvRecordLabel.getLayoutData()).exclude = isPlainURL;
		// LayOut
		configurationTabLayout();
	}

	/*
	 * Builds the connection URL from the host/port and the connection options
	 */
	public String getCombinationConnectionURL(String hostPort, int connectTimeout, int socketTimeout, int serverSelectTimeout, int waitQueue, int maxPool) {
		// Extra options taken from hostPort; it stays empty unless the text after "?" is
		// non-empty. A null hostPort skips both branches and is joined into the URL as the text
		// null.
		String conOptions = "";
		// Input containing "[/?options]" is replaced by the text host[:port] and no options are
		// carried over.
		if (hostPort != null && hostPort.contains("[/?options]")) {
			hostPort = "host[:port]";
		} else if (hostPort != null && hostPort.contains("?") && hostPort.indexOf("?") != hostPort.length()) {
			// Everything after the first "?" is kept as extra options; "db1:27017/?" gives an
			// empty string, so no "&" is added.
			conOptions = hostPort.substring(hostPort.indexOf("?") + 1);
			if (conOptions.length() > 0) {
				// The leading "&" appends the user's options after the generated maxPoolSize
				// option.
				conOptions = "&" + conOptions;
			}
			// The text before "?" is kept, without a trailing "/". For example,
			// "db1:27017/?replicaSet=rs0" becomes "db1:27017", and the
			// generated "/?" is added back below.
			hostPort = hostPort.substring(0, hostPort.indexOf("?"));
			// Only one trailing slash is removed before the generated "/?" is added.
			if (hostPort.endsWith("/")) {
				hostPort = hostPort.substring(0, hostPort.length() - 1);
			}
		}
		return "mongodb://" + hostPort + "/?" + "connectTimeoutMS=" + connectTimeout
				+ "&socketTimeoutMS=" + socketTimeout + "&serverSelectionTimeoutMS=" + serverSelectTimeout + "&waitQueueTimeoutMS=" + waitQueue
				+ "&maxPoolSize=" + maxPool + conOptions;
	}

	// LayOut Start

	/**
	 * Lays out the Security tab
	 */
	private void secrurityTabLayout() {
		// The guard turns calls made before the tab exists, or after it is disposed, into no-ops.
		if (securityTab != null && !securityTab.isDisposed()) {
			securityTab.layout();
			// The parent is the tab folder, so it is laid out again as well.
			securityTab.getParent().layout(); // used for changing of values in a composite widgets
		}
	}

	/**
	 * Lays out the Configuration tab
	 */
	private void configurationTabLayout() {
		// Same guard as for the Security tab, but only the tab itself is laid out.
		if (configurationTab != null && !configurationTab.isDisposed()) {
			configurationTab.layout();
		}
	}

	/**
	 * Shows or hides a control and excludes it from the layout when hidden
	 * 
	 * @param control
	 * @param visible
	 */
	private void setVisible(Control control, boolean visible) {
		// A null control is skipped; a non-null one must carry GridData, which every caller's
		// control received at creation.
		if (control != null) {
			control.setVisible(visible);
			((GridData) control.getLayoutData()).exclude = !visible;
		}
	}

	// LayOut End

	public void resolveModulePropertyForPlainURL(final MongoDBConnection mongoDBConnection, final boolean isPlainURL) {
		// The URL and the plainURL flag are changed in one command, so a single undo reverts both.
		final RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				final MongoDBConnection eObject = (MongoDBConnection) getInput();
				// The values are read from the named resource's configuration, and the result is
				// written to getInput().
				final EList<SubstitutionBinding> ds_substvars = mongoDBConnection.getSubstitutionBindings();
				// With substitution bindings each value is resolved through its module property
				// first; without them the raw model values are used.
				if (!ds_substvars.isEmpty()) {
					try {
						final String hostPort = ConnectingMongoDB.resolveModuleProperty(mongoDBConnection.getHostPort(), mongoDBConnection,
								MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT.getName());
						// parseInt throws NumberFormatException if a resolved value is not an
						// integer, and that exception is not caught here.
						final int connectTimeout = Integer.parseInt(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.getConnectTimeout()), mongoDBConnection,
								MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT.getName()));
						final int socketTimeout = Integer.parseInt(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.getSocketTimeout()), mongoDBConnection,
								MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT.getName()));
						final int serverSelectTimeout = Integer.parseInt(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.getServerSelectTimeout()), mongoDBConnection,
								MongodbPackage.Literals.MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT.getName()));
						final int maxWaitTime = Integer.parseInt(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.getMaxWaitTime()), mongoDBConnection,
								MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME.getName()));
						final int maxPoolSize = Integer.parseInt(ConnectingMongoDB.resolveModuleProperty(String.valueOf(mongoDBConnection.getMaxPoolSize()), mongoDBConnection,
								MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE.getName()));

						// The resolved values pass through getCombinationConnectionURL, with max
						// wait time written as waitQueueTimeoutMS.
						eObject.setConnectionURL(getCombinationConnectionURL(hostPort, connectTimeout, socketTimeout, serverSelectTimeout, maxWaitTime, maxPoolSize));
					} catch (final AXSecurityException e1) {
						// If resolution fails the connection URL keeps its old value, but plainURL
						// is still set below.
						e1.printStackTrace();
					}
				} else {
					eObject.setConnectionURL(getCombinationConnectionURL(eObject.getHostPort(), eObject.getConnectTimeout(), eObject.getSocketTimeout(), eObject.getServerSelectTimeout(),
							eObject.getMaxWaitTime(), eObject.getMaxPoolSize()));
				}
				// The flag is stored after the URL in both branches, so the URL is already built
				// when plain URL turns on.
				eObject.setPlainURL(isPlainURL);

			}
		};
		// Runs the command on the editing domain's stack, recording it for undo.
		getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
	}
}

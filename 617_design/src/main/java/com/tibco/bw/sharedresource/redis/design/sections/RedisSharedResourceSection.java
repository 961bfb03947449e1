/*
 * Builds the design-time editor form for a Redis shared resource and lets the user test a live
 * connection from it. createChildControl lays out the host, port, timeout, database index and
 * encryption widgets, plus an authentication area that shows the basic-auth group or the token
 * group according to the combo selection; initBindings then ties those widgets to model
 * attributes. The Test Connection button runs a progress dialog whose runnable reads the model,
 * replacing each value with its bound module property when one exists. It then checks port and
 * host and calls testPooledConnection, which builds a Jedis client config from the SSL,
 * client-auth and auth-type settings and expects PONG from a ping. The outcome is kept in the
 * listener's testResult and the shared errorMessage field, and showResultInfomation displays it
 * after the dialog returns.
 */
package com.tibco.bw.sharedresource.redis.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.redis.model.helper.Messages;
import com.tibco.bw.sharedresource.redis.model.redis.RedisPackage;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.lang.reflect.InvocationTargetException;
import java.security.KeyStore;
import java.util.Iterator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

import redis.clients.jedis.DefaultJedisClientConfig;
import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisPooled;

public class RedisSharedResourceSection extends AbstractBWSharedResourceSection {
	private SRAttributeBindingField hostNameField;
	private Text hostNameText;
	private SRAttributeBindingField portField;
	private Text portText;
	private SRAttributeBindingField usernameField;
	private Text usernameText;
	private SRAttributeBindingField passwordField;
	private PasswordField passwordInput;
	private SRAttributeBindingField accessTokenField;
	private PasswordField accessTokenInput;
	private Button testConnectionButton;
	/**
	 * Written by the connection-test runnable on its worker thread and read by
	 * showResultInfomation afterwards; each run first resets it to the generic text, so detail
	 * from an earlier failure does not carry over.
	 */
	private String errorMessage;
	private Group group;
	private Composite authComposite;
	private Group basicAuthGroup;
	private Group accessTokenGroup;
	/**
	 * These GridData objects are kept as fields so the auth-type listener can change their exclude
	 * flags later; basicAuthData and accessTokenData are the layout data of the two credential
	 * groups, and exclude=true makes the grid skip a hidden group instead of leaving an empty gap.
	 */
	private GridData authGroupData = new GridData(GridData.FILL_HORIZONTAL);
	private GridData basicAuthData = new GridData(GridData.FILL_HORIZONTAL);
	private GridData accessTokenData = new GridData(GridData.FILL_HORIZONTAL);
	private GridData noAuthData = new GridData(GridData.FILL_HORIZONTAL);
	private CustomComboViewer authTypeViewer;
	/**
	 * The listener calls reflow(true) on this form after showing or hiding a credential group, so
	 * the scrolled area recomputes its size.
	 */
	private ScrolledForm form;
	private SRAttributeBindingField connectionTimeoutField;
	private Spinner connectionTimeoutSpinner;
	private Button inTransitEncryptionButton;
	private SRAttributeBindingField databaseIndexField;
	private Spinner databaseIndexSpinner;

	/**
	 * @param form
	 */
	public RedisSharedResourceSection(final ScrolledForm form) {
		// Only stores the form; the widgets are built later in createChildControl.
		super();
		this.form = form;
	}

	/**
	 * Initialize the bindings of control with attributes
	 */
	@Override
	protected void initBindings() {
		// Each bind links a widget wrapper created in createChildControl to a model feature, so
		// all these fields must already be assigned; the SRAttributeBindingField wrapper is bound,
		// not the raw Text or Spinner inside it.
		getBindingManager().bind(hostNameField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__HOST_NAME); // Set the host name value
		getBindingManager().bind(portField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__PORT); // Set the port value
		getBindingManager().bind(connectionTimeoutField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__CONNECTION_TIMEOUT); // Set the connection Timeout value
		getBindingManager().bind(databaseIndexField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__DATABASE_INDEX); // Set the database index value
		getBindingManager().bind(inTransitEncryptionButton, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__IN_TRANSIT_ENCRYPTION); // Set the intransit encryption value
		getBindingManager().bind(usernameField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__BASIC_AUTH_USERNAME); // Set the username value
		getBindingManager().bind(passwordField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__BASIC_AUTH_PASSWORD); // Set the password value
		getBindingManager().bind(accessTokenField, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__RAT_TOKEN);//Set the AccessToken value
		// The combo is bound as a custom viewer, so its selection sets the model's authentication
		// type, and through the listener in createChildControl it also decides which credential
		// group is visible.
		getBindingManager().bindCustomViewer(authTypeViewer, getInput(), RedisPackage.Literals.REDIS_SHARED_RESOURCE__AUTHENTICATION_TYPE);//Set the auth type combo which is selected
		getBindingManager().bind(testConnectionButton, getInput(),
				RedisPackage.Literals.REDIS_SHARED_RESOURCE__TEST_CONNECTION);
	}

	/**
	 * Create the Redis Shared Resource UI Elements
	 */
	@Override
	protected void createChildControl(final FormToolkit toolkit, final Composite composite) {
		// The enclosing Section is taken from the composite so the test listener can capture its
		// shell for dialogs.
		final Section parent = (Section) composite.getParent(); //Getting the parent
		// Host Name
		hostNameText = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.REDISSHAREDRESOURCE_HOST_NAME, true);
		// The text box is wrapped in a binding field typed as a string primitive; the port below
		// uses the same string type even though the model port is read as a number elsewhere.
		hostNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, hostNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Port Number
		BWFieldFactory.getInstance().createLabel(composite, Messages.REDISSHAREDRESOURCE_PORT, false);
		portText = BWFieldFactory.getInstance().createTextBox(composite);
		portField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, portText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		//Connection TimeOut
		BWFieldFactory.getInstance().createLabel(composite, Messages.REDISSHAREDRESOURCE_CONNECTION_TIMEOUT, false);
		connectionTimeoutSpinner = BWFieldFactory.getInstance().createSpinner(composite, 0, SWT.BORDER);
		// Timeout and database index use spinners wrapped as integer-typed binding fields.
		connectionTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, connectionTimeoutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		//DataBase Index
		BWFieldFactory.getInstance().createLabel(composite, Messages.REDISSHAREDRESOURCE_DATABASE_INDEX, false);
		databaseIndexSpinner = BWFieldFactory.getInstance().createSpinner(composite, 0, SWT.BORDER);
		databaseIndexField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, databaseIndexSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		//Intransit Encryption
		BWFieldFactory.getInstance().createLabel(composite, Messages.REDISSHAREDRESOURCE_INTRANSIT_ENCRYPTION, false);
		inTransitEncryptionButton = BWFieldFactory.getInstance().createCheckBox(composite);
		// The auth composite spans both grid columns and reuses the section composite's layout;
		// the combo, the basic-auth group and the token group are all placed inside it.
		authComposite = createAuthGroup(null, composite, authGroupData); //Create auth composite
		BWFieldFactory.getInstance().createLabel(authComposite, Messages.AuthenticationType_Label, false).setLayoutData(new GridData());
		authTypeViewer = BWFieldFactory.getInstance().createComboViewer(authComposite); //Create Combo viewer to load types of auths
		authTypeViewer.setContentProvider(new ArrayContentProvider());
		// The combo items come from Messages.getAuthTypes(); the listener compares the combo's
		// displayed text with Messages.Basic_Auth and the literal labels "Redis Access Token" and
		// "None", so those strings must match the item labels exactly, or no branch runs and the
		// layout stays as it was.
		authTypeViewer.setInput(Messages.getAuthTypes());
		authTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				// Basic auth shows the username/password group, hides the token group and excludes
				// the token group's GridData so it takes no space; reflow(true) then lays the form
				// out again.
				if (authTypeViewer.getControl().getText().equals(Messages.Basic_Auth)) { //Check basic auth is selected
					basicAuthGroup.setVisible(true);
					accessTokenGroup.setVisible(false);
					basicAuthData.exclude = false;
					noAuthData.exclude = true;
					accessTokenData.exclude = true;
					form.reflow(true);
				}
				// Token selection is the mirror case: only the token group is visible and laid
				// out.
				if (authTypeViewer.getControl().getText().equals("Redis Access Token")) {//Check redis access token is selected
					basicAuthGroup.setVisible(false);
					accessTokenGroup.setVisible(true);
					noAuthData.exclude = true;
					basicAuthData.exclude = true;
					accessTokenData.exclude = false;
					form.reflow(true);
				}
				// With None, both credential groups are hidden and excluded, leaving only the
				// label and combo in the auth composite.
				if (authTypeViewer.getControl().getText().equals("None")) { //Check none is selected
					basicAuthGroup.setVisible(false);
					accessTokenGroup.setVisible(false);
					noAuthData.exclude = true;
					basicAuthData.exclude = true;
					accessTokenData.exclude = true;
					form.reflow(true);
				}
			}
		});
		authComposite.setVisible(true);
		// createBasicAuthGroup assigns basicAuthGroup, so it must run before the username and
		// password widgets below are added to it.
		createBasicAuthGroup(toolkit, authComposite);

		BWFieldFactory.getInstance().createLabel(basicAuthGroup, Messages.REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_USERNAME, false);
		usernameText = BWFieldFactory.getInstance().createTextBox(basicAuthGroup);
		usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(basicAuthGroup, usernameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		usernameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Both credential groups start hidden; their exclude flags stay false until the first
		// selection change.
		basicAuthGroup.setVisible(false);
		BWFieldFactory.getInstance().createLabel(basicAuthGroup, Messages.REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_PASSWORD, false);
		passwordInput = BWFieldFactory.getInstance().createPasswordField(basicAuthGroup);
		passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(basicAuthGroup, passwordInput,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		passwordField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The token group is built inline like the basic-auth group, with two columns, span 2, and
		// accessTokenData as its layout data so the listener can exclude it.
		accessTokenGroup = new Group(authComposite, SWT.NONE);
		accessTokenGroup.setLayout(new GridLayout(2, false));
		accessTokenData.horizontalSpan = 2;
		accessTokenGroup.setLayoutData(accessTokenData);
		BWFieldFactory.getInstance().createLabel(accessTokenGroup, Messages.REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_REDIS_AUTH_TOKEN, false);
		accessTokenInput = BWFieldFactory.getInstance().createPasswordField(accessTokenGroup);
		accessTokenField = BWFieldFactory.getInstance().createSRAttributeBindingField(accessTokenGroup, accessTokenInput,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		accessTokenField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		accessTokenGroup.setVisible(false);
		testConnectionButton = BWFieldFactory.getInstance().createButton(composite, Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,
				Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT, null);//Create Test Connection Button
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			// The shell is captured once when the listener is created; testResult lives in the
			// listener so the runnable can set it and widgetSelected can read it after dialog.run
			// returns.
			private final Shell shell = parent.getShell();
			boolean testResult = false;

			@Override
			public void widgetSelected(final SelectionEvent event) {
				final ProgressMonitorDialog dialog = new ProgressMonitorDialog(testConnectionButton.getShell());
				try {
					// run(true, true, ...) forks the runnable onto a worker thread and allows
					// cancel, while the modal dialog keeps widgetSelected waiting until the
					// runnable ends.
					dialog.run(true, true, new IRunnableWithProgress() {
						@Override
						public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							monitor.beginTask("Validate connection addresses", 30);
							testResult = false;
							// Resets state for this run, so the generic message applies unless a
							// later step replaces it.
							errorMessage = "Please verify the connection server address or details";
							final RedisSharedResource input = (RedisSharedResource) getInput();
							/**
							 * validation connection address
							 */
							final String hostNamestring = getHostName(input); //Getting the host name
							// Host, port, token, username, password, timeout and database index
							// are resolved through their module-property bindings; the SSL,
							// client-auth, store and in-transit values are read straight from the
							// model.
							final String portstring = resolvePort(input);
							final Boolean sslstring = input.isSSL();
							final Boolean clientAuthstring = input.isClientAuthentication();
							final String trustStorePassword = input.getTrustStorePassword();
							final String trustStore = input.getTrustStore();
							final String authenticationType = input.getAuthenticationType();
							final String basicAuthUserName = resolveBasicAuthUsername(input);
							final String basicAuthPassword = resolveBasicAuthPassword(input);
							final String keyStore = input.getKeyStore();
							final String keyStorePassword = input.getKeyStorePassword();
							final String ratToken = resolveRatToken(input);
							// Integer.valueOf throws NumberFormatException when a bound property
							// value is not numeric; that escapes the runnable, dialog.run wraps it
							// in InvocationTargetException, and the catch below shows the failure
							// with the generic message.
							final Integer connectionTimeout = Integer.valueOf(resolveConnectionTimeout(input));
							final Boolean inTransitEncryption = input.isInTransitEncryption();
							final Integer databaseIndex = Integer.valueOf(resolveDatabaseIndex(input));
							SSLSocketFactory sslSocketFactory = null;
							KeyStore trustKeyStore = null;
							HostnameVerifier hostnameVerifier = null;
							IdentityTrust identityTrust = null;
							// Port is checked before host, so when both are empty only the port
							// message is reported; after the return, errorMessage keeps this text
							// for the result dialog that widgetSelected shows.
							if ((portstring == null) || (portstring.length() <= 0)) {
								// Port number cannot be empty/null
								errorMessage = "Port cannot be null.";
								testResult = false;
								MessageDialog.openError(shell, "Error", "Port cannot be null.");
								return;
							}

							else if ((hostNamestring == null) || (hostNamestring.length() <= 0)) {
								errorMessage = "HostName cannot be empty.";
								testResult = false;
								MessageDialog.openError(shell, "Error", "HostName cannot be empty.");
								return;
							}

							// Exceptions from the test, including the input checks inside
							// testPooledConnection, are folded into errorMessage; for example a
							// missing token gives "Please verify the connection server address or
							// details Please provide the token. Token field cannot be null."
							try {
								testResult = testPooledConnection(hostNamestring, portstring, sslstring, clientAuthstring, trustStore,
										trustStorePassword, keyStore, keyStorePassword, authenticationType, basicAuthPassword, basicAuthUserName, ratToken, sslSocketFactory, trustKeyStore, hostnameVerifier, identityTrust,connectionTimeout,inTransitEncryption,databaseIndex);

								if (!testResult) {
									errorMessage = "Please verify the connection server address or details";
								}
							} catch (final Exception e) {
								errorMessage = "Please verify the connection server address or details " + e.getMessage();
								testResult = false;
							}
							// After the test, the monitor is ticked 100 times with 20 ms pauses,
							// about two seconds in all; a cancel returns early, but testResult is
							// already set, so the result is still shown.
							for (int i = 0; i < 100; i++) {
								if (monitor.isCanceled()) {
									return;
								}
								monitor.worked(1);
								Thread.sleep(20);
							}
							monitor.done();
						}
					});
					// Runs on the UI thread once the modal dialog has closed, reporting testResult
					// and errorMessage.
					showResultInfomation(shell, testResult);
				} catch (final InvocationTargetException e1) {
					// A runtime exception from the runnable arrives wrapped here, and the current
					// testResult and errorMessage are reported as they stand.
					showResultInfomation(shell, testResult);
				} catch (final InterruptedException e1) {
					// An InterruptedException from the runnable ends the handler with no result
					// dialog.
					e1.printStackTrace();
				}
			}

		});

	}

	@Override
	protected String getSectionHeaderLabel() {
		// Fixed header text shown above the section.
		return "RedisSharedresource Configuration";
	}

	/**
	 * Print the  connection status to dialog
	 */
	public void showResultInfomation(final Shell shell, final boolean testResult) {
		// Success opens an information dialog; failure opens an error dialog whose text is the
		// test-connection error message followed by ": " and errorMessage, for example ending in
		// ": Port cannot be null.".
		if (testResult) {
			MessageDialog.openInformation(shell, Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,//Connection success
					Messages.SHAREDRESOURCE_TEST_CONNECTION_SUCCESS);

		} else {

			MessageDialog.openError(shell, Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT, //Connection error
					Messages.SHAREDRESOURCE_TEST_CONNECTION_ERROR + ": " + errorMessage);
		}
	}

	//Get HostName
	public String getHostName(final RedisSharedResource input) {
		// Starts from the model's host name and replaces it with the module property value
		// whenever a substitution binding's template names the host-name feature; with several
		// such bindings the last one wins, and with none the model value is returned.
		String hostNamestring = input.getHostName();
		for (final Iterator<SubstitutionBinding> iterator = input.getSubstitutionBindings().iterator(); iterator.hasNext();) {
			final SubstitutionBinding sub = iterator.next();
			final String key = sub.getPropName();
			if (sub.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__HOST_NAME.getName())) {
				hostNamestring = ModelHelper.INSTANCE.getModulePropertyValue(input, key);
			}
		}
		return hostNamestring;
	}

	//Get port name
	private String resolvePort(final RedisSharedResource input) {
		// Same lookup as getHostName; the model port is a number, so without a binding it becomes
		// its decimal string, for example 6379 becomes "6379", and an empty result can only come
		// from a bound property value.
		String portstring = String.valueOf(input.getPort());
		for (final Iterator<SubstitutionBinding> iterator1 = input.getSubstitutionBindings().iterator(); iterator1.
				hasNext();) {
			final SubstitutionBinding sub1 = iterator1.next();
			final String key1 = sub1.getPropName();
			if (sub1.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__PORT.getName())) {
				portstring = ModelHelper.INSTANCE.getModulePropertyValue(input, key1);
			}
		}
		return portstring;
	}

	//Get Connection Timeout value
	private String resolveConnectionTimeout(final RedisSharedResource input) {
		// Same pattern for the timeout; the caller parses the result with Integer.valueOf, so a
		// bound property must hold a plain integer string.
		String connectionTimeoutstring = String.valueOf(input.getConnectionTimeout());
		for (final Iterator<SubstitutionBinding> iterator1 = input.getSubstitutionBindings().iterator(); iterator1.
				hasNext();) {
			final SubstitutionBinding sub1 = iterator1.next();
			final String key1 = sub1.getPropName();
			if (sub1.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__CONNECTION_TIMEOUT.getName())) {
				connectionTimeoutstring = ModelHelper.INSTANCE.getModulePropertyValue(input, key1);
			}
		}
		return connectionTimeoutstring;
	}

	//Get Rat Token value
	private String resolveRatToken(final RedisSharedResource input) {
		// Returns the token in its stored form; getDecryptedPasswordValue decrypts it only when
		// the client config is built.
		String ratTokenString = input.getRatToken();
		for (final Iterator<SubstitutionBinding> iterator1 = input.getSubstitutionBindings().iterator(); iterator1.
				hasNext();) {
			final SubstitutionBinding sub1 = iterator1.next();
			final String key1 = sub1.getPropName();
			if (sub1.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__RAT_TOKEN.getName())) {
				ratTokenString = ModelHelper.INSTANCE.getModulePropertyValue(input, key1);
			}
		}
		return ratTokenString;
	}

	//Get Username value
	private String resolveBasicAuthUsername(final RedisSharedResource input) {
		// Same binding override, applied to the basic-auth username feature.
		String basicAuthUserNameString = input.getBasicAuthUsername();
		for (final Iterator<SubstitutionBinding> iterator1 = input.getSubstitutionBindings().iterator(); iterator1.
				hasNext();) {
			final SubstitutionBinding sub1 = iterator1.next();
			final String key1 = sub1.getPropName();
			if (sub1.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__BASIC_AUTH_USERNAME.getName())) {
				basicAuthUserNameString = ModelHelper.INSTANCE.getModulePropertyValue(input, key1);
			}
		}
		return basicAuthUserNameString;
	}

	//Get Password value
	private String resolveBasicAuthPassword(final RedisSharedResource input) {
		// The password also stays in stored form here; testPooledConnection decrypts it just
		// before it goes into the client config.
		String basicAutPasswordString = input.getBasicAuthPassword();
		for (final Iterator<SubstitutionBinding> iterator1 = input.getSubstitutionBindings().iterator(); iterator1.
				hasNext();) {
			final SubstitutionBinding sub1 = iterator1.next();
			final String key1 = sub1.getPropName();
			if (sub1.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__BASIC_AUTH_PASSWORD.getName())) {
				basicAutPasswordString = ModelHelper.INSTANCE.getModulePropertyValue(input, key1);
			}
		}
		return basicAutPasswordString;
	}
	//Get DataBase Index value
	private String resolveDatabaseIndex(final RedisSharedResource input) {
		// Like resolveConnectionTimeout: the numeric model value becomes a string, and the caller
		// parses it back with Integer.valueOf.
		String databaseIndex = String.valueOf(input.getDatabaseIndex());
		for (final Iterator<SubstitutionBinding> iterator1 = input.getSubstitutionBindings().iterator(); iterator1.
				hasNext();) {
			final SubstitutionBinding sub1 = iterator1.next();
			final String key1 = sub1.getPropName();
			if (sub1.getTemplate().equals(RedisPackage.Literals.REDIS_SHARED_RESOURCE__DATABASE_INDEX.getName())) {
				databaseIndex = ModelHelper.INSTANCE.getModulePropertyValue(input, key1);
			}
		}
		return databaseIndex;
	}

	/**
	 * Connection Validation
	 * @param hostNamestring to validate
	 * @param portstring  to validate
	 * @param ssl
	 * @param clientAuth
	 * @param trustStore
	 * @param trustStorePassword
	 * @param keyStore
	 * @param keyStorePassword
	 * @param authenticationType
	 * @param basicAutPasswordString
	 * @param basicAuthUserNameString
	 * @param ratTokenString
	 * @param sslSocketFactory
	 * @param trustKeyStore
	 * @param hostnameVerifier
	 * @param identityTrust
	 * @param connectionTimeout
	 * @param inTransitEncryption
	 * @param databaseIndex
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public boolean ValidateConnection(final String hostNamestring, final String portstring, final Boolean ssl, final Boolean clientAuth,
			final String trustStore, final String trustStorePassword, final String keyStore, final String keyStorePassword,
			final String authenticationType, final String basicAutPasswordString, final String basicAuthUserNameString, final String ratTokenString,
			final SSLSocketFactory sslSocketFactory, final KeyStore trustKeyStore, final HostnameVerifier hostnameVerifier,
			final IdentityTrust identityTrust, final Integer connectionTimeout, final Boolean inTransitEncryption, final Integer databaseIndex) throws Exception {
		/**
		 * Check Basic Auth is selected
		 */
		Jedis jedis = null;
		// Single-connection check with Jedis: the auth type is tested first, then the ssl flag; an
		// empty password or token returns false without connecting, and any exception reaches the
		// caller after the finally block closes the connection.
		Object pool = null;
		String pingReply = null;
		HostAndPort hau = null;
		Integer timeoutMillis = connectionTimeout;
		// A null timeout falls back to 20, passed as milliseconds to connectionTimeoutMillis.
		if (timeoutMillis  == null) {
			timeoutMillis = 20;
		}
		try {

			if (authenticationType.equals(Messages.Basic_Auth)) {
				
				// If the password is empty
				if ((basicAutPasswordString == null) || (basicAutPasswordString.isEmpty())) { 
					return false;
				}
				final DefaultJedisClientConfig jedisClientConfig =
						DefaultJedisClientConfig.builder().ssl(inTransitEncryption).connectionTimeoutMillis(timeoutMillis)
						.build();
				jedis = new Jedis(hostNamestring, Integer.valueOf(portstring), jedisClientConfig);
				// The two-argument auth sends the username and decrypted password; the token
				// branch below uses the password-only form.
				jedis.auth(basicAuthUserNameString, getDecryptedPasswordValue(basicAutPasswordString));
				pingReply = jedis.ping();//just ping the redis server
			} 

			// Check Redis access token is selected
			else if (authenticationType.equals("Redis Access Token")) {
				if ((ratTokenString == null) || (ratTokenString.isEmpty())) {
					return false;
				}
				final DefaultJedisClientConfig jedisClientConfig =
						DefaultJedisClientConfig.builder().ssl(inTransitEncryption).connectionTimeoutMillis(timeoutMillis)
						.build();
				jedis = new Jedis(hostNamestring, Integer.valueOf(portstring), jedisClientConfig);
				jedis.auth(getDecryptedPasswordValue(ratTokenString));
				pingReply = jedis.ping();//just ping the redis server
			} 

			// If the option ssl is set as true
			else if (ssl) {
				// Reached only when the auth type is neither basic nor token; ssl is unboxed here,
				// and the config matches the no-auth branch.
				final DefaultJedisClientConfig jedisClientConfig =
						DefaultJedisClientConfig.builder().connectionTimeoutMillis(timeoutMillis).ssl(inTransitEncryption).build();
				jedis = new Jedis(hostNamestring, Integer.valueOf(portstring), jedisClientConfig);
				pingReply = jedis.ping();//just ping the redis server
			}

			// Connecting without authentication
			else {
				final DefaultJedisClientConfig jedisClientConfig =
						DefaultJedisClientConfig.builder().ssl(inTransitEncryption).connectionTimeoutMillis(timeoutMillis)
						.build();
				jedis = new Jedis(hostNamestring, Integer.valueOf(portstring), jedisClientConfig);
				pingReply = jedis.ping(); //just ping the redis server
			}

			// Comparing from the constant side also yields false when pingReply is null.
			if (!"PONG".equalsIgnoreCase(pingReply)) { //Check for PONG is received
				return false;
			}

		} catch (final Exception e) {
			throw e;
		} finally {
			// Runs on every path, including the early false returns after a connection was opened.
			if (jedis != null) {
				jedis.close(); //close the connection 
			}
		}
		return true;
	}

	/**
	 * Create auth composite
	 * @param text
	 * @param parent
	 * @param layoutData
	 * @return
	 */
	private Group createAuthGroup(final String text, final Composite parent, final GridData layoutData) {
		// A null or empty text leaves the group untitled; the given GridData is changed in place
		// to span two columns, and the group is given the parent's own Layout object.
		final Group group = new Group(parent, SWT.NONE);
		if ((text != null) && (!text.isEmpty())) {
			group.setText(text);
		}
		layoutData.horizontalSpan = 2;
		group.setLayoutData(layoutData);
		group.setLayout(parent.getLayout());
		return group;
	}

	//Create Basic Auth Group
	private void createBasicAuthGroup(final FormToolkit toolkit, final Composite composite) {
		// Assigns the basicAuthGroup field a two-column grid and basicAuthData, whose exclude flag
		// the auth-type listener toggles.
		basicAuthGroup = new Group(composite, SWT.NONE);
		basicAuthGroup.setLayout(new GridLayout(2, false));
		basicAuthData.horizontalSpan = 2;
		basicAuthGroup.setLayoutData(basicAuthData);

	}

	//Get Decrypted value of password 
	public String getDecryptedPasswordValue(final String value) {
		try {
			// Null values and values without the encryption prefix are returned unchanged, so
			// plain text typed in the editor is used as is; a decryption failure also falls back
			// to the given value.
			if ((value == null) || !ObfuscationEngine.hasEncryptionPrefix(value)) {
				return value;
			}

			return String.valueOf(ObfuscationEngine.decrypt(value));
		} catch (final AXSecurityException e) {
			// fall back to the value as given
		}

		return value;
	}

	/**
	 * Test Pooled Connection
	 * @param hostNamestring to validate
	 * @param portstring  to validate
	 * @param ssl
	 * @param clientAuth
	 * @param trustStore
	 * @param trustStorePassword
	 * @param keyStore
	 * @param keyStorePassword
	 * @param authenticationType
	 * @param basicAutPasswordString
	 * @param basicAuthUserNameString
	 * @param ratTokenString
	 * @param sslSocketFactory
	 * @param trustKeyStore
	 * @param hostnameVerifier
	 * @param identityTrust
	 * @param connectionTimeout
	 * @param inTransitEncryption
	 * @param databaseIndex
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unused", "deprecation", "rawtypes" })
	private boolean testPooledConnection(final String hostNamestring, final String portstring, final Boolean ssl, final Boolean clientAuth,
			final String trustStore, final String trustStorePassword, final String keyStore, final String keyStorePassword,
			final String authenticationType, final String basicAutPasswordString, final String basicAuthUserNameString, final String ratTokenString,
			final SSLSocketFactory sslSocketFactory, final KeyStore trustKeyStore, final HostnameVerifier hostnameVerifier,
			final IdentityTrust identityTrust,final Integer connectionTimeout, final Boolean inTransitEncryption, final Integer databaseIndex) throws Exception {
		HostAndPort hau = null;
		JedisPooled pool = null;
		String pingReply = null;
		// HostAndPort is built before any branch, so a non-numeric port fails here with
		// NumberFormatException; the caller has already rejected an empty port.
		hau = new HostAndPort(hostNamestring, Integer.valueOf(portstring));
		try {
			// Branching goes SSL first, then client authentication, then auth type; every leaf
			// builds a DefaultJedisClientConfig with the in-transit flag, timeout and database
			// index, creates a JedisPooled, and pings it.
			if (hostNamestring == null) {
				throw new Exception("Please provide the valid hostName. Host Name cannot be null.");
			} else if (portstring == null) {
				throw new Exception("Please provide the valid port. Port cannot be null.");
			} else if (ssl) {
				if (clientAuth) {

					// With client authentication the socket factory comes from the four-argument
					// buildSocketFactory, whose result is passed to the config as is.
					final SSLSocketFactory sslSocketFactoryClientAuth =
							buildSocketFactory(trustStore, trustStorePassword, keyStore, keyStorePassword);

					// Here basic auth only needs a non-null username and password, and empty ones
					// are allowed; if either is null, neither this test nor the token test
					// matches, and the final branch connects without credentials.
					if ((authenticationType.equals(Messages.Basic_Auth)) && (basicAuthUserNameString != null) && (basicAutPasswordString != null)) {
						final DefaultJedisClientConfig jedisClientConfig =
								DefaultJedisClientConfig.builder().ssl(inTransitEncryption).sslSocketFactory(sslSocketFactoryClientAuth).user(basicAuthUserNameString)
								.password(getDecryptedPasswordValue(basicAutPasswordString)).connectionTimeoutMillis(connectionTimeout).database(databaseIndex).build();
						pool = new JedisPooled(hau, jedisClientConfig);
						pingReply = pool.ping();

					} else if (authenticationType.equals("Redis Access Token")) {
						// A missing token throws instead of returning false, so the caller shows
						// this message inside errorMessage.
						if ((ratTokenString == null) || (ratTokenString.isEmpty())) {
							throw new Exception("Please provide the token. Token field cannot be null.");
						}
						final DefaultJedisClientConfig jedisClientConfig =
								DefaultJedisClientConfig.builder().ssl(inTransitEncryption).sslSocketFactory(sslSocketFactoryClientAuth).password(getDecryptedPasswordValue(ratTokenString)).connectionTimeoutMillis(connectionTimeout).database(databaseIndex)
								.build();
						pool = new JedisPooled(hau, jedisClientConfig);
						pingReply = pool.ping();
					} else {

						final DefaultJedisClientConfig jedisClientConfig =
								DefaultJedisClientConfig.builder().ssl(inTransitEncryption).sslSocketFactory(sslSocketFactoryClientAuth).connectionTimeoutMillis(connectionTimeout).database(databaseIndex).build();
						pool = new JedisPooled(hau, jedisClientConfig);
						final JedisPoolConfig poolConfig = new JedisPoolConfig();
						pingReply = pool.ping();
					}

				} else {

					// Without client authentication the trust-store-only overload supplies the
					// socket factory.
					final SSLSocketFactory sslSocketFactoryPlain = buildSocketFactory(trustStore, trustStorePassword);

					// In this branch and the non-SSL branch, basic auth needs both username and
					// password non-empty, and throws with a message otherwise.
					if (authenticationType.equals(Messages.Basic_Auth)) {
						//if UserName or Password is null or empty
						if ((basicAutPasswordString == null) || (basicAutPasswordString.isEmpty()) || (basicAuthUserNameString == null)
								|| (basicAuthUserNameString.isEmpty())) {
							throw new Exception("Please provide the UserName or Password. UserName or Password field cannot be null.");
						} else {
							// User and password go into the config, so Jedis authenticates each
							// new pooled connection with them.
							final DefaultJedisClientConfig jedisClientConfig = DefaultJedisClientConfig.builder().ssl(inTransitEncryption)
									.sslSocketFactory(sslSocketFactoryPlain).user(basicAuthUserNameString).password(getDecryptedPasswordValue(basicAutPasswordString)).connectionTimeoutMillis(connectionTimeout).database(databaseIndex).build();
							pool = new JedisPooled(hau, jedisClientConfig);
							pingReply = pool.ping();
						}
					} else if (authenticationType.equals("Redis Access Token")) {
						if ((ratTokenString == null) || (ratTokenString.isEmpty())) {
							throw new Exception("Please provide the token. Token field cannot be null.");
						}
						// The token is sent as a password with no user, as in the token branch of
						// ValidateConnection.
						final DefaultJedisClientConfig jedisClientConfig =
								DefaultJedisClientConfig.builder().ssl(inTransitEncryption).sslSocketFactory(sslSocketFactoryPlain).password(getDecryptedPasswordValue(ratTokenString)).connectionTimeoutMillis(connectionTimeout).database(databaseIndex)
								.build();
						pool = new JedisPooled(hau, jedisClientConfig);
						pingReply = pool.ping();
					} else {
						final DefaultJedisClientConfig jedisClientConfig =
								DefaultJedisClientConfig.builder().ssl(inTransitEncryption).sslSocketFactory(sslSocketFactoryPlain).connectionTimeoutMillis(connectionTimeout).database(databaseIndex)
								.build();
						pool = new JedisPooled(hau, jedisClientConfig);
						pingReply = pool.ping();
					}
				}
			} else {
				// Without SSL no socket factory is set; the auth-type checks match the SSL branch
				// without client authentication.
				if (authenticationType.equals(Messages.Basic_Auth)) {

					//if UserName or Password is null or empty
					if ((basicAutPasswordString == null) || (basicAutPasswordString.isEmpty()) || (basicAuthUserNameString == null)
							|| (basicAuthUserNameString.isEmpty())) {
						throw new Exception("Please provide the UserName or Password. UserName or Password field cannot be null.");
					} else {

						final DefaultJedisClientConfig jedisClientConfig =
								DefaultJedisClientConfig.builder().ssl(inTransitEncryption).user(basicAuthUserNameString)
								.password(getDecryptedPasswordValue(basicAutPasswordString)).connectionTimeoutMillis(connectionTimeout).database(databaseIndex)
								.build();
						pool = new JedisPooled(hau, jedisClientConfig);
						pingReply = pool.ping();
					}
				} else if (authenticationType.equals("Redis Access Token")) {
					if ((ratTokenString == null) || (ratTokenString.isEmpty())) {
						throw new Exception("Please provide the token. Token field cannot be null.");
					}
					// Same token handling as the SSL branches, decrypting the stored token before
					// it becomes the config password.
					final DefaultJedisClientConfig jedisClientConfig = DefaultJedisClientConfig.builder().ssl(inTransitEncryption)
							.password(getDecryptedPasswordValue(ratTokenString)).connectionTimeoutMillis(connectionTimeout).database(databaseIndex).build();
					pool = new JedisPooled(hau, jedisClientConfig);
					pingReply = pool.ping();
				} else {

					// No credentials are set; only the timeout, in-transit flag and database index
					// shape the connection.
					final DefaultJedisClientConfig jedisClientConfig =
							DefaultJedisClientConfig.builder().connectionTimeoutMillis(connectionTimeout).ssl(inTransitEncryption).database(databaseIndex)
							.build();
					pool = new JedisPooled(hau, jedisClientConfig);
					pingReply = pool.ping();
				}
			}
			// A reply other than PONG, ignoring case, or a null reply, gives false rather than an
			// exception.
			if (!"PONG".equalsIgnoreCase(pingReply)) {

				return false;
			}
		} catch (final Exception e) {
			throw e;
		} finally {
			// The pool is closed on every path that created it, including the false return and
			// rethrown exceptions.
			if (pool != null) {
				pool.close();
			}
		}
		return true;

	}

	//Socket factory for the trust store; none is built, so null is returned
	@SuppressWarnings("deprecation")
	private SSLSocketFactory buildSocketFactory(final String trustStore, final String trustStorePassword) {
		return null;
	}

	//Socket factory for trust store and key store; none is built, so null is returned
	@SuppressWarnings("deprecation")
	private SSLSocketFactory buildSocketFactory(final String trustStore, final String trustStorePassword, final String keyStore,
			final String keyStorePassword) {
		return null;

	}
}

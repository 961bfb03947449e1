/*
 * Builds and drives the Connection section of the Snowflake JDBC shared-resource editor.
 * createChildControl lays out the widgets, and initBindings ties each one to a feature of the
 * SnowflakeJdbc model returned by getInput. Two selection listeners keep the form consistent:
 * choosing an authentication type or provider relabels fields, enables or disables them, and
 * clears some disabled values. The Test Connection button validates the model and opens a
 * connection through JdbcDriver, then reports the result in a coloured label. On success it
 * connects again to load warehouse names into the warehouse combo, and initBindings loads them
 * silently when the saved settings pass the same checks.
 */
package com.tibco.bw.sharedresource.snowflake.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.design.composite.ObjectSelectTextField;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.util.Utils;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Composite implementation of Connection tab
 */
public class JdbcConnectionSection extends AbstractBWSharedResourceSection {
    private ScrolledForm form = null;
    private JdbcConnectionEditor jdbcConnectionEditor;

    /**
     * Bound to the model's authentication type. The two selection listeners compare its displayed
     * text with "Username/Password", "Key Pair Authentication", "Federated Authentication And SSO"
     * and "OAuth".
     */
    private CustomComboViewer authenticationTypeCombo;

    private Label providerLabel;
    /**
     * The authentication listener swaps its item list among USER_PASSWORD_PROVIDER,
     * FEDERATED_AUTH_AND_SSO_PROVIDER and OAUTH_PROVIDER. Both listeners compare its text with
     * "Snowflake" and "Okta".
     */
    private CustomComboViewer providerCombo;

    /**
     * Kept as a field because the listeners rewrite this caption, for example to "Okta Password:"
     * while the Okta provider is active.
     */
    private Label passwordLabel;
    private Text accountText;
    /**
     * Each Text or PasswordField is wrapped by an SRAttributeBindingField, and initBindings binds
     * the binding field, not the raw widget, to its model feature.
     */
    private SRAttributeBindingField accountABF;
    private Label usernameLabel;
    private Text usernameText;
    private SRAttributeBindingField usernameABF;

    private Text warehouseText;
    private SRAttributeBindingField warehouseABF;
    private PasswordField passwordText;
    private SRAttributeBindingField passwordABF;

    /**
     * The caption switches between OKTA_ENDPOINT_URL and OKTA_TOKEN_ENDPOINT_URL; only OAuth with
     * the Okta provider uses the token caption.
     */
    private Label oktaEndpointUrlLabel;
    private Text oktaEndpointUrlText;
    private SRAttributeBindingField oktaEndpointUrlABF;

    private Label authorizationCodeLabel;
    private Text authorizationCodeText;
    private SRAttributeBindingField authorizationCodeABF;

    private Label redirectUriLabel;
    private Text redirectUriText;
    private SRAttributeBindingField redirectUriABF;

    private Label clientIdLabel;
    private Text clientIdText;
    private SRAttributeBindingField clientIdABF;

    private Label clientSecretLabel;
    private PasswordField clientSecretText;
    private SRAttributeBindingField clientSecretABF;

    private Label scopeLabel;
    private Text scopeText;
    private SRAttributeBindingField scopeABF;

    /**
     * Shows Test Connection results in errorColor or successColor; both colours are disposed
     * together with this label.
     */
    private Label testConnectionLabel;
    private Color errorColor;
    private Color successColor;

    private ObjectSelectTextField warehousePicker;
    
    /**
     * Holds warehouse names fetched from a live connection. It gets items only from a successful
     * Test Connection or from initBindings, and has none when created.
     */
    private CustomComboViewer warehouseCombo;
    
    private Text roleText;
    private SRAttributeBindingField roleABF;
    /**
     * Limited to 0 through Integer.MAX_VALUE in the widget, and bound as an integer to the login
     * timeout feature.
     */
    private Spinner loginTimeoutSpinner;
    private SRAttributeBindingField loginTimeoutABF;
    private Text databaseText;
    private SRAttributeBindingField databaseABF;
    private Text schemaText;
    private SRAttributeBindingField schemaABF;
    private Text otherPropertiesText;
    private SRAttributeBindingField otherPropertiesABF;

    /**
     * Only keeps the hosting form and editor; the widgets are built later in createChildControl.
     */
    public JdbcConnectionSection(ScrolledForm form, JdbcConnectionEditor jdbcConnectionEditor) {
        this.form = form;
        this.jdbcConnectionEditor = jdbcConnectionEditor;
    }

    /**
     * create the composite child widgets.
     * 
     * @param formToolkit
     * @param composite
     */
    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite composite) {
        // The order of the calls below fixes the order of the widgets inside the composite.
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

        bwFieldFactory.createLabel(composite, Messages.AUTHENTICATION_TYPE, true);
        this.authenticationTypeCombo = bwFieldFactory.createComboViewer(composite);
        authenticationTypeCombo.setContentProvider(new ArrayContentProvider());
        authenticationTypeCombo.setInput(JdbcConstants.AUTHENTICATION_TYPES);
        // Reacts to a new authentication type by relabelling the credential captions, choosing
        // which field groups are enabled, and replacing the provider list. Several enable helpers
        // clear values when disabling, so switching type discards, for example, a scope or client
        // secret already entered, while username and password are only disabled. Example: choosing
        // "Key Pair Authentication" leaves only the username group enabled.
        this.authenticationTypeCombo.addSelectionChangedListener(event -> {
            if (authenticationTypeCombo.getControl().getText().equals("Username/Password")) {
                usernameLabel.setText("Username");
                passwordLabel.setText("Password");
                oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
                enableUserNameFields(true);
                enablePasswordFields(true);
                enableOktaEndpointUrlFields(false);
                // Username/Password offers only the plain provider list and the combo is disabled
                // below, so the provider is written into the model here rather than chosen.
                providerCombo.setInput(JdbcConstants.USER_PASSWORD_PROVIDER);
                // The model sits in an EMF transactional editing domain, so the write must run
                // inside a RecordingCommand on its command stack; a direct setter call outside a
                // write transaction is rejected by such a domain.
                TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(getInput());
                try {
                    editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
                        @Override
                        protected void doExecute() {
                            SnowflakeJdbc model = (SnowflakeJdbc) getInput();
                            // Writes the provider only when an input model is present.
                            if (model != null) {
                            	model.setProvider("Snowflake");
                            }
                        }
                    });
                } catch (Exception exception2) {

                }
                // Runs whether or not the provider write above succeeded, because any exception
                // from it is discarded by the empty catch.
                enableProviderCombo(false);
                enableClientIdFields(false);
                enableClientSecretFields(false);
                enableScopeFields(false);
                enableAuthorizationCodeFields(false);
                enableRedirectUriFields(false);
            } else if (authenticationTypeCombo.getControl().getText().equals("Key Pair Authentication")) {
                // Key Pair Authentication keeps username enabled and disables the password group.
                // It neither changes the provider list nor writes a provider.
                usernameLabel.setText("Username");
                passwordLabel.setText("Password");
                oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
                enableUserNameFields(true);
                enablePasswordFields(false);
                enableOktaEndpointUrlFields(false);
                enableProviderCombo(false);
                enableClientIdFields(false);
                enableClientSecretFields(false);
                enableScopeFields(false);
                enableAuthorizationCodeFields(false);
                enableRedirectUriFields(false);
            } else if (authenticationTypeCombo.getControl().getText()
                    .equals("Federated Authentication And SSO")) {
                // Federated sign-in shows its own provider list and writes "Okta" into the model,
                // using the same transactional command pattern as the first branch.
                providerCombo.setInput(JdbcConstants.FEDERATED_AUTH_AND_SSO_PROVIDER);
                TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(getInput());
                try {
                    editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
                        @Override
                        protected void doExecute() {
                            SnowflakeJdbc model = (SnowflakeJdbc) getInput();
                            if (model != null) {
                            	model.setProvider("Okta");
                            }
                        }
                    });
                } catch (Exception exception2) {

                }
                // Captions switch to the Okta variants only when the combo already shows "Okta".
                // With any other provider text, the captions from the previous type remain.
                if (providerCombo.getControl().getText().equals("Okta")) {
                    usernameLabel.setText("Okta Username:");
                    passwordLabel.setText("Okta Password:");
                    oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
                }
                enableUserNameFields(true);
                enablePasswordFields(true);
                enableOktaEndpointUrlFields(true);
                // Unlike the other non-OAuth branches, the provider combo stays enabled here so a
                // provider can be picked from the federated list.
                enableProviderCombo(true);
                enableClientIdFields(false);
                enableClientSecretFields(false);
                enableScopeFields(false);
                enableAuthorizationCodeFields(false);
                enableRedirectUriFields(false);
            } else if (authenticationTypeCombo.getControl().getText().equals("OAuth")) {
                // OAuth replaces the provider list but writes no provider to the model. Client ID
                // and secret are enabled for every OAuth provider, and the rest of the layout
                // depends on the provider the combo currently shows. If that text is neither
                // "Snowflake" nor "Okta", the other groups keep their previous state.
                providerCombo.setInput(JdbcConstants.OAUTH_PROVIDER);
                enableClientIdFields(true);
                enableClientSecretFields(true);
                enableProviderCombo(true);
                // Snowflake OAuth enables username, authorization code and redirect URI. Password,
                // endpoint URL and scope are disabled, and the endpoint and scope values are
                // cleared.
                if (providerCombo.getControl().getText().equals("Snowflake")) {
                    usernameLabel.setText("Username");
                    passwordLabel.setText("Password");
                    oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
                    enableUserNameFields(true);
                    enablePasswordFields(false);
                    enableAuthorizationCodeFields(true);
                    enableRedirectUriFields(true);
                    enableOktaEndpointUrlFields(false);
                    enableScopeFields(false);
                } else if (providerCombo.getControl().getText().equals("Okta")) {
                    // Okta OAuth enables the Okta credentials, the token endpoint URL and scope.
                    // Authorization code and redirect URI are disabled and cleared.
                    usernameLabel.setText("Okta Username:");
                    passwordLabel.setText("Okta Password:");
                    oktaEndpointUrlLabel.setText(Messages.OKTA_TOKEN_ENDPOINT_URL);
                    enableUserNameFields(true);
                    enablePasswordFields(true);
                    enableAuthorizationCodeFields(false);
                    enableRedirectUriFields(false);
                    enableOktaEndpointUrlFields(true);
                    enableScopeFields(true);
                }
            }
        });

        // Created after the authentication combo, yet referenced by that combo's listener. The
        // listener only runs on later selection events, when this field is already assigned.
        this.providerLabel = bwFieldFactory.createLabel(composite, Messages.PROVIDER, true);
        this.providerCombo = bwFieldFactory.createComboViewer(composite);
        this.providerCombo.setContentProvider(new ArrayContentProvider());
        this.providerCombo.setInput(JdbcConstants.USER_PASSWORD_PROVIDER);
        // Re-applies the provider-specific part of the layout when only the provider changes. It
        // acts for the federated and OAuth types only, since the authentication listener disables
        // the provider combo for the other two. The OAuth branches repeat that listener's OAuth
        // settings, including client ID and secret, so the two listeners must be edited together.
        this.providerCombo.addSelectionChangedListener(event -> {
            if (this.authenticationTypeCombo.getControl().getText()
                    .equals("Federated Authentication And SSO")) {
                // For federated sign-in only the captions change here, because enablement was
                // already set when the type was chosen. A non-Okta provider leaves the captions
                // unchanged.
                if (this.providerCombo.getControl().getText().equals("Okta")) {
                    usernameLabel.setText("Okta Username:");
                    passwordLabel.setText("Okta Password:");
                    oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
                }
            } else if (this.authenticationTypeCombo.getControl().getText().equals("OAuth")) {
                if (this.providerCombo.getControl().getText().equals("Snowflake")) {
                    usernameLabel.setText("Username");
                    passwordLabel.setText("Password");
                    oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
                    enableUserNameFields(true);
                    enablePasswordFields(false);
                    enableClientIdFields(true);
                    enableClientSecretFields(true);
                    enableAuthorizationCodeFields(true);
                    enableRedirectUriFields(true);
                    enableOktaEndpointUrlFields(false);
                    enableScopeFields(false);
                } else if (this.providerCombo.getControl().getText().equals("Okta")) {
                    usernameLabel.setText("Okta Username:");
                    passwordLabel.setText("Okta Password:");
                    oktaEndpointUrlLabel.setText(Messages.OKTA_TOKEN_ENDPOINT_URL);
                    enableUserNameFields(true);
                    enablePasswordFields(true);
                    enableClientIdFields(true);
                    enableClientSecretFields(true);
                    enableAuthorizationCodeFields(false);
                    enableRedirectUriFields(false);
                    enableOktaEndpointUrlFields(true);
                    enableScopeFields(true);
                }
            }
        });

        Label accountLabel = bwFieldFactory.createLabel(composite, Messages.ACCOUNT, true);

        accountText = bwFieldFactory.createTextBox(composite);
        // Hint text shown while the field is empty, giving the expected layout of the account
        // identifier.
        accountText.setMessage("<account>.<region_id>.<platform>");
        accountABF = bwFieldFactory.createSRAttributeBindingField(composite, accountText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, accountLabel);

        // add the format note
        new Label(composite, 1);
        Label accountInstructionLabel = formToolkit.createLabel(composite, Messages.ACCOUNT_FORMAT_NOTE);
        // Sets the note in italics with a Font derived from the label's current one. That Font is
        // an SWT resource created here, so the dispose listener frees it when the label is
        // disposed.
        FontDescriptor descriptor = FontDescriptor.createFrom(accountInstructionLabel.getFont());
        descriptor = descriptor.setStyle(SWT.ITALIC);
        final Font italicFont = descriptor.createFont(accountInstructionLabel.getDisplay());
        accountInstructionLabel.setFont(italicFont);
        accountInstructionLabel.addDisposeListener(event -> italicFont.dispose());

        usernameLabel = bwFieldFactory.createLabel(composite, Messages.USERNAME, true);
        usernameText = bwFieldFactory.createTextBox(composite);
        usernameABF = bwFieldFactory.createSRAttributeBindingField(composite, usernameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, usernameLabel);

        passwordLabel = bwFieldFactory.createLabel(composite, Messages.PASSWORD, true);
        // Bound with PASSWORD_PRIMITIVE rather than STRING_PRIMITIVE, the same pairing used for
        // the client secret below.
        passwordText = bwFieldFactory.createPasswordField(composite);
        passwordABF = bwFieldFactory.createSRAttributeBindingField(composite, passwordText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, passwordLabel);

        oktaEndpointUrlLabel = bwFieldFactory.createLabel(composite, Messages.OKTA_ENDPOINT_URL, true);
        oktaEndpointUrlText = bwFieldFactory.createTextBox(composite);
        oktaEndpointUrlABF = bwFieldFactory.createSRAttributeBindingField(composite, oktaEndpointUrlText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, oktaEndpointUrlLabel);

        clientIdLabel = bwFieldFactory.createLabel(composite, Messages.CLIENT_ID, true);
        clientIdText = bwFieldFactory.createTextBox(composite);
        clientIdABF = bwFieldFactory.createSRAttributeBindingField(composite, clientIdText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, clientIdLabel);

        clientSecretLabel = bwFieldFactory.createLabel(composite, Messages.CLIENT_SECRET, true);
        clientSecretText = bwFieldFactory.createPasswordField(composite);
        clientSecretABF = bwFieldFactory.createSRAttributeBindingField(composite, clientSecretText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, clientSecretLabel);

        scopeLabel = bwFieldFactory.createLabel(composite, Messages.SCOPE, false);
        scopeText = bwFieldFactory.createTextBox(composite);
        scopeABF = bwFieldFactory.createSRAttributeBindingField(composite, scopeText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, scopeLabel);

        authorizationCodeLabel = bwFieldFactory.createLabel(composite, Messages.AUTHORIZATION_CODE, true);
        authorizationCodeText = bwFieldFactory.createTextBox(composite);
        authorizationCodeABF = bwFieldFactory.createSRAttributeBindingField(composite, authorizationCodeText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, authorizationCodeLabel);

        redirectUriLabel = bwFieldFactory.createLabel(composite, Messages.REDIRECT_URI, true);
        redirectUriText = bwFieldFactory.createTextBox(composite);
        redirectUriABF = bwFieldFactory.createSRAttributeBindingField(composite, redirectUriText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, redirectUriLabel);

        Label loginTimeoutLabel = bwFieldFactory.createLabel(composite, Messages.LOGIN_TIMEOUT, false);
        // The lowest accepted value is zero and the upper bound is Integer.MAX_VALUE, so any
        // non-negative int can be entered.
        loginTimeoutSpinner = bwFieldFactory.createSpinner(composite, 2, SWT.BORDER);
        loginTimeoutSpinner.setMinimum(0);
        loginTimeoutSpinner.setMaximum(Integer.MAX_VALUE);
        loginTimeoutABF = bwFieldFactory.createSRAttributeBindingField(composite, loginTimeoutSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, loginTimeoutLabel);
        

        //Test connection part
        Button testConnection = formToolkit.createButton(composite, Messages.TEST_CONNECTION, SWT.PUSH);
        // Starts with an instruction note and is rewritten by setErrorMessage or setSuccessMessage
        // after each test. It fills the row horizontally.
        testConnectionLabel = formToolkit.createLabel(composite, Messages.TEST_CONNECTION_NOTE);
        testConnectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // SWT colours must be disposed by hand. Tying their disposal to the label keeps them alive
        // exactly as long as the widget that paints with them.
        final Color red = new Color(testConnectionLabel.getDisplay(), 255, 0, 0);
        final Color green = new Color(testConnectionLabel.getDisplay(), 0, 200, 0);
        errorColor = red;
        successColor = green;
        testConnectionLabel.addDisposeListener(event -> {
            red.dispose();
            green.dispose();
        });

        // Warehouse
        Label warehouseLabel = bwFieldFactory.createLabel(composite, Messages.WAREHOUSE, true);
        // Uses the factory overload that takes its label directly. The combo is bound through its
        // underlying control, below and in initBindings.
        warehouseCombo = BWFieldFactory.getInstance().createComboViewer(composite, warehouseLabel);
        warehouseCombo.setContentProvider(new ArrayContentProvider());
        // The elements are the String names returned by JdbcDriver.getWarehouseList, so each label
        // is the element itself.
        warehouseCombo.setLabelProvider(new LabelProvider() {
        	   public String getText(Object element) {
        		   return (String)element;
        	   }
        });
        // Bound in initBindings to the warehouse feature, after the combo items have been loaded
        // there.
        warehouseABF = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, warehouseCombo.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Test Connection reads its values from the model through Utils, not from the widgets. A
        // successful test triggers a second, separate connection in getWarehouseList(Composite),
        // which reruns the validation with dialogs. A failed test, or a null list from the fetch,
        // leaves the previous combo items in place.
        testConnection.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
            	SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc)getInput();
            	boolean res = testConnection(snowflakeJdbc);
            	if (res) {
                    List<String> warehouseList = getWarehouseList(composite);
                    if (warehouseList != null) {
                    	warehouseCombo.setInput(warehouseList);
                    }
            	}
            }
        });

        Label databaseLabel = bwFieldFactory.createLabel(composite, Messages.DATABASE, false);
        databaseText = bwFieldFactory.createTextBox(composite);
        databaseABF = bwFieldFactory.createSRAttributeBindingField(composite, databaseText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, databaseLabel);

        Label schemaLabel = bwFieldFactory.createLabel(composite, Messages.SCHEMA, false);
        schemaText = bwFieldFactory.createTextBox(composite);
        schemaABF = bwFieldFactory.createSRAttributeBindingField(composite, schemaText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, schemaLabel);

        Label otherPropertiesLabel = bwFieldFactory.createLabel(composite, Messages.OTHER_PROPERTIES, false);
        otherPropertiesText = bwFieldFactory.createTextBox(composite);
        // Hint for the expected format: name=value pairs, each ended by a semicolon.
        otherPropertiesText.setMessage("propertyName=propertyValue;");
        otherPropertiesABF = bwFieldFactory.createSRAttributeBindingField(composite, otherPropertiesText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, otherPropertiesLabel);
    }
    
    /**
     * Validates the model's settings for the chosen authentication type, then opens a test
     * connection and writes the outcome into testConnectionLabel. Returns true only when
     * JdbcDriver returns a connection and its metadata can be read; other paths return false, most
     * of them after setting an error message. Validation stops at the first missing value, so only
     * one field is reported per click.
     */
    private boolean testConnection(SnowflakeJdbc snowflakeJdbc) {
        String authenticationType = Utils.getAuthenticationTypeValue(snowflakeJdbc);
        String provider = Utils.getProviderValue(snowflakeJdbc);
        String account = Utils.getAccountValue(snowflakeJdbc);          
        String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
        // Account is required for every authentication type. Example: an empty account sets
        // EMPTY_VALUE2 bound with the ACCOUNT caption and makes no connection attempt.
        if (account == null || account.equals("")) {
            setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.ACCOUNT}));
            return false;
        }

        String username = Utils.getUsernameValue(snowflakeJdbc);
        String password = Utils.getPasswordValue(snowflakeJdbc);
        // Username and password are read once before this check and reused by the Okta checks
        // further down.
        if (authenticationType.equals("Username/Password")) {
            if (username == null || username.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.USERNAME}));
                return false;
            }
            if (password == null || password.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PASSWORD}));
                return false;
            }
        }

        // The private key file and passphrase have no widgets in this section, but they are read
        // from the same model and both must be present.
        if (authenticationType.equals("Key Pair Authentication")) {
            String privateKeyFile = Utils.getPrivateKeyFileValue(snowflakeJdbc);
            if (privateKeyFile == null || privateKeyFile.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PRIVATE_KEY_FILE}));
                return false;
            }
            String privateKeyPassphrase = Utils.getPrivateKeyPassphraseValue(snowflakeJdbc);
            if (privateKeyPassphrase == null || privateKeyPassphrase.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PRIVATE_KEY_PASSPHRASE}));
                return false;
            }
        }
        
        // Okta applies to both the federated and OAuth types. An OAuth-with-Okta setup therefore
        // passes this block and then the OAuth block, needing username, password, endpoint URL,
        // client ID and client secret, in that order.
        if ((authenticationType.equals("Federated Authentication And SSO") || authenticationType.equals("OAuth")) && provider.equals("Okta")) {
            if (username == null || username.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_USERNAME}));
                return false;
            }
            if (password == null || password.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_PASSWORD}));
                return false;
            }
            String oktaEndpointUrl = Utils.getOktaEndpointUrlValue(snowflakeJdbc);
            if (oktaEndpointUrl == null || oktaEndpointUrl.equals("")) {
                setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_ENDPOINT_URL}));
                return false;
            }
        }

        if (authenticationType.equals("OAuth")) {
            // Snowflake OAuth needs username, client ID, client secret, authorization code and
            // redirect URI, checked in that order.
            if (provider.equals("Snowflake")) {
                if (username == null || username.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.OKTA_USERNAME }));
                    return false;
                }
                String clientId = Utils.getClientIdValue(snowflakeJdbc);
                if (clientId == null || clientId.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.CLIENT_ID}));
                    return false;
                }
                String clientSecret = Utils.getClientSecretValue(snowflakeJdbc);
                if (clientSecret == null || clientSecret.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.CLIENT_SECRET}));
                    return false;
                }
                String authorizationCode = Utils.getAuthorizationCodeValue(snowflakeJdbc);
                if (authorizationCode == null || authorizationCode.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.AUTHORIZATION_CODE}));
                    return false;
                }
                String redirectUri = Utils.getRedirectUriValue(snowflakeJdbc);
                if (redirectUri == null || redirectUri.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.REDIRECT_URI }));
                    return false;
                }
            } else if (provider.equals("Okta")) {
                String clientId = Utils.getClientIdValue(snowflakeJdbc);
                if (clientId == null || clientId.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.CLIENT_ID }));
                    return false;
                }
                String clientSecret = Utils.getClientSecretValue(snowflakeJdbc);
                if (clientSecret == null || clientSecret.equals("")) {
                    setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.CLIENT_SECRET }));
                    return false;
                }
            }
        }

        // The login timeout is checked last. It must be non-empty and, parsed as an int, not below
        // zero: "30" passes and "-1" sets LOGIN_TIMEOUT_NEGATIVE.
        if (loginTimeout.equals("")) {
        	setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.LOGIN_TIMEOUT}));
        	return false;
        }
        if (Integer.parseInt(loginTimeout) < 0) {
        	setErrorMessage(Messages.LOGIN_TIMEOUT_NEGATIVE);
        	return false;
        }

        Connection connection = null;
        try {
        	// Passes true as the second argument, whereas both warehouse lookups pass false.
        	connection = JdbcDriver.getConnection(snowflakeJdbc, true);
        	// A null connection returns false without updating the label, so the previous message
        	// stays visible.
        	if (connection != null) {
        		// Metadata is read before the finally block closes the connection. An SQLException
        		// while reading it is handled by the catch below, like a connection failure.
        		setSuccessMessage(connection.getMetaData());
        		return true;
        	}
        	return false;
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
            // The condition groups as: message is null, or (type is OAuth or federated and the
            // message contains UNKNOWN_CONNECTION_ERR5). Either case shows the generic
            // UNKNOWN_CONNECTION_ERR, and any other message is shown as the exception gave it.
            if (message == null || (authenticationType.equals("OAuth") ||  authenticationType.equals("Federated Authentication And SSO")) && message.contains(Messages.UNKNOWN_CONNECTION_ERR5)) {
                message = Messages.UNKNOWN_CONNECTION_ERR;
            }
            setErrorMessage(message);
        } finally {
        	// Closing runs only when a connection was obtained. closeConnection is called without
        	// being passed the local connection.
        	if (connection != null) {
        		try {
        			JdbcDriver.closeConnection();
        		} catch (SQLException e) {
        			String message = e.getLocalizedMessage();
        			if (message == null) {
        				message = Messages.UNKNOWN_CONNECTION_ERR2;
        			}
        			setErrorMessage(message);
        		}
        	}
        }
        // Reached after the catch handles a failure, since that block does not return.
        return false;
    }

    /**
     * Sets the error message
     * 
     * @param errorMessage
     */
    private void setErrorMessage(String errorMessage) {
        // Relies on errorColor and testConnectionLabel from createChildControl, so it must only be
        // called after that method has run.
        testConnectionLabel.setForeground(errorColor);
        testConnectionLabel.setText(errorMessage);
    }

    /**
     * Sets the success message
     * 
     * @param metadata
     * @throws SQLException
     */
    private void setSuccessMessage(DatabaseMetaData metadata) throws SQLException {
        // Fills TEST_CONNECTION_MSG by position through NLS.bind: {0} product name, {1} product
        // version, {2} driver name, {3} driver version. An SQLException from the metadata calls
        // propagates to testConnection's catch.
        String message = null;
        String databaseProduct = metadata.getDatabaseProductName();
        String databaseVersion = metadata.getDatabaseProductVersion();
        String driverName = metadata.getDriverName();
        String driverVersion = metadata.getDriverVersion();
        message = NLS.bind(Messages.TEST_CONNECTION_MSG, new String[]{databaseProduct, databaseVersion, driverName, driverVersion});
        testConnectionLabel.setForeground(successColor);
        testConnectionLabel.setText(message);
    }

    /**
     * Returns section header label
     */
    @Override
    protected String getSectionHeaderLabel() {
        return Messages.CONNECTION_SECTION;
    }

    /**
     * Initialize data-binding
     */
    @Override
    protected void initBindings() {
        // The two combos use bindCustomViewer because they are viewers; the remaining fields are
        // bound through their SRAttributeBindingField wrappers.
        getBindingManager().bindCustomViewer(this.authenticationTypeCombo, this.getInput(),
                SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE);
        getBindingManager().bindCustomViewer(this.providerCombo, this.getInput(),
                SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PROVIDER);
        getBindingManager().bind(accountABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCOUNT);
        getBindingManager().bind(usernameABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__USERNAME);
        getBindingManager().bind(passwordABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PASSWORD);

        getBindingManager().bind(oktaEndpointUrlABF, getInput(),
                SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL);

        getBindingManager().bind(clientIdABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CLIENT_ID);
        getBindingManager().bind(clientSecretABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CLIENT_SECRET);

        getBindingManager().bind(scopeABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCOPE);

        getBindingManager().bind(authorizationCodeABF, getInput(),
                SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__AUTHORIZATION_CODE);
        getBindingManager().bind(redirectUriABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__REDIRECT_URI);
  
        // Before binding the warehouse, tries to load live warehouse names through the silent
        // overload. If the settings are incomplete or the connection fails, the combo gets no
        // items and no dialog appears. With complete settings, this opens a network connection
        // every time bindings are initialised.
        List<String> warehouseList = getWarehouseList((SnowflakeJdbc)this.getInput());
        // The guard skips setting input when the list is null or the combo has not been created.
        if (warehouseList != null && warehouseCombo != null) {
        	warehouseCombo.setInput(warehouseList);
        }
        
        getBindingManager().bind(warehouseABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__WAREHOUSE);
        getBindingManager().bind(loginTimeoutABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__LOGIN_TIMEOUT);
        getBindingManager().bind(databaseABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__DATABASE);
        getBindingManager().bind(schemaABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCHEMA);
        getBindingManager().bind(otherPropertiesABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OTHER_PROPERTIES);
    }

    /**
     * Dialog-reporting variant used after a successful test. It repeats testConnection's
     * validation but reports each problem in an error dialog on the composite's shell and returns
     * null. Otherwise it connects and asks JdbcDriver for warehouse names; null means a check
     * failed, the connection failed, or no connection was returned.
     */
    private List<String> getWarehouseList(Composite composite) {
    	SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc)this.getInput();
    	String authenticationType = Utils.getAuthenticationTypeValue(snowflakeJdbc);
    	String provider = Utils.getProviderValue(snowflakeJdbc);
    	String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
    	String account = Utils.getAccountValue(snowflakeJdbc);
        if (account == null || account.equals("")) {
        	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.ACCOUNT}));
            return null;
        }

        String username = Utils.getUsernameValue(snowflakeJdbc);
        String password = Utils.getPasswordValue(snowflakeJdbc);
        if (authenticationType.equals("Username/Password")) {
            if (username == null || username.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.USERNAME}));
            	return null;
            }
            if (password == null || password.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PASSWORD}));
            	return null;
            }
        }

        if (authenticationType.equals("Key Pair Authentication")) {
            String privateKeyFile = Utils.getPrivateKeyFileValue(snowflakeJdbc);
            if (privateKeyFile == null || privateKeyFile.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PRIVATE_KEY_FILE}));
            	return null;
            }
            String privateKeyPassphrase = Utils.getPrivateKeyPassphraseValue(snowflakeJdbc);
            if (privateKeyPassphrase == null || privateKeyPassphrase.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PRIVATE_KEY_PASSPHRASE}));
            	return null;
            }
        }
        
        if ((authenticationType.equals("Federated Authentication And SSO") || authenticationType.equals("OAuth")) && provider.equals("Okta")) {
            if (username == null || username.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_USERNAME}));
            	return null;
            }
            if (password == null || password.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_PASSWORD}));
            	return null;
            }
            String oktaEndpointUrl = Utils.getOktaEndpointUrlValue(snowflakeJdbc);
            if (oktaEndpointUrl == null || oktaEndpointUrl.equals("")) {
            	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_ENDPOINT_URL}));
            	return null;
            }
        }

        // For OAuth only the provider-specific fields are checked here: authorization code and
        // redirect URI for Snowflake, and client ID and secret for Okta. On the button path,
        // testConnection has already checked the rest.
        if (authenticationType.equals("OAuth")) {
            if (provider.equals("Snowflake")) {
                String authorizationCode = Utils.getAuthorizationCodeValue(snowflakeJdbc);
                if (authorizationCode == null || authorizationCode.equals("")) {
                	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.AUTHORIZATION_CODE}));
                	return null;
                }
                String redirectUri = Utils.getRedirectUriValue(snowflakeJdbc);
                if (redirectUri == null || redirectUri.equals("")) {
                	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.REDIRECT_URI}));
                	return null;
                }
            } else if (provider.equals("Okta")) {
                String clientId = Utils.getClientIdValue(snowflakeJdbc);
                if (clientId == null || clientId.equals("")) {
                	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.CLIENT_ID}));
                	return null;
                }
                String clientSecret = Utils.getClientSecretValue(snowflakeJdbc);
                if (clientSecret == null || clientSecret.equals("")) {
                	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.CLIENT_SECRET}));
                	return null;
                }
            }
        }

        if (loginTimeout.equals("")) {
        	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.LOGIN_TIMEOUT}));
        	return null;
        }
        if (Integer.parseInt(loginTimeout) < 0) {
        	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, Messages.LOGIN_TIMEOUT_NEGATIVE);
        	return null;
        }

        Connection conn = null;
        List<String> warehouseList = null;
        try {
        	// testConnection closed its own connection in its finally block, so a fresh one is
        	// opened here.
        	conn = JdbcDriver.getConnection(snowflakeJdbc, false);
        	if (conn != null) {
        		warehouseList = JdbcDriver.getWarehouseList();
        	}
        } catch (Exception e) {
            // Connection or lookup failures go to a dialog, with UNKNOWN_CONNECTION_ERR3 used when
            // the exception has no message.
            String message = e.getLocalizedMessage();
            if (message == null) {
            	message = Messages.UNKNOWN_CONNECTION_ERR3;
            }
        	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, message);
        	return null;
        } finally {
        	if (conn != null) {
        		try {
        			JdbcDriver.closeConnection();
        		} catch (SQLException e) {
        			// A close failure gets its own dialog, but the warehouse list already fetched
        			// is still returned.
        			String message = e.getLocalizedMessage();
        			if (message == null) {
        				message = Messages.UNKNOWN_CONNECTION_ERR2;
        			}
    	        	MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE, message);
        		}
        	}
        }

    	return warehouseList;
    }
    
    /**
     * Silent variant used by initBindings. It runs the same checks as the Composite overload, but
     * every failed check returns null with no message, so opening the editor with incomplete
     * settings raises no dialogs. Any exception while connecting or listing also yields null.
     */
    private List<String> getWarehouseList(SnowflakeJdbc snowflakeJdbc) {
    	String authenticationType = Utils.getAuthenticationTypeValue(snowflakeJdbc);
    	String provider = Utils.getProviderValue(snowflakeJdbc);
    	String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
    	String account = Utils.getAccountValue(snowflakeJdbc);
        if (account == null || account.equals("")) {
            return null;
        }

        String username = Utils.getUsernameValue(snowflakeJdbc);
        String password = Utils.getPasswordValue(snowflakeJdbc);
        if (authenticationType.equals("Username/Password")) {
            if (username == null || username.equals("")) {
            	return null;
            }
            if (password == null || password.equals("")) {
            	return null;
            }
        }

        if (authenticationType.equals("Key Pair Authentication")) {
            String privateKeyFile = Utils.getPrivateKeyFileValue(snowflakeJdbc);
            if (privateKeyFile == null || privateKeyFile.equals("")) {
            	return null;
            }
            String privateKeyPassphrase = Utils.getPrivateKeyPassphraseValue(snowflakeJdbc);
            if (privateKeyPassphrase == null || privateKeyPassphrase.equals("")) {
            	return null;
            }
        }
        
        if ((authenticationType.equals("Federated Authentication And SSO") || authenticationType.equals("OAuth")) && provider.equals("Okta")) {
            if (username == null || username.equals("")) {
            	return null;
            }
            if (password == null || password.equals("")) {
            	return null;
            }
            String oktaEndpointUrl = Utils.getOktaEndpointUrlValue(snowflakeJdbc);
            if (oktaEndpointUrl == null || oktaEndpointUrl.equals("")) {
            	return null;
            }
        }

        if (authenticationType.equals("OAuth")) {
            if (provider.equals("Snowflake")) {
                String authorizationCode = Utils.getAuthorizationCodeValue(snowflakeJdbc);
                if (authorizationCode == null || authorizationCode.equals("")) {
                	return null;
                }
                String redirectUri = Utils.getRedirectUriValue(snowflakeJdbc);
                if (redirectUri == null || redirectUri.equals("")) {
                	return null;
                }
            } else if (provider.equals("Okta")) {
                String clientId = Utils.getClientIdValue(snowflakeJdbc);
                if (clientId == null || clientId.equals("")) {
                	return null;
                }
                String clientSecret = Utils.getClientSecretValue(snowflakeJdbc);
                if (clientSecret == null || clientSecret.equals("")) {
                	return null;
                }
            }
        }

        if (loginTimeout.equals("")) {
        	return null;
        }
        if (Integer.parseInt(loginTimeout) < 0) {
        	return null;
        }

        Connection conn = null;
        List<String> warehouseList = null;
        try {
        	conn = JdbcDriver.getConnection(snowflakeJdbc, false);
        	if (conn != null) {
        		warehouseList = JdbcDriver.getWarehouseList();
        	}
        } catch (Exception e) {
        	return null;
        } finally {
        	if (conn != null) {
        		try {
        			JdbcDriver.closeConnection();
        		} catch (SQLException e) {
        			// Returning from finally replaces the list obtained above, so a close failure
        			// discards any warehouse names already read.
        			return null;
        		}
        	}
        }

    	return warehouseList;
    }

    /**
     * Enables or disables the username caption, text box and binding field together. It never
     * clears the value, unlike the endpoint, client, scope, code and redirect helpers.
     */
    public void enableUserNameFields(boolean enable) {
    	this.usernameLabel.setEnabled(enable);
    	this.usernameText.setEnabled(enable);
        this.usernameABF.setEnabled(enable);
	}

	/**
	 * On disable, it empties the text box and, if the binding field has child widgets, calls
	 * Utils.clickClearButton on it. Both run before the widgets are greyed out. Enabling leaves
	 * the current value as it is.
	 */
	public void enableOktaEndpointUrlFields(boolean enable) {
	    if (!enable) {
	        this.oktaEndpointUrlText.setText("");
	        if (this.oktaEndpointUrlABF.getChildren() != null && this.oktaEndpointUrlABF.getChildren().length > 0) {
	            Utils.clickClearButton(this.oktaEndpointUrlABF);
            }
	    }
    	this.oktaEndpointUrlLabel.setEnabled(enable);
    	this.oktaEndpointUrlText.setEnabled(enable);
        this.oktaEndpointUrlABF.setEnabled(enable);
	}

	/**
	 * Only toggles enablement, so a stored password survives being disabled, for example when
	 * switching to Key Pair Authentication.
	 */
	public void enablePasswordFields(boolean enable) {
    	this.passwordLabel.setEnabled(enable);
    	this.passwordText.setEnabled(enable);
        this.passwordABF.setEnabled(enable);
	}

	/**
	 * No binding field wraps the provider combo, so only the caption and the combo's control are
	 * toggled.
	 */
	public void enableProviderCombo(boolean enable) {
    	this.providerLabel.setEnabled(enable);
    	this.providerCombo.getControl().setEnabled(enable);
	}

	/**
	 * On disable, it calls Utils.clickClearButton on the binding field when that field has
	 * children. Unlike the endpoint and scope helpers, it does not empty the text box directly.
	 */
	public void enableClientIdFields(boolean enable) {
	    if (!enable && this.clientIdABF.getChildren() != null && this.clientIdABF.getChildren().length > 0) {
            Utils.clickClearButton(this.clientIdABF);
        }
    	this.clientIdLabel.setEnabled(enable);
    	this.clientIdText.setEnabled(enable);
        this.clientIdABF.setEnabled(enable);
	}

	/**
	 * Same clear-then-disable pattern as the client ID helper, applied to the client secret's
	 * PasswordField group.
	 */
	public void enableClientSecretFields(boolean enable) {
        if (!enable && this.clientSecretABF.getChildren() != null && this.clientSecretABF.getChildren().length > 0) {
            Utils.clickClearButton(this.clientSecretABF);
        }
    	this.clientSecretLabel.setEnabled(enable);
    	this.clientSecretText.setEnabled(enable);
        this.clientSecretABF.setEnabled(enable);
	}

	/**
	 * Follows the endpoint helper: empties the text box, then calls the clear on the binding field
	 * before disabling, so disabling scope removes its value.
	 */
	public void enableScopeFields(boolean enable) {
        if (!enable) {
            this.scopeText.setText("");
            if (this.scopeABF.getChildren() != null && this.scopeABF.getChildren().length > 0) {
                Utils.clickClearButton(this.scopeABF);
            }
        }
    	this.scopeLabel.setEnabled(enable);
    	this.scopeText.setEnabled(enable);
        this.scopeABF.setEnabled(enable);
	}

	/**
	 * Both selection listeners enable this group only for OAuth with the Snowflake provider; every
	 * other combination disables it.
	 */
	public void enableAuthorizationCodeFields(boolean enable) {
        if (!enable && this.authorizationCodeABF.getChildren() != null && this.authorizationCodeABF.getChildren().length > 0) {
            Utils.clickClearButton(this.authorizationCodeABF);
        }
    	this.authorizationCodeLabel.setEnabled(enable);
    	this.authorizationCodeText.setEnabled(enable);
        this.authorizationCodeABF.setEnabled(enable);
	}

	/**
	 * Toggled in step with the authorization code group: both are enabled only for OAuth with
	 * Snowflake and are cleared together otherwise.
	 */
	public void enableRedirectUriFields(boolean enable) {
        if (!enable && this.redirectUriABF.getChildren() != null && this.redirectUriABF.getChildren().length > 0) {
            Utils.clickClearButton(this.redirectUriABF);
        }
    	this.redirectUriLabel.setEnabled(enable);
    	this.redirectUriText.setEnabled(enable);
        this.redirectUriABF.setEnabled(enable);
	}
}

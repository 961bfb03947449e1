/*
 * Builds the editor form for a NetSuite connection shared resource, where each SWT widget is
 * paired with a binding field tied to a feature of the NetSuiteConnection model.
 * createChildControl creates the widgets, listeners and two action buttons, and initBindings
 * relies on the fields it assigns, so it has to run afterwards. initBindings then fills the
 * endpoint version combo from the sub-directories of the WSDL directory. Choosing an account, role
 * or version rewrites the endpoint URL from that version's netsuite.wsdl. Retrieve Account
 * Information fills responseOfAccountMap, which feeds the account list and then the role list.
 * Test Connection resolves the stored values into an NSPassport and runs the test on a new thread,
 * while the authentication type combo switches which credential group is shown.
 */
package com.tibco.bw.sharedresource.netsuite.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.netsuite.design.bean.NetSuiteParseJSONException;
import com.tibco.bw.sharedresource.netsuite.design.bean.ResponseOfAccountItem;
import com.tibco.bw.sharedresource.netsuite.design.helper.ResolveGV;
import com.tibco.bw.sharedresource.netsuite.design.logging.Logger;
import com.tibco.bw.sharedresource.netsuite.design.tester.ConnectionTestAction;
import com.tibco.bw.sharedresource.netsuite.design.tester.DiscoverAccount;
import com.tibco.bw.sharedresource.netsuite.design.untils.NetSuiteWSDLTools;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.sharedresource.netsuite.model.common.NSStringUtils;
import com.tibco.bw.sharedresource.netsuite.model.common.NSVersion;
import com.tibco.bw.sharedresource.netsuite.model.helper.Messages;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Section of the shared resource editor; it keeps the widgets, their binding fields, the retrieved
 * account data and the two credential groups whose visibility follows the authentication type.
 */
public class NetSuiteConnectionSection extends AbstractBWSharedResourceSection {

    /**
     * Each SRAttributeBindingField wraps the widget declared beside it and is the object
     * initBindings binds to the model, while the bare widgets are used to read selections and set
     * text directly.
     */
    private SRAttributeBindingField loginemailSBF;
    private Text loginemail;
    private SRAttributeBindingField loginpasswordSBF;
    private PasswordField loginpassword;
    private SRAttributeBindingField loginaccountSBF;
    private CustomComboViewer loginaccount;
    private CustomComboViewer loginrole;
    private SRAttributeBindingField loginroleSBF;
    private CustomComboViewer endpointversion;
    private Text endpointurl;
    private Spinner sessionCount;
    private SRAttributeBindingField endpointurlSBF;
    private SRAttributeBindingField sessionCountSBF;
    private CustomComboViewer authenticationType;
    private Label applicationidlabel;
    private Text applicationid;
    private SRAttributeBindingField applicationidSBF;
    private Label consumerkeylabel;
    private Text consumerkey;
    private SRAttributeBindingField consumerkeySBF;
    private Label consumersecretlabel;
    private Text consumersecret;
    private SRAttributeBindingField consumersecretSBF;
    private Label tokenkeylabel;
    private Text tokenkey;
    private SRAttributeBindingField tokenkeySBF;
    private Label tokensecretlabel;
    private Text tokensecret;
    private SRAttributeBindingField tokensecretSBF;

    private Button retrieveaccountinfo;
    private Button testconnection;
    /**
     * Account name mapped to a map of role name to ResponseOfAccountItem; outer keys fill the
     * account combo and inner keys fill the role combo; it stays null until a retrieval succeeds,
     * so the role list cannot be built before that.
     */
    private Map<String, Map<String, ResponseOfAccountItem>> responseOfAccountMap;
    /**
     * Section composite, kept for its display (colour creation) and handed to the connection test
     * runner.
     */
    private Composite parent;
    private Label testLabel;
    private Group tokenBasegroup;
    private Group userCredntlalsGroup;
    /**
     * Form that showUserForm reflows after a credential group is shown or hidden.
     */
    private ScrolledForm scrolledForm;

    public NetSuiteConnectionSection(ScrolledForm scrolledForm) {
        this.scrolledForm = scrolledForm;
    }

    /**
     * Login account and login role get exclContTargetToModelUpdateStategy as their second
     * strategy, so each value it sets first reloads those combos from the model; endpoint version
     * and authentication type are bound as custom combo viewers rather than through binding
     * fields.
     */
    protected void initBindings() {
        getBindingManager().bind(loginemailSBF, getInput(), NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_EMAIL);
        getBindingManager().bind(loginpasswordSBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_PASSWORD);
        getBindingManager().bind(loginaccountSBF, NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ACCOUNT,
            getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
            exclContTargetToModelUpdateStategy);
        getBindingManager().bind(loginroleSBF, NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ROLE, getInput(),
            BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
            exclContTargetToModelUpdateStategy);

        getBindingManager().bindCustomViewer(endpointversion, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__ENDPOINT_VERSION,
            BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(endpointurlSBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__ENDPOINT_URL);
        getBindingManager().bind(sessionCountSBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__SESSION_COUNT);
        getBindingManager().bindCustomViewer(authenticationType, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE,
            BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(applicationidSBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__APPLICATION_ID);
        getBindingManager().bind(consumerkeySBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__CONSUMER_KEY);
        getBindingManager().bind(consumersecretSBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__CONSUMER_SECRET);
        getBindingManager().bind(tokenkeySBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__TOKEN_KEY);
        getBindingManager().bind(tokensecretSBF, getInput(),
            NetsuitePackage.Literals.NET_SUITE_CONNECTION__TOKEN_SECRET);
        // Runs after the bindings; the selection it sets fires the endpoint version listener,
        // which rewrites the endpoint URL text.
        generalEndpointVersion();

    }

    /**
     * Fills the endpoint version combo from the WSDL directory and selects the configured or newest version.
     */
    private void generalEndpointVersion() {
        // Versions come back sorted as strings in descending order, not numerically, so "9" comes
        // before "10"; element 0 is therefore the greatest string.
        String[] versionOptions = getEndpointVersion(getEndpointVersion());
        // With no version directories the warning uses a null shell and the combo is left without
        // input or selection, so no endpoint URL is generated.
        if (versionOptions.length == 0) {
            MessageDialog.openWarning(null, "Warning",
                "Conld Not Find The WSDL File, Please Use NetSuite Tools DownLoad It.");
            return;
        }
        endpointversion.setInput(versionOptions);
        // The first option is only the default; a non-empty version already stored in the model
        // takes precedence.
        String selectedVal = versionOptions[0];
        NetSuiteConnection netSuiteConn = (NetSuiteConnection) getInput();
        if (netSuiteConn.getEndpointVersion() != null && !netSuiteConn.getEndpointVersion().isEmpty()) {
            selectedVal = netSuiteConn.getEndpointVersion();
        }
        StructuredSelection selectionRoleList = new StructuredSelection(selectedVal);
        endpointversion.setSelection(selectionRoleList);
    }

    /**
     * Before each set it reloads the account and role combos with the model's current values, then
     * delegates to the normal set.
     */
    UpdateValueStrategy exclContTargetToModelUpdateStategy = new UpdateValueStrategy() {

        @Override
        protected IStatus doSet(IObservableValue observableValue, Object value) {
            showLoginAccountandLoginRoleCustomViewer();
            return super.doSet(observableValue, value);
        }
    };

    /**
     * Widgets are created in grid order, so moving a create call moves the widget on the form;
     * labels and binding fields must be created in the same sequence as their neighbours.
     */
    protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
        this.parent = sectionComposite;
        // Both colours are released when the section composite is disposed; they are also passed
        // to the test runner, which may use them after the click returns.
        final Color red = new Color(parent.getDisplay(), 255, 0, 0);
        final Color blue = new Color(parent.getDisplay(), 0, 0, 255);
        sectionComposite.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                red.dispose();
                blue.dispose();
            }
        });
        BWFieldFactory factory = BWFieldFactory.getInstance();

        loginemail = factory.createTextBox(sectionComposite);
        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_LOGINEMAIL, true);
        loginemailSBF = factory.createSRAttributeBindingField(sectionComposite, loginemail,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        loginpassword = factory.createPasswordField(sectionComposite);
        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_LOGINPASSWORD, true);
        loginpasswordSBF = factory.createSRAttributeBindingField(sectionComposite, loginpassword,
            PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Editable combo, so an account can be typed as well as picked from the retrieved list.
        loginaccount = factory.createComboViewer(sectionComposite);

        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_LOGINACCOUNT, true);
        loginaccount.setContentProvider(new ArrayContentProvider());
        loginaccount.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Roles are rebuilt first; setting the role selection fires the role listener, so
                // the URL is recomputed more than once, and each pass reads the same version
                // selection.
                generateRoleList();
                generateEndpointURL();
            }
        });
        loginaccount.getControl().setEditable(true);
        loginaccountSBF = factory.createSRAttributeBindingField(sectionComposite, loginaccount.getControl(),
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // ENDPOINTVERSION
        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_ENDPOINTVERSION, true);
        endpointversion = factory.createComboViewer(sectionComposite);
        endpointversion.setContentProvider(new ArrayContentProvider());
        endpointversion.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                generateEndpointURL();
            }
        });

        // Authentication type
        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_AUTHENTICATIONTYPE, true);
        authenticationType = factory.createComboViewer(sectionComposite);
        authenticationType.setContentProvider(new ArrayContentProvider());
        // These literals are compared again in onAuthenticationTypeChanged, so renaming one here
        // needs the same change there.
        String[] authenticationTypeValue = { "USER CREDENTIALS", "TOKEN-BASED AUTHENTICATION" };

        authenticationType.setInput(authenticationTypeValue);
        authenticationType.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // getFirstElement is null when nothing is selected; onAuthenticationTypeChanged
                // returns early in that case.
                String authType = (String) ((StructuredSelection) authenticationType.getSelection()).getFirstElement();
                onAuthenticationTypeChanged(authType);
            }
        });

        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_ENDPOINTURL, true);
        endpointurl = factory.createTextBox(sectionComposite);
        endpointurlSBF = factory.createSRAttributeBindingField(sectionComposite, endpointurl,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(sectionComposite, Messages.NETSUITECONNECTION_SESSIONCOUNT, true);
        // The range passed to the factory is then narrowed by setMinimum and setMaximum to 1
        // through 10.
        sessionCount = factory.createSpinner(parent, 1, 8390657);
        sessionCount.setMinimum(1);
        sessionCount.setMaximum(10);
        sessionCountSBF = factory.createSRAttributeBindingField(sectionComposite, sessionCount,
            PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // User credentials group: role, application ID
        userCredntlalsGroup = createFormGroup(toolkit, sectionComposite);

        factory.createLabel(userCredntlalsGroup, Messages.NETSUITECONNECTION_LOGINROLE, true);
        loginrole = factory.createComboViewer(userCredntlalsGroup);
        loginrole.setContentProvider(new ArrayContentProvider());
        loginrole.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                generateEndpointURL();
            }
        });
        loginrole.getControl().setEditable(true);
        loginroleSBF = factory.createSRAttributeBindingField(userCredntlalsGroup, loginrole.getControl(),
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        applicationidlabel = factory.createLabel(userCredntlalsGroup, Messages.NETSUITECONNECTION_APPLICATIONID, true);
        applicationid = factory.createTextBox(userCredntlalsGroup);
        applicationidSBF = factory.createSRAttributeBindingField(userCredntlalsGroup, applicationid,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Token-based authentication group
        tokenBasegroup = createFormGroup(toolkit, sectionComposite);

        consumerkeylabel = factory.createLabel(tokenBasegroup, Messages.NETSUITECONNECTION_CONSUMERKEY, true);
        consumerkey = factory.createTextBox(tokenBasegroup);
        consumerkeySBF = factory.createSRAttributeBindingField(tokenBasegroup, consumerkey,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        consumersecretlabel = factory.createLabel(tokenBasegroup, Messages.NETSUITECONNECTION_CONSUMERSECRET, true);
        consumersecret = factory.createTextBox(tokenBasegroup);
        consumersecretSBF = factory.createSRAttributeBindingField(tokenBasegroup, consumersecret,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        tokenkeylabel = factory.createLabel(tokenBasegroup, Messages.NETSUITECONNECTION_TOKENKEY, true);
        tokenkey = factory.createTextBox(tokenBasegroup);
        tokenkeySBF = factory.createSRAttributeBindingField(tokenBasegroup, tokenkey,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        tokensecretlabel = factory.createLabel(tokenBasegroup, Messages.NETSUITECONNECTION_TOKENSECRET, true);
        tokensecret = factory.createTextBox(tokenBasegroup);
        tokensecretSBF = factory.createSRAttributeBindingField(tokenBasegroup, tokensecret,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Button
        Composite newComposite = new Composite(sectionComposite, SWT.NONE);
        newComposite.setLayout(new GridLayout(3, false));
        GridData gdNew = new GridData(GridData.FILL_HORIZONTAL);
        gdNew.horizontalSpan = 2;
        newComposite.setLayoutData(gdNew);

        retrieveaccountinfo = BWFieldFactory.getInstance().createButton(newComposite, "Retrieve Account Information",
            "Retrieve Account Information", null);
        retrieveaccountinfo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Values are read from the named resource's configuration and resolved through
                // ResolveGV, not taken from the widget text.
                NetSuiteConnection netsuiteConnection = (NetSuiteConnection) getNamedResource().getConfiguration();
                ResolveGV resolve = new ResolveGV(netsuiteConnection);
                String loginEmail = resolve.getLoginEmail();
                String loginPassword = resolve.getLoginPassword();
                // Missing or empty email or password stops here with the red error message and no
                // request is made.
                if (loginEmail == null || loginPassword == null || loginEmail.isEmpty() || loginPassword.isEmpty()) {
                    retrieveaccountinfo.setEnabled(true);
                    retrieveaccountinfo.setText("Retrieve Account Information");
                    testLabel.setForeground(red);
                    testLabel.setText(Messages.MSG_SHA_ER_Retrieve_Account);
                    return;
                }
                DiscoverAccount discoverAccount = new DiscoverAccount(loginEmail, loginPassword);
                try {
                    // The button is disabled and relabelled while invokeREST runs synchronously
                    // inside this listener; each branch below re-enables it.
                    retrieveaccountinfo.setEnabled(false);
                    retrieveaccountinfo.setText("Waiting...");
                    responseOfAccountMap = discoverAccount.invokeREST();
                    // Account list first, then roles for the selected account, then the URL;
                    // selecting the first account also fires the account listener, which repeats
                    // the last two steps.
                    generateAccountList();
                    generateRoleList();
                    generateEndpointURL();
                    retrieveaccountinfo.setText("Retrieve Account Information");
                    retrieveaccountinfo.setEnabled(true);
                    testLabel.setForeground(blue);
                    testLabel.setText("Retrieve account information successfully.");

                } catch (NetSuiteParseJSONException e1) {
                    retrieveaccountinfo.setEnabled(true);
                    retrieveaccountinfo.setText("Retrieve Account Information");
                    testLabel.setForeground(red);
                    testLabel.setText(Messages.MSG_SHA_ER_Retrieve_Account);
                }
            }
        });

        retrieveaccountinfo.setToolTipText("Click to retrieve the account and role information.");

        testconnection = BWFieldFactory.getInstance().createButton(newComposite, "Test Connection", "Test Connection",
            null);
        testconnection.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                // Every value is resolved from the stored configuration, so unsaved edits in a
                // widget may not be reflected in the test.
                NetSuiteConnection netsuiteConnection = (NetSuiteConnection) getNamedResource().getConfiguration();
                ResolveGV resolve = new ResolveGV(netsuiteConnection);
                String loginEmail = resolve.getLoginEmail();
                String loginPassword = resolve.getLoginPassword();
                String loginAccount = resolve.getLoginAccount();
                String loginRole = resolve.getLoginRole();
                String endPointURL = resolve.getEndpointURL();

                // Authentication type
                String autht = netsuiteConnection.getAuthenticationType();
                // Defaults to credentials; only a stored type equal, ignoring case, to the
                // token-based name switches it.
                AuthType authType = AuthType.CREDENTIALS;
                if (autht != null && autht.length() != 0 && autht.equalsIgnoreCase(AuthType.TOKEN_BASED.getName())) {
                    authType = AuthType.TOKEN_BASED;
                }

                String applicationId = resolve.getApplicationId();
                String consumerKey = resolve.getConsumerKey();
                String consumerSecret = resolve.getConsumerSecret();
                String tokenKey = resolve.getTokenKey();
                String tokenSecret = resolve.getTokenSecret();
                int c = 0;
                try {
                    // Any failure to parse the count, or a count of 0 or less, ends up in the
                    // catch below; for "0" the label shows the test error message followed by
                    // "session count can't be small than 0", and no test runs.
                    c = (new Integer(resolve.getSessionCount())).intValue();
                    if (c <= 0) {
                        throw new Exception("session count can't be small than 0");
                    }
                } catch (Throwable t) {
                    testLabel.setForeground(red);
                    testLabel.setText(Messages.MSG_SHA_ER_Test_Connection + " " + t.getMessage());
                    return;
                }

                // The version is derived from the resolved endpoint URL rather than the version
                // combo.
                NSVersion version = new NSVersion(endPointURL);

                NSPassport nsPassport = new NSPassport();
                nsPassport.setEndpointURL(endPointURL);
                nsPassport.setAccount(loginAccount);
                nsPassport.setEmail(loginEmail);
                nsPassport.setPassword(loginPassword);
                nsPassport.setRole(loginRole);
                nsPassport.setVersion(version);

                // Authentication type
                nsPassport.setAuthType(authType);
                nsPassport.setApplicataionId(applicationId);
                nsPassport.setConsumerKey(consumerKey);
                nsPassport.setConsumerSecret(consumerSecret);
                nsPassport.setTokenKey(tokenKey);
                nsPassport.setTokenSecret(tokenSecret);

                ConnectionTestAction testAction = new ConnectionTestAction();
                ConnectionTestAction.RunConnectionTest test = testAction.new RunConnectionTest(testconnection,
                    testLabel, nsPassport, red, blue, parent);
                // Runs the test on a separate thread so the listener returns immediately; the
                // runner receives the button, label, colours and parent to report its outcome.
                Thread thread = new Thread(test);
                thread.start();
            }
        });

        // Created after both listeners, which only touch it when clicked, by which time it is
        // assigned.
        testLabel = toolkit.createLabel(newComposite, "", SWT.LEFT);
        testLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        testconnection.setToolTipText("Click to test the NetSuite connection.");
    }

    /**
     * Clears the combo, then adds the account names in the map's key iteration order and selects
     * the first, which fires the account listener; a null or empty map leaves the combo empty.
     */
    private void generateAccountList() {
        loginaccount.setInput(null);
        if (responseOfAccountMap != null && responseOfAccountMap.size() > 0) {
            loginaccount.setInput(null);
            String[] choices = new String[responseOfAccountMap.size()];
            responseOfAccountMap.keySet().toArray(choices);
            loginaccount.add(choices);
            StructuredSelection selectionAccount = new StructuredSelection(choices[0]);
            loginaccount.setSelection(selectionAccount);
        }
    }

    /**
     * For each of account and role, a non-empty stored value replaces the combo's items with that
     * single value and selects it; an empty value or a viewer not yet created leaves that combo
     * unchanged.
     */
    protected void showLoginAccountandLoginRoleCustomViewer() {
        if (getInput() != null && getInput() instanceof NetSuiteConnection) {
            NetSuiteConnection netsuiteconnection = (NetSuiteConnection) getInput();
            String loginAccount = netsuiteconnection.getLoginAccount();
            if (!NSStringUtils.IsNullOrEmpty(loginAccount) && loginaccount != null) {
                loginaccount.getInput();
                loginaccount.setInput(new String[] { loginAccount });
                loginaccount.getControl().select(0);
                loginaccount.refresh();
            }
            String loginRole = netsuiteconnection.getLoginRole();
            if (!NSStringUtils.IsNullOrEmpty(loginRole) && loginrole != null) {
                loginrole.getInput();
                loginrole.setInput(new String[] { loginRole });
                loginrole.getControl().select(0);
                loginrole.refresh();
            }
        }
    }

    /**
     * An account missing from the retrieved map, for example one typed by hand, leaves the role
     * list as it was.
     */
    private void generateRoleList() {
        Object accountVal = ((StructuredSelection) loginaccount.getSelection()).getFirstElement();
        if (responseOfAccountMap != null && responseOfAccountMap.get(accountVal) != null) {
            loginrole.setInput(null);
            String[] choices = responseOfAccountMap.get(accountVal).keySet().toArray(new String[0]);
            List<String> roleList = Arrays.asList(choices);
            // Arrays.asList is backed by choices, so sorting it orders the roles alphabetically;
            // roles {"Sales", "Admin"} become ["Admin", "Sales"] and "Admin" is selected.
            Collections.sort(roleList);
            choices = roleList.toArray(new String[0]);
            loginrole.add(choices);
            StructuredSelection selectionRoleList = new StructuredSelection(choices[0]);
            loginrole.setSelection(selectionRoleList);
        }
    }

    /**
     * Reads the binding address from the netsuite.wsdl of the selected endpoint version into the endpoint URL field.
     */
    private void generateEndpointURL() {

        String firstElement = (String) ((StructuredSelection) loginaccount.getSelection()).getFirstElement();
        String firstElement1 = (String) ((StructuredSelection) loginrole.getSelection()).getFirstElement();

        // Only the version selection decides the URL: a blank version clears the field, a null one
        // leaves it untouched.
        String versionStr = (String) ((StructuredSelection) endpointversion.getSelection()).getFirstElement();
        if (versionStr != null && !versionStr.trim().equals("")) {
            NSVersion v = new NSVersion().setEndpointVersion(versionStr);
            String wsdlfile = "";
            try {
                String wsdlDir = EnvUtils.getWSDLDirectory();
                if (wsdlDir == null) {
                    throw new Exception("WSDL path is null");
                }
                // With WSDL directory "/w" and WSDL version "v1" this gives "/w/v1/netsuite.wsdl"
                // on a system using "/" as separator.
                wsdlfile = wsdlDir + File.separator + v.getWsdlVersion() + File.separator + "netsuite.wsdl";
                File wsdl = new File(wsdlfile);
                if (wsdl.exists()) {
                    // try-with-resources closes the stream even if reading the binding address
                    // fails.
                    try (FileInputStream wsdlIn = new FileInputStream(wsdl)) {
                        NetSuiteWSDLTools tools = new NetSuiteWSDLTools(wsdlIn);
                        String endpoint = tools.getBindingAddress();
                        if (versionStr != null) {
                            endpointurl.setText(endpoint);
                        }
                    }
                } else {
                    // A missing file is only logged; the field keeps its previous URL.
                    Logger.getInstance().error("Can't find netsuite.wsdl from " + wsdlfile);
                }
            } catch (Throwable e) {
                // A null WSDL directory or any read failure is logged and also leaves the field
                // unchanged.
                Logger.getInstance().error(e,
                    "Can't get endpoint information from netsuite.wsdl [" + wsdlfile + "] " + e.getMessage());
            }
        } else {
            if (versionStr != null) {
                endpointurl.setText("");
            }
        }
    }

    private void setEndpointURL(String url) {
        endpointurl.setText(url);
    }

    /**
     * Maps each version to its endpoint version string and sorts descending; an empty list gives
     * an empty array, which generalEndpointVersion treats as no WSDL found.
     */
    private static String[] getEndpointVersion(List<NSVersion> vs) {
        String[] options = new String[vs.size()];
        for (int i = 0; i < vs.size(); i++) {
            options[i] = vs.get(i).getEndpointVersion();
        }
        Arrays.sort(options, Collections.reverseOrder());
        return options;
    }

    /**
     * Collects one version per sub-directory of the WSDL directory.
     */
    private static List<NSVersion> getEndpointVersion() {
        // Every failure is caught and logged, returning whatever was collected so far, possibly an
        // empty list.
        List<NSVersion> versions = new ArrayList<NSVersion>();
        try {
            String p = EnvUtils.getWSDLDirectory();
            if (p == null) {
                throw new Exception("WSDL path is null");
            }
            Logger.getInstance().debug("WSDL path : " + p);
            File folder = new File(p);
            if (folder.exists()) {
                // listFiles returns null for a path that is not a readable directory; the
                // resulting exception falls into the catch below.
                File[] subFiles = folder.listFiles();
                // Entries are visited from last to first, and only directories are used; listFiles
                // does not guarantee an order, which the caller's sort makes irrelevant.
                for (int i = subFiles.length - 1; i >= 0; i--) {
                    File subFile = subFiles[i];
                    if (subFile.isDirectory()) {
                        String name = subFile.getName();
                        NSVersion v = new NSVersion().setWsdlVersion(name);
                        if (v != null) {
                            versions.add(v);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().error(e, "Can't get version information : " + e.getMessage());
        }
        return versions;
    }

    protected String getSectionHeaderLabel() {
        return "NetSuite Connection Configuration";
    }

    /**
     * To create form layout group with 2 column
     */
    public Group createFormGroup(FormToolkit toolkit, Composite container) {
        Group group = new Group(container, SWT.NONE);
        GridLayout boxTopLayout = new GridLayout(2, false);
        group.setLayout(boxTopLayout);
        final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        group.setLayoutData(gd);
        return group;
    }
    /**
     * Optional listener for authentication type changes, set through setAuthTypeChangedListener.
     */
    private IAuthenticationTypeChangedListener discoveryEnabledChangedListener;

    /**
     * The authentication type changed event.
     * 
     * @param authType
     */
    private void onAuthenticationTypeChanged(String authType) {
        // Groups are only toggled when a listener is registered; without one both groups stay as
        // created. A value matching neither literal hides both groups.
        if (authType == null) return;
        if (discoveryEnabledChangedListener != null) {
            discoveryEnabledChangedListener.authenticationTypeChanged(authType);
            boolean showuserCredntlalsGroup = "USER CREDENTIALS".equals(authType);
            boolean showtokenBasegroup = "TOKEN-BASED AUTHENTICATION".equals(authType);
            showUserForm(userCredntlalsGroup, showuserCredntlalsGroup);
            showUserForm(tokenBasegroup, showtokenBasegroup);
        }
    }

    public void setAuthTypeChangedListener(IAuthenticationTypeChangedListener listener) {
        this.discoveryEnabledChangedListener = listener;
    }

    /**
     * Acts only when visibility or exclude disagrees with showFlag; hiding also sets exclude so
     * the group leaves no gap, and reflow recomputes the scrolled form. A visible, included group
     * with showFlag false is hidden, excluded and reflowed; an already hidden, excluded one is
     * left alone.
     */
    private void showUserForm(Group group, boolean showFlag) {
        if ((group.isVisible()) != showFlag || ((GridData) group.getLayoutData()).exclude == showFlag) {
            group.setVisible(showFlag);
            ((GridData) group.getLayoutData()).exclude = !showFlag;
            this.scrolledForm.reflow(true);
        }
    }

}

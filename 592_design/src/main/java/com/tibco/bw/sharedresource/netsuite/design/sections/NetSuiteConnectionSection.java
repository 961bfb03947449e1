/*
 * Builds and drives the design-time editor section for a NetSuite connection shared resource.
 * createChildControl lays out the widgets, and initBindings then ties each one to a
 * NetSuiteConnection model feature and fills the endpoint version combo from the subdirectories of
 * the WSDL directory. The selection listeners chain together: choosing an account rebuilds the
 * role list, and choosing an account, role or version rewrites the endpoint URL from the matching
 * netsuite.wsdl. The Retrieve button fills responseOfAccountMap, which the account and role combos
 * read. The Test button runs a connection test on its own thread, and both buttons report their
 * outcome in testLabel.
 */
package com.tibco.bw.sharedresource.netsuite.design.sections;

import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.netsuite.design.bean.NetSuiteParseJSONException;
import com.tibco.bw.sharedresource.netsuite.design.bean.ResponseOfAccountItem;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.sharedresource.netsuite.design.logging.Logger;
import com.tibco.bw.sharedresource.netsuite.design.tester.ConnectionTestAction;
import com.tibco.bw.sharedresource.netsuite.design.tester.DiscoverAccount;
import com.tibco.bw.sharedresource.netsuite.design.untils.NetSuiteWSDLTools;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.sharedresource.netsuite.model.helper.Messages;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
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
 * Widget fields stay null until createChildControl runs, so initBindings and the listeners depend
 * on that method having run first.
 */
public class NetSuiteConnectionSection extends AbstractBWSharedResourceSection {
	// general tab
	private SRAttributeBindingField loginemailSBF;
	private Text loginemail;

	private SRAttributeBindingField loginpasswordSBF;
	private PasswordField loginpassword;

	private SRAttributeBindingField loginaccountSBF;
	private CustomComboViewer loginaccount;

	private CustomComboViewer loginrole;
	private SRAttributeBindingField loginroleSBF;

	/**
	 * Lists endpoint versions built from the WSDL subfolders. Its selection decides which
	 * netsuite.wsdl supplies the endpoint URL.
	 */
	private CustomComboViewer endpointversion;

	private Text endpointurl;
	/**
	 * Bound as an integer. The Test button refuses to run when the resolved value is not a
	 * positive number.
	 */
	private Spinner sessionCount;
	private SRAttributeBindingField endpointurlSBF;
	private SRAttributeBindingField sessionCountSBF;

	/**
	 * Offers exactly two literal entries, "USER CREDENTIALS" and "TOKEN-BASED AUTHENTICATION".
	 * onAuthenticationTypeChanged compares against these strings, so they must stay identical in
	 * both places.
	 */
	private CustomComboViewer authenticationType;

	// applicationid
	private Label applicationidlabel;
	private Text applicationid;
	private SRAttributeBindingField applicationidSBF;

	// consumer key
	private Label consumerkeylabel;
	private Text consumerkey;
	private SRAttributeBindingField consumerkeySBF;

	// consumer secret
	private Label consumersecretlabel;
	private Text consumersecret;
	private SRAttributeBindingField consumersecretSBF;

	// token key
	private Label tokenkeylabel;
	private Text tokenkey;
	private SRAttributeBindingField tokenkeySBF;

	// token secret
	private Label tokensecretlabel;
	private Text tokensecret;
	private SRAttributeBindingField tokensecretSBF;

	// when click this button, the account information will be retrieved.
	private Button retrieveaccountinfo;
	private Button testconnection;
	// account -> (role -> account item)
	private Map<String, Map<String, ResponseOfAccountItem>> responseOfAccountMap;

	/**
	 * Kept so that the colours can be disposed with it and so that the connection test can be
	 * handed a widget to work against.
	 */
	private Composite parent;
	/**
	 * Created last in createChildControl. The button handlers only reach it after a click, by
	 * which time it has been assigned.
	 */
	private Label testLabel;

	/**
	 * Holds the consumer and token key and secret fields. showUserForm hides and excludes it when
	 * user credentials are chosen.
	 */
	private Group tokenBasegroup;

	/**
	 * Holds the role combo and the application id. It is shown or hidden against tokenBasegroup by
	 * the authentication type.
	 */
	private Group userCredntlalsGroup;

	/**
	 * Reflowed after a group is shown or hidden, so the form recomputes its size and scroll area.
	 */
	private ScrolledForm scrolledForm;

	public NetSuiteConnectionSection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}

	/**
	 * Each binding links one field to one NetSuiteConnection feature. The account and role
	 * bindings also pass exclContTargetToModelUpdateStategy, so each value set through them
	 * repopulates both combos from the model.
	 */
	@Override
	protected void initBindings() {

		getBindingManager().bind(loginemailSBF, getInput(),
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_EMAIL);

		getBindingManager().bind(loginpasswordSBF, getInput(),
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_PASSWORD);

		getBindingManager().bind(loginaccountSBF,
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ACCOUNT,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), exclContTargetToModelUpdateStategy);

		getBindingManager().bind(loginroleSBF,
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ROLE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),exclContTargetToModelUpdateStategy);

		getBindingManager().bindCustomViewer(
				endpointversion,
				getInput(),
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__ENDPOINT_VERSION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// endpoint url
		getBindingManager().bind(endpointurlSBF, getInput(),
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__ENDPOINT_URL);
		getBindingManager().bind(sessionCountSBF, getInput(),
				NetsuitePackage.Literals.NET_SUITE_CONNECTION__SESSION_COUNT);
		getBindingManager().bindCustomViewer(authenticationType, 
				getInput(),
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
		
		
		// Runs after every binding is in place, because the version it selects flows through the
		// version binding and fires the URL listener.
		generalEndpointVersion();
	}
	
	/**
	 * Fills the version combo and picks a starting value. It prefers the version stored on the
	 * model and falls back to the first entry, which is the highest after the reverse sort.
	 */
	private void generalEndpointVersion(){
		String[] v_version = getEndpointVersion(getEndpointVersion());
		// With no WSDL folders there is nothing to choose. The warning is shown and the combo is
		// left without input or selection.
		if(v_version.length ==0){
			MessageDialog.openWarning(null, "Warning", "Conld Not Find The WSDL File, Please Use NetSuite Tools DownLoad It.");
			return;
		}
		
		// init the endpointversion combo list
		endpointversion.setInput(v_version);
		String selectedVal = v_version[0];
		NetSuiteConnection netSuiteConn = (NetSuiteConnection)getInput();
		// A null or empty stored version keeps v_version[0]. For example, with versions "2.0" and
		// "1.5" and nothing stored, "2.0" is selected.
		if (netSuiteConn.getEndpointVersion() != null && !netSuiteConn.getEndpointVersion().isEmpty()) {
			selectedVal = netSuiteConn.getEndpointVersion();
        } 

		// select the stored version, or the first one in the list
		StructuredSelection selectionRoleList = new StructuredSelection(selectedVal);
		// Setting the selection through the JFace viewer fires its selection listeners, so this
		// also recomputes the endpoint URL text.
		endpointversion.setSelection(selectionRoleList);
	}

	/**
	 * Update strategy passed to the account and role bindings. Before each set it rewrites both
	 * combos to hold only the model's current values, so a bound value always appears as the
	 * combo's single entry.
	 */
	UpdateValueStrategy  exclContTargetToModelUpdateStategy = new UpdateValueStrategy()
    {

		// Refreshes the combos first and then lets the normal set proceed. The refresh reads the
		// model, so it reflects state before this value is applied.
		@Override
        protected IStatus doSet(IObservableValue observableValue, Object value) {
           showLoginAccountandLoginRoleCustomViewer();
            return super.doSet(observableValue, value);
        }
    };

	/**
	 * Builds every widget in label/field order on the section's grid. The user-credentials and
	 * token-based groups sit inside it, with a three-column row at the bottom for the two buttons
	 * and the status label.
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit,
			Composite sectionComposite) {
		parent = sectionComposite;
		// SWT colours hold native resources. The dispose listener releases both when the section
		// composite is disposed, and the button handlers share them until then.
		final Color red = new Color(parent.getDisplay(), 255, 0, 0);
		final Color blue = new Color(parent.getDisplay(), 0, 0, 255);
		parent.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				red.dispose();
				blue.dispose();
			}
		});
		BWFieldFactory factory = BWFieldFactory.getInstance();

		// login email
		loginemail = factory.createTextBox(sectionComposite);
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_LOGINEMAIL, true);

		loginemailSBF = factory.createSRAttributeBindingField(sectionComposite,
				loginemail, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// login password
		loginpassword = factory.createPasswordField(sectionComposite);
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_LOGINPASSWORD, true);
		loginpasswordSBF = factory.createSRAttributeBindingField(
				sectionComposite, loginpassword,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		// login account
		loginaccount = factory.createComboViewer(sectionComposite);
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_LOGINACCOUNT, true);
		loginaccount.setContentProvider(new ArrayContentProvider());
		// An account change first rebuilds the role list from responseOfAccountMap and then the
		// URL. The role selection made inside generateRoleList also fires its own URL update.
		loginaccount.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				generateRoleList();
				generateEndpointURL();
			}

		});
		// The combo is editable, so an account can be typed without retrieving the list first.
		loginaccount.getControl().setEditable(true);
		loginaccountSBF = factory.createSRAttributeBindingField(
				sectionComposite, loginaccount.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// version
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_ENDPOINTVERSION, true);
		endpointversion = factory.createComboViewer(sectionComposite);
		endpointversion.setContentProvider(new ArrayContentProvider());
		endpointversion.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				generateEndpointURL();
			}

		});
		
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_AUTHENTICATIONTYPE, true);
		authenticationType = factory.createComboViewer(sectionComposite);
		authenticationType.setContentProvider(new ArrayContentProvider());
		// These literal values are what the model stores and what onAuthenticationTypeChanged and
		// the Test button compare against.
		String [] authenticationTypeValue = { "USER CREDENTIALS","TOKEN-BASED AUTHENTICATION"};
		authenticationType.setInput(authenticationTypeValue);
		authenticationType.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The selection may be empty, which yields null. onAuthenticationTypeChanged
				// ignores null.
				String authType = (String)((StructuredSelection)authenticationType.getSelection()).getFirstElement();
				onAuthenticationTypeChanged(authType);
			}
			
		});

		// endpoint url
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_ENDPOINTURL, true);
		endpointurl = factory.createTextBox(sectionComposite);
		endpointurlSBF = factory.createSRAttributeBindingField(
				sectionComposite, endpointurl,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		factory.createLabel(sectionComposite,
				Messages.NETSUITECONNECTION_SESSIONCOUNT, true);
		sessionCount = factory.createSpinner(parent, 1, 8390657);
		// These two calls run after creation and leave the spinner's allowed range at 1 to 10.
		sessionCount.setMinimum(1);
		sessionCount.setMaximum(10);
		sessionCountSBF = factory.createSRAttributeBindingField(
				sectionComposite, sessionCount,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		userCredntlalsGroup = createFormGroup(toolkit, sectionComposite);

		// login role
		factory.createLabel(userCredntlalsGroup,
				Messages.NETSUITECONNECTION_LOGINROLE, true);
		loginrole = factory.createComboViewer(userCredntlalsGroup);
		loginrole.setContentProvider(new ArrayContentProvider());
		
		loginrole.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				generateEndpointURL();
			}
			
		});
		
		// Editable so that a role can be typed when no account information has been retrieved.
		loginrole.getControl().setEditable(true);
		loginroleSBF = factory.createSRAttributeBindingField(
				userCredntlalsGroup, loginrole.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		// application id 
		applicationidlabel=factory.createLabel(userCredntlalsGroup,
				Messages.NETSUITECONNECTION_APPLICATIONID, true);
		applicationid = factory.createTextBox(userCredntlalsGroup);
		applicationidSBF = factory.createSRAttributeBindingField(
				userCredntlalsGroup, applicationid,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		tokenBasegroup = createFormGroup(toolkit, sectionComposite);
		// consumer key
		consumerkeylabel=factory.createLabel(tokenBasegroup,
				Messages.NETSUITECONNECTION_CONSUMERKEY, true);
		consumerkey = factory.createTextBox(tokenBasegroup);
		consumerkeySBF = factory.createSRAttributeBindingField(tokenBasegroup,
				consumerkey, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		consumersecretlabel=factory.createLabel(tokenBasegroup,
				Messages.NETSUITECONNECTION_CONSUMERSECRET, true);
		// consumer secret
		consumersecret = factory.createTextBox(tokenBasegroup);
		consumersecretSBF = factory.createSRAttributeBindingField(tokenBasegroup,
				consumersecret, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		tokenkeylabel=factory.createLabel(tokenBasegroup,
				Messages.NETSUITECONNECTION_TOKENKEY, true);
		// token key
		tokenkey = factory.createTextBox(tokenBasegroup);
		tokenkeySBF = factory.createSRAttributeBindingField(tokenBasegroup,
				tokenkey, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// token secret
		tokensecretlabel=factory.createLabel(tokenBasegroup,
				Messages.NETSUITECONNECTION_TOKENSECRET, true);
		tokensecret = factory.createTextBox(tokenBasegroup);
		tokensecretSBF = factory.createSRAttributeBindingField(tokenBasegroup,
				tokensecret, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		

		// Retrieve Account Information and Test Connection buttons
		Composite newComposite = new Composite(sectionComposite, SWT.NONE);
		// Three columns hold the Retrieve button, the Test button and the status label.
		// horizontalSpan 2 stretches the row across both columns of the section grid.
		newComposite.setLayout(new GridLayout(3, false));
		GridData gdNew = new GridData(GridData.FILL_HORIZONTAL);
		gdNew.horizontalSpan = 2;
		newComposite.setLayoutData(gdNew);

		retrieveaccountinfo = BWFieldFactory.getInstance().createButton(
				newComposite, "Retrieve Account Information",
				"Retrieve Account Information", null);
		// Runs on the UI thread and calls the account discovery service synchronously. The button
		// is disabled and relabelled while it works, then restored on every outcome.
		retrieveaccountinfo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				NetSuiteConnection netsuiteConnection = (NetSuiteConnection) getNamedResource()
						.getConfiguration();

				// Values are read through ResolveGV from the stored configuration, not from the
				// widgets, so the model must already hold them.
				ResolveGV resolve = new ResolveGV(netsuiteConnection);
				String loginEmail = resolve.getLoginEmail();
				String loginPassword = resolve.getLoginPassword();
				// Email and password must both be present and non-empty. Otherwise nothing is
				// contacted and the retrieve error message is shown.
				if (loginEmail != null && loginPassword != null
						&& !loginEmail.isEmpty() && !loginPassword.isEmpty()) {
					DiscoverAccount discoverAccount = new DiscoverAccount(
							loginEmail, loginPassword);
					try {
						retrieveaccountinfo.setEnabled(false);
						retrieveaccountinfo.setText("Waiting...");
						// Replaces the shared account map. From here on the account and role
						// combos and generateRoleList read this new data.
						responseOfAccountMap = discoverAccount.invokeREST();
						String loginAccount = resolve.getLoginAccount();
						
						boolean isValidAccount = true;
						// An empty resolved account is accepted unless the account field is bound
						// to a module property, in which case it counts as invalid.
						if(loginAccount == null || loginAccount.isEmpty()) {
							   isValidAccount = isValidModulePropertyNull(loginAccount, netsuiteConnection);
						}

						if(!isValidAccount) {
							throw new NetSuiteParseJSONException("loginaccount");
						}	
						// With an account already set, only that account is offered. With none,
						// every retrieved account is listed.
						generateAccountList(loginAccount);
						// Returns false when the selected account is not a key of the retrieved
						// map, for example a typed account that the service did not return.
						boolean isValid = generateRoleList();
						if(!isValid) {
							throw new NetSuiteParseJSONException("loginaccount");
						}
						generateEndpointURL();
						retrieveaccountinfo
								.setText("Retrieve Account Information");
						retrieveaccountinfo.setEnabled(true);
						testLabel.setForeground(blue);
						testLabel
								.setText("Retrieve account information successfully.");
					} catch (NetSuiteParseJSONException e1) {
						retrieveaccountinfo.setEnabled(true);
						retrieveaccountinfo
								.setText("Retrieve Account Information");
						testLabel.setForeground(red);
						// Both checks above throw with "loginaccount" in the message, which
						// selects the invalid-account text. Any other parse failure gets the
						// generic retrieve error.
						if(e1.getMessage()!=null && e1.getMessage().contains("loginaccount")){
							testLabel.setText(Messages.MSG_SHA_ER_InValid_Account);	
						}else{
							testLabel.setText(Messages.MSG_SHA_ER_Retrieve_Account);	
						}
						
					}

				} else {
					retrieveaccountinfo.setEnabled(true);
					retrieveaccountinfo.setText("Retrieve Account Information");
					testLabel.setForeground(red);
					testLabel.setText(Messages.MSG_SHA_ER_Retrieve_Account);
				}
			}

			// Returns false as soon as any substitution binding's template equals the
			// login-account feature name, ignoring case. With no such binding, or no bindings at
			// all, it returns true.
			private boolean isValidModulePropertyNull(String loginAccount, NetSuiteConnection netsuiteConnection) {
				// an empty account is invalid when the login account is bound to a module property
				EList<SubstitutionBinding> substvars = netsuiteConnection.getSubstitutionBindings();
				for(SubstitutionBinding substitutionBinding : substvars) {
					String templateName = substitutionBinding.getTemplate();
					if(templateName.equalsIgnoreCase(NetsuitePackage.Literals.NET_SUITE_CONNECTION__LOGIN_ACCOUNT.getName())) {
						return false;
					}
				}
				
				return true;
			}

		});
		retrieveaccountinfo
				.setToolTipText("Click to retrieve the account and role information.");

		testconnection = BWFieldFactory.getInstance().createButton(newComposite,
				"Test Connection", "Test Connection", null); //$NON-NLS-1$
		testconnection.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Each value is resolved from the stored configuration. The authentication type is
				// read raw and mapped to AuthType below.
				NetSuiteConnection netsuiteConnection = (NetSuiteConnection) getNamedResource()
						.getConfiguration();

				ResolveGV resolve = new ResolveGV(netsuiteConnection);
				String loginEmail = resolve.getLoginEmail();
				String loginPassword = resolve.getLoginPassword();
				String loginAccount = resolve.getLoginAccount();
				String loginRole = resolve.getLoginRole();
				String endPointURL = resolve.getEndpointURL();

				String autht =netsuiteConnection.getAuthenticationType();
				// CREDENTIALS is the default. Only a stored type equal to TOKEN_BASED's name,
				// ignoring case, switches it, so null, empty or any other text all mean
				// credentials.
				AuthType authType = AuthType.CREDENTIALS;
				if (autht != null && autht.length() !=0){
					if(autht.equalsIgnoreCase(AuthType.TOKEN_BASED.getName())){
						authType = AuthType.TOKEN_BASED;
					}			
				} 

				String  applicationId = resolve.getApplicationId();
				String  consumerKey = resolve.getConsumerKey();	
				String  consumerSecret = resolve.getConsumerSecret();			
				String  tokenKey = resolve.getTokenKey(); 				
				String  tokenSecret = resolve.getTokenSecret();	 			

				//check session count
				try{
					// A non-numeric or null count makes the conversion throw. That is caught below
					// with a count of zero or less, and the message is shown in red and the test
					// is not started.
					int c = new Integer(resolve.getSessionCount()).intValue();
					if(c <= 0){
						throw new Exception("session count can't be small than 0");
					}
				} catch (Throwable  t){
					testLabel.setForeground(red);
					testLabel.setText(Messages.MSG_SHA_ER_Test_Connection + " " + t.getMessage());
					return;
				}

				// The version is derived from the endpoint URL, not from the version combo, so a
				// hand-edited URL decides the version that is tested.
				NSVersion version = new NSVersion(endPointURL);
				NSPassport nsPassport = new NSPassport();
				nsPassport.setEndpointURL(endPointURL);
				nsPassport.setAccount(loginAccount);
				nsPassport.setEmail(loginEmail);
				nsPassport.setPassword(loginPassword);
				nsPassport.setRole(loginRole);
				nsPassport.setVersion(version);	
				nsPassport.setAuthType(authType);
				nsPassport.setApplicataionId(applicationId);
				nsPassport.setConsumerKey(consumerKey);
				nsPassport.setConsumerSecret(consumerSecret);
				nsPassport.setTokenKey(tokenKey);
				nsPassport.setTokenSecret(tokenSecret);
				ConnectionTestAction testAction = new ConnectionTestAction();
				ConnectionTestAction.RunConnectionTest test = testAction.new RunConnectionTest(
						testconnection, testLabel, nsPassport, red,
						blue, parent);

				// The test runs off the UI thread, so the editor stays responsive during the
				// network call. It receives the button, label, colours and parent to report its
				// result.
				Thread thread = new Thread(test);
				thread.start();
			}
		});

		testLabel = toolkit.createLabel(newComposite, "", SWT.LEFT);
		testLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		testconnection
				.setToolTipText("Click to test the NetSuite connection.");
	}

	/**
	 * Clears the combo and then, only when accounts were retrieved, offers either all retrieved
	 * account names or just the given value. It selects the first entry, which fires the account
	 * listener and so rebuilds roles and URL.
	 */
	private void generateAccountList(String moduleAccountValue) {
		loginaccount.setInput(null);
		if (responseOfAccountMap != null && responseOfAccountMap.size() > 0) {
			// With no module value, choices holds the map's keys in the key set's iteration order,
			// and choices[0] becomes the default.
			if (moduleAccountValue == null || moduleAccountValue.isEmpty()) {
				loginaccount.setInput(null);
				String[] choices = new String[responseOfAccountMap.size()];
                
                // set the default value
                responseOfAccountMap.keySet().toArray(choices);
                loginaccount.add(choices);
                StructuredSelection selectionAccount = new StructuredSelection(choices[0]);
                loginaccount.setSelection(selectionAccount);
            } else {
                // A given value is offered alone even if it is not among the retrieved keys.
                // generateRoleList then reports it as invalid.
                String[] choices = new String[1];
                choices[0] = moduleAccountValue;
                loginaccount.add(choices);
                StructuredSelection selectionAccount = new StructuredSelection(choices[0]);
                loginaccount.setSelection(selectionAccount);
			}

		}

	}
	/**
	 * Puts the model's account and role each as the sole combo entry and selects index 0. A value
	 * that is null or empty, or a combo not yet created, is left unchanged.
	 */
	protected void showLoginAccountandLoginRoleCustomViewer() {
		if(getInput() != null && getInput() instanceof NetSuiteConnection) {
			NetSuiteConnection netsuiteconnection = (NetSuiteConnection) getInput(); 
			String loginAccount = netsuiteconnection.getLoginAccount();
			if(!NSStringUtils.IsNullOrEmpty(loginAccount) && loginaccount!=null) {
				loginaccount.getInput();
				loginaccount.setInput(new String[] { loginAccount });
				loginaccount.getControl().select(0);
				loginaccount.refresh();
			}
			String loginRole = netsuiteconnection.getLoginRole();
			if(!NSStringUtils.IsNullOrEmpty(loginRole) && loginrole!=null) {
				loginrole.getInput();
				loginrole.setInput(new String[] { loginRole });
				loginrole.getControl().select(0);
				loginrole.refresh();
			}
		}
	}	

	/**
	 * Looks up the selected account in the retrieved map. If found, it lists that account's role
	 * names sorted ascending and selects the first. Otherwise, or when nothing has been retrieved,
	 * it empties the role combo.
	 */
	private boolean generateRoleList() {
		Object accountVal = ((StructuredSelection) loginaccount.getSelection())
				.getFirstElement();
		boolean isValid = false;
		if (responseOfAccountMap != null
				&& responseOfAccountMap.get(accountVal)  != null) {
			isValid = true; 
			loginrole.setInput(null);
			String[] choices = responseOfAccountMap.get(accountVal).keySet()
					.toArray(new String[0]);
			//make the list for the user to more readable when there may be a lot of elements in the list.
			List<String> t =Arrays.asList(choices);
			java.util.Collections.sort(t);
			choices =t.toArray(new String[0]);
			
			loginrole.add(choices);

			// set the default value
			StructuredSelection selectionRoleList = new StructuredSelection(
					choices[0]);
			loginrole.setSelection(selectionRoleList);
		}else{
			loginrole.setInput(null);//set it to null
		}

		// The Retrieve handler treats false as an invalid account.
		return isValid; 

	}

	/**
	 * Rebuilds the endpoint URL text from the binding address in the selected version's
	 * netsuite.wsdl. It reads only the version selection, so account or role changes simply
	 * recompute it and overwrite any typed URL.
	 */
	private void generateEndpointURL() {
		String versionStr = (String) ((StructuredSelection) endpointversion
				.getSelection()).getFirstElement();
		// No selection returns with the text untouched. A blank or whitespace version clears the
		// text and returns.
		if (versionStr == null || versionStr.trim().equals("")) {
			if (versionStr != null) {
				endpointurl.setText("");
			}
			return;
		}
		NSVersion v = new NSVersion().setEndpointVersion(versionStr);
		String wsdlfile = "";
		try {
			String p = EnvUtils.getWSDLDirectory();
			if (p == null) {
				throw new Exception("WSDL path is null");
			}
			// The file path is the WSDL directory, then the folder for the version's WSDL version,
			// then netsuite.wsdl, which is the same folder layout getEndpointVersion scans.
			wsdlfile = p + File.separator + v.getWsdlVersion()
					+ File.separator + "netsuite.wsdl";
			File wsdl = new File(wsdlfile);
			// A missing file is only logged and the URL text keeps its previous value. The stream
			// is closed by try-with-resources once the address is read.
			if (wsdl.exists()) {
				try (FileInputStream wsdlIn = new FileInputStream(wsdl)) {
					NetSuiteWSDLTools tools = new NetSuiteWSDLTools(wsdlIn);
					String endpoint = tools.getBindingAddress();
					if (versionStr != null)
						endpointurl.setText(endpoint);
				}
			} else {
				Logger.getInstance().error(
						"Can't find netsuite.wsdl from " + wsdlfile);
			}
		} catch (Throwable e) {
			Logger.getInstance().error(
					e,
					"Can't get endpoint information from netsuite.wsdl ["
							+ wsdlfile + "] " + e.getMessage());
		}

	}

	/**
	 * Collects one NSVersion per subdirectory of the WSDL directory, walking the listing from the
	 * end. Any failure, including a null directory, is logged and yields whatever was gathered so
	 * far, possibly an empty list.
	 */
	private static List<NSVersion> getEndpointVersion() {
		List<NSVersion> versions = new ArrayList<NSVersion>();
		try {
			String p = EnvUtils.getWSDLDirectory();
			if (p == null) {
				throw new Exception("WSDL path is null");
			}
			Logger.getInstance().debug("WSDL path : " + p);
			File folder = new File(p);
			if (folder.exists()) {
				File[] subFiles = folder.listFiles();
				for (int i = subFiles.length - 1; i >= 0; i--) {
					File subFile = subFiles[i];
					if (subFile.isDirectory()) {
						String name = subFile.getName();
						NSVersion v = new NSVersion().setWsdlVersion(name);
						// Directories that NSVersion does not turn into a version, giving null,
						// are skipped.
						if (v != null)
							versions.add(v);
					}
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().error(
					e,
					"Can't get version information : " + e.getMessage());
		}

		return versions;
	}

	/**
	 * Maps each version to its endpoint version string and sorts them in descending String order,
	 * so the first element becomes the default choice in generalEndpointVersion.
	 */
	private static String[] getEndpointVersion(List<NSVersion> vs) {
		String[] options = new String[vs.size()];
		for(int i=0;i<vs.size();i++){
			options[i] = vs.get(i).getEndpointVersion();
		}
		Arrays.sort(options,Collections.reverseOrder());
		return options;
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "NetSuite Connection Configuration"; //$NON-NLS-1$
	}

	// notified when the authentication type changes
	private IAuthenticationTypeChangedListener discoveryEnabledChangedListener;
	
	/**
	 * The group lays out its children in two columns of its own and spans the section's two
	 * columns, matching the label/field pairs outside it.
	 */
	public Group createFormGroup(FormToolkit toolkit, Composite container) {
		Group group = new Group(container, SWT.NONE);
		group.setLayout(new GridLayout(2, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		return group;
	}
	/**
	 * Only acts when a listener is registered. It notifies the listener and then shows exactly the
	 * group whose literal label matches, hiding the other; a type matching neither label hides
	 * both.
	 */
	private void onAuthenticationTypeChanged(String authType){

		if(authType == null) {
			return;
		}
		
		if(discoveryEnabledChangedListener != null){
			discoveryEnabledChangedListener.authenticationTypeChanged(authType);
			boolean showuserCredntlalsGroup = "USER CREDENTIALS".equals(authType);
			boolean showtokenBasegroup = "TOKEN-BASED AUTHENTICATION".equals(authType);
			showUserForm(userCredntlalsGroup,showuserCredntlalsGroup);
			showUserForm(tokenBasegroup,showtokenBasegroup);

		}
	}
	/**
	 * Replaces any earlier listener. Until one is set, changing the authentication type does not
	 * toggle the groups.
	 */
	public void setAuthTypeChangedListener(IAuthenticationTypeChangedListener listener) {
		discoveryEnabledChangedListener = listener;
	}
	
	/**
	 * Acts only when the group's visibility or its exclude flag disagrees with showFlag. It sets
	 * both, so a hidden group also takes no layout space, and then reflows. For example, showFlag
	 * true with the group visible but excluded still updates and reflows.
	 */
	private void showUserForm(final Group group,boolean showFlag) {
		if (group.isVisible() != showFlag
				|| ((GridData) group.getLayoutData()).exclude == showFlag) {
			group.setVisible(showFlag);
			((GridData) group.getLayoutData()).exclude = !showFlag;
			scrolledForm.reflow(true);
		}  
	}
	
	
}

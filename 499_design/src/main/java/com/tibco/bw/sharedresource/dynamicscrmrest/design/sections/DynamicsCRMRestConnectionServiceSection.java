/*
 * Builds and drives the "Service Configuration" form of a Dynamics CRM REST connection shared
 * resource, editing a DynamicCRMRestConnection model. createChildControl creates combo viewers,
 * text boxes, a spinner, file pickers and password fields, and wraps each value widget in a
 * binding field. initBindings ties those fields to model attributes and fills in defaults, so it
 * depends on the widgets createChildControl assigns. Selection listeners on the authentication and
 * grant type combos show or hide the credential groups through showForm and pass each new value to
 * an external listener. onServerTypeChanged, setDiscoveryURLCache and setOrganizationServiceURL
 * are public entry points that narrow the choices or write model values inside recorded EMF
 * commands.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.sections;

import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class DynamicsCRMRestConnectionServiceSection extends AbstractBWSharedResourceSection {
    /*
     * serverType Combox
     */
    private CustomComboViewer serverTypeCombobox;

    /**
     * Returns null until createChildControl has created the deployment type viewer.
     */
    public CustomComboViewer getServerTypeCombobox() {
        return serverTypeCombobox;
    }

    public void setServerTypeCombobox( CustomComboViewer serverTypeCombobox ) {
        this.serverTypeCombobox = serverTypeCombobox;
    }

    /*
     * authType Combox
     */
    private CustomComboViewer authTypeCombobox;

    /*
     * grantType Combox
     */
   private CustomComboViewer grantTypeCombobox;

    /*
     * orgServiceURL
     */
    private SRAttributeBindingField orgServiceURL;
    /**
     * Raw text widget behind orgServiceURL; setOrganizationServiceURL writes to it directly when
     * the URL attribute has no substitution binding.
     */
    private Text organizationServiceText;

    /*
     * userName
     */
    private SRAttributeBindingField userName;
    private Text userNameText;

    /**
     * Masked input that passwordBingField wraps with the password primitive type, so the model
     * attribute is treated as a password property.
     */
    private PasswordField passwordField;
    private SRAttributeBindingField passwordBingField;

    /*
     * timeout
     */
    private SRAttributeBindingField timeoutBingField;
    /**
     * Allowed range is 0 to Integer.MAX_VALUE seconds, set in createChildControl, so zero is an
     * accepted timeout.
     */
    private Spinner timeoutSpinner;

    /*
     * SPNEGO loginModuleFile
     */
    private SRAttributeBindingField loginModuleFile;
    /**
     * File picker for the login module path; it sits in kerberosGroup and is only visible when the
     * authentication type is Kerberos.
     */
    private FilePickerField loginModuleFileText;

    /*
     * SPNEGO krbs5File
     */
    private SRAttributeBindingField krbs5File;
    private FilePickerField krbs5FileText;

    /**
     * Supplied by the constructor; showForm reflows it after each group visibility change so the
     * scrolled page recomputes its size.
     */
    private ScrolledForm scrolledForm;

    /*
     * Groups
     */
    private Group grantTypeGroup;
    /**
     * Each group is shown or hidden as a whole by showForm, depending on the selected
     * authentication and grant types.
     */
    private Group kerberosGroup;
    private Group oauthGroup;
    private Group clientCredntialGroup;
    private Group userPassGroup;

    /*
     * Password Credential Grant type Fields
     */
    private SRAttributeBindingField tenantIDField;
    /**
     * Tenant ID text in the password-grant group; tenantIDforCCGrant edits the same model
     * attribute from the client-credentials group.
     */
    private Text tenantIDText;

    /*
     * Client Credential Grant type Fields
     */

    private SRAttributeBindingField tenantIDSRBFForCCGrant;
    /**
     * Shares the TENANTID attribute with tenantIDText, so both groups show and store one tenant
     * value.
     */
    private Text tenantIDforCCGrant;
    /**
     * Client ID binding for the password grant; clientIDSRBFForCCGrant is bound to the same
     * CLIENTID attribute.
     */
    private SRAttributeBindingField clientIDSRBFForUserGrant;
    private Text clientIDForUserGrant;

    /**
     * Masked client secret input; clientSecretBindField binds it to the CLIENT_SECRET attribute as
     * a password primitive.
     */
    private PasswordField clientSecretText;
    private SRAttributeBindingField clientSecretBindField;
    private SRAttributeBindingField clientIDSRBFForCCGrant;
    private Text clientIDForCCGrant;


    // Default server type is Online
    final String defaultServerTypeOption = "Online";
    /**
     * initBindings compares the model's auth type with this value to decide whether to preselect a
     * default grant type.
     */
    final String defaultAuthTypeOption_Online = "OAuth";
    final String defaultAuthTypeOption_Onprem = "NTLM";
    /**
     * Must equal an entry of the grant type combo input exactly for the default selection to match
     * an item.
     */
    final String defaultGrantTypeString = "Password Credentials";

    /**
     * Set through setAuthTypeChangedListener; onAuthenticationTypeChanged toggles groups only
     * while this is non-null, because all its branches sit inside the null check.
     */
    private IAuthenticationTypeChangedListener discoveryEnabledChangedListener;
    /**
     * The form is kept for showForm, which reflows it when groups appear or disappear.
     */
    public DynamicsCRMRestConnectionServiceSection( ScrolledForm scrolledForm ) {
        this.scrolledForm = scrolledForm;
    }

    @Override
    protected void initBindings() {
        // Combos are bound with the factory's target-to-model update strategy; the text, spinner,
        // file and password fields use the manager's plain bind.
        BWBindingManager manager = getBindingManager();
        /*
         * Bind Server Type Combo
         */
        manager.bindCustomViewer(serverTypeCombobox, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE, BWFieldFactory
                        .getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        /*
         * Bind Auth Type Combo
         */
        manager.bindCustomViewer(authTypeCombobox, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE, BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        /*
         * Bind grant Type Combo
         */
        manager.bindCustomViewer(grantTypeCombobox, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE, BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);


        /*
         * Bind orgServiceURL
         */
        manager.bind(orgServiceURL, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL);

        /*
         * Bind User Name
         */
        manager.bind(userName, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__USERNAME);

        /*
         * Bind Password
         */

        manager.bind(passwordBingField, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PASSWORD);

        /*
         * Bind Timeout
         */
        manager.bind(timeoutBingField, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT);

        /*
         * Bind SPNEGO login module file
         */
        manager.bind(loginModuleFile, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH);

        /*
         * Bind krbs5 File
         */

        manager.bind(krbs5File, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH);

        /*
         * Bind Tenant ID
         */
        manager.bind(tenantIDField, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__TENANTID);
        // Second binding of TENANTID: both tenant fields edit one attribute, so a value entered
        // under one grant type is still there after switching to the other.
        manager.bind(tenantIDSRBFForCCGrant, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__TENANTID);

        /*
         * Bind Client ID
         */
        manager.bind(clientIDSRBFForUserGrant, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__CLIENTID);

        /*
         * Bind Client Secret Text
         */
        manager.bind(clientSecretBindField, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET);
        // Like the tenant ID, both client ID fields are bound to CLIENTID and share one stored
        // value.
        manager.bind(clientIDSRBFForCCGrant, getInput(), DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__CLIENTID);

        /*
         * Init default Server Type[Online]
         */
        if (getInput().getServerType() == null || "".equals(getInput().getServerType())) {
            // Selecting Online on the bound viewer hands the value to the binding; the check below
            // rereads the model, so it sees Online only if that write has already happened.
            serverTypeCombobox.setSelection(new StructuredSelection(defaultServerTypeOption));
        }
        if (getInput().getServerType() != null && getInput().getServerType().equals(defaultServerTypeOption)) {
            // Init default Grant Type for Online with OAuth
            if (getInput().getAuthType() != null && getInput().getAuthType().equals(defaultAuthTypeOption_Online)) {
                // The grant type is preselected only when it is unset; an existing grant type in
                // the model is never overwritten here.
                if (getInput().getGrantType() == null) {
                	// Guards against the grant viewer not having been created before bindings run.
                	if(grantTypeCombobox != null){
                		grantTypeCombobox.setSelection(new StructuredSelection(defaultGrantTypeString));
                	}
                }
            }
        }

    }

    @SuppressWarnings("all")
    @Override
    protected void createChildControl( FormToolkit toolkit, final Composite sectionComposite ) {
    	BWFieldFactory factory = BWFieldFactory.getInstance();
        GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);
        Composite parent = new Composite( sectionComposite, 8388608 );
        parent.setBackground( sectionComposite.getBackground() );
        parent.setLayoutData( gdParent );
        // Two columns: each createLabel call fills the left cell and the widget after it fills the
        // right, so labels and fields pair up row by row.
        GridLayout gdLayout = new GridLayout( 2, false );
        parent.setLayout( gdLayout );

        /*
         * Connection Type[Online/OnPremises]
         */
        factory.createLabel(parent, "Deployment Type", true);
        serverTypeCombobox = factory.createComboViewer(parent);
        serverTypeCombobox.setContentProvider( new ArrayContentProvider() );
        // These strings must match defaultServerTypeOption and the literals compared in
        // onServerTypeChanged, or no branch there applies.
        String[] input = new String[] {"Online", "On-Premises"};
		serverTypeCombobox.setInput(input);
        /*
         * Auth Type[OAuth/Kerberos/NTLM]
         */

        factory.createLabel(parent, "Authentication Type", true);
        authTypeCombobox = factory.createComboViewer(parent);
        authTypeCombobox.setContentProvider( new ArrayContentProvider() );
        // Full list of authentication types; onServerTypeChanged later replaces it with OAuth
        // alone for Online or NTLM and Kerberos for On-Premises.
        String authInput[] = new String[] {"OAuth", "NTLM", "Kerberos"};
		authTypeCombobox.setInput(authInput);

		authTypeCombobox.addSelectionChangedListener(new ISelectionChangedListener() {
			// Starts as the empty string so the first non-null selection always counts as a
			// change.
			private String oldValue = "";

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Reads the viewer's current selection rather than the event, so a programmatic
				// setSelection is handled the same way as a user pick.
				StructuredSelection selection = (StructuredSelection) authTypeCombobox.getSelection();
				String authType = (String) selection.getFirstElement();
				// Only a real change is forwarded: selecting OAuth twice calls
				// onAuthenticationTypeChanged once, but OAuth, then an empty selection, then OAuth
				// calls it twice, because the null in between is stored as oldValue.
				if (authType != null && !authType.equals(oldValue)) {
					onAuthenticationTypeChanged(authType);
				}
				oldValue = authType;
			}
		});

		// The grant group spans both parent columns and is hidden for NTLM and Kerberos by
		// onAuthenticationTypeChanged.
		grantTypeGroup = createFormGroup(toolkit, parent);
		factory.createLabel(grantTypeGroup, "Grant Type", true);
		grantTypeCombobox = factory.createComboViewer(grantTypeGroup);
		grantTypeCombobox.setContentProvider( new ArrayContentProvider() );
        String grantTypeinput[] = new String[] {"Password Credentials", "Client Credentials"};
		grantTypeCombobox.setInput(grantTypeinput);
		grantTypeCombobox.addSelectionChangedListener(new ISelectionChangedListener() {
			// Same change filter as the auth listener: onGrantTypeChanged runs only when a
			// non-null value differs from the last one seen.
			private String oldValue = "";

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) grantTypeCombobox.getSelection();
				String grantType = (String) selection.getFirstElement();
				if (grantType != null && !grantType.equals(oldValue)) {
					onGrantTypeChanged(grantType);
				}
				oldValue = grantType;
			}
		});

        /*
         * Service Root URL
         */
        factory.createLabel(parent, "Service Root URL", true);
        organizationServiceText = factory.createTextBox(parent);
        orgServiceURL = factory.createSRAttributeBindingField(parent, organizationServiceText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        orgServiceURL.setHotUpdate(true);
        orgServiceURL.setRedraw( true );

        /*
         * Timeout
         */
        factory.createLabel(parent, "Timeout (sec)", true);
        timeoutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, 8390657);
        // A lower bound of 0 lets zero be entered; the upper bound is the largest int, so any
        // non-negative int fits.
        timeoutSpinner.setMinimum(0);
        timeoutSpinner.setMaximum(Integer.MAX_VALUE);
        timeoutBingField = factory.createSRAttributeBindingField(parent, timeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        /*
         * -----------------------------------------[Username and Password Authentication]-------------------------------------
         */
        userPassGroup = createFormGroup(toolkit, parent);
        factory.createLabel(userPassGroup, "User Name", true);
        userNameText = factory.createTextBox(userPassGroup);
        userName = factory.createSRAttributeBindingField(userPassGroup, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(userPassGroup, "Password", true);
        passwordField = factory.createPasswordField(userPassGroup);
        passwordBingField = factory.createSRAttributeBindingField(userPassGroup, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Holds the two Kerberos file paths; only the Kerberos branch of
        // onAuthenticationTypeChanged shows it.
        kerberosGroup = createFormGroup(toolkit, parent);
        // ---------------------------------------[Kerberos Authentication]------------------------------------- //
        factory.createLabel(kerberosGroup, "Login Module File", true);
        loginModuleFileText = factory.createFilePickerField(kerberosGroup, null, "File Name");
        loginModuleFile = factory.createSRAttributeBindingField(kerberosGroup, loginModuleFileText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(kerberosGroup, "Kerberos File", true);
        krbs5FileText = factory.createFilePickerField(kerberosGroup, null, "File Name");
        krbs5File = factory.createSRAttributeBindingField(kerberosGroup, krbs5FileText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        /* ---------------------------------------[Password Credentials]------------------------- */
        oauthGroup = createFormGroup(toolkit, parent);
        factory.createLabel(oauthGroup, "Tenant ID", true);
        tenantIDText = factory.createTextBox(oauthGroup);
        tenantIDField = factory.createSRAttributeBindingField(oauthGroup, tenantIDText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        factory.createLabel(oauthGroup, "Client ID", true);
        clientIDForUserGrant = factory.createTextBox(oauthGroup);
        clientIDSRBFForUserGrant = factory.createSRAttributeBindingField(oauthGroup, clientIDForUserGrant, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        /* ---------------------------------------[Client Credentials]------------------------- */
        clientCredntialGroup = createFormGroup(toolkit, parent);

        factory.createLabel(clientCredntialGroup, "Client ID", true);
        clientIDForCCGrant = factory.createTextBox(clientCredntialGroup);
        clientIDSRBFForCCGrant = factory.createSRAttributeBindingField(clientCredntialGroup, clientIDForCCGrant, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(clientCredntialGroup, "Tenant ID", true);
        tenantIDforCCGrant = factory.createTextBox(clientCredntialGroup);
        tenantIDSRBFForCCGrant = factory.createSRAttributeBindingField(clientCredntialGroup, tenantIDforCCGrant, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(clientCredntialGroup, "Client SecretKey", true);
        clientSecretText = factory.createPasswordField(clientCredntialGroup);
        clientSecretBindField = factory.createSRAttributeBindingField(clientCredntialGroup, clientSecretText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Service Configuration";
    }



    /**
     * Narrows the inherited input by a cast, so the section only works when its input is a
     * DynamicCRMRestConnection; any other type throws ClassCastException.
     */
    @Override
    public DynamicCRMRestConnection getInput() {
        return (DynamicCRMRestConnection) super.getInput();
    }

	/**
	 * Restricts the authentication choices and sets the proxy auth type for the chosen deployment
	 * type; a null, empty or unknown value changes nothing. The optional proxy viewer gets the
	 * matching single choice.
	 */
	public void onServerTypeChanged(String serverType, CustomComboViewer proxyAuthTypeWidget) {
		if (serverType == null || serverType.length() == 0) {
			return;
		}
		if ("Online".equals(serverType)) {
		    /*
		     * Auth Type --> OAuth
		     */
		    authTypeCombobox.setInput(new String[] {"OAuth"});
		    // setSelection fires the auth combo's listener, so if OAuth was not already the last
		    // value the groups are rearranged through onAuthenticationTypeChanged.
		    authTypeCombobox.setSelection(new StructuredSelection("OAuth"));
		    if(proxyAuthTypeWidget != null){
			    proxyAuthTypeWidget.setInput(new String[] {"NTLM"});
		    }
			// Model objects in a transactional editing domain must be changed inside a write
			// transaction; running a RecordingCommand on the command stack provides one and
			// records the change for undo.
			TransactionalEditingDomain domain = (TransactionalEditingDomain) getBindingManager().getWorkingCopy().getEditingDomain();
			RecordingCommand cmd = new RecordingCommand( domain ) {

				@Override
				protected void doExecute() {
					getInput().setProxyAuthType("NTLM");
				}
			};
			domain.getCommandStack().execute( cmd );
		} else if ("On-Premises".equals(serverType)) {
		    /*
		     * Auth Type --> NTLM and Kerberos
		     */
		    authTypeCombobox.setInput(new String[] {"NTLM", "Kerberos"});
		    // NTLM becomes the selected type after switching to On-Premises; as with Online, this
		    // goes through the auth combo listener.
		    authTypeCombobox.setSelection(new StructuredSelection("NTLM"));
		    if(proxyAuthTypeWidget != null){
			    proxyAuthTypeWidget.setInput(new String[] {"Basic"});
		    }
			TransactionalEditingDomain domain = (TransactionalEditingDomain) getBindingManager().getWorkingCopy().getEditingDomain();
			RecordingCommand cmd = new RecordingCommand( domain ) {

				@Override
				protected void doExecute() {
					// On-Premises offers no OAuth, so any grant type left over from an Online
					// setup is removed from the model in the same command that sets the proxy
					// type.
					getInput().setGrantType(null);
					getInput().setProxyAuthType("Basic");
				}
			};
			domain.getCommandStack().execute( cmd );
		}
	}

	/**
	 * Decides which credential groups are visible for an authentication type after notifying the
	 * external listener. Kerberos shows the user/password and Kerberos groups, NTLM shows only
	 * user/password, and both hide the grant, password-grant and client-credential groups.
	 */
	private void onAuthenticationTypeChanged(String authType) {
		if (authType == null) {
			return;
		}

		boolean showGroup = false;
		if (discoveryEnabledChangedListener != null) {

			discoveryEnabledChangedListener.authenticationTypeChanged(authType);
			if ("Kerberos".equals(authType)) {
				showGroup = true;
				showForm(grantTypeGroup, !showGroup);
				showForm(userPassGroup, showGroup);
				showForm(kerberosGroup, showGroup);
				showForm(oauthGroup, !showGroup);
				showForm(clientCredntialGroup, !showGroup);
			} else if("OAuth".equals(authType)) {
				showGroup = true;
				showForm(grantTypeGroup, showGroup);
				showForm(kerberosGroup, !showGroup);
				// For OAuth only the grant and Kerberos groups are set here; the rest is left to
				// onGrantTypeChanged, which is reached through the grant combo's listener when
				// this selection differs from its last value.
				grantTypeCombobox.setSelection(new StructuredSelection("Password Credentials"));

			} else if ("NTLM".equals(authType)) {
				showGroup = true;
				showForm(grantTypeGroup, !showGroup);
				showForm(userPassGroup, showGroup);
				showForm(kerberosGroup, !showGroup);
				showForm(oauthGroup, !showGroup);
				showForm(clientCredntialGroup, !showGroup);
			}

		}
	}

	/**
	 * Shows the fields for a grant type after forwarding it to the external listener. Password
	 * Credentials shows the user/password and password-grant groups and hides client credentials;
	 * Client Credentials shows only its own group and hides the other three.
	 */
	private void onGrantTypeChanged(String grantType) {
		boolean showGroup = false;
		if (grantType == null) {
			return;
		}
		discoveryEnabledChangedListener.grantTypeChanged(grantType);
		if ("Password Credentials".equals(grantType)) {
			showGroup = true;
			showForm(userPassGroup, showGroup);
			showForm(oauthGroup, showGroup);
			showForm(clientCredntialGroup, !showGroup);
		} else if ("Client Credentials".equals(grantType)) {
			showGroup = true;
			showForm(userPassGroup, !showGroup);
			showForm(kerberosGroup, !showGroup);
			showForm(oauthGroup, !showGroup);
			showForm(clientCredntialGroup, showGroup);
		}

	}

    /**
     * Sets the listener notified of authentication and grant type changes.
     * @param listener IAuthenticationTypeChangedListener
     */
    public void setAuthTypeChangedListener(IAuthenticationTypeChangedListener listener) {
        this.discoveryEnabledChangedListener = listener;
    }

    /*
     * Set Value to the service URL of the connection
     */
    public void setDiscoveryURLCache(final String discoveryURL) {
        TransactionalEditingDomain domain = (TransactionalEditingDomain) getBindingManager().getWorkingCopy().getEditingDomain();
        RecordingCommand cmd = new RecordingCommand( domain ) {

            @Override
            protected void doExecute() {
                getInput().setServiceURL(discoveryURL);
            }
        };
        domain.getCommandStack().execute( cmd );

    }

    /**
     * Sets the service root URL either through the module property it is substituted from or
     * through its text box. A substitution binding matches when its template equals the
     * SERVICE_ROOT_URL attribute name, and the first match wins.
     */
    public void setOrganizationServiceURL(String service){
        String propName = null;
        EList<SubstitutionBinding> allSubstVars = getInput().getSubstitutionBindings();
        for (SubstitutionBinding substitutionBinding : allSubstVars){
            String templateName = substitutionBinding.getTemplate();
            if(templateName.equals(DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL.getName())){
                propName = substitutionBinding.getPropName();
                break;
            }
        }
        if(propName != null){
            // If the model's resource does not resolve to a workspace resource, no project is
            // known and the value is dropped.
            IResource iresource = RefactoringUtils.getIResourceFromEResource(getInput().eResource());
            if(iresource != null){
                IProject project = iresource.getProject();
                ModelHelper.INSTANCE.setModulePropertyValue(project, propName, service);
            }
        }else{
            // Without a substitution binding the text box is set, and the binding made in
            // initBindings carries the value into the model.
            organizationServiceText.setText(service);
        }
    }
    private Group createFormGroup( FormToolkit toolkit, Composite container ) {
        // The group spans both columns of the parent grid and lays its own label and field pairs
        // out in two columns.
        Group group = new Group( container, SWT.NONE );
        group.setLayout( new GridLayout( 2, false ) );
        GridData gd = new GridData( GridData.FILL_HORIZONTAL );
        gd.horizontalSpan = 2;
        group.setLayoutData( gd );
        return group;
    }

    /**
     * Shows or hides a group and also excludes a hidden group from the grid, so it gives up its
     * space instead of leaving a gap.
     */
    private void showForm( Group group, boolean showFlag ) {

        // Acts only when the visible state or the exclude flag does not match the request. For a
        // group that is visible with exclude false, a request to show it changes nothing, and no
        // reflow is done.
        if ( group.isVisible() != showFlag || ( ( GridData ) group.getLayoutData() ).exclude == showFlag ) {
            // exclude is set to the inverse of visibility so the GridLayout skips hidden groups;
            // the reflow then resizes the scrolled form to the new content.
            group.setVisible( showFlag );
            ( ( GridData ) group.getLayoutData() ).exclude = !showFlag;
            scrolledForm.reflow( true );
            group.redraw();
        }

    }
}

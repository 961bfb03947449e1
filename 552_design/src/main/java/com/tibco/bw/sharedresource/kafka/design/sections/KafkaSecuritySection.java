/*
 * Builds the security part of a Kafka connection shared-resource editor. It has an SSL block with
 * a trust store and optional mutual authentication (identity store plus key password), and an
 * authentication block whose sub-form depends on the chosen authentication type.
 * createChildControl builds all widgets first; initBindings then ties the fields to
 * KafkaConnection attributes and sets the initial visibility from the bound values. Checkbox and
 * combo listeners show or hide groups by setting both widget visibility and the GridData exclude
 * flag, then reflow the shared ScrolledForm. Model changes made outside the bindings, such as
 * adding or removing keystore references or setting a default authentication type, run as commands
 * on the transactional editing domain's command stack so they can be undone.
 */
package com.tibco.bw.sharedresource.kafka.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.kafka.model.helper.Messages;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;

import javax.xml.namespace.QName;

import org.apache.kafka.common.security.auth.AuthenticateCallbackHandler;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.BusyIndicatorRunnableContext;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Widgets and their binding wrappers are kept as fields because listeners, the reset helpers and
 * initBindings all run after creation and must reach the same instances.
 */
public class KafkaSecuritySection extends AbstractBWSharedResourceSection {

    /**
     * Viewers editing the NamedResourceReference entries keyed "trustStoreServiceProvider" and
     * "identityStoreServiceProvider" on the named resource.
     */
    private BWResourceReferenceViewer trustStoreProviderViewer;
    private BWResourceReferenceViewer identityStoreProviderViewer;
    /**
     * Groups that are shown or hidden as a whole. Only one of the three authentication-type groups
     * is visible while authentication is on.
     */
    private Group mutualAthnGroup;
    private Group usernamePasswordAuthTypeGroup;
    private Group kerberosAuthTypeGroup;
    private Group oAuthBearerAuthTypeGroup;


    private SRAttributeBindingField keystoreAlias;
    private SRAttributeBindingField keystorePassword;

    private Composite ssLGroup;
    /**
     * Each GridData is a field so that hiding a composite can also set its exclude flag.
     * GridLayout skips excluded controls, so a hidden group takes no space; setting visibility
     * alone would leave an empty gap.
     */
    private GridData ssLGD = new GridData(GridData.FILL_HORIZONTAL);
    private Composite authGroup;
    private GridData authGD = new GridData(GridData.FILL_HORIZONTAL);
    private Composite usernamePasswordComposite;
    private GridData usernamePasswordGD = new GridData(GridData.FILL_HORIZONTAL);
    private Composite noTicketCacheComposite;
    private GridData noTicketCacheGD = new GridData(GridData.FILL_HORIZONTAL);
    private GridData kerberosGD = new GridData(GridData.FILL_HORIZONTAL);
    private GridData oAuthBearerGD = new GridData(GridData.FILL_HORIZONTAL);


    private Composite cLientAuthComposite;


    private GridData cLientAuthLGD = new GridData(GridData.FILL_HORIZONTAL);

    // Kafka Specific Properties
    private Button sSLField;
    /**
     * Each input widget is paired with an SRAttributeBindingField wrapper. Model binding, clear()
     * and layout data go through the wrapper, while listeners and selection reads use the raw
     * widget.
     */
    private SRAttributeBindingField sSLFieldSBF;

    private Button cLientAuthenticationField;
    private SRAttributeBindingField cLientAuthenticationFieldSBF;

    private FilePickerField keyStorePath;
    private SRAttributeBindingField keyStorePathSBF;

    private PasswordField keyStorePassword;
    private SRAttributeBindingField keyStorePasswordSBF;

    private PasswordField keyPassword;
    private SRAttributeBindingField keyPasswordSBF;

    private FilePickerField trustStorePath;
    private SRAttributeBindingField trustStorePathSBF;

    private PasswordField trustStorePassword;
    private SRAttributeBindingField trustStorePasswordSBF;

    private Button authField;
    private SRAttributeBindingField authFieldSBF;

    private CustomComboViewer authType;
    private SRAttributeBindingField authTypeSBF;

    private Text authUsername;
    private SRAttributeBindingField authUsernameSBF;

    private PasswordField authPassword;
    private SRAttributeBindingField authPasswordSBF;

    private Text keytabFile;
    private SRAttributeBindingField keytabFileSBF;
    /**
     * File-name filter handed to the keytab resource picker, so only names ending in .keytab are
     * offered.
     */
    private String[] keyTabFileFilter = new String[] { "*.keytab" };

    private Text principalName;
    private SRAttributeBindingField principalNameSBF;

    private Button useTicketCacheField;
    private SRAttributeBindingField useTicketCacheFieldSBF;

    private Text jassConfigFilePath;
    private SRAttributeBindingField jassConfigFileSBF;
    /**
     * File-name filter for the JAAS config resource picker, offering only .conf names.
     */
    private String[] jaasConfigFileFilter = new String[] { "*.conf" };


    private Text saslCallbackHandlerClass;
    private SRAttributeBindingField saslCallbackHandlerClassSBF;





    /**
     * Namespace and prefix that, with the local name below, form the QName set as the type of both
     * keystore references and passed to both reference viewers.
     */
    String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/keystore";
    String eNS_PREFIX = "keystore";

    /**
     * The same QName instance is used when creating references and when building viewers, so both
     * carry the same type value.
     */
    final QName KEYSTORE_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI, "KeystoreConfiguration", eNS_PREFIX);
    private ScrolledForm scrolledForm;

    private Group authenticationGroup;
    private Group confidentialityGroup;

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    private KafkaConnectionSection connConfigSection;

    /**
     * Constructor for this section
     *
     * @param scrolledForm - ScrolledForm instance
     */
    public KafkaSecuritySection(ScrolledForm scrolledForm) {
        // Every visibility change calls reflow on this form, so it must be non-null before any
        // listener or initBindings runs.
        this.scrolledForm = scrolledForm;

    }

    /**
     * Same as the one-argument constructor, but also keeps a link to the connection configuration
     * section.
     */
    public KafkaSecuritySection(ScrolledForm scrolledForm, KafkaConnectionSection connConfigSection) {
        this.scrolledForm = scrolledForm;
        this.connConfigSection = connConfigSection;
    }

    /**
     * Support the dynamic section
     *
     * @param customerComposite
     * @param userGD
     */
    private void SetGridLayout(Composite customerComposite, GridData userGD) {
        // Zeroes the composite's margins and makes it span two parent columns. It assumes the
        // composite already has a GridLayout; any other layout fails this cast.
        GridLayout layout = (GridLayout) customerComposite.getLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        userGD.horizontalSpan = 2;
        customerComposite.setLayoutData(userGD);

    }

    /**
     * Lays out the composite and then each ancestor in turn, so a size change deep inside a nested
     * group reaches the outer form. The recursion stops at the top control, whose parent is null.
     */
    private void layoutComposite(Composite composite) {
        composite.layout();

        if (composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }
    }

    /**
     * Method used to create all the UI controls in this section
     *
     * @param toolkit - FormToolkit
     * @param sectionComposite - parent's composite
     */
    @Override
    protected void createChildControl(FormToolkit toolkit, final Composite sectionComposite) {


        // SSL Section
        BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.KAFKACONNECTION_SSL, false);

        // SSL on/off checkbox. Its state is persisted through sSLFieldSBF, and the listener below
        // reacts to user clicks.
        sSLField = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        sSLFieldSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(sectionComposite, sSLField,
                        PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        sSLFieldSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // On a click, the SSL block is first shown or hidden. resetValues_sSL then clears SSL
        // values if SSL is now off, and re-fires the mutual authentication listener so the
        // identity store part follows.
        sSLField.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                boolean isCheck = ((Button) e.getSource()).getSelection();

                updateVisibility(ssLGroup, ssLGD, isCheck);
                resetValues_sSL();
                
                Display.getDefault().syncExec(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                // Relayouts from the SSL group up to the top so the form's size matches the new
                // visibility.
                layoutComposite(ssLGroup);

            }
        });

        // ssLGroup must exist before the next calls, which place the trust store viewer, the
        // mutual authentication checkbox and the mutual authentication group inside it.
        createSSLComposite(sectionComposite);

        // Trust Store Configuration

        createTrustStoreAccessForm(toolkit, ssLGroup);

        // Identity Store Configuration
        createEnableMutualAuth(toolkit, ssLGroup);

        // The mutual authentication group is a child of ssLGroup, so hiding the SSL block hides it
        // too, whatever its own visibility.
        createMutualAthnGroupComposite(toolkit, ssLGroup);
        createIdentityStoreProviderViewer(toolkit, mutualAthnGroup);
        BWFieldFactory.getInstance().createLabel(mutualAthnGroup, Messages.KAFKACONNECTION_KEY_PASSWORD, true);

        // The key password field lives in the mutual authentication group. It is cleared and
        // excluded whenever mutual authentication is unchecked.
        keyPassword = BWFieldFactory.getInstance().createPasswordField(mutualAthnGroup);
        keyPasswordSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(mutualAthnGroup, keyPassword,
                        PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Authentication Section
        BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.Authentication_Label, false);

        // Authentication on/off checkbox. The combo listener also reads its selection, so type
        // groups only switch while this is checked.
        authField = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        authFieldSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(sectionComposite, authField,
                        PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        authFieldSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        authField.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                boolean isCheck = ((Button) e.getSource()).getSelection();

                // Shows or hides the authentication block. resetValues_Auth clears every auth
                // value only when unchecked. setDefaultAuthTypeWhileNull runs in both cases and
                // writes PLAIN if the model has no type yet. For example, checking Authentication
                // on a new connection stores PLAIN and shows the username/password group.
                updateVisibility(authGroup, authGD, isCheck);

                resetValues_Auth();
                setDefaultAuthTypeWhileNull();
                // Re-applying the current type runs the combo listener's type-group swap.
                authType.setSelection(authType.getSelection());
                Display.getDefault().syncExec(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                layoutComposite(authGroup);

            }
        });

        // authGroup must exist before the combo and the three type groups, which are all created
        // inside it.
        createAuthComposite(sectionComposite);

        // The combo is created before the type groups, so it sits above them in authGroup's
        // three-column grid.
        createAuthTypeCombo(toolkit, authGroup);

        // Username Password Authentication Type creation
        createUsernamePasswordAuthTypeGroupComposite(toolkit, authGroup);

        // Kerberos Authentication Type creation
        createKerberosAuthTypeGroupComposite(toolkit, authGroup);

        // OAuthBearer Auth Type creation
        createOAuthBearerAuthTypeGroupComposite(toolkit, authGroup);

        // Username Password Authentication fields creation
        createUsernamePasswordAuthForm(toolkit, usernamePasswordAuthTypeGroup);

        // Kerberos Authentication fields creation
        createKerberosAuthForm(toolkit, kerberosAuthTypeGroup);

        // OAuthBearer Auth Type fields creation
        createOAuthBearerAuthForm(toolkit, oAuthBearerAuthTypeGroup);

        

    }

    /**
     * Returns an empty CompoundCommand when the identity store reference already exists, so
     * enabling mutual authentication again adds no duplicate. Otherwise the compound holds one
     * RecordingCommand that creates the reference.
     */
    private Command getAddIdentityStoreEditCommand() {
        CompoundCommand compoundCommand = new CompoundCommand();

        // getProperty looks up the existing reference by key. Null means mutual authentication has
        // never been enabled for this resource, or the reference was removed.
        NamedResourceReference ref = this.getProperty("identityStoreServiceProvider");
        if (ref == null) {
            // create the named resource reference
            Command cmd = new RecordingCommand(getTransactionalEditingDomain(),
                    Messages.SSLClientConfigurationSection_CreatingNRR) {

                @Override
                protected void doExecute() {
                    // The new reference gets the identity store key, the keystore configuration
                    // QName and an empty value, so the user picks the actual keystore resource in
                    // the viewer afterwards.
                    NamedResourceReference nrr = JndiFactory.eINSTANCE.createNamedResourceReference();

                    nrr.setKey("identityStoreServiceProvider");

                    nrr.setType(KEYSTORE_CONFIGURATION_TYPE_QNAME);

                    nrr.setValue("");

                    // The reference is added inside doExecute, so the change is recorded and
                    // undoable. The viewer is then pointed at the new object so it edits that
                    // reference.
                    getNamedResource().getReferences().add(nrr);
                    // Update UI
                    identityStoreProviderViewer.setInput(nrr);

                }
            };
            compoundCommand.append(cmd);
        }
        return compoundCommand;
    }

    /**
     * Three columns for label, field and binding control; the composite spans three columns of its
     * parent. ssLGD is reused by updateVisibility to exclude the block.
     */
    private void createSSLComposite(Composite sectionComposite) {
        ssLGroup = new Composite(sectionComposite, SWT.NONE);
        ssLGroup.setLayout(new GridLayout(3, false));
        ssLGD.horizontalSpan = 3;
        ssLGroup.setLayoutData(ssLGD);
    }

    /**
     * Same layout as the SSL composite. authGD is the flag that updateVisibility toggles for the
     * authentication block.
     */
    private void createAuthComposite(Composite sectionComposite) {
        authGroup = new Composite(sectionComposite, SWT.NONE);
        authGroup.setLayout(new GridLayout(3, false));
        authGD.horizontalSpan = 3;
        authGroup.setLayoutData(authGD);
    }

    /**
     * Holds the keytab and principal fields. It is a separate composite so it can be hidden when
     * the ticket cache is used, while the ticket-cache checkbox stays visible.
     */
    private void createNoTicketCacheComposite(Composite sectionComposite) {
        noTicketCacheComposite = new Composite(sectionComposite, SWT.NONE);
        noTicketCacheComposite.setLayout(new GridLayout(2, false));
        noTicketCacheGD.horizontalSpan = 2;
        noTicketCacheComposite.setLayoutData(noTicketCacheGD);
    }

    /**
     * The removal and the key password reset form one compound command, so a single undo restores
     * both. If no reference exists, ref is null and is still handed to RemoveCommand.
     */
    private Command getRemoveIdentityStoreEditCommand() {

        // The named resource's configuration is the KafkaConnection whose key password is reset
        // below.
        KafkaConnection clientConfiguration = (KafkaConnection) getNamedResource().getConfiguration();

        CompoundCommand compoundCommand = new CompoundCommand();

        // remove the identity store resource
        NamedResourceReference ref = this.getProperty("identityStoreServiceProvider");
        NamedResource namedResource = getNamedResource();
        // RemoveCommand removes the reference object from the named resource's references list.
        Command cmd1 = RemoveCommand.create(getTransactionalEditingDomain(), namedResource,
                JndiPackage.Literals.NAMED_RESOURCE__REFERENCES, ref);
        compoundCommand.append(cmd1);

        // reset password
        Command cmd4 = SetCommand.create(getTransactionalEditingDomain(), clientConfiguration,
                KafkaPackage.Literals.KAFKA_CONNECTION__KEY_PASSWORD, "");
        compoundCommand.append(cmd4);

        return compoundCommand;
    }

    /**
     * The viewer edits the reference under the "identityStoreServiceProvider" key, with the
     * keystore configuration QName as its type. The last argument is the same one passed for the
     * trust store viewer.
     */
    protected void createIdentityStoreProviderViewer(FormToolkit toolkit, Composite root) {
        identityStoreProviderViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, root,
                Messages.SSLClientIdentityStoreProvider_Label,
                Messages.SSLClientJNDINameCredentialProvider_Tooltip_Text, "identityStoreServiceProvider",
                KEYSTORE_CONFIGURATION_TYPE_QNAME, "keystoreProviderResource");

        identityStoreProviderViewer.getControl()
                .setToolTipText(Messages.SSLClientJNDINameCredentialProvider_Tooltip_Text);
    }

    protected void createEnableMutualAuth(FormToolkit toolkit, Composite root) {

        // A plain check button, not an SRAttributeBindingField. initBindings binds the button
        // itself to the client authentication attribute.
        cLientAuthenticationField = BWSRFieldFactory.createCheckButton(root,
                Messages.SSLClientEnableMutualAuthnChekbox_Label, Messages.SSLClientEnableMutualAuthn_Tooltip_Text);

        cLientAuthenticationField.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The command runs first: add the identity store reference when checked, remove it
                // and blank the key password when unchecked. The reset then updates the group's
                // exclude flag, and when unchecked also clears the viewer and key password field.
                enableMutualAuthnForm(cLientAuthenticationField.getSelection());
                resetValues_cLientAuthentication();
            }
        });
    }

    /**
     * Shared by PLAIN and both SCRAM types. Values are bound to the auth username and auth
     * password attributes in initBindings.
     */
    protected void createUsernamePasswordAuthForm(FormToolkit toolkit, Composite root) {
        BWFieldFactory.getInstance().createLabel(root, Messages.AuthUsername_Label, false);
        authUsername = BWFieldFactory.getInstance().createTextBox(root);
        authUsernameSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(root, authUsername, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        authUsernameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        BWFieldFactory.getInstance().createLabel(root, Messages.AuthPassword_Label, false);
        authPassword = BWFieldFactory.getInstance().createPasswordField(root);
        authPasswordSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(root, authPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        authPasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    protected void createKerberosAuthForm(FormToolkit toolkit, Composite root) {

        // Ticket-cache checkbox, placed directly in the Kerberos group so it stays visible when
        // the keytab fields below are hidden.
        BWFieldFactory.getInstance().createLabel(root, Messages.UseTicketCache_Label, false);
        useTicketCacheField = BWFieldFactory.getInstance().createCheckBox(root);
        useTicketCacheFieldSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(root, useTicketCacheField,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        useTicketCacheFieldSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        useTicketCacheField.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                boolean isCheck = ((Button) e.getSource()).getSelection();

                // Keytab and principal are needed only when the ticket cache is not used, hence
                // the negated flag. Checking the box also clears both values through
                // resetValues_UseTicketCache.
                updateVisibility(noTicketCacheComposite, noTicketCacheGD, !isCheck);

                resetValues_UseTicketCache();
                Display.getDefault().syncExec(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                layoutComposite(noTicketCacheComposite);

            }
        });

        // Created in the kerberosAuthTypeGroup field rather than root. The two are the same object
        // in the shown call, but this relies on the Kerberos group already existing.
        createNoTicketCacheComposite(kerberosAuthTypeGroup);

        BWFieldFactory.getInstance().createLabel(noTicketCacheComposite, Messages.KeytabFile_Label, false);

        // The picker limits choices to .keytab files. ignoreURISchema(true) is set on it, and its
        // inner text field is kept for direct access.
        ResourcePickerField keyTabSelectField = new ResourcePickerField(noTicketCacheComposite, keyTabFileFilter,
                "Select Keytab");
        keyTabSelectField.ignoreURISchema(true);
        keytabFile = keyTabSelectField.getTextField();

        // The binding wraps the whole picker, not just its text field, so the bound value is the
        // picker's value.
        keytabFileSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(noTicketCacheComposite, keyTabSelectField,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);
        keytabFileSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        BWFieldFactory.getInstance().createLabel(noTicketCacheComposite, Messages.PrincipalName_Label, false);
        principalName = BWFieldFactory.getInstance().createTextBox(noTicketCacheComposite);
        principalNameSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(noTicketCacheComposite, principalName,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);
        principalNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }



    protected void createOAuthBearerAuthForm(FormToolkit toolkit, Composite root) {

        BWFieldFactory.getInstance().createLabel(root, Messages.JaasConfigFile_Label, false);
        // The picker offers only .conf files. Its binding wrapper is stored in jassConfigFileSBF
        // and bound to the JAAS config file path attribute.
        final ResourcePickerField jaasConfigSelectField = new ResourcePickerField(root, jaasConfigFileFilter,
                "Select Jaas Config File");
        jaasConfigSelectField.ignoreURISchema(true);

        jassConfigFileSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(root, jaasConfigSelectField, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        

        // A nested three-column composite holds the callback handler label, the bound text box and
        // the Select Class button on one row inside the two-column OAuthBearer group.
        Composite saslCallbackHandlerComposite = new Composite(root, SWT.NONE);
        saslCallbackHandlerComposite.setLayout(new GridLayout(3, false));
        GridData saslCallbackHandlerGD = new GridData(GridData.FILL_HORIZONTAL);
        saslCallbackHandlerGD.horizontalSpan = 3;
        saslCallbackHandlerComposite.setLayoutData(saslCallbackHandlerGD);


        BWFieldFactory.getInstance().createLabel(saslCallbackHandlerComposite, Messages.SaslLoginCallbackHandlerClass_Label, false);
        saslCallbackHandlerClass = BWFieldFactory.getInstance().createTextBox(saslCallbackHandlerComposite);
        saslCallbackHandlerClassSBF = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(saslCallbackHandlerComposite, saslCallbackHandlerClass, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        saslCallbackHandlerClassSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Opens a type dialog and writes the chosen class name to both the text box and the model.
        Button selectClass = new Button(saslCallbackHandlerComposite, SWT.PUSH);
        selectClass.setText("Select Class");
        
        selectClass.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {
            }

            @Override
            public void widgetSelected(SelectionEvent event) {

                // The dialog runs inside a RecordingCommand, so the model write of the class name
                // is recorded on the command stack and can be undone. On Cancel the model is not
                // written. Any exception while finding the project, building or opening the dialog
                // is printed and not rethrown.
                RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
                    
                    protected void doExecute() {

                        try {
                            
                            // construct select class dialog
                            IProject iproject = BWResourceUtil.getProject(getInput());
                            // getJavaProject returns null when no project is found, and
                            // getClassSelectionDialog then fails on it; that exception is caught
                            // below.
                            IJavaProject javaProject = getJavaProject(iproject);
                            SelectionDialog dialog = getClassSelectionDialog(selectClass.getParent(), javaProject);
                            
                            // open select class dialog
                            if (dialog.open() == Window.OK) {
                                // The dialog is created with multiple selection off, so OK yields
                                // one selected type, taken from index 0.
                                IType res = (IType) dialog.getResult()[0];
                                // The '.' separator gives nested types a dotted name too; for
                                // example a nested class Inner in Outer becomes Outer.Inner
                                // instead of Outer$Inner.
                                String className = res.getFullyQualifiedName('.');
                                saslCallbackHandlerClass.setText(className);
                                KafkaConnection connection = (KafkaConnection) getInput();
                                // The input is cast to KafkaConnection here. This model write also
                                // goes through the binding on saslCallbackHandlerClassSBF, which
                                // displays the same value as the text set just above.
                                connection.setSASLLoginCallbackHandlerClass(className);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                
                getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);

            }
        });

        
        
    }

    
    /**
     * Returns a Java project handle for the given project via JavaCore.create, or null when the
     * project is null.
     */
    public IJavaProject getJavaProject(IProject project) {

        IJavaProject javaProject = null;

        if (project != null) {
            javaProject = JavaCore.create(project);
        }

        return javaProject;
    }

   
    public SelectionDialog getClassSelectionDialog(Composite root, IJavaProject javaproject)
            throws JavaModelException {

        // The interface is looked up on the project's classpath by its fully qualified name.
        final IType loginCallbackInterfaceType = javaproject
                .findType(AuthenticateCallbackHandler.class.getName());
        // Strict hierarchy scope with subtypes only and the focus type excluded. The dialog
        // therefore lists implementations of AuthenticateCallbackHandler, not the interface
        // itself.
        IJavaSearchScope scope = SearchEngine.createStrictHierarchyScope(javaproject, loginCallbackInterfaceType,
                true, false, null);
        // The busy-indicator context shows a busy cursor while the dialog searches for types.
        IRunnableContext context = new BusyIndicatorRunnableContext();
        SelectionDialog dialog = JavaUI.createTypeDialog(root.getShell(), context, scope, 2, false, "*.*");
        dialog.setTitle("Kafka SASL Login Callback Handler Class");
        dialog.setMessage("Select SASL Login Callback Handler Class");

        return dialog;
    }

    /**
     * Uses cLientAuthLGD, the GridData whose exclude flag resetValues_cLientAuthentication toggles
     * to collapse this group.
     */
    private void createMutualAthnGroupComposite(FormToolkit toolkit, Composite container) {
        mutualAthnGroup = new Group(container, SWT.NONE);
        mutualAthnGroup.setLayout(new GridLayout(3, false));
        cLientAuthLGD.horizontalSpan = 3;
        mutualAthnGroup.setLayoutData(cLientAuthLGD);
    }

    /**
     * Two-column group for the username and password rows. usernamePasswordGD is toggled by the
     * combo listener and initBindings.
     */
    private void createUsernamePasswordAuthTypeGroupComposite(FormToolkit toolkit, Composite container) {
        usernamePasswordAuthTypeGroup = new Group(container, SWT.NONE);
        usernamePasswordAuthTypeGroup.setLayout(new GridLayout(2, false));
        usernamePasswordGD.horizontalSpan = 2;
        usernamePasswordAuthTypeGroup.setLayoutData(usernamePasswordGD);
    }

    /**
     * Sets visibility and reflows, but does not touch the exclude flag; callers set
     * usernamePasswordGD.exclude themselves.
     */
    private void showUsernamePasswordAuthTypeForm(boolean show) {
        usernamePasswordAuthTypeGroup.setVisible(show);
        scrolledForm.reflow(true);
    }

    /**
     * Two-column Kerberos group. kerberosGD is toggled together with its visibility by the combo
     * listener and initBindings.
     */
    private void createKerberosAuthTypeGroupComposite(FormToolkit toolkit, Composite container) {
        kerberosAuthTypeGroup = new Group(container, SWT.NONE);
        kerberosAuthTypeGroup.setLayout(new GridLayout(2, false));
        kerberosGD.horizontalSpan = 2;
        kerberosAuthTypeGroup.setLayoutData(kerberosGD);
    }

    /**
     * Two-column OAuthBearer group. oAuthBearerGD is toggled the same way as the other type
     * groups.
     */
    private void createOAuthBearerAuthTypeGroupComposite(FormToolkit toolkit, Composite container) {
        oAuthBearerAuthTypeGroup = new Group(container, SWT.NONE);
        oAuthBearerAuthTypeGroup.setLayout(new GridLayout(2, false));
        oAuthBearerGD.horizontalSpan = 2;
        oAuthBearerAuthTypeGroup.setLayoutData(oAuthBearerGD);
    }

    /**
     * Visibility only; the exclude flag is set by the caller.
     */
    private void showKerberosAuthTypeForm(boolean show) {
        kerberosAuthTypeGroup.setVisible(show);
        scrolledForm.reflow(true);
    }

    private void showOAuthBearerForm(boolean show) {
        oAuthBearerAuthTypeGroup.setVisible(show);
        scrolledForm.reflow(true);
    }

    /**
     * Visibility only. The matching exclude flag, cLientAuthLGD, is set in
     * resetValues_cLientAuthentication.
     */
    private void showMutualAuthnForm(boolean show) {
        mutualAthnGroup.setVisible(show);
        scrolledForm.reflow(true);
    }

    /**
     * Runs the add or remove command on the command stack so the change is undoable, then shows or
     * hides the group. Enabling is harmless to repeat because the add command is empty when the
     * reference already exists.
     */
    private void enableMutualAuthnForm(boolean enable) {

        if (enable) {
            getTransactionalEditingDomain().getCommandStack().execute(getAddIdentityStoreEditCommand());
            showMutualAuthnForm(true);
        } else {
            getTransactionalEditingDomain().getCommandStack().execute(getRemoveIdentityStoreEditCommand());
            showMutualAuthnForm(false);
        }

    }

    /**
     * Makes sure the trust store reference exists before binding, so the viewer always gets a real
     * reference as input.
     */
    protected void bindTrustStoreAccessForm() {

        NamedResource res = getNamedResource();
        NamedResourceReference ref = res.getReference("trustStoreServiceProvider");

        if (ref == null) {

            // When the reference is missing, it is created with an empty value and the keystore
            // type inside a recorded command. The viewer input and binding are set in the same
            // step.
            RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()) {
                @Override
                protected void doExecute() {

                    NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
                    ref.setKey("trustStoreServiceProvider");
                    ref.setType(KEYSTORE_CONFIGURATION_TYPE_QNAME);
                    ref.setValue("");
                    res.getReferences().add(ref);

                    trustStoreProviderViewer.setInput(ref);

                    bindBWNamedResourceReference(trustStoreProviderViewer, "trustStoreServiceProvider");

                }
            };
            getTransactionalEditingDomain().getCommandStack().execute(command);
        } else {
            // An existing reference is used directly, with no command, so binding it leaves the
            // command stack unchanged.
            trustStoreProviderViewer.setInput(ref);
            bindBWNamedResourceReference(trustStoreProviderViewer, "trustStoreServiceProvider");
        }
    }

    /**
     * Method used to create the UI for the trust store provider
     *
     * @param toolkit
     * @param root
     */
    protected void createTrustStoreAccessForm(FormToolkit toolkit, Composite root) {

        // Same key and type arrangement as the identity store viewer, but under the
        // "trustStoreServiceProvider" key.
        trustStoreProviderViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, root,
                Messages.SSLTrustStoreProvider_Label, Messages.SSLTrustStoreCredentialProvider_Label,
                "trustStoreServiceProvider", KEYSTORE_CONFIGURATION_TYPE_QNAME, "keystoreProviderResource");
    }

    
    protected void createAuthTypeCombo(FormToolkit toolkit, Composite root) {

        BWFieldFactory.getInstance().createLabel(root, Messages.AuthenticationType_Label, false);
        // The combo's entries come from Messages.getAuthTypes. The listener below compares the
        // combo text against the Messages constants for each type.
        authType = BWFieldFactory.getInstance().createComboViewer(root);

        authType.setContentProvider(new ArrayContentProvider());
        authType.setInput(Messages.getAuthTypes());

        authType.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Acts only for events from this combo and only while Authentication is checked,
                // so a selection change while unchecked leaves the type groups unchanged. Each
                // matching branch shows one group, hides the other two and sets the exclude flags
                // so only that group takes space. Combo text that matches no constant changes
                // nothing.
                if (event.getSource() == authType && authField.getSelection()) {
                    if (authType.getControl().getText().equals(Messages.Auth_UsernamePassword_PLAIN)) {
                        showUsernamePasswordAuthTypeForm(true);
                        showKerberosAuthTypeForm(false);
                        showOAuthBearerForm(false);
                        usernamePasswordGD.exclude = false;
                        kerberosGD.exclude = true;
                        oAuthBearerGD.exclude = true;
                        scrolledForm.reflow(true);
                    }
                    // Both SCRAM variants use the same username/password group as PLAIN; only the
                    // stored type value differs.
                    if (authType.getControl().getText().equals(Messages.Auth_UsernamePassword_SCRAM_SHA_256)
                            || authType.getControl().getText().equals(Messages.Auth_UsernamePassword_SCRAM_SHA_512)) {
                        showUsernamePasswordAuthTypeForm(true);
                        showKerberosAuthTypeForm(false);
                        showOAuthBearerForm(false);
                        usernamePasswordGD.exclude = false;
                        kerberosGD.exclude = true;
                        oAuthBearerGD.exclude = true;
                        scrolledForm.reflow(true);                       
                    }
                    if (authType.getControl().getText().equals(Messages.Auth_Kerberos)) {
                        showUsernamePasswordAuthTypeForm(false);
                        showKerberosAuthTypeForm(true);
                        showOAuthBearerForm(false);
                        usernamePasswordGD.exclude = true;
                        kerberosGD.exclude = false;
                        oAuthBearerGD.exclude = true;
                        scrolledForm.reflow(true);

                    }
                    if (authType.getControl().getText().equals(Messages.Auth_OAuthBearer)) {
                        showUsernamePasswordAuthTypeForm(false);
                        showKerberosAuthTypeForm(false);
                        showOAuthBearerForm(true);
                        usernamePasswordGD.exclude = true;
                        kerberosGD.exclude = true;
                        oAuthBearerGD.exclude = false;
                        scrolledForm.reflow(true);
                    }
                }
            }
        });
    }



    /**
     * Method used to define the label for Section
     *
     * @return label of this section
     */
    @Override
    protected String getSectionHeaderLabel() {
        // The header reads the SSL section label, even though the section also holds the
        // authentication controls.
        return Messages.KAFKACONNECTION_SSL_LABEL;

    }


    
    /**
     * The exclude flag is set even when comp is null, so layout space is updated before the
     * composite exists. Reflow then recalculates the scrolled form's size.
     */
    private void updateVisibility(Composite comp, GridData gd, boolean visible) {
        gd.exclude = !visible;
        if (comp != null) {
            comp.setVisible(visible);
        }
        scrolledForm.reflow(true);
    }
    
    /**
     * Like updateVisibility, but without an exclude flag, so a control hidden this way keeps its
     * layout space.
     */
    private void setVisible(Control control, boolean visible) {
        if (control != null) {
            control.setVisible(visible);
        }
        scrolledForm.reflow(true);
    }

    /**
     * When SSL is off, this clears the trust store reference and unchecks mutual authentication.
     * setSelection does not fire SWT selection listeners, so the mutual authentication values are
     * reset here directly.
     */
    private void resetValues_sSL() {
        if (!sSLField.getSelection()) {
            
            trustStoreProviderViewer.clearResourceReference();
            cLientAuthenticationField.setSelection(false);
            resetValues_cLientAuthentication();
        }
        // Fires the mutual authentication listener by hand in both cases; the listener reads the
        // button state, not the event. Example: unchecking SSL with mutual authentication on
        // clears the identity store and key password, then the listener runs the remove command
        // and hides the group. With SSL on, a checked box only reruns the add command, which is
        // empty once the reference exists.
        cLientAuthenticationField.notifyListeners(SWT.Selection, null);
    }
    

    private void resetValues_cLientAuthentication() {

        // Unchecked: clears the identity store viewer and key password, and excludes the group.
        // Checked: only re-includes the group. Either way the form is reflowed so the space
        // follows.
        if (!cLientAuthenticationField.getSelection()) {
            identityStoreProviderViewer.clearResourceReference();
            keyPasswordSBF.clear();            
            cLientAuthLGD.exclude = true;
            scrolledForm.reflow(true);  
        } else {
            cLientAuthLGD.exclude = false;
            scrolledForm.reflow(true); 
        }
        
    }
    
    /**
     * Clears the values of all three authentication types only when Authentication is unchecked.
     * The authentication type is not cleared here, so it survives turning authentication off and
     * on.
     */
    private void resetValues_Auth() {
        if (!authField.getSelection()) {

            authUsernameSBF.clear();
            authPasswordSBF.clear();


            useTicketCacheFieldSBF.clear();
            keytabFileSBF.clear();
            principalNameSBF.clear();


            jassConfigFileSBF.clear();
            saslCallbackHandlerClassSBF.clear();

        }
    }
    
    /**
     * When the ticket cache is turned on, keytab and principal are cleared because their composite
     * is hidden and they no longer apply.
     */
    private void resetValues_UseTicketCache() {
        if (useTicketCacheField.getSelection()) {
            keytabFileSBF.clear();
            principalNameSBF.clear();
        }
        
    }

    /**
     * Writes PLAIN through a recorded command only when the connection has no authentication type,
     * so an existing choice is never overwritten.
     */
    public void setDefaultAuthTypeWhileNull() {
        KafkaConnection connection = (KafkaConnection) getInput();
        if (connection.getAuthenticationType() == null) {
          Command cmd = new RecordingCommand(getTransactionalEditingDomain(), "Delete property") {

            @Override
            protected void doExecute() {
                connection.setAuthenticationType(Messages.Auth_UsernamePassword_PLAIN);

            }
        };
        getTransactionalEditingDomain().getCommandStack().execute(cmd);
  
        }
    }
    
    @Override
    protected void initBindings() {

        // Both keystore viewers are bound by reference key. The identity store reference may be
        // absent here and is added later if mutual authentication is on.
        bindBWNamedResourceReference(trustStoreProviderViewer, "trustStoreServiceProvider");
        bindBWNamedResourceReference(identityStoreProviderViewer, "identityStoreServiceProvider");
        
        getBindingManager().bind(keyPasswordSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__KEY_PASSWORD);
        // The mutual authentication check button is bound directly because it has no binding
        // wrapper.
        getBindingManager().bind(cLientAuthenticationField, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__CLIENT_AUTHENTICATION);
        getBindingManager().bind(sSLFieldSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__SSL);
        
        
        
        
        getBindingManager().bind(authFieldSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__AUTHENTICATION);
        getBindingManager().bind(authUsernameSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__AUTH_USERNAME);
        getBindingManager().bind(authPasswordSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__AUTH_PASSWORD);
        
        
        getBindingManager().bind(keytabFileSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__KEYTAB_FILE);
        getBindingManager().bind(principalNameSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__PRINCIPAL_NAME);
        
        
        // The combo needs bindCustomViewer because it is a viewer, not a plain field; its bound
        // value is the authentication type.
        getBindingManager().bindCustomViewer(authType, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__AUTHENTICATION_TYPE);
        getBindingManager().bind(useTicketCacheFieldSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__USE_TICKET_CACHE);
        
        getBindingManager().bind(jassConfigFileSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__JAAS_CONFIG_FILE_PATH);
        
        getBindingManager().bind(saslCallbackHandlerClassSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__SASL_LOGIN_CALLBACK_HANDLER_CLASS);


        // Runs after the bindings so the checkbox states read here come from the model. It shows
        // or hides the SSL block, then aligns the mutual authentication group's exclude flag with
        // the bound checkbox.
        if (sSLField != null) {
            updateVisibility(ssLGroup, ssLGD, sSLField.getSelection());
            resetValues_cLientAuthentication();
        }
        if (cLientAuthenticationField != null) {
            // Runs the add identity store command when mutual authentication is on, through the
            // command stack. With it off only the form is hidden, so opening a resource leaves its
            // identity store reference and key password as stored and the editor clean.
            if (cLientAuthenticationField.getSelection()) {
                enableMutualAuthnForm(true);
            } else {
                showMutualAuthnForm(false);
            }
        }
        
        // Shows or hides the whole authentication block from the bound Authentication value. The
        // type groups inside are handled just below.
        if (authField != null) {
            updateVisibility(authGroup, authGD, authField.getSelection());
        }
        
        // This mirrors the combo listener for the stored type, setting the exclude flags along with
        // visibility. Kerberos also syncs the ticket-cache fields with the stored checkbox.
        if (authField != null && authField.getSelection() && authType != null) {
            if (authType.getControl().getText().equals(Messages.Auth_UsernamePassword_PLAIN)) {
                usernamePasswordGD.exclude = false;
                kerberosGD.exclude = true;
                oAuthBearerGD.exclude = true;
                showUsernamePasswordAuthTypeForm(true);
                showKerberosAuthTypeForm(false);
                showOAuthBearerForm(false);                
            }
            if (authType.getControl().getText().equals(Messages.Auth_UsernamePassword_SCRAM_SHA_256)
                    || authType.getControl().getText().equals(Messages.Auth_UsernamePassword_SCRAM_SHA_512)) {
                usernamePasswordGD.exclude = false;
                kerberosGD.exclude = true;
                oAuthBearerGD.exclude = true;
                showUsernamePasswordAuthTypeForm(true);
                showKerberosAuthTypeForm(false);
                showOAuthBearerForm(false);
            }
            if (authType.getControl().getText().equals(Messages.Auth_Kerberos)) {
                usernamePasswordGD.exclude = true;
                kerberosGD.exclude = false;
                oAuthBearerGD.exclude = true;
                showUsernamePasswordAuthTypeForm(false);
                showKerberosAuthTypeForm(true);
                showOAuthBearerForm(false);
                // Applies the ticket-cache rule on open as well: keytab and principal are hidden
                // whenever the stored ticket-cache flag is set.
                if (useTicketCacheField != null) {
                    updateVisibility(noTicketCacheComposite, noTicketCacheGD, !useTicketCacheField.getSelection());
                }
            }
            // OAuthBearer shows only its own group, with the username/password and Kerberos groups
            // excluded.
            if (authType.getControl().getText().equals(Messages.Auth_OAuthBearer)) {
                usernamePasswordGD.exclude = true;
                kerberosGD.exclude = true;
                oAuthBearerGD.exclude = false;
                showOAuthBearerForm(true);
                showKerberosAuthTypeForm(false);
                showUsernamePasswordAuthTypeForm(false);
            }
        }
      
    }

}

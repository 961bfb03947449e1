/*
 * Builds and drives the security part of a Pulsar shared resource editor in an Eclipse form.
 * createChildControl lays out an SSL checkbox with a group holding an SSL client identity
 * reference. It then adds an authentication checkbox with a container holding an
 * authentication-type combo and three sub-groups: an OAuth resource reference, a basic username
 * and password, and a JWT token. initBindings then ties these widgets to PulsarSharedResource
 * attributes and sets the starting visibility of the SSL group and the authentication container.
 * Showing or hiding a group means calling setVisible, flipping its GridData exclude flag and
 * reflowing the ScrolledForm.
 */
package com.tibco.bw.sharedresource.pulsar.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.util.BWSecurityHelper;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.pulsar.model.helper.Messages;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityReferenceType;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Every widget is kept in a field because the listeners and initBindings reach it through that
 * field later, so createChildControl must run before initBindings or those calls dereference null
 * fields.
 */
@SuppressWarnings("restriction")
public class PulsarSecuritySection extends AbstractBWSharedResourceSection {

    /**
     * Both viewers are created in createChildControl and bound in initBindings; sslIdentityViewer
     * is also cleared whenever the SSL box is unchecked.
     */
    private IdentityReferenceViewer sslIdentityViewer;
    private BWResourceReferenceViewer oauthResourceViewer;
    private Group oauthGroup;

    /**
     * authContainer holds the type combo and the OAuth, basic-auth and JWT groups, so hiding it
     * hides all of them at once.
     */
    private Composite authContainer;
    private Group sslGroup;
    private Group basicAuthGroup;
    private Group jwtGroup;

    /**
     * Each GridData belongs to one group, and flipping its exclude flag collapses or restores that
     * group's space. oauthGroup uses its own oauthGridData.
     */
    private GridData authGridData = new GridData(GridData.FILL_HORIZONTAL);
    private GridData sslGridData = new GridData(GridData.FILL_HORIZONTAL);
    private GridData basicAuthGridData = new GridData(GridData.FILL_HORIZONTAL);
    private GridData jwtGridData = new GridData(GridData.FILL_HORIZONTAL);
    private GridData oauthGridData = new GridData(GridData.FILL_HORIZONTAL);

    private Button authCheckBox;
    private SRAttributeBindingField usernameField;
    private Text usernameText;
    private SRAttributeBindingField passwordField;
    private PasswordField passwordText;

    private SRAttributeBindingField jwtTokenField;
    private PasswordField jwtTokenText;

    private Button sslCheckBox;
    private SRAttributeBindingField unboundField;
    private Button basicAuthCheckBox;
    private SRAttributeBindingField unboundComboField;
    /**
     * The text it displays, not a model value read directly, decides which authentication
     * sub-group is shown.
     */
    private CustomComboViewer authTypeViewer;

    /**
     * Reflowed after each visibility change so the scrolled area recomputes its size.
     */
    private ScrolledForm form;

    private PulsarSharedResourceSection resourceSection;

    /**
     * Only stores the form; with this constructor resourceSection stays null.
     */
    public PulsarSecuritySection(ScrolledForm form) {
        this.form = form;
    }

    public PulsarSecuritySection(ScrolledForm form, PulsarSharedResourceSection resourceSection) {
        this.form = form;
        this.resourceSection = resourceSection;
    }

    // Re-layouts the composite and all of its ancestors
    private void layoutParents(Composite comp) {
        comp.layout();
        // Climbing is needed because a group changing size alters the preferred size of each
        // enclosing composite; recursion ends at the top-level shell, whose getParent returns
        // null.
        if (comp.getParent() != null)
            layoutParents(comp.getParent());
    }

    /**
     * Identifies the OAuth configuration type for createBWResourceReferenceViewer, which receives
     * it together with OAUTH_CONFIGURATION_NAME_KEY and OAUTH_RESOURCE_FILE_EXTENSION;
     * bindAuthOptions binds the same viewer under that name key.
     */
    public QName OAUTH_CONFIGURATION_TYPE_QNAME = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/oauth", "OauthConfiguration", "oauth");

    public static final String OAUTH_RESOURCE_FILE_EXTENSION = "OauthConfigurationResource";

    public static final String OAUTH_CONFIGURATION_NAME_KEY = "OauthConfigurationName";

    /**
     * Fills parent as a label and checkbox row followed by a group spanning two columns, first for
     * SSL and then for authentication. The authentication container and its three sub-groups start
     * hidden, while sslGroup's visibility is left for bindSslReference to set.
     */
    @Override
    protected void createChildControl(FormToolkit toolkit,
            Composite parent) {

        // Create SSL checkbox and group
        BWFieldFactory.getInstance().createLabel(parent,
                Messages.PULSARSHAREDRESOURCE_SSL, false).setLayoutData(new GridData());

        this.sslCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
        this.sslCheckBox.setLayoutData(new GridData());

        this.sslCheckBox.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean isSelected = sslCheckBox.getSelection();
                // The identity reference is cleared before the group hides. bindSslReference shows
                // the group whenever the stored reference has a non-empty URI, so a leftover
                // reference could bring the group back even with the box unchecked.
                if (!isSelected) {
                    clearSslIdentity();
                }
                // sslGroup's layout data is sslGridData itself, so the group branch of
                // applyGroupVisibility writes last and exclude ends as !isSelected.
                applyGroupVisibility(sslGroup, sslGridData, isSelected);
                Display.getDefault().syncExec(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // Lays out from sslGroup upward so the enclosing composites pick up its new size.
                layoutParents(sslGroup);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }

        });

        this.sslGroup = createGroup(null, parent, sslGridData);
        sslIdentityViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, this.sslGroup,
                Messages.PULSARSHAREDRESOURCE_SSL, "sslServiceProvider",
                SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME,
                "sslClientResource");

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.Authentication_Label, false).setLayoutData(new GridData());
        this.authCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
        this.authCheckBox.setLayoutData(new GridData());

        this.authCheckBox.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean islectetd = authCheckBox.getSelection();
                // authContainer's layout data is authGridData, so, as for SSL, checking the box
                // ends with exclude false and the container taking space.
                applyGroupVisibility(authContainer, authGridData, islectetd);
                // Runs after the visibility change: unchecking empties username and password
                // through their binding fields, while checking leaves them untouched.
                clearBasicAuthIfUnselected();
                // Runs on both check and uncheck, so the first toggle on a model with no
                // authentication type writes "None".
                setDefaultAuthTypeWhileNull();

                Display.getDefault().syncExec(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                layoutParents(authContainer);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // setVisible(false) below does not touch authGridData.exclude, so the hidden container
        // still takes layout space until bindAuthOptions sets the flag from the checkbox.
        this.authContainer = createGroup(null, parent, authGridData);
        createAuthTypeCombo(toolkit, authContainer);
        this.authContainer.setVisible(false);

        // Lives inside authContainer with its own oauthGridData, so the type combo controls its
        // layout space and hiding the container hides it too.
        this.oauthGroup = createGroup(null, this.authContainer, oauthGridData);
        oauthResourceViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, this.oauthGroup,
                Messages.OauthSR_Label, null,
                OAUTH_CONFIGURATION_NAME_KEY, OAUTH_CONFIGURATION_TYPE_QNAME,
                OAUTH_RESOURCE_FILE_EXTENSION);
        this.oauthGroup.setVisible(false);

        // createBasicAuthGroup only creates the group with its own two-column GridLayout and
        // basicAuthGridData; the labels and fields below fill it as a username row, then a
        // password row.
        createBasicAuthGroup(toolkit, this.authContainer);
        BWFieldFactory.getInstance().createLabel(this.basicAuthGroup,
                Messages.PULSARSHAREDRESOURCE_BASICAUTH_USERNAME, false);
        this.usernameText = BWFieldFactory.getInstance().createTextBox(this.basicAuthGroup);

        this.usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(this.basicAuthGroup,
                this.usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        this.usernameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Hiding applies to the whole group, so the password row added next is hidden with it even
        // though it is created afterwards.
        this.basicAuthGroup.setVisible(false);

        BWFieldFactory.getInstance().createLabel(this.basicAuthGroup,
                Messages.PULSARSHAREDRESOURCE_BASICAUTH_PASSWORD, false);
        this.passwordText = BWFieldFactory.getInstance().createPasswordField(this.basicAuthGroup);

        this.passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(this.basicAuthGroup,
                this.passwordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        this.passwordField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Built like basicAuthGroup with a fresh two-column GridLayout, unlike createGroup, which
        // reuses the parent's layout object.
        jwtGroup = new Group(this.authContainer, SWT.NONE);
        GridLayout layout = new GridLayout(2,false);
        jwtGroup.setLayout(layout);
        jwtGridData.horizontalSpan = 2;
        jwtGroup.setLayoutData(jwtGridData);

        // The label is a fixed literal, while the combo listener matches the separate literal
        // "JWT" to show this group.
        BWFieldFactory.getInstance().createLabel(jwtGroup, "JWT Token", false);
        this.jwtTokenText = BWFieldFactory.getInstance().createPasswordField(jwtGroup);

        this.jwtTokenField = BWFieldFactory.getInstance().createSRAttributeBindingField(jwtGroup,
                this.jwtTokenText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        this.jwtTokenField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        jwtGroup.setVisible(false); 
    }

    private void clearBasicAuthIfUnselected() {
        // Does nothing while authCheckBox is null. Fields are cleared only when that box
        // exists and is unchecked.
        if (this.authCheckBox != null && !this.authCheckBox.getSelection()) {
            // usernameField and passwordField are used without a null check; createChildControl
            // creates them in the same pass as authCheckBox, so they exist whenever the box does.
            this.usernameField.clear();
            this.passwordField.clear();
        }
    }

    /**
     * The combo's items come from Messages.getAuthTypes() through ArrayContentProvider, which
     * accepts an array or a collection.
     */
    protected void createAuthTypeCombo(FormToolkit toolkit, Composite parent) {
        BWFieldFactory.getInstance().createLabel(parent, Messages.AuthenticationType_Label, false);
        this.authTypeViewer = BWFieldFactory.getInstance().createComboViewer(parent);
        authTypeViewer.setContentProvider(new ArrayContentProvider());
        authTypeViewer.setInput(Messages.getAuthTypes());
        authTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Each of the four independent checks compares the combo text. A match shows at
                // most one sub-group, sets the exclude flags so hidden groups free their space,
                // and reflows the form. Text matching none of them, for example an unselected
                // combo, changes nothing.
                if (authTypeViewer.getControl().getText().equals(Messages.Auth_OAuth2)) {
                    oauthGroup.setVisible(true);
                    basicAuthGroup.setVisible(false);
                    jwtGroup.setVisible(false);
                    
                    oauthGridData.exclude = false;
                    basicAuthGridData.exclude = true;
                    jwtGridData.exclude = true;

                    form.reflow(true);
                }
                if (authTypeViewer.getControl().getText().equals(Messages.Basic_Auth)) {
                    basicAuthGroup.setVisible(true);
                    oauthGroup.setVisible(false);
                    jwtGroup.setVisible(false);

                    basicAuthGridData.exclude = false;
                    oauthGridData.exclude = true;
                    jwtGridData.exclude = true;

                    form.reflow(true);
                }

                // "JWT" and "None" are literals rather than Messages constants, so these branches
                // fire only if getAuthTypes supplies items with exactly this text.
                if (authTypeViewer.getControl().getText().equals("JWT")) {
                    oauthGroup.setVisible(false);
                    basicAuthGroup.setVisible(false);
                    jwtGroup.setVisible(true);

                    oauthGridData.exclude = true;
                    basicAuthGridData.exclude = true;
                    jwtGridData.exclude = false;

                    form.reflow(true);
                }

                // "None" is also the value setDefaultAuthTypeWhileNull writes. Here it hides all
                // three sub-groups, while authContainer itself stays as the authentication
                // checkbox left it.
                if (authTypeViewer.getControl().getText().equals("None")) {
                    oauthGroup.setVisible(false);
                    basicAuthGroup.setVisible(false);
                    jwtGroup.setVisible(false);

                    oauthGridData.exclude = true;
                    basicAuthGridData.exclude = true;
                    jwtGridData.exclude = true;

                    form.reflow(true);
                }
            }
        });
    }

    /**
     * When group's layout data is gd, as at both call sites, the second exclude assignment
     * overwrites the first. gd.exclude therefore ends as !visibility: visibility true gives
     * exclude false, and the group takes space. The reflow runs even when group is null.
     */
    private void applyGroupVisibility(Composite group, GridData gd, boolean visibility) {
        gd.exclude = visibility;
        if (group != null) {
            group.setVisible(visibility);
            ((GridData) group.getLayoutData()).exclude = !visibility;
        }
        this.form.reflow(true);
    }

    /**
     * Writes through a RecordingCommand on the transactional editing domain's command stack, since
     * that domain requires model changes to run inside a transaction; the change also lands on the
     * undo stack. Any non-null value is left alone.
     */
    public void setDefaultAuthTypeWhileNull() {
        // getInput must return a PulsarSharedResource, otherwise this cast throws
        // ClassCastException.
        final PulsarSharedResource resource = (PulsarSharedResource) getInput();
        String authType = resource.getAuthenticationType();
        if (authType == null) {
            RecordingCommand cmd = new RecordingCommand(this.getTransactionalEditingDomain(), "Delete property") {
                @Override
                protected void doExecute() {
                    resource.setAuthenticationType("None");
                }
            };
            this.getTransactionalEditingDomain().getCommandStack().execute(cmd);
        }
    }

    /**
     * Unlike applyGroupVisibility, a null group also skips the reflow; the binding step uses it to
     * set the starting visibility from model-backed state.
     */
    private void setGroupVisible(Composite group, boolean isVisible) {
        if (group != null) {
            group.setVisible(isVisible);
            ((GridData) group.getLayoutData()).exclude = !isVisible;
            this.form.reflow(true);
        }

    }

    /**
     * Mutates the caller's GridData so the group spans two columns of parent, and gives the group
     * parent's own Layout object rather than a new one. A null or empty title leaves the group
     * untitled.
     */
    private Group createGroup(String title, Composite parent, GridData gridData) {
        Group group = new Group(parent, SWT.NONE);
        if (title != null && !title.isEmpty())
            group.setText(title);
        gridData.horizontalSpan = 2;
        group.setLayoutData(gridData);
        group.setLayout(parent.getLayout());
        return group;
    }

    private void createBasicAuthGroup(FormToolkit toolkit, Composite parent) {
        this.basicAuthGroup = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2,false);
        this.basicAuthGroup.setLayout(layout);
        basicAuthGridData.horizontalSpan = 2;
        this.basicAuthGroup.setLayoutData(basicAuthGridData);
    }



    @Override
    protected String getSectionHeaderLabel() {
        return Messages.SecuritySection_Label;
    }

    private void bindSslReference() {
        bindIndentityReference(sslIdentityViewer, SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);

        // Shows the SSL group when the checkbox is checked or the stored identity reference has a
        // non-empty URI.
        IdentityReferenceType referenceReference = BWSecurityHelper.getIdentityReference(getNamedResource(),
                SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
        String typeReferenceUri = null;
        boolean isVisible = false;
        if (referenceReference != null) {
            typeReferenceUri = referenceReference.getURI();
            isVisible = typeReferenceUri != null && !typeReferenceUri.isEmpty();
        }
        // Example: box unchecked but a stored URI is non-empty, so isVisible is true and the group
        // shows; box checked with no stored reference also shows it; both false hides it and
        // excludes its space.
        setGroupVisible(sslGroup, isVisible || sslCheckBox.getSelection());
    }

    /**
     * sslCheckBox is bound before bindSslReference, which reads its selection, and authCheckBox is
     * bound before bindAuthOptions reads it; reordering these calls would read the widgets before
     * binding.
     */
    @Override
    protected void initBindings() {
        getBindingManager().bind(sslCheckBox, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SSL);
        bindSslReference();
        getBindingManager().bind(this.usernameField, getInput(),
                PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__BASIC_AUTH_USERNAME);
        getBindingManager().bind(this.passwordField, getInput(),
                PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__BASIC_AUTH_PASSWORD);
        getBindingManager().bind(this.jwtTokenField, getInput(), 
                PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__JWT_TOKEN);
        getBindingManager().bind(this.authCheckBox, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__AUTHENTICATION);
        // Ties the combo to the authentication type attribute; the combo's selection listener then
        // maps its text to a visible sub-group.
        getBindingManager().bindCustomViewer(this.authTypeViewer, this.getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__AUTHENTICATION_TYPE);
        bindAuthOptions();
    }

    private void bindAuthOptions() {
        bindBWNamedResourceReference(oauthResourceViewer, OAUTH_CONFIGURATION_NAME_KEY);
        getBindingManager().bind(authCheckBox, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__AUTHENTICATION);
        // Sets authContainer's visibility and exclude flag from the bound checkbox, replacing the
        // plain setVisible(false) that createChildControl left with space still reserved.
        setGroupVisible(authContainer, authCheckBox.getSelection());
    }


    private void clearSslIdentity() {
        // Does nothing before createChildControl has created the viewer.
        if (sslIdentityViewer != null)
            sslIdentityViewer.clearIdentityReference();
    }

}

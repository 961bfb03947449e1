/*
 * Builds the S3 connection section of a shared-resource editor and keeps its controls in step with
 * an Amazons3ClientConfiguration model. createChildControl first creates the controls. These are
 * the region field, the auth-type combo, three credential groups (access keys, cross-account role,
 * SAML identity provider), an empty container group, a custom endpoint, a path-style checkbox and
 * a test button. initBindings then binds each field to a model feature, so it relies on those
 * controls already existing. Whether the auth type comes from the model or from the combo, it
 * picks one of four setEnabled* methods, which show or hide groups and reflow the form. The test
 * button runs an S3ConnectionTestor on its own thread and reads the outcome from the shared
 * ConnectionTestBean singleton.
 */
package com.tibco.bw.sharedresource.amazons3.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.amazons3.design.provider.EnumeratorContentProvider;
import com.tibco.bw.sharedresource.amazons3.design.util.SharedResourceUtil;
import com.tibco.bw.sharedresource.amazons3.design.util.connection.AbstractConnectionTestor;
import com.tibco.bw.sharedresource.amazons3.design.util.connection.ConnectionTestBean;
import com.tibco.bw.sharedresource.amazons3.design.util.connection.S3ConnectionTestor;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.IdpEnum;
import com.tibco.bw.sharedresource.amazons3.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 *
 * Section which contains the elements which configure the client configuration Section
 *
 */
public class Amazons3ClientConfigurationSection extends AbstractBWSharedResourceSection {

    /**
     * Combo listing the AuthTypeEnum values; the authType binding field wraps its control.
     */
    private CustomComboViewer authTypeRGV;
    private CustomComboViewer idpName;

    /**
     * Bound to the model's auth type through the two custom strategies in initBindings, so that
     * setting it also switches the visible credential groups.
     */
    private SRAttributeBindingField authType = null;

    private SRAttributeBindingField idpEntryUrl = null;
    private SRAttributeBindingField idpUsername = null;
    private SRAttributeBindingField idpPassword = null;
    private SRAttributeBindingField awsRole = null;
    private SRAttributeBindingField tokenExpirationDuration = null;
    private SRAttributeBindingField idpUseProxy = null;

    private SRAttributeBindingField region = null;

    private Text regionText = null;

    /**
     * Viewer for choosing the SSL client resource used when calling the identity provider; it is
     * bound through bindIndentityReference with idpSSLClientQname.
     */
    private IdentityReferenceViewer sslClientProviderViewer;
    private SRAttributeBindingField idpSSLClient;
    /**
     * Set once in the constructor to the SSL client configuration type QName, and used both to
     * create and to bind sslClientProviderViewer.
     */
    private QName idpSSLClientQname;
    private String idpSSLClientSRFileExtension = "sslClientResource";

    /**
     * Containers whose visibility the setEnabled* methods toggle; each one is created in
     * createChildControl with its matching GridData below.
     */
    private Composite awsAuthGroup;
    private Composite crossAccountGroup;
    private Composite samlAuthGroup;
    private Composite commonAuthGroup;
    private Composite containerAuthGroup;

    /**
     * Layout data shared with the group composites; their exclude flags are flipped at runtime so
     * hidden groups take no space in the GridLayout. Each one gets horizontalSpan 2 in
     * createChildControl.
     */
    GridData awsAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData crossAccountGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData samlAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData commonAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData containerAuthGD = new GridData(GridData.FILL_HORIZONTAL);

    /**
     * Binding wrappers around the access-key, secret, token, endpoint and cross-account controls;
     * initBindings connects them to model features.
     */
    private SRAttributeBindingField accessKeySBF;
    private SRAttributeBindingField secretKeySBF;
    private SRAttributeBindingField sessionTokenSBF;
    private SRAttributeBindingField customEndpointSBF;
    private SRAttributeBindingField isCrossAccontAccessCheckboxSBF;

    private Text accessKey;
    private Text customEndpoint;
    private PasswordField secretKey;
    private PasswordField sessionToken;

    /**
     * Enabled for the AWS credentials, SAML and default-provider-chain auth types and disabled for
     * any other value, by both auth-type strategies.
     */
    private Button testConnectionButton;
    /**
     * Form passed to the constructor; reflowed after every change of group visibility so the
     * scroll extent matches the shown controls.
     */
    private ScrolledForm scrolledForm;

    Text idpEntryUrlText = null;
    Text idpUsernameText = null;
    PasswordField idpPasswordText = null;
    Text awsRoleText = null;
    Spinner tokenExpirationDurationSpinner = null;
    Button idpUseProxyCheckbox = null;

    /**
     * Cross-account role fields; both the field and its control are enabled only while the
     * cross-account checkbox is selected.
     */
    private SRAttributeBindingField roleARN;
    private SRAttributeBindingField roleSessionName;
    private SRAttributeBindingField externalId;
    private SRAttributeBindingField expirationDuration;
    Button isCrossAccontAccessCheckbox = null;

    /**
     * Bound directly as a Button, without an SRAttributeBindingField wrapper, to the path-style
     * access feature.
     */
    Button isPathStyleAccess = null;

    private Text roleARNText;
    private Text roleSessionNameText;
    private Text externalIdText;
    private Spinner expirationDurationSpinner;

    /**
     * Creates the section inside the given form
     * @param pScrolledForm form that is reflowed when the visible groups change
     */
    public Amazons3ClientConfigurationSection(ScrolledForm pScrolledForm) {
        super();
        this.scrolledForm = pScrolledForm;
        // Fixed here because createChildControl needs this QName to build the SSL client viewer.
        this.idpSSLClientQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
    }

    /**
     * Every field used below is assigned in createChildControl, so this must run after it, or the
     * first dereference throws NullPointerException.
     */
    @Override
    protected void initBindings() {

        final Amazons3ClientConfiguration client = (Amazons3ClientConfiguration) getInput();

        // Strategy passed as the second strategy to the auth-type binding. It turns an enum or a
        // string into a literal and shows the matching groups before the field receives the value.
        UpdateValueStrategy authTypeUpdateStrategy = new UpdateValueStrategy(){
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                String val = null;
                if(value instanceof AuthTypeEnum) {
                    AuthTypeEnum amt = (AuthTypeEnum) value;
                    val = amt.getLiteral();
                }
                if(value instanceof String) {
                    val = (String)value;
                }

                // The value may be a module property reference, so it is resolved against the
                // model before the literal comparison. A null result falls back to the AWS
                // credentials literal, so a missing auth type shows the access-key group.
                Amazons3ClientConfiguration client = (Amazons3ClientConfiguration)getInput();
                val = SharedResourceUtil.resolveModuleProperty(val, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE.getName());
                if(val == null) {
                    val = AuthTypeEnum.AWS_CREDENTIALS.getLiteral();
                }
                // For example, a resolved SAML literal hides the AWS and cross-account groups,
                // shows the SAML group and leaves the test button enabled.
                if(AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(val)) {
                    setEnabledAWSControls(true);
                    testConnectionButton.setEnabled(true);
                }
                else if(AuthTypeEnum.SAML_AUTH.getLiteral().equals(val)) {
                    setEnabledSAMLControls(true);
                    testConnectionButton.setEnabled(true);
                }
                else if(AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(val)) {
                    setEnabledDefaultCredsControls(true);
                    testConnectionButton.setEnabled(true);
                }
                else {
                    // Any literal other than the three above, including an unrecognised string,
                    // lands here and disables the test button.
                    setEnableContainerControls(true);
                    testConnectionButton.setEnabled(false);
                }
                // The resolved literal, not the raw value, is what reaches the target observable.
                return super.doSet(observableValue, val);
            }
        };

        // Strategy applied when the user picks an auth type. It writes the model inside a
        // RecordingCommand so the change goes through the transactional editing domain's command
        // stack and can be undone.
        UpdateValueStrategy authTypeUpdateStrategyUIToModel = new UpdateValueStrategy(){
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object newValue) {

                RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
                    @Override
                    protected void doExecute() {
                        Amazons3ClientConfiguration model = (Amazons3ClientConfiguration)getInput();
                        String value = (String)newValue;
                        if(AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(value))
                        {
                            model.setAuthType(value);
                        } else {
                            model.setAuthType(value);
                        }

                        // Same switch as the model-to-field strategy, so the visible groups follow
                        // the user's choice immediately without waiting for the model round trip.
                        if(AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(value)) {
                            setEnabledAWSControls(true);
                            testConnectionButton.setEnabled(true);
                        }
                        else if(AuthTypeEnum.SAML_AUTH.getLiteral().equals(value)) {
                            setEnabledSAMLControls(true);
                            testConnectionButton.setEnabled(true);
                        } else if(AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(value)) {
                            setEnabledDefaultCredsControls(true);
                            testConnectionButton.setEnabled(true);
                        }
                        else {
                            setEnableContainerControls(true);
                            testConnectionButton.setEnabled(false);
                        }
                    }
                };
                getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
                // Always reports OK; any failure inside the command is not turned into a binding
                // status.
                return Status.OK_STATUS;
            }
        };

        // The cross-account field states are set from the model here because the checkbox listener
        // only fires on user clicks, not when the binding loads the saved value.
        boolean isUseCrossAccountAccess = client.isUseCrossAccountAccess();
        isCrossAccontAccessCheckbox.setSelection(isUseCrossAccountAccess);

        roleARN.setEnabled(isUseCrossAccountAccess);
        roleARN.getControl().setEnabled(isUseCrossAccountAccess);

        roleSessionName.setEnabled(isUseCrossAccountAccess);
        roleSessionName.getControl().setEnabled(isUseCrossAccountAccess);

        externalId.setEnabled(isUseCrossAccountAccess);
        externalId.getControl().setEnabled(isUseCrossAccountAccess);

        expirationDuration.setEnabled(isUseCrossAccountAccess);
        expirationDuration.getControl().setEnabled(isUseCrossAccountAccess);

        getBindingManager().bind(accessKeySBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY);
        getBindingManager().bind(secretKeySBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY);
        getBindingManager().bind(sessionTokenSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN);
        getBindingManager().bind(customEndpointSBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT);
        // Region and the fields below use the cast client reference; the access-key bindings above
        // use getInput() directly.
        getBindingManager().bind(region, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REGION);

        // The UI-to-model strategy comes before the model-to-field strategy in this call.
        getBindingManager().bind(authType, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE, client, authTypeUpdateStrategyUIToModel, authTypeUpdateStrategy);
        // The IdP name combo is a custom viewer and so goes through bindCustomViewer rather than
        // bind.
        getBindingManager().bindCustomViewer(idpName, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME);

        getBindingManager().bind(idpEntryUrl, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL);
        getBindingManager().bind(idpUsername, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME);
        getBindingManager().bind(idpPassword, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD);
        getBindingManager().bind(awsRole, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE);
        getBindingManager().bind(tokenExpirationDuration, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION);
        getBindingManager().bind(idpUseProxy, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY);
        // The SSL client viewer is bound by its identity QName instead of an EMF feature.
        bindIndentityReference(sslClientProviderViewer, idpSSLClientQname);

        getBindingManager().bind(isCrossAccontAccessCheckboxSBF, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS);
        getBindingManager().bind(isPathStyleAccess, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS);

        getBindingManager().bind(roleARN, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN);
        getBindingManager().bind(roleSessionName, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME);
        getBindingManager().bind(externalId, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID);
        getBindingManager().bind(expirationDuration, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION);
    }

    /**
     * Called only with true in this class. It shows the access-key and cross-account groups and
     * hides and excludes the SAML and container groups. Visibility alone would leave blank space,
     * so each GridData exclude flag is set to match.
     */
    public void setEnabledAWSControls(boolean enable) {

        awsAuthGroup.setVisible(enable);
        crossAccountGroup.setVisible(enable);
        samlAuthGroup.setVisible(!enable);
        containerAuthGroup.setVisible(!enable);

        awsAuthGD.exclude = !enable;
        crossAccountGD.exclude = !enable;
        samlAuthGD.exclude = enable;
        containerAuthGD.exclude = enable;

        // Reflow with true recomputes the form layout so the scroll area shrinks or grows with the
        // groups just shown or hidden.
        scrolledForm.reflow(true);
    }

    /**
     * With true, only the SAML group is shown; the access-key, cross-account and container groups
     * are hidden and excluded from layout.
     */
    public void setEnabledSAMLControls(boolean enable) {
        awsAuthGroup.setVisible(!enable);
        crossAccountGroup.setVisible(!enable);
        samlAuthGroup.setVisible(enable);
        containerAuthGroup.setVisible(!enable);

        awsAuthGD.exclude = enable;
        crossAccountGD.exclude = enable;
        samlAuthGD.exclude = !enable;
        containerAuthGD.exclude = enable;

        scrolledForm.reflow(true);
    }

    /**
     * With true, the access-key and SAML groups are hidden while the container group and the
     * cross-account group are shown.
     */
    public void setEnableContainerControls(boolean enable) {
        awsAuthGroup.setVisible(!enable);
        samlAuthGroup.setVisible(!enable);
        containerAuthGroup.setVisible(enable);
        crossAccountGroup.setVisible(enable);

        awsAuthGD.exclude = enable;
        crossAccountGD.exclude = !enable;
        samlAuthGD.exclude = enable;
        containerAuthGD.exclude = !enable;

        scrolledForm.reflow(true);
    }

    /**
     * With true, all four groups are hidden and excluded, leaving only the controls placed
     * directly on the section composite.
     */
    public void setEnabledDefaultCredsControls(boolean enable) {
        awsAuthGroup.setVisible(!enable);
        crossAccountGroup.setVisible(!enable);
        samlAuthGroup.setVisible(!enable);
        containerAuthGroup.setVisible(!enable);

        awsAuthGD.exclude = enable;
        crossAccountGD.exclude = enable;
        samlAuthGD.exclude = enable;
        containerAuthGD.exclude = enable;

        scrolledForm.reflow(true);
    }

    /**
     * Builds all controls in display order. Each input follows the same pattern: a widget, a
     * label, then an SRAttributeBindingField that wraps the widget with a property-type QName.
     * That QName fixes the kind of value the field accepts, such as a string, a password, a
     * boolean or an integer.
     */
    @Override
    protected void createChildControl(FormToolkit formToolkit, final Composite sectionComposite) {

        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

        // AWS region
        formToolkit.createLabel(sectionComposite, Messages.AwsRegion);
        regionText = bwFieldFactory.createTextBox(sectionComposite);
        regionText.setToolTipText(Messages.AwsRegionTooltip);
        // Region sits directly on the section composite, outside every auth group, so it stays
        // visible for all auth types.
        region = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, regionText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Auth Type
        final Label authTypeLabel =  formToolkit.createLabel(sectionComposite, Messages.AuthType);
        this.authTypeRGV = bwFieldFactory.createComboViewer(sectionComposite);
        this.authTypeRGV.setContentProvider(new EnumeratorContentProvider());
        this.authTypeRGV.setLabelProvider(new AuthTypeLabelProvider());
        this.authTypeRGV.getControl().setToolTipText(Messages.AuthTypeTooltip);
        authTypeLabel.setToolTipText(Messages.AuthTypeTooltip);

        // The content provider receives the enum class itself as its input.
        authTypeRGV.setInput(AuthTypeEnum.class);
        this.authType = bwFieldFactory.createSRAttributeBindingField(sectionComposite, this.authTypeRGV.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        authTypeRGV.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {

            }
        });

        // AWS credentials auth (default)
        awsAuthGroup = new Composite(sectionComposite, SWT.NONE);
        // Each group has its own two-column grid so the widget and label pairs inside it line up.
        GridLayout gl = new GridLayout(2, false);
        awsAuthGroup.setLayout(gl);

        // Span 2 lets the group take a full row of the parent grid instead of one cell.
        awsAuthGD.horizontalSpan = 2;
        awsAuthGroup.setLayoutData(awsAuthGD);

        // Access Key
        accessKey = bwFieldFactory.createTextBox(awsAuthGroup);
        // In this group the widget is created before its label, unlike the region and SAML fields,
        // where the label comes first.
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_ACCESSKEY, false);

        accessKeySBF = bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, accessKey,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Secret Key
        secretKey = bwFieldFactory.createPasswordField(awsAuthGroup);
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_SECRETKEY, false);

        secretKeySBF = bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, secretKey,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Session Token
        sessionToken = bwFieldFactory.createPasswordField(awsAuthGroup);
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_SESSIONTOKEN, false);

        sessionTokenSBF = bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, sessionToken,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Cross Account Access
        crossAccountGroup = new Composite(sectionComposite, SWT.NONE);
        crossAccountGroup.setLayout(new GridLayout(2, false));
        crossAccountGD.horizontalSpan = 2;
        crossAccountGroup.setLayoutData(crossAccountGD);

        isCrossAccontAccessCheckbox = bwFieldFactory.createCheckBox(crossAccountGroup);
        bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONS3CLIENTCONFIGURATION_USECROSSACCOUNTACCESS, false);

        isCrossAccontAccessCheckboxSBF = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, isCrossAccontAccessCheckbox,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        // Enables or disables the four role fields together with their controls whenever the user
        // toggles the checkbox; initBindings does the same once for the saved value.
        isCrossAccontAccessCheckbox.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                Button checkbox = (Button)selectionEvent.getSource();
                boolean isUseCrossAccountAccess = checkbox.getSelection();

                roleARN.setEnabled(isUseCrossAccountAccess);
                roleARN.getControl().setEnabled(isUseCrossAccountAccess);

                roleSessionName.setEnabled(isUseCrossAccountAccess);
                roleSessionName.getControl().setEnabled(isUseCrossAccountAccess);

                externalId.setEnabled(isUseCrossAccountAccess);
                externalId.getControl().setEnabled(isUseCrossAccountAccess);

                expirationDuration.setEnabled(isUseCrossAccountAccess);
                expirationDuration.getControl().setEnabled(isUseCrossAccountAccess);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
            }
        });

        // Role ARN
        roleARNText = bwFieldFactory.createTextBox(crossAccountGroup);
        bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONS3CLIENTCONFIGURATION_ROLEARN, false);
        roleARN = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, roleARNText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Role Session Name
        roleSessionNameText = bwFieldFactory.createTextBox(crossAccountGroup);
        bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONS3CLIENTCONFIGURATION_ROLESESSIONNAME, false);
        roleSessionName = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, roleSessionNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // External Id
        externalIdText = bwFieldFactory.createTextBox(crossAccountGroup);
        bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONS3CLIENTCONFIGURATION_EXTERNALID, false);
        externalId = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, externalIdText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Expiration Duration
        expirationDurationSpinner = bwFieldFactory.createSpinner(crossAccountGroup, 1, 2048);
        bwFieldFactory.createLabel(crossAccountGroup, Messages.ExpirationDuration, false);
        expirationDuration = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, expirationDurationSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        /*
         * SAML Auth
         */
        samlAuthGroup = new Composite(sectionComposite, SWT.NONE);
        samlAuthGroup.setLayout(new GridLayout(2, false));

        samlAuthGD.horizontalSpan = 2;
        samlAuthGroup.setLayoutData(samlAuthGD);

        // Idp Name
        formToolkit.createLabel(samlAuthGroup, Messages.IdpName);
        // Lists IdpEnum values in the same way the auth-type combo lists AuthTypeEnum.
        this.idpName = bwFieldFactory.createComboViewer(samlAuthGroup);
        this.idpName.setContentProvider(new EnumeratorContentProvider());
        this.idpName.setLabelProvider(new IdpNameLabelProvider());
        this.idpName.setInput(IdpEnum.class);

        idpName.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {

            }
        });

        // Idp Entry URL
        formToolkit.createLabel(samlAuthGroup, Messages.IdpEntryUrl);
        idpEntryUrlText = bwFieldFactory.createTextBox(samlAuthGroup);
        idpEntryUrlText.setToolTipText(Messages.IdpEntryUrlTooltip);

        idpEntryUrl = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpEntryUrlText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Idp Username
        formToolkit.createLabel(samlAuthGroup, Messages.IdpUsername);
        idpUsernameText = bwFieldFactory.createTextBox(samlAuthGroup);
        idpUsernameText.setToolTipText(Messages.IdpUsernameTooltip);

        idpUsername = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpUsernameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Idp SAML Password
        formToolkit.createLabel(samlAuthGroup, Messages.IdpPassword);
        idpPasswordText = bwFieldFactory.createPasswordField(samlAuthGroup);
        idpPasswordText.setToolTipText(Messages.IdpPasswordTooltip);

        idpPassword = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpPasswordText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // AWS Role
        formToolkit.createLabel(samlAuthGroup, Messages.AwsRole);
        awsRoleText = bwFieldFactory.createTextBox(samlAuthGroup);
        awsRoleText.setToolTipText(Messages.AwsRoleTooltip);

        awsRole = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, awsRoleText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Token Expiration Duration
        formToolkit.createLabel(samlAuthGroup, Messages.TokenExpirationDuration);
        // Token duration spinner uses the same bounds 1 and 2048 as the cross-account expiration
        // spinner.
        tokenExpirationDurationSpinner = bwFieldFactory.createSpinner(samlAuthGroup, 1, 2048);
        tokenExpirationDurationSpinner.setToolTipText(Messages.TokenExpirationDurationTooltip);
        tokenExpirationDuration = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, tokenExpirationDurationSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // Idp SSL Client Provider
        sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(
                formToolkit, samlAuthGroup,
                Messages.idpSSLClientProvider, null, idpSSLClientQname,
                idpSSLClientSRFileExtension);

        // Idp use proxy
        formToolkit.createLabel(samlAuthGroup, Messages.IdpUseProxy);
        idpUseProxyCheckbox = bwFieldFactory.createCheckBox(samlAuthGroup);
        idpUseProxyCheckbox.setText("(Use custom client type to set IDP proxy configuration)");
        idpUseProxyCheckbox.setToolTipText(Messages.IdpUseProxyTooltip);

        idpUseProxy = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpUseProxyCheckbox,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        // Container Auth Type
        containerAuthGroup = new Composite(sectionComposite, SWT.NONE);
        // The container group receives no child controls here, so showing it adds only an empty
        // row.
        containerAuthGroup.setLayout(new GridLayout(2, false));

        containerAuthGD.horizontalSpan = 2;
        containerAuthGroup.setLayoutData(containerAuthGD);

        // Custom Endpoint
        customEndpoint = bwFieldFactory.createTextBox(sectionComposite);
        // Custom endpoint and path-style access are on the section composite, so no auth-type
        // switch hides them.
        bwFieldFactory.createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_CUSTOMENDPOINT, false);
        customEndpointSBF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, customEndpoint,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // is Path style access
        bwFieldFactory.createLabel(sectionComposite, Messages.AMAZONS3CLIENTCONFIGURATION_USEPATHSTYLEACCESS, false);
        isPathStyleAccess = bwFieldFactory.createCheckBox(sectionComposite);

        // The test builds an S3ConnectionTestor from the current model and the SSL trust returned
        // by getIdentityTrust.
        testConnectionButton = bwFieldFactory.createButton(sectionComposite, Messages.TEST_CONNECTION_LABEL_TEXT,
                Messages.AMAZONS3CLIENTCONFIGURATION_TEST_CONNECTION, null);
        testConnectionButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The label changes to the connecting text for the test's duration and is restored
                // at the end whatever the outcome.
                testConnectionButton.setText(Messages.CONNECT_BUTTON_TEXT);

                try {
                    testConnection(sectionComposite.getShell(),
                            new S3ConnectionTestor((Amazons3ClientConfiguration)getInput(), getIdentityTrust()));
                } catch (Exception ex) {
                    // Any failure, including one rethrown by testConnection from the tester's
                    // thread, is shown in an error dialog. The dialog details list one entry per
                    // stack frame.
                    MultiStatus status = createMultiStatus(ex.getLocalizedMessage(), ex);
                    ErrorDialog.openError(sectionComposite.getShell(), Messages.CONNECT_FAILED, ex.getMessage(), status);
                    ex.printStackTrace();
                }
                // The bean is a shared singleton, so its result is cleared after each run to keep
                // a stale success or exception from the next test.
                ConnectionTestBean.getInstance().isSuccess = false;
                ConnectionTestBean.getInstance().exception = null;
                testConnectionButton.setText(Messages.TEST_CONNECTION_LABEL_TEXT);
            }
        });
    }

    /**
     * Wraps a throwable for ErrorDialog. Each stack frame becomes an ERROR child status under the
     * plugin id, and the parent carries t.toString() and the throwable. For example, a throwable
     * with three frames gives a MultiStatus with three children.
     */
    private static MultiStatus createMultiStatus(String msg, Throwable t) {
        List<Status> childStatuses = new ArrayList<Status>();
        StackTraceElement[] stackTraces = t.getStackTrace();

        Status status;
        for (StackTraceElement element : stackTraces) {
            status = new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.amazons3.design", element.toString());
            childStatuses.add(status);
        }

        MultiStatus multiStatus = new MultiStatus("com.tibco.bw.sharedresource.amazons3.design", IStatus.ERROR,
                childStatuses.toArray(new Status[] {}), t.toString(), t);
        return multiStatus;
    }

    /**
     * Fixed header text for this section.
     */
    @Override
    protected String getSectionHeaderLabel() {
        return "Amazon Connection";
    }

    /**
     * Runs the tester in a forked, cancelable progress dialog and reports the outcome afterwards
     * on the calling thread. A stored exception is rethrown to the caller; a success opens a
     * message dialog.
     */
    private void testConnection(final Shell shell, final AbstractConnectionTestor connectionTestor) throws Exception {
        IRunnableWithProgress progress = new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) {
                // Work amount -1 gives an indeterminate progress bar, since the test's length is
                // unknown.
                monitor.beginTask(Messages.CONNECT_BEGIN, -1);
                monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT_S3);
                // The counter starts at 1000 and is incremented after the first pass, so the i ==
                // 1000 branch starts the tester thread exactly once.
                int i = 1000;
                Thread thread = null;
                while (true) {
                    // Cancelling interrupts the tester thread, if started, and leaves the loop.
                    // The bean then keeps whatever state the tester has set so far.
                    if (monitor.isCanceled()) {
                        if (thread != null) {
                            thread.interrupt();
                        }
                        break;
                    }
                    try {
                        // Clearing the bean just before start keeps a result from an earlier run
                        // from ending this loop at once.
                        if (i == 1000) {
                            ConnectionTestBean.getInstance().isSuccess = false;
                            ConnectionTestBean.getInstance().exception = null;
                            thread = new Thread(connectionTestor);
                            thread.start();
                        }
                        monitor.worked(1);

                        // The tester reports through the singleton bean, either by setting
                        // isSuccess or by storing an exception. Either one ends the polling.
                        if (ConnectionTestBean.getInstance().isSuccess
                                || ConnectionTestBean.getInstance().exception != null) {
                            break;
                        }
                        // A one-millisecond sleep between polls; the loop runs in the dialog's
                        // forked thread, so the UI thread is not blocked.
                        Thread.sleep(1);
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                monitor.done();
            }
        };
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
        // Arguments true, true fork the runnable and allow cancel; the call returns once the
        // runnable's loop ends.
        dialog.run(true, true, progress);
        // An exception set by the tester takes precedence over any success flag and is thrown to
        // the button listener.
        if (ConnectionTestBean.getInstance().exception != null) {
            throw ConnectionTestBean.getInstance().exception;
        }
        if (ConnectionTestBean.getInstance().isSuccess) {
            MessageDialog messageDialog = new MessageDialog(shell, "Message", null, Messages.CONNECT_SUCCESS,
                    MessageDialog.NONE, new String[] { "OK" }, 0);

            messageDialog.open();
        }
    }

    /**
     * Derives SSL trust from the resource's first identity set. It reads the first group entry as
     * an IntentMap, then the first qualifier, then that qualifier's first group entry as an
     * IdentityReferenceType. A non-null URI in that reference names the SSL client resource that
     * SSLUtils turns into an IdentityTrust.
     */
    private IdentityTrust getIdentityTrust() throws InvalidIdentityTrustConfigurationException {
        IdentityTrust idTrust = null;

        EList<IdentitySet> identitySet = getNamedResource().getIdentitySet();
        // An empty identity set or an empty qualifier list yields null, meaning no SSL client is
        // configured for the test.
        if (!identitySet.isEmpty()) {
            IdentitySet set = getNamedResource().getIdentitySet().get(0);

            FeatureMap group = set.getGroup();
            if (group != null) {
                IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
                EList<Qualifier> qualifiers = intentMap.getQualifier();
                if (!qualifiers.isEmpty()) {
                    Qualifier qualifier = intentMap.getQualifier().get(0);
                    FeatureMap featureMap = qualifier.getGroup();
                    FeatureMap.Entry entry = featureMap.get(0);
                    IdentityReferenceType idRef = (IdentityReferenceType) entry.getValue();
                    String sslClientResourceName = idRef.getURI();
                    // A reference without a URI also leaves the result null instead of calling
                    // SSLUtils.
                    if (sslClientResourceName != null) {
                        idTrust = SSLUtils.createIdentityTrust(getNamedResource(), sslClientResourceName);
                    }
                }
            }
        }

        return idTrust;
    }
}

/*
 * Builds and binds the Eclipse form section that edits an Amazon S3 client configuration model: a
 * region field, an auth type combo, one group of fields each for AWS credentials, SAML and
 * container authentication, and a test connection button. createChildControl creates every widget
 * and must run before initBindings, which reads those fields and binds them to the model through
 * the binding manager. The auth type value, whether it arrives from the model or from the combo,
 * picks which group is shown through the three setEnable methods; these toggle visibility and
 * GridData.exclude, then reflow the form. The test connection button runs an S3ConnectionTestor on
 * a background thread under a progress dialog and reads its outcome from the shared
 * ConnectionTestBean singleton.
 */
package com.tibco.bw.sharedresource.amazons3.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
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

public class Amazons3ClientConfigurationSection extends AbstractBWSharedResourceSection
{
    /**
     * Combo listing the AuthTypeEnum values; its control is wrapped by authType, and the binding
     * goes through that field rather than the viewer.
     */
    private CustomComboViewer authTypeRGV;
    /**
     * Combo over IdpEnum, bound directly to the IdP name feature with bindCustomViewer instead of
     * through an SRAttributeBindingField.
     */
    private CustomComboViewer idpName;
    /**
     * Each SRAttributeBindingField wraps one widget with a property type and is what initBindings
     * binds to a model feature.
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
     * Identity reference viewer for the IdP SSL client resource, bound in initBindings by
     * bindIndentityReference using idpSSLClientQname.
     */
    private IdentityReferenceViewer sslClientProviderViewer;
    private SRAttributeBindingField idpSSLClient;
    /**
     * Set in the constructor to the SSL client configuration type QName; used both to create the
     * viewer and to bind it.
     */
    private QName idpSSLClientQname;
    /**
     * File extension handed to the identity reference viewer together with the QName when it is
     * created.
     */
    private String idpSSLClientSRFileExtension = "sslClientResource";

    /**
     * The three auth groups are siblings in the section; exactly one is meant to be visible after
     * any of the setEnable methods is called with true.
     */
    private Composite awsAuthGroup;
    private Composite samlAuthGroup;
    private Composite commonAuthGroup;
    private Composite containerAuthGroup;
    
    /**
     * Kept as fields so the setEnable methods can flip exclude after the composites exist; exclude
     * removes a hidden group from the grid so it takes no space.
     */
    GridData awsAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData samlAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData commonAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    GridData containerAuthGD = new GridData(GridData.FILL_HORIZONTAL);
    
    private SRAttributeBindingField accessKeySBF;
    private SRAttributeBindingField secretKeySBF;
    private Text accessKey;
    private PasswordField secretKey;
    /**
     * Enabled for AWS credentials and SAML auth, disabled for any other auth type; its text is
     * swapped while a test runs.
     */
    private Button testConnectionButton ;
    
    /**
     * Reflowed after every group switch so the scroll area matches the visible controls.
     */
    private ScrolledForm scrolledForm ;

    Text idpEntryUrlText = null;
    Text idpUsernameText = null;
    PasswordField idpPasswordText = null;
    Text awsRoleText = null;
    Spinner tokenExpirationDurationSpinner = null;
    Button idpUseProxyCheckbox = null;
    private SRAttributeBindingField useCrossAccountAccess;
    private SRAttributeBindingField roleARN;
    private SRAttributeBindingField roleSessionName;
    private SRAttributeBindingField externalId;
    private SRAttributeBindingField expirationDuration;
    /**
     * Bound directly to the cross-account feature; its selection also gates whether the four role
     * fields below are editable.
     */
    Button isCrossAccontAccessCheckbox = null;
    private Text roleARNText;
    private Text roleSessionNameText;
    private Text externalIdText;
    private Spinner expirationDurationSpinner;

    public Amazons3ClientConfigurationSection(ScrolledForm scrolledForm)
    {
        this.scrolledForm = scrolledForm ;
        // Must be set here, before createChildControl and initBindings, because both pass this
        // QName on.
        this.idpSSLClientQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
    }

    /**
     * Depends on createChildControl having run, since every widget field dereferenced here is
     * assigned there.
     */
    protected void initBindings()
    {
        Amazons3ClientConfiguration client = (Amazons3ClientConfiguration) getInput();
        // Model-to-UI strategy for the auth type: it turns the incoming value into a literal,
        // shows the matching group and hands the literal on to the combo.
        UpdateValueStrategy authTypeUpdateStrategy = new UpdateValueStrategy()
        {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, Object value) {
               
                String val = null;
               // The model value may arrive as the enum or already as its string literal; any
               // other type leaves val null.
               if (value instanceof AuthTypeEnum)
               {
                   AuthTypeEnum cc = (AuthTypeEnum) value;
                    val = cc.getLiteral();
                  
                }
                
                if (value instanceof String)
                {
                    val = (String) value;
                }
                
                Amazons3ClientConfiguration client = (Amazons3ClientConfiguration)getInput();
                
                // The literal is passed through SharedResourceUtil.resolveModuleProperty with the
                // model and the auth type feature name before a group is chosen.
                val = SharedResourceUtil.resolveModuleProperty(val, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE.getName()) ;
                
                // An unset or unresolved auth type falls back to AWS credentials, so a new
                // resource opens with the access key group shown.
                if( val == null )
                {
                    val = AuthTypeEnum.AWS_CREDENTIALS.getLiteral();
                }

                // Any literal that is neither AWS credentials nor SAML, for example the container
                // literal, lands in the else branch: container group shown, test button disabled.
                if (AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(val))
                {
                    setEnabledAWSControls(true);
                    testConnectionButton.setEnabled(true);
                }
                else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(val))
                {
                    setEnabledSAMLControls(true);
                    testConnectionButton.setEnabled(true);
                }
                else
                { 
                    setEnableContainerControls(true);
                    testConnectionButton.setEnabled(false);
                }
                // The combo receives the resolved literal val, not the raw value, so the displayed
                // choice matches the group just shown.
                return super.doSet(observableValue, val);
            }
        };
        
        // UI-to-model strategy: the model write runs inside a RecordingCommand so it happens in a
        // transaction on the editing domain and goes onto its command stack.
        UpdateValueStrategy authTypeUpdateStrategyUIToModel = new UpdateValueStrategy()
        {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object newValue) 
            {
                RecordingCommand recordingCommand = 
                new RecordingCommand(getTransactionalEditingDomain())
                {
                    @Override
                    protected void doExecute()
                    {
           
                        Amazons3ClientConfiguration model = (Amazons3ClientConfiguration) getInput();
                        // Assumes the combo side always delivers a String literal; a different
                        // type would fail this cast.
                        String value = (String)newValue;
                       
                        if ( AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(value))
                        {
                            model.setAuthType(value);
                        }
                        else
                        {
                            model.setAuthType(value);
                        }
                       
                        // Same group switch as the model-to-UI path, but on the raw combo value
                        // without module property resolution.
                        if (AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(value))
                        {
                            setEnabledAWSControls(true);
                            testConnectionButton.setEnabled(true);
                        }
                        else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(value))
                        {
                            setEnabledSAMLControls(true);
                            testConnectionButton.setEnabled(true);
                        }   
                        else
                        {
                            setEnableContainerControls( true);
                            testConnectionButton.setEnabled(false);
                        }
                    }
                };
                // Executing through the command stack is what lets the change be recorded; the
                // method then reports OK without checking the outcome.
                getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
                return Status.OK_STATUS;
            }
        };

        // The checkbox listener only reacts to user clicks, so the initial editable state of the
        // role fields is copied from the model here before binding.
        boolean isUseCrossAccountAccess = client.isUseCrossAccountAccess();
        isCrossAccontAccessCheckbox.setSelection(isUseCrossAccountAccess);

        // Both the binding field and its underlying control are toggled, so the value and the
        // widget agree on being editable.
        roleARN.setEnabled(isUseCrossAccountAccess);
        roleARN.getControl().setEnabled(isUseCrossAccountAccess);
        roleSessionName.setEnabled(isUseCrossAccountAccess);
        roleSessionName.getControl().setEnabled(isUseCrossAccountAccess);
        externalId.setEnabled(isUseCrossAccountAccess);
        externalId.getControl().setEnabled(isUseCrossAccountAccess);
        expirationDuration.setEnabled(isUseCrossAccountAccess);
        expirationDuration.getControl().setEnabled(isUseCrossAccountAccess);

        // Access and secret keys are bound with default strategies; only the auth type binding
        // below uses custom ones.
        getBindingManager().bind(accessKeySBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY); 

        getBindingManager().bind(secretKeySBF, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY); 
        
        getBindingManager().bind(region, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REGION);     
        // This overload takes the UI-to-model strategy first and the model-to-UI strategy second.
        getBindingManager().bind(authType, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE, client, authTypeUpdateStrategyUIToModel, authTypeUpdateStrategy);

        getBindingManager().bindCustomViewer(idpName, getInput(), Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME);
        getBindingManager().bind(idpEntryUrl, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL);     
        getBindingManager().bind(idpUsername, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME);
        getBindingManager().bind(idpPassword, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD);
        getBindingManager().bind(awsRole, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE);
        getBindingManager().bind(tokenExpirationDuration, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION);
        getBindingManager().bind(idpUseProxy, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY);
        // The SSL client reference is bound by type QName rather than by a model feature like the
        // other fields.
        bindIndentityReference(sslClientProviderViewer, idpSSLClientQname);
        getBindingManager().bind(isCrossAccontAccessCheckbox, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS);
        getBindingManager().bind(roleARN, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN);
        getBindingManager().bind(roleSessionName, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME);
        getBindingManager().bind(externalId, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID);
        getBindingManager().bind(expirationDuration, client, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION);
    }

    /**
     * Called with true it shows the AWS group and hides the SAML and container groups; called with
     * false every flag is inverted, which hides AWS and shows both other groups.
     */
    public void setEnabledAWSControls(boolean enable)
    {
        awsAuthGroup.setVisible(enable);
        samlAuthGroup.setVisible(!enable);
        containerAuthGroup.setVisible(!enable);

        // Setting exclude alongside visibility keeps hidden groups from reserving empty rows in
        // the grid.
        awsAuthGD.exclude = !enable;
        samlAuthGD.exclude = enable;
        containerAuthGD.exclude = enable;

        // reflow(true) recomputes sizes so the scrolled form shrinks or grows to the newly visible
        // group.
        scrolledForm.reflow(true);
    }

    /**
     * Mirror of setEnabledAWSControls with the SAML group as the one shown when enable is true.
     */
    public void setEnabledSAMLControls(boolean enable)
    {
        awsAuthGroup.setVisible(!enable);
        samlAuthGroup.setVisible(enable);
        containerAuthGroup.setVisible(!enable);

        awsAuthGD.exclude = enable;
        samlAuthGD.exclude = !enable;
        containerAuthGD.exclude = enable;

        scrolledForm.reflow(true);
    }

    /**
     * Mirror of setEnabledAWSControls with the container group as the one shown when enable is
     * true.
     */
    public void setEnableContainerControls(boolean enable)
    {
        awsAuthGroup.setVisible(!enable);
        samlAuthGroup.setVisible(!enable);
        containerAuthGroup.setVisible(enable);

        awsAuthGD.exclude = enable;
        samlAuthGD.exclude = enable;
        containerAuthGD.exclude = !enable;

        scrolledForm.reflow(true);
    }

    /**
     * Creates all widgets in grid order; each input follows the same pattern of widget, label and
     * an SRAttributeBindingField carrying the property type used later for binding.
     */
    protected void createChildControl(FormToolkit toolkit, final Composite sectionComposite)
    {
        final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        //Common Section
        toolkit.createLabel(sectionComposite, Messages.AwsRegion);

		regionText = bwFieldFactory.createTextBox(sectionComposite);
        regionText.setToolTipText(Messages.AwsRegionTooltip);
		// The region text is wrapped with the string primitive type, so it is bound like the other
		// text fields.
		region =  BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, regionText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
        Label authTypeLabel = toolkit.createLabel(sectionComposite, Messages.AuthType);
        authTypeRGV = bwFieldFactory.createComboViewer(sectionComposite);
        
        authTypeRGV.setContentProvider(new EnumeratorContentProvider());
        authTypeRGV.setLabelProvider(new AuthTypeLabelProvider());
        authTypeRGV.getControl().setToolTipText(Messages.AuthTypeTooltip);
        authTypeLabel.setToolTipText(Messages.AuthTypeTooltip);
        // The enumerator content provider receives the enum class as input and the label provider
        // renders each auth type entry.
        authTypeRGV.setInput(AuthTypeEnum.class);
        authType =  bwFieldFactory.createSRAttributeBindingField(sectionComposite, authTypeRGV.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
        authTypeRGV.addSelectionChangedListener(new ISelectionChangedListener()
        {

            @Override
            public void selectionChanged(SelectionChangedEvent event)
            {
               
            }
        });

        // horizontalSpan 2 lets the whole group occupy both columns of the parent grid while
        // laying out its own fields in a two-column grid.
        awsAuthGroup = new Composite(sectionComposite, SWT.NONE);
        awsAuthGroup.setLayout( new GridLayout( 2, false));
        awsAuthGD.horizontalSpan = 2;
        awsAuthGroup.setLayoutData(awsAuthGD);
      
		accessKey = bwFieldFactory.createTextBox(awsAuthGroup);
		bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_ACCESSKEY, false);
		accessKeySBF =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, accessKey, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		secretKey = bwFieldFactory.createPasswordField(awsAuthGroup);
		bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_SECRETKEY, false);
		// The secret key uses the password primitive type, matching the SAML IdP password below.
		secretKeySBF =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, secretKey, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		isCrossAccontAccessCheckbox = bwFieldFactory.createCheckBox(awsAuthGroup);
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_USECROSSACCOUNTACCESS, false);
        useCrossAccountAccess =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, isCrossAccontAccessCheckbox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        // Only widgetSelected acts: it enables or disables the role ARN, session name, external ID
        // and duration fields to match the checkbox.
        isCrossAccontAccessCheckbox.addSelectionListener(new SelectionListener()
        {

            public void widgetDefaultSelected(SelectionEvent selectionEvent)
            {

            }

            public void widgetSelected(SelectionEvent selectionEvent)
            {
                Button checkbox = (Button) selectionEvent.getSource();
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
        });
     
		roleARNText = bwFieldFactory.createTextBox(awsAuthGroup);
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_ROLEARN, false);
        roleARN =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, roleARNText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        roleSessionNameText = bwFieldFactory.createTextBox(awsAuthGroup);
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_ROLESESSIONNAME, false);
        roleSessionName =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, roleSessionNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        externalIdText = bwFieldFactory.createTextBox(awsAuthGroup);
        bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONS3CLIENTCONFIGURATION_EXTERNALID, false);
        externalId =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, externalIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
		expirationDurationSpinner = bwFieldFactory.createSpinner(awsAuthGroup, 1, SWT.BORDER);
		bwFieldFactory.createLabel(awsAuthGroup, Messages.ExpirationDuration, false);
		expirationDuration =  bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, expirationDurationSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// Horizontal Group  
		samlAuthGroup = new Composite(sectionComposite, SWT.NONE);
		samlAuthGroup.setLayout( new GridLayout( 2, false));
		samlAuthGD.horizontalSpan = 2;
		samlAuthGroup.setLayoutData(samlAuthGD);
		            
		toolkit.createLabel(samlAuthGroup, Messages.IdpName);
		// Unlike authTypeRGV, this combo is not wrapped in a binding field; bindCustomViewer binds
		// it directly.
		idpName = bwFieldFactory.createComboViewer(samlAuthGroup);
	    idpName.setContentProvider(new EnumeratorContentProvider());
	    idpName.setLabelProvider(new IdpNameLabelProvider());
	    idpName.setInput(IdpEnum.class);
	    idpName.addSelectionChangedListener(new ISelectionChangedListener()
	    {
	        public void selectionChanged(SelectionChangedEvent event)
	        {
	          
	        }
	    });
	    
	    toolkit.createLabel(samlAuthGroup, Messages.IdpEntryUrl);
	    idpEntryUrlText = bwFieldFactory.createTextBox(samlAuthGroup);
	    idpEntryUrlText.setToolTipText(Messages.IdpEntryUrlTooltip);
		idpEntryUrl =  bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpEntryUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	    
		toolkit.createLabel(samlAuthGroup, Messages.IdpUsername);
		idpUsernameText = bwFieldFactory.createTextBox(samlAuthGroup);
	    idpUsernameText.setToolTipText(Messages.IdpUsernameTooltip);
		idpUsername =  bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpUsernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	    
		toolkit.createLabel(samlAuthGroup, Messages.IdpPassword);
		idpPasswordText = bwFieldFactory.createPasswordField(samlAuthGroup);
	    idpPasswordText.setToolTipText(Messages.IdpPasswordTooltip);
		idpPassword =  bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpPasswordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	    
		toolkit.createLabel(samlAuthGroup, Messages.AwsRole);
		awsRoleText = bwFieldFactory.createTextBox(samlAuthGroup);
	    awsRoleText.setToolTipText(Messages.AwsRoleTooltip);
		awsRole =  bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, awsRoleText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	    
		toolkit.createLabel(samlAuthGroup, Messages.TokenExpirationDuration);
		tokenExpirationDurationSpinner = bwFieldFactory.createSpinner(samlAuthGroup, 1, SWT.BORDER);
	    tokenExpirationDurationSpinner.setToolTipText(Messages.TokenExpirationDurationTooltip);
		// Token expiration is an integer-typed field, like the cross-account expiration duration
		// spinner.
		tokenExpirationDuration =  bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, tokenExpirationDurationSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
        // Places the label and picker for the SSL client shared resource inside the SAML group,
        // filtered by the SSL client QName and file extension.
        sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, samlAuthGroup, Messages.idpSSLClientProvider, null, 
                idpSSLClientQname, idpSSLClientSRFileExtension);
        
        toolkit.createLabel(samlAuthGroup, Messages.IdpUseProxy);
        idpUseProxyCheckbox = bwFieldFactory.createCheckBox(samlAuthGroup);
	    // Fixed text beside the checkbox; the label before it comes from Messages.IdpUseProxy.
	    idpUseProxyCheckbox.setText("(Use custom client type to set IDP proxy configuration)");
	    idpUseProxyCheckbox.setToolTipText(Messages.IdpUseProxyTooltip);
		idpUseProxy =  bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpUseProxyCheckbox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        
		// Horizontal Group for container managed authentication
        containerAuthGroup = new Composite(sectionComposite, SWT.NONE);
        containerAuthGroup.setLayout(new GridLayout( 2, false));
        containerAuthGD.horizontalSpan = 2;
        containerAuthGroup.setLayoutData(containerAuthGD);

        //Add test connection button
        testConnectionButton = bwFieldFactory.createButton(sectionComposite, Messages.TEST_CONNECTION_LABEL_TEXT,Messages.AMAZONS3CLIENTCONFIGURATION_TEST_CONNECTION, null);
                
        // Runs the test with the current model and identity trust; any thrown exception is shown
        // as an error dialog with a per-frame detail list, and afterwards the shared bean is
        // cleared and the button label restored.
        testConnectionButton.addSelectionListener(new SelectionAdapter() 
        {
            public void widgetSelected(SelectionEvent e) {
                testConnectionButton.setText(Messages.CONNECT_BUTTON_TEXT);
                try {
                    // getIdentityTrust returns null when no SSL client reference is configured,
                    // and the testor is then built with a null trust.
                    testConnection(sectionComposite.getShell(), new S3ConnectionTestor( (Amazons3ClientConfiguration)getInput(), getIdentityTrust()));
                } catch (Exception ex) {
                    MultiStatus status = createMultiStatus(ex.getLocalizedMessage(), ex);
                    ErrorDialog.openError(sectionComposite.getShell(), Messages.CONNECT_FAILED, ex.getMessage(), status);
                    ex.printStackTrace();
                }
                // Clearing the singleton here, on success and failure alike, means a later test
                // does not inherit this run's outcome.
                ConnectionTestBean.getInstance().isSuccess = false;
                ConnectionTestBean.getInstance().exception = null;
                testConnectionButton.setText(Messages.TEST_CONNECTION_LABEL_TEXT);
            }
        });
    }

    /**
     * Builds an ERROR MultiStatus whose children are one status per stack frame of t, so the error
     * dialog's details list the trace; a throwable with three frames gives three children. The msg
     * argument is not used.
     */
    private static MultiStatus createMultiStatus(String msg, Throwable t) {

        List<Status> childStatuses = new ArrayList<>();
        for (StackTraceElement stackTrace: t.getStackTrace()) 
        {
            Status status = new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.amazons3.design", stackTrace.toString());
            childStatuses.add(status);
        }

        MultiStatus ms = new MultiStatus("com.tibco.bw.sharedresource.amazons3.design",
                IStatus.ERROR, childStatuses.toArray(new Status[] {}),
                t.toString(), t);
        return ms;
    }

    /**
     * Runs the testor under a cancellable progress dialog, then rethrows the exception the testor
     * recorded in ConnectionTestBean or shows a success message; if the user cancels and neither
     * flag is set, nothing is shown.
     */
    private void testConnection(final Shell shell, final AbstractConnectionTestor connectionTestor) throws Exception {

        IRunnableWithProgress progress = new IRunnableWithProgress() {
            public void run(final IProgressMonitor monitor) {
                // A total work of -1, the IProgressMonitor.UNKNOWN value, gives an indeterminate
                // progress bar.
                monitor.beginTask(Messages.CONNECT_BEGIN, -1);
                monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT_S3);

                // i starts at 1000 and only grows, so the i == 1000 test is true only on the first
                // pass and exactly one test thread is started.
                int i = 1000;
                Thread thread = null;
                while (true) {
                    // On cancel the worker thread is interrupted and polling stops; the testor
                    // decides how it reacts to the interrupt.
                    if (monitor.isCanceled()) {
                        if (thread != null) {
                            thread.interrupt();
                        }
                        break;
                    }
                    try {
                        if (i == 1000) {
                            thread = new Thread(connectionTestor);
                            thread.start();
                        }
                        monitor.worked(1);

                        // Polling continues about once per millisecond until the testor sets
                        // isSuccess or stores an exception in the shared bean.
                        if (!ConnectionTestBean.getInstance().isSuccess
                                && ConnectionTestBean.getInstance().exception == null) {
                            Thread.sleep(1L);
                            i++;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                monitor.done();
            }
        };

        // Reset before the dialog because the bean is shared; a leftover flag from an earlier run
        // would end the polling loop at once.
        ConnectionTestBean.getInstance().isSuccess = false;
        ConnectionTestBean.getInstance().exception = null;
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
        // fork true runs the runnable outside the UI thread and cancelable true enables the cancel
        // button; the call blocks until the runnable returns.
        dialog.run(true, true, progress);

        // A stored exception takes priority over success and propagates to the button handler,
        // which shows it in an error dialog.
        if (ConnectionTestBean.getInstance().exception != null) {
            throw ConnectionTestBean.getInstance().exception;
        } else if (ConnectionTestBean.getInstance().isSuccess) {
            MessageDialog messageDialog = new MessageDialog(shell, "Message", null, Messages.CONNECT_SUCCESS,
                    MessageDialog.NONE,
                    new String[] { "OK" }, 0);
            messageDialog.open();
        }
    }

    @Override
    protected String getSectionHeaderLabel(){
        return "Amazon Connection";
    }

    /**
     * Walks the named resource's first identity set, its first group entry as an IntentMap, its
     * first qualifier and that qualifier's first entry as an identity reference, then builds an
     * IdentityTrust from the reference URI; an empty identity set, a null group, no qualifiers or
     * a null URI each yield null.
     */
    private IdentityTrust getIdentityTrust() throws InvalidIdentityTrustConfigurationException {
        IdentityTrust idTrust =null;
        EList<IdentitySet> identitySet = getNamedResource().getIdentitySet();


        if(!identitySet.isEmpty()){
            IdentitySet set = getNamedResource().getIdentitySet().get(0);
            FeatureMap group = set.getGroup();

            if(group!=null){
                IntentMap intentMap =(IntentMap) set.getGroup().get(0).getValue();
                EList<Qualifier> qualifiers = intentMap.getQualifier();
                if(!qualifiers.isEmpty()){
                    Qualifier qualifier = intentMap.getQualifier().get(0);
                    FeatureMap featureMap = qualifier.getGroup();
                    FeatureMap.Entry entry = featureMap.get(0);
                    IdentityReferenceType idRef = (IdentityReferenceType)entry.getValue();
                    String sslClientResourceName = idRef.getURI();

                    // Only a non-null URI is handed to SSLUtils.createIdentityTrust together with
                    // the named resource; otherwise idTrust stays null.
                    if(sslClientResourceName != null){
                        idTrust = SSLUtils.createIdentityTrust(getNamedResource(), sslClientResourceName);
                    }
                }

            }
        }
        return idTrust;
    }
}

/*
 * Builds the editor section for an Amazon client-connection shared resource and keeps its widgets,
 * its model and its visible panels in step. createChildControl lays out the region and auth-type
 * controls, one composite group per authentication mode and a test-connection button. initBindings
 * then ties each widget to a model feature, so it relies on the fields that createChildControl
 * assigns. When the auth type changes in either direction, a custom strategy calls one of five
 * show methods, which toggle group visibility and GridData exclusion together. Test connection
 * runs a tester thread under a progress dialog and polls the shared ConnectionTestBean singleton,
 * which is reset before and after each run.
 */
package com.tibco.bw.sharedresource.amazoncs.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.amazoncs.design.utils.SharedResourceUtil;
import com.tibco.bw.sharedresource.amazoncs.design.util.connection.AbstractConnectionTestor;
import com.tibco.bw.sharedresource.amazoncs.design.util.connection.CSConnectionTestor;
import com.tibco.bw.sharedresource.amazoncs.design.util.connection.ConnectionTestBean;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum;
import com.tibco.bw.sharedresource.amazoncs.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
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
 * Binds each control to a feature of AmazoncsClientConfiguration and swaps which authentication
 * groups are visible; the GridData fields and group composites below are shared between the layout
 * code and the show methods.
 */
public class AmazoncsClientConfigurationSection extends
		AbstractBWSharedResourceSection {

	/**
	 * Instantiates a new amazoncs client configuration section.
	 *
	 * @param scrolledForm
	 *            the scrolled form
	 */
	public AmazoncsClientConfigurationSection(final ScrolledForm scrolledForm) {
		// The form is kept so each show method can call reflow after changing which groups are
		// excluded.
		this.scrolledForm = scrolledForm;
		// Set here rather than in createChildControl because createChildControl passes it to the
		// SSL viewer and initBindings binds that viewer with it, so it must exist before both run.
		idpSSLClientQname=SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
	}


	@Override
	protected void initBindings() {
		// Only used for reading the cross-account flag and for the bindings below; the strategies
		// re-read getInput on each call instead.
		final AmazoncsClientConfiguration client = (AmazoncsClientConfiguration) getInput();
		// Model-to-UI strategy: turns the stored value into a literal string, resolves it through
		// SharedResourceUtil for the auth-type feature, and shows the matching group before
		// handing the value on. For example, AuthTypeEnum.SAML_AUTH becomes its literal, selects
		// the SAML branch, shows only the SAML group and enables the test button.
		UpdateValueStrategy authTypeUpdateStrategy = new UpdateValueStrategy() {
			
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String val = null;
				if (value instanceof AuthTypeEnum) {
					AuthTypeEnum cc = (AuthTypeEnum) value;
					val = cc.getLiteral();
				}
				// String values, such as literals already stored on the model, pass through
				// unchanged; any other type leaves val null at this point.
				if (value instanceof String) {
					val = (String) value;
				}
				AmazoncsClientConfiguration client = (AmazoncsClientConfiguration) getInput();
				val = SharedResourceUtil.resolveModuleProperty(val, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE.getName());
				// A null result after resolution falls back to AWS credentials, so an unset auth
				// type shows the access-key group.
				if(val == null) {
					val = AuthTypeEnum.AWS_CREDENTIALS.getLiteral();
				}
				// Test connection is enabled for AWS credentials, SAML and the default provider
				// chain; for external temporary credentials and for any literal not matched here,
				// which takes the container branch, it is disabled.
				if (AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(val)) {
					setEnabledAWSControls(true);
					testConnectionButton.setEnabled(true);
				} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(val)) {
					setEnabledSAMLControls(true);
					testConnectionButton.setEnabled(true);
				} else if(AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral().equals(val)) { 
					setEnableExtTemporaryCredControls(true);
					testConnectionButton.setEnabled(false);
				} else if(AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(val)) { 
					setEnableDefaultCredentialsChainControls(true);
					testConnectionButton.setEnabled(true);
					}
				else {
					setEnableContainerControls(true);
					testConnectionButton.setEnabled(false);
				}
				// The resolved literal, not the original value, goes to the widget, so the combo
				// and the visible group agree.
				return super.doSet(observableValue, val);
			}
		};
		// UI-to-model strategy: instead of letting the binding write the feature, it records the
		// change in a RecordingCommand on the transactional editing domain, which goes through the
		// command stack and can be undone there.
		UpdateValueStrategy authTypeUpdateStrategyUIToModel = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue,
					final Object newValue) {

				RecordingCommand recordingCommand = new RecordingCommand(getTransactionalEditingDomain()) {
					@Override
					protected void doExecute() {

						AmazoncsClientConfiguration  model =  (AmazoncsClientConfiguration) getInput();
						// The combo side delivers literal strings, so the new value is cast rather
						// than converted.
						String value= (String)newValue;
						if (AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(value)) {
							model.setAuthType(value);
						} else {
							model.setAuthType(value);
						}

						// Repeats the panel choice of the model-to-UI strategy so the form updates
						// as soon as the user picks a type, inside the same command as the model
						// write.
						if (AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(value)) {
							setEnabledAWSControls(true);
							testConnectionButton.setEnabled(true);
						} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(value)) {
							setEnabledSAMLControls(true);
							testConnectionButton.setEnabled(true);
						} else if(AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral().equals(value)) { 
							setEnableExtTemporaryCredControls(true);
							testConnectionButton.setEnabled(false);
						} else if(AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(value)) {
							setEnableDefaultCredentialsChainControls(true);
							testConnectionButton.setEnabled(true);
							}
						else {
							setEnableContainerControls(true);
							testConnectionButton.setEnabled(false);
						}
					
					}
				};

				getTransactionalEditingDomain().getCommandStack()
						.execute(recordingCommand);
				// OK is returned without calling super.doSet because the command above has already
				// set the model.
				return Status.OK_STATUS;
			}
		};

		// The checkbox listener only fires on user clicks, so the enabled state of the four
		// cross-account fields is set here once from the stored flag.
		boolean isUseCrossAccountAccess = client.isUseCrossAccountAccess();
		isCrossAccontAccessCheckbox.setSelection(isUseCrossAccountAccess);
		// Both the binding field and its underlying control are toggled, matching what the
		// checkbox listener does.
		roleARN.setEnabled(isUseCrossAccountAccess);
		roleARN.getControl().setEnabled(isUseCrossAccountAccess);
		roleSessionName.setEnabled(isUseCrossAccountAccess);
		roleSessionName.getControl().setEnabled(isUseCrossAccountAccess);
		externalId.setEnabled(isUseCrossAccountAccess);
		externalId.getControl().setEnabled(isUseCrossAccountAccess);
		expirationDuration.setEnabled(isUseCrossAccountAccess);
		expirationDuration.getControl().setEnabled(isUseCrossAccountAccess);

		getBindingManager().bind(accessKeySBF, getInput(), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY);
		getBindingManager().bind(secretKeySBF, getInput(), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY);
		getBindingManager().bind(region, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__REGION);
		// Auth type is the only binding given custom strategies: UI-to-model first, then
		// model-to-UI, which both also drive group visibility.
		getBindingManager().bind(authType,  AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE,  client,
					authTypeUpdateStrategyUIToModel, authTypeUpdateStrategy);
		
		// The IdP combo goes through bindCustomViewer since it is a viewer, not an
		// SRAttributeBindingField.
		getBindingManager().bindCustomViewer(idpName, getInput(), AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME);
		getBindingManager().bind(idpEntryUrl, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL);
		getBindingManager().bind(idpUsername, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME);
		getBindingManager().bind(idpPassword, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD);
		getBindingManager().bind(awsRole, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE);
		getBindingManager().bind(tokenExpirationDuration, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION);
		getBindingManager().bind(idpUseProxy, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY);
		
		// Links the SSL client viewer to the resource's identity reference for the QName set in
		// the constructor; getIdentityTrust later reads that reference back.
		bindIndentityReference(sslClientProviderViewer, idpSSLClientQname);

		getBindingManager().bind(isCrossAccontAccessCheckbox, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS);
		getBindingManager().bind(roleARN, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN);
		getBindingManager().bind(roleSessionName, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME);
		getBindingManager().bind(externalId, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID);
		getBindingManager().bind(expirationDuration, client, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION);
		
	}

	/**
	 * Called with true for AWS credentials: shows the access-key and cross-account groups and
	 * hides the rest. Each exclude flag is set opposite to its visibility so hidden groups take no
	 * grid space; reflow then lays the form out again. With false every flag inverts, showing the
	 * SAML, container and external-credential groups.
	 */
	public void setEnabledAWSControls(boolean enable) {
		awsAuthGroup.setVisible(enable);
		crossAccountGroup.setVisible(enable);
		samlAuthGroup.setVisible(!enable);
		containerAuthGroup.setVisible(!enable);
		extTempCredAuthGroup.setVisible(!enable);
		awsAuthGD.exclude = !enable;
		samlAuthGD.exclude = enable;
		containerAuthGD.exclude = enable;
		crossAccountGD.exclude = !enable;
		extTempCredAuthGD.exclude = enable;
		scrolledForm.reflow(true);

	}

	/**
	 * With true only the SAML group is shown and included in the layout; all four other groups are
	 * hidden and excluded.
	 */
	public void setEnabledSAMLControls(boolean enable) {
		awsAuthGroup.setVisible(!enable);
		crossAccountGroup.setVisible(!enable);
		samlAuthGroup.setVisible(enable);
		containerAuthGroup.setVisible(!enable);
		extTempCredAuthGroup.setVisible(!enable);
		awsAuthGD.exclude = enable;
		samlAuthGD.exclude = !enable;
		containerAuthGD.exclude = enable;
		crossAccountGD.exclude = enable;
		extTempCredAuthGD.exclude = enable;
		scrolledForm.reflow(true);

	}

	/**
	 * With true shows the container group together with the cross-account group; the container
	 * group holds no controls of its own, so the cross-account fields are what appear.
	 */
	public void setEnableContainerControls(boolean enable) {
		awsAuthGroup.setVisible(!enable);
		crossAccountGroup.setVisible(enable);
		samlAuthGroup.setVisible(!enable);
		containerAuthGroup.setVisible(enable);
		extTempCredAuthGroup.setVisible(!enable);
		awsAuthGD.exclude = enable;
		samlAuthGD.exclude = enable;
		containerAuthGD.exclude = !enable;
		crossAccountGD.exclude  = !enable;
		extTempCredAuthGD.exclude = enable;
		scrolledForm.reflow(true);
	}

	/**
	 * With true all five groups are hidden and excluded, leaving only region, auth type and the
	 * test button on the form.
	 */
	public void setEnableDefaultCredentialsChainControls(boolean enable) {
		awsAuthGroup.setVisible(!enable);
		crossAccountGroup.setVisible(!enable);
		samlAuthGroup.setVisible(!enable);
		containerAuthGroup.setVisible(!enable);
		extTempCredAuthGroup.setVisible(!enable);
		awsAuthGD.exclude = enable;
		samlAuthGD.exclude = enable;
		containerAuthGD.exclude = enable;
		crossAccountGD.exclude  = enable;
		extTempCredAuthGD.exclude = enable;
		scrolledForm.reflow(true);
	}

	/**
	 * With true only the external temporary credentials group is shown; that group is created
	 * empty, so no extra fields appear.
	 */
	public void setEnableExtTemporaryCredControls(boolean enable) {
		awsAuthGroup.setVisible(!enable);
		crossAccountGroup.setVisible(!enable);
		samlAuthGroup.setVisible(!enable);
		containerAuthGroup.setVisible(!enable);
		extTempCredAuthGroup.setVisible(enable);
		awsAuthGD.exclude = enable;
		samlAuthGD.exclude = enable;
		crossAccountGD.exclude = enable;
		containerAuthGD.exclude = enable;
		extTempCredAuthGD.exclude = !enable;
		scrolledForm.reflow(true);
	}

	/**
	 * Creates the controls in grid order: region, auth type, then the AWS, cross-account, SAML,
	 * container and external-credential groups, and last the test button. Each group takes its own
	 * GridData field, which the show methods later toggle.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit, final Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		formToolkit.createLabel(sectionComposite, Messages.AwsRegion);
		regionText = bwFieldFactory.createTextBox(sectionComposite);
		regionText.setToolTipText(Messages.AwsRegionTooltip);
		// Wraps the text box in a binding field typed as a string primitive; initBindings binds
		// this wrapper, not the text box.
		region = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, regionText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		Label authTypeLabel = formToolkit.createLabel(sectionComposite, Messages.AuthType);
		authTypeRGV = bwFieldFactory.createComboViewer(sectionComposite);
		// The combo lists the values of AuthTypeEnum, with the class itself as input and
		// AuthTypeLabelProvider supplying the text.
		authTypeRGV.setContentProvider(new EnumeratorContentProvider());
		authTypeRGV.setLabelProvider(new AuthTypeLabelProvider());
		authTypeRGV.getControl().setToolTipText(Messages.AuthTypeTooltip);
		authTypeLabel.setToolTipText(Messages.AuthTypeTooltip);
		authTypeRGV.setInput(AuthTypeEnum.class);
		// The binding field wraps the combo's control; initBindings attaches both auth-type
		// strategies to it.
		authType = bwFieldFactory.createSRAttributeBindingField(sectionComposite, authTypeRGV.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		authTypeRGV.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				
			}
		});
		
		
		// Each group uses its own two-column grid and spans two columns of the parent, so its
		// label-field pairs line up within the group.
		awsAuthGroup = new Composite(sectionComposite, SWT.NONE);
		awsAuthGroup.setLayout(new GridLayout(2, false));
		awsAuthGD.horizontalSpan = 2;
		awsAuthGroup.setLayoutData(awsAuthGD);
		
		accessKey = bwFieldFactory.createTextBox(awsAuthGroup);
		bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONCSCLIENTCONFIGURATION_ACCESSKEY, false);
		accessKeySBF = bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, accessKey, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		secretKey = bwFieldFactory.createPasswordField(awsAuthGroup);
		bwFieldFactory.createLabel(awsAuthGroup, Messages.AMAZONCSCLIENTCONFIGURATION_SECRETKEY, false);
		// Uses the password primitive type, unlike the access key, which is a plain string.
		secretKeySBF = bwFieldFactory.createSRAttributeBindingField(awsAuthGroup, secretKey, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
				// Kept apart from the AWS group so the container mode can show the cross-account
				// fields without the access keys.
				crossAccountGroup = new Composite(sectionComposite, SWT.NONE);
				crossAccountGroup.setLayout(new GridLayout(2, false));
				crossAccountGD.horizontalSpan = 2;
				crossAccountGroup.setLayoutData(crossAccountGD);

				isCrossAccontAccessCheckbox = bwFieldFactory.createCheckBox(crossAccountGroup);
				bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONCSCLIENTCONFIGURATION_USECROSSACCOUNTACCESS, false);
				useCrossAccountAccess = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup,
						isCrossAccontAccessCheckbox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

				// Enables or disables the four role fields from the new checkbox state, the same
				// way initBindings sets them when the section opens.
				isCrossAccontAccessCheckbox.addSelectionListener(new SelectionListener() {

					@Override
					public void widgetSelected(SelectionEvent selectionEvent) {
						// The event source is the checkbox itself, so its selection is the new
						// flag value.
						boolean isUseCrossAccountAccess = ((Button) selectionEvent.getSource()).getSelection();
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
				
				roleARNText = bwFieldFactory.createTextBox(crossAccountGroup);
				bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONCSCLIENTCONFIGURATION_ROLEARN, false);
				roleARN = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, roleARNText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
				
				roleSessionNameText = bwFieldFactory.createTextBox(crossAccountGroup);
				bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONCSCLIENTCONFIGURATION_ROLESESSIONNAME, false);
				roleSessionName = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, roleSessionNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
				
				externalIdText = bwFieldFactory.createTextBox(crossAccountGroup);
				bwFieldFactory.createLabel(crossAccountGroup, Messages.AMAZONCSCLIENTCONFIGURATION_EXTERNALID, false);
				externalId = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, externalIdText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
				
				expirationDurationSpinner = bwFieldFactory.createSpinner(crossAccountGroup, 1, SWT.BORDER);
				bwFieldFactory.createLabel(crossAccountGroup, Messages.ExpirationDuration, false);
				expirationDuration = bwFieldFactory.createSRAttributeBindingField(crossAccountGroup, expirationDurationSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
				
		// Holds every SAML control; setEnabledSAMLControls is the only show method that makes it
		// visible when called with true.
		samlAuthGroup = new Composite(sectionComposite, SWT.NONE);
		samlAuthGroup.setLayout(new GridLayout(2, false));
		
		samlAuthGD.horizontalSpan = 2;
		samlAuthGroup.setLayoutData(samlAuthGD);
		
		formToolkit.createLabel(samlAuthGroup, Messages.IdpName);
		idpName = bwFieldFactory.createComboViewer(samlAuthGroup);
		// Lists the values of IdpEnum in the same way the auth-type combo lists AuthTypeEnum.
		idpName.setContentProvider(new EnumeratorContentProvider());
		idpName.setLabelProvider(new IdpNameLabelProvider());
		idpName.setInput(IdpEnum.class);
		idpName.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				
			}
		});
		
		formToolkit.createLabel(samlAuthGroup, Messages.IdpEntryUrl);
		idpEntryUrlText = bwFieldFactory.createTextBox(samlAuthGroup);
		idpEntryUrlText.setToolTipText(Messages.IdpEntryUrlTooltip);
		idpEntryUrl = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpEntryUrlText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
	
		formToolkit.createLabel(samlAuthGroup, Messages.IdpUsername);
		idpUsernameText = bwFieldFactory.createTextBox(samlAuthGroup);
		idpUsernameText.setToolTipText(Messages.IdpUsernameTooltip);
		idpUsername = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpUsernameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		formToolkit.createLabel(samlAuthGroup, Messages.IdpPassword);
		idpPasswordText = bwFieldFactory.createPasswordField(samlAuthGroup);
		idpPasswordText.setToolTipText(Messages.IdpPasswordTooltip);
		// Typed as a password primitive, like the secret key in the AWS group.
		idpPassword = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpPasswordText,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		
		formToolkit.createLabel(samlAuthGroup, Messages.AwsRole);
		awsRoleText = bwFieldFactory.createTextBox(samlAuthGroup);
		awsRoleText.setToolTipText(Messages.AwsRoleTooltip);
		awsRole = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, awsRoleText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		formToolkit.createLabel(samlAuthGroup, Messages.TokenExpirationDuration);
		tokenExpirationDurationSpinner = bwFieldFactory.createSpinner(samlAuthGroup, 1, SWT.BORDER);
		tokenExpirationDurationSpinner.setToolTipText(Messages.TokenExpirationDurationTooltip);
		tokenExpirationDuration = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, tokenExpirationDurationSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// The viewer offers shared resources matching the SSL client QName and the
		// sslClientResource extension.
		sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(formToolkit,
				samlAuthGroup, Messages.idpSSLClientProvider, null, idpSSLClientQname,idpSSLClientSRFileExtension);
		
		
		formToolkit.createLabel(samlAuthGroup, Messages.IdpUseProxy);
		idpUseProxyCheckbox = bwFieldFactory.createCheckBox(samlAuthGroup);
		idpUseProxyCheckbox.setText("(Use custom client type to set IDP proxy configuration)");
		idpUseProxyCheckbox.setToolTipText(Messages.IdpUseProxyTooltip);
		idpUseProxy = bwFieldFactory.createSRAttributeBindingField(samlAuthGroup, idpUseProxyCheckbox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
		// Created with a layout but no children; it gives the container mode a group to show.
		containerAuthGroup = new Composite(sectionComposite, SWT.NONE);
		containerAuthGroup.setLayout(new GridLayout(2, false));
		containerAuthGD.horizontalSpan = 2;
		containerAuthGroup.setLayoutData(containerAuthGD);
		
		// Also created empty; setEnableExtTemporaryCredControls shows it.
		extTempCredAuthGroup = new Composite(sectionComposite, SWT.NONE) ;
		extTempCredAuthGroup.setLayout(new GridLayout(2,false)) ;
		extTempCredAuthGD.horizontalSpan = 2;
		extTempCredAuthGroup.setLayoutData(extTempCredAuthGD);
		
		testConnectionButton = bwFieldFactory.createButton(sectionComposite, Messages.TEST_CONNECTION_LABEL_TEXT, Messages.AMAZONCSCLIENTCONFIGURATION_TEST_CONNECTION,null);
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The label is swapped while the test runs and restored after, whether the test
				// succeeded or threw.
				testConnectionButton.setText(Messages.CONNECT_BUTTON_TEXT);
				try {
					// Blocks until the progress dialog closes; a failure the tester stored in the
					// bean is rethrown and lands in the catch below. The SSL trust comes from
					// getIdentityTrust and may be null.
					testConnection(sectionComposite.getShell(),
							new CSConnectionTestor(
									(AmazoncsClientConfiguration) getInput(),
									getIdentityTrust()));
				} catch (Exception e1) {
					// The stack frames of the failure become the dialog's detail entries.
					final MultiStatus status = createMultiStatus(e1.getLocalizedMessage(), e1);
					ErrorDialog.openError(sectionComposite.getShell(), Messages.CONNECT_FAILED, e1.getMessage() , status);
					e1.printStackTrace();
				}
				// Resets the shared bean so the next run does not start from this run's result.
				ConnectionTestBean.getInstance().isSuccess = false;
				ConnectionTestBean.getInstance().exception = null;
				testConnectionButton.setText(Messages.TEST_CONNECTION_LABEL_TEXT);
			}
		});
	}
	
	/**
	 * Builds an ERROR MultiStatus whose children are one ERROR status per stack frame of t, with
	 * t.toString() as the message. For example, a throwable with three frames yields three child
	 * statuses under one parent, all using the same plugin id string.
	 */
	private static MultiStatus createMultiStatus(final String msg, final Throwable t) {
		final List<Status> childStatuses = new ArrayList<Status>();
		final StackTraceElement[] stackTraces = t.getStackTrace();
		for (final StackTraceElement stackTrace : stackTraces) {
			final Status status = new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.amazoncs.design", stackTrace.toString());
			childStatuses.add(status);
		}
		final MultiStatus ms = new MultiStatus("com.tibco.bw.sharedresource.amazoncs.design", IStatus.ERROR, childStatuses.toArray(new Status[] {}),
				t.toString(), t);
		return ms;
	}
	
	/**
	 * Resets the shared bean, runs the tester in its own thread while a cancelable progress dialog
	 * polls the bean, then rethrows a stored exception or shows the success message. A cancelled
	 * run with neither field set shows nothing.
	 */
	private void testConnection(final Shell shell, final AbstractConnectionTestor connectionTestor) throws Exception {
		final IRunnableWithProgress progress = new IRunnableWithProgress() {
			@Override
			public void run(final IProgressMonitor monitor) {
				monitor.beginTask(Messages.CONNECT_BEGIN, IProgressMonitor.UNKNOWN);
				monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT_CS);
				// The counter only serves as a first-pass marker: it starts at 1000, so the tester
				// thread starts on the first pass, and each poll after that increments it away
				// from 1000.
				int i = 1000;
				Thread t = null;
				// start the tester thread once, then poll until it reports success or failure
				while(true) {
					// On cancel, the tester thread is interrupted if it has started, and the loop
					// ends without waiting for a result.
					if (monitor.isCanceled()) {
						if (t != null) {
							t.interrupt();
						}
						break;
					}
					try {
						if (i == 1000) {
							t = new Thread(connectionTestor);
							t.start();
						}
						monitor.worked(1);
						// Polls roughly every millisecond while the bean has neither success nor
						// an exception; either one being set ends the loop.
						if(ConnectionTestBean.getInstance().isSuccess == false && ConnectionTestBean.getInstance().exception == null) {
							Thread.sleep(1L);
							i++;
							continue;
						}
						break;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				monitor.done();
			}
		};
		
		// Cleared before the dialog opens so a result left by an earlier run cannot end the
		// polling at once.
		ConnectionTestBean.getInstance().isSuccess = false;
		ConnectionTestBean.getInstance().exception = null;
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		// fork true runs the runnable off the UI thread and cancelable true shows the Cancel
		// button; run returns once the runnable finishes.
		dialog.run(true, true, progress);
		// A stored failure takes precedence over the success flag and is thrown to the caller,
		// which shows the error dialog.
		if(ConnectionTestBean.getInstance().exception != null) {
			throw ConnectionTestBean.getInstance().exception;
		}
		if(ConnectionTestBean.getInstance().isSuccess) {
			// The bean's successMsg is added after the standard success text.
			final MessageDialog msgDialog = new MessageDialog(shell, "Message", null, Messages.CONNECT_SUCCESS + ConnectionTestBean.getInstance().successMsg, 
					MessageDialog.NONE, new String[] {"OK"}, 0);
			msgDialog.open();
		}
	}


	@Override
	protected String getSectionHeaderLabel() {
		return "Amazon Connection";
	}
	
	/**
	 * Follows the first identity set to its first group entry, read as an IntentMap, then its
	 * first qualifier and that qualifier's first entry, read as an IdentityReferenceType. Its URI
	 * names the SSL client resource, which SSLUtils turns into an IdentityTrust. It returns null
	 * when there is no identity set, no group, no qualifier or no URI.
	 */
	private IdentityTrust getIdentityTrust() throws InvalidIdentityTrustConfigurationException {
		IdentityTrust idTrust = null;
		EList<IdentitySet> identitySet = getNamedResource().getIdentitySet();
		if (!identitySet.isEmpty()) {
			IdentitySet set = getNamedResource().getIdentitySet().get(0);
			FeatureMap group = set.getGroup();
			if(group != null) {
				IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
				EList<Qualifier> qualifiers = intentMap.getQualifier();
				if(!qualifiers.isEmpty()) {
					Qualifier qualifier = intentMap.getQualifier().get(0);
					FeatureMap featureMap = qualifier.getGroup();
					FeatureMap.Entry entry = featureMap.get(0);
					IdentityReferenceType idRef = (IdentityReferenceType) entry .getValue();
					String sslClientResourceName = idRef.getURI();
					if (sslClientResourceName != null) {
						idTrust = SSLUtils.createIdentityTrust(getNamedResource(), sslClientResourceName);
					}
				}
			}
		}
		return idTrust;
	}
	
	
	/**
	 * Combo listing the AuthTypeEnum values; the authType binding field wraps its control.
	 */
	private CustomComboViewer authTypeRGV; 

	private CustomComboViewer idpName;
			
	
	private SRAttributeBindingField authType = null;
	
	private SRAttributeBindingField idpEntryUrl = null;
	
	private SRAttributeBindingField idpUsername = null;
	
	private SRAttributeBindingField idpPassword = null;
	
	private SRAttributeBindingField awsRole = null;
	
	private SRAttributeBindingField tokenExpirationDuration = null;
	
	private SRAttributeBindingField idpUseProxy = null;
		
	private SRAttributeBindingField region = null;
	
	private Text regionText = null;

	private IdentityReferenceViewer sslClientProviderViewer;

	/**
	 * Assigned in the constructor to the SSL client configuration QName and used by both the
	 * viewer and its binding.
	 */
	private QName idpSSLClientQname;
	
	/**
	 * Extension the SSL provider viewer uses to pick candidate shared resources.
	 */
	private String idpSSLClientSRFileExtension = "sslClientResource";
	
	private Composite crossAccountGroup;

	private Composite awsAuthGroup;
	
	private Composite samlAuthGroup;
	
	private Composite containerAuthGroup;
	
	private Composite extTempCredAuthGroup;
	
	/**
	 * Each of these GridData objects belongs to one group composite; the show methods flip its
	 * exclude flag so hidden groups take no layout space.
	 */
	GridData awsAuthGD = new GridData(GridData.FILL_HORIZONTAL);
	
	GridData samlAuthGD = new GridData(GridData.FILL_HORIZONTAL);
	
	GridData commonAuthGD  = new GridData(GridData.FILL_HORIZONTAL);
	
	GridData containerAuthGD  = new GridData(GridData.FILL_HORIZONTAL);
	
	GridData extTempCredAuthGD = new GridData(GridData.FILL_HORIZONTAL);
	
	GridData crossAccountGD = new GridData(GridData.FILL_HORIZONTAL);
	
	private SRAttributeBindingField accessKeySBF;

	private SRAttributeBindingField secretKeySBF;
    
	private Text accessKey;
	
	private PasswordField secretKey;
	
	/**
	 * Enabled or disabled by the auth-type strategies and relabelled while a test runs.
	 */
	private Button testConnectionButton;

	/**
	 * Reflowed after every visibility change so the scrolled form resizes to the groups still
	 * shown.
	 */
	private ScrolledForm scrolledForm;
	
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
	 * Drives enablement of the four role fields, both at load time and through its selection
	 * listener.
	 */
	Button isCrossAccontAccessCheckbox = null;
	
	private Text roleARNText;
	
	private Text roleSessionNameText;
	
	private Text externalIdText;
	
	private Spinner  expirationDurationSpinner; 

}

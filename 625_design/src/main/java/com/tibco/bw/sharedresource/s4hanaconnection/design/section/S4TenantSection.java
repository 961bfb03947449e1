/*
 * Builds the Tenant section of a shared-resource editor form and binds its widgets to an
 * S4Connection model object. doCreateControls creates the collapsible section, lays out its
 * composite and calls createChildControl to add the widgets; initBindings then ties each widget to
 * a model attribute. Two update strategies react to writes of tenant type and authentication type
 * by enabling or disabling fields here and controls in the security and OAuth sections.
 * setSecuritySection and setOauthSection must therefore be called before those writes arrive. When
 * the section widget is disposed, this object is disposed too.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class S4TenantSection extends AbstractBWSharedResourceSection implements
		S4Constants {
	
	private ScrolledForm scrolledForm = null;
	
	/**
	 * Bound to the tenant type attribute; its choices are the CONNECTION_TYPE values.
	 */
	private CustomComboViewer tenantTypeCombo;
	private SRAttributeBindingField tenantUrlABF;
	private SRAttributeBindingField basicAuthABF;
	
	private CustomComboViewer authenticationCombo;
	private SRAttributeBindingField tenantUserNameABF;
	private SRAttributeBindingField tenantPasswordABF;
	
	private SRAttributeBindingField businessUserEmailABF;
	private SRAttributeBindingField threadNumABF;

	/**
	 * Kept as a field so updateTenantVisibility can change its tooltip.
	 */
	private Text tenantUrlText;
	
	/**
	 * Set through setSecuritySection; its confidentiality enable button follows the auth type, and
	 * the visibility methods fail until it is set.
	 */
	private S4SecuritySection securitySection;
	/**
	 * Set through setOauthSection; enableControls is called on it when tenant type or auth type
	 * changes which fields apply.
	 */
	private S4OAuthSection oauthSection;

	private Section section;
	
	public S4TenantSection(ScrolledForm form) {
		this.scrolledForm = form;
	}

	public Section getSection() {
		return this.section;
	}

	public void setOauthSection(S4OAuthSection oauthSection){
		this.oauthSection = oauthSection;
	}
	
	public void setSecuritySection(S4SecuritySection securitySection){
		this.securitySection = securitySection;
	}
	
	/**
	 * Each label is created just before its field and passed to it, so the label-field pairs
	 * appear on the grid in the order below.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		GridData gridData = null;

		// Type Combo Label Setup
		Label connectionTypeComboLabel = bwFieldFactory.createLabel(sectionComposite, "Type", true);
		// Connection Type Combo Viewer
		this.tenantTypeCombo = bwFieldFactory.createComboViewer(sectionComposite, connectionTypeComboLabel);
		
		// Combo Layout Setup
		gridData = new GridData();
		gridData.widthHint = 100;
		this.tenantTypeCombo.getControl().setLayoutData(gridData);
		this.tenantTypeCombo.setContentProvider(new ArrayContentProvider());
		this.tenantTypeCombo.setInput(CONNECTION_TYPE);

		// ///URL////
		// Server URL Label Setup
		Label tenantUrlLabel = bwFieldFactory.createLabel(sectionComposite, "URL" ,true);
		// Server URL Text Field
		tenantUrlText = bwFieldFactory.createTextBox(sectionComposite);
		// url abf
		tenantUrlABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, tenantUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				tenantUrlLabel);

		/////AuthenticationType///
		Label authenticationLabel = bwFieldFactory.createLabel(sectionComposite, "Authentication Type",true);
		// Authentication Type Combo Viewer
		this.authenticationCombo = bwFieldFactory.createComboViewer(sectionComposite, authenticationLabel);
		// Combo Layout Setup
		gridData = new GridData();
		gridData.widthHint = 150;
		this.authenticationCombo.getControl().setLayoutData(gridData);
		this.authenticationCombo.setContentProvider(new ArrayContentProvider());
		this.authenticationCombo.setInput(AUTHENTICATION_TYPE);
		
		/////UserName///
		// User Name Label Setup
		Label userNameLabel = bwFieldFactory.createLabel(sectionComposite, "Communication User Name",false);
		// User Name Text Field
		Text userNameText = bwFieldFactory.createTextBox(sectionComposite);
		// User Name Attribute Binding Field
		tenantUserNameABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				userNameLabel);

		///Password///
		// Password Label Setup
		Label tenantPasswordLabel = bwFieldFactory.createLabel(sectionComposite, "Communication User Password",false);
		// Password Text Field
		PasswordField tenantPasswordField = bwFieldFactory
				.createPasswordField(sectionComposite);
		// Password Attribute Binding Field
		tenantPasswordABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, tenantPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE,
				tenantPasswordLabel);
		
		///Business User Email///
		Label businessUserEmailLabel = bwFieldFactory.createLabel(sectionComposite, "Business User Email",false);
		Text businessUserEmailText = bwFieldFactory.createTextBox(sectionComposite);
		businessUserEmailABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, businessUserEmailText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				businessUserEmailLabel);
		
		////Thread Num///
		Label threadNumLabel = bwFieldFactory.createLabel(sectionComposite, "Service No. of Threads" ,false);
		// The spinner accepts 1 up to Integer.MAX_VALUE, so a thread count of zero or less cannot
		// be entered.
		Spinner threadNumSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER);
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);
		// Bound as an integer attribute, unlike the string and password fields above.
		threadNumABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);
		
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Tenant";
	}
	
	/**
	 * Sets field states for a tenant type, using newValue when it is non-null and the model's
	 * stored tenant type otherwise. Sandbox disables the URL, auth, credential and email fields,
	 * the confidentiality button and the OAuth controls. Any other type enables the URL and the
	 * auth combo, then sets the credential fields from the model's stored auth type.
	 */
	public void updateTenantVisibility(S4Connection connection,String newValue){
		String tenantType = connection.getTenantType();
		if(newValue !=null){
			tenantType = newValue;
		}
		// When newValue is null the stored tenant type must be non-null, because equals is called
		// on it.
		if (tenantType.equals("Sandbox")) {
			tenantUrlText.setToolTipText("");
			tenantUrlABF.getControl().setEnabled(false);
			tenantUrlABF.setEnabled(false);
			authenticationCombo.getControl().setEnabled(false);
			tenantUserNameABF.getControl().setEnabled(false);
			tenantUserNameABF.setEnabled(false);
			tenantPasswordABF.getControl().setEnabled(false);
			tenantPasswordABF.setEnabled(false);
			businessUserEmailABF.getControl().setEnabled(false);
			businessUserEmailABF.setEnabled(false);
			this.securitySection.getConfidentiality().getEnableButton().setEnabled(false);
			this.oauthSection.enableControls(false);
		} else {
			// The tooltip shows the expected form of a tenant URL, and it is cleared for Sandbox.
			tenantUrlText.setToolTipText("https://<hostname>:<port>/sap/opu/odata/sap/");
			tenantUrlABF.getControl().setEnabled(true);
			tenantUrlABF.setEnabled(true);
			authenticationCombo.getControl().setEnabled(true);
			// The auth type is read from the model, not the combo. An auth type matching none of
			// the three branches leaves the credential fields as they were.
			if(connection.getAuthType().equals("Basic Authentication")){
				tenantUserNameABF.getControl().setEnabled(true);
				tenantUserNameABF.setEnabled(true);
				tenantPasswordABF.getControl().setEnabled(true);
				tenantPasswordABF.setEnabled(true);
				businessUserEmailABF.getControl().setEnabled(false);
				businessUserEmailABF.setEnabled(false);
				this.securitySection.getConfidentiality().getEnableButton().setEnabled(false);
			}else if(connection.getAuthType().equals("SSL")){
				tenantUserNameABF.getControl().setEnabled(false);
				tenantUserNameABF.setEnabled(false);
				tenantPasswordABF.getControl().setEnabled(false);
				tenantPasswordABF.setEnabled(false);
				businessUserEmailABF.getControl().setEnabled(false);
				businessUserEmailABF.setEnabled(false);
				this.securitySection.getConfidentiality().getEnableButton().setEnabled(true);
			}else if (connection.getAuthType().equals("OAuth 2.0")){
				tenantUserNameABF.getControl().setEnabled(true);
				tenantUserNameABF.setEnabled(true);
				tenantPasswordABF.getControl().setEnabled(true);
				tenantPasswordABF.setEnabled(true);
				businessUserEmailABF.getControl().setEnabled(true);
				businessUserEmailABF.setEnabled(true);
				this.oauthSection.enableControls(true);
			}
		}
	}
	
	/**
	 * Unlike updateTenantVisibility, this also changes the confidentiality button's selection and
	 * fires a Selection event, so the button's listeners react as if it had been clicked. The
	 * event fires only when the enabled state really changes, so a repeated call with the same
	 * type sends nothing. Basic and OAuth 2.0 clear and disable the button; SSL enables and
	 * selects it.
	 */
	private void updateAuthenticationVisibility(String authenticationType){
		Button confidentialityButton = this.securitySection.getConfidentiality().getEnableButton();
		if(authenticationType.equals("Basic Authentication")){
			this.tenantUserNameABF.getControl().setEnabled(true);
			this.tenantUserNameABF.setEnabled(true);
			this.tenantPasswordABF.getControl().setEnabled(true);
			this.tenantPasswordABF.setEnabled(true);
			this.businessUserEmailABF.getControl().setEnabled(false);
			this.businessUserEmailABF.setEnabled(false);
			if(confidentialityButton.isEnabled()){
				confidentialityButton.setEnabled(false);
				confidentialityButton.setSelection(false);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			// OAuth controls are off for basic and SSL and on only for OAuth 2.0.
			this.oauthSection.enableControls(false);
		}else if(authenticationType.equals("SSL")){
			this.tenantUserNameABF.getControl().setEnabled(false);
			this.tenantUserNameABF.setEnabled(false);
			this.tenantPasswordABF.getControl().setEnabled(false);
			this.tenantPasswordABF.setEnabled(false);
			this.businessUserEmailABF.getControl().setEnabled(false);
			this.businessUserEmailABF.setEnabled(false);
			if(!confidentialityButton.isEnabled()){
				confidentialityButton.setEnabled(true);
				confidentialityButton.setSelection(true);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			this.oauthSection.enableControls(false);
		}else if(authenticationType.equals("OAuth 2.0")){
			this.tenantUserNameABF.getControl().setEnabled(true);
			this.tenantUserNameABF.setEnabled(true);
			this.tenantPasswordABF.getControl().setEnabled(true);
			this.tenantPasswordABF.setEnabled(true);
			this.businessUserEmailABF.getControl().setEnabled(true);
			this.businessUserEmailABF.setEnabled(true);
			if(confidentialityButton.isEnabled()){
				confidentialityButton.setEnabled(false);
				confidentialityButton.setSelection(false);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			this.oauthSection.enableControls(true);
		}
	}

	@Override
	protected void initBindings() {
		// Earlier bindings are disposed before the manager is set up on the input's working copy,
		// so calling initBindings again rebinds instead of adding duplicate bindings.
		getBindingManager().dispose();

		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));
		
		final S4Connection connection = (S4Connection) getInput();
		
		// Serves both directions of the tenant type binding and acts only when the model's system
		// type is "Public". updateTenantVisibility runs before super.doSet writes the value, so
		// the new value is passed in instead of being read from the model.
		UpdateValueStrategy connectionTypeUVS = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String systemType = connection.getSystemType();
				if (systemType.equals("Public")){
					updateTenantVisibility(connection,(String)value );
				}
				return super.doSet(observableValue, value);
			}
		};
		
		// Setup the Data Binding for Connection Type
		getBindingManager().bindCustomViewer(tenantTypeCombo, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_TYPE, connectionTypeUVS, connectionTypeUVS);
		// Setup the Data Binding for Tenant URL
		getBindingManager().bind(tenantUrlABF, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL);

		// Auth visibility is updated only for a "Public" system whose tenant type is "Production";
		// any other combination leaves the fields unchanged. Both stored values must be non-null,
		// because equals is called on them.
		UpdateValueStrategy authUVS = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String systemType = connection.getSystemType();
				if (systemType.equals("Public")){
					String tenantType = connection.getTenantType();
					if(tenantType.equals("Production")){
						String authType = (String) value;
						updateAuthenticationVisibility(authType);
					}
					
				}
				return super.doSet(observableValue, value);
			}
		};
		//Setup the Data Binding for Authentication Type
		getBindingManager().bindCustomViewer(authenticationCombo, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__AUTH_TYPE, authUVS, authUVS);
		
		// The remaining fields use the default binding strategy and trigger no visibility changes.
		getBindingManager().bind(tenantUserNameABF, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME);
		getBindingManager().bind(tenantPasswordABF, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD);
		
		getBindingManager().bind(businessUserEmailABF, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__BUSINESS_USER_EMAIL);
		
		getBindingManager().bind(threadNumABF, connection,S4hanaconnectionPackage.Literals.S4_CONNECTION__THREAD_NUM);
		
	}

	public SRAttributeBindingField getBasicAuthField(){
		return this.basicAuthABF;
	}
	
	/**
	 * The caller's style bits are OR'd with the section's fixed style flags. createChildControl
	 * runs after the composite's layout is defined, so the new widgets use that layout.
	 */
	public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {

		section = toolkit.createSection(parent, 0x953 | style);

		section.setText(getSectionHeaderLabel());
		
		Composite sectionComposite = toolkit.createComposite(section);

		// Set the Layout Data
		sectionComposite.setLayoutData(getGridDataLayout());

		// Paint Composite's Border
		toolkit.paintBordersFor(sectionComposite);

		// Set the Layout
		defineSectionCompositeLayout(sectionComposite);

		// Delegates the creation of Internal Children Controls
		createChildControl(toolkit, sectionComposite);

		// Ties this object's lifetime to the widget: disposing the section widget calls dispose
		// here.
		section.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				S4TenantSection.this.dispose();
			}
		});

		// The composite becomes the section's client, the content it shows and hides when expanded
		// or collapsed.
		section.setClient(sectionComposite);
		
		return section;
	}

}

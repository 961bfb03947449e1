/*
 * Builds the "Tenant" section of the S4Connection shared-resource editor and keeps its widgets in
 * step with the model. createChildControl creates the type and authentication combos plus bound
 * fields for URL, user name, password, business user email, client ID and thread count.
 * initBindings later ties each widget to a feature of the S4Connection input, so it needs
 * createChildControl to have run first. Both combos bind through custom update strategies whose
 * doSet enables or disables dependent fields, the confidentiality button and the OAuth section
 * before passing the value on. The security and OAuth sections are therefore shared state and must
 * be injected through their setters before any binding fires.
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Section that also implements S4Constants, so TENANT_TYPE and AUTHENTICATION_TYPE are used
 * unqualified as the combo inputs.
 */
public class S4TenantSection extends AbstractBWSharedResourceSection implements S4Constants{

	private ScrolledForm scrolledForm = null;
	
	// Widgets on the UI Page
	private CustomComboViewer tenantTypeCombo;
	private SRAttributeBindingField tenantUrlABF;
	private SRAttributeBindingField basicAuthABF;
	private CustomComboViewer authenticationCombo;
	private SRAttributeBindingField tenantUserNameABF;
	private SRAttributeBindingField tenantPasswordABF;
	private SRAttributeBindingField businessUserEmailABF;
	private SRAttributeBindingField clientIdABF;
	private SRAttributeBindingField threadNumABF;
	/**
	 * Injected by setSecuritySection and dereferenced without a null check by both visibility
	 * methods, so it must be set before initBindings runs.
	 */
	private S4SecuritySection securitySection;
	/**
	 * Injected by setOauthSection; like securitySection it must be present before any combo value
	 * is set, or the visibility methods throw.
	 */
	private S4OAuthSection oauthSection;
	
	
	/**
	 * Stores the form given by the caller; all widgets are built later in createChildControl, not
	 * here.
	 */
	public S4TenantSection(ScrolledForm form) {
		super();
		scrolledForm = form;
	}
	
	
	/**
	 * Wires in the OAuth section whose controls this section switches on or off as the tenant type
	 * or authentication type changes.
	 */
	public void setOauthSection(S4OAuthSection oauthSection) {
		this.oauthSection = oauthSection;
	}


	/**
	 * Wires in the security section whose confidentiality enable button is driven by the chosen
	 * authentication type.
	 */
	public void setSecuritySection(S4SecuritySection securitySection) {
		this.securitySection = securitySection;
	}


	/**
	 * Builds the widgets in display order and keeps them in fields for initBindings and the
	 * visibility methods; text and password fields are wrapped in binding fields so initBindings
	 * can bind them.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
	
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        GridData gridData = null;
        
        Label tenantTypeComboLabel = bwFieldFactory.createLabel(sectionComposite, "Type", true);
        tenantTypeCombo = bwFieldFactory.createComboViewer(sectionComposite, tenantTypeComboLabel);
        
        gridData = new GridData();
        gridData.widthHint = 100;
        tenantTypeCombo.getControl().setLayoutData(gridData);
        // ArrayContentProvider accepts an array or collection, so each entry of TENANT_TYPE
        // becomes one combo item.
        tenantTypeCombo.setContentProvider(new ArrayContentProvider());
        tenantTypeCombo.setInput(TENANT_TYPE);
        
        Label tenantUrlLabel = bwFieldFactory.createLabel(sectionComposite, "URL", true);
        Text tenantUrlText = bwFieldFactory.createTextBox(sectionComposite);
        tenantUrlABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, tenantUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE, tenantUrlLabel);
        
        Label authenticationLabel = bwFieldFactory.createLabel(sectionComposite, "Authentication Type", true);
        authenticationCombo = bwFieldFactory.createComboViewer(sectionComposite, authenticationLabel);
        
        gridData = new GridData();
        gridData.widthHint = 150;
        authenticationCombo.getControl().setLayoutData(gridData);
        authenticationCombo.setContentProvider(new ArrayContentProvider());
        // The entries here must equal the literals compared in the visibility methods, because
        // those comparisons use case-sensitive equals.
        authenticationCombo.setInput(AUTHENTICATION_TYPE);
        
        Label userNameLabel = bwFieldFactory.createLabel(sectionComposite, "Communication User Name", false);
        Text userNameText = bwFieldFactory.createTextBox(sectionComposite);
        tenantUserNameABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, userNameLabel);
        
        Label tenantPasswordLabel = bwFieldFactory.createLabel(sectionComposite, "Communication User Password", false);
        PasswordField tenantPasswordField = bwFieldFactory.createPasswordField(sectionComposite);
        tenantPasswordABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, tenantPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, tenantPasswordLabel);
        
        Label businessUserEmailLabel = bwFieldFactory.createLabel(sectionComposite, "Business User Email", false);
        Text businessUserEmailText = bwFieldFactory.createTextBox(sectionComposite);
        businessUserEmailABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, businessUserEmailText, PropertyTypeQnameConstants.STRING_PRIMITIVE, businessUserEmailLabel);
        
        Label clientIdLabel = bwFieldFactory.createLabel(sectionComposite, "Client ID", false);
        Text clientIdText = bwFieldFactory.createTextBox(sectionComposite);
        clientIdABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, clientIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE, clientIdLabel);

        Label threadNumLabel = bwFieldFactory.createLabel(sectionComposite, "Service No. of Threads", false);
        Spinner threadNumSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, 2048);
        // These explicit bounds replace the range set by the factory call, so the spinner accepts
        // 1 up to Integer.MAX_VALUE.
        threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);
        threadNumABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);
	}
	
	@Override
	protected String getSectionHeaderLabel() {
	    return "Tenant";
	}
	
	
	/**
	 * Called from the tenant-type strategy's doSet. Sandbox disables every editable field except
	 * thread count; any other type enables URL and the authentication combo, then sets credential
	 * fields from the authentication type read from the model, not from the combo, so the model's
	 * value must already be set. Unlike updateAuthenticationVisibility, it only toggles the
	 * confidentiality button's enabled state and fires no listeners.
	 */
	private void updateTenantVisibility(String tenantType) {
		S4Connection connection = (S4Connection) getInput();
		
		// tenantType must be non-null, since equals is called on it, and must match the stored
		// text exactly.
		if(tenantType.equals("Sandbox")) {
			tenantUrlABF.getControl().setEnabled(false);
			// Each field is switched both on its inner control and on its binding-field wrapper;
			// the same pair repeats for every field below.
			tenantUrlABF.setEnabled(false);
			authenticationCombo.getControl().setEnabled(false);
			
			tenantUserNameABF.getControl().setEnabled(false);
			tenantUserNameABF.setEnabled(false);
			
			tenantPasswordABF.getControl().setEnabled(false);
			tenantPasswordABF.setEnabled(false);
			
			businessUserEmailABF.getControl().setEnabled(false);
			businessUserEmailABF.setEnabled(false);
			
			clientIdABF.getControl().setEnabled(false);
			clientIdABF.setEnabled(false);
			
			securitySection.getConfidentiality().getEnableButton().setEnabled(false);
			
			oauthSection.enableControls(false);
		}else{
			tenantUrlABF.getControl().setEnabled(true);
			tenantUrlABF.setEnabled(true);
			authenticationCombo.getControl().setEnabled(true);
			
			// An authentication type matching none of the three literals leaves the credential
			// fields, the button and the OAuth section as they were.
			if(connection.getAuthType().equals("Basic Authentication")) {
				tenantUserNameABF.getControl().setEnabled(true);
				tenantUserNameABF.setEnabled(true);
				
				tenantPasswordABF.getControl().setEnabled(true);
				tenantPasswordABF.setEnabled(true);
				
				businessUserEmailABF.getControl().setEnabled(false);
				businessUserEmailABF.setEnabled(false);
				
				clientIdABF.getControl().setEnabled(false);
				clientIdABF.setEnabled(false);
				
				securitySection.getConfidentiality().getEnableButton().setEnabled(false);
			}else if(connection.getAuthType().equals("SSL")){
				tenantUserNameABF.getControl().setEnabled(false);
				tenantUserNameABF.setEnabled(false);
				
				tenantPasswordABF.getControl().setEnabled(false);
				tenantPasswordABF.setEnabled(false);
				
				businessUserEmailABF.getControl().setEnabled(false);
				businessUserEmailABF.setEnabled(false);
				
				clientIdABF.getControl().setEnabled(false);
				clientIdABF.setEnabled(false);
				
				securitySection.getConfidentiality().getEnableButton().setEnabled(true);
			}else if(connection.getAuthType().equals("OAuth 2.0")){
				tenantUserNameABF.getControl().setEnabled(true);
				tenantUserNameABF.setEnabled(true);
				
				tenantPasswordABF.getControl().setEnabled(true);
				tenantPasswordABF.setEnabled(true);
				
				businessUserEmailABF.getControl().setEnabled(true);
				businessUserEmailABF.setEnabled(true);
				
				clientIdABF.getControl().setEnabled(true);
				clientIdABF.setEnabled(true);
				
				oauthSection.enableControls(true);
			}
		}
	}
	
	
	/**
	 * Called from the authentication strategy's doSet. Basic enables user name and password; SSL
	 * disables all credential fields and turns confidentiality on; OAuth 2.0 enables all four
	 * credential fields and the OAuth section.
	 */
	private void updateAuthenticationVisibility(String authenticationType) {
		Button confidentialityButton = securitySection.getConfidentiality().getEnableButton();
		if(authenticationType.equals("Basic Authentication")) {
			tenantUserNameABF.getControl().setEnabled(true);
			tenantUserNameABF.setEnabled(true);
			
			tenantPasswordABF.getControl().setEnabled(true);
			tenantPasswordABF.setEnabled(true);
			
			businessUserEmailABF.getControl().setEnabled(false);
			businessUserEmailABF.setEnabled(false);
			
			clientIdABF.getControl().setEnabled(false);
			clientIdABF.setEnabled(false);
			
			// The isEnabled guard makes the button change only on a transition. Example: SSL to
			// Basic finds it enabled, so it is disabled, unchecked and listeners notified; Basic
			// to OAuth 2.0 finds it already disabled and does nothing.
			if(confidentialityButton.isEnabled() == true) {
				confidentialityButton.setEnabled(false);
				confidentialityButton.setSelection(false);
				// Firing Selection lets the security section's own listeners react to the
				// programmatic change as if the user had clicked; SWT builds an empty event when
				// null is passed.
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			
			oauthSection.enableControls(false);
		}else if(authenticationType.equals("SSL")) {
			tenantUserNameABF.getControl().setEnabled(false);
			tenantUserNameABF.setEnabled(false);
			
			tenantPasswordABF.getControl().setEnabled(false);
			tenantPasswordABF.setEnabled(false);
			
			businessUserEmailABF.getControl().setEnabled(false);
			businessUserEmailABF.setEnabled(false);
			
			clientIdABF.getControl().setEnabled(false);
			clientIdABF.setEnabled(false);
			
			// Mirror of the Basic case: only when the button was disabled is it enabled, checked
			// and announced, so re-selecting SSL does not fire the listeners again.
			if(confidentialityButton.isEnabled() == false) {
				confidentialityButton.setEnabled(true);
				confidentialityButton.setSelection(true);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			
			oauthSection.enableControls(false);
		}else if(authenticationType.equals("OAuth 2.0")) {
			tenantUserNameABF.getControl().setEnabled(true);
			tenantUserNameABF.setEnabled(true);
			
			tenantPasswordABF.getControl().setEnabled(true);
			tenantPasswordABF.setEnabled(true);
			
			businessUserEmailABF.getControl().setEnabled(true);
			businessUserEmailABF.setEnabled(true);
			
			clientIdABF.getControl().setEnabled(true);
			clientIdABF.setEnabled(true);
			
			if(confidentialityButton.isEnabled() == true) {
				confidentialityButton.setEnabled(false);
				confidentialityButton.setSelection(false);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			
			oauthSection.enableControls(true);
		}
	}
	
	
	/**
	 * Re-creates every binding for the current input; the two combos get custom strategies so that
	 * setting their value also updates which fields are usable.
	 */
	@Override
	protected void initBindings() {
		// Disposes the previous bindings before initializing against the input's working copy, so
		// each call starts from a fresh set instead of adding to the old one.
		getBindingManager().dispose();
        getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));
        
        S4Connection connection = (S4Connection) getInput();
        
        // One strategy serves both directions, so visibility is updated both when a model value
        // reaches the combo and when a user choice goes to the model. The side effect runs before
        // super.doSet writes the value.
        UpdateValueStrategy tenantUpdateValueStrategy = new UpdateValueStrategy() {
        	@Override
            protected IStatus doSet(IObservableValue observableValue, Object value){
            	String tenantType = (String) value;
                updateTenantVisibility(tenantType);
                
                return super.doSet(observableValue, value);
            }
		};
		
		// The tenant type is bound before the authentication type; each binding's strategy runs
		// its visibility method whenever a value passes through it.
		getBindingManager().bindCustomViewer(tenantTypeCombo, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_TYPE, tenantUpdateValueStrategy, tenantUpdateValueStrategy);
		
        getBindingManager().bind(tenantUrlABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL);
        
        UpdateValueStrategy authenticationUpdateValueStrategy = new UpdateValueStrategy() {
        	@Override
            protected IStatus doSet(IObservableValue observableValue, Object value){
            	String authenticationType = (String) value;
                updateAuthenticationVisibility(authenticationType);
                
                return super.doSet(observableValue, value);
            }
		};
		
		getBindingManager().bindCustomViewer(authenticationCombo, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__AUTH_TYPE, authenticationUpdateValueStrategy, authenticationUpdateValueStrategy);
		
        getBindingManager().bind(tenantUserNameABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME);
        
        // Bound to a binding field created with the password type, so the value is handled as a
        // password, not plain text.
        getBindingManager().bind(tenantPasswordABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD);
        
        getBindingManager().bind(businessUserEmailABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__BUSINESS_USER_EMAIL);
		
		getBindingManager().bind(clientIdABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__CLIENT_ID);
        
        // The spinner was wrapped with the integer type, so the thread count is bound as an
        // integer feature.
        getBindingManager().bind(threadNumABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__THREAD_NUM);
	}
	
	public SRAttributeBindingField getBasicAuthField() {
		return basicAuthABF;
	}
	
	
	
	
}

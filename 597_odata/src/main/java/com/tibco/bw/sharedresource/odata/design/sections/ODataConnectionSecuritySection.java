/*
 * Builds the authentication part of an OData connection shared-resource editor and links its
 * widgets to an ODataConnection model object. createChildControl creates a method combo, one group
 * of widgets per scheme (basic, OAuth 1, OAuth 2, NTLM) and a CSRF check box. initBindings then
 * binds every widget to a model feature and shows only the group that matches the stored method.
 * The four set*Visible helpers are the shared switch used by both paths, and the combo listener
 * calls them again on each selection change.
 */
package com.tibco.bw.sharedresource.odata.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.odata.design.ODataUIUtils;
import com.tibco.bw.sharedresource.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Every widget field is assigned only in createChildControl, so it is null until that runs, and
 * initBindings and the visibility helpers dereference these fields without checks.
 */
public class ODataConnectionSecuritySection extends AbstractBWSharedResourceSection {
	
	private ScrolledForm scrolledForm;
	
	/**
	 * Selecting an entry here decides which widget group is shown, and its value is bound to the
	 * model's authentication method feature.
	 */
	private CustomComboViewer authenticationMethod;
	
	private Label userName_Label;
	
	private Text userName;
	
	/**
	 * This wrapper around userName, not the plain Text, is what initBindings binds and what
	 * setBasicVisible hides or shows.
	 */
	private SRAttributeBindingField userNameSBF;
	
	private Label password_Label;
	
	private PasswordField password;
	
	private SRAttributeBindingField passwordSBF;
	
	private Label accessTokenPossition_Label;
	
	/**
	 * Offers the values "Header" and "Query"; it is bound through bindCustomViewer like the other
	 * combos.
	 */
	private CustomComboViewer accessTokenPossition;	
	
	private Label accessTokenName_Label;
	
	private Text accessTokenName;
	
	private Label accessTokenValue_Label;
	
	private Text accessTokenValue;
	
	//consumer key
	private Label consumerKey_Label;
	/**
	 * The OAuth 1 and OAuth 2 inputs are plain Text boxes bound directly, with no
	 * SRAttributeBindingField wrapper, unlike the basic and NTLM inputs.
	 */
	private Text consumerKey;
	//consumer secret
	private Label consumerSecret_Label;
	private Text consumerSecret;
	//access token
	private Label accessToken_Label;
	private Text accessToken;
	//access secret
	private Label accessSecret_Label;
	private Text accessSecret;
	//signature method
	private Label signature_Label;
	private CustomComboViewer signature;
	
	//NT authentication
	private Label userName_NT_Label;
	private Text userName_NT;
	/**
	 * Each NTLM input has a wrapper like this one, and the NTLM visibility helper toggles the
	 * wrappers together with their labels.
	 */
	private SRAttributeBindingField userName_NTSBF;	
	
	private Label password_NT_Label;
	private PasswordField password_NT;
	private SRAttributeBindingField password_NTSBF;	
	
	private Label workstation_NT_Label;
	private Text workstation_NT;			
	private SRAttributeBindingField workstation_NTSBF;	
		
	private Label domain_NT_Label;
	private Text domain_NT;	
	private SRAttributeBindingField domain_NTSBF;	
	
	/**
	 * Belongs to none of the four visibility groups, so it stays on screen whatever authentication
	 * method is selected.
	 */
	protected Button useCSRFProtectionButton;
	
	
	/**
	 * Leaves scrolledForm null.
	 */
	public ODataConnectionSecuritySection() {
		
	}
	
	public ODataConnectionSecuritySection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}	

	/**
	 * Widgets are created in a fixed order, and that is the order in which they appear as children
	 * of sectionComposite, so moving a block moves it on screen.
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit,
			final Composite sectionComposite) {
		BWFieldFactory.getInstance().createLabel(sectionComposite, "Authentication", false);
		authenticationMethod = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		authenticationMethod.setContentProvider(new ArrayContentProvider());	
		GridData amGd = new GridData(SWT.BEGINNING,SWT.CENTER,false,false);
		// Gives the combo a fixed width hint and does not let it grab extra horizontal space.
		amGd.widthHint = 730;
		authenticationMethod.getControl().setLayoutData(amGd);
		// These labels are the strings the listener below compares against, so renaming one here
		// needs the same change in the listener.
		authenticationMethod.setInput(new String[]{"No Auth","Basic Auth","NTLM"});
		authenticationMethod.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Only events from this combo switch groups, and the choice is read from the
				// control's text rather than from the selection object. For example, choosing
				// "NTLM" hides the 4 basic, 10 OAuth 1 and 6 OAuth 2 objects and shows the 8 NTLM
				// ones.
				if(event.getSource() == authenticationMethod){
					if("No Auth".equals(authenticationMethod.getControl().getText())){
						setBasicVisible(false);
						setOAuth1Visible(false);
						setOAuth2Visible(false);
						setNTLMVisible(false);
					}else if ("Basic Auth".equals(authenticationMethod.getControl().getText())){
						setBasicVisible(true);
						setOAuth1Visible(false);
						setOAuth2Visible(false);
						setNTLMVisible(false);
					}else if ("OAuth 1.0".equals(authenticationMethod.getControl().getText())){
						setBasicVisible(false);
						setOAuth1Visible(true);
						setOAuth2Visible(false);
						setNTLMVisible(false);
					}else if ("OAuth 2.0".equals(authenticationMethod.getControl().getText())){
						setBasicVisible(false);
						setOAuth1Visible(false);
						setOAuth2Visible(true);
						setNTLMVisible(false);
					}else if ("NTLM".equals(authenticationMethod.getControl().getText())){
						setBasicVisible(false);
						setOAuth1Visible(false);
						setOAuth2Visible(false);
						setNTLMVisible(true);
					}
					// Runs for every event from this combo, including text that matches no branch
					// and so changes no visibility.
					ODataUIUtils.reLayout(sectionComposite);
				}
			}
		});		
		userName_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "User Name", true);
		userName = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		// String-typed binding field wrapping the user name box; setBasicVisible toggles it
		// instead of the box itself.
		userNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, userName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		password_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Password", true);
		password = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		// Uses the password primitive type, unlike the string type used by the user name wrapper.
		passwordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);	
		
		consumerKey_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Consumer Key", true);
		consumerKey = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		
		consumerSecret_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Consumer Secret", true);
		consumerSecret = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		
		accessToken_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Access Token", true);
		accessToken = BWFieldFactory.getInstance().createTextBox(sectionComposite);	
		
		accessSecret_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Token Secret", true);
		accessSecret = BWFieldFactory.getInstance().createTextBox(sectionComposite);	

		signature_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Signature Method", false);
		signature = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		signature.setContentProvider(new ArrayContentProvider());
		// The chosen signature name reaches the model through bindCustomViewer in initBindings.
		signature.setInput(new String[]{"PLAINTEXT","HMAC_SHA1","RSA_SHA1"});		
		
		accessTokenPossition_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Access Token Possition", false);
		accessTokenPossition = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		accessTokenPossition.setContentProvider(new ArrayContentProvider());
		accessTokenPossition.setInput(new String[]{"Header","Query"});
		
		accessTokenName_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Access Token Name", true);
		accessTokenName = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		
		accessTokenValue_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Access Token Value", true);
		accessTokenValue = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		
		// NTLM widgets are created as domain, user name, password, workstation; the order in
		// setNTLMVisible's array does not affect placement.
		domain_NT_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Domain", false);
		domain_NT = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		domain_NTSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, domain_NT, PropertyTypeQnameConstants.STRING_PRIMITIVE);		
		
		userName_NT_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "User Name", true);
		userName_NT = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		userName_NTSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, userName_NT, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		password_NT_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Password", true);
		password_NT = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		password_NTSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, password_NT, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		workstation_NT_Label = BWFieldFactory.getInstance().createLabel(sectionComposite, "Workstation", false);
		workstation_NT = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		workstation_NTSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, workstation_NT, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // This label comes from the toolkit and is not kept in a field, so no visibility helper
        // can hide it.
        Label useCSRFProtectionLabel = toolkit.createLabel(sectionComposite, Messages.ODataConnection_useCSRFProtection_label);
        useCSRFProtectionLabel.setToolTipText(Messages.ODataConnection_useCSRFProtection_tooltip);
        useCSRFProtectionButton = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        useCSRFProtectionButton.setToolTipText(Messages.ODataConnection_useCSRFProtection_tooltip);			
	}	
	
	/**
	 * Passes five label and widget pairs in one array; the last entry is a combo viewer rather
	 * than a control.
	 */
	protected void setOAuth1Visible(boolean flag){
		ODataUIUtils.setVisiableTo(new Object[]{consumerKey_Label,consumerKey,consumerSecret_Label,consumerSecret,accessToken_Label,accessToken,accessSecret_Label,accessSecret,signature_Label,signature},flag);
	}
	
	protected void setOAuth2Visible(boolean flag){
		// Toggles the position combo and the token name and value inputs together with their three
		// labels, six objects in all.
		ODataUIUtils.setVisiableTo(new Object[]{accessTokenPossition_Label,accessTokenPossition,accessTokenName_Label,accessTokenName,accessTokenValue_Label,accessTokenValue},flag);
	}
	
	/**
	 * Passes the binding-field wrappers instead of the inner Text and PasswordField, so the
	 * wrappers are what get hidden or shown.
	 */
	protected void setBasicVisible(boolean flag){
		ODataUIUtils.setVisiableTo(new Object[]{userName_Label,userNameSBF,password_Label,passwordSBF},flag);
	}	
	
	protected void setNTLMVisible(boolean flag){
		// Toggles all four NTLM label and wrapper pairs together, eight objects in all.
		ODataUIUtils.setVisiableTo(new Object[]{userName_NT_Label,userName_NTSBF,password_NT_Label,password_NTSBF,workstation_NT_Label,workstation_NTSBF,domain_NT_Label,domain_NTSBF},flag);
	}	
	
	@Override
	protected String getSectionHeaderLabel() {
		return Messages.ODATACONNECTION_AUTHENTICATION_LABEL;
	}

	@Override
	protected void initBindings() {
		// The combos use bindCustomViewer with a target-to-model strategy and null in the last
		// argument. Text boxes, the binding-field wrappers and the check box use plain bind.
		getBindingManager().bindCustomViewer(authenticationMethod,getInput(), ODataPackage.Literals.ODATA_CONNECTION__AUTHENTICATION_METHOD, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);		
		getBindingManager().bind(userNameSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__PASSWORD);
		getBindingManager().bindCustomViewer(accessTokenPossition,getInput(), ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_POSITION,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(accessTokenName, getInput(), ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_NAME);
		getBindingManager().bind(accessTokenValue, getInput(), ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_VALUE);
		getBindingManager().bind(consumerKey, getInput(), ODataPackage.Literals.ODATA_CONNECTION__CONSUMER_KEY);
		getBindingManager().bind(consumerSecret, getInput(), ODataPackage.Literals.ODATA_CONNECTION__CONSUMER_SECRET);
		getBindingManager().bind(accessToken, getInput(), ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_OAUTH1);
		getBindingManager().bind(accessSecret, getInput(), ODataPackage.Literals.ODATA_CONNECTION__ACCESS_SECRET_OAUTH1);
		getBindingManager().bindCustomViewer(signature,getInput(), ODataPackage.Literals.ODATA_CONNECTION__SIGNATURE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The NTLM values are bound to NT-specific features, kept apart from the basic user name
		// and password features bound above.
		getBindingManager().bind(userName_NTSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__NT_USER_NAME);
		getBindingManager().bind(password_NTSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__NT_PASSWORD);
		getBindingManager().bind(workstation_NTSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__WORKSTATION);
		getBindingManager().bind(domain_NTSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__DOMAIN);
        getBindingManager().bind(useCSRFProtectionButton, getInput(), ODataPackage.Literals.ODATA_CONNECTION__USE_CSRF_PROTECTION);
		
		// The cast fails with ClassCastException for input that is not an ODataConnection. Null
		// input skips the visibility setup, so every group keeps its creation-time visibility.
		// Visibility is set only after all bindings are in place.
		ODataConnection connection = (ODataConnection)getInput();
		if (connection != null) {
		// Compared against the model's own spellings ("NONE", "Basic Authentication", "OAuth1.0",
		// "OAuth2.0", "NTLM") and also the combo labels "No Auth" and "Basic Auth". A null or
		// unmatched value leaves visibility as created.
		String authenticationMethodValue = connection.getAuthenticationMethod();
		if ("NONE".equals(authenticationMethodValue) || "No Auth".equals(authenticationMethodValue)) {
			setBasicVisible(false);
			setOAuth1Visible(false);
			setOAuth2Visible(false);
			setNTLMVisible(false);
		} else if ("Basic Authentication".equals(authenticationMethodValue) || "Basic Auth".equals(authenticationMethodValue)) {
			setBasicVisible(true);
			setOAuth1Visible(false);
			setOAuth2Visible(false);
			setNTLMVisible(false);
		} else if ("OAuth1.0".equals(authenticationMethodValue)) {
			setBasicVisible(false);
			setOAuth1Visible(true);
			setOAuth2Visible(false);
			setNTLMVisible(false);
		} else if ("OAuth2.0".equals(authenticationMethodValue)) {
			setBasicVisible(false);
			setOAuth1Visible(false);
			setOAuth2Visible(true);
			setNTLMVisible(false);
		} else if ("NTLM".equals(authenticationMethodValue)) {
			setBasicVisible(false);
			setOAuth1Visible(false);
			setOAuth2Visible(false);
			setNTLMVisible(true);
		} 
		}	}

}

/*
 * Property section that edits four secret OAuth values: consumer key, consumer secret, access
 * token and access token secret. createChildControl builds one row per value: a password field, a
 * label, and an attribute binding field that wraps the password field. initBindings then binds
 * each wrapper to the matching OAuth attribute of the section input. It reads the fields set in
 * createChildControl, so it must run after it. Run earlier, it would bind null fields.
 */
package com.tibco.bw.sharedresource.twitter.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.twitter.model.helper.Messages;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 
 * The property view section classes for OAuth configuration
 */

public class OAuthSection extends AbstractBWSharedResourceSection{
	
	/**
	 * The binding fields, not the password fields, are what initBindings connects to the model.
	 * Each password field is reached only through the wrapper created with it.
	 */
	private SRAttributeBindingField consumerKeyBinding;
    private PasswordField consumerKeyField;
    private SRAttributeBindingField consumerSecretBinding;
    private PasswordField consumerSecretField;
    private SRAttributeBindingField accessTokenBinding;
    private PasswordField accessTokenField;
    private SRAttributeBindingField accessTokenSecretBinding;
    private PasswordField accessTokenSecretField;
   
	@Override
	protected void initBindings() {
		// getInput is the OAuth object being edited, so an edit in a field updates that object's
		// attribute.
		getBindingManager().bind(consumerKeyBinding, getInput(), TwitterPackage.Literals.OAUTH__CONSUMER_KEY);	
		getBindingManager().bind(consumerSecretBinding, getInput(), TwitterPackage.Literals.OAUTH__CONSUMER_SECRET);	
		getBindingManager().bind(accessTokenBinding, getInput(), TwitterPackage.Literals.OAUTH__ACCESS_TOKEN);	
		getBindingManager().bind(accessTokenSecretBinding, getInput(), TwitterPackage.Literals.OAUTH__ACCESS_TOKEN_SECRET);	

		
	}

	@Override
	protected void createChildControl(FormToolkit toolkit,
			Composite parent) {
		// Controls are added to parent in creation order, so reordering these calls moves rows
		// within the section.
		consumerKeyField = BWFieldFactory.getInstance().createPasswordField(parent);
        BWFieldFactory.getInstance().createLabel(parent, Messages.OAUTH_CONSUMERKEY, true);
        // PASSWORD_PRIMITIVE types the binding as a password property, matching the masked field
        // it wraps.
        consumerKeyBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parent, consumerKeyField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        consumerSecretField = BWFieldFactory.getInstance().createPasswordField(parent);
        BWFieldFactory.getInstance().createLabel(parent, Messages.OAUTH_CONSUMERSECRET, true);
        consumerSecretBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parent, consumerSecretField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);   
        accessTokenField = BWFieldFactory.getInstance().createPasswordField(parent);
        BWFieldFactory.getInstance().createLabel(parent, Messages.OAUTH_ACCESSTOKEN, true);
        accessTokenBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parent, accessTokenField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        accessTokenSecretField = BWFieldFactory.getInstance().createPasswordField(parent);
        BWFieldFactory.getInstance().createLabel(parent, Messages.OAUTH_ACCESSTOKENSECRET, true);
        accessTokenSecretBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parent, accessTokenSecretField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);   
	}

	@Override
	protected String getSectionHeaderLabel() {
		
		// Header text shown at the top of this section.
		return "OAuth 1.0 Resource Configuration"; 
	}  
	

}

/*
 * Form section of a shared-resource editor that collects the four OAuth 1.0 credentials: consumer
 * key, consumer secret, access token and access token secret. Each credential is a masked password
 * input wrapped in an attribute binding field typed as a password primitive. createChildControl
 * builds these widgets and stores them in fields. initBindings then ties each binding field to the
 * matching OAuth attribute of the section's input model. It therefore depends on
 * createChildControl having run first.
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

public class OAuthSection extends AbstractBWSharedResourceSection {
	/**
	 * Each credential uses a pair of fields: the raw password input and the binding field that
	 * wraps it; only the binding field is handed to the binding manager.
	 */
	private SRAttributeBindingField consumerKeyField;
	private PasswordField consumerKeyInput;
	private SRAttributeBindingField consumerSecretField;
	private PasswordField consumerSecretInput;
	private SRAttributeBindingField accessTokenField;
	private PasswordField accessTokenInput;
	private SRAttributeBindingField accessTokenSecretField;
	private PasswordField accessTokenSecretInput;

	@Override
	protected void initBindings() {
		// Binding the wrapper rather than the raw input lets the attribute hold either a literal
		// value or a property binding, as handled by the binding field.
		getBindingManager().bind(consumerKeyField, getInput(), TwitterPackage.Literals.OAUTH__CONSUMER_KEY);
		getBindingManager().bind(consumerSecretField, getInput(), TwitterPackage.Literals.OAUTH__CONSUMER_SECRET);
		getBindingManager().bind(accessTokenField, getInput(), TwitterPackage.Literals.OAUTH__ACCESS_TOKEN);
		getBindingManager().bind(accessTokenSecretField, getInput(), TwitterPackage.Literals.OAUTH__ACCESS_TOKEN_SECRET);

	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		// Each input is created before its label and binding field because the binding field takes
		// the input as an argument; keep that order when adding a credential.
		consumerKeyInput = BWFieldFactory.getInstance().createPasswordField(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.OAUTH_CONSUMERKEY, true);
		consumerKeyField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				consumerKeyInput, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		consumerSecretInput = BWFieldFactory.getInstance().createPasswordField(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.OAUTH_CONSUMERSECRET, true);
		consumerSecretField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				consumerSecretInput, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		accessTokenInput = BWFieldFactory.getInstance().createPasswordField(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.OAUTH_ACCESSTOKEN, true);
		accessTokenField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				accessTokenInput, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		accessTokenSecretInput = BWFieldFactory.getInstance().createPasswordField(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.OAUTH_ACCESSTOKENSECRET, true);
		accessTokenSecretField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				accessTokenSecretInput, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "OAuth 1.0 Resource Configuration";
	}

}

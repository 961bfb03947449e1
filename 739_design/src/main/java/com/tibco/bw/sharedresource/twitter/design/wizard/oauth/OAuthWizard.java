/*
 * Settings for the base shared-resource wizard when creating an OAuth 1.0 resource: the default
 * file name and extension, a fresh OAuth model object, titles and description, the 48-pixel banner
 * image, and the resource type QName.
 */
package com.tibco.bw.sharedresource.twitter.design.wizard.oauth;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.twitter.design.TwitterUIPlugin;
import com.tibco.bw.sharedresource.twitter.model.helper.TwitterConstants;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Wizard to create a shared resource for OAuth 1.0
 */
public class OAuthWizard extends SharedResourceWizard{

	@Override
	protected String getDefaultFilename() {
		return "OauthResource";
	}

	@Override
	protected String getFileExtension() {
		return "oauthResource"; //$NON-NLS-1$
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call returns a new, unset OAuth object from the model factory.
		return TwitterFactory.eINSTANCE.createOAuth();
	}

	@Override
	protected String getFirstPageTitle() {
		return "OAuth 1.0 Resource";
	}

	@Override
	protected String getImagePath() {
		// Path is resolved within the bundle named by getHostPluginID.
		return "icons/obj48/twitter_sharedAuthentication_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		
		return TwitterUIPlugin.PLUGIN_ID;
	}

	@Override
	protected QName getType() {
		return TwitterConstants.OAUTH_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "OAuth 1.0 Resource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new OAuth 1.0 shared resource";
	}

}

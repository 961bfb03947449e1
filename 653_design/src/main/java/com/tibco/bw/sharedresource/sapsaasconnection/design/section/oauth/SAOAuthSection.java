/*
 * Adds no behaviour of its own; it builds an OAuth section for the given configuration page by
 * passing the page to OAuthSection.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth;

import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;

public class SAOAuthSection extends OAuthSection{

	public SAOAuthSection(ConfigurationPage configurationPage) {
		super(configurationPage);
	}
	
}

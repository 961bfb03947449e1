package com.tibco.bw.sharedresource.oauth.model.oauth;

import javax.xml.namespace.QName;

/** The type of the OAuth configuration shared resource, by which fields offer it. */
public interface OauthConfigurationConstants {

	QName OAUTH_CONFIGURATION_TYPE_QNAME = new QName(OauthPackage.eNS_URI, "OauthConfiguration");
}

package com.tibco.bw.plugin.config.impl.http;

import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.plugin.config.http.SendHTTPRequestConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Send HTTP Request activity (SendHTTPRequestConfigProps'
 * ids), under the names that the palette's models give them: the host and port of its TCP client, the proxy, whether
 * it follows redirects and whether it uses SSL of its HTTP client, and the identity, scheme and domain of its
 * authentication; those that no model names (whether it authenticates, its SSL certificates' folder and identity,
 * strong cipher suites only) under their ids' names.
 */
public class SendHTTPRequestActivityConfigPropsProvider extends DefaultConfigPropsProvider implements SendHTTPRequestConfigProps {

	public SendHTTPRequestActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private static String name(byte propertyId) {
		switch (propertyId) {
		case HOST:
			return TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Host().getName();
		case PORT:
			return TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Port().getName();
		case USE_PROXY_SETTING:
			return HttpClientPackage.eINSTANCE.getHttpClientConfiguration_HttpProxy().getName();
		case ACCEPT_REDIRECT:
			return HttpClientPackage.eINSTANCE.getHttpClientConfiguration_AcceptRedirect().getName();
		case HTTP_AUTHENTICATION:
			return "httpAuthentication"; //$NON-NLS-1$
		case IDENTITY:
			return HttpPackage.eINSTANCE.getHTTPAuthScheme_AuthIdentity().getName();
		case USE_SSL:
			return HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseSSL().getName();
		case SSL_CERT:
			return "sslCert"; //$NON-NLS-1$
		case SSL_IDENTITY:
			return "sslIdentity"; //$NON-NLS-1$
		case SSL_STRONG_CIPHER_SUITES_ONLY:
			return "sslStrongCipherSuitesOnly"; //$NON-NLS-1$
		case HTTP_AUTHENTICATION_TYPE:
			return HttpPackage.eINSTANCE.getHTTPAuthScheme_AuthScheme().getName();
		case DOMAIN:
			return HttpPackage.eINSTANCE.getHTTPAuthScheme_AuthDomain().getName();
		default:
			return null;
		}
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case HOST:
		case PORT:
		case USE_PROXY_SETTING:
		case IDENTITY:
		case SSL_CERT:
		case SSL_IDENTITY:
		case HTTP_AUTHENTICATION_TYPE:
		case DOMAIN:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(name(propertyId)));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case ACCEPT_REDIRECT:
		case HTTP_AUTHENTICATION:
		case USE_SSL:
		case SSL_STRONG_CIPHER_SUITES_ONLY:
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(), ExpandedName.makeName(name(propertyId)), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}

/*
 * Resolves the HTTP proxy settings for a connection resource shown in an editor section and packs
 * them, together with the connection's retry count, into a MarketoHttpProxy. The lookup follows
 * the named resource's proxyConfigurationName reference to a proxy resource and reads host and
 * port from its configuration. It then follows the first identity-set entry to an identity
 * resource for the username and password. If any link before the proxy resource is missing, the
 * method returns a proxy built with the no-argument constructor.
 */
package com.tibco.bw.sharedresource.marketorest.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;

import org.eclipse.emf.ecore.util.FeatureMap;

public class MarketoHttpProxyUtil {
	
	/**
	 * Returns true for null or a zero-length string. Whitespace counts as content, so " " returns
	 * false.
	 */
	public static boolean isEmpty(String str) {
		if (str != null && str.length() > 0 && !"".equals(str)) {
			return false;
		}
		return true;
	}
	
	// get proxy resource configuration
		@SuppressWarnings("unchecked")
		public static MarketoHttpProxy getHTTPProxy(AbstractBWSharedResourceSection marketoConnectionResource) {
			// The credentials stay null unless the whole identity chain below resolves.
			String username = null;
			String password = null;
			MarketoRest connection = (MarketoRest) marketoConnectionResource.getInput();
			NamedResource nameResource = marketoConnectionResource.getNamedResource();
			// There are three early exits: no reference, an empty reference value, or no resource
			// found under that name. Each returns a proxy with only the retry count set.
			if (nameResource.getReference("proxyConfigurationName") == null) {
				MarketoHttpProxy httpProxy = new MarketoHttpProxy();
				httpProxy.setRetryCount(connection.getRetryCount());
				return httpProxy;
			}
			String hdfsconneconRef = nameResource.getReference("proxyConfigurationName").getValue();
			if (isEmpty(hdfsconneconRef)) {
				MarketoHttpProxy httpProxy = new MarketoHttpProxy();
				httpProxy.setRetryCount(connection.getRetryCount());
				return httpProxy;
			}
			NamedResource httpProxyResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(connection,hdfsconneconRef);
			if (httpProxyResource == null) {
				MarketoHttpProxy httpProxy = new MarketoHttpProxy();
				httpProxy.setRetryCount(connection.getRetryCount());
				return httpProxy;
			}
			HttpProxyConfiguration httpProxyConfiguration = (HttpProxyConfiguration) httpProxyResource.getConfiguration();
			if (httpProxyResource != null) {
				try {
					// Only the first element is used at each level: the identity set, its group
					// entry read as an IntentMap, and the first qualifier's first group value read
					// as an identity reference. An empty list or a wrong type throws here and is
					// caught below.
					IdentitySet set = httpProxyResource.getIdentitySet().get(0);
					IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
					IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup()
							.get(0).getValue();
					String identityRef = idRef.getURI();
					NamedResource identityResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(httpProxyConfiguration,identityRef);
					if (identityResource != null) {
						IdentitySecurityProvider provide = (IdentitySecurityProvider) identityResource.getConfiguration();
						SubjectConfiguration identityConfiguration = (SubjectConfiguration) provide.getConfiguration();
						username = identityConfiguration.getUsername();
						password = identityConfiguration.getUserpassword();
					}
				} catch (Exception e) {
					// leave the credentials unset
				}
			}
			// Host and port come from the proxy configuration even when the credential lookup
			// failed, so a proxy without username and password is still returned.
			MarketoHttpProxy httpProxy = new MarketoHttpProxy(httpProxyConfiguration.getProxyHost(),httpProxyConfiguration.getProxyPort(), username, password);
			httpProxy.setRetryCount(connection.getRetryCount());
			return httpProxy;
		}
	}

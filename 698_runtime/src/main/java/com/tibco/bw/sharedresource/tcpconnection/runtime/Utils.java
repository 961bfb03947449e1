/*
 * Finds the names of the SSL client and identity resources a configuration refers to, by scanning
 * the ".identityReferences" list for the first entry of each model type.
 */
package com.tibco.bw.sharedresource.tcpconnection.runtime;

import java.util.ArrayList;
import java.util.Map;

public class Utils {
	
	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	
	private static final String IDENTITY_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration";

	@SuppressWarnings("unchecked")
	public static String getSSLClientName(Map<String, ?> properties) {
		
		String sslClientName = null;
		
		// Each list entry must be a String array whose index 0 is the type key and index 1 the
		// resource name; an absent key gives null.
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		
		if(identityRef != null) {
			
			// Only the first SSL client entry is considered
			searchTreeSSLClient: for (String[] identities : identityRef) {

				if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {

					// An empty name still ends the search. A first matching entry with "" returns
					// null even if a later entry has a name.
					if (!identities[1].equals("")) {
						
						sslClientName = identities[1];
					}

					break searchTreeSSLClient;
				}
			}
		}	
		return sslClientName;
	}
	
	@SuppressWarnings("unchecked")
	public static String getIdentityName(Map<String, ?> properties) {
		
		String identityName = null;
		
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		
		if(identityRef != null) {
			
			// Only the first identity entry is considered
			searchTreeIdentity: for (String[] identities : identityRef) {

				if (identities[0].equals(IDENTITY_TYPE_KEY)) {

					if (!identities[1].equals("")) {
						
						identityName = identities[1];
					}
						
					break searchTreeIdentity;
				}
			}
		}
		return identityName;
	}

}

/*
 * Looks up the SSL client and identity resource names in the configuration's .identityReferences
 * list. Each entry is read as a pair, type name first and resource name second, and both lookups
 * return the name of the first entry whose type matches, or null.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import java.util.ArrayList;
import java.util.Map;

public class Utils {
	
	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	private static final String IDENTITY_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration";
	
	// Only the first entry of the matching type is considered
	public static String getSSLClientName(Map<String, ?> props)
	{
		// Unchecked cast: entries are expected as String arrays of at least two elements, type
		// name then resource name.
		final ArrayList<String[]> identityRef = (ArrayList<String[]>) props.get(".identityReferences");
		if(identityRef != null){
			for(String[] identities:identityRef)
			{
				if(identities[0].equals(SSL_CLIENT_TYPE_KEY))
				{
					if(!identities[1].equals(""))
					{
						return identities[1];
					}
					// An empty name stops the search, so [[SSL, ""], [SSL, "s2"]] returns null,
					// not s2.
					break;
				}
			}
		}
		return null;
	}
	
	// Only the first entry of the matching type is considered
	public static String getIdentityName(Map<String, ?> props)
	{
		final ArrayList<String[]> identityRef = (ArrayList<String[]>) props.get(".identityReferences");
		if(identityRef != null){
			for(String[] identities:identityRef)
			{
				if(identities[0].equals(IDENTITY_TYPE_KEY))
				{
					if(!identities[1].equals(""))
					{
						return identities[1];
					}
					// As above, an empty identity name ends the search with null, skipping later
					// matches.
					break;
				}
			}
		}
		return null;
	}

}

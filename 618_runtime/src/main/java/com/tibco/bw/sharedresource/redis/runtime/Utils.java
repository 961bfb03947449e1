package com.tibco.bw.sharedresource.redis.runtime;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * Helper function to validate string value . Util methods
 *
 */
public class Utils {

    /**
     * Check whether the string is null or empty.
     */
	public static boolean isStringEmpty(String str){
		// Whitespace-only text counts as empty.
		if (str == null || str.trim().isEmpty()) {
			return true;
		}
		return false;
	}

	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	/**
	 * Get the SSL Client name from the first SSL client identity reference, if
	 * it has a name. Otherwise, return null.
	 * 
	 * @param properties
	 * @return
	 */
	public static String getSSLClientName(Map<String, ?> properties) {
		@SuppressWarnings("unchecked")
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");

		if (identityRef != null) {
			for (String[] identities : identityRef) {
				// Only the first SSL client entry counts; if its name is empty, null is returned
				// even when a later entry has a name.
				if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) { // element type
					if (!identities[1].equals("")) { // name
						return identities[1];
					}
					return null;
				}
			}
		}
		return null;
	}
	
	

    	
  
    
 }

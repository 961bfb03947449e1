package com.tibco.bw.sharedresource.amazons3.runtime;

import java.util.ArrayList;
import java.util.Map;

/**
 * Utility class for retrieving SSL Client name from shared resource properties.
 */
public class Utils {

  /**
   * Vendor SSL client type key.
   */
  private static final String SSL_CLIENT_TYPE_KEY =
      "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

  /**
   * @param properties the properties
   * @return the ssl client name, or null if the first SSL client reference is missing or empty
   */
  public static String getSSLClientName(Map<String, ?> properties) {
    // Each entry is expected to be a type and name pair of Strings.
    ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
    if (identityRef != null) {
      for (String[] identities : identityRef) {
        // Only the first reference of the SSL client type is considered. An empty name there
        // yields null instead of searching further.
        if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
          if (!identities[1].equals("")) {
            return identities[1];
          }
          return null;
        }
      }
    }
    return null;
  }
  
}

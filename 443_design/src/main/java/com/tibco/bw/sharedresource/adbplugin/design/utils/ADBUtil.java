/*
 * Adapts database object names to the identifier case a JDBC connection's metadata reports, and
 * reads single property values out of connection URL strings. The URL lookup finds a property name
 * that stands alone and is followed by an equals sign, using the private position check, then
 * returns the text up to the next delimiter.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class ADBUtil {

	public ADBUtil() {
		super();
	}
	
    /**
     * PostgreSQL and Adaptive Server Enterprise get srcName back unchanged, and this happens
     * before the null check, so a null name is returned as null there too. Otherwise the first
     * true storage flag, checked in the order lower, upper, mixed, decides the case. The result is
     * null for an empty name, when no flag is set, or on a metadata SQLException.
     */
    public static String obtRealObjName(String srcName, Connection dbConn) {
        try {
            DatabaseMetaData dbMetaData = dbConn.getMetaData();
            // These databases get the name exactly as given, without case adjustment
            if(dbMetaData.getDatabaseProductName().equals("PostgreSQL") || dbMetaData.getDatabaseProductName().equals("Adaptive Server Enterprise")){
            	return srcName;
            }
            boolean storeLowerCase = dbMetaData.storesLowerCaseIdentifiers();
            boolean storeUpperCase = dbMetaData.storesUpperCaseIdentifiers();
            boolean storeMixedCase = dbMetaData.storesMixedCaseIdentifiers();
            if (srcName == null || srcName.isEmpty()) {
                return null;
            } else {
                if (storeLowerCase) {
                    return srcName.toLowerCase();
                } else if (storeUpperCase) {
                    return srcName.toUpperCase();
                } else if (storeMixedCase) {
                    return srcName;
                } else {
                    return null;
                }
            }
        } catch (SQLException e) {
            return null;
        }
    }
    
    /**
     * Whitespace-only strings count as empty because the value is trimmed before its length is
     * checked.
     */
    public static boolean checkStringIsNullorEmpty(final String value) {
	       if (value == null || value.trim().length() == 0) {
	         return true;
	        }
	   return false;
	}
    /**
     * Returns an empty string when the URL or name is blank or no standalone match exists. When
     * caseSensitive is false, matching runs on upper-cased copies, but the value is cut from the
     * original URL so its case is kept. Example: URL "db;user=Bob;pw=1" with name "user" and delim
     * ";" matches at the "user" preceded by ';' and followed by '=', takes "Bob;pw=1", and cuts it
     * to "Bob".
     */
    public static String getPropertyValueFromURL(final String connUrl, String propName, boolean caseSensitive, String delim ){
    	String propValue = "";
    	String tempConnUrl = connUrl;
        if (!checkStringIsNullorEmpty(connUrl) && !checkStringIsNullorEmpty(propName)) {
          if (!caseSensitive) {
            tempConnUrl = connUrl.toUpperCase();
            propName = propName.toUpperCase();
           }        	
          // Position of the character just before the property name
          int propIndex = tempConnUrl.indexOf(propName) -1;
          // Each retry searches from one past the last hit, skipping hits inside longer names such
          // as "myuser" or hits not followed by '='. A name at the very start of the URL gives -1,
          // so it is never matched.
          while (propIndex >= 0 && !isPropNameAt(tempConnUrl, propIndex, propName.length())) {
            propIndex = tempConnUrl.indexOf(propName, propIndex + 2) - 1;
          }
          if (propIndex >= 0 && propIndex + propName.length() + 2 <= connUrl.length()) {
        	// Value starts after the preceding character, the name and the character that follows it
        	propValue = connUrl.substring(propIndex + propName.length() + 2);
        	if (propValue.contains(delim)) {
        	  int delimIndex = propValue.indexOf(delim);
        	  propValue = propValue.substring(0, delimIndex);
        	}
          }
         }  
        return propValue;
    }

    /**
     * propIndex points at the character before the name. That character must not be a letter,
     * digit or underscore, and the character right after the name must be '='.
     */
    private static boolean isPropNameAt(String url, int propIndex, int nameLength) {
        int end = propIndex + 1 + nameLength;
        char before = url.charAt(propIndex);
        if (Character.isLetterOrDigit(before) || before == '_') {
            return false;
        }
        return end < url.length() && url.charAt(end) == '=';
    }

}

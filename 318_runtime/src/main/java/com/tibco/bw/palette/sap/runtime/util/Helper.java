package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoRuntimeException;

import java.io.File;

public class Helper {
    public static final String EMPTY_STRING = "";
    public static final String OTHERS = "OTHERS";
  
    /**
     * Returns the last "/"-separated segment of the name.
     * e.g. String strName = xx/yy 
     * @param strName
     * @return
     */
    public static String getShortName(String strName) {
        // Null, empty or whitespace-only names return null.
        if (null == strName || strName.trim().isEmpty()) {
            return null;
        }
        // A limit of 0 drops trailing empty tokens, so "a/b/" gives "b". An input of only slashes
        // gives an empty array and is returned unchanged.
        String[] tokens = strName.split("/", 0);
        if (tokens.length == 0) {
            return strName;
        }
        return tokens[tokens.length - 1];
    }
    
    public static String replaceSlash(String strName) {
        if (null == strName || strName.isEmpty()) {
            return strName;
        }
        char[] chars = strName.toCharArray();
        // A leading digit is checked before slashes and gets a "__" prefix, e.g. "1ABC" becomes
        // "__1ABC". Any slashes in such a name stay as they are.
        if (Character.isDigit(chars[0])) {
            return new StringBuilder("__").append(strName).toString();
        }
        if (strName.startsWith("/")) {
            // Only names starting with "/" are encoded, and then every slash is replaced, e.g.
            // "/ABC/DEF" becomes "__SLASH__ABC__SLASH__DEF".
            String ret = strName.replaceAll("/", "__SLASH__");
            return ret;
        }
        return strName;
    }

    public static String addSlash(String strName) {
        if (null == strName) {
            return null;
        }
        // "__SLASH__" also starts with "__", so it has to be checked first
        if (strName.startsWith("__SLASH__")) {
            String ret = strName.replaceAll("__SLASH__", "/");
            return ret;
        }
        // replace removes every "__" in the string, not only the prefix, e.g. "__1A__B" becomes
        // "1AB".
        if (strName.startsWith("__")) {
            return strName.replace("__", "");
        }
        return strName;
    }
    
    public static String recoverSlash(String str) {
		// Unlike addSlash, this decodes "__SLASH__" anywhere in the string. Blank input returns
		// null rather than the input.
		if (str == null || str.trim().equals(EMPTY_STRING)) {
            return null;
        }
		if (str.indexOf("__SLASH__") != -1) {
            String ret = str.replaceAll("__SLASH__", "/");
            return ret;
		}
        return str;
	}
    
    public static boolean validDirectory(String directory) {
        File dir = new File(directory);
        // Returns false when the path is missing, is not a directory, or cannot be written.
        if (dir.isDirectory() && dir.canWrite()) {
            return true;
        }
        return false;
    }
    
    public static String updateKeyPath(String key, String ele) {
        // With no key yet, the element starts the path. An "item" element adds no segment:
        // ("A","item") gives "A" and ("A","B") gives "A/B".
        if(key == null) {
            return ele;
        }
        
        String tempStr = null;
        
        if(ele.equals("item")) {
            return key;
        }
        else {
            tempStr = key.concat("/").concat(ele);
        }
        
        return tempStr;
    }
    
    /**
     * The xsdRef which value such as http://ws.apache.org/axis2/xsd/string##string, get the localPart value "string". It will be set the local name to MType later.
     * 
     * @param xsdRef
     * @return
     */
    public static String getLocalPart(final String xsdRef) {
        String localPart = null;
        
        // Without "##" the array has one element, so index 1 throws
        // ArrayIndexOutOfBoundsException.
        String[] strArray = xsdRef.split("##");
        
        localPart = strArray[1];
        
        return localPart;
    }
    
    /**
     * The xsdRef which value such as http://ws.apache.org/axis2/xsd/string##string, get the namespace uri value "http://ws.apache.org/axis2/xsd/string". It will be set the namespace uri to MType later.
     * 
     * @param xsdRef
     * @return
     */
    public static String getNamespaceURI(final String xsdRef) {
        String localPart = null;
        
        // Without "##" the whole string is returned.
        String[] strArray = xsdRef.split("##");
        
        localPart = strArray[0];
        
        return localPart;
    }

    /**
     * Maps a JCo type code to its predefined type name (CHAR, INT4, INT2, INT1, STRING, RAWSTRING); any other code maps to STRING.
     *
     * @param jcoType
     * @return
     */
    public static String getPredefinedType(int jcoType) {
        String retVal = "";

        switch (jcoType) {
            case 0:
                retVal = "CHAR";
                break;

            case 8:
                retVal = "INT4";
                break;

            case 9:
                retVal = "INT2";
                break;

            case 10:
                retVal = "INT1";
                break;

            case 29:
                retVal = "STRING";
                break;
            case 30:
                retVal = "RAWSTRING";
                break;

            default:
                retVal = "STRING";
                break;
        }

        return retVal;
    }
    
    /**
     * Get the concatenated Message with customized MessageParameters of Exception.
     * 
     * @param e Exception
     * @return
     */ 
    public static String getConcatenatedMessage(Exception e) {
        String message = null;
        
        String[] arrays = null;
        
        // AbapException extends JCoException, so the ABAP types must be tested first for their own
        // message parameters to be used. A null exception matches no branch and returns null.
        if(e instanceof AbapException) {
            arrays = ((AbapException) e).getMessageParameters();
            
            message = getMessage(arrays);
        }
        else if(e instanceof AbapClassException) {
            arrays = ((AbapClassException) e).getMessageParameters();
            
            message = getMessage(arrays);
        }
        else if(e instanceof JCoException) {
            arrays = ((JCoException) e).getMessageParameters();
            
            message = getMessage(arrays);
        }
        else if(e instanceof JCoRuntimeException) {
            // Runtime exceptions carry no message parameters, so their plain message is used.
            message = ((JCoRuntimeException) e).getMessage();
        }
        else if(e instanceof Exception) {
            message = e.getMessage();
        }
        
        return message;
    }
    
    /**
     * Null and empty parameters are skipped and the rest are joined by single spaces: {"E1", null,
     * "", "X"} gives "E1 X". If every parameter is skipped, the result is "", not null.
     */
    private static String getMessage(String[] arrays) {
        if(arrays == null) {
            return null;
        }
        
        String message = null;
        
        StringBuffer strBuf = new StringBuffer();
        
        for(String array : arrays) {
            if(array != null && (!array.isEmpty())) {
                strBuf = strBuf.append(array).append(" ");
            }
        }

        message = strBuf.toString().trim();
        
        return message;
    }
}

/*
 * Localizes messages: when the class loads, NLS fills each public static String field from the
 * bundle named by BUNDLE_NAME, and getBundle gives direct key lookup on that same bundle.
 */
package com.tibco.bw.palette.pijdbc.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * This class is used to localize messages.
 *
 */
public class Messages extends NLS {   
     private static final String BUNDLE_NAME = "com.tibco.bw.palette.pijdbc.model.utils.messages"; //$NON-NLS-1$

     public static String INVOKEPIAPI_OPERATIONSCHEMA;
     
     public static String PALETTE_PARAMETER_VALUE_INVALID;

     static {
       // NLS sets each field from the bundle key with the same name, so renaming a field needs the
       // matching key.
       NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
     
     public static ResourceBundle getBundle(){
          return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}

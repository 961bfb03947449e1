/*
 * Holds localized Siebel palette message text; the static initializer has NLS fill each public
 * static String field from the bundle entry with the same key.
 */
package com.tibco.bw.palette.siebel.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
private static final String BUNDLE_NAME = "com.tibco.bw.palette.siebel.model.utils.messages"; //$NON-NLS-1$

public static String PALETTE_PARAMETER_VALUE_INVALID;

public static String PALETTE_WF_VALUE_BLANK;


public static String PALETTE_BS_INTEGRATION_OBJECT_NAME;

public static String PALETTE_BS_INPUT_OUTPUT_SUGGESTION;

public static String PALETTE_UNSUPPORTED_METHODS;



static {
// initialize resource bundle
NLS.initializeMessages(BUNDLE_NAME, Messages.class);
}
/**
 * Loads the same properties bundle as a standard ResourceBundle, for lookup by key string instead
 * of through the fields.
 */
public static ResourceBundle getBundle() {
      return ResourceBundle.getBundle(BUNDLE_NAME);
   }

}

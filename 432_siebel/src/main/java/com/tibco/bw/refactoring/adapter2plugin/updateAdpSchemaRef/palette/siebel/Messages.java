/*
 * Looks up localized strings by key from this package's messages bundle. The bundle is loaded
 * once, when the class initializes.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {

	}
	
    public static String getString(final String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (final MissingResourceException e) {
            // A missing key does not throw; it comes back wrapped in exclamation marks, so foo
            // yields !foo!.
            return '!' + key + '!';
        }
    }
}

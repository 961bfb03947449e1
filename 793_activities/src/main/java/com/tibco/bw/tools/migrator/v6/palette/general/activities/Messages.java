/*
 * Looks up localized strings in the messages bundle for this package, loaded once when the class
 * initialises. getString returns the raw text when no parameters are given and otherwise formats
 * it with MessageFormat. A missing key returns the key wrapped in exclamation marks, such as
 * !foo!, instead of throwing.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.general.activities.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key, Object... params) {
        try {
            String string = RESOURCE_BUNDLE.getString(key);

            // Skipping MessageFormat when there are no parameters keeps apostrophes and braces in
            // the text exactly as written.
            if (params.length == 0) {
                return string;
            }
            return MessageFormat.format(string, params);

        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
